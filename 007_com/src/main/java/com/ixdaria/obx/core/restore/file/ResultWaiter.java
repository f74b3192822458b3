/*
 * Single-slot handoff in which one thread blocks in waitForResult until another thread offers the
 * download task's result or an error, polling every 5 seconds so a stopping session can interrupt
 * the wait.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ResultWaiter
{
  private FileRestoreOption session;
  private DownloadTask restorer;
  private Object result;
  private ArrayBlockingQueue<Object> resultQueue;

  public ResultWaiter(FileRestoreOption session, DownloadTask restorer)
  {
    resultQueue = new ArrayBlockingQueue<Object>(1);
    result = null;
    this.session = session;
    this.restorer = restorer;
  }

  public Object waitForResult() throws InterruptedException
  {
    while (result == null)
    {
      if (session.isStopping())
      {
        throw new InterruptedException();
      }

      // A null poll result means a timeout, so the loop rechecks the stop flag; an offered error
      // comes back as the result object.
      result = resultQueue.poll(5, TimeUnit.SECONDS);
    }

    return result;
  }

  public void offerResult()
  {
    resultQueue.offer(restorer.getResult());
  }

  public void offerError(Throwable e)
  {
    resultQueue.offer(e);
  }
}
