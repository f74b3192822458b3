/*
 * Converts a backup set's v6 index for an OBS or local destination into its newer file lookup
 * index. migrate checks whether migration is needed, which for multi-host sets means waiting on a
 * cluster lock. It then downloads the v6 index with retries, copies retention entries and then
 * current entries into the lookup (adding any missing parent directory entries), resets multi-host
 * index file timestamps and deletes the v6 index. close, called after migrate, clears the
 * destination's migration flag and lock in the user profile and reports the final status through
 * MigrationStatusService. Progress goes to the listener and, during entry copying, to an
 * IndexMigrationLogger file.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.DirEnumerator;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BlockDbRuntimeException;
import com.ixdaria.sharepoint.ChunkPathBuilder;
import com.ixdaria.sharepoint.CloseableTask;
import com.ixdaria.sharepoint.DuplicateEntryException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.FileLookup;
import com.ixdaria.sharepoint.FormatContext;
import com.ixdaria.sharepoint.IndexException;
import com.ixdaria.sharepoint.IndexNameProvider;
import com.ixdaria.sharepoint.Key2;
import com.ixdaria.sharepoint.LocalV6IndexHandler;
import com.ixdaria.sharepoint.MessageBundle;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.MigrationStatusService;
import com.ixdaria.sharepoint.ProgressEvent;
import com.ixdaria.sharepoint.ProgressInfo;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.RowId;
import com.ixdaria.sharepoint.StatusMessage;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.V6IndexHandler;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.BackupResult;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.IndexPaths;
import com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.JobState;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryPolicy;

import lombok.SneakyThrows;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;

public class MigrateV6Index implements CloseableTask
{
	/**
	 * Turned on by the system property named below; it adds per-entry log lines and fuller
	 * exception messages.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Index.debug"));

	/**
	 * When on, a BlockDbRuntimeException while reading either v6 index ends that pass quietly
	 * instead of failing the migration.
	 */
	public static final boolean RECOVER = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Index.recover"));

	private ProjectInfo userSession;

	private BackupSet backupSet;

	private String destinationKey;

	private String backupJobName;

	private String jobType;

	private ProgressListener progressReceiver;

	private ProgressListener2 taskContext;

	private ProgressInfo taskSettings;

	/**
	 * Set by downloadV6Index and then used by every later step, so the download must come first.
	 */
	private V6IndexHandler indexHandler;

	private String localIndexPath;

	private IndexNameProvider indexNameProvider;

	private boolean multipleHostBackupSet;

	/**
	 * Built only when the lister is a PathTransformer; when it is null, every entry is migrated.
	 */
	private EntryPathUpdater excludePathFilter;

	/**
	 * Set only after all copying steps succeed, and reported by isDone.
	 */
	private boolean migrated = false;

	public MigrateV6Index(ProjectInfo userSession, BackupSet backupSet, String destinationKey, ProgressListener progressListener, String backupJobName, String jobType, ProgressListener2 taskContext, ProgressInfo taskSettings, String localIndexPath, IndexNameProvider indexNameProvider, DatabaseLister lister)
	{
		this.userSession = userSession;
		this.backupSet = backupSet;
		this.destinationKey = destinationKey;
		this.progressReceiver = progressListener;
		this.backupJobName = backupJobName;
		this.jobType = jobType;
		this.taskContext = taskContext;
		this.taskSettings = taskSettings;
		this.localIndexPath = localIndexPath;
		this.indexNameProvider = indexNameProvider;
		this.multipleHostBackupSet = backupSet.isMultipleHostBackupSet();
		this.excludePathFilter = lister instanceof PathTransformer ? new EntryPathUpdater(userSession, backupSet, destinationKey, (PathTransformer)lister) : null;
	}

	/**
	 * The three steps run in a fixed order: download, then copy entries, then adjust multi-host
	 * indices. migrated is set before the v6 index is deleted, so isDone stays true even if that
	 * deletion fails.
	 */
	public void migrate(boolean cleanFirst) throws MigrateV6IndexExpt
	{
		if (!isMigrationRequired())
		{
			return;
		}

		try
		{
			downloadV6Index(cleanFirst);
			migrateIndex();
			migrateMultiHostIndices();

			migrated = true;

			deleteV6Index(false);
		}
		catch (MigrateV6IndexExpt e)
		{
			logError("Failed to migrate v6 index. Reason = " + ExceptionUtil.toMessage(e, DEBUG), progressReceiver, null);

			// On failure both the downloaded v6 index and the local index directory are removed
			// before the error is rethrown, so a later run starts from scratch.
			deleteV6Index(false);

			// remove the local v6 index directory
			String indexDirPath = IndexPaths.getIndexDir(backupSet, backupSet.getDestination(destinationKey));
			FileUtil.deleteRecursively(new File(indexDirPath));

			throw e;
		}
	}

	@Override
	public boolean isDone()
	{
		return migrated;
	}

	/**
	 * Any error, including an interrupted sleep, is wrapped in MigrateV6IndexExpt.
	 */
	private boolean isMigrationRequired() throws MigrateV6IndexExpt
	{
		try
		{
			AbstractDestination destination = backupSet.getDestination(destinationKey);

			// Only OBS and local destinations ever need migration; every other destination type
			// returns false.
			boolean isOtherStorageType = destination instanceof ObsDestination || destination instanceof LocalDestination;

			if (!isOtherStorageType)
			{
				return false;
			}

			// set the migration flags on both copies of the destination and skip the migration
			JobState verifiedArchivedJobState = JobState.VERIFIED_ARCHIVED;
			// An archive destination whose flags are not yet VERIFIED_ARCHIVED is not migrated.
			// The runtime copy and the profile copy of the destination both get the flag, and it
			// is pushed to the status service.
			if (indexNameProvider.isArchiveDestination(destination) && !destination.getMigrationFlags().equals(verifiedArchivedJobState))
			{
				String backupSetID = backupSet.getID();
				AbstractDestination profileDest = findDestination(userSession, backupSetID, destinationKey);
				destination.setMigrationFlags(verifiedArchivedJobState);
				profileDest.setMigrationFlags(verifiedArchivedJobState);
				MigrationStatusService.updateMigrationFlags(userSession, backupSetID, destinationKey);
				return false;
			}

			// check if destination's indexV6To2Migration flag is set to false
			boolean isV6Index2Migrated = !destination.isV6Index2Migrate();

			// A cleared v6 migrate flag means the destination is already migrated.
			if (isV6Index2Migrated)
			{
				return false;
			}

			// A single-host set needs no lock and migrates at once.
			if (!multipleHostBackupSet)
			{
				return true;
			}

			// check if other cluster nodes have already done the index migration for this destination
			// and wait for those cluster nodes that acquired the migrate lock
			String backupSetID = backupSet.getID();
			SecureRandom random = new SecureRandom();
			AbstractDestination profileDest = findDestination(userSession, backupSetID, destinationKey);

			// destination is not found in the user profile
			if (profileDest == null)
			{
				return true;
			}

			// Each pass writes this host's id as the lock owner and asks the status service for
			// the lock state. Wait means another node is migrating, Migrated means that node
			// finished, and any other value lets this node migrate.
			while (true)
			{
				// get the migration lock
				profileDest.setV6ClusterMigrateLock(SystemInfo.getHostId());

				String clusterLock = MigrationStatusService.updateMigrationStatus(userSession, backupSetID, destinationKey, false).get("clusterLock").asText();

				// another cluster node holds the lock, check again later
				if (IConstant.ClusterLock.Wait.name().equals(clusterLock))
				{
					//wait for 30 to 60 seconds before checking lock status
					int randomWait = 30 + random.nextInt(30);
					Thread.currentThread().sleep(randomWait * 1000);
				}
				else
				{
					if (IConstant.ClusterLock.Migrated.name().equals(clusterLock))
					{
						// Another node finished, so the local profile flag and lock are cleared
						// and this node skips the migration.
						profileDest.setV6Index2Migrate(false);
						profileDest.setV6ClusterMigrateLock("");
						return false;
					}
					break;
				}
			}

			return true;
		}
		catch (Throwable e)
		{
			throw new MigrateV6IndexExpt("[MigrateV6Index.isMigrationRequired] Failed to find whether v6 index required migration", e);
		}
	}

	/**
	 * Downloads and prepares the v6 index, retrying under the RetryPolicy until it reports
	 * exhaustion. Every failed attempt removes partial data first, so each retry starts clean.
	 */
	private void downloadV6Index(boolean cleanFirst) throws MigrateV6IndexExpt
	{
		String extraMessage = Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.INSTANCE.getMessage("BS_START_DOWNLOAD_REMOTE_FILES"));
		RetryPolicy retryMechanism = new RetryPolicy(RetryPolicy.DEFAULT, 2, 10, 600000L);

		while (true)
		{
			try
			{
				logProgress(extraMessage, progressReceiver, null, true, false);

				AbstractDestination destination = backupSet.getDestination(destinationKey);

				String localIndexDirPath = new File(localIndexPath).getCanonicalPath();

				if (destination instanceof ObsDestination)
				{
					indexHandler = new V6IndexHandler(userSession, backupSet, destinationKey, localIndexDirPath, progressReceiver, backupJobName, jobType, extraMessage, taskContext, taskSettings);
					// With cleanFirst the local copy is wiped and the whole index is downloaded
					// again; otherwise downloadIndex is called on the existing local copy.
					if (cleanFirst)
					{
						indexHandler.cleanLocalIndex();
						indexHandler.downloadFullIndex();
					}
					else
					{
						indexHandler.downloadIndex();
					}
				}
				else
				{
					// For local destinations the top directory is rewritten to the host and user
					// subfolder before the handler is built, and close later copies it into the
					// profile.
					File destDrvOrHost = getLocalDestPathAfterMigrate(userSession, destination.getTopDir());
					destination.setTopDir(destDrvOrHost.getAbsolutePath());
					indexHandler = new LocalV6IndexHandler(userSession, backupSet, destinationKey, localIndexDirPath, progressReceiver, backupJobName, jobType, extraMessage, taskContext, taskSettings, destDrvOrHost);
					indexHandler.downloadIndex();
				}

				// prepare is part of the retried block, so a failure there also triggers cleanup
				// and a retry.
				indexHandler.prepare();
				break;
			}
			catch (Throwable e)
			{
				if (retryMechanism.isExhausted())
				{
					throw new MigrateV6IndexExpt("[MigrateV6Index.downloadV6Index] Failed to download v6 index after retried 10 times.", e);
				}

				deleteV6Index(false);

				// remove the local v6 index directory
				String indexDirPath = IndexPaths.getIndexDir(backupSet, backupSet.getDestination(destinationKey));
				FileUtil.deleteRecursively(new File(indexDirPath));

				// The logged retry number is the policy's count plus one, shown out of a fixed 10.
				logInfo("[MigrateV6Index.downloadV6Index] Failed to download v6 index. Reason = " + e.getMessage() + ", retry after " + (retryMechanism.getRetryDelay() / 1000) + " seconds (# of retry: " + (retryMechanism.getRetryCount() + 1) + "/" + 10 + ")", progressReceiver, null);

				try
				{
					// An interrupted wait is ignored and the loop tries again.
					retryMechanism.waitForRetry(this);
				}
				catch (InterruptedException ie)
				{}
			}
		}
	}

	/**
	 * Copies each v6 entry into the file lookup under a new key and row id, keeping a reference to
	 * its original file key. Any error is written to the migration log only, not to the listener,
	 * and then rethrown wrapped. The log file is always closed.
	 */
	private void migrateIndex() throws MigrateV6IndexExpt
	{
		IndexMigrationLogger migrationLogger = null;

		try
		{
			migrationLogger = new IndexMigrationLogger(userSession.getBackupSetHome(backupSet.getID()), backupJobName);

			String msg = "Start to migrate v6 backupFile.";
			if (RECOVER)
			{
				msg += " Recover mode enabled.";
			}
			logProgress(msg, progressReceiver, migrationLogger, false, false);

			// count is shared by both passes. It drives flushing and limits which progress events
			// carry sendObj=true to the first 1024 records (count 0 to 1023).
			int count = 0;
			int split = 1023;
			FileLookup fileLookup = indexHandler.getFileLookup();

			try
			{
				// retention entries
				Iterator<BackupFile> iter = indexHandler.getRetentionIndex().iterator();
				while (iter.hasNext())
				{
					BackupFile bf = iter.next();

					// number in round brackets indicate the sequence to prepare the primary key and insert to lookup table
					String oriFileKey = bf.getFileKey(); // (1) save the original file key
					bf.setKey((Key2)null); // (2) change to null for assigning new key
					bf.setRowId((RowId)null); // (3) change to null for assigning new row id
					bf.setMigratedFromV6(true); // mark as migrated from v6 index

					// Excluded entries are skipped before any directory entry is added for them.
					if (excludePathFilter != null && !excludePathFilter.isIncluded(bf))
					{
						if (DEBUG) logProgress("Exclude path migration of v6 backupFile \"" + bf.getPath() + "\"", null, migrationLogger, false, false);
						continue;
					}

					bf.setNormalizedPath(FileUtil.normalizePath(bf.getFullPath()));

					// Parent directories are added before the file so every migrated file has its
					// folder chain in the lookup.
					addDirectoryEntry(BackupFile.getParentPath(bf.getPath()), bf.getChunkNo(), bf.getFileKey(), fileLookup);

					if (DEBUG) logProgress("Add to retention: " + bf.describe((FormatContext)null), null, migrationLogger, false, false);

					// A retention entry that is already in the new index is logged and skipped,
					// and is not counted in the summary.
					try
					{
						bf.setStatus((short)10042);
						// (4) add new record with reference to the original file key
						fileLookup.add(bf, oriFileKey, bf);
					}
					catch (DuplicateEntryException e)
					{
						logProgress("[MigrateV6Index.migrateIndex] File '" + bf.toString() + "' exists already in new index.", progressReceiver, migrationLogger, false, false);
						continue;
					}

					migrationLogger.retentionFileCount++;
					migrationLogger.retentionFileBytes += bf.getSize();
					String path = bf.getPath();
					String chunkFile = bf.getChunkNo();
					String baseChunkFile = bf.getBaseChunkFile();
					logProgress(MessageBundle.INSTANCE.getMessage("MIGRATING_V6_INDEX_FILE_PROGRESS", chunkFile, path, baseChunkFile), progressReceiver, migrationLogger, true, count <= split);

					// flush once every 1024 records
					if ((count++ & 0x3ff) == 0)
					{
						fileLookup.flush();
					}
				}
			}
			catch (BlockDbRuntimeException e)
			{
				if (!RECOVER) throw e;
			}

			// Current entries follow the retention entries and use the same steps, except that a
			// DuplicateEntryException here is not caught and fails the whole migration.
			try
			{
				// current entries
				Iterator<BackupFile> iter = indexHandler.getCurrentIndex().iterator();
				while (iter.hasNext())
				{
					BackupFile bf = iter.next();

					String oriFileKey = bf.getFileKey();
					bf.setKey((Key2)null);
					bf.setRowId((RowId)null);
					bf.setMigratedFromV6(true); // mark as migrated from v6 index

					if (excludePathFilter != null && !excludePathFilter.isIncluded(bf))
					{
						if (DEBUG) logProgress("Exclude path migration of v6 backupFile \"" + bf.getPath() + "\"", null, migrationLogger, false, false);
						continue;
					}

					bf.setNormalizedPath(FileUtil.normalizePath(bf.getFullPath()));

					addDirectoryEntry(BackupFile.getParentPath(bf.getPath()), bf.getChunkNo(), bf.getFileKey(), fileLookup);

					if (DEBUG) logProgress("Add to current: " + bf.describe((FormatContext)null), null, migrationLogger, false, false);

					bf.setStatus((short)10042);
					// add new record with reference to the original file key
					fileLookup.add(bf, oriFileKey, bf);

					migrationLogger.migratedFileCount++;
					migrationLogger.currentFileBytes += bf.getSize();
					String path = bf.getPath();
					String chunkFile = bf.getChunkNo();
					String baseChunkFile = bf.getBaseChunkFile();
					logProgress(MessageBundle.INSTANCE.getMessage("MIGRATING_V6_INDEX_FILE_PROGRESS", chunkFile, path, baseChunkFile), progressReceiver, migrationLogger, true, count <= split);

					if ((count++ & 0x3ff) == 0)
					{
						fileLookup.flush();
					}
				}
			}
			catch (BlockDbRuntimeException e)
			{
				if (!RECOVER) throw e;
			}

			// A rebuild happens only if the lookup reports one is needed; the final flush then
			// writes whatever is left.
			if (fileLookup.needsRebuild())
			{
				fileLookup.rebuild(userSession.getIndexSettings(), false, false);
			}

			fileLookup.flush();

			logProgress("End of migrating v6 backupFile.", progressReceiver, migrationLogger, false, false);

			logProgress(migrationLogger.getSummary(), progressReceiver, migrationLogger, false, false);
		}
		catch (Throwable e)
		{
			if (migrationLogger != null)
			{
				logError("Failed to migrate v6 backupFile. Reason=" + ExceptionUtil.toMessage(e, DEBUG), null, migrationLogger);
			}
			throw new MigrateV6IndexExpt("[MigrateV6Index.migrateIndex] Failed to migrate v6 index", e);
		}
		finally
		{
			if (migrationLogger != null)
			{
				migrationLogger.close();
			}
		}
	}

	/**
	 * Adds the directory and, through recursion that happens before the insert, any missing
	 * ancestors, so parents are always stored before children. The recursion stops at a null path
	 * or at the first directory already in the lookup.
	 */
	public void addDirectoryEntry(String sDir, String sChunkNo, String sOrigFileKey, FileLookup oFileLookup) throws IndexException
	{
		if (sDir == null) return;

		if (oFileLookup.find(sChunkNo, sDir, ChunkPathBuilder.DIR, "") == null)
		{
			addDirectoryEntry(BackupFile.getParentPath(sDir), sChunkNo, sOrigFileKey, oFileLookup);

			long lCurrentTime = System.currentTimeMillis();

			// The synthesized entry carries the caller's chunk number, a fixed placeholder
			// timestamp string and the current time, and is stored against the original key of the
			// file that needed it.
			BackupFile f = new BackupFile(
										   null,
										   (short)10042,
										   "T",
										   "1970-01-01-00-00-00",
										   sDir, "0",
										   -1l, "",
										   false,
										   0l,
										   0l,
										   sChunkNo,
										   -1,
										   -1,
										   "",
										   "",
										   "",
										   "",
										   "",
										   "0",
										   "0",
										   "",
										   "",
										   "",
										   "",
										   "",
										   "0",
										   "",
										   lCurrentTime,
										   lCurrentTime,
										   -1l,
										   false,
										   -1L,
										   FileUtil.normalizePath(sDir));

			f.setType((byte)0);
			f.setOwner("");
			f.setGroup("");
			f.setSubType((byte)0);
			f.setDirectory(true);
			oFileLookup.add(f, sOrigFileKey, f);
		}
	}

	/**
	 * Runs only for multi-host sets. It loads the index list from the name provider and then sets
	 * every plain file in the index directory to modification time 0.
	 */
	private void migrateMultiHostIndices() throws MigrateV6IndexExpt
	{
		if (!multipleHostBackupSet)
		{
			return;
		}

		ArrayList indexNames = indexNameProvider.getIndexNames();
		if (indexNames == null)
		{
			String msg = "[MigrateV6Index.migrateMultiHostIndices] No index names can be found for " + indexNameProvider.getClass().getName();
			throw new MigrateV6IndexExpt(msg);
		}

		FileLookup indices;
		try
		{
			indices = indexHandler.getFileLookup();
			indices.setIndexNames(indexNames);
			// The index names must be set before deserialize so the lookup knows which indices to
			// load.
			indices.deserialize(false);
		}
		catch (Throwable e)
		{
			throw new MigrateV6IndexExpt("[MigrateV6Index.migrateMultiHostIndices] Failed to deserialize v6 index", e);
		}

		File source = indices.getIndexDir();
		DirEnumerator it = DirEnumerator.open(source.getAbsolutePath());
		try
		{
			while (it.hasNext())
			{
				String indexName = ((ChildFile)it.next()).getName();

				File index = new File(source, indexName);
				if (FileUtil.isDirectory(index))
				{
					continue;
				}

				// If any file's timestamp cannot be reset, the step fails; the enumerator is still
				// closed by the finally block.
				if (!index.setLastModified(0l))
				{
					String msg = "[MigrateV6Index.migrateMultiHostIndices] Failed to update '" + index.getPath() + "' timestamp to 0";
					throw new MigrateV6IndexExpt(msg);
				}
			}
		}
		finally
		{
			it.close();
		}
	}

	/**
	 * SneakyThrows lets the checked MigrateV6IndexExpt leave this method without a throws clause.
	 */
	@SneakyThrows
	private void deleteV6Index(boolean clearIndexLock)
	{
		try
		{
			// The index is closed before it is deleted. A null result counts as success, and a
			// failed result's error is rethrown wrapped.
			indexHandler.closeIndex();

			BackupResult result = indexHandler.deleteIndex(clearIndexLock, false, false);

			if (result != null && !result.isSuccess())
			{
				throw result.getError();
			}
		}
		catch (Throwable e)
		{
			throw new MigrateV6IndexExpt("[MigrateV6Index.deleteV6Index] Failed to delete v6 index", e);
		}
	}

	/**
	 * Clears the migrate flag and cluster lock on the profile copy, if there is one. Local
	 * destinations are reported to the status service as migrated, with their rewritten top
	 * directory copied into the profile; other destinations are reported with false.
	 */
	@Override
	public void close() throws MigrateV6IndexExpt
	{
		try
		{
			//reset v6index2migration flag
			String backupSetID = backupSet.getID();
			AbstractDestination profileDest = findDestination(userSession, backupSetID, destinationKey);
			if (profileDest != null)
			{
				profileDest.setV6Index2Migrate(false);
				//remove cluster lock for this destination
				profileDest.setV6ClusterMigrateLock("");
			}

			logProgress(MessageBundle.INSTANCE.getMessage("MARKING_V6_INDEX_MIGRATED"), progressReceiver, null, true, true);

			AbstractDestination curDest = backupSet.getDestination(destinationKey);

			if (curDest instanceof LocalDestination)
			{
				if (profileDest != null)
				{
					profileDest.setTopDir(curDest.getTopDir());
				}

				setMigrationStatus(userSession, backupSetID, destinationKey, true);
			}
			else
			{
				setMigrationStatus(userSession, backupSetID, destinationKey, false);
			}
		}
		catch (Throwable e)
		{
			throw new MigrateV6IndexExpt("[MigrateV6Index.markMigrated] Failed to mark v6 index as migrated on CBS", e);
		}
	}

	/**
	 * Returns null when the session, its profile, the backup set or the destination is missing.
	 */
	protected AbstractDestination findDestination(ProjectInfo user, String backupSetId, String destId)
	{
		UserProfile userProfile = user != null ? user.getUserProfile() : null;
		BackupSet bs = userProfile != null ? userProfile.getBackupSet(backupSetId) : null;
		return bs != null ? bs.getDestination(destId) : null;
	}

	/**
	 * Adds a host/user subfolder to the top directory unless it already ends with one. With host
	 * "srv" and user "user1" on '/' separators, "/backup" becomes "/backup/srv/user1", while
	 * "/backup/srv/user1" stays the same. The profile's full name is used if set, otherwise its
	 * name. A null session returns the directory unchanged.
	 */
	protected File getLocalDestPathAfterMigrate(ProjectInfo user, String curTopDir) 
	{
		if (user == null)
		{
			return new File(curTopDir);
		}
		UserProfile userProfile = user.getUserProfile();
		if (userProfile == null) 
		{
			throw new RuntimeException("[MigrateV6Index.getLocalDestPathAfterMigrate] User profile cannot be NULL.");
		}
		ServerSettings serverSettings = userProfile.getServerSettings();
		if (serverSettings == null)
		{
			throw new RuntimeException("[MigrateV6Index.getLocalDestPathAfterMigrate] Server settings cannot be NULL.");
		}
		String host = serverSettings.getHost();
		String backupUser = userProfile.getFullName();
		if (backupUser == null || "".equals(backupUser))
		{
			backupUser = userProfile.getName();
		}
		String hostBasedUserName = host + File.separatorChar + backupUser;
		boolean isV7 = curTopDir.endsWith(hostBasedUserName);

		return isV7 ? new File(curTopDir) : new File(curTopDir, hostBasedUserName);
	}
	
	/**
	 * A protected hook so subclasses can change how the final status is reported.
	 */
	protected void setMigrationStatus(ProjectInfo user, String backupSetId, String destId, boolean isMigrated)
	{
		MigrationStatusService.updateMigrationStatus(user, backupSetId, destId, isMigrated);
	}

	/**
	 * Both outputs are optional. includeStatus also sends a StatusMessage with progress -1, and
	 * sendObj is passed through to the ProgressEvent.
	 */
	private void logProgress(String sMessage, ProgressListener progressListener, IndexMigrationLogger migrationLogger, boolean includeStatus, boolean sendObj)
	{
		if (progressListener != null)
		{
			if (includeStatus)
			{
				StatusMessage sm = new StatusMessage();
				sm.message = sMessage;
				sm.detail = "";
				sm.progress = -1;
				progressListener.onStatus(sm);
			}

			progressListener.onProgress(new ProgressEvent(sMessage, true, sendObj));
		}

		if (migrationLogger != null)
		{
			migrationLogger.info(sMessage);
		}
	}

	/**
	 * Sends the message to the listener's onError and the logger's error, skipping whichever is
	 * null.
	 */
	private void logError(String sMessage, ProgressListener progressListener, IndexMigrationLogger migrationLogger)
	{
		if (progressListener != null)
		{
			progressListener.onError(sMessage);
		}

		if (migrationLogger != null)
		{
			migrationLogger.error(sMessage);
		}
	}

	/**
	 * Sends the message to the listener's onInfo and the logger's info, skipping whichever is
	 * null.
	 */
	private void logInfo(String sMessage, ProgressListener progressListener, IndexMigrationLogger migrationLogger)
	{
		if (progressListener != null)
		{
			progressListener.onInfo(sMessage);
		}

		if (migrationLogger != null)
		{
			migrationLogger.info(sMessage);
		}
	}

}
