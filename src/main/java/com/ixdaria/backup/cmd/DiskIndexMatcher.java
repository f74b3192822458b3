/*
 * Finds which numbered disk of one interface an option line names: the line must begin with the
 * option prefix, then each index from the interface's min to max is tried as
 * key=valuePrefix+name+index, and the first hit wins, else -1. matches and getDiskName both rerun
 * this search.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;

class DiskIndexMatcher extends ArgParser
{
	protected final int notFound = -1;
	protected final String option;
	protected final String key;
	protected final String valuePrefix;
	protected final PveApiDiskInterface diskInterface;

	DiskIndexMatcher(String option, String key, String valuePrefix, PveApiDiskInterface diskInterface)
	{
		super();
		this.option = option;
		this.key = key;
		// A null prefix becomes empty, so the concatenation in findDiskIndex never inserts the
		// text null.
		this.valuePrefix = (valuePrefix != null ? valuePrefix : "");
		this.diskInterface = diskInterface;
	}

	protected int findDiskIndex(String line)
	{
		if (!startsWithOption(line, option))
			return notFound;
		for (int i = diskInterface.getMinValue(); i <= diskInterface.getMaxValue(); i++)
			if (containsKeyValue(line, key, valuePrefix + diskInterface.name() + i))
				return i;
		return notFound;
	}

	@Override
	protected boolean matches(String line)
	{
		return (findDiskIndex(line) != notFound);
	}

	protected String getDiskName(String line)
	{
		int index = findDiskIndex(line);
		return (index != notFound ? diskInterface.name() + index : null);
	}
}
