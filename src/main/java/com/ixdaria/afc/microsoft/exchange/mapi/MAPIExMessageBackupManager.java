/*
 * Manages a MAPI connection that lists, saves and reads mail for backup, wrapping native JNI calls
 * behind one shared manager. getInstance checks the installed Exchange version and environment,
 * then builds or renews the manager; construction loads the native library, starts the COM wrapper
 * and opens a session through a profile. When an executor exists, public listing, saving and
 * property reading run through runWithRetry into an *Internal method that brackets the work with
 * the session controller's begin and end operation. Paths are split on backslashes and routed by
 * their root segment either to the public store or to a user mailbox, whose native handle is
 * cached and lent out through tickets. In DAG versions the PowerShell manager supplies databases,
 * users and public-folder owners instead.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RegistryUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TaskExecutionException;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.CacheEntry;
import com.ixdaria.sharepoint.NameEncoder;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeNotInstalled;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionNotSupportExpt;
import com.ixdaria.afc.vssdatabase.LibraryLoadException;
import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;
import com.ixdaria.afc.vssdatabase.VssInstance;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Static state (libraryLoaded, initializedVersion, the version parts and instance) is shared by
 * every manager in the JVM, so it outlives any one manager.
 */
public class MAPIExMessageBackupManager implements MapiSettings
{
	/**
	 * Returns the native mailbox handle; getUserMailboxTicket treats a return of -1, or a thrown
	 * error, as failure to open.
	 */
	public native long openUserMailbox(long session, long store, String serverDN, String userDN);
	
	public native void createProfileWithIProfAdmin(String profileName, String serverName, String userName, String password, boolean useSSL);

	public native void deleteProfile(String profileName);

	public native void releaseStore(long mailboxStore) throws MapiException;
	
	final native RecordId logonSession(String profileName, boolean isFileAccess);

	final native RecordId getExchangePrivateStore(long session);

	final native RecordId getExchangePublicStore(long session);
	
	final native boolean reloadMAPI(int mapiTraceMode, int mapiTraceLevel);
	
	native final boolean destroyCOM();

	final native String getServerName(long session);

	/**
	 * Reached only through closeUserMailbox, which logs the user and handle first.
	 */
	private native boolean closeUserMailBox(long mailboxPtr);

	public native void setInterrupt(boolean interrupted);

	final native String getServerDN(long session);

	final native boolean isProfileExist(String profileName);
	
	final native boolean releaseResources(long session) throws MapiException;
	private native String getServiceVersion();
	final native boolean createCOM();
	
	/**
	 * These listing calls take the EntryCollector built by the caller plus raw session and store
	 * handles; the trailing flag is computed by the caller from the path depth.
	 */
	private native void listPublicFolder(EntryCollector sv, long session, long publicStore, String nodePath, String serverName, boolean foldersOnly);
	private native void listPublicFolderWithProperties(EntryCollector sv, long session, long publicStore, String nodePath, String serverName, boolean hasChildren);
	private native void listFolder(EntryCollector sv, long session, long privateStore, String nodePath, String userName, long mailboxPtr, String serverName, boolean hasChildren);
	private native void listFolderWithProperties(EntryCollector sv, long session, long privateStore, String nodePath, String userName, long mailboxPtr, String serverName, boolean hasChildren);
	private native void listUser(long session, long privateStore, String parentNodePath);
	/**
	 * For public-folder paths callers pass an empty user name and 0 as the mailbox handle; for
	 * mailboxes they pass the decoded user and a handle held by a ticket.
	 */
	private native void saveToMessage(long session, long privateStore, String userName, long mailboxPtr, String nodePath, int messageLen, byte[] message, String fileName);
	/**
	 * Called with the same public-store or mailbox argument pattern as saveToMessage;
	 * getMapiNodeFor makes the choice.
	 */
	private native MapiMessageNode getMapiNode(long session, long privateStore, String userName, long mailboxPtr, String nodePath, int messageLen, byte[] message, String extType, String fileName, boolean foldersOnly);
	
	
	/**
	 * Filled once in the static block from the minutes setting, stored in milliseconds.
	 */
	static final long maxRetryTime;			// maximum retry time
	/**
	 * Retry interval in milliseconds, derived in the static block from a setting in seconds.
	 */
	static final long retryInterval2;
	/**
	 * Wait before getInstance retries construction without SSL flags; the static block may replace
	 * the 10 000 ms default.
	 */
	private static long recreateIntervalMs = 10 * 1000;
	/**
	 * Passed to createInstance as the native trace level.
	 */
	private static int debugLogLevel = 0;
	/**
	 * True when the scheduler system property is "true" in any case or AppConfig reports scheduler
	 * mode; fixed at class load.
	 */
	public static final boolean schedulerMode;
	
	/**
	 * Static, so once one manager has loaded the library, later managers in the same JVM skip
	 * loading and psManager.initConnection.
	 */
	public static boolean libraryLoaded = false;
	
	public static int rootIndex = 0;
	public static int storeIndex = 1;
	public static int mailboxIndex = 2;
	/**
	 * DAG versions use this as the owner position in toIpmPath, so public-folder segments after
	 * index 2 become the IPM path.
	 */
	public static int ownerIndex = mailboxIndex;

	/**
	 * True when getInstance built this manager on its second attempt, without SSL flags.
	 */
	boolean skipSslFlags = false;
	
	/**
	 * Event object supplied by the caller; renew removes its listeners before replacing it on a
	 * version change.
	 */
	private GeneralEvent session;
	/**
	 * Non-null only when createPSManager sees a 2007-or-later version; that decides whether
	 * listUsersByMapi uses PowerShell or native listing.
	 */
	private MSExchangePSManager psManager = null;
	private String serverName;
	private String userName;
	private String version;
	/**
	 * Host used as the server DN for mailbox calls; loadSession replaces it with the value the
	 * session controller returns.
	 */
	private String localHost;
	/**
	 * Each setting is parsed with a fallback: an empty, absent, non-numeric or non-positive value
	 * keeps the default. Example: a retry time of "3" gives 3 × 60 000 = 180 000 ms, while "abc"
	 * gives the 300 000 ms default.
	 */
	static 
	{			
		long lInterval = 0;
		if (maxRetryTimeInMinutes != null && !"".equals(maxRetryTimeInMinutes))
		{
			try
			{
				lInterval = Long.parseLong(maxRetryTimeInMinutes);
			}
			catch(NumberFormatException t)
			{
				if (debugEnabled)
					t.printStackTrace();
			}
		}
		maxRetryTime = lInterval > 0 ? 1000l * 60 * lInterval : 1000l * 60 * 5;	// set default as 5 minutes

		// The interval setting is in seconds: "30" gives 30 000 ms; a negative value makes a
		// negative product and falls back to 60 000 ms.
		lInterval = 0;
		if (retryInterval != null && !"".equals(retryInterval))
		{
			try
			{
				lInterval = 1000l * Long.parseLong(retryInterval);
			}
			catch(NumberFormatException t)
			{
				if (debugEnabled)
					t.printStackTrace();
			}
		}
		retryInterval2 = lInterval > 0 ? lInterval : 1000l * 60 * 1;	// set default as 1 minutes
		if (debugEnabled)
			logDebug("static", "Max Retry Time=" + maxRetryTime + ", Retry Interval=" + retryInterval2);

		// Only a positive value replaces recreateIntervalMs, e.g. "20" gives 20 000 ms; otherwise
		// the 10 000 ms initial value stays.
		lInterval = 0;
		if (managerRecreateInterval != null && !"".equals(managerRecreateInterval))
		{
			try
			{
				int iValue = Integer.parseInt(managerRecreateInterval);
				if (iValue > 0)
					lInterval = 1000l * iValue;
			}
			catch(NumberFormatException t)
			{
				if (debugEnabled)
					t.printStackTrace();
			}
		}
		if (lInterval > 0)
			recreateIntervalMs = lInterval;
		if (debugEnabled)
			logDebug("static", "MAPI manager recreate interval=" + recreateIntervalMs);
		
		// An unparsable value leaves debugLogLevel at 0.
		if (debugLogControl != null && !"".equals(debugLogControl))
		{
			try
			{
				debugLogLevel = Integer.parseInt(debugLogControl);
			}
			catch(NumberFormatException t)
			{
				if (debugEnabled)
					t.printStackTrace();
			}
		}
		if (debugEnabled)
			logDebug("static", "Debug Log Control=" + debugLogLevel);
		
		schedulerMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler")) ||
			AppConfig.isSchedulerMode();
	}	
	
	/**
	 * Both lists are handed out by reference from getSelectedItems and getOtherItems; containsPath
	 * casts every element of selectedItems to PublicFolderNode.
	 */
	private ArrayList selectedItems = new ArrayList();
	private ArrayList otherItems = new ArrayList();

	/** A cache for storing the UserDN -> User mailbox ptr mapping */
	private Cache mailboxCache = new BoundedCache(10);
	/** A cache for storing the UserDN -> User entry mapping */
	private HashMap userMap = new HashMap();
	/** A cache for storing the UserDN -> Display Path mapping */
	private HashMap displayNameCache = new HashMap();
	
	private HashMap pathCache = new HashMap();
	private HashMap lookupCache = new HashMap();
	/** A cache for folder path -> Public Folder owner mapping */
	private HashMap ownerCache = new HashMap();

	/**
	 * Used by initialize: secure allows registering the wrapper, and trusted makes that
	 * registration run through the run-as helper.
	 */
	private boolean secureFlag = false;
	private boolean trustedFlag = false;

	/**
	 * Told on create, recreate, release and destroy around native work; the constructor supplies a
	 * default ComLifecycle when none is passed.
	 */
	private ComLifecycle listener = null;
	/**
	 * Null only for managers made by the no-argument constructor; the public operations then run
	 * their *Internal method directly with no task.
	 */
	private RetryController executor = null;
	/**
	 * Holds the current session, store handles and server DN that each *Internal method reads, and
	 * runs the background reloader.
	 */
	private SessionController sessionController = null;

    /**
     * The single shared manager, set by getInstance and cleared by releaseInstance.
     */
    public static MAPIExMessageBackupManager instance = null;

	/**
	 * Only loads the library; executor, session controller and version stay unset.
	 */
	private MAPIExMessageBackupManager() throws ModuleNotFoundException, LibraryLoadException
	{
		loadNativeLibrary();
	}
	
	private MAPIExMessageBackupManager(String name, String user, String version,
			GeneralEvent session, boolean secure, boolean trusted,
			boolean skipSslFlags, boolean sessionFlag, ComLifecycle listener)
			throws MapiException, UnsupportedExchangeVersionException, ModuleNotFoundException, LibraryLoadException
	{
		// The environment checks run before anything is stored or loaded, so an absent mailbox
		// role, absent CDO or low LAN Manager level fails construction early.
		checkExchangeRegistry();
		checkCdoInstalled();
		checkLanManagerLevel();
		
		this.skipSslFlags = skipSslFlags;
		localHost = SystemInfo.getHostName();
		// An empty server name means the local host.
		if ("".equals(name))
			name = localHost;

	    this.serverName = name;
		this.session = session;
	    this.userName = user;
	    this.version = version;
	    this.secureFlag = secure;
	    this.trustedFlag = trusted;

		if (listener == null)
			listener = new ComLifecycle();
	    this.listener = listener;
		
		// psManager has to exist before loadNativeLibrary, which calls its initConnection on first
		// load.
		psManager = createPSManager(version);
	    loadNativeLibrary();
		if (libraryLoaded == false)
			throw new LibraryLoadException();

	    // The session controller is created and its reloader started before the COM server and
	    // session are opened; cleanup stops the reloader first.
	    executor = new RetryController(true, 60000L, 10000L);
	    sessionController = new SessionController(sessionFlag);
	    sessionController.startReloader();
	    initialize();
		
		// beforeBackup and afterBackup bracket opening the session, so the lifecycle listener is
		// recreated and then released even when openSession throws.
		beforeBackup();
	    try
		{
	    	try
	    	{
	    		openSession(name);
	    	}
	    	finally
	    	{
	    		afterBackup();
	    	}
		}
	    catch (UnspecifiedExchangeException e)
		{
	    	closeSession();
			throw e;
		}
	}

	private MSExchangePSManager createPSManager(String version) throws DotNetFrameworkMissingException, PowerShellMissingException {
		MSExchangePSManager psManager = null;
		// Versions before the 2007 type get no PowerShell manager and the method returns null.
		if (MSExchangeBackupManager.isExchange2007orAboveType(version)) {
			psManager = MSExchangePSManager.getInstance("Microsoft Exchange Mail (MAPI)", version);
		}
		return psManager;
	}

	/** Loads the native JNI library */
	private void loadNativeLibrary() throws ModuleNotFoundException, LibraryLoadException 
	{
		// libraryLoaded is static, so the library loads at most once per JVM whatever version
		// later managers use.
		if (libraryLoaded)
			return;

		try
		{
			// The library name depends on version and bitness: a 2010-or-later 64-bit system loads
			// MSMailJNI201064, an older 32-bit one MSMailJNI32.
			if (MSExchangeBackupManager.isExchange2010orAboveType(version))
			{
				if (SystemInfo.is64Bit)
				{
					System.loadLibrary("MSMailJNI201064");
				}
				else
				{
					System.loadLibrary("MSMailJNI201032");
				}
			}
			else
			{
				if (SystemInfo.is64Bit)
				{
					System.loadLibrary("MSMailJNI64");
				}
				else
				{
					System.loadLibrary("MSMailJNI32");
				}
			}
			// If initConnection throws, libraryLoaded stays false and the next manager tries the
			// whole load again.
			if (psManager != null) {
				psManager.initConnection();
			}
			libraryLoaded = true;
		}
		catch (SecurityException e)
		{
			throw new LibraryLoadException("[MAPICaller] SecurityException", e);
		}
		catch (UnsatisfiedLinkError e)
		{
			throw new LibraryLoadException("[MAPICaller] UnsatisfiedLinkError", e);
		}
	}

	private void checkVersionMatch(String sVersion) throws MapiException, ExchangeNotInstalledException, UnsupportedExchangeVersionException {
		// The check applies only once a wrapper has been started: the wrapper exe for the
		// requested version, or the detected one when empty, must equal it. Example: started with
		// MAPIWrapper.exe, a 2010-or-later version maps to MAPIWrapper2010.exe and throws.
		if (initializedVersion != null && !"".equals(initializedVersion))
		{
			if (sVersion == null || "".equals(sVersion))
				sVersion = getCurrentVersion();
			if (!StringUtil.isEqual(initializedVersion, getWrapperExe(sVersion)))
				throw new MapiException("MAPI Wrapper already initialized with " + initializedVersion + " which does not match your version");
		}
	}

	// JNI methods managing the MAPI wrapper instance
	private native boolean createInstance(boolean useMAPIWrapper,
			int mapiTraceLevel);
	private native void destroyInstance();
	private native boolean isInstanceReady();

	/**
	 * Starts the native MAPI wrapper once per JVM: initializedVersion is static, so after the
	 * first success later calls only check the version and return. createInstance runs first, then
	 * registration is checked and readiness tested; on a MapiException the instance is destroyed
	 * so a later call can start over.
	 */
	private synchronized void initCOMServer(String sVersion, boolean secure, boolean trusted) throws MapiException, ExchangeNotInstalledException, UnsupportedExchangeVersionException
	{
		if (debugEnabled)
			logDebug("initialCOMServer", "Start");

		checkVersionMatch(sVersion);
		if (initializedVersion != null && !"".equals(initializedVersion))
			return;

		if (createInstance(true, debugLogLevel) == false)
			throw new MapiException("Create MAPI instance fail");

		try
		{
			String wrapper = getWrapperExe(sVersion);
			// checkWrapperRegistration keeps its failures in the result it returns instead of
			// throwing, so readiness is decided by isInstanceReady below.
			checkWrapperRegistration(this, sVersion, secure, trusted);
			
			if(isInstanceReady() == false)
				throw new MapiException("Initialize MAPI instance fail");

			// Recording the wrapper name marks the server as started for checkVersionMatch and
			// uninitCOMServer.
			initializedVersion = wrapper;
		}
		catch (MapiException e)
		{
			destroyInstance();
			throw e;
		}
	}

	/**
	 * Destroys the native instance only when one was recorded, then resets initializedVersion to
	 * empty so the next initCOMServer starts afresh.
	 */
	private void uninitCOMServer()
	{
		if (debugEnabled)
			logDebug("unInitCOMServer", "Start");

		if (initializedVersion != null && !"".equals(initializedVersion))
		{
			destroyInstance();
			initializedVersion = "";
		}
	}

	/**
	 * The COM server must be up before the listener's create callback runs.
	 */
	private void initialize() throws MapiException, ExchangeNotInstalledException, UnsupportedExchangeVersionException
	{
		initCOMServer(version, secureFlag, trustedFlag);
		this.listener.create(this);
	}

	/**
	 * Teardown runs in reverse of setup: stop the reloader, tell the listener, then destroy the
	 * native instance.
	 */
	private void cleanup()
	{
		this.sessionController.stopReloader();
		this.listener.destroy(this);
		uninitCOMServer();
	}

	public void beforeBackup()
	{
		this.listener.recreate(this);
	}

	public void afterBackup()
	{
		this.listener.release(this);
	}

	/**
	 * Records the session in the controller and keeps the host it returns as the server DN for
	 * later mailbox calls.
	 */
	private synchronized void loadSession(String user, String localHost) throws MapiException
	{
		this.localHost = this.sessionController.loadAndRecord(this, this.psManager, user, this.localHost, localHost, this.version, this.userName);
	}

	/**
	 * Releases the session the controller recorded; openSessionWithRetry does this before deleting
	 * a broken profile.
	 */
	private synchronized void recreateProfile() throws MapiException
	{
		this.sessionController.releaseRecorded(this, this.psManager);
	}

    /** set interrupt event to break loop, when job is killed */
    public synchronized void interrupt()
	{
		setInterrupt(true);
	}

	/**
	 * Always passes retry as false, so a failed load is retried at most once with a fresh profile.
	 */
	private synchronized void openSession(String localHost) throws MapiException
	{
		openSessionWithRetry(localHost, false);
	}

	private synchronized void openSessionWithRetry(String localHost, boolean retry) throws MapiException
	{
		// Fails with PermissionDeniedException before any profile work when the account is in an
		// excluded group.
		checkUserGroups(localHost, this.userName, this.version);

	    // The MAPI profile name is a fixed prefix followed by the configured user name, so each
	    // user maps to one profile.
	    String user = "Online Backup Manager " + this.userName;
		try
		{
		    loadSession(user, localHost);
		}
		catch(UnspecifiedExchangeException t)
		{
			if (debugEnabled)
				logDebug("loadSession", "Exception=" + t.getMessage());
			// Recovery runs only when the profile already exists and this is the first attempt;
			// otherwise the first error propagates.
			if (!isProfileExist(user) || retry)
				throw t;
			if (debugEnabled)
				logDebug("loadSession", "Re-create Profile");
			recreateProfile();
			if (debugEnabled)
				logDebug("loadSession", "Delete profile");
			// The broken profile is released and deleted, and localHost reset to the machine name,
			// before the second load builds it again.
			deleteProfile(user);
			this.localHost = SystemInfo.getHostName();
	    	try
	    	{
		    	loadSession(user, localHost);
	    	}
	        catch(UnspecifiedExchangeException e)
	        {
	        	// A profile left by the failed second attempt is removed so the next call starts
	        	// clean.
	        	if (isProfileExist(user))
	        		deleteProfile(user);
	        	throw e;
	        }
		}
	}

	/**
	 * cleanup sits in the outer finally, so the reloader and COM server are torn down even when
	 * releasing the profile fails.
	 */
	private void closeSession() throws MapiException
	{
		try
		{
			beforeBackup();
			try
			{
				recreateProfile();
			}
			finally
			{
				afterBackup();
			}
		}
		finally
		{
			cleanup();
		}
	}

	private void saveMessageDirect(RecordId session, RecordId pPrivateStore, String localHost, String decodedUser, String curPath, SizedBinaryValue mail, String fileName) throws MapiException
	{
		if (debugEnabled)
			logDebug("saveToMessage", "Session ptr=" + session.getValue() + ", Private Store ptr=" + pPrivateStore.getValue() + ", DecodedUser=" + decodedUser + ", Path=" + curPath + ", DestPath=" + fileName + ", sLocalHost=" + this.localHost);

		// The ticket is taken before the native call and released in finally, so
		// closeCachedMailboxes can close the handle once no ticket holds it.
		TicketHolder mailboxHolder = getUserMailboxTicket(session, pPrivateStore, localHost, decodedUser);
		try
		{
			// Converts the display path into the store-relative IPM path the native call expects.
			curPath = toIpmPath(curPath);
			saveToMessage(session.getValue(), pPrivateStore.getValue(), decodedUser, mailboxHolder.getPtrId(), curPath, mail.getSize(), mail.getData(), fileName);
		}
		finally
		{
			mailboxHolder.release();
		}
	}

	private void saveMessageByPath(RecordId session, RecordId pPublicStore, String curPath, SizedBinaryValue mail, String fileName)
	{
		// Public folders need no mailbox handle, so an empty user and 0 are passed.
		String validCurPath = toIpmPath(curPath);
		saveToMessage(session.getValue(), pPublicStore.getValue(), "", 0, validCurPath, mail.getSize(), mail.getData(), fileName);
	}

	private void saveMessage(RecordId session, RecordId pPublicStore, RecordId pPrivateStore, String localHost, String curPath, SizedBinaryValue mail, String fileName) throws MapiException
	{
		String paths[] = StringUtil.split(curPath, "\\");
		int rootIndex = this.getRootIndex();
		// A path too short to hold a root or mailbox segment is rejected.
		if (paths.length <= rootIndex)
			throw new MapiException("[MAPIExMessageBackupManager] invalid path syntax");

		String rootName = paths[rootIndex];
		if (this.getRootName().equals(rootName))
		{
			saveMessageByPath(session, pPublicStore, curPath, mail, fileName);
			return;
		}
		else
		{
			int mailboxIndex = this.getStoreIndex();
			if (paths.length <= mailboxIndex)
				throw new MapiException("[MAPIExMessageBackupManager] invalid path syntax");

			String decodedUser = NameEncoder.decode(paths[mailboxIndex]);
			saveMessageDirect(session, pPrivateStore, localHost, decodedUser, curPath, mail, fileName);
		}			
	}

	private String saveMessageFile(RecordId session, RecordId pPublicStore, RecordId pPrivateStore, String localHost, String curPath, SizedBinaryValue mail, String destDir, String fileName) throws MapiException
	{
		// Example: destDir "C:\tmp" and fileName "m1" give "C:\tmp\m1.msg", which is both the
		// native target and the return value.
		String destPath = destDir + "\\" + fileName + ".msg";
		saveMessage(session, pPublicStore, pPrivateStore, localHost, curPath, mail, destPath);
		return destPath;
	}

	public String saveMessageToPath(String curPath, String mailData, String destDir, String fileName) throws MapiException, TaskExecutionException, ServiceException2
	{
		// With an executor the work is wrapped in a ServerDatabaseCallable and run by
		// runWithRetry; the result is cast back to the saved path.
		if(this.executor == null)
			return saveMessageInternal(curPath, mailData, destDir, fileName, null);
		else
			return (String)executor.runWithRetry("MAPIExMessageBackupManager.saveToMessage", new ServerDatabaseCallable(this, curPath, mailData, destDir, fileName));
	}

	String saveMessageInternal(String curPath, String mailData, String destDir, String fileName, MapiCallable task) throws MapiException
	{
		// Every *Internal method brackets its work with beginOperation and endOperation on the
		// same name; endOperation runs in finally even on failure.
		this.sessionController.beginOperation("saveToMessage");
		try
		{
			// The session, store handles and server DN are read from the session controller at
			// call time, so a reload between operations is picked up.
			return saveMessageFile(this.sessionController.session, this.sessionController.publicStore, this.sessionController.privateStore, this.sessionController.serverDn, curPath, new SizedBinaryValue(mailData), destDir, fileName);
		}
		catch(Throwable t)
		{
			// Errors the task counts as ignorable queue a session reload before being rethrown, so
			// a retry by the executor can meet a fresh session; with no task nothing is queued.
			if(task != null && task.isIgnorableError(t))
				this.sessionController.queueReload();

			throw t;
		}
		finally
		{
			this.sessionController.endOperation("saveToMessage");
		}
	}
	
	/** 
	 * Checks that the Exchange mailbox role is installed.
	 * @exception MailboxRoleMissingException the mailbox role registry entry is empty
	 * @exception UnsupportedExchangeVersionException the Exchange version is not supported
	 */
	public static void checkExchangeRegistry() throws ExchangeNotInstalledException, MailboxRoleMissingException, UnsupportedExchangeVersionException
	{
		// Versions before the 2007 type need no mailbox-role check.
		String sVersion = getCurrentVersion();
		if (!MSExchangeBackupManager.isExchange2007orAboveType(sVersion))
			return;

		RegistryAccess reg = RegistryUtil.getRegistry();
		
		String keyName = "";
		// Major versions 8, 14 and 15 each map to their own mailbox-role registry value; any other
		// 2007-or-later version is unsupported.
		if (MSExchangeBackupManager.matchVersion(sVersion, "8"))				// Exchange 2007
			keyName = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\MailboxRole\\UnpackedVersion";
		else if (MSExchangeBackupManager.matchVersion(sVersion, "14"))		// Exchange 2010
			keyName = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\MailboxRole\\UnpackedVersion";
		else if (MSExchangeBackupManager.matchVersion(sVersion, "15"))				// Exchange 2013
			keyName = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\MailboxRole\\UnpackedVersion";
		else
			throw new UnsupportedExchangeVersionException();
		
		// An empty registry string is taken as the role being absent.
		if ("".equals(reg.getRegistryString(keyName)))
			throw new MailboxRoleMissingException();
	}
	/** 
	 * Fails when the user belongs to one of the excluded groups.
	 */
	public static void checkUserGroups(String domain, String user, String password)	throws PermissionDeniedException
	{
		if (debugEnabled)
			logDebug("checkUserGroups", "Domain=" + domain + ", UserName=" + user);

		RegistryAccess reg = RegistryUtil.getRegistry();

		ArrayList groups = new ArrayList();
		reg.getDomainUserGroups(domain, user, groups);
				
		// Membership is tested against the configured adminGroups; every match is joined into the
		// exception message, e.g. matches G1 and G2 give "G1, G2".
		ArrayList exclusiveGroups = new ArrayList();
		for(int i = 0; i < adminGroups.length; i++)
		{
			exclusiveGroups.add(adminGroups[i]);
		}
		
		String exl = "";
		ArrayList matches = reg.isMemberOf(exclusiveGroups);
		if (matches != null && !matches.isEmpty())
		{
			Iterator it = matches.iterator();
			while (it.hasNext())
			{
				String match = (String)it.next();
				exl += ("".equals(exl) ? match : ", " + match);
			}
		}

		if (!"".equals(exl))
			throw new PermissionDeniedException(exl);
	}

	/** 
	 * Checks whether MAPI CDO has been installed.
	 */
	final private static String cdoRegistry = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products\\2A1578A5E48624D448C6A385EC631C9F\\InstallProperties";
	public static void checkCdoInstalled() throws MapiException, ExchangeNotInstalledException, UnsupportedExchangeVersionException
	{
		// Pre-2007 versions skip the check; otherwise a Version DWORD of -1 under the installer
		// key means CDO is absent.
		String sVersion = getCurrentVersion();
		if (!MSExchangeBackupManager.isExchange2007orAboveType(sVersion))
			return;
			
		RegistryAccess reg = RegistryUtil.getRegistry();

		if (reg.getRegistryDWORD(cdoRegistry + "\\Version") == -1)
		{
			// For 2013-or-later versions the message also names the required version.
			if(MSExchangeBackupManager.isExchange2013orAboveType(sVersion))
				throw new MapiException("MAPI CDO not installed. Required version: 100999296");
			else
				throw new MapiException("MAPI CDO not installed");
		}
	}

	public static void checkCdoVersion() throws MapiException
	{
		// Every exception, CDO being absent included, is swallowed below, so only an outdated
		// install throws here.
		boolean outdated = false;
		long version = -1;
		String dispVer = "";

		try
		{
			checkCdoInstalled();
			
			RegistryAccess reg = RegistryUtil.getRegistry();
			version = reg.getRegistryDWORD(cdoRegistry + "\\Version");
			dispVer = reg.getRegistryString(cdoRegistry + "\\DisplayVersion");
			// Outdated when the Version DWORD is below 100999296 or the DisplayVersion is below
			// 6.5.8320.0; either alone is enough.
			outdated = version < 100999296L || !VersionUtil.isAtLeast(dispVer, "6.5.8320.0");
		}
		catch(Throwable t)
		{
		}
		if (outdated)
		{
			throw new MapiException("MAPI CDO is outdated" + ". Current version: " + dispVer + " (" + version + ")"
					+ ". Required version: " + "6.5.8320.0" + " (" + 100999296L + ")");
		}
	}

	public void reportCdoIssues()
	{
		// Turns any CDO problem into a report through the session controller's listener instead of
		// failing; with no controller or listener it is dropped silently.
		try
		{
			checkCdoVersion();
		} 
		catch(Throwable e) 
		{
			String title = e.getMessage();
			if (this.sessionController != null && sessionController.listener != null)
			{
				sessionController.listener.reportError("Please fix the issue found to avoid unexpected behaviour." + " Reason=" + title);
			}
		}
	}


	/** 
	 * Registry - HKEY_LOCAL_MACHINE\SYSTEM\CurrentControlSet\Control\Lsa\LmCompatibilityLevel
	 * Function - Check LAN Manager Authentication Level
	 */
	final private static String lanLmCompatibilityLevelRegistry = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Lsa\\LmCompatibilityLevel";	
	public static void checkLanManagerLevel() throws LanManagerAuthException, ExchangeNotInstalledException, UnsupportedExchangeVersionException
	{
		// Only 2013-or-later versions are checked.
		String sVersion = getCurrentVersion();
		if (!MSExchangeBackupManager.isExchange2013orAboveType(sVersion))
			return;

		RegistryAccess reg = RegistryUtil.getRegistry();

		long ver = reg.getRegistryDWORD(lanLmCompatibilityLevelRegistry);
		
		// An absent value (-1) is accepted only when the OS version parses to 6.0 or more; an
		// unparsable OS version stays 0 and throws.
		if (ver == -1)
		{
			float fVer = 0;
			try
			{
				fVer = Float.parseFloat(SystemInfo.osVersion);
			}
			catch(Throwable e) {}

			if (fVer < 6.0)
				throw new LanManagerAuthException();
		}
		else if (ver < 3)
		{
			throw new LanManagerAuthException("LAN Manager authentication level must be 3 or higher.");
		}
	}

	/**
	 * Returns the single mail backup manager, creating or renewing it.
	 */
	public synchronized static MAPIExMessageBackupManager getInstance(String serverName, String name, String version, GeneralEvent session, boolean secure, boolean trusted, boolean sessionFlag, ComLifecycle listener) throws MapiException, ExchangeVersionMismatchException, UnsupportedExchangeVersionException, ModuleNotFoundException, LibraryLoadException
	{
		// An empty wrapper version name means the detected version has no entry in allVersions.
		if ("".equals(getWrapperVersionName()))
			throw new UnsupportedExchangeVersionException();

		// An empty version is replaced by the detected one; an explicit version must match it
		// according to isVersionMatched.
		if ("".equals(version))
		{	
			version = getCurrentVersion();
		}
		else if (!MSExchangeBackupManager.isVersionMatched(version, getCurrentVersion()))
			throw new ExchangeVersionMismatchException();
			
		if (debugEnabled)
			logDebug("getInstance", "sServer=" + serverName + ", sUserName=" + name + ", sVersion=" + version);

		// The first call constructs the manager; later calls reuse it through renew, which ignores
		// secure, trusted, sessionFlag and listener.
		if (instance == null)
		{
			try
			{
				instance = new MAPIExMessageBackupManager(serverName, name, version, session, secure, trusted, false, sessionFlag, listener);
			}
			catch(UnspecifiedExchangeException t)
			{
				// Only 2013-or-later versions get a second attempt, built with skipSslFlags true;
				// a failure there propagates.
				if (!MSExchangeBackupManager.isExchange2013orAboveType(version))
					throw t;
				try
				{
					if (debugEnabled)
						logDebug("getInstance", "Retry without SSL flags. Waiting for " + Long.toString(recreateIntervalMs / 1000) + " sec (" + t.getMessage() + ")");
						
					// Waits recreateIntervalMs (10 s by default); an interrupted or failed sleep
					// is ignored and the retry still runs.
					Thread.sleep(recreateIntervalMs);
				}
				catch(Throwable i)
				{
				}
				if (debugEnabled)
					logDebug("getInstance", "Create backup manager without SSL flags");

				instance = new MAPIExMessageBackupManager(serverName, name, version, session, secure, trusted, true, sessionFlag, listener);
			}
		}
		else
		{
			if (debugEnabled)
				logDebug("getInstance", "renew");
	
			instance.renew(serverName, name, version, session);
		}
		return instance;
	}
	
	public synchronized static void releaseInstance() throws MapiException
	{
		// instance is cleared only after closeSession returns; if it throws, the old manager stays
		// set.
		if (instance != null)
		{
			instance.closeSession();
			instance = null;
		}
	}
	
	private String toIpmPath(String curPath)
	{
		String paths[] = StringUtil.split(curPath, "\\");
		int rootIndex = this.getRootIndex();
		// Paths too short to hold the root, or the store, are returned unchanged.
		if (paths.length <= rootIndex)
			return curPath;

		String prefix = "";
		if (this.getRootName().equals(paths[rootIndex]))
		{
			prefix = "IPM_SUBTREE";
			// DAG versions copy from after index 2 (ownerIndex), non-DAG versions from after the
			// root index.
			for (int i = this.getOwnerIndex() + 1; i < paths.length; i++)
			{
				prefix += "\\" + paths[i];
			}
		}
		else
		{
			int storeIndex = this.getStoreIndex();
			if (paths.length <= storeIndex)
				return curPath;
			prefix = "@PR_IPM_SUBTREE_ENTRYID";
			for (int i = storeIndex + 1; i < paths.length; i++)
			{
				prefix += "\\" + paths[i];
			}
		}
		return prefix;
	}

	public synchronized EntryCollector listNodes(String curPath, BlockDB sv, MapiFilter rangeFilter) throws TaskExecutionException, ServiceException2
	{
		// The collector is built here and handed to listNodeInternal, directly or through a
		// LookupCallable under runWithRetry, and returned filled.
		EntryCollector collector = new EntryCollector(sv, rangeFilter, this, curPath);
		if(this.executor == null)
			return listNodeInternal(curPath, collector, null);
		else
			return (EntryCollector)executor.runWithRetry("MAPIExMessageBackupManager.listBDB", new LookupCallable(this, curPath, collector));
	}
	
	
	EntryCollector listNodeInternal(String curPath, EntryCollector collector, MapiCallable task)
	{
		this.sessionController.beginOperation("listNode");
		try
		{
			return listNodeByPath(this.sessionController.session, this.sessionController.publicStore, this.sessionController.privateStore, this.sessionController.serverDn, curPath, collector);
		}
		catch(Throwable t)
		{
			if(task != null && task.isIgnorableError(t))
				this.sessionController.queueReload();

			throw t;
		}
		finally
		{
			this.sessionController.endOperation("listNode");
		}
	}
	
	private EntryCollector listNodeByPath(RecordId session, RecordId pPublicStore, RecordId pPrivateStore, String localHost, String curPath, EntryCollector collector)
	{
		try
		{
			if (debugEnabled)
				logDebug("listNode", "List=" + curPath + ", Public Store ptr=" + ((pPublicStore != null) ? pPublicStore.getValue() : "null") + ", Private Store ptr=" + ((pPrivateStore != null) ? pPrivateStore.getValue() : "null"));
	
			// DAG versions go wholesale to listNodeDag. Otherwise depth decides: "" adds the local
			// host as the server entry, one segment adds the stores, two segments under Mailbox
			// Store list the users, and deeper paths list public or mailbox folders natively.
			if (this.isPowerShellEnabled())
			{
				return listNodeDag(session, pPublicStore, pPrivateStore, localHost, curPath, collector);
			}
			// on root node
			if (curPath.equals(""))
			{
				// The host is uppercased for key, name and path alike.
				collector.addEntry(this.localHost.toUpperCase(), this.localHost.toUpperCase(), "SERVER_TYPE", this.localHost.toUpperCase(), true);
				return collector;
			}
			
			String paths[] = StringUtil.split(curPath, "\\");
			if (paths.length == 1)
			{
				collector.addStores(paths[this.rootIndex], true);
				return collector;
			}
			else if (paths.length > this.storeIndex)
			{
				String serverName = paths[this.rootIndex];
				String storeName = paths[this.storeIndex];
				if (storeName.equals("Public Folder Store"))
				{
					// Without a public store handle nothing is listed: with debugging on this
					// surfaces as an exception, otherwise the collector comes back unchanged.
					if (pPublicStore == null || pPublicStore.getValue() == 0)
					{
						if(debugEnabled)
							throw new Exception("Cannot Load " + curPath);
						return collector;
					}
					String validPath = toIpmPath(curPath);
					if (debugEnabled)
						logDebug("listNode", "sValidPath=" + validPath);
	
					// A collector with an archive writer gets the property-reading variant; the
					// trailing flag is false only when the path has exactly three segments.
					if (collector.hasArchiveWriter())
					{
						listPublicFolderWithProperties(collector, session.getValue(), pPublicStore.getValue(), validPath, serverName, paths.length != 3);
					}        
					else
					{
						listPublicFolder(collector, session.getValue(), pPublicStore.getValue(), validPath, serverName, paths.length != 3);
					}
				}
				else if (storeName.equals("Mailbox Store"))
				{
					// Exactly two segments (mailboxIndex) is the Mailbox Store node, whose
					// children are the users from getUserMap, which lists them first if the map is
					// empty.
					if (paths.length == this.mailboxIndex)
					{
						// list out current node under mailbox collection
						HashMap users = getUserMap();
						Iterator it = users.values().iterator();
						while (it.hasNext())
						{
							MapiNamedEntry entry = (MapiNamedEntry)it.next();
							collector.addEntry(entry);
						}
						return collector;
					}
					// Deeper paths name a user at index 2; that mailbox's ticket is held for the
					// native call and released in finally, and the trailing flag is false at
					// exactly four segments.
					String userName = NameEncoder.decode(paths[this.mailboxIndex]);
					TicketHolder holder = getUserMailboxTicket(session, pPrivateStore, localHost, userName);
					try
					{
						String validPath = toIpmPath(curPath);
						if (debugEnabled)
							logDebug("listNode", "sValidPath=" + validPath);
	
						if (collector.hasArchiveWriter())
						{	
							listFolderWithProperties(collector, session.getValue(), pPrivateStore.getValue(), validPath, userName, holder.getPtrId(), serverName, paths.length != 4);				
						}
						else
						{
							listFolder(collector, session.getValue(), pPrivateStore.getValue(), validPath, userName, holder.getPtrId(), serverName, paths.length != 4);
						}
					}
					finally
					{
						holder.release();
					}
				}			
			}
			// Any other store name falls through and returns the collector unchanged.
			return collector;
		}
		catch(Throwable t)
		{
			// rethrow passes checked exceptions on unwrapped although the method declares none.
			throw rethrow(t);
		}
	}
	
	public synchronized void listUsers() throws MapiException
	{
		try
		{
			// Any failure other than MapiException is rewrapped as a MapiException carrying only
			// its message.
			if(this.executor == null)
			{
				this.listUsersInternal(null);
			}
			else
				this.executor.runWithRetry("MAPIExMessageBackupManager.listUsers", new ComInitCallable(this));
		}
		catch(Throwable e)
		{
			if(e instanceof MapiException)
				throw (MapiException)e;
			else
				throw new MapiException(e.getMessage());
		}
	}
	
	void listUsersInternal(MapiCallable task)
	{
		this.sessionController.beginOperation("listUsers");
		try
		{
			this.listUsersByMapi(this.sessionController.session, this.sessionController.privateStore, this.sessionController.serverDn);
		}
		catch(Throwable t)
		{
			if(task != null && task.isIgnorableError(t))
				this.sessionController.queueReload();

			throw t;
		}
		finally
		{
			this.sessionController.endOperation("listUsers");
		}
	}

	private void listUsersByMapi(RecordId session, RecordId privateStore, String sLocalHost)
	{
		// With a PowerShell manager users come from mailbox databases: in DAG mode every database
		// is loaded, otherwise only active ones; without it the native listUser call runs against
		// the private store.
		if (this.psManager != null) {
			if (debugEnabled) {
				logDebug("listUsers", "List Users by Powershell");
			}
			Iterator iter = this.psManager.findMailboxDatabases("").iterator();
			while (iter.hasNext()) {
				BackupComponentXml entry = (BackupComponentXml) iter.next();
				if (this.isPowerShellEnabled()) {
					this.psManager.loadUserMailbox(this, entry.getName());
				} else if (entry.isActive()) {
					this.psManager.loadUserMailbox(this, entry.getName());
				}
			}
		} else {
			if (debugEnabled)
				logDebug("listUsers", "List Users by mapi");

			listUser(session.getValue(), privateStore.getValue(), sLocalHost);
		}
	}
	
	public synchronized EntryCollector listAllUsers() throws MapiException
	{
		// ensure user collection is already there

		HashMap user = this.getUserMap();

		// Returns a fresh collector holding every known user; getUserMap lists users first when
		// none are cached.
		EntryCollector clctr = new EntryCollector(this, "");

		Iterator it = user.values().iterator();
		while (it.hasNext())
		{
			MapiNamedEntry entry = (MapiNamedEntry)it.next();
			clctr.addEntry(entry);
		}
		return clctr;
	}
	
	/** 
	 * Returns a ticket for the user mailbox, opening and caching the mailbox ptr when it is not cached yet.
	 */
	private synchronized TicketHolder getUserMailboxTicket(RecordId session, RecordId pPrivateStore, String localHost, String decodedUser) throws UserMailboxMissingException
	{
		if (debugEnabled)
			logDebug("getUserMailboxPtrTicket", "Get ticket for User Mailbox - sServerDN=" + ((localHost != null)? localHost: "null") + ", sUserDN=" + ((decodedUser != null)? decodedUser: "null"));
			
		// An empty user name skips the cache and the native open, giving a ticket around a null
		// pointer object.
		PtrObject userPtrObj = null;
		if (!"".equals(decodedUser))
		{
			// Cached handles are shared: each caller gets its own ticket on the same PtrObject.
			Object cached = mailboxCache.get(decodedUser);
			if (cached != null)
			{
				userPtrObj = (PtrObject) cached;
				if(debugEnabled)
					logDebug("getUserMailboxPtrTicket", "User Mailbox (" + decodedUser + ") Ptr Object found in cache - Ptr=" + userPtrObj.getPtr());
			}
			else
			{
				// -1 marks failure both when the native call returns it and when it throws; in the
				// throwing case one idle cached mailbox is closed and the error text kept for the
				// exception.
				long pUserMailboxPtr = -1;
	
				String errMsg = null;
				try {
					pUserMailboxPtr = openUserMailbox(session.getValue(), pPrivateStore.getValue(), localHost, decodedUser);
				}
				catch (Throwable e) {
					errMsg = getErrorMessage(e);
					// close one cached user mailbox on failure
					closeCachedMailboxes(1);
					if (debugEnabled)
						e.printStackTrace();
				}
				
				if (pUserMailboxPtr == -1)
				{
					if(debugEnabled)
						logDebug("getUserMailboxPtrTicket", "Cannot open User Mailbox (" + decodedUser + ")");

					throw new UserMailboxMissingException(decodedUser + ((errMsg != null) ? (". Error = " + errMsg) : ""));
				}
				else
				{
					// A new handle is cached before the ticket is issued, and caching may close a
					// mailbox pushed out of the cache.
					userPtrObj = new PtrObject(this, pUserMailboxPtr);
					cacheUserMailbox(decodedUser, userPtrObj);
				}
			}
		}
		
		TicketHolder ticket = new TicketHolder(this, userPtrObj);
		if (debugEnabled)
			logDebug("getUserMailboxPtrTicket", "Return ticket (ID=" + ticket.ticket + ") for User Mailbox (" + decodedUser + ").");

		return ticket;
	}
	
	/**
	 * Caches the user mailbox ptr; closes a swapped out mailbox that is no longer in use.
	 */
	private void cacheUserMailbox(String userDN, PtrObject userPtrObj)
	{
		if(debugEnabled)
			logDebug("cacheUserMailbox", "Cache User Mailbox - sUserDN=" + ((userDN != null)? userDN: "null") + ", Ptr=" + ((userPtrObj != null)? userPtrObj.getPtr(): "null"));
		// Check User DN
		if (userDN == null || "".equals(userDN))	return;
		
		// The entry put returns is treated as pushed out of the bounded cache; null ends the loop
		// at once.
		CacheEntry swappedOutValue = mailboxCache.put(userDN, userPtrObj);
		while(swappedOutValue != null)
		{
			String sSwappedOutUserDN = (String)swappedOutValue.key();
			PtrObject oSwappedOutUserPtrObj = (PtrObject)swappedOutValue.getValue();
			if(debugEnabled)
				logDebug("cacheUserMailbox", "Swapped Out User Mailbox - sUserDN=" + ((sSwappedOutUserDN != null)? sSwappedOutUserDN: "null") + ", Ptr=" + ((oSwappedOutUserPtrObj != null)? oSwappedOutUserPtrObj.getPtr(): "null"));
			// Close if Swapped Out User Mailbox Ptr Object is not in use
			if(!oSwappedOutUserPtrObj.hasTickets())
			{
				closeUserMailbox(sSwappedOutUserDN, oSwappedOutUserPtrObj.getPtr());
				return;
			}
			
			// Sleep 1 second if the user to be cached is already in cache
			if( userDN.equals(sSwappedOutUserDN) )
			{
				if(debugEnabled)
					logDebug("cacheUserMailbox", "Going to sleep 1000 ms. Reason: sUserDN.equals(sSwappedOutUserDN)");
				
				new Idle().sleep(1000);
			}
			if(debugEnabled)
				logDebug("cacheUserMailbox", "Swapped Out User Mailbox is in use, put it back to cache - sUserDN=" + ((sSwappedOutUserDN != null)? sSwappedOutUserDN: "null") + ", Ptr=" + ((oSwappedOutUserPtrObj != null)? oSwappedOutUserPtrObj.getPtr(): "null"));
			swappedOutValue = mailboxCache.put(sSwappedOutUserDN, oSwappedOutUserPtrObj);
		}
	}
	
	/**
	 * Closes cached user mailboxes that are not in use.
	 * @param limit int - maximum number of User Mailbox to be closed (-1 = ALL)
	 */
	protected void closeCachedMailboxes(int limit)
	{
		int iCacheSize = this.mailboxCache.size();
		if(debugEnabled)
			logDebug("closeCachedUserMailbox", "Close Count=" + ((limit == -1)? "ALL": Integer.valueOf(limit)) + ", Cache Size=" + iCacheSize);

		// limit -1 means all; 0 or any negative other than -1 does nothing, as does an empty
		// cache.
		if(iCacheSize == 0 || (limit != -1 && limit <= 0))
		{
			if(debugEnabled)
				logDebug("closeCachedUserMailbox", "RETURN! Reason: iCacheSize == 0 || (iCount != -1 && iCount <= 0)");
			
			return;
		}
		
		int iClosedCount = 0;
		Iterator it = mailboxCache.iterator();
		while(it.hasNext())
		{
			CacheEntry tempMapEntry = (CacheEntry)it.next();
			String tempUserDN = (String)tempMapEntry.key();
			PtrObject tempUserMailboxPtrObj = (PtrObject)tempMapEntry.getValue();
			// Close if User Mailbox Ptr is not in use
			if(!tempUserMailboxPtrObj.hasTickets())
			{
				// Removal goes through the iterator before closing, so the cache never holds a
				// closed handle.
				it.remove();
				closeUserMailbox(tempUserDN, tempUserMailboxPtrObj.getPtr());
				iClosedCount++;
				if(debugEnabled)
					logDebug("closeCachedUserMailbox", "Closed User Mailbox - sUserDN=" + tempUserDN + ", Ptr=" + tempUserMailboxPtrObj.getPtr() + ", Closed Count=" + iClosedCount);
				
				// limit user to close
				if(limit != -1 && limit == iClosedCount)
				{
					if(debugEnabled)
						logDebug("closeCachedUserMailbox", "Completed (" + ((limit == -1)? "ALL": Integer.valueOf(limit)) + ")! Reason: iCount != -1 && iCount == iClosedCount");
					return;
				}
			}
		}
		
		iCacheSize = mailboxCache.size();
		// If mailboxes remain and the quota is not met, it waits 1 s and calls itself for the
		// remainder: limit 3 with one closed retries with 2, and limit -1 keeps retrying until the
		// cache is empty.
		if(iCacheSize > 0 && (limit == -1 || limit > iClosedCount))
		{
			// Sleep 1 second while cached mailboxes are still in use, then retry
			if(debugEnabled)
				logDebug("closeCachedUserMailbox", "Going to sleep 1000 ms.");
			
			new Idle().sleep(1000);
			if(limit == -1)
				closeCachedMailboxes(-1);
			else
				closeCachedMailboxes(limit - iClosedCount);
		}
		if(debugEnabled)
			logDebug("closeCachedUserMailbox", "Completed (" + ((limit == -1)? "ALL": Integer.valueOf(limit)) + ")! Reason: EOM; Cache Size: " + mailboxCache.size());
		return;
	}
	
	public void closeAllMailboxes() throws MapiException
	{
		closeCachedMailboxes(-1);
	}
	
	private void closeUserMailbox(String userDN, long userMailboxPtr)
	{
		if(debugEnabled)
			logDebug("closeUserMailbox", "Close User Mailbox - sUserDN=" + userDN + ", Ptr=" + userMailboxPtr);

		closeUserMailBox(userMailboxPtr);
	}
	
	// resolve the display path of a user, cached by user DN
	public String getDisplayPath(String user) throws MapiException
	{
		// look up from cache first
		HashMap cache = getDisplayNameCache();
		String displayPath = null;
		// Lookup order is the display-name cache, then the user map, then a simplified CN of the
		// key; whatever is found is cached, so later calls skip the user map.
		if (cache.containsKey(user))
		{
			displayPath = (String)cache.get(user);
			return displayPath;
		}
		// then look up from userMap
		HashMap userMap = getUserMap();
		if (userMap.containsKey(user))
		{
			MapiNamedEntry entry = (MapiNamedEntry)userMap.get(user);
			String name = entry.getName();
			// A blank entry name falls back to simplifyCn of the user key before formatting.
			if (name == null || "".equals(name.trim()))
			{
				name = EntryCollector.simplifyCn(user);
			}
			displayPath = formatDisplayName(name, entry.getDisplayName());
		}
		else
		{
			displayPath = EntryCollector.simplifyCn(user);
		}
		// cache the result
		cacheDisplayName(user, displayPath);
		
		return displayPath;
	}
	
	/**
	 * format user node name with user name and user display name
	 * @param name - user name
	 * @param displayName - user display name
	 * @return String
	 */
	public static String formatDisplayName(String name, String displayName)
	{
		// Example: ("user1", "User One") gives "user1 (User One)"; a null or empty display name
		// gives just "user1".
		return name + ((displayName != null && !"".equals(displayName))
			? (" (" + displayName + ")")
			: "");
	}
	
	public void addListener(RetryListener listener)
	{
		// The executor may be null; the session controller always gets the listener.
		if(this.executor != null)
			this.executor.setListener(listener);
		
		this.sessionController.setListener(listener);
	}

	public static String findVersionName(String version)
	{
		// Returns "" when the version is not in allVersions, which getInstance treats as
		// unsupported.
		int index = BackupTypeInfo.indexOf(allVersions, version);
		return (index == -1) ? "" : allVersions[index].getName();
	}

	public boolean isPowerShellEnabled() {
		return isPowerShellVersion(this.version);
	}

	private EntryCollector listNodeDag(RecordId session, RecordId pPublicStore, RecordId pPrivateStore, String localHost, String curPath, EntryCollector collector)
	{
		try 
		{
			// DAG paths are matched by position with the PowerShell manager's STATE constants: a
			// Public Folder segment at STATE_ONE with more below lists public folders; otherwise
			// exactly STATE_THREE segments lists the users of the database at STATE_TWO, and a
			// longer path lists folders of the user at STATE_THREE.
			String[] paths = StringUtil.split(curPath, "\\");
			if (debugEnabled) {
				logDebug("listNode_DAG", "path=" + curPath + ", length=" + paths.length);
			}
			if (paths.length > MSExchangePSManager.STATE_ONE)
			{
				if ("Public Folder".equals(paths[MSExchangePSManager.STATE_ONE]))
				{
					if (paths.length > MSExchangePSManager.STATE_TWO) {
						// Same handling of an absent public store as in listNodeByPath.
						if (pPublicStore == null || pPublicStore.getValue() == 0)
						{
							if(debugEnabled)
								throw new Exception("Cannot Load " + curPath);
							return collector;
						}
						String validPath = toIpmPath(curPath);
						if (debugEnabled)
							logDebug("listNode_DAG", "sValidPath=" + validPath);
		
						if (collector.hasArchiveWriter())
						{
							if (debugEnabled)
								logDebug("listNode_DAG", "listPublicFolderWithProperties=" + validPath);
							// Here the local host is passed as the server, and the child flag is
							// false at exactly three segments.
							listPublicFolderWithProperties(collector, session.getValue(), pPublicStore.getValue(), validPath, this.localHost, paths.length != 3);
						}        
						else
						{
							if (debugEnabled)
								logDebug("listNode_DAG", "listPublicFolder=" + validPath);
							listPublicFolder(collector, session.getValue(), pPublicStore.getValue(), validPath, this.localHost, paths.length != 3);
						}
						return collector;
					}
				} else if (paths.length > MSExchangePSManager.STATE_TWO) {
					if (paths.length == MSExchangePSManager.STATE_THREE) {
						String dbName = paths[MSExchangePSManager.STATE_TWO];
						if (debugEnabled) {
							logDebug("listNode_DAG", "Database=" + dbName);
						}
						HashMap users = getUserMap();
						Iterator it = users.values().iterator();
						while (it.hasNext())
						{
							MapiNamedEntry entry = (MapiNamedEntry)it.next();
							if (debugEnabled) {
								logDebug("listNode_DAG", "User=" + entry.getName() + ", Owner=" + entry.getContent());
							}
							// A user belongs to the database when its note equals the database
							// name.
							if (dbName.equals(entry.getNote())) {
								if (debugEnabled) {
									logDebug("listNode_DAG", "Add User=" + entry.getName() + ", SelectionPath " + entry.getPath());
								}
								collector.addEntry(entry);
							}
						}
						return collector;
					}
					String userName = NameEncoder.decode(paths[MSExchangePSManager.STATE_THREE]);
					TicketHolder holder = getUserMailboxTicket(session, pPrivateStore, localHost, userName);
					try
					{
						String validPath = toIpmPath(curPath);
						if (debugEnabled)
							logDebug("listNode_DAG", "sValidPath=" + validPath);
	
						if (collector.hasArchiveWriter())
						{	
							// The child flag is false when the path has exactly five segments.
							listFolderWithProperties(collector, session.getValue(), pPrivateStore.getValue(), validPath, userName, holder.getPtrId(), this.localHost, paths.length != 5);				
						}
						else
						{
							listFolder(collector, session.getValue(), pPrivateStore.getValue(), validPath, userName, holder.getPtrId(), this.localHost, paths.length != 5);
						}
						return collector;
					}
					finally
					{
						holder.release();
					}
				}
			}
			// Reached for shallow paths and for a Public Folder node with nothing below it;
			// children are named by their name at the root and by server host deeper down.
			Collection children = this.psManager.listChildren(curPath);
			Iterator it = children.iterator();
			while (it.hasNext()) {
				VssInstance child = (VssInstance)it.next();
				String cPath = "";
				if ("".equals(curPath)) {
					cPath = child.getName();
				} else {
					cPath = child.getServerHost();
				}
				String sPath = cPath;
				String nodeOwner = "";
				// BackupComponentXml children carry a selection path from psManager and their
				// current server as owner; other children keep the plain path and an empty owner.
				if (child instanceof BackupComponentXml) {
					sPath = this.psManager.getSelectionPath(cPath);
					nodeOwner = ((BackupComponentXml)child).getCurrentServer();
				}
				MapiEntry entry = new MapiEntry(this.localHost.toUpperCase(), sPath, child.getId(), true, child.getName(), nodeOwner);
				collector.addEntry(entry);
			}
			return collector;
		} catch(Throwable t) {
			throw rethrow(t);
		}
	}
	
	public String getPublicFolderOwner(String curPath, String folderPath)
	{
		// Outside DAG mode it returns "" every time.
		if (this.isPowerShellEnabled()) {
			// The key is folderPath without a leading backslash; owners found earlier come
			// straight from ownerCache.
			String key = folderPath;
			if (key.startsWith("\\")) {
				key = key.substring(1);
			}
			if (ownerCache.containsKey(key)) {
				return (String)ownerCache.get(key);
			}
			String[] paths = StringUtil.split(key, "\\");
			// A key of one segment has nothing below its first segment, so "" is returned.
			if (paths.length < 2) {
				return "";
			}
			String lookupPath = StringUtil.joinRange(paths, "\\", 1, paths.length - 1);
			// Newer DAG versions ask psManager for the public-folder mailbox directly and use its
			// id; null gives "".
			if (MSExchangeBackupManager.isDag13OrLater(this.version)) {
				ExtendedBackupComponentDescriptor entry = null;
				entry = this.psManager.findPublicFolderMailbox(curPath, lookupPath);
				if (entry == null) {
					return "";
				}
				// Empty ids are returned but not cached, so the next call looks them up again.
				if (!"".equals(entry.getId())) {
					ownerCache.put(key, entry.getId());
				}
				return entry.getId();
			} 
			String folderMailboxName = null;
			// Older DAG versions first find the owner mailbox name, then its id among active
			// public folders and then other mailboxes; an entry matches when its name equals the
			// owner name or starts it, e.g. "PF1" matches owner "PF1-Main".
			folderMailboxName = this.psManager.findPublicFolderOwner(lookupPath);
			if (folderMailboxName == null) {
				return "";
			}
			ArrayList publicFolders = this.psManager.getActivePublicFolders();
			Iterator it = publicFolders.iterator();
			while (it.hasNext()) {
				BackupComponentXml entry = (BackupComponentXml)it.next();
				String name = entry.getName();
				if (folderMailboxName.equals(name) || folderMailboxName.indexOf(name) == 0) {
					if (!"".equals(entry.getId())) {
						ownerCache.put(key, entry.getId());
					}
					return entry.getId();
				}
			}
			ArrayList mailboxes = this.psManager.getOtherMailboxes();
			it = mailboxes.iterator();
			while (it.hasNext()) {
				BackupComponentXml entry = (BackupComponentXml)it.next();
				String name = entry.getName();
				if (folderMailboxName.equals(name) || folderMailboxName.indexOf(name) == 0) {
					if (!"".equals(entry.getId())) {
						ownerCache.put(key, entry.getId());
					}
					return entry.getId();
				}
			}
			// No match in either list gives "".
			return "";
		}
		return "";
	}
	
	/** get upload source path */
	public String getUploadPath(String sourcePath, String localHost, String userName) throws MapiException
	{
		if (debugEnabled)
			logDebug("getUploadPath", "sPath=" + sourcePath + ", sServer=" + localHost + ", sUser=" + userName);

		if (sourcePath == null)
		{
			if (debugEnabled)
				logDebug("getUploadPath", "return 'null'");
			return null;
		}
		
		// A single leading backslash is dropped before splitting.
		if (sourcePath.startsWith("\\"))
			sourcePath = sourcePath.substring(1);
		
		String sNewPath = "";
		String paths[] = StringUtil.split(sourcePath, "\\");
		int i;
		if (!this.isPowerShellEnabled()) {
			// The first store marker decides the prefix and every later segment is appended.
			// Example: "\SRV\@PR_IPM_SUBTREE_ENTRYID\Inbox" with host H and user u gives
			// "H\Mailbox Store\" plus the encoded u plus "\Inbox"; an empty user drops the user
			// segment.
			for(i = 0; i < paths.length; i++)
			{
				String node = paths[i];
			 	if("@PR_IPM_SUBTREE_ENTRYID".equals(node))
				{
					sNewPath = localHost + "\\" + "Mailbox Store";
					
					if (!"".equals(userName))
					{
						sNewPath += "\\" + NameEncoder.encode(userName);
					}
					if (debugEnabled)
						logDebug("getUploadPath", "[matched PRIVATE_STORE_PREFIX] sNewPath" + sNewPath);

					break;
				}
				else if("IPM_SUBTREE".equals(node))
				{
					sNewPath = localHost + "\\" + "Public Folder Store";
					if (debugEnabled)
						logDebug("getUploadPath", "[matched PUBLIC_STORE_PREFIX] sNewPath=" + sNewPath);

					break;
				}
			}
		} else {	// DAG mode
			// In DAG mode the mailbox prefix is the user's database path from the user map and is
			// used only with a non-empty user, otherwise scanning goes on; public folders get the
			// PowerShell product name plus "\Public Folder".
			for(i = 0; i < paths.length; i++)
			{
				String node = paths[i];
			 	if("@PR_IPM_SUBTREE_ENTRYID".equals(node))
				{
					if (!"".equals(userName))
					{
						sNewPath = this.getDatabasePath(userName);
						if (debugEnabled)
							logDebug("getUploadPath", "[DAG][matched PRIVATE_STORE_PREFIX] sNewPath=" + sNewPath);
	
						break;
					}
				}
				else if("IPM_SUBTREE".equals(node))
				{
					sNewPath = this.psManager.getProductName() + "\\" + "Public Folder";
					if (debugEnabled)
						logDebug("getUploadPath", "[DAG][matched PUBLIC_STORE_PREFIX] sNewPath=" + sNewPath);

					break;
				}
			}
		}
		
		// Without a matched marker the stripped source path comes back unchanged.
		if ("".equals(sNewPath))
		{
			if (debugEnabled)
				logDebug("getUploadPath", "return '" + sourcePath + "'");
			return sourcePath;
		}
		// i still points at the marker, so ++i starts at the first segment after it.
		for(int j = ++i; j < paths.length; j++)
			sNewPath += "\\" + paths[j];
		
		if (debugEnabled)
			logDebug("getUploadPath", "return '" + sNewPath + "'");
		
		return sNewPath;
	}

	/**
	 * Maps a database id to its name, searching passive databases before active ones; an unknown
	 * id comes back unchanged. resolveMailboxName below is the reverse lookup by name.
	 */
	public String resolveMailboxPath(String mailboxId) {
		Iterator iter = this.psManager.getPassiveDatabases().iterator();
		while (iter.hasNext()) {
			BackupComponentXml mailboxes = (BackupComponentXml) iter.next();
			if (mailboxId.equals(mailboxes.getId())) {
				return mailboxes.getName();
			}
		}
		iter = this.psManager.getActiveDatabases().iterator();
		while (iter.hasNext()) {
			BackupComponentXml mailboxes = (BackupComponentXml) iter.next();
			if (mailboxId.equals(mailboxes.getId())) {
				return mailboxes.getName();
			}
		}
		return mailboxId;
	}

	public String resolveMailboxName(String sPath) {
		Iterator iter = this.psManager.getPassiveDatabases().iterator();
		while (iter.hasNext()) {
			BackupComponentXml mailboxes = (BackupComponentXml) iter.next();
			if (sPath.equals(mailboxes.getName())) {
				return mailboxes.getId();
			}
		}
		iter = this.psManager.getActiveDatabases().iterator();
		while (iter.hasNext()) {
			BackupComponentXml mailboxes = (BackupComponentXml) iter.next();
			if (sPath.equals(mailboxes.getName())) {
				return mailboxes.getId();
			}
		}
		return sPath;
	}

	private String getDatabasePath(String userName) throws MapiException {
		HashMap users = getUserMap();
		// Goes through getUserMap, which lists users first when the map is empty.
		MapiNamedEntry entry = (MapiNamedEntry)users.get(userName);
		return entry.getPath();
	}

	public void renew(String serverName, String userName, String version, GeneralEvent session) throws DotNetFrameworkMissingException, PowerShellMissingException {
		if (debugEnabled)
		{
			logDebug("renew", "Current version=" + this.version + ", input Version=" + version);
		}
		// The per-run maps are cleared on every renew, so user lists, display names and
		// public-folder owners are loaded again.
		userMap.clear();
		pathCache.clear();
		displayNameCache.clear();
		lookupCache.clear();
		ownerCache.clear();
		// Only a version change swaps the event session, user, host, server name and PowerShell
		// manager; the same version only resets the existing manager.
		if (!this.version.equals(version))
		{ 
			if (this.session != null) {
				this.session.removeAllListeners();
			}
			this.session = session;
			this.userName = userName;
	    	this.version = version;
	    	this.localHost = SystemInfo.getHostName();
			if ("".equals(serverName))
				serverName = localHost;
			this.serverName = serverName;
			psManager = createPSManager(version);
		}
		else if (psManager != null)
		{
			psManager.reset("Microsoft Exchange Mail (MAPI)", version);
		}
	}

	private HashMap getUserMap() throws MapiException
	{
		// An empty map triggers listUsers on each call, so a store with no users is listed again
		// every time.
		if (userMap.isEmpty()) {
			listUsers();
		}
		return userMap;
	}

	private HashMap getDisplayNameCache()
	{
		return displayNameCache;
	}

	private void cacheDisplayName(String user, String displayName)
	{
		displayNameCache.put(user, displayName);
	}

	public ArrayList getPublicStores()
	{
		// This and the following store and database getters return psManager lists only in DAG
		// mode and a new empty list otherwise.
		if (this.isPowerShellEnabled()) {
			return this.psManager.getPassiveDatabases();
		}
		return new ArrayList();
	}
	
	public ArrayList getMailboxStores()
	{
		if (this.isPowerShellEnabled()) {
			return this.psManager.getActiveDatabases();
		}
		return new ArrayList();
	}
	
	public ArrayList getDatabases()
	{
		if (this.isPowerShellEnabled()) {
			return this.psManager.getUnknownDatabases();
		}
		return new ArrayList();
	}
	
	public ArrayList getDagDatabases() {
		if (this.isPowerShellEnabled()) {
			return this.psManager.getActivePublicFolders();
		}
		return new ArrayList();
	}
	
	public ArrayList getDagUsers() {
		if (this.isPowerShellEnabled()) {
			return this.psManager.getOtherMailboxes();
		}
		return new ArrayList();
	}
	
	public boolean isDatabaseObject(String extType) {
		if (this.isPowerShellEnabled()) {
			// True when the upload type of extType is a mailbox database, public folder database
			// or public folder mailbox; outside DAG mode the answer is false.
			String type = MSExchangePSManager.getUploadType(extType, true, this.version);
			return "MAILBOX_DATABASE_TYPE".equals(type) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(type) || "PUBLIC_FOLDER_MAILBOX_TYPE".equals(type);
		}
		return false;
	}
	
	public boolean canAccessPath(String path) {
		if (this.isPowerShellEnabled()) {
			// Outside DAG mode every path counts as accessible, and in canListPath below as
			// listable.
			return this.psManager.hasActiveDatabase(path);
		}
		return true;
	}
	
	public boolean canListPath(String path) {
		if (this.isPowerShellEnabled()) {
			return this.psManager.hasActivePublicFolder(path);
		}
		return true;
	}
	
	public ArrayList getOtherItems()
	{
		return otherItems;
	}
	
	public ArrayList getSelectedItems()
	{
		return selectedItems;
	}
	
	public static boolean isPublicFolderNode(String curPath, boolean isClass2) {
		// The first Public Folder or Public Folder Store segment after index 0 decides: true only
		// if something follows it. Example: "S\Public Folder\X" gives true, "S\Public Folder"
		// false.
		if (!isClass2) {
			return false;
		}
		String paths[] = StringUtil.split(curPath, "\\");
		int index = 1;
		for (; index < paths.length; index++) {
			if ("Public Folder".equals(paths[index]) || "Public Folder Store".equals(paths[index])) {
				if (paths.length > index + 1) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
	
	public boolean containsPath(String src) {
		// Compares exact path strings against each selected node.
		Iterator iter = this.selectedItems.iterator();
		while (iter.hasNext()) {
			PublicFolderNode node = (PublicFolderNode)iter.next();
			if (node.getPath().equals(src)) {
				return true;
			}
		}
		return false;
	}

	private int getRootIndex()
	{
		// These instance getters resolve their static counterparts with this manager's version.
		return MAPIExMessageBackupManager.getRootIndexFor(this.version);
	}
	
	private int getStoreIndex()
	{
		return MAPIExMessageBackupManager.getStoreIndexFor(this.version);
	}

	private String getRootName()
	{
		return MAPIExMessageBackupManager.getRootNameFor(this.version);
	}


	public static boolean isPowerShellVersion(String version) {
		return MSExchangePSManager.isDAGType(version);
	}

	public static int getRootIndexFor(String version)
	{
		// DAG versions use the PowerShell manager's positions; others use storeIndex (1) as root
		// index and mailboxIndex (2) as store index, since segment 0 holds the server.
		if (MAPIExMessageBackupManager.isExchangeVersionFor(version))
			return MSExchangePSManager.STATE_ONE;
		return MAPIExMessageBackupManager.storeIndex;
	}

	public static int getStoreIndexFor(String version)
	{
		if (MAPIExMessageBackupManager.isExchangeVersionFor(version))
			return MSExchangePSManager.STATE_THREE;
		return MAPIExMessageBackupManager.mailboxIndex;
	}
	
	public static String getRootNameFor(String version)
	{
		// This root name is what routes a path to the public store in saveMessage, toIpmPath and
		// getMapiNodeFor.
		if (MAPIExMessageBackupManager.isExchangeVersionFor(version))
			return "Public Folder";
		return "Public Folder Store";
	}
	
	public static boolean isExchangeVersionFor(String version)
	{
		return MSExchangePSManager.isDAGType(version);
	}
	
	// static variable
	private static String initializedVersion = "";
	private static long versionMajor = -1;	//used to identify version whether is loaded
	private static long versionMinor = -1;		
	private static long versionBuild = -1;
	private static long versionRevision = -1;
	
	public static String getCurrentVersion() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
	{
		// Version parts load once per JVM; -1 in versionMajor marks them as not loaded. The result
		// is the major alone, or major.minor when isMinorVersionRelevant says so, e.g. 15 and 1
		// give "15" or "15.1".
		if(versionMajor == -1)
			loadVersionParts();
		// only support major only or major.minor formatting
		return Long.toString(versionMajor) + (MSExchangeBackupManager.isMinorVersionRelevant(versionMajor, versionMinor)? "." + Long.toString(versionMinor) : "");
	}
	
	public static void loadVersionParts() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
	{
		long [] versionParts;
		try
		{
			// Expects at least four parts; the library's exceptions become this class's
			// ExchangeNotInstalledException and UnsupportedExchangeVersionException.
			versionParts = MSExchangeBackupManager.loadExchangeVersion();
		}
		catch (MSExchangeExpt$ExchangeNotInstalled e)
		{
			throw new ExchangeNotInstalledException();
		}
		catch (MSExchangeExpt$ExchangeVersionNotSupportExpt e)
		{
			throw new UnsupportedExchangeVersionException();
		}
		versionMajor = versionParts[0];
		versionMinor = versionParts[1];
		versionBuild = versionParts[2];
		versionRevision = versionParts[3];
	}
	
	public static String getWrapperVersionName() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
	{
		return MAPIExMessageBackupManager.findVersionName(getCurrentVersion());
	}

	public void loadMailProperties(BackupFile file) throws MapiException, FileNotFoundException
	{
		try
		{
			// FileNotFoundException and MapiException pass through as thrown; anything else
			// becomes a MapiException with its message.
			if(this.executor == null)
				this.loadMailPropertiesInternal(file, null);
			else
				this.executor.runWithRetry("MAPIExMessageBackupManager.loadMailProperties", new MessageTask(this, file));
		}
		catch(Throwable e)
		{
			if(e instanceof FileNotFoundException)
				throw (FileNotFoundException)e;
			else if(e instanceof MapiException)
				throw (MapiException)e;
			else
				throw new MapiException(e.getMessage());
		}
	}

	void loadMailPropertiesInternal(BackupFile file, MapiCallable task) throws MapiException
	{
		this.sessionController.beginOperation("loadMailProperties");
		try
		{
			this.loadMailPropertiesFor(this.sessionController.session, this.sessionController.publicStore, this.sessionController.privateStore, this.sessionController.serverDn, file);
		}
		catch(Throwable e)
		{
			if(task != null && task.isIgnorableError(e))
				this.sessionController.queueReload();

			throw e;
		}
		finally
		{
			this.sessionController.endOperation("loadMailProperties");
		}
	}

	private void loadMailPropertiesFor(RecordId session, RecordId pPublicStore, RecordId pPrivateStore, String localHost, BackupFile srcFile) throws MapiException
	{
		String extType = srcFile.getExtType();
		// Only files whose ext type contains IPM.Note are read; others are left untouched.
		if (extType.indexOf("IPM.Note") == -1)	return;		// check if the file is mail

		// The file's mail id is passed to the native call as the message data.
		String decodedUser = srcFile.getExMailId();
		SizedBinaryValue mail = new SizedBinaryValue(decodedUser);

		MapiMessageNode bf = getMapiNodeFor(session, pPublicStore, pPrivateStore, localHost, srcFile.getFullPath(), mail, extType, srcFile.getExMailSubject(), !srcFile.isDir()); 	
		String pfURI = bf.getExtra();
		// The node's fields are copied onto the file, with times and flags stored as decimal
		// strings.
		srcFile.setExMailFrom(bf.getSender());
		srcFile.setExMailTo(bf.getBody());
		srcFile.setExMailReceivedDate(Long.toString(bf.getCreatedTime()));
		srcFile.setExMailSentDate(Long.toString(bf.getModifiedTime()));
		srcFile.setLastModified(Long.toString(bf.getFlags()));

		// In DAG mode the database types take the host name as permission instead of the node's
		// extra value.
		if (this.isPowerShellEnabled()) {
			if ("MAILBOX_DATABASE_TYPE".equals(extType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(extType)) {
				pfURI = SystemInfo.getHostName();
			}
		}
		srcFile.setFilePermission(pfURI);
	}
	
	private MapiMessageNode getMapiNodeFor(RecordId session, RecordId pPublicStore, RecordId pPrivateStore, String localHost, String curPath, SizedBinaryValue mail, String extType, String destPath, boolean foldersOnly) throws MapiException
	{
		// Routes like saveMessage: the root name selects the public store with no user and mailbox
		// handle 0; otherwise the user at the store index is decoded and a ticket held around the
		// call.
		String paths[] = StringUtil.split(curPath, "\\");
		int rootIndex = this.getRootIndex();
		if (paths.length <= rootIndex)
			throw new MapiException("[MAPIExMessageBackupManager.getMapiNode] invalid path syntax");
			
		String rootName = paths[rootIndex];
		long sessionPtr = session.getValue();
		String tempPath = toIpmPath(curPath);
		TicketHolder holder = null;
		
		long iusPtr = -1;
		String mailName = "";
		byte[] mailData = mail.getData();
		int mailSize = mail.getSize();
		if (this.getRootName().equals(rootName))
		{
			iusPtr = pPublicStore.getValue();
			return getMapiNode(sessionPtr, iusPtr, mailName, 0, tempPath, mailSize, mailData, extType, destPath, foldersOnly);
		}
		else
		{
			int mailboxIndex = this.getStoreIndex();
			if (paths.length <= mailboxIndex)
				throw new MapiException("[MAPIExMessageBackupManager.getMapiNode] invalid path syntax");
			mailName = NameEncoder.decode(paths[mailboxIndex]);
			iusPtr = pPrivateStore.getValue();
			holder = getUserMailboxTicket(session, pPrivateStore, localHost, mailName);
			try
			{
				return getMapiNode(sessionPtr, iusPtr, mailName, holder.getPtrId(), tempPath, mailSize, mailData, extType, destPath, foldersOnly);
			}
			finally
			{
				holder.release();
			}
		}
	}
	
	static String getWrapperExe(String version)
	{
		// 2010-or-later versions use MAPIWrapper2010.exe, all others MAPIWrapper.exe.
		return (MSExchangeBackupManager.isExchange2010orAboveType(version)) ? "MAPIWrapper2010.exe" : "MAPIWrapper.exe";
	}

	/** test whether the running MAPI wrapper reports the expected version */
	private static boolean checkValidMAPIComServer(MAPIExMessageBackupManager mapiManager, String wrapperName)
	{
		String version = mapiManager.getServiceVersion();
		if (debugEnabled)
			logDebug("checkValidMAPIComServer", "version=" + version);
		String validVersion = "EXE-v2003@";
		if ("MAPIWrapper2010.exe".equals(wrapperName))
			validVersion = "EXE-v2010@";
		return version.contains(validVersion + "1.5");
	}
	
	/** register the MAPI wrapper; returns null on success or an error message */
	private static String registerMAPIComServer(MAPIExMessageBackupManager mapiManager, String wrapperName, boolean runAs)
	{
		if (debugEnabled)
			logDebug("regMAPIComServer", "Fail to locate com instance, try register \"" + wrapperName + "\"");

		// Runs the wrapper with /regserver, waits 5 s, then checks again; null means success and a
		// message means failure.
		if (!executeServerCmd(wrapperName, "/regserver", runAs))
			return "Fail to run command \"" + wrapperName + " /regserver\"";
		
		new Idle().sleep(5000); // wait for registration to finish
		if (!checkValidMAPIComServer(mapiManager, wrapperName))
			return "Fail to register instance " + wrapperName;
		return null;
	}

	/** find library path */
	private static String findLibraryPath(String libName)
	{
		String libPath = null;			
		String library_Path = System.getProperty("java.library.path");
		// java.library.path is split on ';' on Windows and ':' elsewhere; the first directory
		// holding the file wins, as a canonical path or, if that fails, an absolute one. If none
		// holds it, the bare name is returned.
		String paths [] = StringUtil.split(library_Path, (SystemInfo.isWindows? ";": ":"));
		if (paths != null)
		{
			for (int i=0; i<paths.length; i++)
			{	
				File f = new File(paths[i] + File.separator + libName);								
				if (FileUtil.exists(f))
				{
					try
					{
						libPath = f.getCanonicalPath();
					}
					catch(Exception e)
					{
						libPath = f.getAbsolutePath();
					}
					break;
				}
			}
		}
		
		// if we can't find it in the library path
		// we return the file name
		if (libPath == null || "".equals(libPath))
			libPath = libName;
			
		return libPath;	
	}
	
	private static boolean executeServerCmd(String libName, String options, boolean runAs)
	{
		boolean isSuccess = false;
		
		// find the library path
		String libPath = findLibraryPath(libName);
		// findLibraryPath falls back to the bare name, so this check fails only for an empty name.
		if (libPath != null && !"".equals(libPath))
		{
			isSuccess = executeCommand(new String [] {libPath, options}, null, runAs);
		}
		
		if (debugEnabled && !isSuccess)
		{
			logDebug("executeMAPIServerCmd", "Fail to run \"" + libName + " " + options + "\"");
		}
		
		return isSuccess;
	}
	
	/**
	 * With runAs, the RunAsCmd exe for the current bitness is put in front of the command. Success
	 * means only that ProcessRunner.run returned without throwing.
	 */
	private static boolean executeCommand(String cmd[], File dir, boolean runAsFlag)
	{
		String cmdLine[] = null;
		ArrayList ac = null;
		if(runAsFlag)
		{
			// With runAs the helper for the current bitness is prepended, e.g. helper path,
			// wrapper path, "/regserver"; if no helper path comes back the command runs as given.
			String sRunAs = findLibraryPath(SystemInfo.is64Bit ? "RunAsCmd64.exe" : "RunAsCmd32.exe");
			if(sRunAs!= null && !"".equals(sRunAs))
			{
				// RunAs original command with optional parameters if exist
				ac = new ArrayList();
				ac.add(sRunAs);
			}
		}

		if(ac != null)
		{
			for(int i = 0; i < cmd.length; i ++)
			{
				ac.add(cmd[i]);
			}
			cmdLine = (String[])ac.toArray(new String[ac.size()]);
		}
		else
		{
			cmdLine = cmd;
		}
		if(debugEnabled)
		{
			String sCmdLine = "";
			for(int i = 0; i < cmdLine.length; i ++)
			{
				sCmdLine += cmdLine[i] + " ";
			}
			logDebug("executeCmd", "sCmdLine=" + sCmdLine);
		}
		
		try
		{
		    ProcessRunner.run(cmdLine, null, dir);
		    return true;
		}
		catch(Throwable t)
		{
			return false;
		}
	}
	
	protected static void logDebug(String id, String message)
	{
		// Writes to standard output with a timestamp and the id in brackets.
		System.out.println(TimeUtil.getTimestamp() + " [MAPIEXMessageBackupManager][" + id + "] " + message);
	}
	
	protected static String getErrorMessage(Throwable t)
	{
		// Combines the message with its cause's: "A" and "B" give "A (B)"; empty strings count as
		// absent, and with both absent null is returned.
		if (t == null)
			return null;
		
		String errMsg = t.getMessage();
		if (errMsg != null && "".equals(errMsg))
			errMsg = null;
		
		String causeErrMsg = (t.getCause() != null)? t.getCause().getMessage(): null;
		if (causeErrMsg != null && "".equals(causeErrMsg))
			causeErrMsg = null;
		
		if (errMsg != null && causeErrMsg != null)
			return errMsg + " (" + causeErrMsg + ")";
		else if (errMsg != null)
			return errMsg;
		else if (causeErrMsg != null)
			return causeErrMsg;
		
		return null;
	}

	private int getDefaultOwnerIndex() {
		return this.ownerIndex;
	}

	private int getOwnerIndex() {
		// DAG versions use ownerIndex (2); others use the root index (1), so toIpmPath copies
		// public-folder segments from just after the root.
		if (MAPIExMessageBackupManager.isExchangeVersionFor(this.version)) {
			return this.getDefaultOwnerIndex();
		}
		return this.getRootIndex();
	}

	public String migrateSourcePath(String src) {
		if (src == null) {
			return null;
		}
		// Outside DAG mode the path is returned as is. In DAG mode a third segment not already
		// shaped as 8-4-4-4-12 hex digits is rewritten: public-folder paths get the owner id put
		// before it, other paths have a database name replaced by its id.
		if (!this.isPowerShellEnabled()) {
			return src;
		}
		int ii = 2;
		String paths[] = StringUtil.split(src, "\\");
		if (paths.length > ii) {
			if (paths[ii] == null || !paths[ii].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}")) {
				String name = paths[ii];
				if (MAPIExMessageBackupManager.isPublicFolderNode(src, true)) {
					/** get backup path */
					String path = StringUtil.joinFrom(paths, "\\", ii);
					// path joins the segments from index 2 on and lPath comes from joinRange
					// starting at index 1; they go to getPublicFolderOwner as curPath and
					// folderPath.
					String lPath = StringUtil.joinRange(paths, "\\", ii - 1, 2);
					String owner = null;
					try {
						// lets the checked exception be caught below
						if (false) {
							throw (UnspecifiedExchangeException) null;
						}
						owner = getPublicFolderOwner(path, lPath);
					} catch (UnspecifiedExchangeException t) {
						if (debugEnabled) {
							logDebug("migrateSourcePath", "Failed to get public folder owner. Reason=\"" + t.getMessage() + "\"");
						}
					}
					/** update backup path */
					if (owner == null || "".equals(owner)) {
						// Without an owner the path stays as it was; otherwise "S\Public Folder\F"
						// becomes "S\Public Folder\" plus the owner id plus "\F".
						return src;
					} else {
						paths[ii] = owner + "\\" + name;
						return StringUtil.joinAll((Object[]) paths, "\\");
					}
				} else {
					String mailbox = this.resolveMailboxName(name);
					if (name.equals(mailbox)) {
						return src;
					}
					paths[ii] = mailbox;
					return StringUtil.joinAll((Object[]) paths, "\\");
				}
			}
		}
		return src;
	}


	private static String getServiceVersionOrUnknown(MAPIExMessageBackupManager mapiMgr) {
		// Null, empty or any value containing Invalid is reported as Unknown.
		String wrapperVersion = mapiMgr.getServiceVersion();
		if (wrapperVersion == null
				|| "".equals(wrapperVersion) || wrapperVersion.contains("Invalid")) {
			wrapperVersion = "Unknown";
		}
		return wrapperVersion;
	}

	private static RegisterResult checkWrapperRegistration(MAPIExMessageBackupManager mapiMgr,
			String version, boolean secure, boolean trusted) {
		// Does not throw: any failure is stored with setError in the returned result, next to
		// messages naming the detected and registered versions.
		RegisterResult result = new RegisterResult();
		try {
			String wrapperVersion = getServiceVersionOrUnknown(mapiMgr);
			result.addMessage("Detected MAPI Wrapper version=" + wrapperVersion);
			String wrapper = getWrapperExe(version);
			// check valid mapi com server
			if (!MAPIExMessageBackupManager.checkValidMAPIComServer(mapiMgr, wrapper)) {
				// Without secure no registration is tried and the empty string leads to the bare
				// error; with secure the trusted flag picks the run-as path, and a failure message
				// is added in brackets.
				String isRegisterSuccess = "";
				if (secure) {
					isRegisterSuccess = MAPIExMessageBackupManager.registerMAPIComServer(mapiMgr, wrapper, trusted);
				}
				if (isRegisterSuccess != null) {
					String errMsg = " Unable to create library instance ";
					if (!"".equals(isRegisterSuccess))
						errMsg += " [" + isRegisterSuccess + "]";
					throw new MapiException(errMsg);
				}
				wrapperVersion = getServiceVersionOrUnknown(mapiMgr);
				result.addMessage("Registered MAPI Wrapper version=" + wrapperVersion);
			}
			else
				result.addMessage("Registration of MAPI Wrapper is not required");
		}
		catch(Throwable t) {
			result.setError(t);
		}
		return result;
	}

	
    /**
     * Throws t itself, checked or not; E is inferred as an unchecked type at call sites, so
     * callers write throw rethrow(t) and the compiler needs no throws clause.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E
    {
        throw (E)t;
    }
}
