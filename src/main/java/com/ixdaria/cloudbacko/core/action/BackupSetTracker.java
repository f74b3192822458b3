/*
 * Pairs a backup set with its cached CDP change queues, keyed by string, and a timestamp. The
 * constructor reads the set's backup statistics from the profile cache manager and uses them as
 * the starting time. updateTimestamp later moves the timestamp to the current clock.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.CdpQueue;

import java.util.Date;
import java.util.HashMap;

public class BackupSetTracker
{

	private long timestamp;
	private ProjectInfo projectInfo;
	private BackupSet backupSet;
	private HashMap<String, CdpQueue> changedFiles;

	public BackupSetTracker(BackupSet bs, HashMap<String, CdpQueue> cachedChangeList)
	{
		// projectInfo is captured only here, so setBackupSet replaces the set but keeps this
		// value.
		projectInfo = bs != null ? bs.getProjectInfo() : null;
		backupSet = bs;
		changedFiles = cachedChangeList;
		if (bs != null && projectInfo != null)
		{
			try
			{
				// The statistic is parsed as "yyyy-MM-dd-HH-mm-ss". A null date, an exception from
				// the lookup or parse, or a null set or profile all leave the timestamp at 0.
				Date lth = DateUtil.parseDate(projectInfo.getCacheManager().getStatistics("BACKUP_STATISTICS", bs.getID()), "yyyy-MM-dd-HH-mm-ss");
				if (lth != null)
				{
					timestamp = lth.getTime();
					return;
				}
			}
			catch (Throwable t)
			{
				// do nothing
			}
		}
		timestamp = 0L;
	}

	public ProjectInfo getProjectInfo()
	{
		return projectInfo;
	}

	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	public void setBackupSet(BackupSet bs)
	{
		backupSet = bs;
	}

	public HashMap<String, CdpQueue> getChangedFiles()
	{
		return changedFiles;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void updateTimestamp()
	{
		timestamp = System.currentTimeMillis();
	}
}
