/*
 * Builds tree nodes over local files and folders and adds virtual entries for source paths that
 * the disk listing lacks. Each constructor ends in setSourceList, which keeps only the source
 * paths that lie under the node's own file. loadFiles reads the real listing, appends one
 * VirtualFile per missing path (cut to the level just below this node) and re-sorts.
 * populateChildren turns the directory entries into child nodes through createChild, and each
 * child inherits the same source list. The static flag useFileSystemView is shared by all nodes.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileSortUtil; // FileSorter -> built FileSortUtil (same sort/sortIgnoreCase of File[])
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.FileIcons;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileTreeNode extends ExplorerItem
{
	/**
	 * When true, isAccessible asks the Swing FileSystemView whether each file belongs to the file
	 * system. isAccessible also resets it to false if that call throws, so a single failure turns
	 * the check off for every node created afterwards.
	 */
	public static boolean useFileSystemView = false;

	/**
	 * Set once the tree's top level was built from the file system view's shell roots (Windows)
	 * rather than from File.listRoots().
	 */
	public static boolean rootsUsed = false;

	/**
	 * Source paths under this node's file, or null when no list was given. loadFiles turns them
	 * into virtual children, and createChild passes the list unchanged to each child, which then
	 * filters it again for its own path.
	 */
	protected List<String> sourcePaths = null;

	public FileTreeNode()
	{
		super();
	}

	public FileTreeNode(Object aUserObject, List<String> aSourceList)
	{
		super(aUserObject);
		setSourceList(aSourceList);
	}

	public FileTreeNode(File aFile, BackupSet aSet, boolean aLazy, boolean aVisible, List<String> aSourceList)
	{
		super(aFile, aSet, aLazy, aVisible);
		// With useFileSystemView on, an entry that the file system view says is not a file-system
		// object cannot be selected.
		selectable = isAccessible(aFile);
		setSourceList(aSourceList);
	}

	public FileTreeNode(Object aUserObject, BackupSet aSet, javax.swing.Icon aIcon, String aDisplayName,
						boolean aExpandable, boolean aSelectable, boolean aLazy, boolean aVisible)
	{
		super(aUserObject, aSet, aIcon, aDisplayName, aExpandable, aSelectable, aLazy, aVisible);
		List<String> tSourceList = null;
		// Without a backup set the list stays null, so no virtual entries are added. With a set,
		// the selected and deselected paths are merged into a new list.
		if(aSet != null)
		{
			tSourceList = new ArrayList<String>(aSet.getSelectedSourceList());
			tSourceList.addAll(aSet.getDeselectedSourceList());
		}

		setSourceList(tSourceList);
	}

	public FileTreeNode(Object aUserObject, BackupSet aSet, javax.swing.Icon aIcon, String aDisplayName,
						boolean aExpandable, boolean aSelectable, boolean aLazy, boolean aVisible, List<String> aSourceList)
	{
		super(aUserObject, aSet, aIcon, aDisplayName, aExpandable, aSelectable, aLazy, aVisible);
		setSourceList(aSourceList);
	}

	/**
	 * Must run after the superclass constructor, because the filter and the link test both read
	 * the user object that constructor stores.
	 */
	protected void setSourceList(List<String> aSourceList)
	{
		sourcePaths = filterSourceList(aSourceList);

		Object tUserObject = getUserObject();
		// A link or a .lnk shortcut is never lazy, whatever the constructor was given.
		if(tUserObject instanceof File && (FileIcons.isLink((File)tUserObject) || ((File)tUserObject).getName().endsWith(".lnk")))
		                {
			lazy = false;
		}
	}

	/**
	 * A user object that is not a File gets the given list itself back. Otherwise a new list holds
	 * each non-null path for which JTreeExplorer.isChildPath(this node's path, path) holds, in the
	 * original order.
	 */
	protected List<String> filterSourceList(List<String> aSourceList)
	{
		if(aSourceList == null) return null;

		if(!(userObject instanceof File)) return aSourceList;

		List<String> result = new LinkedList<String>();

		String tPath = ((File)userObject).getPath();
		for(String path : aSourceList)
		{
			if(path == null) continue;

			if(!JTreeExplorer.isChildPath(tPath, path)) continue;

			result.add(path);
		}

		return result;
	}

	@Override
	public IFilterable getSelectionKey()
	{
		// A File is keyed by a FilePathWrapper over its path, so selection is matched by path, not
		// by node instance.
		if(userObject instanceof File)
		{
			return new FilePathWrapper(((File)userObject).getPath());
		}
		else
		{
			return super.getSelectionKey();
		}
	}

	@Override
	protected synchronized void loadFiles()
	{
		// filesLoaded makes later calls return at once; together with synchronized, this means the
		// listing is built only once per node.
		if(filesLoaded)
		{
			return;
		}

		// VirtualFile nodes and link nodes skip the disk listing; their children come only from
		// sourcePaths.
		if(!(userObject instanceof VirtualFile) && (!(userObject instanceof File) || !FileIcons.isLink((File)userObject)))
		{
			super.loadFiles();
		}

		if(sourcePaths != null)
		{
			List<File> children = new ArrayList<File>();
			// originSize counts the real entries so that the test below can tell whether any
			// virtual entry was added.
			int originSize = files == null ? 0 : files.length;
			for(int i = 0; i < originSize; i++)
			{
				children.add(files[i]);
			}

			for(int i = 0; i < sourcePaths.size(); i++)
			{
				String path = sourcePaths.get(i);
				if(path != null)
                {
                	//prevent duplicate virtual file node entry in FileTreeNode
                    if(!FileNodeUtil.containsPath(children, path))
                    {
                        String tParentPath = ((File) userObject).getPath();
                        // Cuts the source path to the child directly below this node. For node
                        // "/home" and source "/home/u/docs", the search starts at index 6, finds
                        // the separator at 7, and the entry becomes "/home/u" with hasChild true.
                        int idx = path.indexOf(FileUtil.getFileSeparator(path), tParentPath.length() + 1);
                        if(idx >= 0)
                        {
                            path = path.substring(0, idx);
                        }

                        // When the source path is itself a direct child, it counts as having
                        // children only if a later entry in sourcePaths lies under it. Earlier
                        // entries are not checked.
                        boolean hasChild = idx >= 0;
                        if(!hasChild)
                        {
                            for(int j = i + 1; j < sourcePaths.size(); j++)
                            {
                                if(JTreeExplorer.isChildPath(path, sourcePaths.get(j)))
                                {
                                    hasChild = true;
                                    break;
                                }
                            }
                        }
                        children.add(new VirtualFile(path, hasChild));
                    }
				}
			}

			// The array is replaced and sorted only when something was added: case-insensitively
			// on Windows and case-sensitively elsewhere.
			if(children.size() > originSize)
			{
				files = children.toArray(new File[0]);
				if(SystemInfo.isWindows)
				{
					FileSortUtil.sortIgnoreCase(files);
				}
				else
				{
					FileSortUtil.sort(files);
				}
			}
		}

		filesLoaded = true;
	}

	@Override
	protected ExplorerItem createChild(Object aFile, boolean aLazy)
	{
		// Three cases. A non-File gets a plain node with the source list. A VirtualFile gets its
		// own icon and name and is always selectable. A real file takes the file constructor,
		// whose selectability comes from isAccessible.
		if (!(aFile instanceof File))
		{
			return new FileTreeNode(aFile, sourcePaths);
		} else if (aFile instanceof VirtualFile) {
			VirtualFile tNetworkDriveAndFile = (VirtualFile) aFile;
			return new FileTreeNode(aFile, backupSet, tNetworkDriveAndFile.getIcon(), tNetworkDriveAndFile.getName(), aLazy, true, isVisible(), true, sourcePaths);
		} else {
			return new FileTreeNode((File) aFile, backupSet, aLazy, isVisible(), sourcePaths);
		}
	}

	@Override
	protected void populateChildren()
	{
		// Nothing happens when the listing is empty or has not been loaded.
		if(getFileCount() <= 0)
		{
			return;
		}

		if(JTreeExplorer.DEBUG)
		{
			System.out.println("[info][JFileTreeExplorer.insertAllChlidren] chlidrenList.length: " + files.length);
		}

		for(int i = 0; i < files.length; i++)
		{
			if(JTreeExplorer.DEBUG)
			{
				System.out.println("[info][JFileTreeExplorer.insertAllChlidren] " + i + ": " + files[i].getPath());
				System.out.println("[info][JFileTreeExplorer.insertAllChlidren] isDirectory(): " + files[i].isDirectory());
				System.out.println("[info][JFileTreeExplorer.insertAllChlidren] isFile(): " + files[i].isFile());
			}

			// only directories are added; stop at the first entry that is not one
			if(!files[i].isDirectory())
			{
				// Entries after the first non-directory are never added, so the result depends on
				// the order loadFiles leaves in the array.
				return;
			}

			if(JTreeExplorer.DEBUG)
			{
				System.out.println("[info][JFileTreeExplorer.insertAllChlidren] Insert to Directory Tree Node.");
			}

			add(createChild(files[i], true));
		}
	}

	protected static boolean isAccessible(File aFile)
	{
		// The result is true when the check is off, or for links and .lnk shortcuts. Otherwise
		// isFileSystem is called by reflection on FileIcons.getFileSystemView(). If that call
		// throws anything, the result stays true and the check is switched off.
		if(!useFileSystemView) return true;

		if(FileIcons.isLink(aFile) || aFile.getName().endsWith(".lnk")) return true;

		boolean result = true;
		try
		{
			Class tClass = Class.forName("javax.swing.filechooser.FileSystemView");
			Method method = tClass.getMethod("isFileSystem", new Class[] {File.class});

			Object[] param = new Object[] {aFile};
			result = (Boolean)method.invoke(FileIcons.getFileSystemView(), param);
		}
		catch(Throwable t)
		{
			useFileSystemView = false;
		}

		return result;
	}
}
