/*
 * Reads and writes the body of an EIP connection request, which is two 16-bit constants: protocol
 * version 1, then flags 0. EipPacketIO reads the common header, calls staticParse when the command
 * is 101, and passes the header values to the returned builder. The parse and serialize methods
 * here go through EipPacketIO, so they handle the whole packet, header included.
 */
package org.apache.plc4x.java.eip.readwrite.io;

import org.apache.plc4x.java.eip.readwrite.EipConnectionRequest;
import org.apache.plc4x.java.spi.generation.MessageIO;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EipConnectionRequestIO implements MessageIO<EipConnectionRequest, EipConnectionRequest> {

  private static final Logger LOGGER = LoggerFactory.getLogger(EipConnectionRequestIO.class);

  @Override
  public EipConnectionRequest parse(ReadBuffer io, Object... args) throws ParseException {
    // If the bytes carry a command other than 101, EipPacketIO builds a different subtype and this
    // cast throws ClassCastException.
    return (EipConnectionRequest) new EipPacketIO().parse(io, args);
  }

  @Override
  public void serialize(WriteBuffer io, EipConnectionRequest value, Object... args)
      throws ParseException {
    new EipPacketIO().serialize(io, value, args);
  }

  /**
   * Consumes exactly four bytes after the header and checks them without storing them; the header
   * values reach the packet only through the builder.
   */
  public static EipConnectionRequestBuilder staticParse(ReadBuffer io) throws ParseException {
    // Const Field (protocolVersion)
    {
      int protocolVersion = io.readUnsignedInt(16);

      // A wrong version aborts the whole packet parse, so the flags field is never read.
      if (protocolVersion != 1) {
        throw new ParseException("Expected constant value 1 but got " + protocolVersion);
      }
    }

    // Const Field (flags)
    {
      int flags = io.readUnsignedInt(16);

      if (flags != 0) {
        throw new ParseException("Expected constant value 0 but got " + flags);
      }
    }

    return new EipConnectionRequestBuilder();
  }

  /**
   * Writes the same two constants for every value, so nothing in the packet object affects these
   * four bytes.
   */
  public static void staticSerialize(WriteBuffer io, EipConnectionRequest _value)
      throws ParseException {
    // Const Field (protocolVersion)
    io.writeUnsignedInt(16, 1);

    // Const Field (flags)
    io.writeUnsignedInt(16, 0);
  }

  /**
   * Holds no state, because this body has no variable fields; it only adds the header values in
   * build.
   */
  public static class EipConnectionRequestBuilder implements EipPacketIO.EipPacketBuilder {

    public EipConnectionRequestBuilder() {}

    @Override
    public EipConnectionRequest build(
        long sessionHandle, long status, short[] senderContext, long options) {
      return new EipConnectionRequest(sessionHandle, status, senderContext, options);
    }
  }
}
