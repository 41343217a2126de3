/*
 * Keeps one jSerialComm port per name, opened for the first subscriber and closed when the last
 * leaves, with a SharedPort as its listener. This object's monitor guards the ports map; write
 * looks up under the lock but writes outside it. Events arrive on jSerialComm's thread and fan out
 * over a copy-on-write subscriber list, so joining or leaving mid-delivery does not disturb a loop
 * in progress.
 */
package org.apache.plc4x.java.transport.serial;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.plc4x.java.spi.transports.api.exceptions.TransportException;

/**
 * Opens each serial port once and shares it among its subscribers: every block that arrives goes
 * to all of them, and the port closes when the last one leaves.
 */
class SharedSerialPortManager {

  /**
   * The key is the name exactly as passed to subscribe; every entry holds at least one subscriber.
   */
  private final Map<String, SharedPort> ports = new HashMap<>();

  /**
   * Subscribes to the port, opening it if it is not open. An open port is shared only when both
   * its opener and this subscriber ask for reusePort.
   */
  synchronized void subscribe(String portName, boolean reusePort, SharedPortSubscriber subscriber)
      throws TransportException {
    SharedPort port = ports.get(portName);
    if (port == null) {
      SerialPort serialPort;
      try {
        // An unknown name surfaces as the unchecked SerialPortInvalidPortException, rethrown as
        // TransportException.
        serialPort = SerialPort.getCommPort(portName);
      } catch (SerialPortInvalidPortException e) {
        throw new TransportException("No serial port " + portName, e);
      }
      // A port that fails to open never enters the map, so a later subscribe tries again.
      if (!serialPort.openPort()) {
        throw new TransportException("Cannot open serial port " + portName);
      }
      port = new SharedPort(serialPort, reusePort);
      // Bytes arriving before the subscriber is added below reach no subscriber.
      serialPort.addDataListener(port);
      ports.put(portName, port);
    } else if (!(reusePort && port.reusePort)) {
      throw new TransportException("Serial port " + portName + " is already open");
    }
    // The list allows duplicates, so subscribing twice delivers each block twice.
    port.subscribers.add(subscriber);
  }

  synchronized void unsubscribe(String portName, SharedPortSubscriber subscriber) {
    SharedPort port = ports.get(portName);
    // remove drops one occurrence, and the port closes only if that empties the list. An unknown
    // name or subscriber changes nothing.
    if (port != null && port.subscribers.remove(subscriber) && port.subscribers.isEmpty()) {
      ports.remove(portName);
      port.serialPort.removeDataListener();
      port.serialPort.closePort();
    }
  }

  /**
   * Not synchronized around writeBytes, so a slow write does not block subscribe or unsubscribe.
   */
  void write(String portName, byte[] data) throws TransportException {
    SharedPort port;
    synchronized (this) {
      port = ports.get(portName);
    }
    if (port == null) {
      throw new TransportException("Serial port " + portName + " is not open");
    }
    // Anything other than the full length counts as failure.
    if (port.serialPort.writeBytes(data, data.length) != data.length) {
      throw new TransportException("Writing to serial port " + portName + " failed");
    }
  }

  private static class SharedPort implements SerialPortDataListener {

    private final SerialPort serialPort;
    private final boolean reusePort;
    private final List<SharedPortSubscriber> subscribers = new CopyOnWriteArrayList<>();

    SharedPort(SerialPort serialPort, boolean reusePort) {
      this.serialPort = serialPort;
      this.reusePort = reusePort;
    }

    @Override
    public int getListeningEvents() {
      // Only these two events are delivered, so the else branch below handles the disconnect.
      return SerialPort.LISTENING_EVENT_DATA_RECEIVED | SerialPort.LISTENING_EVENT_PORT_DISCONNECTED;
    }

    @Override
    public void serialEvent(SerialPortEvent event) {
      if (event.getEventType() == SerialPort.LISTENING_EVENT_DATA_RECEIVED) {
        byte[] data = event.getReceivedData();
        // Every subscriber gets the same array, not a copy.
        subscribers.forEach(subscriber -> subscriber.onData(data, 0, data.length));
      } else {
        TransportException failure =
            new TransportException("Serial port " + serialPort.getSystemPortPath() + " failed");
        // One exception is shared by all subscribers; the port stays in the map until they
        // unsubscribe.
        subscribers.forEach(subscriber -> subscriber.onFailure(failure));
      }
    }
  }
}
