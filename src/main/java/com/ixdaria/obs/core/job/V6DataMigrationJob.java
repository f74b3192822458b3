/*
 * Moves the v6 data of users' backup sets to block files through Files2BlocksManager, one backup
 * set at a time. execute creates a MigrateEventDispatcher with a logging listener, then
 * migrateV6Data runs in two steps. First it resumes the set named in the server config's data
 * migration bean. Then it scans every user's backup sets, skipping those already merged or
 * finished, those with an old client, those whose destination flags a v6 index, and those without
 * a Current folder. The migration bean is shared state: it holds the set in progress, the last
 * saved file path and the file count, and it is saved so a later run can resume. The cancelled
 * flag and isStopRequested are checked between sets.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.Files2BlocksManager;
import com.ixdaria.cbs.MigrateEventDispatcher;
import com.ixdaria.cbs.MigrateListener;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.MigrateEventObject;
import com.ixdaria.cbs.InterruptedMigrationException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/** Represents the v6 data migration job. */
public class V6DataMigrationJob
	extends ScheduledJob
{
	/**
	 * Set at the start of execute and used as the prefix of every log line, including those from
	 * the listener.
	 */
	String threadName;
	/**
	 * Replaced for each migrated set; cancel forwards to it when present.
	 */
	private Files2BlocksManager migrationWorker;
	/**
	 * Reset at the start of every migrateV6Data and set by cancel. It is checked between users,
	 * between sets, and before finishMigration.
	 */
	private boolean cancelled = false;
	private MigrateEventDispatcher migrationTask;
	private MigrateListener listener;
	/**
	 * Reset for each set in migrateBackupSet and raised by onMigrateFile, which copies it into the
	 * bean's migrated file count.
	 */
	long migratedFileCount = 0;

	/**
	 * Both scheduling checks always pass; whether any work is done is decided by
	 * isEnableDataMigration inside migrateV6Data.
	 */
	public boolean isScheduledTime()
	{
		return true;
	}

	public boolean isEnabled()
	{
		return true;
	}

	/** Creates a listener that logs the migration progress. */
	private MigrateListener createListener()
	{
		// Every callback only logs, except onMigrateFile, which also records progress in the data
		// migration bean.
		return new MigrateListener()
		{
			/** Invoked when reading items in a directory. */
			public void onIterateDir(MigrateEventObject msgObj)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data] Iterating directory '" +
					msgObj.fV6BackupFile.getAbsolutePath() + "'", SystemLog.Type.MigrateV6DataInfo);
			}

			/** Invoked before starting to migrate a backup file. */
			public void onMigrateFile(MigrateEventObject msgObj)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data] Migrating file '" +
					msgObj.fV6BackupFile.getAbsolutePath() + "', size = " + msgObj.lV6FileSize, SystemLog.Type.MigrateV6DataInfo);

				ServerContext.getServerConfig().getDataMigrationBean().setMigratingFilePath(msgObj.fV6BackupFile.getAbsolutePath());
				// The pre-increment makes the first migrated file count as 1.
				ServerContext.getServerConfig().getDataMigrationBean().setMigratedFileCount(++migratedFileCount);
			}

			/** Invoked when starting a new chunk. */
			public void onChunkStart(MigrateEventObject msgObj)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data] Starting new chunk, migrating v6 file '" +
					msgObj.fV6BackupFile.getAbsolutePath() + "' to '" + msgObj.fV7BlockFile.getAbsolutePath() +
					"', v6 size = " + msgObj.lV6FileSize + ", migrated size = " + msgObj.lMigratedSize +
					", block seq = " + msgObj.iBlockSEQ + ", chunk number = " + msgObj.iChunkNo,
					SystemLog.Type.MigrateV6DataInfo);
			}

			/** Invoked when starting a shared block. */
			public void onSharedBlockStart(MigrateEventObject msgObj)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data] Starting shared block, migrating v6 file '" +
					msgObj.fV6BackupFile.getAbsolutePath() + "' to '" + msgObj.fV7BlockFile.getAbsolutePath() +
					"', v6 size = " + msgObj.lV6FileSize + ", block seq = " + msgObj.iBlockSEQ +
					", start position = " + msgObj.iSharedStart, SystemLog.Type.MigrateV6DataInfo);
			}

			/** Invoked when skipping an invalid backup file. */
			public void onInvalidBackupFile(MigrateEventObject msgObj)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data] Skip migrating invalid file '" +
					msgObj.fV6BackupFile.getAbsolutePath() + "'", SystemLog.Type.MigrateV6DataInfo);
			}

			public void onDebug(CorruptedIndexEvent ci)
			{
				System.out.println(ci.toString());
			}

			public void onInfo(CorruptedIndexEvent ci)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data][Info] " + ci.toString(), SystemLog.Type.MigrateV6DataInfo);
			}

			public void onError(CorruptedIndexEvent ci)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data][Error] " + ci.toString(), SystemLog.Type.MigrateV6DataError);
			}

			public void onSystemInfo(CorruptedIndexEvent ci)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data][SysInfo] " + ci.toString(), SystemLog.Type.MigrateV6DataInfo);
			}

			public void onSystemError(CorruptedIndexEvent ci)
			{
				ServerConfig.getSystemLogger().logEvent(threadName+"[Migrate v6 data][SysError] " + ci.toString(), SystemLog.Type.MigrateV6DataInfo);
			}
		};
	}

	public void execute()
	{
		// A new dispatcher is created on each run, so listeners from earlier runs are not attached
		// to it.
		migrationTask = new MigrateEventDispatcher();
		listener = createListener();
		migrationTask.addListener(listener);

		threadName = Thread.currentThread().getName();
		try
		{
			migrateV6Data();
		}
		catch(Exception ex)
		{
			// Exceptions are logged here so that none propagate out of execute.
			ServerConfig.getSystemLogger().logEvent(threadName+" Unknown Error", ex, SystemLog.Type.MigrateV6DataError);
		}

	}

	private void migrateV6Data()
	{
		// When migration is disabled, the method returns before the Start line is logged.
		if(!ServerContext.getServerConfig().getDataMigrationBean().isEnableDataMigration())
		{
			return;	
		}

		cancelled = false;

		ServerConfig.getSystemLogger().logEvent(threadName+"Start: migrate v6 data", SystemLog.Type.MigrateV6DataInfo);

		try {
			// Non-empty values name a set that migrateBackupSet recorded earlier. That set is
			// migrated first, without the status, version and Current-folder filters of the scan
			// below. The last saved path is also not cleared, so the worker can resume through
			// getResumeFile.
			if(ServerContext.getServerConfig().getDataMigrationBean().getMigratingUser().length() > 0 &&
					ServerContext.getServerConfig().getDataMigrationBean().getMigratingBackupSetID().length() > 0)
			{
				User u = ServerContext.getUserManager().getUser(ServerContext.getServerConfig().getDataMigrationBean().getMigratingUser());
				if(u != null)
				{
					BackupSet set = u.getBackupSet(ServerContext.getServerConfig().getDataMigrationBean().getMigratingBackupSetID());
					if(set != null)
					{
						migrateBackupSet(u, set);
					}
				}
			}

			if(isStopRequested() || cancelled)
			{
				return;
			}

			Iterator i = ServerContext.getUserManager().getUserNames().iterator();
			while(i.hasNext())
			{
				// if the server is shutting down, return
				if(isStopRequested() || cancelled)
				{
					return;
				}

				String username = (String)i.next();
				User user = ServerContext.getUserManager().getUser(username);
				if(user == null)
				{
					continue;
				}

				Iterator h = user.getBackupSetList().iterator();
				while(h.hasNext())
				{
					// if the server is shutting down, stop
					if(isStopRequested() || cancelled)
					{
						// This leaves only this user's loop; the check at the top of the outer
						// loop then returns.
						break;
					}

					BackupSet set = (BackupSet)h.next();
					// Filter order: sets whose mapping is merged are skipped, sets whose status is
					// Finished are skipped, and any other set is skipped only if its client
					// version is unsupported.
					if(isMappingMerged(set))
					{
						//mapping has already been merged to the backup set.
						continue;
					}
					else if(!"Finished".equals(getMigrationStatus(set)))
					{
						if(!this.isClientVersionSupported(set))
						{
							continue;
						}
					}
					else
					{
						// migration is complete
						continue;
					}

					AbstractDestination d = set.getDestinationSettings().getDestination(set.getDestinationSettings().getObsDestinationID());
					if(d != null && d.isV6Index2Migrate())
					{
						continue;
					}

					if(!hasCurrentFolder(user, set))
					{
						// backup set doesn't have a Current folder
						continue;
					}
					else
					{
						// The last saved path is cleared so a fresh set starts from the beginning:
						// getResumeFile returns null when the path is empty, instead of resuming
						// from another set's file.
						ServerContext.getServerConfig().getDataMigrationBean().setLastSavedFilePath("");
						migrateBackupSet(user, set);
					}
				}
			}
		} finally {
			ServerConfig.getSystemLogger().logEvent(threadName+" End: migrate v6 data.", SystemLog.Type.MigrateV6DataInfo);
		}
	}

	/** Checks if Migration Mapping File has been merged to Client's backup set. */
	public static boolean isMappingMerged(BackupSet set)
	{
		AbstractDestination d = set.getDestinationSettings().getDestination(set.getDestinationSettings().getObsDestinationID());
		if(d != null)
		{
			// Returns false when the set has no OBS destination, so such a set is not skipped as
			// merged.
			return d.isDataMigrationMappingMergedToIndex();
		}
		else
		{
			return false;
		}
	}

	/** Returns the data migration status. "Finished" means v6 data migration task was done. */
	public static String getMigrationStatus(BackupSet set)
	{
		AbstractDestination d = set.getDestinationSettings().getDestination(set.getDestinationSettings().getObsDestinationID());
		if(d != null)
		{
			return d.getDataMigrationStatus();
		}
		else
		{
			// A set without an OBS destination reports NotStarted, so it passes the Finished
			// filter.
			return "NotStarted";
		}
	}

	public boolean isClientVersionSupported(BackupSet set)
	{
		// Distinct host names of the set. With more than one host, every host needs a record in
		// the host client version JSON that is not older than 7.6.3.0. With zero or one host, the
		// set's own client version decides.
		HashSet hosts = new HashSet();
		if(set != null)
		{
			// The backup set lists its hosts in a map (built BackupSet.addHostListToSet); the host names
			// are its values, as the 007 twin MigrateV6Data.isHostVersionSupported reads them.
			java.util.HashMap<String, String> hostMap = new java.util.HashMap<String, String>();
			set.addHostListToSet(hostMap);
			hosts.addAll(hostMap.values());
		}
		if(hosts.size() > 1) // check the version of each host in the HostClientVersion JSON array
		{
			Iterator i = hosts.iterator();
			while(i.hasNext())
			{
				boolean found = false;
				String host = (String)i.next();
				// The JSON is parsed again for each host. A parse failure leaves the array empty,
				// so found stays false and the method returns false.
				JSONArray hostClientVersionArray = new JSONArray();
				if(set.getAllHostClientVersion() != null)
				{
					try
					{
						hostClientVersionArray = new JSONArray(set.getAllHostClientVersion());
					}
					catch(Exception e)
					{
						// keep the empty hostClientVersionArray
					}
				}
				for(int j=0; j < hostClientVersionArray.length(); j++)
				{
					JSONObject hostClientVersionObject = hostClientVersionArray.getJSONObject(j);
					if(hostClientVersionObject.getString("host").equals(host))
					{
						found = true;
						if(Util.isOlderVersion(hostClientVersionObject.getString("version"), "7.6.3.0", set))
						{
							return false;
						}
						break;
					}
				}
				if(!found) // no client version recorded for this host
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			if(Util.isOlderVersion(set.getClientVersion(), "7.6.3.0", set))
			{
				return false;
			}
			return true;
		}
	}

	// check if the backup set has a Current folder
	public static boolean hasCurrentFolder(User user, BackupSet set)
	{
		// Looks in homeDir/files/<set ID> and returns true as soon as an entry named Current is
		// seen.
		File userHome = new File(user.getHomeDir(), "files");
		File backupSetFolder = new File(userHome, set.getID());
		FolderIterator itr = FolderIterator.getInstance(backupSetFolder.getAbsolutePath());
		while(itr.hasNext())
		{
			String v = (String)itr.next();
			if(v.equals("Current"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Does nothing for a user and set pair on the skip list. A set is migrated only when its v6
	 * folder is found and it was not recently accessed. The migration is then recorded in the bean
	 * and saved before the worker starts, so an interrupted run can be resumed.
	 */
	private void migrateBackupSet(User user, BackupSet set)
	{
		Collection skipList = ServerContext.getServerConfig().getDataMigrationBean().getSkipBSetMigrationMappings(); // getSkipBSetMigrationMappingCol -> the built bean's skip mapping list
		Iterator itr = skipList.iterator();
		while(itr.hasNext())
		{
			EditServerConfigForm.SkipBSetMigrationMappingBean bean = (EditServerConfigForm.SkipBSetMigrationMappingBean)itr.next();
			// A skip entry matches on the user's long login name and the backup set ID.
			if(user.getLongLoginName().equals(bean.getUserID()) && set.getID().equals(bean.getBackupSetID()))
			{
				return;
			}
		}

		// check if backup set has been migrated
		if(MigrateV6Data.isV6FolderFound(user, set) && !this.isRecentlyAccessed(set)) // !UserStore.isBackupSetMigrated -> the set still holds its v6 data (built MigrateV6Data.isV6FolderFound)
		{
			ServerContext.getServerConfig().getDataMigrationBean().setMigratingUser(user.getLongLoginName());
			ServerContext.getServerConfig().getDataMigrationBean().setMigratingBackupSetID(set.getID());
			ServerConfig.saveSettings(); // saveConfig -> ServerConfig.saveSettings (the settings form getServerConfig() returns)

			migratedFileCount = 0;

			File v6MigrateFile = V6DataMigrationJob.getV6MigrateFile(user, set);

			MigrationContext context = new MigrationContext(this, user.getHomeDir(), set, migrationTask, v6MigrateFile,
				com.ixdaria.cbs.IConstant.threadGroup);

			ServerConfig.getSystemLogger().logEvent(threadName+"Start Migrating v6 data of user '" +
				user.getName() + "', backup set '" + set.getName() + "'", SystemLog.Type.MigrateV6DataInfo);

			AbstractDestination d = null;
			try
			{
				migrationWorker = new Files2BlocksManager(context);
				d = set.getDestinationSettings().getDestination(set.getDestinationSettings().getObsDestinationID());
				if(d != null)
				{
					d.setDataMigrationStatus("Running");
				}
				// An interrupted migration is caught here rather than by the Throwable handler.
				// That keeps the status at Running and leads on to the cancel and stop check.
				try {
					migrationWorker.execute();
				} catch(InterruptedMigrationException e) {}

				// On cancel or stop the status stays Running and the bean still names this set,
				// which lets the resume step of a later run pick it up.
				if(!cancelled && !isStopRequested())
				{
					finishMigration(user, set);
				}
			}
			catch(Throwable ex)
			{
				// Any other failure puts the status back to NotStarted, so a later scan considers
				// the set again.
				if(d != null)
				{
					d.setDataMigrationStatus("NotStarted");
				}

				ServerConfig.getSystemLogger().logEvent(threadName+"Error Migrating v6 data of user '" +
					user.getName() + "', backup set '" + set.getName() + "'", ex, SystemLog.Type.MigrateV6DataError);
				return;
			}
			finally
			{
				// Settings are saved on every exit, including the error return, so the status and
				// progress are persisted.
				ServerConfig.saveSettings(); // saveConfig -> ServerConfig.saveSettings (the settings form getServerConfig() returns)
				ServerConfig.getSystemLogger().logEvent(threadName+"End Migrating v6 data of user '" +
					user.getName() + "', backup set '" + set.getName() + "'", SystemLog.Type.MigrateV6DataInfo);
			}		
		}
	}

	public static File getV6MigrateFile(User user, BackupSet set)
	{
		// The file sits in homeDir/<set ID>, not under the files folder that hasCurrentFolder
		// scans.
		File setDirectory = new File(user.getHomeDir(), set.getID());
		return new File(setDirectory, "v6Migrate.csv");
	}

	private void finishMigration(User user, BackupSet set)
	{
		ServerConfig.getSystemLogger().logEvent(threadName+"Finish migrating v6 data of user '" +
			user.getName() + "', backup set '" + set.getName() + "'", SystemLog.Type.MigrateV6DataInfo);

			// add to user's subkey map
			if(!user.hasBSet(set.getID()))
			{
				user.addSubKey(set);
			}

			// mark the migration as finished on the destination
			BackupSet b = user.getBackupSet(set.getID());
			AbstractDestination d = b.getDestinationSettings().getDestination(b.getDestinationSettings().getObsDestinationID());
			if(d != null)
			{
				d.setDataMigrationStatus("Finished");
			}
			user.write();

			// Clears the migration bean after a finished set, ending the resume state for it.
			ServerContext.getServerConfig().getDataMigrationBean().resetValues();
	}

	/**
	 * Sets the flag checked by the scan loops, asks the running worker to cancel, and saves
	 * settings. A save failure is only printed.
	 */
	public void cancel()
	{
		cancelled = true;
		if(migrationWorker != null)
		{
			migrationWorker.cancel();
		}

		try {
			ServerConfig.saveSettings(); // saveConfig -> ServerConfig.saveSettings (the settings form getServerConfig() returns)
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	/** Returns whether space free-up or integrity check accessed the backup set within the last 10 minutes; an expired access time is reset. */
	public static boolean isRecentlyAccessed(BackupSet set)
	{
		// 600000 ms is 10 minutes. Each expired time is reset to 0 and returns false at once. For
		// example, a free-up time of 0 makes the first difference exceed 600000, so the method
		// returns false without reading the integrity-check time.
		if((System.currentTimeMillis() - set.getDataMigrationSettings().getSpaceFreeUpLastAccess()) > 600000)
		{
			set.getDataMigrationSettings().setSpaceFreeUpLastAccess(0L);
			return false;
		}

		if((System.currentTimeMillis() - set.getDataMigrationSettings().getIntegrityCheckLastAccess()) > 600000)
		{
			set.getDataMigrationSettings().setIntegrityCheckLastAccess(0L);
			return false;
		}

		// Reached only when both times are within the last 10 minutes.
		return set.getDataMigrationSettings().getSpaceFreeUpLastAccess() > 0 || set.getDataMigrationSettings().getIntegrityCheckLastAccess() > 0;
	}
}
