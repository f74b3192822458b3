/*
 * Runs one backup task for a Tibero database. prepareBackup2 obtains a TiberoBackup that all tasks
 * of the backup session share; it chooses between a full and a log backup by looking at the newest
 * completed job in the destinations. uploadBackupFiles feeds the Tibero files, then the spool
 * files, through the backup filter while a RequestGenerator thread consumes them, and a hot-upload
 * task then sends the collected local files. Tasks of one session coordinate by synchronizing on
 * backupSession: the first task resets the spool area, and the last one closes the shared
 * TiberoBackup and may delete the spool area.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.LogLevel2;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.LocalDirHotUpload;
import com.ixdaria.sharepoint.TiberoArchiveLogFile;
import com.ixdaria.sharepoint.ArchiveMessage;
import com.ixdaria.sharepoint.TiberoBackup;
import com.ixdaria.sharepoint.TiberoUtil;
import com.ixdaria.sharepoint.TiberoFileType;
import com.ixdaria.sharepoint.TiberoDB;
import com.ixdaria.sharepoint.TiberoBackupFilter;
import com.ixdaria.sharepoint.TiberoBackupInfo;
import com.ixdaria.sharepoint.TiberoDataFile;
import com.ixdaria.sharepoint.TiberoFile;
import com.ixdaria.sharepoint.TiberoSpoolFile;
import com.ixdaria.sharepoint.TiberoTablespace;
import com.ixdaria.sharepoint.BackupCheckResult;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupSetException;
import com.ixdaria.sharepoint.BackupSetInfo;
import com.ixdaria.sharepoint.FileEntry;
import com.ixdaria.sharepoint.FileNode;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.ObjectSearcher;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.SubCmdContext;
import com.ixdaria.sharepoint.ResultState;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ProfileSession;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHelper;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

class TiberoBackupCmd extends BackupFileCmd2 implements ManagedTask
{
	// parent path -> list of local backup files added under it
	private HashMap localFileMap = new HashMap();
	/**
	 * Counter appended to each file's parent list; it grows once per addBackupFile call, whether
	 * or not the file turned out to be new.
	 */
	private int sequence = 0;

	/**
	 * A null or empty backupType becomes DATABASE before it reaches the superclass; for example,
	 * "" is passed up as "DATABASE".
	 */
	public TiberoBackupCmd(BackupSet backupSet, String shadowDir, String backupType,
			com.ixdaria.sharepoint.BackupTimestamp listener, String jobCommand,
			BackupTaskFactory backupTaskFactory, AbstractDestination destination)
	{
		super(backupSet, shadowDir,
				(backupType == null || "".equals(backupType)) ? "DATABASE" : backupType,
				listener, jobCommand, backupTaskFactory, destination);
	}

	@Override
	protected void onPrepare()
	{
		// Only DATABASE and LOG are kept; any other value is switched to DATABASE through
		// changeBackupType.
		if(!("DATABASE".equals(backupType) || "LOG".equals(backupType)))
		{
			changeBackupType("DATABASE", true);
		}
	}

	/**
	 * Set in prepareBackup2 and volatile, so any thread that reads it later sees the assignment;
	 * several methods below throw while it is still null.
	 */
	private volatile TiberoBackup backupUtil = null;
	/**
	 * Attached to the database in prepareBackup2 and detached in stopBackup, so database messages
	 * reach this command's logs through BackupCmdLogger.
	 */
	private com.ixdaria.sharepoint.BackupLogger logger = new BackupCmdLogger(this);

	@Override
	protected ResultState prepareBackup2() throws LotusException, BackupSetException, IOException, SQLException
	{
		// Nothing is opened if the superclass preparation failed; the failed state is returned
		// unchanged.
		ResultState rs = super.prepareBackup2();
		if(!rs.success)
		{
			return rs;
		}
		// openBackupUtil returns the session's existing instance when another task already built
		// it, so each task adds its own logger to the shared database.
		backupUtil = openBackupUtil();
		backupUtil.getDatabase().addLogger(logger);
		return rs;
	}

	@Override
	protected void createBackupFileTask()
	{
		// Depends on prepareBackup2 having set backupUtil first.
		if(backupUtil == null)
		{
			throw new RuntimeException(
					"[BackupTiberoCmd.createRequestGenerator] Tibero backup util is NULL");
		}

		requestGenerator = new RequestGenerator(owner, messageLogger, backupSet, configDir, sessionId,
				cacheDir, tempDir, backupUtil, indexDir, fileCache, hostName, null,
				backupSession.getSessionCode(), this);
	}

	@Override
	protected List createEmptyFileList(com.ixdaria.obx.cxp.cloud.BackupSet backupset2)
	{
		// The argument is not used; the list starts empty with capacity 1.
		return new ArrayList(1);
	}

	@Override
	protected void initFileManager(boolean nameOnly)
	{
		// The filter receives requestGenerator as it stands at call time, so it gets null if
		// createBackupFileTask has not run yet.
		backupFilter = new TiberoBackupFilter((BackupSet) backupSet, sourceName, messageLogger,
				backupType, true, requestGenerator, fileCache);
	}

	@Override
	protected HotUploadHelper createUploadManager()
	{
		// Built on the first call and returned unchanged afterwards; building it still requires
		// backupUtil to be set.
		if(miniUtil == null)
		{
			synchronized (backupSession)
			{
				if(backupUtil == null)
				{
					throw new RuntimeException(
							"[BackupTiberoCmd.getMiniUtil] Tibero backup util is NULL");
				}

				miniUtil = new LocalDirHotUpload((BackupSet) backupSet, messageLogger, fileCache,
						uploadSettings, isBackupEnabled());
			}
		}
		return miniUtil;
	}

	@Override
	protected void prepareBackup()
	{
		synchronized (backupSession)
		{
			// spoolArea folder directory, which will store at local PC before upload to other place
			spoolArea = new File(workingDir, "SpoolArea");

			if(!backupSession.isFirstTask(jobInfo.getID()))
			{
				return;
			}

			// clean the spool area, in case there is some file exist
			if(FileUtil.exists(spoolArea))
			{
				FileUtil.deleteAll(spoolArea);
			}

			// create the spool area
			FileUtil.mkdirs(spoolArea);
		}
	}

	@Override
	protected void cleanUp()
	{
		synchronized (backupSession)
		{
			// Only the session's last task releases shared resources, so earlier tasks leave the
			// TiberoBackup open for the others.
			if(!backupSession.isLastTask(jobInfo.getID()))
			{
				return;
			}
			
			// The finally block below deletes the spool area even if closing the TiberoBackup
			// throws, provided the backup set asks for temp files to be deleted, and it logs the
			// deleted path.
			try
			{
				if(backupUtil != null)
				{
					backupUtil.close();
				}
			}
			finally
			{
				// delete the temp folder
				if(spoolArea != null && backupSet.isDeleteTempFile())
				{
					FileUtil.delete(spoolArea);
					String m = Messages2.instance.getMessage("BS_DELETE_TEMP_FILE");
					String f = spoolArea.getAbsolutePath();
					logMessage(Messages2.instance.getMessage("BS_GENERAL_MSG", m, f), true);
				}
			}
		}
	}

	private File spoolArea = null;
	private LocalDirHotUpload miniUtil = null;

	private TiberoBackup openBackupUtil() throws IOException, SQLException
	{
		// The lock makes the check-and-set atomic, so concurrent tasks of one session end up with
		// a single TiberoBackup.
		synchronized (backupSession)
		{
			TiberoBackup util = (TiberoBackup) backupSession.getBackupUtil();
			if(util == null)
			{
				util = buildBackupUtil(backupSession.getSubCommands());
				backupSession.setBackupUtil(util);
			}
			return util;
		}
	}

	/**
	 * Builds the TiberoBackup from all tablespaces and the selected ones. logInfo stays non-null
	 * only for a non-DATABASE backup where a completed earlier job, an unchanged data file list
	 * and isPartialBackup all allow a log backup.
	 */
	private TiberoBackup buildBackupUtil(List subcmds) throws IOException, SQLException
	{
		// get all table space
		TiberoDB tiberoDb = TiberoDB.open((BackupSet) backupSet);

		try
		{
			// All tablespaces are passed on; a tablespace joins the selected list when its name,
			// as a NodePath, is selected in the backup set.
			List tbsList = tiberoDb.getTablespaces();

			// get selected table space;
			List selectedTbsList = new LinkedList();
			Iterator tbsIter = tbsList.iterator();
			while (tbsIter.hasNext())
			{
				TiberoTablespace tbs = (TiberoTablespace) tbsIter.next();
				String tbsName = tbs.getName(TiberoDB.getNameFormat());
				com.ixdaria.ani.util.NodePath nb = new com.ixdaria.ani.util.NodePath(tbsName);
				if(backupSet.isSelected(nb))
				{
					selectedTbsList.add(tbs);
				}
			}

			// The database id in text form serves as dbname for isPartialBackup and for the
			// TiberoBackup.
			String dbname = String.valueOf(tiberoDb.getDatabaseId());

			TiberoBackupInfo logInfo = null;
			
			// Only non-DATABASE types look for a previous backup; a DATABASE backup keeps logInfo
			// null, which the log below reports as Full.
			if(!"DATABASE".equals(backupType))
			{
				// try get the latest backup info in available backup destination
				String scn = null;
				String lastArchiveLog = null;

				// Each destination of the session is checked in turn, and values found for a later
				// destination replace those found for an earlier one.
				Iterator subIt = subcmds.iterator();
				while (subIt.hasNext())
				{
					SubCmdContext ctx = (SubCmdContext) subIt.next();
					BackupFile backupFile = null;
					String destName = ctx.getDestination().getID();

					// A restore-mode ProfileSession reads the destination's index; it is closed in
					// the finally block, and close errors are only printed.
					ProfileSession session = new ProfileSession((OsUtil) owner, new BackupSetInfo(
							backupSet, null), destName, "restore", backupSet.getWorkingDir(),
							owner.getBackupDir(messageLogger, backupSet.getID(), destName, configDir,
									"backup"));

					try
					{
						List lstName = new LinkedList();

						try
						{
							backupFile = session.getBackupFile();
							Collection col = backupFile.getIndex().getBackupJobs();
							if(col != null && col.size() > 0)
							{
								lstName.addAll(col);
								TiberoUtil.sort(lstName);
							}
						}
						catch (Exception e)
						{
							// ignore, if no more file list found in dest
						}

						// use the latest backup job
						if(lstName.size() > 0)
						{
							// After TiberoUtil.sort, the last name is taken as the latest backup
							// job.
							session.setBackupJob((String) lstName.get(lstName.size() - 1));
							if(isBackupComplete(session)) // check backup run complete or not for this job
							{
								// The scn comes only from a completed job; for an incomplete one,
								// scn keeps its earlier value.
								logInfo = findArchiveInfo(backupFile, session, null);
								scn = (logInfo != null ? logInfo.getScn() : null);
							}

							// only check for archive logs backup file when scn is not null
							if(scn != null && !"".equals(scn))
							{
								List archiveLogs = new LinkedList();
								List dataFiles = new LinkedList();

								collectBackupFiles(backupFile, session, null, archiveLogs, dataFiles);
								TiberoUtil.sort(archiveLogs);

								if(archiveLogs.size() > 0)
								{
									// After sorting, the last sequence is taken as the most recent
									// archive log already backed up.
									lastArchiveLog = (String) archiveLogs.get(archiveLogs.size() - 1);
								}

								// If the selected tablespaces now have different data files than
								// the job backed up, scn and lastArchiveLog are cleared.
								if(!isSameDatafileList(tiberoDb, selectedTbsList, dataFiles))
								{
									// reset the scn number, so that backup will be forced to full-backup
									scn = null;
									lastArchiveLog = null;
								}
							}
						}
					}
					finally
					{
						try
						{
							session.close();
						}
						catch (Throwable throwable)
						{
							throwable.printStackTrace();
						}
					}
				}

				// isPartialBackup decides from the scn and last archive log whether a log backup
				// is possible; a false result drops logInfo.
				boolean isPartialBackup = TiberoBackup.isPartialBackup(tiberoDb, dbname, scn, lastArchiveLog);

				if(!isPartialBackup)
				{
					// force a full backup of the whole database
					logInfo = null;
				}
			}

			if(this.logger.isEnabled(LogLevel2.NORMAL))
			{
				if(logInfo != null)
				{
					this.logger.logWarning("CreateBackupUtils (Log)");
				}
				else
				{
					this.logger.logWarning("CreateBackupUtils (Full)");
				}
			}
			
			String version = tiberoDb.getVersion();
			logMessage(Messages.instance.getMessage("ORA_BACKUP_DATABASE", version), true);

			return new TiberoBackup(tiberoDb, dbname, tbsList, selectedTbsList, logInfo);
		}
		catch (Exception e)
		{
			// On any failure the connection opened above is closed before the exception is
			// rethrown; on success it is handed to the TiberoBackup.
			tiberoDb.close();
			throw e;
		}
	}

	private Collection queryBackupObjects(BackupFile backupFile, ProfileSession session,
			String from, String to) throws BackupFileException
	{
		// Empty from and to strings list the top level of the destination; otherwise they are a
		// node's path and backup time.
		return new ObjectSearcher(backupFile).search(session.getDestinationId(), from, to, "",
		"");
	}

	private boolean isBackupComplete(ProfileSession session)
	{
		// Returns true only when a backup result exists for the job and reports completed; a
		// lookup error counts as not complete.
		boolean isComplete = false;
		try
		{
			BackupCheckResult result = searchService.findBackupResult(backupSet.getID(),
					session.getDestinationId(),
					session.getBackupJob());
			if(result != null && result.isCompleted())
			{
				isComplete = true;
			}
		}
		catch (Exception e)
		{
			// assume to be false in case there is an error
		}
		return isComplete;
	}

	/**
	 * Returns the database backup info found under the given node, or null if there is none.
	 *
	 * @param node
	 *            node to look into, pass in null for the top level
	 */
	private TiberoBackupInfo findArchiveInfo(BackupFile backupFile, ProfileSession session,
			FileNode node)
	{
		// Only the direct children of the node are examined, not deeper levels. The first child
		// whose config type is Database is parsed, and any error yields null.
		try
		{
			Collection nodes = queryBackupObjects(backupFile,
					session,
					(node != null ? node.getPath() : ""),
					(node != null ? node.getBackupTime() : ""));
			Iterator it = nodes.iterator();

			while (it.hasNext())
			{
				FileNode child = (FileNode) it.next();
				ArchiveMessage am = new ArchiveMessage(TiberoBackup.getNodeConfig(child));
				if(TiberoFileType.Database == am.getType())
				{
					TiberoBackupInfo bi = new TiberoBackupInfo(am.getContent());
					return bi;
				}
			}
			return null;
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * Walks the whole tree depth first, collecting the sequence of each archive log and the path
	 * of each data file; either list may be null to skip that kind.
	 */
	private void collectBackupFiles(BackupFile backupFile, ProfileSession session, FileNode node,
			List archiveLogs, List dataFiles)
	{
		try
		{
			Collection nodes = queryBackupObjects(backupFile,
					session,
					(node != null ? node.getPath() : ""),
					(node != null ? node.getBackupTime() : ""));
			Iterator it = nodes.iterator();

			while (it.hasNext())
			{
				FileNode child = (FileNode) it.next();
				ArchiveMessage am = new ArchiveMessage(TiberoBackup.getNodeConfig(child));
				TiberoFileType type = am.getType();

				if(archiveLogs != null && TiberoFileType.ArchiveLogFile == type)
				{
					TiberoArchiveLogFile log = TiberoArchiveLogFile.parse(am.getContent());
					String seq = (log != null ? log.getSequence() : null);
					if(seq != null)
					{
						archiveLogs.add(seq);
					}
				}

				if(dataFiles != null && TiberoFileType.DataFile == type)
				{
					TiberoDataFile data = TiberoDataFile.parse(am.getContent());
					String filePath = (data != null ? data.getPath() : null);
					if(filePath != null)
					{
						dataFiles.add(filePath);
					}
				}

				// Recursion descends into every child, whatever its type.
				collectBackupFiles(backupFile, session, child, archiveLogs, dataFiles);
			}
		}
		catch (Exception e)
		{
			// An exception at any level clears both lists, including entries from other branches;
			// an outer call then continues with its remaining children.
			if(archiveLogs != null)
			{
				archiveLogs.clear();
			}
			if(dataFiles != null)
			{
				dataFiles.clear();
			}
		}
	}

	/**
	 * Compares the data files of the given tablespaces with the backed-up paths, ignoring case.
	 * Counts are compared first, then both lists are sorted (dataFiles in place) and matched by
	 * index. For example, current B.dbf, a.dbf against backed-up A.DBF, b.dbf sort to a.dbf, B.dbf
	 * and A.DBF, b.dbf, which match. Any exception gives false.
	 */
	private boolean isSameDatafileList(TiberoDB tiberoDb, List tbsList, List dataFiles)
	{
		try
		{
			com.ixdaria.sharepoint.BackupLogger dbLogger = tiberoDb.getLogger();
			List df1 = new LinkedList();

			Iterator it = tbsList.iterator();
			while (it.hasNext())
			{
				TiberoTablespace tbs = (TiberoTablespace) it.next();
				df1.addAll(tiberoDb.getDataFiles(tbs));
			}

			long count1 = df1.size();
			long count2 = dataFiles.size();
			if(count1 != count2)
			{
				if(dbLogger.isEnabled(LogLevel2.NORMAL))
				{
					dbLogger.logWarning("[BackupTiberoCmd.isSameDatafileList] : " + count1 + " : " + count2);
				}
				return false;
			}

			// Both lists are sorted by path ignoring case, so equal sets pair up by index.
			Collections.sort(df1, new Comparator()
			{
				public int compare(Object a, Object b)
				{
					return ((TiberoDataFile) a).getPath().compareToIgnoreCase(((TiberoDataFile) b).getPath());
				}
			});
			Collections.sort(dataFiles, String.CASE_INSENSITIVE_ORDER);

			for (int i = 0; i < df1.size(); ++i)
			{
				TiberoDataFile df = (TiberoDataFile) df1.get(i);
				String s1 = df.getPath();
				String s2 = (String) dataFiles.get(i);

				// compare the paths ignoring case
				if(!s1.equalsIgnoreCase(s2))
				{
					if(dbLogger.isEnabled(LogLevel2.NORMAL))
					{
						dbLogger.logWarning("[BackupTiberoCmd.isSameDatafileList] : " + s1 + " : " + s2);
					}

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
	@SneakyThrows
	protected void uploadBackupFiles()
	{
		// Returns without any upload when a stop was requested or no filter exists.
		if(isStopRequested())
		{
			return;
		}

		if(backupFilter == null)
		{
			return;
		}

		if(backupUtil == null)
		{
			throw new RuntimeException(
					"[BackupTiberoCmd.uploadBackupFiles] Tibero backup util is NULL");
		}

		// More than one running destination ends the method with an exception, which @SneakyThrows
		// lets escape unchecked; this happens before the filter is started.
		if(backupSession.getRunningDestinationCount() > 1)
		{
			throw new Exception("More than 1 destinations are running");
		}

		backupFilter.start();

		Thread rqGen = null;
		try
		{
			// The request generator runs on its own daemon thread, and the loop below polls every
			// 100 ms until it is alive.
			rqGen = new Thread(requestGenerator, "RequestGenerator@" + hashCode());
			rqGen.setDaemon(true);
			rqGen.start();

			// wait for thread start
			while (!rqGen.isAlive())
			{
				Thread.sleep(100);
			}

			// If the TiberoBackup cannot do a log backup, the type switches to DATABASE and a
			// TiberoBackupFilter is told of the change before any file is added.
			if(!"DATABASE".equals(backupType) && !backupUtil.isLogBackupAllowed())
			{
				// a log backup is not possible, so a full backup of the whole database is forced
				backupType = "DATABASE";
				if(backupFilter instanceof TiberoBackupFilter)
				{
					((TiberoBackupFilter) backupFilter).setBackupType(backupType);
				}
			}
			
			int fileCount = 1;

			// beginBackup and endBackup bracket the file list; endBackup runs even if adding files
			// throws.
			backupUtil.beginBackup();

			List files = backupUtil.getBackupFiles(isBackupEnabled(), messageLogger);
			boolean completed;
			try
			{
				completed = addFilesToBackup(files);
			}
			finally
			{
				backupUtil.endBackup();
			}

			// Spool files are added only if every backup file was added and the generator finished
			// without a stop; endSpool runs once getSpoolFiles has returned, even if adding the
			// spool files throws.
			if(completed)
			{
				List spoolFiles = backupUtil.getSpoolFiles(spoolArea);
				try
				{
					// now backup the spool files
					addFilesToBackup(spoolFiles);
				}
				finally
				{
					backupUtil.endSpool();
				}
			}

			// no more local backup file to add
			if(requestGenerator != null)
			{
				// create the hot upload task
				LocalDirHotUpload helper = (LocalDirHotUpload) createUploadManager();
				// The helper gets the folder-to-files map built while files were added, and
				// HotUploadTask then uploads through backupFilter.
				helper.setBackupFileMapping(localFileMap);
				HotUploadTask uploadTask = new HotUploadTask(owner, backupFilter, helper, messageLogger);
				uploadTask.upload(backupSet, new ArrayList(), true, getFilterList());
			}
		}
		catch (Exception e)
		{
			// Errors inside the try are logged by message only and do not reach the caller; the
			// filter is still finished, the generator thread joined and finishBackup called.
			messageLogger.logError(e.getMessage()); // no stack trace
		}
		finally
		{
			backupFilter.finish();
		}

		if(rqGen != null)
		{
			// Waits for the generator thread to end before finishBackup.
			rqGen.join();
		}

		finishBackup();
	}

	/**
	 * Returns false as soon as a stop is requested; otherwise it returns true after every file is
	 * added and the request generator reports completion.
	 */
	private boolean addFilesToBackup(List tiberoFiles) throws SQLException
	{
		Iterator iter = tiberoFiles.iterator();
		while (iter.hasNext())
		{
			if(isStopRequested())
			{
				return false;
			}

			TiberoFile tibFile = (TiberoFile) iter.next();
			File bfile;
			String tPath;
			// Spool files are read from their spool path and all share the spool config path;
			// other files use their own path and its config-path form.
			if(tibFile instanceof TiberoSpoolFile)
			{
				bfile = new File(((TiberoSpoolFile) tibFile).getSpoolPath());
				tPath = backupUtil.getSpoolConfigPath();
			}
			else
			{
				bfile = new File(tibFile.getPath());
				tPath = TiberoBackup.toConfigPath(tibFile.getPath());
			}

			// In both cases the local path comes from the file's own path, so spool files are
			// listed under their database path.
			BackupFileLocal x = convertFileToBackupFile(bfile,
					LocalDirHotUpload.toLocalPath(tibFile.getPath()), tibFile);
			x.setEncryptedConfigPath(tPath); // encrypt the file config
			addBackupFile(x, backupUtil.getDatabase().getLogger());
		}

		// wait for the request generator to finish
		Idle idle = new Idle();
		// After the last file, the method polls the request generator, idling with
		// Idle.sleep(1000) between checks, and still honors a stop request.
		while (!requestGenerator.isCompleted())
		{
			if(isStopRequested())
			{
				return false;
			}
			idle.sleep(1000);
		}

		return true;
	}

	/**
	 * Each message is also stored as a LogEntry with code -1 and an empty description before it is
	 * shown highlighted or as plain info.
	 */
	void logMessage(String message, boolean isHighlight)
	{
		LogEntry entry = new LogEntry();

		entry.message = message;
		entry.description = "";
		entry.code = -1;

		this.messageLogger.addLogEntry(entry);

		if(isHighlight)
		{
			this.messageLogger.logHighlight(message);
		}
		else
		{
			this.messageLogger.logInfo(message);
		}
	}

	/**
	 * Writes to the detail log; BackupCmdLogger routes warnings here.
	 */
	void logLine(String line, boolean isHighlighted)
	{
		if(isHighlighted)
		{
			messageLogger.logHighlightDetail(line);
		}
		else
		{
			messageLogger.logDetail(line);
		}
	}

	/**
	 * Registers the folder chain above the file first, then the file itself. The file goes to the
	 * filter only if it was new in localFileMap, with the current sequence appended to its parent
	 * list; sequence advances on every call.
	 */
	private void addBackupFile(BackupFileLocal backupFile, com.ixdaria.sharepoint.BackupLogger logger)
	{
		String dir = FileUtil.getParent(backupFile.getPath());
		ArrayList parent = buildLocalFileEntry(dir, logger);

		if(addLocalFileMapping(dir, backupFile, logger))
		{
			parent.add(Integer.valueOf(sequence));
			this.backupFilter.addFile(backupFile, parent);
		}
		sequence++;

	}

	/**
	 * Recursively registers each ancestor folder of path, top-down, under its own parent in
	 * localFileMap and the filter, and returns a list holding the current sequence once per level.
	 * For example, if getParent gives a for a/b and null for a, then with sequence s, folder a is
	 * registered under the empty path with [s], a/b is registered under a, and [s, s] is returned.
	 */
	private ArrayList buildLocalFileEntry(String path, com.ixdaria.sharepoint.BackupLogger logger)
	{
		if("".equals(path))
		{
			// root folder
			return new ArrayList();
		}

		String parentname = FileUtil.getParent(path);
		if(parentname == null)
		{
			parentname = "";
		}

		ArrayList parent = buildLocalFileEntry(parentname, logger);
		parent.add(Integer.valueOf(sequence));

		BackupFileLocal parentFolder = convertParentFolderToBackupFile(path);
		if(addLocalFileMapping(parentname, parentFolder, logger))
		{
			this.backupFilter.addFile(parentFolder, parent);
		}
		return parent;
	}

	private boolean addLocalFileMapping(String path, BackupFileLocal backupFile,
			com.ixdaria.sharepoint.BackupLogger logger)
	{
		// Stores a copy of the entry under path. Returns true only when the path is new or the
		// copy was not yet in its list by equals, so repeated folders are not added twice; a
		// change is logged only at level ALL.
		boolean changed = false;

		BackupFileLocal copy = backupFile.copy();
		if(localFileMap.containsKey(path))
		{
			ArrayList bakList = (ArrayList) localFileMap.get(path);
			if(!bakList.contains(copy))
			{
				bakList.add(copy);
				changed = true;
			}
		}
		else
		{
			ArrayList bakList = new ArrayList();
			bakList.add(copy);
			localFileMap.put(path, bakList);
			changed = true;
		}

		if(changed && logger != null && logger.isEnabled(LogLevel2.ALL))
		{
			logger.logWarning("[BackupTiberoCmd.addLocalFileMap] Path='" + copy.getPath() + "' Config='"
					+ TiberoBackup.getFileConfig((FileEntry) copy) + "'");
		}

		return changed;
	}

	private BackupFileLocal convertFileToBackupFile(File bak, String localDir, TiberoFile tibFile)
	{
		if(backupUtil == null)
		{
			throw new RuntimeException(
					"[BackupTiberoCmd.convertFileToBackupFile] Tibero backup util is NULL");
		}

		BackupFileLocal backupFile = convertFileToBackupFile(bak, localDir);
		backupUtil.fillBackupFile(backupFile, tibFile);

		return backupFile;
	}

	private BackupFileLocal convertParentFolderToBackupFile(String folderName)
	{
		if(backupUtil == null)
		{
			throw new RuntimeException(
					"[BackupTiberoCmd.convertParentFolderToBackupFile] Tibero backup util is NULL");
		}

		// Builds a folder entry from fixed values plus the folder's name and path, then lets the
		// TiberoBackup complete it through fillFolder.
		long epochTime = 0;

		BackupFileLocal fileInfo = new BackupFileLocal("T", "", folderName, "0", -1L, "", false, "", 0L, 0L, "", -1, -1,
				"", "", "", "", "", "", "", "", "", "", "", "",
				Long.toString(epochTime), "", FileUtil.getName(folderName), folderName, "");
		fileInfo.setFileAttribute((byte) 0);

		fileInfo.setDevice("");
		fileInfo.setInode("");
		fileInfo.setFileKind((byte) 1);
		backupUtil.fillFolder(fileInfo);
		return fileInfo;
	}
	
	private TiberoSettings getTiberoSettings()
	{
		AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
		
		if(applicationSettings instanceof TiberoSettings)
		{
			return (TiberoSettings) applicationSettings;
		}
		else
		{
			// Any other settings type raises IllegalArgumentException, so the methods below,
			// including formatMessage, fail for a backup set without Tibero settings.
			throw new IllegalArgumentException("TiberoSettings is expected");
		}		
	}

	private String getConnectionString()
	{
		TiberoSettings tiberoSettings = this.getTiberoSettings();
		String hostName = TiberoDB.getHostName();
		String port = TiberoDB.getPort(tiberoSettings.getHome(), tiberoSettings.getSID());
		// The connect descriptor uses TiberoDB's host name and the port found for the settings'
		// home and SID.
		String description = "(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(Host=" + hostName + ")(Port=" + port + "))(CONNECT_DATA=(SID=" + tiberoSettings.getSID() + ")))";
		return tiberoSettings.getLoginID() + "/" + tiberoSettings.getPassword() + "@" + description;
	}
	
	private String getMaskedConnectionString()
	{
		TiberoSettings tiberoSettings = this.getTiberoSettings();
		// Same login and SID, with the password replaced by asterisks and no host or port.
		return tiberoSettings.getLoginID() + "/******@" + tiberoSettings.getSID();
	}

	@Override
	protected String formatMessage(String pattern, Object... objs)
	{
		// A formatted message that contains the full login/password@descriptor string gets it
		// replaced with the masked form through StringUtil.replace; other messages are returned as
		// formatted.
		String message = getConnectionString();
		String uiMessage = super.formatMessage(pattern, objs);
		return uiMessage.contains(message) ? StringUtil.replace(uiMessage, message, getMaskedConnectionString(), 1) : uiMessage;
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return Messages.instance.getMessage("BS_TIBERO_MODULE_NOT_ENABLED");
	}
	
	@Override
	protected boolean isBackupEnabled()
	{
		// Backup is allowed only when the owner's license enables Tibero backup; owner must be an
		// OsUtil.
		return ((OsUtil) owner).getLicense().isTiberoBackupEnabled();
	}

	@Override
	protected void initBackupSession()
	{
		if(cacheFileFactory == null)
		{
			// Created once, as BasicManagersqlite.tmp in the working directory, and stored in the
			// session so restoreBackupSession can pick it up.
			cacheFileFactory = CacheFileFactory.create(new File(workingDir, "BasicManager" + "sqlite.tmp"));
			backupSession.setCacheFileFactory(cacheFileFactory);
		}
	}
	
	@Override
	protected void restoreBackupSession()
	{
		cacheFileFactory = backupSession.getCacheFileFactory();
	}
	
	@Override
	protected void releaseResources()
	{
		if(cacheFileFactory != null)
		{
			// Closing and then nulling the reference makes a second call do nothing.
			cacheFileFactory.close();
			cacheFileFactory = null;
		}
	}
	
	@Override
	public void stopBackup()
	{
		// After the superclass stop, the logger is detached so the shared database stops writing
		// to this command.
		super.stopBackup();
		
		if(backupUtil != null)
		{
			backupUtil.getDatabase().removeLogger(logger);	
		}
	}
}
