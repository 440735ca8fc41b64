/*
 * Builds a buffer by hand from three segments and checks that SegmentedByteString reads its 12
 * bytes as one string. The checks cover indexing, decoding, slicing, hex, range comparison,
 * equality and hashing against a flat ByteString, and writing back into another buffer.
 */
package okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** A byte string read across a buffer's segments. */
public class SegmentedByteStringTest {

    /** "hello, world" in three segments, the middle one read from an offset. */
    private static Buffer buffer() {
        // The segments form a circular list: the head links to itself, each push inserts a segment
        // after the one it is called on, and size must be set by hand to 3 + 5 + 4.
        Buffer buffer = new Buffer();
        Segment first = new Segment("hel".getBytes(StandardCharsets.UTF_8), 0, 3, false, true);
        buffer.head = first.next = first.prev = first;
        // The middle segment starts at offset 2, so its two leading x bytes are skipped and it
        // contributes "lo, w".
        first.push(new Segment("xxlo, w".getBytes(StandardCharsets.UTF_8), 2, 7, false, true))
                .push(new Segment("orld".getBytes(StandardCharsets.UTF_8), 0, 4, false, true));
        buffer.size = 12;
        return buffer;
    }

    @Test
    public void readsAcrossSegments() {
        SegmentedByteString bytes = new SegmentedByteString(buffer(), 12);
        assertEquals(12, bytes.size());
        // Index 3 is the first byte of the middle segment and index 8 the first of the last, so
        // both reads must find the right segment.
        assertEquals('l', bytes.getByte(3));
        assertEquals('o', bytes.getByte(8));
        assertEquals("hello, world", bytes.utf8());
        // substring(3, 8) covers exactly the middle segment.
        assertEquals("lo, w", bytes.substring(3, 8).utf8());
        assertArrayEquals("hello, world".getBytes(StandardCharsets.UTF_8), bytes.toByteArray());
        assertEquals("68656c6c6f2c20776f726c64", bytes.hex());
    }

    @Test
    public void comparesRangesAndEqualsAFlatString() {
        SegmentedByteString bytes = new SegmentedByteString(buffer(), 12);
        ByteString flat = new ByteString("hello, world".getBytes(StandardCharsets.UTF_8));
        assertTrue(bytes.rangeEquals(2, "llo, wo".getBytes(StandardCharsets.UTF_8), 0, 7));
        assertFalse(bytes.rangeEquals(2, "llo, wx".getBytes(StandardCharsets.UTF_8), 0, 7));
        // Starting at 10, three bytes would run past the 12-byte end, so the comparison is false.
        assertFalse(bytes.rangeEquals(10, "ldx".getBytes(StandardCharsets.UTF_8), 0, 3));
        assertTrue(bytes.rangeEquals(4, flat, 4, 5));
        assertEquals(bytes, flat);
        assertEquals(flat, bytes);
        // Equal content must give the same hash as the flat string, so the two can mix in
        // hash-based collections.
        assertEquals(flat.hashCode(), bytes.hashCode());
        assertFalse(bytes.equals(new ByteString("hello, there".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void writesItsBytesBackIntoABuffer() {
        Buffer target = new Buffer();
        new SegmentedByteString(buffer(), 12).write(target);
        // write must append all 12 bytes, and the target can then be read back through a new
        // segmented string.
        assertEquals(12, target.size);
        assertEquals("hello, world", new SegmentedByteString(target, 12).utf8());
    }
}
