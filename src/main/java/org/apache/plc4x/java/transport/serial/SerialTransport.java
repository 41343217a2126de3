/*
 * Registers the serial transport: it reports its code, display name and configuration class, and
 * builds transport instances from a URL and a serial configuration. Every instance it creates gets
 * the same port manager held by this transport object, so those instances share that state. The
 * configuration's reusePort flag is logged along with the URL.
 */
package org.apache.plc4x.java.transport.serial;

import org.apache.plc4x.java.spi.transports.api.Transport;
import org.apache.plc4x.java.spi.transports.api.TransportInstance;
import org.apache.plc4x.java.spi.transports.api.config.TransportConfiguration;
import org.apache.plc4x.java.spi.transports.api.exceptions.TransportException;
import org.apache.plc4x.java.transport.serial.config.SerialTransportConfiguration;
import org.apache.plc4x.java.utils.auditlog.api.AuditLog;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements a Serial connection using a serial port.
 */
public class SerialTransport implements Transport<SerialTransportConfiguration> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SerialTransport.class);

    /**
     * Created once per transport object and passed to every instance that createTransportInstance
     * builds.
     */
    private final SharedSerialPortManager sharedSerialPortManager = new SharedSerialPortManager();

    @Override
    public String getTransportCode() {
        return "serial";
    }

    @Override
    public String getTransportName() {
        return "Serial";
    }

    @Override
    public Class<SerialTransportConfiguration> getTransportConfigType() {
        return SerialTransportConfiguration.class;
    }

    @Override
    public TransportInstance<SerialTransportConfiguration> createTransportInstance(
            String transportUrl, TransportConfiguration configuration,
            AuditLog auditLog) throws TransportException {

        // Any other configuration type is rejected with IllegalArgumentException. A null
        // configuration fails the instanceof check and then throws NullPointerException from
        // getClass() while the message is built.
        if(configuration instanceof SerialTransportConfiguration) {
            SerialTransportConfiguration serialTransportConfiguration = (SerialTransportConfiguration) configuration;
            LOGGER.debug("Creating serial transport instance for {} (reusePort={})",
                    transportUrl, serialTransportConfiguration.reusePort);
            return new SerialTransportInstance(sharedSerialPortManager, transportUrl, serialTransportConfiguration, auditLog);
        } else {
            throw new IllegalArgumentException(String.format("Expected configuration " +
                    "of type %s but got %s", SerialTransportConfiguration.class.getSimpleName(),
                    configuration.getClass().getSimpleName()));
        }
    }

}
