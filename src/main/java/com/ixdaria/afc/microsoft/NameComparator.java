package com.ixdaria.afc.microsoft;

import java.util.Comparator;

/**
 * <b> This class is used to compare the name</b><br>
 * Names are sorted in descending order and null keys are put last.
 */

final class NameComparator implements Comparator
{
	public int compareNames( NameKey key1, NameKey key2 )
	{
		if (key1 == null)
		{
			// Null keys sort after every non-null key.
			return ((key2 == null) ? 0 : 1);
		}
		else if (key2 == null)
		{
			return -1;
		}
		else
		{
			String name1 = key1.getName();
			return key2.getName().compareTo(name1); // descending order
		}
	}

	@Override
    public int compare( Object arg0, Object arg1 )
    {
		NameKey o1 = (NameKey) arg0;
		NameKey o2 = (NameKey) arg1;

		return compareNames( o1, o2 );
    }
}
