package org.apache.plc4x.java.eip.readwrite;

/** CIP Multiple Service Packet to the message router: several services in one request. */
public class MultipleServiceRequest extends CipService {

  private final Services data;

  public MultipleServiceRequest(Services data) {
    this.data = data;
  }

  public Services getData() {
    return data;
  }

  @Override
  public short getService() {
    return 0x0A;
  }

  /** Service code, request path size, the 4-byte request path, then the services. */
  @Override
  public int getLengthInBytes() {
    return 1 + 1 + 4 + data.getLengthInBytes();
  }
}
