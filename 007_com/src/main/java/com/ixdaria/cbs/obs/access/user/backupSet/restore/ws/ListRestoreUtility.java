/*
 * Runs one restore session driven over a websocket: start launches a thread that keeps the
 * websocket client connected until stop, and the request methods list backup jobs, files, previews
 * and links and start or stop restores. All of these share one RestoreSet that is created lazily
 * and guarded by RESTORE_SET_LOCK, so list requests and restore setup never touch the set at the
 * same time. startRestore turns the selected and deselected entries into RestoreFile lists on the
 * set and runs a RestoreJob on its own thread. A stop flag under a read/write lock ends the
 * connection loop and makes the methods that check it throw RestoreWsException, and stop finally
 * closes the restore set.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadOrOpenChatUrl;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.GetRestorePreview;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListRestoreSource;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreListSourceFiles;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItem;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItemType;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreRunJob;
import com.ixdaria.afc.cloud.obs.ObsManager; // obs.core.serverRun.ObsManager (in no file) -> the built v10 OBS manager RunListRestoreSourceFiles passes (RunSeparateProcessJob.obsManager)
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class ListRestoreUtility implements IEntity{    
    /**
     * Handed to the client as its auto-reconnect interval and set again as its sleep after every
     * disconnect in maintainWsConnection: 15 * 1000 = 15 000 ms.
     */
    private static final int WS_AUTO_RECONNECT_INTERVAL_MS = 15 * 1000;
    /**
     * Poll period of the connection thread, 1000 ms, between rechecks of the stop flag, client
     * readiness and the client's disconnect mark.
     */
    private static final int WS_REFRESH_INTERVAL_MS = 1 * 1000;
    
    private final RestoreWebSocketClient wsClient;
    /**
     * Cleared by start and set by the connection thread once maintainWsConnection returns; stop
     * polls it to wait for that thread to end.
     */
    volatile boolean bWsClientStopped = false;
    /**
     * Read and written only under STOP_LOCK; only stop sets it and nothing clears it, so a stopped
     * utility stays stopped.
     */
    private volatile boolean bStopped = false;
    /**
     * Set by markStop and read by isMarkedStop; it is separate from bStopped, and no method in
     * this class acts on it.
     */
    private volatile boolean bMarkStopInWs = false;
    /**
     * The connection thread sleeps on this instance, and stop calls interrupt on the same instance
     * before it disconnects the client.
     */
    private final IdleTask wsIdle = new IdleTask();
    
    /**
     * Null until the first request needs it and null again after closeRestoreSet; every read and
     * write here holds RESTORE_SET_LOCK.
     */
    private RestoreSet<SeparateProcessJob> restoreSet ;
    private final Object RESTORE_SET_LOCK = new Object();
    
    /**
     * Fair lock; isStopped takes the read side and only stop takes the write side, so the flag is
     * set once even if stop races with itself.
     */
    private final ReentrantReadWriteLock STOP_LOCK = new ReentrantReadWriteLock(true);
    private final Lock STOP_READ_LOCK = STOP_LOCK.readLock();
    private final Lock STOP_WRITE_LOCK = STOP_LOCK.writeLock();
    private final ObsManager obsManager;
    /**
     * Holds the latest job started by startRestore; stopRestore reads it without RESTORE_SET_LOCK,
     * so the field is volatile.
     */
    private volatile RestoreJob runRestore;
    
    private final SeparateProcessJob cmdInfo;
    private final RestoreSourceSettings bSetInfo;
    private final String sDestinationID, sOperation, sWorkingDir, sGwsDocCopyDestID;
    
    /**
     * Only stores settings and builds the client, with the port parsed by Integer.parseInt, so a
     * non-numeric port throws NumberFormatException here; no connection is made until start runs.
     */
    public ListRestoreUtility(
    		ObsManager obsManager,
    		SeparateProcessJob cmdInfo,
    		RestoreSourceSettings bSetInfo,
    		String sPath,
            String sDestinationID,
            String sGwsDocCopyDestID,
            String sOperation,
            String sWorkingDir,
            String sHost,
            String sPort)
    throws URISyntaxException,
           KeyManagementException,
           NoSuchAlgorithmException {
        this.obsManager = obsManager;
        this.cmdInfo = cmdInfo;
        this.bSetInfo = bSetInfo;
        this.sDestinationID = sDestinationID;
        this.sGwsDocCopyDestID = sGwsDocCopyDestID;
        this.sOperation = sOperation;
        this.sWorkingDir = sWorkingDir;
        this.wsClient = new RestoreWebSocketClient(this,
                                                   false,
                                                   sHost,
                                                   Integer.parseInt(sPort),
                                                   sPath,
                                                   sDestinationID,
                                                   sOperation,
                                                   WS_AUTO_RECONNECT_INTERVAL_MS);
    }
    
    /**
     * SneakyThrows lets an IOException from the RestoreSet constructor pass through unchecked.
     * Callers must hold RESTORE_SET_LOCK, and every caller in this class does.
     */
    @lombok.SneakyThrows(java.io.IOException.class)
    private RestoreSet<SeparateProcessJob> getOrCreateRestoreSet() {
        // After closeIndex or stop clears the field, the next request builds a fresh set from the
        // same constructor arguments.
        if (this.restoreSet == null) {
        	this.restoreSet = new RestoreSet<>(cmdInfo,
                    bSetInfo,
                    sDestinationID,
                    sOperation,
                    sWorkingDir,
                    null,
                    sGwsDocCopyDestID);
        }
        return this.restoreSet;
    }
    
    public ObsManager getObsManager() {
    	return obsManager;
    }
    
    /**
     * Resets the thread-ended flag before spawning, so stop waits for this new thread and not an
     * earlier one.
     */
    public void start() {
    	bWsClientStopped = false;
        Thread thread = new Thread("[RunListRestoreSourceFiles.Utility.WebSocket]" ) {
            public void run() {
                maintainWsConnection();
                // Set only after the loop has seen the stop flag and returned, which is what the
                // wait loop in stop checks.
                bWsClientStopped = true;
            }
        };
        thread.start();
    }

    /**
     * Sets the flag once, wakes and disconnects the connection thread, waits for it to end and
     * then releases the restore set.
     */
    public void stop() {
        STOP_WRITE_LOCK.lock();
        try {
            // A second or later call returns here, so the wait and the close run only once.
            if (bStopped) {
                return;
            }
            bStopped = true;
        } finally {
            STOP_WRITE_LOCK.unlock();
        }
        
        if (wsClient != null) {
            wsIdle.interrupt();
            wsClient.disconnect();
            
            final long sleepMSec = 500;
            final long maxWaitingMSec = 30 * 60 * 1000;
            long wait = 0;
            IdleTask idle = new IdleTask();
            
            // Polls every 500 ms for at most 30 * 60 * 1000 ms, that is 3600 polls; on timeout it
            // goes on and closes the set anyway.
            while(!bWsClientStopped && (wait < maxWaitingMSec)) {
            	idle.sleep(sleepMSec);
                wait += sleepMSec;
            }
        }
        
        // Runs after the connection thread has ended or the 30-minute wait has run out.
        closeRestoreSet();
    }

    public boolean isMarkedStop() {
    	return bMarkStopInWs;
    }
    
    public void markStop() {
    	bMarkStopInWs = true;
    }
    
    /**
     * Throws RestoreWsException once stopped; any exception from resolving a file propagates
     * before a job is created.
     */
    public void startRestore(RestoreRunJob rJob) throws Exception {
    	if (isStopped()) {
    		throw new RestoreWsException("Fail to start restore. Reason=Service is stopped");
    	}
    	
        // Query mode, selections and job creation all happen under the lock, so no list request
        // can change the set's query mode between these steps.
        synchronized(RESTORE_SET_LOCK) {
        	RestoreSet set = getOrCreateRestoreSet();
        	
        	String restoreId = rJob.getRestoreJobId();
        	boolean bExportSymbolicLink = rJob.isAllView();
        	boolean bOverwrite = rJob.isOverwrite();
        	boolean bVerifyDeltaFileChecksum = rJob.isVerifyDeltaFileChecksum();
        	RestoreLocation destination = rJob.getRestoreLocation();
        	// The filter depends on the job's site flag and the set's application name, and it may
        	// be null.
        	LazyFilterSet l2filter = createRestoreTarget(set, rJob.isSite());
        	
        	ArrayList<SimpleRestoreFile> selList = rJob.getSelectedSource();
        	ArrayList<SimpleRestoreFile> deselList = rJob.getDeselectedSource();
        	
        	// The set's core locale is used only for the not-found message in resolveRestoreFile.
        	Locale lc = ((SeparateProcessJob) set.getCore()).getLocale();
        	ArrayList<RestoreFile> _selList = new ArrayList<>();
        	ArrayList<RestoreFile> _deselList = new ArrayList<>();
        	for (SimpleRestoreFile rFile : selList) {
        		_selList.add(resolveRestoreFile(set, rFile, lc));
        	}
        	for (SimpleRestoreFile rFile : deselList) {
        		_deselList.add(resolveRestoreFile(set, rFile, lc));
        	}
        	
        	// Query mode is set to the job's backup job id before the selected and excluded lists
        	// are stored on the set.
        	set.setQueryMode(rJob.getBackupJobId());
        	set.setSelectedFiles(_selList);
        	set.setExcludedFiles(_deselList); // the excluded (deselected) list

        	// Each call replaces runRestore, so stopRestore can reach only the most recent job.
        	runRestore = new RestoreJob(this, set, restoreId, destination, bExportSymbolicLink, bOverwrite, bVerifyDeltaFileChecksum, l2filter);
            new Thread(runRestore, "[RunListRestoreSourceFiles][RunRestore]").start();
        }
    }
    
    /**
     * A null site flag gives an empty LazyFilterSet; otherwise the application name picks the
     * Office 365 or Google Workspace filter set, and any other application gets null.
     */
    private LazyFilterSet createRestoreTarget(RestoreSet set, Boolean isSiteFilter) {
    	if (isSiteFilter == null) {
    		return new LazyFilterSet("", "", "");
    	} else if ("Office 365 Exchange Online".equals(set.getAppName())) {
    		return new Office365FilterSet(isSiteFilter, DebugFlags3.restoreO365, set);
    	} else if ("Google Workspace".equals(set.getAppName())) {
    	// GWS restore to FILE
    		return new GwsFilterSet("", "", "toFile", null, DebugFlags3.restoreGWS, set);
    	} else {
    		return null;
    	}
    }
    
    /**
     * Besides the stopped case, this throws a plain Exception when no restore has been started
     * since construction.
     */
    public void stopRestore() throws Exception {
    	if (isStopped()) {
    		throw new RestoreWsException("Fail to stop restore. Reason=Service is stopped");
    	} else if(runRestore == null) {
    		throw new Exception("Fail to stop restore. Reason=runRestore is null");
    	}
    	
    	// Interrupts the job itself; runRestore keeps pointing to that job afterwards.
    	runRestore.interrupt();
    }
    
    /**
     * Releases the current set; the next request recreates it through getOrCreateRestoreSet. The
     * boolean result of closeRestoreSet is not used.
     */
    public void closeIndex() throws RestoreWsException {
    	if (isStopped()) {
    		throw new RestoreWsException("Fail to close index. Reason=Service is stopped");
    	}
    	
    	closeRestoreSet();
    }
    
    // -----------------------------------------------------------------------
    //                          WebSocket AVM Cloud Suite
    // -----------------------------------------------------------------------
    
    public RestoreJsonObject doCloudSuiteListSource(RestoreJsonObject objToParse) {
        // These cloud-suite handlers do not check the stop flag; each one passes the request JSON
        // to its helper under the lock and wraps the reply.
        synchronized(RESTORE_SET_LOCK) {
        	RestoreSet<SeparateProcessJob> set = getOrCreateRestoreSet();
        	
        	JSONObject obj = ListSource.listSource(set, objToParse.getObject());
        	return new RestoreJsonObject(obj);
        }
    }

    public RestoreJsonObject doCloudSuiteListSourceContent(RestoreJsonObject objToParse) {
        synchronized(RESTORE_SET_LOCK) {
        	RestoreSet<SeparateProcessJob> set = getOrCreateRestoreSet();
        	
        	JSONObject obj = ListSourceContent.listSourceContent(set, objToParse.getObject());        	
            return new RestoreJsonObject(obj);
        }
    }
    
    public RestoreJsonObject doCloudSuiteGetRestorePreview(RestoreJsonObject objToParse) {
        synchronized(RESTORE_SET_LOCK) {
        	RestoreSet<SeparateProcessJob> set = getOrCreateRestoreSet();
        	
        	JSONObject obj = GetRestorePreview.getRestorePreview(set, objToParse.getObject());
            return new RestoreJsonObject(obj);
        }
    }

    public RestoreJsonObject doCloudSuiteDownloadOrOpenChatUrl(RestoreJsonObject objToParse) {
        synchronized(RESTORE_SET_LOCK) {
        	RestoreSet<SeparateProcessJob> set = getOrCreateRestoreSet();
        	
        	JSONObject obj = DownloadOrOpenChatUrl.downloadOrOpenChatUrl(set, objToParse.getObject());
            return new RestoreJsonObject(obj);
        }
    }
    
    // ----------------------------------------------------------------------
    //                      WebSocket Restore File Explorer
    // ----------------------------------------------------------------------
    public RestoreListItem listFromIndex(RestoreListSourceFiles rListSource) throws RestoreWsException {
    	// For a backup-job listing, the full list is fetched and cut into pages here; for a file
    	// listing, the lister fills only the requested page and returns the total.
    	if (isStopped()) {
    		throw new RestoreWsException("Fail to list from index. Reason=Service is stopped");
    	}
    	
    	String backupJobID = rListSource.getJobID();
    	String path = rListSource.getDir();
    	String vPath = rListSource.getVirtualDir();
    	int page = rListSource.getPage();
    	int itemsPerPage = rListSource.getItemsPerPage();
    	boolean isShowDeleted = rListSource.isShowDeletedJob();
    	String instantRestoreSourcePathType = rListSource.getType();
    	String objectId = rListSource.getTargetPath();
    	String restoreSourceName = rListSource.getView();
    	
    	RestoreListItem rListItem = new RestoreListItem();
    	if (rListSource.getListItemType() == RestoreListItemType.BACKUP_JOB) {
    		List<BackupJobRef> backupJobs;
	        synchronized(RESTORE_SET_LOCK) {
	        	RestoreSet set = getOrCreateRestoreSet();
	        	
	    		backupJobs = listBackupJobs(set, isShowDeleted);
	        	// The total passed along is the size before pagination, e.g. 25 jobs with page 2
	        	// of 10 sends 10 items and a total of 25.
	        	rListItem.setBackupJobs(paginate(backupJobs, page, itemsPerPage), backupJobs.size());
	        }
    	} else {
	        synchronized(RESTORE_SET_LOCK) {
	        	RestoreSet set = getOrCreateRestoreSet();
	        	
	        	List<RestoreFile> restoreFiles = new LinkedList<>();
	    		// The filter is built from the request's site flag in the same way as in
	    		// startRestore.
	    		int size = fillRestoreFiles(set, backupJobID, restoreFiles, path, vPath, page, itemsPerPage, instantRestoreSourcePathType, objectId, restoreSourceName, createRestoreTarget(set, rListSource.isSite()));
	    		rListItem.setRestoreFiles(restoreFiles, size);
	        }
    	}
        return rListItem;
    }
    
    public RestoreListItem getRestoreFile(RestoreListSourceFiles rListSource) throws RestoreWsException {
    	if (isStopped()) {
    		throw new RestoreWsException("Fail to get restore file. Reason=Service is stopped");
    	}
    	
    	// The request fields are read differently from listFromIndex: target path as source name,
    	// view as path type and type as virtual path.
    	String restoreSourceName = rListSource.getTargetPath();
    	String instantRestoreSourcePathType = rListSource.getView();
    	String backupJobID = rListSource.getJobID();
    	String inBackupJob = rListSource.getInBackupJob();
    	String vPath = rListSource.getType();
    	
    	RestoreListItem rListItem = new RestoreListItem();
        synchronized(RESTORE_SET_LOCK) {
        	RestoreSet set = getOrCreateRestoreSet();
        	// Whatever newRestoreFile returns, null included, is passed on to the reply unchecked.
        	RestoreFile file = set.newRestoreFile(restoreSourceName, instantRestoreSourcePathType, backupJobID, inBackupJob, vPath);
        	rListItem.setRestoreFile(file);
        }
        return rListItem;
    }
    
    private List<BackupJobRef> listBackupJobs(RestoreSet set, boolean isShowDeleted) {		
		RestoreListUtil rlu = set.getRestoreListUtil();
		// listBackupDates is called before listBackupHandles, and its isShowDeleted argument
		// decides whether deleted jobs are included.
		rlu.listBackupDates(isShowDeleted);
		return rlu.listBackupHandles();
	}
    
	private int fillRestoreFiles(RestoreSet set, String backupJobID, List<RestoreFile> restoreFiles, String path, String virtualPath, int page, int itemsPerPage, String instantRestoreSourceTypeType, String objectId, String restoreSourceName, LazyFilterSet l2filter) {
		// Every file listing resets the set's query mode to the requested job, and this lasts
		// until the next listing or restore.
		set.setQueryMode(backupJobID);
		RestoreListUtil rlu = set.getRestoreListUtil();
		return rlu.fillRestoreFiles(backupJobID, restoreFiles, path, virtualPath, page, itemsPerPage, instantRestoreSourceTypeType, l2filter, objectId, restoreSourceName);
	}
	
	/**
	 * Pages start at 1. A first page that holds the whole list returns the same list object;
	 * otherwise a new list is built. Example: page 3 with 10 per page keeps indices 20 to 29, and
	 * long math keeps large page numbers from overflowing.
	 */
	private <I> List<I> paginate(List<I> list, int page, int numberOfItemsPerPage) {
		if((page == 1) && (numberOfItemsPerPage >= list.size())) {
			return list;
		}
		
		List<I> newList = new LinkedList<>();
		long firstItemIndex = (page - 1L) * numberOfItemsPerPage;
		long lastItemIndex = firstItemIndex + numberOfItemsPerPage;
		long currentItemIndex = 0;
		for (I item : list) {
			// Stops at the first index past the page, so page 0 or a page beyond the end gives an
			// empty list.
			if (currentItemIndex >= lastItemIndex) {
				break;
			}
			
			if (currentItemIndex >= firstItemIndex) {
				newList.add(item);
			}
			
			++currentItemIndex;
		}
		
		return newList;
	}
	
	private RestoreFile resolveRestoreFile(RestoreSet set, SimpleRestoreFile rFile, Locale lc) throws Exception {
		// An empty source name means the set browses all jobs, so the file is looked up in the
		// "ALL" view with its own job, in-job value and type; otherwise the set's source name is
		// used.
		boolean useAltSource = set.getSourceName().isEmpty();
		String name = rFile.getPath();
		RestoreFile restoreFile = set.newRestoreFile(name,
														useAltSource? "ALL" : "",
														useAltSource? rFile.getBackupJob() : set.getSourceName(),
														useAltSource? rFile.getInBackupJob() : null,
														useAltSource? rFile.getType() : null);
		// A missing file aborts the whole restore with a localized message naming the path and the
		// set's source name.
		if (restoreFile == null) {
			String msg = ObxMessages.MessageBundle.getMessage("FILE_SELECTED_TO_RESTORE_NOT_FOUND", lc, new Object[] {name + " (Job=" + set.getSourceName() + ")"});
			throw new Exception(msg);
		}
		
		// Gmail links are resolved before the support check, so the check sees the resolved file.
		restoreFile = GwsRestoreFileExplorer.resolveGmailLink(set, restoreFile);
		if (ListRestoreSource.isRestoreFileSupported(null, restoreFile)) {
			return restoreFile;
		}
		// Unsupported files come back as null, and startRestore adds that null to its list as it
		// is.
		return null;
	}
    
	/**
	 * Loops until stopped. When the client is not ready, it sleeps one period and reports that
	 * sleep to the client; when ready, it connects, polls each second until stop or the client
	 * marks a disconnect, then sets a 15 s sleep and disconnects.
	 */
	final void maintainWsConnection() {
        while(!isStopped()) {
            if(!wsClient.isReady2Connect()) {
            	wsIdle.sleep(WS_REFRESH_INTERVAL_MS);
                wsClient.setAlreadySleepMSec(WS_REFRESH_INTERVAL_MS);
                continue;
            }
            
            wsClient.connect();
            while(!isStopped() && !wsClient.isMarkDisconnect()) {
            	wsIdle.sleep(WS_REFRESH_INTERVAL_MS);
            }
            wsClient.setSleepMSec(WS_AUTO_RECONNECT_INTERVAL_MS);
            wsClient.disconnect();
        }
    }
    
    private boolean isStopped() {
        // Takes the read side so that many request threads can check the flag at once while stop
        // holds the write side.
        STOP_READ_LOCK.lock();
        try {
            return bStopped;
        } finally {
            STOP_READ_LOCK.unlock();
        }
    }
    
	/**
	 * The field is cleared only when closeCloud(false) succeeds. On failure, the set is
	 * kept, the error is printed and false is returned.
	 */
	private boolean closeRestoreSet() {
		synchronized(RESTORE_SET_LOCK) {
			// Clears the field only when closeCloud succeeds; a failure is printed, the set is
			// kept and false is returned.
			if (restoreSet != null) {
	            try {
		            restoreSet.closeCloud(false); // createRestoreUtil(false) in no file: the built RestoreSet close of its cloud and lister
		            restoreSet = null;
	            	return true;
	            } catch(Throwable t) {
	            	t.printStackTrace();
	            }
			}
        }
		return false;
	}
}
