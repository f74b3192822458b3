/*
 * Builds and runs a Swing form that creates or edits one file filter of a backup set. The form
 * holds a name, an include/exclude mode, a match type with a list of patterns, a top directory,
 * and whether files and/or folders are affected. The private constructor fixes the order of work:
 * it builds the components, localises the labels and attaches listeners, then copies an existing
 * filter's values into the widgets or generates a free name, and last may restrict the popup
 * through a privilege check. save reads the widgets back, validates them, writes them into the
 * edited filter or a new one, and reports either an added or a changed filter to the change
 * listener. The filter type chooses between a continuous-backup exclude filter (FileCDPFilter,
 * mode section hidden) and an ordinary include/exclude Filter, and protected hooks let subclasses
 * replace the popup, pattern list, labels and new-filter kind.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.AbstractFilter; // the panel edits any AbstractFilter (M365 filters are AbstractFilters, not Filters: JBSetOffice365FilterItemPanel/JBSetFilterContentPanel pass them)
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * BACKUP_SETS_SECTION_COLOR, used unqualified in createComponents, is not a JPanel member and no
 * static import is present, so it reaches this class through the RestorePanel interface.
 */
public class JBSetFilterItemPanel extends JPanel implements RestorePanel {
   protected FilterOption noPatternOption = new FilterOption("NULL", Messages.messages.getMessage("NO_PATTERN_DEFINED"));
   /**
    * Order matters: index 0 is START_WITH, 1 is CONTAIN and 2 is END_WITH, so setupDefaults'
    * setSelectedIndex(2) makes "ends with" the default, and getPatternType returns the value of
    * whichever option is selected.
    */
   protected FilterOption[] typeOptions = new FilterOption[]{new FilterOption("START_WITH", Messages.messages.getMessage("STARTS_WITH")), new FilterOption("CONTAIN", Messages.messages.getMessage("CONTAINS")), new FilterOption("END_WITH", Messages.messages.getMessage("ENDS_WITH"))};
   /**
    * The filter being edited, or null for a new one. It decides the header text, the filter save
    * writes into, and whether save reports onFilterAdded or onFilterChanged.
    */
   AbstractFilter filter;
   /**
    * Sibling filters searched by name for uniqueness; when null, findFilterByName finds nothing,
    * so no name counts as in use.
    */
   private List<? extends AbstractFilter> filterList = null;
   /**
    * May be null; every use is guarded. It receives onFilterAdded for a new filter,
    * onFilterChanged for an edited one, and the pattern list's change events forwarded by
    * addListeners.
    */
   protected BackupSetWrapper changeListener;
   /**
    * EXCLUDE_FILTER switches the header and all-drives texts, hides the mode section and makes
    * save create a FileCDPFilter; it must be set before initUi because setupDefaults and
    * refreshLabels read it.
    */
   private JBSetFilterItemPanel$FilterType filterType;
   protected MainController parentWindow;
   protected BackupSet backupSet;
   /**
    * Created in setupDefaults, so it stays null until initComponents has run; showPopup and
    * checkSourcePrivilege both dereference it.
    */
   private JBSetFilterItemPanel$JBSetFilterItemPopupPanel popupPanel;
   private ButtonGroup filterModeButtonGroup;
   private JIxdariaScrollPane scrollPane;
   private JIxdariaScrollablePanel scrollablePanel;
   private JIxdariaRadioButton allDrivesRadio;
   private JIxdariaCheckBox excludeUnmatchedBox;
   private JIxdariaCheckBox folderBox;
   private JIxdariaCheckBox fileBox;
   private JIxdariaTextLabel applyToLabel;
   protected JPanel jApplyToPanel;
   private JPanel jBackupFilterContentPanel;
   protected JIxdariaTextLabel existingPatternsLabel;
   private JIxdariaRadioButton excludeRadio;
   private JIxdariaRadioButton includeRadio;
   protected JPanel jFilterModePanel;
   private JPanel jFilterPanel;
   protected JBSetFilterPatternListPanel patternListPanel;
   private JPanel jFilterPatternPanel;
   private JSubTitleLabel subTitleLabel;
   private JFixedWidthPanel fixedWidthPanel;
   private JIxdariaTextLabel nameLabel;
   private JPanel jNamePanel;
   private JIxdariaTextField nameField;
   private JPanel jOtherDriveOptionPanel;
   private JIxdariaRadioButton thisFolderRadio;
   private JFilePathItem topDirPathItem;
   private JPanel jPatternMatchingPanel;
   private JIxdariaTextLabel matchLabel;
   private JIxdariaRadioButton regExpRadio;
   private JIxdariaTextLabel forEachLabel;
   private JPanel jSubTitleNamePanel;
   private JPanel jTopDirApplyToPanel;
   protected JIxdariaTextLabel applyFilterLabel;
   protected JPanel jTopDirPanel;
   private JIxdariaComboBox typeComboBox;
   protected JPanel jTypeRegExpPanel;
   private JPanel jTypeTextInnerPanel;
   private JPanel jTypeTextPanel;
   private JIxdariaRadioButton simpleComparisonRadio;
   protected ButtonGroup patternTypeButtonGroup;
   private ButtonGroup topDirButtonGroup;

   /**
    * Passes a null filter, so this form always creates a new include/exclude filter.
    */
   public JBSetFilterItemPanel(MainController parentWindow, BackupSet backupSet, BackupSetWrapper changeListener, List<? extends AbstractFilter> filterList) {
      this(parentWindow, backupSet, changeListener, filterList, (AbstractFilter)null, JBSetFilterItemPanel$FilterType.INCLUDE_EXCLUDE_FILTER);
   }

   public JBSetFilterItemPanel(MainController parentWindow, BackupSet backupSet, BackupSetWrapper changeListener, List<? extends AbstractFilter> filterList, JBSetFilterItemPanel$FilterType filterType) {
      this(parentWindow, backupSet, changeListener, filterList, (AbstractFilter)null, filterType);
      // Runs after the whole build, so this visibility wins over the one setupDefaults chose; the
      // mode section shows only for INCLUDE_EXCLUDE_FILTER.
      this.jFilterModePanel.setVisible(filterType == JBSetFilterItemPanel$FilterType.INCLUDE_EXCLUDE_FILTER);
   }

   public JBSetFilterItemPanel(MainController parentWindow, BackupSet backupSet, BackupSetWrapper changeListener, List<? extends AbstractFilter> filterList, AbstractFilter filter) {
      // Infers the type from the filter's class: a FileCDPFilter is edited as a continuous-backup
      // exclude filter, and any other filter, including null, as include/exclude.
      this(parentWindow, backupSet, changeListener, filterList, filter, filter instanceof FileCDPFilter ? JBSetFilterItemPanel$FilterType.EXCLUDE_FILTER : JBSetFilterItemPanel$FilterType.INCLUDE_EXCLUDE_FILTER);
   }

   /**
    * Fields are stored before initUi because building the widgets reads filter and filterType.
    * load needs the widgets initUi creates, and checkSourcePrivilege needs the popupPanel that
    * setupDefaults makes, so these three calls must keep this order.
    */
   private JBSetFilterItemPanel(MainController parentWindow, BackupSet backupSet, BackupSetWrapper changeListener, List<? extends AbstractFilter> filterList, AbstractFilter filter, JBSetFilterItemPanel$FilterType filterType) {
      this.popupPanel = null;
      this.filterType = JBSetFilterItemPanel$FilterType.INCLUDE_EXCLUDE_FILTER;
      this.parentWindow = parentWindow;
      this.filter = filter;
      this.changeListener = changeListener;
      this.filterList = filterList;
      this.filterType = filterType;
      this.backupSet = backupSet;
      this.initUi();
      this.load(filter);
      this.checkSourcePrivilege(backupSet, filter);
   }

   private void initUi() {
      // A failure while building is only printed, and the constructor still goes on to load and
      // the privilege check.
      try {
         this.initComponents();
         this.refreshLabels();
         this.addListeners();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Builds the components and sets their defaults. Subclasses (the Microsoft 365 filter panel) call
    * super first, then add or hide their own parts; runs before refreshLabels and load.
    */
   protected void initComponents() {
      // Defaults touch components, so creation must come first.
      this.createComponents();
      this.setupDefaults();
   }

   /** The popup that shows this panel (subclasses give their own help page). */
   protected JBSetFilterItemPanel$JBSetFilterItemPopupPanel createPopupPanel() {
      return new JBSetFilterItemPanel$JBSetFilterItemPopupPanel(this, this.parentWindow, this);
   }

   /** The list of pattern rows (subclasses may make rows of another kind). */
   protected JBSetFilterPatternListPanel createPatternListPanel() {
      return new JBSetFilterPatternListPanel();
   }

   private void setupDefaults() {
      // Created through the overridable hook, so a subclass's own popup is in place before
      // checkSourcePrivilege uses it.
      this.popupPanel = this.createPopupPanel();
      this.topDirPathItem.setPathColumns(377);
      this.typeComboBox.setModel(new DefaultComboBoxModel<>(this.typeOptions));
      this.typeComboBox.setSelectedIndex(2);
      // Exclude filters hide the include/exclude section.
      this.jFilterModePanel.setVisible(!this.isExcludeFilter());
      // The path field starts disabled because "all drives" is preselected; selecting "This folder
      // only" enables it through its item listener.
      this.setTopDirEnabled(false);
   }

   /**
    * Replaces the English placeholder texts set in createComponents with localised messages. The
    * header and all-drives texts depend on filter and filterType, and the last call picks the
    * unmatched-box wording from the current mode.
    */
   public void refreshLabels() {
      this.setHeaderText(this.getFilterTypeText());

      this.allDrivesRadio.setText(this.isExcludeFilter() ? Messages.messages.getMessage("ALL_SELECTED_SOURCES") : Messages.messages.getMessage("ALL_HARD_DISK_DRIVES"));
      this.nameLabel.setText(Messages.messages.getMessage("NAME"));
      this.forEachLabel.setText(Messages.messages.getMessage("FOR_EACH_MATCHED_FILES_OR_FOLDERS"));
      this.includeRadio.setText(Messages.messages.getMessage("INCLUDE_THEM"));
      this.excludeRadio.setText(Messages.messages.getMessage("EXCLUDE_THEM"));
      this.matchLabel.setText(this.getPatternTypeText());
      this.simpleComparisonRadio.setText(Messages.messages.getMessage("SIMPLE_COMPARISON"));
      this.regExpRadio.setText(Messages.messages.getMessage("REGULAR_EXPRESSION_UNIX_STYLE"));
      this.existingPatternsLabel.setText(Messages.messages.getMessage("EXISTING_PATTERNS_TO_MATCH"));
      this.applyFilterLabel.setText(Messages.messages.getMessage("APPLY_THIS_FILTER_TO_ALL_FILES_OR_FOLDER_IN"));
      this.thisFolderRadio.setText(Messages.messages.getMessage("THIS_FOLDER_ONLY"));
      this.applyToLabel.setText(Messages.messages.getMessage("APPLY_TO"));
      this.fileBox.setText(Messages.messages.getMessage("FILE"));
      this.folderBox.setText(Messages.messages.getMessage("FOLDER"));
      this.topDirPathItem.setButtonText( // setButtonTitle: JFilePathItem's buttonText is the chooser dialog title
         Messages.messages.getMessage("FILE_CHOOSER_TITLE", new Object[]{Messages.messages.getMessage("TOP_DIRECTORY")}));
      this.topDirPathItem.setBrowseText(Messages.messages.getMessage("CHANGE"));
      this.patternListPanel.setAddButtonText(); // refreshLabels: the list panel's only label is its add button
      this.updateExcludeUnmatchedText();
   }

   /** The header: new or existing, backup filter or continuous-backup exclude filter. */
   protected String getFilterTypeText() {
      // Four cases: null filter with exclude type gives the new continuous-backup header, null
      // with include/exclude gives the new backup filter header, and an existing filter gives the
      // matching header without "new".
      if (this.filter == null) {
         return this.isExcludeFilter() ? Messages.messages.getMessage("NEW_CONTINUOUS_BACKUP_EXCLUDE_FILTER") : Messages.messages.getMessage("NEW_BACKUP_FILTER");
      } else {
         return this.isExcludeFilter() ? Messages.messages.getMessage("CONTINUOUS_BACKUP_EXCLUDE_FILTER") : Messages.messages.getMessage("BACKUP_FILTER");
      }
   }

   /** The label over the pattern-type choices. */
   protected String getPatternTypeText() {
      return Messages.messages.getMessage("MATCH_FILE_OR_FOLDER_NAMES_BY");
   }

   private void addListeners() {
      // Forwards edits made in the pattern rows to the outer change listener, checking it for null
      // on each event; onFilterAdded is left empty here.
      this.patternListPanel.setChangeListener(new BackupSetWrapper() {
         public void onFilterChanged() {
            if (JBSetFilterItemPanel.this.changeListener != null) {
               JBSetFilterItemPanel.this.changeListener.onFilterChanged();
            }

         }

         public void onFilterAdded(Filter filter) {
         }
      });
   }

   private void setTopDirEnabled(boolean enabled) {
      this.topDirPathItem.setEnabled(enabled);
   }

   /**
    * Called when the file box is unchecked, so that at least one of the two boxes stays checked.
    */
   private void selectFolderOnly() {
      this.folderBox.setSelected(true);
   }

   /**
    * Called when the folder box is unchecked, the mirror of selectFolderOnly.
    */
   private void selectFileOnly() {
      this.fileBox.setSelected(true);
   }

   /**
    * Only the comparison combo box is affected; the pattern-type radios are switched by
    * setTypeOptionsEnabled.
    */
   private void setPatternTypeEnabled(boolean enabled) {
      this.typeComboBox.setEnabled(enabled);
   }

   /** Enables the pattern-type choices (simple comparison / regular expression radios). */
   protected void setTypeOptionsEnabled(boolean enabled) {
      this.simpleComparisonRadio.setEnabled(enabled);
      this.regExpRadio.setEnabled(enabled);
   }

   /** Gives the pattern-type radios the same row height (keeps their width). */
   protected void setTypeOptionHeight(int height) {
      this.simpleComparisonRadio.setPreferredSize(new Dimension(this.simpleComparisonRadio.getPreferredSize().width, height));
      this.regExpRadio.setPreferredSize(new Dimension(this.regExpRadio.getPreferredSize().width, height));
   }

   /**
    * Turns the name-comparison option (starts with / contains / ends with) on or off; on only while
    * simple comparison is the selected pattern type, as the radio listeners keep it.
    */
   protected void updatePatternOptions(boolean enabled) {
      // Example: with enabled true but the regular-expression radio selected, the combo stays
      // disabled.
      this.setPatternTypeEnabled(enabled && this.simpleComparisonRadio.isSelected());
   }

   /**
    * The single checkbox offers the opposite of the chosen mode: with include selected it reads
    * "exclude all unmatched", with exclude it reads "include all unmatched". save stores its state
    * as the filter's only flag either way.
    */
   private void updateExcludeUnmatchedText() {
      if (this.includeRadio.isSelected()) {
         this.excludeUnmatchedBox.setText(Messages.messages.getMessage("EXCLUDE_ALL_UNMATCHED_FILES_OR_FOLDERS"));
      } else {
         this.excludeUnmatchedBox.setText(Messages.messages.getMessage("INCLUDE_ALL_UNMATCHED_FILES_OR_FOLDERS"));
      }

   }

   /**
    * Does nothing here.
    */
   protected void onReset() {
   }

   final boolean isExcludeFilter() {
      return this.filterType == JBSetFilterItemPanel$FilterType.EXCLUDE_FILTER;
   }

   public void setHeaderText(String text) {
      this.subTitleLabel.setText(text);
   }

   /**
    * An empty string stands for "all drives/sources". Otherwise the path field's text is returned
    * as typed, which may itself be empty.
    */
   protected String getTopDirPath() {
      String path = "";
      if (this.allDrivesRadio.isSelected()) {
         return path;
      } else {
         path = this.topDirPathItem.getPath();
         return path;
      }
   }

   /**
    * A null filter or an empty top directory selects "all drives"; the radios' item listeners then
    * disable or enable the path field to match.
    */
   protected void loadTopDir(AbstractFilter filter) {
      String topDir = "";
      if (filter != null) {
         topDir = filter.getTopDir();
      }

      if (topDir.equals("")) {
         this.allDrivesRadio.setSelected(true);
      } else {
         this.thisFolderRadio.setSelected(true);
         this.topDirPathItem.setPath(topDir);
      }

   }

   protected boolean isApplyToFile() {
      return this.fileBox.isSelected();
   }

   /**
    * A new filter defaults to applying to files; loadApplyToFolder defaults folders to off.
    */
   protected void loadApplyToFile(AbstractFilter filter) {
      boolean applyToFile = true;
      if (filter != null) {
         applyToFile = filter.isApplyToFile();
      }

      this.fileBox.setSelected(applyToFile);
   }

   protected boolean isApplyToFolder() {
      return this.folderBox.isSelected();
   }

   /**
    * Runs after loadApplyToFile. Example: a filter with applyToFile false and applyToDir true
    * first unchecks the file box, whose listener checks the folder box, and this line then keeps
    * it checked.
    */
   protected void loadApplyToFolder(AbstractFilter filter) {
      boolean applyToDir = false;
      if (filter != null) {
         applyToDir = filter.isApplyToDir();
      }

      this.folderBox.setSelected(applyToDir);
   }

   /**
    * The regular-expression radio yields "CUSTOM". Otherwise the selected option's value is used,
    * falling back to "END_WITH" when the combo holds no FilterOption.
    */
   protected String getPatternType() {
      String type = "END_WITH";
      if (this.regExpRadio.isSelected()) {
         type = "CUSTOM";
         return type;
      } else {
         Object selectedItem = this.typeComboBox.getSelectedItem();
         if (selectedItem instanceof FilterOption) {
            type = ((FilterOption)selectedItem).getValue();
         }

         return type;
      }
   }

   /**
    * "CUSTOM" selects the regex radio. Any other type selects simple comparison and its combo
    * entry. An unknown type such as "XYZ" gives index -1 and falls back to the END_WITH entry,
    * index 2.
    */
   protected void loadPatternType(AbstractFilter filter) {
      String type = "END_WITH";
      if (filter != null) {
         type = filter.getType();
      }

      if ("CUSTOM".equals(type)) {
         // Selecting the radio fires its item listener, which disables the comparison combo.
         this.regExpRadio.setSelected(true);
      } else {
         this.simpleComparisonRadio.setSelected(true);
         int index = FilterOption.indexOf(this.typeOptions, type);
         if (index == -1) {
            index = FilterOption.indexOf(this.typeOptions, "END_WITH");
         }

         if (index != -1) {
            this.typeComboBox.setSelectedIndex(index);
         }
      }

   }

   /**
    * Returns the rows' patterns as the list panel builds them; save rejects a null or empty
    * result.
    */
   protected ArrayList getPatternList() {
      return this.patternListPanel.getPatterns();
   }

   protected void loadPatterns(AbstractFilter filter) {
      // Cleared first so a repeated load does not duplicate rows.
      this.patternListPanel.clearItems(); // clear: the list panel's clearItems
      if (filter != null) {
         for (Pattern pattern : filter.getPatternList()) {
            // Each row receives pattern.clone() rather than the filter's own Pattern object; save
            // later replaces the filter's list with the rows' patterns.
            this.addPattern(pattern.clone());
         }
      }

   }

   protected boolean isIncludeMode() {
      return this.includeRadio.isSelected();
   }

   /**
    * setSelected does not fire the radios' ActionListeners, which only react to clicks, so the
    * unmatched-box text is refreshed here explicitly.
    */
   protected void setIncludeMode(boolean include) {
      if (include) {
         this.includeRadio.setSelected(true);
      } else {
         this.excludeRadio.setSelected(true);
      }

      this.updateExcludeUnmatchedText();
   }

   protected boolean isExcludeUnmatched() {
      return this.excludeUnmatchedBox.isSelected();
   }

   /**
    * A new filter defaults to include mode with the unmatched box cleared.
    */
   protected void loadFilterMode(AbstractFilter filter) {
      boolean include = true;
      boolean only = false;
      if (filter != null) {
         include = filter.isInclude();
         only = filter.isOnly();
      }

      this.setIncludeMode(include);
      this.excludeUnmatchedBox.setSelected(only);
   }

   /**
    * Returns true after writing the filter. It returns false without writing only when Windows
    * authentication for a UNC top directory fails on an existing backup set. A blank name, a name
    * taken by another filter, or an empty pattern list throws an Exception carrying the localised
    * message, and nothing is written before all checks pass.
    */
   protected boolean save() throws Exception {
      AbstractFilter target = this.filter;
      if (this.filter == null) {
         // A new filter is created before validation because its ID is needed for the name check.
         target = this.getNewFilter();
      }

      String name = this.nameField.getText3().trim(); // getText: the uicomponent field's value reader
      if (name == null || "".equals(name)) {
         throw new Exception(Messages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
      } else if (this.isNameInUse(target.getID(), name)) {
         throw new Exception(Messages.messages.getMessage("THE_NAME_ALREADY_IN_USE"));
      } else {
         String topDir = this.getTopDirPath();
         if ("".equals(topDir.trim()) && this.thisFolderRadio.isSelected()) {
            ;
         }

         String type = this.getPatternType();
         boolean include = this.isIncludeMode();
         boolean only = this.isExcludeUnmatched();
         boolean applyToDir = this.isApplyToFolder();
         boolean applyToFile = this.isApplyToFile();
         ArrayList patterns = this.getPatternList();
         if (patterns != null && patterns.size() > 0) {
            // Only existing backup sets with a UNC top directory ask for Windows credentials; a
            // refused or failed check aborts the save.
            if (!BSetHandler.isNewBackupSet(this.backupSet) && BackupSet.isUNCPath(topDir) && !BSetHandler.verifyWindowsUserAuthentication(this.parentWindow, this.backupSet)) { // authenticateWindowsUser = the picked 008 BSetHandler's name
               return false;
            } else {
               // Every field is written only after all checks passed, so a rejected save leaves
               // the target unchanged.
               target.setName(name);
               target.setTopDir(topDir);
               target.setType(type);
               target.setInclude(include);
               target.setOnly(only);
               target.setApplyToDir(applyToDir);
               target.setApplyToFile(applyToFile);
               target.setPatternList(patterns);
               // A new filter is handed to the listener through onFilterAdded so it can be stored;
               // an edited one is already held by the caller, so only onFilterChanged is sent.
               if (this.changeListener != null) {
                  if (this.filter == null) {
                     this.changeListener.onFilterAdded(target);
                  } else {
                     this.changeListener.onFilterChanged();
                  }
               }

               return true;
            }
         } else {
            throw new Exception(Messages.messages.getMessage("NO_PATTERN_DEFINED"));
         }
      }
   }

   /**
    * Reports only for an existing filter; a new one is reported by save through onFilterAdded.
    */
   protected void notifyChanged() {
      if (this.changeListener != null && this.filter != null) {
         this.changeListener.onFilterChanged();
      }

   }

   /**
    * For a new filter only the name is filled; every other widget keeps the defaults from
    * createComponents and setupDefaults.
    */
   private void load(AbstractFilter filter) {
      if (filter == null) {
         this.nameField.setText(this.generateNewName());
      } else {
         this.nameField.setText(filter.getName());
         this.loadTopDir(filter);
         this.loadApplyToFile(filter);
         this.loadApplyToFolder(filter);
         this.loadPatternType(filter);
         this.loadPatterns(filter);
         this.loadFilterMode(filter);
      }
   }

   /**
    * Runs only when the application context reports OBC; the result of the SourceSettingsFilter
    * privilege check enables or disables the popup's reset control.
    */
   private void checkSourcePrivilege(BackupSet backupSet, AbstractFilter filter) {
      if (AppContext.getInstance().isOBC()) {
         boolean allowed = PrivilegeChecker.check(this, PrivilegeConstant$Privilege.SourceSettingsFilter.getID(), backupSet, filter);
         this.popupPanel.setResetEnabled(allowed); // setDeleteEnabled = the popup's setResetEnabled (its delete link)
      }
   }

   /**
    * Tries DefaultBackupSets.getFilterName(1), then (2) and so on, and returns the first name no
    * listed filter uses. A null id means any match counts as taken, and with a null filterList the
    * first candidate is returned.
    */
   protected String generateNewName() {
      int index = 1;

      String name;
      for(name = DefaultBackupSets.getFilterName(index++); this.isNameInUse((String)null, name); name = DefaultBackupSets.getFilterName(index++)) {
      }

      return name;
   }

   /**
    * Example: editing a filter with ID "a" named "X", where the list holds that same filter under
    * "X", is not in use; a new filter (id null) typing "X" is in use.
    */
   protected boolean isNameInUse(String id, String name) {
      AbstractFilter existing = this.findFilterByName(this.filterList, name);
      return existing != null && (id == null || !id.equals(existing.getID()));
   }

   /**
    * Returns the first exact, case-sensitive name match. A null list, or a null or empty name,
    * returns null without searching.
    */
   protected AbstractFilter findFilterByName(List<? extends AbstractFilter> filters, String name) {
      if (filters != null && name != null && !"".equals(name)) {
         for (AbstractFilter candidate : filters) {
            if (name.equals(candidate.getName())) {
               return candidate;
            }
         }
      }

      return null;
   }

   /**
    * The name typed for the given filter, after the checks save runs: not blank, not used by
    * another filter of the list.
    */
   protected String getFilterName(AbstractFilter target) throws Exception {
      // Throws the same localised messages as save, and for the same cases.
      String name = this.nameField.getText3().trim();
      if ("".equals(name)) {
         throw new Exception(Messages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
      } else if (this.isNameInUse(target.getID(), name)) {
         throw new Exception(Messages.messages.getMessage("THE_NAME_ALREADY_IN_USE"));
      }
      return name;
   }

   /** A new filter of this panel's kind (subclasses make theirs). */
   protected AbstractFilter getNewFilter() {
      // Overridable hook that save calls for a new filter.
      return this.createNewFilter();
   }

   private AbstractFilter createNewFilter() {
      // An exclude-type form makes a FileCDPFilter; every other type makes a plain Filter.
      return this.isExcludeFilter() ? new FileCDPFilter() : new Filter();
   }

   public void showPopup() {
      this.popupPanel.open(); // showPopup = JSectionPopupBasePanel.open
   }

   /**
    * Adds a row that starts with no pattern object.
    */
   public void addBlankPattern() {
      this.addPattern((Pattern)null);
   }

   public void addPattern(Pattern pattern) {
      this.patternListPanel.addPattern(pattern);
   }

   /**
    * Builds the tree: the scroll pane holds a scrollable panel, which holds a fixed-width panel
    * with the subtitle and name on top. Below them come the filter mode, then pattern matching,
    * then the top directory and apply-to sections. The texts set here are placeholders that
    * refreshLabels overwrites.
    */
   private void createComponents() {
      this.patternTypeButtonGroup = new ButtonGroup();
      this.topDirButtonGroup = new ButtonGroup();
      this.filterModeButtonGroup = new ButtonGroup();
      this.scrollPane = new JIxdariaScrollPane();
      this.scrollablePanel = new JIxdariaScrollablePanel();
      this.fixedWidthPanel = new JFixedWidthPanel();
      this.jFilterPanel = new JPanel();
      this.jSubTitleNamePanel = new JPanel();
      this.jNamePanel = new JPanel();
      this.nameLabel = new JIxdariaTextLabel();
      this.nameField = new JIxdariaTextField();
      this.subTitleLabel = new JSubTitleLabel();
      this.jBackupFilterContentPanel = new JPanel();
      this.jFilterModePanel = new JPanel();
      this.forEachLabel = new JIxdariaTextLabel();
      this.includeRadio = new JIxdariaRadioButton();
      this.excludeRadio = new JIxdariaRadioButton();
      this.excludeUnmatchedBox = new JIxdariaCheckBox();
      this.jPatternMatchingPanel = new JPanel();
      this.matchLabel = new JIxdariaTextLabel();
      this.jTypeTextPanel = new JPanel();
      this.jTypeTextInnerPanel = new JPanel();
      this.typeComboBox = new JIxdariaComboBox();
      this.simpleComparisonRadio = new JIxdariaRadioButton();
      this.jTypeRegExpPanel = new JPanel();
      this.regExpRadio = new JIxdariaRadioButton();
      this.jFilterPatternPanel = new JPanel();
      this.existingPatternsLabel = new JIxdariaTextLabel();
      // Uses the overridable hook so a subclass's pattern list sits in the layout.
      this.patternListPanel = this.createPatternListPanel();
      this.jTopDirApplyToPanel = new JPanel();
      this.jTopDirPanel = new JPanel();
      this.allDrivesRadio = new JIxdariaRadioButton();
      this.applyFilterLabel = new JIxdariaTextLabel();
      this.jOtherDriveOptionPanel = new JPanel();
      this.thisFolderRadio = new JIxdariaRadioButton();
      this.topDirPathItem = new JFilePathItem();
      this.jApplyToPanel = new JPanel();
      this.applyToLabel = new JIxdariaTextLabel();
      this.fileBox = new JIxdariaCheckBox();
      this.folderBox = new JIxdariaCheckBox();
      this.setOpaque(false);
      this.setLayout(new BorderLayout());
      // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so the form only scrolls vertically.
      this.scrollPane.setHorizontalScrollBarPolicy(31);
      this.scrollPane.setWheelScrollingEnabled(false);
      this.scrollablePanel.setLayout(new GridBagLayout());
      this.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
      this.fixedWidthPanel.setLayout(new BorderLayout());
      this.jFilterPanel.setOpaque(false);
      this.jFilterPanel.setLayout(new BorderLayout());
      this.jSubTitleNamePanel.setOpaque(false);
      this.jSubTitleNamePanel.setLayout(new BorderLayout(0, 14));
      this.jNamePanel.setOpaque(false);
      this.jNamePanel.setLayout(new BorderLayout(0, 4));
      this.nameLabel.setText("Name");
      this.jNamePanel.add(this.nameLabel, "North");
      this.jNamePanel.add(this.nameField, "Center");
      this.jSubTitleNamePanel.add(this.jNamePanel, "Center");
      this.subTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
      this.subTitleLabel.setText("Backup Filter");
      this.jSubTitleNamePanel.add(this.subTitleLabel, "North");
      this.jFilterPanel.add(this.jSubTitleNamePanel, "North");
      this.jBackupFilterContentPanel.setOpaque(false);
      this.jBackupFilterContentPanel.setLayout(new BorderLayout());
      this.jFilterModePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
      this.jFilterModePanel.setOpaque(false);
      GridBagLayout filterModeLayout = new GridBagLayout();
      filterModeLayout.columnWidths = new int[]{0};
      // Zero-height rows 0, 2, 4 and 6 hold the label, the two radios and the checkbox, separated
      // by 3-pixel spacer rows.
      filterModeLayout.rowHeights = new int[]{0, 3, 0, 3, 0, 3, 0};
      this.jFilterModePanel.setLayout(filterModeLayout);
      this.forEachLabel.setText("For each of the matched files/folders under top directory");
      GridBagConstraints forEachConstraints = new GridBagConstraints();
      forEachConstraints.gridx = 0;
      forEachConstraints.gridy = 0;
      // Fill 2 is GridBagConstraints.HORIZONTAL and anchor 21 is LINE_START, so the label
      // stretches across and aligns to the leading edge.
      forEachConstraints.fill = 2;
      forEachConstraints.anchor = 21;
      forEachConstraints.weightx = 1.0D;
      this.jFilterModePanel.add(this.forEachLabel, forEachConstraints);
      this.filterModeButtonGroup.add(this.includeRadio);
      this.includeRadio.setSelected(true);
      this.includeRadio.setText("Include them");
      // The mode radios use ActionListeners, which fire on user clicks, so setIncludeMode must
      // refresh the text itself.
      this.includeRadio.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            JBSetFilterItemPanel.this.onIncludeModeAction(event);
         }
      });
      GridBagConstraints includeConstraints = new GridBagConstraints();
      includeConstraints.gridx = 0;
      includeConstraints.gridy = 2;
      includeConstraints.anchor = 21;
      this.jFilterModePanel.add(this.includeRadio, includeConstraints);
      this.filterModeButtonGroup.add(this.excludeRadio);
      this.excludeRadio.setText("Exclude them");
      this.excludeRadio.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            JBSetFilterItemPanel.this.onExcludeModeAction(event);
         }
      });
      GridBagConstraints excludeConstraints = new GridBagConstraints();
      excludeConstraints.gridx = 0;
      excludeConstraints.gridy = 4;
      excludeConstraints.anchor = 21;
      this.jFilterModePanel.add(this.excludeRadio, excludeConstraints);
      this.excludeUnmatchedBox.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
      this.excludeUnmatchedBox.setText("Exclude all unmatched files/folders");
      GridBagConstraints unmatchedConstraints = new GridBagConstraints();
      unmatchedConstraints.gridx = 0;
      unmatchedConstraints.gridy = 6;
      unmatchedConstraints.fill = 2;
      unmatchedConstraints.anchor = 21;
      this.jFilterModePanel.add(this.excludeUnmatchedBox, unmatchedConstraints);
      this.jBackupFilterContentPanel.add(this.jFilterModePanel, "North");
      this.jPatternMatchingPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
      this.jPatternMatchingPanel.setOpaque(false);
      this.jPatternMatchingPanel.setLayout(new BorderLayout(0, 3));
      this.matchLabel.setText("Match file/folder names by");
      this.jPatternMatchingPanel.add(this.matchLabel, "North");
      this.jTypeTextPanel.setOpaque(false);
      GridBagLayout typeTextLayout = new GridBagLayout();
      // Columns 0, 2 and 4 are content, with 5-pixel gaps in columns 1 and 3.
      typeTextLayout.columnWidths = new int[]{0, 5, 0, 5, 0};
      typeTextLayout.rowHeights = new int[]{0};
      this.jTypeTextPanel.setLayout(typeTextLayout);
      this.jTypeTextInnerPanel.setOpaque(false);
      this.jTypeTextInnerPanel.setLayout(new BorderLayout(4, 0));
      this.jTypeTextInnerPanel.add(this.typeComboBox, "East");
      this.patternTypeButtonGroup.add(this.simpleComparisonRadio);
      this.simpleComparisonRadio.setSelected(true);
      this.simpleComparisonRadio.setText("Simple comparison");
      // ItemListeners also fire on programmatic setSelected, so loadPatternType's radio choice
      // updates the combo's enabled state too.
      this.simpleComparisonRadio.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent event) {
            JBSetFilterItemPanel.this.onSimpleComparisonItemChanged(event);
         }
      });
      this.jTypeTextInnerPanel.add(this.simpleComparisonRadio, "Center");
      GridBagConstraints typeTextConstraints = new GridBagConstraints();
      typeTextConstraints.gridx = 0;
      typeTextConstraints.gridy = 0;
      typeTextConstraints.anchor = 21;
      typeTextConstraints.weightx = 1.0D;
      this.jTypeTextPanel.add(this.jTypeTextInnerPanel, typeTextConstraints);
      this.jPatternMatchingPanel.add(this.jTypeTextPanel, "Center");
      this.jTypeRegExpPanel.setOpaque(false);
      this.jTypeRegExpPanel.setLayout(new BorderLayout(0, 15));
      this.patternTypeButtonGroup.add(this.regExpRadio);
      this.regExpRadio.setText("Regular expression (UNIX-style)");
      this.regExpRadio.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent event) {
            JBSetFilterItemPanel.this.onRegExpItemChanged(event);
         }
      });
      this.jTypeRegExpPanel.add(this.regExpRadio, "North");
      this.jFilterPatternPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
      this.jFilterPatternPanel.setOpaque(false);
      this.jFilterPatternPanel.setLayout(new BorderLayout());
      this.existingPatternsLabel.setText("Existing patterns to match");
      this.jFilterPatternPanel.add(this.existingPatternsLabel, "North");
      this.jFilterPatternPanel.add(this.patternListPanel, "Center");
      this.jTypeRegExpPanel.add(this.jFilterPatternPanel, "Center");
      this.jPatternMatchingPanel.add(this.jTypeRegExpPanel, "South");
      this.jBackupFilterContentPanel.add(this.jPatternMatchingPanel, "Center");
      this.jTopDirApplyToPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
      this.jTopDirApplyToPanel.setOpaque(false);
      this.jTopDirApplyToPanel.setLayout(new BorderLayout(0, 15));
      this.jTopDirPanel.setOpaque(false);
      GridBagLayout topDirLayout = new GridBagLayout();
      topDirLayout.columnWidths = new int[]{0};
      topDirLayout.rowHeights = new int[]{0, 3, 0, 3, 0};
      this.jTopDirPanel.setLayout(topDirLayout);
      this.topDirButtonGroup.add(this.allDrivesRadio);
      this.allDrivesRadio.setSelected(true);
      this.allDrivesRadio.setText("All hard disk drives");
      // As with the pattern-type radios, loadTopDir's setSelected calls reach this listener and
      // toggle the path field.
      this.allDrivesRadio.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent event) {
            JBSetFilterItemPanel.this.onAllDrivesItemChanged(event);
         }
      });
      GridBagConstraints allDrivesConstraints = new GridBagConstraints();
      allDrivesConstraints.gridx = 0;
      allDrivesConstraints.gridy = 2;
      allDrivesConstraints.anchor = 21;
      this.jTopDirPanel.add(this.allDrivesRadio, allDrivesConstraints);
      this.applyFilterLabel.setText("Apply this filter to all files/folders in");
      GridBagConstraints applyFilterConstraints = new GridBagConstraints();
      applyFilterConstraints.gridx = 0;
      applyFilterConstraints.gridy = 0;
      applyFilterConstraints.anchor = 21;
      this.jTopDirPanel.add(this.applyFilterLabel, applyFilterConstraints);
      this.jOtherDriveOptionPanel.setOpaque(false);
      this.jOtherDriveOptionPanel.setLayout(new BorderLayout(0, 3));
      this.topDirButtonGroup.add(this.thisFolderRadio);
      this.thisFolderRadio.setText("This folder only");
      this.thisFolderRadio.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent event) {
            JBSetFilterItemPanel.this.onThisFolderItemChanged(event);
         }
      });
      this.jOtherDriveOptionPanel.add(this.thisFolderRadio, "North");
      // The 23-pixel left inset lines the path field up under the radio's label.
      this.topDirPathItem.setBorder(BorderFactory.createEmptyBorder(0, 23, 0, 0));
      this.jOtherDriveOptionPanel.add(this.topDirPathItem, "Center");
      GridBagConstraints otherDriveConstraints = new GridBagConstraints();
      otherDriveConstraints.gridx = 0;
      otherDriveConstraints.gridy = 4;
      // Anchor 23 is FIRST_LINE_START, and the weights give the spare space to this row.
      otherDriveConstraints.anchor = 23;
      otherDriveConstraints.weightx = 1.0D;
      otherDriveConstraints.weighty = 1.0D;
      this.jTopDirPanel.add(this.jOtherDriveOptionPanel, otherDriveConstraints);
      this.jTopDirApplyToPanel.add(this.jTopDirPanel, "North");
      this.jApplyToPanel.setOpaque(false);
      GridBagLayout applyToLayout = new GridBagLayout();
      applyToLayout.columnWidths = new int[]{0, 15, 0, 15, 0};
      applyToLayout.rowHeights = new int[]{0, 4, 0};
      this.jApplyToPanel.setLayout(applyToLayout);
      this.applyToLabel.setText("Apply to");
      GridBagConstraints applyToConstraints = new GridBagConstraints();
      applyToConstraints.gridx = 0;
      applyToConstraints.gridy = 0;
      applyToConstraints.gridwidth = 5;
      // Fill 1 is BOTH, and the label spans all five columns.
      applyToConstraints.fill = 1;
      applyToConstraints.weightx = 1.0D;
      this.jApplyToPanel.add(this.applyToLabel, applyToConstraints);
      this.fileBox.setSelected(true);
      this.fileBox.setText("File");
      // The file box's listener is onIncludeModeItemChanged, which keeps the folder box checked
      // when this one is cleared.
      this.fileBox.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent event) {
            JBSetFilterItemPanel.this.onIncludeModeItemChanged(event);
         }
      });
      GridBagConstraints fileConstraints = new GridBagConstraints();
      fileConstraints.gridx = 0;
      fileConstraints.gridy = 2;
      fileConstraints.anchor = 21;
      this.jApplyToPanel.add(this.fileBox, fileConstraints);
      this.folderBox.setText("Folder");
      // The folder box's listener is onExcludeModeItemChanged, the mirror rule for the file box.
      this.folderBox.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent event) {
            JBSetFilterItemPanel.this.onExcludeModeItemChanged(event);
         }
      });
      GridBagConstraints folderConstraints = new GridBagConstraints();
      folderConstraints.gridx = 2;
      folderConstraints.gridy = 2;
      folderConstraints.anchor = 21;
      this.jApplyToPanel.add(this.folderBox, folderConstraints);
      this.jTopDirApplyToPanel.add(this.jApplyToPanel, "Center");
      this.jBackupFilterContentPanel.add(this.jTopDirApplyToPanel, "South");
      this.jFilterPanel.add(this.jBackupFilterContentPanel, "Center");
      this.fixedWidthPanel.add(this.jFilterPanel, "North");
      GridBagConstraints fixedWidthConstraints = new GridBagConstraints();
      // Fill 3 is VERTICAL, so the fixed-width panel keeps its width and stretches only in height.
      fixedWidthConstraints.fill = 3;
      fixedWidthConstraints.weightx = 1.0D;
      fixedWidthConstraints.weighty = 1.0D;
      this.scrollablePanel.add(this.fixedWidthPanel, fixedWidthConstraints);
      this.scrollPane.setViewportView(this.scrollablePanel);
      this.add(this.scrollPane, "Center");
   }

   private void onAllDrivesItemChanged(ItemEvent event) {
      // 1 is ItemEvent.SELECTED; deselection is ignored because selecting the other radio of the
      // group handles that case.
      if (event.getStateChange() == 1) {
         this.setTopDirEnabled(false);
      }

   }

   private void onThisFolderItemChanged(ItemEvent event) {
      // Enables the path field once "This folder only" is chosen, whether by click or by
      // loadTopDir.
      if (event.getStateChange() == 1) {
         this.setTopDirEnabled(true);
      }

   }

   private void onSimpleComparisonItemChanged(ItemEvent event) {
      // Only selection matters here; the regex radio's own listener disables the combo.
      if (event.getStateChange() == 1) {
         this.setPatternTypeEnabled(true);
      }

   }

   private void onRegExpItemChanged(ItemEvent event) {
      if (event.getStateChange() == 1) {
         this.setPatternTypeEnabled(false);
      }

   }

   // Keeps at least one of file/folder selected: unchecking "File" checks "Folder"
   private void onIncludeModeItemChanged(ItemEvent event) {
      // 2 is ItemEvent.DESELECTED. Example: with only File checked, unchecking it checks Folder;
      // with both checked, Folder is already checked and stays so.
      if (event.getStateChange() == 2) {
         this.selectFolderOnly();
      }

   }

   // Unchecking "Folder" checks "File"
   private void onExcludeModeItemChanged(ItemEvent event) {
      // Example: with only Folder checked, unchecking it checks File.
      if (event.getStateChange() == 2) {
         this.selectFileOnly();
      }

   }

   /**
    * Both mode radios refresh the same text, which reads includeRadio's state and so covers either
    * click.
    */
   private void onIncludeModeAction(ActionEvent event) {
      this.updateExcludeUnmatchedText();
   }

   private void onExcludeModeAction(ActionEvent event) {
      this.updateExcludeUnmatchedText();
   }
}
