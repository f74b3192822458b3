package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import javax.swing.SwingWorker;

/**
 * The restore search with sub-folders (JRestoreSearchExplorer.startSearch): off the event thread
 * it runs the explorer's one-folder search (the same restore list call, filter, type and backup
 * job) on the look-in folder and on every folder below it, then shows the found files and resets
 * the search bar. setStopped (the search bar's stop) ends the walk and cancels the running query.
 */
class SearchWorker extends SwingWorker<ArrayList<RestoreFile>, Void>
{
	private final JRestoreSearchExplorer explorer;
	private final CloudFileFilterHolder filter;
	private volatile boolean stopped = false;

	SearchWorker(JRestoreSearchExplorer explorer)
	{
		this.explorer = explorer;
		this.filter = new CloudFileFilterHolder(explorer.getSearchValue(), explorer.getMatchMode(), explorer.getTargetType());
	}

	void setStopped(boolean stopped)
	{
		this.stopped = stopped;
		filter.setCancelled(stopped);
	}

	@Override
	protected ArrayList<RestoreFile> doInBackground() throws Exception
	{
		ArrayList<RestoreFile> found = new ArrayList<RestoreFile>();
		String mode = explorer.restoreSet.getMode();
		String target = explorer.getTypeCode(explorer.getTargetType());
		// as the one-folder search: an empty job is sent as "ALL"
		String backupJob = "".equals(mode) ? "ALL" : mode;

		Deque<String> folders = new ArrayDeque<String>();
		folders.push(explorer.getLookInPath());
		while (!stopped && !folders.isEmpty())
		{
			String folder = folders.pop();
			// the matches in this folder
			explorer.restoreSet.getRestoreListUtil().collectRestoreFiles(mode, found, folder, "", 0, -1, target, filter, "", backupJob);

			// its sub-folders, listed unfiltered (all node types) to walk down
			ArrayList<RestoreFile> children = new ArrayList<RestoreFile>();
			explorer.restoreSet.getRestoreListUtil().collectRestoreFiles(mode, children, folder, "", 0, -1, "ALL", null, "", backupJob);
			for (RestoreFile child : children)
			{
				if (child.isDir())
				{
					folders.push(child.getFullPath());
				}
			}
		}
		return found;
	}

	@Override
	protected void done()
	{
		ArrayList<RestoreFile> found = new ArrayList<RestoreFile>();
		try
		{
			found = get();
		}
		catch (Exception e)
		{
			// a failed walk shows nothing found, as the one-folder search shows what it had
			e.printStackTrace();
		}
		// done runs on the event thread
		explorer.setRestoreFiles(found);
		explorer.resetSearch();
	}
}
