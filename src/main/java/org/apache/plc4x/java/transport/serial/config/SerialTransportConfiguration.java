package org.apache.plc4x.java.transport.serial.config;

import org.apache.plc4x.java.spi.transports.api.config.TransportConfiguration;

public class SerialTransportConfiguration implements TransportConfiguration {

  /** Whether this connection may share a port that another one with reusePort has open. */
  public boolean reusePort;
}
