/*
 * Creates a Logger backed by AndroidLogger, tags it w1 and keeps it in a final field for the life
 * of the object.
 */
package ads.container.core;

public class LoggingBase {
    public final Logger logger;

    public LoggingBase() {
        Logger logger = new Logger(new AndroidLogger());
        logger.setTag("w1");
        this.logger = logger;
    }
}
