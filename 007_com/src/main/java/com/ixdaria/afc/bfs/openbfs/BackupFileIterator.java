package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.IndexedBackupFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

// Merges the listings of the subordinate iterators of the backup jobs of a backup set.
// (i) checksum, incomplete, link checksum and delta config files are not reported,
// deleted files only if they are asked for
// (ii) files within the same directory coming from different backup jobs are merged

public class BackupFileIterator implements Iterator
{
	private ArrayList<com.ixdaria.afc.bfs.BackupFileIterator> fileIterators; // subordinate Iterators

	private BackupFile nextFile = null;
	private BackupFile lastReturned = null;

	private String lastPath;
	/**
	 * Versions of one key from different jobs wait here, in BACKUP_FILE_COMPARATOR order, until
	 * the key changes; then they are handed out one per call.
	 */
	com.ixdaria.afc.adt.EntryList<BackupFile> pendingFiles = new com.ixdaria.afc.adt.EntryList<BackupFile>(BfsConstants.BACKUP_FILE_COMPARATOR);
	private boolean draining = false;
	/**
	 * Holds at most one head file per sub-iterator, tagged with its index so the next file is
	 * pulled from the same one.
	 */
	private com.ixdaria.afc.adt.EntryList<IndexedBackupFile> sortedQueue;

	private boolean exhausted = false;
	private long sinceTime;
	private String jobBound;  //inclusive upper bound for collecting backup files
	private boolean allJobs;
	private BackupFile result;
	private String listMode;
	private BackupSetBasic fileSystem;

	private boolean listDeleted;
	// if true then deleted files are listed as well, otherwise only the existing files

	private boolean firstFile = true;
	private boolean dirSeen = false;
	private java.util.ArrayList listedFso = new java.util.ArrayList();

	public BackupFileIterator(ArrayList<com.ixdaria.afc.bfs.BackupFileIterator> pIterators, BackupSetBasic pBackupSetBasic, String pUpperBound, String pListMode, boolean pAllJobs) {
		this(pIterators,pBackupSetBasic,pUpperBound,pListMode,pAllJobs,false);
	}

	public BackupFileIterator(ArrayList<com.ixdaria.afc.bfs.BackupFileIterator> pIterators, BackupSetBasic pBackupSetBasic, String pUpperBound, String pListMode, boolean pAllJobs, boolean pListDeleted) {
		this.fileIterators = pIterators;
		this.sinceTime = sinceTime;
		this.jobBound = pUpperBound;
		this.allJobs = pAllJobs;
		sortedQueue = new com.ixdaria.afc.adt.EntryList<IndexedBackupFile>(BfsConstants.INDEXED_FILE_COMPARATOR);

		int idx = 0;
        for (com.ixdaria.afc.bfs.BackupFileIterator subBFit : pIterators)
        {
            if (subBFit.hasNext())
            {
                BackupFile f = subBFit.nextBackupFile();
                sortedQueue.add(new IndexedBackupFile(idx, f));
            }
            // Advances for empty iterators too, so each index matches its position in
            // fileIterators.
            idx++;
        }

		this.listMode = pListMode;
		this.fileSystem = pBackupSetBasic;
		this.listDeleted = pListDeleted;

		lastPath = "";
	}

	// return true if more elements exist
	@Override
    public boolean hasNext() {
    	// The lookahead is cached, so repeated hasNext calls do not consume files.
    	if (nextFile != null) return true;

		nextFile = findNext();

		if (nextFile != null) { // has more elements
			return true;
		}

		return false;
	}

	/**
	 * Returns null instead of throwing when no file remains.
	 */
	public BackupFile nextBackupFile() {
		if (hasNext()) { // has more elements
			lastReturned = nextFile;
			nextFile = null;
			return lastReturned;
		}
		return null;
	}

	@Override
    public void remove() {}

	@Override
    public void finalize() throws Throwable { super.finalize(); }

	private BackupFile current = null;  // stores the current value before putting into PendingFilesByDifferentJobs
	public BackupFile findNext() {
		result = null;

		// kept across the loop passes, so that it still applies while draining
		boolean bNot2List = false;
		while (result == null &&
				(sortedQueue.size() > 0 || pendingFiles.size() > 0) )
		{
			// With no source left, only the pending files remain to be handed out.
			if (sortedQueue.size() == 0 && pendingFiles.size() > 0) {
				draining = true;
			}

			if (!draining) {
				bNot2List = false;
				IndexedBackupFile pair = sortedQueue.get(0);
				current = pair.getBackupFile();

				if (BfsConstants.DEBUG_FILE_ITERATOR)
				{
					System.out.println("bfSmallest path = " + current.getFullPath() + ", backup job = " + current.getBackupJob() + ", in job = " + current.getInBackupJob());
				}
				sortedQueue.remove(0);

				int idx = pair.getIndex();
				com.ixdaria.afc.bfs.BackupFileIterator subIt = fileIterators.get(idx);
				if (subIt.hasNext()) {
					BackupFile f = subIt.nextBackupFile();
					// In DIR mode a sub-iterator is not refilled after its first non-directory,
					// and exhausted is set only once no other sub-iterator is left in the queue.
					if ("DIR".equals(listMode) && ! f.isDir())
						exhausted = sortedQueue.isEmpty();
					else
						sortedQueue.add(new IndexedBackupFile(idx, f));
				}

				if (current.isChecksumPairFile()     || // not to list checksum files
						!current.isCompleted() 	     || // uncompleted files
						current.isLinkChecksumFile() ||
						(!current.shouldBeListed() && !listDeleted) || // only to list existing files, not deleted files
						current.isDeltaConfigFile() // not to list delta config file
				 ) bNot2List = true;

				// for files listing
				if ("FILE".equals(listMode) &&
						current.isDir())
					bNot2List = true;

				// Such a directory is dropped outright and never enters pending. Job IDs compare
				// as strings.
				if(current.isDir() && current.getBackupJob().equals("Current")){
					String lastChangeJob = current.getInBackupJob();
					
					// if the dir was last updated after the backup job, skip it
					if(!lastChangeJob.equals("Current") && 
							lastChangeJob.compareTo(jobBound) > 0)
						continue;
				}
			}

			if (!bNot2List || draining)
			{
				String key = null;
				// Unlisted files reach here only while draining; clearing current keeps them out
				// of pending.
				if (bNot2List)
					current = null;

				if (!bNot2List && current != null)
				{
					key = current.getName();
					if (key == null || key.length() == 0)
						key = current.getFullPath();
				}

				// A new key, or draining, hands out one pending file; the same key adds current to
				// pending instead.
				if (  (key == null || !key.equals(lastPath))
					   || draining
				   )
				{
					draining = true;


					// A continue still runs the finally, so skipped entries are removed as well;
					// the break stops after the first entry handled.
					for (Iterator it = pendingFiles.iterator(); it.hasNext() && result == null; ) {
						try
						{
							BackupFile currentFile = (BackupFile)it.next();

							// need to skip all other folders when currentFile is not the first folder
							// unless we're listing all backup jobs
							if (!allJobs && currentFile.isDir() && !currentFile.isFileSystemObjectToDir() && dirSeen)
							{
								continue;
							}
							if(allJobs || jobBound.length() > 0)
							{
								String jobId = currentFile.getBackupJob();
								// Jobs after jobBound are skipped, except Current.
								if(jobId.compareTo(jobBound) > 0 && !jobId.equals("Current"))
									continue;
							}

							// The first file handed out of a group is marked not deleted, and
							// later ones of the same group deleted.
							if (firstFile) {
								currentFile.setLogicallyDeleted(false);
								firstFile = false;
							}
							else {
								currentFile.setLogicallyDeleted(true);
							}

							// do not suppose to list 2 files point to the same target
							if( currentFile.isFileSystemObjectToDir() )
							{
								if(listedFso.contains(currentFile.getFileSystemObjectTargetCanonicalPath()))
									continue;
								else
									listedFso.add(currentFile.getFileSystemObjectTargetCanonicalPath());
							}

							if (currentFile.isLinkFile() || currentFile.isLinkChecksumFile())
							{
								try {
									BackupFile targetbf = fileSystem.resolveLink(currentFile.getTarget()).getFile();
									currentFile.setTargetBackupFile(targetbf);
								}
								catch (IOException e)
								{
									// the target stays unset when the link cannot be resolved
								}
							}
							result = currentFile;
							lastPath = key;
							//need to skip the files if a directory is reported as last file in dir
							if(currentFile.isDir() && ! currentFile.isFileSystemObjectToDir())
								dirSeen = true;
						} finally {
							it.remove();
						}

						break;
					}
					// With allJobs, entries left after the one returned are discarded.
					if (allJobs) pendingFiles.clear();

					// Once pending is empty, current starts the next group and the group flags are
					// reset.
					if (pendingFiles.size() == 0) {
						if (current != null) {
							boolean isAdded = pendingFiles.add(current);

							if (BfsConstants.DEBUG_FILE_ITERATOR)
							{
								if (isAdded) {
									System.out.println("SSL is empty. Added backup file path = " + current.getFullPath()
											+ ", backup job = " + current.getBackupJob() + ", in job = " + current.getInBackupJob() + " into sslFilesByDifferentJobs");
								}
								else {
									System.out.println("SSL is empty. FAILED to add backup file path = " + current.getFullPath()
											+ ", backup job = " + current.getBackupJob() + ", in job = " + current.getInBackupJob() + " into sslFilesByDifferentJobs");
								}
							}

							draining = false;
							current = null;
						}
						firstFile = true;
						dirSeen = false;
						listedFso.clear();
					}
				}
				else {
					boolean isAdded = pendingFiles.add(current);

					if (BfsConstants.DEBUG_FILE_ITERATOR)
					{
						if (isAdded) {
							System.out.println("Added backup file path = " + current.getFullPath()
									+ ", backup job = " + current.getBackupJob() + ", in job = " + current.getInBackupJob() + " into sslFilesByDifferentJobs");
						}
						else {
							System.out.println("FAILED to add backup file path = " + current.getFullPath()
									+ ", backup job = " + current.getBackupJob() + ", in job = " + current.getInBackupJob() + " into sslFilesByDifferentJobs");
						}
					}
					current = null;
				}

				lastPath = key;
			}

			if ((exhausted || sortedQueue.isEmpty())) { // no more elements to look
				// Ends the loop when no source is left and nothing is pending.
				if (pendingFiles.isEmpty()) break;
			}
		}

		if (BfsConstants.DEBUG_FILE_ITERATOR && result != null)
			System.out.println("returning backup file path = " + result.getFullPath() + ", backup job = " + result.getBackupJob() + ", in job = " + result.getInBackupJob());
		return result;
	}



	 public Object next()
	 {
    	return nextBackupFile();
    }

}
