/*
 * Orders folder paths so that shallower ones sort first and paths of equal depth compare segment
 * by segment; reversed, this gives the deepest-first order that folderMap relies on.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

/**
 * Orders slash-separated paths by depth first, then segment by segment.
 */
class PathDepthComparator implements Comparator
{
	public int compareFolderPaths(String p_path1, String p_path2)
	{
		// String.split drops trailing empty strings but keeps a leading one, so "/a/b" has three
		// parts and "a/b/" has two. For example, "a/b/c" against "a/x" compares 3 with 2 and
		// returns 1.
		String[] localName1Array = p_path1.split("/");
		String[] localName2Array = p_path2.split("/");
		
		if (localName1Array.length < localName2Array.length)
		{
			return -1;
		}
		else if (localName1Array.length > localName2Array.length)
		{
			return 1;
		}
		else
		{
			for (int i = 0; i < localName1Array.length; i++)
			{
				int compareResult = localName1Array[i].compareTo(localName2Array[i]);
				
				if (compareResult != 0)
				{
					return compareResult;
				}
			}
			return 0;
		}
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		// Arguments that are not Strings fail here with ClassCastException.
		String p_path1 = (String) o1;
		String p_path2 = (String) o2;
		
		return compareFolderPaths(p_path1, p_path2);
	}

}
