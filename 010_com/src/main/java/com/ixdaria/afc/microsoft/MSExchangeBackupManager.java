/*
 * Manages Exchange backup through the VSS writer named "Microsoft Exchange Writer". It adds
 * registry-based version detection, classification of backup nodes by path depth, and a
 * PowerShell-backed helper that exists only for Exchange 2007 and later. getInstance is the entry
 * point: it resolves or checks the version, builds or renews one shared instance, loads the native
 * libraries, and turns load failures into Exchange exceptions. Instance operations delegate to the
 * PowerShell manager when one exists, with DAG setups routed to it for listing and selection
 * paths. Static helpers compare version strings as floats after mapping DAG labels, classify files
 * by name, and rewrite old backup-set source paths into the newer layout.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.MSExchangeExpt.DotNetFrameworkNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangeExpt.ExchangeFailLoadNativeDll;
import com.ixdaria.afc.microsoft.MSExchangeExpt.ExchangeNotInstalled;
import com.ixdaria.afc.microsoft.MSExchangeExpt.ExchangeVersionMismatch;
import com.ixdaria.afc.microsoft.MSExchangeExpt.ExchangeVersionNotSupportExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt.PowerShellNotInstalledException;
import com.ixdaria.afc.microsoft.MSExchangeExpt.PowerShellRemoteException;
import com.ixdaria.afc.microsoft.MSExchangePSManager.MailboxDatabaseNode;
import com.ixdaria.afc.microsoft.MSExchangePSManager.StorageGroupNode;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.VSSComponentNode;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.afc.vssdatabase.VSSException;
import com.ixdaria.afc.vssdatabase.VSSLoadException;
import com.ixdaria.obcs.AppConfig;
import com.ixdaria.obcs.CbtLogEntry;
import com.ixdaria.obcs.CommandResult;
import com.ixdaria.obcs.CommandRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

public class MSExchangeBackupManager extends VSSDatabaseManager implements MSExchangeConstants
{
	/**
	 * Version parts read from the registry, all -1 until getExchangeVersion fills them.
	 * getCurrentVersion and getFullVersion treat a major of -1 as "not loaded yet" and load
	 * lazily. loadExchangeVersion throws before any assignment when nothing is found, so a failed
	 * lookup leaves them at -1 and the next call tries again.
	 */
	public static long exchangeMajorVersion = -1;
	public static long exchangeMinorVersion = -1;
	public static long exchangeBuildMajor = -1;
	public static long exchangeBuildMinor = -1;
	/**
	 * Read once at class load: debug output is on only when the system property
	 * com.ixdaria.afc.msexfull.debug equals "true" in any letter case.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug"));
	/**
	 * Log file names are one letter, two digits, then five hex digits (short form) or eight (long
	 * form) before .log; isLogFile tests both forms after lowercasing.
	 */
	private static final Pattern shortLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");
	private static final Pattern longLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");
	/**
	 * Single shared manager handed out by getInstance; created on the first call and renewed in
	 * place on later ones.
	 */
	private static MSExchangeBackupManager instance = null;
	/**
	 * Local server name, used as the first segment when moveDatabasePath builds a source path from
	 * a storage group and a database.
	 */
	protected String rootPath;
	/**
	 * Created only when the version is 2007 or above. While it is null, the delegating methods
	 * below fall back to empty lists, fixed defaults or silent no-ops.
	 */
	private MSExchangePSManager psManager = null;
	/**
	 * Lazy caches of PowerShell query results, where null means not fetched yet; renew resets all
	 * three so the next getter queries again.
	 */
	private ArrayList publicFolderDatabases = null;
	private ArrayList mailBoxDatabases = null;
	private ArrayList storageGroups = null;
	
	/**
	 * Registers with the writer "Microsoft Exchange Writer" through the base class, then checks
	 * the inherited tempPath to decide whether a PowerShell manager is needed; this class reads
	 * tempPath as the Exchange version, since getInstance passes the version as sPath. For example
	 * "8" or "DAG13" creates a manager, while "6.5" does not.
	 */
	public MSExchangeBackupManager(String sPort, String sPath) throws DotNetFrameworkNotInstalledException, PowerShellNotInstalledException
	{
		super(sPort, sPath, "Microsoft Exchange Writer");
		
		if (isExchange2007orAboveType(tempPath))
		{
			psManager = MSExchangePSManager.createInstance(sPort, sPath);
		}
		
		rootPath = AppConfig.getLocalServerName();
	}

	/**
	 * Reports true unconditionally; a missing Exchange is detected instead by getInstance through
	 * the registry lookups.
	 */
	public boolean isInstalled()
	{
		return true;
	}
	
	@Override
	public boolean isDLLLoaded()
	{
		return dllLoaded;
	}
	
	/**
	 * Re-registers the same writer name with the new port and version. The PowerShell manager is
	 * rebuilt only when one already exists, and the cached lists are dropped so they reflect the
	 * new settings on next access.
	 */
	public void renew(String sPort, String sPath) throws DotNetFrameworkNotInstalledException, PowerShellNotInstalledException
	{
		super.renew(sPort, sPath, "Microsoft Exchange Writer");
		
		if (psManager != null)
		{
			psManager = MSExchangePSManager.createInstance(sPort, sPath);
		}
		
		publicFolderDatabases = null;
		mailBoxDatabases = null;
	
		storageGroups = null;
	}
	
	/**
	 * An empty version is replaced by the one detected from the registry. Any other value must
	 * equal the installed version after DAG labels are mapped, or ExchangeVersionMismatch is
	 * thrown; for example "DAG13" becomes "15" and matches an installed 15. The shared instance is
	 * then built or renewed and the native libraries loaded, and only an instance whose libraries
	 * loaded is returned.
	 */
	public static MSExchangeBackupManager getInstance(String sPort, String sVersion) throws DotNetFrameworkNotInstalledException, ExchangeFailLoadNativeDll, ExchangeVersionMismatch, ExchangeVersionNotSupportExpt, PowerShellNotInstalledException, VSSException, VSSLoadException
	{
		if (debugEnabled)
		{
			System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.getInstance] Version=" + sVersion);
		}
		if ("".equals(sVersion))
		{
			sVersion = getCurrentVersion();
		}
		else if(!isVersionMatched(sVersion))
		{
			throw new ExchangeVersionMismatch();
		}
		
		if (instance == null)
		{
			instance = new MSExchangeBackupManager(sPort, sVersion);
		}
		else
		{
			instance.renew(sPort, sVersion);
		}
		
		// Must follow construction or renew, because it also loads the PowerShell manager's
		// library and renew may have replaced that manager.
		instance.loadDLL();
		
		if (instance.isDLLLoaded())
		{
			return instance;
		}
		else
		{
			// When the configuration ignores native failures, or the version is older than 2007,
			// the caller sees ExchangeNotInstalled. For 2007 or later without that setting, the
			// caller sees ExchangeFailLoadNativeDll.
			if (AppConfig.ignoreNativeDllFailure)
			{
				throw new ExchangeNotInstalled();
			}
			else if (isExchange2007orAboveType(sVersion))
			{
				throw new ExchangeFailLoadNativeDll();
			}
			else
			{
				throw new ExchangeNotInstalled();
			}
		}
	}
	
	/**
	 * Loads the base VSS library first and then the PowerShell manager's library. Security and
	 * link errors are turned into VSSLoadException, so getInstance's caller gets a declared
	 * exception instead of an escaping Error. The security case keeps the original as the cause;
	 * the link case keeps only its message.
	 */
	@Override
	protected synchronized void loadDLL() throws VSSException, VSSLoadException
	{
	    try
	    {
	    	super.loadDLL();
	    	
	    	if (psManager != null)
	    	{
	    		psManager.loadDLL();
	    	}
	    }
	    catch (SecurityException e)
	    {
	    	String sMessage = e.getMessage();
	    	
	    	if (debugEnabled)
	    	{
	    		System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + sMessage);
	    		e.printStackTrace();
	    	}
	    	
	    	// force interrupt, inform caller that the native library cannot be loaded
	    	throw new VSSLoadException(sMessage, e);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	    	String sMessage = e.getMessage();
	    	
	    	if (debugEnabled)
	    	{
	    		System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + sMessage);
	    		e.printStackTrace();
	    	}
	    	
	    	// force interrupt, inform caller that the native library cannot be loaded
	    	throw new VSSLoadException(sMessage);
	    }
	}
	
	/**
	 * Exact, case-sensitive match on the four DAG labels; a numeric version such as "15" is never
	 * treated as DAG here.
	 */
	public static boolean isDAGVersion(String sVersion)
	{
		return "DAG".equals(sVersion) || 
			   "DAG13".equals(sVersion) || 
			   "DAG16".equals(sVersion) || 
			   "DAG19".equals(sVersion);
	}
	
	/**
	 * Always the local, depth-based check using this instance's version; DAG delegation happens
	 * only through the static overloads.
	 */
	@Override
	public String getUploadType(String nodePath, boolean isUp)
	{
		return getUploadType(tempPath, nodePath, isUp, true);
	}
	
	public static String getUploadType(String sVersion, String nodePath, boolean isUp)
	{
		return getUploadType(sVersion, nodePath, isUp, false);
	}

	/**
	 * Non-local checks of a DAG version go to MSExchangePSManager. Everything else, including DAG
	 * versions when isLocalCheck is true, is classified by path depth.
	 */
	public static String getUploadType(String sVersion, String nodePath, boolean isUp, boolean isLocalCheck)
	{
		if (!isLocalCheck && isDAGVersion(sVersion))
		{
			return MSExchangePSManager.getUploadType(nodePath, isUp, sVersion);
		}
		
		return getLocalUploadType(sVersion, nodePath, isUp);
	}
	
	/**
	 * Get the upload type of the file/folder in the Exchange server
	 * locally-check-only
	 */
	public static String getLocalUploadType(String sVersion, String nodePath, boolean isUp)
	{
		// Only upload paths are classified; isUp false always gives "".
		if (!isUp) return "";
		
		// Backslash separators are tried first. If that yields at most one segment, the path is
		// re-split on "/", so "A/B" counts as two levels.
		String[] paths = StringUtil.split(nodePath, "\\");
		String sType = "";
		
		if (paths.length <= 1)
		{
			paths = StringUtil.split(nodePath, "/");
			if (paths.length == -1)
			{
				return "";
			}
		}
		// Depth maps to level: 1 root, 2 end-point annotation, 3 server, and 4 database for 2010
		// or above (which includes every DAG label, since they map to 14 or more) or storage group
		// for older versions. Deeper paths get "". For example, four segments give
		// STORAGE_GROUP_TYPE with version "8" and DATABASE_TYPE with "15".
		switch(paths.length)
		{
			case 1:
				sType = "ROOT_TYPE";
				break;
				
			case 2:
				sType = "END_POINT_ANNOTATION_TYPE";
				break;
				
			case 3:
				sType = "SERVER_TYPE";
				break;
				
			case 4:
				if (isExchange2010orAboveType(sVersion))
				{
					sType = "DATABASE_TYPE";
				}
				else
				{
					sType = "STORAGE_GROUP_TYPE";
				}
				break;
			
			default:
				sType = "";
				break;
		}

		if (debugEnabled)
		{
			String sMessage = DateUtil.getCurrentSystemDate()
					+ " [MSExchangeBackupManager.getMSEx2010UploadType] sUploadPath='"
					+ nodePath + "' return Type=" + sType;
			System.out.println(sMessage);
		}

		return sType;
	}
	
	/*
	 * Upload type by path depth, for Exchange 2003 only
	 */
	public static String getMSEx2003UploadType(String nodePath, boolean isUp)
	{
		// Same depth rule shifted for this layout, without any version check: 1 server, 2
		// end-point annotation, 3 storage group, 4 database, deeper "", and isUp false gives "".
		if (!isUp) return "";
		
		if (debugEnabled)
		{
			String sMessage = DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.getMSEx03UploadType] sNodePath='" + nodePath + "'";
			System.out.println(sMessage);
		}
		
		String[] paths = StringUtil.split(nodePath, "\\");
		String sType = "";

		if (paths.length <= 1)
		{
			paths = StringUtil.split(nodePath, "/");
			if (paths.length == -1)
			{
				return "";
			}
		}
		
		switch(paths.length)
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
			
			default:
				sType = "";
				break;
		}

		return sType;
	}
	
	
	/**
	 * DAG setups take their selection path from the PowerShell manager. Otherwise only a single
	 * leading backslash is stripped, so "\SRV\SG" becomes "SRV\SG".
	 */
	@Override
	public String getSelectionPath(String sPath)
	{
		if (isDAGType())
		{
			return psManager.getSelectionPath(sPath);
		}
		
		if (debugEnabled)
		{
			String sMessage = DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.getSelectedPath] sPath='" + sPath + "'";
			System.out.println(sMessage);
		}

		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}
		return sPath;
	}
	
	/**
	 * Non-DAG setups get a fresh empty list rather than null; the other database-status getters
	 * below follow the same rule.
	 */
	public ArrayList getNonActiveDatabase()
	{
		if (isDAGType())
		{
			return psManager.getNonActiveDatabase();
		}
		else
		{
			return new ArrayList();
		}
	}
	
	/**
	 * Forwards to the native ConsistencyCheck with the event handler passed through unchanged. It
	 * can run only after getInstance has loaded the native library through loadDLL.
	 */
	public void validate(String sNodePath, String type, String szTargetPath, VSSDatabaseEvent vssDatabaseHandler)
	{
		ConsistencyCheck(sNodePath, type, szTargetPath, vssDatabaseHandler);
	}
	
	public native void ConsistencyCheck(String sNodePath, String type, String szTargetPath, VSSDatabaseEvent vssDatabaseHandler);
	
	/**
	 * For test only
	 */
	public static void main(String[] args)
	{
		// Manual run: gets the manager for version "13", prints each top-level node, then lists
		// each node's children and casts them to mailbox database nodes, which assumes the DAG
		// listing. Every failure, including a version mismatch from getInstance, is printed rather
		// than rethrown.
		try
		{
			new MSExchangeBackupManagerClosure();
			
			VSSDatabaseEvent vssDatabaseHandler = new VSSDatabaseEvent();
			MSExchangeBackupManager manager = MSExchangeBackupManager.getInstance("Microsoft Exchange Server", "13");
			
			Collection list = manager.list("", vssDatabaseHandler);
			System.out.println("Current Server: " + AppConfig.getLocalServerName());
			for(Iterator iter = list.iterator(); iter.hasNext();) 
			{
				IVSSBasic.Node node = (IVSSBasic.Node)iter.next();
				System.out.println("DAG Name= " + node.getName());
				
				for (Iterator iter1 = manager.list(node.getName(), vssDatabaseHandler).iterator(); iter1.hasNext();) 
				{
					MSExchangePSManager.MailboxDatabaseNode dbNode = (MSExchangePSManager.MailboxDatabaseNode)iter1.next();
					
					System.out.println("");
					System.out.println("   DATABASE Name= " + dbNode.getLogFolderPath() + ",  servers=" + dbNode.getServers() + ", Active server= " + dbNode.getActiveServer() + ", isActive?" + dbNode.isMounted());
					System.out.println("--------------------------------------------------------------------");
				}
				
				System.out.println("--------------------------------------------------------------------");
			}
			
			System.out.println("--------------------------------------------------------------------");
			System.out.println("--------------------------------------------------------------------");
		} 
		catch (Throwable t)
		{
			 t.printStackTrace();
		}
	}
	
	/**
	 * False whenever there is no PowerShell manager, i.e. for versions before 2007; otherwise the
	 * manager decides.
	 */
	public boolean isDAGType()
	{
		if (psManager == null)
			return false;
		
		return psManager.isDAGType();
	}
	
	/**
	 * Without a PowerShell manager the root is the fixed name "Microsoft Exchange Server";
	 * otherwise the manager supplies it.
	 */
	public String getRootName()
	{
		if (psManager == null)
			return "Microsoft Exchange Server";
		
		return psManager.getRootName();
	}

	/**
	 * Gives "" without a PowerShell manager, so pre-2007 components report no server.
	 */
	public String getComponentServerName(String componentPath)
	{
		if (psManager == null)
			return "";
		
		return psManager.getComponentServerName(componentPath);
	}
		
	public ArrayList getActiveDatabase()
	{
		if (isDAGType())
		{
			return psManager.getActiveDatabase();
		}
		else
		{
			return new ArrayList();
		}
	}

	public ArrayList getActivePublicFolderDatabases()
	{
		if (isDAGType())
		{
			return psManager.getActivePublicFolderDatabase();
		}
		return new ArrayList();
	}

	/**
	 * Same test as 2007 or above, so it holds for version 8 and up and for every DAG label.
	 */
	public static boolean isExchangeVSSType(String sVersion)
	{
		return isExchange2007orAboveType(sVersion);
	}
	
	public ArrayList getNonActivePublicFolderDatabases()
	{
		if (isDAGType())
		{
			return psManager.getNonActivePublicFolderDatabases();
		}
		return new ArrayList();
	}
	
	/**
	 * Suspend and resume need only a PowerShell manager, while updateDatabase below also requires
	 * a DAG setup. Each one returns silently when its condition fails.
	 */
	public void suspendDatabase(String DBGuid)
	{
		if (psManager != null)
		{
			psManager.suspendDatabase(DBGuid);
		}
	}

	public void resumeDatabase(String DBGuid)
	{
		if (psManager != null)
		{
			psManager.resumeDatabase(DBGuid);
		}
	}
	
	public void updateDatabase(String DBGuid, boolean onlyUpdateDismount, VSSDatabaseEvent vssDatabaseHandler)
	{
		if (isDAGType())
		{
			psManager.updateDatabase(DBGuid, onlyUpdateDismount, vssDatabaseHandler);
		}
	}
	
	/**
	 * Dismount and mount return silently without a PowerShell manager.
	 */
	public void dismountDatabase(String DBGuid, boolean forceDismount)
	{
		if (psManager == null) return;
		
		psManager.dismountDatabase(DBGuid, forceDismount);
	}

	public void mountDatabase(String DBGuid)
	{
		if (psManager == null) return;
		
		psManager.mountDatabase(DBGuid);
	}	
	
	public ArrayList getUnknownStatusDatabase()
	{
		if (isDAGType())
		{
			return psManager.getUnknownStatusDatabase();
		}
		else
		{
			return new ArrayList();
		}
	}

	/**
	 * Renames and retypes a database component using the matching PowerShell record. A failed
	 * lookup is logged only in debug mode, after which the next list is tried. When no GUID
	 * matches, the original node comes back unchanged.
	 */
	@Override
	protected IVSSBasic.Node registerNode(IVSSBasic.Node node)
	{
		if (!(node instanceof VSSComponentNode))
		{
			return node;
		}
		VSSComponentNode componentNode = (VSSComponentNode)node;
		
		// Only DATABASE_TYPE component nodes are renamed and retyped; public folder databases are
		// checked first, and both GUID matches ignore letter case.
		if (!"DATABASE_TYPE".equals(node.getType()))
		{
			return node;
		}
		
		String guid = componentNode.getGuid();
		
		try
		{
			// Null when there is no PowerShell manager, since this cache is filled only through
			// the manager; the loop is then skipped.
			ArrayList publicFolders = getPublicFolderDatabases();
			if (publicFolders != null)
			{
				Iterator itr = publicFolders.iterator();
				while (itr.hasNext())
				{
					MSExchangePSManager.MailboxDatabaseNode db = (MSExchangePSManager.MailboxDatabaseNode)itr.next();
					if (db.getGuid().equalsIgnoreCase(guid))
					{
						componentNode.setName(db.getName());
						componentNode.setType("PUBLIC_FOLDER_DATABASE_TYPE");
						
						return componentNode;
					}
				}
			}
		}
		catch (MSExchangeExpt se)
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.reviseComponent] Failed to get public folder databases. Reason = \"" + se.getMessage() + "\"");
			}
		}
		
		try
		{
			// keeps the MSExchangeExpt handler below legal for the compiler
			if (false)
			{
				throw (MSExchangeExpt) null;
			}
			ArrayList mailboxes = getMailBoxDatabases();
			if (mailboxes != null)
			{
				Iterator itr = mailboxes.iterator();
				while (itr.hasNext())
				{
					MSExchangePSManager.MailboxDatabaseNode db = (MSExchangePSManager.MailboxDatabaseNode)itr.next();
					if (db.getGuid().equalsIgnoreCase(guid))
					{
						componentNode.setName(db.getName());
						componentNode.setType("MAILBOX_DATABASE_TYPE");
						
						return componentNode;
					}
				}
			}
		}
		catch (MSExchangeExpt se)
		{
			if (debugEnabled)
			{
				System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.reviseComponent] Failed to get mailbox databases. Reason = \"" + se.getMessage() + "\"");
			}
		}
		return node;
	}
	
	/**
	 * Compares against the registry-detected version, so it throws the same not-installed and
	 * unsupported errors as getCurrentVersion.
	 */
	public static boolean isVersionMatched(String sVersion) throws ExchangeNotInstalled, ExchangeVersionNotSupportExpt
	{
		return isVersionMatched(sVersion, getCurrentVersion());
	}
	
	public static boolean isVersionMatched(String sVersion, String sRealVersion)
	{
		return isVersionEqual(sVersion, sRealVersion);
	}
	
	/**
	 * Copies the four registry values into the static fields in the order major, minor, build
	 * major, build minor. A throw from loadExchangeVersion leaves the fields unchanged.
	 */
	public static void getExchangeVersion() throws ExchangeNotInstalled, ExchangeVersionNotSupportExpt
	{
		long[] versions = loadExchangeVersion();
		exchangeMajorVersion = versions[0];
		exchangeMinorVersion = versions[1];
		exchangeBuildMajor = versions[2];
		exchangeBuildMinor = versions[3];
	}
	
	/**
	 * Tries registry layouts from newest to oldest: the v15 Setup key, then v14, then the Exchange
	 * v8.0 key, and finally the older Services Version value. The first key whose product major is
	 * not -1 supplies all four parts; -1 from getRegistryDWORD is taken as "value absent".
	 */
	public static long[] loadExchangeVersion() throws ExchangeNotInstalled, ExchangeVersionNotSupportExpt
	{
		long[] versions = new long[4];
		
		RegistryAccess reg = new RegistryAccess();
		
		versions[0] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
		if (versions[0] != -1)
		{
			versions[1] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
			versions[2] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
			versions[3] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
		}
		else
		{
			versions[0] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
			if (versions[0] != -1)
			{
				versions[1] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
				versions[2] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
				versions[3] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
			}
			else
			{
				versions[0] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
				if (versions[0] != -1)
				{
					versions[1] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
					versions[2] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
					versions[3] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
				}
				else
				{
					versions[0] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMajor");
					if (versions[0] != -1)
					{
						versions[1] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMinor");
						versions[2] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMajor");
						versions[3] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMinor");
					}
					else
					{	
						versions[0] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMajor");
						if (versions[0] != -1)
						{
							versions[1] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMinor");
							versions[2] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMajor");
							versions[3] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMinor");
						}
						else
						{
							// Oldest layout: a Services Version of 65 is stored as major 6 and
							// minor 5. The build comes from ServicePackBuild, else NewestBuild,
							// else 0, and build minor is set to -1 so getFullVersion leaves it
							// off. Any other value is unsupported, and a missing value means
							// Exchange is not installed.
							versions[0] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version");
							if (versions[0] != -1)
							{
								if(versions[0] == 65)
								{
									versions[0] = 6;
									versions[1] = 5;
									versions[2] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\ServicePackBuild");
									
									if (versions[2] == -1)
									{
										versions[2] = reg.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\NewestBuild");
									}
									if (versions[2] == -1)
									{
										versions[2] = 0;
									}
									versions[3] = -1;
								}
								else
								{
									throw new ExchangeVersionNotSupportExpt();
								}
							}
							else
							{
								throw new ExchangeNotInstalled();
							}
						}
					}
				}
			}
		}
		
		return versions;
	}
	
	/**
	 * Builds the version string used for matching: the major alone, plus ".minor" when
	 * isSupportedVersion allows it. For example 15/2 gives "15.2", 15/0 gives "15", 14/1 gives
	 * "14" and 6/5 gives "6.5".
	 */
	protected static String getCurrentVersion() throws ExchangeNotInstalled, ExchangeVersionNotSupportExpt
	{
		if (exchangeMajorVersion == -1)
		{
			getExchangeVersion();
		}
		
		return Long.toString(exchangeMajorVersion) + (isSupportedVersion(exchangeMajorVersion, exchangeMinorVersion)?"."+Long.toString(exchangeMinorVersion):"");
	}
	
	/**
	 * True for major 6 and for major 15 with a non-zero minor. These are the cases where
	 * getCurrentVersion keeps the minor, so that "15.1" stays distinct from "15".
	 */
	protected static boolean isSupportedVersion(long majorVersion, long minorVersion)
	{
		return majorVersion == 6 || (majorVersion == 15 && minorVersion != 0);
	}
	
	/**
	 * Dotted full version from the cached parts. Build minor is left off when it is -1, so the
	 * oldest layout with no build found gives "6.5.0" rather than ending in ".-1".
	 */
	public static String getFullVersion() throws ExchangeNotInstalled, ExchangeVersionNotSupportExpt
	{
		if (exchangeMajorVersion == -1)
		{
			getExchangeVersion();
		}
		
		String append = (exchangeBuildMinor == -1) ? "":"." + exchangeBuildMinor;
		
		return exchangeMajorVersion + "." + exchangeMinorVersion + "." + exchangeBuildMajor + append;
	}
	
	public static String getProductName() throws ExchangeNotInstalled, ExchangeVersionNotSupportExpt
	{
		return getExchangeDisplayName(getCurrentVersion());
	}
	
	/**
	 * Looks the version string up among the EXCHANGE_VERSIONS keys and returns the paired value,
	 * or "" when no key matches; getExchangeVersion(String) does the reverse lookup by value.
	 */
	public static String getExchangeDisplayName(String Version)
	{
		int i = CbtLogEntry.indexOfKey(EXCHANGE_VERSIONS, Version);
		return i != -1 ? EXCHANGE_VERSIONS[i].getValue():"";
	}
	
	public static String getExchangeVersion(String product)
	{
		int i = CbtLogEntry.indexOfValue(EXCHANGE_VERSIONS, product);
		return i != -1 ? EXCHANGE_VERSIONS[i].getKey(): "";
	}
	
	/**
	 * Same lookup against EXCHANGE_DISPLAY_MODES, giving "" when the version is absent.
	 */
	public static String getExchangeDisplayMode(String Version)
	{
		int i = CbtLogEntry.indexOfKey(EXCHANGE_DISPLAY_MODES, Version);
		return i != -1 ? EXCHANGE_DISPLAY_MODES[i].getValue(): "";
	}
	
	/**
	 * For 2010 and above, which includes every DAG label, log directories are database
	 * directories; isDatabaseDir uses the non-local classification, so DAG versions are classified
	 * by the PowerShell manager. Older versions keep logs at storage group level, so only
	 * STORAGE_GROUP_TYPE counts.
	 */
	public static boolean isLogDir(String sVersion, String path, boolean isUp)
	{
		if (isExchange2010orAboveType(sVersion))
			return isDatabaseDir(sVersion, path, isUp);
		
		String type = getUploadType(sVersion, path, isUp);
		if (debugEnabled)
		{
			System.out.println("[MSExchangeBSetValidator][isLogDir] Path=" + path + " Type =" + type);
		}
		
		if ("STORAGE_GROUP_TYPE".equals(type))
			return true;
		else
			return false;
	}
	
	public static boolean isDatabaseDir(String sVersion, String nodePath, boolean isUp)
	{
		return isDatabaseType(getUploadType(sVersion, nodePath, isUp));
	}

	/**
	 * Storage groups count as database containers here, so a storage-group path also passes
	 * isDatabaseDir.
	 */
	public static boolean isDatabaseType(String type)
	{
		return "PUBLIC_FOLDER_DATABASE_TYPE".equals(type) || "MAILBOX_DATABASE_TYPE".equals(type) || "DATABASE_TYPE".equals(type) || "STORAGE_GROUP_TYPE".equals(type);
	}
	
	public static boolean isLogFile(String filename)
	{
		//[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log ==> e.g: E01002bc.log
		//[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log
		String tempFileName = filename.toLowerCase();
	    // Lowercasing first makes letter case irrelevant; for example "E0100000001.LOG" becomes
	    // "e0100000001.log" and matches the eight-hex form.
	    return shortLogFilePattern.matcher(tempFileName).matches() || longLogFilePattern.matcher(tempFileName).matches();
	}
	
	/**
	 * Check if the directory is a VSS-config XML dir
	 */
	public static boolean isVSSConfigXMLDir(String sVersion, String path, boolean isUp)
	{
		// For DAG versions the config XML sits in database directories; for all other versions
		// only the root path "" qualifies.
		if (isDAGVersion(sVersion))
		{
			return isDatabaseDir(sVersion, path, isUp);
		}
		else
		{
			return "".equals(path);
		}
	}
	
	/**
	 * The extension tests lowercase the name first, so "DB.EDB" counts; isGUIDFile instead needs
	 * the exact name "Guid".
	 */
	public static boolean isEDBFile(String filename)
	{
		return filename.toLowerCase().endsWith(".edb");
	}

	public static boolean isSTMFile(String filename)
	{
		return filename.toLowerCase().endsWith(".stm");
	}
	
	public static boolean isGUIDFile(String filename)
	{
		return "Guid".equals(filename);
	}
	
	public static boolean isCHKFile(String filename)
	{
		return filename.toLowerCase().endsWith(".chk");
	}

	/**
	 * Any name ending in tmp.log matches, such as "E00tmp.log"; such names fail isLogFile, because
	 * "tmp" is not hexadecimal.
	 */
	public static boolean isTmpLogFile(String filename)
	{
		return filename.toLowerCase().endsWith("tmp.log");
	}
	
	/**
	 * Turns DAG labels into comparable numbers: DAG becomes 14, DAG13 becomes 15, DAG16 becomes
	 * 15.1 and DAG19 becomes 15.2. Other strings pass through unchanged.
	 */
	private static String mapDagVersion(String version)
	{
		if ("DAG".equals(version))
		{
			version = "14"; 
		}
		else if ("DAG13".equals(version))
		{
			version = "15";
		}
		else if ("DAG16".equals(version))
		{
			version = "15.1";
		}
		else if ("DAG19".equals(version))
		{
			version = "15.2";
		}
		
		return version;
	}
	
	/**
	 * Only the first argument is mapped, so a DAG label is accepted there but not as the second.
	 * Both are trimmed and parsed as floats, so "15.0" equals "15", while blank, null or
	 * non-numeric input gives false.
	 */
	protected static boolean isVersionEqual(String sVer1, String sVer2)
	{
		if (sVer1 == null || "".equals(sVer1 = sVer1.trim()) || sVer2 == null || "".equals(sVer2 = sVer2.trim())) return false;
		
		sVer1 = mapDagVersion(sVer1);
		
		try
		{
			float fVer1 = Float.parseFloat(sVer1);
			float fVer2 = Float.parseFloat(sVer2);
			return (fVer1 == fVer2);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/**
	 * Same parsing as isVersionEqual but with >=; for example "DAG16" maps to 15.1, which is at
	 * least "15" but below "15.2". Input that does not parse as a float, such as "6.5.1", gives
	 * false.
	 */
	private static boolean isVersionAtLeast(String sVer1, String sVer2)
	{
		if (sVer1 == null || "".equals(sVer1 = sVer1.trim()) || sVer2 == null || "".equals(sVer2 = sVer2.trim())) return false;
		
		sVer1 = mapDagVersion(sVer1);

		try
		{
			float fVer1 = Float.parseFloat(sVer1);
			float fVer2 = Float.parseFloat(sVer2);
			return (fVer1 >= fVer2);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
	
	/**
	 * The five checks below use the thresholds 8, 14, 15, 15.1 and 15.2; "6.5" passes none of
	 * them.
	 */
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
		return isVersionAtLeast(sVersion, "15.1");
	}
	
	public static boolean isExchange2019orAboveType(String sVersion)
	{
		return isVersionAtLeast(sVersion, "15.2");
	}
	
	/**
	 * Unlike the threshold checks, only the three DAG labels qualify; a plain "15" gives false.
	 */
	public static boolean isMultiplePublicFolderAvailable(String sVersion)
	{
		return "DAG13".equals(sVersion) || "DAG16".equals(sVersion) || "DAG19".equals(sVersion);
	}

	/** Create the database using powershell
	 */
	public void CreateMailboxDataBase(String sterageGroup, String name, String edbPath,
			String targetPath, boolean isNonexistent)
	{
		// Creation goes through PowerShell, so without a manager nothing is created and no error
		// is raised; the public folder variant below behaves the same way.
		if (psManager == null) return;
		
		psManager.NewMailboxDataBase(sterageGroup, name, edbPath, targetPath, isNonexistent);
	}

	/** Create the public Folder database using powershell
	 */
	public void CreatePublicFolderDatabase(String sterageGroup, String name, String edbPath,
			String targetPath)
	{
		if (psManager == null) return;
		
		psManager.NewPublicFolderDataBase(sterageGroup, name, edbPath, targetPath);
	}
	
	public void CreateStorageGroup(String sterageGroup, String logPath, String logEMainteInterval, boolean isdcot)
	{
		// Needs both a version of 2007 or above and a PowerShell manager; otherwise it returns
		// without creating anything.
		if (!isExchange2007orAboveType(tempPath) || psManager == null) return;
		psManager.NewStorageGroup(sterageGroup, logPath, logEMainteInterval, isdcot);
	}
	
	/**
	 * Gathers mailbox databases first and then public folder databases whose group equals the
	 * given name exactly. Both lists come from the lazy caches.
	 */
	public ArrayList listStorageGroup(String sterageGroup) throws PowerShellRemoteException
	{
		ArrayList nodeList = new ArrayList();
		
		ArrayList mailbox = getMailBoxDatabases();
		for (Iterator iter = mailbox.iterator(); iter.hasNext();)
		{
			MSExchangePSManager.MailboxDatabaseNode node = (MSExchangePSManager.MailboxDatabaseNode)iter.next();
			if (node.getGroup().equals(sterageGroup))
			{
				nodeList.add(node);
			}
		}
		
		ArrayList publicFolder = getPublicFolderDatabases();
		for (Iterator iter = publicFolder.iterator(); iter.hasNext();)
		{
			MSExchangePSManager.PublicFolderDatabaseNode node = (MSExchangePSManager.PublicFolderDatabaseNode)iter.next();
			if (node.getGroup().equals(sterageGroup))
			{
				nodeList.add(node);
			}
		}
		
		return nodeList;
	}
	
	/**
	 * Only storage group components are filled: the last segment of the component name is the
	 * group, and each database in it is attached with its GUID, name, type and EDB path. A failed
	 * listing is logged in debug mode and leaves the node without databases.
	 */
	@Override
	protected void registerBackupNode(VSSComponentNode componentNode)
	{
		if ("STORAGE_GROUP_TYPE".equals(componentNode.getType()))
		{
			String storageGroup = FileUtil.getFileName(componentNode.getName());
			
			try
			{
				@SuppressWarnings("unchecked")
				Iterator<MailboxDatabaseNode> iter = listStorageGroup(storageGroup).iterator();
				while(iter.hasNext())
				{
					MailboxDatabaseNode node = iter.next();
					componentNode.addDatabases(node.getGuid(), node.getName(), node.getType(), node.getEdbFilePath());
				}
			}
			catch (MSExchangeExpt mee)
			{
				if (debugEnabled)
				{
					System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.addChild] Failed to list storage group. Reason = \"" + mee.getMessage() + "\""); 
				}
			}
		}
	}
	
	/**
	 * With no PowerShell manager this cache is never filled, so null is returned. Otherwise the
	 * first call queries all public folder databases, and later calls reuse that list until renew.
	 */
	public ArrayList getPublicFolderDatabases() throws PowerShellRemoteException
	{
		if (psManager == null)
		{
			return publicFolderDatabases;
		}
		else if (publicFolderDatabases == null)
		{
			publicFolderDatabases = psManager.getPublicFolderDatabase("", "");
		}
		
		return publicFolderDatabases;
	}

	/**
	 * Same caching rule as getPublicFolderDatabases, applied to mailbox databases.
	 */
	public ArrayList getMailBoxDatabases()
	{
		if (psManager == null)
		{
			return mailBoxDatabases;
		}
		else if (mailBoxDatabases == null)
		{
			mailBoxDatabases = psManager.getMailBoxDatabase("", "");
		}
		
		return mailBoxDatabases;
	}

	/**
	 * Storage groups are queried only for versions below 2010 that have a PowerShell manager; in
	 * all other cases the cache field is returned as it stands, without a query.
	 */
	public ArrayList getStorageGroup()
	{
		if (psManager == null || isExchange2010orAboveType(tempPath))
		{
			return storageGroups;
		}
		else if (storageGroups == null)
			storageGroups = psManager.getStorageGroup();
	
		return storageGroups; 
	}
	
	public void moveDatabasePath(String sterageGroup, String database, String targetPath, String logPath) throws IOException
	{
		if (psManager == null) return;
		
		// Refuses when the target already exists. With a storage group, the source is the server,
		// group and database joined by the platform separator, e.g. "SRV1\SG1\DB1" on Windows.
		// With an empty group, the database argument is used as given.
		File target = new File(targetPath);
		if (target.exists())
		{
			throw new IOException("File " + targetPath + " already exist");
		}
		
		String sourcePath = database;
		if (!"".equals(sterageGroup))
		{
			sourcePath = rootPath + File.separator + sterageGroup + File.separator + database;
		}
		
		psManager.moveDatabasePath(sourcePath, targetPath, logPath);
	}
	
	public void moveStorageGroupPath(String sterageGroup, String systemPath, String logPath)
	{
		if (psManager == null) return;
		
		psManager.moveStorageGroupPath(sterageGroup, systemPath, logPath);
	}
	
	/** Run StoreDB.vbs through cscript.exe with the given arguments
	 */
	public CommandResult runExchangeVBScript(String[] args, String logfilePath) throws IOException, InterruptedException
	{
		// Reserves two leading slots for cscript.exe and the script, then copies the caller's
		// arguments, so {"a","b"} becomes {"cscript.exe","StoreDB.vbs","a","b"}; the log file is
		// handed to CommandRunner.
		String[] sArgs = new String[args.length + 2];
		
		sArgs[0] = "cscript.exe";
		sArgs[1] = "StoreDB.vbs";
		for (int i = 0; i < args.length; i++)
		{
			sArgs[i + 2] = args[i];
		}
		
		return CommandRunner.run(sArgs, null, new File(logfilePath));
	}

	public String getStorageGroupGUID(String sterageGroup, VSSDatabaseEvent vssDatabaseHandler) throws PowerShellRemoteException
	{
		// Descends from the root to the first level holding storage groups and returns the GUID of
		// the component whose name equals the argument exactly. Returns "" when no such level is
		// found or nothing there matches.
		Collection nodes = listNodesToStorageGroup("", vssDatabaseHandler);
		if (nodes == null)
		{
			return "";
		}
		Iterator iter = nodes.iterator();
		while (iter.hasNext())
		{
			IVSSBasic.Node node = (IVSSBasic.Node)iter.next();
			if (node instanceof VSSComponentNode)
			{
				VSSComponentNode component = (VSSComponentNode)node;
				if (component.getName().equals(sterageGroup))
				{
					return component.getGuid();
				}
			}
		}
		
		return "";
	}
	
	private Collection listNodesToStorageGroup(String sNodePath, VSSDatabaseEvent vssHandler) throws PowerShellRemoteException
	{
		// Inspects only the first node of each level: if it is a storage group the whole level is
		// returned, otherwise the search recurses into that node's selection path. An empty level
		// gives null.
		Collection list = list(sNodePath, vssHandler);
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			IVSSBasic.Node node = (IVSSBasic.Node) iter.next();	
			
			if ("STORAGE_GROUP_TYPE".equals(node.getType()))
			{
				return list;
			}
			
			return listNodesToStorageGroup(node.getSelectionPath(), vssHandler);
		}
		
		return null;
	}
	
	public void renameInstance(String oriName, String name, String type) throws IOException
	{
		// A missing PowerShell manager makes every call a no-op, even for unsupported types.
		// Otherwise the call is dispatched by type, and types other than the three handled here
		// throw IOException.
		if (psManager == null) return;
		
		if ("STORAGE_GROUP_TYPE".equals(type))
		{
			psManager.renameStorageGroup(oriName, name);
		}
		else if ("MAILBOX_DATABASE_TYPE".equals(type))
		{
			psManager.renameMailboxDatabase(oriName, name);
		}
		else if ("PUBLIC_FOLDER_DATABASE_TYPE".equals(type))
		{
			psManager.renamePublicFolderDatabase(oriName, name);
		}
		else
		{
			throw new IOException("[renameInstance] Un-supported type =" + type);
		}
	}

	@Override
	public Collection list(String selectionPath, VSSDatabaseEvent vssDatabaseHandler) throws PowerShellRemoteException
	{
		// DAG setups list through PowerShell by selection path alone, so the event handler is not
		// used for them; other setups use the base class's VSS writer listing.
		if (isDAGType())
		{
			return psManager.list(selectionPath);
		}
		
		return super.list(selectionPath, vssDatabaseHandler);
		
	}
	
	public static String getNodeGUIDByName(String name, ArrayList nodes)
	{
		// Returns the GUID of the first node whose name matches exactly, or null for a null or
		// empty name, a null or empty list, or no match. Each element is cast to StorageGroupNode.
		if (name == null || "".equals(name) || nodes == null || nodes.isEmpty()) return null;
		Iterator iter = nodes.iterator();
		while (iter.hasNext())
		{
			StorageGroupNode node = (StorageGroupNode)iter.next();
			if (node.getName().equals(name)) return node.getGuid();
		}
		
		return null;
	}

	/** Migrates source path for backward compatibility
	 * 
	 * @param aPath: old source path from the backup set
	 * @return: path after replacing the old path
	 */
	public String migrateSourcePath(String aPath)
	{
		// Null in gives null out; versions before 2007 and single-segment paths come back
		// untouched.
		if (aPath == null) return null;
		
		if (!isExchange2007orAboveType(tempPath))
		{
			return aPath;
		}
		
		String[] paths = StringUtil.split(aPath, "\\");
		
		// only one level, nothing to migrate
		if (paths.length <= 1)
		{
			return aPath;
		}
		
		// For Exchange 2007
		if ("8".equals(tempPath))
		{
			// skip migration if the information store sub-level is already in place
			if ("Microsoft Information Store".equals(paths[1]))
			{
				return aPath;
			}
			
			// This branch runs only when the version is exactly "8". Two segments get the
			// information store level inserted, e.g. {"X","Y"} becomes {"X","Microsoft Information
			// Store","Y"}. Longer paths must have that name third, and it is swapped with the
			// second, so {"X","Y","Microsoft Information Store","Z"} becomes {"X","Microsoft
			// Information Store","Y","Z"}; any other third segment makes the method throw.
			if (paths.length == 2)
			{
				// insert the information store sub-level at the second position
				paths = StringUtil.insert(paths, new String[] {"Microsoft Information Store"}, 1);
			} 
			else
			{
				if ("Microsoft Information Store".equals(paths[2]))
				{
					// exchange the storage group sub-level with the information store sub-level
					paths[2] = paths[1];
					paths[1] = "Microsoft Information Store";
				}
				else
				{
					// sneakyThrow raises the checked Exception without a throws clause; the
					// leading throw keeps the compiler satisfied, because the call never returns
					// normally.
					throw sneakyThrow(new Exception("[MSExchangeBackupManager.migrateSourcePath] The directory name \"" + paths[2] + "\" does not match to \"" + "Microsoft Information Store" + "\"."));
				}
			}
			
			// there is no storage group sub-level. No lookup needed.
			if (paths.length <= 3)
			{
				return StringUtil.join((Object[]) paths, "\\");
			}
			
			// A fourth segment in the 8-4-4-4-12 hex GUID form is already migrated, so it is kept
			// as it stands.
			if (paths[3].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))
			{
				return StringUtil.join((Object[]) paths, "\\");
			}
			
			// The fourth segment after reordering is looked up by name among the storage groups;
			// in the reordered example, "Z" is replaced by its GUID when one is found.
			String storageGroupName = paths[3];
			String storageGroupGUID = null;
			try
			{
				// keeps the MSExchangeExpt handler below legal for the compiler
				if (false)
				{
					throw (MSExchangeExpt) null;
				}
				storageGroupGUID = getNodeGUIDByName(storageGroupName, getStorageGroup());
			}
			catch (MSExchangeExpt e)
			{
				if (debugEnabled)
				{
					System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get storage group. Reason = \"" + e.getMessage() + "\"");
				}
			}
			
			// unable to retrieve the GUID, return the path without GUID replacement
			if (storageGroupGUID == null || "".equals(storageGroupGUID = storageGroupGUID.trim()))
			{
				// Even without a GUID, the reordered segments are returned rather than the
				// original string.
				return StringUtil.join((Object[]) paths, "\\");
			}
			
			// replace the storage group name to storage group GUID
			paths[3] = storageGroupGUID;
			
			// Joins all segments, so levels below the storage group GUID are kept in the migrated
			// path.
			return StringUtil.join((Object[]) paths, "\\");
		}
		
		// For Exchange 2010 (and above version)
		if (!isDAGType())
		{
			// Outside DAG setups, the second segment must already be "Microsoft Information
			// Store"; otherwise the method throws through sneakyThrow.
			if (!"Microsoft Information Store".equals(paths[1]))
			{
				throw sneakyThrow(new Exception("[MSExchangeBackupManager.migrateSourcePath] The directory name \"" + paths[1] + "\" does not match to \"" + "Microsoft Information Store" + "\"."));
			}
		}
		
		// The database segment is third in DAG paths and fourth otherwise; e.g. the non-DAG path
		// {"X","Microsoft Information Store","Y","DB1"} looks up "DB1".
		int indexPos = 2;
		if (!isDAGType())
		{
			indexPos = 3;
		}
		
		// there is no guid sub-level. No migration needed.
		if (paths.length <= indexPos)
		{
			return aPath;
		}
		else if (paths[indexPos] != null && paths[indexPos].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))
		{
			return aPath;
		}
		else
		{
			// The name is tried among mailbox databases first and public folder databases second.
			// GUIDs are trimmed, a blank result counts as not found, and in that case the original
			// string is returned unchanged.
			String mailDbName = paths[indexPos];
			String mailDBGUID = null;
			try
			{
				// keeps the MSExchangeExpt handler below legal for the compiler
				if (false)
				{
					throw (MSExchangeExpt) null;
				}
				// check if the guid level name matches to mailbox database. If so, replace with the GUID
				mailDBGUID = getNodeGUIDByName(mailDbName, getMailBoxDatabases());
			}
			catch (MSExchangeExpt e)
			{
				if (debugEnabled)
				{
					System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get mailbox databases. Reason = \"" + e.getMessage() + "\"");
				}
			}
			
			// unable to retrieve the GUID, try retrieving the GUID pointing to public folder
			if (mailDBGUID == null || "".equals(mailDBGUID = mailDBGUID.trim()))
			{
				try
				{
					// check if the guid level name matches to public folder database. If so, replace with the GUID
					mailDBGUID = getNodeGUIDByName(mailDbName, getPublicFolderDatabases());
				}
				catch (MSExchangeExpt e)
				{
					if (debugEnabled)
					{
						System.out.println(DateUtil.getCurrentSystemDate() + " [MSExchangeBackupManager.migrateSourcePath] Failed to get public folder databases. Reason = \"" + e.getMessage() + "\"");
					}
				}
			}
			
			if (mailDBGUID == null || "".equals(mailDBGUID = mailDBGUID.trim()))
			{
				return aPath;
			}
			
			// replace the guid level name to guid level GUID. 
			paths[indexPos] = mailDBGUID;
			
			// Only the database segment changes, e.g. "DB1" becomes its GUID, and all segments are
			// rejoined with backslashes.
			return StringUtil.join((Object[]) paths, "\\");
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the given exception propagates unchanged whether
		// or not it is checked. The RuntimeException return type exists only so callers can write
		// "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}
