/*
 * Lets the user choose Google Workspace users for a backup set, either as a flat alphabetical list
 * or grouped by Google Workspace group, and records each choice as selected or deselected source
 * paths in `sources`. `loadGroups` fetches users and group memberships through the backup
 * manager's `GwsManager`, unless `setUsersAndGroups` already supplied both lists. `buildPanels`
 * then builds the flat items and the group entries, adds placeholder items for saved users who are
 * no longer listed, lays them out and collects `allItems`. `initialize` and `refreshSelection`
 * replay the backup set's saved paths onto the checkboxes with `updating` raised. Search text and
 * filter options fill `filteredItems`, `matchedGroups`, `matchedItems` and `selectedGroups`, and
 * `refreshView` redraws from them; checkbox and group events rewrite `sources` according to the
 * mode selector state and the group state. `updateContents` pushes `sources` into `backupSource`
 * to recount users.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetM365GwsItemsSelectionPanel.FilterOptions;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetM365GwsItemsSelectionPanel.SortingState;
import com.ixdaria.cloudbacko.uicomponent.SelectionOption;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.GoogleWorkspaceBackupSource;
import com.ixdaria.backup.cmd.GoogleWorkspaceGroupSource;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.google.api.services.directory.model.Group;
import com.google.api.services.directory.model.Member;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class GwsUsersSelectionPanel extends GwsItemsSelectionPanel
{
	/**
	 * Loaded once per class from classpath resources. This one marks ordinary groups,
	 * `ungroupedIcon` marks the group whose id is "Ungrouped", and `userIcon` marks every user
	 * checkbox and the mode selector.
	 */
	private static final ImageIcon userGroupIcon = new ImageIcon(GwsUsersSelectionPanel.class.getResource("/images/rcmdsrc_GWS_UserGroup_18.png"));

	private static final ImageIcon ungroupedIcon = new ImageIcon(GwsUsersSelectionPanel.class.getResource("/images/rcmdsrc_GWS_Ungrouped_18.png"));

	private static final ImageIcon userIcon = new ImageIcon(GwsUsersSelectionPanel.class.getResource("/images/rcmdsrc_GWS_User_18.png"));

	/**
	 * One entry per `GoogleWorkspaceGroupSource` in `groupList`, rebuilt in the same order by
	 * `buildGroupPanels`. That order is the `GroupNameComparator` order when `loadGroups` did the
	 * fetching.
	 */
	List<SourceGroupEntry> groups;

	/**
	 * Supplied by `setUsersAndGroups` or built by `loadGroups`. `addSelectedUsers` adds
	 * placeholder members to its "Ungrouped" entry, and the source handlers scan it to find groups
	 * containing a user.
	 */
	private List<GoogleWorkspaceGroupSource> groupList;

	private List<JPanel> groupPanels;

	/**
	 * `filter` writes both search fields with the same text. `onUserItemChanged` and
	 * `onGroupItemChanged` put it back into the search field after a view switch, and
	 * `applyFilter` copies it into `filterText`.
	 */
	private String lastAlphaSearch = "";

	private String lastGroupSearch = "";

	/**
	 * Group-view result of the SELECTED_ONLY and NO_LONGER_AVAILABLE filters. When non-empty,
	 * `refreshView`, `selectAll`, `deselectAll` and `onGroupSelection` act on these groups instead
	 * of all groups. `filter` may replace the list object with one returned by `searchGroups`.
	 */
	protected List<SourceGroupEntry> selectedGroups;

	/**
	 * Group-view SHOW_ALL search hits: groups whose name or id contains the text. Together with
	 * `matchedItems` they take priority in `selectAll` and `deselectAll`, and `refreshView` lays
	 * them out in a grid.
	 */
	protected List<SourceGroupEntry> matchedGroups;

	/**
	 * Flat user items whose text matched a group-view SHOW_ALL search. They are shown beside
	 * `matchedGroups` in the grid.
	 */
	protected List<SelectionItem> matchedItems;

	/**
	 * Member items of every group, with duplicates dropped by `contains`. `onUserCheckedInList`
	 * scans this list so that a user who appears in several groups gets all of their checkboxes
	 * updated together.
	 */
	private List<SelectionItem> allItems;

	private List<String> groupKeys;

	/**
	 * While true, `addVisibleItems` and `refreshGroupPanels` add every item. Initialized items are
	 * skipped only when this is false.
	 */
	private boolean showHidden = true;

	/**
	 * Added to `groupsPanel` in `addListeners`.
	 */
	private final ComponentListener resizeListener = new ArClosure(this);

	public GwsUsersSelectionPanel(MainController controller, Color default_bg, BackupSet inBackupSet, GoogleWorkspaceBackupMgr gwsBackupMgr, GoogleWorkspaceBackupSource gwsBackupSource, BackupSetListener listener)
	{
		super(controller, default_bg, inBackupSet, gwsBackupMgr, gwsBackupSource, listener);

		// `selectAll`, `deselectAll`, `updateSelectAllState` and `refreshView` call `isEmpty` or
		// `size` on these lists without a null check. So the lists are created here and are later
		// only cleared, except that `filter` may replace `selectedGroups` with a new list.
		selectedGroups = new LinkedList<SourceGroupEntry>();
		matchedGroups = new LinkedList<SourceGroupEntry>();
		matchedItems = new LinkedList<SelectionItem>();

		searchField.setPlaceholder(ObxResources.resources.getMessage("SEARCH_USERS"));
	}

	/**
	 * Takes the user and group lists from the caller. When both lists are present, `loadGroups`
	 * returns at once instead of querying the backup manager. `backupSource` receives the same
	 * lists so that its counts match what the panel shows.
	 */
	public void setUsersAndGroups(List<FileEntry> userEntries, List<GoogleWorkspaceGroupSource> groupList)
	{
		this.groupList = groupList;
		backupSource.setUsersAndGroups(userEntries, groupList);
		super.setUserEntries(userEntries);
	}

	@Override
	public void initialize() throws CloudException
	{
		super.initialize();

		// Runs after `super.initialize`, because the replay walks `groups` and `items` and needs
		// them already built.
		restoreSelection(backupSet);
	}

	/**
	 * Replays the saved selection onto the checkboxes in four ordered passes, with `updating`
	 * raised throughout. First the selected paths are applied, then the deselected user paths,
	 * then the locked boxes are flipped, and last the deselected groups. Each later pass overrides
	 * the earlier ones. For example, a path saved both as selected and as deselected ends up
	 * unchecked, because the second pass runs after the first.
	 */
	private void restoreSelection(BackupSet bset)
	{
		updating = true;
		// Only the paths are kept, so the membership tests below compare whole path strings
		// exactly.
		List<String> deselectedKeyList = new LinkedList<String>();
		for (DeselectedSource source : bset.getDeselectedSourceKeyList())
		{
			deselectedKeyList.add(source.getPath());
		}

		for (SelectedSource item : bset.getSelectedSourceKeyList())
		{
			String path = item.getPath();
			// The prefix test also admits "Google Workspace/Users (Group)…" paths, which are told
			// apart below.
			if (!path.startsWith("Google Workspace/Users"))
			{
				continue;
			}

			// The exact-equality test must come before the group-prefix test. Only the bare users
			// path means that every user is selected.
			if (path.equals("Google Workspace/Users"))
			{
				// All GWS users have been selected.
				modeSelector.setState(1);
				selectAll();
				// The remaining selected paths are skipped after a select-all, but the passes
				// after the loop still run. Deselected users and groups therefore still win over
				// the select-all.
				break;
			}

			if (path.startsWith("Google Workspace/Users (Group)"))
			{
				// Groups has been selected.
				for (SourceGroupEntry entry : groups)
				{
					if (path.equals(entry.getDisplayPath()))
					{
						entry.getModel().setState(1);
						for (SelectionItem entryItem : entry.getItems())
						{
							// A member of a selected group is checked unless its own path is in
							// the deselected list.
							entryItem.getCheckBox().setChecked(!deselectedKeyList.contains(entryItem.getPath()));
						}
					}
				}
			}
			else
			{
				// Individual Users has been selected.
				for (SelectionItem selItem : items)
				{
					String selItemPath = selItem.getPath();
					if (path.equals(selItemPath))
					{
						selItem.getCheckBox().setChecked(true);
						// Only the first flat item with an equal path is checked.
						break;
					}
				}
			}
		}

		// Handled deselected user items.
		for (SelectionItem item : items)
		{
			String itemPath = item.getPath();
			if (deselectedKeyList.contains(itemPath))
			{
				item.getCheckBox().setChecked(false);
			}
		}

		// Invert the check state of locked items.
		for (SelectionItem item : items)
		{
			FilterCheckBox cb = item.getCheckBox();
			if (cb.isLockedOn())
			{
				// This pass uses `setCheckedAndNotify`, unlike the plain `setChecked` calls in the
				// other passes of this method.
				cb.setCheckedAndNotify(false);
			}
			else if (cb.isLockedOff())
			{
				cb.setCheckedAndNotify(true);
			}
		}

		// Handled deselected group items
		for (SourceGroupEntry entry : groups)
		{
			if (deselectedKeyList.contains(entry.getDisplayPath()))
			{
				entry.getModel().setState(0);
				for (SelectionItem item : entry.getItems())
				{
					item.getCheckBox().setChecked(false);
				}
			}
		}

		// Cleared without checking the value on entry. `refreshSelection`, which raised the flag
		// itself, therefore continues with `updating` already false.
		updating = false;
	}

	@Override
	protected void setupDefaults()
	{
		super.setupDefaults();

		// The 20-pixel left indent of the group view in its unfiltered state; `filter` and
		// `applyFilter` switch this border between 0 and 20 or 30.
		groupView.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

		// The root path for all users. `onSourceChanged`, `clearChildSources` and
		// `onUserSourceChanged` add or remove selections under it.
		usersPath = "Google Workspace/Users";
	}

	@Override
	protected void resetSearch()
	{
		super.resetSearch();
		// Replaces the "SEARCH_USERS" placeholder set in the constructor with the generic "SEARCH"
		// message, and empties the text.
		searchField.setPlaceholder(MessageBundle.messages.getMessage("SEARCH"));
		searchField.clearText();
	}

	/**
	 * Rebuilds the checkbox state from the current backup set. Items and groups are wiped first,
	 * so that nothing checked for a previous set survives; the saved paths are then replayed, and
	 * the user count is recomputed from `sources`.
	 */
	@Override
	protected void refreshSelection()
	{
		updating = true;

		super.refreshSelection();
		resetItemSelection();
		resetGroupSelection();
		restoreSelection(backupSet);
		updateContents();

		updating = false;
	}

	/**
	 * The order here matters. `addSelectedUsers` needs the flat `items`, to find which saved users
	 * are missing, and the group entries, to add placeholders under "Ungrouped". `buildAllItems`
	 * runs last, so it also sees the placeholder items.
	 */
	@Override
	protected void buildPanels() throws CloudException
	{
		super.buildPanels();

		buildUserItems();

		buildGroupPanels();

		addSelectedUsers();

		addVisibleItems();

		refreshGroupPanels();

		buildAllItems();
	}

	/**
	 * Creates placeholder items for saved users that the current listing no longer contains. For a
	 * saved path "Google Workspace/Users/bob" with no flat item, it builds an entry named "bob",
	 * marks the item released and adds it to `items`, `userEntries` and the "Ungrouped" group.
	 * Nothing is done when the backup set has no selected paths.
	 */
	protected void addSelectedUsers()
	{
		// check if there is selection
		List<SelectedSource> selectedSources = backupSet.getSelectedSourceKeyList();
		if (selectedSources == null || selectedSources.isEmpty())
		{
			return;
		}

		// Maps each existing item path to its sort key. Only the keys are used, as a lookup of
		// paths already listed.
		Map<String, String> itemMap = new HashMap<>();
		for (SelectionItem selectionItem : items)
		{
			itemMap.put(selectionItem.getPath(), selectionItem.getSortKey());
		}

		// This is the same list object as `userEntries`, so the additions below grow the panel's
		// own list.
		List<FileEntry> modifiedUserEntries = this.userEntries;
		List<SelectionItem> addedItems = new ArrayList<>();
		GoogleWorkspaceGroupSource ungrouped = null;
		for (GoogleWorkspaceGroupSource group : groupList)
		{
			// Matched exactly here, while the group entry below is found with `equalsIgnoreCase`.
			if ("Ungrouped".equals(group.getGroupId()))
			{
				ungrouped = group;
				break;
			}
		}
		for (SelectedSource selectedSource : selectedSources)
		{
			String selectedPath = selectedSource.getPath();
			// Requires a slash and at least one character after "Users". Group paths such as
			// "Google Workspace/Users (Group)/x" and the bare users path are skipped.
			if (!selectedPath.matches("Google Workspace/Users/.+"))
			{
				continue;
			}
			if (!itemMap.containsKey(selectedPath))
			{
				// Takes the text after the last slash, for example "a/b" → "b" from "Google
				// Workspace/Users/a/b".
				String itemName = selectedPath.substring(selectedPath.lastIndexOf("/") + 1);
				FileEntry user = createEntry(selectedPath, itemName, "USER");
				SelectionItem item = createItem(user, userIcon);
				// Placeholders are released items, and the NO_LONGER_AVAILABLE filters pick items
				// by `isReleased`.
				item.release();
				items.add(item);
				modifiedUserEntries.add(user);
				addedItems.add(item);

				if (ungrouped != null)
				{
					ungrouped.addMember(user);
				}
			}
		}
		if (ungrouped != null && !ungrouped.getMembers().isEmpty())
		{
			for (GoogleWorkspaceGroupSource group : groupList)
			{
				if ("Ungrouped".equals(group.getGroupId()))
				{
					GoogleWorkspaceGroupSource sameGroup = ungrouped;
				}
			}
			// Add the new items to the ungrouped entry
			for (SourceGroupEntry group : groups)
			{
				if ("Ungrouped".equalsIgnoreCase(group.getId()))
				{
					for (SelectionItem item : addedItems)
					{
						group.addItem(item);
					}

					group.getItems().sort(new ItemNameComparator(this));
					break;
				}
			}
		}

		// Refreshes `backupSource` with the lists that now include the placeholders, so that its
		// counts cover them.
		backupSource.setUsersAndGroups(modifiedUserEntries, groupList);
	}

	/**
	 * Collects every group member item once, and sorts each group's members by name along the way.
	 * Duplicate detection relies on `contains`, that is, on `SelectionItem.equals`.
	 */
	private void buildAllItems()
	{
		allItems = new LinkedList<SelectionItem>();

		for (SourceGroupEntry group : groups)
		{
			for (SelectionItem item : group.getItems())
			{
				if (allItems == null || allItems.isEmpty())
				{
					allItems.add(item);
				}
				else
				{
					if (!allItems.contains(item))
					{
						allItems.add(item);
					}
				}
			}

			group.getItems().sort(new ItemNameComparator(this));
		}
	}

	/**
	 * Switching to the alphabetical view: `updateView` clears the search text, the last search is
	 * put back, and the current filter option is re-applied to the new view.
	 */
	@Override
	protected void onUserItemChanged(ItemEvent e)
	{
		updateView(e, itemView);

		searchField.setText(lastAlphaSearch);

		applyFilter(filterOption);
	}

	/**
	 * Same as `onUserItemChanged`, but for the group view and its saved search text.
	 */
	@Override
	protected void onGroupItemChanged(ItemEvent e)
	{
		updateView(e, groupView);

		searchField.setText(lastGroupSearch);

		applyFilter(filterOption);
	}

	/**
	 * Rebuilds `contentPanel` with the search panel on top. The given scroll pane is placed in the
	 * center only for a SELECTED change; on a DESELECTED change the center is left empty. The
	 * panel is hidden during the rebuild and shown again afterwards.
	 */
	private void updateView(ItemEvent e, ScrollPane scrollPane)
	{
		searchField.clearText();
		contentPanel.setVisible(false);
		contentPanel.removeAll();

		contentPanel.add(searchPanel, BorderLayout.PAGE_START);
		if (e.getStateChange() == ItemEvent.SELECTED)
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
	 * Fetches the users and groups when the caller did not supply both lists. Any list already set
	 * is kept, so an existing `groupList` is appended to.
	 */
	@Override
	protected void loadGroups()
	{
		if (userEntries != null && groupList != null)
		{
			return;
		}
		if (groupList == null)
		{
			groupList = new LinkedList<GoogleWorkspaceGroupSource>();
		}
		if (userEntries == null)
		{
			userEntries = new LinkedList<FileEntry>();
		}
		if (groupKeys == null)
		{
			groupKeys = new LinkedList<String>();
		}

		Map<String, FileEntry> memberMap = new HashMap<String, FileEntry>();
		// Users are keyed by their entry name. If two entries share a name, the later one replaces
		// the earlier.
		backupMgr.listFiles("Google Workspace/Users", null, null).forEachRemaining(fe -> memberMap.put(fe.getName(), fe));
		// The cast requires the backup manager's cloud manager to be a `GwsManager`, otherwise it
		// throws `ClassCastException`.
		GwsManager gwsManager = (GwsManager) backupMgr.getCloudManager();
		Map<String, List<Member>> groupMembersMap = gwsManager.getGroupMembersMap();
		for (Map.Entry<String, List<Member>> entry : groupMembersMap.entrySet())
		{
			String groupId = entry.getKey();
			List<Member> members = entry.getValue();
			Group group = gwsManager.getGroup(groupId);
			GoogleWorkspaceGroupSource groupSource = new GoogleWorkspaceGroupSource(group);
			for (Member member : members)
			{
				// A member is linked only when its member id equals a listed user's name. Members
				// with no such user are dropped from the group.
				FileEntry fe = memberMap.get(member.getId());
				if (fe != null)
				{
					groupSource.addMember(fe);
				}
			}
			groupList.add(groupSource);
		}
		// Replaces `userEntries` with every listed user, in `HashMap` order; `buildUserItems`
		// sorts the items later.
		userEntries = new ArrayList<FileEntry>(memberMap.values());
		backupSource.setUsersAndGroups(userEntries, groupList);
		groupList.sort(new GroupNameComparator());
	}

	/**
	 * Selects by priority. Search hits in the group view come first; then filtered items or
	 * filtered groups; otherwise everything. In the middle case, the alphabetical view checks flat
	 * `filteredItems`, while the group view sets `selectedGroups` to state 1, stores the group
	 * path and drops member paths. The two mixed cases (filtered items only in the group view, or
	 * filtered groups only in the alphabetical view) select everything. For example, a search
	 * matching group S and user alice sets S to state 1 and checks alice's flat box.
	 */
	@Override
	protected void selectAll()
	{
		applyingSelection = true;

		if (!matchedGroups.isEmpty() || !matchedItems.isEmpty())
		{
			// Select all matched groups and items
			bulkUpdating = false;
			for (SourceGroupEntry grp : matchedGroups)
			{
				grp.getModel().setState(1);
				addGroupSource(grp);
				for (SelectionItem item : grp.getItems())
				{
					// Outside modes 1 and 3, the group path now covers its members, so their
					// individual selected paths are removed.
					removeItemSource(item);
					item.setSelected(true);
				}
			}

			for (SelectionItem item : matchedItems)
			{
				item.getCheckBox().setChecked(true);
			}
		}
		else if ((filteredItems != null && !filteredItems.isEmpty())
				|| (selectedGroups != null && !selectedGroups.isEmpty()))
		{
			// Select all filtered items or selected groups
			if (filteredItems != null && !filteredItems.isEmpty())
			{
				if (selectedGroups != null && !selectedGroups.isEmpty())
				{
					bulkUpdating = false;
					if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
					{
						for (SelectionItem item : filteredItems)
						{
							item.getCheckBox().setChecked(true);
						}
					}
					else
					{
						for (SourceGroupEntry grp : selectedGroups)
						{
							grp.getModel().setState(1);
							addGroupSource(grp);
							for (SelectionItem item : grp.getItems())
							{
								removeItemSource(item);
								item.setSelected(true);
							}
						}
					}
				}
				else
				{
					if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
					{
						bulkUpdating = false;
						// Only filtered items are available
						for (SelectionItem item : filteredItems)
						{
							item.getCheckBox().setChecked(true);
						}
					}
					else
					{
						for (SelectionItem item : items)
						{
							item.getCheckBox().setChecked(true);
						}
						for (SourceGroupEntry grp : groups)
						{
							grp.setState(1);
							for (SelectionItem item : grp.getItems())
							{
								item.setSelected(true);
							}
						}
					}
				}
			}
			else
			{
				if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
				{
					// Only selected groups are available
					for (SelectionItem item : items)
					{
						item.getCheckBox().setChecked(true);
					}
					for (SourceGroupEntry grp : groups)
					{
						grp.setState(1);
						for (SelectionItem item : grp.getItems())
						{
							item.setSelected(true);
						}
					}
				}
				else
				{
					bulkUpdating = false;
					for (SourceGroupEntry grp : selectedGroups)
					{
						grp.getModel().setState(1);
						addGroupSource(grp);
						for (SelectionItem item : grp.getItems())
						{
							removeItemSource(item);
							item.setSelected(true);
						}
					}
				}
			}
		}
		else
		{
			// Select all available items and groups
			for (SelectionItem item : items)
			{
				item.getCheckBox().setChecked(true);
			}
			for (SourceGroupEntry grp : groups)
			{
				grp.setState(1);
				for (SelectionItem item : grp.getItems())
				{
					item.setSelected(true);
				}
			}
		}

		// Both flags are cleared on every path through this method, including the branches that
		// never cleared `bulkUpdating` themselves.
		bulkUpdating = false;
		applyingSelection = false;
	}

	/**
	 * In modes 1 and 3 only the group's deselected entry is removed. In other modes the group path
	 * is added as selected unless `sources` already reports it selected.
	 */
	private void addGroupSource(SourceGroupEntry grp)
	{
		String grpPath = grp.getDisplayPath();
		if (modeSelector.getState() == 3 || modeSelector.getState() == 1)
		{
			sources.removeDeselectedSource(grpPath);
		}
		else
		{
			if (!sources.isSelected(new SourcePath(grpPath)))
			{
				sources.addSelectedSource(grpPath);
			}
		}
	}

	/**
	 * Drops a member's own selected path, but only in modes 0 and 2.
	 */
	private void removeItemSource(SelectionItem item)
	{
		if (modeSelector.getState() == 0 || modeSelector.getState() == 2)
		{
			sources.removeSelectedSource(item.getPath());
		}
	}

	/**
	 * In mode 3 the group path is also recorded as deselected. Its selected entry is removed in
	 * every mode.
	 */
	private void deselectGroupSource(SourceGroupEntry grp)
	{
		String grpPath = grp.getDisplayPath();
		if (modeSelector.getState() == 3)
		{
			sources.addDeselectedSource(grpPath);
		}
		sources.removeSelectedSource(grpPath);
	}

	/**
	 * In mode 3 the member's own deselected entry is removed, and its selected entry is removed in
	 * every mode. This leaves the group-level entry as the only record.
	 */
	private void deselectItemSource(SelectionItem item)
	{
		String itemPath = item.getPath();
		if (modeSelector.getState() == 3)
		{
			sources.removeDeselectedSource(itemPath);
		}
		sources.removeSelectedSource(itemPath);
	}

	/**
	 * Mirrors `selectAll`, with the same branch priority, but unchecks and records deselections
	 * through `deselectGroupSource` and `deselectItemSource`.
	 */
	@Override
	protected void deselectAll()
	{
		applyingSelection = true;

		if (!matchedGroups.isEmpty() || !matchedItems.isEmpty())
		{
			// Deselect all matched groups and items
			bulkUpdating = false;
			for (SourceGroupEntry grp : matchedGroups)
			{
				grp.getModel().setState(0);
				deselectGroupSource(grp);
				for (SelectionItem item : grp.getItems())
				{
					deselectItemSource(item);
					item.setSelected(false);
				}
			}

			for (SelectionItem item : matchedItems)
			{
				item.getCheckBox().setChecked(false);
			}
		}
		else if ((filteredItems != null && !filteredItems.isEmpty())
				|| (selectedGroups != null && !selectedGroups.isEmpty()))
		{
			// Deselect all filtered items or selected groups
			if (filteredItems != null && !filteredItems.isEmpty())
			{
				if (selectedGroups != null && !selectedGroups.isEmpty())
				{
					bulkUpdating = false;
					if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
					{
						for (SelectionItem item : filteredItems)
						{
							item.getCheckBox().setChecked(false);
						}
					}
					else
					{
						for (SourceGroupEntry grp : selectedGroups)
						{
							grp.getModel().setState(0);
							deselectGroupSource(grp);
							// Here only each group's filter-narrowed `getSelectedItems` are
							// cleared, not all of its members as in the other group branches.
							for (SelectionItem item : grp.getSelectedItems())
							{
								deselectItemSource(item);
								item.setSelected(false);
							}
						}
					}
				}
				else
				{
					if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
					{
						bulkUpdating = false;
						// Only filtered items are available
						for (SelectionItem item : filteredItems)
						{
							item.getCheckBox().setChecked(false);
						}
					}
					else
					{
						for (SelectionItem item : items)
						{
							item.getCheckBox().setChecked(false);
						}
						for (SourceGroupEntry grp : groups)
						{
							grp.setState(0);
							for (SelectionItem item : grp.getItems())
							{
								item.setSelected(false);
							}
						}
					}
				}
			}
			else
			{
				if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
				{
					// Only selected groups are available
					for (SelectionItem item : items)
					{
						item.getCheckBox().setChecked(false);
					}
					for (SourceGroupEntry grp : groups)
					{
						grp.setState(0);
						for (SelectionItem item : grp.getItems())
						{
							item.setSelected(false);
						}
					}
				}
				else
				{
					bulkUpdating = false;
					for (SourceGroupEntry grp : selectedGroups)
					{
						grp.getModel().setState(0);
						deselectGroupSource(grp);
						for (SelectionItem item : grp.getItems())
						{
							deselectItemSource(item);
							item.setSelected(false);
						}
					}
				}
			}
		}
		else
		{
			// Deselect all available items and groups
			for (SelectionItem item : items)
			{
				item.getCheckBox().setChecked(false);
			}
			for (SourceGroupEntry grp : groups)
			{
				grp.setState(0);
				for (SelectionItem item : grp.getItems())
				{
					item.setSelected(false);
				}
			}
		}

		bulkUpdating = false;
		applyingSelection = false;
	}

	/**
	 * Builds the flat-list checkbox for one user. The label is the display name when present, with
	 * the entry name as tooltip; otherwise it is the entry name. For display name "Alice Lee" and
	 * name "alice", the label reads "Alice Lee" and hovering shows "alice".
	 */
	protected SelectionItem createUserItem(FileEntry user)
	{
		FilterCheckBox cb = new ArClosure2(this, user, backupSet, listener, itemListener, user);

		cb.setOpaque(false);
		cb.setMinimumSize(new Dimension(410, 48));
		cb.setPreferredSize(new Dimension(410, 24));
		cb.setItemIcon(getUserIcon(user));
		String itemName = user.getName();
		String userName = user.getDisplayName();
		if (userName != null && !userName.isEmpty())
		{
			cb.setLabelText(userName);
			cb.setToolTipText(itemName);
		}
		else
		{
			cb.setLabelText(itemName);
		}
		SelectionItem item = new SelectionItem(cb, user);

		return item;
	}

	/**
	 * Acts only when the mode option value is 0. It then removes every child selection and
	 * deselection under the users path and the group path, as `onSourceChanged` does for state 0.
	 */
	final void clearChildSources()
	{
		if (modeSelector.getOptionModel().getValue() == 0)
		{
			sources.removeChildSelectedSource(usersPath, false);
			sources.removeChildDeselectedSource(usersPath, false);
			sources.removeChildSelectedSource("Google Workspace/Users (Group)", false);
			sources.removeChildDeselectedSource("Google Workspace/Users (Group)", false);
		}
	}

	/**
	 * Builds a separate checkbox for each group membership, bound to the group entry and group
	 * source. A user who is in two groups therefore gets two member boxes, and
	 * `onUserCheckedInList` keeps them in step through `allItems`.
	 */
	protected SelectionItem createMemberItem(GoogleWorkspaceGroupSource groupSource, FileEntry user, SourceGroupEntry group)
	{
		FilterCheckBox cb = new ArClosure3(this, user, backupSet, listener, itemListener, group, user, groupSource);

		cb.setOpaque(false);
		cb.setMinimumSize(new Dimension(410, 48));
		cb.setPreferredSize(new Dimension(410, 24));
		cb.setItemIcon(getUserIcon(user));
		String itemName = user.getName();
		String userName = user.getDisplayName();
		if (userName != null && !userName.isEmpty())
		{
			cb.setLabelText(userName);
			cb.setToolTipText(itemName);
		}
		else
		{
			cb.setLabelText(itemName);
		}
		SelectionItem item = new SelectionItem(cb, user);

		return item;
	}

	private ImageIcon getUserIcon(FileEntry user)
	{
		return userIcon;
	}

	/**
	 * Rebuilds the flat list from `userEntries`, which must be non-null, and sorts it with
	 * `ItemNameComparator`. Every existing item is discarded first.
	 */
	private void buildUserItems()
	{
		items.clear();

		for (FileEntry user : userEntries)
		{
			SelectionItem item = createUserItem(user);
			items.add(item);
		}

		items.sort(new ItemNameComparator(this));
	}

	/**
	 * Builds one header-plus-members panel per group source. The lists are reused when they
	 * already exist, so repeated builds do not stack entries. The member panels are attached to
	 * `groupsPanel` later, by `refreshGroupPanels` or `refreshView`.
	 */
	private void buildGroupPanels()
	{
		if (groupPanels == null)
		{
			groupPanels = new LinkedList<JPanel>();
		}
		else
		{
			groupPanels.clear();
		}

		if (groups == null)
		{
			groups = new LinkedList<SourceGroupEntry>();
		}
		else
		{
			groups.clear();
		}

		for (GoogleWorkspaceGroupSource group : groupList)
		{
			String groupName = group.getGroupName();
			String groupId = group.getGroupId();
			// Build group label and selection
			JPanel item = new JPanel();
			item.setOpaque(false);
			item.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			item.setLayout(new BorderLayout());

			final SelectionOption groupSelectionOption = new ArClosure4(this, groupId, group);
			groupSelectionOption.setOpaque(false);
			groupSelectionOption.setLabelText(groupName);
			// Case-insensitive, so "ungrouped" also gets the ungrouped icon.
			if ("Ungrouped".equalsIgnoreCase(groupId))
			{
				groupSelectionOption.setItemIcon(ungroupedIcon);
			}
			else
			{
				groupSelectionOption.setItemIcon(userGroupIcon);
			}
			item.add(groupSelectionOption, BorderLayout.PAGE_START);

			// Build group members
			GridLayout memberGrid = new GridLayout(0, 2);
			JPanel memberPanel = new JPanel();
			memberPanel.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
			memberPanel.setOpaque(false);
			memberPanel.setLayout(memberGrid);

			SourceGroupEntry memberGroup = new SourceGroupEntry(this, group.getGroupInfo(), groupSelectionOption, item, memberPanel, memberGrid);

			for (FileEntry member : group.getMembers())
			{
				SelectionItem memberItem = createMemberItem(group, member, memberGroup);
				memberGroup.addItem(memberItem);
			}

			groups.add(memberGroup);

			item.add(memberPanel, BorderLayout.CENTER);
		}
	}

	/**
	 * Adds the flat checkboxes to `itemsPanel` in the sorted order of `items`.
	 */
	@Override
	protected void addVisibleItems()
	{
		for (SelectionItem item : items)
		{
			if (!showHidden && item.isInitialized())
			{
				continue;
			}
			itemsPanel.add(item.getCheckBox());
		}
	}

	@Override
	protected void addListeners()
	{
		super.addListeners();
		groupsPanel.addComponentListener(resizeListener);
	}

	/**
	 * The alphabetical view uses the inherited rule. In the group view, a group counts as fully
	 * selected only when `getCount` is 1 and every member `isSelected`. For example, with group A
	 * at count 1 and all members selected, and group B at count 2, the result is false at B. An
	 * empty group list leaves `allSelected` true.
	 */
	@Override
	protected void updateSelectAllState()
	{
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			super.updateSelectAllState();
		}
		else
		{
			// When any filter list is non-empty, only `selectedGroups` are checked here, followed
			// by the search hits below. If `selectedGroups` is empty, the loop does nothing and
			// the hits alone decide.
			if (selectedGroups != null && (!selectedGroups.isEmpty() || !matchedGroups.isEmpty() || !matchedItems.isEmpty()))
			{
				allSelected = true;
				for (SourceGroupEntry group : selectedGroups)
				{
					if (group.getCount() == 1)
					{
						boolean selected = true;
						for (SelectionItem grpItem : group.getItems())
						{
							if (!grpItem.isSelected())
							{
								selected = false;
								break;
							}
						}
						allSelected = selected;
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
					// Only runs while every checked group still passed. The two checks can only
					// clear `allSelected`, never set it.
					updateGroupCheckState();
				}

				if (allSelected)
				{
					checkItemsSelected(matchedItems);
				}
			}
			else
			{
				allSelected = true;
				for (SourceGroupEntry group : groups)
				{
					if (group.getCount() == 1)
					{
						boolean selected = true;
						for (SelectionItem grpItem : group.getItems())
						{
							if (!grpItem.isSelected())
							{
								selected = false;
								break;
							}
						}
						allSelected = selected;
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
			setSelectAllChecked(selectAllBox, allSelected);
		}
	}

	/**
	 * Clears `allSelected` when a matched group's count is not 1 or when any of its members is
	 * unselected, and stops at the first failure.
	 */
	private void updateGroupCheckState()
	{
		for (SourceGroupEntry grp : matchedGroups)
		{
			if (grp.getCount() != 1)
			{
				allSelected = false;
			}
			else
			{
				checkItemsSelected(grp.getItems());
			}

			if (!allSelected)
			{
				break;
			}
		}
	}

	/**
	 * Only ever clears the `allSelected` field, so the caller must set it to true beforehand. The
	 * parameter hides the `items` field.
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
	 * Both view searches are stored with the same text, so switching views keeps the search.
	 * `clearButton` is disabled first and re-enabled only when SHOW_ALL runs with empty text. On
	 * no results, `showNoResults` is called and the method returns before the view is rebuilt.
	 */
	@Override
	protected void filter(String filterText)
	{
		clearButton.setEnabled(false);
		contentPanel.setVisible(false);
		String lowerText = filterText.toLowerCase();
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			lastAlphaSearch = filterText;
			lastGroupSearch = filterText;
			// In the alphabetical view, SHOW_ALL keeps the items matching the text. SELECTED_ONLY
			// additionally requires `isSelected`, and NO_LONGER_AVAILABLE requires `isReleased`.
			filteredItems.clear();
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(filterOption))
			{
				if (!filterText.isEmpty())
				{
					setFiltering(true);
					searchPanel.setVisible(false);
					itemView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					LinkedList<SelectionItem> list = new LinkedList<SelectionItem>();
					for (SelectionItem item : items)
					{
						if (matchesItem(item, lowerText))
						{
							list.add(item);
						}
					}
					if (list.isEmpty())
					{
						showNoResults();
						return;
					}
					filteredItems.addAll(list);
				}
				else
				{
					clearButton.setEnabled(true);
					setFiltering(false);
					searchPanel.setVisible(true);
					itemView.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
				}
			}
			else
			{
				setFiltering(true);
				LinkedList<SelectionItem> list = new LinkedList<SelectionItem>();
				if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
				{
					for (SelectionItem item : items)
					{
						if (item.isSelected() && matchesItem(item, lowerText))
						{
							list.add(item);
						}
					}
				}
				else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
				{
					for (SelectionItem item : items)
					{
						if (item.isReleased() && matchesItem(item, lowerText))
						{
							list.add(item);
						}
					}
				}
				if (list.isEmpty())
				{
					showNoResults();
					return;
				}
				filteredItems.addAll(list);
				itemView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			}
		}
		else
		{
			lastGroupSearch = filterText;
			lastAlphaSearch = filterText;
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(filterOption))
			{
				matchedGroups.clear();
				matchedItems.clear();
				setFiltering(true);
				searchPanel.setVisible(false);
				groupView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				if (!filterText.isEmpty())
				{
					// Clears each group's narrowed member list, so that groups found by this
					// search show their full membership.
					for (SourceGroupEntry group : groups)
					{
						group.getSelectedItems().clear();
					}
					// With SHOW_ALL, `searchGroups` matches group name or id only and skips
					// "Ungrouped". User hits come from the flat list.
					List<SourceGroupEntry> groups1 = searchGroups(groups, filterText);
					List<SelectionItem> items1 = filterItems(filterText);
					if (!groups1.isEmpty())
					{
						matchedGroups.clear();
						matchedGroups.addAll(groups1);
					}
					if (!items1.isEmpty())
					{
						matchedItems.clear();
						matchedItems.addAll(items1);
					}

					if (groups1.isEmpty() && items1.isEmpty())
					{
						showNoResults();
						return;
					}
				}
				else
				{
					clearButton.setEnabled(true);
					setFiltering(false);
					searchPanel.setVisible(true);
					// A 30-pixel indent here, while `setupDefaults` and `applyFilter` use 20.
					groupView.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));
				}
			}
			else
			{
				setFiltering(true);
				searchPanel.setVisible(false);
				groupView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
				{
					selectedGroups.clear();
					// `searchGroups` both returns the groups and narrows each group's
					// `getSelectedItems`. The second search below runs again over that result,
					// narrowing the member lists once more, and the outcome is copied back into
					// `selectedGroups`.
					selectedGroups = searchGroups(groups, filterText);
					List<SourceGroupEntry> searchList = new LinkedList<SourceGroupEntry>();
					if (selectedGroups != null && !selectedGroups.isEmpty())
					{
						searchList = searchGroups(selectedGroups, filterText);
					}
					else
					{
						searchList = searchGroups(groups, filterText);
					}
					if (searchList.isEmpty())
					{
						showNoResults();
						return;
					}
					selectedGroups.clear();
					selectedGroups.addAll(searchList);
				}
				else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
				{
					selectedGroups.clear();
					selectedGroups = searchGroups(groups, filterText);
					List<SourceGroupEntry> searchList = new LinkedList<SourceGroupEntry>();
					if (selectedGroups != null && !selectedGroups.isEmpty())
					{
						searchList = searchGroups(selectedGroups, filterText);
					}
					else
					{
						searchList = searchGroups(groups, filterText);
					}
					if (searchList.isEmpty())
					{
						showNoResults();
						return;
					}
					selectedGroups.clear();
					selectedGroups.addAll(searchList);
				}
			}
		}

		// The layout is rebuilt first, then the panels are refilled from the lists computed above.
		updateFilterView();
		refreshView();
	}

	/**
	 * Returns a new list of flat items whose text matches the lowercased filter. The local name
	 * hides the `filteredItems` field, which is left unchanged.
	 */
	private List<SelectionItem> filterItems(String filterText)
	{
		LinkedList<SelectionItem> filteredItems = new LinkedList<SelectionItem>();
		for (SelectionItem item : items)
		{
			if (matchesItem(item, filterText.toLowerCase()))
			{
				filteredItems.add(item);
			}
		}

		return filteredItems;
	}

	/**
	 * Places `itemView` or `groupView` under the search panel, according to the sorting state.
	 */
	@Override
	protected void updateFilterView()
	{
		contentPanel.setVisible(false);
		contentPanel.removeAll();

		contentPanel.add(searchPanel, BorderLayout.PAGE_START);
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			contentPanel.add(itemView, BorderLayout.CENTER);
		}
		else
		{
			contentPanel.add(groupView, BorderLayout.CENTER);
		}
		contentPanel.setVisible(true);
	}

	/**
	 * Puts each group's visible member boxes into its content panel, then appends the group's
	 * panel to `groupsPanel`. It is called once in `buildPanels`; later redraws go through
	 * `refreshView`.
	 */
	private void refreshGroupPanels()
	{
		for (SourceGroupEntry group : groups)
		{
			JPanel groupPanel = group.getContentPanel();
			groupPanel.removeAll();
			for (SelectionItem item : group.getItems())
			{
				if (!showHidden && item.isInitialized())
				{
					continue;
				}
				groupPanel.add(item.getCheckBox());
			}
			groupsPanel.add(group.getItemPanel());
		}
	}

	/**
	 * Refills the visible panel from the current lists. A Swing component has one parent, so
	 * adding a checkbox here takes it out of whichever panel held it before. An empty
	 * `filteredItems` shows all items; `filter` returns early on no results, so this method is not
	 * reached in that case.
	 */
	private void refreshView()
	{
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			itemsPanel.setVisible(false);
			itemsPanel.removeAll();
			if (filteredItems.size() <= 0)
			{
				for (SelectionItem item : items)
				{
					itemsPanel.add(item.getCheckBox());
				}
			}
			else
			{
				for (SelectionItem item : filteredItems)
				{
					itemsPanel.add(item.getCheckBox());
				}
			}
			itemsPanel.setVisible(true);
			itemsPanel.revalidate();
			itemsPanel.repaint();
		}
		else
		{
			groupsPanel.setVisible(false);
			groupsPanel.removeAll();

			if (selectedGroups != null && (selectedGroups.size() > 0 || matchedGroups.size() > 0 || matchedItems.size() > 0))
			{
				// A box layout of `selectedGroups` is used when there are no matched groups and
				// either no matched items or some selected groups. Otherwise the grid shows search
				// hits. For example, with a search matching group S and user bob and no selected
				// groups, the grid shows S's header with its members emptied, followed by bob's
				// flat box.
				if (matchedGroups.size() <= 0 && (matchedItems.size() <= 0 || (selectedGroups != null && selectedGroups.size() > 0)))
				{
					groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.Y_AXIS));
					for (SourceGroupEntry grp : selectedGroups)
					{
						JPanel item = grp.getItemPanel();
						JPanel content = grp.getContentPanel();
						content.removeAll();
						// An empty narrowed list means the group is shown with all of its members.
						if (grp.selectedItems.isEmpty())
						{
							for (SelectionItem grpItem : grp.getItems())
							{
								content.add(grpItem.getCheckBox());
							}
						}
						else
						{
							for (SelectionItem grpItem : grp.getSelectedItems())
							{
								content.add(grpItem.getCheckBox());
							}
						}
						groupsPanel.add(item);
					}
				}
				else
				{
					groupsPanel.setLayout(gridLayout);
					for (SourceGroupEntry grp : matchedGroups)
					{
						JPanel item = grp.getItemPanel();
						JPanel content = grp.getContentPanel();
						content.removeAll();
						groupsPanel.add(item);
					}
					for (SelectionItem item : matchedItems)
					{
						groupsPanel.add(item.getCheckBox());
					}
				}
			}
			else
			{
				groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.Y_AXIS));
				for (SourceGroupEntry grp : groups)
				{
					JPanel item = grp.getItemPanel();
					JPanel content = grp.getContentPanel();
					content.removeAll();
					if (grp.selectedItems.isEmpty())
					{
						for (SelectionItem grpItem : grp.getItems())
						{
							content.add(grpItem.getCheckBox());
						}
					}
					else
					{
						for (SelectionItem grpItem : grp.getSelectedItems())
						{
							content.add(grpItem.getCheckBox());
						}
					}
					groupsPanel.add(item);
				}
			}
			groupsPanel.setVisible(true);
			groupsPanel.revalidate();
			groupsPanel.repaint();
		}

		// Recomputes the select-all box after every redraw.
		updateSelectAllState();
	}

	/**
	 * Works out a group's state from a member change. States 1 and 3 are treated as exclude mode.
	 * Example: in state 1, one member unchecked while others stay checked gives state 3, and all
	 * unchecked gives state 0 with the group's selected path removed. When not in exclude mode, a
	 * check gives state 2. In state 2, unchecking the last checked member gives state 0. A
	 * DESELECTED event in state 0 changes nothing.
	 */
	private void onGroupStateChanged(ItemEvent event, SourceGroupEntry group)
	{
		boolean excludeMode = (group.getModel().getState() == 1) || (group.getModel().getState() == 3);
		if (excludeMode && event.getStateChange() == ItemEvent.DESELECTED)
		{
			boolean allDeselected = true;
			for (SelectionItem item : group.getItems())
			{
				if (item.getCheckBox().isChecked())
				{
					allDeselected = false;
					break;
				}
			}
			if (allDeselected)
			{
				group.getModel().setState(0);
				sources.removeSelectedSource(group.getDisplayPath());
			}
			else
			{
				group.getModel().setState(3);
			}
		}
		else
		{
			if (!excludeMode && event.getStateChange() == ItemEvent.SELECTED)
			{
				group.getModel().setState(2);
			}
			else
			{
				if (excludeMode && event.getStateChange() == ItemEvent.SELECTED)
				{
					boolean allSelected = true;
					for (SelectionItem item : group.getItems())
					{
						if (!item.getCheckBox().isChecked())
						{
							allSelected = false;
							break;
						}
					}
					if (allSelected)
					{
						group.getModel().setState(1);
					}
					else
					{
						group.getModel().setState(3);
					}
				}
				else
				{
					if (group.getModel().getState() == 2 && event.getStateChange() == ItemEvent.DESELECTED)
					{
						boolean allDeselected = true;
						for (SelectionItem item : group.getItems())
						{
							if (item.getCheckBox().isChecked())
							{
								allDeselected = false;
								break;
							}
						}
						if (allDeselected)
						{
							group.getModel().setState(0);
						}
						else
						{
							group.getModel().setState(2);
						}
					}
				}
			}
		}
	}

	/**
	 * Checks or unchecks every member of each group whose id equals `groupId`, ignoring case, with
	 * `applyingSelection` raised for the duration.
	 */
	private void setGroupSelected(List<SourceGroupEntry> searchList, String groupId, boolean selected)
	{
		applyingSelection = true;

		for (SourceGroupEntry group : searchList)
		{
			if (groupId.equalsIgnoreCase(group.getId()))
			{
				for (SelectionItem item : group.getItems())
				{
					item.getCheckBox().setChecked(selected);
				}
			}
		}

		applyingSelection = false;
	}

	@Override
	public void setBackupSet(BackupSet newSet)
	{
		super.setBackupSet(newSet);
		// The panel is refreshed right after the inherited backup-set change.
		refreshPanel();
	}

	/**
	 * Puts every group in state 0 and unchecks all members, with `groupsPanel` hidden meanwhile.
	 */
	private void resetGroupSelection()
	{
		groupsPanel.setVisible(false);
		for (SourceGroupEntry group : groups)
		{
			group.getModel().setState(0);
			for (SelectionItem item : group.getItems())
			{
				item.getCheckBox().setChecked(false);
			}
		}
		groupsPanel.setVisible(true);
	}

	/**
	 * Only states 1 and 0 change the members. The group is looked up among `selectedGroups` when
	 * that list is non-empty, so a group outside that list is left as it is.
	 */
	private void onGroupSelection(SelectionOption option, String groupId)
	{
		int state = option.getState();
		if (state == 1)
		{
			if (selectedGroups != null && selectedGroups.size() > 0)
			{
				setGroupSelected(selectedGroups, groupId, true);
			}
			else
			{
				setGroupSelected(groups, groupId, true);
			}
		}
		else if (state == 0)
		{
			if (selectedGroups != null && selectedGroups.size() > 0)
			{
				setGroupSelected(selectedGroups, groupId, false);
			}
			else
			{
				setGroupSelected(groups, groupId, false);
			}
		}
	}

	@Override
	protected void setAllUsersLabel()
	{
		modeSelector.setItemIcon(userIcon);
		modeSelector.setLabelText(ObxResources.resources.getMessage("ALL_USERS"));
		super.setAllUsersLabel();
	}

	/**
	 * `bulkUpdating` is raised while the filter is applied. The alphabetical view defers to the
	 * inherited filter, then copies `itemView`'s border onto `groupView` so that both views have
	 * the same indent.
	 */
	@Override
	protected void applyFilter(JBSetM365GwsItemsSelectionPanel$FilterOptions filterOption)
	{
		bulkUpdating = true;
		if (sortingState == JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)
		{
			filterText = lastAlphaSearch;
			super.applyFilter(filterOption);
			refreshView();
			groupView.setBorder(itemView.getBorder());
		}
		else
		{
			filterText = lastGroupSearch;
			// In the group view SHOW_ALL keeps the search field enabled. Empty text clears every
			// filter list and narrowed member list and restores the 20-pixel indents; any other
			// text re-runs `filter`.
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(filterOption))
			{
				searchField.setEnabled(true);
				if (filterText.isEmpty())
				{
					selectedGroups.clear();
					matchedGroups.clear();
					matchedItems.clear();
					for (SourceGroupEntry group : groups)
					{
						group.getSelectedItems().clear();
					}
					setFiltering(false);
					searchPanel.setVisible(true);
					groupView.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
					itemView.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
					updateFilterView();
					refreshView();
				}
				else
				{
					for (SourceGroupEntry group : groups)
					{
						group.getSelectedItems().clear();
					}
					searchPanel.setVisible(false);
					filter(filterText);
				}
			}
			else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
			{
				// Search is disabled while the filter shows only groups with a selection, as
				// computed by `filterSelectedGroups`.
				searchField.setEnabled(false);
				selectedGroups.clear();
				setFiltering(true);
				searchPanel.setVisible(false);
				List<SourceGroupEntry> groups1 = filterSelectedGroups(groups);
				if (groups1.isEmpty())
				{
					showNoResults();
					return;
				}
				selectedGroups.clear();
				selectedGroups.addAll(groups1);
				updateFilterView();
				refreshView();
				groupView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				itemView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			}
			else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
			{
				// Keeps the groups that have released members, and narrows each kept group's shown
				// members to exactly those released ones.
				searchField.setEnabled(false);
				selectedGroups.clear();
				setFiltering(true);
				searchPanel.setVisible(false);
				LinkedList<SourceGroupEntry> newList = new LinkedList<SourceGroupEntry>();
				for (SourceGroupEntry group : groups)
				{
					LinkedList<SelectionItem> list = new LinkedList<SelectionItem>();
					for (SelectionItem item : group.getItems())
					{
						if (item.isReleased())
						{
							list.add(item);
						}
					}
					if (!list.isEmpty())
					{
						group.setSelectedItems(list);
						newList.add(group);
					}
				}
				if (newList.isEmpty())
				{
					showNoResults();
					return;
				}
				selectedGroups.clear();
				selectedGroups.addAll(newList);
				updateFilterView();
				refreshView();
				groupView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				itemView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			}
		}
		bulkUpdating = false;
	}

	/**
	 * Collects groups with a selection and narrows their shown members. A count of 1 includes the
	 * whole group; a count of 2 or 3 includes it with only its checked members shown; any other
	 * count leaves it out. For example, a group at count 3 with 2 of its 5 members checked is
	 * shown with those 2 members.
	 */
	private List<SourceGroupEntry> filterSelectedGroups(List<SourceGroupEntry> groups2)
	{
		List<SourceGroupEntry> searchList = new LinkedList<SourceGroupEntry>();
		for (SourceGroupEntry group : groups2)
		{
			group.getSelectedItems().clear();
			if (group.getCount() == 1)
			{
				searchList.add(group);
			}
			else if (group.getCount() == 3 || group.getCount() == 2)
			{
				for (SelectionItem item : group.getItems())
				{
					if (item.getCheckBox().isChecked())
					{
						group.getSelectedItems().add(item);
					}
				}
				searchList.add(group);
			}
		}
		return searchList;
	}

	/**
	 * Returns the groups matching the current filter option and narrows each group's
	 * `getSelectedItems` as a side effect. "Ungrouped" is always skipped. Under SELECTED_ONLY, a
	 * group whose name or id matches and whose count is 1 or 3 is kept whole. Otherwise members
	 * that both match and are selected are kept: found among all members if the narrowed list is
	 * empty, else among the narrowed ones. For example, text "ann" in a non-matching group with
	 * selected anna and unselected annie leaves [anna].
	 */
	private List<SourceGroupEntry> searchGroups(List<SourceGroupEntry> groups2, String filterText)
	{
		List<SourceGroupEntry> searchList = new LinkedList<SourceGroupEntry>();
		filterText = filterText.toLowerCase();
		for (SourceGroupEntry group : groups2)
		{
			if ("Ungrouped".equals(group.getId()))
			{
				continue;
			}
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
			{
				if (matchesGroup(group, filterText))
				{
					if (group.getCount() == 1 || group.getCount() == 3)
					{
						searchList.add(group);
					}
					else
					{
						if (group.getSelectedItems().isEmpty())
						{
							boolean hasAdded = false;
							for (SelectionItem item : group.getItems())
							{
								if (matchesItem(item, filterText) && item.isSelected())
								{
									group.addSelectedItem(item);
									hasAdded = true;
								}
							}
							if (hasAdded)
							{
								searchList.add(group);
							}
						}
						else
						{
							LinkedList<SelectionItem> list = new LinkedList<SelectionItem>();
							for (SelectionItem item : group.getSelectedItems())
							{
								if (matchesItem(item, filterText) && item.isSelected())
								{
									list.add(item);
								}
							}
							group.getSelectedItems().clear();
							group.setSelectedItems(list);

							if (!group.getSelectedItems().isEmpty())
							{
								searchList.add(group);
							}
						}
					}
				}
				else
				{
					if (group.getSelectedItems().isEmpty())
					{
						boolean hasAdded = false;
						for (SelectionItem item : group.getItems())
						{
							if (matchesItem(item, filterText) && item.isSelected())
							{
								group.addSelectedItem(item);
								hasAdded = true;
							}
						}
						if (hasAdded)
						{
							searchList.add(group);
						}
					}
					else
					{
						LinkedList<SelectionItem> list = new LinkedList<SelectionItem>();
						for (SelectionItem item : group.getSelectedItems())
						{
							if (matchesItem(item, filterText) && item.isSelected())
							{
								list.add(item);
							}
						}
						group.getSelectedItems().clear();
						group.setSelectedItems(list);

						if (!group.getSelectedItems().isEmpty())
						{
							searchList.add(group);
						}
					}
				}
			}
			else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
			{
				// NO_LONGER_AVAILABLE ignores the group name and keeps only released members whose
				// text matches.
				if (group.getSelectedItems().isEmpty())
				{
					boolean hasAdded = false;
					for (SelectionItem item : group.getItems())
					{
						if (item.isReleased() && matchesItem(item, filterText))
						{
							group.addSelectedItem(item);
							hasAdded = true;
						}
					}
					if (hasAdded)
					{
						searchList.add(group);
					}
				}
				else
				{
					LinkedList<SelectionItem> list = new LinkedList<SelectionItem>();
					for (SelectionItem item : group.getSelectedItems())
					{
						if (item.isReleased() && matchesItem(item, filterText))
						{
							list.add(item);
						}
					}
					group.getSelectedItems().clear();
					group.setSelectedItems(list);
					if (!group.getSelectedItems().isEmpty())
					{
						searchList.add(group);
					}
				}
			}
			else
			{
				// Every other option keeps a group only on a name or id match.
				if (matchesGroup(group, filterText))
				{
					searchList.add(group);
				}
			}
		}
		return searchList;
	}

	/**
	 * Case-insensitive substring test on group name or id. The caller must pass lowercased text,
	 * as `searchGroups` does.
	 */
	protected boolean matchesGroup(SourceGroupEntry grp, String filterText)
	{
		if (grp.getName().toLowerCase().contains(filterText) || grp.getId().toLowerCase().contains(filterText))
		{
			return true;
		}
		return false;
	}

	/**
	 * Syncs the first flat item whose name equals the user's name, ignoring case. Only the
	 * outermost call clears `updating`, so nested calls keep the flag raised. Selection is set
	 * only when it differs, so an item already in the right state is left untouched.
	 */
	final void onUserChecked(FileEntry user, ItemEvent event)
	{
		boolean apply = false;
		if (!updating)
		{
			updating = true;
			apply = true;
		}

		boolean selected = false;
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			selected = true;
		}

		for (SelectionItem they_item : items)
		{
			if (user.getName().equalsIgnoreCase(they_item.getName()))
			{
				if (they_item.isSelected() != selected)
				{
					they_item.setSelected(selected);
				}

				break;
			}
		}

		if (apply)
		{
			updating = false;
		}
	}

	/**
	 * Like `onUserChecked`, but walks `allItems`, so that every group checkbox for the user
	 * follows the change.
	 */
	final void onUserCheckedInList(FileEntry user, ItemEvent event)
	{
		boolean apply = false;
		if (!updating)
		{
			updating = true;
			apply = true;
		}

		boolean selected = false;
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			selected = true;
		}

		// Every matching item is updated, not only the first one
		for (SelectionItem thisItem : allItems)
		{
			if (thisItem.getName().equalsIgnoreCase(user.getName()))
			{
				if (thisItem.isSelected() != selected)
				{
					thisItem.setSelected(selected);
				}
			}
		}

		if (apply)
		{
			updating = false;
		}
	}

	/**
	 * State 0 removes every child selection and deselection under both roots. State 1 removes
	 * child selections but keeps deselections and selects the users root, so it means all users
	 * minus the deselected ones. State 2 removes the root, clears child deselections and rebuilds
	 * through `updateCustomizedSources`.
	 */
	@Override
	protected void onSourceChanged(SelectionOption option)
	{
		switch (option.getState())
		{
		case 0:
			sources.removeChildSelectedSource(usersPath, false);
			sources.removeChildDeselectedSource(usersPath, false);
			sources.removeChildSelectedSource("Google Workspace/Users (Group)", false);
			sources.removeChildDeselectedSource("Google Workspace/Users (Group)", false);
			break;
		case 1:
			sources.removeChildSelectedSource(usersPath, false);
			sources.removeChildSelectedSource("Google Workspace/Users (Group)", false);
			sources.addSelectedSource(usersPath);
			break;
		case 2:
			sources.removeSelectedSource(usersPath);
			sources.removeChildDeselectedSource(usersPath, false);
			sources.removeChildDeselectedSource("Google Workspace/Users (Group)", false);
			updateCustomizedSources();
			break;
		default:
			break;
		}
	}

	/**
	 * Rewrites `sources` after a group member's checkbox changes, depending on the group state and
	 * the mode. When the group is in state 0 and the member is unchecked, the group and user
	 * selections are removed. Outside mode 3 the user is then recorded as deselected if another
	 * selected group still contains them, so that group does not bring them back. In mode 3 the
	 * user's deselected entry is removed and added again.
	 */
	protected void onMemberChanged(GoogleWorkspaceGroupSource groupSource, SourceGroupEntry group, FileEntry user, ItemEvent event)
	{
		GoogleWorkspaceGroupSource groupApplied = null;
		// The group itself is deselected
		if (group.getModel().getState() == 0 && event.getStateChange() == ItemEvent.DESELECTED)
		{
			sources.removeSelectedSource(groupSource.getKey());
			sources.removeSelectedSource(user.getPath());
			if (modeSelector.getState() != 3)
			{
				for (GoogleWorkspaceGroupSource grp : groupList)
				{
					if (grp.hasMember(user.getName()))
					{
						if (sources.isSelected(grp.getSelectionKey()))
						{
							sources.addDeselectedSource(user.getPath());

							break;
						}
					}
				}
			}
			else
			{
				sources.removeDeselectedSource(user.getPath());
				sources.addDeselectedSource(user.getPath());
			}
		}
		else if ((((modeSelector.getState() == 2) || (modeSelector.getState() == 3)) && group.getModel().getState() == 3))
		{
			if (event.getStateChange() == ItemEvent.DESELECTED)
			{
				sources.removeSelectedSource(user.getPath());
				sources.addDeselectedSource(user.getPath());
			}
			else
			{
				sources.removeDeselectedSource(user.getPath());
			}
		}
		else
		{
			if (group.getModel().getState() == 1)
			{
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					sources.removeDeselectedSource(user.getPath());
				}
				// With the group fully selected, the deselected entries of every group containing
				// the user are rebuilt from the member checkboxes.
				updateGroupItems(collectGroupKeys(user));
			}
			else
			{
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					sources.removeDeselectedSource(user.getPath());
					// In modes 0 and 2 the user gets their own selected path only when no selected
					// group already covers them.
					if ((modeSelector.getState() != 3) && (modeSelector.getState() != 1))
					{
						// Add the user as a selected source if not already selected
						boolean hasSelectedGroup = false;
						for (GoogleWorkspaceGroupSource grp : groupList)
						{
							if (grp.hasMember(user.getName()))
							{
								// A selected group containing the user already covers it.
								if (sources.isSelected(grp.getSelectionKey()))
								{
									hasSelectedGroup = true;
									break;
								}
							}
						}
						if (!hasSelectedGroup)
						{
							sources.addSelectedSource(user.getPath());
						}
					}
					else
					{
						updateGroupItems(collectGroupKeys(user));
					}
				}
				else if (group.getModel().getState() == 2 && event.getStateChange() == ItemEvent.DESELECTED)
				{
					sources.removeSelectedSource(user.getPath());
					for (GoogleWorkspaceGroupSource grp : groupList)
					{
						if (grp.hasMember(user.getName()))
						{
							if (sources.isSelected(grp.getSelectionKey()))
							{
								groupApplied = grp;
								break;
							}
						}
					}

					if (groupApplied != null)
					{
						sources.addDeselectedSource(user.getPath());
					}
				}
			}
		}
	}

	/**
	 * Returns the keys of groups containing the user. As a side effect it removes each such
	 * group's deselected entry. `updateGroupItems` matches these keys against `getDisplayPath`, so
	 * a group is rebuilt only where the two strings agree.
	 */
	private List<String> collectGroupKeys(FileEntry user)
	{
		List<String> list = new ArrayList<>();
		for (GoogleWorkspaceGroupSource grp : groupList)
		{
			if (grp.hasMember(user.getName()))
			{
				sources.removeDeselectedSource(grp.getKey());
				list.add(grp.getKey());
			}
		}
		return list;
	}

	/**
	 * For each listed group, the deselected entries of its members are made to match the unchecked
	 * boxes. Each entry is removed first and re-added only when the member's box is unchecked.
	 */
	private void updateGroupItems(List<String> keys)
	{
		for (SourceGroupEntry grp : groups)
		{
			if (keys.contains(grp.getDisplayPath()))
			{
				for (SelectionItem groupItem : grp.getItems())
				{
					sources.removeDeselectedSource(groupItem.getPath());
					if (!groupItem.getCheckBox().isChecked())
					{
						sources.addDeselectedSource(groupItem.getPath());
					}
				}
			}
		}
	}

	/**
	 * Applies a flat-list checkbox change to `sources` according to the mode. Mode 3 swaps the
	 * user between selected and deselected. Mode 1 records only checks, so an uncheck there writes
	 * nothing. In mode 0 an uncheck clears every child entry under both roots. The remaining cases
	 * add or remove the user's own path. For example, if bob's group "eng" is selected, checking
	 * bob adds nothing, and unchecking him records a deselection.
	 */
	@Override
	protected void onUserSourceChanged(FileEntry user, ItemEvent event)
	{
		if (modeSelector.getState() == 3)
		{
			if (event.getStateChange() == ItemEvent.DESELECTED)
			{
				sources.removeSelectedSource(user.getPath());
				sources.addDeselectedSource(user.getPath());
			}
			else
			{
				sources.removeDeselectedSource(user.getPath());
				sources.addSelectedSource(user.getPath());
			}
		}
		else if (modeSelector.getState() == 1)
		{
			if (event.getStateChange() == ItemEvent.SELECTED)
			{
				sources.removeDeselectedSource(user.getPath()); // remove if the deselected list has it
				sources.addSelectedSource(user.getPath());
			}
		}
		else if (modeSelector.getState() == 0 && event.getStateChange() == ItemEvent.DESELECTED)
		{

			sources.removeChildSelectedSource(usersPath, false);
			sources.removeChildDeselectedSource(usersPath, false);
			sources.removeChildSelectedSource("Google Workspace/Users (Group)", false);
			sources.removeChildDeselectedSource("Google Workspace/Users (Group)", false);
		}
		else
		{
			GoogleWorkspaceGroupSource groupApplied = null;
			if (event.getStateChange() == ItemEvent.SELECTED)
			{
				sources.removeDeselectedSource(user.getPath());
				for (GoogleWorkspaceGroupSource grp : groupList)
				{
					if (grp.hasMember(user.getName()))
					{
						if (sources.isSelected(grp.getSelectionKey()))
						{
							groupApplied = grp;
							break;
						}
					}
				}
				if (groupApplied == null)
				{
					sources.addSelectedSource(user.getPath());
				}
			}
			else if (event.getStateChange() == ItemEvent.DESELECTED)
			{
				sources.removeSelectedSource(user.getPath());
				for (GoogleWorkspaceGroupSource grp : groupList)
				{
					if (grp.hasMember(user.getName()))
					{
						if (sources.isSelected(grp.getSelectionKey()))
						{
							groupApplied = grp;
							break;
						}
					}
				}

				if (groupApplied != null)
				{
					sources.addDeselectedSource(user.getPath());
				}
			}
		}
	}

	/**
	 * Applies a click on a group header, using the header state after the click. State 0 removes
	 * the group's selection and its members' selections; in mode 3 it also records the group as
	 * deselected and clears its members' deselections. State 1 in modes 1 and 3 only clears the
	 * group's deselection; in other modes it re-adds the group path and drops member paths. State
	 * 2 removes the group path, and in modes 0 and 2 writes each member from its checkbox.
	 */
	protected void onGroupClick(SelectionOption option, GoogleWorkspaceGroupSource group, MouseEvent event)
	{
		int state = option.getState();
		final String key = group.getKey();
		switch (state)
		{
		case 0:
			if (modeSelector.getState() == 3)
			{
				sources.addDeselectedSource(key);
				deselectMemberSources(group);
			}
			sources.removeSelectedSource(key);
			removeMemberSources(group);
			break;
		case 1:
			if (modeSelector.getState() == 3 || modeSelector.getState() == 1)
			{
				sources.removeDeselectedSource(key);
			}
			else
			{
				sources.removeSelectedSource(key);
				sources.addSelectedSource(key);
				removeMemberSources(group);
			}
			break;
		case 2:
			sources.removeSelectedSource(key);
			if ((modeSelector.getState() != 3) && (modeSelector.getState() != 1))
			{
				updateGroupSources(group);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Removes each member's selected path.
	 */
	protected void removeMemberSources(GoogleWorkspaceGroupSource groupSource)
	{
		for (FileEntry fe : groupSource.getMembers())
		{
			sources.removeSelectedSource(fe.getPath());
		}
	}

	/**
	 * Removes each member's deselected path.
	 */
	protected void deselectMemberSources(GoogleWorkspaceGroupSource groupSource)
	{
		for (FileEntry fe : groupSource.getMembers())
		{
			sources.removeDeselectedSource(fe.getPath());
		}
	}

	/**
	 * Finds the entry whose id equals the group id, case-sensitively, and writes its members.
	 * Checked members are added as selected; unchecked members only lose a deselected entry.
	 */
	protected void updateGroupSources(GoogleWorkspaceGroupSource group)
	{
		for (SourceGroupEntry groupEntry : groups)
		{
			if (groupEntry.getId().equals(group.getGroupId()))
			{
				for (SelectionItem item : groupEntry.getItems())
				{
					if (item.getCheckBox().isChecked())
					{
						sources.addSelectedSource(item.getPath());
					}
					else
					{
						sources.removeDeselectedSource(item.getPath());
					}
				}
			}
		}
	}

	@Override
	protected void updateContents()
	{
		// `backupSource` recomputes the selected users from `sources`, and the shown count is
		// taken from that result.
		backupSource.selectUsers(sources);
		setItemCount(backupSource.getUsersSize());
	}
}
