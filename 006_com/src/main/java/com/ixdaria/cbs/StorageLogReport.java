/*
 * Writes per-client storage usage entries to monthly log files and reads a log back into a list of
 * StorageLogEntry objects for reports. Paths are built under <home>/db/StorageLog, with a client
 * subdirectory unless the client name is null or "all". All file access goes through the server's
 * FileCache, the same one handed to the AbstractLogFile base. Reading drops repeated entries from
 * one client address within a day.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class StorageLogReport extends AbstractLogFile
{
    /**
     * The server's file cache, kept here for listing, existence checks and reads.
     */
    private FileCache fileStore = null;

    public StorageLogReport()
    {
        // Passes the shared file cache to the base class along with its fixed settings; the next
        // statement keeps the same cache for this class's own reads.
        super(60000, 1024, "UTF8", com.ixdaria.cbs.ServerContext.getFileCache());

        this.fileStore = com.ixdaria.cbs.ServerContext.getFileCache();
    }

    /**
     * Builds <home>/db/StorageLog/[client/]<username>.log; a null or "all" client name leaves out
     * the client directory.
     */
    public String getLogPath(String userHome, String username, String clientName)
    {
        String dir = "";
        if (clientName != null && !clientName.equals("all"))
            dir = clientName + File.separator;

        return userHome + File.separator + "db" + File.separator + "StorageLog" + File.separator + dir + username + ".log";
    }

    public String getDatedLogPath(String userHome, Date timestamp, String clientName)
    {
        String dir = "";
        if (clientName != null && !clientName.equals("all"))
            dir = clientName + File.separator;

        Calendar c = Calendar.getInstance();
        c.setTime(timestamp);

        int year = c.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 gives 1 to 12; below 10 a leading zero is
        // added, so MONTH 8 becomes 09 and the file is named <year>-09.log.
        int month = c.get(Calendar.MONTH) + 1;

        return userHome + File.separator + "db" + File.separator + "StorageLog" + File.separator + dir + Integer.toString(year) + "-" + (month < 10 ? "0" : "") + Integer.toString(month) + ".log";
    }

    public String[] listLogNames(String userHome)
    {
        String dir = userHome + File.separator + "db" + File.separator + "StorageLog";

        Collection fList = this.fileStore.listFiles2(dir);

        if (fList.isEmpty())
            return new String[0];
        else
        {
            String[] list = new String[fList.size()];
            int i = 0;

            for (Iterator it = fList.iterator(); it.hasNext(); i++)
            {
                // Each listed element is cast to NamedRange, and its name is passed through
                // StringUtil.rTrim with ".log" before it is stored.
                NamedRange n = (NamedRange)it.next();

                list[i] = n.getName();


                list[i] = StringUtil.rTrim(list[i], ".log");
            }

            return list;
        }
    }

    /**
     * Appends one entry to the monthly file chosen from creationTime and clientId, then flushes at
     * once so the entry is written before returning; the size and count arguments map in order
     * onto the StorageLogEntry constructor.
     */
    public void logStorageUsage(String userHome, String clientId, Date creationTime, long totalUploadSize, long totalDownloadSize,
                                long numUploadFiles, long numDownloadFiles, long totalFreeSpaceLeft,
                                long numberOfFilesLeft, long totalTrafficAllowed, long deletedSpace, String clientHostName, String os, String dst)
    {
        File logFile = new File(getDatedLogPath(userHome, creationTime, clientId));

        LogEntry entry = new StorageLogEntry(logFile, creationTime, totalUploadSize, totalDownloadSize, numUploadFiles, numDownloadFiles,
                                             totalFreeSpaceLeft, numberOfFilesLeft, totalTrafficAllowed, deletedSpace, clientHostName, os, dst);

        this.write(entry);
        this.flushLogs();
    }

    public ArrayList readLogEntries(User owner, String clientId) throws IOException
    {
        // Reads the log at the path built with clientId in the username position and no client
        // directory.
        String file = getLogPath(owner.getHomeDir(), clientId, null);
        return parseLogFile(owner, file);
    }

    public ArrayList readLogEntries(User owner, String clientId, String clientName) throws IOException
    {
        String file = getLogPath(owner.getHomeDir(), clientId, clientName);
        return parseLogFile(owner, file);
    }

    /**
     * Returns an empty list when the file is not in the cache. Otherwise an entry is kept only
     * when its day (yyyy-MM-dd) or client address differs from the last kept entry: of two entries
     * from one address on the same day only the first is kept, while a later entry from another
     * address is kept and becomes the new reference.
     */
    private synchronized ArrayList parseLogFile(User owner, String file) throws IOException
    {
        ArrayList logEntries = new ArrayList(35);

        if (!this.fileStore.isCached(file))
        {
            return logEntries;
        }

        InputStream in = this.fileStore.openInput(file);
        InputStreamReader reader = null;
        LogLineReader parser = null;

        try
        {
            reader = new InputStreamReader(in, "UTF8");
            parser = new LogLineReader(reader);

            // Sets #, ; and ! as comment characters, and pairs the escape letters n, r, t, f by
            // position with newline, carriage return, tab and form feed.
            parser.setCommentChars("#;!");

            parser.setEscapeChars("nrtf", "\n\r\t\f");

            File f = new File(file);

            String lastTimeString = null;
            String lastAddress = null;

            for (;;)
            {
                String[] columns = parser.readColumns();

                if (columns == null)
                    break;

                try
                {
                    StorageLogEntry entry = new StorageLogEntry(f, columns);

                    String timeString = DateUtil.format(entry.timestamp, "yyyy-MM-dd");
                    // Entries whose date cannot be formatted are dropped without updating the last
                    // kept day or address.
                    if (timeString == null)
                        continue;
                    else if (lastTimeString == null)
                    {
                        logEntries.add(entry);
                        lastTimeString = timeString;
                        lastAddress = entry.getClientAddress();
                        continue;
                    }
                    else if (timeString.equals(lastTimeString) && lastAddress != null && lastAddress.equals(entry.getClientAddress()))
                        continue;

                    logEntries.add(entry);
                    lastTimeString = timeString;
                    lastAddress = entry.clientAddress;
                }
                catch (Exception ex) // a corrupted entry is skipped so the other valid entries can still be read
                {
                    String thread = Thread.currentThread().getName();
                    String error = MessageFormat.format("''{0}'' One entry on Storage log of User=''{1}'' Filename=''{2}'' is corrupted, it will not be appended to the report. Detail Message=''{3}''", thread, owner.getName(), file, ex.getMessage());

                    ServerContext.getSystemLog().log(error, owner.getLongLoginName(), "", Type.SystemInfo);

                    continue;
                }
            }
        }
        finally
        {
            // Closes the parser before the reader it wraps.
            if (parser != null)
                parser.close();

            if (reader != null)
                reader.close();
        }

        return logEntries;
    }

    /**
     * Lets the base class turn a row of columns into a StorageLogEntry.
     */
    @Override
    protected LogEntry parseEntry(File f, String[] columns)
    {
        return new StorageLogEntry(f, columns);
    }
}
