/*
 * Runs queued tasks one at a time on a single worker thread. Callers hand a task to doAction,
 * which queues it, wakes run, and polls every 100 ms until the task is marked completed or the
 * worker stops. run executes the queued tasks in order and ends after a TerminateLibAction or any
 * thrown error.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vmware.UnsupportedConfigException;

import java.util.LinkedList;
import java.util.List;

class OperationThread implements Runnable {
  private final Object lock = new Object();
  /**
   * This is volatile because doAction reads it from caller threads. Only run sets it true, so
   * doAction throws until run has started.
   */
  volatile boolean running = false;
  private final List<VddkTask> actions = new LinkedList<VddkTask>();

  @Override
  public void run() {
    if (LibHandleManager.debug) {
      System.out.println("VddkLibHandleManager operation thread start...");
    }

    running = true;
    try {
      while (running) {
        synchronized (lock) {
          // Waits only while the queue is empty, so a notify sent before the wait is not lost. The
          // whole queue is then drained in order.
          while (actions.isEmpty()) {
            lock.wait();
          }
        }

        synchronized (actions) {
          while (actions.size() > 0) {
            VddkTask action = actions.remove(0);
            try {
              action.printLine("Start running action '" + action.getTaskName() + "'", LibHandleManager.debug);
              action.execute();

              if (action instanceof TerminateLibAction) {
                running = false;
              }
            } finally {
              // The task is marked even when execute throws, which releases the waiting caller;
              // the exception then ends the loop through the outer catch.
              action.completed = true;
            }
          }
        }
      }
    } catch (Throwable e) {
      running = false;
      e.printStackTrace();
    }

    if (LibHandleManager.debug) {
      System.out.println("VddkLibHandleManager operation thread stop");
    }
  }

  protected synchronized void doAction(VddkTask action) {
    action.printLine("[VddkLibHandleManager.Operation.doAction] " + action.getTaskName(), LibHandleManager.debug);

    if (!running) {
      throw new UnsupportedConfigException("[VddkLibHandleManager.Operation.doAction] Operation thread is not running. ");
    }

    synchronized (lock) {
      synchronized (actions) {
        actions.add(action);
      }

      lock.notify();
    }

    // If the worker stops before this task completes, the caller throws instead of polling
    // forever.
    while (!action.completed) {
      if (!running) {
        throw new UnsupportedConfigException("Fail to run action '" + action.getTaskName() + "'. Operation thread is not running.");
      }

      try {
        Thread.sleep(100l);
      }
      catch(Throwable t) {
        throw new UnsupportedConfigException("Fail to run action '" + action.getTaskName() + "'.", t);
      }
    }
  }
}
