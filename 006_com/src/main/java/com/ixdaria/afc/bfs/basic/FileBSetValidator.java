/*
 * Walks a stream of backup files, gathers each run of consecutive files sharing one full path into
 * pendingFiles, sorts the run with BackupFile.KEY_COMPARATOR and checks it with checkDeltaPath
 * before next hands the files out. Checking drops incomplete files and deletes files whose
 * checksum is marked -2, checksum files without a matching main file and files whose job is left
 * pending in a LinkedTree of full and delta jobs, reporting each deletion. hasNext does the
 * reading and checking, and peekedFile carries the first file of the following path between calls.
 * An IOException during checking is reported and marks the group's last main file incomplete; it
 * does not end the walk.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BSetValidator;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.LinkedTree;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.cbs.LongTreeKey;
import com.ixdaria.cbs.ReplicateStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * <p>
 * Title: FileBSetValidator
 * </p>
 * <p>
 * Description: Basic validation on backup files. This class act as an iterator, where it will return
 * the next backup file (and the corresponding delta file).
 * </p>
 */
public class FileBSetValidator implements BSetValidator, Iterator
{
	/**
	 * Debug output to standard out is on only when this system property equals "true", ignoring
	 * case; it is read once when the class loads.
	 */
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.FileBSetValidator.debug");

	public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);

	/**
	 * Set by every deleteBackupFile call before the deletion is tried, and cleared only through
	 * setDeleted.
	 */
	private boolean deleted = false;
	private String validationLabel;
	private String excludedBackupJob;
	private BackupFileCollector storage;
	private boolean reportOnly;
	private GeneralEventManager reporter;
	private BackupSetSystem fileSystem;

	private Iterator sourceIterator;
	private ArrayList<LocalizedMessage> messages = new ArrayList();

	/**
	 * Files of the path currently being handed out; hasNext refills it only when it is empty, and
	 * checkDeltaPath edits it in place.
	 */
	private ArrayList<BackupFile> pendingFiles = new ArrayList();
	/**
	 * File read past the end of the last group; hasNext starts the next group from it before
	 * asking the source again.
	 */
	private BackupFile peekedFile = null;
	/**
	 * Taken from the source's hasNext when a source is set and not updated afterwards; while
	 * false, hasNext returns false at once.
	 */
	private boolean hasMore = false;
	private String iteratorTag = "";
	/**
	 * True hands out only the last file of each sorted group; false hands out every file of the
	 * group in order.
	 */
	private boolean returnAll = true;
	/**
	 * Position of the next file within pendingFiles when returnAll is false.
	 */
	private int nextIndex = 0;

	/**
	 * The label is stored as label(correctionDetails) for deletion reports. With a null iterator
	 * hasMore stays false, so iteration yields nothing until setSource is called.
	 */
	public FileBSetValidator(String label, String correctionDetails, String excludedBackupJob, boolean reportOnly, GeneralEventManager reporter, BackupSetSystem fileSystem, Iterator it, String setName, boolean bReturnAll)
	{
		this.validationLabel = label + "(" + correctionDetails + ")";
		this.excludedBackupJob = excludedBackupJob;
		this.reportOnly = reportOnly;
		this.reporter = reporter;
		this.fileSystem = fileSystem;
		this.iteratorTag = setName;
		if (it != null)
		{
			this.sourceIterator = it;
			hasMore = sourceIterator.hasNext();
		}
		returnAll = bReturnAll;
	}

	@Override
	public void setSource(Iterator it)
	{
		setSource(it, "");
	}

	@Override
	public void setSource(Iterator it, String setName)
	{
		// The iterator must not be null, since hasNext is called on it at once. A group or peeked
		// file left over from an earlier source is kept.
		sourceIterator = it;
		this.iteratorTag = setName;
		hasMore = sourceIterator.hasNext();
	}

	public void finishIteration()
	{
	}

	@Override
	public boolean isDeleted()
	{
		return deleted;
	}

	/**
	 * Validates one sorted group of files for a path and edits the list in place; hasNext ignores
	 * the result. Single-file groups are settled early: a directory returns true, while an
	 * incomplete file, a file with a bad checksum or a full file returns false. Larger groups, and
	 * a single file of any other kind, go through the full check and return false after a missing,
	 * extra or corrupted full file, or after any checksum or broken-delta deletion in the second
	 * pass.
	 */
	@Override
	public boolean checkDeltaPath(String backupJob, String filePath, ArrayList set) throws IOException
	{
		if(debugEnabled) System.out.println("[FileBSetValidator][CheckDeltaPath] Checking Path = " + filePath + " In BackupJob=" + backupJob);

		if (set == null || set.isEmpty())
			return false;

		if (set.size() == 1)
		{
			BackupFile bakFile = (BackupFile) set.get(0);
			if (bakFile.isDir())
				return true;

			// An incomplete single file is deleted unless it belongs to excludedBackupJob, but it
			// leaves the list in either case.
			if (!bakFile.isCompleted())
			{
				if(!(excludedBackupJob != null && excludedBackupJob.equals(bakFile.getBackupJob())))
				{
					deleteBackupFile(bakFile, "DELETE_INCOMPLETE_FILE_TPLATE");
				}
				set.remove(0);
				return false;
			}
			else if (bakFile.getChecksum() == -2L) // checksum marked as incorrect
			{
				deleteBackupFile(bakFile, "DELETE_INCORRECT_CHECKSUM_TPLATE");
				set.remove(0);
				return false;
			}
			else if (bakFile.isFullBackupFile() || bakFile.isLink2Full())
			{
				// a full file is its own full backup job
				BackupFile fixedBakFile = (BackupFile) bakFile.clone();
				// The change is made on a clone that replaces the list entry, so the object the
				// source returned keeps its own full backup job.
				fixedBakFile.setFullBackupJob(fixedBakFile.getBackupJob());
				set.set(0, fixedBakFile);
				return false;
			}
		}

		// foundFullFile and foundExtra track how many full files appear; the lastSeen values hold
		// the metadata of the last full file and keep these defaults when there is none.
		boolean foundFullFile = false, foundExtra = false;
		String extraFileType = "", extraBackupJob = "", sPath = "";
		boolean bValid = true;
		boolean oneFullCorrupted = false;
		String lastSeenFullBackupJob = "";
		int lastSeenDeltaBlockSize = DeltaConstants.defaultBlockSize;
		int lastSeenNumDeltasMade = 0;

		// Full files enter the tree with no target, and delta files enter with their full backup
		// job as target. For a group of full job 100 and deltas 200 and 300, both based on 100,
		// the tree holds 100, 200 pointing to 100 and 300 pointing to 100. Entries the tree still
		// reports as pending after this loop are treated as broken links below.
		LinkedTree deltaTree = new LinkedTree();
		int i = 0;
		while (i < set.size())
		{
			BackupFile bakFile = (BackupFile) set.get(i);

			// Not advancing i after a removal lets the loop read the file that shifted into slot
			// i; unlike in the single-file case, an incomplete file here is not deleted.
			if (!bakFile.isCompleted())
			{
				// just remove the incomplete file from the list
				set.remove(i);
				continue;
			}
			else if (bakFile.getChecksum() == -2L)
			{
				// delete the file with the incorrect checksum
				if (bakFile.isFullBackupFile() || bakFile.isLink2Full())
					oneFullCorrupted = true;

				// A corrupted full file only counts toward the report; the deleted file, full or
				// delta, never enters the tree.
				deleteBackupFile(bakFile, "DELETE_INCORRECT_CHECKSUM_TPLATE");
				set.remove(i);
				continue;
			}
			// sPath ends as the path of the last file kept by this loop and is the path the
			// reports below name.
			sPath = bakFile.getFile() == null ? "" : bakFile.getFile().getPath();

			if (bakFile.isFullBackupFile() || bakFile.isLink2Full())
			{
				// Only the first full file enters the tree; a later one sets foundExtra and blocks
				// further full entries, yet every full file, extra ones included, updates the
				// lastSeen metadata.
				if (foundFullFile)
				{
					// error -- can only one full backup file
					foundExtra = true;
					extraFileType = bakFile.getType();
					extraBackupJob = bakFile.getFullBackupJob();
				}

				if (!foundExtra)
				{
					// use the first full backup file found
					DeltaEntry newFullEntry = new DeltaEntry(this, new LongTreeKey(bakFile.getLongBackupJob()), null, null, null, false, bakFile.getType());
					deltaTree.add(newFullEntry);
					foundFullFile = true;
				}

				// keep the metadata of the last full file
				lastSeenFullBackupJob = bakFile.getBackupJob();
				lastSeenDeltaBlockSize = bakFile.getDeltaBlockSize();
				lastSeenNumDeltasMade = bakFile.getNumOfDeltaMade();
			}
			else if (bakFile.isDeltaFile() || bakFile.isLink2Delta())
			{
				// Add non-full backup file into the tree
				DeltaEntry newDeltaEntry = new DeltaEntry(this, new LongTreeKey(bakFile.getLongBackupJob()), new LongTreeKey(bakFile.getLongFullBackupJob()), null, null, false, bakFile.getType());
				deltaTree.add(newDeltaEntry); // constructing the bak tree node-by-node
			}
			i++;
		} // end of while

		// Each problem found in the loop is reported once and marks the group invalid; several
		// reports can go out for one group.
		if (oneFullCorrupted)
		{
			Object[] templateArgv = { sPath, backupJob, filePath };
			LocalizedMessage t = new LocalizedMessage("CORRUPTED_FULL_FILE_TPLATE", templateArgv);
			reportInfo(t);

			bValid = false;
		}

		if (!foundFullFile)
		{
			Object[] templateArgv = { sPath, backupJob, filePath };
			LocalizedMessage t = new LocalizedMessage("NO_FULL_FILE_TPLATE", templateArgv);
			reportInfo(t);

			bValid = false;
		}

		if (foundExtra)
		{
			Object[] templateArgv = { sPath, backupJob, filePath, extraFileType, extraBackupJob };
			LocalizedMessage t = new LocalizedMessage("EXTRA_FULL_FILE_TPLATE", templateArgv);
			reportInfo(t);

			bValid = false;
		}

		String brokenDeltaMsgTpl = "BROKEN_LINK_DELTA_TPLATE";
		String numberFormatMsgTpl = "DELETE_ORPHAN_CHECKSUM_REASON_TPLATE";

		// Snapshot of the tree's pending entries; any remaining file whose backup job matches one
		// of them is deleted.
		ArrayList bakList = new ArrayList(deltaTree.getPending());
		ListIterator it = set.listIterator();
		BackupFile bakFile = null;
		
		// A checksum file is kept only when the next file is a main file of the same backup job or
		// of the checksum file's full backup job. For a checksum file of job 300 with full job
		// 100, a following file of job 300 or job 100 keeps it, while another checksum file or a
		// file of job 200 gets it deleted.
		while (it != null && it.hasNext())
		{
			bakFile = (BackupFile) it.next();

			if (bakFile.isChecksumPairFile() || bakFile.isLinkChecksumFile())
			{
				// A nextIndex at or past the size means the checksum file is the last entry of the
				// list.
				if (it.nextIndex() >= set.size())
				{
					// found checksum file at the end, ie. no backup files with the same backup job
					// number, delete it
					deleteBackupFile(bakFile, numberFormatMsgTpl);
					bValid = false;
					it.remove();
					continue;
				}
				else
				{
					BackupFile nextBakFile = (BackupFile) set.get(it.nextIndex());
					if (nextBakFile.isChecksumPairFile()
							|| nextBakFile.isLinkChecksumFile()
							|| (!nextBakFile.getBackupJob().equals(bakFile.getBackupJob()) && !nextBakFile.getBackupJob().equals(bakFile.getFullBackupJob())))
					{
						// either same file extension as its original file or not the same backupjob
						// number
						deleteBackupFile(bakFile, numberFormatMsgTpl);
						bValid = false;
						it.remove();
						continue;
					}
				}
			}

			// Each pending tree entry is compared by job number with the current file.
			for (int k = 0; k < bakList.size(); k++)
			{
				DeltaEntry dEntry = (DeltaEntry) bakList.get(k);
				LongTreeKey jobNumber = (LongTreeKey) dEntry.getKey();
				if (bakFile.getLongBackupJob() == jobNumber.getValue())
				{
					deleteBackupFile(bakFile, brokenDeltaMsgTpl);
					bValid = false;
					it.remove();
				}
			}
		}

		// When called from hasNext, set and pendingFiles are one list. Trailing checksum files are
		// dropped, returning early if nothing else remains; the last main file is then replaced by
		// a clone that takes the delta count, full backup job and delta block size of the last
		// full file seen.
		if (pendingFiles.size() > 0)
		{
			int reverseIndex = pendingFiles.size() - 1;
			BackupFile bFile = pendingFiles.get(reverseIndex);
			while (bFile.isChecksumPairFile()) // ignore if the last file is checksum file
			{
				pendingFiles.remove(bFile);
				if (pendingFiles.isEmpty())
					return bValid;

				// move back to get the last main file
				reverseIndex = pendingFiles.size() - 1;
				bFile = pendingFiles.get(reverseIndex);
			}

			BackupFile cloneFile = (BackupFile) bFile.clone();
			set.set(reverseIndex, cloneFile);
			cloneFile.setNumOfDeltaMade(lastSeenNumDeltasMade);
			cloneFile.setFullBackupJob(lastSeenFullBackupJob);
			cloneFile.setDeltaBlockSize(lastSeenDeltaBlockSize);
		}
		return bValid;
	}

	/**
	 * Reports one file and removes it from its backup job. deleted is set before any check, so it
	 * is true even when the call throws. A missing file, a failed removal or any exception from
	 * the removal all surface as IOException. Removal is attempted in report-only mode too; that
	 * mode only changes how the message is reported.
	 */
	public void deleteBackupFile(BackupFile bakFile, String issueTemplate) throws IOException
	{
		// make sure the backup file knows its backup set path
		if ("".equals(bakFile.getBSetPath()))
			bakFile.setBSetPath(getSetHomeDirPath());

		deleted = true;

		File file = bakFile.getFile();
		if (file == null)
		{
			StringBuffer msg = new StringBuffer();
			msg.append("[FileBSetValidator.deleteBackupFile] Unable to delete backup file,  sServerPath=null");
			throw new IOException(msg.toString());
		}
		String sServerPath = file.getPath();

		String sInBackupJob = bakFile.getInBackupJob();
		String sFullPath = bakFile.getFullPath();
		String sType = bakFile.getType();
		String backupjob2This = bakFile.getBackupJob();

		Object[] templateArgv = { issueTemplate, sServerPath, this.validationLabel,
				sInBackupJob, sFullPath, sType, backupjob2This };

		// Report-only runs send an informational message; other runs send a warning tagged with
		// the source job.
		if (reportOnly)
		{
			// report the operations that will be performed
			LocalizedMessage t = new LocalizedMessage("DELETING_FILE_TPLATE", templateArgv);
			reportInfo(t);
		}
		else
		{
			LocalizedMessage t = new LocalizedMessage("DELETING_FILE_TPLATE", templateArgv, getSourceJob(), "");
			reportWarning(t);
		}

		boolean removed;
		try
		{
			// Any exception from the backup set system is rethrown as IOException with the file's
			// path and job.
			removed = removeFromBackupJob(sInBackupJob, bakFile);
		}
		catch (Exception e)
		{
			throw new IOException("Fail to delete " + bakFile.getFullPath() + " BackupJob=" + bakFile.getBackupJob() + " during validation, reason =" + e.getMessage());
		}

		if (!removed)
		{
			StringBuffer msg = new StringBuffer();
			msg.append("[FileBSetValidator.deleteBackupFile] Unable to delete backup file,  sServerPath='" + sServerPath + "'");
			msg.append(" sInBackupJob='" + sInBackupJob + "'");
			msg.append(" sFullPath='" + sFullPath + "'");
			msg.append(" sType='" + sType + "'");
			msg.append(" sBackupByJob='" + backupjob2This + "'");
			throw new IOException(msg.toString());
		}
	}

	/**
	 * Delegates to the backup set system with the storage collector; the result tells whether the
	 * file was removed.
	 */
	public boolean removeFromBackupJob(String backupJobNumber, BackupFile bakFile)
	{
		return fileSystem.deleteBackupFile(backupJobNumber, bakFile, storage, false);
	}

	// ========== iterator interface method =======================================================
	@Override
	public void remove()
	{
		if (sourceIterator == null)
		{
			return;
		}
		sourceIterator.remove();
	}

	// returns the next backup file; unless returnAll is set, files having the same path but
	// different backup jobs are returned one by one
	public BackupFile nextBackupFile()
	{
		// hasNext loads the next group when pendingFiles is empty; null means the source is used
		// up. With returnAll false and a group of three, successive calls return entries 0, 1 and
		// 2, after which nextIndex goes back to 0 and the list is cleared so the next call reads a
		// new path.
		if (hasNext() && (pendingFiles.size() != 0))
		{
			BackupFile bFile = null;

			if (returnAll)
			{
				// The last entry after sorting is returned and the rest of the group is discarded.
				bFile = (BackupFile) pendingFiles.get(pendingFiles.size() - 1);
				pendingFiles.clear();
			}
			else
			{
				bFile = (BackupFile) pendingFiles.get(nextIndex);
				nextIndex++;
				if (nextIndex == pendingFiles.size())
				{
					nextIndex = 0;
					pendingFiles.clear();
				}
			}

			if (debugEnabled)
			{
				System.out.println("[FileBSetValidator.next] Full Path = '" + bFile.getFullPath() + "', type = '" + bFile.getType() + "', backup by job = '" + bFile.getBackupJob() + "', in backup job = '" + bFile.getInBackupJob() + "'");
			}
			return bFile;
		}
		return null;
	}

	@Override
	public Object next()
	{
		// Same as nextBackupFile, so next returns null and does not throw when nothing is left.
		return nextBackupFile();
	}

	/**
	 * Returns true at once while a group is pending. Otherwise it reads groups until one survives
	 * checking, since checking can empty a group, for example one made only of incomplete files.
	 * finishIteration runs only when the source has a non-empty tag.
	 */
	@Override
	public boolean hasNext()
	{
		if (!hasMore)
		{
			return false;
		}

		while (pendingFiles.isEmpty())
		{
		String sCurFullPath = "", sCurInBackupJob = "";
		boolean isLinkFile = false;
		// A file read ahead by the previous call starts this group before the source is asked
		// again.
		BackupFile newestBakFile = peekedFile;
		try
		{
			peekedFile = null;
			if (newestBakFile == null)
			{
				if (!sourceIterator.hasNext())
				{
					if ((this.iteratorTag != null) && (this.iteratorTag.length() > 0))
					{
						// main loop finish
						finishIteration();
					}
					return false; // no more bakfile to check
				}
				newestBakFile = (BackupFile) sourceIterator.next();
			}

			sCurFullPath = newestBakFile.getFullPath();
			sCurInBackupJob = newestBakFile.getInBackupJob();

			if (newestBakFile.isLinkFile())
			{
				isLinkFile = true;
			}

			// collect all the files having the same full path
			pendingFiles.add(newestBakFile);
			BackupFile tailBakFile = null;
			// Reading continues while full paths match, so only consecutive files of a path are
			// grouped; the first file with another path is saved in peekedFile.
			while (sourceIterator.hasNext())
			{
				tailBakFile = (BackupFile) sourceIterator.next();
				if (sCurFullPath.equals(tailBakFile.getFullPath()))
				{
					if (tailBakFile.isLinkFile())
					{
						isLinkFile = true;
					}
					pendingFiles.add(tailBakFile);
					tailBakFile = null;
				}
				else
				{
					// keep the overrun record for the next call
					peekedFile = tailBakFile;
					tailBakFile = null;
					break;
				}
			}
			tailBakFile = null;

			// checkDeltaPath and nextBackupFile both work from the last entry, so the group is
			// sorted first.
			Collections.sort(pendingFiles, BackupFile.KEY_COMPARATOR);

			// Groups containing any link file are handed out without checking.
			if (pendingFiles.size() > 0 && (!isLinkFile))
			{
				this.checkDeltaPath(sCurInBackupJob, sCurFullPath, pendingFiles);
			}
		}
		catch (IOException e)
		{
			// A failed check is reported as an error and the group is still handed out: trailing
			// checksum files are dropped and the last main file left is marked incomplete. If the
			// group held only checksum files it ends up empty, and the outer loop reads the next
			// path.
			reporter.fireError(e.getMessage());

			if (pendingFiles.size() > 0)
			{
				int reverseIndex = pendingFiles.size() - 1;
				BackupFile bFile = (BackupFile) pendingFiles.get(reverseIndex);
				while (bFile.isChecksumPairFile()) // start from the last file in case main file is
													// deleted
				{
					pendingFiles.remove(bFile);

					if (pendingFiles.size() == 0)
						break;

					// move back to get the last main file
					reverseIndex = pendingFiles.size() - 1;
					bFile = (BackupFile) pendingFiles.get(reverseIndex);
				}

				bFile.setCompleted(false);
			}
		}

		// test message buffer again
		}
		// Reached only with a non-empty group.
		return true;
	}

	@Override
	public void onJobStart(String jobID, String inBackupJob)
	{
	}

	@Override
	public void onEnd()
	{
		return;
	}

	// ========== others method ================================================================

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	public GeneralEventManager getReporter()
	{
		return reporter;
	}
	
	public String getIteratorTag()
	{
		return iteratorTag;
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect what next hands out.
	 */
	public ArrayList<BackupFile> getPendingFiles()
	{
		return pendingFiles;
	}
	
	public boolean getHasMore()
	{
		return this.hasMore;
	}

	public ArrayList<LocalizedMessage> getMessages()
	{
		return messages;
	}

	public void addMessage(LocalizedMessage l)
	{
		messages.add(l);
	}

	public String getSetHomeDirPath()
	{
		return this.fileSystem.getSetHomeDir().getAbsolutePath();
	}

	public String getSourceJob()
	{
		return this.fileSystem.getSetName();
	}

	public String getSourcePath()
	{
		return this.fileSystem.getBackupSetId();
	}

	// replication reporters also get the source job and path of the message
	protected void reportInfo(Object o)
	{
		if (reporter instanceof ReplicateStatus)
		{
			String sSrcJob = getSourceJob();
			String sSrcPath = getSourcePath();
			((ReplicateStatus) reporter).report(o, sSrcJob, sSrcPath);
		}
		else
		{
			reporter.fireInfo(o);
		}
	}

	/**
	 * Replication reporters get a warning with source job and path; other reporters get the
	 * message as system info.
	 */
	protected void reportWarning(Object o)
	{
		if (reporter instanceof ReplicateStatus)
		{
			String sSrcJob = getSourceJob();
			String sSrcPath = getSourcePath();
			((ReplicateStatus) reporter).reportWarning(o, sSrcJob, sSrcPath);
		}
		else
		{
			reporter.fireSystemInfo(o);
		}
	}
}
