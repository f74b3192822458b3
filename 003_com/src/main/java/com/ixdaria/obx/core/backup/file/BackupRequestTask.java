/*
 * Base for queue tasks that each process one backup file record. The constructor takes the set,
 * job, event, statistics and backup set values from a request generator and keeps a duplicate of
 * the record, whose full path serves as both the queue key and the duplicate test. Subclasses get
 * path helpers that turn a record into display text according to the backup set type, plus an
 * optional active-path check, a cancel flag, and static Windows helpers for backup privilege and
 * user impersonation.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIItemList;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.QueueItem;
import com.ixdaria.afc.util.QueueTask;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.common.BackupRequestListener;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.common.CloudManager;
import com.ixdaria.sharepoint.FilterListContract;
import com.ixdaria.sharepoint.MapiBackupManagerHolder;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.SharePointBackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.TeamsBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Locale;

/**
 * Abstract class for backup process
 */
public abstract class BackupRequestTask implements QueueTask, FilterListContract
{

    /**
     * Read once at class load from a system property.
     */
    public static final boolean debug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.BackupRequestTask.debug" ) ); // NO I18N

    private static final Object lock = new Object(); //NOSONAR

    static final ThreadGroup threadGroup = new ThreadGroup( "BackupRequestTask" ); // NO I18N

    /**
     * 32 keys in process/error pairs: each even index is a process message and the next odd index
     * its error, e.g. 0 is BS_NEW_FILE_PROCESS and 1 is BS_PROCESS_NEW_FILE_ERROR.
     */
    private static final String[] messageKeys = { "BS_NEW_FILE_PROCESS", "BS_PROCESS_NEW_FILE_ERROR", "BS_UPDATED_FILE_PROCESS", "BS_PROCESS_UPDATED_FILE_ERROR",
                                                  "BS_DELETED_FILE_PROCESS", "BS_PROCESS_DELETED_FILE_ERROR", "BS_COPY_EXIST_FILE_PROCESS", "BS_PROCESS_COPY_EXIST_FILE_ERROR",
                                                  "BS_MOVED_FILE_PROCESS", "BS_PROCESS_MOVED_FILE_ERROR", "BS_NEW_DIR_PROCESS", "BS_PROCESS_NEW_DIR_ERROR",
                                                  "BS_DELETED_DIR_PROCESS", "BS_PROCESS_DELETED_DIR_ERROR", "BS_ATTRIBUTE_CHANGED_FILE_PROCESS",
                                                  "BS_PROCESS_ATTRIBUTE_CHANGED_FILE_ERROR", "BS_RESOURCE_UPDATED_FILE_PROCESS", "BS_PROCESS_RESOURCE_UPDATED_FILE_ERROR",
                                                  "BS_NEW_LINK_FILE_PROCESS", "BS_PROCESS_NEW_LINK_FILE_ERROR", "BS_UPDATE_LINK_FILE_PROCESS",
                                                  "BS_PROCESS_UPDATE_LINK_FILE_ERROR", "BS_DELETED_LINK_FILE_PROCESS", "BS_PROCESS_DELETED_LINK_FILE_ERROR",
                                                  "BS_NEW_MAIL_PROCESS", "BS_PROCESS_NEW_MAIL_ERROR", "BS_UPDATED_MAIL_PROCESS", "BS_PROCESS_UPDATED_MAIL_ERROR",
                                                  "BS_DELETED_MAIL_PROCESS", "BS_PROCESS_DELETED_MAIL_ERROR", "BS_PROPERTIES_UPDATED_MAIL_PROCESS",
                                                  "BS_PROCESS_PROPERTIES_UPDATED_MAIL_ERROR" };

    protected static final Class[] constructorParamTypes = { String.class, String.class, String.class, String.class, int.class, AbstractCommandInfo.class };

    /**
     * Decimal epoch milliseconds captured when the task object is built, not when it runs.
     */
    protected String startTime = Long.toString( System.currentTimeMillis() ); //NOSONAR // Task start time in milliseconds // NO I18N

    /**
     * Volatile so that a cancel from another thread is seen by the running task.
     */
    protected volatile boolean cancelled = false;

    protected BackupRequestListener taskListener;
    private BackupRequestMonitor monitor = null; //NOSONAR

    protected final String setName;

    protected final String hostName;
    protected final String destinationPath;
    protected final String deviceName;
    protected final AbstractCommandInfo platform;
    protected RequestGenerator context;
    protected BackupFileLocal fileRecord;                   // copy of the file processed in this task
    protected BackupTimestamp logger;
    protected BackupSet backupSet;
    protected long transferSize;
    protected Idle idleTimer = new Idle();
    protected BackupStatistics progressListener;
    protected RequestCompletionHandler completionHandler;
    protected long previousProgressBytes = 0L; //NOSONAR
    protected long previousTotalBytes = 0L; //NOSONAR

    protected String pathKey;
    protected int retryCount = 0;
    protected String applicationVersion;
    /**
     * When false, isPathSkipped always answers false and markPathSkipped does nothing.
     */
    protected boolean checkEnabled = false;                 // when set, paths are checked against and added to the active paths

    protected BackupSettings manager;

    protected int errorCount = 0;
    protected int warningCount = 0;

    /**
     * Null until setOverrideFlag is called, so null means no override was chosen.
     */
    protected Boolean overrideFlag = null;

    protected BackupRequestTask (
        RequestGenerator requestList,
        BackupFileLocal fileRecord,
        BackupRequestListener backupRequestListener,
        RequestCompletionHandler backupStatisticsListener,
        BackupSettings bsManager )
    {
        context = requestList;
        // The task keeps the result of duplicate3 rather than the caller's object; pathKey below
        // is read from the caller's object.
        this.fileRecord = fileRecord.duplicate3();             //copy this BackupFile instance
        // Each final field takes the generator getter on its line; the field and getter names
        // differ, so follow the getter when tracing a value.
        this.setName = requestList.getUserName();
        this.hostName = requestList.getPassword2();
        this.destinationPath = requestList.getBackupSetId();
        this.deviceName = requestList.getTempPath();
        this.platform = requestList.getJobContext();
        this.logger = requestList.getBsEvent();
        this.backupSet = requestList.getBackupSet4();

        // Read once here, so later changes in the backup set are not seen through this field.
        transferSize = backupSet.getTransferSize();

        this.progressListener = requestList.getBackupStatistics();
        this.taskListener = backupRequestListener;
        this.completionHandler = backupStatisticsListener;
        this.manager = bsManager;

        this.pathKey = fileRecord.getFullPath();
        // Reads the backup set from the generator again instead of using the backupSet field.
        this.applicationVersion = requestList.getBackupSet4().getApplicationVersion();
    }

    @Override
    public void prepare()
    {
    }

    public static String getMessageKey( int index )
    {
        // No range check: an index outside 0..31 throws ArrayIndexOutOfBoundsException.
        return messageKeys[index];
    }

    @Override
    public boolean isRunnable()
	{
    	return true;
    }

    @Override
    public boolean isDuplicateOf( QueueItem unit )
	{
    	// Two tasks count as duplicates when their records have equal full paths; any other kind
    	// of queue item is never a duplicate.
    	if ( unit instanceof BackupRequestTask )
        {
            BackupRequestTask that = (BackupRequestTask) unit;
            return this.fileRecord.getFullPath().equals( that.fileRecord.getFullPath() );
        }
        else
        {
            return false;
        }
	}

    /**
     * For setting the cancel flag
     */
    @Override
    public void cancel()
    {
        // The flag is set before the handler is stopped, and a task with no handler is only
        // flagged.
        cancelled = true;
        if ( completionHandler != null )
        {
            completionHandler.stop();
        }
    }

    protected String getDefaultPath( BackupFileLocal file )
    {
        return getPath( file, PathType.TO_PATH );
    }

    protected String getPath ( BackupFileLocal file, PathType fromOrTo )
    {
        return getDisplayPath( file, fromOrTo, backupSet, manager, platform.getLocale() );
    }

    /**
     * Utility to get the display path of a file, depending on the backup set type.
     */
    protected static String getDisplayPath( BackupFileLocal file, PathType fromOrTo, BackupSet backupSet, BackupSettings bsManager, Locale locale )
    {
        // FROM_PATH reads the record's original path and any other value reads the full path; this
        // is the fallback for most types below.
        String oldName = fromOrTo == PathType.FROM_PATH ? file.getOriginalPath() : file.getFullPath();
    	String type = backupSet.getType();
    	// Types are matched by exact string, and a type that matches no branch gets oldName.
    	if ("Microsoft Exchange Mail (MAPI)".equals(type)) {
            // MAPI sets in EWS mode are shown like mail; other MAPI sets go through the MAPI
            // manager, which must then be a MapiBackupManagerHolder.
            if ( "EWS".equals( backupSet.getExchangeServerMailMode() ) )
            {
                return getMailDisplayPath( file, oldName, bsManager, locale );
            }

            return getExchangeMapiDisplayPath( file, oldName, bsManager );
    	}
    	else if ("Microsoft SQL Server".equals(type)) {
    		// An empty database display name falls back to oldName; a null one is returned as it
    		// is, since "".equals(null) is false.
    		if ("".equals(file.getDatabaseDisplayName())) {
    			return oldName;
    		}
    		else {
    			return file.getDatabaseDisplayName();
    		}
    	}
    	else if ("Office 365 Exchange Online".equals(type)) {
    	    return getMailDisplayPath( file, oldName, bsManager, locale );
    	}
	    else if ("Cloud File".equals(type)) {
	    	return CloudManager.toProviderPath(backupSet.getCloudFileSourceType(), oldName);
	    }
	    else if ("Linux Bare Metal".equals(type)) {
	        return file.getDisplayText();
	    }
        else if ( "Google Workspace".equals( type ) )
	    {
	    	// A null or empty encoded name falls back to oldName; otherwise the name is decoded.
	    	String displayName = file.getEncodedDisplayName();
	    	if ( displayName == null || displayName.isEmpty())
	    		return oldName;
	    	else
		    	return CloudManager.decodeIllegal( displayName );
	    }
	    else if ("ProxmoxVE".equals(type)) {
	        return file.getProxmoxPath();
	    }
    	return oldName;
    }

    /**
     * This is for getting display path from mail profile.
     * @param oldName
     * @return
     */
    private static String getMailDisplayPath ( BackupFileLocal file, String oldName, BackupSettings bsManager, Locale locale )
    {
        // SharePoint managers use the record's display text and Teams managers its full path, each
        // falling back to oldName when empty; the Teams case ignores fromOrTo unless the full path
        // is empty.
        if ( bsManager instanceof SharePointBackupMgr )
        {
            String bf = file.getDisplayText();
            if ( !"".equals( bf ) )
            {
                return bf;
            }

            return oldName;
        }
        else if ( bsManager instanceof TeamsBackupMgr )
        {
            String displayPath = file.getFullPath();
            if ( !"".equals( displayPath ) )
            {
                return displayPath;
            }

            return oldName;
        }

        // Any other manager goes to CloudEntry with the display text as second argument, or an
        // empty string for directories.
        return CloudEntry.getDisplayPath( oldName, file.isDir() ? "" : file.getDisplayText(), locale );
    }

    /**
     * This is for getting display path from Exchange Mail MAPI mode.
     * @param oldName
     * @return
     */
    private static String getExchangeMapiDisplayPath ( BackupFileLocal file, String oldName, BackupSettings abMgr )
    {
        // Fails fast with IllegalArgumentException when the manager cannot supply a MAPI manager.
        if ( !( abMgr instanceof MapiBackupManagerHolder ) )
        {
            throw new IllegalArgumentException( "[BackupRequestTask.getExchangeMapiDisplayPath] abMgr should be instance of MAPIBackupMgr." ); //NO I18N
        }

        MAPIExMessageBackupManager mapiBackupMgr = ( (MapiBackupManagerHolder) abMgr ).getMapiBackupMgr();
        // Directories use the default form; files also pass their display text for the subject.
        String displayPath = file.isDir() ? MAPIItemList.toDisplayPathDefault( oldName, mapiBackupMgr ) : MAPIItemList.toDisplayPathWithSubject( oldName, file.getDisplayText(), mapiBackupMgr );
        return displayPath;
   }

    protected String getFromPath( BackupFileLocal file )
    {
        return getPath( file, PathType.FROM_PATH );
    }

    protected String getToPath( BackupFileLocal file )
    {
        return getPath( file, PathType.TO_PATH );
    }

    protected String normalizePath( String path )
    {
        // Returns the path as given; subclasses can override it.
        return path;
    }

    /**
     * Get the file to be processed in this task
     *
     * @return the file record of this task
     */
    public BackupFileLocal getFileRecord()
    {
        return fileRecord;
    }

    protected boolean isPathSkipped( String path )
    {
        // Queries the same active-path set that markPathSkipped adds to.
        if ( checkEnabled )
        {
            return context.isPathActive( path );
        }

        return false;
    }

    protected void markPathSkipped( String path )
    {
        if ( checkEnabled )
        {
            context.addActivePath( path );
        }
    }

    @Override
    public String getKey()
    {
        return pathKey;
    }


    // Temporary Wrapper Methods ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean hasBackupPrivilege( BackupSet backupSet, BackupTimestamp logger )
    {
        // Without a Windows helper the privilege is treated as held; otherwise the helper's result
        // is returned. The backupSet and logger arguments are not used.
        RegistryAccess windowsUtil = AbstractCommandInfo.getWindowsUtil();
        if ( windowsUtil != null )
        {
            return windowsUtil.enableBackupPrivilege();
        }

        return true;
    }

    public static boolean enableImpersonateUser( BackupSet backupSet, BackupTimestamp logger )
    {
        // Non-Windows systems need no impersonation and succeed at once.
        if ( !SystemInfo.IS_WINDOWS )
        {
            return true;
        }

        RegistryAccess windowsUtil = AbstractCommandInfo.getWindowsUtil();
        // A missing helper, user name or password gives false without trying; the domain is passed
        // on even if null or empty.
        if ( windowsUtil == null )
        {
            return false;
        }

        String name = backupSet.getLanUsername();
        if ( name == null || "".equals( name ) )
        {
            return false;
        }

        String password = backupSet.getLanPassword();
        if ( password == null || "".equals( password ) )
        {
            return false;
        }

        String domain = backupSet.getLanDomain();
        try
        {
            windowsUtil.impersonateUser( domain, name, password );
        }
        catch ( Throwable e )
        {
            // Any throwable from impersonation, errors included, is logged when a logger is given
            // and reported as false.
            if ( logger != null )
            {
                logger.logError( "[BackupRequestTask.enableImpersonateUser] sLanDomain:" + domain + " sLanLoginName=" + name + " Error: " + e.getMessage() );
            }
            return false;
        }

        return true;
    }



    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    // Wrapper//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    protected void report( Object result )
    {
        // Results go to the event logger taken from the generator at construction.
        logger.addEvent( result );
    }

    protected String getUpdateMessage()
    {
        // Looks up the "UPDATE" message in the job's locale.
        return ObxResources.resources.getMessage( "UPDATE", platform.getLocale() );
    }

    protected int getDeltaBlockSize2()
    {
        // Read from the backup set's in-file delta settings on each call.
        return backupSet.getInFileDeltaSettings().getDeltaBlockSize();
    }

    protected void setOverrideFlag(boolean overrideFlag)
    {
        this.overrideFlag = overrideFlag;
    }

}
