/*
 * Finds the local Microsoft SQL Server installation and its instances, and sends database listing,
 * backup and recovery-model requests to a native library using the login details held by a single
 * shared manager. getInstance creates that manager once and resets it on later calls. Construction
 * must run in a fixed order: load the native library, pick the newest installed ODBC driver, then
 * load the instances, because the per-instance driver map is built from the chosen driver.
 * Instances, per-instance database lists and driver names are kept in fields that native calls and
 * later lookups share, and most lookups go through upper-cased instance names. Static helpers also
 * classify backup paths and database file names, and rewrite stored source paths into the current
 * encoded form.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.AppConfig;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;

public class SQLServerMgr
    implements MSSQLConstants
{
	/**
	 * Read once when the class loads; the property is compared ignoring case, so "TRUE" also turns
	 * it on, and a missing or other value leaves it off. Every log line in this class is guarded
	 * by this flag.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mssql.debug"));

	/**
	 * Maps an upper-cased, normalized file path to a file-type tag; addDatabaseFile writes it and
	 * isDatabaseFile reads it. It is static, so all managers share it, and each constructor call
	 * replaces it with an empty map.
	 */
	private static HashMap<String, String> fileTypes = new HashMap<String, String>();
	
    /**
     * Set in the constructor before any instance is loaded, because loadInstance puts this value
     * in front of every registry instance name.
     */
    private String localHost;
    /**
     * Replaced as a whole by loadSQLInstance and read by check_Exist, listInstance and the
     * path-resolving methods; addInstanceNode skips names already present.
     */
    private ArrayList<SQLInstance> instances = new ArrayList<SQLInstance>();
    /**
     * Keyed by the upper-cased instance name so lookups ignore case; the key "" holds entries
     * added by the short addDatabaseNode overloads.
     */
    private HashMap<String, ArrayList<SQLDataBase>> databases = new HashMap<String, ArrayList<SQLDataBase>>();

	private boolean		interrupted;

    /**
     * Set by the first getInstance call and reused afterwards; later calls only swap the
     * credentials and reload the instances.
     */
    public static SQLServerMgr instance = null;
    /**
     * An empty string means no version has been found yet, so getVersion reads the registry again
     * on every call until a version turns up.
     */
    public static String sqlVersion = "";
    public static RegistryReader windowsHelper = null;
    /**
     * Stays null off Windows, when the name comes back empty, or when reading it fails;
     * getLocalHost then throws.
     */
    public static String netBiosName = null;
    
    /**
     * Sorts SQLInstance objects by name, ignoring case; it is assigned in the second static block.
     */
    public static final Comparator instanceComparator;
    
    // initialization block for netBiosName
    static
    {
        // Every Throwable is caught and only printed, so the class still loads; windowsHelper and
        // netBiosName may then stay null, and later calls through windowsHelper would fail.
        try
        {
        	if (RegistryReader.IS_WINDOWS)
        	{
	            windowsHelper = new RegistryReader();
	
	            String machine = windowsHelper.getNetBIOSComputerName();
	            
	            if (debug)
	            {
	            	System.out.println(LogUtil.getTimestamp() + " [MSSQLBackupManager] NetBIOS computer name = \"" + machine + "\"");
	            }
	            
	            // An empty name is treated like null, so callers only need to check for null.
	            netBiosName = (machine == null || "".equals(machine)) ? null : machine.toUpperCase();
        	}
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
	
    /**
     * The text argument tags the message, so the exception shows which caller passed the null and
     * which of the two arguments it was.
     */
    public static void checkNull(Object o1, Object o2, String text)
    {
      if (o1 == null)
      {
        throw new RuntimeException("[" + text + "] o1 is null");
      }
      if (o2 == null)
      {
        throw new RuntimeException("[" + text + "] o2 is null");
      }
    }
      
    public String loginMode = "1";
    private String user;
    private String password;

    /**
     * "SQL SERVER" is both the fallback driver and the marker setLatestDriver uses to accept the
     * first installed versioned driver; the version starts at "0" for the same comparison.
     */
    private String odbcDriverName = "SQL SERVER";
    private String odbcDriverVersion = "0";
    /**
     * Upper-cased instance name mapped to the ODBC driver to use; getDriverName returns "SQL
     * SERVER" for any name not in the map.
     */
    private HashMap<String, String> instanceDrivers = new HashMap<String, String>();
    
    static
    {
      instanceComparator = new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          checkNull(o1, o2, "SQLServerMgr.instanceComparator");
          // Anything other than two SQLInstance objects makes the comparator throw, so sorting a
          // list that holds other types fails instead of ordering it.
          if ((o1 instanceof SQLServerMgr.SQLInstance) && (o2 instanceof SQLServerMgr.SQLInstance)) {
            return ((SQLServerMgr.SQLInstance)o1).getName().compareToIgnoreCase(((SQLServerMgr.SQLInstance)o2).getName());
          }
          throw new RuntimeException("[SQLServerMgrMgr.instanceComparator] o1 or o2 is not a valid instance");
        }
      };
    }

	/**
	 * Checks each registryPaths entry in order and reads the registry string at its key. The first
	 * non-empty result sets sqlVersion to that entry's value and ends the loop. For example, if
	 * the first key reads "" and the second reads a path, sqlVersion takes the second entry's
	 * value. If no key has a value, sqlVersion is left as it was.
	 */
	public static void loadMSSQLVersion()
	{
		if (debug)
		{
			String logPrefix = LogUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry]";
			System.out.println(logPrefix);
		}
		
		RegistryReader rr = new RegistryReader();
		
		for (FilterOption reg : registryPaths)
		{
			String result = rr.getRegistryString(reg.getKey());
			
			if (debug)
			{
				String logPrefix = LogUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry] SQL Path is: \"" + result + "\"";
				System.out.println(logPrefix);
			}
			
			if (!"".equals(result))
			{
				sqlVersion = reg.getValue();
				
				if (debug)
				{
					String logPrefix = LogUtil.getTimestamp() + " [MSSQLBackupManager.loadRegistry] SQL sSqlVersion is: \"" + sqlVersion + "\"";
					System.out.println(logPrefix);
				}
				break;
			}
		}
	}
	
	public static String getVersion()
	{
		// Because the empty string doubles as "not loaded", a machine without SQL Server goes
		// through the registry scan on each call.
		if ("".equals(sqlVersion))
		{
			loadMSSQLVersion();
		}
		
		return sqlVersion;
	}

    public static String getProductName()
    {
    	String version = getVersion();
    	return getVersionDisplayName(version);
    }
    
    /**
     * Looks the version up as a key in versionInfos and returns the matching value; an unknown
     * version gives "" rather than null.
     */
    public static String getVersionDisplayName(String version)
    {
    	int l = FilterOption.indexOfKey(versionInfos, version);
    	if (l != -1)
    	{
    		return versionInfos[l].getValue();
    	}
    	
    	return "";
    }
    
    /**
     * The reverse of getVersionDisplayName: finds the entry whose value equals targetName and
     * returns its key, or "" if there is none.
     */
    public static String getVersion(String targetName)
    {
		int index = FilterOption.indexOfValue(versionInfos, targetName);
		if (index != -1)
		{
			return versionInfos[index].getKey();
		}
    	return "";
    }
    
    public boolean isSQLInstalled()
    {
    	String version = getVersion();
		
		if (debug)
		{		
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.isSQLInstalled]";
			System.out.println(logPrefix);
		}
    	
    	// True once any registry path matched; the value itself is not checked.
    	return !"".equals(version);
    }

    /**
     * Native entry points in the library that loadNativeLibrary loads. Each takes the driver name
     * from getDriverName and the event object given to it. Calling one whose symbol the library
     * does not export throws UnsatisfiedLinkError, which getDataBaseList relies on.
     */
    private native void backupDatabase(String sDriver, String sServer, String sUser,
    		String sPwd, String sBackupSQLPath, String cmd, 
    		VSSDatabaseEvent vssdbevent,int loginMode);
    private native void backupNamedDatabase(String sDriver, String sServer, String db, String sUser, 
    		String sPwd, String sBackupSQLPath, String cmd, 
    		VSSDatabaseEvent vssdbevent,int loginMode);
    private native void check_Authenticate(String sDriver, String sServer, VSSDatabaseEvent vssdbevent);
    private native void listDatabase(String sDriver, String sInstance, String sUser, String sPwd, 
    		VSSDatabaseEvent vssdbevent,int loginMode);
    private native void getMULTIRegistryString(String sKeyPath, String sSubKeyName);
    private native void SetDataBaseRecoveryModel(String sDriver, String sServer, String sUser, String sPwd, String cmd, VSSDatabaseEvent vssdbevent);
    private native void GetDataBaseRecoveryModel(String sDriver, String sServer, String sUser, String sPwd, String sDataBaseName,VSSDatabaseEvent vssdbevent);
   	private native String GetRecoveryModel(String sDriver, String sServer, String sUser, String sPwd, String dbname, VSSDatabaseEvent vssdbevent);
    private native void getDataBaseList(String sDriver, String sInstance, String sUser, String sPwd,int loginMode,VSSDatabaseEvent vssdbevent);
    private native void generateDatabaseFileHashMap(String sDriver, String sServer, String sUser, String sPwd, VSSDatabaseEvent vssdbevent);
    
	/**
	 * Static and set only after a load succeeds, so a failed load is tried again the next time the
	 * constructor runs.
	 */
	private static boolean libraryLoaded = false;

    private VSSDatabaseEvent vssdbevent;
    
	private SQLServerMgr(String loginMode, String user, String password, VSSDatabaseEvent event) throws SQLServerExpt
	{
		// Must run before any native call below; it throws UnableToLoadLibrary, which stops
		// construction.
		loadNativeLibrary();
                
		localHost = MSSQLBackupManager.getLocalHost();
		this.loginMode = loginMode;
		this.user = user;
		this.password = password;
		this.vssdbevent = event;
		
        // determine the odbc driver to use
        loadOdbcDriver();

		// Runs after loadOdbcDriver because its last step, updateInstanceDrivers, copies the
		// chosen odbcDriverName into the per-instance driver map.
		loadSQLInstance();
		
		fileTypes = new HashMap<String, String>();
	}
	
    public static String getLocalHost()
        throws SQLServerExpt
    {
        if (netBiosName == null)
        {
            throw new SQLServerExpt("[SQLServerMgr.getLocalHost] Invalid local host");
        }
        
        return netBiosName;
    }
        
	/**
	 * Swaps the credentials and event, then reloads instances and clears the cached database
	 * lists. The library and the ODBC driver chosen at construction are kept as they are.
	 */
	public void reset(String loginMode, String user, String password, VSSDatabaseEvent event)
	{
		this.loginMode = loginMode;
		this.user = user;
		this.password = password;
		vssdbevent = event;
		
		loadSQLInstance();
	}
    
	/**
	 * The first call builds the manager and later calls reset it with the new credentials. In both
	 * cases the stored manager stays in place even when the version check below throws
	 * SQLServerNotInstalled.
	 */
	public static SQLServerMgr getInstance(String loginMode, String user, String password, VSSDatabaseEvent event)
		throws SQLServerExpt
	{
		if (instance == null)
		{
			instance = new SQLServerMgr(loginMode, user, password, event);
		}
		else
		{
			instance.reset(loginMode, user, password, event);
		}
		
		if (!instance.isSQLInstalled())
		{
			throw new SQLServerExpt.SQLServerNotInstalled();
		}
		
		return instance;
	}

	/**
	 * Empties the list, then, when a version is known, reads the "InstalledInstances" value from
	 * both the 64-bit and the Wow6432Node views through the native call. The loop then works on
	 * whatever entries the list holds after those reads.
	 */
	public ArrayList<SQLInstance> loadInstance()
	{
		if (debug)
		{
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.listInstance]";
			System.out.println(logPrefix);
		}
		
		// Clearing first is required: the loop below puts localHost in front of every name in the
		// list, so entries left over from an earlier call would be prefixed twice.
		instances.clear();
		
		if (!"".equals(getVersion()))
		{
		    // findout the automatic managed instances first
			getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server", "InstalledInstances");
	          
            // then the ones registered under Wow6432Node
          	getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server", "InstalledInstances");		
		}

		
		for (SQLInstance instance : instances)
		{
		    String instanceName = instance.getName();
		    // With localHost "HOST" and a registry name "SQLEXPRESS", the name becomes "HOST" +
		    // File.separator + "SQLEXPRESS", that is "HOST\SQLEXPRESS" on Windows.
		    instance.setName(localHost + File.separator + instanceName);
		    // Every loaded instance starts on the default driver; updateInstanceDrivers may later
		    // replace this under the final name.
		    this.instanceDrivers.put(instance.getName().toUpperCase(), "SQL SERVER");
		}
		
		
		return instances;
	}
	
    /**
     * Returns the cached list when it has entries. An empty list triggers a full loadSQLInstance,
     * which also clears the cached database lists, and this happens again on every call while no
     * instance is found.
     */
    public ArrayList<SQLInstance> listInstance()
    {
        if (!instances.isEmpty())
        {
            return instances;
        }
        
        loadSQLInstance();
        
        return instances;
    }

    
	/**
	 * Synchronized and guarded by libraryLoaded, so concurrent constructors load the library once.
	 * The name depends on AppConfig.IS_64BIT. Off Windows nothing is loaded, yet the flag is still
	 * set.
	 */
	private static synchronized void loadNativeLibrary() throws SQLServerExpt.UnableToLoadLibrary
	{
	    if (libraryLoaded)
	    {
	        return;
	    }
	    
		String libName = AppConfig.IS_64BIT ? "mssql64" : "mssql32";
		
		try
		{
			if (AppConfig.IS_WINDOWS)
			{
				if (debug)
				{
					System.out.println(LogUtil.getTimestamp() + " [SQLServerManager.loadDLL] Loading " + libName + ".dll");
				}
				System.loadLibrary(libName);
			}
		}
		catch (SecurityException ex)
		{
			String errMsg = ex.getMessage();
			if (debug)
			{
				System.out.println(LogUtil.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + errMsg);
				ex.printStackTrace();
			}
			// Both load failures are wrapped in UnableToLoadLibrary and leave libraryLoaded false,
			// so the caller gets one checked exception type.
			throw new SQLServerExpt.UnableToLoadLibrary(errMsg, ex);
		}
		catch (UnsatisfiedLinkError ex)
		{
			String errMsg = ex.getMessage();
			if (debug)
			{
				System.out.println(LogUtil.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + errMsg);
				ex.printStackTrace();
			}
			throw new SQLServerExpt.UnableToLoadLibrary(errMsg, ex);	
		}
		
		libraryLoaded = true;
		
		if (debug)
		{
			System.out.println(LogUtil.getTimestamp() + " [SQLServerManager.loadDLL] Loaded " + libName + ".dll successfully");
		}
	}


	/**
	 * Backs up using the instance's driver and the stored user and password, and always passes
	 * authentication mode 0, whatever the loginMode field holds. The debug log shows the user but
	 * not the password.
	 */
	public void backupDatabase(String sInstance, String sBackupSQLPath, String sqlbuf)
	{
        String sDriver = getDriverName(sInstance);
        int loginMode = 0;
        
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.backupDatabase]" +
			" Driver = '" + sDriver +"'" +
            " Server = '" + sInstance + "'" +
            " User = '" + user + "'" +
            " Path = '" + sBackupSQLPath + "'" +
            " Query = '" + sqlbuf + "'"  +
            " AuthenticateMode = '" + loginMode + "'";
			
			System.out.println(logPrefix);
        }
		
		backupDatabase(sDriver, sInstance, user, password, sBackupSQLPath, sqlbuf, vssdbevent,loginMode);
	}

	/**
	 * The second argument is passed to the native call as the database name (the debug line labels
	 * it Database), and the caller supplies the login mode directly.
	 */
	public void backupDatabase(String sInstance, String sServerName, String sBackupSQLPath, String sqlbuf, int iLoginMode)
	{
        String sDriver = getDriverName(sInstance);     
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.backupDatabase]" +
            " Driver = '" + sDriver +"'" +
            " Server = '" + sInstance + "'" +
			" Database = '" + sServerName + "'" +
            " User = '" + user + "'" +
            " Path = '" + sBackupSQLPath + "'" +
            " Query = '" + sqlbuf + "'" +
            " AuthenticateMode = '" + iLoginMode + "'";
			System.out.println(logPrefix);
        }
		
		backupNamedDatabase(sDriver, sInstance, sServerName, user, password, sBackupSQLPath, sqlbuf, vssdbevent, iLoginMode);
	}	
	
    /**
     * A logging wrapper; the native call reads the multi-string value named sSubKeyName under
     * sKeyPath.
     */
    public void getMULTIRegistry(String sKeyPath, String sSubKeyName)
    {
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getMULTIRegistry]" +
			" RegistryKey = '" + sKeyPath + "'" +
			" RegistryValue = '" + sSubKeyName + "'";
			
			System.out.println(logPrefix);
        }
		
        getMULTIRegistryString(sKeyPath, sSubKeyName);
    }	
	
    /**
     * An empty name is ignored. A name already in the list, compared exactly and with case, is not
     * added twice, and "." always counts as present. Only the type "Network" marks an instance as
     * not local; any other type, including "", makes it local.
     */
    public void addInstanceNode(String instanceName, String type)
	{
        if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.addInstanceNode]" +
			" Instance = '" + instanceName + "'" +
			" Type = '" + type + "'";
			
			System.out.println(logPrefix);
        }
        
        if ("".equals(instanceName))
        {
            return;
        }
        
        if (!check_Exist(instanceName))
        {
            boolean local = true;
            if ("Network".equals(type))
            {
                local = false;
            }
            
            SQLInstance instance = new SQLInstance(instanceName, local);
            instances.add(instance);
        }
    }
   
    /**
     * Adds the instance with type "", so it is recorded as local.
     */
    public void addInstanceNode(String instanceName)
	{
    	if (!check_Exist(instanceName))
    	{
    		addInstanceNode(instanceName, "");
    	}
    }
   
    /**
     * Stores under the instance key "" with an empty description.
     */
    public void addDatabaseNode(String databaseName, String recoveryMode)
	{
		addDatabaseNode(databaseName, "", recoveryMode);
	}

    public void addDatabaseNode(String databaseName, String description, String recoveryMode)
	{
		// Passes "" as the instance, so these entries share the "" key in the databases map, with
		// no backup time or recovery details.
		addDatabaseNode("",databaseName, description, recoveryMode,"","","");
	}
    /**
     * Gets or creates the list for the upper-cased instance key. An equal entry already in the
     * list, judged by SQLDataBase equality, is removed first, so the newest values win and that
     * entry moves to the end. The put is needed because a newly created list is not in the map
     * yet. A null instance throws NullPointerException at toUpperCase.
     */
    public void addDatabaseNode(String instance, String databaseName, String description, String recoveryMode, String bkuptime,String recType,String recName) 
	{
    	ArrayList<SQLDataBase> tmpDatabases = databases.get(instance.toUpperCase());
        if (tmpDatabases == null)
        {
            tmpDatabases = new ArrayList<SQLDataBase>();
        }
        
        SQLDataBase database = new SQLDataBase(instance, databaseName, description, recoveryMode,bkuptime,recType,recName);
        
        if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.addDatabaseNode]" +
            " Instance = '" + instance +"'" +
            " Database = '" + databaseName + "'" +
			" Recovery model = '" + recoveryMode + "'" +
			" Backup time = '" + bkuptime + "'";
			
			System.out.println(logPrefix);
        }
        
        if (tmpDatabases.contains(database))
        {
            tmpDatabases.remove(database);
        }
        
        tmpDatabases.add(database);
        databases.put(instance.toUpperCase(), tmpDatabases);
    }

    
    /**
     * Goes to the (databaseName, recoveryMode) overload, so the argument is stored as a database
     * name with an empty recovery mode under the "" key, not as an instance.
     */
    public void addDatabaseNode(String instance)
	{	
    	addDatabaseNode(instance, "");
	}
	
    /**
     * Asks the native side only when no list is cached for this instance. getAuthenticateMode runs
     * first and may itself make a native probe. The result is read from the databases map after
     * the native call, so it is whatever that call led to being stored, or null if nothing was
     * stored under the key.
     */
    public ArrayList<SQLDataBase> getDatabase(String instance)
    {
        if (databases.isEmpty() || !databases.containsKey(instance.toUpperCase()))
        {
        	String sDriver = getDriverName(instance);
        	int loginMode = getAuthenticateMode(instance);
        	
    		if (debug)
            {
    			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getDatabase]" +
    			" Driver = '" + sDriver + "'" +
    			" Instance = '" + instance + "'" +
    			" User = '" + user + "'" +
    			" AuthenticateMode = '" + loginMode + "'";
    			
    			System.out.println(logPrefix);
            }
    		
            listDatabase(sDriver, instance, user, password, vssdbevent,loginMode);
        }
        
        return databases.get(instance.toUpperCase());
    }
    
    /**
     * Same caching as getDatabase, but it first tries the newer native getDataBaseList. If the
     * loaded library does not export it, the UnsatisfiedLinkError is caught and listDatabase is
     * used instead. Note that the two natives take loginMode and the event in opposite order.
     */
    public ArrayList<SQLDataBase> getDataBaseList(String instance)
    {
        if (databases.isEmpty() || !databases.containsKey(instance.toUpperCase()))
        {
        	String sDriver = getDriverName(instance);
        	int loginMode = getAuthenticateMode(instance);
        	
    		if (debug)
            {
    			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getDataBaseList]" +
    			" Driver = '" + sDriver + "'" +
    			" Instance = '" + instance + "'" +
    			" User = '" + user + "'" +
    			" AuthenticateMode = '" + loginMode + "'";
    			
    			System.out.println(logPrefix);
            }
    		
    		try
    		{
    			getDataBaseList(sDriver, instance, user, password,loginMode, vssdbevent);
    		}
    		catch(UnsatisfiedLinkError ule)
    		{
    			listDatabase(sDriver, instance, user, password, vssdbevent,loginMode);
    		}
        }
        
        return databases.get(instance.toUpperCase());
    }    
    
	/**
	 * Runs the native authentication probe only when no list is cached for the instance, then
	 * returns whatever list the map holds for that key. getAuthenticateMode removes the entry
	 * right after reading it.
	 */
	public ArrayList<SQLDataBase> check_Authenticate(String instance)
    {
        if (databases.isEmpty() || !databases.containsKey(instance.toUpperCase()))
        {
        	String sDriver = getDriverName(instance);
        	
        	if (debug)
        	{
        	    String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.check_Authenticate]" +
                " Driver = '" + sDriver +"'" +
                " Server = '" + instance + "'";
                
                System.out.println(logPrefix);
        	}
        	
        	check_Authenticate(sDriver, instance, vssdbevent);
        }
        
        return databases.get(instance.toUpperCase());
    }
    
    /**
     * "." always counts as existing. Other names must match exactly, with case, unlike the lookups
     * elsewhere in this class, which ignore case.
     */
    public boolean check_Exist(String instance)
    {
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.check_Exist]" +
			" Instance = '" + instance + "'";
			
			System.out.println(logPrefix);
        }
		
        if (".".equals(instance))
        {
            return true;
        }
        for(SQLInstance sqlInstance : instances)
        {
            if(sqlInstance.getName().equals(instance))
            {
                return true;
            }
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
        return sqlVersion; 
    }
    
    /**
     * Builds an ALTER DATABASE statement with the name inside double quotes; for example a"b
     * becomes "a""b". The model is appended exactly as given. After the change, the native side is
     * asked for the recovery model of the same database.
     */
    public void setDataBaseRecoveryModel(String instance,String sDataBaseName,String model)
    {
        // double any quote in the name so it stays inside the quoted identifier
        String quotedName = sDataBaseName == null ? null : sDataBaseName.replace("\"", "\"\"");
        String cmd = "alter database " + '"' +quotedName +"\" set recovery "+ model;
        
        String sDriver = getDriverName(instance);
        
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.setDataBaseRecoveryModel]" +
            " Driver = '" + sDriver +"'" +
            " Instance = '" + instance + "'" +
            " User = '" + user + "'" +
            " Query = '" + cmd + "'" +
			" Database = '" + sDataBaseName + "'";
			
			System.out.println(logPrefix);
        }
        
        SetDataBaseRecoveryModel(sDriver, instance, user, password, cmd, vssdbevent);
        GetDataBaseRecoveryModel(sDriver, instance, user, password, sDataBaseName, vssdbevent);
    }

    /**
     * A manual run that builds a manager directly, without getInstance, in login mode "1" for user
     * "sa". It lists the databases of "(local)" and sets each one to FULL, printing the mode
     * before and after each change.
     */
    public static void main(String[] args)
    {
        try
        {
          SQLServerBackupEvent event = new SQLServerBackupEvent();
            String user = "sa";
            String pwd= "";
            SQLServerMgr sqlServerMgr = new SQLServerMgr("1", user, pwd, event);
            if(sqlServerMgr.isSQLInstalled()){
                ArrayList<SQLInstance>  instance = new ArrayList<SQLInstance>(20);
                SQLInstance tmp = new SQLInstance("(local)", true);
                ArrayList models = sqlServerMgr.getDatabase("(local)");
                
                System.out.println("Instance: " + tmp.getName());
                System.out.println("Mircosoft SQL Server"+sqlServerMgr.getSQLVersion());
                for(Iterator it = models.iterator();it.hasNext();) {
                      SQLDataBase modle = (SQLDataBase) it.next();
                      System.out.println("Database= " + modle.getName()+ ", Model= " + modle.getMode());
                      sqlServerMgr.setDataBaseRecoveryModel(tmp.getName(), modle.getName(), "FULL");
                      System.out.println("Database= " + modle.getName()+ ", Model= " + modle.getMode());
                    }
                }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Sets the mode on the object getSQLDataBase returns. When the database is not in the list,
     * that object is newly made and is not stored in the databases map.
     */
    public void setMode(String instance,String DatabaseName,String mode)
    {
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.setMode]" +
			" Instance = '" + instance + "'" +
			" DatabaseName = '" + DatabaseName + "'" +
			" RecoveryMode = '" + mode + "'";
			
			System.out.println(logPrefix);
        }
    	
        getSQLDataBase(instance,DatabaseName).setMode(mode);
       
    }
    /**
     * Loads the instance's list through getDataBaseList and returns the first entry whose name
     * matches, ignoring case. If the list is null, empty or has no match, a new SQLDataBase with
     * an empty second field is returned, never null.
     */
    public SQLDataBase getSQLDataBase(String instance,String DBName)
    {
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getSQLDataBase]" +
			" Instance = '" + instance + "'" +
			" DatabaseName = '" + DBName + "'";
			
			System.out.println(logPrefix);
        }
    	
    	ArrayList<SQLDataBase> SQLDataBaseList = getDataBaseList(instance);
    	SQLDataBase db;
    	if(SQLDataBaseList!=null && !SQLDataBaseList.isEmpty())
    	{
    		for(Iterator it = SQLDataBaseList.iterator(); it.hasNext();)
    		{
    			db = (SQLDataBase)it.next();
    			if(DBName.equalsIgnoreCase(db.getName()))
    			{
    				return db;
    			}
    		}
    	}
    	return new SQLDataBase(DBName, "");
    }
    
	public VSSDatabaseEvent getEvent() {
        return vssdbevent;
    }
	
	/**
	 * Forwards to the stored event, so the manager must have been given a non-null event.
	 */
	public void RemoveEventListener(EventListener listener) {
        vssdbevent.removeListener(listener);
    }
	/**
	 * Classifies a backup path by how many segments it has. Splitting uses backslash first and
	 * falls back to forward slash only if that gives a single segment.
	 */
	public static String getUploadType(String sUploadPath)
	{
		if (debug)
		{
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getUploadType]" +
            " sUploadPath = '" + sUploadPath + "'";
			
			System.out.println(logPrefix);			
		}		
		
        String[] uploadPaths = StringUtil.split(sUploadPath, "\\");
        if (uploadPaths.length == 1)
        {
            uploadPaths = StringUtil.split(sUploadPath, "/");
            if (uploadPaths.length == -1)
            {
                return "";
            }
        }
        
        String uploadType = "";
        
        // Examples: "HOST" gives INSTANCE_TYPE; "HOST\System Databases" gives the system-folder
        // type; "HOST\mydb" gives DATABASE_TYPE; "HOST\System Databases\X" gives DATABASE_TYPE.
        // Three segments without the "System Databases" folder, and any other count, give "".
        switch(uploadPaths.length)
        {
            case 1:
                uploadType = INSTANCE_TYPE;
                break;
            case 2:
                if (uploadPaths[1].equals("System Databases"))
                {
                    uploadType = SQL_SYS_DATABASE_FOLDER_TYPE;
                }
                else
                {
                    uploadType = DATABASE_TYPE;
                }
                break;
            case 3:
                if (uploadPaths[1].equals("System Databases"))
                {
                    uploadType = DATABASE_TYPE;
                }
                break;
                
            default:
                break;
        }
        
		if (debug)
		{
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getUploadType]" +
            " UploadPath = '" + sUploadPath + "'" +
		    " return Type = " + uploadType;
			
			System.out.println(logPrefix);			
		}
		
                
        return uploadType;
	}
	
    public static boolean isDataBasePath(String sUploadPath)
    {
        String uploadType = getUploadType(sUploadPath);
        
        if (SQLServerMgr.DATABASE_TYPE.equals(uploadType))
        {
            return true;
        }
        return false;
    }

    /**
     * Both checks are case-sensitive, so "database_x.BAK" does not count.
     */
    public static boolean isFullDataBaseFile(String fileName)
    {
        if (fileName.startsWith("DATABASE_") && fileName.endsWith(".bak"))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Removes trailing and leading backslashes from instanceName and a trailing one from nodeUrl.
     * An empty instanceName falls back to nodeUrl, and a trailing "System Databases" folder is cut
     * off to reach the instance. The first instance whose name matches, ignoring case, is marked
     * online. Returns null when no instance matches.
     */
    public MSSQLNode getMSSQLNode(String nodeUrl, String instanceName, String rootPath)
    {
        nodeUrl = StringUtil.removeTrailing(nodeUrl, "\\");
        instanceName = StringUtil.removeTrailing(instanceName, "\\");
        instanceName = StringUtil.removeLeading(instanceName, "\\");
        
        if ("".equals(instanceName))
        {
            instanceName = nodeUrl;
        }
        
        if (instanceName.endsWith("System Databases"))
        {
            instanceName = FileUtil.getParent(instanceName);
        }
        
        for (SQLInstance instance : listInstance())
        {
            if (instanceName.equalsIgnoreCase(instance.getName()))
            {
                instance.setOnline();
                
                String instancePath = UrlEncoder.encodeOld(instance.getName());
                String instanceDisplayNamePath = UrlEncoder.encodeOld(instance.getDisplayName());
                
                // Three results: the instance node itself, its System Databases folder, or a
                // database below it. Both the path and the display path are built from URL-encoded
                // segments.
                if (nodeUrl.equalsIgnoreCase(instance.getName()))
                {
                    return new MSSQLNode(INSTANCE_TYPE, instancePath, instanceDisplayNamePath, rootPath);
                }
                else if (nodeUrl.endsWith("System Databases"))
                {
                    return new MSSQLNode(SQL_SYS_DATABASE_FOLDER_TYPE, (instancePath + "\\" + "System Databases" ), (instanceDisplayNamePath + "\\" + "System Databases"), rootPath);
                }
                
                // Drops the instance name plus one separator. For instance "HOST\SQLEXPRESS" and
                // nodeUrl "HOST\SQLEXPRESS\System Databases\X", this leaves "System Databases\X",
                // and the next step reduces it to "X".
                String instanceUrl = nodeUrl.substring(instance.getName().length() + "\\".length());
                
                if( instanceUrl.startsWith("System Databases") )
                {
                    instanceUrl = instanceUrl.substring("System Databases".length()+"\\".length());
                }
                
                String databaseUrl = instancePath;
                String databaseDisplayNameUrl = instanceDisplayNamePath;
                
                // The folder is put back only when the name is in systemDatabases, so a database
                // given without the folder still lands under it.
                if (SQLServerMgr.isSystemDatabase(instanceUrl))
                {
                    databaseUrl = databaseUrl + "\\" + "System Databases";
                    databaseDisplayNameUrl = databaseDisplayNameUrl + "\\" + "System Databases";
                }
                databaseUrl = databaseUrl + "\\" + UrlEncoder.encodeOld(instanceUrl);
                databaseDisplayNameUrl = databaseDisplayNameUrl + "\\" + UrlEncoder.encodeOld(instanceUrl);

                return new MSSQLNode(SQLServerMgr.DATABASE_TYPE, databaseUrl, databaseDisplayNameUrl, rootPath);
            }
        }
        return null;
    }
	
    /**
     * Clears all three caches together, so database lists and driver choices never outlive the
     * instance list. Then come names, details (renaming and versions), and drivers;
     * updateInstanceDrivers depends on the versions loadInstanceDetails sets.
     */
    public void loadSQLInstance()
    {
        instances.clear();
        databases.clear();
        instanceDrivers.clear();
            
		instances = loadInstance();	
		loadInstanceDetails();
		
		updateInstanceDrivers();    
    }
    
    /**
     * Collects name, display name and version for the instances listed under both registry views,
     * then fills in each loaded instance. At the end the list is sorted by name, ignoring case.
     */
    private void loadInstanceDetails()
    {
		// findout the automatic managed instances' displayName
    	ArrayList instanceDisplayNames = new ArrayList();
        instanceDisplayNames.addAll(loadSQLInstanceDisplayName("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server"));
        instanceDisplayNames.addAll(loadSQLInstanceDisplayName("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server"));     		
		
        for (SQLInstance instance : instances)
        {
            String machineName = instance.getName();
            
            String serviceName = "";
            
            // MSSQLSERVER instance contain no instance name, so the name in instances list should only has computer name only
            if (machineName.equalsIgnoreCase(netBiosName + "\\" + "MSSQLSERVER"))
            {
                // "HOST\MSSQLSERVER" is cut to "HOST", because the default instance is reached by
                // the computer name alone.
                machineName = machineName.substring(0, machineName.length() - "MSSQLSERVER".length() - 1);
                instance.setName(machineName);
                serviceName = "MSSQLSERVER";
            }
            else
            {
                // A named instance's service name is "MSSQL$" plus the last name segment; for
                // example "HOST\SQLEXPRESS" gives "MSSQL$SQLEXPRESS".
                serviceName = "MSSQL$" + FileUtil.getName(machineName);
            }
            
            // if the service is running, this instance is ONLINE
            try
            {
                if (windowsHelper.isServiceRunning(serviceName))
                {
                    // An IOException from the service query is ignored, so the instance keeps
                    // whatever online state it already had.
                    instance.setOnline();
                }
            }
            catch(IOException e)
            {
                if (debug)
                {
                    e.printStackTrace();
                }
            }
            for (SQLInstance temp : (ArrayList<SQLInstance>)instanceDisplayNames)
            {
                // The first registry entry with the same name, ignoring case, supplies the display
                // name and version; instances with no match keep their defaults.
                if (temp.getName().equalsIgnoreCase(machineName))
                {
                    instance.setDisplayName(temp.getDisplayName());
                    instance.setVersion(temp.getVersion());
                    break;
                }
            }
        }
        
        Collections.sort(instances, instanceComparator);        
    }
    
    /**
     * Reads each string value under "<path>\Instance Names\SQL". The value's name is the instance
     * name, and its data is the key under which that instance's CurrentVersion value is stored.
     * Non-string nodes are skipped.
     */
    public ArrayList<SQLInstance> loadSQLInstanceDisplayName(String registryPath)
    {
        ArrayList instanceDisplayNames = new ArrayList();
        
        // get instance name list including instance path and instance name
    	WinRegistryList typeList = windowsHelper.getRegistryValues(registryPath + "\\" + "Instance Names\\SQL");	
    	
        for (Iterator it = typeList.iterator(); it.hasNext(); )
        {
            String instanceName = "";
            String instanceDisplayName = "";
            Object node = it.next();
            
            if (!(node instanceof WinRegistryStringNode))
            {
                continue;
            }
            
            String instanceNamePath = ((WinRegistryStringNode)node).getPath();
            instanceNamePath = FileUtil.getName(instanceNamePath);
            
            String instancePath = ((WinRegistryStringNode)node).getReg_sz();
            
            String instanceVersion = "";
            
            // get instance version
            WinRegistryList versionList = windowsHelper.getRegistryValues(registryPath + "\\" + instancePath + "\\" + "MSSQLServer\\CurrentVersion");
            for(Iterator itVersion = versionList.iterator(); itVersion.hasNext(); )
            {
                node = itVersion.next();
                if (!(node instanceof WinRegistryStringNode))
                {
                    continue;
                }
                
                if ((FileUtil.getName(((WinRegistryStringNode)node).getPath())).equals("CurrentVersion"))
                {
                    instanceVersion = ((WinRegistryStringNode)node).getReg_sz();

                    String instanceShortVersion = getDisplayVersion(instanceVersion);
                    
                    // build the instance display name like: HOST\INSTANCE (SQL SERVER <version>)
                    String instanceURL = "";
                    // Three naming cases: "MICROSOFT##SSEE" is shown by a named-pipe address,
                    // "MSSQLSERVER" by the computer name alone, and anything else as
                    // computer\instance.
                    if (instanceNamePath.equals("MICROSOFT##SSEE"))
                    {
                        instanceURL = "\\\\.\\pipe\\MSSQL$MICROSOFT##SSEE\\sql\\query";
                    }
                    else if (instanceNamePath.equals("MSSQLSERVER"))
                    {
                        instanceURL = netBiosName;
                        instanceNamePath = "";
                    }
                    else
                    {
                        instanceURL = netBiosName + "\\" + instanceNamePath;
                    }
                    
                    // Builds the full name in the same form loadInstanceDetails compares against,
                    // such as "HOST\SQLEXPRESS", or "HOST" for the default instance. This happens
                    // only when a CurrentVersion value was found; otherwise the bare registry name
                    // and an empty display name and version are kept.
                    instanceNamePath = ("".equals(instanceNamePath) ? netBiosName : netBiosName + "\\" + instanceNamePath );
                    // Example: "HOST\SQLEXPRESS" with version "15.0.2000.5" gives "HOST\SQLEXPRESS
                    // (SQL SERVER 15.0.2000)" after upper-casing.
                    instanceDisplayName = MessageFormat.format("{0} ({1} {2})",
                                                                    new Object[] {instanceURL, "SQL Server", instanceShortVersion});
                    instanceDisplayName = instanceDisplayName.toUpperCase();
                    break;
                }
            }
            
            SQLInstance sqlInstance = new SQLInstance(instanceNamePath, instanceDisplayName, instanceVersion, true);
            
            // Entries equal to one already collected, judged by SQLInstance equality, are dropped,
            // so an instance listed in both registry views appears once.
            if(!instanceDisplayNames.contains(sqlInstance))
            {
                instanceDisplayNames.add(sqlInstance);
            }
        }
        
        return instanceDisplayNames;
    }
    
    /**
	 * Shortens a version string that has more than three dot-separated parts.
	 * @param originalVersion 
	 */
	public static String getDisplayVersion(String originalVersion)
	{
	    // Null or empty input is returned unchanged. "15.0.2000.5" has four parts and becomes
	    // "15.0.2000", while "15.0.2000" is returned as it is.
	    String displayVersion = originalVersion;
	    
	    if ( originalVersion == null || "".equals(originalVersion))
	    {
	        return displayVersion;
	    }
	    
	    
	    String versions[] = StringUtil.split(originalVersion, ".");
	    
	    if (versions.length > 3)
	    {
	        displayVersion = StringUtil.join(versions, ".", 3);
	    }
	    
	    return displayVersion;
	}
    
    
	public static boolean isSystemDatabase(String databaseName)
	{
		// The name is lower-cased before the lookup; a null name throws NullPointerException.
		return systemDatabases.contains(databaseName.toLowerCase());
	}

	        
    /**
     * Turns an instance name into the selection paths of the matching instances. When no name is
     * given, no instances are known, or nothing matches, the result is just [url].
     */
    private ArrayList<String> resolveInstancePaths(String instanceName, String url)
    {
        ArrayList<String> paths = new ArrayList<String>();
        
        if (instanceName == null || "".equals(instanceName))
        {
            paths.add(url);
            return paths;
        }
        
        ArrayList<SQLInstance> instances = listInstance();
        
        if (instances == null || instances.isEmpty())
        {
            paths.add(url);
            return paths;
        }
        
        String [] tmpStrings = StringUtil.split(instanceName, "\\");


        // A host-only name collects every instance on that host. "HOST" matches both "HOST" and
        // "HOST\SQLEXPRESS", because only the first segment of each instance name is compared.
        if (tmpStrings.length == 1)
        {
            for (SQLInstance instance : instances)
            {
                tmpStrings = StringUtil.split(instance.getName(), "\\");
                if (tmpStrings.length >= 1 && instanceName.equalsIgnoreCase(tmpStrings[0]))
                {
                    paths.add(instance.getSelectionPath());
                }
            }
        }
        else
        {
            // "HOST\(local)" is reduced to "HOST", which then matches the default instance. Only
            // the first full match, ignoring case, is kept.
            if (instanceName.endsWith("(local)"))
            {
                instanceName = tmpStrings[0];
            }
            
            for (SQLInstance instance : instances)
            {
                if (instanceName.equalsIgnoreCase(instance.getName()))
                {
                    paths.add(instance.getSelectionPath());
                    break;
                }
            }
        }
        
        if (paths.isEmpty())
        {
            paths.add(url);
        }
        return paths;
    }
    
    private ArrayList<String> resolveSourcePaths(String instanceName, String oldSourcePath)
    {
        ArrayList<String> sourcePaths = new ArrayList<String>();

        // The old path is decoded before it is inspected. Whatever is returned is the original,
        // still-encoded string, or the paths resolved from the instance name.
        String sourcePath = UrlEncoder.decode(oldSourcePath);
        
        String [] tmpStrings = StringUtil.split(sourcePath, "\\");
        // A path with several segments, or one equal to a known instance name, is already in the
        // current form and is kept as it is.
        if (tmpStrings.length > 1)
        {
            sourcePaths.add(oldSourcePath);
            return sourcePaths;
        }
        
        for (SQLInstance instance : listInstance())
        {
            if (sourcePath.equalsIgnoreCase(instance.getName()))
            {
                sourcePaths.add(oldSourcePath);
                return sourcePaths;
            }
        }
        
        sourcePaths = resolveInstancePaths(instanceName, oldSourcePath);
        
        return sourcePaths;
        
    }
    
    /**
     * Expects root\host\instance[\database[\sub...]] and returns null for null, empty, or fewer
     * than three segments. Example: "Microsoft SQL Server\HOST\SQLEXPRESS\mydb\sub" gives encoded
     * "HOST\SQLEXPRESS", then "\mydb" encoded, and "\sub" unencoded only when includeSubPath is
     * true.
     */
    public String migrateSourcePath(String sourcePath, boolean includeSubPath)
    {
        if (sourcePath == null || "".equals(sourcePath))
        {
            return null;
        }
        
        String[] uploadPaths = StringUtil.split(sourcePath, "\\");
        if (uploadPaths.length < 3)
        {
            return null;
        }
        
        String instancePath = uploadPaths[1];
        
        String instanceName = uploadPaths[2];
        
        // An instance segment of "(local)" means the default instance, which is named by the host
        // alone.
        if (!"(local)".equals(instanceName))
        {
            instancePath = instancePath + "\\" + instanceName;
        }
        
        instancePath = UrlEncoder.encodeOld(instancePath);
        
        if (uploadPaths.length == 3)
        {
			sourcePath = instancePath;
			return sourcePath;
        }
        
        String databasePath = instancePath;
        
        String databaseName = uploadPaths[3];
        
        if (isSystemDatabase(databaseName))
        {
            databasePath = databasePath + "\\" + "System Databases";
        }
        
		StringBuffer tmpSourcePath = new StringBuffer();
		tmpSourcePath.append( databasePath + "\\" + UrlEncoder.encodeOld(databaseName) );
		
		// keep the backup sub path below the database
		if (includeSubPath)
		{
			if (uploadPaths.length > 4)
			{
				for (int i = 4; i < uploadPaths.length; i++)
				{
					tmpSourcePath.append( "\\" + uploadPaths[i] );
				}
			}
		}
		sourcePath = tmpSourcePath.toString();
		
        return sourcePath;
    }
    
    public ArrayList<String> migrateSourcePath(String instanceName, String oldSourcePath)
    {
        if (oldSourcePath == null || "".equals(oldSourcePath))
        {
            return null;
        }
        
        // Old paths without this root are handled as instance-level paths by resolveSourcePaths.
        if (!oldSourcePath.startsWith("Microsoft SQL Server"))
        {
            return resolveSourcePaths(instanceName, oldSourcePath);
        }
        
        ArrayList<String> sourcePaths = new ArrayList<String>();
        
        String[] tmpStrings = StringUtil.split(oldSourcePath, "\\");
        if (tmpStrings.length <= 1)
        {
            sourcePaths.add(oldSourcePath);
        }
        else if (tmpStrings.length == 2)
        {
            sourcePaths = resolveInstancePaths(instanceName, UrlEncoder.encodeOld(tmpStrings[1]));
        }
        else
        {
            // With three or more segments a single migrated path is produced, and any sub path
            // below the database is dropped.
            String sourcePath = migrateSourcePath(oldSourcePath, false);
			if (sourcePath != null && !sourcePaths.contains(sourcePath))
			{
				sourcePaths.add(sourcePath);
			}        
		}
        
        return sourcePaths;
    }    

	public void addDatabaseFile(String databaseFile, String fileType)
	{
		// Keys are normalized and upper-cased, so later checks ignore case and separator form. A
		// null normalized path or a null type is ignored, and a later call for the same file
		// overwrites the earlier type.
		String key = FileUtil.normalize(databaseFile);
		if (key == null || fileType == null)
		{
			return;
		}
		
		fileTypes.put(key.toUpperCase(), fileType);
	}
	
	public static String getDatabaseFileType(String fullPath)
	{
		// Checked in the order primary, secondary, log, so the first match wins; a file matching
		// none gives "".
		if (isDatabaseFile(fullPath, PRIMARY_DATA_FILES))
		{
			return PRIMARY_DATA_FILES;
		}
		else if (isDatabaseFile(fullPath, SECONDARY_DATA_FILES))
		{
			return SECONDARY_DATA_FILES;
		}
		else if (isDatabaseFile(fullPath, LOG_FILES))
		{
			return LOG_FILES;
		}
		else
		{
			return "";
		}
	}
	
    /**
     * A type stored by addDatabaseFile decides first; otherwise the file extension decides.
     * DATABASE_FILES accepts any of the three kinds, and any unknown type name returns false.
     * Example: "C:\data\x.MDF", never registered, is still primary because its extension matches
     * ".mdf" ignoring case.
     */
    public static boolean isDatabaseFile(String fullPath, String type)
    {
        if (fullPath == null || "".equals(fullPath))
        {
            return false;
        }
        
        String key = FileUtil.normalize(fullPath);
        key = key.toUpperCase();
        
        String storedType = (String)fileTypes.get(key);
        
        if (DATABASE_FILES.equals(type))
        {
            return isPrimaryDataFiles(storedType, key) || isSecondaryDataFiles(storedType, key) || isLogFiles(storedType, key);
        }
        else if (PRIMARY_DATA_FILES.equals(type))
        {
            return isPrimaryDataFiles(storedType, key);
        }
        else if (SECONDARY_DATA_FILES.equals(type))
        {
            return isSecondaryDataFiles(storedType, key);
        }
        else if (LOG_FILES.equals(type))
        {
            return isLogFiles(storedType, key);
        }
        else
        {
            return false;
        }
    }
    
    /**
     * The stored tag wins; otherwise a case-insensitive ".mdf" ending counts. The secondary and
     * log checks below follow the same rule with ".ndf" and ".ldf".
     */
    public static boolean isPrimaryDataFiles(String storedType, String fullPath)
    {
        if (PRIMARY_DATA_FILES.equals(storedType))
        {
            return true;
        }
        
        if (fullPath != null && fullPath.toLowerCase().endsWith(".mdf"))
        {
            return true;
        }
    
        return false;
    }
    
    public static boolean isSecondaryDataFiles(String storedType, String fullPath)
    {
        if (SECONDARY_DATA_FILES.equals(storedType))
        {
            return true;
        }
        
        if (fullPath != null && fullPath.toLowerCase().endsWith(".ndf"))
        {
            return true;
        }
    
        return false;
    }
    
    public static boolean isLogFiles(String storedType, String fullPath)
    {
        if (LOG_FILES.equals(storedType))
        {
            return true;
        }
        
        if (fullPath != null && fullPath.toLowerCase().endsWith(".ldf"))
        {
            return true;
        }
    
        return false;
    }
	
    
	/**
	 * Returns 2 only when the first entry the probe left is named "NAME" (trimmed, ignoring case).
	 * An empty list, any other name, or any exception, including a null list, gives 1.
	 */
	public int getAuthenticateMode(String sInstance)               
	{
		try 
		{
		    ArrayList list = check_Authenticate(sInstance);			
		    // Removed so the probe's entry is not taken as a cached database list; getDatabase and
		    // getDataBaseList then call their own native listing straight after.
		    databases.remove(sInstance.toUpperCase());
		    
		    if (list.size() == 0)
		    {
		        return 1;
		    }
		    
			// The list may hold a raw String, which is wrapped in a SQLDataBase so its name can be
			// read the same way.
			SQLServerMgr.SQLDataBase databaseName = list.get(0) instanceof String ? 
					((SQLDataBase) new SQLDataBase((String)(list.get(0)), "")) : (SQLDataBase) list.get(0);
				
			String objectName = (String)(databaseName.getName());	
			if ( objectName != null && (!"".equals(objectName.trim())) && objectName.trim().toUpperCase().equals("NAME"))				
			{			    
				return 2;					
			}			
			else
			{
				return 1;
			}							
		}
		catch(Exception e)
		{			
			return 1;	
		}			
	}
	
    /**
     * Uses the event passed in rather than the stored one; the stored user and password are still
     * used.
     */
    public void getDataBaseRecoveryModel(String instance,String sDataBaseName,VSSDatabaseEvent vssdbevent)
    {
        String sDriver = getDriverName(instance);
        
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getDataBaseRecoveryModel]" +
			" Driver = '" + sDriver +"'" +
            " Instance = '" + instance + "'" +
            " User = '" + user + "'" +
			" Database = '" + sDataBaseName + "'";
			
			System.out.println(logPrefix);
        }
		
		GetDataBaseRecoveryModel(sDriver, instance, user, password, sDataBaseName, vssdbevent);
    }
    
    	 
/**
 * Unlike getDataBaseRecoveryModel, this returns the model string straight from the native call.
 */
public String getRecoveryModel(String instance,String sDataBaseName,VSSDatabaseEvent vssdbevent)
    {
        String sDriver = getDriverName(instance);
        
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.getRecoveryModel]" +
			" Driver = '" + sDriver +"'" +
            " Instance = '" + instance + "'" +
            " User = '" + user + "'" +
			" Database = '" + sDataBaseName + "'";
			
			System.out.println(logPrefix);
        }
		
		return GetRecoveryModel(sDriver, instance, user, password, sDataBaseName, vssdbevent);
    }    
    
    /**
     * Uses the given event and the stored credentials, together with the driver chosen for the
     * instance.
     */
    public void generateDatabaseFileHashMap(String instance,VSSDatabaseEvent vssdbevent)
    {
        String sDriver = getDriverName(instance);
        
		if (debug)
        {
			String logPrefix = LogUtil.getTimestamp() + " [SQLServerMgr.generateDatabaseFileHashMap]" +
			" Driver = '" + sDriver +"'" +
            " Server = '" + instance + "'" +
            " User = '" + user + "'";
			
			System.out.println(logPrefix);
        }

        generateDatabaseFileHashMap(sDriver, instance, user, password, vssdbevent);
    }    
    
	
	/**
	 * Scans both registry views, so the newest installed versioned driver across the two wins. If
	 * none qualifies, "SQL SERVER" stays in use.
	 */
	private void loadOdbcDriver()
	{
		String[] regs = {"HKEY_LOCAL_MACHINE\\SOFTWARE\\ODBC\\ODBCINST.INI\\ODBC Drivers", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\ODBC\\ODBCINST.INI\\ODBC Drivers"};

		for (String reg : regs)
		{
		    loadOdbcDriverRegistry(reg);
		}
		
		if (debug)
		{
			System.out.println("[SQLServerMgr.loadODBCDriver] Driver to use: " + odbcDriverName);
		}
	}
	
	/**
	 * Accepts only VALUE nodes whose upper-cased name starts with "ODBC DRIVER" and whose data is
	 * "installed", ignoring case.
	 */
	private void loadOdbcDriverRegistry(String registryName)
	{
		if (debug)
		{
			System.out.println("[SQLServerMgr.loadODBCDriverRegistry] List: " + registryName);
		}
		
		WinRegistryList odbcDrivers = windowsHelper.getRegistryNodes(registryName);
		
		for (int i = 0; i < odbcDrivers.size(); i++)
		{
			WinRegistryList.WinRegistryNode drvNd = (WinRegistryList.WinRegistryNode)odbcDrivers.elementAt(i);
			
			if (!"VALUE".equals(drvNd.getType()))
			{
				continue;
			}
			
			String name = FileUtil.getName(drvNd.getPath()).toUpperCase();
			
			if (!name.startsWith("ODBC DRIVER"))
			{
				continue;
			}
			
			String status = ((WinRegistryStringNode)drvNd).getReg_sz();
			
			if (debug)
			{
			    System.out.println("[SQLServerMgr.loadODBCDriverRegistry] Driver name: " + name + ", Status: " + status);
			}
			
			if (!"installed".equalsIgnoreCase(status))
			{
				continue;
			}
			
			setLatestDriver(name);
		}
	}
	
	private void setLatestDriver(String name)
	{
	    if (debug)
	    {
	        System.out.println("[SQLServerMgr.setLatestDriver] Driver name to check: " + name);
	    }
	    
        // Takes the text between the prefix and "FOR SQL SERVER"; for example "ODBC DRIVER 17 FOR
        // SQL SERVER" gives "17". A name without "FOR SQL SERVER" makes substring throw
        // StringIndexOutOfBoundsException.
        String version = name.substring("ODBC DRIVER".length(), name.indexOf("FOR SQL SERVER")).trim();
        
        if (debug)
        {
            System.out.println("[SQLServerMgr.setLatestDriver] Version: " + version);
            System.out.println("[SQLServerMgr.setLatestDriver] Current driver version: " + odbcDriverVersion);
        }
        
        // The first qualifying driver always replaces the default name. After that, a driver is
        // taken only if VersionUtil reports its version as newer, so "18" would replace "17".
        if( odbcDriverName.equals("SQL SERVER") || VersionUtil.isNewerVersion(version, odbcDriverVersion))
        {
                this.odbcDriverName = name;
                this.odbcDriverVersion = version;
        }
	}
	
	private String getDriverName(String instanceName)
	{
	    // The upper-cased lookup matches the upper-cased keys; a null name throws
	    // NullPointerException.
	    String driver = instanceDrivers.get(instanceName.toUpperCase());
	    return (driver == null ? "SQL SERVER" : driver);
	}

	/**
	 * Changes nothing unless TLS 1.2 is enabled. Instances with an empty version are skipped, and
	 * those whose version VersionUtil reports as newer than "10" get the chosen ODBC driver. The
	 * rest keep the "SQL SERVER" entry or the default.
	 */
	private void updateInstanceDrivers()
	{
		if (!isTls12Enabled()) {
			return;
		}
		
		for (SQLInstance instance : this.instances)
		{
            String version = instance.getVersion();
            
            // use the latest driver for instances newer than version 10
            if ("".equals(version))
            {
            	continue;
            }

            if (VersionUtil.isNewerVersion(version, "10"))
            {
            	instanceDrivers.put(instance.getName().toUpperCase(), odbcDriverName);
            }
		}
	}
	
    private boolean isTls12Enabled()
    {
        boolean enabled = false;
        
        // Either the Server or the Client Enabled DWORD being exactly 1 is enough; a missing or
        // other value counts as not enabled.
        if (   windowsHelper.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Server\\Enabled") == 1
            || windowsHelper.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Client\\Enabled") == 1)
        {
            enabled = true;
        }
        
        return enabled;
    }
}
