// Written for this build: the v10 ValidatorContext is in no file. Body from 006 afc.bfs.basic.FileBSetValidator (same
// 9-argument constructor, same BackupFile calls); getLastBackupFile from 003 sharepoint.FileBSetValidator.getCurrentFile; the delta chain check
// on the nested DeltaChain in place of the 006 cbs.LinkedTree of afc.bfs.basic.DeltaEntry.
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileValidatorEvent;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LocalizedMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * <p>
 * Title: ValidatorContext
 * </p>
 * <p>
 * Description: Basic validation on backup files. This class act as an iterator, where it will return
 * the next backup file (and the corresponding delta file).
 * </p>
 */
public class ValidatorContext implements BackupFileValidator
{
	/**
	 * Read once when the class loads, so changing the system property later has no effect.
	 */
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.FileBSetValidator.debug");

	public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);

	private boolean deleted = false;
	private String validationLabel;
	private String excludedBackupJob;
	private boolean reportOnly;
	private GeneralEvent reporter;
	private BackupSetBasic fileSystem;

	private Iterator sourceIterator;
	private ArrayList<LocalizedMessage> messages = new ArrayList();

	private ArrayList<BackupFile> pendingFiles = new ArrayList();
	private BackupFile peekedFile = null;
	private boolean hasMore = false;
	private String iteratorTag = "";
	private boolean returnAll = true;
	private int nextIndex = 0;

	/**
	 * The source iterator may be null here. In that case hasMore stays false and hasNext() always
	 * returns false.
	 */
	public ValidatorContext(String label, String correctionDetails, String excludedBackupJob, boolean reportOnly, GeneralEvent reporter, BackupSetBasic fileSystem, Iterator it, String setName, boolean bReturnAll)
	{
		this.validationLabel = label + "(" + correctionDetails + ")";
		this.excludedBackupJob = excludedBackupJob;
		this.reportOnly = reportOnly;
		this.reporter = reporter;
		this.fileSystem = fileSystem;
		this.iteratorTag = setName;
		// hasMore is set only here. Once it is false, hasNext() never consults
		// the source again.
		if (it != null)
		{
			this.sourceIterator = it;
			hasMore = sourceIterator.hasNext();
		}
		returnAll = bReturnAll;
	}

	/**
	 * The client's validator (RemoteBDB$Cloud.getFileSetValidator): it works through the index the Cloud holds, for the
	 * running backup job (its entries are not deleted while incomplete) and the listing prefix it validates; it deletes
	 * what it finds wrong and returns every entry.
	 */
	public ValidatorContext(GeneralEvent reporter, Iterator it, String jobId, String cloudPrefix, CloudBackupFileIndex index)
	{
		this(index != null ? index.getIndexPath() : "", cloudPrefix, jobId, false, reporter, null, it, cloudPrefix, true);
		this.index = index;
	}

	/** The Cloud's index the client validator works through; the file-system members below read and change it. */
	private CloudBackupFileIndex index;

	private CloudBackupFileIndex index()
	{
		if (index == null)
			throw new IllegalStateException("[ValidatorContext] No backup set index to validate against");
		return index;
	}

	// The file-system members this class calls, over the index (by role from the 006 BackupSetSystem and
	// basic.BackupSetIndex twins).

	/** Removes a backup file from the index (006 BackupSetSystem.deleteBackupFile(job, file, collector, cdp)); its data goes as the Cloud deletes it. */
	private boolean deleteBackupFile(String backupJob, BackupFile bakFile, Object collector, boolean cdp)
	{
		return index().deleteFile(bakFile, new FileStatistics(), false, true, null);
	}

	/** The backup set home the index lies in (006 basic.BackupSetIndex.getSetHomeDir). */
	private File getSetHomeDir()
	{
		return new File(index().getBackupSetHome());
	}

	/** The name of the index's backup set (006 getSetName). */
	private String getSetName()
	{
		return index().getIndexPath();
	}

	/** The id of the index's backup set (006 BackupSetSystem.getBackupSetId). */
	private String getBackupSetId()
	{
		return index().getIndexDirectory();
	}

	/** An indexed backup file of a job, path, type and backed-up-by job; null when not found or not in the index (006 BackupSetSystem.findBackupFile). */
	@lombok.SneakyThrows
	private BackupFile findBackupFile(String backupJob, String path, String type, String byBackupJob)
	{
		if (path == null || type == null)
			return null;
		BackupFile bf = index().findBackupFile(backupJob, path, com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType.getInstance(type), byBackupJob);
		return (bf != null && bf.isInIndex()) ? bf : null;
	}

	/**
	 * Checks one path's versions, which come sorted by key. It deletes incomplete files, files
	 * with a bad checksum, orphan checksum files and deltas whose chain reaches no full file. Entries are
	 * removed from the set in place. It returns false on an empty or null set, on any deletion,
	 * and whenever the full file is missing, corrupted or duplicated.
	 */
	public boolean checkDeltaPath(String backupJob, String filePath, ArrayList set) throws IOException
	{
		if(debugEnabled) System.out.println("[ValidatorContext][CheckDeltaPath] Checking Path = " + filePath + " In BackupJob=" + backupJob);

		if (set == null || set.isEmpty())
			return false;

		// A lone entry is settled here without building a chain. A lone valid delta falls through
		// to the chain checks.
		if (set.size() == 1)
		{
			BackupFile bakFile = (BackupFile) set.get(0);
			if (bakFile.isDir())
				return true;

			if (!bakFile.isCompleted())
			{
				// An incomplete file of the excluded backup job is not deleted, but it is still
				// dropped from the set.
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
				fixedBakFile.setFullBackupJob(fixedBakFile.getBackupJob());
				set.set(0, fixedBakFile);
				return false;
			}
		}

		// Only the first full file found is added to the chain. Each later full file sets
		// foundExtra, and its type and job are reported.
		boolean foundFullFile = false, foundExtra = false;
		String extraFileType = "", extraBackupJob = "", sPath = "";
		boolean bValid = true;
		boolean oneFullCorrupted = false;
		String lastSeenFullBackupJob = "";
		int lastSeenDeltaBlockSize = DeltaConstants.defaultBlockSize;
		int lastSeenNumDeltasMade = 0;

		DeltaChain deltaChain = new DeltaChain();
		int i = 0;
		while (i < set.size())
		{
			BackupFile bakFile = (BackupFile) set.get(i);

			// An incomplete file is dropped without deletion. It is not counted, and i is not
			// advanced, because the removal shifts the list.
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

				deleteBackupFile(bakFile, "DELETE_INCORRECT_CHECKSUM_TPLATE");
				set.remove(i);
				continue;
			}
			// sPath keeps the last surviving file's path, and that is the path the three reports
			// below use.
			sPath = bakFile.getFile() == null ? "" : bakFile.getFile().getPath();

			if (bakFile.isFullBackupFile() || bakFile.isLink2Full())
			{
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
					deltaChain.addFull(bakFile.getLongBackupJob());
					foundFullFile = true;
				}

				// keep the metadata of the last full file
				lastSeenFullBackupJob = bakFile.getBackupJob();
				lastSeenDeltaBlockSize = bakFile.getDeltaBlockSize();
				lastSeenNumDeltasMade = bakFile.getNumOfDeltaMade();
			}
			else if (bakFile.isDeltaFile() || bakFile.isLink2Delta())
			{
				// Add non-full backup file into the chain
				deltaChain.addDelta(bakFile.getLongBackupJob(), bakFile.getLongFullBackupJob(), bakFile.getType());
			}
			i++;
		} // end of while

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

		// Broken jobs hold a delta with no reachable full file. Every set file with a matching job
		// number is deleted as a broken delta.
		Set<Long> brokenJobs = deltaChain.getBrokenJobs();
		ListIterator it = set.listIterator();
		BackupFile bakFile = null;
		
		while (it != null && it.hasNext())
		{
			bakFile = (BackupFile) it.next();

			// A checksum file must be followed directly by its main file, and that file's job must
			// equal either the checksum's backup job or its full backup job. Otherwise the
			// checksum file is an orphan.
			if (bakFile.isChecksumPairFile() || bakFile.isLinkChecksumFile())
			{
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
					// it.nextIndex() is the position after the current element, so this peeks at
					// the next entry without advancing.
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

			if (brokenJobs.contains(bakFile.getLongBackupJob()))
			{
				deleteBackupFile(bakFile, brokenDeltaMsgTpl);
				bValid = false;
				it.remove();
			}
		}

		// The set passed in from hasNext() is pendingFiles itself, so this step patches the last
		// main file in place. Trailing checksum files are dropped first.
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
	 * Reports the deletion, then removes the file through the backup set system. In report-only
	 * mode the message is sent as info, otherwise as a warning. The deleted flag is set before the
	 * null-file check, so it is true even when that check throws. Any failure becomes an
	 * IOException.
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
			msg.append("[ValidatorContext.deleteBackupFile] Unable to delete backup file,  sServerPath=null");
			throw new IOException(msg.toString());
		}
		String sServerPath = file.getPath();

		String sInBackupJob = bakFile.getInBackupJob();
		String sFullPath = bakFile.getFullPath();
		String sType = bakFile.getType();
		String backupjob2This = bakFile.getBackupJob();

		Object[] templateArgv = { issueTemplate, sServerPath, this.validationLabel,
				sInBackupJob, sFullPath, sType, backupjob2This };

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
			// Any exception is rewrapped, so callers only ever see IOException.
			removed = removeFromBackupJob(sInBackupJob, bakFile);
		}
		catch (Exception e)
		{
			throw new IOException("Fail to delete " + bakFile.getFullPath() + " BackupJob=" + bakFile.getBackupJob() + " during validation, reason =" + e.getMessage());
		}

		if (!removed)
		{
			StringBuffer msg = new StringBuffer();
			msg.append("[ValidatorContext.deleteBackupFile] Unable to delete backup file,  sServerPath='" + sServerPath + "'");
			msg.append(" sInBackupJob='" + sInBackupJob + "'");
			msg.append(" sFullPath='" + sFullPath + "'");
			msg.append(" sType='" + sType + "'");
			msg.append(" sBackupByJob='" + backupjob2This + "'");
			throw new IOException(msg.toString());
		}
	}

	public boolean removeFromBackupJob(String backupJobNumber, BackupFile bakFile)
	{
		// The 006 form passes its collector field here, which nothing ever sets.
		return deleteBackupFile(backupJobNumber, bakFile, null, false);
	}

	// ========== iterator interface method =======================================================
	/**
	 * Releases the source listing when it holds a cursor (non-Refreshable sources are left alone,
	 * as RemoteBDB.listFile does).
	 */
	@Override
	public void refresh()
	{
		if (sourceIterator instanceof com.ixdaria.afc.util.Refreshable)
		{
			((com.ixdaria.afc.util.Refreshable) sourceIterator).refresh();
		}
	}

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
		if (hasNext() && (pendingFiles.size() != 0))
		{
			BackupFile bFile = null;

			if (returnAll)
			{
				bFile = pendingFiles.get(pendingFiles.size() - 1);
				pendingFiles.clear();
			}
			else
			{
				bFile = pendingFiles.get(nextIndex);
				nextIndex++;
				if (nextIndex == pendingFiles.size())
				{
					nextIndex = 0;
					pendingFiles.clear();
				}
			}

			if (debugEnabled)
			{
				System.out.println("[ValidatorContext.next] Full Path = '" + bFile.getFullPath() + "', type = '" + bFile.getType() + "', backup by job = '" + bFile.getBackupJob() + "', in backup job = '" + bFile.getInBackupJob() + "'");
			}
			return bFile;
		}
		return null;
	}

	@Override
	public BackupFile next()
	{
		return nextBackupFile();
	}

	/**
	 * Groups consecutive source entries that share a full path into pendingFiles, then validates
	 * the group. The source must already be ordered by full path, or one path splits into several
	 * groups.
	 */
	/**
	 * Points the context at another listing (the 007 BackupFileXmlWriter sets each folder's
	 * children as it walks a tree): the entries still held from the last listing are dropped.
	 */
	public void setSource(Iterator it)
	{
		sourceIterator = it;
		pendingFiles.clear();
		peekedFile = null;
		nextIndex = 0;
		hasMore = it != null && it.hasNext();
	}

	/** As setSource(it), for the listing of one folder: the folder becomes the path validated (the iterator tag). */
	public void setSource(Iterator it, String path)
	{
		setSource(it);
		iteratorTag = path;
	}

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
		// An entry read past the previous group is kept in peekedFile and starts the next group.
		BackupFile newestBakFile = peekedFile;
		try
		{
			peekedFile = null;
			if (newestBakFile == null)
			{
				if (!sourceIterator.hasNext())
				{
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

			Collections.sort(pendingFiles, BackupFile.KEY_COMPARATOR);

			// Groups that contain any link file skip delta validation.
			if (pendingFiles.size() > 0 && (!isLinkFile))
			{
				this.checkDeltaPath(sCurInBackupJob, sCurFullPath, pendingFiles);
			}
		}
		catch (IOException e)
		{
			reporter.fireErrorEvent(e.getMessage());

			if (pendingFiles.size() > 0)
			{
				int reverseIndex = pendingFiles.size() - 1;
				BackupFile bFile = pendingFiles.get(reverseIndex);
				while (bFile.isChecksumPairFile()) // start from the last file in case main file is
													// deleted
				{
					pendingFiles.remove(bFile);

					if (pendingFiles.size() == 0)
						break;

					// move back to get the last main file
					reverseIndex = pendingFiles.size() - 1;
					bFile = pendingFiles.get(reverseIndex);
				}

				bFile.setCompleted(false);
			}
		}

		// test message buffer again
		}
		return true;
	}

	// ========== others method ================================================================

	/**
	 * True once a file was deleted or a check failed (setDeleted).
	 */
	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	public GeneralEvent getReporter()
	{
		return reporter;
	}
	
	public String getIteratorTag()
	{
		return iteratorTag;
	}
	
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
		return this.getSetHomeDir().getAbsolutePath();
	}

	public String getSourceJob()
	{
		return this.getSetName();
	}

	public String getSourcePath()
	{
		return this.getBackupSetId();
	}

	/**
	 * The backup set's "Current" entry for the validated path (the path given as setName), backed
	 * up by the excluded (running) backup job.
	 */
	public BackupFile getLastBackupFile()
	{
		return findBackupFile("Current", getIteratorTag(), "T", excludedBackupJob);
	}

	// file validator events also get the source job and path of the message
	protected void reportInfo(Object o)
	{
		if (reporter instanceof FileValidatorEvent)
		{
			String sSrcJob = getSourceJob();
			String sSrcPath = getSourcePath();
			((FileValidatorEvent) reporter).dispatchInfo(o, sSrcJob, sSrcPath);
		}
		else
		{
			reporter.fireInfoEvent(o);
		}
	}

	/**
	 * Same routing as reportInfo, except that the message goes out as system info.
	 */
	protected void reportWarning(Object o)
	{
		if (reporter instanceof FileValidatorEvent)
		{
			String sSrcJob = getSourceJob();
			String sSrcPath = getSourcePath();
			((FileValidatorEvent) reporter).dispatchSystemInfo(o, sSrcJob, sSrcPath);
		}
		else
		{
			reporter.fireSystemInfoEvent(o);
		}
	}

	/**
	 * The backup jobs of one path's versions, as checkDeltaPath collects them: the first full
	 * file's job is the root, and each delta names the full backup job it was made against. Written
	 * for this build from the 006 cbs.LinkedTree of afc.bfs.basic.DeltaEntry (keyed by job number,
	 * one entry per job and type), with only what the check uses: a delta is linked when its full
	 * job is the root or a linked job; the jobs of the deltas left unlinked are the broken ones.
	 */
	static final class DeltaChain
	{
		private Long rootJob = null;
		// job -> (file type -> the full backup job that delta depends on)
		private final TreeMap<Long, TreeMap<String, Long>> deltas = new TreeMap<>();

		/**
		 * The first full file found roots the chain; the caller adds only that one.
		 */
		void addFull(long job)
		{
			if (rootJob != null)
				throw new IllegalStateException("[ValidatorContext.DeltaChain.addFull] Adding another full file to a delta chain!");
			rootJob = job;
		}

		/**
		 * A second delta of the same job and type is not added.
		 */
		void addDelta(long job, long fullJob, String type)
		{
			deltas.computeIfAbsent(job, k -> new TreeMap<>()).putIfAbsent(type, fullJob);
		}

		/**
		 * The jobs, ascending, holding a delta whose full backup job leads to no root. A delta
		 * naming its own job as full job never links.
		 */
		Set<Long> getBrokenJobs()
		{
			Set<Long> linked = new HashSet<>();
			if (rootJob != null)
				linked.add(rootJob);

			// walk out from the root until no further delta links
			boolean grew = true;
			while (grew)
			{
				grew = false;
				for (Map.Entry<Long, TreeMap<String, Long>> e : deltas.entrySet())
				{
					long job = e.getKey();
					if (linked.contains(job))
						continue;
					for (long fullJob : e.getValue().values())
					{
						if (fullJob != job && linked.contains(fullJob))
						{
							linked.add(job);
							grew = true;
							break;
						}
					}
				}
			}

			Set<Long> broken = new TreeSet<>();
			for (Map.Entry<Long, TreeMap<String, Long>> e : deltas.entrySet())
			{
				long job = e.getKey();
				for (long fullJob : e.getValue().values())
				{
					if (fullJob == job || !linked.contains(fullJob))
					{
						broken.add(job);
						break;
					}
				}
			}
			return broken;
		}
	}
}
