package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.cloudbacko.ProcessRunner;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ProcessResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

public class MSExchangeBackupManager extends VSSDatabaseManager implements MSExchangeConstants
{
    /**
     * A value of -1 means not loaded yet. These fields are shared by all instances and filled by
     * getExchangeVersion.
     */
    public static long exchangeMajorVersion = -1;
    public static long exchangeMinorVersion = -1;
    public static long exchangeBuildMajor   = -1;
    public static long exchangeBuildMinor   = -1;
    /**
     * Read once, when the class loads, so changing the property afterwards has no effect.
     */
    public static final boolean debug       = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug"));

    /**
     * Names are lower-cased before matching, and the whole name must match. The short form is one
     * letter, two digits and five hex digits, e.g. "e000001a.log". The long form has eight hex
     * digits, e.g. "e000000001a.log".
     */
    private static final Pattern shortLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");
    private static final Pattern longLogFilePattern  = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");

    private MSExchangePSManager psManager = null;

    private static MSExchangeBackupManager instance = null;
    protected String basePath;

    public native void ConsistencyCheck(String sComponentName, String sDatabaseGUID, String sDatabaseName, VSSDatabaseEvent event);

    /**
     * Caches stay null until first fetched and are reset by renew.
     */
    private ArrayList<MSExchangePSManager.PublicFolderDatabaseNode> publicFolderDatabaseCache;

    private ArrayList<MSExchangePSManager.MailboxDatabaseNode> mailboxDatabaseCache;

    private ArrayList<MSExchangePSManager.StorageGroupNode> storageGroupCache;

    /**
     * The PowerShell manager is created only for versions that compare as 8 or above. Without it,
     * the PowerShell-backed operations below return early, return empty lists or return cached
     * nulls.
     */
    public MSExchangeBackupManager(String serverName, String version)
        throws MSExchangeExpt.DotNetFrameworkNotInstalledException,
            MSExchangeExpt.PowerShellNotInstalledException
    {
        super(serverName, version, "Microsoft Exchange Writer");
        publicFolderDatabaseCache = null;
        mailboxDatabaseCache = null;
        storageGroupCache = null;

        if (isExchange2007orAboveType(versionType))
        {
            psManager = MSExchangePSManager.createInstance(serverName, version);
        }

        // Used as the first element when qualifying database names in moveDatabasePath.
        basePath = AppConfig.getServerName();
    }

    public boolean isInstalled()
    {
        return true;
    }

    @Override
    public boolean isDLLLoaded()
    {
        return dllLoaded;
    }

    public void renew(String serverName, String version)
        throws MSExchangeExpt.DotNetFrameworkNotInstalledException,
            MSExchangeExpt.PowerShellNotInstalledException
    {
        super.renew(serverName, version, "Microsoft Exchange Writer");
        // A manager with a PowerShell manager gets a new one for the new server and version. A
        // manager without one stays without one.
        psManager = psManager != null ? MSExchangePSManager.createInstance(serverName, version) : null;

        // The caches are cleared so that the next call fetches the lists for the renewed server.
        publicFolderDatabaseCache = null;
        mailboxDatabaseCache = null;
        storageGroupCache = null;
    }

    /**
     * Keeps one shared manager and renews it for each new server and version. An empty version
     * skips the match check and takes the installed version from the registry instead. The native
     * library is loaded on every call, after renew, so a fresh PowerShell manager also gets its
     * library loaded.
     */
    public static MSExchangeBackupManager getInstance(String serverName, String version)
            throws MSExchangeExpt.DotNetFrameworkNotInstalledException,
        MSExchangeExpt.ExchangeFailLoadNativeDll,
        MSExchangeExpt.ExchangeVersionMismatch, MSExchangeExpt.ExchangeVersionNotSupportExpt, MSExchangeExpt.PowerShellNotInstalledException,
        VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
    {
        if (debug)
        {
            System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.getInstance] Version=" + version);
        }

        boolean blnSkipVersionCheck = "".equals(version);
        if (blnSkipVersionCheck)
        {
            version = getVersionString();
        }
        else if (!isVersionMatched(version))
        {
            throw new MSExchangeExpt.ExchangeVersionMismatch();
        }

        if (instance == null)
        {
            instance = new MSExchangeBackupManager(serverName, version);
        }
        else
        {
            instance.renew(serverName, version);
        }
        instance.loadDLL();

        if (!instance.isDLLLoaded())
        {
            // A load failure is reported as "not installed" when suppression is configured or the
            // version is below 8. Otherwise it is reported as a native DLL failure.
            if (AppConfig.suppressDllLoadError || !isExchange2007orAboveType(version))
            {
                throw new MSExchangeExpt.ExchangeNotInstalled();
            }
            else
            {
                throw new MSExchangeExpt.ExchangeFailLoadNativeDll();
            }
        }
        return instance;
    }

    /**
     * Both the security and the linkage failure are turned into UnableToLoadLibrary, so callers
     * handle a single checked exception.
     */
    @Override
    synchronized protected void loadDLL()
            throws VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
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
            String error = e.getMessage();
            if (debug) {
                System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + error);
                e.printStackTrace();
            }
            throw new VSSDatabaseExpt.UnableToLoadLibrary(error, e);

        }
        catch (UnsatisfiedLinkError e)
        {
            String error = e.getMessage();
            if (debug) {
                System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + error);
                e.printStackTrace();
            }
            
            throw new VSSDatabaseExpt.UnableToLoadLibrary(error);
        }
    }

    public static boolean isDAGVersion(String sType)
    {
        boolean greaterThanE12 = "DAG".equals(sType) || "DAG13".equals(sType) || "DAG16".equals(sType);
        return greaterThanE12;
    }

    @Override
    public String getUploadType(String path, boolean isLocalDB)
    {
        return MSExchangeBackupManager.getUploadType(versionType, path, isLocalDB, true);
    }

    public static String getUploadType(String versionType, String path, boolean isLocalDB)
    {
        return getUploadType(versionType, path, isLocalDB, false);
    }

    /**
     * Instance calls pass true, so they always use the local depth rule. Static callers send DAG
     * versions to the PowerShell manager.
     */
    public static String getUploadType(String versionType, String path, boolean isLocalDB, boolean isLocalDag)
    {
        if ((!isLocalDag) && isDAGVersion(versionType))
        {
            return MSExchangePSManager.getUploadType(path, isLocalDB, versionType);
        }
        else
        {
            return getLocalUploadType(versionType, path, isLocalDB);
        }

    }

    /**
     * The upload type follows the number of path segments. With one to three segments it is root,
     * information store and server. Four segments give a database for 14 and above and a storage
     * group for older versions. Deeper paths give "".
     */
    public static String getLocalUploadType(String versionType, String path, boolean isLocalDB)
    {
        if (!isLocalDB)
        {
            return "";
        }
        String sType = "";
        String []sSubPath = StringUtil.split(path, "\\");
        if (sSubPath.length <= 1) //If can not use (\\) to split
        {
            sSubPath = StringUtil.split(path, "/");
            if (sSubPath.length == -1) //If can not use (/) to split
            {
                return "";
            }
        }

        switch (sSubPath.length)
        {
        case 1:
            //Microsoft Exchange Server
            sType = "ROOT_TYPE";
            break;
        case 2:
            //Microsoft Information Store
            sType = "END_POINT_ANNOTATION_TYPE";
            break;
        case 3:
            //servername...
            sType = "SERVER_TYPE";
            break;
        case 4:
            //E2010 and above: database
            //older versions: storage group
            if (isExchange2010orAboveType(versionType))
            {
                sType = "DATABASE_TYPE";
            }
            else
            {
                sType = "STORAGE_GROUP_TYPE";
            }
            break;
        default:

            break;
        }
        if (debug) {
            String msg = LogUtil.getLogPrefix() + " [MSExchangeBackupManager.getMSEx2010UploadType]" +
                    " sUploadPath='" + path + "'" +
                    " return Type=" + sType;
            System.out.println(msg);
        }
        return sType;
    }

    /*
     * It retrieves the upload type based on the sNodePath.
     */
    public static String getMSEx2003UploadType(String path, boolean isLocalDB)
    {
        if (!isLocalDB)
        {
            return "";
        }
        String sType = "";

        if (debug) {
            String msg = LogUtil.getLogPrefix() + " [MSExchangeBackupManager.getMSEx03UploadType] " +
                    "sNodePath='" + path + "'";
            System.out.println(msg);
        }

        String []sSubPath = StringUtil.split(path, "\\");
        if (sSubPath.length <= 1) //If can not use (\\) to split
        {
            sSubPath = StringUtil.split(path, "/");
            if (sSubPath.length == -1) //If can not use (/) to split
            {
                return "";
            }
        }
        switch (sSubPath.length)
        {
            case 1:
                //servername...
                sType = "SERVER_TYPE";
                break;
            case 2:
                //Microsoft Information Store...
                sType = "END_POINT_ANNOTATION_TYPE";
                break;
            case 3:
                //Storage group...
                sType = "STORAGE_GROUP_TYPE";
                break;
            case 4:
                //Database Instance.
                sType = "DATABASE_TYPE";
                break;
            default:
                break;
        }
        return sType;
    }

    /*
     * It strips the leading "\" from the passed in sPath string.
     * @param String sPath
     */
    @Override
    public String getSelectionPath(String path)
    {
        if (isDAGType())
        {
            return psManager.getSelectionPath(path);
        }
        if (debug) {
            String msg = LogUtil.getLogPrefix() + " [MSExchangeBackupManager.getSelectedPath]" +
                    " sPath='" + path + "'";
            System.out.println(msg);
        }

        if (path.startsWith("\\"))
            path = path.substring(1); // We need to trim the first "\"

        return path;
    }

    /*
     * It retrieves the a list of non Active Database node.
     */
    public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getNonActiveDatabase()
    {
        if (isDAGType())
        {
            return psManager.getNonActiveDatabase();
        }
        return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
    }

    /**
     * Performs a consistency check on the selected MS Exchange database.
     */
    public void validate(String componentName, String databaseGUID, String databaseName, VSSDatabaseEvent event)
    {
        ConsistencyCheck(componentName, databaseGUID, databaseName, event);
    }

    @SuppressWarnings("unchecked")
    public static void main(String arg[])
    {

        try
        {
            VSSDatabaseEvent event = new VSSDatabaseEvent();
            MSExchangeBackupManager backupManager = MSExchangeBackupManager.getInstance("Microsoft Exchange Server", "13");
            Collection<? extends IVSSBasic.Node> root = backupManager.list("", event);
            System.out.println("Current Server: " + AppConfig.getServerName());
            for (IVSSBasic.Node dagNode : root)
            {
                System.out.println("DAG Name= " + dagNode.getName());
                Collection<MSExchangePSManager.MailboxDatabaseNode> mdbNodes =
                        (Collection<MSExchangePSManager.MailboxDatabaseNode>) (Collection<?>) backupManager.list(dagNode.getName(), event);
                for (MSExchangePSManager.MailboxDatabaseNode mdbNode : mdbNodes)
                {
                    System.out.println("");
                    System.out.println("   DATABASE Name= " + mdbNode.getLogFolderPath() + ",  servers=" + mdbNode.getServers() + ", Active server= " + mdbNode.getActiveServer() + ", isActive?" + mdbNode.isMounted());
                    System.out.println("--------------------------------------------------------------------");
                }
                System.out.println("--------------------------------------------------------------------");
            }

            System.out.println("--------------------------------------------------------------------");
            System.out.println("--------------------------------------------------------------------");
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Check if the current server is. an MS Exchange DAG cluster node.
     * @return true if the current server is an MS Exchange DAG cluster node, false if otherwise.
     */
    public boolean isDAGType()
    {
        if (psManager == null) {
            return false;
        }
        return psManager.isDAGType();
    }

    /*
     * It retrieves the root of the database being display
     */
    public String getRootName()
    {
        if (psManager == null) {
            return "Microsoft Exchange Server";
        }
        return psManager.getRootName();
    }

    /**
     * Get the server name assigned to the component.
     * @param name The selection path of the component.
     */
    public String getComponentServerName(String name) {
        if (psManager == null) {
            return "";
        }
        return psManager.getComponentServerName(name);

    }

    /*
     * It retrieves the active ArrayList of Active Database node.
     */
    public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getActiveDatabase()
    {
        if (isDAGType())
        {
            return psManager.getActiveDatabase();
        }
        return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
    }

    /*
     * It retrieves the active list of the Active Public Folder Database
     */
    public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getActivePublicFolderDatabases()
    {
        if (isDAGType())
        {
            return psManager.getActivePublicFolderDatabase();
        }
        return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
    }

    /**
     * Check if the version indicate the support VSS writer type.
     * @param versionType The version string.
     * @return true if the version indicate the support VSS writer type, false if otherwise.
     */
    public static boolean isExchangeVSSType(String versionType)
    {
        return isExchange2007orAboveType(versionType);
    }

    /*
     * It retrieves the non-active list of public folder databases
     *
     * @return Return an array of PSManager.MailboxDatabaseNode
     */
    public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getNonActivePublicFolderDatabases()
    {
        if (isDAGType())
        {
            return psManager.getNonActivePublicFolderDatabases();
        }
        return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
    }

    /*
     * It suspends the database with component name = sSelectionPath
     * @param String sSelectionPath
     */
    public void suspendDatabase(String sSelectionPath)
    {
        if (psManager == null) { return; }
        psManager.suspendDatabase(sSelectionPath);
    }

    /*
     * It resumes the database with component name = sSelectionPath
     * @param String sSelectionPath
     */
    public void resumeDatabase(String sSelectionPath)
    {
        if (psManager == null) { return; }
        psManager.resumeDatabase(sSelectionPath);
    }

    /*
     * It indicates that the VSS component with sSelectionPath is selected
     * @param String sSelectionPath
     */
    public void updateDatabase(String sSelectionPath, boolean bFull, VSSDatabaseEvent event)
    {
        if (isDAGType())
        {
            psManager.updateDatabase(sSelectionPath, bFull, event);
        }
    }

    /*
     * It dismounts the database with display name = sDatabaseDisplayName
     * @param String sDatabaseDisplayName
     */
    public void dismountDatabase(String sDatabaseDisplayName, boolean md)
    {
        if( psManager == null )
            return;
        psManager.dismountDatabase(sDatabaseDisplayName, md);
    }

    /*
     * It mounts the database with display name = sDatabaseDisplayName
     * @param String sDatabaseDisplayName
     */
    public void mountDatabase(String sDatabaseDisplayName)
    {
        if( psManager == null )
            return;
        psManager.mountDatabase(sDatabaseDisplayName);
    }

    /*
     * It retrieves the list of unknown status database
     */
    public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getUnknownStatusDatabase()
    {
        if (isDAGType())
            return psManager.getUnknownStatusDatabase();
        return new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();
    }

    /**
     * Revises a database component node: if its guid matches a public folder database or a mailbox database,
     * the node takes the name and the type of that database.
     */
    @Override
    protected IVSSBasic.Node reviseNode(IVSSBasic.Node node)
    {
        // Only database components are renamed. Public folder databases are checked before mailbox
        // databases, and the first GUID match sets the name and type. A failed lookup is only
        // logged and leaves the node as it was.
        if (node instanceof IVSSBasic.ComponentNode) {
            IVSSBasic.ComponentNode revisedNode = (IVSSBasic.ComponentNode) node;

            if ("DATABASE_TYPE".equals(node.getType())) {
                String nodeGUID = revisedNode.getGuid();

                try {
                    ArrayList<MSExchangePSManager.PublicFolderDatabaseNode> publicFolderDatabases = getPublicFolderDatabases();

                    if (publicFolderDatabases != null
                            && !publicFolderDatabases.isEmpty()) {
                        for (MSExchangePSManager.MailboxDatabaseNode publicFolderDatabase : publicFolderDatabases) {
                            if (publicFolderDatabase.getGuid().equalsIgnoreCase(nodeGUID)) {
                                revisedNode.setName(publicFolderDatabase.getName());
                                revisedNode.setType("PUBLIC_FOLDER_DATABASE_TYPE");
                                return revisedNode;
                            }
                        }
                    }
                } catch (MSExchangeExpt e) {
                    if (debug) {
                        System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.reviseComponent]" +
                                " Failed to get public folder databases. Reason = \""
                                + e.getMessage() + "\"");
                    }
                }

                try {
                    ArrayList<MSExchangePSManager.MailboxDatabaseNode> mailBoxDatabases = getMailBoxDatabases();

                    if (mailBoxDatabases != null
                            && !mailBoxDatabases.isEmpty()) {
                        for (MSExchangePSManager.MailboxDatabaseNode mailBoxDatabase : mailBoxDatabases) {
                            if (mailBoxDatabase.getGuid().equalsIgnoreCase(nodeGUID)) {
                                revisedNode.setName(mailBoxDatabase.getName());
                                revisedNode.setType("MAILBOX_DATABASE_TYPE");
                                return revisedNode;
                            }
                        }
                    }
                } catch (MSExchangeExpt e) {
                    if (debug) {
                        System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.reviseComponent]" +
                                " Failed to get mailbox databases. Reason = \""
                                + e.getMessage() + "\"");
                    }
                }
            }
        }
        return node;
    }

    /**
     * Check if the version number passed matches with that of the Exchange installed.
     * @param versionType The version number, major number or major and minor number.
     * @return true if the version number passed matches with that of the Exchange installed, false if otherwise.
     * @throws MSExchangeExpt.ExchangeNotInstalled Thrown when Exchange is not found installed.
     * @throws MSExchangeExpt.ExchangeVersionNotSupportExpt
     *         Thrown when the installed Exchange version is not supported.
     */
    public static boolean isVersionMatched(String versionType) throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
    {
        return isVersionEqual(versionType, getVersionString());
    }

    public static void getExchangeVersion() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
    {
        long[] rc = loadExchangeVersion();
        exchangeMajorVersion = rc[0];
        exchangeMinorVersion = rc[1];
        exchangeBuildMajor = rc[2];
        exchangeBuildMinor = rc[3];
    }

    /**
     * Looks up the newest install first and returns the first one found, as {major, minor, build
     * major, build minor}. A missing registry value reads as -1. When none of the keys exists,
     * ExchangeNotInstalled is thrown.
     */
    public static long[] loadExchangeVersion() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
    {
        long[] returnValue = new long[4];
        //by default return -1 if not found
        RegistryReader objRegistry = new RegistryReader();
        //check if Exchange v15 is installed
        returnValue[0] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
        if (returnValue[0] != -1)
        {
            returnValue[1] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
            returnValue[2] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
            returnValue[3] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
            return returnValue;
        }
        else
        {
            //check the Exchange v15 key again
            returnValue[0] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
            if (returnValue[0] != -1)
            {
                returnValue[1] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
                returnValue[2] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
                returnValue[3] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
                return returnValue;
            }
            else
            {
                //check if Exchange v14 is installed
                returnValue[0] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMajor");
                if (returnValue[0] != -1)
                {
                    returnValue[1] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMinor");
                    returnValue[2] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMajor");
                    returnValue[3] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMinor");
                    return returnValue;
                }
                else
                {
                    //check if Exchange v8.0 is installed
                    returnValue[0] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMajor");
                    if (returnValue[0] != -1)
                    {
                        returnValue[1] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMinor");
                        returnValue[2] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMajor");
                        returnValue[3] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMinor");
                        return returnValue;
                    }
                    else
                    {
                        //check the legacy Services Version
                        returnValue[0] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version");
                        if (returnValue[0] != -1)
                        {

                            // Only services version 65 is accepted, and it is reported as 6.5. The
                            // build is taken from ServicePackBuild, then NewestBuild, then 0.
                            // Build minor stays -1 so that getFullVersion leaves it out.
                            if (returnValue[0] == 65) //only Services Version 65 is supported
                            {
                                returnValue[0] = 6;
                                returnValue[1] = 5;
                                returnValue[2] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\ServicePackBuild");
                                if (returnValue[2] == -1)
                                {
                                    returnValue[2] = objRegistry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\NewestBuild");
                                }
                                if (returnValue[2] == -1){
                                    returnValue[2] = 0;
                                }
                                returnValue[3] = -1;
                            }
                            else
                            {
                                // Any other legacy services version is reported as unsupported
                                // rather than as not installed.
                                throw new MSExchangeExpt.ExchangeVersionNotSupportExpt();
                            }

                        }
                        else
                        {
                            throw new MSExchangeExpt.ExchangeNotInstalled();

                        }
                    }
                }
            }
        }
        return returnValue;
    }

    /**
     * Loads the registry values once, on first use, while the major version is still -1. The minor
     * part is added only where isSupportedExchangeVersion allows it. Examples: 15 with minor 1
     * gives "15.1", 15 with minor 0 gives "15", 14 with minor 3 gives "14", and 6 with minor 5
     * gives "6.5".
     */
    protected static String getVersionString() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
    {
        if (exchangeMajorVersion == -1)
        {
            getExchangeVersion();
        }
        return Long.toString(exchangeMajorVersion) + (isSupportedExchangeVersion(exchangeMajorVersion,
                exchangeMinorVersion) ? "." + Long.toString(exchangeMinorVersion) : "");
    }

    /**
     * Only 6.x and 15.x with a non-zero minor keep their minor part in the version string.
     */
    protected static boolean isSupportedExchangeVersion(long exchangeMajorVersion, long exchangeMinorVersion)
    {
        return exchangeMajorVersion == 6 || ( exchangeMajorVersion == 15 && exchangeMinorVersion != 0);
    }


    /**
     * Return Major Version.Minor Version.Build Major Version, followed by "." + Build Minor Version
     * unless the Build Minor Version is undefined( -1 ).
     */
    public static String getFullVersion() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
    {
        if (exchangeMajorVersion == -1)
        {
            getExchangeVersion();
        }
        String minorVersion = exchangeBuildMinor == -1 ? "" : "." + exchangeBuildMinor;
        return exchangeMajorVersion + "." + exchangeMinorVersion
                + "." + exchangeBuildMajor
                + minorVersion;
    }

    public static String getProductName() throws MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionNotSupportExpt
    {
        return getExchangeDisplayName(getVersionString());
    }

    /*
     * @param version - String, version string of the Exchange Version (e..g 8, 14, 15.1)
     */
    public static String getExchangeDisplayName(String version)
    {
        int index = FilterOption.indexOfVersion(EXCHANGE_VERSIONS, version);
        if (index != -1) return EXCHANGE_VERSIONS[index].getDisplayName();
        else return "";
    }

    /*
     * It looks up the matching entry and returns its version, or "" if none matches.
     */
    public static String getExchangeVersion(String version)
    {
        int index = FilterOption.indexOfDisplayName(EXCHANGE_VERSIONS, version);
        if (index != -1 ) return EXCHANGE_VERSIONS[index].getVersion();
        else return "";
    }

    //check if the path is a storage group directory or logsfile directory
    public static boolean isLogDir(String versionType, String path, boolean isLocal)
    {
        if (isExchange2010orAboveType(versionType))
        {
            return isDatabaseDir(versionType, path, isLocal);
        }
        String type = getUploadType(versionType, path, isLocal);
        if (debug) {
            System.out.println("[MSExchangeBSetValidator][isLogDir] Path=" + path + " Type =" + type);
        }
        return "STORAGE_GROUP_TYPE".equals(type);
    }

    public static boolean isDatabaseDir(String versionType, String path, boolean isLocal)
    {
        String type = getUploadType(versionType, path, isLocal);
        return isDatabaseType(type);
    }

    public static boolean isDatabaseType(String type)
    {
        return "PUBLIC_FOLDER_DATABASE_TYPE".equals(type) ||
                "MAILBOX_DATABASE_TYPE".equals(type) ||
                "DATABASE_TYPE".equals(type) ||
                "STORAGE_GROUP_TYPE".equals(type);
    }

    //check if the file name matches one of the log file name patterns
    public static boolean isLogFile(String fileName)
    {
        String lowFileName = fileName.toLowerCase();
        return shortLogFilePattern.matcher(lowFileName).matches() ||
                longLogFilePattern.matcher(lowFileName).matches();
    }

    /**
     * Outside a DAG, only the root path "" holds the writer's configuration.
     */
    public static boolean isVSSConfigXMLDir(String versionType, String path, boolean isLocal)
    {
        if (isDAGVersion(versionType)) {
            return isDatabaseDir(versionType, path, isLocal);
        }
        if ("".equals(path))
        {
            return true;
        }
        return false;
    }

    public static boolean isEDBFile(String fileName)
    {
        return fileName.toLowerCase().endsWith(".edb");
    }

    public static boolean isSTMFile(String fileName)
    {
        return fileName.toLowerCase().endsWith(".stm");
    }

    public static boolean isGUIDFile(String fileName)
    {
        // The name must equal "Guid" exactly, case included.
        return "Guid".equals(fileName);
    }

    public static boolean isCHKFile(String fileName)
    {
        return fileName.toLowerCase().endsWith(".chk");
    }

    public static boolean isTmpLogFile(String fileName)
    {
        // This also matches names such as "e00tmp.log", because only the ending is checked.
        return fileName.toLowerCase().endsWith("tmp.log");
    }

    /**
     * DAG writer names map to the numeric version they stand for, "DAG" to 14, "DAG13" to 15 and
     * "DAG16" to 15.1. Any other string is passed through for parsing.
     */
    private static String toComparableVersion(String versionType)
    {
        if ("DAG".equals(versionType))
        {
            return "14";
        }
        else if ("DAG13".equals(versionType))
        {
            return "15";
        }
        else if ("DAG16".equals(versionType))
        {
            return "15.1";
        }

        return versionType;
    }

    /**
     * Compares versions as numbers, so "15" equals "15.0". The DAG names are mapped to numbers in
     * the first argument only. A null, blank or non-numeric argument gives false.
     */
    protected static boolean isVersionEqual(String t1, String t2)
    {
        if (t1 == null || "".equals(t1.trim()))
        {
            return false;
        }
        if (t2 == null || "".equals(t2.trim()))
        {
            return false;
        }
        t1 = toComparableVersion(t1.trim());
        t2 = t2.trim();
        try
        {
            float one = Float.parseFloat(t1);
            float two = Float.parseFloat(t2);
            return one == two;
        }
        catch (NumberFormatException ex)
        {
            return false;
        }
    }

    /**
     * Compares as floats, so "DAG16" (15.1) counts as at least "15", and "15.10" parses to the
     * same value as "15.1". A null, blank or non-numeric argument gives false, so an unknown
     * version type is never taken as 2007 or above.
     */
    private static boolean isVersionAtLeast(String t1, String t2)
    {
        if (t1 == null || "".equals(t1.trim()))
        {
            return false;
        }
        if (t2 == null || "".equals(t2.trim()))
        {
            return false;
        }
        t1 = toComparableVersion(t1.trim());
        t2 = t2.trim();
        try
        {
            float one = Float.parseFloat(t1);
            float two = Float.parseFloat(t2);
            return one >= two;
        }
        catch (NumberFormatException ex)
        {
            return false;
        }
    }

    public static boolean isExchange2007orAboveType(String versionType)
    {
        return isVersionAtLeast(versionType, "8");
    }

    public static boolean isExchange2010orAboveType(String versionType)
    {
        return isVersionAtLeast(versionType, "14");
    }

    public static boolean isExchange2013orAboveType(String versionType)
    {
        return isVersionAtLeast(versionType, "15");
    }

    public static boolean isExchange2016orAboveType(String versionType)
    {
        return isVersionAtLeast(versionType, "15.1");
    }

    /**
     * Only the 2013 and 2016 DAG names count here. Plain "DAG" and numeric versions do not.
     */
    public static boolean isMultiplePublicFolderAvailable(String versionType)
    {
        return "DAG13".equals(versionType) || "DAG16".equals(versionType);
    }

    public void CreateMailboxDataBase(String sDatabaseName, String sServerName,
            String sStorageGroupGuid, String sEdbPath, boolean bManuallyMount)
    {
        if( psManager == null )
            return;

        psManager.NewMailboxDataBase(sDatabaseName, sServerName, sStorageGroupGuid, sEdbPath, bManuallyMount);
    }

    /**
     * Creates a new instance of the "Public folder database" with the specified parameters.
     *
     * @param sDatabaseName         => The name of the new public folder database.
     * @param sServerName           => The server where the new public folder database will reside.
     * @param sStorageGroupName     => The storage group where the new public folder database will reside.
     * @param sEdbPath              => The edb path of the new public folder database.
     */
    public void CreatePublicFolderDatabase(String sDatabaseName, String sServerName, String sStorageGroupName, String sEdbPath)
    {
        if( psManager == null )
            return;

        psManager.NewPublicFolderDataBase(sDatabaseName, sServerName, sStorageGroupName, sEdbPath);
    }

    /**
     * Creates a new instance of the "Storage group" with the specified parameters.
     *
     * @param sStorageGroupName     => The name of the new storage group.
     * @param sServerName           => The server where the new storage group will reside.
     * @param sLogPath              => The log path of the new storage group.
     * @param bMountStorage         => The mount flag passed to the new storage group.
     */
    public void CreateStorageGroup(String sStorageGroupName, String sServerName, String sLogPath, boolean bMountStorage)
    {
        // Storage groups are created only for versions that compare as 8 or above and only with a
        // PowerShell manager.
        if (!isExchange2007orAboveType(versionType) || psManager == null) {
            return;
        }

        psManager.NewStorageGroup(sStorageGroupName, sServerName, sLogPath, bMountStorage);
    }

    /**
     * Retrieves the list of mailbox and public folder databases of a storage group.
     *
     * @param sStorageGroupName    => The name of the Storage Group.
     * @return The list of database for this Storage Group.
     *
     * @throws  MSExchangeExpt.PowerShellRemoteException => Thrown if failed due to communication error with the Microsoft Exchange PowerShell.
     */
    public ArrayList<MSExchangePSManager.MailboxDatabaseNode> listStorageGroup(String sStorageGroupName)
        throws MSExchangeExpt.PowerShellRemoteException
    {
        // Mailbox databases are added first, then public folder databases. The group name must
        // match exactly.
        ArrayList<MSExchangePSManager.MailboxDatabaseNode> databaseNodes = new ArrayList<MSExchangePSManager.MailboxDatabaseNode>();

        // MailboxDatabase
        ArrayList<MSExchangePSManager.MailboxDatabaseNode> mailboxDatabases = getMailBoxDatabases();
        for (MSExchangePSManager.MailboxDatabaseNode mailboxDatabaseNode : mailboxDatabases)
        {
            if (mailboxDatabaseNode.getGroup().equals(sStorageGroupName))
            {
                databaseNodes.add(mailboxDatabaseNode);
            }
        }

        // PublicFolderDatabase
        ArrayList<MSExchangePSManager.PublicFolderDatabaseNode> publicFolderDatabaseNodes = getPublicFolderDatabases();
        for (MSExchangePSManager.PublicFolderDatabaseNode publicFolderDatabaseNode : publicFolderDatabaseNodes)
        {
            if (publicFolderDatabaseNode.getGroup().equals(sStorageGroupName))
            {
                databaseNodes.add(publicFolderDatabaseNode);
            }
        }
        return databaseNodes;
    }

    /**
     * Only storage group nodes get child databases, looked up by the base name of the node's name.
     * A failed lookup is logged and the node gets no databases.
     */
    @Override
    protected void addChild(IVSSBasic.ComponentNode node)
    {
        if ("STORAGE_GROUP_TYPE".equals(node.getType()))
        {
            String sStorageGroupName = FileUtil.getBaseName(node.getName());
            try
            {
                ArrayList<MSExchangePSManager.MailboxDatabaseNode> databaseNodes = listStorageGroup(sStorageGroupName);
                for(MSExchangePSManager.MailboxDatabaseNode databaseNode:databaseNodes)
                {
                    node.addDatabases(databaseNode.getGuid(),
                                            databaseNode.getName(),
                                            databaseNode.getType(),
                                            databaseNode.getEdbFilePath());
                }
            }
            catch (MSExchangeExpt e)
            {
                if (debug) {
                    System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.addChild]" +
                            " Failed to list storage group. Reason = \"" + e.getMessage() + "\"");
                }
            }
        }
    }

    /**
     * Retrieves the list of public folder databases for this cluster node.
     *
     * @return The list of public folder database for this cluster node.
     */
    public ArrayList<MSExchangePSManager.PublicFolderDatabaseNode> getPublicFolderDatabases() throws MSExchangeExpt.PowerShellRemoteException
    {
        // Return from the cache if available.
        if( psManager == null ) {
            return publicFolderDatabaseCache;
        }

        if (publicFolderDatabaseCache == null) {
             publicFolderDatabaseCache = psManager.getPublicFolderDatabase("", "");
        }
        return publicFolderDatabaseCache;
    }

    /*
     * It retrieves the list of mail box databases for this cluster node
     * @param none
     */
    public ArrayList<MSExchangePSManager.MailboxDatabaseNode> getMailBoxDatabases()
    {
        // Return from the cache if available.
        if( psManager == null )
            return mailboxDatabaseCache;

        if (mailboxDatabaseCache == null) {
            mailboxDatabaseCache = psManager.getMailBoxDatabase("", "");
        }
        return mailboxDatabaseCache;
    }

    /**
     * Retrieve the list of storage group for this cluster node.
     * @return The list of storage group for this cluster node.
     */
    public ArrayList<MSExchangePSManager.StorageGroupNode> getStorageGroup()
    {
        if (psManager == null || isExchange2010orAboveType(versionType))
        {
            return storageGroupCache;
        }
        else
        {
            if (storageGroupCache == null)
            {
                storageGroupCache = psManager.getStorageGroup();
            }
        }
        return storageGroupCache;
    }

    /**
     * Refuses to overwrite an existing EDB file. With a storage group, the name becomes basePath,
     * the group and the database joined by File.separator, e.g. "SRV1\SG1\DB1" on Windows.
     */
    public void moveDatabasePath(String sStorageGroup, String sDatabaseName, String sEdbFilePath, String sSTMFilePath) throws IOException
    {
        if( psManager == null )
            return;

        // Check if the specified database path already exist.
        File edbFile = new File(sEdbFilePath);
        if (edbFile.exists())
        {
            throw new IOException("File " + sEdbFilePath + " already exist");
        }

        // Qualify the database name with basePath and its storage group if a storage group is given.
        if (!"".equals(sStorageGroup)) sDatabaseName = basePath
                        + File.separator
                        + sStorageGroup
                        + File.separator
                        + sDatabaseName;
        psManager.moveDatabasePath(sDatabaseName, sEdbFilePath, sSTMFilePath);
    }

    public void moveStorageGroupPath(String sStorageGroupName, String sLogFilePath, String sSystemPath)
    {
        if( psManager == null )
            return;

        psManager.moveStorageGroupPath(sStorageGroupName, sLogFilePath, sSystemPath);
    }

    /*
     * Runs StoreDB.vbs through cscript.exe with the given arguments in vbsHomePath.
     */
    public ProcessResult runExchangeVBScript(String[] command, String vbsHomePath)
        throws java.io.IOException, InterruptedException
    {
        // We need to include "cscript StoreDB.vbs" at the beginning of the command line.
        int length = command.length + 2;
        String[] newCommand = new String[length];
        newCommand[0] = "cscript.exe";  // Host executable that run Visual Basic Script.
        newCommand[1] = "StoreDB.vbs";  // Database management VBS script.

        for (int i = 0; i < command.length; i++) {
            newCommand[i + 2] = command[i];
        }

        return ProcessRunner.execute(newCommand, null, new File(vbsHomePath));
    }

    /*
     * It retrieves the guid of the storage group component with the given name.
     * @param String sStorageGroupName          storage group's name
     * @return the storage group guid, or "" if not found
     */

    public String getStorageGroupGUID(String sStorageGroupName, VSSDatabaseEvent event) throws MSExchangeExpt.PowerShellRemoteException
    {
        // Returns the GUID of the first component whose name matches exactly, or "" when none
        // does.
        Collection<? extends IVSSBasic.Node> walkedToNode = listStorageGroupNodes("", event);
        if (walkedToNode == null) {
            return "";
        }
        for (IVSSBasic.Node node : walkedToNode) {
            if (node instanceof IVSSBasic.ComponentNode) {
                IVSSBasic.ComponentNode componentNode = (IVSSBasic.ComponentNode) node;
                if (componentNode.getName().equals(sStorageGroupName)) {
                    return componentNode.getGuid();
                }
            }
        }
        return "";
    }

    /*
     * An helper method to walk to the STORAGE_GROUP_TYPE nodes, so that its children can be retrieved.
     */
    private Collection<? extends IVSSBasic.Node> listStorageGroupNodes(String sSelectionPath, VSSDatabaseEvent event)
            throws MSExchangeExpt.PowerShellRemoteException
    {
        // Follows the first node of each level down until that node is a storage group, then
        // returns the whole level. An empty level gives null.
        Collection<? extends IVSSBasic.Node> rootNode = list(sSelectionPath, event);
        for (IVSSBasic.Node node : rootNode) {
            // Only the first node is checked: return this level if it is a storage group, otherwise descend into it
            if ("STORAGE_GROUP_TYPE".equals(node.getType())) {
                return rootNode;
            } else {
                return listStorageGroupNodes(node.getSelectionPath(), event);
            }
        }
        return null;
    }

    /**
     * Only storage group, mailbox database and public folder database types can be renamed. Any
     * other type throws IOException.
     */
    public void renameInstance(String sExistingName, String sNewName, String sType) throws IOException
    {
        if( psManager == null )
            return;

        if ("STORAGE_GROUP_TYPE".equals(sType)) {
            psManager.renameStorageGroup(sExistingName, sNewName);
        }
        else if ("MAILBOX_DATABASE_TYPE".equals(sType)) {
            psManager.renameMailboxDatabase(sExistingName, sNewName);
        }
        else if ("PUBLIC_FOLDER_DATABASE_TYPE".equals(sType)) {
            psManager.renamePublicFolderDatabase(sExistingName, sNewName);
        }
        else {
            throw new IOException("[renameInstance] Un-supported type =" + sType);
        }
    }

    /**
     * On a DAG node the listing comes from PowerShell and the event is not used.
     */
    @Override
    public Collection<? extends IVSSBasic.Node> list(String sSelectionPath, VSSDatabaseEvent event) throws MSExchangeExpt.PowerShellRemoteException
    {
        if (isDAGType()) {
            return psManager.list(sSelectionPath);
        }
        return super.list(sSelectionPath, event);
    }

    /**
     * Migrate the export source path to the guid name style.
     * <ul>
     * <li> Replace display name by guid as new name style of Exchange job use the guid as the real path of storage group or database.</li>
     * <li> Put "Microsoft Information Store" in the second path element (Exchange 2007).</li>
     * </ul>
     * @param path The original source path.
     * @return The migrated source path.
     */
    public String migrateSourcePath(String path) throws Exception
    {
        if (path == null) {
            return null;
        }

        if (!isExchange2007orAboveType(versionType)) {
            // Return right away if the Exchange server is of old version.
            return path;
        }

        String[] portions = StringUtil.split(path, "\\");

        if (portions.length <= 1) {
            // Return right away if the path is the root path.
            return path;
        }

        // Matches a bare GUID of 8-4-4-4-12 hex digits without braces. An element that already
        // matches is taken as migrated, so running the migration twice gives the same path.
        String pattern = "[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}";

        // Only the exact string "8" takes this branch. "DAG", "DAG13", "DAG16" and numeric
        // versions of 14 or more fall through to the database branch below.
        if ("8".equals(versionType)) { // Exchange 2007.
            // Function: put "Microsoft Information Store" in the second path element and
            // replace the storage group display name by its guid.
            //

            if ("Microsoft Information Store".equals(portions[1])) {
                return path;
            } else if (portions.length == 2) {
                portions = StringUtil.insert(portions, new String[]{"Microsoft Information Store"}, 1);
            } else if ("Microsoft Information Store".equals(portions[2])) {
                //swap portions[1] and portions[2]
                String newServerName = portions[1];
                portions[1] = "Microsoft Information Store";
                portions[2] = newServerName;
            } else {
                throw new Exception("[MSExchangeBackupManager.migrateSourcePath]"
                + " The directory name \""
                + portions[2]
                + "\" does not match to \"Microsoft Information Store\".");
            }

            if (portions.length <= 3) {
                return StringUtil.join(portions, "\\");
            }
            if (portions[3].matches(pattern)) {
                return StringUtil.join(portions, "\\");
            }

            String storageGroupDisplayName = portions[3];
            String storageGroupGuid = null;

            try {
                // A failed storage group lookup is only logged. The path then keeps the display
                // name.
                storageGroupGuid = getNodeGUIDByName(storageGroupDisplayName, getStorageGroup());
            } catch (MSExchangeExpt e) {
                if (debug) {
                    System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.migrateSourcePath]" +
                            " Failed to get storage group. Reason = \""
                            + e.getMessage() + "\"");
                }
            }

            if (storageGroupGuid != null && !"".equals(storageGroupGuid = storageGroupGuid.trim())) {
                portions[3] = storageGroupGuid;
                return StringUtil.joinSegments(portions, "\\", 4);
            }
            return StringUtil.join(portions, "\\");
        }

        // Exchange 2010+.
        // Function: if pattern recognized, replace the database display name by its guid.
        //
        if (!isDAGType() && !"Microsoft Information Store".equals(portions[1])) {
            throw new Exception("[MSExchangeBackupManager.migrateSourcePath]"
                    + " The directory name \""
                    + portions[1]
                    + "\" does not match to \"Microsoft Information Store\".");
        }

        // DAG paths have no "Microsoft Information Store" level, so the database sits one element
        // higher. Example: "Root\Microsoft Information Store\SRV1\DB1" puts "DB1" at 3, and a DAG
        // path "Root\SRV1\DB1" puts it at 2.
        int databaseDisplayNamePosition = isDAGType() ? 2 : 3;

        if (portions.length <= databaseDisplayNamePosition
                ||
                (portions[databaseDisplayNamePosition] != null && portions[databaseDisplayNamePosition].matches(pattern))) {
            // Return right away if the path has no database element or it is already a guid.
            return path;
        }

        String databaseDisplayName = portions[databaseDisplayNamePosition];
        String guid = null;

        try {
            guid = getNodeGUIDByName(databaseDisplayName, getMailBoxDatabases());
        } catch (MSExchangeExpt e) {
            if (debug) {
                System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.migrateSourcePath]" +
                        " Failed to get mailbox databases. Reason = \""
                        + e.getMessage() + "\"");
            }
        }

        // A name with no mailbox database match is looked up among public folder databases. A
        // blank GUID counts as not found.
        if (guid == null || "".equals(guid = guid.trim())) {
            // Search the public folder databases if no mailbox database matches.
            try {
                guid = getNodeGUIDByName(databaseDisplayName, getPublicFolderDatabases());
            } catch (MSExchangeExpt e) {
                if (debug) {
                    System.out.println(LogUtil.getLogPrefix() + " [MSExchangeBackupManager.migrateSourcePath]" +
                            " Failed to get public folder databases. Reason = \""
                            + e.getMessage() + "\"");
                }
            }
        }

        if (guid == null || "".equals(guid = guid.trim())) {
            // Return the original path if no guid is found.
            return path;
        }

        portions[databaseDisplayNamePosition] = guid;

        return StringUtil.join(portions, "\\");
    }

    /**
     * Search the specific node name in the node list and return its guid.
     *
     * @param nodeName
     * @param nodeList
     * @return guid of the node with the given name, or null if not found.
     */
    public static String getNodeGUIDByName(String nodeName, ArrayList<? extends MSExchangePSManager.StorageGroupNode> nodeList) {

        if (nodeName == null || "".equals(nodeName) || nodeList == null || nodeList.isEmpty()) {
            return null;
        }

        for (MSExchangePSManager.StorageGroupNode node : nodeList) {
            if (node.getName().equals(nodeName)) return node.getGuid();
        }

        return null;
    }

}
