package org.apache.plc4x.java.eip.readwrite;

/** An EtherNet/IP encapsulation packet: the 24-byte header values and the command's body. */
public abstract class EipPacket {

  private final long sessionHandle;
  private final long status;
  private final short[] senderContext;
  private final long options;

  public EipPacket(long sessionHandle, long status, short[] senderContext, long options) {
    this.sessionHandle = sessionHandle;
    this.status = status;
    this.senderContext = senderContext;
    this.options = options;
  }

  public abstract int getCommand();

  /** The whole packet: the 24-byte header and the body. */
  public abstract int getLengthInBytes();

  public long getSessionHandle() {
    return sessionHandle;
  }

  public long getStatus() {
    return status;
  }

  public short[] getSenderContext() {
    return senderContext;
  }

  public long getOptions() {
    return options;
  }
}
