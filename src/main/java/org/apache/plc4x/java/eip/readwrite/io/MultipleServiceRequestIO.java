/*
 * Reads and writes the body of a CIP multiple-service request: a one-byte path size that must be
 * 0x02, a fixed 32-bit request path, then a sequence of services. CipServiceIO calls staticParse
 * with the service length and finishes the object through the builder, which holds the parsed
 * services. The parse and serialize methods delegate to CipServiceIO for the whole service.
 */
package org.apache.plc4x.java.eip.readwrite.io;

import org.apache.plc4x.java.eip.readwrite.MultipleServiceRequest;
import org.apache.plc4x.java.eip.readwrite.Services;
import org.apache.plc4x.java.spi.generation.MessageIO;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MultipleServiceRequestIO implements MessageIO<MultipleServiceRequest, MultipleServiceRequest> {

  private static final Logger LOGGER = LoggerFactory.getLogger(MultipleServiceRequestIO.class);

  @Override
  public MultipleServiceRequest parse(ReadBuffer io, Object... args) throws ParseException {
    // Throws ClassCastException if CipServiceIO parses a different service type.
    return (MultipleServiceRequest) new CipServiceIO().parse(io, args);
  }

  @Override
  public void serialize(WriteBuffer io, MultipleServiceRequest value, Object... args)
      throws ParseException {
    new CipServiceIO().serialize(io, value, args);
  }

  /**
   * serviceLen must be set, because it is unboxed for the subtraction below; a null value throws
   * NullPointerException.
   */
  public static MultipleServiceRequestBuilder staticParse(ReadBuffer io, Integer serviceLen)
      throws ParseException {
    // Const Field (request path size)
    {
      byte requestPathSize = io.readByte(8);

      // The byte is read as signed, but 0x02 is positive, so the comparison is unaffected.
      if (requestPathSize != 0x02) {
        throw new ParseException(
            "Expected constant value " + 0x02 + " but got " + requestPathSize);
      }
    }

    // Const Field (request path)
    {
      long requestPath = io.readUnsignedLong(32);

      // A mismatch throws, so only this one request path is accepted.
      if (requestPath != 0x01240220L) {
        throw new ParseException(
            "Expected constant value "
                + 0x01240220L
                + " but got "
                + requestPath);
      }
    }

    // Payload (The sequence containing multiple services)
    Services data = ServicesIO.staticParse(io, serviceLen - 6);

    return new MultipleServiceRequestBuilder(data);
  }

  /**
   * The two constants are written unconditionally; only the services payload comes from the value.
   */
  public static void staticSerialize(WriteBuffer io, MultipleServiceRequest _value)
      throws ParseException {
    // Const Field (request path size)
    io.writeByte(8, (byte) 0x02);

    // Const Field (request path)
    io.writeUnsignedLong(32, 0x01240220L);

    // Payload (The sequence containing multiple services)
    Services data = _value.getData();
    ServicesIO.staticSerialize(io, data);
  }

  /**
   * Keeps the services parsed in staticParse until CipServiceIO calls build, which takes no
   * arguments.
   */
  public static class MultipleServiceRequestBuilder implements CipServiceIO.CipServiceBuilder {

    private final Services data;

    public MultipleServiceRequestBuilder(Services data) {
      this.data = data;
    }

    @Override
    public MultipleServiceRequest build() {
      return new MultipleServiceRequest(data);
    }
  }
}
