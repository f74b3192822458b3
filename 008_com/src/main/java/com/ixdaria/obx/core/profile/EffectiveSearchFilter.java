/*
 * Decides which Office 365 backup entries a search view shows by resolving them against a restore
 * set before the filter's own checks run. accept branches three ways on the filter:
 * site-collection restore mode, the filter's isDateMode result, and ordinary browsing, where
 * site-collection paths are first translated through the path mappings and root path the subclass
 * supplies. findMappedRestoreFile rewrites a path by those mappings and calls findRestoreFile,
 * which looks the node up at the restore set's restore point, rejects invisible nodes and may
 * replace the virtual path with the file-system target path. Both static helpers return null
 * rather than throw when nothing is resolved.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement.IndexedInfo.Mode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class EffectiveSearchFilter extends EffectiveFilter2
{
    /**
     * Restore set passed to every lookup made by accept; equals dereferences it.
     */
    protected RestoreSet restoreSet;

    public EffectiveSearchFilter(RestoreSet restoreSet)
    {
        this.restoreSet = restoreSet;
    }

    @Override
    public boolean accept(Office365FileFilter f, FilterableFile entry, List<CloudFileFilter> customFilter)
    {
        RestoreFile rf;
        String fullPath;
        boolean isDateMode = f.isDateMode();

        fullPath = entry.getFullPath();
        // In site-collection restore mode only site-collection paths are shown, and only when the
        // filters accept the entry and the restore set holds a node at exactly that path; a filter
        // whose isDateMode is true rejects everything here.
        if (f.restoreSiteCollections)
        {
            if (!isDateMode && Office365SharePointOnlineBackupMgr.isSiteCollectionPath(fullPath) && f.acceptAll(entry, customFilter, true))
            {
                rf = findRestoreFile(restoreSet, fullPath, f.restoreSiteCollections, "Office365EffectiveSearchFilter");
                // The exact full-path comparison rejects a lookup that resolved to some other
                // node.
                return (rf != null && fullPath.equals(rf.getFullPath()));
            }
            return false;
        }

        // With isDateMode true, site-collection, OneDrive and personal-site paths are hidden and
        // every other entry goes straight to the filters.
        if (isDateMode)
        {
            return (!f.isSharePointPath(fullPath) && f.acceptAll(entry, customFilter, true));
        }

        FilterableFile candidate = entry;
        // A site-collection path is shown only through a mapping: when no mapping applies,
        // findMappedRestoreFile keeps the path unchanged, finds it is still a site-collection path
        // and returns null, so the entry is rejected.
        if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(fullPath))
        {
            rf = findMappedRestoreFile(restoreSet, fullPath, getPathMappings(), getRootPath(), f.restoreSiteCollections, "Office365EffectiveSearchFilter");
            if (rf == null)
            {
                return false;
            }

            // From here the resolved restore file, not the browsed entry, is what the filters
            // judge.
            candidate = rf;
            fullPath = rf.getFullPath();
            // OneDrive and personal-site roots reached through a mapping are never shown.
            if (Office365BackupMgr.isOneDriveRoot(fullPath) || Office365BackupMgr.isPersonalSiteRoot(fullPath))
            {
                candidate = null;
            }
        }

        // Entries off site-collection paths reach here unchanged.
        return (candidate != null && f.acceptAll(candidate, customFilter, true));
    }

    /**
     * Source-to-target path mappings grouped by a root key; null applies no mapping.
     */
    protected abstract Map<String, List<OptionItem>> getPathMappings();

    /**
     * Root key selecting one mapping group; null lets findMappedRestoreFile search every group.
     */
    protected abstract String getRootPath();

    /**
     * The first mapping, in the map's iteration order, whose source equals path or is a
     * whole-segment prefix of it wins. Example: source /a/b with target /x turns /a/b/c into /x/c,
     * while /a/bc does not match because the prefix must be followed by a slash. A result that is
     * still a site-collection path yields null, and a found node is kept only if its virtual path
     * equals the original path.
     */
    public static RestoreFile findMappedRestoreFile(RestoreSet rset, String path, Map<String, List<OptionItem>> paths, String rootPath, boolean showHiddenNotExist, String debug)
    {
        String nodePath = null;
        if (paths != null)
        {
            for (Iterator iterator = paths.entrySet().iterator(); iterator.hasNext();)
            {
                Entry entry = (Entry) iterator.next();
                if (rootPath == null || rootPath.equals(entry.getKey()))
                {
                    List items = (List) entry.getValue();
                    for (Iterator iterator2 = items.iterator(); iterator2.hasNext();)
                    {
                        OptionItem oi = (OptionItem) iterator2.next();
                        String sourcePath = oi.getKey();
                        String targetPath = oi.getValue();
                        if (path.equals(sourcePath))
                        {
                            nodePath = targetPath;
                            break;
                        }
                        else if (path.startsWith(sourcePath + "/"))
                        {
                            nodePath = targetPath + path.substring(sourcePath.length());
                            break;
                        }
                    }
                    // The inner break only leaves this group's list; this check ends the outer
                    // loop so a later group cannot overwrite the match.
                    if (nodePath != null)
                    {
                        break;
                    }
                }
            }
        }
        // No mapping matched, so the path is looked up as given.
        if (nodePath == null)
        {
            nodePath = path;
        }

        // look up the restore file of the mapped node
        RestoreFile rf = null;
        if (!Office365SharePointOnlineBackupMgr.isSiteCollectionPath(nodePath))
        {
            rf = EffectiveSearchFilter.findRestoreFile(rset, nodePath, showHiddenNotExist, debug);
            if (!(rf != null && (path.equals(rf.getVirtualPath()))))
            {
                rf = null;
            }
        }

        return rf;
    }

    /**
     * resolve rejects a node whose element info reports it invisible under a Mode built from its
     * path, the inverse of showHiddenNotExist, false and the debug tag; otherwise it may set the
     * virtual path to the non-empty file-system target path, which findMappedRestoreFile then
     * compares. Any Throwable reaching the catch leaves the result null, so callers cannot tell a
     * failed lookup from a missing node.
     */
    public static RestoreFile findRestoreFile(RestoreSet rset, String fullPath, boolean showHiddenNotExist, String debug)
    {
        RestoreFile rf = null;
        try
        {
            rf = new RestoreFileFinder()
            {
                @Override
                protected RestoreFile resolve(RestoreFile rf) throws Exception
                {
                    if (!SharePointBaseManager.getElementInfo(rf).isVisible(new Mode(rf.getFullPath(), !showHiddenNotExist, false, debug)))
                    {
                        throw new Exception("Invisible restore file \"" + rf.getFullPath() + "\"");
                    }

                    // use the file system target path as the virtual path when present
                    String tp = rf.getFileSystemObjectTargetPath();
                    if (tp != null && !"".equals(tp))
                    {
                        rf.setVirtualPath(tp);
                    }
                    return rf;
                }
            }.find(rset, fullPath, "", rset.getRestorePoint(), null, null);
        }
        catch (Throwable e)
        {}

        return rf;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof EffectiveSearchFilter))
        {
            return false;
        }

        // EffectiveFilter2 does not override equals, so this call compares identity and only the
        // same instance gets past it.
        if (!super.equals(o))
        {
            return false;
        }

        EffectiveSearchFilter f = (EffectiveSearchFilter) o;
        if (!restoreSet.equals(f.restoreSet))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[EffectiveSearchFilter]");

        return sb.toString();
    }
}
