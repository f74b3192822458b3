package com.ixdaria.obx.util.integritycheck;

import static com.ixdaria.obx.core.CoreMessages.Messages;

import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.Chunk;
import com.ixdaria.afc.bfs.cloud.BackupFileCloudList;
import com.ixdaria.afc.bfs.cloud.CloudBasicDestination;
import com.ixdaria.afc.bfs.cloud.ChunkBlockSeqCalculator;
import com.ixdaria.afc.bfs.cloud.CloudDestinationException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudInterruptedException;
import com.ixdaria.afc.bfs.cloud.DestToCloudMapping;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDBIndexMigration;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class IntegrityCheck {

	/**
	 * Read once at class load. Only the value "true", in any letter case, turns it on.
	 */
	final public static boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
	
	/**
	 * Read once at class load. Only the value "true", in any letter case, turns it on.
	 */
	final public static boolean pdicSkipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));

	/**
	 * Matches eight hex digits, optionally followed by an underscore and six hex digits, then
	 * ".bak" or ".b" with two digits, as in "1A2B3C4D_00FF00.b01".
	 */
	final private static Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	private Map<String, String> fileNameMap = new HashMap<>();

	static final Comparator<BakFileInfo> bakFileComparator;

	private static final Comparator<BakFileInfo> blockOrderComparator;

	private static final Comparator<ChunkResult> chunkResultComparator;
	
	RecordList<BakFileInfo> blockList = new RecordList<BakFileInfo>(new BakFileInfo());

	private int removedFileCount = 0;
	
	/**
	 * Acts only when the block starts a new block group, belongs to a shared block of version
	 * 10140 or later, and its block sequence differs from the backup file's. Otherwise it returns
	 * null, so the caller goes on with its normal checks.
	 */
	private CheckResult fixBackupFileCorruptedByShrinkBlock(BackupFile bf, BlockInfo bi,
			CloudBasicDestination dest, DestToCloudMapping destToCloudMapping)
			throws CloudDestinationException, CloudInterruptedException {
		if (bi.isNewBlockGroup() && bf.isSharedBlock()
				&& (bf.getVersion() >= 10140) && (bf.getBlockSeq() != bi.getBlockSeq())) {
			// A null or empty chunk list changes two things. The lookup uses blockOrderComparator
			// instead of bakFileComparator, and the destination index is taken from the matched
			// entry instead of the first chunk.
			boolean bChunkExists = (bf.getChunks() != null && bf.getChunks()
					.size() > 0);
			short destID = 0;
			byte chunkCodec = 0;
			if (bChunkExists) {
				Chunk bChunk = (Chunk)bf.getChunks().get(0);
				destID = destToCloudMapping.getIndex(bChunk.getDestId());
				chunkCodec = bChunk.getCodec();
			}
			
			String backupJob = BackupFile.decodeBackupJob(bi.getBackupJob());
			BakFileInfo bakFile = new BakFileInfo(backupJob, bf.getBlockSeq(), 0, destID, bi.getChunkNo(),
					(short)(ChunkBlockSeqCalculator.calculate(bi.getBlockSeq(), bi.getChunkNo(), bi.isNewBlockGroup())), chunkCodec);
			int index;
			if (bChunkExists) {
				index = blockList.search(bakFile, bakFileComparator);
			} else {
				index = blockList.search(bakFile, blockOrderComparator);
			}

			// A negative index means no matching bak entry is left to repair from.
			if (index < 0) {
				String msg = "The backup file is created incorrectly by shrink block. "
						+ "Fix failed since original BAK files are removed already. "
						+ "BackupJob="
						+ backupJob
						+ " ExpectedBlockSeq="
						+ bf.getBlockSeq() + " ActualBlockSeq=" + bi.getBlockSeq();
				event.fireHideInfoEvent(msg);
				CheckResult r = new CheckResult(this,
						CompareDestResult.CORRUPTED, msg);
				return r;
			}

			bakFile = blockList.get(index);

			if (!bChunkExists) {
				destID = bakFile.destIndex;
			}

			// -1 means the block table holds no reference for this job, sequence and chunk. The
			// file is then reported as corrupted.
			long refSId = dest.getBlockRefId(bi.getBackupJob(), bf.getBlockSeq(),
					bi.getChunkNo());
			if (refSId == -1) {
				String msg = "The backup file is created incorrectly by shrink block. "
						+ "The block file cannot be referenced by the block table. "
						+ "BackupJob="
						+ bi.getBackupJob()
						+ " BlockSeq="
						+ bf.getBlockSeq()
						+ " chunkNo=" + bi.getChunkNo();
				event.fireHideInfoEvent(msg);
				CheckResult r = new CheckResult(this,
						CompareDestResult.CORRUPTED, msg);
				return r;
			}

			int chunkSize = bakFile.size;
			// Repoints the block at the backup file's own sequence, at offset 0, spanning the
			// whole bak file. For example, a matched size of 4096 gives start 0 with both lengths
			// set to 4096.
			bi.setBlock(bi.getBackupJob(), bf.getBlockSeq(), 0, chunkSize,
					chunkSize, bi.getAttributes(), true, true);
			bi.setBlockRefId(refSId);
			bi.setBlockStart(bf.getBlockStart());
			// The block row is updated before the backup file. With no chunks, a single chunk is
			// then built from the destination index mapped back to its id, using codec 0.
			dest.updateBlock(bi);
			if (!bChunkExists) {
				long chunkId = destToCloudMapping.getDestId(destID);
				List<Chunk> alChunks = new ArrayList<Chunk>(1);
				Chunk chunk = new Chunk(chunkId, chunkSize, chunkCodec);
				alChunks.add(chunk);
				bf.setChunks(alChunks);
				dest.updateBackupFile(bf, true);
			}
			return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
		}
		return null;
	}

	/**
	 * Returns "null" for null data and "length<needed" when the range overruns. Otherwise it gives
	 * two uppercase hex digits per byte, so {0x0A, 0xFF} gives "0AFF". Masking with 0xFF keeps
	 * negative bytes to two digits.
	 */
	private static String getByteArray(byte[] data, int offset, int length) {
		if (data == null) {
			return "null";
		} else {
			if (data.length < offset + length) {
				return data.length + "<" + (offset + length);
			} else {
				StringBuffer sb = new StringBuffer();
				for (int i = offset; i < offset + length; i++) {
					sb.append(String.format("%02X", data[i] & 0xFF));
				}

				return sb.toString();
			}
		}
	}

	/**
	 * End of stream ends the skip silently, even if fewer bytes remained than requested. Each read
	 * is capped at the buffer length.
	 */
	private void skipData(InputStream in, long toSkip, byte[] buffer)
			throws IOException {
		while (toSkip > 0) {
			int max = (int) Math.min(toSkip, (long) buffer.length);
			int size = in.read(buffer, 0, max);
			if (size < 0) {
				return;
			}
			toSkip -= size;
		}
	}

	/**
	 * Volatile so that a write from stopIntegrityCheck on another thread is visible to the threads
	 * reading the flag.
	 */
	volatile boolean interrupted = false;

	private CheckResult processOldData(BackupJobInfo jobInfo,
			BackupFile bf, BlockDB crcTable, ArrayList<FileBean> filesInDest, RemoteBDBIndexMigration migration,
			CloudBasicSetting s, DestToCloudMapping destToCloudMapping)
			throws CloudException {
		List<Chunk> alChunks = bf.getChunks();
		if (bf.isBlockData()) {
			if (alChunks.isEmpty()) {
				return new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file is having empty alChunks. bf=" + bf.toString());
			}

			String backupJob;
			// Migrated dummy-job files use this fixed job name, because their own job is not read.
			// Elsewhere, a failure to read the job counts as missing data.
			if (bf.isInMigrateDummyJob()) {
				backupJob = "1970-01-02-00-00-00";
			} else {
				try {
					backupJob = bf.getBackupJob();
				} catch (Throwable t) {
					return new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file is with invalid backup job. bf=" + bf.toString());
				}
			}
			int blockSeq = bf.getBlockSeq();
			int[] indexes = new int[alChunks.size()];
			for (int ii = 0; ii < alChunks.size(); ii++) {
				checkInterrupt();
				Chunk chunk = (Chunk)alChunks.get(ii);
				long destID = chunk.getDestId();
				int len = chunk.getLength();
				byte chunkCodec = chunk.getCodec();
				short destIndex = 0;
				if (!destToCloudMapping.isSingleDestination()) {
					if (destID == 0) {
						destID = destToCloudMapping.getDefaultDestId();
					}
					// Probes destination slots from 0 upward until the id matches. Running past
					// the last slot throws IndexOutOfBoundsException, which is reported as missing
					// data. A chunk destination id of 0 means the default destination.
					for (int jj = 0;; jj++) {
						try {
							if (destToCloudMapping.getDestId(jj) == destID) {
								destIndex = (short) jj;
								break;
							}
						} catch (IndexOutOfBoundsException e) {
							return new CheckResult(
									this,
									CompareDestResult.NOT_EXISTS_IN_DEST,
									Messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND")
											+ " "
											+ "destID="
											+ destID
											+ ", chunk=" + ii + ", bf = " + bf.toString());
						}
					}
				}

				// Records the whole block length and returns on the first chunk. The remaining
				// chunks are never looked up or referenced.
				if (ignoreSizeMismatch) {
					filesInDest.add(new FileBean("", bf.getBlockLength(), false, destIndex));
					return new CheckResult(this,
							CompareDestResult.EXISTS_IN_DEST, "");
				}

				BakFileInfo bakFile = new BakFileInfo(backupJob, blockSeq, len, destIndex, ii, (short)ChunkBlockSeqCalculator.calculate(blockSeq, ii, bf.isNewBlockGroup()), chunkCodec);
				int index = blockList.search(bakFile, bakFileComparator);

				if (index < 0) {
					// Old physical data is not found
					String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND")
							+ " " + bakFile.toString() + ", " + bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				}

				bakFile = blockList.get(index);

				// 0x2000000 is 33,554,432 bytes, the same size that
				// removeInvalidSizeV6MigratedSharedBlock reports. The entry is marked and written
				// back before the dedicated result is returned.
				if (bf.isSharedBlock() && bf.isV6Migrated() && bf.isV6DataInV7Format() && (bakFile.size == 0x2000000l)) { // v6 migrated data
					bakFile.setMarked(true);					
					blockList.set(index, bakFile);
					
					return new CheckResult(this, CompareDestResult.IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK, "");
				}
				if (bakFile.isDeleted()) {
					// Old physical data is marked deleted.
					String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED")
							+ " " + bakFile.toString() + ", " + bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				}
				// Shared blocks are settled by checkSharedBlock on the first chunk, and the method
				// returns there. The chunk length from the index is passed in the chunkNo slot,
				// and the bak size is compared against it.
				if (bf.isSharedBlock()) {
					return checkSharedBlock(bf.getBlockStart(), bf.getBlockLength(), bakFile, index, jobInfo, bf, filesInDest, len, destIndex, migration, null);
				} else if (bakFile.size != len) {
					// The dumped file is not in expected size.
					String msg = Messages.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", len, bakFile.size) + " " +
							bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				} else {
					// A non-shared bak file must match the chunk length exactly, and then its
					// whole range from 0 to size is marked used.
					markUsedSegmentSingleProcess(index, bakFile, 0, bakFile.size, jobInfo.getLocale(), migration);
					
					filesInDest.add(new FileBean("", len, false, destIndex));
					indexes[ii] = index;
				}
			}

			// References are set only after every chunk has passed. Any failure returns earlier,
			// so no bak entry gets a reference from a partly found file.
			for (int index : indexes) {
				checkInterrupt();
				BakFileInfo bakFile = blockList.get(index);
				if (bakFile != null) {
					this.setBlockSeqFilesReferenced(bakFile, bakFile.size, false, bf.getIndexKey());
					blockList.set(index, bakFile);
				}
			}

			// All Files are found.
			return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
		} else {
			boolean isFileExistInDestination = true;
			boolean bMigrated = (migration != null);
			// A non-block file with chunks counts as present without any lookup. Without chunks it
			// can be confirmed only through the CRC table of a migration, keyed by destination id
			// and the remote file name.
			if (alChunks == null || alChunks.size() == 0) {
				if (bMigrated && crcTable != null) {
					String remotePath = FileUtil.getName(s.getRemotePath(bf, 0));
					long destID = 0;
					if (destToCloudMapping.isSingleDestination()) {
						destID = destToCloudMapping.getDestId(0);
					} else {
						destID = destToCloudMapping.getDefaultDestId();
					}

					FileKey key = new FileKey(destID, remotePath);
					FileBean fb = (FileBean) crcTable.getFirst(key);
					isFileExistInDestination = (fb != null);
					if (isFileExistInDestination) {
						filesInDest.add(fb);
					}
				} else {
					// Pre-1.4.0.0 migrated files
					String msg = "[IntegrityCheck.exists] Pre-1.4.0.0 migrated files are not supported. " + bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				}
			}

			// All Files are found.
			if (isFileExistInDestination) {
				return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST,
						"");
			} else {
				return new CheckResult(this,
						CompareDestResult.NOT_EXISTS_IN_DEST,
						"Not all chunk exist. bf=" + bf.toString());
			}

		}
	}

	private CheckResult checkSharedBlock(int blockOffset, int blockLen,
			BakFileInfo bakFile, int index, BackupJobInfo jobInfo, BackupFile bf, ArrayList<FileBean> filesInDest,
			int chunkNo, short destID, RemoteBDBIndexMigration migration, BlockInfo bi) {
		// The segment must end within the bak file. With a size of 1000 and an offset of 900, a
		// length of 100 fits but a length of 101 does not.
		if (bakFile.size >= (blockOffset + blockLen)) {
			if (bf.isSharedBlock()) {
				markUsedSegmentSingleProcess(index, bakFile, blockOffset, blockLen, jobInfo.getLocale(), migration);
			}
			this.setBlockSeqFilesReferenced(bakFile, blockLen, bf.isSharedBlock(), bf.getIndexKey());		
			blockList.set(index, bakFile);
			filesInDest.add(new FileBean("", blockLen, false, destID));

			// This comparison runs after the segment has already been marked used and added to
			// filesInDest. A CORRUPTED result therefore still leaves those side effects in place.
			if (bakFile.size != chunkNo) {
				String msg = "The backup file is created incorrectly by shrink block. "
						+ "The data is corrupted when shrink block is generated from v8 shared block. "
						+ "bak size on dest = "
						+ bakFile.size
						+ " bak size marked in index = "
						+ chunkNo
						+ " bf=" + bf.toString();
				event.fireHideInfoEvent(msg);
				CheckResult r = new CheckResult(this,
						CompareDestResult.CORRUPTED, msg);
				return r;
			}
			return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
		}
		String bak = (bi != null? bi.getBlockFileName() : bakFile.getBakFileName(""));

		String msg = Messages.getMessage("INT_CHECK_CHUNK_NOT_FOUND", blockOffset, blockLen, bak);

		msg += Messages.getMessage("MS365_SIZE_HEADER") + "=" + bakFile.size;

		if (bi != null) {
			msg += " " + bi.toString();
		}
		event.fireHideInfoEvent(msg);
		return new CheckResult(this,
				CompareDestResult.NOT_EXISTS_IN_DEST, msg);
	}

	/**
	 * Stops early only at end of stream. It returns -1 if no byte was read, otherwise the partial
	 * count. For example, asking for 10 bytes when 4 remain returns 4.
	 */
	private static int readFully(InputStream is, byte[] b, int off, int totalLen) throws IOException {

		int len = totalLen;
		int totalBytes = 0;


		while (len > 0) {
			// Wait until data is available
			int n = is.read(b, off, len);

			if (n < 0) {
				if (totalBytes > 0) {
					return totalBytes;
				} else {
					// EOF is reached
					return -1;
				}
			}

			off += n;
			len -= n;
			totalBytes += n;
		}
		
		return totalBytes;
	}

	private void removeCrcCheckFailedFile(BackupJobInfo jobInfo, BackupFile bf, 
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {

		// The detailed reason is wrapped in with MSG_WITH_REASON only when it is non-null and
		// non-empty.
		removeBackupFile(jobInfo, bf, alBackupFiles, 
			detailedReason != null && !"".equals(detailedReason) ? 
			Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[]{Messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getDisplayBackupJob()}), detailedReason}) :
			Messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getDisplayBackupJob()}), isInBackupJobAmended, fb, 
			delFileImmediately);
	}

	private void removeDecryptFailedFile(BackupJobInfo jobInfo, BackupFile bf, 
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {
		
		removeBackupFile(jobInfo, bf, alBackupFiles, 
			detailedReason != null && !"".equals(detailedReason) ? 
			Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[]{Messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getDisplayBackupJob()}), detailedReason}) :
			Messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getDisplayBackupJob()}), isInBackupJobAmended, fb, 
			delFileImmediately);
	}

	private void removeBackupFile(BackupJobInfo jobInfo, BackupFile bf, 
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {
				
		// A detailed reason also switches the message key to INT_CHECK_REMOVE_FILE_NOT_IN_DEST,
		// instead of INT_CHECK_REMOVE_FILE.
		removeBackupFile(jobInfo, bf, alBackupFiles, 
			detailedReason != null && !"".equals(detailedReason) ? 
			Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[]{Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob()}), detailedReason}) :
			Messages.getMessage("INT_CHECK_REMOVE_FILE", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob()}), isInBackupJobAmended, fb, 
			delFileImmediately);
	}

	private void removeInvalidReferencedBackupFile(BackupJobInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
			Messages.getMessage("INT_CHECK_REMOVE_MULTI_REFERENCED_FILE", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob() }), isInBackupJobAmended, fb,
			delFileImmediately);
	}

	private void removeCorruptedBackupFile(BackupJobInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {

		String reason = Messages.getMessage("INT_CHECK_REMOVE_CORRUPTED_FILE",
				jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob() });

		if (detailedReason != null && !"".equals(detailedReason)) {
			reason = Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[] { reason, detailedReason });
		}

		removeBackupFile(jobInfo, bf, alBackupFiles, reason,
				isInBackupJobAmended, fb, delFileImmediately);
	}

	private void removeDanglingBackupFile(BackupJobInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_DANGLING_FILE",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob() }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	private void removeInvalidSizeV6MigratedSharedBlock(BackupJobInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		String blockSize = SizeUtil.format(0x2000000l, 0);
		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob(), blockSize }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	private void removeBackupFileWithInitExpt(BackupJobInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, Exception expt) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_BACKUP_FILE_WITH_INIT_EXCEPTION",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob(), expt.getMessage() }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	private void removeIncompleteBackupFile(BackupJobInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_INCOMPLETE_BACKUP_FILE",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getDisplayBackupJob() }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	private void removeBackupFile(BackupJobInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, String reason,
			boolean isInBackupJobAmended, RemoteBDB$Cloud fb, 
			boolean delFileImmediately) throws CloudException {

		checkInterrupt();
		CloudBasicDestination dest = fb.getCloudBasic();

		String full_path = bf.getFullPath();
		bf.getType();

		String inBackupJob = bf.getInBackupJob();
		event.fireInfoEvent(reason);
		event.log(reason);
		event.fireHideInfoEvent(bf.toString());

		// The reason is logged before this check, so amended files are reported but never deleted
		// or queued.
		if (isInBackupJobAmended) {
			return;
		}

		// Deletion is deferred by recording the file id with its sub index key. This happens only
		// when immediate deletion is off, a table exists, and the entry is not a directory. A null
		// index key is treated as "".
		if (!delFileImmediately && deletedFileTable != null && !bf.isDir()) {
			try {
				String indexKey = fb.getIndexKey();
				if (indexKey == null) {
					 indexKey = "";
				}
				int subIndexKey = this.getSubIndexKey(indexKey);
				deletedFileTable.insert(new DeletedBackupFile(bf.getFileID(), subIndexKey));
			} catch (SQLException e) {
				throw new CloudException("Failed to insert deleted backup file. Reason=" + ErrorUtil.getErrorMessage(e, true));
			}
		} else {
			// skipDelete applies only to the immediate path; deferred inserts still happen.
			if (skipDelete) {
				return;
			}

			dest.deleteBackupFile(bf, alBackupFiles, true, delFileImmediately);
			// Only immediate deletions are counted, so flushes happen at the 1024th, 2048th and
			// later such deletions.
			removedFileCount++;
			// flush the destination after every 1024 removed files
			if ((removedFileCount & 0x3FF) == 0) {
				dest.flush();
			}
		}
	}
	
	public void stopIntegrityCheck() {
		this.interrupted = true;
	}

	ProgressNotifier event;

	static boolean skipDelete = false;

	private static boolean ignoreSizeMismatch = false;
	
	private TemporaryTable<DeletedBackupFile> deletedFileTable = null;
}
