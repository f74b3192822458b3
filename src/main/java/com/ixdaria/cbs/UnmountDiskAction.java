/*
 * A task that passes the disk handle to the library's native e call. It sends its log lines to
 * that library's log whatever isDebug says.
 */
package com.ixdaria.cbs;

public class UnmountDiskAction extends BoolLibAction {
  private VddkLib vddkLib = null;

  protected UnmountDiskAction(VddkLib vddkLib, long handle) {
    super(handle);
    this.vddkLib = vddkLib;
  }

  @Override
  protected boolean run(long handle) {
    return vddkLib.e(handle);
  }

  @Override
  protected void printLine(String msg, boolean isDebug) {
    vddkLib.log(msg);
  }

  @Override
  protected String getTaskName() {
    return "UnMountDisk";
  }
}
