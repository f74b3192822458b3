/*
 * Reads a restore log lazily, one record per step, and wraps each record in a new RestoreReport2
 * capped at one entry. hasNext opens the file on its first call, reads the next record, and closes
 * the readers when the file ends or a read fails. next and getCurrentReport only return the report
 * built by the latest hasNext, so callers must call hasNext before each next.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Iterator;

public class RestoreLogIterator implements Iterator
{
    private String path;

    private Reader reader = null;

    private LogLineReader entryReader = null;

    private InputStream stream = null;

    private FileCache logStore;

    private RestoreReport2 currentReport;

    private File file;

    private User user;

    private String jobName;

    public RestoreLogIterator(String path, FileCache logStore, User user, String jobName)
    {
        this.path = path;
        this.logStore = logStore;
        this.user = user;
        this.jobName = jobName;
    }

    public boolean hasNext()
    {
        // close clears entryReader but never resets stream, so once the file is opened and closed
        // this returns false and the file is not reopened.
        if (stream != null && entryReader == null)
        {
            return false;
        }
        String[] values = null;
        try
        {
            if (stream == null)
            {
                file = new File(path);
                stream = logStore.openInput(path);
                reader = new InputStreamReader(stream, "UTF8");
                entryReader = new LogLineReader(reader);

                // The comment characters and escape mapping are the same ones loadReport in
                // RestoreLogManager uses, so both readers parse records alike.
                entryReader.setCommentChars("#;!");
                entryReader.setEscapeMapping("nrtf", "\n\r\t\f");
            }

            boolean endOfFile = true;
            // A fresh report for each call means a report never holds more than the single record
            // from this read.
            currentReport = new RestoreReport2();
            values = entryReader.readValues();
            // Use entry size to control how many entries want to return
            if (values != null)
            {
                // With a maximum of 1, the entry becomes the report's only element, while count
                // and totalSize reflect just this record.
                RestoreLogManager.addLogEntry(new RestoreLogEntry(file, values), currentReport, 1);
                endOfFile = false;
            }

            if (endOfFile == true)
            {
                currentReport = null;
            }

            if (currentReport == null)
            {
                // The end of file meet, need close all resource
                if (reader != null && entryReader != null)
                {
                    close();
                }
            }
        }
        catch (Throwable e)
        {
            // In MessageFormat, the doubled single quotes produce literal quote marks around each
            // value.
            String expMsg = MessageFormat
                    .format("''{0}'' One entry on Restore log of User=''{1}'' Job=''{2}'' is corrupted, it will not be appended to the report. Detail Message=''{3}''",
                            new Object[]
                            { Thread.currentThread().getName(), user.getName(), jobName,
                                    e.getMessage() });

            ServerContext.getSystemLog().log(expMsg, user.getLongLoginName(), "", Type.SystemInfo);
            // A failed read ends the iteration; an entry that was read but is corrupted is only
            // skipped.
            if (values == null)
            {
                currentReport = null;
                close();
            }
        }
        return currentReport != null;
    }

    public RestoreReport2 getCurrentReport()
    {
        return currentReport;
    }

    /**
     * remove does nothing; entries cannot be removed through this iterator.
     */
    public void remove()
    {

    }

    /**
     * The reader is closed before entryReader, and each field is set to null only if its close
     * succeeds; a failed close is printed and leaves that field set. Closing the InputStreamReader
     * also closes the stream beneath it.
     */
    public void close()
    {
        if (reader != null)
        {
            try
            {
                reader.close();
                reader = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (entryReader != null)
        {
            try
            {
                entryReader.close();
                entryReader = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * next does not advance; calling it twice returns the same report.
     */
    public Object next()
    {
        return getCurrentReport();
    }
}
