/*
 * Drives Exchange mailbox and public folder backup and restore through native MAPI calls. It keeps
 * one shared manager, which getInstance builds or renews and freeInstance tears down. Construction
 * checks registry prerequisites, loads the JNI library matching the Exchange version and bitness,
 * starts the COM wrapper once per process (tracked by cachedVersion) and opens a MAPI profile
 * session. Each public operation runs directly or through the retry controller's closure; a
 * WithCallback method then brackets use of the session controller's pointers and asks for a reload
 * on ignorable errors. The Internal methods map backslash selection paths onto IPM_SUBTREE or
 * @PR_IPM_SUBTREE_ENTRYID paths, borrowing user mailbox pointers from a bounded cache through
 * tickets that must be released.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.RegistryUtil;
import com.ixdaria.afc.util.RetryException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.ModuleNotInstalled;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.UnableToLoadLibrary;
import com.ixdaria.afc.microsoft.exchange.mapi.RecordId;
import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.CacheEntry;
import com.ixdaria.obcs.CbtLogEntry;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.sharepoint.ProcessRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class MAPIExMessageBackupManager implements MAPIConstants
{
    /**
     * Retry settings
     */
    static int maxRetryCount = 5;
    /**
     * Default wait between retries, 60000 ms. The static block replaces it with retryInterval
     * seconds times 1000 when that value parses to a positive integer, and overrides maxRetryCount
     * above the same way from retryCount.
     */
    static long retryIntervalMs = 60000L;
    /**
     * Pause that getInstance takes before its second construction attempt on Exchange 2013 and
     * above. It defaults to 10000 ms and is overridden from mgrRecreateInterval in seconds, so a
     * value of "20" gives 20000 ms.
     */
    private static long recreateIntervalMs = 10000L;
    
    /**
     * Debug Log Control
     */
    private static int debugLevel = 0;

    /**
     * True when running under the scheduler
     */
    public static final boolean schedulerMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler")) || AppConfig.isSchedulerMode();
    
    /**
     * Stored from the constructor argument. getInstance passes false on the first construction and
     * true on the one retry it makes for Exchange 2013 and above.
     */
    boolean skipSslFlags = false;
    /**
     * Process-wide flag, set only after loadMAPILibrary has loaded the JNI library, plus the
     * PowerShell DLL when a manager exists. Once it is true, every later load call returns at
     * once; a failed load leaves it false, so the next constructor tries again.
     */
    public static boolean comLoaded = false;

    
    public static int serverIndex = 0;
    public static int storeIndex = 1;
    public static int userIndex = 2;
    
    /**
     * Returned by getDagStoreIndex. For DAG versions getSubtreeIndex uses it, so toValidPath skips
     * elements 0 through 2 before the public folder names begin.
     */
    public static int dagStoreIndex = 2;
    
    /**
     * The shared manager. getInstance creates or renews it and freeInstance destroys it; both are
     * synchronized on the class, so only one thread builds or tears it down at a time.
     */
    public static MAPIExMessageBackupManager instance = null;
    
    // Name of the MAPI wrapper the COM server was initialized with
    private static String cachedVersion = "";

    /**
     * Installed Exchange version parts, -1 until getExchangeVersion copies them from
     * MSExchangeBackupManager.loadExchangeVersion. getVersion and getFullVersion test the major
     * part for -1, so the parts are loaded lazily once per process.
     */
    private static long exchangeMajorVersion = -1;
    private static long exchangeMinorVersion = -1;
    private static long exchangeBuildVersion = -1;
    /**
     * A revision of -1 is left out of getFullVersion's string rather than printed.
     */
    private static long exchangeRevision = -1;        
    
    /**
     * Open user mailbox pointers keyed by user name, holding at most 10. A put can push out
     * another entry, which cacheUserMailbox either closes when idle or puts back when it is still
     * in use.
     */
    private Cache userMailboxCache = new BoundedCache(10);
    /**
     * Known mailbox users keyed by upper-cased user DN, with MAPIUserNode values. addMAPIUser
     * fills it, getMailboxUsers relists whenever it is empty, and renew clears it.
     */
    private HashMap mailboxUsers = new HashMap();
    /**
     * Memo of the display strings that getUserDisplayName(String) has computed, keyed by user DN;
     * cleared by renew.
     */
    private HashMap displayNames = new HashMap();
    /**
     * Maps a source top-level folder name to a target folder name. getRestorePath learns these
     * from well-known folder types and reuses them for custom folders with the same source name.
     */
    private HashMap restoreFolderMap = new HashMap();
    /**
     * Folder type to folder name for the top-level folders of the restore target mailbox.
     * getRestorePath fills it lazily once, until clearRestoreMap or renew empties it.
     */
    private HashMap folderTypePaths = new HashMap();
    
    /**
     * DAG public folder path, without its leading backslash, mapped to its owning GUID. Only
     * non-empty results of getPublicFolderGuid are cached.
     */
    private HashMap publicFolderGuids = new HashMap();
    
    /**
     * Receives the info, warning and error messages of the fire methods; when it is null those
     * messages are dropped.
     */
    private GeneralEvent event;

    /**
     * PowerShell manager, created only for Exchange 2007 and above and null otherwise.
     * listUsersInternal, addMAPIUser and renew branch on it, while the DAG-only methods call it
     * directly.
     */
    private MSExchangePSManager psManager = null;
    
    /**
     * Server name given to getInstance, replaced by the local host name when empty.
     */
    private String server;
    private String userName;
    private String version;
    /**
     * Host name used to label server nodes and to check the host in paths. createProfile
     * overwrites it with the value the session controller returns, and loadSessionWithRecovery
     * resets it from AppConfig before recreating a profile.
     */
    private String localHost;
    /**
     * Public folder nodes recorded by addNonActivePublicFolder and addActivePublicFolder, each
     * list kept free of equal duplicates. isPublicFolderActive and isPublicFolderNotActive search
     * them by path.
     */
    private ArrayList nonActivePublicFolders = new ArrayList();
    private ArrayList activePublicFolders = new ArrayList();
    
    /**
     * Passed with the version to initCOMServer when COM is started.
     */
    private boolean sessionFlag = false;
    private boolean secondaryFlag = false;

    /**
     * Brackets COM use: creator init and term around the manager's life, and thread init and term
     * around each use on a thread. A default one is made when getInstance receives null.
     */
    private MAPIExMessageBackupManager$ComControl comControl = null;
    /**
     * Set by the full constructor only. Each public operation checks it; when it is null (the
     * wrapper-registration constructor), the operation runs its WithCallback method once with a
     * null callback instead of retrying.
     */
    private MAPIExMessageBackupManager$RetryController retryController = null;
    /**
     * Holds the current session, the public and mailbox store pointers and the server DN.
     * Operations read these after entering the controller and release it in finally; it also
     * carries the reloader that termCOM stops.
     */
    private MAPIExMessageBackupManager$SessionController sessionController = null;
    
    /**
     * Reads the optional settings retryCount, retryInterval, mgrRecreateInterval and debugLogCtrl,
     * which the class gets through MAPIConstants. Null, empty or non-numeric text leaves the
     * default in place, and a parse error is only printed when debugEnabled is set.
     */
    static
    {
        if (retryCount != null && !"".equals(retryCount))
        {
            try
            {
                // Only a positive count replaces the default of 5; "0" or "-3" keeps 5.
                int iRetryCount = Integer.parseInt(retryCount);
                if (iRetryCount > 0)
                {
                    maxRetryCount = iRetryCount;
                }
            }
            catch (NumberFormatException nfe)
            {
                if (debugEnabled) nfe.printStackTrace();
            }
        }
        
        if (retryInterval != null && !"".equals(retryInterval))
        {
            try
            {
                int iRetryInterval = Integer.parseInt(retryInterval);
                if (iRetryInterval > 0)
                {
                    // Seconds become milliseconds in long arithmetic: "120" gives 120000, and even
                    // 3000000 seconds gives 3000000000 ms without the int overflow that
                    // multiplying by 1000 would cause.
                    retryIntervalMs = iRetryInterval * 1000L;
                }
            }
            catch (NumberFormatException nfe)
            {
                if (debugEnabled) nfe.printStackTrace();
            }
        }
        
        if (debugEnabled) logMessage("static", "Max Retry=" + maxRetryCount + ", Retry Interval=" + retryIntervalMs);

        if (mgrRecreateInterval != null && !"".equals(mgrRecreateInterval))
        {
            try
            {
                int iRecreateInterval = Integer.parseInt(mgrRecreateInterval);
                if (iRecreateInterval > 0)
                {
                    // Same positive-seconds rule as the retry interval: "15" gives 15000 ms, while
                    // zero or a negative value keeps 10000.
                    recreateIntervalMs = iRecreateInterval * 1000L;
                }
            }
            catch (NumberFormatException nfe)
            {
                if (debugEnabled) nfe.printStackTrace();
            }
        }
        
        if (debugEnabled) logMessage("static", "MAPI manager recreate interval=" + recreateIntervalMs);

        if (debugLogCtrl != null && !"".equals(debugLogCtrl))
        {
            try
            {
                // Any integer is accepted here, including zero or negatives, and is later handed
                // unchanged to createInstance.
                debugLevel = Integer.parseInt(debugLogCtrl);
            }
            catch (NumberFormatException nfe)
            {
                if (debugEnabled) nfe.printStackTrace();
            }
        }
        
        if (debugEnabled) logMessage("static", "Debug Log Control=" + debugLevel);
    }
    
    // ==================================> Start Special JNI calls <==================================
    
    final native boolean createCOM();

    final native boolean destroyCOM();

    final native boolean reloadMAPI(int delayLoggingMs, int retryIntervalMs);

    /**
     * Get the MailBox Folder (IPF Folder)
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iPrivateStorePtr The private store pointer
     * @param sServerDN The server domain name
     * @param sUserName The UTF8 encoded username
     * @return The user mailbox folder pointer
     */
    public native long openUserMailbox(long iExchangeSessionPtr, long iPrivateStorePtr, String sServerDN,
            String sUserName);

    final native RecordId logonSession(String sProfileName, boolean bCreateToGetSession);

    final native boolean releaseResources(long iExchangeSessionPtr);

    public native void createProfileWithIProfAdmin(String sProfileName, String sServerDNOrAddress, String sUserName,
            String sPassword, boolean checkCert);

    final native RecordId getExchangePrivateStore(long iExchangeSessionPtr);

    final native RecordId getExchangePublicStore(long iExchangeSessionPtr);

    /**
     * List Folders and Messages from the given path under public folder store
     * 
     * @param oNode MAPINodes to hold the results
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iPublicStorePtr The public store pointer
     * @param sPath The UTF8 encoded path
     * @param sServerDN The server domain name
     * @param isCountRequired True if we need to count the children of each node
     */
    private native void listPublicFolder(MAPINodes oNode, long iExchangeSessionPtr, long iPublicStorePtr,
            String sPath, String sServerDN, boolean isCountRequired);

    /**
     * List Folders and Messages from the given path under public folder store with properties
     * 
     * @param oNode MAPINodes to hold the results
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iPublicStorePtr The public store pointer
     * @param sPath The UTF8 encoded path
     * @param sServerDN The server domain name
     * @param isCountRequired True if we need to count the children of each node
     */
    private native void listPublicFolderWithProperties(MAPINodes oNode, long iExchangeSessionPtr,
            long iPublicStorePtr, String sPath, String sServerDN, boolean isCountRequired);

    /**
     * List Folders and Messages from the given path under user mailbox store
     * 
     * @param oNode MAPINodes to hold the results
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iMailboxStorePtr The private store pointer
     * @param sPath The UTF8 encoded path
     * @param sUserName The UTF8 encoded username
     * @param iMailBoxPtr The user mailbox folder pointer
     * @param sServerDN The server domain name
     * @param isCountRequired True if we need to count the children of each node
     */
    private native void listFolder(MAPINodes oNode, long iExchangeSessionPtr, long iMailboxStorePtr, String sPath,
            String sUserName, long iMailBoxPtr, String sServerDN, boolean isCountRequired);

    /**
     * List Folders and Messages from the given path under user mailbox store with properties
     * 
     * @param oNode MAPINodes to hold the results
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iMailboxStorePtr The private store pointer
     * @param sPath The UTF8 encoded path
     * @param sUserName The UTF8 encoded username
     * @param iMailBoxPtr The user mailbox folder pointer
     * @param sServerDN The server domain name
     * @param isCountRequired True if we need to count the children of each node
     */
    private native void listFolderWithProperties(MAPINodes oNode, long iExchangeSessionPtr, long iMailboxStorePtr,
            String sPath, String sUserName, long iMailBoxPtr, String sServerDN, boolean isCountRequired);

    private native void listUser(long iExchangeSessionPtr, long iPrivateStorePtr, String sServerDN);

    /**
     * Get the server name from the given Exchange Session pointer
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @return The server name
     */
    final native String getServerName(long iExchangeSessionPtr);

    /**
     * Save the given message to the output path
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iMailboxStorePtr The mailbox store pointer
     * @param sUserName The UTF8 encoded username
     * @param iUserMailBoxPtr The user mailbox folder pointer
     * @param sDestPath The UTF8 encoded path of the message
     * @param iEntryIDSize Size of the EntryID
     * @param bEntryID EntryID in byte array
     * @param sMessageOutputPath The path of the output file
     */
    private native void saveToMessage(long iExchangeSessionPtr, long iMailboxStorePtr, String sUserName,
            long iUserMailBoxPtr, String sDestPath, int iEntryIDSize, byte[] bEntryID, String sMessageOutputPath);

    /**
     * Retrieve message by path and parse it to MAPIMailNode
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iMailboxStorePtr The mailbox store pointer
     * @param sUserName The username
     * @param iUserMailBoxPtr The pointer to the user mailbox
     * @param sPath The IPF.Note path in user mailbox
     * @param iEntryIDSize The EntryID length
     * @param bEntryID The EntryID
     * @param folderType Folder type
     * @param subject Message subject
     * @param isFile Is this a file?
     * @return The mail node of the message
     */
    private native MAPINodes$MAPIMailNode getMapiNode(long iExchangeSessionPtr, long iMailboxStorePtr,
            String sUserName, long iUserMailBoxPtr, String sPath, int iEntryIDSize, byte[] bEntryID, String folderType, String subject, boolean isFile);

    /**
     * Check if the given path of user mailbox folder is exist
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iPrivateStorePtr The private store pointer
     * @param sUserName The UTF8 encoded username
     * @param iUserMailBoxPtr The user mailbox folder pointer
     * @param sDestPath The UTF8 encoded destination path
     * @return True if the folder exists
     */
    private native boolean isFolderExist(long iExchangeSessionPtr, long iPrivateStorePtr, String sUserName,
            long iUserMailBoxPtr, String sDestPath);

    /**
     * Create a folder in the given path of user mailbox folder
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iPrivateStorePtr The private store pointer
     * @param sUserName The UTF8 encoded username
     * @param iUserMailBoxPtr The user mailbox folder pointer
     * @param sDestPath The UTF8 encoded path
     * @param sFolderName The folder name
     * @param sFolderType The folder type
     */
    private native void createFolderWithType(long iExchangeSessionPtr, long iPrivateStorePtr, String sUserName,
            long iUserMailBoxPtr, String sDestPath, String sFolderName, String sFolderType);

    /**
     * Restore a message with its properties
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iMailboxStorePtr The mailbox store pointer
     * @param sUserName The username
     * @param iUserMailBoxPtr The pointer to the user mailbox
     * @param sDestFolderPath The UTF8 encoded path to be restored to
     * @param sSrcmessagePath The message path in the user mailbox
     * @param iEntryIDSize The EntryID length
     * @param bEntryID The EntryID
     * @param properties Message properties
     * @param propertiesSize Rows in properties
     * @param attachmentProperties Attachments properties
     * @param attachmentPropertiesSize Rows in attachments properties
     * @param sDisplayTo The email "To" address(es)
     * @param sDisplayCC The email "CC" address(es)
     * @param sDisplayBCC The email "BCC" address(es)
     */
    private native void restoreMessageWithProperties(long iExchangeSessionPtr, long iMailboxStorePtr,
            String sUserName, long iUserMailBoxPtr, String sDestFolderPath, String sSrcmessagePath, int iEntryIDSize,
            byte[] bEntryID, ArrayList properties, long propertiesSize, ArrayList attachmentProperties,
            long attachmentPropertiesSize, String sDisplayTo, String sDisplayCC, String sDisplayBCC);

    /**
     * Compare two entry IDs
     *  
     * @param iExchangeSessionPtr
     *            The Exchange session pointer
     * @param iAid1
     *            Number of bytes in first EntryID
     * @param bAid1
     *            EntryID in the first PT_BINARY
     * @param iAid2
     *            Number of bytes in second EntryID
     * @param bAid2
     *            EntryID in the second PT_BINARY
     * @return True if they are equal, False otherwise
     */
    private native boolean compareEntryIDs(long iExchangeSessionPtr, int iAid1, byte[] bAid1, int iAid2, byte[] bAid2);

    /**
     * Check if the message exists
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iMailboxStorePtr The mailbox store pointer
     * @param sUserName The username
     * @param iUserMailBoxPtr The pointer to the user mailbox
     * @param sDestFolderPath The UTF8 encoded path to be restored to
     * @param iEntryIDSize The EntryID length
     * @param bEntryID The EntryID
     * @param isPublic the object is from public folder? 
     * @return True if the message exists in user mailbox, False otherwise.
     */
    private native boolean isMAPIMessageObjectExist(long iExchangeSessionPtr, long iMailboxStorePtr, String sUserName,
            long iUserMailBoxPtr, String sDestFolderPath, int iEntryIDSize, byte[] bEntryID, boolean isPublic);

    /**
     * Close the given user mailbox pointer
     * 
     * @param iUserMailBoxPtr The user mailbox pointer
     * @return True is success, false otherwise.
     */
    private native boolean closeUserMailBox(long iUserMailBoxPtr);

    /**
     * Release the pointer
     * 
     * @param iMailboxStorePtr The mailbox store pointer
     */
    public native void releaseStore(long iMailboxStorePtr);

    /**
     * Set the session to be interrupted
     * 
     * @param bState True to set interrupt, false to disable interrupt
     */
    public native void setInterrupt(boolean bState);

    final native String getServerDN(long iExchangeSessionPtr);

    /**
     * Check if a MAPI profile of the given name is exists
     * 
     * @param sProfileName The profile name to be checked if exists
     * @return True if profile of the given name is exists
     */
    final native boolean isProfileExist(String sProfileName);

    /**
     * Delete the given profile name
     * 
     * @param sProfileName The profile name to be deleted
     */
    public native void deleteProfile(String sProfileName);
    
    /**
     * Set the security descriptor of a public folder
     * 
     * @param iPublicStorePtr The pointer of public folder store
     * @param sPath The folder or mail path
     * @param iCB Number of byte
     * @param bLPB Pointer to the byte array
     */
    private native void setPublicFolderSecurityDescriptor(long iPublicStorePtr, String sPath, int iCB, byte[] bLPB);
    
    // Service management calls
    /**
     * Get the versioning information
     * 
     * @return Versioning information
     */
    private native String getServiceVersion();
    
    /**
     * Polled by initCOMServer after registration; false makes initialization fail, and the
     * instance is then destroyed.
     */
    private native boolean isInstanceReady();

    /**
     * Called by initCOMServer with true and the static debugLevel; a false return stops
     * initialization before any registration step.
     */
    private native boolean createInstance(boolean bCreateToGetSession,int debugLevel);

    /**
     * Used by initCOMServer to undo a failed start and by uninitCOMServer on shutdown.
     */
    private native void destroyInstance();
    
    /**
     * Get the last modified of a file
     * 
     * @param iExchangeSessionPtr The Exchange session pointer
     * @param iPublicStorePtr The public store pointer
     * @param sUserName The UTF8 encoded username
     * @param iUserMailBoxPtr The user mailbox folder pointer
     * @param sDestFolderPath The UTF8 encoded path
     * @param iEntryIDSize Size of the EntryID
     * @param bEntryID EntryID in byte array
     * @param isPublic the object is from public folder? 
     * @return The last modified time
     */
    private native long getLastModified(long iExchangeSessionPtr, long iPublicStorePtr,
            String sUserName, long iUserMailBoxPtr, String sDestFolderPath, int iEntryIDSize, byte[] bEntryID, boolean isPublic);
    
    /**
     * Throws UnableToLoadLibrary when the MAPI library cannot be loaded
     *
     * @throws UnableToLoadLibrary is thrown when com library cannot be loaded
     */
    private MAPIExMessageBackupManager(String sVersion) throws ModuleNotInstalled, UnableToLoadLibrary {
        // The version must be stored before loadMAPILibrary, which picks the library name from it.
        // This constructor skips the registry checks and starts no COM server, controllers or
        // session. psManager, retryController and sessionController therefore stay null, and the
        // instance serves only registerWrapper.
        this.version = sVersion;
        loadMAPILibrary();
    }


    // ==================================> End Special JNI calls <==================================

    /**
     * Create the manager and load the session
     * 
     * @param sServer The server name, leave it empty if default server name is desired
     * @param sUserName The user logon name
     * @param sVersion The version string
     * @param event GeneralEvent
     * @param bSessionFlag True to create all stores from a session
     * @param useSecondaryFlag True to use secondary logon session flag
     * @param skipSslFlags True to skip the SSL flags
     * @param firstTime Passed to the session controller
     * @param comControl ComControl to be used to manage access to COM
     * @throws MSExMessageExpt is throws when other errors occur
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt is thrown when Exchange version
     *             not supported.
     */
    private MAPIExMessageBackupManager(String sServer, String sUserName, String sVersion, GeneralEvent event,
            boolean bSessionFlag, boolean useSecondaryFlag, boolean skipSslFlags, boolean firstTime,
            MAPIExMessageBackupManager$ComControl comControl) throws MSExMessageExpt,
            MSExchangeExpt$ExchangeVersionNotSupportExpt, MSExchangeExpt$ExchangeNotInstalled, ModuleNotInstalled, UnableToLoadLibrary
    {
        // Registry prerequisites run first, before any native library is loaded. The mailbox role,
        // MAPI CDO and LAN Manager compatibility checks each throw when their requirement is
        // missing for the detected Exchange version.
        isMailBoxRoleInstalled();
        checkMAPICDOInstalled();
        checkLmCompatibilityLevel();

        this.skipSslFlags = skipSslFlags;

        // obtain the local host
        localHost = AppConfig.getHostName();
        // An empty server name means this machine, so "" becomes the host name from AppConfig.
        if ("".equals(sServer))
            sServer = localHost;

        this.server = sServer;

        this.event = event;
        this.userName = sUserName;
        this.version = sVersion;
        this.sessionFlag = bSessionFlag;
        this.secondaryFlag = useSecondaryFlag;

        if (comControl == null)
            comControl = new MAPIExMessageBackupManager$ComControl();
        
        this.comControl = comControl;
        
        // psManager must exist before loadMAPILibrary runs, because that method loads the
        // PowerShell DLL only when psManager is not null.
        this.psManager = createPSManager(sVersion);
        
        loadMAPILibrary();
        
        // Guard on the process-wide flag: construction cannot go on unless the JNI library is
        // loaded.
        if(!comLoaded)
        {
            throw new UnableToLoadLibrary();
        }

        // Both controllers must exist before COM starts. The failure path through destroySession
        // reaches termCOM, which calls sessionController.stopReloader.
        this.retryController = new MAPIExMessageBackupManager$RetryController();
        this.sessionController = new MAPIExMessageBackupManager$SessionController(firstTime);

        // initCOM starts the shared COM server once per process. The thread COM calls then bracket
        // loadSession, so the thread's COM state is ended even if the session fails to open.
        initCOM();
        
        initThreadCOM();
        try
        {
            try
            {
                loadSession(sServer);
            }
            finally
            {
                termThreadCOM();
            }
        }
        catch (MSExchangeExpt mapiExp)
        {
            // A session failure tears everything down again (the session reload, creator COM and
            // the server), so no half-built manager is left behind. The original exception is then
            // rethrown to getInstance.
            destroySession();
            throw mapiExp;
        }
    }

    /**
     * Returns the PowerShell manager for Exchange 2007 and above and null for older versions. A
     * null manager makes listUsersInternal fall back to the native listUser, and makes addMAPIUser
     * use the database status text as its GUID.
     */
    private MSExchangePSManager createPSManager(String sVersion) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
    {
        if (MSExchangeBackupManager.isExchange2007orAboveType(sVersion))
        {
            return MSExchangePSManager.getInstance("Microsoft Exchange Mail (MAPI)", sVersion);
        }
        
        return null;
    }
    
    /**
     * Chooses the JNI library from version and bitness. Versions that isExchange2010orAboveType
     * accepts load MSMailJNI201064 or MSMailJNI201032; all others load MSMailJNI64 or MSMailJNI32.
     * SecurityException and UnsatisfiedLinkError become UnableToLoadLibrary, and comLoaded is set
     * only after every load succeeds.
     */
    private void loadMAPILibrary() throws ModuleNotInstalled, UnableToLoadLibrary 
    {
        if (comLoaded) {
            return;
        }

        try {
            if(MSExchangeBackupManager.isExchange2010orAboveType(version)){
                if (AppConfig.is64Bit) {
                    System.loadLibrary("MSMailJNI201064");
                } else {
                    System.loadLibrary("MSMailJNI201032");
                }
            }else{
                if (AppConfig.is64Bit) {
                    System.loadLibrary("MSMailJNI64");
                } else {
                    System.loadLibrary("MSMailJNI32");
                }                
            }
            // psManager is null on the wrapper-registration constructor and for
            // versions before 2007, so only the JNI library is loaded then.
            if (psManager != null) {
                psManager.loadDLL();
            }
            comLoaded = true;
        } catch (SecurityException se) {
            throw new UnableToLoadLibrary("[MAPICaller] SecurityException", se);
        } catch (UnsatisfiedLinkError e) {
            throw new UnableToLoadLibrary("[MAPICaller] UnsatisfiedLinkError", e);
        }
        
    }
    
    /**
     * Check whether the version matches with the created instance
     * 
     * @param sVersion The version string
     * @throws MSExMessageExpt is thrown when errors occur
     * @throws MSExchangeExpt.ExchangeNotInstalled 
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt 
     */
    private void checkVersion(String sVersion) throws MSExMessageExpt, MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        // Applies only when a COM server already runs: the wrapper file name for the requested
        // version (or the detected version when none is given) must equal cachedVersion. For
        // example, a server started with MAPIWrapper.exe and a request whose version maps to
        // MAPIWrapper2010.exe throws, since cachedVersion holds a single wrapper for the whole
        // process.
        if (cachedVersion != null && !"".equals(cachedVersion))
        {
            if (sVersion == null || "".equals(sVersion))
            {
                sVersion = getVersion();
            }
            
            if (!StringUtil.isSame(cachedVersion, getWrapperName(sVersion)))
            {
                throw new MSExMessageExpt("MAPI Wrapper already initialized with " + cachedVersion + " which does not match your version");
            }
        }
    }
    
    /**
     * Synchronized so two managers cannot start the server together. After checkVersion passes, a
     * non-empty cachedVersion means the server is already up and nothing is done. Otherwise it
     * creates the native instance, registers or validates the wrapper and checks readiness.
     * cachedVersion is set only at the end, so a failure leaves it empty and the next call starts
     * over.
     */
    private synchronized void initCOMServer(String sVersion, boolean bSessionFlag,boolean bSecondaryFlag) throws MSExMessageExpt,
            MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        if (debugEnabled) logMessage("initialCOMServer", "Start");
        
        checkVersion(sVersion);
        if (cachedVersion != null && !"".equals(cachedVersion))
        {
            return;
        }
        
        if (!createInstance(true,debugLevel))
        {
            throw new MSExMessageExpt("Create MAPI instance fail");
        }

        try
        {
            // cachedVersion stores this wrapper file name rather than the Exchange version, since
            // checkVersion compares wrapper names.
            String sLocalPath = getWrapperName(sVersion);

            // registerWrapperInternal records its own failures in the returned result instead of
            // throwing, and the result is not kept here. The isInstanceReady check below therefore
            // decides whether startup worked.
            registerWrapperInternal(this, sVersion, bSessionFlag, bSecondaryFlag);

            if (!isInstanceReady())
            {
                throw new MSExMessageExpt("Initialize MAPI instance fail");
            }
            
            cachedVersion = sLocalPath;
        }
        catch (MSExMessageExpt e)
        {
            // A failed start destroys the native instance, so the next attempt begins again from
            // createInstance.
            destroyInstance();

            throw e;
        }
    }

    /**
     * Uninitialize com instance
     */
    private void uninitCOMServer()
    {
        // Destroys the instance only when one was started, then clears cachedVersion. A later
        // initCOMServer then starts fresh, and checkVersion no longer constrains the wrapper.
        if (debugEnabled) logMessage("unInitCOMServer", "Start");

        if (cachedVersion != null && !"".equals(cachedVersion))
        {
            destroyInstance();
            cachedVersion = "";
        }
    }

    /**
     * Initialize COM instance<br/>
     * 
     * @throws MSExMessageExpt When fail to init
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt When exchange version not supported
     * @throws MSExchangeExpt.ExchangeNotInstalled When exchange instance can't be found
     */
    private void initCOM() throws MSExMessageExpt, MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        // The shared server comes up first, and then comControl prepares this manager as COM
        // creator; termCOM undoes the same steps in reverse.
        initCOMServer(version, sessionFlag, secondaryFlag);
        comControl.initCreatorCOM(this);
    }

    /**
     * Uninitialize COM instance
     */
    private void termCOM()
    {
        // The session controller's reloader is stopped before the creator COM and the server are
        // released.
        sessionController.stopReloader();
        comControl.termCreatorCOM(this);
        uninitCOMServer();
    }

    /**
     * Thread-level COM setup through comControl; every caller here pairs it with termThreadCOM in
     * a finally block.
     */
    public void initThreadCOM()
    {
        comControl.initThreadCOM(this);
    }

    public void termThreadCOM()
    {
        comControl.termThreadCOM(this);
    }

    /**
     * The session controller opens or creates the named profile and returns the host name to use
     * from then on, which replaces localHost.
     */
    private synchronized void createProfile(String sProfileName, String sServer) throws MSExMessageExpt
    {
        localHost = sessionController.openSession(this, psManager, sProfileName, localHost, sServer, version, userName);
    }

    /**
     * Hands the session controller this manager and the PowerShell manager so it can drop and
     * rebuild the session. loadSessionWithRecovery calls it before deleting a broken profile, and
     * destroySession calls it on shutdown.
     */
    private synchronized void reloadSession() throws MSExMessageExpt
    {
        MAPIExMessageBackupManager$SessionController.access$200(sessionController, this, psManager);
    }
    
    /**
     * Convenience form that passes true to the native setInterrupt, turning interruption on for
     * the session.
     */
    public synchronized void setInterrupt()
    {
        setInterrupt(true);
    }
    
    /**
     * Passes firstTime as false, which allows the profile-recreation recovery in
     * loadSessionWithRecovery.
     */
    private synchronized void loadSession(String sServer) throws MSExMessageExpt {
        loadSessionWithRecovery(sServer, false);
    }
    
    /**
     * Fails early when the user belongs to any group checked by checkUserGroups. The profile name
     * is "Online Backup Manager " plus the user name. If opening fails, the profile already exists
     * and this is not the first time, the session is dropped, the profile is deleted and creation
     * is tried once more; otherwise the first error is rethrown.
     */
    private synchronized void loadSessionWithRecovery(String sServer, boolean firstTime) throws MSExMessageExpt
    {
        checkUserGroups(sServer, userName, version);

        String sProfileName = "Online Backup Manager " + userName;
        try
        {
            createProfile(sProfileName, sServer);
        }
        catch (MSExchangeExpt mapiExcept)
        {
            if (debugEnabled) logMessage("loadSession", "Exception=" + mapiExcept.getMessage());

            if (isProfileExist(sProfileName) && !firstTime)
            {
                if (debugEnabled) logMessage("loadSession", "Re-create Profile");

                // delete the current whole session
                reloadSession();

                // delete profile
                if (debugEnabled) logMessage("loadSession", "Delete profile");
                
                deleteProfile(sProfileName);
                
                // create again
                localHost = AppConfig.getHostName();
                try
                {
                    // Second and last attempt. If it fails too, any profile it left behind is
                    // deleted before the error propagates, so the next load starts without a stale
                    // profile.
                    createProfile(sProfileName, sServer);
                }
                catch (MSExchangeExpt mapiExcept1)
                {
                    if (isProfileExist(sProfileName))
                    {
                        deleteProfile(sProfileName);
                    }
                    
                    throw mapiExcept1;
                }
            }
            else
            {
                throw mapiExcept;
            }
        }
    }
    
    /**
     * Each step sits in its own finally: thread COM ends even when the reload fails, and termCOM
     * runs even when the thread steps fail, so COM is released on every path.
     */
    private void destroySession() throws MSExMessageExpt
    {
        try
        {
            initThreadCOM();
            try
            {
                reloadSession();
            } finally
            {
                termThreadCOM();
            }
        } finally
        {
            termCOM();
        }
    }

    /**
     * Save a message to a specific folder in a user mailbox (private store)
     * 
     * @param oStoreSession The MAPI session
     * @param oMailBoxStore The user mailbox (private store)
     * @param sDecodedUser The decoded user name
     * @param sMessagePath The UTF8 encoded path which sent the message
     * @param oMailID The mail message value
     * @param sMessageOutputPath The path contacting the message output path
     * @throws MSExMessageExpt.UserNotFoundExpt is thrown when the user mailbox cannot be opened
     */
    private void saveMessageToUser(RecordId oStoreSession, RecordId oMailBoxStore, String sServerDN, String sDecodedUser,
            String sMessagePath, SizedBinaryValue oMailID, String sMessageOutputPath) throws MSExMessageExpt$UserNotFoundExpt
    {
        // Borrows the user's mailbox pointer through a ticket and passes the converted path and
        // the entry ID bytes to the native save. The ticket is released in finally, so the cached
        // pointer is marked idle again even when the save throws.
        if (debugEnabled) logMessage("saveToMessage", "Session ptr=" + oStoreSession.getRef() + ", Private Store ptr="
                + oMailBoxStore.getRef() + ", DecodedUser=" + sDecodedUser + ", Path=" + sMessagePath + ", DestPath="
                + sMessageOutputPath + ", sLocalHost=" + localHost);

        MAPIExMessageBackupManager$PtrTicket oUserMailBoxTicket = getUserMailboxTicket(oStoreSession, oMailBoxStore, sServerDN, sDecodedUser);
        try
        {
            saveToMessage(oStoreSession.getRef(), oMailBoxStore.getRef(), sDecodedUser, oUserMailBoxTicket.getPtr(),
                    toValidPath(sMessagePath), oMailID.getCB(), oMailID.getLPB(), sMessageOutputPath);
        }
        finally
        {
            oUserMailBoxTicket.release();
        }
    }
    
    /**
     * Save a message to a specific path in public folder store
     * 
     * @param oStoreSession The MAPI session
     * @param oPublicStore The public folder store
     * @param sMessagePath The UTF8 encoded path which sent the message
     * @param oMailID The mail message value
     * @param messageOutputPath The path contacting the message output path
     */
    private void saveMessageToStore(RecordId oStoreSession, RecordId oPublicStore, String sMessagePath, SizedBinaryValue oMailID,
            String messageOutputPath) {
        // Public folder messages need no user mailbox, so the user name is empty and the mailbox
        // pointer is 0.
        saveToMessage(oStoreSession.getRef(), oPublicStore.getRef(), "", 0, toValidPath(sMessagePath), oMailID.getCB(),
                oMailID.getLPB(), messageOutputPath);
    }

    /**
     * Save a message to a specific path in a user mailbox (private store) or public folder store
     * 
     * @param oStoreSession The MAPI session
     * @param oPublicStore The public folder store
     * @param oMailBoxStore The user mailbox (private store)
     * @param sMessagePath The UTF8 encoded path which sent the message
     * @param oMailID The mail message value
     * @param sMessageOutputPath The path contacting the message output path
     * @throws MSExMessageExpt is thrown when errors occur
     */
    private void saveMessageByPath(RecordId oStoreSession, RecordId oPublicStore, RecordId oMailBoxStore,
            String sServerDN, String sMessagePath, SizedBinaryValue oMailID, String sMessageOutputPath)
            throws MSExMessageExpt {
        String[] sPath = StringUtil.split(sMessagePath, "\\");
        String sStoreName;

        int iStoreIndex = getStoreIndex();
        if (sPath.length > iStoreIndex)
        {
            sStoreName = sPath[iStoreIndex];
            if (getPublicStoreName().equals(sStoreName))
            {
                saveMessageToStore(oStoreSession, oPublicStore, sMessagePath, oMailID, sMessageOutputPath);
                return;
            }
            
            int iMailBoxIndex = getMailboxIndex();
            if (sPath.length > iMailBoxIndex)
            {
                String sDecodedUser = sPath[iMailBoxIndex];
                sDecodedUser = UrlEncoder.decode(sDecodedUser);

                saveMessageToUser(oStoreSession, oMailBoxStore, sServerDN, sDecodedUser, sMessagePath, oMailID,
                        sMessageOutputPath);
                return;
            }
        }

        throw new MSExMessageExpt("[MAPIExMessageBackupManager] invalid path syntax");
    }
    
    /**
     * Builds the .msg file path from the directory and name with a backslash, so "C:\out" and "m1"
     * give "C:\out\m1.msg". It saves to that path and returns it.
     */
    private String saveMessageAt(RecordId oSession, RecordId oPubicStore, RecordId oMailBoxStore, String sServerDN, String sMessagePath, 
                                 SizedBinaryValue oMailID, String messageOutputDir, String messageOutputName)
                                 throws MSExMessageExpt {
        String messageOutputPath = messageOutputDir + "\\" + messageOutputName + ".msg";
        saveMessageByPath(oSession, oPubicStore, oMailBoxStore, sServerDN, sMessagePath, oMailID, messageOutputPath);
        return messageOutputPath;
    }

    /**
     * Get a particular mail message with different kind of properties, the mail will be saved as
     * MIME format to the message output path
     * 
     * @param sMessagePath The message path
     * @param sMessageID Java String copyof binary mail Entry ID
     * @param sMessageOutputDir Desired output path of the mail message
     * @param sMessageOutputName Desired output filename of the mail message
     * @return The full path of the saved message file
     * @throws MSExMessageExpt is thrown when other errors occur
     * @throws RetryException
     */
    public String saveToMessage(String sMessagePath, String sMessageID, String sMessageOutputDir,
            String sMessageOutputName) throws MSExMessageExpt, RetryException
    {
        // Without a retry controller the save runs once with no callback, so no session reload is
        // requested on failure. With one, runUntilAvailable runs the closure, and its result is
        // the saved file path.
        if (retryController == null)
        {
            return saveMessageWithCallback(sMessagePath, sMessageID, sMessageOutputDir, sMessageOutputName, null);
        }
        else
        {
            String messageOutputPath = (String)retryController.runUntilAvailable("MAPIExMessageBackupManager.saveToMessage",
                    new MAPIExMessageBackupManagerClosure(this, sMessagePath, sMessageID, sMessageOutputDir, sMessageOutputName));
            
            return messageOutputPath;
        }
    }
    
    private String saveMessageWithCallback(String sMessagePath, String sMessageID, String sMessageOutputDir, String sMessageOutputName, MAPICallback callback) throws MSExMessageExpt {
        // The session pointers are read only after entering the controller under the operation
        // name, and release with the same name in finally closes that bracket. On any throwable
        // the callback, when present, decides whether the error warrants a session reload; the
        // throwable is then rethrown unchanged.
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "saveToMessage");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            SizedBinaryValue oMailID = new SizedBinaryValue(sMessageID);
            return saveMessageAt(oSession, oPublicStore, oMailBoxStore, sServerDN, sMessagePath, oMailID, sMessageOutputDir, sMessageOutputName);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("saveToMessage");
        }
    }

    /**
     * restore a particular mail message with different kind of properties, the mail will be saved as
     * MIME format to the message output path
     * 
     * @param sDestFolderPath The destination folder/directory
     * @param sSrcMessageFile Target mail message file full path
     * @param sMessageID Message ID
     * @throws RetryException
     */
    public synchronized void restoreMessage(String sDestFolderPath, String sSrcMessageFile, String sMessageID) throws RetryException
    {
        // Restores without a display name, To text or property string; restoreMessageInternal
        // parses the empty property string like any other.
        restoreMessage(sDestFolderPath, sSrcMessageFile, "", "", "", sMessageID);
    }

    /**
     * Synchronized on the manager, so restores run one at a time. With a retry controller the
     * closure is run until the session is available; without one the restore runs once.
     */
    public synchronized void restoreMessage(String sDestFolderPath, String sSrcMessageFile, String sDisplayName,
            String sDisplayTo, String propertiesString, String sMessageID) throws RetryException
    {
        if (retryController == null)
        {
            restoreMessageWithCallback(sDestFolderPath, sSrcMessageFile, sDisplayName, sDisplayTo, propertiesString, sMessageID, null);
        }
        else
        {
            retryController.runUntilAvailable("MAPIExMessageBackupManager.restoreMessage",
                    new MAPIExMessageBackupManagerClosure2(this, sDestFolderPath, sSrcMessageFile, sDisplayName,
                            sDisplayTo, propertiesString, sMessageID));
        }
        
    }
    
    private void restoreMessageWithCallback(String sDestFolderPath, String sSrcMessageFile, String sDisplayName,
            String sDisplayTo, String propertiesString, String sMessageID, MAPICallback callback)
    {
        // Same bracket as the other WithCallback methods: current pointers are read inside, a
        // reload is requested on ignorable errors, and release runs in finally.
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "restoreMessage");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            restoreMessageInternal(oSession, oPublicStore, oMailBoxStore, sServerDN,
                    sDestFolderPath, sSrcMessageFile, sDisplayName, sDisplayTo, propertiesString, sMessageID);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("restoreMessage");
        }
    }

    private void restoreMessageInternal(RecordId oSession, RecordId oPubicStore, RecordId oMailBoxStore, String sServerDN, String sDestFolderPath,
            String sSrcMessageFile, String sDisplayName, String sDisplayTo, String propertiesString, String sMessageID)
    {
        try
        {
            if (debugEnabled) logMessage("restoreMessage", "Start");
                  
            MAPINodes$MAPIMailNode oMessageNode = new MAPINodes$MAPIMailNode();
            // The temporary mail node exists only to parse the property string; its property
            // lists, their sizes and its CC and BCC texts are what reach the native restore.
            oMessageNode.parsePropertiesString(propertiesString);
            
            ArrayList properties = oMessageNode.getProperties();
            long propertiesSize = properties.size();
            ArrayList attachmentProperties = oMessageNode.getAttachmentProperties();
            long attachmentPropertiesSize = attachmentProperties.size();
            String sValidDestPath;

            // Used only to name the server in the user-not-found message.
            String sHost = "";

            String sDisplayNameTemp = sDisplayName;
            String sDisplayTo1 = sDisplayTo;
            String sDisplayCC = oMessageNode.getCC();
            String sDisplayBCC = oMessageNode.getBCC();
            
            // The message ID text becomes the entry ID byte array and the length passed to the
            // native call.
            SizedBinaryValue oMessageID = new SizedBinaryValue(sMessageID);

            if (debugEnabled)
                logMessage("restoreMessage", "sDisplayTo=" + sDisplayTo1 + ", sDisplayCC=" + sDisplayCC + ", sDisplayBCC="
                        + sDisplayBCC + ", Session ptr=" + oSession.getRef());

            // A zero session pointer means no session is open, and the restore returns without
            // doing anything.
            if (oSession.getRef() == 0)
                return;

            sValidDestPath = toValidPath(sDestFolderPath);

            // The selection path, not the converted one, is passed here because these helpers
            // split it themselves. Missing folders are created along the whole chain, and only the
            // final one is typed IPF.Note.
            if (!isFolderExistInPath(oSession, oPubicStore, oMailBoxStore, sServerDN, sDestFolderPath))
                mkdirsInternal(oSession, oPubicStore, oMailBoxStore, sServerDN, sDestFolderPath, "IPF.Note");

            // Public folder destination: no user or mailbox pointer is needed, so "" and 0 are
            // passed.
            if (sValidDestPath.startsWith("IPM_SUBTREE"))
            {
                restoreMessageWithProperties(oSession.getRef(), oPubicStore.getRef(), "", 0, sValidDestPath, sSrcMessageFile,
                        oMessageID.getCB(), oMessageID.getLPB(), properties, propertiesSize, attachmentProperties,
                        attachmentPropertiesSize, sDisplayTo1, sDisplayCC, sDisplayBCC);
            }
            else if (sValidDestPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
            {
                String[] sPath = StringUtil.split(sDestFolderPath, "\\");
                int iMailBoxIndex = getMailboxIndex();
                // The user element is URL-decoded before use; a path that stops before it makes
                // this branch do nothing.
                if (sPath.length > iMailBoxIndex)
                {
                    String sDecodedUser = sPath[iMailBoxIndex];
                    sDecodedUser = UrlEncoder.decode(sDecodedUser);
                    
                    // The host in the error text is element 0 for non-DAG paths and the DAG_LEVEL
                    // element for DAG paths.
                    sHost = !isDAGType() ? sPath[0] : sPath[MSExchangePSManager.DAG_LEVEL];
                    // isUserExist looks the name up among the cached mailbox users, listing them
                    // first when the cache is empty.
                    if (!isUserExist(sDecodedUser))
                    {
                        throw new MSExMessageExpt$UserNotFoundExpt(sDecodedUser +"("+ sHost +")");
                    }
                    
                    MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sDecodedUser);
                    try
                    {
                        long lMailBoxPtr = oUserMailboxTicket.getPtr();
                        
                        // Debug-only dump of every message property value and every attachment
                        // property value, one line each.
                        if (debugEnabled)
                        {
                            logMessage("restoreMessage", "User=" + sDecodedUser + ", lMailBoxPtr=" + lMailBoxPtr
                                    + ", Private Store ptr=" + oMailBoxStore.getRef() + ", sValidDestPath=" + sValidDestPath
                                    + ", sSrcFilePath=" + sSrcMessageFile);

                            logMessage("restoreMessage", "Properties Size=" + propertiesSize);
                            Iterator i = properties.iterator();
                            while (i.hasNext())
                            {
                                MAPIProperty mapiProperty = (MAPIProperty) i.next();
                                logMessage("restoreMessage", "tag=" + mapiProperty.getTagGUID());
                                Iterator j = mapiProperty.getValues().iterator();
                                while (j.hasNext())
                                {
                                    String sMailPropertyValue = (String) j.next();
                                    logMessage("restoreMessage", "Value=" + sMailPropertyValue);
                                }
                            }

                            logMessage("restoreMessage", "Attachment Properties Size=" + attachmentPropertiesSize);
                            Iterator k = attachmentProperties.iterator();
                            while (k.hasNext())
                            {
                                Attachment attachment = (Attachment) k.next();
                                Iterator l = attachment.getProperties().iterator();
                                while (l.hasNext())
                                {
                                    MAPIProperty mapiProperty = (MAPIProperty) l.next();
                                    logMessage("restoreMessage", "tag=" + mapiProperty.getTagGUID());
                                    Iterator m = mapiProperty.getValues().iterator();
                                    while (m.hasNext())
                                    {
                                        String sAttPropertyValue = (String) m.next();
                                        logMessage("restoreMessage", "Value=" + sAttPropertyValue);
                                    }
                                }
                            }
                        }

                        // The native restore receives the lists with their sizes as separate
                        // longs, plus the To, CC and BCC texts.
                        restoreMessageWithProperties(oSession.getRef(), oMailBoxStore.getRef(), sDecodedUser, lMailBoxPtr,
                                sValidDestPath, sSrcMessageFile, oMessageID.getCB(), oMessageID.getLPB(), properties,
                                propertiesSize, attachmentProperties, attachmentPropertiesSize, sDisplayTo1, sDisplayCC,
                                sDisplayBCC);
                    }
                    finally
                    {
                        // Released in finally so the cached mailbox pointer is not left marked in
                        // use after a failed restore.
                        oUserMailboxTicket.release();
                    }
                }
            }
            else
            {
                // Reached when the converted path begins with neither known prefix, for example a
                // path too short for toValidPath to rewrite.
                throw new Exception(" Cannot create " + sValidDestPath);
            }
        }
        catch (Throwable t)
        {
            // Rethrows checked exceptions such as UserNotFoundExpt without this method declaring
            // them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Check for Exchange Server version 8 and above whether the "Exchange Mailbox" role
     * had been installed.
     * 
     * @throws MSExMessageExpt.MailBoxRoleNotInstalledException
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt
     */
    public static void isMailBoxRoleInstalled()
            throws MSExMessageExpt$MailBoxRoleNotInstalledException, MSExchangeExpt$ExchangeNotInstalled,
            MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        // Only Exchange 2007 and above are checked. The UnpackedVersion value under the
        // MailboxRole key is read for major versions 8, 14 and 15, and any other version is
        // rejected as unsupported. An empty value means the role is missing.
        String exVersion = getVersion();
        
        if(!MSExchangeBackupManager.isExchange2007orAboveType(exVersion)){
            return;
        }

        RegistryAccess reg = RegistryUtil.getRegistry();
        String sMailRoleRegPath = "";
        
        if (MSExchangeBackupManager.isVersionEqual(exVersion, "8"))
        {
            sMailRoleRegPath = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\MailboxRole"
                    + "\\UnpackedVersion";
        }
        else if (MSExchangeBackupManager.isVersionEqual(exVersion, "14"))
        {
            sMailRoleRegPath = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\MailboxRole"
                    + "\\UnpackedVersion";
        }
        else if (MSExchangeBackupManager.isVersionEqual(exVersion, "15"))
        {
            sMailRoleRegPath = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\MailboxRole"
                    + "\\UnpackedVersion";
        }
        else
        {
            throw new MSExchangeExpt$ExchangeVersionNotSupportExpt();
        }

        if ("".equals(reg.getRegistryString(sMailRoleRegPath))) // Not Installed
            throw new MSExMessageExpt$MailBoxRoleNotInstalledException();
    }

    /**
     * Check for the security groups whether the user logon has become a member
     * 
     * @param sHostName Host name
     * @param sUserName User logon name
     * @param sVersion The version in string
     * @throws MSExMessageExpt.UserPermissionGroupException
     */
    public static void checkUserGroups(String sHostName, String sUserName, String sVersion)
            throws MSExMessageExpt$UserPermissionGroupException
    {
        // Asks the registry helper whether the current logon belongs to any of the listed groups,
        // and fails when it does. Matches "A" and "B" are joined into "A, B" and carried by
        // UserPermissionGroupException. A null or empty result passes.
        if (debugEnabled) logMessage("checkUserGroups", "Domain=" + sHostName + ", UserName=" + sUserName);
        
        RegistryAccess reg = RegistryUtil.getRegistry();
        
        ArrayList userDomain = new ArrayList();
        reg.getDomainUserGroups(sHostName, sUserName, userDomain);

        ArrayList groupNames = new ArrayList();
        // The group names to test come from the administratorGroups constant.
        Collections.addAll(groupNames, administratorGroups);

        String sGroupsMember = "";
        
        ArrayList result = reg.isMemberOf(groupNames);
        if (result != null)
        {
            if (!result.isEmpty())
            {
                Iterator i = result.iterator();
                while (i.hasNext())
                {
                    String s = (String) i.next();
                    // The first name is added bare, and each later one follows ", ".
                    sGroupsMember += ("".equals(sGroupsMember) ? s : ", " + s);
                }
            }
        }

        if (!"".equals(sGroupsMember))
        {
            throw new MSExMessageExpt$UserPermissionGroupException(sGroupsMember);
        }
    }
    
    /**
     * Skipped below Exchange 2007. The installed-version DWORD of the MAPI CDO product key reads
     * as -1 when it is absent, which fails the check. For Exchange 2013 and above the message also
     * names the required version number.
     */
    public static void checkMAPICDOInstalled() throws MSExMessageExpt, MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt {
        String exVersion = getVersion();
        
        if (!MSExchangeBackupManager.isExchange2007orAboveType(exVersion)) {
            return ;
        }

        RegistryAccess reg = RegistryUtil.getRegistry();
        
        // core component
        long coreVersionNumber = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\" +
            "Products\\2A1578A5E48624D448C6A385EC631C9F\\InstallProperties\\Version");

        if (coreVersionNumber == -1) {
            if (MSExchangeBackupManager.isExchange2013orAboveType(exVersion)) {
                throw new MSExMessageExpt("MAPI CDO not installed. Required version: 100999296");
            }
            else {
                throw new MSExMessageExpt("MAPI CDO not installed");
            }
        }
    }

    /**
     * Reads the CDO version number and display version, and marks the install outdated when either
     * is below its minimum. Any throwable from the checks, including a missing install, is
     * swallowed and leaves outdated false. So this throws only for an install that was read and
     * found too old: display version "6.5.8300.0" fails even when the number meets its minimum.
     */
    public static void checkMAPICDODisplayVersion() throws MSExMessageExpt {
        long coreVersionNumber = -1;
        String coreDisplayVersion = "";
        boolean outdated = false;


        try {
            checkMAPICDOInstalled();

            RegistryAccess reg = RegistryUtil.getRegistry();
            
            // core component
            coreVersionNumber = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft" +
                "\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products" +
                "\\2A1578A5E48624D448C6A385EC631C9F\\InstallProperties\\Version");
            coreDisplayVersion = reg.getRegistryString("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft" +
                "\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products" +
                "\\2A1578A5E48624D448C6A385EC631C9F\\InstallProperties\\DisplayVersion");
            outdated = !(coreVersionNumber >= 100999296L && VersionUtil.isAtLeast(coreDisplayVersion, "6.5.8320.0"));
        }
        catch (Throwable t) {
            // do nothing
        }

        if (outdated) {
            throw new MSExMessageExpt("MAPI CDO is outdated. " +
                    "Current version: " + coreDisplayVersion + " (" + coreVersionNumber + "). " +
                    "Required version: " + "6.5.8320.0" + " (" + 100999296L + ")");
        }
    }

    /**
     * Never throws. An outdated CDO install is reported through the session controller callback's
     * logInfo when one is set, and ignored otherwise.
     */
    public void preJobCheck() {
        try {
            checkMAPICDODisplayVersion();
        }
        catch (Throwable t) {
            if (sessionController != null && sessionController.callback != null) {
                String msg = "Please fix the issue found to avoid unexpected behaviour. Reason=" + t.getMessage();
                sessionController.callback.logInfo(msg);
            }
        }
    }

    /**
     * Exchange 2013 and above only. A present LmCompatibilityLevel below 3 fails. When the value
     * is absent (-1), the OS version decides: "6.1" passes, "5.2" fails, and text that does not
     * parse counts as 0 and fails.
     */
    public static void checkLmCompatibilityLevel()
            throws MSExMessageExpt$LmAuthLevelNotCompatibleException, MSExchangeExpt$ExchangeNotInstalled,
            MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        if (!MSExchangeBackupManager.isExchange2013orAboveType(getVersion()))
        {
            return;
        }
        
        RegistryAccess reg = RegistryUtil.getRegistry();
        
        long dwordValue =
            reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Lsa\\LmCompatibilityLevel");
        
        if (dwordValue == -1)
        {
            float version = 0;
            try {
                version = Float.parseFloat(AppConfig.OS_VERSION);
            }
            catch (Throwable t) {
            }

            if (version < 6)
            {
                throw new MSExMessageExpt$LmAuthLevelNotCompatibleException();
            }
        }
        else if (dwordValue < 3)
        {
            // Levels 0 to 2 fail with a message naming the minimum of 3.
            throw new MSExMessageExpt$LmAuthLevelNotCompatibleException("LAN Manager authentication level must be 3 or higher.");
        }
    }

    /**
     * Get the instance of MAPIExMessageBackupManager
     * 
     * @param sServer The server name
     * @param sUserName The user logon name
     * @param sVersion The version string
     * @param event GeneralEvent
     * @param sessionFlag True to create all stores from a session
     * @param comControl ComControl to be used to manage access to COM
     * @return The MAPIExMessageBackupManager instance
     * @throws MSExMessageExpt is thrown errors occur
     * @throws MSExchangeExpt.ExchangeVersionMismatch is thrown when Exchange's versions mismatch
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt is thrown when Exchange version
     *             not supported.
     */
    public synchronized static MAPIExMessageBackupManager getInstance(String sServer, String sUserName,
            String sVersion, GeneralEvent event, boolean sessionFlag, boolean useSecondaryFlag, boolean firstTime,
            MAPIExMessageBackupManager$ComControl comControl)
            throws MSExMessageExpt, MSExchangeExpt$ExchangeVersionMismatch, MSExchangeExpt$ExchangeVersionNotSupportExpt, MSExchangeExpt$ExchangeNotInstalled, ModuleNotInstalled, UnableToLoadLibrary
    {
        // If no Exchange product is found
        if ("".equals(getProductName()))
        {
            // getProductName returns "" when the detected version has no entry in
            // exchangeVersions, and that is treated as unsupported.
            throw new MSExchangeExpt$ExchangeVersionNotSupportExpt();
        }

        // "" Means get version from Exchange
        if ("".equals(sVersion))
        {
            // An empty requested version means the detected one is used; a given version must
            // match the installed Exchange, or the call fails.
            sVersion = getVersion();
        }
        // Version from Client, check whether the version is matched
        else
        {
            if (!MSExchangeBackupManager.isVersionMatched(sVersion))
            {
                throw new MSExchangeExpt$ExchangeVersionMismatch();
            }
        }

        if (debugEnabled) logMessage("getInstance", "sServer=" + sServer + ", sUserName=" + sUserName +
                ", sVersion=" + sVersion);

        // The first call builds the manager. Later calls keep it and only renew server, user,
        // version and event, so the session flags, firstTime and comControl are used only on that
        // first build.
        if (instance == null)
        {
            try
            {
                instance = new MAPIExMessageBackupManager(sServer, sUserName, sVersion, event, sessionFlag, useSecondaryFlag, false, firstTime, comControl);
            } 
            catch (MSExchangeExpt mapiExcept)
            {
                // For Exchange 2013 and above, the constructor is tried once more after
                // recreateIntervalMs with skipSslFlags set to true, and a second failure
                // propagates. Older versions rethrow the first failure.
                if (MSExchangeBackupManager.isExchange2013orAboveType(sVersion))
                {
                    try
                    {
                        if (debugEnabled) logMessage("getInstance", "Retry without SSL flags. Waiting for " + Long.toString(recreateIntervalMs / 1000L) + " sec (" + mapiExcept.getMessage() + ")");
                        
                        // The pause comes before the second construction; an interruption or any
                        // other error during it is ignored.
                        Thread.sleep(recreateIntervalMs);
                    }
                    catch (Throwable e){}
        
                    if (debugEnabled) logMessage("getInstance", "Create backup manager without SSL flags");
                    instance = new MAPIExMessageBackupManager(sServer, sUserName, sVersion, event, sessionFlag, useSecondaryFlag, true, firstTime, comControl);
                }
                else
                {
                    throw mapiExcept;
                }
            }
        }
        else
        {
            if (debugEnabled) logMessage("getInstance", "renew");

            instance.renew(sServer, sUserName, sVersion, event);
        }
    
        return instance;
    }

    /**
     * To destroy the instance of a particular MAPIExMessageBackupManager object
     */
    public synchronized static void freeInstance() throws MSExMessageExpt
    {
        // Tears down the session and COM, then clears the shared reference so the next getInstance
        // builds a new manager.
        if (instance != null)
        {
            instance.destroySession();
            instance = null;
        }
    }
    
    /**
     * Transform path to 'IPM_SUBTREE\...' or '@PR_IPM_SUBTREE_ENTRYID\...'
     * 
     * @param sPath
     * @return
     */
    private String toValidPath(String sPath)
    {
        String[] sPathElements = StringUtil.split(sPath, "\\");
        int iStoreIndex = getStoreIndex();
        if (sPathElements.length > iStoreIndex)
        {
            String sStoreName = "";
            sStoreName = sPathElements[iStoreIndex];
            // Any store name other than the public store name is treated as a mailbox store.
            if (getPublicStoreName().equals(sStoreName))
            {
                String sValidPath = "IPM_SUBTREE";
                // Public folder names start after getSubtreeIndex, so on non-DAG versions the
                // store element itself is dropped.
                for (int i = getSubtreeIndex() + 1; i < sPathElements.length; i++)
                {
                    sValidPath += "\\" + sPathElements[i];
                }
                return sValidPath;
            }

            int iMailBoxIndex = getMailboxIndex();
            if (sPathElements.length > iMailBoxIndex)
            {
                String sValidPath = "@PR_IPM_SUBTREE_ENTRYID";
                // Everything after the user element is kept as the mailbox folder path.
                for (int i = iMailBoxIndex + 1; i < sPathElements.length; i++)
                {
                    sValidPath += "\\" + sPathElements[i];
                }
                return sValidPath;
            }
        }
        return sPath;
    }

    /**
     * Check if the path provided is a IPM.Note object registered in Exchange<br/>
     * PublicStore: "IPM_SUBTREE\..." <br/>
     * PrivateStore: "@PR_IPM_SUBTREE_ENTRYID\..."
     * 
     * @param sFolderPath The path of the mail
     * @param sMesaageID The object ID
     * @return True if exists and it is a IPM.Note object, False otherwise
     * @throws MSExMessageExpt if the exchange library is failed to load
     */
    public boolean isMessageExist(String sFolderPath, String sMesaageID) throws MSExMessageExpt
    {
        // Throwables other than MSExMessageExpt are rewrapped as MSExMessageExpt carrying only
        // their message, so callers see one checked type.
        try
        {
            if (retryController == null)
            {
                return isMessageExistWithCallback(sFolderPath, sMesaageID, null);
            }
            else
            {
                Boolean result = (Boolean)retryController.runUntilAvailable("MAPIExMessageBackupManager.saveToMessage",
                        new MAPIExMessageBackupManagerClosure3(this, sFolderPath, sMesaageID));
            
                return result.booleanValue();
            }
        }
        catch (Throwable t)
        {
            if (t instanceof MSExMessageExpt)
            {
                throw (MSExMessageExpt) t;
            }
            else
            {
                throw new MSExMessageExpt(t.getMessage());
            }
        }
    }
    
    private boolean isMessageExistWithCallback(String sPath, String sMesaageID, MAPICallback callback)
    throws MSExMessageExpt$UserNotFoundExpt
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "isMessageExist");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            return isMessageExistInPath(oSession, oPublicStore, oMailBoxStore, sServerDN, sPath, sMesaageID);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("isMessageExist");
        }
    }
    
    /**
     * Check if the a file exists in the path
     * 
     * @param oSession the Exchange session
     * @param oPubicStore the PublicStore
     * @param oMailBoxStore the MailBoxStore
     * @param sServerDN the Exchange server DN
     * @param sPath the file path
     * @param sMesaageID the id of file
     * @return true if the file exists, false if the file does not exist or is not a message object
     * @throws MSExMessageExpt.UserNotFoundExpt if the user could not be found
     */
    private boolean isMessageExistInPath(RecordId oSession, RecordId oPubicStore, RecordId oMailBoxStore,
            String sServerDN, String sPath, String sMesaageID)

    throws MSExMessageExpt$UserNotFoundExpt
    {
        // The path must contain the store element, and for mailbox paths the user element, since
        // both are indexed directly. The public store is queried with an empty user, a 0 mailbox
        // pointer and isPublic true. Otherwise the decoded user's mailbox is borrowed through a
        // ticket and isPublic is false.
        String[] sPathElements = StringUtil.split(sPath, "\\");
        SizedBinaryValue oMessageID = new SizedBinaryValue(sMesaageID);

        String sValidPath = toValidPath(sPath);
        String sStoreName = "";

        sStoreName = sPathElements[getStoreIndex()];
        
        if (getPublicStoreName().equals(sStoreName))
        {
            return isMAPIMessageObjectExist(oSession.getRef(), oPubicStore.getRef(), "", 0, sValidPath,
                    oMessageID.getCB(), oMessageID.getLPB(), true);
        }
        else
        {
            String sUserName = sPathElements[getMailboxIndex()];
            sUserName = UrlEncoder.decode(sUserName);
            
            MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sUserName);
            try
            {
                return isMAPIMessageObjectExist(oSession.getRef(), oMailBoxStore.getRef(), sUserName,
                        oUserMailboxTicket.getPtr(), sValidPath, oMessageID.getCB(), oMessageID.getLPB(), false);
            }
            finally
            {
                oUserMailboxTicket.release();
            }
        }
    }
            
    /**
     * List item in Specified path
     * 
     * @param sPath Path to list (Delimit by"\").
     * @return List of nodes under sPath.
     * @throws RetryException is thrown when other exception occur
     */
    public synchronized MAPINodes list(String sPath) throws RetryException
    {
        // The result node is created here, bound to this manager and path, and the native listing
        // fills it in place; the retry closure receives the same node.
        MAPINodes oNode = new MAPINodes(this, sPath);
        
        if (retryController == null)
        {
            return listWithCallback(sPath, oNode, null);
        }
        else
        {
            MAPINodes mapiNodes = (MAPINodes)retryController.runUntilAvailable("MAPIExMessageBackupManager.list",
                    new MAPIExMessageBackupManagerClosure4(this, sPath, oNode));
            
            return mapiNodes;
        }
    }
    
    /**
     * Same as list, but the node carries the block database and backup setting; listNodes uses the
     * WithProperties natives whenever the node reports isContainBDB.
     */
    public synchronized MAPINodes listBDB(String sPath, BlockDB oBlockDB, MAPIExMessageBackupManager$BackupSetting mapiBackupSetting) throws RetryException
    {
        MAPINodes oNode = new MAPINodes(oBlockDB, mapiBackupSetting, this, sPath);
        
        if (retryController == null)
        {
            return listWithCallback(sPath, oNode, null);
        }
        else
        {
            MAPINodes mapiNodes = (MAPINodes)retryController.runUntilAvailable("MAPIExMessageBackupManager.listBDB",
                    new MAPIExMessageBackupManagerClosure5(this, sPath, oNode));
            
            return mapiNodes;
        }
    }

    private MAPINodes listWithCallback(String sPath, MAPINodes oNode, MAPICallback callback)
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "listNode");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            return listNodes(oSession, oPublicStore, oMailBoxStore, sServerDN, sPath, oNode);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("listNode");
        }
    }
    
    /**
     * Non-DAG listing by path depth. "" yields one server node for the upper-cased local host, and
     * a single element yields the type nodes under that host. With a store element, the public
     * store or a user mailbox is listed natively into oNode. DAG versions are handed to
     * listNodesDag first.
     */
    private MAPINodes listNodes(RecordId oSession, RecordId oPubicStore, RecordId oMailBoxStore,
            String sServerDN, String sPath, MAPINodes oNode) {
        try
        {
            if (debugEnabled) logMessage("listNode", "List=" + sPath + ", Public Store ptr="
                    + (oPubicStore != null ? Long.valueOf(oPubicStore.getRef()) : "null")
                    + ", Private Store ptr="
                    + (oMailBoxStore != null ? Long.valueOf(oMailBoxStore.getRef()) : "null"));
            
            if (isDAGType())
            {
                return listNodesDag(oSession, oPubicStore, oMailBoxStore, sServerDN, sPath, oNode);
            }
            
            
            if (sPath.equals("")) // generate host node
            {
                // The host name is used for name, path and display alike, upper-cased.
                oNode.addMAPINode(localHost.toUpperCase(), localHost.toUpperCase(), "SERVER_TYPE",
                        localHost.toUpperCase(), true);
                return oNode;
            }

            String[] sPathElements = StringUtil.split(sPath, "\\");

            // list Type Level :store / Public Folder Mailboxstore
            if (sPathElements.length == 1)
            {
                // One element, such as "HOST", lists the store type level under that host.
                String hostName = sPathElements[serverIndex];
                oNode.addMAPITypeNode(hostName, true);
                return oNode;
            }

            if (sPathElements.length > storeIndex)
            {
                String hostName = sPathElements[serverIndex];
                String sStore = sPathElements[storeIndex];

                // Store names are compared exactly, case included.
                if (sStore.equals("Public Folder Store"))
                {
                    // Without an open public store nothing is listed.
                    if (oPubicStore == null || oPubicStore.getRef() == 0)
                    {
                        if (debugEnabled) throw new Exception("Cannot Load " + sPath);
                        return oNode;
                    }
                    
                    String sValidPath = toValidPath(sPath);
                    if (debugEnabled) logMessage("listNode", "sValidPath=" + sValidPath);

                    if (oNode.isContainBDB())
                    {
                        // Child counting is requested at every depth except exactly 3 elements,
                        // for example "HOST\Public Folder Store\Docs".
                        listPublicFolderWithProperties(oNode, oSession.getRef(), oPubicStore.getRef(), sValidPath,
                                hostName, sPathElements.length != 3);
                    }
                    else
                    {
                        listPublicFolder(oNode, oSession.getRef(), oPubicStore.getRef(), sValidPath, hostName,
                                sPathElements.length != 3);
                    }
                }
                else if (sStore.equals("Mailbox Store"))
                {
                    // Exactly 2 elements, "HOST\Mailbox Store", lists every known mailbox user
                    // instead of calling native code.
                    if (sPathElements.length == userIndex)
                    {
                        for (Iterator i = getMailboxUsers().values().iterator(); i.hasNext();)
                        {
                            MAPINodes$MAPIUserNode user = (MAPINodes$MAPIUserNode) i.next();
                            oNode.addMAPIUserNode(user);
                        }
                        return oNode;
                    }
                    
                    String sUserName = sPathElements[userIndex];
                    sUserName = UrlEncoder.decode(sUserName);
                    
                    MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sUserName);
                    try
                    {
                        String sValidPath = toValidPath(sPath);
                        if (debugEnabled) logMessage("listNode", "sValidPath=" + sValidPath);
                        
                        if (oNode.isContainBDB())
                        {
                            listFolderWithProperties(oNode, oSession.getRef(), oMailBoxStore.getRef(), sValidPath, sUserName,
                                    oUserMailboxTicket.getPtr(), hostName, sPathElements.length != 4);
                        }
                        else
                        {
                            listFolder(oNode, oSession.getRef(), oMailBoxStore.getRef(), sValidPath, sUserName,
                                    oUserMailboxTicket.getPtr(), hostName, sPathElements.length != 4);
                        }
                    }
                    finally
                    {
                        oUserMailboxTicket.release();
                    }
                }
            }
            
            // A store name other than the two known ones leaves the node empty.
            return oNode;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike isMessageExist, this method does not rewrap exceptions from the retry path.
     */
    public boolean isFolderExist(String sPath) throws MSExMessageExpt, RetryException
    {
        if (retryController == null)
        {
            return isFolderExistWithCallback(sPath, null);
        }
        else
        {
            Boolean isExist = (Boolean)retryController.runUntilAvailable("MAPIExMessageBackupManager.isFolderExist",
                    new MAPIExMessageBackupManagerClosure6(this, sPath));
            
            return isExist.booleanValue();
        }
    }
    
    private boolean isFolderExistWithCallback(String sPath, MAPICallback callback) throws MSExMessageExpt
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "isFolderExist");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            return isFolderExistInPath(oSession, oPublicStore, oMailBoxStore, sServerDN, sPath);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("isFolderExist");
        }
    }
    
    private boolean isFolderExistInPath(RecordId oSession, RecordId oPublicStore, RecordId oMailBoxStore, String sServerDN, String sPath)
            throws MSExMessageExpt
    {
        // A null path counts as existing.
        if (sPath == null)
        {
            return true;
        }
        
        if (isDAGType())
        {
            return isFolderExistDag(oSession, oPublicStore, oMailBoxStore, sServerDN, sPath);
        }
        
        String[] sPathElements = StringUtil.split(sPath, "\\");
        String sStoreName = "";

        int iStoreIndex = getStoreIndex();
        // Only paths longer than server plus store are checked; "HOST\Mailbox Store" returns true
        // without a native call.
        if (sPathElements.length > iStoreIndex + 1)
        {
            String hostName = sPathElements[serverIndex];
            // check if the host from which we query mail info is the same as
            // sUserMailHost , if not the same then throw exception
            if (!localHost.equalsIgnoreCase(hostName))
            {
                // The host element passes when it equals localHost or the server name reported by
                // the session, both compared ignoring case; otherwise ServerNotFoundExpt is
                // thrown.
                if (!getServerName(oSession.getRef()).equalsIgnoreCase(hostName))
                {
                    throw new MSExMessageExpt$ServerNotFoundExpt("Server \"" + hostName + "\" not found ");
                }
            }

            sStoreName = sPathElements[iStoreIndex];
            if (getPublicStoreName().equals(sStoreName))
            {
                String sValidPath = toValidPath(sPath);
                // Public store folders are checked natively, with no user and a 0 mailbox pointer.
                return isFolderExist(oSession.getRef(), oPublicStore.getRef(), "", 0, sValidPath);

            }
            else
            {
                int iMailBoxIndex = getMailboxIndex();
                if (sPathElements.length > iMailBoxIndex)
                {
                    String sUserName = sPathElements[iMailBoxIndex];
                    sUserName = UrlEncoder.decode(sUserName);

                    if (sPathElements.length == iMailBoxIndex + 1)
                    {
                        if (!isUserExist(sUserName))
                        {
                            throw new MSExMessageExpt$UserNotFoundExpt(sUserName + "(" + sPathElements[0] + ")");
                        }

                        return true;
                    }
                    
                    String sValidPath = toValidPath(sPath);
                    // Deeper mailbox paths borrow the user's mailbox pointer and release it in
                    // finally.
                    MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sUserName);
                    try
                    {
                        return isFolderExist(oSession.getRef(), oMailBoxStore.getRef(), sUserName,
                                oUserMailboxTicket.getPtr(), sValidPath);
                    }
                    finally
                    {
                        oUserMailboxTicket.release();
                    }
                }
            }
        }
        
        // Paths too short to name a store fall through as existing.
        return true;
    }

    /**
     * Translate's the Exchange path name to internal repository folder path name.
     * 
     * @param sRoot Root Folder of internal repository, where the path is translated to.
     * @param sPathName Path name to translate
     * @return String, Translated path name
     */
    public static String translatePath(String sRoot, String sPathName)
    {
        // translate : to _

        sPathName = StringUtil.replace(sPathName, ":", "_");

        // After ":" becomes "_", a UNC prefix "\\" becomes "__" plus the separator, and root and
        // path are then joined with exactly one separator. On Windows, root "D:\repo" with
        // "C:\Mail" gives "D:\repo\C_\Mail", and "\\srv\share" gives "D:\repo\__\srv\share".
        if (sPathName.startsWith("\\\\"))
        {
            sPathName = "__" + File.separator + sPathName.substring(2);
        }

        return sRoot.endsWith(File.separator) ? (sRoot + sPathName) : (sRoot + File.separator + sPathName);
    }

    /**
     * Is a particular userMailBox is exists
     * 
     * @param sUserName The userMailBox
     * @return True if that is exists in exchange
     * @throws MSExMessageExpt is thrown when errors occur
     */
    public boolean isUserExist(String sUserName) throws MSExMessageExpt
    {
        // Keys are upper-cased DNs, so the name must be given in that form to be found. An empty
        // user cache is filled by listing users first.
        HashMap users = getMailboxUsers();
        return users.containsKey(sUserName);
    }

    /**
     * List all available userMailBox in exchange store
     * 
     * @throws MSExMessageExpt is thrown when errors occur
     */
    public synchronized void listUsers() throws MSExMessageExpt
    {
        // Failures other than MSExMessageExpt are rewrapped with their message only.
        try
        {
            if (retryController == null)
            {
                listUsersWithCallback(null);
            }
            else
            {
                retryController.runUntilAvailable("MAPIExMessageBackupManager.listUsers",
                        new MAPIExMessageBackupManagerClosure7(this));
            }
        }
        catch (Throwable t)
        {
            if (t instanceof MSExMessageExpt)
            {
                throw (MSExMessageExpt) t;
            }
            else
            {
                throw new MSExMessageExpt(t.getMessage());
            }
        }
    }

    private void listUsersWithCallback(MAPICallback callback)
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "listUsers");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            listUsersInternal(oSession, oMailBoxStore, sServerDN);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("listUsers");
        }
    }

    /**
     * With a PowerShell manager, users come from each mailbox database: every database on DAG
     * versions, only active ones otherwise, each loaded through psManager.loadMailbox with this
     * manager. Without one, the native listUser enumerates the private store.
     */
    private void listUsersInternal(RecordId oSession, RecordId oMailBoxStore, String sServerDN) {
        if (psManager != null)
        {
            if (debugEnabled) logMessage("listUsers", "List Users by Powershell");

            ArrayList oPS_users = psManager.listMailboxDatabases("");
            for (Iterator i = oPS_users.iterator(); i.hasNext();)
            {
                MSExchangePSManager$MailboxDatabaseNode oNode = (MSExchangePSManager$MailboxDatabaseNode) i.next();

                if (isDAGType())
                {
                    psManager.loadMailbox(this, oNode.getName());
                }
                else
                {
                    if (oNode.isActive())
                    {
                        psManager.loadMailbox(this, oNode.getName());
                    }
                }
            }
        }
        else
        {
            if (debugEnabled) logMessage("listUsers", "List Users by mapi");
            listUser(oSession.getRef(), oMailBoxStore.getRef(), sServerDN);
        }
    }

    /**
     * Add specific MailBox into the list
     * 
     * @param sUserDN The userMailBox DN
     */
    public void addMAPIUser(String sUserDN, String sDisplayName, String sHexMailboxGuid) throws MSExMessageExpt
    {
        // Registers the user under the local host, with no email address and an empty database
        // status.
        addMAPIUser(localHost, sUserDN, sDisplayName, sHexMailboxGuid, "", "");
    }

    /**
     * Add specific MailBox into the list
     * 
     * @param sServerName server name
     * @param sUserDN The userMailBox DN
     * @param sDisplayName The user's display name
     * @param sHexMailboxGuid User mailbox GUID
     * @param sEmailAddress User email address
     * @param sDBstatus User's owner database
     */
    public void addMAPIUser(String sServerName, String sUserDN, String sDisplayName, String sHexMailboxGuid,
            String sEmailAddress, String sDBstatus) throws MSExMessageExpt
    {
        // Entries whose GUID text ends in a braced five-part value, such as
        // "NAME{1a-2b-3c-4d-5e}", are skipped entirely. The DN is upper-cased to form the key, DNs
        // containing "CN=CONFIGURATION" are left out, and a DN already present keeps its first
        // node.
        final String PATTERN_HEX_GUID = ".*\\{[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\}";
        if (sHexMailboxGuid.matches(PATTERN_HEX_GUID))
        {
            return;
        }
        
        if (debugEnabled) logMessage("addMAPIUser", "sUserDN=" + sUserDN + ", Display Name=" + sDisplayName);

        String sUserDNX = sUserDN.toUpperCase();
        if (sUserDNX.indexOf("CN=CONFIGURATION") == -1) // not the default mailbox
        {
            if (!this.mailboxUsers.containsKey(sUserDNX))
            {
                // With a PowerShell manager, the database status is looked up as a database name
                // and replaced by its GUID, falling back to the name itself when no GUID is found.
                // Without one, the status text is used as is.
                final String sOwnerDatabaseGUID = psManager != null ? getOwnerDatabaseGUID(sDBstatus) : sDBstatus;

                // The node's path depends on DAG mode: a database-based selection path on DAG
                // versions, otherwise the legacy server\Mailbox Store\DN form.
                String sUserPath = buildUserPath(sServerName.toUpperCase(), sDBstatus, sUserDNX);

                MAPINodes$MAPIUserNode oNode = new MAPINodes$MAPIUserNode(sServerName.toUpperCase(), sUserPath, "USER_TYPE",
                        sUserDNX, sDisplayName, sEmailAddress, sDBstatus, sOwnerDatabaseGUID);

                this.mailboxUsers.put(sUserDNX, oNode);
            }
        }
    }
    
    /**
     * Builds a fresh node list with an empty path holding every known user, listing users first
     * when none are cached.
     */
    public synchronized MAPINodes getAllUsers() throws MSExMessageExpt
    {
        HashMap users = getMailboxUsers();
        
        MAPINodes oUsers = new MAPINodes(this, "");
        Iterator it = users.values().iterator();
        while (it.hasNext())
        {
            MAPINodes$MAPIUserNode user = (MAPINodes$MAPIUserNode) it.next();
            oUsers.addMAPIUserNode(user);
        }

        return oUsers;
    }

    /**
     * Get or create the ticket for user mailbox pointer
     * 
     * @param sServerDN The server domain name
     * @param sUserName The UTF8 encoded username
     * @return The ticket for the given user mailbox pointer
     * @throws MSExMessageExpt.UserNotFoundExpt is thrown if user cannot be found
     */
    private synchronized MAPIExMessageBackupManager$PtrTicket getUserMailboxTicket(RecordId oSession, RecordId oMailBoxStore, String sServerDN,
            String sUserName) throws MSExMessageExpt$UserNotFoundExpt
    {
        // Synchronized so cache access and native opens are not raced. An empty user name yields a
        // ticket with no pointer object. Otherwise a cached pointer is reused, or the mailbox is
        // opened and cached. A failed open, by exception or a -1 result, throws UserNotFoundExpt
        // carrying the error text.
        if (debugEnabled) logMessage("getUserMailboxPtrTicket", "Get ticket for User Mailbox - sServerDN="
                + (sServerDN != null ? sServerDN : "null") + ", sUserDN=" + (sUserName != null ? sUserName : "null"));

        MAPIExMessageBackupManager$PtrObject oUserMailboxPtrObject = null;
        if (!"".equals(sUserName))
        {
            // Cache hits skip the native open entirely, so a mailbox opened once stays open while
            // it is cached.
            Object oCachedObject = this.userMailboxCache.get(sUserName);
            if (oCachedObject != null)
            {
                oUserMailboxPtrObject = (MAPIExMessageBackupManager$PtrObject) oCachedObject;
                if (debugEnabled) logMessage("getUserMailboxPtrTicket", "User Mailbox (" + sUserName
                        + ") Ptr Object found in cache - Ptr=" + oUserMailboxPtrObject.getPtr());
            }
            else
            {
                long lMailBoxPtr = -1;
                String sErrorMessage = null;
                try
                {
                    lMailBoxPtr = openUserMailbox(oSession.getRef(), oMailBoxStore.getRef(), sServerDN, sUserName);
                }
                catch (Throwable e)
                {
                    sErrorMessage = getErrorMessage(e);
                    // Close one cached user mailbox pointer that is not in use
                    closeCachedMailboxes(1);
                    if (debugEnabled) e.printStackTrace();
                }
                // The -1 start value covers both the native result and the exception path, where
                // the variable is never assigned.
                if (lMailBoxPtr == -1)
                {
                    if (debugEnabled) logMessage("getUserMailboxPtrTicket", "Cannot open User Mailbox (" + sUserName + ")");
                    throw new MSExMessageExpt$UserNotFoundExpt(sUserName + (sErrorMessage != null ? ". Error = " + sErrorMessage : ""));
                }

                oUserMailboxPtrObject = new MAPIExMessageBackupManager$PtrObject(this, lMailBoxPtr);
                cacheUserMailbox(sUserName, oUserMailboxPtrObject);
            }
        }

        // A new ticket is made on every call, wrapping the shared pointer object; callers must
        // release it in finally.
        MAPIExMessageBackupManager$PtrTicket oUserMailboxPtrTicket = new MAPIExMessageBackupManager$PtrTicket(this, oUserMailboxPtrObject);
        
        if (debugEnabled) 
        {
            logMessage("getUserMailboxPtrTicket", "Return ticket (ID=" + oUserMailboxPtrTicket.ticket + ") for User Mailbox (" + sUserName + ").");
        }
        
        return oUserMailboxPtrTicket;
    }

    /**
     * Inserting may push another entry out of the 10-entry cache. An idle evicted entry is closed
     * and the loop ends. An entry still in use is put back, which may evict yet another, so
     * entries rotate until an idle one is found or a put evicts nothing. Empty or null user names
     * are never cached.
     */
    private void cacheUserMailbox(String sUserName, MAPIExMessageBackupManager$PtrObject oUserMailboxPtrObject)
    {
        if (debugEnabled) logMessage("cacheUserMailbox", "Cache User Mailbox - sUserDN=" + (sUserName != null ? sUserName : "null") + ", Ptr=" + (oUserMailboxPtrObject != null ? Long.valueOf(oUserMailboxPtrObject.getPtr()) : "null"));
        
        if (sUserName == null || "".equals(sUserName))
        {
            return;
        }
        
        CacheEntry oSwappedOut = this.userMailboxCache.put(sUserName, oUserMailboxPtrObject);
        while (oSwappedOut != null)
        {
            String sSwappedOutUserName = (String) oSwappedOut.getKey();
            MAPIExMessageBackupManager$PtrObject oSwappedOutPtrObject = (MAPIExMessageBackupManager$PtrObject) oSwappedOut.getValue();
            
            if (debugEnabled) logMessage("cacheUserMailbox", "Swapped Out User Mailbox - sUserDN=" + (sSwappedOutUserName != null ? sSwappedOutUserName : "null") + ", Ptr=" + (oSwappedOutPtrObject != null ? Long.valueOf(oSwappedOutPtrObject.getPtr()) : "null"));
            
            if (!oSwappedOutPtrObject.isInUse())
            {
                closeUserMailbox(sSwappedOutUserName, oSwappedOutPtrObject.getPtr());
                break;
            }
            else
            {
                // When the entry pushed out is the one just added, the loop pauses 1000 ms before
                // putting it back and then keeps rotating.
                if (sUserName.equals(sSwappedOutUserName))
                {
                    if (debugEnabled) logMessage("cacheUserMailbox", "Going to sleep 1000 ms. Reason: sUserDN.equals(sSwappedOutUserDN)");
                    new Sleeper().sleep(1000L);
                }
                if (debugEnabled) logMessage("cacheUserMailbox", "Swapped Out User Mailbox is in use, put it back to cache - sUserDN=" + (sSwappedOutUserName != null ? sSwappedOutUserName : "null") + ", Ptr=" + (oSwappedOutPtrObject != null ? Long.valueOf(oSwappedOutPtrObject.getPtr()) : "null"));
            }
            
            oSwappedOut = this.userMailboxCache.put(sSwappedOutUserName, oSwappedOutPtrObject);
        }
    }

    /**
     * Close cached user mailbox
     * @param iCount Number of mailboxes to be closed, set to -1 for close all the cached items
     */
    protected void closeCachedMailboxes(int iCount)
    {
        // iCount -1 closes everything, while a zero or negative count, or an empty cache, does
        // nothing. Idle entries are removed and closed until the count is met. If entries remain
        // cached and more closes are wanted, it waits 1000 ms and calls itself for the rest:
        // asking for 3 and closing 1 retries with 2. With -1 this repeats until the cache is
        // empty.
        final int iCacheSize = this.userMailboxCache.size();
        
        if (debugEnabled) logMessage("closeCachedUserMailbox", "Close Count=" + (iCount == -1 ? "ALL" : Integer.valueOf(iCount)) + ", Cache Size=" + iCacheSize);

        if (iCacheSize == 0 || (iCount != -1 && iCount <= 0))
        {
            if (debugEnabled) logMessage("closeCachedUserMailbox", "RETURN! Reason: iCacheSize == 0 || (iCount != -1 && iCount <= 0)");
            return;
        }
        else
        {
            int iClosedCount = 0;
            Iterator iterator = this.userMailboxCache.iterator();
            while (iterator.hasNext())
            {
                CacheEntry entry = (CacheEntry) iterator.next();
                String sUserName = (String) entry.getKey();
                MAPIExMessageBackupManager$PtrObject oUserMailboxPtrObject = (MAPIExMessageBackupManager$PtrObject) entry.getValue();
                
                // Entries in use are passed over and stay cached.
                if (!oUserMailboxPtrObject.isInUse())
                {
                    iterator.remove();
                    closeUserMailbox(sUserName, oUserMailboxPtrObject.getPtr());
                    iClosedCount++;
                    if (debugEnabled) logMessage("closeCachedUserMailbox", "Closed User Mailbox - sUserDN=" + sUserName + ", Ptr=" + oUserMailboxPtrObject.getPtr() + ", Closed Count=" + iClosedCount);
                    
                    if (iCount != -1 && iCount == iClosedCount)
                    {
                        if (debugEnabled) logMessage("closeCachedUserMailbox", "Completed (" + (iCount == -1 ? "ALL" : Integer.valueOf(iCount)) + ")! Reason: iCount != -1 && iCount == iClosedCount");
                        return;
                    }
                }
            }
            
            // Another pass is made only while entries remain cached, which after a full pass means
            // they were in use.
            if (this.userMailboxCache.size() > 0 && (iCount == -1 || iCount > iClosedCount))
            {
                if (debugEnabled) logMessage("closeCachedUserMailbox", "Going to sleep 1000 ms.");
                new Sleeper().sleep(1000L);

                closeCachedMailboxes(iCount == -1 ? -1 : iCount - iClosedCount);
            }
            
            if (debugEnabled) logMessage("closeCachedUserMailbox", "Completed (" + (iCount == -1 ? "ALL" : Integer.valueOf(iCount)) + ")! Reason: EOM; Cache Size: " + this.userMailboxCache.size());
            return;
        }
    }

    /**
     * Closes every cached mailbox, waiting in 1000 ms steps for entries still in use.
     */
    public void closeAllCachedUserMailbox()
    {
        closeCachedMailboxes(-1);
    }

    /**
     * Only closes the native pointer; removing the cache entry is left to the caller.
     */
    private void closeUserMailbox(String sUserName, long lMailboxPtr)
    {
        if (debugEnabled) logMessage("closeUserMailbox", "Close User Mailbox - sUserDN=" + sUserName + ", Ptr=" + lMailboxPtr);
        
        closeUserMailBox(lMailboxPtr);
    }

    /**
     * Tries the DN lookup first. If that throws, the name is built from the node's own display
     * name and email address.
     */
    public String getUserDisplayName(MAPINodes$MAPIUserNode oMAPIUserNode)
    {
        String sLogonName = oMAPIUserNode.getUserDN();

        try
        {
            return getUserDisplayName(sLogonName);
        }
        catch (MSExchangeExpt mapiException)
        {
            String sDispName = oMAPIUserNode.getDisplayName();
            String sEmailAddr = oMAPIUserNode.getEmailAddress();
            
            return getUserDisplayName(sDispName, sEmailAddr);
        }
    }

    /**
     * Memoized per DN. A known user gives its display name, or a name derived from the DN when
     * that is blank, with the email address appended. An unknown DN gives the DN-derived name
     * alone.
     */
    public String getUserDisplayName(String userDN) throws MSExMessageExpt
    {
        String userName;
               
        HashMap displayNames = getDisplayNames();
        if (displayNames.containsKey(userDN))
        {
            userName = (String) displayNames.get(userDN);
            return userName;
        }
        
        HashMap mailboxUsers = getMailboxUsers();
        if (mailboxUsers.containsKey(userDN))
        {
            MAPINodes$MAPIUserNode oMAPIUserNode = (MAPINodes$MAPIUserNode) mailboxUsers.get(userDN);
            
            String sDispName = oMAPIUserNode.getDisplayName();
            if (sDispName == null || "".equals(sDispName.trim()))
            {
                sDispName = MAPINodes.getUserDisplayName(userDN);
            }
            String sEmailAddr = oMAPIUserNode.getEmailAddress();
            
            userName = getUserDisplayName(sDispName, sEmailAddr);
        }
        else
        {
            userName = MAPINodes.getUserDisplayName(userDN);
        }

        putDisplayName(userDN, userName);
        return userName;
    }

    /**
     * "Sales Team" with "team-address" gives "Sales Team (team-address)"; a null or empty address
     * gives "Sales Team" alone.
     */
    public static String getUserDisplayName(String sDispName, String sEmailAddr)
    {
        return sDispName + (sEmailAddr != null && !"".equals(sEmailAddr) ? " (" + sEmailAddr + ")" : "");
    }

    /**
     * Create all the folders recursively and save to specific output path
     * 
     * @param sDestFolderPath The destination folder path
     * @param sType The IPF type of the folder
     * @throws MSExMessageExpt if there is a MAPI error
     * @throws RetryException
     */
    public synchronized void mkdirs(String sDestFolderPath, String sType) throws MSExMessageExpt, RetryException
    {
        // Creates the folder and any missing ancestors, retrying through the controller when one
        // exists.
        if (retryController == null)
        {
            mkdirsWithCallback(sDestFolderPath, sType, null);
        }
        else
        {
            retryController.runUntilAvailable("MAPIExMessageBackupManager.mkdirs",
                    new MAPIExMessageBackupManagerClosure8(this, sDestFolderPath, sType));
        }
    }
    
    private void mkdirsWithCallback(String sDestFolderPath, String sType, MAPICallback callback) throws MSExMessageExpt {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "mkdirs");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            mkdirsInternal(oSession, oPublicStore, oMailBoxStore, sServerDN, sDestFolderPath, sType);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("mkdirs");
        }
    }

    private void mkdirsInternal(RecordId oSession, RecordId oPublicStore, RecordId oMailBoxStore, String sServerDN, String sDestFolderPath, String sType) throws MSExMessageExpt {
        if (debugEnabled) logMessage("mkdirs", sDestFolderPath);

        String sParentPath = FileUtil.getParentPath(sDestFolderPath);

        if (!isFolderExistInPath(oSession, oPublicStore, oMailBoxStore, sServerDN, sParentPath))
            mkdirsInternal(oSession, oPublicStore, oMailBoxStore, sServerDN, sParentPath, "");

        mkdirInternal(oSession, oPublicStore, oMailBoxStore, sServerDN, sDestFolderPath, sType);
    }
    
    /**
     * Create a folder and save to specific output path
     * 
     * @param sFolderPath The UTF8 encoded destination folder path
     * @param sType The IPF type of the folder
     * @throws MSExMessageExpt if there is a MAPI error
     */
    public synchronized void mkdir(String sFolderPath, String sType) throws MSExMessageExpt, RetryException
    {
        // Creates one folder only; the parent is expected to exist already.
        if (retryController == null)
        {
            mkdirWithCallback(sFolderPath, sType, null);
        }
        else
        {
            retryController.runUntilAvailable("MAPIExMessageBackupManager.mkdir",
                    new MAPIExMessageBackupManagerClosure9(this, sFolderPath, sType));
        }
    }
    
    final void mkdirWithCallback(String sFolderPath, String sType, MAPICallback callback)
            throws MSExMessageExpt
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "mkdir");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            mkdirInternal(oSession, oPublicStore, oMailBoxStore, sServerDN, sFolderPath, sType);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("mkdir");
        }
    }

    /**
     * Returns true when the folder already exists, when no session is open (pointer 0), or after
     * creating it. Returns false when the path converts to the bare public or mailbox root, which
     * cannot be created. A path with neither prefix creates nothing and still returns true.
     */
    private boolean mkdirInternal(RecordId oSession, RecordId oPublicStore, RecordId oMailBoxStore, String sServerDN,
            String sDestFolderPath, String sType) throws MSExMessageExpt {
        if (isFolderExistInPath(oSession, oPublicStore, oMailBoxStore, sServerDN, sDestFolderPath))
            return true;

        if (oSession.getRef() == 0)
            return true;

        if (debugEnabled) logMessage("mkdir", sDestFolderPath);

        String sValidPath = toValidPath(sDestFolderPath);
        String sParentPath = FileUtil.getParentPath(sValidPath);
        String sFoldername = FileUtil.getFileName(sValidPath);

        String[] sPathElements = StringUtil.split(sDestFolderPath, "\\");

        String folderType = "";
        
        if (debugEnabled) logMessage("mkdir", "sValidPath=" + sValidPath + ", sDestFolderPath=" + sDestFolderPath);
        // folderType stays "" for the six well-known types and takes sType otherwise. Only the
        // mailbox branch uses it; the public branch passes sType directly.
        if (isCustomFolder(sType)) {
            folderType = sType;
        }

        if (debugEnabled) logMessage("mkdir", "sParentPath=" + sParentPath + ", sFoldername=" + sFoldername);
        if (sValidPath.startsWith("IPM_SUBTREE")) // Public Path
        {
            if ("IPM_SUBTREE".equals(sValidPath))
                return false;

            createFolderWithType(oSession.getRef(), oPublicStore.getRef(), "", 0, sParentPath, sFoldername, sType);
        }
        else if (sValidPath.startsWith("@PR_IPM_SUBTREE_ENTRYID")) // Private Folder
        {
            int iMailBoxIndex = getMailboxIndex();

            if ("@PR_IPM_SUBTREE_ENTRYID".equals(sValidPath))
                return false;

            // The user element comes from the original selection path, while the parent and name
            // come from the converted one.
            String sDecodedUser = sPathElements[iMailBoxIndex];
            sDecodedUser = UrlEncoder.decode(sDecodedUser);
            
            MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sDecodedUser);
            try
            {
                createFolderWithType(oSession.getRef(), oMailBoxStore.getRef(), sDecodedUser, oUserMailboxTicket.getPtr(),
                        sParentPath, sFoldername, folderType);
            }
            finally
            {
                oUserMailboxTicket.release();
            }
        }

        return true;
    }

    /**
     * Print the message to the console, this method is for internal used only, developers should NOT
     * use this method
     * 
     * @param sMessage Message to be print
     */
    public void consolePrint(String sMessage)
    {
        // Prints without a trailing newline.
        System.out.print(sMessage);
    }

    /**
     * Fire the info event, this method is for internal used only, developers should NOT
     * use this method
     * 
     * @param sMessage Message to be fired
     */
    public void fireInfoEvent(String sMessage)
    {
        // Dropped when no event target is set.
        if (this.event != null)
            this.event.fireInfoEvent(sMessage);
    }
    
    /**
     * Fire the warning event, this method is for internal used only, developers should NOT
     * use this method
     * 
     * @param sMessage Message to be fired
     */
    public void fireWarnEvent(String sMessage)
    {
        if (this.event != null)
            this.event.fireWarnEvent(sMessage);      
    }

    /**
     * Fire the error event, this method is for internal used only, developers should NOT
     * use this method
     * 
     * @param sMessage Message to be fired
     */
    public void fireErrorEvent(String sMessage)
    {
        if (this.event != null)
            this.event.fireErrorEvent(sMessage);
    }
    
    /**
     * Custom means anything except the six default mail folder types, so "IPF.Note", "" and null
     * all count as custom.
     */
    private boolean isCustomFolder(String sType)
    {
        if ("IPF.Inbox".equals(sType) ||
                "IPF.Outbox".equals(sType) ||
                "IPF.SentItems".equals(sType) ||
                "IPF.DeletedItems".equals(sType) ||
                "IPF.Drafts".equals(sType) ||
                "IPF.JunkEmail".equals(sType)) {
            return false; 
        }
        
        return true;
    }

    /**
     * Maps the top-level folder of a mailbox restore path onto the target mailbox's folder of the
     * same type. Paths shorter than mailbox plus one folder are returned as is, and a USER_TYPE
     * path of that length also clears the maps for a new user. Public store paths are never
     * changed.
     */
    public String getRestorePath(String sSourcePath, String sType)
    {
        String[] sPathElements = StringUtil.split(sSourcePath, "\\");
        if (sPathElements.length < getMailboxIndex() + 2)
        {
            if ("USER_TYPE".equals(sType))
                clearRestoreMap();

            return sSourcePath;
        }

        String sStore = sPathElements[getStoreIndex()];
        if (getPublicStoreName().equals(sStore))
        {
            return sSourcePath;
        }
        
        String folderName = sPathElements[getMailboxIndex() + 1];
        String restoreName = folderName;
        
        String parentPath = sPathElements[serverIndex];
        // Filled once from a listing of the mailbox root, keeping type to folder name for
        // directories. A failed listing is only logged in debug and leaves the map empty, so the
        // next call lists again.
        if (folderTypePaths.isEmpty())
        {
            try
            {
                String parentPath1 = StringUtil.joinFirst(sPathElements, "\\", getMailboxIndex() + 1);

                MAPINodes children = list(parentPath1);
                for (Iterator iter = children.iterator(); iter.hasNext();)
                {
                    MAPINodes$MAPINode node = (MAPINodes$MAPINode) iter.next();
                    if (node.isDir())
                    {
                        folderTypePaths.put(node.getType(), FileUtil.getFileName(node.getPath()));
                    }
                }
            }
            catch (Throwable e)
            {
                if (debugEnabled) logMessage("getRestorePath", "Cannot list folder. Error: " + e.getMessage());
            }
        }
        
        String newName = null;
        if (!this.isCustomFolder(sType))
        {
            // Common known folder: get the path from the type
            newName = (String) folderTypePaths.get(sType);
            if (newName != null)
            {
                restoreFolderMap.put(folderName, newName);
            }
        }
        else
        {
            newName = (String) restoreFolderMap.get(folderName);
        }
        
        if (newName != null)
        {
            restoreName = newName;
        }
        
        if (!restoreName.equals(folderName))
        {
            // The path is rebuilt from element 0, replacing only the element right after the user.
            sSourcePath = parentPath;
            for (int i = 1; i < sPathElements.length; i++)
            {
                sSourcePath += ("\\" + (i == getMailboxIndex() + 1 ? restoreName : sPathElements[i]));
            }
        }

        return sSourcePath;
    }
    
    /**
     * Forgets both learned maps, so the next getRestorePath lists the target mailbox again.
     */
    public void clearRestoreMap()
    {
        folderTypePaths.clear();
        restoreFolderMap.clear();
    }
    
    public void setEvent(GeneralEvent event)
    {
        this.event = event;
    }
    
    /**
     * The retry controller, when present, and the session controller receive the same callback.
     */
    public void setCallback(MAPIExMessageBackupManager$ICallback callback)
    {
        if (retryController != null) this.retryController.setCallback(callback);
        MAPIExMessageBackupManager$SessionController.access$1100(this.sessionController, callback);
    }
    
    /**
     * The Exchange Server versions as backup set type options for the mailbox page's version combo
     * (key = the stored version of exchangeVersions, label = its display name).
     */
    public static final com.ixdaria.afc.BackupSetTypeOption[] EXCHANGE_VERSIONS = buildVersionOptions();

    /**
     * The versions offered for a new backup set: the same list (no copy narrows it; the 006
     * general panel twin offers exchangeVersions for new and existing sets alike).
     */
    public static final com.ixdaria.afc.BackupSetTypeOption[] NEW_BACKUP_SET_EXCHANGE_VERSIONS = EXCHANGE_VERSIONS;

    /**
     * One option per exchangeVersions entry, in the same order, pairing its key with its display
     * name.
     */
    private static com.ixdaria.afc.BackupSetTypeOption[] buildVersionOptions()
    {
        com.ixdaria.afc.BackupSetTypeOption[] options = new com.ixdaria.afc.BackupSetTypeOption[exchangeVersions.length];
        for (int i = 0; i < exchangeVersions.length; i++)
        {
            options[i] = new com.ixdaria.afc.BackupSetTypeOption(exchangeVersions[i].getKey(), exchangeVersions[i].getDisplayName());
        }
        return options;
    }

    /**
     * Looks the stored key up in exchangeVersions and returns "" when it is not found, which
     * getInstance treats as unsupported Exchange.
     */
    public static String getExchangeDisplayName(String version)
    {
        int i = BackupSetComboItem.indexOf(exchangeVersions, version);
        if (i != -1)
        {
            return exchangeVersions[i].getDisplayName();
        }
        
        return "";
    }
    
    /**
     * Reverse lookup from display name to key, returning "" when not found.
     */
    public static String getExchangeVersion(String version)
    {
        int i = BackupSetComboItem.indexOfDisplayName(exchangeVersions, version);
        if (i != -1)
        {
            return exchangeVersions[i].getKey();
        }
        
        return "";
    }
    
    public boolean isDAGType()
    {
        return isDAGType(this.version);
    }
    
    /**
     * DAG listing by path depth, using the ROOT_LEVEL, DAG_LEVEL and DATABASE_LEVEL element
     * positions. Below the DAG level of a "Public Folder" branch, public folders are listed
     * natively under the local host. A database path of exactly DATABASE_LEVEL elements lists that
     * database's users, and a deeper path lists a user's folders. Everything shallower is listed
     * through psManager.
     */
    private MAPINodes listNodesDag(RecordId oSession, RecordId oPublicStore, RecordId oMailBoxStore, String sServerDN,
            String sPath, MAPINodes oNode) {
        try
        {
            String[] sPathElements = StringUtil.split(sPath, "\\");
            if (debugEnabled) logMessage("listNode_DAG", "path=" + sPath + ", length=" + sPathElements.length);

            // list Type Level :store
            if (sPathElements.length > MSExchangePSManager.ROOT_LEVEL)
            {
                // list Public Folder
                if ("Public Folder".equals(sPathElements[MSExchangePSManager.ROOT_LEVEL]))
                {
                    if (sPathElements.length > MSExchangePSManager.DAG_LEVEL)
                    {

                        if (oPublicStore == null || oPublicStore.getRef() == 0)
                        {
                            if (debugEnabled)
                            {
                                throw new Exception("Cannot Load " + sPath);
                            }

                            return oNode;
                        }

                        String sValidPath = toValidPath(sPath);
                        if (debugEnabled) logMessage("listNode_DAG", "sValidPath=" + sValidPath);

                        if (oNode.isContainBDB())
                        {
                            if (debugEnabled) logMessage("listNode_DAG", "listPublicFolderWithProperties=" + sValidPath);
                            // Child counting is skipped at exactly 3 elements, as in the non-DAG
                            // public listing.
                            listPublicFolderWithProperties(oNode, oSession.getRef(), oPublicStore.getRef(), sValidPath,
                                    localHost, sPathElements.length != 3);
                        }
                        else
                        {
                            if (debugEnabled) logMessage("listNode_DAG", "listPublicFolder=" + sValidPath);
                            listPublicFolder(oNode, oSession.getRef(), oPublicStore.getRef(), sValidPath, localHost,
                                    sPathElements.length != 3);
                        }

                        return oNode;
                    }
                }

                // list Mailbox Database
                else
                {
                    if (sPathElements.length > MSExchangePSManager.DAG_LEVEL)
                    {
                        if (sPathElements.length == MSExchangePSManager.DATABASE_LEVEL)
                        {
                            String sDatabase = sPathElements[MSExchangePSManager.DAG_LEVEL];
                            if (debugEnabled) logMessage("listNode_DAG", "Database=" + sDatabase);
                            for (Iterator i = getMailboxUsers().values().iterator(); i.hasNext();)
                            {
                                MAPINodes$MAPIUserNode user = (MAPINodes$MAPIUserNode) i.next();
                                if (debugEnabled) logMessage("listNode_DAG", "User=" + user.getDisplayName() + ", Owner=" + user.getOwnerDatabase());
                                // Users are matched on their owner database GUID, so the database
                                // element must hold the GUID form that buildUserPath produces.
                                if (sDatabase.equals(user.getOwnerDatabaseGUID()))
                                {
                                    if (debugEnabled) logMessage("listNode_DAG", "Add User=" + user.getDisplayName() + ", SelectionPath " + user.getPath());
                                    oNode.addMAPIUserNode(user);
                                }
                            }
                            return oNode;
                        }
                        
                        // The database is element DAG_LEVEL and the user is element
                        // DATABASE_LEVEL.
                        String sUserName = sPathElements[MSExchangePSManager.DATABASE_LEVEL];
                        sUserName = UrlEncoder.decode(sUserName);

                        MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sUserName);
                        try
                        {
                            String sValidPath = toValidPath(sPath);
                            if (debugEnabled) logMessage("listNode_DAG", "sValidPath=" + sValidPath);
                            

                            if (oNode.isContainBDB())
                            {
                                // Child counting is skipped at exactly 5 elements, one level
                                // deeper than in the non-DAG mailbox case.
                                listFolderWithProperties(oNode, oSession.getRef(), oMailBoxStore.getRef(), sValidPath, sUserName,
                                        oUserMailboxTicket.getPtr(), localHost, sPathElements.length != 5);
                            }
                            else
                            {
                                listFolder(oNode, oSession.getRef(), oMailBoxStore.getRef(), sValidPath, sUserName,
                                        oUserMailboxTicket.getPtr(), localHost, sPathElements.length != 5);
                            }

                            return oNode;
                        }
                        finally
                        {
                            oUserMailboxTicket.release();
                        }
                    }
                }
            }

            // list Type Level :store / Public Folder / Mailboxstore
            Collection stores = psManager.list(sPath);
            // psManager lists the levels above the databases; each entry becomes a directory node
            // labelled with the upper-cased local host.
            for (Iterator i = stores.iterator(); i.hasNext();)
            {
                IVSSBasic$Node psNode = (IVSSBasic$Node) i.next();
                // At the top level the node name serves as the selection path. Mailbox database
                // nodes then have their path remapped by psManager and carry their active server.
                String sSelectionPath = "".equals(sPath) ? psNode.getName() : psNode.getSelectionPath();
                String activeServer = "";
                if (psNode instanceof MSExchangePSManager$MailboxDatabaseNode)
                {
                    sSelectionPath = psManager.getSelectionPath(sSelectionPath);
                    activeServer = ((MSExchangePSManager$MailboxDatabaseNode)psNode).getActiveServer();
                }
                oNode.addMAPINode(new MAPINodes$MAPINode(localHost.toUpperCase(), sSelectionPath, psNode.getType(), true, psNode.getName(), activeServer));
            }

            return oNode;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Resolves the GUID that owns a DAG public folder path. It returns "" for non-DAG versions,
     * for paths with fewer than 2 elements and for unresolved folders. With multiple public folder
     * mailboxes, the folder's mailbox GUID is used; otherwise the folder owner's name is matched
     * against active, then non-active, public folder databases. Only non-empty GUIDs are cached.
     */
    public String getPublicFolderGuid(String sServerDN, String sPath) {
        // empty if not dag type
        if (!isDAGType())
        {
            return "";
        }

        // strip the leading backslash
        if (sPath.startsWith("\\"))
        {
            sPath = sPath.substring(1);
        }
        
        // A cache hit returns at once; a miss queries psManager.
        String guid = (String) publicFolderGuids.get(sPath);
        
        if (guid != null)
        {
            return guid;
        }
        
        String[] sPathElements = StringUtil.split(sPath, "\\");
        
        if (sPathElements.length < 2)
        {
            return "";
        }
        
        String folder = StringUtil.joinRange(sPathElements, "\\", 1, sPathElements.length - 1);
        
        // Which lookup applies depends on whether the version supports multiple public folder
        // mailboxes.
        if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version))
        {
            MSExchangePSManager$PublicFolderMailboxNode oMode = psManager.getPublicFolderMailbox(sServerDN, folder);
            if(oMode == null)
            {
                return "";
            }
            
            if(!"".equals(oMode.getGuid())){
                publicFolderGuids.put(sPath, oMode.getGuid());
            }

            return oMode.getGuid();
        }
        else
        {
            String owner = psManager.getPublicFolderOwner(folder);
            if(owner == null)
            {
                return "";
            }
            
            ArrayList publicFolderDb = psManager.getActivePublicFolderDatabase();
            for (Iterator i = publicFolderDb.iterator(); i.hasNext();)
            {
                MSExchangePSManager$MailboxDatabaseNode oNode = (MSExchangePSManager$MailboxDatabaseNode) i.next();
                String db = oNode.getName();

                // A database matches when the owner equals its name or starts with it, so owner
                // "PFDB01-extra" matches database "PFDB01".
                if (owner.equals(db) || owner.indexOf(db) == 0)
                {
                    if(!"".equals(oNode.getGuid())){
                        publicFolderGuids.put(sPath, oNode.getGuid());
                    }

                    return oNode.getGuid();
                }
            }

            publicFolderDb = psManager.getNonActivePublicFolderDatabases();
            for (Iterator i = publicFolderDb.iterator(); i.hasNext();)
            {
                MSExchangePSManager$MailboxDatabaseNode oNode = (MSExchangePSManager$MailboxDatabaseNode) i.next();
                String db = oNode.getName();

                if (owner.equals(db) || owner.indexOf(db) == 0)
                {
                    if(!"".equals(oNode.getGuid())){
                        publicFolderGuids.put(sPath, oNode.getGuid());
                    }

                    return oNode.getGuid();
                }
            }
            
        }
        
        return "";
    }

    /**
     * Like isMessageExist, wraps failures other than MSExMessageExpt in MSExMessageExpt with the
     * message only.
     */
    public boolean isFolderExist_DAG(String sPath) throws MSExMessageExpt
    {
        try
        {
            if (retryController == null)
            {
                return isFolderExistDagWithCallback(sPath, null);
            }
            else
            {
                Boolean isExist = (Boolean) retryController.runUntilAvailable("MAPIExMessageBackupManager.isFolderExist_DAG",
                        new MAPIExMessageBackupManagerClosure10(this, sPath));
                return isExist.booleanValue();
            }
        }
        catch (Throwable t)
        {
            if (t instanceof MSExMessageExpt)
            {
                throw (MSExMessageExpt) t;
            }
            else
            {
                throw new MSExMessageExpt(t.getMessage());
            }
        }
    }

    private boolean isFolderExistDagWithCallback(String sPath, MAPICallback callback) throws MSExMessageExpt
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "isFolderExist_DAG");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;
            
            return isFolderExistDag(oSession, oPublicStore, oMailBoxStore, sServerDN, sPath);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("isFolderExist_DAG");
        }
    }
    
    /**
     * Public folders other than the bare IPM_SUBTREE root are checked natively. A mailbox path
     * with a user element checks the user at the mailbox root and checks the folder natively below
     * it. Everything else counts as existing.
     */
    private boolean isFolderExistDag(RecordId oSession, RecordId oPublicStore, RecordId oMailBoxStore, String sServerDN,
            String sPath) throws MSExMessageExpt {
        String sValidPath = toValidPath(sPath);
        // public store
        if (sValidPath.startsWith("IPM_SUBTREE") && !sValidPath.equals("IPM_SUBTREE"))
        {
            return isFolderExist(oSession.getRef(), oPublicStore.getRef(), "", 0, sValidPath);
        }

        // A path classified as a mailbox database must be active, otherwise DatabaseNotActiveExpt
        // is thrown; its last element is taken as the database name.
        if("MAILBOX_DATABASE_TYPE".equals(MSExchangePSManager.getUploadType(sPath, true, version))){
            String databaseName = FileUtil.getFileName(sPath);
            if(!psManager.isMailBoxDatabaseActive(databaseName)){
                throw new MSExMessageExpt$DatabaseNotActiveExpt(FileUtil.getFileName(sPath));
            }           
        }
        // mail box Folder
        if (sValidPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
        {
            String[] sPathElements = StringUtil.split(sPath, "\\");
            
            // check if user is exists
            if (sPathElements.length > MSExchangePSManager.DATABASE_LEVEL)
            {
                String sUserName = sPathElements[MSExchangePSManager.DATABASE_LEVEL];
                sUserName = UrlEncoder.decode(sUserName);
                
    
                if (sValidPath.equals("@PR_IPM_SUBTREE_ENTRYID"))
                {
    
                    // The error names the element just before the user, which is the database part
                    // of the path.
                    if (!isUserExist(sUserName))
                    {
                        throw new MSExMessageExpt$UserNotFoundExpt(sUserName + "("
                                + sPathElements[MSExchangePSManager.DATABASE_LEVEL - 1] + ")");
                    }
                }
                else if (sPathElements.length > MSExchangePSManager.DATABASE_LEVEL)
                {
                    MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sUserName);
                    try
                    {
                        return isFolderExist(oSession.getRef(), oMailBoxStore.getRef(), sUserName,
                                oUserMailboxTicket.getPtr(), sValidPath);
                    }
                    finally
                    {
                        oUserMailboxTicket.release();
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Convert the path to new path
     * 
     * @param sPath Original path
     * @param sServerName Server name
     * @param sUserName User name
     * @return Converted path
     * @throws MSExMessageExpt if any error occurs
     */
    public String getUploadPath(String sPath, String sServerName, String sUserName) throws MSExMessageExpt
    {
        // Turns a native path back into a selection path: the first @PR_IPM_SUBTREE_ENTRYID or
        // IPM_SUBTREE element is replaced by the store prefix, and the elements after it are kept.
        // Non-DAG, with server "HOST" and user "u1", "\@PR_IPM_SUBTREE_ENTRYID\Inbox" becomes
        // "HOST\Mailbox Store\" plus the encoded user plus "\Inbox". IPM_SUBTREE becomes
        // "HOST\Public Folder Store".
        if (debugEnabled) logMessage("getUploadPath", "sPath=" + sPath + ", sServer=" + sServerName + ", sUser=" + sUserName);
        
        if (sPath == null)
        {
            if (debugEnabled) logMessage("getUploadPath", "return 'null'");
            return null;
        }
        
        // strip the leading backslash
        if (sPath.startsWith("\\"))
        {
            sPath = sPath.substring(1);
        }
        
        String sNewPath = "";
        
        String[] sPathElements = StringUtil.split(sPath, "\\");
        int i;

        if (!isDAGType()){
            for (i = 0; i < sPathElements.length; i++)
            {
                String sPathName = sPathElements[i];
                
                if ("@PR_IPM_SUBTREE_ENTRYID".equals(sPathName))
                {
                    sNewPath = sServerName + "\\" + "Mailbox Store";

                    // An empty user name leaves the path at the mailbox store level. buildUserPath
                    // calls this method with just the prefix, so its result is server, store and
                    // encoded DN.
                    if (!"".equals(sUserName))
                    {
                        sNewPath += ("\\" + UrlEncoder.encodeOld(sUserName));
                    }
                    
                    if (debugEnabled) logMessage("getUploadPath", "[matched PRIVATE_STORE_PREFIX] sNewPath" + sNewPath);
                    break;
                }
                else if ("IPM_SUBTREE".equals(sPathName))
                {
                    sNewPath = sServerName + "\\" + "Public Folder Store";
                    if (debugEnabled) logMessage("getUploadPath", "[matched PUBLIC_STORE_PREFIX] sNewPath=" + sNewPath);
                    break;
                }
            }
        }else{        
            for (i = 0; i < sPathElements.length; i++)
            {
                String sPathName = sPathElements[i];
                
                if ("@PR_IPM_SUBTREE_ENTRYID".equals(sPathName))
                {
                    // In DAG mode the user's stored path replaces the prefix; with an empty user
                    // the scan moves on to later elements.
                    if (!"".equals(sUserName))
                    {
                        sNewPath = getUserPath(sUserName);                        
                        if (debugEnabled) logMessage("getUploadPath", "[DAG][matched PRIVATE_STORE_PREFIX] sNewPath=" + sNewPath);
                        break;
                    }                        
                }
                else if ("IPM_SUBTREE".equals(sPathName))
                {
                    // DAG public folder paths are rooted at psManager's root name followed by
                    // "Public Folder".
                    sNewPath = psManager.getRootName() + "\\" + "Public Folder";
                    if (debugEnabled) logMessage("getUploadPath", "[DAG][matched PUBLIC_STORE_PREFIX] sNewPath=" + sNewPath);
                    break;
                }
            }
        }
        // When no prefix is found, the path comes back without its leading backslash.
        if ("".equals(sNewPath))
        {
            if (debugEnabled) logMessage("getUploadPath", "return '" + sPath + "'");
            return sPath;
        }
        
        for (int j = i + 1; j < sPathElements.length; j++)
        {
            sNewPath += "\\" + sPathElements[j];
        }
        
        if (debugEnabled) logMessage("getUploadPath", "return '" + sNewPath + "'");
        return sNewPath;
    }
    
    /**Get the database name according to database GUID<br/> 
     * 
     *  @param sDatabaseGuid database GUID
     */
    public String getOwnerDatabaseName(String sDatabaseGuid){
        // Maps a database GUID to its name, searching active databases before non-active ones; an
        // unknown GUID is returned unchanged.
        ArrayList activeDatabases = psManager.getActiveDatabase();
        for (Iterator i = activeDatabases.iterator(); i.hasNext();)
        {
            MSExchangePSManager$MailboxDatabaseNode oPSnode = (MSExchangePSManager$MailboxDatabaseNode) i.next();
            if (sDatabaseGuid.equals(oPSnode.getGuid()))
            {
                return oPSnode.getName();
            }
        }
        
        ArrayList nonActiveDatabases = psManager.getNonActiveDatabase();
        for (Iterator i = nonActiveDatabases.iterator(); i.hasNext();)
        {
            MSExchangePSManager$MailboxDatabaseNode oPSnode = (MSExchangePSManager$MailboxDatabaseNode) i.next();
            if (sDatabaseGuid.equals(oPSnode.getGuid()))
            {
                return oPSnode.getName();
            }
        }
        
        return sDatabaseGuid;
    }
    
    /**Get the database GUID according to database name<br/> 
     * 
     *  @param sDatabaseName database Name
     */
    public String getOwnerDatabaseGUID(String sDatabaseName){
        // Inverse of getOwnerDatabaseName. An unknown name comes back unchanged, and
        // migrateSourcePath relies on that to tell that no GUID was found.
        ArrayList activeDatabases = psManager.getActiveDatabase();
        for (Iterator i = activeDatabases.iterator(); i.hasNext();)
        {
            MSExchangePSManager$MailboxDatabaseNode oPSnode = (MSExchangePSManager$MailboxDatabaseNode) i.next();
            if (sDatabaseName.equals(oPSnode.getName()))
            {
                return oPSnode.getGuid();
            }
        }
        
        ArrayList nonActiveDatabases = psManager.getNonActiveDatabase();
        for (Iterator i = nonActiveDatabases.iterator(); i.hasNext();)
        {
            MSExchangePSManager$MailboxDatabaseNode oPSnode = (MSExchangePSManager$MailboxDatabaseNode) i.next();
            if (sDatabaseName.equals(oPSnode.getName()))
            {
                return oPSnode.getGuid();
            }
        }
        
        return sDatabaseName;
    }
    
    /**Build the User node path.<br/> 
     * Get user's folder path using DB GUID.<br/>
     * Legacy format using user DN.
     * 
     *  @param sServerName server Name
     *  @param sDatabase user's owner DB
     *  @param sUserDN user's DN
     *  @throws MSExMessageExpt if any error occurs
     */
    private String buildUserPath(String sServerName, String sDatabase, String sUserDN) throws MSExMessageExpt
    {
        // DAG paths are built from the server plus the owner database GUID, turned into a
        // selection path by psManager, plus the encoded DN. Legacy paths come from getUploadPath.
        String sUserPath;
        if (isDAGType())
        {
            String sOwnerDatabaseGUID = getOwnerDatabaseGUID(sDatabase);
            String sDBPath = sServerName + "\\" + sOwnerDatabaseGUID;
            sDBPath = psManager.getSelectionPath(sDBPath);
            sUserPath = sDBPath + "\\" + UrlEncoder.encodeOld(sUserDN);
        }
        else
        {
            sUserPath = getUploadPath("@PR_IPM_SUBTREE_ENTRYID", sServerName, sUserDN);
        }
        return sUserPath;
    }
    
    /**
     * The DN must already be an upper-case key of mailboxUsers, or the lookup finds no node.
     */
    private String getUserPath(String userDN) throws MSExMessageExpt {
        MAPINodes$MAPIUserNode user = (MAPINodes$MAPIUserNode) getMailboxUsers().get(userDN);

        return user.getPath();
    }
    
    /**Clear the cached user data and, when the version changed, reset the settings.
     *  
     *  @param sUserName login user name
     *  @param sVersion current version in BM
     *  @throws MSExchangeExpt.DotNetFrameworkNotInstalledException
     */
    public void renew(String sServerName, String sUserName, String sVersion, GeneralEvent event) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
    {
        // Always clears the per-user caches. When the version changes, the old event loses its
        // listeners, and event, user, version, host, server and PowerShell manager are all
        // replaced. With the same version only the PowerShell manager is renewed, and the given
        // event and user are not applied.
        if (debugEnabled) logMessage("renew", "Current version=" + this.version + ", input Version=" + sVersion);
        
        this.mailboxUsers.clear();
        this.restoreFolderMap.clear();
        this.displayNames.clear();
        this.folderTypePaths.clear();
        this.publicFolderGuids.clear();

        if (!this.version.equals(sVersion))
        {
            if(this.event != null){
                this.event.removeAllListeners();
            }
            this.event = event;
            this.userName = sUserName;
            this.version = sVersion;
            
            // obtain the local host
            localHost = AppConfig.getHostName();
            if ("".equals(sServerName))
                sServerName = localHost;

            this.server = sServerName;

            this.psManager = createPSManager(sVersion);
        }
        else
        {
            if (psManager != null)
            {
                this.psManager.renew("Microsoft Exchange Mail (MAPI)", sVersion);
            }
        }
    }
    
    /**
     * Lists users whenever the map is empty, so an empty result is relisted on every call.
     */
    private HashMap getMailboxUsers() throws MSExMessageExpt
    {
        if (mailboxUsers.isEmpty())
        {
            listUsers();
        }
        return mailboxUsers;
    }
    
    private HashMap getDisplayNames()
    {
        return displayNames;
    }
    
    private void putDisplayName(String userDN, String displayName)
    {
        displayNames.put(userDN, displayName);
    }

    /**
     * Skips users of non-active databases on DAG versions and users with a blank path. Each
     * remaining user is returned as its path paired with its display name.
     */
    public ArrayList getActiveUsers() throws MSExMessageExpt
    {
        ArrayList oUsers = new ArrayList();
        for (Iterator i = getMailboxUsers().values().iterator(); i.hasNext();)
        {
            MAPINodes$MAPIUserNode user = (MAPINodes$MAPIUserNode) i.next();
            String path = user.getPath();
            // skip the non-active database users
            if(isDAGType() && !isActiveDatabase(user.getOwnerDatabaseGUID())){
                continue;
            }
            if (path == null || "".equals(path.trim())) // inactive user
                continue;

            String sDispName = getUserDisplayName(user);
            oUsers.add(new CbtLogEntry(path, sDispName));
        }
        
        return oUsers;
    }
    
    /**
     * These database lists come from psManager on DAG versions; other versions get a new empty
     * list.
     */
    public ArrayList getActiveDatabases(){
        if (isDAGType())
            return psManager.getActiveDatabase();
        
        return new ArrayList();
    }
    
    public ArrayList getNonActiveDatabases(){
        if (isDAGType())
            return psManager.getNonActiveDatabase();
        
        return new ArrayList();
    }
    
    public ArrayList getUnknownStatusDatabases(){
        if (isDAGType())
            return psManager.getUnknownStatusDatabase();
        
        return new ArrayList();
    }
    
    public ArrayList getActivePublicFolderDatabases(){
        if (isDAGType())
            return psManager.getActivePublicFolderDatabase();
        
        return new ArrayList();
    }
    
    public ArrayList getNonActivePublicFolderDatabases(){
        if (isDAGType())
            return psManager.getNonActivePublicFolderDatabases();
        
        return new ArrayList();
    }
    
    /**
     * True only on DAG versions, for paths whose upload type is a mailbox database, a public
     * folder database or a public folder mailbox.
     */
    public boolean isDatabasePath(String path){
        if( isDAGType()){
            String type = MSExchangePSManager.getUploadType(path, true, version);
            return ("MAILBOX_DATABASE_TYPE".equals(type)||
                    "PUBLIC_FOLDER_DATABASE_TYPE".equals(type)||
                    "PUBLIC_FOLDER_MAILBOX_TYPE".equals(type)
                   );
        }
        
        return false;
    }
    
    /**
     * Non-DAG versions treat every database as active.
     */
    public boolean isActiveDatabase(String databaseName){
        if (isDAGType())
        {
            return psManager.isMailBoxDatabaseActive(databaseName);
        }
        
        return true;
    }
    
    public boolean isActivePublicFolderDatabase(String databaseName){
        if (isDAGType()){
            return psManager.isPublicFolderDatabaseActive(databaseName);
        }
        
        return true;
    }

    public void loadPublicFolder(MAPINodes$PublicFolderNode publicFolderNode){

        if (isDAGType()){
            psManager.loadPublicFolder(publicFolderNode);
        }
    }
    
    /**
     * Returns the live list, so callers see later additions and any changes they make reach this
     * manager.
     */
    public ArrayList getActivePublicFolder(){
        return this.activePublicFolders;
    }
    public ArrayList getNonActivePublicFolder(){
        return this.nonActivePublicFolders;
    }
    
    /**
     * contains uses the node's equals, so an equal node is added only once.
     */
    public void addActivePublicFolder(MAPINodes$PublicFolderNode publicFolderNode){

        if(!this.activePublicFolders.contains(publicFolderNode)){
            this.activePublicFolders.add(publicFolderNode);
        }
    }
    
    public void addNonActivePublicFolder(MAPINodes$PublicFolderNode publicFolderNode){
        if(!this.nonActivePublicFolders.contains(publicFolderNode)){
            this.nonActivePublicFolders.add(publicFolderNode);
        }        
    }

    /**
     * Runs the DAG public folder load, rewrapping failures other than MSExMessageExpt.
     */
    public void loadAllPublicFolders() throws MSExMessageExpt
    {
        try
        {
            if (retryController == null)
            {
                loadAllPublicFoldersWithCallback(null);
            }
            else
            {
                retryController.runUntilAvailable("MAPIExMessageBackupManager.isFolderExist_DAG",
                        new MAPIExMessageBackupManagerClosure11(this));
            }
        }
        catch (Throwable t)
        {
            if (t instanceof MSExMessageExpt)
            {
                throw (MSExMessageExpt) t;
            }
            else
            {
                throw new MSExMessageExpt(t.getMessage());
            }
        }
    }
    
    private void loadAllPublicFoldersWithCallback(MAPICallback callback)
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "loadAllPublicFolders");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            
            loadPublicFoldersDag(oSession, oPublicStore);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("loadAllPublicFolders");
        }
    }
     
    /**
     * Runs only on DAG versions with an open public store. It lists the whole IPM_SUBTREE with
     * properties and no child counting into a node that is not kept, so only the side effects of
     * the native listing remain.
     */
    private void loadPublicFoldersDag(RecordId oSession, RecordId oPublicStore)
    {
        if (isDAGType())
        {
            if (oPublicStore == null || oPublicStore.getRef() == 0)
            {
                return;
            }
            
            MAPINodes oNode = new MAPINodes(this, "");
            listPublicFolderWithProperties(oNode, oSession.getRef(), oPublicStore.getRef(), "IPM_SUBTREE", localHost, false);
        }        
    }
    
    /**
     * Looks from element 1 onward for "Public Folder" or "Public Folder Store", and is true only
     * if more elements follow: "HOST\Public Folder\Docs" is true, "HOST\Public Folder" is false.
     * Non-DAG versions always give false.
     */
    public static boolean isPublicFolder(String sPath, boolean isDagType)
    {
        if (!isDagType)
        {
            return false;
        }        
        
        String[] sPathElements = StringUtil.split(sPath, "\\");
        for (int i = 1; i < sPathElements.length; i++)
        {
            String element = sPathElements[i];
            if ("Public Folder".equals(element) || "Public Folder Store".equals(element))
            {
                return i + 1 < sPathElements.length; 
            }
        }
        
        return false;
    }
   
    public void loadReplicaDatabases(MAPINodes$PublicFolderNode publicFolderNode){
        if(isDAGType()){
            psManager.loadReplicaDatabases(publicFolderNode);
        }
    }
       
    /**
     * DAG versions create the folder through PowerShell; other versions create a single folder of
     * the node's type through mkdir.
     */
    public void createPublicFolder(MAPINodes$PublicFolderNode publicFolderNode
            ) throws MSExMessageExpt, RetryException
    {
        if (isDAGType()){
            psManager.createPublicFolder(publicFolderNode);
        }else{
            this.mkdir(publicFolderNode.getPath(), publicFolderNode.getType());
        }
    }
 
    /**
     * Exact path match, with a linear scan over the recorded folders.
     */
    public boolean isPublicFolderActive(String path){
        for (Iterator i = this.activePublicFolders.iterator(); i.hasNext();)
        {
            MAPINodes$PublicFolderNode oPSnode = (MAPINodes$PublicFolderNode) i.next();
            if (oPSnode.getPath().equals(path))
            {
                return true;
            }
        }
        return false;
    }
    
    public boolean isPublicFolderNotActive(String path){
        for (Iterator i = this.nonActivePublicFolders.iterator(); i.hasNext();)
        {
            MAPINodes$PublicFolderNode oPSnode = (MAPINodes$PublicFolderNode) i.next();
            if (oPSnode.getPath().equals(path))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns null on non-DAG versions.
     */
    public MSExchangePSManager$MailboxDatabaseNode getPublicFolderDatabase(String guid){
        if(isDAGType())
            return psManager.getPublicFolderDatabaseNode(guid);
        return null;
    }
    
    /**
     * Store element position for this manager's version.
     */
    private int getStoreIndex()
    {
        return getStoreFolderIndex(this.version);
    }   
    
    /**
     * User element position for this manager's version.
     */
    private int getMailboxIndex()
    {
        return getUserIndex(this.version);
    }
    
    private String getPublicStoreName()
    {
        return getPublicFolderStoreName(this.version);
    }

    // ----------------------------------------------------------------------------------------------------------
    // ############################################### static methods ###########################################
    // ----------------------------------------------------------------------------------------------------------
    public static boolean isDAGType(String version)
    {
        return MSExchangePSManager.isDAGType(version);
    }
    
    /**
     * DAG versions use ROOT_LEVEL, others storeIndex, which is 1 unless changed.
     */
    public static int getStoreFolderIndex(String version)
    {
        return isDAGVersion(version) ? MSExchangePSManager.ROOT_LEVEL : storeIndex;
    }
    
    /**
     * DAG versions use DATABASE_LEVEL, others userIndex.
     */
    public static int getUserIndex(String version)
    {
        return isDAGVersion(version) ? MSExchangePSManager.DATABASE_LEVEL : userIndex;
    }
    
    public static String getPublicFolderStoreName(String version)
    {
        // The public store element reads "Public Folder" on DAG versions and "Public Folder Store"
        // otherwise.
        return isDAGVersion(version) ? "Public Folder" : "Public Folder Store";
    }
    
    public static boolean isDAGVersion(String version)
    {
        return MSExchangeBackupManager.isDAGVersion(version); 
    }


    /**
     * Get the Exchange version in string (major.minor)
     * 
     * @return Exchange version in string (major.minor)
     * @throws MSExchangeExpt.ExchangeNotInstalled is thrown when Exchange libraries not installed
     *             on this machine.
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt is thrown when unsupported Exchange
     *             version.
     */
    public static String getVersion() throws MSExchangeExpt$ExchangeNotInstalled,
            MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        // Loads the version on first use. The minor part is appended only when the major and minor
        // pair is supported, so major 15 with minor 1 gives "15.1" in that case and "15"
        // otherwise.
        if (exchangeMajorVersion == -1L)
        {
            getExchangeVersion();
        }

        return Long.toString(exchangeMajorVersion)
                + (MSExchangeBackupManager.isSupportedVersion(exchangeMajorVersion, exchangeMinorVersion) ? ("." + Long
                        .toString(exchangeMinorVersion)) : "");
    }

    /**
     * Load the Exchange version (major, minor, build, revision)
     * 
     * @throws MSExchangeExpt.ExchangeNotInstalled is thrown when Exchange is not installed
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt is thrown when Exchange
     *             version not supported.
     */
    public static void getExchangeVersion()
            throws MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        // The loaded array is read as major, minor, build and revision, in that order.
        long[] aVersion = MSExchangeBackupManager.loadExchangeVersion();

        exchangeMajorVersion = aVersion[0];
        exchangeMinorVersion = aVersion[1];
        exchangeBuildVersion = aVersion[2];
        exchangeRevision = aVersion[3];
    }

    /**
     * Get the full name of this product
     * 
     * @return The full name of this product
     * @throws MSExchangeExpt.ExchangeNotInstalled is thrown when Exchange Server is
     *             not installed
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt is thrown when Exchange version
     *             not supported.
     */
    public static String getProductName() throws MSExchangeExpt$ExchangeNotInstalled,
            MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        // Display name of the detected version, or "" when it is not in exchangeVersions.
        return getExchangeDisplayName(getVersion());
    }

    /**
     * Get the full version string of opened Exchange
     * 
     * @return Full version string Exchange
     * @throws MSExchangeExpt.ExchangeNotInstalled is thrown when Exchange Server is not
     *             installed
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt is thrown when Exchange version
     *             not supported.
     */
    public static String getFullVersion() throws MSExchangeExpt$ExchangeNotInstalled,
            MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
        if (exchangeMajorVersion == -1L)
        {
            getExchangeVersion();
        }

        // Parts 15, 1, 2000 and 3 give "15.1.2000.3"; a revision of -1 gives "15.1.2000".
        String sRevision = exchangeRevision == -1L ? "" : ("." + exchangeRevision);

        return exchangeMajorVersion + "." + exchangeMinorVersion + "." + exchangeBuildVersion + sRevision;
    }
    
    /**
     * The version this manager runs with, which renew may have changed.
     */
    public String getBSetVersion()
    {
        return this.version;
    }
    
    /**
     * Every failure leaves unchecked. Exceptions keep their type, other throwables become an
     * Exception carrying their message, and sneakyThrow rethrows without a throws clause.
     */
    public void setPublicFolderSecurityDescriptor(MAPINodes$PublicFolderNode publicFolderNode)
    {
        try
        {
            try
            {
                if (retryController == null)
                {
                    setSecurityDescriptorWithCallback(publicFolderNode, null);
                }
                else
                {
                    retryController.runUntilAvailable("MAPIExMessageBackupManager.setPublicFolderSecurityDescriptor",
                            new MAPIExMessageBackupManagerClosure12(this, publicFolderNode));
                }
            }
            catch (Throwable t)
            {
                if (t instanceof Exception)
                {
                    throw (Exception) t;
                }
                else
                {
                    throw new Exception(t.getMessage());
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    private void setSecurityDescriptorWithCallback(MAPINodes$PublicFolderNode publicFolderNode, MAPICallback callback)
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "setPublicFolderSecurityDescriptor");
        try
        {
            applySecurityDescriptor(sessionController.publicFolderStore, publicFolderNode);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("setPublicFolderSecurityDescriptor");
        }
    }
    
    /**
     * Runs only for versions accepted by isExchange2010orAboveType, and only when the stored
     * descriptor has bytes; an empty descriptor leaves the folder as it is.
     */
    private void applySecurityDescriptor(RecordId oPublicStore, MAPINodes$PublicFolderNode publicFolderNode)
    {
        if (MSExchangeBackupManager.isExchange2010orAboveType(version))
        {
            String sValidPath = toValidPath(publicFolderNode.getPath());
            SizedBinaryValue oMode = publicFolderNode.getSecurityDescriptor();

            if (nodeDebugEnabled) logMessage("setPublicFolderSecurityDescriptor", "size=" + oMode.getCB());

            if (oMode.getCB() > 0)
            {
                setPublicFolderSecurityDescriptor(oPublicStore.getRef(), sValidPath, oMode.getCB(), oMode.getLPB());
            }
        }
    }

    /**
     * FileNotFoundException and MSExMessageExpt pass through as they are; anything else is wrapped
     * in MSExMessageExpt with its message.
     */
    public void loadMailProperties(BackupFile oBackupFile) throws MSExMessageExpt, FileNotFoundException
    {
        try
        {
            if (retryController == null)
            {
                loadMailPropertiesWithCallback(oBackupFile, null);
            }
            else
            {
                retryController.runUntilAvailable("MAPIExMessageBackupManager.loadMailProperties",
                        new MAPIExMessageBackupManagerClosure13(this, oBackupFile));
            }
        }
        catch (Throwable t)
        {
            if (t instanceof FileNotFoundException)
            {
                throw (FileNotFoundException) t;
            }
            else if (t instanceof MSExMessageExpt)
            {
                throw (MSExMessageExpt) t;
            }
            else
            {
                throw new MSExMessageExpt(t.getMessage());
            }
        }
    }

    private void loadMailPropertiesWithCallback(BackupFile oBackupFile, MAPICallback callback)
            throws MSExMessageExpt
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "loadMailProperties");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;

            loadMailPropertiesInternal(oSession, oPublicStore, oMailBoxStore, sServerDN, oBackupFile);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("loadMailProperties");
        }

    }

    /**
     * Only entries whose type contains "IPM.Note" are touched. The mail node from the store
     * supplies sender, recipients, received and sent dates and last modified, which are stored as
     * decimal text, and its property string goes into the file permission field.
     */
    private void loadMailPropertiesInternal(RecordId oSession, RecordId oPublicStore, RecordId oMailBoxStore,
            String sServerDN, BackupFile oBackupFile) throws MSExMessageExpt {
        String sExchangeType = oBackupFile.getExtType();
        // Folders and other non-note entries keep their stored values.
        if (sExchangeType.indexOf("IPM.Note") == -1)
        {
            return;
        }        
        
        String sMessageID = oBackupFile.getExMailId();
        SizedBinaryValue oMessageID = new SizedBinaryValue(sMessageID);
        
        String fullPath = oBackupFile.getFullPath();
        String sSubject = oBackupFile.getExMailSubject();
        boolean isFile = !oBackupFile.isDir();
        
        MAPINodes$MAPIMailNode oNode = getMailNode(oSession, oPublicStore, oMailBoxStore, sServerDN, fullPath,
                oMessageID, sExchangeType, sSubject, isFile);

        String sProperties = oNode.getNodeProperties();
        oBackupFile.setExMailFrom(oNode.getFrom());
        oBackupFile.setExMailTo(oNode.getTo());
        oBackupFile.setExMailReceivedDate(Long.toString(oNode.getRecDate()));
        oBackupFile.setExMailSentDate(Long.toString(oNode.getSendDate()));
        oBackupFile.setLastModified(Long.toString(oNode.getLastModified()));
        
        if(isDAGType() && (
                "MAILBOX_DATABASE_TYPE".equals(sExchangeType) ||
                "PUBLIC_FOLDER_DATABASE_TYPE".equals(sExchangeType))){
            sProperties = AppConfig.getHostName();
        }
        oBackupFile.setFilePermission(sProperties);
    }

    /**
     * Load the mail node of a message in a user mailbox (private store) or public folder store
     * 
     * @param oStoreSession The MAPI session
     * @param oPublicStore The public folder store
     * @param oMailBoxStore The user mailbox (private store)
     * @param sMessagePath The UTF8 encoded path of the message
     * @param oMailID The mail message value
     * @return The mail node of the message
     * @throws MSExMessageExpt is thrown when errors occur
     */
    private MAPINodes$MAPIMailNode getMailNode(RecordId oStoreSession, RecordId oPublicStore, RecordId oMailBoxStore,
            String sServerDN, String sMessagePath, SizedBinaryValue oMailID, String sExchangeType, String sSubject, boolean isFile)
            throws MSExMessageExpt
    {
        // Same store dispatch as saveMessageByPath: the public store needs no user, a mailbox path
        // borrows the decoded user's mailbox, and a path too short for either fails with "invalid
        // path syntax".
        String[] sPath = StringUtil.split(sMessagePath, "\\");
        String sStoreName;

        int iStoreIndex = getStoreIndex();
        if (sPath.length > iStoreIndex)
        {
            sStoreName = sPath[iStoreIndex];
            long lSessionPtr = oStoreSession.getRef();
            String sValidPrivateFolderPath = toValidPath(sMessagePath);
            byte[] lpb = oMailID.getLPB();
            int cb = oMailID.getCB();
            if (getPublicStoreName().equals(sStoreName)) // Public
            {
                return getMapiNode(lSessionPtr, oPublicStore.getRef(), "", 0, sValidPrivateFolderPath, cb,
                        lpb, sExchangeType, sSubject, isFile);
            }
            else
            // User
            {
                int iMailBoxIndex = getMailboxIndex();
                if (sPath.length > iMailBoxIndex)
                {
                    String sDecodedUser = sPath[iMailBoxIndex];
                    sDecodedUser = UrlEncoder.decode(sDecodedUser);

                    long lMailBoxStorePtr = oMailBoxStore.getRef();
                    MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oStoreSession, oMailBoxStore, sServerDN,
                            sDecodedUser);
                    try
                    {
                        return getMapiNode(lSessionPtr, lMailBoxStorePtr, sDecodedUser, oUserMailboxTicket
                                .getPtr(), sValidPrivateFolderPath, cb, lpb, sExchangeType, sSubject, isFile);
                    }
                    finally
                    {
                        oUserMailboxTicket.release();
                    }
                }
            }
        }

        throw new MSExMessageExpt("[MAPIExMessageBackupManager.getMapiNode] invalid path syntax");
    }
    
    /**
     * Versions accepted by isExchange2010orAboveType use MAPIWrapper2010.exe and all others use
     * MAPIWrapper.exe; this name is also what cachedVersion holds.
     */
    static String getWrapperName(String version)
    {
        return MSExchangeBackupManager.isExchange2010orAboveType(version) ?
                "MAPIWrapper2010.exe" : "MAPIWrapper.exe"; 
    }
    
    private static boolean isComServerValid(MAPIExMessageBackupManager mgr, String sLocalPath)
    {
        String sVersion = mgr.getServiceVersion();
        if (debugEnabled) logMessage("checkValidMAPIComServer", "version=" + sVersion);

        String sVersionTag = "EXE-v2003@";
        if ("MAPIWrapper2010.exe".equals(sLocalPath))
        {
            sVersionTag = "EXE-v2010@";
        }
        
        return sVersion.contains(sVersionTag + "1.5");
    }
    
    /**
     * Returns null on success and an error text otherwise. After running the wrapper with
     * /regserver, it waits 5000 ms and validates again. A command that fails to run and a
     * registration that does not validate give different texts.
     */
    private static String registerComServer(MAPIExMessageBackupManager mgr, String sLocalPath, boolean bUseRunAsCmd)
    {
        if (debugEnabled) logMessage("regMAPIComServer", "Fail to locate com instance, try register \"" + sLocalPath + "\"");
        
        if (runMAPIServerCmd(sLocalPath, "/regserver", bUseRunAsCmd))
        {
            new Sleeper().sleep(5000L);
            
            if (isComServerValid(mgr, sLocalPath))
            {
                return null;
            }
            
            return "Fail to register instance " + sLocalPath;
        }
        
        return "Fail to run command \"" + sLocalPath + " /regserver\"";
    }
    
    /**
     * Searches each java.library.path entry for the file, splitting on ";" on Windows and ":"
     * elsewhere. The first hit is returned as a canonical path, or as an absolute path if that
     * fails; with no hit the bare name comes back.
     */
    private static String findLibraryPath(String sLibraryName)
    {
        String sLibraryPaths = System.getProperty("java.library.path");

        String[] libPaths = StringUtil.split(sLibraryPaths, AppConfig.isWindows ? ";" : ":");
        if (libPaths != null)
        {
            for (int i = 0; i < libPaths.length; i++)
            {
                // Each candidate is the directory entry joined to the file name with the platform
                // separator.
                File file = new File(libPaths[i] + File.separator + sLibraryName);
                if (FileUtil.exists(file))
                {
                    try
                    {
                        return file.getCanonicalPath();
                    }
                    catch (Exception exception)
                    {
                        return file.getAbsolutePath();
                    }
                }
            }
        }
        
        return sLibraryName;
    }
    
    /**
     * Runs the wrapper with a single switch, as in "C:\lib\MAPIWrapper.exe /regserver", and
     * reports false when the command could not be run.
     */
    private static boolean runMAPIServerCmd(String sLocalPath, String sRegCmd, boolean bUseRunAsCmd)
    {
        boolean result = false;
        
        String sFullPath = findLibraryPath(sLocalPath);
        
        if (sFullPath != null && !"".equals(sFullPath))
        {
            String[] cmdArgs = new String[] {sFullPath, sRegCmd};
            result = executeCmd(cmdArgs, null, bUseRunAsCmd);
        }

        if (debugEnabled && !result)
        {
            logMessage("executeMAPIServerCmd", "Fail to run \"" + sLocalPath + " " + sRegCmd + "\"");
        }
        
        return result;
    }
    
    /**
     * When a run-as helper is wanted and found, the command becomes RunAsCmd64.exe or
     * RunAsCmd32.exe followed by the original arguments. Success means ProcessRunner.execute
     * returned normally; any throwable gives false.
     */
    private static boolean executeCmd(String[] cmdArgs, File directory, boolean bUseRunAsCmd)
    {
        String[] sCmdLine = null;
        
        ArrayList oCmd = null;
        if (bUseRunAsCmd)
        {
            String sRunAsCmd = AppConfig.is64Bit ? "RunAsCmd64.exe" : "RunAsCmd32.exe";
            sRunAsCmd = findLibraryPath(sRunAsCmd);
            
            if (sRunAsCmd != null && !"".equals(sRunAsCmd))
            {
                oCmd = new ArrayList();
                oCmd.add(sRunAsCmd);
            }
        }
        
        if (oCmd != null)
        {
            for (int i = 0; i < cmdArgs.length; i++)
            {
                oCmd.add(cmdArgs[i]);
            }
            sCmdLine = (String[] ) oCmd.toArray(new String[oCmd.size()]);
        }
        else
        {
            sCmdLine = cmdArgs;
        }
        
        if (debugEnabled)
        {
            String sDebugCmdLine = "";
            for (int i = 0; i < sCmdLine.length; i++)
            {
                sDebugCmdLine += sCmdLine[i] + " ";
            }

            logMessage("executeCmd", "sCmdLine=" + sDebugCmdLine);
        }
        
        try
        {
            ProcessRunner.execute(sCmdLine, null, directory);
            return true;
        }
        catch (Throwable e)
        {
        }
        
        return false;
    }
    
    /**
     * Writes a timestamped line to standard output, tagged with the class and method.
     */
    protected static void logMessage(String sMethod, String sMsg)
    {
        System.out.println(DateUtil.getTimestamp() + " [MAPIEXMessageBackupManager][" + sMethod + "] " + sMsg);
    }
    
    /**
     * Joins the message and the cause's message, treating empty text as absent. "open failed" with
     * cause "access denied" gives "open failed (access denied)"; either one alone gives just that
     * one, and neither gives null.
     */
    protected static String getErrorMessage(Throwable t)
    {
        if (t == null)
        {
            return null;
        }
        
        String sError = t.getMessage();
        if (sError != null && "".equals(sError)) sError = null;
        
        String sCauseError = t.getCause() != null ? t.getCause().getMessage() : null;
        if (sCauseError != null && "".equals(sCauseError)) sCauseError = null;

        String sErrorMessage = null;
        if (sError != null && sCauseError != null)
        {
            sErrorMessage = sError + " (" + sCauseError + ")";
        }
        else if (sError != null)
        {
            sErrorMessage = sError;
        }
        else if (sCauseError != null)
        {
            sErrorMessage = sCauseError;
        }

        return sErrorMessage;
    }

    /**
     * Check if 2 given entry IDs are equal
     * 
     * @param sEntryID1 The first entry ID
     * @param sEntryID2 The second entry ID
     * @return True if they are equal, False otherwise
     */
    public boolean compareTwoEntryIDs(String sEntryID1, String sEntryID2)
    {
        // Any failure, including a session error, is answered as not equal.
        try
        {
            if (retryController == null)
            {
                return compareEntryIDsWithCallback(sEntryID1, sEntryID2, null);
            }
            else
            {
                Boolean isSame = (Boolean) retryController.runUntilAvailable(
                        "MAPIExMessageBackupManager.compareTwoEntryIDs",
                        new MAPIExMessageBackupManagerClosure14(this, sEntryID1, sEntryID2));

                return isSame.booleanValue();
            }
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    final boolean compareEntryIDsWithCallback(String sEntryID1, String sEntryID2, MAPICallback callback)
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "compareTwoEntryIDs");
        try
        {
            RecordId oSession = sessionController.session;

            return compareEntryIDsInternal(oSession, sEntryID1, sEntryID2);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("compareTwoEntryIDs");
        }
    }

    /**
     * Both ID texts become byte arrays with lengths for the native comparison in the current
     * session.
     */
    private boolean compareEntryIDsInternal(RecordId oSession, String sEntryID1, String sEntryID2) {
        SizedBinaryValue oMessageID1 = new SizedBinaryValue(sEntryID1);
        SizedBinaryValue oMessageID2 = new SizedBinaryValue(sEntryID2);

        return compareEntryIDs(oSession.getRef(), oMessageID1.getCB(), oMessageID1.getLPB(), oMessageID2.getCB(),
                oMessageID2.getLPB());
    }

    /**
     * Get the last modified of a file
     * 
     * @param sFolderPath Folder path
     * @param sMailID Mail ID
     * @return The date to be used as last modified in backup file 
     * @throws MSExMessageExpt
     */
    public long getLastModified(String sFolderPath, String sMailID) throws MSExMessageExpt
    {
        // Rewraps failures other than MSExMessageExpt with their message.
        try
        {
            if (retryController == null)
            {
                return getLastModifiedWithCallback(sFolderPath, sMailID, null);
            }
            else
            {
                Long result = (Long)retryController.runUntilAvailable(
                        "MAPIExMessageBackupManager.getLastModified",
                        new MAPIExMessageBackupManagerClosure15(this, sFolderPath, sMailID));

                return result.longValue();
            }
        }
        catch (Throwable t)
        {
            if (t instanceof MSExMessageExpt)
            {
                throw (MSExMessageExpt) t;
            }
            else
            {
                throw new MSExMessageExpt(t.getMessage());
            }
        }
    }

    final long getLastModifiedWithCallback(String sFolderPath, String sMailID, MAPICallback callback)
            throws MSExMessageExpt$UserNotFoundExpt
    {
        MAPIExMessageBackupManager$SessionController.access$300(sessionController, "getLastModified");
        try
        {
            RecordId oSession = sessionController.session;
            RecordId oPublicStore = sessionController.publicFolderStore;
            RecordId oMailBoxStore = sessionController.mailboxStore;
            String sServerDN = sessionController.serverDN;

            return getLastModifiedInternal(oSession, oPublicStore, oMailBoxStore, sServerDN, sFolderPath, sMailID);
        }
        catch (Throwable t)
        {
            if (callback != null && callback.isIgnorableError(t))
            {
                sessionController.requestReload();
            }
            
            throw t;
        }
        finally
        {
            sessionController.release("getLastModified");
        }

    }

    /**
     * Get the last modified of a file
     * 
     * @param oSession The Exchange session pointer 
     * @param oPublicStore The public store pointer
     * @param oMailBoxStore The mailbox store pointer
     * @param sServerDN The server domain name
     * @param sFolderPath Folder path
     * @param sMailID Mail ID
     * @return The date to be used as last modified in backup file 
     * @throws MSExMessageExpt.UserNotFoundExpt Throws when the user mailbox cannot be opened
     */
    private long getLastModifiedInternal(RecordId oSession, RecordId oPublicStore, RecordId oMailBoxStore,
            String sServerDN, String sFolderPath, String sMailID) throws MSExMessageExpt$UserNotFoundExpt
    {
        // Same path rules as isMessageExistInPath: the store element, and for mailboxes the user
        // element, are indexed directly. The public store is queried with no user, a 0 mailbox
        // pointer and isPublic true.
        String[] sPath = StringUtil.split(sFolderPath, "\\");
        long lLastModified = 0;
        SizedBinaryValue oMailID = new SizedBinaryValue(sMailID);

        String sValidPrivateFolderPath = toValidPath(sFolderPath);
        String sStoreName = sPath[getStoreIndex()];
        
        if (getPublicStoreName().equals(sStoreName)) // Public
        {
            lLastModified = getLastModified(oSession.getRef(), oPublicStore.getRef(), "", 0, sValidPrivateFolderPath, oMailID.getCB(),
                    oMailID.getLPB(), true);
        }
        else
        // User
        {
            String sUserName = sPath[getMailboxIndex()];
            sUserName = UrlEncoder.decode(sUserName);

            MAPIExMessageBackupManager$PtrTicket oUserMailboxTicket = getUserMailboxTicket(oSession, oMailBoxStore, sServerDN, sUserName);
            try
            {
                lLastModified = getLastModified(oSession.getRef(), oMailBoxStore.getRef(), sUserName, oUserMailboxTicket.getPtr(), sValidPrivateFolderPath, oMailID.getCB(),
                        oMailID.getLPB(), false);
            }
            finally
            {
                oUserMailboxTicket.release();
            }
        }
        
        return lLastModified;
    }

    /**
     * 
     * @return store index according to DB
     */
    private int getDagStoreIndex(){
        // Always returns the static dagStoreIndex, which is 2 unless changed.
        return dagStoreIndex;
    }
    
    /**
     * toValidPath starts public folder names at the element after this index: element 3 on DAG
     * versions and element 2 on other versions.
     */
    private int getSubtreeIndex(){
        if(isDAGVersion(this.version)){
            return getDagStoreIndex();
        }else{
            return getStoreIndex();
        }
    }
    
    /**
     * Migrate the path for old version with user DN/owner DB and public folder DN/owner server
     * @param sSourcePath
     */
    public String migrateSourcePath(String sSourcePath){
        if(sSourcePath == null){
            return null;
        }
        if (!isDAGType()){
            return sSourcePath;
        }
        
        int SourceDbIndex = 2;
        int SourcePublicFolderIndex = 2;
        final String PATTERN_HEX_GUID = "[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}";
        
        String[] sPathElements = StringUtil.split(sSourcePath, "\\");
    
        // Paths with no element 2 are returned as they are.
        if (sPathElements.length > SourceDbIndex)
        {
            if (sPathElements[SourceDbIndex] == null || !sPathElements[SourceDbIndex].matches(PATTERN_HEX_GUID))
            {
                String sValue = sPathElements[SourceDbIndex];
                String sNewValue = null;
                boolean publicFolderPath = isPublicFolder(sSourcePath, true);
                // For "A\Public Folder\Docs\x", a found GUID g gives "A\Public Folder\g\Docs\x";
                // when none is found the original path is kept.
                if (publicFolderPath)
                {
                    String folderPath = StringUtil.joinFirst(sPathElements, "\\", SourcePublicFolderIndex);
                    String parentPath = StringUtil.joinRange(sPathElements, "\\", SourcePublicFolderIndex - 1, 2);
                    try
                    {
                        if (false)
                        {
                            throw (MSExchangeExpt) null;
                        }
                        sNewValue = getPublicFolderGuid(folderPath, parentPath);
                    }
                    catch (MSExchangeExpt me)
                    {
                        if (debugEnabled) logMessage("migrateSourcePath", "Failed to get public folder owner. Reason=\"" + me.getMessage() + "\"");
                    }
                    if (sNewValue != null && !"".equals(sNewValue))
                    {
                        sPathElements[SourcePublicFolderIndex] = sNewValue + "\\" + sValue;
                        sNewValue = StringUtil.join((Object[])sPathElements, "\\");
                    }
                    else
                    {
                        sNewValue = sSourcePath;
                    }
                }
                else
                {
                    sNewValue = getOwnerDatabaseGUID(sValue);
                    // getOwnerDatabaseGUID hands back the name itself when it knows no GUID, so
                    // equality means there is nothing to migrate.
                    if (sValue.equals(sNewValue))
                    {
                        return sSourcePath;
                    }
                    sPathElements[SourceDbIndex] = sNewValue;
                    sNewValue = StringUtil.join((Object[])sPathElements, "\\");
                }
                
                return sNewValue;
            }
        }
        return sSourcePath;    
    }
    
    /**
     * Get the service version of the given instance, "Unknown" if not available
     */
    private static String getSafeServiceVersion(MAPIExMessageBackupManager instance) {
        // A null or empty version, or any text containing "Invalid", reads as "Unknown".
        String sVersion = instance.getServiceVersion();
        if (sVersion == null || "".equals(sVersion) || sVersion.contains("Invalid")) {
            sVersion = "Unknown";
        }
        return sVersion;
    }

    // Get and register libraries
    public static MAPIExMessageBackupManager$RegisterMAPIWrapperResult registerWrapper(String sVersion, boolean bReg,
            boolean bUseRunAsCmd) throws MSExMessageExpt {

        // Uses the library-only constructor, so no registry checks, COM server or session are
        // involved. Any construction failure becomes MSExMessageExpt with its message.
        MAPIExMessageBackupManager instance = null;
        try {
            instance = new MAPIExMessageBackupManager(sVersion);
        }
        catch (Throwable t) {
            throw new MSExMessageExpt(t.getMessage());
        }
        return registerWrapperInternal(instance, sVersion, bReg, bUseRunAsCmd);
    }

    /**
     * Never throws; every failure is stored in the result through setError. The detected wrapper
     * version is recorded first. A wrapper that fails validation is registered only when bReg is
     * true, and a successful registration records the version read again afterwards.
     */
    private static MAPIExMessageBackupManager$RegisterMAPIWrapperResult registerWrapperInternal(
            MAPIExMessageBackupManager instance, String sVersion, boolean bReg, boolean bUseRunAsCmd) {
        MAPIExMessageBackupManager$RegisterMAPIWrapperResult result = new MAPIExMessageBackupManager$RegisterMAPIWrapperResult();
        try {
            String sInstanceVersion = getSafeServiceVersion(instance);
            result.addResult("Detected MAPI Wrapper version=" + sInstanceVersion);
            String sLocalPath = MAPIExMessageBackupManager.getWrapperName(sVersion);
            // Nothing is registered when the running wrapper already reports the expected version
            // tag.
            if (!MAPIExMessageBackupManager.isComServerValid(instance, sLocalPath)) {
                String sRegResult = "";
                if (bReg) {
                    sRegResult = MAPIExMessageBackupManager.registerComServer(instance, sLocalPath, bUseRunAsCmd);
                }
                // registerComServer returns null on success. "" here means registration was not
                // requested, which fails without a bracketed reason.
                if (sRegResult != null) {
                    String sFailReason = " Unable to create library instance ";
                    if (!"".equals(sRegResult)) {
                        sFailReason += (" [" + sRegResult + "]");
                    }

                    throw new MSExMessageExpt(sFailReason);
                }
                else {
                    // After a successful registration the version is read again, so the result
                    // shows what is now registered.
                    sInstanceVersion = getSafeServiceVersion(instance);
                    result.addResult("Registered MAPI Wrapper version=" + sInstanceVersion);
                }
            }
            else {
                result.addResult("Registration of MAPI Wrapper is not required");
            }
        }
        catch (Throwable t) {
            result.setError(t);
        }

        return result;
    }

    /**
     * Manual exercise: gets the manager for version "14" on this host, lists a fixed mailbox
     * folder and walks up to four levels below it through list, printing paths and mail details,
     * then frees the manager. Any throwable prints only its message.
     */
    public static void main(String[] args){
        int count = 0;
        String newPath = "SYSTEMMAILBOX{227BBF3F-49AD-4E90-B3A2-C4ADEA8F30DD}";
        System.out.println("Start");
        try{
            MAPIExMessageBackupManager oMAPIExMessageBackupManager = MAPIExMessageBackupManager.getInstance(AppConfig.getHostName(),
                    "", "14", new GeneralEvent(), true, false, true, null);

            System.out.println("Test1");
            
            System.out.println("Test2");

            MAPINodes nodeList = oMAPIExMessageBackupManager.list("win2003sbs\\Mailbox Store\\%2fO%3dEXAMPLE%2dORG%2fOU%3dFIRST+ADMINISTRATIVE+GROUP%2fCN%3dRECIPIENTS%2fCN%3dEUSER\\Inbox\\testing");
            for(int i=0; i< nodeList.size(); i++){
                MAPINodes$MAPINode node = (MAPINodes$MAPINode)nodeList.elementAt(i);
                MAPINodes node4 = oMAPIExMessageBackupManager.list(node.getPath());
                System.out.println(" Path: "+ node.getPath());
                if (node instanceof MAPINodes$MAPIMailNode)
                {
                    MAPINodes$MAPIMailNode mapiNode3 = (MAPINodes$MAPIMailNode) node;
                    System.out.println("Path: " + mapiNode3.getPath());
                    
                }
                
                for (int j=0; j< node4.size(); j++)
                {
                    MAPINodes$MAPINode node5 = (MAPINodes$MAPINode)node4.elementAt(j);
                    System.out.println(" type node: "+ node5.getPath());
                    if (node5 instanceof MAPINodes$MAPIMailNode)
                    {
                        MAPINodes$MAPIMailNode mapiNode8 = (MAPINodes$MAPIMailNode) node5;
                        System.out.println("[Show]Server: " + mapiNode8.getServerName() + " userDN: " + mapiNode8.getUserDN() +" subject: "+ mapiNode8.getSubject());
                    }
                    MAPINodes nodeList1 = oMAPIExMessageBackupManager.list(node5.getPath());
                for (int k = 0; k < nodeList1.size(); k++)
                {
                    MAPINodes$MAPINode node1 = (MAPINodes$MAPINode) nodeList1.elementAt(k);
                    System.out.println(" first level folder: " + node1.getPath());

                    MAPINodes nodeList2 = oMAPIExMessageBackupManager.list(node1.getPath());

                    for (int l = 0; l < nodeList2.size(); l++)
                    {

                        MAPINodes$MAPINode node2 = (MAPINodes$MAPINode) nodeList2.elementAt(l);
                        System.out.println("second level folder: " + node2.getPath());
                        if (node2 instanceof MAPINodes$MAPIMailNode)
                        {
                            MAPINodes$MAPIMailNode mapiNode4 = (MAPINodes$MAPIMailNode) node2;
                            System.out.println("[mapiNode4]Server: " + mapiNode4.getServerName() + " ID: " + mapiNode4.getEntryID());
                        }
                        
                        if(node2.isDir()){
                            MAPINodes node3 = oMAPIExMessageBackupManager.list(node2.getPath());
                            
                            for(int m=0; m< node3.size(); m++)
                            {
                                MAPINodes$MAPINode node6 = (MAPINodes$MAPINode)node3.elementAt(m);
                                if (node6 instanceof MAPINodes$MAPIMailNode)
                                {
                                    MAPINodes$MAPIMailNode mapiNode5 = (MAPINodes$MAPIMailNode) node6;
                                    System.out.println("[mapiNode5]Server: " + mapiNode5.getServerName() + " ID: " + mapiNode5.getEntryID());
                                    count ++;
                                }
                            }
                        }
                    }

                }
         
                }
            }
            
            MAPIExMessageBackupManager.freeInstance();
        }catch(Throwable e)
        {
            System.out.println(e.getMessage());
        }
        System.out.println("End");
    }

    /**
     * Static forwarders into the private WithCallback methods. Each takes the manager as its first
     * argument so other classes of the package can invoke it, and passes its arguments through
     * unchanged.
     */
    static String access$200(MAPIExMessageBackupManager manager, String sMessagePath, String sMessageID,
            String sMessageOutputDir, String sMessageOutputName, MAPICallback callback) throws MSExMessageExpt
    {
        return manager.saveMessageWithCallback(sMessagePath, sMessageID, sMessageOutputDir, sMessageOutputName, callback);
    }

    /**
     * Forwards to restoreMessageWithCallback; it is a different method from the session
     * controller's access$300 called in the operations above.
     */
    static void access$300(MAPIExMessageBackupManager manager, String sDestFolderPath, String sSrcMessageFile,
            String sDisplayName, String sDisplayTo, String propertiesString, String sMessageID, MAPICallback callback)
    {
        manager.restoreMessageWithCallback(sDestFolderPath, sSrcMessageFile, sDisplayName, sDisplayTo, propertiesString,
                sMessageID, callback);
    }

    static boolean access$400(MAPIExMessageBackupManager manager, String sPath, String sMesaageID, MAPICallback callback)
            throws MSExMessageExpt$UserNotFoundExpt
    {
        return manager.isMessageExistWithCallback(sPath, sMesaageID, callback);
    }

    static MAPINodes access$500(MAPIExMessageBackupManager manager, String sPath, MAPINodes oNode, MAPICallback callback)
    {
        return manager.listWithCallback(sPath, oNode, callback);
    }

    static boolean access$600(MAPIExMessageBackupManager manager, String sPath, MAPICallback callback)
            throws MSExMessageExpt
    {
        return manager.isFolderExistWithCallback(sPath, callback);
    }

    static void access$700(MAPIExMessageBackupManager manager, MAPICallback callback)
    {
        manager.listUsersWithCallback(callback);
    }

    static void access$800(MAPIExMessageBackupManager manager, String sDestFolderPath, String sType, MAPICallback callback)
            throws MSExMessageExpt
    {
        manager.mkdirsWithCallback(sDestFolderPath, sType, callback);
    }

    static boolean access$1000(MAPIExMessageBackupManager manager, String sPath, MAPICallback callback)
            throws MSExMessageExpt
    {
        return manager.isFolderExistDagWithCallback(sPath, callback);
    }

    static void access$1100(MAPIExMessageBackupManager manager, MAPICallback callback)
    {
        manager.loadAllPublicFoldersWithCallback(callback);
    }

    static void access$1200(MAPIExMessageBackupManager manager, MAPINodes$PublicFolderNode publicFolderNode,
            MAPICallback callback)
    {
        manager.setSecurityDescriptorWithCallback(publicFolderNode, callback);
    }

    static void access$1300(MAPIExMessageBackupManager manager, BackupFile oBackupFile, MAPICallback callback)
            throws MSExMessageExpt
    {
        manager.loadMailPropertiesWithCallback(oBackupFile, callback);
    }

    // Rethrows a throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T does nothing at run time because of erasure, so the original throwable is
        // thrown unchanged. At call sites T is inferred as RuntimeException, which lets callers
        // write throw sneakyThrow(t) without declaring checked exceptions.
        throw (T) thrown;
    }
}
