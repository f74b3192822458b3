/*
 * Runs one destination's part of a file backup job in which several destinations of the same
 * backup set run side by side and coordinate through the inherited sharedState object. Most
 * lifecycle hooks lock sharedState and ask it whether this destination is the first, last or
 * primary one. Requirement checks, start messages, shadow copies, backup mode, modules and quota
 * tracking therefore happen once per job, while index download, retention and integrity checks
 * happen for every destination. Remote index contexts are opened in downloadRemoteFiles and
 * openBackupBlock and committed in cleanupBackup. Retention runs in preCommit, and an integrity
 * check whose mode determineDicMode picks runs in onCommit. execute releases this destination's
 * claims on sharedState when the job ends, including when it fails.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MicrosoftException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.FileSetException;
import com.ixdaria.obx.core.backup.file.FileSetException2;
import com.ixdaria.obx.core.backup.file.FileSetException3;
import com.ixdaria.obx.core.backup.file.FileSetException4;
import com.ixdaria.obx.core.backup.file.IndexMode;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DataMigrationStatus;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * Subclasses can hook in through preBackupHook, getThreadFactor and getCompressFactor, which
 * default to a no-op and factors of 1.0. The once-per-job coordination below only works when every
 * destination command of one job locks and queries the same sharedState instance.
 */
public abstract class BackupFileCmd extends AbstractBackupSetCmd
{
	/**
	 * Boolean flag to disable periodic DIC
	 */
	public static final boolean pdicDisabled = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.disable"));

    /**
     * Boolean flag to force run periodic DIC task
     */
    public static final boolean forcePdic;

    /**
     * Assigned in the static block from a system property. onCommit copies it into the quick
     * integrity check request and uses its negation as the flag passed to ErrorToInfoLogger.
     */
    private static boolean forceRebuild;

    /**
     * Raw text of the chunk buffer size property, or null when unset. Only a positive integer
     * value changes anything: the static block turns it into a fixed concurrency limit.
     */
    private static final String chunkBufferSize;

    /**
     * Upper bound of the JVM heap in bytes. The static block reads it, which works because static
     * initialisers run in textual order and this line comes before the block.
     */
    public static final long maxMemory = Runtime.getRuntime().maxMemory();

    /**
     * Heap-based concurrency ceiling from the static block, or the positive chunk buffer size
     * value. The constructor copies it into concurrentRequests only when customConcurrency is set.
     */
    public static int maxConcurrentRequest;

    /**
     * Number of concurrent requests for this command. The constructor sets it, calculateThreads
     * may recompute it, and updateThreadCount divides it by getThreadFactor to size the cloudBfs
     * buffers.
     */
    protected int concurrentRequests;

    /**
     * Index handle of the current remote context, taken from rbdb in openBackupBlock. While it is
     * still null, commitJobAttributes and updateLastDatabaseBackupTime return without doing
     * anything.
     */
    protected CloudBfs cloudBfs;

	protected StatisticsLog statisticsLog;

    /**
     * Kept so that closeFileSet can cancel a retention run that preCommit started.
     */
    protected RetentionPolicyCmd retentionCmd;

    /**
     * Kept so that closeFileSet can cancel an integrity check that onCommit started.
     */
    protected IntegrityCheckManager integrityCheckCmd;
			
	/**
	 * Quota tracker shared by all destinations of the job. loadDestinationState sets it; it stays
	 * null when the shared state holds no BackupQuotaTracker, and onJobEnd and onJobCleanup then
	 * skip quota logging.
	 */
	protected BackupQuotaTracker scheduleInfo = null;
    
    /**
     * Progress list passed into index opening and remote backup. registerListener attaches
     * jobListener to it and unregisterListener detaches it.
     */
    protected ProgressListener2 fileList = new ProgressListener2();
    
    /**
     * Host synchronisation object taken from sharedState in onBeforeCleanup. onAfterCleanup stops,
     * closes and clears it.
     */
    protected HostSync hostSync = null;
       
    /**
     * Sub index for this job's timestamp, set by openBackupBlock. commitJobAttributes later writes
     * it back through cloudBfs.
     */
    protected BackupBlock currentBlock = null;
               	       	
	/**
	 * Set only when openBackupBlock had to create the sub index for this timestamp. If the sub
	 * index already existed, the field keeps its earlier value.
	 */
	protected BackupBlock newBlock = null;
	
	/**
	 * Backup mode handle. beforeBackup either creates it (first destination) or copies it from
	 * sharedState (other destinations), and turnOffBackupMode ends it.
	 */
	protected com.ixdaria.obx.core.backup.file.BackupModeHandle vssHandle = null;
		
	protected JobQueue queue = null;
	
	/**
	 * Opened at most once, in downloadRemoteFiles, and passed the shared data index from
	 * sharedState. cleanupBackup flushes it only when it reports itself as merged.
	 */
	protected RemoteIndex dataIndex = null;
	
	/**
	 * Opened at most once, in downloadRemoteFiles. A merged retention index also sets
	 * remoteBackedUp, and cleanupBackup flushes it only when merged.
	 */
	protected RemoteIndex retentionIndex = null;
	
	/**
	 * Passed on as the last flag of openRemoteBdb. Its three assignments in this class (OR-ing in
	 * a merged retention index, a successful openBackupBlock, and an updated index reported by the
	 * integrity check) only ever set it to true.
	 */
	protected boolean remoteBackedUp = false;

	/**
	 * Declared before the static block so its false initialiser runs first. If this declaration
	 * were moved below the block, the initialiser would overwrite the true value the block sets.
	 */
	protected static boolean customConcurrency = false;
	
    /**
     * Instance initialisers run after the superclass constructor returns, so this listener is
     * built with a fully constructed superclass part. registerListener attaches it to fileList.
     */
    protected ProgressListener jobListener = new BackupProgressListener(this);
    
    /**
     * Runs after the superclass constructor, so it reads sharedState and statusLogger exactly as
     * that constructor left them.
     */
    protected RetentionFilter retentionFilter = sharedState.getRetentionFilter(statusLogger);

    /**
     * Picks the default concurrency ceiling from the heap size, then lets the chunk buffer size
     * property override it.
     */
    static
    {
    	forcePdic = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.force.pdic"));

        forceRebuild = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.forceRebuild"));

        chunkBufferSize = System.getProperty("obx.core.action.BackupFileCmd.chunkBufferSize");

        // Example: a heap of at most 1 GiB (1L << 30) gives 4, at most 1.5 GiB (3L << 29 =
        // 1,610,612,736 bytes) gives 8, and anything larger gives 16.
        maxConcurrentRequest = maxMemory <= (1L << 30) ? 4 : maxMemory <= (3L << 29) ? 8 : 16;

        // apply custom concurrency setting
        if (chunkBufferSize != null)
        {
        	try
        	{
        		// A value that is not an integer raises NumberFormatException, which is caught
        		// below. The heap-based ceiling then stays and customConcurrency remains false.
        		int fileSlot = Integer.parseInt(chunkBufferSize);
        		
        		// Zero and negative values are ignored the same way as unparsable ones.
        		if (fileSlot > 0)
        		{
                    maxConcurrentRequest = fileSlot;
                    customConcurrency = true;
        		}
        	}
        	catch (NumberFormatException e)
        	{
        	    if (DEBUG) e.printStackTrace();
        	}
        }
        
        if (DEBUG)
        {
            System.out.println("[BackupFileCmd] MAX_CONCURRENT_REQUEST: " + maxConcurrentRequest);    	
        }
    }
    
	/**
	 * Passes its arguments to the superclass in a different order. It then picks
	 * concurrentRequests: the property value when customConcurrency is set, otherwise the smaller
	 * heap-based default from initDefaultThreads. Example: with a 2 GiB heap and no property,
	 * concurrentRequests is 8 while maxConcurrentRequest is 16.
	 */
	public BackupFileCmd(CmdInfo cmdInfo, BackupSet backupSet, String command, String backupType, StatusLogger backupTimestamp, String backupName, CoreProperties coreProperties, AbstractDestination destination) 
	{
		super(cmdInfo, backupSet, coreProperties, command, backupType, backupTimestamp, backupName, destination);
		
		// Can be null. logStartBackupJob and recordBackupStatistics check for this before using
		// it.
		statisticsLog = cmdInfo.getStatisticsLog();
		
		if (customConcurrency)
		{
            concurrentRequests = maxConcurrentRequest;		    
		}
		else
		{
	        initDefaultThreads();				
		}
	}
	
	/**
	 * Runs under the sharedState lock so that only one destination performs the full requirement
	 * check and stores the result. Every later destination reads that stored state instead.
	 */
	@Override
	protected ExecutionState checkBackupRequirements() throws BackupJobException
	{
		  synchronized (sharedState)
		  {
			  ExecutionState executionState;
			  
			  // The full check would add duplicate errors and warnings if each destination ran it,
			  // so later destinations reuse the first result and only react to its aborted flag.
			  if (sharedState.isFirstToCheckRequirements(destination.getID()))
			  {
				  // basic requirements check and apply global settings. We must run it only once so we don't create duplicate error and warning message
				  executionState = super.checkRequirements(new ApplicationType());
				  				  
				  sharedState.setExecutionState(executionState);
			  }
			  else
			  {
				  executionState = sharedState.getExecutionState();

      			  if (executionState.aborted)
    			  {
    				  // abort backup
    				  abortBackup(executionState.abortReason);
    			  }
			  }
	  
			  // A disallowed state is returned as the shared object itself. An allowed state is
			  // copied first, because validateDestinations then overwrites allowed for this
			  // destination alone and must not change what other destinations read.
			  if (!executionState.allowed)
			  {
				  // requirements not satisfied
				  return executionState;
			  }
	    
			  // create a copy of the execution state to avoid thread synchronization issue
			  executionState = executionState.copy();
			        		  
		     // validate destinations
		     executionState.allowed = validateDestinations();
			  					  			  
	         return executionState;		  
		  }
	}
	
	/**
	 * Order matters here. Blocked subcommands are pruned unless the backup is forced, options are
	 * applied, then either login is validated or the server-based checks run, and only then the
	 * superclass checks. The first false result stops the sequence.
	 */
	@Override
	protected boolean isBackupAllowed(boolean forceBackup, ApplicationType applicationType)
	{		
		 // cause blocked subcommands to be removed from the user data
		 if (!forceBackup)
		 {
			 // Skipped for forced backups so that their blocked subcommands stay in the user data.
			 sharedState.removeBlockedSubCommands();
		 }
		 
		 if (!initBackupSession())
		 {
			 return false;
		 }

		 // Login-required runs validate the login only once across destinations, as executeJob
		 // explains. The server-based branch does not run for them.
		 if (cmdInfo.isLoginRequired())
	     {
			 if (!executeJob()) 
			 {
				 return false;
			 }
	     }
         else if (cmdInfo.isServerBased())
	     {
	    	 User user = cmdInfo.getUser();
	    	 
	    	 // ensure working dir
	    	 if (!ensureWorkingDir())
	    	 {
	    		 return false;
	    	 }
		     
	    	 // Uploads the backup set's encryption key only when the user profile asks for it.
	    	 // This call's result is not checked.
	    	 if (user.isUploadEncryptionKey())
	    	 {
	    		 cmdInfo.uploadEncryptionKey(backupSet, statusLogger);
	    	 }
	    	    	 
	    	 ServerSettings settings = user.getServerSettings();
	    	 
	    	 // Fails only when the host count is strictly greater than the quota. Example: 5 hosts
	    	 // with a quota of 5 passes, 6 hosts with a quota of 5 fails.
	    	 if (user.isHostQuotaEnabled() && user.getHostCount(settings.getROSOwner()) > user.getHostQuota())
	    	 {
	    		 statusLogger.logError(ObxResources.resources.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", cmdInfo.getLocale()));	    		 
	    		 return false;
	    	 }
	     }
		 
		 return super.isBackupAllowed(forceBackup, applicationType);
	}
	
	/**
	 * Any Throwable from applyOptions, not only exceptions, is turned into a recorded error node
	 * with an empty description and index -1 plus a logged error, and the method returns false.
	 */
	protected boolean initBackupSession()
	{
        try
        {
	    	cmdInfo.applyOptions(backupSet, BackupType.BACKUP);
	    	
	    	return true;
        }
        catch (Throwable t)
        {
           String errMsg = t.getMessage();
           PathInfo node = new PathInfo();
		   node.name = errMsg;
		   node.description = "";
		   node.index = -1;
		   statusLogger.recordError(node);
           statusLogger.logError(errMsg);
	    }
    	
    	return false;
	}
	    	
    /**
     * Same error handling as initBackupSession, applied to validateBackupSet. The result decides
     * whether a server-based backup continues.
     */
    private boolean ensureWorkingDir()
    {
        try
        {
	    	cmdInfo.validateBackupSet(backupSet);
	    	
	    	// done successfully
	    	return true;
        }
        catch (Throwable t)
        {
           String errMsg = t.getMessage();
           PathInfo node = new PathInfo();
		   node.name = errMsg;
		   node.description = "";
		   node.index = -1;
		   statusLogger.recordError(node);
           statusLogger.logError(errMsg);
	    }
    	
    	return false;
    }
    
    /**
     * The first destination to get here validates the login. Every later one returns true without
     * trying again.
     */
    private boolean executeJob()
    {
    	synchronized (sharedState.abortFlag)
    	{
    		if (sharedState.abortFlag)
    		{
    			// login has already been attempted by another destination
    			return true;
    		}

    		// The finally block sets the flag whether or not validation succeeds or throws. Later
    		// callers therefore return true in every case, and only this first call can return
    		// false.
    		try
    		{
    		    // attempt to validate login
                if (cmdInfo.validateLogin(statusLogger))
    		    {
                    // done successfully
                    return true;
                }        		    
    		}
    		finally
    		{
    			// block further attempt to login to remaining destinations
    			sharedState.abortFlag = true;
    		}
    	    
            return false;
        }		
    }	
    
    /**
     * For a destination pool, the first unusable member stops the check and logs an error naming
     * both that member and the pool. An empty pool passes. Any other destination is checked
     * directly.
     */
    private boolean validateDestinations()
    {
        if (destination instanceof PooledDestination)
        {
        	PooledDestination poolDest = (PooledDestination)destination;
        	
        	// validate individual destination within the destination pool
        	for (AbstractDestination dest : (List<AbstractDestination>) poolDest.getDestinationList())
        	{
        		if (!isDestinationUsable(dest))
        		{
        			String errMsg = ObxResources.resources.getMessage("ERROR_FOUND_FOR_DEST_IN_DESTINATION_POOL", cmdInfo.getLocale(), new Object[]{dest.getName(), destination.getName()});
        			statusLogger.error(errMsg);
        			return false;
        		}
        	}
        	
        	return true;
        }
        
        return isDestinationUsable(destination);
    }
    
    /**
     * Only local destinations are checked. A local destination must exist as a directory and be
     * writable, and a system destination must also have a usable existing ancestor.
     */
    private boolean isDestinationUsable(AbstractDestination dest)
    {
    	if (!(dest instanceof LocalDestination))
    	{
    		// remote or cloud destination, no additional checking required
            return true;    		
    	}
    	
        String topDirPath = dest.getTopDir();
        File topDir = new File(topDirPath);
        // Runs only for system destinations whose path is not under a Mac volume root according to
        // hasExistingAncestor. It walks up the parent chain until it finds an existing path.
        // Example: if /a/b/c is missing but /a exists and is not a root path, the check passes on
        // to the directory tests below; if only a root path exists, it fails.
        if (dest.isSystemDestination() && !hasExistingAncestor(topDirPath))
        {
        	String tmpPath = topDirPath;
        	boolean exists = FileUtil.exists2(new File(tmpPath));

        	// walk up to the nearest existing parent path
        	while (!exists && FileUtil.getParentPath(tmpPath) != null)
        	{
                tmpPath = FileUtil.getParentPath(tmpPath);
        		exists = FileUtil.exists2(new File(tmpPath));
        	}
        	
        	if (!exists || FileUtil.isRootPath(tmpPath))
        	{
                String errMsg = ObxResources.resources.getMessage("PATH_DOES_NOT_EXIST_FOR_PREDEFINED_DESTINATION", cmdInfo.getLocale(), new Object[]{topDirPath, dest.getName()});
                statusLogger.error(errMsg);            			
                return false;        		
        	}
        }
    	
    	// Both this test and the writability test log the same access-denied message, so the log
    	// does not show which of the two conditions failed.
    	if (!BackupSet.isDirExist(topDir))
        {
            String errMsg = ObxResources.resources.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[]{topDirPath, dest.getName()});
            statusLogger.error(errMsg);
   
            return false;
        }
        
        if (!BackupSet.checkWritable(topDir))
        {
            String errMsg = ObxResources.resources.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[]{topDirPath, dest.getName()});
            statusLogger.error(errMsg);
   
            return false;
        }
        
        return true;		
	}
    
    /**
     * Returns true when the path itself or any ancestor reached through FileUtil.getParentPath is
     * a Mac volume root. It returns false once getParentPath yields null.
     */
    private boolean hasExistingAncestor(String path)
    {
        do
        {
        	if (FileUtil.isMacVolumeRoot(path))
        	{
        		return true;
        	}
        	
            // move to the parent path
        	path = FileUtil.getParentPath(path);
        	
        	if (path == null)
        	{
        		// parent path not found, stop checking
        		break;
        	}
        }
        while (true);
        
        return false;
    }

    /**
     * Cancels a retention run or integrity check that is still running before the superclass
     * closes the file set, so neither keeps working on a closed set.
     */
    @Override
    protected void closeFileSet()
    {
    	if (integrityCheckCmd != null)
    	{
    		integrityCheckCmd.cancel();
    	}
    	
    	if (retentionCmd != null)
    	{
    	    retentionCmd.cancel();
    	}
    	
    	super.closeFileSet();
    }
          
	/**
	 * Runs when the actual backup job starts
	 */
	@Override
	protected void logStartBackupJob()
	{
            // Compares the previous job for this backup set with the current one before logging
            // the start. If the previous job sorts later, start logging and statistics still
            // happen, and only then is an error raised about the system time.
            try
            {
                // the last backup job is later than the current one, the system time is probably wrong
                boolean isInvalidTime = false;
                
                if (statisticsLog != null)
            	{	
                    // -1 means no last backup time is recorded. The stored job name is used
                    // instead.
                    long lastBackupTime = statisticsLog.getLastBackupTime("BACKUP_STATISTICS", backupSet.getID());
                    String lastBackupJobName = null;
                    
                    if (lastBackupTime != -1)
                    {
                            lastBackupJobName = DateUtil.formatJobName(lastBackupTime, backupSet.getTimeZone());
                    }
                    else
                    {
                           lastBackupJobName = statisticsLog.getLastBackupJobName("BACKUP_STATISTICS", backupSet.getID());
                    }
                    
                    // Job names are compared as strings. A null or empty previous name never marks
                    // the time as invalid.
                    if (lastBackupJobName != null && !"".equals(lastBackupJobName) && lastBackupJobName.compareTo(backupSet.getBackupJobName()) > 0)
                    {
                    	isInvalidTime = true;
                    }
            	}
            	
        		super.logStartBackupJob();
        		
            	logStatistics();
        				
            	// Thrown only after logStatistics has written the start record, so even a rejected
            	// job leaves a start entry in the statistics.
            	if (isInvalidTime)
            	{
            		throw new Exception(ObxResources.resources.getMessage("INVALID_TIME_MSG", cmdInfo.getLocale()));
            	}
            }
            catch (Throwable t)
            {
                // Passes any Throwable, including the checked exception above, to the caller
                // without declaring it.
                throw sneakyThrow(t);
            }
        }
	
	@Override
	protected void logStartInfo()
	{
        // The general backup start message goes out once per job, from the first destination. The
        // per-destination start message is logged for every destination.
        synchronized (sharedState)
        {
    	    // issue backup start message only for first destination as this is the same for all the successive destinations
    	    String backupSource = getFileSetInfo();
    	    
    	    if (sharedState.isFirstToLogStart(destination.getID()))
    	    {
            	logStartBackupMsg(backupSource);    	    	
    	    }
    	    
    	    logStartMessage(backupSource);
        }		
	}
         
	 /**
	 * Runs when the actual backup job end
	 */
	@Override
	protected void logEndResult()
	{
        // Logs the job status and end progress, then records the end statistics, all from the same
        // command status.
        CommandStatus status = getCommandStatus();
             
		// log outcome of the backup and create backup report
        logJobStatus(status);
        logEndProgress(status);
        
        recordBackupStatistics();	
	}
	
	/**
	 * Backup the backup set
	 */
	@Override
	public void applyBackupSetSettings()
	{
	    // The backup set settings are applied once per job. DestinationSetup.prepare runs for
	    // every destination, still under the lock.
	    synchronized (sharedState)
	    {
		    if (sharedState.isFirstToApplySettings())
		    {
                super.applyBackupSetSettings() ;	    	
		    }
      
            DestinationSetup.prepare(resourceInfo, backupSet, destination, statusLogger);
	    }
	}
	
	/**
	 * Register the commands you wish to receive progress event notifications on.
	 */
	@Override
	public void registerListener()
	{
	    // The listening flag keeps jobListener from being added twice when this is called
	    // repeatedly. The superclass presumably keeps that flag in step.
	    if (!listening)
	    {
	    	fileList.addListener(jobListener);
	    	super.registerListener();
	    }
	}
	

	/**
	 * Unregister the commands you wish to unregister event notifications from.
	 */
	@Override
	public void unregisterListener()
	{
	    if (listening)
	    {
	    	fileList.removeListener(jobListener);
	    	super.unregisterListener();
	    }
	}
	
    @Override
    protected void runPreCommands()
    {
        synchronized (sharedState)
        {
            // Pre-backup commands run once per job, from the first destination to reach this
            // point.
            if (sharedState.isFirstToRunPreCommands(destination.getID()))
            {
    	        super.runPreCommands();      	
            }
        }		
    }

    @Override
    protected void runPostCommands()
    {
        synchronized (sharedState)
        {
            // Post-backup commands run once per job, from the last destination to finish.
            if (sharedState.isLastToRunPostCommands(destination.getID()))
            {
                super.runPostCommands();	
            }
        }		
    }
    
	/**
	 * Reuses the shadow copy that the first destination stored in sharedState.
	 */
	protected void loadBackupState()
	{
		shadowCopy = sharedState.getShadowCopy();
	}

	
	/**
	 * Creates the shadow copy through the superclass and publishes it so later destinations can
	 * reuse it.
	 */
	protected void restoreBackupState()
	{
		super.createShadowCopy();
		
		sharedState.setShadowCopy(shadowCopy);
	}
	
	
	/**
	 * Releases the shadow copy through the superclass. Only the last user of the copy calls this.
	 */
	protected void restoreState()
	{
		super.releaseShadowCopy();
	}
	
	
	/**
	 * Initialize Shadow COM object and restore state for multi-destination backup job
	 */
	@Override
	protected void createShadowCopy()
	{
        synchronized (sharedState)
        {
		    // Destinations after the first take the stored shadow copy. Each of them calls
		    // CoInitializeEx(0) on resourceInfo, and releaseShadowCopy calls CoUninitialize for
		    // each destination that is not the last user.
		    if (!sharedState.isFirstShadowCopyUser(destination.getID()))
	    	{
			    // not first backup destination, reuse the shadow copy of the first backup destination
			    loadBackupState();

	            if (resourceInfo != null)
	            {
                     resourceInfo.CoInitializeEx(0);
                }
			    
			    return;
	    	}
		
			// first backup destination, create the shadow copy and keep it for reuse in further backup destination
	    	restoreBackupState();
	
            // Only for FILE backup sets with CDP enabled, and only when this job's type is not
            // "CDP".
            if ("FILE".equals(backupSet.getType()) && cmdInfo.isCdpEnabled(backupSet) && !"CDP".equals(backupTypeName))
            {
                 try
                 {
                     File backupSetIndexDir = cmdInfo.getBackupSetIndexDir(backupSet.getID());

                     // recreate the empty queue flag file
                     File emptyQueueFlagFile = new File(backupSetIndexDir, "cdp-empty-queue");
                     // The result of delete is ignored, so a missing file is fine. The flag file
                     // is always created fresh for this job, and a failure to create it is logged
                     // as an error without stopping the job.
                     emptyQueueFlagFile.delete();
                     FileUtil.createNewFile(emptyQueueFlagFile);
                 }
                 catch (IOException e)
                 {
                     statusLogger.error(ObxResources.resources.getMessage("FAILED_CREATE_EMPTY_CDP_QUENE_FILE", cmdInfo.getLocale(), new Object[]{e.getMessage()}));
                 }
            }
        }
	}
	
	
	/**
	 * Release shadow COM object and restore state for multi-destination backup job
	 */
	@Override
	protected void releaseShadowCopy()
	{
        synchronized (sharedState)
        {
		    // Destinations other than the last user only undo their own CoInitializeEx. The shadow
		    // copy itself stays alive for the others.
		    if (!sharedState.isLastShadowCopyUser(destination.getID()))
		    {
			    // not last backup destination
	            if (resourceInfo != null)
	            {
	            	resourceInfo.CoUninitialize();
	            }
			    
			    return;
		    }
	
		    // last backup destination
    		restoreState();
        }
	}

	@Override
	protected void downloadRemoteFiles()
	        throws FileSetException, FileSetException2, FileSetException4, IOException, SQLException
	{
		// Opens this destination's data and retention indexes before the superclass downloads the
		// remaining remote files. The progress object keeps remote and local progress in step.
		String destinationID = destination.getID();
	 	
	 	// get remote local BackupProgress object to sync between both remote and local progress.		 	
	 	BackupProgress remoteProgress = cmdInfo.getProgressInfo(statusLogger, backupSet.getID(), destinationID, timestampText, "backup");		 	

	 	// The null checks make this safe to call more than once: each index is opened at most once
	 	// per command.
	 	if (dataIndex == null)
		{
	 		dataIndex = cmdInfo.openDataIndex(backupSet, destinationID, statusLogger, timestampText, "backup", fileList, remoteProgress, tempFolder, this, sharedState.getSharedDataIndex());			 		
		}

	 	if (retentionIndex == null)
		{
	 		retentionIndex = cmdInfo.openRetentionIndex(backupSet, destinationID, statusLogger, timestampText, "backup", fileList, remoteProgress, tempFolder, this);
	 		// OR-ed so that an earlier true value is never cleared by a retention index that is
	 		// not merged.
	 		remoteBackedUp = remoteBackedUp || (retentionIndex != null && retentionIndex.isMerged()); 
		}
	 	
		super.downloadRemoteFiles();
	}
	
	@Override
	protected void downloadRemoteFileList(final String currentFile) throws IOException, SQLException
	{
		// Passes null for both the remote context and the backup destination, so openRemoteBdb
		// works from this command's own backup set and destination.
		runRemoteBackup(null, null, currentFile, statusLogger, fileList, tempFolder);
	}
    
    protected void runRemoteBackup(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud rbdb, String backupDestination, String currentFile, StatusLogger backupProcessStatusLogger, ProgressListener2 fileBackupList, String tempFolder) throws IOException, SQLException
    {
    	// A local listener with the same name as the jobListener field. It only forwards status
    	// while the remote index is being opened.
    	RemoteBdbListener jobListener = new RemoteBdbListener(this, "[BackupFileCmd.getRemoteBDB]", "Backup", cmdInfo.getIndexHandle());
    	
    	backupProcessStatusLogger.addForwarder(jobListener);

	 	try 
	 	{
	 		// The final flag is true when an earlier step already marked the destination as backed
	 		// up remotely, the data index is merged, or the given context reports an existing
	 		// remote backup.
	 		openBackupBlock(cmdInfo.openRemoteBdb(rbdb, backupDestination, backupSet, destination, tempFolder, backupProcessStatusLogger, timestampText, "backup", currentFile, fileBackupList, 
	 			cmdInfo.getProgressInfo(backupProcessStatusLogger, backupSet.getID(), destination.getID(), timestampText, "backup"), IndexMode.BASIC, false, true, isFirstBackup(true), 
	 					false, false, remoteBackedUp || (dataIndex != null && dataIndex.isMerged()) || (rbdb != null && rbdb.hasRemoteBackup())));
		 	
		 	// Reached only when opening the block succeeds. If openBackupBlock throws, the flag
		 	// keeps its old value and the forwarder is still removed.
		 	remoteBackedUp = true;
	 	}
	 	finally 
	 	{
	 		backupProcessStatusLogger.removeForwarder(jobListener);
	 	}    	
    }
	
	/**
	 * Sets rbdb and cloudBfs from the context, possibly switches to a full database backup, sizes
	 * buffers, opens the context and deletes leftover index files. It then finds or creates the
	 * sub index for this job's timestamp.
	 */
	protected void openBackupBlock(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud context) throws IOException, SQLException
	{
		this.rbdb = context;
		this.cloudBfs = rbdb.getCloudBfs();

		// check if forced full database backup
		checkForcedDatabaseFullBackup(rbdb);
		
		// Must come after cloudBfs is assigned above, because updateThreadCount configures its
		// buffers.
		updateThreadCount(); 
		
		rbdb.open();

		// remove incomplete index files left on each cloud
		CloudManagerList managers = rbdb.getCloudManagerList();
		
		try 
		{
			// Walks the cloud manager list by index. The loop ends when get throws
			// IndexOutOfBoundsException, which the outer catch handles. A failed delete on one
			// manager is ignored and the next manager is still tried.
			int idx = 0;
			
			while (true) 
			{
				CloudManager manager = managers.get(idx);   		

				String incompleteIndexFile = manager.getIndexPath(rbdb.getFileSetName(manager), timestampText);
				
				try 
				{					
					manager.deleteFile(incompleteIndexFile, false);					
				} 
				catch (Exception e)
				{
					// ignore the file not exists case
				}
				
				idx++;
			}
		} 
		catch (IndexOutOfBoundsException e) 
		{
			// no more cloud managers
		}
		
		BackupBlock newSubIndex = null;
		
		try 
		{
			// An IOException here leaves newSubIndex null, which leads to a new sub index being
			// created below.
			newSubIndex = cloudBfs.getSubIndex(timestampText, true);
		} 
		catch (IOException e)
		{
			// ignore error, a new block is created below
		}

		boolean createNew = (newSubIndex == null);
		
		if (createNew) 
		{
			// A new sub index records language, version, backup set identity and the direct-run
			// flags. prepareJob then registers a BACKUP job for the same timestamp.
			newSubIndex = cloudBfs.createSubIndex(timestampText, cmdInfo.getConfigManager().getLanguage(), cmdInfo.getConfigManager().getVersion(), backupSet.getID(), backupSet.getName(), backupSet.getType(), backupSet.getApplicationVersion(), rbdb.getConfig().isRunDirectEnabled(), backupSet.isOpenDirectEnabled());	
			rbdb.prepareJob(timestampText, JobType.BACKUP, cmdInfo.getCloudType(), cmdInfo.getCommandSettings(), false);
			
			newBlock = cloudBfs.getSubIndexEntry(timestampText, newSubIndex);
		}
					
		// Set in both cases, to the existing sub index or the one just created.
		currentBlock = newSubIndex;

		if (createNew) 
		{
			// Runs only for a newly created sub index. The existing comment says it must follow
			// creation of the replacement index.
			removeCorruptedFilesFoundInRestoreDrill();	// should be put after we create the replacement index
		}
	}
	
	/**
	 * Switches to a full database backup when any checked context has never had one. It returns
	 * early for backup sets without multiple database types, when the type is already "DATABASE",
	 * or when the context is null or empty.
	 */
	protected void checkForcedDatabaseFullBackup(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud context) throws BackupException4
	{
		// check if support multiple type of DB backup set
		if (!backupSet.isSupportMultipleDatabaseBackupTypes() || "DATABASE".equals(backupTypeName) || context == null || context.isEmpty2()) 
		{
			// no need to force a full DB backup
	    	return;
		}		

    	List<com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud> contexts = new LinkedList<com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud>();
    	
		// A multiple-host backup set does not check its main context, only the extra database
		// contexts loaded below.
		if (!backupSet.isMultipleHostBackupSet())
		{
	    	contexts.add(context);
		}
		context.loadDatabaseIndexes(false);	// load additional DB indexes
		
		contexts.addAll(context.getDatabaseContexts().values());
		
		boolean dbFullBackupRequired = false;
		
		for (com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud c : contexts)
		{
	    	long lastDatabaseFullBackupTime = c.getCloudBfs().getLastDatabaseFullBackupTime();
	    	
	    	// -1 marks a context that never had a full database backup. The first such context
	    	// triggers the switch, and the loop stops there.
	    	if (lastDatabaseFullBackupTime == -1)	// never performed a full backup
	    	{
		    	// force a full database backup
	    		enforceDatabaseFullBackup();
	    		// In this branch the time is always -1, so the warning shows "N/A" followed by the
	    		// index type in parentheses.
	    		String s_lastDatabaseFullBackupTime = lastDatabaseFullBackupTime > 0 ? BackupDateUtil.formatTimestamp(lastDatabaseFullBackupTime) : "N/A";
	    		String databaseIndexType = c.getDatabaseIndexType();
	    		String databaseName = s_lastDatabaseFullBackupTime + " (" + databaseIndexType + ")";
	    		
	    		statusLogger.warn(
                    ObxResources.resources.getMessage(
                    		"FORCE_FULL_DATABASE_BACKUP", 
                            cmdInfo.getLocale(),
                            new Object[]{databaseName}));
	    		
	    		dbFullBackupRequired = true;
	    		
	    		break;
	    	}
		}
		
		// After a forced switch, logs the last full backup time, latest job and index directory of
		// every checked context as warnings.
		if (dbFullBackupRequired)	// log for debugging
		{
			for (com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud c : contexts)
			{
		    	long lastDatabaseFullBackupTime = c.getCloudBfs().getLastDatabaseFullBackupTime();
		    	String latestJob = c.getCloudBfs().getLatestJob();
		    	String debugMsg = "[DEBUG][checkForcedDatabaseFullBackup][" + c.getDatabaseIndexType() + "]";
		    	debugMsg += " lLastDatabaseFullBackupTime=" + lastDatabaseFullBackupTime;
		    	debugMsg += " latestJob=" + latestJob;
		    	debugMsg += " dir=" + c.getIndexDir();
		    	
		    	statusLogger.warn(debugMsg);
			}
		}
	}
	
	/**
	 * Sets the backup type to "DATABASE" and reinitialises. Because checkForcedDatabaseFullBackup
	 * returns early for that type, later checks in the same command do nothing. A failed
	 * reinitialise becomes a RuntimeException.
	 */
	protected void enforceDatabaseFullBackup()
	{
		backupTypeName = "DATABASE";
		
		// reinitialize backup type specific objects
		try
	    {
	    	 initialize();
	    }
	    catch (Exception e)
	    {
	    	throw new RuntimeException("[BackupFileCmd.enforceDatabaseFullBackup] Force full database backup but DB_BACKUP_DATABASE is invalid. Reason=" + e, e);
	    }
	}
	
	/**
	 * Removes corrupted files from the main context and, for sets with multiple database types,
	 * from each database context, then repeats the forced full backup check.
	 */
	protected void removeCorruptedFilesFoundInRestoreDrill() throws IOException, SQLException
	{
		if (rbdb == null) 
		{
			throw new RuntimeException("[BackupFileCmd.removeCorruptedFilesFoundInRestoreDrill] rbdb is null!");
		}
				
		List<com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud> contexts = new LinkedList<com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud>();
		
		contexts.add(rbdb);
		
		if (backupSet.isSupportMultipleDatabaseBackupTypes() && !rbdb.isEmpty2()) 
		{
			rbdb.loadDatabaseIndexes(false);	// load additional DB indexes		

			contexts.addAll(rbdb.getDatabaseContexts().values());
		}
		
		// The first empty context ends the whole method. Contexts after it are not cleaned, and
		// the final check below is skipped.
		for (com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud c : contexts)
		{
			if (c.isEmpty(false)) 
			{
				return;
			}
			
			IndexCleaner cleaner = newCleaner(c);
			cleaner.removeCorruptedFiles();
		}
		
		// If a full database backup was already forced earlier in this command, this returns at
		// once because the backup type is then "DATABASE".
		checkForcedDatabaseFullBackup(rbdb);
	}
	
	/**
	 * FILE backup sets get a file-aware cleaner that also receives this command. Every other type
	 * gets the plain IndexCleaner.
	 */
	protected IndexCleaner newCleaner(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud c)
	{
		if ("FILE".equals(backupSet.getType()))
		{
			return new FileIndexCleaner(this, c, timestampText);
		}
		
		return new IndexCleaner(c, timestampText);	// Block index
	}
	
	/**
	 * Runs the retention policy on the current remote context. Calling this before openBackupBlock
	 * has set rbdb raises a RuntimeException.
	 */
	@Override
	protected void finalizeBackup() throws BackupException4, BackupFileException
	{
		if (rbdb == null) 
		{
			throw new RuntimeException("[BackupFileCmd.runRecycleBinRetentionPolicy] rbdb is null!");
		}
		
		rbdb.runRetentionPolicy();
	}
	
   /**
    * Check execution of command is allowed.
    */
    @Override
    public void checkExecution()
    {
    	// Reads the execution state shared by all destinations, so an abort recorded by any of
    	// them stops this one too.
    	ExecutionState executionState = sharedState.getExecutionState();

    	if (executionState.aborted)
    	{
   		    // abort backup
   		    abortBackup(executionState.abortReason);
    	}
    	else
    	{
    		super.checkExecution();
    	}
    }
    
	@Override
	protected void startModules()
    {
        synchronized (sharedState)
        {
		    // Later destinations take the reporters stored by the first one instead of starting
		    // modules again.
		    if (!sharedState.isFirstToStartModules(destination.getID()))
		    {
		    	// dont re-start modules
		    	progressReporter = sharedState.getProgressReporter();
		    	secondaryReporter = sharedState.getSecondaryReporter();
		    	return;
	    	}
		
		    // The reporters are stored before the modules start, so they are shared even if
		    // starting a module fails.
		    sharedState.setProgressReporter(progressReporter);
		    sharedState.setSecondaryReporter(secondaryReporter);		
		    sharedState.prepareModules();

    		// Start failures are written to the status log, and to the console in debug mode, but
    		// are not rethrown. The job goes on without those modules.
    		try
    		{
    			sharedState.startPrimaryModule();
    			sharedState.startSecondaryModule();
    	     }
    	    catch (Throwable e)
    	    {
                if (DEBUG)
                {
	                System.out.println(DateUtil.getTimestamp() + DebugLog.getPrefix() + "[BackupSetCmd.execute] Error: " + e.getMessage());
	                e.printStackTrace(System.err);
                }

                statusLogger.error(DebugLog.getStackTrace(e));
          }
       }        
    }
	
	@Override
	protected void stopModules()
    {
        synchronized (sharedState)
        {
		    // Only the last destination stops the modules. They are stopped only when the shared
		    // execution state still allows the backup.
		    if (!sharedState.isLastToStopModules(destination.getID()))
		    {
			    // not last destination
 			    return;
    	    }
		
   		    if (sharedState.getExecutionState().allowed)
		    {
		         sharedState.stopPrimaryModule();
		         sharedState.stopSecondaryModule();
	        }    	
        }    
    }
	
    @Override
    protected JobLogger createJobLogger() throws IOException, InterruptedException
    {
    	// Every destination writes to the single job logger held in sharedState.
    	return sharedState.getJobLogger();
    }
	
	@Override
	protected void sendStartPipe()
	{
        synchronized (sharedState)
        {    	
		    // The start pipe is sent once per job. releaseState then marks it as sent in the
		    // shared state.
		    if (sharedState.isFirstToSendStartPipe(destination.getID()))
		    {
                super.sendStartPipe();
                releaseState();
		    }
	    }
	}

	@Override
	protected void sendFinishPipe() throws IOException
	{
		try
		{
            synchronized (sharedState)
            {
			    // Only the primary destination sends the finish pipe, but every destination
			    // updates its own statistics below.
			    boolean firstRun = sharedState.isPrimaryDestination(destination.getID());

			    if (firstRun)
			    {
				    super.sendFinishPipe();
			    }
			
			    User man = cmdInfo.getUser();
			
			    // failed, stop further backup destination
			    if (man == null)
			    {
				    // With no user, this destination's statistics are not updated. The finally
				    // block still clears context, stops modules and logs the status.
				    return;
			    }
				
			    // update last backup date and time for the current destination
		         man.updateDestinationStatistics(backupSet.getID(), this.destination.getID(), destination.getStatistics().getDedupeSaving());			   
			             
		         // For multiple-host sets on a server whose cloud is an ObsManagerImpl, chunk
		         // statistics are recorded when the remote context holds data. Every other case
		         // writes the destination status instead.
		         if (backupSet.isMultipleHostBackupSet() && cmdInfo.isServerBased() && cmdInfo.getCloud() instanceof ObsManagerImpl)
		         {
		         	if (rbdb == null || rbdb.isEmpty2())
		         	{
		         		// There is no data to update size				         		
		         	}
	                else 
	                {
	                    // record the chunk store stats
	                    ((ObsManagerImpl)cmdInfo.getCloud()).recordChunkStats(backupSet.getID(), destination.getID(),
	                            "backup", 0L, 0L, 0L, 0L, 0L, 0L, backupFileContext.getLastSize(), backupFileContext.getLastCount(), 0L, 0L);			         		
	                }
		         }
		         else
		         {
			         cmdInfo.writeDestinationStatus(backupSet.getID(), destination.getID(), 
			        	       false, false, false, false, 
			        	       true, false, false, false);
		         }

	             // sync the pending entries
                 if (firstRun && !sharedState.pendingEntries.isEmpty())
                 {
                     // Pending entries are synced only by the primary destination, and only when
                     // some exist.
                     cmdInfo.syncPendingEntries(backupSet.getID(), sharedState.pendingEntries);
                 }
            }
		}
		finally
		{
            // Runs whether or not the finish pipe succeeded. The backup file context is cleared
            // for server-based runs, all modules are stopped and the final status is logged.
            if (cmdInfo.isServerBased())
            {
            	backupFileContext.clear(false);
            }
             
            // stop all modules
            stopAllModules();
            
            statusLogger.logStatus(getCommandStatus());
		}
    }

	@Override
	protected void backupFiles(BackupSet backupSet, StatusLogger backupProcessStatusLogger, List itemList)
	{
        synchronized (sharedState)
        {
	        // Only the primary destination runs the file backup itself.
	        if (sharedState.isPrimaryDestination(destination.getID()))
	    	{
     		    super.backupFiles(backupSet, backupProcessStatusLogger, itemList);	
		    }
        }
	}

	@Override
	protected void purgeFiles(BackupSet o, String jobName, boolean firstRun)
	{
        synchronized (sharedState)
        {
	        if (sharedState.isPrimaryDestination(destination.getID()))
	    	{
	        	// The job logger is flushed before purging, so log entries written so far reach
	        	// storage before files are removed.
	        	if (jobLogger != null)
	        	{
	        		jobLogger.flush();
	        	}
	    		
	            super.purgeFiles(o, jobName, firstRun);    			
	    	}
	   }
	}

	@Override
	protected void cleanupBackup() throws BackupJobException, FileSetException3, FileSetException4, IOException,
	        InterruptedException
	{
		// The hook, destination settings, job attribute commit and database backup time update run
		// in this order. An exception stops the remaining steps, but the superclass cleanup and
		// the flushes of merged indexes still run.
		try
		{
			preBackupHook();
			
	        saveDestinationSettings();			
			
			// perform commit
			commitJobAttributes();

			updateLastDatabaseBackupTime();		
		}
		finally
		{
		    super.cleanupBackup();

		    if (dataIndex != null && dataIndex.isMerged())
		    {
		    	dataIndex.flush();
		    }
		    
		    if (retentionIndex != null && retentionIndex.isMerged())
		    {
		    	retentionIndex.flush();
		    }
		}		
	}
	
	/**
	 * Empty extension point that cleanupBackup calls first.
	 */
	protected void preBackupHook()
	{
		
	}
	
	protected void saveDestinationSettings() throws BackupJobException, IOException
	{
		User user = cmdInfo.getUser();

		// Destination settings are written only when the user exists, a remote context is open and
		// updateDestinationSettings reports that something changed.
		if (rbdb != null && user != null && user.updateDestinationSettings(cmdInfo, rbdb, scheduleInfo))
		{
			// Save all destination settings
			user.writeDestinationSettings(
				cmdInfo, 
				backupSet.getID(), 
				destination.getID(), 
				true, 
				true, 
				false, 
				false, 
				false, 
				false, 
				false, 
				false);
		}
	}

    /**
     * Marks the start pipe as sent in the shared state, under its lock.
     */
    protected void releaseState()
    {
        synchronized (sharedState)
        {
            sharedState.markStartPipeSent();
        }
    }
	
	/**
	 * Read under the lock. isDestinationEmpty treats an empty result as an empty destination for
	 * login-required runs.
	 */
	protected String getHostState()
	{
        synchronized (sharedState)
        {
	        return sharedState.getHostStateText();
        }
	}

	/**
	 * Synchronised on this command. Raises the start alert, writes the start record and, for
	 * server-based single-host sets, the storage in use. Any exception is printed and swallowed.
	 */
	protected synchronized void logStatistics()
	{
       try
       {    	
           logStartBackup();				
		
           String id = backupSet.getID();
		String name = backupSet.getName();
		String type = backupSet.getType();
		String destId = destination.getID();
		String destName = destination.getName();
		String destType = destination.getDisplayType();
		
		BackupRecord backupRecord = statisticsLog.logBackupStart(id, name, type, timestampText, 
			  destId, destName, destType);
		
		if (cmdInfo.isServerBased() && !backupSet.isMultipleHostBackupSet())
		{
			Statistics destStats = destination.getStatistics();
			
			StatisticsBean dataAreaStats = destStats.getDataArea();
			long dataAreaStorage =  dataAreaStats != null ? dataAreaStats.getCompressedSize() : 0;

			StatisticsBean retentionAreaStats = destStats.getRetentionArea();			
			long retentionAreaStorage = retentionAreaStats != null ? retentionAreaStats.getCompressedSize() : 0;
			
			// Storage in use is the compressed size of the data area plus that of the retention
			// area, with a missing area counted as 0. Example: 300 plus 200 gives 500.
			long storageUsed = dataAreaStorage + retentionAreaStorage;

			statisticsLog.logServerStatistics(id, name, type, timestampText, 
		  			  destId, destName, destType, storageUsed, "Backup");
		}
        
        // get backup start time
		String strStartTime = BackupDateUtil.formatDate(new Date(backupRecord.getStartTime()));			

        // update monthly statistics
        statisticsLog.updateMonthlyStatistics(strStartTime, destination);
					
       } 
		catch (Exception e)
		{
         // A failure here never stops the backup. The monthly update by start date may then be
         // skipped.
         e.printStackTrace();
		}
	}
	
	/**
	 * Writes the end record and the monthly statistics by end date. The finally block raises the
	 * end alert in every case, including the early return when statisticsLog is null.
	 */
	protected synchronized void recordBackupStatistics()
	{
       try
       {
            if (statisticsLog == null)
            {
                return;
            }

            String id = backupSet.getID();
    		String name = backupSet.getName();
    		String type = backupSet.getType();
    		
    		String destId = destination.getID();
    		String destName = destination.getName();
    		String destType = destination.getDisplayType();
    		
    	    // get current timestamp
    	    Date timestamp = new Date();

    	    // get end time
			long endTime = timestamp.getTime();				

			// The status recorded here is read once, at the moment the end time is taken.
			CommandStatus status = getCommandStatus();
			BackupStatus backupStatus = status.status;
				
	    	statisticsLog.logBackupEnd(
    			id,
    			name,
    			type,
    			timestampText,
    			endTime,
    			backupStatus,
		  			  destId,
		  			  destName,
		  			  destType);
	        
			// Monthly statistics are updated by end date here and by start date in logStatistics.
			String strEndTime = BackupDateUtil.formatDate(timestamp);	        
	        statisticsLog.updateMonthlyStatistics(strEndTime, destination);			
		} 
		catch (IOException e)
		{
		   e.printStackTrace();
		}
		finally
		{
			logEndBackup2();
		}
	}
	
	/**
	 * Exposes the same statistics log that this command writes start and end records to.
	 */
	@Override
	protected StatisticsLog getRequestInfo()
	{
		return statisticsLog;
	}
	
	/**
	 * Any Throwable from the migration check counts as incomplete. The cause is dropped.
	 */
	protected boolean isMigrationComplete()
	{
		try
		{		
			cmdInfo.checkDataMigration(backupSet, destination, true);
			
			return true;
		}
		catch(Throwable t)
    	{
		   return false;
    	}
	}
	
	/**
	 * Runs retention only when isRetentionRunnable allows it and the backup did not end in one of
	 * the four statuses listed below. Start and end markers are recorded, and the task is removed
	 * from the index handle even if retention fails.
	 */
	@Override
	protected void preCommit() throws IndexClosedException
	{
		// check if the backup set is ready for retention policy
    	if (!isRetentionRunnable(statusLogger))
    	{
    		return;
    	}
    	
		CommandStatus status = getCommandStatus();
		BackupStatus backupStatus = status.status;
				
    	// Completed with error and the three interrupted statuses skip retention with a warning.
    	// Every other status falls through to run it.
    	switch (backupStatus)
    	{
           case COMPLETED_WITH_ERROR:
           case INTERRUPTED_WITH_ERROR:
           case INTERRUPTED:
    	   case INTERRUPTED_WITH_WARNING:
    	   {
    		   if (statusLogger != null)
    		   {
    			   String expMsg = ObxResources.resources.getMessage("SKIP_RETENTION_POLICY_BECAUSE_BACKUP_NOT_COMPLETED", cmdInfo.getLocale());
    			   PathInfo node = new PathInfo();
				   node.name = expMsg;
				   node.description = "";
				   node.index = -1;
				   statusLogger.recordError(node);
		           statusLogger.warn(expMsg);    			   
    		   }
    		   
    		   return;    			   
    	   }
    	   default:
    		   break;
        } 
    	
    	// only perform retention policy if the backup is not failed or interrupted

    	if (statusLogger != null)
 	    {
	        String startRetentionMsg = ObxResources.resources.getMessage("BS_START_RETENTION_POLICY", cmdInfo.getLocale());
	        PathInfo node = new PathInfo();
			node.name = startRetentionMsg;
			node.description = "";
			node.index = -1;
			statusLogger.recordError(node);
 	    }
 	    
 	    // Progress is updated and flushed before retention starts.
 	    onPeriodicUpdate();      		    
 	    onPeriodicFlush();
 	    
 	    AlertMonitor indexHandle = cmdInfo.getIndexHandle();

 	    // initiate retention policy		        
 	    retentionCmd = new RetentionPolicyCmd(cmdInfo.getStatisticsLog(), indexHandle);
				        
 	    try
 	    {
            // Checksums are verified during retention exactly when the backup set still needs
            // migration.
            boolean verifyChecksum = cmdInfo.isMigrationNeeded(backupSet);
	        
 	    	// run retention policy
 	    	retentionCmd.run(cmdInfo, 
                       backupSet, 
                       destination, 
                       timestampText, 
                       verifyChecksum,
                       null, 
                       retentionFilter,
                       true,
                       rbdb,
                       scheduleInfo
                       );		        											

            if (statusLogger != null)
            {
      	        String startRetentionMsg = ObxResources.resources.getMessage("BS_END_RETENTION_POLICY", cmdInfo.getLocale());
				PathInfo node = new PathInfo();
				node.name = startRetentionMsg;
				node.description = "";
				node.index = -1;
				statusLogger.recordError(node);
			}
	    }
		finally
		{
	        // clear out queue after retention policy is done				       		        
			indexHandle.removeTask(retentionCmd);				    
		}
	}
	
	
	/**
	 * Runs an integrity check after commit. It skips when cmdInfo is null, the check is disabled,
	 * the remote index is forced, there is no user, or determineDicMode returns NONE.
	 */
	@Override
	protected void onCommit() throws LoginException, IOException, SAXException
	{
		// run periodic data integrity check
		
        if (cmdInfo == null)
        {
       	    statusLogger.info("Skip run Periodic DIC since cmdInfo == null.");

       	    return;
        }
        
	    if (pdicDisabled)
        {
	    	statusLogger.info("Skip run Periodic DIC since it is disabled by debug option.");
            return;
        }
	    
	    if (RemoteBdbIndex.forceB2B)
	    {
             statusLogger.info("Skip run Periodic DIC since it is forced to use b2b index by debug option.");
             return;
	    }

        User user = cmdInfo.getUser();

        if (user == null)
        {
  	        statusLogger.info("Skip run Periodic DIC since user == null.");
  	        
  		    return;
  		}
        
        // Opens the remote index itself to decide, so this must run before integrityCheckCmd is
        // created.
        BackupScheduleType mode = determineDicMode();
		     
		if (BackupScheduleType.NONE == mode)	// skip run
		{
			return;
		}
        	
		AlertMonitor indexHandle = cmdInfo.getIndexHandle();
		
		integrityCheckCmd = new IntegrityCheckManager(cmdInfo.getStatisticsLog(), indexHandle);

		try
		{		
            // Only PERIODIC mode logs the start warning and flushes progress first. Both modes
            // then send the same quick request.
            if (BackupScheduleType.PERIODIC == mode)
            {
            	String startRetentionMsg = ObxResources.resources.getMessage("START_PERIODIC_DATA_INTEGRITY_CHECK", cmdInfo.getLocale(), new Object[]{backupSet.getName(), destination.getName()});
				statusLogger.warn(startRetentionMsg);
            	
				onPeriodicUpdate();      		    
  	            onPeriodicFlush();
            }
            
            // A local copy of the static flag. It sets both the rebuild option of the request and
            // the logger flag.
            boolean forceRebuild = BackupFileCmd.forceRebuild;
            
            // issue normal information unless a rebuild is forced
            ErrorToInfoLogger infoLogger = new ErrorToInfoLogger(statusLogger, !forceRebuild);
            
	        // run quick periodic data integrity check
            ReportSection reportSection = integrityCheckCmd.run(cmdInfo,
            		   		                                              backupSet, 
            		   		                                              destination, 
            		   		                                              timestampText, 
            		   		                                              new IntegrityCheckRequest(PeriodicMode.QUICK, 
                                                                                                    true,
                                                                                                    false,
                                                                                                    forceRebuild,
                                                                                                    false),
                                                                  infoLogger, 
            		   		                                              user.getBackupSetIdList(), 
            		   		                                              null, 
            		   		                                              null);            
    	    // A null report section means no entries were produced. For multiple-host sets, the
    	    // profile is then reloaded so this command sees the changes another host stored.
    	    if (reportSection == null)
    	    {
	       	    if (backupSet.isMultipleHostBackupSet())
		        {
	       	    	User updatedUser;
	       	    	
	        	    if (cmdInfo.isServerBased())
	        	    {
	        	    	 statusLogger.info("Get updated profile from server since PDIC run successfully in another host");
	        	    	 	        	    	 
	        	         try
	        	         {
	    		              // Server-based runs fetch the profile from the server. A null result
	    		              // or any failure becomes a LoginException carrying the cause's
	    		              // message.
	    		              updatedUser = cmdInfo.loadUser(null, AbstractBackupSetCmd.HOST_OPTION, true);
	    		              
	    		              if (updatedUser == null)
	    		              {
	    		        	       throw new RuntimeException("[BackupFileCmd.runIntegrityCheck] User profile is invalid.");
	    		              }
	    	         }
	    	         catch (Throwable t)
	    	         {
	                     throw new LoginException(ObxResources.resources.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", cmdInfo.getLocale(),new Object[]{t.getMessage()}));
	                 }
	        	     }
	        	     else
	        	     {
     	    	         statusLogger.info("Load updated profile since PDIC run successfully in another host");
     	    	         
	        	    	 // Other runs reload the local profile and read the user again.
	        	    	 cmdInfo.reloadProfile();
		        		 updatedUser = cmdInfo.getUser();
	        	     }

	        		 BackupSet updatedBset = updatedUser.getBackupSet(backupSet.getID());
	        		 
	        		 // Calls clone on the reloaded backup set and destination with the ones this
	        		 // command holds. A backup set or destination missing from the reloaded
	        		 // profile is skipped.
	        		 if (updatedBset != null)
	        		 {
	        			 updatedBset.clone(backupSet);
			        		 
	        			 AbstractDestination updatedDest = updatedBset.getDestination(destination.getID());			        		 
	        			 
	        			 if (updatedDest != null)
	        			 {
	        				 updatedDest.clone(destination);			        			 
	        			 }
	        		 }			        				 
		        }
    	    
            }    	    
    	    else
    	    {
    	    	// remoteBackedUp is set only when an entry for this destination reports that the
    	    	// index was updated.
    	    	Iterator itr = reportSection.getEntries().iterator();
    	    	
    	    	while (itr.hasNext())
    	    	{
    	    		BackupStatistics stats = (BackupStatistics) itr.next();
    	    		
    	    		if (destination.getID().equals(stats.getDestinationId()) && stats.isIndexUpdated())
    	    		{
    	    			remoteBackedUp = true;
    	    			
    	    			break;
    	    		}
    	    	}
    	    }
		}
		finally
	    {
	    	// remove index operation from alert monitor queue
	    	indexHandle.removeTask(integrityCheckCmd);
	    }
	}
	
	@Override
	protected void createProgressReporter()
	{
		super.createProgressReporter();
	}
	
	/**
	 * Server-based runs look up pathCache, all others nameCache. The result can be null when the
	 * key is absent.
	 */
	private static String lookupMessageCode(boolean isV7, String errorMsg)
	{
		String messageCode = isV7 ? (String) BlockDB2.pathCache.get(errorMsg) : (String) BlockDB2.nameCache.get(errorMsg);

		return messageCode; 
	}
	
	@Override
	protected void onBeforeCleanup() throws IOException
	{	
		// Before cleanup, a multiple-host backup set waits until the other hosts are on a
		// compatible version and have finished, or fails with an IOException. Single-host sets and
		// sets without a host sync return at once.
		hostSync = sharedState.getHostSync(destination.getID());

		if (hostSync != null)
		{
		    String vCheck = lookupMessageCode(cmdInfo.isServerBased(), "1000");			

             List<String> hostList = new ArrayList<String>();

             // Collects distinct, non-empty host names from the schedule list, then the CDP list.
             // A null array is skipped. For other sets the list stays empty, and the size check
             // below returns.
             if (backupSet.isMultipleHostBackupSet())
            {
                 String[] scheduleComputerNames = backupSet.getScheduleComputerNames();

                 for (int i =0; scheduleComputerNames != null && i < scheduleComputerNames.length; i++)
                 {
                     String name = scheduleComputerNames[i];

                     if (name != null && !"".equals(name) && !hostList.contains(name))
                     {
                        hostList.add(name);
                     }
                 }

                 String[] cdpComputerNames = backupSet.getCdpComputerNames();

                 for (int i =0; cdpComputerNames != null && i < cdpComputerNames.length; i++)
                 {
                    String name = cdpComputerNames[i];

                    if (name != null && !"".equals(name) && !hostList.contains(name))
                    {
                        hostList.add(name);
                    }
                 }
              }

            // if there are no other host no need to check safe to exit
           if (hostList.size() <= 1)
           {
                return;
           }

           // wait before checking safe to exit
           new Idle().sleep(5000);

           // i is declared outside the loop so the wait loop below continues from the attempt
           // count where the version check stopped.
           int i;
           // Up to five version checks. No blocking hosts ends the loop. Unknown hosts on attempts
           // 1 to 4 back off 10, 20, 30 and 40 seconds. Any other result throws, so the loop is
           // left only by break or exception.
           for (i=1; i<=5; i++)
           {
               // check safe to exit
               VersionCheckResult vCheckResult = hostSync.resolveRequiredVersion(hostList, vCheck);
               if (!vCheckResult.hasHosts())
               {
                    // safe to exit
                    break;
               }
               else if (i <= 4 && vCheckResult.hasUnknownHost())
               {
                    new Idle().sleep(i*10000);
               }
               else
               {
                   // not safe to exit
                   throw new IOException(ObxResources.resources.getMessage("CLIENT_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[]{vCheckResult.getRequiredVersion(), vCheckResult.getHostsDescription()}));
               }
           }

           // wait until other hosts finish before merging index, continuing the attempt count of the version check
           for (int j=i; j<=6; j++)
           {
               // Continues from attempt i up to 6. Example: the version check passes on attempt 2,
               // so status checks run for j = 2 to 6 with waits of 20 to 50 seconds. On attempt 6,
               // unknown hosts no longer wait, and the result depends only on whether hosts are
               // still listed.
               HostStatusResult hostStatuses = hostSync.getHostStatuses(hostList);
               if (hostStatuses.hasUnknownHost() && j < 6)
               {
                   new Idle().sleep(j*10000);
               }
               else if (hostStatuses.hasHosts())
               {
                   // host is waiting, unsafe to exit
                   throw new IOException(ObxResources.resources.getMessage("WAIT_OTHER_HOST_BACKUP_FINISHED", cmdInfo.getLocale(), new Object[]{hostStatuses.getHostsDescription()}));
               }
               else
               {
                   // safe to exit
                   return;
               }          
           }
       }
    }

	@Override
	protected void onAfterCleanup()
	{
		// Stops and closes the host sync obtained in onBeforeCleanup, then clears it so a second
		// call does nothing.
		if (hostSync != null)
		{
		    // stop mutex and client sync
			hostSync.stop();
			hostSync.close();
			hostSync = null;
		}		
	}

     /**
      * Returns FULL, PERIODIC or NONE from, in order: first-run marking, the remote index state,
      * whether the destination is runnable, the last check's version, the last job name, the debug
      * option and the time since the last check.
      */
     protected BackupScheduleType determineDicMode() throws IOException
    {		
        String destID = destination.getID();
		Statistics statistics = destination.getStatistics();
        long currentTimeMillis = System.currentTimeMillis();
        
        // A destination that has never been checked and holds no data is recorded as checked now
        // with the current version. This is stored both in this command's statistics and in the
        // user's copy.
        if (isDestinationEmpty(destination) && !statistics.isPDICRun())
        {
            String version = cmdInfo.getConfigManager().getVersion();			
		  
            statistics.setLastDICTime(currentTimeMillis);
  		    statistics.setLastDICVersion(version);
  		    statistics.setPDICRun(true);
  		    
	        User user = cmdInfo.getUser();		        
		    String bsetID = backupSet.getID();
	
		    BackupSet updatedBset = user.getBackupSet(bsetID);				  
		    AbstractDestination updatedDest = updatedBset != null ? updatedBset.getDestination(destID) : null;
	            
		    if (updatedDest != null)
		    {
			    Statistics updatedDestStatistics = updatedDest.getStatistics();
				  	
			    updatedDestStatistics.setLastDICTime(currentTimeMillis);
			    updatedDestStatistics.setLastDICVersion(version);
			    updatedDestStatistics.setPDICRun(true);
			    				
			    try
			    {
			    	// Failures to save this status are only printed when debug stack printing is
			    	// on.
			    	user.writeDestinationDICStatus(cmdInfo, bsetID, destID);
			    }
			    catch (Throwable t)
			    {
			        if (DebugFlags.printStack) t.printStackTrace();
			    }
		    }
        }
        
        // Read after the marking above, so a destination just marked gets the current version here
        // and an interval of about 0 below.
        String lastVer = statistics.getLastDICVersion();
        	
        // read the data source from the old index and perform a quick integrity check
        com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud rbdb = null;
        String lastJobName;
        
        try
        {	
        	rbdb = cmdInfo.openRemoteBdb(
                null, 
                null, 
                backupSet, 
                destination, 
                tempFolder, 
                statusLogger, 
                timestampText, 
                "backup", 
                "", 
                new ProgressListener2(), 
                cmdInfo.getProgressInfo(statusLogger, backupSet.getID(), destID, timestampText, "backup"), 
                IndexMode.BASIC,
                false, 
                false, 
                isFirstBackup(true),
                false,
                false,
                false
                );
        
        	CloudBfs cfBsetIndex = rbdb.getCloudBfs();
    		
        	// If the backup set index did not open, the destination still has the older index, and
        	// a FULL check is needed to migrate it.
        	if (!cfBsetIndex.isBackupSetIndexOpen())
        	{
	    		statusLogger.info("B2b index exists. Run DIC for index migration.");
        		
        		return BackupScheduleType.FULL;				
        	}

			try
			{
				// If loading the index fails, a PERIODIC check is chosen, except for the
				// mail-level backup type in EWS mode when the last check's version is below the
				// one named here.
				rbdb.loadIndex();
			}
			catch (Exception e)
			{
				// not support index migration in exchange mail level backup for early 8.3.2.62
				boolean exclude = false;
				
				if (!"".equals(lastVer) && cmdInfo.isServerBased() && "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode()))
				{
					if (!VersionUtil.isVersionAtLeast(lastVer, "8.3.2.62"))
					{
                        exclude = true;					
					}
				}

				if (!exclude)
				{
		            statusLogger.info("Run Periodic DIC. Reason=" + e.getMessage());
					
					return BackupScheduleType.PERIODIC;					
				}
			}

        	// Nothing in either the data or the retention area means there is nothing to check.
        	if (rbdb.isEmpty(false))
        	{
        		statusLogger.info("Skip run Periodic DIC since there are no files in both the data and retention areas.");        		
        		
        		return BackupScheduleType.NONE;
        	}
        	
        	lastJobName = rbdb.getCloudBfs().getLastBackupJob();
        	
	        // close the index before the following backup
            rbdb.getCloudBfs().closeIndex();	        
        }	
        finally
        {
    		// The context opened here is released on every path, including the early returns
    		// above.
    		if (rbdb != null)
    		{
    		   rbdb.release(false);
    		}
        }

        // OBS destinations must have verified migration, and local destinations must not have old
        // V6 data waiting to migrate.
        if (!isRunnableDestination(destination))
        {
	        statusLogger.info("Skip run Periodic DIC since it is not runnable destination. (i.e. the V6 data have not been migrated yet.)");
	        
        	return BackupScheduleType.NONE;        	
        }
        
        // force DIC if the last DIC was run by an older version
		if (!"".equals(lastVer) && cmdInfo.isServerBased())
		{
	    	// Both version checks apply only to server-based runs with a recorded version. The
	    	// mail-type check comes first, so it can return FULL before the general PERIODIC rule.
	    	if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode()) && !VersionUtil.isVersionAtLeast(lastVer, "8.3.2.62")) 
	    	{
	    		statusLogger.info("Force run Full DIC by version upgraded for MSExchange Mail-level backup with EWS mode.");
				
	    		return BackupScheduleType.FULL;
	    	}
				
	    	if (!VersionUtil.isVersionAtLeast(lastVer, "8.3.2.86")) 
	    	{
	    		statusLogger.info("Force run Periodic DIC by version upgraded.");
				
	    		return BackupScheduleType.PERIODIC;
	    	}			
		}
    		
		// Job names are compared as strings. A null name, or one that sorts below this literal,
		// skips every rule below and forces PERIODIC through the else branch.
		if (lastJobName != null && lastJobName.compareTo("1000") >= 0)
        {
		  // For the two virtualisation types listed here, job names sorting below the second
		  // literal force PERIODIC. For VMware this applies only when VmHost reports the product
		  // as installed.
		  if (("VMware Virtualization".equals(backupSet.getType()) && VmHost.isProductInstalled(backupSet.getApplicationVersion())) || "Microsoft Windows Virtualization".equals(backupSet.getType()))
		  {
				  if (lastJobName.compareTo("1100") < 0)
				  {
					  statusLogger.info("Force run Periodic DIC to fix wrong data generated by wrong bitmap.");
					  
					  return BackupScheduleType.PERIODIC;
				   }	
		   }
		
		   // Only reached inside the job-name branch, so the debug option cannot override the
		   // rules above it.
		   if (forcePdic)
		   {
			   statusLogger.info("Force run Periodic DIC by debug option.");
			   
			   return BackupScheduleType.PERIODIC;
		   }

           // Example: a last check 8 days ago is over 604,800,000 ms, so PERIODIC. Twelve hours
           // ago is under 86,400,000 ms, so NONE. Three days ago falls to the weekday rule.
           long lastDicInterval = currentTimeMillis - statistics.getLastDICTime();

           if (lastDicInterval > 604800000L)
           {
               // run DIC if last DIC was 7 days ago
        	   
	           statusLogger.info("Run Periodic DIC since the last run is over 7 days.");
               
	           return BackupScheduleType.PERIODIC;
           }
           else if (lastDicInterval < 86400000L)
           {
        	   // skip DIC if last DIC run less than 24 hours

		       statusLogger.info("Skip run Periodic DIC since it already run within 1 day. Last DIC time in milliseconds: " + lastDicInterval);
        	   
			   return BackupScheduleType.NONE;
           }
           else
           {
        	    // spread DIC on different weekdays according to backupset 
        	    Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(currentTimeMillis));
	            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
	            // The backup set ID must parse as a long, otherwise NumberFormatException. The
	            // result is 2 to 6, which is Monday to Friday in Calendar's DAY_OF_WEEK. Example:
	            // ID 1234567893 gives 3 % 5 = 3, plus 2 = 5, Thursday, logged as weekday 4.
	            int dicWeekday = ((int) (Long.parseLong(backupSet.getID()) % 5)) + 2;
              
	            if ( dicWeekday == weekday)
	            {
                   statusLogger.info("Run Periodic DIC on weekday " + (dicWeekday - 1));
                   
	               return BackupScheduleType.PERIODIC;
	            }
	            else
	            {
                   statusLogger.info("Skip run Periodic DIC. Last DIC time in milliseconds: " + lastDicInterval);
                   
	               return BackupScheduleType.NONE;
	            }
           }
        }
		else
		{
			statusLogger.info("Force run Periodic DIC to fix IFDv2 migration issue.");
			  
	        return BackupScheduleType.PERIODIC;
		}
    }
	 
	/**
	 * Server-based runs decide from the summed file counts of the data and retention areas, except
	 * for destination ID "101". Otherwise only a login-required run with an empty host state
	 * counts as empty. Every other case returns false.
	 */
	public boolean isDestinationEmpty(AbstractDestination dest)
	{
		boolean empty = false;
		String destId = dest.getID();
		Statistics destStats = dest.getStatistics();

        // check if destination data size is available from statistics 
		if (cmdInfo.isServerBased() && !"101".equals(destId)) 
        {
	    	StatisticsBean dataAreaStats = destStats.getDataArea();
	    	
	    	long fileCount = (dataAreaStats != null ? dataAreaStats.getFileCount() : 0);
	    	
			StatisticsBean retentionAreaStats = destStats.getRetentionArea();
			fileCount += (retentionAreaStats != null ? retentionAreaStats.getFileCount() : 0);
			
			if (fileCount == 0)
			{
			    empty = true;
			}
        }
		else if (cmdInfo.isLoginRequired() && "".equals(getHostState()))
		{
		    empty = true;
		}
		
		return empty;
	}
	
	/**
	 * Only OBS and local destinations can be not runnable. Every other destination type returns
	 * true.
	 */
	private boolean isRunnableDestination(AbstractDestination destination)
	{
		String migrationStatus = destination.getDataMigrationStatus();
		
		if (destination instanceof ObsDestination)
		{
			if (!DataMigrationStatus.VERIFIED.getValue().equals(migrationStatus))
			{
				// destination has not migrated data to OBS yet
				return false;
			}
		}
		else if (destination instanceof LocalDestination)
		{
			if (destination.isV6Index2Migrate())
			{
				// the V6 data have not been migrated yet
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Sends info through the status logger that this command reports to.
	 */
	@Override
	protected void info(Object msg)
	{
		statusLogger.logInfo(msg);
	}	
	
	@Override
	protected void warn(Object msg)
	{
		statusLogger.logWarning(msg);
	}

	@Override
	protected void error(Object msg)
	{
		statusLogger.logError(msg);
	}
	
	/**
	 * Releases every per-destination claim on sharedState even when the job throws, so the other
	 * destinations' first and last checks are not blocked.
	 */
	@Override
	public void execute() throws IOException, InterruptedException 
	{
		try
		{
		    super.execute();
		}
		finally
		{
			releaseHostLocks();
		}
	}
	
	/**
	 * Releases each claim this destination holds, under the sharedState lock.
	 */
	protected void releaseHostLocks()
	{
        synchronized (sharedState)
        {          
			String destID = destination.getID();

			// release all host locks
			sharedState.releaseRequirementCheck(destID);
			sharedState.releaseStartLog(destID);
			sharedState.releaseSettings(destID);
			sharedState.releaseStatusHandler(destID);
			sharedState.releasePreCommands(destID);
			sharedState.releaseShadowCopy(destID);
			sharedState.releaseModules(destID);
			sharedState.releaseFinishPipe(destID);
			sharedState.releaseQuota(destID);	        
        }
	}
	
	/**
	 * Scheduled runs use the schedule message with the "Services" type. Manual runs add the folder
	 * name and the retention setting and use the "Backup" type.
	 */
	protected void logStartBackup()
	{
		String message;
		String backupType;
		
		if (schedulerEnabled)
		{			    							
			message = ObxResources.resources.getMessage("BACKUP_START_SCHEDULE_FILE_DEST",
				                                    cmdInfo.getLocale(), 
				                                    new Object[]{backupSet.getName(),
				                                        backupSet.getID(),
				                                        destination.getName(),
				                                        destination.getID()});
				    
			backupType = "Services";
		}
		else
		{
			message = ObxResources.resources.getMessage("BACKUP_START_MANUAL_FILE_DEST",
				                                    cmdInfo.getLocale(), 
				                                    new Object[]{backupSet.getName(),
				                                        backupSet.getID(),
				                                        destination.getName(),
				                                        destination.getID(),
		    		                                    bsetFolderName,
                                                        EnableStatusUtil.enabledText(backupSet.isRetentionPolicyEnabled())});
			
			backupType = "Backup";
		}			

		AlertMonitor indexHandle = cmdInfo.getIndexHandle();
		indexHandle.alertInfo("BackupFileCmd.logStartBackupMsg", backupType, message);		
	}
	
	/**
	 * Completed raises an info alert, completed with error an error alert, and every other status,
	 * including interrupted ones, a warning alert. Each has a scheduled and a manual variant, and
	 * only the error messages include statusText.
	 */
	protected void logEndBackup2()
	{		
		String message;
		String backupType;
				    
        CommandStatus status = getCommandStatus();
		BackupStatus backupStatus = status.status;
				    
		if (BackupStatus.COMPLETED == backupStatus)
		{					
			if (schedulerEnabled)
			{			    							
				message = ObxResources.resources.getMessage("BACKUP_END_SCHEDULE_DEST_SUCCESSFUL",
					                                    cmdInfo.getLocale(),
				    	                                new Object[]{backupSet.getName(),
				        	                                backupSet.getID(),
				        	                                destination.getName(),
				        	                                destination.getID()});
				    
				backupType = "Services";
			}
			else
			{
				message = ObxResources.resources.getMessage("BACKUP_END_MANUAL_DEST_SUCCESSFUL",
					                                    cmdInfo.getLocale(),
				    	                                new Object[]{backupSet.getName(),
				        	                                backupSet.getID(),
				        	                                destination.getName(),
				        	                                destination.getID(),
		    		                                        bsetFolderName,
		                                                    EnableStatusUtil.enabledText(backupSet.isRetentionPolicyEnabled())});
				
				backupType = "Backup";
			}			
					    
	        // issue alert message
			AlertMonitor indexHandle = cmdInfo.getIndexHandle();
	        indexHandle.alertInfo("BackupFileCmd.logEndBackupMsg", backupType, message);
		}
		else if (BackupStatus.COMPLETED_WITH_ERROR == backupStatus)
		{
			if (schedulerEnabled)
			{			    							
				message = ObxResources.resources.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_ERROR",
					                                    cmdInfo.getLocale(),
				    	                                new Object[]{backupSet.getName(),
				        	                                backupSet.getID(),
				        	                                destination.getName(),
				        	                                destination.getID(),
				        	                                statusText});
				    
				backupType = "Services";
			}
			else
			{
				message = ObxResources.resources.getMessage("BACKUP_END_MANUAL_DEST_WITH_ERROR",
					                                    cmdInfo.getLocale(),
				    	                                new Object[]{backupSet.getName(),
				        	                                backupSet.getID(),
				        	                                destination.getName(),
				        	                                destination.getID(),
		    		                                        bsetFolderName,
		                                                    EnableStatusUtil.enabledText(backupSet.isRetentionPolicyEnabled()),
		                                                    statusText});
				
				backupType = "Backup";
			}			
					    
	        // issue alert message
			AlertMonitor indexHandle = cmdInfo.getIndexHandle();
	        indexHandle.alertError("BackupFileCmd.logEndBackupMsg", backupType, message);
		}
		else
		{
			if (schedulerEnabled)
			{			    							
				message = ObxResources.resources.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_WARNING",
					                                    cmdInfo.getLocale(),
				    	                                new Object[]{backupSet.getName(),
				        	                                backupSet.getID(),
				        	                                destination.getName(),
				        	                                destination.getID()});
				    
				backupType = "Services";
			}
			else
			{
				message = ObxResources.resources.getMessage("BACKUP_END_MANUAL_DEST_WITH_WARNING",
					                                    cmdInfo.getLocale(),
				    	                                new Object[]{backupSet.getName(),
				        	                                backupSet.getID(),
				                                            destination.getName(),
				                                            destination.getID(),
		    		                                        bsetFolderName,
		                                                    EnableStatusUtil.enabledText(backupSet.isRetentionPolicyEnabled())});
				
				backupType = "Backup";
			}			
					    
	        // issue alert message
			AlertMonitor indexHandle = cmdInfo.getIndexHandle();
	        indexHandle.alertWarning("BackupFileCmd.logEndBackupMsg", backupType, message);			
		}		
	}
	
    /**
     * The first destination builds the quota tracker from the destination IDs in the shared
     * entries and stores it. Later destinations reuse the stored tracker when it is a
     * BackupQuotaTracker, otherwise null.
     */
    protected void loadDestinationState() throws BackupJobException
    {
        synchronized (sharedState)
        {		
	        if (sharedState.isFirstToLoadQuota(destination.getID()))
	        {
	        	ArrayList lastUsedDestinationList = new ArrayList();
	    		
	        	ArrayList destList = sharedState.getDestinationEntries();
	    		
	        	for (Iterator itr = destList.iterator(); itr.hasNext(); )
	            {
	        		DestinationEntry item = (DestinationEntry)itr.next();
	        		
	        		lastUsedDestinationList.add(item.getDestinationId());
	            }
	        		
	        	scheduleInfo = cmdInfo.getBackupQuotaUtil(backupSet, lastUsedDestinationList, timestampText);
	        			        	
	        	sharedState.addQuotaUsage(scheduleInfo);	        	
	        }
	        else
	        {
	            Object ignore = sharedState.getQuotaTracker();
	        	
	            if (ignore instanceof BackupQuotaTracker)
		    	{
		            scheduleInfo = (BackupQuotaTracker)ignore;
		    	}
	        	else
	        	{
	                scheduleInfo = null;
	            }        	
	        }
        }
    }
	    
    @Override
    protected void onJobEnd()
    {
    	// Usage is logged per destination.
    	if (scheduleInfo != null)
    	{
            scheduleInfo.logDestinationUsage(destination, statusLogger);
    	}
    }    
    
    @Override
    protected void onJobCleanup()
    {
    	synchronized (sharedState)
    	{
    		// Quota usage not counted against any destination is logged once, by the last
    		// destination.
    		if (sharedState.isLastToLogQuota(destination.getID()))
    		{
    			if (scheduleInfo != null)
    			{    		
                    scheduleInfo.logUncountedQuota(statusLogger);		    			
    			}		    				    			    			    		
    		}
    	}
    }    
    
    @Override
    protected void validateDestination(String errMsg) throws BackupApplicationException
    {
        synchronized (sharedState)
        {
            // The check runs once per job. Unlike the other shared checks, this one takes no
            // destination ID.
            if (sharedState.isFirstToValidate())
		    {
        	    super.validateDestination(errMsg);
        	}
        }
    }
    
    @Override
    protected void beforeBackup() throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
    {
        synchronized (sharedState)
        {
    		// The first destination creates the backup mode handle and stores it. The others copy
    		// the stored handle through closeVssHandle.
    		if (!sharedState.isFirstBackupModeUser(destination.getID()))
    		{
                closeVssHandle();
		    }
		    else
		    {
			    // first destination, create the shared backup mode handle
		    	restoreSourceKeys();
		    }
        }
    }
    
    protected void closeVssHandle()
    {
   		// Only copies the shared handle into vssHandle. Nothing is closed here.
   		vssHandle = sharedState.getBackupModeHandle();	    	
    }

    @Override
    protected void afterBackup() throws MicrosoftException
    {
        synchronized (sharedState)
        {
    		// Only the last destination ends backup mode, so the shared handle stays active while
    		// others are still backing up.
    		if (sharedState.isLastBackupModeUser(destination.getID()))
    		{
                  turnOffBackupMode();
		    }
        }
    }
    
    protected void restoreSourceKeys() throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
    {
		// Creates the shared handle through sharedState and stores it for the destinations that
		// follow.
		vssHandle = sharedState.createBackupModeHandle("");

		sharedState.setBackupModeHandle(vssHandle);    	
    }
    
    protected void turnOffBackupMode() throws MicrosoftException
    {
    	// turn backup mode off
    	if (vssHandle != null)
    	{
    		vssHandle.endBackupMode();
    	}
    }	
    
	/**
	 * Writes the current block's job attributes only when the job completed or completed with
	 * warning.
	 */
	protected void commitJobAttributes() throws BackupException4
	{
		if (cloudBfs == null) 
		{
			return;
		}

		if (BackupStatus.COMPLETED == getCommandStatus().status || BackupStatus.COMPLETED_WITH_WARNING == getCommandStatus().status) 
		{
		 	cloudBfs.setJobAttributes(currentBlock);
		}
	 }
		
	/**
	 * Records the job timestamp as the last database backup time. This applies only to "DATABASE"
	 * jobs of sets with multiple database types that completed or completed with warning.
	 */
	protected void updateLastDatabaseBackupTime() throws BackupException4
	{
		if (cloudBfs == null || !backupSet.isSupportMultipleDatabaseBackupTypes() || !"DATABASE".equals(backupTypeName)) 
		{
			return;
		}
		
		if (BackupStatus.COMPLETED == getCommandStatus().status || BackupStatus.COMPLETED_WITH_WARNING == getCommandStatus().status) 
		{
		 	cloudBfs.setLastDatabaseBackupTime(BackupDateUtil.parseTimestamp(timestampText).getTime());
		}
	}
	
	/**
	 * Returns false without cmdInfo, when retention is disabled, or when data migration is
	 * incomplete. The last two also record a node and a warning when a logger is given.
	 */
	protected boolean isRetentionRunnable(StatusLogger cmdProcessStatusLogger)
	{
		if (cmdInfo == null)
		{
			return false;
		}
		
		if (!backupSet.isRetentionPolicyEnabled())
		{
			if (cmdProcessStatusLogger != null)
			{
				String message = ObxResources.resources.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY",
						                                            cmdInfo.getLocale(),
						                                            new Object[]{backupSet.getName(),
						                                                backupSet.getID()});
	            PathInfo node = new PathInfo();
				node.name = message;
				node.description = "";
				node.index = -1;
				cmdProcessStatusLogger.recordError(node);
			    cmdProcessStatusLogger.warn(message);				    
			}
		
			return false;			
		}			
		
    	if (!isMigrationComplete())
    	{
    		if (cmdProcessStatusLogger != null)
    		{
    			String expMsg = ObxResources.resources.getMessage("SKIP_RETENTION_POLICY_BECAUSE_DATA_MIGRATION_NOT_COMPLETED", cmdInfo.getLocale());
    			PathInfo node = new PathInfo();
    			node.name = expMsg;
    			node.description = "";
    			node.index = -1;
    			cmdProcessStatusLogger.recordError(node);
    			cmdProcessStatusLogger.warn(expMsg);    			   
    		}
    		
    		return false;    			    		
    	}
    	
    	return true;		
	}
	
    /**
     * The cast truncates. Example: 8 requests with the default factor of 1.0 gives 8 buffers, and
     * a subclass factor of 3.0 gives 2.
     */
    protected void updateThreadCount()
    {
    	int bufferSize = (int) (concurrentRequests / getThreadFactor());
        cloudBfs.configureBuffers(bufferSize, false);
    }
    
    protected void initDefaultThreads()
    {
        // Smaller than the static ceiling. Example: at most 1 GiB of heap gives 4, at most 1.5 GiB
        // gives 6, more gives 8.
        concurrentRequests = maxMemory <= (1L << 30) ? 4 : maxMemory <= (3L << 29) ? 6 : 8;        
    }
    
    /**
     * Estimates concurrency from CPU count, CPU model and compression. For destinations that are
     * not local, it also caps by how many blocks of totalSize fit the memory factor, and the
     * result never drops below 2.
     */
    protected final void calculateThreads(long totalSize)
    {
        double memoryFactor = getThreadFactor();
        double cpuFactor = getCompressFactor();

        int fileSlot = (int)(memoryFactor * totalSize / BlockConstants.BLOCK_SIZE);

        String compress = backupSet.getCompressType();
        // An empty compression type and the Snappy default count as uncompressed, which allows 3
        // threads per effective core instead of 2.
        boolean isCompress = !"".equals(compress) && !"SnappyDefaultCompression".equals(compress);
        
        // estimate no of thread allowed according to available cpu factor and compressFactor
        String cpuName = ComputerInfo.initUtils().getCpuModel().toLowerCase();
        double cpuExecFactor = cpuName.contains("intel") && (cpuName.contains("core") || cpuName.contains("xeon")) ? 1 : 0.5;
        // Example: 8 processors with an Intel Core or Xeon model and non-Snappy compression gives
        // 8 * 1 * 2 * 1.0 = 16. A non-Intel model halves this to 8.
        int estThread = (int) Math.floor(SystemInfo.getProcessorCount() * cpuExecFactor * (isCompress ? 2 : 3) * cpuFactor);
        int maxThread = BackupResourceManager.maxSubCmds;
        
        // apply memory allocation and max thread allowed for non-file destination
        if (!(this.destination instanceof LocalDestination))
        {
            // Example: a totalSize of 10 blocks gives fileSlot 10, so a remote destination gets at
            // most 10. A totalSize under one block gives 0, and the floor of 2 below applies.
            maxThread = Math.min(maxThread, fileSlot);    		    	
        }
        
        concurrentRequests = Math.max(Math.min(maxThread, estThread), 2);
    }
    
    /**
     * Default divisor for buffer sizing and multiplier for the file-slot cap. Subclasses may
     * override it.
     */
    protected double getThreadFactor()
    {
    	return 1.0;
    }
    
    /**
     * Default multiplier in the CPU thread estimate. Subclasses may override it.
     */
    protected double getCompressFactor()
    {
    	return 1.0;
    }
    
    @Override
    protected void checkStatusHandler(CloudBfs cloudBfs)
    {
        // The first destination runs the superclass check and stores its outcome, success or
        // Throwable, in a shared StatusHandler. Every destination, including the first, then
        // rethrows a stored cause, so one failed check stops all destinations with the same
        // Throwable.
        try
        {
	        synchronized (sharedState)
	        {
	    	    StatusHandler statusHandler = sharedState.getStatusHandler();
		
	    	    if (statusHandler == null)
	    	    {
	    	    	try
	    	    	{
	    	    	    super.checkStatusHandler(cloudBfs);
	    	    	    statusHandler = new StatusHandler(null);
	    	    	}
	    	    	catch (Throwable t)
	    	    	{
	    	    	    statusHandler = new StatusHandler(t);	    	    		
	    	    	}

	        	    sharedState.setStatusHandler(statusHandler);	    	    	
	    	    }
	
	    	    // check if the execution is not allowed
	    	    if (statusHandler.cause != null)
	    	    {
	    		    throw statusHandler.cause;
	    	    }
	        }
        }
        catch (Throwable t)
        {
        	throw sneakyThrow(t);
        }
    } 

    /**
     * Rethrow any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as an unchecked type at the call site, so the cast lets a checked
        // Throwable escape without being declared. The RuntimeException return type lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
