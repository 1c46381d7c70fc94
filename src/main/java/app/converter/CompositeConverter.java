package app.converter;

import app.pattern.ConverterChain;

/**
 * A converter that handles the throwable of a log event itself, so nothing is appended after it.
 */
public class CompositeConverter extends ConverterChain {
}
