/*
 * Searches a cloud backup for a list of file names through CloudSearcher and records whether
 * anything matched and whether an exception occurred. The first constructor builds the file filter
 * from the backup set's type, version and credentials. The second takes a ready filter and rejects
 * null. run performs the search, and afterwards callers read hasResult and isError. cancel
 * forwards to the searcher and can stop a search in progress.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.cloud.CloudFileItem;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.backup.cmd.CloudSearcher;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.SearchSettingsFactory;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SearchFileListCmd implements Runnable
{
	protected ArrayList<String> fileNames = new ArrayList<String>();

	protected String rootPath;

	protected String jobName;

	protected File homeDir;

	protected BlockDB primaryDb, secondaryDb;

	protected BackupFileFilter fileFilter;
	
	protected CloudSearcher cloudSearcher;

	protected boolean hasError, found;

	public SearchFileListCmd(String backupJob, ArrayList<String> fNames, File home, BlockDB pDB, BlockDB sDB, String rootPath, String user, String pwd, String pswd, RemoteBDB$Cloud cloud)
	{
		if (cloud == null)
		{
			throw new RuntimeException("[SearchFileListCmd] RemoteBDB.Cloud cannot be null.");
		}
		else
		{
			jobName = backupJob;
			// The names are copied into this command's own list, so later changes to the caller's
			// list don't change what is searched.
			fileNames.addAll(fNames);
			homeDir = home;
			primaryDb = pDB;
			secondaryDb = sDB;
			this.rootPath = rootPath;
			BackupSet bs = cloud.getBackupSet();
			String sType = bs.getType();
			// The Exchange mail mode is only passed when the set type is exactly this MAPI string.
			// For every other type the filter gets null.
			String sExchangeServerMailMode = "Microsoft Exchange Mail (MAPI)".equals(sType) ? bs.getExchangeServerMailMode() : null;
			fileFilter = SearchSettingsFactory.createFileFilter(true, user, pwd, pswd, Locale.getDefault(), sType, bs.getApplicationVersion(), sExchangeServerMailMode, bs.getCloudFileSourceType());
			cloudSearcher = new CloudSearcher(cloud);
		}
	}

	public SearchFileListCmd(String backupJob, ArrayList<String> fNames, File home, BlockDB pDB, BlockDB sDB, String rootPath, RemoteBDB$Cloud cloud, BackupFileFilter backupFileFilter)
	{
		if (cloud == null)
		{
			throw new RuntimeException("[SearchFileListCmd] RemoteBDB.Cloud cannot be null.");
		}
		else if (backupFileFilter == null)
		{
			throw new RuntimeException("[SearchFileListCmd] FileFilter cannot be null.");
		}
		else
		{

			jobName = backupJob;
			fileNames.addAll(fNames);
			homeDir = home;
			primaryDb = pDB;
			secondaryDb = sDB;
			this.rootPath = rootPath;
			fileFilter = backupFileFilter;
			cloudSearcher = new CloudSearcher(cloud);
		}
	}

	public void cancel()
	{
		if (cloudSearcher != null)
		{
			cloudSearcher.cancel();
		}
	}

	private void search()
	{
		// Both flags are reset so that a reused instance reports only its latest run.
		hasError = false;
		found = false;
		try
		{
			boolean hasResult = false;
			for (String fileName : fileNames)
			{
				String prefixPath = "";
				ArrayList al = new ArrayList(1);
				// An empty file name leaves the item list empty, and that empty list is what the
				// searcher receives for this pass.
				if (!"".equals(fileName))
				{
					al.add(new CloudFileItem(fileName, ""));
				}
				// 2 = search without a job name, 1 = search within the given job
				int byAction = "".equals(jobName) ? 2 : 1;
				// The job name is passed only in job mode (1). In mode 2 an empty string goes in
				// its place.
				String sDummy = (byAction == 1) ? jobName : "";
				// The non-short-circuit | means every name is still searched after a hit, and
				// found is true if any single name matched.
				hasResult = hasResult | cloudSearcher.search("", rootPath, fileFilter, byAction, sDummy, al, secondaryDb, primaryDb, prefixPath);
			}
			found = hasResult;
		}
		catch(Exception e)
		{
			// An exception ends the loop for all remaining names. found keeps the false value set
			// at the start.
			hasError = true;
			e.printStackTrace();
		}
	}

	public void run()
	{
		search();
	}

	public boolean hasResult()
	{
		return found;
	}

	public boolean isError()
	{
		return hasError;
	}

}
