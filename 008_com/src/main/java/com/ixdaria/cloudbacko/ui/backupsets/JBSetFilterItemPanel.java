/*
 * Builds and drives a Swing form for creating or editing one backup-set file filter: its name,
 * include or exclude mode, match style, patterns, top directory and whether it applies to files,
 * folders or both. Construction assigns the context fields, builds the component tree, sets
 * defaults and localized texts, then copies the given filter into the widgets (or generates a
 * fresh name) and finally applies policy-based editability to the dialog. saveFilter runs the
 * reverse path: it reads the widgets, validates name and patterns, may update the backup set's
 * network-source settings, writes everything into the filter and notifies the callback. The filter
 * type (include/exclude versus exclude-only) decides which widgets show, which labels appear and
 * which concrete filter class a new entry becomes.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.NetworkSourcePanel;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.backup.cmd.BackupTypeRadioButton;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareSettings2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JBSetFilterItemPanel extends JPanel
        implements BackupSetAware {
    private static final Icon infoIcon = new ImageIcon(JBSetFilterItemPanel.class.getResource("/images/msgtype_info_16.png"));
    /**
     * Option item keyed "NULL" with the no-pattern message; it is not one of the combo entries
     * installed by setupPanel.
     */
    protected OptionItem noPatternItem = new OptionItem("NULL", MessageBundle.resources.getMessage("NO_PATTERN_DEFINED"));
    /**
     * Combo entries for simple comparison; the key order START_WITH, CONTAIN, END_WITH fixes the
     * indexes 0, 1, 2 that setupPanel and loadComparisonType rely on, so reordering shifts the
     * default away from END_WITH.
     */
    protected OptionItem[] patternItems = {
            new OptionItem("START_WITH", MessageBundle.resources.getMessage("STARTS_WITH")),
            new OptionItem("CONTAIN", MessageBundle.resources.getMessage("CONTAINS")),
            new OptionItem("END_WITH", MessageBundle.resources.getMessage("ENDS_WITH"))
    };

    /**
     * The filter being edited, or null when the form creates a new one; saveFilter and
     * getDialogTitle branch on this null.
     */
    protected AbstractFilter filter;
    /**
     * Sibling filters of the backup set, searched by name to reject duplicates and to pick an
     * unused default name; may be null, in which case no name counts as used.
     */
    protected List<? extends AbstractFilter> filterList = null;
    /**
     * Receiver notified after a successful save; null means saving only updates the filter object.
     */
    protected FilterCallback callback;
    /**
     * Chooses between the full include/exclude form and the exclude-only form; it also decides the
     * dialog title, the all-drives label and which filter class createEmptyFilter returns.
     */
    private FilterType filterType = FilterType.INCLUDE_EXCLUDE_FILTER;

    protected MainController uiContext;
    protected BackupSet backupSet;
    /**
     * Created in setupPanel and later given editability by applyPermissions, so it must exist
     * before that step runs.
     */
    private FilterDialog filterDialog = null;
    private ButtonGroup sourceGroup;
    private ScrollPane scrollPane;
    private ContentPanel contentPanel;
    protected BackupTypeRadioButton allDrivesRadio;
    protected CheckBox excludeUnmatchedCheck;
    private CheckBox folderRadio;
    private CheckBox fileRadio;
    private TextLabel applyToLabel;
    protected JPanel fileFolderPanel;
    private JPanel filterPanel;
    protected TextLabel patternsLabel;
    private JPanel hintsAndFilterPanel;
    private TextLabel hintsIconLabel;
    protected TextLabel hintsLabel;
    private JPanel hintsRow;
    protected JPanel hintsPanel;
    protected HintsTextArea hintsContent;
    protected BackupTypeRadioButton excludeRadio;
    protected BackupTypeRadioButton includeRadio;
    protected JPanel includeExcludePanel;
    private JPanel detailsPanel;
    protected PatternListPanel patternPanel;
    private JPanel patternsHeaderPanel;
    private NoteLabel titleLabel;
    private FixedWidthPanel mainContainer;
    private TextLabel nameLabel;
    private JPanel nameRow;
    private FileNameField nameField;
    protected JPanel thisFolderPanel;
    private BackupTypeRadioButton thisFolderRadio;
    private NetworkSourcePanel directoryChooser;
    private JPanel matchPanel;
    protected TextLabel matchLabel;
    protected TextLabel forEachLabel;
    private BackupTypeRadioButton regexRadio;
    protected TextLabel applyLabel;
    protected JPanel applyToPanel;
    protected JPanel comparisonPanel;
    protected ButtonGroup comparisonGroup;
    private JPanel titlePanel;
    private JPanel applyPanel;
    private ComboField comparisonCombo;
    private JPanel patternsPanel;
    private JPanel simpleComparisonPanel;
    private JPanel comparisonRow;
    private BackupTypeRadioButton simpleComparisonRadio;
    private ButtonGroup locationGroup;

    /**
     * Opens the form for a new include/exclude filter, with no existing filter to load.
     */
    public JBSetFilterItemPanel(MainController uiContext,
                                BackupSet backupSet,
                                FilterCallback callback,
                                List<? extends AbstractFilter> filterList) {
        this(uiContext, backupSet, callback, filterList, null, FilterType.INCLUDE_EXCLUDE_FILTER);
    }

    /**
     * Opens the form for a new filter of the given type.
     */
    public JBSetFilterItemPanel(MainController uiContext,
                                BackupSet backupSet,
                                FilterCallback callback,
                                List<? extends AbstractFilter> filterList,
                                FilterType filterType) {
        this(uiContext, backupSet, callback, filterList, null, filterType);
        // After the shared constructor has built the components, this shows the include/exclude
        // block only for the include/exclude type.
        includeExcludePanel.setVisible(filterType == FilterType.INCLUDE_EXCLUDE_FILTER);
    }

    /**
     * Opens the form on an existing filter, deriving the type from its class: a FileCDPFilter gets
     * the exclude-only form, anything else the full form. This mirrors createEmptyFilter, so
     * saving a new entry and reopening it lands on the same form type.
     */
    public JBSetFilterItemPanel(MainController uiContext,
                                BackupSet backupSet,
                                FilterCallback callback,
                                List<? extends AbstractFilter> filterList,
                                AbstractFilter filter) {
        this(uiContext,
                backupSet,
                callback,
                filterList,
                filter,
                (filter instanceof FileCDPFilter ? FilterType.EXCLUDE_FILTER : FilterType.INCLUDE_EXCLUDE_FILTER));
    }

    /**
     * Shared constructor; the fields are assigned first because initialize, loadFilter and
     * applyPermissions all read uiContext, backupSet, filterType and filter.
     */
    private JBSetFilterItemPanel(MainController uiContext,
                                 BackupSet backupSet,
                                 FilterCallback callback,
                                 List<? extends AbstractFilter> filterList,
                                 AbstractFilter filter,
                                 FilterType filterType) {
        this.uiContext = uiContext;
        this.filter = filter;
        this.callback = callback;
        this.filterList = filterList;
        this.filterType = filterType;
        this.backupSet = backupSet;

        // Widgets must exist before loadFilter writes into them, and setupPanel must have created
        // filterDialog before applyPermissions uses it.
        initialize();
        loadFilter(filter);
        // Runs last, so a read-only policy locks the dialog only after it has been filled.
        applyPermissions(backupSet, filter);
    }

    /**
     * Builds the form in a fixed order: components, then panel defaults, then localized texts that
     * depend on filterType and the include radio, then the pattern listener on the created pattern
     * panel. Any exception is printed and swallowed, so the constructor carries on.
     */
    private void initialize() {
        try {
            // Initialize all UI components
            createComponents();

            // Setup UI panel
            setupPanel();

            // Refresh all text
            refreshTexts();

            // Add pattern listener
            addPatternListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the defaults that do not depend on a loaded filter; loadFilter may override them
     * afterwards.
     */
    protected void setupPanel() {
        filterDialog = createDialog();

        // Hide Hints panel
        hintsPanel.setVisible(false);
        // Applies a fixed column width to the directory chooser before its setup call.
        directoryChooser.setColumns(377);
        // Configures the directory chooser for the backup set's type, or an empty type when no
        // backup set is given.
        directoryChooser.setup(uiContext, backupSet != null ? backupSet.getType() : "", NetShareConstants$BSetSettings.BackupSourceFilter, true);

        // Installs the three simple-comparison entries from patternItems.
        comparisonCombo.setModel(new DefaultComboBoxModel<>(patternItems));

        // Initialize to 'Ends with' as default
        comparisonCombo.setSelectedIndex(2);

        // The exclude-only form hides the include/exclude choice, because an exclude filter has no
        // include mode to pick.
        includeExcludePanel.setVisible(!isExcludeFilter());
        // Disable directory chooser at launched
        setDirectoryChooserEnabled(false);
    }

    /**
     * Overridable factory for the dialog that hosts this panel; this panel is passed twice as
     * constructor arguments.
     */
    protected FilterDialog createDialog() {
        return new FilterDialog(this, uiContext, this);
    }

    /**
     * Enables or disables both match-style radios together, so simple comparison and regex cannot
     * get out of step.
     */
    protected void setComparisonEnabled(boolean enabled) {
        simpleComparisonRadio.setEnabled(enabled);
        regexRadio.setEnabled(enabled);
    }

    /**
     * Keeps the regex radio's preferred width and changes only its height.
     */
    protected void setRegexPreferredHeight(int preferredHeight) {
        regexRadio.setPreferredSize(new Dimension(regexRadio.getPreferredSize().width, preferredHeight));
    }

    /**
     * Picks one of four titles: new versus existing (filter null or not), crossed with
     * exclude-only versus include/exclude.
     */
    protected String getDialogTitle() {
        if (filter == null) {
            return isExcludeFilter() ? MessageBundle.resources.getMessage("NEW_CONTINUOUS_BACKUP_EXCLUDE_FILTER")
                    : MessageBundle.resources.getMessage("NEW_BACKUP_FILTER");
        } else {
            return isExcludeFilter() ? MessageBundle.resources.getMessage("CONTINUOUS_BACKUP_EXCLUDE_FILTER")
                    : MessageBundle.resources.getMessage("BACKUP_FILTER");
        }
    }

    /**
     * Overridable so subclasses can reword the match label.
     */
    protected String getMatchLabelText() {
        return MessageBundle.resources.getMessage("MATCH_FILE_OR_FOLDER_NAMES_BY");
    }

    /**
     * Pushes localized strings into every labelled widget, replacing the English placeholders set
     * in createComponents. It is safe to call again after a language change because it only sets
     * text.
     */
    public void refreshTexts() {
        setTitleText(getDialogTitle());

        // The location choice reads "all selected sources" on the exclude-only form and "all hard
        // disk drives" on the full form.
        allDrivesRadio.setText(isExcludeFilter() ? MessageBundle.resources.getMessage("ALL_SELECTED_SOURCES")
                : MessageBundle.resources.getMessage("ALL_HARD_DISK_DRIVES"));
        nameLabel.setText(MessageBundle.resources.getMessage("NAME")); // "Name"
        forEachLabel.setText(MessageBundle.resources.getMessage("FOR_EACH_MATCHED_FILES_OR_FOLDERS"));     // "For each of the matched files/folders under top directory"
        includeRadio.setText(MessageBundle.resources.getMessage("INCLUDE_THEM")); // "Include them"
        excludeRadio.setText(MessageBundle.resources.getMessage("EXCLUDE_THEM")); // "Exclude them"
        matchLabel.setText(getMatchLabelText()); // "Match file/folder names by"
        simpleComparisonRadio.setText(MessageBundle.resources.getMessage("SIMPLE_COMPARISON")); // "Simple comparison"
        regexRadio.setText(MessageBundle.resources.getMessage("REGULAR_EXPRESSION_UNIX_STYLE")); // "Regular expression (UNIX-style)"
        patternsLabel.setText(MessageBundle.resources.getMessage("EXISTING_PATTERNS_TO_MATCH")); // "Existing patterns to match"
        applyLabel.setText(MessageBundle.resources.getMessage("APPLY_THIS_FILTER_TO_ALL_FILES_OR_FOLDER_IN")); // "Apply this filter to all files/folders in"
        thisFolderRadio.setText(MessageBundle.resources.getMessage("THIS_FOLDER_ONLY")); // "This folder only"

        applyToLabel.setText(MessageBundle.resources.getMessage("APPLY_TO")); // "Apply to"
        fileRadio.setText(MessageBundle.resources.getMessage("FILE")); // "File"
        folderRadio.setText(MessageBundle.resources.getMessage("FOLDER")); // "Folder"

        // The change-path label embeds the top-directory message inside the file-chooser title
        // message.
        directoryChooser.setChangePathLabel(MessageBundle.resources.getMessage("FILE_CHOOSER_TITLE", MessageBundle.resources.getMessage("TOP_DIRECTORY")));
        directoryChooser.setBrowseText(MessageBundle.resources.getMessage("CHANGE"));
        directoryChooser.setHelpPage(MessageBundle.resources.getMessage("TOP_DIRECTORY"));

        // Refresh pattern texts
        patternPanel.refreshTexts();

        // Called last because the unmatched-items label depends on which include/exclude radio is
        // currently selected.
        updateIncludeUnmatchedText();
    }

    private void addPatternListener() {
        // Registers a listener object that holds this panel with the pattern list panel.
        patternPanel.setListener(new JBSetFilterItemPanelClosure(this));
    }

    private void setDirectoryChooserEnabled(boolean enabled) {
        directoryChooser.setEnabled(enabled);
    }

    private void selectFolderOption() {
        folderRadio.setSelected(true);
    }

    private void selectFileOption() {
        fileRadio.setSelected(true);
    }

    protected void setComparisonComboEnabled(boolean enabled) {
        comparisonCombo.setEnabled(enabled);
    }

    /**
     * The unmatched checkbox states the opposite of the chosen mode: with "Include them" selected
     * it offers to exclude everything unmatched, otherwise to include everything unmatched. The
     * checkbox value itself is stored as the filter's only flag.
     */
    protected void updateIncludeUnmatchedText() {
        if (includeRadio.isSelected()) {
            excludeUnmatchedCheck.setText(MessageBundle.resources.getMessage("EXCLUDE_ALL_UNMATCHED_FILES_OR_FOLDERS")); // "Exclude all unmatched files/folders"
        } else {
            excludeUnmatchedCheck.setText(MessageBundle.resources.getMessage("INCLUDE_ALL_UNMATCHED_FILES_OR_FOLDERS"));
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onFilterChanged() {
    }

    private boolean isExcludeFilter() {
        return filterType == FilterType.EXCLUDE_FILTER;
    }

    public void setTitleText(String titleText) {
        titleLabel.setText(titleText);
    }

    /**
     * Returns an empty string when all drives is selected, meaning no top directory; otherwise it
     * returns whatever path the chooser holds, which may itself be empty.
     */
    protected String getTopDirectory() {
        String topDir = "";  // If no top directory required

        if (allDrivesRadio.isSelected()) {
            return topDir;
        }

        topDir = directoryChooser.getPath();

        return topDir;
    }

    /**
     * Inverse of getTopDirectory: an empty stored top directory selects all drives, and any other
     * value selects this folder, fills the chooser and applies the backup set to that path.
     */
    protected void loadTopDirectory(AbstractFilter filter) {
        String topDir = "";
        if (filter != null) {
            topDir = filter.getTopDir();
        }

        if (topDir.equals("")) {
            allDrivesRadio.setSelected(true);
        } else {
            thisFolderRadio.setSelected(true);
            directoryChooser.setPath(topDir);

            setDirectory(topDir);
        }
    }

    /**
     * Lets the chooser resolve the path against the current backup set's settings.
     */
    private void setDirectory(String topDir) {
        directoryChooser.applyBackupSet(backupSet, topDir);
    }


    protected boolean isFileApplied() {
        return fileRadio.isSelected();
    }

    /**
     * A new filter applies to files by default, matching the initial selection made in
     * createComponents.
     */
    protected void loadApplyToFile(AbstractFilter filter) {
        boolean isApplyToFile = true;
        if (filter != null) {
            isApplyToFile = filter.isApplyToFile();
        }
        fileRadio.setSelected(isApplyToFile);
    }

    protected boolean isFolderApplied() {
        return folderRadio.isSelected();
    }

    /**
     * A new filter does not apply to folders by default; with files on and folders off the new
     * form matches files only.
     */
    protected void loadApplyToDirectory(AbstractFilter filter) {
        boolean isApplyToDir = false;

        if (filter != null) {
            isApplyToDir = filter.isApplyToDir();
        }

        folderRadio.setSelected(isApplyToDir);
    }

    /**
     * Returns "CUSTOM" whenever regex is chosen, whatever the combo shows; otherwise it returns
     * the selected combo key. If the combo selection is not an OptionItem, such as null, the
     * result falls back to "END_WITH".
     */
    protected String getComparisonType() {
        String comparisonType = "END_WITH"; // Default is "END_WITH"

        // Check custom
        if (regexRadio.isSelected()) {
            return "CUSTOM";
        }

        Object selObj = comparisonCombo.getSelectedItem();
        if (selObj instanceof OptionItem) {
            comparisonType = ((OptionItem) selObj).getKey();
        }

        return comparisonType;
    }

    /**
     * Inverse of getComparisonType. "CUSTOM" selects the regex radio and leaves the combo
     * unchanged; any other value selects simple comparison and looks up its combo index. For
     * example, "CONTAIN" selects index 1, while an unknown key falls back to END_WITH at index 2.
     */
    protected void loadComparisonType(AbstractFilter filter) {
        String comparisonType = "END_WITH"; // Default is "END_WITH"

        if (filter != null) {
            comparisonType = filter.getType();
        }

        if ("CUSTOM".equals(comparisonType)) {
            regexRadio.setSelected(true);
        } else {
            simpleComparisonRadio.setSelected(true);

            // Default to "END_WITH" if not found
            int index = OptionItem.indexOf(patternItems, comparisonType);
            // The code treats -1 as not found, so an unrecognized stored type still shows a valid
            // combo entry.
            if (index == -1) {
                index = OptionItem.indexOf(patternItems, "END_WITH");
            }
            // Guards against END_WITH also being missing, so setSelectedIndex is never called with
            // -1.
            if (index != -1) {
                comparisonCombo.setSelectedIndex(index);
            }
        }
    }

    /**
     * The list returned here is the one saveFilter validates and stores into the filter.
     */
    protected ArrayList<Pattern> getPatterns() {
        return patternPanel.getPatterns();
    }

    /**
     * Clears first so reloading never appends to patterns left from an earlier load; a null filter
     * leaves the list empty.
     */
    protected void loadPatterns(AbstractFilter filter) {
        // Clear all content
        patternPanel.clearPatterns();

        if (filter == null) {
            return;
        }

        // Adds each stored pattern's clone rather than the stored object, and the filter receives
        // the edited list only through setPatternList in saveFilter.
        for (Pattern pattern : filter.getPatternList()) {
            addPattern(pattern.clone());
        }
    }

    protected boolean isIncludeSelected() {
        return includeRadio.isSelected();
    }

    /**
     * Calls updateIncludeUnmatchedText directly because setSelected does not fire the radios'
     * action listeners, which otherwise refresh that label.
     */
    protected void setIncludeMode(boolean isInclude) {
        if (isInclude) {
            includeRadio.setSelected(true);
        } else {
            excludeRadio.setSelected(true);
        }

        updateIncludeUnmatchedText();
    }

    protected boolean isOnlySelected() {
        return excludeUnmatchedCheck.isSelected();
    }

    /**
     * Defaults for a new filter are include mode with the unmatched checkbox cleared.
     */
    protected void loadIncludeOnly(AbstractFilter filter) {
        boolean isInclude = true;
        boolean isOnly = false;

        if (filter != null) {
            isInclude = filter.isInclude();
            isOnly = filter.isOnly();
        }

        setIncludeMode(isInclude);
        excludeUnmatchedCheck.setSelected(isOnly);
    }

    /**
     * Returns true when the filter was written and the callback notified, and false when Windows
     * authentication is declined. Validation failures throw an exception whose message is meant
     * for the user. The name and patterns are checked before any setter runs, so an existing
     * filter is left unchanged when they fail. A new filter is built with createEmptyFilter and
     * reaches the owner only through onFilterAdded.
     */
    protected boolean saveFilter() throws Exception {
        AbstractFilter tmpFilter = filter;
        if (filter == null) { // create filter
            tmpFilter = createEmptyFilter();
        }

        // The name check uses tmpFilter's ID, so an existing filter may keep its own name while a
        // clash with any sibling is rejected.
        String name = validateName(tmpFilter);
        String topDir = getTopDirectory();
        // An empty top directory is accepted here
        if ("".equals(topDir.trim()) && thisFolderRadio.isSelected()) {
        }
        // These reads capture the whole form state before validation and before any mutation.
        String comparisonType = getComparisonType();
        boolean isInclude = isIncludeSelected();
        boolean isOnly = isOnlySelected();
        boolean isApplyToDir = isFolderApplied();
        boolean isApplyToFile = isFileApplied();
        ArrayList<Pattern> patternList = getPatterns();

        // Throws exception if patterns do not meet certain condition specified in comparisonType
        validatePatterns(patternList, comparisonType);

        // Get windows authentication if topDir is in UNC path format
        if (!BackupSetHandler.isNewBackupSet(backupSet) && BackupSet.isUNCPath(topDir)) {
            // Only for backup sets that already exist and a top directory in UNC form; if the
            // authentication prompt fails the save stops with false and nothing is written.
            if (!BackupSetHandler.validateWindowsAuth(uiContext, backupSet)) {
                return false;
            }
        }

        // Reads the chooser path directly, even when all drives is selected and getTopDirectory
        // returned an empty string.
        String dirPath = directoryChooser.getPath();
        // Builds a mount control from fresh share settings plus the backup set's network-share
        // context, for checking the path.
        NetShareMountControl mountControl = new NetShareMountControl(new NetShareSettings2(), backupSet.getProjectInfo().getNetShareContext());

        //checking for non-existing directory
        MountRequest mountRequest;
        // A non-null mount request means the path check produced network-share details. These are
        // merged into a clone of the backup set's network-source settings, and the clone is then
        // set back on the backup set.
        if ((mountRequest = directoryChooser.checkPath(MessageBundle.resources.getMessage("PATH_DOES_NOT_EXIST_MSG", dirPath), mountControl)) != null) {
            NetworkSourceSettings networkSourceSettings = backupSet.getNetworkSourceSettings().clone();
            networkSourceSettings.updateNetworkResource(mountRequest);
            backupSet.setNetworkSourceSettings(networkSourceSettings);
        }

        // Finally update value in filter object
        tmpFilter.setName(name);
        // Writes all fields only after every check has passed.
        tmpFilter.setTopDir(topDir);
        tmpFilter.setType(comparisonType);
        tmpFilter.setInclude(isInclude);
        tmpFilter.setOnly(isOnly);
        tmpFilter.setApplyToDir(isApplyToDir);
        tmpFilter.setApplyToFile(isApplyToFile);
        tmpFilter.setPatternList(patternList);

        // A new filter is handed over through onFilterAdded; an edited one was changed in place,
        // so onFilterUpdated is enough.
        if (callback != null) {
            if (filter == null) { // callback create item
                callback.onFilterAdded(tmpFilter);
            } else { // callback refresh update item
                callback.onFilterUpdated();
            }
        }

        return true;
    }

    /**
     * Validate pattern list before saving
     *
     * @param patternList
     * @throws Exception Exception is thrown if list of pattern does not meet certain condition
     */
    protected static void validatePatterns(List<Pattern> patternList, String comparisonType) throws Exception {
        // A null or empty list is rejected for every comparison type, so a filter always carries
        // at least one pattern.
        if (patternList == null || patternList.size() <= 0) {
            throw new Exception(MessageBundle.resources.getMessage("NO_PATTERN_DEFINED"));
        }

        // Only regex mode compiles the patterns; simple comparison accepts any text.
        if ("CUSTOM".equals(comparisonType)) {
            for (Pattern pattern : patternList) {
                String key = pattern.getPattern();
                try {
                    // Compiles each pattern with java.util.regex only to test it; for example,
                    // "*.txt" fails with a dangling metacharacter error, while ".*\.txt" passes.
                    java.util.regex.Pattern.compile(key);
                } catch (Exception e) {
                    // Stops at the first invalid pattern, naming it and the parser message and
                    // keeping the original exception as the cause.
                    throw new Exception(ObxResources.resources.getMessage("INVALID_PATTERN", key, e.getMessage()), e);
                }
            }
        }
    }

    /**
     * Trims the field value, rejects a blank name, and rejects a name held by another sibling.
     * Takes the filter so its own ID can be excluded from the duplicate check.
     */
    protected String validateName(AbstractFilter filter) throws Exception {
        String name = nameField.getValue().trim();
        if (name == null || "".equals(name)) {
            throw new Exception(MessageBundle.resources.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
        } else if (isNameUsed(filter.getID(), name)) {
            throw new Exception(MessageBundle.resources.getMessage("THE_NAME_ALREADY_IN_USE"));
        }
        return name;
    }

    /**
     * Notifies the callback only when editing an existing filter; a new filter is announced
     * through onFilterAdded in saveFilter instead.
     */
    protected void refreshFilter() {
        if (callback != null
                && filter != null) {
            callback.onFilterUpdated();
        }
    }

    /**
     * A new filter gets only a generated name and keeps the other widget defaults from
     * createComponents and setupPanel. An existing one is copied field by field through the load
     * methods.
     */
    private void loadFilter(AbstractFilter filter) {
        if (filter == null) {
            // Input default name
            String defaultName = generateNewName();
            nameField.setValue(defaultName);
            return;
        }

        // Include mode is loaded before the other fields, so the unmatched label matches the
        // stored mode.
        nameField.setValue(filter.getName());
        loadIncludeOnly(filter);
        loadTopDirectory(filter);
        loadApplyToFile(filter);
        loadApplyToDirectory(filter);
        loadComparisonType(filter);
        loadPatterns(filter);
    }

    /**
     * Does nothing unless policy control is enabled; otherwise the dialog's editability follows
     * the source-settings-filter privilege for this backup set and filter.
     */
    private void applyPermissions(BackupSet backupSet, AbstractFilter filter) {
        if (!AppSettings.getInstance().isPolicyEnabled()) {
            return;
        }

        // Check if this filter is editable or not
        boolean isEditable = PrivilegeChecker.isEditable(this, PrivilegeConstant$Privilege.SourceSettingsFilter.getID(), backupSet, filter);
        filterDialog.setEditable(isEditable);
    }

    /**
     * Generates the first sequence-numbered filter name not used yet
     */
    protected String generateNewName() {
        // Tries sequence numbers 1, 2, 3 and so on until a name is free. For example, if the names
        // for 1 and 2 already exist, the name for 3 is returned; if filterList is null, the first
        // name is returned.
        int sequence = 1;
        String filterName = DefaultBackupSets.getFilterName(sequence++);
        // Passes a null ID so that any filter holding the name counts as a clash.
        while (isNameUsed((String) null, filterName)) {
            filterName = DefaultBackupSets.getFilterName(sequence++);
        }

        return filterName;
    }

    /**
     * A name is taken when some filter has it and either no ID was given or that filter's ID
     * differs. For example, editing filter X named "A" and finding X itself as the holder of "A"
     * is not a clash.
     */
    protected boolean isNameUsed(String filterID, String name) {
        AbstractFilter foundFilter = findFilterByName(filterList, name);
        // Only the first filter with the name is checked, as findFilterByName returns the first
        // match.
        return foundFilter != null && (filterID == null || !filterID.equals(foundFilter.getID()));
    }

    protected AbstractFilter findFilterByName(List<? extends AbstractFilter> filterList, String name) {
        // A null list, or a null or empty name, yields null without searching; otherwise the first
        // exact, case-sensitive name match is returned.
        if (filterList != null && name != null && !"".equals(name)) {
            for (AbstractFilter filter : filterList) {
                if (name.equals(filter.getName())) {
                    return filter;
                }
            }
        }

        return null;
    }

    /**
     * Exclude-only forms create a FileCDPFilter and include/exclude forms create a Filter,
     * consistent with the type derived in the filter-taking constructor.
     */
    protected AbstractFilter createEmptyFilter() {
        return isExcludeFilter() ? new FileCDPFilter() : new Filter();
    }

    /**
     * Opens the dialog created in setupPanel.
     */
    public void showFilterDialog() {
        filterDialog.open();
    }

    /**
     * Passes null to the pattern panel, which creates the blank entry.
     */
    public void addNewPattern() {
        addPattern((Pattern) null);
    }

    /**
     * Overridable factory; createComponents calls it while building, so an override runs before
     * the subclass constructor body has run.
     */
    protected PatternListPanel createPatternPanel() {
        return new PatternListPanel();
    }

    /**
     * Delegates straight to the pattern list panel; loadPatterns and addNewPattern both go through
     * here.
     */
    public void addPattern(Pattern pattern) {
        patternPanel.addPattern(pattern);
    }

    /**
     * Creates every widget, then nests them: the title and name on top; then hints,
     * include/exclude, match style with patterns, and location with file/folder. The whole stack
     * sits in a vertically scrolling pane. Texts set here are English placeholders that
     * refreshTexts replaces, and the initial selections here are the defaults for a new filter.
     */
    private void createComponents() {
        comparisonGroup = new ButtonGroup();
        locationGroup = new ButtonGroup();
        sourceGroup = new ButtonGroup();
        scrollPane = new ScrollPane();
        contentPanel = new ContentPanel();
        mainContainer = new FixedWidthPanel();
        detailsPanel = new JPanel();
        titlePanel = new JPanel();
        nameRow = new JPanel();
        nameLabel = new TextLabel();
        nameField = new FileNameField();
        titleLabel = new NoteLabel();
        hintsAndFilterPanel = new JPanel();
        hintsPanel = new JPanel();
        hintsRow = new JPanel();
        hintsIconLabel = new TextLabel("", infoIcon);
        hintsLabel = new TextLabel();
        hintsContent = new HintsTextArea();
        filterPanel = new JPanel();
        includeExcludePanel = new JPanel();
        forEachLabel = new TextLabel();
        includeRadio = new BackupTypeRadioButton();
        excludeRadio = new BackupTypeRadioButton();
        excludeUnmatchedCheck = new CheckBox();
        matchPanel = new JPanel();
        matchLabel = new TextLabel();
        comparisonPanel = new JPanel();
        comparisonRow = new JPanel();
        simpleComparisonPanel = new JPanel();
        simpleComparisonRadio = new BackupTypeRadioButton();
        comparisonCombo = new ComboField();
        regexRadio = new BackupTypeRadioButton();
        patternsPanel = new JPanel();
        patternsHeaderPanel = new JPanel();
        patternsLabel = new TextLabel();
        patternPanel = createPatternPanel();
        applyPanel = new JPanel();
        applyToPanel = new JPanel();
        applyLabel = new TextLabel();
        allDrivesRadio = new BackupTypeRadioButton();
        thisFolderPanel = new JPanel();
        thisFolderRadio = new BackupTypeRadioButton();
        directoryChooser = new NetworkSourcePanel();
        fileFolderPanel = new JPanel();
        applyToLabel = new TextLabel();
        fileRadio = new CheckBox();
        folderRadio = new CheckBox();

        // The panel is transparent and uses BorderLayout so the scroll pane fills it.
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        // Horizontal scrolling is turned off, so content keeps within the fixed-width container
        // and only scrolls vertically.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        contentPanel.setLayout(new java.awt.GridBagLayout());

        // Leaves 32 pixels above and 50 below the form.
        mainContainer.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 50, 0));
        mainContainer.setLayout(new java.awt.BorderLayout());

        detailsPanel.setOpaque(false);
        detailsPanel.setLayout(new java.awt.BorderLayout());

        titlePanel.setOpaque(false);
        titlePanel.setLayout(new java.awt.BorderLayout(0, 14));

        nameRow.setOpaque(false);
        nameRow.setLayout(new java.awt.BorderLayout(0, 4));

        nameLabel.setText("Name");
        nameRow.add(nameLabel, BorderLayout.NORTH);
        nameRow.add(nameField, BorderLayout.CENTER);

        titlePanel.add(nameRow, BorderLayout.CENTER);

        titleLabel.setForeground(TITLE_COLOR);
        titleLabel.setText("Backup Filter");
        titlePanel.add(titleLabel, BorderLayout.NORTH);

        detailsPanel.add(titlePanel, java.awt.BorderLayout.NORTH);

        hintsAndFilterPanel.setOpaque(false);
        hintsAndFilterPanel.setLayout(new java.awt.BorderLayout());

        hintsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        hintsPanel.setOpaque(false);
        hintsPanel.setLayout(new java.awt.BorderLayout());

        hintsRow.setOpaque(false);
        hintsRow.setLayout(new java.awt.BorderLayout(5, 0));

        hintsRow.add(hintsIconLabel, java.awt.BorderLayout.WEST);

        hintsLabel.setText("Hints");
        hintsRow.add(hintsLabel, java.awt.BorderLayout.CENTER);

        hintsPanel.add(hintsRow, java.awt.BorderLayout.NORTH);

        hintsContent.setText("Hints content");
        hintsContent.setFocusable(true);
        hintsPanel.add(hintsContent, java.awt.BorderLayout.CENTER);

        hintsAndFilterPanel.add(hintsPanel, java.awt.BorderLayout.NORTH);

        filterPanel.setOpaque(false);
        filterPanel.setLayout(new java.awt.BorderLayout());

        includeExcludePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        includeExcludePanel.setOpaque(false);
        // Content goes in the even rows 0, 2, 4 and 6; the odd rows are fixed 3-pixel spacers
        // between the label, the two radios and the checkbox.
        java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
        layout.columnWidths = new int[]{0};
        layout.rowHeights = new int[]{0, 3, 0, 3, 0, 3, 0};
        includeExcludePanel.setLayout(layout);

        forEachLabel.setText("For each of the matched files/folders under top directory");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        includeExcludePanel.add(forEachLabel, gridBagConstraints);

        // Include and exclude share one button group, so exactly one is selected; include is the
        // initial choice.
        sourceGroup.add(includeRadio);
        includeRadio.setSelected(true);
        includeRadio.setText("Include them");
        // Registers an action listener that holds this panel; action events come from user clicks,
        // not from setSelected.
        includeRadio.addActionListener(new JBSetFilterItemPanelClosure2(this));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        includeExcludePanel.add(includeRadio, gridBagConstraints2);

        sourceGroup.add(excludeRadio);
        excludeRadio.setText("Exclude them");
        excludeRadio.addActionListener(new JBSetFilterItemPanelClosure3(this));
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.LINE_START;
        includeExcludePanel.add(excludeRadio, gridBagConstraints3);

        // The 12-pixel top border sets the checkbox apart from the radio pair above it.
        excludeUnmatchedCheck.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 0, 0, 0));
        excludeUnmatchedCheck.setText("Exclude all unmatched files/folders");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 6;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.LINE_START;
        includeExcludePanel.add(excludeUnmatchedCheck, gridBagConstraints4);

        filterPanel.add(includeExcludePanel, java.awt.BorderLayout.NORTH);

        matchPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        matchPanel.setOpaque(false);
        matchPanel.setLayout(new java.awt.BorderLayout(0, 3));

        matchLabel.setText("Match file/folder names by");
        matchPanel.add(matchLabel, java.awt.BorderLayout.NORTH);

        comparisonPanel.setOpaque(false);
        comparisonPanel.setLayout(new java.awt.BorderLayout(0, 3));

        comparisonRow.setOpaque(false);
        java.awt.GridBagLayout layout1 = new java.awt.GridBagLayout();
        // The zero-width columns hold content and the 5-pixel columns are gaps; only column 0 is
        // used in the shown code.
        layout1.columnWidths = new int[]{0, 5, 0, 5, 0};
        layout1.rowHeights = new int[]{0};
        comparisonRow.setLayout(layout1);

        simpleComparisonPanel.setOpaque(false);
        simpleComparisonPanel.setLayout(new java.awt.BorderLayout(4, 0));

        // Simple comparison and regex form their own group, independent of the include/exclude
        // group, with simple comparison selected first.
        comparisonGroup.add(simpleComparisonRadio);
        simpleComparisonRadio.setSelected(true);
        simpleComparisonRadio.setText("Simple comparison");
        simpleComparisonRadio.addItemListener(new JBSetFilterItemPanelClosure4(this));
        simpleComparisonPanel.add(simpleComparisonRadio, java.awt.BorderLayout.CENTER);

        simpleComparisonPanel.add(comparisonCombo, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints5.weightx = 1.0;
        comparisonRow.add(simpleComparisonPanel, gridBagConstraints5);

        comparisonPanel.add(comparisonRow, java.awt.BorderLayout.NORTH);

        comparisonGroup.add(regexRadio);
        regexRadio.setText("Regular expression (UNIX-style)");
        regexRadio.addItemListener(new JBSetFilterItemPanelClosure5(this));
        comparisonPanel.add(regexRadio, java.awt.BorderLayout.CENTER);

        matchPanel.add(comparisonPanel, java.awt.BorderLayout.CENTER);

        patternsPanel.setOpaque(false);
        patternsPanel.setLayout(new java.awt.BorderLayout(0, 15));

        patternsHeaderPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
        patternsHeaderPanel.setOpaque(false);
        patternsHeaderPanel.setLayout(new java.awt.BorderLayout());

        patternsLabel.setText("Existing patterns to match");
        patternsHeaderPanel.add(patternsLabel, java.awt.BorderLayout.NORTH);

        // The pattern list sits under its header label, below the match-style choice.
        patternsHeaderPanel.add(patternPanel, java.awt.BorderLayout.CENTER);

        patternsPanel.add(patternsHeaderPanel, java.awt.BorderLayout.SOUTH);

        matchPanel.add(patternsPanel, java.awt.BorderLayout.SOUTH);

        filterPanel.add(matchPanel, java.awt.BorderLayout.CENTER);

        applyPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        applyPanel.setOpaque(false);
        applyPanel.setLayout(new java.awt.BorderLayout(0, 15));

        applyToPanel.setOpaque(false);
        java.awt.GridBagLayout layout2 = new java.awt.GridBagLayout();
        layout2.columnWidths = new int[]{0};
        layout2.rowHeights = new int[]{0, 3, 0, 3, 0, 3, 0};
        applyToPanel.setLayout(layout2);

        applyLabel.setText("Apply this filter to all files/folders in");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.LINE_START;
        applyToPanel.add(applyLabel, gridBagConstraints7);

        // All drives and this folder form the location group; all drives starts selected, which is
        // why setupPanel disables the chooser.
        locationGroup.add(allDrivesRadio);
        allDrivesRadio.setSelected(true);
        allDrivesRadio.setText("All hard disk drives");
        allDrivesRadio.addItemListener(new JBSetFilterItemPanelClosure6(this));
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.LINE_START;
        applyToPanel.add(allDrivesRadio, gridBagConstraints8);

        thisFolderPanel.setOpaque(false);
        thisFolderPanel.setLayout(new java.awt.BorderLayout(0, 3));

        locationGroup.add(thisFolderRadio);
        thisFolderRadio.setText("This folder only");
        thisFolderRadio.addItemListener(new JBSetFilterItemPanelClosure7(this));
        thisFolderPanel.add(thisFolderRadio, java.awt.BorderLayout.NORTH);

        // The 23-pixel left inset places the chooser under the text of the "This folder only"
        // radio.
        directoryChooser.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 23, 0, 0));
        thisFolderPanel.add(directoryChooser, java.awt.BorderLayout.CENTER);

        // Row 4 takes the spare weight, so extra height goes to the folder row.
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 4;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 1.0;
        applyToPanel.add(thisFolderPanel, gridBagConstraints11);

        applyPanel.add(applyToPanel, java.awt.BorderLayout.NORTH);

        fileFolderPanel.setOpaque(false);
        java.awt.GridBagLayout layout3 = new java.awt.GridBagLayout();
        // Columns 0 and 2 hold the File and Folder checkboxes, separated by a 15-pixel gap.
        layout3.columnWidths = new int[]{0, 15, 0, 15, 0};
        layout3.rowHeights = new int[]{0, 4, 0};
        fileFolderPanel.setLayout(layout3);

        applyToLabel.setText("Apply to");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        // The label spans all five columns, so it sits over both checkboxes.
        gridBagConstraints9.gridwidth = 5;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = 1.0;
        fileFolderPanel.add(applyToLabel, gridBagConstraints9);

        // File and Folder are checkboxes outside any button group, so both can be selected; File
        // starts selected.
        fileRadio.setSelected(true);
        fileRadio.setText("File");
        fileRadio.addItemListener(new JBSetFilterItemPanelClosure8(this));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.LINE_START;
        fileFolderPanel.add(fileRadio, gridBagConstraints6);

        folderRadio.setText("Folder");
        folderRadio.addItemListener(new JBSetFilterItemPanelClosure9(this));
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.LINE_START;
        fileFolderPanel.add(folderRadio, gridBagConstraints10);

        applyPanel.add(fileFolderPanel, java.awt.BorderLayout.CENTER);

        filterPanel.add(applyPanel, java.awt.BorderLayout.SOUTH);

        hintsAndFilterPanel.add(filterPanel, java.awt.BorderLayout.CENTER);

        detailsPanel.add(hintsAndFilterPanel, java.awt.BorderLayout.CENTER);

        mainContainer.add(detailsPanel, java.awt.BorderLayout.NORTH);

        // With full weights, vertical fill and the default centre anchor, the fixed-width
        // container is centred horizontally and stretched to the viewport height.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        contentPanel.add(mainContainer, gridBagConstraints1);

        scrollPane.setViewportView(contentPanel);

        add(scrollPane, java.awt.BorderLayout.CENTER);
    }

    /**
     * Acts only on the SELECTED transition, ignoring the DESELECTED event that a group change also
     * fires; in that case it disables the directory chooser.
     */
    private void onAllDrivesDeselected(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        setDirectoryChooserEnabled(false);
    }

    /**
     * Acts only on the SELECTED transition, and then enables the directory chooser.
     */
    private void onAllDrivesSelected(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        setDirectoryChooserEnabled(true);
    }

    /**
     * Enables the comparison combo only when the event is a selection; deselection events are
     * ignored.
     */
    private void onSimpleComparisonSelected(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        setComparisonComboEnabled(true);
    }

    /**
     * Disables the comparison combo on a selection event; deselection events are ignored.
     */
    private void onSimpleComparisonDeselected(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        setComparisonComboEnabled(false);
    }

    private void onFolderStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            selectFolderOption();
        }
    }

    private void onFileStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            selectFileOption();
        }
    }

    /**
     * Both include and exclude clicks refresh the unmatched-items label, because its wording
     * depends on the chosen mode.
     */
    private void onIncludeClicked(java.awt.event.ActionEvent evt) {
        updateIncludeUnmatchedText();
    }

    private void onExcludeClicked(java.awt.event.ActionEvent evt) {
        updateIncludeUnmatchedText();
    }

}
