package okio;

/** Stand-in for the I/O library's buffer: a circular list of segments and its byte count. */
public class Buffer {
    Segment head;
    long size;
}
