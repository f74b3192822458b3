/*
 * Drives a native MAPI library through JNI to browse, back up, check and restore Exchange mailbox
 * and public folder items from one shared instance. getInstance creates it: the constructor checks
 * host prerequisites, loads the JNI library, starts the COM wrapper server, then logs a MAPI
 * profile on and opens the store handles that all later calls share. Public list, save, restore
 * and mkdir calls go through a MAPIExecutor paired with a RetryController, while protected methods
 * such as listPath do the native work. Backslash paths hold server, store and user segments at
 * version-dependent positions, which toValidPath rewrites into store-relative MAPI paths.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.microsoft.exchange.mapi.RecordId;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.CacheEntry;
import com.ixdaria.afc.adt.LruCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.ProcessRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * The Exchange Mail(MAPI) backup manager.
 */
public class MAPIExMessageBackupManager
implements MAPIConstants
{

  /**
   * Maximum number of retries before failing permanently.
   */
  static int maxRetries = 5;

  /**
   * Retry interval in milli-seconds (ms).
   */
  static long retryInterval = 60000; // 60 sec

  /**
   * Recreate interval in milli-seconds (ms).
   */
  private static long recreateInterval = 10000; // 10 sec

  /**
   * Debug log control.
   */
  private static int debugLogControl = 0x01;

  /**
   * Runs once when the class loads and tunes the defaults above from optional property strings. A
   * null, empty or non-numeric value leaves the default in place, and in debug mode the parse
   * error is printed. The two intervals are given in seconds and stored in milliseconds.
   */
  static
  {
    // check the max number of retries
    if ( maxRetriesProp != null && !"".equals( maxRetriesProp ) )
    {
      try
      {
        // A value such as "abc" throws here and is ignored by the catch below, so maxRetries stays
        // 5.
        int i = Integer.parseInt( maxRetriesProp );
        // Zero and negative counts are rejected, so at least one retry is always configured.
        if ( i > 0 )
        {
          maxRetries = i;
        }
      }
      catch ( NumberFormatException e )
      {
        if ( debug )
        {
          e.printStackTrace();
        }
        // ignore
      }
    }

    // check the retry interval
    if ( retryIntervalProp != null && !"".equals( retryIntervalProp ) )
    {
      try
      {
        int i = Integer.parseInt( retryIntervalProp );
        if ( i > 0 )
        {
          // The 1000L literal makes the multiplication long, so a large second count such as
          // 3000000 becomes 3000000000 ms instead of overflowing an int. For example "30" gives
          // 30000 ms.
          retryInterval = i * 1000L;
        }
      }
      catch ( NumberFormatException e )
      {
        if ( debug )
        {
          e.printStackTrace();
        }
        // ignore
      }
    }

    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager] Max Retry: " + maxRetries + ", Retry Interval: " + retryInterval );
    }

    // check the mapi manager recreate interval
    if ( recreateIntervalProp != null && !"".equals( recreateIntervalProp ) )
    {
      try
      {
        int i = Integer.parseInt( recreateIntervalProp );
        if ( i > 0 )
        {
          // Feeds the wait that getInstance makes before its second construction attempt; for
          // example "20" gives a 20000 ms wait instead of the default 10000 ms.
          recreateInterval = i * 1000L;
        }
      }
      catch ( NumberFormatException e )
      {
        if ( debug )
        {
          e.printStackTrace();
        }
        // ignore
      }
    }

    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager] MAPI manager recreate interval: " + recreateInterval );
    }

    // check the debug log control
    if ( debugLogControlProp != null && !"".equals( debugLogControlProp ) )
    {
      try
      {
        int i = Integer.parseInt( debugLogControlProp );
        // Only the listed control values are accepted; they are later passed to the native
        // setDebugLogControl when the COM server starts.
        switch ( i )
        {
          case 0:
          case 255: // 0xFF
          case 1: // 0x01
          case 2: // 0x02
          case 4: // 0x04
            debugLogControl = i;
            break;
          // Any other value, for example 3 or 8, keeps the current control value of 0x01.
          default:
            // ignore
        }
      }
      catch ( NumberFormatException e )
      {
        if ( debug )
        {
          e.printStackTrace();
        }
        // ignore
      }
    }

    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager] Debug Log Control: " + debugLogControl );
    }
  }

  /**
   * Fixed when the class loads, from either a system property equal to "true" in any letter case
   * or the application's scheduler flag; it is passed to the native logon so the session knows how
   * it is being run.
   */
  public static final boolean schedulerMode = ( "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obcs.sch.scheduler" ) ) || AppConfig.isSchedulerMode() );
  /**
   * Native handles for the private store, the public store and the MAPI session. The session must
   * exist before either store can be opened, and releaseSession sets all three back to null.
   */
  private RecordId mailboxStore = null;
  private RecordId publicStore = null;
  private RecordId session = null;

  /**
   * When true, profiles created for version types 2013 and above ask for no SSL on the proxy
   * server; getInstance sets it on its second construction attempt.
   */
  private boolean sslDisabled = false;

  private native void setDebug( boolean bDebug );

  private native void setDebugLogControl( int iControl );

  /**
   * Open user mailbox handles keyed by user DN, in an LRU cache sized 10. cacheUserMailbox decides
   * what happens to an entry pushed out when the cache overflows.
   */
  private Cache userMailboxCache = new LruCache( 10 );

  /**
   * Static, so once one library has loaded, loadMapiLibrary does nothing more for the life of the
   * JVM, even if a later instance asks for a different version.
   */
  public static boolean libraryLoaded = false;

  /**
   * Users keyed by upper-cased DN, filled through addMAPIUser and loaded on demand by
   * getUserNodes; renew clears it so the next lookup lists users again.
   */
  private HashMap<String, MAPINodes.MAPIUserNode> userNodes = new HashMap<String, MAPINodes.MAPIUserNode>();
  private HashMap<String, String> userDisplayNames = new HashMap<String, String>();

  /**
   * Restore redirection maps used by getRestorePath: the first maps a source top-level folder name
   * to the folder name chosen in the target mailbox, the second maps a folder type to the name of
   * an existing target folder of that type.
   */
  private HashMap<String, String> restoreFolderNames = new HashMap<String, String>();
  private HashMap<String, String> restoreFolderTypes = new HashMap<String, String>();

  /**
   * Caches folder path to public folder GUID; only non-empty GUIDs are stored, so a failed lookup
   * is tried again on the next call.
   */
  private HashMap<String, String> publicFolderGuids = new HashMap<String, String>();

  private GeneralEvent eventListener;
  private MSExchangePSManager psManager = null;

  /**
   * Segment positions used for non-DAG paths. For "SRV\Mailbox Store\bob\Inbox", segment 0 is the
   * server, 1 the store and 2 the user.
   */
  public static int serverIndex = 0;
  public static int storeIndex = 1;
  public static int userIndexDefault = 2;

  private String server;
  private String userName;
  private String serverDN;
  private String version;
  private String localHost;

  /**
   * Public folder nodes sorted by activity; the add methods check contains first so no node is
   * listed twice under equals.
   */
  private ArrayList<MAPINodes.PublicFolderNode> nonActivePublicFolders = new ArrayList<MAPINodes.PublicFolderNode>();
  private ArrayList<MAPINodes.PublicFolderNode> activePublicFolders = new ArrayList<MAPINodes.PublicFolderNode>();

  /**
   * Position of the public folder root segment for DAG versions, returned through rootIndex.
   */
  public static int dagIndex = 2;

  /**
   * Cached Exchange version parts; -1 in the major part means they have not been read yet, and
   * getVersion or getFullVersion load them on first use.
   */
  private static long exchangeMajorVersion = -1;
  private static long exchangeMinorVersion = -1;

  private static long exchangeBuild = -1;
  private static long exchangeRevision = -1;

  /**
   * Static record of the running COM wrapper: empty means no instance has been started, otherwise
   * it holds the wrapper executable name that initCOMServer started. termCOMServer resets it to
   * empty.
   */
  private static String wrapperVersion = "";

  private boolean profileRequired = false;

  private boolean sslRequired = false;

  /**
   * Set up once by the main constructor; the executor wraps the queued operations with the retry
   * controller, and setRetryEvent needs the controller to exist.
   */
  private MAPIExMessageBackupManager.ComControl comControl = null;
  private RetryController retryController = null;
  private MAPIExecutor executor = null;

  final native boolean createCOM();

  final native boolean destroyCOM();

  /**
   * Returns a native pointer to the user's mailbox; getUserMailboxTicket treats -1 as a failed
   * open.
   */
  public native long openUserMailbox( long store, long mailboxStore, String serverDN, String userDN );

  private native RecordId logonSession( String profileName, boolean schedulerMode );

  private native boolean releaseResources( long session );

  public native void createProfileWithIProfAdmin( String profileName, String mailbox, String server, String proxyServer, boolean proxyServerSSLRequired );

  private native RecordId getExchangePrivateStore( long session );

  private native RecordId getExchangePublicStore( long session );

  private native void listPublicFolder( MAPINodes nodes, long session, long store, String path, String server, boolean subLevel );

  private native void listPublicFolderWithProperties( MAPINodes nodes, long session, long store, String path, String server, boolean subLevel );

  private native void listFolder( MAPINodes nodes, long session, long store, String path, String userDN, long lMailBoxPtr, String server, boolean subLevel );

  private native void listFolderWithProperties( MAPINodes nodes, long session, long store, String path, String userDN, long lMailBoxPtr, String server, boolean subLevel );

  private native void listUser( long session, long store, String serverDN );

  private native String getServerName( long session );

  private native boolean isFolderExist( long session, long store, String userDN, long lMailBoxPtr, String path );

  private native void createFolderWithType( long session, long store, String userDN, long lMailBoxPtr, String parentPath, String folderName, String folderType );

  private native boolean isMAPIMessageObjectExist( long session, long store, String userDN, long lMailBoxPtr, String path, int cb, byte[] lpb, boolean bIsPublicFolderStore );

  public native void releaseStore( long store );

  public native void setInterrupt( boolean bInterrupt );

  private native String getServerDN( long session );

  private native boolean isProfileExist( String profileName );

  public native void deleteProfile( String profileName );

  private native void setPublicFolderSecurityDescriptor( long store, String path, int cb, byte[] lpb );

  private native String getServiceVersion();

  private native boolean isInstanceReady();

  /**
   * The first argument asks the native side to initialise the instance; the result is false when
   * the instance could not be created.
   */
  private native boolean createInstance( boolean init, boolean sslFlag );

  private native void destroyInstance();

  /**
   * Only loads the JNI library; no COM server, profile or session is set up, so the instance can
   * serve only library-level calls.
   */
  private MAPIExMessageBackupManager()
      throws VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
  {
    // determine what version of the Mail libraries to user based on the version of
    // Exchange installed
    loadMapiLibrary();
  }

  /**
   * Loads the library for the given version only; used for wrapper registration.
   */
  private MAPIExMessageBackupManager( String version )
      throws VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
  {
    // The version is stored before loading so loadMapiLibrary picks the matching library flavour.
    this.version = version;
    loadMapiLibrary();
  }

  /**
   * Returns null for versions below the 2007 type. A null PowerShell manager makes the rest of the
   * class fall back to pure MAPI paths, such as the native user listing and a plain profile
   * without proxy settings.
   */
  private MSExchangePSManager createPsManager( String version )
      throws MSExchangeExpt.DotNetFrameworkNotInstalledException, MSExchangeExpt.PowerShellNotInstalledException
  {
    MSExchangePSManager psMgr = null;
    if ( MSExchangeBackupManager.isExchange2007orAboveType( version ) )
    {
      psMgr = MSExchangePSManager.createManager( "Microsoft Exchange Mail (MAPI)", version );
    }
    return psMgr;
  }

  /**
   * Constructor for <code>MAPIExMessageBackupManager</code>. It does the following steps.
   * 
   * <li>Check the mailbox role, MAPI CDO and LAN Manager authentication level</li>
   * <li>Load the MAPI library</li>
   * <li>Initialize the MAPI instance</li>
   * <li>Load a MAPI session</li>
   * 
   * @param server server name
   * @param user e-mail user name
   * @param version Exchange version
   * 
   * @throws VSSDatabaseExpt.ModuleNotInstalled exception if MAPI is not installed
   * @throws VSSDatabaseExpt.UnableToLoadLibrary exception if library cannot be loaded
   * @throws MSExMessageExpt exception see error message
   */
  private MAPIExMessageBackupManager( String server, String user, String version, GeneralEvent eventListener, boolean profileRequired, boolean sslRequired, ComControl comControl, boolean sslDisabled )
      throws MSExMessageExpt, MSExchangeExpt.ExchangeVersionNotSupportExpt, VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
  {

    // The three host checks run before anything is loaded; each throws its own exception when the
    // mailbox role, the MAPI CDO or the LAN Manager level does not meet the version's needs.
    isMailBoxRoleInstalled();
    checkMAPICDO(); // Check the MAPI CDO is installed or not
    checkLmCompatibilityLevel();

    this.sslDisabled = sslDisabled;

    localHost = AppConfig.getHostName();

    // An empty server name means the local machine.
    if ( "".equals( server ) )
    {
      server = localHost;
    }

    this.server = server;
    this.eventListener = eventListener;
    this.userName = user;
    this.version = version;
    this.profileRequired = profileRequired;
    this.sslRequired = sslRequired;

    // Callers may pass null to get a default ComControl for the COM setup and teardown calls.
    if ( comControl == null )
    {
      comControl = new ComControl();
    }
    this.comControl = comControl;

    // The PowerShell manager is created before the library load because loadMapiLibrary also loads
    // its DLL when it exists.
    psManager = createPsManager( version );
    loadMapiLibrary();

    if ( !libraryLoaded )
    {
      throw new VSSDatabaseExpt.UnableToLoadLibrary();
    }

    // The executor needs this manager and the retry controller, so both are created before any
    // public operation can be queued.
    retryController = new RetryController();
    executor = new MAPIExecutor( this, retryController );

    // connect to server
    initCreator();

    // Thread COM setup brackets only the logon; termThreadCOM runs in the finally block so the
    // thread is cleaned up whether or not the logon succeeds.
    initThreadCOM();

    try
    {
      try
      {
        // code for initialize and open connection
        loadSession( server );
      }
      finally
      {
        termThreadCOM();
      }
    }
    catch ( MSExchangeExpt e )
    {
      // On a failed logon the partly built state is torn down, including the COM server, before
      // the exception is passed on, so a later getInstance starts from scratch.
      shutdown();
      throw e;
    }
  }

  /**
   * Chooses one of four JNI libraries from the version type and the JVM's bitness; for example a
   * 64-bit JVM with a 2010-or-above version loads MSMailJNI201064. Security and link errors are
   * both turned into UnableToLoadLibrary.
   */
  private void loadMapiLibrary()
      throws VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
  {

    if ( libraryLoaded )
    {
      return;
    }

    try
    {
      if ( MSExchangeBackupManager.isExchange2010orAboveType( version ) )
      { // choose the correct library version
        if ( AppConfig.is64Bit )
        {
          System.loadLibrary( "MSMailJNI201064" );
        }
        else
        {
          System.loadLibrary( "MSMailJNI201032" );
        }
      }
      else if ( AppConfig.is64Bit )
      {
        System.loadLibrary( "MSMailJNI64" );
      }
      else
      {
        System.loadLibrary( "MSMailJNI32" );
      }

      if ( psManager != null )
      {
        psManager.loadDLL();
      }
      // Set only after both the JNI library and the PowerShell DLL loaded, so a failure in either
      // step leaves the flag false and a later call tries again.
      libraryLoaded = true;
    }
    catch ( SecurityException e )
    {
      throw new VSSDatabaseExpt.UnableToLoadLibrary( "[MAPICaller] SecurityException", e );
    }
    catch ( UnsatisfiedLinkError e )
    {
      throw new VSSDatabaseExpt.UnableToLoadLibrary( "[MAPICaller] UnsatisfiedLinkError", e );
    }

  } // end of library load

  /**
   * Does nothing while no wrapper has been started. Otherwise the wrapper needed for the given
   * version, or the installed version when none is given, must match the one already running; for
   * example a running MAPIWrapper.exe with a version needing MAPIWrapper2010.exe throws.
   */
  private void checkWrapperVersion( String version )
      throws MSExMessageExpt, MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    if ( wrapperVersion == null || "".equals( wrapperVersion ) )
    {
      return;
    }

    if ( version == null || "".equals( version ) )
    {
      version = getVersion();
    }

    if ( !StringUtil.isEqual( wrapperVersion, getWrapperExecutable( version ) ) )
    {
      throw new MSExMessageExpt( "MAPI Wrapper already initialized with " + wrapperVersion + " which does not match your version" );
    }
  }

  /**
   * Synchronized so two callers cannot start the wrapper at once. The start sequence is: pass
   * debug settings to native code, create the instance, register the wrapper, confirm readiness,
   * then record the wrapper name. doRegisterWrapper reports errors in its result rather than
   * throwing, and that result is not read here, so success is judged only by isInstanceReady.
   */
  private synchronized void initCOMServer( String version, boolean profileRequired, boolean runAs )
      throws MSExMessageExpt, MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    if ( MAPIExMessageBackupManager.debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][initialCOMServer]" );
    }

    checkWrapperVersion( version );

    // Still empty after the check means no wrapper is running yet; when one is already running for
    // a matching version, nothing further happens.
    if ( wrapperVersion == null || "".equals( wrapperVersion ) )
    {
      setDebug( debug );
      setDebugLogControl( debugLogControl );
      debugPrint( "[MAPIExMessageBackupManager.initialCOMServer]" );

      if ( !createInstance( true, sslFlag ) )
      {
        throw new MSExMessageExpt( "Create MAPI instance fail" );
      }
      try
      {
        String wrapper = getWrapperExecutable( version );
        doRegisterWrapper( this, version, profileRequired, runAs );

        if ( !isInstanceReady() )
        {
          debugPrint( "[MAPIExMessageBackupManager.initialCOMServer]" );
          throw new MSExMessageExpt( "Initialize MAPI instance fail" );
        }

        // Recorded only after the instance reports ready, so a failed start leaves it empty and
        // the next call tries again.
        wrapperVersion = wrapper;
      }
      catch ( MSExMessageExpt e )
      {
        // A created but unready instance is destroyed before rethrowing so the next attempt does
        // not find a half-started one.
        destroyInstance();
        throw e;
      }
    }
  }

  /**
   * Destroys the native instance only if one was recorded as started, then clears the record so
   * initCOMServer will start a new one.
   */
  private void termCOMServer()
  {
    debugPrint( "[MAPIExMessageBackupManager.termCOMServer]" );

    if ( wrapperVersion != null && !"".equals( wrapperVersion ) )
    {
      destroyInstance();

      wrapperVersion = "";
    }
  }

  /**
   * Starts the shared COM server before the ComControl's creator-side setup; termCreator undoes
   * the two steps in reverse order.
   */
  private void initCreator()
      throws MSExMessageExpt, MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    initCOMServer( version, profileRequired, sslRequired );

    comControl.initCreatorCOM( this );
  }

  private void termCreator()
  {
    comControl.termCreatorCOM( this );

    termCOMServer();
  }

  /**
   * Callers pair this with termThreadCOM in a finally block, as the constructor, shutdown and
   * reloadSession do.
   */
  public void initThreadCOM()
  {
    comControl.initThreadCOM( this );
  }

  public void termThreadCOM()
  {
    comControl.termThreadCOM( this );
  }

  /**
   * Ensures a MAPI session and open store handles. With no session it creates the named profile if
   * needed, logs on, reads the server DN and drops stores left from an earlier session; then it
   * opens whichever stores are still missing. The localHost parameter is the requested server and
   * hides the field of the same name, which holds the machine name.
   */
  private synchronized void openSession( String name, String localHost )
      throws MSExMessageExpt
  {
    boolean isProfileLoaded = false;
    if ( MAPIExMessageBackupManager.debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] " + "Load Session - " + "sProfileName: " + name + "; " + "sServer: " + localHost );
    }

    if ( session == null )
    {
      try
      {
        if ( MAPIExMessageBackupManager.debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] Logon Session" );
        }

        //
        // create profile if not exist
        //
        if ( MAPIExMessageBackupManager.debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][isProfileExist] " + name );
        }

        if ( !isProfileExist( name ) )
        {
          try
          {
            if ( psManager != null )
            {
              // When the requested server differs from the local machine, the mailbox lookup is
              // qualified by server; for example server "EX02", machine "EX01" and user "bob" give
              // "EX02\bob".
              String mailboxPath = userName;
              if ( !localHost.equals( this.localHost ) )
              {
                mailboxPath = localHost + "\\" + userName;
              }

              if ( MAPIExMessageBackupManager.debug )
              {
                System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][getUserMailBox] " + mailboxPath );
              }
              MAPINodes.MAPIUserNode userNode = psManager.getUserMailBox( mailboxPath );
              // A missing node or empty DN means the user has no mailbox; this exception type is
              // passed on unchanged by the catch below instead of becoming a generic profile
              // error.
              if ( userNode == null || "".equals( userNode.getUserDN() ) )
              {
                throw new MSExMessageExpt.UserNotContainMailboxException( mailboxPath );
              }

              String userDN = userNode.getUserDN();
              // The server name from the mailbox node serves as the UPN suffix; when it is empty
              // the requested server is used.
              String upnSuffix = userNode.getServerName();
              if ( "".equals( upnSuffix ) )
              {
                upnSuffix = localHost;
              }

              String proxyServerName = "";
              boolean sslRequired = false;
              // For version types 2013 and above the profile goes through a proxy server. The
              // proxy name is computed before the suffix is overwritten, so with no Outlook
              // Anywhere host, machine "EX01" and suffix "example.local" it becomes
              // "EX01.example.local", and the suffix then becomes "EX01".
              if ( MSExchangeBackupManager.isExchange2013orAboveType( version ) )
              {
                MSExchangePSManager.OutlookAnywhereInfo oaInfo = psManager.getOutlookAnywhereInfo();
                sslRequired = !this.sslDisabled;
                String proxyServer = oaInfo != null ? oaInfo.getInternalHostname() : null;
                proxyServerName = proxyServer != null && !"".equals( proxyServer ) ? proxyServer : this.localHost + "." + upnSuffix;
                upnSuffix = this.localHost;
              }

              if ( MAPIExMessageBackupManager.debug )
              {
                System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][createProfileWithIProfAdmin]" + " UserPrincipalNameSuffixes = " + upnSuffix + " Mailbox = " + userDN + " ProxyServer = " + proxyServerName + " ProxyServerSSLRequired = " + sslRequired );
              }

              // sequence
              // 1. Domain \ upn
              // 2. Domain \ remote server
              // 3. Domain \ local host
              // 4. NetBIOS \ upn
              // 5. NetBIOS \ remote server
              // 6. NetBIOS \ local host

              try
              {
                // Six create attempts in the listed order: the mailbox DN with three server
                // choices, then the plain user name with the same three. Before each retry a
                // partly created profile is deleted so the next attempt starts with no profile.
                createProfileWithIProfAdmin( name, userDN, upnSuffix, proxyServerName, sslRequired );
              }
              catch ( Exception e )
              {
                if ( isProfileExist( name ) )
                {
                  deleteProfile( name );
                }

                try
                {
                  createProfileWithIProfAdmin( name, userDN, localHost, proxyServerName, sslRequired );
                }
                catch ( Exception e1 )
                {
                  if ( isProfileExist( name ) )
                  {
                    deleteProfile( name );
                  }

                  try
                  {
                    createProfileWithIProfAdmin( name, userDN, this.localHost, proxyServerName, sslRequired );
                  }
                  catch ( Exception e2 )
                  {
                    if ( isProfileExist( name ) )
                    {
                      deleteProfile( name );
                    }

                    try
                    {
                      createProfileWithIProfAdmin( name, userName, upnSuffix, proxyServerName, sslRequired );
                    }
                    catch ( Exception e3 )
                    {
                      if ( isProfileExist( name ) )
                      {
                        deleteProfile( name );
                      }

                      try
                      {
                        createProfileWithIProfAdmin( name, userName, localHost, proxyServerName, sslRequired );
                      }
                      catch ( Exception e4 )
                      {
                        if ( isProfileExist( name ) )
                        {
                          deleteProfile( name );
                        }

                        // The last attempt is not caught, so its exception reaches the handler
                        // below, which deletes any leftover profile and reports a generic failure.
                        createProfileWithIProfAdmin( name, userName, this.localHost, proxyServerName, sslRequired );
                      }
                    }
                  }
                }
              }
            }
            else
            {
              // Without a PowerShell manager a single plain profile is created with the user name
              // and requested server, no proxy and no SSL.
              createProfileWithIProfAdmin( name, userName, localHost, "", false );
            }

            // Marks that this call created the profile, so the outer handler deletes it if the
            // logon that follows fails.
            isProfileLoaded = true;
          }
          catch ( MSExMessageExpt e )
          {
            if ( MAPIExMessageBackupManager.debug )
            {
              e.printStackTrace();
            }
            if ( e instanceof MSExMessageExpt.UserNotContainMailboxException )
            {
              // No mail box
              throw e;
            }

            // delete profile
            if ( isProfileExist( name ) )
            {
              deleteProfile( name );
            }
            throw new MSExMessageExpt( "Setup cannot create the MAPI profile required for Exchange mail level backup." );
          } // end of catch
        } // end of profileExist

        session = logonSession( name, schedulerMode );
        serverDN = getServerDN( session.getValue() );

        // For DAG versions the machine name field is replaced by the server name the session
        // reports; DAG listings later use this value as the server.
        if ( isDAGType() )
        {
          this.localHost = getServerName( session.getValue() );
        }
        if ( MAPIExMessageBackupManager.debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] ServerDN:" + serverDN + " Local Host" + this.localHost );
        }

        // Store handles left from an earlier session are released so the code below reopens them
        // against the new session. Cached user mailboxes are closed before the private store is
        // released.
        if ( mailboxStore != null )
        {
          if ( MAPIExMessageBackupManager.debug )
          {
            System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] Close All Cached User Mailbox" );
          }
          closeAllCachedUserMailbox();

          if ( MAPIExMessageBackupManager.debug )
          {
            System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] Release Mailbox Store" );
          }
          releaseStore( mailboxStore.getValue() );
          mailboxStore = null;
        }

        if ( publicStore != null )
        {
          if ( MAPIExMessageBackupManager.debug )
          {
            System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] Release Public Folder Store" );
          }
          releaseStore( publicStore.getValue() );
          publicStore = null;
        }
      }
      catch ( MSExMessageExpt e )
      {
        // The profile is deleted only when this call created it; a profile that existed before
        // stays.
        if ( isProfileLoaded )
        {
          deleteProfile( name );
        }
        throw e;
      }
    }

    // open store
    if ( mailboxStore == null )
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] Load Mailbox Store" );
      }
      mailboxStore = getExchangePrivateStore( session.getValue() );

      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] List All User Mailboxes" );
      }
    }
    // The public store is opened only when the PowerShell manager reports public folders enabled;
    // otherwise publicStore stays null.
    if ( psManager != null && psManager.isPublicFolderEnabled() )
    {
      if ( publicStore == null )
      {
        if ( MAPIExMessageBackupManager.debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][loadSession] Load Public Folder Store" );
        }
        publicStore = getExchangePublicStore( session.getValue() );
      }
    }
  }

  /**
   * set all retrying and do not retry
   */
  public synchronized void setInterrupt()
  {
    setInterrupt( true );
  }

  /**
   * The normal entry allows one profile rebuild on failure; reloadSession calls loadSessionRetry
   * directly with retries off.
   */
  private synchronized void loadSession( String server )
      throws MSExMessageExpt
  {
    loadSessionRetry( server, false );
  }

  /**
   * First refuses users in the permission groups, then opens a session under the profile named
   * "Online Backup Manager " plus the user, for example "Online Backup Manager admin". If that
   * fails, retries are allowed and the profile exists, it releases the session, deletes and
   * recreates the profile and tries once more. Otherwise the first error is passed on.
   */
  private synchronized void loadSessionRetry( String server, boolean noRetry )
      throws MSExMessageExpt
  {
    checkUserGroups( server, userName, version );

    String name = "Online Backup Manager " + userName;
    try
    {
      openSession( name, server );
    }
    catch ( MSExchangeExpt e )
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( "[loadSession] Exception = " + e.getMessage() );
      }
      if ( isProfileExist( name ) && !noRetry )
      {
        // delete profile and re-create it.
        if ( MAPIExMessageBackupManager.debug )
        {
          System.out.println( "[loadSession] Re-create Profile" );
        }

        // release session
        releaseSession();

        // delete profile
        if ( MAPIExMessageBackupManager.debug )
        {
          System.out.println( "[loadSession] Delete profile" );
        }
        deleteProfile( name );

        // Resets the machine name because a DAG logon may have replaced the field with the
        // session's server name.
        localHost = AppConfig.getHostName();

        try
        {
          openSession( name, server );
        }
        catch ( MSExchangeExpt e1 )
        {
          // A profile left by the failed second attempt is removed before the error is passed on.
          if ( isProfileExist( name ) )
          {
            deleteProfile( name );
          }
          throw e1;
        }
      }
      else
      {
        throw e;
      }
    }
  }

  /**
   * Releases the session inside thread COM setup, then tears down the creator and COM server in
   * the outer finally block, so the server is stopped even when the release throws.
   */
  private void shutdown()
      throws MSExMessageExpt
  {
    try
    {
      initThreadCOM();
      try
      {
        releaseSession();
      }
      finally
      {
        termThreadCOM();
      }
    }
    finally
    {
      termCreator();
    }
  }

  /**
   * Releases in a fixed order: PowerShell state, cached user mailboxes, the private store, the
   * public store, then the session. Each handle is set to null in a finally block even when its
   * release fails. Store and mailbox release errors are only printed in debug mode, while a
   * session release error is passed on after the handle is cleared.
   */
  private synchronized void releaseSession()
      throws MSExMessageExpt
  {
    if ( psManager != null )
    {
      psManager.reset();
    }

    if ( MAPIExMessageBackupManager.debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Close ALL cached User Mailbox" );
    }
    try
    {
      closeAllCachedUserMailbox();
    }
    catch ( MSExMessageExpt e )
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        e.printStackTrace();
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Failed to close ALL cached User Mailbox" + " Error=" + e.getMessage() );
      }
    }

    if ( mailboxStore != null )
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Release Mailbox Store" );
      }
      try
      {
        releaseStore( mailboxStore.getValue() );
      }
      catch ( MSExMessageExpt e )
      {
        if ( MAPIExMessageBackupManager.debug )
        {
          e.printStackTrace();
          System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Failed to release Mailbox Store" + " Error=" + e.getMessage() );
        }
      }
      finally
      {
        mailboxStore = null;
      }
    }
    if ( publicStore != null )
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Release Public Folder Store" );
      }
      try
      {
        releaseStore( publicStore.getValue() );
      }
      catch ( MSExMessageExpt e )
      {
        if ( MAPIExMessageBackupManager.debug )
        {
          e.printStackTrace();
          System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Failed to release Public Folder Store" + " Error=" + e.getMessage() );
        }
      }
      finally
      {
        publicStore = null;
      }
    }
    if ( session != null )
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Release Session" );
      }
      try
      {
        releaseResources( session.getValue() );
      }
      catch ( MSExMessageExpt e )
      {
        if ( MAPIExMessageBackupManager.debug )
        {
          e.printStackTrace();
          System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][releaseSession] Failed to release Session" + " Error=" + e.getMessage() );
        }
        throw e;
      }
      finally
      {
        session = null;
      }
    }
  }

  /**
   * Save message to path.
   * 
   * @param lsession the session
   * @param lsessionMDB the session mailbox
   * @param sUser the decoded user DN
   * @param path the server path
   * @param mailID the entry ID
   * @param destPath the destination path
   */
  private void saveMessageToPath( long lsession, long lsessionMDB, String sUser, String path, SizedBinaryValue mailID, String destPath )
  {
    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][saveToMessage] Session=" + lsession + " MDB=" + lsessionMDB + " DecodedUser=" + sUser + " Path=" + path + " DestPath=" + destPath + " sLocalHost" + localHost );
    }

    MAPIExMessageBackupManager.PtrTicket ticket = getUserMailboxTicket( sUser );
    try
    {
      saveToMessage( lsession, lsessionMDB, sUser, ticket.getPtr(), toValidPath( path ), mailID.getSize(), mailID.getData(), destPath );
    }
    finally
    {
      ticket.release();
    }
  }

  /**
   * Public store items need no user, so the DN is empty and the mailbox pointer is 0.
   */
  private void saveMessageToStore( long lsession, long lsessionStore, String path, SizedBinaryValue mailID, String destPath )
  {
    saveToMessage( lsession, lsessionStore, "", 0, toValidPath( path ), mailID.getSize(), mailID.getData(), destPath );
  }

  private void queueSaveMessage( String path, SizedBinaryValue mailID, String destPath )
      throws MSExMessageExpt
  {
    executor.saveToMessage( path, mailID, destPath );
  }

  /**
   * Save message to path.
   * 
   * @param path the path
   * @param mailID the ID
   * @param destPath the destination path
   * @throws MSExMessageExpt
   */
  protected void saveMessageByPath( String path, SizedBinaryValue mailID, String destPath )
      throws MSExMessageExpt
  {
    // The store segment decides the target. With a non-DAG path such as "SRV\Public Folder
    // Store\Docs", segment 1 selects the public store; with "SRV\Mailbox Store\bob\Inbox", segment
    // 2 is decoded as the user. A path too short for the needed segment ends in the invalid syntax
    // exception.
    String[] list = StringUtil.split( path, "\\" );
    int storeIdx = getStoreIndex();
    if ( list.length > storeIdx )
    {
      String store = list[storeIdx];
      if ( getPublicFolderStoreName().equals( store ) )
      {
        // public folders
        saveMessageToStore( session.getValue(), publicStore.getValue(), path, mailID, destPath );
        return;
      }
      else
      {
        int userIdx = getUserIndex();
        if ( list.length > userIdx )
        {
          String sUser = UrlEncoder.decode( list[userIdx] );
          saveMessageToPath( session.getValue(), mailboxStore.getValue(), sUser, path, mailID, destPath );
          return;
        }
      }
    }
    throw new MSExMessageExpt( "[MAPIExMessageBackupManager] invalid path syntax" );
  }

  /**
   * Save mail to a file. Message file will be set as "filename.msg".
   * 
   * @param path path
   * @param mailID mail id
   * @param folder destination
   * @param filename file name
   * @return a message path
   * @throws MSExMessageExpt
   */
  private String saveMessageFile( String path, SizedBinaryValue mailID, String folder, String filename )
      throws MSExMessageExpt
  {
    // set msg
    String msgPath = folder + "\\" + filename + ".msg";

    // save message
    queueSaveMessage( path, mailID, msgPath );

    return msgPath;
  }

  /**
   * Save mail to a file. Message file will be set as "filename.msg".
   * 
   * @param path path
   * @param binaryMailID mail entry ID
   * @param folder destination
   * @param filename file name
   * @return message path
   * @throws MSExMessageExpt
   */
  public String saveToMessage( String path, String binaryMailID, String folder, String filename )
      throws MSExMessageExpt
  {

    // The string form of the entry ID is turned into the size and byte array that the native calls
    // take.
    SizedBinaryValue mailID = new SizedBinaryValue( binaryMailID );

    return saveMessageFile( path, mailID, folder, filename ); // in MESSAGE format
  }

  public synchronized void restoreMessage( String path, String subject, String data )
      throws Exception
  {
    // The short form restores with empty display, recipient and property strings.
    restoreMessage( path, subject, "", "", "", data );
  }

  public synchronized void restoreMessage( String path, String subject, String display, String displayTo, String properties, String data )
      throws Exception
  {
    executor.restoreMessage( path, subject, display, displayTo, properties, data );
  }

  /**
   * Restores one message with its parsed properties and attachments into the folder named by path,
   * creating the folder with type "IPF.Note" when missing. The converted path prefix chooses the
   * public store or the user's mailbox. CC and BCC come from the property string, and the
   * recipient display text from the displayTo argument. Nothing happens when the session handle is
   * 0.
   */
  protected void restoreMessageInternal( String path, String subject, String display, String displayTo, String properties, String data )
      throws Exception
  {
    if ( debug )
    {
      System.out.println( "[restoreMessage] Start" );
    }
    long lsession = session.getValue();

    MAPINodes.MAPIMailNode mapiMail = new MAPINodes.MAPIMailNode();
    mapiMail.parsePropertiesString( properties );

    ArrayList list = mapiMail.getProperties();
    long propertiesCount = list.size();

    ArrayList attachments = mapiMail.getAttachmentProperties();
    long attachmentsCount = attachments.size();

    String sDisplayTo = display;
    String sTo = displayTo;
    String sCc = mapiMail.getCC();
    String sBcc = mapiMail.getBCC();

    SizedBinaryValue mailID = new SizedBinaryValue( data );

    if ( debug )
    {
      System.out.println( "sDisplayTo: " + sTo + "sDisplayCC: " + sCc + "sDisplayBCC: " + sBcc );
      System.out.println( "lsession: " + lsession );
    }

    if ( lsession != 0 )
    {
      String validPath = toValidPath( path );
      // createDirectories also creates any missing parents, giving them an empty folder type.
      if ( !checkFolderExists( path ) )
      {
        createDirectories( path, "IPF.Note" );
      }

      if ( validPath.startsWith( "IPM_SUBTREE" ) )
      { // public folder
        // Public folders need no user, so an empty DN and a 0 mailbox pointer are passed.
        restoreMessageWithProperties( lsession, publicStore.getValue(), "", 0, validPath, subject, mailID.getSize(), mailID.getData(), list, propertiesCount, attachments, attachmentsCount, sTo, sCc, sBcc );

      }
      else if ( validPath.startsWith( "@PR_IPM_SUBTREE_ENTRYID" ) )
      { // private mailbox
        String[] values = StringUtil.split( path, "\\" );
        int userIdx = getUserIndex();
        // A private path with no user segment restores nothing and raises no error.
        if ( values.length > userIdx )
        {
          String user = UrlEncoder.decode( values[userIdx] );
          String localHost;
          // The server or database segment is used only to name the location in the not-found
          // error.
          if ( isDAGType() )
          {
            localHost = values[MSExchangePSManager.dagDatabaseIndex];
          }
          else
          {
            localHost = values[0];
          }
          // The user must be in the loaded user list, which may be listed on demand here, before a
          // mailbox handle is opened.
          if ( !isUserExist( user ) )
          {
            throw new MSExMessageExpt.UserNotFoundExpt( user + "(" + localHost + ")" );
          }

          MAPIExMessageBackupManager.PtrTicket ticket = getUserMailboxTicket( user );
          try
          {
            long lMailBoxPtr = ticket.getPtr();

            if ( debug )
            {
              System.out.println( "User: " + user + " lMailBoxPtr " + lMailBoxPtr + " mdbPtr.getRef()" + mailboxStore.getValue() + " " + validPath + " " + subject );
              System.out.println( "Properties Size: " + propertiesCount );

              Iterator iter = list.iterator();
              while ( iter.hasNext() )
              {
                MAPIProperty p = (MAPIProperty)iter.next();
                System.out.println( "tag: " + p.getTagGUID() );
                String[] vs = p.getValues();
                for ( String v : vs )
                {
                  System.out.println( "Value: " + v );
                }
              }

              System.out.println( "Attachment Properties Size: " + attachmentsCount );
              iter = attachments.iterator();
              while ( iter.hasNext() )
              {
                Attachment a = (Attachment)iter.next();
                Iterator aiter = a.getProperties().iterator();
                while ( aiter.hasNext() )
                {
                  MAPIProperty p = (MAPIProperty)aiter.next();
                  System.out.println( "tag: " + p.getTagGUID() );
                  String[] vs = p.getValues();
                  for ( String v : vs )
                  {
                    System.out.println( "Value: " + v );
                  }
                }
              }
            }
            restoreMessageWithProperties( lsession, mailboxStore.getValue(), user, lMailBoxPtr, validPath, subject, mailID.getSize(), mailID.getData(), list, propertiesCount, attachments, attachmentsCount, sTo, sCc, sBcc );
          }
          finally
          {
            ticket.release();
          }
        } // user path
      }
      else
      {
        // Any other prefix means toValidPath returned the path unchanged because it was too short,
        // so there is no store to restore into.
        throw new Exception( " Cannot create " + validPath );
      }
    }
  }

  private native boolean compareEntryIDs( long lsession, int cb, byte[] id, int cb1, byte[] id1 );

  private native void restoreMessageWithProperties( long session, long store, String userDN, long lMailBoxPtr, String path, String strBody, int cb1, byte[] lpb1, ArrayList properties, long propertiesCount, ArrayList attachments, long attachmentsCount, String displayTo, String cc, String bcc );

  private native long getLastModified( long session, long store, String userDN, long lMailBoxPtr, String path, int cb, byte[] lpb, boolean bIsPublicFolderStore );

  private native void saveToMessage( long lsession, long lsessionMDB, String userDN, long lMailBoxPtr, String path, int cb, byte[] lpb, String destPath );

  /**
   * Only version types 2007 and above are checked. The major version picks the registry key for
   * majors 8, 14 and 15, any other version throws as unsupported, and an empty registry string
   * means the mailbox role is missing.
   */
  public static void isMailBoxRoleInstalled()
      throws MSExMessageExpt.MailBoxRoleNotInstalledException, MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    String version = getVersion();
    if ( !MSExchangeBackupManager.isExchange2007orAboveType( version ) )
    {
      return;
    }

    RegistryReader reg = new RegistryReader();
    String regKey = "";

    if ( MSExchangeBackupManager.isVersionEqual( version, "8" ) )
    {
      regKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\MailboxRole\\UnpackedVersion";
    }
    else if ( MSExchangeBackupManager.isVersionEqual( version, "14" ) )
    {
      regKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\MailboxRole\\UnpackedVersion";
    }
    else if ( MSExchangeBackupManager.isVersionEqual( version, "15" ) )
    {
      regKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\MailboxRole\\UnpackedVersion";
    }
    else
    {
      throw new MSExchangeExpt.ExchangeVersionNotSupportExpt();
    }

    String regStr = reg.getRegistryString( regKey );

    if ( "".equals( regStr ) )
    {
      throw new MSExMessageExpt.MailBoxRoleNotInstalledException();
    }
  }

  /**
   * Throws if the user belongs to any of the user permission groups.
   * 
   * @param domain the domain
   * @param userName the user whose groups should be checked
   * @param version the Exchange version
   * @throws MSExMessageExpt.UserPermissionGroupException if the user is a member of one or more of the groups
   */
  public static void checkUserGroups( String domain, String userName, String version )
      throws MSExMessageExpt.UserPermissionGroupException
  {
    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][checkUserGroups] " + "Domain =" + domain + " " + "UserName = " + userName );
    }
    RegistryReader reg = new RegistryReader();

    ArrayList userDomains = new ArrayList();
    // need to get the domain of the user who is logged in to the client
    reg.getDomainUserGroups( domain, userName, userDomains );

    ArrayList userGroups = new ArrayList();
    Collections.addAll( userGroups, userPermissionGroups );

    String strGrps = "";
    ArrayList matchedGroups = reg.isMemberOf( userGroups );

    if ( matchedGroups != null && !matchedGroups.isEmpty() )
    {
      Iterator iter = matchedGroups.iterator();
      while ( iter.hasNext() )
      {
        String grp = (String)iter.next();
        strGrps += "".equals( strGrps ) ? grp : ", " + grp;
      }
    }

    if ( !"".equals( strGrps ) )
    {
      throw new MSExMessageExpt.UserPermissionGroupException( strGrps );
    }
  }

  /*
   * Check if the MAPI CDO is installed and up to date.
   */
  public static void checkMAPICDO()
      throws MSExMessageExpt, MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    long ver;

    String version = getVersion();

    if ( !MSExchangeBackupManager.isExchange2007orAboveType( version ) )
    {
      return;
    }

    RegistryReader reg = new RegistryReader();
    ver = reg.getRegistryDWORD( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products\\2A1578A5E48624D448C6A385EC631C9F\\InstallProperties\\Version" );

    // Check the CDO is installed
    if ( ver == -1 )
    {
      throw new MSExMessageExpt( "MAPI CDO not installed" );
    }

    // Check if the CDO version is valid
    if ( MSExchangeBackupManager.isExchange2013orAboveType( version ) && ver < 100999296 )
    {
      throw new MSExMessageExpt( "MAPI CDO is outdated" );
    }
  }

  /**
   * Only version types 2013 and above are checked. With a registry value, levels 0 to 2 throw and
   * 3 or higher pass. With no value the configured level is parsed as a float: "6" passes, "5"
   * throws, and text that does not parse stays 0.0 and throws.
   */
  public static void checkLmCompatibilityLevel()
      throws MSExMessageExpt.LmAuthLevelNotCompatibleException, MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    long ver;

    String version = getVersion();

    if ( !MSExchangeBackupManager.isExchange2013orAboveType( version ) )
    {
      return;
    }

    RegistryReader reg = new RegistryReader();
    ver = reg.getRegistryDWORD( "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Lsa\\LmCompatibilityLevel" );

    if ( ver == -1 )
    {
      float regValue = 0.0f;
      String lmCompatValue = AppConfig.lmAuthLevel;

      try
      {
        regValue = Float.parseFloat( lmCompatValue );
      }
      catch ( Throwable t )
      {
        // treat as not found
      }

      if ( regValue < 6.0f )
      {
        throw new MSExMessageExpt.LmAuthLevelNotCompatibleException();
      }
    }
    else if ( ver < 3 )
    {
      throw new MSExMessageExpt.LmAuthLevelNotCompatibleException( "LAN Manager authentication level must be 3 or higher." );
    }
  }

  /**
   * The one shared instance handed out by getInstance and cleared by freeInstance.
   */
  public static MAPIExMessageBackupManager instance = null;

  /**
   * Get instance.
   */
  public static synchronized MAPIExMessageBackupManager getInstance( String server, String userName, String version, GeneralEvent event, boolean profileRequired, boolean sslEnabled, ComControl comControl )
      throws MSExMessageExpt, MSExchangeExpt.ExchangeVersionMismatch, MSExchangeExpt.ExchangeVersionNotSupportExpt, VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
  {
    // check if Exchange is installed
    if ( "".equals( getProductName() ) )
    {
      throw new MSExchangeExpt.ExchangeVersionNotSupportExpt();
    }

    if ( "".equals( version ) )
    {
      version = getVersion();
    }
    else if ( !MSExchangeBackupManager.isVersionMatched( version ) )
    {
      throw new MSExchangeExpt.ExchangeVersionMismatch();
    }

    if ( MAPIExMessageBackupManager.debug )
    {
      System.out.println( "[getInstance]: sServer" + server + " sUserName " + userName + " sVersion" + version );
    }

    if ( instance == null )
    {
      try
      {
        instance = new MAPIExMessageBackupManager( server, userName, version, event, profileRequired, sslEnabled, comControl, false );
      }
      catch ( MSExchangeExpt mee )
      {
        // Only version types 2013 and above get a second try; earlier versions pass the failure on
        // at once.
        if ( !MSExchangeBackupManager.isExchange2013orAboveType( version ) )
        {
          throw mee;
        }

        try
        {
          if ( MAPIExMessageBackupManager.debug )
          {
            System.out.println( "[getInstance] Retry without SSL flags. Waiting for " + Long.toString( recreateInterval / 1000 ) + " sec (" + mee.getMessage() + ")" );
          }
          // Waits the recreate interval, 10000 ms by default, before retrying. An interrupted
          // sleep is swallowed, so the second attempt still runs.
          Thread.sleep( recreateInterval );
        }
        catch ( Throwable t )
        {
          // no-op: stifle error if sleep is interrupted
        }
        if ( MAPIExMessageBackupManager.debug )
        {
          System.out.println( "[getInstance] Create backup manager without SSL flags" );
        }
        // The second attempt sets sslDisabled, so any new profile asks for no SSL on the proxy; a
        // failure here reaches the caller.
        instance = new MAPIExMessageBackupManager( server, userName, version, event, profileRequired, sslEnabled, comControl, true );
      }
    }
    else
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( "[getInstance]: renew" );
      }
      instance.renew( server, userName, version, event );
    }

    return instance;
  }

  /**
   * Free instance.
   */
  public static synchronized void freeInstance()
      throws MSExMessageExpt
  {
    if ( instance != null )
    {
      instance.shutdown();
      instance = null;
    }
  }

  private String toValidPath( String path )
  {
    String[] sUNC = StringUtil.split( path, "\\" );
    int storeIdx = getStoreIndex();
    if ( sUNC.length > storeIdx )
    {
      String sValidPath = "";
      String storeFolderName = sUNC[storeIdx];
      // public folder store
      if ( getPublicFolderStoreName().equals( storeFolderName ) )
      {
        sValidPath = "IPM_SUBTREE";

        int idx = rootIndex();
        idx++;
        for ( ; idx < sUNC.length; idx++ )
        {
          sValidPath += "\\" + sUNC[idx];
        }
        return sValidPath;
      }

      // private folder store
      int userIdx = getUserIndex();
      if ( sUNC.length > userIdx )
      {
        sValidPath = "@PR_IPM_SUBTREE_ENTRYID";

        int idx = userIdx + 1;
        for ( ; idx < sUNC.length; idx++ )
        {
          sValidPath += "\\" + sUNC[idx];
        }
        return sValidPath;
      }
      else
      {
        return path;
      }
    }
    return path;
  }

  /**
   * Checks for one item by entry ID in the store that the path names; the last native argument
   * tells it whether the public store is meant, and the private case borrows the user's mailbox
   * handle for the call.
   */
  public boolean isMessageExist( String path, String mailID )
  {
    String[] sUNC = StringUtil.split( path, "\\" );
    SizedBinaryValue mailid = new SizedBinaryValue( mailID );
    String validPath = toValidPath( path );

    String store = sUNC[getStoreIndex()];
    boolean exist = false;
    // public folder store
    if ( getPublicFolderStoreName().equals( store ) )
    {
      exist = isMAPIMessageObjectExist( session.getValue(), publicStore.getValue(), "", 0, validPath, mailid.getSize(), mailid.getData(), true );
    }
    else
    { // private mailbox
      String sUser = UrlEncoder.decode( sUNC[getUserIndex()] );

      MAPIExMessageBackupManager.PtrTicket ticket = getUserMailboxTicket( sUser );
      try
      {
        exist = isMAPIMessageObjectExist( session.getValue(), mailboxStore.getValue(), sUser, ticket.getPtr(), validPath, mailid.getSize(), mailid.getData(), false );
      }
      finally
      {
        ticket.release();
      }
    }
    return exist;
  }

  /**
   * list path
   * 
   * corresponding path:
   * 
   * for mdb: sServer\sMDB\sUser\sFolder\sSub
   * 
   * for public folder: sServer\sPublic\sPath
   * 
   * @throws Exception
   */
  public synchronized MAPINodes list( String path )
      throws Exception
  {
    return listNodes( path, new MAPINodes( this, path ) );
  }

  /**
   * list path with the block database
   * 
   * @throws Exception
   */
  public synchronized MAPINodes listBDB( String path, BlockDB db, MAPIExMessageBackupManager$BackupSetting setting )
      throws Exception
  {
    return listNodes( path, new MAPINodes( db, setting, this, path ) );
  }

  private MAPINodes listNodes( String path, MAPINodes nodes )
      throws Exception
  {
    return executor.listNode( path, nodes );
  }

  /**
   * Lists one level of the non-DAG tree: an empty path gives the server node, a single segment
   * gives the store nodes, "Public Folder Store" paths list public folders, "Mailbox Store" with
   * two segments lists all users, and deeper mailbox paths list the user's folders. DAG versions
   * are handed to listDAGNodes instead.
   */
  protected MAPINodes listPath( String path, MAPINodes nodes )
      throws Exception
  {
    if ( debug )
    {
      System.out.println( "List: " + path );
      System.out.println( "Public Store ptr " + publicStore );
      System.out.println( "Private Store ptr " + mailboxStore );
    }

    //
    // for Exchange 2010 & above
    //
    if ( isDAGType() )
    {
      return listDAGNodes( path, nodes );
    }
    else
    {
      if ( path.equals( "" ) )
      {
        // Add localhost
        nodes.addMAPINode( localHost.toUpperCase(), localHost.toUpperCase(), "SERVER_TYPE", localHost.toUpperCase(), true );
        return nodes;
      }

      String[] sUNC = StringUtil.split( path, "\\" );
      if ( sUNC.length == 1 )
      {
        // add MDB/PF
        nodes.addMAPITypeNode( sUNC[serverIndex], true );
        return nodes;
      }
      else if ( sUNC.length > storeIndex )
      {

        String sServer = sUNC[serverIndex];

        String sStore = sUNC[storeIndex];
        String sValidPath = "";

        // public folder store
        if ( sStore.equals( "Public Folder Store" ) )
        {

          if ( publicStore == null || publicStore.getValue() == 0 )
          {
            if ( debug )
            {
              throw new Exception( "Cannot Load " + path );
            }
            return nodes;
          }

          sValidPath = toValidPath( path );
          if ( debug )
          {
            System.out.println( "sValidPath: " + sValidPath );
          }
          if ( nodes.isContainBDB() )
          {
            // The last argument is false only for a three-segment path such as "SRV\Public Folder
            // Store\A" and true for deeper paths.
            listPublicFolderWithProperties( nodes, session.getValue(), publicStore.getValue(), sValidPath, sServer, sUNC.length != 3 );
          }
          else
          {
            listPublicFolder( nodes, session.getValue(), publicStore.getValue(), sValidPath, sServer, sUNC.length != 3 );
          }
        }

        // private folder store
        else if ( sStore.equals( "Mailbox Store" ) )
        {
          // list users
          if ( sUNC.length == userIndexDefault )
          {
            Iterator iterator = getUserNodes().values().iterator();
            while ( iterator.hasNext() )
            {
              nodes.addMAPIUserNode( (MAPINodes.MAPIUserNode)iterator.next() );
            }
          }

          else
          {
            String sUser = UrlEncoder.decode( sUNC[userIndexDefault] );
            MAPIExMessageBackupManager.PtrTicket ticket = getUserMailboxTicket( sUser );
            try
            {
              sValidPath = toValidPath( path );
              if ( debug )
              {
                System.out.println( "sValidPath: " + sValidPath );
              }
              if ( nodes.isContainBDB() )
              {
                // The last argument is false only for a four-segment path such as "SRV\Mailbox
                // Store\bob\Inbox" and true for deeper ones, including the user level itself.
                listFolderWithProperties( nodes, session.getValue(), mailboxStore.getValue(), sValidPath, sUser, ticket.getPtr(), sServer, sUNC.length != 4 );
              }
              else
              {
                listFolder( nodes, session.getValue(), mailboxStore.getValue(), sValidPath, sUser, ticket.getPtr(), sServer, sUNC.length != 4 );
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

    return nodes;
  }

  /**
   * Goes through the executor; checkFolderExists performs the check directly.
   */
  public boolean isFolderExist( String path )
  {
    return executor.isFolderExist( path );
  }

  /**
   * The annotation lets the checked exceptions thrown below escape without being declared. A null
   * path counts as existing, which ends the parent recursion in createDirectories. Non-DAG paths
   * need at least three segments before anything is checked; shorter ones count as existing.
   */
  @SneakyThrows
  protected boolean checkFolderExists( String path )
  {
    if ( path == null )
    {
      return true;
    }

    //
    // for Exchange 2010 & above
    //
    if ( isDAGType() )
    {
      return isFolderExist_DAG( path );
    }

    String[] sUNC = StringUtil.split( path, "\\" );

    int storeIdx = getStoreIndex();
    if ( sUNC.length > storeIdx + 1 )
    {
      String sServer = sUNC[serverIndex];
      // The server segment must match the machine name or the server the session reports, ignoring
      // case; any other server throws ServerNotFoundExpt.
      if ( !localHost.equalsIgnoreCase( sServer ) )
      {
        if ( !this.getServerName( session.getValue() ).equalsIgnoreCase( sServer ) )
        {
          throw new MSExMessageExpt.ServerNotFoundExpt( "Server \"" + sServer + "\" not found " );
        }
      }
      String sStore = sUNC[storeIdx];
      String sValidPath = "";

      // public folder store
      if ( getPublicFolderStoreName().equals( sStore ) )
      {
        sValidPath = toValidPath( path );
        return isFolderExist( session.getValue(), publicStore.getValue(), "", 0, sValidPath );
      }

      // private folder store
      int userIdx = getUserIndex();
      if ( sUNC.length > userIdx )
      {
        String sUser = UrlEncoder.decode( sUNC[userIdx] );

        // if the second node is user
        if ( sUNC.length == userIdx + 1 )
        {
          if ( !isUserExist( sUser ) )
          {
            throw new MSExMessageExpt.UserNotFoundExpt( sUser + "(" + sUNC[0] + ")" );
          }
          return true;
        }

        sValidPath = toValidPath( path );
        MAPIExMessageBackupManager.PtrTicket ticket = getUserMailboxTicket( sUser );
        try
        {
          return isFolderExist( session.getValue(), mailboxStore.getValue(), sUser, ticket.getPtr(), sValidPath );
        }
        finally
        {
          ticket.release();
        }
      }
    }
    return true;
  }

  /**
   * Translate the path of server to valid path of local system.
   * 
   * @param sDestPath the destination
   * @param sFolder sub-folder
   */
  public static String translatePath( String sDestPath, String sFolder )
  {
    String sNewFolder = StringUtil.replace( sFolder, ":", "_" );
    if ( sNewFolder.startsWith( "\\\\" ) )
    {
      sNewFolder = "__" + File.separator + sNewFolder.substring( 2 );
    }
    // map server path to valid local path
    return sDestPath.endsWith( File.separator ) ?
        sDestPath + sNewFolder :
        sDestPath + File.separator + sNewFolder;
  }

  /**
   * Keys are upper-cased DNs as stored by addMAPIUser; the call may list users first when none are
   * loaded.
   */
  public boolean isUserExist( String sUser )
  {
    return getUserNodes().containsKey( sUser );
  }

  /**
   * Get User DN set
   */
  public synchronized void listUsers()
  {
    if ( psManager != null )
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][listUsers] List Users by Powershell" );
      }
      ArrayList databases = psManager.listMailboxDatabases( "" );
      Iterator iter = databases.iterator();
      while ( iter.hasNext() )
      {
        MSExchangePSManager.MailboxDatabaseNode db = (MSExchangePSManager.MailboxDatabaseNode)iter.next();
        if ( isDAGType() )
        {
          psManager.loadMailbox( this, db.getName() );
        }
        else
        {
          if ( db.isActive() )
          {
            psManager.loadMailbox( this, db.getName() );
          }
        }
      }
    }
    else
    {
      if ( MAPIExMessageBackupManager.debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIEXMessageBackupManager][listUsers] List Users by mapi" );
      }
      listUser( session.getValue(), mailboxStore.getValue(), serverDN );
    }
  }

  public void addMAPIUser( String sUserDN, String displayName, String emailAddress )
  {
    addMAPIUser( localHost, sUserDN, displayName, emailAddress, "", "" );
  }

  /**
   * Called by mapi ex
   * 
   * @param sServer server
   * @param sUserDN user DN
   * @param displayName user display name
   * @param entryID user mailbox id
   * @param emailAddress user email
   * @param ownerDatabase database name that owns this user mailbox
   */
  public void addMAPIUser( String sServer, String sUserDN, String displayName, String entryID, String emailAddress, String ownerDatabase )
  {
    if ( entryID.matches( ".*\\{[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\-[0-9A-Za-z]+\\}" ) )
    {
      return;
    }
    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][addMAPIUser] " + "sUserDN = " + sUserDN + " Display Name = " + displayName );
    }
    sUserDN = sUserDN.toUpperCase();

    if ( sUserDN.indexOf( "CN=CONFIGURATION" ) == -1 )
    {
      if ( !userNodes.containsKey( sUserDN ) )
      {
        String guid = psManager != null ? getOwnerDatabaseGUID( ownerDatabase ) : ownerDatabase;

        sServer = sServer.toUpperCase();

        // The node's selection path comes from buildUploadPath, so it has the same shape as the
        // paths that list and restore later split.
        String path = buildUploadPath( sServer, ownerDatabase, sUserDN );

        MAPINodes.MAPIUserNode node = new MAPINodes.MAPIUserNode(
            sServer, path, "USER_TYPE", sUserDN, displayName, emailAddress, ownerDatabase, guid );
        userNodes.put( sUserDN, node );
      }
    }
  }

  /**
   * Return all users
   */
  public synchronized MAPINodes getAllUsers()
  {
    HashMap map = getUserNodes();

    MAPINodes nodes = new MAPINodes( this, "" );

    Iterator iterator = map.values().iterator();
    while ( iterator.hasNext() )
    {
      nodes.addMAPIUserNode( (MAPINodes.MAPIUserNode)iterator.next() );
    }

    return nodes;
  }

  /**
   * Returns a ticket for the user's mailbox handle, opening and caching it on a cache miss. The
   * annotation lets UserNotFoundExpt escape undeclared. An empty DN yields a ticket with no
   * handle, used where no mailbox is needed. Every caller releases the ticket in a finally block.
   */
  @SneakyThrows
  private synchronized MAPIExMessageBackupManager.PtrTicket getUserMailboxTicket( String sUserDN )
  {
    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " + "Get ticket for User Mailbox - sServerDN: " + ( serverDN != null ? serverDN : "null" ) + "; " + "sUserDN: " + ( sUserDN != null ? sUserDN : "null" ) );
    }

    MAPIExMessageBackupManager.PtrObject ptrObj = null;

    if ( !"".equals( sUserDN ) )
    {
      Object obj = userMailboxCache.get( sUserDN );
      if ( obj != null )
      {
        // found in cache
        ptrObj = (MAPIExMessageBackupManager.PtrObject)obj;

        if ( debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " + "User Mailbox (" + sUserDN + ") " + "Ptr Object found in cache - Ptr: " + ptrObj.getPtr() );
        }
      }
      else
      {
        // not found in cache yet
        long ptr = -1;
        try
        {
          // The open goes through the executor. Any throwable is swallowed and leaves ptr at -1,
          // so a thrown open and a -1 result both end in UserNotFoundExpt.
          ptr = executor.openUserMailbox( session.getValue(), mailboxStore.getValue(), serverDN, sUserDN );
        }
        catch ( Throwable t )
        {
          if ( debug )
          {
            t.printStackTrace();
          }
          // ignore error
        }

        if ( ptr == -1 )
        {
          if ( debug )
          {
            System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " + "Cannot open User Mailbox (" + sUserDN + ")" );
          }
          throw new MSExMessageExpt.UserNotFoundExpt( sUserDN );
        }
        else
        {
          ptrObj = new MAPIExMessageBackupManager.PtrObject( this, ptr );
          cacheUserMailbox( sUserDN, ptrObj );
        }
      }
    }
    // create ticket
    MAPIExMessageBackupManager.PtrTicket ticket = new MAPIExMessageBackupManager.PtrTicket( this, ptrObj );

    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][getUserMailboxPtrTicket] " + "Return ticket (ID: " + ticket.id + ") for User Mailbox (" + sUserDN + ")." );
    }

    return ticket;
  }

  /**
   * Stores a new handle. When the cache overflows, put returns the entry pushed out. An idle
   * evicted handle is closed and the loop ends. A busy one is put back, which may push out
   * another, and so on until a put returns nothing. For example, with ten cached handles, adding
   * an eleventh pushes out one; if it is idle it is closed, otherwise it is reinserted and the
   * next pushed-out entry is examined.
   */
  private void cacheUserMailbox( String sUserDN, MAPIExMessageBackupManager.PtrObject oPtr )
  {
    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][cacheUserMailbox] " + "Cache User Mailbox - sUserDN: " + ( sUserDN != null ? sUserDN : "null" ) + "; " + "Ptr: " + ( oPtr != null ? oPtr.getPtr() : "null" ) );
    }

    if ( sUserDN != null && !"".equals( sUserDN ) )
    {
      String sSwappedOutUserDN;
      MAPIExMessageBackupManager.PtrObject oSwappedOutPtrObject;
      // if there is an overflow swap out; an object still in use is put back to cache
      for ( CacheEntry ce = userMailboxCache.put( sUserDN, oPtr ); ce != null; ce = userMailboxCache.put( sSwappedOutUserDN, oSwappedOutPtrObject ) )
      {
        // Obtain the swapped out object
        sSwappedOutUserDN = (String)ce.getKey();
        oSwappedOutPtrObject = (MAPIExMessageBackupManager.PtrObject)ce.getValue();

        if ( debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][cacheUserMailbox] " + "Swapped Out User Mailbox - " + "sUserDN: " + ( sSwappedOutUserDN != null ? sSwappedOutUserDN : "null" ) + "; " + "Ptr: " + ( oSwappedOutPtrObject != null ? oSwappedOutPtrObject.getPtr() : "null" ) );
        }

        if ( !oSwappedOutPtrObject.isInUse() )
        {
          // The swap out object is not in use!
          closeUserMailbox( sSwappedOutUserDN, oSwappedOutPtrObject.getPtr() );
          return;
        }

        // The swap out object is in use!
        if ( sUserDN.equals( sSwappedOutUserDN ) )
        {
          if ( debug )
          {
            System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][cacheUserMailbox] " + "Going to sleep 1000 ms. " + "Reason: sUserDN.equals(sSwappedOutUserDN)" );
          }

          // sleep a while to make sure the swapped out object is free to be closed
          new Sleeper().sleep( 1000 ); // 1 sec
        }
        if ( debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][cacheUserMailbox] " + "Swapped Out User Mailbox is in use, put it back to cache - " + "sUserDN: " + ( sSwappedOutUserDN != null ? sSwappedOutUserDN : "null" ) + "; " + "Ptr: " + ( oSwappedOutPtrObject != null ? oSwappedOutPtrObject.getPtr() : "null" ) );
        }
      }
    }
  }

  /**
   * Closes idle cached mailboxes; a count of -1 means all of them. An empty cache, or a count of 0
   * or below other than -1, does nothing. Each idle entry is removed before its handle is closed.
   * If busy entries remain and the quota is not met, it sleeps one second and calls itself for the
   * rest; for example a count of 3 with 1 closed goes on with 2, while -1 stays -1 until the cache
   * is empty.
   */
  protected void closeCachedUserMailbox( int iCount )
  {
    int iCacheSize = userMailboxCache.size();

    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " + "Close Count: " + ( iCount == -1 ? "ALL" : iCount + "" ) + "; " + "Cache Size: " + iCacheSize );
    }

    if ( iCacheSize == 0 || ( iCount != -1 && iCount <= 0 ) )
    {
      if ( debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] RETURN! " + "Reason: iCacheSize == 0 || (iCount != -1 && iCount <= 0)" );
      }
      return;
    }

    int iClosedCount = 0;

    // Close all objects not in use
    Iterator it = userMailboxCache.iterator();
    while ( it.hasNext() )
    {
      CacheEntry ce = (CacheEntry)it.next();

      String sUserDN = (String)ce.getKey();
      MAPIExMessageBackupManager.PtrObject oPtrObject = (MAPIExMessageBackupManager.PtrObject)ce.getValue();

      if ( !oPtrObject.isInUse() )
      {
        it.remove();
        closeUserMailbox( sUserDN, oPtrObject.getPtr() );
        iClosedCount++;

        if ( debug )
        {
          System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " + "Closed User Mailbox - " + "sUserDN: " + sUserDN + "; " + "Ptr: " + oPtrObject.getPtr() + "; " + "Closed Count: " + iClosedCount );
        }

        if ( iCount != -1 && iCount == iClosedCount )
        {
          if ( debug )
          {
            System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " + "Completed (" + ( iCount == -1 ? "ALL" : iCount + "" ) + ")! " + "Reason: iCount != -1 && iCount == iClosedCount" );
          }
          return;
        }
      }
    }

    if ( userMailboxCache.size() > 0 && ( iCount == -1 || iCount > iClosedCount ) )
    {
      // User Mailboxes are in use !!
      // Sleep 1 sec. and try to close some user mailboxes again
      if ( debug )
      {
        System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] Going to sleep 1000 ms." );
      }

      new Sleeper().sleep( 1000 ); // 1 sec
      closeCachedUserMailbox( iCount == -1 ? iCount : iCount - iClosedCount );
    }

    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][closeCachedUserMailbox] " + "Completed (" + ( iCount == -1 ? "ALL" : iCount + "" ) + ")! " + "Reason: EOM; Cache Size: " + userMailboxCache.size() );
    }
  }

  /**
   * Keeps waiting in one-second rounds until every cached mailbox is idle and closed;
   * releaseSession and openSession rely on this before releasing the private store.
   */
  public void closeAllCachedUserMailbox()
  {
    closeCachedUserMailbox( -1 );
  }

  private void closeUserMailbox( String sUserDN, long lPtr )
  {
    if ( debug )
    {
      System.out.println( LogUtil.getPrefix() + "[MAPIExMessageBackupManager][closeUserMailbox] " + "Close User Mailbox - " + "sUserDN: " + sUserDN + "; " + "Ptr: " + lPtr );
    }

    closeUserMailBox( lPtr );
  }

  private native boolean closeUserMailBox( long lMailBoxPtr );

  /**
   * If the DN lookup raises MSExchangeExpt, the name comes from the node's own display name and
   * email instead.
   */
  public String getUserDisplayName( MAPINodes.MAPIUserNode node )
  {
    String userDN = node.getUserDN();
    try
    {
      return getUserDisplayName( userDN );
    }
    catch ( MSExchangeExpt e )
    {
      return getUserDisplayName( node.getDisplayName(), node.getEmailAddress() );
    }
  }

  /**
   * Answers from the display name cache first. For a known user it uses the node's display name,
   * or a name derived from the DN when that is blank, and adds the email. For an unknown DN it
   * uses the DN-derived name alone. Either result is cached, so later calls for the same DN skip
   * both lookups.
   */
  public String getUserDisplayName( String sUserDN )
  {
    StringBuffer buf = new StringBuffer();

    // check if the display name is loaded
    HashMap map = getUserDisplayNames();
    if ( map.containsKey( sUserDN ) )
    {
      return (String)map.get( sUserDN );
    }

    HashMap nodesMap = getUserNodes();
    if ( nodesMap.containsKey( sUserDN ) )
    {
      MAPINodes.MAPIUserNode node = (MAPINodes.MAPIUserNode)nodesMap.get( sUserDN );
      String sDisplayName = node.getDisplayName();

      // check for null or empty space
      if ( sDisplayName == null || "".equals( sDisplayName.trim() ) )
      {
        sDisplayName = MAPINodes.getUserDisplayName( sUserDN );
      }
      sDisplayName = getUserDisplayName( sDisplayName, node.getEmailAddress() );

      buf.append( sDisplayName );
    }
    else
    {
      buf.append( MAPINodes.getUserDisplayName( sUserDN ) );
    }

    String sDisplayName = buf.toString();
    putUserDisplayName( sUserDN, sDisplayName ); // cache the display name
    return sDisplayName;
  }

  public static String getUserDisplayName( String displayName, String email )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( displayName );
    buf.append( ( ( email != null ) && !"".equals( email ) ) ? " (" + email + ")" : "" );
    return buf.toString();
  }

  /**
   * Create directories
   */
  public synchronized void mkdirs( String path, String folderType )
  {
    executor.mkdirs( path, folderType );
  }

  /**
   * Creates missing ancestors first, working up from the path until a folder exists, so each
   * parent is created before its child. Parents get an empty folder type and only the last folder
   * gets the requested type.
   */
  protected void createDirectories( String sPath, String type )
  {
    if ( debug )
    {
      System.out.println( "mkdirs " + sPath );
    }
    String sParentPath = FileUtil.getParentPath( sPath );
    if ( !checkFolderExists( sParentPath ) )
    {
      createDirectories( sParentPath, "" );
    }
    createFolder( sPath, type );
  }

  private boolean mkdirOnServer( String path, String folderType )
  {
    return executor.mkdir( path, folderType );
  }

  protected boolean createFolder( String path, String folderType )
  {
    if ( checkFolderExists( path ) )
    {
      return true; // return true if folder exists
    }

    long lsession = session.getValue();
    if ( lsession != 0 )
    {
      if ( debug )
      {
        System.out.println( "mkdir " + path );
      }

      String sValidPath = toValidPath( path );
      String sParentPath = FileUtil.getParentPath( sValidPath );
      String sFolder = FileUtil.getLastName( sValidPath );
      // The user segment is read from the original path, since the converted path no longer holds
      // it.
      String[] sUNC = StringUtil.split( path, "\\" );
      String sFinalFolderType = "";

      if ( debug )
      {
        System.out.println( "[restoration process] sValidPath " + sValidPath + " sDestFolderPath " + path );
      }

      // For the six standard folder types the mailbox branch passes an empty type; the public
      // folder branch below always passes the type given.
      if ( isCustomFolderType( folderType ) )
      {
        sFinalFolderType = folderType;
      }

      if ( debug )
      {
        System.out.println( "sParentPath: " + sParentPath + " Foldername: " + sFolder );
      }
      if ( sValidPath.startsWith( "IPM_SUBTREE" ) )
      {
        if ( "IPM_SUBTREE".equals( sValidPath ) )
        { // can not create public folder
          return false;
        }
        createFolderWithType( lsession, publicStore.getValue(), "", 0, sParentPath, sFolder, folderType );
      }
      else if ( sValidPath.startsWith( "@PR_IPM_SUBTREE_ENTRYID" ) )
      {
        int userIdx = getUserIndex();
        if ( "@PR_IPM_SUBTREE_ENTRYID".equals( sValidPath ) )
        {
          return false;
        }

        String user = UrlEncoder.decode( sUNC[userIdx] );

        MAPIExMessageBackupManager.PtrTicket ticket = getUserMailboxTicket( user );
        try
        {
          createFolderWithType( lsession, mailboxStore.getValue(), user, ticket.getPtr(), sParentPath, sFolder, sFinalFolderType );
        }
        finally
        {
          ticket.release();
        }
      }
    }

    return true;
  }

  public void consolePrint( String msg )
  {
    System.out.print( msg );
  }

  /**
   * Fire an information event.
   * 
   * @param msg the message
   */
  public void fireInfoEvent( String msg )
  {
    // With no listener set, the message is dropped.
    if ( eventListener != null )
    {
      eventListener.fireInfoEvent( msg );
    }
  }

  /**
   * Fire a warning event.
   * 
   * @param msg the message
   */
  public void fireWarnEvent( String msg )
  {
    if ( eventListener != null )
    {
      eventListener.fireWarnEvent( msg );
    }
  }

  /**
   * Fire an error event.
   * 
   * @param msg the message
   */
  public void fireErrorEvent( String msg )
  {
    if ( eventListener != null )
    {
      eventListener.fireErrorEvent( msg );
    }
  }

  /**
   * Only the six standard mail folder types give false; any other value, including an empty
   * string, counts as custom.
   */
  private boolean isCustomFolderType( String folderType )
  {
    if ( "IPF.Inbox".equals( folderType ) )
    {
      return false;
    }
    if ( "IPF.Outbox".equals( folderType ) )
    {
      return false;
    }
    if ( "IPF.SentItems".equals( folderType ) )
    {
      return false;
    }
    if ( "IPF.DeletedItems".equals( folderType ) )
    {
      return false;
    }
    if ( "IPF.Drafts".equals( folderType ) )
    {
      return false;
    }
    if ( "IPF.JunkEmail".equals( folderType ) )
    {
      return false;
    }
    return true;
  }

  /**
   * Redirects a restored top-level mailbox folder to the target mailbox's folder of the same type.
   * Paths above that level return unchanged and, for type "USER_TYPE", clear the maps so a new
   * user starts fresh. Public store paths return unchanged. For example "SRV\Mailbox
   * Store\bob\Inbox\A" of type "IPF.Inbox", where bob's inbox is named "Posteingang", gives
   * "SRV\Mailbox Store\bob\Posteingang\A".
   */
  public String getRestorePath( String path, String folderType )
  {
    String[] sUNC = StringUtil.split( path, "\\" );

    int userIdx = getUserIndex();
    if ( sUNC.length < userIdx + 2 )
    {
      if ( "USER_TYPE".equals( folderType ) )
      {
        clearRestoreMap();
      }
      return path;
    }

    String store = sUNC[getStoreIndex()];

    // public folder
    if ( getPublicFolderStoreName().equals( store ) )
    {
      return path;
    }

    String retPath = path;

    String sourceName = sUNC[userIdx + 1];
    String newName = sourceName;
    String oldPath = sUNC[serverIndex];

    // The target mailbox is listed once while the type map is empty. When two folders share a type
    // the later one listed wins, and a failed listing leaves the map empty so the next call lists
    // again.
    if ( restoreFolderTypes.isEmpty() )
    {
      try
      {
        MAPINodes nodes = list( StringUtil.joinFirst( sUNC, "\\", userIdx + 1 ) );
        for ( int i = 0; i < nodes.size(); i++ )
        {
          MAPINodes.MAPINode node = (MAPINodes.MAPINode)nodes.elementAt( i );

          if ( node.isDir() )
          {
            restoreFolderTypes.put( node.getType(), FileUtil.getLastName( node.getPath() ) );
          }
        }

      }
      catch ( Throwable e )
      {
        if ( debug )
        {
          System.out.println( "Cannot list folder. Error: " + e.getMessage() );
        }
        // no-op
      }
    }

    String n = null;
    // Custom folders reuse any name chosen earlier for the same source folder; standard types look
    // up the target folder of that type and record the choice under the source name.
    if ( isCustomFolderType( folderType ) )
    {
      n = (String)restoreFolderNames.get( sourceName );
    }
    else
    {
      n = (String)restoreFolderTypes.get( folderType );
      if ( n != null )
      {
        restoreFolderNames.put( sourceName, n );
      }
    }
    if ( n != null )
    {
      newName = n;
    }

    // The path is rebuilt only when the name changed, replacing just the segment after the user.
    if ( !newName.equals( sourceName ) )
    {
      String newPath = oldPath;
      for ( int j = 1; j < sUNC.length; j++ )
      {
        newPath += "\\" + ( j == userIdx + 1 ? newName : sUNC[j] );
      }
      retPath = newPath;
    }
    return retPath;
  }

  /**
   * Call between users so folder names chosen for one mailbox are not used for the next.
   */
  public void clearRestoreMap()
  {
    restoreFolderTypes.clear();
    restoreFolderNames.clear();
  }

  public void setEvent( GeneralEvent eventListener )
  {
    this.eventListener = eventListener;
  }

  /**
   * Has effect only after the main constructor has created the retry controller.
   */
  public void setRetryEvent( GeneralEvent evt )
  {
    if ( retryController != null )
    {
      retryController.setEvent( evt );
    }
  }

  /**
   * Looks up the version list by name, and getExchangeVersion below by version; both give an empty
   * string when no entry matches.
   */
  public static String getExchangeDisplayName( String version )
  {
    int idx = FilterOption.indexOfName( exchangeVersions, version );
    if ( idx != -1 )
    {
      return exchangeVersions[idx].getDisplayName();
    }
    return "";
  }

  public static String getExchangeVersion( String version )
  {
    int idx = FilterOption.indexOfVersion( exchangeVersions, version );
    if ( idx != -1 )
    {
      return exchangeVersions[idx].getVersion();
    }
    return "";
  }

  public boolean isDAGType()
  {
    return isDAGType( version );
  }

  /**
   * Lists one level of the DAG tree using the segment positions defined by the PowerShell manager.
   * Public folder paths deeper than the database segment and mailbox paths deeper than the
   * database segment use native listing with the session's server name. Shallower paths, and a
   * "Public Folder" path that is not deeper, are listed from the PowerShell manager.
   */
  private MAPINodes listDAGNodes( String path, MAPINodes nodes )
      throws Exception
  {
    String[] sUNC = StringUtil.split( path, "\\" );
    String sValidPath = "";

    if ( debug )
    {
      System.out.println( "listDAGNode: path =" + path + ", length =" + sUNC.length );
    }

    if ( sUNC.length > MSExchangePSManager.dagStoreFolderIndex )
    {
      // public folder
      if ( "Public Folder".equals( sUNC[MSExchangePSManager.dagStoreFolderIndex] ) )
      {
        if ( sUNC.length > MSExchangePSManager.dagDatabaseIndex )
        {
          if ( publicStore == null || publicStore.getValue() == 0 )
          {
            if ( debug )
            {
              throw new Exception( "Cannot Load " + path );
            }
            return nodes;
          }
          sValidPath = toValidPath( path );
          if ( debug )
          {
            System.out.println( "sValidPath: " + sValidPath );
          }
          if ( nodes.isContainBDB() )
          {
            if ( debug )
            {
              System.out.println( "listPublicFolderWithProperties: " + sValidPath );
            }
            // The last argument is false only for a three-segment path and true for deeper paths.
            listPublicFolderWithProperties( nodes, session.getValue(), publicStore.getValue(), sValidPath,
                this.localHost, sUNC.length != 3 );
          }
          else
          {
            if ( debug )
            {
              System.out.println( "listPublicFolder: " + sValidPath );
            }
            listPublicFolder( nodes, session.getValue(), publicStore.getValue(), sValidPath, this.localHost,
                sUNC.length != 3 );
          }
          return nodes;
        }
      }
      // private folder store
      else
      {
        if ( sUNC.length > MSExchangePSManager.dagDatabaseIndex )
        {
          // A path ending at the database lists only users whose owner database GUID equals that
          // segment.
          if ( sUNC.length == MSExchangePSManager.dagUserIndex )
          {
            // list users
            String guid = sUNC[MSExchangePSManager.dagDatabaseIndex];
            if ( debug )
            {
              System.out.println( "[listUser] Database=" + guid );
            }
            Iterator iterator = getUserNodes().values().iterator();
            while ( iterator.hasNext() )
            {
              MAPINodes.MAPIUserNode user = (MAPINodes.MAPIUserNode)iterator.next();
              if ( debug )
              {
                System.out.println( "User=" + user.getDisplayName() + ", Owner=" + user.getOwnerDatabase() );
              }
              if ( guid.equals( user.getOwnerDatabaseGUID() ) )
              {
                if ( debug )
                {
                  System.out.println( "Add User " + user.getDisplayName() + "SelectionPath " +
                      user.getPath() );
                }
                nodes.addMAPIUserNode( user );
              }
            }
            return nodes;
          }
          else
          {
            String sUser = UrlEncoder.decode( sUNC[MSExchangePSManager.dagUserIndex] );
            PtrTicket ticket = getUserMailboxTicket( sUser );
            try
            {
              sValidPath = toValidPath( path );
              if ( debug )
              {
                System.out.println( "sValidPath: " + sValidPath );
              }
              if ( nodes.isContainBDB() )
              {
                // The last argument is false only for a five-segment path and true for any other
                // length.
                listFolderWithProperties( nodes, session.getValue(), mailboxStore.getValue(), sValidPath,
                    sUser, ticket.getPtr(), this.localHost, sUNC.length != 5 );
              }
              else
              {
                listFolder( nodes, session.getValue(), mailboxStore.getValue(), sValidPath, sUser,
                    ticket.getPtr(), this.localHost, sUNC.length != 5 );
              }
            }
            finally
            {
              ticket.release();
            }
            return nodes;
          }
        }
      }
    }

    // get nodes
    for ( IVSSBasic.Node node : psManager.list( path ) )
    {
      // At the root each node's name is its path; below it the node's own selection path is used,
      // and database nodes also carry their active server.
      String selectionPath = "".equals( path ) ? node.getName() : node.getSelectionPath();
      String sName = selectionPath;
      String serverName = "";
      if ( node instanceof MSExchangePSManager.MailboxDatabaseNode )
      {
        sName = psManager.getSelectionPath( selectionPath );
        MSExchangePSManager.MailboxDatabaseNode dag = (MSExchangePSManager.MailboxDatabaseNode)node;
        serverName = dag.getActiveServer();
      }
      nodes.addMAPINode(
          new MAPINodes.MAPINode(
              this.localHost.toUpperCase(),
              sName,
              node.getType(),
              true,
              node.getName(),
              serverName ) );
    }
    return nodes;
  }

  /**
   * Returns the public folder's owner GUID for DAG versions, or an empty string when it cannot be
   * found. The path needs at least two segments after a leading backslash is stripped. Versions
   * with multiple public folders ask for the public folder mailbox; otherwise the owner server
   * name is matched against active, then inactive, public folder databases, either exactly or as a
   * prefix.
   */
  public String getPublicFolderGuid( String storeName, String folderPath )
  {
    if ( !isDAGType() )
    {
      return "";
    }
    if ( folderPath.startsWith( "\\" ) )
    {
      folderPath = folderPath.substring( 1 );
    }
    if ( publicFolderGuids.containsKey( folderPath ) )
    {
      return (String)publicFolderGuids.get( folderPath );
    }

    String[] sUNC = StringUtil.split( folderPath, "\\" );
    if ( sUNC.length < 2 )
    {
      return "";
    }
    String path = StringUtil.joinRange( sUNC, "\\", 1, sUNC.length - 1 );

    if ( MSExchangeBackupManager.isMultiplePublicFolderAvailable( version ) )
    {
      // Get public folder mailbox guid per folder path
      MSExchangePSManager.PublicFolderMailboxNode node = psManager.getPublicFolderMailbox( storeName, path );
      if ( node == null )
      {
        return "";
      }

      if ( !"".equals( node.getGuid() ) )
      {
        publicFolderGuids.put( folderPath, node.getGuid() );
      }
      return node.getGuid();
    }
    else
    {

      String serverName = psManager.getPublicFolderOwner( path );
      if ( serverName == null )
      {
        return "";
      }

      // Find on active public folder database, matching the full name or the name prefix
      for ( MSExchangePSManager.MailboxDatabaseNode node : psManager.getActivePublicFolderDatabase() )
      {
        String dbusefriendlyname = node.getName();

        // Prefix matching means an owner name such as "PFDB01-EX01" matches a database named
        // "PFDB01"; the first database in the list order that matches wins.
        if ( serverName.equals( dbusefriendlyname ) || serverName.indexOf( dbusefriendlyname ) == 0 )
        {
          if ( !"".equals( node.getGuid() ) )
          {
            publicFolderGuids.put( folderPath, node.getGuid() );
          }
          return node.getGuid();
        }
      }

      // Find on inactive public folder database, matching the full name or the name prefix
      for ( MSExchangePSManager.MailboxDatabaseNode node : psManager.getNonActivePublicFolderDatabases() )
      {
        String dbusefriendlyname = node.getName();

        if ( serverName.equals( dbusefriendlyname ) || serverName.indexOf( dbusefriendlyname ) == 0 )
        {
          if ( !"".equals( node.getGuid() ) )
          {
            publicFolderGuids.put( folderPath, node.getGuid() );
          }
          return node.getGuid();
        }
      }
    }

    return "";
  }

  /**
   * The DAG counterpart of checkFolderExists. Public subfolders are checked natively. A database
   * path throws DatabaseNotActiveExpt when the database is not active. A user-level path checks
   * the loaded user list, deeper mailbox paths are checked natively, and anything else counts as
   * existing.
   */
  public boolean isFolderExist_DAG( String path )
      throws MSExMessageExpt.DatabaseNotActiveExpt, MSExMessageExpt.UserNotFoundExpt
  {
    String validPath = toValidPath( path );
    if ( validPath.startsWith( "IPM_SUBTREE" ) &&
        !"IPM_SUBTREE".equals( validPath ) )
    {
      return isFolderExist( session.getValue(), publicStore.getValue(), "", 0,
          validPath );

    }
    else
    {
      // check mounted
      String type = psManager.getUploadType( path, true, version );
      if ( "MAILBOX_DATABASE_TYPE".equals( type ) )
      {
        String name = FileUtil.getLastName( path );
        if ( !psManager.isMailBoxDatabaseActive( name ) )
        {
          throw new MSExMessageExpt.DatabaseNotActiveExpt( FileUtil.getLastName( path ) );
        }
      }

      // private folder store
      if ( validPath.startsWith( "@PR_IPM_SUBTREE_ENTRYID" ) )
      {
        String[] sUNC = StringUtil.split( path, "\\" );
        if ( sUNC.length > MSExchangePSManager.dagUserIndex )
        {
          String sUser = UrlEncoder.decode( sUNC[MSExchangePSManager.dagUserIndex] );
          if ( validPath.equals( "@PR_IPM_SUBTREE_ENTRYID" ) )
          {
            // if the second node is user
            if ( !isUserExist( sUser ) )
            {
              throw new MSExMessageExpt.UserNotFoundExpt( sUser + "(" + sUNC[MSExchangePSManager.dagUserIndex - 1] + ")" );
            }
          }
          else if ( sUNC.length > MSExchangePSManager.dagUserIndex )
          {
            PtrTicket ticket = getUserMailboxTicket( sUser );
            try
            {
              return isFolderExist( session.getValue(), mailboxStore.getValue(), sUser, ticket.getPtr(), validPath );
            }
            finally
            {
              ticket.release();
            }
          }
        }
      }
    }
    return true;
  }

  public String getUploadPath( String sPath, String sServer, String sUser )
  {
    if ( debug )
    {
      System.out.println( "[MAPIExMessageBackupManager][getUploadPath] sPath = '" + sPath + "'" );
      System.out.println( "[MAPIExMessageBackupManager][getUploadPath] sServer = '" + sServer + "'" );
      System.out.println( "[MAPIExMessageBackupManager][getUploadPath] sUser = '" + sUser + "'" );
    }

    if ( sPath == null )
    {
      if ( debug )
      {
        System.out.println( "[MAPIExMessageBackupManager.getUploadPath] return 'null'" );
      }
      return null;
    }
    if ( sPath.startsWith( "\\" ) )
    {
      sPath = sPath.substring( 1 );
    }
    String target = "";

    String[] sUNC = StringUtil.split( sPath, "\\" );
    int i = 0;

    if ( !isDAGType() )
    {
      // get upload destination
      for ( ; i < sUNC.length; i++ )
      {
        String node = sUNC[i];
        if ( "@PR_IPM_SUBTREE_ENTRYID".equals( node ) )
        {
          target = sServer + "\\" + "Mailbox Store";
          if ( !"".equals( sUser ) )
          {
            target += ( "\\" + UrlEncoder.encodeOld( sUser ) );
          }
          if ( debug )
          {
            System.out.println( "[MAPIExMessageBackupManager.getUploadPath][matched PRIVATE_STORE_PREFIX] sNewPath = '" + target + "'" );
          }
          break;
        }
        else if ( "IPM_SUBTREE".equals( node ) )
        {
          target = sServer + "\\" + "Public Folder Store";
          if ( debug )
          {
            System.out.println( "[MAPIExMessageBackupManager.getUploadPath][matched PUBLIC_STORE_PREFIX] sNewPath = '" + target + "'" );
          }
          break;
        }
      }
    }
    else
    {
      // get upload destination
      for ( ; i < sUNC.length; i++ )
      {
        String node = sUNC[i];
        if ( "@PR_IPM_SUBTREE_ENTRYID".equals( node ) )
        {
          // we can not use server name for mailbox restore
          // change to store path
          if ( !"".equals( sUser ) )
          {
            target = getMailboxPath( sUser );
            if ( debug )
            {
              System.out.println( "[MAPIExMessageBackupManager.getUploadPath][DAG][matched PRIVATE_STORE_PREFIX] sNewPath = '" + target + "'" );
            }
            break;
          }
        }
        else if ( "IPM_SUBTREE".equals( node ) )
        {
          target = psManager.getRootName() + "\\" + "Public Folder";
          if ( debug )
          {
            System.out.println( "[MAPIExMessageBackupManager.getUploadPath][DAG][matched PUBLIC_STORE_PREFIX] sNewPath = '" + target + "'" );
          }
          break;
        }
      }
    }

    // no node get
    if ( "".equals( target ) )
    {
      if ( debug )
      {
        System.out.println( "[MAPIExMessageBackupManager.getUploadPath] return '" + sPath + "'" );
      }
      return sPath;
    }

    // list path
    for ( i += 1; i < sUNC.length; i++ )
    {
      target += ( "\\" + sUNC[i] );
    }
    if ( debug )
    {
      System.out.println( "[MAPIExMessageBackupManager.getUploadPath] return '" + target + "'" );
    }
    return target;
  }

  /**
   * Maps a database GUID to its name, searching active and then inactive databases; when neither
   * matches, the GUID itself is returned.
   */
  public String getOwnerDatabaseName( String guid )
  {
    // Find on active database
    for ( MSExchangePSManager.MailboxDatabaseNode node : psManager.getActiveDatabase() )
    {
      if ( guid.equals( node.getGuid() ) )
      {
        return node.getName();
      }
    }

    // Find on inactive database
    for ( MSExchangePSManager.MailboxDatabaseNode node : psManager.getNonActiveDatabase() )
    {
      if ( guid.equals( node.getGuid() ) )
      {
        return node.getName();
      }
    }

    return guid;
  }

  /**
   * The reverse lookup; when no database has that name the name itself is returned, which
   * migrateSourcePath uses to tell that no GUID was found.
   */
  public String getOwnerDatabaseGUID( String dbName )
  {
    // Find on active database
    for ( MSExchangePSManager.MailboxDatabaseNode node : psManager.getActiveDatabase() )
    {
      if ( dbName.equals( node.getName() ) )
      {
        return node.getGuid();
      }
    }

    // Find on inactive database
    for ( MSExchangePSManager.MailboxDatabaseNode node : psManager.getNonActiveDatabase() )
    {
      if ( dbName.equals( node.getName() ) )
      {
        return node.getGuid();
      }
    }

    return dbName;
  }

  /**
   * DAG paths are the server and the owner database GUID, turned into a selection path by the
   * PowerShell manager, plus the encoded user. Non-DAG paths come from getUploadPath and take the
   * form "SRV\Mailbox Store\" plus the encoded DN.
   */
  private String buildUploadPath( String server, String ownerDatabase, String user )
  {
    if ( isDAGType() )
    {
      String guid = getOwnerDatabaseGUID( ownerDatabase );
      String path = server + "\\" + guid;
      path = psManager.getSelectionPath( path );
      path = path + "\\" + UrlEncoder.encodeOld( user );
      return path;
    }
    else
    {
      return getUploadPath( "@PR_IPM_SUBTREE_ENTRYID", server, user );
    }
  }

  private String getMailboxPath( String user )
  {
    MAPINodes.MAPIUserNode userNode = (MAPINodes.MAPIUserNode)getUserNodes().get( user );
    return userNode.getPath();
  }

  /**
   * Renew the instance with new server and user
   */
  public void renew( String server, String userName, String version, GeneralEvent eventListener )
      throws MSExchangeExpt.DotNetFrameworkNotInstalledException, MSExchangeExpt.PowerShellNotInstalledException
  {
    if ( debug )
    {
      System.out.println( "[renew]: Current version=" + this.version + ", input Version" + version );
    }
    try
    {
      userNodes.clear();
      restoreFolderNames.clear();
      userDisplayNames.clear();
      restoreFolderTypes.clear();
      publicFolderGuids.clear();

      if ( !this.version.equals( version ) )
      {
        if ( this.eventListener != null )
        {
          this.eventListener.removeAllListeners();
        }
        this.eventListener = eventListener;

        this.userName = userName;
        this.version = version;
        this.localHost = AppConfig.getHostName();

        if ( "".equals( server ) )
        {
          server = localHost;
        }

        this.server = server;

        psManager = createPsManager( version );
      }
      else if ( psManager != null )
      {
        psManager.renew( "Microsoft Exchange Mail (MAPI)", version );
      }
    }
    finally
    {
    }
  }

  /**
   * Lists users when the map is empty; if listing finds none, each call lists again.
   */
  private HashMap<String, MAPINodes.MAPIUserNode> getUserNodes()
  {
    if ( userNodes.isEmpty() )
    {
      listUsers();
    }
    return userNodes;
  }

  private HashMap<String, String> getUserDisplayNames()
  {
    return userDisplayNames;
  }

  private void putUserDisplayName( String sUserDN, String sDisplayName )
  {
    userDisplayNames.put( sUserDN, sDisplayName );
  }

  /**
   * Get Active User DN set
   */
  public ArrayList<FilterOption> getActiveUsers()
  {
    ArrayList<FilterOption> options = new ArrayList<FilterOption>();

    Iterator<MAPINodes.MAPIUserNode> iter = getUserNodes().values().iterator();
    while ( iter.hasNext() )
    {
      MAPINodes.MAPIUserNode node = iter.next();
      String userPath = node.getPath();

      if ( isDAGType() )
      {
        String ownerDB = node.getOwnerDatabaseGUID();
        if ( !isActiveDatabase( ownerDB ) )
        {
          continue;
        }
      }

      if ( userPath == null || "".equals( userPath.trim() ) )
      {
        continue;
      }

      String displayName = getUserDisplayName( node );

      options.add( new FilterOption( userPath, displayName ) );
    }
    return options;
  }

  /**
   * Database lists exist only on DAG versions; other versions get a new empty list, and the
   * methods below follow the same pattern.
   */
  public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getActiveDatabases()
  {
    if ( isDAGType() )
    {
      return psManager.getActiveDatabase();
    }
    return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
  }

  public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getNonActiveDatabases()
  {
    if ( isDAGType() )
    {
      return psManager.getNonActiveDatabase();
    }
    return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
  }

  public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getUnknownStatusDatabases()
  {
    if ( isDAGType() )
    {
      return psManager.getUnknownStatusDatabase();
    }
    return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
  }

  public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getActivePublicFolderDatabases()
  {
    if ( isDAGType() )
    {
      return psManager.getActivePublicFolderDatabase();
    }
    return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
  }

  public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getNonActivePublicFolderDatabases()
  {
    if ( isDAGType() )
    {
      return psManager.getNonActivePublicFolderDatabases();
    }
    return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
  }

  /**
   * True only on DAG versions for a path of mailbox database, public folder database or public
   * folder mailbox type.
   */
  public boolean isDatabasePath( String path )
  {
    if ( isDAGType() )
    {
      String type = psManager.getUploadType( path, true, version );
      if ( "MAILBOX_DATABASE_TYPE".equals( type ) ||
          "PUBLIC_FOLDER_DATABASE_TYPE".equals( type ) ||
          "PUBLIC_FOLDER_MAILBOX_TYPE".equals( type ) )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Non-DAG versions have no database state, so every database counts as active.
   */
  public boolean isActiveDatabase( String guid )
  {
    if ( isDAGType() )
    {
      return psManager.isMailBoxDatabaseActive( guid );
    }
    return true;
  }

  public boolean isActivePublicFolderDatabase( String guid )
  {
    if ( isDAGType() )
    {
      return psManager.isPublicFolderDatabaseActive( guid );
    }
    return true;
  }

  public void loadPublicFolder( MAPINodes.PublicFolderNode node )
  {
    if ( isDAGType() )
    {
      psManager.loadPublicFolder( node );
    }
  }

  public ArrayList<MAPINodes.PublicFolderNode> getActivePublicFolder()
  {
    return activePublicFolders;
  }

  public ArrayList<MAPINodes.PublicFolderNode> getNonActivePublicFolder()
  {
    return nonActivePublicFolders;
  }

  public void addActivePublicFolder( MAPINodes.PublicFolderNode node )
  {
    if ( !activePublicFolders.contains( node ) )
    {
      activePublicFolders.add( node );
    }
  }

  public void addNonActivePublicFolder( MAPINodes.PublicFolderNode node )
  {
    if ( !nonActivePublicFolders.contains( node ) )
    {
      nonActivePublicFolders.add( node );
    }
  }

  /**
   * On DAG versions with an open public store, lists the whole public folder tree with properties
   * into a new node list that is then discarded.
   */
  public void loadAllPublicFolders()
  {
    if ( isDAGType() )
    {
      if ( publicStore == null || publicStore.getValue() == 0 )
      {
        return;
      }
      MAPINodes nodes = new MAPINodes( this, "" );
      listPublicFolderWithProperties( nodes, session.getValue(), publicStore.getValue(), "IPM_SUBTREE",
          this.localHost, false );
    }
  }

  /**
   * Finds the first segment after the server named "Public Folder" or "Public Folder Store" and
   * answers whether anything follows it; "SRV\DB\Public Folder\A" gives true and "SRV\DB\Public
   * Folder" gives false. Non-DAG callers always get false.
   */
  public static boolean isPublicFolder( String path, boolean isDAG )
  {
    if ( !isDAG )
    {
      // not support
      return false;
    }
    String[] sUNC = StringUtil.split( path, "\\" );
    for ( int i = 1; i < sUNC.length; i++ )
    {
      String folder = sUNC[i];
      if ( "Public Folder".equals( folder ) || "Public Folder Store".equals( folder ) )
      {
        return sUNC.length > i + 1;
      }
    }
    return false;
  }

  public void loadReplicaDatabases( MAPINodes.PublicFolderNode node )
  {
    if ( isDAGType() )
    {
      psManager.loadReplicaDatabases( node );
    }
  }

  /**
   * Create public folder by PS exchange
   * 
   * @param node the public folder node
   */
  public void createPublicFolder( MAPINodes.PublicFolderNode node )
      throws MSExMessageExpt.PublicFolderNotActiveExpt
  {
    if ( isDAGType() )
    {
      psManager.createPublicFolder( node );
    }
    else
    {
      mkdirOnServer( node.getPath(), node.getType() );
    }
  }

  /**
   * Linear search by exact, case-sensitive path; isPublicFolderNotActive below does the same over
   * the inactive list.
   */
  public boolean isPublicFolderActive( String path )
  {
    for ( int i = 0; i < activePublicFolders.size(); i++ )
    {
      MAPINodes.PublicFolderNode node = (MAPINodes.PublicFolderNode)activePublicFolders.get( i );
      if ( node.getPath().equals( path ) )
      {
        return true;
      }
    }
    return false;
  }

  public boolean isPublicFolderNotActive( String path )
  {
    for ( int i = 0; i < nonActivePublicFolders.size(); i++ )
    {
      MAPINodes.PublicFolderNode node = (MAPINodes.PublicFolderNode)nonActivePublicFolders.get( i );
      if ( node.getPath().equals( path ) )
      {
        return true;
      }
    }
    return false;
  }

  public MSExchangePSManager.MailboxDatabaseNode getPublicFolderDatabase( String guid )
  {
    if ( isDAGType() )
    {
      return psManager.getPublicFolderDatabaseNode( guid );
    }
    return null;
  }

  private int getStoreIndex()
  {
    return getStoreFolderIndex( version );
  }

  private int getUserIndex()
  {
    return getUserIndex( version );
  }

  private String getPublicFolderStoreName()
  {
    return getPublicFolderStoreName( version );
  }

  /**
   * Return true if the version is a DAG type
   * 
   * @param version version
   */
  public static boolean isDAGType( String version )
  {
    return MSExchangePSManager.isDAGType( version );
  }

  /**
   * The position helpers switch on the DAG version: DAG values come from the PowerShell manager,
   * non-DAG ones are store 1, user 2 and "Public Folder Store".
   */
  public static int getStoreFolderIndex( String version )
  {
    if ( isDAGVersion( version ) )
    {
      return MSExchangePSManager.dagStoreFolderIndex;
    }
    return storeIndex;
  }

  public static int getUserIndex( String version )
  {
    if ( isDAGVersion( version ) )
    {
      return MSExchangePSManager.dagUserIndex;
    }
    return userIndexDefault;
  }

  public static String getPublicFolderStoreName( String version )
  {
    if ( isDAGVersion( version ) )
    {
      return "Public Folder";
    }
    return "Public Folder Store";
  }

  public static boolean isDAGVersion( String version )
  {
    return MSExchangeBackupManager.isDAGVersion( version );
  }

  /**
   * Get the version of the Exchange
   */
  public static String getVersion()
      throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    if ( exchangeMajorVersion == -1 )
    {
      getExchangeVersion();
    }

    String version = Long.toString( exchangeMajorVersion );

    version += MSExchangeBackupManager.isSupportedExchangeVersion( exchangeMajorVersion, exchangeMinorVersion ) ? "." + Long.toString( exchangeMinorVersion ) : "";

    return version;
  }

  public static void getExchangeVersion()
      throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    // The loaded array holds major, minor, build and revision in that order.
    long[] version = MSExchangeBackupManager.loadExchangeVersion();

    exchangeMajorVersion = version[0];
    exchangeMinorVersion = version[1];
    exchangeBuild = version[2];
    exchangeRevision = version[3];
  }

  public static String getProductName()
      throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {
    return getExchangeDisplayName( getVersion() );
  }

  /**
   * Joins all four parts; for example 15, 1, 2507 and 6 give "15.1.2507.6", and a revision of -1
   * is left out to give "15.1.2507".
   */
  public static String getFullVersion()
      throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
  {

    if ( exchangeMajorVersion == -1 )
    {
      getExchangeVersion();
    }

    String r = ( exchangeRevision == -1 ) ? "" : "." + Long.toString( exchangeRevision );

    return Long.toString( exchangeMajorVersion ) + "." + Long.toString( exchangeMinorVersion ) +
        "." + Long.toString( exchangeBuild ) + r;
  }

  public String getBSetVersion()
  {
    return this.version;
  }

  /**
   * Only for version types 2010 and above; an empty descriptor is not sent, so the folder keeps
   * its current security.
   */
  public void setPublicFolderSecurityDescriptor( MAPINodes.PublicFolderNode node )
  {
    if ( MSExchangeBackupManager.isExchange2010orAboveType( this.version ) )
    {
      String sValidPath = toValidPath( node.getPath() );
      SizedBinaryValue pt_secd = node.getSecurityDescriptor();

      if ( debugSecurity )
      {
        System.out.println( "PublicFolderSecurityDescriptor size=" + pt_secd.getSize() );
      }

      if ( pt_secd.getSize() > 0 )
      {
        setPublicFolderSecurityDescriptor( publicStore.getValue(), sValidPath, pt_secd.getSize(), pt_secd.getData() );
      }
    }
  }

  /**
   * Only items whose type contains "IPM.Note" are read. Sender, recipients, dates and
   * last-modified time are copied onto the backup file, with times as decimal strings, and the
   * node's properties string becomes the file permission.
   */
  public void loadMailProperties( BackupFile file )
      throws MSExMessageExpt
  {
    String extType = file.getExtType();

    if ( extType.indexOf( "IPM.Note" ) == -1 )
    {
      return;
    }

    String mailId = file.getExMailId();
    SizedBinaryValue mapiMailId = new SizedBinaryValue( mailId );

    MAPINodes.MAPIMailNode node = getMailNode(
        file.getFullPath(), mapiMailId, extType, file.getExMailSubject(), !file.isDir() );
    String acl = node.getNodeProperties();

    file.setExMailFrom( node.getFrom() );
    file.setExMailTo( node.getTo() );
    file.setExMailRecievedDate( Long.toString( node.getRecDate() ) );
    file.setExMailSentDate( Long.toString( node.getSendDate() ) );
    file.setLastModified( Long.toString( node.getLastModified() ) );
    if ( isDAGType() )
    {
      if ( "MAILBOX_DATABASE_TYPE".equals( extType ) ||
          "PUBLIC_FOLDER_DATABASE_TYPE".equals( extType ) )
      {
        acl = AppConfig.getHostName();
      }
    }
    file.setFilePermission( acl );
  }

  /**
   * Splits the path as saveMessageByPath does and fetches the item's node from the public store or
   * the user's mailbox; paths without the needed segment throw.
   */
  private MAPINodes.MAPIMailNode getMailNode( String path, SizedBinaryValue entry, String type, String subject, boolean getAll )
      throws MSExMessageExpt
  {
    String[] sUNC = StringUtil.split( path, "\\" );
    int storeIdx = getStoreIndex();
    if ( sUNC.length > storeIdx )
    {
      String store = sUNC[storeIdx];
      long session = this.session.getValue();

      String sValidPath = toValidPath( path );

      byte[] lpb = entry.getData();
      int cb = entry.getSize();

      // public folder store
      if ( getPublicFolderStoreName().equals( store ) )
      {
        return getMapiNode( session, publicStore.getValue(), "", 0,
            sValidPath, cb, lpb, type, subject, getAll );
      }

      // private folder store
      int userIdx = getUserIndex();
      if ( sUNC.length > userIdx )
      {
        String sUser = UrlEncoder.decode( sUNC[userIdx] );
        long mailboxStore = this.mailboxStore.getValue();

        PtrTicket ticket = getUserMailboxTicket( sUser );
        try
        {
          return getMapiNode( session, mailboxStore, sUser, ticket.getPtr(),
              sValidPath, cb, lpb, type, subject, getAll );
        }
        finally
        {
          ticket.release();
        }
      }
    }
    throw new MSExMessageExpt( "[MAPIExMessageBackupManager.getMapiNode] invalid path syntax" );
  }

  private native MAPINodes.MAPIMailNode getMapiNode( long lsession, long MDBPtr, String sUserDN,
                                                     long lMailBoxPtr, String sPath, int cb, byte[] lpb, String type,
                                                     String subject, boolean getAll );

  /**
   * Version types 2010 and above use "MAPIWrapper2010.exe"; older ones use "MAPIWrapper.exe".
   */
  private static String getWrapperExecutable( String version )
  {
    return MSExchangeBackupManager.isExchange2010orAboveType( version ) ? "MAPIWrapper2010.exe" : "MAPIWrapper.exe";
  }

  /**
   * A null or empty service version, or one containing "Invalid", is reported as "Unknown".
   */
  private static String getWrapperVersion( MAPIExMessageBackupManager mgr )
  {
    String ver = mgr.getServiceVersion();
    if ( ver == null || "".equals( ver ) || ver.contains( "Invalid" ) )
    {
      ver = "Unknown";
    }
    return ver;
  }

  private static boolean checkServiceVersion( MAPIExMessageBackupManager mgr, String exe )
  {
    String ver = mgr.getServiceVersion();
    debugPrint( "[MAPIExMessageBackupManager.checkMAPIComServer] " + ver );

    String id = "EXE-v2003@";
    if ( "MAPIWrapper2010.exe".equals( exe ) )
    {
      id = "EXE-v2010@";
    }
    return ver.contains( id + "1.5" );
  }

  /**
   * Returns null on success or an error message. After running the wrapper with "/regserver", it
   * waits five seconds before checking the service version again.
   */
  private static String registerCOMServer( MAPIExMessageBackupManager mgr, String exe, boolean runAs )
  {
    debugPrint( "[MAPIExMessageBackupManager.regMAPIComServer] fail to locate com instance, "
        + "try register \"" + exe + "\"" );

    if ( !runServerCmd( exe, "/regserver", runAs ) )
    {
      return "Fail to run command \"" + exe + " /regserver\"";
    }

    // wait for register
    new Sleeper().sleep( 5000 );

    if ( !checkServiceVersion( mgr, exe ) )
    {
      return "Fail to register instance " + exe;
    }

    return null;
  }

  /**
   * Searches the library path, split on ";" on Windows and ":" elsewhere, for the file. A match
   * gives its canonical path, or its absolute path if that fails; no match returns the bare file
   * name.
   */
  private static String findLibraryPath( String fileName )
  {
    String lPath = System.getProperty( "java.library.path" );
    String[] strArr = StringUtil.split( lPath, ( AppConfig.isWindows ? ";" : ":" ) );

    if ( strArr != null )
    {

      for ( String sPath : strArr )
      {
        File f = new File( sPath + File.separator + fileName );
        if ( FileUtil.exists( f ) )
        {
          try
          {
            return f.getCanonicalPath();
          }
          catch ( Exception e )
          {
            return f.getAbsolutePath();
          }
        }
      }
    }
    return fileName;
  }

  private static boolean runServerCmd( String sCmd, String sOption, boolean runAs )
  {
    // find file from java.library.path
    boolean ret = false;
    String fullPath = findLibraryPath( sCmd );
    if ( fullPath != null && !"".equals( fullPath ) )
    {
      ret = executeCmd( new String[] { fullPath, sOption }, null, runAs );
    }

    if ( !ret )
    {
      debugPrint( "[MAPIExMessageBackupManager.executeMAPIServerCmd] fail to run " + "\"" + sCmd + " " + sOption + "\"" );
    }

    return ret;
  }

  /**
   * With runAs the located RunAsCmd helper for the JVM's bitness is put first, for example
   * "RunAsCmd64.exe", "C:\lib\MAPIWrapper.exe", "/regserver". Since findLibraryPath returns at
   * least the bare name, the helper is always added when runAs is set. The result is false only
   * when the runner throws.
   */
  private static boolean executeCmd( String[] cmdArray, File directory, boolean runAs )
  {

    ArrayList list = null;
    //
    // Run the command through RunAsCmd.exe as a separate process
    //

    if ( runAs )
    {
      String runAsCmdExe = AppConfig.is64Bit ? "RunAsCmd64.exe" : "RunAsCmd32.exe";
      String fullPath = MAPIExMessageBackupManager.findLibraryPath( runAsCmdExe );
      if ( fullPath != null && !"".equals( fullPath ) )
      {
        list = new ArrayList();
        list.add( fullPath );
      }
    }

    String[] process = null;
    if ( list != null )
    {

      for ( String s : cmdArray )
      {
        list.add( s );
      }

      process = (String[]) list.toArray( new String[list.size()] );
    }
    else
    {
      process = cmdArray;
    }

    if ( debug )
    {

      StringBuilder sb = new StringBuilder();
      for ( String s : process )
      {
        sb.append( s ).append( " " );
      }

      MAPIExMessageBackupManager.debugPrint( "[MAPIExMessageBackupManager.executeCmd] "
          + "sCmdLine='" + sb.toString() + "' " );
    }

    boolean ret = true;
    try
    {
      ProcessRunner.execute( process, null, directory );
    }
    catch ( Throwable t )
    {
      ret = false;
    }
    return ret;
  }

  private static void debugPrint( String msg )
  {
    if ( MAPIExMessageBackupManager.debug )
    {
      System.out.println( LogUtil.getPrefix() + msg );
    }
  }

  /**
   * Asks the native session whether two string-form entry IDs refer to the same object, so a
   * session must be open.
   */
  public boolean compareTwoEntryIDs( String entry1, String entry2 )
  {
    SizedBinaryValue p1 = new SizedBinaryValue( entry1 );
    SizedBinaryValue p2 = new SizedBinaryValue( entry2 );

    return compareEntryIDs( session.getValue(), p1.getSize(), p1.getData(), p2.getSize(), p2.getData() );
  }

  /**
   * Reads an item's last-modified time from the store the path names, borrowing the user's mailbox
   * handle for private paths.
   */
  public long getLastModified( String path, String id )
  {
    String[] sUNC = StringUtil.split( path, "\\" );
    SizedBinaryValue mailid = new SizedBinaryValue( id );
    String validPath = toValidPath( path );

    String store = sUNC[getStoreIndex()];
    long lastModified = 0;
    // public folder store
    if ( getPublicFolderStoreName().equals( store ) )
    {
      lastModified = getLastModified( session.getValue(), publicStore.getValue(), "", 0, validPath, mailid.getSize(), mailid.getData(), true );
    }
    else
    { // private mailbox
      String sUser = UrlEncoder.decode( sUNC[getUserIndex()] );

      PtrTicket ticket = getUserMailboxTicket( sUser );
      try
      {
        lastModified = getLastModified( session.getValue(), mailboxStore.getValue(), sUser, ticket.getPtr(), validPath, mailid.getSize(), mailid.getData(), false );
      }
      finally
      {
        ticket.release();
      }
    }
    return lastModified;
  }

  private int getDagIndex()
  {
    return dagIndex;
  }

  /**
   * Gives the position of the store root: 2 for DAG versions, otherwise the store index 1.
   * toValidPath starts public folder names after it.
   */
  private int rootIndex()
  {
    if ( isDAGVersion( version ) )
    {
      return getDagIndex();
    }
    else
    {
      return getStoreIndex();
    }
  }

  /**
   * On DAG versions, rewrites a path whose segment 2 holds a database or public folder name into
   * GUID form. Segment 2 already matching the 8-4-4-4-12 hex GUID pattern, a short path, or a
   * failed lookup leave the path unchanged. Public folder paths get the GUID inserted before the
   * name; mailbox paths have the database name replaced by its GUID.
   */
  public String migrateSourcePath( String sPath )
  {
    if ( sPath == null )
    {
      return null;
    }
    if ( !isDAGType() )
    {
      return sPath;
    }
    String guid = null;
    int rootIdx = 2;
    int index = rootIdx;

    String[] sUNC = StringUtil.split( sPath, "\\" );

    if ( sUNC.length <= rootIdx )
    {
      return sPath;
    }
    if ( sUNC[rootIdx] != null && sUNC[rootIdx].matches( "[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}" ) )
    {
      return sPath;
    }

    String folder = sUNC[rootIdx];

    if ( isPublicFolder( sPath, true ) )
    {
      String path = StringUtil.joinFirst( sUNC, "\\", index );
      String server = StringUtil.joinRange( sUNC, "\\", index - 1, 2 );

      // Try to get the guid
      try
      {
        guid = getPublicFolderGuid( path, server );
      }
      catch ( MSExchangeExpt mee )
      {
        // log it and swallow -
        if ( debug )
        {
          System.out.println( LogUtil.getPrefix() + " [MAPIExMessageBackupManager.migrateSourcePath]" + " Failed to get public folder owner. Reason = \"" + mee.getMessage() + "\"" );
        }
      }

      if ( guid == null || "".equals( guid ) )
      {
        return sPath;
      }

      sUNC[rootIdx] = guid + "\\" + folder;
      return StringUtil.join( sUNC, "\\" );
    }

    String guid1 = getOwnerDatabaseGUID( folder );
    // The lookup returns its input when no database matched, so an equal result means the name
    // could not be converted.
    if ( folder.equals( guid1 ) )
    {
      // database fullname
      return sPath;
    }
    else
    {
      sUNC[rootIdx] = guid1;
      return StringUtil.join( sUNC, "\\" );
    }
  }

  /**
   * A static entry point for registering the wrapper without a session. Any failure to load the
   * library becomes MSExMessageExpt; otherwise the registration result is returned.
   */
  public static MAPIExMessageBackupManager.RegisterMAPIWrapperResult registerWrapper( String version, boolean profileRequired, boolean runAs ) throws MSExMessageExpt
  {
    MAPIExMessageBackupManager mgr;
    try
    {
      // The constructor only loads the library for the given version. Any failure is rethrown as
      // MSExMessageExpt.
      mgr = new MAPIExMessageBackupManager( version );
    }
    catch ( Throwable t )
    {
      throw new MSExMessageExpt( t.getMessage() );
    }
    return doRegisterWrapper( mgr, version, profileRequired, runAs );
  }

  /**
   * Never throws: every outcome, including errors, goes into the result. When the service version
   * does not match and profileRequired is false, error is still the initial empty string, not
   * null, so the "Unable to create library instance" exception is raised without detail. With
   * profileRequired, registration is attempted and its message, if any, is added in brackets.
   */
  private static MAPIExMessageBackupManager.RegisterMAPIWrapperResult doRegisterWrapper( MAPIExMessageBackupManager mgr, String version, boolean profileRequired, boolean runAs )
  {
    MAPIExMessageBackupManager.RegisterMAPIWrapperResult result = new MAPIExMessageBackupManager.RegisterMAPIWrapperResult();

    String error = "";
    try
    {
      String lWrapperVersion = getWrapperVersion( mgr );
      result.addResult( "Detected MAPI Wrapper version=" + lWrapperVersion );

      String exe = getWrapperExecutable( version );

      if ( !checkServiceVersion( mgr, exe ) )
      {
        if ( profileRequired )
        {
          error = registerCOMServer( mgr, exe, runAs );
        }

        if ( error != null )
        {
          String msg = " Unable to create library instance ";

          if ( !"".equals( error ) )
          {
            msg += " [" + error + "]";
          }
          throw new MSExMessageExpt( msg );
        }
        else
        {
          String newVersion = getWrapperVersion( mgr );
          result.addResult( "Registered MAPI Wrapper version=" + newVersion );
        }
      }
      else
      {
        result.addResult( "Registration of MAPI Wrapper is not required" );
      }
    }
    catch ( Throwable t )
    {
      result.setError( t );
    }
    return result;
  }

  /**
   * Manual check: builds the instance for version "14", lists a sample mailbox path several levels
   * deep printing paths and entry IDs, counts mail items at the deepest level, then frees the
   * instance. Any error just prints its message.
   */
  public static void main( String[] args )
  {
    int count = 0;
    String mdb = "SYSTEMMAILBOX{227BBF3F-49AD-4E90-B3A2-C4ADEA8F30DD}";

    System.out.println( "Start" );

    try
    {
      MAPIExMessageBackupManager mbm = getInstance( AppConfig.getHostName(), "", "14", new GeneralEvent(), true, false, null );

      // testing
      System.out.println( "Test1" );
      System.out.println( "Test2" );

      String str1 = "mailserver.example\\Mailbox Store\\%2fO%3dEXAMPLE%2dORG%2fOU%3dFIRST+ADMINISTRATIVE+GROUP%2fCN%3dRECIPIENTS%2fCN%3dEUSER\\Inbox\\testing";

      MAPINodes nodes = mbm.list( str1 );

      for ( int i = 0; i < nodes.size(); i++ )
      {
        MAPINodes.MAPINode node = (MAPINodes.MAPINode)nodes.elementAt( i );
        MAPINodes nodes1 = mbm.list( node.getPath() );
        System.out.println( " Path: " + node.getPath() );
        if ( node instanceof MAPINodes.MAPIMailNode )
        {
          MAPINodes.MAPIMailNode mailnode = (MAPINodes.MAPIMailNode)node;
          System.out.println( "Path: " + mailnode.getPath() );
        }

        for ( int j = 0; j < nodes1.size(); j++ )
        {
          MAPINodes.MAPINode mapiNode = (MAPINodes.MAPINode)nodes1.elementAt( j );
          System.out.println( " type node: " + mapiNode.getPath() );

          if ( mapiNode instanceof MAPINodes.MAPIMailNode )
          {
            MAPINodes.MAPIMailNode mapiMailNode = (MAPINodes.MAPIMailNode)mapiNode;
            System.out.println( "[Show]Server: " + mapiMailNode.getServerName() + " userDN: " + mapiMailNode.getUserDN() + " subject: " + mapiMailNode.getSubject() );
          }

          MAPINodes nodes2 = mbm.list( mapiNode.getPath() );
          for ( int k = 0; k < nodes2.size(); k++ )
          {
            MAPINodes.MAPINode mapiNode3 = (MAPINodes.MAPINode)nodes2.elementAt( k );
            System.out.println( " first level folder: " + mapiNode3.getPath() );
            MAPINodes nodes3 = mbm.list( mapiNode3.getPath() );
            for ( int x = 0; x < nodes3.size(); x++ )
            {
              MAPINodes.MAPINode mapiNode4 = (MAPINodes.MAPINode)nodes3.elementAt( x );
              System.out.println( "second level folder: " + mapiNode4.getPath() );
              if ( mapiNode4 instanceof MAPINodes.MAPIMailNode )
              {
                MAPINodes.MAPIMailNode mapiMailNode1 = (MAPINodes.MAPIMailNode)mapiNode4;
                System.out.println( "[mapiNode4]Server: " + mapiMailNode1.getServerName() + " ID: " + mapiMailNode1.getEntryID() );
              }
              if ( mapiNode4.isDir() )
              {
                MAPINodes nodes4 = mbm.list( mapiNode4.getPath() );
                for ( int m = 0; m < nodes4.size(); m++ )
                {
                  MAPINodes.MAPINode mapiNode5 = (MAPINodes.MAPINode)nodes4.elementAt( m );
                  if ( mapiNode5 instanceof MAPINodes.MAPIMailNode )
                  {
                    MAPINodes.MAPIMailNode mapiMailNode2 = (MAPINodes.MAPIMailNode)mapiNode5;
                    System.out.println( "[mapiNode5]Server: " + mapiMailNode2.getServerName() + " ID: " + mapiMailNode2.getEntryID() );
                    count++;
                  }
                }
              }
            }
          }
        }
      }

      freeInstance();
    }
    catch ( Throwable t )
    {
      System.out.println( t.getMessage() );
    }

    System.out.println( "End" );
  }

  /**
   * Retry logic to reload MAPI session
   */
  protected void reloadSession()
      throws MSExchangeExpt
  {
    initThreadCOM();

    try
    {
      // make sure old session is released
      try
      {
        releaseSession();
      }
      catch ( MSExchangeExpt e )
      {
        // ignore error
      }

      try
      {
        loadSessionRetry( server, true );
      }
      catch ( MSExchangeExpt e )
      {
        throw new MSExchangeExpt( "Failed to reload session. Error: " + e.getMessage() );
      }
    }
    finally
    {
      termThreadCOM();
    }
  }
}
