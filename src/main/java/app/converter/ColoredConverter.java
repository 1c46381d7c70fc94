package app.converter;

/**
 * The throwable converter appended to a chain whose context asks for the extended form.
 */
public final class ColoredConverter extends CompositeConverter {
}
