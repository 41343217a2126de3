/*
 * Round-trips hex-written EtherNet/IP packets: each is parsed little-endian, written back,
 * compared byte for byte, then field-checked. It also drives MultipleServiceRequestIO alone, with
 * the service length as argument. Finally it checks that a wrong version, an unknown command, a
 * wrong request path and the wrong packet reader are refused.
 */
package org.apache.plc4x.java.eip.readwrite.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HexFormat;
import org.apache.plc4x.java.eip.readwrite.CipRRData;
import org.apache.plc4x.java.eip.readwrite.EipConnectionRequest;
import org.apache.plc4x.java.eip.readwrite.EipDisconnectRequest;
import org.apache.plc4x.java.eip.readwrite.EipPacket;
import org.apache.plc4x.java.eip.readwrite.MultipleServiceRequest;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.junit.jupiter.api.Test;

class EipPacketIOTest {

  // session 0x04030201, status 0, sender context 1..8, options 0
  static final String HEADER_REST = "01020304" + "00000000" + "0102030405060708" + "00000000";
  /**
   * Command 0x0065, body length 4, then version 1 and options 0 as 16-bit words: 24 + 4 = 28
   * bytes.
   */
  static final String REGISTER = "65000400" + HEADER_REST + "01000000";
  /**
   * Command 0x0066, body length 0.
   */
  static final String UNREGISTER = "66000000" + HEADER_REST;
  // Multiple Service Request: code, path size, path, count 2, offsets 6 and 9, services of 3 and 4
  static final String MSR = "0A02200224010200" + "06000900" + "010203" + "0E012002";
  /**
   * Body length 0x23 = 35 bytes: handle 4, timeout 10, item count 2, null item 4, then item 0xB2
   * with length 0x13 = 19, the MSR bytes.
   */
  static final String SEND_RR_DATA =
      "6F002300" + HEADER_REST + "00000000" + "0A00" + "0200" + "00000000" + "B2001300" + MSR;

  static byte[] hex(String s) {
    return HexFormat.of().parseHex(s);
  }

  static EipPacket roundTrip(String packet) throws ParseException {
    // Encapsulation fields are written low byte first, hence little-endian buffers.
    EipPacket parsed = new EipPacketIO().parse(new ReadBuffer(hex(packet), true));
    WriteBuffer out = new WriteBuffer(true);
    new EipPacketIO().serialize(out, parsed);
    // Exact equality shows that lengths and offsets are rewritten to the values read.
    assertArrayEquals(hex(packet), out.getData());
    return parsed;
  }

  @Test
  void packetsParseAndWriteBack() throws ParseException {
    EipConnectionRequest register = assertInstanceOf(EipConnectionRequest.class, roundTrip(REGISTER));
    // Bytes 01 02 03 04 read low byte first give 0x04030201.
    assertEquals(0x04030201L, register.getSessionHandle());
    assertArrayEquals(new short[] {1, 2, 3, 4, 5, 6, 7, 8}, register.getSenderContext());
    assertInstanceOf(EipDisconnectRequest.class, roundTrip(UNREGISTER));

    CipRRData rr = assertInstanceOf(CipRRData.class, roundTrip(SEND_RR_DATA));
    assertEquals(10, rr.getTimeout());
    byte[][] services =
        assertInstanceOf(MultipleServiceRequest.class, rr.getService()).getData().getServices();
    // Offsets 6 and 9 split off 3 bytes for the first service; the second runs to the end of the
    // service.
    assertArrayEquals(hex("010203"), services[0]);
    assertArrayEquals(hex("0E012002"), services[1]);
  }

  @Test
  void multipleServiceRequestParsesAndWritesBack() throws ParseException {
    // 19 is the whole MSR, code byte included: 8 + 4 + 3 + 4.
    MultipleServiceRequest request =
        new MultipleServiceRequestIO().parse(new ReadBuffer(hex(MSR), true), 19);
    assertEquals(2, request.getData().getServices().length);
    assertArrayEquals(hex("0E012002"), request.getData().getServices()[1]);
    WriteBuffer out = new WriteBuffer(true);
    new MultipleServiceRequestIO().serialize(out, request);
    assertArrayEquals(hex(MSR), out.getData());
  }

  @Test
  void malformedPacketsAreRefused() {
    // Protocol version 2 instead of 1.
    String badVersion = "65000400" + HEADER_REST + "02000000";
    assertThrows(ParseException.class, () -> roundTrip(badVersion));
    // Command 0x0070 has no parser case.
    String badCommand = "70000000" + HEADER_REST;
    assertThrows(ParseException.class, () -> roundTrip(badCommand));
    // Changes the request path's second byte from 02 to 03.
    String badPath = MSR.replace("0A0220022401", "0A0220032401");
    assertThrows(
        ParseException.class,
        () -> new MultipleServiceRequestIO().parse(new ReadBuffer(hex(badPath), true), 19));
    // The register-session reader given unregister bytes fails with a cast, not ParseException.
    assertThrows(
        ClassCastException.class,
        () -> new EipConnectionRequestIO().parse(new ReadBuffer(hex(UNREGISTER), true)));
  }
}
