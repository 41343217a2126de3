/*
 * Checks that the benchmark holders' mutex updaters act as one-shot compare-and-set flags: on a
 * fresh object 0→1 succeeds once, then fails.
 */
package org.apache.plc4x.java.ads.protocol.generated;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JmhTypeTest {

  @Test
  void mutexesAreTakenOnceAndFlagsHold() {
    ADSProtocolBenchmark_jmhType bench = new ADSProtocolBenchmark_jmhType();
    assertTrue(ADSProtocolBenchmark_jmhType_B2.setupTrialMutexUpdater.compareAndSet(bench, 0, 1));
    assertFalse(ADSProtocolBenchmark_jmhType_B2.setupTrialMutexUpdater.compareAndSet(bench, 0, 1));
    // A different mutex, so it still starts at 0.
    assertTrue(ADSProtocolBenchmark_jmhType_B2.tearInvocationMutexUpdater.compareAndSet(bench, 0, 1));

    ADSProtocolBenchmark_MyState_jmhType state = new ADSProtocolBenchmark_MyState_jmhType();
    assertTrue(ADSProtocolBenchmark_MyState_jmhType_B2.setupIterationMutexUpdater.compareAndSet(state, 0, 1));
    assertFalse(ADSProtocolBenchmark_MyState_jmhType_B2.setupIterationMutexUpdater.compareAndSet(state, 0, 1));
    // The ready flags start false and keep an assigned value.
    state.readyIteration = true;
    assertTrue(state.readyIteration);
    assertFalse(state.readyTrial);
  }
}
