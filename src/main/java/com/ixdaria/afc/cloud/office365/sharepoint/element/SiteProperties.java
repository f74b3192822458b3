// Written for this build: the indexed info of a site (012 SiteProperties, 003 SiteDetails), on the site collection
// info that reads the "template" key it writes; members taken from its caller SharePointSiteElement.createProperties.
// The listed 008 site entry (SharePointItem) carries no description or LCID, so those two 012 keys are not written.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.backup.cmd.SharePointItem;

/**
 * The properties of a site kept with its entry: template and title from the listed site; the
 * time zone and the site collection summary when the site's context was loaded.
 */
public class SiteProperties extends SiteCollectionInfo
{
	public SiteProperties()
	{
	}

	protected SiteProperties(SharePointItem site, String timeZoneId, SiteContext.Details details)
	{
		if (site.getWebTemplate() != null)
			jwData.putString("template", site.getWebTemplate());
		if (site.getName() != null)
			jwData.putString("title", site.getName());

		if (timeZoneId != null)
			jwData.putString("timeZoneId", timeZoneId);

		if (details != null)
		{
			if (details.getHubSiteId() != null)
				jwData.putString("hubsiteid", details.getHubSiteId());
			jwData.putInt("compatibilityLevel", details.getCompatibilityLevel());
			if (details.getClassification() != null)
				jwData.putString("classification", details.getClassification());
			if (details.getOwner() != null)
				jwData.putString("owner", details.getOwner());

			// Quota is stored only for a non-negative size and a positive unit (no division by zero),
			// e.g. 2048 with unit 1024 gives 2.0.
			if ((details.getStorageQuota() >= 0) && (details.getQuotaUnit() > 0.0))
				jwData.putDouble("quota", details.getStorageQuota() / details.getQuotaUnit());
		}
	}
}
