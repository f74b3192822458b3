package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.MAPINodes$MAPIUserNode;
import com.ixdaria.afc.microsoft.MAPINodes$PublicFolderNode;
import com.ixdaria.afc.microsoft.MSExMessageExpt$PublicFolderNotActiveExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt$DotNetFrameworkNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangeExpt$PowerShellNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangeExpt$PowerShellRemoteException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.ModuleNotInstalled;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.UnableToLoadLibrary;
import com.ixdaria.cloudbacko.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Keeps one shared instance that holds per-server caches of database nodes, upload paths and
 * owning servers. The caches fill lazily on first lookup and are emptied by reset().
 */
public class MSExchangePSManager {

	public static int MODE_ONE = 1;
	public static int MODE_TWO = 2;
	public static int MODE_THREE = 3;

	/** The path levels under the names the 010 MAPI manager reads them by (root, DAG, database). */
	public static final int ROOT_LEVEL = 1;
	public static final int DAG_LEVEL = 2;
	public static final int DATABASE_LEVEL = 3;

	/**
	 * Read once when the class loads, so later changes to either source flag do not switch logging
	 * here.
	 */
	private static boolean debugEnabled = MSExchangeBackupManager.debugEnabled || MAPIConstants.debugEnabled;

	/**
	 * Static, so the library load is tried at most once per JVM however many instances or renewals
	 * happen.
	 */
	private static boolean dllLoaded = false;

	/**
	 * Maps a selection path, with any leading backslash removed, to the upload path it resolved
	 * to. Only successful matches are stored.
	 */
	private HashMap<String,String> selectionPathCache = new HashMap<String,String>();

	/**
	 * Maps a database upload path, such as "Microsoft Exchange\DAG1\<guid>", to the server that
	 * node reports as active.
	 */
	private HashMap<String,String> componentServerMap = new HashMap<String,String>();

	private static MSExchangePSManager instance = null;

	private String serverName;

	private ArrayList<MSExchangePSManager$MailboxDatabaseNode> activeDatabases = null;

	private ArrayList<MSExchangePSManager$MailboxDatabaseNode> activePublicFolderDatabases = null;

	private ArrayList<MSExchangePSManager$MailboxDatabaseNode> nonActiveDatabases = null;

	private ArrayList<MSExchangePSManager$MailboxDatabaseNode> unknownStatusDatabases = null;

	private ArrayList<MSExchangePSManager$MailboxDatabaseNode> nonActivePublicFolderDatabases = null;

	private String serverType;

	private String version;

	private MSExchangePSManager(String serverType, String version) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		// Both checks run before any state is set up, so a failing check means no instance is
		// created.
		checkDotNetFrameworkInstalled();
		checkPowerShellInstalled();

		// Nothing is cached on a new object yet. This call only brings it to the same state
		// renew() leaves behind.
		reset();

		this.serverName = AppConfig.getComputerName();
		this.serverType = serverType;
		this.version = version;

		if (debugEnabled)
		{
			String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.init] Server ='" + this.serverName + "' Version =" + version;
			System.out.println(strMsg);
		}
	}

	/**
	 * Get the dag name list
	 *
	 * @param dagName Filter String
	 * @return Get DAG List
	 */
	public ArrayList<IVSSBasic$Node> getDAG(String dagName)
	{
		ArrayList<IVSSBasic$Node> dagList = new ArrayList<IVSSBasic$Node>();
		listDAG(dagList, serverName, version, dagName);
		return dagList;
	}

	/**
	 * Get all the MailBox databases of Exchange Server
	 * @param dagName DAG name
	 * @param path path
	 * @return ArrayList<MailboxDatabaseNode>
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getMailBoxDatabase(String dagName, String path)
	{
		ArrayList<MSExchangePSManager$MailboxDatabaseNode> databases = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();

		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager][getMailBoxDatabase] DAG =" + dagName + " Current Server =" + serverName);
		}
		listMailboxDatabases(databases, serverName, dagName, version, path);
		return databases;
	}

	/**
	 * Get all the public folder databases of Exchange Server
	 * @param dagName DAG name
	 * @param path path
	 * @return ArrayList<PublicFolderDatabaseNode>
	 */
	@lombok.SneakyThrows // the 008 twin declares its PowerShellRemoteException
	public ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> getPublicFolderDatabase(String dagName, String path)
	{
		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager][getPublicFolderDatabase] DAG = " + dagName + " Current Server =" + serverName);
		}

		ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> databases = new ArrayList<MSExchangePSManager$PublicFolderDatabaseNode>();
		try
		{
			// Public folder databases are added first. Public folder mailboxes are appended after
			// them only when the server type is not the plain server type and the version supports
			// multiple public folders.
			listPublicFolderDatabases(databases, serverName, dagName, version, path);

			// retrieve public folder mailbox
			if (!"Microsoft Exchange Server".equals(serverType) && MSExchangeBackupManager.isMultiplePublicFolderAvailable(version))
			{
				ArrayList<MSExchangePSManager$PublicFolderMailboxNode> mailboxList = new ArrayList<MSExchangePSManager$PublicFolderMailboxNode>();
				listPublicFolderMailbox(mailboxList, serverName, dagName, version, path);
				databases.addAll(mailboxList);
			}
		}
		catch (MSExchangeExpt$PowerShellRemoteException prex)
		{
			// ignore when the PowerShell command is not available
			if (!"CommandNotFoundException".equals(prex.getFullyQualifiedErrorId()))
			{
				throw prex;
			}
		}
		return databases;
	}

	/**
	 * @param dagName
	 * @param path 
	 */
	public MSExchangePSManager$PublicFolderMailboxNode getPublicFolderMailbox(String dagName, String path)
	{
		// Without multiple public folder support this always returns null and the native lookup is
		// never called.
		if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(version)) {
			/*
			 * For multiple public folder support
			 */
			return getPublicFolderMailbox(serverName, "", version, dagName, path);
		} else {
			return null;
		}
	}

	/**
	 * @param path 
	 */
	public String getPublicFolderOwner(String path)
	{
		// The owner is looked up only for DAG versions without multiple public folder support.
		// Every other case returns null.
		if (isDAGType() && !MSExchangeBackupManager.isMultiplePublicFolderAvailable(version)) {
			return getPublicFolderOwner(serverName, "", version, path);
		} else {
			return null;
		}
	}

	/**
	 * Get the instance of the PS Manager
	 * @param serverType
	 * @param version
	 * @return
	 * @throws DotNetFrameworkNotInstalledException
	 * @throws PowerShellNotInstalledException
	 */
	public static MSExchangePSManager getInstance(String serverType, String version) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		// The first call builds the instance and runs the .NET and PowerShell checks. Later calls
		// reuse it, and renew() always clears its caches even when type and version are unchanged.
		if (instance == null)
		{
			instance = new MSExchangePSManager(serverType, version);
		}
		else
		{
			instance.renew(serverType, version);
		}
		return instance;
	}

	/**
	 * Load Dll
	 * @throws ModuleNotInstalled
	 * @throws UnableToLoadLibrary
	 */
	public void loadDLL() throws ModuleNotInstalled, UnableToLoadLibrary
	{
		// The flag is set even on non-Windows systems, where nothing is loaded. A later call
		// therefore never retries there.
		if (dllLoaded)
		{
			return;
		}

		// The library name follows the JVM bitness, not the OS bitness.
		String strLib = AppConfig.is64Bit ? "MSExchangePS64" : "MSExchangePS32";

		try {
			if (AppConfig.isWindows) {
				if (debugEnabled)
				{
					System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadDLL] Loading " + strLib + ".dll");
				}
				System.loadLibrary(strLib);
			}
		} catch (SecurityException ex){
			String strMsg = ex.getMessage();
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadDLL][SecurityException] " + strMsg);
				ex.printStackTrace();
			}
			// A security refusal is reported as UnableToLoadLibrary. A missing or unlinkable
			// library is reported below as ModuleNotInstalled.
			throw new UnableToLoadLibrary("MSExchangePSManager");
		} catch (UnsatisfiedLinkError ex){
			String strMsg = ex.getMessage();
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadDLL][SecurityException] " + strMsg);
				ex.printStackTrace();
			}
			throw new ModuleNotInstalled(".NET Framework 2.0 does not install on this computer");
		}

		dllLoaded = true;
		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadDLL] Loaded " + strLib + ".dll successfully");
		}
	}

	/**
	 * List all the database in Dag
	 * @param path the path
	 * @return Collection<IVSSBasic.Node>
	 */
	public Collection list(String path)
	{
		if (MSExchangeBackupManager.debugEnabled)
		{
			String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.list (DAG)] Server='" + this.serverName + "'  Path='" + path + "'";
			System.out.println(strMsg);
		}

		// Tree levels split on backslash. "" gives the root, one segment gives DAG nodes plus the
		// Public Folder node, and two segments give databases. Anything deeper is an empty list.
		if ("".equals(path))
		{
			// add the root node
			ArrayList<IVSSBasic$Node> rootNodeList = new ArrayList<IVSSBasic$Node>();
			rootNodeList.add(getRootNode());
			return rootNodeList;
		}

		String[] pathArray = StringUtil.split(path, "\\");

		// add dag and public folder node
		if (pathArray.length == 1)
		{
			// Non-DAG versions show no DAG nodes. The Public Folder node is always appended last,
			// e.g. "Microsoft Exchange\Public Folder".
			ArrayList<IVSSBasic$Node> dag = isDAGType() ? getDAG(path) : new ArrayList<IVSSBasic$Node>();
			dag.add(new IVSSBasic$Node("PUBLIC_FOLDER_DIR_TYPE", path + "\\Public Folder", "Public Folder"));
			return dag;
		}
		else if (pathArray.length == 2)
		{
			// For "Microsoft Exchange\DAG1", the second segment "DAG1" is passed as the DAG name.
			// For the Public Folder branch an empty DAG name is passed.
			return
			"Public Folder".equals(pathArray[1]) ?
					getPublicFolderDatabase("", path) :
						getMailBoxDatabase(pathArray[1], path);
		}
		else
		{
			return new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		}
	}

	/***
	 * Get the selection path
	 * @param fullPath fullPath
	 * @return String
	 */
	public String getSelectionPath(String fullPath)
	{
		// Strips one leading backslash so "\a\b" and "a\b" share a cache entry.
		if (fullPath.startsWith("\\"))
		{
			fullPath = fullPath.substring(1);
		}

		if (debugEnabled)
		{
			String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] FullPath ='" + fullPath + "'";
			System.out.println(strMsg);
		}

		if (this.selectionPathCache.containsKey(fullPath))
		{
			if (debugEnabled)
			{
				String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] hmComponentUploadDir found return";
				System.out.println(strMsg);
			}
			return this.selectionPathCache.get(fullPath);
		}

		// Lists are searched in a fixed order: active, active public folder, non-active, unknown
		// status, then non-active public folder. The first suffix match wins. A match means
		// fullPath ends with "\" plus the last segment (the GUID) of a node's upload path, e.g.
		// "X\DAG1\{g}" matches upload path "Microsoft Exchange\DAG1\{g}".
		for (MSExchangePSManager$MailboxDatabaseNode mdbNode : getActiveDatabase())
		{
			String strTempPath = mdbNode.getUploadPath();
			if (debugEnabled)
			{
				String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Active path =" + strTempPath;
				System.out.println(strMsg);
			}
			if (fullPath.endsWith("\\" + FileUtil.getFileName(strTempPath)))
			{
				if (debugEnabled)
				{
					String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + strTempPath;
					System.out.println(strMsg);
				}
				this.selectionPathCache.put(fullPath, strTempPath);
				return strTempPath;
			}
		}

		for (MSExchangePSManager$MailboxDatabaseNode mdbNode : getActivePublicFolderDatabase())
		{
			String strTempPath = mdbNode.getUploadPath();
			if (debugEnabled)
			{
				String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Active PublicFolder path =" + strTempPath;
				System.out.println(strMsg);
			}
			if (fullPath.endsWith("\\" + FileUtil.getFileName(strTempPath)))
			{
				if (debugEnabled)
				{
					String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + strTempPath;
					System.out.println(strMsg);
				}
				this.selectionPathCache.put(fullPath, strTempPath);
				return strTempPath;
			}
		}

		for (MSExchangePSManager$MailboxDatabaseNode mdbNode : getNonActiveDatabase())
		{
			String strTempPath = mdbNode.getUploadPath();
			if (debugEnabled)
			{
				String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Non-Active path =" + strTempPath;
				System.out.println(strMsg);
			}
			if (fullPath.endsWith("\\" + FileUtil.getFileName(strTempPath)))
			{
				if (debugEnabled)
				{
					String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + strTempPath;
					System.out.println(strMsg);
				}
				this.selectionPathCache.put(fullPath, strTempPath);
				return strTempPath;
			}
		}
		
		for (MSExchangePSManager$MailboxDatabaseNode mdbNode : getUnknownStatusDatabase())
		{
			String strTempPath = mdbNode.getUploadPath();
			if (debugEnabled)
			{
				String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Non-Active path =" + strTempPath;
				System.out.println(strMsg);
			}
			if (fullPath.endsWith("\\" + FileUtil.getFileName(strTempPath)))
			{
				if (debugEnabled)
				{
					String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + strTempPath;
					System.out.println(strMsg);
				}
				this.selectionPathCache.put(fullPath, strTempPath);
				return strTempPath;
			}
		}

		for (MSExchangePSManager$MailboxDatabaseNode mdbNode : getNonActivePublicFolderDatabases())
		{
			String strTempPath = mdbNode.getUploadPath();
			if (debugEnabled)
			{
				String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Active PublicFolder path =" + strTempPath;
				System.out.println(strMsg);
			}
			if (fullPath.endsWith("\\" + FileUtil.getFileName(strTempPath)))
			{
				if (debugEnabled)
				{
					String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + strTempPath;
					System.out.println(strMsg);
				}
				this.selectionPathCache.put(fullPath, strTempPath);
				return strTempPath;
			}
		}

		// When nothing matches, the stripped input is returned unchanged and is not cached, so the
		// next call searches again.
		return fullPath;
	}

	/**
	 * get upload type
	 * @param uploadPath
	 * @param bIsMsExchangeInstalled
	 * @param version
	 * @return upload type
	 */
	public static String getUploadType(String uploadPath, boolean bIsMsExchangeInstalled, String version)
	{
		// Returns "" without parsing when Exchange is not installed.
		if (!bIsMsExchangeInstalled)
		{
			return "";
		}

		String[] path = StringUtil.split(uploadPath, "\\");

		if (debugEnabled)
		{
			String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getUploadType][start] UploadPath =" + uploadPath + " array size =" + path.length;
			System.out.println(strMsg);
		}

		if (path.length != -1 || (path = StringUtil.split(uploadPath, "/")).length != -1)
		{
			String type;
			// Segment count selects the type. "Microsoft Exchange" gives ROOT_TYPE, "Microsoft
			// Exchange\DAG1" gives DAG_TYPE, and "Microsoft Exchange\Public Folder\X" gives a
			// public folder mailbox or database type depending on version. Four or more segments
			// give "".
			switch (path.length){
				case 1 :	// Root node
					type = "ROOT_TYPE";
					break;
				case 2 : // DAG or Public Folder node
					type = "Public Folder".equals(path[1]) ? "PUBLIC_FOLDER_DIR_TYPE" : "DAG_TYPE";
					break;
				case 3 : // database or mailbox node
					if ("Public Folder".equals(path[1]))
					{
						type = MSExchangeBackupManager.isMultiplePublicFolderAvailable(version) ? "PUBLIC_FOLDER_MAILBOX_TYPE" : "PUBLIC_FOLDER_DATABASE_TYPE";
					}
					else
					{
						type = "MAILBOX_DATABASE_TYPE";
					}
					break;
				default :
					type = "";
			}
			if (debugEnabled)
			{
				String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.getUploadType][end] Type =" + type;
				System.out.println(strMsg);
			}
			return type;
		}

		return "";
	}

	/**
	 *Reset all the cache
	 */
	public void reset()
	{
		// Each list is cleared and then nulled. A null list makes its getter call
		// loadAllDatabase() again on next use.
		if (this.activeDatabases != null)
		{
			this.activeDatabases.clear();
			this.activeDatabases = null;
		}
		if (this.activePublicFolderDatabases != null)
		{
			this.activePublicFolderDatabases.clear();
			this.activePublicFolderDatabases = null;
		}
		if (this.nonActiveDatabases != null)
		{
			this.nonActiveDatabases.clear();
			this.nonActiveDatabases = null;
		}
		if (this.unknownStatusDatabases != null)
		{
			this.unknownStatusDatabases.clear();
			this.unknownStatusDatabases = null;
		}
		if (this.nonActivePublicFolderDatabases != null)
		{
			this.nonActivePublicFolderDatabases.clear();
			this.nonActivePublicFolderDatabases = null;
		}
		this.selectionPathCache.clear();
		this.componentServerMap.clear();
	}

	/**
	 * Is DAG type
	 * @return boolean
	 */
	public boolean isDAGType()
	{
		return isDAGType(version);
	}

	/**
	 * Is DAG type
	 * @return boolean
	 */
	public static boolean isDAGType(String version)
	{
		// A null or empty version is never treated as DAG, and isDAGVersion is not consulted for
		// it.
		boolean isDAG = version != null && !"".equals(version);
		if (isDAG && debugEnabled)
		{
			String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.isDAGType] Require version = DAG, version = DAG13, version = DAG16. Version = " + version;
			System.out.println(strMsg);
		}
		return (isDAG && MSExchangeBackupManager.isDAGVersion(version));
	}

	/**
	 * Get all the non-active database nodes
	 * @return ArrayList<MailboxDatabaseNode>
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getNonActiveDatabase()
	{
		// Any one null list triggers a full reload of all five lists, not just this one.
		if (this.nonActiveDatabases == null)
		{
			loadAllDatabase();
		}
		return this.nonActiveDatabases;
	}

	/**
	 * Get all the active database nodes
	 * @return ArrayList<MailboxDatabaseNode>
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getActiveDatabase()
	{
		if (this.activeDatabases == null)
		{
			loadAllDatabase();
		}
		return this.activeDatabases;
	}

	/**
	 * Get all the active public folder database nodes
	 * @return ArrayList<MailboxDatabaseNode>
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getActivePublicFolderDatabase()
	{
		if (this.activePublicFolderDatabases == null)
		{
			loadAllDatabase();
		}
		return this.activePublicFolderDatabases;
	}
	
	/**
	 * Get all the unknown status database nodes
	 * @return ArrayList<MailboxDatabaseNode>
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getUnknownStatusDatabase()
	{
		if (this.unknownStatusDatabases == null)
		{
			loadAllDatabase();
		}
		return this.unknownStatusDatabases;
	}

	/**
	 * Get all the non-active public folder database nodes
	 * @return ArrayList<MailboxDatabaseNode>
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> getNonActivePublicFolderDatabases()
	{
		if (this.nonActivePublicFolderDatabases == null)
		{
			loadAllDatabase();
		}
		return this.nonActivePublicFolderDatabases;
	}

	/**
	 * Load all the database
	 */
	public void loadAllDatabase()
	{
		// All five lists are recreated before loading, so the getters return non-null lists even
		// if loading fails part way.
		this.activeDatabases = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		this.activePublicFolderDatabases = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		this.nonActiveDatabases = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		this.unknownStatusDatabases = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		this.nonActivePublicFolderDatabases = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		try
		{
			loadAllDatabase("");
			// Public folder mailboxes are walked in a second pass over the whole tree, only for
			// non-plain server types with multiple public folder support.
			if(!"Microsoft Exchange Server".equals(serverType))
			{
				if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(version)) {
					loadPublicFolderMailbox("");
				}
			}
		}
		catch (MSExchangeExpt ex)
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase] Failed to load all databases. Reason = \"" + ex.getMessage() + "\"");
			}
		}
	}

	/**
	 * Load Database
	 * @param path
	 */
	public void loadAllDatabase(String path) throws MSExchangeExpt$PowerShellRemoteException
	{
		if (debugEnabled)
		{
			String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase] List Path = " + path;
			System.out.println(strMsg);
		}
		// Walks the tree depth first through list(). Every node that is not a database is treated
		// as a branch and listed one level deeper.
		for (IVSSBasic$Node node : (Collection<IVSSBasic$Node>) list(path))
		{
			if ("MAILBOX_DATABASE_TYPE".equals(node.getType()) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(node.getType()))
			{
				MSExchangePSManager$MailboxDatabaseNode mNode = (MSExchangePSManager$MailboxDatabaseNode)node;
				// The upload path is the parent tree path plus the GUID, e.g. "Microsoft
				// Exchange\DAG1" + "\" + "{guid}".
				String strDatabaseUploadPath = path + "\\" + mNode.getGuid();
				mNode.setUploadPath(strDatabaseUploadPath);
				if (mNode.isActive())
				{
					if (debugEnabled)
					{
						String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase]" + strDatabaseUploadPath + " is Active";
						System.out.println(strMsg);
					}
					if (mNode instanceof MSExchangePSManager$PublicFolderDatabaseNode) {
						this.activePublicFolderDatabases.add(mNode);
					} else {
						this.activeDatabases.add(mNode);
					}
				}
				else if (mNode.isPassive())
				{
					if (debugEnabled)
					{
						String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase]" + strDatabaseUploadPath + " is Passive";
						System.out.println(strMsg);
					}
					if (mNode instanceof MSExchangePSManager$PublicFolderDatabaseNode) {
						this.nonActivePublicFolderDatabases.add(mNode);
					} else {
						this.nonActiveDatabases.add(mNode);
					}
				}
				else
				{
					if (debugEnabled)
					{
						String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase]" + strDatabaseUploadPath + " is Unknown";
						System.out.println(strMsg);
					}
					
					// A public folder database with unknown status joins the non-active public
					// folder list. Only mailbox databases go to the unknown status list.
					if (mNode instanceof MSExchangePSManager$PublicFolderDatabaseNode) {
						this.nonActivePublicFolderDatabases.add(mNode);
					} else {
						this.unknownStatusDatabases.add(mNode);
					}
				}
				
				if (debugEnabled)
				{
					String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase] List Path = " + path + " Database upload path= " + strDatabaseUploadPath;
					System.out.println(strMsg);
				}
				// A later node with the same upload path replaces the earlier entry.
				this.componentServerMap.put(strDatabaseUploadPath, mNode.getActiveServer());
			}
			else
			{
				// At the root, the child's name alone becomes the path, so no leading backslash is
				// produced.
				loadAllDatabase(path.equals("") ? node.getName() : path + "\\" + node.getName());
			}
		}
	}

	/**
	 * Load Public Folder Mailbox
	 */
	public void loadPublicFolderMailbox(String path)
	{
		if (debugEnabled)
		{
			String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox] List Path = " + path;
			System.out.println(strMsg);
		}
		for (IVSSBasic$Node node : (Collection<IVSSBasic$Node>) list(path))
		{
			// Only public folder mailbox nodes are collected here. Databases found on the walk are
			// recursed into like branches and yield nothing further.
			if ("PUBLIC_FOLDER_MAILBOX_TYPE".equals(node.getType()))
			{
				MSExchangePSManager$PublicFolderMailboxNode mNode = (MSExchangePSManager$PublicFolderMailboxNode)node;
				String strDatabaseUploadPath = path + "\\" + mNode.getGuid();
				mNode.setUploadPath(strDatabaseUploadPath);
				if (mNode.isActive())
				{
					if (debugEnabled)
					{
						String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox]" + strDatabaseUploadPath + " is Active";
						System.out.println(strMsg);
					}
					this.activePublicFolderDatabases.add(mNode);
				}
				else if (mNode.isPassive())
				{
					if (debugEnabled)
					{
						String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox]" + strDatabaseUploadPath + " is Passive";
						System.out.println(strMsg);
					}
					this.nonActivePublicFolderDatabases.add(mNode);
				}
				else
				{
					if (debugEnabled)
					{
						String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox]" + strDatabaseUploadPath + " is Unknown";
						System.out.println(strMsg);
					}
					// Unknown status is grouped with passive, as for public folder databases
					// above.
					this.nonActivePublicFolderDatabases.add(mNode);
				}
				
				if (debugEnabled)
				{
					String strMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.loadPublicFolderMailbox] List Path = " + path + " Database upload path= " + strDatabaseUploadPath;
					System.out.println(strMsg);
				}
				this.componentServerMap.put(strDatabaseUploadPath, mNode.getActiveServer());
			}
			else
			{
				loadPublicFolderMailbox(path.equals("") ? node.getName() : path + "\\" + node.getName());
			}
		}
	}

	/**
	 * Sample
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			MSExchangePSManager msPsManager = MSExchangePSManager.getInstance("Microsoft Exchange Server", "DAG");
			for (MSExchangePSManager$DAGNode dag : (Collection<MSExchangePSManager$DAGNode>) msPsManager.list(""))
			{
				System.out.println("DAG Name= " + dag.getName());
				for (MSExchangePSManager$MailboxDatabaseNode mnode : (Collection<MSExchangePSManager$MailboxDatabaseNode>) msPsManager.list(dag.getName()))
				{
					System.out.println("Database Name= " + mnode.getName());
				}
			}
		}
		catch (Throwable th)
		{
			th.printStackTrace();
		}
	}

	private native void listDAG(ArrayList<IVSSBasic$Node> dagList, String strServerName, String version, String path);

	/**
	 * List the databases of Exchange Server
	 * @param databases Collection
	 * @param serverName
	 * @param dagName
	 * @param version Version
	 * @param path
	 */
	private native void listMailboxDatabases(ArrayList<MSExchangePSManager$MailboxDatabaseNode> databases, String serverName, String dagName, String version, String path);

	/**
	 * List the public folder databases
	 * @param databases Collection
	 * @param serverName
	 * @param dagName
	 * @param version
	 * @param path
	 */
	private native void listPublicFolderDatabases(ArrayList<MSExchangePSManager$PublicFolderDatabaseNode> databases, String serverName, String dagName, String version, String path) throws MSExchangeExpt$PowerShellRemoteException;

	/**
	 * List the public folder mailbox
	 * @param databases Collection
	 * @param serverName
	 * @param dagName
	 * @param version
	 * @param path
	 */
	private native void listPublicFolderMailbox(ArrayList<MSExchangePSManager$PublicFolderMailboxNode> databases, String serverName, String dagName, String version, String path) throws MSExchangeExpt$PowerShellRemoteException;

	/**
	 * Get the public folder mailbox
	 * @param path 
	 */
	private native MSExchangePSManager$PublicFolderMailboxNode getPublicFolderMailbox(String serverName, String server, String version, String dagName, String path);

	/**
	 * Get the public folder owner
	 * @param serverName
	 * @param server
	 * @param version
	 * @param path
	 * @return
	 */
	private native String getPublicFolderOwner(String serverName, String server, String version, String path);

	/**
	 * Load the mailbox
	 * @param mapiManager Mapi Ex Manager
	 * @param serverName server name
	 * @param mailBoxName Mail Box name
	 * @param version Server Version
	 */
	private native void loadMailbox(MAPIExMessageBackupManager mapiManager, String serverName, String mailBoxName, String version);

	/**
	 * Suspend database
	 * @param serverName server name
	 * @param databaseName Database name
	 * @param version Server Version
	 */
	private native void suspendDatabase(String serverName, String databaseName, String version);

	/**
	 * Resume database
	 * @param serverName server name
	 * @param databaseName Database name
	 * @param version Server Version
	 */
	private native void resumeDatabase(String serverName, String databaseName, String version);

	/**
	 * Update database
	 * @param serverName server name
	 * @param databaseName Database name
	 * @param override override
	 * @param version Server Version
	 */
	private native void updateDatabase(String serverName, String databaseName, boolean override, String version);

	/**
	 * Dismount database
	 * @param serverName server name
	 * @param databaseName Database name
	 * @param force force
	 * @param version Server Version
	 */
	private native void dismountDatabase(String serverName, String databaseName, boolean force, String version);

	/**
	 * Mount database
	 * @param serverName server name
	 * @param databaseName Database name
	 * @param version Server Version
	 */
	private native void mountDatabase(String serverName, String databaseName, String version);

	/**
	 * Get the user mailbox
	 * @param serverName server name
	 * @param mailBoxName MailBoxName
	 * @param version Version
	 * @return
	 */
	private native MAPINodes$MAPIUserNode getUserMailBox(String serverName, String mailBoxName, String version);

	/**
	 * Load the public folder
	 * @param publicFolderNode publicFolderNode
	 * @param displayName Display name
	 * @param serverName Server name
	 * @param version Version
	 */
	private native void loadPublicFolder(MAPINodes$PublicFolderNode publicFolderNode, String displayName, String serverName, String version);

	/**
	 * Create public folder
	 * @param serverName Server name
	 * @param version Version
	 */
	private native void createPublicFolder(String strFolderPath, String serverName, ArrayList<String> arrDatabase, int iCount, String version);

	/**
	 * Create mailbox database
	 * @param serverName Server Name
	 * @param version Version
	 * @param mailboxName Mailbox Name
	 * @param edbPath Edb Path
	 * @param logPath Log Path
	 * @param storageGroup StorageGroup
	 * @param noAlwaysUseChanded No Always Use Changed
	 */
	private native void NewMailboxDataBase(String serverName, String version, String mailboxName, String edbPath, String logPath, String storageGroup, boolean noAlwaysUseChanded);

	/**
	 * Create Public Folder database
	 * @param serverName Server Name
	 * @param version Version
	 * @param pflName Public Folder Database  Name
	 * @param edbPath Edb Path
	 * @param logPath Log Path
	 * @param storageGroup StorageGroup
	 */
	private native void NewPublicFolderDatabase(String serverName, String version, String pflName, String edbPath, String logPath, String storageGroup);

	/**
	 * Create Storage Group
	 * @param serverName serverName
	 * @param version version
	 * @param storageGroup storage group
	 * @param logPath logPath
	 * @param syspath Sys path
	 * @param logCncls logCncls
	 */
	private native void NewStorageGroup(String serverName, String version, String storageGroup, String logPath, String syspath, boolean logCncls);

	/**
	 * list Storage Group
	 * @param nodes nodes Storage group node
	 * @param serverName serverName
	 * @param version version
	 * @param storageGroup storage group
	 */
	private native void listStorageGroup(ArrayList<MSExchangePSManager$StorageGroupNode> nodes, String serverName, String version, String storageGroup);

	/**
	 * Move the database path
	 */
	private native void moveDatabasePath(String serverName, String version, String dbUploadPath, String edbPath, String logPath);

	/**
	 * Move the storage group path
	 */
	private native void moveStorageGroupPath(String serverName, String version, String dbUploadPath, String logPath, String sysPath);

	/**
	 * Check whether the public folder is available
	 * @param serverName
	 * @param version
	 * @return
	 */
	private native boolean isPublicFolderEnabled(String serverName, String version);
	
	/**
	 * 
	 * @param serverName
	 * @param version
	 * @param oldName
	 * @param newName
	 */
	private native void renameMailboxDatabase(String serverName, String version, String oldName, String newName);
	
	/**
	 * 
	 * @param serverName
	 * @param version
	 * @param oldName
	 * @param newName
	 */
	private native void renamePublicFolderDatabase(String serverName, String version, String oldName, String newName);
	
	/**
	 * 
	 * @param serverName
	 * @param version
	 * @param oldName
	 * @param newName
	 */
	private native void renameStorageGroup(String serverName, String version, String oldName, String newName);

	/**
	 * Create the Public Folder
	 * @param strFolderPath
	 * @param serverName
	 * @param databaseName
	 * @param version
	 */
	private native void createPublicFolderWithMailbox(String strFolderPath, String serverName, String databaseName, String version);

	/**
	 * Get the outlook anywhere info
	 * @param serverName
	 * @param version
	 * @return
	 */
	private native MSExchangePSManager$OutlookAnywhereInfo getOutlookAnywhereInfo(String serverName, String version);

	/**
	 * List the DAG node 
	 * @return ArrayList<IVSSBasic.Node>
	 */
	public ArrayList<IVSSBasic$Node> listDAG()
	{
		ArrayList<IVSSBasic$Node> list = new ArrayList<IVSSBasic$Node>();
		listDAG(list, serverName, version, getRootName());
		return list;
	}

	/**
	 * List the Mailbox Databases
	 * @return ArrayList<MailboxDatabaseNode>
	 */
	public ArrayList<MSExchangePSManager$MailboxDatabaseNode> listMailboxDatabases(String dagName)
	{
		ArrayList<MSExchangePSManager$MailboxDatabaseNode> list = new ArrayList<MSExchangePSManager$MailboxDatabaseNode>();
		// The tree path passed is "<root name>\<dagName>", matching the upload path layout used by
		// loadAllDatabase.
		this.listMailboxDatabases(list, this.serverName, dagName, this.version, getRootName() + "\\" + dagName);
		return list;
	}

	/**
	 * @return String
	 */
	public String getRootName()
	{
		// The root name depends on the version. Upload and selection paths built under one root
		// name will not line up with those built under the other.
		return isDAGType() ? "Microsoft Exchange" : "Microsoft Exchange Server";
	}

	/**
	 * Renew the Server Type and Server Version
	 * @param serverType
	 * @param version
	 */
	public void renew(String serverType, String version)
	{
		if (!this.serverType.equals(serverType) || !this.version.equals(version))
		{
			this.serverType = serverType;
			this.version = version;
		}
		// Caches are cleared on every renewal, so the next lookup queries the server again.
		reset();
	}

	/**
	 * Get the Server name of the Uploading Path node.
	 * @param uploadPath
	 * @return
	 */
	public String getComponentServerName(String uploadPath)
	{
		// Loads only while the map is empty. If no database is found, every call repeats the full
		// load. An unknown path returns null.
		if (this.componentServerMap.isEmpty())
		{
			loadAllDatabase();
		}
		return this.componentServerMap.get(uploadPath);
	}

	/**
	 * Load the MailPath
	 * @param mapiManager nodes Storage group node
	 * @param mailBoxName MailBox Name
	 */
	public void loadMailbox(MAPIExMessageBackupManager mapiManager, String mailBoxName)
	{
		loadMailbox(mapiManager, serverName, mailBoxName, version);
	}

	/**
	 * Get the User MailBox
	 * @param userName userName
	 * @return MAPIUserNode
	 */
	public MAPINodes$MAPIUserNode getUserMailBox(String userName)
	{
		return getUserMailBox(serverName, userName, version);
	}

	/**
	 * Get the Root Node
	 * @return IVSSBasic.Node
	 */
	public IVSSBasic$Node getRootNode()
	{
		return new IVSSBasic$Node("ROOT_TYPE", getRootName(), getRootName());
	}

	/**
	 * Suspend database
	 * @param databaseName databaseName
	 */
	public void suspendDatabase(String databaseName)
	{
		suspendDatabase(serverName, databaseName, version);
	}

	/**
	 * Resume database
	 * @param databaseName databaseName
	 */
	public void resumeDatabase(String databaseName)
	{
		resumeDatabase(serverName, databaseName, version);
	}

	/**
	 * Update database
	 * @param databaseName databaseName
	 * @param override override
	 * @param databaseEvent databaseEvent
	 */
	public void updateDatabase(String databaseName, boolean override, VSSDatabaseEvent databaseEvent)
	{
		// The event fires before the native update runs, so listeners are notified even when the
		// update then fails.
		databaseEvent.fireUpdateDatabaseEvent(databaseName);
		updateDatabase(serverName, databaseName, override, version);
	}

	/**
	 * Dismount database
	 * @param databaseName databaseName
	 * @param force force
	 */
	public void dismountDatabase(String databaseName, boolean force)
	{
		dismountDatabase(serverName, databaseName, force, version);
	}

	/**
	 * Mount database
	 * @param databaseName Database name
	 */
	public void mountDatabase(String databaseName)
	{
		mountDatabase(serverName, databaseName, version);
	}

	/**
	 * Check for Mail Box Database is Active Database
	 * @param selectPath select path
	 * @return boolean
	 */
	public boolean isMailBoxDatabaseActive(String selectPath)
	{
		for (MSExchangePSManager$MailboxDatabaseNode database : getActiveDatabase())
		{
			// Compares the database GUID, not its name, with the given path.
			if (database.getGuid().equals(selectPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Load all the Public folder
	 * @param publicFolderNode Public Folder
	 */
	public void loadPublicFolder(MAPINodes$PublicFolderNode publicFolderNode)
	{
		if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(version)) {
			String[] pathArray = StringUtil.split(publicFolderNode.getPath(), "\\");
			// Paths with fewer than three segments are ignored and the node is left untouched.
			if (pathArray.length < 3) {
				return;
			}
			// The segments from index 3 onward are rejoined as the folder path. For "A\B\C\D\E"
			// that gives "D\E", and the parent path "A\B\C\D" is passed as the DAG argument.
			MSExchangePSManager$PublicFolderMailboxNode pfNode = getPublicFolderMailbox(FileUtil.getParentPath(publicFolderNode.getPath()), StringUtil.join(pathArray, "\\", 3, pathArray.length - 3));
			if (pfNode != null)
			{
				// Owner details are copied only when the mailbox was found. Otherwise the node
				// keeps its previous values.
				publicFolderNode.setNodeProperties("", pfNode.getDatabaseOwner());
				publicFolderNode.setOwnerMailbox(pfNode.getName());
			}
		} else {
			loadPublicFolder(publicFolderNode, publicFolderNode.getDisplayName(), serverName, version);
		}
	}

	/**
	 * Check for Public Folder is Active Database
	 * @param folderPath folder path
	 * @return boolean
	 */
	public boolean isPublicFolderDatabaseActive(String folderPath)
	{
		for (MSExchangePSManager$MailboxDatabaseNode database : getActivePublicFolderDatabase())
		{
			if (database.getGuid().equals(folderPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Check for Public Folder is Not Active Database
	 * @param folderPath folder path
	 * @return boolean
	 */
	public boolean isPublicFolderDatabaseNotActive(String folderPath)
	{
		for (MSExchangePSManager$MailboxDatabaseNode database : getNonActivePublicFolderDatabases())
		{
			if (database.getGuid().equals(folderPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Create public folder
	 * @param folerNode folder Node
	 * @throws PublicFolderNotActiveExpt
	 */
	public void createPublicFolder(MAPINodes$PublicFolderNode folerNode) throws MSExMessageExpt$PublicFolderNotActiveExpt
	{

		String publicFolderNodeServerName = folerNode.getServerName();
		// The folder is created only when the node's server is this server. Any other server
		// raises PublicFolderNotActiveExpt with the owner database.
		if (serverName.equals(publicFolderNodeServerName))
		{
			if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(version)) {
				String strHomeDatabase = folerNode.getOwnerMailbox();
				String strMailboxName = "";
				// An owner mailbox not known as an active or non-active public folder entry is
				// replaced by "", which is passed on as the mailbox name.
				if (isPublicFolderDatabaseAvailable(strHomeDatabase)) {
					strMailboxName = strHomeDatabase;
				}
				createPublicFolderWithMailbox(folerNode.getDisplayName(), serverName, strMailboxName, version);
				return;
			}
			int replicaIndex = 0;
			String strHomeDatabase = folerNode.getOwnerDatabase();
			ArrayList<String> strReplicaDatabases = new ArrayList<String>();
			ArrayList<String> vReplicaDatabase = folerNode.getReplicaDatabase();
			// Unknown replica databases are dropped. replicaIndex always equals the size of the
			// filtered list, and both are passed on.
			for (String strReplicaDatabase : vReplicaDatabase)
			{
				if (isPublicFolderDatabaseAvailable(strReplicaDatabase))
				{
					strReplicaDatabases.add(strReplicaDatabase);
					replicaIndex++;
				}
			}
			createPublicFolder(folerNode.getDisplayName(), serverName, strReplicaDatabases, replicaIndex, version);
		}
		else
		{
			throw new MSExMessageExpt$PublicFolderNotActiveExpt(folerNode.getOwnerDatabase());
		}
	}

	/**
	 * load Replica Databases
	 * @param folerNode folder Node
	 */
	public void loadReplicaDatabases(MAPINodes$PublicFolderNode folerNode)
	{
		String strReplicaDatabase = folerNode.getReplicaDatabasesString();
		for (MSExchangePSManager$MailboxDatabaseNode database : getActivePublicFolderDatabase())
		{
			// Stops once every name has been taken out of the string. Active databases are matched
			// before non-active ones.
			if ("".equals(strReplicaDatabase))
			{
				break;
			}
			String strDataBaseName = database.getName();
			// This is a substring match. A database name contained in a longer name inside the
			// string matches, and only its first occurrence is removed.
			int index = strReplicaDatabase.indexOf(strDataBaseName);
			if (index >= 0)
			{
				folerNode.addReplicaDatabase(strDataBaseName);
				// The matched name is cut out and the rest trimmed. For "PF1 PF2", matching "PF1"
				// leaves "PF2".
				String tempStr = strReplicaDatabase.substring(0, index) + strReplicaDatabase.substring(index + strDataBaseName.length());
				strReplicaDatabase = tempStr.trim();
			}
		}
		for (MSExchangePSManager$MailboxDatabaseNode database : getNonActivePublicFolderDatabases())
		{
			if ("".equals(strReplicaDatabase))
			{
				break;
			}
			String strDataBaseName = database.getName();
			int index = strReplicaDatabase.indexOf(strDataBaseName);
			if (index >= 0)
			{
				folerNode.addReplicaDatabase(strDataBaseName);
				String tempStr = strReplicaDatabase.substring(0, index) + strReplicaDatabase.substring(index + strDataBaseName.length());
				strReplicaDatabase = tempStr.trim();
			}
		}
	}

	/**
	 * Check the Public Folder Database availability
	 * @param databaseName databaseName
	 * @return boolean
	 */
	public boolean isPublicFolderDatabaseAvailable(String databaseName)
	{
		// True if the name is in either the active or the non-active public folder list. Both
		// lists are compared by GUID.
		if (!isPublicFolderDatabaseActive(databaseName))
		{
			return isPublicFolderDatabaseNotActive(databaseName);
		}
		return true;
	}

	/**
	 * Get the Public folder database node
	 * @param folderName FolderName
	 * @return MailboxDatabaseNode
	 */
	public MSExchangePSManager$MailboxDatabaseNode getPublicFolderDatabaseNode(String folderName)
	{
		// With multiple public folder support the search uses the mailbox database lists, matched
		// by name. Otherwise it uses the public folder database lists. Unknown status databases
		// are never searched. Returns null when nothing matches.
		if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(version)) {
			for (MSExchangePSManager$MailboxDatabaseNode database : getActiveDatabase())
			{
				if (database.getName().equals(folderName))
				{
					return database;
				}
			}
			for (MSExchangePSManager$MailboxDatabaseNode database : getNonActiveDatabase())
			{
				if (database.getName().equals(folderName))
				{
					return database;
				}
			}
		} else {
			for (MSExchangePSManager$MailboxDatabaseNode database : getActivePublicFolderDatabase())
			{
				if (database.getName().equals(folderName))
				{
					return database;
				}
			}
			for (MSExchangePSManager$MailboxDatabaseNode database : getNonActivePublicFolderDatabases())
			{
				if (database.getName().equals(folderName))
				{
					return database;
				}
			}
		}
		return null;
	}

	/**
	 * Create MailBox Database
	 * @param mailboxName Mailbox Name
	 * @param edbPath Edb File Path
	 * @param logPath Log file Path
	 * @param storageGroup StorageGroup
	 * @param noAlwaysUseChanded No Always Use Changed
	 */
	public void NewMailboxDataBase(String mailboxName, String edbPath, String logPath, String storageGroup, boolean noAlwaysUseChanded) 
	{
		NewMailboxDataBase(serverName, version, mailboxName,edbPath, logPath, storageGroup, noAlwaysUseChanded);
	}

	/**
	 * Create Public Folder Database
	 * @param pflName Public Folder Database  Name
	 * @param edbPath Edb Path
	 * @param logPath Log Path
	 * @param storageGroup StorageGroup
	 */
	public void NewPublicFolderDataBase(String pflName, String edbPath, String logPath, String storageGroup)
	{
		NewPublicFolderDatabase(serverName, version, pflName,edbPath, logPath, storageGroup);
	}

	/**
	 * Create Storage Group
	 * @param storageName Storage Name
	 * @param logPath Log Path
	 * @param syspath Sys path
	 * @param logCncls Log Cncls
	 */
	public void NewStorageGroup(String storageName, String logPath, String syspath, boolean logCncls)
	{
		NewStorageGroup(serverName, version, storageName,logPath, syspath, logCncls);
	}

	/**
	 * list Storage Group
	 * @return storage group list
	 */
	public ArrayList<MSExchangePSManager$StorageGroupNode>  getStorageGroup()
	{
		ArrayList<MSExchangePSManager$StorageGroupNode>  list = new ArrayList<MSExchangePSManager$StorageGroupNode>();
		if (debugEnabled)
		{
			System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager][getStorageGroup] Current Server =" + serverName);
		}
		listStorageGroup(list, serverName, version, "");
		return list;
	}

	/**
	 * Move Database Path
	 * @param dbUploadPath Database Upload Path
	 * @param edbPath Edb Path
	 * @param logPath Log Path
	 */
	public void moveDatabasePath(String dbUploadPath, String edbPath, String logPath) 
	{
		moveDatabasePath(serverName, version, dbUploadPath, edbPath, logPath);
	}

	/**
	 * Move Storage Group Path
	 * @param dbUploadPath Database Upload Path
	 * @param logPath Log Path
	 * @param sysPath System Path
	 */
	public void moveStorageGroupPath(String dbUploadPath, String logPath, String sysPath) 
	{
		moveStorageGroupPath(serverName, version, dbUploadPath, logPath, sysPath);
	}

	/**
	 * Get the Out Look Anywhere Info
	 * @return OutLookAnywhereInfo
	 */
	public MSExchangePSManager$OutlookAnywhereInfo getOutlookAnywhereInfo() 
	{
		return getOutlookAnywhereInfo(this.serverName, this.version);
	}

	/**
	 * Whether the DotNet installed
	 * @throws DotNetFrameworkNotInstalledException
	 */
	public static void checkDotNetFrameworkInstalled() throws MSExchangeExpt$DotNetFrameworkNotInstalledException
	{
		WindowsUtil drive = new WindowsUtil();
		
		// Any one of the 3.5, 3.0 or 2.0 registry flags equal to 1 is enough.
		if (
				drive.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.5\\Install") == 1 ||
				drive.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.0\\Setup\\InstallSuccess") == 1 ||
				drive.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v2.0.50727\\Install") == 1
			) {
			
			return;
		}

		throw new MSExchangeExpt$DotNetFrameworkNotInstalledException();
	}

	/**
	 * Whether the PowerShell installed
	 * @throws PowerShellNotInstalledException
	 */
	public static void checkPowerShellInstalled() throws MSExchangeExpt$PowerShellNotInstalledException
	{
		WindowsUtil drive = new WindowsUtil();
		long installSuccess = drive.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\Install");
		String strPSVersion = drive.getRegistryString("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\PowerShellEngine\\PowerShellVersion");
		// Requires the Install flag to be 1 and a non-empty engine version string.
		if (installSuccess != 1 || "".equals(strPSVersion))
		{
			throw new MSExchangeExpt$PowerShellNotInstalledException();
		}
		else
		{
			try {
				// The version must parse as a float and be at least 2.0. For example "2.0" passes,
				// "1.0" fails, and "5.1.x" fails to parse and is reported as an unknown version.
				float fPSVersion = Float.parseFloat(strPSVersion);
				if (fPSVersion < 2.0)
				{
					throw new MSExchangeExpt$PowerShellNotInstalledException();
				}
			} catch (NumberFormatException nfe) {
				throw new MSExchangeExpt$PowerShellNotInstalledException("Unknown PowerShell version: " + strPSVersion);
			}
		}
	}

	/**
	 * Whether the public folder is available
	 * @return
	 */
	public boolean isPublicFolderEnabled()
	{
		return isPublicFolderEnabled(this.serverName, this.version);
	}
	
	/**
	 * 
	 * @param oldName
	 * @param newName
	 */
	public void renameMailboxDatabase(String oldName, String newName)
	{
		renameMailboxDatabase(serverName, version, oldName, newName);
	}
	
	/**
	 * 
	 * @param oldName
	 * @param newName
	 */
	public void renamePublicFolderDatabase(String oldName, String newName)
	{
		renamePublicFolderDatabase(serverName, version, oldName, newName);
	}
	
	/**
	 * 
	 * @param oldName
	 * @param newName
	 */
	public void renameStorageGroup(String oldName, String newName)
	{
		renameStorageGroup(serverName, version, oldName, newName);
	}
}
