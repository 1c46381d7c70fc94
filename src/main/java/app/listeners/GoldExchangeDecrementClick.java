/*
 * Lowers the exchange quantity field by one, never below 0, and writes the new value back as text.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;

import app.widget.WidgetUtils;

/**
 * 数量减少按钮：-1，下限 0，回填 exchangeNumInput
 */
public final class GoldExchangeDecrementClick implements View.OnClickListener
{
    public GoldExchangeDecrementClick(CupGoldExchangeActivity obj)
    {
        activity = obj;
    }

    private final void decrement() {
        Editable editable = activity.exchangeNumInput.getText();
        if (editable == null) {
            activity.exchangeNumInput.setText("0");
            return;
        }
        int newValue = WidgetUtils.parseIntSafe(editable.toString()) - 1;
        // The lower bound of 0 holds whatever parseIntSafe returns. For example, a parsed 0
        // becomes -1 and is set back to 0.
        if (newValue < 0) newValue = 0;
        activity.exchangeNumInput.setText(String.valueOf(newValue));
    }

    @Override
    public final void onClick(View view)
    {
        decrement();
    }

    public final CupGoldExchangeActivity activity;
}
