/*
 * A path string with a flag for whether its volume is NTFS; equality compares the path text only.
 */
package com.ixdaria.afc.util;

public class VolumePath implements Comparable
{
	protected String path = null;

	protected boolean ntfs = false;

	public VolumePath(String path, boolean ntfs)
	{
        this.path = path;
        this.ntfs = ntfs;
	}

    public String getPath()
    {
        return this.path;
    }

    public boolean isNtfs()
    {
        return ntfs;
    }

	public boolean equals(Object obj)
	{
		if (!(obj instanceof VolumePath))
			return false;

		return this.path.equals(((VolumePath)obj).getPath());
	}

    /**
     * Orders by length alone: C:\ (3) against C:\data (7) gives -4, and two different paths of
     * equal length give 0.
     */
    public int comparePathLength(VolumePath obj)
    {
        return this.path.length() - obj.getPath().length();
    }

    public int compareTo(Object obj)
    {
        return this.comparePathLength((VolumePath)obj);
    }
}
