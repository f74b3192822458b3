package com.ixdaria.obx.core.backup.file;

import java.util.Comparator;

/**
 * Sorts the shadow volumes by the longest shadow path first (ShadowCopy.shadowComparator), so the
 * most specific shadow prefix wins in VolumeToShadowPath's reverse lookup. Names of equal length
 * sort in ascending case-insensitive order; a blank or null shadow path compares lower.
 * Body as the 007 ShadowCopy.shadowNameComparator.
 */
public class ShadowPathComparator implements Comparator<ShadowCopy$ShadowVolume>
{
	@Override
	public int compare(ShadowCopy$ShadowVolume obj1, ShadowCopy$ShadowVolume obj2)
	{
		if (obj1 != null && obj2 != null)
		{
			// null or blanks will be placed at the end
			if ("".equals(obj1.getShadowName()) || null == obj1.getShadowName())
			{
				return -1;
			}
			if ("".equals(obj2.getShadowName()) || null == obj2.getShadowName())
			{
				return -1;
			}
			if (obj1.getShadowName().length() == obj2.getShadowName().length())
			{
				return obj1.getShadowName().toUpperCase().compareTo(obj2.getShadowName().toUpperCase());
			}
			return obj2.getShadowName().length() > obj1.getShadowName().length() ? 1 : -1;
		}
		return 0;
	}
}
