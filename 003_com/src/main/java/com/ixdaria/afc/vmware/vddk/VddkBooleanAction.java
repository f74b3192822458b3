/*
 * Runs execute with a fixed long argument on the worker thread and keeps either the boolean result
 * or the failure, which getResult rethrows on the caller's thread.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.VmException;
import lombok.SneakyThrows;

abstract class VddkBooleanAction extends VddkOperation {
  private boolean result = false;
  private Exception error = null;
  private long argument;

  protected VddkBooleanAction(long argument) {
    this.argument = argument;
  }

  @SneakyThrows
  protected boolean getResult() {
    if (error != null) {
      throw error;
    }
    return result;
  }

  @Override
  protected void perform() {
    // using debug flag
    if (VddkLibHandleManager.debug) {
      System.out.println("VddkLibHandleManager action: " + toString() + " (" + argument + ")");
    }

    try {
      result = execute(argument);
    } catch (Throwable ex) {
      // Throwables that are not Exceptions are wrapped in VmException so they fit the error field.
      if (ex instanceof Exception) {
        error = (Exception)ex;
      } else {
        error = new VmException("Fail to run action '" + toString() + "'", ex);
      }
      // A failed action reports false, but getResult throws before returning it.
      result = false;
    }
  }

  protected abstract boolean execute(long argument);

}
