/*
 * Coordinates one backup-set run across several destinations. runBackup settles the job type and
 * delta type, builds one handler task per destination (the handler class is chosen by backup-set
 * type), submits the tasks to a shared ConcurrencyManager and waits until none is pending. While
 * they run, the handlers call back into this object through paired start/stop/clear methods. Each
 * of these methods goes through a RunCounter, one per phase or one per VM name, built over the
 * list of destination ids that got a handler. The fixed-phase methods that lock on their counter
 * can be used only after runBackup has created those counters.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeLocalizedException;
import com.ixdaria.afc.util.CalendarUtil;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VssSnapshotControl;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;

/**
 * A single instance is shared by all destination handlers of a run. Methods that change shared
 * maps or flags lock either on this object or on the counter for the phase they touch.
 */
public class BackupSetCmd implements ManagedTask
{
	/**
	 * Read once at class load. The static block at the end of the class parses it into checkDays.
	 */
	public static final String dayOfCheckingJobStatusProperty = System.getProperty("obx.core.action.BackupCmd.dayOfCheckingBackupJobStatus");
	/**
	 * This initializer runs before the static block because it appears earlier in the source. A
	 * valid property value therefore overwrites the default instead of being reset by it.
	 */
	private static int checkDays = 7;
	
	/**
	 * Returns the same field as getBackupFileHandler.
	 */
	public DatabaseLister getFileHandler()
	{
		return this.fileBackupHandler;
	}
	
	private volatile boolean stopRequested = false;		// true if stop backup requested;
	private volatile ArrayList startedDestinations;		// list of destinations that have started backup session
	private volatile ArrayList endedDestinations;		// list of destinations that have ended backup session
	/**
	 * These counters are created together in runBackup, after all handlers exist, so each one sees
	 * the full started-destination list. Each is used by its own trio of start/stop/remove
	 * methods, which lock on that counter instead of on this object.
	 */
	private volatile RunCounter checkingState;
	private volatile RunCounter logMessageState;
	private volatile RunCounter applicationManagerState;
	private volatile RunCounter preUploadState;
	private volatile RunCounter shadowCopyState;
	private volatile RunCounter backupState;
	private volatile RunCounter jobState;
	private volatile RunCounter quotaState;
	private volatile boolean started;
	
	/**
	 * The first four maps are keyed by VM name and hold one RunCounter per VM, created on first
	 * use. vmDiskSelections maps a VM name to its disk selection.
	 */
	private volatile HashMap powerOffStates;
	private volatile HashMap removeSnapshotStates;
	private volatile HashMap takeSnapshotStates;
	private volatile HashMap ipcStates;
	private volatile HashMap vmDiskSelections;
	private volatile boolean cancelRequested = false;
	private volatile boolean runClaimed = false;	// true if run state claimed
	private volatile ShadowCopy shadowCopy;
	private volatile BackupDiagnosticThread primaryHandler;
	private volatile AbstractBackupSetDiagnosticThread secondaryHandler;
	private volatile VssSnapshotControl vssDatabase;
	private volatile HashMap snapshotMap;
	private volatile HashMap previousMap;
	private volatile boolean locked;
	
	/**
	 * Overwritten once per destination in createCloudBackupIpcThreads, so after that call it
	 * refers to the handler created for the last destination.
	 */
	protected BaseLogListener currentHandler;
	protected ArrayList destinations;
	protected ArrayList sourceList;
	protected ArrayList excludedList;
	private ConcurrencyManager sessionCounter;
	
	protected BackupSet backupSet;
	protected String ownerName;
	protected String jobType;
	protected String deltaType;
	protected boolean inProgress;
	
	private RunConfig runConfig;
	protected long timeout = 0L;
	private volatile Object lastObject;
	protected JobLogger backupSession;
	protected Object lock;
	
	protected JobHistory statsReader;
	protected DatabaseLister fileBackupHandler;
	private String prevStatistics;
	private ArrayList prevJobs;
	Boolean active;
	/**
	 * Maps each handler task to a pair of strings: index 0 is its submit key and index 1 is its
	 * destination id. It is a LinkedHashMap, so iteration follows destination order.
	 */
	private Map handlerMap;
	private SourceState sourceState;
	private QuotaUsageState quotaUsageState;
	
	public List pathList;
	protected AbstractCommandInfo command;
	protected List pendingPaths;
	protected List remainingList;
	protected CacheFileFactory configData;
	private volatile boolean idle;

	private EventListener listener;
	
	/**
	 * Creates the job logger lazily on first call and returns the same instance afterwards. The
	 * check and the creation both happen under lock, so concurrent callers never build two
	 * loggers. lock must be non-null before the first call.
	 */
	public JobLogger getBackupSession()
		throws IOException,
			   InterruptedException
	{
		synchronized (lock)
		{
			if (this.backupSession == null)
			{
				backupSession = BackupEngine.getJobLogger(command, this.backupSet, this.ownerName);
			}
			
			return this.backupSession;
		}
	}
	
	/**
	 * Dispatches on the backup-set type string. For "Cloud File", the type of the set's cloud-file
	 * destination also decides the class. "Office 365 Exchange Online" gets its own class. Any
	 * other type throws, and runBackup catches that per destination. All handlers receive this
	 * object, which lets them call the coordination methods below.
	 */
	protected ManagedTask createHandler(String pstrBackupSetId, String pstrBackupSetName, String pstrBackupSetType, AbstractDestination pDestination, BackupTimestamp pLog) throws Exception
	{
		String lstrErrMsgPrefix = "";
		if ("Cloud File".equals(pstrBackupSetType))
		{
			AbstractDestination lCFDest = this.backupSet.getCloudFileDestination();
			
			// a Dropbox destination with team scope gets its own handler
			if (lCFDest instanceof DropboxDestination && ((DropboxDestination)lCFDest).getScope() == DropboxAccessType.ENTIRE_TEAM)
			{
				return new DropboxTeamBackupCmd(this.command, this.backupSet, this.ownerName, this.jobType, pLog, this.deltaType, this, pDestination);
			}
			else
			{
				return new CloudFileBackupCmd(this.command, this.backupSet, this.ownerName, this.jobType, pLog, this.deltaType, this, pDestination);
			}
		}
		else if ("Office 365 Exchange Online".equals(pstrBackupSetType))
		{
			return new Office365BackupCmd(this.command, this.backupSet, this.ownerName, this.jobType, pLog, this.deltaType, this, pDestination);
		}
		else
		{
			// The localized message is filled with type, name and id, in that order.
			lstrErrMsgPrefix = lstrErrMsgPrefix + Messages2.messages.getMessage("BACKUP_TYPE_NOT_YET_IMPLEMENTED", this.command.getLocale(), new Object[]{pstrBackupSetType, pstrBackupSetName, pstrBackupSetId});
			
			throw new Exception(lstrErrMsgPrefix);
		}
	}
	
	/**
	 * Steps run in a fixed order: destination check, job-type switch, delta-type default,
	 * delta-block override, start log, handler creation, counter creation, submission, wait, end
	 * log, listener removal. An empty or null destination list throws before the try block, so no
	 * start or end message is logged in that case.
	 */
	private void runBackup() throws Exception
	{
		String lstrErrMsgPrefix = "";
		
		// check if any destination available
		if (this.destinations == null || this.destinations.size() == 0)
		{
			// form the error message
			lstrErrMsgPrefix = lstrErrMsgPrefix + Messages2.messages.getMessage("NO_DESTINATIONS_FOUND", this.command.getLocale());
			throw new Exception("" + lstrErrMsgPrefix);
		}
		
		// switch the backup type to DATABASE when the previous jobs require it
		checkDatabaseBackupType();
		// The backup set's delta type is filled in before checkDeltaBlockEnabled runs, so the
		// forced "F" from that check wins over the set's default.
		if ("".equals(this.deltaType))
		{
			this.deltaType = this.backupSet.getDeltaType();
		}

		// if delta block is not enabled, change to full backup
		checkDeltaBlockEnabled();

		this.command.setLogType("LogBackup");
		
		// Logged before any handler is created. The matching end message is in the finally block,
		// so it is written even when handler setup throws.
		logStartBackupMsg();

		try
		{
			// LinkedHashMap so that destinations are processed in the order submitted.
			this.handlerMap = new LinkedHashMap();
			
			// create a handler for each destination
			for (Iterator lDstItr = this.destinations.iterator(); lDstItr.hasNext(); )
			{
				SubCmdContext lSubCmdContext = (SubCmdContext) lDstItr.next();
				
				AbstractDestination lDest = lSubCmdContext.getDestination();
				BackupTimestamp lLog = lSubCmdContext.getLog();	
				// The listener is attached per destination log here and detached in the finally
				// block, once all tasks have drained.
				lLog.addListener(listener);
				
				String lstrDestType = lDest.getType();
				String lstrBackupSetType = this.backupSet.getType();
				String lstrBackupSetName = this.backupSet.getName();
				String lstrBackupSetId = this.backupSet.getID();
				
				try
				{
					// The key is built as name-id-type@hash, for example "Docs-12-Local@1234" for
					// set "Docs" with id "12" and a destination of type "Local" whose hashCode is
					// 1234. The hash keeps two destinations of the same type apart.
					String lstrKey = lstrBackupSetName + "-" + lstrBackupSetId + "-" + lstrDestType + "@" + lDest.hashCode();

					ManagedTask lThread = this.createHandler(lstrBackupSetId, lstrBackupSetName, lstrBackupSetType, lDest, lLog);
					// Only handlers that are BackupEngine instances need this extra initialization
					// before they are stored.
					if (lThread instanceof BackupEngine)
					{
						((BackupEngine) lThread).initialize();
					}
					lLog.setStatusMessage("");
					String dstId = lSubCmdContext.getDestination().getID();
					// Only successfully created handlers reach the map and the started list. A
					// destination whose creation failed is left out of both, so the counters built
					// below never wait for it.
					this.handlerMap.put(lThread, new String[] { lstrKey, dstId });
					
					// Record started destinations.
					recordStartedDestination(dstId);
				}
				catch (Exception e)
				{
					// The failure is printed and written to that destination's log. The loop then
					// goes on with the next destination, so one unsupported or failing destination
					// does not stop the others.
					System.err.println(ExceptionUtil.getStackTrace(e, true));
					lLog.setErrorMessage(e.getMessage());
				}
			}
			
			// Initialize RunCounters.
			this.checkingState = new RunCounter(this.startedDestinations);
			this.logMessageState = new RunCounter(this.startedDestinations);
			this.applicationManagerState = new RunCounter(this.startedDestinations);
			this.preUploadState = new RunCounter(this.startedDestinations);
			this.shadowCopyState = new RunCounter(this.startedDestinations);
			this.backupState = new RunCounter(this.startedDestinations);
			this.jobState = new RunCounter(this.startedDestinations);
			this.quotaState = new RunCounter(this.startedDestinations);

			// submit each handler for processing
			for (Iterator hi = this.handlerMap.entrySet().iterator(); hi.hasNext(); )
			{
				try
				{
					Map.Entry mapentry = (Map.Entry) hi.next();
					String[] skeyArr = (String[]) mapentry.getValue();
					ManagedTask handler = (ManagedTask) mapentry.getKey();
					// The submit key from index 0 names the task in the manager. Index 1 is the
					// destination id.
					this.sessionCounter.submit(handler, skeyArr[0]);
					
					// Record ended destinations.
					recordEndedDestination(skeyArr[1]);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		finally
		{
			// The current thread polls once a second until the manager reports no pending tasks.
			// This happens even if setup threw, so runBackup never returns while handlers are
			// still running.
			while (hasPendingTasks())
			{
				new Idle().sleep(1000L);
			}
			
			logEndBackupMsg();
	
			// Every destination is visited here, including those whose handler creation failed,
			// matching the loop that added the listener.
			for (Iterator lDstItr = this.destinations.iterator(); lDstItr.hasNext(); )
			{
				SubCmdContext lSubCmdContext = (SubCmdContext) lDstItr.next();
				lSubCmdContext.getLog().removeListener(this.listener);
			}
		}

		return;
	}

	@Override
	public void run()
	{
		try
		{
			runBackup();
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.err);
		}
	}
	
	/**
	 * isRunPreUpload and isRunPostUpload share one counter: the first calls start and the second
	 * calls stop for the same destination id. clearPreRunUpload removes the id.
	 */
	public boolean isRunPreUpload(String pstrDestId)
	{
		synchronized (this.preUploadState)
		{
			return preUploadState.start(pstrDestId, "isRunPreUpload");
		}
	}
	
	public boolean isRunPostUpload(String pstrDestId)
	{
		synchronized (this.preUploadState)
		{
			return preUploadState.stop(pstrDestId, "isRunPostUpload");
		}
	}
	
	public void clearPreRunUpload(String pstrDestId)
	{
		synchronized (this.preUploadState)
		{
			preUploadState.remove(pstrDestId, "clearPreRunUpload");
		}
	}

	/**
	 * A first-caller-wins flag: the first call returns true and sets the flag, and every later
	 * call returns false. The flag is never reset here.
	 */
	public synchronized boolean claimRun()
	{
		if (runClaimed)
		{
			return false;
		}
		runClaimed = true;
		return true;
	}

    /**
     * The counter for the VM is created on first use, so the first destination to ask about a VM
     * also creates its entry. The VM name is added to the log tag passed to the counter.
     */
    public synchronized boolean isRunPowerOff(String pstrDestId, String pstrVmName)
    {
        RunCounter lRunCounter = (RunCounter)( powerOffStates.get( pstrVmName));
        if( lRunCounter == null)
        {
            lRunCounter = new RunCounter(this.startedDestinations);
            powerOffStates.put(pstrVmName, lRunCounter);
        }
    	
        boolean lbResult = lRunCounter.start( pstrDestId, "isRunPowerOff : " + pstrVmName);
        return lbResult;
    }
	
    /**
     * Returns false when no destination has asked isRunPowerOff for this VM, because this method
     * never creates a counter.
     */
    public synchronized boolean isRunPowerOn(String pstrDestId, String pstrVmName)
    {
        RunCounter lRunCounter = (RunCounter)( powerOffStates.get( pstrVmName));
        if( lRunCounter != null)
        {
            boolean lbResult = lRunCounter.stop(pstrDestId, "isRunPowerOn : " + pstrVmName);
            return lbResult;
        }
        
        return false;
    }
    
    /**
     * Removes the destination from the counter of every VM, not from one VM only.
     */
    public synchronized void clearRunPowerOff(String pstrDestId)
    {
        RunCounter lvalue = null;
        for (Iterator iterator = powerOffStates.entrySet().iterator(); iterator.hasNext();)
        {
        	Map.Entry lentry = (Map.Entry) iterator.next();
            lvalue = (RunCounter)lentry.getValue();
            lvalue.remove(pstrDestId, "clearRunPowerOff");
        }
    }
    
    /**
     * The power-off arguments share the per-VM RunCounter that drives the power-off decisions.
     */
    public synchronized Object[] getPowerOffArgs( String pstrVmName)
    {
    	return this.getStateArgs( this.powerOffStates, pstrVmName);
    }
    
    public synchronized void setPowerOffArgs( String pstrVmName, Object[] pdata)
    {
		this.setStateArgs( this.powerOffStates, pstrVmName, pdata);
    }

    public synchronized ArrayList getAllPowerOffArgs()
    {
    	return this.collectArgs( this.powerOffStates);
    }
    
    /**
     * Returns null for a null name, a null or empty map, or an unknown VM, and otherwise the data
     * array stored on that VM's counter.
     */
    private synchronized Object[] getStateArgs( HashMap pMap, String pstrName)
    {
    	if(( pstrName != null) && ( pMap != null) && ( pMap.size() > 0))
    	{
    		RunCounter lRunCounter = (RunCounter)( pMap.get( pstrName));
    		if( lRunCounter != null)
    		{
    			return lRunCounter.getData();
    		}
    	}
    	
    	return null;
    }
    
    /**
     * Creates the VM's counter if it is missing, so storing arguments before any isRun call still
     * leaves a counter that a later start or stop finds. A null name or map is ignored.
     */
    private synchronized void setStateArgs( HashMap pMap, String pstrName, Object[] pdata)
    {
    	if(( pstrName != null) && ( pMap != null))
    	{
    		RunCounter lRunCounter = (RunCounter)( pMap.get( pstrName));
    		if( lRunCounter == null)
    		{
    			lRunCounter = new RunCounter(this.startedDestinations);
    			pMap.put( pstrName, lRunCounter);
    		}
    		
    		lRunCounter.setData( pdata);
    	}
    }
    
    /**
     * Returns a fresh list holding only the non-empty data arrays. For example, three VMs holding
     * data of length 2, null and length 0 give a list with one array.
     */
    private synchronized ArrayList collectArgs( HashMap pMap)
    {
    	ArrayList lresult = new ArrayList();
    	if(( pMap != null) && ( pMap.size() > 0))
    	{
    		Set lentries = pMap.entrySet();
    		for( Iterator lIter = lentries.iterator(); lIter.hasNext(); )
    		{
    			Map.Entry lentry = (Map.Entry)( lIter.next());
    			RunCounter lRunCounter = (RunCounter)( lentry.getValue());
    			Object[] ldata = lRunCounter.getData();
    			if(( ldata != null) && ( ldata.length > 0))
    			{
    				lresult.add( ldata);
    			}
    		}
    	}
    	
    	return lresult;
    }
    
    /**
     * Only a start half exists for this map. Its entries are cleared per destination by
     * clearRemoveSnapshotBeforeBackup.
     */
    public synchronized boolean isRunRemoveSnapshotBeforeBackup( String pstrDestId, String pstrVmName)
    {
        RunCounter lRunCounter = (RunCounter)( this.removeSnapshotStates.get( pstrVmName));
        if( lRunCounter == null)
        {
            lRunCounter = new RunCounter(this.startedDestinations);
            this.removeSnapshotStates.put( pstrVmName, lRunCounter);
        }
        
        return lRunCounter.start( pstrDestId, "isRunRemoveSnapshotBeforeBackup : " + pstrVmName);
    }
    
    public synchronized void clearRemoveSnapshotBeforeBackup( String pstrDestId)
    {
        RunCounter lvalue = null;
        for (Iterator iterator = this.removeSnapshotStates.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry lentry = (Map.Entry) iterator.next();
            lvalue = (RunCounter)lentry.getValue();
            lvalue.remove(pstrDestId, "clearRemoveSnapshotBeforeBackup");
        }
    }
    
    public synchronized boolean isRunTakeSnapshot( String pstrDestId, String pstrVmName)
    {
        RunCounter lRunCounter = (RunCounter)( this.takeSnapshotStates.get( pstrVmName));
        if( lRunCounter == null)
        {
        	lRunCounter = new RunCounter(this.startedDestinations);
        	this.takeSnapshotStates.put( pstrVmName, lRunCounter);
        }
        
        boolean lbResult = lRunCounter.start( pstrDestId, "isRunTakeSnapshot : " + pstrVmName);
        return lbResult;
    }
    
    /**
     * Stops the counter in takeSnapshotStates, which is the one that isRunTakeSnapshot started.
     * Taking and removing a snapshot therefore share a single per-VM counter.
     */
    public synchronized boolean isRunRemoveSnapshot( String pstrDestId, String pstrVmName)
    {
        RunCounter lRunCounter = (RunCounter)( this.takeSnapshotStates.get( pstrVmName));
        if( lRunCounter != null)
        {
        	boolean lbResult = lRunCounter.stop( pstrDestId, "isRunRemoveSnapshot : " + pstrVmName);
        	return lbResult;
        }
        
        return false;
    }
    
    public synchronized void clearRunTakeSnapshot( String pstrDestId)
    {
        RunCounter lvalue = null;
        for (Iterator iterator = this.takeSnapshotStates.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry lentry = (Map.Entry)iterator.next();
            lvalue = (RunCounter)lentry.getValue();
            lvalue.remove(pstrDestId, "clearRunTakeSnapshot");
        }
    }
    
    public synchronized Object[] getTakeSnapshotArgs( String pstrVmName)
    {
    	return this.getStateArgs( this.takeSnapshotStates, pstrVmName);
    }
    
    public synchronized void setTakeSnapshotArgs( String pstrVmName, Object[] pdata)
    {
    	this.setStateArgs( this.takeSnapshotStates, pstrVmName, pdata);
    }
    
    public synchronized ArrayList getAllTakeSnapshotArgs()
    {
    	return this.collectArgs( this.takeSnapshotStates);
    }

    /**
     * Unlike the other maps, IPC entries use RoundRobinRunCounter, which is built over both the
     * started and ended destination lists.
     */
    public synchronized boolean isRunStartIpc( String pstrDestId, String pstrVmName)
    {
        RunCounter lRunCounter = (RunCounter)( this.ipcStates.get( pstrVmName));
        if( lRunCounter == null)
        {
        	lRunCounter = new RoundRobinRunCounter(startedDestinations,	endedDestinations);
        	this.ipcStates.put(pstrVmName, lRunCounter);
        }
        
        boolean lbResult = lRunCounter.start( pstrDestId, "isRunStartIpc : " + pstrVmName);
        return lbResult;
    }
    
    public synchronized boolean isRunStopIpc(String pstrDestId, String pstrVmName)
    {
        RunCounter lRunCounter = (RunCounter)( this.ipcStates.get( pstrVmName));
        if( lRunCounter != null)
        {
        	boolean lbResult = lRunCounter.stop( pstrDestId, "isRunStopIpc : " + pstrVmName);
        	return lbResult;
        }
        
        return false;
    }
    
    public synchronized void clearRunIpc(String pstrDestId)
    {
        RunCounter lvalue = null;
        for (Iterator hi = this.ipcStates.entrySet().iterator(); hi.hasNext();)
        {
            Map.Entry lentry = (Map.Entry) hi.next();
            lvalue = (RunCounter)lentry.getValue();
            lvalue.remove(pstrDestId, "clearRunIpc");
        }
    }
    
    public synchronized void setIpcArgs( String pstrDestId, String pstrVmName, Object[] pdata)
    {
    	this.setStateArgs( this.ipcStates, pstrVmName, pdata);
    }
    
    public synchronized Object[] getIpcArgs( String pstrVmName)
    {
    	return this.getStateArgs( this.ipcStates, pstrVmName);
    }
    
    public synchronized ArrayList getAllIpcArgs()
    {
    	return this.collectArgs( this.ipcStates);
    }
   
    /**
     * Returns null for a VM with no stored selection. putVmDiskSelection replaces any earlier
     * selection for the same name.
     */
    public synchronized VmDiskSelection getVmDiskSelection( String pstrVmName)
    {
    	return (VmDiskSelection)( this.vmDiskSelections.get( pstrVmName));
    }
    
    public synchronized void putVmDiskSelection( String pstrVmName, VmDiskSelection pSelection)
    {
    	this.vmDiskSelections.put( pstrVmName, pSelection);
    }

    /**
     * Synchronizing on checkingState requires runBackup to have created it. The same precondition
     * holds for every start/stop/remove trio that locks on its own counter.
     */
    public boolean isRunChecking(String pstrDestId)
    {
		synchronized (this.checkingState)
		{
			return checkingState.start(pstrDestId, "isRunChecking");
		}
    }
    
    public void clearRunChecking(String pstrDestId)
    {
		synchronized (this.checkingState)
		{
			checkingState.remove(pstrDestId, "clearRunChecking");
		}
    }

    public boolean isLogStartMessage(String pstrDestId)
	{
		synchronized (this.logMessageState)
		{
			return logMessageState.start(pstrDestId, "isLogStartMessage");
		}
	}
	
    public void clearLogStartEndMessage(String pstrDestId)
	{
		synchronized (this.logMessageState)
		{
			logMessageState.remove(pstrDestId, "clearLogStartEndMessage");
		}
	}

    public boolean isRunInitJob(String pstrDestId)
    {
		synchronized (this.jobState)
		{
			return jobState.start(pstrDestId, "isRunInitJob");
		}
    }
    
    public boolean isRunEndJob(String pstrDestId)
    {
		synchronized (this.jobState)
		{
			return jobState.stop(pstrDestId, "isRunEndJob");
		}
    }
    
    public void clearRunBackupJob(String pstrDestId)
    {
		synchronized (this.jobState)
		{
			jobState.remove(pstrDestId, "clearRunBackupJob");
		}
    }

    /**
     * isRunStartShadowCopy and isRunEndShadowCopy are the start and stop halves of one counter.
     * resetShadowCopyRun calls finish on that same counter.
     */
    public boolean isRunStartShadowCopy(String pstrDestId)
    {
		synchronized (this.shadowCopyState)
		{
			return shadowCopyState.start(pstrDestId, "isRunStartShadowCopy");
		}
    }
    
    public boolean isRunEndShadowCopy(String pstrDestId)
    {
		synchronized (this.shadowCopyState)
		{
			return shadowCopyState.stop(pstrDestId, "isRunEndShadowCopy");
		}
    }
    
    public void clearRunShadowCopy(String pstrDestId)
    {
		synchronized (this.shadowCopyState)
		{
			shadowCopyState.remove(pstrDestId, "clearRunShadowCopy");
		}
    }
    
	/**
	 * Runs under the same lock as the other shadow-copy calls, so finish never overlaps with a
	 * start or stop on this counter.
	 */
	public void resetShadowCopyRun()
	{
		synchronized (this.shadowCopyState)
		{
			this.shadowCopyState.finish();
		}
	}
    
    /**
     * Drops the destination from both lists that the counters were built over, so later counter
     * decisions no longer include it. notifyAll then wakes every thread waiting on this object's
     * monitor.
     */
    public synchronized void terminateRuns(String pstrDestId)
    {
        RunCounter.removeItem(this.startedDestinations, pstrDestId, "runTerminate");
        RunCounter.removeItem(this.endedDestinations, pstrDestId, "runTerminate");
        notifyAll();
    }

    /**
     * Unlike the other phase methods, the quota methods lock on this object and check for null.
     * Before runBackup creates quotaState they return false or do nothing.
     */
    public synchronized boolean isRunStartBackupQuotaUtil(String pstrDestId)
    {
    	if (this.quotaState != null)
    	{
            return this.quotaState.start(pstrDestId, "isRunStartBackupQuotaUtil");
    	}
    	return false;
    }
    
    public synchronized boolean isRunStopBackupQuotaUtil(String pstrDestId)
    {
    	if (this.quotaState != null)
    	{        
            return this.quotaState.stop(pstrDestId, "isRunStopBackupQuotaUtil");
    	}
    	return false;
    }
    
    public synchronized void clearLogBackupSetQuotaUsage(String pstrDestId)
    {
    	if (this.quotaState != null)
    	{
            this.quotaState.remove(pstrDestId, "clearLogBackupSetQuotaUsage");
    	}
    }
    
    /**
     * The usage is stored as a one-element array, so each call replaces the previous value instead
     * of adding to it.
     */
    public synchronized void addQuotaUsage(Object pquotaUsage)
    {
    	if (this.quotaState != null)
    	{        
            this.quotaState.setData(new Object[]{pquotaUsage});
    	}
    }
    
    /**
     * Returns the element stored by the last addQuotaUsage, or null when nothing was stored or the
     * counter does not exist yet.
     */
    public synchronized Object getQuotaUsage()
    {
    	if (this.quotaState != null)
    	{        
            Object[] lData = this.quotaState.getData();
            if (lData != null && lData.length > 0)
            {
            	return lData[0];
            }
    	}
    	return null;
    }

	/**
	 * markStarted and markLocked follow the same test-and-set pattern as claimRun, each with its
	 * own flag.
	 */
	public synchronized boolean markStarted()
	{
		if (this.started)
		{
			return false;
		}
		this.started = true;
		return true;
	}

	public synchronized boolean markLocked()
	{
		if (this.locked)
		{
			return false;
		}
		this.locked = true;
		return true;
	}

	/**
	 * The return expression is evaluated before the finally block clears the flag. A pending stop
	 * request is therefore reported to exactly one caller: if the flag is true, the first call
	 * returns true and the next returns false. consumeCancelRequest works the same way.
	 */
	public synchronized boolean consumeStopRequest()
	{
		try
		{
			return this.stopRequested;
		}
		finally
		{
			this.stopRequested = false;
		}
	}

	public synchronized boolean consumeCancelRequest()
	{
		try
		{
			return this.cancelRequested;
		}
		finally
		{
			this.cancelRequested = false;
		}
	}
	
	public RunConfig getRunConfig()
	{
		return this.runConfig;
	}

	/**
	 * Cancellation is passed to the concurrency manager that holds the submitted handlers.
	 * runBackup's wait loop ends once the manager reports no pending tasks.
	 */
	@Override
	public void cancel()
	{
		this.sessionCounter.stopTasks(true, false);
	}


	public ShadowCopy getShadowCopy()
	{
		return this.shadowCopy;
	}

	public void setShadowCopy(ShadowCopy pShadowCopy)
	{
		this.shadowCopy = pShadowCopy;
	}

	public BackupDiagnosticThread getPrimaryHandler()
	{
		return this.primaryHandler;
	}

	public void setPrimaryHandler(BackupDiagnosticThread pPrimaryHandler)
	{
		this.primaryHandler = pPrimaryHandler;
	}

	public AbstractBackupSetDiagnosticThread getSecondaryHandler()
	{
		return this.secondaryHandler;
	}

	public void setSecondaryHandler(AbstractBackupSetDiagnosticThread pSecondaryHandler)
	{
		this.secondaryHandler = pSecondaryHandler;
	}

	/**
	 * Either handler may be absent. startHandlers and stopHandlers skip a null one.
	 */
	protected void startHandlers()
	{
		if (this.primaryHandler != null)
		{
			this.primaryHandler.start();
		}
		if (this.secondaryHandler != null)
		{
			this.secondaryHandler.start();
		}
	}

	protected void stopHandlers()
	{
		if (this.primaryHandler != null)
		{
			this.primaryHandler.stopThread();
		}
		if (this.secondaryHandler != null)
		{
			this.secondaryHandler.stopThread();
		}
	}

	/**
	 * Creates a listener that forwards to the given destination log. createCloudBackupIpcThreads
	 * uses it to attach each destination's log to a shared JobLog.
	 */
	protected LogListener createTaskHandler(BackupTimestamp pLog)
	{
		return new ForwardingLogListener(pLog);
	}
	
	/**
	 * Only multiple-host backup sets get per-destination IPC threads. For each destination, this
	 * method picks a repository and an IPC location, builds a SubCmdThread and stores it on that
	 * destination's context. Nothing is started here: startDestinationHandlers starts the threads
	 * later.
	 */
	protected void createCloudBackupIpcThreads()
		throws IOException
	{
		if (this.backupSet.isMultipleHostBackupSet())
		{
			String lstrBackupSetType = this.backupSet.getType();
			String lstrThreadName = BackupDiagnosticThread.formatLogPrefix(lstrBackupSetType, this.backupSet.getName(), "BACKUP");
			
			User lOption = this.command.getUser();

			// One JobLog is shared by every destination in the loop. Each destination adds its own
			// forwarding listener, so a message logged to it reaches all destination logs.
			JobLog lJobLog = new JobLog();
			String lstrMultiRemoteMachineLocation = IndexNameUtil.buildLocation(lOption.getID(), this.backupSet.getID(), this.backupSet.isReadOnly());
			for (Iterator lDstItr = getDestinations().iterator(); lDstItr.hasNext();)
			{
				SubCmdContext lDstCtx = (SubCmdContext) lDstItr.next();
				this.currentHandler = createTaskHandler(lDstCtx.getLog());
				lJobLog.addListener(this.currentHandler);
				
				AbstractJobRepository lRepository = null;
				String lIpcLocation = null;
				// In managed mode the manager must be a ManagedCS, otherwise a RuntimeException
				// ends the whole setup. The repository then comes from the manager's configuration
				// instead of from the destination.
				if (this.command.isObsManaged())
				{
					ObsManager lManager = this.command.getObsManager();
					if(!(lManager instanceof ManagedCS))
					{
						throw new RuntimeException("[BackupCmd.createAllCloudBackupIPCThread] ObsManager is in incorrect type.");
					}
					lRepository = (ManagedCS) this.command.getRepository(((ManagedCS) lManager).getConfig());
					// The path is built from the repository's separator, for example "ipc",
					// "BackupSet", the set id and the destination id joined by that separator.
					lIpcLocation = "ipc" + ((ManagedCS)lRepository).getSeparator() + "BackupSet" + ((ManagedCS)lRepository).getSeparator() + this.backupSet.getID() + ((ManagedCS)lRepository).getSeparator() +  lDstCtx.getDestination().getID();
				}
				else
				{
					AbstractDestination destination = lDstCtx.getDestination();
					// For a pooled destination the repository is created from the last child in
					// its destination list, and the access info is looked up by that child's id.
					if (destination instanceof PooledDestination)
					{
						PooledDestination poolDest = (PooledDestination) destination;
						List dstList = poolDest.getDestinationList();

						// get the last child destination and find
						// the repository.
						AbstractDestination curDest = (AbstractDestination) dstList.get(dstList.size() - 1);
						lRepository = this.command.createRepository(this.backupSet, this.backupSet.getAccessInfo(curDest.getID()), curDest, lJobLog, true, true);
					}
					else
					{
						lRepository = this.command.createRepository(this.backupSet, this.backupSet.getAccessInfo(destination.getID()), destination, lJobLog, true, true);	
					}
					
					// Outside managed mode, every destination shares the same IPC location under
					// the backup set's location.
					lIpcLocation = lstrMultiRemoteMachineLocation + "/" + "ipc";
				}
				
				SubCmdThread process = new SubCmdThread(lRepository,
								 						lIpcLocation,
								 						SystemInfo.getHostName(),
								 						this.command.getClientConfig().getClientId(),
								 						this.ownerName,
								 						lstrThreadName,
								 						this.command.getLocale(),
								 						lDstCtx.getLog());

				// The thread is kept on the destination context. getHandlerForDestination and the
				// start and stop methods below read it from there.
				lDstCtx.setConfig(process);
			}
		}
	}

	/**
	 * A linear search that returns the first destination whose id matches, or null when none
	 * matches or that destination has no thread stored.
	 */
	protected SubCmdThread getHandlerForDestination(String pstrDestId)
	{
		for (int i = 0; i < this.destinations.size(); i++)
		{
			SubCmdContext lDstCtx = (SubCmdContext) this.destinations.get(i);

			// will check its config thread
			if (pstrDestId.equals(lDstCtx.getDestination().getID()))
			{
				return lDstCtx.getConfig();
			}
		}
		return null;
	}

	/**
	 * Destinations without a stored thread, such as those of a single-host set, are skipped.
	 */
	protected void startDestinationHandlers()
	{
		for (Iterator lDstItr = this.destinations.iterator(); lDstItr.hasNext();)
		{
			SubCmdContext lDstCtx = (SubCmdContext) lDstItr.next();
			SubCmdThread lHandler = lDstCtx.getConfig();
			if (lHandler != null)
			{
				lHandler.start();
			}
		}
	}

	protected void stopDestinationHandlers()
	{
		for (Iterator lDstItr = this.destinations.iterator(); lDstItr.hasNext();)
		{
			SubCmdContext lDstCtx = (SubCmdContext) lDstItr.next();
			SubCmdThread lHandler = lDstCtx.getConfig();
			if (lHandler != null)
			{
				// Each thread is stopped and then joined before the next destination is handled,
				// so when this method returns every thread has finished.
				lHandler.stopThread();
				lHandler.joinThread();
			}
		}
	}
	
	public VssSnapshotControl getVssDatabase()
	{
		return this.vssDatabase;
	}

	public void setVssDatabase(VssSnapshotControl pvssdb)
	{
		this.vssDatabase = pvssdb;
	}

	public HashMap getSnapshotMap()
	{
		return this.snapshotMap;
	}
	
	public void setSnapshotMap(HashMap photoMap)
	{
		this.snapshotMap = photoMap;
	}
	
	public HashMap getPreviousMap()
	{
		return this.previousMap;
	}
	
	public void setPreviousMap(HashMap pMap)
	{
		this.previousMap = pMap;
	}
	
	public ArrayList getSourceList()
	{
		return this.sourceList;
	}
	
	public void setSourceList(ArrayList sourceList)
	{
		// Stores a copy, so later changes to the caller's list do not affect this object. The
		// getter returns the internal copy itself.
		this.sourceList =  new ArrayList(sourceList);
	}
	
	public ArrayList getExcludedList()
	{
		return this.excludedList;
	}
	
	public void setExcludedList(ArrayList excludedList)
	{
		this.excludedList =  new ArrayList(excludedList);
	}
	
	public SourceState getSourceState()
	{
		return this.sourceState;
	}
	
	public void setSourceState(SourceState pState)
	{
		this.sourceState = pState;
	}

	/*
	 * Groups the destinations; all destinations currently fall under the same empty key.
	 */
	public Map groupDestinationsByType()
	{
		// The key is always the empty string, so the resulting map holds at most one entry, whose
		// list contains every destination in order.
		Map lmap = new TreeMap();
		for (Iterator lDstItr = this.destinations.iterator(); lDstItr.hasNext();)
		{
			SubCmdContext lDstCtx = (SubCmdContext) lDstItr.next();
			String lstrDestType = "";
			ArrayList ldests = (ArrayList) lmap.get(lstrDestType);
			if (ldests == null)
			{
				ldests = new ArrayList();
				lmap.put(lstrDestType, ldests);
			}
			ldests.add(lDstCtx.getDestination());
		}
		return lmap;
	}
	/**
	 * Checks if the destinations form at most one group.
	 */
	public boolean hasSingleGroup()
	{
		// Because of the single key above, this is true for any destination list, empty or not.
		return this.groupDestinationsByType().size() <= 1;
	}
	
	public boolean hasPendingTasks()
	{
		// Relies on the manager's count of tasks it still holds. runBackup polls this method to
		// decide when to log the end message.
		return this.sessionCounter.count() > 0;
	}

	public synchronized ArrayList getDestinations()
	{
		return this.destinations;
	}

	public synchronized Object getLastObject()
	{
		return this.lastObject;
	}
	
	public synchronized void setLastObject(Object plastObject)
	{
		this.lastObject = plastObject;
	}

	public boolean isRunBackup(String pstrDestId)
	{
		synchronized (this.backupState)
		{
			return backupState.start(pstrDestId, "isRunBackup");
		}
	}
	
	public boolean isEndBackup(String pstrDestId)
	{
		synchronized (this.backupState)
		{
			return backupState.stop(pstrDestId, "isEndBackup");
		}
	}
	
	public void clearEndBackup(String pstrDestId)
	{
		synchronized (this.backupState)
		{
			backupState.remove(pstrDestId, "clearEndBackup");
		}
	}

	/*
	 * Records started destinations.
	 */
	private synchronized void recordStartedDestination(String pstrDestId)
	{
		// Called once per handler created in runBackup, so the started count equals the number of
		// handlers that were successfully built.
		this.startedDestinations.add(pstrDestId);
	}

	/*
	 * Records ended destinations.
	 */
	private synchronized void recordEndedDestination(String pstrDestId)
	{
		this.endedDestinations.add(pstrDestId);
	}
	
	public void loadPrevJobInfo()
	{
		try
		{
			// The second lookup depends on the first one's result. If getJobList throws,
			// prevStatistics keeps its new value while prevJobs keeps its old one.
			this.prevStatistics = this.statsReader.getLastJob("BACKUP_STATISTICS", this.backupSet.getID());
			this.prevJobs = this.statsReader.getJobList(this.backupSet.getID(), this.prevStatistics);
		}
		catch (Exception e)
		{
			String lstrErrMsg = Messages2.messages.getMessage("FAILED_TO_GET_PREVIOUS_BACKUP_JOB", this.command.getLocale(), new Object[]{e.getMessage()});
			// Failures are only logged to the activity log. The run continues, and
			// setPrevJobEndStatus then returns early if either field is empty.
			this.command.getActivityLog().logError("BackupSetCmd.getPrevJobInfo", "Report", lstrErrMsg);
		}
	}
	
	public String getPrevJobInfo()
	{
		return this.prevStatistics;
	}
	
	public void setPrevJobEndStatus()
	{
		// Nothing is updated unless both a previous statistics id and a non-empty previous job
		// list were loaded.
		if ((this.prevStatistics == null) || (this.prevStatistics.length() <= 0) || (this.prevJobs == null) || (this.prevJobs.size() <= 0))
		{
			return;
		}
		try
		{
			Calendar lCurrDate = CalendarUtil.getCurrentCalendar();
			Calendar lPreviousDate = (Calendar)lCurrDate.clone();
			// Calendar field 5 is Calendar.DATE, so this moves the start of the window back by
			// checkDays days. With the default of 7, the window covers the seven days before now.
			lPreviousDate.add(5, -checkDays); // previous checkDays
			
			Date lDateSince = lPreviousDate.getTime();
			Date lDateBefore = lCurrDate.getTime();
			
			User lOption = this.command.getUser();
			// Without a user, or with an empty backup-set list, the search is skipped entirely.
			List lstrBackupSetIds = lOption != null ? lOption.getBackupSetList() : null;
			if( ( lstrBackupSetIds == null ) || ( lstrBackupSetIds.isEmpty() ) )
			{
				return;
			}
			
			ArrayList jobList = this.statsReader.findJobs(lDateSince, lDateBefore, lstrBackupSetIds, this.backupSet.getID(), this.command.getLocale(), this.ownerName);
			for(Iterator itr = jobList.iterator(); itr.hasNext();)
			{
				String jobId = (String)itr.next();
				// Each job found in the window is updated with the previous job list. Only an
				// IOException is caught and logged, and it stops the loop at the job where it
				// occurred.
				this.statsReader.updateJobStatus(this.backupSet.getID(), jobId, this.prevJobs);
			}
		}
		catch (IOException e)
		{
			String lstrErrMsg = Messages2.messages.getMessage("FAILED_TO_SET_PREVIOUS_BACKUP_JOB_STATUS", this.command.getLocale(), new Object[]{e.getMessage()});
			this.command.getActivityLog().logError("BackupSetCmd.setPrevJobEndStatus", "Report", lstrErrMsg);
		}
	}

	/*
	 * auto detect the previous backup type (file/database) and switch to
	 * DATABASE if required
	 */
	private void checkDatabaseBackupType()
		throws IOException,
			InterruptedException
	{
		// Only the database-style set types listed below are checked. Any other type keeps the
		// requested job type unchanged.
		if ("DATABASE".equals(this.jobType))
		{
			// nothing to do if default is DATABASE
			return;
		}

		String lstrPrevJobId = null;
		AbstractDestination lDest = null;
		String lstrDestId = null;
		String lstrBackupSetId = this.backupSet.getID();
		String lstrBackupSetType = this.backupSet.getType();
		
		/*
		 * lstrPrevJobId = "" means there is no previous job for the destination.
		 */
		if (("Microsoft Exchange Server".equals(lstrBackupSetType))
				|| ("Microsoft SQL Server".equals(lstrBackupSetType))
				|| ("Microsoft Windows Virtualization".equals(lstrBackupSetType))
				|| ("Oracle Database Server".equals(lstrBackupSetType))
				|| ("Tibero Database Server".equals(lstrBackupSetType))
				|| ("Lotus Domino".equals(lstrBackupSetType)))
		{
			// The first destination's last job id becomes the reference that every later
			// destination must match.
			String lstrFirstLastJobId = null;
			String lstrFirstDest = null;
			for (Iterator lDstItr = this.destinations.iterator(); lDstItr.hasNext();)
			{
				SubCmdContext lDstCtx = (SubCmdContext) lDstItr.next();
				lDest = lDstCtx.getDestination();
				lstrDestId = lDest.getID();
				String lstrDestName = lDest.getName();
				
				try
				{
					lstrPrevJobId = this.statsReader.getLastDestinationJob("BACKUP_STATISTICS", lstrBackupSetId, lstrDestId);
					
					if (lstrFirstLastJobId == null)
					{
						lstrFirstLastJobId = lstrPrevJobId;
					}
					if (lstrFirstDest == null)
					{
						lstrFirstDest = lstrDestName;
					}
					// The empty-id check comes before the mismatch check. A destination with no
					// previous job therefore reports the new-destination reason, even when it is
					// the first destination.
					if ("".equals(lstrPrevJobId))
					{
						// no previous job for this destination, switch to DATABASE
						JobLogger lLogger = getBackupSession();
						String lstrMsg = Messages2.messages.getMessage("RUN_DATABASE_BACKUP_NEW_DESTINATION", this.command.getLocale(), new Object[]{lstrDestName, this.jobType, "DATABASE"});
						lLogger.logMessage("[-] " + lstrMsg);
						this.jobType = "DATABASE";
						return;
					}
					// For example, if destination A's last job is J1 and destination B's is J2, B
					// fails this check and the run switches to DATABASE. If both are J1, the loop
					// moves on.
					if (!(lstrFirstLastJobId.equals(lstrPrevJobId)))
					{
						/*
						 * Last Job for later destinations should be the same as the first destination.
						 * If they don't match, switch to DATABASE.
						 */
						JobLogger lLogger = getBackupSession();
						String lstrEachMsg = Messages2.messages.getMessage("RUN_DATABASE_BACKUP_LAST_JOB_MISMATCH", this.command.getLocale(), new Object[]{lstrDestName, lstrPrevJobId, lstrFirstDest, lstrFirstLastJobId, this.jobType, "DATABASE"});
						lLogger.logMessage("[-] " + lstrEachMsg);
						this.jobType = "DATABASE";
						return;
					}
				}
				catch (IOException ioe)
				{
					// A lookup failure is logged and the method returns with the job type
					// unchanged, which also skips the SQL Server checks below.
					JobLogger lLogger = getBackupSession();
					String lstrMsg = Messages2.messages.getMessage("FAILED_TO_GET_LAST_BACKUP_JOB", this.command.getLocale(), new Object[]{lstrDestName, this.jobType});
					lLogger.logMessage("[-] " + lstrMsg);
					return;
				}
			}

			// This step is reached only when every destination shares the same last job id. That
			// job's logger is then opened to inspect its recorded version.
			if ("Microsoft SQL Server".equals(lstrBackupSetType))
			{
				JobLogger lLogger = BackupEngine.getJobLogger(this.command, this.backupSet, lstrFirstLastJobId);
				String lLogMessageVersion = lLogger.getVersion();
				// The required minimum version depends on whether the command runs in managed
				// mode.
				String lMsSqlIncrementVersion = this.command.isObsManaged() ? "7.7.1.6" : "2.2.3.1";

				if (!com.ixdaria.ani.util.VersionUtil.isAtLeast(lLogMessageVersion, lMsSqlIncrementVersion))
				{
					JobLogger lLogger2 = getBackupSession();

					String lOldVersionMessage = Messages2.messages.getMessage("MSSQL_DB_FULL_BACKUP_DATA_UPGRADE", this.command.getLocale());
					String lstrMsg = Messages2.messages.getMessage("DB_CHANGE_BACKUP_TYPE", this.command.getLocale(), new Object[]{this.jobType, "DATABASE"});
					String lDetailedMsg = Messages2.messages.getMessage("MSG_WITH_REASON", this.command.getLocale(), new Object[]{lstrMsg, lOldVersionMessage});
					lLogger2.logMessage("[-] " + lDetailedMsg);
					this.jobType = "DATABASE";
				}
				else
				{
					// Even when the version is recent enough, a full last backup still forces the
					// switch to DATABASE, with its own reason logged.
					if (lLogger.isLastBackupFull())
					{
						JobLogger lLogger3 = getBackupSession();
						String lSnapshotOptionMessage = Messages2.messages.getMessage("MSSQL_DB_LAST_BACKUP_SET_FULL_BACKUP", this.command.getLocale());
						String lstrMsg = Messages2.messages.getMessage("DB_CHANGE_BACKUP_TYPE", this.command.getLocale(), new Object[]{this.jobType, "DATABASE"});
						String lDetailedMsg = Messages2.messages.getMessage("MSG_WITH_REASON", this.command.getLocale(), new Object[]{lstrMsg, lSnapshotOptionMessage});
						lLogger3.logMessage("[-] " + lDetailedMsg);
						this.jobType = "DATABASE";
					}
				}
			}
		}
	}		

	private void checkDeltaBlockEnabled()
		throws IOException,
			InterruptedException
	{
		String lstrMsg = null;
		
		// The backup set's own deduplication setting is checked first. The command-level check
		// runs only if the set setting is enabled, so at most one reason is logged.
		if (!this.backupSet.getDeduplicationSettings().isEnabled())
		{
			lstrMsg = Messages2.messages.getMessage("BS_DELTA_BLOCK_NOT_ENABLED_IN_BS_SETTING", this.command.getLocale());
		}
		else if (!this.command.isDeltaBlockEnabled(this.backupSet))
		{
			lstrMsg = Messages2.messages.getMessage("BS_DELTA_BLOCK_NOT_ENABLED", this.command.getLocale());
		}

		if (lstrMsg != null)
		{
			String lstrLogMsg = "[-] " + lstrMsg;
			JobLogger lLogger = getBackupSession();
			lLogger.logMessage(lstrLogMsg);
			
			// In managed mode the same reason is also written as a detail row, with zero counts
			// and empty names.
			if (this.command.isObsManaged())
			{
				DetailedCsvRow lRow = new DetailedCsvRow("info");
				lRow.setInfo(lstrMsg, 0L, 0L, 0L);
				lRow.setNames("", "");
				lLogger.logDetail("[-] " + lRow.toString());
			}

			// "F" replaces whatever delta type runBackup took from the backup set.
			this.deltaType = "F";
		}
	}
	
	/**
	 * CDP runs are checked before the scheduled flag, so a scheduled CDP run still uses the CDP
	 * message. Manual runs log under the "Backup" category, and CDP and scheduled runs under
	 * "Services".
	 */
	private void logStartBackupMsg()
	{
		String lCategory;
		String lMsgKey;
		if ("CDP".equals(this.jobType))
		{
			lMsgKey = "BACKUP_START_CDP_BSET";
			lCategory = "Services";
		}
		else
		{
			if (BackupEngine.scheduledRun)
			{
				lMsgKey = "BACKUP_START_SCHEDULE_BSET";
				lCategory = "Services";
			}
			else
			{
				lMsgKey = "BACKUP_START_MANUAL_BSET";
				lCategory = "Backup";
			}
		}
		
		String lMessage = Messages2.messages.getMessage(lMsgKey, this.command.getLocale(), new Object[]{this.backupSet.getName(), this.backupSet.getID()});
		
		this.command.getActivityLog().logInfo("BackupSetCmd.logStartBackupMsg", lCategory, lMessage);
	}
	
	/**
	 * Picks keys and categories by the same rules as logStartBackupMsg, so every start message has
	 * a matching end message.
	 */
	private void logEndBackupMsg()
	{
		String lCategory;
		String lMsgKey;
		
		if ("CDP".equals(this.jobType))
		{
			lMsgKey = "BACKUP_END_CDP_BSET";
			lCategory = "Services";
		}
		else
		{
			if (BackupEngine.scheduledRun)
			{
				lMsgKey = "BACKUP_END_SCHEDULE_BSET";
				lCategory = "Services";
			}
			else
			{
				lMsgKey = "BACKUP_END_MANUAL_BSET";
				lCategory = "Backup";
			}
		}
		
		String lMessage = Messages2.messages.getMessage(lMsgKey, this.command.getLocale(), new Object[]{this.backupSet.getName(), this.backupSet.getID()});
		
		this.command.getActivityLog().logInfo("BackupSetCmd.logEndBackupMsg", lCategory, lMessage);
	}
	
	/**
	 * Only handlers that are AbstractCmd instances receive the status. Other task types are
	 * silently skipped.
	 */
	protected void notifyHandler(ManagedTask task, BackupJobStatus bjstatus, String message)
	{
		if (task instanceof AbstractCmd)
		{
			((AbstractCmd) task).notifyStatus(bjstatus, message);
		}
	}
	
	public void broadcastEvent(BackupJobStatus bjstatus, String message)
	{
		// Reaches only the handlers that runBackup created successfully and stored in handlerMap.
		Set taskSet = this.handlerMap.keySet();
		if (taskSet != null && !taskSet.isEmpty())
		{
			for (Iterator iTask = taskSet.iterator(); iTask.hasNext();)
			{
				ManagedTask task = (ManagedTask) iTask.next();
				notifyHandler(task, bjstatus, message);
			}
		}
	}

	public String getJobType()
	{
		return this.jobType;
	}
	
	public void setJobType(String jobType)
	{
		this.jobType = jobType;
	}
	
	/**
	 * Same start/stop/remove pattern as the other phases, here over the application-manager
	 * counter.
	 */
	public boolean isCreateApplicationManager(String pstrDestId)
	{
		synchronized (this.applicationManagerState)
		{
			return applicationManagerState.start(pstrDestId, "isCreateApplicationManager");
		}
	}
	
	public boolean isCleanUpApplicationManager(String pstrDestId)
	{
		synchronized (this.applicationManagerState)
		{
			return applicationManagerState.stop(pstrDestId, "isCleanUpApplicationManager");
		}
	}
	
	public void clearApplicationManager(String pstrDestId)
	{
		synchronized (this.applicationManagerState)
		{
			applicationManagerState.remove(pstrDestId, "clearApplicationManager");
		}
	}
	
	public DatabaseLister getApplicationManager(String pstrOsStyle)
		throws ExchangeLocalizedException,
		VddkException,
		VSSDatabaseException,
		ShadowProtectNotInstalledException,
		ShadowProtectException2,
		IOException
	{
		// Goes straight to the backup set, without any per-destination coordination.
		return backupSet.getApplicationManager(pstrOsStyle);
	}

	public DatabaseLister getBackupFileHandler()
	{
		return this.fileBackupHandler;
	}
	
	public void setBackupFileHandler(DatabaseLister fileBackupHandler)
	{
		this.fileBackupHandler = fileBackupHandler;
	}
	
	public CacheFileFactory getConfigData()
	{
		return this.configData;
	}

	public void setConfigData(CacheFileFactory configData)
	{
		this.configData = configData;
	}
	
	public List getPendingPaths()
	{
		return this.pendingPaths;
	}
	
	public void setPendingPaths(List pPendingPaths)
	{
		this.pendingPaths = pPendingPaths;
	}
	
	public List getRemainingList()
	{
		return this.remainingList;
	}
	
	public void setRemainingList(List remainingList)
	{
		this.remainingList = remainingList;
	}
	
	/**
	 * No code shown here sets inProgress, so this simply reports the field's current value.
	 */
	public final boolean isInProgress()
	{
		return this.inProgress;
	}

	public synchronized void resetIdle()
    {
    	// Clears the idle flag under this object's monitor. isIdle reads it under the same
    	// monitor.
    	this.idle = false;
    }
    
    public synchronized boolean isIdle()
    {
    	return this.idle;
    }
    
    public QuotaUsageState getQuotaUsageState()
	{
		return quotaUsageState;
	}

	public void setQuotaUsageState(QuotaUsageState quotaUsageState)
	{
		this.quotaUsageState = quotaUsageState;
	}

	public int getStartedCount()
	{
		// Counts handlers that were created. The list shrinks when terminateRuns removes a
		// destination.
		return this.startedDestinations.size();
	}
	
	public int getEndedCount()
	{
		// Counts handlers whose submit succeeded. A failed submit, or a removal by terminateRuns,
		// makes this smaller than the started count.
		return this.endedDestinations.size();
	}
	
	static
	{
		// The default stays at 7 when the property is absent, not an integer or not positive. For
		// example, "14" sets 14, while "0" or "abc" leave 7.
		if (dayOfCheckingJobStatusProperty != null)
		{
			try
			{
				int val = Integer.parseInt(dayOfCheckingJobStatusProperty);
				if (val > 0)
				{
					checkDays = val;
				}
			}
			catch (NumberFormatException e)
			{
				// ignore;
			}
		}
	}
}
