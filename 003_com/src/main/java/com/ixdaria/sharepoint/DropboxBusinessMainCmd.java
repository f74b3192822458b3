/*
 * Drives a team backup by splitting the selection into the team folders, one batch per team
 * member, and the shared folders. sendBackupFiles groups the selected sources by root and runs the
 * inherited breakdown. Its runSubCommands submits the team folders run and then every member run,
 * and waits on a counter until the member runs finish before running the shared folders. Member
 * and team folder runs report selected items under "Shared Folders/" through fileWatcher into
 * sharedFolderPaths, so the shared folders run starts after those paths are collected.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.DefaultSubCmdController;
import com.ixdaria.obx.core.backup.file.FileEventListener;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.ParallelScanTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import com.ixdaria.backup.cmd.CloudException2;

public class DropboxBusinessMainCmd extends BreakDownableMainCmd implements Cancellable
{
	/**
	 * Serves both as a selection match for the team members root and as the ignore list that each
	 * sub-command passes to pruneSelection.
	 */
	static final List TEAM_MEMBERS = Arrays.asList("Team Members");

	final Set sharedFolderPaths;
	final FileEventListener fileWatcher;
	/**
	 * Counts submitted member runs that have not finished; SubCommandTask decrements it only for
	 * names starting with "Team Members/".
	 */
	AtomicInteger pendingSubCmds;

	public DropboxBusinessMainCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupDirName, String backupTypeName,
											BackupTimestamp status, String bsetFolderName, BackupSetRunner threadFactory, AbstractDestination destinationEntry)
	{
		super(cmdInfo, backupSet, backupDirName, backupTypeName, status, bsetFolderName, threadFactory, destinationEntry);
		sharedFolderPaths = ConcurrentHashMap.newKeySet();
		fileWatcher = new SharedFolderFileWatcher(this);
		pendingSubCmds = new AtomicInteger(0);
	}

	@Override
	protected SubCmdController createWatcher()
	{
		// Called from the superclass constructor, before this class's fields are assigned.
		return new DefaultSubCmdController(this, 2, -1L);
	}

	@Override
	protected String validateCloudFileDestination()
	{
		return "";
	}

	@Override
	protected UploadHandler createHotUploadTask()
	{
		return new SharedFolderUploadWatcher(this, cmdInfo, resourceMgr, backupSet, logger, tempFolder);
	}

	protected ParallelScanTask createBackupUploader(UploadHandler uploadHandler) throws WatcherException
	{
		// The watcher is built before backupFileChangeTable.prepare() is called; its depth
		// argument is unused, because the watcher's own override decides where scanning stops.
		ParallelScanTask td = new TeamFolderBreakDownWatcher(this, cmdInfo, backupFileChangeTable, uploadHandler, logger, "", -1);
		backupFileChangeTable.prepare();
		return td;
	}

	@Override
	protected void sendBackupFiles(HotUploadWatcher bfWatcher, List groups) throws com.ixdaria.obx.cxp.cloud.CloudStorageException, InterruptedException, IOException, SQLException
	{
		if (isInterrupted())
			return;

		LinkedHashMap nodes = groupSourcesByRoot();
		doBackupWithBreakDown(bfWatcher.getFileSource(), nodes);
	}

	private LinkedHashMap groupSourcesByRoot() throws CloudException2
	{
		// Maps each root key to its list of sources in first-seen order. An empty selection path,
		// or the team members root, expands to every member listed by the resource manager. An
		// empty path also adds the team folders and shared folders roots.
		LinkedHashMap map = new LinkedHashMap();
		for (Object obj : backupSet.getSelectedSourceKeyList())
		{
			SelectedSource selections = (SelectedSource) obj;

			final String path = selections.getPath();
			LinkedHashMap batches = new LinkedHashMap();
			if ("".equals(path) || TEAM_MEMBERS.contains(path))
			{
				Iterator itr = resourceMgr.listFiles("Team Members", null, null);
				while (itr.hasNext())
				{
					CloudFileObject cloudFileObject = (CloudFileObject) itr.next();
					String userPath = cloudFileObject.getPath();
					batches.put(userPath, new SelectedSource(userPath));
				}
			}
			if ("".equals(path) || "Team Folders".equals(path))
				batches.put("Team Folders", new SelectedSource("Team Folders"));
			if ("".equals(path) || "Shared Folders".equals(path))
				batches.put("Shared Folders", new SelectedSource("Shared Folders"));

			if (path.startsWith("Team Members" + backupSet.getBackupSeparator()))
			{
				// Deeper member paths are batched under their member. With separator "/", "Team
				// Members/m1/Docs" finds the separator at index 15 and is keyed under "Team
				// Members/m1". "Team Members/m1" alone has no further separator and is its own
				// key.
				int sepIdx = path.indexOf(backupSet.getBackupSeparator(), "Team Members".length() + 1);
				String memberPath = sepIdx > 0 ? path.substring(0, sepIdx) : path;
				batches.put(memberPath, new SelectedSource(path));
			}
			else if (path.startsWith("Team Folders" + backupSet.getBackupSeparator()))
			{
				batches.put("Team Folders", new SelectedSource(path));
			}
			else if (path.startsWith("Shared Folders" + backupSet.getBackupSeparator()))
			{
				batches.put("Shared Folders", new SelectedSource(path));
			}

			// check and add new items
			Iterator itrBatch = batches.entrySet().iterator();
			while (itrBatch.hasNext())
			{
				Map.Entry batchEntry = (Map.Entry) itrBatch.next();
				String key = (String) batchEntry.getKey();
				// A new key gets a fresh list; an existing key gains the source only if an equal
				// one is not already there.
				ArrayList sources = (ArrayList) map.get(key);
				if (sources == null)
				{
					sources = new ArrayList();
					sources.add(batchEntry.getValue());
					map.put(key, sources);
				}
				else
				{
					SelectedSource source = (SelectedSource) batchEntry.getValue();
					if (!sources.contains(source))
						sources.add(source);
				}
			}
		}

		return map;
	}

	protected void runSubCommands(LinkedHashMap map) throws InterruptedException
	{
		// run /Team Folders/ backup first
		ArrayList folderSources = (ArrayList) map.get("Team Folders");
		if (folderSources != null)
			runSubCommand("Team Folders", folderSources);

		// run /Team Members/ backups second
		for (Object obj : map.entrySet())
		{
			Map.Entry entry = (Map.Entry) obj;
			String key = (String) entry.getKey();
			if ("Team Folders".equals(key) || "Shared Folders".equals(key))
				continue;

			// The count rises before submission, so the wait loop below cannot see zero before a
			// member task has started.
			pendingSubCmds.incrementAndGet();
			runSubCommand(key, (ArrayList) entry.getValue());
		}

		// wait until all /Team Members/ are done
		while (pendingSubCmds.get() > 0)
		{
			synchronized (fileStats)
			{
				// The 2-second timeout rechecks the counter even when no notification arrives.
				fileStats.wait(2000L);
			}
		}

		ArrayList sharedFolderSources = (ArrayList) map.get("Shared Folders");
		Set deselectedSources = new HashSet();
		if (sharedFolderSources == null)
			sharedFolderSources = new ArrayList();
		// skip deselected
		for (String deselectedSource : (List<String>) backupSet.getDeselectedSourceList())
		{
			// Only exact matches of deselected paths are skipped; a collected path under a
			// deselected folder is still added.
			if (deselectedSource.startsWith("Shared Folders/"))
				deselectedSources.add(deselectedSource);
		}

		// add all collected shared folder paths to selected sources
		for (String sharedFolderPath : (Set<String>) sharedFolderPaths)
		{
			if (!deselectedSources.contains(sharedFolderPath))
				sharedFolderSources.add(new SelectedSource(sharedFolderPath));
		}

		// at last, run /Shared Folders/ last
		if (!sharedFolderSources.isEmpty())
			runSubCommand("Shared Folders", sharedFolderSources);

		fileStats.awaitCompletion();
	}

	private void runSubCommand(String subCmdName, ArrayList selectedSources)
	{
		fileStats.execute(new SubCommandTask(this, selectedSources, subCmdName), "DropboxBusiness Backup SubCommand (" + subCmdName + ")");
	}

	@Override
	protected HotUploadWatcher createHotUploader(UploadHandler uploadHandler) throws WatcherException
	{
		return createBackupUploader(uploadHandler);
	}
}
