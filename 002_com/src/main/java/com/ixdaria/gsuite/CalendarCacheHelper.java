/*
 * Calendar cache settings where names compare without case and no prefix is applied.
 */
package com.ixdaria.gsuite;

class CalendarCacheHelper extends BaseCacheSettings
{
	CalendarCacheHelper(String sourceName)
	{
		super(sourceName);
	}

	@Override
	public boolean isCaseSensitive()
	{
		return false;
	}

	@Override
	public String getPrefix()
	{
		return null;
	}
}
