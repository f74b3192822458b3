package com.ixdaria.afc.util;

import java.util.concurrent.ConcurrentLinkedQueue;

// A volume that may hold volumes mounted underneath it; findVolumeFor returns
// the mounted volume a path lies on, or this volume itself.
public class VolumeMountInfo extends VolumeInfo
{
	private ConcurrentLinkedQueue<VolumeInfo> children = null;

	public VolumeMountInfo(String path, boolean isNtfs)
	{
		super(path, isNtfs);
	}

	/**
	 * The first child whose path prefixes the given path wins, so child order matters; with no
	 * children this volume is returned.
	 */
	public VolumeInfo findVolumeFor(String path)
	{
		if (children != null)
		{
			for (VolumeInfo info : children)
			{
				if (path.startsWith(info.getPath()))
				{
					return info;
				}
			}
		}
		return this;
	}

	@Override
	public int compareTo(Object o)
	{
		return super.compareByLength((VolumeInfo)o);
	}
}
