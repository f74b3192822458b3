/*
 * A Thread whose body is a single OperationThread. open starts it, waits for it to run, submits a
 * VddkOpenAction and stores the long handle that action returns. runAction passes later operations
 * to the same worker, so every operation submitted here runs on that one thread.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.LocalizedRuntimeException;
import com.ixdaria.sharepoint.VmException;
import lombok.SneakyThrows;

public class VddkLibHandleManager extends Thread {
  /**
   * Enabled when the system property VddkLibHandleManager.debug equals "true" in any letter case.
   */
  final static boolean debug = "true".equalsIgnoreCase(System.getProperty("VddkLibHandleManager.debug"));

  private OperationThread worker;
  private long handle = 0L; // handle returned by the open action

  private VddkLibHandleManager(OperationThread worker, String name) {
    super(worker, name);
    this.worker = worker;
  }

  protected boolean isOpen() {
    return handle != 0L;
  }

  @SneakyThrows
  protected static VddkLibHandleManager open(VddkLibNative vln, String libPath, String configPath) {
    VddkLibHandleManager handler = new VddkLibHandleManager(new OperationThread(), "[VddkLibHandleManager]");
    handler.start();

    // wait for operation threading start
    while (!handler.worker.running) {
      try {
        Thread.sleep(100 * 1);
      } catch (Throwable t) {
        throw new VmException("Fail to initial VDDK lib.", t);
      }
    }

    VddkOpenAction openAction = new VddkOpenAction(vln, libPath, configPath);
    handler.worker.submit(openAction);
    // getResult rethrows a failed open. A zero handle makes isOpen report false.
    handler.handle = openAction.getResult();

    return handler;
  }

  protected static void runAction(VddkLibHandleManager handler, VddkOperation operation) {
    if (handler == null) {
      throw new LocalizedRuntimeException("VddkLibHandleManager is NULL");
    }
    handler.worker.submit(operation);
  }
}
