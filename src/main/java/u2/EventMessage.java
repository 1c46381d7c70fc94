/*
 * Immutable bus message; the one-argument constructor leaves data null for events that carry
 * nothing.
 */
package u2;

/**
 * A message posted on the event bus: what happened (type) and what comes with it (data).
 */
public final class EventMessage {

    public final int type;
    public final Object data;

    public EventMessage(int type) {
        this(type, null);
    }

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
