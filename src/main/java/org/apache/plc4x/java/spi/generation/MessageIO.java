package org.apache.plc4x.java.spi.generation;

/** Parses messages of type P from a ReadBuffer and serializes messages of type S to a WriteBuffer. */
public interface MessageIO<P, S> {

  P parse(ReadBuffer io, Object... args) throws ParseException;

  void serialize(WriteBuffer io, S value, Object... args) throws ParseException;
}
