/*
 * Swing panel that lets the user pick where restored data goes: the original location, an
 * alternate location or a raw path. It also sets per-type options such as file link handling,
 * Lotus settings, Hyper-V cluster resources and Run Direct. Construction builds one fixed
 * component tree. Each refresh then shows or hides parts of that tree by backup set type, version
 * and the shared RestoreOption, checks which destinations are allowed, and writes the chosen
 * location type back into that option. Callers read results through getDestPath, getRestoreOption
 * and the is… accessors, whose answers depend on current component visibility, so they are
 * meaningful only after refresh has run.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.ui.DiskDriveUtil;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.CloudFileBackupManager;
import com.ixdaria.cloudbacko.ExchangeBackupManager;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HyperVRestoreOptions;
import com.ixdaria.cloudbacko.MAPIManagerFactory;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestoreAlternatePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileTreeExplorer;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupManager;
import com.ixdaria.obx.core.backup.office365.Office365User;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel for choosing where the restored data goes and the related restore options
 */
public class JRestoreSelectLocationPanel extends JPanel implements RestorePanel {

    /**
     * Gate for the two destination radio listeners: while false, their item events are ignored.
     * updateDestinationOptions sets it false while it selects and hides radios, and sets it back
     * to true in a finally block, so an early return or an exception cannot leave the listeners
     * muted.
     */
    protected boolean updating = true;

    /**
     * Passed on to the cloud path picker built in initComponents; no other code here reads it.
     */
    private MainController parentPanel;
    /**
     * Shared restore settings that supply the backup set, location and flags deciding which
     * controls appear, and that receive the chosen location type from applyRestoreLocation.
     */
    private RestoreOption restoreOption;

    /**
     * Set by each refresh call; when true the delete-extra-files checkbox is hidden, and
     * getRestoreOption reports deleteExtraFiles as false even if the box is still ticked.
     */
    private boolean skipDeleteExtra = false;

    /**
     * Whether the advanced option groups are expanded; starts collapsed, is flipped by the toggle
     * link, and also picks the show or hide wording in updateTexts.
     */
    private boolean advanceOptionShown = false;

    /**
     * Receives the raw-alternate flag on every state refresh and holds the callback registered
     * through setDestinationListener.
     */
    private DestinationState destinationState = new DestinationState();
    /**
     * Destination choices per lookup key, so a successful drive or mailbox enumeration is not
     * repeated for this panel; keys are the set type string, with the version appended for MAPI
     * lists.
     */
    private Hashtable<String, FilterOption[]> destinationCache = new Hashtable<String, FilterOption[]>();

    private JPanel jAdvanceOptionCPanel;
    private JPanel jAdvanceOptionPanel;
    private JIxdariaTextLink advanceToggleLink;
    private JIxdariaComboBox alternateUserCombo;
    private JPanel jAlternateDestInputPanel;
    private JFilePathItem alternateFilePath;
    private JPanel jAlternateDestPanel;
    private JIxdariaRadioButton alternateDestRadio;
    private JRestoreAlternatePathItem alternatePathItem;

    private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollablePanel;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollPane scrollPane;
    private JFixedWidthPanel fixedWidthPanel;

    private JIxdariaCheckBox deleteExtraCheck;
    private JPanel jFileAdvanceOptionCPanel;
    private JPanel jFileAdvanceOptionPanel;
    private JIxdariaCheckBox followLinkCheck;
    private JPanel jHyperVOptionPanel;
    private JPanel jLotusAdvanceOptionPanel;
    private JPanel jOptionPanel;
    private JIxdariaRadioButton originalDestRadio;
    private JIxdariaCheckBox permissionsCheck;
    private JFilePathItem rawDestPath;
    private JIxdariaCheckBox renewReplicaCheck;
    JIxdariaCheckBox resolveLinkCheck;
    private JIxdariaCheckBox clusterResourcesCheck;
    private JPanel jRestoreDestPanel;
    private JIxdariaCheckBox notesIniCheck;
    private JIxdariaTextLabel restoreToLabel;
    private JPanel jRestoreLocationPanel;
    private JPanel jRestorePanel;
    private JPanel jRestoreRawAlternatePanel;
    private JIxdariaCheckBox runDirectCheck;
    private JPanel jRunDirectOptionPanel;
    private JIxdariaCheckBox autoMigrateCheck;
    private JSectionTitleLabel sectionTitleLabel;
    private JPanel jVMwareRunDirectOptionCPanel;
    private JIxdariaCheckBox autoPowerOnCheck;
    private JIxdariaCheckBox useWorkDirCheck;
    private ButtonGroup restoreDestButtonGroup;

    /**
     * restoreOption must be non-null; the check runs before init because initComponents reads the
     * option's restore set.
     */
    public JRestoreSelectLocationPanel(MainController parentPanel, RestoreOption restoreOption) {
        this.parentPanel = parentPanel;
        this.restoreOption = restoreOption;

        if (restoreOption == null) {
            throw new RuntimeException("[JRestoreSelectLocationPanel] RestoreOption cannot be null.");
        }
        init();
    }

    /**
     * Builds components, applies the initial visibility and localized texts, then attaches the
     * follow-link listener. Any exception is printed and swallowed, so the constructor still
     * returns, possibly with the later steps not done.
     */
    private void init() {
        try {
            initComponents();
            updateVisibility();
            updateTexts();

            addListeners();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateVisibility() {
        // Permissions are always restored when they are forced, so the option is not offered
        if (AppConfig.forcePermissions)
        {
            // Removing the checkbox rather than hiding it keeps it out of the layout for good;
            // isRestorePermissions still reports true through the forcePermissions check.
            this.jFileAdvanceOptionPanel.remove(this.permissionsCheck);
        }

        // Both groups start collapsed because advanceOptionShown is false here; onAdvanceToggle
        // later expands only the group matching the set type.
        this.jFileAdvanceOptionPanel.setVisible(advanceOptionShown);
        this.jLotusAdvanceOptionPanel.setVisible(advanceOptionShown);
    }

    /**
     * Reapplies every localized label. The title and restore-to lines embed the set type title,
     * capitalized for the section title and not for the restore-to line.
     */
    public void updateTexts() {
        String titleTxt = Messages.bundle.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", this.getSetDisplayName(true));
        sectionTitleLabel.setText(titleTxt);

        String restoreToTxt = Messages.bundle.getMessage("RESTORE_TO", this.getSetDisplayName(false));
        restoreToLabel.setText(restoreToTxt);

        originalDestRadio.setText(Messages.bundle.getMessage("ORIGINAL_LOCATION"));
        alternateDestRadio.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));

        permissionsCheck.setText(Messages.bundle.getMessage("RESTORE_FILE_PERMISSIONS"));
        deleteExtraCheck.setText(Messages.bundle.getMessage("RESTORE_DELETE_EXTRA_FILES"));
        followLinkCheck.setText(Messages.bundle.getMessage("RESTORE_FOLLOW_LINK"));
        resolveLinkCheck.setText(Messages.bundle.getMessage("RESTORE_RESOLVE_TARGET"));
        notesIniCheck.setText(Messages.bundle.getMessage("RESTORE_NOTES_INI"));
        renewReplicaCheck.setText(Messages.bundle.getMessage("RESTORE_REPLICA_ID"));
        clusterResourcesCheck.setText(Messages.bundle.getMessage("RESTORE_CLUSTER_RESOURCES"));

        // The wording follows advanceOptionShown, so a text refresh keeps the label matching the
        // current expanded state.
        String toggleText = advanceOptionShown
                ? Messages.bundle.getMessage("HIDE_ADVANCED_OPTION")
                : Messages.bundle.getMessage("SHOW_ADVANCED_OPTION");
        advanceToggleLink.setLinkText(toggleText);

        // The path components reset their own default texts.
        alternateFilePath.setDefaultTexts();
        rawDestPath.setDefaultTexts();
        alternatePathItem.updateTexts();

        runDirectCheck.setText(Messages.bundle.getMessage("RUN_DIRECT"));
        autoMigrateCheck.setText(Messages.bundle.getMessage("RUN_DIRECT_WITH_MIGRATE"));
        autoPowerOnCheck.setText(Messages.bundle.getMessage("RUN_DIRECT_WITH_POWER_ON"));
        useWorkDirCheck.setText(Messages.bundle.getMessage("RUN_DIRECT_WITH_WORK_DIR"));
    }

    /**
     * Keeps resolve-link enabled only while follow-link is ticked; unticking follow-link also
     * clears resolve-link through setResolveLinkEnabled.
     */
    private void addListeners() {
        followLinkCheck.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                setResolveLinkEnabled(followLinkCheck.isSelected());
            }
        });
    }

    /**
     * Delegates to the source panel's type title lookup for the current backup set type.
     */
    private String getSetDisplayName(boolean isCapital) {
        return JRestoreSelectSourcePanel.getTypeTitle(this.restoreOption.getBackupSet().getType(), isCapital);
    }

    /**
     * Recomputes which option groups are shown. updateDestinationOptions runs first because the
     * raw, original and alternate checks below read the visibility it sets. Example: a Lotus Notes
     * set laid out with only the raw path visible makes isRawDestSelected true, so the advanced
     * panel stays hidden; a FILE set always shows it.
     */
    private void updateOptionVisibility() {
        BackupSet backupSet = this.restoreOption.getBackupSet();
        String setType = backupSet.getType();
        String version = backupSet.getApplicationVersion();

        updateDestinationOptions(setType, version);

        // Show/Hide Lotus Domino and FILE advance option
        boolean isDominoBackupSet = false;
        if ("Lotus Domino".equals(setType) || "Lotus Notes".equals(setType))
        {
            isDominoBackupSet = !isRawDestSelected();
        }
        else if ("FILE".equals(setType))
        {
            isDominoBackupSet = true;
        }

        // Support HyperV Cluster
        boolean isHyperVCluster = false;
        // The cluster option appears only for Hyper-V sets whose version MSHyperVMgr reports as a
        // cluster backup.
        if ("Microsoft Windows Virtualization".equals(setType)) {
            if (MSHyperVMgr.isClusterBackupSet(version)) {
                isHyperVCluster = true;
            }
        }

        this.jHyperVOptionPanel.setVisible(isHyperVCluster);

        boolean runDirectVisible = false;
        // Check if Run Direct is applicable and enabled
        if ((this.restoreOption.getLocation() instanceof VMwareRestoreLocation) || (this.restoreOption.getLocation() instanceof HyperVRestoreOptions )) {
            if (isOriginalDestSelected() || isAlternateDestSelected()) {
                runDirectVisible = backupSet.isRunDirectEnabled(backupSet.getDestination(restoreOption.getDestinationIndex()));
            }
        }
        this.jRunDirectOptionPanel.setVisible(runDirectVisible);

        // This outer panel holds both the FILE and Lotus groups; onAdvanceToggle decides which
        // inner group expands.
        this.jAdvanceOptionPanel.setVisible(isDominoBackupSet);
    }

    /**
     * Narrows the original and alternate radios to what the location and RestoreOption accept; the
     * raw-only layout is left untouched. Example: both radios visible and checkOriginal failing
     * leaves only alternate enabled, and a selected original radio is moved to alternate.
     */
    private void validRestoreTypeSelection() {
        if (isRawDestSelected())
            return;

        // Starts from what updateDestinationOptions made visible, so a hidden choice is never
        // enabled here.
        boolean visible = this.originalDestRadio.isVisible();
        boolean alternate = this.jAlternateDestPanel.isVisible();

        RestoreLocation location = restoreOption.getLocation();
        // Oracle locations can each refuse either choice on top of visibility.
        if (location instanceof OracleRestoreLocation) {
            visible &= ((OracleRestoreLocation) location).supportsOriginal();
            alternate &= ((OracleRestoreLocation) location).supportsAlternate();
        }

        // A check that throws removes that choice; the exception itself is discarded.
        try {
            restoreOption.checkOriginal();
        } catch (Exception e) {
            visible = false;
        }

        try {
            restoreOption.checkAlternate();
        } catch (Exception e) {
            alternate = false;
        }

        // With neither choice left, the exception propagates out of refresh to its caller.
        if (!visible && !alternate) {
            throw new RuntimeException(
                    "[JRestoreSelectLocationPanel.validRestoreTypeSelection] Selected data only can restore as raw files.");
        }

        this.originalDestRadio.setEnabled(visible);
        this.alternateDestRadio.setEnabled(alternate);

        // do not allow user to select an unsupported restore destination
        if (!visible && this.originalDestRadio.isSelected()) {
            alternateDestRadio.setSelected(true);
        }
        if (!alternate && this.alternateDestRadio.isSelected()) {
            originalDestRadio.setSelected(true);
        }
    }

    /**
     * The option is fixed at construction, so this compares through RestoreOption.equals against
     * that single instance.
     */
    public boolean isDifferentOption(RestoreOption restoreOption) {
        return !this.restoreOption.equals(restoreOption);
    }

    /**
     * Main entry for callers; the order matters. Layout and option visibility come first, then
     * destination validation, which reads radio visibility. Next, refreshState writes the location
     * type and updates advanced options. Last come the Run Direct sub-options, which depend on the
     * panel visibility set in the first step. May throw the RuntimeException from
     * validRestoreTypeSelection.
     */
    public void refresh(boolean skipDeleteExtra) {
        this.skipDeleteExtra = skipDeleteExtra;
        this.updateOptionVisibility();
        this.validRestoreTypeSelection();
        this.refreshState();

        if (this.jRunDirectOptionPanel.isVisible())
        {
            this.updateRunDirectOptions();
        }
    }

    /**
     * Adjusts advanced controls for the current destination and does nothing while the advanced
     * panel is hidden. For Lotus sets, notes.ini is enabled only with the original destination.
     * Replica renewal is visible only for Lotus Domino outside the raw layout. For FILE sets,
     * delete-extra visibility follows skipDeleteExtra.
     */
    private void updateAdvanceOptions() {
        if (!this.jAdvanceOptionPanel.isVisible())
            return;

        String setType = restoreOption.getBackupSet().getType();
        if ("Lotus Domino".equals(setType) || "Lotus Notes".equals(setType)) {
            boolean isOriginal = isOriginalDestSelected();
            setRestoreNotesIniEnabled(isOriginal);

            boolean isRenewReplicaId = !isRawDestSelected() && "Lotus Domino".equals(setType);
            this.setRenewReplicaIdVisible(isRenewReplicaId);
        } else if ("FILE".equals(setType)) {
            // When the option is flagged, resolve link is hidden and its enabled state is left
            // alone; otherwise it is enabled to match follow-link.
            boolean hasLink = this.restoreOption.isFlagged();
            boolean followLink = followLinkCheck.isSelected();

            this.deleteExtraCheck.setVisible(!this.skipDeleteExtra);

            this.resolveLinkCheck.setVisible(!hasLink);
            if (!hasLink)
                setResolveLinkEnabled(followLink);
        }
    }

    /**
     * Hyper-V cluster specific option(s)
     */
    private void updateClusterOption() {
        // Check if it is hyper-v
        if (!this.jHyperVOptionPanel.isVisible())
            return;

        boolean isRestoreClusterResource = false;

        // We only auto set the checkbox if it is a hyper-V cluster
        if (this.restoreOption.isFlagged()) {
            isRestoreClusterResource = true;
        }

        // Runs on every refreshState, so a manual change to the checkbox is replaced by the
        // option's flag each time a destination radio is selected.
        clusterResourcesCheck.setSelected(isRestoreClusterResource);
    }

    /**
     * Disabling also unticks notes.ini, so switching away from the original destination does not
     * leave a stale tick behind.
     */
    private void setRestoreNotesIniEnabled(boolean flag) {
        notesIniCheck.setEnabled(flag);
        if (!flag) {
            notesIniCheck.setSelected(false);
        }
    }

    /**
     * Hiding also unticks, so a hidden box does not report a leftover selection through
     * isRenewReplicaId.
     */
    private void setRenewReplicaIdVisible(boolean flag) {
        renewReplicaCheck.setVisible(flag);
        if (!flag) {
            renewReplicaCheck.setSelected(false);
        }
    }

    /**
     * Package-private and final. Disabling also unticks resolve-link, so getRestoreOption does not
     * pick up a stale selection.
     */
    final void setResolveLinkEnabled(boolean flag) {
        resolveLinkCheck.setEnabled(flag);
        if (!flag) {
            resolveLinkCheck.setSelected(false);
        }
    }

    /**
     * Only the raw branch of updateDestinationOptions makes this panel visible; the other branches
     * hide it, so this doubles as the test for the raw layout.
     */
    public boolean isRawAlternateVisible() {
        return jRestoreRawAlternatePanel.isVisible();
    }

    /**
     * Compares the ButtonGroup's action command with the ORIGINAL_DEST value set in
     * initComponents, and returns false when nothing in the group is selected. In the raw layout
     * the radio must also be visible, so a selection left in the group while only the raw path
     * shows does not count.
     */
    public boolean isOriginalDestSelected() {
        ButtonModel selection = restoreDestButtonGroup.getSelection();
        if (selection == null) {
            return false;
        }

        if (isRawAlternateVisible()) {
            return originalDestRadio.isVisible() && "ORIGINAL_DEST".equals(selection.getActionCommand());
        }
        return "ORIGINAL_DEST".equals(selection.getActionCommand());
    }

    /**
     * Mirror of isOriginalDestSelected for the ALTERNATE_DEST command and the alternate radio.
     */
    public boolean isAlternateDestSelected() {
        ButtonModel selection = restoreDestButtonGroup.getSelection();
        if (selection == null) {
            return false;
        }

        if (isRawAlternateVisible()) {
            return alternateDestRadio.isVisible() && "ALTERNATE_DEST".equals(selection.getActionCommand());
        }
        return "ALTERNATE_DEST".equals(selection.getActionCommand());
    }

    /**
     * Raw is chosen by layout, not by a radio. It is true only when the raw panel is shown with
     * its path field visible, which updateDestinationOptions does for remote-only options or
     * alternate-only raw destinations.
     */
    public boolean isRawDestSelected() {
        if (isRawAlternateVisible()) {
            return rawDestPath.isVisible();
        }
        return false;
    }

    public boolean isRestorePermissions() {
        // always true when permissions are forced
        return AppConfig.forcePermissions || permissionsCheck.isSelected();
    }

    public boolean isRestoreNotesIni() {
        return notesIniCheck.isSelected();
    }

    public boolean isRenewReplicaId() {
        return renewReplicaCheck.isSelected();
    }

    /**
     * Reports false whenever the Run Direct panel is hidden, even though the checkbox starts
     * ticked.
     */
    public boolean isRunDirectSelected()
    {
        return this.jRunDirectOptionPanel.isVisible() && this.runDirectCheck.isSelected();
    }

    public boolean isAutoMigrate()
    {
        // Unlike isRunDirectSelected, this and the next two accessors read the checkbox alone,
        // whether or not it is shown.
        return this.autoMigrateCheck.isSelected();
    }

    public boolean isAutoPowerOn()
    {
        return this.autoPowerOnCheck.isSelected();
    }

    public boolean isUseWorkDir()
    {
        return this.useWorkDirCheck.isSelected();
    }

    public boolean isRestoreClusterResources()
    {
        // Same visibility gate as Run Direct: a hidden cluster panel reports false regardless of
        // the tick.
        return this.jHyperVOptionPanel.isVisible() && this.clusterResourcesCheck.isSelected();
    }

    /**
     * Shows the sub-options only while Run Direct is effectively selected. The panel with power-on
     * and working-directory options is limited to VMware sets and is hidden for every other set
     * type.
     */
    private void updateRunDirectOptions()
    {
        String setType = this.restoreOption.getBackupSet().getType();

        boolean runDirect = isRunDirectSelected();

        // All Run Direct has auto migration
        this.autoMigrateCheck.setVisible(runDirect);

        // VMWare Run Direct has an additional work dir option
        if ("VMware Virtualization".equals(setType))
        {
            this.jVMwareRunDirectOptionCPanel.setVisible(runDirect);
        }
        else
        {
            this.jVMwareRunDirectOptionCPanel.setVisible(false);
        }
    }

    /**
     * Picks the destination from the first visible input in a fixed order: raw path panel, plain
     * path field, user or drive combo, then cloud path picker. Raw and plain paths are trimmed.
     * The combo yields the selected FilterOption's value. A cloud path is validated against cloud
     * storage and returned directly, skipping the empty check. Any other empty result throws the
     * localized empty-destination message.
     */
    public String getDestPath() throws Exception {
        String destPath = "";
        // This branch wins whenever the raw panel is shown, whether or not the raw field inside it
        // is visible.
        if (isRawAlternateVisible()) {
            destPath = rawDestPath.getPath().trim();
        } else if (alternateFilePath.isVisible()) {
            destPath = alternateFilePath.getPath().trim();
        } else if (alternateUserCombo.isVisible()) {
            Object item = alternateUserCombo.getSelectedItem();
            if (item != null && item instanceof FilterOption) {
                destPath = ((FilterOption) item).getValue();
            }

            // The lookups insert this value as a placeholder when nothing was found, so selecting
            // it is refused with the invalid-location message.
            if ("NO_ALTERNATE_DEST_FOUND".equals(destPath)) {
                throw new Exception(Messages.bundle.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
            }
        } else if (alternatePathItem.isVisible()) {
            destPath = alternatePathItem.getSelectedPath().trim();

            // check alternate location for Cloud File backup set
            if (destPath != null) {
                // Validation needs the set's manager to be a CloudFileBackupManager; any other
                // type is reported as an internal error, not as bad user input.
                BackupFileManager backupManager = ThemeColors.getBackupManager(restoreOption.getBackupSet());
                if (!(backupManager instanceof CloudFileBackupManager)) {
                    throw new RuntimeException("[JRestoreSelectLocationPanel.getDestPath] Cloud file backup manager is not available.");
                }

                if (!((CloudFileBackupManager) backupManager).getStorage().isValidPath(destPath, null)) {
                    throw new Exception(Messages.bundle.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
                }
            }

            return destPath;
        }

        if (destPath == null || "".equals(destPath)) {
            throw new Exception(Messages.bundle.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
        }

        return destPath;
    }

    /**
     * Builds the link and cleanup settings passed on with the restore. Resolve link is passed as
     * true only with an alternate destination and both follow-link and resolve-link ticked. For
     * example, alternate with both ticked gives true, while the same ticks with original selected
     * give false. skipDeleteExtra forces delete-extra to false and is also passed as the last
     * argument.
     */
    public RestoreLocationOptions getRestoreOption() {
        boolean deleteExtraFiles = deleteExtraCheck.isSelected() && !skipDeleteExtra;

        boolean followLink = followLinkCheck.isSelected();
        boolean resolveLink = resolveLinkCheck.isSelected();

        return new RestoreLocationOptions(deleteExtraFiles, followLink,
                isAlternateDestSelected() && followLink && resolveLink, skipDeleteExtra);
    }

    /**
     * Runs on every refresh and whenever a destination radio becomes selected: field enablement
     * first, then the raw-alternate flag, then the location type and dependent options.
     */
    private void refreshState() {
        updateAlternateFields();
        updateRawDestination();
        applyRestoreLocation();
    }

    /**
     * Inputs follow the destination: the alternate inputs are editable only with alternate
     * selected, and the raw path only in the raw-only layout.
     */
    private void updateAlternateFields() {
        alternateFilePath.setEnabled(isAlternateDestSelected());
        alternateUserCombo.setEnabled(isAlternateDestSelected());
        alternatePathItem.setEnabled(isAlternateDestSelected());
        rawDestPath.setEnabled(isRawDestSelected());
    }

    private void updateRawDestination() {
        // True only in the raw layout with the radios visible and alternate selected, since
        // isAlternateDestSelected there also requires the alternate radio to be shown.
        destinationState.setRawAlternate(isRawAlternateVisible() && isAlternateDestSelected());
    }

    /**
     * Alternate is checked before raw, so raw applies only when no visible alternate radio is
     * selected. Anything else counts as original, including the case where no radio is selected.
     * The advanced and cluster options are recomputed after the type is written.
     */
    protected void applyRestoreLocation() {
        TYPE locationType;
        if (isAlternateDestSelected()) {
            locationType = TYPE.ALTERNATE;
        } else if (isRawDestSelected()) {
            locationType = TYPE.RAW;
        } else {
            locationType = TYPE.ORIGINAL;
        }

        restoreOption.setLocationType(locationType);

        updateAdvanceOptions();
        updateClusterOption();
    }

    /**
     * Lays out the destination section for a set type and version. The type picks a display mode
     * (both, original only, alternate only) and a destination kind. The none kind shows a free
     * path field, or the cloud path picker for Cloud File sets. Local disk, MAPI, MAPI 64 and
     * Office 365 kinds show a combo filled by the matching lookup. Cloud file and eServer kinds
     * use the raw layout. FILE and unlisted types keep both choices with none.
     */
    protected void updateDestinationOptions(String setType, String version) {
        // which of the original / alternate destinations are offered
        final int showAll = 0;
        final int originalOnly = 1;
        final int alternateOnly = 2;

        final int none = 0;
        final int localDisk = 1;
        final int mapi = 2;
        final int mapi64 = 3;
        final int eServer = 5;
        final int cloudFile = 4;
        final int o365 = 6;

        int display = showAll;
        int destType = none;

        if (!"FILE".equals(setType)) {
            // Cloud File sets use the raw layout when remote-only; otherwise they keep the none
            // kind and get the cloud path picker.
            if ("Cloud File".equals(setType)) {
                if (restoreOption.isRemoteOnly()) {
                    destType = cloudFile;
                } else if (restoreOption.isLocalOnly()) {
                    destType = none;
                }
            } else if ("Office 365 Exchange Online".equals(setType)) {
                ProjectInfo projInfo = AppContext.getProjectInfo();
                // Both choices are offered only for the editions isOBM or isCBP report; otherwise
                // only the original location is shown.
                boolean showRaw = projInfo.isOBM() || projInfo.isCBP();
                display = showRaw ? showAll : originalOnly;
                destType = o365;
            } else if ("ShadowProtect Bare Metal".equals(setType)) {
                // ShadowProtect restores to the local drive list unless the option is remote-only,
                // which switches to the raw layout.
                destType = restoreOption.isRemoteOnly() ? cloudFile : localDisk;
            } else if ("MySQL".equals(setType) || "Oracle Database Server".equals(setType)
                    || "Lotus Domino".equals(setType) || "Lotus Notes".equals(setType)) {
                destType = eServer;
            } else if ("Microsoft Exchange Server".equals(setType)) {
                destType = eServer;
            } else if ("Microsoft Exchange Mail".equals(setType) || "Microsoft Exchange Mail (MAPI)".equals(setType)) {
                // Exchange 2016 and later read users through ExchangeBackupManager, earlier
                // versions through the MAPI manager; getMapiUsers repeats this split.
                destType = MSExchangeBackupManager.isExchange2016orAboveType(version) ? mapi64 : mapi;
            } else if ("Microsoft Windows System Backup".equals(setType)) {
                display = alternateOnly;
                destType = localDisk;
            } else if ("System State".equals(setType)) {
                display = alternateOnly;
                // System State offers the drive list only on server editions; elsewhere it falls
                // back to a free path field.
                destType = AppConfig.isServerEdition() ? localDisk : none;
            } else if ("VMware Virtualization".equals(setType)) {
                if (AppFlags.limitedVirtualization) {
                    display = alternateOnly;
                }

                // VMware versions that VMHost reports as raw-restore capable use the raw layout;
                // others get a free path field.
                destType = VMHost.isRawRestoreVersion(version) ? cloudFile : none;
            } else if ("Microsoft Windows Virtualization".equals(setType)) {
                if (AppFlags.limitedVirtualization) {
                    display = alternateOnly;
                }

                destType = cloudFile;
            } else if ("Microsoft SQL Server".equals(setType))
            {
                destType = eServer;
            }
        }
        
        // Derived from display: showAll enables both, originalOnly disables alternate, and
        // alternateOnly disables original.
        boolean enableOriginal = display != alternateOnly;
        boolean enableAlternate = display != originalOnly;
        
        if (!enableOriginal && !enableAlternate)
        {
            this.jRestorePanel.setVisible(false);
            
            return;
        }        

        // Listeners are muted from here until the finally block, so the selections below do not
        // trigger refreshState halfway through the layout.
        updating = false;
        try {
            // The original radio starts selected when the option is flagged; a later alternate
            // selection below replaces it within the button group.
            originalDestRadio.setSelected(restoreOption.isFlagged());
            originalDestRadio.setVisible(enableOriginal);
            jAlternateDestPanel.setVisible(enableAlternate);

            // Original-only layouts stop here with the alternate and raw panels hidden; the input
            // widgets inside keep whatever visibility they had.
            if (!enableAlternate) {
                jRestoreRawAlternatePanel.setVisible(false);
                return;
            }

            // Alternate is preselected when original is not offered or when the option is
            // local-only.
            if (!enableOriginal || restoreOption.isLocalOnly()) {
                alternateDestRadio.setSelected(true);
            }

            // enableOriginal is false only in alternate-only mode, so this evaluates to
            // enableOriginal. The radio is hidden when alternate is the sole choice, and that
            // choice is still preselected above.
            alternateDestRadio.setVisible(enableOriginal || destType == cloudFile && display != alternateOnly);

            // Free-path kind: Cloud File sets use the cloud path picker, all others a plain file
            // path field.
            if (destType == none) {
                this.jRestoreDestPanel.setVisible(true);
                this.jAlternateDestInputPanel.setVisible(true);

                if ("Cloud File".equals(restoreOption.backupSet.getType())) {
                    alternatePathItem.setVisible(true);
                    alternateFilePath.setVisible(false);
                } else {
                    alternateFilePath.setVisible(true);
                    alternatePathItem.setVisible(false);
                }
                alternateUserCombo.setVisible(false);

                jRestoreRawAlternatePanel.setVisible(false);
            } else if (destType == localDisk || destType == mapi || destType == mapi64 || destType == o365) {
                this.jRestoreDestPanel.setVisible(true);
                this.jAlternateDestInputPanel.setVisible(true);

                alternateFilePath.setVisible(false);
                alternatePathItem.setVisible(false);
                alternateUserCombo.setVisible(true);

                jRestoreRawAlternatePanel.setVisible(false);

                FilterOption[] userOpts;
                if (destType == localDisk) {
                    userOpts = getLocalDrives();
                } else if (destType == mapi || destType == mapi64) {
                    userOpts = getMapiUsers(version);
                } else {
                    userOpts = getOffice365Users();
                }

                // A new DefaultComboBoxModel selects its first entry, so each refresh resets the
                // combo to the first drive or user.
                alternateUserCombo.setModel(new DefaultComboBoxModel<FilterOption>(userOpts));
            } else {
                // Raw layout: the alternate input panel is hidden. With both choices allowed and
                // the option not remote-only, the radios stay and the raw field is hidden.
                // Otherwise only the raw path field is shown and isRawDestSelected becomes true.
                this.jAlternateDestInputPanel.setVisible(false);
                this.jRestoreRawAlternatePanel.setVisible(true);

                if (display != alternateOnly && !restoreOption.isRemoteOnly()) {
                    this.jRestoreDestPanel.setVisible(true);

                    this.originalDestRadio.setVisible(true);
                    this.alternateDestRadio.setVisible(true);
                    this.rawDestPath.setVisible(false);
                } else {
                    this.jRestoreDestPanel.setVisible(false);

                    this.originalDestRadio.setVisible(false);
                    this.alternateDestRadio.setVisible(false);
                    this.rawDestPath.setVisible(true);
                }
            }
        }
        finally {
            updating = true;
        }
    }

    /**
     * Lists the set's Office 365 users as FilterOptions of user id and display name, cached under
     * the set type string. Errors, a manager of another type or no users all leave the result
     * null, which becomes a single NO_ALTERNATE_DEST_FOUND placeholder. Unlike in getMapiUsers,
     * that placeholder is cached too, so later refreshes reuse it.
     */
    protected FilterOption[] getOffice365Users() {
        String setType = "Office 365 Exchange Online";
        String cacheKey = setType;

        FilterOption[] userOptions = destinationCache.get(cacheKey);
        if (userOptions != null)
            return userOptions;

        try {
            BackupFileManager backupManager = ThemeColors.getBackupManager(restoreOption.getBackupSet());
            if (backupManager instanceof Office365BackupManager) {
                ArrayList<Office365User> users = ((Office365BackupManager) backupManager).getUsers();
                ArrayList<FilterOption> list = new ArrayList<FilterOption>();
                if (users != null && !users.isEmpty()) {
                    FilterOption dOpt;
                    for (Office365User user : users) {
                        dOpt = new FilterOption(user.getUserId(), user.getDisplayName());
                        list.add(dOpt);
                    }
                }

                // An empty list leaves userOptions null, which selects the placeholder below.
                int size = list.size();
                if (size > 0) {
                    userOptions = list.toArray(new FilterOption[size]);
                }
            }
        } catch (Throwable e) {
        }

        if (userOptions == null) {
            userOptions = new FilterOption[1];
            userOptions[0] = new FilterOption("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_USER_FOUND"));
        }

        destinationCache.put(cacheKey, userOptions);
        return userOptions;
    }

    /**
     * Enumerates the file tree roots, keeps those DiskDriveUtil reports as local disks, and maps
     * each to a FilterOption of its path and display name. The cache key is the System Backup type
     * string for every caller, so System State and ShadowProtect share the same list. A null or
     * empty drive list yields a cached placeholder, which getDestPath rejects.
     */
    protected FilterOption[] getLocalDrives() {
        String setType = "Microsoft Windows System Backup";

        String cacheKey = setType;

        FilterOption[] userOptions = destinationCache.get(cacheKey);
        if (userOptions != null)
            return userOptions;

        File[] driveRoots = JFileTreeExplorer.getRootFiles();
        driveRoots = DiskDriveUtil.getLocalDiskDrives(driveRoots);
        ArrayList<FilterOption> list = new ArrayList<FilterOption>();
        if (driveRoots != null && driveRoots.length > 0) {
            FilterOption dOpt;
            for (int i = 0; i < driveRoots.length; i++) {
                dOpt = new FilterOption(driveRoots[i].getPath(), DiskDriveUtil.getDriveDisplayName(driveRoots[i]));
                list.add(dOpt);
            }

            int size = list.size();
            if (size > 0) {
                userOptions = list.toArray(new FilterOption[size]);
            }
        }

        if (userOptions == null) {
            userOptions = new FilterOption[1];
            userOptions[0] = new FilterOption("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_LOCAL_DISK_DRIVE_FOUND"));
        }

        destinationCache.put(cacheKey, userOptions);
        return userOptions;
    }

    /**
     * Builds the mailbox list for Exchange mail sets. The key joins type and version, for example
     * "Microsoft Exchange Mail (MAPI)+" followed by the version string, so different versions
     * never share an entry.
     */
    protected FilterOption[] getMapiUsers(String version) {
        String setType = "Microsoft Exchange Mail (MAPI)";
        String cacheKey = setType + "+" + version;

        FilterOption[] userOptions = destinationCache.get(cacheKey);
        if (userOptions != null)
            return userOptions;

        // For 2016 and later, users come from ExchangeBackupManager as id and display name pairs;
        // a manager of another type leaves the list empty.
        if (MSExchangeBackupManager.isExchange2016orAboveType(version)) {
            try {
                BackupFileManager backupManager = ThemeColors.getBackupManager(restoreOption.getBackupSet());
                if (backupManager instanceof ExchangeBackupManager) {
                    ArrayList<Office365User> users = ((ExchangeBackupManager) backupManager).getUsers();
                    ArrayList<FilterOption> list = new ArrayList<FilterOption>();
                    if (users != null && !users.isEmpty()) {
                        FilterOption dOpt;
                        for (Office365User user : users) {
                            dOpt = new FilterOption(user.getUserId(), user.getDisplayName());
                            list.add(dOpt);
                        }
                    }

                    int size = list.size();
                    if (size > 0) {
                        userOptions = list.toArray(new FilterOption[size]);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                BackupFileManager backupManager = ThemeColors.getBackupManager(restoreOption.getBackupSet());
                // A manager that is not a MAPIManagerFactory throws ClassCastException here, which
                // the catch below absorbs, so the placeholder is returned.
                MAPIManagerFactory factory = (MAPIManagerFactory) backupManager;
                MAPIExMessageBackupManager mapiBackupManager = factory.getManager();
                if (mapiBackupManager != null) {
                    ArrayList<FilterOption> activeUsers = mapiBackupManager.getActiveUsers();

                    int size = activeUsers.size();
                    if (size > 0) {
                        userOptions = activeUsers.toArray(new FilterOption[size]);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The placeholder is not cached, so a failed lookup is retried. Only real user lists are
        // sorted and cached, which requires FilterOption to be Comparable.
        if (userOptions == null) {
            userOptions = new FilterOption[1];
            userOptions[0] = new FilterOption("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_USER_FOUND"));
        } else {
            Arrays.sort(userOptions);
            destinationCache.put(cacheKey, userOptions);
        }

        return userOptions;
    }

    /**
     * Flips the expanded state and the link wording, then shows or hides only the group for this
     * set type; the other group keeps its current visibility. Other set types change only the link
     * text.
     */
    private void onAdvanceToggle(java.awt.event.MouseEvent evt) {
        advanceOptionShown = !advanceOptionShown;
        String toggleText = advanceOptionShown
                ? Messages.bundle.getMessage("HIDE_ADVANCED_OPTION")
                : Messages.bundle.getMessage("SHOW_ADVANCED_OPTION");
        advanceToggleLink.setLinkText(toggleText);

        String setType = restoreOption.getBackupSet().getType();
        if ("Lotus Domino".equals(setType) || "Lotus Notes".equals(setType)) {
            jLotusAdvanceOptionPanel.setVisible(advanceOptionShown);
        } else if ("FILE".equals(setType)) {
            jFileAdvanceOptionPanel.setVisible(advanceOptionShown);
        }
    }

    /**
     * Null keeps the current colors. Otherwise this recolors the title, toggle link and cloud path
     * picker, the three places where initComponents applies the section color.
     */
    public void setSectionColor(Color color) {
        if (color == null) {
            return;
        }

        sectionTitleLabel.setForeground(color);

        // Links
        advanceToggleLink.setLinkColor(color);

        alternatePathItem.setSectionColor(color);
    }

    /**
     * Builds the fixed component tree once. The title sits on top, then a scroll pane holds a
     * fixed-width panel with the restore panel. That panel nests the location section (destination
     * radios and inputs, raw path below) and the option section (Hyper-V, Run Direct, then the
     * advanced groups with the toggle link). Everything starts visible until refresh decides, and
     * updateTexts replaces the default texts set here.
     */
    private void initComponents() {
        restoreDestButtonGroup = new ButtonGroup();
        sectionTitleLabel = new JSectionTitleLabel();
        scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
        scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        jRestorePanel = new JPanel();
        restoreToLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jRestoreLocationPanel = new JPanel();
        jRestoreDestPanel = new JPanel();
        originalDestRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
        jAlternateDestPanel = new JPanel();
        alternateDestRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
        jAlternateDestInputPanel = new JPanel();
        alternateFilePath = new JFilePathItem();
        // Built with the restore set from the option, which the constructor has already checked
        // for null.
        alternatePathItem = new JRestoreAlternatePathItem(parentPanel, RESTORE_SECTION_COLOR, restoreOption.restoreSet);
        alternateUserCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jRestoreRawAlternatePanel = new JPanel();
        rawDestPath = new JFilePathItem();
        jOptionPanel = new JPanel();
        jHyperVOptionPanel = new JPanel();
        clusterResourcesCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();

        jRunDirectOptionPanel = new JPanel();
        runDirectCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        autoMigrateCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();

        jVMwareRunDirectOptionCPanel = new JPanel();
        autoPowerOnCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        useWorkDirCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();

        jAdvanceOptionPanel = new JPanel();
        jAdvanceOptionCPanel = new JPanel();
        jFileAdvanceOptionPanel = new JPanel();
        permissionsCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        jFileAdvanceOptionCPanel = new JPanel();
        deleteExtraCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        followLinkCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        resolveLinkCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        jLotusAdvanceOptionPanel = new JPanel();
        notesIniCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        renewReplicaCheck = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        // Clicks on the link reach onAdvanceToggle through this anonymous override.
        advanceToggleLink = new com.ixdaria.afc.uicomponent.JIxdariaTextLink() {
            public void onClick(java.awt.event.MouseEvent data) {
                onAdvanceToggle(data);
            }
        };

        setOpaque(false);
        setLayout(new BorderLayout());

        sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
        sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sectionTitleLabel.setText("Choose Where The Files To Be Restored");
        add(sectionTitleLabel, BorderLayout.NORTH);

        scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
        scrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setLayout(new BorderLayout());

        jRestorePanel.setOpaque(false);
        jRestorePanel.setLayout(new BorderLayout());

        restoreToLabel.setText("Restore files to");
        jRestorePanel.add(restoreToLabel, BorderLayout.NORTH);

        jRestoreLocationPanel.setOpaque(false);
        jRestoreLocationPanel.setLayout(new BorderLayout());

        jRestoreDestPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jRestoreDestPanel.setOpaque(false);
        jRestoreDestPanel.setLayout(new BorderLayout());

        // Both radios share one ButtonGroup; the action commands set here are the values that
        // isOriginalDestSelected and isAlternateDestSelected compare.
        restoreDestButtonGroup.add(originalDestRadio);
        originalDestRadio.setText("Original location");
        originalDestRadio.setActionCommand("ORIGINAL_DEST");
        originalDestRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent data) {
                onOriginalItemChanged(data);
            }

        });
        jRestoreDestPanel.add(originalDestRadio, BorderLayout.NORTH);

        jAlternateDestPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jAlternateDestPanel.setOpaque(false);
        jAlternateDestPanel.setLayout(new BorderLayout(5, 0));

        restoreDestButtonGroup.add(alternateDestRadio);
        alternateDestRadio.setText("Alternate location");
        alternateDestRadio.setActionCommand("ALTERNATE_DEST");
        alternateDestRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent data) {
                onAlternateItemChanged(data);
            }

        });
        jAlternateDestPanel.add(alternateDestRadio, BorderLayout.WEST);

        jAlternateDestInputPanel.setOpaque(false);
        jAlternateDestInputPanel.setLayout(new BorderLayout());
        jAlternateDestInputPanel.add(alternateFilePath, BorderLayout.NORTH);
        jAlternateDestInputPanel.add(alternatePathItem, BorderLayout.CENTER);
        jAlternateDestInputPanel.add(alternateUserCombo, BorderLayout.SOUTH);

        jAlternateDestPanel.add(jAlternateDestInputPanel, BorderLayout.CENTER);

        jRestoreDestPanel.add(jAlternateDestPanel, BorderLayout.CENTER);

        jRestoreLocationPanel.add(jRestoreDestPanel, BorderLayout.CENTER);

        jRestoreRawAlternatePanel.setOpaque(false);
        jRestoreRawAlternatePanel.setLayout(new BorderLayout());

        rawDestPath.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jRestoreRawAlternatePanel.add(rawDestPath, BorderLayout.CENTER);

        jRestoreLocationPanel.add(jRestoreRawAlternatePanel, BorderLayout.SOUTH);

        jRestorePanel.add(jRestoreLocationPanel, BorderLayout.CENTER);

        jOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jOptionPanel.setOpaque(false);
        jOptionPanel.setLayout(new BorderLayout(0, 3));

        jHyperVOptionPanel.setLayout(new BorderLayout());

        clusterResourcesCheck.setText("Restore Cluster Resources");
        jHyperVOptionPanel.add(clusterResourcesCheck, BorderLayout.PAGE_END);

        jOptionPanel.add(jHyperVOptionPanel, BorderLayout.NORTH);

        jRunDirectOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jRunDirectOptionPanel.setOpaque(false);
        jRunDirectOptionPanel.setLayout(new BorderLayout(0, 3));

        // Run Direct and auto-migrate start ticked, but isRunDirectSelected counts them only while
        // the Run Direct panel is visible.
        runDirectCheck.setSelected(true);
        runDirectCheck.setText("Run Direct");
        // Unlike the destination radios, this listener is not gated by updating and reacts to both
        // select and deselect.
        runDirectCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                onRunDirectItemChanged(event);
            }
        });
        jRunDirectOptionPanel.add(runDirectCheck, BorderLayout.NORTH);

        autoMigrateCheck.setSelected(true);
        autoMigrateCheck.setText("Auto migrate after Run Direct is running");
        jRunDirectOptionPanel.add(autoMigrateCheck, BorderLayout.CENTER);

        jVMwareRunDirectOptionCPanel.setOpaque(false);
        jVMwareRunDirectOptionCPanel.setLayout(new BorderLayout(0, 3));

        autoPowerOnCheck.setText("Auto power on after Run Direct is running");
        jVMwareRunDirectOptionCPanel.add(autoPowerOnCheck, BorderLayout.CENTER);

        useWorkDirCheck.setText("Use existing storage as VM working directory to improve performance");
        jVMwareRunDirectOptionCPanel.add(useWorkDirCheck, BorderLayout.SOUTH);

        jRunDirectOptionPanel.add(jVMwareRunDirectOptionCPanel, BorderLayout.SOUTH);

        jOptionPanel.add(jRunDirectOptionPanel, BorderLayout.CENTER);

        jAdvanceOptionPanel.setOpaque(false);
        jAdvanceOptionPanel.setLayout(new BorderLayout());

        jAdvanceOptionCPanel.setOpaque(false);
        jAdvanceOptionCPanel.setLayout(new BorderLayout());

        jFileAdvanceOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jFileAdvanceOptionPanel.setOpaque(false);
        jFileAdvanceOptionPanel.setLayout(new BorderLayout(0, 3));

        permissionsCheck.setText("Restore file permissions");
        jFileAdvanceOptionPanel.add(permissionsCheck, BorderLayout.NORTH);

        jFileAdvanceOptionCPanel.setOpaque(false);
        jFileAdvanceOptionCPanel.setLayout(new BorderLayout(0, 3));

        deleteExtraCheck.setText("Delete extra files");
        jFileAdvanceOptionCPanel.add(deleteExtraCheck, BorderLayout.NORTH);

        // Follow link starts ticked, so resolve link starts enabled.
        followLinkCheck.setSelected(true);
        followLinkCheck.setText("Follow link");
        jFileAdvanceOptionCPanel.add(followLinkCheck, BorderLayout.CENTER);

        resolveLinkCheck.setText("Resolve link");
        jFileAdvanceOptionCPanel.add(resolveLinkCheck, BorderLayout.SOUTH);

        jFileAdvanceOptionPanel.add(jFileAdvanceOptionCPanel, BorderLayout.CENTER);

        jAdvanceOptionCPanel.add(jFileAdvanceOptionPanel, BorderLayout.CENTER);

        jLotusAdvanceOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jLotusAdvanceOptionPanel.setOpaque(false);
        jLotusAdvanceOptionPanel.setLayout(new BorderLayout(0, 3));

        notesIniCheck.setText("Restore notes.ini");
        jLotusAdvanceOptionPanel.add(notesIniCheck, BorderLayout.NORTH);

        renewReplicaCheck.setText("Renew replica ID for recovered databases");
        jLotusAdvanceOptionPanel.add(renewReplicaCheck, BorderLayout.CENTER);

        jAdvanceOptionCPanel.add(jLotusAdvanceOptionPanel, BorderLayout.SOUTH);

        jAdvanceOptionPanel.add(jAdvanceOptionCPanel, BorderLayout.PAGE_START);

        advanceToggleLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        advanceToggleLink.setLinkText("Show advanced option");
        advanceToggleLink.setLinkColor(RESTORE_SECTION_COLOR);
        jAdvanceOptionPanel.add(advanceToggleLink, BorderLayout.SOUTH);

        jOptionPanel.add(jAdvanceOptionPanel, BorderLayout.SOUTH);

        jRestorePanel.add(jOptionPanel, BorderLayout.SOUTH);

        fixedWidthPanel.add(jRestorePanel, BorderLayout.NORTH);

        // With vertical fill and no horizontal fill, the grid bag keeps the fixed-width panel at
        // its preferred width and centers it, while weighty lets it take the full height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Acts only on SELECTED: switching radios in a ButtonGroup also fires DESELECTED on the other
     * radio, so reacting to both would refresh twice. Events fired during updateDestinationOptions
     * are dropped by the updating gate.
     */
    private void onAlternateItemChanged(java.awt.event.ItemEvent evt) {
        if (evt == null || !updating) {
            return;
        }

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            refreshState();
        }
    }

    /**
     * Same gating as the alternate radio listener.
     */
    private void onOriginalItemChanged(java.awt.event.ItemEvent evt) {
        if (evt == null || !updating) {
            return;
        }

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            refreshState();
        }
    }

    private void onRunDirectItemChanged(ItemEvent event)
    {
        updateRunDirectOptions();
    }

    /**
     * The callback is stored in destinationState, which also receives the raw-alternate flag on
     * each state refresh.
     */
    public void setDestinationListener(DestinationCallback callback) {
        destinationState.setCallback(callback);
    }
}
