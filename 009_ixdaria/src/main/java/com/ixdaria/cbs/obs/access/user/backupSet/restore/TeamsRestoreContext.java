/*
 * Creates TeamsRestoreFilter instances from the site ids and mail folder stored at construction,
 * together with a folder switch. createFilter passes the stored values first and the per-call ids
 * after the locale, and gives each filter this context so it can read includeFolders.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.obx.core.profile.RestoreEntryFilter;
import com.ixdaria.obx.core.profile.RestoreFilterFactory;

import java.util.Locale;

class TeamsRestoreContext extends RestoreFilterFactory
{
    /**
     * Read by TeamsRestoreFilter.accept: when false, every directory is rejected.
     */
    final boolean includeFolders;

    TeamsRestoreContext(MS365TeamsRestoreExplorer pMS365TeamsRestoreExplorer, final String pOldGroupSiteId, final String pOldWorkspaceSiteId, final String pMailFolder, final boolean pIncludeFolders)
    {
        super(pOldGroupSiteId, pOldWorkspaceSiteId, pMailFolder);
        includeFolders = pIncludeFolders;
    }
    
	@Override
	public RestoreEntryFilter createFilter(final boolean pIncludeVersions, final Locale pLocale, final String pGroupSiteId, final String pWorkspaceSiteId, final String pMailFolder, final String pListId)
	{
		// The stored group site, workspace site and mail folder fill the filter's first id slots,
		// and the ids given to this call fill the last four.
		return new TeamsRestoreFilter(this, true, getGroupSiteId(), getWorkspaceSiteId(), getMailFolder(), pLocale, pGroupSiteId , pWorkspaceSiteId, pMailFolder, pListId);
	}
}
