/*
 * Drives the Proxmox source tree on the backup-set edit page, one request at a time.
 * applyProxmoxSelection builds a backup set and a PveExplorer from the form, then processSelection
 * applies the click to the set's selection and rebuilds the tree. A plain click toggles one path,
 * and a shift click toggles a range of sibling paths between the last anchor and the clicked node;
 * changed selections are copied back into the advanced bean's source lists. The tree is rebuilt
 * from the root listing plus placeholder items for selected paths the listing lacks, reusing
 * existing TreeBean nodes through per-parent maps and refreshing their checked, partial, focus and
 * expanded state. One-shot flags on the explorer bean are cleared as they are read, and rendered
 * icons are held as Base64 text in a static cache shared by every call.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.pve.PveConstant;
import com.ixdaria.afc.pve.PveNodeIcons;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable$Basic;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.Filterable$BasicFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.PveDiskNode;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ProxmoxVEBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.obs.avm.PveExplorer;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.restore.pve.PveSimpleRestoreFile;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.Icon;

import org.apache.commons.text.StringEscapeUtils;

public class ProxmoxSourceExplorer implements IConstant, com.ixdaria.cbs.IConstant
{
    /**
     * Base64 PNG bodies keyed by BufferedImage.hashCode(). Only toDataUrl fills it and this class
     * never removes entries, so it is shared across requests for as long as the class is loaded.
     */
    private static final Map<Integer, String> iconCache = new HashMap<Integer, String>();

    /**
     * Does nothing when the form has no Proxmox VE section. The explorer is built from the same
     * converted backup set that processSelection then changes.
     */
    public static void applyProxmoxSelection(EditBackupSetBean editBackupSetBean, Policy basePolicy, HttpServletRequest request, EditUserBean user)
    {
        EditGeneralBean$ProxmoxVEBean proxmoxVEBean = editBackupSetBean.getGeneral().getProxmoxVE();
        if (proxmoxVEBean == null)
        {
            return;
        }

        // Obtain backup set, and associated application settings.
        BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, basePolicy, user);
        AbstractApplicationSettings settings = backupSet.getApplicationSettings();
        // A set whose application settings are of another type, or null, yields null here, so the
        // version below falls back to the form bean.
        ProxmoxVESettings pveSettings = settings instanceof ProxmoxVESettings ? (ProxmoxVESettings)settings : null;

        // Create explorer. If backup set already created, use its settings.
        String version = pveSettings != null ? pveSettings.getVersion() : proxmoxVEBean.getVersion();
        // Only this exact version string selects cluster mode; any other value, including null,
        // gives a single-node explorer.
        boolean isCluster = "APPVERSION_PVE_CLUSTER".equals(version);
        PveExplorer pveExplorer = new PveExplorer(user.getName(), backupSet.getUIDs(), isCluster);

        ProxmoxSourceExplorer.processSelection(editBackupSetBean.getMode(), (ShowFileExplorerBean<PveSimpleRestoreFile>)editBackupSetBean.getSource().getShowFileExplorer(), editBackupSetBean.getSource().getAdvanced(), request, backupSet, pveExplorer);
    }

    /**
     * Rebuilds both advanced-bean lists from the set's current selected and deselected sources,
     * the boolean telling ShowAccess which kind each list holds; processSelection calls it only
     * after a selection changed.
     */
    protected static void setSourceLists(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, EditSourceBean$AdvancedBean advancedBean)
    {
        List selectedSource = backupSet.getSelectedSourceList();
        List deselectedSource = backupSet.getDeselectedSourceList();
        ArrayList selectList = ShowAccess.getBackupSourceList(selectedSource, true);
        ArrayList deselectedList = ShowAccess.getBackupSourceList(deselectedSource, false);
        advancedBean.setEditSelectSourceBeanList(selectList);
        advancedBean.setEditDeselectSourceBeanList(deselectedList);
    }

    /**
     * Works in a fixed order: resolve the clicked paths against the current tree, settle the
     * current directory, update the selection, list the root and add placeholders, apply the
     * layout, rebuild the tree, then clear the one-shot paths.
     */
    private static void processSelection(String mode, ShowFileExplorerBean<PveSimpleRestoreFile> showFileExplorerBean, EditSourceBean$AdvancedBean advancedBean, HttpServletRequest request, BackupSet backupSet, PveExplorer pveExplorer)
    {
        // With shift held and an earlier anchor, paths is the range from the clicked node to the
        // anchor; otherwise it is the clicked node's mapped original path, or the raw path when
        // the tree has no match.
        boolean isShiftSelected = showFileExplorerBean.isShiftSelected();
        ServerConfig.getBaseTempDir();

        // Store selected items
        List<String> paths = resolvePaths(showFileExplorerBean.getListFolderTreeBean(), showFileExplorerBean.getSelectedFile().getPath(), isShiftSelected && showFileExplorerBean.getLastSelectedFile() != null ? showFileExplorerBean.getLastSelectedFile().getPath() : null);

        String currentDirectory = prepareCurrentPath(showFileExplorerBean);

        boolean updateBackupSet = false;
        boolean isSelectTree = showFileExplorerBean.isSelectTree();
        if (!isShiftSelected)
        {
            // A plain click makes the clicked node the new anchor. This runs after the range was
            // resolved with the old anchor, and a shift click keeps the anchor for the next range.
            showFileExplorerBean.setLastSelectedFile(showFileExplorerBean.getSelectedFile().clone());
        }

        if (isSelectTree && paths != null)
        {
            // sSet is the anchor's state and eSet the clicked node's; after a plain click both
            // refer to the same node.
            boolean sSet = backupSet.isSelected(new Filterable$BasicFile(showFileExplorerBean.getLastSelectedFile().getPath()), false);
            boolean eSet = backupSet.isSelected(new Filterable$BasicFile(showFileExplorerBean.getSelectedFile().getPath()), false);
            // Target state for a shift range: true when the clicked node is not selected yet. For
            // example, with the anchor checked and the clicked node unchecked, addSelection is
            // true and the whole range gets checked.
            boolean addSelection = canToggleSelection(sSet, eSet);


            for (String path : paths)
            {
                if ("".equals(path))
                {
                    continue;
                }

                Filterable$BasicFile file = new Filterable$BasicFile(path);
                // A plain click toggles every listed path, which is just the clicked one. A shift
                // click toggles only paths whose state differs from addSelection, so the range
                // ends in one state and a path listed twice is toggled once.
                if (!isShiftSelected || addSelection != backupSet.isSelected(file, false))
                {
                    backupSet.doUserSelect(file, pveExplorer, true, false);
                    updateBackupSet = true;
                }
            }
        }

        if (updateBackupSet)
        {
            setSourceLists(backupSet, advancedBean);
        }

        Locale currentLocale = WebResources.getRequestLocale(request);
        // The root listing includes VMs (listVM true), unlike the child listings made in
        // listChildItems.
        List<SourceItem> rootItems = listNodes(pveExplorer, pveExplorer.getRootNode().getPath(), currentLocale, true);

        // Adds placeholder items for selected paths under the current directory that the live
        // listing does not show.
        ArrayList<SourceItem> items = addMissingSourceNodes(currentDirectory, rootItems, backupSet, currentLocale);

        FileExplorerLayout.applyLayout(showFileExplorerBean, mode);

        refreshTree(showFileExplorerBean, request, items, currentDirectory, pveExplorer, backupSet);

        // Initialize fields
        showFileExplorerBean.getSelectedFile().setPath("");
        // Clearing the clicked path and the expand path means the next request starts with no
        // click or expand target.
        showFileExplorerBean.setExpandCollapsePath("");
    }

    /**
     * True when path lies strictly below parent. An empty parent matches any path except "" and
     * "/"; otherwise the character after the prefix must be '/' unless parent already ends in '/'.
     * For example, with parent "ProxmoxVE", "ProxmoxVE/n1" is under it, while "ProxmoxVE2" and
     * "ProxmoxVE" are not.
     */
    private static boolean isPathUnder(String parent, String path)
    {
        if (path.isEmpty() || "/".equals(path))
        {
            return false;
        }

        int parentLen = parent.length();
        if (parentLen == 0)
        {
            return true;
        }

        int idx;
        return (path.length() > parentLen && path.startsWith(parent) && (path.charAt((idx = parentLen)) == '/' || path.charAt(idx - 1) == '/'));
    }

    /**
     * Keeps the entries strictly under parent, in their original order. Returns null when either
     * argument is null, and an empty list when nothing matches.
     */
    private static ArrayList<String> filterChildPaths(String parent, List<String> list)
    {
        if (list == null || parent == null)
        {
            return null;
        }

        ArrayList<String> pathList = new ArrayList();

        for (String path : list)
        {
            if (isPathUnder(parent, path))
            {
                pathList.add(path);
            }
        }

        return pathList;
    }

    /**
     * Returns a copy of sourceItems extended with one MissingSourceItem for each first-level child
     * of the current directory that holds selected paths missing from the listing. An empty
     * current path stands for the root name.
     */
    private static ArrayList<SourceItem> addMissingSourceNodes(String currentPath, List<SourceItem> sourceItems, BackupSet backupSet, Locale locale)
    {
        if (currentPath.isEmpty())
        {
            currentPath = "ProxmoxVE";
        }

        ArrayList<SourceItem> nodeList = new ArrayList(sourceItems);
        ArrayList<String> pathList = filterChildPaths(currentPath, backupSet.getSelectedSourceList());
        ArrayList<String> rootList = new ArrayList();

        for (String path : pathList)
        {
            boolean exist = true;

            for (SourceItem origItem : sourceItems)
            {
                String origName = origItem.getName();
                // A listed item covers a selected path when the path equals its name or lies under
                // it; exist then turns false, so exist is true only for uncovered paths.
                if (path.compareTo(origName) == 0 || isPathUnder(origName, path))
                {
                    exist = false;
                    break;
                }
            }

            if (exist)
            {
                // Several missing paths can share one first-level child. For example, current
                // "ProxmoxVE" with "ProxmoxVE/n1/100" and "ProxmoxVE/n1/101" yields the single
                // root "ProxmoxVE/n1", and rootList stops it being added twice.
                String rootPath = getRootPathUnder(currentPath, path);
                String rootName = FileUtil.getName(rootPath);
                if (!ProxmoxSourceExplorer.containsPath(rootPath, rootList))
                {
                    nodeList.add(new MissingSourceItem(rootPath, rootName, rootName, locale));
                    rootList.add(rootPath);
                }
            }
        }

        return nodeList;
    }

    /**
     * Cuts path at the first separator found from parent length plus one, giving the child of
     * parent that path runs through. Taking '/' as the separator, parent "ProxmoxVE" and path
     * "ProxmoxVE/n1/100" search from index 10 and return "ProxmoxVE/n1". Null arguments, or no
     * later separator, return path unchanged.
     */
    private static String getRootPathUnder(String parent, String path)
    {
        if (parent == null || path == null)
        {
            return path;
        }

        int idx2 = path.indexOf(FileUtil.getFileSeparator(path), parent.length() + 1);
        String root = idx2 < 0 ? path : path.substring(0, idx2);
        return root;
    }

    /**
     * Exact string equality in a linear scan; a null path or list counts as absent.
     */
    private static boolean containsPath(String path, ArrayList<String> list)
    {
        if (path == null || list == null)
        {
            return false;
        }

        for (String s : list)
        {
            if (s.equals(path))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Truth table: (false,false) gives true, (false,true) false, (true,false) true, (true,true)
     * false. The result is therefore always the negation of eSet, and sSet does not change it.
     */
    private static boolean canToggleSelection(boolean sSet, boolean eSet)
    {
        if (!sSet && eSet)
        {
            return false;
        }
        else
        {
            return !sSet || !eSet;
        }
    }

    /**
     * Sets the explorer's current path for this request and returns it. A non-empty reload path
     * wins and is mapped to its tree node's original path. With no reload path and no selected
     * file, the current path resets to the root (""); otherwise the existing current path is kept.
     */
    private static String prepareCurrentPath(ShowFileExplorerBean<PveSimpleRestoreFile> showFileExplorerBean)
    {
        ShowFileExplorerBean.TreeBean listFolderTreeBean = showFileExplorerBean.getListFolderTreeBean();
        ShowFileExplorerBean.FileBean reloadFile = showFileExplorerBean.getReloadFile();
        ShowFileExplorerBean.FileBean selectedFile = showFileExplorerBean.getSelectedFile();

        boolean sysChangePath = false;
        if (reloadFile != null && !"".equals(reloadFile.getPath()))
        {
            String reloadPath = reloadFile.getPath();
            sysChangePath = true;
            ShowFileExplorerBean.FileBean currentPath = new ShowFileExplorerBean.FileBean(reloadPath, reloadPath);
            List<String> fullList = findNodePaths(listFolderTreeBean, reloadPath, null);
            String fullPath = fullList != null && !fullList.isEmpty() ? fullList.get(0) : reloadPath;
            if (fullPath != null)
            {
                currentPath.setPath(fullPath);
            }
            else
            {
                currentPath.setPath(reloadPath);
            }
            showFileExplorerBean.setCurrentPath(currentPath);
        }
        else if (selectedFile == null || "".equals(selectedFile.getPath()))
        {
            showFileExplorerBean.setCurrentPath(new ShowFileExplorerBean.FileBean("", ""));
        }

        ListFileBean listFileBean = showFileExplorerBean.getListFileBean();
        // When a reload changed the path and the pager has not moved to another page, paging
        // restarts with a fresh ListFileBean.
        if (sysChangePath && listFileBean.getPreviousPage() == listFileBean.getCurrentPage())
        {
            showFileExplorerBean.setListFileBean(new ListFileBean());
        }

        String currentDirectory = showFileExplorerBean.getCurrentPath().getPath();
        return currentDirectory;
    }

    /**
     * Reads the expand/collapse, select-tree and expand-only flags once and resets each on the
     * bean, so they affect only this rebuild; the captured values are passed on.
     */
    private static void refreshTree(ShowFileExplorerBean<PveSimpleRestoreFile> showFileExplorerBean, HttpServletRequest request, List<SourceItem> items, String currentPath, PveExplorer pveExplorer, BackupSet backupSet)
    {
        boolean isExpandOrCollapse = showFileExplorerBean.isExpandOrCollapse();
        if (isExpandOrCollapse)
        {
            showFileExplorerBean.setExpandOrCollapse(false);
        }

        boolean isSelectTree = showFileExplorerBean.isSelectTree();
        if (isSelectTree)
        {
            showFileExplorerBean.setSelectTree(false);
        }

        boolean isExpandOnly = showFileExplorerBean.isExpandOnly();
        if (isExpandOnly)
        {
            showFileExplorerBean.setExpandOnly(false);
        }

        ShowFileExplorerBean.TreeBean listFolderTreeBean = showFileExplorerBean.getListFolderTreeBean();

        // Maps the expand path from the page to its node's original path when the tree holds a
        // match.
        String expandPath = ProxmoxSourceExplorer.resolvePath(listFolderTreeBean, showFileExplorerBean.getExpandCollapsePath());

        refreshTreeBean(showFileExplorerBean, request, items, currentPath, pveExplorer, backupSet, isExpandOrCollapse, isExpandOnly, isSelectTree, expandPath);
    }

    /**
     * Finds or creates the root node under the bean's tree, fills its children from items, then
     * stores the updated tree back on the explorer bean.
     */
    private static void refreshTreeBean(ShowFileExplorerBean<PveSimpleRestoreFile> showFileExplorerBean, HttpServletRequest request, List<SourceItem> items, String currentPath, PveExplorer pveExplorer, BackupSet backupSet, boolean isExpandOrCollapse, boolean isExpandOnly, boolean isSelectTree, String expandPath)
    {
        ShowFileExplorerBean.TreeBean listFolderTreeBean = showFileExplorerBean.getListFolderTreeBean();
        PveDiskNode rootNode = pveExplorer.getRootNode();
        ShowFileExplorerBean.TreeBean treeBean = getOrCreateNode(request, listFolderTreeBean, rootNode, currentPath, isExpandOrCollapse, showFileExplorerBean.isSelectTree(), expandPath, isExpandOnly, backupSet);

        populateNodes(request, treeBean, items, currentPath, pveExplorer, backupSet, listFolderTreeBean, isExpandOrCollapse, isSelectTree, expandPath, isExpandOnly);

        showFileExplorerBean.setListFolderTreeBean(listFolderTreeBean, null);
    }

    /**
     * Escapes backslashes before single quotes, so the backslashes added for quotes are not
     * doubled; for example, a'b\c becomes a\'b\\c. Null and empty input give "".
     */
    public static String escapeJsString(String str)
    {
        if (str == null || "".equals(str))
        {
            return "";
        }
        str = str.replace("\\", "\\\\");
        str = str.replace("'", "\\'");

        return str;
    }

    /**
     * Return all paths in the map.  If paths are found to be the same via the
     * 'path2' parameter, it will return all paths to include between the shift-click.
     */
    private static List<String> findNodePaths(ShowFileExplorerBean.TreeBean treeBean, String path, String path2)
    {
        if (treeBean == null)
        {
            return null;
        }

        // isFound is 0 before either end is seen, 1 after path was met first (collecting until
        // path2), and 2 after path2 was met first (collecting until path).
        int isFound = 0;
        List<String> fullList = new LinkedList();
        for (ShowFileExplorerBean.TreeBean tb : treeBean.getNodes())
        {
            if (tb != null)
            {
                String entry = tb.getFileInfo().getPath();
                // createTreeNode builds each FileBean from the HTML- and JS-escaped path and the
                // raw path, so both forms are compared here; a match contributes the node's
                // original path.
                boolean isFirst = StringUtil.isEqual(entry, path) || StringUtil.isEqual(entry, StringEscapeUtils.escapeHtml4(escapeJsString(path)));
                if (isFirst || isFound == 2)
                {
                    fullList.add(tb.getFileInfo().getOrgPath());
                    if (isFound == 0)
                    {
                        isFound = 1;
                    }
                    else if (isFirst && isFound == 2)
                    {
                        return fullList;
                    }
                }

                if (path2 == null)
                {
                    if (isFirst)
                    {
                        return fullList;
                    }
                    // Without an end path, only this level is searched
                    continue;
                }
                else
                {
                    boolean isLast = StringUtil.isEqual(entry, path2) || StringUtil.isEqual(entry, StringEscapeUtils.escapeHtml4(escapeJsString(path2)));
                    // Between the two ends, each sibling is added once, by whichever branch
                    // matches the current state. When both ends are the same node, its path is
                    // added twice before returning.
                    if (isLast || isFound == 1)
                    {
                        fullList.add(tb.getFileInfo().getOrgPath());
                        if (isFound == 0)
                        {
                            isFound = 2;
                        }
                        else if (isLast && isFound == 1)
                        {
                            return fullList;
                        }
                    }
                }
            }

            // Children are searched only while nothing has been found at this level, so a range is
            // gathered among siblings only. If the far end is not a sibling, this level returns
            // null, the search goes on elsewhere, and without a match resolvePaths falls back to
            // the raw path.
            if (isFound == 0)
            {
                List<String> rtnList = findNodePaths(tb, path, path2);
                if (rtnList != null)
                {
                    return rtnList;
                }
            }
        }

        return null;
    }

    /**
     * Return the {@link ShowFileExplorerBean.TreeBean} of the tree node identified by path, or null if not found.
     */
    private static ShowFileExplorerBean.TreeBean findNodeByPath(ShowFileExplorerBean.TreeBean treeBean, String path)
    {
        // Pre-order depth-first search; treeBean must be non-null, and the first node matching the
        // raw or escaped path is returned.
        for (ShowFileExplorerBean.TreeBean tb : treeBean.getNodes())
        {
            if (tb != null && tb.getFileInfo().getPath().equals(path) || tb.getFileInfo().getPath().equals(StringEscapeUtils.escapeHtml4(escapeJsString(path))))
            {
                return tb;
            }

            ShowFileExplorerBean.TreeBean foundBean = findNodeByPath(tb, path);
            if (foundBean != null)
            {
                return foundBean;
            }
        }

        return null;
    }

    /**
     * Returns the root tree node, creating it on first use with the root icon and the current
     * checked and partial state; a newly created node is returned at once, with no expand
     * handling. An existing root has its expanded flag set by the rules below and always gets
     * focus, checked and partial refreshed.
     */
    private static ShowFileExplorerBean.TreeBean getOrCreateNode(HttpServletRequest request, ShowFileExplorerBean.TreeBean parent,
                                                                 PveDiskNode node, String currentPath,
                                                                 boolean isExpand, boolean isSelectTree,
                                                                 String expandPath, boolean isExpandOnly,
                                                                 BackupSet backupSet)
    {
        final String rootName = "ProxmoxVE";
        ShowFileExplorerBean.TreeBean treeBean = findNodeByPath(parent, node.getPath());

        if (treeBean == null)
        {
            String name = StringEscapeUtils.escapeHtml4(rootName);

            treeBean = new ShowFileExplorerBean.TreeBean(true, // picked 009 TreeBean: first slot is selectable; the 007 first slot (node short name) has no slot there, the path is in the FileBean
                node.isExpandable(),
                name, name,
                true, true, true,
                backupSet.isSelected(new Filterable$BasicDirectory(node.getPath()), false), true,
                backupSet.isPartial(node.getPath()),
                new ShowFileExplorerBean.FileBean(node.getPath(), node.getPath()),
                true, toDataUrl(new CachedIcon(PveNodeIcons.getIcon(PveConstant.NodeType.ROOT)).renderImage()), null,
                null, null);

            parent.getNodes().add(treeBean);
            return treeBean;
        }

        // && binds tighter than ||, so isExpand alone enters, while expand-only enters only
        // outside select-tree mode. Inside, an empty expand path toggles the root and expand-only
        // forces it open.
        if (isExpand || isExpandOnly && !isSelectTree)
        {
            if (isExpand && "".equals(expandPath))
            {
                treeBean.setExpanded(!treeBean.isExpanded());
            }
            else if (isExpandOnly)
            {
                treeBean.setExpanded(true);
            }
        }

        String pathStr = treeBean.getFileInfo().getPath();
        // The root has focus only when the current directory is the root path itself.
        treeBean.setOnFocus(pathStr.equals(currentPath));
        treeBean.setChecked(backupSet.isSelected(new Filterable$BasicDirectory(pathStr), false));
        treeBean.setPartial(backupSet.isPartial(pathStr));

        return treeBean;
    }

    /**
     * Returns a PNG data URL for the node type's icon. It returns "" when the node, its display
     * name or its icon is missing, or when rendering throws an IOException, which is logged.
     */
    public static String getFileIconUrl(PveDiskNode pveNode)
    {
        if (pveNode == null || pveNode.getDisplayName() == null)
        {
            return "";
        }

        String imagePath = "";
        try
        {
            imagePath = toDataUrl(getFileIconImage(pveNode));
        }
        catch (IOException e)
        {
            ServerConfig.getSystemLogger().logException("[ProxmoxSourceExplorer.getFileIcon] Unable to load image icon", e, "", "", SystemLog.Type.SystemError);
        }

        return imagePath;
    }

    /// Generates data url PNG/ Base64 from buffered image. Caches icons!
    public static String toDataUrl(BufferedImage img)
    {
        // The data: prefix is added only for a non-null image; null yields "".
        String datauri = "";
        if (img != null)
        {
            datauri += "data:image/png;base64,";
            // Lookups go by hash code alone, so a hit reuses the stored Base64 without encoding
            // img again.
            int hashcode = img.hashCode();

            String icon = iconCache.get(hashcode);
            if (icon == null)
            {
                icon = Base64Codec.encode(ShowFileExplorerBean.convertImage2ByteArray(img));
                iconCache.put(hashcode, icon);
            }

            datauri += icon;
        }
        return datauri;
    }

    /**
     * Merges items into parentBean's children and recurses into nodes that lead to the current
     * directory or are already expanded. Child beans are reused through the parent's tree map,
     * keyed by node path, so a repeated request updates nodes instead of adding duplicates.
     */
    private static void populateNodes(HttpServletRequest request,
                                      ShowFileExplorerBean.TreeBean parentBean,
                                      List<SourceItem> items,
                                      String currentPath,
                                      PveExplorer pveExplorer,
                                      BackupSet backupSet,
                                      ShowFileExplorerBean.TreeBean rootBean,
                                      boolean isExpand, boolean isSelectTree,
                                      String expandPath, boolean isExpandOnly)
    {
        HashMap treeMap = parentBean.getTreeMap();
        if (treeMap == null)
        {
            treeMap = new HashMap();
            parentBean.setTreeMap(treeMap);
        }

        for (SourceItem item : items)
        {
            if (item == null || item.getNode() == null)
            {
                continue;
            }

            PveDiskNode node = item.getNode();
            String nodePath = node.getPath();
            ShowFileExplorerBean.TreeBean treeBean = (ShowFileExplorerBean.TreeBean)treeMap.get(nodePath);
            if (treeBean == null)
            {
                // The parent's folder type is looked up in the whole tree from rootBean, so a
                // child gets it only when its parent's bean already exists; otherwise null is
                // passed.
                treeBean = createTreeNode(request, item, backupSet, findParentFolderType(rootBean, nodePath));
                treeMap.put(nodePath, treeBean);
                parentBean.getNodes().add(treeBean);
            }
            else if (isExpand && !isSelectTree)
            {
                // Outside select-tree mode, an expand request toggles the node named by the expand
                // path, and expand-only opens each of its ancestors; for example, expand path
                // "ProxmoxVE/n1/100" opens "ProxmoxVE/n1". The icon is also re-rendered.
                if (expandPath.equals(node.getPath()))
                {
                    treeBean.setExpanded(!treeBean.isExpanded());
                }
                else if (isExpandOnly && expandPath.startsWith(node.getPath() + "/"))
                {
                    treeBean.setExpanded(true);
                }

                treeBean.setImagePath(getFileIconUrl(node));
            }
            else
            {
                // Focus is recomputed only on this branch; new nodes and nodes handled by an
                // expand request keep their focus value.
                treeBean.setOnFocus(currentPath.equals(node.getPath()));
            }


            // Expandable, checked and partial are refreshed on every pass, so the tree reflects
            // selection changes made earlier in this request.
            treeBean.setExpandable(node.isExpandable());
            treeBean.setChecked(backupSet.isSelected(new Filterable$BasicDirectory(node.getPath()), false));
            treeBean.setPartial(backupSet.isPartial(node.getPath()));

            if (node.isExpandable())
            {
                // Children are loaded for nodes whose path prefixes the current directory,
                // including the current node itself, and for expanded nodes other than the current
                // one. For example, current "ProxmoxVE/n1/100" loads the children of
                // "ProxmoxVE/n1".
                if (currentPath.startsWith(node.getPath()) && !"".equals(node.getPath()) || (treeBean.isExpanded() && !currentPath.equals(node.getPath())))
                {
                    List<SourceItem> childList = listChildItems(pveExplorer, treeBean, node.getPath(),
                        currentPath.equals(node.getPath()),
                        WebResources.getRequestLocale(request));

                    populateNodes(request, treeBean, childList, currentPath,
                        pveExplorer, backupSet, rootBean,
                        isExpand, isSelectTree, expandPath, isExpandOnly);
                }
            }
        }
    }

    /**
     * A fresh listing without VMs is made and cached on the bean when the node is current, the
     * bean is null or it is not loaded yet. Otherwise the cached rows are reused, and any row that
     * is not a SourceItem is dropped.
     */
    private static ArrayList<SourceItem> listChildItems(PveExplorer pveExplorer, ShowFileExplorerBean.TreeBean treeBean, String path, boolean isCurrent,
                                                        Locale locale)
    {
        if (isCurrent || treeBean == null || !treeBean.isItemLoaded())
        {
            ArrayList<SourceItem> childNodes = listNodes(pveExplorer, path, locale, false);

            if (treeBean != null)
            {
                treeBean.setChildItemNodes(new ArrayList<RecursiveItem>(childNodes)); // the bean caches RecursiveItem rows (SourceItem is one)
                treeBean.setItemLoaded(true);
            }
            return childNodes;
        }
        else
        {
            ArrayList<SourceItem> childItemNodes = new ArrayList();

            for (RecursiveItem child : treeBean.getChildItemNodes())
            {
                if (!(child instanceof SourceItem))
                {
                    continue;
                }

                childItemNodes.add((SourceItem)child);
            }

            return childItemNodes;
        }
    }

    /**
     * Display text and tooltip are HTML-escaped, and a MissingSourceItem gets a red tooltip with
     * the localized not-exist message and is never expandable. The FileBean pairs the escaped path
     * with the raw one, which is why path lookups elsewhere compare both forms.
     */
    private static ShowFileExplorerBean.TreeBean createTreeNode(HttpServletRequest request, SourceItem item, BackupSet backupSet, String parentType)
    {
        String displayName = StringEscapeUtils.escapeHtml4(item.getDisplayName());

        boolean isMissing = item instanceof MissingSourceItem;
        String toolTip = null;
        if (item.getTooltip() != null)
        {
            toolTip = "<div class=\"tooltip\" style=\"display:inline-block\">" + displayName + "<span>" + StringEscapeUtils.escapeHtml4(item.getTooltip()) + "</span></div>";
        }
        else
        {
            toolTip = displayName;
        }

        if (isMissing)
        {
            toolTip = "<div class=\"tooltip\" style=\"display:inline-block;color:red\">" + displayName + "<span>" + MessageBundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", WebResources.getRequestLocale(request), new Object[]{StringEscapeUtils.escapeHtml4(item.getName())}) + "</span></div>";
        }

        ShowFileExplorerBean.TreeBean childTree = new ShowFileExplorerBean.TreeBean(true, // picked 009 TreeBean form: selectable first (007 slot: the node short name), then fileObject, office365Item, parentType
            item.isExpandable() && !isMissing,
            toolTip,
            StringEscapeUtils.escapeHtml4(item.getFolderType()),
            true, true, false,
            backupSet.isSelected(new Filterable$Basic(item.getNode().getPath(), true), false),
            true, backupSet.isPartial(item.getNode().getPath()),
            new ShowFileExplorerBean.FileBean(StringEscapeUtils.escapeHtml4(escapeJsString(item.getNode().getPath())), item.getNode().getPath()),
            false, getFileIconUrl(item.getNode()),
            item.getFileAttribute(),
            null,
            parentType
        );
        return childTree;
    }

    /**
     * Returns the name stored on the tree node of path's parent. It returns null when rootBean is
     * null, when path has no parent, or when that node is not in the tree.
     */
    private static String findParentFolderType(ShowFileExplorerBean.TreeBean rootBean, String path)
    {
        if (rootBean == null)
        {
            return null;
        }

        String parentPath = FileUtil.getParent(path);
        if (parentPath == null)
        {
            return null;
        }

        ShowFileExplorerBean.TreeBean parentBean = findNodeByPath(rootBean, parentPath);

        return parentBean != null ? parentBean.getName() : null; // getIntrinsicFolderType (007 TreeBean): the folder type createTreeNode stores in the bean's name (value) slot
    }

    /**
     * Wraps each child from the explorer in a SourceItem. A null explorer throws, but any failure
     * while listing is only logged, so callers get an empty or partly filled list instead of an
     * exception.
     */
    public static ArrayList<SourceItem> listNodes(PveExplorer pveExplorer, String path, Locale locale, boolean listVM)
    {
        if (pveExplorer == null)
        {
            throw new IllegalArgumentException("[ProxmoxSourceExplorer.list] pveExplorer cannot be null.");
        }

        final ArrayList<SourceItem> list = new ArrayList();
        try
        {
            pveExplorer.listChildren(path, listVM).forEach(new Consumer<PveDiskNode>()
            {
                @Override
                public void accept(PveDiskNode node)
                {
                    list.add(new SourceItem(node, locale));
                }
            });
        }
        catch (Exception e)
        {
            ServerConfig.getSystemLogger().logException("[ProxmoxSourceExplorer.list] Unable to list nodes from path = '" + path + "'", e, "", "", SystemLog.Type.SystemError);
        }

        return list;
    }

    /**
     * Returns the mappings for given path, or the same path if not mapped.
     */
    public static String resolvePath(ShowFileExplorerBean.TreeBean treeBean, String fullPath)
    {
        // Without an end path, the lookup yields at most the one matching node's original path.
        List<String> rootList = resolvePaths(treeBean, fullPath, null);
        return rootList != null && !rootList.isEmpty() ? rootList.get(0) : fullPath;
    }

    /**
     * Returns the mappings of the given path, or a list holding only the given path if not mapped.
     */
    public static List<String> resolvePaths(ShowFileExplorerBean.TreeBean treeBean, String fullPath, String fullEndPath)
    {
        List<String> rootList = findNodePaths(treeBean, fullPath, fullEndPath);

        // The fallback is a modifiable LinkedList holding just fullPath, so callers always receive
        // a non-null list.
        return rootList != null ? rootList : new LinkedList(Arrays.asList(fullPath));
    }

    /**
     * Returns null when PveNodeIcons has no icon for the node type, which toDataUrl then turns
     * into "".
     */
    public static java.awt.image.BufferedImage getFileIconImage(PveDiskNode pveNode) throws IOException
    {
        Icon icon = PveNodeIcons.getIcon(pveNode.getNodeType());
        if (icon == null)
        {
            return null;
        }

        CachedIcon cachedIcon = new CachedIcon(icon);
        return cachedIcon.renderImage();
    }
}
