/*
 * Raises the exchange quantity field by one and writes it back as text. Null editable text starts
 * the count at 1.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;

import app.widget.WidgetUtils;

/**
 * 数量增加按钮：+1，结果为负时取 0，回填 exchangeNumInput
 */
public final class GoldExchangeIncrementClick implements View.OnClickListener
{
    public GoldExchangeIncrementClick(CupGoldExchangeActivity obj)
    {
        activity = obj;
    }

    private final void increment() {
        Editable editable = activity.exchangeNumInput.getText();
        if (editable == null) {
            activity.exchangeNumInput.setText("1");
            return;
        }
        int newValue = WidgetUtils.parseIntSafe(editable.toString()) + 1;
        // The clamp catches negative results. For example, a parsed Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE after adding 1 and becomes 0.
        if (newValue < 0) newValue = 0;
        activity.exchangeNumInput.setText(String.valueOf(newValue));
    }

    @Override
    public final void onClick(View view)
    {
        increment();
    }

    public final CupGoldExchangeActivity activity;
}
