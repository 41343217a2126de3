/*
 * Callback pair that receives either a slice of a byte array or a failure as a Throwable.
 */
package org.apache.plc4x.java.transport.serial;

interface SharedPortSubscriber {

  void onData(byte[] src, int off, int len);

  void onFailure(Throwable t);
}
