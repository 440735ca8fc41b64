/*
 * Presents bytes spread across a Buffer's segments as one ByteString without copying them. The
 * constructor shares each segment's array and fills directory: its first half holds the running
 * end offset of each segment within this string, and its second half holds the start position
 * inside each array. getByte, rangeEquals, hashCode, toByteArray and write walk the segments
 * through that table, finding a start segment by binary search. The text, case and substring
 * operations first flatten to a contiguous ByteString.
 */
package okio;

import java.util.Arrays;

/** A byte string that is made of segments of byte arrays instead of a single contiguous byte array. */
public final class SegmentedByteString extends ByteString {

  public final transient byte[][] segments;

  /**
   * Example: two segments holding 5 bytes from array position 2 and 3 bytes from position 0 give
   * {5, 8, 2, 0}.
   */
  public final transient int[] directory;

  public SegmentedByteString(Buffer buffer, int byteCount) {
    // The parent receives no array; bytes are reached through segments and directory instead.
    super(null);
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    int pos = 0;
    int segmentCount = 0;
    // The first pass only counts the segments needed to cover byteCount, so both arrays can be
    // sized exactly.
    for (Segment s = buffer.head; pos < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment. This should not happen!
      }

      pos += s.limit - s.pos;
      segmentCount++;
    }

    this.segments = new byte[segmentCount][];
    this.directory = new int[segmentCount * 2];
    pos = 0;
    segmentCount = 0;
    // The second pass records each segment; the last one may hold more than byteCount, so its end
    // offset is clamped.
    for (Segment s = buffer.head; pos < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      pos += s.limit - s.pos;

      // Despite sharing more bytes, only report having up to byteCount.
      if (pos > byteCount) {
        pos = byteCount;
      }

      directory[segmentCount] = pos;
      directory[segments.length + segmentCount] = s.pos;
      // Flags the segment as shared because this string now references its array.
      s.shared = true;
      segmentCount++;
    }
  }

  public final ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public byte getByte(int pos) {
    // The last end offset is the total size and bounds pos. Example with directory {5, 8, 2, 0}:
    // pos 6 lies in segment 1 at array index 6 - 5 + 0 = 1.
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segments.length + segment];
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  /** Returns the index of the segment that contains the byte at {@code pos}. */
  public final int segmentIndex(int pos) {
    // Searches the end offsets for pos + 1: a hit means pos is the last byte of that segment, and
    // a miss gives the insertion point through ~i. With ends {5, 8}, pos 4 finds 5 at index 0 and
    // pos 5 misses, giving 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public byte[] toByteArray() {
    // Each slice length is the difference between consecutive end offsets, copied from that
    // segment's start position.
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      System.arraycopy(
          segments[s], segmentPos, result, segmentOffset, nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override public void write(Buffer buffer) {
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];

      // New segments wrap the same arrays rather than copying them, so the target buffer gains the
      // bytes directly.
      Segment segment = new Segment(
          segments[s], segmentPos, segmentPos + nextSegmentOffset - segmentOffset, true, false);
      if (buffer.head == null) {
        // An empty buffer gets a one-element circular list; otherwise each segment is pushed after
        // the current tail.
        buffer.head = segment.next = segment.prev = segment;
      } else {
        buffer.head.prev.push(segment);
      }

      segmentOffset = nextSegmentOffset;
    }
    buffer.size += segmentOffset;
  }

  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) return false;
    // Compares piece by piece from the segment holding offset, taking at most the bytes left in
    // that segment each time.
    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int count = Math.min(byteCount,segmentOffset + (directory[s] - segmentOffset) - offset);
      int segmentPos = directory[segments.length + s];
      if (!other.rangeEquals(otherOffset, segments[s], offset - segmentOffset + segmentPos,
          count)) {
        return false;
      }
      offset += count;
      otherOffset += count;
      byteCount -= count;
    }
    return true;
  }

  @Override public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    // Out-of-range offsets or counts return false instead of throwing.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }
    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int count = Math.min(byteCount, segmentOffset + (directory[s] - segmentOffset) - offset);
      int segmentPos = directory[segments.length + s];
      if (!Util.arrayRangeEquals(
          segments[s], offset - segmentOffset + segmentPos, 
          other, otherOffset, 
          count)) {
        return false;
      }
      offset += count;
      otherOffset += count;
      byteCount -= count;
    }
    return true;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      return that.size() == size()
          && rangeEquals(0, that, 0, size());
    }
    return false;
  }

  @Override public int hashCode() {
    // A nonzero cached value is reused, so a hash that works out to 0 is recomputed on each call;
    // the hash folds each byte in order with factor 31.
    int result = hashCode;
    if (result != 0) return result;

    result = 1;
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      for (int i = segmentPos, limit = nextSegmentOffset - segmentOffset + segmentPos; i < limit; i++) {
        result = 31 * result + segment[i];
      }
      segmentOffset = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public String toString() {
    return toByteString().toString();
  }
}
