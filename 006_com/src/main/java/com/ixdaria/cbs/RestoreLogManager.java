/*
 * Writes and reads per-job restore logs stored as homeDir/db/RestoreLog/<job>.log through the
 * server file cache. writeStartLog, writeEndLog and writeLog build RestoreLogEntry records of type
 * start, end or restore and pass them to the inherited write. openLogIterator flushes pending
 * writes and hands out a RestoreLogIterator for streaming, whereas loadReport reads the whole file
 * into a given report. The static addLogEntry counts entries, sums their sizes and caps the list
 * for both readers.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

public class RestoreLogManager extends AbstractLogFile
{
    private FileCache logStore = null;

    public RestoreLogManager()
    {
        super(30000L, 1024, "UTF8", ServerContext.getFileCache());
        // The same file cache given to the superclass is kept here for listing and reading logs.
        logStore = ServerContext.getFileCache();
    }

    public String getLogFilePath(String homeDir, String logName)
    {
        // For example, homeDir /h and job J give /h/db/RestoreLog/J.log with Unix separators.
        return homeDir + File.separator + "db" + File.separator + "RestoreLog"
                + File.separator + logName + ".log";
    }

    public String[] getJobNames(String homeDir)
    {
        String logDir = homeDir + File.separator + "db" + File.separator + "RestoreLog";

        Collection files = logStore.listFiles2(logDir);

        // An empty log directory yields an empty array rather than null.
        if (files.isEmpty())
        {
            return new String[0];
        }

        String[] ret = new String[files.size()];
        int count = 0;

        for (Iterator iterator = files.iterator(); iterator.hasNext(); count++)
        {
            NamedRange range = (NamedRange) iterator.next();

            ret[count] = range.getName();

            // Strip the ".log" suffix
            if (ret[count].length() > ".log".length())
            {
                ret[count] = ret[count].substring(0, ret[count].length() - ".log".length());
            }
        }

        return ret;
    }

    public void writeStartLog(User vd, String jobName, String message, String toName)
    {
        // restoreTime is a fixed string, not derived from the clock.
        String restoreTime = "20031231010101000";

        File file = new File(getLogFilePath(vd.getHomeDir(), jobName));
        long currentTime = System.currentTimeMillis();

        // A start record uses the current time for both start and end, leaves fromName empty, puts
        // toName in the slot that writeLog fills with fromPath, and records zero size and zero
        // files.
        write(new RestoreLogEntry(file, currentTime, currentTime, "start", "",
                toName, restoreTime, message, 0, 0));
    }

    public void writeEndLog(User vd, String jobName, String message)
    {
        String restoreTime = "20031231010101000";

        File file = new File(getLogFilePath(vd.getHomeDir(), jobName));
        long currentTime = System.currentTimeMillis();

        write(new RestoreLogEntry(file, currentTime, currentTime, "end", "", "",
                restoreTime, message, 0, 0));
    }

    public void writeLog(User vd, long startTime, long endTime, String fromName, String fromPath, String jobName,
                         String toPath, String message, long hugeSize, long totalFiles)
    {
        File file = new File(getLogFilePath(vd.getHomeDir(), jobName));

        write(new RestoreLogEntry(file, startTime, endTime, "restore", fromName,
                fromPath, toPath, message, hugeSize, totalFiles));
    }

    public RestoreLogIterator openLogIterator(User user, String jobName)
    {
        // Flushing first makes records still held by the superclass reach the file before the
        // iterator opens it.
        flushLogs();
        String path = getLogFilePath(user.getHomeDir(), jobName);
        return new RestoreLogIterator(path, logStore, user, jobName);
    }

    public synchronized RestoreReport2 loadReport(User vd, String jobName, RestoreReport2 report) throws IOException
    {
        return loadReport(vd, jobName, report, false);
    }
    
    /**
     * When addStartEndTimeEntry is false, the returned list keeps only start and end entries; when
     * true, it keeps every entry up to the configured maximum. synchronized serializes loads on
     * this manager.
     */
    public synchronized RestoreReport2 loadReport(User vd, String jobName, RestoreReport2 report, boolean addStartEndTimeEntry)
            throws IOException
    {
        // Load the server configuration
        long maxEntriesToReturn = Long.parseLong(ServerContext.getServerConfiguration().getErrorReportJob()
                .getLineDisplay());

        String path = getLogFilePath(vd.getHomeDir(), jobName);
        InputStream in = logStore.openInput(path);
        Reader reader = null;
        LogLineReader entryReader = null;
        try
        {
            reader = new InputStreamReader(in, "UTF8");
            entryReader = new LogLineReader(reader);

            entryReader.setCommentChars("#;!");
            entryReader.setEscapeMapping("nrtf", "\n\r\t\f");
            String[] values = null;
            File file = new File(path);
            while ((values = entryReader.readValues()) != null)
            {
                try
                {
                    RestoreLogEntry entry = new RestoreLogEntry(file, values);
                    if (entry != null)
                    {
                        // count and totalSize are updated for every record, including those the
                        // next step takes out of the list.
                        addLogEntry(entry, report, maxEntriesToReturn);
                        
                        // addLogEntry may have just appended the entry, so removing the last element
                        // takes out ordinary restore entries unless start and end entries were
                        // requested. If the list was already full, the entry was not added and
                        // nothing is removed.
                        if(!addStartEndTimeEntry && !"start".equals(entry.getType()) && !"end".equals(entry.getType())
                                && !report.entries.isEmpty() && report.entries.get(report.entries.size()-1) == entry)
                        {
                            report.entries.remove(report.entries.size()-1);
                        }
                        
                        // Taking start and end records out of count leaves count equal to the
                        // number of other records. For example, start, three restores and end give
                        // 5 - 2 = 3. A later start or end record overwrites the time set by an
                        // earlier one.
                        if ("start".equals(entry.getType()))
                        {
                            report.startTime = entry.getStartTime();
                            report.count -= 1;
                        }

                        if ("end".equals(entry.getType()))
                        {
                            report.endTime = entry.getEndTime();
                            report.count -= 1;
                        }
                    }
                }
                catch (Exception e)
                {
                    // Only failures while building or adding one entry are caught here; an
                    // exception from readValues itself leaves the loop and goes through the
                    // finally block.
                    String expMsg = MessageFormat
                            .format("''{0}'' One entry on Restore log of User=''{1}'' Job=''{2}'' is corrupted, it will not be appended to the report. Detail Message=''{3}''",
                                    new Object[]
                                    { Thread.currentThread().getName(), vd.getName(), jobName,
                                            e.getMessage() });

                    ServerContext.getSystemLog().log(expMsg, vd.getLongLoginName(), "",
                            Type.SystemInfo);
                }
            } // while to parse entry one by one
        }
        finally
        {
            // Both readers are closed even when reading throws, entryReader first and then reader.
            if (entryReader != null)
            {
                entryReader.close();
            }
            if (reader != null)
            {
                reader.close();
            }
        }

        return report;
    }

    /**
     * Up to max entries are kept. With max 1, one entry is stored before truncation starts.
     */
    static synchronized void addLogEntry(RestoreLogEntry entry, RestoreReport2 report, long maxEntriesToReturn)
    {
        // Only the list is capped, not the totals. For example, a maximum of 2 and three entries
        // give count 3, two listed entries and truncated set to true.
        report.count++;
        long size = entry.getSize();
        report.totalSize += size;
        if (report.entries.size() < maxEntriesToReturn)
        {
            report.entries.add(entry);
        }
        else
        {
            // Over the limit: only mark the report as truncated
            report.truncated = true;
        }
    }

    @Override
    protected LogEntry parseEntry(File file, String values[])
    {
        return new RestoreLogEntry(file, values);
    }
}
