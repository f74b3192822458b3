package com.ixdaria.obx.core.profile;

import java.util.Locale;

public class CloudFileFilterHolder extends SearchSettingsFactory
{	
	public CloudFileFilterHolder(String backupType, String backupVersion, String backupMode)
	{
		// The set ID, type, job and parent are empty; the three arguments land in the pattern,
		// type and target slots (getPattern, getType, getTarget), as subclasses pass them.
		super("", "", "", 0, "", backupType, backupVersion, backupMode, -1);
	}
	
	/** Set by the user's cancel of a restore listing; RestoreListUtil passes it to the index it reads. */
	private volatile boolean cancelled = false;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	/**
	 * The filter is created once and cached. Later calls return that same instance and ignore
	 * their arguments.
	 */
	public CloudFileFilter getFilter(boolean isEnabled, Locale requestedLocale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{	
		if (fileFilter != null)
			return fileFilter;

		fileFilter = createFileFilter(isEnabled, getPattern(), getType(), getTarget(), requestedLocale, bSetType, bSetVersion, mailMode, cloudSrcType);

		return fileFilter;
	}
}
