/*
 * Builds and drives the cloud-file browse tree for a backup set. createRootNode requires the set's
 * backup manager to be a CloudFileBackupMgr and the set to have a cloud file destination, then
 * builds a root "/" node labelled with the destination type and loads its children at once. In
 * Dropbox "Entire Team" scope, the expandFirstChild and resolveLink overrides change which node
 * opens first and let a selected link jump to its target node. containsPath and isPathUnder are
 * static path-prefix helpers, and nodeComparator orders entries.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Resources;
import com.ixdaria.cloudbacko.ui.backupsets.DestinationItemPanel;
import com.ixdaria.backup.cmd.CloudFileBackupMgr;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.FileEntryData;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class CloudFileTreeExplorer extends JTreeExplorer 
{
	/**
	 * Null until createRootNode assigns the backup manager that passed its type check.
	 */
	protected AbstractCloudBackupMgr<?, ?> fileBackupManager = null;
	
	/**
	 * The base constructor runs first, and the custom renderer is installed after it returns.
	 */
	public CloudFileTreeExplorer(MainController mainController)
	{
		super(mainController);
		initialize();
	}
	
	private void initialize()
	{
		// A failure while configuring the renderer is printed and swallowed, so the explorer is
		// still built with the default renderer.
		try
		{
			configureComponents();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void configureComponents()
	{
		// Entries whose user object is an UnavailableItem are drawn in red, and all others in
		// black.
		tree.setCellRenderer(new CloudFileTreeCellRenderer());
	}
	
	@Override
	protected ExplorerItem createRootNode()
	{
        BackupApplicationManager backupManager = BackupSetFactory.getBackupManager(backupSet);
        // The instanceof test also rejects a null manager, so fileBackupManager is only assigned a
        // CloudFileBackupMgr.
        if (!(backupManager instanceof CloudFileBackupMgr))
        {
        	throw new RuntimeException("[JCloudFileTreeExplorer.buildRootTreeNode] Cloud file backup manager is not available.");
        }

        fileBackupManager = (CloudFileBackupMgr<?, ?>)backupManager;
        // flushPending is called before the tree is built.
        fileBackupManager.flushPending();

		AbstractDestination cloudFileDestination = backupSet.getCloudFileDestination();
		if (cloudFileDestination == null)
		{
			throw new RuntimeException("[JCloudFileTreeExplorer.buildRootTreeNode] Cloud file destination cannot be NULL.");
		}
		
		// The root node gets both selected and deselected source paths, so it sees every path the
		// set mentions, not only the included ones.
		ArrayList<String> fileList = new ArrayList();
		fileList.addAll(backupSet.getSelectedSourceList());
		fileList.addAll(backupSet.getDeselectedSourceList());

		String destinationType = cloudFileDestination.getType();
		String destinationDescription = DestinationItemPanel.getTypeLabel(destinationType);
		
		FileEntry rootEntry = new FileEntry("/", destinationDescription, true);
		Icon labelIcon = DestinationListItem.getIconForType(destinationType, cloudFileDestination.getID(), 16);
		CloudFileRootNode rootTreeNode = new CloudFileRootNode(this, rootEntry, backupSet, labelIcon, destinationDescription, true, true, canChangeSelection(), true, fileList);
      	// Children are loaded eagerly, so the returned root already has its first level.
      	rootTreeNode.loadChildren();
        
		return rootTreeNode;
    }
	
	public static boolean containsPath(ArrayList<FileEntry> pathList, String path)
	{
		// Returns true at the first entry that equals path exactly or is a parent of it by
		// isPathUnder; an empty list gives false.
		Iterator<FileEntry> iterator = pathList.iterator();
		while (iterator.hasNext())
		{
			String pathElement = iterator.next().getPath();			
			if (pathElement.compareTo(path) == 0) 
			{
				return true;
			}
			if (isPathUnder(pathElement, path))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/*
	 * Returns true if child is under parent
	 */
	public static boolean isPathUnder(String parent, String child)
	{
		// An empty parent counts as the parent of every child. Otherwise child must be strictly
		// longer and start with parent. Then either the character right after the prefix, or the
		// parent's own last character, must equal ch1. Example: with parent "/a" and child "/ab",
		// the character after the prefix is 'b', so the result depends only on the parent's last
		// character.
		int parentPathSize = parent.length();
		if(parentPathSize == 0)
		{
			return true;
		}
		else if (child.length() <= parent.length ())
		{
			return false;
		}
		char ch1 = (char) 47;
		if (!child.startsWith(parent))
		{
			return false;
		}
		else if (child.charAt(parentPathSize) == ch1 || child.charAt(parentPathSize - 1) == ch1)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Overridden: when {@link #isEntireTeamScope()} is true, expand the
	 * {@code /Team Members} node instead of the default first child. For all other scopes
	 * falls back to the base class behaviour.
	 */
	@Override
	protected void expandFirstChild(ExplorerItem parentTreeNode)
	{
		if (!isEntireTeamScope())
		{
			super.expandFirstChild(parentTreeNode);
			return;
		}

		// A null parent in team scope does nothing, and the base behaviour is not tried.
		if (parentTreeNode == null) return;

		// Find the /Team Members child and expand it.
		final String teamMembersPath = "/Team Members";
		ExplorerItem teamMembersNode = null;
		Enumeration<?> children = parentTreeNode.children();
		while (children.hasMoreElements())
		{
			Object child = children.nextElement();
			if (child instanceof ExplorerItem
			    && teamMembersPath.equals(((ExplorerItem) child).getFilePath()))
			{
				teamMembersNode = (ExplorerItem) child;
				break;
			}
		}

		// If no child has the path "/Team Members", nothing is expanded at all; the code does not
		// fall back to the first child.
		if (teamMembersNode == null) return;

		tree.expandPath(new TreePath(teamMembersNode.getPath()));
	}

	/**
	 * Overridden: in Dropbox "Entire Team" mode a selected link is followed to its target node.
	 * Otherwise the node is recorded as the current selection and {@code false} is returned.
	 * Returns {@code true} when a link was handled, including when its target was not found.
	 */
	@Override
	public boolean resolveLink(ExplorerItem selectedTreeNode)
	{
		if (!isEntireTeamScope())
		{
			this.currentNode = selectedTreeNode;
			return false;
		}

		Object userObj = selectedTreeNode.getUserObject();
		if (!(userObj instanceof FileEntryData))
		{
			this.currentNode = selectedTreeNode;
			return false;
		}

		FileEntryData fileEntryData = (FileEntryData) userObj;
		FileAttribute fileAttr = fileEntryData.getInfo();
		String linkTarget = fileAttr.getLinkTarget();

		if (linkTarget == null || linkTarget.isEmpty())
		{
			this.currentNode = selectedTreeNode;
			return false;
		}

		// Targets are made absolute, so "docs/a" is looked up as "/docs/a".
		if (!linkTarget.startsWith("/")) //$NON-NLS-1$
		{
			linkTarget = "/" + linkTarget; //$NON-NLS-1$
		}

		ExplorerItem linkTargetNode = findNode(linkTarget);
		if (linkTargetNode == null)
		{
			// When the target is missing, the previous currentNode is reselected and left
			// unchanged.
			selectAndScrollTo(this.currentNode);
			MessageDialog.show(owner, backgroundColor, 2, Resources.messages.getMessage("LINK_TARGET_NOT_FOUND_MSG", fileEntryData.getCanonicalPath())); //$NON-NLS-1$
			return true;
		}

		this.currentNode = linkTargetNode;
		return true;
	}

	/** @return {@code true} when this explorer is running in Dropbox "Entire Team" mode. */
	private boolean isEntireTeamScope()
	{
		// A null backupSet counts as not being in team scope.
		IDropboxConstants.Scope scope = (backupSet != null) ? backupSet.getDropboxSourceScope() : null;
		return scope == IDropboxConstants.Scope.ENTIRE_TEAM;
	}

	private boolean isNotLink(FileEntry fe)
	{
		FileAttribute fa = fe.getAttribute();
		return fa == null || !fa.isLink();
	}

	/**
	 * Orders directories before files, then by name
	 */
	protected static Comparator<FileEntry> nodeComparator = new Comparator<FileEntry>() 
	{
		public int compare(FileEntry node1, FileEntry node2)
		{
			// Two null entries compare as equal, and a null first entry sorts before a non-null
			// one.
			if (node1 == null)
				return (node2 == null) ? 0 : -1;

			// Sort by type: Directories before files
			if (node1.isDir() && !node2.isDir())
			{
				return -1;
			}

			if (!node1.isDir() && node2.isDir())
			{
				return 1;
			}

			// Sort by name: 
			return node1.getName().compareTo(node2.getName());
		}
   	};	
}
