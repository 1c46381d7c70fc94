/*
 * Declares a final ViewBinder for TextView; the class body adds no members of its own.
 */
package app.ui.view;

import android.widget.TextView;

import binding.ViewBinder;

public final class TextViewBinder implements ViewBinder<TextView> {
}
