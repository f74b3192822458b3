/*
 * Orders tablespaces by getPath, which is the name, in plain string order, so "DATA" sorts before
 * "SYSTEM".
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class TablespaceNameComparator implements Comparator
{

	public int compareNames(com.ixdaria.sharepoint.TiberoTablespace o1, com.ixdaria.sharepoint.TiberoTablespace o2)
	{
		int rc = 0;
		try
		{
			String tableName1 = ""; 
			String tableName2 = "";
			// A null on either side, or any exception such as one from a null name, yields 0
			// (equal).
			if(o1 == null || o2 == null)
				return rc;
			
			tableName1 = o1.getPath();
			tableName2 = o2.getPath();
			
			rc = tableName1.compareTo(tableName2);
		}
		catch (Exception e)
		{
		}
		return rc;
	}

	public int compare(Object o1, Object o2)
	{
		return compareNames((com.ixdaria.sharepoint.TiberoTablespace)o1, (com.ixdaria.sharepoint.TiberoTablespace)o2);
	}

}
