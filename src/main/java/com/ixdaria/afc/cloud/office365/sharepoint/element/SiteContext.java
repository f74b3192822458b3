// Written for this build (in no file): the loaded context SharePointSiteElement.createChild takes for its
// properties (012 SiteElement's source: the site's regional settings and its site collection summary, as 012
// SiteProperties/003 SiteDetails read them); members taken from its one caller, createProperties.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.SerializableEntity;

/**
 * What a loaded site adds to its listed entry: the time zone of its regional settings and the
 * summary of its site collection (hub site, compatibility level, classification, owner, quota).
 */
public abstract class SiteContext extends SerializableEntity
{
	/** The SharePoint time zone id of the site's regional settings; null when not read. */
	public abstract String getTimeZone();

	/** The site collection summary; null when not read. */
	public abstract Details getSiteDetails();

	/** A site collection summary (012 SiteDetails, 003 SiteProperties). */
	public interface Details
	{
		String getHubSiteId();

		int getCompatibilityLevel();

		String getClassification();

		String getOwner();

		/** The storage maximum, in bytes; negative when there is none. */
		long getStorageQuota();

		/** The unit the quota is given in (bytes per unit). */
		double getQuotaUnit();
	}
}
