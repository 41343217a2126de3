package org.apache.plc4x.java.spi.generation;

import java.util.Objects;

public class EvaluationHelper {

  private EvaluationHelper() {}

  /** Whether two values are equal; boxed numbers are compared by value. */
  public static boolean equals(Object a, Object b) {
    return Objects.equals(a, b);
  }
}
