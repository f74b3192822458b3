/*
 * Builds the source-selection explorer for a cloud-file or Office 365 backup set. listCloudFiles
 * opens storage for the set's destination, converts the edit bean into a BackupSet and passes both
 * to refreshFileExplorer. That method first applies pending tree clicks, single or shift-range, to
 * the set. It then rebuilds the folder tree, whose TreeBean nodes keep their child listings and
 * expanded state between requests, and fills the paged file list with HTML rows chosen by set type
 * and Exchange folder type. One-shot flags on ShowFileExplorerBean are read and cleared during
 * each refresh, and a static map caches Base64 icon text.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.Office365Icon;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.ani.util.Filterable$BasicFile;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.Filterable$Basic;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.BackupSetCloudStore;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.CloudFileListView;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListRestoreSource;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.serverRun.FileIconLoader;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.sharepoint.MailItem;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.TaskItem;
import com.renronor.exchange.PostItem;
import com.renronor.exchange.Contact;

import jakarta.servlet.http.HttpServletRequest;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.apache.commons.text.StringEscapeUtils;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Style;

/**
 * All members are static helpers with no per-instance state. The two implemented constant
 * interfaces supply unqualified constants such as DEFAULT_LOCALE, which the row builders pass to
 * each selection column.
 */
public class CloudSourceExplorer implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Maps a BufferedImage hash code to its Base64 text so getFileIcon encodes each image once.
	 * BufferedImage does not override hashCode, so the key is the identity hash and a hit needs
	 * FileIconLoader to return the same image instance. The map is shared by every request and
	 * entries are never removed.
	 */
	private static final HashMap<Integer, String> iconMap = new HashMap();

	/**
	 * Returns without any change unless the general settings mark the set as cloud-file type and a
	 * destination bean exists. After that the steps run in a fixed order: resolve the destination,
	 * open storage, convert the bean to a BackupSet, migrate its sources, wrap set and storage in
	 * a BackupSetCloudStore, and refresh the explorer beans held by editBackupSetBean.
	 */
	public static void listCloudFiles(EditBackupSetBean editBackupSetBean, Policy policy, HttpServletRequest request, EditUserBean userBean)
	{
		if (!editBackupSetBean.getGeneral().isCloudFileType())
			return;
		EditDestinationBean destBean = editBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean();
		if (destBean == null)
			return;

		logDebug("[CloudSourceExplorer.listCloudFiles] Backup Set Bean ID = '" + editBackupSetBean.getGeneral().getId() + "', Name = '" + editBackupSetBean.getGeneral().getName() + "', Backup Set Type = '" + editBackupSetBean.getGeneral().getType() + "', Application Settings Type = '" + editBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean().getType());
		// The destination is resolved before storage is opened, because getCloudStorageForRequest
		// needs both this object and destBean.
		AbstractDestination dest = EditSource.getDestination(destBean, policy, true);
		logDebug("[CloudSourceExplorer.listCloudFiles] AbstractDestination ID = '" + dest.getID() + "', Name = '" + dest.getName() + "', Destination Type = '" + dest.getType());
		editBackupSetBean.getOthers().getEncryption();

		// Every listing made during the refresh goes through this storage handle, via the store
		// built a few lines below.
		CloudStorage cloudMgr = SessionManager.getCloudStorageForRequest(dest, request, true, destBean, false, policy, null); // getCloudManager -> 009 getCloudStorageForRequest (same 7 args)
		// Selection changes made by refreshFileExplorer are applied to this converted set and not
		// to the bean directly. reloadSourceBeanList later copies the set's lists back into the
		// advanced bean.
		BackupSet set = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, userBean);

		// Migration runs before the set is wrapped, so the store and every isSelected or isPartial
		// check below see the migrated source list.
		BackupSetHandler.migrateCloudFileSourceIfNeeded(set);

		// listAllItems recognises a BackupSetCloudStore and routes its listings to
		// listCloudFileEntries, so this call path reaches only the cloud-file listing branch.
		BackupSetCloudStore abstractCloudBackupMgr = new BackupSetCloudStore<>(set, cloudMgr);
		refreshFileExplorer(editBackupSetBean.getMode(), destBean, editBackupSetBean.getSource().getShowFileExplorer(), editBackupSetBean.getSource().getAdvanced(), request, set, abstractCloudBackupMgr);

		// Keeps a clone of the Office 365 shortcut bean the first time one is present. Once a
		// previous copy exists it is left as it is, so the stored copy keeps the state from the
		// first listing and later edits to the live bean do not reach it.
		if ((editBackupSetBean.getSource().getPrevOffice365SourceShortcutBean() == null) && (editBackupSetBean.getSource().getSourceShortcut() instanceof EditSourceBean$Office365SourceShortcutBean))
		{
			EditSourceBean$Office365SourceShortcutBean shortcutBean = (EditSourceBean$Office365SourceShortcutBean) editBackupSetBean.getSource().getSourceShortcut();
			editBackupSetBean.getSource().setPrevOffice365SourceShortcutBean(shortcutBean.clone());
		}
	}

	/**
	 * Returns the last segment of the request path, for example "c" for segments a, b, c. A null
	 * result or fewer than two segments throws a RuntimeException that carries the segments joined
	 * with "/".
	 */
	protected static String getLastServletPath(HttpServletRequest request)
	{
		String[] pathSegs = CbsWebUtil.getPathSegments(request);
		if ((pathSegs == null) || (pathSegs.length < 2))
		{
			throw new RuntimeException("[CloudSourceExplorer.execute] Invalid asRefererServletPath: " + StringUtil.merge(pathSegs, "/"));
		}
		String lastServletPath = pathSegs[(pathSegs.length - 1)];
		return lastServletPath;
	}

	/**
	 * Rebuilds both source lists of the advanced bean from the set's current selected and
	 * deselected paths. The boolean passed to getBackupSourceList differs between the two lists,
	 * so the rows built from each can tell the two kinds apart.
	 */
	protected static void reloadSourceBeanList(com.ixdaria.obx.cxp.cloud.BackupSet set, EditSourceBean$AdvancedBean advancedBean)
	{
		List selectList = set.getSelectedSourceList();
		List deselectList = set.getDeselectedSourceList();
		ArrayList selectedBeanList = ShowAccess.getBackupSourceList(selectList, true);
		ArrayList deselectedBeanList = ShowAccess.getBackupSourceList(deselectList, false);
		advancedBean.setEditSelectSourceBeanList(selectedBeanList);
		advancedBean.setEditDeselectSourceBeanList(deselectedBeanList);
	}

	/**
	 * Runs a fixed sequence for one request. It applies the click held in showFileBean to the set,
	 * lists the current folder, builds the tree from the root listing and then the file rows.
	 * Clicks must be applied first, or the checkboxes drawn afterwards would show the old
	 * selection. The selected path and expand path are cleared at the end so the next request does
	 * not repeat the click.
	 */
	private static void refreshFileExplorer(String mode, EditDestinationBean destBean, ShowFileExplorerBean<?> showFileBean, EditSourceBean$AdvancedBean advancedBean, HttpServletRequest request, BackupSet set, AbstractCloudBackupMgr<?, ?> abstractCloudBackupMgr)
	{
		// A shift click asks for a range from the last selected file, the anchor, to the clicked
		// file, instead of the single clicked item.
		boolean fileItemSelected = showFileBean.isShiftSelected();
		ServerConfig.getBaseTempDir();
		// findPaths never returns null or an empty list. For a shift click it yields the original
		// paths of the sibling nodes between the anchor and the clicked node; otherwise it yields
		// the matching node's original path or, when none matches, the clicked path itself.
		List paths = findPaths(showFileBean.getListFolderTreeBean(), showFileBean.getSelectedFile().getPath(), (fileItemSelected) && (showFileBean.getLastSelectedFile() != null) ? showFileBean.getLastSelectedFile().getPath() : null);
		// resolveCurrentPath may replace the list bean and sets the current folder; the value it
		// returns decides what the file list below shows.
		String currentPath = resolveCurrentPath(showFileBean);

		Boolean isTreeSelect = Boolean.valueOf(showFileBean.isSelectTree());
		// Outside a range the clicked file becomes the anchor for the next shift click. A clone is
		// stored because the selected file's path is blanked at the end of this method, and
		// sharing the object would blank the anchor too.
		if (!fileItemSelected)
		{
			showFileBean.setLastSelectedFile(showFileBean.getSelectedFile().clone());
		}

		FileItem sourceToRemove = null;
		ShowFileExplorerBean.TreeBean treeBean = showFileBean.getListFolderTreeBean();
		// The node for the folder being shown, if it is already in the tree; it supplies cached
		// children and, further down, the attribute and folder type that choose the row layout.
		ShowFileExplorerBean.TreeBean treeNode = currentPath != null ? findTreeNode(treeBean, currentPath) : null;

		// With reload set to false, loadChildItems reuses children the node has already loaded and
		// lists from storage only when the node is unknown or not loaded yet. A null current path
		// gives an empty listing.
		ArrayList listOfAllItems = currentPath != null ? loadChildItems(abstractCloudBackupMgr, treeNode, treeNode != null ? (CloudNode) treeNode.getOffice365Item() : null, currentPath, false) : new ArrayList(); // the node's cloud item is the office365Item its TreeBean was built with (populateTreeNodes passes item.getOffice365Item() the same way)

		// For cloud-file sets, placeholder entries are added for selected sources that no longer
		// appear in the listing. If the first clicked path is such a placeholder, it is kept in
		// sourceToRemove so the loop below drops it from the set instead of toggling it.
		if (set.isCloudFileType())
		{
			listOfAllItems = addMissingSources(currentPath, listOfAllItems, set);

			sourceToRemove = findSourceFile((String) paths.get(0), listOfAllItems);
		}

		// Selection is changed only when the tree flag reports a checkbox click; expand, collapse
		// and paging requests skip this block.
		if ((isTreeSelect.booleanValue()) && (paths != null))
		{

			Boolean isRefresh = Boolean.valueOf(false);
			// Both states are read before anything changes: whether the anchor is selected and
			// whether the clicked item is selected.
			boolean initIsSelect = set.isSelected(new Filterable$BasicFile(showFileBean.getLastSelectedFile().getPath()), false);
			boolean isSelect = set.isSelected(new Filterable$BasicFile(showFileBean.getSelectedFile().getPath()), false);

			// For a range, the target state is derived from the clicked item only (see
			// shouldUpdateSelection), and range entries already in that state are passed over
			// below.
			boolean applyShiftSelect = shouldUpdateSelection(initIsSelect, isSelect);

			for (Iterator pathIterator = paths.iterator(); pathIterator.hasNext(); )
			{
				String path = (String) pathIterator.next();

				// Empty paths are skipped and do not count as a change, so a click on an empty
				// path reloads nothing.
				if ("".equals(path))
				{
					continue;
				}

				// When the click landed on a placeholder, the stale source is removed from the set
				// and the placeholder from the current listing, so the rows built later no longer
				// show it.
				if (sourceToRemove != null)
				{
					// The second argument tells removeInvalidSrc whether the server runs on
					// Windows.
					set.removeInvalidSrc(sourceToRemove.getName(), SystemInfo.IS_WINDOWS);
					listOfAllItems.remove(sourceToRemove);
				}
				else
				{
					Filterable$BasicFile fileItem = new Filterable$BasicFile(path);
					// in a shift selection, paths whose selection state equals applyShiftSelect are left as they are
					if ((fileItemSelected) && (applyShiftSelect == set.isSelected(fileItem, false)))
					{
						continue;
					}

					// Every path that reaches this call goes through doUserSelect with the store,
					// so the set can resolve the path against the cloud listing.
					set.doUserSelect(fileItem, abstractCloudBackupMgr, true, false);
				}
				// Any handled path, whether removed or toggled, marks the advanced bean lists for
				// a rebuild.
				isRefresh = Boolean.valueOf(true);
			}

			// The bean's source lists are rebuilt only when the set actually changed, which avoids
			// rebuilding them on clicks that were all skipped.
			if (isRefresh.booleanValue())
			{
				reloadSourceBeanList(set, advancedBean);
			}
		}
		// The tree always starts from a fresh root listing (null node, empty path). The current
		// folder listing above may come from the node cache instead.
		ArrayList<FileItem> listOfAllPaths = listAllItems(abstractCloudBackupMgr, null, "");

		// The wizard's add mode gets taller panels than edit mode; any other mode leaves the
		// heights as they were.
		if ("add".equals(mode))
		{
			showFileBean.setTabsHeight(130);
			showFileBean.setFileExplorerHeight(180);
		}
		else if ("edit".equals(mode))
		{
			showFileBean.setTabsHeight(80);
			showFileBean.setFileExplorerHeight(130);
		}

		// refreshTreeState must run after the selection block, because it reads and clears the
		// select-tree flag that block depends on.
		refreshTreeState(destBean, showFileBean, request, listOfAllPaths, currentPath, abstractCloudBackupMgr, set);

		FileAttribute selectedAttribute = treeNode != null && treeNode.getFileObject() instanceof FileAttribute ? (FileAttribute) treeNode.getFileObject() : null; // the TreeBean holds the item's attribute as its file object
		String selectedType = treeNode != null ? (String) treeNode.getParentType() : null; // getIntrinsicFolderType -> the TreeBean's parentType slot (createTreeNode stores the intrinsic folder type there)
		// The node attribute and folder type picked above decide which row layout dispatchFileRows
		// uses; with no tree node both are null and Exchange listings fall back to generic rows.
		dispatchFileRows(request, listOfAllItems, showFileBean.getListFileBean(), set, selectedAttribute, currentPath, selectedType);

		// Clearing these paths makes each click act once; the anchor stored earlier is a separate
		// clone and keeps its path.
		showFileBean.getSelectedFile().setPath("");
		showFileBean.setExpandCollapsePath("");
	}

	/**
	 * The result always equals the opposite of isSelect, whatever initIsSelect is. For example,
	 * anchor selected and clicked item unselected gives true, and anchor unselected and clicked
	 * item selected gives false. The caller skips range entries whose current state equals this
	 * value.
	 */
	private static boolean shouldUpdateSelection(boolean initIsSelect, boolean isSelect)
	{
		if ((!initIsSelect) && (isSelect))
		{
			return false;
		}
		return (!initIsSelect) || (!isSelect);
	}

	/**
	 * A non-empty reload path takes precedence. It is mapped to the original path of the matching
	 * top-level tree node, or used as given, and becomes the current path. With no reload path and
	 * no selected path the current path is reset to "". With a selected path the current path from
	 * the previous request is kept.
	 */
	private static String resolveCurrentPath(ShowFileExplorerBean<?> showFileBean)
	{
		ShowFileExplorerBean.TreeBean treeBean = showFileBean.getListFolderTreeBean();
		ShowFileExplorerBean.FileBean reloadBean = showFileBean.getReloadFile();
		ShowFileExplorerBean.FileBean selectedFile = showFileBean.getSelectedFile();

		boolean isRefresh = false;
		String currentPath;
		if ((reloadBean != null) && (!"".equals(reloadBean.getPath())))
		{
			currentPath = reloadBean.getPath();
			isRefresh = true;

			// The second constructor argument stays the raw reload path; only the first is
			// replaced by the lookup result below.
			ShowFileExplorerBean.FileBean currentBean = new ShowFileExplorerBean.FileBean(currentPath, currentPath);

			// Tree node paths are stored escaped for HTML and quotes while the original path is
			// kept beside them. The lookup accepts either form and returns the original, unescaped
			// path.
			List<String> paths = findMatchingPaths(treeBean, currentPath, null);

			// An empty result falls back to the reload path as given, so a folder missing from the
			// tree can still be shown.
			String pathToRefresh = (paths == null) || (paths.isEmpty()) ? currentPath : paths.get(0);
			if (pathToRefresh != null)
			{
				currentBean.setPath(pathToRefresh);
			}
			else
			{
				currentBean.setPath(currentPath);
			}
			showFileBean.setCurrentPath(currentBean);
		}
		else if ((selectedFile == null) || ("".equals(selectedFile.getPath())))
		{
			showFileBean.setCurrentPath(new ShowFileExplorerBean.FileBean("", ""));
		}
		ListFileBean listFileBean = showFileBean.getListFileBean();

		// On a reload that did not change page, the list bean is replaced by a new one, dropping
		// its old page and view state. A page change keeps the existing bean.
		if ((isRefresh) && (listFileBean.getPreviousPage() == listFileBean.getCurrentPage()))
		{
			listFileBean = new ListFileBean();
			showFileBean.setListFileBean(listFileBean);
		}

		// The value is read back from the bean, so every branch above, including the one that
		// keeps the previous current path, returns the same thing the page will show.
		currentPath = showFileBean.getCurrentPath().getPath();
		return currentPath;
	}

	/**
	 * Each of the three one-shot flags is read and then cleared on the bean, so an expand,
	 * collapse or select request affects only this refresh. The values read here are passed on
	 * explicitly. The expand path is converted to the original path of its node before use.
	 */
	private static void refreshTreeState(EditDestinationBean destBean, ShowFileExplorerBean<?> showFileBean, HttpServletRequest request, ArrayList<FileItem> listOfAllPaths, String currentPath, AbstractCloudBackupMgr<?, ?> abstractCloudBackupMgr, BackupSet set)
	{
		Boolean isExpandOrCollapse = Boolean.valueOf(showFileBean.isExpandOrCollapse());
		if (isExpandOrCollapse.booleanValue())
		{
			showFileBean.setExpandOrCollapse(false);
		}
		Boolean isSelectTree = Boolean.valueOf(showFileBean.isSelectTree());
		if (isSelectTree.booleanValue())
		{
			showFileBean.setSelectTree(false);
		}
		Boolean isExpandOnly = Boolean.valueOf(showFileBean.isExpandOnly());
		if (isExpandOnly.booleanValue())
		{
			showFileBean.setExpandOnly(false);
		}
		// findFirstPath returns the expand path unchanged when no top-level node matches it, so
		// nested expand paths pass through as sent.
		String expandPath = findFirstPath(showFileBean.getListFolderTreeBean(), showFileBean.getExpandCollapsePath());

		refreshTreeStateWithFlags(destBean, showFileBean, request, listOfAllPaths, currentPath, abstractCloudBackupMgr, set, isExpandOrCollapse.booleanValue(), isExpandOnly.booleanValue(), isSelectTree.booleanValue(), expandPath);
	}

	/**
	 * The root node is settled first, then the root listing is merged into it recursively. Finally
	 * the modified tree is stored back on the bean so the page renders the updated nodes.
	 */
	private static void refreshTreeStateWithFlags(EditDestinationBean destBean, ShowFileExplorerBean<?> showFileBean, HttpServletRequest request, ArrayList<FileItem> listOfAllPaths, String currentPath, AbstractCloudBackupMgr<?, ?> abstractCloudBackupMgr, BackupSet set, boolean isExpandOrCollapse, boolean isExpandOnly, boolean isSelectTree, String orgExpandCollapsePath)
	{
		ShowFileExplorerBean.TreeBean treeBean = showFileBean.getListFolderTreeBean();
		// For Office 365 sets and for a null destination bean, the tree bean itself serves as the
		// root, so top-level items attach directly to it.
		ShowFileExplorerBean.TreeBean rootBean = getOrCreateRootNode(destBean, request, treeBean, currentPath, isExpandOrCollapse, showFileBean.isSelectTree(), orgExpandCollapsePath, isExpandOnly, set);

		populateTreeNodes(rootBean, listOfAllPaths, currentPath, abstractCloudBackupMgr, set, treeBean, isExpandOrCollapse, isSelectTree, orgExpandCollapsePath, isExpandOnly);

		showFileBean.setListFolderTreeBean(treeBean, null);
	}

	/**
	 * Makes a path safe inside a single-quoted JavaScript string. Backslashes are doubled before
	 * quotes are escaped; in the reverse order the backslash added to each quote would be doubled
	 * again. Example: a'b\c becomes a\'b\\c. Null and empty both give "".
	 */
	public static String escapeQuotes(String path)
	{
		if ((path == null) || ("".equals(path)))
		{
			return "";
		}
		return path.replace("\\", "\\\\").replace("'", "\\'");
	}

	// Collects the original paths of the nodes from the one matching path to the one matching orgExpandCollapsePath
	private static List<String> findMatchingPaths(ShowFileExplorerBean.TreeBean treeBean, String path, String orgExpandCollapsePath)
	{
		// Walks one level of nodes. isMatch 0 means no end found yet, 1 means path came first and
		// nodes are collected until orgExpandCollapsePath, and 2 means the reverse. Example:
		// siblings A, B, C, D with path D and second path B: B sets state 2, C is collected, D
		// matches and [B, C, D] is returned. Children are searched only while nothing at this
		// level has matched.
		if (treeBean == null)
		{
			return null;
		}

		List<String> paths = new LinkedList();
		int isMatch = 0;

		List<ShowFileExplorerBean.TreeBean> treeNodes = treeBean.getNodes();
		List<String> childPaths;
		for (ShowFileExplorerBean.TreeBean bean : treeNodes)
		{
			if (bean != null)
			{
				String pathToCompare = bean.getFileInfo().getPath();

				boolean isPathMatch = (StringUtil.isEqual(pathToCompare, path)) || (StringUtil.isEqual(pathToCompare, StringEscapeUtils.escapeHtml4(escapeQuotes(path))));

				// Once a range has started in state 2, every following sibling is collected until
				// the node matching path closes the range.
				if ((isPathMatch) || (isMatch == 2))
				{
					paths.add(bean.getFileInfo().getOrgPath());
					if (isMatch == 0)
					{
						isMatch = 1;
					}
					else if ((isPathMatch) && (isMatch == 2))
					{
						return paths;
					}
				}
				if (orgExpandCollapsePath != null)
				{
					boolean isOrgMatch = (StringUtil.isEqual(pathToCompare, orgExpandCollapsePath)) || (StringUtil.isEqual(pathToCompare, StringEscapeUtils.escapeHtml4(escapeQuotes(orgExpandCollapsePath))));

					// The mirror case: in state 1 every following sibling is collected until the
					// node matching orgExpandCollapsePath closes the range.
					if ((isOrgMatch) || (isMatch == 1))
					{
						paths.add(bean.getFileInfo().getOrgPath());
						if (isMatch == 0)
						{
							isMatch = 2;
						}
						else if ((isOrgMatch) && (isMatch == 1))
						{
							return paths;
						}
					}
				}
				else
				{
					if (isPathMatch)
					{
						return paths;
					}
					// without a second path, the children of this node are not searched
					continue;
				}
			}

			// A range whose start was found at this level but whose end was not ends with null
			// after the loop; it is not continued into child levels.
			if (isMatch == 0)
			{
				childPaths = findMatchingPaths(bean, path, orgExpandCollapsePath);
				if (childPaths != null)
				{
					return childPaths;
				}
			}
		}

		// Null tells findPaths to fall back to a list holding only the requested path.
		return null;
	}

	/**
	 * Depth-first, pre-order search for the first node whose stored path equals the given path,
	 * either raw or in the escaped form that createTreeNode stores. Returns null when no node
	 * matches.
	 */
	private static ShowFileExplorerBean.TreeBean findTreeNode(ShowFileExplorerBean.TreeBean treeBean, String path)
	{
		List<ShowFileExplorerBean.TreeBean> treeNodes = treeBean.getNodes();
		for (ShowFileExplorerBean.TreeBean bean : treeNodes)
		{
			if (((bean != null) && (bean.getFileInfo().getPath().equals(path))) || (bean.getFileInfo().getPath().equals(StringEscapeUtils.escapeHtml4(escapeQuotes(path)))))
			{
				return bean;
			}
			ShowFileExplorerBean.TreeBean treeNode = findTreeNode(bean, path);
			if (treeNode != null)
			{
				return treeNode;
			}
		}

		return null;
	}

	/**
	 * Returns the node that top-level items are attached to. A cloud-file set gets a synthetic "/"
	 * node labelled with the localized destination name, created on first use. Later calls toggle
	 * or expand it for expand requests and refresh its focus, check and partial state from the
	 * set.
	 */
	private static ShowFileExplorerBean.TreeBean getOrCreateRootNode(EditDestinationBean destBean, HttpServletRequest request, ShowFileExplorerBean.TreeBean treeBean, String currentPath, boolean isExpandOrCollapse, boolean isSelectTree, String orgExpandCollapsePath, boolean isExpandOnly, BackupSet set)
	{
		ShowFileExplorerBean.TreeBean parentNode = treeBean;

		if (destBean == null)
		{
			return parentNode;
		}
		if (set.isOffice365())
		{
			return parentNode;
		}
		// The destination string must name an IConstant$Cloud constant; valueOf throws
		// IllegalArgumentException otherwise.
		com.ixdaria.afc.cloud.IConstant$Cloud cloudType = com.ixdaria.afc.cloud.IConstant$Cloud.valueOf(destBean.getDestination());
		String key = EditUser.getDestinationResKey(cloudType);
		String destinationName = WebResources.getRequestMessage(request, key);

		parentNode = findTreeNode(treeBean, "/");
		if (parentNode == null)
		{
			String n = StringEscapeUtils.escapeHtml4(destinationName);

			// Exchange Online sets use the Exchange Online image as a data URI; every other type
			// takes the destination type's root icon.
			String rootImagePath = "Office 365 Exchange Online".equals(set.getType()) ? getExchangeOnlineRootIcon() : com.ixdaria.cbs.IConstant.DestinationType.getRootIcon(com.ixdaria.afc.cloud.IConstant$Cloud.valueOf(destBean.getDestination()));

			// The new root records "/" as both its escaped and original path and takes its checked
			// and partial state straight from the set. It returns before the focus refresh below,
			// so focus is set only from the next request on.
			parentNode = new ShowFileExplorerBean.TreeBean(true, true, n, n, true, true, true, set.isSelected(new Filterable$BasicDirectory("/"), false), true, set.isPartial("/"), new ShowFileExplorerBean.FileBean("/", "/"), true, rootImagePath, null, null, null);
			treeBean.getNodes().add(parentNode);
			return parentNode;
		}
		else if ((isExpandOrCollapse) || ((isExpandOnly) && (!isSelectTree)))
		{
			// An empty expand path stands for the root, so only then does an expand or collapse
			// toggle it; an expand-only request opens it for any path.
			if ((isExpandOrCollapse) && ("".equals(orgExpandCollapsePath)))
			{
				parentNode.setExpanded(!parentNode.isExpanded());
			}
			else if (isExpandOnly)
			{
				parentNode.setExpanded(true);
			}
		}
		String nodePath = parentNode.getFileInfo().getPath();
		// The root takes focus only when the current path is "/" itself.
		parentNode.setOnFocus(nodePath.equals(currentPath));
		parentNode.setChecked(set.isSelected(new Filterable$BasicDirectory(nodePath), false));
		parentNode.setPartial(set.isPartial(nodePath));

		return parentNode;
	}

	/**
	 * Encodes the Exchange Online image as a "data:image/jpg;base64," URI. A missing image gives
	 * "", and a failure is logged and also gives "". The result is not stored in iconMap.
	 */
	public static String getExchangeOnlineRootIcon()
	{
		try
		{
			String encodedIcon = "";

			BufferedImage bufferedImage = Office365Icon.EXCHANGE_ONLINE.getImage();
			if (bufferedImage != null)
			{
				encodedIcon += "data:image/jpg;base64,";
				encodedIcon += Base64Codec.encode(ShowFileExplorerBean.convertImage2ByteArray(bufferedImage));
			}
			return encodedIcon;
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[CloudSourceExplorer.getExchangeOnlineRootIcon] Unable to load image icon", e, "", "", SystemLog.Type.SystemError);
		}
		return "";
	}

	/**
	 * Chooses the icon by set type and item kind: Exchange Online items by their Office 365
	 * attribute (null when the attribute is of another type), directories by the directory icon
	 * for the name, and other items by the file icon for the name. Returns "" for a null item, a
	 * null attribute, no image or a failure.
	 */
	public static String getFileIcon(String selType, FileItem item)
	{
		if ((item == null) || (item.getAttribute() == null))
		{
			return "";
		}
		try
		{
			String encodedIcon = "";

			BufferedImage bufferedImage = null;
			if ("Office 365 Exchange Online".equals(selType))
			{
				FileAttribute attr = item.getAttribute();
				Office365Attribute itemAttr = (attr instanceof Office365Attribute) ? (Office365Attribute) attr : null;
				bufferedImage = FileIconLoader.getOffice365Icon(itemAttr);
			}
			else if (item.getAttribute().getFileSystemObjectType().isDir())
			{
				bufferedImage = FileIconLoader.getDirIcon(item.getName());
			}
			else
			{
				bufferedImage = FileIconLoader.getIcon(item.getName());
			}

			if (bufferedImage != null)
			{
				encodedIcon += "data:image/jpg;base64,";
				// Encoding goes through iconMap, so a repeated image instance costs a map lookup
				// instead of another Base64 encoding.
				int hashCode = bufferedImage.hashCode();
				String encodedString = iconMap.get(Integer.valueOf(hashCode));
				if (encodedString == null)
				{
					encodedString = Base64Codec.encode(ShowFileExplorerBean.convertImage2ByteArray(bufferedImage));
					iconMap.put(Integer.valueOf(hashCode), encodedString);
				}
				encodedIcon += encodedString;
			}
			return encodedIcon;
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[CloudSourceExplorer.getFileIcon] Unable to load image icon", e, "", "", SystemLog.Type.SystemError);
		}
		return "";
	}

	/**
	 * Directories whose attribute is one of the four listed types show that attribute's display
	 * name; the checks run in order and the first matching type wins. Files and all other
	 * directories fall back to decoding the raw attribute name for the given cloud source type,
	 * which callers may pass as null.
	 */
	public static String getItemDisplayName(FileItem item, String cloudFileSourceType)
	{
		FileAttribute attr = item.getAttribute();
		if (attr.getFileSystemObjectType().isDir())
		{
			if ((attr instanceof ExchangeAttribute))
			{
				String displayName = ((ExchangeAttribute) attr).getDisplayName();
				return displayName;
			}
			if ((attr instanceof SharePointAttribute))
			{
				String displayName = ((SharePointAttribute) attr).getDisplayName();
				return displayName;
			}
			if ((attr instanceof Office365Attribute))
			{
				String displayName = ((Office365Attribute) attr).getDisplayName();
				return displayName;
			}
			if ((attr instanceof DropboxFileAttribute))
			{
				String displayName = ((DropboxFileAttribute) attr).getDisplayName();
				return displayName;
			}
		}
		String displayName = CloudStorage.decodeNameForCloud(cloudFileSourceType, attr.getName());
		return displayName;
	}

	/**
	 * Merges one listing into a node and recurses into the children that must be shown. The node's
	 * tree map, keyed by full item path, lets nodes and their expanded state survive across
	 * requests, and new nodes are created only for paths not yet in it. Files are skipped, so the
	 * tree holds only folder-like items. Check, partial and expandable state are refreshed on
	 * every pass.
	 */
	private static void populateTreeNodes(ShowFileExplorerBean.TreeBean rootBean, ArrayList<FileItem> listOfAllItems, String currentPath, AbstractCloudBackupMgr<?, ?> abstractCloudBackupMgr, BackupSet set, ShowFileExplorerBean.TreeBean treeBean, boolean isExpandOrCollapse, boolean isSelectTree, String orgExpandCollapsePath, boolean isExpandOnly)
	{
		HashMap map = rootBean.getTreeMap();
		if (map == null)
		{
			map = new HashMap();
			rootBean.setTreeMap(map);
		}
		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();

			if (item.getAttribute().getFileSystemObjectType().isFile())
			{
				continue;
			}
			String itemFullPath = item.getName();
			ShowFileExplorerBean.TreeBean treeNode = (ShowFileExplorerBean.TreeBean) map.get(itemFullPath);
			if (treeNode == null)
			{
				// The folder type is inherited from the parent node (see findIntrinsicFolderType),
				// so Exchange subfolders keep the row layout of the standard folder they sit in.
				String parentType = findIntrinsicFolderType(treeBean, itemFullPath, item.getAttribute());
				treeNode = createTreeNode(item, set, parentType);
				map.put(itemFullPath, treeNode);
				rootBean.getNodes().add(treeNode);
			}
			else if ((isExpandOrCollapse) && (!isSelectTree))
			{
				// Only an expand or collapse request that is not a selection reaches here. The
				// node named by the expand path is toggled, and with expand-only each ancestor of
				// that path is opened, for example "/a" for "/a/b".
				if (orgExpandCollapsePath.equals(item.getName()))
				{
					treeNode.setExpanded(!treeNode.isExpanded());
				}
				else if ((isExpandOnly) && (orgExpandCollapsePath.startsWith(item.getName() + "/")))
				{
					treeNode.setExpanded(true);
				}
				treeNode.setImagePath(getFileIcon(set.getType(), item));
			}
			else
			{
				// In the ordinary case the node takes focus when its path is the current path.
				treeNode.setOnFocus(currentPath.equals(item.getName()));
			}
			treeNode.setExpandable(item.isIncluded());
			treeNode.setChecked(set.isSelected(new Filterable$BasicDirectory(item.getName()), false));
			treeNode.setPartial(set.isPartial(item.getName()));

			// Descends only into included directories that are either on the way to the current
			// path (a prefix of it, with a non-empty attribute name) or expanded and not the
			// current path itself. Example: current path "/a/b" makes "/a" descend even while
			// collapsed.
			if ((!item.isIncluded()) || (!item.getAttribute().getFileSystemObjectType().isDir()) || ((!(currentPath.startsWith(item.getName()))) || ("".equals(item.getAttribute().getName()))) && ((!treeNode.isExpanded()) || (currentPath.equals(item.getName()))))
			{
				continue;
			}
			// Children are listed again from storage only when the item is the current folder;
			// other nodes reuse their cached children.
			ArrayList children = loadChildItems(abstractCloudBackupMgr, treeNode, item.getOffice365Item(), item.getName(), currentPath.equals(item.getName()));

			populateTreeNodes(treeNode, children, currentPath, abstractCloudBackupMgr, set, treeBean, isExpandOrCollapse, isSelectTree, orgExpandCollapsePath, isExpandOnly);
		}
	}

	/**
	 * Lists from storage when reload is forced, when there is no node, or when the node has not
	 * loaded yet. The fresh list is stored on the node and the node marked as loaded. Otherwise
	 * the cached child nodes are returned, keeping only those that are FileItem instances.
	 */
	private static ArrayList<FileItem> loadChildItems(AbstractCloudBackupMgr<?, ?> abstractCloudBackupMgr, ShowFileExplorerBean.TreeBean treeNode, CloudNode cloudItem, String path, boolean shouldReload)
	{
		if ((shouldReload) || (treeNode == null) || (!treeNode.isItemLoaded()))
		{
			ArrayList items = listAllItems(abstractCloudBackupMgr, cloudItem, path);
			if (treeNode != null)
			{
				treeNode.setChildItemNodes(items);
				treeNode.setItemLoaded(true);
			}
			return items;
		}

		ArrayList<FileItem> items = new ArrayList();
		List<RecursiveItem> childItems = treeNode.getChildItemNodes();
		for (RecursiveItem childItem : childItems)
		{
			if (!(childItem instanceof FileItem))
			{
				continue;
			}
			items.add((FileItem) childItem);
		}

		return items;
	}

	/**
	 * Dispatches on the manager type: a BackupSetCloudStore lists by path and an
	 * Office365SharePointBackupMgr lists by cloud node with the default SharePoint object types.
	 * Each branch ignores the other's argument, and any other manager type throws a
	 * RuntimeException.
	 */
	public static ArrayList<FileItem> listAllItems(AbstractCloudBackupMgr<?, ?> abstractCloudBackupMgr, CloudNode cloudItem, String path)
	{
		ArrayList items;
		if ((abstractCloudBackupMgr instanceof BackupSetCloudStore))
		{
			ArrayList cloudFileItems = listCloudFileEntries((BackupSetCloudStore) abstractCloudBackupMgr, path);

			items = cloudFileItems;
		}
		else if ((abstractCloudBackupMgr instanceof Office365SharePointBackupMgr))
		{
			ArrayList office365Items = listOffice365Entries((Office365SharePointBackupMgr) abstractCloudBackupMgr, cloudItem, Constant.DEFAULT_OBJECT_TYPES);

			items = office365Items;
		}
		else
		{
			throw new RuntimeException("[CloudSourceExplorer.list] abstractCloudBackupMgr is not compatible type");
		}
		return items;
	}

	/**
	 * Directories become expandable only when they are also included. The label is HTML-escaped
	 * and the FileBean keeps the quote- and HTML-escaped path with the raw name as its original
	 * path, which is why lookups try both forms. The attribute, Office 365 item and inherited
	 * folder type are stored on the node for later row building.
	 */
	private static ShowFileExplorerBean.TreeBean createTreeNode(FileItem item, BackupSet set, String parentType)
	{
		return new ShowFileExplorerBean.TreeBean(item.getAttribute().getFileSystemObjectType().isDir(), item.getAttribute().getFileSystemObjectType().isDir() & item.isIncluded(), StringEscapeUtils.escapeHtml4(getItemDisplayName(item, set.getCloudFileSourceType())), StringEscapeUtils.escapeHtml4(item.getName()), true, item.getAttribute().getFileSystemObjectType().isDir(), false, set.isSelected(new Filterable$Basic(item.getName(), item.getAttribute().getFileSystemObjectType().isDir()), false), true, set.isPartial(item.getName()), new ShowFileExplorerBean.FileBean(StringEscapeUtils.escapeHtml4(escapeQuotes(item.getName())), item.getName()), false, getFileIcon(set.getType(), item), item.getAttribute(), item.getOffice365Item(), parentType);
	}

	/**
	 * Writes to the system log only while the Office 365 backup source debug flag is on; otherwise
	 * it returns at once.
	 */
	public static void logDebug(String msg)
	{
		if (!DebugFlags.office365BackupSourceDebug)
		{
			return;
		}
		ServerConfig.getSystemLogger().log("[Debug:Office365BackupSource]  " + msg, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigInfo);
	}

	/**
	 * Produces rows only for Exchange Online sets; any other type leaves the list bean as it was.
	 * Exchange folders pick a layout by their inherited folder type, checked in a fixed order, and
	 * SharePoint, unknown attributes or no selected node fall back to generic rows.
	 */
	private static void dispatchListRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, FileAttribute selectedAttribute, String currentPath, String selectedType)
	{
		if ((set == null) || (!"Office 365 Exchange Online".equals(set.getType())))
		{
			return;
		}

		if (selectedAttribute == null)
		{
			buildGenericRows(request, listOfAllItems, listFileBean, set);
			return;
		}
		if ((selectedAttribute instanceof ExchangeAttribute))
		{
			String folderType = selectedType;

			if (isCalendarFolder(folderType))
			{
				buildCalendarRows(request, listOfAllItems, listFileBean, set, folderType);
				return;
			}
			if (isContactsFolder(folderType))
			{
				buildContactRows(listOfAllItems, listFileBean, set, folderType);
				return;
			}
			if (isTasksFolder(folderType))
			{
				buildTaskRows(request, listOfAllItems, listFileBean, set, folderType);
				return;
			}
			if (isMailFolder(folderType))
			{
				buildSentMailRows(request, listOfAllItems, listFileBean, set, folderType);
				return;
			}
			if (isInboxFolder(folderType))
			{
				buildInboxRows(request, listOfAllItems, listFileBean, set, folderType);
				return;
			}
			if (isNotesFolder(folderType))
			{
				buildNoteRows(request, listOfAllItems, listFileBean, set, folderType);
				return;
			}
			if (isPostFolder(folderType))
			{
				buildPostRows(request, listOfAllItems, listFileBean, set, folderType);
				return;
			}
			buildGenericRows(request, listOfAllItems, listFileBean, set);
			return;
		}
		if ((selectedAttribute instanceof SharePointAttribute))
		{
			buildGenericRows(request, listOfAllItems, listFileBean, set);
			return;
		}

		buildGenericRows(request, listOfAllItems, listFileBean, set);
	}

	/**
	 * Shows one page of calendar items with subject, start, end and size. The window is taken from
	 * the view in place before this method switches to the calendar view. Example: 20 per page on
	 * page 3 gives items 40 to 59. Every item outside the window is counted. Total pages round up,
	 * so 45 counted items at 20 per page give 3 pages and 0 items give 0.
	 */
	private static void buildCalendarRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, String folderType)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.calendarListView);

		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.getDateFormat(languageCode);
		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();
			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			// folders and non-Exchange items on the page are skipped without being counted
			if (((item.getAttribute() instanceof ExchangeAttribute)) && (!item.getAttribute().getFileSystemObjectType().isDir()))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();

				ArrayList columns = new ArrayList();
				// The id column holds the running item number, which also suffixes the
				// SelectFolder and FilePath element ids so each row's checkbox and hidden path
				// pair up.
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$BasicFile(item.getName()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSubjectColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), folderType, item)));

				// Start and end times are passed to getLastModified as epoch milliseconds in text
				// form; items that are not calendar items get an empty cell.
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.startTimeColumn, true, false), (itemMetaData instanceof com.renronor.exchange.CalendarItem) ? ListRestoreSource.getLastModified(Long.toString(((com.renronor.exchange.CalendarItem) itemMetaData).getStart().getTime()), dateFormat, locale) : ""));

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.endTimeColumn, true, false), (itemMetaData instanceof com.renronor.exchange.CalendarItem) ? ListRestoreSource.getLastModified(Long.toString(((com.renronor.exchange.CalendarItem) itemMetaData).getEnd().getTime()), dateFormat, locale) : ""));

				// Sizes of zero or less show "--" instead of a formatted size.
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--"));
				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}

		// Integer ceiling of itemCount divided by the page size, using the page size of the view
		// just set.
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		// Recording the page just built lets resolveCurrentPath tell a reload on the same page
		// from a page change.
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Contacts use the same paging and counting as buildCalendarRows but the name-and-email view.
	 * No dates are shown, so no request or locale is needed. The email cell is empty for items
	 * that are not Contact objects.
	 */
	private static void buildContactRows(ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, String folderType)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.nameEmailListView);

		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();
			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			if (((item.getAttribute() instanceof ExchangeAttribute)) && (!item.getAttribute().getFileSystemObjectType().isDir()))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();
				ArrayList columns = new ArrayList();
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$BasicFile(item.getName()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createNameColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), folderType, item)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.emailColumn, true, false), (itemMetaData instanceof Contact) ? ((Contact) itemMetaData).getEmailAddress() : ""));

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--"));
				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Tasks follow the calendar paging but show start and due dates, filled only for TaskItem
	 * metadata and formatted with the request's date format.
	 */
	private static void buildTaskRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, String folderType)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.startDueListView);

		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.getDateFormat(languageCode);
		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();
			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			if (((item.getAttribute() instanceof ExchangeAttribute)) && (!item.getAttribute().getFileSystemObjectType().isDir()))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();
				ArrayList columns = new ArrayList();
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$BasicFile(item.getName()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSubjectColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), folderType, item)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.startDateColumn, true, false), (itemMetaData instanceof TaskItem) ? ListRestoreSource.getLastModified(Long.toString(((TaskItem) itemMetaData).getStartDate().getTime()), dateFormat, locale) : ""));

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.dueDateColumn, true, false), (itemMetaData instanceof TaskItem) ? ListRestoreSource.getLastModified(Long.toString(((TaskItem) itemMetaData).getDueDate().getTime()), dateFormat, locale) : ""));

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--"));
				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Drafts, outbox and sent items share this layout: recipients in the first text column (the
	 * display-to value from buildExchangeCell), then subject, sent time for MailItem metadata, and
	 * size.
	 */
	private static void buildSentMailRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, String folderType)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.toSentListView);

		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.getDateFormat(languageCode);

		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();
			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			if (((item.getAttribute() instanceof ExchangeAttribute)) && (!item.getAttribute().getFileSystemObjectType().isDir()))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();
				ArrayList columns = new ArrayList();
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$BasicFile(item.getName()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createToColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), folderType, item)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.subjectTextColumn, true, false), itemMetaData.getSubject()));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sentColumn, true, false), (itemMetaData instanceof MailItem) ? ListRestoreSource.getLastModified(Long.toString(((MailItem) itemMetaData).getSentTime().getTime()), dateFormat, locale) : ""));

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--"));
				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Inbox, deleted items and junk mail share this layout: sender name, subject, received time
	 * for MailItem metadata, and size, with the same paging as the other builders.
	 */
	private static void buildInboxRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, String folderType)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.fromReceivedListView);

		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		DateUtil.getDateTimeFormat(languageCode);
		String dateFormat = DateUtil.getDateFormat(languageCode);

		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();
			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			if (((item.getAttribute() instanceof ExchangeAttribute)) && (!item.getAttribute().getFileSystemObjectType().isDir()))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();
				ArrayList columns = new ArrayList();
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$BasicFile(item.getName()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFromColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), folderType, item)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.subjectTextColumn, true, false), itemMetaData.getSubject()));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.receivedColumn, true, false), (itemMetaData instanceof MailItem) ? ListRestoreSource.getLastModified(Long.toString(((MailItem) itemMetaData).getReceivedTime().getTime()), dateFormat, locale) : ""));

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--"));
				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Notes show subject, creation time and size; unlike the calendar and task builders, the date
	 * column does not depend on the metadata subtype.
	 */
	private static void buildNoteRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, String folderType)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.postDateListView);

		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.getDateFormat(languageCode);
		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();
			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			if (((item.getAttribute() instanceof ExchangeAttribute)) && (!item.getAttribute().getFileSystemObjectType().isDir()))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();
				ArrayList columns = new ArrayList();
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$BasicFile(item.getName()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSubjectColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), folderType, item)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createdColumn, true, false), ListRestoreSource.getLastModified(Long.toString(itemMetaData.getCreatedTime().getTime()), dateFormat, locale))); // aW() -> getCreatedTime (the created column)

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--"));
				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Posts show the sender's address, the subject, the creation time as post date, and size,
	 * paged like the other Exchange layouts.
	 */
	private static void buildPostRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set, String folderType)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.fromPostDateListView);

		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.getDateFormat(languageCode);
		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();

			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			if (((item.getAttribute() instanceof ExchangeAttribute)) && (!item.getAttribute().getFileSystemObjectType().isDir()))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();
				ArrayList columns = new ArrayList();
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$BasicFile(item.getName()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFromColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), folderType, item)));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.subjectTextColumn, true, false), itemMetaData.getSubject()));
				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.postDateColumn, true, false), ListRestoreSource.getLastModified(Long.toString(itemMetaData.getCreatedTime().getTime()), dateFormat, locale))); // aW() -> getCreatedTime (a post's date is its creation)

				columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--"));
				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Fallback layout for Office 365 listings: every non-directory item in the window gets a row,
	 * whatever its attribute type. Directories inside the window are skipped without being
	 * counted, and buildRowColumns supplies the date and size cells by attribute type.
	 */
	private static void buildGenericRows(HttpServletRequest request, ArrayList<FileItem> listOfAllItems, ListFileBean listFileBean, BackupSet set)
	{
		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		listFileBean.setCurrentView(CloudFileListView.subjectDateListView);

		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.getDateFormat(languageCode);

		for (Iterator i = listOfAllItems.iterator(); i.hasNext(); )
		{
			FileItem item = (FileItem) i.next();
			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}
			if (!item.getAttribute().getFileSystemObjectType().isDir())
			{
				ArrayList columns = buildRowColumns(dateFormat, locale, item.getAttribute(), item, itemCount, set);

				rows.add(new ListTableRow(columns, itemCount, false, false, false));
				itemCount++;
			}
		}
		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Builds the shared leading columns, then the modified date and size by attribute type.
	 * Exchange items without metadata show "--" in both cells, while SharePoint and other
	 * attributes read both values from the attribute itself.
	 */
	private static ArrayList<ListTableColumn> buildRowColumns(String dateFormat, Locale locale, FileAttribute attr, FileItem item, int itemID, BackupSet set)
	{
		ArrayList columns = new ArrayList();
		columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemID)));
		columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemID)), true, CloudFileListView.quotaColumn), Boolean.valueOf(set.isSelected(new Filterable$Basic(item.getName(), item.getAttribute().getFileSystemObjectType().isDir()), false)), DEFAULT_LOCALE, CloudFileListView.selectOptions));

		columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemID, item.getName())));

		// No folder type is passed, so buildExchangeCell uses its default subject label for
		// Exchange items.
		columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSubjectColumn(plainStyle("")), true, false), buildExchangeCell(set.getType(), "", item)));

		if ((attr instanceof ExchangeAttribute))
		{
			ExchangeAttribute exchangeAttribute = (ExchangeAttribute) attr;
			ExchangeItem itemMetaData = exchangeAttribute.getItem();
			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.dateModifiedColumn, true, false), itemMetaData != null ? ListRestoreSource.getLastModified(Long.toString(itemMetaData.getLastModifiedTime().getTime()), dateFormat, locale) : "--")); // bc() -> getLastModifiedTime (the modified column)

			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemMetaData != null ? itemMetaData.getSize() > 0 ? SizeFormatter.formatSize(itemMetaData.getSize(), 0) : "--" : "--"));
		}
		else if ((attr instanceof SharePointAttribute))
		{
			SharePointAttribute itemAttr = (SharePointAttribute) attr;
			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.dateModifiedColumn, true, false), ListRestoreSource.getLastModified(Long.toString(itemAttr.getLastModified()), dateFormat, locale)));

			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), itemAttr.getSize() > 0L ? SizeFormatter.formatSize(itemAttr.getSize(), 0) : "--"));
		}
		else
		{
			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.dateModifiedColumn, true, false), ListRestoreSource.getLastModified(Long.toString(attr.getLastModified()), dateFormat, locale)));

			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), attr.getSize() > 0L ? SizeFormatter.formatSize(attr.getSize(), 0) : "--"));
		}

		return columns;
	}

	/**
	 * Does nothing without a list bean. Cloud-file sets get file-system rows, Office 365 sets go
	 * through the Exchange dispatcher, and any other set type leaves the list as it was.
	 */
	private static void dispatchFileRows(HttpServletRequest request, ArrayList<FileItem> items, ListFileBean listFileBean, BackupSet set, FileAttribute selectedAttribute, String currentPath, String selectedType)
	{
		if (listFileBean == null)
		{
			return;
		}

		if (set.isCloudFileType())
		{
			buildCloudFileRows(request, items, listFileBean, set);
		}
		else if (set.isOffice365())
		{
			dispatchListRows(request, items, listFileBean, set, selectedAttribute, currentPath, selectedType);
		}
	}

	/**
	 * Unlike the Exchange builders, every item in the window gets a row and is counted,
	 * directories included, and each row carries its directory flag. Placeholder entries for
	 * missing sources are drawn checked and in red so they stand out from the real listing.
	 */
	private static void buildCloudFileRows(HttpServletRequest request, ArrayList<FileItem> items, ListFileBean listFileBean, BackupSet set)
	{
		if (listFileBean == null)
		{
			return;
		}

		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());
		int itemCount = 0;
		int startItemNo = listFileBean.getCurrentView().getItemsPerPage() * (listFileBean.getCurrentPage() - 1);
		int endItemNo = startItemNo + listFileBean.getCurrentView().getItemsPerPage();
		Locale locale = WebResources.getRequestLocale(request);
		String languageCode = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.getDateFormat(languageCode);

		for (Iterator iterator = items.iterator(); iterator.hasNext(); )
		{
			FileItem item = (FileItem) iterator.next();

			if ((itemCount < startItemNo) || (itemCount >= endItemNo))
			{
				itemCount++;
				continue;
			}

			ArrayList columns = new ArrayList();
			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(itemCount)));
			// A placeholder always shows as checked, because the missing path it stands for is
			// still in the selected source list.
			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createSelectFolderColumn(getPartialStyle(set.isPartial(item.getName()), "SelectFolder" + itemCount)), true, CloudFileListView.quotaColumn), Boolean.valueOf((isSourceEntry(item)) || (set.isSelected(new Filterable$Basic(item.getName(), item.getAttribute().getFileSystemObjectType().isDir()), false))), DEFAULT_LOCALE, CloudFileListView.selectOptions));

			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(plainStyle("")), true, CloudFileListView.quotaColumn), buildHiddenInput("FilePath" + itemCount, item.getName())));

			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(isSourceEntry(item) ? new IConstant$Style("color:#ff0000;", "", "") : plainStyle("")), true, false), buildCloudCell(set.getType(), item, set.getCloudFileSourceType())));
			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false), item.getAttribute().getSize() > 0L ? SizeFormatter.formatSize(item.getAttribute().getSize(), 0) : "--"));

			columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.lastModifiedColumn, true, false), ListRestoreSource.getLastModified(Long.toString(item.getAttribute().getLastModified()), dateFormat, locale)));

			boolean isDir = item.getAttribute().getFileSystemObjectType().isDir();
			rows.add(new ListTableRow(columns, itemCount, false, false, isDir));
			itemCount++;
		}

		if (itemCount % listFileBean.getCurrentView().getItemsPerPage() == 0)
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage());
		else
		{
			listFileBean.setTotalPages(itemCount / listFileBean.getCurrentView().getItemsPerPage() + 1);
		}
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
		listFileBean.setRows(rows);
	}

	/**
	 * Only the value is HTML-escaped; the id is inserted as given, so callers pass fixed ids such
	 * as "FilePath3". Example result for value a&b: <input value="a&amp;b" id="FilePath3"
	 * type="hidden">.
	 */
	private static String buildHiddenInput(String idName, String value)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<input");
		sb.append(" value=\"").append(StringEscapeUtils.escapeHtml4(value)).append("\"");
		sb.append(" id=\"").append(idName).append("\"");
		sb.append("  type=\"hidden\"");
		sb.append(">");

		return sb.toString();
	}

	/**
	 * The second argument is the style class "partial-select" for partly selected folders and
	 * empty otherwise. The third carries the element id such as "SelectFolder3".
	 */
	public static IConstant$Style getPartialStyle(boolean isPartial, String jsonData)
	{
		if (isPartial)
		{
			return new IConstant$Style("", "partial-select", jsonData);
		}

		return new IConstant$Style("", "", jsonData);
	}

	/**
	 * Each folder predicate compares against an enum constant's name, so a null or unknown type
	 * gives false.
	 */
	public static boolean isCalendarFolder(String folderType)
	{
		return ExchangeStandardFolder.CALENDAR.name().equals(folderType);
	}

	public static boolean isContactsFolder(String folderType)
	{
		return ExchangeStandardFolder.CONTACTS.name().equals(folderType);
	}

	public static boolean isTasksFolder(String folderType)
	{
		return ExchangeStandardFolder.TASKS.name().equals(folderType);
	}

	/**
	 * Drafts, outbox and sent items are grouped because they share the recipient and sent-time
	 * layout.
	 */
	public static boolean isMailFolder(String folderType)
	{
		return ExchangeStandardFolder.DRAFTS.name().equals(folderType) || ExchangeStandardFolder.OUTBOX.name().equals(folderType) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderType);
	}

	/**
	 * Deleted items, inbox and junk mail are grouped because they share the sender and
	 * received-time layout.
	 */
	public static boolean isInboxFolder(String folderType)
	{
		return ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderType) || ExchangeStandardFolder.INBOX.name().equals(folderType) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderType);
	}

	public static boolean isNotesFolder(String folderType)
	{
		return ExchangeStandardFolder.NOTES.name().equals(folderType);
	}

	public static boolean isPostFolder(String folderType)
	{
		return ExchangeStandardFolder.POST.name().equals(folderType);
	}

	/**
	 * Builds the first text cell: an optional icon, then a link that calls setListDir for
	 * directories or a label for files. The path in the link is quote-escaped for the JavaScript
	 * literal and then HTML-escaped for the attribute. For Exchange items the label depends on the
	 * folder type, for example the sender's name in the inbox group or the recipients in the sent
	 * group.
	 */
	private static String buildExchangeCell(String selType, String folderType, FileItem item)
	{
		String imgSrc = getFileIcon(selType, item);
		String li = "";
		if ((imgSrc != null) && (!"".equals(getFileIcon(selType, item))))
		{
			li = "<img style=\"vertical-align:middle\" src=\"" + imgSrc + "\"" + "/>";
		}
		if (item.getAttribute().getFileSystemObjectType().isDir())
		{

			li = li + "&nbsp;<a style=\"vertical-align:middle\" " + " href=\"javascript:setListDir(" + "'" + StringEscapeUtils.escapeHtml4(escapeQuotes(item.getName())) + "'" + ")\">" + StringEscapeUtils.escapeHtml4(getItemDisplayName(item, null)) + "</a>";
		}
		else if (item.getAttribute().getFileSystemObjectType().isFile())
		{
			String itemDisplayName = "";
			if ((item.getAttribute() instanceof SharePointAttribute))
			{
				itemDisplayName = ((SharePointAttribute) item.getAttribute()).getDisplayName();
			}
			else if ((item.getAttribute() instanceof ExchangeAttribute))
			{
				ExchangeItem itemMetaData = ((ExchangeAttribute) item.getAttribute()).getItem();
				if (itemMetaData != null)
				{
					if (isCalendarFolder(folderType))
					{
						itemDisplayName = itemMetaData.getSubject();
					}
					else if (isContactsFolder(folderType))
					{
						itemDisplayName = itemMetaData.getSubject();
					}
					else if (isTasksFolder(folderType))
					{
						itemDisplayName = itemMetaData.getSubject();
					}
					else if (isMailFolder(folderType))
					{
						if ((itemMetaData instanceof MailItem))
						{
							itemDisplayName = ((MailItem) itemMetaData).getDisplayTo();
						}
					}
					else if (isInboxFolder(folderType))
					{
						if ((itemMetaData instanceof MailItem))
						{
							// Mail without a sender gets an empty label instead of failing on the
							// missing sender.
							itemDisplayName = ((MailItem) itemMetaData).getSender() != null ? ((MailItem) itemMetaData).getSender().getName() : "";
						}
					}
					else if (isNotesFolder(folderType))
					{
						itemDisplayName = itemMetaData.getSubject();
					}
					else if (isPostFolder(folderType))
					{
						if ((itemMetaData instanceof PostItem))
						{
							itemDisplayName = ((PostItem) itemMetaData).getSender() != null ? ((PostItem) itemMetaData).getSender().getAddress() : "";
						}

					}
					else
					{
						itemDisplayName = itemMetaData.getSubject();
					}
				}
				else
				{
					// Exchange items without metadata fall back to the attribute-based name used
					// for other items.
					itemDisplayName = getItemDisplayName(item, null);
				}
			}
			li = li + "&nbsp;<label>" + StringEscapeUtils.escapeHtml4(itemDisplayName) + "</label>";
		}
		return li;
	}

	/**
	 * Same markup as buildExchangeCell, but names always come from getItemDisplayName with the
	 * set's cloud source type, so encoded cloud names are decoded for display.
	 */
	private static String buildCloudCell(String selType, FileItem item, String cloudFileSourceType)
	{
		String imgSrc = getFileIcon(selType, item);
		String li = "";
		if ((imgSrc != null) && (!"".equals(imgSrc)))
		{
			li = "<img style=\"vertical-align:middle\" src=\"" + imgSrc + "\"" + "/>";
		}
		if (item.getAttribute().getFileSystemObjectType().isDir())
		{
			li = li + "&nbsp;<a style=\"vertical-align:middle\" " + " href=\"javascript:setListDir(" + "'" + StringEscapeUtils.escapeHtml4(escapeQuotes(item.getName())) + "'" + ")\">" + StringEscapeUtils.escapeHtml4(getItemDisplayName(item, cloudFileSourceType)) + "</a>";
		}
		else if (item.getAttribute().getFileSystemObjectType().isFile())
		{
			String itemDisplayName = "";
			itemDisplayName = getItemDisplayName(item, cloudFileSourceType);
			li = li + "&nbsp;<label>" + StringEscapeUtils.escapeHtml4(itemDisplayName) + "</label>";
		}
		return li;
	}

	/**
	 * Returns the entry's own folder type when it is a known type or when there is no parent type;
	 * otherwise the parent's type is inherited. Example: an unrecognised folder below one typed
	 * CALENDAR becomes CALENDAR and is listed with calendar columns.
	 */
	private static String resolveOfficeItemName(ExchangeAttribute attr, String name, String parentType)
	{
		CloudEntry cloudEntry = new CloudEntry(name, attr);

		String itemName = cloudEntry.getFolderType();
		if ((parentType != null) && (!ExchangeAppManager.isKnownFolderType(itemName)))
		{
			return parentType;
		}

		return itemName;
	}

	/**
	 * Looks up the parent node of the item by path and returns its stored folder type. Exchange
	 * items may replace it with their own known type. Returns null when there is no tree, no
	 * parent path or no parent node in the tree.
	 */
	private static String findIntrinsicFolderType(ShowFileExplorerBean.TreeBean treeBean, String itemFullPath, FileAttribute attribute)
	{
		if (treeBean == null)
		{
			return null;
		}

		String path = FileUtil.getParent(itemFullPath);
		if (path == null)
		{
			return null;
		}

		ShowFileExplorerBean.TreeBean parentNode = findTreeNode(treeBean, path);
		if (parentNode != null)
		{
			String parentType = (String) parentNode.getParentType(); // getIntrinsicFolderType -> parentType slot (as createTreeNode fills it)
			if ((attribute instanceof ExchangeAttribute))
			{
				parentType = resolveOfficeItemName((ExchangeAttribute) attribute, itemFullPath, parentType);
			}

			return parentType;
		}

		return null;
	}

	private static IConstant$Style plainStyle(String jsonData)
	{
		return new IConstant$Style("", "", jsonData);
	}

	/**
	 * Empty and "/" children are never children; an empty parent accepts any other child.
	 * Otherwise the child must be longer, start with the parent and have a "/" boundary either
	 * right after the parent or as its last character. Examples: "/a" with "/a/b" is true, "/a"
	 * with "/ab" is false, "/" with "/x" is true.
	 */
	private static boolean isChildPath(String parent, String child)
	{
		if ((child.isEmpty()) || ("/".equals(child)))
		{
			return false;
		}

		int parentLen = parent.length();
		if (parentLen == 0)
		{
			return true;
		}

		char slashChar = '/';
		return (child.length() > parentLen) && (child.startsWith(parent)) && ((child.charAt(parentLen) == '/') || (child.charAt(parentLen - 1) == '/'));
	}

	/**
	 * Returns the first placeholder whose name equals the path. Real listed items are passed over
	 * even when their name matches, and the cast is covered by the isSourceEntry check.
	 */
	private static SimpleFileItem findSourceFile(String path, ArrayList<FileItem> listOfAllItems)
	{
		for (Iterator itemIterator = listOfAllItems.iterator(); itemIterator.hasNext(); )
		{
			FileItem item = (FileItem) itemIterator.next();

			if ((!isSourceEntry(item)) || (!item.getName().equals(path)))
				continue;
			return (SimpleFileItem) item;
		}

		return null;
	}

	/**
	 * Keeps the selected sources that lie below parentPath as judged by isChildPath; either
	 * argument being null gives null.
	 */
	private static ArrayList<String> filterChildPaths(String parentPath, List<String> selectedSourceList)
	{
		if ((selectedSourceList == null) || (parentPath == null))
		{
			return null;
		}

		ArrayList result = new ArrayList();
		for (String source : selectedSourceList)
		{
			if (isChildPath(parentPath, source))
			{
				result.add(source);
			}
		}

		return result;
	}

	// Adds entries for selected sources below currentPath that the listing no longer contains
	private static ArrayList<FileItem> addMissingSources(String currentPath, ArrayList<FileItem> listOfAllItems, BackupSet set)
	{
		// Works on a copy, so the caller's listing is left unchanged. Example: current "/docs",
		// selected "/docs/old/a.txt" and a listing holding only "/docs/new" give a placeholder
		// "/docs/old" named "old". A second selected "/docs/old/b.txt" adds nothing, because
		// itemPathList already records that path.
		ArrayList result = new ArrayList(listOfAllItems);

		ArrayList<String> filteredSources = filterChildPaths(currentPath, set.getSelectedSourceList());
		ArrayList itemPathList = new ArrayList();

		for (String sourcePath : filteredSources)
		{
			boolean isMissing = true;
			for (FileItem item : listOfAllItems)
			{
				String itemPath = item.getName();

				// A source counts as present when it is a listed item itself or lies below one,
				// since the listed folder already leads to it.
				if ((sourcePath.compareTo(itemPath) == 0) || (isChildPath(itemPath, sourcePath)))
				{
					isMissing = false;
					break;
				}
			}

			if (isMissing)
			{
				String itemPath = trimToChildPath(currentPath, sourcePath);
				String name = FileUtil.getName(itemPath);
				if (!containsPath(itemPath, itemPathList))
				{
					result.add(new SimpleFileItem(itemPath, name, false));
					itemPathList.add(itemPath);
				}
			}

		}

		return result;
	}

	/**
	 * Placeholders are exactly the SimpleFileItem instances; items built from storage listings are
	 * plain FileItem objects.
	 */
	private static boolean isSourceEntry(FileItem item)
	{
		return (item instanceof SimpleFileItem);
	}

	/**
	 * Linear equality scan; null path or list gives false.
	 */
	private static boolean containsPath(String path, ArrayList<String> items)
	{
		if ((path == null) || (items == null))
		{
			return false;
		}

		for (String tmp : items)
		{
			if (tmp.equals(path))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Cuts the full path at the first separator after the parent and the separator that follows
	 * it, which yields the direct child of the parent on the way to the full path. Example: parent
	 * "/docs" (length 5) and "/docs/old/a.txt" find the separator at index 9 and give "/docs/old".
	 * Without a later separator the full path is returned.
	 */
	private static String trimToChildPath(String parentPath, String fullPath)
	{
		if ((parentPath == null) || (fullPath == null))
		{
			return fullPath;
		}

		int idx = fullPath.indexOf(FileUtil.getFileSeparator(fullPath), parentPath.length() + 1);

		String path = idx >= 0 ? fullPath.substring(0, idx) : fullPath;

		return path;
	}

	/**
	 * Lists one level below parentPath through the store and wraps each non-null FileEntry with
	 * its path and attribute, the third FileItem argument set to true. A null iterator gives an
	 * empty list. Exceptions are logged and the items gathered before the failure are returned. A
	 * null store throws IllegalArgumentException.
	 */
	public static ArrayList<FileItem> listCloudFileEntries(BackupSetCloudStore<?, ?> abstractCloudBackupMgr, String parentPath)
	{
		if (abstractCloudBackupMgr == null)
		{
			throw new IllegalArgumentException("[CloudFileBackupMgr.list] cloudMgr cannot be null.");
		}
		if (DebugFlags.office365BackupSourceDebug) // the explorer's debug switch (logDebug's)
			System.out.println("[CloudFileBackupMgr.list] " + parentPath);
		ArrayList items = new ArrayList();
		try
		{
			FileEntry cloudFile;
			Iterator i = abstractCloudBackupMgr.listObjects(parentPath, null, "", true);
			if (i == null)
			{
				return items;
			}

			try
			{
				while (i.hasNext())
				{
					cloudFile = (FileEntry) i.next();
					if (cloudFile != null)
					{
						FileItem newItem = new FileItem(cloudFile.getPath(), cloudFile.getAttribute(), true);

						items.add(newItem);
					}
				}
			}
			finally
			{
				// The finally block refreshes a Refreshable iterator even when reading entries
				// throws, so the iterator is left refreshed after every listing.
				if ((i instanceof Refreshable))
				{
					((Refreshable) i).refresh();
				}
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[CloudSourceExplorer.list] Unable to list file from path = '" + parentPath + "'", e, "", "", SystemLog.Type.SystemError);
		}

		return items;
	}

	/**
	 * True for items that are not recursive; used with removeIf, so only recursive items stay in
	 * the list.
	 */
	private static Predicate<FileItem> nonDirectoryFilter()
	{
		return item -> !item.isRecursive();
	}

	/**
	 * A null parent lists the top level, and a parent that is not expandable returns an empty list
	 * without calling the manager. Children of the given SharePoint types are wrapped as FileItem
	 * objects, and only recursive items are kept. On an exception the error is logged and the
	 * items gathered before it are returned.
	 */
	public static ArrayList<FileItem> listOffice365Entries(Office365SharePointBackupMgr office365BackupMgr, CloudNode parentPath, List<Constant.SharePointObjectType> sharePointTypes)
	{
		if (office365BackupMgr == null)
		{
			throw new IllegalArgumentException("[CloudFileBackupMgr.list] office365BackupMgr cannot be null.");
		}
		if (DebugFlags.office365BackupSourceDebug)
			System.out.println("[CloudFileBackupMgr.list] " + ((parentPath != null) ? parentPath.getPath() : "null"));
		ArrayList items = new ArrayList();
		if ((parentPath != null) && (!parentPath.isExpandable()))
		{
			return items;
		}

		try
		{
			CloudNode absChild;
			Iterator i = office365BackupMgr.listChildrenOfTypes(parentPath, sharePointTypes);
			if (i == null)
			{
				return items;
			}
			while (i.hasNext())
			{
				absChild = (CloudNode) i.next();
				if (absChild != null)
				{
					items.add(new FileItem(absChild));
				}
			}
			items.removeIf(nonDirectoryFilter());
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[CloudSourceExplorer.list] Unable to list file from path = '" + ((parentPath != null) ? parentPath.getPath() : "null") + "'", e, "", "", SystemLog.Type.SystemError);
		}

		return items;
	}

	/**
	 * Returns the first path findPaths yields, or the given path when none is found. Example: a
	 * top-level node stored as "a&amp;b" with original "a&b" turns either form of the path into
	 * "a&b".
	 */
	public static String findFirstPath(ShowFileExplorerBean.TreeBean treeBean, String path)
	{
		List paths = findPaths(treeBean, path, null);
		return (paths == null) || (paths.isEmpty()) ? path : (String) paths.get(0);
	}

	/**
	 * Never returns null or an empty list: a failed lookup gives a new list holding only the given
	 * path, so callers may read element 0 without checking.
	 */
	public static List<String> findPaths(ShowFileExplorerBean.TreeBean treeBean, String path, String orgExpandCollapsePath)
	{
		List paths = findMatchingPaths(treeBean, path, orgExpandCollapsePath);
		if (paths != null)
		{
			return paths;
		}
		List defaultPaths = new LinkedList();
		defaultPaths.add(path);
		return defaultPaths;
	}

	/**
	 * These SharePoint predicates compare against enum names like the Exchange ones, so null or
	 * unknown types give false.
	 */
	public static boolean isListFolderItem(String folderType)
	{
		return Constant.FolderType.LIST_FOLDER_ITEM.name().equals(folderType);
	}

	public static boolean isMetadataFile(String folderType)
	{
		return Constant.FileType.METADATA.name().equals(folderType);
	}

	public static boolean isListFolder(String folderType)
	{
		return Constant.FolderType.LIST.name().equals(folderType);
	}
}
