/*
 * Decides whether an Office 365 entry may be restored. Entries outside Site Collections while that
 * mode is off, and group channel or chat paths, get the ordinary custom-plus-default filtering.
 * Every other entry must be a SharePoint site or Site Collections entry whose indexed info is
 * restorable, and its viewability then decides whether the default filter also applies.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

import java.util.List;

public class EffectiveRestoreFilter2 extends EffectiveFilter2
{
    @Override
    public boolean accept(Office365FileFilter searchFilter, BackupFileEntry entry, List<FileFilter2> filters)
    {
        String fullPath = entry.getFullPath();
        String targetPath = getTargetPath(entry);
        
        // With the flag off, a target outside Site Collections or a group channel or chat full
        // path skips the SharePoint checks entirely.
        if (!searchFilter.restoreSiteCollections && (!Office365SharePointOnlineBackupMgr.isSiteCollectionsPath(targetPath) ||
            Office365BackupMgr.isGroupChannelPath(fullPath) || Office365BackupMgr.isChatsPath(fullPath)))
        {
            return searchFilter.acceptWithFilters(entry, filters, true);
        }        

        // Restore Site Collections flag is on, or target path is under Site Collections
        
        if (searchFilter.isMailTarget())
        {
            // Ignore mail restore target
            return false;
        }

        if (!Office365SharePointOnlineBackupMgr.isSharePointSitesPath(targetPath) && !Office365SharePointOnlineBackupMgr.isSiteCollectionsPath(targetPath))
        {
            // Neither a SharePoint sites path nor a Site Collections path, ignore
            return false;
        }

        SharePointElement.IndexedInfo ix = getIndexedInfo(entry);

        // The mode marks the non-Site-Collections case by negating restoreSiteCollections and tags
        // itself with this filter's name.
        SharePointElement.IndexedInfo.Mode mode = new SharePointElement.IndexedInfo.Mode(targetPath, !searchFilter.restoreSiteCollections, searchFilter.debugView, "Office365EffectiveRestoreFilter");

        boolean shouldInclude = ix.isRestorable(mode);
        if (!shouldInclude)
        {
            // ix not to be restored, return false
            return false;
        }

        // A restorable entry that is not viewable is checked against the custom filters only,
        // without the default filter.
        return acceptWithFilter(entry, searchFilter, filters, ix.isViewable(mode));
    }

    /**
     * Subclasses can override this to change how the final filter check runs.
     */
    protected boolean acceptWithFilter(BackupFileEntry entry, Office365FileFilter filter, List<FileFilter2> customFilter, boolean applyDefaultFilter)    
    {
        return filter.acceptWithFilters(entry, customFilter, applyDefaultFilter);
    }

    public String toString()
    {
        return "[EffectiveRestoreFilter]";
    }
}
