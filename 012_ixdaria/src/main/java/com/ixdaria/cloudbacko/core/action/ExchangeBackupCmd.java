/*
 * Runs a VSS-based backup of Exchange databases on top of AbstractVssBackupFileCmd. Session setup
 * binds exchangeHelper from mgrObject. prepareBackup creates a shadow copy, or reuses the one held
 * on backupSetCmd. uploadBackupFiles builds a map from parent path to BackupFileLocal entries,
 * then hands off to the superclass upload. finishBackup and deleteTempFiles wrap up the run.
 * Around most Exchange calls, an ExchangeDatabaseLogListener is added to exchangeHelper and
 * removed in a finally block. Several steps lock on backupSetCmd, the shared holder of the
 * snapshot map, previous map, VSS session and job type. Multiple-host sets are backed up one
 * selected source at a time through BackupExchangeDatabaseCmd.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.microsoft.exchange.mapi.BackupComponentXml;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeLocalizedException;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.UnspecifiedExchangeException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseAccessException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseInitException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseOperationException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseStateException;
import com.ixdaria.afc.vssdatabase.VssComponent;
import com.ixdaria.afc.vssdatabase.VssDatabaseContext;
import com.ixdaria.afc.vssdatabase.VssInstance;
import com.ixdaria.afc.vssdatabase.VssSnapshotControl;
import com.ixdaria.ani.util.PathPrefixSelector;
import com.ixdaria.ani.util.PathSelector;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFilterUtil;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.ExchangeBackupScanner;
import com.ixdaria.sharepoint.ExchangeHotUpload;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.MSExchangeBackupMgr;
import com.ixdaria.sharepoint.MSExchangeVssIpcThread;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.ShadowProtectException2;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VssBackupScanner;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.hotUpload.ManualUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SelectedSourceFileHandler;
import com.ixdaria.obx.core.backup.hotUpload.UploadManager;
import com.ixdaria.obx.core.backup.hotUpload.UploadWatcher;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Backs up Microsoft Exchange databases through VSS.
 */
class ExchangeBackupCmd extends AbstractVssBackupFileCmd implements ManagedTask
{
	/**
	 * Assigned from mgrObject in initBackupSession or restoreBackupSession. Almost every method
	 * dereferences it, so one of those must run first; only getSelectedDatabaseNames and
	 * resetAfterFailure guard against null.
	 */
	protected MSExchangeBackupMgr exchangeHelper = null;
	/**
	 * Maps a parent path string to the ArrayList of BackupFileLocal entries under it. Rebuilt by
	 * backupDatabaseFiles and handed by reference to the hot-upload manager.
	 */
	protected HashMap fileEntriesByParent = null;
	
	public ExchangeBackupCmd(BackupSet backupSet, String pathPrefix, String jobType, BackupTimestamp backupSetting, String tempDir, BackupTaskFactory backupSetCmd, AbstractDestination destination)
	{
		// A null or empty job type falls back to "DATABASE" before the superclass stores it.
		super(backupSet, pathPrefix, (jobType == null || "".equals(jobType)) ? "DATABASE" : jobType, backupSetting, tempDir, backupSetCmd, destination);
	}
	
	@Override
	protected void onPrepare()
	{
		// Only DATABASE and LOG are kept; any other type is switched to DATABASE before the run
		// goes on.
		if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType))
		{
			changeBackupType("DATABASE", true);
		}
	}
	
	@Override
	protected VssDatabaseContext getVssDatabase()
	{
		// The listener context returned here is what runVssBackup passes to createSnapshot.
		return exchangeHelper.getDbListener();
	}
	
	protected MSExchangeBackupManager getExchangeMapi()
	{
		return exchangeHelper.getMapi();
	}
	
	/**
	 * Used when this destination reuses the snapshot object another destination stored on
	 * backupSetCmd.
	 */
	protected void setExchangeMapi(MSExchangeBackupManager mapi)
	{
		exchangeHelper.setMapi(mapi);
	}
	
	@Override
	protected void logMessage(String jobType)
	{
		// Forwards the type to exchangeHelper instead of writing a log line. It is called after
		// session init, session restore and failure reset, so the helper's type follows
		// backupType.
		exchangeHelper.setBackupType(jobType);
	}
	
	@Override
	protected List getBackupSetSources(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// Returns an empty list, so the generic source scan gets nothing; the Exchange entries
		// come from backupDatabaseFiles instead.
		return new ArrayList(1);
	}
	
	@Override
	protected void skipDatabaseSetup()
	{
	}
	
	@Override
	protected void initSession()
	{
		// The superclass session is set up first. The pipe name is then derived from the set's
		// type, the set's name and "BACKUP_EXCHANGE". A failure is only printed, and ipcThread
		// keeps its previous value.
		super.initSession();
		try
		{
			String pipeName = MSExchangeVssIpcThread.getPipeName(backupSet.getType(), backupSet.getName(), "BACKUP_EXCHANGE");
			ipcThread = new MSExchangeVssIpcThread((OsUtil) osUtil, pipeName, logger);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void createBackupWatcher(boolean incremental)
	{
		// runVssBackup and resetAfterFailure later cast this scanner to VssBackupScanner, so it
		// must stay of a compatible type.
		cbtStopDetector = new ExchangeBackupScanner((BackupSet) backupSet, fileSink, logger, backupType, incremental, options, backupOptions);
	}
	
	@Override
	protected UploadManager createUploadManager()
	{
		ExchangeHotUpload hotUpload = new ExchangeHotUpload((BackupSet) backupSet, logger, backupOptions, sessionId, isExchangeEnabled());
		// Passes the map reference as it stands now; entries that backupDatabaseFiles adds to this
		// same map later are visible to the uploader.
		hotUpload.setFileEntries(fileEntriesByParent);
		return hotUpload;
	}
	
	@Override
	protected void uploadBackupFiles() throws VSSDatabaseException, ServiceException2, AppException, CloudOperationException, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
	{
		// The entry map must be built before the superclass upload consumes it.
		backupDatabaseFiles();
		
		super.uploadBackupFiles();
	}
	
	private void backupDatabaseFiles() throws VSSDatabaseException
	{
		// Locking on backupSetCmd serializes this step with execute, prepareBackup and
		// deleteTempFiles of every command sharing that object, because the snapshot and previous
		// maps live there.
		synchronized (backupSetCmd)
		{
			if (isBackupStopped()) return;
			
			if (backupSet.isMultipleHostBackupSet())
			{
				exchangeHelper.getSelectedSources();
			}
			
			ExchangeDatabaseLogListener logListener = new ExchangeDatabaseLogListener(this);
			exchangeHelper.addListener(logListener);
			
			VSSDatabaseEvent e = exchangeHelper.getEventHandler();
			try
			{
				String backupPath = null;
				
				// When isIncremental is false, entries come from the snapshot map saved on
				// backupSetCmd by the other branch. Each BackupFileLocal is copied, so this
				// command never mutates the shared lists. The method then returns without querying
				// any database.
				if (!isIncremental())
				{
					fileEntriesByParent = new HashMap<String, ArrayList<BackupFileLocal>>();
					Map<?, ?> snapshot = backupSetCmd.getSnapshotMap();
					
					for (Iterator<?> i = snapshot.entrySet().iterator(); i.hasNext(); )
					{
						Map.Entry entry = (Map.Entry) i.next();
						String parent = (String) entry.getKey();
						ArrayList entries = (ArrayList) entry.getValue();
						ArrayList parentEntries = new ArrayList(entries.size());
						for (Iterator j = entries.iterator(); j.hasNext(); )
						{
							BackupFileLocal localEntry = (BackupFileLocal) j.next();
							parentEntries.add(localEntry.copy());
						}
						fileEntriesByParent.put(parent, parentEntries);
					}
					
					backupSetCmd.getPreviousMap();
					return;
				}
				else
				{
					HashMap vssInstanceMap = exchangeHelper.getDatabaseMap();
					// A null database map returns before the inner try, so no metadata files are
					// written and the snapshot and previous maps on backupSetCmd stay as they
					// were.
					if (vssInstanceMap == null)
					{
						return;
					}
					
					try
					{
						fileEntriesByParent = new HashMap<String, ArrayList<BackupFileLocal>>();
						// Starting from the root, adds container entries for every related path
						// down to the first database-type container.
						addRelatedFiles("");
						
						for (Iterator<?> i = vssInstanceMap.entrySet().iterator(); i.hasNext(); )
						{
							Map.Entry entry = (Map.Entry) i.next();
							String pathId = (String) entry.getKey();
							VssInstance vssInstance = (VssInstance) entry.getValue();
							String serverHost = vssInstance.getServerHost();
							
							String displayName = vssInstance.getName();
							e.fireCompleted(FileUtil.getFileName(displayName));
							
							// Each instance gets an entry under its parent, which makes
							// addFileEntry create any missing ancestor entries.
							String parent = FileUtil.getParent(serverHost); // the parent of the database instance
							addFileEntry(parent, createFileEntry(parent, vssInstance)); // this is for the database instance
							try
							{
								// add all database and log files belonging to this database
								String serverType = "\\" + pathId;
								// The query key is a backslash plus the map key. Each returned
								// file is copied and filed under the parent of its own file path.
								Collection databases = exchangeHelper.listDatabases(serverType);
								for (Iterator j = databases.iterator(); j.hasNext(); )
								{
									BackupFileLocal databaseFile = (BackupFileLocal) j.next();
									BackupFileLocal databaseFileClone = databaseFile.copy();
									addFileEntry(FileUtil.getParent(databaseFileClone.getFilePath()), databaseFileClone); // this is for the database container
								}
								e.fireCancelled("");
							}
							catch (Exception ex)
							{
								// A failure for one instance is reported through fireConnected
								// with the exception message, and the loop continues with the next
								// instance.
								e.fireConnected(ex.getMessage());
							}
						}
					}
					finally
					{
						// add the metadata files
						if (!vssInstanceMap.isEmpty())
						{
							backupPath = "";
							
							String componentsFileName = "components.xml";
							String writersFileName = "writers.xml";
							
							File componentsFile = new File(this.backupDir, componentsFileName);
							// Any existing file is deleted first so that content from an earlier
							// run is not uploaded again.
							if (FileUtil.exists(componentsFile))
							{
								FileUtil.delete(componentsFile);
							}
							
							// The absolute path goes to the helper call that writes this file; the
							// file is then registered with backupSetCmd.
							exchangeHelper.mountDatabase(componentsFile.getAbsolutePath());
							((BackupTaskFactory) backupSetCmd).addFile(componentsFile);
							
							File writersFile = new File(this.backupDir, writersFileName);
							if (FileUtil.exists(writersFile))
							{
								FileUtil.delete(writersFile);
							}
							
							exchangeHelper.dismountDatabase(writersFile.getAbsolutePath());
							((BackupTaskFactory) backupSetCmd).addFile(writersFile);
							
							// Descends from the root entry list and attaches both XML files under
							// every database-type entry.
							addMetadataFiles(backupPath, componentsFile, writersFile);
						}
						
						// remove empty items
						removeEmptyEntries(fileEntriesByParent);
						
						// keep as snapshot all databases being backed up
						HashMap snapshot = (HashMap) fileEntriesByParent.clone();
						backupSetCmd.setSnapshotMap(snapshot);
						
						// keep a map of the whole database
						HashMap previousMap = (HashMap) vssInstanceMap.clone();
						backupSetCmd.setPreviousMap(previousMap);
					}
				}
			}
			finally
			{
				// The listener is removed even when an exception leaves the method.
				exchangeHelper.removeListener(logListener);
			}
		}
	}
	
	private void removeEmptyEntries(HashMap map)
	{
		// Iterator.remove is used so that entries can be dropped during iteration without a
		// ConcurrentModificationException. Every value must be an ArrayList, or the cast fails.
		for (Iterator i = map.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry entry = (Map.Entry) i.next();
			ArrayList files = (ArrayList) entry.getValue();
			if (files.isEmpty())
			{
				i.remove();
			}
		}
	}
	
	@Override
	protected void checkDatabasesActive(List selectedDatabaseList)
	{
		// The listener routes the events fired below while this check runs.
		ExchangeDatabaseLogListener logListener = new ExchangeDatabaseLogListener(this);
		exchangeHelper.addListener(logListener);
		
		VSSDatabaseEvent e = exchangeHelper.getEventHandler();
		
		if (MSExchangeBackupManager.debugEnabled)
		{
			exchangeHelper.printLocalFileLists();
		}
		
		try
		{
			// Mount problems are reported first. Then, for each of three lists, the name of every
			// selected item is reported with DATABASE_NOT_ACTIVE and this computer's name.
			reportUnmountedDatabases(e);
			
			// Check the active state of Mailbox Databases
			ArrayList mailboxList = filterSelected(exchangeHelper.getDatabaseList());
			if (mailboxList != null && !mailboxList.isEmpty())
			{
				for (Iterator i = mailboxList.iterator(); i.hasNext(); )
				{
					String db = (String) i.next();
		    		
		    		e.fireConnected(Messages2.BUNDLE.getMessage("DATABASE_NOT_ACTIVE", db, SystemInfo.getComputerName()));
				}
			}
			
			// Check the active state of the storage list
			ArrayList storeList = filterSelected(exchangeHelper.getStorageList());
			if (storeList != null && !storeList.isEmpty())
			{
				for (Iterator i = storeList.iterator(); i.hasNext(); )
				{
					String db = (String) i.next();
	    			
					// Storage list names are reduced to their last path segment before being
					// reported.
					e.fireConnected(Messages2.BUNDLE.getMessage("DATABASE_NOT_ACTIVE", FileUtil.getFileName(db), SystemInfo.getComputerName()));
				}
			}
			
			// Check the active state of Storage Groups
			ArrayList sgList = filterSelected(exchangeHelper.getStorageGroups());
			if (sgList != null && !sgList.isEmpty())
			{
				for (Iterator i = sgList.iterator(); i.hasNext(); )
				{
					String db = (String) i.next();
	    			
					e.fireConnected(Messages2.BUNDLE.getMessage("DATABASE_NOT_ACTIVE", db, SystemInfo.getComputerName()));
				}
			}
			
			// The superclass check runs last, still inside the try, so the listener stays
			// registered during it.
			super.checkDatabasesActive(selectedDatabaseList);
		}
		finally
		{
			exchangeHelper.removeListener(logListener);
		}
	}
	
	private BackupFileLocal createFileEntry(String parent, VssInstance instance)
	{
		// The server host serves as both the file path and the last path argument of the
		// constructor.
		String path = instance.getServerHost();
		String type = instance.getId();
		String name = instance.getName();
		
		if (MSExchangeBackupManager.debugEnabled)
		{
			System.out.println("[createBackupFile] Parent=" + parent + ", Path=" + path + ", Type=" + type);
		}
		
		// An empty id is expected for the placeholder ancestors that addFileEntry builds with id
		// "". Their type is looked up from the path instead.
		if ("".equals(type))
		{
			type = exchangeHelper.getPathFor(path, true);
		}
		
		String displayPath = FileUtil.getFileName(name);
		String pathXml = instance.toXml(); // the xml content
		String mappedPath = exchangeHelper.getMappedFileName(path);
		if (instance instanceof VssComponent)
		{
			String owner = "";
			// Owner servers are set to this computer only when isDag reports true for the
			// application version, and to "" otherwise. This happens before toXml, so the stored
			// XML carries the owner.
			if (MSExchangeBackupManager.isDag(backupSet.getApplicationVersion()))
			{
				owner = SystemInfo.getComputerName();
			}
			
			VssComponent component = (VssComponent) instance;
			component.setOwnerServers(owner);
			
			pathXml = component.toXml();
		}
		// Positional constructor: the path, mapped path, XML content, type and display name are
		// the values that vary; every other field is a fixed empty or zero value.
		BackupFileLocal bf = new BackupFileLocal(
				"T",
				"",
				path,
				"0",
				-1L,
				"",
				false,
				"",
				0L,
				0L,
				"",
				-1,
				-1,
				"",
				mappedPath,
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				pathXml,
				type,
				Long.toString(0L),
				"",
				displayPath,
				path,
				"");
		
		bf.setBackupStatus((byte) 0);
		bf.setChecksum("");
		bf.setSignature("");
		// Entry type 1 and status 0 are set explicitly after construction.
		bf.setEntryType((byte) 1);
		
		// Selected databases use their own path as root path. In this class isRelatedPath always
		// returns true, so every other entry gets "ROOT" unless a subclass overrides it.
		if (isDatabaseSelected(path))
		{
			bf.setRootPath(path);
		}
		else if (isRelatedPath(path))
		{
			bf.setRootPath("ROOT");
		}
		return bf;
	}
	
	/**
	 * Adds a file item to a list based on the parent path.
	 */
	private void addFileEntry(String parent, BackupFileLocal file)
	{
		// A null parent is stored under the empty-string root key.
		if (parent == null)
		{
			parent = "";
		}
		
		ArrayList entries = (ArrayList) fileEntriesByParent.get(parent);
		// The first entry for a parent also creates an entry for that parent under its
		// grandparent. The recursion climbs until FileUtil.getParent returns null, so adding one
		// deep file builds the whole missing ancestor chain.
		if (entries == null)
		{
			entries = new ArrayList();
			fileEntriesByParent.put(parent, entries);
			
			// insert the parent as an entry too
			String grandParent = FileUtil.getParent(parent);
			if (grandParent != null) // only add parent if grand parent is not null
			{
				addFileEntry(grandParent, createFileEntry(grandParent, new VssInstance("", parent, FileUtil.getFileName(parent))));
			}
		}
		entries.add(file);
		
		// A directory gets an empty list keyed by its own path, replacing any list already there.
		// removeEmptyEntries drops it later if it is still empty.
		if (file.isDir()) // add the identifier for an empty directory
		{
			fileEntriesByParent.put(file.getPath(), new ArrayList());
		}
	}
	
	@Override
	protected void logVersionInfo()
	{
		try
		{
			// The log entry carries "version (build)" with type -1. Any Throwable is swallowed, so
			// a failed version lookup never stops the backup.
			String exVer = MSExchangeBackupMgr.getExchangeVersion();
			String exBuild = MSExchangeBackupMgr.getExchangeBuild();
			
			String msg = exVer + " (" + exBuild + ")";
			LogEntry logEntry = new LogEntry();
			logEntry.message = msg;
			logEntry.detail = "";
			logEntry.type = -1;
			logger.addEntry(logEntry);
			logger.logInfo(msg);
		}
		catch (Throwable t)
		{
		}
	}
	
	// Adds the metadata files under each database entry
	private void addMetadataFiles(String parent, File componentsFile, File writersFile)
	{
		// A parent with no list ends the recursion. Database-type children receive entries named
		// child path plus a backslash plus the file name; any other child is descended into.
		ArrayList entries = (ArrayList) fileEntriesByParent.get(parent);
		if (entries != null)
		{
			for (Iterator i = entries.iterator(); i.hasNext(); )
			{
				BackupFileLocal item = (BackupFileLocal) i.next();
				String path = item.getFilePath();
				
				String type = item.getExtType();
				if (MSExchangeBackupManager.isDatabaseTypeName(type))
				{
					addFileEntry(path, createLocalFileEntry(componentsFile, path + "\\" + componentsFile.getName())); // this is for the database instance
					addFileEntry(path, createLocalFileEntry(writersFile, path + "\\" + writersFile.getName())); // this is for the database instance
				}
				else
				{
					addMetadataFiles(path, componentsFile, writersFile);
				}
			}
		}
	}
	
	@Override
	protected String getSelectedDatabaseNames()
	{
		// Returns "" when no helper is bound, and also whenever isDag is false.
		if (this.exchangeHelper == null)
		{
			return "";
		}
		String databaseNames = "";
		if (MSExchangeBackupManager.isDag(backupSet.getApplicationVersion()))
		{
			ArrayList mailboxStores = filterSelected(exchangeHelper.getMailboxStores());
			ArrayList publicStores = filterSelected(exchangeHelper.getPublicStores());
			
			// Selected mailbox store names come first, then public store names.
			databaseNames = appendNames(databaseNames, mailboxStores);
			databaseNames = appendNames(databaseNames, publicStores);
		}
		
		return databaseNames;
	}
	
	private ArrayList filterSelected(ArrayList instances)
	{
		// Keeps the names, not the paths, of items whose path the backup set selects. The result
		// is never null, and every element of the input must be a BackupComponentXml.
		ArrayList alFiltered = new ArrayList();
		for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) instances)
		{
			String path = bci.getPath();
			if (backupSet.isSelected(new PathSelector(path)))
			{
				alFiltered.add(bci.getName());
			}
		}
		
		return alFiltered;
	}
	
	private void addRelatedFiles(String path) throws VSSDatabaseException
	{
		// A null path or a null listing ends this level.
		if (path == null)
		{
			return;
		}
		
		Collection instances = exchangeHelper.listSelectableDatabases(path);
		if (instances == null)
		{
			return;
		}
		
		for (Iterator i = instances.iterator(); i.hasNext(); )
		{
			VssInstance instance = (VssInstance) i.next();
			String serverHost = instance.getServerHost();
			
			if (backupSet.isRelated(new PathSelector(serverHost)))
			{
				// stop once a database is found in the tree structure
				String container = exchangeHelper.getPathFor(serverHost, true);
				// Return rather than continue: once a database-type container is reached, the
				// remaining siblings at this level are skipped as well.
				if (MSExchangeBackupManager.isDatabaseTypeName(container))
				{
					return;
				}
				
				String parent = FileUtil.getParent(serverHost); // the parent of the database instance
				addFileEntry(parent, createFileEntry(parent, instance));
				// Recursion descends into each related non-database instance, and each one is
				// added before its children.
				addRelatedFiles(serverHost); // recursive call to add the children of this instance
			}
		}
	}
	
	private void reportUnmountedDatabases(VSSDatabaseEvent e)
	{
		// Runs only when isDag reports true. Selected mailbox and public stores missing from the
		// pending list are reported through fireDisconnected.
		if (MSExchangeBackupManager.isDag(backupSet.getApplicationVersion()))
		{
		    ArrayList pendingList = exchangeHelper.getPendingList();
		    
		    // Check the active state of Mailbox Stores
			ArrayList storeList = exchangeHelper.getMailboxStores();
			for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) storeList)
			{
				String path = bci.getPath();
				if (backupSet.isSelected(new PathSelector(path)))
    			{
					if (!pendingList.contains(path))
					{
						// A disabled store is reported as DATABASE_NOT_MOUNTED and an enabled one
						// as DATABASE_NOT_EXIST. The display name is appended in quotes after the
						// localized DATABASE label.
						String msg = Messages.BUNDLE.getMessage(bci.isEnabled() == false ? "DATABASE_NOT_MOUNTED" : "DATABASE_NOT_EXIST");
	        			e.fireDisconnected(msg + " " + Messages.BUNDLE.getMessage("DATABASE") + " = \"" + bci.getDisplayName() + "\"");
					}
    			}
			}
		    
			// Check the active state of Public Folders
			ArrayList publicList = exchangeHelper.getPublicStores();
			for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) publicList)
			{
				String path = bci.getPath();
				if (backupSet.isSelected(new PathSelector(path)))
    			{
					if (!pendingList.contains(path))
					{
						String msg = Messages.BUNDLE.getMessage(bci.isEnabled() == false ? "DATABASE_NOT_MOUNTED" : "DATABASE_NOT_EXIST");
	        			e.fireDisconnected(msg + " " + Messages.BUNDLE.getMessage("DATABASE") + " = \"" + bci.getDisplayName() + "\"");
					}
    			}
			}
		}
	}
	
	@Override
	public ArrayList getAllDatabaseNames()
	{
		// A null result means isDag is false, and then null is returned without reading the
		// helper's lists.
		ArrayList databaseNames = getDatabaseNames(false);
		if (databaseNames == null)
		{
			return null;
		}
		
		ArrayList databaseList = exchangeHelper.getDatabaseList();
		for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) databaseList)
		{
			String path = bci.getPath();
			// Paths from the database list, the storage groups and the storage list are appended
			// in that order. contains skips duplicates with a linear scan.
			if (!databaseNames.contains(path))
			{
				databaseNames.add(path);
			}
		}
		
		ArrayList storageGroups = exchangeHelper.getStorageGroups();
		for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) storageGroups)
		{
			String path = bci.getPath();
			if (!databaseNames.contains(path))
			{
				databaseNames.add(path);
			}
		}
		
		ArrayList storageList = exchangeHelper.getStorageList();
		for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) storageList)
		{
			String path = bci.getPath();
			if (!databaseNames.contains(path))
			{
				databaseNames.add(path);
			}
		}
		
		return databaseNames;
	}
	
	@Override
	protected ArrayList getDatabaseNames(boolean isForBackup)
	{
		// When isDag is true, collects mailbox then public store paths. For a backup, only paths
		// the set relates to as a prefix are kept. Otherwise returns null, which
		// getAllDatabaseNames relies on.
		if (MSExchangeBackupManager.isDag(backupSet.getApplicationVersion()))
		{
			// for DAG
			ArrayList databases = new ArrayList();

			ArrayList mailboxStores = exchangeHelper.getMailboxStores();
			for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) mailboxStores)
			{
				String path = bci.getPath();
				if (isForBackup && !backupSet.isRelated(new PathPrefixSelector(path)))
				{
					continue;
				}
				
				databases.add(path);
			}

			ArrayList publicStores = exchangeHelper.getPublicStores();
			for (BackupComponentXml bci : (ArrayList<BackupComponentXml>) publicStores)
			{
				String path = bci.getPath();
				if (isForBackup && !backupSet.isRelated(new PathPrefixSelector(path)))
				{
					continue;
				}
				
				databases.add(path);
			}
			
			return databases;
		}
		else
		{
			return null;
		}
	}
	
	@Override
	protected void execute() throws SqlServerException
	{
		synchronized (backupSetCmd)
		{
			ExchangeDatabaseLogListener logListener = new ExchangeDatabaseLogListener(this);
			exchangeHelper.addListener(logListener);
			
			try
			{
				// Runs under the shared lock, with the listener registered for the length of the
				// superclass database backup.
				super.runDatabaseBackup(exchangeHelper.getEventHandler());
			}
			finally
			{
				exchangeHelper.removeListener(logListener);
			}
		}
	}
	
	@Override
	protected void prepareBackup() throws VSSDatabaseException
	{
		synchronized (backupSetCmd)
		{
			ExchangeDatabaseLogListener logListener = new ExchangeDatabaseLogListener(this);
			exchangeHelper.addListener(logListener);
			
			try
			{
				// The file sink is set on the helper before the snapshot runs, so it is in place
				// during snapshot creation.
				exchangeHelper.setFileSink(fileSink);
				
				runVssBackup(exchangeHelper.getEventHandler());
			}
			finally
			{
				exchangeHelper.removeListener(logListener);
			}
		}
	}
	
	@Override
	protected void runVssBackup(VSSDatabaseEvent e) throws VSSDatabaseException
	{
		// A destination not chosen to start the shadow copy reuses the snapshot object another
		// destination stored on backupSetCmd. If the shared job type is DATABASE, it also forces
		// its own type and scanner to DATABASE, then initializes COM and returns.
		if (!backupSetCmd.isRunStartShadowCopy(destination.getID()))
		{
			// skip starting shadow copy for other destinations
			setExchangeMapi((MSExchangeBackupManager) backupSetCmd.getVssDatabase());
			if ("DATABASE".equals(backupSetCmd.getJobType()))
			{
				this.backupType = "DATABASE";
				
				((VssBackupScanner) cbtStopDetector).resetToDatabase();
			}
			comHelper.CoInitializeEx(0);
			return;
		}
		
		VssSnapshotControl mapi = getExchangeMapi();
		// COM is initialized on this path even when the backup is stopped, and no snapshot is
		// created in that case.
		comHelper.CoInitializeEx(0);
		if (!isBackupStopped())
		{
			try
			{
				mapi.createSnapshot(getVssDatabase(), e);
			}
			catch (VSSDatabaseOperationException ex)
			{
				logError((Object) Messages.BUNDLE.getMessage("CANNOT_START_VSS", ex.getMessage()));

				throw ex;
			}
			catch (VSSDatabaseAccessException ex)
			{
				// no full job information found from server
				logWarning((Object) Messages.BUNDLE.getMessage("NO_FULL_BJOB_FOUND_WILL_RUN_IN_FULL"));

				resetAfterFailure();

				mapi.createSnapshot(getVssDatabase(), e);
			}
			catch (VSSDatabaseStateException ex)
			{
				resetAfterFailure();

				mapi.createSnapshot(getVssDatabase(), e);
			}
			catch (VSSDatabaseInitException ex)
			{
				logWarning((Object) Messages.BUNDLE.getMessage("NO_EDB_FOUND_WILL_RUN_IN_FULL"));

				resetAfterFailure();

				mapi.createSnapshot(getVssDatabase(), e);
			}
			catch (Exception ex)
			{
				logError((Object) Messages.BUNDLE.getMessage("CANNOT_START_VSS", ex.getMessage()));

				throw ex;
			}

			// Reached only after a successful creation, on the first try or the retry.
			mapi.setPassive(true);
		}

		// Stored even when the backup was stopped, so the other destinations' runVssBackup can
		// pick it up.
		backupSetCmd.setVssDatabase(mapi);
	}
	
	@Override
	protected void finishBackup()
	{
		// Unlike the neighbouring steps, this one does not lock on backupSetCmd; it only scopes
		// the listener around runVssTask.
		ExchangeDatabaseLogListener logListener = new ExchangeDatabaseLogListener(this);
		exchangeHelper.addListener(logListener);
		
		try
		{
			super.runVssTask(exchangeHelper.getEventHandler());
		}
		finally
		{
			exchangeHelper.removeListener(logListener);
		}
	}
	
	@Override
	protected void deleteTempFiles() throws IOException, InvalidAlgorithmParameterException
	{
		synchronized (backupSetCmd)
		{
			// Temp files are deleted only by the destination that backupSetCmd lets run the end
			// job, and only if the set allows temp-file deletion.
			if (backupSetCmd.isRunEndJob(destination.getID()) && backupSet.isDeleteTempFile())
			{
				// delete the temp files
				ArrayList tempFiles = null;
				try
				{
					// Each File in the list returned by runBackup is deleted. Any Throwable is
					// swallowed and printed only in debug mode, and the list is cleared in every
					// case.
					tempFiles = ((BackupTaskFactory) backupSetCmd).runBackup();

					for (Iterator i = tempFiles.iterator(); i.hasNext(); )
					{
						File tempFile = (File) i.next();
						FileUtil.delete(tempFile);
					}
				}
				catch (Throwable t)
				{
					if (MSExchangeBackupManager.debugEnabled)
					{
						t.printStackTrace();
					}
				}
				finally
				{
					if (tempFiles != null)
					{
						tempFiles.clear();
					}
				}
			}
			
			// The superclass cleanup runs whether or not the branch above did.
			super.deleteTempFiles();
		}
	}
	
	@Override
	protected String getModuleDisabledMessage()
	{
		return Messages.BUNDLE.getMessage("BS_MSEXCHANGE_MODULE_NOT_ENABLED");
	}
	
	@Override
	protected boolean isExchangeEnabled()
	{
		// The license decides whether this module may run; createUploadManager passes the result
		// to the hot-upload manager.
		return ((OsUtil) osUtil).getLicense().isMSExchangeBackupEnabled();
	}
	
	// Methods implementing ManagedTask interface
	@Override
	public boolean resolveShortcutSources() throws VSSDatabaseException
	{
		// The lock here is exchangeHelper, not backupSetCmd. COM is initialized and released
		// around disableCircularLogging, and the method returns true unless that call throws.
		ExchangeDatabaseLogListener logListener = new ExchangeDatabaseLogListener(this);
		
		synchronized (exchangeHelper)
		{
			exchangeHelper.addListener(logListener);
			comHelper.CoInitializeEx(0);
			
			try
			{
				exchangeHelper.disableCircularLogging();
			}
			finally
			{
				comHelper.CoUninitialize();
				exchangeHelper.removeListener(logListener);
			}
		}
		
		return true;
	}
	
	@Override
	protected void initBackupSession() throws ExchangeLocalizedException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException2, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		// The helper is bound only if the selected source list holds at least one non-null id.
		// Otherwise, unless a helper was bound earlier, the run fails with NO_DATABASE_IN_BSET.
		super.initBackupSession();
		
		for (String pathId: (List<String>) backupSet.getSelectedSourceList())
		{
			if (pathId != null)
			{
				exchangeHelper = (MSExchangeBackupMgr) mgrObject;
				exchangeHelper.setSession(backupOptions, sessionId);
				break;
			}
		}
		
		if (exchangeHelper == null)
		{
			throw new UnspecifiedExchangeException(Messages.BUNDLE.getMessage("NO_DATABASE_IN_BSET"));
		}
		
		logMessage(backupType);
	}
	
	@Override
	protected void restoreBackupSession()
	{
		super.restoreBackupSession();
		// Restore binds the helper without the selected-source check that initBackupSession makes.
		exchangeHelper = (MSExchangeBackupMgr) mgrObject;
		logMessage(backupType);
	}
	
	@Override
	protected UploadWatcher createUploadWatcher(UploadManager hu) throws BackupException
	{
		// The depth handed to the watcher is one more than the Exchange path depth for the
		// application version.
		return new ManualUploadTask(osUtil, cbtStopDetector, hu, logger, getServerVersion(), MSExchangeBackupManager.getPathDepth(backupSet.getApplicationVersion()) + 1);
	}
	
	@Override
	protected void backupWithWatcher(UploadWatcher uploadWatcher, List sourceList) throws ServiceException2, AppException, CloudOperationException, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
	{
		if (isBackupStopped())
		{
			return;
		}
		
		// Multiple-host sets back up each selected source separately. Of the given watcher, only
		// its upload manager is used here.
		if (backupSet.isMultipleHostBackupSet())
		{
			this.runFullBackup(uploadWatcher.getUploadManager());
		}
		else
		{
			backupWithBreakDown(uploadWatcher, sourceList);
		}
	}
	
	protected String getServerVersion()
	{
		return exchangeHelper.getServerVersion();
	}
	
	private void runFullBackup(UploadManager uploadManager) throws ServiceException2, AppException, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
	{
		// Two parallel lists are built: one with the source paths and one with the sources
		// themselves.
		ArrayList sourceList = new ArrayList();
		ArrayList exchangeSources = new ArrayList();
		
		ArrayList selectedSources = exchangeHelper.getSelectedSources();
		for (SelectedSource source: (ArrayList<SelectedSource>) selectedSources)
		{
			sourceList.add(source.getPath());
			exchangeSources.add(source);
		}
		
		SelectedSourceFileHandler fileHandler = new SelectedSourceFileHandler(sourceList, exchangeSources, osUtil, uploadManager, backupSet.isFollowLink(), backupSetCmd.getConfigData());
		
		// Create Upload Watcher
		UploadWatcher localFileWatcher = createUploadWatcher(uploadManager);
		// Anything other than a ManualUploadTask aborts the run with a RuntimeException before
		// watching starts.
		if (!(localFileWatcher instanceof ManualUploadTask))
		{
			throw new RuntimeException("[AbstractBreakDownableCmd.doBackupWithBreakDownSelectedSource] localFileWatcher is expected to be OnShallUpload_Watcher_BreakDownable.");
		}
		
		ManualUploadTask uploadWatcher = (ManualUploadTask) localFileWatcher;
		uploadWatcher.startWatching();
		// Watching is stopped and the file handler released even if one of the per-source backups
		// throws.
		try
		{
			uploadWatcher.watch(backupSet, fileHandler);
			this.backupSources(selectedSources);
		}
		finally
		{
			uploadWatcher.stopWatching();
			fileHandler.release();
		}
	}
	
	private void backupSources(ArrayList sources)
	{
		for (SelectedSource source: (ArrayList<SelectedSource>) sources)
		{
			String path = source.getPath();
			
			try
			{
				// The stop and cancel checks run before each source, so a cancel takes effect
				// between sources.
				if (isBackupStopped() || logger.isCancelled())
				{
					return;
				}
				
				// Add filter set for BackupExchangeDatabaseCmd
				ArrayList al = new ArrayList();
				// Each source runs against a clone of the set whose selected-source list holds
				// only that source.
				BackupSet bset = ((BackupSet) backupSet).clone();
				
				al.add(source);
				bset.setSelectedSourceKeyList(al);
				
				// Path to source
				String sourcePath = source.getPath();
				ArrayList pathIdUpwards = new ArrayList();
				
				// Collects every ancestor path, nearest parent first, until FileUtil.getParent
				// returns null, so the filter set covers the whole chain up to the root.
				String parentPath = FileUtil.getParent(sourcePath);
				while (parentPath != null)
				{
					pathIdUpwards.add(parentPath);
					parentPath = FileUtil.getParent(parentPath);
				}
				BackupFilterUtil.addFilterSet(backupSet, bset, sourcePath, pathIdUpwards);
				
				// Start backup
				BackupExchangeDatabaseCmd bfCmd = new BackupExchangeDatabaseCmd(exchangeHelper, bset, pathPrefix, backupType, logger, uploadListener, (BackupTaskFactory) backupSetCmd, destination, cancelFlag, path, tempDir, fileSink, fileSink.getWriter(), queueRef, pendingPaths, scanner, statusReporter);
				
				// Runs synchronously. An exception for one source is printed and logged, and the
				// loop goes on to the next source.
				bfCmd.run();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				logger.logError(ex.getMessage());
			}
		}
	}
	
	protected boolean isIncremental()
	{
		// backupDatabaseFiles branches on this: true reads live databases and saves a new
		// snapshot, false reuses the stored snapshot map.
		return backupSetCmd.consumeCancelRequest();
	}
	
	protected boolean isDatabaseSelected(String database)
	{
		// createFileEntry uses this to decide whether an entry's root path is its own path.
		return exchangeHelper.isSourceSelected(database);
	}
	
	protected boolean isRelatedPath(String path)
	{
		return true;
	}
	
	@Override
	protected void resetAfterFailure() throws SqlServerException
	{
		super.resetAfterFailure();
		
		// Keeps the helper's backup type in step with backupType once the superclass reset has
		// run.
		if (exchangeHelper != null)
		{
			logMessage(backupType);
		}
		
		if (cbtStopDetector != null)
		{
			((VssBackupScanner) cbtStopDetector).resetToDatabase();
		}
		
		// Publishing the type on backupSetCmd lets other destinations, in runVssBackup, see that
		// the job fell back to DATABASE.
		backupSetCmd.setJobType(backupType);
	}
	
	@Override
	protected VssSnapshotControl getVssSession()
	{
		// Returns the same snapshot object as getExchangeMapi.
		return getExchangeMapi();
	}
}
