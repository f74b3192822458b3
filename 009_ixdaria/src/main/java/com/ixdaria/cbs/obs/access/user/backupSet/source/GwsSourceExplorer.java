/*
 * Builds the Google Workspace source-selection tree that the backup set editor shows. When the set
 * is Google Workspace type and its source came from a shortcut, refreshFromShortcut applies the
 * encryption key, converts the edit bean into a BackupSet and opens an organization-scope session.
 * It then writes the shortcut choices into that set and stores the bean returned by buildListBean
 * on the source's file explorer. buildListBean reads the set's selected and deselected paths and
 * asks addTreeNodes to list users or shared drives; in group mode it also builds Google groups
 * through addGroupNodes and toTreeBeans. It then sorts the nodes and packs them with JSON arrays
 * of the paths to auto select and de-select. Selected paths that the session no longer lists are
 * added as warning nodes, so the selection stays visible.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.google.workspace.GwsClient;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.cbs.GroupNode;
import com.ixdaria.cbs.GroupNodeComparator;
import com.ixdaria.cbs.LocaleResolver;
import com.ixdaria.cbs.RestoreNode;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceSession;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.google.api.services.directory.model.Group;
import com.google.api.services.directory.model.Member;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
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
 * Every method here is static and keeps no state between calls; SourceTreeBean,
 * applyAdvancedSettings and filterByPrefix come from the superclass.
 */
public class GwsSourceExplorer extends M365GwsSourceExplorer
{
	/**
	 * When it does not return early, it always ends by storing a list bean on the source's file
	 * explorer: the built one, or an empty one with a warning if any step throws. Clearing the
	 * from-shortcut flag makes later calls return early until the flag is set again.
	 */
	public static void refreshFromShortcut(EditBackupSetBean aEditBackupSetBean, Policy aUserPolicy,
										   HttpServletRequest aRequest, EditUserBean aEditUserBean)
	{
		// Skip if it's not Google Workspace type or the user did not set any source shortcut.
		if (!aEditBackupSetBean.getGeneral().isGWSType() || !aEditBackupSetBean.getSource().isFromShortcut())
		{
			return;
		}

		GwsSourceExplorer$GwsSpecifiedItemsBean listFileBean = null;

		try
		{
			// Runs before the conversion below, which reads the same edit bean.
			applyEncryptionKey(aEditBackupSetBean, aRequest, aEditUserBean);

			BackupSet lBackupSet = ShowAccess.convertBackupSet(aEditBackupSetBean, aRequest, false,
															   aUserPolicy, aEditUserBean);

			// Get path of selected resource type
			String sSourcePath = "";
			String sTreeBeanTopNodeDisplayName = "";
			String selectedSourceType = aEditBackupSetBean.getGeneral().getSourceType();
			// A null or empty type, or one ending in the Users suffix, selects Users. A type
			// ending in the Shared Drives suffix selects Shared Drives. Any other type leaves both
			// strings empty.
			if (selectedSourceType != null && !selectedSourceType.isEmpty() &&
					!selectedSourceType.endsWith(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.sOtherHtmlIdSuffix))
			{
				if (selectedSourceType.endsWith(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.sOtherHtmlIdSuffix))
				{
					sSourcePath = "Google Workspace/Shared Drives";
					sTreeBeanTopNodeDisplayName = "Shared Drives";
				}
			}
			else
			{
				sSourcePath = "Google Workspace/Users";
				sTreeBeanTopNodeDisplayName = "Users";
			}


			// Get Google Workspace session
			GoogleWorkspaceSession lGwsSession = SessionManager
					.getGoogleWorkspaceSession(ServerContext.getInstance().getUser(lBackupSet.getUser().getID()), aRequest,
											   lBackupSet);

			// Only an organization-scope client may list users and drives here; otherwise the
			// RuntimeException is caught below and shown as a warning.
			if (!((GwsClient) lGwsSession.getClient()).isOrganizationScope())
			{
				throw new RuntimeException("[GWSSourceExplorer.listFiles] Backup scope is not Organization!");
			}

			EditSourceBean$SourceShortcutBean lSrecom = aEditBackupSetBean.getSource().getSourceShortcut();

			if (!(lSrecom instanceof EditSourceBean$GWSSourceShortcutBean))
			{
				throw new RuntimeException(
						"[GWSSourceExplorer.listFiles] Mismatch SourceShortcutBean is found" +
								" for Google Workspace backup set '" + aEditBackupSetBean.getGeneral().getName() +
								" (" + (aEditBackupSetBean.getGeneral().getId()) + ")'");
			}
			// The order matters: the shortcut is written into the backup set and advanced settings
			// are applied before the tree is listed from it. A clone is kept as the previous
			// shortcut bean, so later edits to the live bean do not change the snapshot.
			EditSource.updateGWSSource(lSrecom, lBackupSet, lGwsSession);
			applyAdvancedSettings(lBackupSet, aEditBackupSetBean.getSource().getAdvanced());
			aEditBackupSetBean.getSource()
					.setPrevGWSSourceShortcutBean((EditSourceBean$GWSSourceShortcutBean) lSrecom.clone());
			aEditBackupSetBean.getSource().setFromShortcut(false);
			// Passing false for the selected-group mode turns group mode on when the source is
			// Users; no path is pinned.
			listFileBean = buildListBean(aRequest, lGwsSession, lBackupSet, sTreeBeanTopNodeDisplayName, sSourcePath,
									   false, null);
		}
		catch (Throwable t)
		{
			listFileBean = new GwsSourceExplorer$GwsSpecifiedItemsBean();
			// Throwable.toString gives the class name and message; line breaks become <br/> so
			// that a multi-line message keeps its lines in the HTML warning.
			aEditBackupSetBean.getGeneral().setWarnMessage(t.toString().replaceAll("\\r?\\n", "<br/>"));
			aEditBackupSetBean.getGeneral().setShowSourceExplorer(false);
		}

		aEditBackupSetBean.getSource().getShowFileExplorer().setListFileBean(listFileBean);
	}

	/**
	 * Takes the encryption key kept in the HTTP session (or the one entered by the user)
	 * and applies it to the Google Workspace settings of the backup set.
	 *
	 * @param aEditBackupSetBean {@link EditBackupSetBean}
	 * @param aRequest           {@link HttpServletRequest}
	 * @param aEditUserBean      {@link EditUserBean}
	 */
	public static void applyEncryptionKey(EditBackupSetBean aEditBackupSetBean,
										  HttpServletRequest aRequest,
										  EditUserBean aEditUserBean)
	{
		if (!EditBackupSet.isAskEncryptionKey(aEditBackupSetBean))
		{
			return;
		}
		// The key is kept per backup set, under "EncryptionKey_" plus the set ID. A non-empty key
		// already in the session wins over the user's input; otherwise the input is stored, and
		// under the Servlet API a null input removes the attribute.
		String encryptionKey = (String) aRequest.getSession()
				.getAttribute("EncryptionKey_" + aEditBackupSetBean.getGeneral().getId());
		if (encryptionKey == null || encryptionKey.isEmpty())
		{
			encryptionKey = aEditBackupSetBean.getEncryptionKeyInput();
			aRequest.getSession()
					.setAttribute("EncryptionKey_" + aEditBackupSetBean.getGeneral().getId(), encryptionKey);
		}
		// The Google Workspace settings are edited only when there is a non-empty key and a
		// destination bean. They are edited against a clone of the set's key object.
		if (encryptionKey != null && !encryptionKey.isEmpty() &&
				aEditBackupSetBean.getGeneral().getGws().getEditDestinationBean() != null)
		{
			EditUser.editGWS(aEditBackupSetBean.getKey(aRequest, aEditUserBean, aEditBackupSetBean.getGeneral().getId())
									 .clone().getApplicationSettings(),
							 aEditBackupSetBean.getGeneral().getGws(),
							 aRequest,
							 aEditUserBean.getClientType(),
							 encryptionKey);
		}
	}

	/**
	 * The returned bean holds two roots: a flat list of every listed node under the "all" display
	 * name, and a group root used only in group mode. Group mode applies only to "Google
	 * Workspace/Users" with aIsSelectedGroupMode false. For "Google Workspace/Shared Drives" the
	 * group root is a default bean and no group paths are selected.
	 */
	public static GwsSourceExplorer$GwsSpecifiedItemsBean buildListBean(HttpServletRequest aRequest,
													  GoogleWorkspaceSession aGwsSession,
													  BackupSet aBackupSet,
													  String aTopTreeBeanName,
													  String aSourceType,
													  boolean aIsSelectedGroupMode,
													  String aPinnedPath)
	{
		// Selected in backup set (strictly selected)
		List<String> selectedList = aBackupSet.getChildrenSelectedSource(aSourceType, true, false);
		boolean isGroupMode = false;
		List<String> selectedGroupList = new ArrayList<>(0);
		// De-selected in backup set (strictly de-selected)
		List<String> deselectedList = filterByPrefix(aBackupSet.getDeselectedSourceList(), aSourceType);
		// This copy is consumed by addTreeNodes, which removes each listed path and turns what is
		// left into warning nodes. selectedList itself stays whole for the auto-select JSON.
		HashSet<String> selectedSet = new HashSet<>(selectedList);

		if ("Google Workspace/Users".equals(aSourceType))
		{
			String sSelectedGroupSourceType = "Google Workspace/Users (Group)";
			selectedGroupList = aBackupSet.getChildrenSelectedSource(sSelectedGroupSourceType, true, false);
			// For example, Users with aIsSelectedGroupMode false gives isGroupMode true; with true
			// it gives false, and only the flat list is built.
			isGroupMode = !aIsSelectedGroupMode;
		}

		List<M365GwsSourceExplorer.SourceTreeBean> childNodeBeanList = new ArrayList<>();
		List<M365GwsSourceExplorer.SourceTreeBean> groupNodeBeanList = new ArrayList<>();
		addTreeNodes(selectedSet, aGwsSession, childNodeBeanList, aSourceType, aPinnedPath, groupNodeBeanList,
					 isGroupMode, aIsSelectedGroupMode);
		M365GwsSourceExplorer.SourceTreeBean rootTreeBean;
		// Outside group mode addGroupNodes never runs, so groupNodeBeanList stays empty and a
		// default bean stands in for the group root.
		if (!isGroupMode)
		{
			rootTreeBean = new M365GwsSourceExplorer.SourceTreeBean();
		}
		else
		{
			rootTreeBean = new M365GwsSourceExplorer.SourceTreeBean(true, false, aSourceType,
																	CoreMessages.getMessage(
																			"ALL_USERS",
																			LocaleResolver.getLocale(
																					aRequest)),
																	getIconPath((GroupNode) null, aSourceType), null,
																	groupNodeBeanList);
		}

		// Sort the childNodeBeanList alphabetically.
		// The node of the pinned path is kept at the top of the list.
		List<M365GwsSourceExplorer.SourceTreeBean> sortedNodeBeanList;
		// This relies on addTreeNodes having inserted the pinned node at index 0. Only the rest of
		// the list is sorted, case-insensitively by display name, and the first node is put back
		// on top. A list of one node needs no sorting.
		if (aPinnedPath != null && childNodeBeanList.size() > 1)
		{
			M365GwsSourceExplorer.SourceTreeBean pinnedNodeBean = childNodeBeanList.get(0);
			sortedNodeBeanList = childNodeBeanList.subList(1, childNodeBeanList.size()).stream()
					.sorted(Comparator.comparing(ShowFileExplorerBean.TreeBean::getDisplayName, String::compareToIgnoreCase))
					.collect(Collectors.toList());
			sortedNodeBeanList.add(0, pinnedNodeBean);
		}
		else
		{
			sortedNodeBeanList = childNodeBeanList.stream()
					.sorted(Comparator.comparing(ShowFileExplorerBean.TreeBean::getDisplayName, String::compareToIgnoreCase))
					.collect(Collectors.toList());
		}

		// Paths to auto select
		JSONArray joSelectedList = new JSONArray(selectedList);

		// Selected group paths are appended, so one auto-select list covers both user and group
		// paths.
		for (String selectedGroup : selectedGroupList)
		{
			joSelectedList.put(selectedGroup);
		}

		String restoreSelectedList = joSelectedList.toString();
		// Paths to auto de-select
		String restoreDeselectedList = new JSONArray(deselectedList).toString();

		// The value of the flat root is the HTML-escaped source type. Its label comes from
		// getAllDisplayName, which is empty for any other type.
		GwsSourceExplorer$GwsSpecifiedItemsBean listFileBean = new GwsSourceExplorer$GwsSpecifiedItemsBean(
				new M365GwsSourceExplorer.SourceTreeBean(true, false, StringEscapeUtils.escapeHtml4(aSourceType),
														 getAllDisplayName(aSourceType, LocaleResolver.getLocale(aRequest)),
														 getIconPath((GroupNode) null, aSourceType), null, sortedNodeBeanList),
				rootTreeBean, aTopTreeBeanName, restoreSelectedList, restoreDeselectedList);
		return listFileBean;
	}

	/**
	 * Add tree nodes to the childNodeBeanList from the gwsSession provided.
	 *
	 * @param allSelectedSourceSet         The hash set containing all selected source.
	 *                                     After running this method, this set will contain source
	 *                                     which are not found from the selection.
	 * @param gwsSession                   The GoogleWorkspaceSession to get tree nodes from.
	 * @param childNodeBeanList            The child tree bean list object to add nodes to.
	 * @param sourceType                   The source path to list nodes from.
	 * @param pinnedPath                   Path of the node to put first, or null.
	 * @param groupNodeBeanList            The list to add group nodes to.
	 * @param groupByGroup                 True if the nodes are also grouped by Google group.
	 * @param isSelectedViewChecked        Passed on when listing the nodes.
	 */
	private static void addTreeNodes(HashSet<String> allSelectedSourceSet, GoogleWorkspaceSession gwsSession,
									  List<M365GwsSourceExplorer.SourceTreeBean> childNodeBeanList,
									  String sourceType, String pinnedPath,
									  List<M365GwsSourceExplorer.SourceTreeBean> groupNodeBeanList,
									  boolean groupByGroup,
									  boolean isSelectedViewChecked)
	{
		// With no session nothing is listed: both lists and the selected set are left unchanged.
		if (gwsSession == null)
		{
			return;
		}

		List<RestoreNode> childNodes = new ArrayList<>();
		List<GroupNode> rootGroupNodes = new LinkedList<>();

		if (groupByGroup)
		{
			// Nodes are keyed by name, and members are looked up by member ID, so a node joins a
			// group only when its name equals that ID. Members with no listed node are skipped. A
			// node can join several groups, and a group with no listed members is still added.
			HashMap<String, RestoreNode> childNodeMap = new HashMap<>();
			Iterator<RestoreNode> childNodeIter = gwsSession.listNodes(sourceType, null, null, isSelectedViewChecked);
			childNodeIter.forEachRemaining(restoreNode ->
					childNodeMap.put(restoreNode.getName(), restoreNode));

			GwsClient gwsClient = (GwsClient) gwsSession.getClient();
			// key = group ID
			// value = list of group members
			Map<String, List<Member>> groupMemberMap = gwsClient.getGroupMembers();

			for (Map.Entry<String, List<Member>> entry : groupMemberMap.entrySet())
			{
				String groupId = entry.getKey();
				List<Member> groupMemberList = entry.getValue();
				Group group = gwsClient.getGroup(groupId);
				GroupNode groupNode = new GroupNode(group);
				for (Member member : groupMemberList)
				{
					RestoreNode childNode = childNodeMap.get(member.getId());
					if (childNode != null)
					{
						groupNode.addMember(childNode);
					}
				}

				rootGroupNodes.add(groupNode);
			}

			rootGroupNodes.sort(new GroupNodeComparator());

			// The flat list is rebuilt from the map, so nodes with the same name collapse to the
			// last one listed. HashMap order is arbitrary; buildListBean sorts the result later.
			childNodes = new ArrayList<>(childNodeMap.values());
		}

		else
		{
			Iterator<RestoreNode> childNodeIter = gwsSession.listNodes(sourceType, null, null, isSelectedViewChecked);
			childNodeIter.forEachRemaining(childNodes::add);
		}

		for (RestoreNode childNode : childNodes)
		{
			String currentChildPath = childNode.getPath();
			// This current node is found from the selection. Remove from selection list.
			allSelectedSourceSet.remove(currentChildPath);
			String userDisplayName = getDisplayPath(childNode, false);

			// StringEscapeUtils.escapeHtml4 escapes HTML entities ('<', '>', '&', etc.) to named character references (e.g. '&lt;')
			// Escape HTML entities so that the value won't be interpreted as HTML.
			String escapedUserValue = StringEscapeUtils.escapeHtml4(currentChildPath);
			// Both the value and the display name are escaped. getDisplayPath falls back to the
			// node name when the display name is empty.
			M365GwsSourceExplorer.SourceTreeBean childNodeBean = new M365GwsSourceExplorer.SourceTreeBean(true, false,
																  escapedUserValue,
																  StringEscapeUtils.escapeHtml4(
																		  userDisplayName),
																  getIconPath((GroupNode) null, sourceType), null,
																  null);
			// The pinned node goes to the front, which is the index that buildListBean keeps on
			// top after sorting.
			if (pinnedPath != null && currentChildPath.equals(pinnedPath))
			{
				childNodeBeanList.add(0, childNodeBean);
			}
			else
			{
				childNodeBeanList.add(childNodeBean);
			}
		}
		// Whatever is still in the set was selected but not listed. For example, "Google
		// Workspace/Users/x" splits into three parts and shows "x", while "Google Workspace/Users"
		// splits into two and is skipped.
		for (String unselectedSource : allSelectedSourceSet)
		{
			String[] sourceFragment = unselectedSource.split("/");

			// Show warning node only for paths below the 2nd source level
			if (sourceFragment.length <= 2)
			{
				continue;
			}

			// Selected groups are handled in addGroupNodes method
			if (unselectedSource.startsWith("Google Workspace/Users (Group)"))
			{
				continue;
			}

			String sourceDisplayName = sourceFragment[2];
			// StringEscapeUtils.escapeHtml4 escapes HTML entities ('<', '>', '&', etc.) to named character references (e.g. '&lt;')
			// Escape HTML entities so that the value won't be interpreted as HTML.
			childNodeBeanList.add(new M365GwsSourceExplorer.SourceTreeBean(false, false, StringEscapeUtils.escapeHtml4(unselectedSource),
												StringEscapeUtils.escapeHtml4(sourceDisplayName),
												getIconPath((GroupNode) null, sourceType), null, null));
		}
		// This runs after the loops above, so the set now holds only selected paths that were not
		// listed.
		if (groupByGroup)
		{
			addGroupNodes(rootGroupNodes, groupNodeBeanList, sourceType, allSelectedSourceSet);
		}
	}

	/**
	 * Each group becomes a bean with its escaped ID and its member beans. Only the group named
	 * "Ungrouped" receives the leftover set; toTreeBeans adds the leftover user paths there and
	 * removes them. The group paths are left for the warning loop below, which works the same
	 * whether or not "Ungrouped" exists.
	 */
	private static void addGroupNodes(List<GroupNode> groupNodes,
								 List<M365GwsSourceExplorer.SourceTreeBean> groupNodeBeanList, String sourceType, HashSet<String> allSelectedSourceSet)
	{
		for (GroupNode groupNode : groupNodes)
		{
			String escapedGroupId = StringEscapeUtils.escapeHtml4(groupNode.getId());
			groupNodeBeanList.add(
					new M365GwsSourceExplorer.SourceTreeBean(true, false, StringEscapeUtils.escapeHtml4(groupNode.getPath()),
										  StringEscapeUtils.escapeHtml4(groupNode.getName()),
										  escapedGroupId, getIconPath(groupNode, sourceType),
										  null,
										  toTreeBeans(groupNode.getMembers(),
													  "Ungrouped".equals(groupNode.getName()) ?
															  allSelectedSourceSet :
															  null)));
		}
		// Add all selected group but not found as warning nodes.
		for (String selectedGroup : allSelectedSourceSet)
		{
			if (!selectedGroup.startsWith("Google Workspace/Users (Group)"))
			{
				continue;
			}
			String path[] = selectedGroup.split("/");
			// For example, "Google Workspace/Users (Group)/g" splits into four parts and shows
			// "g"; a path of two parts or fewer is skipped.
			if (path.length <= 2)
			{
				continue;
			}
			String groupName = path[2];

			groupNodeBeanList.add(
					new M365GwsSourceExplorer.SourceTreeBean(false, false, StringEscapeUtils.escapeHtml4(selectedGroup),
										  StringEscapeUtils.escapeHtml4(groupName),
										  getIconPath((GroupNode) null, sourceType), null,
										  null)
			);
		}
	}

	/**
	 * Each member becomes a user bean with an empty child list. The Users icon is used whatever
	 * the group's source type. The result is sorted case-insensitively by display name. A null set
	 * means there are no warning nodes to add.
	 */
	private static List<M365GwsSourceExplorer.SourceTreeBean> toTreeBeans(Collection<RestoreNode> userRestoreNodes,
																		   HashSet<String> allSelectedSourceSet)
	{
		List<M365GwsSourceExplorer.SourceTreeBean> userTreeBeanList = new LinkedList<>();
		for (RestoreNode restoreNode : userRestoreNodes)
		{
			String userPath = restoreNode.getPath();
			// StringEscapeUtils.escapeHtml4 escapes HTML entities ('<', '>', '&', etc.) to named character references (e.g. '&lt;')
			// Escape HTML entities so that the value won't be interpreted as HTML.
			String userDisplayName = StringEscapeUtils.escapeHtml4(getDisplayPath(restoreNode, false));
			userTreeBeanList.add(new M365GwsSourceExplorer.SourceTreeBean(true, false, StringEscapeUtils.escapeHtml4(userPath),
												  userDisplayName,
												  getIconPath((GroupNode) null, "Google Workspace/Users"), null,
												  new LinkedList<>()));
		}

		// Add the remaining selected user paths as warning nodes
		// and remove them from the selected set.
		if (allSelectedSourceSet != null)
		{
			// It iterates over a copy because removing from the set while iterating it would throw
			// ConcurrentModificationException.
			HashSet<String> memberIds = new HashSet<>(allSelectedSourceSet);
			for (String member : memberIds)
			{
				// Group paths are left in the set for the group warning loop in addGroupNodes.
				if (member.startsWith("Google Workspace/Users (Group)"))
				{
					continue;
				}
				String path[] = member.split("/");
				if (path.length <= 2)
				{
					continue;
				}
				String userName = path[2];

				userTreeBeanList.add(
						new M365GwsSourceExplorer.SourceTreeBean(false, false, StringEscapeUtils.escapeHtml4(member),
														 StringEscapeUtils.escapeHtml4(userName),
											  getIconPath((GroupNode) null, "Google Workspace/Users"), null,
											  new LinkedList<>())
				);
				// Removing the path here stops it from showing as a warning again.
				allSelectedSourceSet.remove(member);
			}
		}

		// Sort the users alphabetically.
		List<M365GwsSourceExplorer.SourceTreeBean> sortedUserTreeBeanList = userTreeBeanList.stream()
				.sorted(Comparator.comparing(ShowFileExplorerBean.TreeBean::getDisplayName, String::compareToIgnoreCase))
				.collect(Collectors.toList());

		return sortedUserTreeBeanList;
	}

	/**
	 * aSourcePath must not be null, because a switch on a null String throws NullPointerException.
	 * Under Users, a null group gives the user icon, a group named "Ungrouped" gives its own icon,
	 * and any other group gives the user-group icon. Shared Drives has one icon, and any other
	 * path gives "".
	 */
	private static String getIconPath(GroupNode aGroupNode, String aSourcePath)
	{
		String sResult = "";
		switch (aSourcePath)
		{
			case "Google Workspace/Users":
				if (aGroupNode != null)
				{
					if ("Ungrouped".equals(aGroupNode.getName()))
					{
						sResult = "/cbs/getImages/images/rcmdsrc_GWS_Ungrouped_18.png";
					}
					else
					{
						sResult = "/cbs/getImages/images/rcmdsrc_GWS_UserGroup_18.png";
					}
				}
				else
				{
					sResult = "/cbs/getImages/images/rcmdsrc_GWS_User_18.png";
				}
				break;

			case "Google Workspace/Shared Drives":
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_18.png";
				break;
		}
		return sResult;
	}

	/**
	 * Returns the localized "all" label for Users or Shared Drives, and "" for any other type.
	 */
	public static String getAllDisplayName(String aSourceType, Locale aLocale)
	{
		if ("Google Workspace/Users".equals(aSourceType))
		{
			return com.ixdaria.cbs.core.util.MessageLookup.getMessage("ALL_USERS", aLocale, false, false, null);
		}
		else if ("Google Workspace/Shared Drives".equals(aSourceType))
		{
			return com.ixdaria.cbs.core.util.MessageLookup.getMessage("ALL_SHARED_DRIVES", aLocale, false, false, null);
		}
		else
		{
			return "";
		}
	}

	/**
	 * Returns "" for a null node or one whose attribute is not a GwsFileAttribute. With false it
	 * gives the display name, or the name when that is empty. With true, display "A" and name "b"
	 * give "A (b)". Every caller here passes false.
	 */
	private static String getDisplayPath(RestoreNode aRestoreNode, boolean aIsDisplayPath)
	{
		if (aRestoreNode == null)
		{
			return "";
		}
		Object lAttr = aRestoreNode.getAttribute();
		if (!(lAttr instanceof GwsFileAttribute))
		{
			return "";
		}
		String sResult = aRestoreNode.getDisplayName();
		if (!aIsDisplayPath)
		{
			sResult = sResult == null || sResult.isEmpty() ?
					  aRestoreNode.getName() :
					  sResult;
		}
		else
		{
			sResult = sResult == null || sResult.isEmpty() ?
					  aRestoreNode.getName() :
					  sResult + " (" + aRestoreNode.getName() + ")";
		}
		return sResult;
	}

	/**
	 * Returns the localized search hint for Users or Shared Drives, and "" for any other type.
	 */
	public static String getSearchPlaceholder(String aSourceType, Locale aLocale)
	{
		if ("Google Workspace/Users".equals(aSourceType))
		{
			return com.ixdaria.cbs.core.util.MessageLookup.getMessage("SEARCH_USERS", aLocale, false, false, null);
		}
		else if ("Google Workspace/Shared Drives".equals(aSourceType))
		{
			return com.ixdaria.cbs.core.util.MessageLookup.getMessage("SEARCH_SHARED_DRIVES", aLocale, false, false, null);
		}
		else
		{
			return "";
		}
	}
}
