/*
 * Exercises SerialTransport against a pair of pseudo-terminals joined by socat: each test starts
 * socat, connects transport instances to end A, and plays the device by opening end B as a plain
 * file. One test checks that two instances sharing a port both see every incoming byte while a
 * write goes out once, and that the audit log keeps sent and received data apart. The other checks
 * that an exclusive port cannot be opened twice, that a missing path fails, and that a foreign
 * configuration type is rejected.
 */
package org.apache.plc4x.java.transport.serial;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.apache.plc4x.java.spi.transports.api.TransportInstance;
import org.apache.plc4x.java.spi.transports.api.config.TransportConfiguration;
import org.apache.plc4x.java.spi.transports.api.exceptions.TransportException;
import org.apache.plc4x.java.transport.serial.config.SerialTransportConfiguration;
import org.apache.plc4x.java.utils.auditlog.api.AuditLog;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** socat links two pseudo-terminals: the transport opens A, the test plays the device on B. */
@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SerialTransportTest {

  /**
   * A fresh directory per test, holding the socat links A and B.
   */
  @TempDir Path dir;
  Process socat;
  String portA;
  /**
   * Gets the data the audit log marks as outgoing, decoded with the default charset; receivedLog
   * gets the rest.
   */
  final StringBuffer sentLog = new StringBuffer();
  final StringBuffer receivedLog = new StringBuffer();
  final AuditLog auditLog =
      (url, outgoing, data) -> (outgoing ? sentLog : receivedLog).append(new String(data));

  @BeforeEach
  void startSocat() throws Exception {
    portA = dir.resolve("A").toString();
    socat =
        new ProcessBuilder(
                "socat", "pty,raw,echo=0,link=" + portA, "pty,raw,echo=0,link=" + dir.resolve("B"))
            .start();
    // socat creates the links asynchronously, so connect must wait until both exist; the class
    // timeout bounds this loop.
    while (!Files.exists(dir.resolve("A")) || !Files.exists(dir.resolve("B"))) {
      Thread.sleep(20);
    }
  }

  @AfterEach
  void stopSocat() {
    // Killing socat removes both links before the next test's directory is set up.
    socat.destroy();
  }

  TransportInstance<SerialTransportConfiguration> connect(SerialTransport transport, boolean reuse)
      throws TransportException {
    SerialTransportConfiguration configuration = new SerialTransportConfiguration();
    // True lets several instances share the port; false asks for exclusive use.
    configuration.reusePort = reuse;
    TransportInstance<SerialTransportConfiguration> instance =
        transport.createTransportInstance(portA, configuration, auditLog);
    instance.connect();
    return instance;
  }

  /**
   * A single read may return fewer bytes than asked for, so reads are gathered until at least n
   * arrive; any surplus stays in the result.
   */
  static byte[] readAtLeast(TransportInstance<?> instance, int n) throws TransportException {
    ByteArrayOutputStream in = new ByteArrayOutputStream();
    while (in.size() < n) {
      in.writeBytes(instance.read(5000));
    }
    return in.toByteArray();
  }

  @Test
  void sharedPortSendsAndReceives() throws Exception {
    SerialTransport transport = new SerialTransport();
    TransportInstance<SerialTransportConfiguration> first = connect(transport, true);
    TransportInstance<SerialTransportConfiguration> second = connect(transport, true);

    first.write("ping".getBytes());
    byte[] sent = new byte[4];
    // readFully blocks until all four bytes written on A have come through to B.
    try (DataInputStream device = new DataInputStream(new FileInputStream(dir.resolve("B").toFile()))) {
      device.readFully(sent);
    }
    assertArrayEquals("ping".getBytes(), sent);
    try (FileOutputStream device = new FileOutputStream(dir.resolve("B").toFile())) {
      device.write("pong".getBytes());
    }
    // Both sharing instances must each get the full reply.
    assertArrayEquals("pong".getBytes(), readAtLeast(first, 4));
    assertArrayEquals("pong".getBytes(), readAtLeast(second, 4));
    // The write is logged once, but each instance logs its own copy of the reply, giving
    // "pongpong".
    assertEquals("ping", sentLog.toString());
    assertEquals("pongpong", receivedLog.toString());
    first.close();
    second.close();
  }

  @Test
  void portsAreRefusedWhenTheyCannotBeHad() throws Exception {
    SerialTransport transport = new SerialTransport();
    TransportInstance<SerialTransportConfiguration> first = connect(transport, false);
    // The first exclusive holder blocks a second open.
    assertThrows(TransportException.class, () -> connect(transport, false));
    first.close();

    portA = dir.resolve("missing").toString();
    // A path that does not exist fails even when sharing is allowed.
    assertThrows(TransportException.class, () -> connect(transport, true));
    // Any configuration that is not a SerialTransportConfiguration is refused at creation, before
    // connect.
    assertThrows(
        IllegalArgumentException.class,
        () -> transport.createTransportInstance(portA, new TransportConfiguration() {}, auditLog));
  }
}
