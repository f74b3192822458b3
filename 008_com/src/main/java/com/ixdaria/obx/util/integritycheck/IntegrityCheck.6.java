package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.SortedList;
import com.ixdaria.afc.bfs.BackupChunk;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.cloud.BackupFileCloudList;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.cloud.ChunkBlockSeqCalculator;
import com.ixdaria.afc.bfs.cloud.CloudBackupException;
import com.ixdaria.afc.bfs.cloud.CloudInterruptedException;
import com.ixdaria.afc.bfs.cloud.CloudStorageException;
import com.ixdaria.afc.bfs.cloud.DestToCloudMapping;
import com.ixdaria.afc.bfs.v6.V6PathHash;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDBIndexMigration;
import com.ixdaria.obx.core.message.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks the integrity of a backup job's data against its index.
 */
public class IntegrityCheck
{
	/**
	 * True only when the property equals "true" in any letter case; an absent property leaves it
	 * false.
	 */
	public static final boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
	public static final boolean pdicSkipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));
	/**
	 * Matches 8 hex digits, an optional underscore plus 6 hex digits, then ".bak" or ".b" with two
	 * digits, e.g. "0a1b2c3d.b01" or "0a1b2c3d_00ff00.bak".
	 */
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	private TemporaryTable<ChunkResult> chunkResultTable = null;
	private SortedList<ChunkResult> chunkResultCache = null;
	private Map<Integer, String> chunkResultMessages = null;

	private Map<String, String> fileNameMap = new HashMap<String, String>();

	static final Comparator<BakFileInfo> bakFileComparator;
	private static final Comparator<BakFileInfo> blockIndexComparator;
	static final Comparator<BackupFileRecord> chunkInfoComparator;
	private static final Comparator<ChunkResult> chunkResultComparator;

	SortedList<BakFileInfo> blockList = new SortedList<BakFileInfo>(new BakFileInfo());
	SortedList<BackupFileRecord> backupFileRecords = new SortedList<BackupFileRecord>(new BackupFileRecord());

	private long startTime = System.currentTimeMillis();
	RemoteBDB$Cloud remoteCloud;
	ProgressNotifier event;

	static boolean skipDelete = false;
	private static boolean ignoreSizeMismatch = false;

	private boolean mustNotV6Data(AbstractDestination dest)
	{
		// True only for a non-local destination that has no pending V6 index migration and whose
		// data migration status is VERIFIED.
		return !(dest instanceof LocalDestination) && !dest.isV6Index2Migrate() && AbstractDestination.DataMigrationStatus.VERIFIED.getValue().equals(dest.getDataMigrationStatus());

	}

	private boolean migrateBackupFile(BackupFileCloudList remoteBb, RemoteBDBIndexMigration remoteBdb, BackupFile bf) throws IOException
	{
		try
		{
			// When this returns true, the entry is dropped from remoteBb and true is returned
			// without calling migrate.
			if (isBackupFileKeyMatchesWithBackupFile(bf))
			{
				BackupFileKey bfKey = bf.getKey();
				BackupFileKey kBfKey = new BackupFileKey(bf);
				skipMigrateBackupFile(remoteBb, bf, "BackupFileKey and searched backup file does not match. BackupFileKey=" + bfKey + ", bf searched key=" + kBfKey + ", bf=" + bf.toString());
				return true;
			}

			String msg = "Migrating index entry. Job=" + bf.getBackupJob() + " Path=" + bf.getFullPath() + " Type=" + bf.getType() + " to database";
			event.fireHideInfoEvent(msg);
			// Stamp this run's start time before migrating so the migrated record carries it.
			bf.setLastIntegrityCheck(startTime);
			return remoteBdb.migrate(bf);
		}
		catch (IOException e)
		{
			String msg = "[IntegrityCheck.migrateBackupFile] Failed to migrate index entry (Job=" + bf.getBackupJob() + " Path=" + bf.getFullPath() + " Type=" + bf.getType() + ") to database. Error=" + ErrorUtil.getErrorMessage(e, true);
			event.fireErrorEvent(msg);
			// The error event is fired first, then the exception is rethrown so the caller still
			// sees the failure.
			throw e;
		}
	}

	public boolean isBackupFileKeyMatchesWithBackupFile(BackupFile bf)
	{
		BackupFileKey newKey = new BackupFileKey(bf);
		// && binds tighter than ||, so this is true when a stored key's dir hash differs from the
		// recomputed one, or when a file's stored key name differs from its own name.
		return bf.getKey() != null && bf.getKey().getDirHash() != newKey.getDirHash()
				|| bf.isFile() && !bf.getKey().getFileName().equals(bf.getName());
	}

	private void skipMigrateBackupFile(BackupFileCloudList remoteBb, BackupFile bf, String reason)
	{
		// The entry is removed from the cloud list before the skip is reported.
		remoteBb.remove(bf);
		String msg = "Skip migrating deleted index entry Job=" + bf.getBackupJob() + " Path=" + bf.getFullPath() + " Type=" + bf.getType() + " to database. Reason=" + reason;
		event.fireHideInfoEvent(msg);
	}

	/**
	 * Check if the given backup file is an In-File Delta V3 backup file for In-File Delta V3-enabled service only.
	 *
	 * @param bf
	 *            The backup file.
	 * @return true <br>
	 *         if the backup file is an In-File Delta V3 backup file for In-File Delta V3-enabled service. Otherwise false.
	 */
	private boolean isInfileDeltaV3BackupFile(BackupFile bf)
	{
		return remoteCloud.getCloudBasic().isInFileDeltaV3Enabled() && bf.isIFDv3();
	}

	/**
	 * Check if a given backup file exists in a given directory.
	 *
	 * @param bf
	 *            The backup file.
	 * @param bdbRemoteFiles
	 *            Bdb to hold the index info.
	 * @param existingSeqFiles
	 *            The files to be returned for further checking.
	 */
	private CheckResult exists(BackupJobInfo backupJobInfo, BackupFile bf, BlockDB bdbRemoteFiles, ArrayList<FileBean> existingSeqFiles, RemoteBDB$Cloud remoteCloud, RemoteBDBIndexMigration remoteBdb) throws CloudBackupException
	{
		CheckResult result = null;
		CloudBasicSetting cloudBasic = remoteCloud.getCloudBasic();

		// directory
		if (bf.isDir())
		{
			// check if the directory exists in bdb
			if (bdbRemoteFiles == null)
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "bdbRemoteFiles is null. bf = " + bf.toString());

			String fileName = FileUtil.getName(cloudBasic.getPath(bf, 0));
			// MIN_VALUE to MAX_VALUE with the same name covers every entry with that name,
			// whatever its long part.
			FileKey keyStart = new FileKey(Long.MIN_VALUE, fileName);
			FileKey keyEnd = new FileKey(Long.MAX_VALUE, fileName);
			boolean bFound = false;
			for (Iterator itr = bdbRemoteFiles.list(keyStart, keyEnd, true); itr.hasNext();)
			{
				FileBean fb = (FileBean) itr.next();
				// Entries not marked as existing are ignored, so the directory counts as found
				// only if at least one entry exists.
				if (!fb.exists)
					continue;

				bFound = true;
				// existingSeqFiles may be null here, unlike in the V6 branch below.
				if (existingSeqFiles != null)
					existingSeqFiles.add(fb);
			}
			return bFound ? new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "") : new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file does not exist in bdbRemoteFiles. bf = " + bf.toString());
		}

		// file

		if (!bf.hasPhysicalFileCfs())
		{
			return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file does not have physical file. bf = " + bf.toString());
		}

		DestToCloudMapping dest2Cloud = remoteCloud.getDest2Cloud();

		if (bf.isV6Migrated() && !bf.isV6DataInV7Format())
		{
			long foid = bf.getLongInBackupJob();
			String ipath = bf.getFullPath();

			// For data kept outside the hashed directory, the path and job come from the V6
			// location instead.
			V6DataLocation v6Location = bf.getV6DataNotInHashedDir();
			if (v6Location != null)
			{
				ipath = v6Location.getPath();
				foid = BackupFile.encodeBackupJob(v6Location.getBackupJob());
			}

			long codaRef = bf.getLongBackupJob();
			byte fileType = bf.getTypeCode();
			long fileSize = -1;
			short file_destid = 0;
			// The hashes are cast to int, so only their low 32 bits take part in the search.
			int ppathid = (int) V6PathHash.hash(FileUtil.getParent(ipath));
			int pathid = (int) V6PathHash.hash(ipath);

			// Create a record to store file info
			BackupFileRecord cfs = new BackupFileRecord(foid, codaRef, ppathid, pathid, fileType, fileSize, file_destid);

			// Use binary search to find the file record.
			int i = backupFileRecords.binarySearch(cfs, chunkInfoComparator);

			// Cannot find physical data
			if (i < 0)
			{
				String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") + " " + cfs.toString() + ", " + bf.toString();

				if (bf.isFile())
					event.fireHideInfoEvent(msg);
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
			}

			// get the file record
			BackupFileRecord cfsFound = backupFileRecords.getItem(i);

			// it's marked as deleted
			if (cfsFound.isDeleted())
			{
				String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED") + " " + cfs.toString() + ", " + bf.toString();
				if (bf.isFile())
					event.fireHideInfoEvent(msg);
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
			}

			// existed
			cfsFound.setExists(true);
			backupFileRecords.setItem(i, cfsFound);
			existingSeqFiles.add(new FileBean("", cfsFound.pathId, false, 0));
			result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
			return result;
		}
		else
		{
			// Incomplete files are reported missing before any chunk is checked.
			if (!bf.isCompleted())
			{
				String msg = "Backup file is not completed." + bf.toString();
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
			}

			result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");

			if (isInfileDeltaV3BackupFile(bf))
			{
				result = processNewData(backupJobInfo, bf, existingSeqFiles, remoteBdb, cloudBasic, dest2Cloud);
			}
			else
			{
				result = processOldData(backupJobInfo, bf, bdbRemoteFiles, existingSeqFiles, remoteBdb, cloudBasic, dest2Cloud);
			}

			return result;
		}
	}

	/**
	 * Checks every chunk of a block-data file against blockList and records each chunk's outcome
	 * in the table or cache, so later files sharing a chunk reuse it.
	 */
	private CheckResult processNewData(BackupJobInfo backupJobInfo, BackupFile bf, ArrayList<FileBean> existingSeqFiles, RemoteBDBIndexMigration remoteBdb, CloudBasicSetting cloudBasic, DestToCloudMapping dest2Cloud) throws CloudStorageException, CloudInterruptedException
	{
		CheckResult result;
		if (!bf.isBlockData())
			return new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Not block data. bf=" + bf.toString());

		CheckResult fixResult = null;

		// Get the potential physical file.
		BackupFile opf = cloudBasic.getPhysicalFile(bf, false);

		// Stays null when there is no physical file; the chunk size comparison further down is
		// then skipped.
		List ppfChunkList = opf != null ? opf.getChunks() : null;

		// must not be empty
		Iterator itrChunks = null;

		if (bf.isSharedBlock())
		{
			if (bf.getDataID() == null)
			{
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "No data ID for In-File Delta v3 backup file. bf=" + bf.toString());
			}
			BackupChunk chunkInfo = cloudBasic.getChunk(bf.getInBackupJob(), bf.getFullPath(), bf, false);
			// Firstly, check cache to see if we have checked the presence of chunk before

			ChunkResult chunkRes = null;
			try
			{
				// The table takes precedence; the cache is consulted only when there is no table.
				// A SQLException leaves the chunk uncached.
				if (this.chunkResultTable != null)
					chunkRes = this.chunkResultTable.find(new ChunkResult(chunkInfo.getChunkKey(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0));
				else if (this.chunkResultCache != null)
				{
					int jj = this.chunkResultCache.binarySearch(new ChunkResult(chunkInfo.getChunkKey(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0), chunkResultComparator);
					if (jj >= 0)
					{
						chunkRes = this.chunkResultCache.getItem(jj);
						// a negative iResult means no result has been recorded yet
						if (chunkRes.iResult < 0)
						{
							chunkRes = null;
						}
						else if (CompareDestResult.isFailed(chunkRes.getResult()))
							chunkRes.setMessage(this.chunkResultMessages.get(jj));
					}
				}
			}
			catch (SQLException e1)
			{
			}

			//Check fail in shrink block
			if (chunkRes == null || !CompareDestResult.isFailed(chunkRes.getResult()))
			{
				String msgChunk = chunkInfo.toString();
				fixResult = fixBackupFileCorruptedByShrinkBlock(bf, chunkInfo, cloudBasic, dest2Cloud);
				// Fixed. Reset chunkInfo since it is changed.
				if (fixResult != null && !CompareDestResult.isFailed(fixResult.getResult()))
				{
					// The chunk is re-read because the fix changed it.
					chunkInfo = cloudBasic.getChunk(bf.getInBackupJob(), bf.getFullPath(), bf, bf.isSharedBlock());
					String msg = "The backup file is created incorrectly by shrink block. Fix to refer to correct BAK file. Before=" + msgChunk + " After=" + chunkInfo.toString();
					event.fireHideInfoEvent(msg);
				}
			}
			ArrayList tempList = new ArrayList();
			tempList.add(chunkInfo);
			itrChunks = tempList.iterator();
		}
		else
		{
			itrChunks = cloudBasic.listChunks(bf.getInBackupJob(), bf.getFullPath(), bf.getLongBackupJob(), false, null, true);
			if (!itrChunks.hasNext())
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Empty file chunks. bf=" + bf.toString());
		}

		BackupChunk lastChunk = null;
		long totalChunkSize = 0;
		try
		{
			while (itrChunks.hasNext())
			{
				checkInterrupt();
				BackupChunk chunkInfo = (BackupChunk) itrChunks.next();
				if (chunkInfo == null)
				{
					return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Corresponding chunk data cannot be found in index. bf=" + bf.toString());
				}

				// The sum of original lengths must equal the file's original size, which is
				// checked after the loop.
				totalChunkSize += chunkInfo.getOriginalLength();

				// Each chunk must start where the previous one ends.
				if (lastChunk != null)
				{
					long chunkOfs = chunkInfo.getOffset();
					// E.g. a previous chunk at offset 0 with length 4096 means the next must start
					// at 4096.
					long checkpointOfs = lastChunk.getOffset() + lastChunk.getOriginalLength();

					if (chunkOfs != checkpointOfs)
					{
						String msg = "The chunks are not consecutive. current chunk offset=" + chunkOfs + ", last chunk offset + original length" + checkpointOfs;
						event.fireHideInfoEvent(msg);
						result = new CheckResult(this, CompareDestResult.CORRUPTED, msg);
						return result;
					}
				}
				lastChunk = chunkInfo;
				ChunkResult chunkRes = null;
				// Firstly, check cache to see if we have checked the presence of chunk before
				try
				{
					// Unlike the shared-block lookup above, the cache is also tried when the table
					// has no entry.
					if (this.chunkResultTable != null)
						chunkRes = this.chunkResultTable.find(new ChunkResult(chunkInfo.getChunkKey(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0));
					if (chunkRes == null && this.chunkResultCache != null)
					{
						int i1 = this.chunkResultCache.binarySearch(new ChunkResult(chunkInfo.getChunkKey(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0), chunkResultComparator);
						if (i1 >= 0)
						{
							chunkRes = this.chunkResultCache.getItem(i1);
							// a negative iResult means no result has been recorded yet
							if (chunkRes.iResult < 0)
							{
								chunkRes = null;
							}
							else if (CompareDestResult.isFailed(chunkRes.getResult()))
								chunkRes.setMessage(this.chunkResultMessages.get(i1));
						}
					}
				}
				catch (SQLException e1)
				{
				}

				// A cached success skips this chunk; a cached failure ends the check with that
				// result.
				if (chunkRes != null)
				{
					// This chunk has been checked before; reuse the result.
					CompareDestResult chunkResult = chunkRes.getResult();
					if (CompareDestResult.EXISTS_IN_DEST != chunkResult)
					{
						String msg = chunkRes.getMessage();
						event.fireHideInfoEvent(msg);
						return result = new CheckResult(this, chunkResult, msg);
					}
					continue;
				}

				// Starts as NOT_EXISTS_IN_DEST so that any early exit or exception still records a
				// failure in the finally block.
				chunkRes = new ChunkResult(chunkInfo.getChunkKey(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), CompareDestResult.NOT_EXISTS_IN_DEST.ordinal());

				try
				{
					if (chunkInfo.isEmptyChunk())
					{
						chunkRes.iResult = CompareDestResult.EXISTS_IN_DEST.ordinal();
						// continue still runs the finally block, so the empty chunk is recorded as
						// existing.
						continue;
					}

					// fixResult is only set on the shared-block path.
					if (fixResult != null)
					{
						CompareDestResult cmpt = fixResult.getResult();
						if (CompareDestResult.isFailed(cmpt))
						{
							chunkRes.iResult = cmpt.ordinal();
							chunkRes.setMessage(fixResult.getMessage());
							return result = fixResult;
						}
					}

					int chunkSize = (int) chunkInfo.getChunkSize();
					// The destination id is converted to this cloud's index before building the
					// search key.
					short sDestId = getDestIdx(remoteCloud, chunkInfo.getDestId());

					// blockList must stay sorted by bakFileComparator for the search below.
					BakFileInfo ntest = new BakFileInfo(BackupFile.decodeBackupJob(chunkInfo.getLongBackupJob()), chunkInfo.getBlockSeq(), chunkSize, sDestId, chunkInfo.getFileSeq(), (short) ChunkBlockSeqCalculator.calculate(chunkInfo.getBlockSeq(), chunkInfo.getFileSeq(), chunkInfo.isSharedBlock()), chunkInfo.getBlockType());
					// When set, every non-empty chunk counts as existing without looking up
					// blockList.
					if (ignoreSizeMismatch)
					{
						chunkRes.iResult = CompareDestResult.EXISTS_IN_DEST.ordinal();
						continue;
					}
					int i1 = blockList.binarySearch(ntest, bakFileComparator);
					if (i1 < 0)
					{
						String msg = Messages.getMessage("INT_CHECK_PHYSICAL_FILE_OF_CHUNK_NOT_FOUND", chunkInfo.getPhysicalFileName()) + " " + chunkInfo.toString();
						event.fireHideInfoEvent(msg);
						chunkRes.iResult = CompareDestResult.NOT_EXISTS_IN_DEST.ordinal();
						chunkRes.setMessage(msg);
						return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
					}

					BakFileInfo existingBak = blockList.getItem(i1);
					result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
					if (chunkInfo.isSharedBlock())
					{
						// A size mismatch here is only reported; checkSharedBlock decides the
						// outcome.
						if (existingBak.size != chunkSize)
						{
							// Chunk size and physical file size do not match.
							String msg = Messages.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", chunkSize, existingBak.size) + " " + bf.toString();
							event.fireHideInfoEvent(msg);

						}
						result = checkSharedBlock((int) chunkInfo.getBlockOffset(), chunkInfo.getBlockLength(), existingBak, i1, backupJobInfo, bf, existingSeqFiles, (int) chunkInfo.getChunkSize(), sDestId, remoteBdb, chunkInfo);
						CompareDestResult chunkResult = result.getResult();
						if (CompareDestResult.EXISTS_IN_DEST != chunkResult)
						{
							chunkRes.iResult = chunkResult.ordinal();
							chunkRes.setMessage(result.getMessage());
							return result;
						}

					}
					else
					{

						// Non-shared chunks of a backup file with a version below 10141 are
						// treated as corrupted.
						if (10141 > bf.getVersion())
						{
							String msg = "IFDv2 chunk is corrupted since backup file version is " + bf.getVersion();
							chunkRes.iResult = CompareDestResult.CORRUPTED.ordinal();
							chunkRes.setMessage(msg);
							return result = new CheckResult(this, CompareDestResult.CORRUPTED, msg);
						}

						// Verify the physical size against the original chunk info.
						if (ppfChunkList != null)
						{
							// existingBak.chunkIndex must be a valid index into the physical
							// file's chunk list.
							ChunkInfo chunk = (ChunkInfo) ppfChunkList.get(existingBak.chunkIndex);
							if (chunk != null && existingBak.size != chunk.getSize())
							{
								// This mismatch is only reported and does not fail the chunk.
								String msg = "Chunk size not match. original=" + chunk.getSize() + ", physical=" + existingBak.size + ", " + bf.toString();
								event.fireHideInfoEvent(msg);
							}
						}
					}
					chunkRes.iResult = CompareDestResult.EXISTS_IN_DEST.ordinal();
				}
				finally
				{

					try
					{
						// Saved on every exit from the chunk check, including returns and
						// continues; SQL failures are ignored.
						if (this.chunkResultTable != null)
							this.chunkResultTable.save(chunkRes);
					}
					catch (SQLException e)
					{
					}
					if (this.chunkResultCache != null)
					{
						int jj = this.chunkResultCache.binarySearch(chunkRes, chunkResultComparator);
						if (jj >= 0)
							this.chunkResultCache.setItem(jj, chunkRes);
						else
						{
							this.chunkResultCache.add(chunkRes);
							// Re-sorting keeps the cache valid for binarySearch.
							this.chunkResultCache.sort(chunkResultComparator);
							jj = this.chunkResultCache.size() - 1;
						}
						if (chunkRes.getMessage() != null)
							this.chunkResultMessages.put(jj, chunkRes.getMessage());
					}
				}
			}
		}
		finally
		{
			// Runs on early returns too, so a closeable iterator is always released.
			if (itrChunks instanceof CloseableIterator)
			{
				CloseableIterator iterator = (CloseableIterator) itrChunks;
				iterator.close();
			}
		}

		// Also catches missing trailing chunks, which the offset check cannot see.
		if (totalChunkSize != bf.getOriginalFileSize())
		{
			String msg = "Total chunk size not match with original file size. Total Chunk Size=" + totalChunkSize + ", original file size="
					+ bf.getOriginalFileSize();
			return result = new CheckResult(this, CompareDestResult.CORRUPTED, msg);
		}

		// Update the referenced state of every BAK file in this block sequence.
		if (!bf.isSharedBlock() && blockList.size() > 0)
		{
			BakFileInfo ntest;
			int i = 0;
			// Walks file sequences from 0 upward and stops at the first one missing from
			// blockList, e.g. with 0, 1 and 2 present and 3 absent, it stops after 2.
			while (true)
			{
				ntest = new BakFileInfo(bf.getBackupJob(), bf.getBlockSeq(), 0, (short) 0, i, (short) 0, (byte) 0);
				int i1 = blockList.binarySearch(ntest, bakFileComparator);
				if (i1 < 0)
				{
					break;
				}
				else
				{

					BakFileInfo existingBak = blockList.getItem(i1);
					// Only BAK files not yet referenced are updated and written back.
					if (!existingBak.isFilesReferenced())
					{
						setBlockSeqFilesReferenced(existingBak, existingBak.size, false, bf.getIndexKey());
						blockList.setItem(i1, existingBak);
					}
				}
				i++;
			}
		}

		// add the missing IFD v3 backup file ID map to v2 file ID
		if (bf.isIFDv3() && opf != null)
		{
			long v2FileId = cloudBasic.getV2FileId(bf, true);
			// A negative id means no v3-to-v2 mapping exists, so one is added from the physical
			// file's id.
			if (v2FileId < 0L)
			{
				// IFD v3 backup file ID map to v2 file ID does not exists
				String msg = "Add missing v2 file ID " + opf.getFileID() + " for v3 file ID " + bf.getFileID();
				event.fireHideInfoEvent(msg);
				cloudBasic.addV2FileIdMapping(opf.getFileID(), bf.getFileID());
			}
		}

		// Success is returned only after every chunk, the total size and the mapping have been
		// checked.
		return result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
	}

}
