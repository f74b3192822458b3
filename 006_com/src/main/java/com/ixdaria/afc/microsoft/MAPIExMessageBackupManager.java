package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.microsoft.MAPINodes.MAPIMailNode;
import com.ixdaria.afc.microsoft.MAPINodes.MAPINode;
import com.ixdaria.afc.microsoft.MAPINodes.MAPIUserNode;
import com.ixdaria.afc.microsoft.MAPINodes.PublicFolderNode;
import com.ixdaria.afc.microsoft.MSExchangePSManager.MailboxDatabaseNode;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ThreadUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic.Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetOwner;
import com.ixdaria.cloudbacko.CacheEntry;
import com.ixdaria.cloudbacko.CommandExecutor;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.ObjectCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import lombok.SneakyThrows;

import unnamed.ColorUtil;

/**
 * Most instance methods call sessionPtr.getRef() and the store pointers directly, so they need the
 * session that the constructor loads; releaseSession and freeInstance set these back to null.
 */
public class MAPIExMessageBackupManager implements MAPIConstants
{
	private native void setDebug(boolean debug);

	final native boolean createCOM();

	final native boolean destroyCOM();

	/**
	 * Opens one user's mailbox in the private store and returns its native handle. Inside this
	 * class it is obtained only through getMailboxPtrTicket, which caches the handle until
	 * closeUserMailBox runs on eviction or on release of the cache.
	 */
	public native long openUserMailbox(long sessionPtr, long mdbPtr, String serverDN, String sUserDN);

	/**
	 * Logs on with an existing MAPI profile; loadSession passes schedulerMode as the second
	 * argument.
	 */
	private native MAPIPtr logonSession(String sProfileName, boolean db_mode);

	private native boolean releaseResources(long sessionPtr);

	public native void createProfileWithIProfAdmin(String profileName, String outlookUser, String primaryUserName, String sProxyServer, boolean sProxyServer_SSL_Required);

	private native MAPIPtr getExchangePrivateStore(long session);

	private native MAPIPtr getExchangePublicStore(long session);

	/**
	 * The list natives fill rootNode with child nodes; listNodes and listDAGNodes pick the
	 * WithProperties variants when the MAPINodes is backed by a BlockDB.
	 */
	private native void listPublicFolder(MAPINodes rootNode, long sessionPtr, long publicStorePtr, String subPath, String sServerName, boolean selfFolderOnly);

	private native void listPublicFolderWithProperties(MAPINodes rootNode, long sessionPtr, long publicStorePtr, String subPath, String sServerName, boolean selfFolderOnly);

	private native void listFolder(MAPINodes rootNode, long sessionPtr, long mdbPtr, String sInputPath, String sUserDN, long lUserPtr, String sServerName, boolean selfFolderOnly);

	private native void listFolderWithProperties(MAPINodes rootNode, long sessionPtr, long mdbPtr, String sInputPath, String sUserDN, long lUserPtr, String sServerName, boolean selfFolderOnly);

	private native void listUser(long sessionPtr, long mdbPtr, String sServerDN);

	private native String getServerName(long sessionPtr);

	/**
	 * Writes the message identified by the entry-ID bytes (iSize, bytes) to a file at
	 * sNewMessagePath; for the public store callers pass an empty user DN and a zero mailbox
	 * handle.
	 */
	private native void saveToMessage(long sessionPtr, long mdbPtr, String sUserDN, long lMailBoxUserPtr, String sInputPath, int iSize, byte[] bytes, String sNewMessagePath);

	private native MAPINodes.MAPIMailNode getMapiNode(long sessionPtr, long mdbPtr, String sUserDN, long lMailBoxUserPtr, String sInputPath, int iSize, byte[] bytes, String sType, String sSubject, boolean isPrepare);

	private native boolean isFolderExist(long sessionPtr, long mdbPtr, String sUserDN, long lMailBoxUserPtr, String sInputPath);

	private native void createFolderWithType(long sessionPtr, long mdbPtr, String sUserDN, long lMailBoxUserPtr, String sInputPath, String sFolderName, String sFolderType);

	/**
	 * The two size arguments carry the element counts of the property and attachment lists passed
	 * beside them.
	 */
	private native void restoreMessageWithProperties(long sessionPtr, long mdbPtr, String sUserDN, long lMailBoxUserPtr, String sInputPath, String sTo, int iMsgSize, byte[] msgData, ArrayList properties, long lPropertiesSize, ArrayList attachmentProperties, long lAttachmentPropertiesSize, String sDisplayTo, String sDisplayCC, String sDisplayBCC);

	private native boolean compareEntryIDs(long sessionPtr, int iSize1, byte[] bytes1, int iSize2, byte[] bytes2);

	private native boolean isMAPIMessageObjectExist(long sessionPtr, long mdbPtr, String sUserDN, long lMailBoxUserPtr, String sInputPath, int iSize, byte[] bytes, boolean isPublicFolder);

	private native boolean closeUserMailBox(long lMailBoxUserPtr);

	public native void releaseStore(long lMdbPtr);

	public native void setInterrupt(boolean interrupt);

	private native String getServerDN(long sessionPtr);

	private native boolean isProfileExist(String profileName);

	public native void deleteProfile(String profileName);

	private native void setPublicFolderSecurityDescriptor(long publicStorePtr, String subPath, int iSize, byte[] byta);

	private native String getServiceVersion();

	private native boolean isInstanceReady();

	/**
	 * initCOMServer always passes true as the first argument; the wrapper executable is chosen
	 * separately by getWrapperExeName.
	 */
	private native boolean createInstance(boolean isExchange2003Type, boolean debug);

	private native void destroyInstance();

	private native long getLastModified(long sessionPtr, long mdbPtr, String sUserDN, long lMailBoxUserPtr, String sInputPath, int iSize, byte[] bytes, boolean isPublicFolder);

	/**
	 * True when the scheduler system property equals "true" in any case, or when AppConfig reports
	 * scheduler mode; fixed at class load.
	 */
	private static boolean schedulerMode =
			("true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler"))) || AppConfig.isScheduler();

	/**
	 * Static, so the JNI library and the PowerShell DLL are loaded at most once per JVM even when
	 * the instance is freed and rebuilt; later instances reuse whichever library was loaded first.
	 */
	private static boolean libraryLoaded = false;

	private static int rootIndex = 0;

	/**
	 * Positions in a non-DAG browse path SERVER\Mailbox Store\USER\folder...: element 1 is the
	 * store name and element 2 the encoded user DN.
	 */
	private static int storeIndex = 1;

	private static int userIndex = 2;

	/**
	 * In DAG mode toMapiPath copies public folder segments starting after this index, that is from
	 * element 3.
	 */
	private static int dagStoreIndex = 2;

	/**
	 * The instance built by getInstance and cleared by freeInstance; both are static synchronized,
	 * so creation and release never overlap.
	 */
	private static MAPIExMessageBackupManager instance = null;

	/**
	 * Wrapper executable name of the live COM instance, or empty when none is running; because it
	 * is static, initCOMServer refuses a second manager that needs a different wrapper.
	 */
	private static String currentVersion = "";

	/**
	 * Exchange version parts stay -1 until getExchangeVersion fills them from
	 * MSExchangeBackupManager.loadExchangeVersion; getVersion and getFullVersion load them on
	 * first use.
	 */
	private static long exchangeMajorVersion = -1;

	private static long exchangeMinorVersion = -1;

	private static long exchangeBuildVersion = -1;

	private static long exchangeRevision = -1;

	/**
	 * Native handles for the mailbox store, the public folder store and the MAPI session, each
	 * null when not open; publicStorePtr stays null when there is no psManager or public folders
	 * are disabled.
	 */
	private MAPIPtr privateStorePtr = null;

	private MAPIPtr publicStorePtr = null;

	private MAPIPtr sessionPtr = null;

	/**
	 * Maps a user DN to a PtrObject that holds an open mailbox handle; put can hand back a
	 * swapped-out CacheEntry, which cacheUserMailbox must either close or put back.
	 */
	private ObjectCache mailboxCache = new BackupSetOwner(10);

	/**
	 * Keyed by the upper-cased user DN; addMAPIUser is the only writer here, so a lookup with a DN
	 * in another case misses.
	 */
	private HashMap<String, MAPIUserNode> userNodes = new HashMap<String, MAPIUserNode>();

	/**
	 * Holds the results of getUserDisplayName(String), including derived names for DNs that are
	 * not in userNodes.
	 */
	private HashMap<String, String> displayNameCache = new HashMap<String, String>();

	/**
	 * Maps a top-level folder name from the backup to the name it was restored under, so that
	 * later custom-type folders with the same old name follow the same rename.
	 */
	private HashMap<String, String> restoredFolderNames = new HashMap<String, String>();

	/**
	 * Maps a folder type such as IPF.Inbox to the name of that folder in the target mailbox;
	 * getRestorePath fills it once until clearRestoreMap.
	 */
	private HashMap<String, String> folderTypeNames = new HashMap<String, String>();

	/**
	 * Keyed by the public folder path without its leading backslash; an empty GUID is never
	 * stored, so such a lookup repeats.
	 */
	private HashMap<String, String> publicFolderGuidCache = new HashMap<String, String>();

	private GeneralEvent eventListener;

	private MSExchangePSManager psManager = null;

	private String userName;

	private String serverDN;

	private String backupVersion;

	private String localHost;

	/**
	 * Public folder nodes collected through addActivePublicFolder and addNonActivePublicFolder,
	 * which skip a node already contained per equals.
	 */
	private ArrayList<PublicFolderNode> nonActivePublicFolders = new ArrayList<PublicFolderNode>();

	private ArrayList<PublicFolderNode> activePublicFolders = new ArrayList<PublicFolderNode>();

	/**
	 * When set, initCOMServer registers the wrapper with /regserver if it is missing; runAsAdmin
	 * then routes that command through RunAsCmd.
	 */
	private boolean registerIfMissing = false;

	private boolean runAsAdmin = false;

	/**
	 * Receives creator and per-thread COM init and term calls for this manager; the constructor
	 * supplies a new ComControl when the caller passes null.
	 */
	private ComControl comControl = null;

	/**
	 * Order matters: environment checks, then the one-time library load that must come before any
	 * native call, COM server start, creator and thread COM init, and last the logon. Thread COM
	 * is terminated in finally even when the logon throws, and an empty server means the local
	 * host.
	 */
	private MAPIExMessageBackupManager(String server, String sUserName, String sVersion, GeneralEvent event, boolean asRegister, boolean asAdmin, ComControl initcom)
			throws MSExMessageExpt, MSExchangeExpt.ExchangeVersionNotSupportExpt, VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
	{
		// These static checks throw before any native state exists, so a failed check leaves
		// nothing to undo.
		isMailBoxRoleInstalled();

		checkMAPICDO();
		checkLmCompatibilityLevel();
		localHost = AppConfig.getHostName();

		if ("".equals(server))
		{
			server = localHost;
		}

		eventListener = event;
		userName = sUserName;
		backupVersion = sVersion;
		registerIfMissing = asRegister;
		runAsAdmin = asAdmin;
		if (initcom == null)
		{
			initcom = new ComControl();
		}
		comControl = initcom;

		psManager = createPSManager(sVersion);

		if (!libraryLoaded)
		{
			try
			{
				// The library name depends on whether the version is Exchange 2010 or above and on
				// the JVM bitness.
				if (MSExchangeBackupManager.isExchange2010orAboveType(backupVersion))
				{
					if (AppConfig.is64Bit)
					{
						System.loadLibrary("MSMailJNI201064"); // load 64 bit library
					}
					else
					{
						System.loadLibrary("MSMailJNI201032"); // load 32 bit library
					}
				}
				else
				{
					if (AppConfig.is64Bit)
					{
						System.loadLibrary("MSMailJNI64"); // load 64 bit library
					}
					else
					{
						System.loadLibrary("MSMailJNI32"); // load 32 bit library
					}
				}

				// The PowerShell manager's DLL is loaded inside the same guarded block, so a
				// SecurityException or UnsatisfiedLinkError from it is reported the same way as
				// one from the JNI library.
				if (psManager != null)
				{
					psManager.loadDLL();
				}

				libraryLoaded = true;
			}
			catch (SecurityException ex)
			{
				throw new VSSDatabaseExpt.UnableToLoadLibrary("[MAPICaller] SecurityException", ex);
			}
			catch (UnsatisfiedLinkError ex)
			{
				throw new VSSDatabaseExpt.UnableToLoadLibrary("[MAPICaller] UnsatisfiedLinkError", ex);
			}
		}

		if (!libraryLoaded)
		{
			throw new VSSDatabaseExpt.UnableToLoadLibrary();
		}

		// initCOMServer must succeed before any session native is called; initCreatorCOM registers
		// this manager with comControl, and termCOMServer undoes that first.
		initCOMServer(backupVersion, registerIfMissing, runAsAdmin);
		comControl.initCreatorCOM(this);

		// Thread COM is set up only around the logon; the public initThreadCOM and termThreadCOM
		// let other code bracket its own native work in the same way.
		initThreadCOM();

		try
		{
			loadSessionWithRetry(server);
		}
		finally
		{
			termThreadCOM();
		}
	}

	/**
	 * Returns null below Exchange 2007. listUsers then falls back to native listUser, loadSession
	 * builds the profile from the plain user name, and the public store is never opened.
	 */
	private static MSExchangePSManager createPSManager(String version)
			throws MSExchangeExpt.DotNetFrameworkNotInstalledException, MSExchangeExpt.PowerShellNotInstalledException
	{
		MSExchangePSManager rtn = null;

		if (MSExchangeBackupManager.isExchange2007orAboveType(version))
		{
			rtn = MSExchangePSManager.getInstance("Microsoft Exchange Mail (MAPI)", version);

		}
		return rtn;
	}

	/**
	 * Starts the COM wrapper instance once per process. If currentVersion is already set, it only
	 * checks that it names the wrapper for this version. Otherwise it creates the instance,
	 * verifies or registers the wrapper, checks readiness and records the wrapper name.
	 */
	private synchronized void initCOMServer(String theVersion, boolean asRegister, boolean asAdmin)
			throws MSExMessageExpt, MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][initialCOMServer]");
		}

		String version = theVersion;

		// Example: if currentVersion is MAPIWrapper2010.exe and this version maps to
		// MAPIWrapper.exe, construction fails here with a mismatch message.
		if (currentVersion != null && !"".equals(currentVersion))
		{
			// An empty version falls back to the detected installed version for the comparison.
			if (version == null || "".equals(version))
			{
				version = MAPIExMessageBackupManager.getVersion();
			}

			String sWrapperExeName = getWrapperExeName(version);
			if (!StringUtil.isEqual(currentVersion, sWrapperExeName))
			{
				String sMessage = "MAPI Wrapper already initialized with " + currentVersion + " which does not match your version";
				throw new MSExMessageExpt(sMessage);
			}
		}

		if (currentVersion == null || "".equals(currentVersion))
		{
			setDebug(debugEnabled);

			/*
			 * Initialize Com Server Instance
			 */
			debugLog("[MAPIExMessageBackupManager.initialCOMServer]");
			// A failure here happens before currentVersion is set, so nothing else needs undoing.
			if (!createInstance(true, debugEnabled))
			{
				throw new MSExMessageExpt("Create MAPI instance fail");
			}

			try
			{
				String sWrapperExeName = getWrapperExeName(theVersion);

				// null means the wrapper is usable. Empty means it is unregistered and
				// registration was not requested. Any other text is the registration failure,
				// which is appended to the thrown message.
				String sCheckError = null;
				/*
				 * Check Exe Version
				 */
				if (!isMAPIComServerRegistered(sWrapperExeName))
				{
					sCheckError = "";

					/*
					 * Register if requested
					 */
					if (asRegister)
					{
						/*
						 * Register the wrapper executable
						 */
						boolean isRegSuccess = regMAPIComServer(sWrapperExeName, asAdmin);

						String sFinalCheckFail = null;
						if (!isRegSuccess)
						{
							sFinalCheckFail = "Fail to run command \"" + sWrapperExeName + " /regserver\"";
						}
						else
						{

							// Waits five seconds after /regserver before asking the service
							// version again.
							new ThreadUtil().sleep(5000L);

							if (!isMAPIComServerRegistered(sWrapperExeName))
							{
								sFinalCheckFail = "Fail to register instance " + sWrapperExeName;
							}
						}

						sCheckError = sFinalCheckFail;

					}
				}

				if (sCheckError != null)
				{
					String sMessage = " Unable to create library instance ";
					if (!"".equals(sCheckError))
					{
						sMessage += " [" + sCheckError + "]";
					}
					throw new MSExMessageExpt(sMessage);
				}

				// A registered wrapper must also report ready; only after that is currentVersion
				// set, which marks the COM server as started for every later manager.
				if (!isInstanceReady())
				{
					debugLog("[MAPIExMessageBackupManager.initialCOMServer]");
					throw new MSExMessageExpt("Initialize MAPI instance fail");
				}
				currentVersion = sWrapperExeName;

			}
			catch (MSExMessageExpt mex)
			{
				/*
				 * Destroy initialized instance if failed
				 */
				destroyInstance();
				// currentVersion is still empty at this point, so the next construction retries
				// the whole start-up.
				throw mex;
			}
		}
	}

	/**
	 * Undoes initCreatorCOM and initCOMServer in that order; clearing currentVersion lets a later
	 * manager start a fresh instance, possibly with another wrapper.
	 */
	private void termCOMServer()
	{

		comControl.termCreatorCOM(this);

		debugLog("[MAPIExMessageBackupManager.termCOMServer]");

		if (currentVersion != null && !"".equals(currentVersion))
		{
			/*
			 * Destroy Instance.
			 */
			destroyInstance();

			currentVersion = "";
		}
	}

	/**
	 * The constructor and freeInstance bracket their native work with this pair; comControl
	 * decides what each call does for the current thread.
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
	 * Opens the MAPI session if none exists, creating the named profile first when it is missing,
	 * then opens the private store and, when available, the public store. A profile created in
	 * this call is deleted again if a later step throws MSExMessageExpt.
	 */
	@SuppressWarnings({ "unchecked" })
	private synchronized void loadSession(String sProfileName, String sServer) throws MSExMessageExpt
	{
		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] Load Session - " + "sProfileName: " + sProfileName + "; sServer: " + sServer);
		}

		boolean bNewProfileCreated = false;

		if (sessionPtr == null)
		{
			try
			{
				/**
				 * Establish Session
				 */
				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] Logon Session");
				}

				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][isProfileExist] " + sProfileName);
				}

				// With psManager the mailbox DN and server are looked up first; without it the
				// profile is built from the plain user name and the server.
				if (!isProfileExist(sProfileName))
				{

					try
					{
						if (psManager != null)
						{
							String userMailBoxName = userName;
							// For a remote server the lookup name is qualified, e.g. server EX2
							// and user backup give EX2\backup; for the local host the bare user
							// name is used.
							if (!sServer.equals(localHost))
							{
								userMailBoxName = sServer + "\\" + userName;
							}

							if (debugEnabled)
							{
								System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][getUserMailBox] " + userMailBoxName);
							}

							MAPIUserNode result = psManager.getUserMailBox(userMailBoxName);
							// A null result or an empty DN means the user has no mailbox; the
							// catch below rethrows this case unchanged instead of turning it into
							// the generic setup error.
							if (result == null || "".equals(result.getUserDN()))
							{
								throw new MSExMessageExpt.UserNotContainMailboxException(userMailBoxName);
							}
							else
							{
								String sUserDN = result.getUserDN();
								String sProxyServer = "";

								boolean bProxyServer_SSL_Required = false;

								String sUserNameSuffixies = result.getServerName();
								if ("".equals(sUserNameSuffixies))
								{
									sUserNameSuffixies = sServer;
								}

								// From Exchange 2013 on, the profile goes through the Outlook
								// Anywhere proxy from psManager. SSL is required unless SSL
								// offloading is reported. With no internal host name the proxy
								// becomes localHost.suffix, e.g. EX1 and corp.local give
								// EX1.corp.local, and the suffix argument is then replaced by the
								// local host name.
								if (MSExchangeBackupManager.isExchange2013orAboveType(backupVersion))
								{
									MSExchangePSManager.OutlookAnywhereInfo oanyInfo = psManager.getOutlookAnywhereInfo();

									bProxyServer_SSL_Required = (oanyInfo != null) ? !oanyInfo.isSSLOffloading() : false;
									sProxyServer = (oanyInfo != null) ? oanyInfo.getInternalHostname() : null;
									/*
									 * The internal host name may be missing; fall back to the local host.
									 */
									if (sProxyServer == null || "".equals(sProxyServer))
									{
										sProxyServer = localHost + "." + sUserNameSuffixies;
									}
									sUserNameSuffixies = localHost;
								}

								if (debugEnabled)
								{
									System.out
											.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][createProfileWithIProfAdmin] UserPrincipalNameSuffixes = " + sUserNameSuffixies +
													" Mailbox = " + sUserDN +
													" ProxyServer = " + sProxyServer +
													" ProxyServerSSLRequired = " + bProxyServer_SSL_Required);
								}

								// Up to six attempts, in this order: user DN with the suffix, then
								// with the server, then with the local host, then the plain user
								// name with the same three. Before each retry any half-made
								// profile is deleted, and only the sixth attempt's exception
								// leaves the chain.
								try
								{
									createProfileWithIProfAdmin(sProfileName, sUserDN, sUserNameSuffixies, sProxyServer, bProxyServer_SSL_Required);
								}
								catch (Exception e)
								{
									if (isProfileExist(sProfileName))
									{
										deleteProfile(sProfileName);
									}

									try
									{
										createProfileWithIProfAdmin(sProfileName, sUserDN, sServer, sProxyServer, bProxyServer_SSL_Required);
									}
									catch (Exception e2)
									{
										if (isProfileExist(sProfileName))
										{
											deleteProfile(sProfileName);
										}

										try
										{
											createProfileWithIProfAdmin(sProfileName, sUserDN, localHost, sProxyServer, bProxyServer_SSL_Required);
										}
										catch (Exception e3)
										{
											if (isProfileExist(sProfileName))
											{
												deleteProfile(sProfileName);
											}

											try
											{
												// use the user name instead of the user DN
												createProfileWithIProfAdmin(sProfileName, userName, sUserNameSuffixies, sProxyServer, bProxyServer_SSL_Required);
											}
											catch (Exception e4)
											{
												if (isProfileExist(sProfileName))
												{
													deleteProfile(sProfileName);
												}

												try
												{
													createProfileWithIProfAdmin(sProfileName, userName, sServer, sProxyServer, bProxyServer_SSL_Required);
												}
												catch (Exception e5)
												{
													if (isProfileExist(sProfileName))
													{
														deleteProfile(sProfileName);
													}

													createProfileWithIProfAdmin(sProfileName, userName, localHost, sProxyServer, bProxyServer_SSL_Required);
												}
											}

										}

									}

								}
							}
						}
						else
						{
							createProfileWithIProfAdmin(sProfileName, userName, sServer, "", false);
						}
						bNewProfileCreated = true;
					}
					catch (MSExMessageExpt me)
					{
						if (debugEnabled)
						{
							me.printStackTrace();
						}

						// UserNotContainMailboxException passes through as it is; any other
						// MSExMessageExpt removes a partial profile and is replaced by a generic
						// setup message.
						if (me instanceof MSExMessageExpt.UserNotContainMailboxException)
						{
							throw me;
						}

						if (isProfileExist(sProfileName))
						{
							deleteProfile(sProfileName);
						}

						throw new MSExMessageExpt("Setup cannot create the MAPI profile required for Exchange mail level backup.");
					}

				}

				// In DAG mode localHost is then replaced by the server name the session reports,
				// and later listings and paths use that name.
				sessionPtr = logonSession(sProfileName, schedulerMode);

				serverDN = getServerDN(sessionPtr.getRef());

				if (isDAGType())
				{
					localHost = getServerName(sessionPtr.getRef());
				}

				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] ServerDN:" + serverDN + " Local Host" + localHost);
				}

				// Stores left from an earlier session are released once a new session exists.
				// Cached user mailboxes are closed first because they were opened through the old
				// private store.
				if (privateStorePtr != null)
				{
					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] Close All Cached User Mailbox");
					}
					closeAllCachedUserMailbox();

					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] Release Mailbox Store");
					}
					releaseStore(privateStorePtr.getRef());
					privateStorePtr = null;
				}

				if (publicStorePtr != null)
				{
					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] Release Public Folder Store");
					}
					releaseStore(publicStorePtr.getRef());
					publicStorePtr = null;
				}
			}
			catch (MSExMessageExpt e)
			{
				// Only a profile made during this call is removed; a profile that already existed
				// is left for loadSessionWithRetry to deal with.
				if (bNewProfileCreated)
				{
					deleteProfile(sProfileName);
				}

				throw e;
			}
		}

		/**
		 * Open mdb (MailBox Database Store) and Public Folder Store
		 */
		if (privateStorePtr == null)
		{
			/**
			 * Load MDB
			 */
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] Load Mailbox Store");
			}

			// This also runs when the session already existed, so a call after the stores were
			// released reopens them.
			privateStorePtr = getExchangePrivateStore(sessionPtr.getRef());

			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] List All User Mailboxes");
			}

		}

		// Versions where createPSManager returns null have no psManager, and the public store is
		// then not loaded.
		if (psManager != null && psManager.isPublicFolderEnabled() && publicStorePtr == null)
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][loadSession] Load Public Folder Store");
			}

			publicStorePtr = getExchangePublicStore(sessionPtr.getRef());
		}
	}

	/**
	 * Sets the native interrupt flag. Being synchronized, it waits until a running synchronized
	 * call such as list or restoreMessage returns.
	 */
	public synchronized void setInterrupt()
	{
		setInterrupt(true);
	}

	/*
	 * Load the session for the user.
	 * If it fails and the profile exists, release the session,
	 * delete the profile and try once more.
	 */
	private synchronized void loadSessionWithRetry(String sServer) throws MSExMessageExpt
	{
		/*
		 * Check user groups
		 */
		checkUserGroups(sServer, userName, backupVersion);

		// The profile name is a fixed prefix plus the user name, so the same profile is reused
		// across runs for one user.
		String profileName = "Online Backup Manager " + userName;
		try
		{
			loadSession(profileName, sServer);
		}
		catch (MSExchangeExpt ex)
		{
			if (debugEnabled)
			{
				System.out.println("[loadSession] Exception = " + ex.getMessage());
			}
			// The retry happens only when a profile exists: the session is released, the profile
			// deleted, localHost reset because loadSession may have overwritten it in DAG mode,
			// and loadSession run once more. A second failure deletes the profile and rethrows.
			if (isProfileExist(profileName))
			{
				if (debugEnabled)
				{
					System.out.println("[loadSession] Re-create Profile");
				}

				releaseSession();

				if (debugEnabled)
				{
					System.out.println("[loadSession] Delete profile");
				}
				deleteProfile(profileName);

				localHost = AppConfig.getHostName();

				try
				{
					/*
					 * if still fail after removing the profile
					 * will throw exception
					 */
					loadSession(profileName, sServer);
				}
				catch (MSExchangeExpt ex2)
				{

					if (isProfileExist(profileName))
					{
						deleteProfile(profileName);
					}
					throw ex2;
				}
			}
			else
			{
				throw ex;
			}

		}
	}

	/**
	 * Releases in dependency order: PowerShell state, cached user mailboxes, the two stores, then
	 * the session. Each pointer is nulled, so a later loadSession reopens exactly what is missing.
	 */
	@SuppressWarnings({ "unchecked" })
	private synchronized void releaseSession()
	{
		if (psManager != null)
		{
			psManager.reset();
		}

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] Close ALL cached User Mailbox");
		}
		closeAllCachedUserMailbox();

		if (privateStorePtr != null)
		{
			/*
			 * Release Mailbox Store
			 */
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] Release Mailbox Store");
			}
			releaseStore(privateStorePtr.getRef());
			privateStorePtr = null;
		}

		if (publicStorePtr != null)
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] Release Public Folder Store");
			}
			/*
			 * Release Public Folder Store
			 */
			releaseStore(publicStorePtr.getRef());
			publicStorePtr = null;
		}

		if (sessionPtr != null)
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][releaseSession] Release Session");
			}
			/*
			 * Release Session
			 */
			releaseResources(sessionPtr.getRef());
			sessionPtr = null;
		}
	}

	/**
	 * The store element of the path picks the target: the public store with an empty user and a
	 * zero handle, or the decoded user's mailbox through a ticket. A path too short to name a
	 * store, or a mailbox path without a user element, throws invalid path syntax.
	 */
	private void saveToMessagePath(String sPath, PT_BINARY pMessageID, String sMessagePath) throws MSExMessageExpt
	{
		String[] arrPath = StringUtil.split(sPath, "\\");

		if (arrPath.length > getStoreFolderIndex(backupVersion))
		{

			String curStore = arrPath[getStoreFolderIndex(backupVersion)];
			if (getPublicFolderStoreName(backupVersion).equals(curStore))
			{
				saveToMessage(sessionPtr.getRef(), publicStorePtr.getRef(), "", 0, toMapiPath(sPath), pMessageID.getCB(), pMessageID.getLPB(), sMessagePath);
			}
			else
			{

				if (arrPath.length > getUserIndex(backupVersion))
				{
					String curUser = arrPath[getUserIndex(backupVersion)];
					String sDecodedUser = ColorUtil.decode(curUser);

					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() +
								"[MAPIEXMessageBackupManager][saveToMessage] Session=" + sessionPtr.getRef() +
								" MDB=" + privateStorePtr.getRef() +
								" DecodedUser=" + sDecodedUser +
								" Path=" + sPath +
								" DestPath=" + sMessagePath +
								" sLocalHost" + localHost);
					}

					PtrTicket ticket = getMailboxPtrTicket(sDecodedUser);
					try
					{
						saveToMessage(sessionPtr.getRef(), privateStorePtr.getRef(),
								sDecodedUser, ticket.getPtr(), toMapiPath(sPath), pMessageID.getCB(),
								pMessageID.getLPB(), sMessagePath);
					}
					finally
					{
						ticket.release();
					}
				}
				else
				{
					throw new MSExMessageExpt("[MAPIExMessageBackupManager] invalid path syntax");
				}
			}
		}
		else
		{
			throw new MSExMessageExpt("[MAPIExMessageBackupManager] invalid path syntax");
		}
	}

	/**
	 * Example: msgDir D:\out and msgName m1 give D:\out\m1.msg, which is returned. messageID
	 * becomes a PT_BINARY whose getCB and getLPB give the entry-ID size and bytes.
	 */
	public String saveToMessage(String sPath, String messageID, String msgDir, String msgName) throws MSExMessageExpt
	{

		PT_BINARY pMessageID = new PT_BINARY(messageID);

		String sMessagePath = msgDir + "\\" + msgName + ".msg";
		saveToMessagePath(sPath, pMessageID, sMessagePath);

		return sMessagePath;
	}

	/**
	 * Restores with empty display name, display-to list and property string.
	 */
	public synchronized void restoreMessage(String sInputPath, String sTo, String messageID) throws Exception
	{

		restoreMessage(sInputPath, sTo, "", "", "", messageID);
	}

	/**
	 * sProperties is parsed into the message property list, the attachment property list, and the
	 * CC and BCC display strings. Nothing is restored when the session handle is 0.
	 */
	public synchronized void restoreMessage(String sInputPath, String sTo, String sDisplayName, String sDisplayTo, String sProperties, String messageID) throws Exception
	{

		if (debugEnabled)
		{
			System.out.println("[restoreMessage] Start");
		}

		long lsession = sessionPtr.getRef();

		MAPINodes.MAPIMailNode mapiNode = new MAPINodes.MAPIMailNode();
		mapiNode.parsePropertiesString(sProperties);
		ArrayList<MAPIProperty> alProperties = mapiNode.getProperties();
		long lPropertiesSize = alProperties.size();

		ArrayList<Attachment> alAttachmentProperties = mapiNode.getAttachmentProperties();
		long lAttachmentPropertiesSize = alAttachmentProperties.size();

		String sDisplayCC = mapiNode.getCC();
		String sDisplayBCC = mapiNode.getBCC();

		PT_BINARY pMessageID = new PT_BINARY(messageID);

		if (debugEnabled)
		{
			System.out.println("sDisplayTo: " + sDisplayTo + "sDisplayCC: " + sDisplayCC + "sDisplayBCC: " + sDisplayBCC);
			System.out.println("lsession: " + lsession);
		}

		if (lsession != 0)
		{

			String sValidPath = toMapiPath(sInputPath);

			// The destination folder chain is created with type IPF.Note first; isFolderExist can
			// throw ServerNotFoundExpt or UserNotFoundExpt here for a bad path.
			if (!isFolderExist(sInputPath))
			{
				mkdirs(sInputPath, "IPF.Note");
			}

			// check whether is message is public or private
			if (sValidPath.startsWith("IPM_SUBTREE"))
			{
				restoreMessageWithProperties(lsession, publicStorePtr.getRef(), "", 0, sValidPath, sTo, pMessageID.getCB(), pMessageID.getLPB(),
						alProperties, lPropertiesSize, alAttachmentProperties, lAttachmentPropertiesSize, sDisplayTo, sDisplayCC, sDisplayBCC);
			}
			else if (sValidPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
			{
				String[] arrPath = StringUtil.split(sInputPath, "\\");

				// A mailbox path without a user element returns without restoring anything.
				if (arrPath.length <= getUserIndex(backupVersion))
				{
					return;
				}

				String sDecodedUser = ColorUtil.decode(arrPath[getUserIndex(backupVersion)]);
				// Used only in the not-found message; DAG paths show the element at MODE_TWO,
				// other paths show the first element.
				String serverDisplayName = (isDAGType()) ? arrPath[MSExchangePSManager.MODE_TWO] : arrPath[0];
				if (isUserExist(sDecodedUser))
				{
					PtrTicket ticket = getMailboxPtrTicket(sDecodedUser);
					try
					{
						long lMailBoxUserPtr = ticket.getPtr();

						if (debugEnabled)
						{
							System.out.println("User: " + sDecodedUser + " lMailBoxPtr " + lMailBoxUserPtr + " mdbPtr.getRef()" + privateStorePtr.getRef() + " " + sValidPath + " " + sTo);
							System.out.println("Properties Size: " + lPropertiesSize);
							for (MAPIProperty pro : alProperties)
							{
								System.out.println("tag: " + pro.getTagGUID());
								ArrayList<String> values = pro.getValues();
								for (String pValue : values)
								{
									System.out.println("Value: " + pValue);
								}
							}

							System.out.println("Attachment Properties Size: " + lAttachmentPropertiesSize);
							for (Iterator<Attachment> attachIt = alAttachmentProperties.iterator(); attachIt.hasNext();)
							{
								Attachment att = (Attachment) attachIt.next();
								ArrayList<MAPIProperty> properties = att.getProperties();
								for (Iterator<MAPIProperty> proIt = properties.iterator(); proIt.hasNext();)
								{
									MAPIProperty pro = (MAPIProperty) proIt.next();
									System.out.println("tag: " + pro.getTagGUID());
									ArrayList<String> values = pro.getValues();
									for (String pValue : values)
									{
										System.out.println("Value: " + pValue);
									}
								}

							}
						}

						restoreMessageWithProperties(lsession, privateStorePtr.getRef(),
								sDecodedUser, lMailBoxUserPtr, sValidPath, sTo, pMessageID.getCB(),
								pMessageID.getLPB(), alProperties, lPropertiesSize, alAttachmentProperties,
								lAttachmentPropertiesSize, sDisplayTo, sDisplayCC, sDisplayBCC);
					}
					finally
					{
						ticket.release();
					}
				}
				else
				{
					throw new MSExMessageExpt.UserNotFoundExpt(sDecodedUser + "(" + serverDisplayName + ")");
				}
			}
			else
			{
				throw new Exception(" Cannot create " + sValidPath);
			}
		}
	}

	/**
	 * Runs only for Exchange 2007 or above. It reads the MailboxRole UnpackedVersion value for the
	 * detected version and throws MailBoxRoleNotInstalledException when that value is empty.
	 * Versions 15 and 15.1 share the v15 key, and any other version of 2007 or above that is not
	 * listed throws ExchangeVersionNotSupportExpt.
	 */
	public static void isMailBoxRoleInstalled() throws MSExMessageExpt.MailBoxRoleNotInstalledException,
			MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{
		String exchangeVersion = getVersion();

		if (!MSExchangeBackupManager.isExchange2007orAboveType(exchangeVersion))
		{
			return;
		}

		WindowsUtil provider = new WindowsUtil();

		String MAILBOXROLE_REGISTRY_KEY = null;

		if (MSExchangeBackupManager.isVersionEqual(exchangeVersion, "8"))
		{
			MAILBOXROLE_REGISTRY_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\MailboxRole\\UnpackedVersion";
		}
		else if (MSExchangeBackupManager.isVersionEqual(exchangeVersion, "14"))
		{
			MAILBOXROLE_REGISTRY_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\MailboxRole\\UnpackedVersion";
		}
		else if (MSExchangeBackupManager.isVersionEqual(exchangeVersion, "15"))
		{
			MAILBOXROLE_REGISTRY_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\MailboxRole\\UnpackedVersion";
		}
		else if (MSExchangeBackupManager.isVersionEqual(exchangeVersion, "15.1"))
		{
			MAILBOXROLE_REGISTRY_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\MailboxRole\\UnpackedVersion";
		}
		else
		{
			throw new MSExchangeExpt.ExchangeVersionNotSupportExpt();
		}

		String version = provider.getRegistryString(MAILBOXROLE_REGISTRY_KEY);

		if ("".equals(version))
		{
			throw new MSExMessageExpt.MailBoxRoleNotInstalledException();
		}
	}

	/*
	 * Will throw exception if the user is a member of any of the forbidden groups
	 */
	public static void checkUserGroups(String domainName, String sUserName, String sVersion)
			throws MSExMessageExpt.UserPermissionGroupException
	{

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][checkUserGroups] Domain =" + domainName + " UserName = " + sUserName);
		}

		// isMemberOf is called on the same WindowsUtil instance right after getDomainUserGroups.
		// Matching names are joined with commas, e.g. groups A and B give "A, B", and any match
		// throws UserPermissionGroupException.
		WindowsUtil provider = new WindowsUtil();

		provider.getDomainUserGroups(domainName, sUserName, new ArrayList<String>());

		ArrayList<String> arrForbiddenGroups = new ArrayList<String>();
		Collections.addAll(arrForbiddenGroups, adminGroups);

		ArrayList<String> arrGroupMembersOf = provider.isMemberOf(arrForbiddenGroups);

		String sGroupMessage = "";
		if (arrGroupMembersOf != null && !arrGroupMembersOf.isEmpty())
		{

			for (String sGroup : arrGroupMembersOf)
			{
				sGroupMessage += ("".equals(sGroupMessage)) ? sGroup : (", " + sGroup);
			}
		}

		if (!"".equals(sGroupMessage))
		{
			throw new MSExMessageExpt.UserPermissionGroupException(sGroupMessage);
		}
	}

	/*
	 * For Exchange 2007 or above, check whether MAPI CDO is installed;
	 * for Exchange 2013 or above, also check that it is not outdated.
	 */
	public static void checkMAPICDO() throws MSExMessageExpt,
			MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{
		// Reads the version DWORD of one installer product entry; -1 is treated as not installed.
		// From Exchange 2013 on, the value must also reach a minimum or it is reported as
		// outdated.
		String exchangeVersion = getVersion();

		if (!MSExchangeBackupManager.isExchange2007orAboveType(exchangeVersion))
		{
			return;
		}

		WindowsUtil provider = new WindowsUtil();
		long version = provider.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products\\2A1578A5E48624D448C6A385EC631C9F\\InstallProperties\\Version");
		if (version == -1)
		{
			throw new MSExMessageExpt("MAPI CDO not installed");
		}

		if (MSExchangeBackupManager.isExchange2013orAboveType(exchangeVersion))
		{
			if (version < 100999296L)
			{
				throw new MSExMessageExpt("MAPI CDO is outdated");
			}
		}
	}

	/**
	 * Runs only for Exchange 2013 or above. A present level below 3 throws, e.g. 2 fails and 3
	 * passes. When the value is absent (-1), AppConfig.version decides: 5.5 throws, 6.0 passes,
	 * and a version that cannot be parsed stays 0 and throws.
	 */
	public static void checkLmCompatibilityLevel() throws MSExMessageExpt.LmAuthLevelNotCompatibleException,
			MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{
		String exchangeVersion = getVersion();

		if (!MSExchangeBackupManager.isExchange2013orAboveType(exchangeVersion))
		{
			return;
		}

		WindowsUtil provider = new WindowsUtil();

		long level = provider.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Lsa\\LmCompatibilityLevel");
		if (level == -1)
		{
			/*
			 * The registry value is missing, check the application version instead
			 */
			float fBSetVersion = 0;
			try
			{

				fBSetVersion = Float.parseFloat(AppConfig.version);
			}
			catch (Throwable th)
			{
				// ignore
			}

			if (fBSetVersion < 6.0f)
			{
				throw new MSExMessageExpt.LmAuthLevelNotCompatibleException();
			}
		}
		else if (level < 3)
		{
			throw new MSExMessageExpt.LmAuthLevelNotCompatibleException(
					"LAN Manager authentication level must be 3 or higher.");
		}
	}

	/**
	 * An empty product name means the installation is not supported. An empty sVersion is replaced
	 * by the detected version, and a given one must match the installation. The first call
	 * constructs the instance; later calls only renew it with server, user, version and listener,
	 * keeping the COM server and session and not using asRegister, asAdmin or initcom.
	 */
	public static synchronized MAPIExMessageBackupManager getInstance(String sServer,
			String sUserName, String sVersion, GeneralEvent event, boolean asRegister,
			boolean asAdmin, ComControl initcom)
			throws MSExMessageExpt, MSExchangeExpt.ExchangeVersionMismatch,
			MSExchangeExpt.ExchangeVersionNotSupportExpt, VSSDatabaseExpt.ModuleNotInstalled,
			VSSDatabaseExpt.UnableToLoadLibrary
	{

		if ("".equals(getProductName()))
		{
			throw new MSExchangeExpt.ExchangeVersionNotSupportExpt();
		}

		if ("".equals(sVersion))
		{
			sVersion = getVersion();
		}
		else
		{
			if (!MSExchangeBackupManager.isVersionMatched(sVersion))
			{
				throw new MSExchangeExpt.ExchangeVersionMismatch();
			}
		}

		if (debugEnabled)
		{
			System.out.println("[getInstance]: sServer" + sServer + " sUserName " + sUserName + " sVersion" + sVersion);
		}

		if (instance == null)
		{
			instance = new MAPIExMessageBackupManager(sServer, sUserName, sVersion, event, asRegister, asAdmin, initcom);
		}
		else
		{
			if (debugEnabled)
			{
				System.out.println("[getInstance]: renew");
			}
			instance.renew(sServer, sUserName, sVersion, event);
		}

		return instance;
	}

	/**
	 * Thread COM is set up around the release. termCOMServer runs in the outer finally, so the COM
	 * server stops even if releasing the session throws; the instance field is cleared only when
	 * nothing escaped.
	 */
	public static synchronized void freeInstance()
	{
		if (MAPIExMessageBackupManager.instance != null)
		{
			MAPIExMessageBackupManager inst = MAPIExMessageBackupManager.instance;
			try
			{
				inst.initThreadCOM();
				try
				{
					inst.releaseSession();
				}
				finally
				{
					inst.termThreadCOM(); // last term thread com
				}
			}
			finally
			{
				inst.termCOMServer();
			}
			MAPIExMessageBackupManager.instance = null;
		}
	}

	private String toMapiPath(String sPath)
	{
		String[] arrPath = StringUtil.split(sPath, "\\");

		if (arrPath.length > getStoreFolderIndex(backupVersion))
		{
			String curStore = arrPath[getStoreFolderIndex(backupVersion)];
			if (getPublicFolderStoreName(backupVersion).equals(curStore))
			{
				String sNewPath = "IPM_SUBTREE";
				// In DAG mode copying starts at element 3, after dagStoreIndex, rather than right
				// after the store element.
				for (int i = (isDAGVersion(backupVersion) ? dagStoreIndex : getStoreFolderIndex(backupVersion)) + 1; i < arrPath.length; i++)
				{
					sNewPath += "\\" + arrPath[i];
				}

				return sNewPath;
			}
			else
			{
				if (arrPath.length > getUserIndex(backupVersion))
				{
					String sNewPath = "@PR_IPM_SUBTREE_ENTRYID";

					for (int i = getUserIndex(backupVersion) + 1; i < arrPath.length; i++)
					{
						sNewPath += "\\" + arrPath[i];
					}

					return sNewPath;
				}
			}
		}

		return sPath;
	}

	/**
	 * Uses the same store choice as saveToMessagePath, but reads the store element, and for
	 * mailboxes the user element, directly, so the path must contain them.
	 */
	public boolean isMessageExist(String sPath, String messageID)
	{
		String[] arrPath = StringUtil.split(sPath, "\\");
		PT_BINARY pMessageID = new PT_BINARY(messageID);

		String sValidPath = toMapiPath(sPath);
		String type = arrPath[getStoreFolderIndex(backupVersion)];
		if (getPublicFolderStoreName(backupVersion).equals(type))
		{
			return isMAPIMessageObjectExist(sessionPtr.getRef(), publicStorePtr.getRef(),
					"", 0, sValidPath, pMessageID.getCB(), pMessageID.getLPB(), true);
		}
		else
		{
			String sUser = ColorUtil.decode(arrPath[getUserIndex(backupVersion)]);

			PtrTicket ticket = getMailboxPtrTicket(sUser);
			try
			{
				return isMAPIMessageObjectExist(sessionPtr.getRef(), privateStorePtr.getRef(),
						sUser, ticket.getPtr(), sValidPath, pMessageID.getCB(), pMessageID.getLPB(), false);
			}
			finally
			{
				ticket.release();
			}
		}
	}

	/**
	 * Lists the children of a browse path into a new MAPINodes; listBDB does the same with a
	 * BlockDB-backed MAPINodes, which makes listNodes call the WithProperties natives.
	 */
	public synchronized MAPINodes list(String path) throws Exception
	{

		MAPINodes mapiNodes = new MAPINodes(this, path);

		return listNodes(path, mapiNodes);
	}

	/**
	 * Used to list folders and messages in Block Database
	 */
	public synchronized MAPINodes listBDB(String path, BlockDB bdb,
			MAPIExMessageBackupManager$BackupSetting bSetting) throws Exception
	{
		// The BlockDB and backup setting travel inside the MAPINodes; the native listing reads
		// them through isContainBDB and the node object.
		MAPINodes mapiNodes = new MAPINodes(bdb, bSetting, this, path);

		return listNodes(path, mapiNodes);
	}

	/*
	 * Entrance of all list methods
	 *
	 */
	private MAPINodes listNodes(String path, MAPINodes mapiNodes) throws Exception
	{

		if (debugEnabled)
		{
			System.out.println("List: " + path);
			System.out.println("Public Store ptr " + publicStorePtr);
			System.out.println("Private Store ptr " + privateStorePtr);
		}

		// DAG versions use their own layout. Otherwise, by depth: an empty path gives the local
		// server node and one element gives its store-type nodes. From two elements the store name
		// decides: public folders are listed from the public store, and Mailbox Store lists all
		// users at depth 2 or one user's folders below that.
		if (isDAGType())
		{
			return listDAGNodes(path, mapiNodes);
		}

		if (path.equals(""))
		{
			// load all connected servers

			mapiNodes.addMAPINode(localHost.toUpperCase(), localHost.toUpperCase(), "SERVER_TYPE", localHost.toUpperCase(), true);

		}
		else
		{

			// load all stores or list folders of store
			String[] arrPath = StringUtil.split(path, "\\");

			if (arrPath.length == 1)
			{
				mapiNodes.addMAPITypeNode(arrPath[0], true);
			}
			else if (arrPath.length > storeIndex)
			{

				if (arrPath[storeIndex].equals("Public Folder Store"))
				{

					if (publicStorePtr != null && publicStorePtr.getRef() != 0)
					{
						String sValidPath = toMapiPath(path);

						if (debugEnabled)
						{
							System.out.println("sValidPath: " + sValidPath);
						}

						// The last argument is true unless the path has exactly three elements,
						// e.g. SRV\Public Folder Store\A passes false.
						if (mapiNodes.isContainBDB())
						{
							listPublicFolderWithProperties(mapiNodes,
									sessionPtr.getRef(),
									publicStorePtr.getRef(),
									sValidPath,
									arrPath[0],
									(arrPath.length != 3));
						}
						else
						{
							listPublicFolder(mapiNodes, sessionPtr.getRef(), publicStorePtr.getRef(),
									sValidPath, arrPath[0], (arrPath.length != 3));
						}
					}
					else
					{
						if (debugEnabled)
						{
							throw new Exception("Cannot Load " + path);
						}
					}

				}
				else if (arrPath[storeIndex].equals("Mailbox Store"))
				{
					// Depth 2 (SRV\Mailbox Store) lists every known user, loading the users on
					// first use through getUserNodes.
					if (arrPath.length == userIndex)
					{

						HashMap<String, MAPIUserNode> nodes = getUserNodes();

						Iterator<MAPIUserNode> it = nodes.values().iterator();
						for (; it.hasNext(); )
						{
							MAPIUserNode node = it.next();

							mapiNodes.addMAPIUserNode(node);
						}
					}
					else
					{ // list a folder path

						String sDecodedUser = ColorUtil.decode(arrPath[userIndex]);
						PtrTicket ticket = getMailboxPtrTicket(sDecodedUser);
						try
						{
							long lMailBoxUserPtr = ticket.getPtr();

							String sValidPath = toMapiPath(path);

							if (debugEnabled)
							{
								System.out.println("sValidPath: " + sValidPath);
							}

							// The last argument is false only at depth 4, e.g. SRV\Mailbox
							// Store\U\Inbox; at depth 3 the user's root is listed with true.
							if (mapiNodes.isContainBDB())
							{
								listFolderWithProperties(mapiNodes,
										sessionPtr.getRef(),
										privateStorePtr.getRef(),
										sValidPath,
										sDecodedUser,
										lMailBoxUserPtr,
										arrPath[0],
										(arrPath.length != 4));
							}
							else
							{
								listFolder(mapiNodes, sessionPtr.getRef(), privateStorePtr.getRef(),
										sValidPath, sDecodedUser, lMailBoxUserPtr, arrPath[0], (arrPath.length != 4));
							}
						}
						finally
						{
							ticket.release();
						}
					}
				}
			}
		}

		return mapiNodes;
	}

	/*
	 * Check whether the folder exists.
	 */
	@SneakyThrows
	public boolean isFolderExist(String sPath)
	{

		// A null path counts as existing; mkdirs relies on this to stop climbing when it reaches a
		// null parent.
		if (sPath == null)
		{
			return true;
		}

		if (isDAGType())
		{
			return isFolderExist_DAG(sPath);
		}

		/*
		 * If the path points to a missing server, throw MSExMessageExpt.ServerNotFoundExpt
		 * else if the path points to a missing user, throw MSExMessageExpt.UserNotFoundExpt
		 */
		String[] arrPath = StringUtil.split(sPath, "\\");

		// Paths no deeper than the store element plus one count as existing without a native call;
		// e.g. the non-DAG path SRV\Mailbox Store has 2 elements and returns true.
		if (arrPath.length > getStoreFolderIndex(backupVersion) + 1)
		{
			String sServer = arrPath[0];
			// The server element must match the local host name or the session's server name,
			// ignoring case, otherwise ServerNotFoundExpt is thrown.
			if (localHost.equalsIgnoreCase(sServer) || getServerName(sessionPtr.getRef()).equalsIgnoreCase(sServer))
			{
				String validStoreIndex = arrPath[getStoreFolderIndex(backupVersion)];
				if (getPublicFolderStoreName(backupVersion).equals(validStoreIndex))
				{
					return isFolderExist(sessionPtr.getRef(), publicStorePtr.getRef(), "", 0, toMapiPath(sPath));
				}
				else
				{ // check user store

					if (arrPath.length > getUserIndex(backupVersion))
					{
						String sDecodedUser = ColorUtil.decode(arrPath[getUserIndex(backupVersion)]);

						// A path that ends at the user element only checks that the user is known,
						// and throws UserNotFoundExpt rather than returning false.
						if (arrPath.length == getUserIndex(backupVersion) + 1)
						{
							if (!isUserExist(sDecodedUser))
							{
								throw new MSExMessageExpt.UserNotFoundExpt(sDecodedUser + "(" + arrPath[0] + ")");
							}

							return true;
						}
						else
						{
							String sValidPath = toMapiPath(sPath);

							PtrTicket ticket = getMailboxPtrTicket(sDecodedUser);
							try
							{
								long lMailBoxUserPtr = ticket.getPtr();
								return isFolderExist(sessionPtr.getRef(), privateStorePtr.getRef(),
										sDecodedUser, lMailBoxUserPtr, sValidPath);
							}
							finally
							{
								ticket.release();
							}
						}
					}
				}
			}
			else
			{
				throw new MSExMessageExpt.ServerNotFoundExpt("Server \"" + sServer + "\" not found ");
			}
		}

		return true;
	}

	/**
	 * With Windows separators: path C:\mail becomes C_\mail, so msgDir D:\tmp gives
	 * D:\tmp\C_\mail. A UNC path such as \\host\a becomes __\host\a, and a trailing separator on
	 * msgDir is not doubled.
	 */
	public static String translatePath(String msgDir, String path)
	{
		String modified = StringUtil.replace(path, ":", "_");

		if (modified.startsWith("\\\\"))
		{

			modified = "__" + File.separator + modified.substring(2);
		}

		return (msgDir.endsWith(File.separator)) ? msgDir + modified : msgDir + File.separator + modified;
	}

	/**
	 * Keys are upper-cased DNs, so sUser must be given in that form; the first call may trigger
	 * listUsers.
	 */
	public boolean isUserExist(String sUser)
	{

		HashMap<String, MAPIUserNode> userNodes = getUserNodes();

		if (userNodes.containsKey(sUser))
		{
			return true;
		}
		return false;
	}

	/**
	 * With psManager, users come from PowerShell for each mailbox database: every database in DAG
	 * mode, only active ones otherwise. Without it the native listUser is used. Neither route
	 * returns users; they reach userNodes only through addMAPIUser.
	 */
	public synchronized void listUsers()
	{
		if (psManager != null)
		{

			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][listUsers] List Users by Powershell");
			}

			ArrayList<MailboxDatabaseNode> arrDatabases = psManager.listMailboxDatabases("");

			for (MailboxDatabaseNode node : arrDatabases)
			{
				if (isDAGType())
				{
					psManager.loadMailbox(this, node.getName());
				}
				else
				{
					if (node.isActive())
					{
						psManager.loadMailbox(this, node.getName());
					}
				}
			}

		}
		else
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIEXMessageBackupManager][listUsers] List Users by mapi");
			}

			listUser(sessionPtr.getRef(), privateStorePtr.getRef(), serverDN);
		}
	}

	/**
	 * Uses the local host as server, with empty email and owner database.
	 */
	public void addMAPIUser(String sUserDN, String sUserDisplayName, String sMailBox)
	{
		addMAPIUser(localHost, sUserDN, sUserDisplayName, sMailBox, "", "");
	}

	/*
	 * add a user and keeping all of the properties for nodes creation
	 */
	public void addMAPIUser(String sServer, String sUserDN, String sUserDisplayName, String sMailBox, String email, String ownerDatabase)
	{

		// Skips mailbox names that end in a braced group of five dash-separated alphanumeric runs.
		// DNs containing CN=CONFIGURATION and DNs already present are skipped below.
		if (sMailBox.matches(".*\\{[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\}"))
		{
			return;
		}

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][addMAPIUser] sUserDN = " + sUserDN + " Display Name = " + sUserDisplayName);
		}

		String sNewUserDN = sUserDN.toUpperCase();

		if (sNewUserDN.indexOf("CN=CONFIGURATION") != -1)
		{ // ignore configuration
			return;
		}

		/*
		 * Ignore duplicated user
		 */
		if (userNodes.containsKey(sNewUserDN))
		{
			return;
		}

		// The owner database name becomes its GUID, or stays as given when unknown. Non-DAG
		// example: server srv and DN d give SRV\Mailbox Store\E, where E is ColorUtil.encode of
		// the upper-cased DN, built by getUploadPath.
		String guid = getOwnerDatabaseGUID(ownerDatabase);

		sServer = sServer.toUpperCase();

		String sNewPath = "";
		if (isDAGType())
		{
			guid = getOwnerDatabaseGUID(ownerDatabase);
			String sDatabasePath = psManager.getSelectionPath(sServer + "\\" + guid);

			sNewPath = sDatabasePath + "\\" + ColorUtil.encode(sNewUserDN);
		}
		else
		{
			sNewPath = getUploadPath("@PR_IPM_SUBTREE_ENTRYID", sServer, sNewUserDN);
		}

		MAPIUserNode newMUser = new MAPIUserNode(sServer, sNewPath, "USER_TYPE", sNewUserDN, sUserDisplayName, email, ownerDatabase, guid);

		userNodes.put(sNewUserDN, newMUser);

	}

	// retrieve all users
	public synchronized MAPINodes getAllUsers()
	{
		// Returns every known user as a node under an empty base path, loading users on first use.
		HashMap<String, MAPIUserNode> nodes = getUserNodes();

		MAPINodes mNodes = new MAPINodes(this, "");
		Iterator<MAPIUserNode> it = nodes.values().iterator();
		for (; it.hasNext(); )
		{
			MAPIUserNode node = it.next();
			mNodes.addMAPIUserNode(node);
		}

		return mNodes;
	}

	/*
	 * Return a ticket for the user's mailbox pointer, opening and caching the mailbox if needed
	 */
	@SneakyThrows
	private synchronized PtrTicket getMailboxPtrTicket(String sUserDN)
	{

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket]" +
					" Get ticket for User Mailbox" +
					" - sServerDN: " + (serverDN != null ? serverDN : "null") +
					"; sUserDN: " + (sUserDN != null ? sUserDN : "null"));
		}

		// An empty DN gives a ticket around null. Otherwise a cached handle is reused. On a miss
		// the mailbox is opened; if that throws MSExMessageExpt, one idle cached mailbox is closed
		// and the open is tried once more. A failed open ends in UserNotFoundExpt, a new handle is
		// cached before the ticket is made, and every caller here releases the ticket in finally.
		PtrObject obj = null;

		if (!"".equals(sUserDN))
		{
			Object objCache = mailboxCache.get(sUserDN);

			if (objCache != null)
			{
				obj = (PtrObject) objCache;
				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket]" +
							" User Mailbox (" + sUserDN + ") Ptr Object found in cache" +
							" - Ptr: " + obj.getPtr());
				}
			}
			else
			{
				long lMailBoxPtr = -1;

				try
				{
					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket]" +
								" 1st try to open User Mailbox (" + sUserDN + ")");
					}

					lMailBoxPtr = openUserMailbox(sessionPtr.getRef(), privateStorePtr.getRef(), serverDN, sUserDN);
				}
				catch (MSExMessageExpt e)
				{
					if (debugEnabled)
					{
						e.printStackTrace();

						System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket]" +
								" Cannot open User Mailbox (" + sUserDN + ") in 1st try," +
								" attempt to close one not-in-use user mailbox and try again.");
					}

					// closeCachedMailboxes sleeps and retries until it has closed one mailbox, so
					// this waits for as long as every cached mailbox is in use.
					closeCachedMailboxes(1);

					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket]" +
								" 2nd try to open User Mailbox (" + sUserDN + ")");
					}

					try
					{
						lMailBoxPtr = openUserMailbox(sessionPtr.getRef(), privateStorePtr.getRef(), serverDN, sUserDN);
					}
					catch (MSExMessageExpt e1)
					{
						if (debugEnabled)
						{
							e1.printStackTrace();
						}
					}
				}

				if (lMailBoxPtr == -1)
				{
					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket]" +
								" Cannot open User Mailbox (" + sUserDN + ")");
					}

					throw new MSExMessageExpt.UserNotFoundExpt(sUserDN);
				}

				obj = new PtrObject(lMailBoxPtr);
				cacheUserMailbox(sUserDN, obj);
			}
		}

		PtrTicket ticket = new PtrTicket(obj);

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket]" +
					" Return ticket (ID: " + ticket.ticketId + ")" +
					" for User Mailbox (" + sUserDN + ").");
		}

		return ticket;
	}

	/**
	 * Putting an entry may swap out another. An in-use entry that is swapped out is put back,
	 * which can swap out a different one, and the loop goes on. The first idle entry swapped out
	 * is closed and ends the loop. If the swapped-out entry is the user just inserted, it waits
	 * 1000 ms before putting it back. Null or empty DNs are not cached.
	 */
	private void cacheUserMailbox(String sUserDN, PtrObject ptrObj)
	{

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox] Cache User Mailbox" +
					" - sUserDN: " + (sUserDN != null ? sUserDN : "null") +
					"; Ptr: " + (ptrObj != null ? ptrObj.getPtr() : "null"));
		}

		if (sUserDN != null && !"".equals(sUserDN))
		{

			CacheEntry swappedOutObj = mailboxCache.put(sUserDN, ptrObj);

			while (swappedOutObj != null)
			{
				String sSwappedOutUserDN = (String) swappedOutObj.getKey();
				PtrObject swappedOutPtrObj = (PtrObject) swappedOutObj.getValue();

				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox] Swapped Out User Mailbox" +
							" - sUserDN: " + (sSwappedOutUserDN != null ? sSwappedOutUserDN : "null") +
							"; Ptr: " + (swappedOutPtrObj != null ? swappedOutPtrObj.getPtr() : "null"));
				}

				if (swappedOutPtrObj.isInUse())
				{
					if (sUserDN.equals(sSwappedOutUserDN))
					{
						if (debugEnabled)
						{
							System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox]" +
									" Going to sleep 1000 ms." +
									" Reason: sUserDN.equals(sSwappedOutUserDN)");
						}

						new ThreadUtil().sleep(1000L);
					}

					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][cacheUserMailbox]" +
								" Swapped Out User Mailbox is in use, put it back to cache" +
								" - sUserDN: " + (sSwappedOutUserDN != null ? sSwappedOutUserDN : "null") +
								"; Ptr: " + (swappedOutPtrObj != null ? swappedOutPtrObj.getPtr() : "null"));
					}

					swappedOutObj = mailboxCache.put(sSwappedOutUserDN, swappedOutPtrObj);

				}
				else
				{
					closeUserMailbox(sSwappedOutUserDN, swappedOutPtrObj.getPtr());
					break;
				}
			}

		}
	}

	/**
	 * An iCount of -1 means all. Idle entries are removed and closed in iteration order until
	 * iCount have been closed. If entries remain and the target is not met, it sleeps 1000 ms and
	 * recurses for the remainder. Example: iCount 2 with three cached and one idle closes one,
	 * sleeps, then tries for one more.
	 */
	private void closeCachedMailboxes(int iCount)
	{
		int iCacheSize = mailboxCache.size();

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox]" +
					" Close Count: " + (iCount == -1 ? "ALL" : iCount) +
					"; Cache Size: " + iCacheSize);
		}

		// Returns at once on an empty cache, or on a count of zero or less other than -1.
		if (iCacheSize == 0 || (iCount != -1 && iCount <= 0))
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox]" +
						" RETURN!" +
						" Reason: iCacheSize == 0 || (iCount != -1 && iCount <= 0)");
			}

			return;
		}

		int iClosedCount = 0;
		Iterator<CacheEntry> itMailboxCache = mailboxCache.iterator();
		while (itMailboxCache.hasNext())
		{

			CacheEntry cacheObj = (CacheEntry) itMailboxCache.next();
			String sUserDN = (String) cacheObj.getKey();
			PtrObject ptrObj = (PtrObject) cacheObj.getValue();

			if (!ptrObj.isInUse())
			{
				// The entry is removed through the iterator before the native close, which keeps
				// the iteration valid.
				itMailboxCache.remove();
				closeUserMailbox(sUserDN, ptrObj.getPtr());
				iClosedCount++;

				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox]" +
							" Closed User Mailbox" +
							" - sUserDN: " + sUserDN +
							"; Ptr: " + ptrObj.getPtr() +
							"; Closed Count: " + iClosedCount);
				}

				if (iCount != -1 && iCount == iClosedCount)
				{
					if (debugEnabled)
					{
						System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox]" +
								" Completed (" + (iCount == -1 ? "ALL" : iCount) + ")!" +
								" Reason: iCount != -1 && iCount == iClosedCount");
					}

					return;
				}
			}
		}

		if (mailboxCache.size() > 0 && (iCount == -1 || iCount > iClosedCount))
		{

			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox]" +
						" Going to sleep 1000 ms.");
			}

			new ThreadUtil().sleep(1000L);
			closeCachedMailboxes((iCount == -1 ? iCount : iCount - iClosedCount));
		}

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeCachedUserMailbox]" +
					" Completed (" + (iCount == -1 ? "ALL" : iCount) + ")!" +
					" Reason: EOM" +
					"; Cache Size: " + mailboxCache.size());
		}
	}

	/**
	 * Retries once a second until every cached mailbox has been closed, so it waits for in-use
	 * mailboxes to be released.
	 */
	public void closeAllCachedUserMailbox()
	{
		closeCachedMailboxes(-1);
	}

	private void closeUserMailbox(String sUserDN, long lMailBoxUserPtr)
	{

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + "[MAPIExMessageBackupManager][closeUserMailbox]" +
					" Close User Mailbox" +
					" - sUserDN: " + sUserDN +
					"; Ptr: " + lMailBoxUserPtr);
		}

		closeUserMailBox(lMailBoxUserPtr);
	}

	/**
	 * Falls back to the node's own display name and email only when the DN lookup throws
	 * MSExchangeExpt.
	 */
	public String getUserDisplayName(MAPIUserNode theMapiUserNode)
	{
		String sUserDN = theMapiUserNode.getUserDN();

		try
		{
			return getUserDisplayName(sUserDN);
		}
		catch (MSExchangeExpt e)
		{
			return getUserDisplayName(theMapiUserNode.getDisplayName(), theMapiUserNode.getEmailAddress());
		}
	}

	/**
	 * Known users give their display name with the email appended, or a name derived from the DN
	 * by MAPINodes.getUserDisplayName when the display name is blank. Unknown DNs give the derived
	 * name alone, and each result is cached per DN.
	 */
	public String getUserDisplayName(String sUserDN)
	{

		if (displayNameCache.containsKey(sUserDN))
		{
			return (String) displayNameCache.get(sUserDN);
		}

		String sRtn = null;

		HashMap<String, MAPIUserNode> mapiNodes = getUserNodes();

		if (mapiNodes.containsKey(sUserDN))
		{
			MAPIUserNode theMapiUserNode = mapiNodes.get(sUserDN);

			String sDisplayName = theMapiUserNode.getDisplayName();
			if (sDisplayName == null || "".equals(sDisplayName.trim()))
			{
				sDisplayName = MAPINodes.getUserDisplayName(sUserDN);
			}

			sRtn = getUserDisplayName(sDisplayName, theMapiUserNode.getEmailAddress());
		}
		else
		{ // "didn't find this user from address book"
			sRtn = MAPINodes.getUserDisplayName(sUserDN);
		}

		displayNameCache.put(sUserDN, sRtn);

		return sRtn;
	}

	/**
	 * Example: display name Sales with email E gives "Sales (E)"; a null or empty email gives just
	 * Sales.
	 */
	public static String getUserDisplayName(String sDisplayName, String sEmail)
	{

		return sDisplayName + ((sEmail != null && !"".equals(sEmail)) ? (" (" + sEmail + ")") : "");
	}

	/**
	 * Creates missing ancestors first, recursing until isFolderExist reports a parent present;
	 * ancestors are created with an empty type, and only the leaf gets sType.
	 */
	public synchronized void mkdirs(String sPath, String sType)
	{

		if (debugEnabled)
		{
			System.out.println("mkdirs " + sPath);
		}

		String parentPath = FileUtil.getParent(sPath);
		if (!isFolderExist(parentPath))
		{
			mkdirs(parentPath, "");
		}

		createFolder(sPath, sType);
	}

	/*
	 * If the folder is exist, return true
	 * Otherwise
	 * return true if a folder is created successful,
	 * return false if cannot create folder for the file
	 */

	private boolean createFolder(String sPath, String sType)
	{
		if (isFolderExist(sPath))
		{
			return true;
		}

		// With a zero session handle nothing is created, yet true is still returned.
		long lsession = sessionPtr.getRef();

		if (lsession != 0)
		{
			if (debugEnabled)
			{
				System.out.println("mkdir " + sPath);
			}

			String sValidPath = toMapiPath(sPath);
			String sParentPath = FileUtil.getParent(sValidPath);
			String sFolderName = FileUtil.getName(sValidPath);

			String[] arrPath = StringUtil.split(sPath, "\\");
			String sRestoreType = "";

			if (debugEnabled)
			{
				System.out.println("[restoration process] sValidPath " + sValidPath + " sDestFolderPath " + sPath);
			}

			// The six standard folder types are sent as an empty type for mailbox folders; public
			// folders always receive sType as given.
			if (isCustomFolderType(sType))
			{
				sRestoreType = sType;
			}

			if (debugEnabled)
			{
				System.out.println("sParentPath: " + sParentPath + " Foldername: " + sFolderName);
			}

			if (sValidPath.startsWith("IPM_SUBTREE"))
			{
				// The store root itself cannot be created, so it returns false.
				if ("IPM_SUBTREE".equals(sValidPath))
				{
					return false;
				}
				createFolderWithType(lsession, publicStorePtr.getRef(), "", 0, sParentPath, sFolderName, sType);
			}
			else if (sValidPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
			{
				if ("@PR_IPM_SUBTREE_ENTRYID".equals(sValidPath))
				{
					return false;
				}

				String sDecodedUser = ColorUtil.decode(arrPath[getUserIndex(backupVersion)]);
				PtrTicket ticket = getMailboxPtrTicket(sDecodedUser);
				try
				{
					long lMailBoxUserPtr = ticket.getPtr();
					createFolderWithType(lsession, privateStorePtr.getRef(), sDecodedUser, lMailBoxUserPtr,
							sParentPath, sFolderName, sRestoreType);
				}
				finally
				{
					ticket.release();
				}
			}
		}

		return true;
	}

	public void consolePrint(String msg)
	{

		System.out.print(msg);
	}

	/**
	 * Forwarded to the listener only if one is set; otherwise the message is dropped. The warn and
	 * error variants below behave the same way.
	 */
	public void fireInfoEvent(String message)
	{
		if (eventListener != null)
		{
			eventListener.fireInfoEvent(message);
		}
	}

	public void fireWarnEvent(String message)
	{

		if (eventListener != null)
		{
			eventListener.fireWarnEvent(message);
		}
	}

	public void fireErrorEvent(String message)
	{
		if (eventListener != null)
		{
			eventListener.fireErrorEvent(message);
		}
	}

	/**
	 * Returns false only for the six standard folder classes listed; every other value, including
	 * empty or null, counts as custom.
	 */
	private static boolean isCustomFolderType(String sType)
	{

		if ("IPF.Inbox".equals(sType) ||
				"IPF.Outbox".equals(sType) ||
				"IPF.SentItems".equals(sType) ||
				"IPF.DeletedItems".equals(sType) ||
				"IPF.Drafts".equals(sType) ||
				"IPF.JunkEmail".equals(sType))
		{
			return false;
		}

		return true;
	}

	/*
	 * Suppose the path never to be a path of a file
	 *
	 * If sType is USER_TYPE, the restore maps are cleared
	 */
	public String getRestorePath(String sPath, String sType)
	{

		// Maps a backup path to a restore path so that top-level mailbox folders land in the
		// target folder of the same type. Paths shorter than userIndex + 2 are returned as they
		// are, and for a USER_TYPE path both maps are also cleared, which starts a new user.
		String[] arrPath = StringUtil.split(sPath, "\\");

		if (arrPath.length < getUserIndex(backupVersion) + 2)
		{
			if ("USER_TYPE".equals(sType))
			{
				clearRestoreMap();
			}

			return sPath;
		}

		String storeType = arrPath[getStoreFolderIndex(backupVersion)];
		if (!getPublicFolderStoreName(backupVersion).equals(storeType))
		{
			String oldName = arrPath[getUserIndex(backupVersion) + 1];
			String newName = oldName;
			String sNewPath = arrPath[0];

			String folderTypeName = null;
			// On first use the user's top-level folders are listed and their type-to-name pairs
			// recorded. A listing failure only prints a message and leaves the map empty, so it is
			// tried again on the next call.
			if (folderTypeNames.isEmpty())
			{ // add FOLDER_TYPE
				try
				{
					String sUserPath =
							StringUtil.join(arrPath, "\\", getUserIndex(backupVersion) + 1);
					MAPINodes userNodes = list(sUserPath);
					for (Iterator it = userNodes.iterator(); it.hasNext(); )
					{
						MAPINode node = (MAPINode) it.next();
						if (!node.isDir())
						{
							continue;
						}

						folderTypeNames.put(node.getType(), FileUtil.getName(node.getPath()));
					}
				}
				catch (Exception ex)
				{
					System.out.println("Cannot list folder");
				}
			}

			// Example: SRV\Mailbox Store\U\Inbox\X with type IPF.Inbox, where the target's
			// IPF.Inbox folder is named Received, records Inbox to Received and returns
			// SRV\Mailbox Store\U\Received\X. A later custom-type path under Inbox reuses Received
			// through restoredFolderNames.
			if (!isCustomFolderType(sType))
			{

				folderTypeName = folderTypeNames.get(sType);
				if (folderTypeName != null)
				{
					restoredFolderNames.put(oldName, folderTypeName);
				}

			}
			else
			{ // custom type
				folderTypeName = restoredFolderNames.get(oldName);
			}

			if (folderTypeName != null)
			{
				newName = folderTypeName;
			}

			if (!newName.equals(oldName))
			{ // change path

				for (int i = 1; i < arrPath.length; i++)
				{
					sNewPath += "\\" + ((i == getUserIndex(backupVersion) + 1)
							? newName
							: arrPath[i]);
				}

				return sNewPath;
			}
		}

		return sPath;
	}

	/**
	 * Neither map has the user in its keys, so both are cleared whenever a new user starts;
	 * getRestorePath does this for USER_TYPE paths.
	 */
	public void clearRestoreMap()
	{
		folderTypeNames.clear();
		restoredFolderNames.clear();
	}

	public void setEvent(GeneralEvent event)
	{
		eventListener = event;
	}

	/**
	 * Looks up exchangeServerVersions by value and returns an empty string when absent;
	 * getExchangeVersion below is the reverse lookup by name.
	 */
	public static String getExchangeDisplayName(String sVersion)
	{

		int index = ComboItem.indexOfValue(exchangeServerVersions, sVersion);
		if (index != -1)
		{
			return exchangeServerVersions[index].getName();
		}

		return "";
	}

	public static String getExchangeVersion(String sDisplayName)
	{

		int index = ComboItem.indexOfName(exchangeServerVersions, sDisplayName);
		if (index != -1)
		{
			return exchangeServerVersions[index].getValue();
		}

		return "";
	}

	/**
	 * return true if the backup version indicate the target server is DAG
	 *
	 * @return
	 */
	public boolean isDAGType()
	{
		// Decided only by backupVersion, so it changes only when renew switches the version.
		return isDAGType(backupVersion);
	}

	/*
	 * return user nodes as folder.
	 */
	private MAPINodes listDAGNodes(String sPath, MAPINodes mapiNodes) throws Exception
	{
		// DAG layout, with element positions given by MSExchangePSManager.MODE_ONE, MODE_TWO and
		// MODE_THREE. Public Folder at MODE_ONE lists public folders. Otherwise a path of exactly
		// MODE_THREE elements lists the users of the database at MODE_TWO, and deeper paths list
		// one user's folders. Shallower paths fall through to the PowerShell root listing at the
		// end.
		String[] arrPath = StringUtil.split(sPath, "\\");

		if (debugEnabled)
		{
			System.out.println("listDAGNode: path =" + sPath + ", length =" + arrPath.length);
		}

		if (arrPath.length > MSExchangePSManager.MODE_ONE)
		{
			if ("Public Folder".equals(arrPath[MSExchangePSManager.MODE_ONE]))
			{

				if (arrPath.length > MSExchangePSManager.MODE_TWO)
				{

					if (publicStorePtr != null && publicStorePtr.getRef() != 0)
					{
						String sValidPath = toMapiPath(sPath);

						if (debugEnabled)
						{
							System.out.println("sValidPath: " + sValidPath);
						}

						if (mapiNodes.isContainBDB())
						{
							if (debugEnabled)
							{
								System.out.println("listPublicFolderWithProperties: " + sValidPath);
							}
							listPublicFolderWithProperties(mapiNodes, sessionPtr.getRef(), publicStorePtr.getRef(), sValidPath, localHost, (arrPath.length != 3));
						}
						else
						{
							if (debugEnabled)
							{
								System.out.println("listPublicFolder: " + sValidPath);
							}
							listPublicFolder(mapiNodes, sessionPtr.getRef(), publicStorePtr.getRef(), sValidPath, localHost, (arrPath.length != 3));
						}
					}
					else
					{
						if (debugEnabled)
						{
							throw new Exception("Cannot Load " + sPath);
						}

					}

					return mapiNodes;
				}
			}
			else
			{
				if (arrPath.length > MSExchangePSManager.MODE_TWO)
				{

					if (arrPath.length == MSExchangePSManager.MODE_THREE)
					{
						// list users of the database

						String sDatabase = arrPath[MSExchangePSManager.MODE_TWO];

						if (debugEnabled)
						{
							System.out.println("[listUser] Database=" + sDatabase);
						}

						HashMap<String, MAPIUserNode> nodes = getUserNodes();

						Iterator<MAPIUserNode> it = nodes.values().iterator();
						for (; it.hasNext(); )
						{
							MAPIUserNode node = (MAPIUserNode) it.next();

							if (debugEnabled)
							{
								System.out.println("User=" + node.getDisplayName() + ", Owner=" + node.getOwnerDatabase());
							}

							// Users are matched by owner database GUID, so in this layout the
							// database element holds a GUID.
							if (sDatabase.equals(node.getOwnerDatabaseGUID()))
							{

								if (debugEnabled)
								{
									System.out.println("Add User " + node.getDisplayName() + "SelectionPath " + node.getPath());
								}

								mapiNodes.addMAPIUserNode(node);
							}
						}

						return mapiNodes;
					}
					else
					{

						String sDecodedUser = ColorUtil.decode(arrPath[MSExchangePSManager.MODE_THREE]);
						PtrTicket ticket = getMailboxPtrTicket(sDecodedUser);
						try
						{
							long lMailBoxUserPtr = ticket.getPtr();

							String sValidPath = toMapiPath(sPath);

							if (debugEnabled)
							{
								System.out.println("sValidPath: " + sValidPath);
							}

							// The last argument is false only for a path of exactly five elements;
							// localHost, which loadSession may have replaced with the session's
							// server name, is passed as the server.
							if (mapiNodes.isContainBDB())
							{
								listFolderWithProperties(mapiNodes,
										sessionPtr.getRef(),
										privateStorePtr.getRef(),
										sValidPath,
										sDecodedUser,
										lMailBoxUserPtr,
										localHost,
										(arrPath.length != 5));
							}
							else
							{
								listFolder(mapiNodes, sessionPtr.getRef(), privateStorePtr.getRef(), sValidPath, sDecodedUser,
										lMailBoxUserPtr, localHost, (arrPath.length != 5));
							}

							return mapiNodes;
						}
						finally
						{
							ticket.release();
						}
					}
				}
			}
		}

		/*
		 * root level nodes
		 */

		Collection<Node> pNodes = psManager.list(sPath);
		// Root listing from PowerShell: at the empty path node names serve as paths, otherwise
		// their selection paths do. Mailbox database nodes get their path from
		// psManager.getSelectionPath and carry their active server.
		for (Node pNode : pNodes)
		{

			String sNewPath = "".equals(sPath) ? pNode.getName() : pNode.getSelectionPath();
			String activeServer = "";
			if (pNode instanceof MailboxDatabaseNode)
			{
				sNewPath = psManager.getSelectionPath(sNewPath);
				activeServer = ((MailboxDatabaseNode) pNode).getActiveServer();
			}
			mapiNodes.addMAPINode(new MAPINodes.MAPINode(localHost.toUpperCase(), sNewPath, pNode.getType(), true,
					pNode.getName(), activeServer));
		}

		return mapiNodes;
	}

	/**
	 * Works only in DAG mode. The leading backslash is stripped before the cache lookup, and at
	 * least two elements are needed. When multiple public folder mailboxes are available, the GUID
	 * of the matching public folder mailbox is returned. Otherwise the owner database's GUID is
	 * returned, searching active databases before non-active ones.
	 */
	public String getPublicFolderGuid(String sServer, String sPath)
	{

		if (!isDAGType())
		{
			return "";
		}

		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}

		if (publicFolderGuidCache.containsKey(sPath))
		{
			return publicFolderGuidCache.get(sPath);
		}

		String[] arrPath = StringUtil.split(sPath, "\\");

		if (arrPath.length < 2)
		{
			return "";
		}

		String targetPath = StringUtil.join(arrPath, "\\", 1, arrPath.length - 1);

		if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(backupVersion))
		{
			MSExchangePSManager.PublicFolderMailboxNode pfMailbox = psManager.getPublicFolderMailbox(sServer, targetPath);
			if (pfMailbox == null)
			{
				return "";
			}
			else if (!"".equals(pfMailbox.getGuid()))
			{
				publicFolderGuidCache.put(sPath, pfMailbox.getGuid());
			}
			return pfMailbox.getGuid();
		}
		else
		{
			String sOwner = psManager.getPublicFolderOwner(targetPath);
			if (sOwner == null)
			{
				return "";
			}

			/*
			 * Firstly, check the active list.
			 */
			ArrayList<MailboxDatabaseNode> activeDatabases = psManager.getActivePublicFolderDatabase();
			for (MailboxDatabaseNode pNode : activeDatabases)
			{

				String sName = pNode.getName();
				// A database matches when the owner equals its name or starts with it, e.g. name
				// PF1 matches owner PF1 and any owner text that begins with PF1.
				if (sOwner.equals(sName) || sOwner.indexOf(sName) == 0)
				{
					if (!"".equals(pNode.getGuid()))
					{
						publicFolderGuidCache.put(sPath, pNode.getGuid());
					}
					return pNode.getGuid();
				}
			}

			/*
			 * If not found, search the non active public folder database
			 */
			ArrayList<MailboxDatabaseNode> unActiveList = psManager.getNonActivePublicFolderDatabases();
			for (MailboxDatabaseNode pNode : unActiveList)
			{

				String sName = pNode.getName();
				if (sOwner.equals(sName) || sOwner.indexOf(sName) == 0)
				{
					if (!"".equals(pNode.getGuid()))
					{
						publicFolderGuidCache.put(sPath, pNode.getGuid());
					}
					return pNode.getGuid();
				}
			}
		}

		return "";
	}

	/*
	 * Check whether the folder exists (DAG).
	 */
	public boolean isFolderExist_DAG(String sPath) throws MSExMessageExpt.DatabaseNotActiveExpt,
			MSExMessageExpt.UserNotFoundExpt
	{

		// Public subtree paths other than the root are checked in the public store. A mailbox
		// database path whose database is inactive throws DatabaseNotActiveExpt. A mailbox path
		// ending at the user only checks the user and throws UserNotFoundExpt if unknown, while
		// deeper paths query the mailbox. Everything else counts as existing.
		String sValidPath = toMapiPath(sPath);

		if (sValidPath.startsWith("IPM_SUBTREE"))
		{
			if (!sValidPath.equals("IPM_SUBTREE"))
			{
				return isFolderExist(sessionPtr.getRef(), publicStorePtr.getRef(), "", 0, sValidPath);
			}
		}

		/*
		 * Check db status.
		 */

		String sType = MSExchangePSManager.getUploadType(sPath, true, backupVersion);

		if ("MAILBOX_DATABASE_TYPE".equals(sType))
		{
			String sDatabase = FileUtil.getName(sPath);
			if (!psManager.isMailBoxDatabaseActive(sDatabase))
			{
				throw new MSExMessageExpt.DatabaseNotActiveExpt(FileUtil.getName(sPath));
			}
		}

		if (sValidPath.startsWith("@PR_IPM_SUBTREE_ENTRYID"))
		{ // check user store

			String[] arrPath = StringUtil.split(sPath, "\\");

			if (arrPath.length > MSExchangePSManager.MODE_THREE)
			{

				String sDecodedUser = ColorUtil.decode(arrPath[MSExchangePSManager.MODE_THREE]);

				/*
				 * if sValidPath == @PR_IPM_SUBTREE_ENTRYID
				 * this means check whether the user exists
				 */
				if (sValidPath.equals("@PR_IPM_SUBTREE_ENTRYID"))
				{
					if (!isUserExist(sDecodedUser))
					{
						throw new MSExMessageExpt.UserNotFoundExpt(
								sDecodedUser + "(" + arrPath[MSExchangePSManager.MODE_THREE - 1] + ")");
					}

				}
				else if (arrPath.length > MSExchangePSManager.MODE_THREE)
				{
					PtrTicket ticket = getMailboxPtrTicket(sDecodedUser);
					try
					{
						long lMailBoxUserPtr = ticket.getPtr();
						return isFolderExist(sessionPtr.getRef(), privateStorePtr.getRef(), sDecodedUser,
								lMailBoxUserPtr, sValidPath);
					}
					finally
					{
						ticket.release();
					}
				}

			}

		}

		return true;
	}

	public String getUploadPath(String sPath, String sServer, String sUser)
	{

		if (debugEnabled)
		{
			System.out.println("[MAPIExMessageBackupManager][getUploadPath] sPath = '" + sPath + "'");
			System.out.println("[MAPIExMessageBackupManager][getUploadPath] sServer = '" + sServer + "'");
			System.out.println("[MAPIExMessageBackupManager][getUploadPath] sUser = '" + sUser + "'");
		}

		if (sPath == null)
		{
			if (debugEnabled)
			{
				System.out.println("[MAPIExMessageBackupManager.getUploadPath] return 'null'");
			}
			return null;
		}

		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}

		String sNewPath = "";
		String[] arrPath = StringUtil.split(sPath, "\\");
		int i;

		if (!isDAGType())
		{

			/*
			 * Search
			 * 1. PRIVATE_STORE_PREFIX
			 * 2. PUBLIC_STORE_PREFIX
			 */
			for (i = 0; i < arrPath.length; i++)
			{

				String sSubPath = arrPath[i];
				if ("@PR_IPM_SUBTREE_ENTRYID".equals(sSubPath))
				{
					sNewPath = sServer + "\\Mailbox Store";
					if (!"".equals(sUser))
					{
						sNewPath += "\\" + ColorUtil.encode(sUser);
					}

					if (debugEnabled)
					{
						System.out.println("[MAPIExMessageBackupManager.getUploadPath][matched PRIVATE_STORE_PREFIX] sNewPath = '" + sNewPath + "'");
					}

					break;
				}
				else if ("IPM_SUBTREE".equals(sSubPath))
				{
					sNewPath = sServer + "\\Public Folder Store";

					if (debugEnabled)
					{
						System.out.println("[MAPIExMessageBackupManager.getUploadPath][matched PUBLIC_STORE_PREFIX] sNewPath = '" + sNewPath + "'");
					}

					break;
				}
			}
		}
		else
		{

			/*
			 * Search
			 * 1. PRIVATE_STORE_PREFIX
			 * 2. PUBLIC_STORE_PREFIX
			 */
			for (i = 0; i < arrPath.length; i++)
			{

				String sSubPath = arrPath[i];
				// In DAG mode the user's stored node path is used; with an empty user this prefix
				// does not end the scan.
				if ("@PR_IPM_SUBTREE_ENTRYID".equals(sSubPath))
				{

					if (!"".equals(sUser))
					{
						HashMap<String, MAPIUserNode> hMapi = getUserNodes();
						MAPIUserNode node = hMapi.get(sUser);

						sNewPath = node.getPath();

						if (debugEnabled)
						{
							System.out.println("[MAPIExMessageBackupManager.getUploadPath][DAG][matched PRIVATE_STORE_PREFIX] sNewPath = '" + sNewPath + "'");
						}
						break;
					}
				}
				else if ("IPM_SUBTREE".equals(sSubPath))
				{
					// DAG public folders are rooted at psManager.getRootName() followed by Public
					// Folder.
					sNewPath = psManager.getRootName() + "\\Public Folder";

					if (debugEnabled)
					{
						System.out.println("[MAPIExMessageBackupManager.getUploadPath][DAG][matched PUBLIC_STORE_PREFIX] sNewPath = '" + sNewPath + "'");
					}

					break;
				}
			}
		}

		if ("".equals(sNewPath))
		{
			if (debugEnabled)
			{
				System.out.println("[MAPIExMessageBackupManager.getUploadPath] return '" + sPath + "'");
			}
			return sPath;
		}

		for (i = i + 1; i < arrPath.length; i++)
		{
			sNewPath += "\\" + arrPath[i];
		}

		if (debugEnabled)
		{
			System.out.println("[MAPIExMessageBackupManager.getUploadPath] return '" + sNewPath + "'");
		}

		return sNewPath;
	}

	/**
	 * Active databases are searched before non-active ones, and an unknown GUID is returned
	 * unchanged. getOwnerDatabaseGUID below does the same search by name and returns the name when
	 * nothing matches.
	 */
	public String getOwnerDatabaseName(String guid)
	{

		ArrayList<MailboxDatabaseNode> activeDatabases = psManager.getActiveDatabase();
		for (MailboxDatabaseNode node : activeDatabases)
		{
			if (guid.equals(node.getGuid()))
			{
				return node.getName();
			}
		}

		ArrayList<MailboxDatabaseNode> nonActiveDatabases = psManager.getNonActiveDatabase();
		for (MailboxDatabaseNode node : nonActiveDatabases)
		{
			if (guid.equals(node.getGuid()))
			{
				return node.getName();
			}
		}

		return guid;
	}

	public String getOwnerDatabaseGUID(String dbname)
	{

		ArrayList<MailboxDatabaseNode> activeDatabases = psManager.getActiveDatabase();
		for (MailboxDatabaseNode node : activeDatabases)
		{
			if (dbname.equals(node.getName()))
			{
				return node.getGuid();
			}
		}

		ArrayList<MailboxDatabaseNode> nonActiveDatabases = psManager.getNonActiveDatabase();
		for (MailboxDatabaseNode node : nonActiveDatabases)
		{
			if (dbname.equals(node.getName()))
			{
				return node.getGuid();
			}
		}

		return dbname;
	}

	/**
	 * All per-run caches are cleared, so users are listed again on next use. A new version
	 * replaces the listener (after removing the old one's listeners), user, version, host and
	 * psManager. The same version only renews psManager and keeps the previous user and listener.
	 * Session, stores and COM server are left as they are.
	 */
	public void renew(String sServer, String sUserName, String sVersion, GeneralEvent event)
			throws MSExchangeExpt.DotNetFrameworkNotInstalledException, MSExchangeExpt.PowerShellNotInstalledException
	{

		if (debugEnabled)
		{
			System.out.println("[renew]: Current version=" + backupVersion + ", input Version" + sVersion);
		}

		userNodes.clear();
		restoredFolderNames.clear();
		displayNameCache.clear();
		folderTypeNames.clear();
		publicFolderGuidCache.clear();

		if (!backupVersion.equals(sVersion))
		{
			if (eventListener != null)
			{
				eventListener.removeAllListeners();
			}
			eventListener = event;
			userName = sUserName;
			backupVersion = sVersion;
			localHost = AppConfig.getHostName();

			if ("".equals(sServer))
			{
				sServer = localHost;
			}

			psManager = createPSManager(sVersion);
		}
		else
		{
			if (psManager != null)
			{
				psManager.renew("Microsoft Exchange Mail (MAPI)", sVersion);
			}
		}
	}

	/**
	 * Lazy: an empty map triggers listUsers, so when no users are found the listing repeats on
	 * every call.
	 */
	private HashMap<String, MAPIUserNode> getUserNodes()
	{

		if (userNodes.isEmpty())
		{

			listUsers();

		}

		return userNodes;
	}

	/**
	 * Builds combo items of path and display name. In DAG mode users of inactive databases are
	 * skipped, and users without a path are skipped in every mode.
	 */
	public ArrayList<ComboItem> getActiveUsers()
	{
		ArrayList<ComboItem> mUsers = new ArrayList<ComboItem>();

		String sDisplayName = null;

		HashMap<String, MAPIUserNode> personalAccounts = getUserNodes();
		Collection<MAPIUserNode> allAccount = personalAccounts.values();
		for (MAPIUserNode theUser : allAccount)
		{
			String sID = theUser.getPath();

			if (isDAGType())
			{
				if (!isActiveDatabase(theUser.getOwnerDatabaseGUID()))
				{
					continue;
				}
			}

			if (sID == null || "".equals(sID.trim()))
			{
				continue;
			}

			sDisplayName = getUserDisplayName(theUser);

			mUsers.add(new ComboItem(sID, sDisplayName));
		}

		return mUsers;
	}

	/**
	 * These database getters return psManager data only in DAG mode and an empty new list
	 * otherwise.
	 */
	public ArrayList<MailboxDatabaseNode> getActiveDatabases()
	{

		if (isDAGType())
		{
			return psManager.getActiveDatabase();
		}

		return new ArrayList<MailboxDatabaseNode>();
	}

	public ArrayList<MailboxDatabaseNode> getNonActiveDatabases()
	{
		if (isDAGType())
		{
			return psManager.getNonActiveDatabase();
		}

		return new ArrayList<MailboxDatabaseNode>();
	}

	public ArrayList<MailboxDatabaseNode> getUnknownStatusDatabases()
	{
		if (isDAGType())
		{
			return psManager.getUnknownStatusDatabase();
		}

		return new ArrayList<MailboxDatabaseNode>();
	}

	public ArrayList<MailboxDatabaseNode> getActivePublicFolderDatabases()
	{
		if (isDAGType())
		{
			return psManager.getActivePublicFolderDatabase();
		}

		return new ArrayList<MailboxDatabaseNode>();
	}

	public ArrayList<MailboxDatabaseNode> getNonActivePublicFolderDatabases()
	{

		if (isDAGType())
		{
			return psManager.getNonActivePublicFolderDatabases();
		}

		return new ArrayList<MailboxDatabaseNode>();
	}

	/**
	 * True only in DAG mode, for paths whose upload type is a mailbox database, a public folder
	 * database or a public folder mailbox.
	 */
	public boolean isDatabasePath(String path)
	{
		if (isDAGType())
		{
			String sType = MSExchangePSManager.getUploadType(path, true, backupVersion);
			if ("MAILBOX_DATABASE_TYPE".equals(sType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(sType)
					|| "PUBLIC_FOLDER_MAILBOX_TYPE".equals(sType))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Outside DAG mode every database, like every public folder database below, counts as active.
	 */
	public boolean isActiveDatabase(String dbname)
	{
		if (isDAGType())
		{
			return psManager.isMailBoxDatabaseActive(dbname);
		}

		return true;
	}

	public boolean isActivePublicFolderDatabase(String dbname)
	{
		if (isDAGType())
		{
			return psManager.isPublicFolderDatabaseActive(dbname);
		}

		return true;
	}

	public void loadPublicFolder(PublicFolderNode node)
	{

		if (isDAGType())
		{
			psManager.loadPublicFolder(node);
		}
	}

	public ArrayList<PublicFolderNode> getActivePublicFolder()
	{
		return activePublicFolders;
	}

	public ArrayList<PublicFolderNode> getNonActivePublicFolder()
	{
		return nonActivePublicFolders;
	}

	public void addActivePublicFolder(PublicFolderNode node)
	{
		if (!activePublicFolders.contains(node))
		{
			activePublicFolders.add(node);
		}
	}

	public void addNonActivePublicFolder(PublicFolderNode node)
	{
		if (!nonActivePublicFolders.contains(node))
		{
			nonActivePublicFolders.add(node);
		}
	}

	/*
	 * load and add all public folders to cache
	 */
	public void loadAllPublicFolders()
	{

		// The returned MAPINodes is not kept. Nothing happens outside DAG mode or without an open
		// public store.
		if (isDAGType())
		{
			if (publicStorePtr == null || publicStorePtr.getRef() == 0)
			{
				return;
			}
			MAPINodes pfNodes = new MAPINodes(this, "");
			listPublicFolderWithProperties(pfNodes, sessionPtr.getRef(), publicStorePtr.getRef(), "IPM_SUBTREE", localHost, false);
		}
	}

	/**
	 * Scans from element 1 for the first Public Folder or Public Folder Store element and is true
	 * only when something follows it. Example: S\Public Folder\A is true and S\Public Folder is
	 * false; it is always false when isDAG is false.
	 */
	public static boolean isPublicFolder(String sPath, boolean isDAG)
	{
		if (!isDAG)
		{
			return false;
		}

		String[] arrPath = StringUtil.split(sPath, "\\");

		for (int i = 1; i < arrPath.length; i++)
		{
			if ("Public Folder".equals(arrPath[i]) || "Public Folder Store".equals(arrPath[i]))
			{
				if (arrPath.length > (i + 1))
				{
					return true;
				}

				return false;
			}
		}

		return false;
	}

	public void loadReplicaDatabases(PublicFolderNode node)
	{

		if (isDAGType())
		{
			this.psManager.loadReplicaDatabases(node);
		}
	}

	/**
	 * DAG mode delegates to psManager; otherwise the folder is created directly from the node's
	 * path and type through createFolder.
	 */
	public void createPublicFolder(PublicFolderNode node) throws MSExMessageExpt.PublicFolderNotActiveExpt
	{
		if (isDAGType())
		{
			psManager.createPublicFolder(node);
		}
		else
		{
			createFolder(node.getPath(), node.getType());
		}
	}

	// find from activePublicFolders
	public boolean isPublicFolderActive(String sPath)
	{

		// Exact path match against the recorded list; isPublicFolderNotActive does the same for
		// the non-active list.
		for (PublicFolderNode node : activePublicFolders)
		{
			if (node.getPath().equals(sPath))
			{
				return true;
			}
		}

		return false;
	}

	// find from nonActivePublicFolders
	public boolean isPublicFolderNotActive(String sPath)
	{

		for (PublicFolderNode node : nonActivePublicFolders)
		{
			if (node.getPath().equals(sPath))
			{
				return true;
			}
		}

		return false;
	}

	public MailboxDatabaseNode getPublicFolderDatabase(String database)
	{
		if (isDAGType())
		{
			return psManager.getPublicFolderDatabaseNode(database);
		}

		return null;
	}

	public static boolean isDAGType(String sVersion)
	{
		return MSExchangePSManager.isDAGType(sVersion);
	}

	/**
	 * Non-DAG values are store index 1, user index 2 and store name Public Folder Store; DAG
	 * versions use the MSExchangePSManager mode constants and Public Folder.
	 */
	public static int getStoreFolderIndex(String sVersion)
	{
		if (isDAGVersion(sVersion))
		{
			return MSExchangePSManager.MODE_ONE;
		}
		return storeIndex;
	}

	public static int getUserIndex(String sVersion)
	{
		if (isDAGVersion(sVersion))
		{
			return MSExchangePSManager.MODE_THREE;
		}
		return userIndex;
	}

	public static String getPublicFolderStoreName(String sVersion)
	{
		if (isDAGVersion(sVersion))
		{
			return "Public Folder";
		}
		return "Public Folder Store";
	}

	public static boolean isDAGVersion(String sVersion)
	{
		return MSExchangeBackupManager.isDAGVersion(sVersion);
	}

	/**
	 * Example: major 15 and minor 1 give 15.1 when isSupportedVersion accepts that pair, and 15
	 * otherwise.
	 */
	public static String getVersion() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{
		if (exchangeMajorVersion == -1)
		{
			getExchangeVersion();
		}

		return (Long.toString(exchangeMajorVersion) +
				(MSExchangeBackupManager.isSupportedVersion(exchangeMajorVersion, exchangeMinorVersion) ? ("." + Long.toString(exchangeMinorVersion)) : ""));
	}

	public static void getExchangeVersion() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{
		long[] version = MSExchangeBackupManager.loadExchangeVersion();

		exchangeMajorVersion = version[0];
		exchangeMinorVersion = version[1];
		exchangeBuildVersion = version[2];
		exchangeRevision = version[3];
	}

	public static String getProductName() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{
		return getExchangeDisplayName(getVersion());
	}

	public static String getFullVersion() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
	{
		if (exchangeMajorVersion == -1)
		{
			getExchangeVersion();
		}

		String sRevision = exchangeRevision == -1 ? "" : ("." + exchangeRevision);

		return (exchangeMajorVersion + "." + exchangeMinorVersion + "." + exchangeBuildVersion + sRevision);
	}

	public String getBSetVersion()
	{
		return backupVersion;
	}

	/**
	 * Applied only for Exchange 2010 or above and only when the descriptor holds at least one
	 * byte.
	 */
	public void setPublicFolderSecurityDescriptor(PublicFolderNode node)
	{
		if (MSExchangeBackupManager.isExchange2010orAboveType(backupVersion))
		{
			String sPath = toMapiPath(node.getPath());

			PT_BINARY sdBin = node.getSecurityDescriptor();
			if (nodeDebugEnabled)
			{
				System.out.println("PublicFolderSecurityDescriptor size=" + sdBin.getCB());
			}
			if (sdBin.getCB() > 0)
			{
				setPublicFolderSecurityDescriptor(publicStorePtr.getRef(), sPath, sdBin.getCB(), sdBin.getLPB());
			}
		}
	}

	/**
	 * Only files whose type contains IPM.Note are handled; others return untouched. Sender,
	 * recipients, received and sent dates and last-modified time are copied from the native node
	 * as strings, and the node's properties string is stored as the file permission.
	 */
	public void loadMailProperties(BackupFile file) throws MSExMessageExpt
	{
		// only mail items are handled
		String fileType = file.getExtType();

		if (fileType.indexOf("IPM.Note") == -1)
		{
			return;
		}

		String hexID = file.getExMailId();

		PT_BINARY messageID = new PT_BINARY(hexID);

		// isPrepare is true for files and false for directories.
		MAPIMailNode node = getMailNode(file.getFullPath(), messageID, fileType, file.getExMailSubject(), file.isDir() ? false : true);

		String prop = node.getNodeProperties();
		file.setExMailFrom(node.getFrom());
		file.setExMailTo(node.getTo());
		file.setExMailRecievedDate(Long.toString(node.getRecDate()));
		file.setExMailSentDate(Long.toString(node.getSendDate()));
		file.setLastModified(Long.toString(node.getLastModified()));

		if (isDAGType() && ("MAILBOX_DATABASE_TYPE".equals(fileType) ||
				"PUBLIC_FOLDER_DATABASE_TYPE".equals(fileType)))
		{
			prop = AppConfig.getHostName();
		}

		file.setFilePermission(prop);

	}

	/**
	 * Uses the same store selection as saveToMessagePath; a path too short for a store, or a
	 * mailbox path without a user, throws invalid path syntax.
	 */
	private MAPINodes.MAPIMailNode getMailNode(String sPath, PT_BINARY messageID, String sType,
			String sSubject, boolean isPrepare)
			throws MSExMessageExpt
	{

		String[] arrPath = StringUtil.split(sPath, "\\");

		if (arrPath.length > getStoreFolderIndex(backupVersion))
		{

			String curStore = arrPath[getStoreFolderIndex(backupVersion)];

			if (getPublicFolderStoreName(backupVersion).equals(curStore))
			{

				return getMapiNode(sessionPtr.getRef(), publicStorePtr.getRef(), "", 0,
						toMapiPath(sPath), messageID.getCB(), messageID.getLPB(), sType, sSubject,
						isPrepare);
			}
			else if (arrPath.length > getUserIndex(backupVersion))
			{
				String curUser = ColorUtil.decode(arrPath[getUserIndex(backupVersion)]);

				PtrTicket ticket = getMailboxPtrTicket(curUser);
				try
				{
					return getMapiNode(sessionPtr.getRef(), privateStorePtr.getRef(), curUser,
							ticket.getPtr(), toMapiPath(sPath), messageID.getCB(),
							messageID.getLPB(), sType, sSubject, isPrepare);
				}
				finally
				{
					ticket.release();
				}
			}
		}
		throw new MSExMessageExpt("[MAPIExMessageBackupManager.getMapiNode] invalid path syntax");
	}

	/*
	 * Return the MAPI wrapper executable name for the Exchange version
	 */
	private static String getWrapperExeName(String sVersion)
	{
		// The returned name also serves as the currentVersion marker that initCOMServer compares.
		if (MSExchangeBackupManager.isExchange2010orAboveType(sVersion))
		{
			return "MAPIWrapper2010.exe";
		}
		return "MAPIWrapper.exe";
	}

	private boolean isMAPIComServerRegistered(String sExeFileName)
	{

		String version = getServiceVersion();

		debugLog("[MAPIExMessageBackupManager.checkMAPIComServer] " + version);

		String sVersionSign = "EXE-v2003@";
		if ("MAPIWrapper2010.exe".equals(sExeFileName))
		{
			sVersionSign = "EXE-v2010@";

		}

		if (version.contains(sVersionSign + "1.4"))
		{
			return true;
		}

		return false;
	}

	/*
	 * Register the wrapper executable with "/regserver"
	 */
	private boolean regMAPIComServer(String sExeFileName, boolean asAdmin)
	{
		debugLog("[MAPIExMessageBackupManager.regMAPIComServer] fail to locate com instance, try register \"" + sExeFileName + "\"");

		return executeMAPIServerCmd(sExeFileName, "/regserver", asAdmin);
	}

	/**
	 * Any failure is logged and reported as false; a true result only means the command ran
	 * without throwing.
	 */
	private boolean executeMAPIServerCmd(String sExeFileName, String sParam, boolean asAdmin)
	{
		boolean isSuccess = false;

		String sExePath = findLibraryPath(sExeFileName);
		if (sExePath != null && !"".equals(sExePath))
		{
			isSuccess = executeCommand(new String[] { sExePath, sParam }, null, asAdmin);
		}

		if (!isSuccess)
		{
			debugLog("[MAPIExMessageBackupManager.executeMAPIServerCmd] fail to run \"" + sExeFileName + " " + sParam + "\"");
		}

		return isSuccess;
	}

	/*
	 * Find file from a path defined by
	 * System.getProperty("java.library.path")
	 * return fileName
	 */
	private static String findLibraryPath(String fileName)
	{

		// Returns the canonical path of the first existing file on java.library.path, split on ;
		// on Windows and : elsewhere, or its absolute path if that throws. When nothing is found
		// the bare file name comes back, so callers get a non-empty string for a non-empty name.
		String sPath = System.getProperty("java.library.path");
		String[] paths = StringUtil.split(sPath, AppConfig.isWindows ? ";" : ":");

		if (paths != null)
		{
			for (String path : paths)
			{
				File file = new File(path + File.separator + fileName);
				if (FileUtil.exists(file))
				{
					try
					{
						return file.getCanonicalPath();
					}
					catch (Exception ex)
					{
						return file.getAbsolutePath();
					}
				}
			}
		}

		return fileName;
	}

	/*
	 * If runAs is set, the command is run through RunAsCmd:
	 *
	 * RunAsCmd.exe "cmd" "cmd parames"...
	 */
	private boolean executeCommand(String[] txAry, File theWorkDir, boolean runAs)
	{
		// With runAs the RunAsCmd executable for the JVM bitness comes first and the original
		// arguments follow. Success means CommandExecutor.execute returned; any Throwable gives
		// false.
		String cmd = null;
		/*
		 * Find the executable RunAsCmd
		 */
		ArrayList<String> lCmds = null;
		if (runAs)
		{
			cmd = findLibraryPath(AppConfig.is64Bit ? "RunAsCmd64.exe" : "RunAsCmd32.exe");
			if (cmd != null && !"".equals(cmd))
			{
				lCmds = new ArrayList<String>();
				/*
				 * Add the executable itself.
				 */
				lCmds.add(cmd);
			}
		}

		String[] commands = null;
		if (lCmds != null)
		{
			/*
			 * append tx args to cmd
			 */
			for (String tx : txAry)
			{
				lCmds.add(tx);
			}

			commands = new String[lCmds.size()];
			commands = lCmds.toArray(commands);

		}
		else
		{
			commands = txAry;
		}

		if (debugEnabled)
		{
			String txCmd = "";
			for (String tx : commands)
			{
				txCmd += tx + " ";
			}
			debugLog("[MAPIExMessageBackupManager.executeCmd] sCmdLine='" + txCmd + "' ");
		}

		try
		{
			CommandExecutor.execute(commands, null, null);
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}

	}

	/**
	 * Prints with a timestamp prefix only when debugging is enabled.
	 */
	private static void debugLog(String msg)
	{
		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + msg);
		}
	}

	/**
	 * Both hex IDs become PT_BINARY values and are compared by the native side through the
	 * session, not by string equality.
	 */
	public boolean compareTwoEntryIDs(String entryID1, String entryID2)
	{
		PT_BINARY pEntryID1 = new PT_BINARY(entryID1);
		PT_BINARY pEntryID2 = new PT_BINARY(entryID2);

		return compareEntryIDs(sessionPtr.getRef(), pEntryID1.getCB(), pEntryID1.getLPB(), pEntryID2.getCB(), pEntryID2.getLPB());
	}

	/**
	 * Uses the same store choice and direct element reads as isMessageExist, so the path must
	 * contain the store element and, for mailboxes, the user element.
	 */
	public long getLastModified(String sPath, String messageID)
	{

		String[] arrPath = StringUtil.split(sPath, "\\");
		PT_BINARY pMessageID = new PT_BINARY(messageID);

		String sValidPath = toMapiPath(sPath);
		String type = arrPath[getStoreFolderIndex(backupVersion)];
		if (getPublicFolderStoreName(backupVersion).equals(type))
		{
			return getLastModified(sessionPtr.getRef(), publicStorePtr.getRef(), "", 0, sValidPath, pMessageID.getCB(), pMessageID.getLPB(), true);
		}
		else
		{
			String sUser = ColorUtil.decode(arrPath[getUserIndex(backupVersion)]);

			PtrTicket ticket = getMailboxPtrTicket(sUser);
			try
			{
				return getLastModified(sessionPtr.getRef(), privateStorePtr.getRef(), sUser,
						ticket.getPtr(), sValidPath, pMessageID.getCB(), pMessageID.getLPB(), false);
			}
			finally
			{
				ticket.release();
			}
		}
	}

	/*
	 * To support the backup migration in DAG mode:
	 *
	 * 1. Mailbox Store
	 * the database name in the path is replaced by the database GUID
	 *
	 * 2. Public Folder
	 * the GUID of the public folder owner is put before the folder
	 */
	public String migrateSourcePath(String sPath)
	{
		// Applies only in DAG mode. Paths of at most two elements, or whose third element already
		// has GUID form (8-4-4-4-12 hex digits), are returned unchanged.
		if (sPath == null)
		{
			return null;
		}

		if (!isDAGType())
		{
			return sPath;
		}

		String[] paths = StringUtil.split(sPath, "\\");

		if (paths.length <= 2)
		{ // \\<server>\\Mailbox Store
			return sPath;
		}

		String guid = null;
		if (paths[2] != null && paths[2].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))
		{ // already migrated
			return sPath;
		}

		String oldStoreName = paths[2];

		// Public folder paths get the owner GUID inserted before the third element; when no GUID
		// is found the path stays as it is.
		if (isPublicFolder(sPath, true))
		{
			String sServer = StringUtil.join(paths, "\\", 2);
			String targetPath = StringUtil.join(paths, "\\", 1, 2);
			try
			{
				guid = getPublicFolderGuid(sServer, targetPath);
			}
			catch (MSExchangeExpt ex)
			{
				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + " [MAPIExMessageBackupManager.migrateSourcePath]" +
							" Failed to get public folder owner. Reason = \"" + ex.getMessage() + "\"");
				}
			}

			if (guid != null && !"".equals(guid))
			{
				paths[2] = guid + "\\" + oldStoreName;
				return StringUtil.join((Object[]) paths, "\\");
			}

			return sPath;
		}

		// Mailbox paths have the third element replaced by its database GUID, e.g. A\B\DB1\U gives
		// A\B\G\U when DB1's GUID is G. An unknown name maps to itself and leaves the path
		// unchanged.
		guid = getOwnerDatabaseGUID(oldStoreName);

		if (oldStoreName.equals(guid))
		{ // already correct order
			return sPath;
		}
		paths[2] = guid;
		sPath = StringUtil.join((Object[]) paths, "\\");

		return sPath;

	}

	/**
	 * Manual test entry: builds the manager for version 14 with registration allowed, walks
	 * several folder levels below one mailbox folder printing paths, then frees the instance.
	 */
	public static void main(String args[])
	{

		System.out.println("Start");

		try
		{
			MAPIExMessageBackupManager manager = getInstance(AppConfig.getHostName(), "", "14", new GeneralEvent(), true, false, null);

			System.out.println("Test1");

			System.out.println("Test2");

			MAPINodes nodes = manager.list(
					"mailserver.example\\Mailbox Store\\%2fO%3dEXAMPLE%2dORG%2fOU%3dFIRST+ADMINISTRATIVE+GROUP%2fCN%3dRECIPIENTS%2fCN%3dEUSER\\Inbox\\testing");
			for (int i = 0; i < nodes.size(); i++)
			{
				MAPINodes.MAPINode node = (MAPINodes.MAPINode) nodes.elementAt(i);

				MAPINodes nodes1 = manager.list(node.getPath());

				System.out.println(" Path: " + node.getPath());

				if (node instanceof MAPINodes.MAPIMailNode)
				{
					MAPIMailNode node2 = (MAPIMailNode) node;
					System.out.println("Path: " + node2.getPath());
				}

				for (int j = 0; j < nodes1.size(); j++)
				{
					MAPINodes.MAPINode node1 = (MAPINodes.MAPINode) nodes1.elementAt(j);
					System.out.println(" type node: " + node1.getPath());

					if (node1 instanceof MAPINodes.MAPIMailNode)
					{
						MAPIMailNode node2 = (MAPIMailNode) node1;
						System.out.println("[Show]Server: " + node2.getServerName() + " userDN: " + node2.getUserDN() + " subject: " + node2.getSubject());

					}

					MAPINodes nodes2 = manager.list(node1.getPath());
					for (int k = 0; k < nodes2.size(); k++)
					{
						MAPINodes.MAPINode node2 = (MAPINodes.MAPINode) nodes2.elementAt(k);
						System.out.println(" first level folder: " + node2.getPath());
						MAPINodes nodes3 = manager.list(node2.getPath());
						for (int m = 0; m < nodes3.size(); m++)
						{
							MAPINodes.MAPINode node3 = (MAPINodes.MAPINode) nodes3.elementAt(m);
							System.out.println("second level folder: " + node3.getPath());

							if (node3 instanceof MAPINodes.MAPIMailNode)
							{
								MAPIMailNode node4 = (MAPIMailNode) node3;
								System.out.println(
										"[mapiNode4]Server: " + node4.getServerName() + " ID: " + node4.getEntryID());

							}

							if (node3.isDir())
							{
								MAPINodes nodes4 = manager.list(node3.getPath());
								for (int h = 0; h < nodes4.size(); h++)
								{
									MAPINodes.MAPINode node4 = (MAPINodes.MAPINode) nodes4.elementAt(h);
									if (node4 instanceof MAPINodes.MAPIMailNode)
									{
										MAPIMailNode node5 = (MAPIMailNode) node4;
										System.out.println(
												"[mapiNode5]Server: " + node5.getServerName() + " ID: " + node5.getEntryID());

									}
								}
							}
						}
					}
				}
			}

			freeInstance();
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
		}

		System.out.println("End");

	}

}
