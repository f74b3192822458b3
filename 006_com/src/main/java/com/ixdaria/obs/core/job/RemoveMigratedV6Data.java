/*
 * Deletes leftover v6 backup set folders under each user's home once the set's mapping is merged
 * and its migration status is "Finished", skipping sets that are in use or were accessed recently.
 * The job is always enabled and always reports that it is time to run, so it works whenever the
 * scheduler calls it. It stops between users or backup sets once isStopped returns true. For each
 * qualifying folder it deletes the tree, then the migration status file, and then calls
 * ServerContext.removeV6BackupSet.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;

public class RemoveMigratedV6Data extends ScheduledJob
{
	private String threadName;
	
	@Override
	/**
	 * Returns whether the job should be run now.
	 * 
	 * @return Whether the job should be run now.
	 */
	public boolean isScheduledTime()
	{
		return true;
	}
	
	public boolean isEnabled()
	{
		return true;
	}
	
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		CbsConfig.getSystemLog().logInfo(threadName + "Start: Remove migrated v6 data", Type.MigrateV6DataInfo);
		try
		{
			removeMigratedData();
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().logThrowable(threadName + " Unknown Error", e, Type.MigrateV6DataError);
		}
		finally
		{
			CbsConfig.getSystemLog().logInfo(threadName + " End: Remove migrated v6 data.", Type.MigrateV6DataInfo);
		}
	}
	
	private void removeMigratedData()
	{
		// Scan list of users
		for (Object tmp : ServerContext.getDbsManager().listUsers(false))
		{
			if (isStopped())
				break;
			
			User user = ServerContext.getDbsManager().getUser((String)tmp);
		
			// Check the migrated backup sets of each user
			for (BackupSet bs : user.getBackupSetList())
			{
				// This break only leaves the backup set loop; the check at the top of the user
				// loop then ends the scan.
				if (isStopped())
					break;
				
				if (V6DataMigrationJob.isMappingMerged(bs))
				{
					String status = V6DataMigrationJob.getMigrationStatus(bs);
					if ("Finished".equals(status))
					{
						// Skip the backup set while it is in use
						if (ServerContext.getDbsManager().isBackupSetInUse(user, bs))
							continue;
						
						// If the v6 backup set is accessed recently
						if (V6DataMigrationJob.isRecentlyAccessed(bs))
							continue;
						
						// The folder checked is <home>/files/<backup set id>.
						File userHome = new File(user.getHomeDir(), "files");
						File backupSet = new File(userHome, bs.getID());
						
						// Remove bfs files/folders
						if (!PlatformFileUtil.exists3(backupSet))
							continue;
						
						// A folder that is empty or holds only files is left in place, and its
						// status file is kept.
						if (containsDirectory(backupSet))
						{
							PlatformFileUtil.deleteTree(backupSet);
							removeBackupSetFiles(user, bs);
						}
					}							
				}
			}
		}
	}
	
	/**
	 * Returns true as soon as any entry is a directory, and false for an empty folder.
	 */
	private boolean containsDirectory(File backupSetFolder)
	{
		FolderIterator it = FolderIterator.getInstance(backupSetFolder.getAbsolutePath());
		while(it.hasNext())
		{
			String next = (String) it.next();
			File f = new File(backupSetFolder, next);
			if (f.isDirectory())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Runs only after the folder tree has been deleted: the migration status file is removed
	 * first, then the v6 backup set.
	 */
	private void removeBackupSetFiles(User user, BackupSet backupSet)
	{
		//remove migration status file
		File migrationFile = V6DataMigrationJob.getV6MigrateFile(user, backupSet);
		PlatformFileUtil.delete(migrationFile);
		
		ServerContext.removeV6BackupSet(user, backupSet);
	}
}
