package com.ixdaria.cbs;

import java.util.Comparator;

/**
 * Case-insensitive ordering of Strings; any other type throws.
 */
final class StringComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpString");
		if (!(o1 instanceof String))
		{
			throw new RuntimeException("[cmpString] o1 is not an instance of String");
		}
		else if (!(o2 instanceof String))
		{
			throw new RuntimeException("[cmpString] o2 is not an instance of String");
		}
		return ((String) o1).compareToIgnoreCase((String) o2);
	}
}
