// Written for this build (in no file): the Office 365 helper cloud.BackupSet names, with the one
// member it calls.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;

public class Office365Util
{
	/**
	 * Whether the settings select a whole source for all users (mail, OneDrive, personal sites,
	 * public folders or site collections), so the set has something to back up without selected
	 * paths.
	 */
	public static boolean hasSelectedSource(Office365ExchangeOnlineSettings settings)
	{
		return settings.isOutlook() || settings.isOneDrive() || settings.isPersonalSite() || settings.isPublicFolders() || settings.isSiteCollections();
	}
}
