package org.apache.plc4x.java.ads.protocol.generated;

/** Padding after the mutex fields of B2, against false sharing: 128 bytes, no methods. */
public class ADSProtocolBenchmark_jmhType_B3 extends ADSProtocolBenchmark_jmhType_B2 {
  public long q000, q001, q002, q003, q004, q005, q006, q007;
  public long q008, q009, q010, q011, q012, q013, q014, q015;
}
