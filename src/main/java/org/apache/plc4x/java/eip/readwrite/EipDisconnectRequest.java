/*
 * Unregister-session packet with command 0x0066; its length is the 24-byte header alone, as it
 * carries no body.
 */
package org.apache.plc4x.java.eip.readwrite;

/** Unregister session: the header alone. */
public class EipDisconnectRequest extends EipPacket {

  public EipDisconnectRequest(long sessionHandle, long status, short[] senderContext, long options) {
    super(sessionHandle, status, senderContext, options);
  }

  @Override
  public int getCommand() {
    return 0x0066;
  }

  @Override
  public int getLengthInBytes() {
    return 24;
  }
}
