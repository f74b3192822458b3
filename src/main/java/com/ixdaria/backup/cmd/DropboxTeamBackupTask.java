package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SourceHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Main command of a Dropbox Business backup set whose scope is the entire team (BackupCmd.createBackupTask). The
 * selection is broken down by root (003 twin sharepoint.DropboxBusinessMainCmd): one batch for "Team Folders", one
 * per team member, one for "Shared Folders". The batches run as sub-commands in that order: team folders first,
 * then every member, and once all members are done the shared folders (DropboxSharedFolderBackupCmd, which also
 * takes the shared folders that no selected source covers).
 */
public class DropboxTeamBackupTask extends AbstractBreakDownableMainCmd
{
	static final String TEAM_FOLDERS = "Team Folders";
	static final String TEAM_MEMBERS = "Team Members";
	static final String SHARED_FOLDERS = "Shared Folders";

	/** The roots removed from each batch's own selection and deselection lists (003 TEAM_MEMBERS, pruneSelection). */
	static final List<String> rootPaths = Arrays.asList(TEAM_MEMBERS);

	public DropboxTeamBackupTask(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupSetTimestamp, String jobLogDir, BackupSetEvent bfse, String jobID, BackupCmd ownerCmd, AbstractDestination _destination) throws Exception
	{
		super(cmdInfo, backupSet, backupSetTimestamp, jobLogDir, bfse, jobID, ownerCmd, _destination);
	}

	/** The tag of this job in logs and messages (003: an empty destination label). */
	@Override
	protected String getSymbol()
	{
		return "Dropbox Business";
	}

	// as GoogleWorkspaceBackupTask: hot upload of the main command's listing, rooted at the named source
	@Override
	@lombok.SneakyThrows
	protected HotUploadTask createHotUploadScanner(UploadContext sourceCtx) throws CloudException
	{
		return new SourceHotUpload(cmdInfo, changeTable, sourceCtx, backupEvent, getSymbol());
	}

	@Override
	protected void runHotUpload(HotUploadTask hotUpload, List<String> newlyAddedSourcePathList) throws Exception
	{
		if (isStopped())
		{
			return;
		}
		doBackupWithBreakdown(hotUpload.getContext(), groupSourcesByRoot());
	}

	/**
	 * Each batch key with its selected sources, in order of first appearance (003 groupSourcesByRoot): an empty
	 * path selects everything (one batch per listed member, plus "Team Folders" and "Shared Folders"); a deeper path
	 * joins the batch of its root ("Team Members/u1/Docs" goes under "Team Members/u1").
	 */
	private LinkedHashMap<String, ArrayList<SelectedSource>> groupSourcesByRoot()
	{
		String sep = backupSet.getBackupSeparator();
		LinkedHashMap<String, ArrayList<SelectedSource>> map = new LinkedHashMap<String, ArrayList<SelectedSource>>();
		for (SelectedSource selection : backupSet.getSelectedSourceKeyList())
		{
			final String path = selection.getPath();
			LinkedHashMap<String, SelectedSource> batches = new LinkedHashMap<String, SelectedSource>();
			if ("".equals(path) || TEAM_MEMBERS.equals(path))
			{
				Iterator<? extends FileEntry> itr = ((AbstractCloudBackupMgr<?, ?>) activeCmd).listObjects(TEAM_MEMBERS, null, null);
				while (itr.hasNext())
				{
					String userPath = itr.next().getPath();
					batches.put(userPath, new SelectedSource(userPath));
				}
			}
			if ("".equals(path) || TEAM_FOLDERS.equals(path))
				batches.put(TEAM_FOLDERS, new SelectedSource(TEAM_FOLDERS));
			if ("".equals(path) || SHARED_FOLDERS.equals(path))
				batches.put(SHARED_FOLDERS, new SelectedSource(SHARED_FOLDERS));

			if (path.startsWith(TEAM_MEMBERS + sep))
			{
				int sepIdx = path.indexOf(sep, TEAM_MEMBERS.length() + sep.length());
				batches.put(sepIdx > 0 ? path.substring(0, sepIdx) : path, new SelectedSource(path));
			}
			else if (path.startsWith(TEAM_FOLDERS + sep))
			{
				batches.put(TEAM_FOLDERS, new SelectedSource(path));
			}
			else if (path.startsWith(SHARED_FOLDERS + sep))
			{
				batches.put(SHARED_FOLDERS, new SelectedSource(path));
			}

			for (Map.Entry<String, SelectedSource> batch : batches.entrySet())
			{
				ArrayList<SelectedSource> sources = map.get(batch.getKey());
				if (sources == null)
				{
					sources = new ArrayList<SelectedSource>();
					map.put(batch.getKey(), sources);
				}
				if (!sources.contains(batch.getValue()))
					sources.add(batch.getValue());
			}
		}
		return map;
	}

	/**
	 * 003 runSubCommands: team folders first, then each member; the shared folders only after every member batch
	 * has ended. The batches run on the sub-command pool (bufferManager, sized by the memory monitor's sub-command
	 * limit, as 003's fileStats by its controller).
	 */
	@Override
	protected void doBackupSelectedSources(LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap) throws Exception
	{
		ArrayList<SelectedSource> folderSources = sourceMap.get(TEAM_FOLDERS);
		if (folderSources != null && !folderSources.isEmpty())
			runSubCommand(TEAM_FOLDERS, folderSources, false);

		for (Map.Entry<String, ArrayList<SelectedSource>> entry : sourceMap.entrySet())
		{
			if (isStopped())
				break;
			String key = entry.getKey();
			if (TEAM_FOLDERS.equals(key) || SHARED_FOLDERS.equals(key) || entry.getValue() == null || entry.getValue().isEmpty())
				continue;
			runSubCommand(key, entry.getValue(), false);
		}

		// wait until all /Team Members/ are done
		bufferManager.waitForAll(this);

		if (isStopped())
			return;

		// at last, /Shared Folders/ (the shared folder command adds those no selection covers)
		ArrayList<SelectedSource> sharedSources = sourceMap.get(SHARED_FOLDERS);
		if (sharedSources != null)
		{
			runSubCommand(SHARED_FOLDERS, sharedSources, true);
			bufferManager.waitForAll(this);
		}
	}

	private void runSubCommand(final String batchKey, final ArrayList<SelectedSource> selectedSources, final boolean sharedFolders)
	{
		bufferManager.add(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					if (isStopped())
						return;
					// Each batch works on its own clone of the set and event, so batches share no selection state.
					BackupSet bs = backupSet.clone();
					bs.setSelectedSourceKeyList(selectedSources);
					AbstractBreakDownableMainCmd.removeSourceSelection(backupSet, bs, batchKey, rootPaths);
					BackupSetEvent ev = event.clone();
					AbstractCloudBackupMgr<?, ?> mgr = (AbstractCloudBackupMgr<?, ?>) activeCmd;
					SharedBlockSubCmd subCmd = sharedFolders
							? new DropboxSharedFolderBackupCmd(cmdInfo, bs, backupJobName, backupType, ev, backupMode, coordinator, destination, batchKey, false, DropboxTeamBackupTask.this, mgr)
							: new DropboxBusinessTeamBackupCmd(cmdInfo, bs, backupJobName, backupType, ev, backupMode, coordinator, destination, batchKey, false, DropboxTeamBackupTask.this, mgr, null);
					subCmd.run();
				}
				catch (Exception e)
				{
					// reported on the main event; the other batches go on
					backupEvent.fireLogErrorEvent(e.getMessage());
				}
			}
		}, "DropboxBusiness Backup SubCommand (" + batchKey + ")");
	}
}
