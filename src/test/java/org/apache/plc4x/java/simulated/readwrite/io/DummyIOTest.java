/*
 * Checks that DummyIO writes a Dummy value as two bytes and reads it back unchanged, that parsing
 * input one byte short fails, and that ReadBuffer rejects closing a context other than the
 * innermost one.
 */
package org.apache.plc4x.java.simulated.readwrite.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.apache.plc4x.java.simulated.readwrite.Dummy;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.junit.jupiter.api.Test;

class DummyIOTest {

  @Test
  void roundTripsTwoBigEndianBytes() throws ParseException {
    WriteBuffer out = new WriteBuffer();
    new DummyIO().serialize(out, new Dummy(0xABCD));
    // The value 0xABCD comes out high byte first, as 0xAB then 0xCD.
    assertArrayEquals(new byte[] {(byte) 0xAB, (byte) 0xCD}, out.getData());
    assertEquals(0xABCD, new DummyIO().parse(new ReadBuffer(out.getData())).getDummy());
  }

  @Test
  void readingPastTheEndFails() {
    // A single byte is one short of the two the round trip above uses, so parsing must throw.
    assertThrows(ParseException.class, () -> new DummyIO().parse(new ReadBuffer(new byte[] {1})));
  }

  @Test
  void contextMustBeClosedUnderItsOwnName() {
    ReadBuffer in = new ReadBuffer(new byte[0]);
    in.pullContext("Dummy");
    in.pullContext("inner");
    // "inner" is still open, so closing the outer "Dummy" context is expected to fail.
    assertThrows(ParseException.class, () -> in.closeContext("Dummy"));
  }
}
