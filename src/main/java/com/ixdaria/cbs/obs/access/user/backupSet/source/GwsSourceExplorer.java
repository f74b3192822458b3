/*
 * Builds the source-explorer trees for a Google Workspace backup set opened from the All Users or
 * All Shared Drives shortcut. loadShortcutExplorer applies the encryption key, converts the edit
 * bean to a BackupSet and opens a Google Workspace session. It then refreshes the set's source
 * from the server and stores the result of buildSpecifiedItems on the edit bean.
 * buildSpecifiedItems gathers the set's selected and deselected paths and lists live items through
 * collectTreeBeans; in user mode it also groups them through addGroupBeans and buildMemberBeans.
 * These share one set of selected paths, and listed items are removed from it, so only unlisted
 * selections become placeholder nodes.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileNode; // FilterTarget (no file) -> built GoogleWorkspaceFileNode: the listed GWS item (path = node id, name, display name, GwsFileAttribute) filters are tested on
import com.ixdaria.cbs.GwsGroupNode;
import com.ixdaria.cbs.GwsGroupNodeComparator;
import com.ixdaria.cbs.WebResources; // RequestHelper (in no file).getLocale(request) = built WebResources.getRequestLocale(request), as the 007 twin EditCloudSuiteFilterBean reads the request locale
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.core.ObxRes;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;

/**
 * Has only static members; getPathSelectState, isSelected, isPartiallySelected and filterByPrefix
 * are called unqualified and come from the M365GwsSourceExplorer hierarchy.
 */
public class GwsSourceExplorer extends M365GwsSourceExplorer
{
	/*
	 * 1. Apply latest Application Settings to Source destination
	 * 2. Build the backup set object and the GWS source for the selected shortcut type
	 * 3. Update the backup set source with the data obtained from the GWS server
	 * 4. Build HTML controls to display source data
	 */
	public static void loadShortcutExplorer(EditBackupSetBean bEdit, Policy policy, HttpServletRequest request, EditUserBean bUser) 
	{
		// only for Google Workspace backup sets opened from a source shortcut
		if ( ! bEdit.getGeneral().isGWSType() || ! bEdit.getSource().isFromShortcut())
			return;
		
		// Assigned in both the try and the catch, so setListFileBean below always receives a bean,
		// an empty one on failure.
		GwsSourceExplorer.GwsSpecifiedItemsBean items;
		try
		{
			// step 1
			GwsSourceExplorer.applyEncryptionKey(bEdit, request, bUser);
			
			// step 2
			BackupSet backupSet = ShowAccess.convertBackupSet(bEdit, request, false, policy, bUser);
			
			// Determine parent path and source type label from the shortcut type
			String parent = "";
			String sourceType = "";
			// A null or empty source type counts as Users. A type ending with neither suffix
			// leaves both strings empty, so the tree gets no icon and an empty All label.
			if (bEdit.getGeneral().getSourceType() == null ||
				bEdit.getGeneral().getSourceType().isEmpty() ||
				bEdit.getGeneral().getSourceType().endsWith(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.sOtherHtmlIdSuffix))
			{
				// from "All Users"
				parent = "Google Workspace/Users";
				sourceType = "Users";
			}
			else if (bEdit.getGeneral().getSourceType().endsWith(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.sOtherHtmlIdSuffix))
			{
				// from "All Shared Drives"
				parent = "Google Workspace/Shared Drives";
				sourceType = "Shared Drives";
			}
			
			// connect GWS to get new Source View
			com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr cloudBeSdk = SessionManager.getGoogleWorkspaceSession(ServerContext.getUserManager().getUser(backupSet.getUser().getID()), request, backupSet);
			
			// step 3
			com.ixdaria.afc.cloud.google.workspace.GwsManager directory = cloudBeSdk.getGwsManager2();
			// Listing organization users and shared drives needs a service-account directory; any
			// other scope aborts, and the message becomes the page warning.
			if (!directory.isServiceAccount())
			{
				throw new RuntimeException("[GWSSourceExplorer.listFiles] Backup scope is not Organization!");
			}
			
			// Get sourceShortcut as GWSSourceShortcutBean
			EditSourceBean$SourceShortcutBean sourceShortcutBean = bEdit.getSource().getSourceShortcut();
			
			// Checked before updateGWSSource and before the cast to GWSSourceShortcutBean below.
			if (! (sourceShortcutBean instanceof EditSourceBean$GWSSourceShortcutBean))
			{
				throw new RuntimeException("[GWSSourceExplorer.listFiles] Mismatch SourceShortcutBean is found for Google Workspace backup set '" + bEdit.getGeneral().getName() + " (" + bEdit.getGeneral().getId() + ")'");
			}

			EditSource.updateGWSSource(sourceShortcutBean, backupSet, cloudBeSdk);
			CloudSourceExplorer.reloadSourceBeanList(backupSet, bEdit.getSource().getAdvanced()); // applyAdvancedSettings -> reload the advanced bean's select/deselect lists from the updated set (as MS365SourceExplorer)
			
			// Saves a clone of the shortcut as the previous state and clears fromShortcut, so a
			// later call returns at the first check instead of reloading.
			bEdit.getSource().setPrevGWSSourceShortcutBean((EditSourceBean$GWSSourceShortcutBean) sourceShortcutBean.clone());
			bEdit.getSource().setFromShortcut(false);
			
			// step 4
			items = buildSpecifiedItems(request, cloudBeSdk, backupSet, sourceType, parent, false, null);
			
		}
		catch (Throwable t)
		{
			// Any Throwable ends here. CRLF in the message becomes LF, so "a\r\nb" is stored as
			// "a\nb", and the explorer panel is hidden.
			items = new GwsSourceExplorer.GwsSpecifiedItemsBean();
			
			// set warning message
			String warnMsg = t.getMessage() != null? t.getMessage() : t.toString();
			bEdit.getGeneral().setWarnMessage(warnMsg.replaceAll("\\r?\\n", "\n"));
			
			// disable Source Explorer panel on failure
			bEdit.getGeneral().setShowSourceExplorer(false);
		}
		
		bEdit.getSource().getShowFileExplorer().setListFileBean(items);
	}
	
	/*
	 * Applies the backup set encryption key to the Google Workspace destination settings when a key is required.
	 */
	public static void applyEncryptionKey(EditBackupSetBean bEdit, HttpServletRequest request, EditUserBean bUser) 
	{
		// if it does not require encryption key
		if (!EditBackupSet.isAskEncryptionKey(bEdit))
			return;
		
		// use the key kept in the session, if any
		String encryptKey = (String) request.getSession().getAttribute("EncryptionKey_" + bEdit.getGeneral().getId());
		// The key is stored in the session per backup set id. When the session holds no key or an
		// empty one, the form input is read and stored, even if it is itself null or empty.
		if (encryptKey == null || encryptKey.isEmpty())
		{
			// take the key from the form input
			encryptKey = bEdit.getEncryptionKeyInput();
			request.getSession().setAttribute("EncryptionKey_" + bEdit.getGeneral().getId(), encryptKey);
		}
		
		// apply key
		if (encryptKey != null && !encryptKey.isEmpty() && bEdit.getGeneral().getGws().getEditDestinationBean() != null) 
		{
			// Applied only with a non-empty key and an existing destination bean; the settings
			// come from a clone of what getKey returns, not from that object itself.
			EditUser.editGWS(bEdit.getKey(request, bUser, bEdit.getGeneral().getId()).clone().getApplicationSettings(), bEdit.getGeneral().getGws(), request, bUser.getClientType(), encryptKey);
		}
	}
	
	/**
	 * The two String parameters are used the other way round from their names. sourceType must be
	 * the full path, such as "Google Workspace/Users", and parent is the short label passed on as
	 * the source label. loadShortcutExplorer passes its arguments in that order. searchPattern
	 * lets an exact path match be listed first.
	 */
	public static GwsSpecifiedItemsBean buildSpecifiedItems(HttpServletRequest request, com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr cloudBeSdk, BackupSet backupSet, String parent, String sourceType, boolean isSearching, String searchPattern)
	{
		List<String> selectedSourceList = backupSet.getChildrenSelectedSource(sourceType, true, false);

		List<String> selectedGroupSourceList = new ArrayList<>(0);
		// Deselected paths under the source path reach the page as their own JSON array.
		List<String> deselectedSourceList = filterByPrefix(backupSet.getDeselectedSourceList(), sourceType); // filterDeselectedSource -> base filterByPrefix: the deselected paths under the source type
		// Working copy that collectTreeBeans and buildMemberBeans shrink by removing listed paths;
		// whatever is left becomes placeholder nodes.
		HashSet<String> selectedItemSet = new HashSet<String>(selectedSourceList);
		
		boolean toListAllUsers = false;
		if ("Google Workspace/Users".equals(sourceType))
		{
			// Selected group paths are kept apart from the working set and only merged into the
			// JSON below.
			selectedGroupSourceList = backupSet.getChildrenSelectedSource("Google Workspace/Users (Group)", true, false);
			
			// Groups are built only while browsing; a search lists matching users flat.
			toListAllUsers = !isSearching;
		}
		
		List<M365GwsSourceExplorer.SourceTreeBean> treeBeanList = new ArrayList<M365GwsSourceExplorer.SourceTreeBean>();
		List<M365GwsSourceExplorer.SourceTreeBean> recommendedTreeBeanList = new ArrayList<M365GwsSourceExplorer.SourceTreeBean>();
		// Fills treeBeanList with listed and leftover items and, in all-users mode only, fills
		// recommendedTreeBeanList with group nodes that become the All Users root's children.
		collectTreeBeans(backupSet, selectedItemSet, cloudBeSdk, treeBeanList, sourceType, searchPattern, recommendedTreeBeanList, toListAllUsers, isSearching);
		
		// The root's own selection state drives both root nodes. Their third constructor argument
		// is true only when the root is neither selected nor partially selected.
		int state = getPathSelectState(backupSet, sourceType);
		
		// set the (All Users) as root
		M365GwsSourceExplorer.SourceTreeBean allUsersRootNode = !toListAllUsers ? new M365GwsSourceExplorer.SourceTreeBean() : new M365GwsSourceExplorer.SourceTreeBean(
								true /*selectable*/,
								false /*breadcrumbs*/,
								!isSelected(state) && !isPartiallySelected(state),
								isPartiallySelected(state),
								sourceType,
								ObxRes.MESSAGES.getMessage("ALL_USERS", WebResources.getRequestLocale(request)),
								getIconPath(null, "Google Workspace/Users"),
								null /*parentHtmlId*/,
								recommendedTreeBeanList);
		
		// re-order the items alphabetically except 'search result' is at the top that was added when treeBeanList was collected
		List<M365GwsSourceExplorer.SourceTreeBean> reOrderedTreeBeanList;
		// Only the first entry stays in place and the rest are sorted. Example: [x, b, A] becomes
		// [x, A, b]. Whenever a pattern is given, the first entry stays first, exact match or not.
		if (searchPattern != null && treeBeanList.size() > 1)
		{
			M365GwsSourceExplorer.SourceTreeBean newRootNode = treeBeanList.get(0);
			reOrderedTreeBeanList = treeBeanList.subList(1, treeBeanList.size())
					.stream()
					.sorted(Comparator.comparing(M365GwsSourceExplorer.SourceTreeBean::getDisplayName, String::compareToIgnoreCase))
					.collect(Collectors.toList());
			reOrderedTreeBeanList.add(0, newRootNode);
		}
		else
		{
			reOrderedTreeBeanList = treeBeanList.stream()
					.sorted(Comparator.comparing(M365GwsSourceExplorer.SourceTreeBean::getDisplayName, String::compareToIgnoreCase))
					.collect(Collectors.toList());
		}

		// Selected item paths and selected group paths are merged into one JSON array for the
		// page.
		JSONArray jo = new JSONArray(selectedSourceList);
		for (String groupUser : selectedGroupSourceList)
		{
			jo.put(groupUser);
		}
		String selectedSubItemsJson = jo.toString();
		
		JSONArray disjo = new JSONArray(deselectedSourceList);
		String deselectedSubItemsJson = disjo.toString();
		
		// The top tree carries the All label and the sorted listed items. The All Users root sits
		// beside it and is empty outside all-users mode. parent is passed as the source label.
		GwsSpecifiedItemsBean specifiedItemsBean = new GwsSpecifiedItemsBean(
					new M365GwsSourceExplorer.SourceTreeBean(
							true /*selectable*/,
							false /*breadcrumbs*/,
							!isSelected(state) && !isPartiallySelected(state),
							isPartiallySelected(state),
							StringEscapeUtils.escapeHtml4(sourceType),
							getAllLabel(sourceType, WebResources.getRequestLocale(request)),
							getIconPath(null, sourceType),
							null /*parentHtmlId*/,
							reOrderedTreeBeanList),
					allUsersRootNode,
					parent,
					selectedSubItemsJson,
					deselectedSubItemsJson);
		
		return specifiedItemsBean;
	}
	
	private static void collectTreeBeans(
						BackupSet backupSet,
						HashSet<String> selectedItems,
						com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr cloudBeSdk,
						List<M365GwsSourceExplorer.SourceTreeBean> treeBeanList,
						String parent,
						String searchPattern,
						List<M365GwsSourceExplorer.SourceTreeBean> recommendedTreeBeanList,
						boolean toListAllUsers,
						boolean isSearching)
	{
		// Without a session both output lists stay empty, and the caller still builds its root
		// nodes.
		if (cloudBeSdk == null)
			return; // no cloud session available
		
		List<GoogleWorkspaceFileNode> nodeList = new ArrayList<GoogleWorkspaceFileNode>();
		List<GwsGroupNode> groupList = new LinkedList<GwsGroupNode>();
		
		if (toListAllUsers)
		{
			// display Google Workspace All Users with their content organized into GWS Groups
			Map<String, GoogleWorkspaceFileNode> mapNameToGWSUser = new HashMap<String, GoogleWorkspaceFileNode>();
			// Keyed by item name, so items sharing a name keep the last one listed. Group members
			// are matched by Member id against these names.
			cloudBeSdk.listObjects(parent, null, null, isSearching).forEachRemaining(u -> mapNameToGWSUser.put(u.getName(), (GoogleWorkspaceFileNode) u));

			// group key -> members
			com.ixdaria.afc.cloud.google.workspace.GwsManager directory = cloudBeSdk.getGwsManager2();
			Map<String, List<Member>> members = directory.getGroupMembersMap();
			// Each group in the members map becomes a node, even one with no matching users.
			// Members with no listed user are dropped, and a user in several groups appears under
			// each.
			for (Map.Entry<String, List<Member>> gMember : members.entrySet())
			{
				// add group with member User
				String gkey = gMember.getKey();
				List<Member> gemail = gMember.getValue();
				Group gObj = directory.getGroup(gkey);
				GwsGroupNode uiGroup = new GwsGroupNode(gObj);
				for (Member m : gemail)
				{
					GoogleWorkspaceFileNode gwsUser = mapNameToGWSUser.get(m.getId());
					if (gwsUser != null)
						uiGroup.addMember(gwsUser);
				}
				
				groupList.add(uiGroup);
			}
			
			groupList.sort(new GwsGroupNodeComparator());
			
			// Rebuilt from the map, so each name appears once, in hash order; sorting later fixes
			// the order.
			nodeList = new ArrayList<GoogleWorkspaceFileNode>(mapNameToGWSUser.values());
		}
		else
		{
			for (java.util.Iterator<?> it = cloudBeSdk.listObjects(parent, null, null, isSearching); it.hasNext();) nodeList.add((GoogleWorkspaceFileNode) it.next()); // nodeList is reassigned above: no lambda
		}
		
		for (GoogleWorkspaceFileNode gwsElem : nodeList)
		{
			// path is used as the node id
			String value = gwsElem.getPath();
			
			// listed items need no placeholder node
			selectedItems.remove(value);
			
			// All calls pass false here, so a display name is shown without the account name
			// beside it.
			String ndispName = getDisplayPath(gwsElem, false);
			int state = getPathSelectState(backupSet, gwsElem.getPath());
			
			// While searching, this flag is forced true for every hit, whatever its stored state.
			M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(
					true /* selectable*/,
					false /*breadcrumbs*/,
					isSearching || (! isSelected(state) && ! isPartiallySelected(state)),
					isPartiallySelected(state),
					StringEscapeUtils.escapeHtml4(value),
					StringEscapeUtils.escapeHtml4(ndispName),
					getIconPath(null /*group*/, parent),
					null /*parentHtmlId*/,
					null /*children*/);
			
			// The pattern is compared with the full path, not the display name. Each exact match
			// is inserted at index 0, ahead of any earlier one.
			if (searchPattern != null && value.equals(searchPattern))
				treeBeanList.add(0, treeBean); // an exact match goes to the top
			else
				treeBeanList.add(treeBean);
		}
		
		// Selected paths the server did not return. Example: "Google Workspace/Users/u1" splits
		// into 3 parts and shows "u1"; "Google Workspace/Users" has only 2 and is skipped; group
		// paths are left for addGroupBeans. These nodes are not selectable.
		for (String path : selectedItems)
		{
			String delim = "/";
			String[] vals = path.split(delim);
			if (vals.length <= 2 || path.startsWith("Google Workspace/Users (Group)"))
				continue;
			String value = path;
			String dispName = vals[2];
			int state = getPathSelectState(backupSet, path);
			
			M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(
					false /* selectable*/,
					false /*breadcrumbs*/,
					isSearching || (! isSelected(state) && ! isPartiallySelected(state)),
					isPartiallySelected(state),
					StringEscapeUtils.escapeHtml4(value),
					StringEscapeUtils.escapeHtml4(dispName),
					getIconPath(null, parent),
					null /*parentHtmlId*/,
					null /*children*/);
			
			treeBeanList.add(treeBean);
		}
		
		// At this point selectedItems holds only unlisted paths, and the non-group ones just added
		// above are also offered to the Ungrouped group.
		if (toListAllUsers)
			addGroupBeans(backupSet, groupList, recommendedTreeBeanList, parent, selectedItems);
	}
	
	private static void addGroupBeans(BackupSet backupSet,
			List<GwsGroupNode> groupList,
			List<M365GwsSourceExplorer.SourceTreeBean> recommendedTreeBeanList,
			String parent,
			HashSet<String> selectedItems)
	{
		for (GwsGroupNode group : groupList)
		{
			String val = StringEscapeUtils.escapeHtml4(group.getDescription());
			
			// Uses the constructor with an extra description argument. Only the group named
			// Ungrouped receives the leftover set, and buildMemberBeans removes each path from it
			// as the path is added.
			M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(
					true /* selectable*/,
					false /*breadcrumbs*/,
					true,
					false,
					StringEscapeUtils.escapeHtml4(group.getPath()),
					group.getName(),
					val,
					getIconPath(group, parent),
					null,
					buildMemberBeans(backupSet, group.getMembers(), "Ungrouped".equals(group.getName()) ? selectedItems : null));
			
			recommendedTreeBeanList.add(treeBean);
		}
		
		// Leftover group paths with at least three parts become non-selectable entries next to the
		// groups under the All Users root.
		for (String path : selectedItems)
		{
			if (! path.startsWith("Google Workspace/Users (Group)"))
				continue;
			
			String delim = "/";
			String[] vals = path.split(delim);
			if (vals.length <= 2)
				continue;
			String dispName = vals[2];

			M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(
					false /* selectable*/,
					false /*breadcrumbs*/,
					true,
					false,
					path,
					dispName,
					getIconPath(null, parent),
					null,
					null);
			
			recommendedTreeBeanList.add(treeBean);
		}
	}
	
	/**
	 * Member nodes are selectable and get an empty child list rather than null; leftover nodes
	 * added for Ungrouped are not selectable.
	 */
	private static List<M365GwsSourceExplorer.SourceTreeBean> buildMemberBeans(
						BackupSet backupSet,
						Collection<GoogleWorkspaceFileNode> nodeList,
						HashSet<String> selectedItems)
	{
		List<M365GwsSourceExplorer.SourceTreeBean> treeBeanList = new LinkedList<M365GwsSourceExplorer.SourceTreeBean>();
		for (GoogleWorkspaceFileNode gwsElem : nodeList)
		{
			// path is used as the node id
			String value = gwsElem.getPath();
			String ndispName = getDisplayPath(gwsElem, false);
			int state = getPathSelectState(backupSet, gwsElem.getPath());
			
			M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(
					true /*selectable*/,
					false /*breadcrumbs*/,
					(! isSelected(state) && ! isPartiallySelected(state)),
					isPartiallySelected(state),
					StringEscapeUtils.escapeHtml4(value),
					StringEscapeUtils.escapeHtml4(ndispName),
					getIconPath(null /*group*/, "Google Workspace/Users"),
					null /*parentHtmlId*/,
					new LinkedList<M365GwsSourceExplorer.SourceTreeBean>());
			
			treeBeanList.add(treeBean);
		}

		if (selectedItems != null)
		{
			// Loops over a copy because paths are removed from selectedItems inside the loop;
			// removing from the set being iterated would throw ConcurrentModificationException.
			HashSet<String> tempSelectedItems = new HashSet<String>(selectedItems);
			for (String path : tempSelectedItems)
			{
				if (path.startsWith("Google Workspace/Users (Group)"))
					continue;
				
				String delim = "/";
				String[] vals = path.split(delim);
				if (vals.length <= 2)
					continue;
				String value = path;
				String dispName = vals[2];
				int state = getPathSelectState(backupSet, path);
				
				M365GwsSourceExplorer.SourceTreeBean treeBean = new M365GwsSourceExplorer.SourceTreeBean(
						false /*selectable*/,
						false /*breadcrumbs*/,
						(! isSelected(state) && ! isPartiallySelected(state)),
						isPartiallySelected(state),
						StringEscapeUtils.escapeHtml4(value),
						dispName,
						getIconPath(null /*group*/, "Google Workspace/Users"),
						null /*parentHtmlId*/,
						new LinkedList<M365GwsSourceExplorer.SourceTreeBean>());
				
				treeBeanList.add(treeBean);
				selectedItems.remove(path);
			}
		}
		
		// Sorted by display name ignoring case, so "bob", "Alice", "carol" become Alice, bob,
		// carol.
		List<M365GwsSourceExplorer.SourceTreeBean> reOrderedTreeBeanList = treeBeanList.stream()
				.sorted(Comparator.comparing(M365GwsSourceExplorer.SourceTreeBean::getDisplayName, String::compareToIgnoreCase))
				.collect(Collectors.toList());
		
		return reOrderedTreeBeanList;
	}
	
	/**
	 * Switching on a null parent throws NullPointerException, so callers must pass a non-null
	 * path. Example: a user-path parent with a group named Ungrouped gives the Ungrouped icon,
	 * another group gives the user-group icon, and no group gives the user icon. An unknown parent
	 * gives "".
	 */
	private static String getIconPath(GwsGroupNode group, String parent)
	{
		switch (parent)
		{
			case "Google Workspace/Users":
				return group != null ?
						"Ungrouped".equals(group.getName()) ? "/cbs/getImages/images/rcmdsrc_GWS_Ungrouped_18.png" : "/cbs/getImages/images/rcmdsrc_GWS_UserGroup_18.png" :
						"/cbs/getImages/images/rcmdsrc_GWS_User_18.png";
				
			case "Google Workspace/Shared Drives":
				return "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_18.png";
		}
		
		return "";
	}
	
	/**
	 * Any parent other than the two known paths gives an empty label rather than a message.
	 */
	public static String getAllLabel(String parent, Locale locale)
	{
		if ("Google Workspace/Users".equals(parent))
			return MessageHelper.getMessage("ALL_USERS", locale, false, false, null);
		else if ("Google Workspace/Shared Drives".equals(parent))
			return MessageHelper.getMessage("ALL_SHARED_DRIVES", locale, false, false, null);
		else
			return "";
	}
	
	/**
	 * Same parent test as getAllLabel, choosing between the SEARCH_USERS and SEARCH_SHARED_DRIVES
	 * messages.
	 */
	public static String getSearchLabel(String parent, Locale locale)
	{
		if ("Google Workspace/Users".equals(parent))
			return MessageHelper.getMessage("SEARCH_USERS", locale, false, false, null);
		else if ("Google Workspace/Shared Drives".equals(parent))
			return MessageHelper.getMessage("SEARCH_SHARED_DRIVES", locale, false, false, null);
		else
			return "";
	}
	
	/**
	 * Example: display name "Team A" and name "team-a" give "Team A (team-a)" with displayUserAttr
	 * set and "Team A" without it. An empty display name falls back to the name.
	 */
	private static String getDisplayPath(GoogleWorkspaceFileNode fileItem, boolean displayUserAttr)
	{
		if (fileItem == null)
			return "";
		
		// Such items get an empty display name, which also makes them sort first.
		if ( ! (fileItem.getAttribute() instanceof GwsFileAttribute))
			return "";
		
		String dispName = "";
		
		String nickname = fileItem.getDisplayName();
		if (nickname != null && !nickname.isEmpty())
		{
			dispName = displayUserAttr? nickname + " (" + fileItem.getName() + ")" : nickname;
		}
		else
		{
			dispName = fileItem.getName();
		}
		
		return dispName;
	}

	/**
	 * Items bean of the Google Workspace explorer (the "All Users" / "All Shared Drives" source
	 * shortcut page), as the Microsoft 365 explorer's MS365SourceExplorer$MS365SpecifiedItemsBean:
	 * the no-argument form, with empty trees and strings, is what the page shows when nothing can
	 * be listed.
	 */
	public static class GwsSpecifiedItemsBean extends M365GwsSourceExplorer.SpecifiedItemsBean
	{
		/**
		 * Empty trees and strings, as the failure path of loadShortcutExplorer stores them.
		 */
		public GwsSpecifiedItemsBean()
		{
			this(new M365GwsSourceExplorer.SourceTreeBean(), new M365GwsSourceExplorer.SourceTreeBean(), "", "", "");
		}

		public GwsSpecifiedItemsBean(M365GwsSourceExplorer.SourceTreeBean treeBean, M365GwsSourceExplorer.SourceTreeBean usersTreeBean, String sourceLabel, String selectedSources, String deselectedSources)
		{
			super(treeBean, usersTreeBean, sourceLabel, selectedSources, deselectedSources);
		}

		@Override
		public GwsSpecifiedItemsBean clone()
		{
			// Makes an empty bean and fills it from this one, so the result keeps the subclass
			// type.
			return clone(new GwsSpecifiedItemsBean());
		}

		/**
		 * Copies this bean's fields into the given bean through the parent class and returns that
		 * same bean.
		 */
		public GwsSpecifiedItemsBean clone(GwsSpecifiedItemsBean bean)
		{
			super.clone(bean);
			return bean;
		}
	}
}
