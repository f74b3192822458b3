package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.bset.pve.PveIcons;

import javax.swing.Icon;

/**
 * Maps PVE node types to icons; every other node type gets the plain folder or file icon,
 * depending on isDir.
 */
public class PveNodeIconProvider
	implements FileInfoProvider
{
	protected final static Icon rootIcon = PveIcons.HOST_ICON; // ROOT_ICON -> HOST_ICON (built PveIcons maps NodeType.ROOT to HOST_ICON)

	protected final static Icon qemuIcon = PveIcons.VM_ICON;

	protected final static Icon diskIcon = PveIcons.DISK_ICON;

	public static Icon getNodeIcon(FileItemBase aValue)
	{
		// A null entry gets the file icon before any node type lookup.
		if (aValue == null)
			return FileIconCache.fileIcon; // FileIcons (in no file) -> built FileIconCache fileIcon/dirIcon (as FileIconLoader)

		PveConstant.NodeType lNodeType = getNodeType(aValue);
		if (lNodeType == PveConstant.NodeType.ROOT) {
			return rootIcon;
		}
		else if (lNodeType == PveConstant.NodeType.QEMU) {
			return qemuIcon;
		}
		else if (lNodeType == PveConstant.NodeType.QEMU_DISK) {
			return diskIcon;
		}
		else {
			return aValue.isDir() ? FileIconCache.dirIcon : FileIconCache.fileIcon;
		}
	}

	@Override
	public Icon getIcon(FileItemBase aValue, String aBasePath)
	{
		return getNodeIcon(aValue);
	}

	protected static PveConstant.NodeType getNodeType(FileItemBase aFile) {
		return PveConstant.getNodeType(aFile);
	}

	/**
	 * These checks pass the holder's node to PveConstant, so the holder must not be null.
	 * PveNodeHolder and PveConstant.isVm/isHost/isDisk are in no file: the holder is the node itself
	 * (FileItemBase, as getNodeIcon takes it) and the tests are the built PveConstant.getNodeType kinds
	 * getNodeIcon maps (QEMU = VM, ROOT = host, QEMU_DISK = disk).
	 */
	public static boolean isPveVm(FileItemBase lNode)
	{	
		return getNodeType(lNode) == PveConstant.NodeType.QEMU;
	}
	
	public static boolean isPveHost(FileItemBase lNode)
	{	
		return getNodeType(lNode) == PveConstant.NodeType.ROOT;
	}
	
	public static boolean isPveDisk(FileItemBase lNode)
	{
		return getNodeType(lNode) == PveConstant.NodeType.QEMU_DISK;
	}
}
