package com.ixdaria.obx.core.backup.file;

import java.util.Comparator;

/**
 * Sorts the shadow volumes by the longest volume name first (ShadowCopy.volumeComparator), so a
 * nested mount such as "C:\Mount\Data\" is tried before "C:\" in ShadowPathToVolume. Names of
 * equal length sort in reverse case-insensitive order, and a null entry compares equal to anything.
 * Body as the 007 ShadowCopy.volumeNameComparator.
 */
public class VolumeNameComparator implements Comparator<ShadowCopy$ShadowVolume>
{
	@Override
	public int compare(ShadowCopy$ShadowVolume obj1, ShadowCopy$ShadowVolume obj2)
	{
		if (obj1 != null && obj2 != null)
		{
			if (obj1.getVolumeName().length() == obj2.getVolumeName().length())
			{
				return obj2.getVolumeName().toUpperCase().compareTo(obj1.getVolumeName().toUpperCase());
			}
			return obj2.getVolumeName().length() > obj1.getVolumeName().length() ? 1 : -1;
		}
		return 0;
	}
}
