/*
 * Wraps an SQL Server source for a backup set: it resolves the local host name, lists instances
 * and databases, caches them, and rewrites stored server, login and source-path settings so they
 * point at the local machine. Subclasses supply the raw listings (listInstances, listDatabases,
 * findComponent, getServerVersion and the backup-state checks). This class filters and caches
 * those listings on top. getInstanceList and getDatabaseList fill both caches lazily through
 * loadCaches, and release or the clear/reset methods drop them. createManager keeps one static
 * current manager and releases the previous one before building the next.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.microsoft.SqlServerConstants;
import com.ixdaria.afc.microsoft.ComponentInfo;
import com.ixdaria.afc.microsoft.SqlDatabaseNode;
import com.ixdaria.afc.microsoft.SqlInstanceNode;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.microsoft.SqlMessageException;
import com.ixdaria.afc.microsoft.DatabaseNotFoundException;
import com.ixdaria.afc.microsoft.exchange.mapi.UnspecifiedExchangeException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VssInstance;
import com.ixdaria.cloudbacko.core.action.PathTransformer;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractMssqlBackupManager implements SqlServerConstants, PathTransformer, DatabaseLister {
    /** Debug flag. */
    public final static boolean DEBUG = SQLServerMgr.debug || MSSQLBackupManager.debug;

    /**
     * The single manager handed out by createManager; replacing it releases the old one first.
     */
    private static AbstractMssqlBackupManager currentManager = null;

    protected BackupSet backupSet = null;
    protected RestoreSet backupSettings = null;
    protected RestoreEntryGroup sourceSettings = null;

    /**
     * Cached lists, null until loadCaches fills them and set back to null by resetCaches,
     * clearCaches and release.
     */
    protected ArrayList instances = null;
    protected ArrayList databases = null;

    /**
     * Host name resolved from the set's server setting; used to rewrite "(local)" names and to
     * test whether a server or path belongs to this machine.
     */
    protected String localServer;
    protected boolean dirty = false;
    /**
     * Volatile so a listener set is visible across threads; add and remove go straight to this
     * VSSDatabaseEvent.
     */
    protected volatile VSSDatabaseEvent listeners = new VSSDatabaseEvent();

    /**
     * Construct the backup manager based on the specified backup set.
     *
     * @param backupSet the backup set which use this manager
     */
    public AbstractMssqlBackupManager(BackupSet backupSet)
            throws SqlServerException {
        // A null set is rejected before any field is set, so no half-built manager exists.
        if (backupSet == null) {
            throw new IllegalArgumentException(
                "[AbstractMSSQLBackupManager.constructor] Backup set cannot be null.");
        }
        this.backupSet = backupSet;

        String server = backupSet.getMSSQLServer();
        localServer = SQLServerMgr.getHostName(server);

        // An empty or null server name is accepted (treated as the local default). A named server
        // must have a first part matching the local host, or construction fails with the
        // remote-instance message.
        if ( (server != null) && ( !"".equals(server) ) &&
             (!isKnownServer(server)) ) {
            throw new SqlMessageException( MessageResources.messages.getMessage(
                "MSSQL_REMOTE_INSTANCE_NOT_SUPPORTED", server) );
        }
    }

    /**
     * Get the SQL instances browse list.
     *
     * @return a list of instance nodes.
     */
    public abstract ArrayList listInstances();

    public abstract ArrayList listDatabases(String instance_path);

    public abstract ComponentInfo findComponent(String name, String parent);

    public abstract ArrayList listDatabaseFiles(String instance_path,
                                                String database_path)
            throws SqlServerException;

    /**
     * Get version of current MSSQL server.
     *
     * @return MSSQL server version in string format.
     */
    protected abstract String getServerVersion();

    /**
     * Check if the specified database requires to perform a full backup.
     *
     * @param path path of the database.
     *
     * @return true if require full backup.
     */
    public abstract boolean needsFullBackupUpgrade(String path);

    public abstract boolean isDatabaseExcluded(String path);

    public abstract Collection listDatabaseComponents(String path) throws
            UnspecifiedExchangeException;

    /**
     * Add a listener to backup manager.
     *
     * @param listener Event listener.
     */
    public void addListener(EventListener listener) {
        listeners.addListener(listener);
    }

    /**
     * Remove a listener to backup manager.
     *
     * @param listener Event listener.
     */
    public void removeListener(EventListener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Returns the event listener instance maintained by this backup manager.
     */
    public VSSDatabaseEvent getListeners() {
        return listeners;
    }

    /**
     * Converts a pattern and an epoch time value to a formatted date string.
     *
     * @param pattern date pattern
     * @param value epoch time in milliseconds
     * @return the formatted date
     */
    protected static String formatDate(String pattern, long value) {
        return com.ixdaria.afc.util.DateFormatUtil.
                format(new Date(value), pattern);
    }

    protected void setDirty(boolean b) {
        this.dirty = b;
    }

    /**
     * Maps the set's auth setting to a numeric type: "0" gives 3 when login-as-Windows-user is
     * enabled, otherwise 1. Any other value, including null, gives 2.
     */
    protected int getAuthType(BackupSet bs) {
        if ( "0".equals(bs.getMSSQLAuth()) ) {
            return bs.isLoginAsWinUserEnabled() ?
                3 : 1;
        }
        else {
            return 2;
        }
    }

    /**
     * Mode "1" selects the non-VSS manager's backup types; any other mode, including null, selects
     * the VSS manager's.
     */
    public static BackupTypeInfo[] getMssqlSources(BackupSet bset) {
        return "1".equals(bset.getMSSQLBackupMode()) ?
            MssqlBackupManager.getBackupTypes() :
            MssqlVssBackupManager.getBackupTypes();
    }

    /**
     * Releases the previous manager and creates a new one for the backup mode of the set.
     */
    public static AbstractMssqlBackupManager createManager(BackupSet bs, String ssl) throws SqlServerException {
    	// Releases the old manager's caches before replacing it, so only the newest manager holds
    	// listings.
    	if (currentManager != null)
    		currentManager.release();
    	currentManager = "1".equals(bs.getMSSQLBackupMode()) ?
            MssqlBackupManager.getInstance(bs, ssl) : MssqlVssBackupManager.getInstance(bs, ssl);
        return currentManager;
    }

    public static String quoteName(String instance, boolean simple) {
        return MSSQLBackupManager.quoteName(instance, simple);
    }
    public static boolean isDatabaseFile(String path) {
        return SQLServerMgr.isDatabaseFile(path, "DATABASE_FILES");
    }
    /**
     * Case-insensitive test that path lies strictly below base. With a backslash separator, base
     * "C:\Data" (7 chars) and path "c:\data\a.mdf" match because char 7 is '\'. Base "C:\Data\"
     * matches through char 6. "c:\database" fails both checks.
     */
    public static boolean isChildPath(String base, String path) {
        int baseLen;
        // An empty base never has children.
        if ( (baseLen = base.length()) == 0)
            return false;
        // A UNC path can only be under a UNC base.
        if ( path.startsWith("\\\\") && !base.startsWith("\\\\") )
            return false;
        char sep = com.ixdaria.afc.util.FileUtil.getSeparator(path);
        path = path.toLowerCase();
        base = base.toLowerCase();
        return ( path.length() > baseLen &&
            path.startsWith(base) &&
            ( (path.charAt(baseLen) == sep) || (path.charAt(baseLen - 1) == sep) ));
    }

    private boolean isLegacyVersion() {
        return "7".equals(getServerVersion());
    }
    public boolean isSystemDatabase(String dbName) {
        return SQLServerMgr.isSystemDatabase(dbName);
    }
    /**
     * Returns copies of the listed instances, leaving out the "." entry. Entries whose path
     * contains "(local)" are also dropped unless the server version is "7".
     */
    public ArrayList listNonLocalInstances() {
        ArrayList source = new ArrayList();
        ArrayList instances = listInstances();
        for (int i = 0, j = instances.size(); i <j; i++) {
            SqlInstanceNode inst = (SqlInstanceNode)instances.get(i);
            SqlInstanceNode copy = inst.copy();
            String rtpath = inst.getPath();
            if ( rtpath.equals(".") )
                continue;
            int local = rtpath.indexOf("(local)");
            // On version "7" servers the "(local)" entries are kept.
            if ( !isLegacyVersion() && (local != -1) )
                continue;
            source.add(copy);
        }
        return source;
    }

    /**
     * The local instance name ("<host>\(local)") is mapped back to "(local)" before listing. Any
     * listing failure becomes SQL_INSTANCE_NOT_FOUND. A null or empty result throws
     * DatabaseNotFoundException, so a successful return always has at least one database.
     */
    public ArrayList getInstanceDatabases(String instance)
            throws SqlServerException {
        if ( isLocalInstance(instance) ) {
            instance = "(local)";
        }
        ArrayList dbs;
        try {
             dbs = listDatabases(instance);
        } catch (Exception e) {
            throw new SqlServerException(MessageResources.messages.
                getMessage("SQL_INSTANCE_NOT_FOUND", instance));
        }
        if ( dbs != null && dbs.size() != 0 ) {
            return dbs;
        }
        else {
            throw new DatabaseNotFoundException(MessageResources.messages.
                    getMessage("SQL_DATABASE_NOT_FOUND", instance));
        }
    }

    /**
     * Collects the server host of each component under the given path. Any failure is printed, and
     * the names gathered so far are returned, possibly an empty list.
     */
    @Override
    public List listDatabases(String string, String source, boolean flag)
    {
    	List listName = new ArrayList();
    	try {
			Collection componentList = listDatabaseComponents(string);
			for(Iterator iterator = componentList.iterator(); iterator.hasNext();){
				VssInstance component = (VssInstance) iterator.next();
				listName.add((component).getServerHost());
			}
		} catch (Exception e) {
			System.out.println("Fail to list Database");
		}
		return listName;
	}
    
    /**
     * Drops the cache references without clearing the lists, so lists already handed out keep
     * their contents.
     */
    public void resetCaches() {
        instances = null;
        databases = null;
    }

    /**
     * Release all the resources held by this manager.
     */
    @Override
    public void release() {
        // Release only clears the caches; the manager can still be used and will reload them on
        // demand.
        clearCaches(true);
    }

    /**
     * Clears the cached lists that are not null and sets them to null.
     */
    public void clearCaches(boolean clearAll) {
        // Clearing before nulling empties any list a caller still holds from getInstanceList or
        // getDatabaseList.
        if (instances != null) {
            instances.clear();
            instances = null;
        }
        if (databases != null) {
            databases.clear();
            databases = null;
        }
    }

    /**
     * Case-insensitive match on tree path against the cached databases, loading the caches on
     * first use; null when nothing matches.
     */
    public SqlDatabaseNode findDatabase(String path) {
        ArrayList dbList = getDatabaseList();
        for (int i = 0, j = dbList.size(); i < j; i++) {
            SqlDatabaseNode d = (SqlDatabaseNode) dbList.get(i);
            if ( path.equalsIgnoreCase(d.getTreePath()) )
                return d;
        }
        return null;
    }

    /**
     * Reads a fresh instance listing instead of the cache; an unknown path counts as online.
     */
    public boolean isInstanceOffline(String path) {
        ArrayList instList = listNonLocalInstances();
        for (int i = 0, j = instList.size(); i < j; i++) {
            SqlInstanceNode instance = (SqlInstanceNode) instList.get(i);
            if ( path.equalsIgnoreCase(instance.getTreePath()) ) {
                return instance.isOffline();
            }
        }
        return false;
    }

    /**
     * Matches by instance name. Cached databases from "(local)" were renamed to the local host in
     * loadCaches, so callers must pass that name.
     */
    public ArrayList getDatabasesOf(String instancePath) {
        ArrayList dbs = new ArrayList();
        ArrayList databaseList = getDatabaseList();
        for (int i = 0, j = databaseList.size(); i < j; i++) {
            SqlDatabaseNode database = (SqlDatabaseNode) databaseList.get(i);
            if ( instancePath.equalsIgnoreCase(database.getInstanceName()) ) {
                dbs.add(database);
            }
        }
        return dbs;
    }

    public ArrayList getOfflineDatabases() {
        ArrayList offline = new ArrayList();
        ArrayList databaseList = getDatabaseList();
        for (int i = 0, j = databaseList.size(); i < j; i++) {
            SqlDatabaseNode database = (SqlDatabaseNode) databaseList.get(i);
            if ( database.isOffline() ) {
                offline.add(database);
            }
        }
        return offline;
    }

    /** Returns the cached instance list, loading the caches if needed. */
    public synchronized ArrayList getInstanceList() {
        // Synchronized so two callers do not both trigger loadCaches on an empty cache.
        if (instances == null) {
            loadCaches();
        }
        return instances;
    }

    /**
     * Retrieve the list of all databases of all online instances on this
     * machine.
     */
    public synchronized ArrayList getDatabaseList() {
        if (databases == null) {
            loadCaches();
        }
        return databases;
    }

    /**
     * Rebuilds both caches from a fresh non-local instance listing. Offline instances are recorded
     * in instances and skip the database lookup.
     */
    public void loadCaches() {
        instances = new ArrayList();
        databases = new ArrayList();
        ArrayList instList = listNonLocalInstances();
        for (int i = 0, j = instList.size(); i < j; i++) {
            SqlInstanceNode instance = (SqlInstanceNode) instList.get(i);
            if (instance.isOffline()) {
               instances.add(instance);
                continue;
            }
            String name = instance.getName();
            try {
                // A failing instance is silently skipped so the others still load; it contributes
                // no databases.
                ArrayList dbs = getInstanceDatabases(name);
                for (int k = 0, l = dbs.size(); k < l; k++) {
                    SqlDatabaseNode db = (SqlDatabaseNode) dbs.get(k);
                    // Databases reported under "(local)" take the host name, so getDatabasesOf and
                    // lookups use real names.
                    if ( db.getInstanceName().equalsIgnoreCase("(local)") )
                        db.setInstanceName(localServer);
                    databases.add(db);
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean isLocalInstance(String instance) {
        return instance.equalsIgnoreCase(getLocalInstanceName());
    }

    public String getLocalInstanceName() {
        // For host "PC" this gives "PC\(local)".
        return new StringBuilder().append(localServer).append("\\")
                .append("(local)").toString();
    }

    /**
     * Fix the server settings:
     * 1. Local server setting
     * 2. Windows Login authentication details stored in Login Account / Password
     */
    public boolean fixServerSettings(BackupSet srcs) {
        // Both steps always run; the result is true if either one changed the set.
        boolean fixed = false;
        if ( resolveLocalServer(srcs) )
            fixed = true;
        if ( updateAuthSettings(srcs) )
            fixed = true;
        return fixed;
    }

    /**
     * Resolve any local server setting.
     */
    protected boolean resolveLocalServer(BackupSet srcs) {

        String serverName = srcs.getMSSQLServer();
        if ((serverName == null) || "".equals(serverName))
           return false;
        
        // The contains test is case-sensitive, while the fragment comparisons below ignore case.
        if (serverName.contains("(local)")) {
            String[] frags = StringUtil.split(serverName, "\\");
            if ( frags.length == 0 )
                return false;
            // "(local)" becomes the local host name.
            if ( frags.length == 1 ) {
                if ( "(local)".equalsIgnoreCase(frags[0]) ) {
                    srcs.setMSSQLServer(localServer);
                    return true;
                }
            }
            else if ( frags.length == 2 ) {
                if ( "(local)".equalsIgnoreCase(frags[1]) ) {
                    srcs.setMSSQLServer(frags[0]);
                    return true;
                }
            }
            else if ( frags.length >= 3 ) {
                if ( "(local)".equalsIgnoreCase(frags[1]) ) {
                    srcs.setMSSQLServer(frags[0] + "\\" +
                        StringUtil.join(frags, "\\", 2,frags.length - 2));
                    return true;
                }
            }
        }
        else {
        	// Without "(local)", a case-insensitive match against a listed instance name rewrites
        	// the setting to that name's exact spelling.
        	ArrayList instances = listNonLocalInstances();
             for (int i = 0, j = instances.size(); i < j; i++) {
                 SqlInstanceNode instance = (SqlInstanceNode) instances.get(i);
                 String treePath = instance.getName();
                 if (serverName.equalsIgnoreCase(treePath)) {
                     srcs.setMSSQLServer(treePath);
                     return true;
                 }
             }
        }
        return false;
    }

    /**
     * Update saved settings for Authentication and Login Account.
     */
    public boolean updateAuthSettings(BackupSet srcs) {
    	// A non-null auth value means the settings were already converted, so nothing is changed.
    	MSSQLSettings mset = (MSSQLSettings) srcs.getApplicationSettings();
        if (mset.getAuthValue() != null )
           return false;
        
        // Determine if "Windows Login" is selected
        String auth = "0";
        String usr = srcs.getLanDomain() + "\\" + srcs.getLanUsername();
        // A login ID equal to "<domain>\<user>" of the set's LAN account marks Windows login. The
        // stored credentials are then cleared.
        if ( mset.getLoginID().equals(usr) ) {
           auth = "1";
           mset.setLoginID("");
           mset.setPassword("");
        }
        mset.setAuthentication(auth);

        // Clear SQL Server Address for backup mode "0", or for mode "1"
        // when the server name has no instance part
        String backupMode = mset.getBackupMode();
        String server = mset.getServer();
        if ( "0".equals(backupMode) ||
           ("1".equals(backupMode) && !server.contains("\\")) ) {
           srcs.setMSSQLServer("");
        }

        // Reaching here always reports a change, even when only the authentication value was
        // written.
        return true;
    }

    /**
     * Update the selected and deselected source lists against the local
     * instance.
     */
    public boolean updateSelectedSources(BackupSet bs) {
        // Without an instance named "<host>\<host>" no paths are rewritten.
        SqlInstanceNode inst = findLocalSource();
        if (inst == null)
            return false;
        boolean fixed = false;
        List sources;
        sources = bs.getSelectedSourceList();
        // The lists are edited in place by updateSourceList and then stored back on the set only
        // when something changed.
        if (sources.size() > 0 && updateSourceList(inst, sources)) {
            // Set selected database list
            bs.setSelectedSourceList(sources);
            fixed = true;
        }

        sources = bs.getDeselectedSourceList();
        if (sources.size() > 0 && updateSourceList(inst, sources)) {
            // Set deselected database list
           bs.setDeselectedSourceList(sources);
           fixed = true;
        }
        return fixed;
    }

    /**
     * Finds the instance whose name has exactly two parts, both equal to the local host ignoring
     * case. For host "PC", only "PC\PC" qualifies.
     */
    protected SqlInstanceNode findLocalSource() {
        ArrayList nonLocalInstances = listNonLocalInstances();
        for (int i = 0, j = nonLocalInstances.size(); i < j; i++) {
            SqlInstanceNode inst = (SqlInstanceNode) nonLocalInstances.get(i);
            String treePath = inst.getName();
            String[] frags = StringUtil.split(treePath, "\\");
            if ((frags.length != 2) ||
                    !localServer.equalsIgnoreCase(frags[0]) ||
                    !localServer.equalsIgnoreCase(frags[1]))
                 continue;
             return inst;
        }
        return null;
    }

    private boolean updateSourceList(SqlInstanceNode inst, List dbList) {
        String fixed = inst.getName();
        boolean changed = false;
        VssInstance ci = findComponent(fixed, fixed);
        if (ci == null) {
            if (DEBUG) {
                System.out.println(
                		"[AbstractMSSQLBackupManager.updateSource] " +
                		"Fail to found component " + fixed);
            }
            return false;
        }
        String hostName = ci.getServerHost(); 
        // The loop walks a copy so that hostName entries appended to dbList do not extend it.
        // Appending keeps the first j indexes aligned, so dbList.set(i, ...) still hits the entry
        // being read.
        ArrayList list = new ArrayList(dbList);
        for (int i = 0, j = list.size(); i < j; i++) {
            String path = (String) list.get(i);
            // Paths already under the component host, compared ignoring case, need no rewrite.
            if ( path.toUpperCase().startsWith(hostName.toUpperCase()) )
                continue;

            // Path not under the component: rebuild it from its decoded parts
            path = new String(NameEncoder.decode(path));
            String[] frags = StringUtil.split(path, "\\");
            // Only paths whose first decoded part is the local host are rewritten.
            if ( frags.length == 0 || !localServer.equalsIgnoreCase(frags[0]) )
                continue;
            // A bare host path is replaced in effect by the component host, added once.
            if ( frags.length == 1 ) {
                if ( !dbList.contains(hostName) ) {
                    dbList.add(hostName);
                    changed = true;
                }
                continue;
            }
            // Only "<host>\<instance>\<db>" paths that start with the instance name are rebuilt.
            // For instance "PC\PC", path "PC\PC\master" becomes "<component host>\System
            // Databases\<encoded master>" if master is a system database. Otherwise it becomes
            // "<component host>\<encoded master>".
            if ( frags.length != 3 || !path.toUpperCase().
                    	startsWith(fixed.toUpperCase()) )
                continue;
            String db = FileUtil.getFileName(path);
            String scChanged = isSystemDatabase(db) ?
              new StringBuilder().append(hostName).append("\\").
                append("System Databases").toString() : hostName;
            dbList.set(i, new StringBuilder().append(scChanged).append("\\")
                    .append(NameEncoder.encode(db)).toString());
            changed = true;
        }
        return changed;
    }

    /**
     * Known means the first backslash-separated part is the local host name or something
     * SQLServerMgr treats as local host; null or empty is never known.
     */
    public boolean isKnownServer(String server) {
            if ((server == null) || "".equals(server))
                return false;
            String[] frags = StringUtil.split(server, "\\");
            if ( frags.length > 0 )
                return ( frags[0].equalsIgnoreCase(localServer) ||
                	SQLServerMgr.isLocalHost(frags[0]) );
            return false;
    }
}
