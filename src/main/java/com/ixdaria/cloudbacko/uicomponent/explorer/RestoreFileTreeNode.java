package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Tree node backed by a RestoreFile; selection state lives in the CloudRestoreSet profile, not in
 * the node.
 */
public abstract class RestoreFileTreeNode extends ExplorerItem
{
	// expanded flag + isExpanded: moved up to ExplorerItem (setExpanded there; the explorers mark nodes with it)

	protected String snapshotDisplay = "";

	protected CloudRestoreSet profile = null;

	public RestoreFileTreeNode()
	{

	}

	public RestoreFileTreeNode(RestoreFile file, CloudRestoreSet restoreSet)
	{
		super(file);
		if(file != null)
		{
			snapshotDisplay = file.getDisplayName(); // getSnapshotDisplayString -> built BackupFile.getDisplayName (the entry's own label, set by the listings/restorers; it wins over the path text)
		}
		this.profile = restoreSet;
	}

	@Override
	protected String getFilePath()
	{
		// The key joins path, backup job, in-job marker and type, so the same path seen in two
		// jobs or as two types yields distinct keys.
		if(userObject != null && userObject instanceof RestoreFile)
		{
			RestoreFile file = (RestoreFile)userObject;
			return file.getFullPath() + file.getBackupJob() + file.getInBackupJob() + file.getType();
		}
		return null;
	}

	protected RestoreFile getFile()
	{
		if(userObject != null && userObject instanceof RestoreFile)
			return (RestoreFile)userObject;
		return null;
	}

	protected String getSnapshotDisplay()
	{
		// Returns "" for a null snapshot string, so callers never get null.
		return snapshotDisplay != null && !"".equals(snapshotDisplay) ? snapshotDisplay : "";
	}

	/**
	 * The label the file restorer's tree renderer shows instead of the file name when it is not
	 * blank: the entry's own display label (as RestoreTreeCellRenderer reads it).
	 */
	public String getCustomLabel()
	{
		return getSnapshotDisplay();
	}

	/**
	 * The tooltip the file restorer's table gives this entry before its "name -> target" label:
	 * for an entry shown under its own label, the full path in the backup behind that label;
	 * otherwise "" (the renderer's name/target tip applies).
	 */
	public String getStatusTip()
	{
		return "".equals(getSnapshotDisplay().trim()) ? "" : getFullPath2();
	}

	@Override
	public void select() throws Exception
	{
		// Selection errors from the profile are swallowed, so a failed select leaves the tree
		// unchanged without telling the caller.
		RestoreFile file = getFile();

		if(profile != null && file != null)
		{
			try
			{
				profile.applySelection(file); // toggles one item (006 RestoreSet.doUserSelect role)
			}
			catch(Exception e)
			{
			}
		}
	}

	@Override
	protected boolean isPartial()
	{
		RestoreFile file = getFile();

		if(profile != null && file != null)
		{
			return profile.isPartiallySelected(file);
		}
		return false;
	}

	@Override
	protected boolean isSelected()
	{
		RestoreFile file = getFile();

		if(profile != null && file != null)
		{
			return profile.isSelectionFor(file); // filters, then selected/excluded lists (006 RestoreSet.isSelected logic)
		}
		return false;
	}

	@Override
	protected void selectAll()
	{
		RestoreFile userObject = getFile();

		if(profile != null && userObject != null)
		{
			try
			{
				profile.refreshSelection(userObject); // 006 RestoreSet.selectAll toggle sequence
			}
			catch(Exception e)
			{
			}
		}
	}

	@Override
	protected void deselectAll()
	{
		RestoreFile userObject = getFile();

		if(profile != null && userObject != null)
		{
			try
			{
				profile.refreshSelectionInverse(userObject); // 006 RestoreSet.deselectAll toggle sequence
			}
			catch(Exception e)
			{
			}
		}
	}

	/**
	 * Delegates with no file filter.
	 */
	@Override
	public int collectChildren(Collection<TreeNode> list, int offset, int limit)
	{
		return collectChildren(list, offset, limit, null);
	}

	/**
	 * Offset is a 1-based page number here, not an item index; 0, values below -1, or a limit of 0
	 * or below -1 return 0 without loading anything.
	 */
	public int collectChildren(Collection<TreeNode> list, int offset, int limit, CloudFileFilterHolder cffh)
	{
		if(list == null || offset == 0 || offset < -1 || limit == 0 || limit < -1)
			return 0;

		ArrayList<RestoreFile> temp = new ArrayList<>();
		int numChildren = 0;
		// Hidden node: already built children are reused first, then files from one fixed listing
		// of up to 50 entries fill the remaining slots of the page.
		if(hidden)
		{
			int curSize = getChildCount();
			// Page to absolute index, e.g. offset 3 with limit 20 starts at child 40.
			int index = (offset - 1) * limit;
			int addChildren = addChildren(list, index, limit);
			// Always loads the first 50 entries, whatever the requested page.
			numChildren = loadDirectory(profile, temp, "", "", 1, 50, cffh, "");
			// Skips entries already covered by built children, e.g. index 40 with 30 built
			// children starts at entry 10.
			int startIdx = index > curSize ? index - curSize : 0;
			for(int i = 0; i < temp.size() && addChildren < limit; i++)
			{
				RestoreFile f2 = temp.get(i);
				if(f2.isDir())
				{
					// Directories are dropped from the list; stepping i back keeps the next entry
					// from being skipped after the removal.
					temp.remove(i);
					i--;
					continue;
				}
				else if(i >= startIdx)
				{
					list.add(createChild(f2, false));
					addChildren++;
				}
			}
		}
		else
		{
			if(!(userObject instanceof RestoreFile))
				return 0;
			// Visible node: offset and limit pass straight to the backup manager, and each loaded
			// entry is linked to this node's file as its parent.
			numChildren = loadDirectory(profile, temp, (RestoreFile)userObject, offset, limit, cffh);
			for(RestoreFile fileEntry : temp)
			{
				fileEntry.setParentRestoreFile((RestoreFile)userObject);
				list.add(createChild(fileEntry, false));
			}
		}
		return numChildren;
	}

	/**
	 * Copies at most limit existing children from offset on; returns the number copied, 0 if
	 * offset is past the end.
	 */
	protected int addChildren(Collection<TreeNode> list, int offset, int limit)
	{
		int numChildren = 0;
		int curSize = getChildCount();
		for(int i = offset; i < curSize && numChildren < limit; i++, numChildren++)
			list.add(getChildAt(i));
		return numChildren;
	}

	/**
	 * The Search menu item is offered on a folder entry of the backup (the search looks under
	 * its path), not on a file or a loading placeholder.
	 */
	public boolean isSearchable()
	{
		RestoreFile file = getFile();
		return file != null && file.isDir() && !isPlaceholder();
	}

	@Override
	public boolean isVisible()
	{
		// A node whose file the profile no longer reports as existing is hidden even when marked
		// visible.
		if(!visible)
			return false;
		return !isMissing();
	}

	public boolean isMissing()
	{
		RestoreFile userObject = getFile();

		if(profile != null && userObject != null)
		{
			return !profile.isExistingFile(userObject);
		}
		return false;
	}

	/**
	 * The directory to list: its full path, and the virtual path the callers pass in the backupJob
	 * slot (listRestoreFiles lists the virtual path when it is set, else the full path).
	 */
	protected static RestoreFile toListingDir(String cachedDir, String virtualPath)
	{
		RestoreFile dir = new RestoreFile();
		dir.setFullPath(cachedDir);
		dir.setVirtualPath(virtualPath != null ? virtualPath : "");
		return dir;
	}

	/**
	 * The listing filter of a filter holder, built as the restore commands build it
	 * (DownloadFileSetTree); none without a holder.
	 */
	protected static com.ixdaria.afc.bfs.BackupFileFilter toFileFilter(CloudRestoreSet set, CloudFileFilterHolder cffh)
	{
		if(cffh == null)
			return null;
		BackupSet bs = set.getBackupSet();
		return cffh.getFilter(true, java.util.Locale.getDefault(), set.getBackupSetType(), set.getApplicationVersion(), set.getExchangeMailMode(), bs != null ? bs.getCloudFileSourceType() : "");
	}

	public static List<RestoreFile> listDirectories(CloudRestoreSet set, String cachedDir, String backupJob, String friendlyName)
	{
		return listDirectories(set, cachedDir, backupJob, friendlyName, null);
	}

	/**
	 * Returns only directory entries; null on a null set or dir, and null with a printed stack
	 * trace if listing throws.
	 */
	public static List<RestoreFile> listDirectories(CloudRestoreSet set, String cachedDir, String backupJob, String friendlyName, CloudFileFilterHolder cffh)
	{
		if(set == null || cachedDir == null)
			return null;

		try
		{
			// An empty mode string turns on listing of deleted files ("ALL").
			boolean isShowDeleteFile = set.getMode().equals("");
			// getBackupMgr().listDirectoryEntries = the set's own listing (RestoreSet.listRestoreFiles: same
			// mode/job, path, type, view and filter slots; no page = 0, -1)
			List<RestoreFile> list = new ArrayList<>();
			set.listRestoreFiles(list, toListingDir(cachedDir, backupJob), 0, -1, "DIR", "", isShowDeleteFile ? "ALL" : "", toFileFilter(set, cffh));
			return list;
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public List<RestoreFile> listChildren(RestoreFile dir)
	{
		return listChildren(profile, dir);
	}

	public static List<RestoreFile> listChildren(CloudRestoreSet set, RestoreFile dir)
	{
		return listChildren(set, dir, null);
	}

	public static List<RestoreFile> listChildren(CloudRestoreSet set, RestoreFile dir, CloudFileFilterHolder cffh)
	{
		// Returns null for a null or non-directory argument; each returned entry gets dir as its
		// parent.
		if(dir == null || !dir.isDir())
			return null;

		List<RestoreFile> list = listDirectories(set, dir.getFullPath(), dir.getVirtualPath(), dir.getFullBackupJob(), cffh);
		if(list != null)
		{
			for(RestoreFile file : list)
			{
				file.setParentRestoreFile(dir);
			}
		}

		return list;
	}

	protected int loadDirectory(CloudRestoreSet set, List<RestoreFile> list, String cachedDir, String backupJob, int offset, int limit, CloudFileFilterHolder cffh, String backupSetType)
	{
		if(set == null || list == null || cachedDir == null)
			return 0;
		int result = 0;
		try
		{
			boolean isShowDeleteFile = set.getMode().equals("");
			// listDirectoryEntriesInto = RestoreSet.listRestoreFiles (offset is the same 1-based page number)
			result = set.listRestoreFiles(list, toListingDir(cachedDir, backupJob), offset, limit, "ALL", "", isShowDeleteFile ? "ALL" : "", toFileFilter(set, cffh));
		}
		catch(Throwable e)
		{
			// Any failure reads as zero entries, so callers cannot tell an error from an empty
			// directory.
			result = 0;
		}
		return result;
	}

	protected int loadDirectory(CloudRestoreSet set, List<RestoreFile> list, RestoreFile parent, int offset, int limit, CloudFileFilterHolder cffh)
	{
		if(parent == null || !parent.isDir())
		{
			return 0;
		}
		else if(parent.isFileSystemObject())
		{
			BackupSet bs = set.getBackupSet();
			if(bs == null || !bs.isFollowLink())
			{
				return 0;
			}
		}

		// The virtual path goes in as backupJob and the full backup job as backupSetType.
		return loadDirectory(set, list, parent.getFullPath(), parent.getVirtualPath(), offset, limit, cffh, parent.getFullBackupJob());
	}

	protected String getFullPath2()
	{
		return userObject instanceof RestoreFile ? ((RestoreFile)userObject).getFullPath() : "";
	}

	protected String getPath2()
	{
		return getFullPath2();
	}

	protected String getParentPath()
	{
		return userObject instanceof RestoreFile ? ((RestoreFile)userObject).getParent() : "";
	}

	protected String getParentDir()
	{
		return getParentPath();
	}

	@Override
	public void setUserObject(Object o)
	{
		if(o instanceof RestoreFile)
		{
			super.setUserObject(o);
			return;
		}
		throw new IllegalArgumentException("[RestoreTreeNode.setUserObject] userObject should be instanceof restore file.");
	}

	public RestoreFile getRestoreFile()
	{
		return (RestoreFile)userObject;
	}

	@Override
	public Object getUserObject()
	{
		return getRestoreFile();
	}
}
