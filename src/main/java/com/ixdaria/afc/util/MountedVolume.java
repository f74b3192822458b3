/*
 * A volume root path that can resolve a longer path to a registered child path under it, falling
 * back to itself.
 */
package com.ixdaria.afc.util;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MountedVolume extends VolumePath
{
	private ConcurrentLinkedQueue<VolumePath> children = null;

    public MountedVolume(String path, boolean ntfs)
    {
        super(path, ntfs);
    }

	public VolumePath findChild(String path)
	{
		if (children != null)
		{
			for (VolumePath child : children)
			{
				// The first child in queue order whose path is a prefix wins, not the longest one.
				if (path.startsWith(child.getPath()))
				{
					return child;
				}
			}
		}

		return this;
	}

    public int compareTo(Object obj)
    {
        return super.comparePathLength((VolumePath)obj);
    }
}
