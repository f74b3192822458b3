/*
 * Builds the tree of selected and available items that the source page of a Microsoft 365 backup
 * set displays. updateMs365Source picks a root path from the source type and gets a source browser
 * from buildUserTreeBrowser, which verifies the destination account first. When the page is
 * reached from a shortcut, it writes the shortcut's choices into a BackupSet converted from the
 * edit bean, then calls loadSpecifiedItems. buildSpecifiedItems merges the browser's listing under
 * the root with the backup set's selected and deselected paths into SourceTreeBean nodes with
 * HTML-escaped labels. For the Users root it also builds a separate user-group tree. Failures are
 * turned into an empty item bean plus a warning message on the edit bean rather than being thrown.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.Office365AccessInfo;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Connectivity;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.exchange.MfaLogin;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.Office365Bean.VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean.Office365SourceShortcutBeanOBM;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean.SourceShortcutBean;
import com.ixdaria.cbs.Office365SourceBrowser;
import com.ixdaria.cbs.UserGroupTree;
import com.ixdaria.cbs.BackupMgr;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.ServerRun;
import com.ixdaria.obx.core.backup.office365.Office365FileNode;
import com.ixdaria.obx.core.backup.office365.Office365UserNode;
import com.ixdaria.obx.core.backup.office365.Office365UserTree;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.core.CoreMessages;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;

/**
 * Every member is static, and the unqualified SourceTreeBean used here is the node type nested in
 * M365GwsSourceExplorer.
 */
public class MS365SourceExplorer extends M365GwsSourceExplorer
{

	/**
	 * Runs only for Exchange Online backup sets. In order, it applies application settings,
	 * converts the bean, builds the browser, syncs older settings and then either verifies the
	 * source or loads the selected items, depending on whether the source explorer is shown.
	 */
	public static void updateMs365Source(EditBackupSetBean newEditBip, Policy policy, HttpServletRequest request, EditUserBean userBean)
	{
		if (!newEditBip.getGeneral().isOffice365ExchangeOnline())
		{
			return;
		}

		// Update Application Settings 
		if (EditBackupSet.isAskEncryptionKey(newEditBip)) {
			// The key is cached per backup set id, so the input field is read only when the
			// session holds no key yet; after that, later requests reuse the cached value.
			String encryptionKey = (String)request.getSession().getAttribute("EncryptionKey_" + newEditBip.getGeneral().getId());
			// cache encryption key in session
			if (encryptionKey == null || encryptionKey.isEmpty()) {
				encryptionKey = newEditBip.getEncryptionKeyInput();
				request.getSession().setAttribute("EncryptionKey_" + newEditBip.getGeneral().getId(), encryptionKey);
			}
			
			if (encryptionKey != null && !encryptionKey.isEmpty()) {
				if (newEditBip.getGeneral().getOffice365().getEditDestinationBean() != null) {
					// Settings are edited on a clone of the key's application settings, and only
					// when a destination bean exists, because editOffice365 needs it.
					EditUser.editOffice365(newEditBip.getKey(request, userBean, newEditBip.getGeneral().getId()).clone().getApplicationSettings(), newEditBip.getGeneral().getOffice365(), request, userBean.getClientType(), encryptionKey);
				}
			}
		}
		
		// Shortcut choices and advanced settings below are written into this converted object, not
		// into newEditBip.
		BackupSet backupSetOrg = ShowAccess.convertBackupSet(newEditBip, request, false, policy, userBean);
		
		// Get Selected Items Root Path and Label For Explore Later 
		String sourceType = newEditBip.getGeneral().getSourceType();
		// A missing source type is handled the same as the users view.
		if (sourceType == null) {
			sourceType = "usersSelect";
		}
		
		String selectedItemsRootPath = "";
		String selectedItemsRootLabel = "";
		switch (sourceType) {
			case "usersSelect": 
				selectedItemsRootPath = "Office 365/Users";
				selectedItemsRootLabel = "Users";
				break;
			case "groupsSelect":
				selectedItemsRootPath = "Office 365/Groups";
				selectedItemsRootLabel = "Groups";
				break;
			case "sharePointSelect":
				selectedItemsRootPath = "Office 365/Site Collections";
				selectedItemsRootLabel = "Site Collections";
				break;
			case "publicFoldersSelect":
				selectedItemsRootPath = "Office 365/Public Folders";
				selectedItemsRootLabel = "Public Folders";
				break;
			// Any other source type leaves the file explorer bean unchanged.
			default:
				return;
		}
		
		// Build Item Tree With Source Browser
		EditBackupSetBean addBackupSetBean = (EditBackupSetBean) request.getSession().getAttribute("addBackupSet");
		// The browser is null when there is no destination bean or when verification failed; in
		// the failure case a warning has already been set on newEditBip.
		Office365SourceBrowser sourceBrowser = buildUserTreeBrowser(ServerContext.getInstance().getUser(backupSetOrg.getUser().getID()), userBean, newEditBip, backupSetOrg, policy, request);
		
		// Source browser could not be built
		if (sourceBrowser == null) {
			// An empty bean lets the page render an empty list instead of the previous one.
			newEditBip.getSource().getShowFileExplorer().setListFileBean(new MS365SpecifiedItemsBean());
			return;
		}
		
		// Sync pre-v9.2 settings
		EditUser.editPreV92Office365Settings((Office365ExchangeOnlineSettings) backupSetOrg.getApplicationSettings(), newEditBip.getSource().getSourceShortcut());
		// For the ACB client type everything below is skipped: no pre-v9.2 sync result is verified
		// and no items are loaded.
		boolean isACBiPhone = "ACB".equals(userBean != null ? userBean.getUserProfile().getClientType() : null);
		if (!isACBiPhone) {
			SourceShortcutBean sourceShortcut = newEditBip.getSource().getSourceShortcut();
			
			// The later cast and clone need the OBM shortcut type, so any other type stops the
			// request here.
			if (!(sourceShortcut instanceof Office365SourceShortcutBeanOBM)) {
				throw new RuntimeException("[CloudSourceExplorer.execute] Mismatch SourceShortcutBean is found for Microsoft 365 backup set '"
						+ newEditBip.getGeneral().getName() + " (" + newEditBip.getGeneral().getId() + ")'");
			}
			
			// With the explorer hidden, the source is verified only for the three listed actions;
			// other actions leave the backup set as converted.
			if (!newEditBip.getGeneral().isShowSourceExplorer()) {
				String action = verifyAction(request);
				if ("EditUser.do".equals(action) || "EditGeneral.do".equals(action) || "VerifyO365Mfa.do".equals(action)) {
					com.ixdaria.obx.core.profile.ProfileVerifier.verifySource(backupSetOrg, sourceBrowser, MessageLookup.getLocale(request)); 
					// Update Advanced Information
					updateAdvancedSettings(backupSetOrg, newEditBip.getSource().getAdvanced());
				}
			} else {
				// Show Selected Source
				if (newEditBip.getSource().isFromShortcut()) {
					// Apply Unlicensed Users Settings to selected items page
					boolean unlicensedUserExcluded = newEditBip.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isUnlicensedUserExcluded();
					// The session's add-wizard bean is read without a null check, so this branch
					// needs it to be present in the session.
					boolean unlicensedUserExcludedOrig = addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isUnlicensedUserExcluded();
					// If the add-wizard bean also came from a shortcut, its exclusion flag wins.
					// For example, a current flag of true and a wizard flag of false that came
					// from a shortcut gives false.
					unlicensedUserExcluded = addBackupSetBean.getSource().isFromShortcut() ? unlicensedUserExcludedOrig : unlicensedUserExcluded;
					BackupMgr backupMgr = sourceBrowser.getBackupMgr();
					if (backupMgr != null) {
						backupMgr.getJobManager().setUnlicensedUserExcluded(unlicensedUserExcluded);
					}
					// Update To BackupSet
					EditSource.updateOffice365Source(sourceShortcut, backupSetOrg, sourceBrowser);
					
					// Update Advanced Information
					updateAdvancedSettings(backupSetOrg, newEditBip.getSource().getAdvanced());
					
					// Store Previous Source and FromShortcut Flag
					newEditBip.getSource().setPrevOffice365SourceShortcutBeanOBM((Office365SourceShortcutBeanOBM) sourceShortcut.clone());
					// Clearing the flag stops the next request from applying the same shortcut
					// again; the cloned shortcut kept above stays as the previous state.
					newEditBip.getSource().setFromShortcut(false);
					
					// Load Specified Items for Show Source
					MS365SpecifiedItemsBean specifiedItemsBean;
					// Any Throwable here becomes an empty item bean and a warning with line breaks
					// turned into <br/>, and the explorer is hidden so the page falls back.
					try {
						specifiedItemsBean = loadSpecifiedItems(request, sourceBrowser, backupSetOrg, newEditBip, selectedItemsRootLabel, selectedItemsRootPath, false, unlicensedUserExcluded);
					} catch (Throwable t) {
						specifiedItemsBean = new MS365SpecifiedItemsBean();
						newEditBip.getGeneral().setWarnMessage(t.toString().replaceAll("\\r?\\n", "<br/>"));
						newEditBip.getGeneral().setShowSourceExplorer(false);
					}
					newEditBip.getSource().getShowFileExplorer().setListFileBean(specifiedItemsBean);
				}
			}
		}
	}
	
	/**
	 * Load Specified Items from Source Browser based on rootPath and expend user tree
	 */
	public static MS365SpecifiedItemsBean loadSpecifiedItems(HttpServletRequest request, 
			Office365SourceBrowser sourceBrowser, BackupSet backupSet, EditBackupSetBean newEditBip, 
			String selectedItemsRootLabel, String selectedItemsRootPath,
			boolean needExpandUserTree, boolean unlicensedUserExcluded) {
		// Same as buildSpecifiedItems with no item pinned under the root.
		return buildSpecifiedItems(
				request, 
				sourceBrowser,
				backupSet,
				newEditBip,
				selectedItemsRootLabel,
				selectedItemsRootPath,
				needExpandUserTree,
				unlicensedUserExcluded,
				null);
	}
	
	/**
	 * Build Specified Items from Source Browser based on rootPath and expend user tree
	 */
	public static MS365SpecifiedItemsBean buildSpecifiedItems(HttpServletRequest request, 
			Office365SourceBrowser sourceBrowser, BackupSet backupSet, EditBackupSetBean newEditBip, 
			String selectedItemsRootLabel, String selectedItemsRootPath,
			boolean needExpandUserTree, boolean unlicensedUserExcluded,
			String pinItemUnderRoot) {
		// Work Item Information
		List<String> selectedList = backupSet.getChildrenSelectedSource(selectedItemsRootPath, true, false);
		// Stays empty unless the root is Users, so group selections are added to the JSON only for
		// that root.
		List<String> userGroupSelectList = new ArrayList(); 
		// This is a plain prefix match, so the prefix Office 365/Users also keeps deselected paths
		// under Office 365/Users (Group).
		List<String> deselectedList = filterByPathPrefix(backupSet.getDeselectedSourceList(), selectedItemsRootPath);

		HashSet<String> selectedItemSet = new HashSet<>(selectedList);
		HashSet<String> userGroupSelectItemSet = new HashSet<>();
		if ("Office 365/Users".equals(selectedItemsRootPath)) {
			userGroupSelectList = backupSet.getChildrenSelectedSource("Office 365/Users (Group)", true, false); // add selection for user group
			userGroupSelectItemSet = new HashSet<>(userGroupSelectList);
		}
		
		List<SourceTreeBean> absoluteRootPathTreeBeanList = new ArrayList<>();
		// remove the root path from the selected set
		selectedItemSet.remove(selectedItemsRootPath);
		
		// addTreeBeans removes every listed path from selectedItemSet, so the user tree built
		// below receives only the selections the browser did not list. Site short names are used
		// only when expanding the Site Collections root.
		addTreeBeans(backupSet, selectedItemSet, sourceBrowser, absoluteRootPathTreeBeanList, selectedItemsRootPath, needExpandUserTree && "Office 365/Site Collections".equals(selectedItemsRootPath), unlicensedUserExcluded, pinItemUnderRoot);

		// Sorted treeBeans
		if (pinItemUnderRoot != null && absoluteRootPathTreeBeanList.size() > 1) {
			SourceTreeBean pinedTreeBeans = absoluteRootPathTreeBeanList.get(0);
			List<SourceTreeBean> sortedTreeBeanList = absoluteRootPathTreeBeanList.subList(1, absoluteRootPathTreeBeanList.size()).stream().sorted(Comparator.comparing(TreeBean::getDisplayName, String::compareToIgnoreCase)).collect(Collectors.toList());
			sortedTreeBeanList.add(0, pinedTreeBeans);
			absoluteRootPathTreeBeanList = sortedTreeBeanList;
		} else {
			// Without a pin, all items are sorted case-insensitively by display name.
			absoluteRootPathTreeBeanList = absoluteRootPathTreeBeanList.stream().sorted(Comparator.comparing(TreeBean::getDisplayName, String::compareToIgnoreCase)).collect(Collectors.toList());
		}
		
		// Build user tree beans
		M365GwsSourceExplorer.SourceTreeBean userSourceTreeBean = null;
		// When the user tree is being expanded, an empty node is used in its place instead of
		// building the group tree.
		if (!needExpandUserTree) {
			userSourceTreeBean = buildUserTree(request, sourceBrowser, selectedItemSet, selectedItemsRootPath, unlicensedUserExcluded);
		} else {
			userSourceTreeBean = new M365GwsSourceExplorer.SourceTreeBean();
		}
		
		// The selected JSON holds the root's selected children followed by any user-group
		// selections.
		JSONArray sourceJsonArr = new JSONArray(selectedList);
		for (String path : userGroupSelectList) {
			sourceJsonArr.put(path);
		}

		// Create MS365SpecifiedItemsBean
		MS365SpecifiedItemsBean newItem = new MS365SpecifiedItemsBean(
			new M365GwsSourceExplorer.SourceTreeBean(true,
				false,
				StringEscapeUtils.escapeHtml4(selectedItemsRootPath),
				getAllItemsLabel(selectedItemsRootPath, MessageLookup.getLocale(request)), 
				getItemIconPath(null, selectedItemsRootPath, false),
				null,
				absoluteRootPathTreeBeanList),
			userSourceTreeBean,
			selectedItemsRootLabel,
			sourceJsonArr.toString(), 
			new JSONArray(deselectedList).toString());
		return newItem;
	}
	
	public static List<String> filterByPathPrefix(List<String> pathList, String prefix) {
		// Throws NullPointerException on a null list; the original order is kept.
		return pathList.stream().filter(path -> path.startsWith(prefix)).collect(Collectors.toList());
	}
	
	/**
	 * Get the item path label.
	 * 
	 * @param item Source Browser Item
	 * @return item path label.
	 */
	private static String getItemLabel(Office365FileNode item) {
		// A null node gets an empty label.
		if (item == null) {
			return "";
		}
		
		String itemLabel;
		
		Office365Attribute attr = item.getAttribute();
		String fileName = item.getFileName();
		
		// Nodes with an attribute outside the Users and Groups dummy folders are labelled by file
		// name alone. Otherwise the label is the name, prefixed by a non-empty file name, for
		// example Ann Lee (alee).
		if (attr != null 
				&& attr.getFolder() != Office365DummyFolder.USERS
				&& attr.getFolder() != Office365DummyFolder.GROUPS) {
			itemLabel = fileName;
		} else {
			itemLabel = item.getName();
			if (fileName != null && !"".equals(fileName)) {
				itemLabel = fileName + " (" + itemLabel + ")";
			} 
		}
		
		return itemLabel;
	}

	/**
	 * Add Registered Items
	 */
	private static void addTreeBeans(BackupSet backupSet, HashSet<String> registeredItems, Office365SourceBrowser sourceBrowser, List<SourceTreeBean> treeBeanList, String rootPath, boolean checkSiteShortName, boolean unlicensedUserExcluded, String pinItemUnderRoot) {
		// Without a browser the list is left untouched and the registered set is not reduced.
		if (sourceBrowser == null) {
			return;
		}
		boolean isUserSelectedItems = "Office 365/Users".equals(rootPath);
		List<Office365FileNode> fileList = sourceBrowser.listItems(rootPath);
		
		for (Office365FileNode item : fileList) {
			boolean isUnLicensedUser = item instanceof Office365UserNode && ((Office365UserNode)item).isUnlicensed();
			// Unlicensed users are dropped only under the Users root and only when exclusion is
			// on.
			if (isUserSelectedItems && unlicensedUserExcluded && isUnLicensedUser) {
				continue;
			}
			String key = item.getPath();
			// remove existing item key
			registeredItems.remove(key);
			// create new item tree beans
			String path = StringEscapeUtils.escapeHtml4(getItemLabel(item));
			String filePath = key;
			// When short names are requested, a SharePoint item with an element uses the site's
			// short name as its path instead of its node path.
			if (checkSiteShortName
				&& item.getAttribute() instanceof SharePointAttribute) {
				SharePointAttribute att = (SharePointAttribute) item.getAttribute();
				if (att.getElement() != null) {
					filePath = att.getElement().getShortName();
				}
			}
				
			M365GwsSourceExplorer.SourceTreeBean newItem = new M365GwsSourceExplorer.SourceTreeBean(true,
					isUnLicensedUser,
					StringEscapeUtils.escapeHtml4(filePath),
					path,
					getItemIconPath(item, rootPath, isUnLicensedUser),
					null,
					null);
			// The pinned item goes to the front, which the sorting in buildSpecifiedItems relies
			// on.
			if (pinItemUnderRoot != null && key.equals(pinItemUnderRoot)) {
				treeBeanList.add(0, newItem);
		    } else {
				treeBeanList.add(newItem);
		    }
		}
		
		// Leftover selections with at least three path segments are shown under their third
		// segment, for example Office 365/Users/alee as alee. Two-segment paths are dropped, and
		// paths under Users (Group) are left to buildUserTree.
		for (String path : registeredItems) {
			String[] fileNames = path.split("/");
			if (fileNames.length > 2) {
				// user groups are not listed here
				if (path.startsWith("Office 365/Users (Group)")) {
					continue;
				}
				
				String itemPath = StringEscapeUtils.escapeHtml4(path);
				String itemLabel = fileNames[2];
				SourceTreeBean newItem = new SourceTreeBean(
						false,
						false,
						itemPath,
						itemLabel,
						getItemIconPath(null, rootPath, false),
						null,
						null);
				treeBeanList.add(newItem);
			}
		}
	}

	/**
	 * The icon depends on the root path. Only the Users root looks at the node, choosing among
	 * Ungrouped, group, unlicensed and user icons; unknown roots get an empty path.
	 */
	private static String getItemIconPath(Office365FileNode item, String rootPath, boolean isExcluded) {
		String iconPath = "";
		switch (rootPath) {
		case "Office 365/Public Folders":
			iconPath = "/cbs/getImages/images/rcmdsrc_PublicFolder_18.png?type=img";
			break;
		case "Office 365/Groups":
			iconPath = "/cbs/getImages/images/rcmdsrc_Group_18.png?type=img";
			break;
		case "Office 365/Site Collections":
			iconPath = "/cbs/getImages/images/rcmdsrc_Site_18.png?type=img";
			break;
		case "Office 365/Users":
			if (item == null) {
				iconPath = isExcluded ? "/cbs/getImages/images/rcmdsrc_Unlicensed_18.png?type=img" : "/cbs/getImages/images/rcmdsrc_User_18.png?type=img";
			} else {
				// The Ungrouped test must come before the group-prefix test, because the Ungrouped
				// path also starts with that prefix.
				if ("Office 365/Users (Group)/Ungrouped".equalsIgnoreCase(item.getPath())) {
					iconPath = "/cbs/getImages/images/rcmdsrc_Ungrouped_18.png?type=img";
				} else if((item.getPath()).startsWith("Office 365/Users (Group)")) {
					iconPath = "/cbs/getImages/images/rcmdsrc_UserGroup_18.png?type=img";
				} else {
					iconPath = isExcluded ? "/cbs/getImages/images/rcmdsrc_Unlicensed_18.png?type=img" : "/cbs/getImages/images/rcmdsrc_User_18.png?type=img";
				}
			}
			break;
		default:
			iconPath = "";
			break;
		}
		
		return iconPath;
	}
	
	private static M365GwsSourceExplorer.SourceTreeBean buildUserTree(HttpServletRequest request, Office365SourceBrowser sourceBrowser, HashSet<String> selectedSet,
			String rootPath, boolean unlicensedUserExcluded) {
		// Only the Users root with a browser gets a group tree; anything else returns an empty
		// node.
		if (sourceBrowser != null && "Office 365/Users".equals(rootPath)) {
			List<SourceTreeBean> userTreeBeans = new LinkedList<>();
			try {
				Office365UserTree usersTree = sourceBrowser.getUserTree("Office 365/Users");
				List<UserGroupTree> userGroupTreeList = new ArrayList();
				// Each group node from the user tree is wrapped with its users in a UserGroupTree
				// before beans are made.
				Map<Office365FileNode, List<Office365UserNode>> items =  usersTree.getUsersByGroup();
				for (Map.Entry<Office365FileNode, List<Office365UserNode>> element : items.entrySet()) {
					Office365FileNode userGroupNode = element.getKey();
					UserGroupTree userTree = new UserGroupTree(userGroupNode);
					List<Office365UserNode> userlist = element.getValue();
					for (Office365UserNode file : userlist) {
						userTree.addUser(file);
					}
					userGroupTreeList.add(userTree);
				}
				
				for(UserGroupTree userTree : userGroupTreeList) {
					String key = "";
					String value = "";
					
					Office365FileNode userGroup = userTree.getGroupNode();
					// Entries whose group node is null are skipped.
					if (userGroup == null) {
						continue;
					}
					key = userGroup.getPath();
					value = userTree.getLabel();
					value = StringEscapeUtils.escapeHtml4(value);
					// Only the Ungrouped group receives the selected set, so leftover selected
					// user paths appear under Ungrouped. buildUserBeans removes each path it adds
					// there from that set.
					SourceTreeBean ungroupedBean = new M365GwsSourceExplorer.SourceTreeBean(true,
							false,
							StringEscapeUtils.escapeHtml4(key),
							value,
							getItemIconPath(userGroup, rootPath, false),
							null,
							buildUserBeans(unlicensedUserExcluded, userTree.getUsers(), "Office 365/Users (Group)/Ungrouped".equals(key) ? selectedSet : null));
					userTreeBeans.add(ungroupedBean);
				}
				
				// Remaining selected paths under Users (Group) with at least three segments become
				// top-level entries. For example, Office 365/Users (Group)/Sales is labelled
				// Sales.
				Iterator<String> iter = selectedSet.iterator();
				while (iter.hasNext()) {
					String path = iter.next();
					// only user group paths are listed here
					if (path.startsWith("Office 365/Users (Group)")) {
					} else {
						continue;
					}
					
					String[] fileNames = path.split("/");
					if (fileNames.length > 2) {
						String itemPath = path;
						String itemLabel = fileNames[2];
						SourceTreeBean newItem = new SourceTreeBean(
								true,
								false,
								itemPath,
								itemLabel,
								getItemIconPath(null, rootPath, false),
								null,
								null);
						userTreeBeans.add(newItem);
					}
				}
				
				// Null entries sort first and Ungrouped sorts last; everything else is ordered
				// case-insensitively by display name.
				userTreeBeans = userTreeBeans.stream().sorted((e1, e2) -> {
		            if (e1 == null) {
		            	return e2 != null ? -1 : 0;
		            } else if (e2 == null) {
		            	return 1;
		            }
		            if ("Office 365/Users (Group)/Ungrouped".equalsIgnoreCase(e1.getPath())) {
		            	return 1;
		            }
		            if ("Office 365/Users (Group)/Ungrouped".equalsIgnoreCase(e2.getPath())) {
		            	return -1;
		            }
		            
		            return e1.getDisplayName().compareToIgnoreCase(e2.getDisplayName());
		        }).collect(Collectors.toList());
			} catch (Throwable t) {
				// ignore, keep the beans built so far
			}
			
			// The all-users label comes from CoreMessages here, while getAllItemsLabel uses
			// LabelLookup for the root node.
			String name = CoreMessages.MessageBundle.getMessage("ALL_USERS", MessageLookup.getLocale(request));
			M365GwsSourceExplorer.SourceTreeBean userTreeBean = new M365GwsSourceExplorer.SourceTreeBean(true,
					false, 
					rootPath, 
					name,
					getItemIconPath(null, "Office 365/Users", false),
					null, 
					userTreeBeans);
			
			return userTreeBean;
		}
		// empty tree
		return new M365GwsSourceExplorer.SourceTreeBean();
	}
	
	/**
	 * Each user becomes a node with an empty child list, and unlicensed users are skipped when
	 * exclusion is on. A null selectedSet means no leftover selections are merged in.
	 */
	private static List<SourceTreeBean> buildUserBeans(boolean unlicensedUserExcluded, Collection<Office365UserNode> userlist, HashSet<String> selectedSet) {
		List<SourceTreeBean> userTreeBeans = new LinkedList<>();
		for (Office365UserNode file : userlist) {
			boolean isUnlicensedUser = file.isUnlicensed();
			if (unlicensedUserExcluded && isUnlicensedUser) {
				continue;
			}
			
			String key = file.getPath();
			String value = StringEscapeUtils.escapeHtml4(getItemLabel(file));
			SourceTreeBean userBean = new M365GwsSourceExplorer.SourceTreeBean(true,
					isUnlicensedUser, 
					StringEscapeUtils.escapeHtml4(key), 
					value,
					getItemIconPath(file, "Office 365/Users", isUnlicensedUser),
					null, 
					new LinkedList<>());
			userTreeBeans.add(userBean);
		}
		
		if (selectedSet != null) {
			// The loop iterates over a copy so that removing paths from selectedSet inside it does
			// not break the iteration.
			Iterator<String> iter = new HashSet<>(selectedSet).iterator();
			while (iter.hasNext()) {
				String path = iter.next();
				
				// user groups are not listed here
				if (path.startsWith("Office 365/Users (Group)")) {
					continue;
				}
				
				String[] fileNames = path.split("/");
				if (fileNames.length > 2) {
					String itemPath = StringEscapeUtils.escapeHtml4(path);
					String itemLabel = fileNames[2];
					SourceTreeBean newItem = new SourceTreeBean(
							false, 
							false, 
							itemPath, 
							itemLabel,
							getItemIconPath(null, "Office 365/Users", false),
							null, 
							new LinkedList<>());
					userTreeBeans.add(newItem);
					// Removing the path stops buildUserTree's later pass from seeing it again.
					selectedSet.remove(path);
				}
			}
		}
		
		// Users and leftover selections are sorted together, case-insensitively by display name.
		userTreeBeans = userTreeBeans.stream().sorted(Comparator.comparing(TreeBean::getDisplayName, String::compareToIgnoreCase)).collect(Collectors.toList());
		
		return userTreeBeans;
	}
	
	/**
	 * Build Source Browser for user tree
	 */
	private static Office365SourceBrowser buildUserTreeBrowser(User user, EditUserBean editUserBean, EditBackupSetBean newEditBip, BackupSet backupSetOrg, Policy policy, HttpServletRequest request) {
		// Returns null when the set is not Exchange Online, when it has no destination bean, or
		// when verification fails with an MFA or connection error.
		Office365AccessInfo destBip = null;
		EditDestinationBean editDestBip = null;
		if (newEditBip.getGeneral().isOffice365ExchangeOnline()) {
			editDestBip = newEditBip.getGeneral().getOffice365().getEditDestinationBean(); 
		}
		
		if (editDestBip == null) {
			return null;
		}
		// Bean settings are applied to a clone of the policy's destination, so the policy's own
		// destination object is not changed.
		destBip = (Office365AccessInfo) SessionManager.applyDestinationSettings(EditSource.getDestination(editDestBip, policy, true).clone(), editDestBip, true, policy, null);
		
		try {
			// Verify user account for modern authentication supported or not
			com.ixdaria.obx.core.profile.ProfileVerifier.verifyDestination(destBip, MessageLookup.getLocale(request), new File(ServerRun.getHomePath()), false);
			
			String key = destBip.getModernAuthToken();
			// An empty modern token means basic verification. In that case, modern authentication
			// counts as supported when there is no tenant id; otherwise it depends on the
			// connectivity check.
			if (key == null || "".equals(key)) {
				editDestBip.getOffice365().setVerifyStatus(VerifyStatus.BASIC_VERIFIED);
				String tenantId = destBip.getTenantId();
				editDestBip.getOffice365().setSupportModernAuthentication(tenantId == null || "".equals(tenantId) || Office365Connectivity.supportsModernAuthentication(destBip));
			} else {
				editDestBip.getOffice365().setVerifyStatus(VerifyStatus.MODERN_VERIFIED);
			}
		} catch (com.ixdaria.afc.cloud.office365.MfaRequiredException e) {
			// Backup Account MFA Authentication is needed
			UpdateMfaSettingsBean updateMfaSettingsBean = new UpdateMfaSettingsBean();
			// Pass current destBip to Session
			MfaLogin mfaLogin = new MfaLogin(destBip, null);
			// The MFA settings bean gets a clone of the destination bean and is stored in the
			// session so a later request can read it.
			updateMfaSettingsBean.init(mfaLogin, editDestBip.clone());
			request.getSession().setAttribute("UpdateMfaSettingsBean", updateMfaSettingsBean);

			// set need to change flag
			editDestBip.getOffice365().setNeedToUpdate(true);
			// The warning names the backup set and the exception message, with line breaks turned
			// into <br/>.
			String msg = CoreMessages.MessageBundle.getMessage("NEED_TO_UPDATE_OFFICE_365_MFA_SETTINGS_MSG", MessageLookup.getLocale(request), new Object[] {newEditBip.getGeneral().getName(), e.getMessage()});
			newEditBip.getGeneral().setWarnMessage(msg.replaceAll("\\r?\\n", "<br/>"));
			return null; // return null browser
		} catch (com.ixdaria.afc.cloud.office365.Office365ConnectionException e) {
			// connection settings need to be updated
			// set need to change flag
			newEditBip.getGeneral().getOffice365().getEditDestinationBean().getOffice365().setNeedToUpdate(true);
			String msg = CoreMessages.MessageBundle.getMessage("NEED_TO_UPDATE_OFFICE_365_MFA_SETTINGS_MSG", MessageLookup.getLocale(request), new Object[] {newEditBip.getGeneral().getName(), e.getMessage()});
			newEditBip.getGeneral().setWarnMessage(msg.replaceAll("\\r?\\n", "<br/>"));
			return null; // return null browser
		}
		
		// Create Source Browser
		Office365SourceBrowser browser = SessionManager.getSourceBrowser(user, request, backupSetOrg);
		return browser;
	}
	
	/**
	 * Each of the four roots maps to its localized all-items label; any other path gives an empty
	 * string.
	 */
	public static String getAllItemsLabel(String selectedItemsRootPath, Locale locale) {
		if ("Office 365/Users".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("ALL_USERS", locale, false, false, null);
		} else if ("Office 365/Groups".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("ALL_GROUPS", locale, false, false, null);
		} else if("Office 365/Site Collections".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("ALL_SITE_COLLECTIONS", locale, false, false, null);
		}else if("Office 365/Public Folders".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("ALL_PUBLIC_FOLDERS", locale, false, false, null);
		}else {
			return "";
		}
	}
	
	/**
	 * Uses the same root-to-key mapping as getAllItemsLabel but returns search labels, again with
	 * an empty string for other paths.
	 */
	public static String getSearchItemsLabel(String selectedItemsRootPath, Locale locale) {
		if ("Office 365/Users".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("SEARCH_USERS", locale, false, false, null);
		} else if ("Office 365/Groups".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("SEARCH_GROUPS", locale, false, false, null);
		} else if("Office 365/Site Collections".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("SEARCH_SITES", locale, false, false, null);
		}else if("Office 365/Public Folders".equals(selectedItemsRootPath)) {
			return com.ixdaria.cbs.core.util.LabelLookup.getMessage("SEARCH_PUBLIC_FOLDERS", locale, false, false, null);
		}else {
			return "";
		}
	}
}
