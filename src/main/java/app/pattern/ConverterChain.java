/*
 * A singly linked chain; next starts null and is set directly by whatever builds the chain.
 */
package app.pattern;

/**
 * A link in a chain of log-pattern converters; each hands on to the next.
 */
public abstract class ConverterChain {

    public ConverterChain next;
}
