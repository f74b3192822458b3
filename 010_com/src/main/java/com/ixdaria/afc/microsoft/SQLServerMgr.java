/*
 * Discovers SQL Server on the local Windows machine and drives database listing, backup and
 * recovery-model work through a native library. Callers reach the single shared object through
 * getInstance. Its constructor loads the native library, reads the ODBC driver list from the
 * registry, then fills the instance list. Later getInstance calls swap in new credentials and
 * reload the instances. The void native methods return nothing directly. Results are read back
 * from the instances list and the databases map, which only addInstanceNode and addDatabaseNode
 * add to. Static helpers classify upload paths and database file names, and migrateSourcePath
 * rewrites stored source paths into the encoded instance and database form.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.RegistryKeyNode;
import com.ixdaria.ani.util.RegistryStringValueNode;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.obcs.CbtLogEntry;
import com.ixdaria.obcs.AppConfig;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class defines the management of SQL Server<br>
 */
public class SQLServerMgr implements MSSQLConstants
{
	/**
	 * Turned on by the system property com.ixdaria.afc.mssql.debug set to "true" in any case; all
	 * trace output below goes to standard out only when it is set.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mssql.debug"));

	/**
	 * Maps an upper-cased file name to a database file type; addDatabaseFile fills it and
	 * isDatabaseFile reads it. It is static so the static checks can use it, yet each constructor
	 * call replaces it with an empty map, which drops any types registered before.
	 */
	private static HashMap databaseFileTypes = new HashMap();

	/**
	 * The host name that loadInstance puts in front of every instance name read from the registry.
	 */
	private String localHost;

	/**
	 * Discovered instances. loadSQLInstance clears and refills this list, and loadInstanceDetails
	 * sorts it with instanceComparator.
	 */
	private ArrayList instances = new ArrayList();

	/**
	 * Keys are upper-cased on both put and get, so lookups ignore the case of the instance name.
	 * The short addDatabaseNode overloads file their entries under the empty-string key.
	 */
	private HashMap databases = new HashMap(); // K = instance name, V = ArrayList(SQLDataBase)

	/**
	 * Set and read only through setInterrupted and isInterrupted in this class.
	 */
	private boolean interrupted;

	/**
	 * The shared object created by the first getInstance call and reset by later calls.
	 */
	public static SQLServerMgr instance = null;

	/**
	 * An empty value means no version has been found yet. While it stays empty, getVersion reruns
	 * loadMSSQLVersion on every call, so a machine without SQL Server rereads the registry keys
	 * each time.
	 */
	public static String version = "";

	/**
	 * Stays null when RegistryAccess.available is false or the static block fails. The constructor
	 * uses it through loadOdbcDriverRegistry, so construction needs it set.
	 */
	public static RegistryAccess registry = null;

	/**
	 * The upper-cased NetBIOS name, or null when it is unavailable or empty. getLocalHost throws
	 * when it is null.
	 */
	public static String computerName = null;

	/**
	 * Stored by the constructor and by reset.
	 */
	public String type = "1";

	/**
	 * The ODBC driver given to qualifying instances by applyDriverToInstances. It stays "SQL
	 * SERVER" until setLatestDriver finds an installed driver whose name starts with "ODBC
	 * DRIVER".
	 */
	private String driverName = "SQL SERVER";

	/**
	 * The version text of driverName, compared by setLatestDriver. It starts at "0".
	 */
	private String driverVersion = "0";

	/**
	 * Upper-cased names of each ODBC driver whose registry status is "installed", in registry
	 * order. check_Authenticate removes a driver that fails to connect and retries with the first
	 * one left.
	 */
	private ArrayList installedDrivers = new ArrayList();

	/**
	 * Maps an upper-cased instance name to the ODBC driver used for it; getDriverName falls back
	 * to "SQL SERVER" when there is no entry.
	 */
	private HashMap instanceDrivers = new HashMap();

	/**
	 * Runs once at class load. Any Throwable is printed and swallowed, which leaves registry or
	 * computerName null.
	 */
	static
	{
		try
		{
			if (RegistryAccess.available)
			{
				SQLServerMgr.registry = new RegistryAccess();
				String s = SQLServerMgr.registry.getNetBIOSComputerName();
				if (debug)
				{
					System.out.println(DateUtil.getTimestamp() + " [MSSQLBackupManager] NetBIOS computer name = \"" + s + "\"");
				}
				// A null or empty name becomes null, so getLocalHost reports the host as invalid
				// instead of returning an empty name.
				SQLServerMgr.computerName = (s == null || "".equals(s)) ? null : s.toUpperCase();
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sort the SQL Server instance.
	 */
	public static final Comparator instanceComparator = new SQLServerMgrClosure();

	/**
	 * Check if the given objects is null.
	 */
	public static void checkNull(Object o1, Object o2, String message)
	{
		// o1 is checked first, so when both arguments are null the message names only o1.
		if (o1 == null)
		{
			throw new RuntimeException("[" + message + "] o1 is null");
		}
		else if (o2 == null)
		{
			throw new RuntimeException("[" + message + "] o2 is null");
		}
	}

	/**
	 * Load the SQL SERVER instance registry.
	 */
	public static void loadMSSQLVersion()
	{
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry]";
			System.out.println(s);
		}

		// A fresh RegistryAccess is used here rather than the static one, so this method can run
		// even when the static block did not set it.
		RegistryAccess ra = new RegistryAccess();
		String sSqlPath;

		// Walks SQL_VERSION_REGISTRY_KEYS in table order. The first key with a registry string
		// gives its paired value as the version, so the order of the table sets which version
		// wins.
		for (CbtLogEntry cle : SQL_VERSION_REGISTRY_KEYS)
		{
			sSqlPath = ra.getRegistryString(cle.getKey());

			if (debug)
			{
				String s = DateUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry] SQL Path is: \"" + sSqlPath + "\"";
				System.out.println(s);
			}

			// Only an empty string counts as absent; any other result, null included, selects this
			// entry.
			if (!"".equals(sSqlPath))
			{
				version = cle.getValue();

				if (debug)
				{
					String s = DateUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry] SQL sSqlVersion is: \"" + version + "\"";
					System.out.println(s);
				}

				// Stops at the first match. If no key matches, version keeps its previous value,
				// which is empty on the first call.
				break;
			}
		}
	}

	/**
	 * Get the SQL Server version.
	 */
	public static String getVersion()
	{
		// Lazy load: the registry is read only while no version is known.
		if ("".equals(version))
		{
			loadMSSQLVersion();
		}

		return version;
	}

	/**
	 * Get the SQL Server product name.
	 */
	public static String getProductName()
	{
		return getVersionDisplayName(getVersion());
	}

	/**
	 * Get the SQL Server version display name.
	 */
	public static String getVersionDisplayName(String sVersion)
	{
		String sDisplayName = "";
		// Looks the version up as a key in SQL_VERSION_NAMES and returns the paired display name,
		// or "" for an unknown or empty version.
		int iIndex = CbtLogEntry.indexOfKey(SQL_VERSION_NAMES, sVersion);
		if (iIndex != -1)
		{
			sDisplayName = SQL_VERSION_NAMES[iIndex].getValue();
		}
		return sDisplayName;
	}

	/**
	 * Get the SQL Server version.
	 */
	public static String getVersion(String sDisplayName)
	{
		String sVersion = "";
		// The reverse lookup of getVersionDisplayName: matches on the display name and returns its
		// key, or "" when none matches.
		int iIndex = CbtLogEntry.indexOfValue(SQL_VERSION_NAMES, sDisplayName);
		if (iIndex != -1)
		{
			sVersion = SQL_VERSION_NAMES[iIndex].getKey();
		}
		return sVersion;
	}

	/**
	 * Check if the SQL Server is installed.
	 */
	public boolean isSQLInstalled()
	{
		// The first call triggers the registry scan in loadMSSQLVersion; the result is true only
		// when a version was found.
		String sVersion = getVersion();

		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.isSQLInstalled]";
			System.out.println(s);
		}
		return !"".equals(sVersion);
	}

	/**
	 * Native entry points in mssql32 or mssql64, which loadNativeLibrary loads. Each one takes the
	 * ODBC driver name chosen by getDriverName for the target instance.
	 */
	private native void backupDatabase(String driver, String serverName, String userName, String password, String location, String mode, VSSDatabaseEvent veEvent, int authenticateMode);

	private native void backupNamedDatabase(String driver, String serverName, String databasesName, String userName, String password, String location, String mode, VSSDatabaseEvent veEvent, int authenticateMode);

	/**
	 * Throws SQLDriverConnectFailedExpt when it cannot connect with the given driver;
	 * check_Authenticate uses this to switch drivers.
	 */
	private native void check_Authenticate(String driver, String serverName, VSSDatabaseEvent veEvent) throws SQLServerExpt.SQLDriverConnectFailedExpt;

	private native void listDatabase(String driver, String serverName, String userName, String password, VSSDatabaseEvent veEvent, int authenticateMode);

	/**
	 * Returns nothing. loadInstance reads the instances list straight after calling it.
	 */
	private native void getMULTIRegistryString(String Folder, String Key);

	private native void SetDataBaseRecoveryModel(String driver, String serverName, String userName, String password, String query1, VSSDatabaseEvent veEvent);

	private native void GetDataBaseRecoveryModel(String driver, String serverName, String userName, String password, String query, VSSDatabaseEvent veEvent);

	/**
	 * The only native method here that returns its result as a value.
	 */
	private native String GetRecoveryModel(String driver, String serverName, String userName, String password, String query, VSSDatabaseEvent veEvent);

	private native void getDataBaseList(String driver, String serverName, String userName, String password, int authenticateMode, VSSDatabaseEvent veEvent);

	private native void generateDatabaseFileHashMap(String driver, String serverName, String userName, String password, VSSDatabaseEvent veEvent);

	/**
	 * Passed to every native call that takes credentials. They are replaced by reset.
	 */
	private String user, password;

	private VSSDatabaseEvent event;

	/**
	 * The order of steps matters. The library must be loaded before any native call, and localHost
	 * must be set before loadInstance uses it as a prefix. loadOdbcDrivers must run before
	 * loadSQLInstance, because applyDriverToInstances hands out the driver chosen there.
	 */
	private SQLServerMgr(String type, String username, String password, VSSDatabaseEvent event) throws SQLServerExpt
	{
		loadNativeLibrary();

		this.localHost = MSSQLBackupManager.getLocalHost();

		this.type = type;
		this.user = username;
		this.password = password;
		this.event = event;

		loadOdbcDrivers();

		this.loadSQLInstance();

		// Clears any file types registered through addDatabaseFile before this construction.
		databaseFileTypes = new HashMap();
	}

	/**
	 * Get the local host.
	 */
	public static String getLocalHost() throws SQLServerExpt
	{
		// computerName is only set by the static block, so a failed or empty NetBIOS lookup makes
		// this throw on every call.
		if (computerName == null)
		{
			throw new SQLServerExpt("[SQLServerMgr.getLocalHost] Invalid local host");
		}

		return computerName;
	}

	/**
	 * Reset the connection settings and reload the SQL Server instances.
	 */
	public void reset(String type, String username, String password, VSSDatabaseEvent event)
	{
		// Only the credentials and event change. The ODBC driver registry is not read again, so
		// installedDrivers keeps any removals made by earlier check_Authenticate failures.
		this.type = type;
		this.user = username;
		this.password = password;
		this.event = event;
		this.loadSQLInstance();
	}

	/**
	 * Static method to retrieve the single instance of this class.
	 */
	public static SQLServerMgr getInstance(String type, String username, String password, VSSDatabaseEvent event) throws SQLServerExpt
	{
		// The first call builds the object; every later call reuses it and reloads its instances
		// with the new credentials.
		if (instance == null)
		{
			instance = new SQLServerMgr(type, username, password, event);
		}
		else
		{
			instance.reset(type, username, password, event);
		}

		// The check runs after construction or reset, so even a reused object still throws
		// SQLServerNotInstalled when no version is found.
		if (!instance.isSQLInstalled()) throw new SQLServerExpt.SQLServerNotInstalled();

		return instance;
	}

	/**
	 * Clears the list, then has native code read InstalledInstances from both the 64-bit and the
	 * Wow6432Node registry views. For example, with localHost "HOST", an entry "SQLEXPRESS"
	 * becomes "HOST\SQLEXPRESS" on Windows.
	 */
	public ArrayList loadInstance()
	{
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.listInstance]";
			System.out.println(s);
		}

		this.instances.clear();

		String sVersion = getVersion();

		// Without a known version the registry is not queried and the list stays empty.
		if (!"".equals(sVersion))
		{
			getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server", "InstalledInstances");
			getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server", "InstalledInstances");
		}

		for (Iterator iter = instances.iterator(); iter.hasNext(); )
		{
			SQLInstance instance = (SQLInstance)iter.next();

			String name = instance.getName();

			instance.setName(this.localHost + File.separator + name);

			// Each discovered instance starts with the "SQL SERVER" driver; applyDriverToInstances
			// may later replace it.
			instanceDrivers.put(instance.getName().toUpperCase(), "SQL SERVER");
		}

		return instances;
	}

	/**
	 * Returns the cached list unless it is empty. An empty list triggers a full reload, so on a
	 * machine with no instances every call rescans the registry.
	 */
	public ArrayList listInstance()
	{
		if (!this.instances.isEmpty()) return this.instances;

		this.loadSQLInstance();

		return this.instances;
	}

	/**
	 * If dll failed to be loaded, corresponding exception will be thrown.
	 * e.g. com.ixdaria.afc.microsoft.SQLServerExpt$UnableToLoadLibrary: no mssql64 in java.library.path
	 */
	private static boolean libraryLoaded = false;

	/**
	 * Synchronized so that concurrent first constructions load the library once. On a non-Windows
	 * system nothing is loaded but the flag is still set. A failure leaves the flag false, so the
	 * next construction tries again.
	 */
	private static synchronized void loadNativeLibrary() throws SQLServerExpt.UnableToLoadLibrary
	{
		if (libraryLoaded) return; // Return immediately if library is already loaded

		// Picks mssql64 or mssql32 by AppConfig.IS_64BIT.
		String sLib = AppConfig.IS_64BIT ? "mssql64" : "mssql32";

		try
		{
			if (AppConfig.IS_WINDOWS)
			{
				if (debug) System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL] Loading " + sLib + ".dll");
				System.loadLibrary(sLib);
			}
		}
		catch (SecurityException e)
		{
			String sMsg = e.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + sMsg);
				e.printStackTrace();
			}
			// Both failure kinds are wrapped in UnableToLoadLibrary with the original error as the
			// cause.
			throw new SQLServerExpt.UnableToLoadLibrary(sMsg, e);
		}
		catch (UnsatisfiedLinkError e)
		{
			String sMsg = e.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + sMsg);
				e.printStackTrace();
			}
			throw new SQLServerExpt.UnableToLoadLibrary(sMsg, e);
		}

		libraryLoaded = true; // Prevent repeated loading of the library
		if (debug) System.out.println(DateUtil.getTimestamp() + " [SQLServerManager.loadDLL] Loaded " + sLib + ".dll successfully");
	}

	/**
	 * Backs up with a fixed authenticate mode of 0. getDatabase, by contrast, works its mode out
	 * through getAuthenticateMode.
	 */
	public void backupDatabase(String serverName, String storage, String mode)
	{
		String driverName = getDriverName(serverName);
		int iAuthenticatemode = 0;
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.backupDatabase] Driver = '" + driverName + "' "
							+ "Server = '" + serverName + "' "
							+ "User = '" + this.user + "' "
							+ "Path = '" + storage + "' "
							+ "Query = '" + mode + "' "
							+ "AuthenticateMode = '" + iAuthenticatemode + "'";
			System.out.println(s);
		}
		backupDatabase(driverName, serverName, this.user, this.password, storage, mode, event, iAuthenticatemode);
	}

	/**
	 * istemDatabase is logged as AuthenticateMode and passed in the authenticateMode slot of the
	 * native backupNamedDatabase.
	 */
	public void backupDatabase(String serverName, String databasesName, String storage, String mode, int istemDatabase)
	{
		String driverName = getDriverName(serverName);
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.backupDatabase] Driver = '" + driverName + "' "
							+ "Server = '" + serverName + "' "
							+ "Database = '" + databasesName + "' "
							+ "User = '" + this.user + "' "
							+ "Path = '" + storage + "' "
							+ "Query = '" + mode + "' "
							+ "AuthenticateMode = '" + istemDatabase + "'";
			System.out.println(s);
		}
		backupNamedDatabase(driverName, serverName, databasesName, this.user, this.password, storage, mode, event, istemDatabase);
	}

	/**
	 * Logs and forwards to the native reader. Results appear in the instances list.
	 */
	public void getMULTIRegistry(String registry1, String registry2)
	{
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.getMULTIRegistry]"
							+ " RegistryKey = '" + registry1 + "'"
							+ " RegistryValue = '" + registry2 + "'";
			System.out.println(s);
		}

		getMULTIRegistryString(registry1, registry2);
	}

	/**
	 * Ignores empty names and names check_Exist already knows. Only the type "Network" marks an
	 * instance as not local; any other value, "" included, makes it local.
	 */
	public void addInstanceNode(String instanceName, String sName)
	{
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.addInstanceNode] Instance = '" + instanceName + "' Type = '" + sName + "'";
			System.out.println(s);
		}

		if ("".equals(instanceName))
		{
			return;
		}

		if (!check_Exist(instanceName))
		{
			boolean local = ("Network".equals(sName)) ? false : true;

			SQLInstance newInstance = new SQLInstance(instanceName, local);

			instances.add(newInstance);
		}
	}

	/**
	 * Passes the type "" on, so the instance is added as local.
	 */
	public void addInstanceNode(String instanceName)
	{
		if (!check_Exist(instanceName))
		{
			addInstanceNode(instanceName, "");
		}
	}

	/**
	 * Chains down to the seven-argument form with an empty instance name, so the database is filed
	 * under the "" key.
	 */
	public void addDatabaseNode(String dbName, String mode)
	{
		addDatabaseNode(dbName, "", mode);
	}

	public void addDatabaseNode(String dbName, String reserved, String mode)
	{
		addDatabaseNode("", dbName, reserved, mode, "", "", "");
	}

	/**
	 * Replaces any equal entry in the instance's list and stores the list back under the
	 * upper-cased instance name.
	 */
	public void addDatabaseNode(String instance_Name, String dbName, String reserved, String mode, String time, String bakType, String bakName)
	{
		// The first database added for an instance creates its list.
		ArrayList dataBase = (ArrayList)databases.get(instance_Name.toUpperCase());
		if (dataBase == null)
		{
			dataBase = new ArrayList();
		}

		SQLDataBase sqlDataBase = new SQLDataBase(instance_Name, dbName, reserved, mode, time, bakType, bakName);

		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.addDatabaseNode] Instance = '" + instance_Name + "' "
							+ "Database = '" + dbName + "' "
							+ "Recovery model = '" + mode + "' "
							+ "Backup time = '" + time + "'";
			System.out.println(s);
		}

		// Removing and then adding swaps in the newer object and moves it to the end of the list;
		// equality is whatever SQLDataBase.equals defines.
		if (dataBase.contains(sqlDataBase)) dataBase.remove(sqlDataBase);
		dataBase.add(sqlDataBase);
		databases.put(instance_Name.toUpperCase(), dataBase);
	}

	public void addDatabaseNode(String dbName)
	{
		addDatabaseNode(dbName, "");
	}

	/**
	 * Calls the native layer only when there is no cached list for this instance; a cached list is
	 * returned as it is, without refresh.
	 */
	public ArrayList getDatabase(String serverName)
	{
		if (databases.isEmpty() || !databases.containsKey(serverName.toUpperCase()))
		{
			// getAuthenticateMode itself runs check_Authenticate and drops the list that produced,
			// so listDatabase below fills the entry again.
			int iAuthenticatemode = getAuthenticateMode(serverName);
			String driverName = getDriverName(serverName);

			if (debug)
			{
				String s = DateUtil.getTimestamp() + " [SQLServerMgr.getDatabase] Driver = '" + driverName + "' "
								+ "Instance = '" + serverName + "' "
								+ "User = '" + this.user + "' "
								+ "AuthenticateMode = '" + iAuthenticatemode + "'";
				System.out.println(s);
			}

			listDatabase(driverName, serverName, this.user, this.password, event, iAuthenticatemode);
		}

		// Returns null if the native call added no database for this instance.
		return (ArrayList)databases.get(serverName.toUpperCase());
	}

	/**
	 * Same caching as getDatabase, but it tries the newer native getDataBaseList first.
	 */
	public ArrayList getDataBaseList(String serverName)
	{
		if (databases.isEmpty() || !databases.containsKey(serverName.toUpperCase()))
		{
			int iAuthenticatemode = getAuthenticateMode(serverName);
			String driverName = getDriverName(serverName);

			if (debug)
			{
				String s = DateUtil.getTimestamp() + " [SQLServerMgr.getDataBaseList] Driver = '" + driverName + "' "
								+ "Instance = '" + serverName + "' "
								+ "User = '" + this.user + "' "
								+ "AuthenticateMode = '" + iAuthenticatemode + "'";
				System.out.println(s);
			}

			try
			{
				getDataBaseList(driverName, serverName, this.user, this.password, iAuthenticatemode, event);
			}
			catch (UnsatisfiedLinkError e)
			{
				// Cause library does not have this C method, so call the older method
				listDatabase(driverName, serverName, this.user, this.password, event, iAuthenticatemode);
			}
		}

		return (ArrayList)databases.get(serverName.toUpperCase());
	}

	/**
	 * Runs only when nothing is cached for the instance. On a connection failure the driver is
	 * dropped from installedDrivers, the instance is switched to the first driver left, and the
	 * method calls itself again. A driver taken from the list is removed if it fails, so the
	 * retries end once the list is empty. Example: installed ["ODBC DRIVER 17 FOR SQL SERVER",
	 * "SQL SERVER"], with the instance on the first. If that fails, it retries with "SQL SERVER";
	 * if that also fails, it returns the map entry, which may be null.
	 */
	public ArrayList check_Authenticate(String Instancename)
	{
		if (databases.isEmpty() || !databases.containsKey(Instancename.toUpperCase()))
		{
			String sOdbcDriverName = this.getDriverName(Instancename);

			if (debug)
			{
				String s = DateUtil.getTimestamp() + " [SQLServerMgr.check_Authenticate] Driver = '" + sOdbcDriverName + "' "
								+ "Server = '" + Instancename + "'";
				System.out.println(s);
			}
			try
			{
				check_Authenticate(sOdbcDriverName, Instancename, event);
			}
			catch (SQLServerExpt.SQLDriverConnectFailedExpt expt)
			{
				if (debug)
				{
					String s = DateUtil.getTimestamp() + " [SQLServerMgr.check_Authenticate] Cannot connect to SQLServer with Driver '" + sOdbcDriverName + "'";
					System.out.println(s);
				}

				// Removing a name that is not in the list, such as a default "SQL SERVER" that was
				// never registered, leaves the list unchanged.
				this.installedDrivers.remove(sOdbcDriverName);

				if (!this.installedDrivers.isEmpty())
				{
					// Retry with the first remaining installed driver
					sOdbcDriverName = (String)this.installedDrivers.get(0);

					if (debug)
					{
						String s = DateUtil.getTimestamp() + " [SQLServerMgr.check_Authenticate]try again with '" + sOdbcDriverName + "'";
						System.out.println(s);
					}

					this.setInstanceDriver(Instancename, sOdbcDriverName);

					// The new driver is already stored, so getDriverName returns it during the
					// recursive call.
					return check_Authenticate(Instancename);
				}
			}
		}
		return (ArrayList)databases.get(Instancename.toUpperCase());
	}

	public boolean check_Exist(String sInstanceName)
	{
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.check_Exist] Instance = '" + sInstanceName + "'";
			System.out.println(s);
		}

		// "." always counts as present, so addInstanceNode never adds it. Other names must match
		// exactly, including case.
		if (".".equals(sInstanceName)) return true;

		for (Iterator iter = instances.iterator(); iter.hasNext(); )
		{
			SQLInstance instance = (SQLInstance)iter.next();
			if (instance.getName().equals(sInstanceName)) return true;
		}
		return false;
	}

	public boolean isInterrupted()
	{
		return interrupted;
	}

	public void setInterrupted(boolean interrupted)
	{
		this.interrupted = interrupted;
	}

	public String getSQLVersion()
	{
		return version;
	}

	// Database Level
	public void setDataBaseRecoveryModel(String sInstanceName, String sDatabaseName, String sMode)
	{
		// Double any quote in the name so it stays inside the quoted identifier
		String sQuotedDatabaseName = sDatabaseName == null ? null : sDatabaseName.replace("\"", "\"\"");
		String sQuery = "alter database " + "\"" + sQuotedDatabaseName + "\"" + " set recovery " + sMode;

		String driverName = getDriverName(sInstanceName);

		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.setDataBaseRecoveryModel] Driver = '" + driverName + "' "
							+ "Instance = '" + sInstanceName + "' "
							+ "User = '" + this.user + "' "
							+ "Query = '" + sQuery + "' "
							+ "Database = '" + sDatabaseName + "'";
			System.out.println(s);
		}

		SetDataBaseRecoveryModel(driverName, sInstanceName, this.user, this.password, sQuery, event);
		// Reads the model back right after setting it, passing the database name in the query
		// slot.
		GetDataBaseRecoveryModel(driverName, sInstanceName, this.user, this.password, sDatabaseName, event);
	}

	/**
	 * A manual check run. It builds the object directly instead of through getInstance, lists the
	 * databases of "(local)" and sets each one to FULL.
	 */
	public static void main(String[] args)
	{
		try
		{
			SQLServerBackupEvent event = new SQLServerBackupEvent();
			SQLServerMgr sqlMgr = new SQLServerMgr("1", "sa", "", event);
			if (sqlMgr.isSQLInstalled())
			{
				ArrayList databases = new ArrayList(20);
				SQLInstance instance = new SQLInstance("(local)", true);
				databases = sqlMgr.getDatabase("(local)");

				System.out.println("Instance: " + instance.getName());
				System.out.println("Mircosoft SQL Server" + sqlMgr.getSQLVersion());
				for (Iterator iter = databases.iterator(); iter.hasNext(); )
				{
					SQLDataBase di = (SQLDataBase)iter.next();
					System.out.println("Database= " + di.getName() + ", Model= " + di.getMode());
					sqlMgr.setDataBaseRecoveryModel(instance.getName(), di.getName(), "FULL");
					System.out.println("Database= " + di.getName() + ", Model= " + di.getMode());
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Changes only the in-memory SQLDataBase. If the database is not found, getSQLDataBase returns
	 * an object that is not stored, so the call has no lasting effect.
	 */
	public void setMode(String sInstanceName, String sDatabaseName, String sMode)
	{
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.setMode] Instance = '" + sInstanceName + "' "
							+ "DatabaseName = '" + sDatabaseName + "' "
							+ "RecoveryMode = '" + sMode + "'";
			System.out.println(s);
		}

		getSQLDataBase(sInstanceName, sDatabaseName).setMode(sMode);
	}

	/**
	 * Matches names ignoring case. It never returns null; an unknown name gives a new SQLDataBase
	 * with an empty mode.
	 */
	public SQLDataBase getSQLDataBase(String sInstanceName, String sDatabaseName)
	{
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.getSQLDataBase] Instance = '" + sInstanceName + "' "
							+ "DatabaseName = '" + sDatabaseName + "'";
			System.out.println(s);
		}

		// Uses getDataBaseList, so a first lookup may run the native listing for the instance.
		ArrayList dataBases = this.getDataBaseList(sInstanceName);

		if (dataBases != null && !dataBases.isEmpty())
		{
			for (Iterator iter = dataBases.iterator(); iter.hasNext(); )
			{
				SQLDataBase dataBase = (SQLDataBase)iter.next();

				if (sDatabaseName.equalsIgnoreCase(dataBase.getName()))
				{
					return dataBase;
				}
			}
		}

		return new SQLDataBase(sDatabaseName, "");
	}

	public VSSDatabaseEvent getEvent()
	{
		return event;
	}

	/**
	 * Forwards to the current event, which the last getInstance or reset set.
	 */
	public void RemoveEventListener(EventListener listener)
	{
		event.removeListener(listener);
	}

	/**
	 * Get the related type from the given upload path.
	 * <P>
	 * 
	 * @param sUploadPath - upload path to get the upload type
	 * @return String
	 *         <P>
	 *         in value of:
	 *         <P>
	 *         <OL>
	 *         <LI>INSTANCE_TYPE</LI>
	 *         <LI>SQL_SYS_DATABASE_FOLDER_TYPE</LI>
	 *         <LI>DATABASE_TYPE</LI>
	 *         </OL>
	 * 
	 */
	public static String getUploadType(String sUploadPath)
	{
		// Classifies a path by the number of backslash-separated parts. Examples: "HOST" gives
		// INSTANCE_TYPE; "HOST\System Databases" gives SQL_SYS_DATABASE_FOLDER_TYPE; "HOST\db1"
		// and "HOST\System Databases\master" give DATABASE_TYPE; "HOST\INST\db1" gives "".
		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.getUploadType] sUploadPath = '" + sUploadPath + "'";
			System.out.println(s);
		}

		String[] saPath = StringUtil.split(sUploadPath, "\\");

		String sType = "";

		if (saPath.length == -1)
		{
			//Check "/"
			saPath = StringUtil.split(sUploadPath, "/");
			if (saPath.length == -1) return sType;
		}

		switch (saPath.length)
		{
			case 1:
				sType = "INSTANCE_TYPE";
				break;
			case 2:
				// The folder name is compared with its exact case.
				if (saPath[1].equals("System Databases"))
					sType = "SQL_SYS_DATABASE_FOLDER_TYPE";
				else
					sType = "DATABASE_TYPE";
				break;
			case 3:
				if (saPath[1].equals("System Databases"))
				{
					sType = "DATABASE_TYPE";
				}
				else
				{
					sType = "";
				}
				break;
			default:
				sType = "";
		}

		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.getUploadType] UploadPath = '" + sUploadPath + "'"
							+ " return Type = " + sType;
			System.out.println(s);
		}

		return sType;
	}

	/**
	 * Check if the given upload path is database path.
	 * <P>
	 * 
	 * @param sUploadPath - upload path to be accessed
	 * @return boolean
	 */
	public static boolean isDataBasePath(String sUploadPath)
	{
		// True only for the DATABASE_TYPE result of getUploadType.
		return "DATABASE_TYPE".equals(getUploadType(sUploadPath));
	}

	/**
	 * Check if the given TSM(SBT) filename is full database file.
	 * <P>
	 * 
	 * @param sTSMFilename - database file name in TSM(SBT).
	 */
	public static boolean isFullDataBaseFile(String sTSMFilename)
	{
		// Case-sensitive on both ends: "DATABASE_x.bak" passes, "database_x.bak" and
		// "DATABASE_x.BAK" do not.
		return sTSMFilename.startsWith("DATABASE_") && sTSMFilename.endsWith(".bak");
	}

	/**
	 * Get the MSSQL node.
	 */
	public MSSQLNode getMSSQLNode(String sParent, final String sPath, final String sServerName)
	{
		// Trailing backslashes are trimmed from both inputs. path is sPath without its last part;
		// for example, "HOST\INST\db1\" becomes "HOST\INST".
		String parent = StringUtil.removeTrailing(sParent, "\\");
		String path = StringUtil.substringBeforeLast(StringUtil.removeTrailing(sPath, "\\"), "\\");

		// When sPath yields no parent, the parent argument is used as the instance path instead.
		if ("".equals(path))
		{
			path = parent;
		}

		// Steps up from a System Databases folder, so path names the instance itself.
		if (path.endsWith("System Databases"))
		{
			path = FileUtil.getParentPath(path);
		}

		// Goes through listInstance, so an empty cache causes a reload first.
		for (Iterator iter = listInstance().iterator(); iter.hasNext(); )
		{
			SQLInstance instance = (SQLInstance)iter.next();

			if (path.equalsIgnoreCase(instance.getName()))
			{
				// Marks the matched instance online as a side effect on the cached object.
				instance.setOnline();

				String sInstanceEncodeName = UrlEncoder.encodeOld(instance.getName());

				String sInstanceEncodeDisplayName = UrlEncoder.encodeOld(instance.getDisplayName());

				if (parent.equalsIgnoreCase(instance.getName()))
				{
					return new MSSQLNode("INSTANCE_TYPE", sInstanceEncodeName, sInstanceEncodeDisplayName, sServerName);
				}
				else if (parent.endsWith("System Databases"))
				{
					sInstanceEncodeName += "\\" + "System Databases";
					sInstanceEncodeDisplayName += "\\" + "System Databases";

					return new MSSQLNode("SQL_SYS_DATABASE_FOLDER_TYPE", sInstanceEncodeName, sInstanceEncodeDisplayName, sServerName);
				}
				else
				{
					// Drops the instance name and one separator. Example: for parent
					// "HOST\INST\System Databases\master" and instance "HOST\INST", this leaves
					// "System Databases\master" and then the database name "master".
					parent = parent.substring(instance.getName().length() + "\\".length());

					String sDatabaseName;
					if (parent.startsWith("System Databases"))
					{
						sDatabaseName = parent.substring("System Databases".length() + "\\".length());
					}
					else
					{
						sDatabaseName = parent;
					}

					String sDatabaseEncodeName = sInstanceEncodeName;

					String sDatabaseEncodeDisplayName = sInstanceEncodeDisplayName;

					// Database names in systemDatabaseNames are placed under the System Databases
					// folder in the returned name, however the parent was written.
					if (isSystemDatabase(sDatabaseName))
					{
						sDatabaseEncodeName += "\\" + "System Databases";
						sDatabaseEncodeDisplayName += "\\" + "System Databases";
					}

					sDatabaseEncodeName += "\\" + UrlEncoder.encodeOld(sDatabaseName);
					sDatabaseEncodeDisplayName += "\\" + UrlEncoder.encodeOld(sDatabaseName);

					return new MSSQLNode("DATABASE_TYPE", sDatabaseEncodeName, sDatabaseEncodeDisplayName, sServerName);
				}
			}
		}

		// Returns null when no listed instance matches the path, ignoring case.
		return null;
	}

	/**
	 * Clears all three caches, so cached database lists and per-instance driver choices, including
	 * those set by check_Authenticate retries, are lost. Details must load before
	 * applyDriverToInstances, because that step reads each instance's version.
	 */
	public void loadSQLInstance()
	{
		instances.clear();
		databases.clear();
		instanceDrivers.clear();

		instances = loadInstance();
		loadInstanceDetails();

		applyDriverToInstances();
	}

	/**
	 * Collects display entries from both registry views, then for each instance works out its
	 * service name, online state, display name and version.
	 */
	private void loadInstanceDetails()
	{
		// Get Display name
		ArrayList dispInstanceList = new ArrayList();

		dispInstanceList.addAll(loadSQLInstanceDisplayName("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server"));
		dispInstanceList.addAll(loadSQLInstanceDisplayName("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server"));

		// Update Service status and Display name
		ArrayList instList = instances;
		Iterator iter = instList.iterator();

		while (iter.hasNext())
		{
			SQLInstance instance = (SQLInstance)iter.next();

			String instName = instance.getName();
			String registryInstName = "";
			String serviceName = "";

			// The default instance "<computer>\MSSQLSERVER" is renamed to the computer name alone
			// and uses the service MSSQLSERVER. Any other instance uses "MSSQL$" plus its last
			// name part; for example, "HOST\SQLEXPRESS" gives "MSSQL$SQLEXPRESS". The comparison
			// uses computerName while the names carry the localHost prefix, so it only matches
			// when the two are the same text.
			if (instName.equalsIgnoreCase(computerName + "\\" + "MSSQLSERVER"))
			{
				//Remove "\MSSQLSERVER" from instance
				instName = instName.substring(0, instName.length() - "MSSQLSERVER".length() - 1);
				instance.setName(instName);
				serviceName = "MSSQLSERVER";
			}
			else
			{
				serviceName = "MSSQL$" + FileUtil.getBaseName(instName);
			}

			// if instance is running, then status is online
			try
			{
				// isServiceRunning() may raise IOException without declaring it
				if (false)
				{
					throw (IOException)null;
				}
				// A service that is not running leaves the instance as it was; this method never
				// sets an instance offline.
				if (registry.isServiceRunning(serviceName))
				{
					instance.setOnline();
				}
			}
			catch (IOException e)
			{
				if (debug)
				{
					e.printStackTrace();
				}
			}

			// Get Display name

			for (Iterator iter1 = dispInstanceList.iterator(); iter1.hasNext(); )
			{
				SQLInstance dispInst = (SQLInstance)iter1.next();

				// Copies the display name and version from the first display entry with the same
				// name, ignoring case.
				if (dispInst.getName().equalsIgnoreCase(instName))
				{
					instance.setDisplayName(dispInst.getDisplayName());
					instance.setVersion(dispInst.getVersion());
					break;
				}
			}
		}

		//Sort instances
		Collections.sort(instances, instanceComparator);
	}

	/**
	 * Reads each value under "<regKey>\Instance Names\SQL". The value name is the instance and its
	 * data names the instance's own registry subkey, where CurrentVersion is read.
	 */
	public ArrayList loadSQLInstanceDisplayName(String regKey)
	{
		// Get Instance Display name from Registry
		ArrayList instList = new ArrayList();
		String instName = "", dispName = "";
		String pathToKey = regKey + "\\" + "Instance Names\\SQL";

		for (Iterator iter = registry.getRegistryValueList(pathToKey).iterator(); iter.hasNext(); )
		{
			instName = "";
			dispName = "";

			Object regObj = iter.next();
			String instVal = "";
			String version = "";
			String dispVal = "";
			String dispVersion = "";

			if (regObj instanceof RegistryStringValueNode)
			{
				RegistryStringValueNode rsvn = (RegistryStringValueNode)regObj;
				instVal = rsvn.getName();
				instVal = FileUtil.getBaseName(instVal);
				String friendbyName = rsvn.getValue(); // Key value for CurrentVersion

				// Display Name Logic
				// [hostname] (SQL SERVER [version]) ---- for instance name = MSSQLSERVER
				// [hostname]\[instance name] (SQL SERVER [version]) ---- for other instance name

				// Get Display Name and Version

				String pathToInstanceKey = regKey + "\\" + friendbyName + "\\" + "MSSQLServer\\CurrentVersion";

				for (Iterator iter1 = registry.getRegistryValueList(pathToInstanceKey).iterator(); iter1.hasNext(); )
				{
					Object instRegObj = iter1.next();

					if (instRegObj instanceof RegistryStringValueNode)
					{
						RegistryStringValueNode instRsvn = (RegistryStringValueNode)instRegObj;

						String instRegName = FileUtil.getBaseName(instRsvn.getName());

						if (instRegName.equals("CurrentVersion"))
						{
							// The display version is the CurrentVersion text shortened by
							// getDisplayVersion.
							version = instRsvn.getValue(); // e.g. 10.0.3790.3959

							dispVersion = getDisplayVersion(version);

							String hostname = "";

							// MICROSOFT##SSEE uses a named-pipe path as its host, while its
							// instance name still becomes "<computer>\MICROSOFT##SSEE".
							if (instVal.equals("MICROSOFT##SSEE"))
							{
								hostname = "\\\\.\\pipe\\MSSQL$MICROSOFT##SSEE\\sql\\query";
							}
							else if (instVal.equals("MSSQLSERVER"))
							{
								// The default instance is named by the computer name alone,
								// matching the renaming in loadInstanceDetails.
								hostname = computerName;
								instVal = "";
							}
							else
							{
								hostname = computerName + "\\" + instVal;
							}

							if ("".equals(instVal))
							{ // if instance name = MSSQLSERVER
								instVal = computerName;
							}
							else
							{
								instVal = computerName + "\\" + instVal;
							}

							// Display Name Logic
							// [hostname] (SQL SERVER [version]) ---- for instance name = MSSQLSERVER
							// [hostname]\[instance name] (SQL SERVER [version]) ---- for other instance name
							dispVal = MessageFormat.format("{0} ({1} {2})", hostname, "SQL Server", dispVersion).toUpperCase();

							break;
						}
					}
				}
			}
			else
			{
				// Values that are not strings are skipped.
				continue;
			}
			// If no CurrentVersion was found, the name is the bare base name and the display name
			// and version stay empty, so loadInstanceDetails will not match it against a prefixed
			// instance.
			SQLInstance instObj = new SQLInstance(instVal, dispVal, version, true);
			// Duplicates are judged by SQLInstance.equals.
			if (!instList.contains(instObj))
			{
				instList.add(instObj);
			}
		}

		return instList;
	}

	public static String getDisplayVersion(String version)
	{
		// Null or empty input is returned unchanged.
		if (version == null || "".equals(version))
		{
			return version;
		}

		String[] vArray = StringUtil.split(version, ".");

		// Versions of three parts or fewer come back unchanged; longer ones are passed to
		// StringUtil.join with the count 3.
		return vArray.length > 3 ? StringUtil.join(vArray, ".", 3) : version;
	}

	public static boolean isSystemDatabase(String sDatabaseName)
	{
		// The name is lower-cased before the lookup, so only lower-case entries in
		// systemDatabaseNames can match. A null name throws NullPointerException.
		return systemDatabaseNames.contains(sDatabaseName.toLowerCase());
	}

	/**
	 * Get the select result by the given instance name and display instance name.
	 */
	private ArrayList selectInstancePaths(String sInstanceName, String sDisplayInstName)
	{
		// The display name is the fallback whenever no instance name is given, no instances are
		// known or nothing matches.
		ArrayList list = new ArrayList();

		if (sInstanceName == null || "".equals(sInstanceName))
		{
			list.add(sDisplayInstName);
			return list;
		}

		ArrayList instances = listInstance();
		if (instances == null || instances.isEmpty())
		{
			list.add(sDisplayInstName);
			return list;
		}

		String[] saInstance = StringUtil.split(sInstanceName, "\\");

		// A single part names a host, so every instance on that host is collected. For example,
		// "HOST" matches both "HOST" and "HOST\SQLEXPRESS".
		if (saInstance.length == 1)
		{
			for (Iterator iter = instances.iterator(); iter.hasNext(); )
			{
				SQLInstance instance = (SQLInstance)iter.next();
				String[] saTemp = StringUtil.split(instance.getName(), "\\");

				if (saTemp.length >= 1 && sInstanceName.equalsIgnoreCase(saTemp[0]))
				{
					list.add(instance.getSelectionPath());
				}
			}
		}
		else
		{
			// A "(local)" suffix reduces the name to its host part, for example "HOST\(local)" to
			// "HOST", which is how the default instance is named.
			if (sInstanceName.endsWith("(local)"))
			{
				sInstanceName = saInstance[0];
			}

			for (Iterator iter = instances.iterator(); iter.hasNext(); )
			{
				SQLInstance instance = (SQLInstance)iter.next();

				if (sInstanceName.equalsIgnoreCase(instance.getName()))
				{
					list.add(instance.getSelectionPath());
					// A full instance name yields at most one path: the first match, ignoring
					// case.
					break;
				}
			}
		}

		if (list.isEmpty())
		{
			list.add(sDisplayInstName);
		}

		return list;
	}

	/**
	 * Get the select result by the given instance name and source path.
	 */
	private ArrayList resolveInstancePaths(String sInstanceName, String sPath)
	{
		ArrayList list = new ArrayList();

		// sPath is decoded only for matching; the encoded form is what gets returned.
		String sInstName = UrlEncoder.decode(sPath);

		// A decoded path with several parts is taken as already in instance\database form.
		if (StringUtil.split(sInstName, "\\").length > 1)
		{
			list.add(sPath);
			return list;
		}

		for (Iterator iter = listInstance().iterator(); iter.hasNext(); )
		{
			SQLInstance instance = (SQLInstance)iter.next();

			if (sInstName.equalsIgnoreCase(instance.getName()))
			{
				list.add(sPath);
				return list;
			}
		}

		return selectInstancePaths(sInstanceName, sPath);
	}

	/**
	 * Migrate the web admin source path.
	 */
	public String migrateSourcePath(String sName, boolean searchAllInstances)
	{
		if (sName != null && !"".equals(sName))
		{
			String[] sArray = StringUtil.split(sName, "\\");

			if (sArray.length < 3)
			{
				return null;
			}

			String serverName = sArray[1];
			String instanceName = sArray[2];
			String path = UrlEncoder.encodeOld("(local)".equals(instanceName) ? serverName : serverName + "\\" + instanceName);

			if (sArray.length == 3)
			{
				return path;
			}

			String databaseName = sArray[3];
			String databasePath = isSystemDatabase(databaseName) ? path + "\\" + "System Databases" : path;

			StringBuffer sb = new StringBuffer();
			sb.append(databasePath + "\\" + UrlEncoder.encodeOld(databaseName));

			// Parts after the database are copied only when searchAllInstances is set, and they
			// are copied without encoding.
			if (searchAllInstances && sArray.length > 4)
			{
				for (int i = 4; i < sArray.length; i++)
				{
					sb.append("\\" + sArray[i]);
				}
			}

			return sb.toString();
		}
		return null;
	}

	/**
	 * Migrate the web admin source path for backup
	 */
	public ArrayList migrateSourcePath(String sInstanceName, String sPath)
	{
		if (sPath != null && !"".equals(sPath))
		{
			String path;
			// Paths without the "Microsoft SQL Server" prefix are taken as already in the newer
			// encoded form.
			if (!sPath.startsWith("Microsoft SQL Server"))
			{
				return resolveInstancePaths(sInstanceName, sPath);
			}

			ArrayList list = new ArrayList();

			String[] sArray = StringUtil.split(sPath, "\\");
			// A path of one part is returned unchanged in a one-element list.
			if (sArray.length <= 1)
			{
				list.add(sPath);
			}
			else if (sArray.length == 2)
			{
				// Two parts name only a host, so instance selection decides which paths to return.
				return selectInstancePaths(sInstanceName, UrlEncoder.encodeOld(sArray[1]));
			}
			else
			{
				path = migrateSourcePath(sPath, false);
				if (path != null && !list.contains(path))
				{
					list.add(path);
				}
			}

			return list;
		}
		return null;
	}

	/**
	 * Add the new database file to the database.
	 */
	public void addDatabaseFile(String sFullPath, String sFileType)
	{
		String sFileName = FileUtil.getFileName(sFullPath);

		if (sFileName == null || sFileType == null)
		{
			return;
		}

		databaseFileTypes.put(sFileName.toUpperCase(), sFileType);
	}

	/**
	 * Get the database file type of the given file.
	 * 
	 * @param sFullPath - source path to be checked
	 * @return PRIMARY_DATA_FILES, SECONDARY_DATA_FILES, LOG_FILES or an empty string
	 */
	public static String getDatabaseFileType(String sFullPath)
	{
		if (isDatabaseFile(sFullPath, "PRIMARY_DATA_FILES"))
		{
			return "PRIMARY_DATA_FILES";
		}
		else if (isDatabaseFile(sFullPath, "SECONDARY_DATA_FILES"))
		{
			return "SECONDARY_DATA_FILES";
		}
		else if (isDatabaseFile(sFullPath, "LOG_FILES"))
		{
			return "LOG_FILES";
		}
		else
		{
			return "";
		}
	}

	/**
	 * Check if the given file is in database file type.
	 * 
	 * @param sFullPath - source path to be checked
	 * @param sFileType - DATABASE_FILES
	 *            <P>
	 *            - PRIMARY_DATA_FILES
	 *            <P>
	 *            - SECONDARY_DATA_FILES
	 *            <P>
	 *            - LOG_FILES
	 */
	public static boolean isDatabaseFile(String sFullPath, String sFileType)
	{
		// A null or empty path is never a database file.
		if (sFullPath == null || "".equals(sFullPath))
		{
			return false;
		}

		String sFileName = FileUtil.getFileName(sFullPath).toUpperCase();
		String sType = (String)databaseFileTypes.get(sFileName);

		// DATABASE_FILES accepts any of the three kinds; an unrecognised file type gives false.
		if ("DATABASE_FILES".equals(sFileType))
		{
			return isPrimaryDataFiles(sType, sFileName) || isSecondaryDataFiles(sType, sFileName) || isLogFiles(sType, sFileName);
		}
		else if ("PRIMARY_DATA_FILES".equals(sFileType))
		{
			return isPrimaryDataFiles(sType, sFileName);
		}
		else if ("SECONDARY_DATA_FILES".equals(sFileType))
		{
			return isSecondaryDataFiles(sType, sFileName);
		}
		else if ("LOG_FILES".equals(sFileType))
		{
			return isLogFiles(sType, sFileName);
		}
		return false;
	}

	/**
	 * Check if the given file is primary data file.
	 * <P>
	 * 
	 * @param sType - db type
	 * @param sFileName - file name to be checked
	 * @return boolean
	 */
	public static boolean isPrimaryDataFiles(String sType, String sFileName)
	{
		// A registered type or the extension, compared without case, is enough for a match.
		if ("PRIMARY_DATA_FILES".equals(sType)) return true;
		return sFileName != null && sFileName.toLowerCase().endsWith(".mdf");
	}

	/**
	 * Check if the given file is secondary data file.
	 * <P>
	 * 
	 * @param sType - db type
	 * @param sFileName - file name to be checked
	 * @return boolean
	 */
	public static boolean isSecondaryDataFiles(String sType, String sFileName)
	{
		if ("SECONDARY_DATA_FILES".equals(sType)) return true;
		return sFileName != null && sFileName.toLowerCase().endsWith(".ndf");
	}

	/**
	 * Check if the given file is log file.
	 * <P>
	 * 
	 * @param sType - db type
	 * @param sFileName - file name to be checked
	 * @return boolean
	 */
	public static boolean isLogFiles(String sType, String sFileName)
	{
		if ("LOG_FILES".equals(sType)) return true;
		return sFileName != null && sFileName.toLowerCase().endsWith(".ldf");
	}

	/**
	 * Returns 2 only when the first listed entry's trimmed name equals "NAME", ignoring case. An
	 * empty list, any other name or any exception gives 1; this includes a null list from
	 * check_Authenticate.
	 */
	public int getAuthenticateMode(String instanceName)
	{
		try
		{
			ArrayList dataBases = this.check_Authenticate(instanceName);

			// Drops the list check_Authenticate cached, so the caller's next native listing fills
			// the entry again.
			this.databases.remove(instanceName.toUpperCase());

			if (dataBases.size() == 0) return 1;

			Object dataBaseObject = dataBases.get(0);

			SQLDataBase database = null;

			// Entries may be plain strings or SQLDataBase objects; strings are wrapped before the
			// name test.
			if (dataBaseObject instanceof String)
			{
				database = new SQLDataBase((String)dataBaseObject, "");
			}
			else
			{
				database = (SQLDataBase)dataBaseObject;
			}

			String name = database.getName();

			if (name == null || "".equals(name.trim()) || !name.trim().toUpperCase().equals("NAME")) return 1;

			return 2;
		}
		catch (Exception expt)
		{
			return 1;
		}
	}

	/**
	 * Uses the caller's event instead of the stored one, and passes the database name in the
	 * native query slot.
	 */
	public void getDataBaseRecoveryModel(String sInstanceName, String sDatabaseName, VSSDatabaseEvent veEvent)
	{
		String driverName = getDriverName(sInstanceName);

		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.getDataBaseRecoveryModel] Driver = '" + driverName + "' "
							+ "Instance = '" + sInstanceName + "' "
							+ "User = '" + this.user + "' "
							+ "Database = '" + sDatabaseName + "'";
			System.out.println(s);
		}

		GetDataBaseRecoveryModel(driverName, sInstanceName, this.user, this.password, sDatabaseName, veEvent);
	}

	/**
	 * Returns the native result directly, passing the database name in the query slot with the
	 * caller's event.
	 */
	public String getRecoveryModel(String sInstanceName, String sDatabaseName, VSSDatabaseEvent veEvent)
	{
		String driverName = getDriverName(sInstanceName);

		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.getRecoveryModel] Driver = '" + driverName + "' "
							+ "Instance = '" + sInstanceName + "' "
							+ "User = '" + this.user + "' "
							+ "Database = '" + sDatabaseName + "'";
			System.out.println(s);
		}

		return GetRecoveryModel(driverName, sInstanceName, this.user, this.password, sDatabaseName, veEvent);
	}

	/**
	 * Forwards with the caller's event; any file map it builds comes from the native side.
	 */
	public void generateDatabaseFileHashMap(String sInstanceName, VSSDatabaseEvent veEvent)
	{
		String driverName = getDriverName(sInstanceName);

		if (debug)
		{
			String s = DateUtil.getTimestamp() + " [SQLServerMgr.generateDatabaseFileHashMap] Driver = '" + driverName + "' "
							+ "Server = '" + sInstanceName + "' "
							+ "User = '" + this.user + "'";
			System.out.println(s);
		}

		generateDatabaseFileHashMap(driverName, sInstanceName, this.user, this.password, veEvent);
	}

	//-------- Private Methods ---------------------------------
	private void loadOdbcDrivers()
	{
		loadOdbcDriverRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\ODBC\\ODBCINST.INI\\ODBC Drivers");
		loadOdbcDriverRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\ODBC\\ODBCINST.INI\\ODBC Drivers");
		if (debug)
		{
			System.out.println("[SQLServerMgr.loadODBCDriver] Driver to use: " + this.driverName);
		}
	}

	/**
	 * Only VALUE nodes count. Each name is reduced to its last part and upper-cased, and only the
	 * status "installed", in any case, adds the driver.
	 */
	private void loadOdbcDriverRegistry(String sRegistryKey)
	{
		if (debug)
		{
			System.out.println("[SQLServerMgr.loadODBCDriverRegistry] List: " + sRegistryKey);
		}

		WinRegistryList driverList = registry.getRegistryList(sRegistryKey);

		for (int i = 0; i < driverList.size(); i++)
		{
			RegistryKeyNode node = (RegistryKeyNode)driverList.elementAt(i);

			if ("VALUE".equals(node.getType()))
			{
				String driverName = FileUtil.getBaseName(node.getName()).toUpperCase();
				String driverStatus = ((RegistryStringValueNode)node).getValue();

				if (debug)
				{
					System.out.println("[SQLServerMgr.loadODBCDriverRegistry] Driver name: " + driverName + ", Status: " + driverStatus);
				}

				if ("installed".equalsIgnoreCase(driverStatus))
				{
					if (driverName.startsWith("ODBC DRIVER"))
					{
						SQLServerMgr.this.setLatestDriver(driverName);
					}
					this.installedDrivers.add(driverName);
				}
			}
		}
	}

	/**
	 * The version is the text between "ODBC DRIVER" and "FOR SQL SERVER"; for example, "ODBC
	 * DRIVER 17 FOR SQL SERVER" gives "17". A name without "FOR SQL SERVER" makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private void setLatestDriver(String sDriverName)
	{
		if (debug)
		{
			System.out.println("[SQLServerMgr.setLatestDriver] Driver name to check: " + sDriverName);
		}

		String sVersion = sDriverName.substring("ODBC DRIVER".length(), sDriverName.indexOf("FOR SQL SERVER")).trim();

		if (debug)
		{
			System.out.println("[SQLServerMgr.setLatestDriver] Version: " + sVersion);
			System.out.println("[SQLServerMgr.setLatestDriver] Current driver version: " + this.driverVersion);
		}

		// The first ODBC DRIVER entry is always taken, because the name is still "SQL SERVER".
		// After that, a driver replaces the current one when VersionUtil.isAtLeast(new, current)
		// holds.
		if (this.driverName.equals("SQL SERVER") || VersionUtil.isAtLeast(sVersion, this.driverVersion))
		{
			this.driverName = sDriverName;
			this.driverVersion = sVersion;
		}
	}

	/**
	 * The lookup ignores case through upper-casing; an unknown instance gets "SQL SERVER".
	 */
	private String getDriverName(String sInstanceName)
	{
		String sOdbcDriverName = (String)this.instanceDrivers.get(sInstanceName.toUpperCase());

		return sOdbcDriverName == null ? "SQL SERVER" : sOdbcDriverName;
	}

	private void applyDriverToInstances()
	{
		// When the TLS 1.2 check fails, every instance keeps the driver loadInstance gave it.
		if (!isTls12Enabled()) return;

		for (Iterator iter = instances.iterator(); iter.hasNext(); )
		{
			SQLInstance instance = (SQLInstance)iter.next();

			String sInstanceVersion = instance.getVersion();
			// Only instances with a known version that passes VersionUtil.isAtLeast against "10"
			// get the newest ODBC driver.
			if (!"".equals(sInstanceVersion) && VersionUtil.isAtLeast(sInstanceVersion, "10"))
			{
				this.instanceDrivers.put(instance.getName().toUpperCase(), this.driverName);
			}
		}
	}

	private boolean isTls12Enabled()
	{
		long islTls12ServerEnabled = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Server\\Enabled");
		long isTls12ClientEnabled = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Client\\Enabled");
		// Either side set to exactly 1 is enough; any other value counts as disabled.
		boolean isTls12Enabled = islTls12ServerEnabled == 1 || isTls12ClientEnabled == 1;

		if (debug)
		{
			System.out.println("[SQLServerMgr.isTLS12Enabled] The value of \"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Server\\Enabled\": " + islTls12ServerEnabled);
			System.out.println("[SQLServerMgr.isTLS12Enabled] The value of \"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Client\\Enabled\": " + isTls12ClientEnabled);
			if (isTls12Enabled)
			{
				System.out.println("[SQLServerMgr.isTLS12Enabled] TLS1.2 is enabled");
			}
			else
			{
				System.out.println("[SQLServerMgr.isTLS12Enabled] TLS1.2 is not enabled");
			}
		}

		return isTls12Enabled;
	}

	/**
	 * The key is upper-cased to match the lookup in getDriverName.
	 */
	private void setInstanceDriver(String sInstanceName, String sOdbcDriverName)
	{
		this.instanceDrivers.put(sInstanceName.toUpperCase(), sOdbcDriverName);
	}
}
