/*
 * Runs a Microsoft 365 backup job for one backup set by splitting the selected sources into
 * sub-commands per user, site collection, group or personal-account source. preBackupHook first
 * migrates shortcut selections and resolves them into concrete selected and deselected paths, then
 * checks Teams app access. performBackup checks authentication and then either breaks a source map
 * down or runs a single uploader. runSubCmds starts worker threads and a group command, waiting on
 * the command listener for each runner class, while handleBreakDownRoot screens each root and
 * caches its status in pathStatusMap. After upload, policy statuses and data synchronization check
 * times are written back to the user's settings.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.SourceKey;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupCancelledException;
import com.ixdaria.obx.core.backup.file.BackupInterruptedException;
import com.ixdaria.obx.core.backup.file.BackupSubCommandController;
import com.ixdaria.obx.core.backup.file.CloudBackupException;
import com.ixdaria.obx.core.backup.file.DefaultSubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdException;
import com.ixdaria.obx.core.backup.hotUpload.ContentFilteredBackup;
import com.ixdaria.obx.core.backup.hotUpload.GmailFilteredBackupSync;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSetState;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cloud.VirtualDirType;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * Provide a Office 365 specific backup functionality. Added override method which provides a
 * specific backup implementation.
 */
public class BackupOffice365Cmd extends BreakDownableMainCmd implements AppConstants, BackupMarker, ExchangeConstants
{
	/**
	 * Read once at class load; the raw value is also echoed in the log line that isResumable
	 * writes.
	 */
	private final static String dscIntervalOption = System.getProperty( "Office365.DSCInterval" );
	
	/**
	 * Passed to isDue by isResumable; it is set only by the static block below.
	 */
	private final static int dscInterval;
	
	/**
	 * Default source paths handed to prepareSubBackupSet each time a sub backup set is built for a
	 * site, user or group command.
	 */
	static final List defaultSourceList;
	
	static final ThreadGroup backupThreadGroup;
	
	static
	{
		int interval;
		
		try
		{
			// Falls back to 60 when the property is absent or empty; a non-numeric value makes
			// parseInt throw, and the catch below then also yields 60.
			interval = dscIntervalOption != null && !"".equals( dscIntervalOption )? Integer.parseInt( dscIntervalOption ): 60;
		}
		catch( Throwable t )
		{
			interval = 60;
		}
		
		dscInterval = interval;
		defaultSourceList = new Office365DefaultPaths();
		backupThreadGroup = new ThreadGroup( "[BackupOffice365Cmd]" );
	}
	
	/**
	 * Caches an ErrorCollector per source path, filled by handleBreakDownRoot and
	 * createUserBackupCmd, so each path is checked at most once per job in the normal case; the
	 * concurrent map lets several threads read and write it (initial capacity 4, concurrency level
	 * 2).
	 */
	private final ConcurrentHashMap pathStatusMap = new ConcurrentHashMap( 4, 0.75f, 2 );
	
	/**
	 * Single-thread pool used only by startUserListing in this class; its threads come from
	 * Office365ThreadFactory, and cleanupBackup shuts it down.
	 */
	private final ExecutorService executor;
	
	/**
	 * Stays null until the user listing task is submitted; startUserListing checks it so the task
	 * is submitted at most once.
	 */
	private Future userListingFuture;
	
	/**
	 * Handshake flags: runSubCmds sets breakDownDone after every sub-command is submitted and then
	 * polls breakDownAcknowledged once a second until another thread sets it; volatile makes each
	 * write visible to the polling thread.
	 */
	volatile boolean breakDownDone = false;
    volatile boolean breakDownAcknowledged = false;
    
    /**
     * Null until isResumable first runs; afterwards it holds the cached isDue result for the rest
     * of the job.
     */
    private Boolean dscDue = null;
    
    // status variable related for possible user filter early exit
	final Set userKeys = ConcurrentHashMap.newKeySet();
	
	/**
	 * Lower-cased names of users without a backup set selection, filled by collectUserSourceKeys
	 * together with userKeys.
	 */
	final Set userNames = ConcurrentHashMap.newKeySet();
	
	/**
	 * Ids of the same unselected users; this set is passed to each Office365TeamsBackupCmd that
	 * createGroupBackupCmd builds.
	 */
	private final Set userIds = ConcurrentHashMap.newKeySet();
	
    /**
     * Loaded lazily by hasIncludeShortcuts; preBackupHook sets it to true after a successful
     * migration, so later calls skip the backup set query.
     */
    private volatile Boolean shortcutsIncluded; // If backup set has included shortcuts
    
    /**
     * Set by createSourceHandler from the destination and read by runSubCmds to choose between the
     * personal path and the threaded breakdown; until createSourceHandler runs it keeps its
     * default of false.
     */
    private boolean personalAccount;
    
    /**
     * Each listener is created per command and given this command; ensureWorkingDir attaches the
     * three listeners to the inner managers' progress notifiers, and executeJob removes them.
     */
    private ProgressEventListener fileListener = new FileProgressListener( this );
    
    private ProgressEventListener mailListener = new MailProgressListener( this );
    
    private ProgressEventListener siteListener = new SiteProgressListener( this );

    /**
     * Constructor with specified command info, backup set and label.
     *
     * @param cmdInfo  - the work information for the command object.
     * @param bSet     - the backupSet to be used with the job.
     * @param label    - the label for the backup job used by process listener.
     */
    public BackupOffice365Cmd( AbstractCommandInfo cmdInfo, BackupSet bSet, String cmdType,
    	String label, BackupTimestamp bTimestamp, String strTimestamp, BackupSetRunner bsetRunner,
    	AbstractDestination dest )
    {
        super( cmdInfo, bSet, cmdType, label, bTimestamp, strTimestamp, bsetRunner, dest );
        // The pool has exactly one thread, so submitted tasks run one at a time on a thread built
        // from this command's info, backup set and command type.
        executor = Executors.newFixedThreadPool
        (
        	1,
        	new Office365ThreadFactory( this, cmdInfo, bSet, cmdType ) 
        );
    }
    
    /**
     * Synchronized so that concurrent callers query the backup set only once; after the first call
     * the cached value is returned.
     */
    private synchronized boolean hasIncludeShortcuts()
	{
		if( shortcutsIncluded == null )
		{
			shortcutsIncluded = backupSet.hasIncludeShortcuts();
		}
		
		return shortcutsIncluded;
	}
	
	/**
	 * Override this method to provide a specific implementation when operating with MS 365 shortcuts.
	 * 
	 * @param a_backupSet backupSet to be processed
	 */
    @Override
	protected void normalizeFilterPaths( BackupSet a_backupSet )
	{
	}

    /**
     * Does anything only when the backup manager is an Office365BackupMgr, and skips any inner
     * manager that is null. The getFileListener listener goes to the Exchange notifier,
     * getSiteListener to the Teams notifier and getMailListener to the SharePoint notifier. The
     * SharePoint manager also gets a DestinationListener, which requires its cloud manager to be a
     * SharePointOnlineManager.
     */
    @Override
	protected void ensureWorkingDir()
	{		
		if( backupMgr instanceof Office365BackupMgr )
		{
			// Register the progress listeners on the managers of the inner backup managers
			AbstractCloudBackupMgr exoMgr = ((Office365BackupMgr)backupMgr).getExchangeBackupMgr();
			if( exoMgr != null )
			{
				exoMgr.getCloudManager().getProgressNotifier().addListener( getFileListener() );
			}
				
			AbstractCloudBackupMgr teamsMgr = ((Office365BackupMgr)backupMgr).getTeamsBackupMgr();
			if( teamsMgr != null )
			{
				teamsMgr.getCloudManager().getProgressNotifier().addListener( getSiteListener() );
			}
                
            AbstractCloudBackupMgr spoBackupMgr = ((Office365BackupMgr)backupMgr).getSharePointBackupMgr();
            if( spoBackupMgr != null )
            {
            	spoBackupMgr.getCloudManager().getProgressNotifier().addListener( getMailListener() );
            	
                DestinationListener destListener = new DestinationListener( this );
                
                ((SharePointOnlineManager)spoBackupMgr.getCloudManager()).addDestinationListener( destListener );
            }
		}
	}
    
    /**
     * Removes each listener from the same notifier that ensureWorkingDir used, with the same
     * getters, so each removal matches its registration.
     */
    @Override
	public void executeJob()
	{
		if( backupMgr instanceof Office365BackupMgr )
		{
			// Remove the progress listeners from the managers of the inner backup managers
			AbstractCloudBackupMgr exoMgr = ((Office365BackupMgr)backupMgr).getExchangeBackupMgr();
			if( exoMgr != null )
			{
				exoMgr.getCloudManager().getProgressNotifier().removeListener( getFileListener() );
			}
			
			AbstractCloudBackupMgr teamsMgr = ((Office365BackupMgr)backupMgr).getTeamsBackupMgr();
			if( teamsMgr != null )
			{
				teamsMgr.getCloudManager().getProgressNotifier().removeListener( getSiteListener() );
			}
			
			AbstractCloudBackupMgr spoBackupMgr = ((Office365BackupMgr)backupMgr).getSharePointBackupMgr();
			if( spoBackupMgr != null )
			{
				spoBackupMgr.getCloudManager().getProgressNotifier().removeListener( getMailListener() );
			}
		}
	}
    
	/**
     * Override to build the backup file change table, which is used to record information of the files
     * to be uploaded.
     * 
     * @param sync if the implementation should consider to sync the backup content from the
     *        destination
     */
    @Override
	protected void createBackupFileChangeTable( boolean sync )
    {
		// The table receives the Exchange backup manager and the Exchange source manager; the
		// source manager is null when the shared manager is of another type.
		backupFileChangeTable =
			new Office365BackupFileChangeTable
			(
				cmdInfo, backupSet, backupFileSet, logger, requestGenerator,
				((Office365BackupMgr)backupMgr).getExchangeBackupMgr(),
				getSourceManager(),
				destination,
				tempFolder
			);
	}
    
    /**
     * Returns the shared manager only when it is an Office365ExchangeBackupManager;
     * handleBreakDownRoot, validateTeamsAccess and createBackupFileChangeTable all accept the null
     * result.
     */
    protected Office365ExchangeBackupManager getSourceManager()
	{
		if( manager instanceof Office365ExchangeBackupManager )
		{
			return (Office365ExchangeBackupManager)manager;
		}
		else
		{
			return null;
		}
	}

    /**
     * Check some backup requirements including Exchange Online related requirements
     */
    @Override
	protected RequirementCheckResult checkBackupRequirements() throws BackupJobException
    {
    	RequirementCheckResult re = super.checkBackupRequirements();
    	
    	if( !re.success ) return re;  // Error on basic requirements check, no further checking needed
    	
    	// Runs only after the base checks pass, so a failed basic check returns without loading
    	// the schedule computers.
    	loadScheduleComputers();
    	
    	return re;
    }
    
    /**
     * Override to update the Office 365 status and data synchronization check statistics after the upload.
     */
    @Override
	protected void uploadFiles()
    {
    	if( clientVersion == null ||
    		( cmdInfo.isStrengthenMode() && !VersionUtil.isAtLeast( clientVersion.getVersion(), "8.5.0.72" ) ) ||
    		( cmdInfo.isLegacyProduct() && !VersionUtil.isAtLeast( clientVersion.getVersion(), "4.4.0.5" ) ))
    	{
    		destination.getStatistics().setLastOffice365DSCTime( -1L );
    	}
    	
    	// Added to the job messages on every upload, before the base upload runs.
    	addMessage( ObxResources.resources.getMessage( "OFFICE365_BACKUP_SURVEY_LIST_SETTINGS_NOT_SUPPORT_ALLOW_MULTIPLE_MSG", cmdInfo.getLocale() ) );
    	
    	super.uploadFiles();

        // Reads the destination from the user's stored backup set rather than the job's backupSet,
        // so the statuses set below end up in the user's settings.
        User user = cmdInfo.getUser();
        BackupSet setting = user.getBackupSet( backupSet.getID() );
        Office365ExchangeOnlineDestination ms365Dest = setting.getOffice365ExchangeOnlineDestination();
        
        Office365BackupMgr backupMgr = (Office365BackupMgr)this.backupMgr;
        
        boolean hasStatusUpdate = false;
        
        // A policy is copied only while the stored value is still NOT_SET and the live manager has
        // tested it since; a single write below covers both policies when either one changed.
        if( ms365Dest.getListAllUsersStatus() == ListAllUsersPolicy.NOT_SET )
        {
			ListAllUsersPolicy alup = backupMgr.getExchangeBackupMgr().getExchangeManager().getListAllUsersStatus();
			
			if( alup != ListAllUsersPolicy.NOT_SET ) // Only update this if ListAllUsers is actually tested
			{
				ms365Dest.setListAllUsersStatus( alup );
				hasStatusUpdate = true;
			}
    	}
    	
    	// Without a SharePoint manager the sites policy stays NOT_SET.
    	if( ms365Dest.getListAllSitesStatus() == ListAllSitesPolicy.NOT_SET )
    	{
    		SharePointBackupMgr spoBackupMgr = backupMgr.getSharePointBackupMgr();
    		
    		if( spoBackupMgr != null )
    		{
    			ListAllSitesPolicy alsp = spoBackupMgr.getOnlineManager().getListAllSitesStatus();
    			if( alsp != ListAllSitesPolicy.NOT_SET ) // Only update this if ListAllSites is actually tested
    			{
    				ms365Dest.setListAllSitesStatus( alsp );
    				hasStatusUpdate = true;
    			}
    		}
    	}
    	
    	if( hasStatusUpdate )
    	{
    		// A failure to save is only logged at info level and does not change the upload
    		// result.
    		try
    		{
				user.writeDestinationOffice365ListAllUsersAndSitesStatus( cmdInfo, backupSet.getID() );
				logger.info( "Updated Office365 ListAllUsersStatus and ListAllSitseStatus" );
			}
    		catch( Throwable t  )
    		{
    			logger.info( "Failed to update ListAllUsersStatus and ListAllSitesStatus (Reason: " + t.getMessage() + ")" );
			}
    	}
    	
    	// The check time is stamped only when the job ended COMPLETED or COMPLETED_WITH_WARNING
    	// and isResumable returns false; the value comes from backupTimeStr parsed with the
    	// pattern yyyy-MM-dd-HH-mm-ss.
    	if( ( getStatusCopy().state == BackupStatus.COMPLETED ||
    		getStatusCopy().state == BackupStatus.COMPLETED_WITH_WARNING ) &&
    		!isResumable() )
    	{	
    		String destID = destination.getID();
    		Statistics stats = destination.getStatistics();
    		Long lastBackupTime = LogPrefixProvider.parseDate( backupTimeStr, "yyyy-MM-dd-HH-mm-ss" ).getTime();
    		stats.setLastOffice365DSCTime( lastBackupTime );
    		
    		String backupSetId = backupSet.getID();
    		BackupSet activeBackupSet = user.getBackupSet( backupSetId );
    		// The time is set on the job destination and on the user's active copy; if the active
    		// set or its destination with the same ID no longer exists, nothing is saved.
    		AbstractDestination tmpDest = ( activeBackupSet != null ) ? activeBackupSet.getDestination( destID ) : null;
    		
    		if( tmpDest != null )
    		{
    			tmpDest.getStatistics().setLastOffice365DSCTime( lastBackupTime );
    			
    			try
        		{        		
    				user.writeDestinationOffice365DSCStatus( cmdInfo, backupSetId, destID );
    				logger.info( "Updated Office365 data synchronization check statistics" );
    			}
    			catch( Throwable t )
    			{
    				logger.info( "Failed to update Office365 data synchronization check statistics (Reason: " + t.getMessage() + ")" );
    			}
    		}	
    	}
    	
    }
    
    /**
     * Override to shutdown thread.
     */
    @Override
	protected void cleanupBackup() throws BackupJobException, CloudBackupException, BackupInterruptedException, IOException, InterruptedException
    {
		// The finally block shuts the executor down even when the base cleanup throws, waiting up
		// to 60 seconds after it.
		try
		{
			super.cleanupBackup();
		}
		finally
		{
			shutdownExecutor( 60L, TimeUnit.SECONDS );
		}
    }
    
    /**
     * Two-phase shutdown: it stops accepting tasks, waits up to the timeout, and interrupts tasks
     * still running. If this thread is interrupted while waiting, running tasks are also
     * interrupted and the InterruptedException is rethrown.
     */
    private void shutdownExecutor( long timeout, TimeUnit unit ) throws InterruptedException
    {
    	executor.shutdown(); // Disable new tasks from being submitted

		try
		{
			// Wait a while for existing tasks to terminate
      		if( !executor.awaitTermination( timeout, unit ) )
        	{
        		executor.shutdownNow();	// Cancel currently executing tasks
        	}
      	}
		catch( InterruptedException ie )
		{
			// (Re-)Cancel if current thread also interrupted
			executor.shutdownNow();
			throw ie;
		}
    }
        
    @Override
	protected String getModuleDisabledMessage()
	{
		return ObxResources.resources.getMessage( "BS_OFFICE365_MODULE_NOT_ENABLED", cmdInfo.getLocale() );
	}
	
	@Override
	protected boolean isModuleEnabled()
	{
		// Depends on the user's Office 365 mail flag; getModuleDisabledMessage supplies the text
		// when this returns false.
		return cmdInfo.getUser().isOffice365MailEnabled();
	}

	@Override
	protected String validateCloudFileDestination()
	{
		// The same label is passed as the destination name to the hot uploader in
		// createHotUploader.
		return "Office 365";
	}

	@Override
	protected HotUploadWatcher createHotUploader( UploadHandler uploader ) throws BackupException4
	{
        // Uses backupFileChangeTable, so createBackupFileChangeTable must already have run or the
        // watcher receives null.
        return new GmailFilteredBackupSync( cmdInfo, backupFileChangeTable, uploader, logger, validateCloudFileDestination(),
        	((Office365BackupMgr)backupMgr).getExchangeBackupMgr().getExchangeManager(), false );
	}

	@Override
	protected UploadHandler createHotUploadTask()
	{
		// Passes the shortcut flag, which triggers the one-time lookup in hasIncludeShortcuts if
		// no earlier call has done so.
		return new ContentFilteredBackup( cmdInfo, backupMgr, backupSet, logger, tempFolder, false, backupFileChangeTable, hasIncludeShortcuts() );
	}
	
	@Override
	public synchronized boolean isResumable() 
	{
		// The first call logs the effective interval next to the raw property and asks isDue using
		// the destination's last check time; later calls return the cached result without logging.
		if( dscDue == null )
		{
			logger.info( "Microsoft 365 Data Synchronization Check Interval: Effective = \""+ dscInterval +
				"\"; Debug Option = \"" + dscIntervalOption +"\"" );
			
			long dscTimestamp = destination.getStatistics().getLastOffice365DSCTime();
			
			dscDue = isDue( "Office 365", dscInterval, dscTimestamp, backupTimeStr, logger );
		}
		
		return dscDue;
	}
	
	@Override
	protected void downloadRemoteFiles() throws SubCmdException, BackupCancelledException, BackupInterruptedException, IOException, SQLException
	{
		// The base download runs once here, and doBackupForSources may run it up to two more
		// times.
		super.downloadRemoteFiles();
		doBackupForSources();
	}
	
	protected void doBackupForSources() throws SubCmdException, BackupCancelledException, BackupInterruptedException, IOException, SQLException
	{
		// Each check on cmdInfo decides whether one more base download is needed, the first for
		// remote files and the second for the remote index; when both return true, two extra
		// downloads run.
		if( cmdInfo.checkRemoteFiles( backupFileSet, logger, tempFolder, false ) )
		{
			super.downloadRemoteFiles();
		}

		if( cmdInfo.checkRemoteIndex( backupFileSet, logger, false ) )
		{
			super.downloadRemoteFiles();
		}
	}
	
	@Override
	protected void performBackup( HotUploadWatcher uploader, List cmdAry ) throws SharePointException, CommandException, IOException, InterruptedException, SQLException
	{
		// Returns without building a source map on interruption or when canPerformBackup fails.
		// After these guards, isResumable is called only to evaluate and log the check state, and
		// its result is ignored here.
		if( isInterrupted() ) return;	// Skip if the thread has been interrupted
		
		// Check Exchange Online requirements
		if( !canPerformBackup() ) return;
		
		// Evaluate the data synchronization check state
    	isResumable();
    	
    	Office365BackupMgr backupMgr = (Office365BackupMgr)this.backupMgr;
    	
    	// prepareSourceMap is called before the null check. A null map means no breakdown, so the
    	// uploader runs once over the whole set with cmdAry.
    	LinkedHashMap firstDSCMap = backupMgr.buildSourceMap( backupSet );
    	
    	backupMgr.prepareSourceMap( firstDSCMap );
    	
    	if( firstDSCMap != null )
    	{
	    	doBackupWithBreakDown( uploader.getHandler(), firstDSCMap );
    	}
    	else
    	{
	    	uploader.runBackup( backupSet, cmdAry, getFileSetInfo() );
    	}
	}

	/**
	 * Get the source type from source path.
	 * 
	 * @param srcPath source path
	 * 
	 * @return source type
	 */
	private static String getSourceType( String srcPath )
	{
		// Classifies by the second segment: "Office 365/Users/u1" gives MAILBOX, a second segment
		// of "Site Collections" gives SITE_COLLECTION, "Public Folders" gives PUBLIC_FOLDERS, and
		// any other second segment is returned as is. A path with fewer than two segments, such as
		// "Office 365", gives OFFICE365. The result is used as a resource key by buildSkipMessage.
		String path[] = StringUtil.split( srcPath, "/" );		
		
		if( path.length < 2 )
		{
			return "OFFICE365";
		}
		
		if( "Users".equals( path[ 1 ] ) )
		{
			return "MAILBOX";
		}
		else if( "Site Collections".equals( path[ 1 ] ) )
		{
			return "SITE_COLLECTION";
		}
		else if( "Public Folders".equals( path[ 1 ] ) )
		{
			return "PUBLIC_FOLDERS";
		}
		else
		{
			return path[ 1 ];
		}
	}

	/**
	 * Build a skip log message of a specific source type.
	 * 
	 * @param sourceKey resource key of the source type to be included in the log message
	 * @param lc locale of the message
	 * @param sourcePath source path to be included in the log message
	 * @param reason the reason of the log message
	 * 
	 * @return the log message
	 */
	private static String buildSkipMessage( String sourceKey, Locale lc, String sourcePath, String reason )
	{
		// Two lookups: SKIP_BACKUP is filled with the localized source type label and the path,
		// and that text is then joined to the reason through MSG_WITH_REASON.
		String msg = ObxResources.resources.getMessage( "SKIP_BACKUP", lc, new Object[] { ObxResources.resources.getMessage( sourceKey, lc ), sourcePath } );
		msg = ObxResources.resources.getMessage( "MSG_WITH_REASON", lc, new Object[] { msg, reason } );
		
		return msg;
	}
	
	/**
	 * Override to break down the selected sources of Office 365 backup set into sub backup commands.
	 */
	@Override
	protected void runSubCmds( LinkedHashMap srcPathList ) throws InterruptedException
	{
		// A personal account submits one PersonalBackupCmd per source entry; every other account
		// goes through the threaded breakdown below.
		if( personalAccount )
		{
			doPersonalBackupWithBreakDown( srcPathList );
			return;
		}
		else
		{
			String methodName = "doBackupWithBreakDownSelectedSource";
			
			Office365BackupMgr backupMgr = (Office365BackupMgr)this.backupMgr;
			
			// The default mail sources are listed before any thread starts and are handed to the
			// user breakdown thread.
			ArrayList defaultMailSourceList = backupMgr.listDefaultMailSources( backupSet, false );
			
			// Start user listing thread
			startUserListing();
			
			// Prepare group source list
			ArrayList groupSourceList = new ArrayList();
			
			// This scan only gathers group sources. Each groups root, group entry and Teams entry
			// is screened by processSource, which may skip, log and record it. Only non-Teams
			// entries that pass add their source lists to groupSourceList, and an interruption
			// ends the scan early.
			Set srcPaths = srcPathList.entrySet();
			
			for( Iterator i = srcPaths.iterator(); i.hasNext(); )
			{
				Map.Entry entry = (Map.Entry)i.next();
				
				if( isInterrupted() ) break;
				
				String userPath = (String)entry.getKey();
			
				if( TeamsBackupMgr.isGroupsRoot( userPath ) ||
					TeamsBackupMgr.isGroupEntry( userPath ) ||
					TeamsBackupMgr.isTeamsEntry( userPath ))
				{
					if( processSource( userPath ) )
					{
						if( !TeamsBackupMgr.isTeamsEntry( userPath ) )
						{
							groupSourceList.addAll( (Collection)entry.getValue() );
						}
					}
				}
			}
			
			// The site thread is created only when a SharePoint backup manager is present.
			Thread siteThread = null;

			SharePointBackupMgr spoBackupMgr = backupMgr.getSharePointBackupMgr();
			
			if( spoBackupMgr != null )
    		{
    			siteThread = new SiteBreakDownThread( this, srcPathList, spoBackupMgr );
    		}
			
			Thread userThread = new SourceBreakDownThread( this, srcPathList, groupSourceList, defaultMailSourceList );
			// The user thread starts before the site thread, and the two run concurrently.
			userThread.start();
			
			if( siteThread != null )
			{
				siteThread.start();
			}
			
			// Wait order: first the site thread, then every SiteBackupCmdRunner, then the user
			// thread and every UserBackupCmdRunner. The group command is built only after both,
			// from the group sources gathered in the scan.
			if( siteThread != null )
			{
				// Wait until site breakdown is done
				siteThread.join();
			}
			
			listener.awaitCompletion( this, SiteBackupCmdRunner.class );
			
			// Wait for source breakdown to complete
			userThread.join();
			
			listener.awaitCompletion( this, UserBackupCmdRunner.class );
			
			// Start group backup if needed
			if( groupSourceList.size() > 0 )
    		{
				// The group command is submitted only when the scan found group sources and a
				// Teams manager exists; a failure to submit is logged and the flow continues to
				// the wait below.
				TeamsBackupMgr teamsBackupMgr = backupMgr.getTeamsBackupMgr();
				
				if( teamsBackupMgr != null )
				{
	    			try
	    			{
	    				listener.submit( this, new GroupBackupCmd( this, "Office 365", groupSourceList, teamsBackupMgr, false, false ) );
	    			}
	    			catch( Exception e2 )
					{
	    				logBackupFailure( "Office 365", methodName, e2 );
					}
				}
    		}
			
			// This wait runs even when no GroupBackupCmd was submitted.
			listener.awaitCompletion( this, GroupBackupCmd.class );
    		
			// After signalling, this thread stays in the loop until another thread sets
			// breakDownAcknowledged, checking once a second; an interrupt ends the wait with
			// InterruptedException.
			breakDownDone = true;
			
			while( !breakDownAcknowledged )
			{
				Thread.sleep( 1000L );
			}
		}
	}
	
	protected void doPersonalBackupWithBreakDown( LinkedHashMap srcPathList ) throws InterruptedException
	{
		String methodName = "doPersonalBackupWithBreakDownSelectedSource";
		
		Office365BackupMgr backupMgr = (Office365BackupMgr)this.backupMgr;
		
		// Start user listing thread
		startUserListing();
		
		// Entries here are submitted without processSource screening. Each value must be an
		// ArrayList; a failed cast or a failed submit is logged by the catch, and the loop moves
		// on to the next entry.
		Set srcPaths = srcPathList.entrySet();
		
		for( Iterator i = srcPaths.iterator(); i.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)i.next();

			if( isInterrupted() ) break;
			
			String sourcePath = (String)entry.getKey();
			
			try
			{
				ArrayList partialSourceList = (ArrayList)entry.getValue();

				PersonalBackupCmd personalBackupCmd = new PersonalBackupCmd( this, sourcePath, partialSourceList, backupMgr );
			
				listener.submit( this, personalBackupCmd );
			}
			catch( Exception e )
			{
				logBackupFailure( sourcePath, methodName, e );
			}
		}
	
		// Same handshake as at the end of runSubCmds.
		breakDownDone = true;
		
		while( !breakDownAcknowledged )
		{
			Thread.sleep( 1000L );
		}
	}

	/**
	 * Check the given break down root and record its selection when it is valid.
	 * 
	 * @param sourcePath the source path to be checked
	 * 
	 * @return true if the source path can be backed up
	 */
	final boolean processSource( String sourcePath )
	{
		// An invalid root resets the statistics and is not recorded. An interruption after
		// validation returns false without resetting or recording. A true result means
		// recordSourceSelection has been called for the root.
		if( !handleBreakDownRoot( sourcePath, backupSet ) )
		{
			// SourcePath is not a valid source, reset the statistics as the backup was not done
			resetStatistics();
			
			return false;
		}
		
		if( isInterrupted() ) return false;		
		
		recordSourceSelection( sourcePath );
		
		return true;
	}
	
	/**
	 * Log debug message for backup failure
	 * 
	 * @param expBackupCls Expected backup command class
	 * @param method method where failure occurred
	 * @param error Exception
	 */
	private void logBackupFailure( String expBackupCls, String method, Exception error )
	{
		// Builds a trail of the exception class followed by every stack frame as Class.method, for
		// example " class = class java.io.IOException, a.B.run, c.D.call", adds the full stack
		// text from DebugLog, and logs it at error level.
		if( error == null ) return; // Do nothing if no error is given
		
		StringBuilder errorMsg = new StringBuilder( " class = "+ error.getClass() );
		
		for( StackTraceElement st : error.getStackTrace() )
		{
			String se = st.getClassName() + "." + st.getMethodName();
			
			errorMsg.append( ", " ).append( se );
		}
		
		String msg = "[BackupOffice365Cmd." + method + "] Failed to get backupCmd" + " '" + expBackupCls +"" +
			"' , reason = " + DebugLog.getStackTraceText( error, DEBUG ) + ", stack trace = " + errorMsg;
		
		logger.error( msg );
	}
	
	/**
	 * Returns true when the root should be backed up, or false after logging why it is skipped.
	 * Steps run in order: a lock check for user paths, an existence check with per-exception
	 * handling, then a type-specific check for site collections, public folders, users or group
	 * mail. Any Throwable that is not handled, including a rethrown exception, leaves unchanged
	 * through sneakyThrow.
	 */
	private boolean handleBreakDownRoot( String sourcePath, BackupSet bset )
	{
		try
		{
	    	String lPrefix = "[BackupOffice365Cmd.handleBreakDownRoot] ";
	    
	    	if( Office365BackupMgr.isUserPath( sourcePath ) )
	    	{
	    		String path[] = StringUtil.split( sourcePath, "/" );
	    		// For "Office 365/Users/u1" the third segment u1 is checked against the locks on
	    		// this destination; a locked user is skipped without any message.
	    		String uid = path[ 2 ];
	    		
	    		Office365ExchangeBackupManager sourceMgr = getSourceManager();
	    		
	    		if( sourceMgr != null &&
	    			sourceMgr.isUserLocked( destination.getID(), uid ) )
	    		{
					return false;
	    		}
	    	}
	    	
	        Office365BackupMgr backupMgr = (Office365BackupMgr)this.backupMgr;
			
			ExchangeOnlineBackupMgr exOnlineBackupMgr = backupMgr.getExchangeBackupMgr();
			SharePointBackupMgr spoBackupMgr = backupMgr.getSharePointBackupMgr();
			TeamsBackupMgr teamsBackupMgr = backupMgr.getTeamsBackupMgr();
			OneDrivePersonalBackupMgr spoPersonalMgr = backupMgr.getOneDrivePersonalBackupMgr();
			OutlookBackupMgr outlookBackupMgr = backupMgr.getOutlookBackupMgr();
			
			boolean found;
			
			try
			{
				// Each exception leads to a different outcome. A credential error skips the root,
				// with a warning except for site paths, which print to stdout only in DEBUG. A
				// site access error skips with a log line, and a personal site access error counts
				// as not found. Any other exception skips only if findCause locates a cloud,
				// service or SharePoint exception class; otherwise it is rethrown.
				found = Office365BackupMgr.sourceExists( exOnlineBackupMgr, spoBackupMgr, teamsBackupMgr, spoPersonalMgr, outlookBackupMgr, sourcePath );
			}
			catch( InvalidCredentialsException e )
	    	{
	    		// Skip the error, log the error message
	    		if( SharePointBackupMgr.isSitePath( sourcePath ) )
				{
					if( DEBUG )
					{
						System.out.println( lPrefix + "Skipped site due to no access: " + sourcePath + "error = " + e.getMessage() );
					}
				}
	    		else
				{
					String msg = ObxResources.resources.getMessage( "MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] { ObxResources.resources.getMessage( "FAILED_TO_BACKUP", cmdInfo.getLocale(), new Object[] { sourcePath } ), e.getMessage() } );
					logger.warn( msg );
				}
	    		
	        	return false;
	    	}
	    	catch( SiteAccessException e )
	    	{
	    		// Skip the error, log the error message
	    		String msg = buildSkipMessage( "SITE_COLLECTION", cmdInfo.getLocale(), sourcePath, e.getMessage() );
	    		addLogMessage( msg );
	    		
	    		return false;
	    	}
	    	catch( PersonalSiteAccessException e )
	    	{			
	    		found = false;
	    	}
	    	catch( Exception e )
	    	{
	    		if( CloudManager.findCause( e, new Class[] { CloudException.class, ServiceException2.class, SharePointException.class } ) != null )
	    		{
	    			// Skip the error and log too
	    			String msg = buildSkipMessage( getSourceType( sourcePath ), cmdInfo.getLocale(), sourcePath, e.getMessage() );
	    			addLogMessage( msg );
	
	    			return false;
	    		}
	    		else
	    		{    			
	    			throw e;
	    		}
	    	}
			
			// The not-found message for paths that the Exchange manager marks as user related uses
			// a different resource key that also covers missing access.
			if( !found )
			{
				if( exOnlineBackupMgr != null &&
					exOnlineBackupMgr.isUserRelatedPath( sourcePath, false ) )
				{
					addLogMessage( ObxResources.resources.getMessage( "BS_SRC_PATH_DOES_NOT_EXIST_OR_NO_ACCESS", cmdInfo.getLocale(), new Object[] { sourcePath } ) );
				}
				else
				{
					addLogMessage( ObxResources.resources.getMessage( "BS_SRC_PATH_DOES_NOT_EXIST", cmdInfo.getLocale(), new Object[] { sourcePath } ) );
				}
				
				return false;
			}
			
			/*
			 * Check if the source is valid
			 */
			if( SharePointBackupMgr.isSiteCollectionPath( sourcePath ) )
			{
				if( !Office365BackupMgr.canAccessSite( spoBackupMgr, sourcePath ) )
				{
					String msg = buildSkipMessage( "SITE_COLLECTION", cmdInfo.getLocale(), sourcePath, "Cannot access site" );
	    			addLogMessage( msg );
					
					return false;
				}
			}
			// Public folders: skip when no folder can be listed
			else if( exOnlineBackupMgr != null &&
				Office365BackupMgr.isPublicFolderPath( sourcePath ) )
			{
				// Lists with a null second argument and an empty third; a single item is enough to
				// mark the folder usable. The iterator is closed in finally when it is closeable,
				// even if hasNext throws.
				Iterator iterator = exOnlineBackupMgr.listItems( sourcePath, null, "" );
				ErrorCollector status = new ErrorCollector();
				
				try
				{
					status.setCompleted( iterator != null && iterator.hasNext() );
				}
				finally
				{
					if( iterator instanceof CloseableIterator )
					{
						( (CloseableIterator)iterator ).closeIterator();
					}
				}
				
				// The status is cached even on failure. A folder with nothing listed is removed
				// from the set's selection together with its children before the skip message.
				pathStatusMap.put( sourcePath, status );
				
				if( !status.completed )
				{
					bset.removeChildSelectedSource( sourcePath, true );
					
					String msg = buildSkipMessage( "PUBLIC_FOLDERS", cmdInfo.getLocale(), sourcePath, "Cannot access public folder" );
					addMessage( msg );
					
					return false;
				}
			}
			else if( Office365BackupMgr.isUserPath( sourcePath ) )
			{
				// Reuses a status cached here or by createUserBackupCmd; otherwise
				// checkBackupStatus is called once and the result is cached.
				ErrorCollector status = (ErrorCollector)pathStatusMap.get( sourcePath );
				
				if( status == null )
				{
					status = backupMgr.checkBackupStatus( sourcePath, bset );
					pathStatusMap.put( sourcePath, status );
				}
				
				// Each of the three blocks below looks up the error stored under one sub path:
				// /Outlook when completed is false, /Outlook (Archive) when paused is false, and
				// /Teams Chat when cancelled is false. A MailboxAccessException also raises a user
				// notification, and a MailboxNotFoundException replaces the message with the text
				// that has no reason appended.
				if( !status.completed )
				{
					String testSrc = sourcePath
	                + "/Outlook";
					
					Map errors = status.getErrors();
					
					Throwable mcr = (Throwable)errors.get( testSrc );
					
					String msg = mcr != null ? "Mailbox does not exist / user has no Exchange Online license / logged in user does not have ApplicationImpersonation permission. Reason = " + mcr.getMessage() : null;
					
					/*
					 * Check if Throwable is Exchange Online MailboxAccessException and provide message for
					 * insufficient permission
					 */
					if( mcr instanceof MailboxAccessException )
					{
						addUserNotification( cmdInfo.getLocale(), mcr.getMessage(), null, notifyMode );
					}
					
					/*
					 * If Throwable is a MailboxNotFoundException then give a more user friendly message
					 */
					if( mcr instanceof MailboxNotFoundException )
					{
						msg = "Mailbox does not exist / user has no Exchange Online license / logged in user does not have ApplicationImpersonation permission.";
					}
					
					if( msg != null )
					{
						String skipMsg = buildSkipMessage( "MAIL", cmdInfo.getLocale(), testSrc, msg );
						addMessage( skipMsg );
					}
				}
				
				if( !status.paused )
				{
					String testSrc = sourcePath
	                + "/Outlook (Archive)";
					
					Map errors = status.getErrors();
					
					Throwable mcr = (Throwable)errors.get( testSrc );
					
					String msg = mcr != null ? "Mailbox does not exist / user has no Exchange Online license / logged in user does not have ApplicationImpersonation permission. Reason = " + mcr.getMessage() : null;
					
					/*
					 * Check if Throwable is Exchange Online MailboxAccessException and provide message for
					 * insufficient permission
					 */
					if( mcr instanceof MailboxAccessException )
					{
						addUserNotification( cmdInfo.getLocale(), mcr.getMessage(), null, notifyMode );
					}
					
					/*
					 * If Throwable is a MailboxNotFoundException then give a more user friendly message
					 */
					if( mcr instanceof MailboxNotFoundException )
					{
						msg = "Mailbox does not exist / user has no Exchange Online license / logged in user does not have ApplicationImpersonation permission.";
					}
					
					if( msg != null )
					{
						String skipMsg = buildSkipMessage( "MAIL_ARCHIVE", cmdInfo.getLocale(), testSrc, msg );
						addMessage( skipMsg );
					}
				}
				
				if( !status.cancelled )
				{	
					String testSrc = sourcePath + "/Teams Chat";
					
					Map errors = status.getErrors();
					
					Throwable mcr = (Throwable)errors.get( testSrc );
					
					if( mcr != null )
					{
						String skipMsg = buildSkipMessage( "MS365_TEAMS_CHAT", cmdInfo.getLocale(), testSrc, mcr.toString() );
						addMessage( skipMsg );
					}
				}
				
				// Skip the user only when none of the components can be backed up
				if( !( status.completed || status.paused || status.failed || status.cancelled ) )
				{	
					// When all four flags are false, the user and its children are removed from
					// the selection and every collected error is logged under the user's last path
					// segment; any single true flag keeps the user.
					bset.removeChildSelectedSource( sourcePath, true );
					
					String name = FileUtil.getLastPathSegment( sourcePath );
	
					String msg = buildSkipMessage( "MAILBOX", cmdInfo.getLocale(), name, status.formatErrors() );
					addMessage( msg );
					
					return false;
				}
			}
			else if( Office365BackupMgr.isGroupMailPath( sourcePath ) )
			{
				// Group mail requires the Exchange manager; without it this exception reaches the
				// caller through the outer sneakyThrow.
				if( exOnlineBackupMgr == null ) throw new Exception( lPrefix + "exoBackupMgr is required for handling " + sourcePath );
				
				String error = null;
				Iterator iterator = null;
				
				try
				{
					// Either an empty listing or an exception from the listing marks the group as
					// failed; the group is then removed from the selection with its children, and
					// the message names the group returned by FileUtil.getGroupName.
					iterator = exOnlineBackupMgr.listItems( sourcePath, null, "" );
					
					if( iterator == null || !iterator.hasNext() )
					{
						error = "Mailbox does not exist / user has no Exchange Online license / logged in user does not have ApplicationImpersonation permission.";
					}
				}
				catch( Exception e )
				{
					error = e.getMessage();
				}
				finally
				{
					if( iterator instanceof CloseableIterator )
					{
						( (CloseableIterator)iterator ).closeIterator();
					}
				}
				
				if( error != null )
				{
					bset.removeChildSelectedSource( sourcePath, true );
					
					String msg = buildSkipMessage( "MS365_GROUP_MAIL", cmdInfo.getLocale(), FileUtil.getGroupName( sourcePath ), 
						error );
					addMessage( msg );
					
					return false;
				}
			}
			
			return true;
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
    }
    
	/**
	 * Each sub-command gets a fresh job timestamp and a clone of the job backup set. The clone is
	 * restricted to backupList, prepared against the site URL with the default sources, and
	 * cleared of filter directories unrelated to that URL.
	 */
	private SiteBackupCmd createSiteBackupCmd( ArrayList backupList, String siteListUrl, SharePointBackupMgr backupMgr, Set partiallyBackupList, boolean partialSource )
    {
		BackupTimestamp jobTs = jobClock.getTimestamp();
		
		BackupSet bSet = backupSet.clone();
		
		bSet.setSelectedSourceKeyList( backupList );
		
		prepareSubBackupSet( backupSet, bSet, siteListUrl, defaultSourceList );
		
		// Remove filters with source paths not related to the given siteListUrl
		removeUnrelatedFilterDirs( bSet, siteListUrl );
    	
    	return new SiteBackupCmd
    		(
    			cmdInfo, bSet,
    			backupTimeStr, backupTypeName, jobTs,
    			bsetFolderName, sourceKeyStore,
    			destination,
    			backupMgr.getOnlineManager(),
    			partiallyBackupList,
    			siteListUrl, 
    			partialSource, this
    		);
    }
    
	/**
	 * Works on a clone like createSiteBackupCmd. It also resolves the target roots the user
	 * command needs and may deselect mailbox parts that checkBackupStatus reports as unavailable.
	 */
	private UserBackupCmd createUserBackupCmd( ArrayList backupList, String userListUrl, ArrayList partiallyBackupList, Set skipSourceList, boolean partialSource )
    {
		BackupTimestamp jobTs = jobClock.getTimestamp();
		
		BackupSet bSet = backupSet.clone();
		
		bSet.setSelectedSourceKeyList( backupList );
		
		prepareSubBackupSet( backupSet, bSet, userListUrl, defaultSourceList );
		
		// Remove filters with source paths not related to the given userListUrl
		removeUnrelatedFilterDirs( bSet, userListUrl );	
    	
    	ExchangeOnlineBackupMgr exoBkMgr = ((Office365BackupMgr)backupMgr).getExchangeBackupMgr();
    	ExchangeOnlineManager exchangeManager = exoBkMgr.getExchangeManager();
    	
    	// Resolve the target sites of the user or group
    	HashMap targetList = new HashMap();
    	// A group maps "<url>/Group Site" to its group site path. A user may map "/Personal Site"
    	// and "/OneDrive", each looked up separately, so a failure on one is logged at info and
    	// the other is kept; a null OneDrive path adds nothing.
    	if( Office365BackupMgr.isGroupPath( userListUrl ) )
		{
			String targetRoot = exoBkMgr.getGroupSitePath( userListUrl );
			targetList.put( userListUrl + "/Group Site", targetRoot );
		}
		else
		{
			// Check Personal Site
			try
    		{
    			String targetRoot = ((Office365BackupMgr)backupMgr).getPersonalSitePath( userListUrl );
				if( DEBUG ) System.out.println( "[BackupOffice365Cmd.doBackupWithBreakDownSelectedSource] Resolved personal site target path = " + targetRoot );
				targetList.put( userListUrl + "/Personal Site", targetRoot );
    		}
    		catch( CloudException2 t ) 
    		{ 
    			logger.info( "Cannot find the personal site for the user " + userListUrl + ", Reason=" + t.getMessage() );
    		}
    		
			// Check Onedrive
			try
    		{
    			String targetRoot = ((Office365BackupMgr)backupMgr).getOneDrivePath( userListUrl );
    			if( targetRoot != null )
    			{
    				if( DEBUG ) System.out.println( "[BackupOffice365Cmd.doBackupWithBreakDownSelectedSource] Resolved onedrive target path = " + targetRoot );
    				targetList.put( userListUrl + "/OneDrive", targetRoot );
    			}
    		}
    		catch( CloudException2 t ) 
    		{ 
    			logger.info( "Cannot find the One Drive for the user " + userListUrl + ", Reason=" + t.getMessage() );
    		}
		}
		
    	// Check the user backup module
    	boolean enableMailBox = exoBkMgr.isMailboxEnabled( userListUrl, true );
    	
    	// When the mailbox module is disabled, the command receives an empty list instead of
    	// partiallyBackupList.
    	ArrayList oArcList = enableMailBox ? partiallyBackupList : new ArrayList( 0 );
    	
    	if( enableMailBox )
    	{
    		String outlookPath = userListUrl + "/Outlook";
    		String outlookArchivePath = userListUrl + "/Outlook (Archive)";
    		String teamsChatPath = userListUrl + "/Teams Chat";
    		
    		// Each flag is true when that part is already deselected in the clone; the status is
    		// fetched only if at least one part is still selected.
    		boolean hasMain = bSet.getDeselectedSource( outlookPath ) != null;
    		boolean hasArch = bSet.getDeselectedSource( outlookArchivePath ) != null;
    		boolean hasChat = bSet.getDeselectedSource( teamsChatPath ) != null;
        		       		
    		if( !hasMain || !hasArch || !hasChat )
    		{	
    			// Check the backup status first before revising the sources 
        		ErrorCollector status = (ErrorCollector)pathStatusMap.get( userListUrl );
    			
    			// The status is shared through pathStatusMap with handleBreakDownRoot. A
    			// still-selected part is moved to deselected when its flag is false: completed for
    			// Outlook, paused for the archive, cancelled for Teams Chat.
    			if( status == null )
    			{
    				status = ((Office365BackupMgr)backupMgr).checkBackupStatus( userListUrl, backupSet );
    				pathStatusMap.put( userListUrl, status );
    			}
    			
    			// Skipped for main mailbox if required
    			if( !hasMain && !status.getCompleted() )
        		{
    				bSet.removeChildSelectedSource( outlookPath, true );
    				bSet.addDeselectedSource( outlookPath );
        		}
        		
    			// Skipped for archive mailbox if required
    			if( !hasArch && !status.getPaused() )
        		{
    				bSet.removeChildSelectedSource( outlookArchivePath, true );
    				bSet.addDeselectedSource( outlookArchivePath );
        		}
    			
    			// Skipped for team chat, also on the backup set of this job
    			if( !hasChat && !status.getCancelled() )
    			{
    	        	bSet.removeChildSelectedSource( teamsChatPath, true );
    	        	bSet.addDeselectedSource( teamsChatPath );
    	        	
    	        	// Because the chat is also deselected on the job-wide backupSet, sub backup
    	        	// sets cloned from it later no longer select that chat.
    	        	backupSet.removeChildSelectedSource( teamsChatPath, true );
    	        	backupSet.addDeselectedSource( teamsChatPath );
    			}
    		}
    	}
        	
    	return new UserBackupCmd( cmdInfo, bSet, backupTimeStr, backupTypeName, jobTs, bsetFolderName, sourceKeyStore, destination, exchangeManager, targetList, oArcList, skipSourceList, hasIncludeShortcuts(), userListUrl, partialSource, this );
    }
    
	/**
	 * Builds the Teams command from a clone restricted to groupList, with all M365 filters
	 * removed. Each user Teams Chat source in the job's selected list is first resolved by its
	 * third path segment; when a user is found, that user's id is added to the Teams store.
	 */
	private Office365TeamsBackupCmd createGroupBackupCmd( ArrayList groupList, String accessUrl, TeamsBackupMgr backupMgr, boolean partialSource ) throws CloudException2
    {
		BackupTimestamp jobTs = jobClock.getTimestamp();
		
		BackupSet bSet = backupSet.clone();
		
		bSet.setSelectedSourceKeyList( groupList );
		
		prepareSubBackupSet( backupSet, bSet, accessUrl, defaultSourceList );
		
		bSet.removeM365FilterList();
		
    	ExchangeOnlineManager exchangeManager = ((Office365BackupMgr)this.backupMgr).getExchangeBackupMgr().getExchangeManager();
    	TeamsStore gManager = backupMgr.getTeamsStore();
    	
    	List sources = backupSet.getSelectedSourceList();
    	
    	for( Iterator i = sources.iterator(); i.hasNext(); )
    	{
    		String source = (String)i.next();
    		
    		if( TeamsBackupMgr.isUserTeamsChat( source ) )
    		{
    			ExchangeUserInfo userInfo = exchangeManager.findUser( StringUtil.split( source, "/" )[ 2 ] );
    			
    			if( userInfo != null )
    			{
    				gManager.addUserId( userInfo.getId() );
    			}
    		}
    	}
    	
    	// userIds is the set filled by collectUserSourceKeys; it is empty when that method did not
    	// run during preBackupHook.
    	return new Office365TeamsBackupCmd( cmdInfo, bSet, backupTimeStr, backupTypeName, jobTs, bsetFolderName, sourceKeyStore, destination, gManager, userIds, accessUrl, partialSource, this );
    }
	
	/**
	 * Remove filter entries not related to the given virtualPath
	 * 
	 * @param bset backup set whose filters are revised
	 * @param virtualPath Desired virtualPath to be kept in backup
	 */
	private void removeUnrelatedFilterDirs( BackupSet bset, String virtualPath )
	{
		// A null filter list leaves the set untouched; otherwise each filter prunes its own
		// directories against virtualPath.
		List m365FilterList = bset.getM365FilterList();
    	
    	if( m365FilterList == null ) return;
    	
    	for( Iterator i = m365FilterList.iterator(); i.hasNext(); )
    	{
    		M365Filter f = (M365Filter)i.next();
    		
    		f.removeUnrelatedDirs( virtualPath );
    	}
	}	
	
	/**
	 * Start a task to list all user sources.
	 */
	private void startUserListing()
	{
		// A second call submits nothing more, because the stored future is checked first.
		if( userListingFuture != null ) return;
		
		UserListingWorker worker = new UserListingWorker( this );
		userListingFuture = executor.submit( worker );
	}
	
	/**
	 * Collect the keys of the users which are not related to the backup set selection.
	 * 
	 * @throws CloudException2  when any exception happen in the process
	 */
	private void collectUserSourceKeys() throws CloudException2
	{
		// Called from preBackupHook only when the chats or Teams shortcut is included and listing
		// all users is allowed. For each user with no selection, the key is the lower-cased email,
		// or the lower-cased name when the email is null; for example, a user named "User1"
		// without an email adds "user1" to both userKeys and userNames, and the user's id to
		// userIds.
		Office365BackupMgr bkMgr = (Office365BackupMgr)backupMgr;
    	
    	ExchangeOnlineBackupMgr exoBkMgr = bkMgr.getExchangeBackupMgr();
    	ExchangeOnlineManager exchangeManager = exoBkMgr.getExchangeManager();
    	
    	Collection exoUsers = exchangeManager.getUsers();
    	
    	for( Iterator i = exoUsers.iterator(); i.hasNext(); )
    	{
    		ExchangeUserInfo user = (ExchangeUserInfo)i.next();
    		String userName = "Office 365/Users/" + user.getName();
    		SourceKey userKey = new SourceKey( userName, AttributeType.MAILBOX.name() );

			if( backupSet.isRelated( userKey ) ) continue; // Skip users that has backup set selection
			
			String email = user.getEmail();
			String uname = user.getName();
			userKeys.add( email != null ? email.toLowerCase() : uname.toLowerCase() );
			userNames.add( uname.toLowerCase() );
			userIds.add( user.getId() );
    	}
    	
    	// Deselected user paths that are unrelated to the selection add their last segment to
    	// userKeys and userNames, but no id.
    	List paths = backupSet.getDeselectedSourceList();
    	
    	for( Iterator i = paths.iterator(); i.hasNext(); )
    	{
    		String path = (String)i.next();
    		
    		if( !Office365BackupMgr.isUserPath( path ) ||
    			backupSet.isRelated( new SourceKey( path, AttributeType.MAILBOX.name() ) ) ) continue;
    		
    		String name = FileUtil.getLastPathSegment( path );
    		
    		userKeys.add( name.toLowerCase() );
			userNames.add( name.toLowerCase() );
    	}
	}

	@Override
	protected boolean preBackupHook()
	{
		// The outer catch passes any Throwable, including the Exception wrapped by the inner
		// catch, through sneakyThrow, so a checked exception leaves this method without being
		// declared.
		try
		{
			try
			{
				// Only a set without shortcuts is migrated; the source lists before and after
				// migration are logged together as one line.
				boolean useShortcuts = hasIncludeShortcuts();
				
				// if MS365 shortcut has not been enabled yet, migrate the v9.2 source path
				if( !useShortcuts )
				{	
					StringBuilder builder = new StringBuilder();
					builder.append( "Migrated M365 sources From {Selected=" ).append( backupSet.getSelectedSourceList() ).append( ", Deselected=" ).append( backupSet.getDeselectedSourceList() ).append( "}" );
					migrateMS365V92Source();
					
					// Check if shortcut has been set
					if( !backupSet.hasIncludeShortcuts() )
					{
						// If the migration still leaves no shortcut, this exception reaches the
						// wrapping catch below and fails the job.
						throw new Exception( "No shortcut selected after migration" );
					}
					
					useShortcuts = true;
					shortcutsIncluded = true;
									
					builder.append( " to {Selected=" ).append( backupSet.getSelectedSourceList() ).append( ", Deselected=" ).append( backupSet.getDeselectedSourceList() ).append( "}" );
					logger.info( builder.toString() );
					
					// Save the migrated sources to the backup set settings of the user
					User user = cmdInfo.getUser();			
					// The migrated selection is copied into the user's active set and saved with
					// the literal flags passed to writeBackupSetSettings.
					BackupSet activeBackupSet = user.getBackupSet( backupSet.getID() );
					activeBackupSet.setSelectedSourceKeyList( backupSet.getSelectedSourceKeyList() );
					activeBackupSet.setDeselectedSourceKeyList( backupSet.getDeselectedSourceKeyList() );
					user.writeBackupSetSettings( cmdInfo, backupSet.getID(), false, false, false, false, true, false, false, false, false, false  );
					logger.info( "Saved migrated M365 Selected Sources" );
				}
				
				if( useShortcuts )
				{
					// The backup manager is passed to the set's revise methods for users and
					// groups, site collections and public folders, in that order.
					backupSet.reviseSelectedUserGroupsPath( (Office365BackupMgr)backupMgr );
		    		
					backupSet.reviseSelectedSiteCollectionsPath( (Office365BackupMgr)backupMgr );
					
					backupSet.reviseSelectedPublicFoldersPath( (Office365BackupMgr)backupMgr );
		    	}
				
				// If no user path is selected, throw an exception
				if( useShortcuts && !backupSet.isRelated( new SourceKey( "Office 365/Users", AttributeType.USERS.name() ) ) )
				{
					// With shortcuts in use, a set with no relation to "Office 365/Users" is
					// rejected before any access check.
					RuntimeException e = new RuntimeException( "[BackupOffice365Cmd.reviseSelectedSrc] No user selection has been found in the selected source, please check the backup set settings." );
					logException( "[BackupOffice365Cmd.reviseSelectedSrc] No user selection has been found in the selected source, please check the backup set settings.", e );
					
					throw e;
				}
				
				// Steps run in this order: sources are locked, user keys are collected when the
				// condition below holds, app access is checked, and the set is validated before
				// its source lists are rewritten.
				validateTeamsAccess();
				
				if( ( ShortcutHelper.isChatsIncluded( backupSet.getIncludeShortcuts() ) ||
						ShortcutHelper.isTeamsIncluded( backupSet.getIncludeShortcuts() ) ) &&
					((Office365BackupMgr)backupMgr).getExchangeBackupMgr().getExchangeManager().getListAllUsersStatus() == ListAllUsersPolicy.ALLOW )
				{
					collectUserSourceKeys();
				}
				
				checkTeamsAppAccess();
				
				Office365BSetHandler.validateBackupSet( 
					backupSet, 
					(Office365BackupMgr)backupMgr, 
					cmdInfo.getLocale() 
				);
				
				// The new selected list starts with "Office 365/Chats" when that shortcut is
				// included, followed by the resolved selected paths; the deselected list is
				// replaced by its resolved form.
				List sourcePaths = new ArrayList();
				
				// First add chat shortcut
				if( useShortcuts ) // Only add chat shortcut when shortcuts are being used
				{
					ArrayList defaultChatPath = new ArrayList();
					addChatsShortcut( defaultChatPath );
					
					sourcePaths.addAll( defaultChatPath );
				}
				
				// collectTargetPaths fills headSourceList with target roots to back up and
				// subdirOnlySourceList with roots kept only as deselected. resolveSourcePaths adds
				// more entries to the second list, and reviseSiteCollections then selects the
				// first list and deselects the second.
				ArrayList headSourceList = new ArrayList();
				ArrayList subdirOnlySourceList = new ArrayList();
		    	
		    	// Collect target paths
		    	collectTargetPaths( headSourceList, subdirOnlySourceList );
		    	
		    	// Process selected source paths
				sourcePaths.addAll( resolveSourcePaths( backupSet.getSelectedSourceList(), headSourceList, true ) );
	
		    	// Process deselected source paths
		    	List resolvedDeselectedSrc = resolveSourcePaths( backupSet.getDeselectedSourceList(), subdirOnlySourceList, false );
		    	
		    	backupSet.setSelectedSourceList( sourcePaths );
		    	backupSet.setDeselectedSourceList( resolvedDeselectedSrc );
		    	
		    	reviseSiteCollections( headSourceList, subdirOnlySourceList );
	
		    	// An empty selection after revision fails the job.
		    	if( backupSet.getSelectedSourceKeyList().isEmpty() )
		    	{
		    		RuntimeException e = new RuntimeException( "[BackupOffice365Cmd.reviseSelectedSrc] No selected source found after revised!" );
		    		logException( e.getMessage(), e );
		    		throw e;
		    	}
		    	
		    	return true;
			}
			catch( Throwable error )
			{
				// The wrapped message is the localized failure text followed by the stack frames
				// joined without separators; the original error is kept as the cause.
				if( DEBUG ) error.printStackTrace();
				
				String stracktrace = "";
				for( StackTraceElement item : error.getStackTrace() ) stracktrace += item.toString();
				
				String msg = ObxResources.resources.getMessage( "FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH", cmdInfo.getLocale(), new Object[] { error.getMessage() } ) + " " + stracktrace;
				
				throw new Exception( msg, error );
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}
	
	private void migrateMS365V92Source() throws CloudException, IOException
	{
		// Shortcuts count as available when cmdInfo reports either support or a license.
		boolean cloudShortcutAvailable = cmdInfo.isCloudShortcutSupported() || cmdInfo.isCloudShortcutLicensed();
		
		Office365BackupMgr officeBackupMgr = (Office365BackupMgr)backupMgr;
		
		// Revise the user access policy to the current settings
		Office365ExchangeOnlineDestination destination = backupSet.getOffice365ExchangeOnlineDestination();
		// A stored ALLOW is refreshed from the live managers, and the sites policy falls back to
		// DENY without SharePoint; both policies are forced to DENY when shortcuts are
		// unavailable.
		if( ( destination.getListAllUsersStatus() == ListAllUsersPolicy.ALLOW ) )
		{
			ListAllUsersPolicy alup = officeBackupMgr.getExchangeBackupMgr().getExchangeManager().getListAllUsersStatus();
    		destination.setListAllUsersStatus( alup );
		}
		if( !cloudShortcutAvailable )
		{
			destination.setListAllUsersStatus( ListAllUsersPolicy.DENY );
		}
		
		if( ( destination.getListAllSitesStatus() == ListAllSitesPolicy.ALLOW ) )
		{
			SharePointBackupMgr spoMgr = officeBackupMgr.getSharePointBackupMgr();
			ListAllSitesPolicy alsp = spoMgr != null ? spoMgr.getOnlineManager().getListAllSitesStatus() : ListAllSitesPolicy.DENY;
    		destination.setListAllSitesStatus( alsp );
		}
		if( !cloudShortcutAvailable )
		{
			destination.setListAllSitesStatus( ListAllSitesPolicy.DENY );
		}
		
		// checkMode is false only when shortcuts are available and both policies end as ALLOW; for
		// example, ALLOW for users with DENY for sites gives true.
		boolean checkMode = !cloudShortcutAvailable || 
							destination.getListAllUsersStatus() != ListAllUsersPolicy.ALLOW || 
							destination.getListAllSitesStatus() != ListAllSitesPolicy.ALLOW;
		
		backupSet.migrateMS365V92Source( officeBackupMgr, checkMode );
	}

	/**
	 * Find all remote Office 365 target path that need to be handled as shortcut.
	 * 
	 * @param headSourceList container for all target source list with their source list head portion
	 * @param subdirOnlySourceList container for all target source list with their source list subdirectory portion
	 * 
	 * @throws CloudException2 if any exception occurs when listing remote paths
	 */
	private void collectTargetPaths( List headSourceList, List subdirOnlySourceList ) throws CloudException2
	{
		// Does nothing for an empty selection. For each selected user, the personal site and
		// OneDrive roots are sorted into the head list (back up) or the subdir-only list (check
		// only) and registered as virtual dirs on each filter; group and private channel sites
		// follow when shortcuts are on.
		if( backupSet.getSelectedSourceKeyList().isEmpty() ) return;
		
		Office365BackupMgr bkMgr = (Office365BackupMgr)backupMgr;
    	
    	ExchangeOnlineBackupMgr exoBkMgr = bkMgr.getExchangeBackupMgr();
    	List deselectedSrc = backupSet.getDeselectedSourceList();
    	
    	List filterList = backupSet.getM365FilterList();
    	
    	for( Iterator i = exoBkMgr.listUsers().iterator(); i.hasNext(); )
    	{
    		SortableCloudFile user = (SortableCloudFile)i.next();
    		String userPath = user.getPath();
    		
    		if( !backupSet.isRelated( user ) ) continue; // Skip users not selected
    		
    		// PersonalSite Handling
			// Check deselected sources first
			String personalSite = userPath + "/Personal Site";
			// A deselected personal site uses getPersonalSitePath, and a selected one uses
			// getPersonalSiteRoot with true; an empty root here skips the rest of this user,
			// OneDrive included.
			if( deselectedSrc.contains( personalSite ) )
			{
				String pRoot = bkMgr.getPersonalSitePath( userPath );
				
				if( pRoot == null || "".equals( pRoot ) ) continue;
				
				subdirOnlySourceList.add( pRoot ); // Store personal site path as check for DSC but do not actually backup
				processVirtualDirs( filterList, personalSite, pRoot, VirtualDirType.PERSONAL_SITE );
			}
			else if( backupSet.isSelected( new SourceKey( personalSite, AttributeType.PERSONAL_SITE.name() ) ) )
			{
				String pRoot = bkMgr.getPersonalSiteRoot( userPath, true );
			
				if( pRoot == null || "".equals( pRoot ) ) continue;
				
				headSourceList.add( pRoot );
				processVirtualDirs( filterList, personalSite, pRoot, VirtualDirType.PERSONAL_SITE );
			}
    	
			// OneDrive Handling
			String userOD = userPath + "/OneDrive";
			
			// For a selected OneDrive the user is skipped when the personal site is selected but
			// is not any filter's top dir. Otherwise the OneDrive root is mapped and added to the
			// head list only when the personal site is not selected. The continue keeps the
			// unselected OneDrive handling below from running.
			if( !deselectedSrc.contains( userOD ) &&
				backupSet.isSelected( new SourceKey( userOD, AttributeType.ONEDRIVE.name() ) ) )
			{
				if( backupSet.isSelected( new SourceKey( userOD, AttributeType.ONEDRIVE.name() ) ) )
				{
					boolean psSelected = backupSet.isSelected( new SourceKey( personalSite, AttributeType.PERSONAL_SITE.name() ) );
					
					if( psSelected && !isDirSelectedInFilter( filterList, personalSite ) ) continue;
					
					String odRoot = bkMgr.getOneDriveRoot( userPath, true );
					
					if( odRoot != null && !"".equals( odRoot ) )
					{
						processVirtualDirs( filterList, userOD, odRoot, VirtualDirType.ONEDRIVE );
						
						if( !psSelected )
						{
							headSourceList.add( odRoot );
						}
					}
				}
				
				continue;
			}
			
			// OneDrive not selected
			String targetRoot = bkMgr.getOneDrivePath( userPath );
			
			if( targetRoot != null && !"".equals( targetRoot ) )
			{
				subdirOnlySourceList.add( targetRoot ); // Store OneDrive Path as check for DSC but do not actually backup
				processVirtualDirs( filterList, userOD, targetRoot, VirtualDirType.ONEDRIVE );
			}
    	}
    	
		// Shortcut site
		if( hasIncludeShortcuts() )
		{
			// Group handling requires Groups to be related to the selection; a failed group
			// listing logs a message and ends collection, while users already collected remain.
			if( !backupSet.isRelated( new SourceKey( "Office 365/Groups", AttributeType.GROUPS.name() ) ) ) return;
			
			// Get all associated team/group sites
			List groupList;
			
    		try
    		{
    			groupList = exoBkMgr.listGroups();
    		}
    		catch( CloudException2 cs )
    		{
    			addLogMessage( "[BackupOffice365Cmd.findTargetSiteCollectionList] Failed to list Groups for resolving GroupSites. " + cs.getMessage() );
    			return;
    		}
    		
			for( Iterator i = groupList.iterator(); i.hasNext(); )
    		{
    			SortableCloudFile group = (SortableCloudFile)i.next();
    			String groupPath = group.getPath();
    			
				String sgPath = groupPath + "/Group Site";
				// A deselected group site goes to the subdir-only list and a selected one to the
				// head list, and the path is also mapped on the Exchange manager. A missing root
				// adds a message, but the group's channels are still considered.
				boolean deleted = deselectedSrc.contains( sgPath );
				
				if( !deleted &&
						!backupSet.isSelected( new SourceKey( sgPath, AttributeType.GROUP_SITE.name() ) ) ) continue;
				
				String gRoot = bkMgr.getGroupSiteRoot( groupPath, true );
				
				if( gRoot != null &&
					!"".equals( gRoot ) )
				{
					processVirtualDirs( filterList, sgPath, gRoot, VirtualDirType.GROUP_SITE );
					exoBkMgr.mapVirtualPath( sgPath, gRoot );
					
					if( deleted )
					{
						subdirOnlySourceList.add( gRoot );
					}
					else
					{
						headSourceList.add( gRoot );
					}
				}
				else addMessage( "Skip backup '" + sgPath + "' as target site collection is not found" );
				
				String channelPath = groupPath + "/Channels";
				SourceKey key = new SourceKey( channelPath, AttributeType.CHANNELS.name() );
				
				// Channels are handled only when Channels is selected for the group. Each
				// non-empty name and root maps "<group>/Private Channel Sites/<name>", which is
				// also added as a selected source when the group site is not deselected. A listing
				// failure skips only this group's channels.
				if( !backupSet.isSelected( key ) ) continue;
				
				try
				{
					Map channelList = bkMgr.getPrivateChannelSites( groupPath, true );
					
					for( Iterator channelIt = channelList.entrySet().iterator() ; channelIt.hasNext(); )
					{
						Map.Entry entry = (Map.Entry)channelIt.next();
						
						String channelName = (String)entry.getKey();
						String channelRoot = (String)entry.getValue();
						
						if( channelName == null || channelName.isEmpty() || channelRoot == null || channelRoot.isEmpty() ) continue;
						
						String remoteChannelPath = groupPath + "/Private Channel Sites/" + channelName;

						exoBkMgr.mapVirtualPath( remoteChannelPath, channelRoot );
						
						if( deleted )
						{
							subdirOnlySourceList.add( channelRoot );
						}
						else
						{
							backupSet.addSelectedSource( remoteChannelPath );
							headSourceList.add( channelRoot );
						}
						
						processVirtualDirs( filterList, remoteChannelPath, channelRoot, VirtualDirType.GROUP_PRIVATE_CHANNEL_SITE );		
					}
				}
				catch( CloudException2 t )
				{
					// Just skip if failed to list private channel site for the group
				}
    		}
		}
    	
	}
	
	/**
	 * Returns early when app checks are disabled, or when neither chats nor Teams is included and
	 * no registration update is needed. Any failure is rethrown unchanged through sneakyThrow,
	 * which fails preBackupHook.
	 */
	private void checkTeamsAppAccess()
	{
		try
		{
			BackupSetState settings = backupSet.getIncludeShortcuts();
			
			ExchangeOnlineManager exoMgr = ((Office365BackupMgr)backupMgr).getExchangeBackupMgr().getExchangeManager();
			CloudConnection authSettings = exoMgr.getAuthSettings();
			
			if( authSettings.isAppCheckDisabled() ) return;
			
			// The tenant id is resolved from the login name, with 0 passed as the third argument.
			String tenantId = TeamsAppUtil.resolveTenant( authSettings.getLoginName(), cmdInfo.isStrengthenMode(), 0 ).tenantId;
			
			// A registration update is wanted only when it is enabled and users, groups or site
			// collections are included.
			boolean updateAppRegistration = authSettings.isAppRegistrationEnabled() && 
					( 
						ShortcutHelper.isUsersIncluded( settings ) || ShortcutHelper.isGroupsIncluded( settings ) || ShortcutHelper.isSiteCollectionsIncluded( settings )
					);
			
			if( !ShortcutHelper.isChatsIncluded( settings ) &&
				!ShortcutHelper.isTeamsIncluded( settings ) )
			{
				if( !updateAppRegistration ) return;
				
				// Without Teams or chats, a login without app support takes its app id and first
				// service principal from the default app registration; a missing registration or
				// an empty principal list fails the job.
				if( !authSettings.supportsApp() )
				{
					AppRegistration appInfo = Office365BSetHandler.findAppRegistration( exoMgr.getAppClient(), authSettings, Office365BSetHandler.DEFAULT_APP_NAME, tenantId );
					
					if( appInfo == null || appInfo.getServicePrincipals() == null || appInfo.getServicePrincipals().isEmpty() )
					{
						String msg = "Failed to check and get app registration.";
						Exception e = new Exception( msg );	
						logException( msg, e );
						throw e;
					}
					
					authSettings.setAppId( appInfo.getAppId() );
					authSettings.setServicePrincipalId( ( (ServicePrincipal)appInfo.getServicePrincipals().get( 0 ) ).getId() );
				}
			}
			
			// From here on the login must support an app.
			if( !authSettings.supportsApp() )
			{
				String msg = "Access info does not support app.";
				Exception e = new Exception( msg );
				logException( msg, e );
				throw e;
			}
	
			// Channel permissions are needed only when both Channels and Teams are included; they
			// choose TEAMS_CHANNEL_PERMISSIONS over TEAMS_PERMISSIONS.
			boolean needsChannelSP = ShortcutHelper.isChannelsIncluded( settings ) && ShortcutHelper.isTeamsIncluded( settings );
			
			// When any permission is missing, the app's API permissions are updated if it lacks
			// the required set and its info is saved, but the job still fails with a message that
			// includes the consent URL for the app and tenant.
			if( !TeamsAppUtil.hasAllPermissions( authSettings, updateAppRegistration, needsChannelSP ) )
			{
				AppRegistration appAzure = exoMgr.getAppClient().findApp( authSettings.getAppId() );
				
				if( appAzure == null )
				{
					String msg = "Failed to get app '"+ authSettings.getAppId() +"'.";
					Exception e = new Exception( msg );
					logException( msg, e );
					throw e;
				}
				
				List requiredPerms = needsChannelSP ? AppRegistration.TEAMS_CHANNEL_PERMISSIONS : AppRegistration.TEAMS_PERMISSIONS;
				
				if( !appAzure.hasPermissions( requiredPerms ) )
				{
					try
					{
						exoMgr.getAppClient().updateApiPermissions( appAzure.getObjectId(), appAzure.withPermissions( requiredPerms ) );
					}
					catch( CloudException kt )
					{
						logException( "Failed to update app API permissions. Reason=" + kt, kt );
						throw kt;
					}
				}
				
				TeamsAppUtil.saveAppInfo( authSettings.getRegistryKey(), authSettings );
				
				String msg = "App for backing up Teams does not have all permissions granted. "
					+ "Please grant the permissions by accessing the following URL: " +
					TeamsAppUtil.getConsentUrl( authSettings.getAppId(), tenantId );
				
				Exception e = new Exception( msg );
				logException( msg, e );
				
				throw e;
			}
			
			// For channels the SharePoint manager must exist, and its endpoint is probed before
			// looking for an app with a matching certificate.
			if( needsChannelSP )
			{
				SharePointBackupMgr spoBk = ((Office365BackupMgr)backupMgr).getSharePointBackupMgr();
				SharePointOnlineManager spoMgr = spoBk != null ? spoBk.getOnlineManager() : null;
				
				if( spoMgr == null )
				{
					String msg = "SharePointOnlineManager was not initialized.";
					Exception e = new Exception( msg );
					logException( msg, e );
					throw e;
				}
				
				spoMgr.probeEndpoint();
				
				if( Office365BSetHandler.findAppWithCert( exoMgr.getAppClient(), authSettings, Office365BSetHandler.DEFAULT_APP_NAME, tenantId ) == null )
				{
					String msg = "Failed to find app with matching cert or patch cert. " +
						"Please go to edit backup set > Source to refresh Team's app info.";
					Exception e = new Exception( msg );
					logException( msg, e );
					throw e;
				}
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}
	
	/**
	 * Add the chats root path as a source.
	 * 
	 * @param defaultChatPath Source list for keeping the chats path
	 */
	private void addChatsShortcut( List defaultChatPath )
	{
		// Adds the path only when the chats shortcut is included; otherwise the list is left
		// unchanged.
		if( !ShortcutHelper.isChatsIncluded( backupSet.getIncludeShortcuts() ) )
		{
			return;
		}
		
		defaultChatPath.add( "Office 365/Chats" );
	}
	
	/**
	 * Store the real path of the given virtual path in the virtual dir list of the M365 filters.
	 * 
	 * @param filterList M365 filter list
	 * @param virtualPath the virtual path
	 * @param realPath the real file path on Office 365
	 * @param dirType type of the virtual dir
	 */
	private void processVirtualDirs( List filterList, String virtualPath, String realPath, VirtualDirType dirType )
	{	
		// Every filter receives the same mapping; a null list does nothing.
		if( filterList == null ) return;
		
		for( Iterator m = filterList.iterator(); m.hasNext(); )
    	{
    		M365Filter f = (M365Filter)m.next();
    		f.processVirtualDir( virtualPath, realPath, dirType );
    	}
	}
	
	/**
	 * Check if the given path is the top directory of any filter.
	 * 
	 * @param filterList Filters to perform the checking based on
	 * @param userPath User path for testing
	 * 
	 * @return boolean that indicates if the path is selected by filter
	 */
	private boolean isDirSelectedInFilter( List filterList, String userPath )
	{
		// Returns false for a null list or a path that is not a personal site root; otherwise it
		// returns true only when some filter's top dir equals the path exactly.
		if( filterList == null || !Office365BackupMgr.isPersonalSiteRoot( userPath ) ) return false;
		
		boolean valid = false;
		
		for( Iterator m = filterList.iterator(); m.hasNext(); )
    	{
    		M365Filter f = (M365Filter)m.next();
    		
    		if( userPath.equals( f.getTopDir() ) )
    		{
    			valid = true;
    			break;
    		}
    	}
		
		return valid;
	}
	
	/**
	 * Convert the given Office 365 path to their corresponding path in the local backup set.
	 * 
	 * @param srcPathList the paths to be resolved
	 * @param subdirOnlySourceList store the resolved sub path of the source paths
	 * @param isSelected flag to indicate if the given source path is selected or not
	 * 
	 * @return the remapped paths of the backup set
	 * 
	 * @throws CloudException2 if any Exchange Online API error occurs
	 */
	private List resolveSourcePaths( List srcPathList, List subdirOnlySourceList, boolean isSelected ) throws CloudException2
	{
		// Paths below a personal site root or a OneDrive root are replaced by their user root, and
		// the real path plus the segments from index 4 on goes into subdirOnlySourceList. Any
		// other path, including the roots themselves, is kept as is. For example, "Office
		// 365/Users/u1/OneDrive/Docs" yields the user root and "<OneDrive path>/Docs".
		List newPathList = new ArrayList();
		
		Office365BackupMgr bkMgr = (Office365BackupMgr)backupMgr;
    	
		for( Iterator k = srcPathList.iterator(); k.hasNext(); )
    	{
			String srcPath = (String)k.next();
			String userRoot;
			String nSrcPath;
			
    		if( !Office365BackupMgr.isPersonalSiteRoot( srcPath ) &&
    			Office365BackupMgr.isPersonalSitePath( srcPath ) )
    		{
    			userRoot = Office365BackupMgr.getPersonalSiteUserPath( srcPath );
    			// The second argument is true only for a selected path that contains the tenant
    			// domain.
    			nSrcPath = bkMgr.getPersonalSiteRoot( srcPath, isSelected && srcPath.contains( getTenantDomain() ) );
    		}
    		else if( !Office365BackupMgr.isOneDriveRoot( srcPath ) &&
				Office365BackupMgr.isOneDrivePath( srcPath ) )
    		{
    			userRoot = Office365BackupMgr.getOneDriveUserPath( srcPath );
    			nSrcPath = bkMgr.getOneDrivePath( srcPath );
    		}
    		else
    		{
    			// This is a special path, just add as is
    			newPathList.add( srcPath );
    			continue;
    		}
    		
    		// A deselected path keeps its user root only when that user is not partial in the set;
    		// a selected path always keeps it.
    		if( isSelected ||
    			!backupSet.isPartial( userRoot ) )
    		{
    			newPathList.add( userRoot );
    		}
    		
    		// When there is no real path, only the user root handling above applies.
    		if( nSrcPath == null ||
    			"".equals( nSrcPath ) ) continue;
    		
    		String tSrcPath[] = StringUtil.split( srcPath, "/" );
    		String suffix = StringUtil.join( tSrcPath, "/", 4, tSrcPath.length );
    		
    		subdirOnlySourceList.add( nSrcPath + "/" + suffix );
    	}
		
		return newPathList;
	}
	
	/**
	 * Fix the settings of Site Collections source.
	 * 
	 * @param partialSourceList Resolved target site collection list that is used for setting up remote virtual directories
	 * @param deleteSourceList List of deselected site collection list
	 */
	private void reviseSiteCollections( List partialSourceList, List deleteSourceList )
	{
		// Returns for an empty selection. When Site Collections is selected with SharePoint
		// access, personal-level sites and Teams sites that are not head targets are deselected;
		// without access the whole root is deselected.
		if( backupSet.getSelectedSourceKeyList().isEmpty() ) return;
		
		Office365BackupMgr bkMgr = (Office365BackupMgr)backupMgr;
		String userGroupPath = "Office 365/Site Collections";
		
    	if( backupSet.isSelected( new SourceKey( userGroupPath, AttributeType.SITE_COLLECTIONS.name() ) ) )
    	{
    		if( bkMgr.hasSharePointAccess() )
    		{
    			SharePointBackupMgr spoBackupMgr = bkMgr.getSharePointBackupMgr();
    			
				// Each site from listSites with AccessLevel.PERSONAL is deselected unless its path
				// is a head target.
				final ArrayList deptSiteList = spoBackupMgr != null ? spoBackupMgr.listSites( AccessLevel.PERSONAL ) : null;
				
				if( deptSiteList != null )
				{
					for( Iterator i = deptSiteList.iterator(); i.hasNext(); )
					{
						CloudEntryWithNode deptSite = (CloudEntryWithNode)i.next();
	
						if( partialSourceList.contains( deptSite.getPath() ) ) continue;
						
						backupSet.deselectAll( deptSite, backupMgr, false );
					}
				}
				
				// Check for team list
				if( hasIncludeShortcuts() )
				{
					// Team sites for the listed team groups are deselected in the same way; the
					// group iterator is closed in finally, and a CloudException is only logged.
					List teamGroupIds = new ArrayList();
					
					try
					{
						Iterator i = bkMgr.listTeamGroups();
						
						if( i != null )
						{
							try
							{
								while( i.hasNext() )
								{
									GroupInfo group = (GroupInfo)i.next();
									teamGroupIds.add( group.getId() );
								}
							
								final ArrayList teamList = spoBackupMgr != null ? spoBackupMgr.listTeamSites( teamGroupIds ) : null;
								
								if( teamList != null )
								{
									for( Iterator i2 = teamList.iterator(); i2.hasNext(); )
									{
										CloudEntryWithNode team = (CloudEntryWithNode)i2.next();
		
										if( partialSourceList.contains( team.getPath() ) ) continue;
										
										backupSet.deselectAll( team, backupMgr, false );
									}
								}
							}
							finally
							{
								if( i instanceof CloseableIterator ) 
								{ 
									( (CloseableIterator)i ).closeIterator(); 
								}
							}
						}
					}
		           	catch( CloudException kt )
		           	{
		           		addLogMessage( "Unable to list Teams groups with reason: " + kt.getMessage() );
		           	}					
				}
    		}
    		else
    		{
    			backupSet.deselectAll( new SourceKey( userGroupPath, AttributeType.SITE_COLLECTIONS.name() ), backupMgr, false );
    		}
    	}
    	
    	// Head targets are then selected regardless of the outcome above.
    	for( Iterator i = partialSourceList.iterator(); i.hasNext(); )
    	{
    		String partialPath = (String)i.next();
    		backupSet.addSelectedSource( partialPath );
    	}
    	
    	// Mark the selected sites of the deselected list as deselected
    	List deselectedSrcPaths = backupSet.getDeselectedSourceList();
    	
    	// A subdir-only path is deselected only when it is still selected as a site collection and
    	// not already in the deselected list.
    	for( Iterator i = deleteSourceList.iterator(); i.hasNext(); )
    	{
    		String deletePath = (String)i.next();
    		
			if( !deselectedSrcPaths.contains( deletePath ) &&
				backupSet.isSelected( new SourceKey( deletePath, FolderType.SITE_COLLECTION.name() ) ) )
			{
				backupSet.addDeselectedSource( deletePath );
			}
		}
	}
	
	@Override
	protected List getAdditionalSources( BackupSet backupSet )
	{
		// No extra sources; each call returns a new empty list.
		return new LinkedList();
	}
	
	/**
	 * Returns false to skip the backup when the service is unavailable, on an unexpected error, or
	 * on any login failure while an app password is set. An MFA error either blocks the backup or
	 * only logs a warning, depending on isMfaBlockRequired; other login failures still allow the
	 * backup.
	 */
	private boolean canPerformBackup()
	{
		String lPrefix = "[BackupOffice365Cmd.canPerformBackup] ";
		
		CloudConnection authInfo = null;
		
		try
		{
			// Check the authentication settings
			Office365ExchangeOnlineDestination dest = backupSet.getOffice365ExchangeOnlineDestination();
    		
    		authInfo = (CloudConnection)backupSet.getAccessInfo( dest );
    		
    		Office365BSetHandler.validateAccess( authInfo, cmdInfo.getLocale(), cmdInfo.getClientType() );
		}
		catch( ServiceUnavailableException a )
		{
		    logger.error( lPrefix + a.getMessage() );
            return false;
		}
		catch( LoginFailedException e )
		{
			if( e instanceof IncorrectPasswordException &&
				authInfo != null &&
				authInfo.getAppPassword() != null &&
				!"".equals( authInfo.getAppPassword() ) )
			{
				logger.error( lPrefix + e.getMessage() );
				return false;
			}
			
			if( authInfo != null &&
				authInfo.getAppPassword() != null &&
				!"".equals( authInfo.getAppPassword() ) )
			{
				logger.error( lPrefix + e.getMessage() );
				
				return false;
			}
			
			if( LoginFailedException.isMfaError( e ) )
			{
				if( isMfaBlockRequired() )
				{
					logger.error( ObxResources.resources.getMessage( "OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET", cmdInfo.getLocale() ) + " " + ObxResources.resources.getMessage( "OFFICE_365_MFA_BLOCK_PROCESS_RUN", cmdInfo.getLocale() ) );
					
					return false;
				}
				else
				{
					logger.warn( ObxResources.resources.getMessage( "OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET", cmdInfo.getLocale() ) + " " + ObxResources.resources.getMessage( "OFFICE_365_MFA_PROCESS_RUN_SLOWER", cmdInfo.getLocale() ) );
				}
			}
		}
		catch( Exception e )
		{
			logger.error( lPrefix + DebugLog.getStackTraceText( e, true ) );
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Check if the backup must be blocked when MFA settings are incomplete.
	 * 
	 * @return a boolean that indicates if the backup must be blocked
	 */
	private boolean isMfaBlockRequired()
	{
		// Blocking is required when the shortcut settings (or, without shortcuts, the application
		// settings) need an app password, or when any selected path is a site collection,
		// OneDrive, personal site, Outlook or user path.
		List sources = backupSet.getSelectedSourceList();
		
		if( hasIncludeShortcuts() )
		{
			if( ShortcutHelper.isAppPasswordRequired( backupSet.getIncludeShortcuts() ) )
			{
				return true;
			}
		}
		else
		{
			// Make the check based on backup option only
			Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings)backupSet.getApplicationSettings();
			
			if( ShortcutHelper.isAppPasswordRequiredBySettings( settings ) )
			{
				return true;
			}
		}
		
		for( Iterator i = sources.iterator(); i.hasNext(); )
		{
			String srcPath = (String)i.next();
			
			if( SharePointBackupMgr.isSiteCollectionPath( srcPath ) ||
					Office365BackupMgr.isOneDrivePath( srcPath ) ||
					Office365BackupMgr.isPersonalSitePath( srcPath ) ||
					Office365BackupMgr.isOutlookPath( srcPath ) ||
					Office365BackupMgr.isUserPath( srcPath ) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Pass the access targets of the backup set to the source manager.
	 */
	private void validateTeamsAccess()
	{
		// Runs under the sourceKeyStore monitor and only when a source manager exists and the
		// store requires locks; each access target is mapped to its lock path and all of them are
		// locked in one call.
		Office365ExchangeBackupManager sourceBackupMgr = getSourceManager();
		
		synchronized( sourceKeyStore )
		{
			if( sourceBackupMgr != null &&
				sourceKeyStore.isLockRequired() )
			{
				List sourcePathList = new LinkedList();
				List errorList = new LinkedList();
				
				List accessTargetList = ((Office365BackupMgr)backupMgr).listAccessTargets( backupSet );
				
				for( Iterator i = accessTargetList.iterator(); i.hasNext(); )
				{
					SortableCloudFile target = (SortableCloudFile)i.next();
					
					sourcePathList.add( sourceBackupMgr.getLockPath( target ) );
				}
				
				sourceBackupMgr.lockSources( sourcePathList, errorList );
			}
		}
	}
	
	/**
	 * Record the selection of a user entry at the source manager.
	 * 
	 * @param sourcePath the source path of the entry
	 */
	final void recordSourceSelection( String sourcePath )
	{
		// Only three-segment paths that the Exchange manager treats as user entries are recorded;
		// "Office 365/Users/u1" records id "U1" with name "u1". A failure is ignored, so
		// processSource still returns true.
		if( manager == null ) return;
		
		PathInfo pathInfo = new PathInfo( sourcePath );
		ExchangeOnlineManager exchangeManager = ((Office365BackupMgr)backupMgr).getExchangeBackupMgr().getExchangeManager();
		
		if( pathInfo.segments.length == 3 && exchangeManager.isUserEntry( pathInfo, false ) )
		{
			try
			{
				SourceEntry entry = ((Office365ExchangeBackupManager)manager).createUserEntry( pathInfo.segments[ 2 ].toUpperCase(), pathInfo.segments[ 2 ] );
				manager.recordEntry( destination, entry );
			}
			catch( Exception e )
			{
				// Ignore failure of recording the selection
			}
		}
	}
	
	private String getTenantDomain()
	{
		return ((Office365BackupMgr)backupMgr).getExchangeBackupMgr().getExchangeManager().getAuthSettings().getTenantDomain();
	}
	
	@Override
	public EventListener getCommandListener()
	{
		// Returns null, so this command supplies no command listener of its own.
		return null;
	}

	public EventListener getFileListener()
	{
		return fileListener;
	}
	
	public EventListener getMailListener()
	{
		return mailListener;
	}

	public EventListener getSiteListener()
	{
		return siteListener;
	}
	
	@Override
	public synchronized void stopBackup()
	{
		// Statistics are flushed before the base stop, while this command's lock is held.
		flushStats();
		
		super.stopBackup();
	}
	
	/**
     * Check and update the application settings of the backup set on the server.
     */
	@Override
	protected void syncApplicationSettings()
	{
		// Settings are pushed to the server only when updateApplicationSettings reports a change;
		// without a user nothing happens.
		User user = cmdInfo.getUser();
		
		if( user != null )
		{
			ExchangeOnlineManager eom = ((Office365BackupMgr)backupMgr).getExchangeBackupMgr().getExchangeManager();
			
			boolean updated = user.updateApplicationSettings( backupSet.getID(), eom );
			
			if( updated )
			{
				user.updateIncludeBackupSetSettingsToServer( sourceKeyStore.serverContext, backupSet, destination, false, false, false, true, false, false, false, false, false, false );
			}
		}
	}
	
	@Override
	protected BackupSubCommandController createSourceHandler()
	{
		// Also records personalAccount for runSubCmds; personal accounts use
		// DefaultSubCmdController, and other accounts use SourceHandler.
		Office365ExchangeOnlineDestination destination = backupSet.getOffice365ExchangeOnlineDestination();
		
		personalAccount = destination.isPersonalAccount();
		
		if( personalAccount )
		{
			// Use direct run method
			return new DefaultSubCmdController( this );
		}
		else
		{
			// Use break down run method
			return new SourceHandler( this );
		}
	}
	
	@Override
	protected void onBreakDownDone()
	{
		// Shut down the SharePoint Online manager if it exists
		SharePointBackupMgr spoBackupMgr = ((Office365BackupMgr)backupMgr).getSharePointBackupMgr();
		
		if( spoBackupMgr != null )
		{
			spoBackupMgr.getOnlineManager().shutdown();
		}
	}
	
	/**
	 * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown unchanged;
	 * the RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
	 * sees that branch as ending there.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		throw (T)thrown;
	}
}
