/*
 * Orders keys by primary, then secondary, then tertiary string; equals uses that comparison, and
 * hashCode combines the same three values.
 */
package com.ixdaria.cbs;

import java.util.Arrays;

public class SortKey
{
	private String primary, secondary, tertiary;

	public String getPrimary()
	{
		return primary;
	}

	public String getSecondary()
	{
		return secondary;
	}

	public String getTertiary()
	{
		return tertiary;
	}

	@Override
	public boolean equals(Object obj)
	{
		return compareWith(obj) == 0;
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new Object[] { primary, secondary, tertiary });
	}

	/**
	 * Returns 1 for null, −1 for a non-SortKey and otherwise the first nonzero String comparison.
	 * A null key field on either side throws NullPointerException.
	 */
	public int compareWith(Object obj)
	{
		if (obj == null)
			return 1;

		try
		{
			SortKey bi = (SortKey) obj;

			if (getPrimary().compareTo(bi.getPrimary()) != 0)
				return getPrimary().compareTo(bi.getPrimary());
			else if (getSecondary().compareTo(bi.getSecondary()) != 0)
				return getSecondary().compareTo(bi.getSecondary());
			else if (getTertiary().compareTo(bi.getTertiary()) != 0)
				return getTertiary().compareTo(bi.getTertiary());

			return 0;
		}
		catch (ClassCastException cce)
		{
			return -1;
		}
	}
}
