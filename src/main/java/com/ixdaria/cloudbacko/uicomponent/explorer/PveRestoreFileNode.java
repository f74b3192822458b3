/*
 * Restore tree node for Proxmox files that keeps the restore option, picks icons by node type and
 * limits selection to the files the explorer's rules allow. Child nodes get this node's full path
 * together with the same restore set and option. Listed children have this file set as their
 * parent.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.afc.pve.PveConstant.NodeType; // canonical NodeType (as PveIcons)

import java.util.List;

import javax.swing.Icon;

/**
 * PveRestoreFileNode. Restore tree node for Proxmox restore files.
 */
public class PveRestoreFileNode extends RestoreTreeNode
{
	protected RestoreOption restoreOption;

	public PveRestoreFileNode(RestoreFile file, CloudRestoreSet cRS, RestoreOption ro, String profile)
	{
		super(file, cRS, profile);
		restoreOption = ro;
		// In explorer debug mode every node is expandable; otherwise only node types counted as
		// selectable can expand.
		if (ProxmoxRestorer.debugExplorer)
		{
			expandable = true;
			return;
		}
		NodeType node = PveRestoreExplorer.getNodeType(file);
		expandable = PveConstant.isSelectable(node); // isNotDiskOrFile = built isSelectable
	}

	/**
	 * This constructor takes icon, name and node flags directly and leaves expandable to the base
	 * class.
	 */
	public PveRestoreFileNode(RestoreFile file, CloudRestoreSet cRS, RestoreOption ro, Icon icon, String name, boolean isVmNode, boolean isContainerNode, boolean isContainer, boolean isLeaf)
	{
		super(file, cRS, icon, name, isVmNode, isContainerNode, isContainer, isLeaf);
		restoreOption = ro;
	}

	@Override
	protected Icon resolveIcon(RestoreFile file, String p)
	{
		// A null file gets the plain file icon; ROOT, QEMU and QEMU_DISK get their tree icons, and
		// other types use the directory or file icon according to isDir.
		if (file == null)
		{
			return FileIcons.fileIcon;
		}

		NodeType t = PveRestoreExplorer.getNodeType(file);
		if (t == NodeType.ROOT)
		{
			return ProxmoxTreePanel.folderIcon;
		}
		else if (t == NodeType.QEMU)
		{
			return ProxmoxTreePanel.diskIcon;
		}
		else if (t == NodeType.QEMU_DISK)
		{
			return ProxmoxTreePanel.vmIcon;
		}

		return file.isDir() ? FileIcons.dirIcon : FileIcons.fileIcon;
	}

	@Override
	protected RestoreTreeNode createChildNode(RestoreFile child)
	{
		String p = "";
		// Stays empty when the user object is not a RestoreFile, so such a child is built with an
		// empty path.
		if (userObject instanceof RestoreFile)
		{
			p = ((RestoreFile) userObject).getFullPath();
		}
		RestoreTreeNode n = new PveRestoreFileNode(child, profile, restoreOption, p); // restoreSet -> the node base field profile (the CloudRestoreSet)
		return n;
	}

	private boolean isAllowed(CloudRestoreSet cRS, RestoreOption ro, Object userObject)
	{
		// Without a restore option, or for a non-file user object, this check does not limit
		// selection.
		if (ro == null || !(userObject instanceof RestoreFile))
		{
			return true;
		}

		return PveRestoreExplorer.isAllowedFile(cRS, ro, (RestoreFile) userObject);
	}

	@Override
	public boolean isSelectable()
	{
		// Selection needs both the base rule and the Proxmox file rule to agree.
		return super.isSelectable() && isAllowed(profile, restoreOption, userObject);
	}

	public static List<RestoreFile> setParentFiles(RestoreFile parent, List<RestoreFile> children)
	{
		// A null parent or list returns null; otherwise the same list comes back after each
		// child's parent has been set.
		if (parent == null || children == null)
		{
			return null;
		}

		for (RestoreFile child: children)
		{
			child.setParentRestoreFile(parent);
		}
		return children;
	}

	@Override
	public List<RestoreFile> listChildren(RestoreFile parentFile)
	{
		// A null parent returns null without asking the base class for children.
		if (parentFile == null)
		{
			return null;
		}

		List<RestoreFile> children = super.listChildren(parentFile);
		return setParentFiles(parentFile, children);
	}
}
