/*
 * Orders BlockInfo objects by ascending offset, with equal offsets treated as equal; other
 * argument types throw ClassCastException.
 */
package com.ixdaria.afc.io;

import java.util.Comparator;

final class EClosure
implements Comparator
{
	public int compare(Object obj1, Object obj2)
	{
		BlockInfo blkInfo1 = (BlockInfo) obj1;
		BlockInfo blkInfo2 = (BlockInfo) obj2;
		if (blkInfo1.getOffset() > blkInfo2.getOffset())
		{
			return 1;
		}
		else if (blkInfo1.getOffset() == blkInfo2.getOffset())
		{
			return 0;
		}
		else
		{
			return -1;
		}
	}
}
