/*
 * Appends whole-byte values to an in-memory stream in the byte order chosen at construction. It
 * mirrors ReadBuffer, so bytes written in one order read back equal in the same order. It keeps
 * the same named-context stack, checked through ReadBuffer.close.
 */
package org.apache.plc4x.java.spi.generation;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/** Writes whole bytes (8, 16, 32 bits) to a growing array, big-endian unless built little-endian. */
public class WriteBuffer {

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final boolean littleEndian;
  private final Deque<String> contexts = new ArrayDeque<>();

  public WriteBuffer() {
    this(false);
  }

  public WriteBuffer(boolean littleEndian) {
    this.littleEndian = littleEndian;
  }

  /**
   * Returns a copy of everything written so far; later writes do not change it.
   */
  public byte[] getData() {
    return out.toByteArray();
  }

  public void pushContext(String logicalName) {
    contexts.push(logicalName);
  }

  /** Closes the innermost open context, which must carry the given name. */
  public void popContext(String logicalName) throws ParseException {
    ReadBuffer.close(contexts, logicalName);
  }

  public void writeByte(int bitLength, byte value) {
    write(bitLength, value);
  }

  public void writeUnsignedShort(int bitLength, short value) {
    write(bitLength, value);
  }

  public void writeUnsignedInt(int bitLength, int value) {
    write(bitLength, value);
  }

  /**
   * The logical name is ignored.
   */
  public void writeUnsignedInt(String logicalName, int bitLength, int value) {
    write(bitLength, value);
  }

  public void writeUnsignedLong(int bitLength, long value) {
    write(bitLength, value);
  }

  private void write(int bitLength, long value) {
    int n = bitLength / 8;
    for (int i = 0; i < n; i++) {
      // ByteArrayOutputStream.write keeps only the low byte of each shift, so bits above bitLength
      // are dropped: 0x1234 in 8 bits writes 0x34.
      out.write((int) (value >>> (8 * (littleEndian ? i : n - 1 - i))));
    }
  }
}
