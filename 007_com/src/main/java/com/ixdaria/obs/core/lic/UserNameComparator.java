/*
 * Orders User objects by the value of the first data pair keyed "name", for use where a raw
 * Comparator is needed. compare casts both arguments to User, so any other type raises
 * ClassCastException.
 */
package com.ixdaria.obs.core.lic;

import java.util.Comparator;
import java.util.Iterator;

class UserNameComparator implements Comparator
{

	public int compareByName(User pUser1, User pUser2)
	{
		Iterator iterator;
		// Both names default to the empty string, so a user with no name pair sorts first: ""
		// against "alice" gives a negative result.
		String name1 = "";
		String name2 = "";
		for (iterator = pUser1.getDataList().iterator(); iterator.hasNext();)
		{
			DataPair pair = (DataPair) iterator.next();
			if (pair.getLeft().equals("name"))
			{
				name1 = pair.getRight();
				break;
			}
		}

		for (iterator = pUser2.getDataList().iterator(); iterator.hasNext();)
		{
			DataPair pair = (DataPair) iterator.next();
			if (pair.getLeft().equals("name"))
			{
				name2 = pair.getRight();
				break;
			}
		}
		return name1.compareTo(name2);
	}
	
	public int compare(Object pO1, Object pO2)
	{
		return compareByName((User) pO1, (User) pO2);
	}

}
