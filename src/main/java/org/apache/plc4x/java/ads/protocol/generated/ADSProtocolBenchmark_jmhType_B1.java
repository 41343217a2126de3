package org.apache.plc4x.java.ads.protocol.generated;

/** Padding before the mutex fields of B2, against false sharing: 128 bytes, no methods. */
public class ADSProtocolBenchmark_jmhType_B1 {
  public long p000, p001, p002, p003, p004, p005, p006, p007;
  public long p008, p009, p010, p011, p012, p013, p014, p015;
}
