/*
 * Detects a local SQL Server from registry SQLPath values and wraps a native library for backup,
 * restore, listing and recovery-model calls. getInstance creates one shared manager, whose
 * constructor loads the library and records the uppercased local host name. Listing methods clear
 * a per-manager list, call a native method and return that same list object, which is filled
 * through addInstanceNode or addDatabaseNode. The detected version is cached statically, and the
 * wrappers pass the event given at first creation to the native calls that take one. Static
 * helpers classify upload paths by depth.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ComboItem;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.EventListener;

public class SQLServerMgr
{
	/**
	 * Turned on when the system property com.ixdaria.afc.mssql.debug equals "true", ignoring case.
	 * Methods then print timestamped traces to standard output, with passwords shown as ***.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mssql.debug"));
	// <Version, DisplayName>
	private static ComboItem[] knownVersions =      { new ComboItem("7", "Microsoft SQL Server 7")
								, new ComboItem("80", "Microsoft SQL Server 2000")
								, new ComboItem("90", "Microsoft SQL Server 2005")
								, new ComboItem("100", "Microsoft SQL Server 2008")
								, new ComboItem("110", "Microsoft SQL Server 2012")
								, new ComboItem("120", "Microsoft SQL Server 2014")
								, new ComboItem("130", "Microsoft SQL Server 2016")
							      };
	// <RegistryKey, Version>
	private static ComboItem[] registryKeys = { new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80")
								, new ComboItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\MSSQLServer\\Setup\\SQLPath", "7")
							      };

	static
	{
		String[] versionNames = { "2016", "2016 (32-bit)", "2014", "2014 (32-bit)", "2012", "2012 (32-bit)", "2008",
				"2008 (32-bit)", "2005", "2005 (32-bit)", "2000", "2000 (32-bit)", "7" };
	}

	/**
	 * Local host name in upper case, taken at construction. listInstance puts it in front of each
	 * instance name.
	 */
	private String sServerName;

	/**
	 * Filled by addInstanceNode. listInstance clears it and returns this same object, so an
	 * earlier result changes on the next call.
	 */
	private ArrayList<SQLServerMgr$SQLInstance> sqlServer = new ArrayList<SQLServerMgr$SQLInstance>();
	/**
	 * Filled by addDatabaseNode. getDatabase, getDataBaseList and check_Authenticate clear it and
	 * return this same object.
	 */
	private ArrayList<SQLServerMgr$SQLDataBase> dataBaseList = new ArrayList<SQLServerMgr$SQLDataBase>();

	/**
	 * Only stored here. It is read back through isInterrupted and is not checked by any method in
	 * this class.
	 */
	private boolean bCanceled;

	/**
	 * Created on the first getInstance call. Later calls reuse it and ignore their event argument.
	 */
	private static SQLServerMgr instance = null;

	/**
	 * Cached version key such as "110". An empty value means none has been found yet, so
	 * getVersion probes again on every call until one is.
	 */
	private static String sSqlVersion = "";
	/**
	 * Set after a successful load, or when native loading is disabled, so that later constructions
	 * skip the load.
	 */
	private static boolean bLibraryLoaded = false;

	/**
	 * Event handed to the native calls. It is fixed at construction.
	 */
	private VSSDatabaseEvent event;

	/**
	 * Reads the SQLPath values in table order: newest version first, and for each version the
	 * 64-bit view before Wow6432Node. The version of the first non-empty path is kept. For
	 * example, if only the 2012 key under Wow6432Node exists, the result is "110".
	 */
	public static String getVersion()
	{
		if ("".equals(sSqlVersion))
		{
			if (debug)
			{
				String msg = DateUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry]";
				System.out.println(msg);
			}

			WindowsUtil dip = new WindowsUtil();
			for (ComboItem key : registryKeys)
			{
				String path = dip.getRegistryString(key.getKey());
				if (debug)
				{
					String msg = DateUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry] SQL Path is: \""
							+ path + "\"";
					System.out.println(msg);
				}

				// The first non-empty path ends the search, so the newest installed version wins.
				if (!"".equals(path))
				{
					sSqlVersion = key.getValue();
					if(debug)
					{
						String msg = DateUtil.getTimestamp()
								+ " [MSSQLBackupManager.loadRegistry] SQL sSqlVersion is: \"" + sSqlVersion
								+ "\"";
						System.out.println(msg);
					}
					break;
				}
			}

			// When no registry entry matched, an osql.exe found in any directory on the
			// machine-wide Path marks the version as "7".
			if ("".equals(sSqlVersion))
			{
				// search via env path
				String path = dip.getRegistryString(
						"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment\\Path");

				String[] pathArray = StringUtil.splitTokens(path, File.pathSeparator);

				// The null check covers a Path that splits to nothing. The loop continues after a
				// hit but can only set "7" again.
				for (int i = 0; pathArray != null && i < pathArray.length; i++)
				{
					// Trailing separators are trimmed so the join below gives
					// C:\Tools\Binn\osql.exe rather than a doubled separator.
					String sPath = StringUtil.trimTrailing(pathArray[i], File.separator);

					File osql = new File(sPath + File.separator + "osql.exe");

					if (osql.exists())
						sSqlVersion = "7";

				}
			}
		}

		return sSqlVersion;
	}

	/**
	 * Display name of the detected version. It is "" when no version is detected or the key is not
	 * in knownVersions.
	 */
	public static String getProductName()
	{
		return getVersionDisplayName(getVersion());
	}

	/**
	 * Maps a version key to its display name, for example "120" to "Microsoft SQL Server 2014".
	 * Unknown keys give "".
	 */
	public static String getVersionDisplayName(String ver)
	{
		int index = ComboItem.indexOfKey(knownVersions, ver);
		if (index != -1)
			return knownVersions[index].getValue();
		else
			return "";
	}

	/**
	 * Reverse lookup: "Microsoft SQL Server 2000" gives "80", and unmatched text gives "".
	 */
	public static String getVersion(String versionDisplayName)
	{
		int index = ComboItem.indexOfValue(knownVersions, versionDisplayName);
		if (index != -1)
			return knownVersions[index].getKey();
		else
			return "";
	}

	/**
	 * True when getVersion finds any version. The call may probe the registry and the Path.
	 */
	public boolean isSQLInstalled()
	{
		String sVersion = getVersion();
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.isSQLInstalled]";
			System.out.println(msg);
		}

		if (!"".equals(sVersion))
			return true;
		else
			return false;
	}

	// Native method for C++
	public native void backupDatabase(String sServerName, String sUser, String sPassword,
			String sPath, String sDatabaseName, VSSDatabaseEvent event, int iAuthenticateMode);
	public native void backupNamedDatabase(String sServerName, String sInstanceName, String sUser,
			String sPassword, String sPath, String sDatabaseName, VSSDatabaseEvent event, int iAuthenticateMode);
	public native void check_Authenticate(String sServerName, VSSDatabaseEvent event);
	public native void listInstance(VSSDatabaseEvent event);
	public native void listDatabase(String sServerName, String sUser, String sPassword, VSSDatabaseEvent event, int iAuthenticateMode);
	public native void getMULTIRegistryString(String sRegistryName, String sServerName);
	public native void restoreDatabase(String sServerName, String sUser, String sPassword,
			String sDatabaseName, String sPath, VSSDatabaseEvent event);
	public native void SetDataBaseRecoveryModel(String sServerName, String sUser, String sPassword,
			String sAlter, VSSDatabaseEvent event);
	public native void GetDataBaseRecoveryModel(String sServerName, String sUser, String sPassword,
			String sDatabaseName, VSSDatabaseEvent event);
	
	/**
	 * Unlike the other native entry points, this one returns its result directly.
	 */
	public native String GetRecoveryModel(String sServerName, String sUser, String sPassword,
			String sDatabaseName, VSSDatabaseEvent event);
	
	public native void getDataBaseList(String sServerName, String sUser, String sPassword, int iAuthen, VSSDatabaseEvent event);
	
	/**
	 * The library is loaded before anything else, so a load failure stops construction. An
	 * unresolvable host name throws UnknownHostException.
	 */
	private SQLServerMgr(VSSDatabaseEvent bme) throws SQLServerExpt$UnableToLoadLibrary, UnknownHostException
	{
		loadLibrary();
		sServerName = InetAddress.getLocalHost().getHostName().toUpperCase();
		event = bme;
	}

	/**
	 * Builds the shared manager on first use and checks installation on every call. When no
	 * version is found it throws SQLServerNotInstalled, yet the manager stays cached.
	 */
	public static SQLServerMgr getInstance(VSSDatabaseEvent bme) throws SQLServerExpt$SQLServerNotInstalled, SQLServerExpt$UnableToLoadLibrary, UnknownHostException
	{
		if (instance == null)
		{
			instance = new SQLServerMgr(bme);
		}
		
		if (instance.isSQLInstalled())
		{
			return instance;
		}
		else
		{
			throw new SQLServerExpt$SQLServerNotInstalled();
		}
	}

	/**
	 * Rebuilds the instance list and then rewrites each name as host, separator and name. For
	 * example, MSSQLSERVER on host db1 becomes DB1\MSSQLSERVER on Windows. With no detected
	 * version the registry is not read and the list stays empty.
	 */
	public ArrayList<SQLServerMgr$SQLInstance> listInstance()
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.listInstance]";
			System.out.println(msg);
		}

		sqlServer.clear();

		if (!"".equals(getVersion()))
		{
			// Reading both the native and the Wow6432Node views covers 64- and 32-bit instances.
			// addInstanceNode drops names already present, so an instance listed in both views
			// appears once.
			getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server",
					"InstalledInstances");
		
			getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server",
					"InstalledInstances");
		}

		// Prefixing comes after both reads, so duplicate checks during the reads compare raw
		// names.
		for (SQLServerMgr$SQLInstance sqli : sqlServer)
		{
			String name = sqli.getInstanceName();
			sqli.setInstanceName(sServerName + File.separator + name);
		}

		return sqlServer;
	}

	/******************************
	* Load dll for backup mssql 
	*******************************/
	private static synchronized void loadLibrary() throws SQLServerExpt$UnableToLoadLibrary
	{
		// The method is synchronized, so a caller that waits on another's load then sees the flag
		// and returns.
		if (bLibraryLoaded)
		{
			return;
		}
		
		// Load correct library
		String sLibName = AppConfig.is64Bit ? "mssql64" : "mssql32";

		// Chooses mssql64 or mssql32 from AppConfig.is64Bit. When nativeLibEnabled is false
		// nothing is loaded here, but the flag is still set.
		try
		{
			if (AppConfig.nativeLibEnabled)
			{
				if (debug)
				{
					System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL] Loading " + sLibName + ".dll");
				}

				System.loadLibrary(sLibName);
			}
		}
		catch (SecurityException se)
		{
			String errorMessage = se.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + errorMessage);
				se.printStackTrace();
			}
			
			// Both failure kinds are wrapped in UnableToLoadLibrary with the original as cause.
			// The flag stays false, so a later call tries again.
			throw new SQLServerExpt$UnableToLoadLibrary(errorMessage, se);
		}
		catch (UnsatisfiedLinkError ule)
		{
			String errorMessage = ule.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + errorMessage);
				ule.printStackTrace();
			}
			
			throw new SQLServerExpt$UnableToLoadLibrary(errorMessage, ule);
		}

		bLibraryLoaded = true;
		
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL] Loaded " + sLibName + ".dll successfully");
		}
	}

	/******************************
	 * Backup database (Local)
	 *******************************/
	public void backupDatabase(String sServerName, String sUser, String sPassword,
							String sPath, String sDatabaseName, int iAuthenticateMode)
	{
		// Logs the arguments when debug is on, then hands them to the native backup together with
		// the stored event.
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.backupDatabase]"
							+ " sServer='" + sServerName + "'"
							+ " sUser='" + sUser + "'"
							+ " sPassword='***'"
							+ " sPath='" + sPath + "'"
							+ " sQuery='" + sDatabaseName + "'"
							+ " AuthenticateMode='" + iAuthenticateMode + "'";
			System.out.println(msg);
		}

		backupDatabase(sServerName, sUser, sPassword, sPath, sDatabaseName, event, iAuthenticateMode);
	}

	/******************************
	* Backup specific instance 
	*******************************/
	public void backupDatabase(String sServerName, String sInstanceName, String sUser, String sPassword
							, String sPath, String sDatabaseName, int iAuthenticateMode)
	{
		// Same as the local form, but it routes the instance name to backupNamedDatabase.
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.backupDatabase]"
							+ " sServer='" + sServerName + "'"
							+ " sDatabase='" + sInstanceName + "'"
							+ " sUser='" + sUser + "'"
							+ " sPassword='***'"
							+ " sPath='" + sPath + "'"
							+ " sQuery='" + sDatabaseName + "'"
							+ " AuthenticateMode='" + iAuthenticateMode + "'";
			System.out.println(msg);
		}

		backupNamedDatabase(sServerName, sInstanceName, sUser, sPassword, sPath, sDatabaseName, event, iAuthenticateMode);
	}

	// Get Multi String
	public void getMULTIRegistry(String sKeyPath, String sValName)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.getMULTIRegistry]"
							+ " RegistryKey='" + sKeyPath + "'"
							+ " RegistryValue='" + sValName + "'";
			System.out.println(msg);
		}

		getMULTIRegistryString(sKeyPath, sValName);
	}

	// set result of C++ code
	public void addInstanceNode(String sInstance, String sValName)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.addInstanceNode]"
							+ " Instance='" + sInstance + "'"
							+ " Type='" + sValName + "'";
			System.out.println(msg);
		}

		// Empty names are ignored, and names already listed, or ".", are not added again.
		if ("".equals(sInstance))
			return;
		
		boolean bExist = check_Exist(sInstance);

		if (!bExist)
		{
			boolean bLocal;
			
			// Only the exact value "Network" marks an instance as remote. Any other value,
			// including "", makes it local.
			if ("Network".equals(sValName))
			{
				bLocal = false;
			}
			else
			{
				bLocal = true;
			}
			
			SQLServerMgr$SQLInstance si = new SQLServerMgr$SQLInstance(sInstance, bLocal);
			sqlServer.add(si);
		}
	}

	public void addInstanceNode(String sInstance)
	{
		// Goes through the two-argument form with "", so the instance is recorded as local.
		boolean bExist = check_Exist(sInstance);

		if (!bExist)
		{		
			addInstanceNode(sInstance, "");
		}
	}

	public void addDatabaseNode(String sDatabaseName, String sMode)
	{
		// Forwards with an empty value name, so the node gets an empty instance name and an empty
		// state.
		addDatabaseNode(sDatabaseName, "", sMode);
	}
	
	public void addDatabaseNode(String sDatabaseName, String sValName, String sMode)
	{
		// sValName is not forwarded. The node gets an empty instance name and an empty state, so
		// its getUploadPath has no instance prefix.
		addDatabaseNode("", sDatabaseName, "", sMode);
	}

	public void addDatabaseNode(String sInstanceName, String sDatabaseName, String sValName, String sMode)
	{
		// Nodes are kept in arrival order, and duplicates are allowed.
		dataBaseList.add(new SQLServerMgr$SQLDataBase(sInstanceName, sDatabaseName, sValName, sMode));
	}

	public void addDatabaseNode(String sDatabaseName)
	{
		// Routes through the two-argument form, so the mode is empty as well.
		addDatabaseNode(sDatabaseName, "");
	}

	public void restoreDatabase(String sServerName, String sUser, String sPassword
								, String sDatabaseName, String sPath)
	{
		// The database name comes before the path here, which is the reverse of the backup
		// wrappers.
		restoreDatabase(sServerName, sUser, sPassword, sDatabaseName, sPath, event);
	}

	public ArrayList<SQLServerMgr$SQLDataBase> getDatabase(String sServerName, String sUser
											, String sPassword, int iAuthenticateMode)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.getDatabase]"
							+ " Server='" + sServerName + "'"
							+ " User='" + sUser + "'"
							+ " Password='***'"
							+ " AuthenticateMode='" + iAuthenticateMode + "'";
			System.out.println(msg);
		}

		// Clearing first means the returned list holds only what arrives during this native
		// listDatabase call.
		dataBaseList.clear();
		listDatabase(sServerName, sUser, sPassword, event, iAuthenticateMode);
		return dataBaseList;
	}

	public ArrayList<SQLServerMgr$SQLDataBase> getDataBaseList(String sServerName, String sUser
												, String sPassword, int iAuthenticateMode)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.getDatabase]"
							+ " Server='" + sServerName + "'"
							+ " User='" + sUser + "'"
							+ " Password='***'"
							+ " AuthenticateMode='" + iAuthenticateMode + "'";
			System.out.println(msg);
		}

		dataBaseList.clear();
		// Prefers the native getDataBaseList. If the loaded library lacks that entry point, the
		// UnsatisfiedLinkError falls back to listDatabase with the same values; note that its
		// argument order puts the event before the mode.
		try
		{
			getDataBaseList(sServerName, sUser, sPassword, iAuthenticateMode, event);
		}
		catch (UnsatisfiedLinkError e)
		{
			listDatabase(sServerName, sUser, sPassword, event, iAuthenticateMode);
		}
		
		return dataBaseList;
	}

	public ArrayList check_Authenticate(String sServerName)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.check_Authenticate]"
							+ " Server='" + sServerName + "'";
			System.out.println(msg);
		}

		// Reuses the database list as its result holder, which discards any earlier database
		// listing.
		dataBaseList.clear();
		check_Authenticate(sServerName, event);
		return dataBaseList;
	}

	public boolean check_Exist(String sInstance)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.check_Exist]"
							+ " Instance='" + sInstance + "'";
			System.out.println(msg);
		}

		// "." counts as already present, so it is never added as an instance.
		if (".".equals(sInstance))
			return true;
		
		// Exact, case-sensitive match against the current names. After listInstance those names
		// carry the host prefix, so a raw name no longer matches them.
		for (SQLServerMgr$SQLInstance instance : sqlServer)
		{
			String name = instance.getInstanceName();
			if (name.equals(sInstance))
				return true;
		}

		return false;
	}

	public boolean isInterrupted()
	{
		return bCanceled;
	}

	public void setInterrupted(boolean b)
	{
		bCanceled = b;
	}

	/**
	 * Returns the cached value without probing, so it is "" until getVersion has found a version.
	 */
	public String getSQLVersion()
	{
		return sSqlVersion;
	}

	/**
	 * Builds an ALTER DATABASE statement with the name in brackets and any "]" doubled, so a]b
	 * becomes [a]]b]. The mode, for example FULL, is appended as given. The statement runs
	 * natively, and then the model is read back for the same database.
	 */
	public void SetDataBaseRecoveryModel(String sServerName, String sUser, String sPassword
			, SQLServerMgr$SQLDataBase sqldb
			, String sMode)
	{
		// quote the database name as an identifier
		String sAlter = "alter database [" + sqldb.getDataBaseName().replace("]", "]]") + "] set recovery " + sMode;

		try
		{
			SetDataBaseRecoveryModel(sServerName, sUser, sPassword, sAlter, event);
			GetDataBaseRecoveryModel(sServerName, sUser, sPassword, sqldb.getDataBaseName(), event);
		}
		catch (Throwable t)
		{
			// Any Throwable, including an UnsatisfiedLinkError from native code, is reported as a
			// message through the event instead of being thrown.
			event.fireErrorEvent(t.getMessage());
		}
	}

	/**
	 * Command-line entry that skips getInstance. It lists the databases on (local) as sa with an
	 * empty password and mode 2, sets each one to FULL, and prints its mode before and after.
	 */
	public static void main(String args[])
	{
		try
		{
			SQLServerBackupEvent event = new SQLServerBackupEvent();
			SQLServerMgr mgr = new SQLServerMgr(event);

			if(mgr.isSQLInstalled())
			{
				ArrayList<SQLServerMgr$SQLInstance> listInstance = new ArrayList<SQLServerMgr$SQLInstance>(20);
				SQLServerMgr$SQLInstance sqli = new SQLServerMgr$SQLInstance("(local)", true);
				
				ArrayList<SQLServerMgr$SQLDataBase> sqlDatabase = mgr.getDatabase("(local)", "sa", "", 2);

				System.out.println("Instance: " + sqli.getInstanceName());
				System.out.println("Mircosoft SQL Server" + mgr.getSQLVersion());
				
				for (SQLServerMgr$SQLDataBase sqldb : sqlDatabase)
				{
					System.out.println("Database= " + sqldb.getDataBaseName()+", Model= "+sqldb.getMode());
					mgr.SetDataBaseRecoveryModel(sqli.getInstanceName(), "sa", "", sqldb, "FULL");
					System.out.println("Database= " + sqldb.getDataBaseName()+", Model= "+sqldb.getMode());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setMode(String sDatabaseName, String sRecoveryMode)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.setMode]"
							+ " DatabaseName='" + sDatabaseName + "'"
							+ " sRecoveryMode='" + sRecoveryMode + "'";
			System.out.println(msg);
		}

		// If the name is not listed, getSQLDataBase returns a new detached node, so the mode set
		// on it is lost.
		SQLServerMgr$SQLDataBase sqldb = getSQLDataBase(sDatabaseName);
		sqldb.setMode(sRecoveryMode);
	}

	public SQLServerMgr$SQLDataBase getSQLDataBase(String sDatabaseName)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [SQLServerMgr.getSQLDataBase]"
							+ " DatabaseName='" + sDatabaseName + "'";
			System.out.println(msg);
		}

		// Linear search in which the first exact, case-sensitive match wins.
		for (SQLServerMgr$SQLDataBase sqldb : dataBaseList)
		{
			if (sDatabaseName.equals(sqldb.getDataBaseName()))
				return sqldb;
		}

		// The fallback node is not added to dataBaseList.
		return new SQLServerMgr$SQLDataBase(sDatabaseName, "");
	}

	public VSSDatabaseEvent getEvent()
	{
		return event;
	}

	public void RemoveEventListener(EventListener listener)
	{
		event.removeListener(listener);
	}

	public static String getUploadType(String sNodePath)
	{
		if (debug)
		{
			String msg = DateUtil.getTimestamp() + " [MSExchangeBackupManager.getNodeType]"
							+ " sNodePath='" + sNodePath + "'";
			System.out.println(msg);
		}

		// Splits on backslashes first. When that yields a single token it splits again on "/", so
		// forward-slash paths classify as well.
		String[] token = StringUtil.splitTokens(sNodePath, "\\");
		if (token.length == 1)
		{
			token = StringUtil.splitTokens(sNodePath, "/");
			if (token.length == -1)
			{
				return "";
			}
		}
		
		String sType = "";
		// Depth decides the type. Root\Server\Instance\DB has four tokens and gives DATABASE_TYPE,
		// Root\Server gives SERVER_TYPE, and deeper paths give "".
		switch(token.length)
		{
		case 1:
			sType = "ROOT_TYPE";
			break;
		case 2:
			sType = "SERVER_TYPE";
			break;
		case 3:
			sType = "INSTANCE_TYPE";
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

	public static boolean isDataBasePath(String sPath)
	{
		// True only for four-level paths.
		return "DATABASE_TYPE".equals(getUploadType(sPath));
	}
	
	public static boolean isFullDataBaseFile(String sFileName)
	{
		// Both checks are case-sensitive: DATABASE_master.bak matches, but database_master.BAK
		// does not.
		if (sFileName.startsWith("DATABASE_") && sFileName.endsWith(".bak"))
		{
			return true;
		}
		return false;
	}
}
