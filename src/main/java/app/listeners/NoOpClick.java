/*
 * Click listener whose onClick has an empty body, so a click has no effect.
 */
package app.listeners;

import android.view.View;

/** 空操作点击监听：点击无任何动作 */
public final class NoOpClick implements View.OnClickListener
{
    @Override
    public final void onClick(View view) {}
}
