/*
 * Orders frozen blocks by original file address, ascending. Equal addresses compare as 0, and the
 * untyped overload casts both arguments to FrozenBlock.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

class FrozenBlockComparator implements Comparator 
{
	FrozenBlockComparator(FreezableRandomAccessFile owner)
	{
	}

	public int compare(FrozenBlock o1, FrozenBlock o2) 
	{
		long o1a = o1.getAddress();
		long o2a = o2.getAddress();
		if (o1a == o2a)
		{
			return 0;
		}
		else if (o1a > o2a)
		{
			return 1;
		}
		else
		{
			return -1;
		}
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compare((FrozenBlock)arg0, (FrozenBlock)arg1);
	}	
}
