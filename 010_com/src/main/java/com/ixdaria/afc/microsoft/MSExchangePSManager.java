/*
 * Lists and administers the local server's mailbox and public-folder databases through a native
 * PowerShell bridge library, and presents them as a tree of selection paths: root, then DAG or
 * public-folder directory, then database. A single shared instance comes from getInstance, whose
 * constructor first checks that .NET Framework and PowerShell are present. loadDLL must succeed
 * before any native method runs. The public wrappers pass the cached server name and version into
 * private native methods. Databases found by walking list() recursively are sorted into five
 * lazily built status lists and a map from upload path to active server, and reset empties all of
 * it so the next getter rebuilds it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSException;
import com.ixdaria.afc.vssdatabase.VSSLoadException;
import com.ixdaria.ani.util.WindowsFeature;
import com.ixdaria.obcs.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class MSExchangePSManager {
	/**
	 * Level numbers for the selection tree. They are not final, so they can be reassigned at run
	 * time.
	 */
	public static int ROOT_LEVEL = 1;
	public static int DAG_LEVEL = 2;
	public static int DATABASE_LEVEL = 3;
	/**
	 * Debug output is on when either the backup manager's or the MAPI constants' flag is set.
	 */
	public static final boolean debugEnabled = MSExchangeBackupManager.debugEnabled || MAPIConstants.debugEnabled;
	/**
	 * Static, so the native library is loaded at most once per JVM whichever instance asks. It is
	 * set only after loadDLL succeeds.
	 */
	private static boolean dllLoaded = false;
	/**
	 * Shared instance handed out by getInstance. Later calls renew it instead of replacing it.
	 */
	private static MSExchangePSManager instance = null;
	private String serverName;
	private String productName;
	private String version;
	/**
	 * Maps a full path, with its leading backslash removed, to the upload path that
	 * getSelectionPath resolved for it. Only matches are stored, and reset clears it.
	 */
	private HashMap selectionPathCache = new HashMap();
	/**
	 * Upload path of each database node mapped to that node's active server. It is filled during
	 * the tree walks in loadAllDatabase and loadPublicFolderMailbox.
	 */
	private HashMap serverByUploadPath = new HashMap();
	/**
	 * The five status lists stay null until a getter needs them. Null means not loaded yet, while
	 * an empty list means loaded with nothing in that bucket.
	 */
	private ArrayList activeDatabases = null;
	private ArrayList activePublicFolderDatabases = null;
	private ArrayList nonActiveDatabases = null;
	private ArrayList unknownStatusDatabases = null;
	private ArrayList nonActivePublicFolderDatabases = null;
	/**
	 * The native methods take the server name and version as explicit arguments. The list-style
	 * ones fill the ArrayList they are given instead of returning one.
	 */
	private native void listDAG(ArrayList al, String serverName, String version, String dagName);

	private native void listMailboxDatabases(ArrayList al, String serverName, String dagName, String version, String selectionPath);

	private native void listPublicFolderDatabases(ArrayList al, String serverName, String dagName, String version, String selectionPath);

	private native void listPublicFolderMailbox(ArrayList al, String serverName, String dagName, String version, String selectionPath);

	private native MSExchangePSManager.PublicFolderMailboxNode getPublicFolderMailbox(String serverName, String dagName, String version, String userMailbox, String mailboxGuid);

    private native String getPublicFolderOwner(String serverName,String dagName,String version,String publicFolderPath);
    
	private native void loadMailbox(MAPIExMessageBackupManager mapiExM, String serverName, String userMailbox, String version);

	private native void suspendDatabase(String serverName, String databaseName, String version);

	private native void resumeDatabase(String serverName, String databaseName, String version);

	private native void updateDatabase(String serverName, String databaseName, boolean hasRequiredStroage, String version);

	private native void dismountDatabase(String serverName, String databaseName, boolean hasRequiredStroage, String version);

	private native void mountDatabase(String serverName, String databaseName, String version);

	private native MAPINodes.MAPIUserNode getUserMailBox(String serverName, String userMailboxGuid, String version);

	private native void loadPublicFolder(MAPINodes.PublicFolderNode publicFolderNode, String displayName, String serverName, String version);

	private native void createPublicFolder(String publicFolderName, String serverName, ArrayList replicaDatabaseList, int replicaObjectCount, String version);

	private native void NewMailboxDataBase(String serverName, String version, String storageGroup, String databaseName, String dbPath, String logPath, boolean disableRestore);

	private native void NewPublicFolderDatabase(String serverName, String version, String storageGroup, String databaseName, String dbPath, String logPath);

	private native void NewStorageGroup(String serverName, String version, String storageGroup, String logPath, String systemPath, boolean storageGroup14Version);

	private native void listStorageGroup(ArrayList al, String serverName, String version, String selectionPath);

	private native void moveDatabasePath(String serverName, String version, String databaseName, String newDBPath, String newLogDBPath);

	private native void moveStorageGroupPath(String serverName, String version, String storageGroupName, String newLogPath, String newSysPath);

	private native boolean isPublicFolderEnabled(String serverName, String version);

	private native void renameMailboxDatabase(String serverName, String version, String originalName, String newName);

	private native void renamePublicFolderDatabase(String serverName, String version, String originalName, String newName);

	private native void renameStorageGroup(String serverName, String version, String originalName, String newName);

	private native void createPublicFolderWithMailbox(String publicFolderName, String serverName, String userMailboxGuid, String version);

	private native MSExchangePSManager.OutlookAnywhereInfo getOutlookAnywhereInfo(String serverName, String version);

	/**
	 * Both prerequisite checks run before any field is set, so a missing framework or shell makes
	 * construction fail with a checked exception. On a new object reset only clears the two maps,
	 * because the lists are still null. The server name is this computer's name, so every native
	 * call targets the local machine.
	 */
	private MSExchangePSManager(String productName, String version) throws MSExchangeExpt.DotNetFrameworkNotInstalledException, MSExchangeExpt.PowerShellNotInstalledException {
		checkDotNetFrameworkInstalled();
		checkPowerShellInstalled();
		reset();

		this.serverName = AppConfig.getComputerName();
		this.productName = productName;
		this.version = version;

		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager.init] Server ='" + this.serverName + "' Version =" + version;
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}
	}

	/**
	 * Returns whatever listDAG adds for the given node name. The list is empty if the native call
	 * adds nothing.
	 */
	public ArrayList getDAG(String nodeName) {
		ArrayList list = new ArrayList();

		listDAG(list, this.serverName, this.version, nodeName);

		return list;
	}

	/**
	 * nodeName goes into the DAG-name position of the native call, and selectionPath is passed on
	 * unchanged.
	 */
	public ArrayList getMailBoxDatabase(String nodeName, String selectionPath) {
		ArrayList list = new ArrayList();

		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager][getMailBoxDatabase] DAG =" + nodeName + " Current Server =" + this.serverName;
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}
		
		listMailboxDatabases(list, this.serverName, nodeName, this.version, selectionPath);

		return list;
	}

	/**
	 * Collects public-folder databases. When the product name is not the plain server product
	 * string and the version supports multiple public folders, it also appends public-folder
	 * mailboxes. A remote error whose id is CommandNotFoundException is swallowed, and the caller
	 * gets whatever was collected before it. Any other remote error is rethrown.
	 */
	public ArrayList getPublicFolderDatabase(String nodeName, String selectionPath) throws MSExchangeExpt.PowerShellRemoteException {
		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager][getPublicFolderDatabase] DAG = " + nodeName + " Current Server =" + this.serverName;
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}

		ArrayList list = new ArrayList();
		try {
			listPublicFolderDatabases(list, this.serverName, nodeName, this.version, selectionPath);

			// Databases are listed first and mailboxes are appended after them. If only the
			// mailbox call fails with the swallowed error, the database entries are still
			// returned.
			if (!"Microsoft Exchange Server".equals(this.productName) && MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version)) {
				ArrayList list2 = new ArrayList();

				listPublicFolderMailbox(list2, this.serverName, nodeName, this.version, selectionPath);
				list.addAll(list2);
			}
		} catch (MSExchangeExpt.PowerShellRemoteException e) {
			if (!"CommandNotFoundException".equals(e.getFullyQualifiedErrorId())) {
				throw e;
			}
		}

		return list;
	}

	/**
	 * Returns null when the version does not support multiple public folders. Otherwise it calls
	 * the native lookup with an empty DAG name, passing selectionPath in the userMailbox position
	 * and selectionName in the mailboxGuid position.
	 */
	public MSExchangePSManager.PublicFolderMailboxNode getPublicFolderMailbox(String selectionPath, String selectionName) {
		if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version)) {
			return getPublicFolderMailbox(this.serverName, "", this.version, selectionPath, selectionName);
		}
		return null;
	}

	/**
	 * Asks the native side only for DAG-type versions that lack multiple public folders. Every
	 * other version gets null.
	 */
	public String getPublicFolderOwner(String path) {
		if ((isDAGType()) && (!MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version))) {
			return getPublicFolderOwner(this.serverName, "", this.version, path);
		}
		return null;
	}

	/**
	 * The first call builds the instance and so runs the prerequisite checks. Later calls skip
	 * those checks and go through renew, which resets all cached data even when the product name
	 * and version are unchanged.
	 */
	protected static MSExchangePSManager getInstance(String productName, String version) throws MSExchangeExpt.DotNetFrameworkNotInstalledException, MSExchangeExpt.PowerShellNotInstalledException {

		if (instance == null) {
			instance = new MSExchangePSManager(productName, version);
		} else {
			instance.renew(productName, version);
		}
		return instance;
	}

	/**
	 * Returns at once once loaded. The library name depends on AppConfig.is64Bit. Off Windows
	 * nothing is loaded, yet dllLoaded still becomes true.
	 */
	public void loadDLL() throws VSSException, VSSLoadException {
		if (dllLoaded) {
			return;
		}

		String msg = "[MSExchangePSManager.loadDLL] ";

		String libName = AppConfig.is64Bit ? "MSExchangePS64" : "MSExchangePS32";
		try {
			if (AppConfig.isWindows) {
				if (debugEnabled) {
					System.out.println(DateUtil.getTimestamp() + " " + msg + "Loading " + libName + ".dll");
				}
				System.loadLibrary(libName);
			}
		} catch (SecurityException e) {
			String errorMsg = e.getMessage();
			if (debugEnabled) {
				System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadDLL][SecurityException] " + errorMsg);

				e.printStackTrace();
			}
			throw new VSSLoadException("MSExchangePSManager");
		} catch (UnsatisfiedLinkError e) {
			String errorMsg = e.getMessage();
			if (debugEnabled) {
				System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadDLL][SecurityException] " + errorMsg);

				e.printStackTrace();
			}

			throw new VSSException(".NET Framework 2.0 does not install on this computer");
		}

		dllLoaded = true;
		if (debugEnabled) {
			System.out.println(DateUtil.getTimestamp() + " " + msg + "Loaded " + libName + ".dll successfully");
		}
	}

	/**
	 * Returns the child nodes of a selection path, decided by how many backslash-separated parts
	 * it has. An empty path gives the single root node. One part gives the DAGs (DAG-type versions
	 * only) plus a built-in public-folder directory node. Two parts give databases. Three or more
	 * parts give an empty list, which is what ends the recursion in the loadAll walks.
	 */
	public Collection list(String selectionPath) throws MSExchangeExpt.PowerShellRemoteException {
		if (MSExchangeBackupManager.debugEnabled) {
			String debugMsg = "[MSExchangePSManager.list (DAG)] Server='" + this.serverName + "'  Path='" + selectionPath + "'";
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}

		if ("".equals(selectionPath)) {
			ArrayList list = new ArrayList();
			list.add(getRootNode());
			return list;
		}

		// For example, "Microsoft Exchange\DAG1" has two parts, and "DAG1" is not the
		// public-folder name, so the call becomes getMailBoxDatabase("DAG1", path).
		String[] cPart = StringUtil.split(selectionPath, "\\");

		if (cPart.length == 1) {
			// For versions that are not DAG-type, the public-folder directory node is the only
			// child of the root.
			ArrayList list = isDAGType() ? getDAG(selectionPath) : new ArrayList();

			list.add(new IVSSBasic.Node("PUBLIC_FOLDER_DIR_TYPE", new StringBuilder().append(selectionPath).append("\\").append("Public Folder").toString(), "Public Folder"));
			return list;
		}

		if (cPart.length == 2) {
			String displayName = cPart[1];

			if ("Public Folder".equals(displayName)) {
				// Passes an empty node name instead of the path part, and the full path as the
				// selection path.
				return getPublicFolderDatabase("", selectionPath);
			}

			return getMailBoxDatabase(displayName, selectionPath);
		}

		return new ArrayList();
	}

	/**
	 * Resolves a full path to the upload path of a known database by matching suffixes. A path
	 * matches when it ends with a backslash plus the file name of a node's upload path. The lists
	 * are searched in order: active mailbox, active public folder, non-active mailbox,
	 * unknown-status mailbox, non-active public folder. The first match wins and is cached. With
	 * no match, the path is returned with only its leading backslash removed.
	 */
	public String getSelectionPath(String fullPath) {
		if (fullPath.startsWith("\\")) {
			fullPath = fullPath.substring(1);
		}

		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager.getSelectionPath] FullPath ='" + fullPath + "'";
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}

		// A cache hit skips the list walk. That walk may trigger a full PowerShell load the first
		// time the lists are needed.
		if (this.selectionPathCache.containsKey(fullPath)) {

			if (debugEnabled) {
				String debugMsg = "[MSExchangePSManager.getSelectionPath] hmComponentUploadDir found return";
				System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
			}

			return (String) this.selectionPathCache.get(fullPath);
		}

		// Calling the getter here runs loadAllDatabase if the lists were reset or never loaded.
		for (MailboxDatabaseNode node : (ArrayList<MailboxDatabaseNode>) getActiveDatabase()) {

			String path = node.getUploadPath();
			if (debugEnabled) {
				String debugMsg = "[MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Active path =" + path;
				System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
			}

			if (fullPath.endsWith(new StringBuilder().append("\\").append(FileUtil.getFileName(path)).toString())) {
				if (debugEnabled) {
					String debugMsg = "[MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + path;
					System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
				}

				this.selectionPathCache.put(fullPath, path);
				return path;
			}
		}

		for (MailboxDatabaseNode node : (ArrayList<MailboxDatabaseNode>) getActivePublicFolderDatabase()) {
			String path = node.getUploadPath();

			if (debugEnabled) {
				String debugMsg = "[MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Active PublicFolder path =" + path;
				System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
			}

			if (fullPath.endsWith(new StringBuilder().append("\\").append(FileUtil.getFileName(path)).toString())) {
				if (debugEnabled) {
					String debugMsg = "[MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + path;
					System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
				}

				this.selectionPathCache.put(fullPath, path);
				return path;
			}
		}

		for (MailboxDatabaseNode node : (ArrayList<MailboxDatabaseNode>) getNonActiveDatabase()) {
			String path = node.getUploadPath();
			if (debugEnabled) {
				String debugMsg = "[MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Non-Active path =" + path;
				System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
			}

			if (fullPath.endsWith(new StringBuilder().append("\\").append(FileUtil.getFileName(path)).toString())) {
				if (debugEnabled) {
					String debugMsg = "[MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + path;
					System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
				}
				this.selectionPathCache.put(fullPath, path);
				return path;
			}

		}

		for (MailboxDatabaseNode node : (ArrayList<MailboxDatabaseNode>) getUnknownStatusDatabase()) {

			String path = node.getUploadPath();
			if (debugEnabled) {
				String debugMsg = "[MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Non-Active path =" + path;
				System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
			}

			if (fullPath.endsWith(new StringBuilder().append("\\").append(FileUtil.getFileName(path)).toString())) {
				if (debugEnabled) {
					String debugMsg = "[MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + path;
					System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
				}
				this.selectionPathCache.put(fullPath, path);
				return path;
			}

		}

		for (MailboxDatabaseNode node : (ArrayList<MailboxDatabaseNode>) getNonActivePublicFolderDatabases()) {
			String path = node.getUploadPath();

			if (debugEnabled) {
				String debugMsg = "[MSExchangePSManager.getSelectionPath] check Path =" + fullPath + " get From Active PublicFolder path =" + path;
				System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
			}

			if (fullPath.endsWith(new StringBuilder().append("\\").append(FileUtil.getFileName(path)).toString())) {
				if (debugEnabled) {
					String debugMsg = "[MSExchangePSManager.getSelectionPath] add hmComponentUploadDir Key =" + fullPath + " Value=" + path;
					System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
				}

				this.selectionPathCache.put(fullPath, path);
				return path;
			}
		}

		// Unmatched paths are not cached, so each later lookup of the same path scans all five
		// lists again.
		return fullPath;
	}

	/**
	 * Works out a node type from the number of backslash-separated parts in a path. It returns an
	 * empty string when includeMailBox is false or the count is not 1, 2 or 3. For example,
	 * "Root\Public Folder\X" has three parts and "Public Folder" second, so it gives the
	 * public-folder mailbox type when the version supports multiple public folders, and the
	 * public-folder database type otherwise.
	 */
	public static String getUploadType(String path, boolean includeMailBox, String version) {

		if (!includeMailBox) {
			return "";
		}

		String[] cPart = StringUtil.split(path, "\\");
		String type = "";

		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager.getUploadType][start] UploadPath =" + path + " array size =" + cPart.length;
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}

		if (cPart.length == -1) {
			cPart = StringUtil.split(path, "/");
			if (cPart.length == -1) {
				return "";
			}
		}

		switch (cPart.length) {
		case 1:
			type = "ROOT_TYPE";
			break;
		case 2:
			if ("Public Folder".equals(cPart[1])) {
				type = "PUBLIC_FOLDER_DIR_TYPE";
			} else {
				type = "DAG_TYPE";
			}
			break;
		case 3:
			if ("Public Folder".equals(cPart[1])) {
				if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(version)) {
					type = "PUBLIC_FOLDER_MAILBOX_TYPE";
				} else {
					type = "PUBLIC_FOLDER_DATABASE_TYPE";
				}
			} else {
				type = "MAILBOX_DATABASE_TYPE";
			}

		}

		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager.getUploadType][end] Type =" + type;
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}

		return type;
	}

	/**
	 * Each list is cleared before it is nulled, so a list a caller still holds from an earlier
	 * getter becomes empty too. Nulling makes the next getter call reload everything. Both maps
	 * are emptied as well.
	 */
	public void reset() {
		if (this.activeDatabases != null) {
			this.activeDatabases.clear();
			this.activeDatabases = null;
		}

		if (this.activePublicFolderDatabases != null) {
			this.activePublicFolderDatabases.clear();
			this.activePublicFolderDatabases = null;
		}

		if (this.nonActiveDatabases != null) {
			this.nonActiveDatabases.clear();
			this.nonActiveDatabases = null;
		}

		if (this.unknownStatusDatabases != null) {
			this.unknownStatusDatabases.clear();
			this.unknownStatusDatabases = null;
		}

		if (this.nonActivePublicFolderDatabases != null) {
			this.nonActivePublicFolderDatabases.clear();
			this.nonActivePublicFolderDatabases = null;
		}

		this.selectionPathCache.clear();
		this.serverByUploadPath.clear();
	}

	public boolean isDAGType() {
		return isDAGType(this.version);
	}

	/**
	 * A null or empty version gives false without asking the backup manager. Any other value is
	 * decided by MSExchangeBackupManager.isDAGVersion.
	 */
	public static boolean isDAGType(String version) {
		if ((version == null) || ("".equals(version))) {
			return false;
		}

		if (debugEnabled) {
			String debugMsg = DateUtil.getTimestamp() + " [MSExchangePSManager.isDAGType] Require version = " + "DAG" + ", " + "version = " + "DAG13" + ", " + "version = " + "DAG16" + ". Version = " + version;
			System.out.println(debugMsg);
		}
		return MSExchangeBackupManager.isDAGVersion(version);
	}

	/**
	 * Any one of these getters rebuilds all five lists through loadAllDatabase. If that load fails
	 * partway, the lists stay non-null with partial contents and are not reloaded until reset.
	 */
	public ArrayList getNonActiveDatabase() {
		if (this.nonActiveDatabases == null) {
			loadAllDatabase();
		}
		return this.nonActiveDatabases;
	}

	public ArrayList getActiveDatabase() {
		if (this.activeDatabases == null) {
			loadAllDatabase();

		}
		return this.activeDatabases;
	}

	public ArrayList getActivePublicFolderDatabase() {
		if (this.activePublicFolderDatabases == null) {
			loadAllDatabase();
		}
		return this.activePublicFolderDatabases;
	}

	public ArrayList getUnknownStatusDatabase() {
		if (this.unknownStatusDatabases == null) {
			loadAllDatabase();
		}
		return this.unknownStatusDatabases;
	}

	public ArrayList getNonActivePublicFolderDatabases() {
		if (this.nonActivePublicFolderDatabases == null) {
			loadAllDatabase();
		}
		return this.nonActivePublicFolderDatabases;
	}

	/**
	 * Replaces the five lists with fresh empty ones, then walks the whole tree from the empty root
	 * path. serverByUploadPath is not cleared here, so entries for the same upload path are
	 * overwritten. A failure of type MSExchangeExpt stops the walk and is only logged, which
	 * leaves the lists partly filled.
	 */
	public void loadAllDatabase() {
		this.activeDatabases = new ArrayList();
		this.activePublicFolderDatabases = new ArrayList();
		this.nonActiveDatabases = new ArrayList();
		this.unknownStatusDatabases = new ArrayList();
		this.nonActivePublicFolderDatabases = new ArrayList();
		try {
			loadAllDatabase("");
			// The public-folder mailbox pass uses the same condition as getPublicFolderDatabase.
			// It walks the tree again from the root and calls the native listing methods a second
			// time.
			if ((!"Microsoft Exchange Server".equals(this.productName)) && (MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version))) {
				loadPublicFolderMailbox("");
			}
		} catch (MSExchangeExpt e) {
			if (debugEnabled) {
				System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager.loadAllDatabase] Failed to load all databases. Reason = \"" + e.getMessage() + "\"");
			}
		}
	}

	/**
	 * Walks the tree depth first. Mailbox-database and public-folder-database nodes get an upload
	 * path made of the parent path, a backslash and their GUID, and are put into one bucket. Every
	 * other node is treated as a container, and the walk descends into it with its name appended.
	 * Descent stops because list returns an empty collection for paths with three or more parts.
	 */
	public void loadAllDatabase(String selectionPath) throws MSExchangeExpt.PowerShellRemoteException {
		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager.loadAllDatabase] List Path = " + selectionPath;
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}

		Collection c = list(selectionPath);
		Iterator it = c.iterator();
		while (it.hasNext()) {
			IVSSBasic.Node node = (IVSSBasic.Node) it.next();

			String type = node.getType();
			if (("MAILBOX_DATABASE_TYPE".equals(type)) || ("PUBLIC_FOLDER_DATABASE_TYPE".equals(type))) {
				MailboxDatabaseNode mdn = (MailboxDatabaseNode) node;
				String uploadPath = selectionPath + "\\" + mdn.getGuid();
				mdn.setUploadPath(uploadPath);

				if (mdn.isActive()) {
					if (debugEnabled) {
						String debugMsg = "[MSExchangePSManager.loadAllDatabase]" + uploadPath + " is Active";
						System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
					}

					// Public-folder database nodes go to the public-folder lists and all other
					// database nodes go to the mailbox lists. A public-folder node with unknown
					// status joins the non-active public-folder list, while an unknown mailbox
					// node gets its own list.
					if ((mdn instanceof PublicFolderDatabaseNode)) {
						this.activePublicFolderDatabases.add(mdn);
					} else {
						this.activeDatabases.add(mdn);
					}
				} else if (mdn.isPassive()) {
					if (debugEnabled) {
						String debugMsg = "[MSExchangePSManager.loadAllDatabase]" + uploadPath + " is Passive";
						System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
					}
					if ((mdn instanceof PublicFolderDatabaseNode)) {
						this.nonActivePublicFolderDatabases.add(mdn);
					} else {
						this.nonActiveDatabases.add(mdn);
					}
				} else {
					if (debugEnabled) {
						String debugMsg = "[MSExchangePSManager.loadAllDatabase]" + uploadPath + " is Unknown";
						System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
					}

					if ((mdn instanceof PublicFolderDatabaseNode)) {
						this.nonActivePublicFolderDatabases.add(mdn);
					} else {
						this.unknownStatusDatabases.add(mdn);
					}
				}
				if (debugEnabled) {
					String debugMsg = "[MSExchangePSManager.loadAllDatabase] List Path = " + selectionPath + " Database upload path= " + uploadPath;
					System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
				}

				// Records the active server for this upload path so getComponentServerName can
				// find it later.
				this.serverByUploadPath.put(uploadPath, mdn.getActiveServer());
			} else {
				// From the empty root, the child's name alone becomes the next path. Below the
				// root, it is joined to the current path with a backslash.
				loadAllDatabase("".equals(selectionPath) ? node.getName() : new StringBuilder().append(selectionPath).append("\\").append(node.getName()).toString());
			}
		}
	}

	/**
	 * Walks the same tree as loadAllDatabase but keeps only public-folder mailbox nodes. Active
	 * ones join the active public-folder list. Passive and unknown ones both join the non-active
	 * public-folder list. Database nodes are descended into like containers and end at the empty
	 * three-part case.
	 */
	public void loadPublicFolderMailbox(String selectionPath) throws MSExchangeExpt.PowerShellRemoteException {
		if (debugEnabled) {
			String debugMsg = "[MSExchangePSManager.loadPublicFolderMailbox] List Path = " + selectionPath;
			System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
		}

		Collection c = list(selectionPath);
		Iterator it = c.iterator();
		while (it.hasNext()) {
			IVSSBasic.Node node = (IVSSBasic.Node) it.next();
			String type = node.getType();
			if ("PUBLIC_FOLDER_MAILBOX_TYPE".equals(type)) {
				MSExchangePSManager.PublicFolderMailboxNode mdn = (MSExchangePSManager.PublicFolderMailboxNode) node;
				String uploadPath = new StringBuilder().append(selectionPath).append("\\").append(mdn.getGuid()).toString();
				mdn.setUploadPath(uploadPath);
				if (mdn.isActive()) {
					if (debugEnabled) {
						String debugMsg = "[MSExchangePSManager.loadPublicFolderMailbox]" + uploadPath + " is Active";
						System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
					}

					this.activePublicFolderDatabases.add(mdn);
				} else if (mdn.isPassive()) {
					if (debugEnabled) {
						String debugMsg = "[MSExchangePSManager.loadPublicFolderMailbox]" + uploadPath + " is Passive";
						System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
					}

					this.nonActivePublicFolderDatabases.add(mdn);
				} else {
					if (debugEnabled) {
						String debugMsg = "[MSExchangePSManager.loadPublicFolderMailbox]" + uploadPath + " is Unknown";
						System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
					}

					this.nonActivePublicFolderDatabases.add(mdn);
				}
				if (debugEnabled) {
					String debugMsg = "[MSExchangePSManager.loadPublicFolderMailbox] List Path = " + selectionPath + " Database upload path= " + uploadPath;
					System.out.println(DateUtil.getTimestamp() + " " + debugMsg);
				}

				this.serverByUploadPath.put(uploadPath, mdn.getActiveServer());
			} else {
				loadPublicFolderMailbox(("".equals(selectionPath)) ? node.getName() : new StringBuilder().append(selectionPath).append("\\").append(node.getName()).toString());
			}
		}
	}

	/**
	 * Manual check: builds an instance for a DAG version, prints each root child, then prints each
	 * child of that node's name.
	 */
	public static void main(String[] args) {
		try {
			MSExchangePSManager o = MSExchangePSManager.getInstance("Microsoft Exchange Server", "DAG");
			for (Iterator i = o.list("").iterator(); i.hasNext();) {
				IVSSBasic.Node node = (IVSSBasic.Node) i.next();
				System.out.println(new StringBuilder().append("DAG Name= ").append(node.getName()).toString());

				for (Iterator i2 = o.list(node.getName()).iterator(); i2.hasNext();) {
					IVSSBasic.Node node2 = (IVSSBasic.Node) i2.next();
					System.out.println(new StringBuilder().append("Database Name= ").append(node2.getName()).toString());
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Passes the root name in the DAG-name position of the native call.
	 */
	public ArrayList listDAG() {
		ArrayList list = new ArrayList();

		listDAG(list, this.serverName, this.version, getRootName());

		return list;
	}

	/**
	 * Builds the selection path as root name, backslash, DAG name. For a DAG-type version, "DAG1"
	 * gives "Microsoft Exchange\DAG1".
	 */
	public ArrayList listMailboxDatabases(String dagName) {
		ArrayList list = new ArrayList();

		listMailboxDatabases(list, this.serverName, dagName, this.version, new StringBuilder().append(getRootName()).append("\\").append(dagName).toString());

		return list;
	}

	/**
	 * The root name is the first part of every selection path, so changing the version between DAG
	 * and non-DAG changes all the paths this class builds or matches.
	 */
	public String getRootName() {
		if (isDAGType()) {
			return "Microsoft Exchange";
		}
		return "Microsoft Exchange Server";
	}

	/**
	 * Takes the new product name and version only when either one differs. reset runs in every
	 * case, so all cached lists and maps are dropped.
	 */
	public void renew(String productName, String version) {
		if ((!this.productName.equals(productName)) || (!this.version.equals(version))) {
			this.productName = productName;
			this.version = version;
		}
		reset();
	}

	/**
	 * Loads everything when the map is empty and returns null for a path it does not know. If a
	 * load records no database, the map stays empty and every call loads again.
	 */
	public String getComponentServerName(String selectionPath) {
		if (this.serverByUploadPath.isEmpty()) {
			loadAllDatabase();
		}
		return (String) this.serverByUploadPath.get(selectionPath);
	}

	/**
	 * Like the other one-line wrappers below, this passes the cached server name and version to
	 * the native method of the same name.
	 */
	public void loadMailbox(MAPIExMessageBackupManager mapiExM, String userMailBoxGUID) {
		loadMailbox(mapiExM, this.serverName, userMailBoxGUID, this.version);
	}

	public MAPINodes.MAPIUserNode getUserMailBox(String userMailBoxGUID) {
		return getUserMailBox(this.serverName, userMailBoxGUID, this.version);
	}

	public IVSSBasic.Node getRootNode() {
		return new IVSSBasic.Node("ROOT_TYPE", getRootName(), getRootName());
	}

	public void suspendDatabase(String databaseGUID) {
		suspendDatabase(this.serverName, databaseGUID, this.version);
	}

	public void resumeDatabase(String databaseGUID) {
		resumeDatabase(this.serverName, databaseGUID, this.version);
	}

	/**
	 * The update event is fired before the native update runs, so listeners see it even if the
	 * update then fails. A null handler throws before anything reaches the native side.
	 */
	public void updateDatabase(String databaseGUID, boolean hasRequiredSpace, VSSDatabaseEvent handler) {
		handler.fireUpdateDatabaseEvent(databaseGUID);
		updateDatabase(this.serverName, databaseGUID, hasRequiredSpace, this.version);
	}

	public void dismountDatabase(String databaseGUID, boolean hasRequiredSpace) {
		dismountDatabase(this.serverName, databaseGUID, hasRequiredSpace, this.version);
	}

	public void mountDatabase(String databaseGUID) {
		mountDatabase(this.serverName, databaseGUID, this.version);
	}

	/**
	 * Searches only the active mailbox list by GUID, so passive and unknown-status databases give
	 * false.
	 */
	public boolean isMailBoxDatabaseActive(String databaseGuid) {
		Iterator i = getActiveDatabase().iterator();
		while (i.hasNext()) {
			MailboxDatabaseNode node = (MailboxDatabaseNode) i.next();
			if (node.getGuid().equals(databaseGuid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * When the version supports multiple public folders, paths with fewer than three parts are
	 * ignored. The parent path becomes the selection path, and StringUtil.join is given start 3
	 * and count of parts minus 3 to build the name. A matching mailbox node sets the folder's
	 * database owner and owner mailbox, and a null result leaves the folder unchanged. Other
	 * versions load the folder natively by its display name.
	 */
	public void loadPublicFolder(MAPINodes.PublicFolderNode publicFolderNode) {
		if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version)) {

			String[] cPart = StringUtil.split(publicFolderNode.getPath(), "\\");
			if (cPart.length < 3) {
				return;
			}

			String selectionpath = FileUtil.getParentPath(publicFolderNode.getPath());

			String selectionName = StringUtil.join(cPart, "\\", 3, cPart.length - 3);

			MSExchangePSManager.PublicFolderMailboxNode node = getPublicFolderMailbox(selectionpath, selectionName);

			if (node != null) {
				publicFolderNode.setNodeProperties("", node.getDatabaseOwner());
				publicFolderNode.setOwnerMailbox(node.getName());
			}

		} else {
			loadPublicFolder(publicFolderNode, publicFolderNode.getDisplayName(), this.serverName, this.version);
		}
	}

	/**
	 * Linear scan of the active public-folder list by GUID. With multiple public folders that list
	 * also holds public-folder mailboxes.
	 */
	public boolean isPublicFolderDatabaseActive(String databaseGuid) {
		Iterator i = getActivePublicFolderDatabase().iterator();
		while (i.hasNext()) {
			MailboxDatabaseNode node = (MailboxDatabaseNode) i.next();
			if (node.getGuid().equals(databaseGuid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same scan over the non-active public-folder list, which also holds the unknown-status
	 * public-folder nodes.
	 */
	public boolean isPublicFolderDatabaseNotActive(String databaseGuid) {
		Iterator i = getNonActivePublicFolderDatabases().iterator();
		while (i.hasNext()) {
			MailboxDatabaseNode node = (MailboxDatabaseNode) i.next();
			if (node.getGuid().equals(databaseGuid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creation is allowed only when the folder's server is this server. Otherwise it throws with
	 * the folder's owner database.
	 */
	public void createPublicFolder(MAPINodes.PublicFolderNode publicFolderNode) throws MSExMessageExpt.PublicFolderNotActiveExpt

	{
		String nodeServer = publicFolderNode.getServerName();

		String dummy = "";

		if (this.serverName.equals(nodeServer))

		{
			// The owner mailbox GUID is passed on only if it matches a known public-folder entry.
			// Otherwise an empty GUID goes to the native call.
			if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version)) {

				String userMailboxGuid = publicFolderNode.getOwnerMailbox();

				String publicFolderMailboxGuid = "";

				if (isPublicFolderDatabaseAvailable(userMailboxGuid))

				{

					publicFolderMailboxGuid = userMailboxGuid;
				}

				createPublicFolderWithMailbox(publicFolderNode.getDisplayName(), this.serverName, publicFolderMailboxGuid, this.version);
			} else {

				// Keeps only replica GUIDs that are in either public-folder list, and passes their
				// count next to the list.
				ArrayList replicaTo = new ArrayList();

				publicFolderNode.getOwnerDatabase();

				Iterator i = publicFolderNode.getReplicaDatabase().iterator();

				while (i.hasNext()) {
					String replicaDatabaseGuid = (String) i.next();

					if (isPublicFolderDatabaseAvailable(replicaDatabaseGuid)) {
						replicaTo.add(replicaDatabaseGuid);
					}
				}
				createPublicFolder(publicFolderNode.getDisplayName(), this.serverName, replicaTo, replicaTo.size(), this.version);
			}
		} else

		{
			throw new MSExMessageExpt.PublicFolderNotActiveExpt(publicFolderNode.getOwnerDatabase());
		}
	}

	/**
	 * Takes replica names out of the folder's replica string. Each known public-folder name found
	 * in it is added to the folder, and its first occurrence is cut out. Both loops share the
	 * remaining string and stop once it is empty. For example, "DB1 DB2" with active DB1 and
	 * non-active DB2 first becomes "DB2", then empty.
	 */
	public void loadReplicaDatabases(MAPINodes.PublicFolderNode publicFolderNode) {
		String replicaDatabasesString = publicFolderNode.getReplicaDatabasesString();
		Iterator i = getActivePublicFolderDatabase().iterator();
		while ((i.hasNext()) && (!"".equals(replicaDatabasesString))) {
			MailboxDatabaseNode node = (MailboxDatabaseNode) i.next();
			String name = node.getName();
			int result = replicaDatabasesString.indexOf(name);
			if (result >= 0) {

				publicFolderNode.addReplicaDatabase(name);
				String first = replicaDatabasesString.substring(0, result);
				String second = replicaDatabasesString.substring(result + name.length());
				replicaDatabasesString = new StringBuilder().append(first).append(second).toString().trim();
			}
		}

		i = getNonActivePublicFolderDatabases().iterator();
		while ((i.hasNext()) && (!"".equals(replicaDatabasesString))) {
			MailboxDatabaseNode node = (MailboxDatabaseNode) i.next();
			String name = node.getName();
			int result = replicaDatabasesString.indexOf(name);
			if (result >= 0) {

				publicFolderNode.addReplicaDatabase(name);
				String first = replicaDatabasesString.substring(0, result);
				String second = replicaDatabasesString.substring(result + name.length());
				replicaDatabasesString = new StringBuilder().append(first).append(second).toString().trim();
			}

		}
	}

	/**
	 * True when the GUID is in the active public-folder list or, failing that, in the non-active
	 * one.
	 */
	public boolean isPublicFolderDatabaseAvailable(String databaseGuid) {
		if (!isPublicFolderDatabaseActive(databaseGuid)) {
			return isPublicFolderDatabaseNotActive(databaseGuid);
		}
		return true;
	}

	/**
	 * Looks up a node by exact name. Versions with multiple public folders search the active and
	 * then the non-active mailbox-database lists. Other versions search the public-folder database
	 * lists. Unknown-status mailbox databases are never searched, and null means no match.
	 */
	public MailboxDatabaseNode getPublicFolderDatabaseNode(String name)

	{
		if (MSExchangeBackupManager.isMultiplePublicFolderAvailable(this.version)) {
			Iterator iter = getActiveDatabase().iterator();
			while (iter.hasNext()) {
				MailboxDatabaseNode mds = (MailboxDatabaseNode) iter.next();

				if (mds.getName().equals(name)) {
					return mds;
				}
			}
			iter = getNonActiveDatabase().iterator();
			while (iter.hasNext()) {
				MailboxDatabaseNode mds = (MailboxDatabaseNode) iter.next();

				if (mds.getName().equals(name)) {
					return mds;
				}
			}
		} else {
			Iterator iter = getActivePublicFolderDatabase().iterator();
			while (iter.hasNext()) {
				MailboxDatabaseNode mds = (MailboxDatabaseNode) iter.next();

				if (mds.getName().equals(name)) {
					return mds;
				}
			}
			iter = getNonActivePublicFolderDatabases().iterator();
			while (iter.hasNext()) {
				MailboxDatabaseNode mds = (MailboxDatabaseNode) iter.next();

				if (mds.getName().equals(name)) {
					return mds;
				}
			}
		}
		return null;
	}

	public void NewMailboxDataBase(String storageGroup, String databaseName, String dbPath, String logPath, boolean disableRestore) {
		NewMailboxDataBase(this.serverName, this.version, storageGroup, databaseName, dbPath, logPath, disableRestore);
	}

	public void NewPublicFolderDataBase(String storageGroup, String databaseName, String dbPath, String logPath) {
		NewPublicFolderDatabase(this.serverName, this.version, storageGroup, databaseName, dbPath, logPath);
	}

	/**
	 * backupEnabled is passed in the position the native method names storageGroup14Version.
	 */
	public void NewStorageGroup(String storageGroup, String logPath, String systemPath, boolean backupEnabled) {
		NewStorageGroup(this.serverName, this.version, storageGroup, logPath, systemPath, backupEnabled);
	}

	/**
	 * Lists storage groups of the local server with an empty selection path.
	 */
	public ArrayList getStorageGroup() {
		ArrayList list = new ArrayList();
		if (debugEnabled) {
			System.out.println(DateUtil.getTimestamp() + " [MSExchangePSManager][getStorageGroup] Current Server =" + this.serverName);
		}
		listStorageGroup(list, this.serverName, this.version, "");
		return list;
	}

	public void moveDatabasePath(String databaseMoveName, String newDBPath, String newLogPath) {
		moveDatabasePath(this.serverName, this.version, databaseMoveName, newDBPath, newLogPath);
	}

	public void moveStorageGroupPath(String storageGroupMoveName, String newLogPath, String newSysPath) {
		moveStorageGroupPath(this.serverName, this.version, storageGroupMoveName, newLogPath, newSysPath);
	}

	public MSExchangePSManager.OutlookAnywhereInfo getOutlookAnywhereInfo() {
		return getOutlookAnywhereInfo(this.serverName, this.version);
	}

	/**
	 * Reads three registry install flags. The check passes if any one of them equals 1, and throws
	 * only when none does.
	 */
	public static void checkDotNetFrameworkInstalled() throws MSExchangeExpt.DotNetFrameworkNotInstalledException {
		long install3_5 = 0L;
		long install3_0 = 0L;
		long install2 = 0L;

		RegistryAccess ra = new RegistryAccess();

		install3_5 = ra.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.5\\Install");

		install3_0 = ra.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.0\\Setup\\InstallSuccess");

		install2 = ra.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v2.0.50727\\Install");

		if ((install3_5 != 1L) && (install3_0 != 1L) && (install2 != 1L)) {
			throw new MSExchangeExpt.DotNetFrameworkNotInstalledException();
		}
	}

	/**
	 * When the OS version parses above 6.1, it passes only if a Windows feature with id 411 is
	 * installed and returns without reading the registry. A version of exactly 6.1, or one that
	 * does not parse, falls through to the registry checks.
	 */
	public static void checkPowerShellInstalled() throws MSExchangeExpt.PowerShellNotInstalledException {
		long installData = 0L;
		String version = "";
		RegistryAccess ra = new RegistryAccess();
		try {
			if (Float.parseFloat(AppConfig.osVersion) > 6.1F) {
				boolean isPSInstalled = false;
				ArrayList features = new ArrayList();
				ra.getWindowsInstalledFeatures(features);
				Iterator ite_f = features.iterator();
				while (ite_f.hasNext()) {
					WindowsFeature feature = (WindowsFeature) ite_f.next();
					if (feature.getId() == 411) {
						isPSInstalled = true;
						break;
					}
				}

				if (!isPSInstalled) {
					throw new MSExchangeExpt.PowerShellNotInstalledException();
				}

				return;
			}
		} catch (NumberFormatException e) {
			if (debugEnabled) {
				e.printStackTrace();
			}
		}

		// The registry route needs the install flag to equal 1 and a non-empty version string.
		installData = ra.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\Install");

		version = ra.getRegistryString("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\PowerShellEngine\\PowerShellVersion");

		if ((installData != 1L) || ("".equals(version))) {
			throw new MSExchangeExpt.PowerShellNotInstalledException();
		}

		// The version must parse to at least 2.0, so "1.0" fails and "2.0" passes. A value that
		// does not parse throws with that value in the message.
		try {
			if (Float.parseFloat(version) < 2.0F) {
				throw new MSExchangeExpt.PowerShellNotInstalledException();
			}
		} catch (NumberFormatException e) {
			throw new MSExchangeExpt.PowerShellNotInstalledException(new StringBuilder().append("Unknown PowerShell version: ").append(version).toString());
		}
	}

	public void renameMailboxDatabase(String originalName, String newName) {
		renameMailboxDatabase(this.serverName, this.version, originalName, newName);
	}

	public void renamePublicFolderDatabase(String originalName, String newName) {
		renamePublicFolderDatabase(this.serverName, this.version, originalName, newName);
	}

	public void renameStorageGroup(String originalName, String newName) {
		renameStorageGroup(this.serverName, this.version, originalName, newName);
	}

	/**
	 * Asks the native side whether public folders are enabled for this server and version.
	 */
	public boolean isPublicFolderEnabled() {
		return isPublicFolderEnabled(this.serverName, this.version);
	}
}
