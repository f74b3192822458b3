/*
 * Builds and serves a restore tree for a cloud file destination. buildRootTreeNode obtains the
 * workspace backup manager, requires it to be a cloud file manager, initializes it, and creates a
 * CloudFileTreeNode at the root path for the destination's type. The backupManager field keeps
 * that manager so tree nodes can list entries through it, so the root must be built before any
 * node loads files. getSelectedPathInfo turns the selected node's file entry into an option
 * pairing its path with a display path. createNode makes RestoreFileTreeNode2 nodes for restore
 * files.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backupsets.DestinationItemPanel;
import com.ixdaria.backup.cmd.CloudFileBackupManager;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class CloudFileRestoreTreeChooser extends BaseRestoreTreeChooser
{
	private MainController ui = null;

	/**
	 * Package-visible and set only by buildRootTreeNode; CloudFileTreeNode.loadFiles reads it
	 * through outer.backupManager, and it stays null until the root is built.
	 */
	CloudFileBackupManager<?, ?> backupManager = null;

	public CloudFileRestoreTreeChooser(MainController ui)
	{
		this.ui = ui;
	}

	@Override
	protected ExplorerItem buildRootTreeNode()
	{
		BackupApplicationManager bam = null;

		try
		{
			// A failure here is rethrown as a RuntimeException without the original exception as
			// its cause.
			bam = BackupSetFactory.getBackupManager(WorkspaceHelper.allScopes());
		}
		catch(Exception e)
		{
			throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] " + "Cloud file backup manager is not available.");
		}

		// The instanceof test also rejects a null manager.
		if(bam instanceof CloudFileBackupManager)
			backupManager = (CloudFileBackupManager<?, ?>)bam;
		else
			throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] " + "Cloud file backup manager is not available.");

		try
		{
			// The manager must be initialized before any listing; any Throwable, Errors included,
			// becomes a RuntimeException that carries only its message.
			backupManager.initialize();
		}
		catch(Throwable t)
		{
			throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] " + t.getMessage());
		}

		AbstractDestination cloudSrc = WorkspaceHelper.allScopes().getCloudFileDestination();
		if(cloudSrc == null)
			throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] Cloud file destination cannot be NULL.");

		final String cloudSrcType = cloudSrc.getType();
		// The root path depends on the destination type, and the root entry has an empty name and
		// is marked as a directory.
		String rootDir = DestinationItemPanel.getRootPath(cloudSrcType);
		FileEntry entry = new FileEntry("", rootDir, true);
		// By the constructor's parameter order, the root is expandable, not lazily loaded, visible
		// and hidden.
		CloudFileTreeNode rootNode = new CloudFileTreeNode(this, entry, WorkspaceHelper.allScopes(), DestinationListItem.getIconForType(cloudSrcType, cloudSrc.getID(), 16), rootDir, true,
				false, true, true);
		// Children are loaded before returning, so the first listing through backupManager happens
		// here.
		rootNode.loadChildren();
		return rootNode;
	}

	@Override
	public OptionItem getSelectedPathInfo()
	{
		// With no current selection, getSelectionPath returns null and an empty option is returned.
		TreePath path = tree.getSelectionPath();
		if(path == null || !(path.getLastPathComponent() instanceof ExplorerItem))
			return new OptionItem("");

		ExplorerItem node = (ExplorerItem)path.getLastPathComponent();
		Object userObject = node.getUserObject();

		// Nodes whose user object is not a FileEntry, such as those made by the one-argument
		// CloudFileTreeNode constructor, also give an empty option.
		if(!(userObject instanceof FileEntry))
			return new OptionItem("");

		FileEntry file = (FileEntry)userObject;
		String selectedDir = file.getPath();

		// The option's value is the raw path; this second argument is its display form for the
		// workspace's cloud file source type.
		String cloudFileSrc = CloudStorage.getDisplayPath(WorkspaceHelper.allScopes().getCloudFileSourceType(), selectedDir);

		return new OptionItem(selectedDir, cloudFileSrc);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet set, Icon icon, String text, boolean expandable, boolean lazyLoad, boolean visible, boolean string)
	{
		// Restore files get RestoreFileTreeNode2 nodes, the same type FileRestoreTreeChooser
		// builds.
		return new RestoreFileTreeNode2(file, set, icon, text, expandable, lazyLoad, visible, string);
	}
}
