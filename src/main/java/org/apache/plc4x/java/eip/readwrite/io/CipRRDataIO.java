package org.apache.plc4x.java.eip.readwrite.io;

import org.apache.plc4x.java.eip.readwrite.CipRRData;
import org.apache.plc4x.java.eip.readwrite.CipService;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CipRRDataIO {

  private static final Logger LOGGER = LoggerFactory.getLogger(CipRRDataIO.class);

  /**
   * Reads the SendRRData body of len bytes; its constants must hold, else ParseException. The
   * service fills what is left after the 16 bytes before it.
   */
  public static CipRRDataBuilder staticParse(ReadBuffer io, int len) throws ParseException {
    // Const Field (interface handle)
    expect(0, io.readUnsignedLong(32));

    // Simple Field (timeout)
    int timeout = io.readUnsignedInt(16);

    // Const Fields (item count, null address item type and length, unconnected data item type)
    expect(2, io.readUnsignedInt(16));
    expect(0x0000, io.readUnsignedInt(16));
    expect(0, io.readUnsignedInt(16));
    expect(0x00B2, io.readUnsignedInt(16));

    // Implicit Field (unconnected data item length)
    io.readUnsignedInt(16);

    // Simple Field (service)
    CipService service = CipServiceIO.staticParse(io, len - 16);

    return new CipRRDataBuilder(timeout, service);
  }

  public static void staticSerialize(WriteBuffer io, CipRRData _value) throws ParseException {
    io.writeUnsignedLong(32, 0L);
    io.writeUnsignedInt(16, _value.getTimeout());
    io.writeUnsignedInt(16, 2);
    io.writeUnsignedInt(16, 0x0000);
    io.writeUnsignedInt(16, 0);
    io.writeUnsignedInt(16, 0x00B2);
    io.writeUnsignedInt(16, _value.getService().getLengthInBytes());
    CipServiceIO.staticSerialize(io, _value.getService());
  }

  private static void expect(long expected, long value) throws ParseException {
    if (value != expected) {
      throw new ParseException("Expected constant value " + expected + " but got " + value);
    }
  }

  public static class CipRRDataBuilder implements EipPacketIO.EipPacketBuilder {

    private final int timeout;
    private final CipService service;

    public CipRRDataBuilder(int timeout, CipService service) {
      this.timeout = timeout;
      this.service = service;
    }

    @Override
    public CipRRData build(long sessionHandle, long status, short[] senderContext, long options) {
      return new CipRRData(sessionHandle, status, senderContext, options, timeout, service);
    }
  }
}
