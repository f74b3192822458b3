/*
 * Backs up Microsoft SQL Server databases through VSS on top of AbstractVssBackupFileCmd. An
 * MssqlVssHelper does the VSS and SQL work; it is taken from moduleHelper in loadModule or
 * reloadModule, and most other methods dereference it. Before upload the command reconnects, warns
 * about offline instances and databases, and selects each related instance. startBackup then
 * either starts the VSS backup or, when another set owns the snapshot, reuses the VSS client kept
 * in sharedContext. runUpload first builds componentMap, either by copying the map cached in
 * sharedContext or by querying components and listing their files; afterwards postUploadAction
 * clears the instance, deletes cache files and truncates logs when asked. Phases that touch shared
 * VSS state lock sharedContext and attach a BackupEventLogger only while they run.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.MicrosoftClient;
import com.ixdaria.afc.microsoft.MicrosoftException;
import com.ixdaria.afc.microsoft.SqlDatabase;
import com.ixdaria.afc.microsoft.SqlInstance;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.ProgressReporter;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.FullBackupRequiredException;
import com.ixdaria.afc.vssdatabase.NoComponentListedException;
import com.ixdaria.afc.vssdatabase.NoFullBackupException;
import com.ixdaria.afc.vssdatabase.SqlWriterNotFoundException;
import com.ixdaria.afc.vssdatabase.TaskEventListener;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.afc.vssdatabase.VssComponent;
import com.ixdaria.afc.vssdatabase.VssDatabase;
import com.ixdaria.afc.vssdatabase.VssException;
import com.ixdaria.afc.vssdatabase.VssManager;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.sharepoint.AgentException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupResult;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ConfigurationException;
import com.ixdaria.sharepoint.DatabaseFileInfo;
import com.ixdaria.sharepoint.IndexException;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.MssqlIndexHandler;
import com.ixdaria.sharepoint.MssqlMessages;
import com.ixdaria.sharepoint.MssqlVssFileBackupHandler;
import com.ixdaria.sharepoint.MssqlVssHelper;
import com.ixdaria.sharepoint.MssqlVssHotUploadHandler;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.ResettableIndexHandler;
import com.ixdaria.sharepoint.SqlPathUtil;
import com.ixdaria.sharepoint.StorageException;
import com.ixdaria.sharepoint.UploadException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.FileIndexException;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MssqlVssBackupCmd extends AbstractVssBackupFileCmd implements ProgressReporter
{
/**
 * Maps a parent path to an ArrayList of BackupFile entries; root-level entries use the key "". It
 * stays null until buildComponentFileMap fills it, and stays null for an empty backup or when the
 * component query returns null.
 */
private HashMap componentMap = null;
private MssqlVssHelper vssHelper;
private String databaseType = MssqlVssHelper.getBackupTypeString("DATABASE");

public MssqlVssBackupCmd(BackupSet backupSet, String operation, String date, BackupTimestamp aSetting, String verificationCode, BackupTaskFactory aComponentFactory, AbstractDestination destination)
{
	super(backupSet, operation, "DATABASE", aSetting, verificationCode, aComponentFactory, destination);
}

protected MicrosoftClient getMicrosoftClient()
{
	return vssHelper.getVssManager();
}

protected void setMicrosoftClient(MicrosoftClient client)
{
	vssHelper.setVssManager(client);
}

@Override
protected VssDatabase getVssDatabase()
{
	return vssHelper.getVssDatabase();
}

@Override
protected void setBackupType(String action)
{
	vssHelper.setBackupType(action);
}

@Override
protected List getSelectedFiles(com.ixdaria.obx.cxp.cloud.BackupSet abackupsetfile)
{
	// Always returns a new empty list, so no files are selected through this path.
	return new ArrayList(1);
}

@Override
protected void initIndexHandler(boolean initial)
{
	indexHandler = new MssqlIndexHandler((BackupSet)backupSet, fileIndex, backupLogger, backupType, fileBackupHandler, tempDir, vssHelper);
}

@Override
protected HotUploadHandler createHotUploadHandler()
{
	MssqlVssHotUploadHandler handler = new MssqlVssHotUploadHandler((BackupSet)backupSet, backupLogger, tempDir, jobId, isModuleEnabled());
	// The handler gets the componentMap reference as it is at creation time, which may be null.
	handler.setComponentMap(componentMap);
	
	return handler;
}

@Override
protected void preUploadAction() throws MicrosoftException
{
	// Holding the sharedContext lock puts this phase in sequence with the other synchronized
	// phases of every command that uses the same context.
	synchronized (sharedContext)
	{
		// The listener is attached only for this block and removed in finally, even when reconnect
		// or a later step throws.
		BackupEventLogger listener = new BackupEventLogger(this);
		vssHelper.addListener(listener);
		
		try
		{
			vssHelper.reconnect();
			
			ArrayList instances = vssHelper.listNonLocalInstances();
			for (Iterator _snIt = instances.iterator(); _snIt.hasNext(); )
			{
				SqlInstance in = (SqlInstance)_snIt.next();
				
				if (backupSet.isRelated(new PathEntry(in.getPath())) == false)
				{
					if (MicrosoftClient.debug2)
					{
						System.out.println("[BackupMSSQLVSSCmd.preUploadAction]  Skipped to generate database file hash map for path = \"" + in.getPath() + "\" because it is NOT related.");
					}
					
					continue;
				}
				
				String instanceName = in.getName();
				
				if (in.isOffline())
				{
					backupLogger.warn(MssqlMessages.bundle.getMessage("SQL_SKIP_BACKUP_OFFLINE_INSTANCE", instanceName));
					continue;
				}
				
				// The offline database list is fetched again for each related online instance.
				// Offline databases are only warned about here, and only those related to the
				// backup set.
				ArrayList dbs = vssHelper.getOfflineDatabases();
				for (Iterator _snIt1 = dbs.iterator(); _snIt1.hasNext(); )
				{
					SqlDatabase db = (SqlDatabase)_snIt1.next();
					
					if (backupSet.isRelated(new PathEntry(db.getPath())) == false)
					{
						continue;
					}
					
					String dbname = SqlPathUtil.normalize(db.getName());

					backupLogger.warn(MssqlMessages.bundle.getMessage("SQL_SKIP_BACKUP_OFFLINE_DB", db.getInstanceName() + "\\" + dbname));
				}
				
				try
				{
					// A failure to select one instance is swallowed, so the remaining instances
					// are still processed.
					vssHelper.useInstance(instanceName);
				}
				catch (Exception e)
				{
					if (MicrosoftClient.debug2)
					{
						System.out.println("[BackupMSSQLVSSCmd.preUploadAction] Failed to generate database file hash map for instance = \"" + instanceName + "\". Reason = " + e.getMessage());
					}
					
					continue;
				}
			}
			
			super.beforeUpload(vssHelper.getTaskEventListener());
		}
		finally
		{
			vssHelper.removeListener(listener);
		}
	}
}

@Override
protected void startBackup() throws VssException, BackupFileException
{
	synchronized (sharedContext)
	{        
		BackupEventLogger listener = new BackupEventLogger(this);
		vssHelper.addListener(listener);
		
		try
		{
			// The file index is handed to the helper before the VSS backup starts, so the helper
			// has it during the start.
			vssHelper.setFileIndex(fileIndex);
			
			initializeVssBackup(vssHelper.getTaskEventListener());
		}
		finally
		{
			vssHelper.removeListener(listener);
		}
	}
}

/**
 * On the non-owner path the command takes the VSS client from sharedContext, initializes COM and
 * returns without starting a backup. On the owner path it resets caches, starts the VSS backup
 * unless the backup is empty, publishes its client to sharedContext, and logs the login of each
 * related online instance.
 */
@Override
protected void initializeVssBackup(TaskEventListener taskEventListener) throws VssException, BackupFileException
{
	// reuse the VSS client held in the shared context
	if (sharedContext.isSnapshotOwner(mainBackupSet.getID()) == false)
	{
		setMicrosoftClient((MicrosoftClient)sharedContext.getVssClient());
		
		if ("DATABASE".equals(sharedContext.getBackupType()))
		{
			// Follows the owner's switch to a full database backup, which switchToFullBackup
			// records in sharedContext. The index is reset so that it matches the new type.
			backupType = "DATABASE";
			((ResettableIndexHandler)indexHandler).reset();
		}
		
		// COM is initialized on this thread on both paths before VSS objects are used.
		ole32.CoInitializeEx(0);
		
		return;
	}
	
	vssHelper.resetCaches();
	
	if ("DATABASE".equals(backupType))
	{
		vssHelper.reconnect();
	}
	
	VssManager vssManager = getMicrosoftClient();
	
	ole32.CoInitializeEx(0);
	
	// An empty backup skips starting VSS, but its client is still published to sharedContext.
	if (isEmptyBackup() == false)
	{
		VssDatabase vssDatabase = getVssDatabase();
		
		// note error can be thrown by com.ixdaria.afc.vssdatabase.*
		try
		{
			// A missing component list is only logged, and setBackupStarted still runs. A missing
			// or required full backup switches to full and retries once; an exception from that
			// retry propagates as is, because the sibling catch clauses don't cover it. All other
			// failures become BackupFileException.
			vssManager.startBackup(vssDatabase, taskEventListener);
		}
		catch (NoComponentListedException e)
		{
			logInfo(MssqlMessages.bundle.getMessage("SQL_VSS_NO_COMPONENTS_LISTED"));
		}
		catch (NoFullBackupException e)
		{
			logInfo(MssqlMessages.bundle.getMessage("NO_FULL_BJOB_FOUND_WILL_RUN_IN_FULL"));
			
			// switch to full
			switchToFullBackup();
			vssManager.startBackup(vssDatabase, taskEventListener);
		}
		catch (FullBackupRequiredException e)
		{
			// switch to full
			switchToFullBackup();
			vssManager.startBackup(vssDatabase, taskEventListener);
		}
		catch (SqlWriterNotFoundException e)
		{
			throw new BackupFileException(MssqlMessages.bundle.getMessage("SQLWRITER_NOT_FOUND_WHEN_RUNNING"));
		}
		catch (Exception e)
		{
			throw new BackupFileException(MssqlMessages.bundle.getMessage("CANNOT_START_VSS", e.getMessage()));
		}
		
		vssManager.setBackupStarted(true);
	}
	
	// Publishing the client is what lets non-owner commands reuse it in the branch above.
	sharedContext.setVssClient(vssManager);
	
	ArrayList instances = vssHelper.listNonLocalInstances();
	for (Iterator _snIt = instances.iterator(); _snIt.hasNext(); )
	{
		SqlInstance in = (SqlInstance)_snIt.next();
		
		if (backupSet.isRelated(new PathEntry(in.getPath())) == false)
		{
			continue;
		}
		
		if (in.isOffline() == false)
		{
			backupLogger.info("Instance: " + in.getName() + " login: " + vssHelper.getInstanceDisplayName(in.getName()));
		}
	}
}

@Override
protected void finishBackup() throws IOException, InterruptedException
{
	synchronized (sharedContext)
	{
		if (getJobStatus().result == BackupResult.COMPLETED_WITH_ERROR)
		{
			// The shared context is marked failed before the base finish runs, so other sets that
			// share it can see the error.
			sharedContext.markFailed();
		}
		
		super.finishBackup();
	}
}

@Override
protected void postUploadAction() throws IOException
{
	if (vssHelper == null)
	{
		// When the module was never loaded there is no helper, so the post-upload work is skipped.
		return;
	}
	
	BackupEventLogger listener = new BackupEventLogger(this);
	vssHelper.addListener(listener);
	
	try
	{
		try
		{
			super.afterUpload(vssHelper.getTaskEventListener());
		}
		finally
		{
			if (vssHelper != null)
			{
				vssHelper.clearInstance();
			}
		}
	}
	finally
	{
		// Cache files are deleted and the listener is removed even when afterUpload or
		// clearInstance throws; in that case the log truncation below is not reached.
		deleteCacheFiles();
		vssHelper.removeListener(listener);
	}
	
	// check for log truncate
	if (sharedContext.isLogTruncateRequired() == false)
	{
		return;
	}
	
	// Runs only when the shared context requires it, and only after all the earlier steps finished
	// without throwing.
	truncateLogs();
}

@Override
protected void runUpload() throws VssException, StorageException, IndexException, UploadException, FileIndexException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
{
	// The component map must exist before the base upload, since the hot upload handler and the
	// metadata entries read it.
	buildComponentFileMap();
	super.runUpload();
}

/**
 * Has two paths. The reuse path copies componentMap from sharedContext, duplicating each
 * BackupFile. The query path lists the files of each queried component into componentMap, then
 * stores clones of both maps in sharedContext. In both paths the components.xml and writers.xml
 * entries are added afterwards.
 */
private void buildComponentFileMap()
{
	synchronized (sharedContext)
	{
		BackupEventLogger listener = new BackupEventLogger(this);
		vssHelper.addListener(listener);
		
		TaskEventListener eventListener = vssHelper.getTaskEventListener();
		MssqlVssHelper.getBackupTypeString("DATABASE");
	
		try
		{
			if (isEmptyBackup() == true)
			{
				// The return comes before the inner try, so no metadata files are written; only
				// the outer finally runs.
				return;
			}
		
			HashMap queriedComponentMap = null;
			
			try
			{
				if (sharedContext.isComponentQueryRequired() == false)
				{
					// set to componentMap
					componentMap = new HashMap();
					// Each BackupFile is duplicated, so changes to this command's entries do not
					// reach the objects held in sharedContext.
					for (Iterator _snIt = sharedContext.getComponentFileMap().entrySet().iterator(); _snIt.hasNext(); )
					{
						 Map.Entry entry = (Map.Entry) _snIt.next();
						 
						 String instanceName = (String) entry.getKey();
						 ArrayList components = (ArrayList) entry.getValue();
	
						 ArrayList bfiles = new ArrayList(components.size());
						 for (Iterator _snIt1 = components.iterator(); _snIt1.hasNext();)
						 {
							 BackupFile vssFile = (BackupFile) _snIt1.next();
							 BackupFile bfile = vssFile.duplicate();
							 bfiles.add(bfile);
						 }
	
						 componentMap.put((String) instanceName, (ArrayList) bfiles);
					}
					
					// The queried map is taken from sharedContext, so the finally below still
					// writes the metadata files on this path.
					queriedComponentMap = sharedContext.getQueriedComponentMap();
					
					return;
				}
				
				queriedComponentMap = vssHelper.queryComponents();
				// A null query result leaves componentMap as it was and writes no metadata.
				if (queriedComponentMap == null)
				{
					return;
				}
				
				componentMap = new HashMap();
				
				for (Iterator iit = queriedComponentMap.values().iterator(); iit.hasNext();)
				{
					VssComponent component = (VssComponent)iit.next();
					
					// The safe name is used to build paths; the raw name is used in listener
					// events.
					String name = component.getSafeName();
					String realName = component.getRawName();
				
					String parent = null;
					// report the component being processed
					eventListener.componentStarted(realName);
					
					new LogEntry();
					
					// add parent
					parent = PathUtil.getParent(name);
					// Registers each ancestor of the component's parent as a folder entry, then
					// the component itself under its parent.
					addParent(parent, name, "");
					
					addBackupFile(parent, component);
					
					try
					{
						// List file
						parent = parent.endsWith("System Databases") ? parent.substring(0, parent.indexOf("System Databases")) : parent;
						String hostname = SqlPathUtil.normalize(parent);
						if (hostname.endsWith("\\") == false)
						{
							hostname += "\\";
						}
						
						String path = hostname + SqlPathUtil.normalize(PathUtil.getName(name));
						Collection files = vssHelper.listFiles(path);
						
						for (Iterator fit = files.iterator(); fit.hasNext(); )
						{
							BackupFile file = (BackupFile)fit.next();
							
							if (VSSDatabaseManager.diffType.equals(file.getExtType()))
							{
								// Differential files take their base job ID and last-modified time
								// from the latest full file. If no full file is found, an
								// IOException is thrown; it is caught below, the rest of that
								// component is skipped, and the files already added for it stay in
								// the map.
								DatabaseFileInfo fullFile = vssHelper.findLatestDatabaseFile(file.getFullPath());
								
								if (fullFile == null)
								{
									throw new IOException("Failed to get Full backup file");
								}
								
								file.setBaseJobId(fullFile.getJobId());
								file.setBaseLastModified(fullFile.getLastModified());
							}
							
							// add file
							parent = PathUtil.getParent(file.getFullPath());
							addParent(parent, name, "");
							addToMap(componentMap, parent, file);
						}
						
						// report success
						eventListener.componentCompleted(realName);
					}
					catch (Exception e)
					{
						// A failed component is reported and the loop moves on to the next one.
						eventListener.componentFailed(e.getMessage());
					}
				}
				
				// Clone to the shared context
				HashMap componentMapClone = (HashMap) componentMap.clone();
				sharedContext.setComponentFileMap(componentMapClone);
				
				HashMap queriedComponentMapClone = (HashMap) queriedComponentMap.clone();
				sharedContext.setQueriedComponentMap(queriedComponentMapClone);
			}
			finally
			{
				// Runs on both paths, and even after an exception, whenever a non-empty queried
				// map was obtained. The components and writers data are written to temporary
				// folders before they are added as entries.
				if (queriedComponentMap != null && queriedComponentMap.isEmpty() == false)
				{
					File tempCompDir = new File(tempDir, "components");
					File tempWriterDir = new File(tempDir, "writers");
					
					vssHelper.loadComponents(tempCompDir.getAbsolutePath());
					vssHelper.releaseComponents(tempWriterDir.getAbsolutePath());
					
					addMetadataFiles("", tempCompDir, tempWriterDir);
				}
			}
			
			return;
		}
		finally
		{
			vssHelper.removeListener(listener);
		}
	}
}

// adds an entry for each parent level of the path, up to the given name
private void addParent(String path, String name, String suffix)
{
	// Recurses to the topmost ancestor first, then adds entries on the way back down. Example:
	// with path A\B and a name deeper than A\B, A is added under the parent getParent returns for
	// it (stored under "" when that is null), then A\B under A. The recursion stops when the path
	// is null or equals the name.
	if (path != null && !name.equals(path))
	{
		String parent = PathUtil.getParent(path);
		if (parent != null)
		{
			addParent(parent, name, "");
		}
		
		String normalizedPath = SqlPathUtil.normalize(path);
		addBackupFile(parent, vssHelper.createComponent(normalizedPath, normalizedPath, ""));
		return;
	}
}

private void addMetadataFiles(String parent, File tempCompDir, File tempWriterDir)
{
	// Walks componentMap from the given key. Children that are not database entries are treated as
	// folders and walked recursively; each database child gets a components.xml entry and a
	// writers.xml entry under its own path.
	ArrayList children = (ArrayList) componentMap.get(parent);
	if (children == null)
	{
		return;
	}

	for (Iterator cit = children.iterator(); cit.hasNext(); )
	{
		BackupFile child = (BackupFile) cit.next();
		String name = child.getFullPath();
		String tSourcePath = child.getSourcePath();
		
		if (MicrosoftClient.isDatabaseType(child.getExtType()) == false)
		{
			addMetadataFiles(name, tempCompDir, tempWriterDir);
			continue;
		}
		
		// Handle components.xml
		BackupFile compFile = createMetadataFile(tempCompDir, name + "\\" + vssHelper.getComponentsXmlFile(), tSourcePath + "\\" + vssHelper.getComponentsXmlName());
		addToMap(componentMap, name, compFile);
		
		// Handle writers.xml
		BackupFile writerFile = createMetadataFile(tempWriterDir, name + "\\" + vssHelper.getWritersXmlFile(), tSourcePath + "\\" + vssHelper.getWritersXmlName());
		addToMap(componentMap, name, writerFile);
	}
}

private void addBackupFile(String parent, VssComponent component)
{
	// A null component is skipped; nothing is added to the map.
	if (component == null)
	{
		if (MicrosoftClient.debug2)
		{
			System.out.println("[SQLServer.addBackupFile] Fail to found component is null, parent =" + parent);
		}
		return;
	}

	String name = component.getSafeName();
	String source = name;
	String event = "";
	String type = component.getId();
	String realName = component.getRawName();
	
	if (MicrosoftClient.debug2)
	{
		System.out.println("[addBackupFile] Parent=" + parent +  ", Path=" + name + ", Type=" + type);
	}

	if (parent == null)
	{
		// Top-level entries go under the key "", which is where addMetadataFiles starts its walk.
		parent = "";
	}
	
	if ("".equals(type))
	{
		// An empty component ID is replaced by a type derived from the component's name.
		type = MssqlVssHelper.getComponentType(source, true);
	}
		
	String xmlData = "";
	if ("DATABASE_TYPE".equals(type))
	{
		// Only database-type components carry their XML in the entry.
		xmlData = component.toXml();
	}
	
	BackupFile tmp = new BackupFile( "T", event, name, "0", -1, "", false, "", 0, 0, "", -1, -1, "", "", "", "", "", "", "", "", "", "", xmlData, type, Long.toString(0), "", realName, source, "");
	tmp.setFileAttribute((byte) 0);
	tmp.setChecksum("");
	tmp.setSignature("");
	tmp.setBackupStatus((byte) 1);
	
	addToMap(componentMap, parent, tmp);
}

private void addToMap(HashMap map, String key, BackupFile file)
{
	// A duplicate of the file is always stored. An existing list is copied into a new ArrayList
	// before the add and put back, so a list shared with a cloned map is never changed. The method
	// returns without adding when the list already holds an element equal to file.
	BackupFile vssFile = file.duplicate();

	if (map.containsKey(key))
	{
		ArrayList list = new ArrayList((Collection) map.get(key));
		if (list.contains(file))
		{
			return;
		}
		list.add(vssFile);
		map.put(key, list);
	}
	else
	{
		ArrayList list = new ArrayList();
		list.add(vssFile);
		map.put(key, list);
	}
}


@Override
protected String getModuleNotEnabledMessage()
{
	return MssqlMessages.bundle.getMessage("BS_MSSQL_MODULE_NOT_ENABLED");
}

@Override
protected boolean isModuleEnabled()
{
	return ((ProjectInfo) projectInfo).getUserProfile().isMSSQLBackupEnabled();
}

@Override
protected void createFileBackupHandler()
{
	fileBackupHandler = new MssqlVssFileBackupHandler(backupLogger, (BackupSet) backupSet, sessionName, encryptionKey, encryptionAlgorithm, encryptionMode, encryptionKeyLength, tempDir, progressTracker, backupType, sharedContext.getCacheManager(), this);
}

// Clean up cache files after a SQL backup
private void deleteCacheFiles()
{
	// listFiles returns null when the folder is missing, in which case nothing is deleted. Only
	// plain files are deleted; subfolders are left.
	File[] fs = new File(backupSet.getWorkingDir(), backupSet.getID()).listFiles();
	if (fs == null)
	{
		return;
	}
	for (File f : fs)
	{
		if (f.isFile())
		{
			f.delete();
		}
	}
}

@Override
protected void loadModule() throws MapiException, VddkException, VssException, AgentException, ConfigurationException, FileIndexException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
{
	// The helper can exist only after the base load, which is why it is read from moduleHelper
	// here. It is then given the session and job for its instance name and the current backup
	// type.
	super.loadModule();
	vssHelper = (MssqlVssHelper) moduleHelper;
	vssHelper.setInstanceName(sessionName, jobId);
	setBackupType(backupType);
}

@Override
protected void reloadModule()
{
	super.reloadModule();
	vssHelper = (MssqlVssHelper) moduleHelper;
	vssHelper.setInstanceName(sessionName, jobId);
	setBackupType(backupType);
}

private void truncateLogs() throws IOException
{
	// Runs only for DATABASE backups. COM is initialized around the truncation and uninitialized
	// in finally; this step attaches a VssWriterLogger rather than a BackupEventLogger.
	if ("DATABASE".equals(backupType) == true)
	{
		VssWriterLogger vssWriterListener = new VssWriterLogger(this);
		vssHelper.addListener(vssWriterListener);
		
		ole32.CoInitializeEx(0);
		
		try
		{
			vssHelper.truncateTransactionLogs();
		}
		finally
		{
			ole32.CoUninitialize();
			vssHelper.removeListener(vssWriterListener);
		}
	}
}

@Override
protected void switchToFullBackup() throws MicrosoftException
{
	// After the base switch, the helper is reconnected with the new type and the index is reset.
	// The type is also recorded in sharedContext, where initializeVssBackup on non-owner commands
	// reads it.
	super.switchToFullBackup();

	if (vssHelper != null)
	{
		vssHelper.reconnect();
		vssHelper.setBackupType(backupType);
	}
	
	if (indexHandler != null)
	{
		((ResettableIndexHandler) indexHandler).reset();
	}

	sharedContext.setBackupType(backupType);
}

@Override
public String getDisplayName()
{
	return backupSet.getApplicationSettings().getDisplayString();
}

@Override
protected VssManager getActiveVssManager()
{
	// On the non-owner path this is the client taken from sharedContext.
	return getMicrosoftClient();
}
}
