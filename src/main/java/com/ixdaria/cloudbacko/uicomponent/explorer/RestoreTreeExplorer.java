/*
 * The base restore tree explorer. createRootNode builds the root through createNode and lists the
 * top-level restore directories. Each one is added by addFileNode, except the entry whose full
 * path is two backslashes. That entry's grandchildren are added instead as top-level nodes with
 * resolved names. Subclasses change the tree by overriding the eight-argument createNode,
 * addFileNode or getRestoreFiles.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.FileIcons;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RestoreTreeExplorer extends JTreeRestorer // JRestoreExplorer -> JTreeRestorer (006 twin JFileTreeRestorer extends JTreeRestorer)
{
	/**
	 * Set by createRootNode. addFileNode and addResolvedFileNode do nothing while it is null.
	 */
	protected RestoreTreeNode rootNode = null;

	public RestoreTreeExplorer(MainController aController, RestoreOption aRestoreContext)
	{
		super(aController, aRestoreContext);

		tree.setCellRenderer(new RestoreTreeCellRenderer());
	}

	/** The restore option's cloud restore set (JTreeRestorer.getRestoreSet gives it as a RestoreSet). */
	protected CloudRestoreSet getCloudRestoreSet()
	{
		return restoreOption.getRestoreSet();
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		// The root has no file, is expandable, is neither selectable nor lazy, and is passed true
		// for the last flag.
		rootNode = createNode(null, getCloudRestoreSet(), getIcon(), getDestinationLabel(), true, false, false, true);
		if (rootNode == null) {return rootNode;}

		rootNode.removeAllChildren();

		Collection<RestoreFile> c = getRestoreFiles();
		if (c != null && c.size() > 0)
		{
			// Get the system view file node.
			RestoreFile systemViewFile = null;

			Iterator<RestoreFile> i = c.iterator();
			while(i.hasNext())
			{
				RestoreFile aFile = i.next();
				// The entry is held back and expanded after the loop, so its nodes follow all
				// other top-level nodes. If several entries match, only the last one is kept.
				if ( "\\\\".equals(aFile.getFullPath()) )
				{
					systemViewFile = aFile;
					continue;
				}

				addFileNode(aFile);
			}

			// Add children nodes of the System View node.
			addChildNodes(systemViewFile);
		}

		return rootNode;
	}

	// Override getRestoreFiles() to fetch other RestoreFile objects for the JTree;
	// use addFileNode() and addChildNodes() to add them.
	protected Collection<RestoreFile> getRestoreFiles()
	{
		return RestoreTreeNode.listDirectories(getCloudRestoreSet(), "", "", "");
	}

	protected boolean hasRestoreLocation()
	{
		CloudRestoreSet _cloudRestoreSet = this.getCloudRestoreSet();
		// With no restore set, or an empty output directory, the result depends only on whether
		// project info exists.
		if(_cloudRestoreSet != null && (!"".equals(_cloudRestoreSet.getOutputDir())))
		{
			return true;
		}
		else
		{
			return AppSettings.getProjectInfo() != null;
		}
	}

	protected javax.swing.Icon getFileIcon(RestoreFile aRestoreFile)
	{
		return FileIcons.getRootIconForPath(aRestoreFile.getFullPath());
	}

	protected void addFileNode(RestoreFile aRestoreFile)
	{
		if (rootNode == null || aRestoreFile == null) return;

		// A top-level node is expandable and lazy, and it is selectable only when
		// hasRestoreLocation holds.
		RestoreTreeNode subNode = createNode(aRestoreFile, getCloudRestoreSet(), getFileIcon(aRestoreFile), aRestoreFile.getFullPath(), true, hasRestoreLocation(), true);
		if (subNode == null) {return;}

		subNode.addPlaceholderChild();
		rootNode.add(subNode);
	}

	protected void addResolvedFileNode(RestoreFile aRestoreFile)
	{
		if (rootNode == null || aRestoreFile == null) return;

		String tPath = aRestoreFile.getFullPath();
		File tFile = new File(tPath);
		// When the path exists locally, the label is the file system's display name. Otherwise it
		// is the full path.
		if(tFile.exists())
		{
			tPath = FileIcons.getDisplayName(tFile);
		}

		RestoreTreeNode subNode = createNode(aRestoreFile, getCloudRestoreSet(), FileIcons.getNetDirIconFor(aRestoreFile.getFullPath()), tPath, true, hasRestoreLocation(), true);
		if (subNode == null) {return;}

		subNode.addPlaceholderChild();
		rootNode.add(subNode);
	}

	/**
	 * Goes two levels down. For example, if the entry has children A and B, A has A1 and A2, and B
	 * has none, only A1 and A2 become nodes. aRestoreFile and c are reused as loop variables.
	 */
	protected void addChildNodes(RestoreFile aRestoreFile)
	{
		if (aRestoreFile == null) return;

		Collection<RestoreFile> c = getChildFiles(aRestoreFile);
		if (c  == null || c.size() <= 0) return;

		List<RestoreFile> virtualFiles = new ArrayList<RestoreFile>();

		Iterator<RestoreFile> i = c.iterator();
		while(i.hasNext())
		{
			aRestoreFile = i.next();

			c = getChildFiles(aRestoreFile);
			if (c  == null || c.size() <= 0) continue;

			virtualFiles.addAll(c);
		}

		if (virtualFiles.isEmpty()) {return;}

		i = virtualFiles.iterator();
		while(i.hasNext())
		{
			aRestoreFile = i.next();
			addResolvedFileNode(aRestoreFile);
		}
	}

	protected RestoreTreeNode createNode(RestoreFile aRestoreFile, CloudRestoreSet aCloudRestoreSet, javax.swing.Icon aIcon, String aObject, boolean aLazy, boolean aSave, boolean aProvider, boolean aAlternateLocation)
	{
		return new RestoreTreeNode(aRestoreFile, aCloudRestoreSet, aIcon, aObject, aLazy, aSave, aProvider, aAlternateLocation);
	}

	protected RestoreTreeNode createNode(RestoreFile aRestoreFile, CloudRestoreSet aCloudRestoreSet, javax.swing.Icon aIcon, String aObject, boolean aLazy, boolean aSave, boolean aProvider)
	{
		// The seven-argument form passes false as the last flag.
		return createNode(aRestoreFile, aCloudRestoreSet, aIcon, aObject, aLazy, aSave, aProvider, false);
	}

	protected Collection<RestoreFile> getChildFiles(RestoreFile aRestoreFile)
	{
		return RestoreTreeNode.listChildren(getCloudRestoreSet(), aRestoreFile); // listChildFiles = inherited RestoreFileTreeNode.listChildren (a restore directory's entries)
	}
}
