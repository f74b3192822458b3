/*
 * Restores an Exchange mailbox database backup set. filterDatabaseFiles trims the selection to
 * files whose path equals an upload path of a discovered mailbox database. runRestore then handles
 * each database folder in turn: it downloads components.xml and writers.xml into the set's config
 * directory, asks ExchangeServerBackupHelper to prepare the database with them, restores the
 * folder's children and releases the database. The ids of those config files go into
 * restoredFileIds, which both restoreFile and ExchangeDbFileSelector read so the regular pass
 * skips them. A raw file mapping bypasses all of this and restores every listed file as it is.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangePSManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.DatabaseCallbackAdapter;
import com.ixdaria.afc.vssdatabase.DatabaseInfo;
import com.ixdaria.afc.vssdatabase.ICallback;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSetFactory;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSetBase;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileTask;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * <b>Restore Exchange Database Cmd</b>
 */
public class ExchangeDbRestoreJob extends ObcRestoreFileCmd
{
	/**
	 * Relays helper events to the job log: each handler writes one info, warning or error line and
	 * the same text to the report. The event handlers wrap a localized title into
	 * BS_GENERAL_MSG_WITH_SYMBOL. The report gets that title and the raw message separately, while
	 * the log line joins them with the message in quotes. The callback is registered only for the
	 * span of runRestore.
	 */
	private ICallback dbCallback = new DatabaseCallbackAdapter()
	{
		@Override
		public void onInfo(LogMessage2 s)
		{
			context.logger.logInfo(s.toString());
			context.logger.logReport(s.toString(), "", -1);
		}

		@Override
		public void onWarning(LogMessage2 s)
		{
			context.logger.logWarning(s.toString());
			context.logger.logReport(s.toString(), "", -1);
		}

		@Override
		public void onError(LogMessage2 s)
		{
			// Unlike onInfo and onWarning, the text of s is used as a resource key and looked up
			// before logging, not logged as it is.
			String msg = ObcRes.resources.getMessage(s.toString());
			context.logger.logError(msg);
			context.logger.logReport(msg, "", -1);
		}

		@Override
		public void onStartRestoreDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_START_RESTORE_EXCHANGE_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onEndRestoreDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_END_RESTORE_EXCHANGE_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onDismountDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_DISMOUNT_EXCHANGE_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onMountDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_MOUNT_EXCHANGE_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onRestoreToDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_RESTORE_TO_EXCHANGE_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onSuspendDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("SUSPEND_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onResumeDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("RESUME_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onUpdateDatabase(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("UPDATE_DATABASE"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onStartRestoreStorageGroup(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_START_RESTORE_MSEXCHANGE_STORAGE_GROUP"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onEndRestoreStorageGroup(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_END_RESTORE_MSEXCHANGE_STORAGE_GROUP"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}

		@Override
		public void onRestoreFileToStorageGroup(LogMessage2 ms)
		{
			String logSymbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_RESTORE_FILE_TO_STORAGE_GROUP"));
			String message = ms.toString();
			String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", logSymbol, "\"" + message + "\"");
			context.logger.logInfo(logMsg);
			context.logger.logReport(logSymbol, message, -1);
		}
	};

	/**
	 * Ids of the config files that runRestore submits itself; restoreFile and
	 * ExchangeDbFileSelector.isHandled read it so those files are not restored a second time.
	 * Nothing here clears it, so ids build up over the whole job, and contains is a linear scan.
	 */
	final List<Long> restoredFileIds = new LinkedList<>();

	public ExchangeDbRestoreJob(CloudRestoreSet aRestoreSet, String aDest, RestoreLocation aBase, CloudFileFilterHolder aFilterHolder, ProfileOptions aProfileOptions, ReportLogger aReportLogger, boolean aReRun, OPTION aOption, OPTION aPermissionOption, OPTION aTimestampOption)
	{
		super(aRestoreSet, aDest, aBase, aFilterHolder, aProfileOptions, aReportLogger, aReRun, aOption, aPermissionOption, aTimestampOption);
	}

	@Override
	protected void filterDatabaseFiles()
	{
		ArrayList<RestoreFile> restoreFileList = new ArrayList<>();
		RestoreLocation rl = context.getRestoreLocation();
		FileMapping fileMapping = null;
		if (rl instanceof FileMapping)
		{
			fileMapping = (FileMapping)rl;
		}
		// Used only to discover mailbox databases. The two paths that runRestore fills with the
		// config directory are passed empty here, and fileMapping stays null when the restore
		// location is not a FileMapping.
		ExchangeServerBackupHelper exchangeDatabaseDiscovery = new ExchangeServerBackupHelper((CloudRestoreSet)context.restoreSet, fileMapping, "","");
		ArrayList<MSExchangePSManager.MailboxDatabaseNode> arl = exchangeDatabaseDiscovery.getDatabaseNodes();

		// Keeps only the selected files whose full path matches an upload path of a discovered
		// mailbox database; any other file is logged as DATABASE_NOT_ACTIVE and dropped from the
		// restore list.
		for (RestoreFile file : toRestoreFiles(context.restoreSet.getRestoreFileList()))
		{
			boolean notExist = true;
			for (MSExchangePSManager.MailboxDatabaseNode node : arl)
			{
				String dbPath = node.getUploadPath();
				// Exact, case-sensitive string equality, so "C:\DB\db1.edb" does not match an
				// upload path of "c:\db\db1.edb".
				if (file.getFullPath().equals(dbPath))
				{
					notExist = false;
					break;
				}
			}

			// notExist is true here, meaning the file matched no discovered database node.
			if (notExist)
			{
				String dbName = FileUtil.getName(file.getName());
				String msg = ObxResources.resources.getMessage("DATABASE_NOT_ACTIVE", settings.getLocale(), new Object[]{dbName, SystemInfo.getLocalhostName()});
				context.logger.logInfo(msg);
			}
			else
			{
				restoreFileList.add(file);
			}
		}

		// Replaces the selection with only the matched files; if nothing matched, the list becomes
		// empty.
		context.restoreSet.setRestoreFileList(restoreFileList);
	}

	@Override
	protected void runRestore(RestoreJobListUtil restoreList) throws Exception
	{
		FileMapping fileMapping = (FileMapping)context.getRestoreLocation();

		// Raw mode goes through restoreAll, so no COM setup, config download or database
		// preparation happens.
		if (fileMapping.isRaw())
		{
			restoreAll(restoreList);
			return;
		}

		// Only folders that MSExchangeBackupManager accepts as database directories, at the
		// database level of the source path, drive the loop below.
		DatabaseFileList dbFileList = collectDatabaseFiles(restoreList);

		// Local folder for the downloaded config files
		File configFileLocation = context.restoreSet.getConfigDir();
		if (!configFileLocation.exists())
		{
			FileUtil.mkdirs(configFileLocation);
		}

		// COM is initialized once for the whole loop. The outer finally uninitializes it after the
		// callback is removed, however the loop ends.
		comLibrary.CoInitializeEx(0);

		try
		{
			ExchangeServerBackupHelper exchangeServerBackupHelper = new ExchangeServerBackupHelper((CloudRestoreSet)context.restoreSet, fileMapping, configFileLocation.getAbsolutePath(), "");
			exchangeServerBackupHelper.addCallback(dbCallback);

			try
			{
				for (BackupFile dbDir : dbFileList.getDatabaseFiles())
				{
					// components.xml and writers.xml of the database folder are restored first,
					// the database is then restored with the help of them
					RemoteBDB$Cloud remoteCloud = context.restoreSet.getBackupSet().isMultipleHostBackupSet() ? context.restoreSet.getCloud().getHostCloud((BackupFileMetadata)dbDir) : context.restoreSet.getCloud();
					// For a multiple-host set, the cloud of the host that owns this folder is
					// used; otherwise it is the set's single cloud. Both config files sit directly
					// in the database folder: "X\DB1" gives "X\DB1\components.xml" and
					// "X\DB1\writers.xml".
					String configCloudFullPath = dbDir.getFullPath() + "\\" + "components.xml";
					String writersCloudFullPath = "writers.xml";
					DatabaseInfo database = new DatabaseInfo(dbDir.getExtType(), dbDir.getName(), dbDir.getDisplayName(), dbDir.getFilePermission());
					ArrayList descriptorList = database.getDescriptors();
					ArrayList m = database.getDatabases();

					// In original-location mode the mapping fills the descriptor and database
					// lists of the new DatabaseInfo, keyed by the folder's display name.
					if (fileMapping.isOriginal())
					{
						fileMapping.load(dbDir.getDisplayName(), descriptorList, m);
					}

					BackupFile configBF = getBackupFile(remoteCloud, context.restoreSet.getTempPath(), configCloudFullPath);
					File configFile = getOutputFile(fileMapping, configBF);
					RestoreFile restoreConfigFile = new RestoreFile(configBF);
					// Recording the id lets restoreFile and the selector skip this file when the
					// regular pass reaches it inside the database folder.
					restoredFileIds.add(configBF.getFileID());
					getTaskQueue().submit(new RestoreFileTask(restoreConfigFile, createRestoreFile(DownloadFileSetFactory.createDownloadFileSet(context.restoreSet, restoreConfigFile, false), configFile, configFile.getAbsolutePath(), null, null)));

					BackupFile writersBF = getBackupFile(remoteCloud, context.restoreSet.getTempPath(), dbDir.getFullPath() + "\\" + writersCloudFullPath);
					File writersFile = getOutputFile(fileMapping, writersBF);
					RestoreFile restoreWritersFile = new RestoreFile(writersBF);
					restoredFileIds.add(writersBF.getFileID());
					getTaskQueue().submit(new RestoreFileTask(restoreWritersFile, createRestoreFile(DownloadFileSetFactory.createDownloadFileSet(context.restoreSet, restoreWritersFile, false), writersFile, writersFile.getAbsolutePath(), null, null)));

					// Both config files must be on disk before the database is prepared. Otherwise
					// an IOException ends the whole run, not just this database.
					if (!configFile.exists() || !writersFile.exists())
						throw new IOException("Config file not exist");

					// A null result means the helper gave no log map for this database, and the
					// folder is then skipped.
					HashMap dbLog = exchangeServerBackupHelper.prepareDatabase(dbDir, context, configFile.getAbsolutePath(), writersFile.getAbsolutePath());

					try
					{
						// continue still runs the finally below, so releaseDatabase is called with
						// null and both config files are deleted before the next folder.
						if (dbLog == null)
							continue;

						// Restore the files under the database folder
						BackupFileIterator lastFileIterator = restoreList.listChildren(dbDir, -1);
						try
						{
							restoreFileList(restoreList, lastFileIterator);
						}
						finally
						{
							lastFileIterator.close();
						}
					}
					finally
					{
						// Release and cleanup run even if restoring the children throws. The next
						// folder downloads files of the same names into the same config directory.
						exchangeServerBackupHelper.releaseDatabase(dbDir, dbLog);

						configFile.delete();
						writersFile.delete();
					}
				}
			}
			finally
			{
				// Removed before COM shutdown so the callback is not left registered on the helper
				// after the run.
				exchangeServerBackupHelper.removeCallback(dbCallback);
			}
		}
		finally
		{
			comLibrary.CoUninitialize();
		}
	}

	@Override
	protected void restoreFile(FileRestoreSession session, BackupFile aLastFile) throws Exception
	{
		// Config files already submitted by runRestore return early here; every other file goes
		// through the base restore.
		if(restoredFileIds.contains(aLastFile.getFileID()))
		{
			// skip it because we have restored it
			return;
		}

		super.restoreFile(session, aLastFile);
	}

	/**
	 * Collect database file
	 * @param aRestoreList RestoreJobListUtil
	 * @throws Exception
	 */
	private DatabaseFileList collectDatabaseFiles(RestoreJobListUtil aRestoreList) throws Exception
	{
		// Lists the level derived from the source path and keeps the database folders. A null
		// entry ends the scan early, and the iterator is closed even on error.
		String dbPath = context.restoreSet.getSourcePath();
		DatabaseFileList databaseFileList = new DatabaseFileList(dbPath);

		// List the entries at the database level and keep the database folders
		BackupFileIterator lastFileIterator = aRestoreList.listLevel(MSExchangeBackupManager.getDatabaseLevel(dbPath));
		try
		{
			while (lastFileIterator.hasNext())
			{
				BackupFile f = (BackupFile)lastFileIterator.next();
				if(f==null)
				{
					break;
				}

				databaseFileList.addIfDatabaseDir(f);
			}
		}
		finally
		{
			lastFileIterator.close();
		}
		
		return databaseFileList;
	}

	/**
	 * <b>Restores the file into the folder of its database unless the default restore applies</b>
	 */
	@Override
	protected FileRestorer getRestoreFile(BackupFile lastFile, boolean isUpdate) throws Exception
	{
		// Outside the default restore, each file goes to the path getOutputFile chooses, with its
		// display name as the final name and no session or shared cloud data.
		if (useDefaultRestore())
		{
			return super.getRestoreFile(lastFile, isUpdate);
		}

		String fixFileName = lastFile.getDisplayName();
		File targetFile = getOutputFile((FileMapping)context.getRestoreLocation(), lastFile);

		return createRestoreFile(DownloadFileSetFactory.createDownloadFileSet(context.restoreSet, new RestoreFile(lastFile), isUpdate), targetFile, fixFileName, null, null);
	}

	/**
	 * <b>Return the local target file for the <I>lastFile</I></b>
	 *
	 * @param mappedFolder <i>FileMapping</i> that is used to construct the targeted file
	 * @param aLastBF <i>BackupFile</i> that is used to check whether it's a config file or not
	 *
	 * @return <i>File</i>; in the config folder for components.xml and writers.xml, else in the database folder
	 */
	private File getOutputFile(FileMapping mappedFolder, BackupFile aLastBF)
	{
		// Null is rejected up front because both branches read the file's path and name.
		if (aLastBF == null)
		{
			throw new RuntimeException("[RestoreExchangeCmd.getOutputFile] BackupFile is null");
		}

		// Matching is by suffix on the full path: "X\DB1\components.xml" lands in the config
		// directory as "components.xml". Any other file goes under the folder that
		// ExchangeServerBackupHelper derives from the mapping and the file name.
		File outputFile;
		// check if it is components.xml or writers.xml
		if (aLastBF.getFullPath().endsWith("components.xml") || aLastBF.getFullPath().endsWith("writers.xml"))
		{
			File configFileLocation = context.restoreSet.getConfigDir();
			outputFile = new File(configFileLocation, aLastBF.getName());
		}
		else
		{
			outputFile = new File(ExchangeServerBackupHelper.getDatabaseFolder(mappedFolder, aLastBF.getName()), aLastBF.getName());
		}

		return outputFile;
	}

	/**
	 * <b>Get a simple {@link BackupFile} from cloud with targeted full path.</b>
	 *
	 * @param aCloud <i>RemoteBDB.Cloud</i>; cloud of the backup set
	 * @param aTemp <i>String</i>; passed to the cloud lookup with the path
	 * @param aFullPath <i>String</i>; backup file full path
	 *
	 * @return <i>BackupFile</i>; backup file on cloud.
	 */
	private BackupFile getBackupFile(RemoteBDB$Cloud aCloud, String aTemp, String aFullPath) throws CloudException
	{
		BackupFile backupFile;
		// The store's lookup result is returned unchanged; no existence check is made here.
		backupFile = aCloud.getFileStore().getFile(aTemp, aFullPath);
		return backupFile;
	}

	protected void restoreAll(RestoreJobListUtil aRestoreList) throws Exception
	{
		// Used in raw mode: every listed file goes through the regular restore, and the iterator
		// is closed even on failure.
		BackupFileIterator lastFileIterator = aRestoreList.listAll();
		try
		{
			restoreFileList(aRestoreList, lastFileIterator);
		}
		finally
		{
			lastFileIterator.close();
		}
	}

	@Override
	protected FileRestoreSetBase newFileFilter()
	{
		// Outside the default restore, ExchangeDbFileSelector rejects every file in accept and
		// counts the ids in restoredFileIds as handled.
		if (useDefaultRestore())
		{
			return super.newFileFilter();
		}

		return new ExchangeDbFileSelector(this, context);
	}
}
