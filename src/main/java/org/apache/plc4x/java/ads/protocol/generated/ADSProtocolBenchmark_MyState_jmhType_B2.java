/*
 * Gives each instance setup and teardown flags for trial, iteration and invocation as volatile
 * ints. Each flag has a static field updater so threads can change it atomically, and there are
 * three volatile readiness booleans.
 */
package org.apache.plc4x.java.ads.protocol.generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ADSProtocolBenchmark_MyState_jmhType_B2
    extends ADSProtocolBenchmark_MyState_jmhType_B1 {

  /**
   * These must stay volatile ints with exactly these names, because newUpdater finds them by the
   * strings below and throws during class initialization if a field is missing or not volatile.
   */
  public volatile int setupTrialMutex, tearTrialMutex;
  /**
   * One static updater serves every instance. For example, compareAndSet(state, 0, 1) acts only on
   * the object passed and succeeds for just one of several racing threads.
   */
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_MyState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_MyState_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_MyState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_MyState_jmhType_B2.class, "tearTrialMutex");

  /**
   * Same pairing for iteration, with the class literal and field string matching the declaration.
   */
  public volatile int setupIterationMutex, tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_MyState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_MyState_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_MyState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_MyState_jmhType_B2.class, "tearIterationMutex");

  public volatile int setupInvocationMutex, tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_MyState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_MyState_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<ADSProtocolBenchmark_MyState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(
          ADSProtocolBenchmark_MyState_jmhType_B2.class, "tearInvocationMutex");

  /**
   * These have no updaters, so they get only plain volatile reads and writes, which other threads
   * see without locking.
   */
  public volatile boolean readyTrial;
  public volatile boolean readyIteration;
  public volatile boolean readyInvocation;
}
