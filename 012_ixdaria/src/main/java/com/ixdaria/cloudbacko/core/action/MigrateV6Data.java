/*
 * Merges the server-side v6 block mapping (v6Migrate.csv) into a backup set's file index, so that
 * index entries carry block sequence, offset and chunk list data. execute() checks the destination
 * state and, for multi-host sets, a cluster lock through isMigrationRequired. It then reads the
 * mapping into an ItemRecordList and runs migrateIndex over the index while a heartbeat thread
 * reports status. Next it loads the other hosts' indices and always attempts to save the index
 * through an IndexSaveTask. migrateIndex and applyMigrationInfo share maxValueByKey, which
 * collects the highest block sequence per timestamp for a final setCount pass. The migrated flag
 * read by isDone() is raised on success and cleared if the save fails, and close() then records
 * the merge on the destination and clears the lock.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.BackupFileOptions;
import com.ixdaria.obx.core.backup.file.CloudBackupIndex;
import com.ixdaria.obx.core.backup.file.BackupResult;
import com.ixdaria.obx.core.backup.file.NamedFileSelector;
import com.ixdaria.obx.core.backup.file.MigrateV6DataExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt;
import com.ixdaria.obx.core.backup.file.InterruptedBackupException;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.JobRunStatus;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.sharepoint.BackupEngine;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BlockDbNotFoundException;
import com.ixdaria.sharepoint.BlockDbStateException;
import com.ixdaria.sharepoint.BlockDbWrapperException;
import com.ixdaria.sharepoint.BlockStoreException;
import com.ixdaria.sharepoint.ChunkInfo;
import com.ixdaria.sharepoint.ChunkPathBuilder;
import com.ixdaria.sharepoint.CloseableTask;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.EntryAcl;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.FileIterator2;
import com.ixdaria.sharepoint.FileLookup;
import com.ixdaria.sharepoint.FtpAccessException;
import com.ixdaria.sharepoint.HashUtil;
import com.ixdaria.sharepoint.HeartbeatThread;
import com.ixdaria.sharepoint.IndexException;
import com.ixdaria.sharepoint.IndexNameUtil;
import com.ixdaria.sharepoint.IntegrityCheckException;
import com.ixdaria.sharepoint.ItemRecordImpl;
import com.ixdaria.sharepoint.ItemRecordList;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.LongPair;
import com.ixdaria.sharepoint.MappingFileReader;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.MigrationLockHelper;
import com.ixdaria.sharepoint.ObsApi;
import com.ixdaria.sharepoint.ObsManager;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.ProgressInfo;
import com.ixdaria.sharepoint.ProgressMessage;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MigrateV6Data implements CloseableTask
{
	/**
	 * Diagnostic switches read once from system properties; each is on only when its property
	 * equals "true" ignoring case, and force skips the destination status checks in
	 * isMigrationRequired.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.debug"));
	private static final boolean disableMigration = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.disable"));
	private static final boolean forceMigration = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.force"));

	/**
	 * Mapping records whose timestamp equals this parsed value are marked legacy in
	 * applyMigrationInfo.
	 */
	private static final long cutoffTime = BackupFile.parseDate("1970-01-02-00-00-00");

	private OsUtil manager;
	private String backupSetId;
	private String destinationId;
	private BackupTimestamp listener;
	private String indexFolder;
	private String indexTempFolder;
	private ProgressListener2 taskControl;
	private ProgressInfo jobOptions;
	private String jobName;
	private BackupEngine indexNameProvider;
	/**
	 * Set after migrateIndex and migrateMultiHostIndices both succeed, and reset when the final
	 * save reports failure; isDone() returns it.
	 */
	private boolean migrated = false;
	/**
	 * Keyed by record timestamp, holding the largest block sequence seen by applyMigrationInfo;
	 * e.g. records (t=7, seq 3) and (t=7, seq 9) leave 7 -> 9. It is filled across the whole run
	 * and written with setCount only on the in-place path.
	 */
	private Map maxValueByKey = new HashMap();

	/**
	 * Keeps only the set and destination IDs; execute() and close() each resolve the BackupSet and
	 * destination again through the user profile.
	 */
	public MigrateV6Data(OsUtil manager, BackupSet set, String destinationId, BackupTimestamp listener,
						 String indexFolder, String indexTempFolder, ProgressListener2 taskControl, ProgressInfo jobOptions, String jobName,
						 BackupEngine indexNameProvider)
	{
		this.manager = manager;
		this.backupSetId = set.getID();
		this.destinationId = destinationId;
		this.listener = listener;
		this.indexFolder = indexFolder;
		this.indexTempFolder = indexTempFolder;
		this.taskControl = taskControl;
		this.jobOptions = jobOptions;
		this.jobName = jobName;
		this.indexNameProvider = indexNameProvider;
	}

	/**
	 * Returns quietly when the profile, set or destination cannot be resolved or no migration is
	 * needed; otherwise any failure leaves wrapped in MigrateV6IndexExpt.
	 */
	public void execute()
	{
		try
		{
			UserProfile profile = manager != null ? manager.getUserProfile() : null;
			BackupSet set = profile != null ? profile.getBackupSet(backupSetId) : null;
			AbstractDestination destination = set != null ? set.getDestination(destinationId) : null;
			if (destination == null)
			{
				return;
			}

			HeartbeatThread heartBeat = null;

			try
			{
				if (disableMigration || !isMigrationRequired(set, destination))
				{
					if (debugEnabled)
						System.out.println("[MigrateV6Data] No need to run v6 data index migration");
					return;
				}

				ObsApi obsApi = manager.getObsApi();
				if (!(obsApi instanceof ObsManager))
					throw new RuntimeException("[MigrateV6Data.execute] ObsManager is in incorrect type.");

				ObsManager obsManager = (ObsManager) obsApi;

				ItemRecordList files2Blocks = null;
				String indexName = IndexNameUtil.getIndexName(profile.getID(), backupSetId, set.isReadOnly());
				// A result of 0 is taken to mean there is no mapping file, so an empty built list
				// is used and every index entry will then be reported as not found in the csv.
				if (getMigrationFileSize(obsManager, indexName) == 0)
				{
					files2Blocks = new ItemRecordList(new ItemRecordImpl());
					files2Blocks.build();
				}
				else
				{
					InputStream inputStream = null;
					try
					{
						inputStream = openMigrationInfo(obsManager, indexName);
						if (inputStream == null)
							throw new Exception("Cannot get migration info from server");

						// The mapping file is parsed in full before any index work starts; a
						// failure while closing the stream is only printed in debug mode.
						files2Blocks = new MappingFileReader(null).readItems(inputStream);
					}
					finally
					{
						if (inputStream != null)
						{
							try
							{
								inputStream.close();
							}
							catch (Throwable e)
							{
								if (debugEnabled)
									System.out.println("[MigrateV6Data] " + e.getMessage());
							}
						}
					}
				}

				RemoteBDB backupFile = null;
				boolean bSuccess = false;
				// The heartbeat runs for the rest of the migration and is interrupted and joined
				// in the outer finally, even when backup file setup fails.
				heartBeat = HeartbeatThread.create(obsManager, set.getID(), destination.getID(), "data-migration", "MigrateV6Data.execute",
						"Update migrate v6 data to v7 format status");
				heartBeat.start();

				MigrationResult result = null;
				try
				{
					backupFile = manager.createBackupFile(set, destination, jobName, listener, indexFolder, indexTempFolder,
							"Updating index to match v7 data ...", taskControl, jobOptions, BackupFileOptions.NONE, false, false);

					result = migrateIndex(files2Blocks, backupFile);

					migrateMultiHostIndices(set, backupFile.getLookup());

					bSuccess = true;

					migrated = true;
				}
				finally
				{
					// The save runs even when migrateIndex or migrateMultiHostIndices threw, so
					// partial changes are persisted; an error thrown from here replaces the
					// exception from the try block.
					if (backupFile != null)
					{
						if (debugEnabled)
							System.out.println("[MigrateV6Data] Save index? bSuccess = " + bSuccess);

						// indexRecovery is true only when migrateIndex completed the cloud-index
						// path, which handed the migrated database to the backup file; the backup
						// file's remote path is then added as an extra selector for the save.
						boolean indexRecovery = result != null && result.success;

						IndexSaveTask task = new IndexSaveTask(this, false, indexRecovery);

						List selectors = backupFile.getSelectors();
						if (indexRecovery)
						{
							selectors.add(new NamedFileSelector(backupFile.getRemotePath(), false, true));
						}

						// A non-null unsuccessful status clears migrated and rethrows the save's
						// own error.
						BackupResult status = backupFile.save(false, false, false, false, true, task, selectors);
						if (status != null && !status.isSuccess())
						{
							migrated = false;
							throw status.getError();
						}
					}
				}
			}
			catch (Throwable e)
			{
				// Every failure, including one from the cluster-lock check, is wrapped here; the
				// outer catch then rethrows it unchecked through sneakyThrow.
				throw new MigrateV6IndexExpt("[MigrateV6Index.execute] Failed to update index to match v7 data", e);
			}
			finally
			{
				if (heartBeat != null)
				{
					heartBeat.interrupt();
					try
					{
						heartBeat.join();
					}
					catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			}
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Only OBS destinations qualify, and unless force is set the destination's data migration must
	 * be FINISHED and its mapping not yet merged. Single-host sets then return true at once;
	 * multi-host sets go through the cluster lock loop below.
	 */
	private boolean isMigrationRequired(BackupSet set, AbstractDestination dest) throws MigrateV6DataExpt
	{
		try
		{
			if (set == null || !isObsDestination(dest))
				return false;

			if (!forceMigration)
			{
				if (!JobRunStatus.FINISHED.getValue().equals(dest.getDataMigrationStatus()))
				{
					if (debugEnabled)
						System.out.println("[MigrateV6Data] Data not migrated, no need migrate index");

					return false;
				}

				if (dest.isDataMigrationMappingMergedToIndex())
				{
					if (debugEnabled)
						System.out.println("[MigrateV6Data] Index already migrated, no need migrate index");

					return false;
				}
			}

			if (!set.isMultipleHostBackupSet())
				return true;

			SecureRandom r = new SecureRandom();
			while (true)
			{
				// Each round registers a new lock id before asking the server for the lock state.
				// Wait sleeps a random 30 to 59 seconds and retries. Migrated means the index was
				// already merged, so that is recorded, the lock is cleared and false is returned.
				// Any other state lets this run proceed.
				dest.setV6DataMigrateLock(SystemInfo.newLockId());
				String status = MigrationLockHelper.getLockStatus(manager, set.getID(), dest.getID()).get("migrationLock").asText();

				if (IConstant.ClusterLock.Wait.name().equals(status))
				{
					if (debugEnabled)
						System.out.println("[MigrateV6Data] Waiting for 30+ seconds...");

					int random = 30 + r.nextInt(30);
					Thread.sleep(random * 1000);
				}
				else
				{
					if (IConstant.ClusterLock.Migrated.name().equals(status))
					{
						dest.setDataMigrationMappingMergedToIndex(true);
						dest.setV6DataMigrateLock("");

						if (debugEnabled)
							System.out.println("[MigrateV6Data] Index is MIGRATED!");

						return false;
					}

					break;
				}
			}

			return true;
		}
		catch (Throwable e)
		{
			// Any failure here, including an interrupted sleep, is wrapped; execute() wraps it
			// once more.
			throw new MigrateV6DataExpt("[MigrateV6Data.isMigrationRequired] Failed to find whether v6 index required migration", e);
		}
	}

	/**
	 * Returns the modified time reported for v6Migrate.csv, or 0 when no attribute comes back;
	 * execute() only tests the result against 0.
	 */
	private long getMigrationFileSize(ObsManager obsManager, String indexName) throws FtpAccessException
	{
		FileAttribute fileAttr = obsManager.getFileInfo(indexName, "v6Migrate.csv");
		return fileAttr != null ? fileAttr.getModifiedTime() : 0L;
	}

	private InputStream openMigrationInfo(ObsManager obsManager, String indexName) throws BackupException2
	{
		return obsManager.getInputStream(indexName, "v6Migrate.csv");
	}

	/**
	 * Identifies a shared block by timestamp and block sequence; e.g. timestamp 500 and seq 4 give
	 * "500_4".
	 */
	private String blockKey(ItemRecordImpl record)
	{
		return String.valueOf(record.getTimestamp()) + '_' + String.valueOf(record.getBlockSeq());
	}

	/**
	 * Walks every index entry, matches it to its mapping record and rewrites its block data. A v7
	 * index is updated in place. A v6 index is copied into a separate cloud index, which replaces
	 * the backup file's index only if the whole walk finishes; result.success reports that case.
	 */
	private MigrationResult migrateIndex(ItemRecordList files2Blocks, RemoteBDB backupFile) throws BlockDbWrapperException, BlockDbStateException,
			BlockDbNotFoundException, BlockStoreException, BackupException, IndexException, IntegrityCheckException,
			InterruptedBackupException
	{
		if (files2Blocks == null)
			throw new IllegalArgumentException("Files2BlocksList is NULL");
		if (backupFile == null)
			throw new IllegalArgumentException("RemoteBDB is NULL");

		MigrationResult result = new MigrationResult();
		// sum up the sizes of the files sharing each block
		Map blockKey2Ref = new HashMap();
		// c counts every mapping record and is used only in debug output.
		int c = 0;
		for (ItemRecordImpl e : files2Blocks)
		{
			c++;

			String blockKey = blockKey(e);
			Integer integer = (Integer) blockKey2Ref.get(blockKey);

			if (integer == null)
			{
				integer = 0;
			}

			int ref = integer;
			// Example: two records keyed 500_4 with tail sizes 100 and 300 leave 500_4 -> 400,
			// which becomes the chunk size of each file sharing that block.
			blockKey2Ref.put(blockKey, ref + (int) e.getTailBlockSize());
		}

		FileLookup lookup = backupFile.getLookup();
		int updateRowLimit = 1023;
		int count = 0;

		FileLookup indexLookup;
		FileIterator2 projectedFiles;
		CloudBackupIndex cloudIndex = null;
		// If opening the cloud index or the v6 iterator fails, any half-opened index is discarded
		// and closed, and the failure surfaces as InterruptedBackupException.
		if (!lookup.isV7Index())
		{
			try
			{
				String msg = Messages2.bundle.getMessage("INDEX_MIGRATION_START", manager.getProductName());
				listener.logInfo(msg);

				cloudIndex = backupFile.openCloudIndex();
				indexLookup = cloudIndex.getLookup();
				projectedFiles = lookup.iterateV6();
			}
			catch (Throwable e)
			{
				if (cloudIndex != null)
				{
					cloudIndex.discard(false);
					cloudIndex.close();
					cloudIndex = null;
				}
				throw new InterruptedBackupException(e.getMessage(), e);
			}
		}
		else
		{
			indexLookup = lookup;
			projectedFiles = lookup.iterator();
		}

		try
		{
			while (projectedFiles.hasNext())
			{
				// Skipped entries leave before the try, so they never reach the cloud index;
				// entries filtered below or missing from the csv still pass through the finally
				// and are copied without block updates.
				BackupFile bf = projectedFiles.next();
				if (bf.isSkipped())
					continue;

				try
				{
					if (!bf.isIncluded())
						continue;

					if (!bf.isComplete())
						continue;

					// Not committed, don't update index by any possibilities
					if (!bf.isCommitted())
						continue;

					EntryAcl acl = bf.getAcl();

					String path, key;
					long hash;
					// With an ACL, the owner name and id stand in for path and key, and the id
					// parsed as a date gives the hash; the mapping record is then looked up by
					// hash, parent-path hash, name hash, directory key and file key.
					if (acl != null)
					{
						path = acl.getOwnerName();
						key = acl.getOwnerId();
						hash = BackupFile.parseDate(key);
					}
					else
					{
						path = bf.getPath();
						key = bf.getKey();
						hash = bf.getHash();
					}

					int parentPathHash = (int) HashUtil.hash(FileUtil.getParentPath(path));
					int nameHash = (int) HashUtil.hash(path);
					ItemRecordImpl e = files2Blocks.lookup(hash, parentPathHash, nameHash, bf.getDirKey(), bf.getFileKey());

					if (e == null)
					{
						if (debugEnabled)
							System.out.println("[MigrateV6Data] This backup file is not found in the csv! bf = " + bf.getPath() + " , bf type = " + bf.getType());

						String msg = Messages.bundle.getMessage("SKIP_UPDATE_BACKUP_FILE_INDEX_BECAUSE_CONTENT_NOT_FOUND", bf.getPath() +
								" [" + bf.getType() + "]");

						LogEntry logEntry = new LogEntry();
						logEntry.message = msg;
						logEntry.source = "";
						logEntry.level = -1;
						listener.addEntry(logEntry);

						listener.logMessage(msg);

						continue;
					}

					applyMigrationInfo(bf, e, blockKey2Ref);

					bf.setMigrated(true);
					// On the cloud path the entry is written in the finally block instead;
					// otherwise a v7 lookup uses insert and a v6 lookup uses add.
					if (cloudIndex == null)
					{
						if (indexLookup.isV7Index())
							indexLookup.insert(bf);
						else
							indexLookup.add(bf);
					}

					count++;

					// update block catalog info
					int shareBlockId = bf.getSharedBlockId();
					// On a non-v7 lookup, a single-block file with a shared block id is also
					// registered in a block catalog: the catalog is found or created, gets the id
					// appended, is re-sorted by BLOCK_ORDER and is stored back.
					if (!indexLookup.isV7Index() && bf.getBlockList().size() == 1 && shareBlockId != -1)
					{
						BackupFile catalog = indexLookup.findCatalog(bf, false);
						if (catalog == null)
						{
							catalog = indexLookup.createCatalog(bf);
							if (debugEnabled)
								System.out.println("[MigrateV6Data] New block catalog created, catalog name = " + catalog.getPath());
						}

						List list = catalog.getSharedBlocks();
						if (list == null)
							list = catalog.createBlockList();

						if (debugEnabled)
							System.out.println("[MigrateV6Data] Updating shared block catalog, bf = " + bf.getPath() + " , catalog = " + catalog.getPath());

						list.add(new LongPair(shareBlockId));
						Collections.sort(list, BackupFile.BLOCK_ORDER);
						indexLookup.add(catalog);
					}

					// count & 1023 is zero on every 1024th updated entry, e.g. counts 1024 and
					// 2048.
					if ((count & 1023) == 0)
					{
						// save periodically
						indexLookup.save();
					}

					if (debugEnabled)
						System.out.println("[MigrateV6Data] Updating item " + count + " of " + c + ", bf = " + bf.getPath());

					String msg = Messages.bundle.getMessage("MIGRATED_INDEX_FOR_V6_BACKUP_FILE_TO_V7_MSG", bf.getPath(),
							ChunkPathBuilder.buildPath(backupSetId, key, path, bf.getType(), bf.getJobName()),
							bf.isMoved(), bf.getJobName(), bf.getNumOfBlocks(), bf.getSharedBlockId(), bf.getNumOfLinks());

					LogEntry logEntry = new LogEntry();
					logEntry.message = msg;
					logEntry.source = "";
					logEntry.level = -1;
					listener.addEntry(logEntry);

					listener.notifyProgress(new ProgressMessage(msg, true, count <= 1024));
				}
				finally
				{
					if (cloudIndex != null)
					{
						// On the cloud path every entry that entered the try, updated or not, is
						// stored under its key with status 10042.
						bf.setStatus((short) 10042);
						cloudIndex.getLookup().put(bf.getKey(), bf);
						String msg = "Migrating index entry Job=" + bf.getJobName() + " Path=" + bf.getPath() + " Type=" +
								bf.getType() + " to database";
						listener.logDebug(msg);
					}
				}
			}

			// Block sequence maxima are written only on the in-place path; e.g. an entry 7 -> 9
			// calls setCount(BackupFile.keyOf(7), 9).
			if (cloudIndex == null)
			{
				for (Iterator it = maxValueByKey.keySet().iterator(); it.hasNext(); )
				{
					Long key = (Long) it.next();
					if (key == null)
						continue;

					int max = 0;
					Integer integer = (Integer) maxValueByKey.get(key);
					if (integer == null)
						continue;

					max = integer;
					indexLookup.setCount(BackupFile.keyOf(key), max);
				}
			}

			indexLookup.save();

			if (cloudIndex != null)
			{
				String msg = Messages2.bundle.getMessage("INDEX_MIGRATION_FINISHED", manager.getProductName());
				listener.logInfo(msg);

				// migrateTo hands the database to the backup file; nulling cloudIndex keeps the
				// finally block from discarding it.
				cloudIndex.migrateTo(backupFile, false);
				cloudIndex = null;
				result.success = true;
			}
		}
		finally
		{
			projectedFiles.close();
			// cloudIndex still being set here means the walk or the final save failed, so the
			// partial database is discarded and closed, and the failure is logged.
			if (cloudIndex != null)
			{
				listener.logDebug("Clean up incomplete migrated index");
				cloudIndex.discard(false);
				// close database
				cloudIndex.close();
				cloudIndex = null;

				String msg = Messages2.bundle.getMessage("INDEX_MIGRATION_FAILED");
				listener.logError(msg);
			}
		}

		if (debugEnabled)
		{
			System.out.println("[MigrateV6Data] Total number of items processed: " + count);
			System.out.println("[MigrateV6Data] Total number of items from csv file: " + c);
		}

		return result;
	}

	/**
	 * Copies block sequence, offset and file offset from the mapping record and builds the entry's
	 * chunk list. A single block whose offset is not -1 is shared: it gets one chunk sized by the
	 * summed tails from blockKey2Ref (0 if absent), and the record's tail becomes the last block
	 * length. Otherwise lastBlockLength is -1 and there are lastBlockIndex + 1 chunks of 33554432
	 * each, except the last, which takes the tail size; e.g. lastBlockIndex 2 with tail 1000 gives
	 * 33554432, 33554432, 1000.
	 */
	private void applyMigrationInfo(BackupFile bf, ItemRecordImpl e, Map blockKey2Ref)
	{
		if (e.getTimestamp() == cutoffTime)
		{
			bf.setLegacy(true);
		}

		bf.setBlockSeq(e.getBlockSeq());
		Integer maxValue = (Integer) maxValueByKey.get(e.getTimestamp());
		if (maxValue == null || maxValue < e.getBlockSeq())
			maxValueByKey.put(e.getTimestamp(), e.getBlockSeq());

		int refOffset = e.getOffset();
		bf.setOffset(refOffset);

		int blockCount = e.getLastBlockIndex() + 1;
		int tailBlockSize = (int) e.getTailBlockSize();
		List list = new ArrayList();
		if (blockCount == 1 && refOffset != -1)
		{
			// shared block
			if (debugEnabled)
				System.out.println("[MigrateV6Data] Is shared block! bf = " + bf.getPath());

			bf.setLastBlockLength(tailBlockSize);

			Integer ref = (Integer) blockKey2Ref.get(blockKey(e));
			list.add(new ChunkInfo(0L, (ref != null ? ref : 0), (byte) 0));
		}
		else
		{
			if (debugEnabled)
				System.out.println("[MigrateV6Data] Not shared block! bf = " + bf.getPath());

			// not shared block
			bf.setLastBlockLength(-1);
			for (int i = 0; i < blockCount; i++)
			{
				int blockSize = (i == blockCount - 1 ? tailBlockSize : 33554432);
				list.add(new ChunkInfo(0L, blockSize, (byte) 0));
			}
		}

		bf.setBlockList(list);
		bf.setFileOffset(e.getFileOffset());
	}

	/**
	 * Handles only multi-host sets: the index names from indexNameProvider are loaded into the
	 * lookup, which is then marked not dirty. A null name list, or any load failure, ends in
	 * MigrateV6DataExpt.
	 */
	private void migrateMultiHostIndices(BackupSet set, FileLookup lookup) throws MigrateV6DataExpt
	{
		if (!set.isMultipleHostBackupSet())
		{
			if (debugEnabled)
				System.out.println("[MigrateV6Data] Not Multi Host backup set, no need to migrate multi host indice!");

			return;
		}

		ArrayList indexNames = indexNameProvider.getIndexNames();
		if (indexNames == null)
		{
			String msg = "[MigrateV6Data.migrateMultiHostIndices] No index names can be found for " + indexNameProvider.getClass().getName();
			throw new MigrateV6DataExpt(msg);
		}

		try
		{
			lookup.loadMigrated(indexNames);
			lookup.setDirty(false);
		}
		catch (Throwable e)
		{
			throw new MigrateV6DataExpt("[MigrateV6Data.migrateMultiHostIndices] Failed to deserialize migrated index", e);
		}
	}

	/**
	 * Marks the mapping as merged on the destination, clears the lock, logs the message and then
	 * queries the lock status again; any failure, including a destination that cannot be resolved,
	 * is wrapped in MigrateV6DataExpt.
	 */
	@Override
	public void close() throws MigrateV6DataExpt
	{
		UserProfile profile = manager != null ? manager.getUserProfile() : null;
		BackupSet set = profile != null ? profile.getBackupSet(backupSetId) : null;
		AbstractDestination destination = set != null ? set.getDestination(destinationId) : null;

		try
		{
			destination.setDataMigrationMappingMergedToIndex(true);
			destination.setV6DataMigrateLock("");

			String msg = Messages.bundle.getMessage("MARKING_V6_DATA_MIGRATED");
			LogEntry logEntry = new LogEntry();
			logEntry.message = msg;
			logEntry.source = "";
			logEntry.level = -1;
			listener.addEntry(logEntry);
			listener.notifyMessage(msg);

			MigrationLockHelper.getLockStatus(manager, set.getID(), destination.getID());
		}
		catch (Throwable e)
		{
			throw new MigrateV6DataExpt("[MigrateV6Data.markMigrated] Failed to mark v6 index as migrated", e);
		}
	}

	@Override
	public boolean isDone()
	{
		return migrated;
	}

	public static boolean isObsDestination(AbstractDestination dest)
	{
		return dest instanceof ObsDestination;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at the call site and the cast is erased, so a checked
		// exception passes through unchanged; the return type only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
