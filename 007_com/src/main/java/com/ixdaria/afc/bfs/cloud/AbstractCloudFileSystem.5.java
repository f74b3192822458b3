package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.ExceptionUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.BlockFileIterator;
import com.ixdaria.afc.bfs.BlockFilter;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.bfs.openbfs.ReverseLinkList;
import com.ixdaria.afc.delta.ChunkLookupResult;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.OperationCheck;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedDeque;

public abstract class AbstractCloudFileSystem implements BackupFileSystem, BackupFileSystemListener, CloudStorage, com.ixdaria.afc.cloud.IConstant, DeltaConstants {
	/**
	 * Read once at class load. Only the value "true", in any case, turns it on; a missing property
	 * leaves it off.
	 */
	public static final boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty(
			"com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

	protected static final boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty(
			"com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

	protected BackupSetIndex backend = null;

	protected volatile int mode = 0;
	
	protected GeneralEvent context;
	protected CacheEventDispatcher chunkReferences = new CacheEventDispatcher();

	protected volatile boolean closed = false;
	protected volatile int blockSeqCounter = 0;
	
	protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque<CloudTask>();
	protected volatile int activeCount = 0;

	protected ArrayList<BackupJobRef> backupJobs = null;

	public static int blockSize;

	/**
	 * Derived from maxBuffers: one less when maxBuffers is below 4, otherwise two less. For
	 * example, 3 gives 2 and 8 gives 6.
	 */
	protected int initialDirDepth = (maxBuffers<4)? maxBuffers-1 : maxBuffers-2;
	protected int limit = (maxBuffers<4)? maxBuffers-1 : maxBuffers-2;
	
	private boolean background = false;
	
	protected ShareBlockMonitor chunkIndex = null;
	
	/**
	 * Example: prefix "X", false, 3, 8, 2 and an empty suffix give "X bIsSharedBlock=false
	 * #assigned=3/8 iBufferCount=2".
	 */
	protected void logBlockState(String sPrefix, boolean bIsSharedBlock, int iNumOfAssignedChunks, int iTotalNumOfChunks, int iBufferCount,
			String sSuffix) {
		String sText = sPrefix +
				" bIsSharedBlock=" + bIsSharedBlock +
				" #assigned=" + iNumOfAssignedChunks + "/" + iTotalNumOfChunks +
				" iBufferCount=" + iBufferCount +
				sSuffix;
		context.fireHideInfoEvent(sText);
	}
	
	/**
	 * get current mode of the file system
	 */
	public int getState() {
		return mode;
	}
	
	
	
	public void setState(int mode) {
		this.mode = mode;
	}	
	
	
	/**
	 * The attributes are stored as text in the permission field of a pseudo-file "$JOB_ATTRIBUTES"
	 * in "Current". findJobAttributes reads them back from that field.
	 */
	public JobAttributes createJobAttributes(String sJobName, String sJobType,
			String sJobID, String sHostname, String sOSUser, String sTarget,
			String sJobSpec, boolean bCompression, boolean bEncryption) {
		// Add one record that contain the job attributes of the backup job.
		BackupFile file = new BackupFile(null, (short) 10150, "F", "", "", "0", 0L, "", true, 0L, 0L, "", -1, -1, "",
				"", "", "", "", "", "", "", "", "", "", "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L,
				"", "", "", "", "", "");
		file.setInBackupJob(sJobName);
		JobAttributes attributes = new JobAttributes(sJobType, sJobID, sHostname, sOSUser, sTarget, sJobSpec, bCompression, bEncryption);

		file.setFilePermission(attributes.toString());
		createFile("Current", "$JOB_ATTRIBUTES", IConstant.BackupFileType.FILE, sJobName, sJobName, file);
		return attributes;
	}

	public JobAttributes getJobAttributes(String sName) {
		return findJobAttributes(sName, false);
	}

	/**
	 * Returns null for a null or empty name. With bCompare false, the jobs are sorted with
	 * pathComparator and the first one whose name is not after sJobName by String.compareTo is
	 * used, or null if there is none. With bCompare true, sJobName is used as given. The record is
	 * always looked up under "Current".
	 */
	public JobAttributes findJobAttributes(String sJobName, boolean bCompare) {
		if(sJobName != null && !"".equals(sJobName)) {
			String job = null;
	
			if(bCompare == false) {
				// get nearest job name
				ArrayList<String> jobs = listRegularJobNames();
				if(jobs.size() > 0) {
					Collections.sort(jobs, pathComparator);
					for(String s : jobs) {
						if(s.compareTo(sJobName) <= 0) {
							job = s;
							break;
						}
					}
				}
				if(job == null) {
					return null;
				}
			} else {
				job = sJobName;
			}
			BackupFile b = new BackupFile();
			b.setInBackupJob("Current");
			b.setType("F");
			b.setFullPath("$JOB_ATTRIBUTES");
			b.setBackupJob(job);
	
			BackupFile r = backend.findFirstBackupFile("Current", b);
			if(r != null) {
				return toJobAttributes(r);
			}
		}
		return null; 
	}

	public static JobAttributes toJobAttributes(BackupFile b) {
		return new JobAttributes(b.getFilePermission());
	}


	/**
	 * list all job attributes
	 * 
	 * @return
	 * @throws BackupSetIndexException
	 * @throws BackupSetIndexClosedException 
	 */
	public Collection<JobAttributes> listJobAttributes() throws BackupSetIndexException, BackupSetIndexClosedException {
		// With SQLite, returns the values of the backend's map. Otherwise it scans every record,
		// stops with BackupSetIndexClosedException when the context is interrupted, and refreshes
		// the iterator even on that path.
		final String sEyecatcher = "[CloudFileSystem.listJobAttributes] ";
		
		if(isSqlite()) {
			return ((BackupSetIndexDB)backend).listAllBackupFilesMap().values();
		} else {
			ArrayList<JobAttributes> list = new ArrayList<JobAttributes>();
			BackupFileIterator iter = backend.listBackupFiles();
			try {
				while(iter.hasNext()) {
					if (context.isInterrupted()) {
						String sMsg = sEyecatcher + "Operation has been interrupted!";
						throw new BackupSetIndexClosedException(sMsg);
					}	
					BackupFile r = iter.next();
					if(r.isJobAttributes()) {
						list.add(toJobAttributes(r));
					}
				}
			} finally {
				iter.refresh();
			}
			return list;
		}
	}
	
	public JobAttributes findJobAttributesByPermission(String sJobName, JobAttributes jaResult) {
		// Falls back to getJobAttributes when the backend is not SQLite or jaResult is null.
		if (!isSqlite() || null == jaResult)
			return getJobAttributes(sJobName);
		else {
			String sJobAttributes = ((BackupSetIndexDB)backend).findJobAttributesTextByPermission(jaResult.toString());
			return (null == sJobAttributes)? null : new JobAttributes(sJobAttributes);
		}
	}
	
	/**
	 * Null for a non-SQLite backend and for a null or empty stored text.
	 */
	public JobAttributes getCurrentJobAttributes() {
		if (!isSqlite())
			return null;
		
		String sJobAttributes = ((BackupSetIndexDB)backend).getJobAttributesText();
		return (null == sJobAttributes || "".equals(sJobAttributes))? null : new JobAttributes(sJobAttributes);
	}
	
	/**
	 * A null argument stores null text. Does nothing on a non-SQLite backend.
	 */
	public void setCurrentJobAttributes(JobAttributes jaJobAttributes) {
		String sSQLExpr = "";
		
		if (!isSqlite())
			return;
		
		sSQLExpr = (null == jaJobAttributes)? null : jaJobAttributes.toString();
		
		((BackupSetIndexDB)backend).setJobAttributesText(sSQLExpr);
	}
	
	/**
	 * Removes the given attributes text from the SQLite index; does nothing otherwise.
	 */
	public void setJobAttributesText(String sJobAttributesText) throws BackupSetIndexException {
		if (!isSqlite())
			return;
		
		((BackupSetIndexDB)backend).removeJobAttributesText(sJobAttributesText);
	} 

	/**
	 * Without SQLite, the index is recovered instead of the settings being updated.
	 */
	public void saveSettings(GeneralEvent context) throws IOException, InterruptedException {
		if(isSqlite()) { 
			((BackupSetIndexDB)backend).updateSettings(context);
		} else {
			backend.recoverIndex(context);
		}
	}


	public void setLastChunkId(long tt) throws BackupSetIndexClosedException {
		backend.updateLock(tt);
	}

	public void setCounter(int counter) {
		this.blockSeqCounter = counter;
	}

	/**
	 * Synchronized because ++ on a volatile field is not atomic. Returns the value before the
	 * increment: after setCounter(5), calls return 5, then 6.
	 */
	public synchronized int nextCounter() {
		return blockSeqCounter++;
	}


	public BackupFileIterator iterateFiles() throws BackupSetIndexException {
		return backend.listBackupFiles();
	}


	/**
	 * is this backup file system for background
	 */
	public boolean isBackground() {
		return background;
	}
	
	/**
	 * bUseV6 and dbConfig only reach the SQLite index; the other index ignores them.
	 */
	protected  BackupSetIndex createFileStore(String sLocation, String sJobName, String bdbName, boolean bForBackup, File psPartialWorkLocation, String sString,
			GeneralEvent ge, OperationCheck opCheck, boolean bReadOnly, boolean bUseLocal, boolean bUseV6, DatabaseConfig dbConfig,  boolean bUseDB) {
		if(bUseDB) {			
			return new BackupSetIndexDB(sLocation, sJobName, bdbName, bForBackup, psPartialWorkLocation, sString, ge, opCheck, bReadOnly, bUseLocal, bUseV6, dbConfig);
		} else {
			return new BackupSetIndex(sLocation, sJobName, bdbName, bForBackup, psPartialWorkLocation, sString, ge, opCheck, bReadOnly, bUseLocal);
		}
	}
	
	/**
	 * Retain a backup file to another backup job.
	 * 
	 * @param file the backup file to retain
	 * @param sInBackupJob to move to
	 * @param stat of backup folders
	 * @return the backup file retained
	 * @throws BackupSetIndexError 
	 */
	public BackupFile retainBackupFile(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
		final String sEyecatcher = "[CloudFileSystem.retainDB] ";
		String inBackupJob = file.getInBackupJob();
		String fullPath = file.getFullPath();
		String backupJob = file.getBackupJob();
		// step-1:	retain backup file content first
		BackupFileIterator e = findFiles(inBackupJob, fullPath, null, true, true, true, true);
		if(e != null) {
			if(e.hasNext()) {
				context.fireHideInfoEvent(sEyecatcher+"Retain dirs or files under \"" + fullPath + "\" from " + inBackupJob + " to " + sInBackupJob);
			}
			try {
				while(e.hasNext()) {
					BackupFile f = e.next();
					if(f.isCompleted() && !f.isTmpFile()) {
						retainBackupFile(f, sInBackupJob, stat);
					} else {
						context.fireHideInfoEvent(sEyecatcher+"Delete temp file: " + f.toString());
						recycleFile(f, stat, true, true);
					}
				}
			} finally {
				e.refresh();
			}
		}

		// Runs after the children are handled. A directory that still has children in the source
		// folder is rejected.
		if(file.isDir()) {
			if (!hasNoChildren(inBackupJob, fullPath, false)) {
				String errorMsg = MessageFormat.format(sEyecatcher+"Retain non-empty directory Job=''{0}'' Path=''{1}'' not allowed.", inBackupJob, fullPath);
				throw new NonEmptyDirectoryException(errorMsg);
			}
		}

    	BackupFile b;
    	if(file.isLink()) {	// step 2:	update link to the new link 
        	b = retainLink(file, sInBackupJob, backupJob, stat);
    	} else if(file.isLinkTarget()) {
        	b = retainLinkTarget(file, sInBackupJob, stat);
    	} else {
    		b = retainNonLinkFile(file, sInBackupJob, stat);
    	}
        
        return b;
    }

    /**
     * Marks the passed-in file as existing after sBackupJob before copying it, so the caller's
     * object is changed. It then points the target's reverse link at the new location. Index
     * errors come back as LinkException.
     */
    private BackupFile retainLink(BackupFile file, String sInBackupJob, String sBackupJob, FileStatistics stat) throws LinkException {
    	final String sEyecatcher = "[CloudFileSystem.retainLink] ";
        
    	BackupLink newLink;
    	try {
			newLink = BackupLink.parseLink(file.getTarget());
		} catch (InvalidTargetException e) {
			throw new LinkException(sEyecatcher + "Failed to parse link target for backup file '" + file.toString(this) +
													"'", e);
		}
        try {
        	BackupFile r = getTargetBackupFile(newLink);
            
            file.setExistAfter(sBackupJob);
            BackupFile newFile = retainBackupFileDB(file, sInBackupJob, stat);
            try {
				r.updateReverseLink(file, newFile.getInBackupJob(), newFile.getBackupJob(), newFile.getFullPath(), newFile.getType());
				backend.updateLinkAttributes(r, r, true);
			} catch (BackupFileException e) {
				throw e;
			} catch (IOException e) {
				throw new BackupSetIndexException(sEyecatcher + "Failed to update link target backup file '" + r.toString(this) + "' to index", e);
			}

            return newFile;
        } catch (BackupSetIndexError e) {
            throw new LinkException(sEyecatcher + "Failed to move link from '" + file + "' to ' sInBackupJob="
					+ sInBackupJob + " sBackupByJob="
					+ sBackupJob, e);
        }
	}


    /**
     * Retains the target first, then repoints every link in its reverse-link list at the target's
     * new folder. Links whose file can no longer be found are skipped.
     */
    private BackupFile retainLinkTarget(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
    	final String sEyecatcher = "[CloudFileSystem.retainLinkTarget] ";

    	if(file.isLinkTarget() == false) {
    		throw new LinkException(sEyecatcher + "Backup file '" + file.toString(this) + "' is not a link target");
    	}

		BackupFile newFile = retainNonLinkFile(file, sInBackupJob, stat);

        String sRLinks = file.getReverseLink();

        ArrayList<BackupLink> oldlinks;
		try {
			oldlinks = ReverseLinkList.parse(sRLinks);
		} catch (InvalidTargetException e) {
			throw new LinkException(sEyecatcher + "Failed to parse reverse link '" + sRLinks + "'", e);
		}

		String backupJob = file.getBackupJob();
		String fullPath = file.getFullPath();
		String type = file.getType();
		BackupLink newLink = new BackupLink(sInBackupJob, backupJob, fullPath, type, false);

		for (BackupLink oldLink : oldlinks) { 
			try {
				BackupFile r = getTargetBackupFile(oldLink);

				r.setTarget(newLink);
				try {
					backend.updateLinkAttributes(r, r, false);
				} catch (IOException e) {
					throw new LinkException(sEyecatcher + "Failed to update backup file link '" + r + "' to index", e);
				}
			} catch (BackupFileNotFoundException e) {
				// skip
				continue;
			}
		}
		return newFile;
    }
    
    private BackupFile retainNonLinkFile(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
    	final String sEyecatcher = "[CloudFileSystem.retainNonLinkFile] ";
    	
    	BackupFile r;
		try {
			r = retainBackupFileDB(file, sInBackupJob, stat);
		} catch (IOException e) {
			String sMsg = MessageFormat.format(sEyecatcher + 
					"Failed to retain backup file ''{0}'' to retention " + sInBackupJob + ". Reason=''{1}''",
                    file.toString(this), ExceptionUtil.getMessage(e, true));
			throw new BackupSetIndexError(sMsg);
		}
		return r;
    }

	/**
	 * Copies the record under sInBackupJob, then moves, replaces or inserts it depending on
	 * whether it exists in the source and target folders. Synchronized so that the two existence
	 * checks and the write that follows them are not interleaved with another retain.
	 */
	protected synchronized BackupFile retainBackupFileDB(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
		final String sEyecatcher = "[CloudFileSystem.retainBackupFileDB] ";
		
		BackupFile r = new BackupFile(file);

		try {
			r.setInBackupJob(sInBackupJob);

			if (file.isFile() && !file.isFileSystemObject()) {	
				String sBackupJob = file.getInBackupJob();
				
				try {
					// A v6-migrated file may only be retained from "Current". The copy records
					// where its data lives; when there is no HashedDirPath, the file's full path
					// is used with "Current".
					if(file.isV6Migrated()) {
						if(!"Current".equals(sBackupJob)) {
							throw new BackupSetIndexError("This v6 backup file is not in Current folder!");
						}
						
						HashedDirPath path = file.getV6DataNotInHashedDir();
						if(path != null) {
							String sPath = path.getPath();
							String sHashedName = path.getHashedName();
							r.setPathOfV6DataNotInHashedDir(sPath, sHashedName);
						} else {
							r.setPathOfV6DataNotInHashedDir(file.getFullPath(), "Current");
						}
					}
				} catch (BackupSetIndexError e) {
					String errorMsg = MessageFormat.format(sEyecatcher + 
							"Cannot retain backup file: Error=''{0}''.", e.getMessage());
					
					// The error is thrown from the finally block so that it always surfaces, even
					// when updateIndexFile itself fails; only the message records that failure.
					try {
						updateIndexFile(sBackupJob, file);
					} catch (Exception ee) {
						errorMsg += " Also failed to delete '" + file.getFullPath() + "' from index.";
					} finally {
						throw new BackupSetIndexError(errorMsg, e);
					}
				}
			}

			// Takes one local reference so that every index call below uses the same backend.
			BackupSetIndex backend = this.backend;
			

			String sPath;
			String sHashedName;
			HashedDirPath path = r.getV6DataNotInHashedDir();
			if (path != null) {
				sPath = path.getPath();
				sHashedName = path.getHashedName();
			} else {
				sPath = "";
				sHashedName = "";
			}

			BackupFile ee = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()),
					file.getBackupJob(), false, false, false);
			BackupFile ff = findBackupFile(sInBackupJob, file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()), file.getBackupJob(), false,
					false, false);

			// The source exists and the target does not, so the record is moved. If the target
			// exists, it is overwritten with the copy and any source record is deleted. If neither
			// exists, the copy is inserted.
			if (ee != null && ff == null) {
				backend.retainBackupFile(file, sInBackupJob, sPath, sHashedName);
			} else {
				if (ff != null) {
					context.fireHideInfoEvent("Cannot retain \"" + file.getFullPath() + "\" from " + file.getInBackupJob()
							+ " to " + sInBackupJob + " since target exists. Update instead. ExistTo=" + ff.toString());
					backend.replaceBackupFile(ff, r);
					if (ee != null) {
						backend.deleteBackupFile(ee.getInBackupJob(), ee);
					}
				} else {
					context.fireHideInfoEvent("Cannot retain \"" + file.getFullPath() + "\" from " + file.getInBackupJob()
							+ " to " + sInBackupJob + " since target exists. Insert instead. NewTo=" + r.toString());
					backend.insertBackupFile(sInBackupJob, r);
				}
			}
		} catch (Throwable e) {
			BackupFile ee = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()), file.getBackupJob(),
					false, false, false);
			BackupFile ff = findBackupFile(sInBackupJob, file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()), file.getBackupJob(), false,
					false, false);

			if (ee == null && ff != null) {
				// Already retained
				context.fireHideInfoEvent("Retain \"" + file.getFullPath() + "\" from " + file.getInBackupJob() + " to "
						+ sInBackupJob + " failed with result correct: " + ff.toString());
				return r;
			} else {
				throw new BackupSetIndexError(e.getMessage());
			}
		}

		// The statistics move the record from the old folder to the new one. When
		// getLongInBackupJob() is 0, the physical files from listPhysicalFilesOfIFDv3 are moved as
		// well: each one's "Current" copy is removed and its own record added.
		if (stat != null) {
			stat.addFile(r);
			stat.removeFileWithoutDedupe(file);

			if (0L == file.getLongInBackupJob()) {
				Collection<BackupFile> c = listPhysicalFilesOfIFDv3(file);
				if (c != null) {
					for (BackupFile e : c) {
						BackupFile q = new BackupFile(e);
						q.setInBackupJob("Current");
						stat.removeFileWithoutDedupe(q);
						stat.addFile(e);
					}
				}
			}
		}
		return r;
	}
   	
	/**
	 * The iterator is refreshed even when hasNext throws.
	 */
	protected boolean hasChildren(BackupFile backupFile, boolean bstat) {

		BackupFileIterator iter = getBackupFilesByBlockSeqDB(backupFile, bstat);

		try {
			return iter.hasNext();
		} finally {
			iter.refresh();
		}
	}


	/**
	 * Many methods branch on this. A null backend counts as not SQLite.
	 */
	public boolean isSqlite() {
		return (backend instanceof BackupSetIndexDB);
	}

	public BackupJobInfoIterator getBackupJobInfo(String jobName) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getBackupJobInfo] unsupported method");
		} else {
			return backend.getBackupJobInfo(jobName);
		}
	}

	/**
	 * A negative parent id is rejected before the delete; name is passed twice to the index call.
	 */
	public void deleteBackupFile(int parentId, String name, String fullPath, String backupJob, byte type) {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteBackupFile] unsupported method");
		} else {
			if (parentId < 0) {
				throw new RuntimeException("[CloudFileSystem.deleteBackupFile] iParentID cannot be " + parentId);
			}
			((BackupSetIndexDB)backend).deleteBackupFile(name, parentId, name, fullPath, backupJob, type);
		}
	}

	protected boolean hasPendingWork() {
		return backend.supportsRecovery();
	}


	public BackupFileIterator getBackupFilesByRange(String name, String backupJob, String fullPath, String inBackupJob) { 
		return backend.getBackupFilesByRange(name, backupJob, fullPath, inBackupJob); 
	}


	public long getDirRowId(long counter, String name) { 
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getDirRowID] unsupported method");
		}
		return backend.getDirRowId(counter, name); 
	}

	public String getDefaultJobName() {
		if (!isSqlite()) {
			return null;
		} else {
			return backend.getLocation();
		}
	}

	public String getAdvRetRunRecord(String name) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getAdvRetRunRecord] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getAdvRetRunRecord(name);
	}
	
	public void insertOrUpdateAdvRetRunRecord(String name, String xml) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.insertOrUpdateAdvRetRunRecord] unsupported method");
		}
		((BackupSetIndexDB)backend).insertOrUpdateAdvRetRunRecord(name, xml);
	}
	
	public String getRootDir() {
		return backend.getBdbName();
	}

	/**
	 * The type returned depends on the backend, so callers must check isSqlite before casting.
	 */
	public Object getConnection() {
		if (isSqlite()) {
			return ((BackupSetIndexDB)backend).getBlockDb();
		} else {
			return backend.getBdb();
		}
	}
	
	/**
	 * Casts without checking, so a non-SQLite backend gives ClassCastException here and in the
	 * chunk methods below.
	 */
	public ChunkLookupResult readChunk(byte[] hash, int iOffset, int iLength) throws BackupSetIndexException {
		return ((BackupSetIndexDB)backend).readChunk(hash, iOffset, iLength);
	}

	public ChunkLookupResult writeChunk(byte[] hash, int iOffset, int iLength, String chunkAlias, long fileId, boolean bNeedIndex) throws BackupSetIndexException {
		return ((BackupSetIndexDB)backend).writeChunk(hash, iOffset, iLength, chunkAlias, fileId, bNeedIndex);
	}

	public void saveFileChunk(FileChunk targetChunk) throws BackupSetIndexException {
		((BackupSetIndexDB)backend).insertChunk(targetChunk);
	}

	public void deleteFileBlocks(long fileId, BlockFilter blockFilter) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteFileBlocks] unsupported method");
		}
		((BackupSetIndexDB) backend).deleteFileBlocks(fileId, blockFilter);		
	}

	/**
	 * Each chunk is released from chunkReferences before its row is deleted. The iterator is
	 * refreshed even when a delete throws.
	 */
	public void deleteUnreferencedChunks() throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteUnreferencedChunk] unsupported method");
		}
		
		ChunkBlockIterator bci = getUnreferencedChunks();
		try {
			while(bci.hasNext()) {
				BlockRecord record = bci.takeNextChunk();
				chunkReferences.release(record);
				((BackupSetIndexDB)backend).deleteChunk(record.getChunkId());
			}
		} finally {
			bci.refresh();
		}
	}

	public void deleteUnreferencedFileData() throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteUnreferencedFileData] unsupported method");
		}
		ChunkBlockIterator bci = getUnreferencedWholeFileData();
		try {
			while(bci.hasNext()) {
				BlockRecord record = bci.takeNextChunk();
				chunkReferences.releaseFileData(record);
				((BackupSetIndexDB)backend).deleteFileData(record.getChunkId());
			}
		} finally {
			bci.refresh();
		}
	}

	/**
	 * Unreferenced chunks are removed before unreferenced whole-file data.
	 */
	public void deleteUnreferencedData() throws BackupSetIndexException {
		deleteUnreferencedChunks();
		deleteUnreferencedFileData();
	}

	

	public SubchunkResultSet getFileChunks(String sBackupJob, String sFullPath, long chunkId, boolean bCountSeedName,
			Boolean needCreateInCurrentFolder, boolean bSorting) {
		// Asks for the whole file, passing -1 for both subchunk bounds.
		return getFileChunksInRange(sBackupJob, sFullPath, chunkId, bCountSeedName, needCreateInCurrentFolder, -1, -1, bSorting);
	}

	public SubchunkResultSet getFileChunksInRange(String sFileBackupJob, String sFullPath, long sFileId, boolean bCountSeedName,
			Boolean needCreateInCurrentFolder, int iSubchunkIdFrom, int iSubchunkIdTo, boolean bSorting) {
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getFileChunks] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getFileChunks(sFullPath, sFileId, bCountSeedName, needCreateInCurrentFolder, getRemotePath(), iSubchunkIdFrom, iSubchunkIdTo);
	}

	public BlockFileIterator getBlockFilesByPath(String sFileBackupJob, long sFileId, boolean bCountSeedName,
			long sBlockId, boolean bChunkOffset, String sFileInBackupJob, BackupFileFilter filter) throws BackupSetIndexException { 
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getBlockFilesByPath] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getBlockFilesByPath(sFileBackupJob, sFileId, bCountSeedName, getRemotePath(), sBlockId, bChunkOffset, sFileInBackupJob, filter);
	}

	public BlockFileIterator getBlockFilesByBlockID(String sFileBackupJob, long sFileId, boolean bCountSeedName,
			long sBlockID, boolean bChunkOffset,  BackupFileFilter filter) throws BackupSetIndexException { 
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getBlockFilesByBlockID] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getBlockFilesByBlockID(sFileBackupJob, sFileId, bCountSeedName, getRemotePath(), sBlockID, bChunkOffset, filter);
	}

	public BlockFileIterator getV2SharedBlockFiles(long sFileId, long sBlockID, int iChunkIdFrom, long sFileSize, boolean bChunkOffset, long sMinSize, int iChunkIdTo,
			int iFileSizeGran, boolean bCountSeedName, String sFileInBackupJob, BackupFileFilter filter)
			throws BackupSetIndexException {
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getV2SharedBlockFilesByBlockFileInfo] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getV2SharedBlockFiles(sFileId, sBlockID, iChunkIdFrom, getRemotePath(), sFileSize, bChunkOffset, sMinSize,
				iChunkIdTo, iFileSizeGran, bCountSeedName, sFileInBackupJob, filter);
	}

	public synchronized void updateDirModTime(String backupJob, long backupFileRowId) throws BackupSetIndexException {
		((BackupSetIndexDB)backend).updateDirModTime(backupJob, backupFileRowId);
	}

	public boolean removeDirIfEmpty(String backupJob, long rowId) throws BackupSetIndexException { 
		return ((BackupSetIndexDB)backend).removeDirIfEmpty(backupJob, rowId);
	}

	public void deleteJobTable(String backupJob) throws SQLException {
		((BackupSetIndexDB)backend).deleteJobTable(backupJob);
	}
}
