/*
 * Filters browsed backup entries for Teams restore: non-directories always pass, and directories
 * depend on the context. When the context's includeFolders is false, every directory is dropped.
 * When it is true, cloud directories pass only if SharePointItemUtil identifies them as site or
 * list folders, while directories that are not CloudEntry pass.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BfsEntry;
import com.ixdaria.afc.bfs.CloudEntry;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointItemUtil;
import com.ixdaria.obx.core.profile.RestoreEntryFilter;

import java.util.Locale;

class TeamsRestoreFilter extends RestoreEntryFilter
{
    final TeamsRestoreContext context;

    TeamsRestoreFilter(final TeamsRestoreContext pContext, final boolean pIncludeVersions, final String pGroupSiteId, final String pWorkspaceSiteId, final String pWorkspaceItemListId, final Locale pLocale, final String pApplicationSiteId, final String pApplicationListId, final String pApplicationFolderId, final String pApplicationItemId)
    {
        super(pIncludeVersions, pGroupSiteId, pWorkspaceSiteId, pWorkspaceItemListId, pLocale, pApplicationSiteId, pApplicationListId, pApplicationFolderId, pApplicationItemId);
        context = pContext;
    }

    @Override
    public boolean accept(final BfsEntry pFile) 
    {
    	// Only directories are filtered; any other entry reaches the final return and is accepted.
    	if (pFile.isDir())
    	{
    		if (!context.includeFolders)
    		{
    			return false;
    		}
    	
    		// A directory that is not a CloudEntry skips the SharePoint check and is accepted.
    		if (pFile instanceof CloudEntry)
    		{
		    	CloudEntry lFolder = (CloudEntry)pFile;
		    	if (!SharePointItemUtil.isSiteFolder(lFolder) && !SharePointItemUtil.isListFolder(lFolder))
		    	{
		    		return false;
		    	}
    		}
    	}

    	return true;
    }
}
