/*
 * Declares no members of its own, so everything it has is inherited.
 */
package org.apache.plc4x.java.ads.protocol.generated;

public class ADSProtocolBenchmark_MyState_jmhType extends ADSProtocolBenchmark_MyState_jmhType_B3 {}
