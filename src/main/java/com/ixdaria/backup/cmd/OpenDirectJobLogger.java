/*
 * Job logger for OpenDirect sessions, writing to <logDir>/<jobName>/OpenDirect/<setName>.log. The
 * static helpers list or parse logs in that folder. Entries are read through parseLog with a
 * filter that treats "access" and "cache" as write actions and matches the requested action
 * exactly, where an empty request matches every entry.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OpenDirectJobLogger extends RestoreJobLogger
{

	protected OpenDirectJobLogger(AbstractCommandInfo cmdInfo, File logFile)
	{
		super(cmdInfo, logFile);
	}

	public OpenDirectJobLogger(AbstractCommandInfo cmdInfo, String jobName, String setName)
	{
		// The path must be built before the fields are set, because this(...) has to come first.
		// For example, job "J" and set "S" give <logDir>/J/OpenDirect/S.log.
		this(cmdInfo, new File(getOpenDirectDir(cmdInfo, jobName), setName + ".log"));
		
		// The job name is stored as the owner name.
		this.ownerName = jobName;
		this.setName = setName;
	}
	
	public static File getOpenDirectDir(AbstractCommandInfo cmdInfo, String jobName)
	{
        File logDir = new File(cmdInfo.getLogDir(), jobName);
        logDir = new File(logDir, "OpenDirect");
        
        return logDir;
	}
	
	/**
	 * Returns a list of log names in the directory
	 * computed by the command information and owner name.
	 * 
	 * @param cmdInfo command information.
	 * @param ownerName owner name.
	 * @return a list of log names.
	 */
	public static List<String> readLog(AbstractCommandInfo cmdInfo, String ownerName)
	{
        // The owner name is used as the job folder name, matching the constructor's layout.
        File dir = getOpenDirectDir(cmdInfo, ownerName);

		return listLogNames(dir);
	}

    @Override
	protected String getThreadPrefix() 
    {
		return "[Thread-OpenDirectJobLogger] ";
	}


	
	@Override
	public int readLog(Collection<LogEntry> entries, int position, int maxEntries, String startDate, String endDate, String logAction)
	throws IOException
	{
		// Reads from this logger's own file, starting at position and returning at most maxEntries
		// entries.
		return exportFileEntries(getFile(), entries, position, maxEntries, startDate, endDate, logAction);
	}
	
	public static int exportFileEntries(final File file, final Collection<LogEntry> entries, final int position, final int maxEntries, final String startDate, final String endDate, final String logAction)
	throws IOException
	{
		// No summary counts or error list are collected on this path.
		return exportFilteredEntries(file, entries, position, maxEntries, startDate, endDate, logAction, null, null);
	}
	
	public static int exportFilteredEntries(final File file, final Collection<LogEntry> entries, final int position, final int maxEntries, final String startDate, final String endDate, final String logAction, LogCounts summary, ArrayList<String> errors)
	throws IOException
	{
		return parseLog(file, entries, position, maxEntries, startDate, endDate, logAction, summary, errors, new LogFilter()
		{
			@Override
			protected boolean isWriteAction(String action)
			{
				// It is compatible to "access" or "cache" Action
				return action != null && ("access".equals(action) || "cache".equals(action));
			}
			
			@Override
			protected boolean matchesFilter(String action, String logAction)
			{
				// An empty logAction selects every entry, including entries with a null action. A
				// null logAction matches nothing, because neither check passes.
				if("".equals(logAction)) return true;
				
				return action != null && action.equals(logAction);
			}
		});
	}


}
