/*
 * Reads and writes CIP services keyed by their one-byte service code. Parsing reads the code,
 * hands the rest to the body reader chosen for that code, then builds the service. Serializing
 * writes the code from getService, then the body. Only code 0x0A, the Multiple Service Packet, has
 * a body reader here.
 */
package org.apache.plc4x.java.eip.readwrite.io;

import org.apache.plc4x.java.eip.readwrite.CipService;
import org.apache.plc4x.java.eip.readwrite.MultipleServiceRequest;
import org.apache.plc4x.java.spi.generation.EvaluationHelper;
import org.apache.plc4x.java.spi.generation.MessageIO;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CipServiceIO implements MessageIO<CipService, CipService> {

  private static final Logger LOGGER = LoggerFactory.getLogger(CipServiceIO.class);

  /** args[0] is the service's length in bytes, its code included. */
  @Override
  public CipService parse(ReadBuffer io, Object... args) throws ParseException {
    // A missing or non-Integer args[0] fails with an index or cast exception before any byte is
    // read.
    return staticParse(io, (Integer) args[0]);
  }

  @Override
  public void serialize(WriteBuffer io, CipService value, Object... args) throws ParseException {
    staticSerialize(io, value);
  }

  /** The 1-byte service code picks the body; an unknown code throws ParseException. */
  public static CipService staticParse(ReadBuffer io, Integer serviceLen) throws ParseException {
    // Discriminator Field (service)
    short service = io.readUnsignedShort(8);

    // serviceLen still counts the code byte just read and is passed on unchanged.
    CipServiceBuilder builder = null;
    if (EvaluationHelper.equals(service, (short) 0x0A)) {
      builder = MultipleServiceRequestIO.staticParse(io, serviceLen);
    }
    // Any code other than 0x0A leaves builder null and ends here.
    if (builder == null) {
      throw new ParseException("Unsupported case for discriminated type");
    }
    return builder.build();
  }

  public static void staticSerialize(WriteBuffer io, CipService _value) throws ParseException {
    // Discriminator Field (service)
    io.writeUnsignedShort(8, _value.getService());

    // For any other subclass only the code byte is written.
    if (_value instanceof MultipleServiceRequest) {
      MultipleServiceRequestIO.staticSerialize(io, (MultipleServiceRequest) _value);
    }
  }

  /**
   * Holds a parsed body until build makes the service. The code is not passed in because each
   * builder belongs to one code.
   */
  public interface CipServiceBuilder {
    CipService build();
  }
}
