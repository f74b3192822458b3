package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.util.Collections;
import java.util.List;

/**
 * Written for this build (in no file): the folder tree of the Office 365 explorer
 * (JOffice365Explorer). Its nodes are Office365FolderNodes over the built Office365BackupMgr listing: the root is the
 * manager's top listing (listChildren(null)), each folder lists its children through listChildren on first expansion. The
 * manager is the one given, else the backup set's own (BackupSetFactory.getBackupManager).
 */
public class JOffice365TreeExplorer extends JTreeExplorer
{
	protected Office365BackupMgr backupManager;

	public JOffice365TreeExplorer(MainController owner)
	{
		this(owner, null);
	}

	public JOffice365TreeExplorer(MainController owner, Office365BackupMgr backupManager)
	{
		super(owner);
		this.backupManager = backupManager;
	}

	/** The manager given, else the backup set's Office 365 manager (none for no set or another kind of set). */
	public Office365BackupMgr getBackupManager()
	{
		if (backupManager == null && backupSet != null)
		{
			BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);
			if (manager instanceof Office365BackupMgr)
			{
				backupManager = (Office365BackupMgr) manager;
			}
		}
		return backupManager;
	}

	@Override
	protected ExplorerItem createRootNode() throws Exception
	{
		// The manager's top listing ("" path) already holds the "Office 365" folder, so the root is a hidden holder of it.
		Office365FolderNode root = new Office365FolderNode(this, new Office365Name(backupSet != null ? backupSet.getName() : ""));
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		Office365BackupMgr manager = getBackupManager();
		if (manager != null)
		{
			for (CloudNode node : Office365FolderNode.drain(manager.listChildren(null)))
			{
				root.add(root.createChild(node, true));
			}
			for (int i = 0; i < root.getChildCount(); i++)
			{
				((ExplorerItem) root.getChildAt(i)).enableLazyLoading();
			}
		}
		root.setChildrenLoaded(true);
		return root;
	}

	/** The children the manager lists under a node (none without a manager). */
	protected List<CloudNode> listChildren(CloudNode parent)
	{
		Office365BackupMgr manager = getBackupManager();
		if (manager == null)
		{
			return Collections.emptyList();
		}
		return Office365FolderNode.drain(manager.listChildren(parent));
	}

	/** Every listed node can be ticked in the source tree; the filter tree narrows this. */
	protected boolean isNodeSelectable(CloudNode node)
	{
		return node.isIncluded();
	}
}
