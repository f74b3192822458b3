package com.ixdaria.cbs;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread Factory class to assign a custom thread name (InitFile-WriteConfigJson-N) to the threads of the
 * InitFile-WriteConfigJson thread execution pool
 */
class InitFileThreadFactory implements ThreadFactory {
  /**
   * Starts at 1, so threads are named InitFile-WriteConfigJson-1, -2 and so on in creation order.
   */
  private final AtomicInteger threadCount = new AtomicInteger(1);

  @Override
  public Thread newThread(Runnable r) {
    // A stack size of 0 lets the JVM choose its default.
    Thread thread = new Thread(IConstant.THREAD_GROUP, r, "InitFile-WriteConfigJson-" + threadCount.getAndIncrement(), 0);
    thread.setDaemon(false); // a running thread keeps the JVM from exiting
    return thread;
  }
}
