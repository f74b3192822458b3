/*
 * A Swing panel where the user picks which cloud items under one source path go into a backup set.
 * The picks are recorded as selected and deselected source paths on a cloned working copy of the
 * set, editBackupSet. The constructor builds the widgets through init, and showPopup takes a fresh
 * clone and opens the popup; subclasses fill itemPanels by overriding loadItems. Item check
 * changes go through onItemStateChanged into editBackupSet. The four-state select-all label and
 * the check-all button are kept in step with the entries. Search text and the filter combo narrow
 * itemPanels into filteredItems, which, when not empty, replaces itemPanels for display and for
 * bulk check or uncheck.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.VersionItem;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.J4StatesCheckboxIconLabel;
import com.ixdaria.cloudbacko.uicomponent.JIxdariaHintedTextField;
import com.ixdaria.cloudbacko.uicomponent.JCheckboxIconLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public abstract class JBSetOffice365ItemsSelectionPanel extends JPanel {
   /**
    * Set once in the static block, and true only when the system property equals "true" in any
    * letter case.
    */
   public static final boolean debugEnabled;
   protected MainController mainController;
   protected Color sectionColor;
   protected BackupSet backupSet;
   /**
    * Working clone that every selection edit in this class writes to and that
    * notifySelectionChanged hands to the listener; backupSet itself is only read, in
    * addChildItems.
    */
   protected BackupSet editBackupSet;
   protected Office365BackupMgr office365Backup;
   protected com.ixdaria.obx.core.CoreContext context;
   protected SelectionListener listener;
   /**
    * Whether every item in the current view is checked; it picks the check-all button text and
    * decides which way onSelectAllButtonClicked toggles.
    */
   protected boolean allSelected;
   /**
    * Two columns with no gaps; setResultLayout installs it on itemScrollablePanel in place of the
    * one-column grid from buildComponents.
    */
   protected GridLayout resultGridLayout;
   protected GridLayout groupItemGridLayout;
   protected List<? extends CloudNode> sourceItems;
   /**
    * Every entry for the current source, in display order; sorted again by addChildItems.
    */
   protected List<ItemEntry> itemPanels;
   protected JBSetM365GwsItemsSelectionPanel$SortingState sortingState;
   protected JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel popupPanel;
   /**
    * Entries that pass the current search or filter option. When it is empty, display and bulk
    * check and uncheck fall back to itemPanels.
    */
   protected List<ItemEntry> filteredItems;
   /**
    * True only while onSelectAllButtonClicked is checking or unchecking items;
    * syncFilteredSelectAll does nothing while it is set.
    */
   protected boolean filtering;
   /**
    * Last search text as typed; it is lowercased only at comparison time.
    */
   protected String filterText;
   protected JBSetOffice365ItemsSelectionPanel$FilterOptions filterOption;
   /**
    * Path of the source whose children are listed; applySelectAllState and onItemStateChanged
    * select it, deselect it, or clear entries beneath it.
    */
   protected String sourcePath;
   protected boolean suppressCheck;
   protected boolean updatingSelection;
   protected boolean updatingItems;
   /**
    * Four-state tri-check label whose numeric states are explained in applySelectAllState; it is
    * created here so that init can place it.
    */
   J4StatesCheckboxIconLabel selectAllLabel;
   private JIxdariaTextLabel emptySelectionLabel;
   /**
    * Attached to itemScrollablePanel only when showPopup builds the popup for the first time.
    */
   private final ComponentListener componentListener;
   /**
    * Pairs each FilterOptions constant with its label; setupView loads these into the combo, and
    * onFilterChanged reads the constant back through getValue.
    */
   protected VersionItem[] filterOptionItems;
   private JIxdariaTextLabel noResultsLabel;
   protected JPanel jAllItemsSelectionPanel;
   private JPanel jFilterComboBoxPanel;
   protected JIxdariaComboBox filterComboBox;
   protected JIxdariaScrollPane optionsScrollPane;
   protected JIxdariaScrollablePanel optionsScrollablePanel;
   protected JIxdariaScrollPane itemScrollPane;
   protected JIxdariaScrollablePanel itemScrollablePanel;
   protected JPanel jItemScrollPanel;
   protected JPanel jItemSelectionFilterPanel;
   protected JPanel jItemSelectionPanel;
   private JPanel jNoResultsPanel;
   private JPanel jSearchFilterPanel;
   protected JIxdariaHintedTextField searchField;
   protected JPanel jSearchPanel;
   protected JIxdariaButton selectAllButton;
   protected JSubTitleLabel sectionTitleLabel;
   protected JIxdariaRadioButton sortAlphabeticalRadio;
   protected JIxdariaRadioButton sortGroupRadio;
   protected JPanel jSortResultPanel;
   protected ButtonGroup sortButtonGroup;

   /**
    * Field initialisers run before init, and sectionColor, selectAllLabel and filterOptionItems
    * are all used while init builds the view, so these assignments must stay above the init call.
    * The given backupSet is cloned straight away, so a null set fails here.
    */
   public JBSetOffice365ItemsSelectionPanel(MainController mainController, Color sectionColor, BackupSet backupSet, com.ixdaria.obx.core.CoreContext context, Office365BackupMgr office365Backup, SelectionListener listener) {
      this.allSelected = false;
      this.resultGridLayout = new GridLayout(0, 2, 0, 0);
      this.groupItemGridLayout = new GridLayout(0, 2);
      this.sortingState = JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL;
      this.filtering = false;
      this.filterText = "";
      this.filterOption = JBSetOffice365ItemsSelectionPanel$FilterOptions.SHOW_ALL;
      this.sourcePath = "";
      this.suppressCheck = false;
      this.updatingSelection = false;
      this.updatingItems = false;
      this.selectAllLabel = new JBSetOffice365ItemsSelectionPanelClosure(this);
      this.emptySelectionLabel = new JIxdariaTextLabel();
      this.componentListener = new JBSetOffice365ItemsSelectionPanelClosure7(this);
      this.filterOptionItems = new VersionItem[]{new VersionItem(JBSetOffice365ItemsSelectionPanel$FilterOptions.SHOW_ALL, JBSetOffice365ItemsSelectionPanel$FilterOptions.SHOW_ALL.getLabel()), new VersionItem(JBSetOffice365ItemsSelectionPanel$FilterOptions.SELECTED_ONLY, JBSetOffice365ItemsSelectionPanel$FilterOptions.SELECTED_ONLY.getLabel()), new VersionItem(JBSetOffice365ItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE, JBSetOffice365ItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.getLabel())};
      this.mainController = mainController;
      this.sectionColor = sectionColor;
      this.backupSet = backupSet;
      this.editBackupSet = backupSet.clone();
      this.office365Backup = office365Backup;
      this.context = context;
      this.listener = listener;
      this.itemPanels = new ArrayList();
      this.filteredItems = new ArrayList();
      this.init();
   }

   /**
    * Stores the reference only, without copying the list; nothing is shown again until load or
    * refresh runs.
    */
   public void setSourceItems(List<? extends CloudNode> sourceItems) {
      this.sourceItems = sourceItems;
   }

   /**
    * Goes through refresh to loadItems, which does nothing in this class, so items appear only
    * when a subclass overrides loadItems.
    */
   public void load() throws com.ixdaria.afc.cloud.CloudException {
      this.refresh();
   }

   /**
    * Builds the widgets, then sets the localized texts, then places the select-all area. Any
    * exception is printed and not rethrown, so the constructor still returns.
    */
   private void init() {
      try {
         this.buildComponents();
         this.setLabelTexts();
         this.setupView();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * jAllItemsSelectionPanel already sits at the top of jItemScrollPanel from buildComponents.
    * This step hides the check-all button, puts the tri-state label and the no-selection text into
    * that panel, and indents the list 20 pixels to line up under them.
    */
   protected void setupView() {
      this.setSelectAllVisible(false);
      this.addSelectAllCheckbox();
      this.showNoSelectionMessage();
      this.itemScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
      this.filterComboBox.setModel(new DefaultComboBoxModel(this.filterOptionItems));
   }

   protected void setSelectAllVisible(boolean isVisible) {
      this.selectAllButton.setVisible(isVisible);
   }

   protected void addSelectAllCheckbox() {
      this.jAllItemsSelectionPanel.add(this.selectAllLabel);
   }

   protected void showNoSelectionMessage() {
      // Grey text. showSelectedCount later writes into this same label, replacing the no-selection
      // message.
      this.emptySelectionLabel.setForeground(new Color(102, 102, 102));
      this.emptySelectionLabel.setText(CoreMessages.Messages.getMessage("MS365_NO_SELECTION"));
      this.jAllItemsSelectionPanel.add(this.emptySelectionLabel);
   }

   /**
    * State 1 checks and state 0 unchecks every entry of the current view, filtered or full. States
    * 2 and 3 leave the item checks as they are.
    */
   protected void onSelectAllStateChanged(J4StatesCheckboxIconLabel label) {
      int state = label.getState();
      if (state == 1) {
         this.selectAllItems();
      } else if (state == 0) {
         this.deselectAllItems();
      }

   }

   /**
    * getStateChange 1 means an item was checked and 2 that it was unchecked; selectedMode covers
    * label states 1 and 3. The new label state comes from a scan of all itemPanels, ignoring the
    * filter. For example, from state 1 with five items, unchecking one gives 3 and checking it
    * again gives 1. From state 2, unchecking the last checked item gives 0.
    */
   protected void updateSelectAllState(ItemEvent e) {
      if (this.selectAllLabel != null) {
         boolean selectedMode = this.selectAllLabel.getState() == 1 || this.selectAllLabel.getState() == 3;
         if (selectedMode && e.getStateChange() == 2) {
            boolean allUnchecked = true;
            Iterator iterator = this.itemPanels.iterator();

            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               if (entry.getLabel().isChecked()) {
                  allUnchecked = false;
                  break;
               }
            }

            if (allUnchecked) {
               this.selectAllLabel.setState(0);
            } else {
               this.selectAllLabel.setState(3);
            }
         } else if (!selectedMode && e.getStateChange() == 1) {
            this.selectAllLabel.setState(2);
         } else if (selectedMode && e.getStateChange() == 1) {
            boolean allChecked = true;
            Iterator iterator = this.itemPanels.iterator();

            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               if (!entry.getLabel().isChecked()) {
                  allChecked = false;
                  break;
               }
            }

            if (allChecked) {
               this.selectAllLabel.setState(1);
            } else {
               this.selectAllLabel.setState(3);
            }
         } else if (!selectedMode && e.getStateChange() == 2) {
            boolean allUnchecked = true;
            Iterator iterator = this.itemPanels.iterator();

            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               if (entry.getLabel().isChecked()) {
                  allUnchecked = false;
                  break;
               }
            }

            if (allUnchecked) {
               this.selectAllLabel.setState(0);
            } else {
               this.selectAllLabel.setState(2);
            }
         }
      }

   }

   /**
    * Scans the whole itemPanels, not filteredItems. An empty list leaves allChecked true, so the
    * button then offers to uncheck.
    */
   protected void updateSelectAllButton() {
      boolean allChecked = true;
      Iterator iterator = this.itemPanels.iterator();

      while(iterator.hasNext()) {
         ItemEntry entry = (ItemEntry)iterator.next();
         if (!entry.getLabel().isChecked()) {
            allChecked = false;
            break;
         }
      }

      this.setSelectAllButtonText(this.selectAllButton, allChecked);
   }

   /**
    * Restores the checks from a saved set. The paths it compares are plain string prefixes, so
    * deselections anywhere under sourcePath count as partial. If sourcePath itself is selected,
    * every entry is checked except those whose path is deselected, and the scan stops there.
    * Otherwise each selected path that equals an entry's path checks that entry. For example, with
    * sourcePath "/Users", selected ["/Users"] and deselected ["/Users/b"], the label goes to 3,
    * "a" is checked and "b" is not.
    */
   protected void applySelection(BackupSet backupSet, String sourcePath) {
      this.updatingSelection = true;
      List<String> deselectedPaths = new ArrayList();
      boolean hasPartialSelection = false;
      boolean hasSelectedSources = false;
      Iterator iterator = backupSet.getDeselectedSourceKeyList().iterator();

      DeselectedSource deselectedSource;
      while(iterator.hasNext()) {
         deselectedSource = (DeselectedSource)iterator.next();
         deselectedPaths.add(deselectedSource.getPath());
         if (deselectedSource.getPath().startsWith(sourcePath)) {
            hasPartialSelection = true;
         }
      }

      iterator = backupSet.getSelectedSourceKeyList().iterator();

      while(iterator.hasNext()) {
         SelectedSource selectedSource = (SelectedSource)iterator.next();
         String path = selectedSource.getPath();
         if (path.startsWith(sourcePath)) {
            if (path.equals(sourcePath)) {
               if (this.selectAllLabel != null) {
                  if (hasPartialSelection) {
                     this.selectAllLabel.setState(3);
                  } else {
                     this.selectAllLabel.setState(1);
                  }
               }

               Iterator entryIterator = this.itemPanels.iterator();

               while(entryIterator.hasNext()) {
                  ItemEntry entry = (ItemEntry)entryIterator.next();
                  boolean isDeselected = deselectedPaths.contains(entry.getPath());
                  entry.setSelected(!isDeselected);
               }
               // An exact match for the whole source settles every entry, so later selected paths
               // are not looked at.
               break;
            }

            Iterator entryIterator = this.itemPanels.iterator();

            while(entryIterator.hasNext()) {
               ItemEntry entry = (ItemEntry)entryIterator.next();
               if (path.equals(entry.getPath())) {
                  entry.getLabel().setChecked(true);
                  hasSelectedSources = true;
                  break;
               }
            }
         }
      }

      // Any entry checked one by one moves the label to 2. This also holds when that entry came
      // before an exact match in the list.
      if (hasSelectedSources) {
         this.selectAllLabel.setState(2);
      }

      this.updateSelectAllButton();
      // Entries not named by any selected path are never unchecked here, so callers wanting a
      // clean slate clear the checks first.
      this.updatingSelection = false;
   }

   protected ItemEntry createItemPanel(CloudNode item, ImageIcon icon) {
      return this.createItemPanelWithName(item, icon, false);
   }

   /**
    * Example with display name "Alice" and name "u1": showName true gives "Alice (u1)", false
    * gives "Alice", and a null or empty display name gives "u1". The minimum height is 48 while
    * the preferred height is 24.
    */
   protected ItemEntry createItemPanelWithName(CloudNode item, ImageIcon icon, boolean showName) {
      JCheckboxIconLabel checkboxLabel = new JBSetOffice365ItemsSelectionPanelClosure3(this, item);
      checkboxLabel.setOpaque(false);
      checkboxLabel.setMinimumSize(new Dimension(410, 48));
      checkboxLabel.setPreferredSize(new Dimension(410, 24));
      String displayName;
      String nickName;
      if (item.getDisplayName() == null || item.getDisplayName().isEmpty()) {
         displayName = item.getName();
      } else if (showName) {
         nickName = item.getDisplayName();
         displayName = nickName + " (" + item.getName() + ")";
      } else {
         displayName = item.getDisplayName();
      }

      checkboxLabel.setLabelText(displayName);
      checkboxLabel.setLabelIcon(icon);
      return new ItemEntry(this, checkboxLabel, item);
   }

   /**
    * Adds placeholder entries for paths that are saved as selected in backupSet but were not
    * returned by the load, so they still show as items. Nothing happens if the set has no selected
    * sources.
    */
   protected void addChildItems(String parentPath, ImageIcon icon, com.ixdaria.afc.cloud.office365.Office365Node parent) {
      List<SelectedSource> selectedSources = this.backupSet.getSelectedSourceKeyList();
      if (selectedSources != null && !selectedSources.isEmpty()) {
         // Keyed by the path of each entry already listed; used only to test whether a path is
         // already listed.
         Map<String, String> existingPaths = new HashMap();
         Iterator iterator = this.itemPanels.iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            existingPaths.put(entry.getPath(), entry.getTitle());
         }

         iterator = selectedSources.iterator();

         while(iterator.hasNext()) {
            SelectedSource selectedSource = (SelectedSource)iterator.next();
            String path = selectedSource.getPath();
            // parentPath is compared as plain text, and only direct children of it are taken:
            // with parentPath "/Users", "/Users/a" matches but "/Users/a/b" does not. Paths that
            // already have an entry are skipped, which prevents duplicates.
            if (path.startsWith(parentPath + "/") && path.length() > parentPath.length() + 1 && path.indexOf("/", parentPath.length() + 1) < 0 && !existingPaths.containsKey(path)) {
               // The last path segment serves as both the name and the display name of the
               // placeholder.
               String name = path.substring(path.lastIndexOf("/") + 1);
               // The final true argument is passed to the CloudNode constructor for these
               // placeholder entries.
               ItemEntry entry = this.createItemPanel(new CloudNode(path, name, name, parent, true), icon);
               entry.initialize();
               this.itemPanels.add(entry);
            }
         }

         // The whole list is sorted again so placeholders fall into place among the loaded
         // entries; this runs only when selected sources exist.
         this.itemPanels.sort(new ItemEntryComparator(this));
      }
   }

   /**
    * How a single item's check change is recorded depends on the select-all state. In state 3,
    * unchecking moves the path from selected to deselected and checking does the reverse. In state
    * 1, only a check is recorded, clearing any deselection. In state 0, an uncheck clears
    * everything recorded under sourcePath. Otherwise (state 2, or a check in state 0), a check
    * adds the path and an uncheck removes it. For example, in state 3 unchecking "/Users/a" adds
    * "/Users/a" to the deselected list.
    */
   protected void onItemStateChanged(CloudNode item, ItemEvent event) {
      if (this.selectAllLabel != null && this.selectAllLabel.getState() == 3) {
         if (event.getStateChange() == 2) {
            this.editBackupSet.removeSelectedSource(item.getPath());
            this.editBackupSet.addDeselectedSource(item.getPath());
         } else {
            this.editBackupSet.removeDeselectedSource(item.getPath());
            this.editBackupSet.addSelectedSource(item.getPath());
         }
      } else if (this.selectAllLabel.getState() == 1) {
         if (event.getStateChange() == 1) {
            this.editBackupSet.removeDeselectedSource(item.getPath());
            this.editBackupSet.addSelectedSource(item.getPath());
         }
      } else if (this.selectAllLabel.getState() == 0 && event.getStateChange() == 2) {
         this.editBackupSet.removeChildSelectedSource(this.sourcePath, false);
         this.editBackupSet.removeChildDeselectedSource(this.sourcePath, false);
      } else if (event.getStateChange() == 1) {
         this.editBackupSet.addSelectedSource(item.getPath());
      } else if (event.getStateChange() == 2) {
         this.editBackupSet.removeSelectedSource(item.getPath());
      }

   }

   /**
    * There is no case for state 3, so that state leaves editBackupSet as it is here.
    */
   protected void applySelectAllState(J4StatesCheckboxIconLabel selectAllLabel) {
      // states: 0 nothing, 1 whole source, 2 individual items, 3 whole source with exclusions
      switch(selectAllLabel.getState()) {
      case 0:
         this.editBackupSet.removeChildSelectedSource(this.sourcePath, false);
         this.editBackupSet.removeChildDeselectedSource(this.sourcePath, false);
         break;
      case 1:
         // Individual selections beneath the source are replaced by the source itself;
         // deselections beneath it are kept.
         this.editBackupSet.removeChildSelectedSource(this.sourcePath, false);
         this.editBackupSet.addSelectedSource(this.sourcePath);
         break;
      case 2:
         // The source-level selection and its exclusions give way to one selected path per checked
         // entry.
         this.editBackupSet.removeSelectedSource(this.sourcePath);
         this.editBackupSet.removeChildDeselectedSource(this.sourcePath, false);
         this.addSelectedItems();
      }

   }

   /**
    * Walks the whole itemPanels, so checked items hidden by a filter are saved too.
    */
   protected void addSelectedItems() {
      Iterator iterator = this.itemPanels.iterator();

      while(iterator.hasNext()) {
         ItemEntry entry = (ItemEntry)iterator.next();
         if (entry.getLabel().isChecked()) {
            this.editBackupSet.addSelectedSource(entry.getPath());
         }
      }

   }

   /**
    * Hook that runs after the check-all button has flipped every item; it does nothing in this
    * class.
    */
   protected void onCheckAllToggled() {
   }

   /**
    * The count is passed as the message argument, and the text replaces the no-selection message
    * in the same label.
    */
   protected void showSelectedCount(long selectedItems) {
      this.emptySelectionLabel.setText(CoreMessages.Messages.getMessage("NO_ITEMS_SELECTED", new Object[]{selectedItems}));
   }

   /**
    * Runs after buildComponents, so these localized texts replace the literal placeholder set on
    * noResultsLabel.
    */
   protected void setLabelTexts() {
      this.noResultsLabel.setText(CoreMessages.Messages.getMessage("NO_RESULTS_FOUND"));
      this.sectionTitleLabel.setText(CoreMessages.Messages.getMessage("SELECT_SPECIFIC_SOURCE"));
      this.sortAlphabeticalRadio.setText(CoreMessages.Messages.getMessage("SORT_BY_ALPHABETICAL_ORDER"));
      this.sortGroupRadio.setText(CoreMessages.Messages.getMessage("SORT_BY_USER_GROUP"));
   }

   protected void setResultLayout() {
      this.itemScrollablePanel.setLayout(this.resultGridLayout);
   }

   protected void refresh() throws com.ixdaria.afc.cloud.CloudException {
      this.loadItems();
   }

   protected void hideSortPanel() {
      this.jSortResultPanel.setVisible(false);
   }

   /**
    * Any state other than alphabetical selects the group radio; the ButtonGroup then clears the
    * other radio.
    */
   protected void updateSortSelection() {
      if (this.sortingState.equals(JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL)) {
         this.sortAlphabeticalRadio.setSelected(true);
      } else {
         this.sortGroupRadio.setSelected(true);
      }

   }

   /**
    * Hook for subclasses to fill itemPanels; refresh and load both end here.
    */
   protected void loadItems() throws com.ixdaria.afc.cloud.CloudException {
   }

   /**
    * The filter must already be lowercase, since only the title and name are lowercased. For
    * example, "ann" matches the title "Joanne".
    */
   protected boolean matchesFilter(ItemEntry entry, String filter) {
      return entry.getTitle().toLowerCase().contains(filter) || entry.getName().toLowerCase().contains(filter);
   }

   /**
    * The combo is disabled first and enabled again only when no option is active and the text is
    * empty. SELECTED_ONLY and NO_LONGER_AVAILABLE combine their own test with the text, and
    * SHOW_ALL uses the text alone. For example, with 10 items, 3 of them selected, and only one of
    * those 3 matching "a", SELECTED_ONLY leaves one entry in filteredItems.
    */
   protected void applyFilter(String filter) {
      this.filterComboBox.setEnabled(false);
      this.filterText = filter;
      String lowerFilter = filter.toLowerCase();
      // A null option is handled like SHOW_ALL.
      if (this.filterOption != null && !JBSetOffice365ItemsSelectionPanel$FilterOptions.SHOW_ALL.equals(this.filterOption)) {
         this.filteredItems.clear();
         this.setSelectAllVisible(true);
         List matchingItems;
         if (JBSetOffice365ItemsSelectionPanel$FilterOptions.SELECTED_ONLY.equals(this.filterOption)) {
            this.filteredItems.clear();
            matchingItems = new ArrayList();
            Iterator iterator = this.itemPanels.iterator();

            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               if (entry.isSelected() && this.matchesFilter(entry, lowerFilter)) {
                  matchingItems.add(entry);
               }
            }

            // With no match, the no-results panel is shown and the method returns before
            // refreshItemView, which would put the list back.
            if (matchingItems.isEmpty()) {
               this.showNoResults();
               return;
            }

            this.filteredItems.addAll(matchingItems);
         } else if (JBSetOffice365ItemsSelectionPanel$FilterOptions.NO_LONGER_AVAILABLE.equals(this.filterOption)) {
            this.filteredItems.clear();
            matchingItems = new ArrayList();
            Iterator iterator = this.itemPanels.iterator();

            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               if (entry.isNoLongerAvailable() && this.matchesFilter(entry, lowerFilter)) {
                  matchingItems.add(entry);
               }
            }

            if (matchingItems.isEmpty()) {
               this.showNoResults();
               return;
            }

            this.filteredItems.addAll(matchingItems);
         }
      } else {
         this.filteredItems.clear();
         List matchingItems;
         // Empty text with SHOW_ALL clears the filter: filteredItems stays empty, so
         // refreshItemList shows every entry under the select-all area.
         if (filter.isEmpty()) {
            this.filterComboBox.setEnabled(true);
            this.setSelectAllVisible(false);
            this.jAllItemsSelectionPanel.setVisible(true);
            this.itemScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
         } else {
            this.setSelectAllVisible(true);
            this.jAllItemsSelectionPanel.setVisible(false);
            this.itemScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            matchingItems = new ArrayList();
            Iterator iterator = this.itemPanels.iterator();

            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               if (this.matchesFilter(entry, lowerFilter)) {
                  matchingItems.add(entry);
               }
            }

            if (matchingItems.isEmpty()) {
               this.showNoResults();
               return;
            }

            this.filteredItems.addAll(matchingItems);
         }
      }

      this.refreshItemView();
      this.refreshItemList();
   }

   /**
    * Puts the select-all area and the item list back in place, replacing whatever showNoResults
    * put in the panel. The panel is hidden during removeAll so the partly rebuilt content is not
    * painted.
    */
   protected void refreshItemView() {
      this.jItemScrollPanel.setVisible(false);
      this.jItemScrollPanel.removeAll();
      this.jItemScrollPanel.add(this.jAllItemsSelectionPanel, "First");
      this.jItemScrollPanel.add(this.itemScrollPane, "Center");
      this.jItemScrollPanel.setVisible(true);
   }

   /**
    * Swaps the list for the no-results panel. refreshSelectAllState then works on filteredItems,
    * or on itemPanels when filteredItems is empty.
    */
   protected void showNoResults() {
      this.setSelectAllVisible(false);
      this.jItemScrollPanel.setVisible(false);
      this.jItemScrollPanel.removeAll();
      this.jItemScrollPanel.add(this.jNoResultsPanel, "Center");
      this.jItemScrollPanel.setVisible(true);
      this.jItemScrollPanel.revalidate();
      this.jItemScrollPanel.repaint();
      this.refreshSelectAllState();
   }

   protected void onAlphabeticalSort(ItemEvent event) {
   }

   protected void onGroupSort(ItemEvent event) {
   }

   /**
    * The popup and its resize listener are created once, on the first call. Every call replaces
    * backupSet and takes a new clone, so edits from an earlier opening that were not handed on are
    * dropped. The two-column layout is applied before the popup opens.
    */
   public void showPopup(BackupSet bSet) {
      if (this.popupPanel == null) {
         this.popupPanel = new JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel(this, this.mainController, this.jItemSelectionPanel);
         this.addResizeListener();
      }

      this.backupSet = bSet;
      this.editBackupSet = bSet.clone();
      this.setResultLayout();
      this.popupPanel.open();
      this.popupPanel.revalidate();
      this.popupPanel.repaint();
   }

   protected void addResizeListener() {
      this.itemScrollablePanel.addComponentListener(this.componentListener);
   }

   /**
    * Tests isSelected on the entries of the current view, filtered or full. For example, a
    * filtered view of two items that are both selected sets allSelected and gives the button the
    * uncheck-all text.
    */
   protected void refreshSelectAllState() {
      boolean allChecked;
      Iterator iterator;
      if (this.filteredItems != null && !this.filteredItems.isEmpty()) {
         allChecked = true;
         iterator = this.filteredItems.iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            if (!entry.isSelected()) {
               allChecked = false;
               break;
            }
         }

         this.allSelected = allChecked;
         this.setSelectAllButtonText(this.selectAllButton, this.allSelected);
      } else {
         allChecked = true;
         iterator = this.itemPanels.iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            if (!entry.isSelected()) {
               allChecked = false;
               break;
            }
         }

         this.allSelected = allChecked;
         this.setSelectAllButtonText(this.selectAllButton, this.allSelected);
      }

   }

   /**
    * Re-adds the entries' labels in list order, from filteredItems when it has entries and from
    * itemPanels otherwise. It then refreshes the check-all state for that same view.
    */
   protected void refreshItemList() {
      this.itemScrollablePanel.setVisible(false);
      this.itemScrollablePanel.removeAll();
      if (this.filteredItems != null && this.filteredItems.size() > 0) {
         Iterator iterator = this.filteredItems.iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            this.itemScrollablePanel.add(entry.getLabel());
         }
      } else {
         Iterator iterator = this.itemPanels.iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            this.itemScrollablePanel.add(entry.getLabel());
         }
      }

      this.itemScrollablePanel.setVisible(true);
      this.itemScrollablePanel.revalidate();
      this.itemScrollablePanel.repaint();
      this.refreshSelectAllState();
   }

   protected void setSelectAllButtonText(JIxdariaButton button, boolean allSelected) {
      String text = allSelected ? CoreMessages.Messages.getMessage("UNCHECK_ALL_CURRENT_ITEMS") : CoreMessages.Messages.getMessage("CHECK_ALL_CURRENT_ITEMS");
      button.setButtonText(text);
   }

   /**
    * Does nothing when no filter is in effect or while the check-all button is acting. Otherwise
    * it rescans the filtered entries' checks.
    */
   protected void syncFilteredSelectAll() {
      if (this.filteredItems.size() > 0 && !this.filtering) {
         boolean allChecked = true;

         for(int i = 0; i < this.filteredItems.size(); ++i) {
            ItemEntry entry = (ItemEntry)this.filteredItems.get(i);
            if (!entry.getLabel().isChecked()) {
               allChecked = false;
               break;
            }
         }

         this.setSelectAllButtonText(this.selectAllButton, allChecked);
         this.allSelected = allChecked;
      }

   }

   /**
    * Toggles from the stored allSelected instead of rescanning. For example, if allSelected is
    * false, every item in view is checked, allSelected becomes true, and the button offers to
    * uncheck.
    */
   protected void onSelectAllButtonClicked(JIxdariaButton button) {
      this.filtering = true;
      if (this.allSelected) {
         this.deselectAllItems();
      } else {
         this.selectAllItems();
      }

      this.filtering = false;
      this.allSelected = !this.allSelected;
      this.setSelectAllButtonText(button, this.allSelected);
      this.onCheckAllToggled();
   }

   /**
    * updatingItems is true only while the checks are being set, so code reading the flag can tell
    * bulk changes from user clicks.
    */
   protected void selectAllItems() {
      this.updatingItems = true;
      Iterator iterator;
      ItemEntry entry;
      if (this.filteredItems != null && this.filteredItems.size() > 0) {
         iterator = this.filteredItems.iterator();

         while(iterator.hasNext()) {
            entry = (ItemEntry)iterator.next();
            entry.getLabel().setChecked(true);
         }
      } else {
         iterator = this.itemPanels.iterator();

         while(iterator.hasNext()) {
            entry = (ItemEntry)iterator.next();
            entry.getLabel().setChecked(true);
         }
      }

      this.updatingItems = false;
   }

   /**
    * Mirrors selectAllItems: it acts on filteredItems when there are any, else on all itemPanels,
    * with updatingItems set around the loop.
    */
   protected void deselectAllItems() {
      this.updatingItems = true;
      Iterator iterator;
      ItemEntry entry;
      if (this.filteredItems != null && this.filteredItems.size() > 0) {
         iterator = this.filteredItems.iterator();

         while(iterator.hasNext()) {
            entry = (ItemEntry)iterator.next();
            entry.getLabel().setChecked(false);
         }
      } else {
         iterator = this.itemPanels.iterator();

         while(iterator.hasNext()) {
            entry = (ItemEntry)iterator.next();
            entry.getLabel().setChecked(false);
         }
      }

      this.updatingItems = false;
   }

   /**
    * Builds the widget tree. This panel holds jItemSelectionPanel. Its top part holds the title,
    * the sort radios on the left, and the search row at the bottom (search field west, filter
    * combo east, check-all button at line start); its centre part, jItemScrollPanel, starts with
    * only the select-all area. itemScrollPane itself is added to the view only by refreshItemView.
    */
   private void buildComponents() {
      this.sortButtonGroup = new ButtonGroup();
      this.optionsScrollPane = new JIxdariaScrollPane();
      this.optionsScrollablePanel = new JIxdariaScrollablePanel();
      this.itemScrollPane = new JIxdariaScrollPane();
      this.itemScrollablePanel = new JIxdariaScrollablePanel();
      this.jNoResultsPanel = new JPanel();
      this.noResultsLabel = new JIxdariaTextLabel();
      this.jItemSelectionPanel = new JPanel();
      this.jItemSelectionFilterPanel = new JPanel();
      this.sectionTitleLabel = new JSubTitleLabel();
      this.jSortResultPanel = new JPanel();
      this.sortAlphabeticalRadio = new JIxdariaRadioButton();
      this.sortGroupRadio = new JIxdariaRadioButton();
      this.jSearchPanel = new JPanel();
      this.jSearchFilterPanel = new JPanel();
      this.searchField = new JBSetOffice365ItemsSelectionPanelClosure4(this);
      this.jFilterComboBoxPanel = new JPanel();
      this.filterComboBox = new JIxdariaComboBox();
      this.selectAllButton = new JBSetOffice365ItemsSelectionPanelClosure5(this);
      this.jItemScrollPanel = new JPanel();
      this.jAllItemsSelectionPanel = new JPanel();
      // A null minimum size lets the layout compute the minimum again.
      this.optionsScrollPane.setMinimumSize((Dimension)null);
      this.optionsScrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.optionsScrollablePanel.setInheritsPopupMenu(true);
      this.optionsScrollablePanel.setLayout(new BoxLayout(this.optionsScrollablePanel, 1));
      this.optionsScrollPane.setViewportView(this.optionsScrollablePanel);
      this.itemScrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.itemScrollablePanel.setInheritsPopupMenu(true);
      // One column until setResultLayout switches to the two-column grid.
      this.itemScrollablePanel.setLayout(new GridLayout(0, 1));
      this.itemScrollPane.setViewportView(this.itemScrollablePanel);
      this.jNoResultsPanel.setOpaque(false);
      this.jNoResultsPanel.setLayout(new BorderLayout());
      this.noResultsLabel.setHorizontalAlignment(0);
      this.noResultsLabel.setText("No results found");
      this.noResultsLabel.setVerticalAlignment(1);
      this.jNoResultsPanel.add(this.noResultsLabel, "Center");
      this.setCursor(new Cursor(0));
      this.setDoubleBuffered(false);
      this.setMaximumSize(new Dimension(700, 700));
      this.setMinimumSize(new Dimension(22, 5));
      this.setOpaque(false);
      this.setPreferredSize(new Dimension(1000, 700));
      this.jItemSelectionPanel.setBorder(BorderFactory.createEmptyBorder(1, 100, 20, 100));
      this.jItemSelectionPanel.setOpaque(false);
      this.jItemSelectionPanel.setLayout(new BorderLayout());
      this.jItemSelectionFilterPanel.setOpaque(false);
      this.jItemSelectionFilterPanel.setLayout(new BorderLayout());
      this.sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(30, 1, 10, 0));
      this.sectionTitleLabel.setText(CoreMessages.Messages.getMessage("SELECT_SPECIFIC_SOURCE"));
      this.sectionTitleLabel.setVerticalAlignment(3);
      this.sectionTitleLabel.setSectionColor(this.sectionColor);
      this.jItemSelectionFilterPanel.add(this.sectionTitleLabel, "First");
      this.jSortResultPanel.setOpaque(false);
      this.jSortResultPanel.setLayout(new FlowLayout(0));
      this.sortAlphabeticalRadio.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 50));
      this.sortButtonGroup.add(this.sortAlphabeticalRadio);
      this.sortAlphabeticalRadio.setText(CoreMessages.Messages.getMessage("SORT_BY_ALPHABETICAL_ORDER"));
      this.sortAlphabeticalRadio.addItemListener(new JBSetOffice365ItemsSelectionPanelClosure8(this));
      this.sortAlphabeticalRadio.addActionListener(new JBSetOffice365ItemsSelectionPanelClosure9(this));
      this.jSortResultPanel.add(this.sortAlphabeticalRadio);
      this.sortButtonGroup.add(this.sortGroupRadio);
      this.sortGroupRadio.setText(CoreMessages.Messages.getMessage("SORT_BY_USER_GROUP"));
      this.sortGroupRadio.addItemListener(new JBSetOffice365ItemsSelectionPanelClosure10(this));
      this.jSortResultPanel.add(this.sortGroupRadio);
      this.jItemSelectionFilterPanel.add(this.jSortResultPanel, "Before");
      this.jSearchPanel.setOpaque(false);
      this.jSearchPanel.setLayout(new BorderLayout());
      this.jSearchFilterPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.jSearchFilterPanel.setOpaque(false);
      this.jSearchFilterPanel.setLayout(new BorderLayout());
      this.searchField.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
      this.searchField.setMinimumSize((Dimension)null);
      this.searchField.setPreferredSize(new Dimension(280, 32));
      this.searchField.setFieldWidth(280);
      this.jSearchFilterPanel.add(this.searchField, "West");
      this.jFilterComboBoxPanel.setOpaque(false);
      this.jFilterComboBoxPanel.setLayout(new BorderLayout());
      this.filterComboBox.setName("");
      this.filterComboBox.addItemListener(new JBSetOffice365ItemsSelectionPanelClosure11(this));
      this.filterComboBox.addActionListener(new JBSetOffice365ItemsSelectionPanelClosure2(this));
      this.jFilterComboBoxPanel.add(this.filterComboBox, "Last");
      this.jSearchFilterPanel.add(this.jFilterComboBoxPanel, "East");
      this.jSearchPanel.add(this.jSearchFilterPanel, "First");
      this.selectAllButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
      this.selectAllButton.setButtonText("Select All");
      this.jSearchPanel.add(this.selectAllButton, "Before");
      this.jItemSelectionFilterPanel.add(this.jSearchPanel, "Last");
      this.jItemSelectionPanel.add(this.jItemSelectionFilterPanel, "First");
      this.jItemScrollPanel.setOpaque(false);
      this.jItemScrollPanel.setLayout(new BorderLayout());
      this.jAllItemsSelectionPanel.setOpaque(false);
      this.jAllItemsSelectionPanel.setLayout(new FlowLayout(0));
      this.jItemScrollPanel.add(this.jAllItemsSelectionPanel, "First");
      this.jItemSelectionPanel.add(this.jItemScrollPanel, "Center");
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // -1, -1 and 32767 are GroupLayout.DEFAULT_SIZE twice and Short.MAX_VALUE, so
      // jItemSelectionPanel stretches to fill the panel in both directions.
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jItemSelectionPanel, -1, -1, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jItemSelectionPanel, -1, -1, 32767));
   }

   /**
    * Reacts only to the radio becoming selected, since the ButtonGroup also fires a deselect event
    * on the radio that loses selection.
    */
   private void handleAlphabeticalSort(ItemEvent e) {
      if (e.getStateChange() == 1) {
         this.sortingState = JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_ALPHABETICAL;
         this.onAlphabeticalSort(e);
      }

   }

   /**
    * Same as handleAlphabeticalSort but for the group radio: only a selected event changes
    * sortingState and calls the hook.
    */
   final void handleGroupSort(ItemEvent e) {
      if (e.getStateChange() == 1) {
         this.sortingState = JBSetM365GwsItemsSelectionPanel$SortingState.SORT_BY_GROUP;
         this.onGroupSort(e);
      }

   }

   private void onAlphabeticalAction(ActionEvent e) {
   }

   private void onGroupAction(ActionEvent e) {
   }

   /**
    * Ignores events whose item is not a VersionItem, so only entries built from filterOptionItems
    * change filterOption.
    */
   final void onFilterChanged(ItemEvent e) {
      Object item = e.getItem();
      if (!(item instanceof VersionItem)) {
         return;
      }
      this.filterOption = (JBSetOffice365ItemsSelectionPanel$FilterOptions)((VersionItem)item).getValue();
      this.applyFilterOption(this.filterOption);
   }

   /**
    * Only SHOW_ALL keeps the search field enabled and uses filterText. SELECTED_ONLY and
    * NO_LONGER_AVAILABLE disable the field and ignore the text. When nothing matches, the
    * no-results panel is shown and the method returns before the view refresh and the
    * updatingSelection reset at its end.
    */
   protected void applyFilterOption(JBSetOffice365ItemsSelectionPanel$FilterOptions option) {
      switch(option) {
      case SHOW_ALL:
         this.searchField.setEnabled(true);
         this.filteredItems.clear();
         // Text typed before the option changed is applied again, so returning to SHOW_ALL keeps
         // the search result.
         if (!this.filterText.isEmpty()) {
            this.setSelectAllVisible(true);
            this.jAllItemsSelectionPanel.setVisible(false);
            Iterator iterator = this.itemPanels.iterator();

            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               if (this.matchesFilter(entry, this.filterText.toLowerCase())) {
                  this.filteredItems.add(entry);
               }
            }

            if (this.filteredItems.isEmpty()) {
               this.showNoResults();
               return;
            }
         } else {
            this.setSelectAllVisible(false);
            this.jAllItemsSelectionPanel.setVisible(true);
            this.itemScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
         }
         break;
      case SELECTED_ONLY:
         this.searchField.setEnabled(false);
         this.filteredItems.clear();
         this.setSelectAllVisible(true);
         this.jAllItemsSelectionPanel.setVisible(false);
         Iterator selectedIterator = this.itemPanels.iterator();

         while(selectedIterator.hasNext()) {
            ItemEntry entry = (ItemEntry)selectedIterator.next();
            if (entry.isSelected()) {
               this.filteredItems.add(entry);
            }
         }

         if (this.filteredItems.isEmpty()) {
            this.showNoResults();
            return;
         }

         this.itemScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
         break;
      case NO_LONGER_AVAILABLE:
         this.searchField.setEnabled(false);
         this.filteredItems.clear();
         this.setSelectAllVisible(true);
         this.jAllItemsSelectionPanel.setVisible(false);
         Iterator unavailableIterator = this.itemPanels.iterator();

         while(unavailableIterator.hasNext()) {
            ItemEntry entry = (ItemEntry)unavailableIterator.next();
            if (entry.isNoLongerAvailable()) {
               this.filteredItems.add(entry);
            }
         }

         if (this.filteredItems.isEmpty()) {
            this.showNoResults();
            return;
         }

         this.itemScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      }

      this.refreshItemView();
      this.refreshItemList();
      this.updatingSelection = false;
   }

   /**
    * Hands over the working clone, not backupSet, so the listener sees edits that are not yet
    * saved.
    */
   protected void notifySelectionChanged() {
      if (this.listener != null) {
         this.listener.onSelectionChanged(this.editBackupSet);
      }

   }

   protected void notifyConfirmed() {
      if (this.listener != null) {
         this.listener.onConfirmed();
      }

   }

   /**
    * Sets the label to 0 before unchecking, then clears every entry in itemPanels whatever the
    * filter. suppressCheck stays true for the whole loop, and the list is hidden until the loop
    * ends.
    */
   protected void clearSelection() {
      this.suppressCheck = true;
      this.itemScrollablePanel.setVisible(false);
      this.selectAllLabel.setState(0);
      Iterator iterator = this.itemPanels.iterator();

      while(iterator.hasNext()) {
         ItemEntry entry = (ItemEntry)iterator.next();
         entry.getLabel().setChecked(false);
      }

      this.itemScrollablePanel.setVisible(true);
      this.suppressCheck = false;
   }

   // entry points for the listener classes created in buildComponents
   static void access$000(JBSetOffice365ItemsSelectionPanel panel, ItemEvent event) {
      panel.handleAlphabeticalSort(event);
   }

   static void access$300(JBSetOffice365ItemsSelectionPanel panel, ActionEvent event) {
      panel.onAlphabeticalAction(event);
   }

   static void access$700(JBSetOffice365ItemsSelectionPanel panel, ActionEvent event) {
      panel.onGroupAction(event);
   }

   static {
      // Read once, when the class loads; changing the property later has no effect.
      debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.Office365ItemsSelectionPanel.debug"));
   }
}
