/*
 * Keeps an index of backup files that can be split across several indexes reached through a shared
 * subIndex context, and checks and removes corrupted entries. Each method with a strict flag
 * either sends the call to the index chosen by backup job and client path, or runs the superclass
 * version with strict set to false; passing false stops a routed call from being routed again.
 * Aggregate operations (counts, sums, retention, policy, compaction, purging, summaries, sync and
 * reload) run on this index and on the index of every non-null sub-context. verifyCrc marks a
 * failed file with checksum -2, stores it with updateFile, and may delete it. The deletion also
 * removes the file's checksum companions and the delta chain built by collectChain and
 * isInChainOf. Block sequence numbers, block-sequence reads and termination state come from the
 * parent context when there is one.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.io.ReadChannel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class CloudBfs extends CloudBasic {
	/**
	 * Context used to route calls and to reach the parent and sub-contexts. When it is null,
	 * getSubIndex and getSubIndex2 return this instance. Several aggregate methods dereference it
	 * whenever strict is true.
	 */
	protected RemoteBDB$Cloud subIndex = null;
	/**
	 * When true, prepareSubPath does nothing and shouldSkipCompare always reports true.
	 */
	protected boolean delegateOnly = false;

	/**
	 * Hands every setting except subIndex and delegateOnly to CloudBasic, then stores those two
	 * for routing and for the delegate-only overrides.
	 */
	public CloudBfs(RemoteBDB$Cloud subIndex, String rootPath, String rssName, String jobId, boolean readOnly, File tmpDir,
			String dHomePath, Logger3 log, CdpInfo buCdpInfo, CorruptedIndexEventSource eventSource, int cacheMaxBrokenBlocks, boolean encodeFilePath,
			boolean verifyCrc, boolean delegateOnly, boolean advancedDebugMode, BlockDbListener dbListener, boolean fromDB)
			throws BpTreeIoException, BpTreeStateException, BpTreeFormatException, BackupFileException {
		super(rootPath, rssName, jobId, readOnly, tmpDir, dHomePath, log, buCdpInfo, eventSource, cacheMaxBrokenBlocks, encodeFilePath, verifyCrc,
				advancedDebugMode, dbListener, fromDB);
		this.subIndex = subIndex;
		this.delegateOnly = delegateOnly;
	}

	/**
	 * Returns true only when the entry counts as corrupted and has been passed toward deletion,
	 * whether or not skipDeleteCorruptedFile suppressed the deletion. Link, compressed and
	 * volume-special entries always return false without any check. Whenever an entry is checked,
	 * the result is stored through updateFile before deciding on deletion. Any Throwable raised
	 * while checking is logged, and the method returns false.
	 */
	public boolean verifyCrc(AbstractCommandInfo commandInfo, BackupFile2 inBackupFile, long timeDiff, boolean forceToCheckCrc,
			String backupSetName, TaskContext taskCtx, long checkedCrc, String inBackupSetName, Logger3 log, boolean fixSize, boolean goodSize,
			boolean goodCrc, boolean skipDeleteCorruptedFile) throws BackupException {

		final String msgPrefix = "[CloudBFS.doCrc]";

		if (!inBackupFile.isLinkType()
				&& !inBackupFile.isCompressedType()
				&& !inBackupFile.isVolumeSpecial()) {
			// Worked skip case: lastCrc 1,000,000, timeDiff 60,000 and checkedCrc 1,050,000 give
			// 1,060,000 >= 1,050,000, so the file is skipped and false is returned.
			// forceToCheckCrc bypasses this test and the -2 test below.
			if (!forceToCheckCrc
					&& inBackupFile.getLastCrc() + timeDiff >= checkedCrc) {
				// Skip those files we already checked in the past
				// timeDiff = 0, skip those files checked AFTER current checksum start time (checkedCrc)
				// timeDiff = 60000, skip those files checked within (current checksum start time -1 min)
				// timeDiff = 3600000, skip those files checked within (current checksum start time -1 hr)
				// timeDiff = 259200000, skip those files checked within (current checksum start time -3 days)
				return false;
			} else if (!forceToCheckCrc && inBackupFile.getChecksum() == -2L) { // -2 marks a corrupted checksum
				// Skip those checksum fail files for normal checksum run
				if (!skipDeleteCorruptedFile) {
					deleteCorruptedFile(commandInfo, inBackupFile, taskCtx);
				}
				return true;
			}

			try {
				// Saved before any update, so the Current-job branch below can tell a file that
				// was already corrupted from one that failed only now.
				long oriChecksum = inBackupFile.getChecksum();

				// && binds tighter than ||. When fixSize is true, only the caller's goodSize
				// decides this test. Otherwise the local file length is compared with the recorded
				// file size. A size mismatch marks the file corrupted without computing its
				// checksum.
				if (fixSize && !goodSize || !fixSize && inBackupFile.getLocalFile().length() != inBackupFile.getFileSize()) {
					// Skip checksum calculation if file size is not as expected, mark as a corrupted file
					if (CloudDebug.debug) {
						System.out.println(msgPrefix + " File size is NOT correct and thus Checksum of \"" + inBackupFile.getClientPath() + "\" will be marked as 'Incorrect'.");
					}
					inBackupFile.setChecksum(-2L);

					log.warn(CloudMessages.resources.getMessage("CFS_FILE_SIZE_INCORRECT", commandInfo.getLocale(), new Object[] { inBackupSetName, backupSetName, inBackupFile.getClientPath(),
							getCloudPath(inBackupFile, 0), Long.toString(inBackupFile.getFileSize()) }));
				} else if (fixSize && goodCrc || !fixSize && inBackupFile.isChecksumCorrect(log, "")) {
					if (CloudDebug.debug) {
						System.out.println(msgPrefix + " Checksum of \"" + inBackupFile.getClientPath() + "\" will be marked as 'Correct'.");
					}
					// Recording checkedCrc as the last check time makes the timeDiff test above
					// skip this file on the next run.
					inBackupFile.setLastCrc(checkedCrc);
				} else {
					if (CloudDebug.debug) {
						System.out.println(msgPrefix + " Checksum of \"" + inBackupFile.getClientPath() + "\" will be marked as 'Incorrect'.");
					}
					inBackupFile.setChecksum(-2L);

					String checksumErrorMsg = CloudMessages.resources.getMessage("CFS_CHECKSUM_INCORRECT", commandInfo.getLocale(), new Object[] { inBackupSetName, backupSetName, inBackupFile.getClientPath(),
							getCloudPath(inBackupFile, 0) });
					// Entries of the Current job get an extra sentence telling that they will be
					// uploaded again in the next job.
					if ("Current".equals(inBackupFile.getInBackupJob())) {
						checksumErrorMsg += CloudMessages.resources.getMessage("CFS_UPLOAD_IN_NEXT_JOB", commandInfo.getLocale());
					}
					log.warn(checksumErrorMsg);
				}

				// Stores the new checksum mark or last-check time before any deletion reads the
				// entry again.
				updateFile(inBackupFile);

				// if the checksum verify failed, delete the corrupted file and its delta chain
				if ("Current".equals(inBackupFile.getInBackupJob())) {
					// In the Current job, a file that fails for the first time returns false and
					// stays in place. Only a file that was -2 before this run and is still -2 is
					// deleted.
					if (oriChecksum == -2L && inBackupFile.getChecksum() == -2L) {
						if (!skipDeleteCorruptedFile) {
							deleteCorruptedFile(commandInfo, inBackupFile, taskCtx);
						}
						return true;
					}
					return false;
				} else if (inBackupFile.getChecksum() == -2L) {
					if (!skipDeleteCorruptedFile) {
						deleteCorruptedFile(commandInfo, inBackupFile, taskCtx);
					}
					return true;
				}
			} catch (Throwable t) {
				// This catch also covers failures inside deleteCorruptedFile, so a failed deletion
				// is logged and reported as false.
				log.error(CloudMessages.resources.getMessage("CFS_VERIFY_CRC_FAILED", inBackupSetName, backupSetName, inBackupFile.getClientPath(),
						getCloudPath(inBackupFile, 0)));
			}

			return false;
		}

		return false;
	}

	/**
	 * Local-only entries free their single storage chunk only when every chunk of the uploaded
	 * entry is marked deleted, and when every index named in its index link is also done. Entries
	 * with no chunks are deleted with storage sequence 0 once no local block remains. Other
	 * entries have every chunk deleted by its own storage sequence. Every Throwable leaves through
	 * sneakyThrow.
	 */
	@Override
	protected void deleteBackupFiles(BackupFile2 vo, RemoveTarget buCdpInfo, boolean isAttrChanged, boolean bastCurrJob, DeleteOptions options) {
		try {
			String msgPre = "[CloudBFS.deleteBackupFiles] ";

			List chunks = vo.getChunks();
			int nChunks = chunks.size();

			if (vo.isLocalOnly()) {
				if (nChunks == 0)
					return; // shouldn't have such situation

				// Only the first chunk's storage sequence is used on this path; the check above
				// guarantees that chunk exists.
				long storageSeq = ((Chunk2) chunks.get(0)).getStorageSeq();

				if (isLegacyStorage()) { // Legacy case
					// With legacy storage, any other chunk still holding this data keeps the
					// storage object alive.
					if (hasOtherChunks(vo, bastCurrJob)) {
						return;
					}

					deleteChunk(vo, buCdpInfo, storageSeq, 0, isAttrChanged, options);

					return;
				}

				// Get BFS which is used to upload into cloud
				BackupFile2 vo2 = findFile(vo, bastCurrJob);
				if (vo2 == null)
					return; // shouldn't have such situation

				// Get offset of target BFS that is used to uploaded into cloud
				long offset = vo.getBlockOffset();

				// Marks the part at this entry's block offset as deleted inside the uploaded
				// entry, then stores the change in the matching index.
				vo2.markChunkDeleted(offset, true);

				// When bastCurrJob is true, the change goes to the index chosen by job and path;
				// otherwise it goes to this index.
				if (bastCurrJob)
					getSubIndex(vo.getInBackupJob(), vo.getClientPath()).updateFile(vo2);
				else
					updateFile(vo2);
				// Is delete completed for all chunks?
				if (!vo2.allChunksDone())
					return;

				// Computed before deletion, so the error message below can still name the path.
				String cloudPath = getCloudPath(vo, 0);

				try {
					if (bastCurrJob)
						getSubIndex(vo.getInBackupJob(), vo.getClientPath()).deleteEntry(vo2.getInBackupJob(), vo2);
					else
						deleteEntry(vo2.getInBackupJob(), vo2);

					String link = vo2.getIndexLink();
					// The index link is a comma-separated list. With "a,b", the index for "a" and
					// the index for "b" are each asked for the same entry. If either still has
					// chunks not done, the storage chunk is kept.
					if (!"".equals(link)) {
						for (String aLinkArr : StringUtil.split(link, ",")) {
							BackupFile2 vo3 = getSubIndex(vo.getInBackupJob(), aLinkArr).findFile(vo, false);
							if (vo3 != null && !vo3.allChunksDone())
								return;
						}
					}
				} catch (CancelledException e) {
					// Cancellation passes through unchanged. Every other exception is wrapped in a
					// BackupFileException that carries the cloud path and the cause.
					throw e;
				} catch (Exception e) {
					String pattern = "[CloudBFS.deleteBackupFiles] Failed to delete path ''{0}''. Reason = ''{1}''";
					throw new BackupFileException(MessageFormat.format(pattern, cloudPath, e.getMessage()), e);
				}

				deleteChunk(vo, buCdpInfo, storageSeq, 0, isAttrChanged, options);
				return;
			}

			// A non-local entry without chunk records still points to cloud objects. They are
			// removed only after no local block refers to them.
			if (nChunks == 0) {
				// No chunk, shouldn't delete cloud objects
				if (vo.hasBlock())
					return; // Local chunk still there

				deleteChunk(vo, buCdpInfo, 0L, 0, isAttrChanged, options);

				return;
			}

			Throwable firstEx = null;
			// The loop index is passed as the chunk position, so chunk 2 in the list is deleted as
			// position 2 with its own storage sequence.
			for (int ii = 0; ii < nChunks; ii++) {

				Chunk2 chunk = (Chunk2) chunks.get(ii);

				long storageSeq = chunk.getStorageSeq();

				deleteChunk(vo, buCdpInfo, storageSeq, ii, isAttrChanged, options);
			}

			if (firstEx != null) {
				throw firstEx;
			}
		} catch (Throwable t) {
			// The override declares no checked exceptions, so BackupFileException and the rest are
			// rethrown unchanged through sneakyThrow rather than wrapped.
			throw sneakyThrow(t);
		}
	}

	/**
	 * In delegate-only mode, sub-paths are not prepared at all.
	 */
	@Override
	protected void prepareSubPath(CloudManager cloudMgr, String path, DeleteOptions options) throws CloudException2 {
		if (delegateOnly) {
			return;
		}

		super.prepareSubPath(cloudMgr, path, options);
	}

	/**
	 * In delegate-only mode, every pair is treated as needing no comparison.
	 */
	@Override
	protected boolean shouldSkipCompare(BackupFile2 vo1, BackupFile2 vo2) throws BackupFileException {
		if (delegateOnly)
			return true;

		return super.shouldSkipCompare(vo1, vo2);
	}

	/**
	 * Acts only on entries already marked -2. The order is: first the delta chain through the
	 * helper, then the checksum companion files that belong to the entry's type, then the entry
	 * itself, and finally a warning. A file entry has its CHECKSUM entry removed; an incremental
	 * or differential delta has its CHECKSUM_DELTA entry removed; a link has its LINK_CHECKSUM and
	 * LINK_DELTA_CONFIG_FILE entries removed.
	 */
	private void deleteCorruptedFile(AbstractCommandInfo commandInfo, BackupFile2 vo, TaskContext taskCtx) throws BackupException {
		if (vo.getChecksum() == -2L) {
			deleteCorruptedFileHelper(commandInfo, vo, vo, taskCtx);

			// If vo is no longer valid (meaning it has been deleted by another task),
			// then use a new task context.
			if(!vo.isValid()){
				// The replacement context is used only for the deletions that follow in this call;
				// the caller's context is not changed.
				taskCtx = new TaskContext();
			}
			
			if(BackupFileType.FILE.matches(vo.getTypeName()))
			{
				BackupFile2 vo2 = findFileOfType(vo.getInBackupJob(),
						vo.getClientPath(),
						BackupFileType.CHECKSUM,
						vo.getJob());
				
				if(vo2 != null) {
					deleteFile(vo2, taskCtx);
				}
			}
			else if(BackupFileType.DELTA_INC.matches(vo.getTypeName()) || BackupFileType.DELTA_DIFF.matches(vo.getTypeName()))
			{
				BackupFile2 vo2 = findFileOfType(vo.getInBackupJob(),
						vo.getClientPath(),
						BackupFileType.CHECKSUM_DELTA,
						vo.getJob());
				
				if(vo2 != null) {
					deleteFile(vo2, taskCtx);
				}
			}
			else if(BackupFileType.LINK.matches(vo.getTypeName()))
			{
				BackupFile2 vo2 = findFileOfType(vo.getInBackupJob(),
						vo.getClientPath(),
						BackupFileType.LINK_CHECKSUM,
						vo.getJob());
				
				if(vo2 != null) {
					deleteFile(vo2, taskCtx);
				}
				
				vo2 = findFileOfType(vo.getInBackupJob(),
						vo.getClientPath(),
						BackupFileType.LINK_DELTA_CONFIG_FILE,
						vo.getJob());
				
				if(vo2 != null) {
					deleteFile(vo2, taskCtx);
				}
			}
			// The entry itself is deleted last, after its companions have been looked up through
			// its job and path.
			deleteFile(vo, taskCtx);

			logger.warn("[BackupSetCFS.deleteCorruptedFile]" +  CloudMessages.resources.getMessage("CFS_DELETE_CORRUPTED_FILE",
					commandInfo.getLocale(),
					new Object[] { vo.getInBackupJob(),
							vo.getJob(),
							vo.getClientPath(),
							vo.getTypeName() }));
		}
	}

	/**
	 * Scans the valid entries listed for the normalized client path of matchedParentFile. Entries
	 * of the Current job that are in the corrupted file's chain are only marked -2 and stored, not
	 * deleted. Entries of other jobs qualify only if they are not archive or compressed, and only
	 * if their job id sorts at or after the corrupted file's job by string order. If the corrupted
	 * file is a partial file, every qualifying entry in its chain is deleted. Otherwise only
	 * incremental or differential entries are deleted, and only when they are in the chain or
	 * equal to the corrupted file.
	 */
	private void deleteCorruptedFileHelper(AbstractCommandInfo commandInfo, final BackupFile2 corruptedFile, BackupFile2 matchedParentFile, TaskContext taskCtx) throws BackupException {

		FileFilter2 filter = new FileFilter2();
		String dirPath = FileUtil.normalizePath(matchedParentFile.getClientPath());
		
		// get all related files
		List list = listValidFiles(dirPath, filter);

		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			BackupFile2 targetFile = (BackupFile2) iter.next(); 

			if ("Current".equals(targetFile.getInBackupJob())) {
				if (isInChainOf(targetFile, corruptedFile)) {
					targetFile.setChecksum(-2L);
					updateFile(targetFile);
				}
			} else if (!targetFile.isArchiveType() && !targetFile.isCompressedType() && targetFile.getJob().compareTo(corruptedFile.getJob()) >= 0) {
				if(corruptedFile.isPartialFile()) {
					if (isInChainOf(targetFile, corruptedFile)) {
						boolean deleteResult = false;
						// Invalid entries are not deleted. Their deleteResult stays false, so
						// nothing is logged for them.
						if(targetFile.isValid()) {
							deleteResult = deleteFileAndChecksum(targetFile.getInBackupJob(), targetFile.getClientPath(), BackupFileType.fromName(targetFile.getTypeName()), taskCtx, targetFile.getJob());
						}
						
						if(deleteResult) {
							logger.warn("[CloudBFS.deleteCorruptedFileHelper]" + 
									CloudMessages.resources.getMessage("CFS_DELETE_CORRUPTED_DELTA_CHAIN",
											commandInfo.getLocale(), 
											new Object[] { targetFile.getInBackupJob(), targetFile.getJob(), targetFile.getClientPath(), targetFile.getTypeName() }));
						}
					}
				}
				else {
					// when a delta fails, also delete the deltas in its chain
					if (targetFile.isIncrementalOrDiff() || targetFile.isIncremental()) {
						// if the target file is in the chain of the corrupted file, or is the corrupted file itself, delete it
						if (isInChainOf(targetFile, corruptedFile) || targetFile.equals(corruptedFile)) {
							boolean deleteResult = false;
							if(targetFile.isValid()) {
								deleteResult = deleteFileAndChecksum(targetFile.getInBackupJob(), targetFile.getClientPath(), BackupFileType.fromName(targetFile.getTypeName()), taskCtx, targetFile.getJob());
							}
							
							if(deleteResult) {
								logger.warn(
										CloudMessages.resources.getMessage("CFS_DELETE_CORRUPTED_DELTA_CHAIN",
												commandInfo.getLocale(), 
												new Object[] { targetFile.getInBackupJob(), targetFile.getJob(), targetFile.getClientPath(), targetFile.getTypeName() }));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * For file, incremental delta and differential delta types, the companion checksum entry is
	 * deleted first, and the result of that deletion is ignored. The returned value is only the
	 * result of deleting the entry itself. Any other type deletes the entry alone.
	 */
	public boolean deleteFileAndChecksum(String inBackupJob, String clientPathKey, BackupFileType filetype, TaskContext taskCtx, String version) throws BackupFileException {

		if (BackupFileType.FILE == filetype) {
			deleteFileOfType(inBackupJob, clientPathKey, version, BackupFileType.CHECKSUM, taskCtx);
		}
		else if(BackupFileType.DELTA_DIFF == filetype || BackupFileType.DELTA_INC == filetype) {
			deleteFileOfType(inBackupJob, clientPathKey, version, BackupFileType.CHECKSUM_DELTA, taskCtx);
		}

		return deleteFileOfType(inBackupJob, clientPathKey, version, filetype, taskCtx);
	}
	
	/**
	 * Reads every index container in indexComparator order. The value given as backupJobId is
	 * passed to iterateIndex with the filter. Archive, compressed and invalid entries are dropped.
	 * File entries are always kept. Other entries are kept once per key. The result is sorted with
	 * BackupFile2.comparer, so the final order does not depend on the order of the containers.
	 */
	public List listValidFiles(String backupJobId, FileFilter2 filter) throws BackupException4 {
		Set duplicatedStorageIds = new HashSet(64); // keys of the entries already handled
		List handledList = new Vector(100, 100);

		// Looking for all indices
		List indexContainerArr = listIndexIds();
		
		// Sort indices first
		Collections.sort(indexContainerArr, indexComparator);

		Iterator indexContainerArrIter = indexContainerArr.iterator();
		while (indexContainerArrIter.hasNext()) {
			String containerId = (String) indexContainerArrIter.next();
			 
 			// The iterator is closed in finally, so it is released even when reading an entry
 			// throws.
 			BackupFileIterator indexIter = iterateIndex(containerId, backupJobId, filter);
 			try {
				while (indexIter.hasNext()) {
					BackupFile2 vo = (BackupFile2) indexIter.nextBackupFile(); 
	
					if (vo.isArchiveType() || vo.isCompressedType())
						continue;
	
					if (!vo.isValid())
						continue;
	
					if (vo.isFile()) {
						handledList.add(vo);
						continue;
					}
	
					// Example: two directory entries with display path "/a" in containers X and Y,
					// where X sorts first. Only X's entry is kept. An empty display path falls
					// back to the client path as the key.
					String key = vo.getDisplayPath();
					if ("".equals(key)) // Handle exceptional index entry
						key = vo.getClientPath();
	
					if (duplicatedStorageIds.contains(key)) // Avoid handling the same key twice
						continue;
	
					handledList.add(vo);
					duplicatedStorageIds.add(key);
				}
 			}
 			finally {
 				indexIter.close();
 			}
		}

		// Sorting happens after all containers are read, so the order of entries in the returned
		// list does not follow the container scan.
		Collections.sort(handledList, BackupFile2.comparer);

		return handledList;
	}
	
	
	/**
	 * Checks whether upperVo belongs to the chain of lowerVo, i.e. the chain
	 * built from lowerVo down to its full backup or tombstone file.
	 */
	public boolean isInChainOf(BackupFile2 lowerVo, BackupFile2 upperVo) throws BackupException {
		// don't handle when lower vo is full backup file
		if (lowerVo.isPartialFile() || lowerVo.isFullBackup()) {
			// A partial or full entry starts no chain, so it never contains another entry.
			return false;
		}

		// chainVo starts with lowerVo, and collectChain appends older entries to it. collectVo
		// holds only the entries that the match test below compares.
		ArrayList chainVo = new ArrayList();
		ArrayList collectVo = new ArrayList();
		chainVo.add(lowerVo);

		// collectChain gets lowerVo's job as the upper bound, so it collects only entries whose
		// job sorts before it.
		collectChain(lowerVo.getClientPath(), getIndexName(), chainVo, lowerVo, lowerVo.getClientPath(), lowerVo.getJob(), false);

		// make sure we can build the chain to full or tombstone vo
		Iterator itr = chainVo.iterator();
		// Only the first element, lowerVo itself, picks the branch. The later elements are reached
		// only through findBaseFile or the loop that follows base links.
		if (itr.hasNext()) {
			BackupFile2 aVo = (BackupFile2) itr.next();
			if (aVo.isPartialFile() || aVo.isFullBackup()) {
				// Full/Version will end the chain, add this one in the end
				collectVo.add(aVo);
			} else if ("D".equals(aVo.getTypeName()) || aVo.isDifferential()) {
				// if aVo is tombstone/differential, we try to find a base file to collect
				BackupFile2 cVo = findBaseFile(chainVo);
				// A tombstone or differential with no partial or full entry anywhere in the chain
				// cannot be completed, so the answer is false.
				if (cVo == null) {
					return false;
				}
				collectVo.add(aVo);
				collectVo.add(cVo);
			} else {
				// An incremental entry with nothing collected after it has no base, so it is not
				// treated as a chain.
				if (!itr.hasNext()) {
					// no more vo in chainVo, this is not a chain
					return false;
				} else {
					// add aVo and the files it is based on
					collectVo.add(aVo);
					BackupFile2 parentVo = aVo;
					Iterator collectItr = chainVo.iterator();
					// This is a single forward pass that follows the full-backup-job links.
					// Example: J3 points to J2 and J2 points to J1, with the chain [J3, J2, J1].
					// J2 matches J3's link and becomes the parent, then J1 matches J2's link. A
					// base listed before the entry that points to it is missed.
					while(collectItr.hasNext()) {
						BackupFile2 collectVo2 = (BackupFile2) collectItr.next();
						if (collectVo2.getJob().equals(parentVo.getFullBackupJob())) {
							collectVo.add(collectVo2);
							parentVo = collectVo2;
						}
					}
				}
			}
		}

		// The match compares the backup job, the job and the type name, not the client path.
		itr = collectVo.iterator();
		while (itr.hasNext()) {
			BackupFile2 aVo = (BackupFile2) itr.next();
			String inBackupJob = aVo.getInBackupJob();
			String jobId = aVo.getJob();
			String typeName = aVo.getTypeName();
			// Compare inBackupJob, Job and typeName to make sure it is the same file
			if (inBackupJob.equals(upperVo.getInBackupJob()) && jobId.equals(upperVo.getJob()) && typeName.equals(upperVo.getTypeName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the first partial or full entry in list order, or null if there is none.
	 */
	private BackupFile2 findBaseFile(ArrayList chain) {
		BackupFile2 cVo = null;
		for (Iterator itr2 = chain.iterator(); itr2.hasNext(); ) {
			// Only get files of partial/full backup types.
			BackupFile2 vo2 = (BackupFile2) itr2.next();
			if (vo2.isPartialFile() || vo2.isFullBackup()) {
				cVo = vo2;
				break;
			}
		}

		return cVo;
	}


	/**
	 * Walks the valid entries of clientPath and appends older versions to collectedVo, stopping at
	 * the first partial or full entry. A linked revision whose listing has no base of its own
	 * continues in the linked target by recursion. Tombstones also bring in the full or partial
	 * entry named by their full backup job. With addRevision, each entry's checksum companion is
	 * added just before the entry. The inBackupJob and orgPath arguments are only passed on to the
	 * recursive calls.
	 */
	public void collectChain(String inBackupJob, String orgPath, ArrayList collectedVo, BackupFile2 handleVo, String clientPath, String job, boolean addRevision) throws BackupException {
		Collection aBackupFiles = listValidFiles(clientPath, new FileFilter2());
		// hasBase is computed once, over the whole listing, before the loop. It decides whether
		// linked revisions are followed into their targets or collected in place.
		boolean hasBase = hasBaseFile(new ArrayList(aBackupFiles));
		for (Iterator bfsIter = aBackupFiles.iterator(); bfsIter.hasNext(); ) {
			BackupFile2 vo2 = (BackupFile2) bfsIter.next();

			if (!clientPath.equals(vo2.getClientPath())) {
				continue;
			}

			if (vo2.isArchiveType() || vo2.isCompressedType()) {
				continue;
			}

			if (vo2.isLinkedRevision() && !hasBase) {
				BackupFile2 linkVo = findLinkedFile(LinkReference.parse(vo2.getTarget()));
				collectChain(inBackupJob, orgPath, collectedVo, linkVo, linkVo.getClientPath(), linkVo.getJob(), addRevision);
				break;
			}

			// Entries whose job sorts at or after the bound are skipped. For example, with job
			// "J5", an entry of job "J5" is skipped.
			if (job.compareTo(vo2.getJob()) <= 0
					|| collectedVo.size() == 1 && handleVo.isIncremental() && !handleVo.getFullBackupJob().equals(vo2.getJob())) {
				continue;
			}

			if ("D".equals(vo2.getTypeName())) {
				// collect for purging reason
				if (!isAlreadyCollected(vo2, collectedVo)) {
					if (addRevision) {
						addLinkedFile(vo2, collectedVo);
					}
					if (job.compareTo(vo2.getJob()) != 0) {
						collectedVo.add(vo2);
					}
				}

				// collect F/C file
				BackupFile2 parentVo = findRelatedFile(vo2.getFullBackupJob(), clientPath, aBackupFiles);
				if (parentVo != null) {
					if (!isAlreadyCollected(parentVo, collectedVo)) {
						if (addRevision) {
							addLinkedFile(parentVo, collectedVo);
						}
						collectedVo.add(parentVo);
					}
				}

				// A tombstone whose base is now collected ends the walk for this path.
				if (hasBaseFile(collectedVo)) {
					return;
				}
			}

			// A partial or full entry is the base, so the loop always stops here, even if the
			// entry was already collected.
			if (vo2.isPartialFile() || vo2.isFullBackup()) {
				if (!isAlreadyCollected(vo2, collectedVo)) {
					if (addRevision) {
						addLinkedFile(vo2, collectedVo);
					}
					if (job.compareTo(vo2.getJob()) != 0) {
						collectedVo.add(vo2); // Found version, stop retrieve
					}
				}
				break;
			}

			// Ordinary entries, and linked revisions whose listing has a base, are collected in
			// place. The walk then goes on to older versions.
			if (!vo2.isLinkedRevision() || hasBase) {
				if (!isAlreadyCollected(vo2, collectedVo)) {
					if (addRevision) {
						addLinkedFile(vo2, collectedVo);
					}
					if (job.compareTo(vo2.getJob()) != 0) {
						collectedVo.add(vo2);
					}
				}
				continue; // continue to find all versions
			}

			if (!isAlreadyCollected(vo2, collectedVo)) {
				if (addRevision) {
					addLinkedFile(vo2, collectedVo); // before collection, make sure referenced checksum is collected as well
				}
				if (job.compareTo(vo2.getJob()) != 0) {
					collectedVo.add(vo2);
				}
			}

			// A linked revision with no base in its listing continues in the file it links to, and
			// the current loop stops.
			BackupFile2 linkVo = findLinkedFile(LinkReference.parse(vo2.getTarget()));
			collectChain(inBackupJob, orgPath, collectedVo, linkVo, linkVo.getClientPath(), linkVo.getJob(), addRevision);
			break;
		}
	}

	/**
	 * Returns true when any entry is partial or full. An empty list gives false.
	 */
	public boolean hasBaseFile(ArrayList list) {

		boolean result = false;

		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			BackupFile2 targetFile = (BackupFile2) iter.next();

			if (targetFile.isPartialFile() || targetFile.isFullBackup()) {
				result = true;
				break;
			}

		}

		return result;
	}

	/**
	 * Only collected link-type entries are checked, by comparing the four fields of their parsed
	 * target with oVo. When oVo has an empty reverse link, every entry is skipped and the result
	 * is false. Plain duplicates are not detected here.
	 */
	private static boolean isAlreadyCollected(BackupFile2 oVo, ArrayList collectedVo) throws BackupException {
		for (Iterator itr = collectedVo.iterator(); itr.hasNext(); ) {
			BackupFile2 aVo = (BackupFile2) itr.next();

			if (!aVo.isLinkType() || "".equals(oVo.getReverseLink())) {
				continue;
			}

			LinkReference lr = LinkReference.parse(aVo.getTarget());
			String inBackupJob = lr.getInBackupJob();
			String jobId = lr.getJob();
			String clientPath = lr.getClientPath();
			String typeName = lr.getTypeName();
			// Compare inBackupJob, Job, clientPath and typeName to make sure it is the same file
			if (inBackupJob.equals(oVo.getInBackupJob()) && jobId.equals(oVo.getJob()) && clientPath.equals(oVo.getClientPath()) && typeName.equals(oVo.getTypeName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the checksum companion only when getChecksumFile finds one. Otherwise collectedVo is
	 * left unchanged.
	 */
	private void addLinkedFile(BackupFile2 toAddVo, ArrayList collectedVo) throws BackupFileException {
		BackupFile2 linkedVo = getChecksumFile(toAddVo);
		if (linkedVo != null) {
			collectedVo.add(linkedVo);
		}
	}

	/**
	 * Maps type codes to companion type names: 2 maps to "C", 4 and 5 map to "CD", and 7 maps to
	 * "LC". Any other code returns null without a lookup.
	 */
	public BackupFile2 getChecksumFile(BackupFile2 toAddVo) throws BackupFileException {
		BackupFile2 linkedVo = null;
		if (2 == toAddVo.getType()) {
			linkedVo = findFileOfType(toAddVo.getInBackupJob(),
					toAddVo.getClientPath(),
					BackupFileType.fromName("C"),
					toAddVo.getJob());
		}

		if (4 == toAddVo.getType() || 5 == toAddVo.getType()) {
			linkedVo = findFileOfType(toAddVo.getInBackupJob(),
					toAddVo.getClientPath(),
					BackupFileType.fromName("CD"),
					toAddVo.getJob());
		}

		if (7 == toAddVo.getType()) {
			linkedVo = findFileOfType(toAddVo.getInBackupJob(),
					toAddVo.getClientPath(),
					BackupFileType.fromName("LC"),
					toAddVo.getJob());
		}
		return linkedVo;
	}

	/**
	 * Returns the first partial or full entry on fullPath whose own full backup job equals
	 * backupJob. It returns null if there is none.
	 */
	private static BackupFile2 findRelatedFile(String backupJob, String fullPath, Collection aBackupFiles) {
		BackupFile2 parentVo = null;
		for (Iterator iter = aBackupFiles.iterator(); iter.hasNext(); ) {
			BackupFile2 relatedVo = (BackupFile2) iter.next();
			if (fullPath.equals(relatedVo.getClientPath())) {
				if (relatedVo.isPartialFile() || relatedVo.isFullBackup()) {
					if (backupJob.equals(relatedVo.getFullBackupJob())) {
						parentVo = relatedVo;
						break;
					}
				}
			}
		}
		return parentVo;
	}
	
	/**
	 * Chooses the index by path context. When subIndex is null, this index is used.
	 */
	public CloudBfs getSubIndex2(String backupJob, String clientPath, boolean strict) {
		return subIndex != null ? subIndex.getPathContext(backupJob, clientPath, strict).getIndex() : this;
	}

	@Override
	public CloudBasic getSubIndex(String backupJob, boolean strict) {
		// Falls back to this index when subIndex is null or when no context exists for the job.
		RemoteBDB$Cloud ctx = subIndex != null ? subIndex.getJobContext(backupJob, strict) : null;
		return ctx != null ? ctx.getIndex() : this;
	}

	/**
	 * When a parent exists and returns a non-negative sequence, that value is returned and stored
	 * in blockSeq. Otherwise the local counter is post-incremented: with blockSeq at 7, the method
	 * returns 7 and leaves 8. Only the local path is guarded by this instance's lock.
	 */
	@Override
	public synchronized int nextBlockSeq() {
		int seq;
		if (subIndex != null && subIndex.getParent() != null && (seq = subIndex.getParent().allocateBlockSeq()) >= 0) {
			blockSeq = seq;
			return seq;
		}

		return blockSeq++;
	}
	
	/**
	 * Without a parent, only this index is iterated. With a parent, this index's iterator comes
	 * first, followed by one iterator for each non-null sub-context, all chained in a
	 * CompositeIterator.
	 */
	@Override
	public BackupFileIterator iterateAll() throws BackupException4 {
		if (subIndex == null || subIndex.getParent() == null)
			return super.iterateAll();

		List iters = new ArrayList();
		iters.add(super.iterateAll());

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			iters.add(ctx.getIndex().iterateAll());
		}

		return new CompositeIterator(iters);
	}
	
	/**
	 * Sub-context indexes are flushed before this index, and only when a parent exists.
	 */
	@Override
	public void flushAll() {
		if (subIndex != null && subIndex.getParent() != null) {
			Iterator it = subIndex.getSubContexts().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
				RemoteBDB$Cloud ctx = entry.getValue();
				
				if (ctx == null)
					continue;
				
				ctx.getIndex().flushAll();
			}
		}
		
		super.flushAll();
	}

	/**
	 * The routed call passes strict as false. So if getSubIndex2 returns this instance, it runs
	 * the superclass version and does not loop back here.
	 */
	@Override
	protected BackupFileIterator listEntries(String jobId, String backupSetId, FileFilter2 aFileFilter, boolean isDeleted, boolean queryAll, boolean fromAll, boolean strict, boolean fetchChunk, long timestamp) {
		if (strict)
			return getSubIndex2(jobId, backupSetId, strict).listEntries(jobId, backupSetId, aFileFilter, isDeleted, queryAll, fromAll, false, fetchChunk, timestamp);
		else
			return super.listEntries(jobId, backupSetId, aFileFilter, isDeleted, queryAll, fromAll, false, fetchChunk, timestamp);
	}
	
	/**
	 * This routing pattern is repeated through the rest of the class: strict picks an index with
	 * getSubIndex and calls it with false, while non-strict calls go straight to the superclass.
	 */
	@Override
	public FileChunk openFile(String inBackupJob, String clientPath, BackupFile2 oid, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(inBackupJob, clientPath).openFile(inBackupJob, clientPath, oid, false);
		else
			return super.openFile(inBackupJob, clientPath, oid, false);
	}

	/**
	 * The page listing is routed by backup job alone. The client path is not used to pick the
	 * index.
	 */
	@Override
	public FileChunkIterator listPage(String inBackupJob, String clientPath, long offset, boolean desc, Boolean deep, int total, int pageSize, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(inBackupJob).listPage(inBackupJob, clientPath, offset, desc, deep, total, pageSize, false);
		else
			return super.listPage(inBackupJob, clientPath, offset, desc, deep, total, pageSize, false);
	}

	/**
	 * Routed by backup job alone, like listPage.
	 */
	@Override
	public FileChunkIterator listByRange(String inBackupJob, Chunk range, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(inBackupJob).listByRange(inBackupJob, range, false);
		else
			return super.listByRange(inBackupJob, range, false);
	}

	/**
	 * Routed by backup job alone. The other arguments are passed through unchanged.
	 */
	@Override
	public ChunkBlockIterator getBlock(String inBackupJob, long offset, int limit, int goodLimit, boolean includeLocalChunk, boolean readContent, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(inBackupJob).getBlock(inBackupJob, offset, limit, goodLimit, includeLocalChunk, readContent, false);
		else
			return super.getBlock(inBackupJob, offset, limit, goodLimit, includeLocalChunk, readContent, false);
	}
	
	/**
	 * The address is the only key used to pick the index.
	 */
	@Override
	public BackupFile2 getFileAt(String address, long offset, boolean resetCache, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(address).getFileAt(address, offset, resetCache, false);
		else
			return super.getFileAt(address, offset, resetCache, false);
	}
	
	/**
	 * Routed by backup job and client path, like putFile and removeFile below.
	 */
	@Override
	public boolean containsFile(String backupJob, BackupFile2 oid, boolean strict) {
		if (strict)
			return getSubIndex(backupJob, oid.getClientPath()).containsFile(backupJob, oid, false);
		else
			return super.containsFile(backupJob, oid, false);
	}

	/**
	 * Storing an entry in strict mode places it in the index chosen for its job and path.
	 */
	@Override
	public void putFile(String jobId, BackupFile2 oid, boolean strict) {
		if (strict)
			getSubIndex(jobId, oid.getClientPath()).putFile(jobId, oid, false);
		else
			super.putFile(jobId, oid, false);
	}

	/**
	 * Removal uses the entry's own backup job and path to find the index that holds it.
	 */
	@Override
	public void removeFile(BackupFile2 oid, boolean strict) throws IndexClosedException {
		if (strict)
			getSubIndex(oid.getInBackupJob(), oid.getClientPath()).removeFile(oid, false);
		else
			super.removeFile(oid, false);
	}
	
	/**
	 * With notDup, a directory that has a non-empty index link stays in this index, and every
	 * other entry is stored through the index chosen for its job and path. Every downstream call
	 * passes notDup as false, so a routed index stores the entry itself and does not route it
	 * again.
	 */
	@Override
	public void backupFile(String aBackupJobID, String versionID, BackupFile2 vo, ReadChannel readChnl, String rootPath, String fromPath, FileAttributes attrs, TaskContext taskCtx, boolean notDup, boolean verifyCrc, boolean verbose, int fileTransferThreadId, String sTmpFileName, Runnable r) {
		if (notDup) {
			String link = vo.getIndexLink();

			// directories linked to a sub-index are kept in this index
			if (vo.isDir() && link != null && !"".equals(link)) {
				super.backupFile(aBackupJobID, versionID, vo, readChnl, rootPath, fromPath, attrs, taskCtx, false, verifyCrc, verbose, fileTransferThreadId, sTmpFileName, r);
			} else {
				getSubIndex(aBackupJobID, vo.getClientPath()).backupFile(aBackupJobID, versionID, vo, readChnl, rootPath, fromPath, attrs, taskCtx, false, verifyCrc, verbose, fileTransferThreadId, sTmpFileName, r);
			}
		}
		else
			super.backupFile(aBackupJobID, versionID, vo, readChnl, rootPath, fromPath, attrs, taskCtx, false, verifyCrc, verbose, fileTransferThreadId, sTmpFileName, r);
	}
	
	/**
	 * Strict mode first retains the entry in its routed index. Without a parent, a linked
	 * directory is also retained here, except when the link is "ROOT". With a parent, the method
	 * walks up the directory entries of this index until the parent index has a linked directory,
	 * and retains that one. The returned list is never null; it can be empty.
	 */
	@Override
	public List retain(BackupFile2 sourceFile, RemoveTarget removeTarget, String backupSetName, String jobId, boolean strict) throws BackupFileException {
		List list = new ArrayList();

		if (strict) {
			String backupJob = sourceFile.getInBackupJob();
			List children = getSubIndex(backupJob, sourceFile.getClientPath()).retain(sourceFile, removeTarget, backupSetName, jobId, false);

			if (children != null && !children.isEmpty())
				list.addAll(children);

			RemoteBDB$Cloud binder = subIndex != null ? subIndex.getParent() : null;

			if (binder == null) {
				String link = sourceFile.getIndexLink();
				if (sourceFile.isDir() && link != null && !"".equals(link) && !"ROOT".equals(link)) {
					List children2 = super.retain(sourceFile, removeTarget, backupSetName, jobId, false);

					if (children2 != null && !children2.isEmpty())
						list.addAll(children2);
				}
			} else {
				CloudBfs parentIndex = binder.getIndex();
				BackupFile2 parentFile = sourceFile;

				// The walk ends at the first linked directory found in the parent index, or when
				// the lookup for the next parent path returns null.
				while (parentFile != null) {
					// Get the directory entry in the parent index
					BackupFile2 globalFile = parentIndex.lookupFile(backupJob, parentFile.getClientPath(), BackupFileType.DIR, null, false, false, false);

					if (globalFile != null) {
						String link = globalFile.getIndexLink();
						if (globalFile.isDir() && !(link == null || "".equals(link))) {
							parentIndex.retainEntry(
									backupSetName,
									globalFile.getClientPath(),
									backupSetName,
									globalFile.getInBackupJob(),
									globalFile,
									false
							);
							break;
						}
					}

					parentFile = lookupFile(backupJob, parentFile.getParentPath(), BackupFileType.DIR, null, false, false, false);
				}
			}
		} else {
			// retain current index only
			List children2 = super.retain(sourceFile, removeTarget, backupSetName, jobId, false);

			if (children2 != null && !children2.isEmpty())
				list.addAll(children2);
		}

		return list;
	}

	/**
	 * Without subIndex, the superclass listing is returned as is. Otherwise a shallow listing
	 * wraps only this index's iterator. A deep listing adds one iterator for each non-null
	 * sub-context.
	 */
	@Override
	public BackupFileIterator listDirectory(String dirPath, boolean deep) {
		if (subIndex == null)
			return super.listDirectory(dirPath, deep);

		List iters = new ArrayList();
		iters.add(super.listDirectory(dirPath, deep));
		if (deep) {
			Iterator it = subIndex.getSubContexts().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
				RemoteBDB$Cloud ctx = entry.getValue();

				if (ctx == null)
					continue;

				iters.add(ctx.getIndex().listDirectory(dirPath, deep));
			}
		}

		return new CompositeIterator(iters);
	}
	
	/**
	 * Looks the entry up in the index picked by its backup job and path.
	 */
	@Override
	public BackupFile2 findFile(BackupFile2 oid, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(oid.getInBackupJob(), oid.getClientPath()).findFile(oid, false);
		else
			return super.findFile(oid, false);
	}

	/**
	 * Versions are listed from the same index that findFile would use.
	 */
	@Override
	public BackupFileIterator listVersions(BackupFile2 oid, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(oid.getInBackupJob(), oid.getClientPath()).listVersions(oid, false);
		else
			return super.listVersions(oid, false);
	}

	/**
	 * Forwards to subIndex. A null subIndex throws NullPointerException here and in onListUpdated.
	 */
	@Override
	public void onFileRecord(String aBackupJobID, BackupFile2 backupFile, long minJob) {
		subIndex.recordFile(aBackupJobID, backupFile, minJob);
	}

	@Override
	public void onListUpdated(List aBackupFileSet, int updatedStatusFlag, long minJob) throws BlockSequenceException, SQLException {
		subIndex.updateList(aBackupFileSet, updatedStatusFlag, minJob);
	}
	
	/**
	 * Adds each non-null sub-context's count to this index's count, using the same flag. For
	 * example, 10 here plus 3 and 4 in two contexts gives 17. Non-strict calls count this index
	 * only.
	 */
	@Override
	public long countFiles(boolean strict) throws BackupException4  {
		long total = super.countFiles(strict);
		if (!strict)
			return total;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			total += ctx.getIndex().countFiles(strict);
		}

		return total;
	}

	/**
	 * Sums file sizes the same way countFiles counts entries.
	 */
	@Override
	public long sumSize(boolean strict) throws BackupException4 {
		long total = super.sumSize(strict);
		if (!strict)
			return total;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			total += ctx.getIndex().sumSize(strict);
		}

		return total;
	}

	/**
	 * Block totals are summed in the same way, from this index and every non-null sub-context.
	 */
	@Override
	public long sumBlocks(boolean strict) throws BackupException4 {
		long total = super.sumBlocks(strict);
		if (!strict)
			return total;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			total += ctx.getIndex().sumBlocks(strict);
		}

		return total;
	}

	/**
	 * Byte totals follow the same summing as the block totals.
	 */
	@Override
	public long sumBytes(boolean strict) throws BackupException4 {
		long total = super.sumBytes(strict);
		if (!strict)
			return total;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			total += ctx.getIndex().sumBytes(strict);
		}

		return total;
	}
	
	/**
	 * Revisions are counted here and in every non-null sub-context when strict.
	 */
	@Override
	public long countRevisions(boolean strict) throws BackupException4 {
		long total = super.countRevisions(strict);
		if (!strict)
			return total;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			total += ctx.getIndex().countRevisions(strict);
		}

		return total;
	}

	/**
	 * Chunk counts follow the same strict summing.
	 */
	@Override
	public long countChunks(boolean strict) throws BackupException4 {
		long total = super.countChunks(strict);
		if (!strict)
			return total;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			total += ctx.getIndex().countChunks(strict);
		}

		return total;
	}

	@Override
	public BackupFileIterator iterateFrom(long startSeq, AtomicLong currSeq) throws BackupException4 {
		// Reads only seqIndex. Unlike iterateAll, it does not merge sub-context indexes.
		return seqIndex.iterateFrom(startSeq, currSeq);
	}
	
	/**
	 * Has no strict flag, so retention always reaches every non-null sub-context after this index.
	 * subIndex must not be null.
	 */
	@Override
	public void applyRetention(String aBackupJobID, int retention) throws BackupException4 {
		super.applyRetention(aBackupJobID, retention);

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			ctx.getIndex().applyRetention(aBackupJobID, retention);
		}
	}

	/**
	 * The policy runs on this index first. Sub-contexts are reached only in strict mode.
	 */
	@Override
	public void applyPolicy(DbMessage stage, boolean checkRetention, boolean strict) throws BackupException4 {
		super.applyPolicy(stage, checkRetention, strict);

		if (!strict)
			return;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			ctx.getIndex().applyPolicy(stage, checkRetention, strict);
		}
	}

	/**
	 * Merges records into a TreeMap keyed by record key, so the result has one record per key in
	 * ascending key order. Among this index's own records, a later one with the same key replaces
	 * an earlier one. A sub-context record replaces an existing one only when its time is strictly
	 * greater. For example, with time 100 here and 150 in a sub-context, the sub-context record is
	 * kept; with 100 and 100, this index's record stays.
	 */
	public ArrayList listMergedEntries(BackupType backupType, boolean strict) throws BackupException4 {
		TreeMap treeMap = new TreeMap();

		// Calls super.listAllEntries on purpose, because this class overrides listAllEntries to
		// come back here.
		for (DeletedJobRecord it : (List<DeletedJobRecord>) super.listAllEntries(backupType, strict))
			treeMap.put(it.getKey(), it);

		if (strict) {
			Iterator it = subIndex.getSubContexts().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
				RemoteBDB$Cloud ctx = entry.getValue();

				if (ctx == null)
					continue;

				// Each sub-context merges its own sub-contexts first, with the same strict flag.
				for (DeletedJobRecord it2 : (ArrayList<DeletedJobRecord>) ctx.getIndex().listMergedEntries(backupType, strict)) {
					DeletedJobRecord curr = (DeletedJobRecord) treeMap.get(it2.getKey());

					// keep the record with the greater time
					if (curr == null || it2.getTime() > curr.getTime())
						treeMap.put(it2.getKey(), it2);
				}
			}
		}

		return new ArrayList(treeMap.values());
	}

	/**
	 * The size is read from the index that owns the entry's job and path.
	 */
	@Override
	public long getSizeOf(BackupFile2 vo, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(vo.getInBackupJob(), vo.getClientPath()).getSizeOf(vo, false);
		else
			return super.getSizeOf(vo, false);
	}
	
	/**
	 * The latest version is read from the owning index.
	 */
	@Override
	public BackupFile2 getLatest(BackupFile2 vo, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(vo.getInBackupJob(), vo.getClientPath()).getLatest(vo, false);
		else
			return super.getLatest(vo, false);
	}

	/**
	 * Revisions come from the owning index. latestGenRev is passed through unchanged.
	 */
	@Override
	public ResultSetIterator getRevision(BackupFile2 vo, long latestGenRev, boolean strict) throws BackupException4 {
		if (strict)
			return getSubIndex(vo.getInBackupJob(), vo.getClientPath()).getRevision(vo, latestGenRev, false);
		else
			return super.getRevision(vo, latestGenRev, false);
	}

	/**
	 * Versions are purged here first, then in every non-null sub-context when strict.
	 */
	@Override
	public void purgeVersions(String path, String jobId, boolean strict) throws BackupException4 {
		super.purgeVersions(path, jobId, strict);

		if (strict) {
			Iterator it = subIndex.getSubContexts().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
				RemoteBDB$Cloud ctx = entry.getValue();

				if (ctx == null)
					continue;

				ctx.getIndex().purgeVersions(path, jobId, strict);
			}
		}
	}
	
	/**
	 * Sub-context indexes are synced before this one. This loop walks map keys and does not skip
	 * null contexts, unlike the entry loops elsewhere.
	 */
	@Override
	public void syncIndex(boolean strict) throws BackupException4, IndexClosedException {
		if (subIndex != null && strict) {
			HashMap aMap = subIndex.getSubContexts();
			for (Iterator iter = aMap.keySet().iterator(); iter.hasNext(); ) {
				String key = (String) iter.next();
				RemoteBDB$Cloud dContext = (RemoteBDB$Cloud) aMap.get(key);
				CloudBfs cloudIndex = dContext.getIndex();
				cloudIndex.syncIndex(strict);
			}
		}
		super.syncIndex(strict);
	}

	/**
	 * Reloads follow the same order as syncIndex: sub-contexts first, then this index.
	 */
	@Override
	public void reloadIndex(boolean strict) throws BpTreeIoException, BpTreeStateException, BpTreeFormatException, IndexInitException, IndexClosedException {
		if (subIndex != null && strict) {
			HashMap aMap = subIndex.getSubContexts();
			for (Iterator iter = aMap.keySet().iterator(); iter.hasNext(); ) {
				String key = (String) iter.next();
				RemoteBDB$Cloud dContext = (RemoteBDB$Cloud) aMap.get(key);
				CloudBfs cloudIndex = dContext.getIndex();
				cloudIndex.reloadIndex(strict);
			}
		}
		super.reloadIndex(strict);
	}
	
	/**
	 * Deletion is tried in the index picked by the entry's job and path.
	 */
	@Override
	public boolean tryDelete(BackupFile2 vo, RemoveTarget removeTarget, boolean syncCache, boolean strict, DeleteOptions options) throws BackupFileException {
		if (strict)
			return getSubIndex(vo.getInBackupJob(), vo.getClientPath()).tryDelete(vo, removeTarget, syncCache, false, options);
		else
			return super.tryDelete(vo, removeTarget, syncCache, false, options);
	}
	
	/**
	 * This index is compacted first, then every non-null sub-context when strict.
	 */
	@Override
	public void compact(String path, boolean strict) throws BackupException4 {
		super.compact(path, strict);
		
		if (!strict)
			return;
			
		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			ctx.getIndex().compact(path, strict);
		}
	}
	
	/**
	 * Reads the counter from the parent's index when a parent exists, matching the source that
	 * nextBlockSeq allocates from.
	 */
	@Override
	public int getBlockSeq() {
		return subIndex != null && subIndex.getParent() != null ?
				subIndex.getParent().getIndex().getBlockSeq() :
					blockSeq;
	}

	@Override
	public void configureBuffers(int numChunkBufferQSize, boolean advancedDebugMode) {
		super.configureBuffers(numChunkBufferQSize, advancedDebugMode);

		// For example, this logs "ChunkBufferQueueSize=8, iMaxOpenSharedBlocks=..." and appends
		// the index key when a parent exists.
		String sThd = "ChunkBufferQueueSize=" + numChunkBufferQSize + ", iMaxOpenSharedBlocks=" + maxOpenSharedBlocks;
		if (subIndex != null && subIndex.getParent() != null)
			sThd += ", IndexKey=" + subIndex.getIndexKey();

		logger.info(sThd);
	}

	/**
	 * Adds the index key to the extra text before the superclass writes the configuration line.
	 */
	@Override
	protected void logConfig(String rootPath, boolean pathEncoded, int numChunkBufferQSize, int advancedDebugMode, int limitAddrLength, String sAdd) {
		if (subIndex != null && subIndex.getParent() != null)
			sAdd += ", IndexKey=" + subIndex.getIndexKey();

		super.logConfig(rootPath, pathEncoded, numChunkBufferQSize, advancedDebugMode, limitAddrLength, sAdd);
	}

	/**
	 * Does nothing without a parent. Otherwise it asks the parent which context owns the entry. It
	 * throws when that context is a sub-index other than this one (compared by reference). The
	 * message includes the current path, the expected path and a stack trace.
	 */
	@Override
	public void prepareBackupFile(BackupFile2 vo) throws BackupFileException {
		if (subIndex == null || subIndex.getParent() == null)
			return;

		RemoteBDB$Cloud ctx2 = subIndex.getParent().getFileContext(vo);

		if (ctx2.isSubIndex() && subIndex != ctx2)
			throw new BackupFileException("Path \"" + vo.getClientPath()
					+ "\" cannot be added to subindex. Current=\"" + subIndex.getIndexPath()
					+ "\", Expected=\"" + ctx2.getIndexPath() + "\", stack=" + DebugLog.getStackTrace(new Exception(), true));
	}

	/**
	 * Returns null when subIndex is not a sub-index. subIndex itself must not be null.
	 */
	public CloudBfs getParentIndex() {
		return subIndex.isSubIndex() ? subIndex.getParent().getIndex() : null;
	}

	/**
	 * Each index restores its own map with strict false. This call restores this index first, then
	 * iterates the sub-contexts itself.
	 */
	@Override
	public synchronized void restoreMap(Map rootIdPathPair, boolean strict) throws BackupException4 {
		super.restoreMap(rootIdPathPair, false);

		if (!strict || subIndex == null)
			return;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();

			if (ctx == null)
				continue;

			ctx.getIndex().restoreMap(rootIdPathPair, false);
		}
	}

	/**
	 * Restores the snapshot at ts here and then in each non-null sub-context. Every call passes
	 * false, so no index recurses further.
	 */
	@Override
	public synchronized void restoreSnapshot(long ts, boolean strict) throws BackupException4 {
		super.restoreSnapshot(ts, false);
		
		if (!strict || subIndex == null)
			return;

		subIndex.getSubContexts();
		Map map = subIndex.getSubContexts();
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();
			
			if (ctx == null)
				continue;
			
			ctx.getIndex().restoreSnapshot(ts, false);
		}
	}
	
	/**
	 * This index's summary comes first, followed by one summary for each non-null sub-context.
	 * They are combined into a CompositeResultSetIterator.
	 */
	@Override
	public ResultSetIterator getSummary(boolean strict) throws BackupException4 {
		ResultSetIterator rs = super.getSummary(false);
		
		if (!strict || subIndex == null)
			return rs;

		Map map = subIndex.getSubContexts();
		List list = new ArrayList(map.size() + 1);
		Iterator it;
		
		list.add(rs);
		it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();
			
			if (ctx == null)
				continue;
			
			rs = ctx.getIndex().getSummary(false);
			
			list.add(rs);
		}

		return new CompositeResultSetIterator(list);
	}
	
	/**
	 * With includeLocalChunk, the index is picked by calling getSubIndex with the literal "-1" and
	 * inBackupJob. The routed call then passes false.
	 */
	@Override
	public ResultSetIterator getDetails(String inBackupJob, String path, boolean lostId, boolean returnCompact, boolean includeLocalChunk) throws BackupException4 {
		if (includeLocalChunk)
			return getSubIndex("-1", inBackupJob).getDetails(inBackupJob, path, lostId, returnCompact, false);

		return super.getDetails(inBackupJob, path, lostId, returnCompact, false);
	}
		
	/**
	 * With a parent, termination is read from the parent's index, not from this one.
	 */
	@Override
	public boolean isTerminated() {
		if (subIndex != null && subIndex.getParent() != null)
			return subIndex.getParent().getIndex().isTerminated();

		return super.isTerminated();
	}

	/**
	 * Searches this index first, without going deeper. When deep is set, the search continues
	 * through the sub-contexts in map iteration order and returns the first non-null match. If
	 * nothing is found, it returns null.
	 */
	@Override
	public RecycledFile findEntry(long id, String aAddr, String rootPath_ignored, int fileType_ignored, boolean deep) throws BackupException4 {

		RecycledFile rf = super.findEntry(id, aAddr, rootPath_ignored, fileType_ignored, false);
		if (rf != null || !deep || subIndex == null)
			return rf;

		Iterator it = subIndex.getSubContexts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, RemoteBDB$Cloud> entry = (Map.Entry<String, RemoteBDB$Cloud>) it.next();
			RemoteBDB$Cloud ctx = entry.getValue();
			
			if (ctx == null)
				continue;
			
			rf = ctx.getIndex().findEntry(id, aAddr, rootPath_ignored, fileType_ignored, false);
			if (rf != null)
				break;
		}
		
		return rf;
	}

	/**
	 * Routed the same way as getDetails, with the literal "-1" and the address.
	 */
	@Override
	public BackupFile2 findBackupFileAt(String rangeSet_ignored, String address, boolean extractFrom, boolean strict_ignored, boolean strict) throws BackupException4 {
		if (strict) // strict-level constraint
			return getSubIndex("-1", address).findBackupFileAt(rangeSet_ignored, address, extractFrom, strict_ignored, false);
		else
			return super.findBackupFileAt(rangeSet_ignored, address, extractFrom, strict_ignored, false);
	}

	/**
	 * The CloudBasic-facing overload simply delegates to the path-based lookup.
	 */
	@Override
	public CloudBasic getSubIndex(String backupJob, String clientPath, boolean strict) {
		return getSubIndex2(backupJob, clientPath, strict);
	}

	/**
	 * Returns merged records, so callers of the base method also see sub-context records when
	 * strict is true.
	 */
	@Override
	public List listAllEntries(BackupType backupType, boolean strict) throws BackupException4 {
		return listMergedEntries(backupType, strict);
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so at run time the original throwable is rethrown
		// unchanged. The RuntimeException return type only lets callers write throw
		// sneakyThrow(t); the method never returns normally.
		throw (T) thrown;
	}
	
}
