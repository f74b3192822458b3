package com.ixdaria.obx.core.profile;

import java.util.Locale;

public class CloudFileFilterHolder extends SearchSettingsFactory
{	
	public CloudFileFilterHolder(String backupType, String backupVersion, String backupMode)
	{
		// The pattern and filter fields are empty, so getFilterPattern and the type getters return
		// what the factory derives from these defaults.
		super("", "", "", 0, "", backupType, backupVersion, backupMode, -1);
	}
	
	/**
	 * The filter is created once and cached. Later calls return that same instance and ignore
	 * their arguments.
	 */
	public CloudFileFilter getFilter(boolean isEnabled, Locale requestedLocale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{	
		if (fileFilter != null)
			return fileFilter;

		fileFilter = createFileFilter(isEnabled, getFilterPattern(), getFilterType1(), getFilterType2(), requestedLocale, bSetType, bSetVersion, mailMode, cloudSrcType);

		return fileFilter;
	}
}
