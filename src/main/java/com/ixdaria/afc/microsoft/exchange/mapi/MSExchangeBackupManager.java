package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.afc.microsoft.MSExchangeBackupManagerClosure;
import com.ixdaria.afc.microsoft.MSExchangeConstants;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt$DotNetFrameworkNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeFailLoadNativeDll;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeNotInstalled;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionMismatch;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionNotSupportExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt$PowerShellNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangePSManager;
import com.ixdaria.afc.microsoft.MSExchangePSManager$MailboxDatabaseNode;
import com.ixdaria.afc.microsoft.MSExchangePSManager$PublicFolderDatabaseNode;
import com.ixdaria.afc.microsoft.MSExchangePSManager$StorageGroupNode;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;
import com.ixdaria.afc.vssdatabase.LibraryLoadException;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ExternalCommandRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Exchange VSS backup manager kept as a single shared instance: getInstance() either builds it or
 * renews it in place, then loads the native DLL before returning it. DAG types are served through
 * the PowerShell manager, and the other types through the native VSS listing.
 */
@SuppressWarnings("Duplicates")
public class MSExchangeBackupManager extends VSSDatabaseManager implements MSExchangeConstants
{
	/**
	 * Exchange version numbers read from the registry, -1 if not loaded yet
	 */
	public static long exchangeMajorVersion = -1, exchangeMinorVersion = -1, exchangeBuildMajorVersion = -1, exchangeBuildMinorVersion = -1;

	/**
	 * debug flag used to debug vss database, define by -Dcom.ixdaria.afc.msexfull.debug=true in property
	 */
	public final static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug"));

	/**
	 * expression used to identify log file
	 */
	private static final Pattern logFileShortNamePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");
	private static final Pattern logFileLongNamePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");

	/**
	 * singleton instance of MSExchangeBackupManager
	 */
	private static MSExchangeBackupManager instance = null;
	/**
	 * Used only by moveDatabasePath() as the first part of a qualified database name.
	 */
	protected String localhostName;
	
	/**
	 * Power Shell Manager -- only available on Exchange 2007 or above
	 */
	private MSExchangePSManager psManager = null;
	/**
	 * Cached public folder database list
	 */
	private ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> publicFolderDatabases = null;
	/**
	 * Cached mailbox database list
	 */
	private ArrayList<MSExchangePSManager$MailboxDatabaseNode> mailboxDatabases = null;
	/**
	 * Cached storage group list
	 */
	private ArrayList<MSExchangePSManager$StorageGroupNode> storageGroups = null;
	
	/**
	 * call the native code to do consistency check on a database
	 */
	public native  void ConsistencyCheck(String sRootName, String sDatabase, String sType, VSSDatabaseEvent evt);

	/**
	 * The PowerShell manager is created only when the type is Exchange 2007 or above. For older
	 * types every PowerShell-backed call falls back to its default.
	 */
	public MSExchangeBackupManager(String sRootName, String sType)
		throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		super(sRootName, sType, "Microsoft Exchange Writer");
		if (isExchange2007orAboveType(serverUser))
		{
			this.psManager = MSExchangePSManager.getInstance(sRootName, sType);
		}
		this.localhostName = SystemInfo.getLocalhostName();
	}

	/**
	 * test whether exchange is installed
	 */
	public boolean isInstalled()
	{
		return true;
	}

	/**
	 * tells the state of DLL loading
	 *
	 * @return boolean		- true = Windows dll is loaded.
	 * 						  false= Windows dll isn't loaded.
	 */
	@Override
	public boolean isLibraryLoaded()
	{
		return libraryLoaded;
	}

	/**
	 * renew properties so that the singleton will not observe old state
	 *
	 * @param sRootName String		- Exchange node name
	 * @param sType String			- Exchange version
	 */
	public void renew(String sRootName, String sType)  throws
		MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		// A PowerShell manager is re-created only if this instance already had one. Renewing never
		// adds one to an instance built for an older type.
		super.setConnection(sRootName, sType, "Microsoft Exchange Writer");
		if (this.psManager != null)
		{
			this.psManager = MSExchangePSManager.getInstance(sRootName, sType);
		}
		// Drops the cached lists so that the next getter reloads them for the new root and type.
		publicFolderDatabases = null;
		mailboxDatabases = null;
		storageGroups = null;
	}
	
	/**
	 * get singleton instance function
	 *
	 * @param sRootName String		- root node name
	 * @param sType String		- input exchange version, or ""
	 * 						  values are compared before assignment.
	 *						  if "", will determine by Exchange installation find the result
	 *
	 * @return MSExchangeBackupManager - singleton instance of MSExchangeBackupManager
	 */
	public static MSExchangeBackupManager getInstance(String sRootName, String sType)
		throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$ExchangeFailLoadNativeDll,
		MSExchangeExpt$ExchangeVersionMismatch, MSExchangeExpt$ExchangeVersionNotSupportExpt,
		MSExchangeExpt$PowerShellNotInstalledException, VSSDatabaseException, LibraryLoadException, MSExchangeExpt$ExchangeNotInstalled
	{
		if (debugEnabled)
		{
			System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.getInstance] Version=" + sType);
		}

		// An empty type means "use the installed version", for example "15.1". Any other value
		// must match the installed full version, or ExchangeVersionMismatch is thrown before the
		// singleton is touched.
		if ("".equals(sType))
		{
			// unknown version from caller, in this case determine by current installation
			sType = getVersionString();
		}
		else
		{
			// check version consistency
			if (!isVersionMatched(sType))
			{
				throw new MSExchangeExpt$ExchangeVersionMismatch();
			}
		}
		// An existing instance is renewed rather than replaced, so callers holding the old
		// reference see the new root and type.
		if (instance == null)
		{
			instance = new MSExchangeBackupManager(sRootName, sType);
		}
		else
		{
			instance.renew(sRootName, sType);
		}

		// The DLL is loaded after every construction or renewal. The check below turns a failed
		// load into an exception instead of returning an unusable instance.
		instance.loadLibrary();
		// verify whether DLL is loaded successfully
		if (instance.isLibraryLoaded() == false)
		{
			if (!SystemInfo.IS_64BIT && isExchange2007orAboveType(sType))
			{
				throw new MSExchangeExpt$ExchangeFailLoadNativeDll();
			}
			throw new MSExchangeExpt$ExchangeNotInstalled();
		}
		return instance;
	}

	/**
	 * Load the Windows DLL
	 */
	@Override
	protected synchronized void loadLibrary() throws ModuleNotFoundException, LibraryLoadException
	{
		// Both the base VSS DLL and the PowerShell manager's DLL must load. Security and link
		// failures from either are rethrown as LibraryLoadException so that callers handle one
		// checked type.
		try
		{
			super.loadLibrary();
			if (psManager != null)
			{
				psManager.loadDLL();
			}
		}
		// The PowerShell manager reports its load failures in the older VSSDatabaseExpt types.
		catch (VSSDatabaseExpt.ModuleNotInstalled e)
		{
			throw new ModuleNotFoundException(e.getMessage());
		}
		catch (VSSDatabaseExpt.UnableToLoadLibrary e)
		{
			throw new LibraryLoadException(e.getMessage(), e);
		}
		catch (SecurityException e)
		{
			String sErrMsg = e.getMessage();
			if (debugEnabled)
			{
				System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + sErrMsg);
				e.printStackTrace();
			}
			throw new LibraryLoadException(sErrMsg, e);
		}
		catch (UnsatisfiedLinkError e)
		{
			String sErrMsg = e.getMessage();
			if (debugEnabled)
			{
				System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + sErrMsg);
				e.printStackTrace();
			}
			throw new LibraryLoadException(sErrMsg);
		}
	}
	/**
	 * Types that mark a Database Availability Group backup set, as opposed to a plain version
	 * number.
	 */
	public static boolean isDAGVersion(String sType)
	{
		return "DAG".equals(sType) || "DAG13".equals(sType) || "DAG16".equals(sType)
			|| "DAG19".equals(sType) || "DAGSE".equals(sType);
	}

	/**
	 * get the upload type during backup
	 *
	 * @param sUploadPath - upload path, selected node relative path.
	 * @param bEncodeNodePath - whether get the node path in encode format from MSEx
	 * @return String - upload type
	 */
	@Override
	public String getUploadType(String sUploadPath, boolean bEncodeNodePath)
	{
		// Passes bLocalDAG = true, so an instance always computes the type from path depth, even
		// for DAG types.
		return getUploadType(serverUser, sUploadPath, bEncodeNodePath, true);
	}

	/**
	 * get the upload type during backup
	 *
	 * @param sUploadPath - upload path, selected node relative path.
	 * @param bEncodeNodePath - whether get the node path in encode format from MSEx
	 * @return String - upload type
	 */
	public static String getUploadType(String sType, String sUploadPath, boolean bEncodeNodePath)
	{
		return getUploadType(sType, sUploadPath, bEncodeNodePath, false);
	}

	/**
	 * get the upload type during backup
	 *
	 * @param sUploadPath - upload path, selected node relative path.
	 * @param bEncodeNodePath - whether get the node path in encode format from MSEx
	 * @return String - upload type
	 */
	public static String getUploadType(String sType, String sUploadPath, boolean bEncodeNodePath, boolean bLocalDAG)
	{
		// DAG paths are classified by the PowerShell manager unless the caller asks for the local,
		// depth-based rule.
		if (!bLocalDAG && isDAGVersion(sType))
		{
			return MSExchangePSManager.getUploadType(sUploadPath, bEncodeNodePath, sType);
		}

		return getLocalUploadType(sType, sUploadPath, bEncodeNodePath);
	}
	
	/**
	 * Classifies a path by how many "\"-separated parts it has. For example, "A\B\C\D" has 4
	 * parts, which gives DATABASE_TYPE on 2010 or above and STORAGE_GROUP_TYPE below that. Any
	 * depth other than 1 to 4 returns "", and so does a false bEncodeNodePath.
	 */
	public static String getLocalUploadType(String sType, String sUploadPath, boolean bEncodeNodePath)
	{
		// error checking
		if (bEncodeNodePath == false)
		{
			return "";
		}
		String[] asPathComponent = StringUtil.split(sUploadPath, "\\");
		String sUploadType = "";

		// error checking
		if (asPathComponent.length == 1)
		{
			asPathComponent = StringUtil.split(sUploadPath, "/");
			if (asPathComponent.length == -1)
			{
				return "";
			}
		}

		switch(asPathComponent.length)
		{
			case 1:
				sUploadType = "ROOT_TYPE";
			break;

			case 2:
				sUploadType = "END_POINT_ANNOTATION_TYPE";
			break;

			case 3:
				sUploadType = "SERVER_TYPE";
			break;

			case 4:
				sUploadType = (isExchange2010orAboveType(sType) ? "DATABASE_TYPE" : "STORAGE_GROUP_TYPE");
			break;
		}
		if (debugEnabled)
		{
			String sDBG = DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.getMSEx2010UploadType] sUploadPath='" + sUploadPath + "' return Type=" + sUploadType;
			System.out.println(sDBG);
		}

		return sUploadType;
	}

	/**
	 * based on the node path (relative to root path) to determine the node type
	 *
	 *@param sNodePath String - node path (relative to root path)
	 *@param bEncodeNodePath - whether get the node path in encode format from MSEx
	 * @return String - required upload type
	 */
	public static String getMSEx2003UploadType(String sNodePath, boolean bEncodeNodePath)
	{
		// error checking
		if (bEncodeNodePath == false)
		{
			return "";
		}

		if (debugEnabled)
		{
			String sDBG = DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.getMSEx03UploadType] sNodePath='" + sNodePath + "'";
			System.out.println(sDBG);
		}

		String[] asPathComponent = StringUtil.split(sNodePath, "\\");
		String sUploadType = "";

		// error checking
		if (asPathComponent.length == 1)
		{
			asPathComponent = StringUtil.split(sNodePath, "/");
			if (asPathComponent.length == -1)
			{
				return "";
			}
		}

		switch(asPathComponent.length)
		{
			case 1:
				sUploadType = "SERVER_TYPE";
			break;
			
			case 2:
				sUploadType = "END_POINT_ANNOTATION_TYPE";
			break;

			case 3:
				sUploadType = "STORAGE_GROUP_TYPE";
			break;

			case 4:
				sUploadType = "DATABASE_TYPE";
			break;
		}
		return sUploadType;
	}

	/**
	 * override default method (return the same input name) to return required selection path
	 *
	 * @param sPath String		- path of the VSS node
	 */
	@Override
	public String getSelectionPath(String sPath)
	{
		// DAG selection paths come from the PowerShell manager. Otherwise a single leading "\" is
		// removed, for example "\A\B" becomes "A\B".
		if (isDAGType())
		{
			return psManager.getSelectionPath(sPath);		
		}

		if (debugEnabled)
		{
			String sDBG = DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.getSelectedPath] sPath='" + sPath + "'";
			System.out.println(sDBG);
		}

		// remove starting "\"
		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}

		return sPath;
	}
	
	/**
	 * list and retrieve user selectable VSS nodes
	 *
	 * @return ArrayList	-	of MSExchangePSManager$MailboxDatabaseNode object containing user selectable VSS nodes.
	 * 							return an ArrayList with 0 item if it is NOT a member of DAG.
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getNonActiveDatabase()
	{
		if (isDAGType())
		{
			return psManager.getNonActiveDatabase();		
		}
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}

	/**
	 * Perform consistency check after db backup or restore
	 * @param edb String
	 * @param sgName String
	 * @param os String
	 */
	public void validate(String edb, String sgName, String os, VSSDatabaseEvent evt)
	{
		ConsistencyCheck(edb, sgName, os, evt);
	}

	/**
	 * main function for testing
	 *
	 * @param asArgv String[]
	 */
	public static void main(String[] asArgv)
	{
		try
		{
			new MSExchangeBackupManagerClosure();
			VSSDatabaseEvent evt = new VSSDatabaseEvent();
			MSExchangeBackupManager mseMgr = MSExchangeBackupManager.getInstance("Microsoft Exchange Server", "13");
			Collection<?> nodes = mseMgr.list("", evt);
			System.out.println("Current Server: " + SystemInfo.getLocalhostName());
			for(Iterator<?> i = nodes.iterator(); i.hasNext(); )
			{
				IVSSBasic$Node currentNode = (IVSSBasic$Node) i.next();
				System.out.println("DAG Name= "+currentNode.getName());
				Collection<?> list = mseMgr.list(currentNode.getName(), evt);
				for(Iterator<?> j = list.iterator(); j.hasNext(); )
				{					
					MSExchangePSManager$MailboxDatabaseNode subNode = (MSExchangePSManager$MailboxDatabaseNode) j.next();
					System.out.println("");
					System.out.println("   DATABASE Name= "+subNode.getLogFolderPath()+",  servers="+subNode.getServers()+", Active server= "+subNode.getActiveServer() + ", isActive?" + subNode.isMounted());
					System.out.println("--------------------------------------------------------------------");
				}
				System.out.println("--------------------------------------------------------------------");
			}
			System.out.println("--------------------------------------------------------------------");
			System.out.println("--------------------------------------------------------------------");
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public boolean isDAGType()
	{
		if (psManager == null) return false;		
		return psManager.isDAGType();
	}
	public String getRootName()
	{
		if(psManager == null) return "Microsoft Exchange Server";		
		return psManager.getRootName();
	}
	public String getComponentServerName(String sName)
	{
		if (psManager == null) return "";		
		return psManager.getComponentServerName(sName);
	}
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getActiveDatabase()
	{
		if (isDAGType())
		{
			return psManager.getActiveDatabase();		
		}
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getActivePublicFolderDatabases()
	{
		if (isDAGType())
		{
			return psManager.getActivePublicFolderDatabase();		
		}
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	public static boolean isExchangeVSSType(String sType)
	{
		return isExchange2007orAboveType(sType);
	}
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getNonActivePublicFolderDatabases()
	{
		if (isDAGType())
		{
			return psManager.getNonActivePublicFolderDatabases();		
		}
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	public void suspendDatabase(String sDBName)
	{
		if (psManager != null)
		{
			psManager.suspendDatabase(sDBName);
		}
	}
	public void resumeDatabase(String sDBName)
	{
		if (psManager != null)
		{
			psManager.resumeDatabase(sDBName);
		}
	}
	public void updateDatabase(String sDBName, boolean bForceUpdate, VSSDatabaseEvent evt)
	{
		if (isDAGType())
		{
			psManager.updateDatabase(sDBName, bForceUpdate, evt);
		}
	}
	public void dismountDatabase(String sDBName, boolean bForce)
	{
		if (psManager == null)
		{
			return;
		}
		psManager.dismountDatabase(sDBName, bForce);
	}
	public void mountDatabase(String sDBName)
	{
		if (psManager == null)
		{
			return;
		}
		psManager.mountDatabase(sDBName);
	}
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getUnknownStatusDatabase()
	{
		if (isDAGType())
		{
			return psManager.getUnknownStatusDatabase();
		}
		return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
	}
	/**
	 * Revise a database node to public folder or mailbox database type by matching its GUID
	 */
	@Override
	protected IVSSBasic$Node registerNode(final IVSSBasic$Node node)
	{
      	if (node instanceof IVSSBasic$ComponentNode)
      	{
      		IVSSBasic$ComponentNode dbNode = (IVSSBasic$ComponentNode)node;
	      	if ("DATABASE_TYPE".equals(node.getType()))
	      	{
	      		String guid = dbNode.getGuid();
	      		try
	      		{
	      			ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> publicFolderDbList = getPublicFolderDatabases();
	      			if (publicFolderDbList != null)
	      			{
	      				for (MSExchangePSManager$PublicFolderDatabaseNode db : publicFolderDbList)
	      				{
	      					if (db.getGuid().equalsIgnoreCase(guid))
	      					{
	      						dbNode.setName(db.getName());
	      						dbNode.setType("PUBLIC_FOLDER_DATABASE_TYPE");
	      						return dbNode;
	      					}
	      				}
	      			}
	      		}
	      		catch (MSExchangeExpt pme)
	      		{
	      			if (debugEnabled)
	      			{
		      			System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.reviseComponent] Failed to get public folder databases. Reason = \"" + pme.getMessage() + "\"");
	      			}
	      		}
	      		
	      		try
	      		{
	      			ArrayList<MSExchangePSManager$MailboxDatabaseNode> mailboxDbList = getMailBoxDatabases();
	      			if (mailboxDbList != null)
	      			{
	      				for (MSExchangePSManager$MailboxDatabaseNode db : mailboxDbList)
	      				{
	      					if (db.getGuid().equalsIgnoreCase(guid))
	      					{
	      						dbNode.setName(db.getName());
	      						dbNode.setType("MAILBOX_DATABASE_TYPE");
	      						return dbNode;
	      					}
	      				}
	      			}
	      		}
	      		catch (MSExchangeExpt pme)
	      		{
	      			if (debugEnabled)
	      			{
		      			System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.reviseComponent] Failed to get mailbox databases. Reason = \"" + pme.getMessage() + "\"");
	      			}
	      		}
	      	}
      	}
      	return node;
	}
	/**
	 * Compares against the installed full version, for example "15.1.2507.6". Throws if Exchange
	 * is not installed or the installed version is not supported.
	 */
	public static boolean isVersionMatched(String sType) throws MSExchangeExpt$ExchangeNotInstalled,
		MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		return isVersionMatched(sType, getFullVersion());
	}
	
	/**
	 * Check whether the given version matches the given services version
	 */
	public static boolean isVersionMatched(String sType, String type)
	{
		return matchVersion(sType, type);
	}


	/**
	 * Get Major / Minor version numbers of Exchange Server
	 */
	public static void getExchangeVersion() throws MSExchangeExpt$ExchangeNotInstalled,
		MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		long[] alExchangeversion = loadExchangeVersion();
		MSExchangeBackupManager.exchangeMajorVersion = alExchangeversion[0];
		MSExchangeBackupManager.exchangeMinorVersion = alExchangeversion[1];
		MSExchangeBackupManager.exchangeBuildMajorVersion = alExchangeversion[2];
		MSExchangeBackupManager.exchangeBuildMinorVersion = alExchangeversion[3];
	}

	/**
	 * Registry keys are probed from newest to oldest, and the first major version that is not -1
	 * wins, so the result is for the newest installation found. The result always has 4 entries.
	 */
	public static long[] loadExchangeVersion() throws MSExchangeExpt$ExchangeNotInstalled,
		MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		long[] alExchangeversion = new long[4];
		WinFileUtil winFileUtil = new WinFileUtil();

		// Check Exchange 2013 and later
		alExchangeversion[0] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
		if (alExchangeversion[0] != -1)
		{
			alExchangeversion[1] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
			alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
			alExchangeversion[3] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
			return alExchangeversion;
		}
		alExchangeversion[0] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
		if (alExchangeversion[0] != -1)
		{
			alExchangeversion[1] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
			alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
			alExchangeversion[3] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
			return alExchangeversion;
		}
		alExchangeversion[0] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
		if (alExchangeversion[0] != -1)
		{
			alExchangeversion[1] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
			alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
			alExchangeversion[3] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
			return alExchangeversion;
		}
		alExchangeversion[0] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
		if (alExchangeversion[0] != -1)
		{
			alExchangeversion[1] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
			alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
			alExchangeversion[3] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
			return alExchangeversion;
		}
		// Check Exchange 2010
		alExchangeversion[0] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMajor");
		if (alExchangeversion[0] != -1)
		{
			alExchangeversion[1] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMinor");
			alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMajor");
			alExchangeversion[3] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMinor");
			return alExchangeversion;
		}
		// Check Exchange 2007
		alExchangeversion[0] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMajor");
		if (alExchangeversion[0] != -1)
		{
			alExchangeversion[1] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMinor");
			alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMajor");
			alExchangeversion[3] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMinor");
			return alExchangeversion;
		}
		// Check Exchange 2003
		alExchangeversion[0] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version");
		// No "Services Version" value means no Exchange installation was found at all.
		if (alExchangeversion[0] == -1)
		{
			throw new MSExchangeExpt$ExchangeNotInstalled();
		}
		// A services version of 65 is reported as 6.5. The build comes from ServicePackBuild, then
		// NewestBuild, then 0. The build minor is set to -1, so getFullVersion() prints three
		// parts, for example "6.5.7638".
		if (alExchangeversion[0] == 65)
		{
			alExchangeversion[0] = 6;
			alExchangeversion[1] = 5;
			alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\ServicePackBuild");
			if (alExchangeversion[2] == -1)
			{
				alExchangeversion[2] = winFileUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\NewestBuild");
			}
			if (alExchangeversion[2] == -1)
			{
				alExchangeversion[2] = 0;
			}
			alExchangeversion[3] = -1;
			return alExchangeversion;
		}
		// Any other pre-2007 services version is rejected.
		throw new MSExchangeExpt$ExchangeVersionNotSupportExpt();
	}

	/**
	 * Get the base version
	 */
	protected static String getVersionString() throws MSExchangeExpt$ExchangeNotInstalled,
		MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		// Lazy load: the registry is read only while the major version is still -1.
		if (exchangeMajorVersion == -1)
		{
			getExchangeVersion();
		}
		String sReturn = Long.toString(exchangeMajorVersion);
		if (MSExchangeBackupManager.isMinorVersionRelevant(exchangeMajorVersion, exchangeMinorVersion))
		{
			sReturn += "." + Long.toString(exchangeMinorVersion);
		}
		return sReturn;
	}

	/**
	 * The minor version is kept only for 6.x and for 15.x with a non-zero minor. Examples: 15/0
	 * gives "15", 15/2 gives "15.2", 14/3 gives "14", and 6/5 gives "6.5".
	 */
	protected static boolean isMinorVersionRelevant(long lExchangeMajorVersion, long lExchangeMinorVersion)
	{
		return lExchangeMajorVersion == 6 || (lExchangeMajorVersion == 15 && lExchangeMinorVersion != 0);
	}

	/**
	 * Get the Exchange Version in "X.X.X.X" format; the last part is omitted
	 * when the build minor version is not available
	 */
	public static String getFullVersion() throws MSExchangeExpt$ExchangeNotInstalled,
		MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		if (exchangeMajorVersion == -1)
		{
			getExchangeVersion();
		}
		// A build minor of -1 drops the fourth part. For example 15/2/1544/4 gives "15.2.1544.4",
		// while 6/5/7638/-1 gives "6.5.7638".
		String sMinorBuildVersion = (exchangeBuildMinorVersion == -1 ? "" : "." + exchangeBuildMinorVersion);
		String sPreciseVersion = (exchangeMajorVersion + "."
			+ exchangeMinorVersion + "." + exchangeBuildMajorVersion+sMinorBuildVersion);
		return sPreciseVersion;
	}

	/**
	 * Get the display name of the installed Exchange version
	 */
	public static String getProductName() throws MSExchangeExpt$ExchangeNotInstalled,
		MSExchangeExpt$ExchangeVersionNotSupportExpt
	{
		// use PreciseVersion to filter out Exchange SE build
		return isExchangeSEorAboveType(getFullVersion()) ? getExchangeDisplayName("15.2.2562.17") :
			getExchangeDisplayName(getVersionString());
	}

	/**
	 * Returns the Exchange Display Name in String format for a valid Version.
	 * By using OptionItem, could avoid direct "if-else" statement, and flexible
	 * to add in new Exchange Version into the OptionItem array.
	 */
	public static String getExchangeDisplayName(String sVersion)
	{
		// Returns "" when the version is not listed in EXCHANGE_VERSIONS.
		int i = BackupSetComboItem.indexOfValue(exchangeVersions, sVersion);
		if (i != -1)
		{
			return exchangeVersions[i].getDisplayName();
		}
		return "";
	}

	/**
	 * Returns the Exchange Version in String format for a valid DisplayName.
	 * By using OptionItem, could avoid direct "if-else" statement, and flexible
	 * to add in new Exchange Version into the OptionItem array.
	 */
	public static String getExchangeVersion(String sDisplayName)
	{
		int i = BackupSetComboItem.indexOfDisplayName(exchangeVersions, sDisplayName);
		if (i != -1)
		{
			return exchangeVersions[i].getValue();
		}
		return "";
	}

	/**
	 * The display modes of the Exchange version keys that name a mode of their own: the
	 * availability-group versions of exchangeVersions, whose display text carries the mode in
	 * parentheses ("... (Database Availability Group)"). Other versions have no display mode.
	 */
	/**
	 * The mailbox backup modes of an Exchange mail backup set (MailboxSettings.getMode): "MAPI", and
	 * "EWS" that a new set of Exchange 2013 or later takes (isExchange2013orAboveType); key = the
	 * stored mode, label = the protocol name.
	 */
	public static final com.ixdaria.afc.BackupSetTypeOption[] MODES =
	{
		new com.ixdaria.afc.BackupSetTypeOption("MAPI", "MAPI"),
		new com.ixdaria.afc.BackupSetTypeOption("EWS", "EWS")
	};

	public static final OptionItem[] EXCHANGE_DISPLAY_MODES = buildExchangeDisplayModes();

	private static OptionItem[] buildExchangeDisplayModes()
	{
		List<OptionItem> modes = new ArrayList<OptionItem>();
		for (BackupSetComboItem version : exchangeVersions)
		{
			String sName = version.getDisplayName();
			int iOpen = sName != null ? sName.lastIndexOf('(') : -1;
			if (iOpen >= 0 && sName.endsWith(")"))
			{
				modes.add(new OptionItem(version.getValue(), sName.substring(iOpen + 1, sName.length() - 1)));
			}
		}
		return modes.toArray(new OptionItem[0]);
	}

	/**
	 * The Exchange Server versions as backup set type options for the version combo (key = the
	 * stored version of exchangeVersions, label = its display name).
	 */
	public static final com.ixdaria.afc.BackupSetTypeOption[] versions = buildVersionOptions();

	/**
	 * The versions offered for a new backup set: the same list (the 006 general panel twin offers
	 * exchangeVersions for new and existing sets alike).
	 */
	public static final com.ixdaria.afc.BackupSetTypeOption[] newBackupSetVersions = versions;

	private static com.ixdaria.afc.BackupSetTypeOption[] buildVersionOptions()
	{
		com.ixdaria.afc.BackupSetTypeOption[] options = new com.ixdaria.afc.BackupSetTypeOption[exchangeVersions.length];
		for (int i = 0; i < exchangeVersions.length; i++)
		{
			options[i] = new com.ixdaria.afc.BackupSetTypeOption(exchangeVersions[i].getValue(), exchangeVersions[i].getDisplayName());
		}
		return options;
	}

	/**
	 * Returns the Exchange Display Mode name in String format for a valid value.
	 */
	public static String getExchangeDisplayMode(String sValue)
	{
		int i = OptionItem.indexOfValue(EXCHANGE_DISPLAY_MODES, sValue);
		if (i != -1)
		{
			return EXCHANGE_DISPLAY_MODES[i].getDisplayName();
		}
		return "";
	}

	/**
	 * check whether given path match to Log Folder, which is not root
	 *
	 * @param sNodePath String - node path of tree
	 * @param bEncodeNodePath boolean - whether the caller pass in encoded direct node path (present form MSEx)
	 *
	 * @return boolean - true, input path is Log Folder
	 */
	public static boolean isLogDir(String sType, String sNodePath, boolean bEncodeNodePath)
	{
		// On Exchange 2010 and above, log folders sit at the database level, so the database test
		// is reused.
		if (isExchange2010orAboveType(sType))
		{
			return isDatabaseDir(sType, sNodePath, bEncodeNodePath);
		}
		String sNodeType = getUploadType(sType, sNodePath, bEncodeNodePath);
		if (debugEnabled)
		{
			System.out.println("[MSExchangeBSetValidator][isLogDir] Path=" + sNodePath + " Type =" + sNodeType);
		}

		return "STORAGE_GROUP_TYPE".equals(sNodeType);
	}

	/**
	 * check whether given path match to Database folder, which is not root
	 *
	 * @param sNodePath String				- node path of tree
	 * @param bEncodeNodePath boolean	- whether the caller pass in encoded direct node path (present form MSEx)
	 * @return boolean								- true, input path is Database Folder
	 */
	public static boolean isDatabaseDir(String sType, String sNodePath, boolean bEncodeNodePath)
	{
		String sNodeType = getUploadType(sType, sNodePath, bEncodeNodePath);
		return isDatabaseType(sNodeType);
	}

	/**
	 * check whether given type correspond to Database folder type, which is not root
	 *
	 * @param sType String				- type of tree node
	 * @return boolean					- true, input path is Database Folder
	 */
	public static boolean isDatabaseType(final String sType)
	{
		return "PUBLIC_FOLDER_DATABASE_TYPE".equals(sType)
			|| "MAILBOX_DATABASE_TYPE".equals(sType)
			|| "DATABASE_TYPE".equals(sType)
			|| "STORAGE_GROUP_TYPE".equals(sType);
	}

	/**
	 * check whether the file path matches to log file
	 *
	 * @param sFilePath String - full file path
	 * @return boolean	       - true, the file path is a log file
	 */
	public static boolean isLogFile(String sFilePath)
	{
		String sFileName = sFilePath.toLowerCase();
		return logFileShortNamePattern.matcher(sFileName).matches()
				|| logFileLongNamePattern.matcher(sFileName).matches();
	}

	/**
	 * check whether the path specify the directory we need to keep VSSConfigxml file during restore
	 *
	 * @param sType String				- version in string e.g. "14.0"
	 * @param sNodePath String				- file path
	 * @param bEncodeNodePath boolean - whether get the node path in encode format from MSEx
	 * @return boolean								- true, the path is equal to Database Folder
	 */
	public static boolean isVSSConfigXMLDir(String sType, String sNodePath, boolean bEncodeNodePath)
	{
		// Only DAG backup sets keep the file per database. Other types keep it at the root, which
		// is the empty path.
		if (isDAGVersion(sType))
		{
			return isDatabaseDir(sType, sNodePath, bEncodeNodePath);
		}
		return "".equals(sNodePath); // for non-DAG, just check an empty path is enough
	}

	/**
	 * check whether the file path matches to Database file
	 *
	 * @param sFilePath String - full file path
	 * @return boolean	       - true, the file path is a database file
	 */
	public static boolean isEDBFile(String sFilePath)
	{
		return sFilePath.toLowerCase().endsWith(".edb");
	}

	/**
	 * check whether the file path matches to Database file stream
	 *
	 * @param sFilePath String - full file path
	 * @return boolean	       - true, the file path is a database file stream
	 */
	public static boolean isSTMFile(String sFilePath)
	{
		return sFilePath.toLowerCase().endsWith(".stm");
	}

	/**
	 * check whether the file path matches to the GUID file
	 *
	 * @param sFilePath String - full file path
	 * @return boolean	       - true, the file path is the GUID file
	 */
	public static boolean isGUIDFile(String sFilePath)
	{
		// Compares the whole argument exactly and case-sensitively, so only a bare "Guid" matches.
		return "Guid".equals(sFilePath);
	}

	/**
	 * check whether the path is database checkpoint file
	 *
	 * @param sFilePath String - full file path
	 * @return boolean         - true, the path is the database checkpoint file
	 */
	public static boolean isCHKFile(final String sFilePath)
	{
		return sFilePath.toLowerCase().endsWith(".chk");
	}

	/**
	 * check whether the path is a temporary database log file
	 *
	 * @param sFilePath String - full file path
	 * @return boolean         - true, the path is a temporary database log file
	 */
	public static boolean isTmpLogFile(final String sFilePath)
	{
		return sFilePath.toLowerCase().endsWith("tmp.log");
	}


	/**
	 * Maps DAG type tags to the Exchange version they imply: "DAG" gives "14", "DAG16" gives
	 * "15.1", and "DAGSE" gives the full SE build "15.2.2562.17". Any other value is returned
	 * unchanged.
	 */
	private static String normalizeVersion(final String sVersion)
	{
		if ("DAG".equals(sVersion))
		{
			return "14";
		}
		else if ("DAG13".equals(sVersion))
		{
			return "15";
		}
		else if ("DAG16".equals(sVersion))
		{
			return "15.1";
		}
		else if ("DAG19".equals(sVersion))
		{
			return "15.2";
		}
		else if ("DAGSE".equals(sVersion))
		{
			return "15.2.2562.17";
		}
		else
		{
			return sVersion;
		}
	}

	/**
	 * Check whether the version of a backup set matches the services version of the installed Exchange.
	 *
	 * @param sVersion				of backup set either from browse or new built one
	 * @param sServicesVersion  of backup content
	 *
	 * @return true 				if version check pass
	 */
	protected static boolean matchVersion(String sVersion, String sServicesVersion)
	{
		// A null or blank value on either side never matches. Both values are trimmed before use.
		if (sVersion == null || "".equals(sVersion = sVersion.trim()) || sServicesVersion == null || "".equals(sServicesVersion = sServicesVersion.trim()))
		{
			return false;
		}

		final String sNVSP = normalizeVersion(sVersion);
		// The installed version picks the rule. At or above the SE build, only the SE tag matches.
		// From 15.2 up to SE, only "15.2" matches. Below 15.2, the first two levels are compared
		// as numbers: for example "15" against "15.0.1497.2" compares 15.0 with 15.0 and matches.
		if (VersionUtil.isAtLeast(sServicesVersion, "15.2.2562.17"))
		{
			return StringUtil.isEqual(sNVSP, "15.2.2562.17");
		}
		else if (VersionUtil.isAtLeast(sServicesVersion, "15.2"))
		{
			return StringUtil.isEqual(sNVSP, "15.2");
		}
		else
		{
			String sServicesVersionWithoutLevel = VersionUtil.getLeadingLevels(sServicesVersion, 2);
			try
			{
				// A type that does not parse as a number is treated as a mismatch.
				return (Float.parseFloat(sNVSP) == Float.parseFloat(sServicesVersionWithoutLevel));
			}
			catch (NumberFormatException nfe)
			{
				return false;
			}
		}
	}

	/**
	 * Return true if sVersion is not earlier than sRequiredVersion.
	 *
	 * @param sVersion
	 * @param sRequiredVersion
	 *
	 * @return true if sVersion is at least sRequiredVersion
	 */
	private static boolean isVersionAtLeast(String sVersion, String sRequiredVersion)
	{
		if (sVersion == null || "".equals(sVersion = sVersion.trim()) || sRequiredVersion == null || "".equals(sRequiredVersion = sRequiredVersion.trim()))
		{
			return false;
		}
		String sNVSP = normalizeVersion(sVersion);
		
 	   if (StringUtil.isEqual(sRequiredVersion, "15.2.2562.17")) 
			return VersionUtil.isAtLeast(VersionUtil.geLongenedVersion(sNVSP, 4), ("15.2.2562.17"));
 		
		// Other requirements compare only the first two levels as a number. For example "14.03"
		// gives 14.03 >= 14, which is true, and "DAG16" gives 15.1 >= 15, which is true.
		String sFeedbackVersionWithoutLevel = VersionUtil.getLeadingLevels(sNVSP, 2);
		try
		{
			return (Float.parseFloat(sFeedbackVersionWithoutLevel) >= Float.parseFloat(sRequiredVersion));
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
}

	/**
	 * Check whether it is Exchange 2007 or above.
	 *
	 * @param sVersion String to be extracted, example : "14.03" "7" "6"
	 */
	public static boolean isExchange2007orAboveType(String sVersion)
	{
		return isVersionAtLeast(sVersion, "8");
	}

	/**
	 * Check whether it is Exchange 2010 or above.
	 *
	 * @param sValue String to be extracted, example : "14.03" "7" "6"
	 */
	public static boolean isExchange2010orAboveType(String sValue)
	{
		return isVersionAtLeast(sValue, "14");
	}

	/**
	 * Check whether it is Exchange 2013 or above.
	 *
	 * @param sValue String to be extracted, example : "14.03" "7" "6"
	 */
	public static boolean isExchange2013orAboveType(String sValue)
	{
		return isVersionAtLeast(sValue, "15");
	}

	/**
	 * Check whether it is Exchange 2016 or above.
	 *
	 *  @param sValue String to be extracted, example : "15.1"
	 */
	public static boolean isExchange2016orAboveType(String sValue)
	{
		return isVersionAtLeast(sValue, "15.1");
	}

	/**
	 * Check whether it is Exchange 2019 or above.
	 *
	 *  @param sValue String to be extracted, example : "15.2"
	 */
	public static boolean isExchange2019orAboveType(String sValue)
	{
		return isVersionAtLeast(sValue, "15.2");
	}

	/**
	 * Check whether it is Exchange SE or above.
	 *
	 *  @param sValue String to be extracted, example : "15.2.2562.17"
	 */
	public static boolean isExchangeSEorAboveType(String sValue)
	{
		return isVersionAtLeast(sValue, "15.2.2562.17");
	}

	/**
	 * Whether the type is an availability group of Exchange 2013 or later ("DAG13", "DAG16", "DAG19",
	 * "DAGSE"; plain "DAG" is 2010). Called under this name by the package's PowerShell and MAPI managers.
	 */
	public static boolean isDag13OrLater(String sValue)
	{
		return isDAGVersion(sValue) && isExchange2013orAboveType(sValue);
	}

	/**
	 * Check whether multiple public folder databases are available for the given DAG version
	 */
	public static boolean isMultiplePublicFolderAvailable(String sValue)
	{
		// Plain "DAG" (Exchange 2010) is deliberately left out of this list.
		return "DAG13".equals(sValue) || "DAG16".equals(sValue)
			   || "DAG19".equals(sValue) || "DAGSE".equals(sValue); 
	}

	/**
	 * Create new mailbox database into the org
	 *
	 * @param sDatabaseName String		- name of database to be created
	 *
	 * @param sServerName String		- name of server in which database is to be created
	 *
	 * @param sEdbFilePath String		- path of EDB file
	 *
	 * @param sLogFolderPath String		- log folder path of database
	 *
	 * @param bMount boolean - false : the db will not be mounted after the call, true: the db will be mounted
	 */
	public void CreateMailboxDataBase(String sDatabaseName, String sServerName,
									   String sEdbFilePath,
									   String sLogFolderPath, boolean bMount)
	{
		if (psManager == null)
		{
			return;
		}
		psManager.NewMailboxDataBase(sDatabaseName, sServerName, sEdbFilePath, sLogFolderPath, bMount);
	}

	/**
	 * Create new public folder database into the org
	 *
	 * @param sDatabaseName String		- name of database to be created
	 *
	 * @param sServerName String		- name of server in which database is to be created
	 *
	 * @param sEdbFilePath String		- path of EDB file
	 *
	 * @param sLogFolderPath String		- log folder path of database
	 */
	public void CreatePublicFolderDatabase(String sDatabaseName, String sServerName,
									   String sEdbFilePath,
									   String sLogFolderPath)
	{
		if (psManager == null)
		{
			return;
		}
		psManager.NewPublicFolderDataBase(sDatabaseName, sServerName, sEdbFilePath, sLogFolderPath);
	}

	/**
	 * Create Storage Group in Non Dag MailBox Database
	 *
	 * @param sStorageGroupName String		- name of Storage Group to be created
	 *
	 * @param sServerName String		- name of server in which database is to be created
	 *
	 * @param sStorageGeneralPath String		- log folder path of database
	 * @param bNoDifferentCircularLogging boolean - true: Configuration for Circular logging close
	 */
	public void CreateStorageGroup(String sStorageGroupName, String sServerName, String sStorageGeneralPath, boolean bNoDifferentCircularLogging)
	{
		// Storage groups are only created through PowerShell on 2007 or above, so other types do
		// nothing.
		if (!isExchange2007orAboveType(serverUser) || (psManager == null))
		{
			return;
		}
		psManager.NewStorageGroup(sStorageGroupName, sServerName, sStorageGeneralPath, bNoDifferentCircularLogging);
	}

	/**
	 * Get the mailbox depending on the storage group
	 *
	 * @param sGroupName String	- name of the storage group
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> listStorageGroup(final String sGroupName) throws MSExchangeExpt
	{
		// Both mailbox and public folder databases whose group equals the name are returned.
		// Throws if either list cannot be loaded.
		ArrayList<MSExchangePSManager$MailboxDatabaseNode> alFilteredDatabases = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		{
			// Filter Mailboxdatabase
			ArrayList<MSExchangePSManager$MailboxDatabaseNode> alMailboxDatabase = getMailBoxDatabases();
			for (MSExchangePSManager$MailboxDatabaseNode mbdn : alMailboxDatabase)
			{
				if (mbdn.getGroup().equals(sGroupName))
				{
					alFilteredDatabases.add(mbdn);
				}
			}
			// Filter Public Database
			ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> alPublicFolderDatabase = getPublicFolderDatabases();
			for (MSExchangePSManager$PublicFolderDatabaseNode pfdn : alPublicFolderDatabase)
			{
				if (pfdn.getGroup().equals(sGroupName))
				{
					alFilteredDatabases.add(pfdn);
				}
			}
		}
		return alFilteredDatabases;
		}

	/**
	 * method to insert child during expanding storage group node
	 * @param node
	 */
	@Override
	protected void registerComponentNode(final IVSSBasic$ComponentNode node)
	{
		// Only storage group nodes are expanded. The group name is the last path part of the node
		// name, and a failure to list it is logged and leaves the node without children.
		if ("STORAGE_GROUP_TYPE".equals(node.getType()))
		{
			String sGroupName = FileUtil.getName(node.getName());
			try
			{
				for (MSExchangePSManager$MailboxDatabaseNode n : listStorageGroup(sGroupName))
				{
					node.addDatabases(n.getGuid(), n.getName(), n.getType(), n.getEdbFilePath());
				}
			}
			catch (MSExchangeExpt pme)
			{
				if (debugEnabled)
				{
	      			System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.addChild] Failed to list storage group. Reason = \"" + pme.getMessage() + "\"");
				}
			}
		}
	}

	/**
	 * Get the Public Folder database list
	 */
	public ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> getPublicFolderDatabases() throws MSExchangeExpt
	{
		// Without a PowerShell manager, the cached field is returned as-is and no lookup is made.
		if (psManager == null)
		{
			return publicFolderDatabases;
		}
		if (publicFolderDatabases == null)
		{
			publicFolderDatabases	= psManager.getPublicFolderDatabase("", "");
		}
		return publicFolderDatabases;
	}

	/**
	 * Get the Mailbox database list
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getMailBoxDatabases() throws MSExchangeExpt
	{
		if (psManager == null)
		{
			return mailboxDatabases;
		}
		if (mailboxDatabases == null)
		{
			mailboxDatabases = psManager.getMailBoxDatabase("", "");
		}
		return mailboxDatabases;
	}

	/**
	 * Get the Storage group list (not available on Exchange 2010 or above)
	 */
	public ArrayList<MSExchangePSManager$StorageGroupNode> getStorageGroup()
	{
		// Storage groups are not fetched on 2010 or above, where the cached field is returned
		// as-is.
		if (psManager == null || isExchange2010orAboveType(serverUser))
		{
			return storageGroups;
		}
		if (storageGroups == null)
		{
			storageGroups = psManager.getStorageGroup();
		}
		return storageGroups;
	}

	/**
	 * Replace the entire database path, including Log folder and EDB File path.
	 *
	 * @param sServerName String - server name of the database, empty to use the database name alone.
	 *
	 * @param sDatabaseName String - name of the database
	 *
	 * @param sEdbFilePath String - new path of EDB file
	 *
	 * @param sLogFolderPath String - new path of Log Folder
	 */
	public void moveDatabasePath(String sServerName, String sDatabaseName, final String sEdbFilePath, final String sLogFolderPath)
	{
		if (psManager == null)
		{
			return;
		}
		String sFullDatabaseName = sDatabaseName;
		// A non-empty server name gives a qualified name. For example, server "SRV" and database
		// "DB1" give "<localhost>\SRV\DB1" on Windows.
		if (! "".equals(sServerName))
		{
			sFullDatabaseName = localhostName + File.separator + sServerName + File.separator + sDatabaseName;
		}
		psManager.moveDatabasePath(sFullDatabaseName, sEdbFilePath, sLogFolderPath);
	}

	/**
	 * Mask of psManager.moveStorageGroupPath
	 *
	 * @param sStorageGroupName the group component name
	 * @param sLogFolderPath the general path for the group
	 * @param sNewLogFolderPath the new path for the group
	 */
	public void moveStorageGroupPath(final String sStorageGroupName, final String sLogFolderPath, final String sNewLogFolderPath)
	{
		if (psManager == null)
		{
			return;
		}
		psManager.moveStorageGroupPath(sStorageGroupName, sLogFolderPath, sNewLogFolderPath);
	}
	public CommandOutput runExchangeVBScript(String[] asRestoreArg, String sWorkingDir)
	   	throws IOException, InterruptedException
	{
		// Builds "cscript.exe StoreDB.vbs <args...>", run in sWorkingDir. For example {"a","b"}
		// gives a 4-element command.
		String[] asFullCmdArg =  new String[2 + asRestoreArg.length];
		asFullCmdArg[0] = "cscript.exe";
		asFullCmdArg[1] = "StoreDB.vbs";
		for (int i=0; i<asRestoreArg.length; i++)
		{
			asFullCmdArg[2+i] = asRestoreArg[i];
		}
		return ExternalCommandRunner.execute(asFullCmdArg, null, new File(sWorkingDir), true);
	}
	/**
	 * Search back VSS node corresponds to the current name
	 * @param sName name of storage group
	 * @return GUID of the correspond node
	 * @throws MSExchangeExpt
	 */
	public String getStorageGroupGUID(String sName, VSSDatabaseEvent evt) throws MSExchangeExpt
	{
		// Returns the first component node whose name equals sName exactly, or "" if none matches.
		Collection<?> nodes = listNodesFromRoot("", evt);
		if (nodes == null)
		{
			return "";
		}
		for(Iterator<?> i = nodes.iterator(); i.hasNext(); )
		{
			IVSSBasic$Node node = (IVSSBasic$Node)i.next();
			if (node instanceof IVSSBasic$ComponentNode)
			{
				IVSSBasic$ComponentNode storageGroup = (IVSSBasic$ComponentNode)node;
				if (storageGroup.getName().equals(sName))
				{
					return storageGroup.getGuid();
				}
			}
		}
		return "";
	}

	/**
	 * utility method to avoid code redundancy to list nodes from root instead of sub node
	 * @param sPath path of VSS node
	 * @param evt VSS event for progress bar updating and cancel flag
	 * @return collection of VSS nodes from root
	 * @throws MSExchangeExpt
	 */
	private Collection<? extends IVSSBasic$Node> listNodesFromRoot(String sPath, VSSDatabaseEvent evt) throws MSExchangeExpt
	{
		Collection<?> nodes = list(sPath, evt);
		for(Iterator<?> i = nodes.iterator(); i.hasNext(); )
		{
			IVSSBasic$Node node = (IVSSBasic$Node)i.next();
			if ("STORAGE_GROUP_TYPE".equals(node.getType()))
			{
				return (Collection<? extends IVSSBasic$Node>) nodes;
			}
			return listNodesFromRoot(node.getSelectionPath(), evt);
		}
		return null;
	}
	public void renameInstance(String sSourceInstance, String sTargetInstance, String sType) throws IOException
	{
		if (psManager == null)
		{
			return;
		}
		// check the type to choose correct interface
		if ("STORAGE_GROUP_TYPE".equals(sType))
		{
			psManager.renameStorageGroup(sSourceInstance, sTargetInstance);
		}
		else if ("MAILBOX_DATABASE_TYPE".equals(sType))
		{
			psManager.renameMailboxDatabase(sSourceInstance, sTargetInstance);
		}
		else if  ("PUBLIC_FOLDER_DATABASE_TYPE".equals(sType))
		{
			psManager.renamePublicFolderDatabase(sSourceInstance, sTargetInstance);
		}
		else
		{
			throw new IOException("[renameInstance] Un-supported type =" + sType);
		}

	}

	/**
	 * override general list to list by PowerShell for DAG
	 * @throws MSExchangeExpt
	 */
	@Override
	@lombok.SneakyThrows // the built native listing (listComponents) declares UnspecifiedExchangeException, the 010 twin a PowerShell MSExchangeExpt
	public Collection<? extends IVSSBasic$Node> list(String sParentNodePath, VSSDatabaseEvent evt) throws MSExchangeExpt
	{
		// return the DAG VSS node
		if (isDAGType())
		{
			return psManager.list(sParentNodePath);
		}
		else
		{
			// use native data list
			return super.listComponents(sParentNodePath, evt);
		}
	}

	/**
	 * helper method to migrate the relative path of a VSS database node, replacing the name of
	 * a storage group or database by its GUID
	 *
	 * @param sDirName relative path of VSS database node
	 * @return equivalent path for the data pool
	 */
	public String migrateSourcePath(String sDirName) throws Exception
	{
		// Rewrites a storage group or database name in the path to its GUID. A part already in
		// 8-4-4-4-12 hex GUID form is left as is, so a path that is already migrated comes back
		// unchanged. A null path gives null, and versions below 2007 pass through.
		if (sDirName == null)
		{
			return null;
		}
		if (!isExchange2007orAboveType(serverUser))
		{
			return sDirName;
		}
		// assume Exchange 2007 and above
		String[] asSourceArr = StringUtil.split(sDirName, "\\");
		if (asSourceArr.length <= 1)
		{
			return sDirName;
		}
		// The Exchange 2007 layout is root\Microsoft Information Store\<server>\<group>. A
		// server-first path is reordered, for example "R\SRV\Microsoft Information Store" becomes
		// "R\Microsoft Information Store\SRV". A two-part path gets the store name inserted.
		if ("8".equals(serverUser))
		{
			if ("Microsoft Information Store".equals(asSourceArr[1]))
			{
				return sDirName;
			}
			else if (asSourceArr.length == 2)
			{
				asSourceArr = StringUtil.insertItems(asSourceArr, new String[] {"Microsoft Information Store"}, 1);
			}
			else if ("Microsoft Information Store".equals(asSourceArr[2]))
			{
				asSourceArr[2] = asSourceArr[1];
				asSourceArr[1] = "Microsoft Information Store";
			}
			else
			{
				throw new Exception("[MSExchangeBackupManager.migrateSourcePath] The directory name \"" + asSourceArr[2] + "\" does not match to \"Microsoft Information Store\".");
			}
			if (asSourceArr.length <= 3)
			{
				return StringUtil.merge(asSourceArr, "\\");
			}
			if (asSourceArr[3].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))
			{
				return StringUtil.merge(asSourceArr, "\\");
			}
			// convert the name to GUID
			String sPath = asSourceArr[3], sGuid = null;
			try
			{
				sGuid = getNodeGUIDByName(sPath, getStorageGroup());
			}
			catch (Exception pme) // the storage group listing declares no MSExchangeExpt (native PowerShell call)
			{
				if (debugEnabled)
				{
		  			System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get storage group. Reason = \"" + pme.getMessage() + "\"");
				}
			}
			// If no storage group with that name is found, the reordered path is returned with the
			// name kept.
			if (sGuid == null || "".equals(sGuid = sGuid.trim()))
			{
				return StringUtil.merge(asSourceArr, "\\");
			}
			asSourceArr[3] = sGuid;
			return StringUtil.merge(asSourceArr, "\\", 4);
		}
		if(!isDAGType() && !"Microsoft Information Store".equals(asSourceArr[1]))
		{
			throw new Exception("[MSExchangeBackupManager.migrateSourcePath] The directory name \"" + asSourceArr[1] + "\" does not match to \"Microsoft Information Store\".");
		}
		// level of the database name in the path
		final int i = (isDAGType() ? 2 : 3);
		if ((asSourceArr.length <= i) || (asSourceArr[i] != null && asSourceArr[i].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}")))
		{
			return sDirName;
		}
		// convert the name to GUID
		String sGuid = null, sPath = asSourceArr[i];
		try
		{
			sGuid = getNodeGUIDByName(sPath, getMailBoxDatabases());
		}
		catch (MSExchangeExpt pme)
		{
			if (debugEnabled)
			{
	  			System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get mailbox databases. Reason = \"" + pme.getMessage() + "\"");
			}
		}
		// Mailbox databases are searched first, then public folder databases, if no mailbox
		// database matched.
		if (sGuid == null || "".equals(sGuid = sGuid.trim()))
		{
			try
			{
				sGuid = getNodeGUIDByName(sPath, getPublicFolderDatabases());
			}
			catch (MSExchangeExpt pme)
			{
				if (debugEnabled)
				{
		  			System.out.println(DateUtil.getCurrentTimeString() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get public folder databases. Reason = \"" + pme.getMessage() + "\"");
				}
			}
		}
		if (sGuid == null || "".equals(sGuid = sGuid.trim()))
		{
			return sDirName;
		}
		asSourceArr[i] = sGuid;
		return StringUtil.merge(asSourceArr, "\\");
	}

	/**
	 * search back GUID of corresponding storage group or database
	 *
	 * @param sName name of VSS database node
	 * @param alGroup list of VSS database nodes
	 * @return matching GUID
	 */
	public static String getNodeGUIDByName(final String sName, final ArrayList<? extends MSExchangePSManager$StorageGroupNode> alGroup)
	{
		// Returns null for an empty name or an empty list. Names are compared exactly, and the
		// first match wins.
		if ((sName == null) || "".equals(sName) || (alGroup == null) || alGroup.isEmpty())
		{
			return null;
		}
		for (MSExchangePSManager$StorageGroupNode storageGroup : alGroup)
		{
			if (storageGroup.getName().equals(sName))
			{
				return storageGroup.getGuid();
			}
		}
		return null;	
	}

	/**
	 * The depth, counting from 1, at which a database appears in a node path: 3 for DAG types and
	 * 4 otherwise.
	 */
	public static int getDatabaseLevel(String sVersion)
	{
		if (isDAGVersion(sVersion))
		{
			return 3;
		}
		else
		{
			return 4;
		}
	}
}
