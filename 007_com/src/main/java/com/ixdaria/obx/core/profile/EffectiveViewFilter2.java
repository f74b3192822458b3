/*
 * Decides whether an Office 365 entry is shown when browsing a restore set. Every entry must first
 * pass the custom and default filters; after that, the restoreSiteCollections flag settles entries
 * outside Site Collections, and the rest must be viewable SharePoint site or Site Collections
 * entries. List items and OneNote lists are hidden unless each meta folder under them has its
 * metadata file and a complete folder tree, both read through the restore set's file lister. In
 * Site Collections mode, team-related channel sites are hidden by matching their target path
 * against team site collection paths built on first need and kept for this filter's life.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElementInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointChannelElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.FolderTreeWalker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EffectiveViewFilter2 extends EffectiveFilter2
{
    /**
     * Restore set supplying the file lister, the source name for listings, and lookups by path.
     */
    final RestoreSet searchSet;
    /**
     * Target canonical paths of team and private channel sites; null until the first successful
     * build in accept.
     */
    private Set<String> teamSiteCollectionPaths;

    public EffectiveViewFilter2(RestoreSet rSet)
    {
        // A null restore set is rejected at construction, since both the metadata checks and the
        // team path scan read from it.
        if (rSet == null)
        {
            throw new IllegalArgumentException("[SearchSet.Office365FileFilter.EffectiveViewFilter] rSet is null");
        }

        this.searchSet = rSet;
    }

    @Override
    public boolean accept(Office365FileFilter searchFilter, BackupFileEntry entry, List<FileFilter2> filters)
    {
        // Custom and default filters apply to every entry before any Office 365 rule; a rejection
        // here ends the check.
        if (!searchFilter.acceptWithFilters(entry, filters, true))
        {
            return false;
        }
        
        String fullPath = entry.getFullPath();
        String targetPath = getTargetPath(entry);

        if (!searchFilter.restoreSiteCollections)
        {
            // With the flag off, the Site Collections folder itself is hidden, and any target
            // outside Site Collections is shown without the SharePoint checks.
            if (Office365SharePointOnlineBackupMgr.isSiteCollectionsFolder(fullPath))
            {
                return false;
            }                

            if (!Office365SharePointOnlineBackupMgr.isSiteCollectionsPath(targetPath))
            {
                return true;
            }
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

        SharePointElement.IndexedInfo.Mode mode = new SharePointElement.IndexedInfo.Mode(targetPath, !searchFilter.restoreSiteCollections, searchFilter.debugView, "Office365EffectiveViewFilter");

        // Viewability from the indexed info is the starting answer; the checks below can only turn
        // it to false.
        boolean shouldInclude = ix.isViewable(mode);

        // For list items, each meta folder needs its metadata file and a complete folder tree
        if (shouldInclude && ix instanceof ListElementInfo &&
            (Constant.FolderType.LIST_ITEM.name().equals(entry.getExtType()) || ((ListElementInfo)ix).isOneNote()))
        {
            RestoreListUtil flister = searchSet.getFileLister();
            try
            {
                boolean found = false;
                // Lists the restore files under the target path, using the restore set's current
                // source name.
                List<RestoreFile> children = flister.listRestoreFiles(searchSet.getSourceName(), targetPath, targetPath, "", "T");                    
                for (RestoreFile child : children)
                {
                    // Each meta folder found must hold a metadata file named from the folder name
                    // with its prefix removed, at exactly the expected path.
                    if (Constant.FolderType.META_FOLDER.name().equals(child.getExtType()))
                    {
                        found = true;

                        String regFilePath = child.getFullPath() + "/" +
                                             Constant.FileType.METADATA.getNameWithPrefix(Constant.FolderType.removePrefix(child.getName()));

                        RestoreFile regFile = searchSet.findRestoreFile(regFilePath);
                        // findRestoreFile can return an entry whose path differs, so the exact
                        // path is compared as well; a missing or mismatched file hides the entry
                        // and stops the scan.
                        if (regFile == null || !regFilePath.equals(regFile.getFullPath()))
                        {
                            shouldInclude = false;
                            break;
                        }

                        // Walks the folder tree rooted at the metadata file, listing each level
                        // with the same lister and source name. Listing failures are rethrown as
                        // IOException, and printItem writes each indent line to standard output.
                        FolderTreeWalker ftw = new FolderTreeWalker(regFile)
                        {
                            @Override
                            protected Collection<RestoreFile> listFiles(String rootPath) throws IOException
                            {
                                try
                                {
                                    return flister.listRestoreFiles(searchSet.getSourceName(), rootPath, rootPath, "", "T");
                                }
                                catch (Exception e)
                                {
                                    throw new IOException(e.getMessage(), e);
                                }
                            }

                            @Override
                            protected void printItem(String indent)
                            {
                                System.out.println(indent);
                            }
                        };

                        // An incomplete tree hides the entry and ends the scan over the remaining
                        // children.
                        boolean folderTreeComplete = ftw.isComplete();
                        if (!folderTreeComplete)
                        {
                            // incomplete folder tree, don't allow viewing
                            shouldInclude = false;
                            break;
                        }
                    } // end if META_FOLDER
                } // end for
                // A list item or OneNote list with no meta folder at all is hidden too.
                if (!found)
                {
                    shouldInclude = false;
                }
            }
            catch (Exception e)
            {
                // Any listing or walk failure aborts the filter with a RuntimeException naming the
                // target path, rather than settling visibility either way.
                throw new RuntimeException("[SearchSet.Office365FileFilter.EffectiveViewFilter] Failed to check entity meta folders' completeness: " + targetPath, e);
            }
        }

        // Hide team-related sites under Site Collections unless they are configured to be shown
        if (searchFilter.restoreSiteCollections)
        {
            // Only channel elements whose parent channel type is GROUP or TEAMCHANNEL are
            // candidates, and only when the system property does not ask to show them.
            if (ix instanceof SharePointChannelElement)
            {
                String parentChannelType = ((SharePointChannelElement)ix).getParentChannelType();
                if ("GROUP".equals(parentChannelType) || "TEAMCHANNEL".equals(parentChannelType))
                {
                    if (!showTeamRelatedUnderSiteCollections)
                    {
                        if (teamSiteCollectionPaths == null)
                        {
                            try
                            {
                                // The set is assigned only after it is filled, so after an exception
                                // later calls see a null set and rebuild it.
                                Set<String> paths = new HashSet<>();

                                // Collect the site collection paths of the team sites under Office 365/Groups
                                String parentPath = "Office 365/Groups";
                                // The scan lists every group under "Office 365/Groups", keeps its
                                // children that are Teams group sites and adds everything under
                                // that group's "Private Channel Sites" folder; for a group at
                                // Office 365/Groups/G1 the second listing reads Office
                                // 365/Groups/G1/Private Channel Sites.
                                RestoreListUtil flister = searchSet.getFileLister();

                                for (RestoreFile groupDir : flister.listRestoreFiles("", parentPath, parentPath, "", "ALL"))
                                {
                                    List<RestoreFile> teamSiteGroups = new ArrayList<>();
                                    // parentPath is reset from each group's canonical path, so the
                                    // appended suffix never accumulates across groups.
                                    parentPath = groupDir.getCanonicalPath();

                                    for (RestoreFile r : flister.listRestoreFiles("", parentPath, parentPath, "", "ALL"))
                                    {
                                        if (r.isTeamsGroupSite())
                                        {
                                            teamSiteGroups.add(r);
                                        }
                                    }

                                    parentPath = parentPath + "/Private Channel Sites";
                                    teamSiteGroups.addAll(flister.listRestoreFiles("", parentPath, parentPath, "", "ALL"));

                                    for (RestoreFile r : teamSiteGroups)
                                    {
                                        String siteCollectionPath = r.getFileSystemObjectTargetCanonicalPath();
                                        // Entries whose target canonical path is null or empty add
                                        // nothing to the set.
                                        if (siteCollectionPath != null && !siteCollectionPath.isEmpty())
                                        {
                                            paths.add(siteCollectionPath);
                                        }
                                    }
                                }

                                teamSiteCollectionPaths = paths;
                            }
                            catch (Exception e)
                            {
                                throw new RuntimeException("[SearchSet.Office365FileFilter.EffectiveViewFilter] Failed to init mTeamSiteCollectionPathToGroupId");
                            }
                        }

                        // The entry is hidden when its own target path is one of the collected
                        // team site collection paths.
                        if (shouldInclude && teamSiteCollectionPaths.contains(targetPath))
                        {
                            shouldInclude = false;
                        }
                    }
                }
            }
        }

        return shouldInclude;
    }
    
    /**
     * Equality compares the lazily built path set and the restore set, so its result can differ
     * before and after accept first builds the set.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof EffectiveViewFilter2)) return false;
        
        if (!super.equals(o)) return false;
        
        EffectiveViewFilter2 other = (EffectiveViewFilter2)o;
        
        if (teamSiteCollectionPaths == null ? other.teamSiteCollectionPaths != null : !teamSiteCollectionPaths.equals(other.teamSiteCollectionPaths)) return false;
        
        if (!searchSet.equals(other.searchSet)) return false;
        
        return true;
    }
    
    public String toString()
    {
        return "[EffectiveViewFilter]";
    }
    
    /**
     * Read once when the class loads; only the value "true", in any letter case, shows
     * team-related sites under Site Collections.
     */
    private static final boolean showTeamRelatedUnderSiteCollections = "true".equalsIgnoreCase(System.getProperty("EffectiveViewFilter.ShowTeamRelatedUnderSiteCollections"));
}
