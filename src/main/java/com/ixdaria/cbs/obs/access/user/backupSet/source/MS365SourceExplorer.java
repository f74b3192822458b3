/*
 * Builds the selectable source tree for a Microsoft 365 backup set being edited.
 * updateSourceExplorer maps the form's source type to a category path and gets a backup manager
 * from verifyDestinationSession. When the set came from a shortcut, it applies the shortcut and
 * stores the tree from buildSpecifiedItemsBean in the bean's file explorer.
 * buildSpecifiedItemsBean lists the category's child nodes through addChildTreeBeans, and for
 * users adds a group tree through buildUsersRootTreeBean. These helpers share one set of selected
 * paths not yet matched to a node and remove paths as they match them, so call order decides where
 * missing items appear.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.MfaExpiredException;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.Office365Entry2;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.MailboxNode;
import com.ixdaria.obx.core.backup.office365.NodeContainer;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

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
 * Holds only static helpers; the selection-state checks and the tree and items bean types come
 * from M365GwsSourceExplorer.
 */
public class MS365SourceExplorer extends M365GwsSourceExplorer {
   /**
    * Returns at once for anything but an Exchange Online set, and also for an unknown source type;
    * when a manager is available, an ACB client or a request that needs no rebuild leaves the
    * explorer's items bean untouched.
    */
   public static void updateSourceExplorer(EditBackupSetBean bean, Policy policy, HttpServletRequest request, EditUserBean userBean) {
      if (!bean.getGeneral().isOffice365ExchangeOnline()) {
         return;
      }

      // The key is cached in the session under "EncryptionKey_" plus the set id, so later requests
      // reuse it; the form input is read and cached only when the session holds none or an empty
      // one.
      if (EditBackupSet.isAskEncryptionKey(bean)) {
         String encryptionKey = (String)request.getSession().getAttribute("EncryptionKey_" + bean.getGeneral().getId());
         if (encryptionKey == null || encryptionKey.isEmpty()) {
            encryptionKey = bean.getEncryptionKeyInput();
            request.getSession().setAttribute("EncryptionKey_" + bean.getGeneral().getId(), encryptionKey);
         }

         // Settings are re-applied only with a non-empty key and an existing destination bean;
         // they go onto a clone of the stored key's settings.
         if (encryptionKey != null && !encryptionKey.isEmpty() && bean.getGeneral().getOffice365().getEditDestinationBean() != null) {
            EditUser.editOffice365(bean.getKey(request, userBean, bean.getGeneral().getId()).clone().getApplicationSettings(), bean.getGeneral().getOffice365(), request, userBean.getClientType(), encryptionKey);
         }
      }

      BackupSet backupSet = ShowAccess.convertBackupSet(bean, request, false, policy, userBean);
      String sourceType = bean.getGeneral().getSourceType();
      String sourcePath = null;
      String sourceLabel;
      // A null source type counts as "usersSelect"; any other unknown value returns without
      // changes. For example, "sharePointSelect" gives the path "Office 365/Site Collections" and
      // the label "Site Collections".
      switch(sourceType != null ? sourceType : "usersSelect") {
      case "usersSelect":
         sourcePath = "Office 365/Users";
         sourceLabel = "Users";
         break;
      case "groupsSelect":
         sourcePath = "Office 365/Groups";
         sourceLabel = "Groups";
         break;
      case "sharePointSelect":
         sourcePath = "Office 365/Site Collections";
         sourceLabel = "Site Collections";
         break;
      case "publicFoldersSelect":
         sourcePath = "Office 365/Public Folders";
         sourceLabel = "Public Folders";
         break;
      default:
         return;
      }

      EditBackupSetBean addBackupSetBean = (EditBackupSetBean)request.getSession().getAttribute("addBackupSet");
      // Null when the set has no destination bean or the connection check failed; in both cases
      // the explorer gets an empty items bean, and a failed check has already put a warning on the
      // general bean.
      Office365SharePointBackupMgr backupMgr = verifyDestinationSession(ServerConfig.getInstance().getUser(backupSet.getUser().getID()), userBean, bean, backupSet, policy, request);
      if (backupMgr == null) {
         bean.getSource().getShowFileExplorer().setListFileBean(new MS365SourceExplorer$MS365SpecifiedItemsBean());
      } else {
         Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings)backupSet.getApplicationSettings();
         EditSourceBean$SourceShortcutBean sourceShortcut = bean.getSource().getSourceShortcut();
         // Done before the ACB check, so it applies to every client type whenever a manager was
         // obtained.
         EditUser.editPreV92Office365Settings(settings, sourceShortcut);
         boolean isAcb = userBean != null && "ACB".equals(userBean.getUserProfile().getClientType());
         if (!isAcb) {
            sourceShortcut = bean.getSource().getSourceShortcut();
            // Non-ACB sets must carry an EditSourceBean$Office365SourceShortcutBeanOBM; any other
            // shortcut type fails the request with a RuntimeException naming the set.
            if (!(sourceShortcut instanceof EditSourceBean$Office365SourceShortcutBeanOBM)) {
               throw new RuntimeException("[CloudSourceExplorer.execute] Mismatch SourceShortcutBean is found for Microsoft 365 backup set '" + bean.getGeneral().getName() + " (" + bean.getGeneral().getId() + ")'");
            }

            // With the explorer hidden, shortcuts are synced into the backup set and the advanced
            // select and deselect lists reloaded only when the request came from one of these
            // three actions.
            if (!bean.getGeneral().isShowSourceExplorer()) {
               String action = com.ixdaria.cbs.CbsWebUtil.getLastPathSegment(request); // getReferrerAction -> the last segment of the referer path (CloudSourceExplorer.getLastServletPath form)
               if ("EditUser.do".equals(action) || "EditGeneral.do".equals(action) || "VerifyO365Mfa.do".equals(action)) {
                  BackupSetHandler.syncShortcuts(backupSet, backupMgr, WebResources.getRequestLocale(request));
                  CloudSourceExplorer.reloadSourceBeanList(backupSet, bean.getSource().getAdvanced()); // updateAdvancedSettings -> reload the advanced bean's select/deselect lists from the synced set
               }
            } else if (bean.getSource().isFromShortcut()) {
               // The edit bean's unlicensed-user exclusion is used unless the add-wizard bean also
               // came from a shortcut, in which case the wizard's value wins.
               boolean excludeUnlicensed = bean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isUnlicensedUserExcluded();
               boolean addWizardExcludeUnlicensed = addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isUnlicensedUserExcluded();
               if (addBackupSetBean.getSource().isFromShortcut()) {
                  excludeUnlicensed = addWizardExcludeUnlicensed;
               }

               // Sets the exclusion on the Exchange manager too, when there is one, before the
               // shortcut is applied and the tree is built.
               ExchangeAppManager exchangeManager = backupMgr.getExchangeBackupMgr(); // the built Office365BackupMgr accessor of its Exchange manager
               if (exchangeManager != null) {
                  exchangeManager.getOptions().setUnlicensedUserExcluded(excludeUnlicensed);
               }

               MS365SourceExplorer$MS365SpecifiedItemsBean itemsBean;
               // The steps run in order: apply the shortcut to the set, reload the advanced lists
               // from it, keep a clone as the previous shortcut, clear the shortcut flag so the
               // next request does not rebuild, then build the tree. Any Throwable leaves an empty
               // tree, puts its message with CRLF turned into LF on the warning, and hides the
               // explorer.
               try {
                  EditSource.updateOffice365Source(sourceShortcut, backupSet, backupMgr);
                  CloudSourceExplorer.reloadSourceBeanList(backupSet, bean.getSource().getAdvanced()); // updateAdvancedSettings -> reloadSourceBeanList
                  bean.getSource().setPrevOffice365SourceShortcutBeanOBM((EditSourceBean$Office365SourceShortcutBeanOBM)sourceShortcut.clone());
                  bean.getSource().setFromShortcut(false);
                  itemsBean = buildSpecifiedItemsBean(request, backupMgr, backupSet, bean, sourceLabel, sourcePath, false, excludeUnlicensed);
               } catch (Throwable e) {
                  itemsBean = new MS365SourceExplorer$MS365SpecifiedItemsBean();
                  String message = e.getMessage() != null ? e.getMessage() : e.toString();
                  bean.getGeneral().setWarnMessage(message.replaceAll("\\r?\\n", "\n"));
                  bean.getGeneral().setShowSourceExplorer(false);
               }

               bean.getSource().getShowFileExplorer().setListFileBean(itemsBean);
            }
         }
      }
   }

   public static MS365SourceExplorer$MS365SpecifiedItemsBean buildSpecifiedItemsBean(HttpServletRequest request, Office365SharePointBackupMgr backupMgr, BackupSet backupSet, EditBackupSetBean bean, String sourceLabel, String sourcePath, boolean readOnly, boolean excludeUnlicensed) {
      return buildSpecifiedItemsBean(request, backupMgr, backupSet, bean, sourceLabel, sourcePath, readOnly, excludeUnlicensed, null);
   }

   /**
    * Produces the category root bean with its children, a users group tree (only for Users and
    * when not read-only, otherwise an empty bean), the category label, and the selected and
    * deselected paths as JSON array strings.
    */
   public static MS365SourceExplorer$MS365SpecifiedItemsBean buildSpecifiedItemsBean(HttpServletRequest request, Office365SharePointBackupMgr backupMgr, BackupSet backupSet, EditBackupSetBean bean, String sourceLabel, String sourcePath, boolean readOnly, boolean excludeUnlicensed, String pinnedPath) {
      List selectedSources = backupSet.getChildrenSelectedSource(sourcePath, true, false);
      Object groupSelectedSources = new ArrayList(0);
      List deselectedSources = backupSet.getDeselectedSourceList();
      // Deselections are kept only under the category path. The test is a plain prefix, so with
      // "Office 365/Users" a path such as "Office 365/Users (Group)/Sales" is kept as well.
      deselectedSources = filterPathsByPrefix(deselectedSources, sourcePath);
      // Starts as every selected path; the helpers below remove each path they match to a node,
      // leaving selected items that no longer exist at the source.
      HashSet remainingPaths = new HashSet(selectedSources);
      HashSet groupSelectedSet = new HashSet();
      // For users, selections made through groups under "Office 365/Users (Group)" are read too
      // and appended to the selected JSON further down.
      if ("Office 365/Users".equals(sourcePath)) {
         groupSelectedSources = backupSet.getChildrenSelectedSource("Office 365/Users (Group)", true, false);
         groupSelectedSet = new HashSet((Collection)groupSelectedSources);
      }

      List childBeans = new ArrayList();
      // The category path itself is dropped so it is not listed as a missing child.
      remainingPaths.remove(sourcePath);
      addChildTreeBeans(backupSet, remainingPaths, backupMgr, childBeans, sourcePath, readOnly, "Office 365/Site Collections".equals(sourcePath), excludeUnlicensed, pinnedPath);
      // addChildTreeBeans puts the pinned node at index 0, so that entry stays first and only the
      // rest is sorted by display name, ignoring case; index 0 is kept first whether or not a node
      // matched the pinned path.
      if (pinnedPath != null && childBeans.size() > 1) {
         // the pinned item stays first, the rest is sorted by name
         M365GwsSourceExplorer.SourceTreeBean pinnedBean = (M365GwsSourceExplorer.SourceTreeBean)childBeans.get(0);
         childBeans = (List)childBeans.subList(1, childBeans.size()).stream().sorted(Comparator.comparing(ShowFileExplorerBean.TreeBean::getDisplayName, String::compareToIgnoreCase)).collect(Collectors.toList());
         childBeans.add(0, pinnedBean);
      } else {
         childBeans = (List)childBeans.stream().sorted(Comparator.comparing(ShowFileExplorerBean.TreeBean::getDisplayName, String::compareToIgnoreCase)).collect(Collectors.toList());
      }

      // remainingPaths still holds the missing paths here, as addChildTreeBeans lists them without
      // removing them; the users tree may then take some of them under its Ungrouped group.
      M365GwsSourceExplorer.SourceTreeBean usersRootBean = null;
      if (!readOnly) {
         usersRootBean = buildUsersRootTreeBean(backupSet, request, backupMgr, remainingPaths, sourcePath, excludeUnlicensed);
      } else {
         usersRootBean = new M365GwsSourceExplorer.SourceTreeBean();
      }

      JSONArray selectedArray = new JSONArray(selectedSources);
      Iterator iterator = ((List)groupSelectedSources).iterator();

      while(iterator.hasNext()) {
         String groupPath = (String)iterator.next();
         selectedArray.put(groupPath);
      }

      String selectedJson = selectedArray.toString();
      String deselectedJson = new JSONArray(deselectedSources).toString();
      // The root is collapsed in read-only mode or when nothing under the category is selected,
      // and shown as partial when only part of it is.
      int selectionState = getPathSelectionState(backupSet, sourcePath);
      boolean collapsed = readOnly || !isFullySelected(selectionState) && !isPartiallySelected(selectionState);
      M365GwsSourceExplorer.SourceTreeBean rootBean = new M365GwsSourceExplorer.SourceTreeBean(true, false, collapsed, isPartiallySelected(selectionState), StringEscapeUtils.escapeHtml4(sourcePath), getAllItemsLabel(sourcePath, WebResources.getRequestLocale(request)), getItemIconUrl(null, sourcePath, false), null, childBeans);
      return new MS365SourceExplorer$MS365SpecifiedItemsBean(rootBean, usersRootBean, sourceLabel, selectedJson, deselectedJson);
   }

   /**
    * Returns a new list of the paths that start with prefix, in their original order; an empty
    * input gives an empty list.
    */
   public static List<String> filterPathsByPrefix(List<String> paths, String prefix) {
      return (List)paths.stream().filter((path) -> path.startsWith(prefix)).collect(Collectors.toList());
   }

   /**
    * Null gives an empty string. Nodes whose folder is MAILBOX or GROUP, and nodes without an
    * Office365Attribute, show "display name (name)", for example "Sales (sales01)", or just the
    * name when the display name is null or empty; other nodes show their display name.
    */
   private static String getItemDisplayName(CloudNode node) {
      if (node == null) {
         return "";
      } else {
         Office365Attribute attribute = node.getAttribute() instanceof Office365Attribute o365Attribute ? o365Attribute : null; // built CloudNode.getAttribute is the FileAttribute base; Microsoft 365 nodes carry Office365Attribute
         String displayName = node.getDisplayName();
         if (attribute != null && attribute.getFolder() != Office365DummyFolder.MAILBOX && attribute.getFolder() != Office365DummyFolder.GROUP) {
            return displayName;
         } else {
            // mailboxes and groups are shown as "display name (name)"
            String name = node.getName();
            String label = displayName != null && !"".equals(displayName) ? displayName + " (" + name + ")" : name;
            return label;
         }
      }
   }

   /**
    * Appends one bean per child node of sourcePath to treeBeans, removing each node's path from
    * remainingPaths, then one bean per leftover path that is not a user group path. Does nothing
    * without a backup manager.
    */
   private static void addChildTreeBeans(BackupSet backupSet, HashSet<String> remainingPaths, Office365SharePointBackupMgr backupMgr, List<M365GwsSourceExplorer.SourceTreeBean> treeBeans, String sourcePath, boolean readOnly, boolean isSiteCollections, boolean excludeUnlicensed, String pinnedPath) {
      if (backupMgr == null) {
         return;
      }

      boolean isUsers = "Office 365/Users".equals(sourcePath);
      List nodes = backupMgr.getChildNodes(sourcePath);
      Iterator iterator = nodes.iterator();

      String path;
      while(iterator.hasNext()) {
         CloudNode node = (CloudNode)iterator.next();
         boolean unlicensed = (node instanceof MailboxNode && ((MailboxNode)node).isUnlicensed());
         // An unlicensed mailbox is skipped only under Users with exclusion on; elsewhere, or with
         // exclusion off, it is listed and flagged as unlicensed.
         if (!isUsers || !excludeUnlicensed || !unlicensed) {
            path = node.getPath();
            remainingPaths.remove(path);
            String displayName = StringEscapeUtils.escapeHtml4(getItemDisplayName(node));
            String itemPath = path;
            // In the read-only Site Collections view the bean shows the site URL instead of the
            // node path when the SharePoint element is set; the selection state still comes from
            // the node path.
            if (readOnly && isSiteCollections && node.getAttribute() instanceof SharePointAttribute) {
               SharePointAttribute attribute = (SharePointAttribute)node.getAttribute();
               if (attribute.getElement() != null) {
                  itemPath = attribute.getElement().getSiteUrl();
               }
            }

            String escapedPath = StringEscapeUtils.escapeHtml4(itemPath);
            int selectionState = getPathSelectionState(backupSet, path); // getNodeSelectionState(set, node) -> base getPathSelectionState of the node's path
            M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(true, unlicensed, readOnly || !isFullySelected(selectionState) && !isPartiallySelected(selectionState), isPartiallySelected(selectionState), escapedPath, displayName, getItemIconUrl(node, sourcePath, unlicensed), null, null);
            // The node whose path equals pinnedPath goes to the front; buildSpecifiedItemsBean
            // relies on this to keep it first when sorting.
            if (pinnedPath != null && path.equals(pinnedPath)) {
               treeBeans.add(0, treeBean);
            } else {
               treeBeans.add(treeBean);
            }
         }
      }

      // selected paths that no longer exist at the source
      iterator = remainingPaths.iterator();

      while(iterator.hasNext()) {
         path = (String)iterator.next();
         // A missing item needs at least three path segments and takes its name from the third:
         // "Office 365/Users/Jo" gives "Jo", while "Office 365/Users" is skipped. Group paths are
         // left to the users tree.
         String[] parts = path.split("/");
         if (parts.length > 2 && !path.startsWith("Office 365/Users (Group)")) {
            String name = parts[2];
            int selectionState = getPathSelectionState(backupSet, path);
            M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(false, false, readOnly || !isFullySelected(selectionState) && !isPartiallySelected(selectionState), isPartiallySelected(selectionState), StringEscapeUtils.escapeHtml4(path), StringEscapeUtils.escapeHtml4(name), getItemIconUrl(null, sourcePath, false), null, null);
            treeBeans.add(treeBean);
         }
      }

   }

   /**
    * Icon by category, with an empty URL for any other path. Under Users, the Ungrouped path is
    * matched ignoring case, other group paths by a case-sensitive prefix, and other nodes,
    * including a null node, get the user or unlicensed icon.
    */
   private static String getItemIconUrl(CloudNode node, String sourcePath, boolean unlicensed) {
      String iconUrl = "";
      switch(sourcePath) {
      case "Office 365/Users":
         if (node != null && "Office 365/Users (Group)/Ungrouped".equalsIgnoreCase(node.getPath())) {
            iconUrl = "/cbs/getImages/images/rcmdsrc_Ungrouped_18.png?type=img";
         } else if (node != null && node.getPath().startsWith("Office 365/Users (Group)")) {
            iconUrl = "/cbs/getImages/images/rcmdsrc_UserGroup_18.png?type=img";
         } else {
            iconUrl = unlicensed ? "/cbs/getImages/images/rcmdsrc_Unlicensed_18.png?type=img" : "/cbs/getImages/images/rcmdsrc_User_18.png?type=img";
         }
         break;
      case "Office 365/Groups":
         iconUrl = "/cbs/getImages/images/rcmdsrc_Group_18.png?type=img";
         break;
      case "Office 365/Site Collections":
         iconUrl = "/cbs/getImages/images/rcmdsrc_Site_18.png?type=img";
         break;
      case "Office 365/Public Folders":
         iconUrl = "/cbs/getImages/images/rcmdsrc_PublicFolder_18.png?type=img";
      }

      return iconUrl;
   }

   /**
    * Builds the users root bean, labeled from the ALL_USERS message, with one bean per user group
    * and its members; for any other category or without a manager it returns an empty bean. Group
    * beans are always built collapsed and not partial, whatever their selection.
    */
   private static M365GwsSourceExplorer.SourceTreeBean buildUsersRootTreeBean(BackupSet backupSet, HttpServletRequest request, Office365SharePointBackupMgr backupMgr, HashSet<String> remainingPaths, String sourcePath, boolean excludeUnlicensed) {
      if (backupMgr != null && "Office 365/Users".equals(sourcePath)) {
         List<M365GwsSourceExplorer.SourceTreeBean> treeBeans = new LinkedList<>();

         try {
            NodeContainer container = backupMgr.getAllNodeContainer("Office 365/Users");
            List<Office365Entry2> groupEntries = new ArrayList<>();
            // Each member-map entry pairs a group node with its mailbox nodes; they are wrapped in
            // Office365Entry2 objects first, and entries whose group node is null are skipped
            // below.
            for (Map.Entry entry : container.getMemberMap().entrySet()) {
               CloudNode groupNode = (CloudNode)entry.getKey();
               Office365Entry2 groupEntry = new Office365Entry2(groupNode);
               for (MailboxNode member : (List<MailboxNode>)entry.getValue()) {
                  groupEntry.addMember(member);
               }

               groupEntries.add(groupEntry);
            }

            for (Office365Entry2 groupEntry : groupEntries) {
               CloudNode groupNode = groupEntry.getItem();
               if (groupNode == null) {
                  continue;
               }

               String groupPath = groupNode.getPath();
               String displayName = StringEscapeUtils.escapeHtml4(groupEntry.getDisplayName());
               // Only the Ungrouped group receives remainingPaths, so missing user paths are
               // listed under it and removed from the set before the loop below looks at the group
               // paths.
               List<M365GwsSourceExplorer.SourceTreeBean> memberBeans = buildUserTreeBeans(backupSet, excludeUnlicensed, groupEntry.getMembers(), "Office 365/Users (Group)/Ungrouped".equals(groupPath) ? remainingPaths : null);
               M365GwsSourceExplorer.SourceTreeBean groupBean = new M365GwsSourceExplorer.SourceTreeBean(true, false, true, false, StringEscapeUtils.escapeHtml4(groupPath), displayName, getItemIconUrl(groupNode, sourcePath, false), null, memberBeans);
               treeBeans.add(groupBean);
            }

            // Selected group paths still in remainingPaths, with at least three segments, become
            // group beans named after their third segment, so "Office 365/Users (Group)/Sales"
            // becomes "Sales".
            for (String path : remainingPaths) {
               if (!path.startsWith("Office 365/Users (Group)")) {
                  continue;
               }

               String[] parts = path.split("/");
               if (parts.length <= 2) {
                  continue;
               }

               String name = parts[2];
               treeBeans.add(new M365GwsSourceExplorer.SourceTreeBean(true, false, true, false, StringEscapeUtils.escapeHtml4(path), StringEscapeUtils.escapeHtml4(name), getItemIconUrl(null, sourcePath, false), null, null));
            }

            // groups by name, the "Ungrouped" group always last
            treeBeans = (List)treeBeans.stream().sorted((first, second) -> {
               // Null beans sort first, the Ungrouped bean sorts after the others, and the rest
               // compare by display name ignoring case. If anything above throws, this sort is
               // skipped too, so the groups collected so far stay unsorted.
               if (first == null) {
                  return second != null ? -1 : 0;
               } else if (second == null) {
                  return 1;
               } else if ("Office 365/Users (Group)/Ungrouped".equalsIgnoreCase(first.getPath())) {
                  return 1;
               } else {
                  return "Office 365/Users (Group)/Ungrouped".equalsIgnoreCase(second.getPath()) ? -1 : first.getDisplayName().compareToIgnoreCase(second.getDisplayName());
               }
            }).collect(Collectors.toList());
         } catch (Throwable e) {
            // the tree is shown with the groups gathered so far
         }

         // The root's collapsed and partial flags follow the selection state of the Users path
         // itself.
         int selectionState = getPathSelectionState(backupSet, sourcePath);
         String allUsersLabel = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("ALL_USERS", WebResources.getRequestLocale(request));
         boolean collapsed = !isFullySelected(selectionState) && !isPartiallySelected(selectionState);
         return new M365GwsSourceExplorer.SourceTreeBean(true, false, collapsed, isPartiallySelected(selectionState), sourcePath, allUsersLabel, getItemIconUrl(null, "Office 365/Users", false), null, treeBeans);
      } else {
         return new M365GwsSourceExplorer.SourceTreeBean();
      }
   }

   /**
    * One bean per member, skipping unlicensed members when excluded, each with an empty child
    * list; the result is sorted by display name ignoring case.
    */
   private static List<M365GwsSourceExplorer.SourceTreeBean> buildUserTreeBeans(BackupSet backupSet, boolean excludeUnlicensed, Collection<MailboxNode> members, HashSet<String> remainingPaths) {
      List treeBeans = new LinkedList();
      Iterator iterator = members.iterator();

      String displayName;
      while(iterator.hasNext()) {
         MailboxNode member = (MailboxNode)iterator.next();
         boolean unlicensed = member.isUnlicensed();
         if (!excludeUnlicensed || !unlicensed) {
            String path = member.getPath();
            displayName = StringEscapeUtils.escapeHtml4(getItemDisplayName(member));
            int selectionState = getPathSelectionState(backupSet, path); // getNodeSelectionState(set, member) -> base getPathSelectionState of its path
            M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(true, unlicensed, !isFullySelected(selectionState) && !isPartiallySelected(selectionState), isPartiallySelected(selectionState), StringEscapeUtils.escapeHtml4(path), displayName, getItemIconUrl(member, "Office 365/Users", unlicensed), null, new LinkedList());
            treeBeans.add(treeBean);
         }
      }

      // When remainingPaths is given, each non-group path with at least three segments becomes a
      // bean named by its third segment and is removed from the caller's set; the loop walks a
      // copy so those removals do not break the iteration.
      if (remainingPaths != null) {
         HashSet pathsCopy = new HashSet(remainingPaths);
         Iterator pathIterator = pathsCopy.iterator();

         while(pathIterator.hasNext()) {
            String path = (String)pathIterator.next();
            if (!path.startsWith("Office 365/Users (Group)")) {
               String[] parts = path.split("/");
               if (parts.length > 2) {
                  displayName = StringEscapeUtils.escapeHtml4(parts[2]);
                  int selectionState = getPathSelectionState(backupSet, path);
                  M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(false, false, !isFullySelected(selectionState) && !isPartiallySelected(selectionState), isPartiallySelected(selectionState), StringEscapeUtils.escapeHtml4(path), displayName, getItemIconUrl(null, "Office 365/Users", false), null, new LinkedList());
                  treeBeans.add(treeBean);
                  remainingPaths.remove(path);
               }
            }
         }
      }

      return (List)treeBeans.stream().sorted(Comparator.comparing(ShowFileExplorerBean.TreeBean::getDisplayName, String::compareToIgnoreCase)).collect(Collectors.toList());
   }

   /**
    * Checks the destination's credentials by opening an Exchange manager with them and only then
    * returns a session manager; null means there is no destination bean or the check failed, with
    * a warning left on the general bean.
    */
   private static Office365SharePointBackupMgr verifyDestinationSession(User user, EditUserBean userBean, EditBackupSetBean bean, BackupSet backupSet, Policy policy, HttpServletRequest request) {
      EditDestinationBean destinationBean = null;
      if (bean.getGeneral().isOffice365ExchangeOnline()) {
         destinationBean = bean.getGeneral().getOffice365().getEditDestinationBean();
      }

      if (destinationBean == null) {
         return null;
      } else {
         AppCredentials credentials = (AppCredentials)SessionManager.resolveAccessInfo(EditSource.getDestination(destinationBean, policy, true).clone(), destinationBean, true, policy, null);

         try {
            BackupSetHandler.openExchangeManagerWithOption(credentials, WebResources.getRequestLocale(request), new File(AbstractCommandJob.getTempPath()), false);
            // A non-empty auth token marks modern authentication as verified; otherwise basic
            // authentication is marked verified and the modern-auth state is reset on the
            // credentials.
            if (credentials.getAuthToken() != null && !"".equals(credentials.getAuthToken())) {
               destinationBean.getOffice365().setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.MODERN_VERIFIED);
            } else {
               destinationBean.getOffice365().setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);
               credentials.resetModernAuth();
            }
         } catch (MfaExpiredException e) {
            // An expired MFA setting stores an UpdateMfaSettingsBean, built from the credentials
            // and a clone of the destination bean, in the session, flags the destination for
            // update and sets a warning with line breaks turned into <br/>.
            GraphAuthHelper authClient = new GraphAuthHelper(credentials, null);
            UpdateMfaSettingsBean mfaSettingsBean = new UpdateMfaSettingsBean();
            mfaSettingsBean.init(authClient, destinationBean.clone());
            request.getSession().setAttribute("UpdateMfaSettingsBean", mfaSettingsBean);
            destinationBean.getOffice365().setNeedToUpdate(true);
            String message = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("NEED_TO_UPDATE_OFFICE_365_MFA_SETTINGS_MSG", WebResources.getRequestLocale(request), new Object[]{bean.getGeneral().getName(), e.getMessage()});
            bean.getGeneral().setWarnMessage(message.replaceAll("\\r?\\n", "<br/>"));
            return null;
         } catch (Exception e) {
            // Any other failure sets the same update flag and the same warning message text,
            // filled with this exception's message.
            bean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().setNeedToUpdate(true);
            String message = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("NEED_TO_UPDATE_OFFICE_365_MFA_SETTINGS_MSG", WebResources.getRequestLocale(request), new Object[]{bean.getGeneral().getName(), e.getMessage()});
            bean.getGeneral().setWarnMessage(message.replaceAll("\\r?\\n", "<br/>"));
            return null;
         }

         // Reached only after a successful check.
         return SessionManager.getOffice365Session(user, request, backupSet); // getBackupManager -> 009 getOffice365Session
      }
   }

   /**
    * Localized "all items" label for the four category paths; any other path, null included, gives
    * an empty string.
    */
   public static String getAllItemsLabel(String sourcePath, Locale locale) {
      if ("Office 365/Users".equals(sourcePath)) {
         return MessageHelper.getMessage("ALL_USERS", locale, false, false, null);
      } else if ("Office 365/Groups".equals(sourcePath)) {
         return MessageHelper.getMessage("ALL_GROUPS", locale, false, false, null);
      } else if ("Office 365/Site Collections".equals(sourcePath)) {
         return MessageHelper.getMessage("ALL_SITE_COLLECTIONS", locale, false, false, null);
      } else {
         return "Office 365/Public Folders".equals(sourcePath) ? MessageHelper.getMessage("ALL_PUBLIC_FOLDERS", locale, false, false, null) : "";
      }
   }

   /**
    * Localized search prompt for the same four category paths, again empty for any other path.
    */
   public static String getSearchLabel(String sourcePath, Locale locale) {
      if ("Office 365/Users".equals(sourcePath)) {
         return MessageHelper.getMessage("SEARCH_USERS", locale, false, false, null);
      } else if ("Office 365/Groups".equals(sourcePath)) {
         return MessageHelper.getMessage("SEARCH_GROUPS", locale, false, false, null);
      } else if ("Office 365/Site Collections".equals(sourcePath)) {
         return MessageHelper.getMessage("SEARCH_SITES", locale, false, false, null);
      } else {
         return "Office 365/Public Folders".equals(sourcePath) ? MessageHelper.getMessage("SEARCH_PUBLIC_FOLDERS", locale, false, false, null) : "";
      }
   }
}
