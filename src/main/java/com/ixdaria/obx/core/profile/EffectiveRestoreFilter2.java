/*
 * Decides which entries can be restored: ordinary entries go straight to the filter's checks,
 * while SharePoint site content is first looked up in the SharePoint index and passes only when
 * the index has it. Whether the index reports it visible decides if the filter's own pattern
 * checks apply as well as the custom filters.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement.IndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement.IndexedInfo.Mode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

import java.util.List;

public class EffectiveRestoreFilter2 extends EffectiveFilter2
{
    @Override
    public boolean accept(Office365FileFilter f, FilterableFile entry, List<CloudFileFilter> customFilter)
    {
        String fullPath = entry.getFullPath();
        String targetPath = getTargetPath(entry);

        // Outside site-collection restore mode, anything whose target is not a site-collection
        // path, plus group channel and chat paths, skips the index. In that mode every entry takes
        // the branches below.
        if (!f.restoreSiteCollections && (!Office365SharePointOnlineBackupMgr.isSiteCollectionPath(targetPath) || Office365BackupMgr.isGroupChannelPath(fullPath) || Office365BackupMgr.isChatsPath(fullPath)))
        {
            return f.acceptAll(entry, customFilter, true);
        }
        else if (f.isDateMode())
        {
            return false;
        }
        else if (!Office365SharePointOnlineBackupMgr.isSharePointSitePath(targetPath) && !Office365SharePointOnlineBackupMgr.isSiteCollectionPath(targetPath))
        {
            return false;
        }

        IndexedInfo indexedInfo = getIndexedInfo(entry);
        // The Mode carries the target path, the inverse of the restore-mode flag, the debug-view
        // flag and a tag naming this filter.
        Mode mode = new IndexedInfo.Mode(targetPath, !f.restoreSiteCollections, f.debugView, "Office365EffectiveRestoreFilter");

        // An entry the index lacks is rejected; one it has but marks invisible is passed on with
        // restorable false, so only the custom filters judge it.
        if (indexedInfo.isAvailable(mode))
        {
            return acceptWith(entry, f, customFilter, indexedInfo.isVisible(mode));
        }

        return false;
    }

    /**
     * Hook for subclasses; restorable false makes acceptAll skip the filter's own pattern checks.
     */
    protected boolean acceptWith(FilterableFile entry, Office365FileFilter f, List<CloudFileFilter> customFilter, boolean restorable)
    {
        return f.acceptAll(entry, customFilter, restorable);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[EffectiveRestoreFilter]");

        return sb.toString();
    }
}
