/*
 * Maps virtual environment nodes to icons by the node type that PveConstant reports. ROOT, QEMU
 * and QEMU_DISK get the host, VM and disk icons, and any other node gets the plain folder or file
 * icon. The three static predicates pass a PveNode's type to PveConstant checks.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.afc.pve.PveNodeIcons;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import javax.swing.Icon;

public class PveDisplayInfo implements FileInfoProvider {

	/**
	 * These are bound once at class load from PveNodeIcons and returned for the three known node
	 * types.
	 */
	final protected static Icon rootIcon = PveNodeIcons.hostIcon;
	final protected static Icon qemuIcon = PveNodeIcons.vmIcon;
	final protected static Icon diskIcon = PveNodeIcons.diskIcon;

	public static Icon getNodeIcon(FileItemBase<?> aFileItem) {
		if (aFileItem == null) {
			// A null item shows the file icon.
			return FileIconCache.fileIcon;
		}
		NodeType lNodeType = getNodeType(aFileItem);
		if (lNodeType == NodeType.ROOT) {
			return rootIcon;
		} else if (lNodeType == NodeType.QEMU) {
			return qemuIcon;
		} else if (lNodeType == NodeType.QEMU_DISK) {
			return diskIcon;
		} else {
			return aFileItem.isDir() ? FileIconCache.dirIcon : FileIconCache.fileIcon;
		}
	}

	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getNodeIcon(aFileItem);
	}

	protected static NodeType getNodeType(FileItemBase<?> aFileItem) {
		return PveConstant.getNodeType(aFileItem);
	}

	public static boolean isContainerNode(PveNode aNode) {
		// aNode must not be null, and the result is whatever PveConstant returns for its node
		// type.
		return PveConstant.isSelectable(aNode.getNodeType());
	}

	public static boolean isVmNode(PveNode aNode) {
		return PveConstant.isNavigable(aNode.getNodeType());
	}

	public static boolean isDiskNode(PveNode aNode) {
		return PveConstant.isVirtualMachine(aNode.getNodeType());
	}


}
