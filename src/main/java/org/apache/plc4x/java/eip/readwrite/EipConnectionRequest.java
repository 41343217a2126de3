package org.apache.plc4x.java.eip.readwrite;

/** Register session: protocol version 1 and option flags 0 follow the header. */
public class EipConnectionRequest extends EipPacket {

  public EipConnectionRequest(long sessionHandle, long status, short[] senderContext, long options) {
    super(sessionHandle, status, senderContext, options);
  }

  @Override
  public int getCommand() {
    return 0x0065;
  }

  @Override
  public int getLengthInBytes() {
    return 24 + 4;
  }
}
