/*
 * execute() finds the backup set and destination, then asks isMigrationRequired, which checks the
 * migration status and, for multi-host sets, takes a cluster lock. If migration is needed, it
 * reads the v6Migrate.csv mapping from OBS storage and opens the remote index. migrateItems and
 * updateItemIndex then rewrite each v6-migrated file entry's block layout, multi-host indices are
 * loaded, and the index is saved. The blockCounts map, filled per item, drives the retention pass
 * at the end of migrateItems. The migrated field feeds isMerged, and flush marks the destination
 * merged and releases the lock. A status-update thread runs during the work and is interrupted and
 * joined at the end.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.CloudIndex;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.IndexFile;
import com.ixdaria.obx.core.backup.file.OpenMode;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DataMigrationStatus;
import com.ixdaria.obx.cxp.cloud.ObsDestination;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ixdaria.backup.cmd.LogMessage;

/**
 * Updates the index of a backup set whose v6 data has been migrated to the v7 format.
 */
public class V6IndexMigration implements IndexMergeable
{
	/**
	 * These system properties are read once, when the class loads. "disabled" skips the whole
	 * migration, and "force" skips the status checks in isMigrationRequired.
	 */
	private static final boolean debug    = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.debug"));
	private static final boolean disabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.disable"));
	private static final boolean force    = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.MigrateV6Data.force"));

	/**
	 * updateItemIndex marks the owner active for entries whose csv backup job value equals this
	 * parsed value.
	 */
	private static final long V6_DATA_CUTOFF_TIME = BackupFile2.parseBackupJob("1970-01-02-00-00-00");

	private ProjectInfo backupManager;
	private String backupSetId;
	private String destinationId;
	private BackupTimestamp logger;
	private String workDir;
	private String tempDir;
	private ProgressListener2 fileFilter;
	private BackupProgress listener;
	private String indexName;
	private AbstractBackupSetCmd indexNames;
	private boolean migrated = false;
	/**
	 * Maps each backup job value (Long) to the highest block sequence number (Integer) seen for
	 * it. It is never cleared, so repeated execute calls on the same instance accumulate into it.
	 */
	private Map blockCounts = new HashMap();

	public V6IndexMigration(ProjectInfo backupManager, BackupSet backupSet, String destinationId, BackupTimestamp logger, String workDir, String tempDir, ProgressListener2 fileFilter, BackupProgress listener, String indexName, AbstractBackupSetCmd indexNames)
	{
		this.backupManager = backupManager;
		this.backupSetId = backupSet.getID();
		this.destinationId = destinationId;
		this.logger = logger;
		this.workDir = workDir;
		this.tempDir = tempDir;
		this.fileFilter = fileFilter;
		this.listener = listener;
		this.indexName = indexName;
		this.indexNames = indexNames;
	}

	public void execute()
	{
		try
		{
			UserProfile cdpProfle = backupManager != null ? backupManager.getProfile() : null;

			BackupSet backupSet = cdpProfle != null ? cdpProfle.getBackupSet(backupSetId) : null;

			AbstractDestination destination = backupSet != null ? backupSet.getDestination(destinationId) : null;

			if (destination != null)
			{
				UpdateJobStatusThread updateJobStatusThread = null;

				try
				{
					// disabled is tested first, so isMigrationRequired, which may contact the
					// server and wait on a lock, is skipped entirely.
					if (!disabled && isMigrationRequired(backupSet, destination))
					{
						Object storageHandle = backupManager.getStorageHandle();

						BackupObsManager obsManager = storageHandle instanceof BackupObsManager ? (BackupObsManager)storageHandle : null;

						if (obsManager != null)
						{
							String backupSetHome = BackupSetIndex.getBackupSetHome(cdpProfle.getID(), backupSetId, backupSet.isReadOnly());

							Files2BlocksList files2BlocksList;

							// A missing or empty mapping file yields a list built from a single
							// new Files2Block instead of reading the stream.
							if (getMigrationFileSize(obsManager, backupSetHome) == 0L)
							{
								files2BlocksList = new Files2BlocksList(new Files2Block());
								files2BlocksList.prepare();
							}
							else
							{
								InputStream in = null;

								try
								{
									in = openMigrationFile(obsManager, backupSetHome);

									// A file reported with a non-zero size that still cannot be
									// opened counts as a failure.
									if (in == null)
									{
										throw new Exception("Cannot get migration info from server");
									}
									MappingFileReader mappingFileReader = new MappingFileReader(null);

									files2BlocksList = mappingFileReader.readMappings(in);
								}
								finally
								{
									if (in != null)
									{
										try
										{
											in.close();
										}
										catch (Throwable e)
										{
											if (debug)
											{
												System.out.println("[MigrateV6Data] " + e.getMessage());
											}
										}
									}
								}
							}

							RemoteBDB$Cloud remoteBDB = null;

							boolean bSuccess = false;

							// The status thread starts before the index is opened, and the outer
							// finally stops it.
							updateJobStatusThread = UpdateJobStatusThread.create(obsManager, backupSet.getID(), destination.getID(), "data-migration", "MigrateV6Data.execute", "Update migrate v6 data to v7 format status");

							updateJobStatusThread.start();

							MigrationResult result = null;

							try
							{
								remoteBDB = backupManager.openRemoteBdb(backupSet, destination, indexName, logger, workDir, tempDir, "Updating index to match v7 data ...", fileFilter, listener, OpenMode.NONE, false, false);

								result = migrateItems(files2BlocksList, remoteBDB);

								migrateMultiHostIndices(backupSet, remoteBDB.getCloudBfs());

								bSuccess = true;

								migrated = true;
							}
							finally
							{
								if (remoteBDB != null)
								{
									if (debug)
									{
										System.out.println("[MigrateV6Data] Save index? bSuccess = " + bSuccess);
									}
									// Once remoteBDB is open the index is always saved, even after
									// a failure. keepChanges and the extra IndexFile both depend
									// only on result.success, which migrateItems sets only after
									// finishing a new database index.
									boolean savedSuccessfully = result != null && result.success;
									IndexSaveCallback callback = new IndexSaveCallback(this, false, savedSuccessfully);

									List referencedAnys = remoteBDB.getIndexFiles();

									if (savedSuccessfully)
									{
										referencedAnys.add(new IndexFile(remoteBDB.getIndexHome(), false, true));
									}

									com.ixdaria.obx.core.backup.file.SaveResult result2 = remoteBDB.save(false, false, false, false, true, callback, referencedAnys);

									// A failed save clears migrated and throws the save's error,
									// which replaces any exception already in flight from the try
									// block.
									if ((result2 != null) && (!result2.isSuccess()))
									{
										migrated = false;
										throw result2.getError();
									}
								}
							}

						}
						else
						{
							throw new RuntimeException("[MigrateV6Data.execute] ObsManager is in incorrect type.");
						}
					}
					else if (debug)
					{
						System.out.println("[MigrateV6Data] No need to run v6 data index migration");
					}
				}
				catch (Throwable e)
				{
					// Every failure here, including the unreadable mapping and the wrong storage
					// type, becomes a MigrationFailedException with the cause attached.
					throw new com.ixdaria.obx.core.backup.file.MigrationFailedException("[MigrateV6Index.execute] Failed to update index to match v7 data", e);
				}
				finally
				{
					if (updateJobStatusThread != null)
					{
						// interrupt() is followed by join() so the status thread has ended before
						// execute returns. A join failure is only printed.
						updateJobStatusThread.interrupt();

						try
						{
							updateJobStatusThread.join();
						}
						catch (Throwable t)
						{
							t.printStackTrace();
						}
					}
				}
			}
		}
		catch (Throwable thrown)
		{
			// When the profile, set or destination is missing, nothing runs and execute returns
			// normally.
			throw sneakyThrow(thrown);
		}
	}

	public static boolean isObsDestination(AbstractDestination destination)
	{
		return destination instanceof ObsDestination;
	}

	/**
	 * Returns true when this host should migrate. Null sets and non-OBS destinations return false.
	 * Without force, data migration must be FINISHED and the mapping not yet merged. Single-host
	 * sets return true without locking. Multi-host sets loop: store the lock id, ask the server,
	 * and sleep while the answer is Wait. A Migrated answer marks the destination merged, clears
	 * the lock and returns false, and any other answer returns true.
	 */
	private boolean isMigrationRequired(BackupSet backupSet, AbstractDestination destination) throws com.ixdaria.obx.core.backup.file.MigrationException
	{
		try
		{
			if ((backupSet != null) && (isObsDestination(destination)))
			{
				if (!force)
				{
					if (!DataMigrationStatus.FINISHED.getValue().equals(destination.getDataMigrationStatus()))
					{
						if (debug)
						{
							System.out.println("[MigrateV6Data] Data not migrated, no need migrate index");
						}
						return false;
					}

					if (destination.isDataMigrationMappingMergedToIndex())
					{
						if (debug)
						{
							System.out.println("[MigrateV6Data] Index already migrated, no need migrate index");
						}
						return false;
					}
				}

				if (!backupSet.isMultipleHostBackupSet())
				{
					return true;
				}

				SecureRandom rnd = new SecureRandom();

				String lockStatus;
				while (true)
				{
					destination.setV6DataMigrateLock(SystemInfo.getLockId());

					lockStatus = UpdateBackupSetCmd.updateDataMigrationMapping(backupManager, backupSet.getID(), destination.getID()).get("migrationLock").asText();

					if (!IConstant.ClusterLock.Wait.name().equals(lockStatus))
					{
						break;
					}

					if (debug)
					{
						System.out.println("[MigrateV6Data] Waiting for 30+ seconds...");
					}

					Thread.currentThread();
					// nextInt(30) yields 0 to 29, so each wait lasts between 30 and 59 seconds.
					Thread.sleep((30 + rnd.nextInt(30)) * 1000);
				}

				if (IConstant.ClusterLock.Migrated.name().equals(lockStatus))
				{
					destination.setDataMigrationMappingMergedToIndex(true);
					destination.setV6DataMigrateLock("");

					if (debug)
					{
						System.out.println("[MigrateV6Data] Index is MIGRATED!");
					}

					return false;
				}

				return true;
			}

			return false;
		}
		catch (Throwable e)
		{
			throw new com.ixdaria.obx.core.backup.file.MigrationException("[MigrateV6Data.isMigrationRequired] Failed to find whether v6 index required migration", e);
		}
	}

	private long getMigrationFileSize(BackupObsManager obsManager, String sBackupSetHome) throws DeleteFailedException
	{
		// A null attribute counts as size 0, which execute treats the same as an empty file.
		FileAttribute fileAttribute = obsManager.getFileAttribute(sBackupSetHome, "v6Migrate.csv");

		return fileAttribute != null ? fileAttribute.getSize() : 0L;
	}

	private InputStream openMigrationFile(BackupObsManager obsManager, String sBackupSetHome) throws CacheException
	{
		return obsManager.openFile(sBackupSetHome, "v6Migrate.csv");
	}

	private String buildBlockKey(Files2Block files2Block)
	{
		// Builds the key "<backupJobValue>_<blockSeqNo>". For example, job value 1000 and sequence
		// 7 give "1000_7", and all csv rows stored in the same block share that key.
		return String.valueOf(files2Block.getBackupJobValue()) + "_" + String.valueOf(files2Block.getBlockSeqNo());
	}

	private MigrationResult migrateItems(Files2BlocksList files2BlocksList, RemoteBDB$Cloud remoteBDB) throws com.ixdaria.obx.core.backup.file.IndexAccessException, IOException
	{
		if (files2BlocksList == null)
		{
			throw new IllegalArgumentException("Files2BlocksList is NULL");
		}
		if (remoteBDB == null)
		{
			throw new IllegalArgumentException("RemoteBDB is NULL");
		}

		MigrationResult migrationResult = new MigrationResult();

		// The first pass sums block lengths per key. Example: two rows keyed "1000_7" with lengths
		// 100 and 250 store 350, which later becomes the length of that shared block's single
		// chunk.
		Map allBlockLengthMap = new HashMap();

		int totalFilesFromCsvFile = 0;

		Iterator it1 = files2BlocksList.iterator();

		while (it1.hasNext())
		{
			Files2Block files2Block = (Files2Block)it1.next();

			totalFilesFromCsvFile++;

			String blockKey = buildBlockKey(files2Block);

			Integer tempSum = (Integer)allBlockLengthMap.get(blockKey);

			if (tempSum == null)
			{
				tempSum = Integer.valueOf(0);
			}

			tempSum = Integer.valueOf(tempSum.intValue() + (int)files2Block.getBlockLength());

			allBlockLengthMap.put(blockKey, tempSum);
		}

		CloudBfs cloudBfs = remoteBDB.getCloudBfs();

		int i = 0;

		// modeCount is i & 0x3FF, which returns to 0 every 1024 migrated items and triggers
		// flushAll. Starting at 1023 means no flush happens before the first item.
		int modeCount = 1023;

		BackupFileIterator fileIterator = null;

		CloudIndex index = null;
		CloudBfs cloudBfs2;
		// A non-database index has its entries copied into a new database index from createIndex,
		// while a database index is updated in place. If setup fails, a partly created index is
		// closed and deleted.
		if (!cloudBfs.isDatabase())
		{
			// migrate the entries into a new database index
			try
			{
				String migrationStartMessage = ObxResources.resources.getMessage("INDEX_MIGRATION_START", backupManager.getLocale());

				logger.info(migrationStartMessage);

				index = remoteBDB.createIndex();

				cloudBfs2 = index.getCloudBfs();

				fileIterator = cloudBfs.iterateForMigration();
			}
			catch (Throwable e)
			{
				if (index != null)
				{
					index.close(false);
					index.delete();
					index = null;
				}
				throw new com.ixdaria.obx.core.backup.file.IndexAccessException(e.getMessage(), e);
			}
		}
		else
		{
			cloudBfs2 = cloudBfs;

			fileIterator = cloudBfs.iterateAll();
		}

		try
		{
			while (fileIterator.hasNext())
			{
				BackupFile2 bf = fileIterator.nextBackupFile();

				if (!bf.isSystemData())
				{
					try
					{
						// Only files flagged both v6-migrated and volume-other are rewritten.
						// Other entries keep their data, although in the new-index case the
						// finally block still copies them.
						if ((bf.isFile()) && (bf.isV6Migrated()) && (bf.isVolumeOther()))
						{
							BackupFileOwner owner = bf.getOwner();

							long bfInBackupJobValue;
							String bfClientPath;
							String bfInBackupJob;

							// When an owner is present, its client path and job are used for the
							// csv lookup instead of the entry's current ones.
							if (owner != null)
							{
								bfClientPath = owner.getClientPath();

								bfInBackupJob = owner.getInBackupJob();

								bfInBackupJobValue = BackupFile2.parseBackupJob(bfInBackupJob);
							}
							else
							{
								bfClientPath = bf.getClientPath();

								bfInBackupJob = bf.getInBackupJob();

								bfInBackupJobValue = bf.getInBackupJobValue();
							}

							// The csv lookup combines the path ids of the parent directory and the
							// full path (narrowed to int) with the job value, the type and the
							// entry's job.
							int bfVolume = (int)BackupFileSystem.computePathId(FileUtil.getParentPath(bfClientPath));
							int bfRootLength = (int)BackupFileSystem.computePathId(bfClientPath);

							Files2Block files2Block = files2BlocksList.find(bfInBackupJobValue, bfVolume, bfRootLength, bf.getType(), bf.getJobValue());

							// An entry missing from the csv is logged as a warning and left
							// unchanged.
							if (files2Block == null)
							{
								if (debug)
								{
									System.out.println("[MigrateV6Data] This backup file is not found in the csv! bf = " + bf.getClientPath() + " , bf type = " + bf.getTypeName());
								}

								String sLogMessage = MessageResources.RESOURCES.getMessage("SKIP_UPDATE_BACKUP_FILE_INDEX_BECAUSE_CONTENT_NOT_FOUND", bf.getClientPath() + " [" + bf.getTypeName() + "]");

								PathInfo aPath = new PathInfo();
								aPath.name = sLogMessage;
								aPath.description = "";
								aPath.index = -1;

								logger.setProgressPath(aPath);
								logger.warn(sLogMessage);
							}
							else
							{
								updateItemIndex(bf, files2Block, allBlockLengthMap);

								bf.setV6DataInV7Format(true);

								// With a new index, entries are written in the finally block
								// through addFile, so they are stored here only when updating in
								// place.
								if (index == null)
								{
									if (cloudBfs2.isDatabase())
									{
										cloudBfs2.updateFile(bf);
									}
									else
									{
										cloudBfs2.putFile(bf);
									}

								}

								i++;
								modeCount = i & 0x3FF;

								int bfBlockOffset = bf.getBlockOffset();

								// For a non-database target, each single-chunk entry with an
								// offset is added to a block catalog, found or newly created. The
								// catalog's offsets are re-sorted with blockComparator and the
								// catalog is rewritten each time.
								if ((!cloudBfs2.isDatabase()) && (bf.getChunks().size() == 1) && (bfBlockOffset != -1))
								{
									BackupFile2 blockCatalog = cloudBfs2.findFile(bf, false);
									if (blockCatalog == null)
									{
										blockCatalog = cloudBfs2.createBlockCatalog(bf);

										if (debug)
										{
											System.out.println("[MigrateV6Data] New block catalog created, catalog name = " + blockCatalog.getClientPath());
										}
									}

									List infos = blockCatalog.getChunkInfos();

									if (infos == null)
									{
										infos = blockCatalog.resetChunkInfos();
									}
									if (debug)
									{
										System.out.println("[MigrateV6Data] Updating shared block catalog, bf = " + bf.getClientPath() + " , catalog = " + blockCatalog.getClientPath());
									}

									infos.add(new BlockInfo(bfBlockOffset));

									Collections.sort(infos, BackupFile2.blockComparator);

									cloudBfs2.putFile(blockCatalog);
								}

								if (modeCount == 0)
								{
									cloudBfs2.flushAll();
								}

								if (debug)
								{
									System.out.println("[MigrateV6Data] Updating item " + i + " of " + totalFilesFromCsvFile + ", bf = " + bf.getClientPath());
								}

								String sLogMessage = MessageResources.RESOURCES.getMessage("MIGRATED_INDEX_FOR_V6_BACKUP_FILE_TO_V7_MSG", bf.getClientPath(), CloudFileSystem.buildPath(backupSetId, bfInBackupJob, bfClientPath, bf.getTypeName(), bf.getJob()), Boolean.valueOf(bf.isOwnerActive()), bf.getJob(), Integer.valueOf(bf.getBlockSeqNo()), Integer.valueOf(bf.getBlockOffset()), Integer.valueOf(bf.getBlockLength()));

								PathInfo aPath = new PathInfo();
								aPath.name = sLogMessage;
								aPath.description = "";
								aPath.index = -1;

								logger.setProgressPath(aPath);
								// Only the first 1024 migrated items pass true as the third
								// LogMessage argument; later ones pass false.
								if (i <= 1024)
								{
									logger.log(new LogMessage(sLogMessage, true, true));
								}
								else
								{
									logger.log(new LogMessage(sLogMessage, true, false));
								}

							}

						}

					}
					finally
					{
						// Because this runs in finally, every non-system entry reaches the new
						// index, whether it was migrated, skipped or threw. Each is stamped with
						// version 10042 and added under its own backup job.
						if (index != null)
						{
							bf.setVersion((short)10042);
							index.getCloudBfs().addFile(bf.getInBackupJob(), bf);

							String sLogMessage = "Migrating index entry Job=" + bf.getJob() + " Path=" + bf.getClientPath() + " Type=" + bf.getTypeName() + " to database";

							logger.detail(sLogMessage);
						}
					}
				}
			}
			// Only for in-place updates, retention is applied once per job using the highest block
			// sequence recorded in blockCounts.
			if (index == null)
			{
				Iterator it = blockCounts.keySet().iterator();
				while (it.hasNext())
				{
					Long jobValue = (Long)it.next();
					if (jobValue == null)
						continue;
					Integer lastBlockId = (Integer)blockCounts.get(jobValue);
					if (lastBlockId == null)
						continue;
					cloudBfs.applyRetention(BackupFile2.formatBackupJob(jobValue.longValue()), lastBlockId.intValue());
				}
			}
			// This final flush covers any items after the last multiple of 1024.
			cloudBfs2.flushAll();

			// success is set only on the new-index path, after finish(). An in-place update leaves
			// it false, so execute saves with keepChanges false.
			if (index != null)
			{
				String sLogMessage = ObxResources.resources.getMessage("INDEX_MIGRATION_FINISHED", backupManager.getLocale());

				logger.info(sLogMessage);

				index.finish(remoteBDB, false);

				index = null;

				migrationResult.success = true;
			}

		}
		finally
		{
			fileIterator.release();

			// A non-null index here means finish() was not reached, so the partial index is
			// closed, deleted and the failure logged.
			if (index != null)
			{
				logger.detail("Clean up incomplete migrated index");

				index.close(false);
				index.delete();

				index = null;

				String sLogMessage = ObxResources.resources.getMessage("INDEX_MIGRATION_FAILED");
				logger.error(sLogMessage);
			}
		}

		if (debug)
		{
			System.out.println("[MigrateV6Data] Total number of items processed: " + i);
			System.out.println("[MigrateV6Data] Total number of items from csv file: " + totalFilesFromCsvFile);
		}

		return migrationResult;
	}

	/**
	 * Copies the block sequence, offset and file size from the csv row, raises the job's maximum
	 * in blockCounts, and rebuilds the chunk list. A shared block (lastBlockNo 0 and offset not
	 * -1) gets one chunk whose length is the summed length of its key. Otherwise block length is
	 * set to -1 and each block becomes a chunk of 33554432, except the last, which takes the csv
	 * block length. Example: lastBlockNo 2 with length 1000 gives 33554432, 33554432, 1000.
	 */
	private void updateItemIndex(BackupFile2 backupFile, Files2Block files2Block, Map allBlockLengthMap)
	{
		if (files2Block.getBackupJobValue() == V6_DATA_CUTOFF_TIME)
		{
			backupFile.setOwnerActive(true);
		}

		backupFile.setBlockSeqNo(files2Block.getBlockSeqNo());

		Integer iLastBlockId = (Integer)blockCounts.get(Long.valueOf(files2Block.getBackupJobValue()));

		// Keeps the largest sequence number per job. For example, sequences 3, 5 and then 4 leave
		// 5 stored.
		if ((iLastBlockId == null) || (iLastBlockId.intValue() < files2Block.getBlockSeqNo()))
		{
			blockCounts.put(Long.valueOf(files2Block.getBackupJobValue()), Integer.valueOf(files2Block.getBlockSeqNo()));
		}

		int blockOffset = files2Block.getBlockOffset();

		backupFile.setBlockOffset(blockOffset);

		int fileBlockCounts = files2Block.getLastBlockNo() + 1;

		int blockLength = (int)files2Block.getBlockLength();

		List chunk2s = new ArrayList();

		if ((fileBlockCounts == 1) && (blockOffset != -1))
		{
			if (debug)
			{
				System.out.println("[MigrateV6Data] Is shared block! bf = " + backupFile.getClientPath());
			}

			backupFile.setBlockLength(blockLength);

			String blockKey = buildBlockKey(files2Block);

			Integer length = (Integer)allBlockLengthMap.get(blockKey);

			length = length != null ? length : Integer.valueOf(0);

			chunk2s.add(new Chunk2(0L, length.intValue(), (byte)0));
		}
		else
		{
			if (debug)
			{
				System.out.println("[MigrateV6Data] Not shared block! bf = " + backupFile.getClientPath());
			}

			backupFile.setBlockLength(-1);

			for (int i = 0; i < fileBlockCounts; i++)
			{
				int length = i == fileBlockCounts - 1 ? blockLength : 33554432;

				chunk2s.add(new Chunk2(0L, length, (byte)0));
			}

		}

		backupFile.setChunks(chunk2s);

		backupFile.setFileSize(files2Block.getFileSize());
	}

	/**
	 * Only multi-host sets load the pending index names and sync them into cloudBfs. A null name
	 * list is an error, and load or sync failures are wrapped in MigrationException.
	 */
	private void migrateMultiHostIndices(BackupSet backupSet, CloudBfs cloudBfs) throws com.ixdaria.obx.core.backup.file.MigrationException
	{
		if (!backupSet.isMultipleHostBackupSet())
		{
			if (debug)
			{
				System.out.println("[MigrateV6Data] Not Multi Host backup set, no need to migrate multi host indice!");
			}

			return;
		}

		ArrayList indexNames = this.indexNames.getPendingFiles();

		if (indexNames == null)
		{
			String sErrorMessage = "[MigrateV6Data.migrateMultiHostIndices] No index names can be found for " + this.indexNames.getClass().getName();

			throw new com.ixdaria.obx.core.backup.file.MigrationException(sErrorMessage);
		}
		try
		{
			cloudBfs.loadIndices(indexNames);
			cloudBfs.syncIndex(false);
		}
		catch (Throwable e)
		{
			throw new com.ixdaria.obx.core.backup.file.MigrationException("[MigrateV6Data.migrateMultiHostIndices] Failed to deserialize migrated index", e);
		}
	}

	/**
	 * Marks the destination merged, clears its lock, logs the step and sends the mapping update to
	 * the server. A missing profile, set or destination causes a NullPointerException, which is
	 * wrapped in MigrationException.
	 */
	@Override
	public void flush() throws com.ixdaria.obx.core.backup.file.MigrationException
	{
		UserProfile cdpProfle = backupManager != null ? backupManager.getProfile() : null;

		BackupSet backupSet = cdpProfle != null ? cdpProfle.getBackupSet(backupSetId) : null;

		AbstractDestination destination = backupSet != null ? backupSet.getDestination(destinationId) : null;
		try
		{
			destination.setDataMigrationMappingMergedToIndex(true);

			destination.setV6DataMigrateLock("");

			String sLogMessage = MessageResources.RESOURCES.getMessage("MARKING_V6_DATA_MIGRATED");

			PathInfo aPath = new PathInfo();
			aPath.name = sLogMessage;
			aPath.description = "";
			aPath.index = -1;

			logger.setProgressPath(aPath);
			logger.logText(sLogMessage);

			UpdateBackupSetCmd.updateDataMigrationMapping(backupManager, backupSet.getID(), destination.getID());
		}
		catch (Throwable e)
		{
			throw new com.ixdaria.obx.core.backup.file.MigrationException("[MigrateV6Data.markMigrated] Failed to mark v6 index as migrated", e);
		}
	}

	@Override
	public boolean isMerged()
	{
		return migrated;
	}

	/**
	 * Lets checked exceptions leave execute undeclared, the same way as in AbstractWebCmd.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
