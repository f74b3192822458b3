package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.backup.cmd.FileIcons;

import java.io.File;

/**
 * The folder tree of a backup set's file sources: under a hidden root, the drives of the computer
 * (Windows) or the file system roots, each a tickable ExplorerFileNode of the set.
 */
public class JFileTreeExplorer extends JTreeExplorer
{
	public JFileTreeExplorer()
	{
		super();
		jExplorerTree.setRootVisible(false);
		jExplorerTree.setCellRenderer(new JFileTreeExplorer$FileExplorerTreeCellRenderer());
	}

	protected ExplorerNode createRootNode()
	{
		boolean locked = dataSource != null && dataSource.isReadOnly();
		boolean windows = getRootFile() != null;
		ExplorerNode rootNode = new ExplorerNode(null, true);

		File[] roots = getRoots();
		for (int i = 0; i < roots.length; i++)
		{
			// Windows shows the drives by their names ("Local Disk (C:)"), elsewhere the root path
			String label = windows ? FileIcons.getDisplayName(roots[i]) : roots[i].getPath();
			rootNode.add(new ExplorerFileNode(roots[i], dataSource, FileIcons.getFileIconFor(roots[i]), label, true, true, locked, true));
		}
		return rootNode;
	}

	/**
	 * The shell folder whose children are the drives ("My Computer" on Windows), or null where
	 * there is none.
	 */
	public static File getRootFile()
	{
		File[] shellRoots = FileIcons.getFileSystemView().getRoots();
		if (shellRoots == null || shellRoots.length == 0)
			return null;

		File[] files = ExplorerNode.listFiles(shellRoots[0]);
		for (int i = 0; i < files.length; i++)
		{
			if (containsDrives(ExplorerNode.listFiles(files[i])))
				return files[i];
		}
		return null;
	}

	/**
	 * The drives under the computer folder, else the file system roots.
	 */
	public static File[] getRoots()
	{
		File computer = getRootFile();
		if (computer != null)
		{
			File[] files = ExplorerNode.listFiles(computer);
			java.util.List<File> drives = new java.util.ArrayList<File>();
			for (int i = 0; i < files.length; i++)
			{
				if (isDrive(files[i]))
					drives.add(files[i]);
			}
			if (!drives.isEmpty())
				return drives.toArray(new File[drives.size()]);
		}
		File[] roots = File.listRoots();
		return roots != null ? roots : new File[0];
	}

	public static boolean containsDrives(File[] files)
	{
		if (files == null)
			return false;

		for (int i = 0; i < files.length; i++)
		{
			if (isDrive(files[i]))
				return true;
		}
		return false;
	}

	/**
	 * True for a drive root such as "C:" or "C:\".
	 */
	public static boolean isDrive(File file)
	{
		String path = file == null ? null : file.getPath();
		if (path == null)
			return false;

		int length = path.endsWith(File.separator) ? 3 : 2;
		return path.length() == length && path.charAt(1) == ':';
	}
}
