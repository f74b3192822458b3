package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileSortUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.IFilterable; // selection key: BackupSet.isSelected/isFiltered/doUserSelect take an IFilterable
import com.ixdaria.ani.util.FileItem; // SimpleFileEntry(path, isDir) -> built FileItem(path, isDir)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Base tree node for the file explorers: it lists the files under a File user object lazily and
 * asks the backup set for the check state of its own path.
 */
public abstract class ExplorerItem extends DefaultMutableTreeNode
{
	protected Icon icon = null;

	protected String displayName = "";

	protected boolean expandable = false;

	protected boolean selectable = true;

	protected boolean visible = true;

	protected boolean lazy = false;

	protected boolean hidden = false;

	/**
	 * Set on a top-level node the explorer shows opened when it builds the tree (the 006 mail
	 * tree's server nodes); JTreeExplorer.reloadTree expands the root's children that have it.
	 */
	protected boolean expanded = false;

	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	/**
	 * Set once children have been loaded, so later loadChildren calls keep the existing nodes.
	 */
	protected boolean childrenLoaded = false;

	/**
	 * Set once listing has been tried, even when it gave null, so a folder is listed at most once
	 * per node.
	 */
	protected boolean filesLoaded = false;

	protected File[] files = null;

	protected BackupSet backupSet = null;

	public ExplorerItem()
	{
	}

	public ExplorerItem(Object userObject)
	{
		super(userObject);
	}

	public ExplorerItem(File file, BackupSet backupSet, boolean expandable, boolean visible)
	{
		// Nodes made from a File are always selectable and lazy; the icon and name come from
		// FileIcons.
		this(file, backupSet, FileIcons.getFileIconFor(file), FileIcons.getDisplayName(file), expandable, true, visible, true);

	}

	protected ExplorerItem(Object userObject, BackupSet backupSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean visible, boolean lazy)
	{
		this(userObject);
		this.backupSet = backupSet;
		this.icon = icon;
		this.displayName = displayName;
		this.expandable = expandable;
		this.selectable = selectable;
		this.visible = visible;
		this.lazy = lazy;
	}

	public Icon getIcon()
	{
		return icon;
	}

	protected String getFilePath()
	{
		// Null for any user object that is not a File, which disables every selection and filter
		// lookup below.
		if (userObject != null && userObject instanceof File)
		{
			return ((File)userObject).getPath();
		}
		return null;
	}

	// 0: deselected, 1: selected, 2: partially deselected, 3: partially selected
	protected static int toCheckState(boolean selected, boolean partial)
	{
		if (partial)
		{
			if (selected)
			{
				return 3;
			}
			return 2;
		}

		if (selected)
		{
			return 1;
		}

		return 0;
	}

	protected int getCheckState()
	{
		return toCheckState(isSelected(), isPartial());
	}

	public boolean isExpandable()
	{
		return expandable;
	}

	public IFilterable getSelectionKey()
	{
		return new FileItem(getFilePath(), isExpandable());
	}

	public boolean isFiltered()
	{
		String path = getFilePath();
		// An empty or null path, or no backup set, counts as not filtered.
		if (backupSet != null && path != null && !"".equals(path))
		{
			return backupSet.isFiltered(getSelectionKey());
		}
		return false;
	}

	public boolean isReadOnly()
	{
		String path = getFilePath();
		if (backupSet != null && path != null && !"".equals(path))
		{
			return backupSet.isReadOnly(path);
		}
		return false;
	}

	protected boolean isPartial()
	{
		String path = getFilePath();
		if (backupSet != null && path != null && !"".equals(path))
		{
			return backupSet.isPartial(path);
		}
		return false;
	}

	/**
	 * The item cannot be changed: the backup set holds its path read-only (006 twin isInaccessible).
	 * The table renderers draw it disabled.
	 */
	public boolean isLocked()
	{
		return isReadOnly();
	}

	/**
	 * The item's file is gone: a local file node whose file no longer exists (006 twin isExcluded).
	 * Restore nodes answer from their restore set (RestoreFileTreeNode).
	 */
	public boolean isMissing()
	{
		Object o = getUserObject();
		return o instanceof File && !((File) o).exists();
	}

	public boolean isSelectable()
	{
		return selectable;
	}

	public boolean isVisible()
	{
		return visible;
	}

	protected boolean isSelected()
	{
		String path = getFilePath();
		if (backupSet != null && path != null && !"".equals(path))
		{
			return backupSet.isSelected(getSelectionKey());
		}
		return false;
	}

	public static File[] listFiles(File f)
	{
		return listFiles(f, null);
	}

	/**
	 * Returns null only when f is null; otherwise it returns an array, which may be empty.
	 */
	public static File[] listFiles(File f, BackupSet backupSet)
	{
		File[] temp_files = null;
		if (f == null)
		{
			return temp_files;
		}
		// a library is expanded into its folders
		try
		{
			WinFileUtil fu = (BackupSetFactory.getWinFileUtil());
			if (fu != null)
			{
				String f_path = f.getPath();
				if (fu.isLibrary(f_path))
				{
					ArrayList<String> libPaths = new ArrayList();
					fu.getLibraryFolders(libPaths, f_path);

					temp_files = new File[libPaths.size()];
					for (int i = 0; i < libPaths.size(); i++)
					{
						temp_files[i] = new File(libPaths.get(i).toString());
					}
					return temp_files;
				}
			}
		}
		catch (Throwable e)
		{
		}

		if (JTreeExplorer.DEBUG)
		{
			System.out.println("[ExplorerTreeNode.listFiles] f.listFiles()");
		}

		// The iterator is closed in finally so the handle is released even if building an
		// ExplorerFile fails.
		FolderIterator childCloser = FolderIterator.create(f.getPath());
		List<File> childList = new ArrayList();
		try
		{
			while (childCloser.hasNext())
			{
				ChildFile cf = (ChildFile)childCloser.next();
				childList.add(new ExplorerFile(cf));
			}
		}
		finally
		{
			childCloser.close();
		}

		temp_files = (File[])childList.toArray(new ExplorerFile[0]);

		// nothing listed: fall back to the file system view
		if (temp_files == null || temp_files.length == 0)
		{
			if (JTreeExplorer.DEBUG)
			{
				System.out.println("[ExplorerTreeNode.listFiles] SystemFile.getFileSystemView().getFiles");

			}
			// Used only when the iterator gave no entries, which also covers an empty directory.
			temp_files = FileIcons.getFileSystemView().getFiles(f, true);
		}

		return temp_files;
	}

	public int getFileCount()
	{
		loadFiles();
		return files == null ? 0 : files.length;
	}

	/**
	 * Adds up to size nodes starting at index0: loaded child nodes come first, then file nodes
	 * continue the same index. Returns -1 on bad arguments, otherwise the file count.
	 */
	public int collectChildren(Collection<TreeNode> children, int index0, int size)
	{

		if (children == null || index0 < 0 || size <= 0)
		{
			return -1;
		}

		loadChildren();// make sure the children have been loaded...

		int childCount = getChildCount();

		int i = 0;
		int j; // j is the index of the current child

		// When index0 is past the child nodes, j still holds index0 and is used directly as the
		// file index.
		if ((j = index0) < childCount)
		{ // from the sub-directory...
			for (i = 0; j < childCount && i < size; i++, j++)
			{
				children.add(getChildAt(j));
			}
		}

		// For example, with 3 children, index0=1 and size=5, this adds children 1 and 2, then
		// files from index 2 with 3 slots left.
		return addFileNodes(children, j, size - i);// j now is the current file index
	}

	protected int addFileNodes(Collection<TreeNode> children, int j, int size)
	{
		// The return value is the full file count, not the number of nodes added.
		int childrenLength = getFileCount(); // loads the files if needed

		// j < childrenLength: covers the case when j is beyond the file array
		for (int i = 0; j < childrenLength && i < size; i++, j++)
		{
			children.add(createChild(files[j], false));
		}

		return childrenLength;
	}

	protected abstract ExplorerItem createChild(Object userObject, boolean lazy);

	/**
	 * Synchronized so two callers cannot list the same folder at once. On Windows names are sorted
	 * ignoring case, to match that file system.
	 */
	protected synchronized void loadFiles()
	{
		if (filesLoaded)
		{
			return;
		}
		if (userObject instanceof File)
		{
			files = listFiles(((File)userObject), backupSet);
		}
		if (files != null)
		{
			if (SystemInfo.IS_WINDOWS)
			{
				FileSortUtil.sortIgnoreCase(files);
			}
			else
			{
				FileSortUtil.sort(files);
			}
		}
		filesLoaded = true;
	}

	@Override
	public String toString()
	{
		return displayName;
	}

	public void select() throws Exception
	{
		String path = getFilePath();
		if (backupSet != null && path != null && !"".equals(path))
		{
			backupSet.doUserSelect(getSelectionKey(), getPathResolver(), true, SystemInfo.IS_WINDOWS);
		}
	}

	protected void selectAll()
	{
		String path = getFilePath();
		if (backupSet != null && path != null && !"".equals(path))
		{
			backupSet.selectAll(getSelectionKey(), getPathResolver(), SystemInfo.IS_WINDOWS);
		}
	}

	protected void deselectAll()
	{
		String path = getFilePath();
		if (backupSet != null && path != null && !"".equals(path))
		{
			backupSet.deselectAll(getSelectionKey(), getPathResolver(), SystemInfo.IS_WINDOWS);
		}
	}

	/**
	 * Null here; subclasses can supply application file info for the selection calls.
	 */
	protected BackupApplicationManager getFileInfo()
	{
		return null;
	}

	/**
	 * The file info in the form the backup set's selection calls take: a manager that resolves
	 * paths (BackupPathResolver, the 007 manager type) is passed on, any other gives none.
	 */
	protected BackupPathResolver getPathResolver()
	{
		BackupApplicationManager manager = getFileInfo();
		return manager instanceof BackupPathResolver ? (BackupPathResolver)manager : null;
	}

	public boolean loadChildren()
	{
		// Non-lazy nodes are never repopulated here and return false.
		if (!childrenLoaded && lazy)
		{
			// Clears the placeholder child before the real children are added.
			removeAllChildren();

			populateChildren();

			Enumeration children = children();
			while (children.hasMoreElements())
			{
				Object obj = children.nextElement();
				// Gives each lazy child a dummy child, so the tree shows an expand handle before
				// that child is loaded.
				if (obj instanceof ExplorerItem && ((ExplorerItem)obj).lazy)
				{
					((ExplorerItem)obj).addPlaceholderChild();
				}
			}
			childrenLoaded = true;
			return true;
		}
		return false;
	}

	/**
	 * Makes a node built outside loadChildren (a top-level node of the tree) load its children on
	 * first expansion: it turns lazy and gets the placeholder child that shows the expand handle,
	 * as loadChildren gives each lazy child.
	 */
	public void enableLazyLoading()
	{
		lazy = true;
		if (!childrenLoaded && getChildCount() == 0)
		{
			addPlaceholderChild();
		}
	}

	public void setChildrenLoaded(boolean childrenLoaded)
	{
		this.childrenLoaded = childrenLoaded;
	}

	protected abstract void populateChildren();

	/**
	 * True only for the placeholder child that addPlaceholderChild puts under a lazy node until its
	 * real children are loaded (the file table shows no size or date for it).
	 */
	public boolean isPlaceholder()
	{
		return false;
	}

	public void addPlaceholderChild()
	{
		if (!expandable)
		{
			return;
		}
		// placeholder child until the real children are loaded
		this.add(new ExplorerItem()
		{
			@Override
			public boolean isPlaceholder()
			{
				return true;
			}

			@Override
			protected void populateChildren()
			{
			}

			@Override
			protected ExplorerItem createChild(Object userObject, boolean lazy)
			{
				return null;
			}
		});
	}
}
