/*
 * Runs compute on the worker thread and keeps the long result, or the failure for getResult to
 * rethrow. Throwables that are not Exceptions are wrapped in VmException.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.VmException;
import lombok.SneakyThrows;

abstract class VddkLongAction extends VddkOperation {
  private long result;
  private Exception error = null;

  /**
   * When compute fails, getResult throws before any result is returned.
   */
  @SneakyThrows
  protected long getResult() {
    if (error != null) {
      throw error;
    }
    return result;
  }

  @Override
  protected void perform() {
    try {
      this.result = compute();
    } catch (Throwable ex) {
      if (ex instanceof Exception) {
        error = (Exception)ex;
      } else {
        error = new VmException("Fail to run action '" + toString() + "'", ex);
      }
    }
    
    // using debug flag
    if (VddkLibHandleManager.debug) {
      System.out.println("VddkLibHandleManager action: " + toString() + " (" + result + ")");
    }
  }

  protected abstract long compute();
}
