/*
 * Builds the Swing panel for picking backup data to delete from a restore set. Its header holds a
 * mode combo (files as of one job, or all files), date and time combos for the chosen job, an
 * optional show-outside-retention checkbox and a collapsible filter; an embedded explorer sits
 * below. The constructor picks an explorer subclass from the backup set's type string.
 * initRestorer then builds the layout, swaps in the filter panel for that type, applies the
 * restore option's flags, sets localized texts, wires callbacks and starts loading dates. Combo
 * and checkbox changes call into the shared restorer. The restorer reports loaded dates, times and
 * restore sets back through restorerCallback, which fills the combos and forwards updates to the
 * listeners held by panelCallback.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.uicomponent.ColoredItem;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.FilterChangeListener;
import com.ixdaria.cloudbacko.uicomponent.JOffice365ExchangeOnlineRestoreFilterPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestoreFilterPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // FilterProfile = CloudFileFilterHolder
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JFileRestorerMainPanel extends JPanel implements RestorePanel {
    /**
     * True only when the system property equals "true" in any letter case; an absent property
     * gives false because equalsIgnoreCase(null) returns false. When false the checkbox is hidden
     * and never starts checked.
     */
    public static final boolean showDeletedJobAllowed = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel.showDeletedJob.allow"));

    protected JFileRestorer restorer = null;

    /**
     * Routes events raised by the restorer back into this panel's methods; it is attached to the
     * restorer in bindListeners.
     */
    protected RestorerCallback restorerCallback = new AbstractRestorerCallback() {
        @Override
        public void onDatesLoaded(Object c) {
            JFileRestorerMainPanel.this.populateDateCombo(c);
        }

        @Override
        public void onTimesLoaded(Object c) {
            JFileRestorerMainPanel.this.populateTimeCombo(c);
        }

        @Override
        public void onFilterApplyEnabled(boolean b) {
            JFileRestorerMainPanel.this.setFilterEnabled(b);
        }

        @Override
        public void onApplyFilter() {
            JFileRestorerMainPanel.this.applyFilter();
        }

        @Override
        public void onRestoreSetLoaded(Object restoreSet) {
            JFileRestorerMainPanel.this.onRestoreSetChanged(restoreSet);
        }

        @Override
        public void onUpdate() {
            JFileRestorerMainPanel.this.fireUpdate();
        }
    };

    /**
     * Holds the FileRestorerListener set filled by addListener. fireUpdate and
     * onDeleteOptionChanged notify it, and onDeleteOptionChanged checks its listener count before
     * reporting a missing restore set.
     */
    protected PanelCallback panelCallback = new PanelCallback();

    Color sectionColor = JFileRestorerMainPanel.UTILITIES_SECTION_COLOR;

    protected RestoreOption restoreOption;

    /**
     * The value ids drive the mode logic: onDeleteOptionChanged treats "PIT_JOB" as job mode and
     * any other value as all-files. The all-files entry must stay last, because
     * applyRestoreSetState removes the combo's last item when all-files restore is not always
     * supported. updateTexts replaces these English labels.
     */
    protected BackupSetTypeOption[] fileChoices = new BackupSetTypeOption[]{new BackupSetTypeOption("PIT_JOB", "Choose from files as of job"), new BackupSetTypeOption("ALL_FILES", "Choose from ALL files")};

    private Box.Filler filler1;
    protected JIxdariaComboBox dateComboBox;
    protected JIxdariaComboBox timeComboBox;
    protected JIxdariaComboBox deleteOptionComboBox;
    protected JPanel jFileExplorerPanel;
    private JPanel jFilterEditPanel;
    protected JPanel jFilterMainPanel;
    protected JRestoreFilterPanel filterPanel;
    private JPanel jFilterSettingPanel;
    private JPanel jHeaderPanel;
    private JIxdariaTextLink hideFilterLink;
    private JPanel jHideFilterlnkPanel;
    protected JPanel jSelectDateAndTimePanel;
    private JPanel jSelectJobPanel;
    protected JIxdariaTextLabel selectLabel;
    protected JIxdariaCheckBox showDeletedJobCheckBox;
    private JIxdariaTextLink showFilterLink;
    private JPanel jShowFilterlnkPanel;
    private JPanel jSourcePanel;

    /**
     * Throws for a null option; a type string matching no branch falls through to the plain
     * JFileRestorer. Only the Office 365 branch reads the restore set's source type, so the set
     * must be present for that type.
     */
    public JFileRestorerMainPanel(MainController mainController, RestoreOption restoreOption, MAPIExMessageBackupManager mapiBackupManager) {
        if (restoreOption == null)
            throw new RuntimeException("[JFileRestorerMainPanel] RestoreOption cannot be null.");

        CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
        this.restoreOption = restoreOption;

        BackupSet backupSet = restoreOption.getBackupSet();
        String backupSetType = backupSet.getType();

        // Exchange mail in EWS mode gets the server-mail explorer; any other mode gets the
        // explorer built with mapiBackupManager, the only branch that uses it.
        if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType)) {
            if ("EWS".equals(backupSet.getExchangeServerMailMode())) {
                this.restorer = new JMSExchangeServerMailRestorer(mainController, restoreOption);
            }
            else {
                this.restorer = new JMSExchangeMailRestorer(mapiBackupManager, mainController, restoreOption);
            }
        }
        else if ("ShadowProtect Bare Metal".equals(backupSetType)) {
            this.restorer = new JShadowProtectRestorer(mainController, restoreOption);
        }
        else if ("Microsoft Windows System Backup".equals(backupSetType)) {
            this.restorer = new JWinServer2008Restorer(mainController, restoreOption);
        }
        else if ("Microsoft Exchange Server".equals(backupSetType)) {
            this.restorer = new JMSExchangeVSSRestorer(mainController, restoreOption);
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType)) {
            this.restorer = new JMSVMRestorer(mainController, restoreOption);
        }
        else if ("VMware Virtualization".equals(backupSetType)) {
            this.restorer = new JVMwareRestorer(mainController, restoreOption);
        }
        else if ("Microsoft SQL Server".equals(backupSetType)) {
            this.restorer = new JMSSQLVSSRestorer(mainController, restoreOption);
        }
        else if ("MySQL".equals(backupSetType)) {
            this.restorer = new JMySQLRestorer(mainController, restoreOption);
        }
        else if ("MariaDB".equals(backupSetType)) {
            this.restorer = new MariaDbExplorer(mainController, restoreOption); // JMariaDBRestorer = MariaDbExplorer (the wizard's class for this role)
        }
        else if ("Oracle Database Server".equals(backupSetType)) {
            this.restorer = new JOracleRestorer(mainController, restoreOption);
        }
        else if ("PostgreSQL".equals(backupSetType)) {
            this.restorer = new JPostgreSQLRestorer(mainController, restoreOption);
        }
        else if ("Tibero Database Server".equals(backupSetType)) {
            this.restorer = new JTiberoDBRestorer(mainController, restoreOption);
        }
        else if ("Lotus Notes".equals(backupSetType) || "Lotus Domino".equals(backupSetType)) {
            // JLotusRestorer = LotusNotesExplorer / DominoExplorer: the wizard tells Notes and Domino apart by the explorer's class
            this.restorer = "Lotus Domino".equals(backupSetType) ? new DominoExplorer(mainController, restoreOption) : new LotusNotesExplorer(mainController, restoreOption);
        }
        else if ("Cloud File".equals(backupSetType)) {
            this.restorer = new JCloudFileRestorer(mainController, restoreOption);
        }
        else if ("Office 365 Exchange Online".equals(backupSetType)) {
            RestoreSet$SourceType sourceType = restoreSet.getSourceType();
            // SITE_COLLECTIONS becomes the entire-organisation flag. USERS or GROUPS pass the
            // check with the flag false, and any other source type stops construction with an
            // exception.
            boolean isEntireOrganisation = (sourceType == RestoreSet$SourceType.SITE_COLLECTIONS);
            if (sourceType != RestoreSet$SourceType.USERS && sourceType != RestoreSet$SourceType.GROUPS && !isEntireOrganisation) {
                throw new RuntimeException("[JFileRestorerMainPanel] CloudRestoreSet SourceType \"" + sourceType.toString() + "\" is not supported.");
            }
            this.restorer = new Office365Explorer(mainController, restoreOption, isEntireOrganisation); // JOffice365Restorer = Office365Explorer (same args: SITE_COLLECTIONS flag)
        }
        else if ("ProxmoxVE".equals(backupSetType)) {
            // the wizard's Proxmox steps need its explorer class (type name as backup.cmd.AppBackupSetFactory reads it)
            this.restorer = new ProxmoxExplorer(mainController, restoreOption);
        }
        else if ("Linux Bare Metal".equals(backupSetType)) {
            this.restorer = new JLinuxBareMetalRestorer(mainController, restoreOption);
        }
        else {
            this.restorer = new JFileRestorer(mainController, restoreOption);
        }
        initRestorer();
    }

    private void initRestorer() {
        // Order matters. buildLayout creates every component the later steps touch.
        // applyRestoreSetState replaces filterPanel before bindListeners attaches the filter
        // listener to it. applyRestoreOptions runs last, so the restorer already holds its
        // callback when asked to load dates. An exception is printed and not rethrown, so the
        // panel can come up partly built.
        try {
            buildLayout();
            applyRestoreSetState();
            updateTexts();
            bindListeners();
            applyRestoreOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyRestoreSetState() {
        // The placeholder filter panel from buildLayout is removed and replaced with the one
        // createFilterPanel picks for this backup set type.
        jFilterEditPanel.remove(filterPanel);
        filterPanel = createFilterPanel(restoreOption.getBackupSet());
        jFilterEditPanel.add(filterPanel, BorderLayout.CENTER);
        restorer.setEmbedded(true);
        jFileExplorerPanel.add(restorer, BorderLayout.CENTER);

        // The filter editor starts collapsed; the code below decides whether the show link is
        // visible.
        jFilterSettingPanel.setVisible(false);

        deleteOptionComboBox.setModel(new DefaultComboBoxModel<>(fileChoices));
        // The checkbox starts checked only when the property allows it and the restorer already
        // shows jobs outside retention.
        showDeletedJobCheckBox.setSelected(showDeletedJobAllowed && restorer.isShowDeletedJob());
        showDeletedJobCheckBox.setVisible(showDeletedJobAllowed);
        // Miscellaneous restores and Linux bare metal get no filter and stay in job mode:
        // filtering, all-files mode and delete-all are all switched off.
        if (restoreOption.isMiscellaneousRestore() || restorer instanceof JLinuxBareMetalRestorer) {
            this.jShowFilterlnkPanel.setVisible(false);
            restorer.setFilterSupported(false);
            restorer.setAllFilesMode(false);
            restorer.setDeleteAll(false);
            if (!restoreOption.getBackupSet().isRestoreAllFilesAlwaysSupported()) {
                // With the default two choices the count is 2, so index 1 (ALL_FILES) is removed
                // and only PIT_JOB remains.
                deleteOptionComboBox.removeItemAt(deleteOptionComboBox.getItemCount() - 1); // always last item
            }
        }
        else {
            boolean showFilterLink = restoreOption.supportsFilter();
            boolean allFilesMode = restoreOption.isAllFilesMode();
            this.jShowFilterlnkPanel.setVisible(showFilterLink);
            // Filtering is allowed in job mode, but in all-files mode only together with
            // delete-all; all-files true with delete-all false gives false.
            restorer.setFilterSupported(!allFilesMode || restoreOption.isDeleteAll());
            restorer.setAllFilesMode(allFilesMode);
            // Only in all-files mode is delete-all copied over and the all-files choice trimmed;
            // job mode keeps both combo entries.
            if (allFilesMode) {
                restorer.setDeleteAll(restoreOption.isDeleteAll());
                if (!restoreOption.getBackupSet().isRestoreAllFilesAlwaysSupported()) {
                    deleteOptionComboBox.removeItemAt(deleteOptionComboBox.getItemCount() - 1); // always last item
                }
            }
        }
    }

    /**
     * Overwrites the English defaults set in buildLayout with localized messages. The first two
     * fileChoices objects are relabelled in place, and these are the objects the combo model
     * holds.
     */
    public void updateTexts() {
        selectLabel.setText(Messages.messages.getMessage("SELECT_WHAT_TO_DELETE"));
        showFilterLink.setText2(Messages.messages.getMessage("SHOW_FILTER"));
        hideFilterLink.setText2(Messages.messages.getMessage("HIDE_FILTER"));
        // Arrays shorter than two entries, as setFileChoices may install, keep their labels.
        if (fileChoices != null && fileChoices.length >= 2) {
            fileChoices[0].setLabel(Messages.messages.getMessage("CHOOSE_FROM_FILES_AS_OF_JOB"));
            fileChoices[1].setLabel(Messages.messages.getMessage("CHOOSE_FROM_ALL_FILES"));
        }
        filterPanel.updateTexts(); // updateLabels = the picked 007 JRestoreFilterPanel.updateTexts (008 copy name)
        showDeletedJobCheckBox.setText(CoreMessages.Messages.getMessage("SHOW_BACKUP_JOB_OUTSIDE_RETENTION"));
    }

    /**
     * Ignores a null listener, and does nothing when panelCallback is null.
     */
    public void addListener(FileRestorerListener listener) {
        if (panelCallback == null || listener == null)
            return;
        panelCallback.addListener(listener);
    }

    /**
     * Hides the whole filter area, links included, and leaves the restorer in job mode.
     */
    public void hideFilterPanel() {
        jFilterMainPanel.setVisible(false);
        restorer.setAllFilesMode(false);
    }

    public void setFileChoices(BackupSetTypeOption[] fileChoices) {
        // A null array is ignored. A new model replaces the old one, so an item trimmed by
        // applyRestoreSetState comes back, and setDeleteOption now searches this array.
        if (fileChoices != null) {
            this.fileChoices = fileChoices;
            deleteOptionComboBox.setModel(new DefaultComboBoxModel<>(fileChoices));
        }
    }

    public void setDeleteAll(boolean deleteAll) {
        // Without a restorer the call does nothing.
        if (this.restorer == null) {
            return;
        }

        restorer.setDeleteAll(deleteAll);
    }

    protected void bindListeners() {
        // Each change in the filter editor is pushed into the restorer straight away, by the same
        // applyFilter path the restorer's onApplyFilter callback uses.
        this.restorer.setCallback(this.restorerCallback);
        this.filterPanel.addFilterListener(new FilterChangeListener() { // setFilter(listener) = the panel's addFilterListener
            @Override
            public void onFilterChanged() {
                applyFilter(); // restorer.onFilterChanged = push the panel's changed filter into the restorer
            }
        });
    }

    public void setSectionColor(Color sectionColor) {
        // The colour reaches both filter links and the embedded restorer.
        this.sectionColor = sectionColor;
        this.showFilterLink.setForeground(sectionColor);
        this.hideFilterLink.setForeground(sectionColor);
        this.restorer.setSectionColor(sectionColor);
    }

    private JRestoreFilterPanel createFilterPanel(BackupSet backupSet) {
        String backupSetType = backupSet.getType();
        // The types that get an EWS-based explorer in the constructor, Exchange Online and
        // Exchange mail in EWS mode, also get the Office 365 filter panel. Every other type gets
        // the plain one.
        if ("Office 365 Exchange Online".equals(backupSetType) ||
                ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && "EWS".equals(backupSet.getExchangeServerMailMode()))) {
            return new JOffice365ExchangeOnlineRestoreFilterPanel();
        }
        return new JRestoreFilterPanel();
    }

    private void buildLayout() {
        // The header goes north and holds the source panel (title over a one-row job grid) and the
        // filter area; the explorer panel fills the centre and receives the restorer in
        // applyRestoreSetState.
        jHeaderPanel = new JPanel();
        jSourcePanel = new JPanel();
        selectLabel = new JIxdariaTextLabel();
        jSelectJobPanel = new JPanel();
        deleteOptionComboBox = new JIxdariaComboBox();
        jSelectDateAndTimePanel = new JPanel();
        dateComboBox = new JIxdariaComboBox();
        timeComboBox = new JIxdariaComboBox();
        showDeletedJobCheckBox = new JIxdariaCheckBox();
        // Zero minimum and preferred sizes with a very large maximum width let the filler absorb
        // the job row's spare width.
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        jFilterMainPanel = new JPanel();
        jShowFilterlnkPanel = new JPanel();
        showFilterLink = new JIxdariaTextLink() {
            @Override
            protected void onClicked(MouseEvent e) {
                // Clicking the show link expands the filter editor.
                setFilterVisible(true);
            }
        };
        jFilterSettingPanel = new JPanel();
        jFilterEditPanel = new JPanel();
        // Placeholder only; applyRestoreSetState removes it.
        filterPanel = new JRestoreFilterPanel();
        jHideFilterlnkPanel = new JPanel();
        hideFilterLink = new JIxdariaTextLink() {
            @Override
            protected void onClicked(MouseEvent e) {
                // Clicking the hide link collapses the filter editor again.
                setFilterVisible(false);
            }
        };
        jFileExplorerPanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        jHeaderPanel.setOpaque(false);
        jHeaderPanel.setLayout(new BorderLayout());

        jSourcePanel.setOpaque(false);
        jSourcePanel.setLayout(new BorderLayout());

        selectLabel.setText("Select what to delete");
        jSourcePanel.add(selectLabel, BorderLayout.NORTH);

        jSelectJobPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jSelectJobPanel.setOpaque(false);
        GridBagLayout gbl_jSelectJobPanel = new GridBagLayout();
        // Columns 1 and 3 are fixed 5-pixel gaps between the controls placed in columns 0, 2 and
        // 4.
        gbl_jSelectJobPanel.columnWidths = new int[]{0, 5, 0, 5, 0};
        gbl_jSelectJobPanel.rowHeights = new int[]{0};
        jSelectJobPanel.setLayout(gbl_jSelectJobPanel);

        deleteOptionComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                onDeleteOptionItem(e);
            }
        });

        GridBagConstraints gbc_deleteOptionComboBox = new GridBagConstraints();
        gbc_deleteOptionComboBox.gridx = 0;
        gbc_deleteOptionComboBox.gridy = 0;
        gbc_deleteOptionComboBox.anchor = GridBagConstraints.LINE_START;
        jSelectJobPanel.add(deleteOptionComboBox, gbc_deleteOptionComboBox);

        jSelectDateAndTimePanel.setOpaque(false);
        GridBagLayout gbl_jSelectDateAndTimePanel = new GridBagLayout();
        gbl_jSelectDateAndTimePanel.columnWidths = new int[]{0, 5, 0, 5, 0};
        gbl_jSelectDateAndTimePanel.rowHeights = new int[]{0};
        jSelectDateAndTimePanel.setLayout(gbl_jSelectDateAndTimePanel);

        dateComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                onDateItem(e);
            }
        });

        GridBagConstraints gbc_dateComboBox = new GridBagConstraints();
        gbc_dateComboBox.gridx = 0;
        gbc_dateComboBox.gridy = 0;
        gbc_dateComboBox.anchor = GridBagConstraints.LINE_START;
        jSelectDateAndTimePanel.add(dateComboBox, gbc_dateComboBox);

        timeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                onTimeItem(e);
            }
        });

        GridBagConstraints gbc_timeComboBox = new GridBagConstraints();
        gbc_timeComboBox.gridx = 2;
        gbc_timeComboBox.gridy = 0;
        gbc_timeComboBox.anchor = GridBagConstraints.LINE_START;
        gbc_timeComboBox.weightx = 1.0;
        jSelectDateAndTimePanel.add(timeComboBox, gbc_timeComboBox);

        showDeletedJobCheckBox.setBorder(null);
        showDeletedJobCheckBox.setText("Show backup job(s) outside retention");
        showDeletedJobCheckBox.addItemListener(new JFileRestorerMainPanelClosure8(this));

        GridBagConstraints gbc_showDeletedJobCheckBox = new GridBagConstraints();
        gbc_showDeletedJobCheckBox.gridx = 4;
        gbc_showDeletedJobCheckBox.gridy = 0;
        jSelectDateAndTimePanel.add(showDeletedJobCheckBox, gbc_showDeletedJobCheckBox);

        GridBagConstraints gbc_jSelectDateAndTimePanel = new GridBagConstraints();
        gbc_jSelectDateAndTimePanel.gridx = 2;
        gbc_jSelectDateAndTimePanel.gridy = 0;
        gbc_jSelectDateAndTimePanel.anchor = GridBagConstraints.LINE_START;
        jSelectJobPanel.add(jSelectDateAndTimePanel, gbc_jSelectDateAndTimePanel);

        GridBagConstraints gbc_filler1 = new GridBagConstraints();
        gbc_filler1.gridx = 4;
        gbc_filler1.gridy = 0;
        gbc_filler1.anchor = GridBagConstraints.LINE_END;
        // With weightx 1 the filler takes the leftover width, keeping the mode combo and the
        // date/time group at the line start.
        gbc_filler1.weightx = 1.0;
        jSelectJobPanel.add(filler1, gbc_filler1);

        jSourcePanel.add(jSelectJobPanel, BorderLayout.SOUTH);

        jHeaderPanel.add(jSourcePanel, BorderLayout.NORTH);

        jFilterMainPanel.setOpaque(false);
        jFilterMainPanel.setLayout(new BorderLayout());

        jShowFilterlnkPanel.setOpaque(false);
        jShowFilterlnkPanel.setLayout(new BorderLayout());

        showFilterLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        showFilterLink.setForeground(sectionColor);
        showFilterLink.setText2("Show filter");
        jShowFilterlnkPanel.add(showFilterLink, BorderLayout.CENTER);

        jFilterMainPanel.add(jShowFilterlnkPanel, BorderLayout.NORTH);

        jFilterSettingPanel.setOpaque(false);
        jFilterSettingPanel.setLayout(new BorderLayout());

        jFilterEditPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jFilterEditPanel.setOpaque(false);
        jFilterEditPanel.setLayout(new BorderLayout());
        jFilterEditPanel.add(filterPanel, BorderLayout.CENTER);

        jFilterSettingPanel.add(jFilterEditPanel, BorderLayout.NORTH);

        jHideFilterlnkPanel.setOpaque(false);
        jHideFilterlnkPanel.setLayout(new BorderLayout());

        hideFilterLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        hideFilterLink.setForeground(sectionColor);
        hideFilterLink.setText2("Hide Filter");
        jHideFilterlnkPanel.add(hideFilterLink, BorderLayout.CENTER);

        jFilterSettingPanel.add(jHideFilterlnkPanel, BorderLayout.CENTER);

        jFilterMainPanel.add(jFilterSettingPanel, BorderLayout.CENTER);

        jHeaderPanel.add(jFilterMainPanel, BorderLayout.CENTER);

        add(jHeaderPanel, BorderLayout.NORTH);

        jFileExplorerPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jFileExplorerPanel.setOpaque(false);
        jFileExplorerPanel.setLayout(new BorderLayout());

        add(jFileExplorerPanel, BorderLayout.CENTER);
    }

    final void setFilterVisible(boolean visible) {
        // The show link and the editor are mutually exclusive. The hide link sits inside
        // jFilterSettingPanel, so it appears and disappears with the editor.
        this.jShowFilterlnkPanel.setVisible(!visible);
        this.jFilterSettingPanel.setVisible(visible);
        if (restorer != null) {
            restorer.setUseProfile(visible); // setFilterVisible: a shown filter is the one the restore uses (getProfileIfUsed)
        }
        this.filterPanel.setVisible(visible);
    }

    final void fireUpdate() {
        // Does nothing when panelCallback is null.
        if (panelCallback == null)
            return;
        panelCallback.notifyUpdate();
    }

    public void setTitleText(String text) {
        selectLabel.setText(text);
    }

    @SuppressWarnings("unchecked")
    public void populateDateCombo(Object backupJobs) {
        // The argument must be a Vector of OptionItem whose options are BackupSetTypeOption, or
        // the casts fail. It must hold at least one entry, since setSelectedIndex(0) on an empty
        // combo throws IllegalArgumentException.
        DefaultComboBoxModel model = new DefaultComboBoxModel((Vector) backupJobs);
        dateComboBox.setModel(model);

        // Select combo box item by default version date.
        Vector<OptionItem> ver = (Vector<OptionItem>) backupJobs; // RestoreVersion = the restorer's OptionItem date/time entry (its option's id is the backup job id)
        int selectedIndex = 0;
        // Picks the first date whose id is a prefix of the default version: id "ab" matches
        // default "abc". An empty default, or no match, keeps index 0.
        if (!restoreOption.getDefaultVersion().isEmpty()) {
            for (int i = 0; i < ver.size(); i++) {
                String verDate = ((BackupSetTypeOption) ver.get(i).getOption()).getId();
                if (restoreOption.getDefaultVersion().startsWith(verDate)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        dateComboBox.setSelectedIndex(selectedIndex);
        // The restorer is given the chosen date directly rather than through the combo's item
        // events.
        restorer.setSelectedItem(dateComboBox.getItemAt(selectedIndex));
    }

    @SuppressWarnings("unchecked")
    public void populateTimeCombo(Object backupJobs) {
        DefaultComboBoxModel model = new DefaultComboBoxModel((Vector) backupJobs);
        timeComboBox.setModel(model);

        // Select combo box item by default version date.
        Vector<OptionItem> ver = (Vector<OptionItem>) backupJobs; // RestoreVersion = the restorer's OptionItem date/time entry (its option's id is the backup job id)
        int selectedIndex = 0;
        if (!restoreOption.getDefaultVersion().isEmpty()) {
            for (int i = 0; i < ver.size(); i++) {
                String verDate = ((BackupSetTypeOption) ver.get(i).getOption()).getId();

                // A time must equal the default version exactly. With default "abc", a time id
                // "ab" does not match and index 0 stays selected, although the same id would
                // select a date.
                if (restoreOption.getDefaultVersion().equals(verDate)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        timeComboBox.setSelectedIndex(selectedIndex);
        // The restorer is given the chosen time directly.
        restorer.setSelectedTarget(timeComboBox.getItemAt(selectedIndex));
    }

    public void setFilterEnabled(boolean enabled) {
        // Turns the filter panel's apply control on or off, as the restorer requests through
        // onFilterApplyEnabled.
        filterPanel.setApplyEnabled(enabled);
    }

    public void applyFilter() {
        // Reads the filter in the editor and hands it to the restorer. Any Throwable from either
        // call is caught and dropped, so callers see no error.
        try {
            restorer.setSelectedProfile(filterPanel.getFilter()); // setFilter = the restorer's selected profile
        } catch (Throwable e) {
        }
    }

    public void onRestoreSetChanged(Object restoreSet) {
        // The argument must be a CloudRestoreSet, or the cast throws. Selections load before the
        // repaint, and listeners are told afterwards.
        CloudRestoreSet set = (CloudRestoreSet) restoreSet;
        restorer.loadSelections(set);

        restorer.repaint();
        fireUpdate();
    }

    public String getDeleteOption() {
        // Returns "" when nothing is selected or the item is not a BackupSetTypeOption; otherwise
        // the value id, such as "PIT_JOB".
        Object value = this.deleteOptionComboBox.getSelectedItem();
        return (value instanceof BackupSetTypeOption) ? ((BackupSetTypeOption) value).getValue() : "";
    }

    public void setDeleteOption(String deleteOption) {
        int index = BackupSetTypeOption.indexOf(this.fileChoices, deleteOption);

        // The index is bounded by the combo's item count. When ALL_FILES was trimmed the combo
        // holds one item, so "ALL_FILES" at index 1 fails 1 < 1 and the selection stays; an
        // unknown value (-1) is ignored too. A change of selection fires the item events that
        // apply the mode.
        if (index != -1 && index < this.deleteOptionComboBox.getItemCount()) {
            this.deleteOptionComboBox.setSelectedIndex(index);
        }
    }

    // restore (item selection) on or off in the restorer (007 twin form; the delete utility turns it on)
    public void setRestoreEnabled(boolean enabled) {
        // Without a restorer the call does nothing.
        if (restorer == null) {
            return;
        }
        restorer.setRestoreEnabled(enabled);
    }

    // drops the items checked under the previous mode before the restorer is reloaded (007 twin: restorer.clear)
    public void clearRestorer() {
        restorer.clearSelection();
    }

    // applies a delete mode (PIT_JOB / ALL_FILES / DELETE_ALL_FILES) to the restorer after a reload, as a mode change does
    public void setFilterPattern(String deleteOption) {
        // Goes through the same path as a user choosing the mode, including the listener
        // notifications.
        onDeleteOptionChanged(deleteOption);
    }

    public void setPath(String selectedPath) {
        restorer.setRestorePath(selectedPath);
    }

    public void prepareRestore() throws Exception {
        // The restorer is prepared first. In all-files mode the root is then selected; otherwise
        // the chosen job's target selection is applied again. Exceptions reach the caller.
        restorer.prepareRestore();
        if (restorer.isAllFilesMode()) {
            restorer.selectRoot(); // loadAllFiles = the 006 twin's all-files step resetTarget (selectPath("") = selectRoot)
        }
        else {
            restorer.applyTargetSelection();
        }
    }

    @lombok.SneakyThrows // the 006 twin JFileRestorer.reload throws Exception
    public void reloadRestorer() {
        restorer.refreshView();
    }

    public CloudFileFilterHolder getRestoreSettings() {
        // Returns whatever the restorer reports as the profile in use, which setFilterVisible ties
        // to whether the filter editor is shown.
        return restorer.getProfileIfUsed();
    }

    public JFileRestorer getRestorer() {
        return restorer;
    }

    private void applyRestoreOptions() {
        // Starts in job mode and asks the restorer for dates; date lists reported through
        // onDatesLoaded fill the date combo.
        restorer.setAllFilesMode(false);
        restorer.loadRestoreDates();
        restoreOption.setPendingPath("");

        // A pending selection is applied once and then cleared, so it is not applied again.
        if (!restoreOption.getPendingSelection().isEmpty()) {
            restorer.selectPathInTree(restoreOption.getPendingSelection());
            restoreOption.setPendingSelection("");
        }
    }

    public void refreshRestorer() {
        // Refreshes and then reloads the tree; without a restorer the call does nothing.
        if (this.restorer != null) {
            this.restorer.refreshTree();
            this.restorer.reloadTree();
        }
    }

    private void updateDateColor() {
        Object selectedDate = this.dateComboBox.getSelectedItem();
        // Only ColoredItem entries recolour the combo; other items leave the previous foreground.
        if (selectedDate instanceof ColoredItem) {
            this.dateComboBox.setForeground(((ColoredItem) selectedDate).getColor());
        }
    }

    private void updateTimeColor() {
        Object selectedTime = this.timeComboBox.getSelectedItem();
        if (selectedTime instanceof ColoredItem) {
            this.timeComboBox.setForeground(((ColoredItem) selectedTime).getColor());
        }
    }

    protected void onDeleteOptionChanged(String deleteOption) {
        // Listeners hear every mode, including DELETE_ALL_FILES, which then leaves the restorer
        // and combos as they are.
        if (this.panelCallback != null) {
            this.panelCallback.notifyDeleteOptionChanged(deleteOption);
        }

        if (deleteOption.equals("DELETE_ALL_FILES")) {
            return;
        }

        // With no restore set loaded, listeners are told first, and the mode is still applied
        // afterwards.
        if (this.restorer.getRestoreSet() == null && this.panelCallback != null && this.panelCallback.listeners.size() > 0) {
            this.panelCallback.notifyRestoreSetMissing(deleteOption);
        }

        // Job mode re-sends the current date and time so the restorer matches the combos after a
        // spell in all-files mode, shows the date/time row and loads targets for that date.
        if (deleteOption.equals("PIT_JOB")) {
            this.restorer.setAllFilesMode(false);
            this.restorer.setSelectedItem(this.dateComboBox.getSelectedItem());
            this.restorer.setSelectedTarget(this.timeComboBox.getSelectedItem());
            this.jSelectDateAndTimePanel.setVisible(true);
            this.restorer.loadTargets();
        }
        else {
            // Any other value, such as ALL_FILES, hides the job pickers and switches the restorer
            // to all-files mode at the root.
            this.jSelectDateAndTimePanel.setVisible(false);
            this.restorer.setAllFilesMode(true); // setShowAllFiles/isShowAllFiles = JFileRestorer all-files mode (one role)
            this.restorer.selectRoot(); // loadAllFiles -> selectRoot (006 twin resetTarget)
        }
    }

    protected void onDateChanged() {
        // A new date makes the restorer load that date's targets, then both combos are recoloured.
        this.restorer.setSelectedItem(this.dateComboBox.getSelectedItem());
        this.restorer.loadTargets();
        updateDateColor();
        updateTimeColor();
    }

    protected void onTimeChanged() {
        // A new time makes the restorer apply that target selection.
        this.restorer.setSelectedTarget(this.timeComboBox.getSelectedItem());
        this.restorer.applyTargetSelection();
        updateTimeColor();
    }

    protected void onShowDeletedChanged(boolean showDeletedJob) {
        // Unchecking applies at once. Checking only opens a confirmation dialog built with this
        // panel and the restorer's owner, and does not change the restorer here.
        if (!showDeletedJob) {
            applyShowDeleted(false);
        } else {
            new JFileRestorerMainPanel$JShowDeletedJobConfirmPanel(this, this.restorer.owner).showDialog();
        }
    }

    protected void applyShowDeleted(boolean showDeletedJob) {
        // Acts only when the value differs from the restorer's current one.
        if (this.restorer.isShowDeletedJob() != showDeletedJob) {
            this.restorer.setShowDeletedJob(showDeletedJob);
            updateDateColor();
            updateTimeColor();
        }
    }

    private void onDeleteOptionItem(ItemEvent e) {
        // A combo fires DESELECTED for the old item and SELECTED for the new one; only SELECTED is
        // handled, so each change runs once. Listeners are notified before the change is applied.
        if (e.getStateChange() != ItemEvent.SELECTED || restorer == null) {
            return;
        }
        fireUpdate();
        Object value = e.getItem();
        if (value instanceof BackupSetTypeOption) {
            onDeleteOptionChanged(((BackupSetTypeOption) value).getValue());
        }
    }

    private void onDateItem(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED || restorer == null) {
            return;
        }
        fireUpdate();
        onDateChanged();
    }

    private void onTimeItem(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED || restorer == null) {
            return;
        }
        fireUpdate();
        onTimeChanged();
    }

    private void onShowDeletedItem(ItemEvent e) {
        // Uses the checkbox's current state, not the event, so both checking and unchecking pass
        // through.
        onShowDeletedChanged(this.showDeletedJobCheckBox.isSelected());
    }

    // Entry point for the show-deleted-job checkbox listener.
    static void access$800(JFileRestorerMainPanel panel, ItemEvent event) {
        panel.onShowDeletedItem(event);
    }

    /**
     * The delete-data utility's explorer listener (JDeleteBackupDataUtilityPanel): an adapter over
     * this panel's FileRestorerListener reports (addListener), told a success on each selection
     * change and a failure when a mode is chosen while no restore set is loaded.
     */
    public void setExplorerListener(ExplorerAdapter listener) {
        // A null listener is dropped by addListener; each call adds another listener.
        addListener(listener);
    }
}
