/*
 * Converts a Dummy message to and from a single 16-bit unsigned field named dummy, and the
 * interface methods hand off to the static ones.
 */
package org.apache.plc4x.java.simulated.readwrite.io;

import org.apache.plc4x.java.simulated.readwrite.Dummy;
import org.apache.plc4x.java.spi.generation.MessageIO;
import org.apache.plc4x.java.spi.generation.ParseException;
import org.apache.plc4x.java.spi.generation.ReadBuffer;
import org.apache.plc4x.java.spi.generation.WriteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DummyIO implements MessageIO<Dummy, Dummy> {
    private static final Logger LOGGER = LoggerFactory.getLogger(DummyIO.class);

    public DummyIO() {
    }

    /**
     * Any extra args are ignored, so the result depends only on the buffer.
     */
    @Override
    public Dummy parse(ReadBuffer readBuffer, Object... args) throws ParseException {
        return staticParse(readBuffer);
    }

    @Override
    public void serialize(WriteBuffer writeBuffer, Dummy value, Object... args) throws ParseException {
        staticSerialize(writeBuffer, value);
    }

    public static Dummy staticParse(ReadBuffer readBuffer) throws ParseException {
        // The context opened here is closed under the same name after the read, so the field is
        // read inside the Dummy context.
        readBuffer.pullContext("Dummy");
        // Sixteen unsigned bits span 0 to 65535, which fits in an int.
        int dummy = readBuffer.readUnsignedInt("dummy", 16);
        readBuffer.closeContext("Dummy");
        return new Dummy(dummy);
    }

    public static void staticSerialize(WriteBuffer writeBuffer, Dummy _value) throws ParseException {
        writeBuffer.pushContext("Dummy");
        int dummy = _value.getDummy();
        // The name and width match staticParse, so a value such as 513 read back by staticParse
        // gives 513 again.
        writeBuffer.writeUnsignedInt("dummy", 16, dummy);
        writeBuffer.popContext("Dummy");
    }
}
