package okio;

/** Stand-in for the I/O library's timeout policy: Sink and Source only name the type. */
public class Timeout {
}
