/*
 * Enum of installer settings, each pairing a property key with an English-only flag, a
 * boolean-only flag and default language entries; findByKey scans the constants in declaration
 * order for an exact, case-sensitive key match.
 */
package com.ixdaria.afc.acp.brand.cbs.customProperties;

import com.ixdaria.afc.acp.brand.obc.customProperties.LanguageEntry;

public enum CustomProperties$InstallerConf
{
	/**
	 * Boolean-only and not English-only, with default value "true".
	 */
	CBS("CBS", false, true, LanguageEntry.createEntries(false, "true")),
	/**
	 * English-only, not boolean-only.
	 */
	CBS_DEPLOY_WIN_INSTALL_LOCATION("cbs.deploy.win.install.location", true, false, LanguageEntry.createEntries(true, "{pf}"));
	
	private String sKey;
	private boolean isEnOnly;
	private boolean isBooleanOnly;
	private LanguageEntry[] propBeanList;
	
	private CustomProperties$InstallerConf(String key, boolean enOnly, boolean boolStr, LanguageEntry... beanList)
	{
		sKey = key;
		isEnOnly = enOnly;
		isBooleanOnly = boolStr;
		propBeanList = beanList;
	}

	public String getKey()
	{
		return sKey;
	}

	public boolean isEnOnly()
	{
		return isEnOnly;
	}
	
	public boolean isBooleanOnly()
	{
		return isBooleanOnly;
	}

	public LanguageEntry[] getPropBeanList()
	{
		return propBeanList;
	}

	/** The constant whose key equals sKey, or null when none does (as BrandingInfo.findByKey). */
	public static CustomProperties$InstallerConf findByKey(String sKey)
	{
		for (CustomProperties$InstallerConf conf : values())
		{
			// Constant keys are non-null, so a null argument matches nothing and yields null
			// instead of throwing.
			if (conf.sKey.equals(sKey))
				return conf;
		}
		return null;
	}
}
