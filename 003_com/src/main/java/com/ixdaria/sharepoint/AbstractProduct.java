/*
 * Base for product editions: it supplies fixed version strings, a list of three default modes and
 * a language picker that subclasses use for their localized names.
 */
package com.ixdaria.sharepoint;

import java.awt.Color;

public abstract class AbstractProduct extends AppEdition
{
	protected static final ApplicationType[] defaultModes = new ApplicationType[]
	{
			new ApplicationType("DEFAULT"), new ApplicationType("PASSWORD"), new ApplicationType("CUSTOM")
	};

	/**
	 * Matches the exact language code, so any other code, such as "zh_HK" or null, falls through
	 * to English.
	 */
	protected static String localize(String english, String sChinese, String tChinese)
	{
		String lang = Resource.getLanguage();
		if("en".equals(lang))
			return english;
		else if("zh_CN".equals(lang))
			return sChinese;
		else if("zh_TW".equals(lang))
			return tChinese;
		return english;
	}

	protected Color themeColor = null;

	@Override
	public String getVersion()
	{
		return "6.0.2.7";
	}

	@Override
	public String getMajorVersion()
	{
		return "6";
	}

	@Override
	public String getBuildVersion()
	{
		return "0.2.7";
	}

	public abstract boolean isCloudEnabled2();
}
