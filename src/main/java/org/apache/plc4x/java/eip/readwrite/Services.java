package org.apache.plc4x.java.eip.readwrite;

/** The body of a Multiple Service Packet: each service's bytes, not decoded. */
public class Services {

  private final byte[][] services;

  public Services(byte[][] services) {
    this.services = services;
  }

  public byte[][] getServices() {
    return services;
  }

  /** The count, one offset per service, then the services. */
  public int getLengthInBytes() {
    int len = 2 + 2 * services.length;
    for (byte[] service : services) {
      len += service.length;
    }
    return len;
  }
}
