package com.ixdaria.sharepoint;

/**
 * Exposes the site and site collection information materialised as settings of this element
 * object.
 */
public class SiteDetails extends ElementResult
{
	public SiteDetails()
	{
	}

	/**
	 * Template, title, description and LCID are always set; the time zone only with settings; the
	 * quota fields only with quota.
	 */
	protected SiteDetails( SiteLoader info, RegionalSettings settings, SiteProperties quota )
	{
		properties.set( "template", info.getTemplate() );
		properties.set( "title", info.getTitle() );
		properties.set( "description", info.getDescription() );
		properties.set( "lcid", info.getLcid() );

		// regional settings (optional reads)
		if ( settings != null )
		{
			properties.set( "timeZoneId", settings.getTimeZoneId() );
		}

		// summary (site quota) information
		if ( quota != null )
		{
			properties.set( "hubsiteid", quota.getHubSiteId() );
			properties.set( "compatibilityLevel", quota.getCompatibilityLevel() );
			properties.set( "classification", quota.getClassification() );
			properties.set( "owner", quota.getOwner() );

			// The quota is the storage maximum divided by the storage unit. It is set only for a
			// non-negative maximum and a positive unit, which rules out division by zero; e.g. a
			// maximum of 10240 and a unit of 1024 gives 10.0.
			if ( ( quota.getStorageMaximum() >= 0L ) && ( quota.getStorageUnit() > 0.0d ) )
				properties.set( "quota", quota.getStorageMaximum() / quota.getStorageUnit() );
		}
	}

}
