/*
 * Cursor over a fixed byte array that reads whole-byte values and keeps a stack of named contexts
 * that must nest. Every read goes through read, which advances the position or throws
 * ParseException rather than run past the end. WriteBuffer reuses the nesting check through close.
 */
package org.apache.plc4x.java.spi.generation;

import java.util.ArrayDeque;
import java.util.Deque;

/** Reads whole bytes (8, 16, 32 bits) from a byte array, big-endian unless built little-endian. */
public class ReadBuffer {

  private final byte[] data;
  private final boolean littleEndian;
  private final Deque<String> contexts = new ArrayDeque<>();
  /**
   * Index of the next unread byte; it only moves forward.
   */
  private int pos;

  public ReadBuffer(byte[] data) {
    this(data, false);
  }

  public ReadBuffer(byte[] data, boolean littleEndian) {
    this.data = data;
    this.littleEndian = littleEndian;
  }

  public void pullContext(String logicalName) {
    contexts.push(logicalName);
  }

  /** Closes the innermost open context, which must carry the given name. */
  public void closeContext(String logicalName) throws ParseException {
    close(contexts, logicalName);
  }

  /**
   * Package-visible so WriteBuffer applies the same rule. On an empty stack peek is null, so any
   * name fails.
   */
  static void close(Deque<String> contexts, String logicalName) throws ParseException {
    if (!logicalName.equals(contexts.peek())) {
      throw new ParseException(
          "Closing context " + logicalName + " but the open one is " + contexts.peek());
    }
    contexts.pop();
  }

  public byte readByte(int bitLength) throws ParseException {
    // Casts keep only the low bits: 0xFF comes back as byte -1, and 0xFFFF through
    // readUnsignedShort as short -1.
    return (byte) read(bitLength);
  }

  public short readUnsignedShort(int bitLength) throws ParseException {
    return (short) read(bitLength);
  }

  public int readUnsignedInt(int bitLength) throws ParseException {
    return (int) read(bitLength);
  }

  /**
   * The logical name is not used.
   */
  public int readUnsignedInt(String logicalName, int bitLength) throws ParseException {
    return readUnsignedInt(bitLength);
  }

  public long readUnsignedLong(int bitLength) throws ParseException {
    return read(bitLength);
  }

  private long read(int bitLength) throws ParseException {
    // Bit lengths are truncated to whole bytes, so 12 reads one byte.
    int n = bitLength / 8;
    // The check comes before any byte is taken, so a failed read leaves pos unchanged.
    if (pos + n > data.length) {
      throw new ParseException(
          "Reading " + n + " bytes at position " + pos + " of " + data.length);
    }
    long value = 0;
    for (int i = 0; i < n; i++) {
      // Bytes 01 02 give 0x0201 little-endian and 0x0102 big-endian.
      int shift = 8 * (littleEndian ? i : n - 1 - i);
      value |= (data[pos + i] & 0xFFL) << shift;
    }
    pos += n;
    return value;
  }
}
