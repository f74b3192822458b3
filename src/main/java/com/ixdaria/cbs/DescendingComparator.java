/*
 * Orders String values in descending code-point order by swapping the operands of compareTo; any
 * argument that is not a String throws a RuntimeException.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

/**
 * <p>Compares strings in descending order
 */
final class DescendingComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		if (!(o1 instanceof String))
			throw new RuntimeException("[SortedList.STRING_COMPARATOR_DESC.compare] o1 is not an instance of String");
			
		if (!(o2 instanceof String))
			throw new RuntimeException("[SortedList.STRING_COMPARATOR_DESC.compare] o2 is not an instance of String");

		if (o1 == null)
		{
			if (o2 == null)
				return 0;
			else
				return -1;
		} else if (o2 == null)
		{
			return 1;
		} else
		{
			// Case counts here: "a" sorts before "B" because 'a' (97) has a higher code point than
			// 'B' (66).
			return ((String) o2).compareTo(((String) o1));
		}
	}
}
