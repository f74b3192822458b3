/*
 * Builds alternate-location restore mappings for business Dropbox, Office 365 Exchange Online and
 * Google Workspace sets, where each selected account or site is paired with a folder at the
 * destination. The root-path lists decide which prefixes count as roots. truncatePath cuts a path
 * to root or child depth, and getNodeList supplies the destination folders under a root.
 * initAlternateRestoreMapping walks the selection and reports each pair to the callback.
 * getSelectionComparator orders items first by the position of their root in the list, then by
 * display name.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.FileFilter2;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.renronor.share.DisplayNameUtil;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RestoreUtils<R extends FileItemBase<R>> implements com.ixdaria.afc.cloud.dropbox.IDropboxConstants, com.ixdaria.afc.cloud.google.workspace.IGoogleWorkspaceConstants, com.ixdaria.afc.cloud.office365.Constant {

    /**
     * List order matters: getSelectionComparator sorts by index in these lists, so items under an
     * earlier root come first.
     */
    private static final List<String> teamRootPaths = new ArrayList<>(Arrays.asList("Team Members", "Team Folders", "Shared Folders"));
    private static final List<String> office365RootPaths = new ArrayList<>(Arrays.asList("Office 365/Users", "Office 365/Groups", "Office 365/Public Folders", "Office 365/Site Collections"));
    private static final List<String> googleRootPaths = new ArrayList<>(Arrays.asList("Google Workspace/Users", "Google Workspace/Shared Drives"));

    public RestoreUtils() {}

    /**
     * Null items sort last. A path whose root is not in the list gets index -1 and so sorts before
     * every listed root.
     */
    public static Comparator<RestoreItem> getSelectionComparator(AbstractRestoreSelectionUtil<?, ?> rSelUtil) {
        final List<String> rootPaths = getRootPaths(rSelUtil);
        return (p1, p2) -> {
            if (p1 == null) {
                return p2 == null ? 0 : 1;
            } else if (p2 == null) {
                return -1;
            } else {
                int index1 = rootPaths.indexOf(getRootPath(rSelUtil, p1.getFullPath()));
                int index2 = rootPaths.indexOf(getRootPath(rSelUtil, p2.getFullPath()));

                if (index1 != index2) {
                    return Integer.compare(index1, index2);
                } else {
                    return StringUtil.compareTo(p1.getDisplayName(), p2.getDisplayName());
                }
            }
        };
    }

    /**
     * Chooses the root list from the set type; any other set type throws.
     */
    protected static List<String> getRootPaths(AbstractRestoreSelectionUtil<?, ?> rSelUtil) {
        if (rSelUtil.isBusinessDropbox()) {
            return teamRootPaths;
        } else if ("Office 365 Exchange Online".equals(rSelUtil.getAppName())) {
            return office365RootPaths;
        } else if ("Google Workspace".equals(rSelUtil.getAppName())) {
            return googleRootPaths;
        }
        throw new RuntimeException("[RestoreUtils.getRootPaths] Unsupported restore set type: " + rSelUtil.getAppName());
    }

    public static String getRootPath(AbstractRestoreSelectionUtil<?, ?> rSelUtil, String path) {
        return truncatePath(rSelUtil, path, 0);
    }

    public static String getChildPath(AbstractRestoreSelectionUtil<?, ?> rSelUtil, String path) {
        return truncatePath(rSelUtil, path, 1);
    }

    // Keeps the leading path segments: the root depth of the restore set type plus the extra count given
    private static String truncatePath(AbstractRestoreSelectionUtil<?, ?> rSelUtil, String path, int truncateTo) {
        int depth;
        if (rSelUtil.isBusinessDropbox()) {
            depth = 1;
        } else if ("Office 365 Exchange Online".equals(rSelUtil.getAppName()) || "Google Workspace".equals(rSelUtil.getAppName())) {
            depth = 2;
        } else {
            throw new RuntimeException("[RestoreUtils.parsePath] Unsupported restore set type: " + rSelUtil.getAppName());
        }
        // Example for Office 365, depth 2: for "Office 365/Users/u1/Mail", truncateTo 0 gives
        // "Office 365/Users" and truncateTo 1 gives "Office 365/Users/u1".
        return StringUtil.merge(StringUtil.split(path, "/"), "/", depth + truncateTo);
    }

    /**
     * Requires a non-null selection util. Every root that has a selected item must have at least
     * one destination folder, otherwise getNodeList throws. The callback receives source name,
     * source path, target name, target path and root, in that order.
     */
    public void initAlternateRestoreMapping(AbstractRestoreSelectionUtil<?, R> rSelUtil, AbstractCloudBackupMgr<?, ?> bkMgr, Map<String, List<FileEntry>> mNodeLists, RestoreMappingCallback delegate) {

        if (rSelUtil == null) {
            throw new RuntimeException("[RestoreUtils.initAlternateRestoreMapping] rSet cannot be null.");
        }

        Map<String, Set<String>> mNodeNameSet = new HashMap<>();

        // When no source name is set, lookups get "ALL" and the item's own backup job instead of
        // the set's source name.
        boolean bIsAllSources = rSelUtil.getSourceName() == null || rSelUtil.getSourceName().isEmpty();
        String sSourceName = bIsAllSources ? "ALL" : "";

        for (FileItemBase i : rSelUtil.getSortedIncluded()) {
            String sPath = i.getFullPath();
            String sRoot = getRootPath(rSelUtil, sPath);
            // Builds the set of destination folder names only on the first item under each root,
            // and reuses it for the later items under that root.
            Set<String> sNodeNameSet = mNodeNameSet.get(sRoot);
            if (sNodeNameSet == null) {
                List<FileEntry> alNodeList = getNodeList(bkMgr, mNodeLists, sRoot);
                sNodeNameSet = new HashSet<>();
                for (FileEntry node : alNodeList) {
                    sNodeNameSet.add(node.getName());
                }
                mNodeNameSet.put(sRoot, sNodeNameSet);
            }

            // A selected root is expanded: its folder children are listed and each included or
            // covered child gets its own mapping.
            if (getRootPaths(rSelUtil).contains(sPath)) {

                List<R> group_items = new ArrayList<>();
                // A filter is only built for RestoreSet instances, and getPathFilter returns null
                // except for Office 365.
                rSelUtil.collectPage(group_items, i, 0, -1, "DIR", "", sSourceName, rSelUtil instanceof RestoreSet ? (BackupFileFilter) getPathFilter(rSelUtil, sPath) : null);

                for (R ri : group_items) {
                    String sIndFullPath = ri.getFullPath();
                    if (rSelUtil.isSelectionIncluded(new AbstractRestoreSelectionUtil.Selection(ri.getFullPath(), ri.getBackupJob(), ri.getTypeCode(), ri.getExtType())) || rSelUtil.isCovered(ri)) {

                        String sFullName = ri.getDisplayName();
                        if (sFullName == null || sFullName.isEmpty()) {
                            sFullName = ri.getName();
                        }

                        String sNodeName;
                        String sDisplayName;
                        String sNodePath;

                        // If the destination has a folder with the same name, the item maps to its
                        // own path. Otherwise it falls back to the first folder of the sorted
                        // destination list.
                        if (sNodeNameSet.contains(ri.getName())) {
                            sNodeName = ri.getName();
                            sDisplayName = sFullName;
                            sNodePath = sIndFullPath;
                        } else {
                            FileEntry node = getNodeList(bkMgr, mNodeLists, sRoot).get(0);
                            sNodeName = node.getName();
                            sDisplayName = node.getDisplayName();
                            sNodePath = node.getPath();
                        }

                        if (sDisplayName == null || sDisplayName.isEmpty()) {
                            sDisplayName = sNodeName;
                        }

                        // Site collection names on both sides go through DisplayNameUtil before
                        // being reported.
                        if ("Office 365/Site Collections".equals(sRoot)) {
                            sFullName = DisplayNameUtil.format((sFullName));
                            sDisplayName = DisplayNameUtil.format((sDisplayName));
                        }

                        delegate.addMapping(sFullName, sIndFullPath, sDisplayName, sNodePath, sRoot);
                    }
                }
            } else {

                // Paths under none of the roots are skipped. Other paths are mapped at child
                // depth, so a deep selection maps its whole account or site.
                boolean bMatch = getRootPaths(rSelUtil).stream().anyMatch(sPath::startsWith);
                if (!bMatch) {
                    continue;
                }

                String sIndFullPath = getChildPath(rSelUtil, sPath);
                String sFullName = FileUtil.getName(sIndFullPath);

                // Finds the restore file only to read its display name; when it is missing or has
                // no name, the last path segment is used.
                R ri = rSelUtil.findRestoreFile(sIndFullPath, sSourceName,
                        bIsAllSources ? i.getBackupJob() : rSelUtil.getSourceName(),
                        bIsAllSources ? i.getInBackupJob() : null,
                        bIsAllSources ? "T" : null);
                String sDispName = ri == null ? null : ri.getDisplayName();

                if (sDispName == null || sDispName.isEmpty()) {
                    sDispName = sFullName;
                }

                String sNodeName;
                String sDisplayName;
                String sNodePath;

                if (sNodeNameSet.contains(sFullName)) {
                    sNodeName = sFullName;
                    sDisplayName = sDispName;
                    sNodePath = sIndFullPath;
                } else {
                    FileEntry node = getNodeList(bkMgr, mNodeLists, sRoot).get(0);
                    sNodeName = node.getName();
                    sDisplayName = node.getDisplayName();
                    sNodePath = node.getPath();
                }

                if (sDisplayName == null || sDisplayName.isEmpty()) {
                    sDisplayName = sNodeName;
                }

                if ("Office 365/Site Collections".equals(sRoot)) {
                    sDispName = DisplayNameUtil.format((sDispName));
                    sDisplayName = DisplayNameUtil.format((sDisplayName));
                }

                delegate.addMapping(sDispName, sIndFullPath, sDisplayName, sNodePath, sRoot);
            }
        }
    }

    /**
     * Only Office 365 Exchange Online gets a filter, and its first flag is true just for the site
     * collections root. Every other set type returns null.
     */
    private static FileFilter2 getPathFilter(AbstractRestoreSelectionUtil<?, ?> rSelUtil, String sPath) {
        String sAppName = rSelUtil.getAppName();
        LazyFilterSet filterSet = null;
        if ("Office 365 Exchange Online".equals(sAppName)) {
            filterSet = new Office365FilterSet("Office 365/Site Collections".equals(sPath), false, (RestoreSet) rSelUtil);
        }
        if (filterSet == null) {
            return null;
        }
        return filterSet.createFileFilter(true, Locale.US, sAppName, rSelUtil.getBackupSetId(), rSelUtil.getDestinationId(), rSelUtil.getBackupSet().getCloudFileSourceType());
    }

    /**
     * Uses the list already in mNodeLists for the root when there is one. Otherwise it lists the
     * destination, keeps only folders, and throws CloudException if none are found. The list it
     * returns is never empty, so callers may take element 0.
     */
    @SneakyThrows
    public static List<FileEntry> getNodeList(AbstractCloudBackupMgr<?, ?> bkMgr, Map<String, List<FileEntry>> mNodeLists, String sRoot) {
        if (bkMgr == null) {
            throw new RuntimeException("[RestoreUtils.getNodeList] backupMgr cannot be null.");
        }
        if (mNodeLists == null) {
            throw new RuntimeException("[RestoreUtils.getNodeList] mNodeLists cannot be null.");
        }

        List<FileEntry> alNodeList = mNodeLists.get(sRoot);
        if (alNodeList == null) {

            alNodeList = new ArrayList<>();
            // Site collections need a dedicated listing call, which assumes the manager is an
            // Office365BackupMgr.
            Iterator<FileEntry> iter = "Office 365/Site Collections".equals(sRoot) ? ((Office365BackupMgr)bkMgr).listSiteCollectionChildren() : bkMgr.listObjects(sRoot, null, null);
            try {
                while (iter.hasNext()) {
                    FileEntry node = iter.next();
                    if (node.isFile()) {
                        continue;
                    }
                    alNodeList.add(node);
                }
            } finally {
                // Refreshes the iterator in a finally block so this runs even when listing fails
                // part way.
                if (iter instanceof Refreshable) {
                    ((Refreshable)iter).refresh();
                }
            }

            if (alNodeList.isEmpty()) {
                throw new CloudException(sRoot + " is empty. Please deselect related items or create items in restore target location first.");
            }

            // Sorts case-insensitively by display name with nulls last, which fixes which folder
            // the callers use as their default.
            alNodeList.sort((f1, f2) -> {
                if (f1 == null || f2 == null) {
                    return f1 == null ? (f2 == null ? 0 : 1) : -1;
                } else {
                    return StringUtil.compareToIgnoreCase(f1.getDisplayName(), f2.getDisplayName());
                }
            });
        }

        return alNodeList;
    }
}
