package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.sharepoint.NameEncoder;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Manages the Microsoft SQL Server instances, databases and ODBC drivers of the local machine.
 * <p>
 * Database operations are executed through native calls of the mssql DLL.
 */
public class SQLServerMgr implements SqlServerConstants
{

	/**
	 * Read once at class load. Every console trace in this class is gated on this flag, so the
	 * system property must be set before the class is first touched.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mssql.debug"));

	// maps upper-case file names to their database file type
	private static HashMap fileTypes = new HashMap();

	private String hostName;
	
	private ArrayList instances = new ArrayList();
	private HashMap databases = new HashMap();
	private boolean enabled;
	
	public static SQLServerMgr instance = null;
	
	public static String sqlVersion = "";
	
	public static com.ixdaria.afc.util.WinFileUtil registry = null;
	
	public static String computerName = null;

	public String accessType = "1"; // ODBC
	private String driverName = "SQL SERVER";
	private String highestDriverVersion = "0";
	private ArrayList driverNames = new ArrayList(); 
	private boolean driversLoaded = false;
	
	/**
	 * Hold the list of connections against instances.
	 */
	private HashMap connections = new HashMap();
	
	/**
	 * Comparator used to sort the list of instances.
	 */
	public static final Comparator instanceComparator = new InstanceNameDescComparator();
	
	/**
	 * The registry handle and NetBIOS name are set only when the Windows registry is available.
	 * Any failure is printed and swallowed, which leaves registry and computerName null, so
	 * getHost then throws and registry-based methods cannot run.
	 */
	static 
	{
		try
		{
			if(RegistryAccess.available)
			{
				registry = new com.ixdaria.afc.util.WinFileUtil();
				String s = registry.getNetBIOSComputerName();
				
				if (debug) System.out.println(LogUtil.getLogPrefix() + " [MSSQLBackupManager] NetBIOS computer name = \"" + s + "\"");
				
				// An empty NetBIOS name is stored as null, so getHost treats it the same as a
				// missing name.
				computerName = (s == null || "".equals(s)) ? null : s.toUpperCase();
			}
		}
		catch (Throwable th)
		{
			th.printStackTrace();
		}
	}		
	
	public static void checkNotNull(Object o1, Object o2, String name)
	{
		if(o1 == null)
			throw new RuntimeException("[" + name + "] o1 is null");
			
		if(o2 == null)
			throw new RuntimeException("[" + name + "] o2 is null");		
	}
	

	public static void loadRegistry()
	{
		if (debug)
		{
			String sMethod = LogUtil.getLogPrefix() + " [MSSQLBackupManager.loadRegistry]";
			System.out.println(sMethod);
		}

		RegistryAccess winRegistry = new RegistryAccess();
		for (BackupTypeInfo sqlRegistryPath : sqlRegistryPaths){
			
			String sPath = winRegistry.getRegistryString(sqlRegistryPath.getKey());
		
			if (debug)
			{
				String sMethod = LogUtil.getLogPrefix() + " [MSSQLBackupManager.loadRegistry] SQL Path is: \"" + sPath + "\"";
				System.out.println(sMethod);
			}
		
			if (!"".equals(sPath))
			{
				sqlVersion = sqlRegistryPath.getValue();

				if (debug)
				{
					String sMethod =  LogUtil.getLogPrefix() + " [MSSQLBackupManager.loadRegistry] SQL sSqlVersion is: \"" + sqlVersion
						+ "\"";
					System.out.println(sMethod);
				}
				break;
			}
		}
	}

	public static String getSqlVersion()
	{
		if ("".equals(sqlVersion))
			loadRegistry();
		return sqlVersion;
	}

	public static String getPathForKey(String sKey)
	{
		String sPath = "";

		int index = BackupTypeInfo.indexOf(sqlVersions, sKey);
		if(index != -1)
			sPath = sqlVersions[index].getValue();

		return sPath;
	}

	public boolean isSQLInstalled()
	{
		String sSqlVersion =  getSqlVersion();
		
		if (debug)
		{
			String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.isSQLInstalled]";
			System.out.println(sMethod);
		}
		
		return !"".equals(sSqlVersion);
	}

	// native functions implemented in the mssql DLL
	private native void backupNamedDatabase(String instance_name, String server_name, String database_name, String user, String password, String backup_file, String query, int authenticateMode, VSSDatabaseEvent handler);
	
	private native void check_Authenticate(String instance_name, String instance_display_name, String user, String password, int authenticateMode, VSSDatabaseEvent handler, int timeout) throws SqlGenericException;

	private native void listDatabase(String instance_name, String instance_display_name, String username, String password, int authenticateMode, VSSDatabaseEvent handler);

	private native void getMULTIRegistryString(String root, String registry);
	
	private native String GetRecoveryModel(String instance_name, String instance_display_name, String username, String password, String database, VSSDatabaseEvent handler);
	
	private native void getDataBaseList(String instance_name, String instance_display_name, String username, String password, int authenticateMode, VSSDatabaseEvent handler);
	
	private native void generateDatabaseFileHashMap(String instance_name, String instance_display_name, String username, String password, VSSDatabaseEvent handler);

	private native void runSQLQuery(String instance_name, String instance_display_name, String username, String password, String query, VSSDatabaseEvent handler);


	private int authMode;
	private String userName;
	private String password;
	private VSSDatabaseEvent handler;

	private static boolean dllLoaded = false;

	/**
	 * Order matters here. The DLL must be loaded before any native method runs, and the ODBC
	 * drivers must be loaded before refresh, because refresh ends in selectDriver, which reads
	 * driverNames.
	 */
	private SQLServerMgr(String hostName, String accessType, int authMode, String userName, String password, VSSDatabaseEvent handler) throws LibraryLoadException
	{

		loadDLL();

		this.hostName = hostName;		
		this.accessType = accessType;

		// authMode is a bit mask. Bit 1 allows SQL Server authentication and bit 2 allows Windows
		// authentication. At least one of them must be set, so 1, 2 and 3 are accepted, while 0
		// and 4 are rejected.
		if ((1&authMode) == 0 && (2&authMode) == 0)
			throw new IllegalArgumentException ("Invalid default auth mode:" + authMode);
		this.authMode = authMode;
		this.userName = userName;
		this.password = password;
		this.handler = handler;
		
		loadODBCDrivers();
		refresh();
		fileTypes = new HashMap();
	}

	/**
	 * Get local host name
	 * @return the NetBIOS computer name
	 */
	public static String getHost() throws SqlServerException
	{
		if (computerName == null) throw new SqlServerException("[SQLServerMgr.getHost] Invalid host");
		return computerName;
	}
	
	/**
	 * Get the host name from the given SQL Server instance name
	 * @param instanceName instance name
	 * @return the host name
	 */
	public static String getHostName(String instanceName) throws SqlServerException
	{
		if (instanceName == null) return null;
		
		if (!isLocalHost(instanceName)) return getHost();
		
		int index = instanceName.indexOf("\\");
		if (index != -1) return instanceName.substring(0, index); // host name
		else return instanceName; // localhost
	}
	
	/**
	 * Only settings and instance data are reloaded here. The driver list is not reloaded, and
	 * selectDriver returns at once after its first run.
	 */
	public void configure(String hostName, String accessType, int authMode, String userName, String password, VSSDatabaseEvent handler)
	{
		this.hostName = hostName;		
		this.accessType = accessType;

		if ((1&authMode) == 0 && (2&authMode) == 0)
			throw new IllegalArgumentException ("Invalid default auth mode:" + authMode);
		this.authMode = authMode;
		this.userName = userName;
		this.password = password;
		this.handler = handler;
		refresh();
	}
	
	/**
	 * Get the instance of SQLServerMgr. If object is already initialized, will update the instance.
	 * 
	 * @param hostName host name
	 * @param accessType access type
	 * @param authMode SQL Server authenticate mode
	 * @param userName user id
	 * @param password password
	 * @param handler VSS Database event handler
	 * @throws SqlServerNotFoundException
	 * @throws LibraryLoadException
	 */
	public static SQLServerMgr getInstance(String hostName, String accessType, int authMode, String userName, String password, VSSDatabaseEvent handler) throws SqlServerNotFoundException, LibraryLoadException
	{
		// A single shared manager. A later call reconfigures the existing object instead of
		// building a new one. If no SQL Server version is found, the call throws, but the field
		// still keeps the object.
		if (instance == null)
			instance = new SQLServerMgr(hostName, accessType, authMode, userName, password, handler);
		else 
			instance.configure(hostName, accessType, authMode, userName, password, handler);
		
		if (!instance.isSQLInstalled()) throw new SqlServerNotFoundException();
		return instance;
	}

	/**
	 * List all the instances.
	 * 
	 * @return the list of instances
	 */
	public ArrayList listInstances()
	{
		if (debug)
		{
			String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.listInstance]";
			System.out.println(sMethod);
		}

		// The list is rebuilt from scratch. The native registry reads query both the 64-bit view
		// and the Wow6432Node view, but only when a SQL Server version was detected.
		instances.clear();
		
		if (!"".equals(getSqlVersion()))
		{
			getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server", "InstalledInstances");
			getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server", "InstalledInstances");
		}
				
		for (Iterator iter = instances.iterator(); iter.hasNext();) 
		{
			SqlInstanceNode node = (SqlInstanceNode) iter.next();
			String sName = node.getName();
			// Each name is prefixed with the host, using the platform separator, which is a
			// backslash on Windows. Connection records are keyed by the upper-cased full name.
			node.setName(hostName + File.separator + sName);
			connections.put(node.getName().toUpperCase(), new SqlInstanceInfo(this, node.getName().toUpperCase(), "SQL SERVER"));
		}
		return instances;
	}

	/**
	 * Get the list of instances.
	 *
	 * @return the list of instances
	 */
	public ArrayList getInstances()
	{
		// An empty list triggers a full refresh, which also clears the cached databases and
		// connections.
		if (!instances.isEmpty()) 
			return instances;
		refresh();
		return instances;
	}

	/**
	 * Synchronized so the library is loaded at most once. The flag is set only after success, so a
	 * failed load is retried on the next construction. On non-Windows systems nothing is loaded,
	 * but the flag is still set.
	 */
	private static synchronized void loadDLL() throws LibraryLoadException
	{
		if (dllLoaded) return;

		String sDLLName = SystemInfo.is64Bit ? "mssql64" : "mssql32";
		try
		{
			if (SystemInfo.isWindows)
			{
				if (debug)
				{
					String sDebug = LogUtil.getLogPrefix() + " [SQLServerManager.loadDLL] Loading " + sDLLName + ".dll";
					System.out.println(sDebug);
				}
				System.loadLibrary(sDLLName);
			}
		}
		catch (SecurityException se)
		{
			String sMessage = se.getMessage();
			if (debug)
			{
				String sDebug = LogUtil.getLogPrefix() + " [SQLServerManager.loadDLL][SecurityException] " + sMessage;
				System.out.println(sDebug);
				se.printStackTrace();
			}
			throw new LibraryLoadException(sMessage, se);
		}
		catch (UnsatisfiedLinkError ule)
		{
			String sMessage = ule.getMessage();
			if (debug)
			{
				String sDebug = LogUtil.getLogPrefix() + " [SQLServerManager.loadDLL][SecurityException] " + sMessage;
				System.out.println(sDebug);
				ule.printStackTrace();
			}
			throw new LibraryLoadException(sMessage, ule);
		}
		dllLoaded = true;
		if (debug)
		{
			String sDebug = LogUtil.getLogPrefix() + " [SQLServerManager.loadDLL] Loaded " + sDLLName + ".dll successfully";
			System.out.println(sDebug);
		}
	}
	
	/**
	 * Backup a SQL Server database.
	 *
	 * @param instanceName 
	 * @param databaseName the name of database to be backup
	 * @param destFile the backup destination path
	 * @param query
	 */
	public void backupDatabase(String instanceName, String databaseName, String destFile, String query)
	{
		SqlInstanceInfo oInfo = getConnection(instanceName);
		String driverName = oInfo.getInstanceName(); 
		int authMode = oInfo.getMajorVersion();
		
		if (debug)
		{
			String msg = LogUtil.getLogPrefix() + " [SQLServerMgr.backupDatabase] Driver = '" + 
						driverName + "' Server = '" + instanceName +
						"' Database = '" + databaseName + "'" +
						" User = '" + userName + "' Path = '" + destFile + "' Query = '" + query + "'" +
						" AuthenticateMode = '" + getAuthModeName(authMode) + "'";
			System.out.println(msg);
		}
		
		backupNamedDatabase(driverName, instanceName, databaseName, userName, password, destFile, query, authMode, handler);
	}
	
	/**
	 * Get the multiple registry query result by root key and value.
	 * 
	 * @param root root key
	 * @param registry name of value
	 */
	public void getMULTIRegistry(String root, String registry)
	{
		
		if (debug)
		{
			String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.getMULTIRegistry] RegistryKey = '" + root +
								"' RegistryValue = '" + registry + "'";
			System.out.println(sMethod);
		}
		
		getMULTIRegistryString(root, registry);
	}
	
	/**
	 * List the databases for the selected instance.
	 *
	 * @param instanceName the name of the selected instance
	 * @return the list of databases
	 */
	public ArrayList getDatabases(String instanceName)
	{
		// Databases are cached per upper-cased instance name. The native listing runs only on a
		// cache miss, and the result is null when nothing was stored for that instance.
		if (databases.isEmpty() ||
				!databases.containsKey(instanceName.toUpperCase())) {
			detectAuthMode(instanceName);
			SqlInstanceInfo oInfo = getOrCreateConnection(instanceName, 0);
			String driverName = oInfo.getInstanceName();
			int authMode = oInfo.getMajorVersion();
			
			if (debug)
			{
				String msg = LogUtil.getLogPrefix() + " [SQLServerMgr.getDatabase] Driver = '" + 
							driverName + "' Instance = '" + instanceName + 
							"' User = '" + userName + "'" + 
							" AuthenticateMode = '" + getAuthModeName(authMode) + "'";
				System.out.println(msg);
			}
			
			// A mode of 0 means no usable authentication, so the native listing is skipped.
			if (authMode != 0) 
				listDatabase(driverName, instanceName, userName, password, authMode, handler);
		}
		return (ArrayList) databases.get(instanceName.toUpperCase());
	}

	/**
	 * List the databases for the selected instance.
	 *
	 * @param instanceName the name of the selected instance
	 * @return the list of databases
	 */
	public ArrayList loadDatabases(String instanceName)
	{
		if (databases.isEmpty() || !databases.containsKey(instanceName.toUpperCase())) {
			detectAuthMode(instanceName);
			SqlInstanceInfo oInfo = getOrCreateConnection(instanceName, 0);
			String driverName = oInfo.getInstanceName();
			int authMode = oInfo.getMajorVersion();
			
			if (debug)
			{
				String msg = LogUtil.getLogPrefix() + " [SQLServerMgr.getDataBaseList] Driver = '" + 
							driverName + "' Instance = '" + instanceName +
							"' User = '" + userName + "'" + 
							" AuthenticateMode = '" + getAuthModeName(authMode) + "'";
				System.out.println(msg);
			}
			// If the loaded DLL does not export getDataBaseList, the older listDatabase call is
			// used instead.
			if (authMode != 0) {
				try {
					getDataBaseList(driverName, instanceName, userName, password, authMode, handler);
				} catch (UnsatisfiedLinkError ule) {
					listDatabase(driverName, instanceName, userName, password, authMode, handler);
				}
			}
		}
		return (ArrayList) databases.get(instanceName.toUpperCase());
	}

	/**
	 * Detect the authentication mode for the selected instance.
	 *
	 * @param instanceName the name of the selected instance
	 * @return the detected authentication mode
	 */
	public int detectAuthMode(String instanceName)
	{
		int authMode = 1;
		// Once databases are cached for an instance, the stored connection is reused without
		// re-authenticating. This expects a connection record to exist under the same key.
		if (!databases.isEmpty() &&
				databases.containsKey(instanceName.toUpperCase())) {
			return ((SqlInstanceInfo) connections.get(instanceName.toUpperCase())).getMajorVersion();
		}
		
		if (debug)
		{
			String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.check_Authenticate] default auth mode = '" + this.authMode + "'";
			System.out.println(sMethod);
		}
		for (Iterator iter = driverNames.iterator(); iter.hasNext();) {
			String driverName = (String) iter.next();
			
			// check Windows Authentication
			if (0 != (this.authMode & 2)) {
				try
				{
					authMode = 2;
					// Windows authentication passes empty credentials.
					check_Authenticate(driverName, instanceName, "", "", 2, handler, 10);
					connections.put(instanceName.toUpperCase(), new SqlInstanceInfo(this, instanceName.toUpperCase(), driverName, authMode));
					if (debug)
					{
						String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.check_Authenticate] connected to instance = '" + instanceName + "' by windows authentication with driver = '" + driverName + "'";
						System.out.println(sMethod);
					}
					return authMode;
				}catch (SqlGenericException e)
				{
					if (debug)
					{
						String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.check_Authenticate] Failed to connect instance = '" + instanceName +
								"' by windows authentication with driver = '" + driverName + "' Reason = " + e.getMessage();
						System.out.println(sMethod);
					}
				}
			}
			if (0 != (this.authMode & 1)){
				try
				{
					authMode = 1;
					check_Authenticate(driverName, instanceName, userName, password, 1, handler, 10);
					connections.put(instanceName.toUpperCase(), new SqlInstanceInfo(this, instanceName.toUpperCase(), driverName, authMode));
					if (debug)
					{
						String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.check_Authenticate] connected to instance = '" + instanceName +
								"' by sql server authentication with driver = '" + driverName + "'";
						System.out.println(sMethod);
					}
				
					return authMode;
				}catch (SqlGenericException e)
				{
					if (debug)
					{
						String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.check_Authenticate] Failed to connect instance = '" + instanceName +
								"' by sql server authentication with driver = '" + driverName + "' Reason = " + e.getMessage();
						System.out.println(sMethod);
					}
				}
			}
		}
		return authMode;
	}
	
	public void setEnabled(boolean b)
	{
		enabled = b;
	}
	
	/**
	 * Get the detected Microsoft SQL Server version.
	 */
	public String getVersion()
	{
		return sqlVersion;
	}
	
	/**
	 * Get the selected database.
	 *
	 * @param instanceName the name of the instance
	 * @param dbName the name of the database
	 */
	public SqlDatabaseNode getSQLDataBase(String instanceName, String dbName)
	{
		if (debug)
		{
			String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.getSQLDataBase] Instance = '" + instanceName +
							 "' DatabaseName = '" + dbName + "'";
			System.out.println(sMethod);
		}
		
		String sDatabaseName;
		ArrayList dbList = loadDatabases(instanceName);
		if (dbList != null && !dbList.isEmpty()) 
		{
			for (Iterator iter = dbList.iterator(); iter.hasNext();) 
			{
				SqlDatabaseNode sqlDB = (SqlDatabaseNode) iter.next();
				sDatabaseName = sqlDB.getName();
				if (dbName.equalsIgnoreCase(sDatabaseName)) return sqlDB;
			}
		}
		// Never returns null. An unknown database yields a new node with an empty second field.
		return new SqlDatabaseNode(dbName, "");
	}
	
	/**
	 * Get BrowseNode.
	 *
	 * @param parentPath the parent path
	 * @param currentPath the current path
	 * @param treePath the tree path
	 * @return the component, or null if no matching instance is found
	 */
	public ComponentInfo getBrowseNode(String parentPath, String currentPath, String treePath) {
		// cName is the parent of the current path and is matched against instance names. Under the
		// system databases folder, one more level is stripped to reach the instance.
		String pPath = StringUtil.trimSeparator(parentPath, "\\");
		String cPath = StringUtil.trimSeparator(currentPath, "\\");
		String cName = StringUtil.beforeLast(cPath, "\\");
		if ("".equals(cName)) cName = pPath;
		if (cName.endsWith("System Databases"))
		{
			cName = FileUtil.getParent(cName);
		}
		ArrayList instances = getInstances();
		for (Iterator iter = instances.iterator(); iter.hasNext();)
		{
			SqlInstanceNode node = (SqlInstanceNode) iter.next();
			if (cName.equalsIgnoreCase(node.getName()))
			{
				node.setOnline();
				String sName = NameEncoder.encode(node.getName());
				String sPath = NameEncoder.encode(node.getPath());
				if (pPath.equalsIgnoreCase(node.getName())) {
					// instance node
					return new ComponentInfo(
						"INSTANCE_TYPE",
						sName,
						sPath,
						treePath
					);
				} 
				if (pPath.endsWith("System Databases"))
				{
					// system database folder
					return new ComponentInfo(
							"SQL_SYS_DATABASE_FOLDER_TYPE",
							sName + "\\" + "System Databases",
							sPath + "\\" + "System Databases",
							treePath
					);
				} 
				// The database name is whatever follows the instance name and one backslash. For
				// example, pPath "HOST\INST\db1" with instance "HOST\INST" gives "db1".
				String dbName = pPath.substring(node.getName().length() + "\\".length());
				if (dbName.startsWith("System Databases")) {
					// system database name
					dbName = dbName.substring("System Databases".length() + "\\".length());
				}
				String comname = sName;
				String compath = sPath;
				// System databases are placed under the "System Databases" folder in the component
				// name and path.
				if (isSystemDatabase(dbName)) {
					comname += "\\" + "System Databases";
					compath += "\\" + "System Databases";
				}
				// database node				
				return new ComponentInfo(
						"DATABASE_TYPE",
						comname + "\\" + NameEncoder.encode(dbName),
						compath + "\\" + NameEncoder.encode(dbName),
						treePath
				);
			}
		}
		return null;
	}
	
	/**
	 * Re-load all the SQL Instance details.
	 */
	public void refresh()
	{
		// Order matters. Instances are listed first. loadInstanceDetails then renames the default
		// instance. The driver is selected next, and TLS marking follows, so its connections use
		// the final names and the selected driver.
		instances.clear();
		databases.clear();
		connections.clear();
		instances = listInstances();

		loadInstanceDetails();
		selectDriver(sqlVersion);
		markTls12Instances();

	}

	/**
	 * Load all the SQL Instance nodes.
	 */
	private void loadInstanceDetails()
	{
		ArrayList data = new ArrayList();
		
		data.addAll(loadInstancesFromRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\" + "Microsoft SQL Server"));
		data.addAll(loadInstancesFromRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\" + "Microsoft\\Microsoft SQL Server"));

		for (Iterator iter1 = instances.iterator(); iter1.hasNext();)
		{
			SqlInstanceNode node1 = (SqlInstanceNode) iter1.next();
			String instance = node1.getName();
			
			if (debug)
			{
				String sMethod = LogUtil.getLogPrefix() + " [SQLServerMgr.reviseSQLInstance] HostName = '" + hostName + "' User = '" 
						+ userName + "' Instance = '" + instance + "'";
				System.out.println(sMethod);
			}
			
			String serviceName = "";

			// The default instance "HOST\MSSQLSERVER" is renamed to plain "HOST" and its service
			// is MSSQLSERVER. A named instance uses the service "MSSQL$" plus its name.
			if (instance.equalsIgnoreCase(hostName + "\\" + "MSSQLSERVER"))
			{
				instance = instance.substring(0, instance.length() - "MSSQLSERVER".length() - 1);
				node1.setName(instance);
				serviceName = "MSSQLSERVER";
			} else
			{
				serviceName = "MSSQL$" + FileUtil.getName(instance);
			}

			try
			{
				// A failure to query the service is ignored, and the node keeps its existing
				// online state.
				if (registry.isServiceRunning(serviceName)) node1.setOnline();
			} catch (Exception e)
			{
				if (debug) e.printStackTrace();
			}

			// Path, cluster name and version are copied from the first registry entry with the
			// same name, compared case-insensitively.
			for (Iterator iter2 = data.iterator(); iter2.hasNext();)
			{
				SqlInstanceNode node2 = (SqlInstanceNode) iter2.next();
				// if instance name matches, copy the registry details
				if (node2.getName().equalsIgnoreCase(instance))
				{
					node1.setPath(node2.getPath());
					node1.setClusterName(node2.getClusterName());
					node1.setVersion(node2.getVersion());
					break;
				}
			}
		}
		Collections.sort(instances, instanceComparator);		
	}

	/**
	 * Load all the SQL Instance nodes from Windows registry.
	 * 
	 * @param registry the SQL Server root key in the Windows registry
	 * @return the data from registry  
	 */
	public ArrayList loadInstancesFromRegistry(String registry)
	{
		ArrayList result = new ArrayList();

		// Instances are read from the "Instance Names\SQL" values. Non-string nodes are skipped.
		String root = registry + "\\" + "Instance Names\\SQL";
		Iterator iter = SQLServerMgr.registry.getRegistrySubKeys(root).iterator();
		while (iter.hasNext())
		{
			String path = ""; // Path
			String name = ""; // Display name
			String reg_sz = ""; // Instance Name in "Instance Names"
			String tcpPort = ""; // TCP/IP port
			String clusterName = ""; // Cluster
			String root2 = "";
			Iterator iter2 = null;
			
			Object o = iter.next();
			if (! (o instanceof WinRegistryStringNode))
				continue;

			// instance node in "Instance Names"
			String s = FileUtil.getName(((WinRegistryStringNode) o).getPath());
			// instance name in "Instance Names"
			reg_sz = ((WinRegistryStringNode) o).getReg_sz();
			
			// TCP/IP port
			root2 = registry + "\\" + reg_sz + "\\" + "MSSQLServer\\SuperSocketNetLib\\TCP\\IPAll\\TcpPort";
			tcpPort = SQLServerMgr.registry.getRegistryString(root2);

			// Version
			root2 = registry + "\\" + reg_sz + "\\"
				+ "MSSQLServer\\CurrentVersion";
			iter2 = SQLServerMgr.registry.getRegistrySubKeys(root2).iterator();

			String s2 = "";
			while (iter2.hasNext())
			{
				Object o2 = iter2.next();
				
				if (! (o2 instanceof WinRegistryStringNode))
					continue;
				
				// Only the CurrentVersion value is used, and the loop stops at the first one
				// found.
				if (!FileUtil.getName(((WinRegistryStringNode) o2).getPath()).equals("CurrentVersion"))
					continue;
				
				s2 = ((WinRegistryStringNode) o2).getReg_sz();

				String sVersion = SQLServerMgr.getShortVersion(s2);
				
				String sClusterName = "";
					
				// Connection path forms: the SSEE instance uses a fixed named pipe, the default
				// instance uses the host alone, and any other instance uses host\name. The node
				// name becomes host or host\name to match.
				if (s.equals("MICROSOFT##SSEE"))
					path = "\\\\.\\pipe\\MSSQL$MICROSOFT##SSEE\\sql\\query";
				else if (s.equals("MSSQLSERVER")) {
					path = hostName;
					s = "";
				} else
					path = hostName + "\\" + s;
				s = "".equals(s) ? hostName :  hostName + "\\" + s;
				name = MessageFormat.format("{0} ({1} {2})", new Object[]
				{
					path, "SQL Server", sVersion
				});
				break;
			}
			SqlInstanceNode node = new SqlInstanceNode(s, name, s2, tcpPort, true);
			
			// Duplicates found in both registry views are dropped, based on SqlInstanceNode
			// equality.
			if (!result.contains(node))
				result.add(node);
		}
		return result;
	}
	
	/**
	 * Extract the X.X.X version from string like: 9.0.3042.00
	 * 
	 * @param version String
	 * @return String
	 */
	public static String getShortVersion(String version)
	{
		// Keeps the first three parts of the version; for example, "9.0.3042.00" becomes
		// "9.0.3042". Versions with three or fewer parts, null and empty strings are returned
		// unchanged.
		if(version == null || "".equals(version))
			return version;
		
		String[] version2 = StringUtil.split(version, ".");
		
		return version2.length > 3 ? StringUtil.join(version2, ".", 3) : version;
	}

	/**
	 * This method checks if the database node is a predefined system database.
	 */
	public static boolean isSystemDatabase(String node)
	{
		// Matched case-insensitively against nodeList. A null node throws.
		return nodeList.contains(node.toLowerCase());
	}

	/**
	 * Get the tree paths of the instances matching the instance name specified by the User.
	 * 
	 * @param specified User specified instance name. Can be null or ""
	 * @param nullSpecifiedSubstitute substitute value used if nothing matches
	 * @return list of tree paths of the matching instances
	 */
	private ArrayList resolveInstances(String specified, String nullSpecifiedSubstitute)
	{
		ArrayList result = new ArrayList();
		
		// The substitute is returned whenever nothing can be resolved, so the result is never
		// empty.
		if (specified == null || "".equals(specified))
		{
			result.add(nullSpecifiedSubstitute);
			return result;
		}
		ArrayList instances = getInstances();

		if (instances == null || instances.isEmpty()) // no instances
		{
			result.add(nullSpecifiedSubstitute);
			return result;
		}
		
		String[] sSpecified = StringUtil.split(specified, "\\");
		// A single segment is a host name, so every instance on that host matches. Otherwise only
		// the first instance with exactly that name is taken. A trailing "(local)" is reduced to
		// the host part first.
		if (sSpecified.length == 1) // only host name
		{
			for (Iterator iter = instances.iterator(); iter.hasNext();)
			{ 
				SqlInstanceNode instance = (SqlInstanceNode) iter.next();
				String[] sInstance = StringUtil.split(instance.getName(), "\\");
				if (sInstance.length < 1)
				{
					continue;
				}
				if (!specified.equalsIgnoreCase(sInstance[0]))
				{
					continue;
				} 
				result.add(instance.getTreePath());
			}
		} else
		{
			if (specified.endsWith("(local)"))
				specified = sSpecified[0];
			for (Iterator iter = instances.iterator(); iter.hasNext();)
			{
				SqlInstanceNode instance = (SqlInstanceNode) iter.next();
				if (!specified.equalsIgnoreCase(instance.getName())) 
					continue;
				
				result.add(instance.getTreePath());
				break;
			}
		}
		if (result.isEmpty())
		{
			result.add(nullSpecifiedSubstitute);
		}
		return result;
	}
	
	/**
	 * The substitute is decoded and returned unchanged if it already has several segments or names
	 * a known instance. Otherwise resolution falls back to resolveInstances.
	 */
	private ArrayList resolveInstance(String specified, String nullSpecifiedSubstitute) {
		ArrayList arrayList = new ArrayList();
		String str = NameEncoder.decode(nullSpecifiedSubstitute);
		String[] sArr = StringUtil.split(str, "\\");
		if (sArr.length > 1) {
			arrayList.add(nullSpecifiedSubstitute);
			return arrayList;
		}
		for (Iterator iterator = getInstances().iterator(); iterator.hasNext(); ) {
			SqlInstanceNode instanceNode = (SqlInstanceNode)iterator.next();
			if (str.equalsIgnoreCase(instanceNode.getName())) {
				arrayList.add(nullSpecifiedSubstitute);
				return arrayList;
			} 
		} 
		return resolveInstances(specified, nullSpecifiedSubstitute);
	}
	
	/**
	 * Get the serialized path of the node selected by the User.
	 * 
	 * @param defaultInstance instance name of current computer
	 * @param specified full path of the selected node, starting with the "Microsoft SQL Server" node
	 * @param includeDatabases true to append the path below the database node
	 * 
	 * @return the serialized instance or database path, or null if the selected node is not a database node.
	 */
	public String getDatabasePath(String defaultInstance, String specified, boolean includeDatabases)
		throws SqlServerException
	{
		
		// Path segments: [0] is the "Microsoft SQL Server" root, [1] is the host, [2] is the
		// instance or "(local)", and [3] is the database. For example, "Microsoft SQL
		// Server\SRV\INST\db" gives the encoded "SRV\INST", a backslash, then the encoded "db".
		if (specified == null || "".equals(specified))
		{
			return null;
		}
		String[] specifieds = StringUtil.split(specified, "\\");
		if (specifieds.length < 2)
		{
			return null;
		}
		String hostname = specifieds[1]; // default or localhost
		
		if (isLocalHost(hostname))
		{
			if (specifieds.length == 2)
			{
				return null; // not a database node
			}
			String instanceName = specifieds[2]; // instance name or "(local)"
			String instancePath = NameEncoder.encode("(local)".equals(instanceName) ? 
													hostname : hostname + "\\" + instanceName); // serialized instancePath
			int databasePathIndex = 2;
			// default instance given as host name only
			if (StringUtil.split(defaultInstance, "\\").length == 1)
			{
				databasePathIndex = 2;
				ArrayList instances = getInstances();
				for (Iterator iter = instances.iterator(); iter.hasNext();)
				{ 
					SqlInstanceNode instance = (SqlInstanceNode) iter.next();
					String instanceNodeName = instance.getName();
					String[] splitInstance = StringUtil.split(instanceNodeName, "\\");
					if (! hostname.equalsIgnoreCase(splitInstance[0]))
					{
						continue;
					}
					if (instance.isOffline())
					{
						continue;
					}
					try
					{
						list_of_database: for (Iterator iter2 = getDatabases(instanceNodeName).iterator(); iter2.hasNext();)
						{
							SqlDatabaseNode db = (SqlDatabaseNode) iter2.next();
							if (db.getName().equalsIgnoreCase(specifieds[2]))
							{
								instancePath = NameEncoder.encode(instanceNodeName);
								break list_of_database;
							}
						}
					} catch (Exception e)
					{
						// Any failure while listing databases, including a null list, becomes a
						// SqlServerException.
						throw new SqlServerException("Instance \"" + instanceNodeName + "\""
								+ " not found! Reason = " + e.getMessage());
					}
				}
			} else
			{
				databasePathIndex = 3; // database node
				if (specifieds.length == 3)
				{
					return instancePath; // not database node
				}
			}
			String databaseNode = specifieds[databasePathIndex]; 
			if (isSystemDatabase(databaseNode))
			{
				instancePath = instancePath + "\\" + "System Databases";
			}
			StringBuffer sb = new StringBuffer();
			sb.append(instancePath + "\\" + NameEncoder.encode(databaseNode));
			// Segments below the database are appended as they are, without encoding.
			if (includeDatabases && (specifieds.length > databasePathIndex + 1))
			{
				for (int i = databasePathIndex + 1; i < specifieds.length; i++)
				{
					sb.append("\\" + specifieds[i]); 
				}
			}
			return sb.toString();
		} else
		{
			if (specifieds.length < 3)
			{
				return null; // not a database node
			}
			String instanceNo = specifieds[2]; // instance name or "(local)"
			hostname = NameEncoder.encode("(local)".equals(instanceNo) ? 
						hostname : hostname + "\\" + instanceNo); // serialized instancePath
			
			if (specifieds.length == 3)
			{
				return hostname; // not a database node
			}
			String databaseNode = specifieds[3]; 
			if (isSystemDatabase(databaseNode)) {
				hostname = hostname + "\\" + "System Databases";
			}
			StringBuffer sb = new StringBuffer();
			sb.append(hostname + "\\" + NameEncoder.encode(databaseNode));
			if (includeDatabases && (specifieds.length > 4)) {
				for (int i = 4; i < specifieds.length; i++) 
				{
					sb.append("\\" + specifieds[i]);
				}
			}
			return sb.toString();
		}
	}

	
	/**
	 * Get all the databases selected by the User from a given node.
	 * 
	 * @param defaultInstance instance name of current computer
	 * @param specified full path of the selected node
	 * 
	 * @return list of selected node paths, or null if nothing is specified.
	 */
	public ArrayList getDatabaseNodes(String defaultInstance, String specified) throws SqlServerException
	{
		if (specified == null || "".equals(specified))
		{
			return null;
		}
		// Paths outside the root node are treated as direct instance references.
		if (! specified.startsWith("Microsoft SQL Server") )
		{
			return resolveInstance(defaultInstance, specified);
		}
		
		// "Microsoft SQL Server" node
		ArrayList nodeSet = new ArrayList();
		String[] specifieds = StringUtil.split(specified, "\\");
		if (specifieds.length <= 1) // global
		{
			nodeSet.add(specified); // All databases
			return nodeSet;
		}
		if (specifieds.length == 2)
		{
			return resolveInstances(defaultInstance, NameEncoder.encode(specifieds[1]));
		}
		// otherwise it must be database node
		String instancePath = getDatabasePath(defaultInstance, specified, false);
		if (instancePath != null && ! nodeSet.contains(instancePath))
		{
			nodeSet.add(instancePath);
		}
		return nodeSet;
	}
	

	/**
	 * Check if a host name refers to localhost.
	 * 
	 * @param hostname
	 * @return true - it refers to localhost
	 */
	public static boolean isLocalHost(String hostname)
	{
		return (hostname.equals("127.0.0.1") || hostname.startsWith("127.0.0.1,") || hostname.equalsIgnoreCase("localhost") || hostname
			.toLowerCase().startsWith("localhost,"));
	}
	
	/**
	 * Check if a file is data file of a MS SQL Server database.
	 * 
	 * @param file Path of the file
	 * @param location String indicating the location of the file 
	 * @return true - it is a database file
	 */
	public static boolean isDatabaseFile(String file, String location) {
		if (file == null || "".equals(file))
			return false;
		// Normalized and upper-cased to match the keys in fileTypes. When no type is recorded, the
		// file extension decides.
		file = FileUtil.normalizePath(file).toUpperCase();
		String fileType = (String) fileTypes.get(file);
		if ("DATABASE_FILES".equals(location))
			return (
					isPrimaryDataFile(fileType, file) || isSecondaryDataFile(fileType, file) ||
					isLogFile(fileType, file));
		if ("PRIMARY_DATA_FILES".equals(location))
			return isPrimaryDataFile(fileType, file);
		if ("SECONDARY_DATA_FILES".equals(location))
			return isSecondaryDataFile(fileType, file);
		if ("LOG_FILES".equals(location))
			return isLogFile(fileType, file);		
		return false;
	}
	
	/**
	 * Check if a file is a primary data file of a MS SQL Server database.
	 * 
	 * @param type a string indicating the file type
	 * @param file the name of the file
	 * @return true - it is a primary data file
	 */
	public static boolean isPrimaryDataFile(String type, String file) {
		if ("PRIMARY_DATA_FILES".equals(type))
			return true;
		// The extension check ignores case.
		return (file != null && file.toLowerCase().endsWith(".mdf"));
	}
	
	/**
	 * Check if a file is a secondary data file of a MS SQL Server database.
	 * 
	 * @param type a string indicating the file type
	 * @param file the name of the file
	 * @return true - it is a secondary data file
	 */
	public static boolean isSecondaryDataFile(String type, String file) {
		if ("SECONDARY_DATA_FILES".equals(type))
			return true;
		return (file != null && file.toLowerCase().endsWith(".ndf"));
	}
	
	/**
	 * Check if a file is a log file of a MS SQL Server database.
	 * 
	 * @param type a string indicating the file type
	 * @param file the name of the file
	 * @return true - it is a log file
	 */
	public static boolean isLogFile(String type, String file) {
		if ("LOG_FILES".equals(type))
			return true;
		return (file != null && file.toLowerCase().endsWith(".ldf"));
	}
	
	/**
	 * Query database for recovery model
	 * 
	 * @param instanceName instance name
	 * @param databaseName name of database
	 * @param handler event handler
	 * @return recovery model name
	 */
	public String getRecoveryModel(String instanceName, String databaseName, VSSDatabaseEvent handler) {		
		String driverName = getConnection(instanceName).getInstanceName();
		if (debug) {
			String msg = LogUtil.getLogPrefix() + " [SQLServerMgr.getRecoveryModel] Driver = '" + 
						driverName + "' Instance = '" + instanceName + 
						"' User = '" + userName + "'" + 
						" Database = '" + databaseName + "'";
			System.out.println(msg);
		}
		return GetRecoveryModel(driverName, instanceName, userName, password, databaseName, handler);
	}
	
	/**
	 * Generates a hash map of files in database instance
	 * 
	 * @param serverName instance name
	 * @param handler event handler
	 */
	public void generateFileHashMap(String serverName, VSSDatabaseEvent handler) {
		String driverName = getConnection(serverName).getInstanceName();
		if (debug) {
			String msg = LogUtil.getLogPrefix() + " [SQLServerMgr.generateDatabaseFileHashMap] Driver = '" + 
						driverName + "' Server = '" + serverName + 
						"' User = '" + userName + "'";
			System.out.println(msg);
		}
		generateDatabaseFileHashMap(driverName, serverName, userName, password, handler);
	}
	
	private void loadODBCDrivers() {
		loadODBCDriverRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\ODBC\\ODBCINST.INI\\ODBC Drivers");
		loadODBCDriverRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\ODBC\\ODBCINST.INI\\ODBC Drivers");
		if (debug) System.out.println("[SQLServerMgr.loadODBCDriver] Driver to use: " + driverName);
	}
	
	private void loadODBCDriverRegistry(String registry) {
		if (debug) System.out.println("[SQLServerMgr.loadODBCDriverRegistry] List: " + registry);
		WinRegistryList list = SQLServerMgr.registry.getRegistryList(registry);
		// Only VALUE entries whose data is "installed" are kept, and only drivers named "SQL
		// SERVER" or starting with "ODBC DRIVER". Both registry views can add the same name.
		for (int i = 0; i < list.size(); i++) {
			WinRegistryNode node = list.elementAt(i);
			if (!"VALUE".equals(node.getType())) continue;
			
			String sDriver = FileUtil.getName(node.getPath()).toUpperCase();
			String sInstall = ((WinRegistryStringNode) node).getReg_sz();
			
			if (!"installed".equalsIgnoreCase(sInstall)) continue;
			if (sDriver.startsWith("ODBC DRIVER")) {
				driverNames.add(sDriver);
				if (debug) System.out.println("[SQLServerMgr.loadODBCDriverRegistry] Driver name: " + sDriver + ", Status: " + sInstall);
			}
			else if (sDriver.equals("SQL SERVER")) {
				driverNames.add(sDriver);
				if (debug) System.out.println("[SQLServerMgr.loadODBCDriverRegistry] Driver name: " + sDriver + ", Status: " + sInstall);
			}
		}
	}
	
	private SqlInstanceInfo getConnection(String instanceName) {
		return getOrCreateConnection(instanceName, 1);
	}
	
	/**
	 * A missing connection gives a new, unstored record using the "SQL SERVER" driver and the
	 * given mode. getConnection passes 1.
	 */
	private SqlInstanceInfo getOrCreateConnection(String instanceName, int authMode) {
		SqlInstanceInfo oConn = (SqlInstanceInfo) connections.get(instanceName.toUpperCase());
		if (oConn == null) {
			oConn = new SqlInstanceInfo(this, instanceName.toUpperCase(), "SQL SERVER", authMode);
		}
		return oConn;
	}
	
	/**
	 * Runs only when TLS 1.2 is enabled. Nodes whose cluster-name field is at least "10" get a
	 * connection record that uses driverName.
	 */
	private void markTls12Instances() {
		if (!isTLS12Enabled()) return;
		
		for (Iterator iter = instances.iterator(); iter.hasNext();) {
			SqlInstanceNode node = (SqlInstanceNode) iter.next();
			String version = node.getClusterName();
			if (!"".equals(version)) {
				if (VersionUtil.isAtLeast(version, "10")) {
					connections.put(node.getName().toUpperCase(), 
							new SqlInstanceInfo(this, node.getName().toUpperCase(), driverName));
				}
			}
		}
	}
	
	private boolean isTLS12Enabled() {
		long num = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Server\\Enabled");
		long num2 = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Client\\Enabled");
		
		// Either the server or the client Enabled value must equal 1.
		boolean enabled = ((num == 1) || (num2 == 1));
		
		if (debug) {
			System.out.println("[SQLServerMgr.isTLS12Enabled] The value of \"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Server\\Enabled\": " + num);
			System.out.println("[SQLServerMgr.isTLS12Enabled] The value of \"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Client\\Enabled\": " + num2);
			if (enabled) System.out.println("[SQLServerMgr.isTLS12Enabled] TLS1.2 is enabled"); 
				else System.out.println("[SQLServerMgr.isTLS12Enabled] TLS1.2 is not enabled");
		}
		
		return enabled;
	}
	
	/**
	 * Runs once per manager. It keeps "SQL SERVER" plus the highest compatible "ODBC DRIVER n FOR
	 * SQL SERVER", where "ODBC DRIVER 17 FOR SQL SERVER" gives version "17". driverNames is
	 * replaced by this list of at most two names, and detectAuthMode tries them in that order.
	 */
	public void selectDriver(String sqlversion) {
		if (driversLoaded) return;
		
		String driver = "";
		ArrayList list = new ArrayList();
		for (Iterator iter = driverNames.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			if (name.equals("SQL SERVER") && !list.contains("SQL SERVER")) {
				list.add(name);
			}
			if (!name.startsWith("ODBC DRIVER")) continue;
			String version = name.substring("ODBC DRIVER".length(), name.indexOf("FOR SQL SERVER")).trim();
			if ("".equals(version)) continue;
			String[] compatibleVersions;
			try {
				compatibleVersions = getCompatibleDriverVersions(sqlversion);
			} catch (RuntimeException e) {
				continue; // no ODBC driver is known for this SQL version
			}
			for (String ver : compatibleVersions) {
				if (ver.equals(version) && VersionUtil.isAtLeast(version, highestDriverVersion)) {
					highestDriverVersion = version;
					driver = name;
				}
			}
		}
		if (!"".equals(driver)) {
			list.add(driver);
			driverName = driver;
		}
		driverNames = list;
		driversLoaded = true;
	}
	
	/**
	 * Maps a SQL Server version code to the compatible driver versions. Any other code, including
	 * "", throws.
	 */
	public static String[] getCompatibleDriverVersions(String sqlVer) {
		if (sqlVer.equals("90")) return codesV11;
		if (sqlVer.equals("100")) return codesV11To17;
		if (sqlVer.equals("110")) return codesV11To18;
		if (sqlVer.equals("120")) return codesAll;
		if (sqlVer.equals("130")) return codesV13To18;
		if (sqlVer.equals("140")) return codesV13To18Alt;
		if (sqlVer.equals("150")) return codesV17To18;
		if (sqlVer.equals("160")) return codesV17To18Alt;
		throw new RuntimeException("[SQLServerMgr.getCompatibleODBCDriverVersions] SQL version " + sqlVer + " is not supported.");
	}
	
	
	public static boolean hasDatabaseFiles(String sHost)
	{	
		return isDatabaseFile(sHost, "DATABASE_FILES");
	}
	
	public static boolean isVssDatabaseFile(String filename)
	{
		if(filename == null)
			return false;
		
		return filename.toLowerCase().endsWith(VSSDatabaseManager.diffSuffix);
	}
	
	public static boolean isComponentsXml(String filename)
	{
		if(filename == null)
			return false;
		
		return filename.toLowerCase().equals("components.xml");
	}
	
	public static boolean isWritersXml(String filename)
	{
		if(filename == null)
			return false;
		
		return filename.toLowerCase().equals("writers.xml");
	}
	
	/**
	 * Shrink database to fix database log size and reduce free space in data size.
	 * @param instanceName
	 * @param databaseName
	 */
	public void shrinkDatabase(String instanceName, String databaseName) {
		// quote the database name as an identifier
		String quotedName = databaseName == null ? null : "[" + databaseName.replace("]", "]]") + "]";
		String query = "DBCC SHRINKDATABASE (" + quotedName + ", 10)";
		String driverName = getConnection(instanceName).getInstanceName(); 
		
		if (debug)
		{
			String msg = LogUtil.getLogPrefix() + " [SQLServerMgr.shrinkDatabase] Driver = '" + 
						driverName + "' Instance = '" + instanceName +
						"' User = '" + userName + "'" + " Query = '" + query + "'" +
						" Database = '" + databaseName + "'";
			System.out.println(msg);
		}
		
		runSQLQuery(driverName, instanceName, userName, password, query, handler);
	}
	
	public static boolean isDefaultHost(String host)
	{
		// True for an empty host, or a local host name with no instance part.
		return "".equals(host) || (isLocalHost(host) && ! host.contains("\\"));
	}
	
	public static String getAccessTypeName(String accessType) {
		return "1".equals(accessType) ? "ODBC" : "VSS";
	}
	
	public static String getDisplayInstance(String instanceName) {
		return "".equals(instanceName) ? "All" : instanceName;
	}
	
	/**
	 * The string form maps "0" to SQL Server and every other value to Windows. This differs from
	 * getAuthModeName, where the int 1 means SQL Server.
	 */
	public static String getAuthModeLabel(String authMode) {
		return ("0".equals(authMode)? "SQL Server" : "Windows");
	}
	
	public static String getAuthModeName(int authMode) {
		if (2 == authMode) 
			return "Windows";
		else if (1 == authMode)
			return "SQL Server";
		return "N/A";
	}

	public int getAuthMode(String instanceName) {
		SqlInstanceInfo oConn = (SqlInstanceInfo) connections.get(instanceName.toUpperCase());
		// 0 means no connection is recorded for the instance.
		if (oConn == null) return 0;
		return oConn.getMajorVersion();
	}
}
