/*
 * Maps seven response codes to the fixed integers 1 through 7 that Thrift uses on the wire,
 * converting to an integer with getValue and back with findByValue.
 */
package org.apache.plc4x.interop;

import org.apache.thrift.TEnum;
import org.apache.thrift.annotation.Nullable;

public enum RESPONSE_CODE implements TEnum {
  OK(1),
  NOT_FOUND(2),
  ACCESS_DENIED(3),
  INVALID_ADDRESS(4),
  INVALID_DATATYPE(5),
  INTERNAL_ERROR(6),
  RESPONSE_PENDING(7);

  private final int value;

  private RESPONSE_CODE(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  @Nullable
  public static RESPONSE_CODE findByValue(int value) {
    switch (value) {
      case 1:
        return OK;
      case 2:
        return NOT_FOUND;
      case 3:
        return ACCESS_DENIED;
      case 4:
        return INVALID_ADDRESS;
      case 5:
        return INVALID_DATATYPE;
      case 6:
        return INTERNAL_ERROR;
      case 7:
        return RESPONSE_PENDING;
      // Any value outside 1 to 7, such as 0 or 8, yields null instead of throwing, so callers must
      // check the result.
      default:
        return null;
    }
  }
}
