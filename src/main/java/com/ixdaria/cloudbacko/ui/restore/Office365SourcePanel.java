/*
 * Builds the Office 365 restore source picker: tabs for users, groups, sites and public folders,
 * each a scrollable list of items built from the restore set's backup tree, plus user groups shown
 * as blocks of member users. Items and groups are stored in the base class maps under the keys
 * User, UserGroup, Group, Site and Folder, and the small mapping overrides translate those keys to
 * selection options, labels and panels. loadData switches the restore set's source type three
 * times and builds a tree for each, and loadUsers must finish before loadUserGroups because group
 * members reuse user nodes. Picking an item, or building one that matches a preset teams path,
 * records it in the shared restoreOption and sets the source type.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.backupsets.FilterDefaults;
import com.ixdaria.cloudbacko.uicomponent.ListItemPanel;
import com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.Office365TreeNode;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.CloudNode; // Office365BackupItem = built CloudNode (Office365Item -> CloudNode; same (path, name, displayName, Office365Folder, included) constructor)
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Office365SourcePanel
	extends RestoreDataNodeSelectPanel<Office365TreeNode, Office365FilterSet>
{

	/**
	 * Static icons for list items of each kind; the tab shortcuts load separate copies of the same
	 * images in initializeData.
	 */
	private static final ImageIcon userIcon       = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_User_24.png"));
	private static final ImageIcon userGroupIcon  = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_UserGroup_24.png"));
	private static final ImageIcon groupIcon      = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_Group_24.png"));
	private static final ImageIcon publicFolderIcon = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_PublicFolder_24.png"));
	private static final ImageIcon siteIcon       = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_Site_24.png"));

	/**
	 * One two-column grid with a 20px column gap, shared by the four flat item panels once
	 * showSingleTabTitle installs it.
	 */
	private GridLayout                                           gridLayout2  = new GridLayout(0, 2, 20, 0);

	/**
	 * ALL until a selection is made; afterwards it follows the chosen option, with a null option
	 * mapping to SITE_COLLECTIONS.
	 */
	private RestoreSet$SourceType sourceType = RestoreSet$SourceType.ALL;

	/**
	 * Each kind has a tab shortcut and a scroll pane whose viewport shows its content panel; all
	 * are created in initializeData, so they are null until the constructor runs it.
	 */
	private JRadioButtonIconLabel folderShortcut;
	private JRadioButtonIconLabel groupShortcut;
	private ScrollPane         groupScroll;
	private ContentPanel       groupPanel;
	private ScrollPane         folderScroll;
	private ContentPanel       folderPanel;
	private JRadioButtonIconLabel siteShortcut;
	private ScrollPane         siteScroll;
	private ContentPanel       sitePanel;
	private ScrollPane         userGroupScroll;
	private ContentPanel       userGroupPanel;
	private JRadioButtonIconLabel userShortcut;
	private ScrollPane         userScroll;
	private ContentPanel       userPanel;

	private void setSourceType(RestoreOption.SelectedOption selectedOption)
	{
		sourceType = (selectedOption != null) ? selectedOption.sourceType : RestoreSet$SourceType.SITE_COLLECTIONS;
	}
	
	public RestoreSet$SourceType updateSearchVisibility()
	{
		return sourceType;
	}
	
	/**
	 * Only UserGroup is rendered as groups of members; every other key is a flat item list.
	 */
	@Override
	protected boolean isGrouped(String key)
	{
		return "UserGroup".equals(key);
	}

	/**
	 * Maps the flat User filter to its grouped view UserGroup; getGroupKey below is the inverse,
	 * and both give null for any other key.
	 */
	@Override
	protected String resolveKey(String filterType)
	{
		return "User".equals(filterType) ? "UserGroup" : null;
	}

	@Override
	protected String getGroupKey(String optionKey)
	{
		return "UserGroup".equals(optionKey) ? "User" : null;
	}
	
	/**
	 * User and UserGroup both map to Users, so choosing a member inside a user group counts as
	 * choosing that user; unknown keys give null.
	 */
	@Override
	protected RestoreOption.SelectedOption getSelectedOption(String optionKey)
	{
		if ("User".equals(optionKey) || "UserGroup".equals(optionKey)) return RestoreOption.SelectedOption.Users;
		if ("Group".equals(optionKey)) return RestoreOption.SelectedOption.Groups;
		if ("Site".equals(optionKey)) return RestoreOption.SelectedOption.Sites;
		if ("Folder".equals(optionKey)) return RestoreOption.SelectedOption.Folders;
		return null;
	}

	/**
	 * Never yields UserGroup, so a Users option always maps back to the flat User key.
	 */
	@Override
	protected String getOptionKey(RestoreOption.SelectedOption selectedOption)
	{
		if (RestoreOption.SelectedOption.Users.equals(selectedOption)) return "User";
		if (RestoreOption.SelectedOption.Groups.equals(selectedOption)) return "Group";
		if (RestoreOption.SelectedOption.Sites.equals(selectedOption)) return "Site";
		if (RestoreOption.SelectedOption.Folders.equals(selectedOption)) return "Folder";
		return null;
	}
	
	/**
	 * UserGroup has no label of its own and, like unknown keys, gets null.
	 */
	@Override
	protected String getRadioLabel(String optionKey)
	{
		if ("User".equals(optionKey))
		{
			return ObxResources.bundle.getMessage("SEARCH_USERS");
		}
		else if ("Group".equals(optionKey))
		{
			return ObxResources.bundle.getMessage("SEARCH_GROUPS");
		}
		else if ("Site".equals(optionKey))
		{
			return ObxResources.bundle.getMessage("SEARCH_SITES");
		}
		else if ("Folder".equals(optionKey))
		{
			return ObxResources.bundle.getMessage("SEARCH_PUBLIC_FOLDERS");
		}
		else
		{
			return null;
		}
	}

	/**
	 * Unlike the key lookups above, an unknown key throws rather than returning null;
	 * getGroupContainer below does the same for the content panels.
	 */
	@Override
	protected ScrollPane getContentPanel(String filterType)
	{
		if ("User".equals(filterType))
		{
			return userScroll;
		}
		else if ("UserGroup".equals(filterType))
		{
			return userGroupScroll;
		}
		else if ("Group".equals(filterType))
		{
			return groupScroll;
		}
		else if ("Site".equals(filterType))
		{
			return siteScroll;
		}
		else if ("Folder".equals(filterType))
		{
			return folderScroll;
		}
		else
		{
			throw new IllegalArgumentException("[getResultScrollPane] Invalid data type: " + filterType);
		}
	}

	@Override
	protected ContentPanel getGroupContainer(String filterType)
	{
		if ("User".equals(filterType))
		{
			return userPanel;
		}
		else if ("UserGroup".equals(filterType))
		{
			return userGroupPanel;
		}
		else if ("Group".equals(filterType))
		{
			return groupPanel;
		}
		else if ("Site".equals(filterType))
		{
			return sitePanel;
		}
		else if ("Folder".equals(filterType))
		{
			return folderPanel;
		}
		else
		{
			throw new IllegalArgumentException("[getResultScrollablePanel] Invalid data type: " + filterType);
		}
	}

	/**
	 * Reconfigures the passed restore set in place. Users, public folders and user groups come
	 * from one tree built as USERS, sites from a filtered tree built as SITE_COLLECTIONS, and
	 * groups from a tree built as GROUPS, which is the type the set keeps afterwards. A missing
	 * Office 365 root in any tree only skips that section.
	 */
	@Override
	protected void loadData(CloudRestoreSet restoreSet)
	{
		{
			/*
			 * Users
			 */
			
			restoreSet.setSourcePath(""); // setFilterPath -> built setSourcePath: the path the set lists under, paired with its source type
			// Set before buildRootNode so this tree is built while the set is in USERS mode; each
			// later section likewise sets its type first.
			restoreSet.setSourceType(RestoreSet$SourceType.USERS);
			
			/*
			 * Load list of users, public folders and user groups
			 */
			
			Office365TreeNode rootNode = findNodeByPath(buildRootNode(restoreSet), "Office 365");
			if (rootNode != null)
			{
				// Order matters: loadUserGroups matches group members against the User items
				// loadUsers has just stored.
				loadUsers(rootNode);
				loadFolders(rootNode);
				loadUserGroups(rootNode);
				
				restoreSet.setSourcePath("");
			}
		}

		{
			/*
			 * Sites
			 */
	
			restoreSet.setSourceType(RestoreSet$SourceType.SITE_COLLECTIONS);
			
			/*
			 * Load list of sites
			 */
	
			CloudRestoreSet restoreSet2   = restoreSet;
			// Sites are built through buildTree with a default filter set, which loadSites also
			// gives the Site Collections node before checking isIncluded.
			Office365FilterSet filterSet  = new Office365FilterSet(true, FilterDefaults.DEFAULT, restoreSet2);
			Office365TreeNode rootNode    = findNodeByPath(buildTree(restoreSet2, filterSet), "Office 365");
			if (rootNode != null)
			{
				loadSites(rootNode);
			}
		}

		{
			/*
			 * Groups
			 */
	
			restoreSet.setSourceType(RestoreSet$SourceType.GROUPS);
			
			/*
			 * Load list of groups
			 */
	
			Office365TreeNode rootNode = findNodeByPath(buildRootNode(restoreSet), "Office 365");
			if (rootNode != null)
			{
				loadGroups(rootNode);
			}
		}
		
	}

	/**
	 * Every node also receives this panel's restoreOption, so the nodes and the panel work on the
	 * same option object.
	 */
	@Override
	protected Office365TreeNode createNode(RestoreFile rf, CloudRestoreSet restoreSet2, Icon icon, String text, boolean isLeaf, boolean allowsChildren, boolean loadOnInitWhenExpanded, boolean isTreePathSelector, Office365FilterSet filterSet)
	{
		return new Office365TreeNode(rf, restoreSet2, icon, text, isLeaf, allowsChildren, loadOnInitWhenExpanded, isTreePathSelector, restoreOption, filterSet);
	}

	@Override
	protected Office365FilterSet getFilterSet(Office365TreeNode node)
	{
		return node.getFilterSet();
	}
	
	private RestoreOptionItem createItem(final RestoreOption.SelectedOption selectedOption, String name, String resName, ImageIcon icon, final Office365TreeNode node)
	{
		return createItem(selectedOption, name, resName, resName, icon, node);
	}
	
	/**
	 * The label is name followed by resName in brackets, or teamsPath alone when name is null, and
	 * teamsPath is the item key; for example name Sales with resName s1 gives the label Sales
	 * (s1). While building, an item is preselected when its restore file's full path is a prefix
	 * of the option's teams path, so path A/B matches teams path A/B/C.
	 */
	private RestoreOptionItem createItem(final RestoreOption.SelectedOption selectedOption, String name, String resName, String teamsPath, ImageIcon icon, final Office365TreeNode node)
	{
		String label = (name == null) ? teamsPath : name + " (" + resName + ")";
		ListItem3<Office365TreeNode> item = new ListItem3<Office365TreeNode>((label), teamsPath, node);
		item.setIcon(icon);
		
		// Each matching item overwrites the selection, so when several match, the last one created
		// wins.
		if (!restoreOption.getTeamsPath().isEmpty() && node.getRestoreFile() != null)
		{
			RestoreFile file = node.getRestoreFile();
			if (restoreOption.getTeamsPath().startsWith(file.getFullPath()))
			{
				restoreOption.setSelectedOption(selectedOption);
				restoreOption.setSelection(item);
				setSourceType(selectedOption);
				try
				{
					// A failure here is shown in a dialog, and the item is still built and
					// returned.
					restoreOption.getRestoreSet().setSourceType(sourceType);
				}
				catch (Exception e)
				{
					MessageDialog.showMessage(wizardPanel.getMainController(), wizardPanel.getSectionColor(), 0, e.getMessage(), false); // dialogTitle (in no copy) = the dialog's title bar: the wizard's section colour (MessageDialog's colour overload)
				}
			}
		}
		
		
		// Later user changes go through applySelection with the option kind captured when the item
		// was made.
		ListItemPanel<Office365TreeNode> ip =
			new ListItemPanel<Office365TreeNode>(item)
			{
				@Override
				public void onItemChanged(ListItem3<Office365TreeNode> item)
				{
					applySelection(selectedOption, item);
				}
			};
		
		ip.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		
		return new RestoreOptionItem(this, ip, teamsPath, label);
	}
	
	/**
	 * Clears the teams and folder paths before recording the choice, so items created afterwards
	 * are no longer preselected by an old path; startRestore gets the same source type that
	 * setSourceType stores.
	 */
	@Override
	protected void applySelection(RestoreOption.SelectedOption selectedOption, ListItem3<Office365TreeNode> item)
	{
		restoreOption.setTeamsPath("");
		restoreOption.setFolderPath("");
		restoreOption.setSelectedOption(selectedOption);
		restoreOption.setSelection(item);
		setSourceType(selectedOption);
		startRestore(restoreOption, selectedOption != null ? selectedOption.sourceType : RestoreSet$SourceType.SITE_COLLECTIONS);
	}

	/**
	 * Removes the old list first, so a missing Users node leaves no User entry rather than a stale
	 * one. Each child with a named restore file becomes an item whose key and label are both that
	 * name.
	 */
	private void loadUsers(Office365TreeNode parent)
	{
		itemsByKey.remove("User");

		List<RestoreOptionItem> items = new ArrayList<RestoreOptionItem>();

		String usersPath = "Office 365/Users";
		Office365TreeNode usersNode = findNodeByPath(parent, usersPath);
		if (usersNode == null) return;

		usersNode.loadChildren();
		int childCount = usersNode.getChildCount();
		for (int i = 0; i < childCount; ++i)
		{
			if (!(usersNode.getChildAt(i) instanceof Office365TreeNode)) continue;
			Office365TreeNode child = (Office365TreeNode) usersNode.getChildAt(i);
			RestoreFile file = child.getRestoreFile();
			// instanceof is false for null, so children without a restore file are skipped.
			if (!(file instanceof RestoreFile)) continue;
			
			String resName = file.getName();
			if (resName == null) continue;

			RestoreOptionItem item = createItem(RestoreOption.SelectedOption.Users, null, resName, userIcon, child);
			items.add(item);
		}

		itemsByKey.put("User", items);
	}

	/**
	 * Lists backup files under Office 365/Users through the restore set's file browser and reads
	 * each file's mail-to field as a JSON array of group objects with groupId, groupName and
	 * members. Each group id becomes one RestoreOptionGroup the first time it is seen, so a group
	 * shared by several users is built from the first user's copy.
	 */
	private void loadUserGroups(Office365TreeNode parent)
	{
		groupsByKey.remove("UserGroup");

		String usersPath = "Office 365/Users";
		Office365TreeNode usersNode = findNodeByPath(parent, usersPath);
		if (usersNode == null) return;
		// The Users node must carry a restore file; a null one also fails this test.
		if (!(usersNode.getRestoreFile() instanceof RestoreFile)) return;
		
		try
		{
			BackupFileCursor bfIter = restoreOption.getRestoreSet().getFileBrowser().listFiles(usersPath, null, false, true, false, true, true);
			
			HashSet<String> groupIdSet = new HashSet<String>();
			while (bfIter.hasNext())
			{
				BackupFile backupFile = bfIter.nextFile();
				
				if (backupFile == null) continue;
				
				// The group membership of a user is stored as JSON in the mail-to field
				String exMailTo = backupFile.getExMailTo();
				if (exMailTo == null || exMailTo.isEmpty()) continue;
				
				JSONParser parser = new JSONParser();
				// Text that is not valid JSON gives an empty array, so that user adds no groups.
				JSONArray groups = parseJson(parser, exMailTo);
				
				for (Iterator iterator = groups.iterator(); iterator.hasNext(); )
				{
					JSONObject group = (JSONObject) iterator.next();
					// groupIdSet is filled by addUserGroup, which keeps duplicates out within this
					// scan.
					if (!groupIdSet.contains((String)group.get("groupId")))
					{
						addUserGroup(parent, group, groupIdSet);
					}
				}
			}
		}
		catch (Exception ee)
		{
			// Any exception ends the scan and is only printed; groups added before it remain in
			// groupsByKey.
			ee.printStackTrace();
		}
	}

	/**
	 * A ParseException is printed and turned into an empty array; valid JSON that is not an array
	 * fails the cast and reaches the caller's catch.
	 */
	private JSONArray parseJson(JSONParser parser, String source)
	{
		try
		{
			return (JSONArray) parser.parse(source);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return new JSONArray();
		}
	}
	
	/**
	 * Builds one user group block: a header item keyed by groupId whose payload is the parent tree
	 * node, placed at the top of a BorderLayout panel, and an indented two-column grid of members
	 * below it. Members are the users whose User item key equals one of the group's
	 * userPrincipalName values; users not loaded by loadUsers are left out.
	 */
	private void addUserGroup(Office365TreeNode parent, JSONObject group, HashSet<String> groupIdSet)
	{
		String groupId = (String)group.get("groupId");
		String groupName = (String)group.get("groupName");
		JSONArray members = (JSONArray)group.get("members");
		List<String> memberList = new ArrayList<String>();
		for (Iterator iterator = members.iterator(); iterator.hasNext(); )
		{
			JSONObject member = (JSONObject) iterator.next();
			String userPrincipalName = (String)member.get("userPrincipalName");
			memberList.add(userPrincipalName);
		}
		
		JPanel groupPanel = new JPanel();
		groupPanel.setOpaque(false);
		groupPanel.setLayout(new BorderLayout());
		ListItem3<Office365TreeNode> item = new ListItem3<Office365TreeNode>(groupName, groupId, parent);
		item.setIcon(userGroupIcon);
		item.setVisible(false);
		ListItemPanel<Office365TreeNode> groupItem = new ListItemPanel<Office365TreeNode>(item);
		groupItem.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		groupPanel.add(groupItem, BorderLayout.PAGE_START);
		
		GridLayout gridLayout1 = new GridLayout(0, 2);
		JPanel memberPanel = new JPanel();
		// The 30px left inset indents members under the header.
		memberPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));
		memberPanel.setOpaque(false);
		memberPanel.setLayout(gridLayout1);
		groupPanel.add(memberPanel, BorderLayout.CENTER);
				
		// Used only for its name and display name, both of which are groupName here.
		CloudNode bkpItm = new CloudNode("Office 365/Groups/" + groupId, groupName, groupName, Office365DummyFolder.GROUPS, false);
		
		RestoreOptionGroup groupData = 
			new RestoreOptionGroup
			(
				this,
				bkpItm.getName(),
				bkpItm.getDisplayName(),
				groupItem,
				groupPanel,
				memberPanel,
				gridLayout1
			);
				
		List<RestoreOptionItem> userList = itemsByKey.get("User");
		if (userList != null)
		{
			for (RestoreOptionItem userItem : userList)
			{
				if (memberList.contains(userItem.getKey()))
				{
					// Reuses the user's tree node as the payload of the member item.
					Office365TreeNode node = (Office365TreeNode)userItem.getButton().getItem().getItem();
						
					// A new item is made for the group rather than reusing userItem, which stays
					// in the User list; createItem also reapplies teams-path preselection for it.
					RestoreOptionItem member = createItem(RestoreOption.SelectedOption.Users, null, userItem.getKey(), userIcon, node);
					groupData.addItem(member);
				}
			}
		}
		
		// The key was removed at the start of loadUserGroups, so the first group creates a fresh
		// list.
		List<RestoreOptionGroup> groupList = groupsByKey.computeIfAbsent("UserGroup", k -> new ArrayList<>());
		groupList.add(groupData);
	
		groupIdSet.add(groupId);
	}
	
	/**
	 * Same walk as loadUsers, but createItem gets the display name as name, the mail CC field as
	 * resName and the file name as key. For example display name Sales, CC field x and name g1
	 * give the label Sales (x) and the key g1; a null display name shows just g1.
	 */
	private void loadGroups(Office365TreeNode parent)
	{
		itemsByKey.remove("Group");

		List<RestoreOptionItem> items = new ArrayList<RestoreOptionItem>();

		String groupsPath = "Office 365/Groups";
		Office365TreeNode groupsNode = findNodeByPath(parent, groupsPath);
		if (groupsNode == null) return;

		groupsNode.loadChildren();
		int childCount = groupsNode.getChildCount();
		for (int i = 0; i < childCount; ++i)
		{
			if (!(groupsNode.getChildAt(i) instanceof Office365TreeNode)) continue;
			Office365TreeNode child = (Office365TreeNode) groupsNode.getChildAt(i);
			RestoreFile file = child.getRestoreFile();
			if (!(file instanceof RestoreFile)) continue;
			
			String resName = file.getName();
			if (resName == null) continue;

			String name = file.getDisplayName();
			String teamsPath = file.getExMailCCs();
			
			RestoreOptionItem item = createItem(RestoreOption.SelectedOption.Groups, name, teamsPath, resName, groupIcon, child);
			items.add(item);
		}

		itemsByKey.put("Group", items);
	}

	/**
	 * The Site Collections node gets a default filter set before loading so each child can answer
	 * isIncluded; excluded sites and sites without a display name are skipped. The display name is
	 * both key and label.
	 */
	private void loadSites(Office365TreeNode parent)
	{
		itemsByKey.remove("Site");

		List<RestoreOptionItem> items = new ArrayList<RestoreOptionItem>();

		CloudRestoreSet restoreSet    = restoreOption.getRestoreSet(); // getRestoreSet = the panel's restoreOption.getRestoreSet() (as loadItems uses it)
		Office365FilterSet filterSet  = new Office365FilterSet(true, FilterDefaults.DEFAULT, restoreSet);
		
		String siteCollectionsPath = "Office 365/Site Collections";
		Office365TreeNode siteCollectionsNode = findNodeByPath(parent, siteCollectionsPath);
		if (siteCollectionsNode == null) return;
		
		siteCollectionsNode.setFilterSet(filterSet);
		siteCollectionsNode.loadChildren();
		int childCount = siteCollectionsNode.getChildCount();
		for (int i = 0; i < childCount; ++i)
		{
			if (!(siteCollectionsNode.getChildAt(i) instanceof Office365TreeNode)) continue;
			Office365TreeNode child = (Office365TreeNode) siteCollectionsNode.getChildAt(i);
			if (!child.isIncluded()) continue;
			
			RestoreFile file = child.getRestoreFile();
			if (!(file instanceof RestoreFile)) continue;
			
			String resName = file.getDisplayName();
			if (resName == null) continue;
			
			RestoreOptionItem item = createItem(RestoreOption.SelectedOption.Sites, null, resName, siteIcon, child);
			items.add(item);
		}

		itemsByKey.put("Site", items);
	}

	/**
	 * Like loadSites without the filter: every public folder with a display name becomes an item
	 * keyed and labelled by it.
	 */
	private void loadFolders(Office365TreeNode parent)
	{
		itemsByKey.remove("Folder");

		List<RestoreOptionItem> items = new ArrayList<RestoreOptionItem>();

		String publicFoldersPath = "Office 365/Public Folders";
		Office365TreeNode publicFoldersNode = findNodeByPath(parent, publicFoldersPath);
		if (publicFoldersNode == null) return;

		publicFoldersNode.loadChildren();
		int childCount = publicFoldersNode.getChildCount();
		for (int i = 0; i < childCount; ++i)
		{
			if (!(publicFoldersNode.getChildAt(i) instanceof Office365TreeNode)) continue;
			Office365TreeNode child = (Office365TreeNode) publicFoldersNode.getChildAt(i);
			RestoreFile file = child.getRestoreFile();
			if (!(file instanceof RestoreFile)) continue;
			
			String resName = file.getDisplayName();
			if (resName == null) continue;

			RestoreOptionItem item = createItem(RestoreOption.SelectedOption.Folders, null, resName, publicFolderIcon, child);
			items.add(item);
		}

		itemsByKey.put("Folder", items);
	}

	/**
	 * Replaces the initial layouts from initializeData: the flat panels switch to the shared
	 * two-column grid with a 20px column gap and no row gap, and the user-group panel stacks its
	 * blocks vertically.
	 */
	private void showSingleTabTitle()
	{
		userPanel     .setLayout(gridLayout2);
		userGroupPanel.setLayout(new BoxLayout(userGroupPanel, BoxLayout.Y_AXIS));
		groupPanel    .setLayout(gridLayout2);
		sitePanel     .setLayout(gridLayout2);
		folderPanel   .setLayout(gridLayout2);
	}

	/**
	 * Only shows sortPanel when at least one user group was loaded.
	 */
	@Override
	protected void rebuildGroupPanels()
	{
		List<RestoreOptionGroup> list = groupsByKey.get("UserGroup");
		sortPanel.setVisible(list != null && !list.isEmpty());
	}
	
	/**
	 * initializeData must run first, since selectFirstVisibleTab adds the shortcuts it creates;
	 * any failure is only printed.
	 */
	private void updateTabVisibility()
	{
		try
		{
			initializeData();
			selectFirstVisibleTab();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/*
	 * Add the shortcut tabs and select the users tab
	 */
	private void selectFirstVisibleTab()
	{
		// Tab order is users, groups, sites, public folders; the keys match those used by the item
		// maps.
		tabPanel.add(userShortcut);
		tabPanel.add(groupShortcut);
		tabPanel.add(siteShortcut);
		tabPanel.add(folderShortcut);
		
		tabsByKey.put("User", userShortcut);
		tabsByKey.put("Group", groupShortcut);
		tabsByKey.put("Site", siteShortcut);
		tabsByKey.put("Folder", folderShortcut);
		
		// The groups and sites tabs stay registered in tabsByKey but are hidden when the setting
		// is off.
		if (!AppSettings.getInstance().isGroupsAndSitesEnabled())
		{
			groupShortcut.setVisible(false);
			siteShortcut.setVisible(false);
		}

		buttonGroup.add(userShortcut.getRadioButton());
		userShortcut.setSelected(true);
		buttonGroup.add(groupShortcut.getRadioButton());
		buttonGroup.add(siteShortcut.getRadioButton());
		buttonGroup.add(folderShortcut.getRadioButton());

		showSingleTabTitle();
	}

	/**
	 * Field initialisers such as gridLayout2 and sourceType run after super returns and before
	 * updateTabVisibility, so they are not yet set while the base constructor runs.
	 */
	public Office365SourcePanel(JRestoreWizardPanel parent)
	{
		super(parent, "User");
		updateTabVisibility();
	}

	/**
	 * Creates the shortcuts, each forwarding item changes to onGroupRadioChanged with its key, and
	 * the pairs of scroll and content panels. Content panels start with 10px row gaps, in two
	 * columns or one for user groups, until showSingleTabTitle replaces those layouts.
	 */
	private void initializeData()
	{
		userShortcut                         = new JRadioButtonIconLabel()
		{
			@Override
			public void onItemChanged(ItemEvent e)
			{
				onGroupRadioChanged(e, "User");
			}
		};
		groupShortcut                        = new JRadioButtonIconLabel()
		{
			@Override
			public void onItemChanged(ItemEvent e)
			{
				onGroupRadioChanged(e, "Group");
			}
		};
		siteShortcut                         = new JRadioButtonIconLabel()
		{
			@Override
			public void onItemChanged(ItemEvent e)
			{
				onGroupRadioChanged(e, "Site");
			}
		};
		folderShortcut                       = new JRadioButtonIconLabel()
		{
			@Override
			public void onItemChanged(ItemEvent e)
			{
				onGroupRadioChanged(e, "Folder");
			}
		};
		groupScroll                          = new ScrollPane();
		groupPanel                           = new ContentPanel();
		siteScroll                           = new ScrollPane();
		sitePanel                            = new ContentPanel();
		folderScroll                         = new ScrollPane();
		folderPanel                          = new ContentPanel();
		userGroupScroll                      = new ScrollPane();
		userGroupPanel                       = new ContentPanel();
		userScroll                           = new ScrollPane();
		userPanel                            = new ContentPanel();

		userShortcut.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 20));
		userShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_User_24.png")));
		userShortcut.setOpaque(false);
		userShortcut.setItemName(ObxResources.bundle.getMessage("MS365_SHORTCUT_USERS"));

		groupShortcut.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 20));
		groupShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_Group_24.png")));
		groupShortcut.setOpaque(false);
		groupShortcut.setItemName(ObxResources.bundle.getMessage("MS365_SHORTCUT_GROUPS"));

		siteShortcut.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 20));
		siteShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_Site_24.png")));
		siteShortcut.setOpaque(false);
		siteShortcut.setItemName(ObxResources.bundle.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES"));

		folderShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_PublicFolder_24.png")));
		folderShortcut.setOpaque(false);
		folderShortcut.setItemName(ObxResources.bundle.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS"));

		groupScroll.setName("");

		groupPanel.setMaximumSize(null);
		groupPanel.setLayout(new GridLayout(0, 2, 0, 10));
		groupScroll.setViewportView(groupPanel);

		siteScroll.setName("");

		sitePanel.setMaximumSize(null);
		sitePanel.setLayout(new GridLayout(0, 2, 0, 10));
		siteScroll.setViewportView(sitePanel);

		folderScroll.setName("");

		folderPanel.setMaximumSize(null);
		folderPanel.setLayout(new GridLayout(0, 2, 0, 10));
		folderScroll.setViewportView(folderPanel);

		userGroupScroll.setName("");

		userGroupPanel.setMaximumSize(null);
		userGroupPanel.setLayout(new GridLayout(0, 1, 0, 10));
		userGroupScroll.setViewportView(userGroupPanel);

		userScroll.setName("");

		userPanel.setMaximumSize(null);
		userPanel.setLayout(new GridLayout(0, 2, 0, 10));
		userScroll.setViewportView(userPanel);
		
		setOpaque(false);
	}	
}
