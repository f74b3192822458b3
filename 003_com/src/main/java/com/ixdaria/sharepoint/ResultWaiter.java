/*
 * One-slot handoff between a producer, which offers the manager's restore file or a Throwable, and
 * a thread waiting for it. An offer made while the slot is full is dropped.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ResultWaiter
{
  private ArrayBlockingQueue queue = new ArrayBlockingQueue(1);
  private RestoreTask context;
  private RestoreFileSet manager;
  private Object result = null;

  public ResultWaiter(RestoreTask context, RestoreFileSet manager) {
    this.context = context;
    this.manager = manager;
  }

  /**
   * Polls in 5-second rounds, checking isRestoreEnabled before each round, and keeps the first
   * non-null result. A Throwable is returned, not thrown, and later calls return the same object
   * at once.
   */
  public Object awaitResult() throws InterruptedException {
    while (this.result == null) {
      if (this.context.isRestoreEnabled()) throw new InterruptedException();

      this.result = this.queue.poll(5L, TimeUnit.SECONDS);
    }

    return this.result;
  }

  public void offerResult() {
    this.queue.offer(this.manager.getRestoreFile());
  }

  public void offerError(Throwable throwable) {
    this.queue.offer(throwable);
  }
}
