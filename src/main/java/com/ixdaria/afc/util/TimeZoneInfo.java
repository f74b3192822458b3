package com.ixdaria.afc.util;

/**
 * A time zone as the client's profile page offers it: the id the profile stores (as decimal
 * text, the whole hours from GMT that {@link DateUtil#getTimeZone(String)} reads back) and the
 * name shown for it.
 */
public class TimeZoneInfo
{
	private final int id;
	private final String displayName;

	public TimeZoneInfo(int id, String displayName)
	{
		this.id = id;
		this.displayName = displayName;
	}

	public int getId()
	{
		return id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getName()
	{
		return displayName;
	}

	@Override
	public String toString()
	{
		return displayName;
	}
}
