package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <b>RestoreLogWriter</b> walks one Restore Log as RestoreLogManager.newLogWriter opens it: each
 * hasNext reads the next line into a new RestoreReport holding that one entry (count and bytes of
 * that line), next returns it (the 007 form of the v7 RestoreLogIterator). The file is opened on
 * the first hasNext and closed at its end or by close(). A line that does not parse is reported to
 * the system log as corrupted and skipped, as RestoreLogManager.loadRestoreReport does.
 */
public class RestoreLogWriter implements Iterator<RestoreReport>
{
    private final String path;
    private final FileStorage logStore;
    private final User user;
    private final String jobName;

    private File file;
    private Reader reader = null;
    private CsvReader csv = null;
    private boolean opened = false;
    private RestoreReport currentReport = null;

    public RestoreLogWriter(String path, FileStorage logStore, User user, String jobName)
    {
        this.path = path;
        this.logStore = logStore;
        this.user = user;
        this.jobName = jobName;
    }

    @Override
    public boolean hasNext()
    {
        if (currentReport != null)
            return true;
        try
        {
            if (!opened)
            {
                opened = true;
                file = new File(path);
                InputStream in = logStore.openInput(path);
                reader = new InputStreamReader(in, "UTF8");
                csv = new CsvReader(reader);
                csv.setQuote("#;!");
                csv.setSeparators("nrtf", "\n\r\t\f");
            }
            if (csv == null)
                return false;
            String[] row;
            while ((row = csv.nextRecord()) != null)
            {
                try
                {
                    RestoreLogEntry entry = new RestoreLogEntry(file, row);
                    RestoreReport report = new RestoreReport();
                    report.count = 1;
                    report.bytes = entry.getSize();
                    report.entries.add(entry);
                    if ("start".equals(entry.getType()))
                        report.startTime = entry.getStartTime();
                    else if ("end".equals(entry.getType()))
                        report.endTime = entry.getEndTime();
                    currentReport = report;
                    return true;
                }
                catch (Exception e)
                {
                    logCorrupted(e);
                }
            }
        }
        catch (Exception e)
        {
            logCorrupted(e);
        }
        close();
        return false;
    }

    @Override
    public RestoreReport next()
    {
        if (!hasNext())
            throw new NoSuchElementException();
        RestoreReport report = currentReport;
        currentReport = null;
        return report;
    }

    /** The report the last hasNext read, or null once the log is used up. */
    public RestoreReport getCurrentReport()
    {
        return currentReport;
    }

    /** Closes the log; later hasNext calls answer false. */
    public void close()
    {
        if (csv != null)
        {
            csv.close();
            csv = null;
        }
        if (reader != null)
        {
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            reader = null;
        }
        opened = true;
    }

    private void logCorrupted(Exception e)
    {
        String err = MessageFormat.format("''{0}'' One entry on Restore log of User=''{1}'' Job=''{2}'' is corrupted, it will not be appended to the report. Detail Message=''{3}''", Thread.currentThread().getName(), user.getName(), jobName, e.getMessage());
        ServerConfig.getSystemLog().addLog(err, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
    }
}
