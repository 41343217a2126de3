/*
 * Checks that RESPONSE_CODE.findByValue inverts getValue for every constant. It also checks that 1
 * and 7 give OK and RESPONSE_PENDING, and that 0 and 8 give null.
 */
package org.apache.plc4x.interop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class RESPONSE_CODETest {

  @Test
  void mapsWireValuesBothWays() {
    for (RESPONSE_CODE code : RESPONSE_CODE.values()) {
      assertEquals(code, RESPONSE_CODE.findByValue(code.getValue()));
    }
    assertEquals(RESPONSE_CODE.OK, RESPONSE_CODE.findByValue(1));
    assertEquals(RESPONSE_CODE.RESPONSE_PENDING, RESPONSE_CODE.findByValue(7));
    assertNull(RESPONSE_CODE.findByValue(0));
    assertNull(RESPONSE_CODE.findByValue(8));
  }
}
