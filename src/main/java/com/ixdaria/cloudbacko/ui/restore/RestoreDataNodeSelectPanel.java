/*
 * Abstract wizard-step panel where the user picks one data item to restore; subclasses fill
 * itemsByKey and groupsByKey in loadData and map between plain keys and grouped keys. refresh()
 * loads the destination info, reloads and sorts the data, refills the content panels, shows only
 * tabs that have items, and selects the first visible one. A search field filters items per key,
 * and two sort radios switch between a flat view and a grouped view, carrying the search text
 * across. Choosing an item, by click or automatically when only one exists, records it in
 * restoreOption and moves the wizard to the destination step. setRestoreOption must be called
 * before refresh, because most steps read restoreOption.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.DateInputField;
import com.ixdaria.cloudbacko.uicomponent.ListItemPanel;
import com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JTreeExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.Office365TreeNode;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreTreeNode;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

public abstract class RestoreDataNodeSelectPanel<Node extends RestoreTreeNode, FilterSet extends CloudFileFilterHolder>
		extends JPanel implements BackupSetAware
{
	/**
	 * Stays null until loadDestinationInfo finds a destination; it is passed to the icon lookup
	 * for the tree root.
	 */
	private String destinationType = null;

	/**
	 * An empty name makes getServerLabel fall back to the localized backup-server label.
	 */
	private String destinationName = "";

	protected final JRestoreWizardPanel wizardPanel;

	protected RestoreOption restoreOption = null;

	protected final Map<String, List<RestoreOptionItem>> itemsByKey = new HashMap<String, List<RestoreOptionItem>>(); // typed as groupsByKey: the subclasses read List<RestoreOptionItem> per key

	protected final Map<String, List<RestoreOptionGroup>> groupsByKey = new HashMap<String, List<RestoreOptionGroup>>(); // typed: the subclasses read List<RestoreOptionGroup> per key

	/**
	 * Per source key, the list reused by filterItems for the current matches; it is cleared on
	 * every search.
	 */
	protected final Map filteredItemsByKey = new HashMap();

	/**
	 * Insertion order matters: selectFirstVisibleTab picks the first visible tab in the order the
	 * keys were put.
	 */
	protected final LinkedHashMap<String, JRadioButtonIconLabel> tabsByKey = new LinkedHashMap();

	/**
	 * Key of the content currently shown; the sort radios switch it between a plain key and its
	 * grouped form.
	 */
	protected String selectedKey;

	/**
	 * Last search text per key, so switching views or tabs restores what was typed.
	 */
	private final Map<String, String> searchTexts = new java.util.HashMap();
	/**
	 * Zero rows means any number of rows; the column count starts at 2 and is recomputed on
	 * resize, and this layout is used for the flat list inside a grouped view while a search is
	 * active.
	 */
	GridLayout gridLayout = new GridLayout(0, 2, 20, 0);

	/**
	 * Cleared by startRestore so repeated clicks cannot start the step twice; allowRestore sets it
	 * again.
	 */
	protected boolean restoreAllowed = true;

	/**
	 * Orders items by label; a null element compares equal to anything.
	 */
	private final java.util.Comparator itemComparator = (Comparator<RestoreOptionItem>) (item, item1) -> {
		if (item == null || item1 == null)
			return 0;
		return StringUtil.compareTo(item.getLabel(), item1.getLabel());
	};

	private final java.util.Comparator groupComparator = (Comparator<RestoreOptionGroup>) (group, group1) -> {
		if (group == null || group1 == null)
			return 0;
		return StringUtil.compareTo(group.getKey(), group1.getKey());
	};

	private final ComponentListener resizeListener = new ComponentAdapter()
	{
		@Override
		public void componentResized(ComponentEvent e)
		{
			// Columns are the width divided by 425, for example 900 px gives 2; below 425 px the
			// result is 0, which the shared grid raises to 1.
			int columns = e.getComponent().getWidth() / (410 + 15);
			gridLayout.setColumns(Math.max(columns, 1));

			// update the group items-panels to use the new columns
			for(java.util.Iterator it = groupsByKey.values().iterator(); it.hasNext();)
			{
				for(java.util.Iterator git = ((List)it.next()).iterator(); git.hasNext();)
				{
					RestoreOptionGroup g = (RestoreOptionGroup)git.next();
					g.getGrid().setColumns(columns);
					g.getItemsPanel().revalidate();
					g.getItemsPanel().repaint();
				}
			}

			// Revalidating the right panel relays out the search row and the content together.
			rightPanel.revalidate();
			rightPanel.repaint();

		}
	};

	private JPanel searchPanel;
	private JPanel contentPanel;
	private JPanel nodePanel;
	private DateInputField searchField;
	protected ButtonGroup buttonGroup;
	JPanel rightPanel;
	protected JPanel tabPanel;
	private JIxdariaRadioButton alphabeticalRadio;
	private JIxdariaRadioButton userGroupRadio;
	private ButtonGroup sortButtonGroup;
	protected JPanel sortPanel;
	private TitleLabel titleLabel;

	protected abstract boolean isGrouped(String key);

	protected abstract String resolveKey(String key);

	protected abstract String getGroupKey(String key);

	protected abstract RestoreOption.SelectedOption getSelectedOption(String key);

	protected abstract String getOptionKey(RestoreOption.SelectedOption option);

	protected abstract String getRadioLabel(String key);

	protected abstract ScrollPane getContentPanel(String key);

	protected abstract ContentPanel getGroupContainer(String key);

	/**
	 * Grouped views always show the search row; a plain view shows it only when its key holds more
	 * than one item, since zero or one item leaves nothing to narrow down.
	 */
	private void updateSearchVisibility()
	{
		if(isGrouped(this.selectedKey))
		{
			this.searchPanel.setVisible(true);
		}
		else
		{
			List list = (List)this.itemsByKey.get(this.selectedKey);
			this.searchPanel.setVisible(list != null && list.size() > 1);
		}
	}

	/**
	 * Auto-selects when all keys together hold exactly one item, then starts the restore and
	 * returns true. It returns false when any key has two or more items, when two keys have one
	 * each, or when there are none. Example: {A:[x], B:[]} selects x with A's option.
	 */
	public boolean restoreSingleSelection()
	{
		ListItem3 onlyItem = null;
		RestoreOption.SelectedOption selectedOption = null;
		for(java.util.Iterator it = this.itemsByKey.entrySet().iterator(); it.hasNext();)
		{
			java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
			int count = ((List)entry.getValue()).size();
			if(count > 1)
			{
				return false;
			}
			if(count == 1)
			{
				if(onlyItem == null)
				{
					onlyItem = ((RestoreOptionItem)((List)entry.getValue()).get(0)).getButton().getItem();
					selectedOption = this.getSelectedOption((String)entry.getKey());
				}
				else
				{
					return false;
				}
			}
		}
		if(onlyItem == null)
		{
			return false;
		}
		this.applySelection(selectedOption, onlyItem);
		return true;
	}

	/**
	 * A tab is hidden when its key has no list or an empty list.
	 */
	private void updateTabVisibility()
	{
		for(java.util.Iterator it = this.tabsByKey.entrySet().iterator(); it.hasNext();)
		{
			java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
			String key = (String)entry.getKey();
			List list = (List)this.itemsByKey.get(key);
			JRadioButtonIconLabel tb = (JRadioButtonIconLabel)entry.getValue();
			tb.setVisible(list != null && !list.isEmpty());
		}
	}

	private void selectFirstVisibleTab()
	{
		for(java.util.Iterator it = this.tabsByKey.values().iterator(); it.hasNext();)
		{
			JRadioButtonIconLabel tb = (JRadioButtonIconLabel)it.next();
			if(tb.isVisible())
			{
				tb.setSelected(true);
				break;
			}
		}
	}

	/**
	 * When exactly one tab is visible, the tab row is replaced by a plain label with that tab's
	 * title and icon; with zero or several visible tabs the row is left alone. The radio buttons
	 * stay in tabsByKey after removeAll.
	 */
	private void showSingleTabTitle()
	{
		JRadioButtonIconLabel visibleTab = null;
		for(java.util.Iterator it = this.tabsByKey.values().iterator(); it.hasNext();)
		{
			JRadioButtonIconLabel tb = (JRadioButtonIconLabel)it.next();
			if(tb.isVisible())
			{
				if(visibleTab == null)
				{
					visibleTab = tb;
				}
				else
				{
					return;
				}
			}
		}
		if(visibleTab == null)
		{
			return;
		}
		this.tabPanel.removeAll();
		TextLabel label = new TextLabel();
		label.setIconTextGap(15);
		label.setOpaque(false);
		label.setText(visibleTab.getTitle());
		label.setIcon(visibleTab.getTabIcon());
		this.tabPanel.add(label);
	}

	/**
	 * An option whose key has no tab selects nothing, but the search row is still updated.
	 */
	protected void selectTabForOption(RestoreOption.SelectedOption option)
	{
		String tabKey = this.getOptionKey(option);
		JRadioButtonIconLabel tb = this.tabsByKey.get(tabKey);
		if(tb != null)
		{
			tb.setSelected(true);
		}
		this.updateSearchVisibility();
	}

	/**
	 * Writes the source type into the restore set and asks the wizard for the destination step. If
	 * anything throws, the guard is reset so the user can try again.
	 */
	protected void startRestore(RestoreOption restoreOption, RestoreSet$SourceType sourceType)
	{
		try
		{
			if(!this.restoreAllowed)
			{
				return;
			}

			this.restoreAllowed = false;
			this.restoreOption.getRestoreSet().setSourceType(sourceType);
			this.wizardPanel.showDestStepForOption(restoreOption); // showDestStepFor = the wizard's showDestStepForOption (destination page rebound to the chosen source option)
		}
		catch(Exception e)
		{
			this.allowRestore();
		}
	}

	protected void allowRestore()
	{
		this.restoreAllowed = true;
	}

	/**
	 * Builds the layout only; no data is loaded and restoreOption is still null here.
	 */
	public RestoreDataNodeSelectPanel(final JRestoreWizardPanel wizardPanel, String key)
	{
		this.wizardPanel = wizardPanel;
		this.selectedKey = key;
		this.initializeData();
	}

	public void setRestoreOption(RestoreOption restoreOption)
	{
		if(restoreOption == null)
		{
			// A null option is refused at once, since nearly every later step dereferences it.
			throw new RuntimeException("[JRestoreSelectDataNodePanel] restoreOption cannot be null.");
		}
		this.restoreOption = restoreOption;
	}

	/**
	 * Layout errors are printed rather than thrown, so a failure leaves the panel partly built.
	 */
	private void initializeData()
	{
		try
		{
			this.buildLayout();
			this.registerResizeListener();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The subclass fills the maps in loadData; items are then sorted by label and groups by key.
	 * On any failure both maps are emptied so no partial data is shown, and the message is
	 * displayed in an error dialog.
	 */
	private void reloadNodes()
	{
		try
		{
			CloudRestoreSet cloudRestoreSet = this.getProfile();

			// Clearing here means loadData always starts from empty maps, even when called outside
			// refresh.
			this.clearGroups();
			this.loadData(cloudRestoreSet);

			this.itemsByKey.values().forEach((list) -> {
				((List)list).sort(itemComparator);
			});

			this.groupsByKey.values().forEach((list) -> {
				((List)list).sort(groupComparator);
			});
		}
		catch(Exception e)
		{
			this.clearGroups();

			MessageDialog.show(wizardPanel.getMainController(), com.ixdaria.afc.uicomponent.UiTheme.RESTORE_SECTION_COLOR, /* SECTION_COLOR = UiTheme.RESTORE_SECTION_COLOR (the wizard's section color) */ JOptionPane.ERROR_MESSAGE, e.getMessage(), false);
		}
	}

	protected abstract void loadData(CloudRestoreSet cloudRestoreSet);

	/**
	 * Recursively search the tree for a node whose full path matches the given path
	 *
	 * @param nodeToSearchFor - the node to search
	 * @param path   - the path to search by
	 * @return the node whose full path matches the provided parameter, <code>null</code> if not found
	 */
	protected Node findNodeByPath(Node nodeToSearchFor, final String path)
	{
		if(nodeToSearchFor == null)
		{
			return null;
		}

		// Children are loaded before counting so that lazily loaded nodes are searched too.
		nodeToSearchFor.loadChildren();
		int count = nodeToSearchFor.getChildCount();
		for(int i = 0; i < count; i++)
		{
			TreeNode node = nodeToSearchFor.getChildAt(i);
			final RestoreTreeNode restoreNode;

			// Children of other node types are skipped.
			try
			{
				restoreNode = (RestoreTreeNode)node;
			}
			catch(ClassCastException e)
			{
				// this is not RestoreTreeNode, move on to the next node for search
				continue;
			}

			RestoreFile myFile = restoreNode.getRestoreFile();

			// The instanceof test is also false for a null file, so nodes without a file are
			// skipped.
			if(myFile instanceof RestoreFile)
			{
				RestoreFile restoreFile = myFile;
				String fullPath = restoreFile.getFullPath();

				if(fullPath != null)
				{
					if(fullPath.equals(path))
					{
						return (Node)restoreNode;
					}
					else if(JTreeExplorer.isChildPath(fullPath, path) || fullPath.startsWith("::"))
					{
						// descend into nodes on the way to the path and into nodes whose path starts with "::"
						RestoreTreeNode matchingNodeIfFound = findNodeByPath((Node)restoreNode, path);
						// A null result from one branch moves the search on to the next sibling.
						if(matchingNodeIfFound != null)
						{
							return (Node)matchingNodeIfFound;
						}
					}
				}
			}
		}

		// no node below this one matches the provided path
		return null;
	}

	/**
	 * Root built without any filter set.
	 */
	protected Node buildRootNode(CloudRestoreSet cloudRestoreSet)
	{
		return buildTree(cloudRestoreSet, null);
	}

	/**
	 * Creates a root with the server icon and label, a checkbox and the group-node flag, then adds
	 * one child for each top-level entry that listRestoreFiles returns.
	 */
	protected Node buildTree(CloudRestoreSet cloudRestoreSet, FilterSet fileFilterHolder)
	{
		Node rootNode= createNode(null, cloudRestoreSet, this.getServerIcon(), this.getServerLabel(), true, false, false, true,
				fileFilterHolder);

		Node rootTreeNode = rootNode;

		// Ensures the root holds only the files listed below, whatever createNode attached.
		rootTreeNode.removeAllChildren();

		Collection restoreListCollection = this.listRestoreFiles();
		if(restoreListCollection != null && restoreListCollection.size() > 0)
		{
			for (Iterator i = restoreListCollection.iterator(); i.hasNext();)
			{
				RestoreFile file = (RestoreFile) i.next();
				addFileNode(rootNode, file, cloudRestoreSet);
			}
		}

		return rootNode;
	}

	protected abstract Node createNode(RestoreFile restoreFile, CloudRestoreSet cloudRestoreSet, javax.swing.Icon icon, String destinationPath, boolean isCheckBoxPresent, boolean isUserPane, boolean wait, boolean isGroupNode, FilterSet fileFilterHolder);

	/**
	 * Each child uses its full path as its destination path and the filter set derived from the
	 * parent; a null parent, file or created node adds nothing.
	 */
	private void addFileNode(Node parentNode, RestoreFile fileToAdd, CloudRestoreSet cloudRestoreSet)
	{
		if(parentNode == null || fileToAdd == null)
		{
			return;
		}

		Node newLeaf = createNode(fileToAdd, cloudRestoreSet, getFileIcon(fileToAdd), fileToAdd.getFullPath(), true, this.isProfileReady(), true, false, getFilterSet(parentNode));

		if(newLeaf == null)
		{
			return;
		}
		newLeaf.enableLazyLoading(); // prepare = ExplorerItem.enableLazyLoading (a top-level node built outside loadChildren gets its expand placeholder, as the 006 tree roots)

		parentNode.add(newLeaf);
	}

	protected abstract FilterSet getFilterSet(Node parentNode);

	/**
	 * Top-level entries of the restore set, listed with empty path arguments.
	 */
	private Collection<RestoreFile> listRestoreFiles()
	{
		return RestoreTreeNode.listDirectories(this.getProfile(), "", "", "");
	}

	private String getServerLabel()
	{
		if("".equals(this.destinationName))
		{
			return Messages.MessageBundle.getMessage("BACKUP_SERVER");
		}
		else
		{
			return this.destinationName;
		}
	}

	private javax.swing.Icon getServerIcon()
	{
		// Needs restoreOption set; the icon is requested at 16 px.
		return DestinationListItem.getIconForType(this.destinationType, this.restoreOption.getDestinationId(), 16);
	}

	/**
	 * True when the profile exists and its user id is not the empty string (a null id also passes
	 * this test); otherwise true only when an AppSettings instance exists.
	 */
	private boolean isProfileReady()
	{
		CloudRestoreSet profile = this.getProfile();
		if(profile != null && !"".equals(profile.getUserId()))
		{
			return true;
		}
		else
		{
			return AppSettings.getInstance() != null;
		}
	}

	private javax.swing.Icon getFileIcon(RestoreFile fileToAdd)
	{
		return FileIcons.getRootIconForPath(fileToAdd.getFullPath());
	}

	/**
	 * Name and type come from the backup set's destination settings; when the backup set or the
	 * destination id is null the previous values are kept.
	 */
	private void loadDestinationInfo()
	{
		BackupSet backupSet = this.restoreOption.getBackupSet();
		String destinationId = this.restoreOption.getDestinationId();

		if(backupSet != null && destinationId != null)
		{
			AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationId);
			this.destinationName = destination.getName();
			this.destinationType = destination.getType();
		}
	}

	private void clearGroups()
	{
		this.itemsByKey.clear();
		this.groupsByKey.clear();
	}

	protected CloudRestoreSet getProfile()
	{
		return this.restoreOption.getRestoreSet();
	}

	/**
	 * Team and folder paths are reset before the new option and item are recorded, then the
	 * restore starts with the option's source type.
	 */
	protected void applySelection(RestoreOption.SelectedOption selectedOption, ListItem3<Node> listItem)
	{
		this.restoreOption.setTeamsPath("");
		this.restoreOption.setFolderPath("");
		this.restoreOption.setSelectedOption(selectedOption);
		this.restoreOption.setSelection(listItem);

		this.startRestore(this.restoreOption, selectedOption.sourceType);
	}

	protected abstract void rebuildGroupPanels();

	/**
	 * Plain item containers are filled first, then the subclass rebuilds its groups, then group
	 * containers are filled; a key present in both maps ends up showing its groups.
	 */
	private void rebuildPanels()
	{
		for(java.util.Iterator it = this.itemsByKey.entrySet().iterator(); it.hasNext();)
		{
			java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
			List items = (List)entry.getValue();
			ContentPanel panel = this.getGroupContainer((String)entry.getKey());
			this.fillItemPanel(items, panel);
		}

		this.rebuildGroupPanels();

		for(java.util.Iterator it = this.groupsByKey.entrySet().iterator(); it.hasNext();)
		{
			java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
			List groups = (List)entry.getValue();
			ContentPanel panel = this.getGroupContainer((String)entry.getKey());
			this.fillGroupPanel(groups, panel);
		}

		this.nodePanel.revalidate();
		this.nodePanel.repaint();
	}

	private void fillItemPanel(List items, ContentPanel panel)
	{
		// Hidden while being refilled and shown again afterwards, so it is never displayed half
		// filled.
		panel.setVisible(false);
		panel.removeAll();
		for(java.util.Iterator it = items.iterator(); it.hasNext();)
		{
			RestoreOptionItem item = (RestoreOptionItem)it.next();
			panel.add(item.getButton());
		}
		panel.revalidate();
		panel.repaint();
		panel.setVisible(true);
	}

	/**
	 * Each group's items panel is refilled from its items, but only the group's header panel is
	 * added to the container.
	 */
	private void fillGroupPanel(List groups, ContentPanel panel)
	{
		panel.setVisible(false);
		panel.removeAll();
		for(java.util.Iterator it = groups.iterator(); it.hasNext();)
		{
			RestoreOptionGroup group = (RestoreOptionGroup)it.next();
			JPanel headerPanel = group.getPanel();
			JPanel itemsPanel = group.getItemsPanel();

			itemsPanel.removeAll();
			for(java.util.Iterator git = group.getItems().iterator(); git.hasNext();)
			{
				RestoreOptionItem item = (RestoreOptionItem)git.next();
				itemsPanel.add(item.getButton());
			}

			panel.add(headerPanel);
		}
		panel.revalidate();
		panel.repaint();
		panel.setVisible(true);
	}

	private void registerResizeListener()
	{
		this.nodePanel.addComponentListener(this.resizeListener);
	}

	private String getSearchText(String key)
	{
		// Unseen keys are stored with an empty search text.
		return this.searchTexts.computeIfAbsent(key, (k) -> {
			return "";
		});
	}

	/**
	 * With the sort row visible and user-group sorting chosen, the tab's key is mapped to its
	 * grouped key; a key that cannot be mapped throws. The placeholder uses the tab's own key,
	 * while the search text comes from the resolved key.
	 */
	protected void onGroupRadioChanged(ItemEvent e, String key)
	{
		if(this.sortPanel.isVisible() && this.sortButtonGroup.isSelected(this.userGroupRadio.getModel()))
		{
			this.selectedKey = this.resolveKey(key);

			if(null == this.selectedKey)
			{
				throw new RuntimeException("[JRestoreSelectDataNodePanel.doRadioButtonStateChanged] Failed to find group data type.");
			}
		}
		else
		{
			this.selectedKey = key;
		}

		this.showContentPanel(e, this.getContentPanel(this.selectedKey));
		this.rebuildGroupPanels();

		this.searchField.setPlaceholder(this.getRadioLabel(key));
		this.searchField.setSearchText(this.getSearchText(this.selectedKey));

		this.updateSearchVisibility();
	}

	/**
	 * Moves from a grouped key to its plain key and carries the current search text over, then
	 * refilters. A deselect event only clears the content area.
	 */
	protected void handleAlphabeticalChange(ItemEvent e)
	{
		String key = this.isGrouped(selectedKey) ? getGroupKey(this.selectedKey) : this.selectedKey;
		if(e.getStateChange() == ItemEvent.SELECTED)
		{
			String currentSearchText = this.getSearchText(this.selectedKey);

			this.selectedKey = key;

			this.searchTexts.put(this.selectedKey, currentSearchText);

			this.filterItems(currentSearchText);
		}

		this.showContentPanel(e, this.getContentPanel(key));
	}

	/**
	 * Inverse of handleAlphabeticalChange: moves from a plain key to its grouped key, carrying the
	 * search text and refiltering.
	 */
	protected void handleUserGroupChange(ItemEvent e)
	{
		String key = this.isGrouped(selectedKey) ? this.selectedKey : this.resolveKey(this.selectedKey);
		if(e.getStateChange() == ItemEvent.SELECTED)
		{
			String currentSearchText = this.getSearchText(this.selectedKey);

			this.selectedKey = key;

			this.searchTexts.put(this.selectedKey, currentSearchText);

			this.filterItems(currentSearchText);
		}

		this.showContentPanel(e, this.getContentPanel(key));
	}

	/**
	 * Every child is hidden and removed, and the new panel is added only on a SELECTED event, so a
	 * deselect event leaves the area empty until the matching select arrives.
	 */
	private void showContentPanel(ItemEvent e, ScrollPane panelToShow)
	{
		for (java.awt.Component c : this.nodePanel.getComponents())
		{
			c.setVisible(false);
		}

		this.nodePanel.removeAll();
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			this.nodePanel.add(panelToShow, BorderLayout.CENTER);
			panelToShow.setVisible(true);
		}

		this.nodePanel.revalidate();
		this.nodePanel.repaint();
	}

	/**
	 * Stores the keyword for the current key. In a grouped view an empty keyword restores the
	 * vertical list of group headers; otherwise labels are matched case-insensitively as
	 * substrings and the matches are shown flat, in the shared grid for a grouped view.
	 */
	protected void filterItems(String keyword)
	{
		this.searchTexts.put(this.selectedKey, keyword);

		boolean grouped = this.isGrouped(this.selectedKey);
		// A grouped view searches the items of its plain key, so matches are listed without their
		// groups.
		String sourceKey = grouped ? this.getGroupKey(this.selectedKey) : this.selectedKey;
		List filteredList = (List)this.filteredItemsByKey.computeIfAbsent(sourceKey, (k) -> {
			return new java.util.ArrayList();
		});
		filteredList.clear();

		if(grouped && keyword.isEmpty())
		{
			ContentPanel mainPanel = this.getGroupContainer(this.selectedKey);
			mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
			this.fillGroupPanel((List)this.groupsByKey.get(this.selectedKey), mainPanel);
			return;
		}

		for(java.util.Iterator it = ((List)this.itemsByKey.get(sourceKey)).iterator(); it.hasNext();)
		{
			RestoreOptionItem item = (RestoreOptionItem)it.next();
			// Example: keyword "ann" matches "Joanne" and "ANNA" but not "Jan".
			if(item.getLabel().toLowerCase().contains(keyword.toLowerCase()))
			{
				filteredList.add(item);
			}
		}

		ContentPanel mainPanel = this.getGroupContainer(this.selectedKey);
		if(grouped)
		{
			mainPanel.setLayout(this.gridLayout);
		}
		this.fillItemPanel(filteredList, mainPanel);
	}

	public void updateTitle()
	{
		// The title is the localized select-what-to-restore text with the localized word for data
		// inserted.
		String name = ObxResources.resources.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", ObxResources.resources.getMessage("DATA"));
		this.titleLabel.setText(name);
	}

	/**
	 * Destination info is loaded before the nodes so any tree built in loadData uses the current
	 * name and icon. Tabs are updated only after the panels are filled, then the first visible tab
	 * is selected and a lone tab is turned into a title.
	 */
	public void refresh()
	{
		this.loadDestinationInfo();

		this.updateTitle();

		this.clearGroups();
		this.reloadNodes();

		this.rebuildPanels();

		this.updateTabVisibility();
		this.selectFirstVisibleTab();
		this.showSingleTabTitle();

		this.updateSearchVisibility();
	}

	/**
	 * A null color leaves the current color unchanged.
	 */
	public void setTitleColor(Color color)
	{
		if(color == null)
		{
			return;
		}
		else
		{
			this.titleLabel.setForeground(color);
		}
	}

	/**
	 * The displayed text falls back to the key when the label is null or empty, but the item keeps
	 * the label exactly as given. Choosing the entry calls applySelection with the option captured
	 * here.
	 */
	protected RestoreOptionItem createItem(RestoreOption.SelectedOption selectedOption, String key, String label, javax.swing.ImageIcon icon, RestoreTreeNode treeNode)
	{
		String displayedLabel = label != null && !label.isEmpty() ? label : key;
		ListItem3<RestoreTreeNode> listItem = new ListItem3(displayedLabel, key, treeNode);
		listItem.setIcon(icon);
		ListItemPanel listItemPanel = new ListItemPanel(listItem)
		{
			@Override
			public void onItemChanged(ListItem3 listItem)
			{
				applySelection(selectedOption, listItem);
			}
		};
		listItemPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		return new RestoreOptionItem(this, listItemPanel, key, label);
	}

	/**
	 * Title at the top; below it the tab row, then the search field with the sort radios, then the
	 * node area that showContentPanel fills.
	 */
	private void buildLayout()
	{
		this.buttonGroup = new ButtonGroup();
		this.sortButtonGroup = new ButtonGroup();
		this.titleLabel = new TitleLabel();
		this.contentPanel = new JPanel();
		this.tabPanel = new JPanel();
		this.rightPanel = new JPanel();
		this.searchPanel = new JPanel();
		this.searchField = new DateInputField()
		{
			@Override
			public void onTextChanged(String s)
			{
				// Every text change refilters the current view immediately.
				filterItems(s);
			}
		};
		this.sortPanel = new JPanel();
		this.alphabeticalRadio = new JIxdariaRadioButton();
		this.userGroupRadio = new JIxdariaRadioButton();
		this.nodePanel = new JPanel();
		setOpaque(false);
		setLayout(new BorderLayout());
		this.titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		this.titleLabel.setForeground(TITLE_COLOR);
		this.titleLabel.setHorizontalAlignment(0);
		this.titleLabel.setText(Messages.MessageBundle.getMessage("SELECT_DESTINATION_FROM_WHICH_TO_RESTORE_TITLE"));
		add(this.titleLabel, "North");
		this.contentPanel.setBorder(BorderFactory.createEmptyBorder(1, 100, 1, 100));
		this.contentPanel.setOpaque(false);
		this.contentPanel.setLayout(new BorderLayout());
		this.tabPanel.setOpaque(false);
		this.tabPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		this.contentPanel.add(this.tabPanel, "First");
		this.rightPanel.setOpaque(false);
		this.rightPanel.setLayout(new BorderLayout());
		this.searchPanel.setOpaque(false);
		this.searchPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		this.searchField.setMinimumSize(new Dimension(280, 32));
		this.searchField.setName("");
		this.searchField.setPlaceholder("Search");
		this.searchField.setPreferredSize(new Dimension(280, 32));
		this.searchField.setFieldWidth(280);
		this.searchPanel.add(this.searchField);
		this.sortPanel.setBorder(BorderFactory.createEmptyBorder(1, 20, 1, 1));
		this.sortPanel.setOpaque(false);
		this.alphabeticalRadio.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 20));
		this.sortButtonGroup.add(this.alphabeticalRadio);
		// Selected before its listener is added, so construction fires no sort-change event.
		this.alphabeticalRadio.setSelected(true);
		this.alphabeticalRadio.setText(ObxResources.resources.getMessage("SORT_BY_ALPHABETICAL_ORDER"));
		this.alphabeticalRadio.addItemListener(new TClosure4(this));
		this.sortPanel.add(this.alphabeticalRadio);
		this.sortButtonGroup.add(this.userGroupRadio);
		this.userGroupRadio.setText(ObxResources.resources.getMessage("SORT_BY_USER_GROUP"));
		this.userGroupRadio.addItemListener(new TClosure5(this));
		this.sortPanel.add(this.userGroupRadio);
		this.searchPanel.add(this.sortPanel);
		this.rightPanel.add(this.searchPanel, "First");
		this.nodePanel.setOpaque(false);
		this.nodePanel.setLayout(new BorderLayout());
		this.rightPanel.add(this.nodePanel, "Center");
		this.contentPanel.add(this.rightPanel, "Center");
		add(this.contentPanel, "Center");
	}

	private void onUserGroupItem(ItemEvent itemEvent)
	{
		this.handleUserGroupChange(itemEvent);
	}

	private void onAlphabeticalItem(ItemEvent itemEvent)
	{
		this.handleAlphabeticalChange(itemEvent);
	}

}
