package app.model;

/**
 * 组合的项
 */
public final class TagItem {
    /**
     * 最小值
     */
    public int minValue;
    /**
     * 最大值
     */
    public int maxValue;
    /**
     * 项的文本
     */
    public String label;
}
