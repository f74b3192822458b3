/*
 * Routes alert messages and drives alert tasks. Each log call writes a row through AlertLogger,
 * sends non-DEBUG messages to AlertEventLogger when one exists (only on Windows), and then calls
 * runTasks with the object name, which disposes the matching registered task. The task list holds
 * at most one task per concrete class and is guarded by synchronizing on the list itself. run()
 * wakes roughly once a minute and calls runAll, which flushes the file logger and disposes every
 * task.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class AlertMonitor implements Runnable
{
    private AlertLogger logWriter;
    /**
     * Null when not running on Windows; writeToLogger then returns at once.
     */
    private AlertEventLogger eventLogger;
    private ArrayList tasks;

    /**
     * Held by run() for its whole loop, so a second thread calling run() blocks until the first
     * one leaves.
     */
    private final Object lock = new Object();

    private final Idle idle = new Idle();
    private volatile boolean running = false;
    private File logFolder;


    public AlertMonitor(AbstractCommandInfo cmdInfo, File logFolder, AlertSettings settings)
    {
        this.logWriter = new AlertLogger(logFolder, cmdInfo.getLocale());
        this.logFolder = logFolder;
        String appName = cmdInfo.getConfigManager().getAppName();

        // create an event logger
        this.eventLogger = SystemInfo.IS_WINDOWS ? new AlertEventLogger(appName, settings) : null;
        this.tasks = new ArrayList();
    }

    public void run()
    {
        synchronized (lock)
        {
            reset();

            // The loop repeats while running stays false, and reset() sets it to false just
            // before.
            while (!running)
            {
                // Example: 12345 ms into the minute gives 47655, rounded up to 48000; exactly on
                // the minute gives 60000 plus 1000; 59500 ms in gives 500, then 1000, then the
                // 1500 floor.
                long waitTime = 60000 - (System.currentTimeMillis() % 60000);
                waitTime += (1000 - (waitTime % 1000)); // wait to the next full second
                if (waitTime < 1500) waitTime = 1500;   // but also no less than 1.5 second

                idle.waitFor(waitTime);
                runAll();
            }
        }
    }

    private void reset()
    {
        running = false;
        idle.reset();
    }

    public void addTask(ReportNames task)
    {
        synchronized (tasks)
        {
            boolean found = false;
            for (Iterator its = tasks.iterator(); its.hasNext(); )
            {
                ReportNames t = (ReportNames) its.next();
                // Duplicates are judged by exact runtime class, so a second instance of an already
                // registered class is ignored and the first one stays.
                if (task.getClass().equals(t.getClass()))
                {
                    found = true;
                    break;
                }
            }

            if (!found)
                tasks.add(task);
        }
    }

    public void removeTask(ReportNames task)
    {
        synchronized (tasks)
        {
            // Removal goes through the list's equals lookup and removes the first element equal to
            // the given task.
            tasks.remove(task);
        }
    }

    public File getFile()
    {
        return logFolder;
    }


    //Public methods -----------------------------------------------------------------------------------------------
    
    public void logInfo(String taskName, String objectName, String detail)
    {
        log(taskName, detail, "INFO", objectName);
        // The object name doubles as the task selector: only names runTasks recognizes, such as
        // Report or Reminder, dispose a task; any other name only flushes the file logger.
        runTasks(objectName);
    }

    public void logWarn(String taskName, String objectName, String detail)
    {
        log(taskName, detail, "WARN", objectName);
        runTasks(objectName);
    }

    public void logError(String taskName, String objectName, String detail)
    {
        log(taskName, detail, "ERROR", objectName);
        runTasks(objectName);
    }

    public void log(String taskName, String detail, String code, String objectName)
    {
        // Every message, DEBUG included, goes to the file; DEBUG messages are kept out of the
        // event log.
        writeToFile(detail, code, objectName);
        if (!code.equals("DEBUG"))
        {
            writeToLogger(taskName, detail, code, objectName);
        }
    }


    // Private methods -----------------------------------------------------------------------------------------------

    private void writeToFile(String detail, String code, String objectName)
    {
        if (logWriter == null) return;

        logWriter.writeLog(detail, code, objectName);
    }

    private void writeToLogger(String taskName, String detail, String code, String objectName)
    {
        if (eventLogger == null || (!eventLogger.isEnabled())) return;

        // Failures from the event log are printed and swallowed, so the runTasks call that follows
        // in logInfo, logWarn or logError still takes place.
        try
        {
            if ("INFO".equals(code) || "DEBUG".equals(code))
                eventLogger.logInfo(taskName, detail, objectName);
            else
            if ("WARN".equals(code))
                eventLogger.logWarn(taskName, detail, objectName);
            else
            if ("ERROR".equals(code))
                eventLogger.logError(taskName, detail, objectName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This method run all tasks
     */
    public void runAll()
    {
        runTasks("ALL");
    }

    /**
     * This method triggers the tasks matching the given task name, or all tasks for "ALL".
     * @param taskName the task name.
     */
    public void runTasks(String taskName)
    {
        if (logWriter != null)
        {
            // The file logger is flushed before any task is disposed, even when no task matches
            // the name.
            logWriter.flush();
        }

        synchronized(tasks)
        {
            for (Iterator it = tasks.iterator(); it.hasNext(); )
            {
                ReportNames task = (ReportNames) it.next();

                // ALL disposes each task in the list; every other recognized name disposes only
                // the first task of its class and stops, and an unknown name disposes nothing.
                if ("ALL".equals(taskName))
                {
                    task.dispose();
                    continue;
                }

                if ("Report".equals(taskName))
                {
                    if(task instanceof ReportManager)
                    {
                        task.dispose();
                        break;
                    }
                }
                else
                if ("Reminder".equals(taskName))
                {
                    if(task instanceof ReminderAlertTask)
                    {
                        task.dispose();
                        break;
                    }
                }
                else
                if ("IntegrityCheck".equals(taskName))
                {
                    if(task instanceof IntegrityCheckManager)
                    {
                        task.dispose();
                        break;
                    }
                }
                else
                if ("SpaceFreeUp".equals(taskName))
                {
                    if(task instanceof SpaceFreeUpManager)
                    {
                        task.dispose();
                        break;
                    }
                }
                else
                if ("delete".equals(taskName))
                {
                    if(task instanceof DeleteTask)
                    {
                        task.dispose();
                        break;
                    }
                }
                else
                if ("RestoreDrill".equals(taskName))
                {
                    if(task instanceof RestoreDrillManager)
                    {
                        task.dispose();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns whatever the file logger reports as its log file, not the logFolder field that
     * getFile returns.
     */
    public File getLogDir()
    {
        return logWriter.getLogFile();
    }

}
