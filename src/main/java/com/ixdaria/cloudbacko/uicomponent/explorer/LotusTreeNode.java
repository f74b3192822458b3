/*
 * Tree node for one Lotus folder, database or placeholder, which lists its children lazily through
 * the owning root node's lister. loadFiles fills files2 once, with folders sorted before other
 * files; populateChildren adds only the folder children, and addFileNodes adds entries by index
 * range. Each node keeps the backup-set filter paths that filterByRelativePath keeps for it and
 * passes them to its children. It turns any such path the listing lacks into a
 * PlaceholderLotusFile entry, so those selected or deselected items still appear. Listing calls
 * are made under the lister's lock.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.util.ArraySorter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Filterable$Basic; // BackupPathEntry (in no file) -> built Filterable$Basic: the path + is-dir filter item the set filters test (empty ext type, as Filterable$BasicFile)
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.cloudbacko.LotusDominoManager; // the built Lotus Domino manager (backup.cmd has none)
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

public class LotusTreeNode extends ExplorerItem
{
	/**
	 * Holds the sorted children with folders first; it stays null until loadFiles runs, or when
	 * this node is not a Lotus folder.
	 */
	protected LotusFile[] files2 = null;
	/**
	 * Holds the relative source paths from the backup set that concern this node, or null when
	 * none were given.
	 */
	protected ArrayList<String> filterPaths = null;

	final LotusBackupRootNode owner;

	public LotusTreeNode(LotusBackupRootNode owner, Object userObject, BackupSet backupSet, Icon icon, String nameOrRoot, boolean showCheckBox, boolean showSelect, boolean allowSelect, boolean allowOpen, ArrayList<String> listeners)
	{
		super(userObject, backupSet, icon, nameOrRoot, showCheckBox, showSelect, allowSelect, allowOpen);

		this.owner = owner;
		filterPaths = filterByRelativePath(listeners);
	}

	/**
	 * A null list stays null, and a node without a LotusFile or with an empty relative path keeps
	 * the whole list. Otherwise it keeps only paths for which
	 * JTreeExplorer.isChildPath(thisRelativePath, path) holds, so each level narrows its parent's
	 * list.
	 */
	protected ArrayList<String> filterByRelativePath(ArrayList<String> paths)
	{
		if (paths == null)
		{
			return null;
		}

		if (!(this.userObject instanceof LotusFile))
		{
			return paths;
		}
		String relativePath = ((LotusFile) userObject).getRelativeFilePath();

		if (relativePath.length() == 0)
		{
			return paths;
		}

		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < paths.size(); ++i)
		{
			String path = paths.get(i);
			if (JTreeExplorer.isChildPath(relativePath, path))
			{
				result.add(path);
			}
		}
		return result;
	}

	@Override
	public String getFilePath()
	{
		if (this.userObject != null && this.userObject instanceof LotusFile)
		{
			LotusFile lotusFile = (LotusFile) this.userObject;
			// Passing the virtual path through java.io.File normalizes it to the platform's path
			// form, for example by dropping a trailing separator.
			String virtualPath = (new File(lotusFile.getVirtualPath())).getPath();

			if (DebugLog.debugEnabled)
			{
				System.out.println("[UI] In JLotusTreeExplorer.LotusExplorerTreeNode.getSelectionPath(); call BackupSet.isSelected and/or BackupSet.isPartial");
				System.out.println("LotusFile full path: " + lotusFile.getBackupPath());
				System.out.println("LotusFile relative path: " + lotusFile.getRelativeFilePath());
				System.out.println("Return: " + virtualPath);
			}

			return virtualPath;
		}
		return "";
	}

	@Override
	public boolean isFiltered()
	{
		if (this.userObject != null && this.userObject instanceof LotusFile)
		{
			LotusFile lotusFile = (LotusFile) this.userObject;
			String fullPath = lotusFile.getBackupPath();

			if (DebugLog.debugEnabled)
			{
				System.out.println("[UI] In JLotusTreeExplorer.LotusExplorerTreeNode.isFiltered()");
				System.out.println("LotusFile full path: " + fullPath);
			}

			// The set's filters see the full backup path and the directory flag; if the check
			// throws, the node counts as not filtered.
			try
			{
				return backupSet.isFiltered(new Filterable$Basic(fullPath, ((LotusFile) this.userObject).isDir(), ""));
			}
			catch (Exception e)
			{
				return false;
			}
		}
		return false;
	}

	@Override
	protected void populateChildren()
	{
		if (getFileCount() <= 0)
		{
			return;
		}

		// Stops at the first non-directory: sortFiles places all folders first, so only folders
		// become children here.
		for (int i = 0; i < this.files2.length; i++)
		{
			if (files2[i].isDir())
			{
				add(createChild(this.files2[i], true));
			}
			else
			{
				break;
			}
		}
	}

	@Override
	public int getFileCount()
	{
		loadFiles();
		return files2 == null ? 0 : files2.length;
	}

	@Override
	protected synchronized void loadFiles()
	{
		// The filesLoaded flag makes loading happen once, and synchronization lets concurrent
		// callers share that one listing; a listing that throws leaves files2 unset and is not
		// retried.
		if (filesLoaded)
		{
			return;
		}

		if (this.userObject instanceof LotusFile)
		{
			try
			{
				 files2 = listLotusFiles();
			}
			catch (Throwable e)
			{
			}
		}
		if (files2 != null)
		{
			files2 = sortFiles(files2);
		}
		filesLoaded = true;
	}

	/**
	 * Lists the children of this node's Lotus folder and adds placeholder entries
	 * for filter paths that the listing does not contain.
	 * @return the child files, or null if this node is not a Lotus folder.
	 */
	protected LotusFile[] listLotusFiles()
	{
		if (DebugLog.debugEnabled)
		{
			System.out.println("[UI - pre] In JLotusTreeExplorer.LotusExplorerTreeNode.listLotusFiles()");
		}

		if (this.userObject != null && this.userObject instanceof LotusFile && isDirectoryObject(this.userObject))
		{
			LotusFile parentLotusFile = (LotusFile) this.userObject;

			if (DebugLog.debugEnabled)
			{
				System.out.println("[UI] In JLotusTreeExplorer.LotusExplorerTreeNode.listLotusFiles(); call LotusBackupManager.listFiles");
				System.out.println("LotusFile full path: " + parentLotusFile.getBackupPath());
				System.out.println("LotusFile relative path: " + parentLotusFile.getRelativeFilePath());
			}

			LotusFile[] nodes = null;

			try
			{
				// The listing runs under the lister's lock, which the finally block releases even
				// when listFiles throws.
				owner.backupFile.lock();
				try
				{
					nodes = owner.backupFile.listFiles(parentLotusFile);
				}
				finally
				{
					owner.backupFile.unlock();
				}

			}
			catch (Exception e)
			{
				// A failed listing becomes an empty array, so only placeholders for filter paths
				// are shown.
				nodes = new LotusFile[0];
				if (DebugLog.debugEnabled)
				{
					System.out.println("List lotus file error: " + e.getMessage());
				}
			}

			if (filterPaths != null)
			{
				ArrayList<LotusFile> files = new ArrayList<LotusFile>();
				files.addAll(Arrays.asList(nodes));

				for (int i = 0; i < filterPaths.size(); ++i)
				{
					Object obj = filterPaths.get(i);
					if (!(obj instanceof String))
					{
						continue;
					}
					String path = (String) obj;
					// Placeholders are appended to the same list that containsPath searches, so a
					// later filter path under a placeholder already added does not add another.
					if (!LotusBackupRootNode.containsPath(files, path))
					{
						String parentRelativePath = ((LotusFile) this.userObject).getRelativeFilePath();

						int t = path.indexOf(FileUtil.getFileSeparator(path), parentRelativePath.length() + 1);
						if (t >= 0)
						{
							path = path.substring(0, t); // Cut the path for dummy node.
						}
						boolean isDir = t >= 0;
						// An uncut path still counts as a folder when a later filter path lies
						// under it.
						for (int j = i + 1; !isDir && j < filterPaths.size(); ++j)
						{
							isDir = JTreeExplorer.isChildPath(path, filterPaths.get(j));
						}
						files.add(new PlaceholderLotusFile(path, owner.rootPath, parentLotusFile, isDir, owner.backupFile instanceof LotusDominoManager));
					}
				}
				// The array is replaced only when placeholders were added.
				if (files.size() > nodes.length)
				{
					nodes = files.toArray(new LotusFile[files.size()]);
				}
			}
			return nodes;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Drops nulls, sorts folders and other files separately (ignoring case when
	 * SystemInfo.IS_CASE_INSENSITIVE), then joins them with folders first.
	 */
	protected LotusFile[] sortFiles(LotusFile[] files)
	{
		ArrayList<Object> dirs = new ArrayList<Object>();
		ArrayList<Object> objs = new ArrayList<Object>();

		for (int i = 0; i < files.length; i++)
		{
			LotusFile file = files[i];
			if (file == null)
			{
				continue;
			}
			if (file.isDir())
			{
				dirs.add(file);
			}
			else
			{
				objs.add(file);
			}
		}
		Object[] objsDir = dirs.toArray();
		Object[] objsFile = objs.toArray();
		if (SystemInfo.IS_CASE_INSENSITIVE) // caseInsensitiveFileNames = built IS_CASE_INSENSITIVE
		{
			ArraySorter.sortIgnoreCase(objsDir);
			ArraySorter.sortIgnoreCase(objsFile);
		}
		else
		{
			ArraySorter.sort(objsDir);
			ArraySorter.sort(objsFile);
		}

		int size1 = objsDir.length;
		int size2 = objsFile.length;
		LotusFile[] result = new LotusFile[size1 + size2];
		for (int i = 0; i < size1; i++)
		{
			result[i] = (LotusFile) objsDir[i];
		}
		for (int i = 0; i < size2; i++)
		{
			result[size1 + i] = (LotusFile) objsFile[i];
		}
		return result;
	}

	/**
	 * Appends up to childCount nodes from childIndex, each created with allowsChildren false, and
	 * returns the total file count rather than the number added. For example, with 10 files, index
	 * 8 and count 5, it adds two nodes and returns 10.
	 */
	@Override
	protected int addFileNodes(Collection<TreeNode> nodes, int childIndex, int childCount)
	{
		int result = getFileCount();
		int index = childIndex;
		int n = 0;
		while (index < result && n < childCount)
		{
			nodes.add(createChild(this.files2[index], false));
			n++;
			index++;
		}
		return result;
	}

	protected boolean isDirectoryObject(Object obj)
	{
		if (!(obj instanceof LotusFile))
		{
			return false;
		}
		return ((LotusFile) obj).isDir();
	}

	protected Icon getIconFor(Object obj)
	{
		if (!(obj instanceof LotusFile))
		{
			return null;
		}
		LotusFile file = (LotusFile) obj;
		// Directory links and database links both count as links when the icon is chosen.
		return LotusBackupRootNode.getIconForPath(file.getPhysicalPath(), file.isDir(), file.isDirLink() || file.isDBLink());
	}

	protected String getNameFor(Object obj)
	{
		String result = "";
		if (obj instanceof LotusFile)
		{
			result = ((LotusFile) obj).getFileName();
		}

		return result;
	}

	@Override
	protected ExplorerItem createChild(Object child, boolean allowsChildren)
	{
		// The child receives this node's filter list, which its constructor narrows to its own
		// subtree; it may change selection only while this node is visible.
		return new LotusTreeNode(this.owner, child, backupSet, getIconFor(child), getNameFor(child), allowsChildren, true, isVisible(), true, filterPaths);
	}

	@Override
	protected BackupApplicationManager getFileInfo()
	{
		return owner.backupFile;
	}
}
