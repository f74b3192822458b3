/*
 * Discovers the SQL Server installation on this Windows machine through registry reads and a
 * native library. It finds the installed version, lists instances, picks an ODBC driver, probes
 * logins, lists databases, and turns tree paths into encoded instance and database paths. One
 * shared object comes from getInstance. Its constructor loads the native library, then the driver
 * names, then runs reload. reload fills the instances list and the connections map, which is keyed
 * by upper-cased instance name. authenticate and getDatabases read and extend that shared state,
 * and they redo their probes after each reload because reload clears both maps.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.AppTime;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VssDatabaseEvent;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.sharepoint.ApplicationType;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.UrlEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Functions for managing the Microsoft SQL Server through the registry and a native module.
 */
public class SQLServerMgr implements SqlServerMgrInterface
{
    /**
     * Read once at class load. Any case of "true" turns on console tracing everywhere in this
     * class.
     */
    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mssql.debug"));

    /**
     * A new empty map is assigned at the end of the constructor.
     */
    private static HashMap cache = new HashMap();

    private String hostName;

    /**
     * InstanceResource objects. listInstance fills this list, reviseInstances renames, enriches
     * and sorts it, and getInstances rebuilds it through reload when it is empty.
     */
    private ArrayList instances = new ArrayList();

    /**
     * Maps an upper-cased instance name to its database list. getDatabases and authenticate test
     * it, and reload clears it.
     */
    private HashMap databases = new HashMap();

    private boolean enabled;

    /**
     * Created by the first getInstance call and reconfigured by every later call.
     */
    public static SQLServerMgr instance = null;

    /**
     * An empty value means no installed version has been found yet, so getSqlVersion scans the
     * registry again on each call while it stays empty.
     */
    public static String sqlVersion = "";

    /**
     * Built in the static block only when RegistryAccess.supported is true, and otherwise left
     * null.
     */
    public static RegistryAccess registry = null;

    /**
     * Upper-cased NetBIOS name, or null when the lookup failed or gave an empty name. getHost
     * throws in that case.
     */
    public static String computerName = null;

    public String serverMode = "1"; // "1" = ODBC, otherwise VSS

    /**
     * Starts as the legacy "SQL SERVER" name. selectDriver replaces it when a compatible "ODBC
     * DRIVER ..." entry is found, and markTls12Instances registers this driver for qualifying
     * instances.
     */
    private String defaultDriver = "SQL SERVER";

    /**
     * Highest compatible ODBC driver version accepted so far by selectDriver. It starts at "0" and
     * is compared with VersionUtil.isAtLeast.
     */
    private String bestVersion = "0";

    /**
     * Upper-cased driver names read from both registry views, so a name can appear twice.
     * selectDriver later narrows the list to the legacy driver and the best compatible one, and
     * authenticate tries the drivers in list order.
     */
    private ArrayList driverList = new ArrayList();

    /**
     * Set after the first selectDriver run, so later reloads keep the narrowed driverList and the
     * chosen defaultDriver.
     */
    private boolean driversLoaded = false;

    /**
     * Maps an upper-cased instance name to the ConnectionInfo that records the driver, and after
     * authenticate succeeds the auth mode, to use for it.
     */
    private HashMap connections = new HashMap();

    /**
     * Runs once per class load. Any Throwable is printed and swallowed, which can leave registry
     * and computerName null.
     */
    static
    {
        try
        {
            if (RegistryAccess.supported)
            {
                registry = new RegistryAccess();
                String name = registry.getNetBIOSComputerName();
                if (debug) System.out.println(AppTime.getTimestamp() + " [MSSQLBackupManager] NetBIOS computer name = \"" + name + "\"");
                // An empty name is treated like a missing one. For example, "dbhost" is stored as
                // "DBHOST".
                computerName = (name == null || "".equals(name)) ? null : name.toUpperCase();
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Checks o1 before o2, so when both are null the message names o1.
     */
    public static void checkNotNull(Object o1, Object o2, String method)
    {
        if (o1 == null)
        {
            throw new RuntimeException("[" + method + "] o1 is null");
        }
        if (o2 == null)
        {
            throw new RuntimeException("[" + method + "] o2 is null");
        }
    }

    /**
     * Tries the application types in their declared order and stops at the first whose registry
     * string is not empty. If none has a value, sqlVersion stays "" and a later getSqlVersion call
     * scans again.
     */
    public static void loadRegistry()
    {
        if (debug) System.out.println(AppTime.getTimestamp() + " [MSSQLBackupManager.loadRegistry]");
        RegistryAccess reg = new RegistryAccess();

        for (ApplicationType type : applicationTypes)
        {
            String value = reg.getRegistryString(type.getRegistryPath());
            if (debug) System.out.println(AppTime.getTimestamp() + " [MSSQLBackupManager.loadRegistry] SQL Path is: \"" + value + "\"");

            if (!"".equals(value))
            {
                sqlVersion = type.getVersion();
                if (debug) System.out.println(AppTime.getTimestamp() + " [MSSQLBackupManager.loadRegistry] SQL sSqlVersion is: \"" + sqlVersion + "\"");
                break;
            }
        }
    }

    /**
     * Loads the version lazily. Once a version is found, later calls return it without touching
     * the registry.
     */
    public static String getSqlVersion()
    {
        if ("".equals(sqlVersion))
        {
            loadRegistry();
        }
        return sqlVersion;
    }

    /**
     * Returns the version of the application type that ApplicationType.findIndex matches for name,
     * or "" when findIndex gives -1.
     */
    public static String getDriverByName(String name)
    {
        int loc = ApplicationType.findIndex(applicationTypeList, name);
        String ver = "";
        if (loc != -1)
        {
            ver = applicationTypeList[loc].getVersion();
        }
        return ver;
    }

    /**
     * True exactly when getSqlVersion yields a non-empty version, so a failed lookup reports "not
     * installed".
     */
    public boolean isSQLInstalled()
    {
        String version = getSqlVersion();
        if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.isSQLInstalled]");
        return !"".equals(version);
    }

    /**
     * Checks whether the instance can be connected with the given ODBC driver and authentication mode.
     */
    private native void check_Authenticate(String driverName, String dbInstance, String userName, String userPassword, int connectionType, VssDatabaseEvent vssConnJNI, int loginTimeout);

    /**
     * Lists the databases in an instance with the given ODBC driver.
     */
    private native void listDatabase(String driverName, String dbInstance, String userName, String userPassword, int connectionType, VssDatabaseEvent vssConnJNI);

    /**
     * Reached only through getMULTIRegistry, which logs the key and value name first.
     */
    private native void getMULTIRegistryString(String strKey, String strValueName);

    /**
     * Fails with LibraryLoadException before any field is set if the native module cannot load.
     * loadODBCDrivers must run before reload, because selectDriver inside reload narrows the
     * driver names that loadODBCDrivers collected.
     */
    private SQLServerMgr(String hostName, String serverMode, int defaultAuthMode, String user, String password, VssDatabaseEvent vssConnection) throws LibraryLoadException
    {
        loadLibrary();

        this.hostName = hostName;
        this.serverMode = serverMode;

        // 1 = SQL Server authentication, 2 = Windows authentication
        if ((defaultAuthMode & 1) != 0 || (defaultAuthMode & 2) != 0)
        {
            // Any value with bit 1 or bit 2 set is accepted. For example, 3 lets authenticate try
            // both modes, while 0 or 4 throws below.
            this.authMode = defaultAuthMode;
        }
        else
        {
            throw new IllegalArgumentException("Invalid default auth mode:" + defaultAuthMode);
        }

        this.user = user;
        this.password = password;
        this.vssConnection = vssConnection;

        loadODBCDrivers();

        reload();

        cache = new HashMap();
    }

    /**
     * Gives the NetBIOS name captured at class load, and throws instead of returning null.
     */
    public static String getHost() throws SqlServerException
    {
        if (computerName == null)
        {
            throw new SqlServerException("[SQLServerMgr.getHost] Invalid host");
        }

        return computerName;
    }

    public static String getHostPart(String host) throws SqlServerException
    {
        if (host == null)
        {
            return null;
        }

        // Callers use the result as this machine's server name: a name that is not a loopback
        // form is replaced by the NetBIOS name, and a loopback form keeps the part before the
        // first backslash.
        if (!isLocalHost(host))
        {
            return getHost();
        }

        // For example, "localhost,1433\\SQLEXPRESS" is a loopback form and gives "localhost,1433".
        // Plain "localhost\\SQLEXPRESS" fails isLocalHost and gets the NetBIOS name instead.
        int pos = host.indexOf("\\");
        if (pos != -1)
        {
            return host.substring(0, pos);
        }

        return host;
    }

    /**
     * Applies the same auth-mode check as the constructor but neither reloads the native library
     * nor rereads drivers. Because driversLoaded is already true, the reload here keeps the
     * earlier driver choice.
     */
    public void configure(String hostName, String serverMode, int defaultAuthMode, String user, String password, VssDatabaseEvent vssConnection)
    {
        this.hostName = hostName;

        this.serverMode = serverMode;

        if ((defaultAuthMode & 1) != 0 || (defaultAuthMode & 2) != 0)
        {
            this.authMode = defaultAuthMode;
        }
        else
        {
            throw new IllegalArgumentException("Invalid default auth mode:" + defaultAuthMode);
        }

        this.user = user;
        this.password = password;
        this.vssConnection = vssConnection;

        reload();
    }

    /**
     * The instance is stored before the installation check. A NoSqlServerException therefore still
     * leaves the shared object in place, and the next call reconfigures it.
     */
    public static SQLServerMgr getInstance(String hostname, String serverMode, int defaultAuthMode, String user, String password, VssDatabaseEvent vssConn) throws NoSqlServerException, LibraryLoadException
    {
        if (instance == null)
        {
            instance = new SQLServerMgr(hostname, serverMode, defaultAuthMode, user, password, vssConn);
        }
        else
        {
            instance.configure(hostname, serverMode, defaultAuthMode, user, password, vssConn);
        }

        if (!instance.isSQLInstalled()) // SQL Server must be installed
        {
            throw new NoSqlServerException();
        }

        return instance;
    }

    /**
     * Clears the list and lets the native registry reads run against both registry views. It then
     * rewrites every name left in the list as hostName plus separator plus the old name, and
     * registers each one under its upper-cased form.
     */
    public ArrayList listInstance()
    {
        if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.listInstance]");
        instances.clear();

        // When no SQL version is known, the registry is not read and the loop below sees an empty
        // list.
        if (!"".equals(getSqlVersion()))
        {
            // 64-bit registry path
            getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server", "InstalledInstances");
            // 32-bit registry path
            getMULTIRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server", "InstalledInstances");

        }

        for (Iterator i = instances.iterator(); i.hasNext();)
        {
            InstanceResource res = (InstanceResource) i.next();
            String path = res.getName();
            // File.separator is a backslash on Windows, which matches the "\\" splits used
            // throughout this class. For example, with hostName "HOST", "SQLEXPRESS" becomes
            // "HOST\\SQLEXPRESS".
            res.setName(hostName + java.io.File.separator + path);
            // Each instance starts with the legacy driver. markTls12Instances can later replace
            // this entry within the same reload.
            connections.put(res.getName().toUpperCase(), new ConnectionInfo(this, res.getName().toUpperCase(), "SQL SERVER")); // add instance into the map
        }
        return instances;
    }

    /**
     * An empty list triggers a full reload. That reload also clears databases and connections, so
     * cached logins and listings are dropped.
     */
    public ArrayList getInstances()
    {
        if (!instances.isEmpty())
        {
            return instances;
        }

        reload();

        return instances;
    }

    /**
     * Method to load the native module for accessing the MS SQL Server.
     *
     * @see SQLServerMgr
     */
    private synchronized static void loadLibrary() throws LibraryLoadException
    {
        // Being static synchronized, concurrent callers load the module once. After a successful
        // pass, later calls return here at once.
        if (libraryLoaded)
        {
            return;
        }

        // Picks the module that matches the JVM's word size as reported by SystemInfo.is64Bit.
        String dll = SystemInfo.is64Bit ? "mssql64" : "mssql32";
        try
        {
            // When native loading is disabled, nothing is loaded, yet libraryLoaded is still set
            // to true below.
            if (SystemInfo.nativeLoadEnabled)
            {
                if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerManager.loadDLL] Loading " + dll + ".dll");
                System.loadLibrary(dll);
            }
        }
        catch (SecurityException e)
        {
            final String msg = e.getMessage();
            if (debug)
            {
                System.out.println(AppTime.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + msg);
                e.printStackTrace();
            }

            // libraryLoaded stays false on this path, so a later construction attempt tries to
            // load the module again.
            throw new LibraryLoadException(msg, e);
        }
        catch (UnsatisfiedLinkError e)
        {
            final String msg = e.getMessage();
            if (debug)
            {
                System.out.println(AppTime.getTimestamp() + " [SQLServerManager.loadDLL][SecurityException] " + msg);
                e.printStackTrace();
            }
            throw new LibraryLoadException(msg, e);
        }

        libraryLoaded = true;
        if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerManager.loadDLL] Loaded " + dll + ".dll successfully");
    }
    private static boolean libraryLoaded = false;

    /**
     * To get the Registry by give the string key
     */
    public void getMULTIRegistry(String strKey, String strValueName)
    {
        if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.getMULTIRegistry] RegistryKey = '" + strKey + "' RegistryValue = '" + strValueName + "'");
        // listInstance calls this for the 64-bit and the 32-bit registry paths and then reads the
        // instances list.
        getMULTIRegistryString(strKey, strValueName);
    }

    /**
     * Reads all the databases in the given instance.
     *
     * @param db
     *        the name of the SQL instance.
     * @return a collection of the <code>com.ixdaria.afc.microsoft.DatabaseResource</code> objects representing the databases in the instance.
     * @see DatabaseResource
     */
    public java.util.ArrayList getDatabases(String db)
    {
        // Keys are upper-cased, so "host\\sqlexpress" and "HOST\\SQLEXPRESS" share one entry. db
        // must be non-null.
        if (databases.isEmpty() || !databases.containsKey(db.toUpperCase()))
        {
            // On success, authenticate stores a ConnectionInfo that getConnection then returns.
            // When no entry exists at all, getConnection makes an unstored one with auth mode 0,
            // and the native listing below is skipped.
            authenticate(db);

            ConnectionInfo ci = getConnection(db, 0);
            String driver = ci.getDriver();
            int authMode = ci.getAuthMode();
            if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.getDatabase] Driver = '" + driver + "' Instance = '" + db + "' User = '" + user + "' AuthenticateMode = '" + authModeName(authMode) + "'");
            // Mode 0 means no working login is known, so no database listing is attempted.
            if (authMode != 0)
            {
                listDatabase(driver, db, user, password, authMode, vssConnection);
            }
        }
        // Can be null when nothing has been stored for this name.
        return (ArrayList) databases.get(db.toUpperCase());
    }

    /**
     * When databases already hold this instance, this returns the stored mode, which relies on a
     * connections entry for that name. Otherwise it probes each driver in order: Windows login
     * first if bit 2 is set, then SQL Server login if bit 1 is set. The first success is stored
     * and returned. If every attempt fails, the mode of the last attempt is returned, or 1 when
     * driverList is empty.
     */
    public int authenticate(String db)
    {
        if (databases.isEmpty() || !databases.containsKey(db.toUpperCase()))
        {} // try to connect instance.
        else
        {
            int authMode = ((ConnectionInfo) connections.get(db.toUpperCase())).getAuthMode();
            return authMode;
        }

        // At this point authMode still refers to the configured bitmask field, because the local
        // variable is declared on the next line.
        if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.check_Authenticate] default auth mode = '" + authMode + "'");
        int authMode = 1;
        // For example, with field value 3 and drivers ["SQL SERVER", "ODBC DRIVER 17 FOR SQL
        // SERVER"], the order is legacy Windows, legacy SQL Server, ODBC 17 Windows, ODBC 17 SQL
        // Server.
        for (String driver : (ArrayList<String>) driverList)
        {
            if ((this.authMode & 2) != 0)
            {// check login by windows Authentication
                try
                {
                    authMode = 2;
                    // Windows login passes empty credentials. The last argument is the login
                    // timeout given to the native check.
                    check_Authenticate(driver, db, "", "", authMode, vssConnection, 10);

                    // Overwrites the entry that listInstance or markTls12Instances made, so that
                    // later getConnection calls use the driver and mode that actually worked.
                    connections.put(db.toUpperCase(), new ConnectionInfo(this, db.toUpperCase(), driver, authMode));
                    if (debug)
                    {
                        System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.check_Authenticate] connected to instance = '" + db + "' by windows authentication with driver = '" + driver + "'");
                    }
                    return authMode;
                }
                catch (ConnectFailedException ex)
                {
                    if (debug)
                    {
                        System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.check_Authenticate] Failed to connect instance = '" + db + "' by windows authentication with driver = '" + driver + "' Reason = " + ex.getMessage());
                    }
                }
            }

            if ((this.authMode & 1) != 0)
            {// check login by sql server Authentication
                try
                {
                    authMode = 1;
                    check_Authenticate(driver, db, user, password, authMode, vssConnection, 10);

                    connections.put(db.toUpperCase(), new ConnectionInfo(this, db.toUpperCase(), driver, authMode));
                    if (debug)
                    {
                        System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.check_Authenticate] connected to instance = '" + db + "' by sql server authentication with driver = '" + driver + "'");
                    }
                    return authMode;
                }
                catch (ConnectFailedException ex)
                {
                    if (debug)
                    {
                        System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.check_Authenticate] Failed to connect instance = '" + db + "' by sql server authentication with driver = '" + driver + "' Reason = " + ex.getMessage());
                    }
                }
            }
        }

        return authMode;

    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Unlike getSqlVersion, this never scans the registry, so it returns "" before the first
     * lookup.
     */
    public String getVersion()
    {
        return sqlVersion;
    }

    /**
     * Finds the instance whose name equals the parent of path, marks it online, and returns a
     * source typed as instance, system-database folder or database depending on hostname. For
     * example, hostname "HOST\\SQLEXPRESS\\System Databases\\master" gives parsedName "master". It
     * is placed under the folder when isSystemDatabase accepts it. Returns null when no instance
     * matches.
     */
    public VmAliasedSource getDatabaseInfo(String hostname, String path, String alias)
    {
        String instance = StringUtil.trimTrailing(hostname, "\\");
        String dbname = StringUtil.trimTrailing(path, "\\");
        dbname = StringUtil.substringBeforeLast(dbname, "\\");
        // A one-segment path has no parent, so the instance name itself is used for the search.
        if ("".equals(dbname))
        {
            dbname = instance;
        }

        // A path that ends in the system folder is mapped with FileUtil.getParent, so that it can
        // match an instance name.
        if (dbname.endsWith("System Databases"))
        {
            dbname = com.ixdaria.afc.util.FileUtil.getParent(dbname);
        }

        for (Iterator i = getInstances().iterator(); i.hasNext();)
        {
            InstanceResource instanceResource = (InstanceResource) i.next();
            if (!dbname.equalsIgnoreCase(instanceResource.getName()))
            {
                continue;
            }

            instanceResource.markOnline();

            String urlDB = UrlEncoder.encode(instanceResource.getName());
            String urlDisplay = UrlEncoder.encode(instanceResource.getPath());

            if (instance.equalsIgnoreCase(instanceResource.getName()))
            {
                return new VmAliasedSource("INSTANCE_TYPE", urlDB, urlDisplay, alias);
            }
            else if (instance.endsWith("System Databases"))
            {
                return new VmAliasedSource("SQL_SYS_DATABASE_FOLDER_TYPE", urlDB + "\\" + "System Databases", urlDisplay + "\\" + "System Databases", alias);
            }

            // Assumes instance starts with the instance name followed by a backslash. The
            // characters after that are the database part.
            String parsedName = instance.substring(instanceResource.getName().length() + "\\".length());
            if (parsedName.startsWith("System Databases"))
            {
                parsedName = parsedName.substring("System Databases".length() + "\\".length());
            }

            String urlDB1 = urlDB;
            String urlDisplay1 = urlDisplay;
            if (isSystemDatabase(parsedName))
            {
                urlDB1 += "\\" + "System Databases";
                urlDisplay1 += "\\" + "System Databases";
            }

            urlDB1 += "\\" + UrlEncoder.encode(parsedName);
            urlDisplay1 += "\\" + UrlEncoder.encode(parsedName);

            return new VmAliasedSource("DATABASE_TYPE", urlDB1, urlDisplay1, alias);
        }

        return null;
    }

    /**
     * Rebuilds all instance state from the registry. Because the maps are cleared, getDatabases
     * and authenticate probe again afterwards.
     */
    public void reload()
    {
        // These steps depend on their order. listInstance fills the list and registers each
        // instance with the legacy driver. reviseInstances then renames the default instance and
        // copies the registry details. selectDriver picks from the drivers that were loaded
        // earlier, and markTls12Instances reads those details and uses the chosen driver.
        instances.clear();
        databases.clear();
        connections.clear();

        instances = listInstance();
        reviseInstances();
        selectDriver(sqlVersion);
        markTls12Instances();
    }

    /**
     * Reads instance records from both registry views. For each listed instance it derives the
     * service name, marks it online when that service runs, and copies path, volume name and state
     * name from the record with the same name. The list is then sorted with instanceComparator.
     */
    private void reviseInstances()
    {
        ArrayList reginsts = new ArrayList();
        reginsts.addAll(readInstancesFromRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server"));

        reginsts.addAll(readInstancesFromRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server"));

        for (Iterator i = instances.iterator(); i.hasNext();)
        {
            InstanceResource res = (InstanceResource) i.next();
            String name = res.getName();
            if (debug) System.out.println(AppTime.getTimestamp() + " [SQLServerMgr.reviseSQLInstance] HostName = '" + hostName + "' User = '" + user + "' Instance = '" + name + "'");

            String serviceName = "";
            if (name.equalsIgnoreCase(hostName + "\\MSSQLSERVER"))
            {
                // Removes the backslash and the 11-character default service name. For example,
                // with hostName "HOST", "HOST\\MSSQLSERVER" (16 characters) is cut to substring(0,
                // 4), which is "HOST".
                name = name.substring(0, name.length() - "MSSQLSERVER".length() - 1);
                res.setName(name);
                serviceName = "MSSQLSERVER";
            }
            else
            {
                serviceName = "MSSQL$" + FileUtil.getBaseName(name);
            }

            // When the service check throws IOException, the instance is simply not marked online.
            // The trace is printed only in debug mode.
            try
            {
                if (registry.isServiceRunning(serviceName))
                {
                    res.markOnline();
                }
            }
            catch (IOException ioe)
            {
                if (debug) ioe.printStackTrace();
            }

            // Registry records are named hostName for the default instance and hostName\\service
            // for named ones, which matches the names after the rename above.
            for (Iterator i2 = reginsts.iterator(); i2.hasNext();)
            {
                InstanceResource inst = (InstanceResource) i2.next();
                if (inst.getName().equalsIgnoreCase(name))
                {
                    res.setPath(inst.getPath());
                    // markTls12Instances later compares this copied volume name with "10" as a
                    // version.
                    res.setVolumeName(inst.getVolumeName());
                    res.setStateName(inst.getStateName());
                    break;
                }
            }
        }
        java.util.Collections.sort(instances, instanceComparator);
    }

    /**
     * Each string value under "Instance Names\\SQL" names a service, and its data names the
     * registry folder from which the TCP port and CurrentVersion are read. For example, with
     * hostName "HOST" and service "SQLEXPRESS", the record is named "HOST\\SQLEXPRESS" and
     * displayed as "HOST\\SQLEXPRESS (SQL Server <trimmed version>)". With no CurrentVersion
     * value, the raw service name and an empty path are kept.
     */
    public ArrayList readInstancesFromRegistry(String baseKey)
    {
        ArrayList array = new ArrayList();

        for (Iterator i = registry.listRegistryNodes(baseKey + "\\" + "Instance Names\\SQL").iterator(); i.hasNext();)
        {
            String service = "";
            String path = "";
            Object object = i.next();
            if (!(object instanceof WinRegistryStringNode))
            {
                continue;
            }

            service = FileUtil.getBaseName(((WinRegistryStringNode) object).getPath());
            String icon = ((WinRegistryStringNode) object).getReg_sz();

            String port = registry.getRegistryString(baseKey + "\\" + icon + "\\" + "MSSQLServer\\SuperSocketNetLib\\TCP\\IPAll\\TcpPort");
            String version = "";
            for (Iterator j = registry.listRegistryNodes(baseKey + "\\" + icon + "\\" + "MSSQLServer\\CurrentVersion").iterator(); j.hasNext();)
            {
                object = j.next();
                if (!(object instanceof WinRegistryStringNode))
                {
                    continue;
                }

                if (FileUtil.getBaseName(((WinRegistryStringNode) object).getPath()).equals("CurrentVersion"))
                {
                    version = ((WinRegistryStringNode) object).getReg_sz();
                    String trimmedVersion = trimVersion(version);
                    String name = "";

                    // This service gets a local named-pipe address as its display name. Its
                    // resource name still becomes hostName\\MICROSOFT##SSEE.
                    if (service.equals("MICROSOFT##SSEE"))
                    {
                        name = "\\\\.\\pipe\\MSSQL$MICROSOFT##SSEE\\sql\\query";
                    }
                    else if (service.equals("MSSQLSERVER"))
                    {
                        name = hostName;
                        // The default instance is known by the host name alone, so the service
                        // part is emptied before the resource name is built.
                        service = "";
                    }
                    else
                    {
                        name = hostName + "\\" + service;
                    }

                    service = "".equals(service) ? hostName : (hostName + "\\" + service);

                    path = java.text.MessageFormat.format("{0} ({1} {2})",
                            name,
                            "SQL Server",
                            trimmedVersion);

                    break;
                }
            }

            InstanceResource instRes = new InstanceResource(service, path, version, port, true);
            // Removes duplicates seen in both registry views, using InstanceResource equality.
            if (!array.contains(instRes))
            {
                array.add(instRes);
            }
        }
        return array;
    }

    /**
     * Null and empty versions are returned unchanged. Versions of three or fewer dot-separated
     * parts pass through, and longer ones go through StringUtil.join with a limit of 3.
     */
    public static String trimVersion(String version)
    {
        if (version == null || "".equals(version))
        {
            return version;
        }

        String[] parts = StringUtil.split(version, ".");
        if (parts.length > 3)
        {
            version = StringUtil.join(parts, ".", 3);
        }
        return version;
    }

    /**
     * Lower-cases the name before the lookup, so name must be non-null.
     */
    public static boolean isSystemDatabase(String name)
    {
        return systemDatabaseNames.contains(name.toLowerCase());
    }

    /**
     * An empty filter returns just the fallback instance. A one-segment filter collects the
     * display names of all instances on that host. A longer filter must equal one instance name,
     * and a trailing "(local)" is replaced by its first segment. For example, "HOST\\(local)"
     * becomes "HOST", the default instance. No match returns the fallback.
     */
    private ArrayList resolveInstances(String instances, String instance)
    {
        ArrayList instanceResources = new ArrayList();
        if (instances == null || "".equals(instances))
        {
            instanceResources.add(instance);
            return instanceResources;
        }

        // getInstances may trigger a full reload when the list is empty.
        ArrayList mssqlInsts = getInstances();
        if (mssqlInsts == null || mssqlInsts.isEmpty())
        {
            instanceResources.add(instance);
            return instanceResources;
        }

        String[] paths = StringUtil.split(instances, "\\");
        if (paths.length == 1)
        {
            for (Iterator i = mssqlInsts.iterator(); i.hasNext();)
            { // find instances by host
                InstanceResource instRes = (InstanceResource) i.next();

                String[] names = StringUtil.split(instRes.getName(), "\\");
                if (names.length >= 1 && instances.equalsIgnoreCase(names[0]))
                {
                    instanceResources.add(instRes.getDisplayName());
                }
            }
        }
        else
        {// find instances by instance name
            if (instances.endsWith("(local)"))
            {
                instances = paths[0];
            }
            for (Iterator i = mssqlInsts.iterator(); i.hasNext();)
            {
                InstanceResource instRes = (InstanceResource) i.next();
                if (instances.equalsIgnoreCase(instRes.getName()))
                {
                    instanceResources.add(instRes.getDisplayName());
                    break;
                }
            }
        }

        if (instanceResources.isEmpty())
        {
            instanceResources.add(instance);
        }

        return instanceResources;
    }

    /**
     * A database value with a backslash, or one equal to a known instance name, is returned on its
     * own. Anything else is resolved against the filter as an instance.
     */
    private ArrayList resolveDatabase(String instances, String database)
    {
        ArrayList mssqlInsts = new ArrayList();
        String encodedDb = UrlEncoder.normalize(database);
        // if we already get an instance name, we need to go for databases directly
        String[] paths = StringUtil.split(encodedDb, "\\");
        if (paths.length > 1)
        {
            mssqlInsts.add(database);
            return mssqlInsts;
        }

        for (Iterator i = getInstances().iterator(); i.hasNext();)
        {
            InstanceResource instRes = (InstanceResource) i.next();
            if (encodedDb.equalsIgnoreCase(instRes.getName()))
            {
                mssqlInsts.add(database);
                return mssqlInsts;
            }
        }

        return resolveInstances(instances, database);
    }

    /**
     * Turns a tree path of root, server, instance, database and further segments into an encoded
     * instance path, adding the system folder for system databases. For example,
     * ["root","HOST","SQLEXPRESS","sales","tables"] gives encoded "HOST\\SQLEXPRESS" plus "\\"
     * plus encoded "sales". When trim is true, "\\tables" is kept; when trim is false, the result
     * stops at the database.
     */
    public String getPath2(String instances, String db, boolean trim) throws SqlServerException
    {
        if (db == null || "".equals(db))
        {
            return null;
        }

        String[] paths = StringUtil.split(db, "\\");
        if (paths.length < 2)
        { // microsoft sql server
            // A single segment, the root alone, has no server, so null is returned.
            return null;
        }

        String serverName = paths[1];

        if (isLocalHost(serverName))
        {
            if (paths.length == 2)
            { // nic
                return null;
            }

            // "(local)" stands for the default instance of the host
            String instance = paths[2];
            String instResName = UrlEncoder.encode("(local)".equals(instance) ? serverName : serverName + "\\" + instance);
            int dbIndex = 0;
            // With a one-segment filter, paths[2] is taken as a database name. The owning instance
            // is searched for by listing databases, but only among this host's instances that are
            // marked online. break leaves only the inner loop, so a later matching instance
            // replaces an earlier one.
            if (StringUtil.split(instances, "\\").length == 1)
            { // we need to locate the instance by the database
                dbIndex = 2;

                for (Iterator i = getInstances().iterator(); i.hasNext();)
                {
                    InstanceResource instRes = (InstanceResource) i.next();
                    String name = instRes.getName();

                    // get instances that belong to the same host
                    String[] names = StringUtil.split(name, "\\");
                    if (!serverName.equalsIgnoreCase(names[0]) || !instRes.isOnline())
                    {
                        continue;
                    }

                    try
                    {
                        ArrayList dbResources = getDatabases(name);
                        for (Iterator j = dbResources.iterator(); j.hasNext();)
                        {
                            DatabaseResource dbRes = (DatabaseResource) j.next();
                            if (dbRes.getName().equalsIgnoreCase(paths[2]))
                            {
                                instResName = UrlEncoder.encode(name);
                                break;
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        // Any failure while listing an instance's databases is reported as
                        // SqlServerException naming that instance.
                        throw new SqlServerException("Instance \"" + name + "\" not found! Reason = " + ex.getMessage());
                    }
                }
            }
            else
            {
                if (paths.length == 3)
                { // instance
                    return instResName;
                }
                dbIndex = 3;
            }

            String dbName = paths[dbIndex];
            if (isSystemDatabase(dbName))
            { // add system database folder name
                instResName += "\\" + "System Databases";
            }
            StringBuffer buf = new StringBuffer();
            buf.append(instResName + "\\" + UrlEncoder.encode(dbName));

            // With trim false, or with nothing after the database segment, the result ends at the
            // database name.
            if (!trim || paths.length <= dbIndex + 1)
            {
                return buf.toString();
            }

            for (int i = dbIndex + 1; i < paths.length; i++)
            {
                buf.append("\\" + paths[i]);
            }
            return buf.toString();
        }
        else
        {
            if (paths.length < 3)
            {
                return null;
            }

            String instance = paths[2];
            // "(local)" stands for the default instance of the host
            if ("(local)".equals(instance))
            {
                // For example, "HOST" with "(local)" gives "HOST", while "HOST" with "SQLEXPRESS"
                // gives "HOST\\SQLEXPRESS".
                instance = serverName;
            }
            else
            {
                instance = serverName + "\\" + instance;
            }

            instance = UrlEncoder.encode(instance);
            if (paths.length == 3)
            {
                return instance;
            }

            String database = paths[3];
            if (isSystemDatabase(database))
            {
                instance = instance + "\\" + "System Databases";
            }

            StringBuffer buf = new StringBuffer();
            buf.append(instance + "\\" + UrlEncoder.encode(database));

            if (!trim || paths.length <= 4)
            {
                return buf.toString();
            }

            for (int i = 4; i < paths.length; i++)
            {
                buf.append("\\" + paths[i]);
            }
            return buf.toString();
        }
    }

    /**
     * Paths outside the "Microsoft SQL Server" root go to resolveDatabase. A one-segment root path
     * returns itself. A two-segment path expands the server through the filter, with the encoded
     * server name as fallback. Deeper paths resolve through getPath2 without trailing segments,
     * and are left out when getPath2 gives null.
     */
    public ArrayList listChildren(String instances, String db) throws SqlServerException
    {
        if (db == null || "".equals(db))
        {
            return null;
        }

        if (!db.startsWith("Microsoft SQL Server"))
        {
            return resolveDatabase(instances, db);
        }

        ArrayList mssqlInsts = new ArrayList();
        String[] paths = StringUtil.split(db, "\\");
        if (paths.length <= 1)
        {
            mssqlInsts.add(db);
        }
        else if (paths.length == 2)
        {
            return resolveInstances(instances, UrlEncoder.encode(paths[1]));
        }
        else
        {
            String name = this.getPath2(instances, db, false);
            if (name != null && !mssqlInsts.contains(name))
            {
                mssqlInsts.add(name);
            }
        }

        return mssqlInsts;
    }

    public static boolean isLocalHost(String serverName)
    {
        return (serverName.equals("127.0.0.1") || serverName.startsWith("127.0.0.1,") || serverName.equalsIgnoreCase("localhost") || serverName.toLowerCase().startsWith("localhost,"));
    }

    /**
     * Both registry views are read, so a driver registered in both appears twice until
     * selectDriver narrows the list.
     */
    private void loadODBCDrivers()
    {
        loadODBCDriverRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\ODBC\\ODBCINST.INI\\ODBC Drivers");
        loadODBCDriverRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\ODBC\\ODBCINST.INI\\ODBC Drivers");

        if (debug) System.out.println("[SQLServerMgr.loadODBCDriver] Driver to use: " + defaultDriver);

    }

    /**
     * Only VALUE nodes whose data is "installed", in any case, are kept. Their base names are
     * upper-cased and kept when they start with "ODBC DRIVER" or equal "SQL SERVER". For example,
     * "ODBC Driver 17 for SQL Server" becomes "ODBC DRIVER 17 FOR SQL SERVER". Each VALUE node is
     * cast to WinRegistryStringNode.
     */
    private void loadODBCDriverRegistry(String base)
    {
        if (debug) System.out.println("[SQLServerMgr.loadODBCDriverRegistry] List: " + base);

        final WinRegistryList list = registry.getRegistryNodes(base);

        for (int i = 0; i < list.size(); i++)
        {
            WinRegistryNode node = (WinRegistryNode) list.elementAt(i);
            if ("VALUE".equals(node.getType()))
            {
                String name = FileUtil.getBaseName(node.getPath()).toUpperCase();
                String status = ((WinRegistryStringNode) node).getReg_sz();

                if ("installed".equalsIgnoreCase(status))
                {
                    if (name.startsWith("ODBC DRIVER"))
                    {
                        driverList.add(name);
                        if (debug) System.out.println("[SQLServerMgr.loadODBCDriverRegistry] Driver name: " + name + ", Status: " + status);
                    }
                    else if (name.equals("SQL SERVER"))
                    {
                        driverList.add(name);
                        if (debug) System.out.println("[SQLServerMgr.loadODBCDriverRegistry] Driver name: " + name + ", Status: " + status);
                    }
                }
            }
        }
    }

    /**
     * Returns the stored entry when there is one. Otherwise it builds an unstored legacy-driver
     * entry with the given mode, so the map is not changed.
     */
    private ConnectionInfo getConnection(String instance, int authMode)
    {
        ConnectionInfo conn = (ConnectionInfo) connections.get(instance.toUpperCase());
        if (conn == null)
        {
            conn = new ConnectionInfo(this, instance.toUpperCase(), "SQL SERVER", authMode);
        }
        return conn;
    }

    /**
     * Runs only when TLS 1.2 is enabled. Each instance whose copied volume name is non-empty and
     * at least "10" by VersionUtil gets defaultDriver, which replaces its legacy entry from
     * listInstance.
     */
    private void markTls12Instances()
    {
        if (!isTLS12Enabled())
        {
            return;
        }

        for (Iterator i = instances.iterator(); i.hasNext();)
        {
            InstanceResource instance = (InstanceResource) i.next();
            String state = instance.getVolumeName();

            if (!"".equals(state))
            {
                if (com.ixdaria.ani.util.VersionUtil.isAtLeast(state, "10"))
                {
                    connections.put(instance.getName().toUpperCase(), new ConnectionInfo(this, instance.getName().toUpperCase(), defaultDriver));
                }
            }
        }
    }

    private boolean isTLS12Enabled()
    {
        // Either DWORD equal to 1 counts as enabled. Any other value from getRegistryDWORD counts
        // as disabled.
        long serverEnabled = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Server\\Enabled");
        long clientEnabled = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Client\\Enabled");
        boolean tls12Enabled = serverEnabled == 1 || clientEnabled == 1 ? true : false;

        if (debug)
        {
            System.out.println("[SQLServerMgr.isTLS12Enabled] The value of \"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Server\\Enabled\": " + serverEnabled);
            System.out.println("[SQLServerMgr.isTLS12Enabled] The value of \"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\SecurityProviders\\SCHANNEL\\Protocols\\TLS 1.2\\Client\\Enabled\": " + clientEnabled);

            if (tls12Enabled)
            {
                System.out.println("[SQLServerMgr.isTLS12Enabled] TLS1.2 is enabled");
            }
            else
            {
                System.out.println("[SQLServerMgr.isTLS12Enabled] TLS1.2 is not enabled");

            }
        }

        return tls12Enabled;
    }

    /**
     * Runs once per object. It keeps "SQL SERVER" at most once and finds the highest ODBC driver
     * version listed as compatible with ver, then replaces driverList with the legacy driver first
     * and that best driver last. An unsupported ver yields only the legacy driver and leaves
     * defaultDriver unchanged.
     */
    public void selectDriver(String ver)
    {
        if (driversLoaded)
        {
            return;
        }

        String bestDriver = "";
        ArrayList selectedDrivers = new ArrayList();

        for (String driver : (ArrayList<String>) driverList)
        {
            if (driver.equals("SQL SERVER") && !selectedDrivers.contains("SQL SERVER"))
            { // legacy driver
                selectedDrivers.add(driver);
            }

            if (driver.startsWith("ODBC DRIVER"))
            {
                // Takes the text between the prefix and "FOR SQL SERVER". For example, "ODBC
                // DRIVER 17 FOR SQL SERVER" gives "17".
                String strVersion = driver.substring("ODBC DRIVER".length(), driver.indexOf("FOR SQL SERVER")).trim();
                if ("".equals(strVersion))
                {
                    continue;
                }

                String[] compatibleVersions;
                try
                {
                    compatibleVersions = getCompatibleDriverVersions(ver);
                }
                catch (RuntimeException e)
                {
                    continue; // no ODBC driver is known for this SQL version
                }
                for (String compatibleDriver : compatibleVersions)
                {
                    if (!compatibleDriver.equals(strVersion))
                    {
                        continue;
                    }

                    // Because bestVersion is a field, a driver must also match or beat any version
                    // accepted earlier in this run.
                    if (VersionUtil.isAtLeast(strVersion, bestVersion))
                    {
                        bestVersion = strVersion;
                        bestDriver = driver;
                    }
                }
            }
        }

        if (!"".equals(bestDriver))
        {
            selectedDrivers.add(bestDriver);
            defaultDriver = bestDriver;
        }

        // Later authenticate calls try only these drivers, legacy first.
        driverList = selectedDrivers;

        driversLoaded = true;
    }

    /**
     * Maps the major version strings "90" through "160" to their compatible driver lists. Anything
     * else, including "", throws RuntimeException, which selectDriver catches.
     */
    public static String[] getCompatibleDriverVersions(String version)
    {
        if (version.equals("90"))
        {
            return compatibleVersions90;
        }
        else if (version.equals("100"))
        {
            return compatibleVersions100;
        }
        else if (version.equals("110"))
        {
            return compatibleVersions110;
        }
        else if (version.equals("120"))
        {
            return compatibleVersions120;
        }
        else if (version.equals("130"))
        {
            return compatibleVersions130;
        }
        else if (version.equals("140"))
        {
            return compatibleVersions140;
        }
        else if (version.equals("150"))
        {
            return compatibleVersions150;
        }
        else if (version.equals("160"))
        {
            return compatibleVersions160;
        }
        else
        {
            throw new RuntimeException("[SQLServerMgr.getCompatibleODBCDriverVersions] SQL version " + version + " is not supported.");
        }
    }

    /**
     * For example, "" and "localhost,1433" count as local, while "localhost,1433\\SQLEXPRESS" does
     * not.
     */
    public static boolean isLocalInstance(String instance)
    {
        return "".equals(instance) || (isLocalHost(instance) && !instance.contains("\\"));
    }

    /**
     * Follows the serverMode convention, where "1" means ODBC and every other value means VSS.
     */
    public static String getConnectionType(String mode)
    {
        return "1".equals(mode) ? "ODBC" : "VSS";
    }

    public static String getFilterName(String filter)
    {
        return "".equals(filter) ? "All" : filter;
    }

    /**
     * The string "0" names SQL Server and every other value names Windows. This coding differs
     * from the integer codes that authModeName reads.
     */
    public static String getAuthName(String authMode)
    {
        return "0".equals(authMode) ? "SQL Server" : "Windows";
    }

    /**
     * Integer codes from authenticate: 2 is Windows and 1 is SQL Server. Any other value, such as
     * 0 or the combined mask 3, gives "N/A".
     */
    public static String authModeName(int authMode)
    {
        if (2 == authMode)
        {
            return "Windows";
        }
        else if (1 == authMode)
        {
            return "SQL Server";
        }
        else
        {
            return "N/A";
        }
    }

    public static final Comparator instanceComparator = new InstanceComparator();

    /**
     * Configured bitmask where bit 1 allows SQL Server login and bit 2 allows Windows login. It is
     * set by the constructor and configure, and read by authenticate.
     */
    private int authMode;

    /**
     * Used with password for SQL Server login and database listing. Windows login sends empty
     * strings instead.
     */
    private String user;

    private String password;

    /**
     * Passed unchanged to every native authentication and listing call.
     */
    private VssDatabaseEvent vssConnection;

}
