package org.apache.plc4x.java.spi.transports.api.config;

/** Marks the configuration of a transport. */
public interface TransportConfiguration {}
