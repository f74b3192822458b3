/*
 * Status bit masks. sumMasks adds the masks in a list, which equals OR-ing them only when no flag
 * is repeated.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public enum PropertyListFactory
{
	msRemoteDownload(0x1000),
	msInConflict(0x0800),
	msRemoteDelete(0x2000);

	private int mask;

	private PropertyListFactory(int mask)
	{
		this.mask = mask;
	}

	public static int sumMasks(List<PropertyListFactory> lst)
	{
		int sum = 0;
		for(PropertyListFactory plf : lst)
			sum += plf.mask;

		return sum;
	}
}
