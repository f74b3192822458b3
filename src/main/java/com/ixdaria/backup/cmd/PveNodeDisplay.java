/*
 * Maps a node's extension type to a PveConstant.NodeType. ROOT selects the host icon, QEMU the VM
 * icon and QEMU_DISK the disk icon; any other type falls back to the plain folder or file icon.
 * Labels come from the inherited defaults.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.bset.pve.PveIcons;

import javax.swing.Icon;

public class PveNodeDisplay implements NodeDisplay
{
	protected static final Icon rootIcon = PveIcons.HOST_ICON;
	protected static final Icon qemuIcon = PveIcons.VM_ICON;
	protected static final Icon diskIcon = PveIcons.DISK_ICON;

	public static Icon getPveIcon(RestoreFileView<?> file)
	{
		if (file == null)
		{
			// A null file gets the plain file icon.
			return FileIcons.fileIcon;
		}

		PveConstant.NodeType nodeType = getNodeType(file);

		if (nodeType == PveConstant.NodeType.ROOT)
		{
			return rootIcon;
		}
		else if (nodeType == PveConstant.NodeType.QEMU)
		{
			return qemuIcon;
		}
		else if (nodeType == PveConstant.NodeType.QEMU_DISK)
		{
			return diskIcon;
		}

		return file.isDir() ? FileIcons.dirIcon : FileIcons.fileIcon;
	}

	@Override
	public Icon getIcon(RestoreFileView<?> file, String rootDir)
	{
		return getPveIcon(file);
	}

	/**
	 * Converts the extension type string with getInstanceByValue, and maps a null file to UNKNOWN.
	 * getPveIcon checks for null before calling, so the UNKNOWN branch matters only to other
	 * callers.
	 */
	protected static PveConstant.NodeType getNodeType(RestoreFileView<?> file)
	{
		// body of the 008 PveConstant copy's nodeTypeOf(RestoreFileView); an overload on the built PveConstant would make RestoreFile calls ambiguous
		return file != null ? PveConstant.NodeType.getInstanceByValue(file.getExtType()) : PveConstant.NodeType.UNKNOWN;
	}

}
