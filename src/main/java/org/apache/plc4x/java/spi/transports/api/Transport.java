/*
 * A kind of transport, named by code and display name, that creates connection instances to a URL.
 * Each instance gets a configuration and the audit log that records its traffic.
 */
package org.apache.plc4x.java.spi.transports.api;

import org.apache.plc4x.java.spi.transports.api.config.TransportConfiguration;
import org.apache.plc4x.java.spi.transports.api.exceptions.TransportException;
import org.apache.plc4x.java.utils.auditlog.api.AuditLog;

/** A kind of transport (serial, ...) that creates connections to a transport URL. */
public interface Transport<C extends TransportConfiguration> {

  String getTransportCode();

  String getTransportName();

  Class<C> getTransportConfigType();

  /**
   * The configuration parameter is typed TransportConfiguration, not C.
   */
  TransportInstance<C> createTransportInstance(
      String transportUrl, TransportConfiguration configuration, AuditLog auditLog)
      throws TransportException;
}
