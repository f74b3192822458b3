/*
 * The exception raised by the VDDK disk helpers, with or without a cause, built on
 * VMHostException.
 */
package com.ixdaria.cbs;

public class VddkException extends com.ixdaria.afc.vmware.VMHostException {
  public VddkException(String msg) {
    super(msg);
  }

  public VddkException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
