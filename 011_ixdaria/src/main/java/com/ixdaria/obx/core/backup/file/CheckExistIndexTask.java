/*
 * Scans a backup job's listing to learn whether it holds a database index or a b2b index, and then
 * chooses the index task to use. The constructor at once runs this object as the analysis part of
 * an exist-check index task through the session, so the flags hold whatever addItem recorded
 * during that run. Any failure is rethrown as IllegalStateException. getIndexTask prefers the
 * database index, falls back to b2b, and defaults to database when neither was seen.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.blockdb.IndexSource;
import com.ixdaria.blockdb.IndexFileNames;
import com.ixdaria.blockdb.BackupTask;
import com.ixdaria.blockdb.FileItem;
import com.ixdaria.blockdb.AnalysisTask;
import com.ixdaria.blockdb.DownloadTask;
import com.ixdaria.blockdb.ItemListener;

class CheckExistIndexTask extends AnalysisTask
{
	private String jobName;
	private IndexSource indexSource;
	boolean hasIndexFile = false;
	private boolean hasB2bIndex = false;
	/**
	 * Holds the last matching database index item seen, since each later match overwrites it.
	 */
	private FileItem latestEntry = null;

	CheckExistIndexTask(BackupSession dw, String jobName, IndexSource indexSource)
	{
		super("Check exist index from job '" + displayJobName(jobName) + "'");
		this.jobName = jobName;
		this.indexSource = indexSource;
		try
		{
			dw.runIndexTask(jobName, new BackupFileTask(IndexTask.existCheckType(), this, null));
		}
		catch (Throwable t)
		{
			// failures while checking are reported to the caller; the flags are not trusted
			throw new IllegalStateException("Check exist index failed for job '" + displayJobName(jobName) + "'", t);
		}
	}

	/**
	 * An empty job name is shown as "Current", so "" yields "Current" and "daily" stays "daily".
	 */
	private static String displayJobName(String jobName)
	{
		return "".equals(jobName) ? "Current" : jobName;
	}

	private IndexTask getDatabaseIndexTask()
	{
		return CheckExistIndexTask.createDatabaseIndexTask(jobName, indexSource);
	}

	private IndexTask getB2bIndexTask()
	{
		String displayName = displayJobName(jobName);
		return new IndexTask(IndexTask.b2bIndexType(), new AnalysisTask("Analysis b2b index from job '" + displayName + "'"), new DownloadTask("download b2b index from job '" + displayName + "'"));
	}

	final IndexTask getIndexTask()
	{
		if (hasIndexFile)
			return getDatabaseIndexTask();

		if (hasB2bIndex)
			return getB2bIndexTask();

		return getDatabaseIndexTask(); // default return database index task
	}

	@Override
	protected boolean addItem(BackupTask drTask, String identifier, FileItem item, ItemListener listener)
	{
		boolean summaryAdded = super.addItem(drTask, identifier, item, listener);
		if (summaryAdded)
		{
			if (item.getType().isFile())
			{
				// Only file items that the superclass accepted are counted, and names starting
				// with "backupInfo" are excluded even when they carry the database index suffix.
				if (item.getName().endsWith(IndexFileNames.databaseIndexSuffix()) && !item.getName().startsWith("backupInfo"))
				{
					hasIndexFile = true;
					latestEntry = item;
				}
				else if (item.getName().endsWith(IndexFileNames.b2bIndexSuffix()))
				{
					hasB2bIndex = true;
				}
			}
		}
		return summaryAdded;
	}

	private static IndexTask createDatabaseIndexTask(String jobName, IndexSource indexSource)
	{
		String displayName = displayJobName(jobName);
		return new IndexTask(IndexTask.databaseIndexType(), new AnalysisTask("Analysis database index from job '" + displayName + "'"), new DownloadTask("download database index from job '" + displayName + "'"));
	}

	final boolean hasIndex()
	{
		return hasB2bIndex || hasIndexFile;
	}
}
