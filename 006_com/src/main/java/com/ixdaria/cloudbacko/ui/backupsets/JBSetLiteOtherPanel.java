/*
 * Builds and runs a scrollable settings page for one backup set, with sections for continuous
 * backup, retention of deleted files, temporary directory, Volume Shadow Copy and encryption. The
 * constructor builds the component tree once. Based on AppConfig.cdpAndVssSupported and
 * BuildFlags.isFreeEdition, it then removes the continuous backup and shadow copy sections or
 * swaps their contents for a free-edition notice. loadSettings copies values from the inherited
 * currentBackupSet into the controls, creating missing CDP and retention settings objects on the
 * set as it goes, and saveSettings writes the controls back into those same objects. loadSettings
 * should run before saveSettings, because the shadow copy visibility it sets decides whether the
 * shadow copy flag is saved. applyPrivileges and setEditingEnabled restrict or enable controls
 * without touching the backup set's values.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.LongOption;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetLiteOtherPanel extends JBSetBasicPanel implements HelpProvider
{
    /**
     * UI context from the caller; the temporary directory panel, the UNC path access check and the
     * full-backup confirmation dialog all use it.
     */
    private UiContext owner;

    /**
     * Notice panels shown in place of the continuous backup and shadow copy settings. Both stay
     * null unless the feature is supported and the build is the free edition, which is why the
     * constructor null-checks them before reloading their text.
     */
    private JNotSupportedByFreeEditionMsgPanel continuousBackupFreeMsgPanel, shadowCopyFreeMsgPanel;

    private JIxdariaTextLabel backupOnChangeLabel;

    private JPanel jContinuousBackupContentPanel;

    private JPanel jContinuousBackupOnOffPanel;

    /**
     * Root of the continuous backup section. It is detached from the page when the feature is
     * unsupported, and applyPrivileges checks it against the continuous backup privilege.
     */
    private JPanel jContinuousBackupPanel;

    /**
     * Holds the interval and file-size rows; updateContinuousBackupVisibility shows it only while
     * the backup-on-change switch is selected.
     */
    private JPanel jContinuousBackupSettingsPanel;

    private JSubTitleLabel continuousBackupTitle;

    /**
     * Created as a JBSetLiteOtherPanelClosure bound to this panel rather than a plain
     * JIxdariaSwitch, so the switch can reach updateContinuousBackupVisibility through access$000.
     */
    private JIxdariaSwitch backupOnChangeSwitch;

    private JIxdariaTextLabel shadowCopyLabel;

    private JBSetEncryptionContentPanel encryptionPanel;

    private JPanel jEncryptionVSSOptionPanel;

    private JIxdariaTextParagraph retentionParagraph;

    private JIxdariaComboBox maxFileSizeCombo;

    private JIxdariaTextLabel maxFileSizeLabel;

    /**
     * Row for the maximum file size; updateMaxFileSizeField shows it only when the backup set's
     * CDP settings are file-based.
     */
    private JPanel jMaxFileSizeLimitPanel;

    private JIxdariaTextLabel megabyteLabel;

    private JPanel jOtherPanel;

    private JIxdariaScrollPane scrollPane;

    private JIxdariaScrollablePanel scrollablePanel;

    private JPanel jRegularTimeIntervalPanel;

    private JPanel jRetentionContentPanel;

    private JPanel jRetentionPolicyPanel;

    private JBSetRetentionPolicyPeriodPanel retentionPeriodPanel;

    private JSubTitleLabel retentionTitle;

    private JPanel jShadowCopyContentPanel;

    /**
     * Shadow copy section. loadSettings makes it visible only for "FILE" backup sets, and
     * saveSettings writes the shadow copy flag only while it is visible.
     */
    private JPanel jShadowCopyPanel;

    private JSubTitleLabel shadowCopyTitle;

    private JIxdariaSwitch shadowCopySwitch;

    private JBSetTempDirContentPanel tempDirContent;

    private JPanel jTempDirPanel;

    private JSubTitleLabel tempDirTitle;

    private JIxdariaComboBox backupIntervalCombo;

    private JIxdariaTextLabel backupIntervalLabel;

    private JPanel jTopPanel;

    /**
     * Interval choices for continuous backup, held in minutes, so 60 is shown as one hour and 720
     * as twelve hours. IntOption.indexOf looks stored values up in this array, and 30 minutes is
     * the fallback on both load and save.
     */
    private IntOption[] intervalOptions = {
            new IntOption(1, Messages.bundle.getMessage("V0_MINUTE", "1")),
            new IntOption(2, Messages.bundle.getMessage("V0_MINUTES", "2")),
            new IntOption(3, Messages.bundle.getMessage("V0_MINUTES", "3")),
            new IntOption(4, Messages.bundle.getMessage("V0_MINUTES", "4")),
            new IntOption(5, Messages.bundle.getMessage("V0_MINUTES", "5")),
            new IntOption(6, Messages.bundle.getMessage("V0_MINUTES", "6")),
            new IntOption(10, Messages.bundle.getMessage("V0_MINUTES", "10")),
            new IntOption(12, Messages.bundle.getMessage("V0_MINUTES", "12")),
            new IntOption(15, Messages.bundle.getMessage("V0_MINUTES", "15")),
            new IntOption(20, Messages.bundle.getMessage("V0_MINUTES", "20")),
            new IntOption(30, Messages.bundle.getMessage("V0_MINUTES", "30")),
            new IntOption(60, Messages.bundle.getMessage("V0_HOUR", "1")),
            new IntOption(120, Messages.bundle.getMessage("V0_HOURS", "2")),
            new IntOption(180, Messages.bundle.getMessage("V0_HOURS", "3")),
            new IntOption(240, Messages.bundle.getMessage("V0_HOURS", "4")),
            new IntOption(360, Messages.bundle.getMessage("V0_HOURS", "6")),
            new IntOption(480, Messages.bundle.getMessage("V0_HOURS", "8")),
            new IntOption(720, Messages.bundle.getMessage("V0_HOURS", "12")) };

    /**
     * Size limits held in bytes but labelled in megabytes; for example 25 * 1024 * 1024 = 26214400
     * bytes is shown as "25". The products use int arithmetic, and the largest, 1000 MB =
     * 1048576000, still fits in an int. The last entry, -1, means no limit and is returned as it
     * is by getMaxFileSizeBytes when picked from the list.
     */
    private LongOption[] maxFileSizeOptions = {
            new LongOption(25 * 1024 * 1024, "25"),
            new LongOption(50 * 1024 * 1024, "50"),
            new LongOption(100 * 1024 * 1024, "100"),
            new LongOption(500 * 1024 * 1024, "500"),
            new LongOption(1000 * 1024 * 1024, "1000"),
            new LongOption(-1, Messages.bundle.getMessage("UNLIMITED")) };

    public JBSetLiteOtherPanel(UiContext owner)
    {
        this.owner = owner;

        // Any exception while building the page is printed and swallowed, leaving the panel with
        // whatever was assembled before the failure.
        try
        {
            // create components
            scrollPane = new JIxdariaScrollPane();
            scrollablePanel = new JIxdariaScrollablePanel();
            jOtherPanel = new JPanel();
            jTopPanel = new JPanel();
            jContinuousBackupPanel = new JPanel();
            continuousBackupTitle = new JSubTitleLabel();
            jContinuousBackupContentPanel = new JPanel();
            jContinuousBackupOnOffPanel = new JPanel();
            backupOnChangeLabel = new JIxdariaTextLabel();
            backupOnChangeSwitch = new JBSetLiteOtherPanelClosure(this);
            jContinuousBackupSettingsPanel = new JPanel();
            jRegularTimeIntervalPanel = new JPanel();
            backupIntervalLabel = new JIxdariaTextLabel();
            backupIntervalCombo = new JIxdariaComboBox();
            jMaxFileSizeLimitPanel = new JPanel();
            maxFileSizeLabel = new JIxdariaTextLabel();
            maxFileSizeCombo = new JIxdariaComboBox();
            megabyteLabel = new JIxdariaTextLabel();
            jRetentionPolicyPanel = new JPanel();
            retentionTitle = new JSubTitleLabel();
            jRetentionContentPanel = new JPanel();
            retentionParagraph = new JIxdariaTextParagraph();
            retentionPeriodPanel = new JBSetRetentionPolicyPeriodPanel();
            jTempDirPanel = new JPanel();
            tempDirTitle = new JSubTitleLabel();
            tempDirContent = new JBSetTempDirContentPanel(owner);
            jEncryptionVSSOptionPanel = new JPanel();
            jShadowCopyPanel = new JPanel();
            shadowCopyTitle = new JSubTitleLabel();
            jShadowCopyContentPanel = new JPanel();
            shadowCopyLabel = new JIxdariaTextLabel();
            shadowCopySwitch = new JIxdariaSwitch();
            encryptionPanel = new JBSetEncryptionContentPanel();

            // layout
            setOpaque(false);
            // The panel holds a scroll pane whose viewport is a padded scrollable panel. Inside
            // it, jOtherPanel stacks continuous backup and retention at the top, the temporary
            // directory in the middle, and shadow copy plus encryption at the bottom.
            setLayout(new BorderLayout());
            // Horizontal scrolling is switched off, so the page scrolls only vertically.
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
            scrollablePanel.setLayout(new BorderLayout());
            jOtherPanel.setOpaque(false);
            jOtherPanel.setLayout(new BorderLayout());
            jTopPanel.setOpaque(false);
            jTopPanel.setLayout(new BorderLayout(0, 32));
            jContinuousBackupPanel.setOpaque(false);
            jContinuousBackupPanel.setLayout(new BorderLayout());
            continuousBackupTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
            continuousBackupTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
            // The English titles and labels set during layout are overwritten later in the
            // constructor by bundle messages, so the visible text comes from the message keys, not
            // these literals.
            continuousBackupTitle.setText("Continuous Backup");
            jContinuousBackupPanel.add(continuousBackupTitle, BorderLayout.NORTH);
            jContinuousBackupContentPanel.setOpaque(false);
            jContinuousBackupContentPanel.setLayout(new BorderLayout());
            jContinuousBackupOnOffPanel.setOpaque(false);
            jContinuousBackupOnOffPanel.setLayout(new BorderLayout());
            backupOnChangeLabel.setText("Backup whenever a change is made");
            jContinuousBackupOnOffPanel.add(backupOnChangeLabel, BorderLayout.NORTH);
            backupOnChangeSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            backupOnChangeSwitch.setSwitchColor(BACKUP_SETS_SECTION_COLOR);
            jContinuousBackupOnOffPanel.add(backupOnChangeSwitch, BorderLayout.CENTER);
            jContinuousBackupContentPanel.add(jContinuousBackupOnOffPanel, BorderLayout.CENTER);
            jContinuousBackupSettingsPanel.setOpaque(false);
            jContinuousBackupSettingsPanel.setLayout(new BorderLayout());
            jRegularTimeIntervalPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
            jRegularTimeIntervalPanel.setOpaque(false);
            GridBagLayout intervalLayout = new GridBagLayout();
            // Column 1 and row 1 are fixed 5-pixel and 4-pixel gaps. The label spans all three
            // columns on row 0, and the combo sits on row 2, below the gap.
            intervalLayout.columnWidths = new int[] { 0, 5, 0 };
            intervalLayout.rowHeights = new int[] { 0, 4, 0 };
            jRegularTimeIntervalPanel.setLayout(intervalLayout);
            backupIntervalLabel.setText("Define how often backup run");
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.weightx = 1.0;
            jRegularTimeIntervalPanel.add(backupIntervalLabel, gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.weightx = 1.0;
            jRegularTimeIntervalPanel.add(backupIntervalCombo, gridBagConstraints);
            jContinuousBackupSettingsPanel.add(jRegularTimeIntervalPanel, BorderLayout.NORTH);
            jMaxFileSizeLimitPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
            jMaxFileSizeLimitPanel.setOpaque(false);
            GridBagLayout maxFileSizeLayout = new GridBagLayout();
            // Same gap scheme with five columns. The label spans row 0, while the size combo sits
            // in column 0 and the megabyte label in column 2 of row 2, separated by the 5-pixel
            // column 1.
            maxFileSizeLayout.columnWidths = new int[] { 0, 5, 0, 5, 0 };
            maxFileSizeLayout.rowHeights = new int[] { 0, 4, 0 };
            jMaxFileSizeLimitPanel.setLayout(maxFileSizeLayout);
            maxFileSizeLabel.setText("Only apply to files smaller than");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 5;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            jMaxFileSizeLimitPanel.add(maxFileSizeLabel, gridBagConstraints);
            // Editable so that a size missing from the list can be typed in whole megabytes;
            // getMaxFileSizeBytes parses the typed text, and updateMaxFileSizeField writes
            // unmatched stored sizes back into it.
            maxFileSizeCombo.setEditable(true);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.weighty = 1.0;
            jMaxFileSizeLimitPanel.add(maxFileSizeCombo, gridBagConstraints);
            megabyteLabel.setText("MB");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            jMaxFileSizeLimitPanel.add(megabyteLabel, gridBagConstraints);
            jContinuousBackupSettingsPanel.add(jMaxFileSizeLimitPanel, BorderLayout.CENTER);
            jContinuousBackupContentPanel.add(jContinuousBackupSettingsPanel, BorderLayout.SOUTH);
            jContinuousBackupPanel.add(jContinuousBackupContentPanel, BorderLayout.CENTER);
            jTopPanel.add(jContinuousBackupPanel, BorderLayout.NORTH);
            jRetentionPolicyPanel.setOpaque(false);
            jRetentionPolicyPanel.setLayout(new BorderLayout(0, 14));
            retentionTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
            retentionTitle.setText("Retention Policy");
            jRetentionPolicyPanel.add(retentionTitle, BorderLayout.NORTH);
            jRetentionContentPanel.setOpaque(false);
            jRetentionContentPanel.setLayout(new BorderLayout());
            retentionParagraph.setText("How to retain the files in the backup set, which have been deleted in the backup source");
            jRetentionContentPanel.add(retentionParagraph, BorderLayout.CENTER);
            retentionPeriodPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            jRetentionContentPanel.add(retentionPeriodPanel, BorderLayout.SOUTH);
            jRetentionPolicyPanel.add(jRetentionContentPanel, BorderLayout.CENTER);
            jTopPanel.add(jRetentionPolicyPanel, BorderLayout.CENTER);
            jOtherPanel.add(jTopPanel, BorderLayout.NORTH);
            jTempDirPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
            jTempDirPanel.setOpaque(false);
            jTempDirPanel.setLayout(new BorderLayout(0, 14));
            tempDirTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
            tempDirTitle.setText("Temporary Directory");
            jTempDirPanel.add(tempDirTitle, BorderLayout.NORTH);
            jTempDirPanel.add(tempDirContent, BorderLayout.CENTER);
            jOtherPanel.add(jTempDirPanel, BorderLayout.CENTER);
            jEncryptionVSSOptionPanel.setOpaque(false);
            jEncryptionVSSOptionPanel.setLayout(new BorderLayout());
            jShadowCopyPanel.setOpaque(false);
            jShadowCopyPanel.setLayout(new BorderLayout());
            shadowCopyTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
            shadowCopyTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
            shadowCopyTitle.setText("Volume Shadow Copy");
            jShadowCopyPanel.add(shadowCopyTitle, BorderLayout.NORTH);
            jShadowCopyContentPanel.setOpaque(false);
            jShadowCopyContentPanel.setLayout(new BorderLayout());
            shadowCopyLabel.setText("Enable Windows' Volume Shadow Copy for open file backup");
            jShadowCopyContentPanel.add(shadowCopyLabel, BorderLayout.NORTH);
            shadowCopySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            shadowCopySwitch.setForeground(BACKUP_SETS_SECTION_COLOR);
            jShadowCopyContentPanel.add(shadowCopySwitch, BorderLayout.CENTER);
            jShadowCopyPanel.add(jShadowCopyContentPanel, BorderLayout.CENTER);
            jEncryptionVSSOptionPanel.add(jShadowCopyPanel, BorderLayout.CENTER);
            encryptionPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
            // Encryption shares the bottom panel with shadow copy, so detaching the shadow copy
            // section below leaves the encryption panel in place.
            jEncryptionVSSOptionPanel.add(encryptionPanel, BorderLayout.SOUTH);
            jOtherPanel.add(jEncryptionVSSOptionPanel, BorderLayout.SOUTH);
            scrollablePanel.add(jOtherPanel, BorderLayout.NORTH);
            scrollPane.setViewportView(scrollablePanel);
            add(scrollPane, BorderLayout.CENTER);

            // The models are filled straight from the option arrays, so combo index i matches
            // array index i; loadSettings and updateMaxFileSizeField rely on this when they pass
            // indexOf results to setSelectedIndex.
            backupIntervalCombo.setModel(new DefaultComboBoxModel<>(intervalOptions));
            maxFileSizeCombo.setModel(new DefaultComboBoxModel<>(maxFileSizeOptions));

            // hide continuous backup and shadow copy when unavailable; in the free edition show a notice instead
            if (!AppConfig.cdpAndVssSupported)
            {
                // With the feature unsupported, the sections are detached rather than hidden.
                // loadSettings and saveSettings also skip every continuous backup and shadow copy
                // step in this case, so the detached controls are never read.
                jTopPanel.remove(jContinuousBackupPanel);
                jEncryptionVSSOptionPanel.remove(jShadowCopyPanel);
            }
            else if (BuildFlags.isFreeEdition)
            {
                // replace the continuous backup settings with the notice
                jContinuousBackupPanel.remove(jContinuousBackupContentPanel);
                // In the free edition only the content panels are swapped for the notice. The
                // original controls still exist, and load and save keep reading and writing them
                // because cdpAndVssSupported is true on this path.
                continuousBackupFreeMsgPanel = new JNotSupportedByFreeEditionMsgPanel();
                jContinuousBackupPanel.add(continuousBackupFreeMsgPanel.getContentPanel(), BorderLayout.CENTER);

                // replace the shadow copy settings with the notice
                jShadowCopyPanel.remove(jShadowCopyContentPanel);
                shadowCopyFreeMsgPanel = new JNotSupportedByFreeEditionMsgPanel();
                jShadowCopyPanel.add(shadowCopyFreeMsgPanel.getContentPanel(), BorderLayout.CENTER);
            }

            // localised labels
            continuousBackupTitle.setText(Messages.bundle.getMessage("CONTINUOUS_BACKUP"));
            backupIntervalLabel.setText(Messages.bundle.getMessage("DEFINE_HOW_OFTEN_BACKUP_RUN"));
            maxFileSizeLabel.setText(Messages.bundle.getMessage("ONLY_APPLY_TO_FILES_SMALLER_THAN"));
            megabyteLabel.setText(Messages.bundle.getMessage("UNIT_MEGABYTE_SHORT_FORM"));
            backupOnChangeLabel.setText(Messages.bundle.getMessage("BACKUP_WHENEVER_CHANGE_MADE"));
            retentionTitle.setText(Messages.bundle.getMessage("RETENTION_POLICY"));
            retentionParagraph.setText(Messages.bundle.getMessage("HOW_TO_RETAIN_FILES_IN_BACKUP_SET"));
            tempDirTitle.setText(Messages.bundle.getMessage("TEMPORARY_DIRECTORY"));
            shadowCopyTitle.setText(Messages.bundle.getMessage("VOLUME_SHADOW_COPY"));
            shadowCopyLabel.setText(Messages.bundle.getMessage("ENABLE_WINDOWS_VSS_FOR_OPEN_FILE_BACKUP"));

            // Nested panels and switches reload their own localised text; the notice panels exist
            // only after the free-edition branch above, hence the null checks.
            retentionPeriodPanel.reloadText();

            // encryption panel
            encryptionPanel.reloadText();
            backupOnChangeSwitch.reloadText();
            shadowCopySwitch.reloadText();

            if (continuousBackupFreeMsgPanel != null)
            {
                continuousBackupFreeMsgPanel.reloadText();
            }
            if (shadowCopyFreeMsgPanel != null)
            {
                shadowCopyFreeMsgPanel.reloadText();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a fixed help page name, whatever the backup set type or edition.
     */
    public final String getHelpFile()
    {
        return "BS_Others_Lite.html";
    }

    /**
     * Reads the editor's current item, not the selected index, so typed text is handled too. A
     * list option yields its byte value directly, including -1 for unlimited. Otherwise the text
     * is parsed as whole megabytes and shifted left by 10 bits twice, which multiplies it by
     * 1048576, so "200" becomes 209715200. Text that does not parse, such as "1.5" or "abc", and
     * results of zero or less, such as "0" or "-3", raise an exception carrying the localised
     * invalid-size message.
     */
    private long getMaxFileSizeBytes() throws Exception
    {
        Object itemObj = maxFileSizeCombo.getEditor().getItem();
        if (itemObj instanceof LongOption)
        {
            LongOption item = (LongOption) itemObj;
            return item.getValue();
        }

        // get from editable field
        String sizeToken = itemObj.toString().trim();
        long maxFileSize;
        try
        {
            maxFileSize = Long.parseLong(sizeToken) << 10 << 10;
        }
        catch (Exception ex)
        {
            throw new Exception(Messages.bundle.getMessage("INVALID_FILE_SIZE", Messages.bundle.getMessage("APPLY_TO_FILES"), sizeToken));
        }

        if (maxFileSize <= 0)
        {
            throw new Exception(Messages.bundle.getMessage("INVALID_FILE_SIZE", Messages.bundle.getMessage("APPLY_TO_FILES"), sizeToken));
        }

        return maxFileSize;
    }

    /**
     * Returns the set's CDP settings, creating and attaching a new object when there is none:
     * "FILE" sets get FileCDPSettings and every other type gets DatabaseCDPSettings. Because the
     * new object is stored on the set, later calls return the same instance, and even loadSettings
     * can add settings to a set that had none.
     */
    private static AbstractCDPSettings getOrCreateCdpSettings(BackupSet backupSet)
    {
        AbstractCDPSettings cdpSettings = backupSet.getCdpSettings();
        if (cdpSettings == null)
        {
            if ("FILE".equals(backupSet.getType()))
            {
                cdpSettings = new FileCDPSettings();
            }
            else
            {
                cdpSettings = new DatabaseCDPSettings();
            }
            backupSet.setCdpSettings(cdpSettings);
        }

        return cdpSettings;
    }

    /**
     * Writes the controls back into currentBackupSet and returns true on success. It returns false
     * when there is no set, the UNC temporary directory check fails, or the user declines the
     * full-backup confirmation. CDP and retention values written before a false return stay on the
     * set. Exceptions, including the invalid size and invalid unit ones, reach the caller
     * unchanged through sneakyThrow, even though the method declares none.
     */
    public final boolean saveSettings()
    {
        try
        {
            if (currentBackupSet == null) return false;

            if (AppConfig.cdpAndVssSupported)
            {
                AbstractCDPSettings cdpSettings = getOrCreateCdpSettings(currentBackupSet);
                // A selection that is not an IntOption is saved as 30 minutes.
                cdpSettings.setBackupInterval(((this.backupIntervalCombo.getSelectedItem()) instanceof IntOption) ? (((IntOption) this.backupIntervalCombo.getSelectedItem())).getValue() : 30);

                // Only file-based CDP settings carry a size limit, matching the row that
                // updateMaxFileSizeField shows only for them.
                if (cdpSettings instanceof FileCDPSettings)
                {
                    ((FileCDPSettings) cdpSettings).setMaxFileSize(getMaxFileSizeBytes());
                }

                currentBackupSet.setRunCdpOnThisComputer(this.backupOnChangeSwitch.isSelected());
            }

            RetentionPolicySettings retentionPolicySettings = getOrCreateRetentionPolicySettings(currentBackupSet);
            // The type is set to "SIMPLE" on every save, and the period and unit come straight
            // from the period panel; an empty unit string aborts the save with an exception after
            // the type and period are already set.
            retentionPolicySettings.setType("SIMPLE");
            retentionPolicySettings.setPeriod(retentionPeriodPanel.getPeriod());
            String unit = retentionPeriodPanel.getUnit();
            if ("".equals(unit))
            {
                throw new Exception(Messages.bundle.getMessage("INVALID_RETENTION_POLICY_UNIT"));
            }
            retentionPolicySettings.setUnit(unit);

            String tempDir = tempDirContent.getPath();
            boolean shouldContinue = true;
            // The temporary directory skips the UNC check for new sets, in the free edition, or
            // when the path is not UNC. Otherwise BSetHandler.checkUNCPathAccess must pass, and if
            // it fails no directory setting is saved and the method returns false.
            if ((currentBackupSet instanceof NewBackupSet) || BuildFlags.isFreeEdition || (!BackupSet.isUNCPath(tempDir) || BSetHandler.checkUNCPathAccess(owner, currentBackupSet)))
            {
                // For this set type, when the set reports the temporary directory as selected, the
                // user must confirm that a full backup will be enforced. Declining leaves the
                // working directory unchanged and makes the save return false.
                if ("ShadowProtect Bare Metal".equals(currentBackupSet.getType()) && currentBackupSet.isSelected(tempDir))
                {
                    JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(owner);
                    confirmPanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
                    confirmPanel.showMessageDetailed(3, Messages.bundle.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);

                    if (!confirmPanel.isConfirmed())
                    {
                        shouldContinue = false;
                    }
                    else
                    {
                        currentBackupSet.setWorkingDir(tempDir);
                        if (!"ShadowProtect Bare Metal".equals(currentBackupSet.getType()))
                        {
                            currentBackupSet.setDeleteTempFile(tempDirContent.isRemoveTempFiles());
                        }
                    }
                }
                else
                {
                    currentBackupSet.setWorkingDir(tempDir);
                    // The delete-temp-files flag is stored only for types other than the
                    // bare-metal one, matching loadSettings, which hides that option for it.
                    if (!"ShadowProtect Bare Metal".equals(currentBackupSet.getType()))
                    {
                        currentBackupSet.setDeleteTempFile(tempDirContent.isRemoveTempFiles());
                    }
                }
            }
            else
            {
                shouldContinue = false;
            }

            if (!shouldContinue)
            {
                return false;
            }

            if (AppConfig.cdpAndVssSupported)
            {
                // Depends on the visibility set by loadSettings, so the flag is written only for
                // "FILE" sets.
                if (jShadowCopyPanel.isVisible())
                {
                    currentBackupSet.setShadowCopyEnabled(shadowCopySwitch.isSelected());
                }
            }
            return true;
        }
        catch (Throwable ex)
        {
            // checked exceptions are passed on unchanged
            throw sneakyThrow(ex);
        }
    }

    /**
     * Copies currentBackupSet into the controls and does nothing when there is none. The
     * continuous backup and shadow copy steps run only when cdpAndVssSupported is true. Missing
     * CDP and retention settings are created and attached to the set while loading.
     */
    protected final void loadSettings()
    {
        if (currentBackupSet == null) return;
        BackupSet backupSet = currentBackupSet;

        if (AppConfig.cdpAndVssSupported)
        {
            // Shadow copy applies only to "FILE" sets. This visibility also decides whether the
            // switch is loaded further down and saved in saveSettings.
            jShadowCopyPanel.setVisible(backupSet == null || "FILE".equals(backupSet.getType()));
        }

        if (AppConfig.cdpAndVssSupported)
        {
            backupOnChangeSwitch.setSelected(backupSet.isRunCdpOnThisComputer());
            AbstractCDPSettings cdpSettings = getOrCreateCdpSettings(backupSet);
            // A stored interval missing from the list falls back to 30 minutes; for example, a
            // stored 45 selects index 10, the 30-minute entry.
            int intervalIdx = IntOption.indexOf(intervalOptions, cdpSettings.getBackupInterval());
            if (intervalIdx == -1)
            {
                intervalIdx = IntOption.indexOf(intervalOptions, 30);
            }
            backupIntervalCombo.setSelectedIndex(intervalIdx);

            if (cdpSettings instanceof FileCDPSettings)
            {
                // Non-file CDP settings pass null, which hides the size row.
                updateMaxFileSizeField((FileCDPSettings) cdpSettings);
            }
            else
            {
                updateMaxFileSizeField(null);
            }

            // Runs after the switch is set from the backup set, so the interval and size rows
            // match the loaded backup-on-change value.
            updateContinuousBackupVisibility();
        }

        RetentionPolicySettings retentionPolicySettings = getOrCreateRetentionPolicySettings(backupSet);
        int retPeriod = retentionPolicySettings.getPeriod();
        String retUnit = retentionPolicySettings.getUnit();
        retentionPeriodPanel.setPeriod(retPeriod);
        retentionPeriodPanel.setUnit(retUnit);

        String workingDir = backupSet.getWorkingDir();
        tempDirContent.setPath(workingDir);
        // The bare-metal type hides the remove-temp-files option and leaves its value untouched,
        // matching saveSettings, which never writes it for that type.
        boolean removeTempFilesVisible = !"ShadowProtect Bare Metal".equals(backupSet.getType());
        tempDirContent.setRemoveTempFilesVisible(removeTempFilesVisible);
        if (removeTempFilesVisible)
        {
            boolean deleteTempFile = backupSet.isDeleteTempFile();
            tempDirContent.setRemoveTempFiles(deleteTempFile);
        }
        tempDirContent.updateFreeSpace();

        if (AppConfig.cdpAndVssSupported)
        {
            if (jShadowCopyPanel.isVisible())
            {
                boolean shadowCopyEnabled = backupSet != null && backupSet.isShadowCopyEnabled();
                shadowCopySwitch.setSelected(shadowCopyEnabled);
            }
        }

        encryptionPanel.setBackupSet(backupSet);
    }

    protected final String getDescription()
    {
        return null;
    }

    protected final Key getSettingsKey()
    {
        return null;
    }

    // apply privilege settings
    protected final void applyPrivileges()
    {
        // Does nothing without a current set. Each section panel is checked against its own
        // privilege ID. The continuous backup, retention and shadow copy checks also receive the
        // set's current value for that section, the temporary directory check receives only the
        // set, and encryption only the ID.
        if (currentBackupSet == null)
        {
            return;
        }
        else
        {
            String cdpPrivilege = PrivilegeConstant$Privilege.ContinuousBackupSettings.getID();
            boolean cdpPrivilegeEnabled = PrivilegeChecker.applyPrivilegeWithValue(jContinuousBackupPanel, cdpPrivilege, currentBackupSet, currentBackupSet.getCdpSettings());
            PrivilegeChecker.applyPrivilegeWithValue(jRetentionPolicyPanel, PrivilegeConstant$Privilege.RetentionPolicySettings.getID(), currentBackupSet, currentBackupSet.getRetentionPolicySettings());
            PrivilegeChecker.applyPrivilegeForBackupSet(jTempDirPanel, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID(), currentBackupSet);
            PrivilegeChecker.applyPrivilegeWithValue(jShadowCopyPanel, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID(), currentBackupSet, currentBackupSet.getShadowCopyEnabledValue());
            PrivilegeChecker.applyPrivilege(encryptionPanel, PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
            // When the continuous backup privilege is restricted, the megabyte label's enabled
            // state follows the value returned by the continuous backup check above.
            if (PrivilegeChecker.isPrivilegeRestricted(cdpPrivilege))
            {
                megabyteLabel.setEnabled(cdpPrivilegeEnabled);
            }
        }
    }

    /**
     * Toggles the input controls only, not the section panels or labels, so titles and the
     * megabyte label keep their current state.
     */
    protected final void setEditingEnabled(boolean editingEnabled)
    {
        backupOnChangeSwitch.setEnabled(editingEnabled);
        encryptionPanel.setEnabled(editingEnabled);
        maxFileSizeCombo.setEnabled(editingEnabled);
        shadowCopySwitch.setEnabled(editingEnabled);
        backupIntervalCombo.setEnabled(editingEnabled);
        tempDirContent.setEnabled(editingEnabled);
        retentionPeriodPanel.setEnabled(editingEnabled);
    }

    /**
     * Selects the stored size when it matches a list option. Otherwise it writes the size as whole
     * megabytes into the editable field, truncating: 209715200 bytes shows "200", and 1572864
     * bytes (1.5 MB) shows "1". A null argument, passed for non-file settings, hides the row
     * instead.
     */
    private void updateMaxFileSizeField(FileCDPSettings cdpSettings)
    {
        if (cdpSettings != null)
        {
            int maxFileSizeIdx = LongOption.indexOf(maxFileSizeOptions, cdpSettings.getMaxFileSize());

            if (maxFileSizeIdx != -1)
            {
                maxFileSizeCombo.setSelectedIndex(maxFileSizeIdx);
            }
            else
            {
                long maxFileSize = cdpSettings.getMaxFileSize() / (1024 * 1024);
                maxFileSizeCombo.setSelectedItem(Long.toString(maxFileSize));
            }
            jMaxFileSizeLimitPanel.setVisible(true);
        }
        else
        {
            jMaxFileSizeLimitPanel.setVisible(false);
        }
    }

    /**
     * Returns the set's retention settings, creating and attaching a new RetentionPolicySettings
     * when there is none, so load and save both work on the object held by the set.
     */
    private static RetentionPolicySettings getOrCreateRetentionPolicySettings(BackupSet backupSet)
    {
        RetentionPolicySettings retentionPolicySettings = backupSet.getRetentionPolicySettings();
        if (retentionPolicySettings == null)
        {
            retentionPolicySettings = new RetentionPolicySettings();
            backupSet.setRetentionPolicySettings(retentionPolicySettings);
        }

        return retentionPolicySettings;
    }

    /**
     * Shows the interval and file-size rows only while the backup-on-change switch is selected. It
     * is called from loadSettings and, through access$000, from the switch object.
     */
    private void updateContinuousBackupVisibility()
    {
        final boolean CDP_ENABLED = backupOnChangeSwitch.isSelected();
        jContinuousBackupSettingsPanel.setVisible(CDP_ENABLED);
    }

    // used by JBSetLiteOtherPanelClosure
    static void access$000(JBSetLiteOtherPanel panel)
    {
        panel.updateContinuousBackupVisibility();
    }

    /**
     * Rethrows any Throwable without wrapping it. At the call site T is inferred as
     * RuntimeException, so the compiler asks for no throws clause, and the unchecked cast is
     * erased at runtime, so the original checked exception propagates. The RuntimeException return
     * type only lets callers write throw sneakyThrow(ex) so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
