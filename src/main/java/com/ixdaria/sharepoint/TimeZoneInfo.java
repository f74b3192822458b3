// Written for this build: the client v9 (012) SharePoint regional-settings time zone entry (SharePointServiceWrapper.getTimeZone, SiteInfo); its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * A site's time zone read from its Atom entry; {@link #getValues()} holds its properties
 * (Id, Description, Information, ...).
 */
public class TimeZoneInfo extends ODataEntryRecord
{
	public TimeZoneInfo()
	{
		super();
	}

	/** The time zone's "Description" property, e.g. "(UTC+08:00) Beijing, Chongqing, Hong Kong, Urumqi". */
	public String getDescription()
	{
		return getString("Description");
	}
}
