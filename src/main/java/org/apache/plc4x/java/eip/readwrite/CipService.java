package org.apache.plc4x.java.eip.readwrite;

public abstract class CipService {

  /** The service code, the first byte of the service. */
  public abstract short getService();

  /** The whole service, its code included. */
  public abstract int getLengthInBytes();
}
