/*
 * A mutable event whose type string subscribers compare to decide what to do.
 */
package event;

/**
 * An app-wide event posted on the event bus; type names what happened (e.g. "msg_type_change_foreground").
 */
public final class MessageEvent {

    /**
     * Null until the poster sets it.
     */
    public String type;
}
