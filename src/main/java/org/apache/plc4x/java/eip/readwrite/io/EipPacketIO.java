/*
 * Reads and writes the 24-byte common header shared by every EIP packet and dispatches the rest by
 * the 16-bit command code. On parse, the header fields are read in order, a subtype reader is
 * chosen by command, and that reader returns a builder that receives the header values. On write,
 * the header comes first, then the body from the matching subtype writer, picked by runtime type.
 * Command codes 101, 102 and 111 are the only cases handled.
 */
package org.apache.plc4x.java.eip.readwrite.io;

import org.apache.plc4x.java.eip.readwrite.CipRRData;
import org.apache.plc4x.java.eip.readwrite.EipConnectionRequest;
import org.apache.plc4x.java.eip.readwrite.EipDisconnectRequest;
import org.apache.plc4x.java.eip.readwrite.EipPacket;
import org.apache.plc4x.java.spi.generation.EvaluationHelper;
import org.apache.plc4x.java.spi.generation.MessageIO;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EipPacketIO implements MessageIO<EipPacket, EipPacket> {

  private static final Logger LOGGER = LoggerFactory.getLogger(EipPacketIO.class);

  @Override
  public EipPacket parse(ReadBuffer io, Object... args) throws ParseException {
    return staticParse(io);
  }

  @Override
  public void serialize(WriteBuffer io, EipPacket value, Object... args) throws ParseException {
    staticSerialize(io, value);
  }

  /**
   * Bytes read in order: command 2, length 2, session 4, status 4, context 8, options 4, which
   * adds up to 24 before the body.
   */
  public static EipPacket staticParse(ReadBuffer io) throws ParseException {
    // Command Field (command code)
    int command = io.readUnsignedInt(16);

    // Length Field (Command specific data length)
    int len = io.readUnsignedInt(16);

    // Session Field
    long sessionHandle = io.readUnsignedLong(32);

    // Status Field
    long status = io.readUnsignedLong(32);

    // Sender Context Field (8 bytes)
    int itemCount = 8;
    // Always exactly eight context bytes, each widened to a short so that values 0 to 255 stay
    // non-negative.
    short[] senderContext = new short[itemCount];
    {
      for (int curItem = 0; curItem < itemCount; curItem++) {
        senderContext[curItem] = io.readUnsignedShort(8);
      }
    }

    // Options Field
    long options = io.readUnsignedLong(32);

    // Code Spec Data (The command data)
    EipPacketBuilder builder = null;
    // Only the CipRRData reader gets len, because its body is variable in size; the other two
    // bodies are fixed.
    if (EvaluationHelper.equals(command, 101)) {
      builder = EipConnectionRequestIO.staticParse(io);
    } else if (EvaluationHelper.equals(command, 102)) {
      builder = EipDisconnectRequestIO.staticParse(io);
    } else if (EvaluationHelper.equals(command, 111)) {
      builder = CipRRDataIO.staticParse(io, len);
    }
    // Any other command throws after the header has already been consumed from the buffer.
    if (builder == null) {
      throw new ParseException("Unsupported case for discriminated type");
    }

    // Combines the header fields with whatever the body reader already captured.
    return builder.build(sessionHandle, status, senderContext, options);
  }

  /**
   * Mirrors staticParse field for field, so the header order here must match it.
   */
  public static void staticSerialize(WriteBuffer io, EipPacket _value) throws ParseException {
    // Command Field (command code)
    int command = _value.getCommand();
    io.writeUnsignedInt(16, command);

    // Length Field (Command specific data length)
    int len = _value.getLengthInBytes() - 24;
    // Subtracts the 24 header bytes from the total; for example, a packet of 30 bytes writes a
    // length of 6.
    io.writeUnsignedInt(16, len);

    // Session Field
    long sessionHandle = _value.getSessionHandle();
    io.writeUnsignedLong(32, sessionHandle);

    // Status Field
    long status = _value.getStatus();
    io.writeUnsignedLong(32, status);

    // Sender Context Field (8 bytes)
    if (_value.getSenderContext() != null) {
      // Writes one byte per element; a null array writes none, while the parser always reads
      // eight.
      for (short element : _value.getSenderContext()) {
        io.writeUnsignedShort(8, element);
      }
    }

    // Options Field
    long options = _value.getOptions();
    io.writeUnsignedLong(32, options);

    // Code Spec Data (The command data)
    if (_value instanceof EipConnectionRequest) {
      EipConnectionRequestIO.staticSerialize(io, (EipConnectionRequest) _value);
    } else if (_value instanceof EipDisconnectRequest) {
      EipDisconnectRequestIO.staticSerialize(io, (EipDisconnectRequest) _value);
    } else if (_value instanceof CipRRData) {
      CipRRDataIO.staticSerialize(io, (CipRRData) _value);
    }
  }

  /**
   * Lets each body reader return before the header values are handed over, so the final object is
   * built in one step.
   */
  public interface EipPacketBuilder {
    EipPacket build(long sessionHandle, long status, short[] senderContext, long options);
  }
}
