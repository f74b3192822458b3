/*
 * Implements a two-step Swing restore wizard. Step one lists the backup sets, and step two shows a
 * restorer panel for the chosen set together with destination and permission settings. The Next,
 * Previous, Search, Delete, Advanced and Start buttons are gated by feature settings that are read
 * once at construction. The destination section is rebuilt for each backup set type and can show a
 * path field, a drive or mail-user combo box, or a cascade of VMware combo boxes. The VMware combo
 * boxes are filled through connections held in a static cache keyed by host, user and port. Start
 * checks the destination, gathers the advanced options and the restorer's selection, and passes
 * them to a progress dialog.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExMessageExpt$LmAuthLevelNotCompatibleException;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeFailLoadNativeDll;
import com.ixdaria.afc.microsoft.MSExchangeExpt$UnableToLoadLibrary;
import com.ixdaria.afc.microsoft.MSVMExpt$hyperVNotInstalled;
import com.ixdaria.afc.ui.DriveUtil;
import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaList;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ConfirmFlags;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.AppInfo;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.BackupSetItem;
import com.ixdaria.obc.BackupSourceType;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.FileSearcher;
import com.ixdaria.obc.MonthlyDayBorder;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.obc.RestoreDestination;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.RestoreOptions;
import com.ixdaria.obc.RestoreSource;
import com.ixdaria.obc.SystemStateUtil;
import com.ixdaria.obc.TargetFactory;
import com.ixdaria.obc.TargetKey;
import com.ixdaria.obc.TargetLocation;
import com.ixdaria.obc.VMNameCheckResult;
import com.ixdaria.obc.VMwareDestination;
import com.ixdaria.obc.VMwareHost;
import com.ixdaria.obc.VMwareResource;
import com.ixdaria.afc.vmware.IConstants.VmRestoreTargetStatus;
import com.ixdaria.obc.VMwareService;
import com.ixdaria.obc.VMwareTarget;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerEvent;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerItemLoader;
import com.ixdaria.obc.ui.component.panel.explorer.JFileRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JFileTreeExplorer;
import com.ixdaria.obc.ui.component.panel.explorer.JMSExchangeMailRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JMSExchangeMailTreeRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JMSExchangeVSSRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JMSVMRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JShadowProtectRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JVMwareRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JWinServer2008Restorer;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;
import com.ixdaria.obc.ui.window.JBasicCtrlDialog;
import com.ixdaria.obc.ui.window.JRestoreDeleteBSetProgressDialog;
import com.ixdaria.obc.ui.window.JRestoreOptionsDialog;
import com.ixdaria.obc.ui.window.JRestoreProgressDialog;
import com.ixdaria.obc.ui.window.JRestoreSearchDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

public class JRestoreWizardDialog extends JBasicCtrlDialog implements RestoreSource {
    private static final Icon destDirTitleIcon = new ImageIcon(
            JRestoreWizardDialog.class.getResource("/images/subtitle_destdir.png"));
    private static final Icon previousButtonIcon = new ImageIcon(
            JRestoreWizardDialog.class.getResource("/images/ico-b_leftarrow.png"));
    private static final Icon nextButtonIcon = new ImageIcon(
            JRestoreWizardDialog.class.getResource("/images/ico-b_rightarrow.png"));
    private static final Icon playButtonIcon = new ImageIcon(
            JRestoreWizardDialog.class.getResource("/images/ico-b_play.png"));
    private static final Icon searchButtonIcon = new ImageIcon(
            JRestoreWizardDialog.class.getResource("/images/ico-b_search.png"));
    private static final Icon deleteButtonIcon = new ImageIcon(
            JRestoreWizardDialog.class.getResource("/images/ico-b_remove.png"));
    private static final Icon advancedButtonIcon = new ImageIcon(
            JRestoreWizardDialog.class.getResource("/images/ico-b_rightarrow.png"));
    protected String noBackupSetMessage = Messages.messages.getMessage("NO_EXISTING_BACKUP_SET");
    /**
     * Page marker: 1 while the backup-set list is shown and 2 while the restore source panel is
     * shown. It is set at the end of showBackupSetPanel and showRestoreSourcePanel.
     */
    protected int currentStep = 1;
    /**
     * The explorer panel for the current backup set. showRestoreSourcePanel keeps it while the
     * selected set's id still matches its restore set, so going back and forward again keeps the
     * user's file selection.
     */
    protected JFileRestorer restorer = null;
    /**
     * Makes loadBackupSetList run only once. deleteAllFiles clears it so that the next
     * showBackupSetPanel reloads the list after files are deleted.
     */
    protected boolean backupSetListLoaded = false;
    /**
     * The sets that FileSearcher reports as restorable. It is null when there is no agent context
     * or loading failed, and isBackupSetUnavailable then treats every set as unavailable.
     */
    protected ArrayList restorableBackupSets;
    /**
     * Created once per wizard, so the advanced options the user set are kept across steps.
     * getRestoreOptions reads them back when a restore starts.
     */
    protected JRestoreOptionsDialog advancedOptionsDialog = new JRestoreOptionsDialog(this);
    /**
     * These permission flags are filled by loadFeatureSettings. The set*ButtonVisible methods AND
     * them with the requested visibility, so a button with a disabled feature stays hidden on
     * every page.
     */
    protected boolean deleteAllowed = false;
    protected boolean destinationAllowed = false;
    protected boolean originalDestAllowed = false;
    protected boolean alternateDestAllowed = false;
    protected boolean permissionAllowed = false;
    protected boolean searchAllowed = false;
    protected boolean startAllowed = false;
    /**
     * Created lazily for MAPI mail sets, and only outside applet mode. It is then reused for every
     * later MAPI restorer built by this dialog instance.
     */
    protected MAPIExMessageBackupManager mapiBackupManager = null;
    /**
     * Static, so VMware connections are shared by every wizard instance in the process.
     * closeVMwareTargets closes and clears all of them, including connections another open wizard
     * may still use.
     */
    protected static Hashtable vmwareTargetCache = new Hashtable<>();
    /**
     * Per-dialog cache of alternate-destination combo items, keyed by backup set type string. The
     * first list built for a type is reused for the life of this dialog.
     */
    protected Hashtable alternateDestCache = new Hashtable<>();
    /**
     * A single listener instance, so each restorer built in showRestoreSourcePanel is wired to the
     * same explorer handler.
     */
    protected ExplorerEvent fileExplorerListener = new RestoreExplorerListener(this);
    // Turned off while the VMware combo boxes are filled programmatically
    protected boolean listenersEnabled = true;
    JPanel jBSetPanel = new JPanel();
    BorderLayout jBSetBorderLayout = new BorderLayout(0, 4);
    JIxdariaLabel jSelectBSetMsgLabel = new JIxdariaLabel(Messages.messages.getMessage("PLEASE_SELECT_BACKUP_SET"));
    JIxdariaScrollPane jBSetScrollPane = new JIxdariaScrollPane();
    JIxdariaList jBSetList = new JIxdariaList();
    /**
     * Model behind jBSetList. It holds one BackupSetItem per set, or a single placeholder item
     * whose value is null when no sets exist.
     */
    DefaultComboBoxModel bSetListModel = new DefaultComboBoxModel<>();
    JPanel jRestoreSrcPanel = new JPanel();
    BorderLayout jRestoreSrcBorderLayout = new BorderLayout();
    JPanel jSettingsPanel = new JPanel();
    BorderLayout jSettingsBorderLayout = new BorderLayout(0, 4);
    MonthlyDayBorder jSettingsBorder = new MonthlyDayBorder();
    JDefaultTitledLineBorderPanel jDestDirPanel = new JDefaultTitledLineBorderPanel(
            Messages.messages.getMessage("RESTORE_FILES_TO"), JRestoreWizardDialog.destDirTitleIcon);
    BorderLayout jDestDirBorderLayout = new BorderLayout();
    JPanel jDestDirCPanel = new JPanel();
    JIxdariaRadioButtonPanel jOriginalDestRadioButton = new JIxdariaRadioButtonPanel(
            Messages.messages.getMessage("ORIGINAL_LOCATION"));
    JPanel jAlternateDestPanel = new JPanel();
    BorderLayout jAlternateDestBorderLayout = new BorderLayout();
    JIxdariaRadioButtonPanel jAlternateDestRadioButton = new JIxdariaRadioButtonPanel(
            Messages.messages.getMessage("ALTERNATE_LOCATION"));
    JIxdariaLabel jAlternateDestLabel = new JIxdariaLabel(" :");
    JPanel jRawAlternateDestPanel = new JPanel();
    BorderLayout rawAlternateDestBorderLayout = new BorderLayout();
    JIxdariaRadioButtonPanel jRawAlternateDestRadioButton = new JIxdariaRadioButtonPanel(new StringBuffer()
            .append(Messages.messages.getMessage("ALTERNATE_LOCATION")).append(" (")
            .append(Messages.messages.getMessage("RAW_FILE")).append(")").toString());
    JFilePathItem jRawAlternateDestItem = new JFilePathItem(Messages.messages.getMessage("SELECT_RESTORE_DESTINATION"));
    JPanel jAlternateDestInputPanel = new JPanel();
    BorderLayout jAlternateDestInputLayout = new BorderLayout(8, 0);
    JFilePathItem jAlternateDestItem = new JFilePathItem(Messages.messages.getMessage("SELECT_RESTORE_DESTINATION"));
    JIxdariaComboBox jAlternateDestComboBox = new JIxdariaComboBox();
    JPanel jGeneralAlternateDestInputPanel = new JPanel();
    BorderLayout generalAlternateDestInputLayout = new BorderLayout();
    JPanel jVMwareAlternateDestPanel = new JPanel();
    BorderLayout vMwareAlternateDestBorderLayout = new BorderLayout(8, 0);
    JPanel jWVMwareAlternateDestPanel = new JPanel();
    GridLayout jWVMwareAlternateDestGridLayout = new GridLayout(0, 1, 0, 3);
    JPanel jCVMwareAlternateDestPanel = new JPanel();
    GridLayout jCVMwareAlternateDestGridLayout = new GridLayout(0, 1, 0, 3);
    JIxdariaLabel jVMwareNameLabel = new JIxdariaLabel(new StringBuffer().append(Messages.messages.getMessage("NAME"))
            .append(" :").toString());
    JIxdariaLabel jVMwareInventoryLocationLabel = new JIxdariaLabel(new StringBuffer()
            .append(Messages.messages.getMessage("INVENTORY_LOCATION")).append(" :").toString());
    JIxdariaLabel jVMwareHostClusterLabel = new JIxdariaLabel(new StringBuffer()
            .append(Messages.messages.getMessage("HOST")).append("/")
            .append(Messages.messages.getMessage("CLUSTER")).append(" :").toString());
    JIxdariaLabel jVMwareResourcePoolLabel = new JIxdariaLabel(new StringBuffer()
            .append(Messages.messages.getMessage("RESOURCE_POOL")).append(" :").toString());
    JIxdariaLabel jVMwareStorageLabel = new JIxdariaLabel(new StringBuffer()
            .append(Messages.messages.getMessage("STORAGE")).append(" :").toString());
    JIxdariaTextField jVMwareNameTextField = new JIxdariaTextField();
    JIxdariaComboBox jVMwareInventoryLocationComboBox = new JIxdariaComboBox();
    DefaultComboBoxModel VMwareInventoryLocationModel = new DefaultComboBoxModel<>();
    JIxdariaComboBox jVMwareHostClusterComboBox = new JIxdariaComboBox();
    DefaultComboBoxModel VMwareHostClusterModel = new DefaultComboBoxModel<>();
    JIxdariaComboBox jVMwareResourcePoolComboBox = new JIxdariaComboBox();
    DefaultComboBoxModel VMwareResourcePoolModel = new DefaultComboBoxModel<>();
    JIxdariaComboBox jVMwareStorageComboBox = new JIxdariaComboBox();
    DefaultComboBoxModel VMwareStorageModel = new DefaultComboBoxModel<>();
    JPanel jPermissionPanel = new JPanel();
    FlowLayout jPermissionFlowLayout = new FlowLayout(2, 0, 0);
    JIxdariaCheckBox jPermissionCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("RESTORE_FILE_PERMISSIONS"));
    /**
     * Groups the original, alternate and raw alternate radio buttons so exactly one is selected.
     * The is*DestSelected methods compare the selection's action command to tell which one it is.
     */
    ButtonGroup destDirButtonGroup = new ButtonGroup();
    JPanel jLeftButtonPanel = new JPanel();
    FlowLayout leftButtonFlowLayout = new FlowLayout(2, 4, 0);
    /**
     * Each action button is an anonymous-style closure class bound to this dialog. Its click
     * behaviour lives in that class, not in this file.
     */
    protected JTextIconButton jSearchButton = new JRestoreWizardDialogClosure14(this,
            Messages.messages.getMessage("SEARCH"), JRestoreWizardDialog.searchButtonIcon);
    protected JTextIconButton jDeleteButton = new JRestoreWizardDialogClosure15(this,
            Messages.messages.getMessage("DELETE_ALL_FILES"), JRestoreWizardDialog.deleteButtonIcon);
    protected JTextIconButton jPreviousButton = new JRestoreWizardDialogClosure16(this,
            JRestoreWizardDialog.previousButtonIcon, Messages.messages.getMessage("PREVIOUS"));
    protected JTextIconButton jNextButton = new JRestoreWizardDialogClosure17(this,
            Messages.messages.getMessage("NEXT"), JRestoreWizardDialog.nextButtonIcon);
    protected JTextIconButton jStartButton = new JRestoreWizardDialogClosure18(this,
            Messages.messages.getMessage("START_RESTORE"), JRestoreWizardDialog.playButtonIcon);
    BorderLayout destDirCBorderLayout = new BorderLayout();
    protected JTextIconButton jAdvancedButton = new JRestoreWizardDialogClosure19(this,
            Messages.messages.getMessage("ADVANCED"), JRestoreWizardDialog.advancedButtonIcon);

    public JRestoreWizardDialog() {
        initialize();
    }

    public JRestoreWizardDialog(Frame frame) {
        super(frame);
        initialize();
    }

    public JRestoreWizardDialog(Dialog dialog) {
        super(dialog);
        initialize();
    }

    /**
     * Builds the layout, applies runtime settings and then attaches listeners, in that order.
     * Listeners added last do not fire during the initial setSelected and setPath calls. Any
     * exception is only printed, so the dialog may still open partly built.
     */
    private void initialize() {
        try {
            initComponents();
            customizeComponents();
            addListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {
        setResizable(true);
        setTitle(Messages.messages.getMessage("RESTORE"));
        jBSetPanel.setLayout(jBSetBorderLayout);
        jBSetPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        jBSetPanel.setOpaque(false);
        jBSetList.setModel(bSetListModel);
        // Selection mode 0 is ListSelectionModel.SINGLE_SELECTION, which getSelectedBackupSet
        // relies on to read one value.
        jBSetList.setSelectionMode(0);
        jRestoreSrcPanel.setLayout(jRestoreSrcBorderLayout);
        jSettingsPanel.setLayout(jSettingsBorderLayout);
        jPermissionPanel.setLayout(jPermissionFlowLayout);
        jDestDirPanel.setLayout(jDestDirBorderLayout);
        jRestoreSrcPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        jRestoreSrcPanel.setOpaque(false);
        jSettingsPanel.setBorder(jSettingsBorder);
        jSettingsPanel.setOpaque(false);
        jDestDirCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
        jDestDirCPanel.setOpaque(false);
        jDestDirCPanel.setLayout(destDirCBorderLayout);
        jPermissionPanel.setOpaque(false);
        jAlternateDestPanel.setLayout(jAlternateDestBorderLayout);
        jAlternateDestPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        jAlternateDestPanel.setOpaque(false);
        jAlternateDestInputPanel.setLayout(jAlternateDestInputLayout);
        jAlternateDestInputPanel.setOpaque(false);
        // Original location starts selected, so the ButtonGroup always has a selection and the
        // is*DestSelected methods never see a null model after this point.
        jOriginalDestRadioButton.setSelected(true);
        jOriginalDestRadioButton.setActionCommand("ORIGINAL_DEST");
        jAlternateDestRadioButton.setActionCommand("ALTERNATE_DEST");
        jRawAlternateDestRadioButton.setActionCommand("RAW_ALTERNATE_DEST");
        jPermissionFlowLayout.setHgap(16);
        jBSetPanel.add(jBSetScrollPane, "Center");
        jBSetScrollPane.getViewport().add(jBSetList);
        jBSetPanel.add(jSelectBSetMsgLabel, "North");
        jRestoreSrcPanel.add(jSettingsPanel, "South");
        jSettingsPanel.add(jDestDirPanel, "Center");
        jSettingsPanel.add(jPermissionPanel, "South");
        jPermissionPanel.add(jPermissionCheckBox);
        jGeneralAlternateDestInputPanel.setLayout(generalAlternateDestInputLayout);
        jGeneralAlternateDestInputPanel.setOpaque(false);
        jGeneralAlternateDestInputPanel.add(jAlternateDestItem, "North");
        jGeneralAlternateDestInputPanel.add(jAlternateDestComboBox, "South");
        jAlternateDestPanel.add(jAlternateDestInputPanel, "Center");
        jAlternateDestInputPanel.add(jAlternateDestLabel, "West");
        jAlternateDestInputPanel.add(jGeneralAlternateDestInputPanel, "Center");
        jAlternateDestPanel.add(jAlternateDestRadioButton, "West");
        // The group holds the inner radio buttons of the panel wrappers. The action commands set
        // above are what the group's selection model reports.
        destDirButtonGroup.add(jOriginalDestRadioButton.getRadioButton());
        destDirButtonGroup.add(jAlternateDestRadioButton.getRadioButton());
        destDirButtonGroup.add(jRawAlternateDestRadioButton.getRadioButton());
        // The VMware input panel sits below the plain alternate inputs, and the raw-file option is
        // nested inside it. As a result, the raw alternate choice can only appear when the VMware
        // panel is visible.
        jAlternateDestPanel.add(jVMwareAlternateDestPanel, "South");
        jRawAlternateDestPanel.setLayout(rawAlternateDestBorderLayout);
        jRawAlternateDestPanel.setOpaque(false);
        jRawAlternateDestPanel.add(jRawAlternateDestRadioButton, "North");
        jRawAlternateDestPanel.add(jRawAlternateDestItem, "South");
        jVMwareAlternateDestPanel.setLayout(vMwareAlternateDestBorderLayout);
        jVMwareAlternateDestPanel.setOpaque(false);
        jWVMwareAlternateDestPanel.setBorder(BorderFactory.createEmptyBorder(3, 15, 0, 0));
        jWVMwareAlternateDestPanel.setLayout(jWVMwareAlternateDestGridLayout);
        jWVMwareAlternateDestPanel.setOpaque(false);
        jCVMwareAlternateDestPanel.setLayout(jCVMwareAlternateDestGridLayout);
        jCVMwareAlternateDestPanel.setOpaque(false);
        jVMwareAlternateDestPanel.add(jWVMwareAlternateDestPanel, "West");
        jVMwareAlternateDestPanel.add(jCVMwareAlternateDestPanel, "Center");
        jVMwareAlternateDestPanel.add(jRawAlternateDestPanel, "South");
        jWVMwareAlternateDestPanel.add(jVMwareNameLabel);
        jWVMwareAlternateDestPanel.add(jVMwareInventoryLocationLabel);
        jWVMwareAlternateDestPanel.add(jVMwareHostClusterLabel);
        jWVMwareAlternateDestPanel.add(jVMwareResourcePoolLabel);
        jWVMwareAlternateDestPanel.add(jVMwareStorageLabel);
        jVMwareInventoryLocationComboBox.setModel(VMwareInventoryLocationModel);
        jVMwareHostClusterComboBox.setModel(VMwareHostClusterModel);
        jVMwareResourcePoolComboBox.setModel(VMwareResourcePoolModel);
        jVMwareStorageComboBox.setModel(VMwareStorageModel);
        jCVMwareAlternateDestPanel.add(jVMwareNameTextField);
        jCVMwareAlternateDestPanel.add(jVMwareInventoryLocationComboBox);
        jCVMwareAlternateDestPanel.add(jVMwareHostClusterComboBox);
        jCVMwareAlternateDestPanel.add(jVMwareResourcePoolComboBox);
        jCVMwareAlternateDestPanel.add(jVMwareStorageComboBox);
        jDestDirCPanel.add(jOriginalDestRadioButton, "North");
        jDestDirCPanel.add(jAlternateDestPanel, "Center");
        jDestDirPanel.add(jDestDirCPanel, "North");
        jLeftButtonPanel.setOpaque(false);
        // FlowLayout alignment 2 is RIGHT with a 4 pixel gap. The negative side insets offset the
        // gap FlowLayout adds before the first and after the last button.
        jLeftButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
        jLeftButtonPanel.setLayout(leftButtonFlowLayout);
        jLeftButtonPanel.add(jSearchButton);
        jLeftButtonPanel.add(jDeleteButton);
        jLeftButtonPanel.add(jAdvancedButton);
    }

    private void customizeComponents() {
        // minimumSize is inherited from the base dialog class. It is set here before the button
        // bar is rebuilt.
        minimumSize = new Dimension(700, 500);
        String property = System.getProperty("user.home");
        // Both destination path fields start at the user's home directory, but only when it exists
        // on disk. Otherwise they keep whatever JFilePathItem shows by default.
        if (new File(property).exists()) {
            jAlternateDestItem.setPath(property);
            jRawAlternateDestItem.setPath(property);
        }
        getButtonBar().add(jLeftButtonPanel, "West");
        JPanel panel = getRightButtonPanel();
        // The base dialog's right-hand buttons are replaced with Previous, Next, Start and the
        // inherited Cancel button, in that order.
        panel.removeAll();
        panel.add(jPreviousButton);
        panel.add(jNextButton);
        panel.add(jStartButton);
        panel.add(jCancelButton);
        AgentContext context = AppContext.getAgentContext();
        // With no agent context or in applet mode, the title gets a fixed version suffix and the
        // permission checkbox is disabled. Later visibility changes do not re-enable it.
        if (context == null || context.isApplet()) {
            setTitle(new StringBuffer().append(Messages.messages.getMessage("RESTORE")).append(" v").append("6.27.0.16")
                    .toString());
            jPermissionCheckBox.setEnabled(false);
        }
        jDeleteButton.setToolTipText(Messages.messages.getMessage("DELETE_ALL_FILES_IN_BSET"));
        jBSetList.setCellRenderer(new JRestoreWizardDialog$RestoreSetListCellRenderer(this));
        jAdvancedButton.setToolTipText(Messages.messages.getMessage("ADVANCED_RESTORE_OPTIONS"));
        jRawAlternateDestItem.setBorder(BorderFactory.createEmptyBorder(3, 15, 0, 0));
        loadFeatureSettings();
    }

    protected void loadFeatureSettings() {
        boolean obm = AppContext.isOBM();
        AgentContext context = AppContext.getAgentContext();
        // Delete requires both agent permission and the feature flag. With no agent context, only
        // the feature flag decides.
        deleteAllowed = (context == null || context.canDeleteBackupFiles())
                && DialogUtil.isFeatureEnabled(getDeleteFeatureKey(obm));
        destinationAllowed = DialogUtil.isFeatureEnabled(getDestinationFeatureKey(obm));
        jDestDirPanel.setVisible(destinationAllowed);
        if (destinationAllowed) {
            originalDestAllowed = DialogUtil.isFeatureEnabled(getOriginalDestFeatureKey(obm));
            alternateDestAllowed = DialogUtil.isFeatureEnabled(getAlternateDestFeatureKey(obm));
            // If neither the original nor the alternate destination is allowed, destinationAllowed
            // is forced false. updateDestinationSettings then returns at once and the destination
            // panel stays hidden for every set type.
            if (!originalDestAllowed && !alternateDestAllowed) {
                destinationAllowed = false;
                jDestDirPanel.setVisible(false);
            }
        }
        permissionAllowed = DialogUtil.isFeatureEnabled(getPermissionFeatureKey(obm));
        jPermissionCheckBox.setVisible(permissionAllowed);
        searchAllowed = DialogUtil.isFeatureEnabled(getSearchFeatureKey(obm));
        startAllowed = DialogUtil.isFeatureEnabled(getStartFeatureKey(obm));
    }

    /**
     * Each get*FeatureKey method picks the key passed to DialogUtil.isFeatureEnabled, depending on
     * AppContext.isOBM(). They are protected, so a subclass can swap keys. This one returns null
     * in the non-OBM case, and that null is passed through as is.
     */
    protected String getDeleteFeatureKey(boolean obm) {
        return obm ? "OBM-RD-10012" : null;
    }

    protected String getDestinationFeatureKey(boolean obm) {
        return obm ? "OBM-RD-10006" : "ACB-RD-10006";
    }

    protected String getOriginalDestFeatureKey(boolean obm) {
        return obm ? "OBM-RD-10007" : "ACB-RD-10007";
    }

    protected String getAlternateDestFeatureKey(boolean obm) {
        return obm ? "OBM-RD-10008" : "ACB-RD-10008";
    }

    protected String getPermissionFeatureKey(boolean obm) {
        return obm ? "OBM-RD-10010" : "ACB-RD-10010";
    }

    protected String getSearchFeatureKey(boolean obm) {
        return obm ? "OBM-RD-10003" : "ACB-RD-10003";
    }

    protected String getStartFeatureKey(boolean obm) {
        return obm ? "OBM-RD-10011" : "ACB-RD-10011";
    }

    /**
     * Document listeners on both path fields only refresh the Start button. The VMware combo box
     * listeners forward to the *Changed methods, which return early while listenersEnabled is
     * false.
     */
    private void addListeners() {
        jOriginalDestRadioButton.addItemListener(new OriginalDestItemListener(this));
        jAlternateDestRadioButton.addItemListener(new AlternateDestItemListener(this));
        jRawAlternateDestRadioButton.addItemListener(new RawAlternateDestItemListener(this));
        jAlternateDestItem.addDocumentListener(new AlternateDestDocumentListener(this));
        jRawAlternateDestItem.addDocumentListener(new RawAlternateDestDocumentListener(this));
        jBSetList.addListSelectionListener(new BackupSetListSelectionListener(this));
        jPermissionCheckBox.addItemListener(new PermissionItemListener(this));
        jVMwareInventoryLocationComboBox.addItemListener(new InventoryLocationItemListener(this));
        jVMwareHostClusterComboBox.addItemListener(new HostClusterItemListener(this));
        jVMwareResourcePoolComboBox.addItemListener(new ResourcePoolItemListener(this));
        jVMwareStorageComboBox.addItemListener(new StorageItemListener(this));
    }

    /**
     * These three checks depend on the group always having a selection, which is guaranteed by the
     * initial selection of the original radio button.
     */
    public boolean isAlternateDestSelected() {
        return "ALTERNATE_DEST".equals(destDirButtonGroup.getSelection().getActionCommand());
    }

    public boolean isOriginalDestSelected() {
        return "ORIGINAL_DEST".equals(destDirButtonGroup.getSelection().getActionCommand());
    }

    public boolean isRawAlternateDestSelected() {
        return "RAW_ALTERNATE_DEST".equals(destDirButtonGroup.getSelection().getActionCommand());
    }

    /**
     * When the plain alternate input panel is visible, only the path field or the combo box,
     * whichever is shown, follows the alternate choice. Otherwise the VMware controls follow it.
     * Each VMware combo box is enabled only if its model has entries, and the raw path field
     * follows the raw choice instead.
     */
    private void updateDestInputEnabled() {
        boolean alternate = isAlternateDestSelected();
        boolean rawAlternate = isRawAlternateDestSelected();
        if (jAlternateDestInputPanel.isVisible()) {
            if (jAlternateDestItem.isVisible()) {
                jAlternateDestItem.setEnabled(alternate);
            } else {
                jAlternateDestComboBox.setEnabled(alternate);
            }
        } else {
            jVMwareNameLabel.setEnabled(alternate);
            jVMwareInventoryLocationLabel.setEnabled(alternate);
            jVMwareHostClusterLabel.setEnabled(alternate);
            jVMwareResourcePoolLabel.setEnabled(alternate);
            jVMwareStorageLabel.setEnabled(alternate);
            jVMwareNameTextField.setEnabled(alternate);
            jVMwareInventoryLocationComboBox.setEnabled(alternate && VMwareInventoryLocationModel.getSize() > 0);
            jVMwareHostClusterComboBox.setEnabled(alternate && VMwareHostClusterModel.getSize() > 0);
            jVMwareResourcePoolComboBox.setEnabled(alternate && VMwareResourcePoolModel.getSize() > 0);
            jVMwareStorageComboBox.setEnabled(alternate && VMwareStorageModel.getSize() > 0);
            jRawAlternateDestItem.setEnabled(rawAlternate);
        }
    }

    private void destPathChanged(DocumentEvent event) {
        updateStartButton();
    }

    /**
     * The order matters: inputs and the Start button are refreshed first, and then the restorer is
     * told whether the original location applies before destinationChanged lets it react.
     */
    protected void destSelectionChanged() {
        updateDestInputEnabled();
        updateStartButton();
        setRestorerOriginalLocation(isOriginalDestSelected());
        JFileRestorer restorer = getRestorer();
        if (restorer != null) {
            restorer.destinationChanged();
        }
    }

    /**
     * State change 1 is ItemEvent.SELECTED. On deselection, a VMware restorer with a supported
     * subtype, or an Exchange mail restorer using tree selection, has its selection reset because
     * choices made for the original location are not carried over.
     */
    protected void originalDestItemStateChanged(ItemEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStateChange() == 1) {
            destSelectionChanged();
        } else {
            JFileRestorer restorer = getRestorer();
            BackupSet2 restoreSet = restorer != null ? restorer.getRestoreSet() : null;
            if (restoreSet == null) {
                return;
            }
            if (restorer instanceof JVMwareRestorer && VMwareHost.isSupportedType(restoreSet.getSubType())) {
                restorer.resetSelection();
            } else if (restorer instanceof JMSExchangeMailRestorer
                    && JMSExchangeMailTreeRestorer.isTreeSelection(restoreSet)) {
                restorer.resetSelection();
            }
        }
    }

    /**
     * Selecting the alternate option also loads the VMware placement lists. On deselection, the
     * VMware selection is reset only when the raw alternate option is the group's selection at
     * that point.
     */
    protected void alternateDestItemStateChanged(ItemEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStateChange() == 1) {
            destSelectionChanged();
            updateVMwareAlternateDest();
        } else if (isRawAlternateDestSelected()) {
            JFileRestorer restorer = getRestorer();
            BackupSet2 restoreSet = restorer != null ? restorer.getRestoreSet() : null;
            if (restoreSet == null) {
                return;
            }
            if (restorer instanceof JVMwareRestorer && VMwareHost.isSupportedType(restoreSet.getSubType())) {
                restorer.resetSelection();
            }
        }
    }

    private void rawAlternateDestItemStateChanged(ItemEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStateChange() == 1) {
            destSelectionChanged();
        }
    }

    /**
     * Loads VMware placement lists only for VMware Virtualization sets with a subtype that
     * VMwareHost supports. Other set types keep the plain alternate inputs.
     */
    protected void updateVMwareAlternateDest() {
        BackupSet backupSet = getSelectedBackupSet();
        if (backupSet == null) {
            return;
        }
        if ("VMware Virtualization".equals(backupSet.getType()) && VMwareHost.isSupportedType(backupSet.getSubType())) {
            loadVMwareAlternateDest();
        }
    }

    /**
     * Clears all VMware fields and then refills them. They are filled only when the alternate
     * option is selected and exactly one selected item is a Vm or VddkVm entry. With zero or two
     * selected VMs, the name and every combo box stay empty and disabled.
     */
    protected void loadVMwareAlternateDest() {
        if (!isAlternateDestSelected()) {
            return;
        }
        jVMwareNameTextField.setText(null);
        VMwareInventoryLocationModel.removeAllElements();
        jVMwareInventoryLocationComboBox.setEnabled(false);
        VMwareHostClusterModel.removeAllElements();
        jVMwareHostClusterComboBox.setEnabled(false);
        VMwareResourcePoolModel.removeAllElements();
        jVMwareResourcePoolComboBox.setEnabled(false);
        VMwareStorageModel.removeAllElements();
        jVMwareStorageComboBox.setEnabled(false);
        BackupSet2 restoreSet = getRestoreSet();
        if (restoreSet == null) {
            return;
        }
        ArrayList list = restoreSet.getSelectedItems();
        if (list.size() != 1) {
            return;
        }
        RestoreFile item = (RestoreFile) list.get(0);
        if (!Type.Vm.toString().equals(item.getExtType()) && !Type.VddkVm.toString().equals(item.getExtType())) {
            return;
        }
        VMwareService service = getVMwareService();
        if (service != null) {
            // The proposed VM name comes from the service, based on the backup item's display
            // name. The item's getExMailId value is passed to the service as the VM id before any
            // lists are fetched.
            jVMwareNameTextField.setText(service.getNewVMName(item.getDisplayName()));
            service.setVMId(item.getExMailId());
            // Filling and selecting entries in the inventory combo box would otherwise fire its
            // item listener mid-fill. Instead, the cascade is started once, explicitly, after
            // listeners are re-enabled.
            listenersEnabled = false;
            ArrayList locations = service.getInventoryLocations();
            if (locations != null) {
                VMwareResourceItem selected = null;
                for (VMwareResource resource : (ArrayList<VMwareResource>) locations) {
                    VMwareResourceItem resourceItem = new VMwareResourceItem(resource);
                    VMwareInventoryLocationModel.addElement(resourceItem);
                    // The first valid resource is preselected. For example, with locations
                    // [invalid A, valid B, valid C], B is chosen. If none is valid, index 0 is
                    // selected so the user still sees an entry.
                    if (selected == null && resource.isValid()) {
                        selected = resourceItem;
                    }
                }
                if (selected != null) {
                    jVMwareInventoryLocationComboBox.setSelectedItem(selected);
                } else {
                    jVMwareInventoryLocationComboBox.setSelectedIndex(0);
                }
                jVMwareInventoryLocationComboBox.setEnabled(true);
            }
            listenersEnabled = true;
            inventoryLocationChanged(jVMwareInventoryLocationComboBox.getSelectedItem(), true);
        }
    }

    /**
     * Clears the host/cluster, pool and storage lists and refills host/clusters for the chosen
     * inventory location. It then passes update false down the cascade, so the Start button is
     * refreshed once at this level rather than at each level below.
     */
    protected void inventoryLocationChanged(Object item, boolean update) {
        if (listenersEnabled && item instanceof VMwareResourceItem) {
            VMwareHostClusterModel.removeAllElements();
            jVMwareHostClusterComboBox.setEnabled(false);
            VMwareResourcePoolModel.removeAllElements();
            jVMwareResourcePoolComboBox.setEnabled(false);
            VMwareStorageModel.removeAllElements();
            jVMwareStorageComboBox.setEnabled(false);
            VMwareService service = getVMwareService();
            if (service != null) {
                listenersEnabled = false;
                ArrayList list = service.getHostClusters(((VMwareResourceItem) item).getResource());
                if (list != null) {
                    VMwareResourceItem selected = null;
                    for (VMwareResource resource : (ArrayList<VMwareResource>) list) {
                        VMwareResourceItem resourceItem = new VMwareResourceItem(resource);
                        VMwareHostClusterModel.addElement(resourceItem);
                        if (selected == null && resource.isValid()) {
                            selected = resourceItem;
                        }
                    }
                    if (selected != null) {
                        jVMwareHostClusterComboBox.setSelectedItem(selected);
                    } else {
                        jVMwareHostClusterComboBox.setSelectedIndex(0);
                    }
                    jVMwareHostClusterComboBox.setEnabled(true);
                }
                listenersEnabled = true;
                hostClusterChanged(jVMwareHostClusterComboBox.getSelectedItem(), false);
            }
            if (update) {
                updateStartButton();
            }
            return;
        }
    }

    /**
     * For a valid host or cluster, refills both resource pools and storages and then lets each
     * child check its own selection. For an invalid one, the lists stay empty and disabled and an
     * error matching its status is shown. Other statuses show no message.
     */
    protected void hostClusterChanged(Object item, boolean update) {
        if (listenersEnabled && item instanceof VMwareResourceItem) {
            VMwareResourcePoolModel.removeAllElements();
            jVMwareResourcePoolComboBox.setEnabled(false);
            VMwareStorageModel.removeAllElements();
            jVMwareStorageComboBox.setEnabled(false);
            VMwareResource hostCluster = ((VMwareResourceItem) item).getResource();
            if (hostCluster.isValid()) {
                VMwareService service = getVMwareService();
                if (service != null) {
                    listenersEnabled = false;
                    ArrayList pools = service.getResourcePools(hostCluster);
                    if (pools != null) {
                        VMwareResourceItem selected = null;
                        for (VMwareResource resource : (ArrayList<VMwareResource>) pools) {
                            VMwareResourceItem resourceItem = new VMwareResourceItem(resource);
                            VMwareResourcePoolModel.addElement(resourceItem);
                            if (selected == null && resource.isValid()) {
                                selected = resourceItem;
                            }
                        }
                        if (selected != null) {
                            jVMwareResourcePoolComboBox.setSelectedItem(selected);
                        } else {
                            jVMwareResourcePoolComboBox.setSelectedIndex(0);
                        }
                        jVMwareResourcePoolComboBox.setEnabled(true);
                    }
                    // Storages are fetched from the host or cluster resource, the same parent as
                    // the pools. They are not fetched from the selected pool.
                    ArrayList storages = service.getStorages(((VMwareResourceItem) item).getResource());
                    if (storages != null) {
                        VMwareResourceItem selected = null;
                        for (VMwareResource resource : (ArrayList<VMwareResource>) storages) {
                            VMwareResourceItem resourceItem = new VMwareResourceItem(resource);
                            VMwareStorageModel.addElement(resourceItem);
                            if (selected == null && resource.isValid()) {
                                selected = resourceItem;
                            }
                        }
                        if (selected != null) {
                            jVMwareStorageComboBox.setSelectedItem(selected);
                        } else {
                            jVMwareStorageComboBox.setSelectedIndex(0);
                        }
                        jVMwareStorageComboBox.setEnabled(true);
                    }
                    listenersEnabled = true;
                    // Called with update false, so no Start refresh happens here. The storage call
                    // still shows an error if the preselected storage is invalid.
                    resourcePoolChanged(jVMwareResourcePoolComboBox.getSelectedItem(), false);
                    storageChanged(jVMwareStorageComboBox.getSelectedItem(), false);
                }
            } else {
                VmRestoreTargetStatus status = hostCluster.getStatus();
                if (status == VmRestoreTargetStatus.ClusterNoHost) {
                    showClusterNoHostError(hostCluster);
                } else if (status == VmRestoreTargetStatus.ClusterAllHostsNotSupport) {
                    showClusterHostsNotSupportError(hostCluster);
                } else if (status == VmRestoreTargetStatus.HostNotSupport) {
                    showHostNotSupportError(hostCluster);
                } else if (status == VmRestoreTargetStatus.NotAccessible) {
                    showNotAccessibleError(hostCluster, "HOST");
                }
            }
            if (update) {
                updateStartButton();
            }
            return;
        }
    }

    /**
     * Pools need no child lists. This only refreshes Start when update is true and either
     * listeners are off or the item is a resource item.
     */
    protected void resourcePoolChanged(Object item, boolean update) {
        if ((!listenersEnabled || item instanceof VMwareResourceItem) && update) {
            updateStartButton();
        }
    }

    /**
     * An invalid storage shows an inaccessible message, an NFS message, or otherwise a
     * host-not-supported message naming the storage's first host. When the storage lists no hosts,
     * the message is shown without a host name.
     */
    protected void storageChanged(Object item, boolean update) {
        if (listenersEnabled && item instanceof VMwareResourceItem) {
            VMwareResource storage = ((VMwareResourceItem) item).getResource();
            if (!storage.isValid()) {
                VmRestoreTargetStatus status = storage.getStatus();
                if (status == VmRestoreTargetStatus.NotAccessible) {
                    showNotAccessibleError(storage, "STORAGE");
                } else if (status == VmRestoreTargetStatus.NfsDatastoreNotSupport) {
                    showVMwareResourceError(storage,
                            AgentContext.getMessageResource().getMessage("VMWARE_NFS_NETWORK_ERROR"),
                            Messages.messages.getMessage("STORAGE"));
                } else {
                    VMwareResource[] hosts = storage.getHosts();
                    showHostNotSupportError(hosts != null && hosts.length > 0 ? hosts[0] : null);
                }
            }
            if (update) {
                updateStartButton();
            }
        }
    }

    /**
     * Appends the trimmed full name when there is one. For example, message M, label "Host" and
     * full name " node1 " give "M (Host = node1)". A null or blank name leaves the message
     * unchanged.
     */
    protected void showVMwareResourceError(VMwareResource resource, String message, String label) {
        String fullName = resource != null ? resource.getFullName() : null;
        String trimmed;
        if (fullName != null && !"".equals(trimmed = fullName.trim())) {
            message = new StringBuffer().append(message).append(" (").append(label).append(" = ").append(trimmed)
                    .append(")").toString();
        }
        ErrorDialogs.showError(this, message);
    }

    protected void showClusterNoHostError(VMwareResource resource) {
        showVMwareResourceError(resource, Messages.messages.getMessage("VMWARE_CLUSTER_NO_HOST_MSG"),
                Messages.messages.getMessage("CLUSTER"));
    }

    protected void showClusterHostsNotSupportError(VMwareResource resource) {
        showVMwareResourceError(resource,
                Messages.messages.getMessage("VMWARE_CLUSTER_HOSTS_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG"),
                Messages.messages.getMessage("CLUSTER"));
    }

    protected void showHostNotSupportError(VMwareResource resource) {
        showVMwareResourceError(resource,
                Messages.messages.getMessage("VMWARE_HOST_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG"),
                Messages.messages.getMessage("HOST"));
    }

    protected void showNotAccessibleError(VMwareResource resource, String labelKey) {
        showVMwareResourceError(resource, Messages.messages.getMessage("VMWARE_DEVICE_NOT_ACCESSIBLE_MSG"),
                Messages.messages.getMessage(labelKey));
    }

    /**
     * Shows nothing for a null or blank name. Unlike showVMwareResourceError, the suffix uses the
     * resource's short name with a colon, as in "(Storage: ds1)". The prompt to enter a new name
     * is always appended.
     */
    protected void showVMNameExistsError(String vmName, VMwareResource resource, String label) {
        if (vmName != null && !"".equals(vmName.trim())) {
            String message = Messages.messages.getMessage("VMWARE_VM_NAME_EXISTS_MSG", vmName);
            if (resource != null && label != null && !"".equals(label)) {
                String resourceName = resource.getName();
                if (resourceName != null && !"".equals(resourceName)) {
                    message = new StringBuffer().append(message).append(" (").append(label).append(": ")
                            .append(resourceName).append(")").toString();
                }
            }
            ErrorDialogs.showError(this,
                    new StringBuffer().append(message).append(" ")
                    .append(Messages.messages.getMessage("VMWARE_ENTER_NEW_VM_NAME_MSG")).toString());
            return;
        }
    }

    protected void showVMNameTooLongError() {
        ErrorDialogs.showError(this, Messages.messages.getMessage("VMWARE_VM_NAME_TOOLONG_MSG", new Integer(80)));
    }

    /**
     * The invalid characters from VMwareTarget are joined with no separator and listed after the
     * message.
     */
    protected void showVMNameInvalidError() {
        ErrorDialogs.showError(this,
                new StringBuffer().append(Messages.messages.getMessage("VMWARE_VM_NAME_INVALID_MSG")).append(": ")
                .append(StringUtil.join(VMwareTarget.INVALID_NAME_CHARS, "")).toString());
    }

    protected void showUnknownVMNameError(VMNameCheckResult result) {
        ErrorDialogs.showError(this,
                new StringBuffer().append("Unknown Error (Type = ").append(result).append(")").toString());
    }

    protected JFileRestorer getRestorer() {
        return restorer;
    }

    protected BackupSet2 getRestoreSet() {
        JFileRestorer restorer = getRestorer();
        return restorer != null ? restorer.getRestoreSet() : null;
    }

    /**
     * Checking the box is refused when the restore set's backup job is the empty string. A warning
     * is shown and the box is unchecked again, which fires a deselection event that this method
     * ignores.
     */
    private void permissionItemStateChanged(ItemEvent event) {
        if (event.getStateChange() == 1) {
            BackupSet2 restoreSet = getRestoreSet();
            if (restoreSet != null && "".equals(restoreSet.getBackupJob())) {
                ErrorDialogs.showWarning(this,
                        Messages.messages.getMessage("RESTORE_PERMISSION_NOT_APPLICABLE_IN_SHOW_ALL_MSG"));
                jPermissionCheckBox.setSelected(false);
            }
        }
    }

    protected void setRestorerOriginalLocation(boolean original) {
        JFileRestorer restorer = getRestorer();
        if (restorer != null) {
            restorer.setOriginalLocation(original);
        }
    }

    /**
     * Reuses previousStep with step 2, which disables the buttons and then shows the backup-set
     * page, whichever page was showing before.
     */
    protected void showFirstStep() {
        previousStep(2);
    }

    /**
     * Buttons are disabled first. showRestoreSourcePanel re-enables them through
     * updateRestoreSourceButtons, and its early returns go through showBackupSetPanel, which also
     * re-enables them.
     */
    protected synchronized void nextStep(int step) {
        setButtonsEnabled(false);
        if (step == 1) {
            showRestoreSourcePanel();
        }
    }

    protected synchronized void previousStep(int step) {
        setButtonsEnabled(false);
        if (step == 2) {
            showBackupSetPanel();
        }
    }

    protected void showSearchDialog(BackupSet2 restoreSet) {
        new JRestoreSearchDialog(this, restoreSet, "").setVisible(true);
    }

    /**
     * Copies of the selected and excluded lists are taken before the search dialog opens, so that
     * the lists can be compared once showSearchDialog returns.
     */
    protected void search() {
        JFileRestorer restorer = getRestorer();
        BackupSet2 restoreSet = restorer != null ? restorer.getRestoreSet() : null;
        if (restoreSet == null) {
            return;
        }
        ArrayList selectedItems = (ArrayList) restoreSet.getSelectedItems().clone();
        ArrayList excludedItems = (ArrayList) restoreSet.getExcludedItems().clone();
        showSearchDialog(restoreSet);
        // Refresh only when the search changed the selection
        if (!restoreSet.getSelectedItems().equals(selectedItems) || !restoreSet.getExcludedItems().equals(excludedItems)) {
            restorer.refresh();
            restorer.repaint();
        }
    }

    /**
     * A blank or null name drops the parenthesised suffix from the title. The method returns true
     * only when the confirm dialog returns 2.
     */
    protected boolean confirmDeleteAllFiles(String name) {
        String trimmed = name != null ? name.trim() : "";
        return JBasicConfirmDialog.showDialog(this,
                new StringBuffer().append(Messages.messages.getMessage("CONFIRM_DEL_BACKUP_FILE_TITLE"))
                .append(!"".equals(trimmed) ? new StringBuffer().append(" (").append(trimmed).append(")").toString() : "")
                .toString(), Messages.messages.getMessage("CONFIRM_BSET_DEL_ALL_FILES")) == 2;
    }

    /**
     * After a successful delete, the cached list flag is cleared so the backup-set page reloads
     * from BackupSetUtil. If the progress dialog throws, the exception is printed and the page is
     * left as it was.
     */
    protected void deleteAllFiles() {
        BackupSet backupSet = getSelectedBackupSet();
        if (backupSet != null && confirmDeleteAllFiles(backupSet.getName())) {
            try {
                JRestoreDeleteBSetProgressDialog.showDialog(this, backupSet);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            backupSetListLoaded = false;
            showBackupSetPanel();
            return;
        }
    }

    /**
     * Returns null instead of propagating errors or a missing context. That null makes
     * isBackupSetUnavailable disable Next and Delete for every set.
     */
    protected ArrayList loadRestorableBackupSets() {
        AgentContext context = AppContext.getAgentContext();
        try {
            Collection collection = context != null ? getRestorableBackupSets(context) : null;
            return collection != null ? new ArrayList<>(collection) : null;
        } catch (Exception e) {
            return null;
        }
    }

    protected Collection getRestorableBackupSets(AgentContext context) {
        return FileSearcher.getRestorableBackupSets(context);
    }

    /**
     * Fills the list only once per load cycle. When BackupSetUtil returns null or no sets, a
     * single placeholder item with a null value and the no-set message is added, which
     * showBackupSetPanel detects.
     */
    protected void loadBackupSetList() {
        if (backupSetListLoaded) {
            return;
        }
        bSetListModel.removeAllElements();
        restorableBackupSets = loadRestorableBackupSets();
        ArrayList list = BackupSetUtil.getBackupSets();
        if (list != null && list.size() > 0) {
            for (BackupSet backupSet : (ArrayList<BackupSet>) list) {
                bSetListModel.addElement(new BackupSetItem(backupSet, backupSet.getName()));
            }
        } else {
            bSetListModel.addElement(new BackupSetItem(null, noBackupSetMessage));
        }
        backupSetListLoaded = true;
    }

    /**
     * Chooses the source by which widgets updateDestinationSettings made visible. These are a path
     * field, a combo box key, a raw VMware path, or the four VMware selections. When the alternate
     * panel is hidden, the result is a destination with an empty path.
     */
    protected RestoreDestination getRestoreDestination() throws Exception {
        String path = "";
        if (jAlternateDestPanel.isVisible()) {
            if (jAlternateDestInputPanel.isVisible()) {
                if (jAlternateDestItem.isVisible()) {
                    path = jAlternateDestItem.getPath().trim();
                } else if (jAlternateDestComboBox.isVisible()) {
                    Object selectedItem = jAlternateDestComboBox.getSelectedItem();
                    if (selectedItem != null && selectedItem instanceof BackupSetComboItem) {
                        path = ((BackupSetComboItem) selectedItem).getKey();
                        // The placeholder key used by getLocalDrives and getExchangeMailUsers when
                        // nothing was found. Choosing it throws, and doRestore shows the exception
                        // message to the user.
                        if ("NO_ALTERNATE_DEST_FOUND".equals(path)) {
                            throw new Exception("The alternate location is invalid.");
                        }
                    }
                }
            } else if (jVMwareAlternateDestPanel.isVisible()) {
                // The raw-file option returns a VMwareDestination with no placement data and only
                // a path. doRestore then checks it like a plain path, because the alternate radio
                // button is not selected.
                if (jRawAlternateDestRadioButton.isSelected()) {
                    VMwareDestination destination = new VMwareDestination(null, null, null, null, null);
                    destination.setPath(jRawAlternateDestItem.getPath().trim());
                    return destination;
                }
                // Any combo box with no selection, or with a non-resource item, gives a null
                // resource. updateStartButton then keeps Start disabled.
                Object selectedItem = VMwareInventoryLocationModel.getSelectedItem();
                VMwareResource inventoryLocation = selectedItem instanceof VMwareResourceItem
                        ? ((VMwareResourceItem) selectedItem).getResource() : null;
                Object selectedItem1 = VMwareHostClusterModel.getSelectedItem();
                VMwareResource hostCluster = selectedItem1 instanceof VMwareResourceItem
                        ? ((VMwareResourceItem) selectedItem1).getResource() : null;
                Object selectedItem2 = VMwareResourcePoolModel.getSelectedItem();
                VMwareResource resourcePool = selectedItem2 instanceof VMwareResourceItem
                        ? ((VMwareResourceItem) selectedItem2).getResource() : null;
                Object selectedItem3 = VMwareStorageModel.getSelectedItem();
                VMwareResource storage = selectedItem3 instanceof VMwareResourceItem
                        ? ((VMwareResourceItem) selectedItem3).getResource() : null;
                return new VMwareDestination(jVMwareNameTextField.getText().trim(), inventoryLocation, hostCluster,
                        resourcePool, storage);
            }
        }
        return new RestoreDestination(path);
    }

    // Returns the three characters following "OS=" in a file permission string
    public static String getOSFromPermission(String permission) {
        if (permission == null) {
            return null;
        }
        int indexOf = permission.indexOf("OS=");
        if (indexOf == -1) {
            return null;
        }
        // Worked example: for "U=x;OS=MAC;..." indexOf returns 4, start is 7, and the result is
        // substring(7, 10), which is "MAC". When fewer than three characters follow the marker,
        // the method returns null.
        int start = indexOf + "OS=".length();
        if (permission.length() < start + 3) {
            return null;
        }
        return permission.substring(start, start + 3);
    }

    /**
     * Builds a copy of the set with an empty backup job and lists its top level. Only the first
     * entry whose full path is "/" decides the result. No such entry, or any Throwable while
     * listing, counts as not Mac.
     */
    protected boolean isMacBackupSet() {
        BackupSet2 restoreSet = getRestoreSet();
        if (restoreSet == null) {
            return false;
        }
        BackupSet2 rootSet = new BackupSet2(AppContext.getAgentContext(), restoreSet.getBackupSet());
        rootSet.setBackupJob("");
        try {
            for (RestoreFile item : (Collection<RestoreFile>) ExplorerItemLoader.listItems(rootSet, "", "", "")) {
                if (!"/".equals(item.getFullPath())) {
                    continue;
                }
                if ("MAC".equals(getOSFromPermission(item.getFilePermission()))) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The extra confirmation is asked only with an agent context, a set whose root entry is marked
     * MAC, and ConfirmFlags.isMacOS false. Declining it cancels the restore.
     */
    protected void startRestore() {
        if (AppContext.getAgentContext() != null && isMacBackupSet() && !ConfirmFlags.isMacOS
                && !JRestoreWizardDialog$JWebRestoreConfirmDialog.showDialog(this)) {
            return;
        }
        doRestore();
    }

    /**
     * The destination starts as a default RestoreDestination and is replaced only on the alternate
     * paths. Each failed check shows an error or asks a question and returns before the progress
     * dialog opens.
     */
    protected void doRestore() {
        BackupSet2 restoreSet = null;
        RestoreFilter filter = null;
        RestoreDestination destination = new RestoreDestination();
        JFileRestorer restorer = getRestorer();
        if (restorer != null) {
            restoreSet = restorer.getRestoreSet();
            filter = restorer.getRestoreFilter();
        }
        if (restoreSet == null) {
            return;
        }
        AgentContext context = AppContext.getAgentContext();
        // MAPI mail sets cannot be restored in applet mode. This check runs before selection or
        // destination checks.
        if (context != null && context.isApplet() && "Microsoft Exchange Mail (MAPI)".equals(restoreSet.getType())) {
            ErrorDialogs.showError(this, Messages.messages.getMessage("APPLET_CANNOT_RESTORE_MSEX_MAPIMAIL"));
            return;
        }
        if (restoreSet.getSelectedItems().isEmpty()) {
            ErrorDialogs.showError(this, Messages.messages.getMessage("NO_FILES_SELECTED_RESTORE"));
            return;
        }
        // For the original location, only Exchange VSS sets need confirmation, and any reply other
        // than 2 stops the restore. Every other type proceeds with the default destination.
        if (!jAlternateDestRadioButton.isSelected() && !jRawAlternateDestRadioButton.isSelected()) {
            if ("Microsoft Exchange Server".equals(restoreSet.getType())
                    && MSExchangeBackupManager.isExchangeVSSType(restoreSet.getSubType())
                    && JBasicConfirmDialog.showDialog(this, DateFormats.getConfirmTitle(),
                            Messages.messages.getMessage("CONFIRM_OVERWRITE_EXCHANGE_DB_QUESTION")) != 2) {
                return;
            }
        } else {
            try {
                destination = getRestoreDestination();
            } catch (Exception e) {
                ErrorDialogs.showError(this, e.getMessage());
                return;
            }
            // A VMware placement is checked only when a connection can be obtained. If
            // getVMwareTarget returns null, the name and placement are not validated here.
            if (jAlternateDestRadioButton.isSelected() && destination instanceof VMwareDestination) {
                VMwareDestination vmwareDestination = (VMwareDestination) destination;
                VMwareTarget target = getVMwareTarget();
                if (target != null) {
                    String vmName = vmwareDestination.getVMName();
                    if (vmName == null || "".equals(vmName)) {
                        ErrorDialogs.showError(this, Messages.messages.getMessage("VMWARE_ENTER_NEW_VM_NAME_MSG"));
                        return;
                    }
                    // Each check result maps to one message. The placement-exists cases name the
                    // inventory location, resource pool or storage that holds the clash. Any
                    // result other than Valid stops the restore.
                    VMNameCheckResult result = target.checkVMName(vmName,
                            vmwareDestination.getInventoryLocationId(target), vmwareDestination.getHostClusterId(target),
                            vmwareDestination.getResourcePoolId(target), vmwareDestination.getStorageId(target), false);
                    if (!VMNameCheckResult.Valid.equals(result)) {
                        if (VMNameCheckResult.InValidNameLen.equals(result)) {
                            showVMNameTooLongError();
                        } else if (VMNameCheckResult.InValidNameChar.equals(result)) {
                            showVMNameInvalidError();
                        } else if (VMNameCheckResult.VmExistsInLocation.equals(result)) {
                            showVMNameExistsError(vmwareDestination.getVMName(), vmwareDestination.getInventoryLocation(),
                                    Messages.messages.getMessage("INVENTORY_LOCATION"));
                        } else if (VMNameCheckResult.VmExistsInResPool.equals(result)) {
                            showVMNameExistsError(vmwareDestination.getVMName(), vmwareDestination.getResourcePool(),
                                    Messages.messages.getMessage("RESOURCE_POOL"));
                        } else if (VMNameCheckResult.VmExistsInDatastore.equals(result)) {
                            showVMNameExistsError(vmwareDestination.getVMName(), vmwareDestination.getStorage(),
                                    Messages.messages.getMessage("STORAGE"));
                        } else {
                            showUnknownVMNameError(result);
                        }
                        return;
                    }
                }
            } else {
                // This covers the path field, the combo box key and the raw VMware path. A blank
                // result blocks the restore.
                String path = destination != null ? destination.getPath() : "";
                if (path == null || "".equals(path.trim())) {
                    ErrorDialogs.showError(this, Messages.messages.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY"));
                    return;
                }
            }
            // MAPI mail restored to another user needs an extra OK or Cancel confirmation, and
            // only a return of 2 continues.
            if ("Microsoft Exchange Mail (MAPI)".equals(restoreSet.getType()) && JBasicConfirmDialog.showDialog(this,
                    Messages.messages.getMessage("CONTINUE"),
                    Messages.messages.getMessage("CONFIRM_EXMAIL_RESTORE_ALTERNATE_QUESTION"),
                    Messages.messages.getMessage("OK"), Messages.messages.getMessage("CANCEL")) != 2) {
                return;
            }
        }
        // The permission flag, the advanced options and the restorer's current selection are
        // copied in just before the progress dialog takes over the restore.
        restoreSet.setRestorePermission(jPermissionCheckBox.isSelected());
        RestoreOptions options = getRestoreOptions();
        options.setSelection(restorer.getSelection());
        JRestoreProgressDialog.showDialog(this, restoreSet, destination, filter, options);
    }

    /**
     * Replaces whatever page the base dialog's content panel holds with the given panel. The call
     * does nothing if the base class provides no content panel.
     */
    protected void showPanel(JPanel panel, Object constraints) {
        JPanel contentPanel = getContentPanel();
        if (contentPanel == null) {
            return;
        }
        if (constraints == null) {
            constraints = "Center";
        }
        contentPanel.removeAll();
        contentPanel.add(panel, constraints);
        contentPanel.updateUI();
    }

    protected void showPanel(JPanel panel) {
        showPanel(panel, "Center");
    }

    /**
     * Reloads the list if needed, shows the page and sets buttons for step 1. With only the
     * placeholder entry, Next and Delete are disabled. Otherwise the first set is preselected when
     * nothing is selected yet.
     */
    protected void showBackupSetPanel() {
        loadBackupSetList();
        showPanel(jBSetPanel);
        jSearchButton.setVisible(false);
        jPreviousButton.setVisible(false);
        jNextButton.setVisible(true);
        setDeleteButtonVisible(true);
        jAdvancedButton.setVisible(false);
        setStartButtonVisible(false);
        currentStep = 1;
        setButtonsEnabled(true);
        // Becomes 0 only when the first list entry is a BackupSetItem whose value is non-null,
        // meaning at least one real set was loaded.
        int noBackupSet = 1;
        if (bSetListModel != null && bSetListModel.getSize() >= 1) {
            Object elementAt = bSetListModel.getElementAt(0);
            if (elementAt instanceof BackupSetItem && ((BackupSetItem) elementAt).getValue() != null) {
                noBackupSet = 0;
            }
        }
        if (noBackupSet != 0) {
            jNextButton.setEnabled(false);
            jDeleteButton.setEnabled(false);
        } else if (jBSetList.getSelectedIndex() == -1) {
            jBSetList.setSelectedIndex(0);
        }
    }

    /**
     * Returns null for no selection and for the placeholder item, whose value is null.
     */
    protected BackupSet getSelectedBackupSet() {
        Object selectedValue = jBSetList.getSelectedValue();
        if (!(selectedValue instanceof BackupSetItem)) {
            return null;
        }
        Object value = ((BackupSetItem) selectedValue).getValue();
        if (!(value instanceof BackupSet)) {
            return null;
        }
        return (BackupSet) value;
    }

    /**
     * Exchange mail users are cached under a single type key regardless of subType, so the first
     * list built is returned for later subtypes too. Any Throwable, or an empty user list, gives
     * the single placeholder item.
     */
    protected BackupSetComboItem[] getExchangeMailUsers(String subType) {
        String key = "Microsoft Exchange Mail (MAPI)";
        BackupSetComboItem[] items = (BackupSetComboItem[]) alternateDestCache.get(key);
        if (items != null) {
            return items;
        }
        try {
            MAPIExMessageBackupManager manager = DateFormats.getMAPIBackupManager(subType);
            if (manager != null) {
                ArrayList activeUsers = manager.getActiveUsers();
                int size = activeUsers.size();
                if (size > 0) {
                    items = (BackupSetComboItem[]) activeUsers.toArray(new BackupSetComboItem[size]);
                }
            }
        } catch (Throwable e) {}
        if (items == null) {
            items = new BackupSetComboItem[1];
            items[0] = new BackupSetComboItem("NO_ALTERNATE_DEST_FOUND", "No user found");
        } else {
            Arrays.sort(items);
        }
        alternateDestCache.put(key, items);
        return items;
    }

    /**
     * One combo item per local drive, keyed by its path and labelled with DriveUtil's display
     * name, in the order DriveUtil returns them. Unlike the mail users, these are not sorted.
     */
    protected BackupSetComboItem[] getLocalDrives() {
        String key = "Microsoft Windows System Backup";
        BackupSetComboItem[] items = (BackupSetComboItem[]) alternateDestCache.get(key);
        if (items != null) {
            return items;
        }
        File[] files = DriveUtil.getLocalDrives(JFileTreeExplorer.getRootFile());
        ArrayList list = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                list.add(new BackupSetComboItem(files[i].getPath(), DriveUtil.getDisplayName(files[i])));
            }
            int size = list.size();
            if (size > 0) {
                items = (BackupSetComboItem[]) list.toArray(new BackupSetComboItem[size]);
            }
        }
        if (items == null) {
            items = new BackupSetComboItem[1];
            items[0] = new BackupSetComboItem("NO_ALTERNATE_DEST_FOUND", "No local disk drive found");
        }
        alternateDestCache.put(key, items);
        return items;
    }

    /**
     * Does nothing when destinations are not allowed. Otherwise it picks which destinations are
     * offered and how an alternate one is entered, and resets the choice to the original location
     * before adjusting the widgets.
     */
    protected void updateDestinationSettings(String type, String subType) {
        // Which destinations are offered
        int destBoth = 0;
        int destOriginalOnly = 1;
        int destAlternateOnly = 2;
        // How an alternate destination is entered
        int alternatePath = 0;
        int alternateLocalDrive = 1;
        int alternateMailUser = 2;
        int alternateVMware = 3;
        int destMode = destBoth;
        int alternateMode = alternatePath;
        if (!destinationAllowed) {
            return;
        }
        // FILE sets offer both destinations with a path field. Lotus, SQL Server, MySQL, Oracle
        // and ShadowProtect sets offer only a path-based alternate location. Non-VSS Exchange
        // Server sets do too. Both Exchange mail types keep both destinations but use the
        // mail-user combo box.
        if (!"FILE".equals(type)) {
            if (!"Lotus Domino".equals(type) && !"Lotus Notes".equals(type) && !"Microsoft SQL Server".equals(type)
                    && !"MySQL".equals(type) && !"Oracle Database Server".equals(type)
                    && !"ShadowProtect Bare Metal".equals(type)) {
                if ("Microsoft Exchange Server".equals(type)) {
                    if (!MSExchangeBackupManager.isExchangeVSSType(subType)) {
                        destMode = destAlternateOnly;
                    }
                } else if (!"Microsoft Exchange Mail".equals(type) && !"Microsoft Exchange Mail (MAPI)".equals(type)) {
                    if ("Microsoft Windows System Backup".equals(type)) {
                        destMode = destAlternateOnly;
                        alternateMode = alternateLocalDrive;
                    } else if ("System State".equals(type)) {
                        destMode = destAlternateOnly;
                        // Example: a System State set when useWindowsServerBackup is true offers
                        // only the alternate location, entered through the local-drive combo box.
                        // When it is false, a plain path field is used.
                        if (SystemStateUtil.useWindowsServerBackup()) {
                            alternateMode = alternateLocalDrive;
                        }
                    } else if ("VMware Virtualization".equals(type)) {
                        AgentContext context = AppContext.getAgentContext();
                        if (context != null && context.isApplet()) {
                            destMode = destAlternateOnly;
                        }
                        if (VMwareHost.isSupportedType(subType)) {
                            alternateMode = alternateVMware;
                        }
                    } else if ("Microsoft Windows Virtualization".equals(type)) {
                        AgentContext context = AppContext.getAgentContext();
                        if (context != null && context.isApplet()) {
                            destMode = destAlternateOnly;
                        } else {
                            boolean supported = false;
                            try {
                                supported = AppInfo.isHyperVRestoreSupported(subType);
                            } catch (MSVMExpt$hyperVNotInstalled e) {}
                            if (!supported) {
                                destMode = destAlternateOnly;
                            }
                        }
                    }
                } else {
                    alternateMode = alternateMailUser;
                }
            } else {
                destMode = destAlternateOnly;
            }
        }
        // Both the feature flags and destMode must allow a destination. For instance, with
        // alternateDestAllowed false and a type allowed only the alternate location, the whole
        // panel is hidden.
        boolean showOriginal = originalDestAllowed && destMode != destAlternateOnly;
        boolean showAlternate = alternateDestAllowed && destMode != destOriginalOnly;
        if (!showOriginal && !showAlternate) {
            jDestDirPanel.setVisible(false);
            return;
        }
        jDestDirPanel.setVisible(true);
        // The original option is reselected for each set even if it is about to be hidden. When it
        // is hidden, the alternate option is selected just below.
        listenersEnabled = false;
        jOriginalDestRadioButton.setSelected(true);
        listenersEnabled = true;
        jOriginalDestRadioButton.setVisible(showOriginal);
        if (showOriginal) {
            // When the original location is the only choice, its radio bullet is hidden and only
            // its label stays.
            jOriginalDestRadioButton.setRadioButtonVisible(showAlternate);
        }
        jAlternateDestPanel.setVisible(showAlternate);
        if (!showAlternate) {
            return;
        }
        if (!showOriginal) {
            listenersEnabled = false;
            jAlternateDestRadioButton.setSelected(true);
            listenersEnabled = true;
        }
        // The alternate radio button appears when the original option is also shown, or in VMware
        // mode when both destinations are offered. In that VMware case, the user chooses between
        // the alternate and the raw alternate options.
        jAlternateDestRadioButton.setVisible(showOriginal || alternateMode == alternateVMware && destMode != destAlternateOnly);
        if (alternateMode == alternatePath) {
            jAlternateDestInputPanel.setVisible(true);
            jAlternateDestLabel.setVisible(jAlternateDestRadioButton.isVisible());
            jAlternateDestItem.setVisible(true);
            jAlternateDestComboBox.setVisible(false);
            jVMwareAlternateDestPanel.setVisible(false);
        } else if (alternateMode != alternateLocalDrive && alternateMode != alternateMailUser) {
            jAlternateDestInputPanel.setVisible(false);
            jVMwareAlternateDestPanel.setVisible(true);
            // VMware alternate-only mode selects and hides the raw option and hides the name and
            // placement columns, so only the raw path field is shown. Its left padding drops from
            // 15 to 0 because there is no radio button to indent under.
            if (destMode == destAlternateOnly) {
                listenersEnabled = false;
                jRawAlternateDestRadioButton.setSelected(true);
                listenersEnabled = true;
                jWVMwareAlternateDestPanel.setVisible(false);
                jCVMwareAlternateDestPanel.setVisible(false);
                jRawAlternateDestRadioButton.setVisible(false);
                jRawAlternateDestItem.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
            } else {
                jWVMwareAlternateDestPanel.setVisible(true);
                jCVMwareAlternateDestPanel.setVisible(true);
                jRawAlternateDestRadioButton.setVisible(true);
                jRawAlternateDestItem.setBorder(BorderFactory.createEmptyBorder(3, 15, 0, 0));
            }
        } else {
            jAlternateDestInputPanel.setVisible(true);
            jAlternateDestLabel.setVisible(jAlternateDestRadioButton.isVisible());
            jAlternateDestItem.setVisible(false);
            jAlternateDestComboBox.setVisible(true);
            jVMwareAlternateDestPanel.setVisible(false);
            // Local drives are used for Windows System Backup and for some System State sets. Mail
            // users are used for the Exchange mail types. Both come through alternateDestCache.
            BackupSetComboItem[] items = alternateMode == alternateLocalDrive ? getLocalDrives()
                    : getExchangeMailUsers(subType);
            jAlternateDestComboBox.setModel(new DefaultComboBoxModel<>(items));
        }
        // Clears VMware fields left from a previous set. loadVMwareAlternateDest refills them when
        // the alternate option is selected for a supported VMware set.
        jVMwareNameTextField.setText("");
        VMwareInventoryLocationModel.removeAllElements();
        VMwareHostClusterModel.removeAllElements();
        VMwareResourcePoolModel.removeAllElements();
        VMwareStorageModel.removeAllElements();
        updateDestInputEnabled();
    }

    /**
     * VMware connections are closed before the base class closes the dialog.
     */
    protected void closeDialog() {
        closeVMwareTargets();
        super.closeDialog();
    }

    /**
     * Each close is attempted separately, so one failing target does not stop the others. The
     * static cache is then emptied for every wizard instance.
     */
    protected void closeVMwareTargets() {
        if (vmwareTargetCache != null) {
            for (VMwareTarget target : (Collection<VMwareTarget>) vmwareTargetCache.values()) {
                try {
                    target.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            vmwareTargetCache.clear();
        }
    }

    /**
     * Trims each part and treats null as empty. For example, ("h1 ", "user", "443") gives
     * "h1+user+443". The password and version are not part of the key.
     */
    protected String getVMwareTargetKey(String host, String userName, String port) {
        String trimmedHost = host != null ? host.trim() : "";
        String trimmedUserName = userName != null ? userName.trim() : "";
        String trimmedPort = port != null ? port.trim() : "";
        return new StringBuffer().append(trimmedHost).append("+").append(trimmedUserName).append("+").append(trimmedPort)
                .toString();
    }

    /**
     * Requires a non-blank host, user name and port and a supported type, and returns null
     * otherwise. A cached connection is returned when one matches the key. A failed connect shows
     * the error on the given dialog, returns null and caches nothing.
     */
    protected synchronized VMwareTarget getVMwareTarget(Dialog dialog, String host, String userName, String password,
            String port, String version, String type) {
        String trimmedHost;
        String trimmedUserName;
        String trimmedPort;
        if (host != null && !"".equals(trimmedHost = host.trim()) && userName != null
                && !"".equals(trimmedUserName = userName.trim()) && port != null
                && !"".equals(trimmedPort = port.trim()) && VMwareHost.isSupportedType(type)) {
            String key = getVMwareTargetKey(trimmedHost, trimmedUserName, trimmedPort);
            VMwareTarget target = (VMwareTarget) vmwareTargetCache.get(key);
            if (target != null) {
                return target;
            }
            try {
                VMwareTarget newTarget = (VMwareTarget) VMwareHost.connect(trimmedHost, trimmedPort, version,
                        trimmedUserName, password, new BackupSetEvent(), BackupSourceType.parse(type));
                if (newTarget != null) {
                    vmwareTargetCache.put(key, newTarget);
                }
                return newTarget;
            } catch (Throwable e) {
                ErrorDialogs.showError(dialog, e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Resolves the selected set's target location through TargetFactory. The result is null when
     * no set is selected or the location is missing.
     */
    protected VMwareTarget getVMwareTarget() {
        BackupSet backupSet = getSelectedBackupSet();
        if (backupSet == null) {
            return null;
        }
        TargetKey targetKey = TargetFactory.resolve(new TargetKey(backupSet, null));
        TargetLocation location = targetKey.getLocation();
        if (location == null) {
            return null;
        }
        return getVMwareTarget(this, location.getHost(), location.getUserName(), location.getPassword(),
                location.getPort(), location.getVersion(), targetKey.getType());
    }

    protected VMwareService getVMwareService() {
        VMwareTarget target = getVMwareTarget();
        return target != null ? target.getService() : null;
    }

    /**
     * With no set selected, the type defaults to FILE with an empty subtype. The restorer is
     * rebuilt only when the selected set's id differs from the cached restorer's restore set.
     */
    protected void showRestoreSourcePanel() {
        BackupSet backupSet = getSelectedBackupSet();
        String type = backupSet != null ? backupSet.getType() : "FILE";
        String subType = backupSet != null ? backupSet.getSubType() : "";
        jRestoreSrcPanel.removeAll();
        if (restorer != null) {
            BackupSet2 restoreSet = restorer.getRestoreSet();
            if (restoreSet == null || backupSet == null || !restoreSet.getBackupSetId().equals(backupSet.getId())) {
                restorer = null;
            }
        }
        if (restorer == null) {
            if ("Microsoft Exchange Mail (MAPI)".equals(type)) {
                AgentContext context = AppContext.getAgentContext();
                try {
                    // MAPI manager load failures each show their own error and return to the
                    // backup-set page, so no restorer is created and the previous one is not
                    // restored.
                    if (context != null && !context.isApplet() && mapiBackupManager == null) {
                        mapiBackupManager = DateFormats.getMAPIBackupManager(subType);
                    }
                } catch (MSExchangeExpt$ExchangeFailLoadNativeDll e) {
                    ErrorDialogs.showLoadLibraryError();
                    showBackupSetPanel();
                    return;
                } catch (MSExchangeExpt$UnableToLoadLibrary e) {
                    ErrorDialogs.showLoadLibraryError();
                    showBackupSetPanel();
                    return;
                } catch (MSExMessageExpt$LmAuthLevelNotCompatibleException e) {
                    ErrorDialogs.showLmAuthLevelError(this);
                    showBackupSetPanel();
                    return;
                } catch (Throwable e) {
                    ErrorDialogs.showError(this, e.getMessage());
                    showBackupSetPanel();
                    return;
                }
                restorer = new JMSExchangeMailRestorer(mapiBackupManager, this);
            } else if ("ShadowProtect Bare Metal".equals(type)) {
                restorer = new JShadowProtectRestorer();
            } else if ("Microsoft Windows System Backup".equals(type)) {
                restorer = new JWinServer2008Restorer();
            } else if ("Microsoft Exchange Server".equals(type) && MSExchangeBackupManager.isExchangeVSSType(subType)) {
                restorer = new JMSExchangeVSSRestorer();
            } else if ("Microsoft Windows Virtualization".equals(type)) {
                restorer = new JMSVMRestorer();
            } else if ("VMware Virtualization".equals(type)) {
                restorer = new JVMwareRestorer(this);
            } else {
                restorer = new JFileRestorer();
            }
            // A new restorer takes the current original or alternate choice and gets the change
            // and explorer listeners. A reused restorer already has them.
            restorer.setBackupSet(backupSet);
            restorer.setOriginalLocation(jOriginalDestRadioButton.isSelected());
            restorer.addChangeListener(new RestorerChangeListener(this));
            restorer.addExplorerListener(fileExplorerListener);
        }
        jRestoreSrcPanel.add(restorer, "Center");
        // The settings panel is re-added because removeAll above detached it.
        jRestoreSrcPanel.add(jSettingsPanel, "South");
        updateDestinationSettings(type, subType);
        // Permissions are offered only for FILE sets outside lite mode. The checkbox itself can
        // still be hidden by its feature flag.
        jPermissionPanel.setVisible(!AppConfig.isLiteMode && "FILE".equals(type));
        showPanel(jRestoreSrcPanel);
        updateRestoreSourceButtons(type);
        currentStep = 2;
    }

    /**
     * Search is hidden for both Exchange mail types. For any other type it is shown when the
     * search feature is allowed.
     */
    protected void updateRestoreSourceButtons(String type) {
        setSearchButtonVisible(
                (!"Microsoft Exchange Mail".equals(type) && !"Microsoft Exchange Mail (MAPI)".equals(type) ? 0 : 1) == 0);
        jPreviousButton.setVisible(true);
        jNextButton.setVisible(false);
        setStartButtonVisible(true);
        setDeleteButtonVisible(false);
        jAdvancedButton.setVisible(!AppConfig.isLiteMode && "FILE".equals(type));
        setButtonsEnabled(true);
    }

    /**
     * The Cancel button is included, so while nextStep or previousStep works, the dialog cannot be
     * cancelled from its buttons.
     */
    protected void setButtonsEnabled(boolean enabled) {
        jSearchButton.setEnabled(enabled);
        jPreviousButton.setEnabled(enabled);
        jNextButton.setEnabled(enabled);
        jStartButton.setEnabled(enabled);
        jCancelButton.setEnabled(enabled);
        jDeleteButton.setEnabled(enabled);
        jAdvancedButton.setEnabled(enabled);
    }

    /**
     * These three setters keep feature permissions in force on every page change.
     */
    protected void setDeleteButtonVisible(boolean visible) {
        jDeleteButton.setVisible(visible && deleteAllowed);
    }

    protected void setSearchButtonVisible(boolean visible) {
        jSearchButton.setVisible(visible && searchAllowed);
    }

    protected void setStartButtonVisible(boolean visible) {
        jStartButton.setVisible(visible && startAllowed);
    }

    /**
     * The first page is built each time the dialog is shown, so reopening it always starts at the
     * backup-set list.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            showFirstStep();
        }
        super.setVisible(visible);
    }

    /**
     * Start is enabled unless an alternate option is chosen with an incomplete destination. VMware
     * placements need all four resources valid, and other destinations need a non-blank path
     * unless they report one isn't required. An exception from getRestoreDestination leaves Start
     * enabled, and doRestore then shows the error when Start is pressed.
     */
    private void updateStartButton() {
        boolean enabled = true;
        if (jAlternateDestRadioButton.isSelected() || jRawAlternateDestRadioButton.isSelected()) {
            try {
                RestoreDestination destination = getRestoreDestination();
                if (destination == null) {
                    enabled = false;
                } else if (jAlternateDestRadioButton.isSelected() && destination instanceof VMwareDestination) {
                    VMwareDestination vmwareDestination = (VMwareDestination) destination;
                    enabled = vmwareDestination.getInventoryLocation() != null
                            && vmwareDestination.getInventoryLocation().isValid()
                            && vmwareDestination.getHostCluster() != null && vmwareDestination.getHostCluster().isValid()
                            && vmwareDestination.getResourcePool() != null
                            && vmwareDestination.getResourcePool().isValid() && vmwareDestination.getStorage() != null
                            && vmwareDestination.getStorage().isValid();
                } else if (!destination.isPathNotRequired()) {
                    String path = destination.getPath();
                    if (path == null || "".equals(path.trim())) {
                        enabled = false;
                    }
                }
            } catch (Exception e) {}
        }
        jStartButton.setEnabled(enabled);
    }

    /**
     * Next and Delete follow whether the selected set's id is among the restorable sets. The
     * placeholder or no selection passes a null id and so disables both.
     */
    protected void backupSetSelectionChanged() {
        BackupSet backupSet = getSelectedBackupSet();
        setBackupSetButtonsEnabled(!isBackupSetUnavailable(backupSet != null ? backupSet.getId() : null));
    }

    protected void setBackupSetButtonsEnabled(boolean enabled) {
        jNextButton.setEnabled(enabled);
        jDeleteButton.setEnabled(enabled);
    }

    /**
     * Returns false only when the restorable list contains a BackupSet with exactly this id. A
     * null list, a null id or a blank id all count as unavailable.
     */
    protected boolean isBackupSetUnavailable(String id) {
        if (restorableBackupSets != null && id != null && !"".equals(id.trim())) {
            for (int i = 0; i < restorableBackupSets.size(); i++) {
                Object item = restorableBackupSets.get(i);
                if (item instanceof BackupSet && ((BackupSet) item).getId().equals(id)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    protected void showAdvancedOptions() {
        advancedOptionsDialog.showDialog(getRestorer());
    }

    /**
     * Passes true when original location is not selected, so the options dialog knows the restore
     * goes elsewhere.
     */
    protected RestoreOptions getRestoreOptions() {
        return advancedOptionsDialog.getRestoreOptions(!jOriginalDestRadioButton.isSelected());
    }

    /**
     * Static bridges that let the listener classes call these private handlers.
     */
    static void accessRawAlternateDestItemStateChanged(JRestoreWizardDialog dialog, ItemEvent event) {
        dialog.rawAlternateDestItemStateChanged(event);
    }

    static void accessDestPathChanged(JRestoreWizardDialog dialog, DocumentEvent event) {
        dialog.destPathChanged(event);
    }

    static void accessPermissionItemStateChanged(JRestoreWizardDialog dialog, ItemEvent event) {
        dialog.permissionItemStateChanged(event);
    }
}
