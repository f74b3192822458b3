/*
 * Backs up servers older than version 14 through native methods in a JNI library, and offers
 * static helpers that the newer managers also use. getInstance reads the installed version from
 * the Windows registry, picks this class or MSExchange2010BackupManager, then loads the native
 * library, which every native method needs first. Browsing goes through list and listNodes to the
 * native listServers and list calls, and nodes are stored per parent path in nodesByPath through
 * addBackupNode and addNode. The static helpers sort paths and file names by version string, where
 * "DAG" and "DAG13" count as versions 14 and 15. The version read from the registry is cached in
 * static fields that all instances share.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class MSExchangeBackupManager implements MSExchangeConstants
{
	/**
	 * Set after the first native listServers call, so the server list is fetched once per manager.
	 */
	protected boolean serversListed = false;
	/**
	 * Registry version parts stay -1 until getExchangeVersion runs; getCurrentVersion and
	 * getFullVersion test the major part for -1 and load them lazily.
	 */
	public static long exchangeMajorVersion = -1;
	public static long exchangeMinorVersion = -1;
	public static long exchangeBuildMajor = -1;
	public static long exchangeBuildMinor = -1;
	/**
	 * Child nodes per parent key, which is "" for the root, a server name, or a server plus
	 * File.separator plus a sub-path; each value is an ArrayList of Node without duplicates.
	 */
	protected HashMap nodesByPath = new HashMap(128);
	protected MSExchangeBackupEvent event;
	/**
	 * Last manager built by getInstance; each call replaces it.
	 */
	private static MSExchangeBackupManager instance = null;
	/**
	 * Read once when the class loads; only the value "true", in any letter case, turns on console
	 * tracing.
	 */
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug"));
	/**
	 * Maps a volume prefix to a shadow copy path for VolumeToShadowPath and ShadowPathToVolume;
	 * addShadowCopyPath is empty in this class, so nothing here fills it.
	 */
	public HashMap volumeToShadowMap = new HashMap();
	public String bsetVersion;
	// Shortened Log file name: one letter, two digits and 5 hexadecimal digits
	private final static Pattern shortLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");
	// Large Log file name: one letter, two digits and 8 hexadecimal digits
	private final static Pattern longLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");

	/**
	 * The native methods are bound from the MSExFull32 or MSExFull64 library by loadDLL; calling
	 * one before that load throws UnsatisfiedLinkError.
	 */
	public native boolean isExchangeInstalled();
	public native boolean isEsebckli2Loaded();
	public native void listServers(MSExchangeBackupEvent eventHandler);
	public native void list(String server, MSExchangeBackupEvent backup);
	public native void restoreServer(String server, String name, MSExchangeBackupEvent restore);
	public native void restoreAnnotation(String server, String name, String target, MSExchangeBackupEvent restore);
	public native void restoreStorageGroup(String server, String name, String target, String targetDir, MSExchangeBackupEvent restore);
	public native void restoreDatabase(String server, String sg, String db, String target, String targetDir, MSExchangeBackupEvent restore);
	public native void backupDatabase(MSExchangeBackupManager$BackupOption backupDB, MSExchangeBackupEvent backup);
	public native void backupLog(MSExchangeBackupManager$BackupOption backupLog, MSExchangeBackupEvent backup);
	public native boolean isExchange2007();

	/**
	 * Reads the installed version first, so a host without any of the registry keys fails with
	 * ExchangeNotInstalled before any field is set.
	 */
	public MSExchangeBackupManager(MSExchangeBackupEvent event, String bsetVersion)
	throws MSExchangeExpt$ExchangeNotInstalled
	{
		getExchangeVersion();

		this.event = event;
		this.bsetVersion = bsetVersion;
	}

	/**
	 * Swaps the callback and backup set version on an existing manager without reading the
	 * registry again; nothing here throws the declared exceptions.
	 */
	public void renew(MSExchangeBackupEvent event, String bsetVersion)
	throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$PowerShellNotInstalledException
	{
		this.event = event;
		this.bsetVersion = bsetVersion;
	}

	public boolean isInstalled()
	{
		return isExchangeInstalled();
	}

	public boolean isDLLLoaded()
	{
		return isEsebckli2Loaded();
	}

	/**
	 * An empty version means the installed one, and any other version must equal it or
	 * ExchangeVersionMismatch is thrown. A null version also fails, because it is not "" and
	 * isVersionEqual returns false for null. Version 14 and above, including "DAG" and "DAG13",
	 * goes to MSExchange2010BackupManager, and older versions build this class.
	 */
	public static MSExchangeBackupManager getInstance(MSExchangeBackupEvent event, String sVersion)
	throws MSExchangeExpt$DotNetFrameworkNotInstalledException, MSExchangeExpt$ExchangeFailLoadNativeDll,
	MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$ExchangeVersionMismatch,
	MSExchangeExpt$PowerShellNotInstalledException, MSExchangeExpt$PowerShellRemoteException,
	MSExchangeExpt$UnableToLoadLibrary
	{
		if (debug) System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.getInstance] Version=" + sVersion);
		// if Exchange version is not specified, default to current Exchange version
		if ("".equals(sVersion))
			sVersion = getCurrentVersion();
		// otherwise ensure the given version matches the installed Exchange version
		else if (!isVersionMatched(sVersion))
			throw new MSExchangeExpt$ExchangeVersionMismatch();

		if (MSExchangeBackupManager.isExchangeVSSType(sVersion))// for 2010 and above
		{
			instance = MSExchange2010BackupManager.getInstance(event, sVersion);
		}
		else
			instance = new MSExchangeBackupManager(event, sVersion);

		// load the native library
		instance.loadDLL();
		// The library loaded but the native check failed: a 32-bit process on 2007 or a VSS-type
		// version gets ExchangeFailLoadNativeDll, and any other case gets ExchangeNotInstalled.
		if (instance.isDLLLoaded() == false)
		{
			if (!AppConfig.is64Bit && (instance.isExchange2007() || isExchangeVSSType(sVersion)))
				throw new MSExchangeExpt$ExchangeFailLoadNativeDll();
			else
				throw new MSExchangeExpt$ExchangeNotInstalled();
		}

		return instance;
	}

	/**
	 * VSS type means version 14 or above by isVersionAtLeast; for example "15.1" and "DAG" give
	 * true, while "8" and "6.5" give false.
	 */
	public static boolean isExchangeVSSType(String sVersion)
	{
		return isExchange2010orAboveType(sVersion);
	}

	/**
	 * dllLoaded is static, so the library loads at most once whichever manager calls this. Only
	 * Windows hosts call System.loadLibrary, but the flag is set on any host that reaches the end.
	 */
	protected synchronized void loadDLL()
	throws MSExchangeExpt$PowerShellRemoteException, MSExchangeExpt$UnableToLoadLibrary
	{
		if (dllLoaded == true)
			return;

		// The library name follows the process bitness, because a JVM can only load a native
		// library built for its own bitness.
		String sDLLName = AppConfig.is64Bit ? "MSExFull64" : "MSExFull32";

		try
		{
			if (AppConfig.isWindows)
			{
				if (debug) System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.loadDLL] Loading " + sDLLName + ".dll");
				System.loadLibrary(sDLLName);
			}
		}
		catch(SecurityException se)
		{
			String sErrMsg = se.getMessage();
			if (debug) System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + sErrMsg);
			if (debug) se.printStackTrace();
			// The cause is kept and dllLoaded stays false, so a later call tries the load again.
			throw new MSExchangeExpt$UnableToLoadLibrary(sErrMsg, se);
		}
		catch(UnsatisfiedLinkError ule)
		{
			String sErrMsg = ule.getMessage();
			if (debug) System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + sErrMsg);
			if (debug) ule.printStackTrace();
			throw new MSExchangeExpt$UnableToLoadLibrary(sErrMsg, ule);
		}
		// Set only after loadLibrary returns without an error.
		dllLoaded = true;

		if (debug) System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.loadDLL] Loaded " + sDLLName + ".dll successfully");
	}

	protected static boolean dllLoaded = false;

	/**
	 * Uses the callback stored by the constructor or by renew.
	 */
	public void backupDatabase(MSExchangeBackupManager$BackupOption backupOption)
	{
		backupDatabase(backupOption, event);
	}

	public void backupLog(MSExchangeBackupManager$BackupOption backupOption)
	{
		backupLog(backupOption, event);
	}

	/**
	 * Splits at the first File.separator. On Windows, "SRV\\SG1\\DB1" gives server "SRV" and
	 * sub-path "SG1\\DB1". A path with no separator is a server on its own, and null or "" lists
	 * the root.
	 */
	public Collection list(String sPath)
	throws MSExchangeExpt$PowerShellRemoteException
	{
		if (debug)
		{
			String sMsg = TimeUtil.getTimestamp() + " [MSExchangeBackupManager.list]"
			+ " FullPath='" + sPath + "'";
			System.out.println(sMsg);
		}

		if ((sPath == null) || ("".equals(sPath)))
			return listNodes("", "");

		int iPathPos = sPath.indexOf(File.separator);
		if (sPath.indexOf(File.separator) == -1)
			return listNodes(sPath, "");
		else
			return listNodes(sPath.substring(0, iPathPos), sPath.substring(iPathPos + 1));
	}

	/**
	 * Returns the cached node list under the server key or the server plus sub-path key, or null
	 * when nothing was added there. The native list for a server runs only while nodesByPath has
	 * no entry under the server name, so once children are stored under it, later calls use the
	 * cache.
	 */
	private Collection listNodes(String sServerName, String sDatabase)
	{
		if (debug)
		{
			String sMsg = TimeUtil.getTimestamp() + " [MSExchangeBackupManager.list]"
			+ " Server='" + sServerName + "'"
			+ " Path='" + sDatabase + "'";
			System.out.println(sMsg);
		}

		// Runs once per manager, even when the first call asks for a server.
		if (!serversListed)
		{
			listServers(event);
			serversListed = true;
		}

		Collection col;
		if (nodesByPath.get(sServerName) == null)
			list(sServerName, event);

		String sKey = sServerName;
		if ((sDatabase != null) && (!"".equals(sDatabase)))
			sKey += File.separator + sDatabase;
		col = (Collection)nodesByPath.get(sKey);
		if (col == null)
			return null;

		return col;
	}

	/**
	 * Maps the native node code to a type string: 0 is a storage group, 1 a public folder
	 * database, 2 a database and 3 an end-point annotation. Any other code, such as -1 or 4,
	 * becomes SERVER_TYPE.
	 */
	public void addBackupNode(String parent, String name, int nodeType)
	{
		if (debug)
		{
			String sMsg = TimeUtil.getTimestamp() + " [MSExchangeBackupManager.addBackupNode]"
			+ " Parent ='" + parent + "'"
			+ " Name ='" + name + "'"
			+ " Type ='" + nodeType + "'";
			System.out.println(sMsg);
		}

		String sNodeType;
		switch(nodeType)
		{
			case 0:      sNodeType = "STORAGE_GROUP_TYPE"; break;
			case 1:   sNodeType = "PUBLIC_FOLDER_DATABASE_TYPE"; break;
			case 2: sNodeType = "DATABASE_TYPE"; break;
			case 3:
				sNodeType = "END_POINT_ANNOTATION_TYPE"; break;
			default:
				sNodeType = "SERVER_TYPE"; break;
		}
		addNode(parent, new MSExchangeBackupManager$Node(sNodeType, name));
	}

	/**
	 * Creates the list for a parent on its first node. A node equal to one already listed is
	 * dropped, found by a linear scan with Node.equals, so insertion order is kept.
	 */
	protected void addNode(String parent, MSExchangeBackupManager$Node node)
	{
		Collection col = (Collection)nodesByPath.get(parent);
		if (col == null)
		{
			col = new ArrayList(10);
			col.add(node);
			nodesByPath.put(parent, col);
		}
		else
		{
			MSExchangeBackupManager$Node nd;
			for (Iterator itr = col.iterator(); itr.hasNext(); )
			{
				nd = (MSExchangeBackupManager$Node)itr.next();
				if (nd.equals(node))
					return;
			}
			col.add(node);
		}
	}

	/**
	 * Looks up exchangeVersions, which comes from the implemented constants interface, by value;
	 * an unknown version gives "".
	 */
	public static String getExchangeDisplayName(String sVersion)
	{
		int iIndex = BackupSetComboItem.indexOfValue(exchangeVersions, sVersion);
		if (iIndex != -1)
			return exchangeVersions[iIndex].getDisplayName();

		return "";
	}

	/**
	 * Looks up by display name instead, giving "" when nothing matches.
	 */
	public static String getExchangeVersion(String sDisplayName)
	{
		int iIndex = BackupSetComboItem.indexOfDisplayName(exchangeVersions, sDisplayName);
		if (iIndex != -1)
			return exchangeVersions[iIndex].getValue();

		return "";
	}

	/**
	 * DAG strings are tested first because isExchangeVSSType also accepts them ("DAG" counts as
	 * 14), and these paths follow the PowerShell manager's rules. Other versions from 14 up use
	 * the 2010 manager, and older ones use the depth rule below.
	 */
	public static String getUploadType(String sExVer, String sNodePath, boolean isFileSystemAccessible)
	{
		if (isDAGVersion(sExVer))
			return MSExchangePSManager.getUploadType(sNodePath, isFileSystemAccessible);
		else if(MSExchangeBackupManager.isExchangeVSSType(sExVer))
			return MSExchange2010BackupManager.getUploadType(sNodePath, isFileSystemAccessible);
		return getUploadType(sNodePath, isFileSystemAccessible);
	}

	/**
	 * Classifies a path by its depth. It splits on backslash and, when that gives at most one
	 * token, splits again on "/". One token is a server, two an end-point annotation, three a
	 * storage group and four a database; any other count, or an inaccessible file system, gives
	 * "". For example, "SRV/SG1/DB1" splits on "/" into three tokens and gives STORAGE_GROUP_TYPE.
	 */
	public static String getUploadType(String sNodePath, boolean isFileSystemAccessible)
	{
		if (!isFileSystemAccessible)
			return "";

		if (debug)
		{
			String sMsg = TimeUtil.getTimestamp() + " [MSExchangeBackupManager.getNodeType] sNodePath='" + sNodePath + "'";
			System.out.println(sMsg);
		}

		String[] saToken = StringUtil.split(sNodePath, "\\");
		String sType = "";

		if (saToken.length <= 1)
		{
			saToken = StringUtil.split(sNodePath, "/");
			if (saToken.length == -1)
				return "";
		}

		switch(saToken.length)
		{
			case 1:
				sType = "SERVER_TYPE";
				break;
			case 2:
				sType = "END_POINT_ANNOTATION_TYPE";
				break;
			case 3:
				sType = "STORAGE_GROUP_TYPE";
				break;
			case 4:
				sType = "DATABASE_TYPE";
				break;
		}
		return sType;
	}

	/**
	 * This class has no component servers and returns "".
	 */
	public String getComponentServerName(String path)
	{
		return "";
	}

	/**
	 * In this class restore always throws MSExchangeExpt.
	 */
	public void restore(String source, String destination, MSExchangeBackupManager$RestoreOption restoreOption)
	throws MSExchangeExpt
	{
		throw new MSExchangeExpt("Restore does not support on Microsoft Exchange Server 2003/2007");
	}

	/**
	 * Drops one leading backslash, so "\\SRV\\SG1" becomes "SRV\\SG1". Other paths come back as
	 * given, and a null path throws NullPointerException from startsWith.
	 */
	public String getSelectionPath(String sPath)
	{
		if (debug)
		{
			String sMsg = TimeUtil.getTimestamp() + " [MSExchange2010BackupManager.getSelectedPath] sPath='" + sPath +"'";
			System.out.println(sMsg);
		}
		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}
		return sPath ;
	}

	/**
	 * The shadow copy and component hooks from here on do nothing or return null in this class.
	 */
	public void addShadowCopyPath(String sVolume, String sShadowPath)
	{
	}

	public HashMap getBackupComponentList()
	{
		return null;
	}

	public void startShadowCopy(MSExchangeBackupManager$BackupOption backupOption)
	{
	}

	public void endShadowCopy(boolean bComplete)
	{
	}

	public void getFileList(String componentFullName, MSExchangeBackupManager$BackupOption backupOption)
	{
	}

	public void finishBackupComponent(String componentFullName, boolean bComplete)
	{
	}

	public void saveComponentXML(String sSaveDir)
	{
	}

	public void saveWriterXML(String sSaveDir)
	{
	}

	/**
	 * Always false in this class.
	 */
	public boolean isDAGType()
	{
		return false;
	}

	/**
	 * Maps a live path to its shadow copy path using the first volume key that is its prefix, in
	 * HashMap order, which is unspecified when keys overlap. For example, key "C:\\" with value
	 * "SHADOW1" turns "C:\\Data\\a.edb" into "SHADOW1" plus a separator plus "Data\\a.edb". Empty
	 * keys are skipped because "" is a prefix of every path. An empty or null shadow value, or no
	 * match, returns the path unchanged.
	 */
	public String VolumeToShadowPath(String sPath)
	{
		if (sPath == null || "".equals(sPath))
			return sPath;

		for (Iterator itr = volumeToShadowMap.entrySet().iterator(); itr.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)itr.next();
			String sVolume = (String)entry.getKey();
			if ("".equals(sVolume))
				continue;
			if (sPath.startsWith(sVolume))
			{
				String sShadowPath = (String)entry.getValue();
				if (sShadowPath == null || "".equals(sShadowPath))
					return sPath;
				String sAppendStr = sPath.substring(sVolume.length());
				return sShadowPath + File.separator + sAppendStr;
			}
		}
		return sPath;
	}

	/**
	 * Reverses VolumeToShadowPath. With "C:\\" mapped to "SHADOW1", "SHADOW1\\Data\\a.edb" becomes
	 * "C:\\Data\\a.edb", where the +1 drops the separator after the shadow prefix. A path equal to
	 * the shadow path gives the bare volume, null values are skipped, and no match returns the
	 * path as given.
	 */
	public String ShadowPathToVolume(String sPath)
	{
		String sVolume;
		for (Iterator itr = volumeToShadowMap.entrySet().iterator(); itr.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)itr.next();
			String sShadowPath = (String)entry.getValue();
			if (sShadowPath == null)
				continue;

			if (sPath.startsWith(sShadowPath))
			{
				sVolume = (String)entry.getKey();
				if (sShadowPath.length() < sPath.length())
				{
					return sVolume + sPath.substring(sShadowPath.length() + 1);
				}
				else
					return sVolume;
			}
		}

		return sPath;
	}

	/**
	 * In this class the database status queries return new empty lists, and suspend, resume and
	 * update do nothing.
	 */
	public ArrayList getActiveDatabase()
	{
		return new ArrayList();
	}

	public ArrayList getNonActiveDatabase()
	{
		return new ArrayList();
	}

	public ArrayList getActivePublicFolderDatabases()
	{
		return new ArrayList();
	}

	public ArrayList getNonActivePublicFolderDatabases()
	{
		return new ArrayList();
	}

	public void suspendDatabase(String sDatabaseName)
	{
	}

	public ArrayList getUnknownStatusDatabase()
	{
		return new ArrayList();
	}

	public void resumeDatabase(String sDatabaseName)
	{
	}

	public void updateDatabase(String sName, boolean bOnline)
	{
	}

	/**
	 * Label for the top of the browse tree.
	 */
	public String getRootName()
	{
		return "Microsoft Exchange Server";
	}

	/**
	 * For VSS-type versions this is the same test as isDatabaseDir. Older versions accept only
	 * STORAGE_GROUP_TYPE, which is three path segments.
	 */
	public static boolean isLogDir(String sExVer, String sPath, boolean isFileSystemAccessible)
	{
		if (isExchangeVSSType(sExVer))
			return isDatabaseDir(sExVer, sPath, isFileSystemAccessible);
		else
		{
			String sType = getUploadType(sPath, isFileSystemAccessible);
			if (debug) System.out.println("[MSExchangeBSetValidator][isLogDir] Path=" + sPath + " Type =" + sType);
			return ("STORAGE_GROUP_TYPE".equals(sType));
		}
	}

	/**
	 * For non-DAG VSS versions the empty root path counts as a database directory. Otherwise the
	 * path is classified by the version's getUploadType and must be a public folder, mailbox or
	 * plain database type.
	 */
	public static boolean isDatabaseDir(String sExVer, String sPath, boolean isFileSystemAccessible)
	{
		String sType = "";
		if (isDAGVersion(sExVer))
			sType = MSExchangePSManager.getUploadType(sPath, isFileSystemAccessible);
		else if (isExchangeVSSType(sExVer))
		{
			if ("".equals(sPath))
				return true;
			sType = MSExchange2010BackupManager.getUploadType(sPath, isFileSystemAccessible);
		}
		else
			sType = getUploadType(sPath, isFileSystemAccessible);

		return isDatabaseType(sType);
	}

	public static boolean isDatabaseType(String sType)
	{
		return "PUBLIC_FOLDER_DATABASE_TYPE".equals(sType)
		||"MAILBOX_DATABASE_TYPE".equals(sType)
		|| "DATABASE_TYPE".equals(sType);
	}

	/**
	 * The name is lowercased and must then match a letter, two digits and five or eight hex digits
	 * before the log suffix. "E0000001A.log" matches the five-digit form and "E00000000FF.log" the
	 * eight-digit form. A null name throws NullPointerException.
	 */
	public static boolean isLogFile(String sName)
	{
		String sLowerName = sName.toLowerCase();
		// check shortened Log filename
		if (shortLogFilePattern.matcher(sLowerName).matches())
			return true;
		// check Large Log filename
		if (longLogFilePattern.matcher(sLowerName).matches())
			return true;
		return false;
	}

	/**
	 * DAG versions accept paths at database level, other VSS versions accept only the root "", and
	 * older versions accept none.
	 */
	public static boolean isVSSConfigXMLDir(String sExVer, String sPath, boolean isFileSystemAccessible)
	{
		String sType = "";

		if (isDAGVersion(sExVer))
		{
			sType = MSExchangePSManager.getUploadType(sPath, isFileSystemAccessible);
			if (isDatabaseType(sType))
				return true;
		}
		else if (isExchangeVSSType(sExVer))
		{
			if("".equals(sPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The suffix tests ignore letter case; the Guid and XML name tests below need an exact,
	 * case-sensitive match.
	 */
	public static boolean isEDBFile(String sName)
	{
		return sName.toLowerCase().endsWith(".edb");
	}

	public static boolean isSTMFile(String sName)
	{
		return sName.toLowerCase().endsWith(".stm");
	}

	public static boolean isGUIDFile(String sName)
	{
		return "Guid".equals(sName);
	}

	/**
	 * Any name ending in tmp.log, such as "E00tmp.log", counts.
	 */
	public static boolean isTmpLogFile(String sName)
	{
		return sName.toLowerCase().endsWith("tmp.log");
	}

	public static boolean isCHKFile(String sName)
	{
		return sName.toLowerCase().endsWith(".chk");
	}

	public static boolean isComponentXMLFile(String sName)
	{
		return "components.xml".equals(sName);
	}

	public static boolean isWriterXMLFile(String sName)
	{
		return "writers.xml".equals(sName);
	}

	/**
	 * Turns a DAG label into the number it is compared as; any other string passes unchanged and
	 * must parse as a float.
	 */
	private static String toExchangeVersionNumber(String sVersion)
	{
		if ("DAG".equals(sVersion))
			return "14";
		else if ("DAG13".equals(sVersion))
			return "15";
		else
			return sVersion;
	}

	/**
	 * Compares as floats, mapping DAG labels in the first argument only, so "14" equals "14.0" and
	 * "DAG" equals "14". Null or blank input gives false, and a non-numeric string throws
	 * NumberFormatException.
	 */
	protected static boolean isVersionEqual(String sVersion1, String sVersion2)
	{
		if (((sVersion1 == null) || ("".equals(sVersion1.trim()))) || ((sVersion2 == null) || ("".equals(sVersion2.trim()))))
			return false;
		return Float.parseFloat(toExchangeVersionNumber(sVersion1.trim())) == Float.parseFloat(sVersion2.trim());
	}

	/**
	 * Parses like isVersionEqual but tests with >=: "15" is at least "14" but not at least "15.1",
	 * and "6.5" is below "8".
	 */
	private static boolean isVersionAtLeast(String sVersion1, String sVersion2)
	{
		if (((sVersion1 == null) || ("".equals(sVersion1.trim()))) || ((sVersion2 == null) || ("".equals(sVersion2.trim()))))
			return false;
		return Float.parseFloat(toExchangeVersionNumber(sVersion1.trim())) >= Float.parseFloat(sVersion2.trim());
	}

	public static boolean isDAGVersion(String sVersion)
	{
		return "DAG".equals(sVersion) || "DAG13".equals(sVersion);
	}

	public static boolean isExchange2007orAboveType(String sVersion)
	{
		return isVersionAtLeast(sVersion, "8");
	}

	public static boolean isExchange2010orAboveType(String sVersion)
	{
		return isVersionAtLeast(sVersion, "14");
	}

	public static boolean isExchange2013orAboveType(String sVersion)
	{
		return isVersionAtLeast(sVersion, "15");
	}

	public static boolean isExchange2016orAboveType(String sVersion)
	{
		// Needs "15.1" or above, so a bare "15", which getCurrentVersion gives for major 15, is
		// below it.
		return isVersionAtLeast(sVersion, "15.1");
	}

	/**
	 * isVersionMatched - Determines if the current version of Exchange that is running is a match of the version specified.
	 * @param sVersion String - Version of Exchange to check against the current version.
	 * @return boolean - True if the version is matched, false otherwise.
	 * @throws ExchangeNotInstalled - Exchange is not installed.
	 */
	public static boolean isVersionMatched(String sVersion)
	throws MSExchangeExpt$ExchangeNotInstalled
	{
		return isVersionEqual(sVersion, getCurrentVersion());
	}

	/**
	 * Copies the four registry values into the shared static fields, which every instance then
	 * sees.
	 */
	public static void getExchangeVersion()
	throws MSExchangeExpt$ExchangeNotInstalled
	{
		long[] longs = loadExchangeVersion();
		exchangeMajorVersion = longs[0];
		exchangeMinorVersion = longs[1];
		exchangeBuildMajor = longs[2];
		exchangeBuildMinor = longs[3];
	}

	/**
	 * Tries the v15, v14 and v8.0 setup keys in that order and stops at the first whose major
	 * value is not -1, which the code treats as missing. If none is found, the older Services
	 * Version value decides: 65 gives major 6 and minor 5, and any other value gives 6.0. The
	 * build comes from ServicePackBuild, else NewestBuild, else 0, and build minor is -1. With no
	 * key at all it throws ExchangeNotInstalled.
	 */
	public static long[] loadExchangeVersion()
	throws MSExchangeExpt$ExchangeNotInstalled
	{
		long[] longs = new long[4];
		com.ixdaria.afc.util.RegistryAccess util = RegistryUtil.getRegistry();
		longs[0] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
		if (longs[0] != -1)
		{
			longs[1] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
			longs[2] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
			longs[3] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
		}
		else
		{
			longs[0] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMajor");
			if (longs[0] != -1)
			{
				longs[1] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMinor");
				longs[2] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMajor");
				longs[3] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMinor");
			}
			else
			{
				longs[0] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMajor");
				if (longs[0] != -1)
				{
					longs[1] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMinor");
					longs[2] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMajor");
					longs[3] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMinor");
				}
				else
				{
					longs[0] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version");
					if (longs[0] != -1)
					{
						if (longs[0] == 65)
						{
							longs[0] = 6;
							longs[1] = 5;
							longs[2] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\ServicePackBuild");
							if (longs[2] == -1)
							{
								longs[2] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\NewestBuild");
							}
							if (longs[2] == -1)
								longs[2] = 0;
							longs[3] = -1;
						}
						else
						{
							longs[0] = 6;
							longs[1] = 0;
							longs[2] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\ServicePackBuild");
							if (longs[2] == -1)
							{
								longs[2] = util.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\NewestBuild");
							}
							if (longs[2] == -1)
								longs[2] = 0;
							longs[3] = -1;
						}
					}
					else
					{
						throw new MSExchangeExpt$ExchangeNotInstalled("");
					}
				}
			}
		}

		return longs;
	}

	/**
	 * Gives the major part only, except for 6, which adds the minor: 15 gives "15", and 6 with
	 * minor 5 gives "6.5".
	 */
	protected static String getCurrentVersion()
	throws MSExchangeExpt$ExchangeNotInstalled
	{
		if (exchangeMajorVersion == -1)
			getExchangeVersion();

		return Long.toString(exchangeMajorVersion) + (exchangeMajorVersion == 6 ? "." + Long.toString(exchangeMinorVersion) : "");
	}

	public static String getFullVersion()
	throws MSExchangeExpt$ExchangeNotInstalled
	{
		if (exchangeMajorVersion == -1)
			getExchangeVersion();

		String sPost = (exchangeBuildMinor == -1 ? "" : "." + exchangeBuildMinor);

		return exchangeMajorVersion + "." + exchangeMinorVersion + "." + exchangeBuildMajor + sPost;
	}

	/**
	 * Display name of the installed version, or "" when exchangeVersions has no entry for it.
	 */
	public static String getProductName()
	throws MSExchangeExpt$ExchangeNotInstalled
	{
		return getExchangeDisplayName(getCurrentVersion());
	}

	public String getBSetVersion()
	{
		return bsetVersion;
	}

}
