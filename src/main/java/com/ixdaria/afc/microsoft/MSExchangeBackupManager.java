/*
 * Exposes one shared Exchange backup manager built on the VSS database manager. getInstance either
 * detects the Exchange version from the registry or checks a requested version string against it,
 * then creates or renews the instance and loads the native libraries before returning it. For
 * version strings of "8" and above, a PowerShell manager is created, and most database, DAG and
 * listing calls go to it; without one they fall back to the VSS base class, to empty results or to
 * doing nothing. Version strings, including the DAG names mapped to numbers, decide which upload
 * type each backup path depth gets and which file and directory checks apply. Detected version
 * parts are kept in static fields and read once per process, while database and storage group
 * lists are cached per instance until renew clears them.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.MSExchangeExpt$DotNetFrameworkNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeFailLoadNativeDll;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeNotInstalled;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionMismatch;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionNotSupportExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt$PowerShellNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangePSManager$MailboxDatabaseNode;
import com.ixdaria.afc.microsoft.MSExchangePSManager$PublicFolderDatabaseNode;
import com.ixdaria.afc.microsoft.MSExchangePSManager$StorageGroupNode;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;
import com.ixdaria.afc.vssdatabase.LibraryLoadException;
import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.ModuleNotInstalled;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.UnableToLoadLibrary;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.obc.BackupSetComboItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

public class MSExchangeBackupManager extends VSSDatabaseManager implements MSExchangeConstants
{
	/**
	 * -1 means the registry has not been read yet. getVersion and getFullVersion test this
	 * sentinel and call getExchangeVersion on first use, so all four static parts are filled
	 * together and shared by every caller in the process.
	 */
	public static long majorVersion		 = -1L;
	private static long minorVersion	 = -1L;
	private static long buildMajorVersion	 = -1L;
	private static long buildMinorVersion	 = -1L;
	/**
	 * Read once from a system property when the class loads; it only gates the console traces
	 * below.
	 */
	public static final boolean	debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug")); // debug

	/**
	 * Callers lowercase a file name before matching it: a letter, two digits, then five hex digits
	 * (here) or eight (next pattern) before "log", e.g. "e000001a.log" and "e000000001a.log".
	 */
	private static final Pattern shortLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");
	private static final Pattern longLogFilePattern	 = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");

	/**
	 * Created by the first getInstance call; later calls renew this same object in place rather
	 * than building a new one.
	 */
	private static MSExchangeBackupManager	instance			  = null;
	/**
	 * Set to the local computer name. moveDatabasePath uses it as the first segment of a
	 * storage-group source path.
	 */
	private String							serverName;
	/**
	 * Stays null when the version string is below "8". The delegating methods below treat null as
	 * "no PowerShell support" and return defaults or do nothing.
	 */
	private MSExchangePSManager 					psManager 				  = null;
	/**
	 * Lazy caches filled on the first getter call through psManager; renew resets all three to
	 * null so the next getter queries again.
	 */
	private ArrayList<MSExchangePSManager$PublicFolderDatabaseNode>		publicFolderDatabases	  = null;
	private ArrayList<MSExchangePSManager$MailboxDatabaseNode>			mailboxDatabases		  = null;
	private ArrayList<MSExchangePSManager$StorageGroupNode>				storageGroups		      = null;
	

	/**
	 * The VSS writer name passed to the base class is fixed; only the host and the version string
	 * vary between instances.
	 */
	public MSExchangeBackupManager(String host, String s) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		super(host, s, "Microsoft Exchange Writer");
		
		// serverUser is the inherited field that this class reads as the Exchange version string,
		// e.g. "15.1" or "DAG16".
		if (isExchange2007orAboveType(serverUser))
			psManager = MSExchangePSManager.getInstance(host, s);
		
		// set exchange server name
		this.serverName = AppConfig.getComputerName();		
	}

	/**
	 * Always true; whether Exchange is present is decided by getInstance through the registry and
	 * the library load.
	 */
	public boolean isInstalled()
	{
		return true;
	}

	@Override
	public boolean isLibraryLoaded()
	{
		return libraryLoaded;
	}

	/**
	 * Re-points the shared instance at a new host and version without creating a new object. The
	 * VSS connection is reset first, so a later loadLibrary works against the new settings.
	 */
	public void renew(String host, String s) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{		
		super.setConnection(host, s, "Microsoft Exchange Writer");
		
		// A PowerShell manager is only replaced, never added. An instance first built for a
		// version below "8" keeps psManager null after renew.
		if (psManager != null)
			psManager = MSExchangePSManager.getInstance(host, s);			
		
		// Dropping the caches makes the next getPublicFolderDatabases, getMailBoxDatabases or
		// getStorageGroup call query the new server.
		publicFolderDatabases = null;		
		mailboxDatabases = null;
		storageGroups = null;
	}

	/**
	 * Return the shared instance after loading the required native library.
	 */

	public static MSExchangeBackupManager getInstance(String host, String s) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$ExchangeFailLoadNativeDll, MSExchangeExpt$ExchangeVersionMismatch, MSExchangeExpt$ExchangeVersionNotSupportExpt, MSExchangeExpt$PowerShellNotInstalledException, MSExchangeExpt$ExchangeNotInstalled, ModuleNotInstalled, UnableToLoadLibrary, ModuleNotFoundException, LibraryLoadException
	{	
		if (debugEnabled)
			System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.getInstance] Version=" + s);
		
		// An empty version means auto-detect, e.g. "15.1" for a detected 15.1 install. Any other
		// value must equal the detected version after DAG names are mapped, so "DAG16" passes on
		// 15.1 but "14" fails with ExchangeVersionMismatch.
		if ("".equals(s))
			s = getVersion();
		else if(!isVersionMatched(s))
			throw new MSExchangeExpt$ExchangeVersionMismatch();

		if (instance == null)
			instance = new MSExchangeBackupManager(host, s);
		else
			instance.renew(host, s);

		// The library is loaded on every call, after create or renew, so the PowerShell DLL
		// matches the current psManager.
		instance.loadLibrary();
		
		if (!instance.isLibraryLoaded())
		{
			// A version of "8" and above reports a DLL load failure unless AppConfig suppresses
			// it. In every other case, a library that is not loaded is reported as Exchange not
			// installed.
			if (!AppConfig.suppressDllLoadError && isExchange2007orAboveType(s))
			{		
				throw new MSExchangeExpt$ExchangeFailLoadNativeDll();
			}

			throw new MSExchangeExpt$ExchangeNotInstalled();
		}

		return instance;
	}

	@Override
	protected synchronized final void loadLibrary() throws ModuleNotFoundException, LibraryLoadException
	{
		try
		{
			super.loadLibrary();

			// The PowerShell DLL loads only after the base VSS library has loaded successfully. A
			// SecurityException or UnsatisfiedLinkError from either load is turned into
			// LibraryLoadException.
			if (psManager != null)
				psManager.loadDLL();
		}
		// The PowerShell manager reports its load failures in the older VSSDatabaseExpt types.
		catch (ModuleNotInstalled mni)
		{
			throw new ModuleNotFoundException(mni.getMessage());
		}
		catch (UnableToLoadLibrary utl)
		{
			throw new LibraryLoadException(utl.getMessage(), utl);
		}
		catch (SecurityException se)
		{
			// The cause is kept on the LibraryLoadException, and the stack trace prints only in
			// debug mode.
			String s = se.getMessage();

			if (debugEnabled)
			{
				System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + s);
				se.printStackTrace();
			}

			throw new LibraryLoadException(s, se);
		}
		catch (UnsatisfiedLinkError ule)
		{
			String s = ule.getMessage();

			if (debugEnabled)
			{
				System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + s);
				ule.printStackTrace();
			}

			// Unlike the SecurityException path, only the message is carried over here; the
			// UnsatisfiedLinkError is not attached as a cause.
			throw new LibraryLoadException(s);
		}
	}
	
	/**
	 * Exact, case-sensitive match on the three DAG version names; numeric version strings always
	 * return false.
	 */
	public static boolean isDAGVersion(String s)
	{
		return "DAG".equals(s)|| "DAG13".equals(s) || "DAG16".equals(s);
	}

	/**
	 * return upload type for a given node path
	 */

	@Override
	public String getUploadType(String sNodePath, boolean isIncr)
	{
		// The instance method always passes isFilter true, so even for DAG versions it uses the
		// local path-depth rule instead of the PowerShell manager.
		return getUploadType(serverUser, sNodePath, isIncr, true);
	}

	/**
	 * return upload type for a given node path
	 */

	public static String getUploadType(String s, String nodePath, boolean isIncr)
	{
		// The static three-argument form passes isFilter false, so DAG version strings are
		// resolved by MSExchangePSManager.
		return getUploadType(s, nodePath, isIncr, false);
	}
	
	/**
	 * return upload type for a given node path
	 */

	public static String getUploadType(String s, String nodePath, boolean isIncr, boolean isFilter)
	{
		String uploadType;		
		if (!isFilter && isDAGVersion(s))
			uploadType = MSExchangePSManager.getUploadType(nodePath, isIncr, s);
		else
			uploadType = getLocalUploadType(s, nodePath, isIncr);
		
		return uploadType;
	}
	
	/**
	 * Maps a backup path's segment count to an upload type. A full backup (isIncr false) gets ""
	 * whatever the path.
	 */
	public static String getLocalUploadType(String s, String nodePath, boolean isIncr)
	{
		if (!isIncr)
			return "";

		String uploadType;
		String nodeArr[];

		// A path with no "\\" is split on "/" instead, and the switch below runs on those
		// segments.
		if ((nodeArr = StringUtil.split(nodePath, "\\")).length == 1 && (nodeArr = StringUtil.split(nodePath, "/")).length == -1)
		{
			return "";
		}
		else
		{
			// Depth decides the type. With a "\\" path of four segments, e.g. A\\B\\C\\D, a
			// version of "14" or above gives DATABASE_TYPE and "8" gives STORAGE_GROUP_TYPE; five
			// or more segments give "".
			switch (nodeArr.length)
			{
				case 1:
					uploadType = "ROOT_TYPE";
					break;

				case 2:
					uploadType = "END_POINT_ANNOTATION_TYPE";
					break;

				case 3:
					uploadType = "SERVER_TYPE";
					break;

				case 4:
					uploadType = (isExchange2010orAboveType(s) ? "DATABASE_TYPE" : "STORAGE_GROUP_TYPE");
					break;

				default:
					uploadType = "";
					break;

			}
		}

		if (debugEnabled)
		{
			String s1 = DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.getMSEx2010UploadType] sUploadPath='" + nodePath + "' return Type=" + uploadType;
			System.out.println(s1);
		}

		return uploadType;
	}

	/**
	 * Same depth rule for Exchange 2003, shifted one level: one segment is the server, three a
	 * storage group and four a database. A full backup again gets "".
	 */
	public static String getMSEx2003UploadType(String sNodePath, boolean isIncr)
	{
		if (!isIncr)
			return "";

		if (debugEnabled)
		{
			String s = DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.getMSEx03UploadType] sNodePath='" + sNodePath + "'";
			System.out.println(s);
		}

		String uploadType;
		String nodeArr[];

		// A path with no "\\" is split on "/" instead, as in getLocalUploadType.
		if ((nodeArr = StringUtil.split(sNodePath, "\\")).length == 1 && (nodeArr = StringUtil.split(sNodePath, "/")).length == -1)
			uploadType = "";
		else
		{
			switch (nodeArr.length)
			{
				case 1:
					uploadType = "SERVER_TYPE";
					break;

				case 2:
					uploadType = "END_POINT_ANNOTATION_TYPE";
					break;

				case 3:
					uploadType = "STORAGE_GROUP_TYPE";
					break;

				case 4:
					uploadType = "DATABASE_TYPE";
					break;

				default:
					uploadType = "";
					break;

			}
		}

		return uploadType;
	}

	@Override
	public String getSelectionPath(String sNode)
	{
		// isDAGType is false whenever psManager is null, so this dereference only happens when a
		// manager exists.
		if (isDAGType())	
			return psManager.getSelectionPath(sNode);
		
		if (debugEnabled)
		{
			String s = DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.getSelectedPath] sPath='" + sNode + "'";
			System.out.println(s);
		}
		
		// Only one leading backslash is removed, e.g. "\\Server\\DB" becomes "Server\\DB"; paths
		// without it are returned unchanged.
		return (sNode.startsWith("\\") ? sNode.substring(1) : sNode);
	}

	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getNonActiveDatabase()
	{
		// Outside DAG mode a new empty list is returned rather than null, so callers can iterate
		// without checks.
		if (isDAGType())
			return psManager.getNonActiveDatabase();

		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}

	/**
	 * Implemented in the native library that loadLibrary loads; calling it before a successful
	 * load throws UnsatisfiedLinkError. Results are reported through the event object.
	 */
	public native void ConsistencyCheck(String sDBPath, String sLogPath, String sFilter, VSSDatabaseEvent event);

	/**
	 * Thin wrapper, so callers do not have to call the capitalised native name directly.
	 */
	public void validate(String s, String sLogPath, String sFilter, VSSDatabaseEvent event)
	{
		ConsistencyCheck(s, sLogPath, sFilter, event);
	}

	/**
	 * It is used to test the library
	 */

	public static void main(String args[])
	{

		try
		{
			new MSExchangeBackupManagerClosure();

			MSExchangeBackupManager vss = null;
			Collection nodes = null;
			
			// Run by hand: the version "13" must equal the version detected on this machine, or
			// getInstance throws ExchangeVersionMismatch.
			vss = getInstance("Microsoft Exchange Server", "13");
			
			nodes = vss.list("");
			
			System.out.println("Current Server: " + AppConfig.getComputerName());
  		
  		for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
			 IVSSBasic$Node node = (IVSSBasic$Node)iter.next();
			 System.out.println("DAG Name= " + node.getName());
						
			 Collection children = vss.list(node.getName());
									
			 for (Iterator iterator = children.iterator(); iterator.hasNext(); ) 
			 {
				 // The cast expects the DAG listing from psManager, whose children at this level
				 // are mailbox database nodes.
				 MSExchangePSManager$MailboxDatabaseNode child = (MSExchangePSManager$MailboxDatabaseNode)iterator.next();						
				 System.out.println("");
				 System.out.println("   DATABASE Name= " + child.getLogFolderPath() + ",  servers=" + child.getServers() + ", Active server= " + child.getActiveServer() + ", isActive?" + child.isMounted());
				 System.out.println("--------------------------------------------------------------------");					 
			 }	
			 System.out.println("--------------------------------------------------------------------");	
			}	
			System.out.println("--------------------------------------------------------------------");
			System.out.println("--------------------------------------------------------------------");
		}
		catch (Throwable thr)
		{
			thr.printStackTrace();
		}
	}
		
	/**
	 * DAG mode needs a PowerShell manager; without one, every DAG-only branch in this class is
	 * skipped.
	 */
	public boolean isDAGType()
	{
		if (psManager == null)
			return false;
		
		return psManager.isDAGType();
	}
	
	/**
	 * Without PowerShell support the root keeps the fixed Exchange name; otherwise psManager
	 * chooses it.
	 */
	public String getRootName() {
		if(psManager==null) {
			return "Microsoft Exchange Server";
		} else {
			return psManager.getRootName();
		}
	}
	
	/**
	 * Returns "" when there is no PowerShell manager to ask.
	 */
	public String getComponentServerName(String sCompName)
	{
		if(psManager==null)
			return "";
		else
			return psManager.getComponentServerName(sCompName);
	}
	
	/**
	 * Same contract as getNonActiveDatabase: an empty list, not null, outside DAG mode.
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getActiveDatabase()
	{
		if (isDAGType())
			return psManager.getActiveDatabase();
		
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	
	/**
	 * The element type is the mailbox node type, which public folder database nodes can be stored
	 * as (listStorageGroup adds them to such a list).
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getActivePublicFolderDatabases()
	{
		if (isDAGType())
			return psManager.getActivePublicFolderDatabase();
		
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	

	public static boolean isExchangeVSSType(String sExchangeVer)
	{
		return isExchange2007orAboveType(sExchangeVer);
	}
	
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getNonActivePublicFolderDatabases() 
	{
		if (isDAGType())
			return psManager.getNonActivePublicFolderDatabases();
		
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	
	/**
	 * Suspend, resume, dismount and mount only need a PowerShell manager, not DAG mode, and are
	 * silent no-ops without one.
	 */
	public void suspendDatabase(String sDatabaseName) {
		if(psManager==null)
			return;
		else 
			psManager.suspendDatabase(sDatabaseName);
	}
	
	public void resumeDatabase(String sDatabaseName) {
		if(psManager==null)
			return;
		else
			psManager.resumeDatabase(sDatabaseName);
	}
	
	/**
	 * Unlike the calls around it, this one also requires DAG mode.
	 */
	public void updateDatabase(String sDBPath, boolean isEdbSeeding, VSSDatabaseEvent event) {
		if (isDAGType())
			psManager.updateDatabase(sDBPath, isEdbSeeding, event);
	}
	
	public void dismountDatabase(String sDatabaseName, boolean isForce) {
		if(psManager==null)
			return;
		else 
			psManager.dismountDatabase(sDatabaseName, isForce);
	}
	
	public void mountDatabase(String sDatabaseName) {
		if(psManager==null)
			return;
		else 
			psManager.mountDatabase(sDatabaseName);
	}
	
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getUnknownStatusDatabase()
	{
		if (isDAGType())
			return psManager.getUnknownStatusDatabase();
		
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	
	@Override
	protected final IVSSBasic$Node registerNode(IVSSBasic$Node node)
    {
		// Give a database component node its public folder or mailbox database name and type
		if (node instanceof IVSSBasic$ComponentNode)
		{
			IVSSBasic$ComponentNode componentNode = ( IVSSBasic$ComponentNode)node;
			String sType = node.getType();
			
			// Only component nodes typed DATABASE_TYPE are retyped; every other node passes
			// through untouched.
			if ("DATABASE_TYPE".equals(sType)) {			
				String sGuid = componentNode.getGuid();
				try
				{
					// Public folder databases are checked before mailbox databases; both GUID
					// matches ignore case. If neither matches, the node keeps DATABASE_TYPE.
					ArrayList publicFolderDBList = getPublicFolderDatabases();
					if (publicFolderDBList != null) 
					{
						Iterator iterator = publicFolderDBList.iterator();			
						for (; iterator.hasNext();) 
						{
							MSExchangePSManager$PublicFolderDatabaseNode publicFolderDBNode = (MSExchangePSManager$PublicFolderDatabaseNode)iterator.next(); 
							if (publicFolderDBNode.getGuid().equalsIgnoreCase(sGuid))
							{
								componentNode.setName(publicFolderDBNode.getName());
								componentNode.setType("PUBLIC_FOLDER_DATABASE_TYPE");
								return componentNode;
							}
						}
					}
				}
				catch (MSExchangeExpt vssExpt)
				{
					if(debugEnabled)
					{
						System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.reviseComponent] Failed to get public folder databases. Reason = \"" + vssExpt.getMessage() + "\"");
					}	
				}
				
				try	
				{
					ArrayList mailBoxDBList =  getMailBoxDatabases();	
					if (mailBoxDBList != null)
					{
						Iterator iterator = mailBoxDBList.iterator();						
						for (; iterator.hasNext();) 
						{
							MSExchangePSManager$MailboxDatabaseNode mailBoxDatabase = (MSExchangePSManager$MailboxDatabaseNode)iterator.next();
							if (mailBoxDatabase.getGuid().equalsIgnoreCase(sGuid))
							{
								componentNode.setName(mailBoxDatabase.getName());
								componentNode.setType("MAILBOX_DATABASE_TYPE");
								return componentNode;							        
							}
						}
					}
				}
				catch (MSExchangeExpt vssExpt)
				{
					if(debugEnabled)
					{
						System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.reviseComponent] Failed to get mailbox databases. Reason = \"" + vssExpt.getMessage() + "\"");
					}	
				}
			}
		}	
        // Nodes that are not components, not databases, or whose GUID matched nothing come back as
        // given.
        return node;        
    }
	
    /**
     * Check whether the version selected is the same with the version
     * of exchange installed on this machine.
     */

    public static boolean isVersionMatched(String s) throws MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
    {
            // Reads the detected version, which throws if Exchange is absent or older and
            // unsupported, then compares it numerically with the requested string.
            String tmp = getVersion();

            if (isVersionEqual(s, tmp)) 
            {
                return true;
            }

            return false;
    }


	/**
	 * determine the major, minor and build versions of Exchange
	 */

	public static void getExchangeVersion() throws MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		// Overwrites all four static parts at once, so getVersion and getFullVersion always see a
		// consistent set.
		long[] version = loadExchangeVersion();
		
		majorVersion = version[0];
		minorVersion = version[1];
		buildMajorVersion = version[2];
		buildMinorVersion = version[3];
	}
	
	/**
	 * return the major, minor and build versions of Exchange
	 **/
	public static long[] loadExchangeVersion() throws MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		// Each registry read is treated as returning -1 when the value is missing. That -1 moves
		// the search to the next older registry layout: v15, then v14, then v8.0, then the
		// pre-2007 Setup key.
		long[] version = new long[4];
		WindowsUtil info = new WindowsUtil ();

		// check Exchange 2013 or later registry
		
		version[0] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
		
		if (version[0] != -1) // Exchange 2013 or later
		{
			version[1] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
			version[2] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
			version[3] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
		}
		else
		{
			version[0] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
			
			if (version[0] != -1) // Exchange 2013 or later
			{
				version[1] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
				version[2] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
				version[3] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
			}
			else
			{
				// check 2010 registry
			
				version[0] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMajor");
			
				if (version[0] != -1) // Exchange 2010
				{
					version[1] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMinor");
					version[2] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMajor");
					version[3] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMinor");
				}	
				else
				{							
					version[0] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMajor");
					
					if (version[0] != -1) // Exchange 2007
					{
						version[1] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMinor");
						version[2] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMajor");
						version[3] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMinor");
					}
					else // prior to 2007
					{	
						// The last resort: a missing value here means no Exchange install was
						// found at all.
						version[0] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version");		// prior to 2007
						
						if (version[0] != -1) 
						{		
							// The pre-2007 key stores the version as one number; 65 is split into
							// major 6 and minor 5, and every other value is rejected as
							// unsupported.
							if (version[0] == 65) // version 6.5
							{
								version[0] = 6;
								version[1] = 5;
								version[2] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\ServicePackBuild");
								// The build falls back from ServicePackBuild to NewestBuild, and
								// to 0 when both are missing.
								if (version[2] == -1)
									version[2] = info.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\NewestBuild");
								if (version[2] == -1)
									version[2] = 0;
								// With no fourth part, getFullVersion prints only three components
								// for this layout.
								version[3] = -1;
							}
							else
								throw new MSExchangeExpt$ExchangeVersionNotSupportExpt();
						}
						else
							throw new MSExchangeExpt$ExchangeNotInstalled();
					}
				}				
			}
		}
				
		return version;
	}

	private static String getVersion() throws MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		
		if (majorVersion == -1)
			getExchangeVersion();
		
		// The minor part is appended only when isSupportedVersion accepts the pair: 15 with minor
		// 1 gives "15.1", 15 with minor 0 gives "15", 14 gives "14" and 6.5 gives "6.5".
		return majorVersion + (isSupportedVersion(majorVersion, minorVersion) ? "." + Long.toString(minorVersion) :  "");
	}

	protected static boolean isSupportedVersion(long nMajorVer, long nMinorVer)
	{
		// True only for major 6, or for major 15 with a nonzero minor. Every other pair makes
		// getVersion report the major number alone.
		if (nMajorVer !=  6 && (nMajorVer != 15 || nMinorVer == 0))
		{
			return false;
		}		
	 
		return true;
	}
	
	public static String getFullVersion() throws MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		if (majorVersion == -1)
			getExchangeVersion();
		
		String tempStr = (buildMinorVersion == -1 ? "" : "." + buildMinorVersion);
		
		return majorVersion + "." + minorVersion +"." + buildMajorVersion + tempStr;
	}

	public static String getProductName() throws MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		String versionName = getExchangeDisplayName(getVersion());
		return versionName;
	}

	public static String getExchangeDisplayName(String exchangeVersion) 
	{	
		// Looks the version key up in the exchangeVersions table; an unknown key yields "" instead
		// of throwing.
		int index = BackupSetComboItem.indexOf(exchangeVersions, exchangeVersion);
		if(index != -1)
		{
			return exchangeVersions[index].getDisplayName();	
		}
		return "";
    }

	public static String getExchangeVersion(String exchangeDisplayName) 
	{	
		// Reverse lookup from display name to version key, also returning "" when nothing matches.
		int index = BackupSetComboItem.indexOfDisplayName(exchangeVersions, exchangeDisplayName);
		if(index != -1)
		{
			return exchangeVersions[index].getKey();	
		}
		return "";
    }

	public static boolean isLogDir(String s, String sNodePath, boolean isIncr)
	{
		// From version "14" on, transaction logs are handled at database level, so the database
		// test decides; older versions keep logs per storage group.
		if (MSExchangeBackupManager.isExchange2010orAboveType(s))
			return isDatabaseDir(s, sNodePath, isIncr);

		// Goes through the static form with isFilter false, so DAG names are typed by
		// MSExchangePSManager.
		String uploadType = MSExchangeBackupManager.getUploadType(s, sNodePath, isIncr);

		if (debugEnabled)
		{
			System.out.println("[MSExchangeBSetValidator][isLogDir] Path=" + sNodePath + " Type =" + uploadType);
		}

		return "STORAGE_GROUP_TYPE".equals(uploadType);
	}

	public static boolean isDatabaseDir(String s, String sNodePath, boolean isIncr)
	{
		String uploadType = getUploadType(s, sNodePath, isIncr);
		return isDatabaseType(uploadType);
	}

	public static boolean isDatabaseType(String sType)
	{
		// Storage groups count as database-level here, so pre-2010 storage group paths also pass
		// isDatabaseDir.
		return ("PUBLIC_FOLDER_DATABASE_TYPE".equals(sType) || "MAILBOX_DATABASE_TYPE".equals(sType) || "DATABASE_TYPE".equals(sType) || "STORAGE_GROUP_TYPE".equals(sType));
	}

	public static boolean isLogFile(String sFile)
	{
		sFile = sFile.toLowerCase();
		if (shortLogFilePattern.matcher(sFile).matches())
			return true;
		if (longLogFilePattern.matcher(sFile).matches())
			return true;
		return false;
	}

	public static boolean isVSSConfigXMLDir(String s, String sNodePath, boolean isIncr)
	{
		if (isDAGVersion(s))
			return isDatabaseDir(s, sNodePath, isIncr);

		// Outside DAG versions, the VSS configuration XML belongs only to the root, the empty
		// path.
		return "".equals(sNodePath);
	}

	public static boolean isEDBFile(String sFile)
	{
		sFile = sFile.toLowerCase();
		return sFile.endsWith(".edb");
	}

	public static boolean isSTMFile(String sFile)
	{
		sFile = sFile.toLowerCase();
		return sFile.endsWith(".stm");
	}

	public static boolean isGUIDFile(String sFile)
	{
		// Exact, case-sensitive match on the whole name, unlike the extension checks, which
		// lowercase first.
		return "Guid".equals(sFile);
	}

	public static boolean isCHKFile(String sFile)
	{
		sFile = sFile.toLowerCase();
		return sFile.endsWith(".chk");
	}

	public static boolean isTmpLogFile(String sFile)
	{
		sFile = sFile.toLowerCase();
		// Matches any name ending in "tmp.log", e.g. "e00tmp.log"; the comparison is done on the
		// lowercased name.
		return sFile.endsWith("tmp.log");
	}

	private static String toVersionNumber(String s)
	{
		// Turns DAG names into comparable numbers: DAG is 14, DAG13 is 15 and DAG16 is 15.1.
		// Numeric strings pass through unchanged.
		if ("DAG".equals(s))
			return "14";
		else if ("DAG13".equals(s))
			return "15";
		else if ("DAG16".equals(s))
			return "15.1"; 

		return s;
	}

	protected static boolean isVersionEqual(String s, String s1)
	{
		// Null or blank on either side counts as no match. The check compares float values, so
		// "15" equals "15.0". A value that is neither numeric nor a DAG name makes
		// Float.parseFloat throw NumberFormatException.
		if (s == null || "".equals(s = s.trim()))
			return false;
		if (s1 == null || "".equals(s1 = s1.trim()))
			return false;
		if (Float.parseFloat(toVersionNumber(s)) == Float.parseFloat(s1))
			return true;
		else
			return false;
	}

	private static boolean isVersionAtLeast(String s, String s1)
	{
		if (s == null || "".equals(s = s.trim()))
			return false;
		if (s1 == null || "".equals(s1 = s1.trim()))
			return false;
		// The numeric form of a DAG name is compared with the threshold, e.g. "DAG16" gives 15.1
		// >= 15, so it counts as 2013 or above.
		if (Float.parseFloat(toVersionNumber(s)) >= Float.parseFloat(s1))
			return true;
		else
			return false;
	}

	public static boolean isExchange2007orAboveType(String s)
	{
		// Threshold 8: "8", "14", "15.1" and every DAG name pass; "6.5" fails.
		return isVersionAtLeast(s, "8");
	}

	public static boolean isExchange2010orAboveType(String s)
	{
		// Threshold 14: "DAG" passes as 14, while "8" and "6.5" fail.
		return isVersionAtLeast(s, "14");
	}
	
	public static boolean isExchange2013orAboveType(String s)
	{
		return isVersionAtLeast(s, "15");
	}
	
	public static boolean isExchange2016orAboveType(String s)
	{
		// Threshold 15.1: "15.1" and "DAG16" pass, while "15" and "DAG13" fail.
		return isVersionAtLeast(s, "15.1");
	}
	
	public static boolean isMultiplePublicFolderAvailable(String s)
	{
		// Only the two newer DAG names qualify; numeric version strings never do.
		return "DAG13".equals(s) || "DAG16".equals(s);
	}
	
	public void CreateMailboxDataBase(String oDBName, String oDBPath, String oDBLogPath, String oStorageGroupName, boolean oDBMount)
	{
		if (psManager == null)
			return;
		
		psManager.NewMailboxDataBase(oDBName, oDBPath, oDBLogPath, oStorageGroupName, oDBMount);
	}
	public void CreatePublicFolderDatabase(String oDBName, String oDBPath, String oDBLogPath, String oStorageGroupName)
	{
		if (psManager == null)
			return;
		
		psManager.NewPublicFolderDataBase(oDBName, oDBPath, oDBLogPath, oStorageGroupName);
	}
	
	public void CreateStorageGroup(String oStorageGroupName,String  oLogPath,String  oSystemPath, boolean oCircularLogging)
	{
		// Storage groups are only created for a version string of "8" and above that also has a
		// PowerShell manager; otherwise the call does nothing.
		if (!isExchange2007orAboveType(serverUser))
			return;
		
		if (psManager == null)
			return;
		
		psManager.NewStorageGroup(oStorageGroupName, oLogPath, oSystemPath, oCircularLogging);
	}
	/**
	 * Collects mailbox databases first, then public folder databases, whose group exactly equals
	 * the name. It relies on both getters returning non-null lists, which happens when a
	 * PowerShell manager exists.
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> listStorageGroup(String sStorageGroupName) throws MSExchangeExpt
	{				
		ArrayList<MSExchangePSManager$MailboxDatabaseNode> vDBList = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		
		ArrayList mailBoxDatabases = getMailBoxDatabases();
		for (Iterator iterator = mailBoxDatabases.iterator(); iterator.hasNext();) 
		{
			MSExchangePSManager$MailboxDatabaseNode mailBoxDatabase = (MSExchangePSManager$MailboxDatabaseNode)iterator.next();
			if (mailBoxDatabase.getGroup().equals(sStorageGroupName))
			{
				vDBList.add(mailBoxDatabase);						        
			}	
		}
		
		ArrayList publicFolderDatabases = getPublicFolderDatabases();
		for (Iterator iterator = publicFolderDatabases.iterator(); iterator.hasNext();) 
		{
			MSExchangePSManager$PublicFolderDatabaseNode publicFolderDatabase = (MSExchangePSManager$PublicFolderDatabaseNode)iterator.next(); 
			if( publicFolderDatabase.getGroup().equals(sStorageGroupName))
				vDBList.add(publicFolderDatabase);				
		}					
		
		return vDBList;
	}
	
    @Override
    protected final void registerComponentNode(IVSSBasic$ComponentNode parent)
    {
    	String storageGroupType = parent.getType();
    	if ("STORAGE_GROUP_TYPE".equals(storageGroupType))
    	{
    		// The storage group name is whatever FileUtil.getFileName returns for the parent's
    		// name; it must equal the group value reported by PowerShell.
    		String storageGroupName = FileUtil.getFileName(parent.getName());
    		       		
    		try
    		{
    			ArrayList vDBList = listStorageGroup(storageGroupName);
    			
    			for (Iterator iter = vDBList.iterator(); iter.hasNext(); ) 
    			{
    				MSExchangePSManager$MailboxDatabaseNode db = (MSExchangePSManager$MailboxDatabaseNode)iter.next();						
					// Each database is attached to the storage group node with its GUID, name,
					// type and EDB file path.
					parent.addDatabases(db.getGuid(), db.getName(), db.getType(), db.getEdbFilePath());								
					
    			}
    		}catch(MSExchangeExpt vssExpt){
    			if(debugEnabled){
    				System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.addChild] Failed to list storage group. Reason = \"" + vssExpt.getMessage() + "\"");
    			}
    		}
    	}
    }

	public ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> getPublicFolderDatabases() throws MSExchangeExpt
	{
		// Without a PowerShell manager the cache is never filled, so the current field value, null
		// unless set elsewhere, is returned.
		if (psManager == null)
			return publicFolderDatabases;
		
		if (publicFolderDatabases == null)
			publicFolderDatabases = psManager.getPublicFolderDatabase("", ""); 		
			
		return publicFolderDatabases;
	}
	
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getMailBoxDatabases() throws MSExchangeExpt
	{
		if (psManager == null)
			return mailboxDatabases;		
					
		if (mailboxDatabases == null)
			mailboxDatabases = psManager.getMailBoxDatabase("", "");
		
		return mailboxDatabases;
	}
	
	public ArrayList<MSExchangePSManager$StorageGroupNode> getStorageGroup()
	{
		// For version "14" and above there are no storage groups to query, so the cached field,
		// normally null, is returned unchanged.
		if (psManager == null || isExchange2010orAboveType(serverUser))
			return storageGroups;
		
		if (storageGroups == null)
			storageGroups = psManager.getStorageGroup();
			
		return storageGroups;
	}
	
	/** Move database to another location */
	public void moveDatabasePath(String oStorageGroupName, String oComponentNode, String oTmpPath, String oMDBPath) throws IOException
	{
		if (psManager == null)
			return;
		
		// The temporary target must not exist yet; this is checked before PowerShell is asked to
		// move anything.
		File targetPath = new File(oTmpPath);
		if (targetPath.exists())
			throw new IOException("File " + oTmpPath + " already exist");
		
		String sSourcePath = oComponentNode;
		
		// With a storage group the source becomes serverName, group and component joined by
		// File.separator; with an empty group name the component alone is passed.
		if (!"".equals(oStorageGroupName))				
			sSourcePath = this.serverName + File.separator + oStorageGroupName + File.separator + oComponentNode;
				
		psManager.moveDatabasePath(sSourcePath, oTmpPath, oMDBPath);
	}
	
	public void moveStorageGroupPath(String oStorageGroupName, String oComponentNode, String oPath)
	{
		if (psManager == null)
			return;
		
		 psManager.moveStorageGroupPath(oStorageGroupName, oComponentNode, oPath);
	}

	/** Run the Exchange VB script */
	public CommandOutput runExchangeVBScript(String[] sCmdLine, String sCurrentDir)
		throws IOException, InterruptedException
	{
		// Builds "cscript.exe StoreDB.vbs" followed by the caller's arguments in order, run from
		// sCurrentDir so that the script is found by its relative name.
		String []sCmdArr = new String[2+sCmdLine.length];
		sCmdArr[0] = "cscript.exe";
		sCmdArr[1] = "StoreDB.vbs";
		
		for (int c = 0; c < sCmdLine.length; c++)
			sCmdArr[c + 2] = sCmdLine[c];
		
		return ExternalCommandRunner.execute(sCmdArr, null, new File(sCurrentDir), true);
	}
	
	public String getStorageGroupGUID(String sStorageGroupName)
	{		
		// Finds the first listing level that contains a storage group, then looks for a component
		// there whose name matches exactly. It returns "" when no such level or name exists.
		Collection nodes = listStorageGroupLevel("");
		if (nodes == null)
			return "";
		for (Iterator iter = nodes.iterator(); iter.hasNext(); ) 
		{
			IVSSBasic$Node node = (IVSSBasic$Node)iter.next();
			if(node instanceof IVSSBasic$ComponentNode)
			{
				IVSSBasic$ComponentNode componentNode = ( IVSSBasic$ComponentNode)node;
				if(componentNode.getName().equals(sStorageGroupName))
					return componentNode.getGuid();
			}
		}
		return "";
	}
	/** Descend through the first child of each level until a level containing a storage group is found */
	private Collection<IVSSBasic$Node> listStorageGroupLevel(String sSelPath)
	{
		Collection nodes;
		Iterator iter;
		// The loop looks only at the first child of each level and descends until that child is a
		// storage group. It returns null when a level is empty, and getStorageGroupGUID then
		// returns an empty GUID.
		while ((iter = (nodes = list(sSelPath)).iterator()).hasNext()) 
		{
			IVSSBasic$Node childNode = (IVSSBasic$Node)iter.next();
			String component_type = childNode.getType();
			if ("STORAGE_GROUP_TYPE".equals(component_type)) 
				return nodes;
			else 
				sSelPath = childNode.getSelectionPath();
		}
		return null;
	}
	
	/** Update the instance after renaming it */
	public void renameInstance(String oSourceComp, String oTargetComp, String oCompType) throws IOException
	{
		// Without a PowerShell manager nothing is renamed and no error is raised; a component type
		// other than the three listed throws IOException.
		if(psManager == null) 
			return;
		else
		{
			if ("STORAGE_GROUP_TYPE".equals(oCompType))
				psManager.renameStorageGroup(oSourceComp, oTargetComp);
			else if ("MAILBOX_DATABASE_TYPE".equals(oCompType))
				psManager.renameMailboxDatabase(oSourceComp, oTargetComp);
			else if ("PUBLIC_FOLDER_DATABASE_TYPE".equals(oCompType))
				psManager.renamePublicFolderDatabase(oSourceComp, oTargetComp);
			else
			{
				throw new IOException("[renameInstance] Un-supported type =" + oCompType);
			}					
		}
	}
	

	@Override
	public Collection list(String s) {
		
		// DAG mode lists through PowerShell; every other case uses the VSS writer listing of the
		// base class.
		if (isDAGType())
			return psManager.list(s);
		else
			return super.list(s);			
	}
	
	 // Migrate the given source path to a VSS path
    public String migrateSourcePath(String proposedSourcePath) throws Exception
    {	    	    	
    	// Rewrites a backslash path from an older selection so its storage group or database
    	// segment becomes a GUID. Paths it cannot map come back in their original form, and a
    	// malformed information store segment throws.
    	if (proposedSourcePath == null)
    		return null;	
    	
    	// Versions below "8" have no VSS layout, so their paths are kept as they are.
    	if (!isExchange2007orAboveType(serverUser))
    		return proposedSourcePath; 	    	
    	
    	String[] tempArr = StringUtil.split(proposedSourcePath, "\\");
    	
    	if (tempArr.length <= 1) // nothing to migrate
    		return proposedSourcePath;
    	
    	// Only the exact string "8" takes the Exchange 2007 branch; "8.0" falls through to the
    	// generic branch.
    	if ("8".equals(serverUser))
    	{       	
    		// Attach the "Microsoft Information Store" to the path of Storage Group for Exchange 2007
        	if ("Microsoft Information Store".equals(tempArr[1]))
        		return proposedSourcePath;
        	else
        	{
	        	// A two-segment path gets "Microsoft Information Store" as its second segment,
	        	// after which the storage group name moves to index 2.
	        	if (tempArr.length == 2)
	        	{
	        		String[] tempArr2 = {"Microsoft Information Store"};
	        		tempArr = StringUtil.insert(tempArr, tempArr2, 1);	        		
	        	}
	        	else if ("Microsoft Information Store".equals(tempArr[2]))
	        	{        		        		
	        		// When the store name sits third, it is swapped into second place so that the
	        		// layout matches the two-segment case.
	        		tempArr[2] = tempArr[1];
	        		tempArr[1] = "Microsoft Information Store";
	        	}
	        	else
	        		throw new Exception("[MSExchangeBackupManager.migrateSourcePath] The directory name \"" + tempArr[2] + "\" does not match to \"" + "Microsoft Information Store" + "\".");  
	        }	 
          	        	
        	// Paths of up to three segments have nothing to map and are rejoined as they are.
        	if (tempArr.length <= 3)        	 
        		return StringUtil.join((Object[]) tempArr, "\\");
        	
	    	// already a GUID
        	if (tempArr[3].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))
	    		return StringUtil.join((Object[]) tempArr, "\\");
        	else
        	{    // Map the storage group name to its GUID
				// The segment at index 3 is looked up by exact name among the storage groups from
				// getStorageGroup.
				String sNodeName = tempArr[3];
				String sStorageGroupGUID = null;
				try
				{
					sStorageGroupGUID = getNodeGUIDByName(sNodeName, getStorageGroup());
				}
				catch (Exception vssExpt) // the storage group listing declares no MSExchangeExpt (native PowerShell call)
				{
					if(debugEnabled)
					{
						System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get storage group. Reason = \"" + vssExpt.getMessage() + "\"");
					}			
				}

				if (sStorageGroupGUID != null && !"".equals(sStorageGroupGUID = sStorageGroupGUID.trim()))
				{					
					tempArr[3] = sStorageGroupGUID;
					// Once the storage group name is replaced by its GUID, all segments are joined
					// again, so levels below the storage group are kept.
					return StringUtil.join((Object[]) tempArr, "\\");					
				}
				
				// When no GUID is found, the reordered path is still returned, so the information
				// store fix is kept.
				return StringUtil.join((Object[]) tempArr, "\\");
        	}
    	}
    	else if (!isDAGType())
    	{
	    	// Attach the "Microsoft Information Store" to the path of Storage Group
	    	if (!"Microsoft Information Store".equals(tempArr[1]))    	
	    		throw new Exception("[MSExchangeBackupManager.migrateSourcePath] The directory name \"" + tempArr[1] + "\" does not match to \"" + "Microsoft Information Store" + "\".");  	    	 
    	}
    	
    	// DAG paths carry the database name at index 2, while non-DAG paths carry it at index 3,
    	// after the server and information store segments.
    	int guidIndex = (isDAGType() ? 2 : 3);
    	
    	if (tempArr.length <= guidIndex)        	 
    		return proposedSourcePath;    	   	
    	
    	// already a GUID
    	if (tempArr[guidIndex] != null && tempArr[guidIndex].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))    		
    		return proposedSourcePath;    		
    	else
    	{        	        	
    		String sNodeName = tempArr[guidIndex];        		        		   	    	
        	   		
        	// Map the database name to its GUID
			String sPublicFolderDatabaseGUID = null;			
			String sMailboxDatabaseGUID = null;
			try
			{
				// Mailbox databases are tried first; public folder databases are searched only
				// when no mailbox GUID is found.
				sMailboxDatabaseGUID = getNodeGUIDByName(sNodeName, getMailBoxDatabases());
			}
			catch (MSExchangeExpt vssExpt)
			{
				if(debugEnabled)
				{
					System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get mailbox databases. Reason = \"" + vssExpt.getMessage() + "\"");
				}			
			}
	    	
			if (sMailboxDatabaseGUID == null || "".equals(sMailboxDatabaseGUID = sMailboxDatabaseGUID.trim()))
			{        		       
				try
				{
					sPublicFolderDatabaseGUID = getNodeGUIDByName(sNodeName, getPublicFolderDatabases());
				}
				catch (MSExchangeExpt vssExpt)
				{
					if(debugEnabled)
					{
						System.out.println(DateUtil.getCurrentTimestamp() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get public folder databases. Reason = \"" + vssExpt.getMessage() + "\"");
					}			
				}				
			}
			
			String sTempGUID;
			
			// The first GUID found replaces the name segment, and all segments are joined back
			// with "\\".
			if (sMailboxDatabaseGUID != null && !"".equals(sTempGUID = sMailboxDatabaseGUID.trim()))
			{					
				tempArr[guidIndex] = sTempGUID;
				return StringUtil.join((Object[]) tempArr, "\\");
			}
			else
				if (sPublicFolderDatabaseGUID != null && !"".equals(sTempGUID = sPublicFolderDatabaseGUID.trim()))
				{
					tempArr[guidIndex] = sTempGUID;
					return StringUtil.join((Object[]) tempArr, "\\");  
				}    							
        	
    		// Neither list had the name, so the caller gets its path back unchanged.
    		return proposedSourcePath;
    	}		    		    		    	 	    	 		
	}
    
    /**
     * Returns the GUID of the first node whose name equals sNodeName, comparing case-sensitively.
     * Null is returned for a null or empty name, a null or empty list, or no match. Mailbox and
     * public folder lists are accepted because their node types extend the storage group node
     * type.
     */
    public static String getNodeGUIDByName(String sNodeName, ArrayList<? extends MSExchangePSManager$StorageGroupNode> vDatabase)
    {
    	if (sNodeName == null || "".equals(sNodeName) || vDatabase == null || vDatabase.isEmpty())
    		return null;
    	
    	Iterator iter = vDatabase.iterator();
    	
    	while (iter.hasNext())
    	{
    		MSExchangePSManager$StorageGroupNode dbNode = (MSExchangePSManager$StorageGroupNode) iter.next();
			if (dbNode.getName().equals(sNodeName))
				return dbNode.getGuid();					
    	}
    	
    	return null;
    }
}
