package com.ixdaria.gsuite;

import com.ixdaria.afc.util.Idle;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import com.ixdaria.obx.core.AbstractCommandInfo;

/**
 * Handles content writing to file and Windows Event Viewer.
 */
public class LogWriter implements Runnable {
    private final Object lock = new Object();
    private final Idle idle = new Idle();
    private volatile boolean stopped = false;
    private SystemLogWriter fileWriter;
    private File logDir;
    private ArrayList tasks;
    private ReportLogger reportLogger;

    /**
     * Set up the log writer with target log path and switches.
     *
     * @param context   Supplies the locale and the user name.
     * @param logDir    Directory that holds the logs.
     * @param switches  Limits the type of logs we want to send to Windows Event Viewer i.e. type of logs and severity levels.
     */
    public LogWriter(AbstractCommandInfo context, File logDir, LogSwitches switches) {
        // The log file writer is always created. The report logger exists only when
        // SystemConfig.eventLogEnabled is true.
        fileWriter = new SystemLogWriter(logDir, context.getLocale());
        this.logDir = logDir;
        String userName = context.getUser().getName();
        reportLogger = (!SystemConfig.eventLogEnabled ? null : new ReportLogger(userName, switches));
        tasks = new ArrayList();
    }

    public void run() {
        // Holding this lock for the whole loop means only one thread can run the scheduler at a
        // time.
        synchronized (lock) {
            reset();
            while (!stopped) {
                // wait until just after the next full minute
                long delay = 60000 - (System.currentTimeMillis() % 60000);
                // Rounds up to the next full second past the minute boundary. For example, at
                // 12,345 ms into a minute, delay is 47,655 and waitTime is 48,000.
                long waitTime = delay + (1000 - (delay % 1000));
                // at least wait 1.5 second
                if (waitTime < 1500) waitTime = 1500;
                idle.idle(waitTime);
                runAllTasks();
            }
        }
    }

    private void reset() {
        stopped = false;
        idle.reset();
    }

    public void addTask(ScheduledTask task) {
        synchronized (tasks) {
            boolean found = false;
            for (Iterator i = tasks.iterator(); i.hasNext(); ) {
                ScheduledTask t = (ScheduledTask) i.next();
                // At most one task of each concrete class is kept. A second task of the same class
                // is ignored.
                if (task.getClass().equals(t.getClass())) {
                    found = true;
                    break;
                }
            }
            if (!found) tasks.add(task);
        }
    }

    public void removeTask(ScheduledTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    public File getLogDir() {
        return logDir;
    }

    public void logInfo(String context, String path, String message) {
        log(context, message, "INFO", path);
        // After every INFO, WARN or ERROR line, the log files are checked and the tasks matching
        // the path are run.
        runTasks(path);
    }

    public void logWarn(String context, String path, String message) {
        log(context, message, "WARN", path);
        runTasks(path);
    }

    public void logError(String context, String path, String message) {
        log(context, message, "ERROR", path);
        runTasks(path);
    }

    /**
     * Writes the message to file logs and if level is not DEBUG, it is also passed to the report logger.
     *
     * @param context The context of the message.
     * @param message String to be logged.
     * @param level   Either INFO or WARN or ERROR or DEBUG.
     * @param path    Path-type segment (Backup Set or Replication Set path etc.)
     */
    public void log(String context, String message, String level, String path) {
        writeFile(message, level, path);

        // if LogLevel is DEBUG then do not report.
        if (!level.equals("DEBUG")) {
            // DEBUG messages are written only to the file, never to the report logger.
            routeToReport(context, message, level, path);
        }
    }

    /**
     * Writes the message to file logs.
     *
     * @param message String to be logged.
     * @param level   Either INFO or WARN or ERROR or DEBUG.
     * @param source  Path-type segment (Backup Set or Replication Set path etc.)
     */
    private void writeFile(String message, String level, String source) {
        if (fileWriter == null) return;
        fileWriter.writeEntry(message, level, source);
    }

    private void routeToReport(String context, String message, String level, String source) {
        if (reportLogger == null || !reportLogger.isEnabled()) return;

        // A failure in event reporting is printed and swallowed, so logging never throws from
        // here.
        try {
            if ("INFO".equals(level) || "DEBUG".equals(level)) {
                reportLogger.reportInfo(context, message, source);
            } else if ("WARN".equals(level)) {
                reportLogger.reportWarn(context, message, source);
            } else if ("ERROR".equals(level)) {
                reportLogger.reportError(context, message, source);
            }
        } catch (Exception e) {
            // IGNORABLE EXCEPTION
            e.printStackTrace();
        }
    }

    public void runAllTasks() {
        runTasks("ALL");
    }

    /**
     * "ALL" runs every task. A known path runs only the first task of the matching type. Any other
     * path runs no task but still checks the files.
     */
    public void runTasks(String path) {
        if (fileWriter != null) {
            fileWriter.checkFiles();
        }
        synchronized (tasks) {
            for (Iterator i = tasks.iterator(); i.hasNext(); ) {
                ScheduledTask t = (ScheduledTask) i.next();
                if ("ALL".equals(path)) {
                    t.execute();
                } else if ("Report".equals(path) && (t instanceof ReportTask)) {
                    t.execute();
                    break;
                } else if ("Reminder".equals(path) && (t instanceof ReminderTask)) {
                    t.execute();
                    break;
                } else if ("IntegrityCheck".equals(path) && (t instanceof IntegrityCheckTask)) {
                    t.execute();
                    break;
                } else if ("SpaceFreeUp".equals(path) && (t instanceof SpaceFreeUpTask)) {
                    t.execute();
                    break;
                } else if ("delete".equals(path) && (t instanceof DeleteTask)) {
                    t.execute();
                    break;
                } else if ("RestoreDrill".equals(path) && (t instanceof RestoreDrillTask)) {
                    t.execute();
                    break;
                }
            }
        }
    }

    public File getCurrentLogFile() {
        // Throws NullPointerException if fileWriter is null.
        return fileWriter.getLogFile();
    }

}
