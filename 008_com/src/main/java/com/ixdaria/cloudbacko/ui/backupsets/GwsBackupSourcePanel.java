/*
 * Provides the Swing panel where a Google Workspace backup set's source is chosen: all or specific
 * users, optionally shared drives (all or specific), seven data-type checkboxes and file filters.
 * The constructor builds the component tree and reads radio defaults from a
 * GoogleWorkspaceBackupSource selection model. setBackupSet and loadSource then restore the
 * radios, checkboxes and filters from the working backupSet's selected and deselected paths; when
 * the prefetch property is on, the user, group and shared-drive lists are first read through the
 * backup manager. saveSettings validates the choices and turns the radios into root paths on the
 * working backupSet. Only after that does it copy the source lists, application settings and
 * filter settings into targetBackupSet.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cpf.priv.PrivilegeConstant$Privilege;
import com.ixdaria.ani.util.PathItem;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.IconCheckBox;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.cloudbacko.uicomponent.WrapLayout;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupTypeRadioButton;
import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.GoogleWorkspaceBackupSource;
import com.ixdaria.backup.cmd.GoogleWorkspaceGroupSource;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.google.api.services.directory.model.Group;
import com.google.api.services.directory.model.Member;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class GwsBackupSourcePanel extends BackupSourcePanel implements HelpProvider, GoogleWorkspaceBackupApi
{
    /**
     * Read once when the class loads; only the text "true", in any letter case, turns on the eager
     * listing of users, groups and shared drives in loadSource, and a missing property leaves it
     * false.
     */
    public final static boolean prefetch = "true".equalsIgnoreCase(System.getProperty("JBSetGwsBuSrcPanel.Prefetch"));

    /**
     * Set by showWhatToBackup.
     */
    private boolean loaded = false;

    /**
     * Shown with its default wait message just before a user or shared-drive selection panel is
     * started in the background.
     */
    protected WaitPanel waitDialog;
    /**
     * Holds the users, groups and shared drives with their selection counts and sizes; the radio
     * defaults and validateSelection read it, and setBackupSet and applySourceLists reload it from
     * the working set.
     */
    protected GoogleWorkspaceBackupSource selectionModel;
    /**
     * May be null when passed to the constructor; ensureBackupManager fills it in before the
     * prefetch path or saveSettings uses it.
     */
    protected GoogleWorkspaceBackupMgr backupManager;

    /**
     * Cached between openings and dropped by showUsersPanel when the filter settings no longer
     * match the ones it was built with.
     */
    protected GwsUsersSelectionPanel userTreePanel;
    /**
     * Cached the same way as userTreePanel, but built and refreshed by showGroupsPanel.
     */
    protected SharedDrivePanel groupTreePanel;

    private FilterPanelFactoryBase filterPanel;
    /**
     * Filled only on the prefetch path by loadUsersAndGroups; null until then.
     */
    List<FileEntry> users;
    /**
     * Filled only on the prefetch path; applySourceLists skips it while it is null.
     */
    List<FileEntry> sharedDriveList;
    /**
     * Groups built by loadUsersAndGroups, each holding the listed users that are its members.
     */
    List<GoogleWorkspaceGroupSource> groups;

    final BackupSetListener sourceListener = new BackupSetSelectionListener(this);

    /**
     * Created on first use by getMessageDialog and reused for every later warning.
     */
    protected OkOnlyButtonPanel messageDialog = null;

    private TextLabel backupNowLabel;
    private IconCheckBox calendarShortcut;
    private TextLabel settingsHintLabel;
    private IconCheckBox chatShortcut;
    private IconCheckBox contactsShortcut;
    private IconCheckBox driveShortcut;
    private ButtonGroup sharedDriveGroup;
    private JPanel sharedDriveContainer;
    private IconCheckBox gmailShortcut;
    private JPanel introPanel;
    private IconCheckBox meetShortcut;
    private JPanel dataTypePanel;
    private JPanel userSelectPanel;
    private JPanel sharedDriveInnerPanel;
    private JPanel dataTypeWrapper;
    private JPanel dataTypeHolder;
    private JPanel sharedDriveWrapper;
    private TextLabel dataTypeLabel;
    private JPanel iconPanel;
    private JPanel contentPanel;
    private TextLabel selectUserLabel;
    BackupTypeRadioButton allSharedDrives;
    private IconCheckBox sharedDrivesCheck;
    private JPanel sharedDriveSelectPanel;
    protected ButtonBase sharedDriveSelectButton;
    private JPanel sharedDriveSpecificPanel;
    private BackupTypeRadioButton specificSharedDrives;
    private TextLabel sharedDriveStatusLabel;
    JPanel sharedDriveDetailPanel;
    private JPanel userDataPanel;
    private IconCheckBox tasksShortcut;
    private BackupTypeRadioButton allUsers;
    private ButtonGroup userGroup;
    private JPanel shortcutPanel;
    JPanel shortcutGridPanel;
    private JPanel userNorthPanel;
    protected ButtonBase userSelectButton;
    private JPanel userSpecificPanel;
    private BackupTypeRadioButton specificUsers;
    private TextLabel userStatusLabel;
    private JPanel userCenterPanel;

    /**
     * backupManager and selectionModel are assigned before initialize because showContent calls
     * restoreRadioStates, which reads selectionModel.
     */
    public GwsBackupSourcePanel(MainController owner, BackupSet backupSet, GoogleWorkspaceBackupMgr backupManager)
    {
        super(owner);

        this.backupManager = backupManager;
        selectionModel = new GoogleWorkspaceBackupSource(backupSet);
        waitDialog = new WaitPanel(owner);

        initialize();
    }

    /**
     * buildComponents2 must run first, since showContent, resetTitle and addResizeListener all use
     * the fields it creates; any exception is printed and swallowed, so a failure leaves the panel
     * only partly built.
     */
    private void initialize()
    {
        try
        {
            this.buildComponents2();

            showContent();

            this.resetTitle();

            addResizeListener();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showContent()
    {
        // Filter panel goes at PAGE_END of contentPanel, below the intro text at PAGE_START and
        // the user and data-type block at CENTER.
        contentPanel.setBackground(panelBackground);

        sharedDrivesCheck.setGap(5);
        setScrollContent(contentPanel);

        // filter panel
        filterPanel = new FilterPanelFactory(this, owner);
        // 32 pixels of space separate the filters from the data-type section above.
        filterPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        contentPanel.add(filterPanel, BorderLayout.PAGE_END);

        // The filter panel is created even when filtering is off in this edition and only hidden,
        // because loadSource and saveSettings call it regardless.
        if (ProjectInfo.getEdition().isFilterEnabled())
        {
            filterPanel.setTitle(Messages.MessageBundle.getMessage("EXISTING_FILTERS"));
        }
        else
        {
            filterPanel.setVisible(false);
        }

        this.add(scrollPane, BorderLayout.CENTER);

        // Needs selectionModel, which the constructor set before initialize.
        restoreRadioStates();
    }

    @Override
    protected void applyFilterPermissions()
    {
        // With no target set there are no filter settings to check privileges against, so the
        // panel is left unchanged.
        if (targetBackupSet == null)
        {
            return;
        }

        // Applies the SourceSettingsFilter privilege to the filter panel, judged against the
        // target set and its current filter settings.
        PrivilegeChecker.applyPrivilege(filterPanel, PrivilegeConstant$Privilege.SourceSettingsFilter.getID(), targetBackupSet, targetBackupSet.getFilterSettings());
    }

    @Override
    public void resetTitle()
    {
        super.resetTitle();

        // backupNowLabel is null until buildComponents2 has run, so an earlier call only does the
        // superclass work.
        if (backupNowLabel == null)
        {
            return;
        }

        // Replaces the English text set in buildComponents2 with localized text, filling in the
        // localized "Backup Now" label and a drive name built with "CloudBacko" as its argument.
        backupNowLabel.setText(Messages.MessageBundle.getMessage("CBK_GO_BACKUP_SOURCE_DESCRIPTION_1", Messages.MessageBundle.getMessage("BACKUP_NOW"),
                Messages.MessageBundle.getMessage("CBK_GO_DRIVE", "CloudBacko")));

        // The second hint gets the localized name of the close button.
        settingsHintLabel.setText(Messages.MessageBundle.getMessage("CBK_GO_BACKUP_SOURCE_DESCRIPTION_2", Messages.MessageBundle.getMessage("CLOSE")));
    }

    private void addResizeListener()
    {
        // The listener is constructed with this panel and attached to shortcutPanel, so it runs
        // when the data-type row changes size.
        shortcutPanel.addComponentListener(new ResizeListener(this));
    }

    // OVERRIDE
    @Override
    public void showWhatToBackup()
    {
        super.showWhatToBackup();

        // loaded is set just before it is tested, so on each call the intro text is shown and the
        // all/specific shared-drive rows are hidden.
        loaded = true;

        if (loaded)
        {
            introPanel.setVisible(true);
            sharedDriveSelectPanel.setVisible(false);
        }
    }

    @Override
    protected void setBackupSet(BackupSet backupSet)
    {
        // The superclass stores the set in backupSet first; load then reads that field, so the two
        // calls must stay in this order.
        super.setBackupSet(backupSet);

        selectionModel.load(this.backupSet);
    }

    @Override
    protected void loadSource()
    {

        // Prefetch path: resolve the manager, list users, groups and shared drives, then give the
        // lists to the selection model so counts exist before any panel opens.
        if (prefetch) {
            ensureBackupManager(backupSet);
            buildComponents();
            applySourceLists();
        }
        else {
            // Without prefetch no lists are known, so the status labels that would show selected
            // counts stay hidden.
            userStatusLabel.setVisible(false);
            sharedDriveStatusLabel.setVisible(false);
        }
        // Runs on both paths; the radios and checkboxes come from the saved paths, not from the
        // fetched lists.
        restoreSelections(backupSet);

        // load filter settings
        FilterSettings filterSettings = backupSet.getFilterSettings();

        // A set without filter settings empties the filter panel, so filters from a previously
        // shown set do not carry over.
        if (filterSettings == null)
        {
            filterPanel.clearFilters();
        }
        else
        {
            filterPanel.loadFilters(backupSet, filterSettings);
        }
    }

    private void ensureBackupManager(BackupSet backupSet) {
        // Returns at once when a manager was already given or found.
        if (backupManager != null) {
            return;
        }
        BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);
        // Any other kind of manager, or none, ends with a RuntimeException, which stops loadSource
        // or saveSettings.
        if (!(manager instanceof GoogleWorkspaceBackupMgr)) {
            throw new RuntimeException("[JBSetGwsBuSrcPanel.loadSource] Google Workspace backup manager is not available.");
        }
        backupManager = (GoogleWorkspaceBackupMgr) manager;
    }

    /**
     * Users and groups are loaded before shared drives; a failure listing shared drives is not
     * caught here and propagates to loadSource.
     */
    private void buildComponents() {
        loadUsersAndGroups();
        loadSharedDrives();
    }

    /**
     * Users are keyed by entry name, and group members are looked up by member ID, so a member
     * joins its group only when a user entry's name equals that ID.
     */
    private void loadUsersAndGroups() {
        Map<String, FileEntry> usersMap = new HashMap<>();
        List<GoogleWorkspaceGroupSource> groupList = new ArrayList<>();
        {
            try {
                // A failure here is swallowed and leaves usersMap empty, so every group below is
                // built with no members; a repeated name keeps the last entry.
                backupManager.listFiles("Google Workspace/Users", null, null)
                        .forEachRemaining(f -> usersMap.put(f.getName(), f));
            } catch (Throwable e) {
                // Ignore error
            }
        }
        {
            // The cast assumes the manager's cloud manager is a GwsManager; a failure on that line
            // is not inside the try below and propagates.
            GwsManager gwsManager = (GwsManager) backupManager.getCloudMgr();
            try {
                Map<String, List<Member>> groupMembersMap = gwsManager.getGroupMembersMap();
                // One group source is made for each group ID in the members map.
                for (Map.Entry<String, List<Member>> entry: groupMembersMap.entrySet()) {
                    String groupId = entry.getKey();
                    List<Member> members = entry.getValue();
                    Group group = gwsManager.getGroup(groupId);
                    GoogleWorkspaceGroupSource groupParent = new GoogleWorkspaceGroupSource(group);
                    for (Member m: members) {
                        FileEntry userSource = usersMap.get(m.getId());
                        // Members with no listed user entry are skipped, but the group is still
                        // added even when none of its members match.
                        if (userSource != null) {
                            groupParent.addMember(userSource);
                        }
                    }
                    groupList.add(groupParent);
                }
            }  catch (Throwable e) {
                // Ignore error
            }
        }
        // Order follows HashMap iteration, not the order returned by the listing.
        this.users = new ArrayList<>(usersMap.values());
        this.groups = groupList;
    }

    private void loadSharedDrives() {
        ArrayList<FileEntry> sharedDriveList = new ArrayList<>();
        // Every entry under the Shared Drives root is collected; unlike the users listing, errors
        // are not caught.
        backupManager.listFiles("Google Workspace/Shared Drives", null, null)
                .forEachRemaining(sharedDriveList::add);
        this.sharedDriveList = sharedDriveList;
    }

    private void applySourceLists() {
        // Returns when there is no selection model to update.
        if (selectionModel == null) {
            return;
        }
        // Users and groups are always passed, even when empty; shared drives only when they were
        // listed.
        selectionModel.setUsersAndGroups(users, groups);
        if (sharedDriveList != null) {
            selectionModel.setSharedDrives(sharedDriveList);
        }
        // Reloads the saved selection so the model's counts match the lists just given.
        selectionModel.load(backupSet);
    }

    /**
     * Each saved path sets the radios in turn, so a later entry overrides what an earlier one
     * chose.
     */
    private void restoreSelections(BackupSet b) {
        List<SelectedSource> selectedSourceList = b.getSelectedSourceKeyList();
        // Shared drives start unchecked; only a saved path under the Shared Drives root checks the
        // box again.
        sharedDrivesCheck.setChecked(false);
        for (SelectedSource selectedSource: selectedSourceList) {
            String path = selectedSource.getPath();
            // Covers both the Users root and group paths, because the group prefix also starts
            // with the Users prefix.
            if (path.startsWith("Google Workspace/Users") || path.startsWith("Google Workspace/Users (Group)")) {
                boolean hasPartialUserSelection = false;
                // Exactly the Users root with no deselections means all users; for example root
                // plus a deselected "Google Workspace/Users/u1" means specific users.
                if ("Google Workspace/Users".equalsIgnoreCase(selectedSource.getPath())) {
                    List<DeselectedSource> deselectedSourceList = b.getDeselectedSourceKeyList();
                    for (DeselectedSource deselectedSource : deselectedSourceList) {
                        String p = deselectedSource.getPath();
                        if (p.startsWith("Google Workspace/Users") || p.startsWith("Google Workspace/Users (Group)")) {
                            hasPartialUserSelection = true;
                            break;
                        }
                    }
                    if (hasPartialUserSelection) {
                        this.specificUsers.setSelected(true);
                    } else {
                        this.allUsers.setSelected(true);
                    }
                } else {
                    // A saved path below the Users root, such as one user or group, means specific
                    // users.
                    this.specificUsers.setSelected(true);
                }
            } else if (path.startsWith("Google Workspace/Shared Drives")) {
                sharedDrivesCheck.setChecked(true);
                boolean hasPartialUserSelection = false;
                // Same rule as users: the Shared Drives root with no deselection under it means
                // all shared drives, anything else means specific ones.
                if ("Google Workspace/Shared Drives".equalsIgnoreCase(path)) {
                    List<DeselectedSource> deselectedSourceList = b.getDeselectedSourceKeyList();
                    for (DeselectedSource deselectedSource : deselectedSourceList) {
                        String p = deselectedSource.getPath();
                        if (p.startsWith("Google Workspace/Shared Drives")) {
                            hasPartialUserSelection = true;
                            break;
                        }
                    }
                    if (hasPartialUserSelection) {
                        this.specificSharedDrives.setSelected(true);
                    } else {
                        this.allSharedDrives.setSelected(true);
                    }
                } else {
                    this.specificSharedDrives.setSelected(true);
                }
            } else if (BackupSet.pathIsIncludeShortcuts(path)) {
                // The shortcut flags are read from the set as a whole, not from the path itself.
                applyShortcutSettings(b);
            }
        }
    }

    private void applyShortcutSettings(BackupSet b) {
        // Each of the seven data-type checkboxes mirrors one flag of the stored shortcut settings.
        BackupSet$GwsShortcutSettings gwsShortcutSettings = b.getGwsShortcutSettings();
        gmailShortcut.setCheckedState(gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.GMAIL));
        driveShortcut.setCheckedState(gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE));
        calendarShortcut.setCheckedState(gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CALENDAR));
        tasksShortcut.setCheckedState(gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.TASKS));
        contactsShortcut.setCheckedState(gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CONTACTS));
        chatShortcut.setCheckedState(gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CHAT));
        meetShortcut.setCheckedState(gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.MEET));
    }

    @Override
    public String getHtmlHelp()
    {
        // Name of the help page shown for this panel.
        return "BS_Source_GWS.html";
    }

    @Override
    protected void setEnabledState(boolean b)
    {
    }

    final void restoreRadioStates() {
        // Chooses All Users only when the selected count equals the total, for example 5 of 5;
        // with 3 of 5 the radio is left as it was, which after buildComponents2 is All Users.
        if (selectionModel.isUsersSelected() && selectionModel.getUsersSize() == selectionModel.getUsersCount()) {
            allUsers.setSelected(true);
        }

        // Same check for shared drives: every shared drive must be selected for All Shared Drives
        // to be chosen here.
        if (selectionModel.hasSharedDrives() && selectionModel.getSharedDrivesSize() == selectionModel.getSharedDrivesCount()) {
            allSharedDrives.setSelected(true);
        }
    }

    final void showUsersPanel() {
        try {
            // A cached panel is dropped when the filter settings differ from the ones it was built
            // with; Objects.equals also handles null settings. The filter is committed first so a
            // rebuilt panel sees the current filters.
            if (userTreePanel == null || !Objects.equals(backupSet.getFilterSettings(), userTreePanel.backupSet.getFilterSettings())) {
                filterPanel.commitFilter();
                userTreePanel = null;
            }
            if (userTreePanel == null) {
                // The wait dialog is shown before the background build starts; the started object
                // is given this panel.
                waitDialog.showDefaultWait();
                new AaClosure9(this).start();
            }
            else {
                // An up-to-date cached panel is reused and only pointed at the current set.
                userTreePanel.setBackupSet(backupSet);
            }
        } catch (Throwable t) {
            // Any failure, including a missing cached set, is shown as an error dialog with the
            // exception message.
            MessageDialog.show(owner, titleColor,
                    JOptionPane.ERROR_MESSAGE, t.getMessage(), false);
        }
    }

    /**
     * Works like showUsersPanel, but for the cached groupTreePanel, a SharedDrivePanel.
     */
    final void showGroupsPanel() {
        try {
            if (groupTreePanel == null || !Objects.equals(backupSet.getFilterSettings(), groupTreePanel.backupSet.getFilterSettings())) {
                filterPanel.commitFilter();
                groupTreePanel = null;
            }
            if (groupTreePanel == null) {
                waitDialog.showDefaultWait();
                new AaClosure10(this).start();
            }
            else {
                groupTreePanel.setBackupSet(backupSet);
            }
        } catch (Throwable t) {
            MessageDialog.show(owner, titleColor,
                    JOptionPane.ERROR_MESSAGE, t.getMessage(), false);
        }
    }

    /**
     * Selects the radio only when the event is a selection and userPanel is hidden; deselection
     * events and visible panels change nothing.
     */
    final void updateSelectionLabel(ItemEvent evt, JPanel userPanel, BackupTypeRadioButton radio) {
        boolean selected = evt.getStateChange() == ItemEvent.SELECTED;
        if (selected && !userPanel.isVisible()) {
            radio.setSelected(true);
        }
    }

    private void setPanelVisibility(ItemEvent event, JPanel panel) {
        // The panel is shown while the item is selected and hidden when it is deselected.
        panel.setVisible(event.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Always sets label visibility to isVisible and selects the radio; a size above zero shows the
     * count, for example 3 gives the selected message with "3", zero shows the no-selection text,
     * and a negative size keeps the old text.
     */
    private void selectRadioIfHidden(TextLabel selectionLabel, BackupTypeRadioButton radioButton, long size, boolean isVisible) {
        selectionLabel.setVisible(isVisible);
        radioButton.setSelected(true);
        if (size > 0L) {
            selectionLabel.setText(ObxResources.resources.getMessage("MS365_SELECTED", String.valueOf(size)));
        } else if (size == 0L) {
            selectionLabel.setText(ObxResources.resources.getMessage("MS365_NO_SELECTION"));
        }
    }

    /**
     * All components are created first, then configured and nested: contentPanel holds the intro
     * text and userDataPanel, which holds the user radios above the data-type grid and the
     * shared-drive block.
     */
    private void buildComponents2()
    {

        userGroup = new ButtonGroup();
        sharedDriveGroup = new ButtonGroup();
        contentPanel = new JPanel();
        introPanel = new JPanel();
        backupNowLabel = new TextLabel();
        settingsHintLabel = new TextLabel();
        userDataPanel = new JPanel();
        userCenterPanel = new JPanel();
        selectUserLabel = new TextLabel();
        userNorthPanel = new JPanel();
        userSelectPanel = new JPanel();
        allUsers = new BackupTypeRadioButton();
        userSpecificPanel = new JPanel();
        specificUsers = new BackupTypeRadioButton();
        userSelectButton = new FilterClickAdapter(this);
        userStatusLabel = new TextLabel();
        dataTypeWrapper = new JPanel();
        dataTypeLabel = new TextLabel();
        dataTypeHolder = new JPanel();
        dataTypePanel = new JPanel();
        iconPanel = new JPanel();
        shortcutPanel = new JPanel();
        shortcutGridPanel = new JPanel();
        gmailShortcut = new IconCheckBox();
        driveShortcut = new IconCheckBox();
        calendarShortcut = new IconCheckBox();
        tasksShortcut = new IconCheckBox();
        contactsShortcut = new IconCheckBox();
        chatShortcut = new IconCheckBox();
        meetShortcut = new IconCheckBox();
        sharedDriveWrapper = new JPanel();
        sharedDriveInnerPanel = new JPanel();
        sharedDriveContainer = new JPanel();
        sharedDrivesCheck = new AaClosure12(this);
        sharedDriveDetailPanel = new JPanel();
        sharedDriveSelectPanel = new JPanel();
        allSharedDrives = new BackupTypeRadioButton();
        sharedDriveSpecificPanel = new JPanel();
        specificSharedDrives = new BackupTypeRadioButton();
        sharedDriveSelectButton = new ClearClickAdapter(this);
        sharedDriveStatusLabel = new TextLabel();

        setOpaque(false);
        setLayout(new BorderLayout(0, 10));

        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BorderLayout(0, 10));

        introPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        introPanel.setOpaque(false);
        introPanel.setLayout(new BorderLayout());
        // Hidden until showWhatToBackup makes it visible.
        introPanel.setVisible(false);

        // English text that resetTitle replaces with localized text.
        backupNowLabel.setText("Click on \"Backup Now\" to backup your favorite Google Workspace data immediately.");
        backupNowLabel.setName(""); // NOI18N
        introPanel.add(backupNowLabel, BorderLayout.PAGE_START);

        settingsHintLabel.setText("You can change the backup set settings after the first backup job. (Click on \"Cancel\" to do this later.)");
        settingsHintLabel.setName(""); // NOI18N
        introPanel.add(settingsHintLabel, BorderLayout.PAGE_END);

        contentPanel.add(introPanel, BorderLayout.PAGE_START);

        userDataPanel.setOpaque(false);
        userDataPanel.setLayout(new BorderLayout(0, 10));

        userCenterPanel.setOpaque(false);
        userCenterPanel.setLayout(new BorderLayout());

        selectUserLabel.setText(ObxResources.resources.getMessage("GWS_SELECT_USER_TO_BACKUP"));
        selectUserLabel.setName(""); // NOI18N
        userCenterPanel.add(selectUserLabel, BorderLayout.PAGE_START);
        selectUserLabel.getAccessibleContext().setAccessibleDescription("");

        userNorthPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        userNorthPanel.setOpaque(false);
        userNorthPanel.setLayout(new BorderLayout());

        userSelectPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        userSelectPanel.setOpaque(false);
        userSelectPanel.setLayout(new BorderLayout());

        allUsers.setBorder(null);
        userGroup.add(allUsers);
        // All Users is the default; the ButtonGroup keeps exactly one of the two user radios
        // selected.
        allUsers.setSelected(true);
        allUsers.setText(ObxResources.resources.getMessage("GWS_BACKUP_ALL_USERS"));
        allUsers.addItemListener(new AaClosure14(this));
        allUsers.addActionListener(new AaClosure2(this));
        userSelectPanel.add(allUsers, BorderLayout.PAGE_START);

        userSpecificPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        userSpecificPanel.setOpaque(false);
        userSpecificPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));

        specificUsers.setBorder(null);
        userGroup.add(specificUsers);
        specificUsers.setText(ObxResources.resources.getMessage("MS365_SELECT_SPECIFIC"));
        specificUsers.addItemListener(new AaClosure3(this));
        userSpecificPanel.add(specificUsers);

        userSelectButton.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        // Stays disabled until Specific Users is selected.
        userSelectButton.setEnabled(false);
        userSelectButton.setButtonText(ObxResources.resources.getMessage("MS365_SELECT"));
        userSpecificPanel.add(userSelectButton);

        userStatusLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        // Medium gray for the selected-count text.
        userStatusLabel.setForeground(new Color(102, 102, 102));
        userStatusLabel.setText(ObxResources.resources.getMessage("MS365_NO_SELECTION"));
        userSpecificPanel.add(userStatusLabel);

        userSelectPanel.add(userSpecificPanel, BorderLayout.WEST);

        userNorthPanel.add(userSelectPanel, BorderLayout.NORTH);

        userCenterPanel.add(userNorthPanel, BorderLayout.CENTER);

        userDataPanel.add(userCenterPanel, BorderLayout.CENTER);

        dataTypeWrapper.setBorder(BorderFactory.createEmptyBorder(18, 0, 0, 0));
        dataTypeWrapper.setOpaque(false);
        dataTypeWrapper.setLayout(new BorderLayout());

        dataTypeLabel.setText(ObxResources.resources.getMessage("SELECT_DATA_TYPE_TO_BACKUP"));
        dataTypeWrapper.add(dataTypeLabel, BorderLayout.NORTH);

        dataTypeHolder.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        dataTypeHolder.setOpaque(false);
        dataTypeHolder.setLayout(new BorderLayout());

        dataTypePanel.setOpaque(false);
        dataTypePanel.setLayout(new BorderLayout());

        iconPanel.setOpaque(false);
        iconPanel.setLayout(new BorderLayout());

        shortcutPanel.setOpaque(false);
        shortcutPanel.setLayout(new BorderLayout());

        // Negative insets pull the checkbox grid up and to the left, aligning it with the label
        // above.
        shortcutGridPanel.setBorder(BorderFactory.createEmptyBorder(-11, -5, 0, 0));
        shortcutGridPanel.setOpaque(false);
        shortcutGridPanel.setLayout(new WrapLayout(0, 5, 14));

        // A missing image resource makes the ImageIcon constructor throw, which initialize
        // catches, leaving later components unbuilt.
        gmailShortcut.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Gmail_24.png")));
        gmailShortcut.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_GMAIL"));
        shortcutGridPanel.add(gmailShortcut);

        driveShortcut.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Drive_24.png")));
        driveShortcut.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_DRIVE"));
        shortcutGridPanel.add(driveShortcut);

        calendarShortcut.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Calendar_24.png")));
        calendarShortcut.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_CALENDAR"));
        shortcutGridPanel.add(calendarShortcut);

        tasksShortcut.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Tasks_24.png")));
        tasksShortcut.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_TASKS"));
        shortcutGridPanel.add(tasksShortcut);

        contactsShortcut.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Contacts_24.png")));
        contactsShortcut.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_CONTACTS"));
        shortcutGridPanel.add(contactsShortcut);

        chatShortcut.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Chat_24.png")));
        chatShortcut.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_CHAT"));
        shortcutGridPanel.add(chatShortcut);

        meetShortcut.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Meet_24.png")));
        meetShortcut.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_MEET"));
        shortcutGridPanel.add(meetShortcut);

        shortcutPanel.add(shortcutGridPanel, BorderLayout.WEST);

        iconPanel.add(shortcutPanel, BorderLayout.PAGE_START);

        dataTypePanel.add(iconPanel, BorderLayout.PAGE_START);

        sharedDriveWrapper.setOpaque(false);
        sharedDriveWrapper.setLayout(new BorderLayout());

        sharedDriveInnerPanel.setOpaque(false);
        sharedDriveInnerPanel.setLayout(new BorderLayout());

        sharedDriveContainer.setOpaque(false);
        sharedDriveContainer.setLayout(new BorderLayout());

        sharedDrivesCheck.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        sharedDrivesCheck.setIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_SharedDrives_24.png")));
        // Checked by default; restoreSelections unchecks it unless a Shared Drives path is saved.
        sharedDrivesCheck.setChecked(true);
        sharedDrivesCheck.setTitle(ObxResources.resources.getMessage("GWS_DATA_TYPE_SHARED_DRIVES"));
        sharedDriveContainer.add(sharedDrivesCheck, BorderLayout.PAGE_START);

        sharedDriveDetailPanel.setOpaque(false);
        sharedDriveDetailPanel.setLayout(new BorderLayout());

        // The 30-pixel left inset indents the shared-drive radios under the checkbox.
        sharedDriveSelectPanel.setBorder(BorderFactory.createEmptyBorder(5, 30, 0, 0));
        sharedDriveSelectPanel.setOpaque(false);
        sharedDriveSelectPanel.setLayout(new BorderLayout());

        sharedDriveGroup.add(allSharedDrives);
        // All Shared Drives is the default choice in its group.
        allSharedDrives.setSelected(true);
        allSharedDrives.setText(ObxResources.resources.getMessage("GWS_BACKUP_ALL_SHARED_DRIVES"));
        allSharedDrives.addItemListener(new AaClosure4(this));
        allSharedDrives.addActionListener(new AaClosure5(this));
        sharedDriveSelectPanel.add(allSharedDrives, BorderLayout.PAGE_START);

        sharedDriveSpecificPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        sharedDriveSpecificPanel.setOpaque(false);
        sharedDriveSpecificPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        specificSharedDrives.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        sharedDriveGroup.add(specificSharedDrives);
        specificSharedDrives.setText(ObxResources.resources.getMessage("MS365_SELECT_SPECIFIC"));
        specificSharedDrives.addItemListener(new AaClosure6(this));
        sharedDriveSpecificPanel.add(specificSharedDrives);

        sharedDriveSelectButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        // Stays disabled until Specific Shared Drives is selected.
        sharedDriveSelectButton.setEnabled(false);
        sharedDriveSelectButton.setButtonText(ObxResources.resources.getMessage("MS365_SELECT"));
        sharedDriveSpecificPanel.add(sharedDriveSelectButton);

        sharedDriveStatusLabel.setForeground(new Color(102, 102, 102));
        sharedDriveStatusLabel.setText(ObxResources.resources.getMessage("MS365_NO_SELECTION"));
        sharedDriveSpecificPanel.add(sharedDriveStatusLabel);

        sharedDriveSelectPanel.add(sharedDriveSpecificPanel, BorderLayout.CENTER);

        sharedDriveDetailPanel.add(sharedDriveSelectPanel, BorderLayout.PAGE_START);

        sharedDriveContainer.add(sharedDriveDetailPanel, BorderLayout.CENTER);

        sharedDriveInnerPanel.add(sharedDriveContainer, BorderLayout.PAGE_START);

        sharedDriveWrapper.add(sharedDriveInnerPanel, BorderLayout.CENTER);

        dataTypePanel.add(sharedDriveWrapper, BorderLayout.CENTER);

        dataTypeHolder.add(dataTypePanel, BorderLayout.NORTH);

        dataTypeWrapper.add(dataTypeHolder, BorderLayout.CENTER);

        userDataPanel.add(dataTypeWrapper, BorderLayout.PAGE_END);

        contentPanel.add(userDataPanel, BorderLayout.CENTER);

        // contentPanel goes at the top of this panel.
        this.add(contentPanel, BorderLayout.PAGE_START);

    }

    private void handleActionEvent(ActionEvent evt)
    {

    }

    private void onUserSpecificSelected(ItemEvent evt)
    {
        // Only the newly selected radio acts, so the deselection event of the other radio in the
        // group is ignored.
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            userSelectButton.setEnabled(true);
            // The selection can be made only while the specific option is chosen, so the button is
            // enabled here and the count label stays hidden.
            selectRadioIfHidden(userStatusLabel, specificUsers, selectionModel.getUsersSize(), false);
        }
    }

    private void onAllUsersSelected(ItemEvent evt)
    {
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            // Choosing all users needs no list, so the select button is turned off again.
            userSelectButton.setEnabled(false);
            selectRadioIfHidden(userStatusLabel, allUsers, selectionModel.getUsersSize(), false);
        }
    }

    private void onAllSharedDrivesSelected(ItemEvent evt)
    {
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            // Mirrors onAllUsersSelected for the shared-drive radios.
            sharedDriveSelectButton.setEnabled(false);
            selectRadioIfHidden(sharedDriveStatusLabel, allSharedDrives, selectionModel.getSharedDrivesSize(), false);
        }
    }

    private void onSpecificSharedDrivesSelected(ItemEvent evt)
    {
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            // Mirrors onUserSpecificSelected for the shared-drive radios.
            sharedDriveSelectButton.setEnabled(true);
            selectRadioIfHidden(sharedDriveStatusLabel, specificSharedDrives, selectionModel.getSharedDrivesSize(), false);
        }
    }

    private void handleUserActionEvent(ActionEvent evt)
    {

    }

    private void applySelectedSources() {
        // All Users clears every saved per-user and per-group entry, selected or deselected, and
        // selects the whole Users root instead.
        if (allUsers.isSelected()) {
            removeSourceSelection("Google Workspace/Users");
            removeSourceSelection("Google Workspace/Users (Group)");
            backupSet.doUserSelect(new PathItem("Google Workspace/Users", "USERS"), backupManager, true, false);
        } else if (!specificUsers.isSelected()) {
            removeSourceSelection("Google Workspace/Users");
            removeSourceSelection("Google Workspace/Users (Group)");
        }
        // A checked box with All Shared Drives selects the root; with specific drives the existing
        // entries are kept, and an unchecked box removes them all.
        if (sharedDrivesCheck.isChecked()) {
            if (allSharedDrives.isSelected()) {
                removeSourceSelection("Google Workspace/Shared Drives");
                backupSet.doUserSelect(new PathItem("Google Workspace/Shared Drives", "SHARED_DRIVES"), backupManager, true, false);
            }
        } else {
            removeSourceSelection("Google Workspace/Shared Drives");
        }

        // update shortcut settings
        updateShortcuts();
    }

    private void removeSourceSelection(String sourcePath) {
        // Both the selected and deselected lists are cleared under the path, so no stale
        // deselection can narrow a root selected afterwards.
        backupSet.removeChildSelectedSource(sourcePath, false);
        backupSet.removeChildDeselectedSource(sourcePath, false);
    }

    private void updateShortcuts() {
        // A hidden checkbox counts as off even when checked, so only visible, checked data types
        // are stored.
        BackupSet$GwsShortcutSettings gwsShortcutSettings = new BackupSet$GwsShortcutSettings(
                gmailShortcut.isVisible() && gmailShortcut.isChecked(),
                driveShortcut.isVisible() && driveShortcut.isChecked(),
                calendarShortcut.isVisible() && calendarShortcut.isChecked(),
                tasksShortcut.isVisible() && tasksShortcut.isChecked(),
                contactsShortcut.isVisible() && contactsShortcut.isChecked(),
                chatShortcut.isVisible() && chatShortcut.isChecked(),
                meetShortcut.isVisible() && meetShortcut.isChecked()
        );

        // The seven flags are packed into one long value and stored on the working set.
        backupSet.updateIncludeShortcuts(gwsShortcutSettings.toLongValue());
    }

    /**
     * Returns true when a warning was shown, meaning the save must stop, and false when the
     * selection is acceptable.
     */
    private boolean validateSelection() {
        // Check users selection
        if (specificUsers.isSelected()) {
            // Specific Users with no users, no groups and zero selected bytes is treated as empty
            // and warned about.
            if (!selectionModel.hasUsers() && !selectionModel.hasUserGroups() && selectionModel.getUsersBytes() == 0) {
                OkOnlyButtonPanel errPane = getMessageDialog();
                errPane.showMessage(JOptionPane.WARNING_MESSAGE,
                        ObxResources.resources.getMessage("M365_BACKUP_NO_SELECTION_WARNING", ObxResources.resources.getMessage("GWS_SHORTCUT_USERS")), true);
                return true;
            }
        }

        // Check shared drives selection
        if (sharedDrivesCheck.isChecked() && specificSharedDrives.isSelected()) {
            if (!selectionModel.hasSharedDrives() && selectionModel.getSharedDrivesBytes() == 0) {
                OkOnlyButtonPanel errPane = getMessageDialog();
                errPane.showMessage(JOptionPane.WARNING_MESSAGE,
                        ObxResources.resources.getMessage("M365_BACKUP_NO_SELECTION_WARNING", ObxResources.resources.getMessage("GWS_SHORTCUT_SHARED_DRIVES")), true);
                return true;
            }
        }

        return false;
    }

    /**
     * True only when every visible data-type checkbox and the shared-drive box are unchecked; for
     * example a visible, checked Gmail box alone makes it false.
     */
    private boolean hasNoShortcuts() {
        // Check if no data type is selected
        if ((!gmailShortcut.isVisible() || !gmailShortcut.isChecked())
                && (!driveShortcut.isVisible() || !driveShortcut.isChecked())
                && (!calendarShortcut.isVisible() || !calendarShortcut.isChecked())
                && (!tasksShortcut.isVisible() || !tasksShortcut.isChecked())
                && (!contactsShortcut.isVisible() || !contactsShortcut.isChecked())
                && (!chatShortcut.isVisible() || !chatShortcut.isChecked())
                && (!meetShortcut.isVisible() || !meetShortcut.isChecked())
                && (!sharedDrivesCheck.isVisible() || !sharedDrivesCheck.isChecked()))
        {
            return true;
        }

        return false;
    }

    /**
     * One dialog is created on first use, coloured and labelled once, and shared by all warnings.
     */
    private OkOnlyButtonPanel getMessageDialog() {
        if (messageDialog == null) {
            messageDialog = new OkOnlyButtonPanel(owner);
            messageDialog.setSectionColor(titleColor);
            messageDialog.setOKButtonText(Messages.MessageBundle.getMessage("OK"));
        }
        return messageDialog;
    }

    @Override
    public boolean saveSettings() throws Exception
    {
        // validate
        if (validateSelection()) {
            return false;
        }
        if (hasNoShortcuts()) {
            OkOnlyButtonPanel errPane = getMessageDialog();
            errPane.showMessage(JOptionPane.WARNING_MESSAGE,
                    ObxResources.resources.getMessage("M365_BACKUP_NO_DATA_WARNING"), false);
            return false;
        }

        // The filter is committed before sources are applied, so the filter settings copied below
        // are current.
        filterPanel.commitFilter();

        // The radio choices become root paths and shortcut flags on the working backupSet.
        applySelectedSources();

        if (backupSet == null)
        {
            return false;
        }

        // Don't allow user to select empty backup source
        if (backupSet.getSelectedSourceKeyList().isEmpty())
        {
            throw new Exception(getSelectFilesPrompt());
        }

        ensureBackupManager(backupSet);

        // if chat selected and chat api not configured, uncheck shortcut
        if (chatShortcut.isChecked() && !BackupSetHandler.ensureChatApiConfigured(((GwsManager) backupManager.getCloudMgr()).getCredentials(), owner, titleColor)) {
            chatShortcut.setChecked(false);
            return false;
        }

        // apply selected sources
        List<SelectedSource> srcList = backupSet.getSelectedSourceKeyList();
        List<DeselectedSource> dsrcList = backupSet.getDeselectedSourceKeyList();
        // The target gets its own list objects, so later edits to the working set's lists do not
        // reach it.
        targetBackupSet.setSelectedSourceKeyList(new ArrayList<>(srcList));
        targetBackupSet.setDeselectedSourceKeyList(new ArrayList<>(dsrcList));

        // apply application settings
        AbstractApplicationSettings appSettings = targetBackupSet.getApplicationSettings();
        // The working settings are cloned with the target's existing settings object as argument,
        // and that object is set back on the target.
        backupSet.getApplicationSettings().clone(appSettings);
        targetBackupSet.setApplicationSettings(appSettings);

        // apply filter settings
        FilterSettings filterSettings = targetBackupSet.getFilterSettings();
        // Filter settings are passed on to the target the same way as the application settings.
        backupSet.getFilterSettings().clone(filterSettings);
        targetBackupSet.setFilterSettings(filterSettings);

        return true;
    }
}
