/*
 * Prepares a database restore to an alternate configuration from a cloud restore set, in two
 * stages. prepareRestoreFiles drains the download-set tree and sorts each set by its prelogged
 * category. It records the config path, groups db paths by key, gathers log paths and sequence
 * numbers, keeps the control, init, temp and data download sets in fields, and passes the results
 * to getOracleHandler().prepareRestore. prepareAlternateConfig runs that stage first, then
 * downloads the four kept sets to a temporary folder, parses them into lists and asks the handler
 * to generate the alternate configuration. Each stage runs once per instance, guarded by a flag
 * set only on success, and both put the restore set's related info and node lists back afterwards.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.OracleSettings2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.ixdaria.obx.core.restore.file.RestoreLocation; // RestoreBase -> built RestoreLocation (S37-VMDB ruling: the restore job's location)

class RestoreAlternateConfigCmd extends RestoreHandler
{
	/**
	 * This field and the next three hold the download sets that collectDownloadSets finds for the
	 * trcCtrlfile, initfile, temp and trcDatafile categories. Each stays null until its category
	 * is seen, and downloadConfigFiles skips any category whose set is still null.
	 */
	private DownloadFileSet ctrlFileSet = null;

	private DownloadFileSet initFileSet = null;

	private DownloadFileSet tempFileSet = null;

	private DownloadFileSet dataFileSet = null;

	/**
	 * Set only after prepareRestoreFiles has finished without an exception, so a failed attempt is
	 * repeated on the next call.
	 */
	private boolean filesDownloaded = false;

	/**
	 * Set only after the alternate configuration has been generated; a failure or a false result
	 * from the handler leaves it false.
	 */
	private boolean alternateConfigReady = false;

	/**
	 * Profile ID of the restore set, recorded when prepareRestoreFiles ends, even on failure; it
	 * stays null until then, so isSameProfile returns false before that.
	 */
	private String profileId = null;

	RestoreAlternateConfigCmd(CloudRestoreSet cloudRestoreSet, RestoreLocation restore, CloudFileFilterHolder fileFilter, ProfileOptions destination)
	{
		// The super call fixes the job name to an empty string and passes a fresh ReportLogger,
		// false, and DEFAULT_OPTION for each of the last three options.
		super(cloudRestoreSet, "", restore, fileFilter, destination, new ReportLogger(), false, DEFAULT_OPTION, DEFAULT_OPTION, DEFAULT_OPTION);
	}

	@Override
	protected void onJobStart()
	{

	}

	@Override
	protected void onJobEnd()
	{

	}

	private OracleSettings2 getRestoreStorage(CloudRestoreSet cloudRestoreSet)
	{
		return cloudRestoreSet.getRestoreSettings().getOracleSettings();
	}

	/**
	 * Returns "" when the restore set has no restore info, touching neither the caller's lists nor
	 * the fields. Otherwise it returns the path of the last cfg set seen, or null if there was
	 * none. Along the way it fills the db map, the log lists and the four download-set fields.
	 */
	private String collectDownloadSets(Map<String, ArrayList<String>> dbPathListMap, ArrayList<String> relatedLogList, ArrayList<Integer> relatedLogIndexList)
	{
		if (!((CloudRestoreSet) restoreContext.restoreSet).hasRestoreInfo())
		{
			return "";
		}

		String configPath = null;
		DownloadFileSetTree tree = createFileSetTree();
		ArrayList<String> logList = new ArrayList<String>();
		ArrayList<Integer> indexList = new ArrayList<Integer>();
		try
		{
			String seq, logPath, preloggedName;
			// The tree goes on the context's task queue before the drain loop. The loop keeps
			// polling until the tree reports both finished and db-empty, and a null from
			// removeFirst just polls again.
			restoreContext.taskQueue.add(tree, "[RestoreFilesCmd.executeJob.DownloadFileSetTree]");
			while (!(tree.isFinished() && tree.isDbEmpty()))
			{
				DownloadFileSet downloadFileSet = tree.removeFirst();
				if (downloadFileSet == null)
				{
					continue;
				}

				String preloggedPath = RestoreLogger.getPreloggedPath(downloadFileSet);
				if (preloggedPath == null || "".equals(preloggedPath))
				{
					continue;
				}

				// Sets with no prelogged path or no category are skipped. Within a category, a
				// later set replaces an earlier one, so with two cfg sets the second path is
				// returned.
				preloggedName = RestoreLocationUtil.getCategory(preloggedPath);

				if (preloggedName == null || "".equals(preloggedName))
				{
					continue;
				}

				if ("cfg".equals(preloggedName))
				{
					configPath = preloggedPath;
				}
				else if ("trcCtrlfile".equals(preloggedName))
				{
					ctrlFileSet = downloadFileSet;
				}
				else if ("temp".equals(preloggedName))
				{
					tempFileSet = downloadFileSet;
				}
				else if ("initfile".equals(preloggedName))
				{
					initFileSet = downloadFileSet;
				}
				else if ("trcDatafile".equals(preloggedName))
				{
					dataFileSet = downloadFileSet;
				}
				else if ("db".equals(preloggedName))
				{
					// db entries are dropped when the caller gave no map or when getDbKey returns
					// null. Otherwise the normalized db path is appended to the list kept for that
					// key, and the list is created on first use.
					if (dbPathListMap == null)
					{
						continue;
					}

					logPath = RestoreLocationUtil.getDbKey(preloggedPath);
					if (logPath == null)
					{
						continue;
					}

					ArrayList<String> dbPathList = dbPathListMap.get(logPath);
					if (dbPathList == null)
					{
						dbPathList = new ArrayList<String>();
						dbPathListMap.put(logPath, dbPathList);
					}

					seq = RestoreLocationUtil.getDbPath(preloggedPath);

					dbPathList.add(PathUtil.normalize(seq));
				}
				else if ("log".equals(preloggedName))
				{
					// Non-archived logs go straight into the caller's lists in the order found.
					// Archived logs are gathered locally. A null list or a null value drops that
					// value, and a non-numeric sequence makes parseInt throw
					// NumberFormatException.
					ArrayList<String> allLogList = relatedLogList;
					ArrayList<Integer> allIndexList = relatedLogIndexList;
					if (RestoreLocationUtil.isArchivedLog(preloggedPath))
					{
						allLogList = logList;
						allIndexList = indexList;
					}

					logPath = RestoreLocationUtil.getLogPath(preloggedPath);
					if (allLogList != null && logPath != null)
					{
						allLogList.add(logPath);
					}

					seq = RestoreLocationUtil.getLogSequence(preloggedPath);
					if (allIndexList != null && seq != null)
					{
						allIndexList.add(Integer.parseInt(seq));
					}
				}
			}
		}
		finally
		{
			// close2 sits in finally so the tree is closed even when parsing throws partway
			// through the drain.
			tree.close2();
		}
		// Only the last of the sorted collected logs goes to the front of the caller's lists
		if (relatedLogList != null && logList.size() > 0)
		{
			RestoreLogger.sortLogs(logList);
			// For example, a caller list [a1, a2] and archived logs that RestoreLogger sorts to
			// [x, y, z] give [z, a1, a2]; x and y are discarded. The index list works the same
			// way.
			relatedLogList.add(0, logList.get(logList.size() - 1));
		}
		if (relatedLogIndexList != null && indexList.size() > 0)
		{
			RestoreLogger.sortIndexes(indexList);
			relatedLogIndexList.add(0, indexList.get(indexList.size() - 1));
		}
		return configPath;
	}

	/**
	 * Downloads each kept download set into one local file under a temporary config folder. After
	 * all downloads complete, it parses every file into the matching caller list. The folder is
	 * deleted in finally whether the call succeeds or fails, so only the parsed lists outlive it.
	 */
	private void downloadConfigFiles(ArrayList<String> ctrlFileList, ArrayList<String> initFileList, ArrayList<String> tempFileList, ArrayList<String> dataFileList) throws Exception
	{
		File configurationFile = null;
		File initFile = null;
		File tempFile = null;
		File dataFile = null;
		String tempDir = getTempPath() + File.separator + "config";
		CloudBackupFileIndex cbfi = this.restoreContext.restoreSet.getCloudStorage().getBackupFileIndex();
		try
		{
			if (ctrlFileSet != null)
			{
				// Every RestoreFile in the set's download list is rebuilt from its index key and
				// file ID through the backup file index's withPaths, then downloaded into this
				// same local file.
				configurationFile = getLocalFile(tempDir, ctrlFileSet.getName(), true);
				for (Iterator<RestoreFile> it = ctrlFileSet.getDownloadList().iterator(); it.hasNext();)
				{
					RestoreFile restoreFile = it.next();
					restoreFile = new RestoreFile(cbfi.withPaths(restoreFile.getIndexKey(), restoreFile.getFileID(), true));
					downloadFile(restoreFile, configurationFile.getAbsoluteFile());
				}
			}

			if (initFileSet != null)
			{
				initFile = getLocalFile(tempDir, initFileSet.getName(), true);
				for (Iterator<RestoreFile> it = initFileSet.getDownloadList().iterator(); it.hasNext();)
				{
					RestoreFile restoreFile = it.next();
					restoreFile = new RestoreFile(cbfi.withPaths(restoreFile.getIndexKey(), restoreFile.getFileID(), true));
					downloadFile(restoreFile, initFile.getAbsoluteFile());
				}
			}
			if (tempFileSet != null)
			{
				tempFile = getLocalFile(tempDir, tempFileSet.getName(), true);
				for (Iterator<RestoreFile> it = tempFileSet.getDownloadList().iterator(); it.hasNext();)
				{
					RestoreFile restoreFile = it.next();
					restoreFile = new RestoreFile(cbfi.withPaths(restoreFile.getIndexKey(), restoreFile.getFileID(), true));
					downloadFile(restoreFile, tempFile.getAbsoluteFile());
				}
			}
			if (dataFileSet != null)
			{
				dataFile = getLocalFile(tempDir, dataFileSet.getName(), true);
				for (Iterator<RestoreFile> it = dataFileSet.getDownloadList().iterator(); it.hasNext();)
				{
					RestoreFile restoreFile = it.next();
					restoreFile = new RestoreFile(cbfi.withPaths(restoreFile.getIndexKey(), restoreFile.getFileID(), true));
					downloadFile(restoreFile, dataFile.getAbsoluteFile());
				}
			}

			// completeDownloads runs before any file is parsed, so the reads come after the queued
			// downloads are completed.
			completeDownloads();
			// A list is filled only when its download set existed and the caller passed a non-null
			// list; the parsed entries are appended.
			if (configurationFile != null && ctrlFileList != null)
			{
				ctrlFileList.addAll(RestoreParams.readCtrlFiles(configurationFile.getAbsolutePath()));

			}
			if (initFile != null && initFileList != null)
			{
				initFileList.addAll(RestoreParams.readInitFiles(initFile.getAbsolutePath()));
			}
			if (tempFile != null && tempFileList != null)
			{
				tempFileList.addAll(RestoreParams.readTempFiles(tempFile.getAbsolutePath()));
			}
			if (dataFile != null && dataFileList != null)
			{
				dataFileList.addAll(RestoreParams.readDataFiles(dataFile.getAbsolutePath()));
			}
		}
		finally
		{
			FileUtil.deleteTree(tempDir);
		}
	}

	final void prepareRestoreFiles() throws Exception
	{
		if (filesDownloaded)
		{
			return;
		}

		// The related info and node lists are captured here and put back in finally, so the
		// restore set holds the same list objects after the call, success or failure.
		ArrayList<RestoreFile> prevRelatedInfoList = restoreContext.restoreSet.getRelatedInfoList();
		ArrayList<Integer> prevRelatedNodeList = restoreContext.restoreSet.getRelatedNodeList();

		try
		{
			/**
			 * Collect the related info files by profile
			 */
			collectRelatedInfoFiles();

			/**
			 * Collect the restore file path list by sub-category
			 */
			HashMap<String, ArrayList<String>> dbPathListMap = new HashMap<String, ArrayList<String>>();
			ArrayList<String> relatedLogList = new ArrayList<String>();
			ArrayList<Integer> relatedLogIndexList = new ArrayList<Integer>();
			String configPath = collectDownloadSets(dbPathListMap, relatedLogList, relatedLogIndexList);

			// The handler receives the restore settings from getRestoreStorage, plus the config
			// path, which is "" without restore info and may be null, and the collected db map and
			// log lists.
			getOracleHandler().prepareRestore(getRestoreStorage((CloudRestoreSet) restoreContext.restoreSet), configPath, dbPathListMap, relatedLogList, relatedLogIndexList);
		}
		finally
		{
			restoreContext.restoreSet.setRelatedInfoList(prevRelatedInfoList);
			restoreContext.restoreSet.setRelatedNodeList(prevRelatedNodeList);
			profileId = restoreContext.restoreSet.getProfileId();
		}

		filesDownloaded = true;
	}

	/**
	 * prepareRestoreFiles must run first, because collectDownloadSets is what fills the four
	 * download-set fields that downloadConfigFiles reads. Its flag keeps it from repeating once it
	 * has succeeded.
	 */
	final void prepareAlternateConfig() throws Exception
	{
		prepareRestoreFiles();
		
		if (alternateConfigReady)
		{
			return;
		}
		
		ArrayList<RestoreFile> prevRelatedInfoList = restoreContext.restoreSet.getRelatedInfoList();
		ArrayList<Integer> prevRelatedNodeList = restoreContext.restoreSet.getRelatedNodeList();

		try
		{
			/**
			 * Collect the related info files by profile
			 */
			collectRelatedInfoFiles();
			

			/**
			 * Download the config files by category into local drive
			 */
			ArrayList<String> ctrlList = new ArrayList<String>();
			ArrayList<String> initList = new ArrayList<String>();
			ArrayList<String> tempList = new ArrayList<String>();
			ArrayList<String> dataList = new ArrayList<String>();
			downloadConfigFiles(ctrlList, initList, tempList, dataList);

			/**
			 * Generate alternate configuration
			 */
			if (!getOracleHandler().generateAlternateConfig(ctrlList, initList, tempList, dataList))
			{
				throw new Exception(ObcRes.INSTANCE.getMessage("ORA_RESTORE_ALTERNATE_CONFIG_NOT_READY"));
			}
		}
		finally
		{
			restoreContext.restoreSet.setRelatedInfoList(prevRelatedInfoList);
			restoreContext.restoreSet.setRelatedNodeList(prevRelatedNodeList);
		}

		alternateConfigReady = true;
	}

	/**
	 * Throws NullPointerException if curCrs has no profile ID.
	 */
	private boolean isSameProfile(CloudRestoreSet curCrs)
	{
		return curCrs.getProfileId().equals(profileId);
	}
}
