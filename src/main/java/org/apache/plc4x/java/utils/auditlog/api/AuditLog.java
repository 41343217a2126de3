package org.apache.plc4x.java.utils.auditlog.api;

/** Records the bytes a transport exchanges; handed in by the caller of the transport. */
public interface AuditLog {

  /** Called once for each block of bytes written (outgoing) or received on transportUrl. */
  void log(String transportUrl, boolean outgoing, byte[] data);
}
