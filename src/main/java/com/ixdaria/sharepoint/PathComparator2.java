/*
 * Orders Oracle objects by full path in natural string order. A null argument, or an exception
 * during the comparison, makes the pair compare equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class PathComparator2 implements Comparator
{
	public int comparePaths(OracleObject f1, OracleObject f2)
	{
		try
		{
			String prefix = "";
			if (f1 == null || f2 == null)
			{
				return 0;
			}
			return f1.getFullPath().compareTo(f2.getFullPath());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return comparePaths((OracleObject)o1, (OracleObject)o2);
	}

}
