package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.BackupContext;
import com.ixdaria.obx.core.backup.file.BackupFileAccumulator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.JobRunStatus;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class IntegrityChecker
{
	public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));
	
	public static final boolean fixIncorrectV2ChunkOffset = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset")); // fix incorrect V2 chunk offset

	public static final String daysToKeepIndex = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");

	public static final boolean skipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));
	
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	
	private TemporaryTable cachedIndex = null;
	private BlockList bytesBlockList = null;
	private Map cachedMap = null;

	static final Comparator blockComparator;
	private static final Comparator blockOrder;
	static final Comparator dataChunkComparator;
	private static final Comparator chunkComparator;

	BlockList blockIndex = new BlockList(new BlockFile2());

	BlockList backupFiles = new BlockList(new V6BackupFile());
	
	private long startTime = System.currentTimeMillis();
	BackupContext backupContext;
	JobLog logger;
	public static int keepCount;
	private static boolean skipPhysicalCheck;

	/**
	 * Determine whether index should be checked if migration or integrity check is required.
	 * That is, index is not local, migrated and status = verified
	 * 
	 * @param parDest the cloud destination
	 * @return <b>true</b> if index should be checked, otherwise <b>false</b>
	 */
	private boolean needsMigration(AbstractDestination parDest)
	{
		// Remote destinations whose index is not flagged for V6 migration and whose data migration
		// status is verified.
		return !(parDest instanceof LocalDestination) && !parDest.isV6Index2Migrate() && JobRunStatus.VERIFIED.getValue().equals(parDest.getDataMigrationStatus());
	}
	/**
	 * Migrate backup file entry into the index database if the specified backup file is valid.
	 * An entry whose key does not match the backup file is skipped instead.
	 * 
	 * @param cs2 the backup change set data
	 * @param bfacc the backup file accumulator to accept files for migration
	 * @param bf the backup file entry
	 * @return <code>true</code> if backup file is accepted successfully or skipped.
	 * @throws IOException if failed to accept backup file for migration
	 */
	private boolean migrateIndexEntry(BackupChangeSet cs2, BackupFileAccumulator bfacc, BackupFile bf) throws IOException
	{
		try
		{
			if (isBackupFileKeyMismatch(bf))
			{
				BackupFileKey key = (BackupFileKey) bf.getKey();
				BackupFileKey bfKey = new BackupFileKey(bf);
				String msg = "BackupFileKey and searched backup file does not match. BackupFileKey=" + key + ", bf searched key=" + bfKey + ", bf=" + bf.toString();
				
				skipDeletedEntry(cs2, bf, msg);
				return true;
			}

			String msg = "Migrating index entry. Job=" + bf.getJob() + " Path=" + bf.getPath() + " Type=" + bf.getType() + " to database";
			logger.info(msg);
			// The entry is stamped with the check start time, not the time of migration.
			bf.setLastChecked(startTime);
			return bfacc.acceptFile(bf);
		}
		catch (IOException e)
		{
			String msg = "[IntegrityCheck.migrateBackupFile] Failed to migrate index entry (Job=" + bf.getJob() + " Path=" + bf.getPath() + " Type=" + bf.getType() + ") to database. Error=" + ExceptionUtil.getStackMessages(e, true);
			logger.error(msg);
			throw e;
		}
	}

	/**
	 * Check whether BackupFileKey and searched backup file does not match. Example:
	 * 
	 * <pre>
	 * BackupFileKey key = (BackupFileKey) bf.getKey();
	 * BackupFileKey bfKeySearched = new BackupFileKey(bf);
	 * </pre>
	 * 
	 * @param bf the backup file entry
	 * @return true if the dir hash differs, or if a reported entry's key holds another file name
	 */
	public boolean isBackupFileKeyMismatch(BackupFile bf)
	{
		BackupFileKey bfKeySearched = new BackupFileKey(bf);
		// A reported entry is checked by file name even when its key is null, so getKey() must be
		// non-null for reported entries.
		return ((bf.getKey() != null && ((BackupFileKey) bf.getKey()).getDirHash() != bfKeySearched.getDirHash()) || (bf.isReported() && !((BackupFileKey) bf.getKey()).getFileName().equals(bf.getFileName())));
	}
	
	/**
	 * Remove the backup file entry from the backup change set and log why it is not migrated
	 * 
	 * @param cs2 the backup change set data
	 * @param bf the backup file entry to be removed
	 * @param msg the log message
	 */
	private void skipDeletedEntry(BackupChangeSet cs2, BackupFile bf, String msg)
	{
		cs2.removeEntry(bf);
		msg = "Skip migrating deleted index entry Job=" + bf.getJob() + " Path=" + bf.getPath() + " Type=" + bf.getType() + " to database. Reason=" + msg;
		logger.info(msg);
	}
	
	/**
	 * Check if file ID migration is needed for a backup file entry
	 * 
	 * @param bf the backup file entry
	 * @return true if V3 is enabled and the entry has a V3 file ID, otherwise false
	 */
	private boolean needsFileIdMigration(BackupFile bf)
	{
		return backupContext.getLookup().isV3Enabled() && bf.hasV3FileId();
	}
	
	/**
	 * Check the existence of backup file: either physical file or parent fd entry under the cloud destination.
	 * 
	 * @param f The label message
	 * @param bf The backup file entry
	 * @param bdbRemoteFiles The berkeley db for lookup under cloud destination
	 * @param fileNames The collected files found for the backup file
	 * @param reader The context providing the file lookup and destination map
	 * @param dbStatusFile The backup file accumulator
	 * 
	 * @return The check result
	 * @throws BackupFileException Thrown if the check fails
	 */
	private CheckResult checkBackupFileExists(ProgressLabel f, BackupFile bf, ArchiveWriter bdbRemoteFiles, ArrayList fileNames, BackupContext reader, BackupFileAccumulator dbStatusFile) throws BackupFileException
	{
		FileLookup fileStatusIndex = reader.getLookup();
		
		if (bf.isDir())
		{
			if (bdbRemoteFiles == null)
			{				
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "bdbRemoteFiles is null. bf = " + bf.toString());
			}

			String path = FileUtil.normalizePath(fileStatusIndex.getDirPath(bf, 0));
			// The MIN_VALUE and MAX_VALUE bounds cover every key that shares this directory path.
			IntegrityFileKey fileKeyStart = new IntegrityFileKey(Long.MIN_VALUE, path);
			IntegrityFileKey fileKeyEnd = new IntegrityFileKey(Long.MAX_VALUE, path);

			boolean findBackupFile = false;
			Iterator iter = bdbRemoteFiles.iterate(fileKeyStart, fileKeyEnd, true);
			while (iter.hasNext())
			{
				FileBean2 fileMetaData = (FileBean2) iter.next();

				// Entries not flagged as existing are skipped. The directory counts as present if
				// at least one entry exists.
				if (fileMetaData.exists)
				{
					findBackupFile = true;
					if (fileNames != null)
					{
						fileNames.add(fileMetaData);
					}
				}
			}
			if (findBackupFile)
			{
				return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
			}
			else
			{
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file does not exist in bdbRemoteFiles. bf = " + bf.toString());
			}
		}
		else
		{
			if (bf.hasPhysicalFile())
			{
				DestCloudMap destMap = reader.getDestMap();
				// Split files that are not yet merged are looked up as data chunks. Through the
				// entry's ACL, when there is one, the path and offset come from the ACL instead.
				if (bf.isSplit() && !bf.isSplitMerged())
				{
					long offset = bf.getOffset();
					String path = bf.getPath();
					EntryAcl acl = bf.getAcl();
					if (acl != null)
					{
						path = acl.getPath();
						offset = BackupFile.toOffset(acl.getId());
					}

					long uncompressLen = bf.getRawLength();
					byte fileType = bf.getFileType();
					int dirHash = (int) FileHash.hash(FileUtil.getParent(path));
					int pathHash = (int) FileHash.hash(path);
					V6BackupFile search = new V6BackupFile(offset, uncompressLen, dirHash, pathHash, fileType, -1L, (short) 0);
					int index = backupFiles.findIndex(search, IntegrityChecker.dataChunkComparator);
					if (index < 0)
					{
						String msg = Messages2.bundle.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") +
								" " + search.toString() + ", " + bf.toString();
						if (bf.isReported())
						{
							logger.info(msg);
						}
						return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, msg);
					}
					V6BackupFile actSearch = (V6BackupFile) backupFiles.getEntry(index);
					if (actSearch.isDeleted())
					{
						String msg = Messages2.bundle.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED") +
								" " + search.toString() + ", " + bf.toString();
						if (bf.isReported())
						{
							logger.info(msg);
						}
						return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, msg);
					}
					else
					{
						// Marks the data chunk as referenced so the stored entry shows it is used.
						actSearch.setReferenced(true);
						backupFiles.setEntry(index, actSearch);
						// fileNames must be non-null on this path, unlike the directory path,
						// which checks for null.
						fileNames.add(new FileBean2("", actSearch.fileSize, false, 0));
					}

					return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
				}

				// Only completed files go on to the block or file existence check.
				if (!bf.isCompleted())
				{
					String message = "Backup file is not completed." + bf.toString();
					return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, message);
				}
				CheckResult exists = new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
				if (needsFileIdMigration(bf))
				{
					exists = checkBlockDataFiles(f, bf, fileNames, dbStatusFile, fileStatusIndex, destMap);
				}
				else
				{
					exists = checkFileExists(f, bf, bdbRemoteFiles, fileNames, dbStatusFile, fileStatusIndex, destMap);
				}
				return exists;
			}
		}
		return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file does not have physical file. bf = " + bf.toString());
	}

	
	/**
	 * Check the existence of block data. Physically it is across multiple block files and logically it consists of LOT table and LOT entries
	 * 
	 * @param f The label message
	 * @param bf The backup file entry
	 * @param fileNames the collected block files
	 * @param dbStatusFile The index accumulator to accept the backup file entry
	 * @param reader The file lookup
	 * @param destMap The destination map
	 * 
	 * @return The check result
	 * @throws BackupException if the check fails
	 * @throws IntegrityCheckException if the check is aborted or fails
	 */
	private CheckResult checkBlockDataFiles(ProgressLabel f, BackupFile bf, ArrayList fileNames, BackupFileAccumulator dbStatusFile, FileLookup reader, DestCloudMap destMap) throws BackupException, IntegrityCheckException
	{
		if (!bf.isBlockData())
		{
			return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Not block data. bf=" + bf.toString());
		}
		
		CheckResult checkResult = null;
		Iterator iter;
		BackupFile backupd = reader.findLatest(bf, false);
		List bakchunks = backupd != null ? backupd.getChunks() : null;
		if (bf.isInFileDelta())
		{
			if (bf.getDataId() == null)
			{
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "No data ID for In-File Delta v3 backup file. bf=" + bf.toString());
			}
			
			BlockKey bnv3 = reader.getBlockKey(bf.getJobId(), bf.getPath(), bf, false);
			CheckEntry entry = null;

			try
			{
				if (cachedIndex != null)
				{
					entry = (CheckEntry) cachedIndex.findOne(new CheckEntry(bnv3.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0));
				}
				else if (bytesBlockList != null)
				{
					int idx = bytesBlockList.findIndex(new CheckEntry(bnv3.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0), chunkComparator);
					if (idx >= 0)
					{
						entry = (CheckEntry) bytesBlockList.getEntry(idx);
						if (entry.code < 0)
						{
							entry = null;
						}
						else if (CheckStatus.isError(entry.getStatus()))
						{
							entry.setMessage((String) cachedMap.get(new Integer(idx)));
						}
					}
				}
			}
			catch (SQLException e)
			{
			}

			// A cached error status for this chunk skips the shrink-block fix. The chunk is still
			// verified below, where the cached error is returned.
			if (entry != null && CheckStatus.isError(entry.getStatus()))
			{
				;
			}
			else
			{
				String before = bnv3.toString();
				checkResult = fixShrunkBlockEntry(bf, bnv3, reader, destMap);
				if (checkResult != null && !CheckStatus.isError(checkResult.getStatus()))
				{
					// Reload the block key so the corrected entry is used for verification
					bnv3 = reader.getBlockKey(bf.getJobId(), bf.getPath(), bf, bf.isInFileDelta());
					String msg = "The backup file is created incorrectly by shrink block. Fix to refer to correct BAK file. Before=" + before + " After=" + bnv3.toString();
					logger.info(msg);
				}
			}
			List iterList = new ArrayList();
			iterList.add(bnv3);
			iter = iterList.iterator();
		}
		else
		{
			iter = reader.getChunks(bf.getJobId(), bf.getPath(), bf.getRawLength(), false, null, true);
			// A non-delta file with no chunks in the index is reported as missing, not as
			// zero-length.
			if (!iter.hasNext())
			{
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Empty file chunks. bf=" + bf.toString());
			}
		}
		
		long totalChunkSize = 0;
		try
		{
			BlockKey lastBlockTableEntry = null;
			while (iter.hasNext())
			{
				checkAborted();
				BlockKey current = (BlockKey) iter.next();
				if (current == null)
				{
					return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Corresponding chunk data cannot be found in index. bf=" + bf.toString());
				}

				totalChunkSize += current.getOriginalLength();
				try
				{
					// Chunks must be contiguous. Each chunk's offset must equal the previous
					// offset plus its original length, e.g. a chunk at 0 of length 4096 must be
					// followed by one at 4096. The first chunk is not checked because
					// lastBlockTableEntry is still null.
					if (lastBlockTableEntry != null)
					{
						long currentOffset = current.getOffset();
						long lastTotal = lastBlockTableEntry.getOffset() + lastBlockTableEntry.getOriginalLength();
						
						if (currentOffset != lastTotal)
						{
							String msg = "The chunks are not consecutive. current chunk offset=" + currentOffset + ", last chunk offset + original length" + lastTotal;
							logger.info(msg);
							return new CheckResult(this, CheckStatus.CORRUPTED, msg);
						}
					}
					
					CheckEntry entry = null;
					try
					{
						if (cachedIndex != null)
						{
							entry = (CheckEntry) cachedIndex.findOne(new CheckEntry(current.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0));
						}
						if (entry == null && bytesBlockList != null)
						{
							int retrieveIdx = bytesBlockList.findIndex(new CheckEntry(current.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0), chunkComparator);
							if (retrieveIdx >= 0)
							{
								entry = (CheckEntry) bytesBlockList.getEntry(retrieveIdx);
								// A cached entry with a negative code counts as no cached result,
								// so the chunk is checked again.
								if (entry.code < 0)
								{
									entry = null;
								}
								else if (CheckStatus.isError(entry.getStatus()))
								{
									// Error messages are kept in cachedMap by list index rather
									// than in the list entries, so they are attached again on
									// lookup.
									entry.setMessage((String) cachedMap.get(new Integer(retrieveIdx)));
								}
							}
						}
					}
					catch (SQLException e)
					{
					}
					if (entry != null)
					{
						CheckStatus status = entry.getStatus();
						if (CheckStatus.EXISTS_IN_DEST != status)
						{
							String msg = entry.getMessage();
							logger.info(msg);
							return new CheckResult(this, status, msg);
						}

						// A chunk already cached as existing needs no physical check, but its size
						// still counts toward totalChunkSize above.
						continue;
					}
					entry = new CheckEntry(current.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), CheckStatus.NOT_EXISTS_IN_DEST.ordinal());
					
					try
					{
						// Physically linked chunks, and every chunk when skipPhysicalCheck is set,
						// are taken as existing without a block index lookup.
						if (current.isPhysicalLinked())
						{
							entry.code = CheckStatus.EXISTS_IN_DEST.ordinal();
							continue;
						}
						
						// An error from the earlier shrink-block fix ends the check at the first
						// chunk and is cached as that chunk's status.
						if (checkResult != null)
						{
							CheckStatus status = checkResult.getStatus();
							if (CheckStatus.isError(status))
							{
								entry.code = status.ordinal();
								entry.setMessage(checkResult.getMessage());
								return checkResult;
							}
						}

						int len = (int) current.getPhysicalLength();
						short flags = getBlockFlags(backupContext, current.getFlags());
						BlockFile2 testInfo = new BlockFile2(BackupFile.normalizeJobName(current
								.getJobName()), current.getBlockSeq(),
								len, flags, current.getChunkNo(), (short) ChunkPathBuilder.computeFlags(current.getBlockSeq(), current.getChunkNo(), current.isDelta()), current.getCompressFlag());
						if (skipPhysicalCheck)
						{
							entry.code = CheckStatus.EXISTS_IN_DEST.ordinal();
							continue;
						}
						int retrieveIdx = blockIndex.findIndex(testInfo, blockComparator);

						if (retrieveIdx < 0)
						{
							String msg = Messages2.bundle.getMessage("INT_CHECK_PHYSICAL_FILE_OF_CHUNK_NOT_FOUND", current.getDestId()) + " " + current.toString();
							logger.info(msg);
							entry.code = CheckStatus.NOT_EXISTS_IN_DEST.ordinal();
							entry.setMessage(msg);
							checkResult = new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, msg);
							return checkResult;
						}
						else
						{
							BlockFile2 targetBf = (BlockFile2) blockIndex.getEntry(retrieveIdx);
							checkResult = new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
							if (current.isDelta())
							{
								// A length mismatch for a delta chunk is only logged.
								// checkChunkExists decides the result.
								if (targetBf.length != len)
								{
									String msg = Messages2.bundle.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", new Integer(len), new Integer(targetBf.length)) + " " + bf.toString();
									logger.info(msg);
								}
								checkResult = this.checkChunkExists((int) current.getPhysicalOffset(), current.getPhysicalSize(), targetBf, retrieveIdx, f, bf, fileNames, (int) current.getPhysicalLength(), flags, dbStatusFile, current);
								CheckStatus status = checkResult.getStatus();
								if (CheckStatus.EXISTS_IN_DEST != status)
								{
									entry.code = status.ordinal();
									entry.setMessage(checkResult.getMessage());
									return checkResult;
								}
							}
							else
							{
								// Non-delta chunks from backup files older than version 10141 are
								// treated as corrupted without further checks.
								if (10141 > bf.getVersion())
								{
									String msg = "IFDv2 chunk is corrupted since backup file version is " + bf.getVersion();
									entry.code = CheckStatus.CORRUPTED.ordinal();
									entry.setMessage(msg);
									checkResult = new CheckResult(this, CheckStatus.CORRUPTED, msg);
									return checkResult;
								}
								
								// A size mismatch against the latest backup file's chunk list is
								// only logged. It does not change the result.
								if (bakchunks != null)
								{									
									ChunkInfo baki = (ChunkInfo) bakchunks.get(targetBf.chunkNo);
									if (baki != null)
									{
										if (targetBf.length != baki.getSize())
										{
											String msg = "Chunk size not match. original=" + baki.getSize() + 
											", physical=" + targetBf.length + ", " + bf.toString();
											logger.info(msg);
										}
									}
								}
							}
						}
						entry.code = CheckStatus.EXISTS_IN_DEST.ordinal();
					}
					finally
					{
						try
						{
							if (cachedIndex != null)
							{
								cachedIndex.insert(entry);
							}
						}
						catch (SQLException e)
						{
						}
						if (bytesBlockList != null)
						{
							int retrieveIdx = bytesBlockList.findIndex(entry, chunkComparator);
							if (retrieveIdx >= 0)
							{
								bytesBlockList.setEntry(retrieveIdx, entry);
							}
							else
							{
								// A new entry breaks the sort order that findIndex relies on, so
								// the list is re-sorted at once. The index kept for the message is
								// size() - 1, the last slot after sorting, which is not
								// necessarily where the entry landed.
								bytesBlockList.add(entry);
								bytesBlockList.sort(chunkComparator);
								retrieveIdx = bytesBlockList.size() - 1;
							}
							if (entry.getMessage() != null)
							{
								cachedMap.put(new Integer(retrieveIdx), entry.getMessage());
							}
						}
					}
				}
				finally
				{
					// Set in a finally block so the next iteration compares against this chunk
					// even when the body hits continue.
					lastBlockTableEntry = current;
				}

			}
		}
		finally
		{
			if (iter instanceof CloseableIterator)
			{
				((CloseableIterator) iter).close();
			}
		}

		// A file whose chunk lengths do not add up to its recorded size is reported as corrupted
		// even when every chunk was found.
		if (totalChunkSize != bf.getSize())
		{
			String msg = "Total chunk size not match with original file size. Total Chunk Size=" + totalChunkSize + ", original file size=" + bf.getSize();
			return new CheckResult(this, CheckStatus.CORRUPTED, msg);			
		}

		// Walks chunk numbers from 0 upward until the first gap and marks each block file of this
		// block seq that is not deleted as used by this destination path. This runs only after
		// every chunk has been found.
		if (!bf.isInFileDelta() && blockIndex.size() > 0)
		{
			int ch = 0;
			while (true)
			{
				BlockFile2 info = new BlockFile2(bf.getJob(), bf.getBlockSeqNo(), 0, (short) 0, ch, (short) 0, (byte) 0);
				int retrieveIdx = blockIndex.findIndex(info, blockComparator);
				if (retrieveIdx < 0)
				{
					break;
				}
				BlockFile2 target = (BlockFile2) blockIndex.getEntry(retrieveIdx);
				if (!target.isDeleted())
				{
					updateBlockIndex(target, target.length, false, bf.getDestPath());
					blockIndex.setEntry(retrieveIdx, target);
				}
				ch++;
			}
		}
		
		// Link file ID if it does not have one yet
		if (bf.hasV3FileId() && backupd != null && reader.getFileId(bf, true) < 0)
		{
			String msg = "Add missing v2 file ID " + backupd.getFileId() + " for v3 file ID " + bf.getFileId();
			logger.info(msg);
			
			reader.linkFileId(backupd.getFileId(), bf.getFileId());
		}

		return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
	}

	/**
	 * Fix a delta backup file whose chunk refers to another block seq than the backup file's own.
	 * The chunk is pointed back to the block file with the backup file's block seq, which sets physical size and offset.
	 * 
	 * @param bf the backup file under check
	 * @param bnv3 the block key of the backup file's chunk
	 * @param reader the backup file reader
	 * @param destMap the cached cloud destination data
	 * @return the check result, or <code>null</code> if no fix applies
	 * @throws BackupException
	 * @throws IntegrityCheckException
	 */
	private CheckResult fixShrunkBlockEntry(BackupFile bf, BlockKey bnv3, BackupFileReader reader, DestCloudMap destMap) throws BackupException, IntegrityCheckException
	{
		// Applies only to in-file delta files from version 10140 on whose chunk points at a block
		// seq other than the file's own.
		if (bnv3.isDelta() && bf.isInFileDelta() && 
				10140 <= bf.getVersion() &&
				bf.getBlockSeqNo() != bnv3.getBlockSeq())
		{
			boolean hasExistkey = bf.getChunks() != null && bf.getChunks().size() > 0;
			short destId = 0;
			byte flags = 0;

			if (hasExistkey)
			{
				ChunkInfo existkey = (ChunkInfo) bf.getChunks().get(0);
				destId = destMap.getDestIndex(existkey.getDestId());
				flags = existkey.getFlags();
			}

			String job = BackupFile.normalizeJobName(bnv3.getJobName());
			BlockFile2 targetBf = new BlockFile2(job, bf.getBlockSeqNo(), 0, destId, bnv3.getChunkNo(), (short) ChunkPathBuilder.computeFlags(bnv3.getBlockSeq(), bnv3.getChunkNo(), bnv3.isDelta()), flags);

			// Without a chunk list there is no dest ID or flags to match, so the lookup uses
			// blockOrder instead of the full blockComparator.
			int idx = hasExistkey ? blockIndex.findIndex(targetBf, blockComparator) : this.blockIndex.findIndex(targetBf, blockOrder);
			if (idx < 0)
			{
				String msg = "The backup file is created incorrectly by shrink block. Fix failed since original BAK files are removed already. BackupJob=" + job + " ExpectedBlockSeq=" + bf.getBlockSeqNo() + " ActualBlockSeq=" + bnv3.getBlockSeq();
				logger.info(msg);
				return new CheckResult(this, CheckStatus.CORRUPTED, msg);				
			}

			targetBf = (BlockFile2) blockIndex.getEntry(idx);
			
			if (!hasExistkey)
			{
				destId = targetBf.destIndex;
			}
			
			// -1 means the block table has no entry for this job, block seq and chunk.
			long offset = reader.getBlockOffset(bnv3.getJobName(), bf.getBlockSeqNo(), bnv3.getChunkNo());
			if (offset == -1)
			{
				String msg = "The backup file is created incorrectly by shrink block. The block file cannot be referenced by the block table. BackupJob=" + bnv3.getJobName() + " BlockSeq=" + bf.getBlockSeqNo() + " chunkNo=" + bnv3.getChunkNo();
				logger.info(msg);
				return new CheckResult(this, CheckStatus.CORRUPTED, msg);				
			}

			int length = targetBf.length;
			// Both physical size and length are set to the found block file's length, and the
			// offset to 0.
			bnv3.update(bnv3.getJobName(), bf.getBlockSeqNo(), 0, length, length, bnv3.getCompressFlag(), true, true);
			bnv3.setRawOffset(offset);
			bnv3.setChunkSeq(bf.getChunkSeq());

			reader.writeChunk(bnv3);
			
			// A file that had no chunk list gets one built from the found block file, and the
			// backup file is written back.
			if (!hasExistkey)
			{
				long id = destMap.toDestId(destId);
				List chunks = new ArrayList(1);
				chunks.add(new ChunkInfo(id, length, flags));
				bf.setChunks(chunks);
				reader.writeBackupFile(bf, true);
			}

			return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");				
		}
		
		return null;
	}
	
}
