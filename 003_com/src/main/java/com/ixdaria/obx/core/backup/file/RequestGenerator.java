/*
 * Turns a backup job's file changes into upload tasks and runs them. The queueX methods clone each
 * change, stamp a FileChangeType on the clone and pass it to the BackupFileChangeTable, and run it
 * at once through processFile when the clone's cs() is true. The run loop pulls the remaining
 * entries, builds tasks through the subclass factories and submits them to runningTasks, or to
 * deltaPool for delta generation. backupFile and genDelta build the delta stream for an updated
 * file. Afterward validateBackupData checks recorded block files against destination listings, and
 * logStatistics reports the totals. startTaskQueue must run before run or any queueX call, because
 * taskQueue starts as null.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.FileStreamInfo;
import com.ixdaria.afc.io.IoManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIException;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIItemList;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.DisposableTask;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FailedResponseException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.ReleasableTask;
import com.ixdaria.afc.util.RunnableTask;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.afc.util.ThreadPool;
import com.ixdaria.sharepoint.BpTreeException;
import com.ixdaria.sharepoint.SQLiteStore;
import com.ixdaria.sharepoint.TemporaryTable;
import com.ixdaria.sharepoint.RowCursor;
import com.ixdaria.sharepoint.DeltaConfig;
import com.ixdaria.sharepoint.DiskDeltaConfig;
import com.ixdaria.sharepoint.DeltaOptions;
import com.ixdaria.sharepoint.MergeCallback;
import com.ixdaria.sharepoint.DeltaException;
import com.ixdaria.sharepoint.DeltaFileGenerator;
import com.ixdaria.sharepoint.ChunkHeader;
import com.ixdaria.sharepoint.DeltaChunkSource;
import com.ixdaria.sharepoint.StatusInfo;
import com.ixdaria.sharepoint.DeltaOutputWriter;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.DeltaEventListener;
import com.ixdaria.sharepoint.PathInfo;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.BreakDownableMainCmd;
import com.ixdaria.sharepoint.AbstractBackupSetCmd;
import com.ixdaria.sharepoint.LogMessage;
import com.ixdaria.sharepoint.CommandException;
import com.ixdaria.sharepoint.MapiBackupManagerHolder;
import com.ixdaria.sharepoint.ProxmoxVmDiskInputStream;
import com.ixdaria.sharepoint.BoundedFileChangeTable;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.ProxmoxAppVersions;
import com.ixdaria.sharepoint.VmFileType;
import com.ixdaria.sharepoint.QuotaExceededNotifier;
import com.ixdaria.sharepoint.ReportManager;
import com.ixdaria.sharepoint.DestinationMap;
import com.ixdaria.sharepoint.TaskContext;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.CloudFileSystem;
import com.ixdaria.sharepoint.BackupInfoDB;
import com.ixdaria.sharepoint.BlockRecord;
import com.ixdaria.sharepoint.FileRecord;
import com.ixdaria.sharepoint.StorageFullException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.ServiceCloud;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.BackupFileIterator;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.Chunk2;
import com.ixdaria.sharepoint.FilterListContract;
import com.ixdaria.sharepoint.IdBatch;
import com.ixdaria.sharepoint.IdHolder;
import com.ixdaria.sharepoint.SequenceCounter;
import com.ixdaria.sharepoint.SessionSettings;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public abstract class RequestGenerator implements FilterListContract, Runnable
{
    /**
     * Raw value of the delta-thread property, or null when the property is unset. A null value
     * makes deltaThreadCount fall back to the computed default.
     */
    private static final String maxDeltaThreadsSetting           = System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.maxDeltaThreads" );

    /**
     * Without the property, the count is SystemInfo.h() / 4, clamped to the range 1 to 2. For
     * example, h() = 12 gives 3, which min reduces to 2, and h() = 3 gives 0, which max raises to
     * 1. A set property is parsed as it stands. A non-numeric value throws NumberFormatException
     * during class initialisation, so the class fails to load.
     */
    private static final int deltaThreadCount = maxDeltaThreadsSetting == null
        ? Math.min( 2, Math.max( 1, SystemInfo.h() / 4 ) ) : Integer.parseInt( maxDeltaThreadsSetting );

    /**
     * Read by the constructor only when it builds its own pool. Integer.parseInt throws
     * NumberFormatException on null or on text that is not a number, and the constructor catches
     * that and keeps maxThreads.
     */
    public static final String maxConcurrentRequestSetting = System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.maxConcurrentRequest" );
    /**
     * Each of these flags is true only when its property equals "true", ignoring case. Any other
     * value, or no value at all, leaves the flag false.
     */
    public static final boolean deltaDebug                  = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.delta.debug" ) );
    public static final boolean debug7 = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.debug" ) );

    /**
     * When true, validateBackupData returns before it logs anything or touches the backup
     * database.
     */
    public static final boolean skipBlockFileValidation = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.skipBlockFileValidation" ) );

    /**
     * Makes logDedupeStatistics write its lines through bsEventHandler.c instead of b. It also
     * makes that method go on to compare the totals with the values from the CloudBasic index.
     */
    private static final boolean verifyDedupeStatistics = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.verifyDedupeStatistics" ) );

    public static final String logMoveProgressIntervalSetting = System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.logMoveProgress.interval" );

    public static final boolean logMoveProgressInfo = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.logMoveProgress.info" ) );

    /**
     * Default of 300000 ms. The static block replaces it with the property value in seconds times
     * 1000, so "30" gives 30000. In this code it is only printed, in parseMove's start log line.
     */
    static long moveProgressInterval = 5 * 60 * 1000; // 5 minutes in milliseconds

    public static final String logDeleteProgressIntervalSetting = System.getProperty( "com.ixdaria.obx.core.bset.file.RequestGenerator.logDeleteProgress.interval" );

    private static long deleteProgressInterval = 5 * 60 * 1000; // 5 minutes in milliseconds

    private static final Pattern vddkFilePattern = Pattern.compile( ".*\\.\\d{4}(-\\d{2}){5}\\.(F|I|D)\\.vddk$" );

    /**
     * Both interval properties follow the same rule here. Values that are empty, non-numeric or
     * not positive leave the five-minute default, and accepted values are taken as seconds.
     */
    static
    {
        if( logMoveProgressIntervalSetting != null && !"".equals( logMoveProgressIntervalSetting ) )
        {
            try
            {
                long tmpMoveProgressInterval = Long.parseLong( logMoveProgressIntervalSetting );
                if( tmpMoveProgressInterval > 0 )
                {
                    moveProgressInterval = tmpMoveProgressInterval * 1000;
                }
            }
            catch( NumberFormatException e )
            {
                // ignore
            }
        }
        
        if( logDeleteProgressIntervalSetting != null && !"".equals( logDeleteProgressIntervalSetting ) )
        {
            try
            {
                long tmpDeleteProgressInterval = Long.parseLong( logDeleteProgressIntervalSetting );
                if( tmpDeleteProgressInterval > 0 )
                {
                    deleteProgressInterval = tmpDeleteProgressInterval * 1000;
                }
            }
            catch( NumberFormatException e )
            {
                // ignore
            }
        }
    }

    /**
     * Passed to bsEventHandler.a at the start of run and to bsEventHandler.b in run's finally
     * block, so it is attached only while the run loop is active.
     */
    protected DeltaEventListener listener = new CacheResetListener( this );
    /**
     * backupFile puts this counter's a() value, in hex, into each temporary upload file name. This
     * keeps names apart when two files are saved in the same millisecond.
     */
    protected SequenceCounter counter = new SequenceCounter();
    protected BackupSet backupSet;
    protected AbstractDestination destination;
    protected String userName, password, backupSetId, tempPath;
    protected long transferSize;
    protected SessionSettings sessionSettings;
    protected BackupTimestamp bsEventHandler;
    /**
     * Set to true only inside stop. After that stop returns at once, isIdle reports true, and the
     * run and parseMove loops end.
     */
    protected boolean stopped = false;

    public abstract void handleFileChange( BackupFileLocal fileChange );

    /**
     * The base version returns null. execute, processFile, validateBlocks, backupFile and
     * logDedupeStatistics all use the result, and all but logDedupeStatistics call methods on it
     * without a null check, so a subclass that reaches those paths must return a non-null value.
     */
    public CloudBasic getCloudBasic()
    {
        return null;
    }

    /**
     * The base version returns null. run passes the result to execute, so the value handed to
     * flushSharedBlocks comes from the subclass.
     */
    public TaskContext getTaskSettings()
    {
        return null;
    }

    protected AbstractCommandInfo jobContext;
    protected Idle idleTimer = new Idle();
    protected boolean localCopy = false;
    /**
     * Stays null until startTaskQueue assigns it. isIdle, processFile and every queueX method
     * dereference it, and only shutdown checks it for null.
     */
    protected BackupFileChangeTable taskQueue = null;
    protected boolean dedupeEnabled = false;
    protected boolean deltaEnabled = false;
    protected long minDeltaSize = 0;

    /**
     * Declared volatile so that a setPaused call made on another thread is seen by the run loop
     * without taking a lock. No method in this class resets it to false.
     */
    private volatile boolean pauseRequested = false;
    protected boolean restartRequested = false;
    protected StatusInfo statusMessage = new StatusInfo();
    /**
     * The task source decides optional behaviour by type. A MapiBackupManagerHolder supplies the
     * mail manager used in run, processFile and backupFile, and an InputStreamProvider becomes the
     * stream provider for getFileStream.
     */
    protected BackupSettings taskSource = null;

    protected int threadCount = 1;
    protected ThreadPool runningTasks;

    protected String deltaType;
    protected BackupStatistics backupStatistics;
    protected String workingDir;
    protected DeltaOptions eventDispatcher = new DeltaOptions();
    /**
     * prevDeltaSize and deltaSizeBaseline are set by genDelta to lFileSize and 0. resetStats later
     * subtracts exactly these two values from the statistics.
     */
    protected long prevDeltaSize;
    protected long deltaSizeBaseline;
    private boolean skipDelta = false;
    /**
     * Sized by deltaThreadCount. GEN_DELTA tasks go here through submitTaskWithFlag with cancel
     * set to false. hasPendingTasks reads its count, and FINISH entries are checked against its
     * queued tasks.
     */
    protected ThreadPool deltaPool = new ThreadPool( deltaThreadCount );
    /**
     * Used as a set of path strings. addActivePath skips duplicates, and both accessors lock the
     * list itself, so lookups cost one linear scan.
     */
    private ArrayList activePaths = new ArrayList();
    protected boolean skipStatistics = false;

    /**
     * Wait time in milliseconds for the run loop's idle waits. processFile also passes it to
     * idleTimer.a when it defers a FINISH entry.
     */
    protected final long pollInterval = 500;

    /**
     * The base version returns null. With no JobInfo, startTaskQueue passes true when resume is
     * false, and processFile submits tasks without locking a JobInfo.
     */
    public JobInfo getJobInfo()
    {
        return null;
    }

    /**
     * Rejects a null bs, bsEvent, bkpstat or workingDir with IllegalArgumentException before any
     * field is set. The destination is looked up from the set's destination settings by
     * bsEvent.b(). A null info leaves userName and password null and dedupeEnabled false. When
     * threadPool is null, a private pool is built from maxThreads and maxQueue, and the property
     * can replace the thread count.
     */
    protected RequestGenerator( AbstractCommandInfo info, BackupTimestamp bsEvent, BackupSet bs, String tempPath, SessionSettings sessionSettings, String deltaType, boolean localCopy, BackupSettings taskSource, BackupStatistics bkpstat, String workingDir, int maxThreads, int maxQueue, ThreadPool threadPool, boolean sharedBlockDisabled, Runnable completionTask )
    {
        if( bs == null )
        {
            throw new IllegalArgumentException( "[RequestGenerator] Parameter 'bs' cannot be null" );
        }
        if( bsEvent == null )
        {
            throw new IllegalArgumentException( "[RequestGenerator] Parameter 'bsEvent' cannot be null" );
        }
        if( bkpstat == null )
        {
            throw new IllegalArgumentException( "[RequestGenerator] Parameter 'bkpstat' cannot be null" );
        }
        if( workingDir == null )
        {
            throw new IllegalArgumentException( "[RequestGenerator] Parameter 'sWorkingDir' cannot be null" );
        }
        this.backupSet = bs;
        this.destination = bs.getDestinationSettings().getDestination( bsEvent.b() );
        this.transferSize = bs.getTransferSize();
        this.bsEventHandler = bsEvent;
        if( sessionSettings != null )
        {
            this.sessionSettings = sessionSettings;
        }
        this.jobContext = info;
        this.userName = this.jobContext != null ? this.jobContext.h().getName() : null;
        this.password = this.jobContext != null ? this.jobContext.h().getPassword() : null;
        this.backupSetId = bs.getID();
        this.tempPath = tempPath;
        dedupeEnabled = this.jobContext != null ? this.jobContext.d( bs ) : false;
        deltaEnabled = bs.getDeduplicationSettings().isEnabled();
        minDeltaSize = CloudFileSystem.L;
        this.localCopy = localCopy;
        this.taskSource = taskSource;
        this.backupStatistics = bkpstat;
        this.workingDir = workingDir;
        
        // When no shared pool is passed in, a private pool is built here. A valid
        // maxConcurrentRequest property overrides maxThreads but never maxQueue, and the final
        // thread count is logged through bsEvent.b.
        if( threadPool == null )
        {
            int localThreadCount = maxThreads;
            int localQueueCount = maxQueue;
            try
            {
                localThreadCount = Integer.parseInt( maxConcurrentRequestSetting );
            }
            catch( NumberFormatException ignore )
            {
                // ignore invalid thread count
            }
            this.runningTasks = new ThreadPool( localThreadCount, localQueueCount );
            if( bsEvent != null )
            {
                bsEvent.b( "RgMaxConcurrentRunningTasks=" + localThreadCount );
            }
        }
        else
        {
            this.runningTasks = threadPool;
        }

        // Only an empty string falls back to the backup set's delta type. A null deltaType is not
        // equal to "", so it is stored as null.
        if( "".equals( deltaType ) )
        {
            this.deltaType = bs.getDeltaType();
        }
        else
        {
            this.deltaType = deltaType;
        }
        this.sharedBlockDisabled = sharedBlockDisabled;
        this.completionTask = completionTask;
    }

    /**
     * The value passed to taskQueue.a is true only when there is no JobInfo and the caller did not
     * ask to resume. For example, (no JobInfo, resume=false) gives true, (no JobInfo, resume=true)
     * gives false, and (JobInfo present, any resume) gives false.
     */
    public void startTaskQueue( SQLiteStore store, boolean resume ) throws BpTreeException
    {
        this.taskQueue = new BackupFileChangeTable( store );
        JobInfo jobInfo = getJobInfo();
        resume = jobInfo == null && !resume;
        this.taskQueue.a( resume );
    }

    public boolean isSkipStatistics()
    {
        return skipStatistics;
    }

    public void setSkipStatistics( boolean skipStatistics )
    {
        this.skipStatistics = skipStatistics;
    }

    /**
     * Each pass stops if stopped is set. While paused and isPendingRetry is true, it calls
     * onCycle. When paused and the queue is drained, it runs execute once and leaves. When idle or
     * isDeltaDisabled(true), it waits pollInterval. Otherwise it drains available entries through
     * processFile. A Throwable from one pass goes to handleError and the loop continues, so a
     * failing step is retried on the next pass.
     */
    public void run()
    {
        TaskContext ts = getTaskSettings();
        this.bsEventHandler.a( this.listener );
        this.eventDispatcher.a( progressListener );
        // The MAPI manager, when present, gets a() before the loop and b() in finally, so the two
        // calls stay paired even when the loop throws.
        MAPIExMessageBackupManager mapiManager = this.taskSource instanceof MapiBackupManagerHolder
            ? ( (MapiBackupManagerHolder)this.taskSource ).b() : null;
        if( mapiManager != null )
        {
            mapiManager.a();
        }
        try
        {
            // The statistics runnable gets its own daemon thread so that it cannot keep the JVM
            // alive. With skipStatistics set, no thread starts and backupStatistics.c() is not
            // called in finally.
            if(( ! isSkipStatistics() ) )
            {
                Thread statisticsThread = new Thread( this.backupStatistics, "BackupStatistics-" + this.hashCode() );
                statisticsThread.setDaemon( true );
                statisticsThread.start();
            }
            for( ;; )
            {
                if( this.stopped )
                {
                    break;
                }
                try
                {
                    if( isPaused() && isPendingRetry() )
                    {
                        this.onCycle();
                    }

                    // execute runs only when a pause was requested and isQueueDrained holds. That
                    // needs no delta work, an idle taskQueue and runningTasks.a() equal to 0, so
                    // the final flush follows all submitted work.
                    if( isPaused() && this.isQueueDrained() )
                    {
                        this.execute( ts );
                        break;
                    }
                    else if( this.isIdle() || this.isDeltaDisabled( true ) )
                    {
                        // wait needs this object's monitor. The thread wakes on a notify on this
                        // generator or after pollInterval, then goes back to recheck the stop and
                        // pause flags.
                        synchronized( this )
                        {
                            wait( pollInterval );
                        }
                    }
                    else
                    {
                        while( !this.stopped )
                        {
                            // A null entry means nothing is ready. The loop waits once, then
                            // breaks to the outer loop so that the pause, idle and stop checks run
                            // again before it drains further.
                            BackupFileLocal bf = this.taskQueue.getNextAvailable();
                            if( bf == null )
                            {
                                synchronized( this )
                                {
                                    wait( pollInterval );
                                }
                                break;
                            }
                            processFile( bf, false );
                        }
                    }
                }
                catch( Throwable ex )
                {
                    this.handleError( ex );
                }
            }
            // Reached through this branch only when the loop ended by stop, not by execute. An
            // InterruptedException from runningTasks.a(this) is swallowed, so cleanup in finally
            // still runs.
            if( this.stopped )
            {
                try
                {
                    this.runningTasks.a( this );
                }
                catch( InterruptedException ie )
                {
                    // ignore
                }
            }
        }
        finally
        {
            if( mapiManager != null )
            {
                mapiManager.b();
            }
            if ( ! isSkipStatistics() )
            {
                this.backupStatistics.c();
            }
            this.bsEventHandler.b( this.listener );
            this.eventDispatcher.g_();
            // stop returns early once stopped is set, so this call is a no-op when cancel or
            // shutdown already stopped the generator.
            this.stop( true );
        }
    }

    /**
     * Called once from run, at the end. It passes the task settings to flushSharedBlocks and then
     * calls cloudBasic.au(). A storage or request failure reaches handleError through run's catch.
     */
    protected void execute( TaskContext ts ) throws StorageFullException, RequestFailedException, InterruptedException
    {
        CloudBasic cloudBasic = this.getCloudBasic();
        cloudBasic.flushSharedBlocks( ts );
        cloudBasic.au();
    }

    /**
     * With alwaysQueue true the task runs on the caller's thread and any failure goes to
     * handleError here. With alwaysQueue false, which the run loop uses, the task is submitted to
     * runningTasks, and skipped or deferred entries go back through taskQueue.a(bf). Any Throwable
     * leaves through rethrowUnchecked with its original type.
     */
    protected void processFile( BackupFileLocal bf, boolean alwaysQueue )
    {
        try
        {
            boolean directFlag = alwaysQueue;
            try
            {
                // Direct callers reserve the key (type and path) in runningKeys. When another
                // thread already holds it, this call waits until that run ends and returns without
                // running anything. It also sets directFlag to false so the finally block does not
                // release the other thread's key.
                if( alwaysQueue )
                {
                    synchronized( runningKeys )
                    {
                        String key = taskKey( bf );
                        if( !runningKeys.add( key ) )
                        {
                            bsEventHandler.b( "[RequestGenerator] Task is running directly already. Path: " + bf.C() + ", Type: " + bf.p() );
                            directFlag = false;
                            while( runningKeys.contains( key ) )
                            {
                                runningKeys.wait();
                            }
                            return;
                        }
                    }
                }

                try
                {
                    JobInfo jobInfo = this.getJobInfo();
                    CloudBasic cloudBasic = this.getCloudBasic();
                    this.getTaskSettings();
                    // The counter starts at 0 and the mask keeps its low 12 bits, so
                    // cloudBasic.p() runs on the 4096th, 8192nd and later calls, and never on the
                    // first call.
                    if( ( taskCounter.incrementAndGet() & 0xFFF ) == 0 )
                    {
                        // every 4096 tasks
                        cloudBasic.p();
                    }

                    BackupRequestTask task = null;
                    boolean skip = false;
                    String msg = null;
                    FileChangeType type = bf.ci();
                    MAPIExMessageBackupManager mgr = this.taskSource instanceof MapiBackupManagerHolder
                        ? ( (MapiBackupManagerHolder)this.taskSource ).b() : null;
                    // For these change types the MAPI manager gets a(bf) first. A
                    // FileNotFoundException logs that the item was removed after the backup
                    // started and drops the entry. Any other Throwable is ignored, and the task is
                    // built as normal.
                    if( mgr != null && (type.b() || type.c() || type.e() || type.i() || type.h()) )
                    {
                        try
                        {
                            mgr.a( bf );
                        }
                        catch( FileNotFoundException exfnf )
                        {
                            String item = bf.C();
                            msg = ObxResources.resources.getMessage( "BS_FILE_REMOVED_AFTER_BACKUP_STARTED", this.jobContext.ao(), new Object[]
                            { item } );
                            bsEventHandler.c( msg );
                            if( !alwaysQueue )
                            {
                                taskQueue.a( bf );
                            }
                            return;
                        }
                        catch( Throwable ex )
                        {
                            // ignore;
                        }
                    }

                    if( type.b() )
                    {
                        task = createNewFileTask( bf );
                        msg = "[RequestGenerator][NewFileTask] " + bf.cg();
                        // A null new-file task, with a BoundedFileChangeTable and a non-directory
                        // entry, sends the entry back to the queue without logging or submitting
                        // anything. A null task in any other case carries on to shouldSkip and
                        // submission.
                        if( task == null && this.taskQueue instanceof BoundedFileChangeTable && !bf.isDir() )
                        {
                            if( !alwaysQueue )
                            {
                                this.taskQueue.a( bf );
                            }
                            return;
                        }
                        // shouldSkip is called after the task has been created, so a skipped
                        // entry's task is dropped without being run or released.
                        skip = shouldSkip( bf );
                        if( skip )
                        {
                            if( !alwaysQueue )
                            {
                                this.taskQueue.a( bf );
                            }
                            return;
                        }
                    }
                    else if( type.c() )
                    {
                        task = createUpdateFileTask( bf, this.deltaType );
                        msg = "[RequestGenerator][UpdateFileTask] " + bf.cg();
                        if( task == null && this.taskQueue instanceof BoundedFileChangeTable && !bf.isDir() )
                        {
                            if( !alwaysQueue )
                            {
                                this.taskQueue.a( bf );
                            }
                            return;
                        }
                        skip = shouldSkip( bf );
                        if( skip )
                        {
                            if( !alwaysQueue )
                            {
                                this.taskQueue.a( bf );
                            }
                            return;
                        }
                    }
                    else if( type.d() )
                    {
                        // Unlike the new-file and update-file branches, a null delete task is not
                        // checked here. Only shouldSkip can divert it before submission.
                        task = createDeleteFileTask( bf );
                        msg = "[RequestGenerator][DeleteFileTask] " + bf.C();
                        skip = shouldSkip( bf );
                        if( skip )
                        {
                            if( !alwaysQueue )
                            {
                                this.taskQueue.a( bf );
                            }
                            return;
                        }
                    }
                    else if( type.f() )
                    {
                        task = createCopyFileTask( bf );
                        msg = "[RequestGenerator][CopyFileTask] " + bf.cg();
                    }
                    else if( type.e() )
                    {
                        task = createMoveFileTask( bf );
                        msg = "[RequestGenerator][MoveFileTask] " + bf.cg() + " -> " + bf.C();
                    }
                    else if( type.i() )
                    {
                        task = createUpdateHeaderTask( bf );
                        msg = "[RequestGenerator][UpdateHeaderTask] " + bf.av();
                    }
                    else if( type.g() )
                    {
                        task = createFinishTask( bf );
                        boolean isQueued = false;
                        // A FINISH entry waits while any queued delta task matches it by
                        // task.a(req). This needs createFinishTask to return a non-null task. The
                        // entry goes back through g(bf, bf.cj()), and on the run-loop path
                        // idleTimer.a is armed with pollInterval.
                        for( Iterator i = deltaPool.c().iterator(); i.hasNext(); )
                        {
                            RunnableTask req = (RunnableTask)i.next();
                            if( task.a( req ) )
                            {
                                isQueued = true;
                                break;
                            }
                        }
                        if( isQueued )
                        {
                            if( !alwaysQueue )
                                this.taskQueue.a( bf );
                            this.taskQueue.g( bf, bf.cj() );
                            if( !alwaysQueue )
                                this.idleTimer.a( this.pollInterval );
                            return;
                        }
                        msg = "[RequestGenerator][FinishBackupTask] " + bf.cg();
                    }
                    else if( type.h() )
                    {
                        // Delta generation never goes through runningTasks or the direct run
                        // below. It is always submitted to deltaPool with cancel set to false and
                        // then handed back to the queue.
                        task = createDeltaFileTask( bf );
                        msg = "[RequestGenerator][GenerateDeltaFileTask] " + bf.cg();
                        submitTaskWithFlag( deltaPool, task, msg, false );
                        if( !alwaysQueue )
                        {
                            this.taskQueue.a( bf );
                        }
                        return;
                    }
                    else
                    {
                        // Reached only by a FileChangeType that none of the type checks above
                        // accepts. The exception leaves through the outer catch, or through
                        // handleError on the direct path.
                        throw new RuntimeException( "This should never be called because there should be no other value" );
                    }

                    if( debug7 )
                    {
                        bsEventHandler.c( msg );
                    }
                    // On the direct path a null task does nothing. Otherwise the task runs here,
                    // and the finally block calls ReleasableTask.b() or DisposableTask.d() even
                    // when run throws. ReleasableTask is checked first when a task is both.
                    if( alwaysQueue )
                    {
                        if( task == null )
                        {
                            return;
                        }

                        try
                        {
                            task.run();
                            return;
                        }
                        finally
                        {
                            if( task instanceof ReleasableTask )
                            {
                                ( (ReleasableTask)task ).b();
                            }
                            else if( task instanceof DisposableTask )
                            {
                                ( (DisposableTask)task ).d();
                            }
                        }
                    }
                    // The check and the submission share the runningKeys lock. A direct run that
                    // starts for the same key afterwards cannot hit this window, and a queued
                    // entry whose key is running directly is skipped.
                    synchronized( runningKeys )
                    {
                        if( runningKeys.contains( taskKey( bf ) ) )
                        {
                            bsEventHandler.b( "[RequestGenerator] Task is running directly already. Path: " + bf.C() + ", Type: " + bf.p() );
                            return;
                        }

                        // With a JobInfo, the submission also holds that object's monitor, so it
                        // cannot overlap other code that locks the same JobInfo.
                        if( jobInfo != null )
                        {
                            synchronized( jobInfo )
                            {
                                submitTask( runningTasks, task, msg );
                            }
                        }
                        else
                        {
                            submitTask( runningTasks, task, msg );
                        }
                    }
                    // Runs only after a successful submission, so an exception from submitTask
                    // leaves the entry without this call.
                    this.taskQueue.a( bf );
                }
                catch( Exception ex )
                {
                    // The run-loop path rethrows so that run's catch calls handleError and keeps
                    // looping. The direct path calls handleError itself, so queueX callers never
                    // see the failure.
                    if( !alwaysQueue )
                    {
                        throw ex;
                    }
                    handleError( ex );
                }
            }
            finally
            {
                // Only the thread that reserved the key releases it. notifyAll then wakes every
                // direct caller waiting on the same or another key, and each one rechecks its own
                // key.
                if( directFlag )
                {
                    synchronized( runningKeys )
                    {
                        runningKeys.remove( taskKey( bf ) );
                        runningKeys.notifyAll();
                    }
                }
            }
        }
        catch( Throwable t )
        {
            // rethrowUnchecked always throws. The throw keyword here only tells the compiler that
            // the method does not complete normally.
            throw rethrowUnchecked( t );
        }
    }

    /**
     * Picks the report from the exception type. A StorageFullException caused by DiskFullException
     * gives the disk-full message through y. Any other StorageFullException is sent to
     * QuotaExceededNotifier and then the quota reply goes through j. SQLException code 13 gives
     * the temp-directory space message through y. Everything else prints its stack trace and goes
     * through b. The message branches read jobContext.ao().
     */
    private void handleError( Throwable ex )
    {
        String msg = null;

        if( ex instanceof StorageFullException )
        {
            StorageFullException ae = (StorageFullException)ex;
            if( ae.getCause() instanceof DiskFullException )
            {
                msg = ObxResources.resources.getMessage( "DISK_FULL_ERROR", this.jobContext.ao() );
                bsEventHandler.y( msg );
            }
            else
            {
                QuotaExceededNotifier.a( bsEventHandler, ae, this.jobContext.ao() );
                msg = "<Reply><QUOTA_EXCEEDED/></Reply>";
                bsEventHandler.j( msg );
            }

        }
        else if( ex instanceof SQLException )
        {
            SQLException sqlError = (SQLException)ex;
            if( sqlError.getErrorCode() == 13 )
            {
                // Reports taskQueue.h() with a size of 100 * 1024 * 1024 = 104857600 bytes,
                // formatted by SizeFormat.a with 0 as its second argument.
                msg = ObxResources.resources.getMessage( "TEMP_DIR_NOT_ENOUGH_DISK_SPACE", this.jobContext.ao(), new Object[]
                { this.taskQueue.h(), SizeFormat.a( 100 * 1024 * 1024, 0 ) } );
                bsEventHandler.y( msg );
            }
            else
            {
                msg = sqlError.getMessage() + ", Stacktrace = " + DebugLog.a( sqlError, true );
                bsEventHandler.b( msg );
            }
        }
        else
        {
            ex.printStackTrace();
            msg = ex.getMessage() + ", Stacktrace = " + DebugLog.a( ex, true );
            bsEventHandler.b( msg );
        }
    }

    /**
     * Joins bf.p() and bf.C() with a bar, so the same path queued under two different p() values
     * gives two separate keys. A null bf gives a null key, which HashSet accepts.
     */
    private String taskKey( BackupFileLocal bf )
    {
        if( bf == null )
        {
            return null;
        }
        return bf.p() + "|" + bf.C();
    }

    /**
     * Holds the keys of tasks running directly on caller threads. It is also the monitor for the
     * wait and notifyAll calls in processFile, so every access must lock it.
     */
    private final HashSet runningKeys = new HashSet();

    private AtomicInteger taskCounter = new AtomicInteger();

    protected SortedMap orderedTasks = new TreeMap<>( new TaskOrderComparator( this ) );
    protected Set pendingPaths = new HashSet();
    final protected boolean sharedBlockDisabled;
    /**
     * cancel calls J() on it when it is a BreakDownableMainCmd. getCompletionTask exposes it, and
     * no other code in this class runs it.
     */
    protected final Runnable completionTask;
    /**
     * Passed to eventDispatcher.a at the start of run. eventDispatcher.g_() is called in run's
     * finally block.
     */
    protected MergeCallback progressListener = new ProgressForwarder( this );

    //
    // Subclass implementations
    //
    protected abstract BackupRequestTask createNewFileTask( BackupFileLocal bf ) throws RequestFailedException;

    /**
     * Like createNewFileTask, this may return null. processFile then sends the entry back when the
     * queue is a BoundedFileChangeTable and the entry is not a directory, and otherwise carries on
     * with the null task.
     */
    protected abstract BackupRequestTask createUpdateFileTask( BackupFileLocal bf, String deltaMode ) throws RequestFailedException;

    protected abstract BackupRequestTask createDeleteFileTask( BackupFileLocal bf );

    protected abstract BackupRequestTask createMoveFileTask( BackupFileLocal bf );

    protected abstract BackupRequestTask createCopyFileTask( BackupFileLocal bf );

    /**
     * processFile calls a(req) on the returned task for every queued delta task, so this factory
     * must not return null.
     */
    protected abstract BackupRequestTask createFinishTask( BackupFileLocal bf );

    /**
     * Its task is always submitted to deltaPool, even on the direct path, and its result is never
     * run on the caller's thread.
     */
    protected abstract BackupRequestTask createDeltaFileTask( BackupFileLocal bf );

    protected abstract BackupRequestTask createUpdateHeaderTask( BackupFileLocal bf );

    protected abstract BackupRequestTask createReadTask( BackupFileLocal bf );

    protected abstract BackupRequestTask createTask( BackupFileLocal bf );

    /**
     * Hook that run calls once per loop pass while a pause is requested and isPendingRetry returns
     * true. The base version does nothing.
     */
    protected void onCycle()
    {
    }

    protected boolean isStopped()
    {
        return this.stopped;
    }

    public final AbstractCommandInfo getJobContext()
    {
        return this.jobContext;
    }

    /**
     * Returning true makes processFile drop the task it has just built for a new, update or delete
     * entry and hand the entry back to the queue. The other change types never call this.
     */
    protected boolean shouldSkip( BackupFileLocal fichange )
    {
        return false; // default to false unless subclass overrides
    }

    public BackupSet getBackupSet4()
    {
        return this.backupSet;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public String getPassword2()
    {
        return this.password;
    }

    public String getBackupSetId()
    {
        return this.backupSetId;
    }

    public String getTempPath()
    {
        return this.tempPath;
    }

    /**
     * The clone is retyped as GEN_DELTA and its size j() is passed to backupStatistics.c before it
     * goes to the table through h. processFile then routes it to deltaPool.
     */
    public void queueGenDelta( BackupFileLocal fichange, ArrayList parentMap )
    {
        BackupFileLocal clone = fichange.cf();
        clone.a( FileChangeType.GEN_DELTA );
        this.backupStatistics.c( clone.j() );
        this.taskQueue.h( clone, parentMap );
        if( clone.cs() )
        {
            this.processFile( clone, true );
        }
    }

    /**
     * Directories become NEW_DIRECTORY and all other entries NEW_FILE. Both are counted through
     * backupStatistics.a(clone, true) before queuing, so statistics include entries that
     * processFile later skips.
     */
    public void queueNewFile( BackupFileLocal fichange, ArrayList parentMap )
    {
        BackupFileLocal clone = fichange.cf();
        if( clone.isDir() )
        {
            clone.a( FileChangeType.NEW_DIRECTORY );
            this.backupStatistics.a( clone, true );
            this.taskQueue.a( clone, parentMap );
            if( clone.cs() )
            {
                this.processFile( clone, true );
            }
        }
        else
        {
            isDeltaEligible( clone );
            clone.a( FileChangeType.NEW_FILE );
            this.backupStatistics.a( clone, true );
            this.taskQueue.a( clone, parentMap );
            if( clone.cs() )
            {
                this.processFile( clone, true );
            }
        }
    }

    /**
     * Every update starts with f("F") and UPDATE_FILE and is counted once. Above the delta
     * threshold, a DiskDeltaConfig marks the clone with j(true) and queues it as an update. Any
     * other DeltaConfig sends it to queueGenDelta instead, which clones it again and also passes
     * its size to backupStatistics.c.
     */
    public void queueUpdateFile( BackupFileLocal fichange, ArrayList parentMap )
    {
        BackupFileLocal clone = fichange.cf();
        clone.f( "F" );
        clone.a( FileChangeType.UPDATE_FILE );
        this.backupStatistics.a( clone, true );
        if( deltaDebug )
        {
            System.out.println( "[RequestGenerator] Delta enable? " + deltaEnabled );
        }
        if( isOverDeltaThreshold( clone ) )
        {
            // createRdForDelta takes the original fichange, cast to BackupFile2, not the clone.
            // The cast throws ClassCastException when the caller passes some other
            // BackupFileLocal.
            DeltaConfig rf = this.createRdForDelta( (BackupFile2)fichange );
            if( rf instanceof DiskDeltaConfig )
            {
                clone.j( true );
            }
            else
            {
                // queue for delta generation
                queueGenDelta( clone, parentMap );
                return;
            }
        }

        this.taskQueue.b( clone, parentMap );
        if( clone.cs() )
        {
            this.processFile( clone, true );
        }
    }

    /**
     * The size must be positive and strictly greater than CloudFileSystem.L. A file of exactly L
     * bytes fails and one of L + 1 passes. Since && binds tighter than ||, the first type string
     * qualifies for the BackupFile2.u adjustment on its own, while the second qualifies only with
     * the "EWS" mode.
     */
    public boolean isOverDeltaThreshold( BackupFileLocal bf )
    {
        long lFileSize = bf.j();
        String type = backupSet.getType();
        if( "Office 365 Exchange Online".equals( type ) || "Microsoft Exchange Mail (MAPI)".equals( type ) && "EWS".equals( backupSet.getExchangeServerMailMode() ) )
        {
            lFileSize = BackupFile2.u( lFileSize );
        }

        boolean isOverDeltaThreshold = ( lFileSize > CloudFileSystem.L ) && ( lFileSize > 0 );
        if( deltaDebug )
        {
            System.out.println( "[RequestGenerator] lFileSize=" + lFileSize + ", lMinDeltaSize=" + CloudFileSystem.L + ", bPassFileSizeThreshold=" + isOverDeltaThreshold );
        }
        return isOverDeltaThreshold;
    }

    /**
     * Uses <= against the same constant as isOverDeltaThreshold. For any positive size exactly one
     * of the two holds, and a size of 0 counts as shared-block size without being over the delta
     * threshold.
     */
    protected boolean isSharedBlockSize( BackupFileLocal bf, long lFileSize )
    {
        boolean bUseSharedBlock = lFileSize <= CloudFileSystem.L;
        if( deltaDebug )
        {
            System.out.println( "[RequestGenerator.isUseSharedBlock] lFileSize=" + lFileSize + ", lSharedBlockThreshold=" + CloudFileSystem.L + ", bUseSharedBlock=" + bUseSharedBlock );
        }
        return bUseSharedBlock;
    }

    /**
     * The first true test among aK(), aJ() and isDir() picks DELETE_LINK_DIRECTORY,
     * DELETE_LINK_FILE or DELETE_DIRECTORY, and otherwise the type is DELETE_FILE. The clone is
     * run directly and counted only when taskQueue.d returns true.
     */
    public void queueDeleteFile( BackupFileLocal fichange, ArrayList parentMap )
    {
        boolean addedToQueue = false;
        BackupFileLocal clone = fichange.cf();
        if( clone.aK() )
        {
            clone.a( FileChangeType.DELETE_LINK_DIRECTORY );
        }
        else if( clone.aJ() )
        {
            clone.a( FileChangeType.DELETE_LINK_FILE );
        }
        else if( clone.isDir() )
        {
            clone.a( FileChangeType.DELETE_DIRECTORY );
        }
        else
        {
            clone.a( FileChangeType.DELETE_FILE );
        }
        addedToQueue = this.taskQueue.d( clone, parentMap );
        if( addedToQueue )
        {
            if( clone.cs() )
            {
                this.processFile( clone, true );
            }
            this.backupStatistics.a( clone, true );
        }
    }

    /**
     * Keeps the clone's existing type and never runs it directly. The statistics call passes
     * false, and it is made only when taskQueue.e reports the record was processed.
     */
    public void queueDeleteRecord( BackupFileLocal fichange, ArrayList parentMap )
    {
        boolean processed = false;
        BackupFileLocal clone = fichange.cf();
        processed = this.taskQueue.e( clone, parentMap );
        if( processed )
        {
            this.backupStatistics.a( clone, false );
        }
    }

    /**
     * Here the statistics are updated after any direct run, whereas queueNewFile and
     * queueUpdateFile update them before queuing.
     */
    public void queueMoveFile( BackupFileLocal fichange, ArrayList parentMap )
    {
        BackupFileLocal clone = fichange.cf();
        clone.a( FileChangeType.MOVE_FILE );
        this.taskQueue.c( clone, parentMap );
        if( clone.cs() )
        {
            this.processFile( clone, true );
        }
        this.backupStatistics.a( clone, true );
    }

    public void queueUpdateHeader( BackupFileLocal fichange, ArrayList parentMap )
    {
        BackupFileLocal clone = fichange.cf();
        clone.a( FileChangeType.UPDATE_HEADER );
        this.taskQueue.f( clone, parentMap );
        if( clone.cs() )
        {
            this.processFile( clone, true );
        }
        this.backupStatistics.a( clone, true );
    }

    /**
     * Stops both pools with stopThreads set to true, then calls taskQueue.d() only when
     * startTaskQueue has already created the table.
     */
    public void shutdown()
    {
        this.stop( true );
        if( this.taskQueue != null )
        {
            this.taskQueue.d();
        }
    }

    /**
     * Not idle while deltaPool has pending work, so run keeps draining and execute waits for delta
     * generation to finish.
     */
    public boolean isIdle()
    {
        if( this.stopped )
        {
            return true;
        }
        else
        {
            return !this.hasPendingTasks() && this.taskQueue.e();
        }
    }

    /**
     * One-way switch. Once set, the run loop finishes with execute as soon as isQueueDrained
     * holds, rather than waiting for more work.
     */
    protected void setPaused()
    {
        this.pauseRequested = true;
    }

    protected void markUnknown()
    {
        this.addTaskType( FileChangeType.UNKNOWN );
    }

    protected void markChangeType()
    {
        this.addTaskType( FileChangeType.CHANGE_TYPE );
    }

    protected void addTaskType( FileChangeType fct )
    {
        this.taskQueue.a( fct );
    }

    protected boolean isPaused()
    {
        return this.pauseRequested;
    }

    public String getFilePath( BackupFile2 info )
    {
        return info.C();
    }

    public BackupTimestamp getBsEvent()
    {
        return bsEventHandler;
    }

    /**
     * Passes both entries to backupStatistics.a with false, links right into left through
     * left.b(right), then queues left as a move. queueMoveFile counts the moved clone again with
     * true.
     */
    protected void queueMove( BackupFileLocal left, ArrayList parentMap, BackupFileLocal right )
    {
        this.backupStatistics.a( left, false );
        this.backupStatistics.a( right, false );

        left.b( right );
        queueMoveFile( left, parentMap );
    }

    protected String getMovedFilesMessage()
    {
        return ObxResources.resources.getMessage( "BS_GETTING_MOVED_FILES_LIST", this.jobContext.ao() );
    }

    /**
     * The parent directory's listing is loaded or reused through loadBlockMap, and the entry for
     * the base name is compared with the recorded size. A missing entry throws
     * BlockFileNotFoundIssue and a different size throws BlockFileSizeError, and validateBlocks
     * turns both into a failed log entry.
     */
    private void verifyBlockSize( CloudStorage cm, HashMap blockFileMap, String path, long size ) throws BlockFileSizeError, BlockFileNotFoundIssue
    {
        // find block file inside index
        String parentPath = FileUtil.x( path );
        HashMap sizeMap = loadBlockMap( blockFileMap, parentPath, cm );
        Long size1 = (Long)sizeMap.get( FileUtil.getBaseName( path ) );
        if( size1 == null )
        {
            throw new BlockFileNotFoundIssue( this, path );
        }
        else if( size1.longValue() != size )
        {
            throw new BlockFileSizeError( this, path, size1, size );
        }
    }

    /**
     * Caches one directory listing at a time. For parents visited in the order /x, /x, /y, /x, the
     * listing is read three times, so block records grouped by directory keep reloads low. The
     * cursor's l_() is called in finally even when reading fails.
     */
    private HashMap loadBlockMap( HashMap blockFileMap, String parentPath, CloudStorage cm )
    {
        // if different parent path, load all block files in that path
        if( blockFileMap.get( parentPath ) == null )
        {
            blockFileMap.clear(); // moved to another path, drop the previously loaded one
            RowCursor rc = cm.n( parentPath );
            try
            {
                HashMap smap = new HashMap<>();
                while( rc.hasNext() )
                {
                    FileAttribute nb = (FileAttribute)rc.next();
                    smap.put( nb.getPath(), nb.getSize() );
                }
                blockFileMap.put( parentPath, smap );
                return smap;
            }
            finally
            {
                rc.l_();
            }
        }
        else
        {
            return (HashMap)blockFileMap.get( parentPath );
        }
    }

    /**
     * Builds an empty size map for every destination index, stopping at the first
     * IndexOutOfBoundsException, and calls J() on each ServiceCloud. Then it checks each block
     * record. A BlockValidationIssue becomes a failed log entry and checking continues. Any other
     * exception stops the whole check, removes the affected files through removeFailedFiles and
     * returns null.
     */
    private List validateBlocks( BackupInfoDB backupInfo, RemoteBDB$Cloud ctx )
    {
        List list = new ArrayList();
        HashMap blockMaps = new HashMap(); // map of destination ID to [path, block size]
        try
        {
            DestinationMap destMap = ctx.V();
            for( int i = 0; ; i++ )
            {
                CloudStorage cm;
                try
                {
                    cm = destMap.b( i );
                    HashMap map = new HashMap();
                    blockMaps.put( destMap.a( i ), map );
                }
                catch( IndexOutOfBoundsException ioobe )
                {
                    break;
                }
                if( cm instanceof ServiceCloud )
                {
                    ( (ServiceCloud)cm ).J();
                }
            }
            // read block file from database
            ArrayList blockList = backupInfo.c();
            long destID = -1;
            for( Iterator itb = blockList.iterator(); itb.hasNext(); )
            {
                BlockRecord blockrec = (BlockRecord)itb.next();
                // A record whose a() is -1 is passed to the path builder as 0. The same path
                // serves as the key in the destination's listing and as the text in the logs.
                String blockPath = getCloudBasic().a( getTempPath(), null, null, getTempPath(), blockrec.a() == -1 ? 0 : blockrec.a(), blockrec.b(), true, (byte)0 );
                long size = blockrec.c();
                try
                {
                    destID = blockrec.e();
                    // A destination ID of -1 is replaced by 0 when destMap.c() is true, and
                    // otherwise by the first destination's key. Only chunks still holding -1 are
                    // changed, and the file is written back through W().j(bf) only when at least
                    // one chunk changed.
                    if( destID == -1 )
                    {
                        bsEventHandler.b( "Found the block file \"" + blockPath + "\" contains invalid destination ID. lDestID=" + destID );
                        BackupFileIterator it = ctx.a( getTempPath(), blockrec.b() );
                        try
                        {
                            destID = destMap.c() ? 0 : destMap.a( 0 );
                            boolean resetDestID = false;
                            BackupFile2 bf = it.a();
                            for( Iterator rltor = bf.aP().iterator(); rltor.hasNext(); )
                            {
                                Chunk2 rlt = (Chunk2)rltor.next();
                                if( rlt.a() == -1 )
                                {
                                    bsEventHandler.b( "Reset the DestID of backup file \"" + bf.C() + "\" from " + rlt.a() + " to " + destID + ", bf=" + bf.toString() );
                                    rlt.a( destID );
                                    resetDestID = true;
                                }
                                else
                                {
                                    bsEventHandler.b( "No need to reset the DestID of backup file \"" + bf.C() + "\" , DestID=" + rlt.a() + ", bf=" + bf.toString() );
                                }
                            }
                            if( resetDestID )
                            {
                                ctx.W().j( bf );
                            }
                        }
                        finally
                        {
                            it.l_();
                        }
                    }

                    // ID 0 stands for this generator's own destination, whose ID string is parsed
                    // as a long. A non-numeric ID throws NumberFormatException, which ends in the
                    // outer catch and aborts the whole check.
                    if( destID == 0 )
                    {
                        destID = Long.parseLong( this.destination.getID() );
                    }
                    HashMap blockMap = (HashMap)blockMaps.get( destID );
                    if( blockMap == null )
                    {
                        throw new UnknownDestinationIssue( this, blockPath, destID );
                    }
                    else
                    {
                        verifyBlockSize( destMap.a( destID ), blockMap, blockPath, size );
                        list.add( new BlockFileCheckedLog( this, blockPath, size, blockrec.d() ) );
                    }
                }
                catch( BlockValidationIssue ex )
                {
                    list.add( new BlockFileFailedLog( this, blockrec, ex ) );
                }
            }
            return list;
        }
        catch( Exception ex )
        {
            bsEventHandler.H( ObxResources.resources.getMessage( "FAILED_GET_BLOCK_VALIDATION_RESULT", this.jobContext.ao(), new Object[]
            { DebugLog.a( ex, true ) } ) );
            // remove files which reference to the block files, and the records too
            removeFailedFiles( backupInfo, ctx );
            return null;
        }
    }

    // validate block files against destination
    public void validateBackupData( RemoteBDB$Cloud ctx )
    {
        if( skipBlockFileValidation )
        {
            return;
        }
        if( this.isSkipStatistics() && !ctx.ag() )
        {
            return;
        }
        String msg = null;
        try
        {
            msg = ObxResources.resources.getMessage( "START_VALIDATING_PRESENCE_AND_SIZE_OF_BACKUP_DATA", this.jobContext.ao(), new Object[]
            { this.destination.getName() } );
            msg = ObxResources.resources.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", this.jobContext.ao(), new Object[]
            { msg } );
            bsEventHandler.F( msg );

            BackupInfoDB backupInfo = ctx.F();
            List blockResultList = validateBlocks( backupInfo, ctx );
            if( blockResultList != null )
            {
                if( blockResultList.size() == 0 )
                {
                    msg = ObxResources.resources.getMessage( "BLOCK_VALIDATION_NO_BACKUP_DATA", this.jobContext.ao(), new Object[]
                    { this.destination.getName() } );
                    bsEventHandler.F( msg );
                }
                for( Iterator i = blockResultList.iterator(); i.hasNext(); )
                {
                    BlockCheckResult blockResult = (BlockCheckResult)i.next();
                    if( blockResult instanceof BlockFileCheckedLog )
                    {
                        bsEventHandler.F( blockResult.a() );
                    }
                    else if( blockResult instanceof BlockFileFailedLog )
                    {
                        bsEventHandler.H( blockResult.a() );
                        // A failed block is logged through H and then removed with every file that
                        // refers to it, one block at a time, while the loop continues with the
                        // next result.
                        validateFailedBlock( backupInfo, (BlockFileFailedLog)blockResult, ctx );
                    }
                }
            }

            msg = ObxResources.resources.getMessage( "FINISHED_VALIDATING_PRESENCE_AND_SIZE_OF_BACKUP_DATA", this.jobContext.ao(), new Object[]
            { this.destination.getName() } );
            bsEventHandler.F( msg );
        }
        catch( Throwable ex )
        {
            bsEventHandler.H( ObxResources.resources.getMessage( "FAILED_VALIDATING_PRESENCE_AND_SIZE_OF_BACKUP_DATA", this.jobContext.ao(), new Object[]
            { DebugLog.a( ex, true ) } ) );
        }
    }

    /**
     * A result without a BlockRecord is only logged and nothing is removed. Otherwise the files
     * that W().a returns for the block's b() and a() are removed, the iterator's l_() always runs,
     * and errors go to handleError.
     */
    private void validateFailedBlock( BackupInfoDB backupInfo, BlockFileFailedLog resultReportItem, RemoteBDB$Cloud ctx )
    {
        BlockRecord block = resultReportItem.b();
        if( block == null )
        {
            return;
        }
        final String blockPath = resultReportItem.c().b();
        try
        {
            BackupFileIterator it = ctx.W().a( getTempPath(), block.b(), block.a() );
            try
            {
                removeFiles( it, backupInfo, "FAILED_BLOCK_VALIDATION_REMOVE_FILES", ctx );
            }
            finally
            {
                it.l_();
            }
        }
        catch( Throwable e )
        {
            handleError( e );
        }
    }

    /**
     * Used when the block check itself failed. It removes every file returned by
     * ctx.h(getTempPath()) and sends any error to handleError instead of throwing.
     */
    private void removeFailedFiles( BackupInfoDB backupInfo, RemoteBDB$Cloud ctx )
    {
        String errMsgMsg = "FAILED_BLOCK_VALIDATION_REMOVE_FILES";
        try
        {
            BackupFileIterator it = ctx.h( getTempPath() );
            try
            {
                this.removeFiles( it, backupInfo, errMsgMsg, ctx );
            }
            finally
            {
                it.l_();
            }
        }
        catch( Throwable e )
        {
            handleError( e );
        }
    }

    // helper to remove the files which reference the block file that failed validation
    private void removeFiles( BackupFileIterator it, BackupInfoDB bkinfo, String errMsgTitle, RemoteBDB$Cloud ctx ) throws SQLException
    {
        while( it.hasNext() )
        {
            BackupFile2 bf = it.a();
            if( bf.aQ() == -1 )
            {
                // already been deleted
                continue;
            }

            String toPrint = ObxResources.resources.getMessage( errMsgTitle, this.jobContext.ao(), new Object[]
            { bf.C() } );
            bsEventHandler.H( toPrint );

            TaskContext ts = new TaskContext();
            ctx.a( bf, ts );
            this.onPathRemoved( bf.C() );
            FileRecord fr = bkinfo.a( bf.C(), bf.q() );
            BackupFileLocal amc = new BackupFileLocal( bf );
            amc.a( this.parseActionType( fr.a ) );
            this.backupStatistics.a( amc, false );
            this.backupStatistics.b( amc, -ts.c, -ts.b );
            this.backupStatistics.b( amc, false );
            this.backupStatistics.i();

            if( jobContext.at() )
            {
                this.backupStatistics.a( ts );
            }

            // remove the database record
            bkinfo.deleteFileById( fr.e );
        }
    }

    // helper to transfer backup file action back to its original type
    private FileChangeType parseActionType( String actionType )
    {
        if( "cpy".equals( actionType ) )
        {
            return FileChangeType.COPY_FILE;
        }
        else if( "del".equals( actionType ) )
        {
            return FileChangeType.DELETE_FILE;
        }
        else if( "mov".equals( actionType ) )
        {
            return FileChangeType.MOVE_FILE;
        }
        else if( "new".equals( actionType ) )
        {
            return FileChangeType.NEW_FILE;
        }
        else if( "upd".equals( actionType ) )
        {
            return FileChangeType.UPDATE_FILE;
        }
        else if( "hdt".equals( actionType ) )
        {
            return FileChangeType.UPDATE_HEADER;
        }
        else if( "pmt".equals( actionType ) )
        {
            return FileChangeType.UPDATE_PERMISSION;
        }
        else
        {
            return FileChangeType.UNKNOWN;
        }
    }

    /**
     * When statistics are skipped, only the recycle figures are logged, and only in debug mode.
     * Otherwise the new and update summary lines come first, then per-category totals and dedupe
     * savings for the job and the destination, then recycle totals. When rm is not null, report
     * rows are written, and failures there are only printed.
     */
    public void logStatistics( ReportManager rm, RemoteBDB$Cloud ctx )
    {
        boolean debug = AbstractBackupSetCmd.STATISTICS_DEBUG;

        if( this.isSkipStatistics() )
        {
            if( debug )
            {
                String prefix = "SubCmd" + this.hashCode();
                if( ctx.ag() )
                {
                    prefix = ctx.ac();
                }

                StatisticsBean recycleStats = ctx != null ? ctx.a( this.destination ) : null;
                if( recycleStats != null )
                {
                    this.logMessage( "[" + prefix + "]" + ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILE_SIZE", recycleStats.getCompressedSize() ) );
                    this.logMessage( "[" + prefix + "]" + ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILES", recycleStats.getFileCount() ) );
                }

                if( ctx.W() != null && !ctx.at() )
                {
                    long previousSize = -1;
                    long previousFile = -1;
                    try
                    {
                        CloudBasic cloudBasic = ctx.W();
                        previousSize = cloudBasic.s( false );
                        previousFile = cloudBasic.t( false );
                        this.logMessage( "[" + prefix + "]" + ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILE_SIZE_OF_IDX", previousSize ) );
                        this.logMessage( "[" + prefix + "]" + ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILES_OF_IDX", previousFile ) );
                    }
                    catch( Throwable e )
                    {
                        e.printStackTrace();
                    }
                }
            }

            return;
        }

        long newFileCountInTotal = this.backupStatistics.getRegularFileCount();
        long newFileSize = this.backupStatistics.d( true );
        long newFileUploadSize = this.backupStatistics.d( false );
        String newLogString = "New Files: " + newFileCountInTotal;
        if( newFileCountInTotal > 0 )
        {
            // The percentage is (upload - size) * 100 / upload in integer arithmetic. For example,
            // 30 and 100 give (100 - 30) * 100 / 100 = 70, and 1 and 3 give 66. An upload size of
            // 0 gives 0, which avoids division by zero.
            newLogString += "[" + SizeFormat.a( newFileSize ) + "/" + SizeFormat.a( newFileUploadSize ) + "(" + (newFileUploadSize == 0 ? 0 : ( ( (newFileUploadSize - newFileSize) * 100 ) / newFileUploadSize )) + "%" + ")]";
        }
        this.bsEventHandler.b( new LogMessage( newLogString, true, false ) );

        long updateFileCountInTotal = this.backupStatistics.getItemCount();
        long updateFileSize = this.backupStatistics.e( true );
        long updateFileUploadSize = this.backupStatistics.e( false );
        String updateLogString = "Update Files: " + updateFileCountInTotal;
        if( updateFileCountInTotal > 0 )
        {
            updateLogString += "[" + SizeFormat.a( updateFileSize ) + "/" + SizeFormat.a( updateFileUploadSize ) + "(" + (updateFileUploadSize == 0 ? 0 : ( ( (updateFileUploadSize - updateFileSize) * 100 ) / updateFileUploadSize ))  + "%" + ")]";
        }
        this.bsEventHandler.b( new LogMessage( updateLogString, true, false ) );

        this.logMessageWithSize( "BS_NEW_FILE_TOTAL", this.backupStatistics.getRegularFileCount() );
        this.logMessageWithSize( "BS_NEW_DIRECTORY_TOTAL", this.backupStatistics.getDirEntryCount() );
        this.logMessageWithSize( "BS_NEW_LINK_TOTAL", this.backupStatistics.getLinkEntryCount() );

        this.logMessageWithSize( "BS_UPDATED_FILE_TOTAL", this.backupStatistics.getItemCount() );
        if( this.backupSet.isUploadPermission() || SystemInfo.aO )
            this.logMessageWithSize( SystemInfo.aO ? "BS_UPDATE_RESOURCE_TOTAL" : "BS_ATTRIBUTES_CHANGED_FILES_TOTAL", this.backupStatistics.getListCount() );

        this.logMessageWithSize( "BS_DELETED_FILE_TOTAL", this.backupStatistics.getSpecialCount() );
        this.logMessageWithSize( "BS_DELETE_DIRECTORY_TOTAL", this.backupStatistics.getSpecialDirEntryCount() );
        this.logMessageWithSize( "BS_DELETED_LINK_TOTAL", this.backupStatistics.getSpecialLinkEntryCount() );
        this.logMessageWithSize( "BS_MOVED_FILE_TOTAL", this.backupStatistics.getVersionCount() );
        this.logMessageWithSize( "BS_UPLOADED_FILE_TOTAL", this.backupStatistics.getUploadSize() );

        // The job-level dedupe lines need dedupe enabled at both the job level and the backup-set
        // level. The destination-level lines below are logged in every case.
        if( this.jobContext.h().isDeduplicationEnabled() && this.backupSet.getDeduplicationSettings().isEnabled() )
        {
            // job-level dedupe data size
            this.logMessageWithSize( "BS_DEDUPE_SAVING_FOR_JOB_TOTAL", this.backupStatistics.getUploadBytes() - this.backupStatistics.getDownloadBytes() );
            this.logMessageWithSize( "BS_BACKUP_DATA_FOR_JOB_TOTAL", this.backupStatistics.getUploadBytes() );
        }

        // dest-level dedupe data size
        StatisticsBean.DedupeSaving ds = this.destination.getStatistics().getDedupeSaving();
        this.logMessageWithSize( "BS_DEDUPE_SAVING_FOR_DEST_TOTAL", ds.getOriginalSize() - ds.getDataSize() );
        this.logMessageWithSize( "BS_BACKUP_DATA_FOR_DEST_TOTAL", ds.getOriginalSize() );

        StatisticsBean recycleBean = ctx != null ? ctx.a( this.destination ) : null;
        if( recycleBean != null )
        {
            this.logMessage( ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILE_SIZE", recycleBean.getCompressedSize() ) );
            this.logMessage( ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILES", recycleBean.getFileCount() ) );
        }

        if( debug )
        {
            if( ctx.W() != null && !ctx.at() )
            {
                try
                {
                    CloudBasic cloudBasic = ctx.W();
                    long previousSize = cloudBasic.s( false );
                    long previousFile = cloudBasic.t( false );
                    this.logMessage( ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILE_SIZE_OF_IDX", previousSize ) );
                    this.logMessage( ObxResources.resources.getMessage( "TOTAL_RECYCLED_FILES_OF_IDX", previousFile ) );
                }
                catch( Throwable e )
                {
                    e.printStackTrace();
                }
            }
        }

        if( ( rm != null ) )
        {
            try
            {
                String backupsetID = this.backupSetId;
                BackupSet bset = this.jobContext.h().getBackupSet( backupsetID );

                String backupsetName = bset.getName();
                String backupsetType = bset.getType();
                // isCompress is true for any non-empty compress type. It selects which figure the
                // NEW, UPD, DEL, MOV and UPD_PERM rows report first, and the second figure always
                // uses false.
                boolean isCompress = !"".equals( bset.getCompressType() );
                String destID = this.destination.getID();
                String destName = this.destination.getName();
                String variant = this.destination.getDisplayType();

                rm.a( backupsetID, backupsetName, backupsetType, tempPath, "NEW", this.backupStatistics.getRegularFileCount(), this.backupStatistics.d( isCompress ), this.backupStatistics.d( false ), destID, destName, variant );

                rm.a( backupsetID, backupsetName, backupsetType, tempPath, "UPD", this.backupStatistics.getItemCount(), this.backupStatistics.e( isCompress ), this.backupStatistics.e( false ), destID, destName, variant );

                rm.a( backupsetID, backupsetName, backupsetType, tempPath, "DEL", this.backupStatistics.getSpecialCount(), this.backupStatistics.f( isCompress ), this.backupStatistics.f( false ), destID, destName, variant );

                rm.a( backupsetID, backupsetName, backupsetType, tempPath, "MOV", this.backupStatistics.getVersionCount(), this.backupStatistics.h( isCompress ), this.backupStatistics.h( false ), destID, destName, variant );

                rm.a( backupsetID, backupsetName, backupsetType, tempPath, "UPD_PERM", this.backupStatistics.getListCount(), this.backupStatistics.g( isCompress ), this.backupStatistics.g( false ), destID, destName, variant );

                // The DEDUPE row puts 1 or 0 in the count column from deltaEnabled, which the
                // constructor takes from the backup set's deduplication settings.
                rm.a( backupsetID, backupsetName, backupsetType, tempPath, "DEDUPE", this.deltaEnabled ? 1L : 0L, this.backupStatistics.getDownloadBytes(), this.backupStatistics.getUploadBytes(), destID, destName, variant );

                long size = this.backupStatistics.getUploadSize();
                rm.a( backupsetID, backupsetName, backupsetType, tempPath, destID, destName, variant, size, size, "Backup" );

                if( recycleBean != null )
                {
                    rm.a( backupsetID, backupsetName, backupsetType, tempPath, destID, destName, variant, recycleBean.getCompressedSize(), "Backup" );
                }
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Every message goes out twice: once as a PathInfo with index -1 through bsEventHandler.o, and
     * once as a LogMessage through c.
     */
    public void logMessage( String msg )
    {
        PathInfo destInfo = new PathInfo();
        destInfo.name = msg;
        destInfo.description = "";
        destInfo.index = -1;
        this.bsEventHandler.o( destInfo );
        this.bsEventHandler.c( new LogMessage( msg, true, false ) );
    }

    // print the message with count (integer) format
    public void logMessageWithInt( String messageId, int count )
    {
        String msg = ObxResources.resources.getMessage( messageId, this.jobContext.ao(), new Object[]
        { count } );
        this.logMessage( msg );
    }

    public void logMessageWithSize( String messageId, long size )
    {
        String msg = ObxResources.resources.getMessage( messageId, this.jobContext.ao(), new Object[]
        { SizeFormat.a( size ) } );
        this.logMessage( msg );
    }

    /**
     * Walks the new and delete tables side by side and pairs rows that compare equal under both b
     * and c. The loop moves on past the smaller row, so it finds every pair only when both cursors
     * return rows in b's order. Paired ids are batched and flushed every 10000 ids. A stop request
     * throws CommandException, and the completion message is logged in all cases.
     */
    public void parseMove() throws BpTreeException, CommandException, SQLException
    {
        String title = this.getMovedFilesMessage();
        String tMsg = ObxResources.resources.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", this.jobContext.ao(), new Object[]
        { title } );

        PathInfo destInfo = new PathInfo();
        destInfo.name = tMsg;
        destInfo.description = "";
        destInfo.index = -1;
        this.bsEventHandler.o( destInfo );
        this.bsEventHandler.c( new LogMessage( tMsg, true, false ) );

        TemporaryTable maNew = taskQueue.a();
        RowCursor maNewCursor = maNew.g();
        TemporaryTable maDelete = taskQueue.b();
        RowCursor maDeleteCursor = maDelete.g();
        try
        {
            if( HotUploadWatcher.MOVE_DEBUG )
            {
                DebugLog.a( "Move_Debug", 100 * 1024 * 1024, 1000 );
                DebugLog.c( "[RequestGenerator] [parseMove] start" );
            }

            int lNewCount = maNew.e();
            int lDeleteCount = maDelete.e();
            // progress is reported over the smaller of the two lists
            boolean logProgress = lNewCount < lDeleteCount;
            long uiInterval = 10 * 1000; // 10000 milliseconds

            bsEventHandler.b( "[parseMove] Move Init Info: new=" + lNewCount + " delete=" + lDeleteCount + " total=" + taskQueue.g() + " ui_interval=" + uiInterval + " interval=" + moveProgressInterval );

            final MoveStatusReporter moveStatusReporter = new MoveStatusReporter( this, logProgress ? lNewCount : lDeleteCount, uiInterval, tMsg );
            new Thread( moveStatusReporter ).start();

            IdBatch lIdsToDelete = new IdBatch( new IdHolder() );
            int lTotalFileMoveCount = 0;
            try
            {
                CalculateMoveFileValue newValue = null;
                CalculateMoveFileValue deleteValue = null;
                while( true )
                {
                    if( this.isStopped() )
                    {
                        String msg = ObxResources.resources.getMessage( "USER_INTERRUPTED", this.jobContext.ao() );
                        throw new CommandException( msg );
                    }

                    if( newValue == null )
                    {
                        if( !maNewCursor.hasNext() )
                        {
                            break;
                        }
                        newValue = (CalculateMoveFileValue)maNewCursor.next();
                    }
                    if( deleteValue == null )
                    {
                        if( !maDeleteCursor.hasNext() )
                        {
                            break;
                        }
                        deleteValue = (CalculateMoveFileValue)maDeleteCursor.next();
                    }

                    // -1 = left < right
                    // 0 = left == right
                    // +1 = left > right
                    int diff = newValue.b( deleteValue );
                    // For example, with new keys A, B, D and delete keys B, C, D: A < B drops A, B
                    // pairs with B, C is dropped when D > C, and D pairs with D. Rows that match
                    // under b but not under c are both dropped without being paired.
                    if( diff < 0 )
                    {
                        newValue = null;
                    }
                    else if( diff > 0 )
                    {
                        deleteValue = null;
                    }
                    else
                    {
                        if( newValue.c( deleteValue ) == 0 )
                        {
                            moveStatusReporter.d();

                            queueMovePair( newValue, deleteValue, lIdsToDelete, moveStatusReporter );
                            // Each pair adds two ids, so the counter reaches exactly 10000 after
                            // 5000 pairs. Since it starts at 0 and steps by 2, the == test cannot
                            // skip past the limit.
                            lTotalFileMoveCount += 2;

                            if( lTotalFileMoveCount == 10000 )
                            {
                                // remove the collected ids every 10000 entries
                                flushMoveBatch( taskQueue, lIdsToDelete, moveStatusReporter );
                                lTotalFileMoveCount = 0;
                            }
                        }
                        // both entries consumed, fetch the next pair
                        newValue = null;
                        deleteValue = null;
                    }
                }
            }
            finally
            {
                // remove the ids collected since the last flush
                if( lTotalFileMoveCount > 0 )
                {
                    flushMoveBatch( taskQueue, lIdsToDelete, moveStatusReporter );
                }
                moveStatusReporter.c();
            }
        }
        finally
        {
            // The nested finally closes the delete cursor even when closing the new cursor throws.
            try
            {
                maNewCursor.l_();
            }
            finally
            {
                maDeleteCursor.l_();
            }

            if( HotUploadWatcher.MOVE_DEBUG )
            {
                DebugLog.c( "[RequestGenerator] [parseMove] end" );
            }

            String completeMsg = ObxResources.resources.getMessage( "BS_GENERAL_MSG", this.jobContext.ao(), new Object[]
            {
                tMsg,
                ObxResources.resources.getMessage( "BS_COMPLETE", this.jobContext.ao() )
            } );
            destInfo.name = completeMsg;
            destInfo.description = "";
            destInfo.index = -1;
            this.bsEventHandler.o( destInfo );
            this.bsEventHandler.c( new LogMessage( completeMsg, true, false ) );
        }
    }

    /**
     * Gets the NEW_FILE and DELETE_FILE entries through taskQueue.a with each row's parent map. It
     * clones the new entry, stores the delete entry's path on the clone with W, and queues the
     * move. The ids of the clone and the delete entry are added to the batch for flushMoveBatch.
     * The reporter calls bracket each step.
     */
    private void queueMovePair( CalculateMoveFileValue newValue, CalculateMoveFileValue deleteValue, IdBatch lIdsToDelete, MoveStatusReporter moveStatusReporter ) throws BpTreeException
    {
        moveStatusReporter.i();

        // add to new file queue
        ArrayList newParentMap = newValue.b();
        BackupFileLocal newFile = taskQueue.a( FileChangeType.NEW_FILE, newParentMap );

        // add to delete file queue
        ArrayList deleteParentMap = deleteValue.b();
        BackupFileLocal deleteFile = taskQueue.a( FileChangeType.DELETE_FILE, deleteParentMap );

        moveStatusReporter.j();

        // queue to move file queue
        BackupFileLocal noBlocks = newFile.cf();
        noBlocks.W( deleteFile.C() );
        moveStatusReporter.k();
        queueMove( noBlocks, newParentMap, deleteFile );
        moveStatusReporter.l();

        moveStatusReporter.h();

        // add to list of ids to delete
        lIdsToDelete.add( new IdHolder( noBlocks.a() ) );
        lIdsToDelete.add( new IdHolder( deleteFile.a() ) );

    }

    /**
     * Passes the collected ids and a limit of 10000 to the change table's a, then clears the batch
     * so the same ids are never passed twice.
     */
    private void flushMoveBatch( BackupFileChangeTable backupFileChangeTable, IdBatch lIdsToDelete, MoveStatusReporter moveStatusReporter ) throws SQLException
    {
        moveStatusReporter.m();
        backupFileChangeTable.a( lIdsToDelete, 10000 );
        moveStatusReporter.n();
        lIdsToDelete.clear();
    }
    
    public abstract InputStream openInputStream( String filePath, String suffix, String status, String prevAction ) throws BackupFileException;

    public boolean shouldUpload( BackupFileLocal bf )
    {
        // default:: subclass to override the logic
        return true;
    }

    /**
     * Builds the upload for an updated file. It finds the prior version, incremental by z() or
     * differential by d(), and falls back to differential when block delta is in use and the prior
     * version fails bJ(). It then decides through rollingDelta.a whether delta is allowed and
     * opens the prior signature. For the mail type it saves the message to a temporary file first.
     * It returns the sender's ChunkHeader with cleanup of the delta file attached.
     */
    public ChunkHeader backupFile( BackupFileLocal fichange, String destinationPath, FileStreamInfo deltaLeafStream ) throws MapiException, DeltaException, SharePointException, RequestFailedException, IOException
    {
        boolean isBypass = false;
        int iAttemptsRemain = 0;
        String sourcePath = fichange.C();
        String absolutePathSrc;
        if( "Microsoft Exchange Mail (MAPI)".equals( backupSet.getType() ) && !"EWS".equals( backupSet.getExchangeServerMailMode() ) )
        {
            MAPIExMessageBackupManager mgr = this.taskSource instanceof MapiBackupManagerHolder ? ( (MapiBackupManagerHolder)this.taskSource ).b() : null;
            // display name of message inside PST/OST
            absolutePathSrc = MAPIItemList.toDisplayPathWithSubject( sourcePath, fichange.T(), mgr );
        }
        else
        {
            absolutePathSrc = this.getFilePath( (BackupFile2)fichange );
        }

        int iMaxIORetryCount = 1;
        String uploadPath = fichange.cg();
        boolean isTemporary = fichange.ck();
        File tempFile = backupSet.getDeltaFile( fichange.h(), this.localCopy, this.workingDir );
        String myDeltaDisplayPath = "";
        long lFileSize = fichange.j();
        InputStream sourceSignature = null;
        int iSignatureLevel = fichange.N();
        boolean isVerifyChecksum = !fichange.cr();
        DeltaConfig rollingDelta = this.jobContext.createDeltaProcessor( isVerifyChecksum, backupSet.getType(), fichange.h(), iSignatureLevel, null, backupSet.getDeduplicationSettings(), isBypass );
        boolean isBlockDelta = rollingDelta instanceof DiskDeltaConfig;
        boolean isIncremental = isIncremental( fichange );
        String saveId = isIncremental ? fichange.z() : fichange.d();
        BackupFile2 existingBackupFile;
        if( !isIncremental )
        {
            existingBackupFile = getCloudBasic().l( fichange.e(), fichange.C() );
        }
        else
        {
            existingBackupFile = getCloudBasic().b( fichange.e(), fichange.C(), saveId );
        }
        try
        {
            if( isBlockDelta && !existingBackupFile.bJ() )
            {
                isIncremental = false;
                saveId = fichange.d();
                existingBackupFile = getCloudBasic().l( fichange.e(), fichange.C() );
            }
            // isDeltaAllowed is applied first. It is then overridden to false when the existing
            // file has bb() without bc(), or has bd(); the && binds before ||.
            rollingDelta.a( isDeltaAllowed( rollingDelta, existingBackupFile ) );
            if( existingBackupFile.bb() && !existingBackupFile.bc() || existingBackupFile.bd() )
            {
                rollingDelta.a( false );
            }
            if( existingBackupFile != null && !existingBackupFile.bJ() )
            {
                sourceSignature = openInputStream( sourcePath, fichange.D(), "I", saveId );
            }
        }
        catch( Exception ex )
        {
            // Any failure while finding the prior version or opening its signature is not thrown.
            // It switches the file back with f("F"), subtracts lFileSize through
            // backupStatistics.c, logs the reason, and the backup carries on with whatever state
            // was reached.
            fichange.f( "F" ); // disable delta
            String toPrint = ObxResources.resources.getMessage( "MSG_WITH_REASON", jobContext.ao(), new Object[]
            {
                ObxResources.resources.getMessage( "BS_DELTA_BLOCK_NO_CHECKSUM", jobContext.ao(), new Object[]
                { absolutePathSrc } ),
                ex.getMessage()
            } );
            if( RequestGenerator.deltaDebug )
            {
                ex.printStackTrace();
            }

            String localCopyMsg = this.toLocalCopyMessage( toPrint );

            this.backupStatistics.c( -lFileSize );

            bsEventHandler.c( localCopyMsg );
        }

        // hasDelta uses the outcome above. Without a usable prior version or an opened signature,
        // delta is turned off here.
        if( !hasDelta( fichange, existingBackupFile, sourceSignature ) )
        {
            rollingDelta.a( false );
        }

        String msgTitle = ObxResources.resources.getMessage( !isIncremental ? "DELTA_DIFFERENTIAL" : "DELTA_INCREMENTAL", jobContext.ao() );
        if( "Microsoft Exchange Mail (MAPI)".equals( backupSet.getType() ) && !"EWS".equals( backupSet.getExchangeServerMailMode() ) )
        {
            File folderToHoldTempFiles = new File( backupSet.getWorkingDir() + File.separator + backupSet.getID() );

            // check if folder exist, create if not exist
            if( !folderToHoldTempFiles.exists() )
            {
                FileUtil.mkdirs( folderToHoldTempFiles, true );
            }
            MAPIExMessageBackupManager mailMgr = this.taskSource instanceof MapiBackupManagerHolder ? ( (MapiBackupManagerHolder)this.taskSource ).b() : null;
            if( mailMgr == null )
            {
                throw new RequestFailedException( "MAPIExMessageBackupManager is not created" );
            }
            String parentPath = new File( fichange.C() ).getParent();
            String folderPath = folderToHoldTempFiles.getAbsolutePath();
            // Joins the current milliseconds, the counter value in hex and "_upload". For example
            // a counter value of 26 adds "1a" before the suffix.
            String tmpFileName = System.currentTimeMillis() + Integer.toHexString( counter.a() ) + "_upload";

            try
            {
                uploadPath = mailMgr.a( parentPath, fichange.Q(), folderPath, tmpFileName );
            }
            catch( MAPIException e )
            {
                // MAPIException and IOException are caught and rethrown unchanged so that the
                // Throwable catch below wraps only other failures in RequestFailedException.
                throw e;
            }
            catch( IOException e )
            {
                throw e;
            }
            catch( Throwable t )
            {
                throw new RequestFailedException( "saveToMessage failed", t );
            }
            isTemporary = true;
            lFileSize = new File( uploadPath ).length();
        }

        rollingDelta.a( null );
        boolean isBypassStream = BackupFileLocal.j( fichange.aq() );
        int iMaxDeltaPercent = -1;
        // With iMaxDeltaPercent fixed at -1 the condition is false, so maxDeltaDataSize is always
        // Long.MAX_VALUE and delta size is never capped here.
        long maxDeltaDataSize = iAttemptsRemain == 0 && iMaxDeltaPercent != -1 ? lFileSize * iMaxDeltaPercent / 100L : Long.MAX_VALUE;
        String destFuid = fichange.bj();
        fichange.f( "F" );
        fichange.a( saveId );
        fichange.j( deltaLeafStream.j() );
        fichange.z( backupSet.getPlainTextEncryptionKey() );
        // A destination FUID of "-1" falls back to saveId. isUseDeltaCache is passed as true, so
        // genDelta sends the file stream through b(is) rather than a(is).
        DeltaChunkSource deltaSender = genDelta( rollingDelta, uploadPath, isTemporary, isBypassStream, absolutePathSrc, lFileSize, tempFile, sourceSignature, maxDeltaDataSize, msgTitle, !"-1".equals( destFuid ) ? destFuid : saveId, existingBackupFile, fichange, true );
        if( deltaSender instanceof ProxmoxVmDiskInputStream && VmFileType.VMDISK_FILE == ProxmoxAppVersions.a( fichange ) )
        {
            long diskSize = ( (ProxmoxVmDiskInputStream)deltaSender ).f();
            fichange.a( diskSize );
            fichange.d( diskSize );
            this.backupStatistics.a( FileChangeType.UPDATE_FILE, diskSize );
        }
        // The file's a() value is set to d() when the sender reports h(), and otherwise to z().
        fichange.a( !deltaSender.h() ? fichange.z() : fichange.d() );
        ChunkHeader chunkHeader = deltaSender.g();
        chunkHeader.a( new DeltaFileCleanup( this, tempFile ) );
        return chunkHeader;
    }

    /**
     * The two cases do not overlap. backupFile opens a signature only when the prior version fails
     * bJ(), and the first case needs bJ() to be true.
     */
    protected boolean hasDelta( BackupFileLocal fic, BackupFile2 preExisting, InputStream sourceSignature )
    {
        return ( preExisting.bJ() && !preExisting.bK() ) || sourceSignature != null;
    }

    /**
     * Undoes what genDelta recorded: b gets -deltaSizeBaseline, which is 0 after genDelta, and c
     * gets -prevDeltaSize. For a 5000-byte file that is b(-0) and c(-5000). An existing temporary
     * delta file is then deleted.
     */
    public void resetStats( File tempFile )
    {
        this.backupStatistics.b( -this.deltaSizeBaseline );
        this.backupStatistics.c( -this.prevDeltaSize );

        if( FileUtil.exists2( tempFile ) )
        {
            FileUtil.deleteFile( tempFile );
        }
    }

    /**
     * The stream info gets toUpload.D() and, when toUpload.ad() is not null, that key as well. The
     * result wraps both versions together with the backup set.
     */
    protected InFileDeltaV3Util createDeltaRequest( BackupFile2 preExisting, BackupFile2 toUpload, String uploadPath )
    {
        getCloudBasic();

        FileStreamInfo fsi = new FileStreamInfo();
        fsi.f( toUpload.D() );
        String key = toUpload.ad();
        if( key != null )
        {
            fsi.a( key );
        }

        return new InFileDeltaV3Util( preExisting, toUpload, fsi, backupSet );
    }

    /**
     * A new StatusInfo is built on every call, so an object already passed to bsEventHandler.r is
     * not changed by the next status.
     */
    protected void setStatus( String title, String message )
    {
        statusMessage = new StatusInfo();
        statusMessage.a = title;
        statusMessage.b = message;

        bsEventHandler.r( statusMessage );
    }

    /**
     * Creates the sender, publishes the status and resets the delta counters for resetStats.
     * Without the delta cache it calls b() first and always closes the signature, then sends the
     * file stream through a(is) and closes it. With the cache it hands the stream to b(is), and
     * neither stream is closed in this method.
     */
    protected DeltaChunkSource genDelta( DeltaConfig rollingDelta, String sFilePath, boolean recreate, boolean isBypass, String toUploadPath, long lFileSize, File deltaFile, InputStream isSignature, long maxDeltaDataSize, String msgTitle, String saveID, BackupFile2 preExisting, BackupFileLocal toUpload, boolean isUseDeltaCache ) throws DeltaException, SharePointException, IOException
    {
        int iRollingUnit = getRollingUnit( sFilePath );
        if( HotUploadWatcher.GEN_DELTA_DEBUG )
        {
            bsEventHandler.c( "[RequestGenerator] genDelta sFilePath=" + sFilePath + " lUpdatedFileSize " + lFileSize + " sDisplayPath=" + toUploadPath + " fDelta =" + deltaFile.getAbsolutePath() + " iRollingUnit=" + iRollingUnit + " lMaxDeltaSize=" + maxDeltaDataSize );
        }

        String bsType = backupSet.getType();

        // Only these four type cases ask the sender for flat restore names. The mail type counts
        // only in "EWS" mode.
        boolean useRestoreFlatName = "FILE".equals( bsType ) || "Cloud File".equals( bsType ) || "Office 365 Exchange Online".equals( bsType ) || ( "Microsoft Exchange Mail (MAPI)".equals( bsType ) && "EWS".equals( backupSet.getExchangeServerMailMode() ) );

        DeltaChunkSource myDeltaSender = createDeltaSender( rollingDelta, this.eventDispatcher, sFilePath, lFileSize, toUploadPath, deltaFile, isSignature, null, iRollingUnit, maxDeltaDataSize, useRestoreFlatName, preExisting, toUpload, isUseDeltaCache );

        setStatus( msgTitle, toUploadPath );

        this.deltaSizeBaseline = 0;
        this.prevDeltaSize = lFileSize;
        if( !isUseDeltaCache )
        {
            try
            {
                myDeltaSender.b();
            }
            finally
            {
                if( isSignature != null )
                {
                    isSignature.close();
                }
            }
        }

        InputStream is = getFileStream( sFilePath, recreate, isBypass, lFileSize, toUpload, rollingDelta );

        if( isUseDeltaCache )
        {
            myDeltaSender.b( is );
        }
        else
        {
            try
            {
                myDeltaSender.a( is );
            }
            finally
            {
                is.close();
            }
        }

        return myDeltaSender;
    }

    protected InputStream getFileStream( String sFilePath, boolean recreate, boolean isBypass, long lFileSize, BackupFileLocal toUpload, DeltaConfig rollingDelta ) throws SharePointException, IOException
    {
        // the last parameter is the delta device name
        return this.backupSet.getInputStream( sFilePath, recreate, isBypass, lFileSize, this.getStreamProvider( toUpload, rollingDelta ), null, "" );
    }

    protected RetentionTask createRetentionTask( BackupFileLocal file ) throws SharePointException, IOException
    {
        return null;
    }

    /**
     * A DiskDeltaConfig produces a DeltaFileGenerator built over createDeltaRequest. Every other
     * config produces a DeltaOutputWriter. Both receive the backup set's open-direct setting.
     */
    protected DeltaChunkSource createDeltaSender( DeltaConfig deltaConfig, DeltaOptions eventDispatcher, String absolutePath, long fileSize, String displayPath, File deltaFile, InputStream sourceSignature, InputStream bufferReader, int rollingDataBlockSize, long deltaDataBlockSize, boolean useRestoreFlatName, BackupFile2 preExisting, BackupFile2 toUpload, boolean isUseDeltaCache ) throws IOException
    {
        if( deltaConfig instanceof DiskDeltaConfig )
        {
            InFileDeltaV3Util cmd = createDeltaRequest( preExisting, toUpload, displayPath );
            return new DeltaFileGenerator( deltaConfig, eventDispatcher, absolutePath, fileSize, displayPath, deltaFile, sourceSignature, bufferReader, rollingDataBlockSize, deltaDataBlockSize, useRestoreFlatName, backupSet.isOpenDirectEnabled(), false, isUseDeltaCache, cmd );
        }
        return new DeltaOutputWriter( deltaConfig, eventDispatcher, absolutePath, fileSize, displayPath, deltaFile, sourceSignature, bufferReader, rollingDataBlockSize, deltaDataBlockSize, useRestoreFlatName, backupSet.isOpenDirectEnabled() );
    }

    public BackupStatistics getBackupStatistics()
    {
        return this.backupStatistics;
    }

    /**
     * Requires isIdle, meaning no stop, no delta work and an idle table, and requires
     * runningTasks.a() to return 0. run checks this before calling execute.
     */
    public boolean isQueueDrained()
    {
        return this.isIdle() && this.runningTasks.a() == 0;
    }

    public boolean isPendingRetry()
    {
        // Subclass should override
        return false;
    }

    /**
     * Signals the completion task through J() when it is a BreakDownableMainCmd, then stops
     * without passing stopThreads. Holding this object's lock means it cannot overlap queueFlush
     * or another stop.
     */
    public synchronized void cancel()
    {
        if( completionTask instanceof BreakDownableMainCmd )
        {
            ( (BreakDownableMainCmd)completionTask ).J();
        }

        this.stop( false );
    }

    /**
     * Synchronized and guarded by stopped, so concurrent or repeated calls run the body once. The
     * flag is set before the pools are touched, so loops that check it stop picking up work.
     */
    public synchronized void stop( boolean stopThreads )
    {
        if( this.stopped )
        {
            return;
        }
        this.stopped = true;
        this.runningTasks.a( true, stopThreads );
        this.deltaPool.a( true, stopThreads );
        IoManager.a();
        eventDispatcher.d( "" );
    }

    protected int getRollingUnit( String _path )
    {
        return -1;
    }

    /**
     * Returns the text after the last dot. For example "a.tar.gz" gives "gz", "README" gives "",
     * "file." gives "" and ".bashrc" gives "bashrc".
     */
    protected String getFileExtension( String fileName )
    {
        int lastDot = fileName.lastIndexOf( "." );
        if( lastDot == -1 )
        {
            return "";
        }
        else
        {
            return fileName.substring( lastDot + 1 );
        }
    }

    /**
     * In local-copy runs the message is prefixed with the BS_LOCAL_COPY text through the
     * BS_GENERAL_MSG format. Otherwise it is returned unchanged.
     */
    protected String toLocalCopyMessage( String msg )
    {
        String localCopyMsg = msg;
        if( this.localCopy )
        {
            localCopyMsg = ObxResources.resources.getMessage( "BS_GENERAL_MSG", this.jobContext.ao(), new Object[]
            {
                ObxResources.resources.getMessage( "BS_LOCAL_COPY", this.jobContext.ao() ),
                msg
            } );
        }

        return localCopyMsg;
    }

    /**
     * Positive while deltaPool.a() reports work. This keeps isIdle false, so run keeps polling the
     * table instead of waiting.
     */
    public boolean hasPendingTasks()
    {
        return deltaPool.a() > 0;
    }

    public void queueFinish( BackupFileLocal fichange, ArrayList parentMap )
    {
        BackupFileLocal clone = fichange.cf();
        clone.a( FileChangeType.FINISH );
        this.taskQueue.g( clone, parentMap );
        if( clone.cs() )
        {
            this.processFile( clone, true );
        }
    }

    /**
     * Unlike the other queueX methods it keeps the entry's existing type. Because the method is
     * synchronized, cancel and stop wait on this object's monitor until any direct processFile it
     * starts has returned.
     */
    public synchronized void queueFlush( BackupFileLocal fichange, ArrayList parentMap )
    {
        BackupFileLocal clone = fichange.cf();
        this.taskQueue.b( clone, parentMap );

        if( clone.cs() )
        {
            this.processFile( clone, true );
        }
    }

    public void submitTask( ThreadPool pool, BackupRequestTask task, String path )
    {
        submitTaskWithFlag(pool, task, path, true);
    }

    /**
     * When isDeltaDisabled(false) is true the task is not submitted at all. processFile still
     * hands the entry back to the queue afterwards.
     */
    public void submitTaskWithFlag( ThreadPool pool, BackupRequestTask task, String path, boolean cancel )
    {
        if( !isDeltaDisabled( false ) )
        {
            pool.a( task, path, cancel );
        }
    }

    /**
     * run calls this with true and waits while it returns true. submitTaskWithFlag calls it with
     * false and drops tasks while it returns true.
     */
    protected boolean isDeltaDisabled( boolean checkThread )
    {
    	// Subclass have the opportunity to override this function
        return false;
    }

    public boolean isPathActive( String path )
    {
        boolean active = false;
        synchronized( activePaths )
        {
            active = activePaths.contains( path );
        }
        return active;
    }

    /**
     * Marks a path as active.
     * 
     * @param path
     */
    public void addActivePath( String path )
    {
        synchronized( activePaths )
        {
            if( !activePaths.contains( path ) )
            {
                activePaths.add( path );
            }
        }
    }

    public void onDeltaQueued( BackupFileLocal fileChangeType, ArrayList parentMap )
    {
    }

    public void onFinish()
    {
        // Subclass to override the behavior
    }

    /**
     * removeFiles calls this for each file it removes, before deleting the record.
     */
    public void onPathRemoved( String path )
    {
        // Subclass to override the behavior
    }

    public void onEvent( HotUploader hotUpload )
    {
        // Subclass to override the behavior
    }

    /**
     * Delta is refused whenever shared blocks are disabled for this generator. The arguments are
     * unused in the base version.
     */
    protected boolean isDeltaAllowed( DeltaConfig rd, BackupFile2 existing )
    {
        return !sharedBlockDisabled;
    }

    public Runnable getCompletionTask()
    {
        return completionTask;
    }

    protected InputStreamProvider getStreamProvider( BackupFileLocal task, DeltaConfig rd )
    {
        return getStreamProviderForStream( task, rd, null );
    }

    /**
     * A non-null signature is wrapped in a SignatureStreamProvider. Otherwise the task source is
     * returned when it implements InputStreamProvider, and null when it does not.
     * getStreamProvider passes null, so it never takes the first branch.
     */
    protected InputStreamProvider getStreamProviderForStream( BackupFileLocal task, DeltaConfig rd, InputStream signature )
    {
        if( signature != null )
        {
            return new SignatureStreamProvider( this, signature );
        }
        else
        {
            return this.taskSource instanceof InputStreamProvider ? (InputStreamProvider)this.taskSource : null;
        }
    }

    protected boolean isDeltaEligible( BackupFileLocal fc )
    {
        return isOverDeltaThreshold( fc );
    }

    /**
     * Always asks for checksum verification and passes true for the last argument, using the prior
     * version's h() and N() with the set's dedupe settings.
     */
    protected DeltaConfig createRdForDelta( BackupFile2 preExisting )
    {
        return this.jobContext.createDeltaProcessor( true, backupSet.getType(), preExisting.h(), preExisting.N(), null, backupSet.getDeduplicationSettings(), true );
    }

    /**
     * The base version reports true for every change, so backupFile looks up the prior version by
     * z() unless block delta forces the differential fallback.
     */
    protected boolean isIncremental( BackupFileLocal changeType )
    {
        return true;
    }

    /**
     * Does nothing when statistics are skipped, when the argument is null, or when both statistics
     * objects are already equal. Otherwise it calls copy on each of the argument's data, retention
     * and dedupe areas with this generator's area as parameter, and only where this generator's
     * area is not null and differs.
     */
    public void syncStatistics( AbstractDestination destination )
    {
        if( isSkipStatistics() )
        {
            return;
        }
        
        if( destination == null )
        {
            return;
        }
        
        if( this.destination.getStatistics().equals( destination.getStatistics() ) )
        {
            return;
        }

        // sync data area
        if( this.destination.getStatistics().getDataArea() != null && !this.destination.getStatistics().getDataArea().equals( destination.getStatistics().getDataArea() ) )
        {
            destination.getStatistics().getDataArea().copy( this.destination.getStatistics().getDataArea() );
        }

        // sync retention area
        if( this.destination.getStatistics().getRetentionArea() != null && !this.destination.getStatistics().getRetentionArea().equals( destination.getStatistics().getRetentionArea() ) )
        {
            destination.getStatistics().getRetentionArea().copy( this.destination.getStatistics().getRetentionArea() );
        }

        if( this.destination.getStatistics().getDedupeSaving() != null && !this.destination.getStatistics().getDedupeSaving().equals( destination.getStatistics().getDedupeSaving() ) )
        {
            destination.getStatistics().getDedupeSaving().copy( this.destination.getStatistics().getDedupeSaving() );
        }
    }

    /**
     * The totals add this job's figures to the destination's earlier ones. For example, a job data
     * size of 40 and a previous size of 60 give 100. Without verification the lines go through b
     * and the method returns. With verification they go through c, and each total is compared with
     * cloudBasic's n(true) and m(true), with any mismatch logged through e.
     */
    public void logDedupeStatistics()
    {
        try
        {
            List list = new LinkedList();

            list.add( "[Dedupe Statistics] Num of counted files in this job = " + this.backupStatistics.D() );

            long jobZeroData = this.backupStatistics.C();
            list.add( "[Dedupe Statistics] Detected Zero Data Size for this job = " + SizeFormat.a( jobZeroData ) + " (" + jobZeroData + ")" );

            long jobDataSize = this.backupStatistics.getDownloadBytes();
            long jobOriginalSize = this.backupStatistics.getUploadBytes();
            list.add( "[Dedupe Statistics] Dedupe Data Size in this job = " + SizeFormat.a( jobDataSize ) + " (" + jobDataSize + ")" );
            list.add( "[Dedupe Statistics] Dedupe Original Data Size in this job = " + SizeFormat.a( jobOriginalSize ) + " (" + jobOriginalSize + ")" );

            StatisticsBean.DedupeSaving ds = this.destination.getStatistics().getDedupeSaving();
            long prevDataSize = ds.getDataSize();
            long prevOriginalSize = ds.getOriginalSize();
            list.add( "[Dedupe Statistics] Dedupe Data Size in previous jobs = " + SizeFormat.a( prevDataSize ) + " (" + prevDataSize + ")" );
            list.add( "[Dedupe Statistics] Dedupe Original Data Size in previous jobs = " + SizeFormat.a( prevOriginalSize ) + " (" + prevOriginalSize + ")" );

            // Calculate this accumulated data size
            long dataSize = jobDataSize + prevDataSize;
            long originalSize = jobOriginalSize + prevOriginalSize;
            list.add( "[Dedupe Statistics] Dedupe Data Size in total = " + SizeFormat.a( dataSize ) + " (" + dataSize + ")" );
            list.add( "[Dedupe Statistics] Dedupe Original Data Size in total = " + SizeFormat.a( originalSize ) + " (" + originalSize + ")" );

            if( !verifyDedupeStatistics )
            {
                for( Iterator i = list.iterator(); i.hasNext(); )
                {
                    String msg = (String)i.next();
                    bsEventHandler.b( msg );
                }

                return;
            }

            for( Iterator i = list.iterator(); i.hasNext(); )
            {
                String msg = (String)i.next();
                bsEventHandler.c( msg );
            }

            CloudBasic cloudBasic = this.getCloudBasic();
            if( cloudBasic == null )
            {
                bsEventHandler.d( "Skip to verify dedupe statistics. Reason=CloudBasic is NULL" );
                return;
            }

            long indexDataSize = cloudBasic.n( true );
            long indexOriginalSize = cloudBasic.m( true );
            bsEventHandler.c( "[Dedupe Statistics] Dedupe Data Size in index = " + SizeFormat.a( indexDataSize ) + " (" + indexDataSize + ")" );
            bsEventHandler.c( "[Dedupe Statistics] Dedupe Original Data Size in index = " + SizeFormat.a( indexOriginalSize ) + " (" + indexOriginalSize + ")" );

            if( dataSize == indexDataSize )
            {
                bsEventHandler.c( "[Dedupe Statistics] Dedupe Data Size match to index!" );
            }
            else
            {
                bsEventHandler.e( "Fail to verify dedupe statistics. Reason=Dedupe Data Size is not match" );
            }

            if( originalSize == indexOriginalSize )
            {
                bsEventHandler.c( "[Dedupe Statistics] Dedupe Original Data Size match to index!" );
            }
            else
            {
                bsEventHandler.e( "Fail to verify dedupe statistics. Reason=Dedupe Original Data Size is not match" );
            }
        }
        catch( Throwable t )
        {
            if( verifyDedupeStatistics )
            {
                bsEventHandler.d( "Fail to verify dedupe statistics. Reason=" + DebugLog.a( t ) );
            }
            else
            {
                bsEventHandler.b( "Fail to log dedupe statistics. Reason=" + DebugLog.a( t ) );
            }

        }
    }

    /**
     * Counts as recoverable when ExceptionUtil.a matches e against FailedResponseException, or
     * when CloudStorage.isPrematureEof(e) is true.
     */
    public boolean isRecoverable( Throwable e )
    {
        return ExceptionUtil.a( e, FailedResponseException.class ) || CloudStorage.isPrematureEof( e );
    }

    /**
     * Type erasure turns the cast to T into no check at run time. The original throwable, checked
     * or not, is therefore thrown unchanged, and the declared RuntimeException return is never
     * reached.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable t ) throws T
    {
        throw (T)t;
    }
}
