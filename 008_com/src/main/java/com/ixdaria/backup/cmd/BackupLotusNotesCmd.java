/*
 * Backs up a Lotus Domino server and decides for each run whether a log-only backup is allowed or
 * a full database backup is needed. If the type is not DATABASE, createSpooler checks every
 * destination. It reads the job names stored there, sorts them and takes the last one. It then
 * checks that job's report and compares the logged databases stored at the destination with a scan
 * of the local selection. Any mismatch disables log backup and resets the manager's backup state.
 * uploadFiles later switches the type to DATABASE whenever the spooler is not log-only.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.rpt.BackupReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class BackupLotusNotesCmd extends LotusNotesBackupCmd
{
	// cached Lotus DB file map
	private LotusNoteFileMap lotusFileMap = null;

	/**
	 * A null manager, or one that is not a LotusDominoManager, fails the instanceof test and is
	 * rejected with a RuntimeException. This check is needed because createSpooler casts
	 * backupManager to LotusDominoManager.
	 */
	public BackupLotusNotesCmd(BackupApplicationManager backupManager, BackupSet backupSet, String backupLabel, String bakType, BackupSetEvent backupEvent, String sourcePath, BackupCmd req, AbstractDestination d)
	{

		// A null or empty bakType falls back to "DATABASE", so "" becomes "DATABASE" while "LOG"
		// is passed on unchanged.
		super(backupManager, backupSet, backupLabel, (bakType != null && !"".equals(bakType) ? bakType : "DATABASE"), backupEvent, sourcePath, req, d);

		if (!(backupManager instanceof LotusDominoManager))
		{
			throw new RuntimeException("BackupLotusNotesCmd.BackupManager is NULL");
		}
	}

	@Override
	protected void initExtra()
	{

		// Only DATABASE and LOG are kept; any other type is replaced with DATABASE before the
		// backup starts.
		if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType))
		{
			changeBackupType("DATABASE", true);
		}
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObcRes.bundle.getMessage("BS_LOTUS_DOMINO_MODULE_NOT_ENABLED");
	}

	@Override
	protected boolean isModuleEnabled()
	{
		// The Lotus Domino licence flag decides whether this module may run, which requires
		// cmdInfo to be a ProjectInfo.
		return ((ProjectInfo) cmdInfo).getLicense().isLotusDominoBackupEnabled();
	}

	@Override
	protected void createChangeFile(boolean isSchedule) throws LotusExpt
	{
		// The task is built with the backupType current at this moment, so changes made later in
		// uploadFiles also have to be pushed into the task.
		backupTask = new LotusNotesBackupTask((BackupSet) backupSet, this.remoteBdb, backupEvent, backupType, true, requestGenerator, tempFolderPath, getSpooler());
	}

	@Override
	protected void initFolders()
	{
		// Change the backup set folder mode in Mac OS to 0755
		super.initFolders();

		if (com.ixdaria.afc.SystemInfo.isMacOS)
		{
			// This runs after super.initFolders(), so the folder and running file are created here
			// only if they are still missing, and then both are set to mode 755.
			File ipcFolder = cmdInfo.getBackupSetIpcDir(backupSet.getID());
			File ipcFile = ((BackupSet) backupSet).getRunningIpcFile();

			if (!ipcFolder.exists())
			{
				FileUtil.mkdirs(ipcFolder, true);
			}
			FileUtil.changeFileModes(ipcFolder, "755");

			if (!ipcFile.exists())
			{
				FileUtil.createFile(ipcFile);
			}
			FileUtil.changeFileModes(ipcFile, "755");
		}
	}

	@Override
	protected boolean logDatabaseBackup()
	{
		// Returns true and logs "database and logs" unless the spooler is in log-only mode, in
		// which case it returns false and logs "logs".
		boolean isBackupDb = !spooler.isLogBackupOnly();

		if (isBackupDb)
		{
			LotusUtil.log("Backup database and logs");
		}
		else
		{
			LotusUtil.log("Backup logs");
		}

		return isBackupDb;
	}

	@Override
	protected String getNotesIniPath()
	{
		return backupSet.getLotusDominoNotesIniPath();
	}

	/**
	 * Gets the backup set name.
	 * 
	 * @param fileLister the file lister
	 * @return the backup set name
	 */
	@Override
	protected String getBackupSetName(LotusFileLister fileLister)
	{
		return fileLister.getBackupSetName();
	}

	@Override
	protected String getLastBackupTime(LotusFileLister fileLister)
	{
		return fileLister.getLastBackupTime();
	}

	@Override
	protected LotusBackupResult createSpooler(ArrayList<DestinationTask> destinationArray, LotusFileLister fileLister) throws LotusExpt
	{
		// The spooler and result are built first, because both the destination check and the local
		// scan need the result to build file maps.
		LotusBackupResult result = super.createSpooler(destinationArray, fileLister);
		// Only a non-DATABASE type, such as LOG, is checked. With DATABASE the flag is false from
		// the start and the state reset below runs directly.
		boolean enableFileMap = !"DATABASE".equals(backupType);
		if (enableFileMap)
		{
			// reset the cached data on changing of destinations
			lotusFileMap = null;
			// The first destination that reports a change ends the loop and disables log backup
			// for the whole run, so the remaining destinations are not checked.
			for (DestinationTask dest : destinationArray)
			{
				if (checkDestinationChanged(dest.getDestination(), fileLister, result))
				{
					enableFileMap = false;
					break;
				}
			}
		}

		// When every destination agrees, log backup is enabled on the result. Otherwise the Lotus
		// Domino manager's backup state for this set is reset.
		if (enableFileMap)
		{
			result.enableLogBackup();
		}
		else
		{
			((LotusDominoManager) backupManager).resetBackupState((BackupSet) backupSet);
		}

		return result;
	}

	/**
	 * Sorts the names.
	 * 
	 * @param list
	 */
	private void sortNames(ArrayList<String> list)
	{
		// Sorts in place in ascending order with StringUtil.compareTo, so checkDestinationChanged
		// can take the last element as the newest job name.
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2)
			{
				return compareNames((String) o1, (String) o2);
			}

			private int compareNames(String s1, String s2)
			{
				int ret = 0;
				try
				{
					// If compareTo throws for a pair, the pair counts as equal (0) instead of
					// aborting the sort, so those names keep their relative order.
					ret = StringUtil.compareTo(s1, s2);
				}
				catch (Exception e)
				{	// mask the parse error
				}
				return ret;
			}

		});
	}

	/**
	 * Returns true only when a report exists for the client's current job and it is successful. A
	 * missing report or any lookup exception gives false, which forces a full database backup.
	 */
	private boolean hasLatestJobReport(CloudRestoreSet client)
	{
		boolean result = false;
		try
		{
			// cross check the latest job report status
			BackupReport rpt = BackupReportUtil.getLatestReport(backupSet.getID(), client.getDestinationID(), client.getBackupJob());

			result = rpt != null && rpt.isSuccessful();
		}
		catch (Exception e) {}
		return result;
	}

	// checking a switch on the Lotus destination
	private boolean checkDestinationChanged(AbstractDestination dest, LotusFileLister lister, LotusBackupResult result) throws LotusExpt
	{
		boolean result2 = false;
		boolean result3 = false;

		final String destID = dest.getID();

		// The restore-side view of the destination is opened only for inspection and is always
		// closed in the finally block below.
		CloudRestoreSet client = new CloudRestoreSet(((ProjectInfo)cmdInfo), new RestoreSourceSettings(backupSet, null), destID, "restore", backupSet.getWorkingDir(), cmdInfo.getDestinationSettings(backupEvent, backupSet.getID(), destID, this.backupJobName, "backup"));
		try
		{
			ArrayList<String> names = new ArrayList<String>();

			// get all the names
			Collection<String> ret = client.getStorage().getJobIndex().getJobNames();

			if (ret!= null && ret.size() > 0)
			{
				names.addAll(ret);
				sortNames(names);
			}

			if (names.size() > 0)
			{
				// After the ascending sort, the last name is taken as the latest job. For example,
				// with three sorted names the one at index 2 is used.
				String name = names.get(names.size() - 1);
				client.setBackupJob(name);

				// cross check the latest job report status
				if (!hasLatestJobReport(client))
				{
					result2 = true;
					logMessage(ObxResources.bundle.getMessage("MSG_WITH_REASON", ObcRes.bundle.getMessage("FORCE_FULL_DB_BACKUP"), ObcRes.bundle.getMessage("LATEST_BACKUP_JOB_NOT_SUCCESSFUL")), true);
				}
				else
				{
					// The map of databases stored under the latest job is built first. The local
					// map, cached across destinations, is then built or reused and the two are
					// compared.
					LotusNoteFileMap newFileMap = new LotusNoteFileMap(result);
					collectChangedFiles(client, null, newFileMap);
					LotusNoteFileMap oldFileMap = getOrCreateFileMap(lister, result);
					result3 = !newFileMap.isSameAs(oldFileMap);
					if (result3) {
						logMessage(ObxResources.bundle.getMessage("MSG_WITH_REASON", ObcRes.bundle.getMessage("FORCE_FULL_DB_BACKUP"), ObcRes.bundle.getMessage("LOTUS_DB_UPDATED")), true);
					}
				}
			}
			else
			{
				logMessage(ObxResources.bundle.getMessage("MSG_WITH_REASON", ObcRes.bundle.getMessage("FORCE_FULL_DB_BACKUP"), ObcRes.bundle.getMessage("NO_BACKUP_JOBS_ARE_FOUND")), true);
				result2 = true;
			}

		}
		finally
		{
			try
			{
				// Close errors are printed and swallowed so they cannot replace the computed
				// result or an exception already thrown from the try block.
				client.close();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}

		return result2 || result3;
	}

	/**
	 * Walks the destination's file tree depth-first, starting from the root when parent is null.
	 * Each Notes database that is not a link file and has a non-empty file name is mapped from its
	 * normalized full path to a key built from its DBID and file name. Any exception silently ends
	 * the walk of the current directory.
	 */
	private void collectChangedFiles(CloudRestoreSet client, RestoreFile parent, LotusNoteFileMap newFileMap)
	{
		try
		{
			String path = parent != null ? parent.getFullPath() : "";
			String dir = parent != null ? parent.getVirtualPath() : "";

			Collection<RestoreFile> files = listFilesInDirectory(client, path, dir);

			for (RestoreFile file : files)
			{
				String pathName = LotusUtil.getPhysicalPath((BackupFileMetadata) file);
				String fileName = LotusPathParser.getFileName(pathName);

				// An entry that matches as a database is recorded and never recursed into, even if
				// it also reports isDir; only the other directories are walked.
				if (LotusUtil.isNotesDatabase(file) && !LotusUtil.isLinkFile(file) && fileName != null && !"".equals(fileName))
				{
					String dbid = LotusPathParser.getDBID(pathName);
					newFileMap.put(LotusBackupResult.normalizePath(file.getFullPath()), buildKey(dbid, fileName));
				}
				// recurse into sub-directories
				else if (file.isDir())
				{
					collectChangedFiles(client, file, newFileMap);
				}
			} // for
		} // try
		catch (Exception e) {}
	}

	private Collection<RestoreFile> listFilesInDirectory(CloudRestoreSet client, String path, String dir)
	{
		return client.getFileBrowser().listFiles(client.getDestinationID(), path, dir, "", "");
	}

	/**
	 * Joins the two parts with an underscore, so "A1" and "B2" become "A1_B2". Both file maps use
	 * this format for their values.
	 */
	private String buildKey(String dbid, String fileName)
	{
		return dbid + "_" + fileName;
	}

	/**
	 * The local scan runs at most once per createSpooler call. createSpooler clears lotusFileMap
	 * before its destination loop, so every destination after the first reuses the same map.
	 */
	private LotusNoteFileMap getOrCreateFileMap(LotusFileLister lister, LotusBackupResult result) throws LotusExpt
	{
		// use the cached file map if it exists
		if (lotusFileMap != null) { return lotusFileMap; }

		lotusFileMap = new LotusNoteFileMap(result);

		// scanning for nsf and nfs
		LotusFile rootFile = lister.getRootFile();
		scanNoteFiles(lister, lotusFileMap, rootFile);

		return lotusFileMap;
	}

	/**
	 * Scans the local server depth-first, using the same selection rules as the backup set. A
	 * listing failure is logged and treated like an empty directory, so the scan continues with
	 * the siblings.
	 */
	private void scanNoteFiles(LotusFileLister lister, LotusNoteFileMap fileMap, LotusFile file) throws LotusExpt
	{
		LotusFile[] files = null;

		try
		{

			files = lister.listFiles(file);

		}
		catch (Throwable e)
		{
			LotusUtil.log("Fail to list \"" + LotusUtil.getDisplayPath(file) + "\", Error=" + e.getMessage());
		}

		if (files == null || files.length == 0) { return; }

		for (LotusFile f : files)
		{

			String physicalPath = f.getPhysicalPath();
			String virtualPath = f.getVirtualPath();

			boolean isRelevant = AbstractFilter.isChildRelevant(backupSet.getEffectiveFilterList(), physicalPath);

			// An entry is visited if it is selected itself, lies on a partially selected path, or
			// the effective filters mark a child of it as relevant.
			boolean isSelected = backupSet.isSelected(f) || backupSet.isPartial(virtualPath) || isRelevant;

			if (!isSelected)
			{
				continue;
			}
			else if (f.isDir())
			{
				scanNoteFiles(lister, fileMap, f);
			}
			else if (f.isNoteFile())
			{

				// The file is refreshed through the lister before isLogged is read. Only logged
				// note files are added, and a database link is keyed by its target path so it
				// matches the real database.
				lister.refresh(f);

				if (f.isLogged())
				{
					fileMap.put(f.isDBLink() ? f.getLinkTargetPath() : f.getPhysicalPath(), buildKey(f.getDBID(), f.getDBIID()));
				}
			}
		}
	}

	@Override
	protected void uploadFiles() throws Exception
	{

		// A stopped command returns here without uploading anything.
		if (isStopped()) { return; }

		// A LOG run whose spooler is not log-only is upgraded to DATABASE. The new type is also
		// set on the task so the command and the task agree before super.uploadFiles runs.
		if (!"DATABASE".equals(backupType) && !spooler.isLogBackupOnly())
		{
			this.backupType = "DATABASE";

			if (backupTask instanceof LotusNotesBackupTask)
			{
				((LotusNotesBackupTask) backupTask).setBackupType(backupType);
			}
		}
		super.uploadFiles();

	}

}
