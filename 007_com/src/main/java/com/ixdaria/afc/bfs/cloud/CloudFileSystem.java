package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.bfs.openbfs.ReverseLinkList;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.bdb.KeyNotFoundException;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.Refreshable;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.ChecksummedChunk;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$StatusReason;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillData;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator;
import com.ixdaria.afc.bfs.db.sqlite.ConnectionHelper;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.bfs.db.sqlite.RecycledFileIterator;
import com.ixdaria.afc.bfs.db.sqlite.RecycledFileRecord;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants$ChunkChecksum;
import com.ixdaria.ani.util.Objects;
import com.ixdaria.cbs.GeneralEvent;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Abstract backup file system over cloud storage that removes and moves backup files, links and
 * link targets in the backup set index, and keeps the FileStatistics in step with each index
 * change.
 */
public abstract class CloudFileSystem implements BackupFileSystem, BackupFileSystemListener, CloudStorage, IConstant, DeltaConstants
{
	// debug setting for the chunk buffer
	public final static boolean CHUNK_BUFFER_DEBUG = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

	// whether the size of a backup file may be reduced
	protected final static boolean ALLOW_BACKUP_FILE_SIZE_REDUCED = "true".equalsIgnoreCase(System
		.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

	protected BackupSetIndex backend = null;

	// queue for pending tasks
	protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque<CloudTask>();

	// derived from the number of buffers
	protected int initialDirDepth = maxBuffers < 4 ? maxBuffers - 1
		: maxBuffers - 2;

	// derived from the number of buffers
	protected int limit = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

	public final static int bufferSize;

	protected ShareBlockMonitor chunkIndex = null;

	/**
	 * Returns false when the file is not in the index, and true once it and any contents are gone.
	 * Every failure, checked or not, leaves through rethrow.
	 */
	public boolean deleteFile(BackupFile bf, FileStatistics cFileStats, boolean delete, boolean lock, RecycleBin$Option option)
	{
		try
		{
			final String methodSIG = "[CloudFileSystem.delete] ";
			if (bf == null)
			{				
				// A null file counts as already deleted only when delete is set. Without delete, a
				// null file is a caller error.
				if (delete)
				{
					return true;
				}
			
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("bf cannot be null");
				throw new BackupSetIndexError(sb.toString());
			}
			
			// look up the existing file from the index
			final String folder = bf.getInBackupJob();
			final String path = bf.getFullPath();
			
			// The index copy (temp) is what gets deleted, because it carries the current link and
			// target state that the caller's object may lack.
			BackupFile temp = findBackupFile(folder, path, IConstant.BackupFileType.getInstance(bf.getType()), bf.getBackupJob(), false, false, lock);
			
			if (temp == null)
			{
				return false;
			}		
			
			// delete the contents of the directory first
			if (bf.isDir())
			{
				// error if contents found and not deleted
				BackupFile deletedBF = deleteContents(folder, path, cFileStats, delete, lock, option);
				
				if (deletedBF != null)
				{			
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to delete '");
					sb.append(temp.toString(this));
					sb.append("' because it is not empty. One of the existing files is '");
					sb.append(deletedBF.toString(this));
					sb.append("'");
					throw new BackupSetIndexError(sb.toString());
				}
				
				// delete the empty dir
				addIndexEntry(folder, temp, lock);
				
				cFileStats.removed(temp);

				return true;
			}

			// This is cleared on the caller's object before any deletion is tried, so it stays
			// false even if the deletion below returns false or throws.
			bf.setInIndex(false);
			boolean deleted = true;
			
			if (temp.isLink())
			{
				deleteLink(temp, cFileStats, delete);
			}
			else if (temp.isLinkTarget())
			{
				try
				{
					deleteLinkTarget(temp, cFileStats, delete);
				}
				catch (LinkTargetException lte)
				{
					deleted = addIndexEntry(folder, temp, lock);
					
					if (deleted)
					{
						cFileStats.removed(temp);
					}
				}
			}
			else
			{
				Collection<BackupFile> c = null;
				
				// Physical files are listed only when getLongInBackupJob is 0. They are listed
				// before deleteBackupAndPhysicalFile2 runs, while temp is still in the index.
				if (0 == temp.getLongInBackupJob())
				{
					c = listPhysicalFilesOfIFDv3(temp);
				}
				
				deleted = deleteBackupAndPhysicalFile2(temp, cFileStats, delete, lock, option);
				
				if (deleted) 
				{
					cFileStats.removed(temp);
					
					if (c != null)
					{
						// Each physical file is recorded twice: a copy is counted as added under
						// "Current", and the original is counted as recycled in its own job.
						for (BackupFile pBF : c)
						{
							BackupFile nBF = new BackupFile(pBF);
							nBF.setInBackupJob("Current");
							
							System.out.println("[DEBUG] move2ret " + pBF.getName() + "," + pBF.getInBackupJob() + "," + pBF.getType());
							cFileStats.added(nBF);
							cFileStats.recycled(pBF);
						}
					}
				}
			}

			return deleted;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	/**
	 * Uses delete=false and lock=true.
	 */
	public boolean deleteByPath(String sInJob, String sPath, String sByJob, IConstant.BackupFileType bPathType, FileStatistics cFileStats)
	{
		return deleteByPathOptions(sInJob, sPath, sByJob, bPathType, cFileStats, false, true);
	}

	/**
	 * Delete path from backup set specified by sInJob and sByJob
	 * 
	 * @param sInJob      job where to look for latest backup file
	 * @param sPath       path of backup file
	 * @param sByJob      delete path from a specific backup set
	 * @param bPathType   path type of backup file
	 * @param cFileStats  current file statistics
	 * @param delete      whether to delete those deleted physical files
	 * @param lock        whether to lock for update during find
	 * @return true if path existed and has been deleted
	 */
	public boolean deleteByPathOptions(String sInJob, String sPath, String sByJob, IConstant.BackupFileType bPathType, FileStatistics cFileStats, boolean delete, boolean lock)
	{
		try
		{
			final String methodSIG = "[CloudFileSystem.delete] ";

			if (sInJob == null)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("sInJob cannot be null");
				throw new BackupSetIndexError(sb.toString());
			}

			if (sPath == null)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("sPath cannot be null");
				throw new BackupSetIndexError(sb.toString());
			}

			if (sByJob == null)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("sByJob cannot be null");
				throw new BackupSetIndexError(sb.toString());
			}

			BackupFile bf = findBackupFile(sInJob, sPath, bPathType, sByJob, false, false, lock);

			return deleteBackupFile(bf, cFileStats, delete, lock);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public void flushIndex()
	{
		backend.commitIndex();
	}

	public void resetIndex2() throws BackupSetIndexClosedException
	{
		updateIndexFlags((byte) 0x0, (byte) 0x0);
	}

	public void updateIndexFlags(byte flag1, byte flag2) throws BackupSetIndexClosedException
	{
		backend.printHtml(flag1, flag2);
	}

	/**
	 * Delete path contents from backup set specified by sInJob and sByJob
	 * @param sInJob      job where to look for latest backup file
	 * @param sPath       path of backup file
	 * @param cFileStats  current file statistics
	 * @param delete      whether to delete those deleted physical files
	 * @param lock        whether to look for update during find
	 * @return first completed non-temp file found to be existing within backup job but cannot be deleted otherwise null
	 */
	protected BackupFile deleteContents(final String sInJob, final String sPath, final FileStatistics cFileStats, boolean delete, boolean lock, RecycleBin$Option option)
	{	
		// The iterator is refreshed in the finally block, so it is released on an early return or
		// an exception as well.
		BackupFileCursor iter = this.listBackupFiles(sInJob, sPath, null, true, true, true, lock);

		try
		{
			while (iter.hasNext())
			{
				BackupFile bf = iter.nextBackupFile();
	
				// Without delete, the scan stops at the first completed non-temp file and returns
				// it. Entries visited before it, and temp or incomplete entries, have already been
				// deleted by then.
				if (bf.isCompleted() && !bf.isTmpFile() && !delete)
				{
					return bf;
				}
				
				// With delete, each subdirectory is emptied recursively, so recursion depth grows
				// with tree depth.
				if (bf.isDir() && delete)
				{
					deleteContents(bf.getInBackupJob(), bf.getFullPath(), cFileStats, delete, lock, option);
				}
				
				deleteFile(bf, cFileStats, true, lock, option);
			}
		}
		finally
		{
			iter.refresh();
		}

		return null;
	}

	/**
	 * Delete a file that is a target of links
	 * The latest link will replace the target upon deletion of the target file
	 * 
	 * @param bfTarget   target backup file to be deleted.
	 * @param cFileStats current file statistics
	 * @param delete     whether to delete those deleted physical files
	 * @throws BackupSetIndexError BackupSetIndex failed operation
	 */
	private void deleteLinkTarget(BackupFile bfTarget, FileStatistics cFileStats, boolean delete) throws BackupSetIndexError
	{
		final String methodSIG = "[CloudFileSystem.deleteLinkTarget] ";

		// validate backup file state
		if (!bfTarget.isLinkTarget())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Backup file '");
			sb.append(bfTarget.toString(this));
			sb.append("' is not a link target");
			throw new LinkException(sb.toString());
		}
		
		// get latest link from reverse link list
		String sFullReverseLink = bfTarget.getReverseLink();
		
		ArrayList<BackupLink> links = null;
	
		try
		{
			links = ReverseLinkList.parse(sFullReverseLink);
		}
		catch (InvalidTargetException ex)
		{
			// When the reverse list cannot be parsed and delete is set, the target alone is
			// removed from the index, but the LinkException is still thrown.
			if (delete)
			{
				try
				{
					// delete path completely
					updateIndexFile(bfTarget.getInBackupJob(), bfTarget);
					cFileStats.removed(bfTarget);
				}
				catch (KeyNotFoundException knfe)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to delete backup file '");
					sb.append(bfTarget.toString(this));
					sb.append("'");
					
					throw new LinkException(sb.toString(), ex);
				}
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to parse reverse link '");
			sb.append(sFullReverseLink);
			sb.append("'");
			
			throw new LinkException(sb.toString(), ex);
		}

		// An empty list leaves no link to promote or remove.
		if (links.isEmpty())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Reverse link ArrayList is empty");
			throw new LinkException(sb.toString());
		}
		
		if (delete)
		{
			// delete backup file and its links from index
			for (BackupLink bl : links)
			{
				String sInBackupJob = bl.getInBackupJob();
				String sFullPath = bl.getFullPath();
				IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(bl.getType());
				String sByBackupJob = bl.getBackupJob();

				// get link
				BackupFile bf = findBackupFile(sInBackupJob, sFullPath, type, sByBackupJob);

				// Links that are no longer in the index are skipped.
				if (bf == null)
				{
					continue;
				}

				// remove from index
				try
				{
					updateIndexFile(sInBackupJob, bf);
				}
				catch (KeyNotFoundException knfe)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to remove link '");
					sb.append(bf.toString(this));
					sb.append("'");

					throw new LinkException(sb.toString());
				}

				// get recycle bin to clean up
				cFileStats.recycled(bf);
			}
			
			// now delete the target
			String sInBackupJob = bfTarget.getInBackupJob();
			
			// remove from index
			try
			{
				updateIndexFile(sInBackupJob, bfTarget);
			}
			catch (KeyNotFoundException knfe)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to remove link target '");
				sb.append(bfTarget.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}

			// get recycle bin to clean up
			cFileStats.recycled(bfTarget);
			
			return;
		}
		
		// get latest link
		BackupLink blLatest = links.get((links.size() - 1));

		// get latest backup file from index
		final String sLatestInBackupJob = blLatest.getInBackupJob();

		final String sLatestFullPath = blLatest.getFullPath();

		final IConstant.BackupFileType bLatestType = IConstant.BackupFileType.getInstance(blLatest.getType());

		final String sLatestByBackupJob = blLatest.getBackupJob();

		BackupFile bfLatest = findBackupFile(sLatestInBackupJob, sLatestFullPath, bLatestType, sLatestByBackupJob);

		if (bfLatest == null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to obtain link '");
			sb.append(blLatest.toString());
			sb.append("' for target '");
			sb.append(bfTarget.toString(this));
			sb.append("'");

			// deleteFile catches this type and falls back to handling the target entry only.
			throw new LinkTargetException(sb.toString());
		}

		// capture path
		String sFullExistAfter = bfLatest.getExistAfter();

		// For SQLite, the target is removed and the latest link is rewritten in place as the file.
		// Otherwise, the latest link is removed and the target is moved to the link's path.
		if (isSqlite())
		{
			// remove target from index
			try
			{
				updateIndexFile(bfTarget.getInBackupJob(), bfTarget);
			}
			catch (KeyNotFoundException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to remove link target '");
				sb.append(bfTarget.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}
			
			cFileStats.recycled(bfTarget);

			// convert latest link to file
			BackupFile bfLatestAsFile = new BackupFile(bfLatest);
			ArrayList<BackupLink> lLatest = null;
			try
			{
				// The promoted entry takes the target's type and target, plus the target's reverse
				// list without itself. The remaining links parsed here are repointed below.
				bfLatestAsFile.setType(bfTarget.getType());
				bfLatestAsFile.setTarget(bfTarget.getTarget());
				String sFullReverseLink2 = ReverseLinkList.removeLink(bfTarget.getReverseLink(), bfLatest);
				lLatest = ReverseLinkList.parse(sFullReverseLink2);
				bfLatestAsFile.setReverseLink(sFullReverseLink2);

				backend.updateLinkAttributes(bfLatest, bfLatestAsFile, false);
			}
			catch (InvalidTargetException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to convert latest link to file '");
				sb.append(bfLatestAsFile.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}

			// update any references of this link from lLatest if any
			BackupLink blAsFile;
			try
			{
				blAsFile = new BackupLink(bfLatestAsFile.getInBackupJob(), bfLatestAsFile.getBackupJob(), bfLatestAsFile.getFullPath(), bfLatestAsFile.getType(), false);

				// Each remaining link is pointed at the promoted file. Links whose backup file is
				// not found are skipped.
				for (BackupLink bl : lLatest)
				{
					try
					{
						BackupFile bfLatestRef = getTargetBackupFile(bl);

						// replace link with file
						bfLatestRef.setTarget(blAsFile);
						
						try
						{
							backend.updateLinkAttributes(bfLatestRef, bfLatestRef, false);
						}
						catch (IOException ex)
						{
							StringBuffer sb = new StringBuffer();
							sb.append(methodSIG);
							sb.append("Failed to update backup file link '");
							sb.append(bfLatestRef);
							sb.append("' to index");

							throw new LinkException(sb.toString(), ex);
						}
					}
					catch (BackupFileNotFoundException e)
					{
						// continue to next link
					}
				}
			}
			catch (InvalidTargetException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to convert latest link to file '");
				sb.append(bfLatestAsFile.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}
		}
		else
		{
			// The link is removed first, so its entry at that path is gone before the target is
			// moved there.
			removeLink(bfLatest, cFileStats);

			// make the latest link the target
			moveLinkTarget(bfTarget, sLatestInBackupJob, sLatestFullPath, sLatestByBackupJob, sFullExistAfter, cFileStats);
		}
	}

	/**
	 * Move a link target to a back up job
	 * 
	 * @param bfTarget             target backup file to be moved
	 * @param sNewInBackupJob      which backup job the backup file will be moved to
	 * @param sNewFullPath         new full path of target backup file
	 * @param sNewBackupByJob      which job this backup file originates from
	 * @param sNewFullExistAfter   new FullExistAfter path of target backup file
	 * @param cFileStats           current file statistics
	 * @throws BackupSetIndexError BackupSetIndex failed operation
	 */
	private BackupFile moveLinkTarget(final BackupFile bfTarget, final String sNewInBackupJob, final String sNewFullPath, final String sNewBackupByJob, final String sNewFullExistAfter, FileStatistics cFileStats) throws BackupSetIndexError
	{
		final String methodSIG = "[CloudFileSystem.moveLinkTarget] ";

		// validate backup file state
		if (!bfTarget.isLinkTarget())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Backup file '");
			sb.append(bfTarget.toString(this));
			sb.append("' is not a link target");
			throw new LinkException(sb.toString());
		}

		BackupFile nbfTarget = new BackupFile(bfTarget);
		nbfTarget.setInBackupJob(sNewInBackupJob);
		nbfTarget.setFullPath(sNewFullPath);
		nbfTarget.setCanonicalPath(sNewFullPath);
		
		nbfTarget.setExistAfter(sNewFullExistAfter);

		// move backup file to new path
		moveNonLinkFile(bfTarget, nbfTarget, cFileStats);

		// get reverse link list
		String sFullReverseLink = bfTarget.getReverseLink();
		ArrayList<BackupLink> links = null;
		try
		{
			links = ReverseLinkList.parse(sFullReverseLink);
		}
		catch (InvalidTargetException ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to parse reverse link '");
			sb.append(sFullReverseLink);
			sb.append("'");

			throw new LinkException(sb.toString(), ex);
		}

		// make new link
		BackupLink blNewTarget = new BackupLink(sNewInBackupJob, nbfTarget.getBackupJob(), nbfTarget.getFullPath(), nbfTarget.getType(), false);

		// update links
		for (BackupLink bl : links)
		{
			try
			{
				// Links whose backup file is not found are skipped, so a partly stale reverse list
				// does not stop the move.
				BackupFile bfTargetLink = getTargetBackupFile(bl);

				// replace link target
				bfTargetLink.setTarget(blNewTarget);

				try
				{
					// replace link with new target
					removeIndexEntry(bfTargetLink.getInBackupJob(), bfTargetLink);
				}
				catch (BackupFileException e)
				{
					throw e;
				}
				catch (IOException ex)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to update backup file link '");
					sb.append(bfTargetLink);
					sb.append("' to index");

					throw new LinkException(sb.toString(), ex);
				}
			}
			catch (BackupFileNotFoundException e)
			{
				// continue to next link
			}
		}

		return nbfTarget;
	}

	/**
	 * Remove BackupFile that is a link from reverse link list
	 * 
	 * @param bfLink           backup file link to be deleted.
	 * @param cFileStats       current file statistics
	 * @throws BackupSetIndexException BackupSetIndex failed to remove link 
	 * @throws BackupFileException     BackupFile object contains invalid values
	 * @throws LinkException           failure to parse reverse link reference because it is missing, incomplete or malformed
	 */
	private void removeLink(BackupFile bfLink, FileStatistics cFileStats) throws BackupSetIndexException, BackupFileException, LinkException
	{
		deleteLink(bfLink, cFileStats, false);
	}

	/**
	 * Delete BackupFile that is a link
	 * 
	 * @param bfLink       backup file link to be deleted.
	 * @param cFileStats   current file statistics
	 * @param bIgnoreLinks whether to ignore failures while updating the link target
	 * @throws BackupSetIndexException BackupSetIndex failed to remove link 
	 * @throws BackupFileException     BackupFile object contains invalid values
	 * @throws LinkException   failure to parse reverse link reference because it is missing, incomplete or malformed
	 */
	private void deleteLink(BackupFile bfLink, FileStatistics cFileStats, boolean bIgnoreLinks) throws BackupSetIndexException, BackupFileException, LinkException
	{
		final String methodSIG = "[CloudFileSystem.deleteLink] ";

		// validate backup file state
		if (!bfLink.isLink())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Backup file '");
			sb.append(bfLink.toString(this));
			sb.append("' is not a link");
			throw new LinkException(sb.toString());
		}

		// remove link from index
		try
		{
			updateIndexFile(bfLink.getInBackupJob(), bfLink);
		}
		catch (KeyNotFoundException ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to delete backup file '");
			sb.append(bfLink.toString(this));
			sb.append("'");

			throw new BackupSetIndexException(sb.toString(), ex);
		}

		cFileStats.removed(bfLink);

		// update target backup file with new reverse link
		try
		{
			BackupLink bl;
			
			try
			{
				bl = BackupLink.parse(bfLink.getTarget());
			}
			catch (InvalidTargetException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to parse link target for backup file '");
				sb.append(bfLink.toString(this));
				sb.append("'");
				
				throw new LinkException(sb.toString(), ex);
			}
			
			BackupFile bfTarget = getTargetBackupFile(bl);

			if (bfTarget == null)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to obtain link target for backup file '");
				sb.append(bfLink.toString(this));
				sb.append("'");
				
				throw new LinkException(sb.toString());
			}

			// get reverse link
			final String sTargetReverseLink = bfTarget.getReverseLink();

			// An empty reverse list has nothing to remove, so the target is left as it is.
			if ("".equals(sTargetReverseLink))
			{
				return;
			}

			// remove this link from reverse link
			String sNewReverseLink = "";
			
			try
			{
				sNewReverseLink = ReverseLinkList.removeLink(sTargetReverseLink, bfLink);
			}
			catch (InvalidTargetException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to remove link from reverse link '");
				sb.append(sTargetReverseLink);
				sb.append("'");
				
				throw new LinkException(sb.toString(), ex);
			}

			// set reverse link
			bfTarget.setReverseLink(sNewReverseLink);

			try
			{
				// SQLite updates the link attributes in place. Other backends rewrite the target's
				// index entry instead.
				if (isSqlite())
				{
					backend.updateLinkAttributes(bfTarget, bfTarget, true);
				}
				else
				{
					// replace it to index
					removeIndexEntry(bfTarget.getInBackupJob(), bfTarget);
				}
			}
			catch (BackupFileException e)
			{
				throw e;
			}
			catch (IOException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to update target backup file '");
				sb.append(bfTarget.toString(this));
				sb.append("'");

				throw new BackupSetIndexException(sb.toString(), ex);
			}
		}
		catch (BackupSetIndexError ex)
		{
			// With bIgnoreLinks, a BackupSetIndexError while updating the target is dropped. The
			// link stays deleted.
			if (!bIgnoreLinks)
			{
				throw ex;
			}
		}
	}

	/**
	 * Move Backup file that is a link
	 * 
	 * @param bfLink         backup file link to be moved
	 * @param sInBackupJob   where to put backup file link
	 * @param sFullPath      layout of backup file path
	 * @param sByBackupJob   source of backup file link
	 * @param cCurrentFileList current file list to be manipulated.
	 * @throws LinkException           failure to parse the link target or to move the link
	 */
	private BackupFile moveLink(BackupFile bfLink, String sInBackupJob, String sFullPath, String sByBackupJob, FileStatistics cCurrentFileList) throws LinkException
	{
		final String methodSIG = "[CloudFileSystem.moveLink] ";

		// update target backup file with new reverse link
		BackupLink bl;
		
		try
		{
			bl = BackupLink.parse(bfLink.getTarget());
		}
		catch (InvalidTargetException ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to parse link target for backup file '");
			sb.append(bfLink.toString(this));
			sb.append("'");
			
			throw new LinkException(sb.toString(), ex);
		}

		try
		{
			BackupFile bfTarget = getTargetBackupFile(bl);

			// move the link target
			bfLink.setExistAfter(sByBackupJob);

			BackupFile bfNewTarget = moveFile(sInBackupJob, sFullPath, bfTarget, sByBackupJob, cCurrentFileList, bfLink);

			// remove link at current location
			removeLink(bfLink, cCurrentFileList);

			return bfNewTarget;
		}
		catch (BackupSetIndexError ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to move link from '");
			sb.append(bfLink);
			sb.append("' to '");
			sb.append(" sInBackupJob=");
			sb.append(sInBackupJob);
			sb.append(" sFullPath=");
			sb.append(sFullPath);
			sb.append(" sBackupByJob=");
			sb.append(sByBackupJob);

			throw new LinkException(sb.toString(), ex);
		}
	}

	/**
	 * Move Backup file that is a regular file
	 * 
	 * @param bfFile         backup file to be moved
	 * @param nbfFile        where to move backup file
	 * @param cFileStats     file statistics to be manipulated.
	 * @throws BackupSetIndexError Backup set index failed operation
	 */
	private BackupFile moveNonLinkFile(BackupFile bfFile, BackupFile nbfFile, FileStatistics cFileStats) throws BackupSetIndexError
	{
		final String methodSIG = "[CloudFileSystem.moveNonLinkFile] ";
		
		final String from = bfFile.getInBackupJob();
		final String to = nbfFile.getInBackupJob();

		if (bfFile.isFile() && !bfFile.isFileSystemObject())
		{
			try
			{
				if (bfFile.isV6Migrated())
				{
					// a v6 migrated file can only be moved out of Current
					if ("Current".equals(from))
					{
						HashedDirPath pathOfV6DataNotInHashedDir = bfFile.getV6DataNotInHashedDir();
						
						if (pathOfV6DataNotInHashedDir != null)
						{
							nbfFile.setPathOfV6DataNotInHashedDir(pathOfV6DataNotInHashedDir.getFullPath(), pathOfV6DataNotInHashedDir.getInBackupJob());
						}
						else
						{
							// When no separate location is recorded, the data stays at the file's
							// own path in "Current".
							nbfFile.setPathOfV6DataNotInHashedDir(bfFile.getFullPath(), "Current");
						}
					}
					else
					{
						throw new BackupSetIndexError("This v6 backup file is not in Current folder!");
					}
				}
				else
				{
					movePhysicalFile(bfFile, nbfFile);
				}
			}
			catch (BackupSetIndexError e)
			{
				// Any move failure removes the source entry from the index and then always
				// rethrows. If that cleanup also fails, the message is extended.
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Cannot move backup file: Error=''{0}''.");
				String errorMsg = MessageFormat.format(ge.toString(), e.getMessage());
				
				try
				{
					updateIndexFile(from, bfFile);
				}
				catch (Exception e1)
				{
					StringBuilder ge1 = new StringBuilder();
					
					ge1.append(errorMsg);
					ge1.append(" Also failed to delete '");
					ge1.append(bfFile.getFullPath());
					ge1.append("' from index.");
					
					errorMsg = ge1.toString();
				}
				finally
				{
					throw new BackupSetIndexError(errorMsg, e);
				}
			}
		}

		// The index-DB backend moves the entry in one call. Other backends add the new entry and
		// then remove the old one.
		if (bfFile.isFile() && backend instanceof BackupSetIndexDB)
		{
			try
			{
				moveIndexFile(bfFile, nbfFile);
			}
			catch (BackupFileException e)
			{
				throw e;
			}
			catch (IOException ex)
			{
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Failed to update backup file ''{0}'' to index");
				String errorMsg = MessageFormat.format(ge.toString(), nbfFile.toString(this));
							
				throw new BackupSetIndexError(errorMsg);
			}
		}
		else
		{
			try
			{
				// add file to new in job
				addIndexFile(to, nbfFile);

				// add file to recycle bin
				cFileStats.recycled(nbfFile);
			}
			catch (BackupFileException e)
			{
				throw e;
			}
			catch (IOException ex)
			{
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Failed to update backup file ''{0}'' to index");
				String errorMsg = MessageFormat.format(ge.toString(), nbfFile.toString(this));
							
				throw new BackupSetIndexError(errorMsg);
			}

			try
			{
				// remove file from existing in job
				updateIndexFile(from, bfFile);

				cFileStats.removed(bfFile);
				
			}
			catch (BackupFileException e)
			{
				throw e;
			}
			catch (IOException ex)
			{
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Failed to remove backup file ''{0}'' from index");
				String errorMsg = MessageFormat.format(ge.toString(), bfFile.toString(this));
							
				throw new BackupSetIndexError(errorMsg);
			}
		}

		return nbfFile;
	}

	/**
	 * Get file by file type
	 * @param sInBackupJob   in backup job
	 * @param sPath          path to backup file
	 * @param eType          file type
	 * @return               the latest matching backup file
	 */
	public BackupFile getFileByType(final String sInBackupJob, final String sPath, final IConstant.BackupFileType eType)
	{
		return getFile(sInBackupJob, sPath, eType.getType());
	}

	public BackupFile getFile(final String sInBackupJob, final String sPath, final String sType)
	{
		return findLatestFile(findFiles2(sInBackupJob, sPath), sType);
	}

	/**
	 * If DIR is requested, only DIR entries match. Any other type matches FILE, DELTA_INC,
	 * DELTA_DIFF and LINK. Returns null when nothing matches, including an empty iterator.
	 */
	public BackupFile findLatestFile(final Iterator<BackupFile> i, final String sType)
	{
		BackupFile l = null;

		try
		{
			while (i.hasNext())
			{
				final BackupFile bf = i.next();
	
				final String iType = bf.getType();
				
				final String iName = bf.getBackupJob();
	
				if (IConstant.BackupFileType.DIR.equals(sType))
				{
					if (IConstant.BackupFileType.DIR.equals(iType))
					{
						// SQLite returns the first match, relying on the iterator's order. For
						// other backends, the last DIR seen wins.
						if (isSqlite())
						{
							return bf;
						}
						
						l = bf;
					}
				}
				else
				{
					if (IConstant.BackupFileType.FILE.equals(iType) || IConstant.BackupFileType.DELTA_INC.equals(iType) || IConstant.BackupFileType.DELTA_DIFF.equals(iType) || IConstant.BackupFileType.LINK.equals(iType))
					{
						if (isSqlite())
						{
							return bf;
						}
						
						if (l == null)
						{
							l = bf;
						}
						else if (l.getBackupJob().compareTo(iName) < 0)
						{
							l = bf;
						}
					}
				}
			}
		}
		finally
		{
			// Refreshed even after an early return, so the iterator is always released.
			if (i instanceof Refreshable)
			{
				((Refreshable) i).refresh();
			}
		}

		return l;
	}


   /**
    * Read once at class load. Only the value "true", in any letter case, turns this on, and
    * changing the property later has no effect.
    */
   final public static boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));
   // assigned during class initialization
   final public static int blockSize;
   /**
    * Same rule as chunkBufferDebug: fixed at class load, and any value other than a
    * case-insensitive "true" leaves it false.
    */
   final protected static boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));
   /**
    * These fields are volatile so that a write by one thread is seen by other threads without a
    * lock.
    */
   protected volatile int mode = 0;
   protected volatile boolean closed = false;
   protected volatile int blockSeqCounter = 0;
   protected volatile int activeCount = 0;
   protected ArrayList<BackupJobRef> backupJobs = null;
   protected DatabaseConfig database;
   /**
    * Retrieve the latest index bugfix version applied to the backupsetindex
    * @return the latest index bugfix version applied
    */
   public String getLatestIndexBugfixVersion() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLatestIndexBugfixVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLatestIndexBugfixVersion();
   }

   public void setLatestIndexBugfixVersion(String patchVersion, boolean isForced) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLatestIndexBugfixVersion] unsupported method");
      }

      ((BackupSetIndexDB)backend).setLatestIndexBugfixVersion(patchVersion);
   }

   public DatabaseBackupFileIterator listAllBackupFilesWithDummyChecksum() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listAllBackupFilesWithDummyChecksum] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listAllBackupFilesWithDummyChecksum();
   }

   public String getLatestOneTimeFixedVersion() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLatestOneTimeFixedVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLatestOneTimeFixedVersion();
   }

   public String setLatestOneTimeFixedVersion(String patchVersion) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLatestOneTimeFixedVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).setLatestOneTimeFixedVersion(patchVersion);
   }

   public String getM365ForceMigrateVersion() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getM365ForceMigrateVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getM365ForceMigrateVersion();
   }
   
   public String setM365ForceMigrateVersion(String patchVersion) throws BackupSetIndexException {
      
      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setM365ForceMigrateVersion] unsupported method");
      }
      return ((BackupSetIndexDB)backend).setM365ForceMigrateVersion(patchVersion);
   }

   public ArrayList<String> getBackupSetIndexLinks() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBackupSetIndexLinks] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getBackupSetIndexLinks();
   }

   public boolean insertRecycledFile(RecycledFileRecord record) {

      // Fails fast with the given message before any field of the record is read.
      Objects.requireNonNull(record, "[CloudFileSystem.insertRecycledFile] record");

      long backupJobId = record.getBackupJobId();
      String path = record.getPath();
      String name = record.getName();
      int type = record.getType();
      long size = record.getSize();
      long time = record.getTime();
      int status = record.getStatus();

      return insertRecycledFile(backupJobId, path, name, type, size, time, status);
   }

   public boolean insertRecycledFile(long backupJobId, String path, String name, int type, long size, long time, int status) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.insertRecycledFile] unsupported!");
      }

      return ((BackupSetIndexDB)backend).insertRecycledFile(backupJobId, path, name, type, size, time, status);
   }

   public void deleteRecycledFile(long backupJobId, String path, String name, int type) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.deleteRecycledFile] unsupported!");
      }

      ((BackupSetIndexDB)backend).deleteRecycledFile(backupJobId, path, name, type);
   }

   /**
    * Get matching recycled file(s)
    *
    * @param backupJobId           Backup job id for this file
    * @param path                  full path of this file
    * @param name                  name of this file
    * @param type                  file or folder
    * @return matching recycled file(s)
    * @throws BackupSetIndexException if unable to complete search for files
    */
   public RecycledFileRecord getRecycledFile(long backupJobId, String path, String name, int type, boolean retentionPeriodSearch) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getRecycledFile] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getRecycledFile(backupJobId, path, name, type);
   }

   public RecycledFileIterator getAllRecycledFiles() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getAllRecycledFiles] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getAllRecycledFiles();
   }

   /**
    * Get backup destination out of retention period recycle bin files
    *
    * @param deleteTimestampWithinJob Used to filter which files to query based on retention policy
    * @param backupJobRetentionPeriod For a backup file which is older than this time in milliseconds will be seen as out of retention period
    * @return iterator of recycled files
    * @throws BackupSetIndexException if unable to get recycled files due to the database error
    */
   public RecycledFileIterator getDestinationOutOfRetentionPeriodRecycledFiles(long deleteTimestampWithinJob, long backupJobRetentionPeriod) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getDestinationOutOfRetentionPeriodRecycledFiles] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getDestinationOutOfRetentionPeriodRecycledFiles(deleteTimestampWithinJob, backupJobRetentionPeriod);
   }

   public long getRecycleBinSize(boolean within) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getRecycleBinSize] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getRecycleBinSize();
   }

   public long getRecycleBinFileCount(boolean within) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getRecycleBinFileCount] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getRecycleBinFileCount();
   }

   public String getDatabaseName() {

      // Throws NullPointerException if database has not been assigned yet.
      return database.getName();
   }

   public BackupFileCursor getBackupFileByBlock(String patchVersion, int dirId, int dataId) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBackupFileByBlock] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getBackupFileByBlock(patchVersion, dirId, dataId);
   }

   public BackupFileCursor getBackupFilesByChunkID(long chunkId, boolean backupJobAtBeginning, boolean backupJobAtEnding, boolean isV3HighDensity) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBackupFilesByChunkID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getBackupFilesByChunkID(chunkId, backupJobAtBeginning, backupJobAtEnding, isV3HighDensity);
   }

   public void updateChunkCompleted(long chunkId, boolean completed, boolean isLastIndex) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.updateChunkCompleted] unsupported!");
      }

      ((BackupSetIndexDB)backend).updateChunkCompleted(chunkId, completed, isLastIndex);
   }

   public void fixV3SharePointFileType() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.fixV3SharePointFileType] unsupported!");
      }

      ((BackupSetIndexDB)backend).fixV3SharePointFileType();
   }

   public long getBackupFileDedupOriginalSize(BackupFile backupFile) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getBackupFileDedupOriginalSize] unsupported!");
      }
      // A shared block already carries its dedupe original size. Other files need an index lookup
      // keyed by parent, name, in-backup-job and backup job. The SQLite guard above still applies
      // to both branches.
      return backupFile.isSharedBlock() ? backupFile.getDedupeOriginalSize() : ((BackupSetIndexDB)backend).getFirstFileData(backupFile.getParent(), backupFile.getName(), backupFile.getLongInBackupJob(), backupFile.getLongBackupJob());
   }

   /**
    * Synchronized on this instance, as are updateDeletedByJobNotInKeepJobs and
    * migrateRecycleBinTable, so these three never run at the same time on one file system.
    */
   public synchronized void insertKeepJob(Map<String, String> jobInfo, boolean checkExist) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.insertKeepJob] unsupported method");
      }

      ((BackupSetIndexDB)backend).insertKeepJob(jobInfo);
   }

   public synchronized void updateDeletedByJobNotInKeepJobs(long jobId, boolean commit) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.updateDeletedByJobNotInKeepJobs] unsupported method");
      }

      ((BackupSetIndexDB)backend).updateDeletedByJobNotInKeepJobs(jobId);
   }

   public DirIdResultSet listBackupFileIDsNotInKeepJobs(boolean keepChunks) throws BackupSetIndexException {

      if (!isSqlite()){

         throw new RuntimeException("[CloudFileSystem.listBackupFileIDsNotInKeepJobs] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listBackupFileIDsNotInKeepJobs(getDatabaseName());
   }

   /**
    * Sqlite index only
    * Check whether the deletedByJob column has been reset
    */
   public boolean isDeletedByJobResetIncompleted() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.isDeletedByJobResetIncompleted] unsupported method");
      }

      return ((BackupSetIndexDB)backend).isDeletedByJobResetIncompleted();
   }

   /**
    * Sqlite index only
    * Mark the deletedByJob column reset process as completed
    */
   public void setDeletedByJobResetAsCompleted() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setDeletedByJobResetAsCompleted] unsupported method");
      }

      ((BackupSetIndexDB)backend).setDeletedByJobResetAsCompleted();
   }

   /**
    * Sqlite index only
    * Check whether the Dropbox Business backup file table migration has been run
    */
   public boolean isDropboxBusinessMigrationCompleted() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.isDropboxBusinessMigrationCompleted] unsupported method");
      }

      return ((BackupSetIndexDB)backend).isDropboxBusinessMigrationCompleted();
   }

   /**
    * Sqlite index only
    * Mark the Dropbox Business backup file table migration as completed
    */
   public void setDropboxBusinessMigrationAsCompleted() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setDropboxBusinessMigrationAsCompleted] unsupported method");
      }

      ((BackupSetIndexDB)backend).setDropboxBusinessMigrationAsCompleted();
   }

   public String getLatestJobBackupByJob() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLatestJobBackupByJob] unsupported method");
      }

      // The index returns the job as an encoded long, and it is decoded back to its folder-name
      // form here.
      return BackupFile.decodeBackupJob(((BackupSetIndexDB)backend).getLatestJobBackupByJob());
   }

   public String getLatestJobName(){

      if (!isSqlite()){

         // Unlike most methods here, a non-SQLite index does not throw. Callers get the empty
         // string and must treat it as "no job".
         return "";
      }
      return ((BackupSetIndexDB)backend).getLatestJobName();
   }

   public DirIdResultSet listBackupFileIDsPIT(String fileNamePattern, String fileNameRegex, boolean isExclude, boolean isBackupToDate, boolean isUnix) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listBackupFileIDsPIT] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listBackupFileIDsPIT(fileNamePattern, fileNameRegex, getDatabaseName(), isExclude, isBackupToDate);
   }

   public void attachDatabase(String path, String name) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.attachDatabase] unsupported!");
      }

      ((BackupSetIndexDB)backend).attachDatabase(path, name);
   }


   /**
    * Detach database from index DB instance
    * @param name name of database to detach from
    */
   public void detachDatabase(String name, boolean ignoreNonExists) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.detachDatabase] unsupported!");
      }

      ((BackupSetIndexDB)backend).detachDatabase(name, ignoreNonExists);
   }

   /**
    * Remove detached index link
    * @param path   detached index path to check
    */
   public void removeIndexLink(String path) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.removeIndexLink] unsupported!");
      }

      ((BackupSetIndexDB)backend).removeIndexLink(path);
   }

   public long getIndexLinkCount(String path) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.detachDatabase] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getIndexLinkCount(path);
   }

   public void mergeAllRowsIntoMain(String mainTableName, String attachTableName, List<String> primaryKeys, long backupJobId,
                                    Map<String, String> equalTables, Map<String, Long> lessThanTables,
                                    Map<String, List<List<String>>> alternativeMaps, List<List<String>> constantMaps) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.mergeAllRowsIntoMain] unsupported!");
      }

      ((BackupSetIndexDB)backend).mergeAllRowsIntoMain(mainTableName, attachTableName, primaryKeys, backupJobId, equalTables, lessThanTables, alternativeMaps, constantMaps);
   }

   /**
    * Get file data with IFD v2 behavior after specific block
    * @param pitRef the backup job reference point
    * @param dirId the dir id of the file
    * @param dataId the data id of the file
    * @return iterator of BackupFile
    */
   public DatabaseBackupFileIterator getAllIFDv2FileAfterBlock(String fileNamePattern, long pitRef, int dirId, long dataId, boolean isExclude){

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getAllIFDv2FileAfterBlock] unsupported method");
      }

      return  ((BackupSetIndexDB)backend).getAllIFDv2FileAfterBlock(pitRef, dirId, dataId);
   }

   public ChunkBlockIterator getAllChunksAfterBlock(String fileNamePattern, long pitRef, int dirId, int dataId, long lastModTime, boolean sharedChunkOnly){

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getAllChunksAfterBlock] unsupported method");
      }

      return  ((BackupSetIndexDB)backend).getAllChunksAfterBlock(pitRef, dirId, dataId, lastModTime, getRemotePath());
   }

   public Long[] getIFDv2TotalChunkCountAndSize(long latestJobBackupJob) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getIFDv2TotalChunkCountAndSize] unsupported!");

      }

      return ((BackupSetIndexDB)backend).getIFDv2TotalChunkCountAndSize(latestJobBackupJob);
   }

   public Long[] getIFDv3TotalChunkCountAndSize(long latestJobBackupJob) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getIFDv3TotalChunkCountAndSize] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getIFDv3TotalChunkCountAndSize(latestJobBackupJob);
   }

   /**
    * Retrieve the latest job action required restore drill job from the backupsetindex
    * @return the latest job action required restore drill job
    */
   public String getLastHandledActionRequiredRestoreDrillJob() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLastHandledActionRequiredRestoreDrillJob] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLastHandledActionRequiredRestoreDrillJob();
   }

   /**
    * Store the latest job action required restore drill job in the backupsetindex
    * @param jobName     the latest job action required restore drill job
    */
   public void setLastHandledActionRequiredRestoreDrillJob(String jobName) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLastHandledActionRequiredRestoreDrillJob] unsupported method");
      }

      ((BackupSetIndexDB)backend).setLastHandledActionRequiredRestoreDrillJob(jobName);
   }

   public long getLastDatabaseFullBackupTime() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLastDatabaseFullBackupTime] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLastDatabaseFullBackupTime();
   }

   public void setLastDatabaseFullBackupTime(long time) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLastDatabaseFullBackupTime] unsupported method");
      }

      ((BackupSetIndexDB)backend).setLastDatabaseFullBackupTime(time);
   }

   /**
    * Get Chunk Record details
    * @param dataId chunk id of the chunk
    * @param isIFDv2 whether the chunk is for IFD v2 or not
    * @return BlockRecord
    */
   public BlockRecord getChunkByID(long dataId, boolean isIFDv2) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getChunkByID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getChunkByID(dataId, isIFDv2);
   }

   public void updateChunkFromDelta(DeltaBase chunk) {

      // A null chunk is ignored silently rather than rejected, so callers get no signal that
      // nothing was written.
      if (chunk == null) {

         return;
      }

      DeltaConstants$ChunkChecksum compressChecksum = null;
      DeltaConstants$ChunkChecksum fullChecksum = null;

      // Only a ChecksummedChunk carries checksums. For any other DeltaBase both checksums
      // go through as null.
      if (chunk instanceof ChecksummedChunk) {

         ChecksummedChunk chunkChecksum = (ChecksummedChunk)chunk;
         compressChecksum = chunkChecksum.getAltChecksum();
         fullChecksum = chunkChecksum.getChecksum();
      }

      long streamId = chunk.getChunkId();
      long streamSize = chunk.getDataSize();
      long startOffset = chunk.getStartOffset();
      long endOffset = chunk.getEndOffset();
      long dataId = chunk.getBlockSeq();
      int compressType = chunk.getCompressType();
      long subSeq = chunk.getSubSeq();

      // Arguments are passed by position to a long-heavy overload (chunk id, size, start, end,
      // block seq, compress type, sub seq, checksums). Swapping two longs still compiles, so keep
      // this order in step with the parameter list.
      insertRecycledFileIds(streamId, streamSize, startOffset, endOffset, dataId, compressType, subSeq, compressChecksum, fullChecksum);
   }

   public void updateChunkRestoreDrillStatus(long chunkId, boolean isIFDv2, IRestoreDrillConstants$Status restoreDrillStatus, IRestoreDrillConstants$StatusReason restoreDrillStatusReason, long restoreDrillDuration, DeltaConstants$ChunkChecksum restoreDrillIFDv3ARecalculateChecksum, DeltaConstants$ChunkChecksum restoreDrillIFDv3ARecalculateCompressedChecksum, DeltaConstants$ChunkChecksum restoreDrillIFDv3CAlternativeChecksum, DeltaConstants$ChunkChecksum restoreDrillIFDv3CARestoreChecksum) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.updateChunkRestoreDrillStatus] unsupported method");
      }

      ((BackupSetIndexDB)backend).updateChunkRestoreDrillStatus(chunkId, isIFDv2, restoreDrillStatus, restoreDrillStatusReason, restoreDrillDuration, restoreDrillIFDv3ARecalculateChecksum, restoreDrillIFDv3ARecalculateCompressedChecksum, restoreDrillIFDv3CAlternativeChecksum, restoreDrillIFDv3CARestoreChecksum);
   }

   public void prepareForRestoreDrill() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.prepareForRestoreDrill] unsupported method");
      }

      ((BackupSetIndexDB)backend).prepareForRestoreDrill();
   }

   public void prepareForRestoreDrillReport() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.prepareForRestoreDrillReport] unsupported method");
      }

      ((BackupSetIndexDB)backend).prepareForRestoreDrillReport();
   }

   public long addRestoreDrillV2Data(RestoreDrillData restoreDrillData, Long count) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.addRestoreDrillV2Data] unsupported method");
      }

      return ((BackupSetIndexDB)backend).addRestoreDrillV2Data(restoreDrillData, count);
   }


   public RestoreDrillBackupFileIterator listRestoreDrillFiles(long jobId, IRestoreDrillConstants$Status status, boolean isCheckForIFDv3sWorstScenario) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listRestoreDrillFiles] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listRestoreDrillFiles(jobId, status, isCheckForIFDv3sWorstScenario);
   }

   public RestoreDrillDataIterator listRestoreDrillIFDv2Data(long jobId, IRestoreDrillConstants$Status status, Long count) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listRestoreDrillIFDv2Data] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listRestoreDrillIFDv2Data(jobId, status, count);
   }

   public RestoreDrillDataIterator listRestoreDrillIFDv3Data(long jobId, boolean isIFDv3A, IRestoreDrillConstants$Status status, Long count) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listRestoreDrillIFDv3Data] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listRestoreDrillIFDv3Data(jobId, isIFDv3A, status, count);
   }

   public boolean isBackupJobKept(BackupFile f, String jobName, boolean isFullName) throws BackupSetIndexException {

      // With a non-SQLite index no job counts as kept, and no exception is thrown.
      if (!isSqlite()) {

         return false;
      }

      long jobId;
      // The job name is converted to the numeric id the index stores. decodeBackupJob performs the
      // reverse in getLatestJobBackupByJob.
      jobId = BackupFile.encodeBackupJob(jobName);

      return ((BackupSetIndexDB)backend).isBackupJobKept(jobId);
   }

   public void removeBackupJob(String folderName) throws BackupSetIndexException {

      // A silent no-op for a non-SQLite index, so callers can invoke it regardless of the backend.
      if (!isSqlite()) {

         return;
      }

      long jobId;
      jobId = BackupFile.encodeBackupJob(folderName);

      ((BackupSetIndexDB)backend).removeBackupJob(jobId);
   }

   public DirIdResultSet listAllChunkID() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listAllChunkID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listAllChunkID();
   }

   public DirIdResultSet listAllDataID() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listAllDataID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listAllDataID();
   }

   abstract public void execute(CloudTask task, CloudTaskListener listener) throws IOException, SQLException;

   public void startWorker(WorkerPool pool) {

      // Calling this a second time while a monitor exists does nothing, so only one
      // ShareBlockMonitor runs per instance.
      if (chunkIndex != null) {

         return;
      }
      chunkIndex = new ShareBlockMonitor(this, database, pool);
      chunkIndex.startMonitor(); 
   }

   public void stopWorker() {

      if (chunkIndex == null) {

         return;
      }
      // The field is cleared after stopping so that a later startWorker builds a fresh monitor
      // instead of returning early.
      chunkIndex.stop();
      chunkIndex = null;
   }

   /**
    * Migrate recycle bin table(s) to the target data source. (Also delete it from the original store after successful migration)
    * @param cfsTarget Target Cloud File System which allow inserting operation.
    * @throws BackupSetIndexException if any error occurred during the migration process.
    */
   public synchronized void migrateRecycleBinTable(CloudFileSystem cfsTarget, GeneralEvent logger) throws BackupSetIndexException {

      // Rejected before the source iterator is opened, so a bad argument leaves nothing to clean
      // up.
      if (cfsTarget == null) {

         throw new IllegalArgumentException("[CloudFileSystem.migrateRecycleBinTable] cfsTarget cannot be null");
      }

      RecycledFileIterator scanner = getAllRecycledFiles();
      try {

         while (scanner.hasNext()) {

            RecycledFileRecord item = scanner.next();
            // The source row is deleted only after the target reports a successful insert. Rows
            // that fail to insert stay in this store, so running the migration again retries them
            // rather than losing them.
            if (cfsTarget.insertRecycledFile(item)) {

               // The logger is optional. When it is null, the migration runs without any event
               // output.
               if (logger != null) {

                  logger.fireHideInfoEvent("Insert to " + cfsTarget.getDatabaseName() + ":" + item.toString());
               }

               deleteRecycledFile(item.getBackupJobId(), item.getPath(), item.getName(), item.getType());
            }
            else {

               if (logger != null) {

                  logger.fireHideInfoEvent("Cannot insert to " + cfsTarget.getDatabaseName() + ":" + item.toString());
               }
            }
         }
      }
      finally {

         // Runs even if an insert or delete throws, so the iterator is always refreshed whether
         // the loop ends normally or not.
         scanner.refresh();
      }
   }

   public void insertRecycledFileIds(long chunkId, long chunkSize, long startOffset, long subSeq) {

      // Short form for chunks without end offset, block seq or compress type. Those three are sent
      // as 0L, with subSeq moved to the last position.
      insertRecycledFileIds(chunkId, chunkSize, startOffset, 0L, 0L, 0L, subSeq);
   }

   public Collection<BackupFile> listPhysicalFilesOfIFDv3(BackupFile backupFile){

      // Returns null, not an empty collection, for a file that is not IFDv3 or has no physical
      // file. Callers must check for null.
      if (!backupFile.isIFDv3()){

         return null;
      }
      if (!backupFile.hasPhysicalFileCfs()){

         return null;
      }
      // The IFDv3 entry points at an IFDv2 file by id. That file is resolved first, and its
      // siblings sharing the physical file are listed.
      long id = getIFDv2Reference(backupFile, false);
      BackupFile iFDv2File = findBackupFileByID(backupFile.getIndexKey(), id, false, false);
      // If the referenced IFDv2 file is not found, the null result passes through and this method
      // returns null.
      return listFilesWithPhysicalFile(iFDv2File);
   }

   public Collection<BackupFile> listFilesWithPhysicalFile(BackupFile physicalFile){

      // A null input yields null. Otherwise the result is a list that may be empty.
      if (physicalFile == null) {

         return null;
      }
      Collection<BackupFile> list = new ArrayList<BackupFile>();

      BackupFile backupFile;
      BackupFileCursor resultset = findFiles2(physicalFile.getInBackupJob(), physicalFile.getFullPath());
      try {

         while (resultset.hasNext()) {

            backupFile = resultset.next();
            // Only entries with a physical file are collected. Others found at the same path and
            // job are skipped.
            if (backupFile.hasPhysicalFileCfs()){

               list.add(backupFile);
            }
         }
      }
      finally {

         // Always refreshed, including when next() throws, so the result set does not stay open.
         resultset.refresh();
      }
      return list;
   }

   public ConnectionHelper getBlockDBOption() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBlockDBOption] unsupported method");
      }
      return ((BackupSetIndexDB)backend).getBlockDBOption();
   }

   public void setAllowCommit(boolean allow) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.setAllowCommit] unsupported!");
      }

      ((BackupSetIndexDB)backend).setAllowCommit(allow);
   }
}
