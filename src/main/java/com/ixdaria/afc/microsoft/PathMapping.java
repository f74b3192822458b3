// Written for this build (class in no file): one volume mapping of the 012 Hyper-V change block
// tracking, as its callers use it. ChangeBlockTracking.normalizePath rewrites a disk path that starts
// with getFrom() (a volume's mount path, e.g. "D:\Mnt\") to start with getTo() (its device path), and
// VolumePathComparator sorts the mappings by getPath() descending so the longest mount path matches
// first; the 007 form of the same class keeps these pairs as Volume(displayName, deviceName) and sorts
// on the display name, so getPath() is the mount path.
package com.ixdaria.afc.microsoft;

/**
 * A volume mount path and the device path it stands for.
 */
public class PathMapping
{
	private final String from;
	private final String to;

	public PathMapping(String from, String to)
	{
		this.from = from;
		this.to = to;
	}

	/** The volume's mount path (the prefix replaced). */
	public String getFrom()
	{
		return from;
	}

	/** The device path put in its place. */
	public String getTo()
	{
		return to;
	}

	/** The mount path, the sort key of the mappings. */
	public String getPath()
	{
		return from;
	}
}
