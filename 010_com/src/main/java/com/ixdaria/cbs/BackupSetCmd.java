/*
 * Runs one backup set against each of its configured destinations. It first matches destination
 * entries to destinations and may switch the job to a database backup or force a full delta. It
 * then creates one task per destination and runs the tasks on a thread pool sized by the
 * concurrency setting. While they run, the tasks call back into this command through paired start,
 * stop and clear methods. These use RunTracker objects, so a start check answers true only to the
 * first caller and a stop check only once every tracked destination has stopped. Events are
 * forwarded to every destination's firer, and the command waits for the pool to go idle, logs the
 * end message and detaches its listener. The trackers and the task map exist only once runBackup
 * has reached them, so the callbacks and reportStatusAll must come after that point.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CancellableTask;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.ThreadPool;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.core.backup.file.BackupHandler;
import com.ixdaria.obx.core.backup.file.FileHandler;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.ui.UiContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;

/**
 * Backup command implementation for a backup set, it will contain all the 
 * necessary information to run a backup
 */
public class BackupSetCmd implements CancellableTask {

    /**
     * Created once in the static initializer below and passed to every instance's thread pool, so
     * all backup command threads share this one group.
     */
    private static final ThreadGroup threadGroup;
    /**
     * Starts true and is read-and-cleared by takeFirstRun, so only the first call of that method
     * sees true.
     */
    private volatile boolean startPending;
    /**
     * Destination ids whose task was created in runBackup; each tracker copies this list when
     * built, so later removals here do not change a tracker.
     */
    private volatile ArrayList<String> runIds;
    /**
     * Destination ids whose task the thread pool accepted; a task whose execute call throws is
     * never added.
     */
    private volatile ArrayList<String> uploadedIds;
    /**
     * The tracker fields stay null until runBackup creates them all after every task exists; the
     * methods that lock on them need runBackup to have reached that point first.
     */
    private volatile RunTracker checkingTracker;
    private volatile RunTracker logStartTracker;
    private volatile RunTracker preUploadTracker;
    private volatile RunTracker shadowCopyTracker;
    private volatile RunTracker backupTracker;
    private volatile RunTracker initEndJobTracker;
    /**
     * Set to null explicitly and null-checked by every quota method, which then answer false,
     * return null or do nothing before runBackup creates it.
     */
    private volatile RunTracker quotaTracker;
    /**
     * Flipped once by markStarted and stays true for the life of the command.
     */
    private volatile boolean started;
    private volatile HashMap<String, RunTracker> pendingMap;
    private volatile HashMap<String, RunTracker> completedMap;
    private volatile HashMap<String, RunTracker> failedMap;
    private volatile HashMap<String, RunTracker> skippedMap;
    private volatile HashMap<String, Object> sharedState;
    /**
     * Consumed by takeFirstUse in the same way startPending is consumed by takeFirstRun.
     */
    private volatile boolean firstUse;
    private volatile boolean cancelled;
    private volatile FileHandler fileHandler;
    private volatile MainStatusTask primaryJob;
    private volatile SecondaryJob secondaryJob;
    private volatile HashMap<String, ArrayList<BackupFileLocal>> localFilesMap;
    /**
     * Size of the thread pool: the destination settings' concurrency level when the command
     * settings allow concurrency, otherwise 1.
     */
    protected int concurrency;
    /**
     * Only the entries whose destination id was found in the destination settings, each paired
     * with that destination.
     */
    protected ArrayList<DestinationPair> destinationTargets;
    /**
     * Either the caller's list or one firer per configured destination; it may hold ids with no
     * matching destination.
     */
    protected ArrayList<BackupSetEventFirer> destinationEntries;
    private ThreadPool threadPool;
    protected BackupSet backupSet;
    protected String backupKey;
    /**
     * May be rewritten to DATABASE by adjustDatabaseMode before any task is created, and the tasks
     * receive the rewritten value.
     */
    protected String jobType;
    /**
     * An empty value is replaced with the set's own delta type in runBackup, and checkDeltaMode
     * may force it to F.
     */
    protected String deltaType;
    private UiContext uiContext;
    private boolean reportEnabled;
    /**
     * Long.MIN_VALUE when the shorter constructor is used.
     */
    protected long startTimestamp;
    private volatile Object pendingObject;
    /**
     * Created lazily; read it through getJobLogger so it is built only once.
     */
    protected BackupJobLogger jobLogger;
    /**
     * Monitor for the lazy creation of jobLogger only; the tracker methods lock on the trackers,
     * and the id lists lock on this object.
     */
    protected Object lock;
    protected ReportStore reportStore;
    protected BackupHandler backupHandler;
    /**
     * Last job id of the backup statistics, filled by loadPreviousStats together with the next
     * field and written back by savePreviousStats.
     */
    private String previousStats;
    private ArrayList<String> previousStatsIds;
    Boolean abortFlag;

    /**
     * Maps each created task to its thread name and destination id, in destination order; null
     * until runBackup builds it.
     */
    private Map<CancellableTask, String[]> destinationMap;
    private StateSnapshot statusHolder;
    
    /**
     * Reset to false at the start of each runBackup.
     */
    public boolean hadFailure = false;
    
    /**
     * Static initializer
     */
    static {
        
        // Creates a thread group for all the backup cmd
        threadGroup = new ThreadGroup("BackupSetCmd");
    }
    
    protected AbstractCommandInfo context;
    
    /**
     * Constructor the run the backup
     *
     * @param cmd
     *            Command line object
     */
    public BackupSetCmd(AbstractCommandInfo cmd, BackupHandler backupHandler, BackupSet backupSet, String backupKey, String type,
            ArrayList<BackupSetEventFirer> targets, String deltaType, boolean reportEnabled, UiContext uiContext) {
        // Delegates with Long.MIN_VALUE as the start timestamp.
        this(cmd, backupHandler, backupSet, backupKey, type, targets, deltaType, 
                reportEnabled, Long.MIN_VALUE, uiContext);
    }
    
    /**
     * Constructor the run the backup
     *
     * @param cmd
     *            Command line object
     */
    public BackupSetCmd(AbstractCommandInfo cmd, BackupHandler backupHandler, BackupSet backupSet, String backupKey, String type,
            ArrayList<BackupSetEventFirer> targets, String deltaType, boolean reportEnabled, long startTimestamp,
            UiContext uiContext) {
        
        this.startPending = true;
        // The id lists start empty; runBackup fills runIds and uploadedIds as tasks are created
        // and executed.
        this.runIds = new ArrayList<>();
        this.uploadedIds = new ArrayList<>();
        this.quotaTracker = null;
        this.started = false;
        this.pendingMap = new HashMap<>();
        this.completedMap = new HashMap<>();
        this.failedMap = new HashMap<>();
        this.skippedMap = new HashMap<>();
        this.sharedState = new HashMap<>();
        this.firstUse = true;
        this.cancelled = false;
        this.pendingObject = null;
        this.lock = new Object();
        this.backupHandler = null;
        this.abortFlag = Boolean.valueOf(false);
        // Starts as a default snapshot, so getStatusHolder returns an object until a caller
        // replaces it.
        this.statusHolder = new StateSnapshot(false, false, null);
        this.hadFailure = false;
        // Forwards each event to every destination target's firer, not only to the one that raised
        // it; destinationTargets is read when an event arrives, and by then this constructor has
        // assigned it, since the listener is attached only in runBackup.
        this.eventListener = new EventAdapter() {
            
            @Override
            public synchronized void handleEvent(BackupEvent e) {

                String eventStr = e.toString();
                Iterator i = BackupSetCmd.this.destinationTargets.iterator();

                while (i.hasNext()) {
                    
                    DestinationPair pair = (DestinationPair) i.next();

                    // Only the exact string SCHEDULER goes to fireScheduler; every other event
                    // string goes to fireEvent.
                    if ("SCHEDULER".equals(eventStr)) {
                        
                        pair.getEntry().fireScheduler(eventStr);
                    }
                    else {
                        
                        // Event is for EventListener
                        pair.getEntry().fireEvent(eventStr);
                    }
                }                
            }
        };
        
        this.context = cmd;
        this.backupSet = backupSet;
        this.backupHandler = backupHandler;
        
        // Get DestinationSettings from BackupSet
        DestinationSettings settings = backupSet.getDestinationSettings();

        // Use the configured concurrency level only when concurrency is allowed
        this.concurrency = this.context.getSettings().isConcurrencyAllowed() ? settings.getConcurrencyLevel() : 1;
        // With no caller-supplied targets, one firer is built per destination in the backup set's
        // settings.
        if (targets == null) {
            
            this.destinationEntries = BackupSetCmd.createDestinationEntries(backupSet);
        }
        else {
            this.destinationEntries = targets;
        }

        this.destinationTargets = new ArrayList<>();
        
        if (!this.destinationEntries.isEmpty()) {
            
            Iterator i = this.destinationEntries.iterator();
            
            while (i.hasNext()) {
                
                BackupSetEventFirer entry = (BackupSetEventFirer) i.next();
                // Looks up the destination by the firer's id in the same settings used for
                // concurrency.
                AbstractDestination destination = settings.getDestination(entry.getDestinationId());

                // Entries whose id has no destination are dropped here, so with three entries and
                // one unknown id destinationTargets holds two pairs, and only those two get tasks.
                if (destination != null) {
                    
                    this.destinationTargets.add(new DestinationPair(destination, entry));
                }
            }
        }
        
        // Creates the threadPool
        this.threadPool = new ThreadPool(BackupSetCmd.threadGroup, this.concurrency);

        this.backupKey = backupKey;
        this.jobType = type;
        this.deltaType = deltaType;
        this.uiContext = uiContext;
        this.reportEnabled = reportEnabled;
        this.startTimestamp = startTimestamp;
        // Read once from the context; loadPreviousStats, savePreviousStats and adjustDatabaseMode
        // all use this store.
        this.reportStore = this.context.getReportStore();
    }
    
    public AbstractCommandInfo getContext() {
        
        return this.context;
    }
    
    public BackupHandler getBackupHandler() {
        
        return this.backupHandler;
    }

    public BackupJobLogger getJobLogger() {

        // Locking on lock makes concurrent first calls build the logger only once; later calls
        // return the stored one.
        synchronized (this.lock) {
            
            if (this.jobLogger == null) {
                    
                // The logger is obtained for this backup set and backupKey.
                this.jobLogger = BackupSetCmd2.getBackupJobLogger(context, backupSet, backupKey);
            }
            
            return this.jobLogger;
        }
    }
    
    /**
     * Creates the task depending on the given backup type
     *
     * @param destinationID
     *            Destination Identifier
     * @param destinationName
     *            Destination name
     * @param destinationType
     *            Destination type
     * @param destination
     *            Destination object
     * @param entry
     *            Event firer of the destination
     * @return task that could be started
     * @throws Exception
     *             If unable to create the task
     */
    protected CancellableTask createDestinationHandler(String destinationID, String destinationName,
            String destinationType, AbstractDestination destination, BackupSetEventFirer entry)
            throws Exception {

        String errorMsg = "";
        CancellableTask tempCmd = null;

        // The handler class is chosen only by this type string; any other value, including null,
        // reaches the final branch and throws.
        if ("Cloud File".equals(destinationType)) {
            
            tempCmd = new BackupCloudFileCmd(context, this.backupHandler, this.backupSet, this.backupKey,
                    this.jobType, entry, this.deltaType, this, (AbstractDestination) destination);
        }
        
        // Office 365 Exchange Online
        else if ("Office 365 Exchange Online".equals(destinationType)) {
            
            tempCmd = new BackupOffice365ExchangeOnlineCmd(context, this.backupHandler, this.backupSet, 
                    backupKey, this.jobType, entry, this.deltaType, this, 
                    (AbstractDestination) destination);
        }        
        else {
            
            // The message gets the type, name and id in that order, so the caller's arguments
            // decide what is shown.
            errorMsg += Messages.bundle.getMessage("BACKUP_TYPE_NOT_YET_IMPLEMENTED", this.context.getLocale(),
                    new Object[] {destinationType, destinationName, destinationID});
            throw new Exception(errorMsg); 
        }

        return tempCmd;
    }
    
    /**
     * Runs the whole job on the calling thread: checks, start log, task creation, pool execution,
     * then a wait for all pool threads before logging the end. Exceptions thrown before the try
     * block leave no listener attached and skip the end log.
     */
    private void runBackup() throws Exception {
        
        hadFailure = false;
        
        String errorMsg = "";

        // With no resolved destinations the job stops before the start message is logged.
        if (this.destinationTargets == null || this.destinationTargets.size() == 0) {
            
            errorMsg = Messages.bundle.getMessage("NO_DESTINATIONS_FOUND", this.context.getLocale());
            
            throw new Exception(errorMsg);
        }
        
        // Adjust backup type
        this.adjustDatabaseMode();

        // Only an empty string is replaced; a null deltaType stays null here.
        if ("".equals(this.deltaType))
            this.deltaType = this.backupSet.getDeltaType();

        // check incremental delta
        this.checkDeltaMode();

        this.context.prepareLog("LogBackup");

        // Log Backup Start Message
        this.logStartBackup();

        try {
            
            // Creates destination map for reporting purpose
            this.destinationMap = new LinkedHashMap<>();

            // Creates all the tasks
            Iterator i = this.destinationTargets.iterator();

            while (i.hasNext()) {
                
                DestinationPair pair = (DestinationPair) i.next();
                AbstractDestination destination = pair.getDestination();
                BackupSetEventFirer entry = pair.getEntry();
                // Link the EventListener to this backup job such that
                // it will know how to handle individual backup job's events
                entry.addListener(this.eventListener);
                String destinationType = destination.getType();
                // backup set Settings specific target
                String backupSetType = this.backupSet.getType();
                // The name and id handed to createDestinationHandler are the backup set's, and the
                // handler is chosen by the set's type rather than the destination's type.
                String destinationName = this.backupSet.getName();
                String destinationID = this.backupSet.getID();
                
                try {
                    // Builds the pool thread name; the destination's hashCode keeps two
                    // destinations of the same type apart. For example, set Daily with id 12 and
                    // type T gives Daily-12-T@ followed by the hash.
                    String uniqueDestinationName = destinationName + "-" + destinationID + "-" + destinationType
                            + "@" + destination.hashCode();

                    // Get task
                    CancellableTask tempCmd = this.createDestinationHandler(destinationID,
                        destinationName, backupSetType, destination, entry);
                    
                    // Only tasks that are BackupSetCmd2 instances register a listener here.
                    if (tempCmd instanceof BackupSetCmd2) {

                        ((BackupSetCmd2) tempCmd).registerListener();
                    }

                    // Started is fired only once the task exists; a creation failure fires failed
                    // instead and adds nothing to the map or to runIds.
                    entry.fireStarted("");

                    // Adds the task to the destinationMap
                    String tid = pair.getDestination().getID();
                    // The destination id stored here is the one the failure path below uses to
                    // clear trackers and notify firers.
                    this.destinationMap.put(tempCmd,
                        new String[] {uniqueDestinationName, tid});

                    // Add to the list of destinationIDs
                    this.addRunId(tid);
                }
                catch (Exception e) {
                    
                    // Because this destination never reaches runIds, the trackers built next do
                    // not wait for it.
                    entry.fireFailed(e.getMessage());
                }
            }
            
            // Built only after the loop, so each tracker holds every created id, and before any
            // execute call, because the tasks' callbacks lock on these objects and a null one
            // would throw NullPointerException.
            this.checkingTracker = new RunTracker(this.runIds);
            this.logStartTracker = new RunTracker(this.runIds);
            this.preUploadTracker = new RunTracker(this.runIds);
            this.shadowCopyTracker = new RunTracker(this.runIds);
            this.backupTracker = new RunTracker(this.runIds);
            this.initEndJobTracker = new RunTracker(this.runIds);
            this.quotaTracker = new RunTracker(this.runIds);
            
            // Creates all the threads
            i = this.destinationMap.entrySet().iterator();
            while (i.hasNext()) {
                
                Map.Entry entry = (Map.Entry) i.next();                
                try {
                    
                    String[] destinationNameAndID = (String[]) entry.getValue();
                    
                    // Add the task to the threadPool
                    this.threadPool.execute((CancellableTask) entry.getKey(),
                    destinationNameAndID[0]);

                    // Add to the list of uploadedIds
                    this.addUploadedId(destinationNameAndID[1]);
                }
                catch (Exception exception) {
                    
                    // An execute failure prints the stack trace, reports that destination as failed
                    // and drops it from the trackers. It is left out of uploadedIds.
                    exception.printStackTrace();

                    String tid = ((String[]) entry.getValue())[1];
                    // Removing the id from the trackers that have a stop check lets the remaining
                    // tasks complete them: with ids A, B and C where C fails here, A and B
                    // stopping is enough for stopRun to return true.
                    this.clearPreRunUpload(tid);
                    this.clearRunShadowCopy(tid);
                    this.clearEndBackup(tid);
                    this.clearLogBackupSetQuotaUsage(tid);
                    // No clear helper exists for this tracker, so it is cleared inline under its
                    // own lock; the checking and log-start trackers are not cleared because they
                    // only use startRun.
                    synchronized (this.initEndJobTracker) {

                        this.initEndJobTracker.clearRun(tid, "clearRunEndJob");
                    }

                    // Every pair with the failed id is notified, which can be more than one if
                    // entries repeat an id.
                    for (DestinationPair pair : this.destinationTargets) {

                        if (tid.equals(pair.getDestination().getID())) {

                            pair.getEntry().fireFailed(exception.getMessage());
                        }
                    }
                }                
            }
        }
        finally {
            
            // Wait until all threads are finished
            while (this.hasActiveThreads()) {
                
                // Polls once a second; this runs even if the try block throws, and the end message
                // waits until the pool has no active thread.
                new Sleeper().sleep(1000L);
            }
            
            // Log Backup End Message
            this.logEndBackup();
            
            // Detaching the listener stops later events from these firers reaching this command.
            Iterator i = this.destinationTargets.iterator();
            
            while (i.hasNext()) {
                
                DestinationPair pair = (DestinationPair) i.next();
                pair.getEntry().removeListener(this.eventListener);
            }
        }
    }
    
    /**
     * Method called to run the backup (implements the Runnable interface)
     */
    @Override
    public void run() {
        
        try {
            
            // Every Throwable is printed to standard error and swallowed, so run itself gives the
            // caller no sign of failure.
            this.runBackup();
        }
        catch (Throwable t) {
            
            t.printStackTrace(System.err);
        }
    }
    
    /**
     * Method to return if the run has started or not.
     *
     * @param runID
     *            The run identifier
     */
    public boolean isRunPreUpload(String runID) {
        
        // True only for the first call across all ids, because the tracker counts calls and not
        // ids. Like the other unguarded tracker methods, it throws NullPointerException if called
        // before runBackup builds the trackers.
        synchronized (this.preUploadTracker) {
            
            return this.preUploadTracker.startRun(runID, "isRunPreUpload");
        }
    }

    public boolean isRunPostUpload(String runID) {
        
        // True once as many distinct ids have stopped as the tracker holds; repeated calls after
        // that also return true.
        synchronized (this.preUploadTracker) {
            
            return this.preUploadTracker.stopRun(runID, "isRunPostUpload");
        }
    }

    public void clearPreRunUpload(String runID) {
        
        // Drops the id from both of the tracker's lists, so the stop check no longer waits for it.
        synchronized (this.preUploadTracker) {
            
            this.preUploadTracker.clearRun(runID, "clearPreRunUpload");
        }
    }

    /**
     * Method to return if the run has started or not.
     *
     * @param runID
     *            The run identifier
     */
    public boolean isRunChecking(String runID) {
        
        // Each of these start checks answers true only to the first caller of its tracker.
        synchronized (this.checkingTracker) {
            
            return this.checkingTracker.startRun(runID, "isRunChecking");
        }
    }

    public boolean isLogStartMessage(String runID) {
        
        synchronized (this.logStartTracker) {
            
            return this.logStartTracker.startRun(runID, "isLogStartMessage");
        }
    }

    public boolean isRunInitJob(String runID) {
        
        synchronized (this.initEndJobTracker) {
            
            return this.initEndJobTracker.startRun(runID, "isRunInitJob");
        }
    }

    /**
     * Shares the tracker with isRunInitJob: the first init call and the stop call that completes
     * the set each get true.
     */
    public boolean isRunEndJob(String runID) {
        
        synchronized (this.initEndJobTracker) {
            
            return this.initEndJobTracker.stopRun(runID, "isRunEndJob");
        }
    }

    public boolean isRunStartShadowCopy(String runID) {
    
        synchronized (this.shadowCopyTracker) {
            
            return this.shadowCopyTracker.startRun(runID, "isRunStartShadowCopy");
        }
    }

    public boolean isRunEndShadowCopy(String runID) {
    
        synchronized (this.shadowCopyTracker) {
            
            return this.shadowCopyTracker.stopRun(runID, "isRunEndShadowCopy");
        }
    }
    
    public void clearRunShadowCopy(String runID) {
        
        synchronized (this.shadowCopyTracker) {
            
            this.shadowCopyTracker.clearRun(runID, "clearRunShadowCopy");
        }
    }
    
    /**
     * Synchronized on this, the monitor the id-list adders use. Removing an id does not affect the
     * trackers, which keep their own copy, and notifyAll wakes threads waiting on this command.
     */
    public synchronized void terminateRun(String runID) {
        
        RunTracker.removeIfPresent(this.runIds, runID, "runTerminate");
        RunTracker.removeIfPresent(this.uploadedIds, runID, "runTerminate");
        
        notifyAll();
    }
    
    public synchronized boolean isRunStartBackupQuotaUtil(String runID) {
        
        // Unlike the other start checks, this one locks on the command and tolerates a missing
        // tracker.
        return this.quotaTracker != null
            && this.quotaTracker.startRun(runID, "isRunStartBackupQuotaUtil");
    }
    public synchronized boolean isRunStopBackupQuotaUtil(String runID) {
        
        return this.quotaTracker != null
            && this.quotaTracker.stopRun(runID, "isRunStopBackupQuotaUtil");
    }
    public synchronized void clearLogBackupSetQuotaUsage(String runID) {
        
        if (this.quotaTracker != null) {
            
            this.quotaTracker.clearRun(runID, "clearLogBackupSetQuotaUsage");
        }
    }          
    public synchronized void addQuotaUsage(Object usageObject) {
        
        if (this.quotaTracker != null) {
            
            // Stores the usage as the single element of the tracker's state, replacing any earlier
            // value; it is lost if called before the tracker exists.
            this.quotaTracker.setState(new Object[]{usageObject});
        }
    }
    public synchronized Object getQuotaUsage() {
        
        if (this.quotaTracker != null) {
            
            // Returns the element stored by addQuotaUsage, or null when nothing is stored.
            Object[] stateArray = this.quotaTracker.getState();
            
            if (stateArray != null && stateArray.length > 0) {
                
                return stateArray[0];
            }
        }
        
        return null;
    }
    
    /**
     * Tries to mark the backup as having started. Subsequent calls will fail
     * and return false.
     *
     * @return true success, false if subsequent calls
     */
    public synchronized boolean markStarted() {
        
        // Only the first call returns true; synchronization makes two racing callers see one true
        // and one false.
        if (this.started) {
            return false;
        }

        this.started = true;
        return true;
    }

    public synchronized boolean takeFirstRun() {
        
        try {
            // The finally runs after the return value is read, so the caller gets the old flag:
            // true on the first call, false after.
            return this.startPending;
        }
        finally {
            this.startPending = false;
        }
    }
    
    public synchronized boolean takeFirstUse() {
        
        try {
            // Same read-then-clear pattern as takeFirstRun.
            return this.firstUse;
        }
        finally {
            this.firstUse = false;
        }
    }
    
    /**
     * Helper method to cancel the current run
     */
    @Override
    public void cancel() {
        
        // Cancels the pool's tasks; runBackup, if it is running, keeps polling until no thread is
        // active before logging the end.
        this.threadPool.cancelAll(true);
    }
    
    /**
     * Gets the file handler
     *
     * @return FileHandler
     */
    public FileHandler getFileHandler() {
        
        return this.fileHandler;
    }
    
    /**
     * Sets the file handler
     *
     * @param fileHandler
     *            FileHandler
     */
    public void setFileHandler(FileHandler fileHandler) {
        
        // The field is volatile, so a handler set by one thread is seen by the destination threads
        // without extra locking.
        this.fileHandler = fileHandler;
    }
    
    /**
     * Gets the primary job
     *
     * @return MainStatusTask job
     */
    public MainStatusTask getPrimaryJob() {
        
        return this.primaryJob;
    }
    
    /**
     * Sets the primary job
     *
     * @param job
     *            The main status task job
     */
    public void setPrimaryJob(MainStatusTask job) {
        
        this.primaryJob = job;
    }
    
    /**
     * Gets the secondary job
     *
     * @return SecondaryJob job
     */
    public SecondaryJob getSecondaryJob() {
        
        return this.secondaryJob;
    }
    
    /**
     * Sets the secondary job
     *
     * @param job
     *            The secondary task job
     */
    public void setSecondaryJob(SecondaryJob job) {
        
        this.secondaryJob = job;
    }
    
    /**
     * Method to start both the primary and secondary job
     */
    protected void startJobs() {
        
        // Start both primary and secondary job
        if (this.primaryJob != null) {
            // The primary job is started before the secondary, and absent jobs are skipped.
            this.primaryJob.start();
        }
        
        if (this.secondaryJob != null) {
            this.secondaryJob.start();
        }
    }
    
    /**
     * Method to stop both the primary and secondary job
     */
    protected void stopJobs() {
        
        // Stop both primary and secondary job
        if (this.primaryJob != null) {
            // Stops in the same order as startJobs.
            this.primaryJob.terminate();
        }
        
        if (this.secondaryJob != null) {
            this.secondaryJob.terminate();
        }
    }
    
    /**
     * Retrieves only the local files from backup source
     *
     * @return Local files from backup source
     */
    public HashMap<String, ArrayList<BackupFileLocal>> getLocalFiles() {
        
        // Returns the stored map itself, which is null until setLocalFiles is called.
        return this.localFilesMap;
    }
    
    /**
     * Sets local files from backup source
     */
    public void setLocalFiles(HashMap<String, ArrayList<BackupFileLocal>> localFiles) {
        
        this.localFilesMap = localFiles;
    }
    
    /**
     * Returns the StatusHolder object
     *
     * @return StatusHolder
     */
    public StateSnapshot getStatusHolder() {
        
        return this.statusHolder;
    }
    
    /**
     * Method to set the status holder
     *
     * @param statusHolder
     *            StatusHolder object
     */
    
    public void setStatusHolder(StateSnapshot statusHolder) {
        
        this.statusHolder = statusHolder;
    }
   
    /**
     * Event listener to send events to the correct Backup Cmd sittings
     */
    private EventListener eventListener;
    
    /**
     * Returns whether reporting is enabled
     *
     * @return true if reporting is enabled
     */
    public boolean isReportEnabled() {
        
        return this.reportEnabled;
    }

    public boolean hasActiveThreads() {
        
        // runBackup's final wait loop depends on this count reaching zero.
        return this.threadPool.getActiveCount() > 0;
    }
    
    /**
     * Method to allow listener to access the destination list in order to check
     * whether all destinations have completed their process
     *
     * @return ArrayList contain DestinationPair
     */
    public synchronized ArrayList<DestinationPair> getDestinationTargets() {
        
        // Returns the live list, not a copy.
        return this.destinationTargets;
    }

    public boolean isRunBackup(String runID) {
        
        synchronized (this.backupTracker) {
            
            // The first caller of the backup start check gets true; isEndBackup shares this
            // tracker.
            return this.backupTracker.startRun(runID, "isRunBackup");
        }
    }
    
    public boolean isEndBackup(String runID) {
        
        synchronized (this.backupTracker) {
            
            return this.backupTracker.stopRun(runID, "isEndBackup");
        }
    }

    public void clearEndBackup(String runID) {
        
        synchronized (this.backupTracker) {
            
            this.backupTracker.clearRun(runID, "clearEndBackup");
        }
    }

    /**
     * Creates the Arraylist of BackupSetEventFirer this is a way of
     * making sure that in a backup job only the destinations that this backup
     * set is intended to use is active, and can't be manipulated to modify the
     * destinations used
     */
    private final static ArrayList<BackupSetEventFirer> createDestinationEntries(BackupSet backupSet) 
    {
        // One firer per configured destination, in list order; missing settings or an empty list
        // give an empty result, which makes runBackup fail with no destinations.
        ArrayList<BackupSetEventFirer> entries = new ArrayList<>();
        // Obtain the destination settings
        DestinationSettings destSettings = backupSet.getDestinationSettings();
        ArrayList destinations = (destSettings != null ? destSettings.getDestinationList() : null);
        
        // Creates BackupSetEventFirer for each destination
        if (destinations != null && !destinations.isEmpty()) {
            
            Iterator i = destinations.iterator();
            while (i.hasNext()) {
                
                AbstractDestination destination = (AbstractDestination) i.next();
                BackupSetEventFirer entry = new BackupSetEventFirer(destination.getID());
                entries.add(entry);
            }
        }
        
        return entries;
    }    
   
    private synchronized void addRunId(String runID) {
        
        // Locks on this, the same monitor as terminateRun, so adds and removals on the id lists do
        // not interleave.
        this.runIds.add(runID);
    }
    
    private synchronized void addUploadedId(String runID) {
        
        this.uploadedIds.add(runID);
    }

    public void loadPreviousStats() {
        
        // Get previous backup status
        try {

            // First fetches the latest statistics job id for this set, then the destination ids of
            // that job.
            this.previousStats = this.reportStore.getLastJobId("BACKUP_STATISTICS", this.backupSet.getID());
            this.previousStatsIds = this.reportStore.getJobDestinationIds(this.backupSet.getID(), this.previousStats);

        }
        catch (Exception e) {

            // A failure is only logged; a field not yet reached keeps its earlier value, which is
            // null if it was never loaded.
            String errorMsg = Messages.bundle.getMessage("FAILED_TO_GET_PREVIOUS_BACKUP_JOB", context.getLocale(),  
                    new Object[] {e.getMessage()});

            context.getLogger().error("BackupSetCmd.getPrevJobInfo", "Report", errorMsg);
        }
    }
    
    public void savePreviousStats() {

        // Writes back only when both the job id and its destination list are non-empty.
        if (this.previousStats != null && this.previousStats.length() > 0 && 
                this.previousStatsIds != null && this.previousStatsIds.size() > 0) {                                
            try {

                this.reportStore.setJobEndStatus(this.backupSet.getID(), this.previousStats, this.previousStatsIds);
            }
            catch (IOException e) {

                // An IOException is only logged.
                String errorMsg = Messages.bundle.getMessage("FAILED_TO_SET_PREVIOUS_BACKUP_JOB_STATUS", context.getLocale(),  
                        new Object[] {e.getMessage()});

                context.getLogger().error("BackupSetCmd.setPrevJobEndStatus", "Report", errorMsg);
            }
        }
    }

    /*
     * checks if the backup type is changed in such a way where
     * differentials, incremental and full backup jobs are mixed, if it does
     * then it will be changed to a database backup.
     */
    private void adjustDatabaseMode() {
        
        // Do nothing for database backup type
        if ("DATABASE".equals(this.jobType))
            return;
        
        // Only do this for Exchange, SQL Server, Windows Virtualization, Oracle and Lotus Domino
        String backupSetType = this.backupSet.getType();
        // Only these five set types are checked; any other type keeps its job type.
        if (!"Microsoft Exchange Server".equals(backupSetType)
                && !"Microsoft SQL Server".equals(backupSetType)
                && !"Microsoft Windows Virtualization".equals(backupSetType)
                && !"Oracle Database Server".equals(backupSetType)
                && !"Lotus Domino".equals(backupSetType))
            return;
        
        String backupSetID = this.backupSet.getID();
        String lastType = null;
        String lastDestination = null;
        
        Iterator i = this.destinationTargets.iterator();
        while (i.hasNext()) {
            
            DestinationPair pair = (DestinationPair) i.next();
            AbstractDestination destination = pair.getDestination();

            String destID = destination.getID();
            String destinationName = destination.getName();
            try {

                // The value compared here is the destination's last statistics job id from the
                // report store.
                String currentType = this.reportStore.getLastJobIdForDestination("BACKUP_STATISTICS", backupSetID, destID);
                
                // The first destination's value becomes the baseline that all later destinations
                // are compared with.
                if (lastType == null)
                    lastType = currentType;
                
                if (lastDestination == null)
                    lastDestination = destinationName;
                
                // No backup on the destination yet, run a database backup
                if ("".equals(currentType)) {
                    
                    BackupJobLogger logger = this.getJobLogger();
                    String errorMsg = Messages.bundle.getMessage("RUN_DATABASE_BACKUP_NEW_DESTINATION", context.getLocale(),  
                            new Object[] {destinationName, this.jobType, "DATABASE"});
                    logger.logMessage("[-] " + errorMsg);
                    
                    this.jobType = "DATABASE";
                    return;
                }
                
                // If the destinations' last backup job is different
                else if (!lastType.equals(currentType)) {

                    BackupJobLogger logger = this.getJobLogger();
                    String errorMsg = Messages.bundle.getMessage("RUN_DATABASE_BACKUP_LAST_JOB_MISMATCH", context.getLocale(),  
                            new Object[] {destinationName, currentType, lastDestination, lastType, this.jobType, "DATABASE"});
                    logger.logMessage("[-] " + errorMsg);
        
                    // If the last backup type is different
                    this.jobType = "DATABASE";
                    return;
                }
            }
            catch (IOException e) {

                // A read failure logs and returns with the job type unchanged, skipping the SQL
                // Server check too.
                BackupJobLogger logger = this.getJobLogger();
                String errorMsg = Messages.bundle.getMessage("FAILED_TO_GET_LAST_BACKUP_JOB", context.getLocale(),  
                        new Object[] {destinationName, this.jobType});
                logger.logMessage("[-] " + errorMsg);
                
                return;
            }
        }
        
        // Reached only when every destination had the same non-empty value.
        if ("Microsoft SQL Server".equals(backupSetType)) {
            
            // check whether the version of the last backup supports the current backup type for MSSQL,
            // otherwise change to database backup
            BackupJobLogger logger = BackupSetCmd2.getBackupJobLogger(context, backupSet, lastType);
            // Reads the version from the logger keyed by the shared last value, not by backupKey.
            String mssqlVer = logger.getVersion();
            // The minimum version depends on whether the context is a server edition.
            String reqVer = context.isServerEdition() ? "7.7.1.6" : "2.2.3.1";
            if (!VersionUtil.isCompatible(mssqlVer, reqVer)) {
                
                logger = this.getJobLogger();
                String errorMsg = Messages.bundle.getMessage("MSG_WITH_REASON", context.getLocale(),  
                        new Object[] {
                                Messages.bundle.getMessage("DB_CHANGE_BACKUP_TYPE", context.getLocale(),
                                        new Object[] {this.jobType, "DATABASE"}),
                                        Messages.bundle.getMessage("MSSQL_DB_FULL_BACKUP_DATA_UPGRADE", context.getLocale())
                        });
                logger.logMessage("[-] " + errorMsg);
                
                this.jobType = "DATABASE";
                return;
            }
            
            // Even a compatible version switches to DATABASE when that logger requires a full
            // backup.
            if (logger.requiresFullBackup()) {
                
                logger = this.getJobLogger();
                String errorMsg = Messages.bundle.getMessage("MSG_WITH_REASON", context.getLocale(),  
                        new Object[] {
                                Messages.bundle.getMessage("DB_CHANGE_BACKUP_TYPE", context.getLocale(),
                                        new Object[] {this.jobType, "DATABASE"}),
                                        Messages.bundle.getMessage("MSSQL_DB_LAST_BACKUP_SET_FULL_BACKUP", context.getLocale())
                        });
                logger.logMessage("[-] " + errorMsg);
                
                this.jobType = "DATABASE";
                return;
            }                       
        }
    }

    private void checkDeltaMode() {

        String msg = null;

        // Only F skips the checks; any other value, null included, is tested against the set and
        // the account.
        if ("F".equals(this.deltaType)) {

            // full backup, no action required
            return;
        }

        BackupSet bSet = this.backupSet;

        // check backupset delta type
        if (!bSet.getInFileDeltaSettings().isEnabled()) {

            // The set's own setting is checked first; the account check runs only if the set
            // allows in-file delta.
            msg = Messages.bundle.getMessage("BS_DELTA_BLOCK_NOT_ENABLED_IN_BS_SETTING", this.context.getLocale());
        }
        // check account profile
        else if (!this.context.isInFileDeltaAllowed(bSet)) {

            msg = Messages.bundle.getMessage("BS_DELTA_BLOCK_NOT_ENABLED", this.context.getLocale());
        }

        // log and change delta mode
        if (msg != null) {

            String errorMsg = "[-] " + msg;
            this.getJobLogger().logMessage(errorMsg);
            // Either refusal logs one message and downgrades the delta type to F.
            this.deltaType = "F"; 
        }
        
        return;
    }

    private void logStartBackup() {

        // CDP takes precedence over the scheduled flag: the message picks CDP, scheduled or
        // manual, and only manual runs log under the Backup category.
        String msgID = ("CDP".equals(this.jobType) ? "BACKUP_START_CDP_BSET"
                : (BackupSetCmd2.isScheduled ? "BACKUP_START_SCHEDULE_BSET" : "BACKUP_START_MANUAL_BSET"));
        String category = ("CDP".equals(this.jobType) ? "Services"
                : (BackupSetCmd2.isScheduled ? "Services" : "Backup"));

        String logText = Messages.bundle.getMessage(msgID, this.context.getLocale(), new Object[] {
            this.backupSet.getName(), this.backupSet.getID() });
        this.context.getLogger().info("BackupSetCmd.logStartBackupMsg", category, logText);
    }

    private void logEndBackup() {

        // Uses the same choice as logStartBackup with the end message ids.
        String msgID = ("CDP".equals(this.jobType) ? "BACKUP_END_CDP_BSET"
                : (BackupSetCmd2.isScheduled ? "BACKUP_END_SCHEDULE_BSET" : "BACKUP_END_MANUAL_BSET"));
        String category = ("CDP".equals(this.jobType) ? "Services"
                : (BackupSetCmd2.isScheduled ? "Services" : "Backup"));

        String logText = Messages.bundle.getMessage(msgID, this.context.getLocale(), new Object[] {
            this.backupSet.getName(), this.backupSet.getID() });
        this.context.getLogger().info("BackupSetCmd.logEndBackupMsg", category, logText);
    }
    
    protected void reportStatusFor(CancellableTask destinationCmd, AbstractReport.Status status, String message) {
        
        // Tasks that are not AbstractCmd instances are skipped without notice.
        if (destinationCmd instanceof AbstractCmd) {
            
            ((AbstractCmd) destinationCmd).reportStatus(status, message);
        }
    }
    
    public void reportStatusAll(AbstractReport.Status status, String message) {

        // Needs runBackup to have created destinationMap; before that, this line throws
        // NullPointerException.
        Set cmds = this.destinationMap.keySet();

        if (cmds == null || cmds.isEmpty())
            return;

        Iterator i = cmds.iterator();
        while (i.hasNext()) {

            CancellableTask task = (CancellableTask) i.next();
            // Tasks are reported in the map's insertion order, which follows the destination
            // order.
            reportStatusFor(task, status, message);
        }

        return;
    }
}
