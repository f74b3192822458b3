/*
 * Fills the attribute map with a site's template, title, description and lcid, adding the time
 * zone and the hub, compatibility, classification, owner and quota values only when those optional
 * inputs are given.
 */
package com.ixdaria.sharepoint;

// used to maintain SharePointSiteElement properties.
public class SiteProperties extends IndexedInfo
{
	public SiteProperties()
	{
	}
	
	protected SiteProperties(SiteInfo site, TimeZoneInfo timeZone, SiteDetails details)
	{
        // 维护sharepoint site相关信息
		attributes.put("template", site.getTemplate());
		attributes.put("title", site.getTitle());
		attributes.put("description", site.getDescription());
		attributes.put("lcid", site.getLcid());

		if (timeZone != null)
			attributes.put("timeZoneId", timeZone.getTimeZoneId());

		if (details != null)
        {
			attributes.put("hubsiteid", details.getHubSiteId());
			attributes.put("compatibilityLevel", details.getCompatibilityLevel());
			attributes.put("classification", details.getClassification());
			attributes.put("owner", details.getOwner());

			// Quota is stored only for a non-negative quota and a positive unit, which also avoids
			// dividing by zero; a quota of 2048 with unit 1024 is stored as 2.
			if ((details.getStorageQuota() >= 0) && (details.getQuotaUnit() > 0.0))
				attributes.put("quota", details.getStorageQuota() / details.getQuotaUnit());
		}
	}
}
