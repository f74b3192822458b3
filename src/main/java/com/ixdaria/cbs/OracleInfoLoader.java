/*
 * Lists the Oracle databases held in a backup without restoring anything. loadRestoreConfig
 * selects the set's files and drains a download file set tree that is filled on the task queue.
 * For each entry whose meta type is db, it records a canonical upper-case file path under the
 * entry's tblsname. listDatabasePaths then sorts the database names and prefixes each with the
 * Oracle Database Server label and a separator. The job hooks are empty and no file restorer is
 * made, as only metadata is read.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.restore.file.AbstractRestoreDestinationCmd;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OracleInfoLoader<C extends AbstractCommandInfo> extends AbstractRestoreDestinationCmd<C, CachedLocalBackupMgr>
{

	public OracleInfoLoader(RestoreSet<C> restoreSet, RestoreLocation restoreLocation, LazyFilterSet lazyFilterSet, ProfileOptions profileOptions)
	{
		// The restore path is empty, a fresh dispatcher is used, and all three overwrite options
		// are unknown, since no files are written.
		super(restoreSet, "", restoreLocation, lazyFilterSet, profileOptions, new ModelEventDispatcher(), false, optionUnknown, optionUnknown, optionUnknown);
	}

	public ArrayList<String> listDatabasePaths()
	{
		HashMap<String, ArrayList<String>> hashMap = new HashMap<String, ArrayList<String>>();

		// load restore config , dbname => path1, path2
		loadRestoreConfig(hashMap);

		// sorted database names
		ArrayList<String> listItem = collectPathKeys(hashMap);

		// The separator comes from the first sorted name; a name without one, such as ORCL, falls
		// back to File.separator, giving Oracle Database Server/ORCL where that separator is /.
		String separator = RestorePathUtil.getPathSeparator(listItem.size() > 0 ? listItem.get(0) : "");

		ArrayList<String> list = new ArrayList<String>();
		for (String key : listItem)
		{
			list.add(writeStartReport() + separator + key);
		}
		return list;
	}

	@Override
	protected void prepareJob()
	{
	}

	@Override
	protected void releaseResources()
	{
	}

	public void loadRestoreConfig(Map<String, ArrayList<String>> restoreConfig)
	{
		// Other set types leave the map empty, so listDatabasePaths returns an empty list.
		if (!restoreJob.restoreSet.isCbkOrLegacy())
		{
			return;
		}

		DownloadFileSetTree downloadSetTree = null;
		try
		{
			// Selects what listFiles returns for the source with empty filters and clears
			// exclusions, so the tree below walks that selection.
			checkLicenseBasic();

			downloadSetTree = createFileSetTree();

			// The tree is filled on the task queue while this loop drains it; the loop stops only
			// when filling is finished and nothing is left.
			restoreJob.taskQueue.add(downloadSetTree, "[ResetoreOracleInfoLoader.loadRestoreConfig.DownloadFileSetTree]");

			while (!downloadSetTree.isFinished() || !downloadSetTree.isDbEmpty())
			{
				DownloadFileSet downloadFileSet = downloadSetTree.removeFirst();
				if (downloadFileSet == null)
				{
					// A null entry means nothing is ready yet, so the loop tries again.
					continue;
				}

				// Meta text such as type=db|tblsname=ORCL|path=/u01/a.dbf yields type db, name
				// ORCL, and an upper-cased canonical form of /u01/a.dbf.
				String filePermission = RestorePathUtil.getRestoreKey(downloadFileSet);
				if (filePermission == null || "".equals(filePermission))
				{
					continue;
				}

				// only process db type
				String type = MetaFieldParser.getType(filePermission);
				if (!"db".equals(type))
				{
					continue;
				}

				String dbName = MetaFieldParser.getTableName(filePermission);
				if (dbName != null)
				{
					// Paths are appended per database name in tree order, and repeats are kept.
					ArrayList<String> paths = restoreConfig.get(dbName);
					if (paths == null)
					{
						paths = new ArrayList<String>();
						restoreConfig.put(dbName, paths);
					}

					String currentPath = MetaFieldParser.getFilePath(filePermission);
					paths.add(RestorePathUtil.toCanonicalUpperPath(currentPath));
				}
			}
		}
		finally
		{
			if (downloadSetTree != null)
			{
				// close2 runs in finally, so the tree is released even when the listing or queuing
				// throws.
				downloadSetTree.close2();
			}
		}
	}

	protected void checkLicenseBasic()
	{
		List object = restoreJob.restoreSet.getRestoreListUtil().listFiles(restoreJob.restoreSet.getSourceName(), "", "", "", "");
		restoreJob.restoreSet.setSelectedFiles(new ArrayList(object));
		restoreJob.restoreSet.setExcludedFiles(new ArrayList());
	}

	public String writeStartReport()
	{
		return "Oracle Database Server";
	}

	/**
	 * Only the map keys, the database names, are returned; their path lists are not read here, and
	 * exceptions pass through unchanged.
	 */
	public ArrayList<String> collectPathKeys(Map<String, ArrayList<String>> restoreConfig)
	{
		ArrayList<String> pathKeys = new ArrayList<String>();
		try
		{
			ArrayList<String> paths = new ArrayList<String>();

			for (Map.Entry<String, ArrayList<String>> entry : restoreConfig.entrySet())
			{
				paths.add(entry.getKey());
			}
			pathKeys.addAll(sortPaths(paths));
		}
		catch (Exception e)
		{
			throw e;
		}

		return pathKeys;
	}

	/**
	 * Names containing their own separator come first, then plain names, with each group sorted;
	 * e.g. [ORCL, /data/X] gives [/data/X, ORCL]. Null input gives an empty list.
	 */
	private ArrayList<String> sortPaths(ArrayList<String> input)
	{
		ArrayList<String> result = new ArrayList<String>();
		if (input != null)
		{
			ArrayList<String> absPathList = new ArrayList<String>();
			ArrayList<String> relPathList = new ArrayList<String>();

			for (String name : input)
			{
				String sep = FileUtil.getFileSeparatorString(name);
				if (sep == null || !name.contains(sep))
				{
					relPathList.add(name);
				}
				else
				{
					absPathList.add(name);
				}
			}

			if (absPathList.size() > 0)
			{
				RestorePathUtil.sortPathList(absPathList);
				result.addAll(absPathList);
			}
			if (relPathList.size() > 0)
			{
				RestorePathUtil.sortPathList(relPathList);
				result.addAll(relPathList);
			}
		}
		return result;
	}

	@Override
	protected FileRestorer createFileRestorer(DownloadFileSet fileRestoreSet, File tempDir, String tempPrefix, BlockDB blockDB, BlockDB blockScannedDB)
	{
		// No restorer is built, as this command only reads metadata through the tree.
		return null;
	}

}
