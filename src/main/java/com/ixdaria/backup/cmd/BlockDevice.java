/*
 * Models a tree of block devices as lsblk reports them: each node has a name, type, size, mount
 * points and children, and every node points to its top-level disk through root. BlockDeviceUtils
 * builds the tree with addChild and addMountPoint, then searches it by device path with findDevice
 * and by mount point with hasMountPoint. writeSampleLsblkOutput supplies fixed JSON for simulated
 * runs.
 */
package com.ixdaria.backup.cmd;

import java.util.LinkedList;
import java.util.List;

public class BlockDevice
{
	private final String name;

	private final long size;

	private final String type;

	private final List<String> mountPoints = new LinkedList();

	private final List<BlockDevice> children = new LinkedList();

	/**
	 * The top-level disk of this tree; a disk built with a null root refers to itself.
	 */
	public final BlockDevice root;

	protected BlockDevice(String name, String type, long size, BlockDevice root)
	{
		this.name = name;

		this.type = type;

		this.size = size;

		this.root = root != null ? root : this;
	}

	protected void addMountPoint(String mountPoint)
	{
		// Empty strings and repeats are skipped, so reading both the single and the list form of
		// lsblk mount points adds each value once.
		if (mountPoint != null && !"".equals(mountPoint) && !mountPoints.contains(mountPoint))
			mountPoints.add(mountPoint);
	}

	protected void addChild(BlockDevice d)
	{
		// contains uses equals, which this class does not override, so only the very same object
		// counts as a repeat.
		if (d != null && !children.contains(d))
		{
			children.add(d);
		}
	}

	/**
	 * Depth-first search that returns the first node in this subtree whose path matches d's, or
	 * null. Nodes match by path alone, so d can be a node from an older listing.
	 */
	protected BlockDevice findDevice(BlockDevice d)
	{
		if (d == null)
			return null;

		if (getPath().equals(d.getPath()))
			return this;

		for (BlockDevice child : children)
		{
			BlockDevice ret = child.findDevice(d);

			if (ret != null)
				return ret;
		}
		return null;
	}

	public String getPath()
	{
		// Built from the name only, e.g. name "vda1" gives "/dev/vda1"; findDevice relies on this
		// as the identity of a device.
		return "/dev/" + name;
	}

	public List<BlockDevice> getChildren()
	{
		// Returns the live list, so changes made by callers alter the tree.
		return children;
	}

	public List<String> getMountPoints()
	{
		return mountPoints;
	}

	/**
	 * True if this node or any descendant has the mount point; e.g. disk vda in the sample is true
	 * for "/" through partition vda1.
	 */
	public boolean hasMountPoint(String mountPoint)
	{
		if (mountPoints.contains(mountPoint))
			return true;

		for (BlockDevice child : children)
			if (child.hasMountPoint(mountPoint))
				return true;

		return false;
	}

	@Override
	public String toString()
	{
		return "[BlockDevice] name='" + name + "', type='" + type + "', size='" + size;
	}

	/**
	 * Produces output in the lsblk --bytes --json shape: disk vda with partitions vda1 mounted at
	 * "/", vda2 unmounted and vda5 as swap, and disk vdb with no children. Each addLine call
	 * appends one line, and the caller joins them before parsing.
	 */
	protected static void writeSampleLsblkOutput(CommandOutput o)
	{
		o.setExitCode(0);
		o.addLine("{");
		o.addLine("   \"blockdevices\": [");
		o.addLine("      {");
		o.addLine("         \"name\": \"vda\",");
		o.addLine("         \"maj:min\": \"254:0\",");
		o.addLine("         \"rm\": false,");
		o.addLine("         \"size\": 5368709120,");
		o.addLine("         \"ro\": false,");
		o.addLine("         \"type\": \"disk\",");
		o.addLine("         \"mountpoints\": [");
		o.addLine("             null");
		o.addLine("         ],");
		o.addLine("         \"children\": [");
		o.addLine("            {");
		o.addLine("               \"name\": \"vda1\",");
		o.addLine("               \"maj:min\": \"254:1\",");
		o.addLine("               \"rm\": false,");
		o.addLine("               \"size\": 4343201792,");
		o.addLine("               \"ro\": false,");
		o.addLine("               \"type\": \"part\",");
		o.addLine("               \"mountpoints\": [");
		o.addLine("                   \"/\"");
		o.addLine("               ]");
		o.addLine("            },{");
		o.addLine("               \"name\": \"vda2\",");
		o.addLine("               \"maj:min\": \"254:2\",");
		o.addLine("               \"rm\": false,");
		o.addLine("               \"size\": 1024,");
		o.addLine("               \"ro\": false,");
		o.addLine("               \"type\": \"part\",");
		o.addLine("               \"mountpoints\": [");
		o.addLine("                   null");
		o.addLine("               ]");
		o.addLine("            },{");
		o.addLine("               \"name\": \"vda5\",");
		o.addLine("               \"maj:min\": \"254:5\",");
		o.addLine("               \"rm\": false,");
		o.addLine("               \"size\": 1022361600,");
		o.addLine("               \"ro\": false,");
		o.addLine("               \"type\": \"part\",");
		o.addLine("               \"mountpoints\": [");
		o.addLine("                   \"[SWAP]\"");
		o.addLine("               ]");
		o.addLine("            }");
		o.addLine("         ]");
		o.addLine("      },{");
		o.addLine("         \"name\": \"vdb\",");
		o.addLine("         \"maj:min\": \"254:16\",");
		o.addLine("         \"rm\": false,");
		o.addLine("         \"size\": 1073741824,");
		o.addLine("         \"ro\": false,");
		o.addLine("         \"type\": \"disk\",");
		o.addLine("         \"mountpoints\": [");
		o.addLine("             null");
		o.addLine("         ]");
		o.addLine("      }");
		o.addLine("   ]");
		o.addLine("}");
	}
}
