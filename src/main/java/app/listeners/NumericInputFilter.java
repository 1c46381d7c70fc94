package app.listeners;

import android.text.InputFilter;
import android.text.Spanned;

public final class NumericInputFilter implements InputFilter {
    /**
     * 过滤输入内容（核心逻辑）
     *
     * @param source  本次输入的内容（正在输入的字符序列）
     * @param start   输入内容在source中的起始索引
     * @param end     输入内容在source中的结束索引
     * @param dest    输入框当前已有的内容（未编辑前的原文本）
     * @param dstart  本次编辑操作在dest中的起始索引（即插入/替换的位置）
     * @param dend    本次编辑操作在dest中的结束索引（旧内容的结束位置）
     * @return 过滤规则：
     *         1. 返回null：允许当前输入（拼接后可解析为整数）；
     *         2. 返回空字符串(""）：禁止当前输入（拼接后无法解析为整数，不修改输入框）
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Checks the text the field would hold after this edit. For example, "12" + "3" gives
            // "123" and is accepted, while "12" + "a" is rejected. Values past 2147483647 and a
            // lone "-" are also rejected; an emptied field is accepted.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            Integer.parseInt(result);
            return null;
        } catch (NumberFormatException unused) {
            return "";
        }
    }
}
