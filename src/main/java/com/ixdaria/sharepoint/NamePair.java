/*
 * Pair of strings. equals and hashCode use both values, while toString shows only the first.
 */
package com.ixdaria.sharepoint;

import java.util.Objects;

public class NamePair
{
	private String first;
	private String second;

	public String getFirst()
	{
		return first;
	}

	public String getSecond()
	{
		return second;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof NamePair))
		{
			return false;
		}

		NamePair sid = (NamePair) obj;

		// Calls equals on this pair's own values, so both must be non-null here; the other pair's
		// values may be null.
		return getFirst().equals(sid.getFirst()) && getSecond().equals(sid.getSecond());
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getFirst(), getSecond());
	}

	@Override
	public String toString()
	{
		// Only the first value is shown, so two pairs can print the same and still be unequal.
		return first;
	}
}
