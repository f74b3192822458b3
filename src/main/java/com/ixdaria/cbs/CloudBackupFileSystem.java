package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.cloud.CbfsException;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.MultiBackupFileIterator;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.JobInfo;
import com.ixdaria.afc.bfs.MergedIndexStats;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.BackupFileCloudList;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.BlockMissingException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.BackupFileEntry;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.bfs.db.sqlite.RecycledFileRecord;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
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

public class CloudBackupFileSystem extends com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex
{
	// when set, cloud objects are never deleted and files are always treated as deletable
	protected boolean deleteDisabled = false;
	
	protected RemoteBDB$Cloud remoteCloud = null;

	public CloudBackupFileSystem(RemoteBDB$Cloud remoteCloud, String dataHome, String backupSetID, String backupSetName, boolean readOnly,
			File chunkDirFile, String cachePath, GeneralEvent generalEvent, CloudManagerRegistry cmr, CorruptedIndexEvent iee, int cqs,
			boolean bDirectConn, boolean exclusiveMode, boolean deleteDisabled, boolean synchronizedCache, DatabaseConfig dbConfig, boolean closeOnIdle) throws BackupSetIndexError
	{
		super(dataHome, backupSetID, backupSetName, readOnly, chunkDirFile, cachePath, generalEvent, cmr, iee, cqs, bDirectConn, exclusiveMode, synchronizedCache, dbConfig, closeOnIdle);
		
		this.remoteCloud = remoteCloud;
		this.deleteDisabled = deleteDisabled;
	}
	
	/**
	 * Returns true only when the file ends up marked -2, the value this method sets for an
	 * incorrect size or checksum. Such a file is deleted unless isRestore is set. Links, link
	 * checksums, file system objects and any thrown failure return false.
	 */
	public boolean verifyChecksum(AbstractCommandInfo aci, BackupFile backupFile, long iLastCRCCheckT, boolean localIntegrityCheck, String sRestoreInBackupJob, FileStatistics cc,
	                              long uiCurrentTime, String sBackupSetName, GeneralEvent generalEvent, boolean isLocal, boolean skipFileSize, boolean skipCRC, boolean isRestore)
	{
		String sTag = "[CloudBFS.doCrc]";

		// Links, link checksums and file system objects are not checked
		if (backupFile.isLinkFile() || backupFile.isLinkChecksumFile() || backupFile.isFileSystemObject())
		{
			return false;
		}

		if (!localIntegrityCheck)
		{
			// Outside a local integrity check, a file checked within the last iLastCRCCheckT is
			// skipped and returns false. For example, with last check 1000, interval 500 and now
			// 1400, 1500 is not below 1400, so it is skipped. An overdue file already marked -2 is
			// handled without rechecking.
			if (backupFile.getLastCrcCheck() + iLastCRCCheckT < uiCurrentTime)
			{
				if (backupFile.getChecksum() == -2L)
				{
					if (!isRestore)
					{
						deleteCorruptedFile(aci, backupFile, cc);
					}
					
					return true;
				}
			}
			else
			{
				return false;
			}
		}

		try
		{
			// The status before this check is kept for the current-job rule below. A corrupted
			// file in the current job is deleted only when it was already marked -2 before this
			// check and is still -2 after it, so a first failure only marks it.
			long uiLastCRCStatus = backupFile.getChecksum();
			
			if ((isLocal && !skipFileSize) || (!isLocal && backupFile.getFile().length() != backupFile.getFileSize())) // check file size on cloud
			{
				if (IntegrityCheck.debugEnabled)
				{
					System.out.println(sTag + " File size is NOT correct and thus Checksum of \"" + backupFile.getFullPath() + "\" will be marked as 'Incorrect'.");
				}

				backupFile.setChecksum(-2L);
				generalEvent.fireInfoEvent(ObxMessages.bundle.getMessage("CFS_FILE_SIZE_INCORRECT", aci.getLocale(),
				    new Object[]{sBackupSetName, sRestoreInBackupJob, backupFile.getFullPath(), formatPath(backupFile, 0), Long.toString(backupFile.getFileSize())}));
			}
			else
			{
				if ((isLocal && skipCRC) || (!isLocal && backupFile.isChecksumCorrect(new GeneralEventManagerAdapter(generalEvent), "")))
				{
					if (IntegrityCheck.debugEnabled)
					{
						System.out.println(sTag + " Checksum of \"" + backupFile.getFullPath() + "\" will be marked as 'Correct'.");
					}

					// Only a passing check moves the last check time forward.
					backupFile.setLastCrcCheck(uiCurrentTime);
				}
				else
				{
					if (IntegrityCheck.debugEnabled)
					{
						System.out.println(sTag + " Checksum of \"" + backupFile.getFullPath() + "\" will be marked as 'Incorrect'.");
					}

					backupFile.setChecksum(-2L);

					String sErrorMsg = ObxMessages.bundle.getMessage("CFS_CHECKSUM_INCORRECT", aci.getLocale(),
					    new Object[]{sBackupSetName, sRestoreInBackupJob, backupFile.getFullPath(), formatPath(backupFile, 0)});
					if ("Current".equals(backupFile.getInBackupJob()))
					{
						sErrorMsg += ObxMessages.bundle.getMessage("CFS_UPLOAD_IN_NEXT_JOB", aci.getLocale());
					}
					generalEvent.fireInfoEvent(sErrorMsg);
				}
			}
			
			// The new mark or check time is stored before any deletion below.
			updateFileInfo(backupFile);

			if ("Current".equals(backupFile.getInBackupJob())) // if the corrupted file is in current backup job
			{
				if (uiLastCRCStatus == -2L && backupFile.getChecksum() == -2L)
				{
					if (!isRestore)
					{
						deleteCorruptedFile(aci, backupFile, cc);
					}
					return true;
				}
				return false;
			}
			
			if (backupFile.getChecksum() == -2L)
			{
				if (!isRestore)
				{
					deleteCorruptedFile(aci, backupFile, cc);
				}
				return true;
			}
			return false;
		}
		catch (Throwable t)
		{
			String sErrorMsg;
			sErrorMsg = ObxMessages.bundle.getMessage("CFS_VERIFY_CRC_FAILED", sBackupSetName, sRestoreInBackupJob, backupFile.getFullPath(), formatPath(backupFile, 0));
			generalEvent.fireErrorEvent(sErrorMsg);
			return false;
		}
	}
	
	////////////
	// Delete //
	////////////
	@Override
	@SneakyThrows
	protected void deleteBackupFiles(BackupFile backupFile, FileStatistics aFileStat, boolean bVersionCleanup, boolean bDeleteLinkedFile, RecycleBin$Option option)
  {
  	String sTag = "[CloudBFS.deleteBackupFiles] ";
  	
  	List listBlock = backupFile.getChunks();
  	int iMaxBlock = listBlock.size();

  	if (backupFile.isSharedBlock())
  	{
  		if (iMaxBlock == 0)
  		{
  			return;
  		}
  		
  		// Shared-block files use only the first chunk's sequence, and the block is deleted as a
  		// whole with index 0.
  		long uiBlockSeq = ((ChunkInfo) listBlock.get(0)).getDestId();
  		
  		if (useSharedBlockIndex())
  		{
  			if (hasChildren(backupFile, bDeleteLinkedFile))
  			{
  				return;
  			}

  			// Delete sharedblocks
  			deleteChunk(backupFile, aFileStat, uiBlockSeq, 0, bVersionCleanup, option);
  			return;
  		}
  		else
  		{
  			BackupFile fileInfo = getFileInfo(backupFile, bDeleteLinkedFile);
        if (fileInfo == null)
      	{
      		return;
      	}
        
        // The slice is marked before testing whether any slices remain, so this file's own slice
        // does not keep the block alive.
        fileInfo.setBackupBlockDelete(backupFile.getBlockStart(), true);
        
        // With bDeleteLinkedFile, the record lives in the basic found by path, so it is updated
        // there.
        if (bDeleteLinkedFile)
  			{
  				CloudBasic fileChunk = findBasic(backupFile.getInBackupJob(), backupFile.getFullPath());
  				fileChunk.updateFileInfo(fileInfo);
  			}
        else
        {
        	updateFileInfo(fileInfo);
        }  			
  			
  			if (fileInfo.isSharedBlocksEmpty())
				{
  				String sFullPath = formatPath(backupFile, 0);
  				
  				try
  				{
  					if (bDeleteLinkedFile)
  					{
  						CloudBasic fileChunk = findBasic(backupFile.getInBackupJob(), backupFile.getFullPath());
  						fileChunk.deleteFileInfo(fileInfo.getInBackupJob(), fileInfo);
  					}
  					else
  					{
						deleteFileInfo(fileInfo.getInBackupJob(), fileInfo);
  					}

					String sIndexLink = fileInfo.getIndexLink();

					// The index link is a comma-separated list of full paths, each looked up in
					// its own basic. A path that still holds shared blocks returns before
					// deleteBlock.
					if (!"".equals(sIndexLink))
					{
						String[] aFileIndexInfo = StringUtil.split(sIndexLink, ",");
						
						for (int j = 0; j < aFileIndexInfo.length; j++)
						{
						  String fullPath = aFileIndexInfo[j];
						  CloudBasic fileChunk = findBasic(backupFile.getInBackupJob(), fullPath);
							
							// If there is still an entry then, the shared blocks are kept
							BackupFile file = fileChunk.getFileInfo(backupFile, false);

							if (file != null && !file.isSharedBlocksEmpty())
							{
								return;
							}
						}
					}
				}
  				catch (Exception ex) // was BackupFileException + Exception: no callee declares BackupFileException; it still passes as it is
				{
					if (ex instanceof BackupFileException)
					{
						throw ex;
					}
          String sErrorMessage = sTag + "Failed to delete path ''{0}''. Reason = ''{1}''";
					
					sErrorMessage = MessageFormat.format(sErrorMessage, sFullPath, ex.getMessage());
					throw new BackupSetIndexError(sErrorMessage, ex);
				}
				
  			// Delete sharedblocks
  			deleteChunk(backupFile, aFileStat, uiBlockSeq, 0, bVersionCleanup, option);
      }
  		}
        
  		return;
  	}
  
  	// An entry with no chunks that is block data has nothing to delete. Any other entry still goes
  	// through deleteBlock with sequence 0 and index 0.
  	if (iMaxBlock == 0)
  	{
  		if (backupFile.isBlockData())
  		{
  			return;
  		}
  		else
  		{
  			// Possible dir deletion here
  			deleteChunk(backupFile, aFileStat, 0, 0, bVersionCleanup, option);
  			return;
  		}
  	}

  	Throwable possibleExThrown = null;

  	// Each chunk is deleted with its own sequence and its position as block index.
  	for (int i = 0; i < iMaxBlock; i++)
  	{
  		long uiBlockSeq = ((ChunkInfo) listBlock.get(i)).getDestId();
  		deleteChunk(backupFile, aFileStat, uiBlockSeq, i, bVersionCleanup, option);
  	}

  	if (possibleExThrown != null)
  	{
  		throw possibleExThrown;
  	}

  	return;
  }

	@Override
	protected void deleteObjects(CloudStorage cm, String chunkPath, RecycleBin$Option option)
	{
		// With deleteDisabled, cloud objects are left in place; isDeletable pairs with this.
		if (deleteDisabled)
			return;
		else
			super.deleteObjects(cm, chunkPath, option);
	}

	@Override
	protected boolean isDeletable(BackupFile backupFile, BackupFile fileInfo)
	{
		if (deleteDisabled)
			return true;
		else
			return super.isDeletable(backupFile, fileInfo);
	}
	
	/**
	 * Acts only on files marked -2. The order is: dependent chains first, then the paired checksum
	 * entries for the file's type, then the file itself, then the info event.
	 */
	private void deleteCorruptedFile(AbstractCommandInfo aci, BackupFile file, FileStatistics cc)
	{
		if (file.getChecksum() == -2L)
		{
			// handle the delta chain of the corrupted file first
			deleteCorruptedFileHelper(aci, file, file, cc);

			if (!file.isCompleted())
			{
				cc = new CloudContext();
			}

			// Each data type has its own pair. FILE pairs with CHECKSUM, the delta types with
			// CHECKSUM_DELTA, and LINK with both LINK_CHECKSUM and LINK_DELTA_CONFIG_FILE.
			if (IConstant.BackupFileType.FILE.equals(file.getType()))
			{
				BackupFile checksumFile = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.CHECKSUM, file.getBackupJob());
				
				if (checksumFile != null)
				{
					deleteBackupFile(checksumFile, cc);
				}
			}
			else if (IConstant.BackupFileType.DELTA_INC.equals(file.getType()) || IConstant.BackupFileType.DELTA_DIFF.equals(file.getType()))
			{
				BackupFile checksumFile = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.CHECKSUM_DELTA, file.getBackupJob());
				
				if (checksumFile != null)
				{
					deleteBackupFile(checksumFile, cc);
				}
			}
			else if (IConstant.BackupFileType.LINK.equals(file.getType()))
			{
				BackupFile checksumFile = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.LINK_CHECKSUM, file.getBackupJob());
				
				if (checksumFile != null)
				{
					deleteBackupFile(checksumFile, cc);
				}
				
				checksumFile = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.LINK_DELTA_CONFIG_FILE, file.getBackupJob());
				
				if (checksumFile != null)
				{
					deleteBackupFile(checksumFile, cc);
				}
				
			}
			
			deleteBackupFile(file, cc);
			generalEvent.fireInfoEvent("[BackupSetCFS.deleteCorruptedFile]" + ObxMessages.bundle.getMessage("CFS_DELETE_CORRUPTED_FILE", aci.getLocale(), new Object[]{file.getInBackupJob(), file.getBackupJob(), file.getFullPath(), file.getType()}));
		}
	}

	/**
	 * Scans the completed, non-checksum versions in the corrupted file's directory. In the current
	 * job, chain members are only marked -2 and saved. In earlier in-backup jobs, a corrupted full
	 * version takes every delta depending on it. A corrupted delta takes only the incremental
	 * deltas, or links to them, that reach it, plus the file itself.
	 */
	@SneakyThrows
	private void deleteCorruptedFileHelper(AbstractCommandInfo aci, BackupFile file, BackupFile corruptedFile, FileStatistics cc)
	{
		String parentDir = FileUtil.getParent(corruptedFile.getFullPath());
		BackupFileFilter filter = new BackupFileFilter();
		List<BackupFile> fileList = listBackupFiles(parentDir, filter);
		for (BackupFile backupFile : fileList)
		{
			// check backup chain in the current job
			if ("Current".equals(backupFile.getInBackupJob()))
			{
				//check backup chain
				if (isInDeltaChain(backupFile, file))
				{
					backupFile.setChecksum(-2L);
					updateFileInfo(backupFile);
				}
			}
			else
			{

				// Versions whose backup job sorts before the corrupted file's are kept.
				if (backupFile.isChecksumPairFile() || backupFile.isLinkChecksumFile() || backupFile.getBackupJob().compareTo(file.getBackupJob()) < 0)
				{
					continue;
				}
				// check backup chain in previous jobs
				if (file.isFullBackupFile())
				{
					if (!isInDeltaChain(backupFile, file))
					{
						continue;
					}

					boolean isDeleted = false;

					if (backupFile.isCompleted())
					{
						isDeleted = deleteCorruptedChain(backupFile.getInBackupJob(),
							backupFile.getFullPath(),
							IConstant.BackupFileType.getInstance(backupFile.getType()),
							cc, backupFile.getBackupJob());
					}

					if (isDeleted)
					{
						generalEvent.fireInfoEvent("[CloudBFS.deleteCorruptedFileHelper]" + ObxMessages.bundle.getMessage("CFS_DELETE_CORRUPTED_DELTA_CHAIN", aci.getLocale(),
							new Object[]{backupFile.getInBackupJob(), backupFile.getBackupJob(), backupFile.getFullPath(), backupFile.getType()}));
					}
				}
				else
				{
					// Differential deltas are not removed for a corrupted delta.
					if (backupFile.isIncDeltaFile() || backupFile.isLink2IncDelta())
					{
						if (!isInDeltaChain(backupFile, file) && !backupFile.equals(file))
						{
							continue;
						}

						boolean isDeleted = false;

						if (backupFile.isCompleted())
						{
							isDeleted = deleteCorruptedChain(backupFile.getInBackupJob(),
								backupFile.getFullPath(),
								IConstant.BackupFileType.getInstance(backupFile.getType()),
								cc, backupFile.getBackupJob());
						}

						if (isDeleted)
						{
							generalEvent.fireInfoEvent(ObxMessages.bundle.getMessage("CFS_DELETE_CORRUPTED_DELTA_CHAIN", aci.getLocale(), new Object[]{backupFile.getInBackupJob(), backupFile.getBackupJob(), backupFile.getFullPath(), backupFile.getType()}));
						}
					}
				}
			}
		}
	}

	/**
	 * The paired checksum version is deleted first. Only the result of deleting the version itself
	 * is returned.
	 */
	public boolean deleteCorruptedChain(String inBackupJob, String backupJob, IConstant.BackupFileType bft, FileStatistics cc, String entryDate)
	{
		if(IConstant.BackupFileType.FILE == bft)
		{
				deleteFileVersion(inBackupJob, backupJob, entryDate, IConstant.BackupFileType.CHECKSUM, cc);
		}
		else if(IConstant.BackupFileType.DELTA_DIFF == bft || IConstant.BackupFileType.DELTA_INC == bft)
		{
				deleteFileVersion(inBackupJob, backupJob, entryDate, IConstant.BackupFileType.CHECKSUM_DELTA, cc);
		}
		return deleteFileVersion(inBackupJob, backupJob, entryDate, bft, cc);
	}

	/**
	 * Deletes the version of a path with the given type and backup job in an in-backup job (found
	 * as deleteCorruptedFile finds a checksum pair); false when there is none or it was not removed.
	 */
	private boolean deleteFileVersion(String inBackupJob, String fullPath, String backupJob, IConstant.BackupFileType type, FileStatistics cc)
	{
		BackupFile version = findBackupFile(inBackupJob, fullPath, type, backupJob);
		return version != null && deleteBackupFile(version, cc);
	}

	/**
	 * Deletes a version and its data through the basic that holds it (deleteFile with the
	 * production index, as RemoteBDB$Cloud.deleteBackupFiles deletes one), counting what is freed
	 * in cc.
	 */
	private boolean deleteBackupFile(BackupFile backupFile, FileStatistics cc)
	{
		return deleteFile(backupFile, cc, false, true, null);
	}

	/**
	 * IntegrityCheck's removal of an index entry with its data (removeFileWithStats, the form the
	 * 008 retention twin calls removeBackupFile with the same flags); an entry that was removed is
	 * taken out of fileList, which counts it.
	 */
	public boolean deleteBackupFile(BackupFile backupFile, BackupFileCloudList fileList, boolean bVersionCleanup, boolean bProductionIndex)
	{
		boolean removed = removeFileWithStats(backupFile, null, bVersionCleanup, bProductionIndex);
		if (removed && fileList != null)
		{
			fileList.remove(backupFile);
		}
		return removed;
	}

	/**
	 * IntegrityCheck's removal of a backup file found invalid (its stored size is not the sum of its
	 * blocks). The slots follow verifyChecksum: a check outside a local integrity check skips a file
	 * checked within iLastCRCCheckT of uiCurrentTime; the file is marked -2 (verifyChecksum's mark for
	 * an incorrect file) and saved. With bKeepCurrent (an index being migrated) a file of the "Current"
	 * in-backup job is only marked, as verifyChecksum's current-job rule does. Otherwise the paired
	 * checksum entry (bWithChecksumPair) and the file are removed with their data (the 4-argument
	 * deleteBackupFile, taken out of alBackupFiles), counted as deleted in progress (when given) and
	 * reported as CFS_DELETE_CORRUPTED_FILE. True when the file was removed.
	 */
	public boolean removeInvalidBackupFile(AbstractCommandInfo aci, BackupFile backupFile, long iLastCRCCheckT, boolean localIntegrityCheck, String sInBackupJob,
	                                       BackupFileCloudList alBackupFiles, long uiCurrentTime, com.ixdaria.afc.bfs.BackupStats progress, GeneralEvent generalEvent,
	                                       boolean bWithChecksumPair, boolean bVersionCleanup, boolean bProductionIndex, boolean bKeepCurrent)
	{
		if (!localIntegrityCheck && backupFile.getLastCrcCheck() + iLastCRCCheckT >= uiCurrentTime)
		{
			return false;
		}

		backupFile.setChecksum(-2L);
		updateFileInfo(backupFile);

		if (bKeepCurrent && "Current".equals(sInBackupJob))
		{
			return false;
		}

		if (bWithChecksumPair)
		{
			IConstant.BackupFileType pairType = null;
			if (IConstant.BackupFileType.FILE.equals(backupFile.getType()))
			{
				pairType = IConstant.BackupFileType.CHECKSUM;
			}
			else if (IConstant.BackupFileType.DELTA_INC.equals(backupFile.getType()) || IConstant.BackupFileType.DELTA_DIFF.equals(backupFile.getType()))
			{
				pairType = IConstant.BackupFileType.CHECKSUM_DELTA;
			}
			else if (IConstant.BackupFileType.LINK.equals(backupFile.getType()))
			{
				pairType = IConstant.BackupFileType.LINK_CHECKSUM;
			}
			if (pairType != null)
			{
				BackupFile checksumFile = findBackupFile(sInBackupJob, backupFile.getFullPath(), pairType, backupFile.getBackupJob());
				if (checksumFile != null && deleteBackupFile(checksumFile, alBackupFiles, bVersionCleanup, bProductionIndex))
				{
					countDeleted(progress, checksumFile);
				}
			}
		}

		if (!deleteBackupFile(backupFile, alBackupFiles, bVersionCleanup, bProductionIndex))
		{
			return false;
		}
		countDeleted(progress, backupFile);
		if (generalEvent != null)
		{
			generalEvent.fireInfoEvent("[CloudBFS.removeInvalidBackupFile]" + ObxMessages.bundle.getMessage("CFS_DELETE_CORRUPTED_FILE", aci.getLocale(),
				new Object[]{sInBackupJob, backupFile.getBackupJob(), backupFile.getFullPath(), backupFile.getType()}));
		}
		return true;
	}

	/** Counts a removed file in the deleted counters of the statistics (none given: nothing to count). */
	private static void countDeleted(com.ixdaria.afc.bfs.BackupStats progress, BackupFile backupFile)
	{
		if (progress == null)
		{
			return;
		}
		synchronized (progress)
		{
			progress.deletedFileCount++;
			progress.deletedFileSize += backupFile.getFileSize();
		}
	}

	/**
	 * Inserts the block file row of a shrunk block (IntegrityCheck's post-shrink step: once per new block
	 * file) into the built blockFile table: backup_by_job, block_seq, chunk_no, dest_id, file_size,
	 * shrink_count, crc and validation_checksum as given; the columns not passed take the defaults of the
	 * other insert path (insertEmptyBlock: block_encrypt set, shared_block off) and original_file_size the
	 * stored size. A row already there for the job, seq and chunk is updated (BlockDB.findOrInsertBlock);
	 * bSuccess null leaves its completion state. The hash folder, blocks home and create time locate and
	 * date the block file; the table keeps no column for them, so they only name it in a failure. Returns
	 * the row id.
	 */
	@SneakyThrows
	public long insertBlockFile(long lBackupByJob, int iBlockSeq, int iChunkNo, long lDestID, long lFileSize, byte byShrinkCount, int iHashDir,
	                            String sBlocksHome, long lCreateTime, Long lCrc, String sValidationChecksum, Boolean bSuccess)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.insertBlockFile] unsupported method");
		}
		try
		{
			return ((BackupSetIndexDB)backend).getBlockDb().findOrInsertBlock(lBackupByJob, iBlockSeq, iChunkNo, true, lDestID, lFileSize, lFileSize, false,
				byShrinkCount, lCrc, sValidationChecksum, bSuccess);
		}
		catch (SQLException e)
		{
			throw new SQLException("[CloudBackupFileSystem.insertBlockFile] Cannot insert block file " + sBlocksHome + "/" + iHashDir + " (job=" + lBackupByJob
				+ ", seq=" + iBlockSeq + ", chunk=" + iChunkNo + ", created=" + lCreateTime + ")", e);
		}
	}

	///////////////
	// List File //
	///////////////

	public List<BackupFile> listBackupFiles(String sRestoreDir, BackupFileFilter filteredFile)
	{
		HashSet<String> refId = new HashSet(64);
		List<BackupFile> lList = new Vector(100, 100);
		List<String> jobList = getInBackupJobs();

		// sort by in backup job
		Collections.sort(jobList, jobComparator);

		for (String inBackupJob : jobList)
		{
			// get all files that have the same backup path
			BackupFileCursor bfi = findFiles(inBackupJob, sRestoreDir, filteredFile);
			try
			{
				while (bfi.hasNext())
				{
					BackupFile backupFile = bfi.nextFile();

					// Exclude checksum files from returned files
					if (backupFile.isChecksumPairFile() || backupFile.isLinkChecksumFile())
					{
						continue;
					}

					if (!backupFile.isCompleted())
					{
						//file not completed, it means data of this file has not been uploaded successfully, ignore it.
						continue;
					}

					if (backupFile.isFile())
					{
						lList.add(backupFile);
					}
					else
					{
						String sRefID = backupFile.getName();
						// Without the fallback, all unnamed entries would share the empty key and
						// only the first would be kept.
						if ("".equals(sRefID))
						{
							sRefID = backupFile.getFullPath();
						}
						if (!refId.contains(sRefID))
						{
							lList.add(backupFile);
							refId.add(sRefID);
						}
					}
				}
			}
			finally
			{
				bfi.close();
			}
		}

		// order the restore file by file object after cross job comparision
		Collections.sort(lList, BackupFile.pathComparator);
		return lList;
	}

	/**
	 * True when fileToBeDeleted, matched by in-backup job, backup job and type, is one of the
	 * entries the delta backupFile builds on, or backupFile itself. The path is not compared. Full
	 * versions and links to full versions return false at once.
	 */
	public boolean isInDeltaChain(BackupFile backupFile, BackupFile fileToBeDeleted)
	{
		if (backupFile.isFullBackupFile() || backupFile.isLink2Full())
			return false;

		ArrayList<BackupFile> chain = new ArrayList<BackupFile>();
		ArrayList<BackupFile> chainToBeDeleted = new ArrayList<BackupFile>();

		//read chain
		chain.add(backupFile);
		collectChain(backupFile.getFullPath(), getStoragePath(), chain, backupFile, backupFile.getFullPath(), backupFile.getBackupJob(), false);
		Iterator<BackupFile> it = chain.iterator();
		if (it.hasNext())
		{
			BackupFile file = it.next();

			if (file.isFullBackupFile() || file.isLink2Full())
			{
				chainToBeDeleted.add(file);
			}
			else if ("D".equals(file.getType()) || file.isLink2DiffDelta())
			{
				// A differential needs a full version in the chain, or nothing matches.
				BackupFile fullBackup = findFullBackupFile(chain);
				if (fullBackup == null)
					return false;
				chainToBeDeleted.add(file);
				chainToBeDeleted.add(fullBackup);
			}
			else
			{
				// An incremental with nothing else in the chain matches nothing.
				if (!it.hasNext())
					return false;
				chainToBeDeleted.add(file);
				// This is a single pass in list order. Each matched entry becomes the one whose
				// full backup job is searched next, so a link is found only when its target
				// appears later in the chain.
				for (BackupFile checksum : chain)
				{
					if (checksum.getBackupJob().equals(file.getFullBackupJob()))
					{
						chainToBeDeleted.add(checksum);
						file = checksum;
					}
				}
			}
		}

		for (BackupFile iterator : chainToBeDeleted)
		{
			String inBackupJob = iterator.getInBackupJob();
			String backupJob = iterator.getBackupJob();
			String type = iterator.getType();

			if (inBackupJob.equals(fileToBeDeleted.getInBackupJob()) && backupJob.equals(fileToBeDeleted.getBackupJob()) && type.equals(fileToBeDeleted.getType()))
			{
				return true;
			}
		}
		return false;
	}

	private BackupFile findFullBackupFile(ArrayList<BackupFile> chain)
	{
		for (BackupFile file : chain)
		{
			if (file.isFullBackupFile() || file.isLink2Full())
			{
				return file;
			}
		}
		return null;
	}

	/**
	 * Appends to chain the versions that lastFileInChain builds on, taken from the versions stored
	 * under chunkFullPath. Only versions with a backup job sorting before inBackupJobToSearch
	 * qualify. A full version or a link to one ends the scan. Links to deltas are followed into
	 * their target's path when this path holds no full version. With bCheckLink, the paired
	 * checksum entry goes in before each version. A version that a link already in the chain
	 * points to is not added again.
	 */
	public void collectChain(String chunkFullPathToSearch, String chunkPathToSearch, ArrayList<BackupFile> chain, BackupFile lastFileInChain,
																					 String chunkFullPath, String inBackupJobToSearch, boolean bCheckLink)
	{
		Collection<BackupFile> c = listBackupFiles(chunkFullPath, new BackupFileFilter());

		// This is worked out over every version of this path, not the chain, and decides whether
		// links to deltas are followed.
		boolean bHasFullBackup = hasFullBackup(new ArrayList<BackupFile>(c));

		for (Iterator<BackupFile> i = c.iterator(); i.hasNext(); )
		{
			BackupFile chksum = i.next();

			if (chunkFullPath.equals(chksum.getFullPath()) && !chksum.isChecksumPairFile() && !chksum.isLinkChecksumFile())
			{
				if (chksum.isLink2Delta() && !bHasFullBackup)
				{
					BackupFile linkFileToTarget = resolveLink(BackupLink.parseLink(chksum.getTarget()));
					collectChain(chunkFullPathToSearch, chunkPathToSearch, chain, linkFileToTarget, linkFileToTarget.getFullPath(), linkFileToTarget.getBackupJob(), bCheckLink);
					break;
				}
				else if (inBackupJobToSearch.compareTo(chksum.getBackupJob()) <= 0)
				{
					continue;
				}
				else if ((chain.size() == 1 && lastFileInChain.isLink2IncDelta()) && !(lastFileInChain.getFullBackupJob().equals(chksum.getBackupJob())))
				{
					continue;
				}
				else if ("D".equals(chksum.getType()))
				{
					if (!containsLinkTo(chksum, chain))
					{
						if (bCheckLink)
							addChecksumFile(chksum, chain);
						if (inBackupJobToSearch.compareTo(chksum.getBackupJob()) != 0)
							chain.add(chksum);
					}
					BackupFile fullBackup = findFullBackup(chksum.getFullBackupJob(), chunkFullPath, c);
					if (fullBackup != null)
					{
						if (!containsLinkTo(fullBackup, chain))
						{
							if (bCheckLink)
								addChecksumFile(fullBackup, chain);
							chain.add(fullBackup);
						}
					}
					if (hasFullBackup(chain))
					{
						break;   //has full backup, stop reaching any file
					}
				}
				if (chksum.isFullBackupFile() || chksum.isLink2Full())
				{
					if (!containsLinkTo(chksum, chain))
					{
						if (bCheckLink)
							addChecksumFile(chksum, chain);
						if (inBackupJobToSearch.compareTo(chksum.getBackupJob()) != 0)
							chain.add(chksum);
					}
					break;   //has full backup, stop reaching any file
				}
				else if (chksum.isLink2Delta() && !bHasFullBackup)
				{
					if (!containsLinkTo(chksum, chain))
					{
						if (bCheckLink)
							addChecksumFile(chksum, chain);
						if (inBackupJobToSearch.compareTo(chksum.getBackupJob()) != 0)
							chain.add(chksum);
					}
					// The link target can sit under another path. Recursion continues from the
					// target's path and backup job, and this scan ends.
					BackupFile linkFileToTarget = resolveLink(BackupLink.parseLink(chksum.getTarget()));
					collectChain(chunkFullPathToSearch, chunkPathToSearch, chain, linkFileToTarget, linkFileToTarget.getFullPath(), linkFileToTarget.getBackupJob(), bCheckLink);
					break;
				}
				else
				{
					if (!containsLinkTo(chksum, chain))
					{
						if (bCheckLink)
							addChecksumFile(chksum, chain);
						if (inBackupJobToSearch.compareTo(chksum.getBackupJob()) != 0)
							chain.add(chksum);
					}
				}
			}
		}
	}

	public boolean hasFullBackup(ArrayList<BackupFile> chain)
	{
		boolean hasFullBackupFile = false;
		for (BackupFile backupFile1 : chain)
		{
			if (backupFile1.isFullBackupFile() || backupFile1.isLink2Full())
			{
				hasFullBackupFile = true;
				break;
			}
		}
		return hasFullBackupFile;
	}

	/**
	 * True when some link in the chain targets this exact version. The link's data home, backup
	 * set id, encoded path and checksum flag are matched against the version's in-backup job,
	 * backup job, full path and type. A version with an empty reverse link never counts as linked.
	 */
	private static boolean containsLinkTo(BackupFile backupFile, ArrayList<BackupFile> chain)
	{
		for (BackupFile link : chain)
		{
			if (!link.isLinkFile() || "".equals(backupFile.getReverseLink()))
			{
				continue;
			}
			BackupLink bl = BackupLink.parseLink(link.getTarget());
			String inBackupJob = bl.getDataHome();
			String backupJob = bl.getBackupSetId();
			String fullPath = bl.getEncodedPath();
			String checksumFlag = bl.getChecksum();

			if (inBackupJob.equals(backupFile.getInBackupJob()) && backupJob.equals(backupFile.getBackupJob()) && fullPath.equals(backupFile.getFullPath()) && checksumFlag.equals(backupFile.getType()))
			{
				return true;
			}
		}
		return false;
	}

	private void addChecksumFile(BackupFile file, ArrayList<BackupFile> chain)
	{
		BackupFile checksum = findChecksumFile(file);

		if (checksum != null)
			chain.add(checksum);
	}

    /**
     * A type code not listed here has no paired checksum and yields null.
     */
    @SneakyThrows
    public BackupFile findChecksumFile(BackupFile file)
    {
        BackupFile checksum = null;
        if (2 == file.getTypeCode())
        {
            checksum = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.getInstance("C"), file.getBackupJob());
        }
        if (4 == file.getTypeCode() || 5 == file.getTypeCode())
        {
            checksum = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.getInstance("CD"), file.getBackupJob());
        }
        if (7 == file.getTypeCode())
        {
            checksum = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.getInstance("LC"), file.getBackupJob());
        }
        return checksum;
    }

    /**
     * The path must match as well, because the same path can appear in several in-backup jobs.
     */
    private static BackupFile findFullBackup(String backupJob, String fullpathToBeDeleted, Collection<BackupFile> c)
	{
		for (BackupFile cfsFile : c)
		{
			//some files have the same full path in diff in backup jobs
			if (fullpathToBeDeleted.equals(cfsFile.getFullPath()) && (cfsFile.isFullBackupFile() || cfsFile.isLink2Full()) && backupJob.equals(cfsFile.getFullBackupJob()))
			{
				return cfsFile;
			}
		}
		return null;
	}

	/**
	 * Without remoteCloud this instance is returned. Otherwise the closest child is found with no
	 * time limit.
	 */
	public CloudBackupFileSystem findChildBasic(String inBackupJob, String fullPath, boolean skipExistenceChecking)
	{
		return (this.remoteCloud != null)?this.remoteCloud.findClosestChild(inBackupJob, fullPath, skipExistenceChecking, Long.MAX_VALUE).getCloudBasic():this;
	}
	
	public CloudBackupFileSystem findChildBasicAt(String inBackupJob, String fullPath, boolean skipExistenceChecking, long uiTimestamp)
	{
		return (this.remoteCloud != null)?this.remoteCloud.findClosestChild(inBackupJob, fullPath, skipExistenceChecking, uiTimestamp).getCloudBasic():this;
	}
	
	/**
	 * Falls back to this instance when there is no remoteCloud or the key has no match.
	 */
	@Override
    public CloudBasic getBasicByIndexKey(String sIndexKey, boolean bProductionIndex)
	{
		RemoteBDB$Cloud rb = null;
		
		if (this.remoteCloud != null)
		{
			rb = this.remoteCloud.getRemoteBDBByIndexKey(sIndexKey, bProductionIndex);
		}
		
		return (rb != null)?rb.getCloudBasic():this;
	}
	
	/**
	 * Subindexes draw block sequences from the parent, so numbers stay unique across all indexes
	 * of the set. A negative value from the parent falls back to the local counter. Locally the
	 * current value is returned and then raised: with nextSeq at 5 the call returns 5 and leaves
	 * 6. With a parent, nextSeq is set to the parent's value and not raised.
	 */
	@Override
	// returns a new (increased) sequence number
	public synchronized int nextBlockSeq()
	{
		int iNextBlockSeq = -1;

		if (this.remoteCloud != null)
		{
			if (this.remoteCloud.getParent() != null)
			{
				iNextBlockSeq = this.remoteCloud.getParent().getNextBlockSeq();
				
				if (iNextBlockSeq >= 0)
				{
					return nextSeq = iNextBlockSeq;
				}
			}
		}
		
		return nextSeq++;
	}
	
	/**
	 * Only a subindex chains in the entries of getAllChildList, after its own. Otherwise only this
	 * index is iterated.
	 */
	@Override
	public BackupFileCursor iterateAll()
	{
		if (this.remoteCloud != null)
		{
			if (this.remoteCloud.getParent() != null)
			{
				ArrayList<BackupFileCursor> listIter = new ArrayList();
				
				listIter.add(super.iterateAll());
				
				Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
				
				while (iterRemoteBDB.hasNext())
				{
					RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
					
					if (rb != null)
					{
						listIter.add(rb.getCloudBasic().iterateAll());
					}
				}
				
				return new MultiBackupFileIterator(listIter);
			}
		}
		
		return super.iterateAll();
	}
	
	/**
	 * Children are flushed before this index.
	 */
	@Override
	public void flush()
	{
		if (this.remoteCloud != null)
		{
			if (this.remoteCloud.getParent() != null) // Flush all subindexes
			{
				Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
				
				while (iterRemoteBDB.hasNext())
				{
					RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
					
					if (rb != null)
					{
						rb.getCloudBasic().flush();
					}
				}
			}
		}
		
		super.flush();
	}
	
	/**
	 * With includeFiles, the call goes to the closest child at the limit timestamp with
	 * includeFiles false, so the child does not route again.
	 */
	@Override
	protected BackupFileCursor listFiles(String backupJob, String encodedPath, BackupFileFilter filter, boolean exactMatch, boolean fileOnly, boolean includeDir, 
	 	                                 boolean includeFiles, boolean skipExistenceChecking, long limit)
	{
		if (includeFiles)
			return findChildBasicAt(backupJob, encodedPath, skipExistenceChecking, limit).listFiles(backupJob, encodedPath, filter, exactMatch, fileOnly, includeDir, false, skipExistenceChecking, limit);
		else
			return super.listFiles(backupJob, encodedPath, filter, exactMatch, fileOnly, includeDir, false, skipExistenceChecking, limit);
	}

	@Override
	public BackupFileCursor listChildFiles(String backupJob, String fullPath, BackupFileFilter filter, boolean bProductionIndex, boolean resume)
	{
		return (bProductionIndex)?findBasic(backupJob, fullPath).listChildFiles(backupJob, fullPath, filter, false, resume):super.listChildFiles(backupJob, fullPath, filter, false, resume);
	}

	/**
	 * With bProductionIndex the call is routed to the basic that owns the job or path and
	 * forwarded with false, so the routing happens only once. The same pattern runs through the
	 * overrides below.
	 */
	@Override
	public FileChunk getChunk(String backupJob, String encodedPath, BackupFile fileInfo, boolean bProductionIndex)
	{
		return (bProductionIndex)?findBasic(backupJob, encodedPath).getChunk(backupJob, encodedPath, fileInfo, false):super.getChunk(backupJob, encodedPath, fileInfo, false);
	}
	
	@Override
	public SubchunkResultSet readChunk(String backupJob, String encodedPath, long seq, boolean bCompressed, Boolean bUseMemory, int iChunk, int iBlockSize, boolean bProductionIndex)
	{
		return (bProductionIndex)?getBasicByJob(backupJob).readChunk(backupJob, encodedPath, seq, bCompressed, bUseMemory, iChunk, iBlockSize, false):
															super.readChunk(backupJob, encodedPath, seq, bCompressed, bUseMemory, iChunk, iBlockSize, false);
	}

	@Override
	public SubchunkResultSet readDelta(String backupJob, DeltaBase bcr, boolean bProductionIndex) throws BackupSetIndexException
    {
    	return (bProductionIndex)?getBasicByJob(backupJob).readDelta(backupJob, bcr, false):super.readDelta(backupJob, bcr, false);
    }
	
	@Override
	public ChunkBlockIterator getBlock(String backupJob, long uiSeq, int iBlock, int iBlockSize, boolean bReadMetaData, boolean bCompressed, boolean bProductionIndex) throws BackupSetIndexException
	{
		return (bProductionIndex)?getBasicByJob(backupJob).getBlock(backupJob, uiSeq, iBlock, iBlockSize, bReadMetaData, bCompressed, false):
		                         super.getBlock(backupJob, uiSeq, iBlock, iBlockSize, bReadMetaData, bCompressed, false);
	}
	
	@Override
	public BackupFile findFile(String backupJob, long uiRefSeq, boolean bCompressed, boolean bProductionIndex)
	{
		return (bProductionIndex)?getBasicByJob(backupJob).findFile(backupJob, uiRefSeq, bCompressed, false):super.findFile(backupJob, uiRefSeq, bCompressed, false);
	}

	///////////////////////
	// Methods No Parent //
	///////////////////////
	@Override
	public boolean checkFile(String inBackupJob, BackupFile fileInfo, boolean bProductionIndex)
	{
		return (bProductionIndex)?findBasic(inBackupJob, fileInfo.getFullPath()).checkFile(inBackupJob, fileInfo, false):super.checkFile(inBackupJob, fileInfo, false);
	}

	@Override
	public void updateFile(String inBackupJob, BackupFile fileInfo, boolean bProductionIndex)
	{
		if (bProductionIndex)
		{
			findBasic(inBackupJob, fileInfo.getFullPath()).updateFile(inBackupJob, fileInfo, false);
		}
		else
		{
			super.updateFile(inBackupJob, fileInfo, false);
		}
	}
	
	@Override
	public void removeFile(BackupFile fileInfo, boolean bProductionIndex)
	{
		if (bProductionIndex)
		{
			findBasic(fileInfo.getInBackupJob(), fileInfo.getFullPath()).removeFile(fileInfo, false);
		}
		else
		{
			super.removeFile(fileInfo, false);
		}
	}

	@Override
	public void copyFile(String sBackupSetId, String sCurInBackupJob, BackupFile fileInfo, BaseCacheStream tmpCacheStream, String sCacheFile, String sTmpFile, 
	                     TempFileManager tmpFileManager, FileStatistics cc, boolean bProductionIndex, boolean bIsLink, boolean bIsRestore, int iBlockSize, String sRestoreAudit,
			                 Runnable rCancelChecker)
	{
		// Files, and links without an index link, are copied through the basic found for them. A
		// folder with an index link stays in this index.
		if (bProductionIndex)
		{
			String sIndexLink = fileInfo.getIndexLink();
			
			if (!fileInfo.isDir() || sIndexLink == null || "".equals(sIndexLink)) // For a file or a link towards a target
			{
				findBasic(sBackupSetId, sCurInBackupJob).copyFile(sBackupSetId, sCurInBackupJob, fileInfo, tmpCacheStream, sCacheFile, sTmpFile, tmpFileManager, cc, false, bIsLink, bIsRestore, iBlockSize, sRestoreAudit, rCancelChecker);
			}
			else // For a folder with an index link
			{
				super.copyFile(sBackupSetId, sCurInBackupJob, fileInfo, tmpCacheStream, sCacheFile, sTmpFile, tmpFileManager, cc, false, bIsLink, bIsRestore, iBlockSize, sRestoreAudit, rCancelChecker);
			}
		}
		else
		{
			super.copyFile(sBackupSetId, sCurInBackupJob, fileInfo, tmpCacheStream, sCacheFile, sTmpFile, tmpFileManager, cc, false, bIsLink, bIsRestore, iBlockSize, sRestoreAudit, rCancelChecker);
		}
	}
	
	/**
	 * Updates the index link of folder dirFile of this (parent) index, the comma-separated list of the full paths its
	 * sub-indexes hold (as removeFile reads it), for one linked path: bAdd false takes sOldPath out of the list (a
	 * linked file deleted in a sub-index, listFileRefs); bAdd true puts sNewPath in place of sOldPath. "ROOT" (the
	 * set's root folder) is left as it is. The changed folder record is written back to this index (updateFileInfo).
	 * Without dirFile the folder is looked up by sInBackupJob and sDirPath, as listFileRefs finds it.
	 */
	public void processIndexLink(String sOldPath, String sDirPath, String sNewPath, String sInBackupJob, BackupFile dirFile, boolean bAdd)
	{
		if (dirFile == null)
		{
			dirFile = lookupFile(sInBackupJob, sDirPath, IConstant.BackupFileType.DIR, null, false, false, false);
			if (dirFile == null)
			{
				return;
			}
		}
		String sIndexLink = dirFile.getIndexLink();
		if (sIndexLink == null || "ROOT".equals(sIndexLink))
		{
			return;
		}
		List<String> links = new ArrayList<String>();
		for (String sLink : StringUtil.split(sIndexLink, ","))
		{
			if (!"".equals(sLink) && !sLink.equals(sOldPath) && !links.contains(sLink))
			{
				links.add(sLink);
			}
		}
		if (bAdd && sNewPath != null && !"".equals(sNewPath) && !links.contains(sNewPath))
		{
			links.add(sNewPath);
		}
		String sNewIndexLink = String.join(",", links);
		if (sNewIndexLink.equals(sIndexLink))
		{
			return;
		}
		dirFile.setIndexLink(sNewIndexLink);
		updateFileInfo(dirFile);
	}

	/**
	 * With bDeleteLinkedFile, references come from the basic that owns the path. At the top level,
	 * a folder whose index link is non-empty and not "ROOT" adds this index's references too. In a
	 * subindex, the nearest folder with an index link in the parent index is processed instead,
	 * and the returned list is left as it is. The result is never null.
	 */
	@Override
	public List<BackupFile> listFileRefs(BackupFile backupFile, FileStatistics aFileStat, String sFileEncodedPath, String sBackupSetId, boolean bDeleteLinkedFile)
	{
		List<BackupFile> listFileRef = new ArrayList();
		
		if (bDeleteLinkedFile)
		{
			// Fetch all file references for the specific file to be deleted
			
			String sCurInBackupJob = backupFile.getInBackupJob();
			CloudBasic fileChunk = findBasic(sCurInBackupJob, backupFile.getFullPath());
			List<BackupFile> tempListFileRef = fileChunk.listFileRefs(backupFile, aFileStat, sFileEncodedPath, sBackupSetId, false);
			
			if (tempListFileRef != null && !tempListFileRef.isEmpty())
			{
				listFileRef.addAll(tempListFileRef);
			}
			
			RemoteBDB$Cloud parentRemoteBDB = (this.remoteCloud != null)?this.remoteCloud.getParent():null;
			
			if (parentRemoteBDB == null)
			{
				String sIndexLink = backupFile.getIndexLink();
				
				if (!backupFile.isDir() || sIndexLink == null || "".equals(sIndexLink) || "ROOT".equals(sIndexLink)) // A file or a link towards a target or the root folder of the backup set
				{
					return listFileRef;
				}
				
				tempListFileRef = super.listFileRefs(backupFile, aFileStat, sFileEncodedPath, sBackupSetId, false);

				if (tempListFileRef != null && !tempListFileRef.isEmpty())
				{
					listFileRef.addAll(tempListFileRef);
				}
				
				return listFileRef;
			}
			
			// Walk up the directories, looking for one with an index link in the parent index
			CloudBackupFileSystem cloudBasic = parentRemoteBDB.getCloudBasic();
			BackupFile fileInfo = backupFile;
			
			// Each path is looked up as a directory in the parent index. If it has no index link,
			// the walk moves to its parent directory as found in this index, and ends when that
			// lookup returns null.
			while(fileInfo != null)
			{
				BackupFile parentDirFile = cloudBasic.lookupFile(sCurInBackupJob, fileInfo.getFullPath(), IConstant.BackupFileType.DIR, null, false, false, false);
			
				if (parentDirFile != null)
				{
					String sIndexLink = parentDirFile.getIndexLink();
					
					if (parentDirFile.isDir() && sIndexLink != null && !"".equals(sIndexLink))
					{
						cloudBasic.processIndexLink(sFileEncodedPath, parentDirFile.getFullPath(), sFileEncodedPath, parentDirFile.getInBackupJob(), parentDirFile, false);
						return listFileRef;
					}
				}
				
				fileInfo = lookupFile(sCurInBackupJob, fileInfo.getParent(), IConstant.BackupFileType.DIR, null, false, false, false);
			}
			
			return listFileRef;
		}
		
		List<BackupFile> tempListFileRef = super.listFileRefs(backupFile, aFileStat, sFileEncodedPath, sBackupSetId, false);
		
		if (tempListFileRef != null && !tempListFileRef.isEmpty())
		{
			listFileRef.addAll(tempListFileRef);
		}
		
		return listFileRef;
	}
	
	///////////////////////
	// Methods for Stats //
	///////////////////////
	@Override
	public BackupFileCursor listFilesIn(String backupJob, boolean bProductionIndex)
	{
		if (this.remoteCloud == null)
		{
			return super.listFilesIn(backupJob, bProductionIndex);
		}
		
		ArrayList<BackupFileCursor> listFiles = new ArrayList();
		
		// add the production index (highest level cloud)
		listFiles.add(super.listFilesIn(backupJob, bProductionIndex));
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					listFiles.add(rb.getCloudBasic().listFilesIn(backupJob, bProductionIndex));
				}
			}
		}
		
		return new MultiBackupFileIterator(listFiles);
	}
	
	@Override
	public BackupFile getFileInfo(BackupFile backupFile, boolean bProductionIndex)
	{
		return (bProductionIndex)?findBasic(backupFile.getInBackupJob(), backupFile.getFullPath()).getFileInfo(backupFile, false):super.getFileInfo(backupFile, false);
	}
	
	@Override
	public BackupFileCursor listFileBlocks(BackupFile backupFile, boolean bProductionIndex)
	{
		return (bProductionIndex)?findBasic(backupFile.getInBackupJob(), backupFile.getFullPath()).listFileBlocks(backupFile, false):super.listFileBlocks(backupFile, false);
	}
	
	/**
	 * Block info is recorded through remoteCloud, which must be set.
	 */
	@Override
	public void addBlockInfo(String inBackupJob, BackupFile file, long uiSeq)
	{
		this.remoteCloud.addBlockInfo(inBackupJob, file, uiSeq);
	}
	
	public void insertSharedBlocks(List<BackupFileEntry> listSharedBlocks, int iBlockSize, long uiSpaceFreedMultiplier) throws BlockMissingException, SQLException
	{
		this.remoteCloud.insertSharedBlockFileInfo(listSharedBlocks, iBlockSize, uiSpaceFreedMultiplier);
	}
	
	/**
	 * Totals are this index's value plus each child's. When bProductionIndex is set, remoteCloud
	 * must be non-null. The same applies to the counts below.
	 */
	@Override
	public long getFileCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		long uiFileCount;
		
		uiFileCount = super.getFileCount(bProductionIndex);
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					uiFileCount += rb.getCloudBasic().getFileCount(bProductionIndex);
				}
			}
		}
		
		return uiFileCount;
	}
	
	@Override
	public long getChunkCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		long uiChunkCount;
		
		uiChunkCount = super.getChunkCount(bProductionIndex);
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					uiChunkCount += rb.getCloudBasic().getChunkCount(bProductionIndex);
				}
			}
		}
		
		return uiChunkCount;
	}
	
	@Override
	public long getSharedBlockCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		long uiSharedBlockCount;
		
		uiSharedBlockCount = super.getSharedBlockCount(bProductionIndex);
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					uiSharedBlockCount += rb.getCloudBasic().getSharedBlockCount(bProductionIndex);
				}
			}
		}
		
		return uiSharedBlockCount;
	}
	
	@Override
	public long getFreeSpace(boolean bProductionIndex) throws BackupSetIndexException
	{
		long uiFreeSpace;
		
		uiFreeSpace = super.getFreeSpace(bProductionIndex);
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					uiFreeSpace += rb.getCloudBasic().getFreeSpace(bProductionIndex);
				}
			}
		}
		
		return uiFreeSpace;
	}
	
	@Override
	public long getUsedSpace(boolean bProductionIndex) throws BackupSetIndexException
	{
		long uiUsedSpace;
		
		uiUsedSpace = super.getUsedSpace(bProductionIndex);
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					uiUsedSpace += rb.getCloudBasic().getUsedSpace(bProductionIndex);
				}
			}
		}
		
		return uiUsedSpace;
	}
	
	@Override
	public long getBlockCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		long uiBlockCount;
		
		uiBlockCount = super.getBlockCount(bProductionIndex);
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					uiBlockCount += rb.getCloudBasic().getBlockCount(bProductionIndex);
				}
			}
		}
		
		return uiBlockCount;
	}

	/**
	 * Reads this index's chunkFactory only; children are not included.
	 */
	@Override
	public BackupFileCursor listFilesSince(long uiSeq, AtomicLong countSkip)
	{
		return super.listFilesSince(uiSeq, countSkip);
	}
	
	/**
	 * Returns the largest value over this index and every child. With own 10 and children 7 and
	 * 15, the result is 15. remoteCloud must be set.
	 */
	@Override
	public int getMaxBlockSeq(String backupJob) throws BackupSetIndexException
	{
		int iMaxBlockSeq = super.getMaxBlockSeq(backupJob);
		
		Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
		
		while (iterRemoteBDB.hasNext())
		{
			RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
			
			if (rb != null)
			{
				int iChildFileCount = rb.getCloudBasic().getMaxBlockSeq(backupJob);
			
				if (iChildFileCount > iMaxBlockSeq)
				{
					iMaxBlockSeq = iChildFileCount;
				}
			}
		}
		
		return iMaxBlockSeq;
	}
	
	/**
	 * The same value is written to this index and every child.
	 */
	@Override
	public void setMaxSeq(String backupJob, int iSeq) throws BackupSetIndexException
	{
		super.setMaxSeq(backupJob, iSeq);
		
		Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
		
		while (iterRemoteBDB.hasNext())
		{
			RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
			
			if (rb != null)
			{
				rb.getCloudBasic().setMaxSeq(backupJob, iSeq);
			}
		}
	}
	
	@Override
	public void setProductType(IConstant.ProductType productType, boolean bOldVersion, boolean bProductionIndex) throws BackupSetIndexException
	{
		super.setProductType(productType, bOldVersion, bProductionIndex);
		
		if (bProductionIndex) // apply to each subindex as well
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					rb.getCloudBasic().setProductType(productType, bOldVersion, bProductionIndex);
				}
			}
		}
	}
	
	/**
	 * Entries are keyed by job name, so the result is sorted by name. Within this index's list the
	 * last entry of a name wins. A child replaces an entry only with a strictly higher version:
	 * own v3 against child v5 takes the child, and an equal v3 keeps the own entry.
	 */
	public ArrayList<JobInfo> listBackupSets(IConstant.BackupJobType type, boolean bProductionIndex)
	{	
		TreeMap<String, JobInfo> treeJobs = new TreeMap();
		List<JobInfo> listJobs = super.listJobs(type, bProductionIndex);
		
		// keep the most recent versoin for each backup job
		for (JobInfo job : listJobs)
		{
			treeJobs.put(job.getName(), job);
		}
		
		if (bProductionIndex) // add the equivalent from each subindex
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					CloudBackupFileSystem cb = rb.getCloudBasic();

					listJobs = cb.listBackupSets(type, bProductionIndex);

					for (JobInfo child: listJobs)
					{
						JobInfo parent = treeJobs.get(child.getName());
						
						if (parent == null || child.getVersion() > parent.getVersion())
						{
							treeJobs.put(child.getName(), child);
						}
					}
				}
			}
		}
		
		// return a list
		return new ArrayList(treeJobs.values());
	}
	
	//////////////////////////
	// Methods for Index Db //
	//////////////////////////
	@Override
	public long getFileSize(BackupFile backupFile, boolean bProductionIndex)
	{
		return (bProductionIndex)?findBasic(backupFile.getInBackupJob(), backupFile.getFullPath()).getFileSize(backupFile, false):super.getFileSize(backupFile, false);
	}
	
	@Override
	public BackupFile getLatestFile(BackupFile backupFile, boolean bProductionIndex)
	{
		return (bProductionIndex)?findBasic(backupFile.getInBackupJob(), backupFile.getFullPath()).getLatestFile(backupFile, false):super.getLatestFile(backupFile, false);
	}

	/**
	 * Whether the index still gives the file the data size read before its removal (getFileSize, the
	 * check PolicyExecutor.removeFile makes after removing an IFDv3 file; the 008 twin's
	 * isFileSizeConsistent: "the size is checked before and after removal").
	 */
	public boolean isFileSizeTracked(BackupFile backupFile, long lSize, boolean bProductionIndex)
	{
		return getFileSize(backupFile, bProductionIndex) == lSize;
	}

	/**
	 * The stored IFDv3 file of the sub-index of the key whose data size (as getFileSize reads it in
	 * that index) is the given one; PolicyExecutor queues its job for another pass (the 008 twin's
	 * getBackupFile(indexKey, size, ..)).
	 *
	 * @throws BackupSetIndexException when that index holds no such file
	 */
	public BackupFile findFileInJob(String sIndexKey, long lSize, boolean bProductionIndex)
	{
		CloudBasic basic = getBasicByIndexKey(sIndexKey, bProductionIndex);
		BackupFileCursor files = basic.iterateAll();
		try
		{
			while (files.hasNext())
			{
				BackupFile file = files.nextFile();
				if (!file.isDir() && file.isIFDv3() && basic.getFileSize(file, false) == lSize)
				{
					return file;
				}
			}
		}
		finally
		{
			files.close();
		}
		throw new BackupSetIndexException("[CloudBackupFileSystem.findFileInJob] No file of data size " + lSize + " in index '" + sIndexKey + "'", null);
	}
	
	@Override
	public com.ixdaria.afc.bfs.ResultSetIterator getBlockInfo(BackupFile backupFile, long blockSeq, boolean bProductionIndex) throws BackupSetIndexException
	{
		return (bProductionIndex)?findBasic(backupFile.getInBackupJob(), backupFile.getFullPath()).getBlockInfo(backupFile, blockSeq, false):
		                          super.getBlockInfo(backupFile, blockSeq, false);
	}
	
	@Override
	public void updateRecord(String backupJob, String encodedPath, boolean bProductionIndex) throws BackupSetIndexException
	{
		super.updateRecord(backupJob, encodedPath, bProductionIndex);
		
		if (bProductionIndex)
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					rb.getCloudBasic().updateRecord(backupJob, encodedPath, bProductionIndex);
				}
			}
		}
	}
	
	/**
	 * Children are cleared before this index, and only when remoteCloud is set and
	 * bProductionIndex is true.
	 */
	@Override
	public void clearCache(boolean bProductionIndex)
	{
		if (this.remoteCloud != null)
		if (bProductionIndex)
		{
			Map<String, RemoteBDB$Cloud> allChildList = this.remoteCloud.getAllChildList();
			Set<String> keyList = allChildList.keySet();
			RemoteBDB$Cloud remoteBDB = null;
			
			for (String sShortIndexKey: keyList)
			{
				remoteBDB = allChildList.get(sShortIndexKey);
				remoteBDB.getCloudBasic().clearCache(bProductionIndex);
			}
		}
		
		super.clearCache(bProductionIndex);
	}
	
	@Override
	public void resetCache(boolean bProductionIndex)
	{
		if (this.remoteCloud != null)
		if (bProductionIndex)
		{
			Map<String, RemoteBDB$Cloud> allChildList = this.remoteCloud.getAllChildList();
			Set<String> keyList = allChildList.keySet();
			RemoteBDB$Cloud rb = null;
			
			for (String sShortIndexKey: keyList)
			{
				rb = allChildList.get(sShortIndexKey);
				rb.getCloudBasic().resetCache(bProductionIndex);
			}
		}
		
		super.resetCache(bProductionIndex);
	}
	
	@Override
	public boolean deleteFile(BackupFile backupFile, FileStatistics aFileStat, boolean bVersionCleanup, boolean bProductionIndex, RecycleBin$Option option) throws BackupSetIndexError
	{
		return (bProductionIndex)?findBasic(backupFile.getInBackupJob(), backupFile.getFullPath()).deleteFile(backupFile, aFileStat, bVersionCleanup, false, option):
		                          super.deleteFile(backupFile, aFileStat, bVersionCleanup, false, option);
	}
	
	@Override
	public void removeDir(String encodedDir, boolean bProductionIndex) throws BackupSetIndexException
	{
		super.removeDir(encodedDir, bProductionIndex);
		
		if (bProductionIndex)
		{
			Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
			
			while (iterRemoteBDB.hasNext())
			{
				RemoteBDB$Cloud rb = iterRemoteBDB.next().getValue();
				
				if (rb != null)
				{
					rb.getCloudBasic().removeDir(encodedDir, bProductionIndex);
				}
			}
		}
	}
	
	/**
	 * A subindex reports the parent's counter, matching where nextBlockSeq takes its numbers.
	 */
	@Override
	public int getNextSeq()
	{
		if (this.remoteCloud != null)
		{
			if (this.remoteCloud.getParent() != null)
			{
				return this.remoteCloud.getParent().getCloudBasic().getNextSeq();
			}
		}
		
		return nextSeq;
	}
	
	/** Upper bound in bytes of the chunk buffers the pool holds (0: none); BackupGwsDocCmd sets 1 GB before its request generator is built. */
	private int maxBufferSize = 0;

	/** Caps the chunk buffer pool at maxBufferSize bytes: the queue sizes set later (setQueueSize) hold at most that many bufferSize chunks. */
	public void setMaxBufferSize(int maxBufferSize)
	{
		this.maxBufferSize = maxBufferSize;
	}

	@Override
	public void setQueueSize(int size, boolean isCloudBulkRestore)
	{
		if (maxBufferSize > 0)
		{
			size = Math.max(2, Math.min(size, maxBufferSize / bufferSize)); // 2: the pool's minimum
		}
		super.setQueueSize(size, isCloudBulkRestore);
	}

	@Override
	public void logSettings(int iChunkBufferQueueSize, boolean bDirectConnection)
	{
		super.logSettings(iChunkBufferQueueSize, bDirectConnection);
		
		String sMessage = "ChunkBufferQueueSize=" + iChunkBufferQueueSize;
		sMessage += ", iMaxOpenSharedBlocks=" + initialDirDepth;
		
		if (this.remoteCloud != null)
		{
			if (this.remoteCloud.getParent() != null) // subindex
			{
				sMessage += ", IndexKey=" + this.remoteCloud.getIndexKey();
			}
		}
		
		this.generalEvent.fireHideInfoEvent(sMessage);
	}

	/**
	 * A subindex appends its index key so log lines show which index they came from.
	 */
	@Override
	protected void logMessage(String sMessage, boolean bLogException, int iNullCount, int bChunkHasBeenRead, int iChunkDirMatch, String sStack)
	{
		String sStackInfo = sStack;
		
		if (this.remoteCloud != null)
		{
			if (this.remoteCloud.getParent() != null) // subindex
			{
				sStackInfo += ", IndexKey=" + this.remoteCloud.getIndexKey();
			}
		}
		
		super.logMessage(sMessage, bLogException, iNullCount, bChunkHasBeenRead, iChunkDirMatch, sStackInfo);
	}
	
	/**
	 * Applies only to a subindex. It throws when the path's closest entry under the parent is a
	 * different child. A path whose closest entry is not a child is accepted.
	 */
	@Override
	public void validateSubindex(BackupFile backupFile) throws BackupSetIndexError
	{
		if (remoteCloud == null || remoteCloud.getParent() == null)
		{
			return;
		}
		
		RemoteBDB$Cloud closestChild = remoteCloud.getParent().findClosestChild(backupFile);
		
		if (closestChild.isChild())
		{
			if (remoteCloud != closestChild)
			{
				throw new BackupSetIndexError("Path \"" + backupFile.getFullPath() + "\" cannot be added to subindex. Current=\"" + remoteCloud.getIndexDir() + "\", Expected=\"" + closestChild.getIndexDir() + "\", stack=" + ThrowableFormatter.format(new Exception(), true));
			}
		}
	}
	
	// Convenience method for accessing the BackupFileSystem of the RemoteBDB
	// parent instance
	public CloudBackupFileSystem getParentBasic()
	{
		if (this.remoteCloud.isChild())
		{
			return this.remoteCloud.getParent().getCloudBasic();
		}
		
		return null;
	}
	
	/**
	 * Config is applied to this index and each child with false, so no child passes it on again.
	 */
	@Override
	public synchronized void setConfig(Map<String, String> config, boolean bProductionIndex) throws BackupSetIndexException
	{
		super.setConfig(config, false);
		
		if (bProductionIndex)
		{
			if (this.remoteCloud != null)
			{
				Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
				
				while (iterRemoteBDB.hasNext())
				{
					RemoteBDB$Cloud remoteBDB = iterRemoteBDB.next().getValue();
					
					if (remoteBDB != null)
					{
						remoteBDB.getCloudBasic().setConfig(config, false);
					}
				}
			}
		}
	}
	
	/**
	 * Applied to this index and, with bProductionIndex, to each child with false, as setConfig
	 * hands the keep jobs to every child.
	 */
	@Override
	public void updateDeletedByJobNotInKeepJobs(long lDeletedByJob, boolean bProductionIndex) throws BackupSetIndexException
	{
		super.updateDeletedByJobNotInKeepJobs(lDeletedByJob, false);

		if (bProductionIndex && this.remoteCloud != null)
		{
			for (RemoteBDB$Cloud remoteBDB : this.remoteCloud.getAllChildList().values())
			{
				if (remoteBDB != null)
				{
					remoteBDB.getCloudBasic().updateDeletedByJobNotInKeepJobs(lDeletedByJob, false);
				}
			}
		}
	}

	@Override
	public synchronized void setLimit(long limit, boolean bProductionIndex) throws BackupSetIndexException
	{
		super.setLimit(limit, false);
		
		if (bProductionIndex)
		{
			if (this.remoteCloud != null)
			{
				Map<String, RemoteBDB$Cloud> allChildList = this.remoteCloud.getAllChildList();
				Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
				
				while (iterRemoteBDB.hasNext())
				{
					RemoteBDB$Cloud remoteBDB = iterRemoteBDB.next().getValue();
					
					if (remoteBDB != null)
					{
						remoteBDB.getCloudBasic().setLimit(limit, false);
					}
				}
			}
		}
	}
	
	/**
	 * The merged stats hold this index first, then each child.
	 */
	@Override
	public DirIdResultSet listStats(boolean bProductionIndex) throws BackupSetIndexException
	{
		DirIdResultSet stats = super.listStats(false);
		
		if (bProductionIndex)
		{
			if (this.remoteCloud != null)
			{
				Map<String, RemoteBDB$Cloud> allChildList = this.remoteCloud.getAllChildList();
				List<DirIdResultSet> listStats = new ArrayList(allChildList.size() + 1);
				Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = null;
				
				listStats.add(stats);
				iterRemoteBDB = allChildList.entrySet().iterator();
				
				while (iterRemoteBDB.hasNext())
				{
					RemoteBDB$Cloud remoteBDB = iterRemoteBDB.next().getValue();
					
					if (remoteBDB != null)
					{
						listStats.add(remoteBDB.getCloudBasic().listStats(false));
					}
				}
				
				stats = new MergedIndexStats(listStats);
			}
		}
		
		return stats;
	}
	
	@Override
	public DirIdResultSet getStats(String sPath, String sPath2, boolean bIncludeFile, boolean bIncludeFolder, boolean bProductionIndex) throws BackupSetIndexException
	{
		DirIdResultSet stats = null;
		
		if (bProductionIndex)
		{
			stats = findBasic("-1", sPath).getStats(sPath, sPath2, bIncludeFile, bIncludeFolder, false);
		}
		else
		{
			stats = super.getStats(sPath, sPath2, bIncludeFile, bIncludeFolder, false);
		}
		
		return stats;
	}
	
	/**
	 * This index is searched first, and children only when nothing is found. getAllChildList is a
	 * HashMap, so when several children hold a match, which one is returned is not defined.
	 */
	@Override
	public RecycledFileRecord findRecord(long inBackupFileID, String encodedPathID, String fullPath, int iType, boolean bProductionIndex) throws BackupSetIndexException
	{
		RecycledFileRecord record = super.findRecord(inBackupFileID, encodedPathID, fullPath, iType, false);
		
		if (record == null && bProductionIndex)
		{
			if (this.remoteCloud != null)
			{
				Iterator<Map.Entry<String, RemoteBDB$Cloud>> iterRemoteBDB = this.remoteCloud.getAllChildList().entrySet().iterator();
				
				while (iterRemoteBDB.hasNext())
				{
					RemoteBDB$Cloud remoteBDB = iterRemoteBDB.next().getValue();
					
					if (remoteBDB != null)
					{
						record = remoteBDB.getCloudBasic().findRecord(inBackupFileID, encodedPathID, fullPath, iType, false);
					
						if (record != null)
						{
							return record;
						}
					}
				}
			}
		}
		
		return record;
	}
	
	/**
	 * A null queryFile always goes to this index.
	 */
	@Override
	public boolean checkFileIn(BackupFile queryFile, String sLogChunkId, boolean bProductionIndex) throws BackupSetIndexException
	{
		if (queryFile != null && bProductionIndex)
		{
			return findBasic(queryFile.getInBackupJob(), queryFile.getFullPath()).checkFileIn(queryFile, sLogChunkId, false);
		}

		return super.checkFileIn(queryFile, sLogChunkId, false);
	}
	
	///////////////////////
	// Legacy/OBX Method //
	///////////////////////
	@Override
	public BackupFile findBackupFile(String sBackupSetId, String sEncodedChunkPath, boolean bLinkedPath, boolean bLinkedFileInfo, boolean bProductionIndex)
	{
		if (bProductionIndex)
		{
			return findBasic("-1", sEncodedChunkPath).findBackupFile(sBackupSetId, sEncodedChunkPath, bLinkedPath, bLinkedFileInfo, false);
        }
		
		return super.findBackupFile(sBackupSetId, sEncodedChunkPath, bLinkedPath, bLinkedFileInfo, false);
	}

	@Override
	public CloudBasic selectBasic(String sBackupSetId, String sFullPath, boolean bProductionIndex)
	{
		return findChildBasic(sBackupSetId, sFullPath, bProductionIndex);
	}
	
	@Override
	public List listJobs(IConstant.BackupJobType type, boolean bProductionIndex)
	{
		return listBackupSets(type, bProductionIndex);
	}

	/** The latest versions of the files of a job under a path (AbstractCommandInfo.migrateIndex reads the first of "Current"). */
	public BackupFileCursor getBackupFiles(String jobName, String path)
	{
		return listLatestBackupFiles(jobName, path, null, true, true, false);
	}

	/**
	 * The names of the delete jobs of this index and its sub-indexes, whose records
	 * AbstractCommandInfo.runCloudTask merges (the 008 form of that step reads the same list as
	 * getIndexDB().getDeleteJobs()); empty when there is none, and then nothing is merged.
	 */
	public List<String> getJobNonZipFormat()
	{
		List<String> jobs = new ArrayList<String>();
		for (JobInfo job : listBackupSets(IConstant.BackupJobType.DELETE, true))
		{
			jobs.add(job.getName());
		}
		return jobs;
	}

	/**
	 * Whether the index itself can tell the latest job: no form of the index keeps job records (CloudBasic.listJobs
	 * refuses), so the caller scans the job logs instead.
	 */
	public boolean supportsLatestJobLookup()
	{
		return false;
	}

	/**
	 * The latest job of any kind (backup, delete, integrity check, space free-up) in this index and its
	 * sub-indexes; job names are yyyy-MM-dd-HH-mm-ss, so the greatest name is the latest. Null if none.
	 */
	public String getLatestJobId()
	{
		String sLatest = null;
		for (IConstant.BackupJobType type : IConstant.BackupJobType.values())
		{
			for (JobInfo job : listBackupSets(type, true))
			{
				if (job.getName() != null && (sLatest == null || job.getName().compareTo(sLatest) > 0))
				{
					sLatest = job.getName();
				}
			}
		}
		return sLatest;
	}

	/** Whether this index is in use; RestoreSet clears it on the main index while a sub-index is merged into it. */
	protected volatile boolean active = true;

	public void setActive(boolean active)
	{
		this.active = active;
	}

	/** Detaches a database attached to this index (RestoreSet: the merged "sub" index), as the 007 CloudFileSystem does. */
	public void detachDatabase(String name, boolean ignoreNonExists) throws IOException
	{
		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudBackupFileSystem.detachDatabase] unsupported!");
		}
		((BackupSetIndexDB)backend).detachDatabase(name, ignoreNonExists);
	}

	// The Microsoft Teams queries of the 008 RestoreSet, under the names BackupSetIndexDB gives them //

	/** A chat or channel folder, or a message item (listTeamsDir). */
	public DatabaseBackupFileIterator queryByPath(String path, String backupJob)
	{
		return ((BackupSetIndexDB)backend).listTeamsDir(path, backupJob);
	}

	/** A page of the chat messages in a time range (listChatMessages). */
	public DatabaseBackupFileIterator queryFiles(String path, String backupJob, int offset, int limit, long from, long to)
	{
		return ((BackupSetIndexDB)backend).listChatMessages(path, backupJob, offset, limit, from, to);
	}

	/** A page of the channel messages in a time range (listChannelMessages). */
	public DatabaseBackupFileIterator queryFilesDesc(String path, String backupJob, int offset, int limit, long from, long to)
	{
		return ((BackupSetIndexDB)backend).listChannelMessages(path, backupJob, offset, limit, from, to);
	}

	/** The replies to a channel message in a time range (listChannelReplyMessages). */
	public DatabaseBackupFileIterator queryFilesRange(String path, String backupJob, long from, long to)
	{
		return ((BackupSetIndexDB)backend).listChannelReplyMessages(path, backupJob, from, to);
	}

	/** The hosted contents of a message (listTeamsMessageHostedContents). */
	public DatabaseBackupFileIterator queryDirFiles(String dirPath, String backupJob)
	{
		return ((BackupSetIndexDB)backend).listTeamsMessageHostedContents(dirPath, backupJob);
	}

	/** The file attachments of the messages in a time range (listTeamsMessageAttachments). */
	public List<RestoreFile> queryFilesList(String path, String backupJob, long from, long to)
	{
		return ((BackupSetIndexDB)backend).listTeamsMessageAttachments(path, backupJob, from, to);
	}

	/** The recycle bin's size kept in the index database; null when the index is no database (no statistic). */
	public Long getRecycleBinSize()
	{
		return (backend instanceof BackupSetIndexDB) ? Long.valueOf(((BackupSetIndexDB)backend).getRecycleBinSize()) : null;
	}

	/** The recycle bin's file count kept in the index database; null when the index is no database (no statistic). */
	public Long getRecycleBinFileCount()
	{
		return (backend instanceof BackupSetIndexDB) ? Long.valueOf(((BackupSetIndexDB)backend).getRecycleBinFileCount()) : null;
	}

	// v10 index API members IntegrityCheck / BlockDecryptDrill / BackupFileCmd call on this index, written for
	// this build from the 007 afc.bfs.cloud.CloudFileSystem bodies (the other copy of the index class) over the
	// BackupSetIndexDB tables.

	/**
	 * The index bugfix version applied to the index (BackupSetIndexDB.getLatestIndexBugfixVersion; a new index
	 * starts at "1100"); BackupFileCmd compares it with "1000"/"1100" to decide the periodic integrity check.
	 */
	public String getIndexVersion()
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getIndexVersion] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getLatestIndexBugfixVersion();
	}

	/** Records the index bugfix version as applied (IntegrityCheck marks "1100" after the backup file check). */
	public void setLatestIndexBugfixVersion(String patchVersion, boolean isForced) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.setLatestIndexBugfixVersion] unsupported method");
		}

		((BackupSetIndexDB)backend).setLatestIndexBugfixVersion(patchVersion);
	}

	/** Stores the integrity check status in the index database (BackupSetIndexDB.setIntegrityCheckStatus). */
	public void setCheckStatus(String status) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.setCheckStatus] unsupported method");
		}

		((BackupSetIndexDB)backend).setIntegrityCheckStatus(status);
	}

	/** {chunk count, size} of the IFDv2 data of a backup job (BackupSetIndexDB.getIFDv2TotalChunkCountAndSize). */
	public Long[] getIfdv2DataTotal(long backupJob) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getIfdv2DataTotal] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getIFDv2TotalChunkCountAndSize(backupJob);
	}

	/**
	 * Whether this index serves In-File Delta V3 data (IntegrityCheck.isInfileDeltaV3BackupFile): only the SQLite
	 * index database keeps the IFDv3 chunk tables (getIfdv3DataTotal, listInvalidIFDv3Migrations need it).
	 */
	public boolean isInFileDeltaV3Enabled()
	{
		return isSqlite();
	}

	/** {chunk count, size} of the IFDv3 data of a backup job (BackupSetIndexDB.getIFDv3TotalChunkCountAndSize). */
	public Long[] getIfdv3DataTotal(long backupJob) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getIfdv3DataTotal] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getIFDv3TotalChunkCountAndSize(backupJob);
	}

	/**
	 * The invalid IFDv2-to-IFDv3 migrations (BackupSetIndexDB.getInvalidIFDv3Migrations): per row v3 file id,
	 * v2 file id, v3 path, v3 job, v2 path, v2 job, v6_migrated, v6_data_in_v7_format, in_migrate_dummy_job.
	 */
	public com.ixdaria.afc.bfs.ResultSetIterator listInvalidIFDv3Migrations() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudBackupFileSystem.listInvalidIFDv3Migrations] unsupported!");
		}

		return ((BackupSetIndexDB)backend).getInvalidIFDv3Migrations();
	}

	/**
	 * True when the backup set keeps its index split into sub-indexes (RemoteBDB$Cloud.isBSetOfSubIndexType, set from
	 * BackupSet.isSubIndexType); an index with no RemoteBDB has none.
	 */
	public boolean isSubIndexEnabled()
	{
		return this.remoteCloud != null && this.remoteCloud.isBSetOfSubIndexType();
	}

	/**
	 * The IFDv3 file IDs that refer to an IFDv2 file (v2v3Migrate rows of the file: column 1 = v3_fileID), as
	 * AbstractCloudFileSystem.getReferencingIFDv3 reads them, in the index database's own iterator type.
	 */
	public com.ixdaria.afc.bfs.ResultSetIterator getIfdIndexKeys(BackupFile bf, long fileId, boolean sortByFileID) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getIfdIndexKeys] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getReferencingIFDv3(fileId);
	}

	/**
	 * The IFDv2 files after a block (backup-by job, block seq) up to a backup job (BackupSetIndexDB
	 * getAllIFDv2FileAfterBlock); the 007 afc.bfs.cloud.CloudFileSystem body, the pattern and exclude flag unread there.
	 */
	public DatabaseBackupFileIterator getAllIFDv2FileAfterBlock(String fileNamePattern, long backupByJob, int blockSeq, long upToBackupJob, boolean isExclude)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getAllIFDv2FileAfterBlock] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getAllIFDv2FileAfterBlock(backupByJob, blockSeq, upToBackupJob);
	}

	/**
	 * The chunk blocks after a block (backup-by job, block seq, chunk no) up to a backup job, under this index's
	 * blocks home (BackupSetIndexDB getAllChunksAfterBlock); the 007 afc.bfs.cloud.CloudFileSystem body.
	 */
	public ChunkBlockIterator getAllChunksAfterBlock(String fileNamePattern, long backupByJob, int blockSeq, int chunkNo, long upToBackupJob, boolean sharedChunkOnly)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getAllChunksAfterBlock] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getAllChunksAfterBlock(backupByJob, blockSeq, chunkNo, upToBackupJob, getRemotePath());
	}

	/**
	 * Records a restore drill block in the index's v2Data table (BlockDB.insertV2Data; with a file id it is also
	 * mapped to that file) and returns its generated id; the 007 twin's addRestoreDrillData(data, null) step that
	 * feeds the drill report's file revision summary.
	 */
	public long addRestoreDrillBlock(com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock block, Long fileId) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.addRestoreDrillBlock] unsupported method");
		}

		try
		{
			return ((BackupSetIndexDB)backend).getBlockDb().insertV2Data(block, fileId);
		}
		catch (java.sql.SQLException e)
		{
			throw new BackupSetIndexException("[CloudBackupFileSystem.addRestoreDrillBlock] Err=" + e.getMessage(), e);
		}
	}

	/**
	 * Readies the index for a restore drill: adds the drill's tables and columns, once per index
	 * (BlockDB.upgradeV2Schema; the 007 afc.bfs.cloud.CloudFileSystem copy's prepareForRestoreDrill).
	 */
	public void prepareIndex()
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.prepareIndex] unsupported method");
		}

		((BackupSetIndexDB)backend).getBlockDb().upgradeV2Schema();
	}

	/**
	 * Writes a chunk's restore drill status, reason and job (as set on the record) to its index
	 * row, keeping the chunk's stored and raw checksums (the 008 twin's chunkStore.updateChunkRecord;
	 * BlockDecryptDrill and its ChunkReadTask record their findings by it).
	 */
	public void updateChunkBlock(com.ixdaria.afc.bfs.BlockInfo chunk)
	{
		updateChunkBlock(chunk, false);
	}

	/** As updateChunkBlock(chunk), for a chunk row (wholeFile false) or a whole-file data row (true). */
	public void updateChunkBlock(com.ixdaria.afc.bfs.BlockInfo chunk, boolean wholeFile)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.updateChunkBlock] unsupported method");
		}

		((BackupSetIndexDB)backend).updateChunkRestoreDrillStatus(chunk.getChunkId(), wholeFile, chunk.getRestoreDrillStatus(), chunk.getRestoreDrillStatusReason(), chunk.getRestoreDrillJob(),
			new com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum(chunk.getChecksum(), chunk.getChecksumType()), new com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum(chunk.getRawChecksum(), chunk.getRawChecksumType()), null, null);
	}

	/**
	 * The index row of an IFDv3 chunk (wholeFile false) or whole-file data entry (true) by its id,
	 * as the restore drill's chunk findings name it; null when it is no longer in the index. Its
	 * block path is relative to the blocks home.
	 */
	@SneakyThrows
	public com.ixdaria.afc.bfs.BlockInfo getChunkRecord(long chunkId, boolean wholeFile)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getChunkRecord] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getBlockDb().getFile(chunkId, wholeFile);
	}

	/**
	 * The backup files of a job that have a chunk in the given block file (block seq, chunk no):
	 * BlockDB listBackupFilesWithChunkByBlock (job id encoded as the index stores it). RequestGenerator removes them when the block file
	 * failed validation.
	 */
	@SneakyThrows
	public BackupFileCursor getBackupFilesInBlock(String jobId, int blockSeq, int chunkNo)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getBackupFilesInBlock] unsupported method");
		}

		com.ixdaria.afc.bfs.db.sqlite.BlockDB db = ((BackupSetIndexDB)backend).getBlockDb();
		com.ixdaria.afc.bfs.DatabaseBackupFileIterator it = db.listBackupFilesWithChunkByBlock(BackupFile.encodeBackupJob(jobId), blockSeq, chunkNo);
		List<BackupFile> files = new ArrayList<BackupFile>();
		try
		{
			while (it.hasNext())
			{
				files.add(it.nextFile());
			}
		}
		finally
		{
			it.close();
		}
		return new BackupFileCursor(files.iterator(), null);
	}

	/**
	 * The backup files whose data lies in the given chunk's block: for a whole-file data entry the
	 * files referencing it (current and retained), else the files with a chunk in the block or
	 * sharing it. These are the owners a chunk's restore drill finding passes to.
	 */
	@SneakyThrows
	public BackupFileCursor listBlockOwners(com.ixdaria.afc.bfs.BlockInfo chunk, boolean wholeFile)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.listBlockOwners] unsupported method");
		}

		com.ixdaria.afc.bfs.db.sqlite.BlockDB db = ((BackupSetIndexDB)backend).getBlockDb();
		com.ixdaria.afc.bfs.DatabaseBackupFileIterator it = wholeFile
				? db.listBackupFilesWithIfdv3DataById(chunk.getChunkId(), true, true, true)
				: db.listBackupFilesByBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo());
		List<BackupFile> owners = new ArrayList<BackupFile>();
		try
		{
			while (it.hasNext())
			{
				owners.add(it.nextFile());
			}
		}
		finally
		{
			it.close();
		}
		return new BackupFileCursor(owners.iterator(), null);
	}

	/**
	 * The entry of path listed under jobName that has the type name and the backup job given: the
	 * typed form of AbstractCloudFileSystem.getBackupFileByJob (008 IntegrityCheck finds a checksum
	 * file's partner by it).
	 */
	public BackupFile getBackupFileByJob(String jobName, String path, String type, String bakJob)
	{
		BackupFileCursor iter = findFiles2(jobName, path);
		try
		{
			while (iter.hasNext())
			{
				BackupFile fid = iter.nextBackupFile();
				if (fid.getType().equals(type) && fid.getBackupJob().equals(bakJob))
				{
					return fid;
				}
			}
		}
		finally
		{
			iter.refresh();
		}
		return null;
	}

	/**
	 * A link entry is valid when its target text parses as a BackupLink and names a complete entry
	 * of this index (getTargetBackupFile); with checkTarget that entry must also be a link target.
	 * A target text that cannot be parsed is a CbfsException (008 IntegrityCheck removes the link
	 * then as well); index failures pass through.
	 */
	public boolean isValidLink(BackupFile link, boolean checkTarget) throws CbfsException
	{
		BackupFile target;
		try
		{
			target = getTargetBackupFile(BackupLink.parseLink(link.getTarget()));
		}
		catch (Exception e)
		{
			if (e instanceof BackupFileNotFoundException || e instanceof BackupFileIncompleteException)
				return false;
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new CbfsException("[CloudBackupFileSystem.isValidLink] Invalid link target '" + link.getTarget() + "' of " + link.getFullPath() + ": " + e.getMessage(), e);
		}
		return !checkTarget || target.isLinkTarget();
	}

	/**
	 * {file count, total file size} of the data area ("Current") or the retention area of this
	 * index; with includeSubIndexes each sub-index's figures are added, as the counts above do.
	 */
	private long[] getAreaFileCountAndSize(boolean dataArea, boolean includeSubIndexes) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudBackupFileSystem.getAreaFileCountAndSize] unsupported!");
		}

		long[] total = ((BackupSetIndexDB)backend).getAreaFileCountAndSize(dataArea);
		if (includeSubIndexes && this.remoteCloud != null)
		{
			for (RemoteBDB$Cloud rb : this.remoteCloud.getAllChildList().values())
			{
				if (rb != null)
				{
					long[] sub = rb.getCloudBasic().getAreaFileCountAndSize(dataArea, false);
					total[0] += sub[0];
					total[1] += sub[1];
				}
			}
		}
		return total;
	}

	/** Total file size of the data area (the "Current" files); the flag adds the sub-indexes. */
	public long getDataAreaSize(boolean includeSubIndexes) throws BackupSetIndexException
	{
		return getAreaFileCountAndSize(true, includeSubIndexes)[1];
	}

	/** Total file size of the retention area (files kept in backup job folders); the flag adds the sub-indexes. */
	public long getRetentionAreaSize(boolean includeSubIndexes) throws BackupSetIndexException
	{
		return getAreaFileCountAndSize(false, includeSubIndexes)[1];
	}

	/** File count of the data area; the flag adds the sub-indexes. */
	public long getDataAreaFileCount(boolean includeSubIndexes) throws BackupSetIndexException
	{
		return getAreaFileCountAndSize(true, includeSubIndexes)[0];
	}

	/** File count of the retention area; the flag adds the sub-indexes. */
	public long getRetentionAreaFileCount(boolean includeSubIndexes) throws BackupSetIndexException
	{
		return getAreaFileCountAndSize(false, includeSubIndexes)[0];
	}

	/**
	 * The id of the block file row (blockFile table) of a BAK file, given by its backup job (encoded),
	 * block sequence and chunk number; -1 when the block table holds no such row.
	 */
	public long getBlockRefId(long backupByJob, int blockSeq, int chunkNo)
	{
		com.ixdaria.afc.bfs.BlockRecord block = getBlockFile(backupByJob, blockSeq, chunkNo);
		return block != null ? block.getBlockID() : -1L;
	}

	/**
	 * Shrink block rewrites blockFile rows and moves chunk and whole-file data entries between
	 * block files; only the SQLite index holds them (the members below throw for any other
	 * index), so shrinking is on for the SQLite index only.
	 */
	public boolean isShrinkBlockEnabled()
	{
		return isSqlite();
	}

	/**
	 * The position where the data of a BAK file (backup job encoded, block sequence, chunk no)
	 * starts (BlockDB.getInitialPosition); past 0 when a shared block holds group info ahead of it.
	 */
	@SneakyThrows
	public long getInitialPosition(long backupByJob, int blockSeq, int chunkNo)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.getInitialPosition] unsupported method");
		}

		return ((BackupSetIndexDB)backend).getBlockDb().getInitialPosition(backupByJob, blockSeq, chunkNo);
	}

	/**
	 * Writes a shared-block data entry repointed by BlockInfo.setBlock/setBlockRefId/setBlockStart
	 * to its index row: the block file row and offset of the whole-file data entry
	 * (BackupSetIndexDB.updateFileData, which resolves the block row from the key when no id is set).
	 */
	public void updateBlock(com.ixdaria.afc.bfs.BlockInfo block)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.updateBlock] unsupported method");
		}

		FileChunk fc = new FileChunk();
		fc.updateFrom(block);
		((BackupSetIndexDB)backend).updateFileData(fc);
	}

	/**
	 * Appends a shared-block data entry to the new block file written by shrink block: the entry
	 * (its data id, new block sequence/chunk no/shrink count and new offset) is pointed at the new
	 * block file row (BackupSetIndexDB.updateFileData resolves the row from the block key).
	 */
	public void addFileChunk(FileChunk chunk)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileSystem.addFileChunk] unsupported method");
		}

		((BackupSetIndexDB)backend).updateFileData(chunk);
	}

	/**
	 * A link target entry is valid when it is marked a link target and its reverse-link list
	 * (BackupFileLinks) is not empty; with checkLinks at least one listed link must also be a
	 * complete entry of this index whose target names this very version (containsLinkTo). A list
	 * that cannot be parsed is a CbfsException (IntegrityCheck removes the entry then as well);
	 * index failures pass through.
	 */
	public boolean isValidLinkTarget(BackupFile target, boolean checkLinks) throws CbfsException
	{
		if (!target.isLinkTarget())
			return false;

		ArrayList<com.ixdaria.afc.bfs.basic.BackupFileLink> links;
		try
		{
			links = com.ixdaria.afc.bfs.basic.BackupFileLinks.parse(target.getReverseLink());
		}
		catch (Exception e)
		{
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new CbfsException("[CloudBackupFileSystem.isValidLinkTarget] Invalid reverse link '" + target.getReverseLink() + "' of " + target.getFullPath() + ": " + e.getMessage(), e);
		}
		if (links.isEmpty())
			return false;
		if (!checkLinks)
			return true;

		for (com.ixdaria.afc.bfs.basic.BackupFileLink l : links)
		{
			BackupFile link;
			try
			{
				link = getTargetBackupFile(new BackupLink(l.job, l.backupJob, l.clientPath, l.type, l.flagged));
			}
			catch (Exception e)
			{
				if (e instanceof BackupFileNotFoundException || e instanceof BackupFileIncompleteException)
					continue;
				if (e instanceof RuntimeException)
					throw (RuntimeException) e;
				throw new CbfsException("[CloudBackupFileSystem.isValidLinkTarget] Failed to read link '" + l + "' of " + target.getFullPath() + ": " + e.getMessage(), e);
			}
			ArrayList<BackupFile> chain = new ArrayList<BackupFile>(1);
			chain.add(link);
			if (containsLinkTo(target, chain))
				return true;
		}
		return false;
	}

	/**
	 * The folder entry at path in inBackupJob, made from entry (backed up by backupByJob) when the
	 * index has none there yet (MigrateOffice365ExchangeOnlineIndex: the LIST_ITEM, meta and hidden
	 * meta folders a migrated SharePoint metadata file goes into, made once and then reused).
	 */
	public BackupFile ensureFile(String inBackupJob, String path, String backupByJob, BackupFile entry)
	{
		BackupFile existing = findBasic(inBackupJob, path, IConstant.BackupFileType.DIR);
		if (existing != null)
			return existing;
		BackupFile created = createFile(inBackupJob, path, IConstant.BackupFileType.DIR, entry.getBackupJob(), backupByJob, entry);
		// createFile answers null when the same entry exists already (made meanwhile): that one is the folder
		return created != null ? created : findBasic(inBackupJob, path, IConstant.BackupFileType.DIR);
	}

	/**
	 * Adds target, source's entry at a new path, to the index holding source's data (its chunk
	 * references), as copyBackupFile does, backed up by source's job and counted in no statistics
	 * (MigrateOffice365ExchangeOnlineIndex moves SharePoint metadata and dependency files into their
	 * meta folders). A failed copy is an index failure, which the migration skips the file for.
	 */
	public void copyFileRefs(BackupFile source, BackupFile target) throws BackupSetIndexException
	{
		try
		{
			copyBackupFile(source, target, source.getBackupJob(), null);
		}
		catch (CbfsException e)
		{
			throw new BackupSetIndexException("[CloudBackupFileSystem.copyFileRefs] file='" + target.getFullPath() + "' from '" + source.getFullPath() + "'", e);
		}
	}
}
