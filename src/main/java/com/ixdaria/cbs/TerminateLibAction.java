/*
 * A task that ends the library connection by handle and always reports true; OperationThread stops
 * its loop after running it.
 */
package com.ixdaria.cbs;

public class TerminateLibAction extends BoolLibAction {

  protected TerminateLibAction(long handle) {
    super(handle);
  }

  @Override
  protected boolean run(long handle) {
    VddkLib.terminate(handle);
    return true;
  }

  @Override
  protected String getTaskName() {
    return "TerminateLib";
  }
}
