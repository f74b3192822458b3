/*
 * Manages VSS backups of Microsoft SQL Server as one shared instance that getInstance creates once
 * and reconfigures on later calls. Most questions about instances, databases, recovery models and
 * files are handed to an SQLServerMgr obtained in the constructor. Path depth decides the upload
 * type of a node, and getTypeOrder ranks types so that listings sort with the root first, system
 * folders next, then databases. runLogBackup issues transaction log backups to a temporary file
 * and then shrinks the database.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.LibraryLoadException;
import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;
import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.afc.vssdatabase.VssFileDescriptor;
import com.ixdaria.afc.microsoft.exchange.mapi.UnspecifiedExchangeException;
import com.ixdaria.sharepoint.NameEncoder;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MSSQLBackupManager
    extends VSSDatabaseManager
    implements SqlServerConstants
{
	/**
	 * The backup modes (connection methods) of an MS SQL backup set for the mode combo: key = the
	 * stored code, label = its name, as SqlServerConstants.connectionTypes / MssqlConstants.backupTypes
	 * give them ("0" VSS, "1" ODBC).
	 */
	public static final com.ixdaria.cloudbacko.FilterOption[] connectionMethods =
	{
		new com.ixdaria.cloudbacko.FilterOption("0", "VSS"),
		new com.ixdaria.cloudbacko.FilterOption("1", "ODBC")
	};

    /**
     * Extra debug output is switched on by setting the system property
     * com.ixdaria.afc.MSSQLBackupManager.debug to "true".
     */
    public final static boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.MSSQLBackupManager.debug"));
    
    /**
     * Set in the constructor before the library is loaded; every delegating method below uses it.
     */
    private SQLServerMgr sqlServerMgr = null;
    /**
     * Created by the first getInstance call and reconfigured through reloadServer afterwards.
     */
    protected static MSSQLBackupManager instance = null;
    
    /**
     * Four digits followed by five groups of "-" and two hex characters, such as
     * "1234-ab-01-cd-02-ef".
     */
    public final static Pattern GUID_PATTERN = Pattern.compile("[0-9]{4}(-[0-9a-fA-F]{2}){5}");

    /**
     * The delimiter a serialized database name is joined to its suffix with: stripInstanceSuffix cuts the
     * name at "_" before the GUID_PATTERN (job time) suffix.
     */
    public final static String NAME_SUFFIX_DELIMITER = "_";

    /**
     * The other delimiter: the log backup's temporary file name joins the hex hash of its base name with
     * "." (FILE_NAME in the log backup loop).
     */
    public final static String ALT_NAME_SUFFIX_DELIMITER = ".";

    /**
     * The host returned by getServerVersion fills the fourth base-class argument and is also
     * handed to SQLServerMgr; the library loads only after the server manager has been obtained.
     */
    protected MSSQLBackupManager(String aVersion, int aAuthMode, String aSA, String aSAPassword, VSSDatabaseEvent srcEvent)
        throws SqlServerException, ModuleNotFoundException, LibraryLoadException
    {
        super("Microsoft SQL Server", aVersion, "sqlserverwriter", getServerVersion());
        
        sqlServerMgr = SQLServerMgr.getInstance(getServerVersion(), "0", aAuthMode, aSA, aSAPassword, srcEvent);
        this.loadLibrary();
    }
    
    /**
     * Returns SQLServerMgr.getHost, not a version string.
     */
    static public String getServerVersion() throws SqlServerException
    {
    	return SQLServerMgr.getHost();
    }
    
    /**
     * Resets the base connection using the inherited serverUser, then reconfigures the existing
     * server manager with the new credentials.
     */
    public void reloadServer(int aAuthMode, String aSA, String aSAPassword, VSSDatabaseEvent srcEvent)
        throws SqlServerException
    {
        super.setConnection("Microsoft SQL Server", serverUser, "sqlserverwriter");
        sqlServerMgr.configure(getServerVersion(), "0", aAuthMode, aSA, aSAPassword, srcEvent);
    }
    
    /**
     * aVersion is only printed in debug output; the first call builds the instance from
     * SQLServerMgr.getSqlVersion instead.
     */
    static public MSSQLBackupManager getInstance(String aVersion, int aAuthMode, String aSA, String aSAPassword, VSSDatabaseEvent srcEvent)
       throws SqlServerException
    {
        if (debug2)
            System.out.println(DateUtil.timestamp() + " [MSSQLBackupManager.getInstance] Version=" + aVersion);
            
        try
        {
        	if (instance == null)
        		instance = new MSSQLBackupManager(SQLServerMgr.getSqlVersion(), aAuthMode, aSA, aSAPassword, srcEvent);
        	else
        	    instance.reloadServer(aAuthMode, aSA, aSAPassword, srcEvent);
		}
        catch (ModuleNotFoundException mEx)
        {
            // Library errors from construction are turned into SqlServerException subclasses, so
            // callers only handle SqlServerException.
            throw new SqlServerNotFoundException();
        }
        catch (LibraryLoadException lEx)
        {
            throw new SqlServerLibraryException();
        }
          
        return instance;
    }
    
    /**
     * Loads the native library once, guarded by the inherited libraryLoaded flag, and wraps a
     * SecurityException or UnsatisfiedLinkError into LibraryLoadException.
     */
    @Override
    protected synchronized void loadLibrary()
        throws ModuleNotFoundException, LibraryLoadException
    {
        if (libraryLoaded)
            return;
            
        try
        {           
            super.loadLibrary();
        }
        catch(SecurityException sEx)
        {
            String message = sEx.getMessage();
            
            if (debug2)
            {
                System.out.println(DateUtil.timestamp() + " [MSSQLBackupManager.loadDLL][SecurityException] " + message);
                sEx.printStackTrace();
            }
            
            throw new LibraryLoadException(message, sEx);
        }
        catch (UnsatisfiedLinkError uEx)
        {
            String message = uEx.getMessage();
            
            if (debug2)
            {
                System.out.println(DateUtil.timestamp() + " [MSSQLBackupManager.loadDLL][SecurityException] " + message);
                uEx.printStackTrace();
            }
            
            throw new LibraryLoadException(message);
        }
    }
    
    /**
     * Maps a path to its node type by depth, only for explicit selections: "INST" is
     * INSTANCE_TYPE, "INST\\System Databases" is SQL_SYS_DATABASE_FOLDER_TYPE, "INST\\Sales" and
     * "INST\\System Databases\\master" are DATABASE_TYPE, while "INST\\Sales\\x" or anything
     * deeper gives an empty type.
     */
    static public String getMSQLUploadType(String sUploadPath, boolean isExplicit)
    {
        if (!isExplicit)
            return "";
            
        String[] cpnames = StringUtil.split(sUploadPath, "\\");
        String uploadType = "";
        
        if (cpnames.length == -1)
            return "";
       
        switch(cpnames.length)
        {
            case 1:
                uploadType = "INSTANCE_TYPE";
                break;
                
            case 2:
                // the second part is either the system databases folder or a database
                if (cpnames[1].equals("System Databases"))
                    uploadType = "SQL_SYS_DATABASE_FOLDER_TYPE";
                else
                    uploadType = "DATABASE_TYPE";
                break;
                
            case 3:
                // a database inside the system databases folder
                if (cpnames[1].equals("System Databases"))
                    uploadType = "DATABASE_TYPE";
                break;
        }
        
        if (debug2)
            System.out.println(DateUtil.timestamp() + " [MSSQLBackupManager.getMSQLUploadType] sUploadPath='" + sUploadPath + "' return Type=" + uploadType);
        
        return uploadType;
    }
    
    /**
     * An empty path lists from the root, so results cached from an earlier browse are cleared
     * first; only lists with more than one element are sorted, by casting them to List.
     */
    @Override
    public Collection listComponents(String path, VSSDatabaseEvent vssEvent)
        throws UnspecifiedExchangeException
    {
        if ("".equals(path))
        	componentResults.clear();            
        
        Collection list = super.listComponents(path, vssEvent);
        if (list != null && list.size() > 1)
            sortEntries((List)list);
            
        return list;
    }

    /**
     * Sorts the list in place by type rank, then name.
     */
    public void sortEntries(List list)
    {
        Collections.sort(list, new DatabaseEntryComparator(this));
    }

    /**
     * Sorts restore files as sortEntries sorts entries: by getTypeOrder rank of their type and
     * name, then by display name ignoring case.
     */
    public static void sortDir(List<com.ixdaria.afc.bfs.RestoreFile> list)
    {
        Collections.sort(list, (a, b) -> {
            int p1 = getTypeOrder(a.getExtType(), a.getName());
            int p2 = getTypeOrder(b.getExtType(), b.getName());
            return p1 == p2 ? a.getDisplayName().compareToIgnoreCase(b.getDisplayName()) : (p1 < p2 ? -1 : 1);
        });
    }
    
    /**
     * aType is dereferenced first, so it must not be null; a type other than the three named ones
     * still ranks 1 when the name is "System Databases", and 3 otherwise.
     */
    public static int getTypeOrder(String aType, String aName)
    {
        if (aType.equals("ROOT_TYPE"))
            return 0;
        else if (aType.equals("SQL_SYS_DATABASE_FOLDER_TYPE"))
            return 1;
        else if (aType.equals("DATABASE_TYPE"))
            return 2;
        else if ("System Databases".equals(aName))
        	return 1;
        else
            return 3;
    }

    public ComponentInfo getMetadata(String aPath, String aName, String aType)
    {
        return sqlServerMgr.getBrowseNode(aPath, aName, aType);
    }
    
    /** The listing's upload type of a node path: the path-depth rule of getMSQLUploadType (its debug line's name). */
    @Override
    protected String getUploadType(String sUploadPath, boolean isExplicit)
    {
        return getMSQLUploadType(sUploadPath, isExplicit);
    }

    /** SQL nodes are listed as reported (006/010 MSSQLBackupManager twins). */
    @Override
    protected IVSSBasic$Node registerNode(IVSSBasic$Node node)
    {
        return node;
    }

    /** Component nodes are not registered: an SQL database has no child databases to attach (006/010 twins). */
    @Override
    protected void registerComponentNode(IVSSBasic$ComponentNode node)
    {
    }

    /**
     * Only the exact, case-sensitive string DATABASE_TYPE counts.
     */
    static public boolean isDatabaseType(String aType)
    {
        return "DATABASE_TYPE".equals(aType);
    }
    
    /**
     * Applies the explicit depth rule: "INST\\Sales" gives true, "INST" gives false.
     */
    static public boolean isDatabase(String aPath)
    {
        return isDatabaseType(getMSQLUploadType(aPath, true));
    }
    
    /**
     * Asks SQLServerMgr whether aDatabase belongs to the given file category;
     * hasSecondaryDataFiles does the same for the secondary category.
     */
    static public boolean hasPrimaryDataFiles(String aDatabase)
    {
        return SQLServerMgr.isDatabaseFile(aDatabase, "PRIMARY_DATA_FILES");
    }
    
    static public boolean hasSecondaryDataFiles(String aDatabase)
    {
        return SQLServerMgr.isDatabaseFile(aDatabase, "SECONDARY_DATA_FILES");
    }  

    static public String getDefaultInstance()
    {
        return SQLServerMgr.getSqlVersion();
    }
    
    public ArrayList getDatabases()
    {
        return sqlServerMgr.getInstances();
    }
    
    public ArrayList listChildren(String aInstance)
    {
        return sqlServerMgr.getDatabases(aInstance);
    }
    
    /**
     * Returns the recovery model from SQLServerMgr.getRecoveryModel; runLogBackup passes the
     * instance and database name and compares the result with SIMPLE.
     */
    public String resolvePath(String aDatabase, String aType, VSSDatabaseEvent vssEvent)
    {
        return sqlServerMgr.getRecoveryModel(aDatabase, aType, vssEvent);
    }
    
    public void setEnabled(boolean isEnabled)
    {
        sqlServerMgr.setEnabled(isEnabled);
    }
    
    public String getServerDescription()
    {
        return sqlServerMgr.getVersion();
    }
    
    /**
     * The server manager is refreshed before the base class creates the snapshot.
     */
    @Override
    public void createSnapshot(IVSSBasic$BackupOption command, VSSDatabaseEvent vssEvent)
        throws VSSDatabaseException
    {
    	sqlServerMgr.refresh();
        super.createSnapshot(command, vssEvent);
    }
    
    public String resolveInstance(String aPath, String aName, boolean isRefresh)
        throws SqlServerException
    {
        return sqlServerMgr.getDatabasePath(aPath, aName, isRefresh);
    }
    
    public ArrayList listDatabases(String aPath, String aName)
        throws SqlServerException
    {
        return sqlServerMgr.getDatabaseNodes(aPath, aName);
    }
    
    /**
     * Cuts a "_" plus GUID_PATTERN suffix off the file name of aPath:
     * "C:\\bak\\Sales_1234-ab-01-cd-02-ef" gives "Sales"; without a match the whole file name is
     * returned.
     */
    public static String stripInstanceSuffix(String aPath)
    {
		String sPathName = FileUtil.getFileName(aPath);
    	Matcher aMatcher = GUID_PATTERN.matcher(sPathName);
    	
		// Both sides are upper-cased, so the suffix is found whatever the case of its hex letters.
		if (aMatcher.find())
			sPathName = sPathName.substring(0, sPathName.toUpperCase().indexOf("_" + aMatcher.group().toUpperCase()));
			
		return sPathName;
    }
    
    public void updateDatabase(String aFile, VSSDatabaseEvent vssEvent)
    {
    	sqlServerMgr.generateFileHashMap(aFile, vssEvent);
    }
    
    /**
     * Picks the SQL instance whose name is the longest case-insensitive prefix of the path, or of
     * its NameEncoder form, after trailing backslashes are removed; null when no name matches.
     */
    public SqlInstanceNode findMatchingFolder(String aPath)
    {
        aPath = StringUtil.removeTrailing(aPath, "\\");
        String aPath2 = NameEncoder.encode(aPath);
        ArrayList list = sqlServerMgr.getInstances();
        
        SqlInstanceNode bestFit = null;
        
        for (int i = 0; i < list.size(); i++)
        {
            SqlInstanceNode folder = (SqlInstanceNode)list.get(i);
          
            String name = folder.getName();
                
            if (aPath.toUpperCase().startsWith(name.toUpperCase()) || aPath2.toUpperCase().startsWith(name.toUpperCase()))
            {
            	// Example: with instances "SRV" and "SRV\\INST", the path "SRV\\INST\\db" matches
            	// both and "SRV\\INST" wins by length; for equal lengths the first one listed is
            	// kept.
            	if (bestFit == null || bestFit.getName().length() < name.length())
            		bestFit = folder;
            }
        }
        
        return bestFit;
    }
    
    /**
     * Skips databases in SIMPLE recovery; otherwise writes two log backups to a temporary file
     * next to aFile, deleting it around each, then shrinks the database.
     */
    public void runLogBackup(String aInstance, String aDatabaseName, String aFile, VSSDatabaseEvent vssEvent)
    {
        String recoveryModel = resolvePath(aInstance, aDatabaseName, vssEvent);
        
        if ("SIMPLE".equals(recoveryModel))
        {
			return;      
        }
        
        // The loop body runs twice, so two log backups are issued before the shrink.
        for (int i = 0; i <= 1; i++)
        {
            String RETAIN_DAYS        = "";
            String BACKUP_TYPE        = "LOG";
            String DESCRIPTION        = "Transaction Log Backup of " + aDatabaseName;
            // The temporary name is aFile plus "." plus the hex hash of its file name, so for a
            // given aFile both passes use the same file.
            String aFileHashName      = Long.toHexString(StringUtil.longHash(FileUtil.getFileName(aFile)));
            String FILE_NAME          = aFile + "." + aFileHashName;
            
            String sqlCmd = "BACKUP {0} [{1}] TO DISK = ''{2}'' WITH SKIP" + ", DESCRIPTION = ''{3}''{4} ";
            // "]" is doubled for the bracketed name and "'" for the string literals, so a database
            // named "a]b" is written as [a]]b].
            String SQL_BACKUP_CMD_FORMAT = MessageFormat.format(sqlCmd, new Object[] {BACKUP_TYPE, StringUtil.replace(aDatabaseName, "]", "]]"), StringUtil.replace(FILE_NAME,"'","''"), StringUtil.replace(DESCRIPTION,"'","''"), RETAIN_DAYS});
            
            File file = new File(FILE_NAME);
    
            // A leftover file from an earlier run is deleted before the server writes the backup
            // to it.
            if (file.exists())
            {
                file.delete();
            }
        
            // The temporary file is deleted once backupDatabase returns.
            sqlServerMgr.backupDatabase(aInstance, aDatabaseName, FILE_NAME, SQL_BACKUP_CMD_FORMAT);
            file.delete();
        }

        // Runs once, after both backup passes.
        sqlServerMgr.shrinkDatabase(aInstance, aDatabaseName);
    }  
    
    /**
     * Returns the first descriptor whose file spec ends in ".MDF", ignoring case, or null when
     * none does.
     */
    public VssFileDescriptor findMdfFile(ArrayList aMetaFiles)
    {
    	Iterator it = aMetaFiles.iterator();
    	while(it.hasNext())
    	{
    		VssFileDescriptor vfd = (VssFileDescriptor)it.next();
    		if (vfd.getFileSpec().toUpperCase().endsWith(".MDF"))
    			return vfd;
    	}
    	return null;
    }
    
    /**
     * Returns what SQLServerMgr.getAuthMode gives for the mdf argument.
     */
    public int countObjects(String mdf)
    {
    	return this.sqlServerMgr.getAuthMode(mdf);
    }
}
