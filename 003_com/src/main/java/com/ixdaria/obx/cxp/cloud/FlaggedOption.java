/*
 * Describes an application type option whose availability depends on the mode the system runs in.
 * The constructor packs three mode flags into a bit mask, and isEnabledInMode tests the bit for
 * the first mode that SystemInfo reports. The name is the inherited key, and the description is
 * looked up in ObxResources by the inherited description key.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ApplicationType;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.SystemInfo;

public class FlaggedOption extends ApplicationType
{
	/**
	 * Bit mask of enabled modes: 1 for standalone, 2 for mspc and 4 for siteadmin.
	 */
	private int rt;

	public FlaggedOption(String prefix, String name, boolean standalone, boolean mspc, boolean siteadmin)
	{
		super(prefix, name);
		rt = encodeFlags(standalone, mspc, siteadmin);
	}
	
	public String getName()
	{
		return getKey();
	}
	
	public String getLocalizedDescription()
	{
		String descKey = getDescriptionKey();
		return descKey != null ? ObxResources.resources.getMessage(descKey) : null;
	}

	/**
	 * Each flag is ORed in independently, so standalone and siteadmin give 1 | 4 = 5.
	 */
	private static int encodeFlags(boolean standalone, boolean mspc, boolean siteadmin)
	{
		int rt = 0;
		if (standalone)
		{
			rt |= 1;
		}
		if (mspc)
		{
			rt |= 2;
		}
		if (siteadmin)
		{
			rt |= 4;
		}
		return rt;
	}

	/**
	 * Modes are checked in the order standalone, mspc, siteadmin, and only the first one set is
	 * tested. With rt = 5 and only isMspc set, 5 & 2 is 0, so this returns false. It also returns
	 * false when no mode is set.
	 */
	public boolean isEnabledInMode()
	{
		if (SystemInfo.isStandalone)
		{
			return (rt & 1) > 0;
		}
		else if (SystemInfo.isMspc)
		{
			return (rt & 2) > 0;
		}
		else if (SystemInfo.isSiteAdmin)
		{
			return (rt & 4) > 0;
		}
		return false;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof FlaggedOption))
		{
			return false;
		}
		
		FlaggedOption option = (FlaggedOption) o;
		
		if (!StringUtil.isEqual(getName(), option.getName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getDescriptionKey(), option.getDescriptionKey()))
		{
			return false;
		}

		if (rt != option.rt)
		{
			return false;
		}

		return true;
	}

	/**
	 * This is null when there is no description key.
	 */
	public String toString()
	{
		return getLocalizedDescription();
	}
}
