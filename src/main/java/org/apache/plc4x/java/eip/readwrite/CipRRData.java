package org.apache.plc4x.java.eip.readwrite;

/**
 * SendRRData: interface handle, timeout, a null address item and an unconnected data item
 * carrying one CIP service.
 */
public class CipRRData extends EipPacket {

  private final int timeout;
  private final CipService service;

  public CipRRData(
      long sessionHandle,
      long status,
      short[] senderContext,
      long options,
      int timeout,
      CipService service) {
    super(sessionHandle, status, senderContext, options);
    this.timeout = timeout;
    this.service = service;
  }

  @Override
  public int getCommand() {
    return 0x006F;
  }

  /** Header, handle 4, timeout 2, item count 2, two item headers of 4, then the service. */
  @Override
  public int getLengthInBytes() {
    return 24 + 16 + service.getLengthInBytes();
  }

  public int getTimeout() {
    return timeout;
  }

  public CipService getService() {
    return service;
  }
}
