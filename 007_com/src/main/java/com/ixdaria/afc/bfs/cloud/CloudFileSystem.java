package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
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
		BackupFileIterator iter = this.listBackupFiles(sInJob, sPath, null, true, true, true, lock);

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

}
