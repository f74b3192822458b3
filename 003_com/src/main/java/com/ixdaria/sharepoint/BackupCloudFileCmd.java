/*
 * Runs a backup of a cloud file backup set by overriding the hooks of BackupFileCmd. beforeBackup
 * opens the cloud backup manager held in backupFile through restoreSourceKeys, first deleting
 * plain files from its cache working directory, and attaches a shared BackupEventListener to the
 * cloud manager's logger. afterBackup closes the manager, deletes the cache folder's plain files
 * again and detaches that listener. uploadFiles keeps the selected source paths that exist in the
 * cloud, sorts them and uploads them through a CloudFileUploadHandler, while SourceScanTask and
 * CloudFileReader work on the same backupFile. For Dropbox Business destinations that have been
 * migrated, downloadRemoteFiles also migrates the local index.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileList;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudFileRequestGenerator;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.FileSetCloseException;
import com.ixdaria.obx.core.backup.file.FileSetReadException;
import com.ixdaria.obx.core.backup.file.FileSetStateException;
import com.ixdaria.obx.core.backup.file.FileSetWriteException;
import com.ixdaria.obx.core.backup.hotUpload.CloudFileUploadHandler;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.SourceScanTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.MigrationStatus;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Backup command for cloud file backup sets.
 */
public class BackupCloudFileCmd extends BackupFileCmd {
	/**
	 * Null until restoreSourceKeys opens it, and reopened there once closed; listExistingSources,
	 * getFileSetInfo and preBackupHook dereference it, so beforeBackup must run before them.
	 */
	protected AbstractCloudBackupMgr backupFile = null;
	/**
	 * When true, a selected path that splits into fewer than two segments is kept without checking
	 * that it exists in the cloud.
	 */
	protected boolean                includeRoots = false;
	
	/**
	 * One instance for the whole command, so the listener that ensureWorkingDir adds is the same
	 * object that executeJob removes.
	 */
	private GeneralEventListener listener2 = new BackupEventListener(this);

	public BackupCloudFileCmd(AbstractCommandInfo cmdInfo, BackupSet bset, String workingDir, 
	        					String type, BackupTimestamp bts, 
	        					String tempFolder, BackupSetRunner backupMgr, AbstractDestination backupDestination)
	{
		super(cmdInfo, bset, workingDir, type, bts, tempFolder, backupMgr, backupDestination);
	}

	@Override
	protected void initialize()
	{
	}
	
	@Override
	protected boolean isBackupAllowed(boolean isVssBackup, ApplicationType appType) {
	    // On Windows 10 or later, each JVM option for which addDefenderExclusion returns false is
	    // gathered and reported in a single notice joined with commas, e.g. two failing options
	    // "a" and "b" give "a,b"; the notice does not stop the backup, and the result still comes
	    // from the parent.
	    if (AbstractCommandInfo.isWindows10OrLater()) {
	        String[] jvmOptions = cmdInfo.getJvmOptions();
	        List invalidJvmOptions = new ArrayList();
	        if (jvmOptions != null && jvmOptions.length != 0) {
	            for (String option : jvmOptions) {
	                if (!AbstractCommandInfo.addDefenderExclusion(option)) {
	                    invalidJvmOptions.add(option);
	                }
	            }
	        }
	        
	        if (!invalidJvmOptions.isEmpty()) {
	            String option = StringUtil.join(invalidJvmOptions.toArray(), ",");
	            statusLogger.logNotice(ObxResources.resources.getMessage("APPLICATION_PROCESSES_NOT_IN_WINDOWS_DEFENDER_EXCLUSION_LIST", cmdInfo.getLocale(), new Object[]{option}));
	        }
	    }
	    
	    return super.isBackupAllowed(isVssBackup, appType);
	}

	@Override
	protected void createRequestGenerator()
	{
        // The generator gets backupFile as it is at this moment, so it sees null if the manager
        // has not been opened yet.
        requestGenerator = new CloudFileRequestGenerator(cmdInfo, statusLogger, backupSet, sourceRoot, threadPool, bsetFolderName, sourceConfig, backupFile, backupFileContext, tempFolder, runConfig, null, sourceKeyStore.getSourceKeys(), this);
	}

	protected void ensureWorkingDir()
	{
		// Routes the cloud manager's logger events to the status logger; does nothing while no
		// manager is open, and adds the listener again on every call.
		if (backupFile != null)
		{
			EventListener el = validateDestinations();
			AbstractCloudMgr cloudMgr = backupFile.getCloudMgr();
			Signal logger = cloudMgr.getLogger();
			logger.addListener(el);
		}
	}
	protected void executeJob()
	{
		// Detaches the same shared listener; called from closeBackupFile whether or not the close
		// succeeded.
		if (backupFile != null)
		{
			AbstractCloudMgr cloudMgr = backupFile.getCloudMgr();
			Signal logger = cloudMgr.getLogger();
			logger.removeListener(validateDestinations());
		}
	}
	public EventListener validateDestinations()
	{
		return listener2;
	}

	@Override
	protected void createShadowCopy()
	{
	}

	@Override
	protected void releaseShadowCopy()
	{
	}

	@Override
	protected void uploadFiles()
	{
		if (isInterrupted()) return;

		// The listener is registered only for the upload and is unregistered in the finally block
		// even when the upload fails.
		OwnerBackupListener ownerBackupListener = new OwnerBackupListener(this);
		runnableSet.register(ownerBackupListener);
		try
		{
			List sources = collectBackupSources(backupSet);
	        // Sources are path strings, so they are uploaded in their natural string order.
	        Collections.sort(sources);
			if (!backupSet.isUploadPermission())
			{
            	// Without upload permission only the flag is cleared; uploadSources still runs
            	// with it.
            	uploadFilesAllowed = false;
			}
			uploadSources(createHotUploadTask(), sources);
	    	System.gc();System.gc();System.gc();
	    	System.runFinalization();
		}
		catch (Exception e)
		{
			// Any failure is reported to the status log and swallowed, so the caller sees a normal
			// return.
			String message = "[BackupCloudFileCmd.uploadBackupFiles][" + e.getClass().getName() + "] Error=" + DebugLog.formatError(e, true);
			statusLogger.reportError(message);
			e.printStackTrace();
		}
		finally
		{
			runnableSet.unregister(ownerBackupListener);
		}
	} 

	/**
	 * Retrieves the list of files to be backed up. 
	 */
	@Override
	protected List collectBackupSources(BackupSet bset)
	{
        	return listExistingSources(bset);
	}
	
	protected List listExistingSources(BackupSet bset)
	{
		List selectedSources = bset.getSelectedSourceList();		
		LinkedList sources = new LinkedList();
		
		for (Iterator selSourceIter = selectedSources.iterator(); selSourceIter.hasNext();)
		{
			// Paths keep the order of the selected source list; a path is dropped, with a warning,
			// when it does not exist or the existence check throws CloudException2, and the
			// remaining paths are still checked.
			String path = (String) selSourceIter.next();
			
			// Check for root dir
			String splitPath[] = StringUtil.split(path, backupFile.getCloudMgr().getPathSeparator());
			
			if (includeRoots && splitPath.length < 2)
			{
				sources.add(path);
				continue;
			}
			
			try
			{
				if (!backupFile.fileExists(path))
			    {
				    statusLogger.logWarning(ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", cmdInfo.getLocale(),  new Object[] { path }));
				    continue;
			    }
			}
			catch (CloudException2 e)
			{
				statusLogger.logWarning(ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] { ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", cmdInfo.getLocale(), new Object[] { path }), e.getMessage()}));
				continue;
			}
			
			sources.add(path);
		}
		
		return sources;
	}
	
	protected String validateCloudFileDestination()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Any settings object other than CloudFileSettings ends the backup with an unchecked
		// exception; otherwise the destination type string is returned for SourceScanTask.
		if (appSettings instanceof CloudFileSettings == false)
		{
			throw new RuntimeException("Wrong type of application settings for " + backupSet.getType() + " type backup set.");
		}
		
		return ((CloudFileSettings) appSettings).getDestination().getType();
	}

	@Override
	protected HotUploadWatcher createHotUploader(UploadHandler handler) throws BackupException4
	{
		return new SourceScanTask(cmdInfo, backupFileChangeTable, handler, statusLogger, validateCloudFileDestination());
	}
	
	@Override
	protected UploadHandler createHotUploadTask()
	{
		return new CloudFileUploadHandler(cmdInfo, backupFile, backupSet, statusLogger, tempFolder);
	}
	
	/**
	 * Upload files found on the selected backup sources.
	 */
	@Override
	protected void sendBackupFiles(HotUploadWatcher hotUploadWatcher, List sources) throws BackupJobException, UploadException, IOException, InterruptedException, SQLException
	{
		if (isInterrupted()) return;
		
		hotUploadWatcher.upload(backupSet, sources, getFileSetInfo());
	}

	/**
	 * Close backup source.
	 */
	@Override
	protected void cleanupBackup() throws BackupCloseException, FileSetCloseException, FileSetStateException, IOException, InterruptedException
	{
		try
		{
			// The parent cleanup in finally runs even when closing the cloud manager throws.
			if (backupFile != null)
				backupFile.close();
		}
		finally
		{
			super.cleanupBackup();
		}
	}
	
	@Override
	protected void beforeBackup() throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
	{
		restoreSourceKeys();
	}
	
	/**
	 * This method closes the file set store.
	 */
	@Override
	protected void afterBackup()
	{
		closeBackupFile();
	}
	
	/**
	 * Opens the cloud backup manager for the working directory when needed and registers the event listener.
	 */
	@Override
	protected void restoreSourceKeys() throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
	{
		// A new manager is created only when none is open; the listener is attached either way.
		if (backupFile == null || backupFile.isClosed())
		{
			String _cloudCacheWorkingDir = AbstractCommandInfo.getWorkingDir(backupSet, destination, null);
			
			// Clean up unnecessary files
			hasExistingAncestor(_cloudCacheWorkingDir);
			
			backupFile = (AbstractCloudBackupMgr) sourceKeyStore.createBackupMgr(_cloudCacheWorkingDir);
		}
		
		ensureWorkingDir();
	}
	
	@Override
	protected void closeBackupFile()
	{
		if (backupFile != null)
		{
			try
			{
				// backupFile keeps its reference after close, so a later restoreSourceKeys finds
				// it closed and opens a new one.
				backupFile.close();

				// Clean up unnecessary files
				String path = backupFile.getCacheDir().getAbsolutePath();
				hasExistingAncestor(path);
			}
			finally
			{
				// In finally, so the listener is removed even when close or the file cleanup
				// throws.
				executeJob();
			}
		}
	}
	
	// Deletes the plain files directly under the given folder; sub folders are kept.
	protected void hasExistingAncestor(String _cloudCacheWorkingDir)
	{
		// A null or empty path, or a folder that does not exist, leaves the disk unchanged.
		if(_cloudCacheWorkingDir == null || _cloudCacheWorkingDir.equals(""))
		{
			return;
		}
		
		File workingDir = new File(_cloudCacheWorkingDir);
		if(!FileUtil.exists2(workingDir))
		{
			return;
		}

		ChildFileList list = ChildFileList.open(_cloudCacheWorkingDir);
		try
		{
			// Only direct children are looked at; the result of delete is ignored, so a file that
			// cannot be deleted stays and the loop goes on.
			while(list.hasNext())
			{
				ChildFile currentChild = (ChildFile)list.next();
				String fileName = currentChild.getName();
				boolean isDirectory = currentChild.isDirectory();
				if(isDirectory)
				{
					continue;
				}
			
				File currentFile = new File(_cloudCacheWorkingDir, fileName);
				currentFile.delete();
			}
		}
		finally
		{
			// The child listing is closed even when a delete throws.
			list.close();
		}
	}

	@Override
	protected SQLiteStore getFileSetInfo()
	{
		// Needs an open backupFile, since the file set info is the manager's auth store.
		return backupFile.getAuthInfo();
	}
	
	@Override
	protected void preBackupHook()
	{
		User up =  cmdInfo.getUser();
		// Settings are pushed to the server only when a user exists and updateApplicationSettings
		// reports a change from the cloud manager.
		if (up != null && up.updateApplicationSettings(backupSet.getID(), backupFile.getCloudMgr()))
		{
			up.updateIncludeBackupSetSettingsToServer(sourceKeyStore.session, backupSet, destination, 
							false, false, false, true, false, false, false, false, false, false);
		}
	}
	
	@Override
	protected boolean isSaveSourceKeys()
	{
        // Strips the leading slash from each deselected and selected source path in place, e.g.
        // "/Docs/a" becomes "Docs/a", then sets rebuilt lists in the same order back on the backup
        // set; it returns true in every case.
        List deselList = backupSet.getDeselectedSourceKeyList();
        List files = new ArrayList(deselList.size());
        for (Iterator i = deselList.iterator(); i.hasNext();)
        {
        	DeselectedSource ds = (DeselectedSource)i.next();
        	String path = ds.getPath();
        	if (path.startsWith("/"))
        	{
        		ds.setPath(StringUtil.trimLeading(path, "/"));
        	}
        	files.add(ds);
        }
        List selList = backupSet.getSelectedSourceKeyList();
        List folders = new ArrayList(selList.size());
        for (Iterator i = selList.iterator(); i.hasNext();)
        {
        	SelectedSource sd = (SelectedSource)i.next();
        	String path = sd.getPath();
        	if (path.startsWith("/"))
        	{
        		sd.setPath(StringUtil.trimLeading(path, "/"));
        		folders.add(sd);
        	}
        	else
        	{
        		folders.add(sd);
        	}
        }
        backupSet.setSelectedSourceKeyList(folders);
    	backupSet.setDeselectedSourceKeyList(files);
        return true;
	}
	
	@Override
	protected CorruptedFilesRemover newCleaner(RemoteBDB$Cloud fileBackupContext)
	{
		// Only the exact type "Cloud File" gets a CloudFileReader, which reads sources through
		// backupFile; every other type uses the parent's cleaner.
		if ("Cloud File".equals(backupSet.getType()))
		{
			return new CloudFileReader(this, fileBackupContext, sourceRoot);
		}
		return super.newCleaner(fileBackupContext);
	}
	
	/**
	 * For Dropbox Business, once the destination is migrated, the index is migrated as well.
	 */
	@Override
	protected void downloadRemoteFiles() throws FileSetReadException, FileSetWriteException, FileSetStateException, IOException, SQLException
	{
		super.downloadRemoteFiles();
		AbstractCloudMgr mgr = backupFile != null ? backupFile.getCloudMgr() : null;
		// Runs only for a Dropbox Business manager and not for a BackupSubCmd.
		if (mgr instanceof DropboxBusinessManager && !( this instanceof BackupSubCmd))
		{
			DropboxDestination dest = (DropboxDestination)backupSet.getCloudFileDestination();
			CloudBasic cloud = backupFileSet.getCloud();
			// Acts once the destination is migrated and the index is not yet ready: an empty
			// backup set is just marked ready and committed, otherwise the index is migrated and
			// the remote files are downloaded a second time so the local data follows the migrated
			// index.
			if (dest.getMigrationStatus() == MigrationStatus.MIGRATED && !cloud.isIndexReady())
			{
				boolean IsEmptyBackupSet = backupFileSet.isEmpty(false);
				if (IsEmptyBackupSet) {
					cloud.markIndexReady();
					cloud.commit();	
				}
				else
				{
					DropboxBusinessIndexMigrator migrator = new DropboxBusinessIndexMigrator(cmdInfo, backupFile, 
										         									                (DropboxBusinessManager)mgr, backupFileSet, 
										         									                statusLogger, tempFolder);																				
					migrator.migrate();
					super.downloadRemoteFiles();
				}
			}
		}
	}
}
