/*
 * Restore tree explorer for Proxmox backups that builds PveRestoreFileNode nodes and provides the
 * static node-type checks those nodes use to decide which files may be selected. Top-level files
 * become children of the root, each with its own children loaded before it is attached.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.BackupFileMetadata; // BfsFile -> the built metadata view nodeTypeOf takes (RestoreFile is a BackupFile)
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.afc.pve.PveConstant.NodeType; // canonical NodeType (as PveIcons)

import javax.swing.Icon;

/**
 * PveRestoreExplorer. Explorer used for restore operation.
 */
public class PveRestoreExplorer extends RestoreTreeExplorer
{
	public PveRestoreExplorer(MainController mainController, RestoreOption ro)
	{
		super(mainController, ro);
	}

	@Override
	protected void addFileNode(RestoreFile f)
	{
		// Nothing is added until the root exists; null files and null child nodes are ignored.
		if (rootNode == null || f == null)
		{
			return;
		}

		RestoreTreeNode node = rootNode.createChildNode(f);
		if (node == null)
		{
			return;
		}
		node.loadChildren(); // initialize -> loadChildren (for top-level nodes, as JMSSQLVSSTreeRestorer.addFileNode)
		rootNode.add(node);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet cRS, Icon icon, String name, boolean isVmNode, boolean isContainerNode, boolean isContainer, boolean isLeaf)
	{
		return new PveRestoreFileNode(file, cRS, restoreOption, icon, name, isVmNode, isContainerNode, isContainer, isLeaf);
	}

	// Used to check the RestoreFile Type

	protected static NodeType getNodeType(RestoreFile file)
	{
		// The node type is read from the file's backup metadata view.
		return PveConstant.nodeTypeOf((BackupFileMetadata) file);
	}

	/**
	 * A missing restore set or file allows the file; an open-direct restore allows only files
	 * whose type counts as a virtual machine; otherwise the type must be listable.
	 */
	protected static boolean isAllowedFile(CloudRestoreSet cRS, RestoreOption ro, RestoreFile file)
	{
		if (cRS == null || file == null)
		{
			return true;
		}
		
		if (ro != null && ro.isOpenDirectLocation())
		{
			return isQemuDisk(file);
		}

		return PveConstant.isListable(getNodeType(file));
	}

	protected static boolean isQemuDisk(RestoreFile file)
	{
		return PveConstant.isVirtualMachine(getNodeType(file));
	}
}
