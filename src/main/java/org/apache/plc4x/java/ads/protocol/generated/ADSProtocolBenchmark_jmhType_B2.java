/*
 * Holds setup and teardown flags for trial, iteration and invocation as volatile int fields, each
 * changed atomically through a static updater. Unlike the state class above, it has no readiness
 * flags.
 */
package org.apache.plc4x.java.ads.protocol.generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ADSProtocolBenchmark_jmhType_B2 extends ADSProtocolBenchmark_jmhType_B1 {

  /**
   * The updaters below look up these names as strings, so renaming a field without changing its
   * string makes class initialization fail.
   */
  public volatile int setupTrialMutex, tearTrialMutex;
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_jmhType_B2.class, "setupTrialMutex");
  /**
   * The generic type ties this updater to this class, so passing an object of an unrelated type is
   * rejected at compile time.
   */
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(ADSProtocolBenchmark_jmhType_B2.class, "tearTrialMutex");

  public volatile int setupIterationMutex, tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_jmhType_B2.class, "tearIterationMutex");

  /**
   * Invocation flags follow the same pattern: one volatile int per step and one shared updater per
   * int.
   */
  public volatile int setupInvocationMutex, tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_jmhType_B2.class, "tearInvocationMutex");
}
