package app.converter;

/**
 * The throwable converter appended to a chain whose context asks for the plain form.
 */
public final class PlainConverter extends CompositeConverter {
}
