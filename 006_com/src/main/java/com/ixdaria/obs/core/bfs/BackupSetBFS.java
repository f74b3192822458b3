/*
 * Stores one backup set on the server and serves upload, rebuild, CRC-check and search requests
 * against it, building on BackupSetSystem. During upload, checkOverwrite screens the first block
 * of each file. append then writes each block into the Current area, and closeBraf drops a file's
 * handle when a request gives up. Open upload files are tracked in recentFiles, guarded by that
 * list's own monitor; beginBackup and endBackup count the backup sessions that share those
 * handles. rebuildBFS walks every job directory and reconciles the index with the files on disk,
 * through rebuildBFSJob, rebuildIndexDir, verifyBackupFile and addFilesToIndex, which share batch
 * counters and temporary BlockDbs held in fields. doCrc, the search methods and the corrupted-file
 * deletion helpers each work alone on the index and the files.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.bfs.BackupSetNotFoundException;
import com.ixdaria.afc.bfs.ChecksumMismatchException;
import com.ixdaria.afc.bfs.DataMissingException;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.bfs.DuplicatedBfsEntryException;
import com.ixdaria.afc.bfs.BackupFileLockException;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.IndexReadException;
import com.ixdaria.afc.bfs.ListOption;
import com.ixdaria.afc.bfs.BackupFileBusyException;
import com.ixdaria.afc.bfs.SkipOverwriteException;
import com.ixdaria.afc.bfs.rps.ReplicationSystem;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$Desc;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$PIT;
import com.ixdaria.afc.bfs.basic.BackupHashEntry;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.bfs.basic.MergedBackupFileIterator;
import com.ixdaria.afc.bfs.basic.ReverseLinks;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.CorruptedIndexNotifier;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.LfsException;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.OperationStoppedException;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServiceException;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cop.opn.OpnCrc;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BroadcastMessageService;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.Util;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.zip.CRC32;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

/**
 * The instance is shared by every request on one backup set, so its fields are guarded by several
 * monitors. backupLock and rebuildLock guard only the two start times. The recentFiles list guards
 * itself. The instance's own monitor guards backupDepth changes and pendingPaths.
 */
class BackupSetBFS extends BackupSetSystem
{
	/**
	 * Held only while backupStartTime is read or written, so the long XML write in startBackupJob
	 * runs outside it.
	 */
	private final Object backupLock = new Object();
	/**
	 * Held only while rebuildStartTime is read or written; the rebuild itself runs outside it.
	 */
	private final Object rebuildLock = new Object();
	
	/**
	 * Non-zero while rebuildBFS runs. A second call seeing a non-zero value fails with
	 * BackupFileException instead of running a parallel rebuild. It is reset to 0 in a finally
	 * block, so a failed rebuild does not block the next one.
	 */
	private long rebuildStartTime = 0;
	/**
	 * Non-zero while startBackupJob runs. A second concurrent call throws BackupFileBusyException,
	 * quoting this start time. It is reset to 0 in a finally block.
	 */
	private long backupStartTime = 0;
	
	/**
	 * Files currently receiving blocks, each with its open handle and running CRC. Every read or
	 * change is done while synchronized on this list object. getRecentFile finds an entry by
	 * building a fresh one for the job and path and calling indexOf, so a match depends on how the
	 * list compares entries.
	 */
	volatile RepBSetList recentFiles = new RepBSetList(RecentBackupFile.COMPARATOR);
	/**
	 * rebuildBFS sets this to 0 at the start of each job, so the first directory of every job is
	 * logged. After that, rebuildIndexDir logs progress at most once per 60 seconds.
	 */
	private long lastProgressTime;
	/**
	 * Set once at the start of doCrc. doCrcFile uses it both as the threshold for skipping
	 * recently checked files and as the new last-check time of files that pass.
	 */
	private long crcStartTime;

	/**
	 * The Current file that checkOverwrite last found already backed up. While it is set, any
	 * further block for the same client path is refused at once with SkipOverwriteException,
	 * without another index lookup. It is cleared by startBackupJob and whenever checkOverwrite
	 * falls through to its normal return.
	 */
	private BackupFile lastOverwrittenFile;
	
	/**
	 * Resolved once from the user key in the constructor; getUserName returns it and
	 * throwSkipOverwriteExpt puts it into its message.
	 */
	private String userName;
	private String loginName;
	
    /**
     * Client paths whose final checksum is being recomputed from disk in append. Only the
     * synchronized helpers at the end of the class touch it, so a second request for the same path
     * can see the work in progress and answer BlockBeingProcessed.
     */
    private ArrayList<String> pendingPaths = new ArrayList<String>();
    
	/**
	 * Number of backup sessions between beginBackup and endBackup. The two methods change it while
	 * holding this instance's monitor; it is volatile so getBackupDepth can read it without that
	 * lock.
	 */
	private volatile int backupDepth = 0;
	
	/**
	 * Batch counter for insert BDB operation. when reached maximum
	 * call its sync() to flush to disk (remove its content in memory)
	 */
	private int iBatchCount = 0;
	/**
	 * Counts puts into corruptedDataDb; extractCorruptedDataFiles syncs that database every 4096
	 * puts, mirroring iBatchCount for the local name database.
	 */
	private int iCorruptedBatchCount = 0;
	/**
	 * Batch counter for insert BDB operation. when reached maximum
	 * call its sync() to flush to disk (remove its content in memory)
	 */
	private int iTypeT2FBatchCount = 0;
	
	/**
	 * Shared by the rebuild helpers to throttle backup-monitor queries. Each check increments it
	 * and asks isBackupRunning only when bit 0x400 of the new count is clear. Counts 1 to 1023
	 * therefore ask every time, counts 1024 to 2047 never ask, and the pattern repeats in runs of
	 * 1024. resetRebuildCounters sets it back to 0.
	 */
	private long opCounter = 0;
	
	/**
	 * This BDB is for added to keep files that are corrupted.
	 */
	private BlockDb corruptedDataDb;

	/**
	 * This BDB is for keeping track of files whose type has to be corrected
	 */
	private BlockDb typeF2TDb;
	
	/**
	 * Set by cleanup once every recent file has been closed. append checks it under the
	 * recentFiles lock after opening a handle, and closes that handle at once, so no file stays
	 * open on a set that has been shut down.
	 */
	private boolean indexClosed = false;
	
	/**
	 * Same as the full constructor with no corrupted-index notifier.
	 */
	BackupSetBFS(String sWorkingDir, String sRepDir, String sOBSBackupSetID, boolean bReborn, ReplicationSystem replicationSystem, String sHomeDir, GeneralEventManager eventManager)
		throws BackupSetNotFoundException, BdbException, ConcurrentAccessException
	{
		this(sWorkingDir, sRepDir, sOBSBackupSetID, bReborn, replicationSystem, sHomeDir, eventManager, null); 
	}
	
	/**
	 * Lets the superclass open the set, then caches the user and login names for the user key, so
	 * later messages need no lookup. The exceptions come from the superclass when the set or its
	 * index cannot be opened.
	 */
	BackupSetBFS(String sWorkingDir, String sRepDir, String sOBSBackupSetID, boolean bReborn, ReplicationSystem replicationSystem, String sHomeDir, GeneralEventManager eventManager, CorruptedIndexNotifier corruptedIndexNotifier)
		throws BackupSetNotFoundException, BdbException, ConcurrentAccessException
	{
		super(sWorkingDir, sRepDir, sOBSBackupSetID, bReborn, replicationSystem, sHomeDir, eventManager, corruptedIndexNotifier);

		this.eventManager = eventManager;
		this.corruptedIndexNotifier = corruptedIndexNotifier;
		
		// cache user names
		String sUserKey = getUserKey();
		// Both names come from the access manager once, at construction; a later rename is not
		// seen by this instance.
		UserAccessManager am = ServerContext.getUserAccessManager();
		userName = am.getUserName(sUserKey);
		loginName = am.getLoginName(sUserKey);
	}
		
	/**
	 * Writes the XML description of one entry to out. Type F looks the file up in Current and then
	 * in sBackupByJob, and takes its delta counters from Current. Type T first looks for the
	 * folder in Current. Any other type tries F and then T. If the entry is incomplete or missing
	 * on disk, writeFileInfo writes an empty ROOT element instead.
	 */
	public void getFileInfo(String sPath, String sType, Writer out, boolean bShowLinkPath, boolean bDecryptName, boolean bDecryptPath, boolean bDecryptXattr, String sBackupByJob) throws IOException
	{
		if ("F".equals(sType))
		{
			BackupFile bf = findFile(sPath, sBackupByJob);

			if (bf == null)
			{
				throw new DirHashException("[BackupSetBFS.doGetFileInfo] Path '" + sPath + "' does not exist");
			}

			// The delta counters below are set on this new object, not on the bf returned by
			// findFile.
			BackupFile bfFull = new BackupFile(bf);
			// Delta files carry no delta counters of their own, so the count and block size come
			// from the file in Current. If none is found there, the counters are left as they
			// are.
			if (!bfFull.isFullBackupFile() && !bfFull.isLink2Full())
			{
				// delta information is taken from the file in current
				BackupFile bfCurrent = getBackupFile("Current", sPath, "F", "");
				
				if (bfCurrent != null)
				{
					bfFull.setNumOfDeltaMade(bfCurrent.getNumOfDeltaMade());
					bfFull.setDeltaBlockSize(bfCurrent.getDeltaBlockSize());
				}
			}

			writeFileInfo(out, bfFull, bShowLinkPath, bDecryptName, bDecryptPath, bDecryptXattr);
		}
		else if ("T".equals(sType))
		{
			// first try to locate the folder in the current path
			BackupFile bf = getBackupFile("Current", sPath, sType, "");
			
			// If Current has no folder entry, the search falls back to findFile. findFile lists
			// entries of type F, first in Current and then in the requested job.
			if (bf == null)
			{
				bf = findFile(sPath, sBackupByJob);
				
				if (bf == null)
				{
					throw new DirHashException("[BackupSetBFS.doGetFileInfo] Path '" + sPath + "' does not exist");
				}
			}
			
			writeFileInfo(out, bf, bShowLinkPath, bDecryptName, bDecryptPath, bDecryptXattr);
		}
		else
		{
			// is neither file nor folder, try file first then folder
			try
			{
				getFileInfo(sPath, "F", out, bShowLinkPath, bDecryptName, bDecryptPath, bDecryptXattr, sBackupByJob);
			}
			catch (DirHashException fe)
			{
				getFileInfo(sPath, "T", out, bShowLinkPath, bDecryptName, bDecryptPath, bDecryptXattr, sBackupByJob);
			}
		}
	}

	/**
	 * Searches Current first. Only when nothing suitable is found there, and a job name was given,
	 * does it search that job's area with the same job limit.
	 */
	private BackupFile findFile(String sPath, String sBackupByJob)
			throws BackupSetNotFoundException, IndexReadException
	{
		BackupFile bf = null;
        // first search for file in the current path
        bf = findFileInJob(sPath, sBackupByJob, "Current");

        if (bf == null && sBackupByJob != null && sBackupByJob.length() > 0)
        {
	        bf = findFileInJob(sPath, sBackupByJob, sBackupByJob);
		}
        return bf;
	}

	/**
	 * Lists the entries of type F stored for sPath in the area sActualInBackupJob. It picks one of
	 * them by the backup-by-job rule below and returns null when the list is empty or only holds
	 * checksum files.
	 */
	private BackupFile findFileInJob(String sPath, String sBackupByJob, String sActualInBackupJob) throws BackupSetNotFoundException, IndexReadException
	{
		BackupFile bf = null;
        RepBSetList files = listBackupFiles(sActualInBackupJob, sPath, "F");
        // The list is walked from its end, and checksum files are skipped. With no requested job,
        // the last non-checksum file examined is returned, or null if there is none.
        for (int i = files.size() - 1; i >= 0; i--)
        {
        	BackupFile bfEntry = (BackupFile)files.get(i);
        	
        	if (bfEntry.isChecksumPairFile() || bfEntry.isLinkChecksumFile())
        	{
        		continue;
        	}
        	
        	// Job names are compared as strings. A file whose backup job sorts at or before the
        	// requested job is taken at once. If none does, null is returned.
        	if (sBackupByJob != null && sBackupByJob.length() > 0)
        	{
        		// Example: requested job J5 and an entry backed up by J3 gives a compareTo result
        		// of 2, which is at least 0, so that entry is returned. An entry backed up by J7
        		// gives -2 and the walk goes on.
        		if (sBackupByJob.compareTo(bfEntry.getBackupJob()) >= 0)
        			return bfEntry;
        	}
        	else
        	{
        		bf = bfEntry;
        	}
        }
		return bf;
	}

	/**
	 * Writes the same XML as getFileInfo, but for a BackupFile the caller has already resolved.
	 */
	public void printFileInfo(BackupFile bf, Writer out, boolean bShowLinkPath, boolean bDecryptName, boolean bDecryptPath, boolean bDecryptXattr) throws IOException
	{
		writeFileInfo(out, bf, bShowLinkPath, bDecryptName, bDecryptPath, bDecryptXattr);
	}

	@SneakyThrows
	public void startBackupJob(Writer out, boolean bShowLinkPath, boolean bDecryptName, boolean bDecryptPath, boolean bDecryptXattr, ListOption option, boolean bShowIncomplete, String sMaxBackupJobName) 
	{
        synchronized (backupLock)
        {
        	// A non-zero start time means another listing is still writing, so this call is
        	// refused instead of queued.
        	if (backupStartTime != 0)
        	{
        		throw new BackupFileBusyException("[BackupSetBFS.doStartBackupJob] Previous request started at " 
        				+ DateUtil.format(new Date(backupStartTime), "yyyy-MM-dd HH:mm:ss")
        				+ " is still running");
        	}
        	backupStartTime = System.currentTimeMillis();
        }
        try {
	        synchronized (recentFiles)
	        {
	            Iterator iter = recentFiles.iterator();
	            while (iter.hasNext())
	            {
	                RecentBackupFile f = (RecentBackupFile) iter.next();
	                if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled() && f.braf != null)
	                {
	                	ServerContext.debug("doStartBackupJob2. Close file, path = " + f.braf.getFile().getPath());
	                }
	                // Every recent file of every job is closed and the list emptied, so the
	                // listing reads files with no upload handle open. A later non-first block for
	                // one of these paths finds no entry, and append reopens the file from the
	                // index.
	                f.close(true);
	            }
	            recentFiles.clear();
	        }

	        // Forgets the last skipped file, so a repeated upload after this listing is checked
	        // against the index again.
	        lastOverwrittenFile = null;

	        BackupFileIterator bfIndex = getJobIndexIterator("Current");
	        
	        BackupFileXmlWriter xmlWriter = new BackupFileXmlWriter();    
			xmlWriter.writeBackupJob(out, bfIndex, this, "Current", bShowLinkPath, bDecryptName, bDecryptPath, bDecryptXattr, option, bShowIncomplete, sMaxBackupJobName);

        } finally {
			synchronized (backupLock)
	        {
				backupStartTime = 0;				
	        }
        }
	}
	
	/**
	 * Checks whether the first block of a file would overwrite a file that is already backed up
	 */
	@Override
	public long checkOverwrite(FileHeader fh, BackupFileCollector collector, String sDecryptPassword) throws BackupSetNotFoundException, IndexReadException, SkipOverwriteException
	{
		String sClientPath = fh.getClientPath();
		String sFileType = fh.getFileType();
		long lSEQ = fh.getSeq();

        // Later blocks of a file already refused are refused again without another index lookup.
        if (lastOverwrittenFile != null && lastOverwrittenFile.getFullPath().equals(sClientPath))
        {
        	if (DebugFlags2.TRACE_APPEND)
    		{
        		String s = "[BackupSetBFS] throwSkipOverwriteExpt. Thread=" + Thread.currentThread().getName() 
        		+ ", file name = " + sClientPath 
        		+ ", seq = " + fh.getSeq();

    			if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
    			{
    				ServerContext.debug(s);
    			}
    			else
    			{
    				ServerContext.getSystemLog().log(s, "", "", SystemLog.Type.SystemInfo);    				    				
    			}
    		}

    		throwSkipOverwriteExpt(lastOverwrittenFile, lSEQ);	        			
        }
        // if this is the first block and it is a file, 
        // check whether it is overwriting an existing file
        else if (lSEQ == 1 && "F".equals(sFileType))
        {
        	Iterator iter = listBackupFiles("Current", sClientPath, "F").iterator();
			
        	// Only the first two entries listed for the path are looked at. A leading checksum
        	// entry of type C is skipped over to the one after it.
        	BackupFile bfDup = iter.hasNext() ? (BackupFile) iter.next() : null;
        	
        	if (bfDup != null && "C".equals(bfDup.getType()))
        	{
        		bfDup = iter.hasNext() ? (BackupFile) iter.next() : null;
        	}
        	
        	if (bfDup != null && "F".equals(bfDup.getType()))
        	{
	        	// An incomplete copy in Current is discarded so this upload can overwrite it. The
	        	// user is told which server file was replaced, and the method then returns -1.
	        	if (!bfDup.isCompleted())
	        	{
	        		// continue overwrite the file if it is not completed
	        		discardBackupFile(bfDup.getInBackupJob(), bfDup);
	        		
	        		User user = ServerContext.getUserManager().getUser(getUserKey(), false);
	        		File fileServer = bfDup.getFile();
	        		Object[] aParam = new Object[7];
	        		aParam[0] = sClientPath;
	        		aParam[1] = DateUtil.format(new Date(Long.parseLong(bfDup.getLastModified())), "yyyy-MM-dd HH:mm:ss");
	        		aParam[2] = fileServer.getPath();
	        		aParam[3] = DateUtil.format(new Date(fileServer.lastModified()), "yyyy-MM-dd HH:mm:ss");
	        		aParam[4] = getBackupSetId();
	        		aParam[5] = getBackupSetName();
	        		aParam[6] = getUserKey();
					String sMsg = MessageBundle.getMessage(user.getLanguage(), "com.ixdaria.obs.core.bfs.BackupSetBFS.info.OverwriteIncompleteFileTplate", aParam);
					ServerContext.getSystemLog().notifyUser(user.getHomeDir(), user.getName(), getBackupSetId(), fh.getInBackupJob(), sMsg, sDecryptPassword);
	        	}
	        	else if (bfDup.getChecksum() == -2L)
	        	{
	        		// continue the backup if the file has been corrupted
	        		discardBackupFile(bfDup.getInBackupJob(), bfDup);
	        		
	        		User user = ServerContext.getUserManager().getUser(getUserKey(), false);
	        		File fileServer = bfDup.getFile();
	        		Object[] aParam = new Object[7];
	        		aParam[0] = sClientPath;
	        		aParam[1] = DateUtil.format(new Date(Long.parseLong(bfDup.getLastModified())), "yyyy-MM-dd HH:mm:ss");
	        		aParam[2] = fileServer.getPath();
	        		aParam[3] = DateUtil.format(new Date(fileServer.lastModified()), "yyyy-MM-dd HH:mm:ss");
	        		aParam[4] = getBackupSetId();
	        		aParam[5] = getBackupSetName();
	        		aParam[6] = getUserKey();
					String sMsg = MessageBundle.getMessage(user.getLanguage(), "com.ixdaria.obs.core.bfs.BackupSetBFS.info.DeleteIncorrectChecksumTplate", aParam);
					ServerContext.getSystemLog().notifyUser(user.getHomeDir(), user.getName(), getBackupSetId(), fh.getInBackupJob(), sMsg, sDecryptPassword);
	        	}
	        	else
	        	{
	        		// the file has been backed up
		        	lastOverwrittenFile = bfDup;
		        	
					String sParent = PlatformFileUtil.getParent(sClientPath);
		        	if (sParent != null)
		        	{
			        	// The parent folder's listing is walked to its end and its entries dropped
			        	// before the ancestors are moved.
			        	BackupFileIterator bfParent = listFiles("Current", sParent);
			        	while (bfParent.hasNext())
			        		bfParent.nextFile();
			        	// Moves each ancestor folder out of Current into the incoming job, one
			        	// level at a time, until getParent returns null. Example: for /a/b/c.txt
			        	// it moves /a/b, then /a, then the top-level parent getParent yields.
			        	while (sParent != null)
						{
							moveToBackupJob("Current", sParent, fh.getInBackupJob(), collector);
				        	sParent = PlatformFileUtil.getParent(sParent);
						}
		        	}

		        	throwSkipOverwriteExpt(bfDup, lSEQ);	        			
				}
			}			
		}        
        else if ("T".equals(sFileType) && getBackupFile("Current", sClientPath, "T", "1970-01-01-00-00-00") != null)
        {
        	relocateFolder("Current", "1970-01-01-00-00-00", sClientPath, "T", fh.getInBackupJob());  
        	return 0;
        }
		// Any other block clears the remembered file, so a later upload of the same path is looked
		// up afresh.
		lastOverwrittenFile = null;		
		return -1;
	}

	/**
	 * Hands the path to the server-wide file registry; the backup-set state held here is not
	 * touched.
	 */
	@Override
	public void registerPath(final String sUserKey, final String sBackupSetId, final String sPath)
	{
		ServerContext.getFileRegistry().register(sUserKey, sBackupSetId, sPath);
	}
	
	/**
	 * Adds or updates a folder entry from the header, replacing missing fields: modified time and
	 * total split number become empty and the split header becomes "0". When bMakeDirs is set and
	 * a job is named, the job directory is created first. It returns 0, since lSize is never
	 * changed.
	 */
	public long processFolder(FileHeader fh, BackupFileCollector collector, boolean bReconcile, boolean bMakeDirs) throws IOException
	{
		long lSize = 0;
		String sInBackupJob = fh.getInBackupJob();
		String sServerPath = fh.getServerPath();
		String sJobName = fh.getJobName();
		String sFileType = fh.getFileType();
		
        String sModifiedTime = fh.getModifiedTime();
        if (sModifiedTime == null)
        	sModifiedTime = "";
        
        String sTotalSplitNum = fh.getTotalSplitNum();
        if (sTotalSplitNum == null)
        	sTotalSplitNum = "";
                  
        String sSplitHeader = fh.getSplitHeader();
		if (sSplitHeader == null)
			sSplitHeader = "0";
		
		if (bMakeDirs && sInBackupJob != null && sInBackupJob.length() > 0)
		{
			File fDir = getJobDir(sInBackupJob);
			if (!fDir.exists())
				fDir.mkdirs();
		}
		
		addFolder(sInBackupJob, sServerPath, sJobName, sFileType, sModifiedTime, sTotalSplitNum, sSplitHeader, collector, bReconcile);
		
		return lSize;
	}
	
	/**
	 * Registers the path and then deletes the entry named in the header, creating the job
	 * directory first when bMakeDir asks for it. A BackupFileLockException is not passed on: the
	 * error notifier reports it with the session and request, and the method returns normally.
	 */
	public void removeFile(FileHeader fh, BackupFileCollector collector, boolean bReconcile, HttpSession hs, HttpServletRequest req, boolean bReport, boolean bMakeDir) throws IOException
	{
		String sClientPath = fh.getClientPath();		
		String sInBackupJob = fh.getInBackupJob();
		String sFileType = fh.getFileType();
		try
		{			
			ServerContext.getFileRegistry().register(getUserKey(), getBackupSetId(), sClientPath);
			if (bMakeDir && sInBackupJob != null && sInBackupJob.length() > 0)
			{
				File fDir = getJobDir(sInBackupJob);
				if (!fDir.exists())
					fDir.mkdirs();
			}

			deleteFile(sClientPath, sInBackupJob, sFileType, bReconcile, collector, bReport);
		}
		catch (BackupFileLockException e)
		{
			BackupSetErrorNotifier.notifyError(getUserKey(), getBackupSetName(), getBackupSetId(), sInBackupJob, sInBackupJob, sClientPath, hs, req);
		}
	}

	/**
	 * Unpacks the header fields into copyFile, which does the copy and returns its result
	 * unchanged.
	 */
	public long copyBackupFile(FileHeader fh, BackupFileCollector collector, boolean bReconcile) throws IOException
	{
    	return copyFile(fh.getDecryptPassword(), fh.getServerPath(), fh.getSourcePath(), fh.getJobName(), fh.getInBackupJob(), fh.getModifiedTime(), fh.getTotalSplitNum(), fh.getFileType(), collector, bReconcile);
	}

	/**
	 * Unpacks the header's path, job, time, split count and type into moveFile.
	 */
	public void moveBackupFile(FileHeader fh, BackupFileCollector collector, boolean bReconcile, boolean bMakeDirs) throws BackupFileException 
	{
		moveFile(fh.getClientPath(), fh.getInBackupJob(), fh.getModifiedTime(), fh.getTotalSplitNum(), fh.getFileType(), collector, bReconcile);	
	}

	/**
	 * Unpacks the header into updateFile, passing the header itself along for the remaining
	 * fields.
	 */
	public void updateBackupFile(FileHeader fh, BackupFileCollector collector, boolean bReconcile, boolean bSkipRequestInProgress) throws BackupFileException 
	{
		updateFile(fh.getClientPath(), fh.getInBackupJob(), fh, fh.getTotalSplitNum(), fh.getFileType(), collector, bReconcile, bSkipRequestInProgress);
	}

	/**
	 * Ends one backup session. Only when no session is left, depth 0 or below, does it close and
	 * drop the recent files of sBackupJob. Example: two beginBackup calls give depth 2. The first
	 * endBackup leaves 1 and returns. The second reaches 0 and closes that job's files. Entries of
	 * other jobs stay in the list.
	 */
	public synchronized void endBackup(String sBackupJob) 
	{
		backupDepth--;
		
		if (backupDepth > 0)
		{
			// cleanup is only done when no other backup session is running
			return;
		}
		
		// The order here is this instance's monitor, then the recentFiles lock.
		synchronized (recentFiles)
		{			
			 Iterator iter = recentFiles.iterator();
			 while (iter.hasNext())
			 {
				 RecentBackupFile f = (RecentBackupFile) iter.next();
				 if (f.backupJob.equals(sBackupJob))
				 {
					 if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled() && f.braf != null)
					 {
						 ServerContext.debug("doEndBackup. Close file, path = " + f.braf.getFile().getPath());
					 }
					 f.close(true);
					 iter.remove();
				 }
			 }				
		}
	}
		
	/**
	 * Starts one backup session; each call must be paired with an endBackup for the same set, or
	 * recent files are never released there.
	 */
	public synchronized void beginBackup()
	{
		backupDepth++;
	}
		
	/**
	 * Removes f from the list without closing it; callers close the handle themselves before or
	 * after. The trace output shows the list size before and after, to follow leaked entries.
	 */
	private void removeRecentFile(RecentBackupFile f)
	{ 
		synchronized (recentFiles)
		{			
			if (DebugFlags2.TRACE_RECENT_FILE)
			{
				String s = "[BackupSetBFS.removeRecentFile] Before removing recent file.  "
					+ "User = '" + getUserKey() +"', Backup Set = " + getBackupSetId()
					+ ", number of files in ssl = '" + recentFiles.size() 
					+ ", Filename = '" + f.getFileName() + "'" 
					+ ", Backup Job ='" + f.getBackupJob() + "'";	

				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
				{
					ServerContext.debug(s);
				}
				else
				{
					ServerContext.getSystemLog().log(s, "", "", SystemLog.Type.SystemInfo);					
				}
			}
						
            // indexOf and remove both run under the same lock, so no other thread can remove the
            // entry in between.
            int found = recentFiles.indexOf(f);
            if (found != -1)
            		recentFiles.remove(f);
            	
            if (DebugFlags2.TRACE_RECENT_FILE)
            {
				String s = "[BackupSetBFS.removeRecentFile] After removing recent file"
					+ " User = '" + getUserKey() +"', Backup Set = " + getBackupSetId()
					+ ", number of files in ssl = '" + recentFiles.size() 
					+ ", Filename = '" + f.getFileName() + "'" 
					+ ", Backup Job ='" + f.getBackupJob() + "'";	

				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
				{
					ServerContext.debug(s);
				}
				else
				{
					ServerContext.getSystemLog().log(s, "", "", SystemLog.Type.SystemInfo);					
				}
            }
		}       
	}

	/**
	 * Closes f's handle and removes it from the list as one step under the list lock. No other
	 * thread can then pick up the entry after its handle was closed.
	 */
	private void closeRemoveRecentFile(RecentBackupFile f)
	{
		synchronized (recentFiles)
		{
			if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
			{
				if (f.braf != null)
				{
					ServerContext.debug("closeRemoveRecentFile. path = " + f.braf.getFile().getPath());
				}
				else
				{
					ServerContext.debug("closeRemoveRecentFile. braf is null. job = " + f.getBackupJob() + ", backup job home = " + getBackupSetHome());
				}
			}
			f.close(true);

			if (DebugFlags2.TRACE_RECENT_FILE)
			{
				String s = "[BackupSetBFS.closeRemoveRecentFile] Before removing recent file.  "
					+ "User = '" + getUserKey() +"', Backup Set = " + getBackupSetId()
					+ ", number of files in ssl = '" + recentFiles.size() 
					+ ", Filename = '" + f.getFileName() + "'" 
					+ ", Backup Job ='" + f.getBackupJob() + "'";	

				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
				{
					ServerContext.debug(s);
				}
				else
				{
					ServerContext.getSystemLog().log(s, "", "", SystemLog.Type.SystemInfo);					
				}
			}
						
            int found = recentFiles.indexOf(f);
            if (found != -1)
            		recentFiles.remove(f);
            	
            if (DebugFlags2.TRACE_RECENT_FILE)
            {
				String s = "[BackupSetBFS.closeRemoveRecentFile] After removing recent file"
					+ " User = '" + getUserKey() +"', Backup Set = " + getBackupSetId()
					+ ", number of files in ssl = '" + recentFiles.size() 
					+ ", Filename = '" + f.getFileName() + "'" 
					+ ", Backup Job ='" + f.getBackupJob() + "'";	

				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
				{
					ServerContext.debug(s);
				}
				else
				{
					ServerContext.getSystemLog().log(s, "", "", SystemLog.Type.SystemInfo);					
				}
            }
		}       
	}

	/**
	 * Returns the recent-file entry for a job and client path, creating one when needed. When
	 * bFileType is false, a fresh entry is returned and never added to the list, so nothing tracks
	 * it. When bReset is true, an existing entry is closed, released and replaced, so the first
	 * block starts with a new handle and a zero CRC. Otherwise an existing entry is reused with
	 * its handle and CRC.
	 */
	private RecentBackupFile getRecentFile(String sBackupByJob, String sFilename, boolean bReset, boolean bFileType)
	{
		synchronized (recentFiles)
		{
			RecentBackupFile entry = new RecentBackupFile(this, sBackupByJob, sFilename, "", new CRC32());
	
			if (!bFileType)
			{
		        if (DebugFlags2.TRACE_APPEND)
				{
		        	String s = "[BackupSetBFS.getRecentFile] Abnormal file = '" + sFilename + "', Backup by job = '" + sBackupByJob + "', bReset = '" + bReset + "' bFileType = '" + bFileType + "'";
					if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
					{
						ServerContext.debug(s);
					}
					else
					{
						ServerContext.getSystemLog().log(s);
					}
				}
				return entry;
			}
			
	        // The fresh entry is only a search key here; it is added to the list only if no match
	        // is found or the match is reset.
	        int found = recentFiles.indexOf(entry);

	        if (DebugFlags2.TRACE_APPEND)
	        {
	        	String s = "[BackupSetBFS.getRecentFile] User = '" + getUserKey() 
				+ "', Backup Set ID = '" + getBackupSetId() + "'"
				+ ", Filename ='" + sFilename + "'" 
				+ ", BackupByJob = '" + sBackupByJob + "'"
	        	+ ",Index of recent file = '" + found + "'"
	        	+ ", number of files in ssl = '" + recentFiles.size() 
	        	+ "', Reset = '" + bReset + "'";
	            	
				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
				{
					ServerContext.debug(s);
				}
				else
				{
					ServerContext.getSystemLog().log(s);
				}
	        }
	        	
	        if (found != -1)
	        {
	        	if (!bReset)
	        	{
	        		return (RecentBackupFile)recentFiles.get(found);
	        	}
	        	else
	        	{
	        		// The old entry's handle is closed and its buffer released. The new entry
	        		// added below starts a new CRC32 for the file being uploaded again.
	        		RecentBackupFile f = (RecentBackupFile)recentFiles.remove(found);

	        		if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled() && f.braf != null)
					{
						ServerContext.debug("getRecentFile. Close existing file before inserting first block, path = " + f.braf.getFile().getPath());
					}
	        		f.close(true);
	        		f.buffer = null;
	        	}
	        }
	        
	        recentFiles.add(entry);				
	        return entry;
		}
	}

	/**
	 * Stores one uploaded block for the file in the header and returns the size to report to the
	 * client. A block with a non-negative CRC is the last one: its size and checksum are verified,
	 * and the delta chain, header and collector are updated. Earlier blocks return early with 1536
	 * or the file's length on disk. The recent-file entry carries the open handle and running CRC
	 * between calls, so blocks must arrive in order unless bOutOfSequence is set.
	 */
	@Override
	public long append(FileHeader fh, BackupFileCollector collector, boolean bReconcile, boolean bOutOfSequence) throws ObcRequest.BlockBeingProcessed, ObcRequest.BlockProcessed, IOException 
	{			
		String sClientPath = fh.getClientPath();
		String sInBackupJob = fh.getInBackupJob();
		String sNewInBackupJob = fh.getNewInBackupJob();
		// A new job named in the header takes the place of the original job for every use below.
		if (sNewInBackupJob != null)
			sInBackupJob = sNewInBackupJob;
			
		long lCRCVal = fh.getCrc();
		long lSEQ = fh.getSeq();
		long lFileSize = fh.getFileSize();
		String sLastModified = fh.getLastModified();
		String sSignature = fh.getSignature();
		String sPassword = fh.getPassword();
		String sFileType = fh.getFileType();
		int iEncryptMode = fh.getEncryptMode();
		String sBackupByJob = fh.getBackupByJob();
		String sGroupName = fh.getGroupName();
		String sOwnerName = fh.getOwnerName();
		String sPermission = fh.getPermission();
		String sAcl = fh.getAcl();
		String sNextByJob = fh.getNextByJob();
		String sSymlinkHeader = fh.getSymlinkHeader();
		String sModifiedTime = fh.getModifiedTime();
		String sTotalSplitNum = fh.getTotalSplitNum();
		String sSplitHeader = fh.getSplitHeader();
		String sXattrInfo = fh.getXattrInfo();
		
		byte iCompression = fh.getCompression();
		// Only non-folder blocks with one of these compression codes count as split uploads. They
		// get a tracked recent-file entry, through getRecentFile's last argument, plus the size
		// and CRC checks below. Other blocks are completed within a single call.
		boolean bIsSplit = !sFileType.equals("T") 
			&& (iCompression == -1
					|| iCompression == 2 
					|| iCompression == 0 
					|| iCompression == 19);
		
		String sFileComment = fh.getFileComment();
		byte iEncryptCipher = fh.getEncryptCipher();
		String sDtmk = fh.getDtmk();
		String sLinkname = fh.getLinkName();
				
		long lStartTime = System.currentTimeMillis();

		if (sBackupByJob == null || "".equals(sBackupByJob))
		{							
			if (!"I".equals(sFileType) && !"D".equals(sFileType))
			{
				sBackupByJob = sInBackupJob;
			}
			else
			{
				sBackupByJob = getLastBackupJob("Current", sClientPath);
				if (sBackupByJob == null)
				{					
					String sErrMsg = "[BackupSetBFS.append] Cannot find last backup job for delta file. Path='" + sClientPath + "'" ;
					throw new BackupFileException(sErrMsg);					
				}
			}
		}
		
		// True only for in-order blocks after the first. Example: seq 1 gives false, seq 3 in
		// order gives true, and seq 3 out of sequence gives false, so it takes the create path
		// below.
		boolean bSecondaryAccess = !bOutOfSequence && lSEQ > 1;
		
		// A first block, or an out-of-sequence one, resets any existing entry for the path. Later
		// blocks reuse its handle and CRC.
		RecentBackupFile entry = getRecentFile(sInBackupJob, sClientPath, !bSecondaryAccess, bIsSplit);

		// Set when a later block arrives but the entry has no job of its own. After the block is
		// written, the job list is broadcast to the user.
		boolean bFileNotExists = bSecondaryAccess && "".equals(entry.getBackupJob());
		
		// A later block with no open handle, for example after startBackupJob or endBackup closed
		// it, reopens the file the index lists in Current. If the index has no entry,
		// BackupFileNotFoundException is thrown.
		if (bSecondaryAccess && entry.braf == null)
		{
			if (DebugFlags2.TRACE_RECENT_FILE)
			{
				File fDir = new File(getBackupSetHome(), "Current");
				File fParent = new File(fDir, getServerDirName(BackupFile.getParent(sClientPath)));
				File file = new File(fParent, getServerFileName(sClientPath, sFileType, sInBackupJob));
				
				String sMsg = "";
				Iterator iter = recentFiles.iterator();
				while (iter.hasNext())
				{
					RecentBackupFile tstEntry = (RecentBackupFile) iter.next();
					sMsg = sMsg + "[" + tstEntry.getFileName() + ", " + tstEntry.getBackupJob() + "], ";
				}
				ServerContext.getSystemLog().log("Creating new file for non-first block request " + file.getAbsolutePath() + 
				", client path = " + sClientPath + 
				", SEQ = " + lSEQ + ", last used file = " + entry.getFileName() + 
				", number of files in ssl = '" + recentFiles.size() 
				+ ", RecentFiles = '" + sMsg + "'", getUserKey(), "", SystemLog.Type.SystemInfo);
			}
			
			BackupFile bf = getBackupFile("Current", sClientPath, sFileType, sInBackupJob);
			if (bf == null)
			{
				String errmsg = "[BackupSetBFS.append] Unable to append data because this backup file does not exist on server (bf is null).  " +  
				"sInBackupJob='Current' " +
				"sFilename='" + sClientPath + "'" +
				"(" + DateUtil.format(new Date(Long.parseLong(sLastModified)), "yyyy-MM-dd HH:mm:ss") + ")" +
				" sFileType='" + sFileType + "'" + 						
				" sBackupByJob='" + sInBackupJob +"'" + 
				" lSEQ='" + lSEQ + "'";
				throw new BackupFileNotFoundException(errmsg);
			}
			BufferedRandomAccessFile braf = fileSystem.open(bf.getFile().getPath(), "rw", 15, true, 60, 0, true);
			entry.setBraf(braf);
			if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
			{
				if (braf.getFile() != null)
				{
					ServerContext.debug("seq = " + lSEQ + ", setting braf for non-first block file " + braf.getFile().getPath());
				}
				else
				{
					ServerContext.debug("seq = " + lSEQ + ", braf.getFile() is null");
				}
			}
			
			entry.braf.seek(entry.braf.getFilePointer());

			// The flush counter restarts for the newly opened handle.
			entry.blockCount = 0;
			
			// If cleanup ran meanwhile, or the list was emptied, the handle just opened is closed
			// at once instead of being left open. The appends below then use the closed entry.
			synchronized (recentFiles)
			{
				if (indexClosed || recentFiles.isEmpty())
				{
					if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
					{
						ServerContext.debug("Index is closed. Close file, path = " + entry.braf.getFile().getPath() + ", size of SSL = " + recentFiles.size());
					}
					entry.close(true);
				}
			}
		}
		
		byte[] abData = null;
		// Out-of-sequence blocks skip the duplicate and overlap trimming, so abData stays null for
		// them.
		if (!bOutOfSequence)
		{
			abData = getDataBlock(fh, sInBackupJob, sClientPath, sFileType, entry);
		}
		
		if (DebugFlags2.TRACE_APPEND)
		{
			String s = "[append] file name = " + sClientPath 
			+ ", seq = " + lSEQ
			+ ", size of data = " + fh.getData().length
			+ ", size of abData = " + (abData == null ? 0 : abData.length)
			+ ", seq of last used file = " + entry.lastSeq;

			if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
			{
				ServerContext.debug(s);
			}
			else
			{
				ServerContext.getSystemLog().log(s, "", "", SystemLog.Type.SystemInfo);					
			}
		}
		
		// An out-of-sequence block may be the first request to touch these directories, so both
		// the job area and Current are created if missing.
		if (bOutOfSequence)
        {
			File fDir = new File(getBackupSetHome(), sInBackupJob);
			if (!fDir.exists())
				fDir.mkdirs();
			
            fDir = new File(getBackupSetHome(), "Current");
            if (!fDir.exists())
                    fDir.mkdirs();
        }
				
		// First block or out-of-sequence block: the file is created in Current with its header and
		// this block's data.
		if (!bSecondaryAccess)
		{
			if (!bOutOfSequence)
			{
				if (DebugFlags2.TRACE_RECENT_FILE)
				{
					File fDir = new File(getBackupSetHome(), "Current");
					File fParent = new File(fDir, getServerDirName(BackupFile.getParent(sClientPath)));
					File file = new File(fParent, getServerFileName(sClientPath, sFileType, sInBackupJob));
					ServerContext.getSystemLog().log("Creating new file " + file.getAbsolutePath() + ", client path = " + sClientPath + ", SEQ = " + lSEQ + ", last used file = " + entry.getFileName(), getUserKey(), "", SystemLog.Type.SystemInfo);				
				}

				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled() && entry.braf != null)
				{
					ServerContext.debug("First block. Close file before opening file, path = " + entry.braf.getFile().getPath());
				}
				// Any handle left from an earlier attempt at this file is closed before the file
				// is created again.
				entry.close(true);
			}
			
			BufferedRandomAccessFile braf = createBackupFile("Current", sInBackupJob, sClientPath, sLastModified, entry.crc, lCRCVal
							, sSignature, lCRCVal >= 0L, sPassword 
							, abData, lFileSize, sFileType, -1, iEncryptMode, sBackupByJob, sGroupName
							, sOwnerName, sPermission, sAcl, sNextByJob, sSymlinkHeader, sModifiedTime, sTotalSplitNum, sSplitHeader, sXattrInfo
							, collector, bReconcile, lStartTime, iCompression, sFileComment, iEncryptCipher, sDtmk, sLinkname);
			
			if (!bOutOfSequence)
	        {
				synchronized (recentFiles)
				{
					entry.setBraf(braf);
					// Same rule as for reopened files: after cleanup, or with an empty list, the
					// new handle is closed at once.
					if (indexClosed || recentFiles.isEmpty())
					{
						if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled() && braf != null)
						{
							ServerContext.debug("After creating new file, index is closed. Close file, path = " + braf.getFile().getPath() + ", size of SSL = " + recentFiles.size());
						}
						entry.close(true);
					}
				}
				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
	            {
	            	if (braf != null && braf.getFile() != null)
					{
						ServerContext.debug("first block, seq = " + lSEQ + ", setting braf for file " + braf.getFile().getPath());
					}
					else
					{
						ServerContext.debug("first block, seq = " + lSEQ + ", braf.getFile() is null");
					}
	            }
				// Flushing restarts counting from the newly created file.
				entry.blockCount = 0;
	        }
			else
			{
				entry.setBraf(braf);
			}
		}
        else if (abData.length > 0)
        {
    		if (DebugFlags2.TRACE_RECENT_FILE)
			{
				File fDir = new File(getBackupSetHome(), "Current");
				File fParent = new File(fDir, getServerDirName(BackupFile.getParent(sClientPath)));
				File file = new File(fParent, getServerFileName(sClientPath, sFileType, sInBackupJob));
				ServerContext.getSystemLog().log("Append data to " + file.getAbsolutePath() + ", client path = " + sClientPath + ", SEQ = " + lSEQ + ", last used file = " + entry.getFileName(), getUserKey(), "", SystemLog.Type.SystemInfo);				    				
			}
    		super.appendData("Current", sInBackupJob, sClientPath, abData, sFileType, collector, entry.braf, entry.crc);
        
    		// flush the data every 8 blocks
        	if ((++entry.blockCount & 7) == 0)
        	{
            	entry.braf.flush(true);
        	}
	    }

        // This block reached a file with no tracked job, so the user's job list is refreshed for
        // the job written into.
        if (bFileNotExists)
		{	
        	User user = ServerContext.getUserManager().getUser(getUserKey(), false);
        	BroadcastMessageService.updateBackupJobs(user.getName(), user.getOwner(), user.getHomeDir(), getBackupSetId(), sInBackupJob);
		}

        if (DebugFlags2.TRACE_RECENT_FILE)
        {
			File fDir = new File(getBackupSetHome(), "Current");
			File fParent = new File(fDir, getServerDirName(BackupFile.getParent(sClientPath)));
			File file = new File(fParent, getServerFileName(sClientPath, sFileType, sInBackupJob));
			ServerContext.getSystemLog().log("Written block to file " + file.getAbsolutePath() + ", client path = " + sClientPath + ", seq = " + lSEQ + ", size = " + file.length() + ", CRC = " + lCRCVal + ", data size in block = " + fh.getData().length, getUserKey(), "", SystemLog.Type.SystemInfo);
        }
        
        // The size reported back always includes the header; 1536 is also added back when
        // comparing sizes below.
        long lCompressedFileSize = 1536; // account for data block header

        if (!bOutOfSequence)
		{
			// The entry records the last sequence number and adds this block's data size to its
			// running total.
			entry.update(sFileType, lSEQ);
        	entry.addSize(abData.length);
        	
            // A negative CRC means more blocks follow. A non-split block still closes its file and
            // reports just the header size. A split file reports the length already on disk, so
            // the client can resume from there.
            if (lCRCVal < 0)
            {
            	if (!bIsSplit)
            	{
					if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled() && entry.braf != null)
					{
						ServerContext.debug("Closing symlink file. path = " + entry.braf.getFile().getPath());
					}
            		entry.close(true);
            		return 1536;
            	}
    			
            	// set real size for resuming backup
        		return entry.braf.length();
            }

			// The CRC built up over all data appended through this entry, compared with the
			// client's final CRC below.
			long lChecksum = entry.crc.getValue();

			// Example: 1,000,000 data bytes appended through this entry give 1,001,536.
			lCompressedFileSize = 1536 + entry.getSize();
			// Files that are not split are closed and forgotten here, without the size and CRC
			// checks.
			if (!bIsSplit)
			{
	        	closeRemoveRecentFile(entry);
				return lCompressedFileSize;
			}
				
			// A data size of -1 skips the size check.
			long lDataSize = fh.getDataSize();
			if (lDataSize != -1)
			{
				// add the header size to match the size of the backup file
				long lOriginalFileSize = lDataSize + 1536;
				
				if (DebugFlags2.TRACE_FILE_SIZE)
				{
					ServerContext.getSystemLog().log("user = " + getUserKey() + ", lCompressedFileSize = " + lOriginalFileSize + ", backup file size = " + lCompressedFileSize, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
				
				// Example: a data size of 500,000 gives 501,536 expected. If the entry's running
				// size differs, the real file length is read, since the count may be off after a
				// resumed upload. Only if that length also differs is the file deleted and
				// BackupFileException thrown.
				if (lOriginalFileSize != lCompressedFileSize)
				{
					if (DebugFlags2.TRACE_FILE_SIZE)
					{
						ServerContext.getSystemLog().log("user = " + getUserKey() + ", get file size again", getUserKey(), "", SystemLog.Type.SystemInfo);
					}
					
					// the file size is not correct, get the file size again
					lCompressedFileSize = entry.braf.length();
					
					if (DebugFlags2.TRACE_FILE_SIZE)
					{
						ServerContext.getSystemLog().log("user = " + getUserKey() + ", lCompressedFileSize = " + lOriginalFileSize + ", backup file size = " + lCompressedFileSize, getUserKey(), "", SystemLog.Type.SystemInfo);
					}
					
					if (lOriginalFileSize != lCompressedFileSize)
					{
        				closeRemoveRecentFile(entry);
						// delete the file, if the file size is not correct
						deleteCurrentFile("Current", sClientPath, sFileType, sInBackupJob);

						String sErrMsg = "[BackupSetBFS.append] Uploaded file size incorrect." + 
						" File='" + sClientPath + "'" +
						" Location='" + (entry.braf != null ? entry.braf.getFile().getPath() : "null") + "'" +
						" ExpectedFileSize=" + Long.toString(lOriginalFileSize) + 
						" UploadedFileSize=" + Long.toString(lCompressedFileSize);
						throw new BackupFileException(sErrMsg);
					}
				}
			}
				
			// The running CRC may be incomplete after a resume. If the file in Current is already
			// complete, BlockProcessed answers a repeated last block. If another request is
			// recomputing this path, BlockBeingProcessed is thrown. Otherwise the path is marked
			// pending, the file flushed, and the CRC recomputed from disk.
			if (lCRCVal != lChecksum)
			{
				if (getBackupFile("Current", sClientPath, sFileType, sInBackupJob).isCompleted())
				{
					removePendingPath(sClientPath);
					throw new ObcRequest.BlockProcessed();
				}
				
				if (isPendingPath(sClientPath))
				{
					// the first block is being uploaded now
					throw new ObcRequest.BlockBeingProcessed();
				}

				addPendingPath(sClientPath);
				long lRecomputedCRC;
				try
				{
					entry.braf.flush(true);
					
					// get the checksum from the file
					lRecomputedCRC = computeChecksum("Current", sClientPath, sFileType, sInBackupJob);
				}
				finally
				{
					removePendingPath(sClientPath);
				}

				// Only a mismatch against the checksum recomputed from disk is final. The file is
				// then deleted and ChecksumMismatchException is thrown. The pending mark has
				// already been cleared by then.
				if (lRecomputedCRC != lCRCVal)
				{
					String sServerPath = entry.braf.getFile().getPath();
					closeRemoveRecentFile(entry);
					
					deleteBackupFile("Current", sClientPath, sFileType, sInBackupJob, new BackupFileCollector(), false);
					
					String sErrMsg = "[BackupSetBFS.append] Checksum incorrect." +
							" sClientPath='" + sClientPath + "'" +
							" sServerPath='" + sServerPath + "'" + 
							" Recd="  + Long.toString(lCRCVal) + 
							" Cald=" + Long.toString(lChecksum)+
							" ReCald ="  + Long.toString(lRecomputedCRC);

					throw new ChecksumMismatchException(sErrMsg);					
				}
			}
		}

		// this is the last block	
        try
        {
			if ("C".equals(sFileType))
			{
				completeChecksumFile("Current", sClientPath);
			}
			else if ("D".equals(sFileType) || "I".equals(sFileType))
			{
	            updateDeltaChain("Current", sClientPath);
	            updateNextByJob(sClientPath, sInBackupJob);
			}

			if (DebugFlags2.TRACE_APPEND)
			{
				String s = "user = " + getUserKey() + " before updating header, file=" + sClientPath + ", bNonFirstBlock=" + bSecondaryAccess + ", type = " + sFileType;
				if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
				{
					ServerContext.debug(s);
				}
				else
				{
			        ServerContext.getSystemLog().log(s, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
			}
							
			// The header is rewritten in place at offset 0 with the final CRC and sizes. This
			// happens for later blocks and for deltas; a non-delta file sent in one block already
			// got a complete header from createBackupFile.
			if (bSecondaryAccess
				|| "D".equals(sFileType)
				|| "I".equals(sFileType))
			{
				boolean bUpdated = true;
				entry.braf.seek(0);

				BackupFile bf = updateBackupFileHeader("Current", sClientPath, sFileType, sInBackupJob, sLastModified
						, lCRCVal, sSignature, bUpdated, sPassword
						, lFileSize, lCompressedFileSize, -1, iEncryptMode, sBackupByJob, sGroupName, sOwnerName
						, sPermission, sAcl, sNextByJob, sSymlinkHeader, sModifiedTime, sTotalSplitNum, sSplitHeader, bReconcile, entry.braf);
				
				// During reconcile the collector is not told about the updated file.
				if (!bReconcile)
					collector.addUpdatedFile(bf);
			}
		}
		finally
		{	
			// always close and remove the recent file
            if (!bOutOfSequence)
            {
            		if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
            		{
            			if (entry.braf != null)
            			{
            				ServerContext.debug("Last block. Close file, path = " + entry.braf.getFile().getPath());
            			}
            			else
            			{
            				ServerContext.debug("Last block. Close file, braf is null. Job = " + entry.getBackupJob() + ", backup set home = " + getBackupSetHome());					
            			}
            		}
	            	entry.close(true);

					// remove the file so other thread can continue upload if needed
					removeRecentFile(entry);
	        }
            else
            {
            	closeRemoveRecentFile(entry);
            }
		}
		
		// The checksum file is linked only after its handle has been closed and the entry removed
		// above.
		if ("C".equals(sFileType))
		{
			linkChecksumFile("Current", sClientPath, sInBackupJob);
		}

		return lCompressedFileSize;
	}

	/**
	 * Releases the upload handle for the header's file, for example when a request ends early. It
	 * finds the entry the same way append does. For seq 1 or lower, getRecentFile first replaces
	 * any existing entry, closing its handle, and the fresh one is then closed and removed too.
	 */
	public void closeBraf(FileHeader fh)
	{
		String sClientPath = fh.getClientPath();
		String sInBackupJob = fh.getInBackupJob();
		String sFileType = fh.getFileType();
		long lSEQ = fh.getSeq();
		byte iCompression = fh.getCompression();

        RecentBackupFile entry = getRecentFile(sInBackupJob, sClientPath
        				, (lSEQ > 1) ? false : true, !sFileType.equals("T")
        				&& (iCompression == -1
                				|| iCompression == 2
                				|| iCompression == 0
                				|| iCompression == 19));

		if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
		{
			if (entry.braf != null)
			{
				ServerContext.debug("BackupSetBFS.closeBraf(). Close file, path = " + entry.braf.getFile().getPath());
			}
			else
			{
				ServerContext.debug("BackupSetBFS.closeBraf(). Close file, braf is null. Job = " + entry.getBackupJob() + ", backup set home = " + getBackupSetHome());					
			}
		}

		entry.close(true);
		removeRecentFile(entry);
	}

	/**
	 * Sets the next by job of the previous delta file of the file chain
	 */
	private void updateNextByJob(String sFileName, String sInBackupJob) throws LfsException
	{	
		// The walk goes over every file stored for the path, across jobs.
		Iterator iFileChainF = listFileChain("", new BackupFileFilter(), sFileName, "");
		
		while (iFileChainF.hasNext())
		{
			BackupFile bf = (BackupFile) iFileChainF.next();
			// Checksum files and full backups are never updated, nor any file backed up by this
			// job or a later one by string order.
			if (bf.isChecksumPairFile() || bf.isLinkChecksumFile() || bf.isFullBackupFile()
					|| bf.getBackupJob().compareTo(sInBackupJob) >= 0)
			{
				continue;
			}
			
			File fSrv = bf.getFile();
			long lLastModifiedTime = -1;
			if (fSrv != null && fileSystem.exists(fSrv.getAbsolutePath()))
			{
				lLastModifiedTime = fileSystem.lastModified(fSrv.getAbsolutePath());
			}
			// The changed header is written to the index and to the file. The file's modification
			// time, read first, is put back afterwards.
			bf.setNextByJob(sInBackupJob);
			updateIndex(bf, indexManager, fileSystem);				
			saveBackupFile(bf);
			// keep the last modified time of the file unchanged
			if (lLastModifiedTime != -1)
			{
				fileSystem.setLastModified(fSrv.getAbsolutePath(), lLastModifiedTime);
			}
			// Only the first qualifying entry, in the order listFileChain returns them, gets the
			// new next-by job.
			break;
		}
	}

	/**
	 * Returns the part of the block that still has to be written. A sequence number already seen
	 * gives an empty array. A first block, or one with unknown data size (-1), is returned whole.
	 * Otherwise the file length on disk is compared with the length expected before this block. A
	 * shorter file throws DataMissingException, and a longer one means the start of the block is
	 * already there, so only the rest is returned.
	 */
	private byte[] getDataBlock(FileHeader fh, String sInBackupJob, String sClientPath, String sFileType, RecentBackupFile lastUsedFile) throws DataMissingException
	{
		BufferedRandomAccessFile last = lastUsedFile.braf;
        long lSEQ = fh.getSeq();
		boolean bNonFirstBlock = lSEQ > 1;
		if (lastUsedFile.lastSeq >= lSEQ)
		{
			return new byte[0];
		}

		byte[] abData = fh.getData();
		// The sequence number is recorded before the checks, so a block sent again after this call
		// is dropped at the top.
		lastUsedFile.lastSeq = lSEQ;

		if (!bNonFirstBlock)
		{
			return abData;
		}
		
		long lDataSize = fh.getDataSize();
		if (lDataSize == -1)
			return abData;
		
		// Without an open handle to an existing file there is nothing to compare, so the whole
		// block is returned.
		if (last != null && fileSystem.exists(last.getFile().getPath()))
		{
			long lSizeInDisk = last.length();
			
			// The data size counts all data up to and including this block. Example: data size
			// 20,000 and a 4,000-byte block give 20,000 + 1536 - 4,000 = 17,536 bytes expected
			// before the block.
			long lExpectedFileSize = lDataSize + 1536 - abData.length;
			if (lExpectedFileSize == lSizeInDisk)
			{
				return abData;
			}
			else if (lExpectedFileSize > lSizeInDisk)
			{
				String sClientFilename = fh.getClientPath();
				String sServerPath = last.getFile().getPath();

				String sErrMsg = "[BackupSetBFS.getDataBlock] Some data is missing for sClientPath=" + sClientFilename + ", sServerPath=" + sServerPath + ", lSEQ=" + lSEQ + ", lExpectedFileSize=" + lExpectedFileSize + ", lSizeInDisk=" + lSizeInDisk + ", lDataSize=" + lDataSize + ", abDataSize=" + abData.length;
				
				// The entry is closed and removed before the exception, so the next attempt starts
				// from a fresh entry.
				closeRemoveRecentFile(lastUsedFile);
				throw new DataMissingException(sErrMsg);					
			}
			
			// part of the block has already been written
			int iDiff = (int)(lSizeInDisk - lExpectedFileSize);
			
			if (DebugFlags2.TRACE_RECENT_FILE)
			{
				lSizeInDisk = last.length();
				ServerContext.getSystemLog().log("[getDataBlock] lastUsedFile.lSeq = " + lastUsedFile.lastSeq + ", block seq = " + fh.getSeq() + ", size of abData = " + fh.getData().length + ", size in disk = " + lSizeInDisk + ", expected size = " + lExpectedFileSize + ", iDiff = " + iDiff + ", abData.length = " + abData.length, "", "", SystemLog.Type.SystemInfo);				
			}
			
			if (iDiff >= abData.length)
			{
				if (DebugFlags2.TRACE_RECENT_FILE)
				{
					last.length();
					ServerContext.getSystemLog().log("[getDataBlock] lastUsedFile.lSeq = " + lastUsedFile.lastSeq + ", block seq = " + fh.getSeq() + ", empty byte is returned", "", "", SystemLog.Type.SystemInfo);				
				}
				
				return new byte[0];						
			}

			byte[] newabData = new byte[abData.length - iDiff];
			System.arraycopy(abData, iDiff, newabData, 0, newabData.length);	
			
			if (DebugFlags2.TRACE_RECENT_FILE || DebugFlags2.TRACE_FILE_SIZE)
			{
				String sMsg = "Appending part of block to file " + last.getFile().getPath() + ", current size = " + lSizeInDisk + ", expected size = " + lExpectedFileSize + ", seq = " + lSEQ + ", new abData.length = " + abData.length;
				ServerContext.getSystemLog().log(sMsg, "", "", SystemLog.Type.SystemInfo);								
			}
			return newabData;
		}
		return abData;
	}

	/**
	 * Shuts the set down before deleting its home directory, so no handle stays open on files
	 * being deleted.
	 */
	public void deleteBackupSet()
	{
		shutdown();
		
		File fTarget = getBackupSetHome();
		ServerContext.getFileSystem().deleteDir(fTarget.getPath());
	}

	/**
	 * Merges the entries of job sBackupByJob under one folder, then removes that folder entry.
	 * Despite its name, the third argument is used as the folder path: it is listed, passed on to
	 * the recursion, and deleted as type T at the end. Current is never merged. Non-folder entries
	 * are merged first; subfolders are handled recursively afterwards.
	 */
	public void mergeBackupJob(List bfsList, String sBackupByJob, String sNextByJob, String sEncryptMode, BackupFileCollector collector, String sDpc) throws IOException
	{
		if (sBackupByJob.equals("Current"))
		{
			return;
		}

		ArrayList folderBfsList = new ArrayList(1024);
		
		RepBSetList recentBFS = listDirectory(sBackupByJob, sNextByJob, false);
		BackupFile bfFile = null;
		
		for (int iDirCount = 0; iDirCount < recentBFS.size(); iDirCount++)
		{
			bfFile = (BackupFile) recentBFS.get(iDirCount);

			// Folders are set aside so every file of this level is merged before descending.
			if (bfFile.isDir())
				folderBfsList.add(bfFile);
			else
				mergeBackupFile(bfsList, sBackupByJob, bfFile.getFullPath(), bfFile.getType(), bfFile.getBackupJob(), collector, sDpc);
		}               

		// finally, handle directories
		for (int i = 0; i < folderBfsList.size(); i++)
		{
			bfFile = (BackupFile) folderBfsList.get(i);
			mergeBackupJob(bfsList, sBackupByJob, bfFile.getFullPath(), sEncryptMode, collector, sDpc);
		}

		folderBfsList.clear();
		deleteBackupFile(sBackupByJob, sNextByJob, "T", sEncryptMode, collector, false);
	}

	public void mergeBackupFile(List bfsList, String sBackupByJob, String sClientPath
			, String sFileType, String sNextByJob
			, BackupFileCollector collector, String sDpc) throws IOException
	{
		if (!"F".equals(sFileType)
			&& !"D".equals(sFileType)
			&& !"I".equals(sFileType)
			&& !"LD".equals(sFileType))
		{
			return;
		}
		
		if ("F".equals(sFileType))
		{
			restoreToCurrent(sClientPath, sDpc, collector, sFileType);
			copyBackupFileToJob(sBackupByJob, sClientPath, sFileType, sNextByJob, "Current", sDpc, collector);
			return;
		}
		
		if ("LD".equals(sFileType))
		{
			mergeLinkedFolder(bfsList, sBackupByJob, sClientPath, sFileType, sNextByJob, collector, sDpc);
			return;
		}
		
		mergeDeltaChain(bfsList, sBackupByJob, sClientPath, collector, sDpc, sNextByJob);
    }
		
	/**
	 * Prepares the shared rebuild state for a new run. Counters restart at 0 and both temporary
	 * databases are dropped; the previous run destroyed them in its finally blocks.
	 */
	private void resetRebuildCounters()
	{
		iBatchCount = 0;
		iCorruptedBatchCount = 0;
		iTypeT2FBatchCount = 0;
		opCounter = 0;
		corruptedDataDb = null;
		typeF2TDb = null;
	}
	
	/**
	 * Rebuilds the index of every job from the files on disk, one run per instance at a time. It
	 * stops and saves the rebuild status as soon as a backup of this set is found running.
	 * Corrupted retention files found during the walk are deleted after all jobs, then dangling
	 * index entries are removed. Any failure is wrapped in BackupFileException. The temporary
	 * databases and the corrupted-data directory are always removed at the end.
	 */
	@SneakyThrows
	public void rebuildBFS(BackupStats bt, FileCheckSetting fCheckingSetting)
	{
        synchronized (rebuildLock)
        {
        	if (rebuildStartTime != 0)
        	{
        		String sErrMsg = "[BackupSetBFS.rebuildBFS] Previous request started at " 
        				           + DateUtil.format(new Date(rebuildStartTime), "yyyy-MM-dd HH:mm:ss")
        				           + " is still running";
        		throw new BackupFileException(sErrMsg);
        	}
        	rebuildStartTime = System.currentTimeMillis();
        }
        try {
	        resetRebuildCounters();
	        long lTimeNow = System.currentTimeMillis();				
	        
	        String trailName = "Rebuild-local-files-" + getUserKey() + "-" + getBackupSetId();
	        // The local database is keyed by file name with an empty value. For each directory it
	        // holds the names on disk not yet matched to an index entry, and one database serves
	        // every directory of the run.
	        BlockDb db = BlockDb.open(ServerContext.bdbHome, trailName, IBptree$SimpleKey.class, IBptree$SimpleValue.class, true, true, 5000, 500);
	        
	        String sInBackupJob = "";
	        String sUserName = ServerContext.getUserAccessManager().getUserName(getUserKey());
	        File tempDB;
	        if (DebugFlags2.REBUILD_SYSTEM_HOME_TEMP)
	        {
	        	tempDB = new File(ServerContext.getSystemHomeTempDir(), "CorruptedData");
	        	String sMsg = "[Debug:Rebuild.SystemHomeTemp] The working directory of corrupted data BDB is '" + tempDB.getAbsolutePath() + "'";
		        ServerContext.getSystemLog().log(sMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
	        }
	        else
	        {
	        	tempDB = new File(ServerContext.getTempDir(), "CorruptedData");
	        }
	        try
	        {
	            Collection allInBackupList = getBackupJobs();
	            // getBackupJobs returns a Collection; it is cast to List so the jobs are processed
	            // in REBUILD_JOB_COMPARATOR order.
	            Collections.sort((List)allInBackupList, REBUILD_JOB_COMPARATOR);
	            
				BackupFileCollector collector = new BackupFileCollector();
				
	            Iterator iter = allInBackupList.iterator();
	            while (iter.hasNext())
	            {
	    			lastProgressTime = 0;
					
					sInBackupJob = (String)iter.next();
					File fSysDir = getJobDir(sInBackupJob);
					
					String sLogMsg = "[BackupSetBFS.rebuildBFS] Rebuilding "
						+ " User='" + sUserName + "'"
						+ " BSet='" + getBackupSetId() + "'"
						+ " Job='" + sInBackupJob + "'";
					ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					
                    // Checked once per job: a running backup stops the whole rebuild, and the
                    // stopped status is saved for the user's profile.
                    if (ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
					{
						sLogMsg = "[BackupSetBFS.rebuildBFS] The rebuild for the backup set '" + getBackupSetId() + "' is stopped because backup is running.";
						ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
						bt.stop();
						
						BfsManager.saveRebuildStatus(ServerContext.getUserManager().getUserProfile(getUserKey(), ""), getBackupSetId(), bt);									
						return;
					}

	            	rebuildBFSJob(db, sInBackupJob, fSysDir.getPath(), bt, fCheckingSetting, lTimeNow, tempDB, collector);
	        	}				

	            // handle corrupted files separately
	            if (corruptedDataDb != null && !corruptedDataDb.isEmpty())
	            {
	            	deleteCorruptedFiles(collector, getBackupSetHome().getCanonicalPath());
	        		updateStorageStatistic(bt, collector);
				}
	            
                if (ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
                {
                        if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
                        {
	                        String sErrMsg = "[BackupSetBFS.rebuildBFS] "
	                                + " The removeDanglingIndexEntries for backup set '" + getBackupSetId() 
	                                + "' is skipped because backup is running. ";
	                        ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
                        }
					return;
				}
				
                // Dangling entries are removed only when no backup is running, because a file
                // being uploaded could look dangling.
                removeDanglingIndexEntries(lTimeNow);
                return;
            }
            catch (Throwable e)
            {
		           String sErrMsg = "[BackupSetBFS.rebuildBFS] Error rebuilding"
                            + " User='" + sUserName + "'"
                            + " BackupSetID='" + getBackupSetId() + "'"
                            + " Job='" + sInBackupJob + "'";
		           throw new BackupFileException(sErrMsg, e);
		    }
	        finally
	        {
	    	         try
	    	         {
	    	        	 // The local name database is destroyed even after an early return.
	    	        	 db.destroy();
	    	         }
	    	         catch (Exception e1)
	    	         {
	    	        		e1.printStackTrace();
	    	        		ServerContext.getSystemLog().log("[BackupSetBFS.rebuildBFS] Failed to remove local BDB file.", e1, getUserKey(), "", SystemLog.Type.SystemError);
	    	         }
	    
	    	        if (corruptedDataDb != null)
	    	        {
	        	         try
	        	         {
	        	        	 corruptedDataDb.destroy();
	        	         }
	        	         catch (Exception e1)
	        	         {
	        	        		e1.printStackTrace();
	        	        		ServerContext.getSystemLog().log("[BackupSetBFS.rebuildBFS] Failed to remove corrupted data BDB file.", e1, getUserKey(), "", SystemLog.Type.SystemError);
	        	         }
	    	         }
	            
					if (PlatformFileUtil.exists(tempDB))
					{
						PlatformFileUtil.delete(tempDB);
					}					    
	    	    }       	                
        }
        finally
        {
            synchronized (rebuildLock)
            {
            	rebuildStartTime = 0;
            }           
        }       
    }

	/**
	 * Removes the index entries whose backup file no longer exists
	 */
	private void removeDanglingIndexEntries(long lTimeNow)
	{
	    BackupFileIterator bfi = getIndexIterator(true);
	    while (bfi.hasNext())
	    {
			try
			{
				BackupFile bf = bfi.nextFile();
				if (isDangling(bf))
				{
		            String sErrMsg = "[BackupSetBFS.removeDanglingIndexEntries] Deleting dangling backup file entry from index.bdb." 
		                        	 + " User='" + getUserKey() + "'"
		                             + " ServerPath='" + (bf.getFile() == null ? "null" : bf.getFile().getAbsolutePath()) + "'"
		                             + " ClientPath='" + bf.getFullPath() + "'"; 						
					ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					bfi.remove();
				}  
	    	}
			catch (Exception e)
			{
	        	ServerContext.getSystemLog().log("[BackupSetBFS.removeDanglingIndexEntries] Exception in current data area", e, getUserKey(), "", SystemLog.Type.SystemError);
			}
		}

	    bfi = getIndexIterator(false);
	    while (bfi.hasNext())
	    {
			try
			{
				BackupFile bf = bfi.nextFile();
				if (isDangling(bf))
				{
		            String sErrMsg = "[BackupSetBFS.removeDanglingIndexEntries] Deleting dangling backup file entry from r-index.bdb." 
		                        	 + " User='" + getUserKey() + "'"
		                             + " ServerPath='" + (bf.getFile() == null ? "null" : bf.getFile().getAbsolutePath()) + "'"
		                             + " ClientPath='" + bf.getFullPath() + "'"; 						
					ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					bfi.remove();
				}  
	    	}
			catch (Exception e)
			{
	        	ServerContext.getSystemLog().log("[BackupSetBFS.removeDanglingIndexEntries] Exception in retention area", e, getUserKey(), "", SystemLog.Type.SystemError);
			}
		}
	}

	/**
	 * True only when the index lookup finds the entry but its server file no longer exists. An
	 * entry the lookup cannot find is not treated as dangling.
	 */
	private boolean isDangling(BackupFile bf)
	{
		BackupFile bfTemp = getBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), bf.getBackupJob());
		if (bfTemp != null && !bfTemp.getFile().exists())
		{
			return true;
		}

		return false;
	}

	/**
	 * Descends one job directory. Index directories are rebuilt by rebuildIndexDir. In other
	 * directories plain files are deleted, except retention.xml, and subdirectories are visited
	 * recursively. Exceptions are logged rather than thrown, so one bad directory does not stop
	 * the rest of the job.
	 */
	private void rebuildBFSJob(BlockDb db, String sInBackupJob, String sIndexDir, BackupStats bt, FileCheckSetting fCheckingSetting, long lTimeNow, File systemTempDir, BackupFileCollector collector)
	{
		try
		{			
	        if (isIndexDir(sIndexDir))
	        {
	        	rebuildIndexDir(db, sInBackupJob, sIndexDir, bt, fCheckingSetting, lTimeNow, systemTempDir, collector);
	        }
	        else
	        {
				FolderIterator fi = FolderIterator.getInstance(sIndexDir);
				try
				{
					while (fi.hasNext())
					{
		        		String sFileName = (String)fi.next();
		                File currentFile = new File(sIndexDir, sFileName);
		                
		                if (currentFile.isFile())
		                {
							// don't delete the retention policy file
						    if ("retention.xml".equalsIgnoreCase(sFileName))
							{
						    	continue;
							}
		                                		                    
	                        String sErrMsg = "[BackupSetBFS.rebuildBFSJob] Deleting non-backup file."
	                            + " User='" + getUserKey() + "'"
	                            + " Path='" + currentFile.getPath() + "'"; 						

	                        ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
	                                		                    
	                        // Without the set's file system object, the file is deleted directly
	                        // through java.io.File.
	                        if (fileSystem == null)
	                        	currentFile.delete();
	                        else
	                        	fileSystem.delete(currentFile.getAbsolutePath());
	                                		                    
	                        continue;
	                    }
		                
	    	            rebuildBFSJob(db, sInBackupJob, currentFile.getAbsolutePath(), bt, fCheckingSetting, lTimeNow, systemTempDir, collector);
					}
				}
				finally
				{
			        fi.close();
				}
			}
		} 
	    catch (Exception e)
	    {
	        ServerContext.getSystemLog().log("[BackupSetBFS.rebuildBFSJob] Exception", e, getUserKey(), "", SystemLog.Type.SystemError);
	    }
	    finally
	    {
	        // delete the empty directory
	        String sFirstDir = PlatformFileUtil.getName(sIndexDir);
	        // Only directories named root or starting with 0x are removed, and only when they are
	        // empty after the rebuild.
	        if (sFirstDir.equals("root") || sFirstDir.startsWith("0x"))
	        {
	        	FolderIterator iter = FolderIterator.getInstance(sIndexDir);
	        	try
	        	{
		        	if (!iter.hasNext())
		        		fileSystem.deleteDir(sIndexDir);
	        	}
	        	finally
	        	{
	        		iter.close();
	        	}
	        }
	    }		
	}

	/**
	 * Rebuilds the BFS index of the files in an index directory
	 */
	private void rebuildIndexDir(BlockDb db, String sInBackupJob, String sIndexDir, BackupStats bt, FileCheckSetting fCheckingSetting, long lTimeNow, File systemTempDir, BackupFileCollector collector)
	{
		// Example: with lastProgressTime 0, as set by rebuildBFS for each job, the first directory
		// is always logged.
		boolean bShowLog = System.currentTimeMillis() - lastProgressTime > 60000L;
		String sUser = ServerContext.getUserAccessManager().getUserName(getUserKey());
		if (bShowLog && sIndexDir != null)
		{
			String sLogMsg = "[BackupSetBFS.rebuildIndexDir] Rebuilding"
				+ " User='" + sUser + "'"
				+ " BSet='" + getBackupSetId() + "'"
				+ " Job='" + sInBackupJob + "'"
				+ " Directory='" + sIndexDir + "'";
			ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			lastProgressTime = System.currentTimeMillis();
		}

		if (DebugFlags2.LOG_REBUILD_PATH)
		{
			String sMsg = "[BackupSetBFS.rebuildIndexDir] User='" + sUser + "' Entering '" 
			+ sIndexDir
			+ "'"; 
			ServerContext.getSystemLog().log(sMsg, getUserKey(), "", SystemLog.Type.SystemInfo);    				    				
		}		
		
		// The temporary directory for the folder-type correction database is recreated per
		// directory by initBlockDB and removed in the finally block.
		File fDir;
		if (DebugFlags2.REBUILD_SYSTEM_HOME_TEMP)
		{
			fDir = new File(ServerContext.getSystemHomeTempDir(), "TypeF2T");		
	        String sMsg = "[Debug:Rebuild.SystemHomeTemp] The working directory of T2F BDB is '" + fDir.getAbsolutePath() + "'";
	        ServerContext.getSystemLog().log(sMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
		}
		else
		{
			fDir = new File(ServerContext.getTempDir(), "TypeF2T");		
		}
        
		FolderIterator fi = FolderIterator.getInstance(sIndexDir);
		try
		{
			// An empty directory adds nothing to the database and skips the rest of this step.
			if (fi.hasNext())
			{
				try
				{
					// save the file names of the directory into the local BDB
					do
					{
						String sFileName = (String)fi.next();
						db.put(new IBptree$SimpleKey(sFileName), new IBptree$SimpleValue(""));				
						// The mask 0xFFF makes the database sync on every 4096th put. iBatchCount
						// is shared with verifyBackupFile and addFilesToIndex.
						if (((++iBatchCount) & 0xFFF) == 0)
						{
							db.sync();
						}
					} while (fi.hasNext());

					if (fileSystem == null)
					    fileSystem = ServerContext.getFileSystem();
					
					// The loop runs once. A ServiceException is logged and ends it, as does an
					// empty client path.
					while (true)
					{
						try
						{
							// The folder path is derived from the header of the first readable
							// backup file in the directory. An empty result means no readable file
							// was found, and the directory is left as listed.
							String sClientPath = guessClientPath(sIndexDir);
							if ("".equals(sClientPath))
							{
								break;
							}
							
						    // When a running backup is seen, the names collected for this
						    // directory are cleared from the shared database, so they do not carry
						    // over into later directories.
						    if (((++opCounter) & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
						    {
								if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
								{
		    						String sErrMsg = "[BackupSetBFS.rebuildIndexDir]  The file '" + sClientPath
										+ "' is skipped to rebuild path to root because backup is running. ";
									ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
								}
								clearLocalBDB(db, sIndexDir);
				    			break;
						    }

						    // Every ancestor folder of this path gets an index entry before the
						    // files are checked.
						    rebuildPath2Root(sInBackupJob, sClientPath, lTimeNow);
					
							if (DebugFlags2.LOG_REBUILD_LISTING)
							{
								String sMsg = "[BackupSetBFS.rebuildIndexDir] Start to list client path = '" + sClientPath
								+ "' (server path = '" + sIndexDir
								+ "') in index. "; 
								ServerContext.getSystemLog().log(sMsg, getUserKey(), "", SystemLog.Type.SystemInfo);    				    				
							}		
		
							BackupFileIterator bfRebuild = listFilesForRebuild(sInBackupJob, sClientPath
							, true, new BackupFileFilter(), true, true, false);
		                    
							if (DebugFlags2.LOG_REBUILD_LISTING)
							{
								String sMsg = "[BackupSetBFS.rebuildIndexDir] Finished listing client path = '" + sClientPath
								+ "' (server path = '" + sIndexDir
								+ "') in index. "; 
								ServerContext.getSystemLog().log(sMsg, getUserKey(), "", SystemLog.Type.SystemInfo);    				    				
							}	
		
                    		// Each indexed file is matched by server file name against the names
                    		// found on disk. An entry with no file on disk is removed from the
                    		// index; the others are verified, and verifying removes their name
                    		// from the database.
                    		while (bfRebuild.hasNext())
                    		{
                    			BackupFile bf = bfRebuild.nextFile();
                    			String fName = bf.getFile().getName();
                    			
                    			if (!db.contains(new IBptree$SimpleKey(fName)))
                    			{
                    				removeIndex(bf, sInBackupJob);
                    				continue;
                    			}
                    			
                    			// verify file integrity and add to backup file index
                    			verifyBackupFile(db, fName, bf, sInBackupJob, fDir, fCheckingSetting, bt, systemTempDir, lTimeNow);
                			}
                			        					
                			// Folder entries flagged during verification are turned into files.
                			// Names still in the database after that are files on disk with no
                			// index entry, and addFilesToIndex builds entries for them from their
                			// headers.
                			correctTypeT2F();
                  	     				
                			addFilesToIndex(db, sIndexDir, sInBackupJob, bt, fCheckingSetting, lTimeNow);

                			break;
                		}
            			catch (ServiceException e)
                		{
                			String sErrMsg = "[BackupSetBFS.rebuildIndexDir] Error rebuilding "
                        			+ "sInBackupJob="
                        			+ sInBackupJob
                        			+ " sIndexDir=" + sIndexDir;
                			ServerContext.getSystemLog().log(sErrMsg, e, getUserKey(), "", SystemLog.Type.SystemError);
                			bt = new BackupStats();
                			break;
                		}
			    	}
				}
				finally
				{
					// Syncs the shared database after each directory, including after a failure.
					db.sync();
				}
			}
		}
		catch (Exception e)
		{
            ServerContext.getSystemLog().log("[BackupSetBFS.rebuildIndexDir] Exception", e, getUserKey(), "", SystemLog.Type.SystemError);
            return;
		}
		finally
		{
			fi.close();
			// delete the temporary directory
			cleanUpTypeT2F(fDir);
		}
	}

	/**
	 * Remove files kept in local BDB file.
	 */
	private void clearLocalBDB(BlockDb db, String sIndexDir)
	{
		// The iterator yields values that carry their keys; each entry is removed as it is
		// visited.
		Iterator iter = db.iterator();
		while (iter.hasNext())
        {
            IBptree$SimpleValue value = (IBptree$SimpleValue) iter.next();
            
			if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
			{
				IBptree$SimpleKey key = (IBptree$SimpleKey)value.getKey();
				String sFileName = key.getKey();
				String sFullPath = (new File(sIndexDir, sFileName)).getAbsolutePath();

				String sLogMsg = "[BackupSetBFS.clearLocalBDB] Delete '" + sFullPath + "' in local BDB file because backup is running.";
				ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			}
            
            iter.remove();
    	}
	}

	/**
	 * Removes an index entry whose file is not on disk, unless the throttled check finds a backup
	 * running. For a data file, the link files named in its reverse links are deleted too. For a
	 * link file, its entry is removed from the target's reverse links.
	 */
	private void removeIndex(BackupFile bf, String sInBackupJob) 
	{
	    if (((++opCounter) & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
	    {
			if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
			{
				String sErrMsg = "[BackupSetBFS.removeIndex]  The file '" + bf.getFullPath()
					+ "' is skipped to delete in index because backup is running. ";
				ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			}
			return;
	    }
	    			
	    removeFromIndex(sInBackupJob, bf);
	    if (!bf.isLinkFile() && !bf.isLinkChecksumFile())
	    {
	        removeLinkFile(bf);
	    }
	    else
	    {
	        removeBrokenReverseLink(bf);
	    }
	}

	/**
	 * Drops the reverse-link entry that points back at link file bf from bf's target. Nothing is
	 * changed if the target cannot be resolved or is incomplete, has no reverse links, or holds no
	 * entry matching bf's job, backup-by job, path and type.
	 */
	private void removeBrokenReverseLink(BackupFile bf)
	{
		// test if target exist and it is valid file
		BackupFile bfTarget = null;
		try
		{
			bfTarget = getTargetFile(bf.getTarget());
		}
		catch (DirHashException fe)
		{
			String sErrMsg = "[BackupSet.rebuildIndexDir.removeBrokenReverseLink] Remove link backup file index with invalid target. " 
								+ fe.getMessage();
			ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			return;
		}
		catch (BackupFileIncompleteException fe)
		{
			String sErrMsg = "[BackupSet.rebuildIndexDir.removeBrokenReverseLink] Remove link backup file index with incomplete target. " 
								+ fe.getMessage();
			ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			return;
		}

		if ("".equals(bfTarget.getReverseLink()))
			return;
		
		int index = 0;
		boolean bFound = false;
		ArrayList rlinkList = new ArrayList();
		
		BackupHashEntry bhe = null;
		ArrayList tmp = ReverseLinks.parse(bfTarget.getReverseLink());
		Iterator iter = tmp.iterator();
		while (iter.hasNext())
		{
			BackupHashEntry bhEntry = (BackupHashEntry) iter.next();
			
			String sInBackupJob = bhEntry.getInBackupJob();
			String sBackupByJob = bhEntry.getBackupJob();
			String sClientPath = bhEntry.getClientPath();
			String sFileType = bhEntry.getType();
			
			// An entry matches only when all four fields are equal; every other entry is kept.
			if (bf.getInBackupJob().equals(sInBackupJob)
							&& bf.getBackupJob().equals(sBackupByJob)
							&& bf.getFullPath().equals(sClientPath)
							&& bf.getType().equals(sFileType))
			{
				bFound = true;
				bhe = bhEntry;
			}
			else
			{
				rlinkList.add(bhEntry);
			}
	        index++;
		}		
		
		if (!bFound) return;

	    // The backup-running check comes only after a match is found, so the throttle counter
	    // advances only when a change would be made.
	    if (((++opCounter) & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
	    {
			if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
			{
				String sErrMsg = "[BackupSetBFS.rebuildIndexDir.removeBrokenReverseLink]  The file '" + bf.getFullPath()
					+ "' is skipped to verify link because backup is running. ";
				ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			}
			return;
	    }
	    	    
		// The target is written with the remaining entries to both the index and its file header.
		bfTarget.setReverseLink(ReverseLinks.format(rlinkList));
		updateIndex(bfTarget, ServerContext.getIndexManager(), ServerContext.getFileSystem());
		saveBackupFile(bfTarget);

		String sResultantLink = "";
		if (rlinkList.size() > 0)
		{
			sResultantLink = ReverseLinks.format(rlinkList);
		}			
		
		String sErrMsg = "[BackupSet.rebuildIndexDir.removeBrokenReverseLink] The link backup file (client path = " + bf.getFullPath()
				+ ", in backup job = " + bf.getInBackupJob()
				+ ", backup by job = " + bf.getBackupJob()
				+ ", type = " + bf.getType()
				+ ") is not in the disk but still in the index. Remove the reverse link"
				+ ", " + (bhe == null ? " " : "job:" + bhe.getBackupJob() + ",path:" + bhe.getClientPath() + ",type:" + bhe.getType() + ",injob:" + bhe.getInBackupJob())
				+ ", (resultant = " + sResultantLink
				+ "), from its target backup file, " + bfTarget.getFile().getAbsolutePath()
				+ ", (client path = " + bfTarget.getFullPath()
				+ ", in backup job = " + bfTarget.getInBackupJob()
				+ ", backup by job = " + bfTarget.getBackupJob()
				+ ", type = " + bfTarget.getType() + ")."; 						

		ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
	}

	/**
	 * Deletes the link files listed in bf's reverse links, including their link-checksum entries
	 * of type LC, and logs each deletion. Entries that cannot be resolved are logged and skipped.
	 * Resolved entries that are not link files are left alone.
	 */
	private void removeLinkFile(BackupFile bf)
    {
		if ("".equals(bf.getReverseLink()))
			return;
			
		Iterator iter = ReverseLinks.parse(bf.getReverseLink()).iterator();
		while (iter.hasNext())
		{
			BackupHashEntry bhEntry = (BackupHashEntry) iter.next();
						
			BackupFile bfLink;
			try
			{
				bfLink = resolveEntry(bhEntry);
			}
			catch (DirHashException fe)
			{
				String sErrMsg = "[BackupSet.rebuildIndexDir.removeLinkFile] Remove data backup file index with invalid reverse link. " 
									+ fe.getMessage();
				ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				continue;
			}
			catch (BackupFileIncompleteException fe2)
			{
				String sErrMsg = "[BackupSet.rebuildIndexDir.removeLinkFile] Remove data backup file index with incomplete reverse link. " 
									+ fe2.getMessage();
				ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				continue;
			}

			// remove it if it is a link
			if (bfLink.isLinkFile() || bfLink.isLinkChecksumFile())
			{
				BackupFileCollector collector = new BackupFileCollector();
				ArrayList arTemp = new ArrayList();

				deleteBackupFile(bfLink.getInBackupJob(), bfLink.getFullPath(), "LC", bfLink.getBackupJob(), collector, false);
				deleteBackupFile(bfLink.getInBackupJob(), bfLink.getFullPath(), bfLink.getType(), bfLink.getBackupJob(), collector, false);
				
				arTemp.add(bfLink.getFullPath());
				ServerContext.getSystemLog().logDeletedFiles("[BackupSet.RebuildUserStorage]", getUserKey(), CbsServer.getInstance().getHostname(), getBackupSetName(), bfLink.getInBackupJob(), arTemp, "");
			}    
		}
	}

	/**
	 * <p> This method performs the following tasks:
	 * <ol>
	 *   <li>Remove index entry from the BDB database because it is processed
	 *   <li>Verify the integrity of the file and its CRC
	 *   <li>Add the file info to the index
	 * </ol>
	 */
	private void verifyBackupFile(BlockDb db, String sKey, BackupFile bf, String sBackupJob, File typeF2TDir, FileCheckSetting fCheckingSetting, BackupStats bt, File systemTempDir, long lTimeNow) throws BackupFileException
	{
		// Removing the name marks the file as matched, so addFilesToIndex does not add it a second
		// time.
		db.remove(new IBptree$SimpleKey(sKey));
		if (((++iBatchCount) & 0xFFF) == 0)
		{
			db.sync();
		}
				
		// An incomplete file is not verified; deleteIncompleteBackupFile removes it only if it has
		// been untouched for two days and no backup is running.
		if (bf.isCompleted())
		{
			// Links and file-system objects have no data of their own to check, so only regular
			// data files go through type correction and the CRC check.
			if (bf.isLinkFile() || bf.isLinkChecksumFile())
			{
	            if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
	            {
                    String sErrMsg = "[BackupSetBFS.rebuildIndexDir.verifyBackupFile]  Link file '" + bf.getFile().getAbsolutePath()
                        + "', Skipped CRC check. ";
                    ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
	            }
			}
			else if (bf.isFileSystemObject())
			{
				if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
	            {
	                String sErrMsg = "[BackupSetBFS.rebuildIndexDir.verifyBackupFile]  Symbolic link file '" + bf.getFile().getAbsolutePath()
	                    + "', Skipped CRC check. ";
	                ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
	            }
			}
			else
			{
				extractTypeF2TFiles(bf, typeF2TDir);
				
				verifyChecksum(bf, fCheckingSetting);
			}

			// add files to total bytes
			addToTotals(bf, sBackupJob, bt);
			
            if (bf.isFile())
            {
                if ((++opCounter & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
                {
					if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
					{
						String sErrMsg = "[BackupSetBFS.rebuildIndexDir.verifyBackupFile]  The file '" + bf.getFullPath()
							+ "' is skipped to rebuild link because backup is running. ";
						ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					}
					// A running backup ends the work on this file before the reverse links, the
					// corrupted-file list and the index update.
					return;
                }
            	rebuildLink(bf);
            }

            // If rebuildLink removed the entry, for example a link whose target is gone, nothing
            // more is done for it.
            if (getBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), bf.getBackupJob()) == null)
        		return;
        		
            extractCorruptedDataFiles(bf, systemTempDir);
            
            updateIndexAndHeader(bf, sBackupJob, lTimeNow);
		}
		else
		{
			deleteIncompleteBackupFile(bf, true);
		}
	}

	/**
	 * Marks bf as corrupted (-2) when its data does not match its checksum. The check runs only
	 * when both the file and the setting ask for it, and no backup is running. The mark is held in
	 * memory here; updateIndexAndHeader writes it to the header later.
	 */
	private void verifyChecksum(BackupFile bf, FileCheckSetting fCheckingSetting) throws BackupFileException
	{
		if (bf.shouldCheckCRC() && fCheckingSetting.getCheckCRC())
		{
		    if (((++opCounter) & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
		    {
				if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
				{
					String sErrMsg = "[BackupSetBFS.rebuildIndexDir.verifyChecksum]  The file '" + bf.getFullPath()
						+ "' is skipped to check CRC because backup is running. ";
					ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
				return;
		    }

	        if (!bf.isChecksumCorrect(this))
	    	{
                String sFilename = bf.getFile().getAbsolutePath();
                bf.setChecksum(-2L);
	            String sErrMsg = "[BackupSetBFS.rebuildIndexDir.verifyChecksum] File '" + sFilename
	                + "' has incorrect checksum. It has been marked as corrupted.";
	            ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
	    	}
		}
	}

	/**
	 * Adds a verified file to the counts and sizes of Current or of retention. Checksum and
	 * link-checksum files add to the sizes but not to the count. Link files use their on-disk
	 * length for both the compressed and the original size.
	 */
	private void addToTotals(BackupFile bf, String sBackupJob, BackupStats bt)
	{
        if ("Current".equals(sBackupJob))
        {
    		if (!bf.isChecksumPairFile() && !bf.isLinkChecksumFile())
				bt.currentFileCount++;
			if (bf.isLinkFile() || bf.isLinkChecksumFile())
			{
				bt.currentFileSize += bf.getFile().length();
				bt.currentOriginalFileSize += bf.getFile().length();
			}
			else
			{
				bt.currentFileSize += bf.getFileSize();
				bt.currentOriginalFileSize += bf.getOriginalFileSize();
			}
        }
        else
        {
    		if (!bf.isChecksumPairFile() && !bf.isLinkChecksumFile())
				bt.retentionFileCount++;
			if (bf.isLinkFile() || bf.isLinkChecksumFile())
			{
				bt.retentionCompressedSize += bf.getFile().length();
				bt.retentionUncompressedSize += bf.getFile().length();
			}
			else
			{
				bt.retentionCompressedSize += bf.getFileSize();
				bt.retentionUncompressedSize += bf.getOriginalFileSize();
			}
        }
	}

	/**
	 * Stamps the file with this rebuild's time and writes that to the index, unless debug flag
	 * SKIP_INDEX_UPDATE is set. The header is rewritten only for files marked -2, to store the
	 * corrupted mark. Failures are logged, not thrown.
	 */
	private void updateIndexAndHeader(BackupFile bf, String sBackupJob, long lTimeNow)
	{
        try
        {
            if (((++opCounter) & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
            {
				if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
				{
					String sErrMsg = "[BackupSetBFS.rebuildIndexDir.updateIndexAndHeader]  The file '" + bf.getFullPath()
						+ "' with in backup job '" + bf.getInBackupJob()
						+ "' backup by job '" + bf.getBackupJob()
						+ "' type '" + bf.getType()
						+ "' is skipped update the last BFS file check timestamp in index because backup is running. ";
					ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
				return;
            }

	        bf.setLastBFSFileCheck(lTimeNow);
            if (!DebugFlags2.SKIP_INDEX_UPDATE)
            	updateIndexEntry(sBackupJob, bf);		            	
            if (bf.getChecksum() == -2L)
            {
				bf.writeHeader();
            }			
        }
        catch (Exception e)
        {
			ServerContext.getSystemLog().log("[BackupSetBFS.rebuildIndexDir.updateIndexAndHeader] Failed to update setLastBFSFileCheck for bfIndexFile=" 
                    + bf, e, getUserKey(), "", SystemLog.Type.SystemError);
        }
	}

	/**
	 * Builds index entries for the names left in the database: files on disk with no index entry.
	 * Each name is removed after its attempt, so the database is empty afterwards. While a backup
	 * is running, names are dropped without being indexed and wait for the next rebuild.
	 */
	private void addFilesToIndex(BlockDb db, String sIndexDir, String sInBackupJob, BackupStats storageStat, FileCheckSetting fCheckingSetting, long lTimeNow) throws BackupFileException
	{
		Iterator iter = db.iterator();
  		while (iter.hasNext())
	  	{
			IBptree$SimpleValue value = (IBptree$SimpleValue) iter.next();
    		IBptree$SimpleKey key = (IBptree$SimpleKey)value.getKey();
	    		
			String sFileName = key.getKey();
			String sFullPath = (new File(sIndexDir, sFileName)).getAbsolutePath();
			
	        if (((++opCounter) & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
	        {
				if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
				{
					String sErrMsg = "[BackupSetBFS.rebuildIndexDir.addFilesToIndex]  The file '" + sFileName
					+ "' in '" + sFullPath
					+ "' is skipped to add to index because backup is running. ";
					ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}

        		iter.remove();	
        		continue;
	        }   			

			addBackupFileToIndex(sFullPath, sInBackupJob, storageStat, fCheckingSetting, lTimeNow);

			iter.remove();
			
			if (((++iBatchCount) & 0xFFF) == 0)
	  		{
			 	db.sync();
			}
		}
	}

	/**
	 * Records a folder entry that carries a positive checksum, for correction after the
	 * directory's index entries are checked. The database is created on first need; if it cannot
	 * be opened, the file is not recorded.
	 */
	private void extractTypeF2TFiles(BackupFile bf, File systemTempDir)
	{
		if (isWrongFileType(bf))
		{
            if (typeF2TDb == null)
            {
        		typeF2TDb = initBlockDB(getBackupSetId(), systemTempDir, true);
				
        		if (typeF2TDb == null)
					return;
            }
					
            try
            {
        		typeF2TDb.put(new BackupFileKey(bf.getInBackupJob(), bf), bf);					
				if (((++iTypeT2FBatchCount) & 0xFFF) == 0)
				{
					typeF2TDb.sync();
				}
            }
            catch (Exception e)
            {
        		e.printStackTrace();
        		ServerContext.getSystemLog().log("[BackupSetBFS.extractTypeF2TFiles]", e, getUserKey(), "", SystemLog.Type.SystemError);                
            }
        }
	}
	
	/**
	 * Turns each recorded folder entry into a file entry, stopping early if a backup is running.
	 * The database is then closed, destroyed and cleared, so the next directory starts without it.
	 */
	private void correctTypeT2F()
	{
		if (typeF2TDb == null || typeF2TDb.isEmpty())
		{
			return;
		}

		try
		{
			Iterator iFixIter = typeF2TDb.iterator();
			while (iFixIter.hasNext())
			{
				BackupFile fixBF = (BackupFile) iFixIter.next();
				if (((++opCounter) & 0x400) == 0 && ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
				{
					if (DebugFlags2.LOG_SKIPPED_BY_BACKUP)
					{
                        String sErrMsg = "[BackupSetBFS.correctTypeT2F] Correcting file type is skipped to add to index because backup is running. ";
                        ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					}
					return;
				}
				
				correctFileType(fixBF, true);
			}
		} 
		catch (Exception ex)
		{
			ServerContext.getSystemLog().log("[BackupSetBFS.correctTypeT2F] Exception", ex, getUserKey(), "", SystemLog.Type.SystemError);
		}
		finally
		{
			// remove the database
			if (typeF2TDb != null)
			{
				typeF2TDb.close();
				typeF2TDb.destroy();
				typeF2TDb = null;
			}
		}		
	}

	/**
	 * Changes a folder entry flagged by isWrongFileType to type F and rewrites its header. With
	 * bUpdateIndex, the old index entry is removed first and re-added with the new type; a
	 * DuplicatedBfsEntryException on re-adding is ignored.
	 */
	private void correctFileType(BackupFile bf, boolean bUpdateIndex)
	{
		if (!isWrongFileType(bf))
		{
			return;
		}

		if (bUpdateIndex)
		{
			removeFromIndex(bf.getInBackupJob(), bf);		
		}
		bf.setType("F");
		bf.setOriginalType("F");
		bf.writeHeader();
		
		if (bUpdateIndex)
		{
			try
			{
				addToIndex(bf.getInBackupJob(), bf, true, true, true, true, true);
            }
			catch (DuplicatedBfsEntryException e) {}
		}

		String sContent = "[BackupSetBFS.correctTypeT2F] Correct backup file type "
				+ " from 'T' to 'F'"
				+ " full path '" + bf.getFullPath() + "'"
				+ " by job '" + bf.getBackupJob() + "'"
				+ " in job '" + bf.getInBackupJob() + "'"; 
		ServerContext.getSystemLog().log(sContent, getUserKey(), "", SystemLog.Type.SystemInfo);
	}

	/**
	 * Destroys the correction database if it is still set, which happens when correctTypeT2F was
	 * never reached. Its temporary directory is then deleted.
	 */
	private void cleanUpTypeT2F(File parentTempDir)
	{
		if (typeF2TDb != null)
		{
			try
			{
				typeF2TDb.destroy();
			}
			catch (Exception e)
			{
		    	e.printStackTrace();
                ServerContext.getSystemLog().log("[BackupSetBFS.cleanUpTypeT2F] Failed to remove wrong file type BDB file.", e, getUserKey(), "", SystemLog.Type.SystemError);                
			}
		}
		if (PlatformFileUtil.exists(parentTempDir))
		{
			PlatformFileUtil.delete(parentTempDir);
		}
	}

	/**
	 * A folder entry carrying a checksum above 0 is treated as a file recorded with the wrong
	 * type.
	 */
	private boolean isWrongFileType(BackupFile bf)
	{
		return bf.isDir() && bf.getChecksum() > 0;
	}

	/**
	 * Creates an index entry from the header of a file on disk that the index did not list.
	 * Attachment files (.att) and retention.xml are skipped; obsolete files and files whose header
	 * cannot be loaded are deleted. Old incomplete files are deleted, and .tmp files are skipped
	 * unless their type code is 8. A failure to add the entry deletes the file. Completed files
	 * then go into the totals and have their links rebuilt.
	 */
	private void addBackupFileToIndex(String sFileName, String sInBackupJob, BackupStats bt, FileCheckSetting fCheckingSetting, long lTimeNow) throws BackupFileException
	{		
		if (sFileName.endsWith(".att"))
		{
			return;
		}
		
		// don't delete the retention policy file
	    if (sFileName.endsWith("retention.xml"))
		{
	    	return;
		}

	    if (isObsoleteFile(sFileName))
		{
			fileSystem.delete(sFileName);
	    	return;
		}
		
		BackupFile bf = loadBackupFile(sInBackupJob, sFileName);
		if (bf == null)
		{
            String sErrMsg = "[BackupSetBFS.addBackupFileToIndex] Deleting abnormal backup file."
                + " User='" + getUserKey() + "'"
                + " Path='" + sFileName + "'"; 						

            ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			
			fileSystem.delete(sFileName);
			return;
		}

		if (deleteIncompleteBackupFile(bf, false))
		{
			return;
		}

		// A .tmp file with any other type code is left on disk but not indexed.
		if (sFileName.endsWith(".tmp") && bf.getTypeCode() != 8)
		{
	        return;
		}
			
		correctFileType(bf, false);
		
		// A CRC failure marks the file -2 before it is added, so the index entry already carries
		// the corrupted mark.
		if (fCheckingSetting.getCheckCRC() && bf.shouldCheckCRC()
				&& !bf.isLinkFile() && !bf.isLinkChecksumFile()
				&& !bf.isChecksumCorrect(this))
		{
			// mark file as unreadable so it will be backed up again in the next backup
			bf.setChecksum(-2L);
			String sErrMsg = "[BackupSetBFS.addBackupFileToIndex] File '" + bf 
				+ "' has incorrect checksum. It will be uploaded again in next backup.";
			ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
		}    										

	    try
	    {
	        bf.setLastBFSFileCheck(lTimeNow);
	        // The check stamp is set before adding, so the new entry counts as checked in this
	        // run.
	        addToIndex(sInBackupJob, bf, true, true, false, false, true);
	        		            
			ServerContext.getSystemLog().log("[BackupSetBFS.addBackupFileToIndex] Backup file " + bf.getFile().getAbsolutePath() + " is created from file header. Client path = " + bf.getFullPath(), getUserKey(), "", SystemLog.Type.SystemInfo);
	    }
		catch (BackupFileException e)
		{
            String sErrMsg = "[BackupSetBFS.addBackupFileToIndex] Deleting abnormal backup file."
                + " User='" + getUserKey() + "'"
                + " Path='" + sFileName + "'"; 						

            ServerContext.getSystemLog().log(sErrMsg, e, getUserKey(), "", SystemLog.Type.SystemError);
			
			fileSystem.delete(sFileName);
    		return;
		}
		
		// add files to total bytes
		if (bf.isFile() && bf.isCompleted())
		{	    	
			if ("Current".equals(sInBackupJob))
			{
				if (!bf.isChecksumPairFile() && !bf.isLinkChecksumFile())
					bt.currentFileCount += 1;					
				if (bf.isLinkFile() || bf.isLinkChecksumFile())
				{
					bt.currentFileSize += bf.getFile().length();
					bt.currentOriginalFileSize += bf.getFile().length();
				}
				else
				{
					bt.currentFileSize += bf.getFileSize();
					bt.currentOriginalFileSize += bf.getOriginalFileSize();
				}
			}
			else
			{
				if (!bf.isChecksumPairFile() && !bf.isLinkChecksumFile())
					bt.retentionFileCount += 1;					
				if (bf.isLinkFile() || bf.isLinkChecksumFile())
				{
					bt.retentionCompressedSize += bf.getFile().length();
					bt.retentionUncompressedSize += bf.getFile().length();
				}
				else
				{
					bt.retentionCompressedSize += bf.getFileSize();
					bt.retentionUncompressedSize += bf.getOriginalFileSize();
				}
			}
			
			rebuildLink(bf);
		}
	}

	/**
	 * Makes sure the folder path and each of its ancestors have an index entry in the job,
	 * climbing until getParent returns null. A missing folder is created under the fixed job name
	 * also used by checkOverwrite. For an existing folder, the climb stops when
	 * doBFSFileChecked(lTimeNow) returns false. An IOException is logged and ends the climb.
	 */
	private void rebuildPath2Root(String sInBackupJob, String sClientPath, long lTimeNow)
	{	
		if (sClientPath == null)
		{
			return;
		}		
		if (DebugFlags2.LOG_REBUILD_PATH)
		{
	        ServerContext.getSystemLog().log("[BackupSetBFS.rebuildPath2Root] " + sClientPath, getUserKey(), "", SystemLog.Type.SystemInfo);    				    								
		}		
		
		try
		{
			BackupFile bfIndexFile = getBackupFile(sInBackupJob, sClientPath, "T", "");
			if (bfIndexFile == null)
			{
		        ServerContext.getSystemLog().log(
		                "[BackupSetBFS.rebuildPath2Root] Creating missing directory."
	                + " User='" + getUserKey() + "'"
	                + " BackupJob='" + sInBackupJob + "'"
	                + " ClientPath='" + sClientPath + "'", getUserKey(), "", SystemLog.Type.SystemInfo);
        		bfIndexFile = createDirectory(sInBackupJob, sClientPath, "1970-01-01-00-00-00");
			}
			else
			{			
			    if (!bfIndexFile.doBFSFileChecked(lTimeNow))
			        return;
			}						
			
			// make sure all the path to root are created
	        bfIndexFile.setLastBFSFileCheck(lTimeNow);
	        saveBackupFile(bfIndexFile);

			rebuildPath2Root(sInBackupJob, PlatformFileUtil.getParent(sClientPath), lTimeNow);
		}
		catch (IOException e)
		{
			String sErrMsg = "[BackupSetBFS.rebuildPath2Root] Unexpected IOException."
	                + " User='" + getUserKey() + "'"
	                + " BackupJob='" + sInBackupJob + "'"
	                + " ClientPath='" + sClientPath + "'"; 						

			ServerContext.getSystemLog().log(sErrMsg, e, getUserKey(), "", SystemLog.Type.SystemError);
		}
	}

	/**
	 * Returns the parent path of the first file here that isBackupFile accepts and whose header
	 * can be read. Attachment files are skipped, and files whose header cannot be read are deleted
	 * and logged. With no such file the empty string is returned.
	 */
	private String guessClientPath(String sIndexDir)
	{		
		String parentName = "";
		File parentDir = new File(sIndexDir);
		FolderIterator fi = FolderIterator.getInstance(sIndexDir);
		try
		{
			while (fi.hasNext())
			{
			    String sFileName = (String) fi.next();
			    File currentFile = new File(parentDir, sFileName);
				if (sFileName.endsWith(".att"))
					continue;
				
			    if (isBackupFile(currentFile.getPath()))
			    {
		            try
		            {
		                BackupFile bfIndexFile = new BackupFile(currentFile, null);
		                return PlatformFileUtil.getParent(bfIndexFile.getFullPath());
		            }
		            catch (IOException ioe)
		            {
		                if (fileSystem != null)
		                {
		                    fileSystem.delete(currentFile.getPath());
		                }
		                else
		                {
		                    currentFile.delete();
		                }
		                
		                String sErrMsg = "[BackupSetBFS.guessClientPath] fPath='" + currentFile.getAbsolutePath() + "'" 
		                	+ " doesn't contain a valid file header. It has been deleted from the system.";						
	                    ServerContext.getSystemLog().log(sErrMsg, ioe, getUserKey(), "", SystemLog.Type.SystemError);
		            }
			    }
			}
		}
		finally
		{
			fi.close();
		}
									
		return parentName;
	}

	/**
	 * Deletes an incomplete backup file that has not been modified for two days.
	 * 
	 * @return <code>true</code> if the file is deleted
	 */
	private boolean deleteIncompleteBackupFile(BackupFile bf, boolean bRemoveIndex)
	{
		if (bf.isCompleted())
			return false;

		// 172800000 ms is 48 hours. Example: a file last modified 47 hours ago is kept; one
		// modified 49 hours ago goes on to the checks below.
		if (bf.getFile().lastModified() + 172800000L > System.currentTimeMillis())
			return false;
		
		if (ServerContext.getBackupMonitor().isBackupRunning(getUserKey(), getBackupSetId()))
			return false;
		
		// With bRemoveIndex the entry is removed through the index; otherwise only the file is
		// deleted, since addBackupFileToIndex calls this before any entry exists.
		if (bRemoveIndex)
		{
			removeBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), new BackupFileCollector(), bf.getBackupJob(), false);			
		}
		else
		{
			fileSystem.delete(bf.getFile().getAbsolutePath());
		}

		// Success is judged by whether the file still exists, so a locked file that could not be
		// deleted returns false.
		if (!PlatformFileUtil.exists(bf.getFile()))
		{
			String s = MessageFormat.format("[BackupSetBFS.deleteIncompleteBackupFile] The backup file ''{0}''"
						+ " with in job = ''{1}'', by job = ''{2}'', client path = ''{3}'' and type = ''{4}'' is incomplete, so it is deleted.", 
						bf.getFile().getAbsolutePath(), bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType());		
			ServerContext.getSystemLog().log(s, getUserKey(), "", SystemLog.Type.SystemInfo);
			return true;
		}
		else
		{
			String s = MessageFormat.format("[BackupSetBFS.deleteIncompleteBackupFile] The backup file ''{0}''"
						+ " with in job = ''{1}'', by job = ''{2}'', client path = ''{3}'' and type = ''{4}'' is incomplete, it is locked and cannot be deleted.", 
						bf.getFile().getAbsolutePath(), bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType());	
			ServerContext.getSystemLog().log(s, getUserKey(), "", SystemLog.Type.SystemInfo);
			return false;			
		}
	}

	/**
	 * Performs CRC check for the files of each backup job of this backup set
	 */
	public void doCrc(boolean bTestFtp, BackupFileCollector collector, int iTimeout) throws OperationStoppedException
	{
		try
		{
			ServerContext.getOperationManager().start(getUserKey(), getBackupSetId(), OpnCrc.class.getName(), "CRC Operation");
	
			crcStartTime = System.currentTimeMillis();
			// The recheck period is a number of days from getRandomCheckCrcTime times 86,400,000
			// ms, the length of one day.
			long lPeriod = 86400000L * BackupFile.getRandomCheckCrcTime();			
			Collection colBackupJobs = getBackupJobs();
	
			Iterator iter = colBackupJobs.iterator();
			while (iter.hasNext())
			{
				String sInBackupJob = (String)iter.next();
				
				String sLogMsg = "[BackupSetBFS.doCrc] Doing CRC "
						+ " User='" + getUserKey() + "'"
						+ " BSet='" + getBackupSetId() + "'"
						+ " Job='" + sInBackupJob + "'";
				ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				ServerContext.getOperationManager().update(getUserKey(), getBackupSetId(), "CRC Operation");
				
				doCrcInJob(sInBackupJob, null, lPeriod, bTestFtp, collector);
			}
		}
		finally
		{
			ServerContext.getOperationManager().finish(getUserKey(), getBackupSetId(), "CRC Operation");
		}
	}
	
	/**
	 * Walks one folder of a job depth-first, checking every file. Before each entry, checkStop may
	 * end the whole run with OperationStoppedException.
	 */
	private void doCrcInJob(String sInBackupJob, String sIndexDir, long lPeriod, boolean bTestFtp, BackupFileCollector collector) throws OperationStoppedException
	{
		BackupFileIterator bfIt = listFiles(sInBackupJob, sIndexDir);
		
		while (bfIt.hasNext())
		{
			ServerContext.getOperationManager().checkStop(getUserKey(), getBackupSetId(), "1007");

			BackupFile bf = bfIt.nextFile();
			
			if (bf.isDir())	
			{								
				doCrcInJob(sInBackupJob, bf.getFullPath(), lPeriod, bTestFtp, collector);
			}
			else
			{
				doCrcFile(bf, lPeriod, bTestFtp, sInBackupJob, collector);
			}
		}
	}
	
	/**
	 * Verifies a backup file by performing CRC check
	 */
	public void doCrcFile(BackupFile bf, long lPeriod, boolean bTestFtp, String sInBackupJob, BackupFileCollector collector)
	{
		if (!bf.isLinkFile() && !bf.isLinkChecksumFile() && !bf.isFileSystemObject())
		{
			if (!bTestFtp)
			{
				// Example: last check 10 days before crcStartTime with a 30-day period gives a sum
				// after the start time, so the file is skipped.
				if (bf.getLastCrcCheck() + lPeriod >= crcStartTime)
				{
					if (DebugFlags2.LOG_CRC)
					{
						String sDate = DateUtil.format(new Date(bf.getLastCrcCheck()), "yyyy-MM-dd HH:mm:ss");
						String sDate2 = DateUtil.format(new Date(bf.getLastCrcCheck() + lPeriod), "yyyy-MM-dd HH:mm:ss");
						String sDate3 = DateUtil.format(new Date(crcStartTime), "yyyy-MM-dd HH:mm:ss");
						String sLogMsg = MessageFormat.format("[BackupSetBFS.doCrc] The sum of last CRC check time ''{0}'' ({1}) and a random number ''{2}'' is ''{3}'' ({4}) after the CRC start time ''{5}'' ({6}) so the backup file with in job = ''{7}'', by job = ''{8}'', full path = ''{9}'' and type = ''{10}'' is skipped the CRC check.",
								Long.toString(bf.getLastCrcCheck()), sDate, Long.toString(lPeriod),
								Long.toString(bf.getLastCrcCheck() + lPeriod), sDate2, Long.toString(crcStartTime), sDate3,
								bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType());
						ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					}
					return;
				}
				
				if (bf.getChecksum() == -2L)
				{
					if (DebugFlags2.LOG_CRC)
					{
			            String sLogMsg = MessageFormat.format("[BackupSetBFS.doCrc] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is checksum incorrect ''{4}'', so it is skipped the CRC check.", 
				            	bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), Long.toString(bf.getChecksum()));		
						ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					}
					deleteCorruptedFile(bf, collector);
					return;
				}
			}
			
			try
			{
				long lServerCrc = bf.getChecksum();
			
				if (bf.getFile().length() != bf.getFileSize())
				{
					bf.setChecksum(-2L);
					String sNotification = "[BackupSetBFS.doCrc] File size incorrect (expected={5},actual={6}) for "
						+ "User=''{0}'' "
						+ "BackupSet=''{1}'' "
						+ "BackupJob=''{2}'' "
						+ "ClientPath=''{3}'' "
						+ "ServerPath=''{4}'' "
						+ "LastModified=''{7}''"
						+ ". This file will be uploaded again in the next backup job.";
                    String sInfoMsg = MessageFormat.format(sNotification,
    	                    new Object[]  { getUserKey(),
    	                                    getBackupSetId(),
				                            sInBackupJob,
                                			bf.getFullPath(),
    	                                	bf.getFile().getPath(),
            				                Long.toString(bf.getFileSize()),
            				                Long.toString(bf.getFile().length()),
            				                DateUtil.format(new Date(bf.getFile().lastModified()), "yyyy-MM-dd HH:mm:ss") } );
					ServerContext.getSystemLog().log(sInfoMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
				else if (bf.isChecksumCorrect(this))
				{
					// Passing files are stamped with the run's start time, not the time of their
					// own check, so every file passed in one run carries the same time.
					bf.setLastCrcCheck(crcStartTime);
					if (DebugFlags2.LOG_CRC)
					{
						String sDate = DateUtil.format(new Date(crcStartTime), "yyyy-MM-dd HH:mm:ss");
			            String sLogMsg = MessageFormat.format("[BackupSetBFS.doCrc] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is passed the CRC check and its last CRC check time is set to ''{4}'' ({5})",
			            		bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), Long.toString(crcStartTime), sDate);		
						ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					}
				}
				else
				{
				    // mark file as unreadable so it will be backed up again in the next backup
					bf.setChecksum(-2L);
					String sNotification = "[BackupSetBFS.doCrc] CRC incorrect for "
					+ "User=''{0}'' "
					+ "BackupSet=''{1}'' "
					+ "BackupJob=''{2}'' "
					+ "ClientPath=''{3}'' "
					+ "ServerPath=''{4}'' "
					+ "LastModified=''{5}''.";
					if ("Current".equals(bf.getInBackupJob()))
					{
						sNotification = sNotification + " This file will be uploaded again in the next backup job.";
					}
					
					String sInfoMsg = MessageFormat.format(sNotification,
            				new Object[] { getUserKey(),
            						getBackupSetId(),
            					    sInBackupJob,
            					    bf.getFullPath(),
            					    bf.getFile().getPath(),
            					    DateUtil.format(new Date(bf.getFile().lastModified()), "yyyy-MM-dd HH:mm:ss") });
					ServerContext.getSystemLog().log(sInfoMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
		
		        updateIndex(bf, ServerContext.getIndexManager(), ServerContext.getFileSystem());
		        saveBackupFile(bf);
			
			    // In Current, a file is deleted only if it was already marked -2 before this check
			    // and is still marked. A file newly marked here stays, so the next backup can
			    // upload it again. In retention jobs any marked file is deleted.
			    if ("Current".equals(bf.getInBackupJob()))
			    {
					if ((lServerCrc == -2L) 
							&& (bf.getChecksum() == -2L))
					{
						deleteCorruptedFile(bf, collector);
					}
			    }
			    else if (bf.getChecksum() == -2L)
			    {
					deleteCorruptedFile(bf, collector);
			    }	
			}
			catch (Throwable t)
			{
	            String sErrMsg = MessageFormat.format("[BackupSetBFS.doCrc] Failed to verify CRC for "
	                    + "User=''{0}'' "
	                    + "BackupSet=''{1}'' "
	                    + "BackupJob=''{2}'' "
	                    + "ClientPath=''{3}'' "
	                    + "ServerPath=''{4}'' "
	                    + "LastModified=''{5}''",
	                    new Object[] { getUserKey(), getBackupSetId(), sInBackupJob, bf.getFullPath(), bf.getFile().getPath(), 
	                    		            DateUtil.format(new Date(bf.getFile().lastModified()), "yyyy-MM-dd HH:mm:ss") } );
	            ServerContext.getSystemLog().log(sErrMsg, t, getUserKey(), "", SystemLog.Type.SystemError);
			}
			return;
		}

		// Only link files and file-system objects reach this point; they are logged when CRC
		// logging is on.
		if (DebugFlags2.LOG_CRC)
		{
			String sDate = DateUtil.format(new Date(bf.getLastCrcCheck()), "yyyy-MM-dd HH:mm:ss");
			String sDate2 = DateUtil.format(new Date(bf.getLastCrcCheck() + lPeriod), "yyyy-MM-dd HH:mm:ss");
			String sDate3 = DateUtil.format(new Date(crcStartTime), "yyyy-MM-dd HH:mm:ss");

			String sLogMsg = MessageFormat.format("[BackupSetBFS.doCrc] The backup file with in job = ''{7}'', by job = ''{8}'', full path = ''{9}'' , type = ''{10}'' and  symbolic link = ''{11}'' is skipped the CRC check.", 
			Long.toString(bf.getLastCrcCheck()), sDate, Long.toString(lPeriod), Long.toString(bf.getLastCrcCheck() + lPeriod), sDate2, Long.toString(crcStartTime), sDate3, 
			bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), bf.isFileSystemObject());		
			ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
		}
	}
	
	/**
	 * Deletes a corrupted backup file together with the files of its delta chain and the links to it
	 */
	private void deleteCorruptedFile(BackupFile bf, BackupFileCollector collector)
	{
		if (bf.getChecksum() == -2L)
		{
			// The helper deletes the dependent files first. If that removed bf itself, there is
			// nothing left to do.
			deleteCorruptedFileHelper(bf, bf, collector);
			if (!bf.getFile().exists())
			{
				return;
			}
			
			// An incomplete file is removed with a throwaway collector, so it does not count
			// toward the deleted-file totals.
			if (bf.isCompleted())
			{
				removeBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), collector, bf.getBackupJob(), false);
			}
			else
			{
				removeBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), new BackupFileCollector(), bf.getBackupJob(), false);
			}
			
			String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFile] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is corrupted, so it is deleted.",
					bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType());
			ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			deleteLink(bf, bf, collector);
		}
	}
	
	/**
	 * Deletes the files of the delta chain of a corrupted file
	 *
	 * @param bfCorrupt				file that is corrupted
	 * @param bfPath				file whose path is listed for the delta chain
	 * @param collector				collector of the deleted files
	 */
	private void deleteCorruptedFileHelper(BackupFile bfCorrupt, BackupFile bfPath, BackupFileCollector collector)
	{
        // Lists every file stored for the path of bfPath across jobs. Each is tested for whether
        // it depends on bfCorrupt.
        Collection deltaChainFileList = listDeltaChain(PlatformFileUtil.getParent(bfPath.getFullPath())
			, new BackupFileFilter(), 0L, -1L, bfPath.getFullPath(), false, "", "", true).getFiles();
		
		Iterator iter = deltaChainFileList.iterator();
		while (iter.hasNext())
		{
			BackupFile temp = (BackupFile) iter.next();						

			// Files in Current are never deleted here. Deltas of the corrupted file are marked -2
			// in header and index instead, so the next backup can replace them.
			if ("Current".equals(temp.getInBackupJob()))
			{
				if (isDeltaOf(temp, bfCorrupt))
				{
					temp.setChecksum(-2L);
					temp.writeHeader();
					updateIndexEntry(temp.getInBackupJob(), temp);
				}
				continue;
			}
								
			if (temp.isChecksumPairFile() || temp.isLinkChecksumFile())
			{
	            if (DebugFlags2.LOG_CRC)
				{
		            String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is a checksum pair file or a link checksum file, so it is skipped in listing the delta chain of corrupted file.", 
							temp.getInBackupJob(), temp.getBackupJob(), temp.getFullPath(), temp.getType());
					ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
		    	continue;
			}

			// Files backed up by an earlier job than the corrupted file cannot depend on it, so
			// they are kept.
			if (temp.getBackupJob().compareTo(bfCorrupt.getBackupJob()) < 0)
			{
	            if (DebugFlags2.LOG_CRC)
				{
		            String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' does not delete because it does not refer to the corrupted file.", 
							temp.getInBackupJob(), temp.getBackupJob(), temp.getFullPath(), temp.getType());
					ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
				continue;					
			}

			// For a corrupted full file, each delta based on it is deleted with its checksum file.
			// A delta that other paths link to first has those paths' chains cleared through
			// deleteCorruptedFileWithLink.
			if (bfCorrupt.isFullBackupFile())
			{
				if (isDeltaOf(temp, bfCorrupt))
				{	
					if (!"".equals(temp.getReverseLink()))
					{
						if (temp.isCompleted())
						{
							deleteCorruptedFileWithLink(temp, bfCorrupt, collector);
						}
						else
						{
							deleteCorruptedFileWithLink(temp, bfCorrupt, new BackupFileCollector());
						}
					}
					
					boolean b;						
					if (temp.isCompleted())
					{
						b = deleteFileAndChecksum(temp.getInBackupJob(), temp.getFullPath(), temp.getType(), collector, temp.getBackupJob());
					}
					else
					{
						b = deleteFileAndChecksum(temp.getInBackupJob(), temp.getFullPath(), temp.getType(), new BackupFileCollector(), temp.getBackupJob());
					}

					if (b)
					{
						String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is in the corrupted delta chain, so it is deleted.", 
								temp.getInBackupJob(), temp.getBackupJob(), temp.getFullPath(), temp.getType());
						ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
						deleteLink(temp, bfCorrupt, collector);
					}
                }
	            else if (DebugFlags2.LOG_CRC)
	            {
		            String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' does not delete because it does not refer to the corrupted file.", 
							temp.getInBackupJob(), temp.getBackupJob(), temp.getFullPath(), temp.getType());
					ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
	            }
			}
			else if (temp.isIncDeltaFile() || temp.isLink2IncDelta())
			{
				if (!isDeltaOf(temp, bfCorrupt) && !temp.equals(bfCorrupt))
				{
		            if (DebugFlags2.LOG_CRC)
					{
			            String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' does not delete because it does not refer to the corrupted file.", 
								temp.getInBackupJob(), temp.getBackupJob(), temp.getFullPath(), temp.getType());
						ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					}	            	
				}
				else
				{	
					boolean b;						
					if (temp.isCompleted())
					{
						b = deleteFileAndChecksum(temp.getInBackupJob(), temp.getFullPath(), temp.getType(), collector, temp.getBackupJob());
					}
					else
					{
						b = deleteFileAndChecksum(temp.getInBackupJob(), temp.getFullPath(), temp.getType(), new BackupFileCollector(), temp.getBackupJob());
					}

					if (b)
					{
						String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is in the corrupted delta chain, so it is deleted.", 
								temp.getInBackupJob(), temp.getBackupJob(), temp.getFullPath(), temp.getType());
						ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
						deleteLink(temp, bfCorrupt, collector);
					}
                }				
			}

			// delete all files linking to the corrupted backup file
			if (temp.isLinkFile())
			{
				// A link is deleted only when all four parts of its target, job, backup-by job,
				// path and type, name the corrupted file.
				BackupHashEntry bhe = BackupHashEntry.parse(temp.getTarget());
				String sProvInBackupJob = bhe.getInBackupJob();						
				String sProvBackupByJob = bhe.getBackupJob();						
				String sProvClientPath = bhe.getClientPath();						
				String sProvType = bhe.getType();
				
				if (sProvInBackupJob.equals(bfCorrupt.getInBackupJob()) 
					&& sProvBackupByJob.equals(bfCorrupt.getBackupJob())
					&& sProvClientPath.equals(bfCorrupt.getFullPath())
					&& sProvType.equals(bfCorrupt.getType())
					&& deleteFileAndChecksum(temp.getInBackupJob(), temp.getFullPath(), temp.getType(), collector, temp.getBackupJob()))
				{
					String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' and target = ''{4}'' is reference to the corrupted file, so it is deleted.", 
							temp.getInBackupJob(), temp.getBackupJob(), temp.getFullPath(), temp.getType(), temp.getTarget());
					ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
			}
		}
	}
	
	/**
	 * Deletes the delta chains of the files referring to a file through its reverse links
	 *  
	 * @param bfLink				file that is referred by link files
	 * @param bfCorrupt				the corrupted file
	 * @param collector				collector of the deleted files
	 */
	private void deleteCorruptedFileWithLink(BackupFile bfLink, BackupFile bfCorrupt, BackupFileCollector collector)
	{
		ArrayList bhList = ReverseLinks.parse(bfLink.getReverseLink());

		Iterator iter = bhList.iterator();
		while (iter.hasNext())
		{
			BackupHashEntry bh = (BackupHashEntry) iter.next();
			String sClientPath = bh.getClientPath();
						
			BackupFile bfFile;
			try
			{
				bfFile = resolveEntry(bh);
			}
			catch (DirHashException e)
			{
				continue;
			}
			catch (BackupFileIncompleteException e2)
			{
				continue;
			}
	
			// Entries for the corrupted file's own path are skipped, so the helper does not walk
			// the same chain again.
			if (bfCorrupt.getFullPath().equals(bfFile.getFullPath()))
			{
				if (DebugFlags2.LOG_CRC)
				{
					String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileWithLink] Skip to loop recursively for the backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' , type = ''{3}'' and reverse link = ''{4}'' has link file reference to.", 
							bfLink.getInBackupJob(), bfLink.getBackupJob(), bfLink.getFullPath(), bfLink.getType(), bfLink.getReverseLink());
					ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}

				continue;
			}
			else
			{
				if (DebugFlags2.LOG_CRC)
				{
					String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileWithLink] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' , type = ''{3}'' and reverse link = ''{4}'' has link file reference to.", 
							bfLink.getInBackupJob(), bfLink.getBackupJob(), bfLink.getFullPath(), bfLink.getType(), bfLink.getReverseLink());
					ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				}
				
				deleteCorruptedFileHelper(bfCorrupt, bfFile, collector);
			}
		}			
	}
	
	/**
	 * Deletes all links that point to the corrupted file.
	 *
	 * @param bfCorrupt			corrupted file
	 * @param bfSource			source file reported as the target
	 * @param collector			collector of the deleted files
	 */
	private void deleteLink(BackupFile bfCorrupt, BackupFile bfSource, BackupFileCollector collector)
	{
		// Files with no reverse links have no link files to remove.
		if ("".equals(bfCorrupt.getReverseLink()))
			return;
		
		ArrayList bhList = ReverseLinks.parse(bfCorrupt.getReverseLink());
		Iterator iter = bhList.iterator();
		while (iter.hasNext())
		{
			BackupHashEntry bhEntry = (BackupHashEntry) iter.next();
						
			BackupFile bfFile;
			try
			{
				bfFile = resolveEntry(bhEntry);
			}
			catch (DirHashException e)
			{
				continue;
			}
			catch (BackupFileIncompleteException e2)
			{
				continue;
			}
			
			// Each link is removed through the index with the caller's collector, so it counts
			// toward the deleted totals.
			removeBackupFile(bfFile.getInBackupJob(), bfFile.getFullPath(), bfFile.getType(), collector, bfFile.getBackupJob(), false);
			
			String sLogMsg = MessageFormat.format("[BackupSetBFS.deleteLink] Delete link backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'', type = ''{3}'' because its target backup file with in job = ''{4}'', by job = ''{5}'', full path = ''{6}'' , type = ''{7}'' and reverse link = ''{8}'' is corrupted.", 
					bfFile.getInBackupJob(), bfFile.getBackupJob(), bfFile.getFullPath(), bfFile.getType(),
					bfSource.getInBackupJob(), bfSource.getBackupJob(), bfSource.getFullPath(), bfSource.getType(), bfSource.getReverseLink());
			ServerContext.getSystemLog().log(sLogMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
		}			
	}
	
	/**
	 * Rebuilds the reverse link of the target of a link file, or verifies the reverse links of a data file
	 */
	private void rebuildLink(BackupFile bf) 
	{
		// For a link file, the target must exist and must list the link in its reverse links. A
		// link with an unresolvable or missing target is removed; an incomplete target leaves it
		// in place. A matching reverse-link entry is marked verified, and a missing one is
		// appended. Data files with reverse links go through verifyReverseLinks instead.
		if (bf.isLinkFile() || bf.isLinkChecksumFile())
		{
			BackupFile bfTemp = null;
			
			try
			{
				bfTemp = getTargetFile(bf.getTarget());
			}
			catch (DirHashException vine)
			{
				String sErrMsg = "[BackupSet.rebuildIndexDir.rebuildLink] Checking link backup file with invalid target. " + vine.getMessage();
		        ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);

				removeBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), new BackupFileCollector(), bf.getBackupJob(), false);				
				sErrMsg = "[BackupSet.rebuildIndexDir.rebuildLink] Link backup file with invalid target is deleted."
			            + " Path='" + bf.getFullPath() + "'"
			            + " in Job ='" + bf.getInBackupJob() + "'"
			            + " by job ='" + bf.getBackupJob() + "'"; 						
    			
				ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);				
				return;
			}
			catch (BackupFileIncompleteException fe)
			{
				String sErrMsg = "[BackupSet.rebuildIndexDir.rebuildLink] Checking link backup file with incomplete target. " + fe.getMessage();
				ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);				
				return;
			}
			
			if (bfTemp != null)
			{
			    if (!PlatformFileUtil.exists(bfTemp.getFile()))			
				{
					removeBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), new BackupFileCollector(), bf.getBackupJob(), false);
					
					String sErrMsg = "[BackupSet.rebuildIndexDir.rebuildLink] Link backup file with invalid target is deleted."
			            + " Path='" + bf.getFullPath() + "'"
			            + " in Job ='" + bf.getInBackupJob() + "'"
			            + " by job ='" + bf.getBackupJob() + "'"; 						

					ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
				    return;
				}
				else
				{
				    String sFileReverseLink = bfTemp.getReverseLink();
					if ("".equals(sFileReverseLink))
					{
				        // The target had no reverse links, so a new single-entry value is written
				        // to its index entry and header.
				        String sNewReverseLink = createReverseLink(bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), true);
				            
					    bfTemp.setReverseLink(sNewReverseLink);
					    updateIndex(bfTemp, ServerContext.getIndexManager(), ServerContext.getFileSystem());
						saveBackupFile(bfTemp);			

					    String sErrMsg = "[BackupSet.rebuildIndexDir.rebuildLink] Set reverse link, " + sNewReverseLink
					        + ", to the backup file, " + bfTemp.getFile().getAbsolutePath()
					        + ", (client path = " + bfTemp.getFullPath()
					        + ", in backup job = " + bfTemp.getInBackupJob()
					        + ", backup by job = " + bfTemp.getBackupJob()
					        + ", type = " + bfTemp.getType() + ").";
					    ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
					}
				    else
				    {
				        boolean foundNewLink = false;
						
				        ArrayList rlinkList = ReverseLinks.parse(sFileReverseLink);
						Iterator iter = rlinkList.iterator();
						while (iter.hasNext())
						{
							BackupHashEntry bhEntry = (BackupHashEntry) iter.next();
							        
							String sInBackupJob = bhEntry.getInBackupJob();
							String sBackupByJob = bhEntry.getBackupJob();
							String sClientPath = bhEntry.getClientPath();
							String sType = bhEntry.getType();
							
							if (bf.getInBackupJob().equals(sInBackupJob) 
				                && bf.getBackupJob().equals(sBackupByJob) 
				                && bf.getFullPath().equals(sClientPath) 
				                && bf.getType().equals(sType))
				            {
				                foundNewLink = true;
				                bhEntry.setVerified(true);

				                // The matched entry is written back marked verified and saved to
				                // the header. verifyReverseLinks keeps verified entries when it
				                // later checks the target.
				                bfTemp.setReverseLink(ReverseLinks.update(bfTemp.getReverseLink(), bhEntry, false));	
			                    saveBackupFile(bfTemp);			                    	
							}	            
						}

				        // No entry named this link, so one is appended and the target saved to the
				        // index and header.
				        if (!foundNewLink)
				        {
				        	BackupHashEntry newLink = BackupHashEntry
				        		.parse(createReverseLink(bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), true));
				        	
				            rlinkList.add(newLink);
							bfTemp.setReverseLink(ReverseLinks.format(rlinkList, false));
							updateIndex(bfTemp, ServerContext.getIndexManager(), ServerContext.getFileSystem());
							saveBackupFile(bfTemp);
							
						    ArrayList arr = new ArrayList();
						    arr.add(newLink);
											    							
							String sErrMsg = "[BackupSet.rebuildIndexDir.rebuildLink] Append the reverse link, " 
				                + ReverseLinks.format(arr) 
				                + ", (resultant = " + ReverseLinks.format(rlinkList)
				                + "), to the backup file, " + bfTemp.getFile().getAbsolutePath()
				                + ", (client path = " + bfTemp.getFullPath()
				                + ", in backup job = " + bfTemp.getInBackupJob()
				                + ", backup by job = " + bfTemp.getBackupJob()
				                + ", type = " + bfTemp.getType() + ").";
							ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);	
						}
				    }
				}
			}	            
		}
		else if (!"".equals(bf.getReverseLink()))
		{
			verifyReverseLinks(bf);
		}
	}

	/**
	 * Removes the reverse links of a file whose link files no longer exist
	 */
	private void verifyReverseLinks(BackupFile bf)
	{
		// Keeps only the reverse links that still lead somewhere. Entries already marked verified
		// are kept. In Current every unverified entry is dropped. In retention jobs an entry is
		// kept only if its server path still resolves to a complete file.
		boolean remove = false;
                		
		ArrayList rlinkList = new ArrayList();
		ArrayList removedRlinkList = new ArrayList();
		
		ArrayList reverseLinkList = ReverseLinks.parse(bf.getReverseLink());
		Iterator iter = reverseLinkList.iterator();
		while (iter.hasNext())
		{
			BackupHashEntry bhList = (BackupHashEntry) iter.next();
			
			if (bhList.isVerified())
			{
				rlinkList.add(bhList);
				continue;
			}
			
			if ("Current".equals(bf.getInBackupJob()))
			{
				remove = true;
				removedRlinkList.add(bhList);
				continue;
			}
                            		
			String startRlink = getServerPath(bhList.getInBackupJob(), bhList.getBackupJob(), bhList.getClientPath(), bhList.getType());
                            		
			try
			{
				getTargetFile(startRlink);
				rlinkList.add(bhList);
			}
			catch (DirHashException e)
			{
				remove = true;
				removedRlinkList.add(bhList);
			}
			catch (BackupFileIncompleteException pe)
			{
				remove = true;
				removedRlinkList.add(bhList);
			}
		}
                            		
		String sResultantLink = ReverseLinks.format(rlinkList);
		bf.setReverseLink(sResultantLink);
		// The header is always saved, but the index is updated only when an entry was removed.
		saveBackupFile(bf);
		
		if (remove)
		{
            updateIndex(bf, ServerContext.getIndexManager(), ServerContext.getFileSystem());
			
			String removedLink = ReverseLinks.format(removedRlinkList);

			String sErrMsg = "[BackupSet.rebuildIndexDir.rebuildLink.verifyReverseLinks] Remove the reverse link, " + removedLink
			    + ", (resultant = " + sResultantLink
			    + "), from the backup file, " + bf.getFile().getAbsolutePath()
			    + ", (client path = " + bf.getFullPath()
			    + ", in backup job = " + bf.getInBackupJob()
			    + ", backup by job = " + bf.getBackupJob()
			    + ", type = " + bf.getType() + ").";
			ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
		}
	}

	/**
	 * Deletes the backup file specified and its corresponding checksum file
	 * 
	 * @return	true if the file is deleted
	 */
	public boolean deleteFileAndChecksum(String sInBackupJob, String sClientPath, String sType, BackupFileCollector collector, String sBackupByJob)
	{
		if ("F".equals(sType))
		{
			purgeBackupFile(sInBackupJob, sClientPath, "C", sBackupByJob, collector, false, false);
		}
		else if ("D".equals(sType) || "I".equals(sType))
		{
			purgeBackupFile(sInBackupJob, sClientPath, "CD", sBackupByJob, collector, false, false);
		}

		return purgeBackupFile(sInBackupJob, sClientPath, sType, sBackupByJob, collector, false, false);
	}
	
	/**
	 * Generate the file list of a backup job for searching
	 * 
	 * @param	sBackupJob		backup job name
	 * @param	sSearchPath		search path
	 * @param	filter			backup file filter
	 * @param	sNotification	notification call name
	 * @param	bShallow		<code>true</code> if a shallow search is to be performed, <code>false</code> otherwise
	 * @return	list of backup file generated in BDB format
	 */
	public BlockDb searchInJob(String sBackupJob, String sSearchPath, BackupFileFilter filter, String sNotification, boolean bShallow)
	{
		// Only the job whose name equals sBackupJob is searched; the sort order does not change
		// the result.
		Collection colBackupJobs = getBackupJobs();
		Collections.sort((List)colBackupJobs, JOB_COMPARATOR_DESC);
		
		ArrayList filesFromBackupJobs = new ArrayList();
		StringBuffer sAftBackupJob = new StringBuffer();

		Iterator bkpJbIter = colBackupJobs.iterator();

		while (bkpJbIter.hasNext())
		{	
			String sCurrentBackupJob = (String)bkpJbIter.next();
			
			if (!sCurrentBackupJob.equals(sBackupJob))
				continue;
			
			BackupFileIterator fileList = filterFiles(sCurrentBackupJob, sSearchPath, filter, sNotification);
			filesFromBackupJobs.add(fileList);
		}
		
		// The caller owns the returned temporary database and must destroy it.
		return buildSearchResult(filesFromBackupJobs, "", bShallow, this);
	}

	/**
	 * Generate the file list of the backup set at a time point for searching
	 * 
	 * @param	sTimePoint		get file according to a time point, ignore job that does not satisfy the point
	 * @param	sSearchPath		search path
	 * @param	filter			backup file filter
	 * @param	sNotification	notification call name
	 * @param	bShallow		<code>true</code> if a shallow search is to be performed, <code>false</code> otherwise
	 * @return	list of backup file generated in BDB format
	 */
	public BlockDb searchAtTimePoint(String sTimePoint, String sSearchPath, BackupFileFilter filter, String sNotification, boolean bShallow)
	{
		// Jobs are visited newest first, and the loop stops at the first job, other than Current,
		// that is not later than the time point. Example: with jobs J9, J7 and J5 and time point
		// J7, only J9 is searched before the loop stops.
		Collection colBackupJobs = getBackupJobs();
		Collections.sort((List) colBackupJobs, JOB_COMPARATOR_DESC);
		
		ArrayList filesFromBackupJobs = new ArrayList();
		StringBuffer sAftBackupJob = new StringBuffer();

		Iterator bkpJbIter = colBackupJobs.iterator();

		while (bkpJbIter.hasNext())
		{
			String sCurrentBackupJob = (String)bkpJbIter.next();

			if (!"Current".equals(sCurrentBackupJob) && sCurrentBackupJob.compareTo(sTimePoint) <= 0)
			{
				break;
			}

			BackupFileIterator fileList = filterFiles(sCurrentBackupJob, sSearchPath, filter, sNotification);
			filesFromBackupJobs.add(fileList);
		}
		
		BlockDb db = buildSearchResult(filesFromBackupJobs, sTimePoint, bShallow, this);
		
		// An empty result retries once with the path findPreviousPath gives, in case the folder
		// had another name at that time. If it gives the same path, the empty result is returned.
		if (db.size() == 0)
		{
			// result not found, so path may be a previous folder name
			String sTempPath = findPreviousPath(sSearchPath, sTimePoint, new ArrayList(colBackupJobs), new ArrayList());

			if (sTempPath.equals(sSearchPath))
			{
				return db;
			}
			
			sSearchPath = sTempPath;
			
			// The first, empty result is destroyed before the new one is built.
			db.destroy();
			
			Iterator iter = colBackupJobs.iterator();
			while (iter.hasNext())
			{
				String sCurrentBackupJob = (String)iter.next();

				if (!"Current".equals(sCurrentBackupJob) && sCurrentBackupJob.compareTo(sTimePoint) <= 0)
				{
					break;
				}

				BackupFileIterator fileList = filterFiles(sCurrentBackupJob, sSearchPath, filter, sNotification);
				if (fileList != null)
					filesFromBackupJobs.add(fileList);
			}

			db = buildSearchResult(filesFromBackupJobs, sTimePoint, bShallow, this);
		}

		return db;
	}

	/**
	 * Merges the file lists into a temporary BDB
	 */
	public static BlockDb buildSearchResult(ArrayList iReverseLinkList, String sTimePoint, boolean shallowSearch, BackupSetSystem backupSet)
	{			
		// Merges the given file iterators into a new temporary BlockDb and returns it; the caller
		// must destroy it. A time-point search keys entries by BackupFileKey$PIT, any other by
		// BackupFileKey$Desc. A shallow search passes the DIR filter to the merge instead of ALL.
		HashSet newFiles = new HashSet(64);
		boolean isPitSearch = (sTimePoint != null) && (sTimePoint.length() > 0);

		BlockDb db;
		if (isPitSearch)
		{
			// randomize the database filename
			String trailName = newFiles.hashCode() + new Double(Math.random() * System.currentTimeMillis()).toString();
			db = BlockDb.openTemp(ServerContext.bdbHome, trailName, BackupFileKey$PIT.class, BackupFile.class, true);
		}
		else
		{
			// randomize the database filename
			String trailName = newFiles.hashCode() + new Double(Math.random() * System.currentTimeMillis()).toString();
			db = BlockDb.openTemp(ServerContext.bdbHome, trailName, BackupFileKey$Desc.class, BackupFile.class, true);
		}

		String filter = "ALL";
		if (shallowSearch)
			filter = "DIR";

		MergedBackupFileIterator fileResults = new MergedBackupFileIterator(iReverseLinkList, backupSet, sTimePoint, filter, isPitSearch);
		while (fileResults.hasNext())
		{
			BackupFile bfTemp = (BackupFile) fileResults.next();

			if (isPitSearch)
				db.put(new BackupFileKey$PIT(bfTemp), bfTemp);
			else
				db.put(new BackupFileKey$Desc(bfTemp), bfTemp);
		}   			   					

		return db;
	}

	/**
	 * Generate the file list of all backup jobs of the backup set for searching
	 * 
	 * @param	sSearchPath		Search path
	 * @param	filter			Backup file filter
	 * @param	sNotification	Event that will do the iteration
	 * @param	bShallow		<code>true</code> if a shallow search is to be performed
	 * @param	sPath			original search path
	 * @return	list of backup file generated in BDB format
	 */
	public BlockDb searchAllJobs(String sSearchPath, BackupFileFilter filter, String sNotification, boolean bShallow, String sPath)
	{		
		// Searches every job in ascending order. An empty result is retried once under another
		// path. With a non-empty sPath that path comes from findPreviousPath; otherwise
		// sAftBackupJob is used. An empty or unchanged new path returns the empty result.
		Collection colBackupJobs = getBackupJobs();
		Collections.sort((List) colBackupJobs, JOB_COMPARATOR);
		
		ArrayList filesFromBackupJobs = new ArrayList();
		StringBuffer sAftBackupJob = new StringBuffer();

		Iterator bkpJbIter = colBackupJobs.iterator();
		while (bkpJbIter.hasNext())
		{
			String sCurrentBackupJob = (String)bkpJbIter.next();
			
			BackupFileIterator files = filterFiles(sCurrentBackupJob, sSearchPath
					, filter, sNotification);
			filesFromBackupJobs.add(files);
		}
						
		BlockDb db = buildSearchResult(filesFromBackupJobs, "", bShallow, this);
		
		if (db.size() == 0)
		{
			// result not found, so path may be a previous folder name
			String sTempPath = "";

			if (sPath.length() > 0)
			{
				sTempPath = findPreviousPath(sSearchPath, sPath
						, new ArrayList(colBackupJobs), new ArrayList());
				
				if (sTempPath.length() == 0 || sTempPath.equals(sSearchPath))
				{
					return db;
				}
			}
			else
			{
				if (sAftBackupJob.length() == 0 || sAftBackupJob.toString().equals(sSearchPath))
				{
					return db;
				}
			}
			
			db.destroy();

			if (sTempPath.length() > 0)
				sSearchPath = sTempPath;
			else
				sSearchPath = sAftBackupJob.toString();
					
			Iterator bkpJbIter2 = colBackupJobs.iterator();
			while (bkpJbIter2.hasNext())
			{
				String sCurrentBackupJob = (String)bkpJbIter2.next();
				
				BackupFileIterator files = filterFiles(sCurrentBackupJob, sSearchPath
						, filter, sNotification);
				filesFromBackupJobs.add(files);
			}

			db = buildSearchResult(filesFromBackupJobs, "", bShallow, this);
		}

		return db;
	}
	
	/**
	 * Lists the latest backup files under a path at a particular backup job
	 * 
	 * @param	sBackupJob		stop job name
	 * @param	sSearchPath		search path
	 * @param	filter			backup file filter
	 * @return	collection of the backup files
	 */
	public Collection listFilesAtJob(String sBackupJob, String sSearchPath, BackupFileFilter filter)
	{
		// Returns the latest entry of each name under the path as of sBackupJob. Jobs are scanned
		// newest first down to the stop job. Incomplete and checksum entries are skipped, and so
		// are entries backed up after the stop job, except those backed up by Current.
		int i;
		ArrayList onSystemFiles = new ArrayList(512);
		ArrayList onSystemFolders = new ArrayList(128);
		Collection retList = new Vector(100, 100);

		Collection bkplst = getBackupJobs();
		Collections.sort((List) bkplst, JOB_COMPARATOR_DESC);
		Iterator itBackupJobList = bkplst.iterator();
		
		while (itBackupJobList.hasNext())
		{
			String sCurrentBackupJob = (String)itBackupJobList.next();
			if (!"Current".equals(sCurrentBackupJob) && sCurrentBackupJob.compareTo(sBackupJob) <= 0)
			{
				break;
			}
			
			BackupFileIterator files = listFilteredFiles(sCurrentBackupJob, sSearchPath, filter);
		
			while (files.hasNext())
			{
				BackupFile bfTemp = files.nextFile();
				
				if (!bfTemp.isCompleted() 
						|| bfTemp.isChecksumPairFile() 
						|| bfTemp.isLinkChecksumFile())
					continue;

				String sBackupByJob = bfTemp.getBackupJob();

				if (sBackupByJob.compareTo(sBackupJob) > 0 && !sBackupByJob.equals("Current"))
					continue;
				
				if (bfTemp.isFile())
					onSystemFiles.add(bfTemp);
				else
					onSystemFolders.add(bfTemp);
			}		
		}

		// Entries are sorted before going into the maps. For a name seen twice, the later entry in
		// BACKUP_FILE_COMPARATOR order replaces the earlier one.
		Collections.sort(onSystemFiles, BACKUP_FILE_COMPARATOR);
		Collections.sort(onSystemFolders, BACKUP_FILE_COMPARATOR);
		
		// build the hashmap for easy searching
		HashMap mParentFiles = new HashMap(onSystemFiles.size());
		HashMap mParentFolders = new HashMap(onSystemFolders.size());
		BackupFile bfTemp = null;
		String sKey = null;
		for (i = 0; i < onSystemFiles.size(); i++)
		{
			bfTemp = (BackupFile) onSystemFiles.get(i);
			mParentFiles.put(bfTemp.getName(), bfTemp);
		} 		

		for (i = 0; i < onSystemFolders.size(); i++)
		{
			bfTemp = (BackupFile) onSystemFolders.get(i);
			// use the full path when the folder name is empty
			sKey = bfTemp.getName();
			if (!"".equals(sKey))
				mParentFolders.put(sKey, bfTemp);
			else
				mParentFolders.put(bfTemp.getFullPath(), bfTemp);
		} 		

		// The result order follows the maps' iteration, files before folders, not the sort above.
		retList.addAll(mParentFiles.values());
		retList.addAll(mParentFolders.values());

		return retList;
	}
	
	/**
	 * Lists the completed backup files under a path of all backup jobs
	 * 
	 * @param	sSearchPath		search path for all backup files
	 * @param	filter			backup file filter
	 * @return	collection of backup files with the duplicated folders removed
	 */
	public Collection listAllFiles(String sSearchPath, BackupFileFilter filter)
	{
		// Collects the completed entries under the path from every job, in ascending job order,
		// skipping checksum entries. Every file version is kept, but each folder name, or full
		// path for nameless folders, appears once, as first seen. The result is sorted with
		// KEY_COMPARATOR.
		HashSet newFiles = new HashSet(64);				
		Collection resultList = new Vector(100, 100);
		Collection backupJobList = getBackupJobs();
		Collections.sort((List)backupJobList, JOB_COMPARATOR);
		Iterator iter = backupJobList.iterator();
		while (iter.hasNext())
		{	
			String sCurrentBackupJob = (String)iter.next();
			BackupFileIterator temp = listFilteredFiles(sCurrentBackupJob, sSearchPath, filter);
			
			while (temp.hasNext())
			{
				BackupFile tempBF = temp.nextFile();
				if (tempBF.isChecksumPairFile() || tempBF.isLinkChecksumFile())
				{
					continue;
				}
				
				if (tempBF.isCompleted())
				{
					if (tempBF.isFile())
					{
						resultList.add(tempBF);
					}
					else
					{
						String sKey = tempBF.getName();
						if ("".equals(sKey))
							sKey = tempBF.getFullPath();
							
						if (!newFiles.contains(sKey))
						{
							resultList.add(tempBF);
							newFiles.add(sKey);																		
						}									
					}
				}
			}
		}
	
		Collections.sort((List) resultList, BackupFile.KEY_COMPARATOR);
			
		return resultList;	
	}
	
	/**
	 * Throw a skip overwrite exception with the detail file information
	 * 
	 * @param bf backup file
	 * @param lSeq sequence number
	 */
	private void throwSkipOverwriteExpt(BackupFile bf, long lSeq) throws SkipOverwriteException
	{
		// The message uses the user's language and carries the server file's path, the two times,
		// the set, the user name and the block number.
		File fServer = bf.getFile();
		Object[] aParam = new Object[8];
		aParam[0] = bf.getFullPath();
		aParam[1] = DateUtil.format(new Date(Long.parseLong
								 (bf.getLastModified()))
								, "yyyy-MM-dd HH:mm:ss");
		aParam[2] = fServer.getPath();
		aParam[3] = DateUtil.format(new Date(fServer.lastModified())
								, "yyyy-MM-dd HH:mm:ss");
		aParam[4] = getBackupSetId();
		aParam[5] = getBackupSetName();
		aParam[6] = getUserName();
		aParam[7] = Long.toString(lSeq);
  
		User user = ServerContext.getUserManager().getUser(getUserKey(), false);
		
		String sErrMsg = MessageBundle.getMessage(user.getLanguage()
			  								 , "com.ixdaria.obs.core.bfs.BackupSetBFS.info.SkipOverwriteBackupFileTplate", aParam);
		
		throw new SkipOverwriteException(sErrMsg);
	}

	@Override
    public void close()
    {									
        // Delegates entirely to the superclass.
        super.close();
    }

	@Override
    protected void cleanup() 
    {
		// Closes and releases every open upload file under the list lock, then sets indexClosed.
		// An append that opens a file afterwards sees the flag and closes it at once. An
		// IOException goes to the event manager, and the superclass cleanup runs after the lock is
		// released.
		synchronized (recentFiles)
		{
			if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
			{
				ServerContext.debug("Cleanup. backup set home = '" + getBackupSetHome() + "', size of sslRecentFiles = " + recentFiles.size());
			}
			try
			{
			    Iterator iter = recentFiles.iterator();
			    while (iter.hasNext())
			    {
				    RecentBackupFile brFile = (RecentBackupFile) iter.next();
					if (DebugFlags2.TRACE_BRAF && ServerContext.isDebugEnabled())
					{
						if (brFile.braf != null)
						{
							ServerContext.debug("Cleanup. Close file, path = " + brFile.braf.getFile().getPath());
						}
						else
						{
							ServerContext.debug("Cleanup. Close file, braf is null, backup set home = '" + getBackupSetHome() + "', job = '" + brFile.getBackupJob() + "'");
						}
					}
		
	                brFile.close(true);
	                
					// free memory
					brFile.buffer = null;
				}
				recentFiles.clear();

				indexClosed = true;
			} 
			catch (IOException ex)
			{
				eventManager.onError(ex);
			}
		}
		super.cleanup();
    }

	/**
	 * Retires a Current folder and everything under it into sBackupJob; nothing happens if Current
	 * has no folder entry for the path.
	 */
	public void deleteFolder(String sBackupJob, String sClientPath, BackupFileCollector collector) throws IOException
	{
		if (getBackupFile("Current", sClientPath, "T", "Current") == null)
		{
			return;
		}
		deletePath(sBackupJob, sClientPath, "T", collector);
	}

	/**
	 * Retires a Current entry into sBackupJob. A file is registered and retired. A plain folder
	 * has its children retired depth-first, then itself. A linked folder is retired as a whole,
	 * without visiting its contents. Nothing happens if Current has no entry of that type.
	 */
	public void deletePath(String sBackupJob, String sClientPath, String sType, BackupFileCollector collector) throws IOException
	{
		BackupFile bf = getBackupFile("Current", sClientPath, sType, "Current");
		if (bf == null)
		{
			return;
		}
		
		if (bf.isFile())
		{
			ServerContext.getFileRegistry().register(getUserKey(), getBackupSetId(), sClientPath);
			retireFile(sBackupJob, sClientPath, "F", collector);
		}
		else if (!isLinkedFolder("Current", sClientPath))
		{
			BackupFileIterator children = listFiles("Current", sClientPath);
			while (children.hasNext())
			{
				BackupFile bfChild = children.nextFile();
				deletePath(sBackupJob, bfChild.getFullPath(), bfChild.getType(), collector);
			}
			retireFile(sBackupJob, sClientPath, "T", collector);
		}
		else
		{
			retireFile(sBackupJob, sClientPath, "T", collector);
		}
	}

	/**
	 * Loads the header of a server file. Files that isBackupFile rejects, and files whose header
	 * cannot be read, are deleted and give null, so the caller never indexes them.
	 */
	private BackupFile loadBackupFile(String sInBackupJob, String sServerPath)
	{
		if (!isBackupFile(sServerPath))
		{
			String sErrMsg = "[BackupSetBFS.getBackupFile] Deleting non-backup file."
				+ " User='" + getUserKey() + "'"
				+ " Path='" + sServerPath + "'";
			ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			fileSystem.delete(sServerPath);
			return null;
		}
		
		try
		{
			BackupFile bf = new BackupFile(new File(sServerPath), fileSystem);
			// The server file is set on the loaded header explicitly, so the returned object
			// always points at sServerPath.
			bf.setFile(new File(sServerPath));
			return bf;
		}
		catch (Exception e)
		{
			String sBackupSet = getBackupSetName() + " (" + getBackupSetId() + ")";
			String sErrMsg = MessageFormat.format("{0} Failed to load backup file header. Deleting backup file - User=''{1}'' BackupSet=''{2}'' BackupJob=''{3}'' ServerPath=''{4}''. Error=''{5}''",
					"[BackupSetBFS.getBackupFile]", getUserKey(), sBackupSet, sInBackupJob, sServerPath, e.getMessage());
			ServerContext.getSystemLog().log(sErrMsg, getUserKey(), "", SystemLog.Type.SystemInfo);
			fileSystem.delete(sServerPath);
			return null;
		}
	}
	
	public String getUserName()
	{
		return userName;
	}

	/**
	 * Copies the crypto and checksum of a file to the files in its reverse links
	 */
	public void updateLinkFiles(BackupFile bf)
	{
		String sLinkInfo = bf.getReverseLink();

		if (!"".equals(sLinkInfo))
		{
			ArrayList tmp = ReverseLinks.parse(sLinkInfo);
			Iterator iter = tmp.iterator();
			while (iter.hasNext())
			{
				BackupHashEntry bhEntry = (BackupHashEntry) iter.next();
			
				String sServerPath = getServerPath(bhEntry.getInBackupJob(), bhEntry.getBackupJob(), bhEntry.getClientPath(), bhEntry.getType());

				BackupFile bfSource;
				try
				{
					bfSource = getTargetFile(sServerPath);
				}
				catch (DirHashException fe)
				{
					continue;
				}
				catch (BackupFileIncompleteException fe2)
				{
					continue;
				}
				
				if (bfSource != null)
				{
					bfSource.setCrypto(bf.getCrypto());
					bfSource.setChecksum(bf.getChecksum());

		            saveBackupFile(bfSource);
			        updateIndex(bfSource, ServerContext.getIndexManager(), ServerContext.getFileSystem());
				}
			}			
		}
	}

	/**
	 * Writes the given list as XML through BackupFileXmlWriter.
	 */
	public void writeFileList(Writer out, ArrayList fileList) throws IOException
	{
        BackupFileXmlWriter xmlWriter = new BackupFileXmlWriter();
		xmlWriter.writeFileList(fileList, out);
	}
	
	private void writeFileInfo(Writer out, BackupFile bf, boolean bShowLinkPath, boolean bDecryptName, boolean bDecryptPath, boolean bDecryptXattr) throws IOException
	{
		// A file counts only when complete and present on disk. Otherwise an empty ROOT element is
		// written, and getFileInfo callers see no error.
		if (bf.isCompleted() 
				&& ServerContext.getFileSystem().exists(bf.getFile().getAbsolutePath()))
		{
			out.write("<ROOT>");

	        BackupFileXmlWriter xmlWriter = new BackupFileXmlWriter();
			xmlWriter.writeFile(out, bf, bShowLinkPath, bDecryptName, bDecryptPath, bDecryptXattr);
			
			out.write("</ROOT>");
			out.flush();
		}
		else
		{
			out.write("<ROOT>");
			out.write("</ROOT>");
			out.flush();
		}
	}

	private void extractCorruptedDataFiles(BackupFile bf, File systemTempDir)
	{
		// Only retention files marked -2 are recorded. rebuildBFS deletes them after every job has
		// been walked. Current files are left for the next backup.
		if (!"Current".equals(bf.getInBackupJob()) && bf.getChecksum() == -2L)
		{
			// The database is created on first use in a freshly recreated directory. If it cannot
			// be opened, the file is not recorded.
			if (corruptedDataDb == null)
			{
				corruptedDataDb = initBlockDB(getBackupSetId(), systemTempDir, true);
				if (corruptedDataDb == null)
					return;
			}
			
			try
			{
				corruptedDataDb.put(new BackupFileKey(bf.getInBackupJob(), bf), bf);
				if (((++iCorruptedBatchCount) & 0xFFF) == 0)
				{
					corruptedDataDb.sync();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().log("[BackupSetBFS.extractCorruptedDataFiles]", e, getUserKey(), "", SystemLog.Type.SystemError);
			}
		}
	}

	private void deleteCorruptedFiles(BackupFileCollector collector, String sBackupSetHome)
	{
		try
		{
			// Each recorded file is rebased onto the current set home before the existence check.
			// An exception on one file is logged and the rest are still processed.
			Iterator iter = corruptedDataDb.iterator();
			while (iter.hasNext())
			{
				try
				{
					BackupFile bf = (BackupFile) iter.next();
					Util.resetBSetPath(bf, sBackupSetHome);
					if (PlatformFileUtil.exists(bf.getFile()))
					{
						deleteCorruptedFile(bf, collector);
					}
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().log("[BackupSetBFS.deleteCorruptedFiles] Exception", e, getUserKey(), "", SystemLog.Type.SystemError);
				}
			}
		}
		finally
		{
			// Only closed here; rebuildBFS destroys the database in its finally block.
			corruptedDataDb.close();
		}
	}

	/**
	 * Opens a BlockDb keyed by BackupFileKey in fDir. With bRecreate, the directory is deleted and
	 * created again first, so no earlier contents survive. Any failure is logged and null
	 * returned, and callers then skip recording.
	 */
	private BlockDb initBlockDB(String sName, File fDir, boolean bRecreate)
	{
		BlockDb db = null;
		try
		{
			if (bRecreate)
			{
				if (PlatformFileUtil.exists(fDir))
				{
					PlatformFileUtil.delete(fDir);
				}
				PlatformFileUtil.mkdirs(fDir);
			}
			db = BlockDb.open(fDir, sName, BackupFileKey.class, BackupFile.class, false, true, 5000, 500);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().log("[BackupSetBFS.initBlockDB]", e, getUserKey(), "", SystemLog.Type.SystemError);
		}
		return db;
	}

	/**
	 * Brings the rebuild totals in line after corrupted files were deleted. The counts drop by one
	 * per deleted entry that is not a checksum file. The collector's size totals are added to the
	 * sizes. Errors are logged, not thrown.
	 */
	private void updateStorageStatistic(BackupStats bt, BackupFileCollector collector)
	{
		try
		{
			Iterator iter = collector.getDeletedRetentionFiles().iterator();
			while (iter.hasNext())
			{
				BackupFile bf = (BackupFile) iter.next();
				if (!bf.isChecksumPairFile() && !bf.isLinkChecksumFile())
				{
					bt.retentionFileCount -= 1;
				}
			}
			
			iter = collector.getDeletedCurrentFiles().iterator();
			while (iter.hasNext())
			{
				BackupFile bf = (BackupFile) iter.next();
				if (!bf.isChecksumPairFile() && !bf.isLinkChecksumFile())
				{
					bt.currentFileCount -= 1;
				}
			}
			
			bt.retentionCompressedSize += collector.getTotals().retentionCompressedSize;
			bt.retentionUncompressedSize += collector.getTotals().retentionUncompressedSize;
			bt.currentFileSize += collector.getTotals().currentFileSize;
			bt.currentOriginalFileSize += collector.getTotals().currentOriginalFileSize;
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log("[BackupSetBFS.updateStorageStatistic] Exception", e, getUserKey(), "", SystemLog.Type.SystemError);
		}
	}

	/**
	 * These helpers lock this instance's monitor, the same one beginBackup and endBackup use.
	 */
	private synchronized ArrayList<String> getPendingPaths()
	{
		return pendingPaths;
	}

	/**
	 * A path added twice stays in the list twice; append removes the mark in a finally block, so
	 * each add has one remove.
	 */
	private synchronized boolean addPendingPath(String sClientPath)
	{
		return getPendingPaths().add(sClientPath);
	}

	/**
	 * Removes one occurrence of the path.
	 */
	private synchronized boolean removePendingPath(String sClientPath)
	{
		return getPendingPaths().remove(sClientPath);
	}

	/**
	 * Compares by string equality over the whole list; a null path passed in would throw.
	 */
	private synchronized boolean isPendingPath(String sClientPath)
	{
		for (String sPath : getPendingPaths())
		{
			if (sClientPath.equals(sPath))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Read without locking; the field is volatile, so the latest count is seen.
	 */
	public int getBackupDepth()
	{
		return backupDepth;
	}
}
