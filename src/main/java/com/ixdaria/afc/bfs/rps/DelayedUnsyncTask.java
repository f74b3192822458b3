package com.ixdaria.afc.bfs.rps;

/**
 * Waits for the given time during the unsync mode
 * and then interrupts the sender's current task.
 */
public class DelayedUnsyncTask implements Runnable
{

  volatile boolean stopRequested;

  volatile boolean finished;

  long delayMillis;

  long startTime;
  final ReplicationSender owner;

  /**
   * A delay of 0 or less leaves delayMillis at 0, so run() ends at once and interrupts a started
   * task.
   */
  public DelayedUnsyncTask(ReplicationSender owner, long delay)
  {
    this.owner = owner;
    this.stopRequested = false;
    this.finished = false;
    delayMillis = 0;
    startTime = 0;

    // only a positive delay is kept
    if (delay > 0)
    {
      delayMillis = delay;
    }
  }

  @Override
  public void run()
  {
    // The delay counts from when the thread starts, not from construction.
    startTime = System.currentTimeMillis();
    try
    {

      // sleeps for 1 second each round to check if stop is
      // requested
      do
      {
        // Sleeping in 1-second steps means a stop request is seen within about a second.
        if (System.currentTimeMillis() - startTime < delayMillis && !stopRequested)
        {
          // if not timeout
          // wait 1 second
          Thread.sleep(1000);
        }

        // loop until timeout or stop requested
      }
      while (System.currentTimeMillis() - startTime < delayMillis && !stopRequested);
      // set the timeout indicator
      finished = true;
      // interrupt the current task if it has started and no stop was requested
      if (owner.currentTask != null && owner.currentTask.started)
      {
        // finished is set even after a stop request; only the interrupt is skipped.
        if (!stopRequested)
        {
          owner.currentTask.interrupt();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void requestStop()
  {
    stopRequested = true;
  }

  public boolean isFinished()
  {
    return (finished);
  }
}
