/*
 * Updates a backup set's index so that files whose v6 data was moved into v7 format point at their
 * new block locations. execute first uses isMigrationRequired to check that the destination's data
 * migration has finished and that the index is not yet merged. It then loads the v6Migrate.csv
 * mapping from OBS storage, opens the remote index database, runs migrateIndex and
 * migrateMultiHostIndices, and saves the index. migrateIndex matches each index entry to a CSV row
 * and lets applyMigrationInfo rewrite its block layout, collecting per-job maximum block sequences
 * in blockCounts. markMigrated is a separate call that records completion on the destination and
 * syncs the cluster lock.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.V6FileLocation;
import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.bfs.cloud.BfsCloudIOException;
import com.ixdaria.afc.bfs.cloud.BfsCloudLockException;
import com.ixdaria.afc.bfs.cloud.BfsCloudStateException;
import com.ixdaria.afc.bfs.cloud.CloudPath;
import com.ixdaria.afc.bfs.cloud.V6CloudPath;
import com.ixdaria.afc.bfs.v6.V6PathUtil;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbIOException;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.event.BackupLogEntry;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.SystemContext;
import com.ixdaria.backup.cmd.BFS;
import com.ixdaria.backup.cmd.DataMigrationTask;
import com.ixdaria.backup.cmd.FileBlocksEntry;
import com.ixdaria.backup.cmd.Files2BlocksList;
import com.ixdaria.backup.cmd.Files2BlocksListReader;
import com.ixdaria.backup.cmd.InfoLogMessage;
import com.ixdaria.backup.cmd.MigrationLockSync;
import com.ixdaria.backup.cmd.MigrationStatusThread;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.BackupIndexSource;
import com.ixdaria.obx.core.backup.file.DataMigrationException;
import com.ixdaria.obx.core.backup.file.IndexDatabaseException;
import com.ixdaria.obx.core.backup.file.IndexMigrationException;
import com.ixdaria.obx.core.backup.file.IndexSaveResult;
import com.ixdaria.obx.core.backup.file.IndexSyncOperation;
import com.ixdaria.obx.core.backup.file.IndexTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.backup.file.TempIndexDatabase;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class V6DataMigrationAction implements DataMigrationTask
{
	/**
	 * Each switch is read once, from a system property, when the class loads. Only the text
	 * "true", in any case, turns it on.
	 */
	private static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.debug"));
	private static final boolean DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.disable"));
	private static final boolean FORCE = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.force"));

	/**
	 * Encoded id of the fixed migration job name. A CSV row in this job marks its file as sitting
	 * in the dummy migration job.
	 */
	private static final long DUMMY_JOB_ID = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	private SystemContext systemContext;
	private String backupSetId;
	private String destinationId;
	private BackupSetEvent backupSetEvent;
	private String hostName;
	private String clientId;
	private CloudConnection cloudConnection;
	private ProgressInfo progress;
	private String lockHolder;

	/**
	 * Supplies the multi-host index names that migrateMultiHostIndices loads.
	 */
	private BackupIndexSource indexFiles;

	/**
	 * Becomes true only after migrateIndex and the multi-host step succeed, and goes back to false
	 * if the index save then fails. isMigrated reports this value.
	 */
	private boolean migrated = false;

	/**
	 * Highest block sequence seen for each encoded backup job id. It is filled by
	 * applyMigrationInfo and is kept for the whole instance. It is written to the index as each
	 * job's maximum only when the index was already in database mode.
	 */
	private Map<Long, Integer> blockCounts = new HashMap<Long, Integer>();

	public V6DataMigrationAction(SystemContext systemContext,
								 BackupSet backupSet,
								 String destinationId,
								 BackupSetEvent backupSetEvent,
								 String hostName,
								 String clientId,
								 CloudConnection cloudConnection,
								 ProgressInfo progress,
								 String lockHolder,
								 BackupIndexSource indexFiles)
	{
		this.systemContext = systemContext;
		// Only the backup set id is kept. execute and markMigrated look up the set and the
		// destination again from the user profile each time they run.
		this.backupSetId = backupSet.getID();
		this.destinationId = destinationId;
		this.backupSetEvent = backupSetEvent;
		this.hostName = hostName;
		this.clientId = clientId;
		this.cloudConnection = cloudConnection;
		this.progress = progress;
		this.lockHolder = lockHolder;
		this.indexFiles = indexFiles;
	}

	/**
	 * Runs the whole index migration. If the profile, backup set or destination cannot be found,
	 * it returns quietly. Any later failure, including an unsuccessful index save, is wrapped in
	 * IndexMigrationException.
	 */
	public void execute() throws IndexMigrationException
	{
		UserProfile p = systemContext != null ? systemContext.getUserProfile() : null;
		BackupSet b = p != null ? p.getBackupSet(backupSetId) : null;
		AbstractDestination r = b != null ? b.getDestination(destinationId) : null;

		if (r == null)
		{
			return;
		}

		MigrationStatusThread idxThread = null;
		try
		{
			// DISABLED skips the work even when the destination reports that migration is needed.
			if (DISABLED || !isMigrationRequired(b, r))
			{
				if (DEBUG)
				{
					System.out.println("[MigrateV6Data] No need to run v6 data index migration");
				}
				return;
			}

			// The pattern binds obsManager only when the manager is an ObsManagerImpl, which the
			// CSV size and stream calls require.
			if (!(systemContext.getObsManager() instanceof ObsManagerImpl obsManager))
			{
				throw new RuntimeException("[MigrateV6Data.execute] ObsManager is in incorrect type.");
			}

			String key = CloudPath.getBackupSetPath(p.getID(), backupSetId, b.isReadOnly());

			long migrateSize = getV6MigrateSize(obsManager, key);

			Files2BlocksList migrateList;
			// A size of 0, whether the CSV is missing or empty, builds an empty initialized list
			// instead of reading a stream, so migrateIndex still walks the index.
			if (migrateSize == 0)
			{
				migrateList = new Files2BlocksList(new FileBlocksEntry());
				migrateList.initialize();
			}
			else
			{
				InputStream is = null;
				try
				{
					is = openV6MigrateStream(obsManager, key);
					// A null stream despite a nonzero size counts as a failure and ends up wrapped
					// in IndexMigrationException.
					if (is == null)
					{
						throw new Exception("Cannot get migration info from server");
					}
					Files2BlocksListReader provider = new Files2BlocksListReader(null);
					migrateList = provider.read(is);
				}
				finally
				{
					// Close errors are swallowed so they cannot replace the outcome of reading the
					// list.
					if (is != null)
					{
						try
						{
							is.close();
						}
						catch (Throwable t)
						{
							if (DEBUG)
							{
								System.out.println("[MigrateV6Data] " + t.getMessage());
							}
						}
					}
				}
			}

			boolean bSuccess = false;
			RemoteBDB$Cloud bdb = null;
			// The status thread starts before the database opens. It is interrupted and joined in
			// the outer finally, on success and on failure.
			idxThread = MigrationStatusThread.create(obsManager, b.getID(), r.getID(), "data-migration", "MigrateV6Data.execute", "Update migrate v6 data to v7 format status");
			idxThread.start();

			MigrationState migrationState = null;
			try
			{
				// open database
				bdb = systemContext.openRemoteBDBCloud(b, r, lockHolder, backupSetEvent, hostName, clientId, "Updating index to match v7 data ...", cloudConnection, progress, RemoteBDB$Cloud$ValidationLevel.NONE, false, false);

				migrationState = migrateIndex(migrateList, bdb);

				this.migrateMultiHostIndices(b, bdb.getIndex());

				// migrated is set before the save in the finally block. A failed save result
				// resets it and throws.
				bSuccess = true;
				this.migrated = true;
			}
			finally
			{
				// The save runs whenever the database was opened, whether or not the migration
				// steps succeeded.
				if (bdb != null)
				{
					if (DEBUG)
					{
						System.out.println("[MigrateV6Data] Save index? bSuccess = " + bSuccess);
					}
					// The sync operation for the index name is added only when migrateIndex
					// committed a temporary database. That happens only when the index was not
					// already in database mode.
					final boolean migrationCompleted = migrationState != null && migrationState.completed;
					IndexTask indexTask = new IndexTask(false){
						final boolean saveResult = migrationCompleted;
					};
					List syncOpList = bdb.getSyncOperations();
					if (migrationCompleted)
					{
						syncOpList.add(new IndexSyncOperation(bdb.getIndexName(), false, true));
					}
					IndexSaveResult result = bdb.saveIndex(false, false, false, false, true, indexTask, syncOpList);
					// A null result is treated as success. An unsuccessful result clears migrated
					// and throws its exception, which the outer catch wraps.
					if (result != null && !result.isSuccess())
					{
						this.migrated = false;
						throw result.getException();
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw new IndexMigrationException("[MigrateV6Index.execute] Failed to update index to match v7 data", t);
		}
		finally
		{
			// Interrupt and then join, so the status thread has stopped before execute returns or
			// throws. Join errors are only printed.
			if (idxThread != null)
			{
				idxThread.interrupt();
				try
				{
					idxThread.join();
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decides whether this host should update the index. For a multiple-host backup set it also
	 * negotiates the shared migration lock, so it can block across several wait rounds.
	 */
	private boolean isMigrationRequired(BackupSet b, AbstractDestination r) throws DataMigrationException
	{
		try
		{
			if (b == null || !isObsDestination(r))
			{
				return false;
			}
			// FORCE bypasses both destination status checks, but not the OBS check or the
			// multi-host lock.
			if (!FORCE)
			{
				if (!AbstractDestination.DataMigrationStatus.FINISHED.getValue().equals(r.getDataMigrationStatus()))
				{
					if (DEBUG)
					{
						System.out.println("[MigrateV6Data] Data not migrated, no need migrate index");
					}
					return false;
				}
				if (r.isDataMigrationMappingMergedToIndex())
				{
					if (DEBUG)
					{
						System.out.println("[MigrateV6Data] Index already migrated, no need migrate index");
					}
					return false;
				}
			}
			// A single-host set needs no lock and migrates at once.
			if (!b.isMultipleHostBackupSet())
			{
				return true;
			}
			SecureRandom random = new SecureRandom();
			while (true)
			{
				// Each round records this host's name as the lock claim before syncing, then reads
				// the server's answer from the migrationLock field.
				r.setV6DataMigrateLock(SystemInfo.getLocalhostName());
				String migrationLock = MigrationLockSync.syncMigrationLock(systemContext, b.getID(), r.getID()).get("migrationLock").asText();
				if (IConstant.ClusterLock.Wait.name().equals(migrationLock))
				{
					if (DEBUG)
					{
						System.out.println("[MigrateV6Data] Waiting for 30+ seconds...");
					}
					// Waits a random 30 to 59 seconds; for example, nextInt returning 12 gives 42
					// s. This spreads apart hosts that poll together, and the loop then claims
					// again.
					int waitSeconds = 30 + random.nextInt(30);
					Thread.sleep(waitSeconds * 1000);
				}
				else
				{
					// Another host has finished, so this records that on the destination, clears
					// the claim and skips migration.
					if (IConstant.ClusterLock.Migrated.name().equals(migrationLock))
					{
						r.setDataMigrationMappingMergedToIndex(true);
						r.setV6DataMigrateLock("");
						if (DEBUG)
						{
							System.out.println("[MigrateV6Data] Index is MIGRATED!");
						}
						return false;
					}
					else
					{
						// Any answer other than Wait or Migrated lets this host migrate.
						break;
					}
				}
			}
		}
		catch (Throwable t)
		{
			// Any failure, including an interrupted sleep, becomes a DataMigrationException, which
			// execute wraps again.
			throw new DataMigrationException("[MigrateV6Data.isMigrationRequired] Failed to find whether v6 index required migration", t);
		}
		return true;
	}

	/**
	 * Looks up v6Migrate.csv under the backup set key. A missing file gives 0.
	 */
	private long getV6MigrateSize(ObsManagerImpl obsManager, String bsKey) {
		FileAttribute fa = obsManager.getFileAttribute(bsKey, "v6Migrate.csv");
		return fa != null ? fa.getSize() : 0;
	}

	private InputStream openV6MigrateStream(ObsManagerImpl obsManager, String bsKey)
			throws CloudException
	{
		return obsManager.getInputStream(bsKey, "v6Migrate.csv");
	}

	/**
	 * Groups CSV rows by job and block sequence. For example, encoded job 5 with sequence 3 gives
	 * "5_3".
	 */
	private String toKey(FileBlocksEntry v6Migrate)
	{
		return String.valueOf(v6Migrate.getBackupJob()) + "_" + String.valueOf(v6Migrate.getBlockSeq());
	}

	/**
	 * Rewrites every v6-migrated file entry in the index from its CSV row, and reports whether a
	 * temporary database was committed. An index already in database mode is edited in place.
	 * Otherwise every entry is copied into a temporary database, changed or not, and that copy
	 * replaces the index only after the whole loop and the commit succeed.
	 */
	private MigrationState migrateIndex(Files2BlocksList migrateList, RemoteBDB$Cloud bdb)
			throws BfsCloudException, BfsCloudIOException, BfsCloudStateException, BfsCloudLockException,
			BdbException, BdbIOException, BdbStateException, IndexDatabaseException
	{
		if (migrateList == null)
		{
			throw new IllegalArgumentException("Files2BlocksList is NULL");
		}
		if (bdb == null)
		{
			throw new IllegalArgumentException("RemoteBDB is NULL");
		}

		MigrationState migrationState = new MigrationState();

		// Sum up the file lengths of all csv entries sharing the same job and block sequence
		Map<String, Integer> sharedBlockCounts = new HashMap<String, Integer>();
		int csvItemCount = 0;
		for (Iterator iterator = migrateList.iterator(); iterator.hasNext();)
		{
			FileBlocksEntry entry = (FileBlocksEntry) iterator.next();
			csvItemCount++;
			String key = toKey(entry);
			Integer count = sharedBlockCounts.get(key);
			if (count == null)
			{
				count = 0;
			}
			// Rows that share a key add up. For example, files of 100 and 250 bytes in job 5,
			// sequence 3 give "5_3" = 350, which becomes the chunk length of that shared block.
			sharedBlockCounts.put(key, count + (int) entry.getFileLength());
		}

		BFS bfs = bdb.getIndex();
		int v6FileCount = 0;
		TempIndexDatabase tempBdbOp = null;
		BFS tempBFS;
		BackupFileIterator iter;

		if (bfs.isDatabaseMode())
		{
			tempBFS = bfs;
			iter = bfs.iterateFiles();
		}
		else
		{
			try
			{
				String msg = ObxResources.resources.getMessage("INDEX_MIGRATION_START", systemContext.getDisplayName());
				backupSetEvent.fireInfoEvent(msg);
				tempBdbOp = bdb.createTempIndexDatabase();
				tempBFS = tempBdbOp.getIndex();
				iter = bfs.iterateAllFiles();
			}
			catch (Throwable e)
			{
				// A temporary database created before the failure is closed and deleted, so no
				// partial copy is left behind.
				if (tempBdbOp != null)
				{
					tempBdbOp.close(false);
					tempBdbOp.delete();
					tempBdbOp = null;
				}
				throw new IndexDatabaseException(e.getMessage(), e);
			}
		}
		try
		{
			while (iter.hasNext())
			{
				BackupFile bf = iter.nextFile();

				// This continue sits outside the inner try, so block catalog entries are never
				// copied by the inner finally.
				if (bf.isBlockCatalog())
				{
					continue;
				}

				try
				{
					if (!bf.isFile())
					{
						continue;
					}

					if (!bf.isV6Migrated())
					{
						continue;
					}

					if (!bf.hasPhysicalFileCfs())
					{
						continue;
					}

					// If the v6 data lay outside the hashed directory, the original path and job
					// come from that location. Otherwise they come from the entry itself.
					V6FileLocation v6FOInHashedDir = bf.getV6DataNotInHashedDir();

					String v6Path;
					String v6BackupJobName;
					long v6BackupJobId;
					if (v6FOInHashedDir != null)
					{
						v6Path = v6FOInHashedDir.getPath();
						v6BackupJobName = v6FOInHashedDir.getBackupJob();
						v6BackupJobId = BackupFile.encodeBackupJob(v6BackupJobName);
					}
					else
					{
						v6Path = bf.getFullPath();
						v6BackupJobName = bf.getInBackupJob();
						v6BackupJobId = bf.getLongInBackupJob();
					}

					// The CSV row is matched on the v6 job id, the path hashes of the parent
					// directory and of the file, the type code and the entry's own job.
					FileBlocksEntry v6Migrate = migrateList.find(v6BackupJobId, (int) V6PathUtil.getPathHash(FileUtil.getParent(v6Path)),
							(int) V6PathUtil.getPathHash(v6Path), bf.getTypeCode(), bf.getLongBackupJob());

					// An entry with no CSV row stays unchanged and produces a warning. With a
					// temporary database it is still copied by the finally.
					if (v6Migrate == null)
					{
						if (DEBUG)
						{
							System.out.println("[MigrateV6Data] This backup file is not found in the csv! bf = " + bf.getFullPath() + " , bf type = " + bf.getType());
						}

						// Display skip update index log
						String skipMsg =
								ObcRes.resources.getMessage("SKIP_UPDATE_BACKUP_FILE_INDEX_BECAUSE_CONTENT_NOT_FOUND",
										bf.getFullPath() + " [" + bf.getType() + "]");
						BackupLogEntry logBEvent = new BackupLogEntry();
						logBEvent.message = skipMsg;
						logBEvent.detail = "";
						logBEvent.status = -1;

						backupSetEvent.fireLogBackupEvent(logBEvent);
						backupSetEvent.fireLogWarnEvent(skipMsg);

						continue;
					}
					applyMigrationInfo(bf, v6Migrate, sharedBlockCounts);

					// Mark the file as migrated to v7 format
					bf.setV6DataInV7Format(true);

					// Only the in-place case writes here. With a temporary database, the finally
					// writes the entry.
					if (tempBdbOp == null)
					{
						if (tempBFS.isDatabaseMode())
						{
							tempBFS.putFileToDatabase(bf);
						}
						else
						{
							tempBFS.updateFile(bf);
						}
					}

					v6FileCount++;

					int blockStart = bf.getBlockStart();

					// A file with one chunk and a real block start is recorded in its block's
					// catalog. Each file adds one SharedBlockInfo, and the list is re-sorted after
					// each add.
					if (!(tempBFS.isDatabaseMode()) && bf.getChunks().size() == 1 && blockStart != -1)
					{
						/*
						 * Shared Block detected, add it to the block catalog
						 */
						BackupFile catalogFile;
						catalogFile = tempBFS.getBlockCatalog(bf, false);
						if (catalogFile == null)
						{
							// Catalog file not found, create a new one
							catalogFile = tempBFS.createBlockCatalog(bf);
							if (DEBUG)
							{
								System.out.println("[MigrateV6Data] New block catalog created, catalog name = " + catalogFile.getFullPath());
							}
						}
						// A null info list is replaced by the fresh list from
						// resetSharedBlockInfos before the add.
						List<SharedBlockInfo> catalogList = catalogFile.getBackupBlockInfos();
						if (catalogList == null)
						{
							catalogList = catalogFile.resetSharedBlockInfos();
						}
						if (DEBUG)
						{
							System.out.println("[MigrateV6Data] Updating shared block catalog, bf = " + bf.getFullPath() + " , catalog = "
									+ catalogFile.getFullPath());
						}
						catalogList.add(new SharedBlockInfo(blockStart));
						Collections.sort(catalogList, BackupFile.CMP_SHARED_BLOCK_INFO);
						tempBFS.updateFile(catalogFile);
					}

					// The 0x3FF mask flushes after every 1024 updated files: file 1024, 2048, and
					// so on.
					if ((v6FileCount & 0x3FF) == 0)
					{
						tempBFS.flush();
					}

					if (DEBUG)
					{
						System.out
								.println("[MigrateV6Data] Updating item " + v6FileCount + " of " + csvItemCount + ", bf = " + bf.getFullPath());
					}
					String msg = ObcRes.resources.getMessage("MIGRATED_INDEX_FOR_V6_BACKUP_FILE_TO_V7_MSG", bf.getFullPath(),
							V6CloudPath.getV6FilePath(backupSetId, v6BackupJobName, v6Path, bf.getType(), bf.getBackupJob()), bf.isInMigrateDummyJob(),
							bf.getBackupJob(), bf.getBlockSeq(), bf.getBlockStart(), bf.getBlockLength());
					BackupLogEntry logBEvent = new BackupLogEntry();
					logBEvent.message = msg;
					logBEvent.detail = "";
					logBEvent.status = -1;
					backupSetEvent.fireLogBackupEvent(logBEvent);

					// The last flag passed to InfoLogMessage is true only for the first 1024
					// updated files.
					backupSetEvent.fireLogInfoEvent(new InfoLogMessage(msg, true, (v6FileCount <= 1024)));
				}
				finally
				{
					// Every non-catalog entry reaches this block, even when skipped by a continue
					// or interrupted by an exception. The temporary database therefore receives
					// all of them, with the version set, keyed by the entry's in-backup job.
					if (tempBdbOp != null)
					{
						bf.setVersion((short) 10042);
						tempBdbOp.getIndex().putFile(bf.getInBackupJob(), bf);
						String logMsg = "Migrating index entry Job=" + bf.getBackupJob() + " Path=" + bf.getFullPath() + " Type=" + bf.getType() + " to database";
						backupSetEvent.fireHideInfoEvent(logMsg);
					}
				}
			}

			// Maximum block sequences are written only for an in-place index. decodeBackupJob
			// turns each stored id back into its job name.
			if (tempBdbOp == null)
			{
				for (Long idLong : blockCounts.keySet())
				{
					if (idLong == null)
					{
						continue;
					}
					Integer count = blockCounts.get(idLong);
					if (count == null)
					{
						continue;
					}
					tempBFS.setMaxBlockSeq(BackupFile.decodeBackupJob(idLong), count);
				}
			}
			tempBFS.flush();
			// The commit replaces the index with the temporary database. Clearing tempBdbOp keeps
			// the finally from deleting it, and completed tells execute to add the index sync
			// operation.
			if (tempBdbOp != null)
			{
				String msg = ObxResources.resources.getMessage("INDEX_MIGRATION_FINISHED", systemContext.getDisplayName());
				backupSetEvent.fireInfoEvent(msg);
				tempBdbOp.commit(bdb, false);
				tempBdbOp = null;
				migrationState.completed = true;
			}
		}
		finally
		{
			iter.close();
			// A non-null tempBdbOp here means the loop or the commit failed, so the partial copy
			// is discarded and a failure message is fired.
			if (tempBdbOp != null)
			{
				backupSetEvent.fireHideInfoEvent("Clean up incomplete migrated index");
				tempBdbOp.close(false);
				tempBdbOp.delete();
				tempBdbOp = null;
				String msg = ObxResources.resources.getMessage("INDEX_MIGRATION_FAILED");
				backupSetEvent.fireErrorEvent(msg);
			}
		}
		if (DEBUG)
		{
			System.out.println("[MigrateV6Data] Total number of items processed: " + v6FileCount);
			System.out.println("[MigrateV6Data] Total number of items from csv file: " + csvItemCount);
		}
		return migrationState;
	}

	/**
	 * Copies a CSV row's layout onto the index entry: dummy-job flag, block sequence, block start,
	 * block length, chunk list and file size. It also records the job's highest block sequence in
	 * blockCounts.
	 */
	private void applyMigrationInfo(BackupFile bf, FileBlocksEntry v6Migrate, Map<String, Integer> sharedBlockCounts)
	{
		// 1. set backupjob as dummy job
		if (v6Migrate.getBackupJob() == DUMMY_JOB_ID)
		{
			bf.setInMigrateDummyJob(true);
		}

		// 2. set block seq
		bf.setBlockSeq(v6Migrate.getBlockSeq());

		// 3. update max blockseq for the job
		Integer maxBlockSeq = blockCounts.get(v6Migrate.getBackupJob());
		// Only a larger sequence replaces the stored one. For example, sequences 2, 7 and 4 for
		// one job leave 7.
		if (maxBlockSeq == null || maxBlockSeq < v6Migrate.getBlockSeq())
		{
			blockCounts.put(v6Migrate.getBackupJob(), v6Migrate.getBlockSeq());
		}

		// 4. set block start
		int blockStart = v6Migrate.getBlockStart();
		bf.setBlockStart(blockStart);

		// The CSV stores the index of the last block, so a value of 0 means one block.
		int v6NumberOfBlocks = v6Migrate.getLastBlockIndex() + 1;
		int v6FileLength = (int) v6Migrate.getFileLength();
		int blockLength;

		// 5. set chunks
		ArrayList<FileChunk> newChunks = new ArrayList<FileChunk>();
		// One block with a real start is a shared block. Its block length is this file's length,
		// and its single chunk spans the summed length of all rows with the same job and sequence,
		// or 0 if there are none.
		if (v6NumberOfBlocks == 1 && blockStart != -1)
		{
			// shared block
			if (DEBUG)
			{
				System.out.println("[MigrateV6Data] Is shared block! bf = " + bf.getFullPath());
			}
			blockLength = v6FileLength;
			bf.setBlockLength(blockLength);

			Integer cfsNum = sharedBlockCounts.get(toKey(v6Migrate));
			int cfsLenInCsv = cfsNum != null ? cfsNum : 0;

			newChunks.add(new FileChunk(0, cfsLenInCsv, (byte) 0));
		}
		else
		{
			if (DEBUG)
			{
				System.out.println("[MigrateV6Data] Not shared block! bf = " + bf.getFullPath());
			}
			blockLength = -1;
			bf.setBlockLength(blockLength);
			for (int i = 0; i < v6NumberOfBlocks; i++)
			{
				// Every block except the last is 33554432 bytes. The last chunk takes the CSV file
				// length value; for example, 3 blocks give two chunks of 33554432 followed by that
				// length.
				int blockSize = (i == v6NumberOfBlocks - 1) ? v6FileLength : 33554432;
				newChunks.add(new FileChunk(0, blockSize, (byte) 0));
			}
		}
		bf.setChunks(newChunks);
		// The file size comes from its own CSV field, not from the length used for the chunks.
		bf.setFileSize(v6Migrate.getFileSize());
	}

	/**
	 * For multiple-host backup sets, loads the per-host indices named by indexFiles into the
	 * opened index and saves it. A null name list throws, and any load or save failure is wrapped
	 * in DataMigrationException.
	 */
	private void migrateMultiHostIndices(BackupSet b, BFS bdbOp) throws DataMigrationException
	{
		if (!b.isMultipleHostBackupSet())
		{
			if (DEBUG)
			{
				System.out.println("[MigrateV6Data] Not Multi Host backup set, no need to migrate multi host indice!");
			}
			return;
		}
		ArrayList<String> indexNames = this.indexFiles.getIndexNames();
		if (indexNames == null)
		{
			String msg = "[MigrateV6Data.migrateMultiHostIndices] No index names can be found for " + this.indexFiles.getClass().getName();
			throw new DataMigrationException(msg);
		}
		try
		{
			bdbOp.loadIndices(indexNames);
			bdbOp.save(false);
		}
		catch (Throwable t)
		{
			throw new DataMigrationException("[MigrateV6Data.migrateMultiHostIndices] Failed to deserialize migrated index", t);
		}
	}

	/**
	 * Marks the mapping as merged on the destination, clears this host's lock claim, logs the
	 * change and syncs the lock with the server. If the set or destination cannot be looked up,
	 * the resulting exception is wrapped in DataMigrationException.
	 */
	@Override
	public void markMigrated() throws DataMigrationException
	{
		UserProfile p = systemContext != null ? systemContext.getUserProfile() : null;
		BackupSet b = p != null ? p.getBackupSet(backupSetId) : null;
		AbstractDestination r = b != null ? b.getDestination(destinationId) : null;

		try
		{
			r.setDataMigrationMappingMergedToIndex(true);
			r.setV6DataMigrateLock("");
			String msg = ObcRes.resources.getMessage("MARKING_V6_DATA_MIGRATED");
			BackupLogEntry logBEvent = new BackupLogEntry();
			logBEvent.message = msg;
			logBEvent.detail = "";
			logBEvent.status = -1;
			backupSetEvent.fireLogBackupEvent(logBEvent);
			backupSetEvent.fireLogInfoEvent(msg);
			MigrationLockSync.syncMigrationLock(systemContext, b.getID(), r.getID());
		}
		catch (Throwable t)
		{
			throw new DataMigrationException("[MigrateV6Data.markMigrated] Failed to mark v6 index as migrated", t);
		}
	}

	@Override
	public boolean isMigrated()
	{
		return migrated;
	}

	/**
	 * Only OBS destinations are considered by isMigrationRequired.
	 */
	public static boolean isObsDestination(AbstractDestination dest)
	{
		return (dest instanceof ObsDestination);
	}
}
