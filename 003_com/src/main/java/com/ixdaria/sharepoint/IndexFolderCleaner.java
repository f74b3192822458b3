/*
 * Cleans up index files in one index folder. Callers first register candidate files with
 * addPending and trackNewest, and onIndexFile records the index file for the folder; cleanFolder
 * then takes one of two paths. When the job time is later than the newest candidate's timestamp
 * plus IntegrityCheck.OUTDATED_INDEX_AGE, each pending file that sits directly in the current
 * folder is deleted, along with the subindex folder on each drive seen if some candidate lay
 * outside it. Otherwise the recorded index is read and each pending file it does not list is
 * deleted. Both paths skip drives with deletion disabled and return the amount removed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.IndexBlock;
import com.ixdaria.obx.core.backup.file.IndexContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ixdaria.aua.CloudManager;

class IndexFolderCleaner extends IndexFolderHandler
{
	/**
	 * Holds PendingIndexFile entries, which are deleted in the order they were added.
	 */
	private ArrayList		 pendingFiles			    =	new ArrayList();
	/**
	 * The candidate with the largest timestamp, kept in its size field.
	 */
	private PendingIndexFile	 newest				    =	null;
	/**
	 * Set together with folder by onIndexFile; deleteRedundantFiles does nothing while either of
	 * them is null.
	 */
	private String			 indexFileName			    =	null;
	private CloudManager		 folder				    =	null;

	IndexFolderCleaner(CloudManager _writingDrive, String _backupSetHome, String _subHome, boolean _bTargetJunctionFolder, RemoteBDB$Cloud _bctx, CloudBfs _fsEnumerator, DatabaseAccess _dbHandle, CfsDestinationContext _rootContext)
	{
		super(_writingDrive, _backupSetHome, _subHome, _bTargetJunctionFolder, _bctx, _fsEnumerator, _dbHandle, _rootContext);
	}

	final void addPending(CloudManager _folder, String _file, FileAttribute _entry)
	{
		pendingFiles.add(new PendingIndexFile(_folder, _entry, _file));
	}

	@Override
	protected void onIndexFile(CloudManager _driver, String _indexFileName)
	{
		indexFileName			    =	_indexFileName;
		folder 			    =	_driver;
	}

	final void trackNewest(CloudManager _folder, String _file, FileAttribute _entry)
	{
		PendingIndexFile		 pending			    =	new PendingIndexFile(_folder, _entry, _file);
		// The size field holds a timestamp rather than a byte count, and on a tie the earlier
		// candidate stays.
		if ( newest == null || pending.size > newest.size )
		{
			newest					    =	new PendingIndexFile(_folder, _entry, _file);
		}
	}

	private long cleanFolder(RemoteBDB$Cloud _bctx)
	  throws CloudStorageException
	{
		// An empty list returns 0 before the job name is parsed.
		if ( pendingFiles.size() <= 0 )
		{
			log.info("No need to handle current folder since there is no remaining file.");
			return 0;
		}

		// job time, parsed from the job name
		long				 jobDate		    =	LogPrefixProvider.parseDate(_bctx.getJobName(), "yyyy-MM-dd-HH-mm-ss").getTime();
		// getTime gives milliseconds, so with a newest timestamp of 1,000,000 and an age of
		// 500,000, a job time of 1,600,000 takes the outdated path and 1,400,000 takes the
		// redundant path; with no tracked candidate the redundant path always runs.
		if ( newest != null && (jobDate > newest.size+IntegrityCheck.OUTDATED_INDEX_AGE))
		{
			return deleteOutdatedFiles();
		}
		else
		{
			return deleteRedundantFiles(_bctx);
		}
	}

	private long deleteOutdatedFiles()
	  throws CloudStorageException
	{
		log.info("Delete outdated index files from current folder.");

		long			 deleted				    =	0;
		// Collects each drive that held a processed candidate, including those whose files lay
		// outside the current folder.
		HashSet			 processed			    =	new HashSet();
		boolean			 hasFolders			    =	false;

		for (Iterator fileIter=pendingFiles.iterator(); fileIter.hasNext();)
		{
			PendingIndexFile	 pending			    =	(PendingIndexFile)fileIter.next();

			if (pending.folder.isDeleteDisabled())
				continue;

			// Files directly in the current folder are deleted one at a time; a file anywhere else
			// sets hasFolders, so the subindex folder is removed as a whole.
			if (currentFolder.equals( FileUtil.getParent(pending.path) ))
			{
				pending.folder.deleteFile(new DeleteOptions(DeleteMode.PERMANENT, null), pending.path);
				log.info("Delete outdated files from current folder. File=" + pending.path);
				// Counts the byte size from the file's attributes, not the timestamp kept in the
				// size field.
				deleted				    +=	pending.entry.getSize();
			}
			else
			{
				hasFolders				    =	true;
			}
			processed.add(pending.folder);
		}
		if ( hasFolders )
		{
			String		 		 sSeparator			    =	FileUtil.toSeparatorString(currentFolder);
			// The subindex folder path is built with the separator derived from the current
			// folder's path.
			String					 sFolder			    =	currentFolder + sSeparator + "subindex";

			log.info("Delete outdated folders from current folder. Folder=" + sFolder);

			for (Iterator folderIter=processed.iterator(); folderIter.hasNext();)
			{
				CloudManager		db	=	(CloudManager)folderIter.next();
				// Adds whatever count deleteFolder returns to the running total.
				deleted			+=	db.deleteFolder(new DeleteOptions(DeleteMode.PERMANENT, null), sFolder);
			}
		}

		return deleted;
	
	}

	private long deleteRedundantFiles(RemoteBDB$Cloud _bctx)
	{
		if ( indexFileName == null || folder == null )
		{
			log.info("Skip deleting redundant files from current job since there is no index.metadata found.");
			return 0;
		}

		long				 deleted			    =	0;
		ArrayList			 list				    =	new ArrayList();
		String				 delimiter			    =	folder.getPathSeparator();

		// read the index file
		boolean				 bMetadata			    =	false, bCompressed		    =   false;

		// Only a base name of index.metadata.cgz is read as compressed metadata; any other name is
		// read with both flags false.
		if (FileUtil.getBaseName(indexFileName).equals("index.metadata.cgz"))
		{
			bMetadata =	true;
			bCompressed    =	true;
		}

		try
		{
			IndexContent		 result			    =	_bctx.readIndex(folder, indexFileName, bMetadata, bCompressed, "");

			// The index file itself goes on the keep list, so it is never deleted as redundant.
			list.add(indexFileName);

			for (Iterator mapIter=result.getBlocksByFolder().entrySet().iterator(); mapIter.hasNext();)
			{
				Map.Entry		 map			    =	(Map.Entry)mapIter.next();
				String			 key			    =	(String)map.getKey();
				List			 files			    =	(List)map.getValue();

				for (Iterator listIter=files.iterator(); listIter.hasNext();)
				{
					IndexBlock	indexBlock		    =	(IndexBlock)listIter.next();
					FileAttribute		 entry			    =	indexBlock.getAttribute();
					// Rebuilds the stored file name from the path, size, modified time and
					// read-only and hidden flags, so it can match the names of the files found in
					// the folder.
					String			 name			    =	CloudManager.buildFileName(entry.getPath(), entry.getSize(), entry.getModifiedTime(), entry.isReadOnly(), entry.isHidden());
					StringBuilder		 path			    =	new StringBuilder();

					path.append(currentFolder);
					path.append(delimiter);
					// A blank folder key adds no subfolder segment, which places the file directly
					// under the current folder.
					if (! "".equals(map.getKey()) )
					{
						path.append(key);
						path.append(delimiter);
					}
					path.append(name);
					list.add(path.toString());
				}
			}

			// trace if any file can be deleted
			for (Iterator iter=pendingFiles.iterator(); iter.hasNext();)
			{
				PendingIndexFile	 pending			    =	(PendingIndexFile)iter.next();

				// Each check scans the whole keep list, so the cost grows with pending files times
				// listed files.
				if ( list.contains(pending.path) )
				{
					continue;
				}

				if (pending.folder.isDeleteDisabled())
					continue;

				log.info("Delete redundant files from current folder. Path=" + pending.path);
				pending.folder.deleteFile(new DeleteOptions(DeleteMode.PERMANENT, null), pending.path);
				deleted					    +=	pending.entry.getSize();
			}
		}
		catch (Throwable _e)
		{
			// Any failure, whether reading the index or deleting, is logged, and the total deleted
			// so far is still returned.
			log.info("Failed to delete redundant files from current job. Reason=" + DebugLog.getStackTrace(_e, true));
		}

		return deleted;
	}

	@Override
	protected String getFileNameFilter()
	{
		return null;
	}

	final boolean matchesIndexFile(String _sFileName)
	{
		String			 sFile			    =	FileUtil.getBaseName(_sFileName);
		// True only for a file directly in the current folder whose base name passes
		// matchesFileName.
		return currentFolder.equals(FileUtil.getParent(_sFileName)) && matchesFileName(sFile);
	}
}
