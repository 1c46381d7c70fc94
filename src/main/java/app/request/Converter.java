/*
 * Declares one no-argument convert method that returns an untyped Object.
 */
package app.request;

public interface Converter<T, R> {
    Object convert();

}
