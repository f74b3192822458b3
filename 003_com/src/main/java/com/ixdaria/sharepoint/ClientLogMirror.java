/*
 * Mirrors the path db/ClientLogs/ plus the English CBS_NAME message through BackupObsManager into
 * a local rosLog folder under the logger's home directory. The constructor fills three directory
 * lists once: the rosLog folder, the roots (home plus rosLog) and the log folders (the logger's
 * log dir plus rosLog/log). mirrorDown then passes source, target and a match-all name pattern to
 * BackupObsManager.mirror and returns its result.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ClientLogMirror extends ReportManager
{
	private List rosLogDirs = null;
	private List rootDirs = null;
	private List logDirs = null;

	private BackupReport[] fileFilters = null;

	private RestoreReport[] dirFilters = null;

	private UsageReport[] linkFilters = null;

	private StorageReport [] nameFilters = null;

	public ClientLogMirror(AbstractCommandInfo s, AlertMonitor logger)
	{
		super(s, logger);
		initDirs();
	}

	private String getLogPath()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("db/ClientLogs/").append(MessageResources.RESOURCES.getMessage("CBS_NAME", Locale.ENGLISH));
		return sb.toString();
	}

	private File getRosLogDir()
	{
		return new File(logger.getHomeDir(), "rosLog");
	}

	/**
	 * Each list is built only while still null, so repeated calls keep the first result;
	 * rosLogDirs must be filled first because the other two lists are derived from it.
	 */
	private void initDirs()
	{
		if(rosLogDirs == null)
		{
			rosLogDirs = new LinkedList();
			rosLogDirs.add(getRosLogDir());
		}

		if(rootDirs == null)
		{
			rootDirs = new LinkedList();
			rootDirs.add(logger.getHomeDir());

			for(Iterator it = rosLogDirs.iterator(); it.hasNext(); )
			{
				rootDirs.add(it.next());
			}
		}

		if(logDirs == null)
		{
			logDirs = new LinkedList();
			logDirs.add(logger.getLogDir());

			for(Iterator it = rosLogDirs.iterator(); it.hasNext(); )
			{
				logDirs.add(new File((File)it.next(), "log"));
			}
		}
	}

	public long mirrorDown(BackupObsManager obs) throws IOException, InterruptedException
	{
		String source = getLogPath();
		// The target is canonicalized, so the mirror receives an absolute path with symbolic links
		// resolved; the .* pattern below matches every name.
		String target = getRosLogDir().getCanonicalPath();

		return obs.mirror(BackupObsManager.getDefaultSession(), BackupObsManager.makeDescription(
				"MirrorDown from '" + source +
						"' to '" + target + "'"), source,
				true, false,
				target, true, false,
				null, false,
				new ListOptions(true, true, ".*"));
	}
}
