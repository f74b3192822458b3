/*
 * Restore-style statistics cache filed under the OpenDirect category, reusing RestoreStatistics3
 * parsing but naming its own reset state.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Locale;

public class OpenDirectStatistics extends RestoreStatistics3
{
	public OpenDirectStatistics(File configFile, LogEventFirer collector, Locale locale)
	{
		super(configFile, "OpenDirect", collector, locale);
	}

	@Override
	public String resetState()
	{
		return "OpenDirectStatistics";
	}

}
