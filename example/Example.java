/*
 * Opens the serial port named by args[0] and sends one little-endian register-session packet with
 * session 0, status 0, a zeroed sender context and options 0. It then gathers the reply, closes
 * the port, and only then parses the reply and prints its class, command, session handle and
 * length.
 */
import java.io.ByteArrayOutputStream;
import org.apache.plc4x.java.eip.readwrite.EipConnectionRequest;
import org.apache.plc4x.java.eip.readwrite.EipPacket;
import org.apache.plc4x.java.eip.readwrite.io.EipPacketIO;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.apache.plc4x.java.spi.transports.api.TransportInstance;
import org.apache.plc4x.java.transport.serial.SerialTransport;
import org.apache.plc4x.java.transport.serial.config.SerialTransportConfiguration;

/** Sends a register-session packet on the serial port args[0] and prints what comes back. */
public class Example {

  public static void main(String[] args) throws Exception {
    // The audit-log lambda ignores every block, so no traffic is recorded.
    TransportInstance<SerialTransportConfiguration> port =
        new SerialTransport()
            .createTransportInstance(
                args[0], new SerialTransportConfiguration(), (url, outgoing, data) -> {});
    // A default configuration leaves reusePort false, so this fails if another connection already
    // holds the port.
    port.connect();
    WriteBuffer out = new WriteBuffer(true);
    // Per getLengthInBytes the packet is 24 + 4 = 28 bytes.
    new EipPacketIO().serialize(out, new EipConnectionRequest(0, 0, new short[8], 0));
    port.write(out.getData());

    ByteArrayOutputStream in = new ByteArrayOutputStream();
    // The first read waits up to 2000 ms for the reply to begin. Each later read waits 500 ms, so
    // the loop ends once 500 ms pass with no new bytes.
    for (byte[] block = port.read(2000); block.length > 0; block = port.read(500)) {
      in.writeBytes(block);
    }
    port.close();
    EipPacket reply = new EipPacketIO().parse(new ReadBuffer(in.toByteArray(), true));
    System.out.printf(
        "%s: command 0x%04X, session %d, %d bytes%n",
        reply.getClass().getSimpleName(),
        reply.getCommand(),
        reply.getSessionHandle(),
        reply.getLengthInBytes());
  }
}
