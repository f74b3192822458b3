/*
 * Holds a volume's path and NTFS flag; equality compares paths, and ordering compares path lengths
 * only, so sorting puts shorter paths first.
 */
package com.ixdaria.afc.util;

public class VolumeInfo implements Comparable
{
	protected String path;
	protected boolean ntfs = false;

	public VolumeInfo(String path, boolean isNtfs)
	{
		this.path = path;
		this.ntfs = isNtfs;
	}

	public String getPath()
	{
		return path;
	}

	public boolean isNtfs()
	{
		return ntfs;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof VolumeInfo))
			return false;

		return path.equals(((VolumeInfo)obj).getPath());
	}

	public int compareByLength(VolumeInfo target)
	{
		// Example: "C:\" against "C:\mnt\d" gives 3 − 8 = −5; two paths of equal length compare as
		// 0.
		return (path.length() - target.getPath().length());
	}

	@Override
	public int compareTo(Object o)
	{
		return compareByLength((VolumeInfo) o);
	}
}
