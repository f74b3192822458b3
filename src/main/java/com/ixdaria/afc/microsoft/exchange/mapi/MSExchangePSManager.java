/*
 * Wraps native Exchange management calls, backed by a PowerShell-based library, to list DAGs,
 * mailbox databases, public folder databases and public folder mailboxes for the local server. One
 * shared instance is handed out by getInstance; reusing it through reset always empties every
 * cache. listChildren maps a backslash-separated browse path to one tree level. loadDatabases and
 * loadPublicFolderMailboxes walk that tree from the root and sort each component into five lazily
 * filled lists. getSelectionPath searches those lists to turn an upload path into a component's
 * server host path, memoizing the answer. Within this class the native library is loaded only by
 * initConnection, through loadDll.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.WinServerFeature;
import com.ixdaria.sharepoint.DebugMessages;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.afc.vssdatabase.LibraryLoadException;
import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;
import com.ixdaria.afc.vssdatabase.VssInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class MSExchangePSManager
{
	public static int STATE_ONE = 1;
	public static int STATE_TWO = 2;
	public static int STATE_THREE = 3;
	/**
	 * Fixed once at class initialization from two other debug switches, so changing either switch
	 * later has no effect here.
	 */
	public final static boolean debug = MSExchangeBackupManager.debugEnabled || MapiSettings.debugEnabled;
	/**
	 * Static, so a successful load is shared by every instance for the life of the class loader;
	 * it is set only after the load step finishes without throwing.
	 */
	private static boolean dllLoaded = false;
	/**
	 * Maps an upload path, already stripped of its leading backslash, to the server host path that
	 * getSelectionPath resolved for it. Only successful matches are stored.
	 */
	private HashMap selectionPathCache = new HashMap();
	/**
	 * Maps each database upload path built during loading to the component's getPath() value; in
	 * this class it is only written by the loaders and emptied by clearCache.
	 */
	private HashMap uploadPathCache = new HashMap();
	/**
	 * Created on the first successful getInstance call; if the constructor throws, it stays null
	 * and the next call tries again.
	 */
	private static MSExchangePSManager instance = null;
	private String localServer; // The current server name
	/**
	 * Null in any of these five lists means "not loaded yet". Each getter triggers
	 * loadAllDatabases, which replaces all five together.
	 */
	private ArrayList activeDatabases = null; // To store a list of active BackupComponentXml

	private ArrayList activePublicFolders = null; // To store a list of active public folder
	private ArrayList passiveDatabases = null; // To store a list of non-active BackupComponentXml
	private ArrayList unknownDatabases = null;// To store a list of unknown BackupComponentXml

	private ArrayList otherMailboxes = null; // To store a list of system mailbox, public folder database, arbitration mailbox, etc

	private String serverType;
	private String version;

	private native void listDAG(ArrayList dagList, String sCurrentServer, String sBSetVer, String parent);

	private native void listMailboxDatabases(ArrayList databaseList, String sCurrentServer, String sDAG, String sBSetVer, String parent) throws UnspecifiedExchangeException;

	private native void listPublicFolderDatabases(ArrayList publicFolder, String sCurrentServer, String sDAG, String sBSetVer,
			String parent) throws UnspecifiedExchangeException;

	private native void listPublicFolderMailbox(ArrayList publicFolder, String sCurrentServer, String sDAG, String sBSetVer,
			String parent) throws UnspecifiedExchangeException;

	private native ExtendedBackupComponentDescriptor getPublicFolderMailbox(String sCurrentServer, String sDAG, String sBSetVer,
			String parent, String publicFolderTree);

	private native String getPublicFolderOwner(String sCurrentServer, String sDAG, String sBSetVer, String path);

	private native void loadMailbox(MAPIExMessageBackupManager msiwmManager, String sCurrentServer, String mailbox,
			String sBSetVer);

	private native MapiNamedEntry getUserMailBox(String sCurrentServer, String mailboxDatabase, String mailbox);

	private native void listStorageGroup(ArrayList storageGroupList, String sCurrentServer, String sBSetVer, String sParent);

	private native boolean isPublicFolderEnabled(String sCurrentServer, String sBSetVer);

	private native boolean isMailBoxRoleEnabled(String sCurrentServer, String sBSetVer) throws UnspecifiedExchangeException;

	private native ExchangeValueHolder getOutlookAnywhereInfo(String sCurrentServer, String sBSetVer);

	/**
	 * constructor, check the prerequisites and clear the cache
	 * 
	 * @param serverType
	 * @param sVer
	 * @throws DotNetFrameworkMissingException
	 * @throws PowerShellMissingException
	 */
	private MSExchangePSManager( String serverType,
			String sVer ) throws DotNetFrameworkMissingException, PowerShellMissingException
	{
		// Both prerequisite checks run before any field is set, so a missing framework or shell
		// aborts construction and no instance is published.
		checkDotNetFrameworkInstalled();
		checkPowerShellInstalled();

		clearCache();

		// Captured once here and passed as the server argument to every native call; reset does
		// not refresh it.
		localServer = AppConfig.getComputerName();

		this.serverType = serverType;

		this.version = sVer;

		if ( debug )
		{
			String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.init] Server ='" + localServer + "'"
					+ " Version =" + version;
			System.out.println( msg );
		}

	}

	/**
	 * list all(active and non-active) Dag
	 * 
	 * @param parent
	 * @return
	 */
	public ArrayList listDAGs( String parent )
	{
		ArrayList dagList = new ArrayList();

		// The native call fills the supplied list in place; whatever it adds is returned
		// unchanged.
		listDAG( dagList, localServer, version, parent );

		return dagList;
	}

	public ArrayList getMailboxDatabases( String sDAG,
			String sParent ) throws UnspecifiedExchangeException
	{
		RetryPolicy retry = new RetryPolicy( RetryPolicy.DEFAULT_INTERVAL, 2, 2 );

		// The loop allows up to three attempts, with the RetryPolicy deciding when to give up. If
		// the loop ends without returning or throwing, the method falls through to an empty list.
		for ( int iTry = 0; iTry <= 2; iTry++ )
		{
			try
			{
				// A fresh list for each attempt keeps entries added by a failed native call from
				// leaking into the result of a later attempt.
				ArrayList mailboxDatabases = new ArrayList();
				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager][getMailBoxDatabase] LocalServer = "
							+ this.localServer + ", DAG =" + sDAG + ", sBSetVersion=" + version + ", sParent=" + sParent );
				}
				listMailboxDatabases( mailboxDatabases, this.localServer, sDAG, version, sParent );
				return mailboxDatabases;
			}
			catch ( UnspecifiedExchangeException ex )
			{
				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager][getMailBoxDatabase] Failed to get mailbox database, reason = "
							+ DebugMessages.getStackMessages( ex, true ) + ", retry=" + retry.getRetryCount() + "/"
							+ 2 );
				}

				// Once the policy reports exhaustion, the last exception is rethrown unchanged, so
				// callers see the native failure itself and not a wrapper.
				if ( retry.isExhausted() )
				{
					throw ex;
				}

				try
				{
					// If the wait is interrupted, the loop goes straight to the next attempt
					// without waiting out the interval.
					retry.waitBeforeRetry( this );
				}
				catch ( InterruptedException ie )
				{
					// do nothing
				}
			}
		}

		// Reached only if all three attempts fail and the policy never reports exhaustion; the
		// caller then gets an empty list, not an exception.
		return new ArrayList();
	}

	/**
	 * 
	 * @param sDAG
	 * @param sParent
	 * @return a ArrayList of public folder component
	 */
	public ArrayList getPublicFolderDatabases( String sDAG, String sParent ) throws UnspecifiedExchangeException
	{
		RetryPolicy retry = new RetryPolicy( RetryPolicy.DEFAULT_INTERVAL, 2, 2 );

		for ( int iTry = 0; iTry <= 2; iTry++ )
		{
			if ( debug )
			{
				System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager][getPublicFolderDatabase] LocalServer = "
						+ this.localServer + ", DAG =" + sDAG + ", sBSetVersion=" + version + ", sParent=" + sParent );
			}

			ArrayList publicFolders = new ArrayList();

			try
			{
				listPublicFolderDatabases( publicFolders, this.localServer, sDAG, version, sParent );

				// Public folder mailboxes are appended only when the server type differs from
				// "Microsoft Exchange Server" and the version is DAG 13 or later. Both conditions
				// must hold, and the same rule decides whether loadAllDatabases walks public
				// folder mailboxes.
				if ( !"Microsoft Exchange Server".equals( serverType ) && MSExchangeBackupManager.isDag13OrLater( version ) )
				{
					ArrayList publicFolderMailboxes = new ArrayList();
					listPublicFolderMailbox( publicFolderMailboxes, this.localServer, sDAG, version, sParent );
					// include the public folder mailboxes as well
					publicFolders.addAll( publicFolderMailboxes );
				}

				return publicFolders;
			}
			catch ( UnspecifiedExchangeException ex )
			{
				// This case returns at once and is not retried, because repeating the call cannot
				// make a missing command appear. Every other failure goes through the retry policy
				// below.
				if ( ex instanceof ExchangeExceptionWithValue
						&& "CommandNotFoundException".equals( ( ( ExchangeExceptionWithValue ) ex ).getValue() ) )
				{
					// The command is not available, so there is no public folder database to list
					return new ArrayList();
				}

				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager][getPublicFolderDatabase] Failed to get public folder database, reason = "
							+ DebugMessages.getStackMessages( ex, true ) + ", retry = " + retry.getRetryCount() + "/"
							+ 2 );
				}

				if ( retry.isExhausted() )
				{
					throw ex;
				}

				try
				{
					retry.waitBeforeRetry( this );
				}
				catch ( InterruptedException ie )
				{
					// do nothing
				}
			}
		}

		return new ArrayList();
	}

	public ExtendedBackupComponentDescriptor findPublicFolderMailbox( String dag,
			String parent )
	{
		// Before DAG 13 the result is always null, and the native call is not made.
		if ( MSExchangeBackupManager.isDag13OrLater( version ) )
		{
			return getPublicFolderMailbox( localServer, "", version, dag, parent );
		}

		return null;
	}

	public String findPublicFolderOwner( String currentName )
	{
		// The owner lookup runs only on DAG-enabled versions older than DAG 13; every other
		// combination returns null.
		if ( isDAGEnabled() && !MSExchangeBackupManager.isDag13OrLater( version ) )
		{
			return getPublicFolderOwner( localServer, "", version, currentName );
		}

		return null;
	}

	protected static MSExchangePSManager getInstance( String serverType,
			String version ) throws DotNetFrameworkMissingException, PowerShellMissingException
	{
		// Callers share one object. A later call with a different server type or version changes
		// the same instance and drops every cached list, including results other callers may still
		// depend on.
		if ( instance == null )
		{
			// init power shell ...
			instance = new MSExchangePSManager( serverType, version );
		}
		else
		{
			instance.reset( serverType, version );
		}

		return instance;
	}

	private void loadDll() throws ModuleNotFoundException, LibraryLoadException
	{
		// After a successful load, later calls return at once, because loading the same library
		// again is not needed.
		if ( dllLoaded )
		{
			return;
		}

		// sLibraryName format is "MSExchangePS32" or "MSExchangePS64"
		String sLibraryName = SystemInfo.is64Bit ? "MSExchangePS64" : "MSExchangePS32";

		try
		{
			// On non-Windows systems nothing is loaded, yet execution still reaches the line that
			// marks the library as loaded.
			if ( SystemInfo.isWindows )
			{
				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadDLL] Loading " + sLibraryName + ".dll" );
				}

				System.loadLibrary( sLibraryName );
			}
		}
		catch ( SecurityException e )
		{
			String sMsg = e.getMessage();

			if ( debug )
			{
				System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadDLL][SecurityException] " + sMsg );
				e.printStackTrace();
			}

			// Both failure branches throw before the flag is set, so the next initConnection tries
			// the load again.
			throw new LibraryLoadException( this.getClass().getSimpleName() );
		}
		catch ( UnsatisfiedLinkError e )
		{
			String sMsg = e.getMessage();

			if ( debug )
			{
				System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadDLL][SecurityException] " + sMsg );
				e.printStackTrace();
			}

			throw new ModuleNotFoundException( ".NET Framework 2.0 does not install on this computer" );
		}

		dllLoaded = true;

		if ( debug )
		{
			System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadDLL] Loaded " + sLibraryName + ".dll successfully" );
		}
	}

	/**
	 * Check connectivity
	 * 
	 * @throws ModuleNotFoundException
	 *             if fail to connect to Exchange Management Shell
	 */
	public void initConnection() throws ModuleNotFoundException, LibraryLoadException
	{
		// The library must be in place before the connectivity probe, since that probe is itself a
		// native call.
		loadDll();
		checkPowerShellConnectivity();
	}

	/**
	 * 
	 * @param filepath
	 *            format :\(DAG name) or \(DAG name)\(public folder sign)(optional) or
	 *            \(other locale res -> public folder sign) ,
	 * @throws UnspecifiedExchangeException
	 */
	public Collection listChildren( String filepath ) throws UnspecifiedExchangeException
	{

		if ( MSExchangeBackupManager.debugEnabled )
		{
			String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.list (DAG)] Server='" + localServer + "' "
					+ " Path='" + filepath + "'";
			System.out.println( msg );

		}

		// The empty path is the root. Its only child is the product node, whose name is "Microsoft
		// Exchange" when DAG is enabled and "Microsoft Exchange Server" otherwise.
		if ( "".equals( filepath ) )
		{
			// list root
			ArrayList filelist = new ArrayList();
			filelist.add( getRootNode() );
			return filelist;
		}

		// format is DAG name or DAG name\\Public Folder(normally)
		String[] dagNames = StringUtil.tokenize( filepath, "\\" );

		// For one token, for example "Microsoft Exchange", the children are the DAGs (only when
		// DAG is enabled) plus a "Public Folder" directory node. Its path is "Microsoft
		// Exchange\Public Folder" and its id is PUBLIC_FOLDER_DIR_TYPE.
		if ( dagNames.length == 1 )
		{
			ArrayList filelist = isDAGEnabled() ? listDAGs( filepath ) : new ArrayList();
			StringBuffer sb = new StringBuffer();
			sb.append( filepath ).append( "\\" ).append( "Public Folder" );
			filelist.add( new VssInstance( "PUBLIC_FOLDER_DIR_TYPE", sb.toString(),
					"Public Folder" ) );

			return filelist;
		}
		else if ( dagNames.length == 2 )
		{
			// For two tokens, "Microsoft Exchange\Public Folder" lists public folder databases
			// with an empty DAG name. Any other second token, for example "DAG1", is treated as a
			// DAG name whose mailbox databases are listed.
			if ( "Public Folder".equals( dagNames[ 1 ] ) )
			{
				// get public folder
				return getPublicFolderDatabases( "", filepath );
			}

			return getMailboxDatabases( dagNames[ 1 ], filepath );
		}
		else
		{
			// Three or more tokens have no children here. This empty answer is what stops the
			// recursive walks in loadDatabases and loadPublicFolderMailboxes.
			return new ArrayList();
		}
	}

	/**
	 * To get the data selection path by upload path
	 * 
	 * @param path
	 *            upload path
	 * @return selection path
	 */
	public String getSelectionPath( String path )
	{
		String srcFile = null;
		// Only one leading backslash is removed, so "\A\B" and "A\B" share a cache key, while
		// "\\A\B" keeps one backslash.
		if ( path.startsWith( "\\" ) )
		{
			path = path.substring( 1 );
		}

		if ( debug )
		{
			String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] FullPath ='" + path + "'";
			System.out.println( msg );
		}

		// A cached answer is returned without touching the lists, so it survives until clearCache
		// or reset even if the databases change.
		if ( selectionPathCache.containsKey( path ) )
		{

			if ( debug )
			{
				String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] hmComponentUploadDir found return";
				System.out.println( msg );
			}

			return ( String ) selectionPathCache.get( path );
		}

		// The five lists are searched in a fixed order: active databases, active public folders,
		// passive databases, unknown databases, then other mailboxes. A name found in an earlier
		// list wins over the same name in a later one. The first getter call may start a full
		// native load.
		for ( Iterator it = getActiveDatabases().iterator(); it.hasNext(); )
		{
			BackupComponentXml tmp = ( BackupComponentXml ) it.next();
			String activePath = tmp.getServerHost();

			if ( debug )
			{
				String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path ="
						+ path + " get From Active path =" + activePath;
				System.out.println( msg );
			}

			srcFile = FileUtil.getFileName( activePath );
			// A match needs the path to end with a backslash followed by the file name of the
			// component's server host. Example: with file name "DB01", the path "Microsoft
			// Exchange\DAG1\DB01" matches but "Microsoft Exchange\DAG1\XDB01" does not. A
			// single-segment path without a backslash never matches.
			if ( path.endsWith( "\\" + srcFile ) )
			{
				if ( debug )
				{
					String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key ="
							+ path + " Value=" + activePath;
					System.out.println( msg );
				}
				selectionPathCache.put( path, activePath );
				return activePath;
			}
		}

		for ( Iterator it = getActivePublicFolders().iterator(); it.hasNext(); )
		{
			BackupComponentXml tmp = ( BackupComponentXml ) it.next();
			String activePath = tmp.getServerHost();
			if ( debug )
			{
				String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path ="
						+ path + " get From Active PublicFolder path =" + activePath;
				System.out.println( msg );
			}

			srcFile = FileUtil.getFileName( activePath );
			if ( path.endsWith( "\\" + srcFile ) )
			{
				if ( debug )
				{
					String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key ="
							+ path + " Value=" + activePath;
					System.out.println( msg );
				}
				selectionPathCache.put( path, activePath );
				return activePath;
			}
		}

		// for non active
		for ( Iterator it = getPassiveDatabases().iterator(); it.hasNext(); )
		{
			BackupComponentXml tmp = ( BackupComponentXml ) it.next();
			String activePath = tmp.getServerHost();
			if ( debug )
			{
				String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path ="
						+ path + " get From Non-Active path =" + activePath;
				System.out.println( msg );
			}

			srcFile = FileUtil.getFileName( activePath );
			if ( path.endsWith( "\\" + srcFile ) )
			{
				if ( debug )
				{
					String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key ="
							+ path + " Value=" + activePath;
					System.out.println( msg );
				}
				selectionPathCache.put( path, activePath );
				return activePath;
			}
		}

		// for non active and unknown
		for ( Iterator it = getUnknownDatabases().iterator(); it.hasNext(); )
		{
			BackupComponentXml tmp = ( BackupComponentXml ) it.next();
			String activePath = tmp.getServerHost();
			if ( debug )
			{
				String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path ="
						+ path + " get From Non-Active path =" + activePath;
				System.out.println( msg );
			}

			srcFile = FileUtil.getFileName( activePath );
			if ( path.endsWith( "\\" + srcFile ) )
			{
				if ( debug )
				{
					String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key ="
							+ path + " Value=" + activePath;
					System.out.println( msg );
				}
				selectionPathCache.put( path, activePath );
				return activePath;
			}
		}

		// for other mailbox
		for ( Iterator it = getOtherMailboxes().iterator(); it.hasNext(); )
		{
			BackupComponentXml tmp = ( BackupComponentXml ) it.next();
			String activePath = tmp.getServerHost();
			if ( debug )
			{
				String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path ="
						+ path + " get From Active PublicFolder path =" + activePath;
				System.out.println( msg );
			}

			srcFile = FileUtil.getFileName( activePath );
			if ( path.endsWith( "\\" + srcFile ) )
			{
				if ( debug )
				{
					String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key ="
							+ path + " Value=" + activePath;
					System.out.println( msg );
				}
				selectionPathCache.put( path, activePath );
				return activePath;
			}
		}

		// With no match, the stripped path itself is returned and nothing is cached, so the same
		// path is searched again on the next call.
		return path;
	}

	/**
	 * To get the data upload type by upload path
	 * 
	 * @param filepath
	 * @param isDAGEnabled
	 * @param sBSetVer
	 * @return upload type
	 */
	public static String getUploadType(
			String filepath, boolean isDAGEnabled, String sBSetVer )
	{
		// Without DAG support every path is typeless, and the tokenizing and debug output are
		// skipped.
		if ( !isDAGEnabled )
		{
			return "";
		}
		String[] arrays = StringUtil.tokenize( filepath, "\\" );
		String uploadType = "";

		if ( debug )
		{
			String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getUploadType][start] UploadPath ="
					+ filepath + " array size =" + arrays.length;
			System.out.println( msg );
		}

		if ( arrays.length == -1 )
		{
			arrays = StringUtil.tokenize( filepath, "/" );
			if ( arrays.length == -1 )
			{
				return "";
			}
		}
		// The type follows the token count. Example: "Microsoft Exchange" gives ROOT_TYPE,
		// "Microsoft Exchange\DAG1" gives DAG_TYPE, and "Microsoft Exchange\Public Folder" gives
		// PUBLIC_FOLDER_DIR_TYPE. Four or more tokens give "".
		switch ( arrays.length )
		{
			case 1:
				uploadType = "ROOT_TYPE";
				break;
			case 2:
				if ( "Public Folder".equals( arrays[ 1 ] ) )
				{
					uploadType = "PUBLIC_FOLDER_DIR_TYPE";
				}
				else
				{
					uploadType = "DAG_TYPE";
				}
				break;
			case 3:
				// At three tokens a "Public Folder" second segment splits by version. Example:
				// "Microsoft Exchange\Public Folder\PF1" is a public folder mailbox on DAG 13 or
				// later and a public folder database before it. Any other second segment means a
				// mailbox database.
				if ( "Public Folder".equals( arrays[ 1 ] ) )
				{
					// decide type by version
					if ( MSExchangeBackupManager.isDag13OrLater( sBSetVer ) )
					{
						// for public folder mailbox
						uploadType = "PUBLIC_FOLDER_MAILBOX_TYPE";
					}
					else
					{
						uploadType = "PUBLIC_FOLDER_DATABASE_TYPE";
					}
				}
				else
				{
					uploadType = "MAILBOX_DATABASE_TYPE";
				}
				break;
			default:
				uploadType = "";
		}

		if ( debug )
		{
			String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.getUploadType][end] Type =" + uploadType;
			System.out.println( msg );
		}

		return uploadType;
	}

	/**
	 * clear all cache
	 */
	public void clearCache()
	{
		// Each list is set back to null, not just emptied, so the next getter sees "not loaded"
		// and reloads from the server. The extra clear also empties the old list for anyone still
		// holding it.
		if ( activeDatabases != null )
		{
			this.activeDatabases.clear();
			this.activeDatabases = null;
		}

		if ( activePublicFolders != null )
		{
			this.activePublicFolders.clear();
			this.activePublicFolders = null;
		}

		if ( passiveDatabases != null )
		{
			this.passiveDatabases.clear();
			this.passiveDatabases = null;
		}

		if ( unknownDatabases != null )
		{
			this.unknownDatabases.clear();
			this.unknownDatabases = null;
		}

		if ( otherMailboxes != null )
		{
			this.otherMailboxes.clear();
			this.otherMailboxes = null;
		}

		// Both path caches are emptied as well, because their entries refer to components from the
		// dropped lists.
		selectionPathCache.clear();
		uploadPathCache.clear();
	}

	/**
	 * To check dag is enable or not
	 */
	public boolean isDAGEnabled()
	{
		return isDAGType( version );
	}

	/**
	 * @param version
	 * @return {@code true} if dag enabled and {@code false} otherwise
	 */
	public static boolean isDAGType( String version )
	{
		// Null or empty is checked first so those versions return false without logging and
		// without being passed on.
		if ( version == null || "".equals( version ) )
		{
			return false;
		}

		if ( debug )
		{
			String msg = TimeUtil.getTimestamp() + " [MSExchangePSManager.isDAGType] Require version = "
					+ "DAG" + ", version = " + "DAG13" + ", version = " + "DAG16"
					+ ". Version = " + version;
			System.out.println( msg );
		}

		return MSExchangeBackupManager.isDAGVersion( version );
	}

	/**
	 * To get array of components which not active but exist.
	 * 
	 * @return ArrayList
	 */
	public ArrayList getPassiveDatabases()
	{
		// This null test is what makes loading lazy. Any one of the five getters finding its list
		// null reloads all five, replacing lists returned earlier by the other getters.
		if ( this.passiveDatabases == null )
		{
			// invoke loadAllDatabases will assign passive component
			loadAllDatabases();
		}
		return this.passiveDatabases;
	}

	/**
	 * To get array of active components.
	 * 
	 * @return ArrayList activeComponents
	 */
	public ArrayList getActiveDatabases()
	{
		if ( this.activeDatabases == null )
		{
			// invoke loadAllDatabases will assign active component
			loadAllDatabases();
		}
		return this.activeDatabases;
	}

	/**
	 * To get array of active publicFolder.
	 * 
	 * @return ArrayList activePublicFolders
	 */
	public ArrayList getActivePublicFolders()
	{
		if ( this.activePublicFolders == null )
		{
			// invoke loadAllDatabases will assign active component
			loadAllDatabases();
		}
		return this.activePublicFolders;
	}

	public ArrayList getUnknownDatabases()
	{
		if ( this.unknownDatabases == null )
		{
			loadAllDatabases();
		}
		return this.unknownDatabases;
	}

	public ArrayList getOtherMailboxes()
	{
		if ( this.otherMailboxes == null )
		{
			loadAllDatabases();
		}
		return this.otherMailboxes;
	}

	/**
	 * To get all of active, non-active and public folder component.
	 * All active component have been kept in active component array.
	 */
	public void loadAllDatabases()
	{
		// All five lists are created before any native call. If loading then fails, they stay
		// non-null and possibly partly filled, and the getters will not retry until clearCache or
		// reset.
		this.activeDatabases = new ArrayList();
		this.activePublicFolders = new ArrayList();
		this.passiveDatabases = new ArrayList();
		this.unknownDatabases = new ArrayList();
		this.otherMailboxes = new ArrayList();

		try
		{
			// The public folder mailbox pass walks the tree from the root a second time. Every
			// native listing is therefore repeated, and each pass fills only the lists it knows
			// about.
			loadDatabases( "" );

			// For DAG 13 or later, need to list public folder mailbox also.
			if ( !"Microsoft Exchange Server".equals( serverType ) && MSExchangeBackupManager.isDag13OrLater( version ) )
			{
				loadPublicFolderMailboxes( "" );
			}
		}
		catch ( UnspecifiedExchangeException e )
		{
			// The failure is only logged. Callers of loadAllDatabases and of the getters cannot
			// tell a failed load from a server with no databases.
			if ( debug )
			{
				System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase] Failed to load all databases. Reason = \"" + e.getMessage()
						+ "\"" );
			}
		}
	}

	/**
	 * To get all of active, non-active component.
	 * All active component have been kept in active component array.
	 * 
	 * @param sParentPath
	 * @throws UnspecifiedExchangeException
	 */
	public void loadDatabases( String sParentPath ) throws UnspecifiedExchangeException
	{
		if ( debug )
		{
			System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase] List Path = "
					+ sParentPath );
		}

		// Each level is fetched through listChildren, so the same path rules apply: the empty path
		// gives the root, one token gives the DAG level, two tokens give databases, and deeper
		// paths give nothing.
		Collection subPathList = listChildren( sParentPath );

		for ( Iterator iter = subPathList.iterator(); iter.hasNext(); )
		{
			VssInstance vssInstance = ( VssInstance ) iter.next();

			// Only nodes whose id names a mailbox or public folder database are treated as
			// components, and they are cast to BackupComponentXml. Every other node, including
			// DAGs, the public folder directory and public folder mailboxes, is walked into as a
			// directory.
			if ( "MAILBOX_DATABASE_TYPE".equals( vssInstance.getId() )
					|| "PUBLIC_FOLDER_DATABASE_TYPE".equals( vssInstance.getId() ) )
			{
				BackupComponentXml bc = ( BackupComponentXml ) vssInstance;
				// The upload path is the parent browse path plus the database name. Example:
				// parent "Microsoft Exchange\DAG1" and database "DB01" give "Microsoft
				// Exchange\DAG1\DB01".
				String sPath = sParentPath + "\\" + bc.getDatabaseName();
				bc.setUploadPath( sPath );

				// Active components go to activePublicFolders if they are
				// BackupComponentDescriptor instances, otherwise to activeDatabases. For passive
				// or unknown components the descriptor subtype goes to otherMailboxes, and the
				// rest go to passiveDatabases or unknownDatabases.
				if ( bc.isActive() )
				{
					if ( debug )
					{
						System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase]" + sPath + " is Active" );
					}

					if ( bc instanceof BackupComponentDescriptor )
					{
						// If it is an instance extend BackupComponentDescriptor, it should be public folder database
						this.activePublicFolders.add( bc );
					}
					else
					{
						this.activeDatabases.add( bc );
					}
				}
				else if ( bc.isPassive() )
				{
					if ( debug )
					{
						System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase]" + sPath + " is Passive" );
					}

					if ( bc instanceof BackupComponentDescriptor )
					{
						// this should be system mailbox or arbritation mailbox
						this.otherMailboxes.add( bc );
					}
					else
					{
						this.passiveDatabases.add( bc );
					}

				}
				else
				{
					if ( debug )
					{
						System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase]" + sPath + " is Unknown" );
					}

					if ( bc instanceof BackupComponentDescriptor )
					{
						// this should be system mailbox or arbritation mailbox
						this.otherMailboxes.add( bc );
					}
					else
					{
						// Else it should be a unknown mailbox database
						this.unknownDatabases.add( bc );
					}
				}

				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase] List Path = "
							+ sParentPath + " Database upload path= " + sPath );
				}

				// The cache key is the upload path just set on the component, and the value is the
				// component's own path.
				this.uploadPathCache.put( sPath, bc.getPath() );

			}
			else
			{
				// Child paths are joined without a leading backslash at the top level. The root
				// child "Microsoft Exchange" is walked as "Microsoft Exchange", and its child
				// "DAG1" as "Microsoft Exchange\DAG1", matching the token counts listChildren
				// expects.
				loadDatabases( "".equals( sParentPath ) ? vssInstance.getName() : sParentPath + "\\"
						+ vssInstance.getName() );
			}

		}
	}

	/**
	 * To get all of public folder mailbox components.
	 * All active component have been kept in active component array.
	 * 
	 * @param sParentPath
	 * @throws UnspecifiedExchangeException
	 */
	public void loadPublicFolderMailboxes( String sParentPath ) throws UnspecifiedExchangeException
	{
		if ( debug )
		{
			System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox] List Path = "
					+ sParentPath );
		}

		Collection subPathList = listChildren( sParentPath );

		for ( Iterator iter = subPathList.iterator(); iter.hasNext(); )
		{
			VssInstance vssInstance = ( VssInstance ) iter.next();

			// This walk acts only on public folder mailbox nodes, which loadDatabases does not
			// pick up. Mailbox and public folder database nodes are walked into as directories
			// here and add nothing to any list.
			if ( "PUBLIC_FOLDER_MAILBOX_TYPE".equals( vssInstance.getId() ) )
			{
				ExtendedBackupComponentDescriptor component = ( ExtendedBackupComponentDescriptor ) vssInstance;
				String sPath = sParentPath + "\\" + component.getDatabaseName();
				component.setUploadPath( sPath );

				// Only an active public folder mailbox becomes selectable as an active public
				// folder; passive and unknown ones both go to otherMailboxes.
				if ( component.isActive() )
				{
					if ( debug )
					{
						System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sPath + " is Active" );
					}

					this.activePublicFolders.add( component );

				}
				else if ( component.isPassive() )
				{
					if ( debug )
					{
						System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sPath + " is Passive" );
					}

					this.otherMailboxes.add( component );

				}
				else
				{
					if ( debug )
					{
						System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sPath + " is Unknown" );
					}

					this.otherMailboxes.add( component );

				}

				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox] List Path = "
							+ sParentPath + " Database upload path= " + sPath );
				}

				this.uploadPathCache.put( sPath, component.getPath() );

			}
			else
			{
				// Descends with the same path joining as loadDatabases, so both walks visit the
				// same tree paths.
				loadPublicFolderMailboxes( "".equals( sParentPath ) ? vssInstance.getName() : sParentPath + "\\"
						+ vssInstance.getName() );
			}
		}
	}

	/**
	 * 
	 * @param dag
	 * @return a ArrayList of mailbox component
	 */
	@lombok.SneakyThrows // UnspecifiedExchangeException of the native listing (its siblings declare it; getMailBoxDatabase catches it)
	public ArrayList findMailboxDatabases( String dag )
	{
		ArrayList mailboxDatabases = new ArrayList();
		// The parent path is built in the same "product\DAG" form that listChildren produces, for
		// example "Microsoft Exchange\DAG1".
		listMailboxDatabases( mailboxDatabases, this.localServer, dag, version, getProductName() + "\\" + dag );
		return mailboxDatabases;
	}

	public String getProductName()
	{
		// This name is both the label of the root node and the first segment of every browse and
		// upload path, so it must stay in step with isDAGEnabled.
		if ( isDAGEnabled() )
		{
			return "Microsoft Exchange";
		}
		else
		{
			return "Microsoft Exchange Server";
		}
	}

	/**
	 * To reset the server type and version and clear the cache.
	 * 
	 * @param serverType
	 * @param version
	 */
	public void reset( String serverType, String version )
	{
		// The new values are stored only when one of them differs; the version test then decides
		// DAG support and the public folder rules for every later call.
		if ( !this.serverType.equals( serverType ) || !this.version.equals( version ) )
		{
			this.serverType = serverType;
			this.version = version;
		}
		// The cache is cleared even when nothing changed, so getInstance always returns an
		// instance that will reload from the server.
		this.clearCache();
	}

	public void loadUserMailbox( MAPIExMessageBackupManager backupManager, String mailboxDatabase )
	{
		loadMailbox( backupManager, localServer, mailboxDatabase, version );
	}

	public MapiNamedEntry findUserMailBox( String mailbox )
	{
		return getUserMailBox( localServer, mailbox, version );
	}

	public VssInstance getRootNode()
	{
		// The root node uses the product name as both its path and its display name, and its id is
		// ROOT_TYPE.
		return new VssInstance( "ROOT_TYPE", getProductName(), getProductName() );
	}

	public boolean hasActiveDatabase( String dbName )
	{
		for ( Iterator it = getActiveDatabases().iterator(); it.hasNext(); )
		{
			BackupComponentXml tmp = ( BackupComponentXml ) it.next();
			String name = tmp.getDatabaseName();
			// Matching is exact and case-sensitive on the database name, and only the active
			// database list is searched, which may first trigger a full load.
			if ( name.equals( dbName ) )
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasActivePublicFolder( String publicFolderName )
	{
		for ( Iterator it = getActivePublicFolders().iterator(); it.hasNext(); )
		{
			BackupComponentXml tmp = ( BackupComponentXml ) it.next();
			String name = tmp.getDatabaseName();
			if ( name.equals( publicFolderName ) )
			{
				return true;
			}
		}
		return false;
	}

	public ArrayList getStorageGroups()
	{
		ArrayList storageGroupList = new ArrayList();
		if ( debug )
		{
			System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager][getStorageGroup] Current Server =" + localServer );
		}
		// Storage groups are listed from the top, with an empty parent path.
		listStorageGroup( storageGroupList, localServer, version, "" );
		return storageGroupList;
	}

	public ExchangeValueHolder getOutlookAnywhere()
	{
		return getOutlookAnywhereInfo( localServer, version );
	}

	/**
	 * To check .NET Framework 2.0 or later be installed.
	 * 
	 * @throws DotNetFrameworkMissingException
	 */
	public static void checkDotNetFrameworkInstalled() throws DotNetFrameworkMissingException
	{

		RegistryAccess winReg = new RegistryAccess();
		long nVersionCheck3_5 = winReg.getRegistryDWORD( "HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.5\\Install" );
		long nVersionCheck3_0 = winReg.getRegistryDWORD( "HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.0\\Setup\\InstallSuccess" );
		long nVersionCheck2_0 = winReg.getRegistryDWORD( "HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v2.0.50727\\Install" );

		// Any one of the three values equal to 1 is enough; the exception is thrown only when none
		// of them reads 1.
		if ( nVersionCheck3_5 != 1 && nVersionCheck3_0 != 1 && nVersionCheck2_0 != 1 )
		{
			throw new DotNetFrameworkMissingException();
		}
	}

	/**
	 * To check Windows PowerShell 2.0 or later be installed.
	 * 
	 * @throws PowerShellMissingException
	 */
	public static void checkPowerShellInstalled()
			throws PowerShellMissingException
	{
		RegistryAccess winReg = new RegistryAccess();

		// on newer OS versions, check the installed Windows features first
		try
		{
			// Only OS versions above 6.1 use the feature list. If the version string fails to
			// parse, the Throwable handler below catches the error and the registry check runs
			// instead.
			if ( Float.parseFloat( SystemInfo.osVersion ) > 6.1f )
			{
				boolean isExist = false;
				ArrayList featureL = new ArrayList();
				winReg.getWindowsInstalledFeatures( featureL );

				if ( !featureL.isEmpty() )
				{
					// look for the feature with ID 411
					for ( Iterator iterator = featureL.iterator(); iterator.hasNext(); )
					{
						WinServerFeature feature = ( WinServerFeature ) iterator.next();

						if ( debug )
						{
							System.out.println( "[MSExchangePSManager.checkPowerShellInstalled] Feature: "
									+ feature.getName() + " (" + feature.getId() + ")" );
						}

						// Stops at the first feature whose id equals 411.
						if ( feature.getId() == 411 )
						{
							isExist = true;
							break;
						}
					}

					// When the feature list is not empty, it alone decides the outcome. A thrown
					// PowerShellMissingException leaves the method only if it is an
					// UnspecifiedExchangeException; otherwise the Throwable handler catches it and
					// the registry check runs.
					if ( isExist )
					{
						return;
					}
					else
					{
						throw new PowerShellMissingException();
					}
				}
			}
		}
		catch ( UnspecifiedExchangeException e )
		{
			throw e;
		}
		catch ( Throwable th )
		{
			// Any other failure while reading features is only printed in debug mode and falls
			// through to the registry check. An empty feature list reaches that check too.
			if ( debug )
			{
				th.printStackTrace();
			}
		}

		long isExchangePowerShellInstalled = winReg.getRegistryDWORD( "HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\Install" );
		String exchangePShellVersion = winReg.getRegistryString( "HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\PowerShellEngine\\PowerShellVersion" );

		// Both conditions must hold: the Install value reads 1 and a version string is present.
		// Otherwise the shell counts as missing.
		if ( isExchangePowerShellInstalled == 1 && !"".equals( exchangePShellVersion ) )
		{
			// PowerShell 2.0 or later is required.
			try
			{
				// The version string is compared as a float. Example: "1.0" is rejected, while
				// "2.0" and "5.1" pass.
				if ( Float.parseFloat( exchangePShellVersion ) < 2.0f )
				{
					throw new PowerShellMissingException();
				}
			}
			catch ( NumberFormatException e )
			{
				// A version string that is not a plain float, such as "2.0.1", fails to parse and
				// is reported with its raw text instead of being accepted.
				throw new PowerShellMissingException( "Unknown PowerShell version: " + exchangePShellVersion );
			}
		}
		else
		{
			throw new PowerShellMissingException();
		}
	}

	public boolean hasPublicFolder()
	{
		return isPublicFolderEnabled( localServer, version );

	}

	/**
	 * 
	 * @throws ModuleNotFoundException
	 */
	public void checkPowerShellConnectivity() throws ModuleNotFoundException
	{
		RetryPolicy retry = new RetryPolicy( RetryPolicy.DEFAULT_INTERVAL, 2, 2 );

		for ( int iTry = 0; iTry <= 2; iTry++ )
		{
			try
			{
				// The returned flag is ignored, because the call serves only as a probe: it counts
				// as success if it returns without throwing.
				isMailBoxRoleEnabled( localServer, version );
				return;
			}
			catch ( UnspecifiedExchangeException e )
			{
				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [MSExchangePSManager.checkPowerShellConnectivity] Failed to connect to Exchange Management Shell, reason = "
							+ DebugMessages.getStackMessages( e, true )
							+ ", retry = " + retry.getRetryCount() + "/" + 2 );
				}

				if ( retry.isExhausted() )
				{
					String sMsg = "Failed to connect to Exchange Management Shell. Reason = " + e.getMessage();

					// After the last attempt the native failure is wrapped, and only its message
					// is kept. If the policy never reports exhaustion, the loop ends and the
					// method returns normally.
					throw new ModuleNotFoundException( sMsg );
				}

				try
				{
					retry.waitBeforeRetry( this );
				}
				catch ( InterruptedException ie )
				{
					// do nothing
				}
			}
		}
	}

}
