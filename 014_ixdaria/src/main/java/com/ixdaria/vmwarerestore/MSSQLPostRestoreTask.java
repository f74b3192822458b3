/*
 * Decides whether a restored Microsoft SQL Server database folder needs a post-restore step, and
 * runs that step as a queued task. The static checks decide when a task is built. run hands the
 * folder and a shared map of already restored files to an MSSQLDatabaseRestorer, using online or
 * offline mode from the restore location. The attached listener relays the restorer's events to
 * the job reporter. isWithinPath reports which queue items fall under this task's path. Once run
 * reaches the restorer, it empties the shared map and, for offline restores, deletes the temp
 * directory, whether the restore succeeded or failed.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathAware;
import com.ixdaria.afc.util.QueueItem;
import com.ixdaria.afc.vssdatabase.VSSDatabaseListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.PendingRestoreTask;
import com.ixdaria.obx.core.restore.file.PostDownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreTask;

import java.io.File;
import java.util.HashMap;

public class MSSQLPostRestoreTask implements PathAware, RestoreTask
{
	/**
	 * Created with a back-reference to this task; it is attached to the restorer only while run is
	 * restoring.
	 */
	private VSSDatabaseListener listener = new MSSQLPostRestoreTaskListener(this);

	protected final RestoreContext restoreJob;

	protected DownloadFileSet fileSet;

	protected String path;

	protected File tempDir;

	private Throwable error;

	/**
	 * Shared with the file set that queued this task, keyed by upper-cased absolute paths of
	 * restored non-IFDv3 files; run clears it when the restore attempt ends, so it serves one
	 * attempt only.
	 */
	private HashMap<String, DownloadFileSet> restoredFiles;

	public MSSQLPostRestoreTask(RestoreContext restoreJob, DownloadFileSet rfs, String path, File tempDir, HashMap<String, DownloadFileSet> restoredFiles)
	{
		this.restoreJob = restoreJob;
		this.fileSet = rfs;
		this.path = path;
		this.tempDir = tempDir;
		this.restoredFiles = restoredFiles;
	}

	public static boolean isMSSQLPostRestoreNeeded(RestoreContext restoreJob, DownloadFileSet rfs)
	{
		// All three must hold: the backup set type string matches exactly, the entry is a database
		// folder, and it is not the start directory of the selection.
		if ("Microsoft SQL Server".equals(restoreJob.backupSet.getBackupSetType())
				&& isDatabaseSet(restoreJob, rfs) && !rfs.isStartDir())
		{
			return true;
		}
		return false;
	}

	public static boolean isDatabaseSet(RestoreContext restoreJob, DownloadFileSet rfs)
	{
		// The name-derived check lets a folder qualify even when its own ext type is not a
		// database type.
		return rfs.isDirectory() && // must be a directory
						(MSSQLBackupManager.isDatabaseType(rfs.getExtType()) || // its own upload type is a database type
						MSSQLBackupManager.isDatabaseType(MSSQLBackupManager.getMSQLUploadType(rfs.getName(), true))); // or the upload type derived from its name
	}

	@Override
	public boolean canRunInParallel()
	{
		return true;
	}

	@Override
	public boolean isWithinPath(QueueItem item)
	{
		if ((item instanceof FileRestorer) || (item instanceof PostDownloadTask) || (item instanceof PendingRestoreTask) || (item instanceof MSSQLPostRestoreTask))
		{
			// Any other post-restore task counts as within the path, whatever its own path is.
			if (item instanceof MSSQLPostRestoreTask)
			{
				return true;
			}

			// compare path with restoreFile
			String t;
			String itemPath = ((PathAware) item).getPath();

			// For a single file, only an exact path match counts; ancestors are not considered.
			if (fileSet.isFile())
			{
				return path.equals(itemPath);
			}

			// Walks up the item's ancestors: with path "C:/db" and item "C:/db/sub/a.mdf",
			// "C:/db/sub" still starts with path so the loop continues, then "C:/db" matches and
			// returns true; for item "D:/x/y", "D:/x" does not start with path and the loop stops
			// with false.
			for (t = FileUtil.getParent(itemPath); t != null; t = FileUtil.getParent(t))
			{
				if (t.equals(path))
				{
					return true;
				}
				else if (!t.startsWith(path) || t.length() < path.length())
				{
					break;
				}
			}
		}

		return false;
	}

	@Override
	public void onFinish()
	{
		// do nothing
	}

	@Override
	public void run()
	{
		if (restoreJob.isInterrupted())
		{
			return;
		}

		// With nothing restored there is no work; this early return and the two around it leave
		// the shared map and temp directory untouched.
		if (restoredFiles == null || restoredFiles.isEmpty())
		{
			return;
		}

		if (!fileSet.isDirectory())
		{
			return;
		}

		RestoreLocation location = restoreJob.getRestoreLocation();
		try
		{
			String destinationPath = restoreJob.backupSet.getRestoreDestination().getAbsolutePath();
			MSSQLDatabaseRestorer r = new MSSQLDatabaseRestorer((BackupSet) restoreJob.backupSet, (ObcRestoreLocation) location, destinationPath, tempDir.getAbsolutePath(), location.isOnlineRestore());
			r.addListener(listener);
			try
			{
				if (location.isOnlineRestore())
				{
					r.restoreOnline(fileSet, restoredFiles);
				}
				else
				{
					r.restore(fileSet, restoredFiles);
				}
			}
			finally
			{
				// Detaching here keeps the listener off the restorer even when the restore throws.
				r.removeListener(listener);
			}

		}
		catch (Throwable t)
		{
			// The failure is logged and stored in error but not rethrown, so run returns normally
			// to its caller.
			String errMsg = "[PostRestoreMSSQLTask.run] Path=" + this.path + " Throwable= " + t.getMessage();
			restoreJob.reporter.error(errMsg);
			error = t;
			return;
		}
		finally
		{
			// Online restores keep the temp directory; only offline ones delete it.
			if (!location.isOnlineRestore())
			{
				FileUtil.deleteTree(tempDir);
			}
			if (restoredFiles != null)
			{
				restoredFiles.clear();
			}
		}
	}

	@Override
	public String getPath()
	{
		return path;
	}
}
