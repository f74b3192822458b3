/*
 * Lists one backup job's files while this task is being constructed, and records whether any
 * accepted file entry was a b2b index file or a database index file. The constructor passes this
 * object into the listing as its controller, so the checkEntry callbacks set the flags. The
 * builders then create an index task that pairs a FileListController with a
 * TransferFileController, both labelled with the job. Any throwable from the listing is wrapped in
 * an IllegalStateException that names the job.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CloudBfs;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.FileListController;
import com.ixdaria.sharepoint.TransferContext;
import com.ixdaria.sharepoint.TransferFileController;

/**
 * Checks whether b2b or database index files exist in a job.
 */
class CheckExistIndexTask extends FileListController
{
	private String jobName;
	private BackupTimestamp timestamp;
	boolean hasB2bIndex = false;
	private boolean hasDatabaseIndex = false;
	private FileAttribute indexEntry = null;

	/**
	 * jobName and timestamp are stored before the listing starts, and the flags start false
	 * because field initializers run before this body.
	 */
	CheckExistIndexTask(RemoteBDB$Cloud context, String jobName, BackupTimestamp timestamp)
	{
		super("Check exist index from job '" + describeJob(jobName) + "'");
		this.jobName = jobName;
		this.timestamp = timestamp;
		// Listing failures are reported to the caller; the flags are not trusted.
		try
		{
			context.listJobFiles(jobName, new IndexCheckRequest(IndexTask.checkExistType(), this, null));
		}
		catch(Throwable t)
		{
			throw new IllegalStateException("Check exist index failed for job '" + describeJob(jobName) + "'", t);
		}
	}


	/**
	 * An empty job name is shown as Current in every task description built here.
	 */
	private static String describeJob(String jobName) { return "".equals(jobName) ? "Current" : jobName; }
	
	private IndexTask getDatabaseIndexTask()
	{
		return createDatabaseIndexTask(jobName, timestamp);
	}

	private IndexTask getB2bIndexTask()
	{
		String desc = describeJob(jobName);
		return new IndexTask(IndexTask.b2bType(), new FileListController("Analysis b2b index from job '" + desc + "'"),
					new TransferFileController("download b2b index from job '" + desc + "'"));
	}

	final IndexTask getIndexTask()
	{
		if(hasB2bIndex)
		{
			return getDatabaseIndexTask();
		}
		else if(hasDatabaseIndex)
		{
			return getB2bIndexTask();
		}
		else
		{
			return getDatabaseIndexTask();
		}

	}

	@Override
	protected boolean checkEntry(CloudStorage cloud, String parent, FileAttribute file, TransferContext context)
	{
		// Only entries the superclass accepts are inspected, and its verdict is returned
		// unchanged, so this override never changes what the listing keeps.
		boolean result = super.checkEntry(cloud, parent, file, context);
		if(result)
		{
			if(file.getFileType().isFile())
			{
				// A path with the index suffix that starts with backupInfo is not counted as b2b;
				// it falls through to the database-suffix test instead.
				if(file.getPath().endsWith(CloudBfs.getIndexFileSuffix()) && !file.getPath().startsWith("backupInfo"))
				{
					hasB2bIndex = true;
					indexEntry = file;
				}
				else if (file.getPath().endsWith(CloudBfs.getIndexDbFileSuffix()))
				{
					hasDatabaseIndex = true;
				}
			}
		}
		return result;
	}


	private static IndexTask createDatabaseIndexTask(String jobName, BackupTimestamp timestamp)
	{
		String desc = describeJob(jobName);
		return new IndexTask(IndexTask.databaseType(), new FileListController("Analysis database index from job '" + desc + "'"),
				new TransferFileController("download database index from job '" + desc + "'"));
	}


	/**
	 * True once either kind of index file has been seen during the listing.
	 */
	final boolean hasIndex()
	{
		return hasDatabaseIndex || hasB2bIndex ;
	}
}
