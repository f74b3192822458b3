/*
 * Decides from file and folder names what to do with SharePoint backup paths during a sync: no
 * action (0), update (1) or remove (2). resolveFileAction parses a path's last name as a folder,
 * file or metadata type and hands the choice to a SharePointTypeFilter whose hooks each caller
 * overrides: shouldRemove and getPathAction return 2 from every hook, while createUpdateHandler
 * returns 1 except for raw files the hot-upload task does not match. Other helpers remember seen
 * change tokens, queue records with new tokens to a hot-upload task, mark deletions recursively in
 * the change file and compute a path's index list in the backup tree.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.FileListIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyLinkElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointContainerElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.hotUpload.DeselectFilter;
import com.ixdaria.obx.core.backup.hotUpload.NativeFileWrapper;
import com.ixdaria.obx.core.backup.hotUpload.SharePointHotUploadTask;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SharePointFileSync
{
	/**
	 * Read once at class load; when the property is "true" in any case, failures and steps are
	 * sent as raw events and stack traces are printed.
	 */
	static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointChangeTokenUtil.debug"));

	private Office365SharePointOnlineBackupMgr backupMgr;

	private boolean enabled;

	private String backupJobId;

	BackupSetEventDispatcher logger;

	/**
	 * Change file used to look up, list and mark files for deletion.
	 */
	BackupSetChangeFile fileSource;

	/**
	 * Keys are path + "_" + token; a LinkedList, so each lookup scans every stored key.
	 */
	private LinkedList<String> changeTokenKeys = new LinkedList<String>();

	LinkedList<String> pendingDeletePaths = new LinkedList<String>();

	LinkedList<String> pendingUpdatePaths = new LinkedList<String>();

	public SharePointFileSync(Office365SharePointOnlineBackupMgr backupMgr, BackupSetChangeFile fileSource, String sharePointIdBackupSetPath, boolean enabled, String backupJobId, BackupSetEventDispatcher logger)
	{
		this.backupMgr = backupMgr;
		this.fileSource = fileSource;

		this.enabled = enabled;
		this.backupJobId = backupJobId;
		this.logger = logger;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	/**
	 * addDeleted recursion checks this before each listed child, so a subclass returning true
	 * stops a recursive delete early.
	 */
	protected boolean isStopped()
	{
		return false;
	}

	// Action codes: 0 = no action, 1 = update, 2 = remove
	private int resolveFileAction(SharePointTypeFilter typeFilter, String path)
	{
		// A disabled sync resolves every path to no action.
		if (!this.enabled)
			return 0;

		String name = FileUtil.getName(path);

		// The last name is parsed both as a folder type and as a file type; a known folder type is
		// checked first and wins.
		FolderType type = FolderType.parseFolderTypeByFolderName(name);
		FileType type1 = FileType.parseFileTypeByFileName(name);
		MetaDataType type2;

		// Known folders are tested as list item, raw folder, list, then site; a known folder
		// matching none of these falls through to update.
		if (typeFilter.isKnownFolder(type))
		{
			if (typeFilter.isListItem(type))
				return typeFilter.resolveFolderAction(type);
			else if (typeFilter.isRawFolder(type))
				return typeFilter.resolveRawFolderAction(type);
			else if (typeFilter.isList(type))
				return typeFilter.resolveListAction(type);
			else if (typeFilter.isSiteFolder(type))
				return typeFilter.resolveSiteAction(type);
		}
		else if (typeFilter.isKnownFile(type1))
		{
			if (typeFilter.isRawFile(type1))
			{
				return typeFilter.resolveFileAction(type1);
			}
			else if (typeFilter.isMetaDataFile(type1))
			{
				// The file-type prefix is stripped before the name is parsed as a metadata type;
				// metadata that is neither list-item nor list metadata falls through to update.
				type2 = MetaDataType.parseMetaDataTypeByFileName(FileType.removePrefix(name));

				if (typeFilter.isListItemMeta(type2) || typeFilter.isListMeta(type2))
					return typeFilter.resolveMetaDataAction(type2);
			}
		}

		// Unknown names, and known types no hook covers, resolve to update.
		return 1;
	}

	/**
	 * Determines whether the given path is to be removed.
	 *
	 * @param path		The path.
	 *
	 * @return true If action is to remove the path false Otherwise.
	 */
	public boolean shouldRemove(String path)
	{
		if (!this.enabled)
			return false;

		try
		{
			// Every hook returns 2, so the result is true only for names a hook handles; names
			// that fall through to the default update give false.
			SharePointTypeFilter filter = new SharePointTypeFilter()
			{

				@Override
				protected int resolveFolderAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveRawFolderAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveListAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveSiteAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveFileAction(FileType type)
				{
					return 2;
				}

				@Override
				protected int resolveMetaDataAction(MetaDataType type)
				{
					return 2;
				}

			};

			// Remove node if the path leads to delete action.
			return resolveFileAction(filter, path) == 2;
		}
		catch (Throwable e)
		{
			// Any failure while parsing counts as not removing.
			if (debug)
			{
				logger.fireRawEvent("remove : " + path);
				e.printStackTrace();
			}

			return false;
		}
	}

	public DeselectFilter createUpdateHandler(final SharePointHotUploadTask hotUploadTask)
	{
		// Returns null when disabled, so callers must expect no filter.
		if (!this.enabled)
			return null;

		return new DeselectFilter()
		{
			public boolean deselected(BackupFilterable node)
			{
				try
				{
					int action = resolveFileAction(new SharePointTypeFilter()
					{

						@Override
						protected int resolveFolderAction(FolderType type)
						{
							return 1;
						}

						@Override
						protected int resolveRawFolderAction(FolderType type)
						{
							return 1;
						}

						@Override
						protected int resolveListAction(FolderType type)
						{
							return 1;
						}

						@Override
						protected int resolveSiteAction(FolderType type)
						{
							return 1;
						}

						// Only this hook can yield 0: a history file always updates, while another
						// raw file updates only when the hot-upload task matches the node.
						@Override
						protected int resolveFileAction(FileType type)
						{
							// do filter for RAW file only.
							if (type == FileType.HISTORY_FILE)
								return 1;
							else
								return hotUploadTask.isFilterableMatched(node) ? 1 : 0;
						}

						@Override
						protected int resolveMetaDataAction(MetaDataType type)
						{
							return 1;
						}

					}, node.getPath());

					// Any action other than 0 keeps the node, so deselected is true only for
					// unmatched raw files.
					if (action != 0)
						return false;
					else
						return true;
				}
				catch (Exception e)
				{
					// On failure the node stays selected.
					if (debug)
					{
						logger.fireRawEvent("Cannot update this item. " + e.getMessage());
						e.printStackTrace();
					}

					return false;
				}
			}
		};
	}

	public int getFileAction(SharePointHotUploadTask hotUploadTask, BackupFileLocal local, ArrayList<Integer> zList)
	{
		// A null record passes a null path, which getPathAction resolves to remove.
		return getPathAction(hotUploadTask, local != null ? local.getFullPath() : null, zList);
	}

	private int getPathAction(SharePointHotUploadTask hotUploadTask, final String path, ArrayList<Integer> zList)
	{
		if (!this.enabled)
			return 0;

		// A null path resolves to remove; otherwise the remove-for-every-hook filter applies, and
		// unlike shouldRemove no exception is caught here.
		if (path != null)
		{
			return resolveFileAction(new SharePointTypeFilter()
			{

				@Override
				protected int resolveFolderAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveRawFolderAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveListAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveSiteAction(FolderType type)
				{
					return 2;
				}

				@Override
				protected int resolveFileAction(FileType type)
				{
					return 2;
				}

				@Override
				protected int resolveMetaDataAction(MetaDataType type)
				{
					return 2;
				}

			}, path);
		}
		else
		{
			return 2;
		}

	}

	final void markChangeToken(String path, String sChangeToken)
	{
		// Example: path "Site/Doc" and token "T1" give key "Site/Doc_T1"; a key already present is
		// not added again.
		String uuid = path + "_" + sChangeToken;

		if (!this.changeTokenKeys.contains(uuid))
		{
			this.changeTokenKeys.add(uuid);
		}

	}

	final boolean hasChangeToken(String path, String sChangeToken)
	{
		String sChangeTokenKey = path + "_" + sChangeToken;

		return this.changeTokenKeys.contains(sChangeTokenKey);
	}

	public void pushLocalChangeToken(SharePointHotUploadTask hotUploadTask, BackupFileLocal local, ArrayList<Integer> list)
	{
		// Queues local only when sync is disabled and its change token is not the empty string; a
		// null token also passes this test.
		if (!this.enabled && !"".equals(local.getChangeToken()))
			hotUploadTask.enqueueLocalFile(local, list);
	}

	final void updateChangeToken(SharePointHotUploadTask hotUploadTask, BackupFile backupFile, String changeTokenValue, String spChangeToken, ArrayList<Integer> zList)
	{
		// spChangeToken must be non-null; a copy carrying the new token is queued only when it
		// differs from the stored value.
		if (!spChangeToken.equals(changeTokenValue))
		{
			BackupFileLocal local = new BackupFileLocal(backupFile);
			local.setChangeToken(spChangeToken);

			if (debug)
				logger.fireRawEvent("[updateChangeToken] - " + backupFile.getFullPath());

			hotUploadTask.enqueueLocalFile(local, zList);
		}
	}

	final SharePointBaseManager getSharePointObject(String spItemPath)
	{
		// Looks up the SharePoint object for a path through the backup manager's SharePoint Online
		// manager.
		return this.backupMgr.getSharePointOnlineManager().getElementFactory(spItemPath);
	}

	final String toServerPath(String spItemId)
	{
		return SharePointOnlineManager.toServerPath(spItemId);
	}

	private String toDisplayPath(String serverPath)
	{
		return SharePointOnlineManager.toDisplayPath(serverPath);
	}

	/**
	 * Rebuilds dependency links under spItem's parent: each current cloud file beside path whose
	 * name parses as a dependency-link folder or file becomes a DependencyLinkElement with its
	 * target path, added to the parent container. Nothing is added when path has no backup file or
	 * the parent is not a container.
	 */
	private void addDependencyLinks(SharePointBaseManager spItem, String path)
	{
		BackupFile bf = getBackupFile(path);

		if (bf == null) return;

		SharePointElement el = spItem.getElement();
		if (!(el.getParent() instanceof SharePointContainerElement parent)) return;

		String parentPath = FileUtil.getParent(path);

		// Add dependency links
		BackupFileCursor u = this.fileSource.listCloudFiles(parentPath, "Current");
		try
		{
			while (u.hasNext())
			{
				BackupFile linkFile = u.nextBackupFile();

				String name = linkFile.getName();

				FolderType type = FolderType.parseFolderTypeByFolderName(name);
				FileType type1 = FileType.parseFileTypeByFileName(name);

				if (FolderType.DEPENDENCY_LINK == type || FileType.DEPENDENCY_LINK == type1)
				{
					// The first argument is true for a link folder and false for a link file.
					DependencyLinkElement link = new DependencyLinkElement(FolderType.DEPENDENCY_LINK == type, linkFile.getExtType(), "", "", linkFile.getFileSystemObjectTargetPath(), path, false, 1, false);
					parent.addChild(link, "chtk");
				}
			}
		}
		finally
		{
			// The cursor is closed even when reading a link throws.
			u.close();
		}
	}

	final BackupFile getBackupFile(String parentPath)
	{
		return this.fileSource.getLatestBackupFile(parentPath);
	}

	private int addToDelete(BackupFile bf, ArrayList<Integer> list, List<String> uniquePathList)
	{
		return addToDelete(bf, list, uniquePathList, false);
	}

	/**
	 * Marks bf and, for a directory, each listed descendant as deleted, children before their
	 * parent, and returns how many addDeleted calls succeeded. list holds the index path of the
	 * node being handled.
	 */
	private int addToDelete(BackupFile bf, ArrayList<Integer> list, List<String> uniquePathList, boolean runTaskDirectly)
	{
		if (null == bf)
		{
			if (debug)
				logger.fireRawEvent("Do not delete. BackupFile=NULL");

			return 0;
		}

		// The unique list is shared by the whole recursion, so each full path is handled once.
		if (uniquePathList == null)
			uniquePathList = new LinkedList<String>();

		String fullPath = bf.getFullPath();

		// prevent the same node from being added again
		if (uniquePathList.contains(fullPath))
			return 0;

		uniquePathList.add(fullPath);

		// Without an index path, one is computed from the file's position, ancestors included.
		if (null == list)
			list = getItemPath(bf.getParent(), bf.getFullPath(), true);

		// Delete, recursive
		int iDelete = 0;

		if (bf.isDir())
		{
			int totalFileCount = 0;

			FileListIterator u = fileSource.listFiles(fullPath);
			try
			{
				while (u.hasNext())
				{
					// A stop returns the count so far; the directory itself is then not marked.
					if (isStopped())
						return iDelete;

					BackupFile file = u.next();

					// The child's index is pushed before recursing and popped in finally; for
					// example [0, 3] becomes [0, 3, 2] while the third child is handled.
					list.add(totalFileCount++);

					try
					{
						iDelete += addToDelete(new BackupFileLocal(file), list, uniquePathList, runTaskDirectly);
					}
					finally
					{
						list.remove(list.size() - 1);
					}
				}
			}
			finally
			{
				u.close();
			}
		}

		if (debug)
			logger.fireRawEvent("[addToDelete] - " + bf.getFullPath());

		BackupFileLocal local = new BackupFileLocal(bf);
		local.setRunTaskDirectly(runTaskDirectly);

		if (fileSource.addDeleted(local, list))
			iDelete++;

		return iDelete;
	}

	private boolean parseUpdate(SharePointHotUploadTask hotUploadTask, SharePointElement spItem, List<Integer> itemPath)
	{
		return parseUpdate(hotUploadTask, spItem, itemPath, false);
	}

	/**
	 * Schedules spItem for upload when either hot-upload filter check accepts it and the latest
	 * backup file for its display path is missing or belongs to another job. It returns true once
	 * the filter passes and a cloud file is built, even when nothing is scheduled.
	 */
	private boolean parseUpdate(SharePointHotUploadTask hotUploadTask, SharePointElement spItem, List<Integer> itemPath, boolean runTaskDirectly)
	{
		if (null == spItem)
			return false;

		String path = toDisplayPath(spItem.getPath());

		// Only the DIRECTORY file system type counts as a folder for filtering.
		boolean isDir = spItem.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;

		BackupFilterable node = new BackupFilterable(path,
				isDir,
				spItem.getSize(),
				spItem.getLastModified(),
				spItem.getCreationTime());
		if (!hotUploadTask.isFilterableMatched(node) && !hotUploadTask.matchesFilter(node))
		{
			if (debug)
				logger.fireRawEvent("Do not update '" + path + "'. BackupFile not selected");

			return false;
		}

		// Add
		FileEntry cf = Office365SharePointOnlineBackupMgr.createCloudFile(path, new SharePointAttribute(spItem));

		if (null == cf)
			return false;

		BackupFile bf = getBackupFile(path);

		// A path whose latest backup file already belongs to this job is not scheduled again.
		if (bf == null || !bf.getBackupJob().equals(this.backupJobId))
		{
			NativeFileWrapper node2 = new NativeFileWrapper(cf);

			if (debug)
				logger.fireRawEvent("[parseUpdate] - " + path);

			hotUploadTask.scheduleFile(node2, path, itemPath, runTaskDirectly);
		}

		return true;
	}

	/**
	 * Returns a list of integers representing the position of the path in the tree from root to the path.
	 *
	 * @param parent			The parent path.
	 * @param path				The actual path.
	 * @param parseUp			Whether the positions of the parent folders are included.
	 *
	 * @return ArrayList<Integer> The path as integer list.
	 */
	private ArrayList<Integer> getItemPath(String parent, String path, boolean parseUp)
	{
		return getItemPath(parent, path, parseUp, this.fileSource);
	}

	/**
	 * If path is not in the listing, its index equals the number of entries, one past the end.
	 * Listing errors are printed and rethrown as an unchecked exception. Ancestors are
	 * resolved first, so the result is root first; for example A at 0, B at 2 in A, and c at 1 in
	 * B give [0, 2, 1].
	 */
	public static ArrayList<Integer> getItemPath(String parent, String path, boolean parseUp, BackupSetChangeFile bcf)
	{
		// A null parent is treated as the root listing "".
		if (parent == null)
			parent = "";

		// Get file index
		int index = 0;
		FileListIterator u = bcf.listFiles(parent);
		try
		{
			while (u.hasNext())
			{
				BackupFile bf = u.next();
				// Entries are matched by full path; index counts the entries listed before the
				// match.
				if (StringUtil.isEqual(bf.getFullPath(), path))
					break;

				index++;
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new IllegalStateException("Cannot list '" + parent + "'", t);
		}
		finally
		{
			u.close();
		}

		ArrayList<Integer> zList;

		// Recursion stops at the root or when parseUp is false, which leaves a one-element list.
		if (!"".equals(parent) && parseUp)
		{
			zList = getItemPath(FileUtil.getParent(parent), parent, true, bcf);
		}
		else
		{
			zList = new ArrayList<Integer>(64);
		}

		zList.add(index);

		return zList;
	}

	public boolean isMissing(String path, String changeToken)
	{
		try
		{
			// Missing means enabled with no data file for this path and token; any exception
			// counts as present.
			return this.enabled && fileSource.getLastDataFile(path, changeToken) == null;
		}
		catch (Exception e)
		{
			// Just in case throw exception
			return false;
		}
	}
}
