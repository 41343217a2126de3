package org.apache.plc4x.java.spi.transports.api;

import org.apache.plc4x.java.spi.transports.api.config.TransportConfiguration;
import org.apache.plc4x.java.spi.transports.api.exceptions.TransportException;

/** One connection of a transport. */
public interface TransportInstance<C extends TransportConfiguration> {

  void connect() throws TransportException;

  void write(byte[] data) throws TransportException;

  /**
   * Waits up to the timeout for bytes and returns all that have arrived, an empty array if none.
   * Once the connection has failed, throws TransportException with that failure as its cause.
   */
  byte[] read(long timeoutMillis) throws TransportException;

  void close();
}
