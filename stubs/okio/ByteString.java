package okio;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the I/O library's immutable byte string, with the members the tree's
 * SegmentedByteString overrides.
 */
public class ByteString {
    final byte[] data;
    transient int hashCode;

    ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return hex.toString();
    }

    /**
     * Always copies, unlike the library, which returns this when no uppercase letter is found.
     */
    public ByteString toAsciiLowercase() {
        byte[] lower = toByteArray();
        for (int i = 0; i < lower.length; i++)
            if (lower[i] >= 'A' && lower[i] <= 'Z') lower[i] += 'a' - 'A';
        return new ByteString(lower);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public ByteString substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex)
            throw new IllegalArgumentException("substring(" + beginIndex + ", " + endIndex + ") of " + data.length);
        byte[] copy = new byte[endIndex - beginIndex];
        System.arraycopy(data, beginIndex, copy, 0, copy.length);
        return new ByteString(copy);
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    /** Appends these bytes to the buffer as one shared segment. */
    void write(Buffer buffer) {
        // Shares this array with the buffer, where the library copies the bytes into buffer
        // segments.
        Segment segment = new Segment(data, 0, data.length, true, false);
        if (buffer.head == null) {
            buffer.head = segment.next = segment.prev = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.size += data.length;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof ByteString && ((ByteString) o).size() == size()
                && ((ByteString) o).rangeEquals(0, data, 0, size());
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 1;
            for (byte b : data) result = 31 * result + b;
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Always full hex, unlike the library, which shortens long strings and prints short text
        // as text.
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
