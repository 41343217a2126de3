/*
 * Checked error raised when bytes do not fit the expected message layout.
 */
package org.apache.plc4x.java.spi.generation;

public class ParseException extends Exception {

  public ParseException(String message) {
    super(message);
  }
}
