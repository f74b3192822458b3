package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.obc.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * MSExchangePSManager.java<br />
 * <br />
 * Description: <br />
 * MSExchangePSManager class is used to retrieve information such as DAG, mailbox database and public folder database from MS Exchange
 * through the native MSExchangePS library, and to perform database operations such as suspend, resume, mount and dismount. <br />
 * The objects which retrieved information from system are stored in <code>ArrayList</code> object after retrieved by this class. The native
 * library is loaded by the {@code loadDLL} method. <br />
 */
public class MSExchangePSManager
{
	public static int levelOne = 1;

	public static int levelTwo = 2;

	public static int levelThree = 3;

	/**
	 * <code>debugEnabled</code> is the debug flag decide whether to display debug message or not.
	 */
	public final static boolean debugEnabled = MSExchangeBackupManager.debug || MAPIConstants.MAPI_DEBUG;

	private static boolean dllLoaded = false;

	private HashMap<String, String> selectionPathCache = new HashMap<String, String>();

	private HashMap<String, String> serverByUploadPath = new HashMap<String, String>();

	private static MSExchangePSManager instance = null;

	private String serverName;

	private String version;

	private ArrayList activeDatabases = null;

	private ArrayList activePublicFolderDatabases = null;

	private ArrayList nonActiveDatabases = null;

	private ArrayList unknownStatusDatabases = null;

	private ArrayList nonActivePublicFolderDatabases = null;

	private String productName;

	/**
	 * Native method to retrieve the DAG expansion node in Exchange system tool. ArrayList object is the object retrieved from the view and
	 * stored inside.
	 *
	 * @param array ArrayList object that contain the DAG expansion node.
	 * @param SZerverName Exchange server name
	 */
	private native void listDAG(ArrayList array, String SZerverName);

	/**
	 * Native method to retrieve user database expansion node in Exchange system tool. ArrayList object is the object retrieved from the view
	 * and stored inside.
	 *
	 * @param array ArrayList object that contain database expansion node.
	 * @param SZerverName Exchange server name
	 */
	private native void listMailboxDatabases(ArrayList array, String SZerverName, String SZdagName);

	/**
	 * Native method to retrieve public folder database expansion node in Exchange system tool. ArrayList object is the object retrieved from
	 * the view and stored inside.
	 *
	 * @param array ArrayList object that contain public folder database expansion node.
	 * @param SZerverName Exchange server name
	 */
	private native void listPublicFolderDatabases(ArrayList array, String SZerverName, String SZdagName) throws MSExchangeExpt$PowerShellRemoteException;

	/**
	 * Native method to retrieve the mailboxes of a Mailbox Database.
	 *
	 * @param SZserverName Exchange Server name
	 * @param SZdatabasePath database to load the mailboxes from
	 */
	private native void loadMailbox(MAPIExMessageBackupManager cluster, String SZserverName, String SZdatabasePath);

	/**
	 * Native method to suspend operation on the database.
	 *
	 * @param SZserverName Exchange Server name
	 * @param SZdatabaseName database name to suspend
	 */
	private native void suspendDatabase(String SZserverName, String SZdatabaseName);

	/**
	 * Native method to resume operation on the database.
	 *
	 * @param SZserverName Exchange Server name
	 * @param SZdatabaseName database name to resume
	 */
	private native void resumeDatabase(String SZserverName, String SZdatabaseName);

	/**
	 * Native method to update the database.
	 *
	 * @param SZserverName Exchange Server name
	 * @param SZdatabaseName database name to update
	 * @param blForceUpdate force update when true
	 */
	private native void updateDatabase(String SZserverName, String SZdatabaseName, boolean blForceUpdate);

	/**
	 * Native method to dismount the database.
	 *
	 * @param SZserverName Exchange Server name
	 * @param SZdBPath database name to dismount
	 */
	private native void dismountDatabase(String SZserverName, String SZdBPath, boolean blForceDismount);

	/**
	 * Native method to mount the database.
	 *
	 * @param SZserverName Exchange Server name
	 */
	private native void mountDatabase(String SZserverName, String SZdBPath);

	/**
	 * Native method to retrieve the MAPIUserNode of the given user from the Exchange server.
	 *
	 * @param SZserverName Exchange Server name
	 * @return MAPIUserNode the user node loaded.
	 */
	private native MAPINodes$MAPIUserNode getUserMailBox(String SZserverName, String SZuserName);

	/**
	 * Native method to retrieve the public folder from the system.
	 */
	private native void loadPublicFolder(MAPINodes$PublicFolderNode folder, String SZdatabasePath, String SZxfolderBasePath);

	/**
	 * Native method to create the public folder in the system.
	 */
	private native void createPublicFolder(String SZdisplayName, String SZdatabasePath, ArrayList listReplicaDatabaseSelectedForNewFolder, int replicaDBSelectionSize);

	/**
	 * {@code native method} which returns a {@code JavaBean} containing the Outlook Anywhere-related settings.
	 *
	 * @param SZexchangeServerName Name of the Exchange Server
	 * @return {@link OutlookAnywhereInfo} object containing the Outlook Anywhere settings
	 */
	private native MSExchangePSManager$OutlookAnywhereInfo getOutlookAnywhereInfo(String SZexchangeServerName);

	/**
	 * <code>MSExchangePsManager</code> constructor method perform checking whether .net framework and PowerShell has been installed in the
	 * system. If the two application has not been installed, <code>Exception</code> will be thrown.
	 */
	private MSExchangePSManager(String SZproductName, String version) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		// Make sure that .net framework and PowerShell are installed
		checkDotNetFrameworkInstalled();
		checkPowerShellInstalled();

		// The database lists start out null here and are loaded lazily by the first getter that
		// needs them.
		reset();

		serverName = AppConfig.getHostName();
		this.version = version;
		this.productName = SZproductName;

		if (debugEnabled)
		{
			StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
			msSZdebugMsg.append(" [MSExchangePSManager.init]");
			msSZdebugMsg.append(" Server ='").append(serverName).append("'");
			msSZdebugMsg.append(" Version =").append(version);
			System.out.println(msSZdebugMsg.toString());
		}

	}

	/**
	 * <code>getDAG</code> method is to retrieve the DAG node in Exchange configuration tool and store inside the <code>ArrayList</code>.
	 *
	 * @return ArrayList object which DAG node is retrieved from the system.
	 */
	public ArrayList getDAG()
	{
		ArrayList array = new ArrayList();
		listDAG(array, serverName);
		return array;
	}

	/**
	 * <code>getMailBoxDatabase</code> method is to retrieve the user mailbox database node in Exchange configuration tool and store inside
	 * the ArrayList object.
	 *
	 * @return ArrayList object which mailbox database node is retrieved from the system.
	 * @param dagName is a <code>String</code> containing the name of a DAG.
	 */
	public ArrayList getMailBoxDatabase(String dagName)
	{
		ArrayList array = new ArrayList();
		if (debugEnabled)
		{
			System.out.println(LogUtil.getPrefix() + " [MSExchangePSManager][getMailBoxDatabase] DAG =" + dagName + " Current Server =" + serverName);
		}
		listMailboxDatabases(array, serverName, dagName);
		return array;
	}

	/**
	 * <code>getPublicFolderDatabase</code> method is to retrieve the public folder database node in Exchange configuration tool and store
	 * inside the ArrayList object.
	 *
	 * @return ArrayList object which public folder database node is retrieved from the system.
	 * @param dagName is a {@code String} containing the name of a DAG.
	 */
	public ArrayList getPublicFolderDatabase(String dagName) throws MSExchangeExpt$PowerShellRemoteException
	{
		if (debugEnabled)
		{
			System.out.println(LogUtil.getPrefix() + " [MSExchangePSManager][getPublicFolderDatabase] DAG = " + dagName + " Current Server =" + serverName);
		}
		ArrayList array = new ArrayList();

		try
		{
			listPublicFolderDatabases(array, serverName, dagName);
		}
		catch (MSExchangeExpt$PowerShellRemoteException rex)
		{
			// A missing cmdlet is treated the same as having no public folder databases. Any other
			// remote error goes back to the caller.
			if ("CommandNotFoundException".equals(rex.getFullyQualifiedErrorId()))
			{
				// the cmdlet is not available on the server, return the empty list
			}
			else
			{
				throw rex;
			}
		}
		return array;
	}

	/**
	 * <code>getInstance</code> method is to retrieve the <code>MSExchangePsManager</code> object and calling <code>reset</code> method to
	 * re-create the whole tree from the Exchange server.
	 *
	 * @param SZproductName String of destination of exchange product.
	 * @param version is a <code>String</code> containing the version of the host which the plugin is running on.
	 * @return <code>MSExchangePsManager</code> return the <code>MSExchangePsManager</code> object <code>instance</code>.
	 * @throws DotNetFrameworkNotInstalledException exception throw when .net framework is not installed
	 * @throws PowerShellNotInstalledException exception throw when PowerShell is not installed
	 */
	protected static MSExchangePSManager getInstance(String SZproductName, String version) throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		// There is one shared instance and it is not synchronised. A later call keeps the server
		// name read when the instance was first built and only updates product and version. The
		// .NET and PowerShell checks run only on the first call.
		if (instance == null)
		{
			instance = new MSExchangePSManager(SZproductName, version);
		}
		else
		{
			instance.renew(SZproductName, version);
		}
		return instance;
	}

	/**
	 * <code>loadDLL</code> method loads the DLL module for the program to retrieve information using dll functions. The loaded state is
	 * static and shared within the instances.
	 *
	 * @throws MSExchangeExpt.UnableToLoadLibrary exception to be thrown whenever the library cannot be loaded.
	 */
	public void loadDLL() throws MSExchangeExpt$UnableToLoadLibrary
	{
		// The flag is static and is set only after a successful load, so a failed attempt is tried
		// again on the next call. It is also set on platforms other than Windows, where no library
		// is loaded.
		if (dllLoaded)
		{
			return;
		}

		// The library name depends on whether the JVM is 64-bit, so the matching 32-bit or 64-bit
		// native module must be on the library path.
		String libraryName = AppConfig.is64Bit ? "MSExchangePS64" : "MSExchangePS32";
		try
		{
			if (AppConfig.isWindows)
			{
				if (debugEnabled)
				{
					System.out.println(LogUtil.getPrefix() + " [MSExchangePSManager.loadDLL] " + "Loading " + libraryName + ".dll");
				}

				System.loadLibrary(libraryName);
			}
		}
		catch (SecurityException se)
		{
			String SZsecErrorMsg = se.getMessage();
			if (debugEnabled)
			{
				System.out.println(LogUtil.getPrefix() + " [MSExchangePSManager.loadDLL][SecurityException] " + SZsecErrorMsg);
				se.printStackTrace();
			}
			throw new MSExchangeExpt$UnableToLoadLibrary(SZsecErrorMsg, se);
		}
		catch (UnsatisfiedLinkError se)
		{
			String SZlinkErrorMsg = se.getMessage();
			if (debugEnabled)
			{
				System.out.println(LogUtil.getPrefix() + " [MSExchangePSManager.loadDLL][SecurityException] " + SZlinkErrorMsg);
				se.printStackTrace();
			}
			throw new MSExchangeExpt$UnableToLoadLibrary(SZlinkErrorMsg, se);
		}

		dllLoaded = true;
		if (debugEnabled)
		{
			System.out.println(LogUtil.getPrefix() + " [MSExchangePSManager.loadDLL] Loaded " + libraryName + ".dll successfully");
		}
	}

	/**
	 * Method <code>list</code> to retrieve all the nodes in the selected path, at each expansion node of the tree.
	 *
	 * @param SZfullPath is a <code>String</code> containing the full path of selected nodes.
	 * @return Collection of the class extended Node, as needed.
	 */
	public Collection list(String SZfullPath) throws MSExchangeExpt$PowerShellRemoteException
	{
		ArrayList array = null;
		if (MSExchangeBackupManager.debug)
		{
			StringBuilder msSZdebugMessage = new StringBuilder(LogUtil.getPrefix());
			msSZdebugMessage.append(" [MSExchangePSManager.list (DAG)]");
			msSZdebugMessage.append(" Server='").append(serverName).append("' ");
			msSZdebugMessage.append(" Path='").append(SZfullPath).append("'");
			System.out.println(msSZdebugMessage.toString());
		}

		// An empty path lists just the root node, which starts the walk done by loadAllDatabase.
		if ("".equals(SZfullPath))
		{
			array = new ArrayList();
			array.add(getRootNode());
			return array;
		}

		String[] SAZcomponent = StringUtil.split(SZfullPath, "\\");
		// One component is the root node's own name, so this level holds the DAGs (only for a DAG
		// version) followed by a fixed "Public Folder" entry. The list returned by getDAG is
		// extended in place.
		if (SAZcomponent.length == 1) // DAGs and the public folder directory
		{
			if (isDAGType())
			{
				array = getDAG();
			}
			else
			{
				array = new ArrayList();
			}
			MSExchangeBackupManager$Node itemPublicFolderDir = new MSExchangeBackupManager$Node("PUBLIC_FOLDER_DIR_TYPE", "Public Folder");
			array.add(itemPublicFolderDir);
			return array;
		}
		else if (SAZcomponent.length == 2)
		{
			// The second component is either the fixed "Public Folder" entry or a DAG name. Public
			// folder databases are always listed with an empty DAG name.
			if ("Public Folder".equals(SAZcomponent[1]))
			{
				return getPublicFolderDatabase("");
			}
			return getMailBoxDatabase(SAZcomponent[1]);
		}
		else
		{
			array = new ArrayList();
			return array;
		}
	}

	/**
	 * Method <code>getSelectionPath</code> to retrieve selection path of the selected path after some comparison with the one inside the
	 * configuration tree.<br />
	 *
	 * @param SZfullPath selected full path at the configuration tree.
	 * @return String value of path which is found as the equivalent of the full path.
	 */
	public String getSelectionPath(String SZfullPath)
	{
		// A single leading separator is removed so that "\a\b" and "a\b" share one cache entry.
		if (SZfullPath.startsWith("\\"))
		{
			SZfullPath = SZfullPath.substring(1);
		}

		if (debugEnabled)
		{
			StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
			msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
			msSZdebugMsg.append(" FullPath ='").append(SZfullPath).append("'");
			System.out.println(msSZdebugMsg.toString());
		}

		if (selectionPathCache.containsKey(SZfullPath))
		{
			if (debugEnabled)
			{
				StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
				msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
				msSZdebugMsg.append(" hmComponentUploadDir found return");
				System.out.println(msSZdebugMsg.toString());
			}
			return selectionPathCache.get(SZfullPath);
		}

		Iterator keyIterator;
		MSExchangePSManager$MailboxDatabaseNode currItem;
		String SZuploadPath;
		String SZcompareName;

		// Lists are searched in a fixed order: active, active public folder, non-active, unknown
		// status, then non-active public folder. The first database whose last path segment ends
		// the given path wins, so if two databases share a name, the one found first is returned.
		for (keyIterator = getActiveDatabase().iterator(); keyIterator.hasNext();)
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)keyIterator.next();
			SZuploadPath = currItem.getUploadPath();
			if (debugEnabled)
			{
				StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
				msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
				msSZdebugMsg.append(" check Path =").append(SZfullPath);
				msSZdebugMsg.append(" get From Active path =").append(SZuploadPath);
				System.out.println(msSZdebugMsg.toString());
			}
			// The separator is prefixed so that "DB1" does not match a path ending in "XDB1". The
			// comparison is case-sensitive.
			SZcompareName = "\\" + PathUtil.getLastSegment(SZuploadPath);
			if (SZfullPath.endsWith(SZcompareName))
			{
				if (debugEnabled)
				{
					StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
					msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
					msSZdebugMsg.append(" add hmComponentUploadDir Key =").append(SZfullPath);
					msSZdebugMsg.append(" Value=").append(SZuploadPath);
					System.out.println(msSZdebugMsg.toString());
				}
				selectionPathCache.put(SZfullPath, SZuploadPath);
				return SZuploadPath;
			}
		}

		for (keyIterator = getActivePublicFolderDatabase().iterator(); keyIterator.hasNext();)
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)keyIterator.next();
			SZuploadPath = currItem.getUploadPath();
			if (debugEnabled)
			{
				StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
				msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
				msSZdebugMsg.append(" check Path =").append(SZfullPath);
				msSZdebugMsg.append(" get From Active PublicFolder path =").append(SZuploadPath);
				System.out.println(msSZdebugMsg.toString());
			}
			SZcompareName = "\\" + PathUtil.getLastSegment(SZuploadPath);
			if (SZfullPath.endsWith(SZcompareName))
			{
				if (debugEnabled)
				{
					StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
					msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
					msSZdebugMsg.append(" add hmComponentUploadDir Key =").append(SZfullPath);
					msSZdebugMsg.append(" Value=").append(SZuploadPath);
					System.out.println(msSZdebugMsg.toString());
				}
				selectionPathCache.put(SZfullPath, SZuploadPath);
				return SZuploadPath;
			}
		}

		for (keyIterator = getNonActiveDatabase().iterator(); keyIterator.hasNext();)
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)keyIterator.next();
			SZuploadPath = currItem.getUploadPath();
			if (debugEnabled)
			{
				StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
				msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
				msSZdebugMsg.append(" check Path =").append(SZfullPath);
				msSZdebugMsg.append(" get From Non-Active path =").append(SZuploadPath);
				System.out.println(msSZdebugMsg.toString());
			}
			SZcompareName = "\\" + PathUtil.getLastSegment(SZuploadPath);
			if (SZfullPath.endsWith(SZcompareName))
			{
				if (debugEnabled)
				{
					StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
					msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
					msSZdebugMsg.append(" add hmComponentUploadDir Key =").append(SZfullPath);
					msSZdebugMsg.append(" Value=").append(SZuploadPath);
					System.out.println(msSZdebugMsg.toString());
				}
				selectionPathCache.put(SZfullPath, SZuploadPath);
				return SZuploadPath;
			}
		}

		for (keyIterator = getUnknownStatusDatabase().iterator(); keyIterator.hasNext();)
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)keyIterator.next();
			SZuploadPath = currItem.getUploadPath();
			if (debugEnabled)
			{
				StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
				msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
				msSZdebugMsg.append(" check Path =").append(SZfullPath);
				msSZdebugMsg.append(" get From Non-Active path =").append(SZuploadPath);
				System.out.println(msSZdebugMsg.toString());
			}
			SZcompareName = "\\" + PathUtil.getLastSegment(SZuploadPath);
			if (SZfullPath.endsWith(SZcompareName))
			{
				if (debugEnabled)
				{
					StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
					msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
					msSZdebugMsg.append(" add hmComponentUploadDir Key =").append(SZfullPath);
					msSZdebugMsg.append(" Value=").append(SZuploadPath);
					System.out.println(msSZdebugMsg.toString());
				}
				selectionPathCache.put(SZfullPath, SZuploadPath);
				return SZuploadPath;
			}
		}

		for (keyIterator = getNonActivePublicFolderDatabases().iterator(); keyIterator.hasNext();)
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)keyIterator.next();
			SZuploadPath = currItem.getUploadPath();
			if (debugEnabled)
			{
				StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
				msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
				msSZdebugMsg.append(" check Path =").append(SZfullPath);
				msSZdebugMsg.append(" get From Active PublicFolder path =").append(SZuploadPath);
				System.out.println(msSZdebugMsg.toString());
			}
			SZcompareName = "\\" + PathUtil.getLastSegment(SZuploadPath);
			if (SZfullPath.endsWith(SZcompareName))
			{
				if (debugEnabled)
				{
					StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
					msSZdebugMsg.append(" [MSExchangePSManager.getSelectionPath]");
					msSZdebugMsg.append(" add hmComponentUploadDir Key =").append(SZfullPath);
					msSZdebugMsg.append(" Value=").append(SZuploadPath);
					System.out.println(msSZdebugMsg.toString());
				}
				selectionPathCache.put(SZfullPath, SZuploadPath);
				return SZuploadPath;
			}
		}

		// When nothing matches, the normalised input path is returned and is not cached, so the
		// search runs again on the next call.
		return SZfullPath;
	}

	/**
	 * Method <code>getUploadType</code> to determine the node type of the upload path from the number of its path components.
	 * 
	 * @param SZuploadPath is the full path which user selected.
	 * @param blIsApplicationCluster when false, an empty type is returned
	 * @return String value of the node type, or an empty string if it cannot be determined.
	 */
	public static String getUploadType(String SZuploadPath, boolean blIsApplicationCluster)
	{
		if (!blIsApplicationCluster)
		{
			return "";
		}

		String SZuploadType = "";
		String[] SAZuploadPathComp = StringUtil.split(SZuploadPath, "\\");

		if (debugEnabled)
		{
			StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
			msSZdebugMsg.append(" [MSExchangePSManager.getUploadType][start]");
			msSZdebugMsg.append(" UploadPath =").append(SZuploadPath);
			msSZdebugMsg.append(" array size =").append(SAZuploadPathComp.length);
			System.out.println(msSZdebugMsg.toString());
		}

		// The split never returns a length of -1, so this forward-slash branch is never taken.
		if (SAZuploadPathComp.length == -1) // retry with forward slash as separator
		{
			SAZuploadPathComp = StringUtil.split(SZuploadPath, "/");
			if (SAZuploadPathComp.length == -1)
			{
				return "";
			}
		}

		// The component count gives the depth in the tree built by list: root, then a DAG or
		// "Public Folder", then a database. For example "Microsoft Exchange\DAG1\DB1" has 3
		// components and becomes MAILBOX_DATABASE_TYPE.
		switch (SAZuploadPathComp.length)
		{
			case 1:
				SZuploadType = "ROOT_TYPE";
				break;
			case 2:
				// part of the upload path is "Public Folder", so this denotes the Public Folder Database main node
				if ("Public Folder".equals(SAZuploadPathComp[1]))
				{
					SZuploadType = "PUBLIC_FOLDER_DIR_TYPE";
				}
				else
				{
					// otherwise the second component denotes a DAG
					SZuploadType = "DAG_TYPE";
				}
				break;
			case 3:
				// part of the upload path is "Public Folder", so this is the public folder database
				if ("Public Folder".equals(SAZuploadPathComp[1]))
				{
					SZuploadType = "PUBLIC_FOLDER_DATABASE_TYPE";
				}
				else
				{
					// otherwise this is a mailbox database
					SZuploadType = "MAILBOX_DATABASE_TYPE";
				}
				break;
			default:
				SZuploadType = "";
				break;
		}

		if (debugEnabled)
		{
			StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
			msSZdebugMsg.append(" [MSExchangePSManager.getUploadType][end]");
			msSZdebugMsg.append(" Type =").append(SZuploadType);
			System.out.println(msSZdebugMsg.toString());
		}
		return SZuploadType;
	}

	/**
	 * Method <code>reset</code> to clear the configuration tree. This method is necessary to clear the ArrayList that was created.<br />
	 */
	public void reset()
	{
		// clear active mailbox databases
		if (activeDatabases != null)
		{
			activeDatabases.clear();
			activeDatabases = null;
		}

		// clear active public folder databases
		if (activePublicFolderDatabases != null)
		{
			activePublicFolderDatabases.clear();
			activePublicFolderDatabases = null;
		}

		// clear non-active mailbox databases
		if (nonActiveDatabases != null)
		{
			nonActiveDatabases.clear();
			nonActiveDatabases = null;
		}

		// clear unknown status databases
		if (unknownStatusDatabases != null)
		{
			unknownStatusDatabases.clear();
			unknownStatusDatabases = null;
		}

		// clear non-active public folder databases
		if (nonActivePublicFolderDatabases != null)
		{
			nonActivePublicFolderDatabases.clear();
			nonActivePublicFolderDatabases = null;
		}

		selectionPathCache.clear();
		serverByUploadPath.clear();
	}

	/**
	 * Method <code>isDAGType</code> to check whether the current version is a DAG version.
	 *
	 * @return true if the version is a DAG version, else false.
	 */
	public boolean isDAGType()
	{
		return isDAGType(version);
	}

	/**
	 * Method <code>isDAGType</code> to check whether this version is a DAG version. As the expected value of the parameter SZversion
	 * should be non null value.
	 * 
	 * @param SZversion String of version. Expected value of SZversion is defined in MSExchangeBackupManager before it can be passed down to
	 *        this method
	 * @return true if the version is a DAG version, else false.
	 */
	public static boolean isDAGType(String SZversion)
	{
		if (SZversion == null || "".equals(SZversion))
		{
			return false;
		}

		if (debugEnabled)
		{
			StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
			msSZdebugMsg.append(" [MSExchangePSManager.isDAGType]");
			msSZdebugMsg.append(" Require version =").append("DAG");
			msSZdebugMsg.append(" or version =").append("DAG13");
			msSZdebugMsg.append(" Version =").append(SZversion);
			System.out.println(msSZdebugMsg.toString());
		}
		return MSExchangeBackupManager.isDAGVersion(SZversion);
	}

	/**
	 * Method <code>getNonActiveDatabase</code> to retrieve the non active database.
	 *
	 * @return ArrayList of non active database.
	 */
	public ArrayList getNonActiveDatabase()
	{
		if (nonActiveDatabases == null)
		{
			loadAllDatabase();
		}
		return nonActiveDatabases;
	}

	/**
	 * Method <code>getActiveDatabase</code> to retrieve the active database.
	 *
	 * @return ArrayList of active database.
	 */
	public ArrayList getActiveDatabase()
	{
		if (activeDatabases == null)
		{
			loadAllDatabase();
		}
		return activeDatabases;
	}

	/**
	 * Method <code>getActivePublicFolderDatabase</code> to retrieve the active public folder database.
	 *
	 * @return ArrayList of active public folder database.
	 */
	public ArrayList getActivePublicFolderDatabase()
	{
		if (activePublicFolderDatabases == null)
		{
			loadAllDatabase();
		}
		return activePublicFolderDatabases;
	}

	/**
	 * Method <code>getUnknownStatusDatabase</code> to retrieve the unknown status database.
	 *
	 * @return ArrayList of unknown status database.
	 */
	public ArrayList getUnknownStatusDatabase()
	{
		if (unknownStatusDatabases == null)
		{
			loadAllDatabase();
		}
		return unknownStatusDatabases;
	}

	/**
	 * Method <code>getNonActivePublicFolderDatabases</code> to retrieve the non active public folder databases from selected tree.
	 *
	 * @return ArrayList object that consist of the non active public folder databases information.
	 */
	public ArrayList getNonActivePublicFolderDatabases()
	{
		if (nonActivePublicFolderDatabases == null)
		{
			loadAllDatabase();
		}
		return nonActivePublicFolderDatabases;
	}

	/**
	 * Method <code>loadAllDatabase</code> to load all the database into the <code>ArrayList</code> through the iteration of the tree nodes
	 * and later being merge inside.<br />
	 */
	public void loadAllDatabase()
	{
		// All five lists are replaced before loading, so each getter that finds its list null
		// triggers one full reload that fills every list. If loading fails part way, the lists
		// keep whatever was added so far and are not null, so they are not reloaded until reset is
		// called.
		activeDatabases = new ArrayList();
		activePublicFolderDatabases = new ArrayList();
		nonActiveDatabases = new ArrayList();
		unknownStatusDatabases = new ArrayList();
		nonActivePublicFolderDatabases = new ArrayList();
		try
		{
			loadAllDatabase("");
		}
		catch (MSExchangeExpt e)
		{
			if (debugEnabled)
			{
				StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
				msSZdebugMsg.append(" [MSExchangePSManager.loadAllDatabase]");
				msSZdebugMsg.append(" Failed to load all databases. Reason = \"").append(e.getMessage()).append("\"");
				System.out.println(msSZdebugMsg.toString());
			}
		}
	}

	/**
	 * Method <code>loadAllDatabase</code> to load all the database into the <code>ArrayList</code> through the iteration of the tree nodes
	 * and later being merge inside.
	 * 
	 * @param SZfullPath database full path.
	 */
	public void loadAllDatabase(String SZfullPath) throws MSExchangeExpt$PowerShellRemoteException
	{
		if (debugEnabled)
		{
			StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
			msSZdebugMsg.append(" [MSExchangePSManager.loadAllDatabase] List Path = ").append(SZfullPath);
			System.out.println(msSZdebugMsg.toString());
		}

		Collection currentNodes = list(SZfullPath);
		MSExchangeBackupManager$Node currNode = null;
		MSExchangePSManager$MailboxDatabaseNode currDatabaseNode = null;
		String SZuploadPath = "";

		for (Iterator iter = currentNodes.iterator(); iter.hasNext();)
		{
			currNode = (MSExchangeBackupManager$Node) iter.next();

			// Database nodes end the recursion; any other node type is treated as a container and
			// listed one level deeper. The upload path is the container path plus the database
			// name, e.g. "DAG1" and "DB1" give "DAG1\DB1", and at the top level "" gives "\DB1".
			if ("MAILBOX_DATABASE_TYPE".equals(currNode.getType()) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(currNode.getType())) // mailbox database under DAG
			{
				currDatabaseNode = (MSExchangePSManager$MailboxDatabaseNode) currNode;

				StringBuilder uploadPathBuilder = new StringBuilder("");
				uploadPathBuilder.append(SZfullPath).append("\\");
				uploadPathBuilder.append(currDatabaseNode.getName());
				SZuploadPath = uploadPathBuilder.toString();
				currDatabaseNode.setUploadPath(SZuploadPath);

				if (currDatabaseNode.isActive())
				{
					if (debugEnabled)
					{
						StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
						msSZdebugMsg.append(" [MSExchangePSManager.loadAllDatabase]").append(SZuploadPath).append(" is Active");
						System.out.println(msSZdebugMsg.toString());
					}

					if (currDatabaseNode instanceof MSExchangePSManager$PublicFolderDatabaseNode)
					{
						activePublicFolderDatabases.add(currDatabaseNode);
					}
					else
					{
						activeDatabases.add(currDatabaseNode);
					}
				}
				else if (currDatabaseNode.isPassive())
				{
					if (debugEnabled)
					{
						StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
						msSZdebugMsg.append(" [MSExchangePSManager.loadAllDatabase]").append(SZuploadPath).append(" is Passive");
						System.out.println(msSZdebugMsg.toString());
					}

					if (currDatabaseNode instanceof MSExchangePSManager$PublicFolderDatabaseNode)
					{
						nonActivePublicFolderDatabases.add(currDatabaseNode);
					}
					else
					{
						nonActiveDatabases.add(currDatabaseNode);
					}
				}
				else
				{
					if (debugEnabled)
					{
						StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
						msSZdebugMsg.append(" [MSExchangePSManager.loadAllDatabase]").append(SZuploadPath).append(" is Unknown");
						System.out.println(msSZdebugMsg.toString());
					}

					// A public folder database that is neither active nor passive goes into the
					// non-active public folder list, not the unknown status list, so the unknown
					// status list only ever holds mailbox databases.
					if (currDatabaseNode instanceof MSExchangePSManager$PublicFolderDatabaseNode)
					{
						nonActivePublicFolderDatabases.add(currDatabaseNode);
					}
					else
					{
						unknownStatusDatabases.add(currDatabaseNode);
					}
				}


				if (debugEnabled)
				{
					StringBuilder msSZdebugMsg = new StringBuilder(LogUtil.getPrefix());
					msSZdebugMsg.append(" [MSExchangePSManager.loadAllDatabase] List Path = ").append(SZfullPath);
					msSZdebugMsg.append(" Database upload path= ").append(SZuploadPath);
					System.out.println(msSZdebugMsg.toString());
				}

				// save the host to which the database is attached
				serverByUploadPath.put(SZuploadPath, ((MSExchangePSManager$MailboxDatabaseNode)currDatabaseNode).getActiveServer());
			}
			else
			// DAG or (under public folder directory)
			{
				// The root path is "", so the first level uses the bare name, e.g. "Public
				// Folder", rather than "\Public Folder".
				loadAllDatabase("".equals(SZfullPath) ? currNode.getName() : SZfullPath + "\\" + currNode.getName());
			}
		}
	}

	public static void main(String[] args)
	{
		try
		{
			// A small manual test: it lists the top level and then each child. It casts every
			// child to DAGNode, so the "Public Folder" entry or the root node would fail the cast.
			MSExchangePSManager instance = MSExchangePSManager.getInstance("Microsoft Exchange Server", "DAG");

			Iterator iter = ((Collection)instance.list("")).iterator();
			while (iter.hasNext())
			{
				MSExchangePSManager$DAGNode n = (MSExchangePSManager$DAGNode)iter.next();
				System.out.println("DAG Name= " + n.getName());
				Iterator iter_db = ((Collection)instance.list(n.getName())).iterator();
				while (iter_db.hasNext())
				{
					MSExchangePSManager$MailboxDatabaseNode db = (MSExchangePSManager$MailboxDatabaseNode)iter_db.next();
					System.out.println("Database Name= " + db.getName());
				}
			}

		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * <code>listDAG</code> method is to retrieve the DAG node in Exchange configuration tool and store inside the <code>ArrayList</code>.
	 *
	 * @return ArrayList object which DAG node is retrieved from the system.
	 */
	public ArrayList listDAG()
	{
		ArrayList array = new ArrayList();
		listDAG(array, serverName);
		return array;
	}

	/**
	 * <code>listMailboxDatabases</code> method is to retrieve the user mailbox database node in Exchange configuration tool and store inside
	 * the ArrayList object.
	 *
	 * @return ArrayList object which mailbox database node is retrieved from the system.
	 * @param dagName is a <code>String</code> containing the name of a DAG.
	 */
	public ArrayList listMailboxDatabases(String dagName)
	{
		ArrayList array = new ArrayList();
		listMailboxDatabases(array, serverName, dagName);
		return array;
	}

	/**
	 * Get the Root name of the plugin.
	 *
	 * @return String root name
	 */
	public String getRootName()
	{
		if (isDAGType())
		{
			return "Microsoft Exchange";
		}
		else
		{
			return "Microsoft Exchange Server";
		}
	}

	public void renew(String SZproductName, String version)
	{
		// Reset runs even when nothing has changed, so every getInstance call drops the cached
		// lists and path maps.
		if (!this.productName.equals(SZproductName) || !this.version.equals(version))
		{
			this.productName = SZproductName;
			this.version = version;
		}
		reset();
	}

	/**
	 * returns the name of the server to which the database of the specified upload path is attached to, loading all databases first if
	 * none has been loaded yet.
	 *
	 * @param SZuploadPath upload path of the database
	 * @return the server name, or {@code null} if the upload path is unknown
	 */
	public String getComponentServerName(String SZuploadPath)
	{
		// An empty map is taken to mean not loaded, so if loading finds no databases, every call
		// tries the load again.
		if (serverByUploadPath.isEmpty())
		{
			loadAllDatabase();
		}

		// Keys are upload paths as built by loadAllDatabase, with their leading separator kept at
		// the top level.
		return serverByUploadPath.get(SZuploadPath);
	}


	public void loadMailbox(MAPIExMessageBackupManager cluster, String SZdatabasePath)
	{
		loadMailbox(cluster, serverName, SZdatabasePath);
	}



	public MAPINodes$MAPIUserNode getUserMailBox(String SZuserName)
	{
		return getUserMailBox(serverName, SZuserName);
	}

	/**
	 * The root node's name depends on the version, and list("") returns it as the single top-level
	 * entry.
	 */
	public MSExchangeBackupManager$Node getRootNode()
	{
		return new MSExchangeBackupManager$Node("ROOT_TYPE", getRootName());
	}

	public void suspendDatabase(String SZdatabaseName)
	{
		suspendDatabase(serverName, SZdatabaseName);
	}

	public void resumeDatabase(String SZdatabaseName)
	{
		resumeDatabase(serverName, SZdatabaseName);
	}

	public void updateDatabase(String SZdatabaseName, boolean blForceUpdate, MSExchangeBackupEvent mseBackupEvent)
	{
		// The event is fired before the native update runs, so listeners are notified even if the
		// update then fails.
		mseBackupEvent.fireUpdateDatabaseEvent(SZdatabaseName);
		updateDatabase(serverName, SZdatabaseName, blForceUpdate);
	}

	public void dismountDatabase(String SZdatabaseName, boolean blForceDismount)
	{
		dismountDatabase(serverName, SZdatabaseName, blForceDismount);
	}

	public void mountDatabase(String SZdatabaseName)
	{
		mountDatabase(serverName, SZdatabaseName);
	}

	/**
	 * Method <code>isMailBoxDatabaseActive</code> to check whether the selected path is in ArrayList of active database.
	 * 
	 * @param SZdatabaseName name of the database
	 * @return true if the database selected is in ArrayList of active database, else false.
	 */
	public boolean isMailBoxDatabaseActive(String SZdatabaseName)
	{
		Iterator iter = getActiveDatabase().iterator();
		MSExchangePSManager$MailboxDatabaseNode currItem = null;
		while (iter.hasNext())
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)iter.next();
			// Names are compared exactly; a null name in the list would throw here.
			if (currItem.getName().equals(SZdatabaseName))
			{
				return true;
			}
		}
		return false;
	}

	public void loadPublicFolder(MAPINodes$PublicFolderNode folder)
	{
		loadPublicFolder(folder, folder.getDisplayName(), serverName);
	}

	/**
	 * Method <code>isPublicFolderDatabaseActive</code> to determine whether the selected public folder database is in ArrayList of active
	 * public folder database.
	 * 
	 * @param SZdbName is the name of the selected public folder database.
	 * @return true if the selected public folder is in ArrayList, else false.
	 */
	public boolean isPublicFolderDatabaseActive(String SZdbName)
	{
		Iterator iter = getActivePublicFolderDatabase().iterator();
		MSExchangePSManager$MailboxDatabaseNode currItem = null;
		while (iter.hasNext())
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)iter.next();
			if (currItem.getName().equals(SZdbName))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Method <code>isPublicFolderDatabaseNotActive</code> to determine that if the selected database is in ArrayList of non active public
	 * folder database.
	 * 
	 * @param SZdbName is the name of the selected database.
	 * @return true if the selected database exist in the list of non active public folder database, else false.
	 */
	public boolean isPublicFolderDatabaseNotActive(String SZdbName)
	{
		Iterator iter = getNonActivePublicFolderDatabases().iterator();
		MSExchangePSManager$MailboxDatabaseNode currItem = null;
		while (iter.hasNext())
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)iter.next();
			if (currItem.getName().equals(SZdbName))
			{
				return true;
			}
		}
		return false;
	}

	public void createPublicFolder(MAPINodes$PublicFolderNode folder)
	{
		ArrayList listReplicaDatabaseSelectedForNewFolder = new ArrayList();
		String SZreplicaDBName;
		ArrayList listReplicaDatabaseFoNodeCreation = folder.getReplicaDatabase();

		for (Iterator iterReplicaDatabase = listReplicaDatabaseFoNodeCreation.iterator(); iterReplicaDatabase.hasNext();)
		{
			SZreplicaDBName = (String)iterReplicaDatabase.next();
			// Replica databases that are not in either public folder list are dropped silently, so
			// the folder can be created with fewer replicas than were requested, or with none.
			if (isPublicFolderDatabaseAvailable(SZreplicaDBName))
			{
				listReplicaDatabaseSelectedForNewFolder.add(SZreplicaDBName);
			}
		}
		createPublicFolder(folder.getDisplayName(), serverName, listReplicaDatabaseSelectedForNewFolder, listReplicaDatabaseSelectedForNewFolder.size());
	}

	/**
	 * Method <code>loadReplicaDatabases</code> to load replica database into the <code>ArrayList</code> from the stringReplica.
	 *
	 * @param folderNodeContainingReplicaString <code>MAPIPublicFolderNode</code> folder containing all the information about the selected folder
	 */
	public void loadReplicaDatabases(MAPINodes$PublicFolderNode folderNodeContainingReplicaString)
	{
		String SZpublicFolderReplicaString = folderNodeContainingReplicaString.getReplicaDatabasesString();

		Iterator iter = getActivePublicFolderDatabase().iterator();
		MSExchangePSManager$MailboxDatabaseNode currItem = null;
		String SZdbName;
		String SZremoveReplicaString;
		String SZneat;
		int i = 0;
		// Each match is cut out of the replica string and the rest trimmed, so a name found once
		// is not matched again by a later database; the loop stops early once the string is empty.
		// Matching is by substring, so a database whose name is contained in a longer name can
		// match inside it, e.g. "DB1" matches inside "DB10".
		while (iter.hasNext() && !"".equals(SZpublicFolderReplicaString))
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)iter.next();
			SZdbName = currItem.getName();
			i = SZpublicFolderReplicaString.indexOf(SZdbName);
			if (i >= 0)
			{
				folderNodeContainingReplicaString.addReplicaDatabase(SZdbName);
				SZremoveReplicaString = SZpublicFolderReplicaString.substring(0, i);
				SZneat = SZpublicFolderReplicaString.substring(i + SZdbName.length());

				SZpublicFolderReplicaString = (SZremoveReplicaString + SZneat);
				SZpublicFolderReplicaString = SZpublicFolderReplicaString.trim();
			}
		}

		// Non-active public folder databases are searched only for what is left of the string
		// after the active ones have been removed from it.
		iter = getNonActivePublicFolderDatabases().iterator();
		while (iter.hasNext() && !"".equals(SZpublicFolderReplicaString))
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode)iter.next();
			SZdbName = currItem.getName();
			i = SZpublicFolderReplicaString.indexOf(SZdbName);
			if (i >= 0)
			{
				folderNodeContainingReplicaString.addReplicaDatabase(SZdbName);
				SZremoveReplicaString = SZpublicFolderReplicaString.substring(0, i);
				SZneat = SZpublicFolderReplicaString.substring(i + SZdbName.length());

				SZpublicFolderReplicaString = (SZremoveReplicaString + SZneat);
				SZpublicFolderReplicaString = SZpublicFolderReplicaString.trim();
			}
		}
	}

	/**
	 * Method <code>isPublicFolderDatabaseAvailable</code> to check if the selected public folder database is available.
	 * 
	 * @param SZdatbaseName String value name of the database selected.
	 * @return true if the selected database is available, else false.
	 */
	public boolean isPublicFolderDatabaseAvailable(String SZdatbaseName)
	{
		if (isPublicFolderDatabaseActive(SZdatbaseName))
		{
			return true;
		}
		return isPublicFolderDatabaseNotActive(SZdatbaseName);
	}

	/**
	 * Method <code>getPublicFolderDatabaseNode</code> to retrieve the <code>MailboxDatabaseNode</code> based on the database name. It will
	 * search with the name inside the ArrayList of database and retrieve it.
	 *
	 * @param name String value of name of the database
	 * @return MailboxDatabaseNode selected based on the name.
	 */
	public MSExchangePSManager$MailboxDatabaseNode getPublicFolderDatabaseNode(String name)
	{
		// Active public folder databases are searched before non-active ones. Null is returned
		// when neither list has the name.
		Iterator iter = getActivePublicFolderDatabase().iterator();
		MSExchangePSManager$MailboxDatabaseNode currItem = null;
		while (iter.hasNext())
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode) iter.next();
			if (currItem.getName().equals(name))
			{
				return currItem;
			}
		}

		iter = getNonActivePublicFolderDatabases().iterator();
		while (iter.hasNext())
		{
			currItem = (MSExchangePSManager$MailboxDatabaseNode) iter.next();
			if (currItem.getName().equals(name))
			{
				return currItem;
			}
		}
		return null;
	}


	/**
	 * Gets the {@link OutlookAnywhereInfo} object containing the Outlook Anywhere settings of the current server.
	 * 
	 * @return An {@link OutlookAnywhereInfo} object containing the Outlook Anywhere settings.
	 */
	public MSExchangePSManager$OutlookAnywhereInfo getOutlookAnywhereInfo()
	{
		return getOutlookAnywhereInfo(serverName);
	}


	/**
	 * checkDotNetFrameworkInstalled method is to check whether the dot .net framework is installed.
	 *
	 * @throws DotNetFrameworkNotInstalledException to be thrown whenever if thrown.
	 */
	public static void checkDotNetFrameworkInstalled() throws MSExchangeExpt$DotNetFrameworkNotInstalledException
	{
		WindowsUtil platformReg = new WindowsUtil();

		long dotNetVersion35 = platformReg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.5\\Install");
		long dotNetVersion30 = platformReg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.0\\Setup\\InstallSuccess");
		long dotNetVersion20 = platformReg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v2.0.50727\\Install");

		// Any one of .NET 3.5, 3.0 or 2.0 marked as installed (DWORD value 1) is enough.
		if (!(dotNetVersion35 == 1 || dotNetVersion30 == 1 || dotNetVersion20 == 1))
		{
			throw new MSExchangeExpt$DotNetFrameworkNotInstalledException();
		}
	}

	/**
	 * checkPowerShellInstalled method is to check whether PowerShell is installed in the system.
	 *
	 * @throws PowerShellNotInstalledException to be thrown whenever if thrown.
	 */
	public static void checkPowerShellInstalled() throws MSExchangeExpt$PowerShellNotInstalledException
	{
		WindowsUtil platformReg = new WindowsUtil();
		long powerShellInstall = platformReg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\Install");
		String SZpowerShellVersion = platformReg.getRegistryString("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\PowerShellEngine\\PowerShellVersion");

		// Both the install flag and a non-empty version string are needed before the version is
		// parsed.
		if (!(powerShellInstall == 1 && !"".equals(SZpowerShellVersion)))
		{
			throw new MSExchangeExpt$PowerShellNotInstalledException();
		}
		else
		{
			try
			{
				// The version string must parse as a float and be at least 2, e.g. "2.0" passes
				// and "1.0" fails. A string that does not parse as a float, such as "2.0.1", is
				// reported as an unknown version.
				float version = Float.parseFloat(SZpowerShellVersion);
				if (version < 2)
				{
					throw new MSExchangeExpt$PowerShellNotInstalledException();
				}
			}
			catch (NumberFormatException e)
			{
				throw new MSExchangeExpt$PowerShellNotInstalledException("Unknown PowerShell version: " + SZpowerShellVersion);
			}
		}
	}


}
