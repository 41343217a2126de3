/*
 * Handles the EIP disconnect request, whose body is empty, so the packet is only the common
 * header. EipPacketIO calls staticParse for command 102 and finishes the object through the
 * builder. The parse and serialize methods delegate to EipPacketIO for the full packet.
 */
package org.apache.plc4x.java.eip.readwrite.io;

import org.apache.plc4x.java.eip.readwrite.EipDisconnectRequest;
import org.apache.plc4x.java.spi.generation.MessageIO;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EipDisconnectRequestIO implements MessageIO<EipDisconnectRequest, EipDisconnectRequest> {

  private static final Logger LOGGER = LoggerFactory.getLogger(EipDisconnectRequestIO.class);

  @Override
  public EipDisconnectRequest parse(ReadBuffer io, Object... args) throws ParseException {
    // The cast throws ClassCastException when the parsed command is not 102.
    return (EipDisconnectRequest) new EipPacketIO().parse(io, args);
  }

  @Override
  public void serialize(WriteBuffer io, EipDisconnectRequest value, Object... args)
      throws ParseException {
    new EipPacketIO().serialize(io, value, args);
  }

  /**
   * Reads no bytes, so the buffer is left just past the 24-byte header.
   */
  public static EipDisconnectRequestBuilder staticParse(ReadBuffer io) throws ParseException {
    return new EipDisconnectRequestBuilder();
  }

  /**
   * Writes nothing; the encoded packet is the header alone.
   */
  public static void staticSerialize(WriteBuffer io, EipDisconnectRequest _value)
      throws ParseException {
  }

  /**
   * The packet is built only from the four header values, because the body carries no data of its
   * own.
   */
  public static class EipDisconnectRequestBuilder implements EipPacketIO.EipPacketBuilder {

    public EipDisconnectRequestBuilder() {}

    @Override
    public EipDisconnectRequest build(
        long sessionHandle, long status, short[] senderContext, long options) {
      return new EipDisconnectRequest(sessionHandle, status, senderContext, options);
    }
  }
}
