package com.ixdaria.cbs;

import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.core.job.AbstractScheduledJob;

import java.util.ArrayList;

/**
 * Runs in the background and, every 15 seconds, flushes the registered
 * log files and executes the registered jobs until stopped.
 */
public class FlushScheduler implements Runnable
{
  /**
   * List of task to perform for logtracking
   */    
  private ArrayList<Runnable> tasks;

  /** If true, this object has been stopped */
  private boolean stopped;

  /** Used to sleep between rounds */
  private MessageQueue sleeper;

  /**
   * A new scheduler has no tasks and has not been stopped.
   */
  public FlushScheduler()
  {
    super();
    this.tasks = new ArrayList<Runnable>();
    this.stopped = false;
    this.sleeper = new MessageQueue();
  }

  /**
   * The main function for this Runnable object. This 
   * method runs when the object is started.
   */
  @Override
  public void run()
  {
    long expired;

    // A round starts every 15 s. For example, if a round takes 4 s, the sleep is 11 s. If a round
    // takes 15 s or more, there is no sleep.
    while (!stopped)
    {
      expired = System.currentTimeMillis();

      // The task list is iterated without synchronization, so calling addTask while a round is
      // running can make the iteration fail.
      for (Runnable task : this.tasks)
      {
        if (this.stopped)
        {
          break;
        }

        // Only log files, record files and Jobs do anything. Other Runnables are kept in the list
        // but never run.
        if (task instanceof AbstractLogFile)
        {
          ((AbstractLogFile)task).flushLogs();
        }
        else if (task instanceof AbstractRecordFile)
        {
          ((AbstractRecordFile)task).flushLog();
        }
        else if (task instanceof AbstractScheduledJob)
        {
          ((AbstractScheduledJob)task).execute();
        }

      }

      expired += 15000L - System.currentTimeMillis();

      if (expired > 0 && !this.stopped)
      {
        this.sleeper.sleep(expired);
      }
    }
  }
  
  /**
   * Adds a new object to the existing list tasks.
   * 
   * @param task Runnable
   */
  public void addTask(Runnable task)
  {
    this.tasks.add(task);
  }
}
