/*
 * Runs VddkOperation objects on one worker thread. submit adds an operation to the queue, wakes
 * the worker through lock, then polls every 100 ms until the worker marks it done. The worker
 * empties the queue while holding the queue monitor and runs the operations in order. It stops
 * after a VddkCloseAction or when any throwable escapes an operation.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.LocalizedRuntimeException;

import java.util.LinkedList;
import java.util.List;

class OperationThread implements Runnable {
  private final Object lock = new Object();
  /**
   * Volatile because the caller's thread reads it. It becomes true only when run starts, and
   * submit refuses work while it is false.
   */
  volatile boolean running = false;
  private final List queue = new LinkedList();

  public void run() {
    // using debug flag
    if (VddkLibHandleManager.debug) {
      System.out.println("VddkLibHandleManager operation thread start...");
    }
    running = true;
    try {
      while (running) {
        synchronized (lock) {
          // Looping rechecks the queue after each wake-up, and the worker skips waiting when work
          // was queued before it reached this point.
          while (queue.isEmpty()) {
            lock.wait();
          }
        }
        synchronized (queue) {
          while (queue.size() > 0) {
            VddkOperation op = (VddkOperation)queue.remove(0);
            try {
              op.log("Start running action '" + op.getDescription() + "'", VddkLibHandleManager.debug);
              op.perform();
              // This only ends the outer loop. Operations still left in the queue during this pass
              // run before the thread stops.
              if (op instanceof VddkCloseAction) {
                running = false;
              }
            } finally {
              // Set in finally so that submit stops polling even if perform throws. That throwable
              // then reaches the outer catch and stops the worker.
              op.done = true;
            }
          }
        }
      }
    } catch (Throwable ex) {
      running = false;
      ex.printStackTrace();
    }

    // using debug flag
    if (VddkLibHandleManager.debug) {
      System.out.println("VddkLibHandleManager operation thread stop");
    }
  }

  /**
   * Synchronized on this instance, so only one caller at a time submits and waits.
   */
  protected synchronized void submit(VddkOperation operation) {
    operation.log("[VddkLibHandleManager.Operation.doAction] " + operation.getDescription(), VddkLibHandleManager.debug);
    if (!running) {
      throw new LocalizedRuntimeException("[VddkLibHandleManager.Operation.doAction] Operation thread is not running. ");
    }

    synchronized (lock) {
      synchronized (queue) {
        queue.add(operation);
      }
      lock.notify();
    }

    // If the worker has stopped before marking the operation done, this fails instead of waiting
    // forever.
    while (!isDone(operation)) {
      if (!running) {
        throw new LocalizedRuntimeException("Fail to run action '" + operation.getDescription()
            + "'. Operation thread is not running.");
      }
      try {
        Thread.sleep(100 * 1);
      } catch (Throwable t) {
        throw new LocalizedRuntimeException("Fail to run action '" + operation.getDescription() + "'.", t);
      }
    }
  }

  private boolean isDone(VddkOperation op) {
    synchronized (queue) {
      // Read under the queue monitor, which the worker holds while it sets done, so the new value
      // is seen here.
      return op.done;
    }
  }
}
