package app.lifecycle;

/**
 * The app-wide helper that screens hand their permission requests to (WidgetUtils).
 */
public interface ScreenPresenter {
}
