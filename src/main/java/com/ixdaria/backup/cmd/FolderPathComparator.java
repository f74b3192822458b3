/*
 * Orders "/"-separated paths by segment count first, then segment by segment in string order, so
 * "z" sorts before "a/b".
 */
package com.ixdaria.backup.cmd;

import java.util.Comparator;

class FolderPathComparator implements Comparator
{
	public int compareFolderPaths(String o1, String o2)
	{
		// String.split drops trailing empty strings, so "a/b/" counts as two segments.
		String[] p1 = o1.split("/");
		String[] p2 = o2.split("/");

		if (p1.length < p2.length)
		{
			return -1;
		}
		if (p1.length > p2.length)
		{
			return 1;
		}

		for (int i = 0; i < p1.length; i++)
		{
			int q = p1[i].compareTo(p2[i]);
			if (q != 0)
			{
				return q;
			}
		}

		return 0;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareFolderPaths((String)o1, (String)o2);
	}
}
