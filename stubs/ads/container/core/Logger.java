package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): a logger that formats its messages and hands them to its output. */
public class Logger {
    public enum Level { DEBUG, INFO, WARN, ERROR }

    public final LogOutput output;

    public Logger(LogOutput output) {
        this.output = output;
    }

    public Logger setTag(String tag) {
        output.setTag(tag);
        return this;
    }

    public void log(Level level, String format, Object[] args) {
        logAt(level, format, args);
    }

    public void log(boolean force, Level level, String format, Object[] args) {
        logAt(level, format, args);
    }

    public void logMessage(boolean force, Level level, String format, Object[] args) {
        logAt(level, format, args);
    }

    public void logAt(Level level, String format, Object[] args) {
        String message = args == null ? format : String.format(format, args);
        switch (level) {
            case DEBUG:
                output.debug(message);
                break;
            case INFO:
                output.info(message);
                break;
            case WARN:
                output.warn(message);
                break;
            default:
                output.error(message);
        }
    }

    public void warn(String message) {
        logAt(Level.WARN, message, null);
    }

    public void error(String format, Object[] args) {
        logAt(Level.ERROR, format, args);
    }
}
