/*
 * Runs as a background loop that walks its task list once every 15 seconds. It flushes buffered
 * log writers and record files and executes scheduled jobs. addTask fills the list, and run
 * repeats until stop2 sets the stopped flag, after which stop2 calls stop on each task. A Runnable
 * of any other type is kept but never run or stopped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.core.job.AbstractScheduledJob;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Periodically flushes registered logs and runs registered jobs.
 */
public class LogWriter
    implements Runnable
{
    private ArrayList<Runnable> tasks;

    /**
     * Volatile so the run thread sees the flag set by stop2 from another thread.
     */
    private volatile boolean stopped = false;
    private IdleTask sleeper;

    public LogWriter()
    {
        this.tasks = new ArrayList<Runnable>();

        sleeper = new IdleTask();
    }

    @Override
    public void run()
    {
        while (!stopped)
        {
            final long start = System.currentTimeMillis();
            // Passes start 15 seconds apart, rather than pausing 15 seconds after each pass.
            final long flushGap = 15 * 1000;

            Iterator iter = tasks.iterator();

            while (iter.hasNext())
            {
                Runnable task = (Runnable) iter.next();

                try
                {
                    logDebug("Start flushing file '" + task.getClass().getName());
                    // Checked before each task so a stop request ends the pass early. The
                    // remaining tasks are left unflushed until stop2 stops them.
                    if (stopped)
                    {
                        logDebug("Interrupted");
                        break;
                    }

                    // Flush flat file buffer
                    if (task instanceof BufferedLogWriter)
                    {
                        logDebug("Flush AbstractLogFile");
                        BufferedLogWriter logfile = (BufferedLogWriter) task;

                        logfile.flushLogs();

                        logDebug("Completed flushing AbstractLogFile");
                    }
                    else if (task instanceof AbstractRecordFile)
                    {
                        logDebug("Flush AbstractRecordFile");
                        AbstractRecordFile log = (AbstractRecordFile) task;

                        log.flushLog();

                        logDebug("Completed flushing AbstractRecordFile");
                    }
                    else if (task instanceof AbstractScheduledJob)
                    {
                        logDebug("Execute Job");
                        AbstractScheduledJob job = (AbstractScheduledJob) task;

                        job.execute();
                    }
                }
                catch (Throwable t)
                {
                    // Any failure is printed and the loop goes on, so one bad task neither skips
                    // the others nor ends the thread.
                    System.out.println(new Date().toString() + " [LogWriter] Failed to flush '" + task.getClass().getName() + "', error = " + ServerLogger.appendStackTrace("", t));
                }
            }

            // For example, a pass that takes 4000 ms sleeps 11000 ms. One that takes 20000 ms
            // gives a negative value, so the next pass starts at once.
            long sleepDuration = start + flushGap - System.currentTimeMillis();

            // Sleep to flush again later
            if (sleepDuration > 0 && !stopped)
            {
                sleeper.sleep(sleepDuration);
            }
        }
    }

    public void addTask(Runnable task)
    {
        tasks.add(task);
    }

    public void stop2()
    {
        stopped = true;
        // The sleeper is interrupted so run need not wait out the rest of the gap before seeing
        // the flag.
        sleeper.interrupt();

        if (tasks == null)
            return;

        for (Runnable task : tasks)
        {
            try
            {
                if (task instanceof BufferedLogWriter)
                {
                    BufferedLogWriter logfile = (BufferedLogWriter) task;

                    logfile.stop();
                }
                else if (task instanceof AbstractRecordFile)
                {
                    AbstractRecordFile log = (AbstractRecordFile) task;

                    log.stop();
                }
                else if (task instanceof AbstractScheduledJob)
                {
                    AbstractScheduledJob job = (AbstractScheduledJob) task;

                    job.stop();
                }
            }
            catch (Throwable t)
            {
                System.out.println(new Date().toString() + " [LogWriter] Failed to stop '" + task.getClass().getName() + "', error = " + ServerLogger.appendStackTrace("", t));
            }
        }
    }

    private void logDebug(String msg)
    {
        // Output appears only when DebugFlags.logWriterDebug is on.
        if (!DebugFlags.logWriterDebug)
            return;

        System.out.println(new Date().toString() + ": " + DebugFlags.logWriterLogTag + msg);
    }
}
