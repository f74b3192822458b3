/*
 * Builds the Office 365 user picker for a backup set. Users, groups and unlicensed users are
 * loaded once from the backup manager. They become check-box items in an alphabetical list and in
 * per-group panels, and one of these two views is shown at a time. Checking a user, a group or the
 * root box edits sourceSelection, adding and removing selected and deselected entries under
 * "Office 365/Users" and "Office 365/Users (Group)" according to the root and group tri-state
 * values. rebuild must run before the view, search and select-all methods, since it fills
 * userItems, groups and allUserItems, which they walk. Search and the filter options narrow the
 * view through searchedItems, filteredGroups, matchedGroups and matchedUsers.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.SelectionOption;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.Office365BackupSource;
import com.ixdaria.backup.cmd.Office365GroupSource;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.GroupUserInfo;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365UserNode;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Items are Office365UserNode values; userItems, sourceSelection, rootCheckBox, sortingState,
 * searchedItems, the scroll panes and the isUpdating, isSelectingAll and isFiltering flags come
 * from the base panel.
 */
public class JBSetOffice365UsersSelectionPanel extends BaseItemsSelectionPanel<Office365UserNode> implements Constant,
		IOffice365Constants
{
	/**
	 * The four icons are loaded once per class from classpath images and shared by every panel:
	 * plain users, named groups, the Ungrouped group and unlicensed users, chosen in getUserIcon
	 * and rebuildGroupPanels.
	 */
	private static final ImageIcon userIcon = new ImageIcon(JBSetOffice365UsersSelectionPanel.class.getResource("/images/rcmdsrc_User_18.png"));

	private static final ImageIcon userGroupIcon = new ImageIcon(JBSetOffice365UsersSelectionPanel.class.getResource("/images/rcmdsrc_UserGroup_18.png"));

	private static final ImageIcon ungroupedIcon = new ImageIcon(JBSetOffice365UsersSelectionPanel.class.getResource("/images/rcmdsrc_Ungrouped_18.png"));

	private static final ImageIcon unlicensedIcon = new ImageIcon(JBSetOffice365UsersSelectionPanel.class.getResource("/images/rcmdsrc_Unlicensed_18.png"));

	/**
	 * Holds one entry per group source, rebuilt by rebuildGroupPanels in the order of userGroups,
	 * which loadUsersAndGroups sorts; each entry owns its header panel, body panel and member
	 * items.
	 */
	List<Office365UserItem> groups;

	private List<Office365GroupSource> userGroups;
	private List<Office365UserNode> unlicensedUsers;

	private List<JPanel> groupPanels;

	/**
	 * These hold the last query of the alphabetical view and of the group view; switching views
	 * restores the matching one, and applySearchFilter writes both so a query typed in one view
	 * still applies after switching.
	 */
	private String searchText = "";
	private String groupSearchText = "";

	/**
	 * In the group view, filteredGroups holds the groups left by the Selected only and No longer
	 * available filters, while matchedGroups and matchedUsers hold Show all search hits; whenever
	 * any is non-empty, layoutItems, selectAll, deselectAll and updateSelectAllState work on them
	 * instead of on all groups.
	 */
	protected List<Office365UserItem> filteredGroups;
	protected List<Office365UserItem> matchedGroups;
	protected List<SelectionItem> matchedUsers;
	/**
	 * Every member item of every group panel, built by collectAllUsers at the end of rebuild;
	 * onUserStateChanged walks it to keep each copy of a user in step.
	 */
	private List<SelectionItem> allUserItems;
	private List<String> userPaths;
	/**
	 * Read by isVisibleUser, addVisibleItemsToPanel and layoutGroupPanels; it is always the
	 * inverse of the flag last passed to setHideUnlicensed.
	 */
	private boolean showUnlicensed = true;

	/**
	 * Attached to groupPanel by addListeners.
	 */
	private final ComponentListener resizeListener = new JBSetOffice365UsersSelectionPanelClosure(this);

	/**
	 * The three search lists are created here rather than lazily because selectAll, deselectAll
	 * and layoutItems call isEmpty and size on them without null checks.
	 */
	public JBSetOffice365UsersSelectionPanel(final MainController __controller, Color __bgColor, BackupSet backupSet, Office365BackupSource backupSource, Office365BackupMgr backupMgr, BackupSetListener listener)
	{
		super(__controller, __bgColor, backupSet, backupSource, backupMgr, listener);

		filteredGroups = new LinkedList<>();
		matchedGroups = new LinkedList<>();
		matchedUsers = new LinkedList<>();

		// resetSearch later replaces this user-specific placeholder with the generic search
		// message.
		searchField.setPlaceholder(ObxResources.resources.getMessage("SEARCH_USERS"));
	}

	/**
	 * Installs externally loaded data: groups and unlicensed users are kept for the grouping and
	 * visibility checks, userSelector gets all three lists, and the base panel receives the users
	 * through setItems.
	 */
	public void setUserData(
			List<Office365UserNode> users,
			List<Office365GroupSource> userGroups,
			List<Office365UserNode> unlicensedUsers)
	{
		this.userGroups = userGroups;
		this.unlicensedUsers = unlicensedUsers;
		userSelector.setUsers(users, userGroups, unlicensedUsers);
		super.setItems(users);
	}

	/**
	 * After the base refresh the backup set's stored selection is applied again, so the check
	 * boxes match the saved sources.
	 */
	@Override
	public void refresh() throws CloudException
	{
		super.refresh();
		applySelection(backupSet);
	}

	/**
	 * Only stores the flag and forwards it to userSelector; nothing is rebuilt here, so the lists
	 * change the next time rebuild or the layout methods run.
	 */
	public void setHideUnlicensed(boolean hideUnlicensed)
	{
		showUnlicensed = !hideUnlicensed;
		userSelector.setHideUnlicensed(hideUnlicensed);
	}

	/**
	 * Copies the saved selected and deselected paths onto the check boxes in an order where later
	 * steps override earlier ones. Selected paths check items, deselected user paths uncheck them,
	 * source-state markers are synced, and deselected groups clear their whole panel. isUpdating
	 * stays raised for the pass; onUserChecked and onUserStateChanged only lower it when they
	 * raised it themselves.
	 */
	private void applySelection(BackupSet backupSet)
	{
		isUpdating = true;
		// Deselected paths are gathered first because every later step tests membership in them;
		// List.contains makes each test a linear scan.
		List<String> deselectedPaths = new LinkedList<>();
		for (DeselectedSource deselected : backupSet.getDeselectedSourceKeyList())
		{
			deselectedPaths.add(deselected.getPath());
		}
		for (SelectedSource selected : backupSet.getSelectedSourceKeyList())
		{
			String path = selected.getPath();
			// Sources that do not start with the user root are ignored here.
			if (!path.startsWith("Office 365/Users"))
			{
				continue;
			}
			// A selected root means every user: the root box goes to state 1, selectAll checks
			// everything, and break skips the remaining selected sources while the deselected
			// steps below still run. Example: root selected plus "Office 365/Users/a" deselected
			// ends with every user checked except a.
			if (path.equals("Office 365/Users"))
			{
				rootCheckBox.setState(1);
				selectAll();
				break;
			}
			else if (path.startsWith("Office 365/Users (Group)"))
			{
				// Group paths also pass the root prefix test above because they begin with the
				// same text. The group item with the same path goes to state 1, and each member is
				// checked unless its own path was deselected.
				for (Office365UserItem userItem : groups)
				{
					if (path.equals(userItem.getPath()))
					{
						userItem.getComponent().setState(1);
						for (SelectionItem item : userItem.getItems())
						{
							item.getCheckBox().setChecked(!deselectedPaths.contains(item.getPath()));
						}
					}
				}
				continue;
			}
			// Any other path under the root is a single user; only the first item with an equal
			// path is checked.
			for (SelectionItem item : userItems)
			{
				if (path.equals(item.getPath()))
				{
					item.getCheckBox().setChecked(true);
					break;
				}
			}
		}

		// Deselected user paths are applied after all selected ones, so a user that is both
		// selected and deselected ends unchecked.
		for (SelectionItem item : userItems)
		{
			if (deselectedPaths.contains(item.getPath()))
			{
				item.getCheckBox().setChecked(false);
			}
		}

		// Each box that reports itself as a deselected or selected source gets its source state
		// set to false or true; boxes reporting neither keep theirs.
		for (SelectionItem item : userItems)
		{
			FilterCheckBox box = item.getCheckBox();
			if (box.isDeselectedSource())
			{
				box.setSourceState(false);
			}
			else if (box.isSelectedSource())
			{
				box.setSourceState(true);
			}
		}

		// This runs last, so a deselected group overrides the group branch above: the group goes
		// to state 0 and every member is unchecked, even members checked through another selected
		// source.
		for (Office365UserItem userItem : groups)
		{
			if (deselectedPaths.contains(userItem.getPath()))
			{
				userItem.getComponent().setState(0);
				for (SelectionItem item : userItem.getItems())
				{
					item.getCheckBox().setChecked(false);
				}
			}
		}
		finishLoad();
		isUpdating = false;
	}

	/**
	 * A user is hidden only when it is in unlicensedUsers and showUnlicensed is false; membership
	 * is decided by the node's equals through List.contains.
	 */
	private boolean isVisibleUser(CloudNode backupItem)
	{
		return !unlicensedUsers.contains(backupItem) || showUnlicensed;
	}

	/**
	 * rootPath set here is the prefix the source-selection handlers clear and add entries under,
	 * so those handlers depend on initLayout having run.
	 */
	@Override
	protected void initLayout()
	{
		super.initLayout();
		groupScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
		rootPath = "Office 365/Users";
	}

	/**
	 * Besides the base reset, the placeholder switches to the generic search text and the field is
	 * emptied.
	 */
	@Override
	protected void resetSearch()
	{
		super.resetSearch();
		String searchBoxMessage = Messages.resources.getMessage("SEARCH");
		searchField.setPlaceholder(searchBoxMessage);
		searchField.clearText();
	}

	/**
	 * Order matters: the base reload runs, the select-all box is refreshed, every group is reset
	 * to state 0 with unchecked members, the stored selection is applied onto that clean state,
	 * and userSelector is synced from sourceSelection. applySelection lowers isUpdating when it
	 * returns, so applyChanges runs with the flag already false.
	 */
	@Override
	protected void reload()
	{
		isUpdating = true;
		super.reload();
		updateSelectAllStateHelper();
		resetGroupStates();
		applySelection(backupSet);
		applyChanges();
		isUpdating = false;
	}

	/**
	 * Each step relies on the previous one. User items and group panels are built first, and
	 * placeholder items for saved users with no fetched item are added to both. The items are then
	 * placed on the panels, and allUserItems is collected last so it includes the placeholders.
	 */
	@Override
	protected void rebuild() throws CloudException
	{
		super.rebuild();
		rebuildUserItems();
		rebuildGroupPanels();
		addSelectedUsers();
		addVisibleItemsToPanel();
		layoutGroupPanels();
		collectAllUsers();
	}

	/**
	 * Creates placeholder items for saved user paths that have no matching item. Example: a
	 * selected source "Office 365/Users/alpha" with no item yields a node named alpha and a
	 * released item appended to userItems and users. When an Ungrouped group exists, the node also
	 * joins that group and its panel, which is re-sorted by name. userSelector then receives the
	 * extended user list.
	 */
	protected void addSelectedUsers()
	{
		List<SelectedSource> selectedUsers = backupSet.getSelectedSourceKeyList();
		// With no selected sources there is nothing to restore.
		if (selectedUsers == null || selectedUsers.isEmpty())
		{
			return;
		}

		// Existing user items
		Map<String, Object> userItemMap = new HashMap<>();
		// Keyed by path so each selected source is checked for an existing item with one hash
		// lookup.
		for (SelectionItem userItem : userItems)
		{
			userItemMap.put(userItem.getPath(), userItem.getSortKey());
		}

		// This aliases the panel's users list, so nodes added below extend it in place.
		List<Office365UserNode> usersFortNode = this.users;
		List<SelectionItem> selectionItems = new ArrayList<>();

		Office365GroupSource ungrouped = null;
		// The group name is matched with exact case; if several groups carry that name, the last
		// one wins because the loop does not stop.
		for (Office365GroupSource group : userGroups)
		{
			if ("Ungrouped".equals(group.getGroupName()))
			{
				ungrouped = group;
			}
		}

		for (SelectedSource selectedUser : selectedUsers)
		{
			String path = selectedUser.getPath();
			// The pattern needs at least one character after "Office 365/Users/", so neither the
			// root itself nor group paths such as "Office 365/Users (Group)/x", which continue
			// with a space, are taken for users.
			if (path.matches("Office 365/Users/.+") && !userItemMap.containsKey(path))
			{
				// The node's name and display name are both the text after the last slash, so
				// "Office 365/Users/alpha/sub" would give sub.
				String userName = path.substring(path.lastIndexOf("/") + 1);
				Office365UserNode node = new Office365UserNode(
						path,
						userName,
						userName,
						Constant.Office365DummyFolder.USERS,
						true);

				// release() makes isReleased() true on this item, which is what the No longer
				// available filter picks out.
				SelectionItem tempUser = createItem(node, userIcon);
				tempUser.release();
				userItems.add(tempUser);
				usersFortNode.add(node);
				selectionItems.add(tempUser);
				if (ungrouped != null)
				{
					ungrouped.addUser(node);
				}
			}
		}

		// New items are only merged into a panel when the Ungrouped group exists and now has
		// members.
		if (ungrouped != null && !ungrouped.getItems().isEmpty())
		{
			Office365GroupSource ungroupedSource = null;
			for (Office365GroupSource group : userGroups)
			{
				if ("Ungrouped".equals(group.getGroupName()))
				{
					ungroupedSource = ungrouped;
				}
			}

			// Add the new items to the ungrouped panel
			for (Office365UserItem userItem : groups)
			{
				// The panel item is matched without regard to case, unlike the group lookup above;
				// the new items are appended and the whole member list is re-sorted by name.
				if ("Ungrouped".equalsIgnoreCase(userItem.getName()))
				{
					for (SelectionItem sItem : selectionItems)
					{
						userItem.addItem(sItem);
					}

					// sort them by name
					userItem.getItems().sort(new ItemNameComparator(this));
					break;
				}
			}
		}

		userSelector.setUsers(usersFortNode, userGroups, unlicensedUsers);
	}

	/**
	 * Collects the user items of all groups without duplicates and sorts the items of each group.
	 */
	private void collectAllUsers()
	{
		// Duplicates are decided by List.contains, that is by SelectionItem equality, and each
		// check scans the list built so far. Each group's member list is sorted by name in the
		// same pass.
		allUserItems = new LinkedList<>();
		for (Office365UserItem userItem : groups)
		{
			for (SelectionItem item : userItem.getItems())
			{
				if (allUserItems != null && !allUserItems.isEmpty())
				{
					if (!allUserItems.contains(item))
					{
						allUserItems.add(item);
					}
				}
				else
				{
					allUserItems.add(item);
				}
			}
			userItem.getItems().sort(new ItemNameComparator(this));
		}
	}

	/**
	 * switchView empties the search field first; the alphabetical query is then restored and the
	 * current filter option is applied again to the new view.
	 */
	@Override
	protected void onUserFilterChanged(ItemEvent evt)
	{
		// Switch to the alphabetical view
		switchView(evt, userScrollPane);

		searchField.restoreText(searchText);
		applyFilter(filterOption);
	}

	/**
	 * Same flow as onUserFilterChanged, but it shows the group pane and restores the group-view
	 * query.
	 */
	@Override
	protected void onGroupFilterChanged(ItemEvent evt)
	{
		// Switch to the group view
		switchView(evt, groupScrollPane);

		searchField.restoreText(groupSearchText);
		applyFilter(filterOption);
	}

	/**
	 * The content panel is hidden while its children are replaced, then shown and laid out again.
	 * On a SELECTED event the header and the given pane are added; on any other state change only
	 * the header is left.
	 */
	private void switchView(ItemEvent evt, ScrollPane scrollPane)
	{
		searchField.clearText();

		contentPanel.setVisible(false);
		contentPanel.removeAll();
		contentPanel.add(headerPanel, BorderLayout.PAGE_START);
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			contentPanel.add(scrollPane, BorderLayout.CENTER);
			scrollPane.revalidate();
			scrollPane.repaint();
		}
		contentPanel.setVisible(true);

		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/**
	 * Fetches users and groups only while one of users, userGroups or unlicensedUsers is still
	 * null. Still-null lists are made empty, and each entry of the manager's group-to-users map
	 * becomes an Office365GroupSource appended to userGroups. users and unlicensedUsers are
	 * replaced by the fetched lists, userSelector gets them, and the groups are sorted. A
	 * userGroups list that was already set keeps its entries, and the fetched groups are appended
	 * to it.
	 */
	@Override
	protected void loadUsersAndGroups() throws CloudException
	{
		if (users != null && userGroups != null && unlicensedUsers != null)
		{
			return;
		}

		//initialize variables
		if (userGroups == null)
		{
			userGroups = new LinkedList<Office365GroupSource>();
		}
		if (users == null)
		{
			users = new LinkedList<Office365UserNode>();
		}
		if (userPaths == null)
		{
			userPaths = new LinkedList<String>();
		}
		if (unlicensedUsers == null)
		{
			unlicensedUsers = new LinkedList<Office365UserNode>();
		}

		// Timings are only printed when the base debug flag is on; the fetch happens in either
		// case.
		Instant start = Instant.now();
		GroupUserInfo groupUserInfo = backupMgr.getGroupUserInfo("Office 365/Users");

		Instant end = Instant.now();
		if (BaseItemsSelectionPanel.debug)
		{
			System.out.println("Getting of groupUserInfo =" + Duration.between(start, end));
		}

		//start to build userGroups items
		for (Map.Entry<CloudNode, List<Office365UserNode>> entry : groupUserInfo.getGroupUsers().entrySet())
		{
			// Each map key is a group node, and its list of user nodes becomes the group's
			// members.
			Office365GroupSource userGroup = new Office365GroupSource(entry.getKey());

			//Adding users for respective group
			for (Office365UserNode userItem : entry.getValue())
			{
				userGroup.addUser(userItem);
			}

			userGroups.add(userGroup);
		}

		//start to build usersList
		List<Office365UserNode> tempUsersList = groupUserInfo.getUsers();
		{
			// Replaces the empty lists created above with those returned by the manager.
			users = tempUsersList;

			unlicensedUsers = groupUserInfo.getUnlicensedUsers();
		}

		userSelector.setUsers(tempUsersList, userGroups, unlicensedUsers);

		// Sorting here fixes the order in which rebuildGroupPanels creates the group panels.
		userGroups.sort(new UserGroupComparator(this));

		Instant end2 = Instant.now();
		if (BaseItemsSelectionPanel.debug)
		{
			System.out.println("Creating userGroups =" + Duration.between(end, end2));
			System.out.println("Loading of users and user groups =" + Duration.between(start, end2));
		}
	}

	/**
	 * Chooses what to check from the search and filter state, and matched groups or users from a
	 * group-view search take precedence. With both searchedItems and filteredGroups non-empty, the
	 * alphabetical view checks the searched items and the group view fully selects the filtered
	 * groups. With only searchedItems set, the alphabetical view checks them and the group view
	 * checks everything. With only filteredGroups set, the alphabetical view checks everything and
	 * the group view selects those groups. With neither set, everything is checked.
	 */
	@Override
	protected void selectAll()
	{
		isSelectingAll = true;
		if (matchedGroups.isEmpty() && matchedUsers.isEmpty())
		{
			if ((searchedItems != null && searchedItems.size() > 0) || (filteredGroups != null && filteredGroups.size() > 0))
			{
				if ((searchedItems != null && searchedItems.size() > 0) || filteredGroups.isEmpty())
				{
					if ((filteredGroups != null && filteredGroups.size() > 0) || searchedItems.isEmpty())
					{
						isFiltering = false;
						if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
						{
							for (SelectionItem item : searchedItems)
							{
								item.getCheckBox().setChecked(true);
							}
						}
						else
						{
							// Selecting a whole filtered group sets its box to state 1 and updates
							// the group's source entry. Each member's own selected entry is
							// dropped where the root state calls for it, and the member is marked
							// selected.
							for (Office365UserItem userItem : filteredGroups)
							{
								userItem.getComponent().setState(1);
								updateGroupSource(userItem);
								for (SelectionItem item : userItem.getItems())
								{
									updateUserSource(item);
									item.setSelected(true);
								}
							}
						}
					}
					else if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
					{
						isFiltering = false;
						// User search in the alphabetical view
						for (SelectionItem item : searchedItems)
						{
							item.getCheckBox().setChecked(true);
						}
					}
					else
					{
						for (SelectionItem item : userItems)
						{
							item.getCheckBox().setChecked(true);
						}

						for (Office365UserItem userItem : groups)
						{
							// Each group's row count becomes 1, the value updateSelectAllState
							// requires of every group before it reports all selected.
							userItem.setRowCount(1);
							for (SelectionItem item : userItem.getItems())
							{
								item.setSelected(true);
							}
						}
					}
				}
				else if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
				{
					for (SelectionItem item : userItems)
					{
						item.getCheckBox().setChecked(true);
					}
					for (Office365UserItem userItem : groups)
					{
						userItem.setRowCount(1);
						for (SelectionItem item : userItem.getItems())
						{
							item.setSelected(true);
						}
					}
				}
				else
				{
					isFiltering = false;
					for (Office365UserItem userItem : filteredGroups)
					{
						userItem.getComponent().setState(1);
						updateGroupSource(userItem);
						for (SelectionItem item : userItem.getItems())
						{
							updateUserSource(item);
							item.setSelected(true);
						}
					}
				}
			}
			else
			{
				for (SelectionItem item : userItems)
				{
					item.getCheckBox().setChecked(true);
				}
				for (Office365UserItem userItem : groups)
				{
					userItem.setRowCount(1);
					for (SelectionItem item : userItem.getItems())
					{
						item.setSelected(true);
					}
				}
			}
		}
		else
		{
			isFiltering = false;
			// Search results found in the group view
			for (Office365UserItem userItem : matchedGroups)
			{
				userItem.getComponent().setState(1);
				updateGroupSource(userItem);
				for (SelectionItem item : userItem.getItems())
				{
					updateUserSource(item);
					item.setSelected(true);
				}
			}
			for (SelectionItem userItem : matchedUsers)
			{
				userItem.getCheckBox().setChecked(true);
			}
		}
		// Both flags are cleared on every path out of the method.
		isFiltering = false;
		isSelectingAll = false;
	}

	/**
	 * When the root box is in state 1 or 3, the root entry already covers the group, so only a
	 * deselected entry for the group path is dropped. Otherwise the group path is added as a
	 * selected source unless sourceSelection already counts it as selected.
	 */
	private void updateGroupSource(Office365UserItem userItem)
	{
		String groupPath = userItem.getPath();
		if (rootCheckBox.getState() == 3 || rootCheckBox.getState() == 1)
		{
			sourceSelection.removeDeselectedSource(groupPath);
		}
		else
		{
			if (!sourceSelection.isSelected(new SourcePath(groupPath)))
			{
				sourceSelection.addSelectedSource(groupPath);
			}
		}
	}

	/**
	 * With the root in state 0 or 2, the user's own selected entry is removed because the group
	 * entry now covers it; other root states change nothing.
	 */
	private void updateUserSource(SelectionItem userItem)
	{
		if (rootCheckBox.getState() == 0 || rootCheckBox.getState() == 2)
		{
			sourceSelection.removeSelectedSource(userItem.getPath());
		}
	}

	/**
	 * Under root state 3 the group path is recorded as deselected so the root-level selection
	 * excludes it; its selected entry is removed in every state.
	 */
	private void removeGroupSource(Office365UserItem groupItem)
	{
		String userGroup = groupItem.getPath();
		if (rootCheckBox.getState() == 3)
		{
			sourceSelection.addDeselectedSource(userGroup);
		}
		sourceSelection.removeSelectedSource(userGroup);
	}

	/**
	 * Under root state 3 any deselected entry for the user is dropped; its selected entry is
	 * removed in every state.
	 */
	private void removeUserSource(SelectionItem selectionItem)
	{
		String userPath = selectionItem.getPath();
		if (rootCheckBox.getState() == 3)
		{
			sourceSelection.removeDeselectedSource(userPath);
		}
		sourceSelection.removeSelectedSource(userPath);
	}

	/**
	 * Mirrors selectAll branch for branch, using unchecking, state 0, removeGroupSource and
	 * removeUserSource. One difference: when both searchedItems and filteredGroups are set in the
	 * group view, only each group's selectedItems subset is unselected, while the
	 * filtered-groups-only branch unselects every member.
	 */
	@Override
	protected void deselectAll()
	{
		isSelectingAll = true;
		if (matchedGroups.isEmpty() && matchedUsers.isEmpty())
		{
			if ((searchedItems != null && searchedItems.size() > 0) || (filteredGroups != null && filteredGroups.size() > 0))
			{
				if ((searchedItems != null && searchedItems.size() > 0) || filteredGroups.isEmpty())
				{
					if ((filteredGroups != null && filteredGroups.size() > 0) || searchedItems.isEmpty())
					{
						isFiltering = false;
						if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
						{
							for (SelectionItem item : searchedItems)
							{
								item.getCheckBox().setChecked(false);
							}
						}
						else
						{
							for (Office365UserItem userItem : filteredGroups)
							{
								userItem.getComponent().setState(0);
								removeGroupSource(userItem);
								for (SelectionItem item : userItem.getSelectedItems())
								{
									removeUserSource(item);
									item.setSelected(false);
								}
							}
						}
					}
					else if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
					{
						isFiltering = false;
						for (SelectionItem item : searchedItems)
						{
							item.getCheckBox().setChecked(false);
						}
					}
					else
					{
						for (SelectionItem item : userItems)
						{
							item.getCheckBox().setChecked(false);
						}
						for (Office365UserItem userItem : groups)
						{
							userItem.setRowCount(0);
							for (SelectionItem item : userItem.getItems())
							{
								item.setSelected(false);
							}
						}
					}
				}
				else if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
				{
					for (SelectionItem selectedItem : userItems)
					{
						selectedItem.getCheckBox().setChecked(false);
					}

					for (Office365UserItem userItem : groups)
					{
						userItem.setRowCount(0);
						for (SelectionItem item : userItem.getItems())
						{
							item.setSelected(false);
						}
					}
				}
				else
				{
					isFiltering = false;
					for (Office365UserItem userItem : filteredGroups)
					{
						userItem.getComponent().setState(0);
						removeGroupSource(userItem);
						for (SelectionItem item : userItem.getItems())
						{
							removeUserSource(item);
							item.setSelected(false);
						}
					}
				}
			}
			else
			{
				for (SelectionItem item : userItems)
				{
					item.getCheckBox().setChecked(false);
				}

				for (Office365UserItem userItem : groups)
				{
					userItem.setRowCount(0);
					for (SelectionItem item : userItem.getItems())
					{
						item.setSelected(false);
					}
				}
			}
		}
		else
		{
			isFiltering = false;
			for (Office365UserItem userItem : matchedGroups)
			{
				userItem.getComponent().setState(0);
				removeGroupSource(userItem);
				for (SelectionItem item : userItem.getItems())
				{
					removeUserSource(item);
					item.setSelected(false);
				}
			}
			for (SelectionItem userItem : matchedUsers)
			{
				userItem.getCheckBox().setChecked(false);
			}
		}
		isFiltering = false;
		isSelectingAll = false;
	}

	/**
	 * Builds the check box for a user in the alphabetical list. When a display name exists the
	 * label shows it with the account name in brackets, e.g. display name "Sales Desk" and name
	 * "sales" give "Sales Desk (sales)". addVisibleItemsToPanel and layoutGroupPanels read
	 * isInitialized to leave the marked unlicensed items out while they are hidden.
	 */
	protected SelectionItem createUserItem(final CloudNode backupItem)
	{
		FilterCheckBox cbk = new JBSetOffice365UsersSelectionPanelClosure2(this, backupItem, backupSet, mainController, backgroundColor, backupItem);
		cbk.setOpaque(false);
		cbk.setMinimumSize(new Dimension(410, 48));
		cbk.setPreferredSize(new Dimension(410, 24));
		cbk.setDisplayIcon(getUserIcon(backupItem));

		String displayName = backupItem.getName();
		if (backupItem.getDisplayName() != null && !backupItem.getDisplayName().isEmpty())
		{
			displayName = backupItem.getDisplayName() + " (" + displayName + ")";
		}
		cbk.setDisplayName(displayName);

		SelectionItem selectionItem = new SelectionItem(cbk, backupItem);
		// Unlicensed users are marked on their item.
		if (unlicensedUsers.contains(backupItem))
		{
			selectionItem.markInitialized();
		}
		return selectionItem;
	}

	/**
	 * Acts only when the root's tri-state model reports mode 0; it then removes every child
	 * selected and deselected entry under the user root and the group root, leaving root-level
	 * entries untouched.
	 */
	final void clearChildSources()
	{
		if (rootCheckBox.getTriStateModel().getMode() == 0)
		{
			sourceSelection.removeChildSelectedSource(rootPath, false);
			sourceSelection.removeChildDeselectedSource(rootPath, false);
			sourceSelection.removeChildSelectedSource("Office 365/Users (Group)", false);
			sourceSelection.removeChildDeselectedSource("Office 365/Users (Group)", false);
		}
	}

	/**
	 * Same construction as createUserItem, but the check box is also given the group item and the
	 * group source. Each membership gets its own SelectionItem, so a user in two groups has two
	 * boxes, which is why onUserStateChanged matches copies by name.
	 */
	protected SelectionItem createGroupUserItem(Office365GroupSource userGroupSource, final CloudNode item, Office365UserItem user)
	{
		FilterCheckBox cbk = new JBSetOffice365UsersSelectionPanelClosure3(this, item, backupSet, mainController, backgroundColor, user, item, userGroupSource);
		cbk.setOpaque(false);
		cbk.setMinimumSize(new Dimension(410, 48));
		cbk.setPreferredSize(new Dimension(410, 24));
		cbk.setDisplayIcon(getUserIcon(item));

		String displayName = item.getName();
		if (item.getDisplayName() != null && !item.getDisplayName().isEmpty())
		{
			displayName = item.getDisplayName() + " (" + displayName + ")";
		}
		cbk.setDisplayName(displayName);

		SelectionItem selectionItem = new SelectionItem(cbk, item);
		// Unlicensed users are marked on their item.
		if (unlicensedUsers.contains(item))
		{
			selectionItem.markInitialized();
		}
		return selectionItem;
	}

	/**
	 * Unlicensed users get their own icon, and all others get the plain user icon.
	 */
	private ImageIcon getUserIcon(CloudNode backupItem)
	{
		return unlicensedUsers.contains(backupItem) ? unlicensedIcon : userIcon;
	}

	/**
	 * Hidden unlicensed users are left out of userItems entirely, not just off the panel; the rest
	 * are sorted by name.
	 */
	private void rebuildUserItems()
	{
		userItems.clear();
		for (FileEntry entry : users)
		{
			CloudNode backupItem = (CloudNode) entry;
			if (!isVisibleUser(backupItem))
			{
				continue;
			}

			SelectionItem userItem = createUserItem(backupItem);

			userItems.add(userItem);
		}
		userItems.sort(new ItemNameComparator(this));
	}

	/**
	 * Rebuilds groups from userGroups. Each source gets a header option labelled with the group id
	 * and a two-column body, wrapped in an Office365UserItem and filled with one item per visible
	 * member. The panels are not placed on groupPanel here; layoutGroupPanels and layoutItems do
	 * that.
	 */
	private void rebuildGroupPanels()
	{
		if (groupPanels == null)
		{
			groupPanels = new LinkedList<>();
		}
		else
		{
			groupPanels.clear();
		}

		if (groups == null)
		{
			groups = new LinkedList<>();
		}
		else
		{
			groups.clear();
		}

		for (Office365GroupSource groupSource : userGroups)
		{
			String groupId = groupSource.getGroupId();
			String groupName = groupSource.getGroupName();

			JPanel groupHeaderPanel = new JPanel();
			groupHeaderPanel.setOpaque(false);
			groupHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			groupHeaderPanel.setLayout(new BorderLayout());

			SelectionOption groupHeader = new JBSetOffice365UsersSelectionPanelClosure4(this, groupName, groupSource);
			groupHeader.setOpaque(false);
			groupHeader.setDisplayName(groupId);
			// The Ungrouped group is recognised here without regard to case and gets its own icon.
			if ("Ungrouped".equalsIgnoreCase(groupName))
			{
				groupHeader.setDisplayIcon(ungroupedIcon);
			}
			else
			{
				groupHeader.setDisplayIcon(userGroupIcon);
			}
			groupHeaderPanel.add(groupHeader, BorderLayout.PAGE_START);

			/**
			 * Inside user group panel
			 * */
			GridLayout layout = new GridLayout(0, 2);
			// The GridLayout made above has zero rows, so rows are added as needed with two
			// columns; the same layout object is handed to the Office365UserItem.
			JPanel groupBodyPanel = new JPanel();
			groupBodyPanel.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
			groupBodyPanel.setOpaque(false);
			groupBodyPanel.setLayout(layout);
			Office365UserItem userItem = new Office365UserItem(this, groupSource.getGroup(), groupHeader, groupHeaderPanel, groupBodyPanel, layout);

			//adding user items to user panel
			for (CloudNode userNode : groupSource.getItems())
			{
				if (!isVisibleUser(userNode))
				{
					continue;
				}
				SelectionItem selectionItem = createGroupUserItem(groupSource, userNode, userItem);

				// Adding user item
				userItem.addItem(selectionItem);
			}

			// The body sits in the header panel's centre, so adding the header panel to groupPanel
			// shows the header and its members together.
			groups.add(userItem);
			//adding body of the usergroup
			groupHeaderPanel.add(groupBodyPanel, BorderLayout.CENTER);
		}
	}

	/**
	 * Appends boxes to userPanel without removing earlier ones; while unlicensed users are hidden,
	 * items marked by markInitialized are skipped.
	 */
	@Override
	protected void addVisibleItemsToPanel()
	{
		for (SelectionItem selectionItem : userItems)
		{
			//if visible option is not selected, skip unlicensed check boxes
			if (!showUnlicensed && selectionItem.isInitialized())
			{
				continue;
			}

			userPanel.add(selectionItem.getCheckBox());
		}
	}

	@Override
	protected void addListeners()
	{
		super.addListeners();
		groupPanel.addComponentListener(resizeListener);
	}

	/**
	 * Updates Select All state for the respective panels.
	 */
	@Override
	protected void updateSelectAllState()
	{
		// This is a check if it is sort by alphabetical or group by
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			super.updateSelectAllState();
		}
		else
		{
			// In the group view the box is checked only if every group considered has row count 1
			// and all of its items are selected. When any search or filter list is non-empty,
			// filteredGroups is checked, then matchedGroups, then matchedUsers; with
			// filteredGroups empty the first loop does nothing and the matched lists decide.
			// Example: one matched group at row count 3 clears allSelected.
			if (filteredGroups != null && (!filteredGroups.isEmpty() || !matchedGroups.isEmpty() || !matchedUsers.isEmpty()))
			{
				allSelected = true;

				for (Office365UserItem userItem : filteredGroups)
				{
					if (userItem.getRowCount() == 1)
					{
						for (SelectionItem item : userItem.getItems())
						{
							if (!item.isSelected())
							{
								allSelected = false;
								break;
							}
						}
					}
					else
					{
						allSelected = false;
					}

					if (!allSelected)
					{
						break;
					}
				}
				if (allSelected)
				{
					checkMatchedGroupsSelected();
				}
				if (allSelected)
				{
					checkItemsSelected(matchedUsers);
				}
			}
			else
			{
				allSelected = true;

				for (Office365UserItem userItem : groups)
				{
					if (userItem.getRowCount() == 1)
					{
						for (SelectionItem item : userItem.getItems())
						{
							if (!item.isSelected())
							{
								allSelected = false;
								break;
							}
						}
					}
					else
					{
						allSelected = false;
					}
					if (!allSelected)
					{
						break;
					}
				}
			}

			// Both branches of the group view write their result to the select-all box here.
			setCheckBoxSelected(selectAllCheckBox, allSelected);
		}
	}

	/**
	 * Writes the shared allSelected field and stops at the first group that is not at row count 1
	 * or has an unselected item; callers set allSelected to true before calling.
	 */
	private void checkMatchedGroupsSelected()
	{
		for (Office365UserItem userItem : matchedGroups)
		{
			if (userItem.getRowCount() != 1)
			{
				allSelected = false;
			}
			else
			{
				checkItemsSelected(userItem.getItems());
			}
			if (!allSelected)
			{
				break;
			}
		}
	}

	/**
	 * Only ever lowers allSelected and never sets it back to true.
	 */
	private void checkItemsSelected(List<SelectionItem> items)
	{
		for (SelectionItem item : items)
		{
			if (!item.isSelected())
			{
				allSelected = false;
				break;
			}
		}
	}

	/**
	 * applies searched results if there is search query by user.
	 */
	@Override
	protected void applySearchFilter(String fileFilter)
	{
		// The sort selector is disabled and the content hidden before filtering. The returns after
		// showNoResults skip updateViewLayout and layoutItems, and only an empty Show all query
		// enables the selector again.
		sortSelector.setEnabled(false);
		contentPanel.setVisible(false);

		// matchesItem always receives the lower-cased query.
		String lowerFilter = fileFilter.toLowerCase();
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			searchText = fileFilter;
			//user search for group too so the search text is passed on to
			//retain the search result.
			groupSearchText = fileFilter;
			// Clearing first means an empty query leaves searchedItems empty, which layoutItems
			// takes as showing every user.
			searchedItems.clear();
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(filterOption))
			{
				if (!fileFilter.isEmpty())
				{
					setSearching(true);

					headerPanel.setVisible(false);

					userScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

					LinkedList<SelectionItem> searched = new LinkedList<>();
					for (SelectionItem selectionItem : userItems)
					{
						if (matchesItem(selectionItem, lowerFilter))
						{
							searched.add(selectionItem);
						}
					}

					if (searched.isEmpty())
					{
						showNoResults();
						return;
					}

					searchedItems.addAll(searched);
				}
				else
				{
					// Reset the search
					sortSelector.setEnabled(true);
					setSearching(false);

					headerPanel.setVisible(true);
					userScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
				}
			}
			else
			{
				setSearching(true);

				LinkedList<SelectionItem> searched = new LinkedList<>();

				// Under Selected only the query is matched against selected items, and under No
				// longer available against released ones; any other option adds nothing and ends
				// in showNoResults.
				if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
				{
					for (SelectionItem selectedItem : userItems)
					{
						if (selectedItem.isSelected() && matchesItem(selectedItem, lowerFilter))
						{
							searched.add(selectedItem);
						}
					}
				}
				else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
				{
					for (SelectionItem selectedItem : userItems)
					{
						if (selectedItem.isReleased() && matchesItem(selectedItem, lowerFilter))
						{
							searched.add(selectedItem);
						}
					}
				}

				if (searched.isEmpty())
				{
					showNoResults();
					return;
				}

				searchedItems.addAll(searched);
				userScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			}
		}
		else
		{
			//if there is a search query, user search will set to the group too
			//so that all the search result will be retain.
			groupSearchText = fileFilter;
			searchText = fileFilter;
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(filterOption))
			{
				// Previous hits are dropped before every group-view Show all search, even an empty
				// one.
				this.matchedGroups.clear();
				this.matchedUsers.clear();
				setSearching(true);

				headerPanel.setVisible(false);

				groupScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				if (!fileFilter.isEmpty())
				{
					// Clearing each group's subset keeps an earlier filter from limiting which
					// members the matched groups show.
					for (Office365UserItem userItem : groups)
					{
						userItem.getSelectedItems().clear();
					}
					// In Show all mode filterGroups matches groups by id or name.
					// findMatchingUsers searches the alphabetical items, so hidden unlicensed
					// users are never found.
					List<Office365UserItem> groupsList = filterGroups(groups, fileFilter);
					List<SelectionItem> userList = findMatchingUsers(fileFilter);

					if (!groupsList.isEmpty())
					{
						this.matchedGroups.clear();
						this.matchedGroups.addAll(groupsList);
					}
					if (!userList.isEmpty())
					{
						this.matchedUsers.clear();
						this.matchedUsers.addAll(userList);
					}

					if (groupsList.isEmpty() && userList.isEmpty())
					{
						showNoResults();
						return;
					}
				}
				else
				{
					// Reset the search
					sortSelector.setEnabled(true);
					setSearching(false);

					headerPanel.setVisible(true);
					groupScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));
				}
			}
			else
			{
				setSearching(true);
				headerPanel.setVisible(false);
				groupScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
				{
					filteredGroups.clear();
					// filteredGroups is replaced by a new list here, so the clear just above
					// empties the previous list. Groups given a subset by the first pass take the
					// narrowing branch of filterGroups in the second pass; when the first pass
					// found nothing, the second runs over all groups again.
					filteredGroups = filterGroups(groups, fileFilter);
					/**
					 * filter group work better, so if search is run twice,
					 * enable result from filtered group to search else from search to group
					 */

					List<Office365UserItem> filteredList1 = new LinkedList<>();

					if (filteredGroups != null && !filteredGroups.isEmpty())
					{
						filteredList1 = filterGroups(filteredGroups, fileFilter);
					}
					else
					{
						filteredList1 = filterGroups(groups, fileFilter);
					}

					if (filteredList1.isEmpty())
					{
						//No results found
						showNoResults();
						return;
					}

					filteredGroups.clear();
					filteredGroups.addAll(filteredList1);
				}
				else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
				{
					filteredGroups.clear();
					// Same two-pass filtering as Selected only, but it keeps released members that
					// match the query.
					filteredGroups = filterGroups(groups, fileFilter);
					/**
					 * filter group work better, so if search is run twice,
					 * enable result from filtered group to search else from search to group
					 */

					List<Office365UserItem> filteredList1 = new LinkedList<>();

					if (filteredGroups != null && !filteredGroups.isEmpty())
					{
						filteredList1 = filterGroups(filteredGroups, fileFilter);
					}
					else
					{
						filteredList1 = filterGroups(groups, fileFilter);
					}

					if (filteredList1.isEmpty())
					{
						//No results found
						showNoResults();
						return;
					}

					filteredGroups.clear();
					filteredGroups.addAll(filteredList1);
				}
			}
		}

		// Only reached when there were results or the query was empty.
		updateViewLayout();

		layoutItems();
	}

	private List<SelectionItem> findMatchingUsers(String fileFilter)
	{
		// The query is lower-cased for matchesItem, as applySearchFilter does.
		List<SelectionItem> users = new LinkedList<>();
		for (SelectionItem selectionItem : userItems)
		{
			if (matchesItem(selectionItem, fileFilter.toLowerCase()))
			{
				users.add(selectionItem);
			}
		}
		return users;
	}

	/**
	 * Updates panel view
	 */
	@Override
	protected void updateViewLayout()
	{
		// Rebuilds the content panel with the header on top and the pane of the current sort order
		// in the centre, hiding it during the change.
		contentPanel.setVisible(false);
		contentPanel.removeAll();
		contentPanel.add(headerPanel, BorderLayout.PAGE_START);
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			contentPanel.add(userScrollPane, BorderLayout.CENTER);
		}
		else
		{
			contentPanel.add(groupScrollPane, BorderLayout.CENTER);
		}
		contentPanel.setVisible(true);
	}

	/**
	 * Refills each group body, skipping hidden unlicensed members, and appends each header panel
	 * to groupPanel; groupPanel is not emptied here.
	 */
	private void layoutGroupPanels()
	{
		for (Office365UserItem group : groups)
		{
			JPanel body = group.getBodyPanel();
			body.removeAll();
			for (SelectionItem item : group.getItems())
			{
				// if visible option is not selected, skip unlicensed check boxes
				if (!showUnlicensed && item.isInitialized())
				{
					continue;
				}

				body.add(item.getCheckBox());
			}
			groupPanel.add(group.getHeaderPanel());
		}
	}

	/**
	 * This is render the component to panel.
	 */
	private void layoutItems()
	{
		/**
		 * Alphabetical view layout
		 */
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			// In the alphabetical view an empty searchedItems list shows every user item;
			// otherwise only the search results are shown.
			userPanel.setVisible(false);

			userPanel.removeAll();

			//check if search is set to empty and show all
			if (searchedItems.size() <= 0)
			{
				for (SelectionItem selected : userItems)
				{
					userPanel.add(selected.getCheckBox());
				}
			}
			else
			{
				for (SelectionItem selectedItem : searchedItems)
				{
					userPanel.add(selectedItem.getCheckBox());
				}
			}
			userPanel.setVisible(true);
			userPanel.revalidate();
			userPanel.repaint();
		}
		else
		{
			// In the group view, filter results in filteredGroups are stacked as group panels.
			// Search hits in matchedGroups or matchedUsers go on the base gridLayout, group
			// headers with emptied bodies first and then user boxes; with none of these, every
			// group is stacked. Example: a Show all search "fin" matching group Finance and two
			// users gives the Finance header and two user boxes on the grid.
			groupPanel.setVisible(false);

			groupPanel.removeAll();

			if (filteredGroups != null && (filteredGroups.size() > 0 || matchedGroups.size() > 0 || matchedUsers.size() > 0))
			{
				// filteredGroups wins over matchedUsers, but any entry in matchedGroups switches
				// to the grid layout.
				if (matchedGroups.size() <= 0 && (matchedUsers.size() <= 0 || filteredGroups != null && filteredGroups.size() > 0))
				{
					groupPanel.setLayout(new BoxLayout(groupPanel, BoxLayout.Y_AXIS));

					for (Office365UserItem group : filteredGroups)
					{
						JPanel headerPane = group.getHeaderPanel();
						JPanel body = group.getBodyPanel();
						body.removeAll();
						// A group with a selectedItems subset from a filter shows only that
						// subset; otherwise it shows all members.
						if (group.selectedItems.isEmpty())
						{
							for (SelectionItem item : group.getItems())
							{
								body.add(item.getCheckBox());
							}
						}
						else
						{
							for (SelectionItem item : group.getSelectedItems())
							{
								body.add(item.getCheckBox());
							}
						}
						groupPanel.add(headerPane);
					}
				}
				/**
				 * If groups or users match the search text, show them as the search result.
				 */
				else
				{
					groupPanel.setLayout(gridLayout);

					for (Office365UserItem group : matchedGroups)
					{
						JPanel headerPane = group.getHeaderPanel();
						group.getBodyPanel().removeAll();
						groupPanel.add(headerPane);
					}
					for (SelectionItem item : matchedUsers)
					{
						groupPanel.add(item.getCheckBox());
					}
				}
			}
			else
			{
				groupPanel.setLayout(new BoxLayout(groupPanel, BoxLayout.Y_AXIS));
				for (Office365UserItem group : groups)
				{
					JPanel headerPane = group.getHeaderPanel();
					JPanel body = group.getBodyPanel();
					body.removeAll();
					if (group.selectedItems.isEmpty())
					{
						for (SelectionItem item : group.getItems())
						{
							body.add(item.getCheckBox());
						}
					}
					else
					{
						for (SelectionItem item : group.getSelectedItems())
						{
							body.add(item.getCheckBox());
						}
					}
					groupPanel.add(headerPane);
				}
			}

			groupPanel.setVisible(true);
			groupPanel.revalidate();
			groupPanel.repaint();
		}

		// Similarly, update select all state everytime user selections are filtered too
		updateSelectAllState();
	}

	/**
	 * Derives a group header state from the event and its member boxes. A group at 1 or 3 that is
	 * deselected goes to 0 and loses its selected entry when no member is checked, otherwise to 3.
	 * A group in any other state that is selected goes to 2. A group at 1 or 3 that is selected
	 * goes to 1 when every member is checked, otherwise to 3. A group at 2 that is deselected goes
	 * to 0 when no member is checked, otherwise stays at 2; a deselect at 0 changes nothing.
	 */
	private void onGroupToggled(ItemEvent e, Office365UserItem groupItem)
	{
		boolean isTriState = groupItem.getComponent().getState() == 1
				|| groupItem.getComponent().getState() == 3;
		if (isTriState && e.getStateChange() == ItemEvent.DESELECTED)
		{
			boolean isAllUserUnchecked = true;

			for (SelectionItem item : groupItem.getItems())
			{
				if (item.getCheckBox().isChecked())
				{
					isAllUserUnchecked = false;
					break;
				}
			}

			if (isAllUserUnchecked)
			{
				groupItem.getComponent().setState(0);
				sourceSelection.removeSelectedSource(groupItem.getPath());
				return;
			}
			groupItem.getComponent().setState(3);
			return;
		}
		if (!isTriState && e.getStateChange() == ItemEvent.SELECTED)
		{
			groupItem.getComponent().setState(2);
		}
		else
		{
			if (isTriState && e.getStateChange() == ItemEvent.SELECTED)
			{
				boolean isAllUserSelected = true;

				// if all users are checked, the group is selected
				for (SelectionItem item : groupItem.getItems())
				{
					if (!item.getCheckBox().isChecked())
					{
						isAllUserSelected = false;
						break;
					}
				}

				if (isAllUserSelected)
				{
					groupItem.getComponent().setState(1);
					return;
				}
				groupItem.getComponent().setState(3);
				return;
			}
			if (groupItem.getComponent().getState() == 2 && e.getStateChange() == ItemEvent.DESELECTED)
			{
				boolean isAllUserUnchecked = true;

				for (SelectionItem item : groupItem.getItems())
				{
					if (item.getCheckBox().isChecked())
					{
						isAllUserUnchecked = false;
						break;
					}
				}

				if (isAllUserUnchecked)
				{
					groupItem.getComponent().setState(0);
					return;
				}
				groupItem.getComponent().setState(2);
				return;
			}
		}
	}

	/**
	 * Only groups whose name equals the text, ignoring case, are changed, so a partial query
	 * affects none; the loop variable hides the userGroups field. isSelectingAll stays raised
	 * while the boxes change.
	 */
	private void setGroupUsersChecked(List<Office365UserItem> userGroup, String fileFilter, boolean isSelected)
	{
		this.isSelectingAll = true;

		// Set selection state for groupItems
		for (Office365UserItem userGroups : userGroup)
		{
			if (fileFilter.equalsIgnoreCase(userGroups.getName()))
			{
				for (SelectionItem items : userGroups.getItems())
				{
					items.getCheckBox().setChecked(isSelected);
				}
			}
		}
		this.isSelectingAll = false;
	}

	/**
	 * The view is reset after the base class takes the new backup set.
	 */
	@Override
	public void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);
		resetView();
	}

	private void finishLoad()
	{
	}

	private void resetGroupStates()
	{
		// Each group returns to state 0 with every member unchecked while the panel is hidden;
		// reload relies on this before applySelection.
		groupPanel.setVisible(false);

		// Set selection state for groupItems
		for (Office365UserItem userGroup : groups)
		{
			userGroup.getComponent().setState(0);

			for (SelectionItem ugItem : userGroup.getItems())
			{
				ugItem.getCheckBox().setChecked(false);
			}
		}
		groupPanel.setVisible(true);
	}

	private void applyGroupCheckFilter(SelectionOption checkBox, String fileFilter)
	{
		// State 1 checks and state 0 unchecks the members of groups named like the text,
		// preferring filteredGroups when it has entries; other states change nothing.
		int state = checkBox.getState();

		if (state == 1)
		{
			if (filteredGroups != null && filteredGroups.size() > 0)
			{
				/**
				 * filter group list
				 */
				setGroupUsersChecked(filteredGroups, fileFilter, true);
			}
			else
			{
				/**
				 * unfilter group list
				 */
				setGroupUsersChecked(groups, fileFilter, true);
			}
		}
		else if (state == 0)
		{
			if (filteredGroups != null && filteredGroups.size() > 0)
			{
				setGroupUsersChecked(filteredGroups, fileFilter, false);
			}
			else
			{
				setGroupUsersChecked(groups, fileFilter, false);
			}
		}
	}

	@Override
	protected void setupFilterLabels()
	{
		// The root box is labelled before the base setup runs.
		rootCheckBox.setDisplayIcon(userIcon);
		rootCheckBox.setDisplayName(ObxResources.resources.getMessage("ALL_USERS"));
		super.setupFilterLabels();
	}

	@Override
	protected void applyFilter(JBSetM365GwsItemsSelectionPanel$FilterOptions filterOption)
	{
		// The alphabetical view hands the saved query to the base filter and copies the user
		// pane's border to the group pane. The group view handles each option itself: Show all
		// with an empty query clears every search and filter list and shows all groups, and Show
		// all with a query goes through applySearchFilter. The other two options disable the
		// search field and keep only the qualifying groups. The returns after showNoResults skip
		// the final reset of isFiltering.
		isFiltering = true;

		if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
		{
			filterText = searchText;

			super.applyFilter(filterOption);
			layoutItems();
			groupScrollPane.setBorder(userScrollPane.getBorder());
		}
		else
		{
			// filterText is the base field, and the group view fills it from groupSearchText.
			filterText = groupSearchText;
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(filterOption))
			{
				searchField.setEnabled(true);

				if (filterText.isEmpty())
				{
					// An empty group-view query clears filteredGroups, both match lists and every
					// group's subset, then restores the header and the 20-pixel insets of both
					// panes.
					filteredGroups.clear();
					this.matchedGroups.clear();
					this.matchedUsers.clear();
					for (Office365UserItem userItem : groups)
					{
						userItem.getSelectedItems().clear();
					}
					setSearching(false);
					headerPanel.setVisible(true);

					groupScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
					userScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

					updateViewLayout();
					layoutItems();
				}
				else
				{
					/**
					 * clear all selected items
					 */
					for (Office365UserItem userItem : groups)
					{
						userItem.getSelectedItems().clear();
					}
					headerPanel.setVisible(false);
					applySearchFilter(filterText);
				}
			}
			else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
			{
				searchField.setEnabled(false);
				filteredGroups.clear();
				setSearching(true);
				headerPanel.setVisible(false);

				// filterSelectedGroups also sets each partly selected group's subset of checked
				// members.
				List<Office365UserItem> groupsList = filterSelectedGroups(groups);

				if (groupsList.isEmpty())
				{
					showNoResults();
					return;
				}

				filteredGroups.clear();
				filteredGroups.addAll(groupsList);

				updateViewLayout();

				layoutItems();
				groupScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				userScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			}
			else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
			{
				LinkedList<SelectionItem> selectedItems;
				searchField.setEnabled(false);
				filteredGroups.clear();
				setSearching(true);
				headerPanel.setVisible(false);

				// Each group keeps only its released members as its subset, and groups with none
				// are left out.
				LinkedList<Office365UserItem> groupList = new LinkedList<>();
				for (Office365UserItem userGroup : groups)
				{
					selectedItems = new LinkedList<>();
					for (SelectionItem gItem : userGroup.getItems())
					{
						if (gItem.isReleased())
						{
							selectedItems.add(gItem);
						}
					}
					if (!selectedItems.isEmpty())
					{
						userGroup.setSelectedItems(selectedItems);
						groupList.add(userGroup);
					}
				}

				if (groupList.isEmpty())
				{
					showNoResults();
					return;
				}
				filteredGroups.clear();
				filteredGroups.addAll(groupList);

				updateViewLayout();

				layoutItems();
				groupScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				userScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			}
		}
		isFiltering = false;
	}

	private List<Office365UserItem> filterSelectedGroups(List<Office365UserItem> groups)
	{
		// Groups at row count 1 are kept whole with an empty subset, so layoutItems shows all
		// their members. Groups at 2 or 3 are kept with their checked members as the subset, even
		// when none is checked, and others such as 0 are dropped. Example: counts 1, 3 and 0 give
		// two groups, the second showing only its checked members.
		LinkedList<Office365UserItem> groupList = new LinkedList<>();
		for (Office365UserItem userItem : groups)
		{
			userItem.getSelectedItems().clear();
			if (userItem.getRowCount() == 1)
			{
				groupList.add(userItem);
			}
			else if (userItem.getRowCount() == 3 || userItem.getRowCount() == 2)
			{
				for (SelectionItem item : userItem.getItems())
				{
					if (item.getCheckBox().isChecked())
					{
						userItem.getSelectedItems().add(item);
					}
				}
				groupList.add(userItem);
			}
		}
		return groupList;
	}

	private List<Office365UserItem> filterGroups(List<Office365UserItem> userItems, String searchQuery)
	{
		// Filters by the filterOption field, not a parameter, and never returns the group named
		// exactly Ungrouped. Selected only keeps a group whose id or name matches and whose row
		// count is 1 or 3 as it is; any other group is kept only if selected members match,
		// narrowing any subset it already has. No longer available does the same with released
		// members, and Show all matches id or name only.
		LinkedList<Office365UserItem> groupList = new LinkedList<>();

		searchQuery = searchQuery.toLowerCase();
		LinkedList<SelectionItem> userMembers;

		for (Office365UserItem user : userItems)
		{
			//condition to make sure it wont list the Ungrouped in the list
			if ("Ungrouped".equals(user.getName()))
			{
				continue;
			}
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
			{
				if (matchesGroup(user, searchQuery) && (user.getRowCount() == 1 || user.getRowCount() == 3))
				{
					groupList.add(user);
				}
				else if (user.getSelectedItems().isEmpty())
				{
					boolean userMatchesQuery = false;
					for (SelectionItem member : user.getItems())
					{
						if (matchesItem(member, searchQuery))
						{
							if (member.isSelected())
							{
								user.addSelectedItem(member);
								userMatchesQuery = true;
							}
						}
					}

					if (userMatchesQuery)
					{
						groupList.add(user);
					}
				}
				else
				{
					userMembers = new LinkedList<>();
					for (SelectionItem member : user.getSelectedItems())
					{
						if (matchesItem(member, searchQuery) && member.isSelected())
						{
							userMembers.add(member);
						}
					}
					user.getSelectedItems().clear();
					user.setSelectedItems(userMembers);
					if (!user.getSelectedItems().isEmpty())
					{
						groupList.add(user);
					}
				}
			}
			else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
			{
				if (user.getSelectedItems().isEmpty())
				{
					boolean userMatchesQuery = false;
					for (SelectionItem member : user.getItems())
					{
						if (member.isReleased())
						{
							if (matchesItem(member, searchQuery))
							{
								user.addSelectedItem(member);
								userMatchesQuery = true;
							}
						}
					}
					if (userMatchesQuery)
					{
						groupList.add(user);
					}
				}
				else
				{
					userMembers = new LinkedList<>();
					for (SelectionItem member : user.getSelectedItems())
					{
						if (member.isReleased() && matchesItem(member, searchQuery))
						{
							userMembers.add(member);
						}
					}
					user.getSelectedItems().clear();
					user.setSelectedItems(userMembers);
					if (!user.getSelectedItems().isEmpty())
					{
						groupList.add(user);
					}
				}
			}
			else
			{
				if (matchesGroup(user, searchQuery))
				{
					groupList.add(user);
				}
			}
		}
		return groupList;
	}

	protected boolean matchesGroup(Office365UserItem user, String searchQuery)
	{
		// Substring test on the lower-cased id and name against a query the caller has already
		// lower-cased, e.g. "fin" matches a group named Finance.
		return (user.getId().toLowerCase().contains(searchQuery))
				|| user.getName().toLowerCase().contains(searchQuery);
	}

	private void onUserChecked(CloudNode fileItem, ItemEvent e)
	{
		// Finds the first alphabetical item whose name equals the node's name, ignoring case, and
		// sets its selected state to match the event. isUpdating is lowered at the end only if
		// this call raised it, so an outer update keeps its flag.
		boolean removeFlag = false;
		if (!isUpdating)
		{
			isUpdating = true;
			removeFlag = true;
		}

		boolean isSelected = false;

		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			isSelected = true;
		}

		for (SelectionItem userItem : userItems)
		{
			if (!fileItem.getName().equalsIgnoreCase(userItem.getName()))
			{
				continue;
			}

			if (userItem.isSelected() != isSelected)
			{
				userItem.setSelected(isSelected);
			}

			break;
		}

		if (removeFlag)
		{
			isUpdating = false;
		}
	}

	final void onUserStateChanged(CloudNode fileItem, ItemEvent e)
	{
		// Works like onUserChecked but goes over allUserItems and every match, so each group copy
		// of the user follows. allUserItems comes from collectAllUsers, so rebuild must have run.
		boolean removeFlag = false;
		if (!isUpdating)
		{
			isUpdating = true;
			removeFlag = true;
		}

		boolean isSelected = false;

		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			isSelected = true;
		}
		for (SelectionItem userItem : allUserItems)
		{
			if (userItem.getName().equalsIgnoreCase(fileItem.getName()))
			{
				if (userItem.isSelected() != isSelected)
				{
					userItem.setSelected(isSelected);
				}
			}
		}
		if (removeFlag)
		{
			isUpdating = false;
		}
	}

	/************************************************************************************
	 * Handle root level state changed
	 *************************************************************************************/
	@Override
	protected void onTriStateChanged(SelectionOption stateChangedGroup)
	{
		// Root state 0 removes every child entry under both roots. State 1 removes the child
		// selected entries, which the root entry now covers, and adds the root as selected while
		// child deselected entries stay. State 2 removes the root and child deselected entries,
		// then calls persistSelection; state 3 and others change nothing.
		int state = stateChangedGroup.getState();

		switch (state)
		{
			case 0:
				sourceSelection.removeChildSelectedSource(rootPath, false);
				sourceSelection.removeChildDeselectedSource(rootPath, false);
				sourceSelection.removeChildSelectedSource("Office 365/Users (Group)", false);
				sourceSelection.removeChildDeselectedSource("Office 365/Users (Group)", false);
				break;

			case 1:
				sourceSelection.removeChildSelectedSource(rootPath, false);
				sourceSelection.removeChildSelectedSource("Office 365/Users (Group)", false);
				sourceSelection.addSelectedSource(rootPath);
				break;

			case 2:
				sourceSelection.removeSelectedSource(rootPath);
				sourceSelection.removeChildDeselectedSource(rootPath, false);
				sourceSelection.removeChildDeselectedSource("Office 365/Users (Group)", false);
				persistSelection();
				break;

			default:
				break;
		}
	}

	protected void onUserGroupChanged(Office365GroupSource groupSource, Office365UserItem userGroup, final CloudNode item, ItemEvent e)
	{
		// Updates sourceSelection for a member box inside a group panel. A deselect while the
		// group is at 0 removes the group and user entries; unless the root is at 3, the user is
		// marked deselected when another group holding it is still selected, and with the root at
		// 3 the user is always marked deselected. Otherwise, unless the root is at 2 or 3 with the
		// group at 3, a group at 1 rebuilds the deselections of every group holding the user. A
		// select then adds the user as selected when no selected group covers it, and a deselect
		// in a group at 2 works as in onItemChanged.
		if (userGroup.getComponent().getState() == 0 && e.getStateChange() == ItemEvent.DESELECTED)
		{
			//unselecting group
			sourceSelection.removeSelectedSource(groupSource.getGroup().getPath());
			//also unselect users of group
			sourceSelection.removeSelectedSource(item.getPath());

			/**
			 * if the item is included by another selected group,
			 * the user must be put to deselected so that it is excluded
			 */
			if (rootCheckBox.getState() != 3)
			{
				for (Office365GroupSource group : userGroups)
				{
					if (group.containsUser(item.getName()) && sourceSelection.isSelected(group.getGroup()))
					{
						sourceSelection.addDeselectedSource(item.getPath());
						break;
					}
				}
			}
			else
			{
				sourceSelection.removeDeselectedSource(item.getPath());
				sourceSelection.addDeselectedSource(item.getPath());
			}
		}
		else if ((rootCheckBox.getState() != 2 && rootCheckBox.getState() != 3)
				|| userGroup.getComponent().getState() != 3)
		{
			if (userGroup.getComponent().getState() == 1)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					sourceSelection.removeDeselectedSource(item.getPath());
				}
				updateGroupUserSources(getGroupPaths(item));
			}
			else if (e.getStateChange() == ItemEvent.SELECTED)
			{
				sourceSelection.removeDeselectedSource(item.getPath());

				// we additionally check if the user is being selected by one of the groups
				if (rootCheckBox.getState() != 3 && rootCheckBox.getState() != 1)
				{
					// Under root 1 or 3 the root entry already covers the user, so instead the
					// deselections of its groups are rebuilt.
					boolean isUserSelectedByGroup = false;
					for (Office365GroupSource group : userGroups)
					{
						if (group.containsUser(item.getName()) && sourceSelection.isSelected(group.getGroup()))
						{
							isUserSelectedByGroup = true;
							break;
						}
					}
					if (!isUserSelectedByGroup)
					{
						sourceSelection.addSelectedSource(item.getPath());
					}
				}
				else
				{
					updateGroupUserSources(getGroupPaths(item));
				}
			}
			else if (userGroup.getComponent().getState() == 2
					&& e.getStateChange() == ItemEvent.DESELECTED)
			{
				sourceSelection.removeSelectedSource(item.getPath());

				/**
				 * if another selected group still includes this user, the user is put to deselected
				 */
				for (Office365GroupSource group : userGroups)
				{
					if (group.containsUser(item.getName()) && sourceSelection.isSelected(group.getGroup()))
					{
						sourceSelection.addDeselectedSource(item.getPath());
						break;
					}
				}
			}
		}
		else if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			// When the root is at 2 or 3 and the group at 3, the user simply moves between having
			// a deselected entry and having none.
			sourceSelection.removeSelectedSource(item.getPath());
			sourceSelection.addDeselectedSource(item.getPath());
		}
		else
		{
			sourceSelection.removeDeselectedSource(item.getPath());
		}
	}

	/**
	 * This returns a list of the paths of the groups which contain the user
	 * */
	private List<String> getGroupPaths(CloudNode item)
	{
		// Besides collecting the paths of every group whose members include the user's name, this
		// removes each such group's deselected entry, so calling it changes sourceSelection.
		List<String> groupPaths = new ArrayList<String>();
		for (Office365GroupSource userGroup : userGroups)
		{
			if (userGroup.containsUser(item.getName()))
			{
				sourceSelection.removeDeselectedSource(userGroup.getGroup().getPath());
				groupPaths.add(userGroup.getGroup().getPath());
			}
		}
		return groupPaths;
	}

	private void updateGroupUserSources(List<String> pathList)
	{
		// For each listed group, every member's deselected entry is reset, and it is added back
		// only for unchecked members. Example: a group with checked a and unchecked b ends with
		// only b deselected.
		for (Office365UserItem userGroup : groups)
		{
			if (pathList.contains(userGroup.getPath()))
			{
				for (SelectionItem user : userGroup.getItems())
				{
					sourceSelection.removeDeselectedSource(user.getPath());
					if (!user.getCheckBox().isChecked())
					{
						sourceSelection.addDeselectedSource(user.getPath());
					}
				}
			}
		}
	}

	@Override
	protected void onItemChanged(FileEntry fileItem, ItemEvent e)
	{
		// Handles a box in the alphabetical list. At root 3 the user moves between selected and
		// deselected entries, and at root 1 a select drops its deselection and adds it as selected
		// while a deselect changes nothing. At root 0 a deselect clears all child entries. In
		// other cases a select adds the user unless a selected group covers it, and a deselect
		// removes it and marks it deselected when a selected group still covers it.
		if (rootCheckBox != null && rootCheckBox.getState() == 3)
		{
			if (e.getStateChange() == ItemEvent.DESELECTED)
			{
				sourceSelection.removeSelectedSource(fileItem.getPath());
				sourceSelection.addDeselectedSource(fileItem.getPath());
			}
			else
			{
				sourceSelection.removeDeselectedSource(fileItem.getPath());
				sourceSelection.addSelectedSource(fileItem.getPath());
			}
		}
		else if (rootCheckBox.getState() == 1)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				sourceSelection.removeDeselectedSource(fileItem.getPath());
				sourceSelection.addSelectedSource(fileItem.getPath());
			}
		}
		else if (rootCheckBox.getState() == 0 && e.getStateChange() == ItemEvent.DESELECTED)
		{
			// clear all child sources when the selection is changed from all to some users
			sourceSelection.removeChildSelectedSource(rootPath, false);
			sourceSelection.removeChildDeselectedSource(rootPath, false);
			sourceSelection.removeChildSelectedSource("Office 365/Users (Group)", false);
			sourceSelection.removeChildDeselectedSource("Office 365/Users (Group)", false);
		}
		else if (e.getStateChange() == ItemEvent.SELECTED)
		{
			sourceSelection.removeDeselectedSource(fileItem.getPath());

			// we additionally check if the user is being selected by one of the groups
			boolean isUserSelectedByGroup = false;
			// Group membership is tested by user name, not by path.
			for (Office365GroupSource group : userGroups)
			{
				if (group.containsUser(fileItem.getName()) && sourceSelection.isSelected(group.getGroup()))
				{
					isUserSelectedByGroup = true;
					break;
				}
			}
			if (!isUserSelectedByGroup)
			{
				sourceSelection.addSelectedSource(fileItem.getPath());
			}
		}
		else if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			sourceSelection.removeSelectedSource(fileItem.getPath());

			/**
			 * if another selected group still includes this user, the user is put to deselected
			 */
			for (Office365GroupSource group : userGroups)
			{
				if (group.containsUser(fileItem.getName()) && sourceSelection.isSelected(group.getGroup()))
				{
					sourceSelection.addDeselectedSource(fileItem.getPath());
					break;
				}
			}
		}
	}

	protected void onGroupClicked(SelectionOption checkBox, Office365GroupSource userGroup, MouseEvent e)
	{
		// Group state 0 removes the selected entries of the group and its members in every root
		// state; under root 3 it also marks the group deselected and clears its members'
		// deselected entries. State 1 makes the group a selected source and drops member entries
		// unless the root is at 1 or 3, where only the group's deselection is cleared. State 2
		// removes the group's selected entry and, unless the root is at 1 or 3, makes its checked
		// members selected sources.
		int state = checkBox.getState();
		String userGroupPath = userGroup.getGroup().getPath();
		switch (state)
		{
			case 0:
				if (rootCheckBox.getState() == 3)
				{
					sourceSelection.addDeselectedSource(userGroupPath);
					removeDeselectedUsers(userGroup);
				}
				sourceSelection.removeSelectedSource(userGroupPath);
				removeSelectedUsers(userGroup);
				break;

			case 1:
				if (rootCheckBox.getState() != 3 && rootCheckBox.getState() != 1)
				{
					sourceSelection.removeSelectedSource(userGroupPath);
					sourceSelection.addSelectedSource(userGroupPath);
					// when the whole group is selected, the individual users are not kept as selected sources
					removeSelectedUsers(userGroup);
					break;
				}
				sourceSelection.removeDeselectedSource(userGroupPath);
				break;

			case 2:
				sourceSelection.removeSelectedSource(userGroupPath);

				if (rootCheckBox.getState() != 3 && rootCheckBox.getState() != 1)
				{
					selectGroupUsers(userGroup);
				}
				break;

			default:
				break;
		}
	}

	protected void removeSelectedUsers(Office365GroupSource userGroup)
	{
		// Walks the group source's members, including unlicensed users hidden from the panel.
		for (CloudNode user : userGroup.getItems())
		{
			sourceSelection.removeSelectedSource(user.getPath());
		}
	}

	/**
	 * Removes the deselected sources of every user of the group.
	 */
	protected void removeDeselectedUsers(Office365GroupSource userGroup)
	{
		for (CloudNode user : userGroup.getItems())
		{
			sourceSelection.removeDeselectedSource(user.getPath());
		}
	}

	/**
	 * Adds the checked users of the group as selected sources and clears the deselected source of the others.
	 */
	protected void selectGroupUsers(Office365GroupSource userGroup)
	{
		// The panel item is found by exact name; if no panel has that name nothing happens.
		for (Office365UserItem group : groups)
		{
			if (group.getName().equals(userGroup.getGroupName()))
			{
				for (SelectionItem user : group.getItems())
				{
					if (user.getCheckBox().isChecked())
					{
						sourceSelection.addSelectedSource(user.getPath());
					}
					else
					{
						sourceSelection.removeDeselectedSource(user.getPath());
					}
				}
			}
		}
	}

	@Override
	protected void applyChanges()
	{
		// Pushes sourceSelection into userSelector, then takes userSelector's user list as the
		// panel's items.
		userSelector.syncSelection(sourceSelection);
		setItems(userSelector.getUsers());
	}
}
