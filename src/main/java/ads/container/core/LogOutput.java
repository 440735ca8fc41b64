/*
 * Contract for a log sink with one method per severity; setTag returns the sink so calls can be
 * chained.
 */
package ads.container.core;

public interface LogOutput {
    LogOutput setTag(String tag);

    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message);
}
