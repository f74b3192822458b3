// Written for this build: the language regions of the system-user branding pages; the constants are the ones the region filter of the properties list names (006 client.SysUserView REGION_CRITERIA: WesternEurope, NorthernEurope, EasternEurope, MiddleEast, AsiaPacific), ALL being its "no region" choice.
package com.ixdaria.cbs.system.config.accounts;

/**
 * A region groups the console languages shown together in the custom properties list
 * (EditSysUserBean$SupportedLanguages.getLangList). ALL shows every language.
 */
public enum EditSysUserBean$Region
{
	ALL,
	WESTERN_EUROPE,
	NORTHERN_EUROPE,
	EASTERN_EUROPE,
	MIDDLE_EAST,
	ASIA_PACIFIC;

	/** The value the region filter carries, e.g. "western_europe". */
	public String getName()
	{
		return name().toLowerCase();
	}

	/** The region whose getName() is the given value, or null when none matches. */
	public static EditSysUserBean$Region getValue(String name)
	{
		for (EditSysUserBean$Region region : values())
		{
			if (region.getName().equals(name))
			{
				return region;
			}
		}
		return null;
	}
}
