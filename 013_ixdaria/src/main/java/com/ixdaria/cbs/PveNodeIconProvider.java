/*
 * Maps tree nodes to icons by node type. Root, QEMU VM and QEMU disk nodes get icons from the PVE
 * icon set, and all other nodes get the plain folder or file icon. PveConstant does the
 * classification, and the static helpers test a tree node by its wrapped value.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.bset.pve.PveConstant.NodeType;
import com.ixdaria.obx.core.bset.pve.PveIcons;

import javax.swing.Icon;

public class PveNodeIconProvider implements FileIconProvider
{

	/**
	 * These are read from the PVE icon set once, when the class loads.
	 */
	protected final static Icon rootIcon = PveIcons.rootIcon;
	protected final static Icon vmIcon = PveIcons.qemuIcon;
	protected final static Icon diskIcon = PveIcons.qemuDiskIcon;

	public static Icon getPveIcon(AbstractFile<?> file)
	{
		if (file == null)
		{
			return TreeIcons.fileIcon;
		}

		NodeType type = getNodeType(file);

		if (type == NodeType.ROOT)
		{
			return rootIcon;
		}
		else if (type == NodeType.QEMU)
		{
			return vmIcon;
		}
		else if (type == NodeType.QEMU_DISK)
		{
			return diskIcon;
		}
		else
		{
			// Nodes of unrecognised type fall back to the generic tree icons by the directory
			// flag.
			return file.isDir() ? TreeIcons.folderIcon : TreeIcons.fileIcon;
		}
	}

	@Override
	public Icon getIcon(AbstractFile<?> file, String prefixPath)
	{
		return PveNodeIconProvider.getPveIcon(file);
	}

	/**
	 * getPveIcon binds to this static method at compile time, so a subclass declaring its own
	 * getNodeType does not change the icons chosen there.
	 */
	protected static NodeType getNodeType(AbstractFile<?> file)
	{
		return PveConstant.getNodeType(file);
	}

	/**
	 * The node must be non-null, because the test reads its value.
	 */
	public static boolean isRootNode(SourceTreeNode node)
	{
		return PveConstant.isRoot(node.getValue());
	}

	public static boolean isVmNode(SourceTreeNode node)
	{
		return PveConstant.isQemu(node.getValue());
	}

	public static boolean isVmDiskNode(SourceTreeNode node)
	{
		return PveConstant.isQemuDisk(node.getValue());
	}
}
