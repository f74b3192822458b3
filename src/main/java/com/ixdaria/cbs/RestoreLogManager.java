/*
 * Writes and reads per-user restore logs kept at <home>/db/RestoreLog/<job>.log in the server's
 * file storage. logRestoreStart, logRestore and logRestoreEnd pass start, restore and end rows to
 * the inherited write, newLogWriter hands out a separate writer after flushing, and
 * loadRestoreReport parses a log back into a RestoreReport, totalling bytes and counts and capping
 * the kept entries. Every path goes through getLogFilePath, which rejects job names that would
 * leave the log directory.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

/**
 * <b>RestoreLogManager</b> provide APIs for managing Restore Log.
 */
public class RestoreLogManager extends BufferedLogWriter
{
    private FileStorage logStore = null;

    public RestoreLogManager()
    {
        // Passes 30 * 1000L, 1024, UTF8 and the shared file storage to BufferedLogWriter; the same
        // storage is kept in logStore for listing and reading.
        super(30 * 1000L, 1024, "UTF8", ServerConfig.getFileStorage());
        logStore = ServerConfig.getFileStorage();
    }

    public String getLogFilePath(String userHome, String jobName)
    {
        String logDir = userHome + File.separator + "db" + File.separator + "RestoreLog";
        String logPath = logDir + File.separator + jobName + ".log";
        Path base = Paths.get(logDir).normalize();
        // Both paths are normalized before the prefix check, so a job name such as "../other"
        // resolves outside RestoreLog and throws IllegalArgumentException.
        if (!Paths.get(logPath).normalize().startsWith(base))
            throw new IllegalArgumentException("Invalid job name: " + jobName);
        return logPath;
    }

    public String[] listRestoreLogs(String userHome)
    {
        String logDir = userHome + File.separator + "db" + File.separator + "RestoreLog";
        Collection files = logStore.listFiles(logDir);
        if (files.isEmpty())
            return new String[0];
        String[] jobs = new String[files.size()];
        int i = 0;
        for (Iterator it = files.iterator(); it.hasNext();)
        {
            jobs[i] = ((FileInfo2)it.next()).getName();
            // Drops the last four characters (the ".log" length) from any name longer than four,
            // e.g. "daily.log" becomes "daily"; shorter names are kept whole.
            if (jobs[i].length() > ".log".length())
            {
                jobs[i] = jobs[i].substring(0, jobs[i].length() - ".log".length());
            }
            i++;
        }
        return jobs;
    }

        public void logRestoreStart(User user, String jobName, String server, String name)
    {
        String errCode = "20031231010101000";
        File f = new File(getLogFilePath(user.getHomeDir(), jobName));
        long now = System.currentTimeMillis();
        // Markers use the current time for both start and end, empty entry text and zero size and
        // offset; loadRestoreReport reads their times back into startTime and endTime.
        write(new RestoreLogEntry(f, now, now, "start", "", name, errCode, server, 0, 0));
    }

    public void logRestoreEnd(User user, String jobName, String server)
    {
        String errCode = "20031231010101000";
        File f = new File(getLogFilePath(user.getHomeDir(), jobName));
        long now = System.currentTimeMillis();
        write(new RestoreLogEntry(f, now, now, "end", "", "", errCode, server, 0, 0));
    }

        public void logRestore(User user, long start, long end, String entry, String message, String jobName, String errCode, String server, long size, long offset)
    {
        File f = new File(getLogFilePath(user.getHomeDir(), jobName));
        write(new RestoreLogEntry(f, start, end, "restore", entry, message, errCode, server, size, offset));
    }

        public RestoreLogWriter newLogWriter(User user, String jobName)
    {
        // Pending buffered entries are flushed before a writer for the same log path is handed
        // out.
        flushLogs();
        String logPath = getLogFilePath(user.getHomeDir(), jobName);
        return new RestoreLogWriter(logPath, logStore, user, jobName);
    }

        public synchronized RestoreReport loadRestoreReport(User user, String jobName, RestoreReport report) throws IOException
    {
        return loadRestoreReport(user, jobName, report, false);
    }

        public synchronized RestoreReport loadRestoreReport(User user, String jobName, RestoreReport report, boolean includeStartEnd) throws IOException
    {
        // The entry cap comes from the job form's line-display setting; a non-numeric value makes
        // Long.parseLong throw NumberFormatException before the file is opened.
        long lineLimit = Long.parseLong(InitFile2.getJobForm().getErrorReportJob().getLineDisplay());
        String logPath = getLogFilePath(user.getHomeDir(), jobName);
        InputStream in = logStore.openInput(logPath);
        Reader rdr = null;
        CsvReader csv = null;
        try
        {
            rdr = new InputStreamReader(in, "UTF8");
            csv = new CsvReader(rdr);
            csv.setQuote("#;!");
            csv.setSeparators("nrtf", "\n\r\t\f");

            File logFile = new File(logPath);
            String[] row = null;
            while ((row = csv.nextRecord()) != null)
            {
                try
                {
                    // A row that fails to parse or add is logged to the system log with the
                    // thread, user and job names and then skipped, so one corrupt line does not
                    // stop the report.
                    RestoreLogEntry entry = new RestoreLogEntry(logFile, row);
                    if (entry != null)
                    {
                        addReportEntry(entry, report, lineLimit);
                        if (!includeStartEnd && !"start".equals(entry.getAction()) && !"end".equals(entry.getAction()))
                        {
                            report.entries.remove(report.entries.size() - 1);
                        }
                        if ("start".equals(entry.getAction()))
                        {
                            report.startTime = entry.getStartTime();
                            // Markers were already counted by addReportEntry, so the decrement
                            // leaves count at restore rows only: a log with start, three restore
                            // rows and end ends with count 3.
                            report.count--;
                        }
                        if ("end".equals(entry.getAction()))
                        {
                            report.endTime = entry.getEndTime();
                            report.count--;
                        }
                    }
                }
                catch (Exception e)
                {
                    String err = MessageFormat.format("''{0}'' One entry on Restore log of User=''{1}'' Job=''{2}'' is corrupted, it will not be appended to the report. Detail Message=''{3}''", Thread.currentThread().getName(), user.getName(), jobName, e.getMessage());
                    ServerConfig.getSystemLog().addLog(err, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }
        }
        finally
        {
            if (csv != null)
                csv.close();
            if (rdr != null)
                rdr.close();
        }
        return report;
    }

    private synchronized static void addReportEntry(RestoreLogEntry entry, RestoreReport report, long lineLimit)
    {
        report.count++;
        long size = entry.getSize();
        report.bytes += size;
        // Entries are appended while the list holds at most lineLimit, so up to lineLimit + 1 are
        // kept; with lineLimit 100 the 102nd entry sets truncated instead, while count and bytes
        // still grow for every row.
        if (report.entries.size() <= lineLimit)
            report.entries.add(entry);
        else
            report.truncated = true;
    }

    protected RestoreLogEntry createRestoreLogEntry(File file, String[] row)
    {
        return new RestoreLogEntry(file, row);
    }

    /**
     * Routes the base class's row-to-entry factory through createRestoreLogEntry, which a subclass
     * can override.
     */
    @Override
    protected LogEntry2 createEntry(File file, String[] row)
    {
        return createRestoreLogEntry(file, row);
    }
}
