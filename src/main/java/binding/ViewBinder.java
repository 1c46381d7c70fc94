package binding;

import android.view.View;

/**
 * The style of a view the app makes, bound to the view's type (TextViewBinder: the toast text).
 */
public interface ViewBinder<V extends View> {
}
