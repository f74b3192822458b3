// Written for this build: a block device of a bare-metal restore (in no file); plain fields with the getters its callers use (values come from whoever sets them).
package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * A block device (disk, partition or volume) seen by a bare-metal restore: its name, device path,
 * label, GUID, mount point, size in bytes and the devices under it.
 */
public class Device
{
	protected String name;

	protected String path;

	protected String label;

	protected String guid;

	protected String mountPoint;

	protected long size;

	/** A device is available until it is marked otherwise. */
	protected boolean available = true;

	protected final List<Device> children = new ArrayList<Device>();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getGuid()
	{
		return guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public String getMountPoint()
	{
		return mountPoint;
	}

	public void setMountPoint(String mountPoint)
	{
		this.mountPoint = mountPoint;
	}

	/** The size in bytes. */
	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public boolean isAvailable()
	{
		return available;
	}

	public void setAvailable(boolean available)
	{
		this.available = available;
	}

	/** The devices under this one (the live list). */
	public List<Device> getChildren()
	{
		return children;
	}

	public void addChild(Device child)
	{
		children.add(child);
	}
}
