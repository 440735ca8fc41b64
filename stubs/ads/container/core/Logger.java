package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): a logger that formats its messages and hands them to its output. */
public class Logger {
    public enum Level { DEBUG, INFO, WARN, ERROR }

    public final Logger2 output;
    /** The last message logged, as written. */
    public String lastMessage;

    public Logger(Logger2 output) {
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
        lastMessage = args == null ? format : String.format(format, args);
        switch (level) {
            case DEBUG:
                output.debug(lastMessage);
                break;
            case INFO:
                output.info(lastMessage);
                break;
            case WARN:
                output.warn(lastMessage);
                break;
            default:
                output.error(lastMessage);
        }
    }

    public void warn(String message) {
        logAt(Level.WARN, message, null);
    }

    public void error(String format, Object[] args) {
        logAt(Level.ERROR, format, args);
    }
}
