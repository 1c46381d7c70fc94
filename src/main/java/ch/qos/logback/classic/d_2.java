/*
 * Holds only a public boolean flag, q, which is false by default.
 */
package ch.qos.logback.classic;

/**
 * The logging context a pattern chain is built in; q chooses the extended throwable form.
 */
public final class d_2 {

    public boolean q;
}
