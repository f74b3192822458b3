/*
 * Sets up and drives SQL Server backups through VSS. The constructor checks the OS flags and
 * configures a VssSQLServerMgr with the backup set's version and credentials. It then checks that
 * the SQLWriter service is registered and running, starting it once if needed. getInstance keeps
 * one shared manager, reused only while the server key and backup set both match, and
 * clearCache(true) drops it. Most listing calls go straight to vssMgr, while listComponents merges
 * the VSS entries with the base class's instance and database resources. The static
 * sqlWriterStarting flag ties ensureSqlWriterRunning and startSqlWriterService together so that
 * each check makes at most one start attempt.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.DatabaseResource;
import com.ixdaria.afc.microsoft.InstanceResource;
import com.ixdaria.afc.microsoft.LibraryLoadException;
import com.ixdaria.afc.microsoft.NoSqlServerException;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.microsoft.UnsupportedOsException;
import com.ixdaria.afc.microsoft.VmAliasedSource;
import com.ixdaria.afc.microsoft.VssSQLServerMgr;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIException;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.VssDatabaseCallbackBase;
import com.ixdaria.afc.vssdatabase.VssDatabaseEntry;
import com.ixdaria.afc.vssdatabase.VssWriterCallbackBase;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import com.ixdaria.afc.codec.UrlEncoder;

public class MSSQLVssBackupMgr extends MSSQLBackupMgrBase
{
	/**
	 * Only one backup type, a full database backup, is offered, and getBackupTypes hands back this
	 * same array to every caller.
	 */
	private static final ApplicationType[] backupTypes = {new ApplicationType("DATABASE", ObxResources.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP"))};
	/**
	 * Set by the constructor. setBusy allows for null, but the other delegating methods call it
	 * directly.
	 */
	private VssSQLServerMgr vssMgr = null;
	private String vssVersion;

	/**
	 * Shared manager set by getInstance and reset to null by clearCache(true), which forces the
	 * next getInstance to build a fresh one.
	 */
	public static MSSQLVssBackupMgr instance = null;

	/**
	 * Static, so it is shared by all managers. checkSqlWriterRegistered resets it before each
	 * check, and it is set just before the single start attempt so that a second failed status
	 * check throws instead of starting again.
	 */
	private static boolean sqlWriterStarting = false;
	
	private int retryCount = 0;
	
	private ArrayList cachedDatabases = new ArrayList();

    private ArrayList cachedFolders = new ArrayList();

    private VssDatabaseCallbackBase databaseListener = new VssDatabaseCallback(this);
    VssWriterCallbackBase writerListener = new VssWriterCallback(this);

	private ArrayList tempDatabases = new ArrayList();

	private ArrayList tempInstances = new ArrayList();

	public volatile RemoteBdbIndex currentFile = null;

	/**
	 * Compared with the requested key in getInstance to decide whether the shared manager can be
	 * reused.
	 */
	protected volatile String serverKey = "";

	/**
	 * Creates a new instance of MSSQLVssBackupMgr
	 */
	public MSSQLVssBackupMgr(BackupSet backupSet, String serverKey) throws SqlServerException
	{
		super(backupSet);
		this.serverKey = serverKey;
		
		// Throws UnsupportedOsException when neither VSS OS flag is set, before any native setup is
		// done.
		isSqlServer7();
				
		try
		{
			// NoSqlServerException becomes a LibraryLoadException with the not-installed message.
			// An IOException is logged and then fails construction as a LibraryLoadException.
			vssMgr = VssSQLServerMgr.configure(backupSet.getApplicationVersion(), getAuthMode(backupSet), backupSet.getMSSQLLoginID(), backupSet.getMSSQLPassword(), vssDatabaseHandle);
			// The installed-version string is kept here; a NoSqlServerException from this call is
			// handled by the same catch as configure.
			vssVersion = vssMgr.isSQLInstalled();
		}
		catch (NoSqlServerException nse)
		{
			throw new LibraryLoadException(MessageResources.RESOURCES.getMessage("BS_MSSQL_NOT_INSTALLED"));
		}
		catch (IOException ioe)
		{
			vssDatabaseHandle.logMessage(ioe.getMessage());
			throw new LibraryLoadException(ioe.getMessage());
		}
		
		// Runs after vssMgr is configured, so a missing or stopped SQLWriter still fails
		// construction, and getInstance then leaves the previous shared manager in place.
		checkSqlWriterRegistered();
		
	}

	/**
	 * A null serverKey, or a backup set that is not equal to the stored one, always builds a new
	 * manager, and that manager replaces the shared one.
	 */
	public static synchronized MSSQLVssBackupMgr getInstance(BackupSet backupSet, String serverKey) throws SqlServerException
	{
		if(instance != null)
		{
			if(instance.serverKey.equals(serverKey) && instance.backupSet.equals(backupSet))
			{
				return instance;
			}
		}
		
		instance = new MSSQLVssBackupMgr(backupSet, serverKey);
		return instance;
	}
	
	/**
	 * Returns normally only when either VSS OS flag is set.
	 */
	public void isSqlServer7() throws UnsupportedOsException
	{
		if (SystemInfo.vssOsSupported || SystemInfo.vssOsSupportedAlt)
			return;
		
		throw new UnsupportedOsException(MessageResources.RESOURCES.getMessage("SQL_VSS_NOT_SUPPORTED_OS"));
	}

	/**
	 * Check if SQL Writer is installed and registered to Windows
	 */
	public void checkSqlWriterRegistered() throws NoSqlServerException
	{
		// Unlike listComponents, a missing Windows utility is reported here as
		// NoSqlServerException.
		RegistryAccess util = ProjectInfo.getWindowsUtil();
		if (util == null) throw new NoSqlServerException("Failed to load WindowsUtil");
		
		// An empty registry query result is taken to mean that the SQLWriter service key does not
		// exist.
		if(util.queryRegistry("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\SQLWriter").isEmpty())
		{
			// Unable to detect SQLWriter service in registry.
			throw new NoSqlServerException(MessageResources.RESOURCES.getMessage("SQLWRITER_NOT_FOUND_IN_REGISTRY"));
		}
		else
		{
			// Cleared so that this check gets its own start attempt even if an earlier check left
			// the flag set.
			sqlWriterStarting = false;
			ensureSqlWriterRunning();
		}
	}
	
	/**
	 * Perform status query on SQLWriter service.
	 */
	@SneakyThrows
	private void ensureSqlWriterRunning()
	{
		RegistryAccess util = ProjectInfo.getWindowsUtil();
		if (util == null) throw new RuntimeException("Failed to load WindowsUtil");
		
		try
		{
			if (util.isServiceRunning("sqlwriter"))
			{
				return;
			}
			else
			{
				if(sqlWriterStarting)
				{
					// We already tried to start SQL Writer and it is still not running.
					throw new Exception(MessageResources.RESOURCES.getMessage("SQLWRITER_UNABLE_TO_START"));
				}
				else
				{
					// SQL Writer is not running. Start it.
					sqlWriterStarting = true;
					// startSqlWriterService calls back into this method. Because the flag is now
					// true, the second pass either returns because the service is running or
					// throws "unable to start".
					startSqlWriterService();
				}
			}
		}
		catch (IOException ioe)
		{
			if (VssSQLServerMgr.debug)
				System.out.println("[MSSQLVSSBackupManager.checkSQLWriterState] " + ioe.getMessage());
			
			// An IOException from the status query or from the start command is reported as
			// SQLWriter not being installed.
			throw new NoSqlServerException(MessageResources.RESOURCES.getMessage("SQLWRITER_NOT_INSTALLED"));
		}
		catch (Exception e)
		{
			// We cannot start SQL Writer
			throw new NoSqlServerException(e.getMessage());
		}		
	}
	
	/**
	 * Start SQL Writer service and code flow returns to ensureSqlWriterRunning() method to verify it is running.
	 * @throws IOException 
	 * @throws InterruptedException 
	 */
	private void startSqlWriterService() throws IOException, InterruptedException
	{
		// Issues the Windows service start through cmd and waits a fixed 5000 ms; it does not
		// check the command's result.
		ProcessRunner.run("cmd /c sc start sqlwriter", null, null);
		// Give the service time to start
		new Idle().sleep(5000);
		// Re-checking here is what turns a failed start into an exception, because
		// sqlWriterStarting is already true.
		ensureSqlWriterRunning();
	}
	
	@Override
	public ArrayList fetchInstances()
	{
		return vssMgr.getHost();
	}
	
	@Override
	protected void setBusy(boolean isBusy)
	{
		super.setBusy(isBusy);
		// Forwards the busy state to the native manager once it exists.
		if (vssMgr != null) {
			vssMgr.setEnabled(isBusy);
		}
	}
	
	@Override
	protected String getServerType()
    {
		
        return vssMgr.listInstance();
    }
	
	@Override
	public ArrayList fetchDatabases(String instance)
	{
		return vssMgr.getDatabases(instance);
	}	
	
	@Override
	public Collection listComponents(String path) throws MAPIException
	{
		if (VssSQLServerMgr.debug)
			System.out.println("[list] " + path);
		
		RegistryAccess util = ProjectInfo.getWindowsUtil();
		
		// COM is initialised before the native enumeration and released in the finally block, so
		// the two calls stay paired even when getConnection throws.
		util.CoInitializeEx(0);
		
		Collection tmpDatabase = null;
     
		try{
			tmpDatabase = vssMgr.getConnection(path, vssDatabaseHandle);
		}
        finally
        {
			util.CoUninitialize();
        }
		
		Collection listDatabase = new ArrayList();
		// The configured server name is URL-encoded in the backup set and decoded here before it
		// is compared with entry paths.
		String serverName = UrlEncoder.decode(backupSet.getMSSQLServer());
		
		// An empty path is the top level. There, a local server lists every VSS entry, and a
		// remote one keeps only the entries whose path equals the server name exactly, case
		// included.
		if ("".equals(path))
		{
			loadInventory();
			if(tmpDatabase != null) {
				if(SQLServerMgr.isLocalInstance(serverName)) {
					listDatabase.addAll(tmpDatabase);
				}
				else
				for(Iterator it = tmpDatabase.iterator(); it.hasNext();)
				{			
					VssDatabaseEntry vse = (VssDatabaseEntry)it.next();
	
					if(serverName.equals(vse.getPath()))
					{	
						listDatabase.add(vse);
					}
				}
			}
			// SQL Instance installed but running Offline
			if(SQLServerMgr.isLocalInstance(serverName))
			{
				ArrayList l = getInstances();
				for(Iterator it_i = l.iterator(); it_i.hasNext();)
				{
					InstanceResource ir = (InstanceResource)it_i.next();
					String insName = UrlEncoder.decode(ir.getInstanceName());
					String insState = UrlEncoder.decode(ir.getStateName());
					VmAliasedSource item = new VmAliasedSource("OFFLINE_INSTANCE_TYPE", insName, insState, "");
					listDatabase.add(item);
				}
			}
		}
		else
		{
			if(tmpDatabase != null)
			{
				for(Iterator it_0 = tmpDatabase.iterator(); it_0.hasNext();)
				{			
					VssDatabaseEntry vse = (VssDatabaseEntry)it_0.next();
					
					// Adds only the first System Databases folder directly under the path. For
					// path "HOST\INST", the entry path must be "HOST\INST\System Databases" with
					// type SQL_SYS_DATABASE_FOLDER_TYPE.
					if(((path + "\\System Databases").equals(vse.getPath()))&& ("SQL_SYS_DATABASE_FOLDER_TYPE").equals(vse.getType()))
					{
						VmAliasedSource item = new VmAliasedSource(vse.getType(), vse.getPath(), vse.getDisplayName(), "");
						listDatabase.add(item);
						break;
					}					
				}
				
				for(Iterator it_1 = getDatabases().iterator(); it_1.hasNext();)
				{
					DatabaseResource dr = (DatabaseResource)it_1.next();
				
					// Lookup VSS for tree representation of complete directory
					//
					// since Windows are not case sensitive, use ignore case to do the check
					if(isPathPrefix(path, dr.getFullName()))
					{
						// Offline databases are built from the resource alone. An online database
						// is added only if a VSS entry with the same full name exists, and that
						// entry is enriched with the resource's alias, server, instance and file
						// name.
						if(dr.isOffline()) {
		                    
		                    VssDatabaseEntry item = new VssDatabaseEntry("OFFLINE_DATABASE_TYPE", dr.getFullName(), dr.getDisplayName());
		                    listDatabase.add(item);
		                }
	                    else
	                    {	                        
	                        for(Iterator it_2 = tmpDatabase.iterator(); it_2.hasNext();)
	                        {
	                        	VssDatabaseEntry vse = (VssDatabaseEntry) it_2.next();
	                        
	                        	if (vse.getPath().equalsIgnoreCase(dr.getFullName()))
	                        	{
	                        		VmAliasedSource item = new VmAliasedSource(vse.getType(), vse.getPath(), vse.getDisplayName(), "");
	                        		item.setAlias(dr.getDbName());
	                        		item.setServerName(dr.getServerName());
	                        		item.setInstanceName(dr.getInstanceName());
	                        		item.setFileName(dr.getFileName());
	                        		listDatabase.add(item);
	                        		break;
	                        	}
	                        }
	                    }
					}
				}
			}
			else
			{			
				// When VSS returned nothing, a local server still lists its online databases under
				// the path, typed OFFLINE_DATABASE_TYPE; a remote server yields an empty list.
				if(SQLServerMgr.isLocalInstance(serverName))
				{
					for(Iterator it_i = getOnlineDatabases().iterator(); it_i.hasNext();)
					{
						DatabaseResource drr = (DatabaseResource)it_i.next();
						
						if(isPathPrefix(path, drr.getFullName()))
						{
							VssDatabaseEntry item = new VssDatabaseEntry("OFFLINE_DATABASE_TYPE", drr.getFullName(), drr.getDisplayName());
							listDatabase.add(item);
						}
					}
				}	
			}
		}
		
		return listDatabase;
	}

	public static ApplicationType[] getBackupTypes()
    {
    	return backupTypes;
    }

	@Override
	public void clearCache(boolean clearCOM)
    {
        super.clearCache(clearCOM);
        
        cachedDatabases.clear();
        cachedFolders.clear();
        
        if(clearCOM)
        {
        	// Resets the shared manager even when this object is not the one stored in it.
        	instance = null;
        }
    }

    @Override
    public VmAliasedSource getComponent(String instance, String component)
    {
    	return vssMgr.getDatabaseInfo(instance, component, "");
    }
    
    @Override
    public String getPath(String instance) throws SqlServerException
	{
    	
    	// Assumes the backup set's application settings are MSSQLSettings; any other settings type
    	// makes the cast fail.
    	String m_server = ((MSSQLSettings)backupSet.getApplicationSettings()).getServer();
    	
    	return vssMgr.getPath2(m_server, instance,true);
	}
    
    @Override
    public ArrayList fetchSources(String instance,String db_name) throws SqlServerException
    {
    	return vssMgr.listChildren(instance,db_name);    	
    }

}
