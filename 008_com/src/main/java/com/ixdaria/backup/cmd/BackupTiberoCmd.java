/*
 * Backs up a Tibero database through the file-backup pipeline, using one TiberoBackupSession that
 * the coordinator shares across destinations and phases. The session is built once; that step
 * decides between a full and a log-only backup by checking each destination's newest cloud full
 * backup. uploadBackupFiles starts the request generator on its own thread and lists the database
 * files from the session. It registers each file and its ancestor folders with the file filter and
 * a map keyed by parent path, then adds spool files and runs a hot upload over the cache root.
 * prepareContext must set the session before createRequestGenerator, the upload or the conversion
 * helpers run, since each of these throws on a null session.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.hotUpload.CacheRootHotUpload;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoArchiveLogFile;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupSession;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDataFile;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoFileFilter;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSpoolFile;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger.LogCtrl;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDatabaseInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.rpt.BackupReport;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BackupTiberoCmd extends FileBackupCmd
{
	/**
	 * Each list holds clones; because addToLocalFileMap checks list.contains, an equal entry
	 * already stored under that parent is not passed to the file filter a second time.
	 */
	private HashMap<String, ArrayList<BackupFileLocal>> localFileMap = new HashMap<String, ArrayList<BackupFileLocal>>(); // save all the BackupFileLocal in a HM with parent path as the key
	/**
	 * Index appended to each registered entry's path; addLocalFile advances it once per file,
	 * while addFolderEntry only reads it, so a file's folders carry the same value as the file.
	 */
	private int fileCounter = 0;
	/**
	 * Created on the first call to createHotUploadContext and reused after that.
	 */
	private CacheRootHotUpload hotUploadUtil = null;
	/**
	 * The SpoolArea folder under tempDir, set in initTempArea, filled by prepareBackup and deleted
	 * in cleanupTempArea.
	 */
	private File spoolDir = null;
	/**
	 * Null until prepareContext runs with enabled options; after that it is the coordinator's
	 * shared session, not one built for this command.
	 */
	private volatile TiberoBackupSession tiberoBackupUtil = null;
	/**
	 * Added to the session's log manager in prepareContext and removed again in cleanup.
	 */
	private Logger logger = new ILClosure(this);

	public BackupTiberoCmd(BackupSet bs, String mode, String backupPhase, BackupSetEvent backupEvent, String sIMFile, BackupCmd br, AbstractDestination dest)
	{
		// A null or empty phase falls back to DATABASE, which makes createBackupUtils skip the
		// cloud lookup and plan a full backup.
		super(bs, mode, backupPhase == null || "".equals(backupPhase) ? "DATABASE" : backupPhase, backupEvent, sIMFile, br, dest);
	}

	// checkBackupPrivilege -> built validateBackupType (the set's own backup-type rule, as HyperVBackupCmd's)
	@Override
	protected void validateBackupType()
	{
		// Don't need to check the privilege for the DATABASE or LOG backup phase.
		if (!"DATABASE".equals(backupPhase) && !"LOG".equals(backupPhase))
		{
			// Check the privilege of the user.
			validateWorkingDir("DATABASE", true); // checkPrivilege -> FileBackupCmd.validateWorkingDir (records the new type, logs the change)
		}
	}

	// initOptions -> built prepareContext (the pre-backup check's outcome: FileOptions -> BackupFileSetting, success -> enabled)
	@Override
	protected BackupFileSetting prepareContext() throws LotusExpt, LicenseException, IOException, SQLException
	{
		BackupFileSetting opt = super.prepareContext();

		// When the base check disables the backup, no session is fetched and tiberoBackupUtil
		// keeps its previous value.
		if (!opt.enabled)
			return opt;

		// Every destination and phase receives the same session from the coordinator; this logger
		// is added to it on each call.
		tiberoBackupUtil = getOrCreateBackupUtil();
		// Set the logger to the new instance.
		tiberoBackupUtil.getLogManager().addLogger(logger);

		return opt;
	}

	@Override
	protected void createRequestGenerator()
	{
		// The generator is handed the Tibero session, so prepareContext must have succeeded first.
		if (tiberoBackupUtil == null)
			throw new RuntimeException("[BackupTiberoCmd.createRequestGenerator] Tibero backup util is NULL");

		requestGenerator = new CloudRequestGenerator(this.project,
				this.log,
				this.backupSet,
				this.session,
				this.backupType,
				this.backupResult,
				this.serverIdList,
				this.tiberoBackupUtil,
				this.destinationSet,
				this.destName,
				this.interval,
				null,
				this.coordinator.getUsageManager(),
				this);
	}

	@Override
	protected List<String> getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		// Always empty; this command takes its files from the Tibero session in uploadBackupFiles.
		return new ArrayList<String>(1);
	}

	@Override
	protected void createFileFilter(boolean isCloudStorgae)
	{
		// The isCloudStorgae argument is not read and true is always passed; the filter gets the
		// current phase, which uploadBackupFiles may later switch to DATABASE.
		this.fileFilter = new TiberoFileFilter((BackupSet) this.backupSet,
				this.backupInfo, this.log, this.backupPhase, true, // boolean bCloudStorage
				this.requestGenerator, this.destName);
	}

	// getMiniUtil -> built createHotUploadContext (the lister of the sources to upload)
	@Override
	protected UploadContext createHotUploadContext()
	{		
		// Only the first call builds the context; the session check inside the lock throws if this
		// runs before prepareContext.
		if (hotUploadUtil == null)
		{
			synchronized(coordinator)
			{
				if (tiberoBackupUtil == null)
					throw new RuntimeException("[BackupTiberoCmd.getMiniUtil] Tibero backup util is NULL");

				hotUploadUtil = new CacheRootHotUpload((BackupSet) this.backupSet, this.log, this.destName, this.cacheRoot, isModuleEnabled());
			}
		}
			
		return hotUploadUtil;
	}

	@Override
	protected void initTempArea()
	{
		synchronized(coordinator)
		{
			// spoolDir is set for every destination, but only the first destination deletes and
			// recreates the folder, so later destinations use the folder it left.
			spoolDir = new File(this.tempDir, "SpoolArea");

			if (!coordinator.isFirstDestination(destination.getID()))
				return;

			if (FileUtil.exists(spoolDir))
				FileUtil.rmdirs(spoolDir);
			FileUtil.mkdirs(spoolDir);
		}
	}

	@Override
	protected void cleanupTempArea()
	{
		synchronized(coordinator)
		{			
			// Only the destination the coordinator picks for temp-folder deletion cleans up; the
			// others leave the shared session and spool folder untouched.
			if (!coordinator.shouldDeleteTempFolder(destination.getID()))
				return;

			try
			{
				tiberoBackupUtil.cleanup();
			}
			finally
			{
				// The finally block removes the spool folder even if session cleanup throws, but
				// only when the backup set asks for temp files to be deleted.
				if (spoolDir != null && backupSet.isDeleteTempFile())
				{
					FileUtil.deleteTree(spoolDir);
					String msgDeleteSpoolDir = ObxResources.resources.getMessage("BS_DELETE_TEMP_FILE");
					String spoolDirPath = spoolDir.getAbsolutePath();
					logBackupInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", msgDeleteSpoolDir, spoolDirPath), true);
				}		
			}
		}
	}

	private TiberoBackupSession getOrCreateBackupUtil() throws SQLException
	{
		TiberoBackupSession backupUtil;

		// The lock keeps two destinations from each building a session; the first caller builds it
		// with the cloud state of every destination.
		synchronized(coordinator)
		{
			backupUtil = (TiberoBackupSession) this.coordinator.getUserObject();
			if (backupUtil == null)
			{
				backupUtil = createBackupUtils(coordinator.getDestinations());
				coordinator.setUserObject(backupUtil); // Set to the BackupManager here so same util can be shared during backup phases.

			}
		}

		return backupUtil;
	}

	/**
	 * Returns a session whose lastFull is non-null only for a log-only backup; a null lastFull
	 * means a full backup. On any exception the database is closed and the exception rethrown.
	 */
	private TiberoBackupSession createBackupUtils(List<DestinationTask> destTasks) throws SQLException
	{
		TiberoDatabase db = TiberoDatabase.getInstance((BackupSet)backupSet);
		
		try
		{
			//check selected database:
			List<TiberoTablespace> tablespaces = db.getTablespaces();
			List<TiberoTablespace> selectedTablespaces = new LinkedList<TiberoTablespace>();
			
			for (TiberoTablespace tablespace : tablespaces)
			{
				// A tablespace counts as selected when its path, resolved against the database
				// path prefix, is selected in the backup set.
				final String tablespacePath = tablespace.resolvePath(TiberoDatabase.getPathPrefix());
			
				if (backupSet.isSelected(new FilePathWrapper(tablespacePath)))
					selectedTablespaces.add(tablespace);
			}
			
			TiberoDatabaseInfo lastFull = null;

			String currentResetlogsTime = String.valueOf(db.getResetlogsTime());
			
			// In the DATABASE phase no destination is consulted and lastFull stays null, so the
			// session plans a full backup.
			if (!"DATABASE".equals(backupPhase))
			{
				// These two values are not reset for each destination, so a later destination that
				// finds data overwrites what an earlier one found.
				String lastResetlogsTime2 = null;
				String lastSequence = null;
				
				//if the resetlogsTime not changed and datafile list not changed, log-only backup
				//if resetlogsTime changed OR datafile list changed
				//then full backup
							
				for (DestinationTask dest : destTasks)
				{
					RemoteBDB$Cloud cloud = null;
					String destId = dest.getDestination().getID();
					// A restore-mode view of the destination, used only to read what earlier
					// backups stored there.
					CloudRestoreSet crs = new CloudRestoreSet((ProjectInfo) project, new RestoreSourceSettings(backupSet, null), destId, "restore", backupSet.getWorkingDir(), project.getDestinationWorkingDir(log, backupSet.getID(), destId, session, "backup"));
					
					try
					{		
						List<String> fullBackupTimestampList = new LinkedList<String>();
						
						try
						{
							cloud = crs.openCloud();
							
							Collection<String> fullBackupTimestamps = cloud.getBackupInfo().getFullBackupTimestamps();
							
							if (fullBackupTimestamps != null && fullBackupTimestamps.size() > 0)
							{
								fullBackupTimestampList.addAll(fullBackupTimestamps);
								TiberoConstants.sortStrings(fullBackupTimestampList);
							}
						}
						catch (Exception e) {} // ignore
						
						if (fullBackupTimestampList.size() > 0)
						{
							// After sorting, the last timestamp is used as the latest full backup
							// job.
							String fullBackupTimestamp = fullBackupTimestampList.get(fullBackupTimestampList.size() - 1);
							// Selects that job, so the report lookup and the remote listing below
							// read from it.
							crs.setBackupJob(fullBackupTimestamp);
							
							if (hasRemoteBackup(crs))
							{
								// findDatabaseBackupFile returns null when no database entry is
								// found, in which case no resetlogs time is taken.
								lastFull = findDatabaseBackupFile(cloud, crs, null);
								if (lastFull != null)
									lastResetlogsTime2 = lastFull.getResetlogsTime();
							}
							
							// check if datafile list are identical
							if (lastResetlogsTime2 != null && !"".equals(lastResetlogsTime2))
							{
								List<String> archiveLogsList = new LinkedList<String>();
								LinkedList<String> dataFilesList = new LinkedList<String>();
								
								collectLogAndDataFiles(cloud, crs, null, archiveLogsList, dataFilesList);
														
								TiberoConstants.sortStrings(archiveLogsList);
								// lastSequence takes the last archive-log first time after
								// sorting; it stays null when no archive log was found.
								if (archiveLogsList.size() > 0)
									lastSequence = archiveLogsList.get(archiveLogsList.size() - 1);
								
								// If the remote datafiles differ from the selected local ones,
								// both values are cleared, so isValidLogBackup sees no earlier
								// chain to extend.
								if (!isSameDatafileList(db, selectedTablespaces, dataFilesList))  							
								{
									lastResetlogsTime2 = null;
									lastSequence = null;
								}
							}
						}
					}
					finally
					{
						try
						{
							crs.close();
						}
						catch (Throwable t)
						{
							// Close errors are printed and ignored, so the remaining destinations
							// are still checked.
							t.printStackTrace();
						}
					}
				}
				
				//check if current log file is aligned with last cloud backup
				if (!TiberoBackupSession.isValidLogBackup(db, currentResetlogsTime, lastResetlogsTime2, lastSequence))
					lastFull = null;
			}
			
			// By here lastFull is null unless isValidLogBackup accepted the current resetlogs time
			// against the last one found and lastSequence; the log line records which mode the
			// session will run.
			if (logger.isEnabled(LogCtrl.NORMAL))
			{
				if (lastFull != null)
					logger.logInfo("CreateBackupUtils (Log)");
				else
					logger.logInfo("CreateBackupUtils (Full)");
			}
			
			logBackupInfo(ObcRes.resources.getMessage("ORA_BACKUP_DATABASE", db.getName()), true);
			// The session gets all tablespaces and the selected subset, and lastFull decides the
			// backup mode.
			return new TiberoBackupSession(db, 
					currentResetlogsTime, 
					tablespaces, 
					selectedTablespaces, 
					lastFull);
		}
		catch (Exception e)
		{
			// The database obtained above is closed because no session is returned to hold it.
			db.close();
			throw e;
		}
	}

	private Collection<RestoreFile> listRemoteFiles(RemoteBDB$Cloud cloud, CloudRestoreSet crs, String fullPath, String relPath)
	{
		RestoreListUtil rl = new RestoreListUtil(cloud);
		return rl.listRestoreFiles(crs.getDestinationID(), fullPath, relPath, "", "");
	}
	
	/**
	 * True only when a report exists for this set, destination and selected job and that report
	 * has a backup; any lookup error gives false.
	 */
	private boolean hasRemoteBackup(CloudRestoreSet crs)
	{
		boolean hasBackup = false;

		try
		{
			BackupReport re = reportManager.getReport(backupSet.getID(), crs.getDestinationID(), crs.getBackupJob());
			
			if (re != null && re.hasBackup())
				hasBackup = true;
		}
		catch (Exception e)
		{
			//ignore
		}
		
		return hasBackup;
	}
	
	/**
	 * Lists one level under file, or under the root when file is null, and returns the info of the
	 * first entry typed Database. It does not recurse, and both no match and any error give null.
	 */
	private TiberoDatabaseInfo findDatabaseBackupFile(RemoteBDB$Cloud cloud, CloudRestoreSet crs, RestoreFile file)
	{
		try
		{
			Collection<RestoreFile> rFiles = listRemoteFiles(cloud, crs, file != null ? file.getFullPath() : "", file != null ? file.getVirtualPath() : "");
			
			for (RestoreFile rFile : rFiles)
			{
				TiberoInfo oi = new TiberoInfo(TiberoBackupSession.getExtType(rFile));
				TiberoConstants.Type type = oi.getType();
				
				if (TiberoConstants.Type.Database == type)
					return new TiberoDatabaseInfo(oi.getInfo());
			}
			
			return null;
		}
		catch (Exception e)
		{
			return null;
		}
	}
		
	/**
	 * Walks the remote tree depth-first, recursing into every listed entry; a null list turns off
	 * collection of that kind.
	 */
	private void collectLogAndDataFiles(RemoteBDB$Cloud cloud, CloudRestoreSet crs, RestoreFile file, List<String> logFileList, List<String> dataFileList)
	{
		try
		{
			Collection<RestoreFile> rFiles = listRemoteFiles(cloud, crs, file != null ? file.getFullPath() : "", file != null ? file.getVirtualPath() : "");
			
			for (RestoreFile rFile : rFiles)
			{
				TiberoInfo oi = new TiberoInfo(TiberoBackupSession.getExtType(rFile));
				TiberoConstants.Type type = oi.getType();
				
				// Archive-log entries whose info yields no object or no first time are skipped.
				if (logFileList != null)
				{
					if (TiberoConstants.Type.ArchiveLogFile == type)
					{
						TiberoArchiveLogFile oalf = TiberoArchiveLogFile.fromJson(oi.getInfo());
						String firstTime = oalf != null ? oalf.getFirstTime() : null;
						if (firstTime != null)
							logFileList.add(firstTime);
					}
				}
				
				// Datafile entries whose info yields no object or no path are skipped.
				if (dataFileList != null)
				{
					if (TiberoConstants.Type.DataFile == type)
					{
						TiberoDataFile odf = TiberoDataFile.fromJson(oi.getInfo());
						String odfPath = odf != null ? odf.getFilePath() : null;
						if (odfPath != null)
							dataFileList.add(odfPath);
					}
				}
				
				collectLogAndDataFiles(cloud, crs, rFile, logFileList, dataFileList);
			}
		}
		catch (Exception e)
		{
			// An exception clears both lists, dropping everything gathered so far in the whole
			// walk; a recursive call catches its own exception, so the caller's loop keeps going
			// and may add more entries afterwards.
			if (logFileList != null)
				logFileList.clear();
			if (dataFileList != null)
				dataFileList.clear();
		}
	}
	
	/**
	 * The comparison is by position after sorting both lists by path ignoring case, and paths are
	 * matched case-insensitively. Any exception counts as
	 * "not the same".
	 */
	private boolean isSameDatafileList(TiberoDatabase db, List<TiberoTablespace> selectedTablespaces, List<String> dataFileList2)
	{
		try
		{
			Logger logger = db.getLogger();
			
			// The local side is every datafile of each selected tablespace, so unselected
			// tablespaces never count toward the comparison.
			List<TiberoDataFile> dataFileList1 = new LinkedList<TiberoDataFile>();			
			for (TiberoTablespace tablespace : selectedTablespaces)			
				dataFileList1.addAll(db.getDataFiles(tablespace));
				
			long size1 = dataFileList1.size();
			long size2 = dataFileList2.size();
			
			// A count mismatch returns false before any sorting.
			if (size1 != size2)
			{
				if (logger.isEnabled(LogCtrl.NORMAL))
					logger.logInfo("[BackupTiberoCmd.isSameDatafileList] : " + size1 + " : " + size2);
				return false;
			}
			
			Collections.sort(dataFileList1, (a, b) -> a.getFilePath().compareToIgnoreCase(b.getFilePath()));
			// This sorts the caller's list in place. Example: local B.DBF, a.dbf and remote A.DBF,
			// b.dbf sort to a.dbf, B.DBF and A.DBF, b.dbf, so each pair matches.
			Collections.sort(dataFileList2, String.CASE_INSENSITIVE_ORDER);

			for (int i = 0; i < dataFileList1.size(); i++)
			{
				String fPath1 = dataFileList1.get(i).getFilePath();
				String fPath2 = dataFileList2.get(i);
				if (!fPath1.equalsIgnoreCase(fPath2))
				{
					if (logger.isEnabled(LogCtrl.NORMAL))
						logger.logInfo("[BackupTiberoCmd.isSameDatafileList] : " + fPath1 + " : " + fPath2);
					return false;
				}
			}
			
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	protected void uploadBackupFiles() throws Exception 
	{
		if (isInterrupted())
			return;

		if (this.fileFilter == null)
			return;

		if (tiberoBackupUtil == null)
			throw new RuntimeException("[BackupTiberoCmd.uploadBackupFiles] Tibero backup util is NULL");

		// A second running destination throws an exception, so only one destination can drive the
		// shared session through this upload.
		if (this.coordinator.getRunningDestinationCount() > 1)
			throw new Exception("More than 1 destinations are running");

		// The filter is opened before the generator thread starts and closed in the finally block,
		// before the thread is joined.
		this.fileFilter.open();

		Thread requestGenThread = null;

		try
		{
			requestGenThread = new Thread(this.requestGenerator, "RequestGenerator@" + this.hashCode());
			// The thread is a daemon, so it does not keep the JVM alive if the join below is never
			// reached.
			requestGenThread.setDaemon(true);
			requestGenThread.start();

			// Waits until the request generator thread is running.
			while (!requestGenThread.isAlive())
				Thread.sleep(100);

			// A non-DATABASE phase falls back to DATABASE when the session did not plan a log
			// backup; the filter is told too, so its phase matches.
			if (!"DATABASE".equals(backupPhase) && !tiberoBackupUtil.isLogBackup())
			{
				backupPhase = "DATABASE";
				if (fileFilter instanceof TiberoFileFilter)
					((TiberoFileFilter) fileFilter).setBackupPhase(backupPhase);
			}

			boolean isFileListChanged = false;
			// The session is reset before it lists files, and unlockAll runs even if adding the
			// files fails.
			tiberoBackupUtil.reset();
			List<TiberoFile> list = tiberoBackupUtil.listBackupFiles(isModuleEnabled(), log);
			try
			{
				isFileListChanged = addBackupFiles(list);
			}
			finally
			{
				tiberoBackupUtil.unlockAll();
			}

			// The flag is false only when adding the files was interrupted; otherwise the spool
			// files are prepared into spoolDir and added, and endArchivedLogBackup always runs
			// afterwards.
			if (isFileListChanged)
			{
				List<TiberoFile> spoolList = tiberoBackupUtil.prepareBackup(spoolDir);
				try
				{
					addBackupFiles(spoolList);
				}
				finally
				{
					tiberoBackupUtil.endArchivedLogBackup();
				}
			}

			if (this.requestGenerator != null)
			{
				//auto detect deleted file + new file to upload
				CacheRootHotUpload hotupload = (CacheRootHotUpload) createHotUploadContext();
				// The hot-upload context receives the map built by addLocalFile.
				hotupload.setLocalFileMap(localFileMap);			
				HotUploader hu = new HotUploader(project, fileFilter, hotupload, log);
				hu.upload(backupSet, new ArrayList(), true, getUploadOption());
			}
		}
		catch (Exception e)
		{
			// Errors are only logged, so the generator thread is still joined and finishUpload
			// still runs.
			log.fireLogErrorEvent(e.getMessage());
		}
		finally
		{
			fileFilter.close(); //close and upload
		}

		// The join waits for the generator to finish the requests that remain after the filter is
		// closed.
		if (requestGenThread != null)
			requestGenThread.join();
		finishUpload();
	}

	/**
	 * Returns false as soon as it sees an interrupt, either in the middle of the list or while
	 * waiting; otherwise it returns true once the generator is idle, even for an empty list.
	 */
	private boolean addBackupFiles(List<TiberoFile> list)
	{
		for (TiberoFile file : list)
		{
			if (isInterrupted())
				return false;

			File local;
			String filePermission;
			// A spooled file is read from its spool copy and takes the session's permission, but
			// its cache path still comes from the database path, so it is stored under that name.
			if (file instanceof TiberoSpoolFile)
			{
				local = new File(((TiberoSpoolFile) file).getSpool());
				filePermission = tiberoBackupUtil.getFilePermission2();
			}
			else
			{
				local = new File(file.getPath());
				filePermission = TiberoBackupSession.readFilePermission(file.getPath());
			}

			BackupFileLocal bfLocal = convertFileToBackupFile(local, CacheRootHotUpload.getCachePath(file.getPath()), file);
			bfLocal.setFilePermission(filePermission);
			addLocalFile(bfLocal, tiberoBackupUtil.getLogManager().getLogger());
		}

		// Polls once a second until the generator reports idle, so the caller can tell that the
		// added files have been handed on.
		Sleeper sleeper = new Sleeper();
		while (!requestGenerator.isIdle())
		{
			if (isInterrupted())
				return false;

			sleeper.sleep(1 * 1000); // Waits for MTU's to finish executing.
		}

		return true;
	}

	private void logBackupInfo(String info, boolean sendAllDes)
	{
		// The backup event always carries code -1 and an empty detail; sendAllDes then picks
		// between an all-destination info event and a single-destination one.
		LogEvent evt = new LogEvent();
		evt.message = info;
		evt.detail = "";
		evt.code = -1;
		log.fireLogBackupEvent(evt);
		if (sendAllDes)
			log.fireLogAllDestinationInfoEvent(info);
		else
			log.fireLogInfoEvent(info);
	}

	private void logHideInfo(String info, boolean sendAllDes)
	{
		// Makes the same choice as logBackupInfo but sends hidden info events and no backup event.
		if (sendAllDes)
			log.fireLogAllDestinationHideInfoEvent(info);
		else
			log.fireLogHideInfoEvent(info);
	}

	/**
	 * The file's path is the path of its folders plus the current counter. Example: with counter
	 * 5, for a folder whose parent has a null parent, the file gets 5, 5, 5. The filter receives
	 * it only if the map has no equal entry under that parent, but the counter advances either
	 * way.
	 */
	private void addLocalFile(BackupFileLocal bfLocal, Logger logger)
	{
		String parent = FileUtil.getParent(bfLocal.getFullPath());
		//add parent folder to the local HM
		ArrayList<Integer> path = addFolderEntry(parent, logger);
		if(addToLocalFileMap(parent, bfLocal, logger))
		{
			path.add(fileCounter);
			fileFilter.addFile(bfLocal, path);
		}
		
		fileCounter++;
	}
	
	private ArrayList<Integer> addFolderEntry(String name, Logger logger)
	{
		// An empty name ends the recursion with an empty path; a null parent is turned into an
		// empty string so that it also stops there.
		if("".equals(name))
			return new ArrayList<Integer>();
		
		String parent = FileUtil.getParent(name);
		if(parent == null)
			parent = "";
		ArrayList<Integer> path = addFolderEntry(parent, logger);
		path.add(fileCounter);
		
		BackupFileLocal bfLocal = convertParentFolderToBackupFile(name);
		
		// A folder is passed to the filter only the first time an equal entry appears under its
		// parent, but its path is returned in either case so the file below it can build on it.
		if(addToLocalFileMap(parent, bfLocal, logger))
			fileFilter.addFile(bfLocal, path);
		
		return path;
	}
	
	private boolean addToLocalFileMap(String parent, BackupFileLocal bfLocal, Logger logger)
	{
		boolean add = false;
		
		// A clone is stored, so later changes to the caller's object do not alter the map, and
		// equality through contains decides duplicates.
		BackupFileLocal bkFile = bfLocal.clone();
		
		if (localFileMap.containsKey(parent))
		{
			ArrayList<BackupFileLocal> list = localFileMap.get(parent);
						
			if (!list.contains(bkFile))
			{
				list.add(bkFile);
				add = true;
			}
		}
		else
		{
			ArrayList<BackupFileLocal> list = new ArrayList<BackupFileLocal>();
			list.add(bkFile);
			localFileMap.put(parent, list);
			add = true;
		}
		
		// Only new entries are logged, and only at the ALL log level.
		if (add && logger != null && logger.isEnabled(LogCtrl.ALL))
			logger.logInfo("[BackupTiberoCmd.addLocalFileMap] Path='" + bkFile.getFullPath() + "' Config='" + TiberoBackupSession.getExtType((BackupFile) bkFile) + "'");
		
		return add;
	}
	
	private BackupFileLocal convertFileToBackupFile(File file, String relativePath, TiberoFile dbFile)
	{
		BackupFileLocal bfLocal = null;
		if (tiberoBackupUtil != null)
		{
			bfLocal = toBackupFileLocal(file, relativePath);
			// Each converted file is registered with the session together with its database file
			// before it is returned.
			tiberoBackupUtil.addFileEntry(bfLocal, dbFile);
		}
		else
			throw new RuntimeException("[BackupTiberoCmd.convertFileToBackupFile] Tibero backup util is NULL");

		return bfLocal;
	}

	private BackupFileLocal convertParentFolderToBackupFile(String path)
	{
		if (tiberoBackupUtil == null)
			throw new RuntimeException("[BackupTiberoCmd.convertParentFolderToBackupFile] Tibero backup util is NULL");
		
		// A zero-size folder entry named after the last component of its path; after setting its
		// type fields, it is offered to the session through addLocalFileIfValid.
		BackupFileLocal bfFolder = new BackupFileLocal("T", "", path, "0", -1L, "", false, "", 0, 0, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "", Long.toString(0), "", FileUtil.getName(path), path, "");
		bfFolder.setFileSystemObjectType((byte) 0);
		bfFolder.setFileSystemObjectTargetPath("");
		bfFolder.setFileSystemObjectTargetCanonicalPath("");
		bfFolder.setFileSystemObjectTargetType((byte) 1);
		
		tiberoBackupUtil.addLocalFileIfValid(bfFolder);

		return bfFolder;
	}
	
	private TiberoSettings getTiberoSettings()
	{
		AbstractApplicationSettings aas = backupSet.getApplicationSettings();
		
		if (aas instanceof TiberoSettings)
			return (TiberoSettings)aas;
		
		// Any other settings type raises IllegalArgumentException, which also propagates out of
		// formatMessage.
		throw new IllegalArgumentException("TiberoSettings is expected");
	}
	
	private String getConnectionString()
	{
		TiberoSettings ts = getTiberoSettings();		
		// Host comes from TiberoDatabase and port is looked up from the home and SID; the result
		// must equal the text in a message exactly for formatMessage to mask it.
		String conStr = 
				"(DESCRIPTION=" + "(ADDRESS=" + "(PROTOCOL=TCP)" + "(Host=" + TiberoDatabase.getHost() + ")" + "(Port=" + TiberoDatabase.getPort(ts.getHome(), ts.getSID()) + ")" + ")" + "(CONNECT_DATA=(SID=" + ts.getSID() + ")))";
		String tbrStr = ts.getLoginID() + "/" + ts.getPassword() + "@" + conStr;
		
		return tbrStr;
	}
	
	private String getMaskedConnectionString()
	{
		TiberoSettings ts = getTiberoSettings();		
		String conStr =  ts.getSID();		
		// The masked form drops the descriptor and shows only the login, asterisks and the SID.
		String tbrStr = ts.getLoginID() + "/" + "******" + "@" + conStr;
		
		return tbrStr;
	}

	@Override
	protected String formatMessage(String message, Object... param)
	{
		// The full connection string is rebuilt on every call; when the formatted message contains
		// it, it is replaced by the masked form.
		String connectionString = getConnectionString();
		String msg = super.formatMessage(message, param);
		
		if (msg.contains(connectionString))
			msg = StringUtil.StringReplace(msg, connectionString, getMaskedConnectionString(), 1);
		
		return msg;
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObcRes.resources.getMessage("BS_TIBERO_MODULE_NOT_ENABLED");
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return ((ProjectInfo) project).getUserProfile().isTiberoBackupEnabled();
	}

	@Override
	protected void openTempDatabase()
	{
		// Opens the temp database only once and shares it through the coordinator, where
		// loadTempDatabase picks it up for this instance.
		if (tempDatabase == null)
		{
			tempDatabase = TempDatabase.open(new File(tempDir, "BasicManagersqlite.tmp"));
			coordinator.setTempDb(tempDatabase);
		}
	}

	@Override
	protected void loadTempDatabase()
	{
		// Set local to instance
		tempDatabase = coordinator.getTempDb();
	}

	@Override
	protected void closeTempDatabase()
	{
		if (tempDatabase != null)
		{
			tempDatabase.closeAll();
			// Setting the field to null lets a later openTempDatabase open a fresh database.
			tempDatabase = null;
		}
	}
	
    @Override
    public void cleanup()
    {
    	super.cleanup();
    	
		// Removes the logger that prepareContext added, so the shared session stops writing to
		// this command once it is cleaned up.
		if (tiberoBackupUtil != null)
		{
			tiberoBackupUtil.getLogManager().removeLogger(logger);
		}
    }
}
