/*
 * Edits the destination page of a backup set in a Swing panel. It covers the ordered list of
 * storage destinations, the backup mode and maximum concurrency combos, and, for Google Workspace
 * sets, a second list of document-copy accounts and a checkbox that disables document backup by
 * export. Both lists are filtered views of the single destination list held in the set's
 * DestinationSettings, split by JBSetDestinationPanel$DestListType.matches, and reordering one
 * list moves entries in that shared list. reloadSettings first sets which sections are visible for
 * the current set and then calls loadSettings, which reads those visibility flags to fill the
 * controls. saveSettings checks the choices and writes them back.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.DestinationOrderPanel;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.afc.uicomponent.IxdariaArrowButton;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.GoogleWorkspaceHelper;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * The page panel for one backup set; currentBackupSet and backupSetCopy are inherited fields that
 * every read and write here goes through, and both are null until a set is loaded.
 */
public class JBSetDestinationPanel extends JBSetBasicPanel
   implements HelpProvider {
   /**
    * Value of the backup mode option labelled concurrent; it is read while backupModeOptions is
    * initialised, so it must hold its value before any instance is built.
    */
   private static int CONCURRENT_LEVEL = -1;
   /**
    * Orders destinations with nulls first, then by the compareTo of the list type returned by
    * fromDestination, so destinations of the same type end up next to each other.
    */
   final static Comparator<AbstractDestination> DEST_COMPARATOR =
      (dest1, dest2) -> dest1 == null ? dest2 == null ? 0 : -1 : dest2 == null ? 1 : JBSetDestinationPanel$DestListType.fromDestination(dest1).compareTo(JBSetDestinationPanel$DestListType.fromDestination(dest2));
   /**
    * Choices for the maximum number of concurrent destinations: index 0 is unlimited
    * (Integer.MAX_VALUE), then 2 to 10. Index 0 is also the fallback when a stored level is not in
    * this list.
    */
   private com.ixdaria.afc.IntOption[] maxConcurrentOptions =
      new com.ixdaria.afc.IntOption[] { new com.ixdaria.afc.IntOption(Integer.MAX_VALUE, Messages.messageBundle.getMessage("UNLIMITED")), new com.ixdaria.afc.IntOption(2),
                                      new com.ixdaria.afc.IntOption(3), new com.ixdaria.afc.IntOption(4), new com.ixdaria.afc.IntOption(5), new com.ixdaria.afc.IntOption(6), new com.ixdaria.afc.IntOption(7),
                                      new com.ixdaria.afc.IntOption(8), new com.ixdaria.afc.IntOption(9), new com.ixdaria.afc.IntOption(10) };
   /**
    * Two entries: value CONCURRENT_LEVEL (-1) at index 0 and value 1 at index 1;
    * selectConcurrencyMode relies on these values.
    */
   private com.ixdaria.afc.IntOption[] backupModeOptions = createBackupModeOptions();

   protected MainController profileHolder;
   // Colour of the section titles (the backup source page's default title colour; the base of the
   // 008 renamed panels held it).
   protected java.awt.Color titleColor = com.ixdaria.afc.uicomponent.UiTheme.DEFAULT_TITLE_COLOR;
   /**
    * Editor handed on to every destination item built by createDestinationItem.
    */
   BackupSetProvider backupSetEditor;
   private ScrollPane scrollPane;
   private ContentPanel contentPanel;
   private JPanel backupModePanel;
   private JPanel concurrencyPanel;
   private TextLabel existingDestLabel;
   private TextLabel existingAccountsLabel;
   private ComboField backupModeCombo;
   private TextLabel backupModeLabel;
   private JPanel destBody;
   private JPanel destHeaderPanel;
   private DestinationOrderPanel destList;
   private JPanel destListPanel;
   private JPanel destListWrapper;
   private JPanel destinationSection;
   private NoteLabel destTitleLabel;
   private CheckBox disableDocExportCheck;
   private JPanel gwsContentPanel;
   private JPanel gwsTitlePanel;
   private HintsTextArea gwsDescriptionLabel;
   private DestinationOrderPanel gwsAccountList;
   private JPanel gwsSection;
   private NoteLabel gwsTitleLabel;
   private JPanel gwsAccountsPanel;
   private JPanel maxConcurrentPanel;
   private ComboField maxConcurrentCombo;
   private TextLabel maxConcurrentLabel;
   private JPanel moveButtonsPanel;
   private IxdariaArrowButton moveDownButton;
   private IxdariaArrowButton moveUpButton;
   private Box.Filler bottomFiller;

   /**
    * Keeps the controller and editor before initUi, because the list controllers and item panels
    * created later use them.
    */
   public JBSetDestinationPanel(MainController mainController, BackupSetProvider backupSetEditor) {
      profileHolder = mainController;
      this.backupSetEditor = backupSetEditor;

      initUi();
   }

   /**
    * Order matters: createComponents must run first, since every later step dereferences the
    * component fields. Listeners come last so setting up the combo models does not fire the
    * controllers. An exception is only printed, which can leave a partly built panel.
    */
   private void initUi() {
      try {
         createComponents();
         initDefaults();
         applyLocalizedText();
         registerListeners();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * When the edition lacks concurrent backup, the combos keep no model entries and the panel is
    * hidden. reloadSettings shows it again only under the same edition check, so the empty combos
    * are never read.
    */
   private void initDefaults() {
      // Set content
      if (ProjectInfo.getEdition().isConcurrentBackupSupported()) {
         maxConcurrentCombo.setModel(new DefaultComboBoxModel<com.ixdaria.afc.IntOption>(maxConcurrentOptions));
         backupModeCombo.setModel(new DefaultComboBoxModel<com.ixdaria.afc.IntOption>(backupModeOptions));
      } else {
         concurrencyPanel.setVisible(false);
      }
      updateMoveButtons();

      // Ordering is driven by the move buttons, which also update DestinationSettings; sorting
      // inside the list would make it disagree with the stored order.
      destList.setSortable(false);
      gwsAccountList.setSortable(false);

      // Weight 0 for both sections leaves the spare height to bottomFiller, so the sections stay
      // at the top of the scroll view.
      setSectionWeight(0, JBSetDestinationPanel$DestListType.DEFAULT);
      setSectionWeight(0, JBSetDestinationPanel$DestListType.GWS_DOC_COPY);
   }

   /**
    * Replaces the placeholder texts set in createComponents with bundle messages. The destination
    * title is reset to the non-Google-Workspace wording until reloadSettings calls updateTitle
    * with the real set type.
    */
   public void applyLocalizedText() {
      // Update title
      updateTitle(false);
      backupModeLabel.setText(Messages.messageBundle.getMessage("BACKUP_MODE"));
      maxConcurrentLabel.setText(Messages.messageBundle.getMessage("MAXIMUM_CONCURRENT_BACKUP_DESTINAIONS"));
      existingDestLabel.setText(Messages.messageBundle.getMessage("EXISTING_STORAGE_DESTINAIONS"));
      destList.setAddLabel(Messages.messageBundle.getMessage("ADD_NEW_STORAGE_DESTINATION_OR_DESTINATION_POOL"));
      destList.refreshAddButton();
      disableDocExportCheck.setText(ObxResources.resources.getMessage("DISABLE_BACKUP_GWS_DOC_BY_EXPORT"));
      // Continue with GWS section
      gwsTitleLabel.setText(ObxResources.resources.getMessage("GWS_DOC_COPY_DESTINATION_TITLE"));
      gwsDescriptionLabel.setText(ObxResources.resources.getMessage("GWS_DOC_COPY_DEST_DESCRIPTION"));
      existingAccountsLabel.setText(ObxResources.resources.getMessage("EXISTING_ACCOUNTS"));
      gwsAccountList.setAddLabel(ObxResources.resources.getMessage("ADD_NEW_ACCOUNT"));
      gwsAccountList.refreshAddButton();
   }

   /**
    * Google Workspace sets get a title that marks this list as the normal destination, setting it
    * apart from the document-copy section below.
    */
   protected void updateTitle(boolean isGwsBackupSet) {
      destTitleLabel.setText(isGwsBackupSet ?
         ObxResources.resources.getMessage("GWS_NORMAL_DESTINATION_TITLE") :
         Messages.messageBundle.getMessage("DESTINATION"));
   }

   /**
    * Each list gets its own controller tagged with its list type, so callbacks from the controller
    * can find the right list again through getDestList.
    */
   private void registerListeners() {
      // Destination lists
      destList.setController(new DestinationListController(this, JBSetDestinationPanel$DestListType.DEFAULT));
      gwsAccountList.setController(new DestinationListController(this, JBSetDestinationPanel$DestListType.GWS_DOC_COPY));
   }

   /**
    * Maps a list type to its list component; any other value, null included, raises
    * IllegalArgumentException instead of returning null.
    */
   protected DestinationOrderPanel getDestList(JBSetDestinationPanel$DestListType listType) {
      if (listType == JBSetDestinationPanel$DestListType.DEFAULT) return destList;
      if (listType == JBSetDestinationPanel$DestListType.GWS_DOC_COPY) return gwsAccountList;
      throw new IllegalArgumentException(
         "[JBSetDestinationPanel.getDestList] Invalid destination list type: " + listType);
   }

   /**
    * Builds one row of a destination list. The panel's controller and title colour are passed
    * along with the caller's arguments, so the rows share this page's look.
    */
   protected DestinationItemPanel createDestinationItem(FilterCallback filterCallback,
                                                        BackupSet backupSet, BackupSetProvider editor,
                                                        String engineName, DestinationListItem listItem,
                                                        JBSetDestinationPanel$DestListType listType) {
      return new JBSetDestinationPanelClosure(this, profileHolder, titleColor, filterCallback, backupSet, editor,
         engineName, listItem, listType);
   }

   /**
    * Removes the item from both the visible list and the shared settings list, so the two stay in
    * step. It does nothing when no set is loaded or the item is null. Only the default list has
    * move buttons, so only its removal refreshes them.
    */
   protected void removeDestination(DestinationItemPanel panel, DestinationListItem item, JBSetDestinationPanel$DestListType listType) {
      DestinationSettings settings = getDestinationSettings();
      if (settings == null || item == null)
         return;

      getDestList(listType).removeItem(item);
      settings.removeDestination(item.getDestination());
      if (listType.isDefault())
         updateMoveButtons();
   }

   /**
    * Hands the row's destination and the row itself to JBSetDestinationPanelClosure2 and starts
    * it; this method returns right after start.
    */
   protected void testDestination(DestinationItemPanel panel) {
      AbstractDestination dest = panel.destination;
      new JBSetDestinationPanelClosure2(this, dest, panel).start();
   }

   /**
    * Public and static so other code can build the same two mode options; the concurrent entry
    * takes its value from CONCURRENT_LEVEL.
    */
   public static com.ixdaria.afc.IntOption[] createBackupModeOptions() {
      return new com.ixdaria.afc.IntOption[] { new com.ixdaria.afc.IntOption(CONCURRENT_LEVEL, Messages.messageBundle.getMessage("CONCURRENT")),
                                             new com.ixdaria.afc.IntOption(1, Messages.messageBundle.getMessage("SEQUENTIAL")) };
   }

   /**
    * Reads the selected mode option. Anything that is not an IntOption, including no selection,
    * throws, so the combo needs its model before this is called.
    */
   private boolean isConcurrentMode() {
      Object selectedItem = backupModeCombo.getSelectedItem();
      if (selectedItem instanceof com.ixdaria.afc.IntOption) {
         return 1 == ((com.ixdaria.afc.IntOption) selectedItem).getValue();
      }

      throw new RuntimeException("[JBSetDestinationPanel.getConcurrencyLevel] Invalid backup mode.");
   }

   /**
    * Gives 1 when isConcurrentMode is true, otherwise the selected maximum; saveSettings stores
    * the result as the set's concurrency level.
    */
   private int getConcurrencyLevel() {
      return isConcurrentMode() ? 1 : getMaxConcurrentDest();
   }

   /**
    * Level 1 selects the mode option whose value is 1. Any other level selects the
    * CONCURRENT_LEVEL option and then picks that level in the maximum combo. Example: level 4
    * gives mode index 0 and maximum index 3 (options MAX, 2, 3, 4). Level 11 is not listed, so
    * indexOf returns -1 and the combo falls back to index 0, unlimited.
    */
   private void selectConcurrencyMode(int level) {
      boolean concurrent = level == 1;
      int index = com.ixdaria.afc.IntOption.indexOf(backupModeOptions, concurrent ? 1 : CONCURRENT_LEVEL);
      backupModeCombo.setSelectedIndex(index < 0 ? 0 : index);

      if (!concurrent) {
         selectMaxConcurrent(level);
      }
   }

   @Override
   public String getHelpPage() {
      return "BS_Dest.html";
   }

   /**
    * Called by the mode listener, so the maximum combo is shown or hidden as soon as the mode
    * changes.
    */
   private void updateMaxConcurrentVisibility() {
      maxConcurrentPanel.setVisible(!isConcurrentMode());
   }

   /**
    * Refreshes the move buttons from the current selection; called after loading, removing or
    * moving items, when the selected index may have changed.
    */
   final void updateMoveButtons() {
      setMoveButtonsEnabled(true);
   }

   /**
    * Up needs a selection above the top row, and down needs a selection above the last row.
    * Example with 3 items: index 0 gives down only, index 2 gives up only, and -1 (no selection)
    * disables both.
    */
   private void setMoveButtonsEnabled(boolean enabled) {
      int index = destList.getSelectedIndex();
      moveUpButton.setEnabled(enabled && index > 0);
      moveDownButton.setEnabled(enabled && index >= 0 && index < destList.getItemCount() - 1);
   }

   /**
    * Re-adds a section to contentPanel with new constraints, since GridBagLayout takes constraints
    * only when a component is added. Row 0 holds the destination section and row 1 the Google
    * Workspace section. A positive weight lets the section fill both ways and take spare height.
    * An unknown type returns without changes.
    */
   private void setSectionWeight(double weight, JBSetDestinationPanel$DestListType type) {
      JPanel section = null;
      DestinationOrderPanel list = null;
      if (type == JBSetDestinationPanel$DestListType.DEFAULT) {
         section = destinationSection;
         list = destList;
      } else if (type == JBSetDestinationPanel$DestListType.GWS_DOC_COPY) {
         section = gwsSection;
         list = gwsAccountList;
      }
      if (section == null || list == null) return;

      boolean growing = weight > 0;
      // Removing first keeps the section from being added twice to contentPanel.
      contentPanel.remove(section);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.weightx = 1.0;
      gbc.fill = growing ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.weighty = weight;
      if (type == JBSetDestinationPanel$DestListType.DEFAULT) {
         gbc.gridy = 0;
      } else if (type == JBSetDestinationPanel$DestListType.GWS_DOC_COPY) {
         gbc.gridy = 1;
      }
      contentPanel.add(section, gbc);
      // revalidate makes the new constraints take effect, and repaint redraws the moved area.
      revalidate();
      repaint();
   }

   /**
    * Returns the value of the selected option, so unlimited comes back as Integer.MAX_VALUE. It
    * throws when nothing valid is selected.
    */
   private int getMaxConcurrentDest() {
      Object selectedItem = maxConcurrentCombo.getSelectedItem();
      if (selectedItem instanceof com.ixdaria.afc.IntOption) {
         return ((com.ixdaria.afc.IntOption) selectedItem).getValue();
      }

      throw new RuntimeException("[JBSetDestinationPanel.getMaxConcurrentDest] Invalid maximum concurrent backup destinations.");
   }

   /**
    * An option that is not in the list selects index 0, unlimited, and never leaves the combo
    * without a selection.
    */
   private void selectMaxConcurrent(int option) {
      int index = com.ixdaria.afc.IntOption.indexOf(maxConcurrentOptions, option);
      maxConcurrentCombo.setSelectedIndex(index < 0 ? 0 : index);
   }

   /**
    * Null when no backup set is loaded; callers check for null before use.
    */
   protected DestinationSettings getDestinationSettings() {
      return currentBackupSet != null ? currentBackupSet.getDestinationSettings() : null;
   }

   protected GoogleWorkspaceSettings getGoogleWorkspaceSettings() {
      return currentBackupSet != null ? currentBackupSet.getGoogleWorkspaceSettings() : null;
   }

   /**
    * The destination title is hidden only for a new set whose Google Workspace section is hidden,
    * and this step runs even when settings is null. Concurrency, the checkbox and the Google
    * Workspace list are filled only when visible, so reloadSettings must set visibility before
    * calling this.
    */
   protected void loadSettings(DestinationSettings settings, boolean isNew) {
      destTitleLabel.setVisible(!isNew || gwsSection.isVisible());
      if (settings == null) return;

      // Concurrency mode
      if (concurrencyPanel.isVisible())
         selectConcurrencyMode(settings.getConcurrencyLevel());

      // One shared list feeds both views; each call to populateDestList keeps only the entries of
      // its own type.
      List<AbstractDestination> destList = settings.getDestinationList();
      // Default destination list
      populateDestList(destList, JBSetDestinationPanel$DestListType.DEFAULT);
      updateMoveButtons();

      // Disable Google Workspace document backup by export
      boolean visible = disableDocExportCheck.isVisible();
      if (visible) {
         GoogleWorkspaceSettings googleSettings = getGoogleWorkspaceSettings();
         boolean disable = googleSettings != null && googleSettings.isDisableBackupDocByExport();
         disableDocExportCheck.setSelected(disable);
      }

      // Google Workspace destinations
      if (gwsSection.isVisible())
         populateDestList(destList, JBSetDestinationPanel$DestListType.GWS_DOC_COPY);
   }

   /**
    * Clears the list before the empty check, so a null or empty input leaves an empty list and not
    * stale items from the previous set.
    */
   protected void populateDestList(List<AbstractDestination> dests, JBSetDestinationPanel$DestListType type) {
      // Clear list
      DestinationOrderPanel list = getDestList(type);
      list.clearItems();

      if (dests == null || dests.isEmpty())
         return;

      // Populate list
      DestinationListItem dli;
      for (AbstractDestination dest : dests) {
         // Skips entries of the other type, so an item's position in this list differs from its
         // index in dests whenever the types are mixed.
         if (!type.matches(dest)) continue;
         dli = new DestinationListItem(dest);
         // Each item checks its access as it is added and is given the update-required message.
         dli.validateAccess(ObxResources.resources.getMessage("UPDATE_REQUIRED"));
         list.addItem(dli);
      }

   }

   /**
    * Moves the list item up, then finds its entry in the full list by counting only entries of
    * this type. Example: dests [A, G, B, C] where G is the other type; index 2 (C) gives prevIndex
    * 2 (B) and currIndex 3, and remove(3) then add(2) gives [A, G, C, B].
    */
   private void moveDestinationUp(int index, JBSetDestinationPanel$DestListType type) {
      DestinationSettings settings = getDestinationSettings();
      if (settings == null) return;

      List<AbstractDestination> dests = settings.getDestinationList();

      DestinationOrderPanel list = getDestList(type);
      // Guards against the top row, out-of-range indices, and a list that holds more items than
      // the stored list.
      if (index <= 0 || index >= list.getItemCount() || index >= dests.size())
         return;

      // Move one level up
      list.moveUp(index);

      // Adjust the settings
      int prevIndex = -1;
      int currIndex = -1;
      int dlIndex = 0;
      for (int i = 0; i < dests.size(); i++) {
         if (!type.matches(dests.get(i))) continue;
         // The break stops the scan once the moved entry is found; the previous entry of the same
         // type was already recorded on an earlier pass.
         if (dlIndex == index) { // Current implies swap with previous
            currIndex = i;
            break;
         }
         if (dlIndex == index - 1) { // Previous implies swap with current
            prevIndex = i;
         }
         dlIndex++;
      }

      // The settings list is written back only when both positions were found, so an inconsistent
      // list leaves the stored order unchanged.
      if (prevIndex >= 0 && currIndex >= 0) {
         dests.add(prevIndex, dests.remove(currIndex));
         settings.setDestinationList(dests);
      }
   }

   /**
    * Mirror of moveDestinationUp. The moved entry is removed and inserted at the next entry's old
    * index, which after the removal places it just after that entry. Example: dests [A, G, B, C]
    * with index 0 gives currIndex 0 and nextIndex 2, and the result is [G, B, A, C]; the default
    * order becomes B, A, C.
    */
   private void moveDestinationDown(int index, JBSetDestinationPanel$DestListType type) {
      DestinationSettings settings = getDestinationSettings();
      if (settings == null) return;

      List<AbstractDestination> dests = settings.getDestinationList();

      DestinationOrderPanel list = getDestList(type);
      // Rejects the last row and a negative index. The size check uses the full stored list, which
      // also counts entries of the other type.
      if (index < 0 || index >= list.getItemCount() - 1 || index >= dests.size() - 1)
         return;

      // Move one level down
      list.moveDown(index);

      // Adjust the settings
      int currIndex = -1;
      int nextIndex = -1;
      int dlIndex = 0;
      // There is no break at the current entry, because the next entry of the same type still has
      // to be found; that break comes in the later branch.
      for (int i = 0; i < dests.size(); i++) {
         if (!type.matches(dests.get(i))) continue;
         if (dlIndex == index) { // Current implies swap with next
            currIndex = i;
         }
         if (dlIndex == index + 1) { // Next implies swap with current
            nextIndex = i;
            break;
         }
         dlIndex++;
      }

      if (currIndex >= 0 && nextIndex >= 0) {
         dests.add(nextIndex, dests.remove(currIndex));
         settings.setDestinationList(dests);
      }
   }

   /**
    * Returns false when no set or settings are loaded. It throws with a bundle message when the
    * set has no default destination, or when document export is disabled and no document-copy
    * destination exists; on either throw nothing has been written yet.
    */
   @Override
   public boolean saveSettings() throws Exception {
      DestinationSettings settings = getDestinationSettings();
      if (currentBackupSet == null || settings == null)
         return false;

      if (settings.getDestinationList().stream().noneMatch(JBSetDestinationPanel$DestListType.DEFAULT::matches))
         throw new Exception(Messages.messageBundle.getMessage("NO_DESTINATION_FOUND"));

      // Disable GWS doc backup by export (must have alternative GWS destination)
      boolean visible = disableDocExportCheck.isVisible();
      // The checkbox counts only while visible, so a hidden, stale check state never blocks
      // saving.
      boolean disableDocExport = visible && disableDocExportCheck.isSelected();
      if (disableDocExport && settings.getDestinationList().stream().noneMatch(JBSetDestinationPanel$DestListType.GWS_DOC_COPY::matches))
         throw new Exception(ObxResources.resources.getMessage("NO_GWS_DOC_COPY_DEST_FOUND"));

      // 1 is the default, but the level is stored only when the concurrency panel is visible, so
      // hidden sets keep their stored level.
      int level = 1;
      if (concurrencyPanel.isVisible())
         level = getConcurrencyLevel();

      // Destination Mode
      if (concurrencyPanel.isVisible())
         settings.setConcurrencyLevel(level);

      // Encryption settings are created only for a new set that can run direct.
      if (BackupSetHandler.isNewBackupSet(currentBackupSet) && BackupSetHandler.isRunDirectAvailable(currentBackupSet)) {
         BackupSetHandler.createEncryptionSettings(currentBackupSet);
      }

      // Disable Google Workspace document backup by export
      if (visible) {
         GoogleWorkspaceSettings googleSettings = getGoogleWorkspaceSettings();
         if (googleSettings != null) {
            googleSettings.setDisableBackupDocByExport(disableDocExport);
         }
      }

      return true;
   }

   @Override
   protected boolean isBackupSetChanged(BackupSet currBS) {
      if (super.isBackupSetChanged(currBS) || currBS == null || backupSetCopy == null) return true;

      // Checking for GoogleWorkspace
      String bsType = backupSetCopy.getType();

      if (!"Google Workspace".equals(bsType))
         return false;

      return !backupSetCopy.getGwsShortcutSettings().equals(currBS.getGwsShortcutSettings()) ||
         !ListUtil.isEqual(backupSetCopy.getSelectedSourceList(), currBS.getSelectedSourceList()) ||
         !ListUtil.isEqual(backupSetCopy.getDeselectedSourceList(), currBS.getDeselectedSourceList());
   }

   @Override
   protected void reloadSettings() {
      if (currentBackupSet == null) return;

      boolean visible;
      boolean runOnServer = !currentBackupSet.isRunOnClient();
      boolean newBackupSet = BackupSetHandler.isNewBackupSet(currentBackupSet);
      // Starts from the edition's concurrency support; the two database types below are then
      // excluded.
      boolean isFileBackupSet = ProjectInfo.getEdition().isConcurrentBackupSupported();
      String bsType = currentBackupSet.getType();
      boolean isGwsBackupSet = "Google Workspace".equals(bsType);

      // If Oracle/Tibero, set it to false
      if (null != bsType && ("Tibero Database Server".equals(bsType) || "Oracle Database Server".equals(bsType))) {
         isFileBackupSet = false;
      }

      // Concurrency is not available for Run On Server
      visible = !runOnServer && isFileBackupSet;
      concurrencyPanel.setVisible(visible);

      // Sets that run on the server get a read-only destination list. Nothing here enables it
      // again when a client set is loaded later.
      if (runOnServer) {
         PrivilegeChecker.setComponentEnabled(destList, false);
      }

      // Google Workspace Settings
      visible = isGwsBackupSet && GoogleWorkspaceHelper.isDisableDocExportSupported(currentBackupSet);
      disableDocExportCheck.setVisible(visible);
      gwsSection.setVisible(isGwsBackupSet && (visible || !newBackupSet));

      updateTitle(isGwsBackupSet);

      // For a new set that supports it, the document-copy destination is ensured before loading,
      // so it appears in the Google Workspace list. Any failure is rethrown unchecked.
      if (visible && newBackupSet) {
         try {
            com.ixdaria.obx.core.profile.BackupSetHandler.ensureGwsDocCopyDestination(currentBackupSet, currentBackupSet.getProjectInfo()); // prepareDocCopySettings = ensureGwsDocCopyDestination
         } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
         }
      }

      // Populate content
      loadSettings(getDestinationSettings(), newBackupSet);
   }

   @Override
   protected String getPrivilegeId() {
      return PrivilegeConstant$Privilege.DestinationSettings.getID();
   }

   /**
    * A new set needs the NewBackupSetDestination privilege as well as the page's own privilege.
    */
   @Override
   protected boolean isPrivileged() {
      boolean allowed = super.isPrivileged();
      if (BackupSetHandler.isNewBackupSet(currentBackupSet)) {
         allowed &= PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
      }
      return allowed;
   }

   @Override
   protected void setControlsEnabled(boolean enable) {
      backupModeCombo.setEnabled(enable);
      maxConcurrentCombo.setEnabled(enable);
      destList.setEnabled(enable);
      gwsAccountList.setEnabled(enable);
      setMoveButtonsEnabled(enable);
   }

   /**
    * Rebuilds both sections so their bodies sit in a FixedWidthPanel centred by a GridBagLayout
    * wrapper. removeAll first detaches the bodies added by createComponents, so none sits in two
    * parents.
    */
   protected void initLayout() {
      setBorder(null);

      // Setup destination section
      destinationSection.removeAll();
      destinationSection.setLayout(new BorderLayout());
      JPanel wrapper = new JPanel();
      wrapper.setLayout(new GridBagLayout());
      wrapper.setOpaque(false);

      FixedWidthPanel fw = new FixedWidthPanel();
      GridBagConstraints wConstraints = new GridBagConstraints();
      wConstraints.fill = GridBagConstraints.VERTICAL;
      wConstraints.weightx = 1.;
      wConstraints.weighty = 1.;
      fw.setLayout(new BorderLayout());
      fw.add(destBody, BorderLayout.CENTER);
      wrapper.add(fw, wConstraints);

      // Title
      if (destTitleLabel != null) {
         // The page title copies the text, font and colour of destTitleLabel, so it matches the
         // wording set by updateTitle at the time this runs.
         TitleLabel title = new TitleLabel();
         title.setText(destTitleLabel.getText());
         title.setFont(destTitleLabel.getFont()); // setLabelStyle(getLabelStyle()): the title takes the destination title's look (font and colour of the built TextLabel)
         title.setTextColor(destTitleLabel.getTextColor());
         title.setHorizontalAlignment(SwingConstants.CENTER);
         // The 43-pixel bottom gap separates the page title from the section content.
         title.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
         add(title, BorderLayout.NORTH);

         if (destTitleLabel.isVisible())
            destTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
      }
      destinationSection.add(wrapper, BorderLayout.CENTER);

      // Setup GWS section
      gwsSection.removeAll();
      gwsSection.setLayout(new BorderLayout());
      JPanel gwsWrapper = new JPanel();
      gwsWrapper.setLayout(new GridBagLayout());
      gwsWrapper.setOpaque(false);

      FixedWidthPanel gwsfw = new FixedWidthPanel();
      GridBagConstraints gwswConstraints = new GridBagConstraints();
      gwswConstraints.fill = GridBagConstraints.VERTICAL;
      gwswConstraints.weightx = 1.;
      gwswConstraints.weighty = 1.;
      gwsfw.setLayout(new BorderLayout());
      gwsfw.add(gwsContentPanel, BorderLayout.CENTER);
      gwsWrapper.add(gwsfw, gwswConstraints);

      gwsSection.add(gwsWrapper, BorderLayout.CENTER);
   }

   /**
    * Builds the component tree. contentPanel is a GridBagLayout column with the destination
    * section in row 0, the Google Workspace section in row 1 and bottomFiller in row 2. The texts
    * set here are placeholders that applyLocalizedText replaces.
    */
   private void createComponents() {
      scrollPane = new ScrollPane();
      contentPanel = new ContentPanel();
      destinationSection = new JPanel();
      destBody = new JPanel();
      destHeaderPanel = new JPanel();
      destTitleLabel = new NoteLabel();
      concurrencyPanel = new JPanel();
      backupModePanel = new JPanel();
      backupModeLabel = new TextLabel();
      backupModeCombo = new ComboField();
      maxConcurrentPanel = new JPanel();
      maxConcurrentLabel = new TextLabel();
      maxConcurrentCombo = new ComboField();
      destListWrapper = new JPanel();
      existingDestLabel = new TextLabel();
      destListPanel = new JPanel();
      destList = new DestinationOrderPanel();
      moveButtonsPanel = new JPanel();
      moveUpButton = new IxdariaArrowButton(1);
      moveDownButton = new IxdariaArrowButton();
      disableDocExportCheck = new CheckBox();
      gwsSection = new JPanel();
      gwsContentPanel = new JPanel();
      gwsTitlePanel = new JPanel();
      gwsTitleLabel = new NoteLabel();
      gwsDescriptionLabel = new HintsTextArea();
      gwsAccountsPanel = new JPanel();
      existingAccountsLabel = new TextLabel();
      gwsAccountList = new DestinationOrderPanel();
      // Grows in height only; with weighty 1 in row 2 it takes the spare space below the two
      // sections.
      bottomFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 32767));

      setOpaque(false);
      setLayout(new BorderLayout());

      // No horizontal scrolling, so content wraps to the viewport width.
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
      contentPanel.setLayout(new GridBagLayout());

      destinationSection.setOpaque(false);
      destinationSection.setLayout(new BorderLayout());

      destBody.setOpaque(false);
      destBody.setLayout(new BorderLayout());

      destHeaderPanel.setOpaque(false);
      destHeaderPanel.setLayout(new BorderLayout());

      destTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
      destTitleLabel.setForeground(titleColor);
      destTitleLabel.setText("Destination");
      destHeaderPanel.add(destTitleLabel, BorderLayout.PAGE_START);

      concurrencyPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 19, 0));
      concurrencyPanel.setOpaque(false);
      concurrencyPanel.setLayout(new BorderLayout());

      backupModePanel.setOpaque(false);

      GridBagLayout backupModePanelLayout = new GridBagLayout();
      backupModePanelLayout.columnWidths = new int[] { 0 };
      // Row 1 is a 4-pixel gap between the label in row 0 and the combo in row 2.
      backupModePanelLayout.rowHeights = new int[] { 0, 4, 0 };
      backupModePanel.setLayout(backupModePanelLayout);

      backupModeLabel.setText("Backup mode");
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_START;
      gridBagConstraints.weightx = 1.0;
      backupModePanel.add(backupModeLabel, gridBagConstraints);

      // Mode changes show or hide the maximum combo through onBackupModeChanged.
      backupModeCombo.addItemListener(this::onBackupModeChanged); // the closure classes of this 008 copy are missing: its own handlers

      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
      backupModePanel.add(backupModeCombo, gridBagConstraints1);

      concurrencyPanel.add(backupModePanel, BorderLayout.PAGE_START);

      maxConcurrentPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
      maxConcurrentPanel.setOpaque(false);

      GridBagLayout maxConcurrentPanelLayout = new GridBagLayout();
      maxConcurrentPanelLayout.columnWidths = new int[] { 0 };
      maxConcurrentPanelLayout.rowHeights = new int[] { 0, 4, 0 };
      maxConcurrentPanel.setLayout(maxConcurrentPanelLayout);

      maxConcurrentLabel.setText("Maximum concurrent backup destinations");
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
      gridBagConstraints2.weightx = 1.0;
      maxConcurrentPanel.add(maxConcurrentLabel, gridBagConstraints2);

      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
      maxConcurrentPanel.add(maxConcurrentCombo, gridBagConstraints3);

      concurrencyPanel.add(maxConcurrentPanel, BorderLayout.CENTER);

      destHeaderPanel.add(concurrencyPanel, BorderLayout.CENTER);

      destBody.add(destHeaderPanel, BorderLayout.NORTH);

      destListWrapper.setOpaque(false);
      destListWrapper.setLayout(new BorderLayout());

      existingDestLabel.setText("Existing destinations");
      destListWrapper.add(existingDestLabel, BorderLayout.NORTH);

      destListPanel.setOpaque(false);
      destListPanel.setLayout(new BorderLayout());

      destList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
      destList.setAddLabel("Add new destination / group");

      destListPanel.add(destList, BorderLayout.CENTER);

      moveButtonsPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 0));
      moveButtonsPanel.setOpaque(false);

      GridBagLayout moveButtonsPanelLayout = new GridBagLayout();
      // Column 1 is a 5-pixel gap between the up button in column 0 and the down button in column
      // 2.
      moveButtonsPanelLayout.columnWidths = new int[] { 0, 5, 0 };
      moveButtonsPanelLayout.rowHeights = new int[] { 0 };
      moveButtonsPanel.setLayout(moveButtonsPanelLayout);

      moveUpButton.setBorder(null);
      moveUpButton.addActionListener(this::onMoveUp);

      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 0;
      gridBagConstraints4.anchor = GridBagConstraints.LINE_START;
      moveButtonsPanel.add(moveUpButton, gridBagConstraints4);

      moveDownButton.setBorder(null);
      moveDownButton.addActionListener(this::onMoveDown);

      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 2;
      gridBagConstraints5.gridy = 0;
      gridBagConstraints5.anchor = GridBagConstraints.LINE_START;
      // weightx 1 gives the spare width to the down button's column, so both buttons stay at the
      // left edge.
      gridBagConstraints5.weightx = 1.0;
      moveButtonsPanel.add(moveDownButton, gridBagConstraints5);

      destListPanel.add(moveButtonsPanel, BorderLayout.SOUTH);

      destListWrapper.add(destListPanel, BorderLayout.CENTER);

      destBody.add(destListWrapper, BorderLayout.CENTER);

      disableDocExportCheck.setText("Disable backup Google Workspace documents by export");
      destBody.add(disableDocExportCheck, BorderLayout.SOUTH);

      destinationSection.add(destBody, BorderLayout.CENTER);

      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 0;
      gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints10.anchor = GridBagConstraints.NORTH;
      gridBagConstraints10.weightx = 1.0;
      contentPanel.add(destinationSection, gridBagConstraints10);

      gwsSection.setOpaque(false);
      gwsSection.setLayout(new BorderLayout());

      gwsContentPanel.setOpaque(false);
      gwsContentPanel.setLayout(new BorderLayout());

      gwsTitlePanel.setOpaque(false);
      gwsTitlePanel.setLayout(new BorderLayout());

      gwsTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
      gwsTitleLabel.setForeground(titleColor);
      gwsTitleLabel.setText("Destination for Google Docs, Sheets and Slides, etc.");
      gwsTitlePanel.add(gwsTitleLabel, BorderLayout.NORTH);

      gwsDescriptionLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 19, 0));
      gwsDescriptionLabel.setText("Lossless backup of Google Workspace documents is not supported through export. You can add alternate account(s) to store backup copies of these documents without data loss. Please note that documents in source will be shared briefly to the account(s) to allow copying.");
      gwsTitlePanel.add(gwsDescriptionLabel, BorderLayout.CENTER);

      gwsContentPanel.add(gwsTitlePanel, BorderLayout.NORTH);

      gwsAccountsPanel.setOpaque(false);
      gwsAccountsPanel.setLayout(new BorderLayout());

      existingAccountsLabel.setText("Existing accounts");
      gwsAccountsPanel.add(existingAccountsLabel, BorderLayout.NORTH);

      gwsAccountList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
      gwsAccountList.setAddLabel("Add new account");
      gwsAccountsPanel.add(gwsAccountList, BorderLayout.CENTER);

      gwsContentPanel.add(gwsAccountsPanel, BorderLayout.CENTER);

      gwsSection.add(gwsContentPanel, BorderLayout.CENTER);

      // Same fill and weight as row 0, matching setSectionWeight(0, ...) in initDefaults.
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 1;
      gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints11.anchor = GridBagConstraints.NORTH;
      gridBagConstraints11.weightx = 1.0;
      contentPanel.add(gwsSection, gridBagConstraints11);

      GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
      gridBagConstraints12.gridx = 0;
      gridBagConstraints12.gridy = 2;
      gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints12.weighty = 1.0;
      contentPanel.add(bottomFiller, gridBagConstraints12);

      scrollPane.setViewportView(contentPanel);

      add(scrollPane, BorderLayout.CENTER);
   }

   /**
    * Move buttons act only on the default list. Buttons are recomputed afterwards because the
    * selected row has changed position.
    */
   private void onMoveUp(ActionEvent e) {
      moveDestinationUp(getDestList(JBSetDestinationPanel$DestListType.DEFAULT).getSelectedIndex(), JBSetDestinationPanel$DestListType.DEFAULT);
      updateMoveButtons();
   }

   private void onMoveDown(ActionEvent e) {
      moveDestinationDown(getDestList(JBSetDestinationPanel$DestListType.DEFAULT).getSelectedIndex(), JBSetDestinationPanel$DestListType.DEFAULT);
      updateMoveButtons();
   }

   /**
    * A combo change fires a deselect event and then a select event, so only the select event acts,
    * once per change.
    */
   private void onBackupModeChanged(ItemEvent e) {
      if (e.getStateChange() != ItemEvent.SELECTED) {
         return;
      }

      updateMaxConcurrentVisibility();
   }

   /**
    * Keyed by the destination settings, which is null while no set is loaded.
    */
   @Override
   protected Key getKey() {
      return getDestinationSettings();
   }
}
