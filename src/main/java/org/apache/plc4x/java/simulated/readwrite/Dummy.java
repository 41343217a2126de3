package org.apache.plc4x.java.simulated.readwrite;

/** The message of the simulated protocol: one 16-bit value. */
public class Dummy {

  private final int dummy;

  public Dummy(int dummy) {
    this.dummy = dummy;
  }

  public int getDummy() {
    return dummy;
  }
}
