/*
 * Builds a Swing panel where the user ticks individual items of a backup set, with a search field,
 * a filter combo and sort radios above a checkbox list. Every edit goes to a clone of the backup
 * set (workingBackupSet), and that clone is what the listener receives. Subclasses fill
 * selectionItems, and applyX365SourceKeys maps the set's selected and deselected source paths onto
 * the checkboxes and an integer state on filterHandler. That state then decides, in onItemChanged,
 * whether a checkbox change writes selected paths, deselected paths or both. A search or filter
 * fills filteredItems; while that list is empty, the list view, select-all and deselect-all act on
 * every item.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.LabeledValue;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.BackupTypeRadioButton;
import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

/**
 * Abstract base UI panel for selecting specific items of a backup set.
 * <p>
 * The panel shows a header with a search field, a filter combo box and sort options, followed by the list of selectable items. Concrete implementations supply the items and the icon for each item.
 */
public abstract class JBSetM365GwsItemsSelectionPanel<N extends FileEntry> extends javax.swing.JPanel
{
	protected com.ixdaria.cloudbacko.ui.MainController mainController;
	protected java.awt.Color color;
	protected BackupSet backupSet;
	/**
	 * Clone of backupSet that receives every selection change; notifySelected hands this copy, not
	 * backupSet, to the listener.
	 */
	protected BackupSet workingBackupSet;
	protected BackupSetListener listener;
	/**
	 * Drives the select-all button text; toggleSelectAll flips it, while updateSelectAllFromItems
	 * and syncSelectAllWithFiltered recompute it.
	 */
	protected boolean allSelected = false;
	/**
	 * Two-column layout that applyListLayout puts on listContentPanel when the dialog opens;
	 * initComponents starts that panel with a single column.
	 */
	protected GridLayout gridLayout = new java.awt.GridLayout(0, 2, 0, 0);
	protected GridLayout defaultGridLayout = new GridLayout(0, 2);

	protected List<N> items;
	/**
	 * Every checkbox row, both the fetched ones and those that addChildItems creates from source
	 * keys.
	 */
	protected List<SelectionItem> selectionItems;

	protected JBSetM365GwsItemsSelectionPanel$SortingState sortingState = JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL;

	protected SelectionDialogPanel dialogPanel;
	/**
	 * Subset shown while a search or filter matches something; when it is empty, the full
	 * selectionItems list is shown and acted on instead.
	 */
	protected List<SelectionItem> filteredItems;

	/**
	 * True only inside toggleSelectAll, so syncSelectAllWithFiltered leaves allSelected alone
	 * while the bulk change runs.
	 */
	protected boolean toggling = false;
	protected String filterText = "";
	protected JBSetM365GwsItemsSelectionPanel$FilterOptions filterOption = JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL;

	/**
	 * Path whose child source keys applyOption and onItemChanged add or clear; it starts empty.
	 */
	protected String currentPath = "";
	/**
	 * resetting is raised only around resetSelection, updating around applyX365SourceKeys
	 * (applyFilterOption also lowers it), and bulkUpdating only around the selectAll and
	 * deselectAll loops.
	 */
	protected boolean resetting = false;
	protected boolean updating = false;
	protected boolean bulkUpdating = false;

	FilterItemHandler filterHandler = new FilterItemHandler(this);
	private TextLabel noSelectionLabel = new TextLabel();

	private final ComponentListener componentListener = new JBSetM365GwsItemsSelectionPanelClosure(this);

	/**
	 * Combo entries in display order; onFilterChanged reads the enum back out of whichever
	 * LabeledValue is selected.
	 */
	protected LabeledValue[] filterModels = {
		new LabeledValue(JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL, JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.getLabel()),
		new LabeledValue(JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY, JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.getLabel()),
		new LabeledValue(JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE, JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.getLabel())
	};
	private TextLabel noResultsLabel;
	protected javax.swing.JPanel headerPanel;
	private javax.swing.JPanel filterComboPanel;
	protected ComboField filterCombo;
	protected ScrollPane topScrollPane;
	protected ContentPanel topContentPanel;
	protected ScrollPane listScrollPane;
	protected ContentPanel listContentPanel;
	protected javax.swing.JPanel cardPanel;
	protected javax.swing.JPanel sortPanel;
	protected javax.swing.JPanel contentPanel;
	private javax.swing.JPanel noResultsPanel;
	private javax.swing.JPanel filterPanel;
	protected com.ixdaria.cloudbacko.uicomponent.DateInputField searchField;
	protected javax.swing.JPanel searchRowPanel;
	protected ButtonBase selectAllButton;
	protected com.ixdaria.cloudbacko.uicomponent.NoteLabel selectSpecificLabel;
	protected BackupTypeRadioButton sortAlphaRadio;
	protected BackupTypeRadioButton sortGroupRadio;
	protected javax.swing.JPanel sortOptionsPanel;
	protected javax.swing.ButtonGroup sortGroup;

	/**
	 * Clones backupSet into workingBackupSet so edits stay off the caller's set, and creates both
	 * item lists before initialize builds the components.
	 */
	public JBSetM365GwsItemsSelectionPanel(com.ixdaria.cloudbacko.ui.MainController mainController, java.awt.Color color, BackupSet backupSet,
											BackupSetListener listener)
	{
		this.mainController = mainController;
		this.color = color;
		this.backupSet = backupSet;
		this.workingBackupSet = backupSet.clone();
		this.listener = listener;
		this.selectionItems = new ArrayList<SelectionItem>();
		this.filteredItems = new ArrayList<SelectionItem>();

		initialize();
	}

	/**
	 * Only stores the list; nothing is rebuilt or redrawn here.
	 */
	public void setItems(List<N> items)
	{
		this.items = items;
	}

	/**
	 * Goes through loadItems to fetchItems, which does nothing unless a subclass overrides it and
	 * may throw CloudException.
	 */
	public void load() throws CloudException
	{
		loadItems();
	}

	/**
	 * Order matters: the components must exist before their labels are set and before setupView
	 * adds to headerPanel. Any exception is only printed, which can leave the panel partly built.
	 */
	private void initialize()
	{
		try
		{
			initComponents();

			setLabelTexts();

			setupView();

			filterHandler.refreshEnabled();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void setupView()
	{
		// Select-all stays hidden until a search or filter narrows the list.
		setSelectAllVisible(false);
		addHeaderPanel();
		showNoSelectionMessage();

		// The 20-pixel left inset is the unfiltered look; applyFilter and applyFilterOption drop
		// it to 0 while a filter is active and restore it when the filter is cleared.
		listScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

		filterCombo.setModel(new DefaultComboBoxModel<>(filterModels));
	}

	/**
	 * Overridable selectAllButton visibility; it is hidden when the view is set up.
	 */
	protected void setSelectAllVisible(boolean visible)
	{
		selectAllButton.setVisible(visible);
	}

	protected void addHeaderPanel()
	{
		headerPanel.add(filterHandler);
	}

	// default header label
	protected void showNoSelectionMessage()
	{
		noSelectionLabel.setForeground(new java.awt.Color(102, 102, 102)); // Set label color to gray
		noSelectionLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("MS365_NO_SELECTION"));

		headerPanel.add(noSelectionLabel);
	}

	/**
	 * Type 1 checks and type 0 unchecks the visible items (the filtered ones if any, else all);
	 * any other type changes no checkboxes.
	 */
	protected void onOptionChanged(com.ixdaria.cloudbacko.uicomponent.SelectionOption option)
	{
		int optionType = option.getType();

		if (optionType == 1)
		{
			selectAll();
		}
		else if (optionType == 0)
		{
			deselectAll();
		}
	}

	// Syncs the filter handler state with a change of an item checkbox
	protected void onHeaderItemChanged(ItemEvent e)
	{
		// States 1 and 3 count as filtering. Traced: in state 1 or 3, unchecking an item gives 0
		// once no item is checked, else 3; checking gives 1 once every item is checked, else 3. In
		// state 0 or 2, checking gives 2, and unchecking gives 0 once none is checked, else 2.
		if (filterHandler != null)
		{
			boolean isFiltering = filterHandler.getState() == 1
									  || filterHandler.getState() == 3;

			if (isFiltering && e.getStateChange() == ItemEvent.DESELECTED)
			{
				boolean allDeselected = true;
				for (SelectionItem selectionItem : selectionItems)
				{
					if (selectionItem.getCheckBox().isChecked())
					{
						allDeselected = false;
						break;
					}
				}

				if (allDeselected)
					filterHandler.setState(0);
				else
					filterHandler.setState(3);
			}
			else if (!isFiltering && e.getStateChange() == ItemEvent.SELECTED)
			{
				filterHandler.setState(2);
			}
			else if (isFiltering && e.getStateChange() == ItemEvent.SELECTED)
			{
				boolean allSelected = true;
				for (SelectionItem selectionItem : selectionItems)
				{
					if (!selectionItem.getCheckBox().isChecked())
					{
						allSelected = false;
						break;
					}
				}

				if (allSelected)
					filterHandler.setState(1);
				else
					filterHandler.setState(3);
			}
			else if (!isFiltering && e.getStateChange() == ItemEvent.DESELECTED)
			{
				boolean allUnselected = true;
				for (SelectionItem selectionItem : selectionItems)
				{
					if (selectionItem.getCheckBox().isChecked())
					{
						allUnselected = false;
						break;
					}
				}

				if (allUnselected)
					filterHandler.setState(0);
				else
					filterHandler.setState(2);
			}
		}
	}

	/**
	 * Reads every checkbox, ignoring any filter, and sets only the button text, not the
	 * allSelected field; with no items the loop finds nothing unchecked, so the uncheck-all text
	 * appears.
	 */
	protected void updateSelectAllState()
	{
		boolean allSelected = true;
		for (SelectionItem selectionItem : selectionItems)
		{
			if (!selectionItem.getCheckBox().isChecked())
			{
				allSelected = false;
				break;
			}
		}
		setSelectAllText(selectAllButton, allSelected);
	}

	/**
	 * Applies the selected and deselected source keys of the given backup set under the given parent path to the items and the filter handler state.
	 */
	protected void applyX365SourceKeys(BackupSet set, String backupTypeDisplayName)
	{
		// updating stays true for the whole pass and is lowered only at the end.
		updating = true;

		List<String> deSelectedKeyList = new ArrayList<String>();

		boolean deselectedPathsFound = false;
		boolean selectedPathsFound = false;
		boolean parentSelected = false;

		// Locked checkboxes are flipped first, with notification: locked-on ones become unchecked
		// and count as a deselection, locked-off ones become checked and count as a selection.
		for (SelectionItem item : selectionItems)
		{
			FilterCheckBox checkBox = item.getCheckBox();
			if (checkBox.isLockedOn())
			{
				checkBox.setCheckedAndNotify(false);

				deselectedPathsFound = true;
				continue;
			}
			if (checkBox.isLockedOff())
			{
				checkBox.setCheckedAndNotify(true);

				selectedPathsFound = true;
			}
		}

		// Every deselected path is collected, whatever its prefix, for the parent-selected pass
		// below; only those starting with backupTypeDisplayName set deselectedPathsFound.
		for (DeselectedSource deselectedSource : set.getDeselectedSourceKeyList())
		{
			deSelectedKeyList.add(deselectedSource.getPath());

			if (deselectedSource.getPath().startsWith(backupTypeDisplayName))
			{
				deselectedPathsFound = true;
			}
		}

		// Example with display name Mail: key Mail/bob checks only the item whose path is
		// Mail/bob, key Mail selects every item not in the deselected list, and a key outside Mail
		// is skipped.
		for (SelectedSource selectedSource : set.getSelectedSourceKeyList())
		{
			String selectedSourcePath = selectedSource.getPath();

			// Path outside this panel's scope
			if (selectedSourcePath.startsWith(backupTypeDisplayName) == false)
			{
				continue;
			}
			// A child path is selected: check the matching item only
			else if (selectedSourcePath.equals(backupTypeDisplayName) == false)
			{
				for (SelectionItem item : selectionItems)
				{
					if (selectedSourcePath.equals(item.getPath()))
					{
						item.getCheckBox().setChecked(true);

						selectedPathsFound = true;
						break;
					}
				}
			}
			// The parent path itself is selected: select every item that is not deselected
			else
			{
				parentSelected = true;

				for (SelectionItem item : selectionItems)
				{
					boolean isSelected = !deSelectedKeyList.contains(item.getPath());
					item.setSelected(isSelected);
				}

				// Ends the loop, so no later selected key is applied once the parent has set every
				// item.
				break;
			}
		}

		// Example: parent Mail selected with Mail/bob deselected gives 3, parent Mail alone gives
		// 1, only child keys or flipped locked-off boxes give 2, and nothing found gives 0.
		if (filterHandler != null)
		{
			int curState;

			if (parentSelected)
			{
				if (deselectedPathsFound)
					curState = 3;
				else
					curState = 1;
			}
			else if (selectedPathsFound)
			{
				curState = 2;
			}
			else
			{
				curState = 0;
			}

			filterHandler.setState(curState);
		}

		updateSelectAllState();

		updating = false;
	}

	/**
	 * Creates a {@link SelectionItem} for the given file entry.
	 */
	protected SelectionItem createSelectionItem(FileEntry file, javax.swing.ImageIcon icon)
	{
		return createSelectionItem(file, icon, false);
	}

	/**
	 * Creates a {@link SelectionItem} for the given file entry. When {@code includeNameInLabel} is {@code true} the checkbox label is formatted as {@code DisplayName (Name)}; otherwise only {@code
	 * DisplayName} is shown. Without a display name the name is shown.
	 */
	protected SelectionItem createSelectionItem(FileEntry file, javax.swing.ImageIcon icon, boolean includeNameInLabel)
	{
		FilterCheckBox filterCheckBox = new JBSetM365GwsItemsSelectionPanelClosure2(this, file, this.backupSet, this.mainController, this.color, file);
		filterCheckBox.setOpaque(false);
		filterCheckBox.setMinimumSize(new java.awt.Dimension(410, 48));
		filterCheckBox.setPreferredSize(new java.awt.Dimension(410, 24));

		// Example: display name Alice and name alice01 give "Alice (alice01)" when
		// includeNameInLabel is set and "Alice" when it is not; a null or empty display name gives
		// "alice01" either way.
		String displayName = file.getDisplayName();
		String labelText = (displayName != null && !displayName.isEmpty())
							   ? (includeNameInLabel ? displayName + " (" + file.getName() + ")" : displayName)
							   : file.getName();
		filterCheckBox.setText(labelText);
		filterCheckBox.setIcon(icon);
		return new SelectionItem(filterCheckBox, file);
	}

	/**
	 * Adds items for the selected source keys below the given parent path that are not in the item list yet, then sorts the list.
	 *
	 * @param parentKey parent path
	 * @param icon icon to use for newly created items
	 * @param args extra arguments forwarded to {@link #createItem(String, String, Object...)}
	 */
	protected void addChildItems(String parentKey, javax.swing.ImageIcon icon, Object...args)
	{
		// Source keys come from the original backupSet, not from workingBackupSet.
		List<SelectedSource> sourceKeyList = backupSet.getSelectedSourceKeyList();
		if (sourceKeyList == null || sourceKeyList.isEmpty()) return;

		// Map of the paths already in the item list
		java.util.Map<String, String> existingPaths = new java.util.HashMap<>();
		for (SelectionItem o : selectionItems)
		{
			existingPaths.put(o.getPath(), o.getSortKey());
		}

		// Only match source keys that start with "<parentKey>/"
		String pattern = parentKey + "/.+";
		for (SelectedSource o : sourceKeyList)
		{
			String key = o.getPath();

			// Keys already present in the list are skipped, so repeated calls add no second copy
			// of an existing item.
			if (!key.matches(pattern) || existingPaths.containsKey(key)) continue;

			String sortKey = key.substring(key.lastIndexOf("/") + 1);

			FileEntry item = createItem(key, sortKey, args);
			SelectionItem selection = createSelectionItem(item, icon);
			// Marks the new item as released; the NO_LONGER_AVAILABLE filter lists exactly the
			// items whose isReleased is true.
			selection.release();
			selectionItems.add(selection);
		}

		// The whole list is re-sorted, so new items end up among the existing ones rather than at
		// the end.
		selectionItems.sort(new ItemNameComparator(this));
	}

	/**
	 * Creates a file entry for a child path discovered in source keys.
	 *
	 * @param key full path key
	 * @param name last segment of the key
	 * @param args extra arguments for the concrete implementation
	 * @return a new file entry for this path
	 */
	protected abstract FileEntry createItem(String key, String name, Object...args);

	/**
	 * Writes a checkbox change into workingBackupSet according to filterHandler's state. In state
	 * 3 each change moves the path between the selected and deselected lists. In state 1 only
	 * checks are recorded and unchecks are ignored. In other states the path is added to or
	 * removed from the selected list, except that an uncheck in state 0 instead clears every child
	 * selected and deselected entry under currentPath.
	 */
	protected void onItemChanged(FileEntry file, ItemEvent e)
	{
		if (filterHandler.getState() == 3)
		{
			if (e.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
			{
				workingBackupSet.removeSelectedSource(file.getPath());
				workingBackupSet.addDeselectedSource(file.getPath());
			}
			else
			{
				workingBackupSet.removeDeselectedSource(file.getPath());
				workingBackupSet.addSelectedSource(file.getPath());
			}
		}
		else if (filterHandler.getState() == 1)
		{
			if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			{
				workingBackupSet.removeDeselectedSource(file.getPath());
				workingBackupSet.addSelectedSource(file.getPath());
			}
		}
		else
		{
			if (filterHandler.getState() == 0
					&& e.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
			{
				workingBackupSet.removeChildSelectedSource(currentPath, false);
				workingBackupSet.removeChildDeselectedSource(currentPath, false);
				return;
			}
			else if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			{
				workingBackupSet.addSelectedSource(file.getPath());
			}
			else if (e.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
			{
				workingBackupSet.removeSelectedSource(file.getPath());
			}
		}
	}

	/**
	 * Type 0 clears all child entries under currentPath. Type 1 replaces the child selections with
	 * currentPath itself. Type 2 drops currentPath and its child deselections, then
	 * syncSelectedItems adds every checked item one by one.
	 */
	protected void applyOption(com.ixdaria.cloudbacko.uicomponent.SelectionOption option)
	{
		switch (option.getType())
		{
			case 0:
				workingBackupSet.removeChildSelectedSource(currentPath, false);
				workingBackupSet.removeChildDeselectedSource(currentPath, false);
				break;
			case 1:
				workingBackupSet.removeChildSelectedSource(currentPath, false);
				workingBackupSet.addSelectedSource(currentPath);
				break;
			case 2:
				workingBackupSet.removeSelectedSource(currentPath);
				workingBackupSet.removeChildDeselectedSource(currentPath, false);
				syncSelectedItems();
				break;
			default:
				break;
		}
	}

	protected void syncSelectedItems()
	{
		for (SelectionItem o : selectionItems)
		{
			// if current item is checked, then add the checked item to working backup set
			if (o.getCheckBox().isChecked())
			{
				workingBackupSet.addSelectedSource(o.getPath());
			}
		}
	}

	/**
	 * Hook run at the end of toggleSelectAll; it is empty here.
	 */
	protected void afterToggle()
	{
	}

	protected void showSelectedCount(long selectedCount)
	{
		// The count is passed as the message argument, and the result replaces the no-selection
		// text in the header.
		noSelectionLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("NO_ITEMS_SELECTED", selectedCount));
	}

	protected void setLabelTexts()
	{
		noResultsLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("NO_RESULTS_FOUND"));
		selectSpecificLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("SELECT_SPECIFIC_SOURCE"));
		sortAlphaRadio.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("SORT_BY_ALPHABETICAL_ORDER"));
		sortGroupRadio.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("SORT_BY_USER_GROUP"));
	}

	protected void applyListLayout()
	{
		listContentPanel.setLayout(gridLayout);
	}

	protected void loadItems() throws CloudException
	{
		fetchItems();
	}

	protected void hideSortOptions()
	{
		sortOptionsPanel.setVisible(false);
	}

	/**
	 * Any sorting state other than SORT_BY_ALPHABETICAL selects the group radio.
	 */
	protected void syncSortRadio()
	{
		if (sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL))
		{
			sortAlphaRadio.setSelected(true);
		}
		else
		{
			sortGroupRadio.setSelected(true);
		}
	}

	/**
	 * Fetches items from the service. Does nothing by default; subclasses override it.
	 */
	protected void fetchItems() throws CloudException
	{
	}

	/**
	 * Only the item side is lowered, so the query must already be lower case; callers pass
	 * lowerCriteria or filterText.toLowerCase(). Example: the query ali matches the sort key
	 * Alice.
	 */
	protected boolean matchesFilter(SelectionItem item, String query)
	{
		return item.getSortKey().toLowerCase().contains(query) || item.getName().toLowerCase().contains(query);
	}

	/**
	 * The combo is disabled at the start and re-enabled only when the search text is empty under
	 * SHOW_ALL; on every other path it stays disabled. A null filterOption takes the SHOW_ALL
	 * path.
	 */
	protected void applyFilter(String criteria)
	{
		filterCombo.setEnabled(false);

		filterText = criteria;
		String lowerCriteria = criteria.toLowerCase();

		if (filterOption != null && JBSetM365GwsItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(filterOption) == false)
		{
			filteredItems.clear();
			setSelectAllVisible(true);

			// Under SELECTED_ONLY and NO_LONGER_AVAILABLE the search text narrows the filter
			// further; an empty match returns through showNoResults without rebuilding the list.
			if (JBSetM365GwsItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(filterOption))
			{
				filteredItems.clear();
				List<SelectionItem> selected = new ArrayList<>();
				for (SelectionItem item : selectionItems)
				{
					if (item.isSelected() && matchesFilter(item, lowerCriteria))
					{
						selected.add(item);
					}
				}

				if (selected.isEmpty())
				{
					showNoResults();
					return;
				}
				filteredItems.addAll(selected);
			}
			else if (JBSetM365GwsItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(filterOption))
			{
				filteredItems.clear();
				List<SelectionItem> noLonger = new ArrayList<>();
				for (SelectionItem item : selectionItems)
				{
					if (item.isReleased() && matchesFilter(item, lowerCriteria))
					{
						noLonger.add(item);
					}
				}

				// No match found
				if (noLonger.isEmpty())
				{
					showNoResults();
					return;
				}
				filteredItems.addAll(noLonger);
			}
		}
		else
		{
			filteredItems.clear();

			// With search text, the header hides and the list loses its inset. With none,
			// filteredItems stays empty, so rebuildList shows every item.
			if (!criteria.isEmpty())
			{
				setSelectAllVisible(true);

				headerPanel.setVisible(false);
				listScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				List<SelectionItem> matched = new ArrayList<>();
				for (SelectionItem item : selectionItems)
				{
					if (matchesFilter(item, lowerCriteria))
						matched.add(item);
				}

				// No match found
				if (matched.isEmpty())
				{
					showNoResults();
					return;
				}
				filteredItems.addAll(matched);
			}
			else
			{
				filterCombo.setEnabled(true);
				setSelectAllVisible(false);

				headerPanel.setVisible(true);
				listScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
			}
		}
		// rebuildCards runs first so the header and list return after an earlier showNoResults
		// swapped them out.
		rebuildCards();
		rebuildList();
	}

	/**
	 * Removes whatever cardPanel holds, including the no-results panel, and puts the header back
	 * above the list scroll pane. The list scroll pane is added to cardPanel only here;
	 * initComponents adds just the header.
	 */
	protected void rebuildCards()
	{
		cardPanel.setVisible(false);
		cardPanel.removeAll();
		cardPanel.add(headerPanel, BorderLayout.PAGE_START);
		cardPanel.add(listScrollPane, BorderLayout.CENTER);
		cardPanel.setVisible(true);
	}

	/**
	 * filteredItems is empty on every path that reaches here, so updateSelectAllFromItems falls
	 * back to all items.
	 */
	protected void showNoResults()
	{
		setSelectAllVisible(false);

		cardPanel.setVisible(false);
		cardPanel.removeAll();
		cardPanel.add(noResultsPanel, BorderLayout.CENTER);
		cardPanel.setVisible(true);
		cardPanel.revalidate();
		cardPanel.repaint();

		updateSelectAllFromItems();
	}

	/**
	 * Handles alphabetical sort action. Does nothing by default; subclasses may override it.
	 *
	 * @param e the item event from the radio button
	 */
	protected void onAlphabeticalSort(ItemEvent e)
	{
	}

	/**
	 * Handles group sort action. Does nothing by default; subclasses may override it.
	 *
	 * @param e the item event from the radio button
	 */
	protected void onGroupSort(ItemEvent e)
	{
	}

	/**
	 * The dialog and its component listener are created once. Each call replaces backupSet and
	 * re-clones workingBackupSet, discarding edits from an earlier opening. Any Throwable is shown
	 * to the user through showError.
	 */
	public void openSelectionDialog(BackupSet backupSet)
	{
		try
		{
			if (dialogPanel == null)
			{
				dialogPanel = new SelectionDialogPanel(this, mainController, contentPanel);
				addDialogListener();
			}
			this.backupSet = backupSet;
			workingBackupSet = backupSet.clone();

			applyListLayout();
			dialogPanel.open();
			dialogPanel.revalidate();
			dialogPanel.repaint();
		}
		catch (Throwable e)
		{
			BackupSetSettingsPanel.showError(mainController, 0, e.getMessage());
		}
	}

	protected void addDialogListener()
	{
		// Called only when the dialog is first created, so listContentPanel gets this listener
		// once.
		listContentPanel.addComponentListener(componentListener);
	}

	/**
	 * Reads isSelected, whereas updateSelectAllState and syncSelectAllWithFiltered read the
	 * checkbox state. With no items at all, allSelected ends true and the button offers to
	 * uncheck.
	 */
	protected void updateSelectAllFromItems()
	{
		if (filteredItems != null && !filteredItems.isEmpty())
		{
			// Filtered list is visible: compute state from filtered items only
			boolean allSelected = true;
			for (SelectionItem item : filteredItems)
			{
				if (!item.isSelected())
				{
					allSelected = false;
					break;
				}
			}
			this.allSelected = allSelected;
			setSelectAllText(selectAllButton, allSelected);
		}
		// No filtered view active: fall back to the full items list
		else
		{
			boolean allSelected = true;
			for (SelectionItem item : selectionItems)
			{
				if (!item.isSelected())
				{
					allSelected = false;
					break;
				}
			}
			this.allSelected = allSelected;
			setSelectAllText(selectAllButton, allSelected);
		}
	}

	/**
	 * The panel is hidden while its checkboxes are removed and re-added, then revalidated and
	 * repainted so the new rows are laid out; the select-all state then follows the rows now
	 * shown.
	 */
	protected void rebuildList()
	{
		listContentPanel.setVisible(false);
		listContentPanel.removeAll();

		if (filteredItems != null && filteredItems.size() > 0)
		{
			for (SelectionItem selectionItem : filteredItems)
			{
				listContentPanel.add(selectionItem.getCheckBox());
			}
		}
		else
		{
			for (SelectionItem selectionItem : selectionItems)
			{
				listContentPanel.add(selectionItem.getCheckBox());
			}
		}

		listContentPanel.setVisible(true);
		listContentPanel.revalidate();
		listContentPanel.repaint();

		updateSelectAllFromItems();
	}

	/**
	 * true shows the uncheck-all text; false shows the check-all text.
	 */
	protected void setSelectAllText(ButtonBase selectText, boolean allSelected)
	{
		String text = allSelected ? com.ixdaria.obx.core.ObxResources.resources.getMessage("UNCHECK_ALL_CURRENT_ITEMS")
						: com.ixdaria.obx.core.ObxResources.resources.getMessage("CHECK_ALL_CURRENT_ITEMS");

		selectText.setText(text);
	}

	/**
	 * Skipped while toggling, so the flip that toggleSelectAll makes afterwards is not overwritten
	 * midway; also skipped when there are no filtered items.
	 */
	protected void syncSelectAllWithFiltered()
	{
		if (filteredItems.size() > 0 && !toggling)
		{
			boolean allSelected = true;

			for (int i = 0; i < filteredItems.size(); i++)
			{
				if (!filteredItems.get(i).getCheckBox().isChecked())
				{
					allSelected = false;
					break;
				}
			}

			setSelectAllText(selectAllButton, allSelected);
			this.allSelected = allSelected;
		}
	}

	/**
	 * Acts on allSelected as it was before the change: true unchecks and false checks, and
	 * afterwards the flag is flipped rather than recomputed. Example: with one of three filtered
	 * items unchecked the flag is false, so all three get checked and the flag becomes true.
	 */
	protected void toggleSelectAll(ButtonBase selectAllText)
	{
		toggling = true;

		if (allSelected)
			deselectAll();
		else
			selectAll();

		toggling = false;
		allSelected = !allSelected;
		setSelectAllText(selectAllText, allSelected);
		afterToggle();
	}

	/**
	 * bulkUpdating is true only during the loop, which covers filteredItems when it is non-empty
	 * and every item otherwise.
	 */
	protected void selectAll()
	{
		bulkUpdating = true;
		if (filteredItems != null && filteredItems.size() > 0)
		{
			for (SelectionItem selectionItem : filteredItems)
			{
				selectionItem.getCheckBox().setChecked(true);
			}
		}
		else
		{
			for (SelectionItem selectionItem : selectionItems)
			{
				selectionItem.getCheckBox().setChecked(true);
			}
		}
		bulkUpdating = false;
	}

	/**
	 * Mirrors selectAll, with the same bulkUpdating window and the same choice of filtered or full
	 * list.
	 */
	protected void deselectAll()
	{
		bulkUpdating = true;
		if (filteredItems != null && filteredItems.size() > 0)
		{
			for (SelectionItem selectionItem : filteredItems)
			{
				selectionItem.getCheckBox().setChecked(false);
			}
		}
		else
		{
			for (SelectionItem selectionItem : selectionItems)
			{
				selectionItem.getCheckBox().setChecked(false);
			}
		}
		bulkUpdating = false;
	}

	/**
	 * Builds the fixed widget tree: contentPanel holds sortPanel (label, sort radios, search row)
	 * at the top and cardPanel in the centre. The list and no-results panels are created here but
	 * placed into cardPanel later.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents()
	{
		sortGroup = new javax.swing.ButtonGroup();
		topScrollPane = new ScrollPane();
		topContentPanel = new ContentPanel();
		listScrollPane = new ScrollPane();
		listContentPanel = new ContentPanel();
		noResultsPanel = new javax.swing.JPanel();
		noResultsLabel = new TextLabel();
		contentPanel = new javax.swing.JPanel();
		sortPanel = new javax.swing.JPanel();
		selectSpecificLabel = new com.ixdaria.cloudbacko.uicomponent.NoteLabel();
		sortOptionsPanel = new javax.swing.JPanel();
		sortAlphaRadio = new BackupTypeRadioButton();
		sortGroupRadio = new BackupTypeRadioButton();
		searchRowPanel = new javax.swing.JPanel();
		filterPanel = new javax.swing.JPanel();
		searchField = new JBSetM365GwsItemsSelectionPanelClosure3(this);
		filterComboPanel = new javax.swing.JPanel();
		filterCombo = new ComboField();
		selectAllButton = new JBSetM365GwsItemsSelectionPanelClosure4(this);
		cardPanel = new javax.swing.JPanel();
		headerPanel = new javax.swing.JPanel();

		topScrollPane.setMinimumSize(null);

		topContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		topContentPanel.setInheritsPopupMenu(true);
		topContentPanel.setLayout(new javax.swing.BoxLayout(topContentPanel, javax.swing.BoxLayout.Y_AXIS));
		topScrollPane.setViewportView(topContentPanel);

		listContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		listContentPanel.setInheritsPopupMenu(true);
		// Single column until applyListLayout switches to the two-column gridLayout.
		listContentPanel.setLayout(new GridLayout(0, 1));
		listScrollPane.setViewportView(listContentPanel);

		noResultsPanel.setOpaque(false);
		noResultsPanel.setLayout(new java.awt.BorderLayout());

		noResultsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// This text is replaced by the resource message when setLabelTexts runs right after
		// initComponents.
		noResultsLabel.setText("No results found");
		noResultsLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		noResultsPanel.add(noResultsLabel, java.awt.BorderLayout.CENTER);

		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		setDoubleBuffered(false);
		setMaximumSize(new java.awt.Dimension(700, 700));
		setMinimumSize(new java.awt.Dimension(22, 5));
		setOpaque(false);
		setPreferredSize(new java.awt.Dimension(1000, 700));

		contentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 100, 20, 100));
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new java.awt.BorderLayout());

		sortPanel.setOpaque(false);
		sortPanel.setLayout(new java.awt.BorderLayout());

		selectSpecificLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(30, 1, 10, 0));
		selectSpecificLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("SELECT_SPECIFIC_SOURCE"));
		selectSpecificLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		selectSpecificLabel.setTextColor(color);
		sortPanel.add(selectSpecificLabel, java.awt.BorderLayout.PAGE_START);

		sortOptionsPanel.setOpaque(false);
		sortOptionsPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		sortAlphaRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 50));
		sortGroup.add(sortAlphaRadio);
		sortAlphaRadio.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("SORT_BY_ALPHABETICAL_ORDER"));
		sortAlphaRadio.addItemListener(new JBSetM365GwsItemsSelectionPanelClosure5(this));
		sortAlphaRadio.addActionListener(new JBSetM365GwsItemsSelectionPanelClosure6(this));
		sortOptionsPanel.add(sortAlphaRadio);

		sortGroup.add(sortGroupRadio);
		sortGroupRadio.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("SORT_BY_USER_GROUP"));
		sortGroupRadio.addItemListener(new JBSetM365GwsItemsSelectionPanelClosure7(this));
		sortOptionsPanel.add(sortGroupRadio);

		sortPanel.add(sortOptionsPanel, java.awt.BorderLayout.LINE_START);

		searchRowPanel.setOpaque(false);
		searchRowPanel.setLayout(new java.awt.BorderLayout());

		filterPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		filterPanel.setOpaque(false);
		filterPanel.setLayout(new java.awt.BorderLayout());

		searchField.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 10, 0));
		searchField.setMinimumSize(null);
		searchField.setPreferredSize(new java.awt.Dimension(280, 32));
		searchField.setFieldWidth(280);
		filterPanel.add(searchField, java.awt.BorderLayout.WEST);

		filterComboPanel.setOpaque(false);
		filterComboPanel.setLayout(new java.awt.BorderLayout());

		filterCombo.setName("");
		filterCombo.addItemListener(new JBSetM365GwsItemsSelectionPanelClosure8(this));
		filterCombo.addActionListener(new JBSetM365GwsItemsSelectionPanelClosure9(this));
		filterComboPanel.add(filterCombo, java.awt.BorderLayout.PAGE_END);

		filterPanel.add(filterComboPanel, java.awt.BorderLayout.EAST);

		searchRowPanel.add(filterPanel, java.awt.BorderLayout.PAGE_START);

		selectAllButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 10, 0));
		selectAllButton.setText("Select All");
		searchRowPanel.add(selectAllButton, java.awt.BorderLayout.LINE_START);

		sortPanel.add(searchRowPanel, java.awt.BorderLayout.PAGE_END);

		contentPanel.add(sortPanel, java.awt.BorderLayout.PAGE_START);

		cardPanel.setOpaque(false);
		cardPanel.setLayout(new java.awt.BorderLayout());

		headerPanel.setOpaque(false);
		headerPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		cardPanel.add(headerPanel, java.awt.BorderLayout.PAGE_START);

		contentPanel.add(cardPanel, java.awt.BorderLayout.CENTER);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}// </editor-fold>//GEN-END:initComponents

	private void onAlphabeticalChanged(ItemEvent evt)
	{
		// Only the SELECTED change counts, so the DESELECTED event from the other radio in the
		// group leaves sortingState alone.
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			sortingState = JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL;
			onAlphabeticalSort(evt);
		}
	}

	final void onGroupChanged(java.awt.event.ItemEvent evt)
	{
		// Same rule as onAlphabeticalChanged: only the selecting event sets SORT_BY_GROUP and
		// calls the hook.
		if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		{
			sortingState = JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_GROUP;
			onGroupSort(evt);
		}
	}

	private void onAlphabeticalAction(java.awt.event.ActionEvent evt)
	{

	}

	private void onGroupAction(java.awt.event.ActionEvent evt)
	{

	}

	final void onFilterChanged(java.awt.event.ItemEvent e)
	{
		Object item = e.getItem();
		// Ignores items that are not LabeledValue; the cast below relies on every value in the
		// combo being a FilterOptions, as filterModels provides.
		if (!(item instanceof LabeledValue)) return;
		LabeledValue object = (LabeledValue)item;
		filterOption = (JBSetM365GwsItemsSelectionPanel$FilterOptions)object.getValue();

		applyFilterOption(filterOption);
	}

	/**
	 * SHOW_ALL re-enables search and reapplies the stored filterText; the other two options
	 * disable search and ignore filterText. Any empty result returns through showNoResults before
	 * the rebuild and before updating is lowered.
	 */
	protected void applyFilterOption(JBSetM365GwsItemsSelectionPanel$FilterOptions filterOption)
	{
		switch (filterOption)
		{
			case SHOW_ALL:
				searchField.setEnabled(true);
				filteredItems.clear();

				if (!filterText.isEmpty())
				{
					setSelectAllVisible(true);

					headerPanel.setVisible(false);

					// Items matching the search text
					for (SelectionItem selected : selectionItems)
					{
						if (matchesFilter(selected, filterText.toLowerCase()))
							filteredItems.add(selected);
					}
					if (filteredItems.isEmpty())
					{
						showNoResults();
						return;
					}
				}
				else
				{
					setSelectAllVisible(false);
					headerPanel.setVisible(true);
					listScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
				}
				break;
			case SELECTED_ONLY:
				searchField.setEnabled(false);
				filteredItems.clear();

				setSelectAllVisible(true);

				headerPanel.setVisible(false);

				// Selected items
				for (SelectionItem selected : selectionItems)
				{
					if (selected.isSelected())
						filteredItems.add(selected);
				}
				if (filteredItems.isEmpty())
				{
					showNoResults();
					return;
				}

				listScrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

				break;
			case NO_LONGER_AVAILABLE:
				searchField.setEnabled(false);
				filteredItems.clear();

				setSelectAllVisible(true);
				headerPanel.setVisible(false);

				for (SelectionItem selected : selectionItems)
				{
					if (selected.isReleased())
						filteredItems.add(selected);
				}
				if (filteredItems.isEmpty())
				{
					showNoResults();
					return;
				}
				listScrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

				break;
			default:
				break;
		}

		rebuildCards();
		rebuildList();
		updating = false;
	}

	/**
	 * Passes the working copy, not backupSet; without a listener nothing happens.
	 */
	protected void notifySelected()
	{
		if (listener != null)
		{
			listener.onBackupSetSelected(workingBackupSet);
		}
	}

	protected void notifyCleared()
	{
		if (listener != null)
		{
			listener.onSelectionCleared();
		}
	}

	/**
	 * The filter state is set to 0 before the unchecks, so any handler that reads it during them
	 * sees 0. The list is hidden for the loop and shown again afterwards.
	 */
	protected void resetSelection()
	{
		resetting = true;

		listContentPanel.setVisible(false);

		filterHandler.setState(0);

		for (SelectionItem item : selectionItems)
		{
			item.getCheckBox().setChecked(false);
		}

		listContentPanel.setVisible(true);

		resetting = false;
	}
}
