/*
 * Synthetic leaf node for a VM disk image, with no children and VMDISK_FILE as its type. Its name
 * and display name are the disk path, and its full path returns the version string passed in. The
 * parent node is given the parent path and null for the other two arguments.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload.pve;

import com.ixdaria.backup.cmd.PveNodeEntry;
import com.ixdaria.afc.pve.PveConstant.NodeType;

import java.util.LinkedList;
import java.util.List;

class PveVmDiskNode extends PveNodeEntry
{
	private final String diskPath;
	private final String version;
	
	PveVmDiskNode(String parentPath, String diskPath, String version)
	{
		super(null, parentPath, null);
		this.diskPath = diskPath;
		this.version = version;
	}

	@Override
	public List<PveNodeEntry> children()
	{
		return new LinkedList<>();
	}
	
	@Override
	public NodeType getNodeType()
	{
		return NodeType.VMDISK_FILE;
	}
	
	@Override
	public String getName()
	{
		return diskPath;
	}
	
	@Override
	public String getDisplayName()
	{
		return diskPath;
	}
	
	@Override
	public String getFullPath()
	{
		// Returns the version, which createFileList sets to the disk node's own full path.
		return version;
	}
}
