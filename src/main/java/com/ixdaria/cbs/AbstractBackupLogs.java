package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractBackupLogs
{
    /**
     * Read the logs into an array list.
     * @param list an array list to store the entries associated with the associated
     *            file.
     * @param cloudId the cloud id
     * @param start the number of matching records to skip
     * @param end the maximum number of records to add
     * @param userLoginName the user to filter by, or an empty string for all users
     * @param file the log file associated with the type
     * @return the total number of rows available.
     */
    public long read(Collection<LogRow> list, String cloudId, int start, int end,
        String userLoginName, AbstractLogFile file)
    {
        // current counts every visible row that matches the user filter, and selected counts only
        // the rows added. The method returns current, the total, not the number added.
        long current = 0L;
        long selected = 0L;
        Collection<LogRow> array = new ArrayList<LogRow>();

        // If start or end is incorrect, just return and don't read any file
        if (start < 0 || end < 0)
        {
            // A negative start or end returns 0 without reading any file.
            return current;
        }

        // Reads <cloudId>.log in the directory of the given file, not the given file itself.
        File logFile = new File(file.getFile().getParent(), cloudId + ".log");
        file.read(logFile, array, -1, Integer.MAX_VALUE);
        for (Iterator<LogRow> i = array.iterator(); i.hasNext();)
        {
            // go through the logs, search for entries not logged by "HIDE" user
            LogRow row = i.next();
            String f[] = row.getColumns();
            String usrLoginName = f[2]; // user login name
            // Rows logged by user "HIDE" are never counted or returned.
            if ("HIDE".equals(usrLoginName))
			{
				continue;
			}
            // If the userLoginName is empty, all entries,
            // except "HIDE", are included.
            // If the userLoginName is specified, only entries whose user matches the
            // given userLoginName are included.
            if ("".equals(userLoginName) || usrLoginName.equals(userLoginName))
			{
				current++;
			}
            else
			{
				continue;
			}
            // if more then "end" entries already add then ignore the rest logs
            if (current <= start || selected >= end)
			{
				continue;
			}
            selected++;
            list.add(row);

        }

        return current;
    }

    /**
     * One page of a job log as the utility log panels show it (their backup.cmd.LogEntry rows): the
     * rows of job jobId beside the given log file (read as above, "HIDE" rows left out) whose
     * category is logType (all when logType is empty or null), skipping start of them and adding at
     * most limit. Each row becomes a LogEntry of display time, category (level), user (action) and
     * message. Returns the number of matching rows.
     */
    public long read(List<com.ixdaria.backup.cmd.LogEntry> list, String jobId, int start, int limit,
        String logType, AbstractLogFile file)
    {
        if (jobId == null || file == null || start < 0 || limit < 0)
        {
            return 0L;
        }
        ArrayList<LogRow> rows = new ArrayList<LogRow>();
        read(rows, jobId, 0, Integer.MAX_VALUE, "", file);
        long total = 0L;
        int added = 0;
        for (LogRow row : rows)
        {
            String c[] = row.getColumns();
            if (logType != null && !"".equals(logType) && !logType.equals(c[1]))
            {
                continue;
            }
            total++;
            if (total <= start || added >= limit)
            {
                continue;
            }
            added++;
            String time = row.getTimestamp() == null ? "" : CalendarUtil.format(row.getTimestamp(), CalendarUtil.DISPLAY_PATTERN);
            list.add(new com.ixdaria.backup.cmd.LogEntry(time, c[1], c[2], c[3]));
        }
        return total;
    }

    /**
     * List the job names in a directory.
     * @param parent the parent directory
     * @return a collection of jobs.
     */
    protected List<String> listJobs(File parent)
    {
        // A null parent or an unlistable directory yields an empty list.
        File filelist[] = null;
        if (parent != null){
            filelist = parent.listFiles();
        }
        String names[] = null;
        if(filelist != null){
            names = new String[filelist.length];
            for(int i = 0; i < filelist.length; i++){
               names[i] = filelist[i].getName();
            }
        }
        
        if (names == null)
        {
            return new ArrayList<String>(0);
        }
        ArrayList<String> result = new ArrayList<String>(names.length);
        for (int i = 0; i < names.length; i++)
        {
            File file = new File(parent, names[i]);
            String prefix = file.getName();
            // Keeps names ending in six dash-separated digit groups of widths 4-2-2-2-2-2 before
            // "log", trimmed by rTrim. The string sort puts such suffixes in time order only among
            // names with the same prefix.
            if (prefix.matches(".*\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}.log"))
            {
                result.add(StringUtil.rTrim(prefix, ".log"));
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Flush and delete the log file.
     * @param file the log file
     */
    protected void deleteLog(AbstractLogFile file)
    {
        file.flushLogs();
        file.delete();
    }

    /**
     * Flush all activity to the log.
     */
    protected abstract void flushLogs();

    /**
     * Write the logs.
     */
    public abstract void writeLogs();

    /**
     * Get a cloud manager to issue calls to an existing cloud. This method extracts the
     * necessary access information to issue file operations against the cloud.
     * @param core the core object
     * @param backupSet the backup set backed up by the cloud
     * @param destination the cloud storage destination
     * @param observer the cloud event observer
     * @return the cloud manager with necessary access information.
     */
    protected CloudStorage< ? extends FileAttribute, ? > getCloudManager(AbstractCommandInfo core,
        BackupSet backupSet, AbstractDestination destination, CloudEvent observer)
    {
        // Access info is looked up by the destination's ID within the backup set.
        return core.getCloudManager(backupSet, backupSet.getAccessInfo(destination.getID()),
                destination, observer);
    }

    /**
     * Get the backup set display name consisting of the name and
     * ID enclosed in parenthesis.
     * @param backupSet the backup set to retrieve name from
     * @return the name of the backup set with enclosed parenthesis.
     */
    public static String getBackupSetDisplayName(BackupSet backupSet)
    {
        return backupSet.getName() + " (" + backupSet.getID() + ")";
    }

    /**
     * Get the display name of the specified destination.
     * @param destination the destination to retrieve display name from
     * @return the display name with ID enclosed in parenthesis.
     */
    public static String getDestinationDisplayName(AbstractDestination destination)
    {
        return destination.getName() + " (" + destination.getID() + ")";
    }
}
