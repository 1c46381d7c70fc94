/*
 * Logging contract with one group of methods per level (trace, debug, info, warn and error), each
 * overloaded by argument count. isTraceEnabled and isDebugEnabled let callers skip building costly
 * messages. The one- and two-argument overloads sit beside the varargs form so that common calls
 * need no array, and the Throwable variants carry an exception along with the message.
 */
package slf4j;

/**
 * The part of slf4j's Logger that app.download.VodDownloadDao implements (its logging methods are
 * slf4j's event-recording logger merged into the DAO).
 */
public interface Logger {
    String getName();

    boolean isTraceEnabled();

    void trace(String message);

    void trace(String message, Object argument);

    void trace(String message, Object firstArgument, Object secondArgument);

    void trace(String message, Object... arguments);

    boolean isDebugEnabled();

    void debug(String message);

    void debug(String message, Object argument);

    void debug(String message, Object firstArgument, Object secondArgument);

    void debug(String message, Object... arguments);

    void debug(String message, Throwable t);

    void info(String message);

    void info(String message, Object argument);

    void warn(String message);

    void warn(String message, Object argument);

    void warn(String message, Object firstArgument, Object secondArgument);

    void warn(String message, Object... arguments);

    void warn(String message, Throwable t);

    void error(String message, Object argument);

    void error(String message, Object... arguments);

    void error(String message, Throwable t);
}
