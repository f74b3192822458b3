/*
 * Builds the source-selection page of a Google Workspace restore, with a User tab and a
 * SharedDrive tab. loadData walks the restore tree twice. It fills itemsByKey with user and
 * shared-drive items, and fills groupsByKey "UserGroup" with groups parsed from JSON stored on
 * each user file. A group links to user items that already exist, so users must be loaded before
 * groups. The key methods map tab names to options, labels and containers. "User" also resolves to
 * the grouped key "UserGroup", while "SharedDrive" has no group.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.ResourceItem; // Member = built ResourceItem (a member of a group ResourceEntry: email, name, id)
import com.ixdaria.afc.cloud.google.workspace.ResourceEntry;
import com.ixdaria.afc.cloud.google.workspace.ResourceRegistry;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption.SelectedOption;
import com.ixdaria.cloudbacko.uicomponent.ListItemPanel; // ItemCheckBox = ListItemPanel (the checkable item row RestoreOptionGroup takes as its group button)
import com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileNode;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class GwsUserRestorePanel extends RestoreDataNodeSelectPanel<RestoreFileNode, GwsFilterSet> implements GoogleWorkspaceBackupApi
{
	private static final ImageIcon userIcon = new ImageIcon(GwsUserRestorePanel.class.getResource("/images/rcmdsrc_GWS_User_24.png"));
	private static final ImageIcon userGroupIcon = new ImageIcon(GwsUserRestorePanel.class.getResource("/images/rcmdsrc_GWS_UserGroup_24.png"));
	private static final ImageIcon sharedDriveIcon = new ImageIcon(GwsUserRestorePanel.class.getResource("/images/rcmdsrc_GWS_SharedDrive_24.png"));

	/**
	 * One layout instance is shared by the user and shared-drive containers: two columns with a
	 * 20-pixel column gap.
	 */
	private final GridLayout gridLayout = new GridLayout(0, 2, 20, 0);

	private JRadioButtonIconLabel userShortcut;
	private JRadioButtonIconLabel sharedDriveShortcut;

	private ScrollPane userGroupScrollPane;
	private ContentPanel userGroupPanel;
	private ScrollPane userScrollPane;
	private ContentPanel userPanel;
	private ScrollPane sharedDriveScrollPane;
	private ContentPanel sharedDrivePanel;

	public GwsUserRestorePanel(JRestoreWizardPanel wizard)
	{
		super(wizard, "User");

		// initComponents must run before updateTabVisibility, which uses the components it
		// creates. A failure is only printed, which leaves the page partly built.
		initialize();
	}

	private void initialize()
	{
		try
		{
			initComponents();
			updateTabVisibility();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void updateTabVisibility()
	{
		tabPanel.add(userShortcut);
		tabPanel.add(sharedDriveShortcut);

		tabsByKey.put("User", userShortcut);
		tabsByKey.put("SharedDrive", sharedDriveShortcut);

		buttonGroup.add(userShortcut.getRadioButton());
		// The User tab is selected by default. Both radio buttons share buttonGroup, so only one
		// tab is active at a time.
		userShortcut.setSelected(true);

		buttonGroup.add(sharedDriveShortcut.getRadioButton());
		// These calls replace the layouts set in initComponents. The user and shared-drive grids
		// lose their 10-pixel row gap, and the group list becomes a vertical BoxLayout.
		userPanel.setLayout(gridLayout);
		userGroupPanel.setLayout(new BoxLayout(userGroupPanel, BoxLayout.Y_AXIS));
		sharedDrivePanel.setLayout(gridLayout);
	}

	@Override
	protected boolean isGrouped(String tabName)
	{
		// Only "UserGroup" is shown as groups; the other tab names show flat items.
		return "UserGroup".equals(tabName);
	}

	@Override
	protected String resolveKey(String tabName)
	{
		// The User tab resolves to its grouped key; the inverse map is getGroupKey below. Any
		// other tab resolves to null.
		if ("User".equals(tabName))
		{
			return "UserGroup";
		}

		return null;
	}

	@Override
	protected String getGroupKey(String key)
	{
		if ("UserGroup".equals(key))
		{
			return "User";
		}

		return null;
	}

	@Override
	protected SelectedOption getSelectedOption(String tabName)
	{
		if ("User".equals(tabName))
		{
			return SelectedOption.Users;
		}
		// Any other tab name maps to no option.
		if ("SharedDrive".equals(tabName))
		{
			return SelectedOption.SharedDrives;
		}

		return null;
	}

	@Override
	protected String getOptionKey(SelectedOption option)
	{
		if (SelectedOption.Users.equals(option))
		{
			return "User";
		}
		if (SelectedOption.SharedDrives.equals(option))
		{
			return "SharedDrive";
		}

		return null;
	}

	@Override
	protected String getRadioLabel(String tabName)
	{
		if ("User".equals(tabName))
		{
			return ObxResources.resources.getMessage("GWS_RS_SEARCH_USERS");
		}
		if ("SharedDrive".equals(tabName))
		{
			return ObxResources.resources.getMessage("GWS_RS_SEARCH_SHARED_DRIVES");
		}

		return null;
	}

	@Override
	protected ScrollPane getContentPanel(String tabName)
	{
		if ("User".equals(tabName))
		{
			return userScrollPane;
		}
		if ("UserGroup".equals(tabName))
		{
			return userGroupScrollPane;
		}
		if ("SharedDrive".equals(tabName))
		{
			return sharedDriveScrollPane;
		}
		// Unlike the key lookups, which return null, an unknown tab name here is an error.
		throw new IllegalArgumentException("[getResultScrollPane] Invalid data type: " + tabName);
	}

	@Override
	protected ContentPanel getGroupContainer(String tabName)
	{
		if ("User".equals(tabName))
		{
			return userPanel;
		}
		if ("UserGroup".equals(tabName))
		{
			return userGroupPanel;
		}
		if ("SharedDrive".equals(tabName))
		{
			return sharedDrivePanel;
		}
		throw new IllegalArgumentException("[getResultScrollablePanel] Invalid data type: " + tabName);
	}

	@Override
	protected void loadData(com.ixdaria.cloudbacko.core.profile.CloudRestoreSet restoreSet)
	{
		// load the users
		restoreSet.setSourcePath(""); // setFilter -> built setSourcePath: clears the listing scope before the source type changes
		restoreSet.setSourceType(RestoreSet$SourceType.USERS);

		RestoreFileNode root = buildRootNode(restoreSet);
		RestoreFileNode litigationHold = findNodeByPath(root, "Google Workspace");

		// If there is no "Google Workspace" node, no items or groups are rebuilt at all.
		if (litigationHold != null)
		{
			addTypeNodes(litigationHold, "User", "Google Workspace/Users", SelectedOption.Users);
			// Users go first: addUserGroup links groups to the "User" list that addTypeNodes just
			// stored.
			addUserGroups(litigationHold);
			restoreSet.setSourcePath("");
			restoreSet.setSourceType(RestoreSet$SourceType.SHARED_DRIVES);
			// The lookup is repeated from the same root after switching to the shared-drive source
			// type.
			RestoreFileNode sharedDrives = findNodeByPath(root, "Google Workspace");
			addTypeNodes(sharedDrives, "SharedDrive", "Google Workspace/Shared Drives", SelectedOption.SharedDrives);
		}
	}

	private void addTypeNodes(RestoreFileNode user, String typeName, String typePath, SelectedOption selectedOption)
	{
		// The old list is removed first. If the type folder is missing, the key then stays absent
		// rather than mapping to an empty list.
		itemsByKey.remove(typeName);

		List<RestoreOptionItem> items = new ArrayList<>();
		RestoreFileNode userGroup = findNodeByPath(user, typePath);
		if (userGroup == null)
		{
			return;
		}

		// Children are loaded before counting; without this, getChildCount would reflect whatever
		// the node already held.
		userGroup.loadChildren();
		int count = userGroup.getChildCount();
		for (int i = 0; i < count; i++)
		{
			if (!(userGroup.getChildAt(i) instanceof RestoreFileNode))
			{
				continue;
			}

			RestoreFileNode curNode = (RestoreFileNode) userGroup.getChildAt(i);
			// This also skips nodes without a restore file, since instanceof is false for null.
			if (!(curNode.getRestoreFile() instanceof RestoreFile))
			{
				continue;
			}

			RestoreFile rf = curNode.getRestoreFile();

			String itemKey = rf.getName();
			// The name becomes the item key and is later matched against group member ids, so an
			// entry with no name cannot take part.
			if (itemKey == null)
			{
				continue;
			}
			// Any type other than "User" gets the shared-drive icon.
			ImageIcon icon = "User".equals(typeName) ? userIcon : sharedDriveIcon;
			RestoreOptionItem item = createItem(selectedOption, itemKey, rf.getDisplayName(), icon, curNode);
			items.add(item);
		}
		itemsByKey.put(typeName, items);
	}

	private void addUserGroups(RestoreFileNode user)
	{
		// Groups are rebuilt from scratch on each load.
		groupsByKey.remove("UserGroup");

		RestoreFileNode userGroup = findNodeByPath(user, "Google Workspace/Users");
		if (userGroup == null)
		{
			return;
		}

		if (!(userGroup.getRestoreFile() instanceof RestoreFile))
		{
			return;
		}

		try
		{
			// Lists the files under the users folder. Each file's getExMailTo value is read as
			// JSON describing the groups that user belongs to.
			BackupFileCursor itr = getProfile().getFileSource().listFiles("Google Workspace/Users", null, false, true, false, true, true);
			HashSet<String> userIds = new HashSet<>();

			while (itr.hasNext())
			{
				BackupFile curFile = itr.nextFile();
				if (curFile == null)
				{
					continue;
				}

				ResourceRegistry resources;
				try
				{
					resources = ResourceRegistry.fromJson(curFile.getExMailTo());
				}
				catch (JsonProcessingException e)
				{
					// A file with unreadable group JSON is skipped, and the other files are still
					// read.
					continue;
				}

				for (ResourceEntry resource : resources.getResources().values())
				{
					// userIds holds the group ids added so far, so a group listed on several
					// users' files is added once. For example, files for users a and b both naming
					// group g1 produce one g1 entry.
					if (!userIds.contains(resource.getId()))
					{
						addUserGroup(user, resource, userIds);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any other failure stops the scan but keeps the groups added before it.
			e.printStackTrace();
		}
	}

	/**
	 * Builds one group: a header row and an indented two-column grid holding copies of the user
	 * items whose keys are the group's member ids.
	 */
	private void addUserGroup(RestoreFileNode user, ResourceEntry userGroupEntry, HashSet<String> userIds)
	{
		String userGroupId = userGroupEntry.getId();
		String userGroupName = userGroupEntry.getName();
		List<String> usersInGroup = new ArrayList<>();
		for (ResourceItem m : userGroupEntry.getItems())
		{
			usersInGroup.add(m.getId());
		}

		JPanel groupPanel = new JPanel();
		groupPanel.setOpaque(false);
		groupPanel.setLayout(new BorderLayout());

		ListItem3<RestoreFileNode> sGroup = new ListItem3<RestoreFileNode>(userGroupName, userGroupId, user); // the item is the user node passed in (was typed String)
		sGroup.setIcon(userGroupIcon);
		// The ListItem3 itself is hidden; the ListItemPanel wrapping it serves as the group's
		// header row.
		sGroup.setVisible(false);
		ListItemPanel<RestoreFileNode> chkb = new ListItemPanel<RestoreFileNode>(sGroup);
		chkb.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		groupPanel.add(chkb, BorderLayout.PAGE_START);

		GridLayout gridLayout = new GridLayout(0, 2);
		JPanel contentPanel = new JPanel();
		// A 30-pixel left inset indents the members under the header.
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));

		contentPanel.setOpaque(false);
		contentPanel.setLayout(gridLayout);
		groupPanel.add(contentPanel, BorderLayout.CENTER);

		RestoreOptionGroup groupItem = new RestoreOptionGroup(this, userGroupId, userGroupName, chkb, groupPanel, contentPanel, gridLayout);
		List<RestoreOptionItem> users = itemsByKey.get("User");

		if (users != null)
		{
			// link this user group with the respective user option items and the respective nodes
			for (RestoreOptionItem option : users)
			{
				// For example, with members [a, b] and user items keyed a and c, only a is added
				// to this group.
				if (usersInGroup.contains(option.getKey()))
				{
					// The cast relies on each user item carrying the RestoreFileNode given to
					// createItem in addTypeNodes.
					RestoreFileNode oneUser = (RestoreFileNode) option.getButton().getItem().getItem();
					// A new item is created for the same node, so a user can appear both in the
					// flat list and under each of their groups.
					RestoreOptionItem item = createItem(SelectedOption.Users, option.getKey(), option.getLabel(), userIcon, oneUser);
					groupItem.addItem(item);
				}
			}
		}
		// add this user group to the groupsByKey list
		List<RestoreOptionGroup> userGroupItems = groupsByKey.computeIfAbsent("UserGroup", s -> new ArrayList<>());
		userGroupItems.add(groupItem);
		// Recorded after the group is stored, so addUserGroups skips this id from then on.
		userIds.add(userGroupId);
	}

	@Override
	protected RestoreFileNode createNode(RestoreFile rf, com.ixdaria.cloudbacko.core.profile.CloudRestoreSet rs, Icon icon, String name, boolean hasChildren, boolean canSelect, boolean canExpand, boolean allowMultipleSelect, GwsFilterSet profile)
	{
		return new RestoreFileNode(rf, rs, icon, name, hasChildren, canSelect, canExpand, allowMultipleSelect, restoreOption, profile);
	}

	@Override
	protected GwsFilterSet getFilterSet(RestoreFileNode node)
	{
		return node.getRestoreProfile();
	}

	@Override
	protected void rebuildGroupPanels() // supportedCheck -> the base's abstract rebuildGroupPanels (same body as Office365SourcePanel's)
	{
		List<RestoreOptionGroup> userGroupItems = groupsByKey.get("UserGroup");

		// The sort controls show only when at least one user group exists.
		sortPanel.setVisible(userGroupItems != null && !userGroupItems.isEmpty());
	}

	private void initComponents()
	{
		// The shortcut buttons are listener subclasses that report a change as the "User" or
		// "SharedDrive" tab key.
		userShortcut = new UserShortcutListener(this);
		sharedDriveShortcut = new SharedDriveShortcutListener(this);

		userScrollPane = new ScrollPane();
		userPanel = new ContentPanel();
		userGroupScrollPane = new ScrollPane();
		userGroupPanel = new ContentPanel();
		sharedDriveScrollPane = new ScrollPane();
		sharedDrivePanel = new ContentPanel();

		userShortcut.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 20));
		userShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_User_24.png")));
		userShortcut.setOpaque(false);
		userShortcut.setItemName(ObxResources.resources.getMessage("GWS_SHORTCUT_USERS"));

		sharedDriveShortcut.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 20));
		sharedDriveShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_SharedDrive_24.png")));
		sharedDriveShortcut.setOpaque(false);
		sharedDriveShortcut.setItemName(ObxResources.resources.getMessage("GWS_SHORTCUT_SHARED_DRIVES"));

		userScrollPane.setName(""); // NOI18N

		userPanel.setMaximumSize(null);
		userPanel.setLayout(new GridLayout(0, 2, 0, 10));
		// Each content panel is the viewport of its own scroll pane, which getContentPanel hands
		// out by tab name.
		userScrollPane.setViewportView(userPanel);

		userGroupScrollPane.setName(""); // NOI18N

		userGroupPanel.setMaximumSize(null);
		userGroupPanel.setLayout(new GridLayout(0, 1, 0, 10));
		userGroupScrollPane.setViewportView(userGroupPanel);

		sharedDriveScrollPane.setName(""); // NOI18N

		sharedDrivePanel.setMaximumSize(null);
		sharedDrivePanel.setLayout(new GridLayout(0, 2, 0, 10));
		sharedDriveScrollPane.setViewportView(sharedDrivePanel);
	}
}
