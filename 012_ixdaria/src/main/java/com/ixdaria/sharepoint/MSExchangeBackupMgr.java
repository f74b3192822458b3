/*
 * Wraps an Exchange backup manager obtained through openMapi and passes its own VssEventHandler
 * into the manager's list, mount and dismount calls, so listeners added through addListener
 * receive their events. Selectable databases come from the manager's tree, minus any node that
 * matches a database component marked unavailable. A recursive walk from the root gathers mailbox,
 * public-folder and storage-group nodes, and disableCircularLogging uses that walk to deselect
 * stores that have circular logging on. It also lists and sorts the Exchange log files in local
 * directories, and records which stores the backup set selects.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.BackupComponentDescriptor;
import com.ixdaria.afc.microsoft.exchange.mapi.BackupComponentXml;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeComponentBase;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeNotInstalledException;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeVersionMismatchException;
import com.ixdaria.afc.microsoft.exchange.mapi.InvalidArchitectureException;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.UnspecifiedExchangeException;
import com.ixdaria.afc.microsoft.exchange.mapi.UnsupportedExchangeVersionException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SyncLock;
import com.ixdaria.afc.util.WindowsUtil;
import com.ixdaria.afc.vssdatabase.DllLoadException;
import com.ixdaria.afc.vssdatabase.VssComponentException;
import com.ixdaria.afc.vssdatabase.VssDatabaseListener;
import com.ixdaria.afc.vssdatabase.VssEventHandler;
import com.ixdaria.afc.vssdatabase.VssEventListener;
import com.ixdaria.afc.vssdatabase.VssException;
import com.ixdaria.afc.vssdatabase.VssSourceTree;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;
import com.ixdaria.ani.util.SelectionPath;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.cloudbacko.core.action.PathTransformer;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ProfileSettings;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the interface to MS Exchange.
 */
public class MSExchangeBackupMgr
    implements PathTransformer,
               DatabaseLister
{
    /**
     * Every query and mount call is delegated to this manager; setMapi can swap it after
     * construction.
     */
    private MSExchangeBackupManager mapi;
    /**
     * Numeric code set by setBackupType: 0 for DATABASE (also the initial value), 1 for COPY, 2
     * for LOG, 3 for DIFFERENTIAL.
     */
    private int backupType = 0;
    /**
     * listDatabases(String) clears and returns this same instance on every call, so a caller
     * holding an earlier result sees it emptied and refilled.
     */
    private ArrayList databaseList = new ArrayList();
    /**
     * Handed out directly by getPendingList, so callers share the live list.
     */
    private ArrayList pendingList = new ArrayList();
    private boolean closed = false;
    /**
     * Built once in the static initializer and returned as the same array by getBackupTypes.
     */
    private static BackupTypeInfo[] BACKUP_TYPES;
    /**
     * Orders local log file names in listLocalLogFiles.
     */
    private Comparator fileComparator;
    /**
     * Passed to the manager's database listing so that results come back through this object.
     */
    private VssDatabaseListener dbListener;
    VssEventListener eventListener;
    /**
     * Passed to every manager call that reports progress, and used here for warnings and log
     * lines; listeners attach to it through addListener.
     */
    private VssEventHandler eventHandler;
    private boolean listing;
    private SyncLock lock;
    private int selectedCount;
    private String sessionKey;
    /**
     * Written by setFileSink; volatile so a value set on one thread is seen by others.
     */
    private volatile BackupFileNames fileSink;
    /**
     * Lookup table for getMappedFileName; a path with no entry maps to the empty string.
     */
    private HashMap fileNameMap;
    /**
     * Directory paths walked by printLocalFileLists, one log listing per entry.
     */
    private ArrayList localFileDirs;
    private BackupSet backupSet;
    private ProfileSettings profile;
    private RestoreEntryGroup options;
    protected long sessionTime;

    /**
     * Offers two choices, DATABASE and LOG, with localized labels, even though setBackupType also
     * accepts COPY and DIFFERENTIAL.
     */
    static
    {
        BACKUP_TYPES = new BackupTypeInfo[] {
            new BackupTypeInfo("DATABASE", Messages.bundle.getMessage("BTYPE_MSEX_FULL")),
            new BackupTypeInfo("LOG", Messages.bundle.getMessage("BTYPE_MSEX_INCREMENTAL"))
    };
    }
    /**
     * Refilled on every getSelectedSources call, so isSourceSelected answers for the latest call.
     */
    ArrayList selectedSourceNames;

    /**
     * Uses an empty session key and the current clock time as the session time.
     */
    public MSExchangeBackupMgr(BackupSet backupSet) throws UnspecifiedExchangeException
    {
        this(backupSet, "", System.currentTimeMillis());
    }

    /**
     * Every field gets its default before the null check, and the manager is opened last, so a
     * failure there is raised only after the backup set and session are stored. A null backup set
     * throws the unchecked IllegalArgumentException, not the declared exception.
     */
    public MSExchangeBackupMgr(BackupSet backupSet, String sessionKey, long backupTime)
                                                                                        throws UnspecifiedExchangeException
    {
        fileComparator = new LogFileComparator(this);
        dbListener = new DbListenerAdapter(this);
        eventListener = new VssListenerAdapter(this);
        eventHandler = new VssEventHandler();
        listing = false;
        lock = new SyncLock();
        selectedCount = 0;
        fileSink = null;
        fileNameMap = new HashMap();
        localFileDirs = new ArrayList();
        this.backupSet = null;
        profile = null;
        options = null;

        selectedSourceNames = new ArrayList();

        if (backupSet == null)
        {
            throw new IllegalArgumentException("[MSExchangeBackupMgr.constructor] Backup set cannot be null.");
        }
        this.backupSet = backupSet;
        this.sessionKey = sessionKey;
        sessionTime = backupTime;

        // Picks the manager by the backup set's type and application version; any failure arrives
        // as UnspecifiedExchangeException from openMapi.
        mapi = openMapi(backupSet.getType(), backupSet.getApplicationVersion());
    }

    public VssEventHandler getEventHandler()
    {
        return eventHandler;
    }

    public void addListener(EventListener listener)
    {
        eventHandler.addListener(listener);
    }

    public void removeListener(EventListener listener)
    {
        eventHandler.removeListener(listener);
    }

    /**
     * Replaces the session key and time set by the constructor.
     */
    public void setSession(String sessionKey, long backupTime)
    {
        this.sessionKey = sessionKey;
        sessionTime = backupTime;
    }

    /**
     * Maps each specific failure of getInstance onto UnspecifiedExchangeException with a localized
     * message. The architecture case names the requested version through lookupDescription. A
     * component error passes its own message through unchanged. A DLL failure uses the second
     * message bundle.
     */
    static public MSExchangeBackupManager openMapi(String backupSetType,
                                                   String applicationVersion) throws UnspecifiedExchangeException
    {
        MSExchangeBackupManager mapi;

        try
        {
            mapi = MSExchangeBackupManager.getInstance(backupSetType,
                                                       applicationVersion);
        }
        catch (InvalidArchitectureException ex)
        {
            throw new UnspecifiedExchangeException(Messages.bundle.getMessage("BS_FAIL_RUN_32_BIT",
                                                                              MSExchangeBackupManager.lookupDescription(applicationVersion)));

        }
        catch (ExchangeNotInstalledException ex)
        {
            throw new UnspecifiedExchangeException(Messages.bundle.getMessage("BS_MSEXCHANGE_NOT_INSTALLED"));
        }
        catch (VssComponentException ex)
        {
            throw new UnspecifiedExchangeException(ex.getMessage());
        }
        catch (ExchangeVersionMismatchException ex)
        {
            throw new UnspecifiedExchangeException(Messages.bundle.getMessage("BS_EXCHANGE_VERSION_MISMATCH"));
        }
        catch (DllLoadException ex)
        {
            throw new UnspecifiedExchangeException(Messages2.bundle.getMessage("UNABLE_LOAD_DLL",
                                                                               ex.getMessage()));
        }
        catch (UnsupportedExchangeVersionException ex)
        {
            throw new UnspecifiedExchangeException(Messages.bundle.getMessage("BS_MSEXCHANGE_VERSION_NOT_SUPPORTED",
                                                                              ex.getMessage()));
        }

        return mapi;
    }

    public MSExchangeBackupManager getMapi()
    {
        return mapi;
    }

    public void setMapi(MSExchangeBackupManager mapi)
    {
        this.mapi = mapi;
    }

    public VssDatabaseListener getDbListener()
    {
        return dbListener;
    }

    public int getBackupType()
    {
        return backupType;
    }

    /**
     * Unknown or null names leave the previous code in place; for example, setBackupType("LOG")
     * gives 2, and a following setBackupType("FULL") keeps 2.
     */
    public void setBackupType(String backupTypeName)
    {
        if ("DATABASE".equals(backupTypeName))
        {
            backupType = 0;
        }
        else if ("COPY".equals(backupTypeName))
        {
            backupType = 1;
        }
        else if ("LOG".equals(backupTypeName))
        {
            backupType = 2;
        }
        else if ("DIFFERENTIAL".equals(backupTypeName))
        {
            backupType = 3;
        }
    }

    /**
     * Returns the description of the version of the MS Exchange.
     */
    public static String getExchangeVersion() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
    {
        return MSExchangeBackupManager.getVersionDescription();
    }

    /**
     * Returns the full version of MS Exchange.
     */
    public static String getExchangeBuild() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
    {
        return MSExchangeBackupManager.getFullVersion();
    }

    /**
     * Resolves the upload path using the backup set's application version.
     */
    public String getPathFor(String path, boolean mountable)
    {
        return getPathForVersion(backupSet.getApplicationVersion(), path, mountable);
    }

    public static String getPathForVersion(String applicationVersion,
                                           String path,
                                           boolean mountable)
    {
        return MSExchangeBackupManager.getUploadType(applicationVersion,
                                                     path,
                                                     mountable);
    }

    public HashMap getDatabaseMap()
    {
        return mapi.getDatabaseMap();
    }

    public void mountDatabase(String dbPath)
    {
        mapi.mountDatabase(dbPath, eventHandler);
    }

    public void dismountDatabase(String dbPath)
    {
        mapi.dismountDatabase(dbPath, eventHandler);
    }

    /**
     * Synchronized, so two listings cannot interleave their clear and fill of the shared list. It
     * resets the listing flag and empties databaseList before the manager is asked to list.
     */
    public synchronized Collection listDatabases(String relativePath)
    {
        listing = false;
        databaseList.clear();
        mapi.listDatabases(relativePath,
               dbListener,
               eventHandler);
        return databaseList;
    }

    public ArrayList getDatabaseList()
    {
        return mapi.getServers();
    }

    public ArrayList getStorageList()
    {
        return mapi.getPublicFolders();
    }

    /**
     * COM is initialized on the calling thread before the tree is read and released in the finally
     * block, including on the early empty return. A node is kept when no database component
     * matches its path, or when the matching component reports itself available; a node that
     * matches an unavailable database is dropped.
     */
    public Collection listSelectableDatabases(String relativePath) throws VssException
    {
        if (MSExchangeBackupManager.debugEnabled)
        {
            System.out.println("[list] " + relativePath);
        }

        WindowsUtil windowsUtil = OsUtil.getWindowsUtil();
        // Without the Windows helper no COM session can be opened, so the call fails with
        // VssException.
        if (windowsUtil == null)
        {
            throw new VssException("Failed to load WindowsUtil");
        }

        windowsUtil.CoInitializeEx(0);

        try
        {
            ArrayList array = new ArrayList();
            Collection list = mapi.listDatabaseTree(relativePath,
                                                       eventHandler);
            if (list == null || list.isEmpty())
            {
                return array;
            }

            for (Iterator it = list.iterator(); it.hasNext();)
            {
                VssSourceTree bd = (VssSourceTree) it.next();
                BackupComponentXml dbInfo = findDatabaseByPath(bd.getFullPath());
                if (dbInfo == null || dbInfo.isAvailable())
                {
                    array.add(bd);
                }
            }

            return array;
        }
        finally
        {
            windowsUtil.CoUninitialize();
        }
    }

    public ArrayList getMailboxStores()
    {
        return mapi.getDatabases();
    }

    public ArrayList getPublicStores()
    {
        return mapi.getMailboxes();
    }

    public ArrayList getStorageGroups()
    {
        return mapi.getStorageGroupList();
    }

    public ArrayList getPendingList()
    {
        return pendingList;
    }

    /**
     * Only the mailbox and public-folder types pick a list; any other type, including null, gives
     * null. Names compare case-insensitively and the first match wins, so "DB01" finds a component
     * named "db01".
     */
    private BackupComponentXml findDatabase(String id, String xmlType) throws UnspecifiedExchangeException
    {
        ArrayList bcdList = null;

        if ("MAILBOX_DATABASE_TYPE".equals(xmlType))
        {
            bcdList = mapi.getMailboxDatabases();
        }
        else if ("PUBLIC_FOLDER_DATABASE_TYPE".equals(xmlType))
        {
            bcdList = mapi.getPublicFolderDatabases();
        }

        if (bcdList != null)
        {
            for (Iterator it = bcdList.iterator(); it.hasNext();)
            {
                BackupComponentXml componentXml = (BackupComponentXml) it.next();
                if (componentXml.getName().equalsIgnoreCase(id))
                {
                    return componentXml;
                }
            }
        }

        return null;
    }

    /**
     * Matches by substring: the path only has to contain a backslash followed by the store name,
     * and mailbox databases are checked before public folders. For example, "EX01\SG1\Mailbox
     * Store" matches a store named "Mailbox", and also one named "Mail". Any error is swallowed
     * and gives null (printed only in debug mode), which listSelectableDatabases treats as "keep
     * the node".
     */
    public BackupComponentXml findDatabaseByPath(String path)
    {
        try
        {
            ArrayList list = mapi.getMailboxDatabases();
            if (list != null)
            {
                for (Iterator it = list.iterator(); it.hasNext();)
                {
                    BackupComponentXml db = (BackupComponentXml) it.next();
                    if (path.contains("\\" + db.getStoreName()))
                    {
                        return db;
                    }
                }
            }

            list = mapi.getPublicFolderDatabases();
            if (list != null)
            {
                for (Iterator it = list.iterator(); it.hasNext();)
                {
                    BackupComponentDescriptor db = (BackupComponentDescriptor) it.next();
                    if (path.contains("\\" + db.getStoreName()))
                    {
                        return db;
                    }
                }
            }
        }
        catch (Throwable t)
        {
            if (MSExchangeBackupManager.debugEnabled)
            {
                t.printStackTrace();
            }
        }
        return null;
    }

    public static BackupTypeInfo[] getBackupTypes()
    {
        return BACKUP_TYPES;
    }

    /**
     * Nothing to release here; the manager is left as it is.
     */
    @Override
    public void release()
    {
    }

    /**
     * The user and isGetDefault arguments are ignored. Any exception is reported on standard
     * output only, and the method returns whatever full paths were added before it, which may be
     * none.
     */
    @Override
    public List listDatabases(String relativePath, String user, boolean isGetDefault)
    {
        ArrayList list = new ArrayList();

        try
        {
            Collection sources = listSelectableDatabases(relativePath);
            for (Iterator it = sources.iterator(); it.hasNext();)
            {
                VssSourceTree source = (VssSourceTree) it.next();
                list.add(source.getFullPath());
            }
        }
        catch (Exception e)
        {
            System.out.println("Fail to list Database");
        }

        return list;
    }

    /**
     * For Exchange 2010 or later the manager rewrites the path into its current form; for earlier
     * versions the path is returned unchanged.
     */
    @Override
    public String transform(String relativePath)
    {
        if (MSExchangeBackupManager.isExchange2010OrLater(backupSet.getApplicationVersion()))
        {
            relativePath = getMapi().migrateSourcePath(relativePath);
        }
        return relativePath;
    }

    /**
     * Does nothing when the backup type is 0. Otherwise it walks every database and storage-group
     * node, and for each one the backup set selects, it looks up the matching component by name.
     * When that component has circular logging enabled, a warning is raised and the node's whole
     * path is deselected, so the backup set is changed as a side effect.
     */
    public void disableCircularLogging() throws VssException
    {
        if (0 == getBackupType())
        {
            return;
        }

        ArrayList serverHierarchy = listAllDatabases();

        for (Iterator it = serverHierarchy.iterator(); it.hasNext();)
        {
            VssSourceTree srcTree = (VssSourceTree) it.next();

            if (!this.backupSet.isSelected(new SourcePath(srcTree.getFullPath())))
            {
                continue;
            }

            ExchangeComponentBase info = findStoreInfo(srcTree.getName(),
                                                       srcTree.getXmlType());
            if (info != null && info.isCircularLoggingEnabled())
            {
                eventHandler.fireWarning(Messages.bundle.getMessage("EXCHANGE_WARN_TO_DISABLE_CIRCULAR_LOGGING",
                                                          info.getName()));
                this.backupSet.deselectAll(new SourcePath(srcTree.getFullPath()),
                                           null,
                                           SystemInfo.CURRENT_OS);
            }
        }
    }

    /**
     * Starts the recursive walk at the root, which is the empty relative path.
     */
    private ArrayList listAllDatabases() throws VssException
    {
        ArrayList databases = new ArrayList();
        collectDatabasesInto("",
                             databases);
        return databases;
    }

    /**
     * Database and storage-group nodes are collected as leaves and never descended into. Any other
     * node is listed again under its joined path. At the root the child path is just the name, for
     * example "EX01"; one level down it becomes "EX01\Org". A branch ends when its listing is
     * empty.
     */
    private void collectDatabasesInto(String relativePath,
                                      ArrayList databases) throws VssException
    {
        Collection list = listSelectableDatabases(relativePath);

        if (list == null || list.isEmpty())
        {
            return;
        }

        for (Iterator it = list.iterator(); it.hasNext();)
        {
            VssSourceTree vssSrcTreeDatabase = (VssSourceTree) it.next();

            String xmlType = vssSrcTreeDatabase.getXmlType();
            if ("MAILBOX_DATABASE_TYPE".equals(xmlType)
                        || "PUBLIC_FOLDER_DATABASE_TYPE".equals(xmlType)
                        || "STORAGE_GROUP_TYPE".equals(xmlType))
            {
                databases.add(vssSrcTreeDatabase);
            }
            else
            {
                collectDatabasesInto(("".equals(relativePath)) ? vssSrcTreeDatabase.getName()
                                                                : relativePath + "\\"
                                                                                + vssSrcTreeDatabase.getName(),
                                     databases);
            }
        }
    }

    /**
     * Storage groups are searched by name in their own list; every other type goes to
     * findDatabase.
     */
    private ExchangeComponentBase findStoreInfo(String id,
                                                String xmlType) throws UnspecifiedExchangeException
    {
        if ("STORAGE_GROUP_TYPE".equals(xmlType))
        {
            return findStorageGroup(id);
        }

        return findDatabase(id,
                            xmlType);
    }

    /**
     * Returns the first storage group whose name matches case-insensitively, or null when none
     * does.
     */
    private ExchangeComponentBase findStorageGroup(String id)
    {
        for (Iterator it = mapi.getStorageGroups().iterator(); it.hasNext();)
        {
            ExchangeComponentBase info = (ExchangeComponentBase) it.next();
            if (info.getName().equalsIgnoreCase(id))
            {
                return info;
            }
        }

        return null;
    }

    public void setFileSink(BackupFileNames fileCollector)
    {
        fileSink = fileCollector;
    }

    /**
     * Returns the empty string, never null, for a path with no mapping.
     */
    public String getMappedFileName(String path)
    {
        String nextName = (String) fileNameMap.get(path);
        return (nextName != null) ? nextName : "";
    }

    public void printLocalFileLists()
    {
        for (Iterator iter = localFileDirs.iterator(); iter.hasNext();)
        {
            String includePath = (String) iter.next();
            printLocalFileList(includePath);
        }
    }

    /**
     * Logs the directory, then each matching log file's bare name in sorted order. Any failure
     * becomes a single log line and is not rethrown, so printLocalFileLists carries on with the
     * next directory.
     */
    public void printLocalFileList(String includePath)
    {
        String MODULE = "[MSExchangeBackupMgr][printLocalFileList] ";
        try
        {
            eventHandler.fireLog(MODULE + includePath);
            ArrayList logFileList = listLocalLogFiles(includePath);

            for (Iterator iter = logFileList.iterator(); iter.hasNext();)
            {
                String fileName = (String) iter.next();
                eventHandler.fireLog(MODULE + "Local File List: "
                                                     + FileUtil.getFileName(fileName));
            }
        }
        catch (Exception e)
        {
            eventHandler.fireLog(MODULE + "Fail to get local log files");
        }
    }

    /**
     * Keeps only names that the manager recognizes as Exchange log files, sorted with
     * fileComparator. The child iterator is closed in finally even if reading fails.
     */
    private ArrayList listLocalLogFiles(String logPath) throws IOException
    {
        File logDir = new File(logPath);

        // Paths starting with "\\?\volume" (any case) skip the directory check, so volume-style
        // paths are listed even when isDirectory rejects them.
        if (!FileUtil.isDirectory(logDir) && !logPath.toLowerCase().startsWith("\\\\?\\volume"))
        {
            throw new IOException(logPath + " is not directory");
        }

        ArrayList fileNames = new ArrayList();
        ChildFileIterator chldItr = ChildFileIterator.open(logPath);
        try
        {
            while (chldItr.hasNext())
            {
                ChildFile cf = (ChildFile) chldItr.next();
                String currName = cf.getName();

                if (MSExchangeBackupManager.isExchangeLogFile(FileUtil.getFileName(currName)))
                {
                    fileNames.add(currName);
                }
            }
        }
        finally
        {
            chldItr.close();
        }

        Collections.sort(fileNames,
                         fileComparator);

        return fileNames;
    }

    public String getServerVersion()
    {
        return mapi.getProductName();
    }

    /**
     * Refills selectedSourceNames with each selected path as a side effect.
     */
    public ArrayList getSelectedSources()
    {
        // Mailbox stores are walked before public stores, so the result keeps that order. Each
        // selected path is added both as a SelectedSource and as a plain name.
        ArrayList sources = new ArrayList();
        selectedSourceNames.clear();
        for (Iterator ir = getMailboxStores().iterator(); ir.hasNext();)
        {
            VssSourceTree bd = (VssSourceTree) ir.next();
            if (backupSet.isSelected(new SelectionPath(bd.getFullPath())))
            {
                sources.add(new SelectedSource(bd.getFullPath()));
                selectedSourceNames.add(bd.getFullPath());
            }
        }
        for (Iterator ir = getPublicStores().iterator(); ir.hasNext();)
        {
            VssSourceTree bd = (VssSourceTree) ir.next();
            if (backupSet.isSelected(new SelectionPath(bd.getFullPath())))
            {
                sources.add(new SelectedSource(bd.getFullPath()));
                selectedSourceNames.add(bd.getFullPath());
            }
        }
        return sources;
    }

    public boolean isSourceSelected(String source)
    {
        // Exact, case-sensitive match against the names recorded by the last getSelectedSources
        // call; it is empty until that method runs.
        return selectedSourceNames.contains(source);
    }
}
