/*
 * Checked transport-layer error; the two-argument form keeps the underlying failure as its cause.
 */
package org.apache.plc4x.java.spi.transports.api.exceptions;

public class TransportException extends Exception {

  public TransportException(String message) {
    super(message);
  }

  public TransportException(String message, Throwable cause) {
    super(message, cause);
  }
}
