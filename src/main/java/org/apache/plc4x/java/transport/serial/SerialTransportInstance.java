/*
 * One subscriber on a shared serial port. connect and close subscribe and unsubscribe through the
 * manager, and write passes straight through it. The port's event thread pushes bytes and failures
 * in through onData and onFailure. Bytes accumulate until read takes them all; read blocks on this
 * object's monitor and the callbacks wake it with notifyAll.
 */
package org.apache.plc4x.java.transport.serial;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.apache.plc4x.java.spi.transports.api.TransportInstance;
import org.apache.plc4x.java.spi.transports.api.exceptions.TransportException;
import org.apache.plc4x.java.transport.serial.config.SerialTransportConfiguration;
import org.apache.plc4x.java.utils.auditlog.api.AuditLog;

/** One connection to a serial port, which it may share with others through the manager. */
class SerialTransportInstance
    implements TransportInstance<SerialTransportConfiguration>, SharedPortSubscriber {

  private final SharedSerialPortManager manager;
  private final String transportUrl;
  private final SerialTransportConfiguration configuration;
  private final AuditLog auditLog;
  private final ByteArrayOutputStream received = new ByteArrayOutputStream();
  /**
   * Set by onFailure and never cleared, so every later read throws.
   */
  private Throwable failure;

  SerialTransportInstance(
      SharedSerialPortManager manager,
      String transportUrl,
      SerialTransportConfiguration configuration,
      AuditLog auditLog) {
    this.manager = manager;
    this.transportUrl = transportUrl;
    this.configuration = configuration;
    this.auditLog = auditLog;
  }

  @Override
  public void connect() throws TransportException {
    // The configured reusePort decides whether an already-open port may be joined; otherwise the
    // manager throws.
    manager.subscribe(transportUrl, configuration.reusePort, this);
  }

  @Override
  public void write(byte[] data) throws TransportException {
    manager.write(transportUrl, data);
    // Logged only after the manager's write returns, so a failed write is not logged.
    auditLog.log(transportUrl, true, data);
  }

  @Override
  public synchronized byte[] read(long timeoutMillis) throws TransportException {
    // The absolute deadline keeps early wake-ups from restarting the full timeout.
    long deadline = System.currentTimeMillis() + timeoutMillis;
    long left = timeoutMillis;
    // Waits only while nothing is buffered. A timeout of zero or less returns at once with
    // whatever is there.
    while (received.size() == 0 && failure == null && left > 0) {
      try {
        wait(left);
      } catch (InterruptedException e) {
        // Restores the interrupt flag and returns what is buffered, possibly nothing.
        Thread.currentThread().interrupt();
        break;
      }
      left = deadline - System.currentTimeMillis();
    }
    // A failure takes precedence: bytes still buffered stay unreturned.
    if (failure != null) {
      throw new TransportException("Serial port " + transportUrl + " failed", failure);
    }
    byte[] data = received.toByteArray();
    // Reset so each byte is handed out by exactly one read.
    received.reset();
    return data;
  }

  @Override
  public void close() {
    manager.unsubscribe(transportUrl, this);
  }

  @Override
  public synchronized void onData(byte[] src, int off, int len) {
    received.write(src, off, len);
    // Only the block's own range is copied for the log.
    auditLog.log(transportUrl, false, Arrays.copyOfRange(src, off, off + len));
    notifyAll();
  }

  @Override
  public synchronized void onFailure(Throwable t) {
    failure = t;
    notifyAll();
  }
}
