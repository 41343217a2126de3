/*
 * Reads and writes the body of a Multiple Service Packet: a 16-bit count, one 16-bit offset per
 * service, then the services' bytes back to back. The services are kept as raw arrays and are not
 * decoded.
 */
package org.apache.plc4x.java.eip.readwrite.io;

import org.apache.plc4x.java.eip.readwrite.Services;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServicesIO {

  private static final Logger LOGGER = LoggerFactory.getLogger(ServicesIO.class);

  /**
   * Reads the service count and one offset per service, counted from the start of the count; each
   * service ends at the next offset, the last at servicesLen.
   */
  public static Services staticParse(ReadBuffer io, int servicesLen) throws ParseException {
    int serviceNb = io.readUnsignedInt(16);
    int[] offsets = new int[serviceNb + 1];
    for (int curItem = 0; curItem < serviceNb; curItem++) {
      offsets[curItem] = io.readUnsignedInt(16);
    }
    // The sentinel lets the last length be computed like the others. With offsets 6 and 9 and
    // servicesLen 13, the services are 3 and 4 bytes.
    offsets[serviceNb] = servicesLen;

    byte[][] services = new byte[serviceNb][];
    for (int curItem = 0; curItem < serviceNb; curItem++) {
      // Lengths come only from offset differences, and no offset is checked against the bytes
      // already read. A descending pair gives a negative size and NegativeArraySizeException.
      services[curItem] = new byte[offsets[curItem + 1] - offsets[curItem]];
      for (int i = 0; i < services[curItem].length; i++) {
        services[curItem][i] = io.readByte(8);
      }
    }
    return new Services(services);
  }

  public static void staticSerialize(WriteBuffer io, Services _value) throws ParseException {
    byte[][] services = _value.getServices();
    io.writeUnsignedInt(16, services.length);
    // The first service starts after the count and the table. With two services that is 2 + 4 = 6,
    // then 9 after a 3-byte service.
    int offset = 2 + 2 * services.length;
    for (byte[] service : services) {
      io.writeUnsignedInt(16, offset);
      offset += service.length;
    }
    for (byte[] service : services) {
      for (byte b : service) {
        io.writeByte(8, b);
      }
    }
  }
}
