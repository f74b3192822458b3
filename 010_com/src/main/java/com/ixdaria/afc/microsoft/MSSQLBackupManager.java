package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSComponentNode;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.afc.vssdatabase.VSSException;
import com.ixdaria.afc.vssdatabase.VSSLoadException;
import com.ixdaria.afc.vssdatabase.VSSSnapshotException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MSSQLBackupManager extends VSSDatabaseManager implements MSSQLConstants
{
    /**
     * Debug tracing is switched on only when the system property
     * com.ixdaria.afc.MSSQLBackupManager.debug is "true", in any letter case. It is read once, when
     * the class loads.
     */
    public static final boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.MSSQLBackupManager.debug"));

    private SQLServerMgr sqlServerMgr = null;

    protected static MSSQLBackupManager instance = null;

    // Regex Pattern to extract full file name from the GUID Attached file name
    public static final Pattern guidPattern = Pattern.compile("[0-9]{4}(-[0-9a-fA-F]{2}){5}");

    /**
     * Constructor
     *
     * @param sVersion
     *            SQL Server version
     * @param sUser
     *            login account
     * @param sPassword
     *            login password
     * @throws SQLServerExpt
     * @throws VSSException
     * @throws VSSLoadException
     */
    protected MSSQLBackupManager(String sVersion, String sUser, String sPassword, VSSDatabaseEvent event) throws SQLServerExpt, VSSException, VSSLoadException
    {
        super("Microsoft SQL Server", sVersion, "sqlserverwriter", getLocalHost());
        // The connection type passed here is "0", which connectionTypes maps to VSS.
        sqlServerMgr = SQLServerMgr.getInstance("0", sUser, sPassword, event);
        // Native libraries are loaded only after sqlServerMgr is set. A load failure is thrown as
        // VSSException or VSSLoadException, and getInstance converts these.
        loadDLL();
    }

    public static String getLocalHost() throws SQLServerExpt
    {
        return SQLServerMgr.getLocalHost();
    }

    /**
     * Checks whether SQL Server is installed on this machine.
     *
     * @return true if SQL Server is installed
     */
    public boolean isInstalled()
    {
        return sqlServerMgr.isSQLInstalled();
    }

    /**
     * Resets the shared instance in place for a new account and listener. The native libraries are
     * not loaded again.
     */
    public void renew(String sUser, String sPassword, VSSDatabaseEvent event)
    {
        super.renew("Microsoft SQL Server", tempPath, "sqlserverwriter");
        sqlServerMgr.reset("0", sUser, sPassword, event);
    }

    /**
     * Creates a singleton instance of the MSSQLBackupManager, or renews the existing one with the provided username,
     * password and listener.
     *
     * @param sVersion
     *            Microsoft SQL Server version, only logged.
     * @param sUser
     *            Microsoft SQL Server backup user account's username.
     * @param sPassword
     *            Microsoft SQL Server backup user account's password.
     * @param event
     *            event listener.
     * @return Singleton instance of MSSQLBackupManager
     * @throws SQLServerExpt if a Microsoft SQL Server exception is encountered.
     */
    public static MSSQLBackupManager getInstance(String sVersion, String sUser, String sPassword, VSSDatabaseEvent event) throws SQLServerExpt
    {
        if (debug2)
        {
            System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.getInstance] Version=" + sVersion);
        }
        try
        {
            if (instance == null)
            {
                // The sVersion argument is only logged. The instance is always built with the
                // version that SQLServerMgr detects.
                instance = new MSSQLBackupManager(SQLServerMgr.getVersion(), sUser, sPassword, event);
            }
            else
            {
                instance.renew(sUser, sPassword, event);
            }
        }
        catch (VSSException exp)
        {
            // Any VSSException raised while constructing or renewing is reported as SQL Server not
            // installed.
            throw new SQLServerExpt$SQLServerNotInstalled();
        }
        catch (VSSLoadException exp)
        {
            throw new SQLServerExpt$UnableToLoadLibrary();
        }
        return instance;

    }

    /**
     * Load the necessary native libraries
     *
     * @throws VSSException
     * @throws VSSLoadException Thrown if UnsatisfiedLinkError or a SecurityException is encountered.
     */
    @Override
    protected synchronized void loadDLL() throws VSSException, VSSLoadException
    {
        // Returns early once the libraries are loaded, so repeated calls through getInstance do no
        // native work.
        if (dllLoaded)
        {
            return;
        }

        try
        {
            super.loadDLL();
        }
        catch (SecurityException exp)
        {
            String sMsg = exp.getMessage();
            if (debug2)
            {
                System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.loadDLL][SecurityException] " + sMsg);
                exp.printStackTrace();
            }
            // Keeps the SecurityException as the cause, so its stack trace survives in the
            // VSSLoadException.
            throw new VSSLoadException(sMsg, exp);
        }
        catch (UnsatisfiedLinkError exp)
        {
            String sMsg = exp.getMessage();
            if (debug2)
            {
                System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.loadDLL][SecurityException] " + sMsg);
                exp.printStackTrace();
            }
            throw new VSSLoadException(sMsg);
        }
    }

    /**
     * Return the upload type of a specific path
     * <p>
     * Instance type, database type and System Databases folder type are allowed. if the enBackup is false Blank is return.
     *
     * @param sUploadPath
     * @return String
     */
    @Override
    public String getUploadType(String sUploadPath, boolean enBackup)
    {
        return getMSQLUploadType(sUploadPath, enBackup);
    }

    /**
     * Classifies a backslash-separated path by its depth. "INST" gives INSTANCE_TYPE.
     * "INST\\System Databases" gives SQL_SYS_DATABASE_FOLDER_TYPE. "INST\\db" and "INST\\System
     * Databases\\master" both give DATABASE_TYPE. Anything deeper gives "".
     */
    public static String getMSQLUploadType(String sUploadPath, boolean enBackup)
    {
        if (!enBackup)
        {
            return "";
        }

        String[] nameArray = StringUtil.split(sUploadPath, "\\");

        String type = "";
        if (nameArray.length == -1)
        {
            return "";
        }

        switch (nameArray.length)
        {
            case 1: // Instance
            {
                type = "INSTANCE_TYPE";
            } break;

            case 2: // Database or System Database Folder
            {
                if (nameArray[1].equals("System Databases"))
                {
                    type = "SQL_SYS_DATABASE_FOLDER_TYPE";
                }
                else
                {
                    type = "DATABASE_TYPE";
                }
            } break;

            // A depth of three is a database only under the System Databases folder. Any other
            // depth-three path keeps the "" type.
            case 3: // System Database
            {
                if (nameArray[1].equals("System Databases"))
                {
                    type = "DATABASE_TYPE";
                }
            } break;

            default: // Every thing else
                type = "";
        }

        if (debug2)
        {
            String sMsg = DateUtil.getLogTime() + " [MSSQLBackupManager.getMSQLUploadType] sUploadPath='" + sUploadPath + "' return ";
            sMsg += "Type=" + type;
            System.out.println(sMsg);
        }

        return type;
    }

    /**
     * Return a sorted collection of nodes under the given path
     *
     * @param sType
     * @param event
     * @return
     * @throws MSExchangeExpt$PowerShellRemoteException
     */
    @Override
    public Collection list(String sType, VSSDatabaseEvent event) throws MSExchangeExpt$PowerShellRemoteException
    {
        // listing from the root clears the nodes collected earlier
        if ("".equals(sType))
        {
            componentMap.clear();
        }

        Collection col = super.list(sType, event);

        // Only lists with at least two entries are sorted, and they are sorted in place. The cast
        // assumes the superclass returns a List.
        if (col != null && col.size() > 1)
        {
            sortNode((List)col);
        }

        return col;
    }

    public void sortNode(List listNode)
    {
        Collections.sort(listNode, new MSSQLBackupManager$1(this));
    }

    /**
     * Sorts restore entries with the same priority order as sortNode, but compares display names
     * instead of names.
     */
    public static void sortDir(List vDir)
    {
        Comparator<RestoreFile> comparator = new MSSQLBackupManager$2();

        Collections.sort(vDir, comparator);
    }

    /**
     * assign the priority to the extType
     *
     * @param sExtType
     * @return
     */
    public static int getExtTypePriority(String sExtType)
    {
        if (sExtType.equals("ROOT_TYPE"))
        {
            return 0;
        }
        else if (sExtType.equals("SQL_SYS_DATABASE_FOLDER_TYPE"))
        {
            return 1;
        }
        else if (sExtType.equals("DATABASE_TYPE"))
        {
            return 2;
        }
        return 3;
    }

    @Override
    public void addShadowBackupNode(String sComponentPath, String sNodePath, String sExtraType)
    {
        String sOriginalSourcePath = StringUtil.trimTrailing(sComponentPath, "\\");
        String sNewNodePath = StringUtil.trimTrailing(sNodePath, "\\");
        sNewNodePath = StringUtil.trimLeading(sNewNodePath, "\\");

        if (debug)
        {
            String sMsg = DateUtil.getLogTime() + " [VSSBackupManager.addShadowBackupNode] ";
            sMsg += "sNodePath='" + sNewNodePath + "', ";
            sMsg += "sComponentPath ='" + sOriginalSourcePath + "'";
            System.out.println(sMsg);
        }
        // no node path given, select the instance node
        if ("".equals(sNewNodePath))
        {
            sNewNodePath = sOriginalSourcePath;
        }

        // Instance names are matched without regard to case. Only the first match is used, and no
        // node is added if nothing matches.
        ArrayList instanceList = sqlServerMgr.listInstance();
        for (int i = 0; i < instanceList.size(); i++)
        {
            SQLServerMgr$SQLInstance sqlInstance = (SQLServerMgr$SQLInstance)instanceList.get(i);
            String sInstanceName = sqlInstance.getName();

            if (sNewNodePath.equalsIgnoreCase(sInstanceName))
            {
                sqlInstance.setOnline();
                String sEncodeInstanceName = UrlEncoder.encodeOld(sInstanceName);
                String sEncodeInstanceDisplayName = UrlEncoder.encodeOld(sqlInstance.getDisplayName());
                MSSQLConstants$MSSQLNode instance = new MSSQLConstants$MSSQLNode("INSTANCE_TYPE", sEncodeInstanceName, sEncodeInstanceDisplayName, "");
                addComponentNode("", instance);

                // This assumes the component path starts with the instance name. For "INST\\db",
                // the remainder after stripping the separator is "db".
                String sOriginalDatabaseName = sOriginalSourcePath.substring(sInstanceName.length());
                if (sOriginalDatabaseName.startsWith("\\"))
                {
                    sOriginalDatabaseName = sOriginalDatabaseName.substring(1);
                }

                String sParentPath = sEncodeInstanceName;
                String sDisplayParentPath = sEncodeInstanceDisplayName;
                // System databases are placed under a "System Databases" folder node. The folder
                // name is not encoded, so it can be recognised in stored paths.
                if (SQLServerMgr.isSystemDatabase(sOriginalDatabaseName))
                {
                    sParentPath += "\\" + "System Databases";
                    sDisplayParentPath += "\\" + "System Databases";
                    MSSQLConstants$MSSQLNode sysDatabaseFolder = new MSSQLConstants$MSSQLNode("SQL_SYS_DATABASE_FOLDER_TYPE", sParentPath, sDisplayParentPath, "");
                    addComponentNode(sEncodeInstanceName, sysDatabaseFolder);
                }
                sNewNodePath = sParentPath + "\\" + UrlEncoder.encodeOld(sOriginalDatabaseName);
                sDisplayParentPath = sDisplayParentPath + "\\" + UrlEncoder.encodeOld(sOriginalDatabaseName);
                SQLServerMgr$SQLDataBase sqlDatabase = getSQLDataBase(sqlInstance.getName(), sOriginalDatabaseName);
                MSSQLConstants$MSSQLNode database = new MSSQLConstants$MSSQLNode("DATABASE_TYPE", sNewNodePath, sDisplayParentPath, sExtraType);
                database.setRecoveryModel(sqlDatabase.getMode());
                database.setFullBackupTime(sqlDatabase.getFullBackupTime());
                database.setDiffBackupTime(sqlDatabase.getDifferentialBackupTime());
                database.setLogBackupTime(sqlDatabase.getLogBackupTime());
                addComponentNode(sParentPath, database);
                return;
            }
        }
    }

    public MSSQLConstants$MSSQLNode getMSSQLNode(String sComponentPath, String sNodePath, String sExtraType)
    {
        return sqlServerMgr.getMSSQLNode(sComponentPath, sNodePath, sExtraType);
    }

    /**
     * Add node of the backup selection to backupComponentMap, database's recovery model and last backup times will be updated based on the node path
     *
     * @param sComponentPath
     * @param sNodePath
     */
    @Override
    public void addBackupComponent(String sComponentPath, String sNodePath, String sExtraType)
    {
        if (debug)
        {
            String sMsg = DateUtil.getLogTime() + " [VSSBackupManager.addShadowBackupNode] ";
            sMsg += "sNodePath='" + sNodePath + "', ";
            sMsg += "sComponentPath ='" + sComponentPath + "'";
            System.out.println(sMsg);
        }
        MSSQLConstants$MSSQLNode mssqlsNode = getMSSQLNode(sComponentPath, sNodePath, sExtraType);

        if (mssqlsNode == null)
        {
            return;
        }

        String sInstanceName = StringUtil.trimTrailing(sNodePath, "\\");
        sInstanceName = StringUtil.trimLeading(sInstanceName, "\\");
        // The database is looked up by the node's decoded last path part.
        SQLServerMgr$SQLDataBase sqlDatabase = getSQLDataBase(sInstanceName, mssqlsNode.getDisplayName());
        mssqlsNode.setRecoveryModel(sqlDatabase.getMode());
        mssqlsNode.setFullBackupTime(sqlDatabase.getFullBackupTime());
        mssqlsNode.setDiffBackupTime(sqlDatabase.getDifferentialBackupTime());
        mssqlsNode.setLogBackupTime(sqlDatabase.getLogBackupTime());
        backupComponentMap.put(sComponentPath, mssqlsNode);
    }

    /**
     * Return the backup path without the System Databases folder
     *
     * @param sBckPath
     * @return
     */
    public static String reviseBackupPathToVSSComponentPath(String sBckPath)
    {
        String[] pathArray = StringUtil.split(sBckPath, "\\");

        String sOriginalPath = "";
        for (String component : pathArray)
        {
            if (!component.equalsIgnoreCase("System Databases"))
            {
                sOriginalPath += "".equals(sOriginalPath) ? component : "\\" + component;
            }
        }

        return sOriginalPath;
    }

    public String getRootName()
    {
        return "Microsoft SQL Server";
    }

    @Override
    protected IVSSBasic$Node registerNode(IVSSBasic$Node node)
    {
        return node;
    }

    /**
     * override to do nothing for SQL Manager
     */
    @Override
    protected void registerBackupNode(VSSComponentNode node)
    {
    }

    /**
     * Returns true if provided version is the detected SQL Server version
     *
     * @param sVersion
     * @return True if provided version is the detected SQL Server version
     */
    public static boolean isVersionMatched(String sVersion)
    {
        return SQLServerMgr.getVersion().equals(sVersion);
    }

    public static boolean isDatabaseType(String sType)
    {
        return "DATABASE_TYPE".equals(sType);
    }

    public static boolean isDatabasePath(String sPath)
    {
        return isDatabaseType(getMSQLUploadType(sPath, true));
    }

    public static boolean isPrimaryDataFile(String sPath)
    {
        return SQLServerMgr.isDatabaseFile(sPath, "PRIMARY_DATA_FILES");
    }

    public static boolean isSecondaryDataFile(String sPath)
    {
        return SQLServerMgr.isDatabaseFile(sPath, "SECONDARY_DATA_FILES");
    }

    public static boolean isLogDataFile(String sPath)
    {
        return SQLServerMgr.isDatabaseFile(sPath, "LOG_FILES");
    }

    /**
     * Returns a display path based from the storage path
     * <p>
     * In this class, the encoded names returned by nodes (Instance, SysDatabaseFolder, Database, etc) needs to be decoded to get the displayable name.
     * </p>
     *
     * @param sPathName
     * @return decoded name
     */
    public static String getDisplayPath(String sPathName)
    {
        return UrlEncoder.decode(sPathName);
    }

    public static String getVersion()
    {
        return SQLServerMgr.getVersion();
    }

    public ArrayList getSQLInstance()
    {
        return sqlServerMgr.listInstance();
    }

    public ArrayList getDatabase(String instanceName)
    {
        return sqlServerMgr.getDatabase(instanceName);
    }

    public SQLServerMgr$SQLDataBase getSQLDataBase(String instanceName, String databaseName)
    {
        return sqlServerMgr.getSQLDataBase(instanceName, databaseName);
    }

    public ArrayList getDataBaseList(String instanceName)
    {
        return sqlServerMgr.getDataBaseList(instanceName);
    }

    public String getRecoveryModel(String instanceName, String databaseName, VSSDatabaseEvent event)
    {
        return sqlServerMgr.getRecoveryModel(instanceName, databaseName, event);
    }

    public void getDataBaseRecoveryModel(String instanceName, String databaseName, VSSDatabaseEvent event)
    {
        sqlServerMgr.getDataBaseRecoveryModel(instanceName, databaseName, event);
    }

    public void setDataBaseRecoveryModel(String instanceName, String databaseName, String recoveryModel)
    {
        sqlServerMgr.setDataBaseRecoveryModel(instanceName, databaseName, recoveryModel);
    }

    public void backupDatabase(String instanceName, String databaseName, String backupPath, String backupType)
    {
        sqlServerMgr.backupDatabase(instanceName, databaseName, backupPath, backupType, 0);
    }

    public void setInterrupted(boolean interrupted)
    {
        sqlServerMgr.setInterrupted(interrupted);
    }

    public ArrayList check_Authenticate(String instanceName)
    {
        return sqlServerMgr.check_Authenticate(instanceName);
    }

    public String getSQLVersion()
    {
        return sqlServerMgr.getSQLVersion();
    }

    @Override
    public void startShadowCopy(IVSSBasic$BackupOption backupOption, VSSDatabaseEvent vssDatabaseListener) throws VSSSnapshotException
    {
        sqlServerMgr.loadSQLInstance();
        // Instances are reloaded before the snapshot, so the data the snapshot relies on is
        // current.
        super.startShadowCopy(backupOption, vssDatabaseListener);
    }

    /**
     * Migrate source path
     *
     * @param sOldPath
     * @return
     */
    public String migrateSourcePath(String sOldPath)
    {
        return sqlServerMgr.migrateSourcePath(sOldPath, true);
    }

    /**
     *
     * Migrate Destination Path
     *
     * @param sOldPath
     * @return
     */
    public ArrayList migrateSourcePath(String sOldPath, String sDstPath)
    {
        return sqlServerMgr.migrateSourcePath(sOldPath, sDstPath);
    }

    /**
     * Removes the GUID suffix from the last path part. For example, "db_0001-ab-cd-ef-12-34"
     * becomes "db". The match must be preceded by "_"; otherwise indexOf gives -1 and substring
     * throws.
     */
    public static String getFullFileName(String sCurFolderName)
    {
        // Match the GUID pattern
        String fullFileName = FileUtil.d(sCurFolderName);
        Matcher matcher = guidPattern.matcher(fullFileName);
        if (matcher.find())
        {
            int startIndex = fullFileName.toUpperCase().indexOf("_" + matcher.group().toUpperCase());
            fullFileName = fullFileName.substring(0, startIndex);
        }

        return fullFileName;
    }

    public void generateDatabaseFileHashMap(String sInstanceName, VSSDatabaseEvent event)
    {
        sqlServerMgr.generateDatabaseFileHashMap(sInstanceName, event);
    }

    /**
     * When several instance names are prefixes of the path, ignoring case, the longest one wins.
     * This way "SRV\\SQL2" is preferred over "SRV". Returns null when none match.
     */
    public SQLServerMgr$SQLInstance getInstanceFromComponentPath(String sComponentPath)
    {
        SQLServerMgr$SQLInstance matchInstance = null;
        String sOriginalPath = StringUtil.trimTrailing(sComponentPath, "\\");
        ArrayList instanceList = sqlServerMgr.listInstance();
        for (int i = 0; i < instanceList.size(); i++)
        {
            SQLServerMgr$SQLInstance sqlInstance = (SQLServerMgr$SQLInstance)instanceList.get(i);
            String instanceName = sqlInstance.getName();
            if (sOriginalPath.toUpperCase().startsWith(instanceName.toUpperCase()))
            {
                if (null == matchInstance || matchInstance.getName().length() < instanceName.length())
                {
                    matchInstance = sqlInstance;
                }
            }
        }
        return matchInstance;
    }
}
