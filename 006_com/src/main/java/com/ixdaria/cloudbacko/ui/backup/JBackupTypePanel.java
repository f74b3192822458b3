/*
 * Swing panel that shows the backup type choices for one backup set. applyBackupSet hides every
 * row, then shows the single label or radio-button panel that matches the set's type string, picks
 * a radio from a requested type code and, when the set's backup type list has the expected size,
 * relabels the radios. getBackupType reads the result back: the component name of a visible MySQL
 * or Lotus Notes label, otherwise the action command of whichever radio is selected in the one
 * button group shared by every panel. A ShadowProtect item listener is attached or reattached on
 * each apply, and static accessors let it reach panel state.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;

/**
 * Panel for choosing the backup type of a backup set.
 *
 */
public class JBackupTypePanel extends JPanel
{
    /**
     * Owner context passed to the one-argument constructor; it stays null with the no-argument
     * constructor and is read only through the static getUiContext accessor.
     */
    private UiContext uiContext;

    /**
     * Colour stored by setSectionColor; nothing in this class paints with it, and it is read only
     * through the static getSectionColor accessor.
     */
    private Color sectionColor;

    /**
     * Listener created on the first ShadowProtect apply whose working directory is selected, then
     * reused, so remove and add calls always work on the same instance.
     */
    private ItemListener shadowProtectBackupTypeListener;
    // Begin of variables declaration//GEN-BEGIN:variables
    private BackupSet backupSet;
    private JIxdariaTextLabel backupSetTypeLabel;
    /**
     * Single group holding every radio button of every type panel, so selecting a radio in one
     * panel clears the selection in all the others.
     */
    private ButtonGroup backupTypeButtonGroup;
    /**
     * Inner grid-bag panel with one row per backup set type; applyBackupSet controls which row is
     * visible.
     */
    private JPanel jBackupTypeCPanel;
    private JPanel jBackupTypePanel;
    private JIxdariaTextLabel fileLabel;
    private JPanel jLotusDominoPanel;
    private JPanel jMSExPanel;
    private JIxdariaTextLabel msExMailboxLabel;
    private JPanel jMSExVSSPanel;
    private JPanel jMSSQLPanel;
    private JPanel jOraclePanel;
    private JPanel jShadowProtectPanel;
    private JIxdariaRadioButton lotusDatabaseRadio;
    private JIxdariaRadioButton lotusLogRadio;
    private JIxdariaRadioButton msExDatabaseRadio;
    private JIxdariaRadioButton msExLogRadio;
    private JIxdariaRadioButton msExVssFullRadio;
    private JIxdariaRadioButton msExVssIncrementalRadio;
    private JIxdariaRadioButton msSqlDifferentialRadio;
    private JIxdariaRadioButton msSqlFullRadio;
    private JIxdariaRadioButton msSqlIncrementalRadio;
    private JIxdariaRadioButton oracleArchivedLogRadio;
    private JIxdariaRadioButton oracleDatabaseRadio;
    private JIxdariaRadioButton shadowProtectDifferentialRadio;
    private JIxdariaRadioButton shadowProtectFullRadio;
    private JIxdariaRadioButton shadowProtectIncrementalRadio;
    private JIxdariaTextLabel lotusNotesLabel;
    private JIxdariaTextLabel mySqlLabel;
    private JIxdariaTextLabel vmwareLabel;
    private JIxdariaTextLabel systemStateLabel;
    private JIxdariaTextLabel windowsSystemBackupLabel;
    private JIxdariaTextLabel msVirtualizationLabel;
    private JPanel jVMwarePanel;
    private JIxdariaRadioButton vmwarePowerOffRadio;
    private JIxdariaRadioButton vmwareSkipRadio;
    // End of variables declaration//GEN-END:variables
    /**
     * Creates new form JBackupTypePanel.
     *
     */
    public JBackupTypePanel()
    {
        // Leaves all radios unselected and keeps the built-in English texts, so getBackupType
        // returns an empty string until something is selected or applied.
        initComponents();
    }

    /**
     * Builds the components, replaces the default texts with localized messages and then selects a
     * default radio.
     */
    public JBackupTypePanel(UiContext owner)
    {
        uiContext = owner;

        try
        {
            // Must run before the setText calls, because those calls need the components it
            // creates.
            initComponents();

            // Only headings, plain labels and the ShadowProtect and VMware radios get localized
            // text here; the other radios keep their built-in texts unless applyBackupSet relabels
            // them from the backup set.
            backupSetTypeLabel.setText(Messages.bundle.getMessage("BACKUP_SET_TYPE"));
            fileLabel.setText(Messages.bundle.getMessage("BTYPE_FILE"));
            msExMailboxLabel.setText(Messages.bundle.getMessage("BTYPE_MS_EXCHANGE_MAILBOX"));

            systemStateLabel.setText(Messages.bundle.getMessage("BTYPE_SYSSTATE"));

            shadowProtectFullRadio.setText(Messages.bundle.getMessage("BTYPE_SHADOW_PROTECT_FULL"));
            shadowProtectDifferentialRadio.setText(Messages.bundle.getMessage("BTYPE_SHADOW_PROTECT_DIFF"));
            shadowProtectIncrementalRadio.setText(Messages.bundle.getMessage("BTYPE_SHADOW_PROTECT_INCREMENT"));

            windowsSystemBackupLabel.setText(Messages.bundle.getMessage("BTYPE_MSWIN_SYSTEM"));
            msVirtualizationLabel.setText(Messages.bundle.getMessage("BTYPE_MSVM_VM"));
            vmwareLabel.setText(Messages.bundle.getMessage("BTYPE_VMWARE_VM"));
            vmwarePowerOffRadio.setText(Messages.bundle.getMessage("BTYPE_VMWARE_VM_POWER_OFF"));
            vmwareSkipRadio.setText(Messages.bundle.getMessage("BTYPE_VMWARE_VM_SKIP"));

        }
        catch (Exception e)
        {
            // A failed lookup is printed and ignored, so any text not yet replaced keeps its
            // built-in English value.
            e.printStackTrace();
        }

        // Placed after the try block so it still runs when a message lookup fails. It gives the
        // shared group a selection, so getBackupType has a command to return from the first time a
        // radio panel is shown.
        lotusDatabaseRadio.setSelected(true);
    }

    /**
     * Returns the code of the chosen backup type, or an empty string when the visible row is a
     * plain label without a stored code or when no radio is selected. Example: after applying a
     * Microsoft SQL Server set with type "INCREMENTAL" and no relabeling, the SQL panel is visible
     * and the incremental radio is selected, so the result is "INCREMENTAL".
     */
    public final String getBackupType()
    {
        // The Lotus Notes and MySQL labels hold their code as the component name, which
        // applyBackupSet sets only when the set supplies exactly one backup type. Other labels,
        // such as File or System State, fall through to the final empty result.
        if (lotusNotesLabel.isVisible())
        {
            return lotusNotesLabel.getName();
        }
        else if (mySqlLabel.isVisible())
        {
            return mySqlLabel.getName();
        }
        else if (jLotusDominoPanel.isVisible() || jMSExPanel.isVisible() || jMSSQLPanel.isVisible() || jOraclePanel.isVisible() || jShadowProtectPanel.isVisible() || jMSExVSSPanel.isVisible() || jVMwarePanel.isVisible())
        {
            // Because the group spans every panel, the selection read here is the one
            // applyBackupSet made for the panel that is now visible.
            ButtonModel model = backupTypeButtonGroup.getSelection();
            // A null model means no radio was ever selected, which happens only with the
            // no-argument constructor before any apply.
            return model == null
              ? ""
              : model.getActionCommand();
        }
        else
        {
            // Reached when only a plain label is shown, such as File, System State, the Exchange
            // mailbox label or the VMware label.
            return "";
        }
    }

    /**
     * Applies the set with an empty type code, so every radio panel falls back to its first or
     * default option.
     */
    public final void setBackupSet(BackupSet backupSet)
    {
        applyBackupSet(backupSet, "");
    }

    /**
     * Updates the visible row and the selection for a backup set and a stored type code. The type
     * code is compared only against fixed literals ("LOG", "DIFFERENTIAL", "INCREMENTAL", "SKIP"),
     * never against the values from the set's own backup type list.
     */
    public final void applyBackupSet(BackupSet backupSet, String backupType)
    {
        // A null set is shown as a file backup set with no application version.
        String backupSetType = backupSet == null
          ? "FILE"
          : backupSet.getType();

        String appVer = backupSet == null
          ? ""
          : backupSet.getApplicationVersion();

        // The set is kept so that the ShadowProtect branch can query its working directory
        // selection.
        this.backupSet = backupSet;

        // Turned back on for each call, because the Exchange mailbox branch may have hidden it
        // during an earlier apply.
        backupSetTypeLabel.setVisible(true);

        // Every row is hidden first so that only the row chosen below is visible. Grid-bag layout
        // skips hidden components, so the hidden rows take no space.
        fileLabel.setVisible(false);
        jLotusDominoPanel.setVisible(false);
        lotusNotesLabel.setVisible(false);
        msExMailboxLabel.setVisible(false);
        jMSExPanel.setVisible(false);
        jMSSQLPanel.setVisible(false);
        mySqlLabel.setVisible(false);
        jOraclePanel.setVisible(false);
        systemStateLabel.setVisible(false);
        jShadowProtectPanel.setVisible(false);
        windowsSystemBackupLabel.setVisible(false);
        jMSExVSSPanel.setVisible(false);
        msVirtualizationLabel.setVisible(false);
        vmwareLabel.setVisible(false);
        jVMwarePanel.setVisible(false);

        // Stays null when there is no set or when fetching fails; the size checks below then skip
        // relabeling and the built-in texts and action commands remain.
        ComboItem[] backupTypes = null;

        if (this.backupSet != null)
        {
            try
            {
                backupTypes = this.backupSet.getBackupTypes();
            }
            catch (Exception e)
            {
                // The failure is printed and ignored; the chosen row is still shown, with its
                // default texts.
                e.printStackTrace();
            }
        }

        // The type string picks exactly one branch. Any string that matches no branch falls to the
        // final else and is shown like File.
        if ("FILE".equals(backupSetType))
        {
            fileLabel.setVisible(true);
        }
        else if ("Lotus Domino".equals(backupSetType))
        {
            jLotusDominoPanel.setVisible(true);

            // The selection is made before relabeling, so a relabeled action command changes what
            // getBackupType returns but not which radio gets selected.
            if ("LOG".equals(backupType))
            {
                lotusLogRadio.setSelected(true);
            }
            else
            {
                lotusDatabaseRadio.setSelected(true);
            }

            // Entries are used only when their count matches the number of radios: the first entry
            // goes to the database radio and the second to the log radio. Any other count keeps
            // the defaults "DATABASE" and "LOG".
            if (backupTypes != null && backupTypes.length == 2)
            {
                lotusDatabaseRadio.setText(backupTypes[0].getLabel());
                lotusDatabaseRadio.setActionCommand(backupTypes[0].getValue());
                lotusLogRadio.setText(backupTypes[1].getLabel());
                lotusLogRadio.setActionCommand(backupTypes[1].getValue());
            }
        }
        else if ("Lotus Notes".equals(backupSetType))
        {
            lotusNotesLabel.setVisible(true);

            // With exactly one entry its value is stored as the label's name, which is what
            // getBackupType returns for this type.
            if (backupTypes != null && backupTypes.length == 1)
            {
                lotusNotesLabel.setText(backupTypes[0].getLabel());
                lotusNotesLabel.setName(backupTypes[0].getValue());
            }
        }
        else if ("Microsoft Exchange Mail".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType))
        {
            msExMailboxLabel.setVisible(true);

            // Only the text is taken from the entry; no code is stored, so getBackupType returns
            // an empty string for mailbox sets.
            if (backupTypes != null && backupTypes.length == 1)
            {
                msExMailboxLabel.setText(backupTypes[0].getLabel());

                // If the mailbox text is empty, hide the whole text block
                if (msExMailboxLabel.getText().equals(""))
                {
                    // An empty label text from the entry hides both the heading and the mailbox
                    // label, so the panel shows nothing at all.
                    backupSetTypeLabel.setVisible(false);
                    msExMailboxLabel.setVisible(false);
                }
            }
        }
        else if ("Microsoft Exchange Server".equals(backupSetType))
        {
            // Uses the panel with the full and incremental radios, not the database and log panel.
            jMSExVSSPanel.setVisible(true);

            // "LOG" maps to the incremental radio, whose default action command is also "LOG"; any
            // other code selects full.
            if ("LOG".equals(backupType))
            {
                msExVssIncrementalRadio.setSelected(true);
            }
            else
            {
                msExVssFullRadio.setSelected(true);
            }

            // Entry order is full first, then incremental.
            if (backupTypes != null && backupTypes.length == 2)
            {
                msExVssFullRadio.setText(backupTypes[0].getLabel());
                msExVssFullRadio.setActionCommand(backupTypes[0].getValue());
                msExVssIncrementalRadio.setText(backupTypes[1].getLabel());
                msExVssIncrementalRadio.setActionCommand(backupTypes[1].getValue());
            }
        }
        else if ("Microsoft SQL Server".equals(backupSetType))
        {
            jMSSQLPanel.setVisible(true);

            // Codes map as "DIFFERENTIAL" to differential and "INCREMENTAL" to incremental; an
            // empty or unknown code selects full.
            if ("DIFFERENTIAL".equals(backupType))
            {
                msSqlDifferentialRadio.setSelected(true);
            }
            else if ("INCREMENTAL".equals(backupType))
            {
                msSqlIncrementalRadio.setSelected(true);
            }
            else
            {
                msSqlFullRadio.setSelected(true);
            }

            // Three entries relabel the full, differential and incremental radios in that order.
            // Any other count keeps "DATABASE", "DIFFERENTIAL" and "INCREMENTAL".
            if (backupTypes != null && backupTypes.length == 3)
            {
                msSqlFullRadio.setText(backupTypes[0].getLabel());
                msSqlFullRadio.setActionCommand(backupTypes[0].getValue());
                msSqlDifferentialRadio.setText(backupTypes[1].getLabel());
                msSqlDifferentialRadio.setActionCommand(backupTypes[1].getValue());
                msSqlIncrementalRadio.setText(backupTypes[2].getLabel());
                msSqlIncrementalRadio.setActionCommand(backupTypes[2].getValue());
            }
        }
        else if ("MySQL".equals(backupSetType))
        {
            mySqlLabel.setVisible(true);

            // Same rule as Lotus Notes: a single entry supplies both the text and the code that
            // getBackupType returns.
            if (backupTypes != null && backupTypes.length == 1)
            {
                mySqlLabel.setText(backupTypes[0].getLabel());
                mySqlLabel.setName(backupTypes[0].getValue());
            }
        }
        else if ("Oracle Database Server".equals(backupSetType))
        {
            jOraclePanel.setVisible(true);

            // "LOG" selects archived log; anything else selects the database radio.
            if ("LOG".equals(backupType))
            {
                oracleArchivedLogRadio.setSelected(true);
            }
            else
            {
                oracleDatabaseRadio.setSelected(true);
            }

            // Entry 0 relabels the database radio and entry 1 the archived log radio.
            if (backupTypes != null && backupTypes.length == 2)
            {
                oracleDatabaseRadio.setText(backupTypes[0].getLabel());
                oracleDatabaseRadio.setActionCommand(backupTypes[0].getValue());
                oracleArchivedLogRadio.setText(backupTypes[1].getLabel());
                oracleArchivedLogRadio.setActionCommand(backupTypes[1].getValue());
            }
        }
        else if ("System State".equals(backupSetType))
        {
            systemStateLabel.setVisible(true);
        }
        else if ("ShadowProtect Bare Metal".equals(backupSetType))
        {
            // This branch also manages the listener on the differential and incremental radios.
            jShadowProtectPanel.setVisible(true);

            // The listener is removed first so that repeated applies do not register it twice on
            // the same radio.
            if (shadowProtectBackupTypeListener != null)
            {
                shadowProtectDifferentialRadio.removeItemListener(shadowProtectBackupTypeListener);
                shadowProtectIncrementalRadio.removeItemListener(shadowProtectBackupTypeListener);
            }

            // When the working directory is selected, start at full and listen to the other two options
            if (this.backupSet != null && this.backupSet.isSelected(this.backupSet.getWorkingDir()))
            {
                // When the set's working directory is selected, full is chosen no matter which
                // type code was passed, and the listener is attached afterwards, so this selection
                // does not reach it.
                shadowProtectFullRadio.setSelected(true);

                // Created once and passed this panel, which is what lets it use the static
                // accessors at the end of the class.
                if (shadowProtectBackupTypeListener == null)
                {
                    shadowProtectBackupTypeListener = new JBackupTypePanelClosure(this);
                }

                // Registered only on the two non-full radios, so only changes to differential or
                // incremental notify it.
                shadowProtectDifferentialRadio.addItemListener(shadowProtectBackupTypeListener);
                shadowProtectIncrementalRadio.addItemListener(shadowProtectBackupTypeListener);
            }
            else
            {

                // The incremental radio's default action command is "LOG", so "LOG" rather than
                // "INCREMENTAL" selects it here.
                if ("DIFFERENTIAL".equals(backupType))
                {
                    shadowProtectDifferentialRadio.setSelected(true);
                }
                else if ("LOG".equals(backupType))
                {
                    shadowProtectIncrementalRadio.setSelected(true);
                }
                else
                {
                    shadowProtectFullRadio.setSelected(true);
                }
            }

            // Three entries relabel full, differential and incremental in that order, whichever
            // selection path was taken above.
            if (backupTypes != null && backupTypes.length == 3)
            {
                shadowProtectFullRadio.setText(backupTypes[0].getLabel());
                shadowProtectFullRadio.setActionCommand(backupTypes[0].getValue());
                shadowProtectDifferentialRadio.setText(backupTypes[1].getLabel());
                shadowProtectDifferentialRadio.setActionCommand(backupTypes[1].getValue());
                shadowProtectIncrementalRadio.setText(backupTypes[2].getLabel());
                shadowProtectIncrementalRadio.setActionCommand(backupTypes[2].getValue());
            }
        }
        else if ("Microsoft Windows System Backup".equals(backupSetType))
        {
            windowsSystemBackupLabel.setVisible(true);
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
        {
            msVirtualizationLabel.setVisible(true);
        }
        else if ("VMware Virtualization".equals(backupSetType))
        {
            // Index 0 is the fallback when the application version does not name a known host
            // type.
            int hostTypeIndex = 0;

            try
            {
                // The version string is turned into a host type, and that type's ordinal indexes
                // the support table below.
                hostTypeIndex = VMHost.Type.getInstance(appVer).ordinal();
            }
            catch (InvalidVMHostTypeException ex)
            {
            }

            // A true entry shows only the plain label, which gives no choice and makes
            // getBackupType return an empty string. A false entry shows the two power-state
            // radios.
            if (IConstants.OFFLINE_SUPPORT[hostTypeIndex])
            {
                vmwareLabel.setVisible(true);
            }
            else
            {
                jVMwarePanel.setVisible(true);

                // "SKIP" selects the skip radio; anything else selects power off, whose default
                // action command is "POWEROFF".
                if ("SKIP".equals(backupType))
                {
                    vmwareSkipRadio.setSelected(true);
                }
                else
                {
                    vmwarePowerOffRadio.setSelected(true);
                }
            }
        }
        else
        {
            // Unknown types are shown as file backup sets
            fileLabel.setVisible(true);
        }
    }

    /**
     * Stores the colour only; no repaint or child component update follows.
     */
    public final void setSectionColor(Color color)
    {
        sectionColor = color;
    }

    /**
     * The panel's own enabled flag is not passed to children by Swing, so each radio is set one by
     * one; labels are left unchanged because they offer no input.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        lotusDatabaseRadio.setEnabled(enabled);
        lotusLogRadio.setEnabled(enabled);
        msExDatabaseRadio.setEnabled(enabled);
        msExLogRadio.setEnabled(enabled);
        msExVssFullRadio.setEnabled(enabled);
        msExVssIncrementalRadio.setEnabled(enabled);
        msSqlDifferentialRadio.setEnabled(enabled);
        msSqlFullRadio.setEnabled(enabled);
        msSqlIncrementalRadio.setEnabled(enabled);
        oracleDatabaseRadio.setEnabled(enabled);
        oracleArchivedLogRadio.setEnabled(enabled);
        shadowProtectDifferentialRadio.setEnabled(enabled);
        shadowProtectFullRadio.setEnabled(enabled);
        shadowProtectIncrementalRadio.setEnabled(enabled);
        vmwarePowerOffRadio.setEnabled(enabled);
        vmwareSkipRadio.setEnabled(enabled);
    }

    /**
     * Initializes the components.
     *
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Creates every component before any layout step, so later steps can add radios to the
        // shared group and the sub-panels in any order.
        backupTypeButtonGroup = new ButtonGroup();
        jBackupTypePanel = new JPanel();
        backupSetTypeLabel = new JIxdariaTextLabel();
        jBackupTypeCPanel = new JPanel();
        fileLabel = new JIxdariaTextLabel();
        lotusNotesLabel = new JIxdariaTextLabel();
        jLotusDominoPanel = new JPanel();
        lotusDatabaseRadio = new JIxdariaRadioButton();
        lotusLogRadio = new JIxdariaRadioButton();
        jMSExPanel = new JPanel();
        msExDatabaseRadio = new JIxdariaRadioButton();
        msExLogRadio = new JIxdariaRadioButton();
        msExMailboxLabel = new JIxdariaTextLabel();
        jMSSQLPanel = new JPanel();
        msSqlFullRadio = new JIxdariaRadioButton();
        msSqlDifferentialRadio = new JIxdariaRadioButton();
        msSqlIncrementalRadio = new JIxdariaRadioButton();
        mySqlLabel = new JIxdariaTextLabel();
        jOraclePanel = new JPanel();
        oracleDatabaseRadio = new JIxdariaRadioButton();
        oracleArchivedLogRadio = new JIxdariaRadioButton();
        systemStateLabel = new JIxdariaTextLabel();
        jShadowProtectPanel = new JPanel();
        shadowProtectFullRadio = new JIxdariaRadioButton();
        shadowProtectDifferentialRadio = new JIxdariaRadioButton();
        shadowProtectIncrementalRadio = new JIxdariaRadioButton();
        windowsSystemBackupLabel = new JIxdariaTextLabel();
        jMSExVSSPanel = new JPanel();
        msExVssFullRadio = new JIxdariaRadioButton();
        msExVssIncrementalRadio = new JIxdariaRadioButton();
        msVirtualizationLabel = new JIxdariaTextLabel();
        vmwareLabel = new JIxdariaTextLabel();
        jVMwarePanel = new JPanel();
        vmwarePowerOffRadio = new JIxdariaRadioButton();
        vmwareSkipRadio = new JIxdariaRadioButton();

        // Transparent at both levels, so whatever is painted behind this panel shows through it.
        setOpaque(false);
        setLayout(new BorderLayout());

        jBackupTypePanel.setOpaque(false);
        jBackupTypePanel.setLayout(new BorderLayout());

        // Built-in heading text, replaced by the localized message when the owner constructor is
        // used.
        backupSetTypeLabel.setText("Backup set type");
        jBackupTypePanel.add(backupSetTypeLabel, BorderLayout.NORTH);

        jBackupTypeCPanel.setOpaque(false);
        // One column, where each row index from 0 to 14 holds one backup set type variant; all
        // rows fill horizontally and share the width.
        jBackupTypeCPanel.setLayout(new GridBagLayout());

        // The negative top inset moves plain-label text up two pixels, while the radio panels
        // below use a three-pixel top gap.
        fileLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        fileLabel.setText("File");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(fileLabel, gridBagConstraints);

        lotusNotesLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        lotusNotesLabel.setText("Database (notes.ini, Databases, Files)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(lotusNotesLabel, gridBagConstraints);

        jLotusDominoPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jLotusDominoPanel.setOpaque(false);
        // One column with any number of rows and a three-pixel vertical gap between radios.
        jLotusDominoPanel.setLayout(new GridLayout(0, 1, 0, 3));

        // Each radio joins the shared group before it is added to its panel; its action command is
        // the code getBackupType returns unless the backup set relabels it.
        backupTypeButtonGroup.add(lotusDatabaseRadio);
        lotusDatabaseRadio.setText("Database (notes.ini, Databases, Files, Transaction Logs)");
        lotusDatabaseRadio.setActionCommand("DATABASE");
        jLotusDominoPanel.add(lotusDatabaseRadio);

        backupTypeButtonGroup.add(lotusLogRadio);
        lotusLogRadio.setText("Transaction Log");
        lotusLogRadio.setActionCommand("LOG");
        jLotusDominoPanel.add(lotusLogRadio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(jLotusDominoPanel, gridBagConstraints);

        jMSExPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jMSExPanel.setOpaque(false);
        jMSExPanel.setLayout(new GridLayout(0, 1, 0, 3));

        backupTypeButtonGroup.add(msExDatabaseRadio);
        msExDatabaseRadio.setText("Database");
        msExDatabaseRadio.setActionCommand("DATABASE");
        jMSExPanel.add(msExDatabaseRadio);

        backupTypeButtonGroup.add(msExLogRadio);
        msExLogRadio.setText("Log File");
        msExLogRadio.setActionCommand("LOG");
        jMSExPanel.add(msExLogRadio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(jMSExPanel, gridBagConstraints);

        msExMailboxLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        msExMailboxLabel.setText("Microsoft Exchange Mailbox");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(msExMailboxLabel, gridBagConstraints);

        jMSSQLPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jMSSQLPanel.setOpaque(false);
        // The three SQL radios use the north, center and south positions, with a three-pixel
        // vertical gap.
        jMSSQLPanel.setLayout(new BorderLayout(0, 3));

        backupTypeButtonGroup.add(msSqlFullRadio);
        msSqlFullRadio.setText("Database - Full");
        msSqlFullRadio.setActionCommand("DATABASE");
        jMSSQLPanel.add(msSqlFullRadio, BorderLayout.NORTH);

        backupTypeButtonGroup.add(msSqlDifferentialRadio);
        msSqlDifferentialRadio.setText("Database - Differential");
        msSqlDifferentialRadio.setActionCommand("DIFFERENTIAL");
        jMSSQLPanel.add(msSqlDifferentialRadio, BorderLayout.CENTER);

        backupTypeButtonGroup.add(msSqlIncrementalRadio);
        msSqlIncrementalRadio.setText("Database - Incremental");
        msSqlIncrementalRadio.setActionCommand("INCREMENTAL");
        jMSSQLPanel.add(msSqlIncrementalRadio, BorderLayout.SOUTH);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // This row fills both directions, unlike the other rows, which fill only horizontally.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(jMSSQLPanel, gridBagConstraints);

        mySqlLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        mySqlLabel.setText("Database");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(mySqlLabel, gridBagConstraints);

        jOraclePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jOraclePanel.setOpaque(false);
        jOraclePanel.setLayout(new GridLayout(0, 1, 0, 3));

        backupTypeButtonGroup.add(oracleDatabaseRadio);
        oracleDatabaseRadio.setText("Database (Tablespaces, Control & Init File, Archived Logs)");
        oracleDatabaseRadio.setActionCommand("DATABASE");
        jOraclePanel.add(oracleDatabaseRadio);

        backupTypeButtonGroup.add(oracleArchivedLogRadio);
        oracleArchivedLogRadio.setText("Archived Log");
        oracleArchivedLogRadio.setActionCommand("LOG");
        jOraclePanel.add(oracleArchivedLogRadio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(jOraclePanel, gridBagConstraints);

        systemStateLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        systemStateLabel.setText("System State");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(systemStateLabel, gridBagConstraints);

        jShadowProtectPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jShadowProtectPanel.setOpaque(false);
        jShadowProtectPanel.setLayout(new GridLayout(0, 1, 0, 3));

        backupTypeButtonGroup.add(shadowProtectFullRadio);
        shadowProtectFullRadio.setText("Volume - Complete");
        shadowProtectFullRadio.setActionCommand("DATABASE");
        jShadowProtectPanel.add(shadowProtectFullRadio);

        backupTypeButtonGroup.add(shadowProtectDifferentialRadio);
        shadowProtectDifferentialRadio.setText("Volume - Differential");
        shadowProtectDifferentialRadio.setActionCommand("DIFFERENTIAL");
        jShadowProtectPanel.add(shadowProtectDifferentialRadio);

        backupTypeButtonGroup.add(shadowProtectIncrementalRadio);
        shadowProtectIncrementalRadio.setText("Volume - Incremental");
        shadowProtectIncrementalRadio.setActionCommand("LOG");
        jShadowProtectPanel.add(shadowProtectIncrementalRadio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(jShadowProtectPanel, gridBagConstraints);

        windowsSystemBackupLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        windowsSystemBackupLabel.setText("Volume");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(windowsSystemBackupLabel, gridBagConstraints);

        jMSExVSSPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jMSExVSSPanel.setOpaque(false);
        // A grid-bag layout here keeps both radios anchored to the leading edge instead of
        // stretching them across the width.
        jMSExVSSPanel.setLayout(new GridBagLayout());

        backupTypeButtonGroup.add(msExVssFullRadio);
        msExVssFullRadio.setText("Full");
        msExVssFullRadio.setActionCommand("DATABASE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        // With no explicit cell, this first component goes into the first cell of the still empty
        // panel.
        jMSExVSSPanel.add(msExVssFullRadio, gridBagConstraints);

        backupTypeButtonGroup.add(msExVssIncrementalRadio);
        msExVssIncrementalRadio.setText("Incremental");
        msExVssIncrementalRadio.setActionCommand("LOG");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Placed at row 2 below the full radio, with a three-pixel top inset that gives the same
        // spacing as the grid-layout panels.
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jMSExVSSPanel.add(msExVssIncrementalRadio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(jMSExVSSPanel, gridBagConstraints);

        msVirtualizationLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        msVirtualizationLabel.setText("Virtual Machine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(msVirtualizationLabel, gridBagConstraints);

        vmwareLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
        vmwareLabel.setText("Virtual Machine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(vmwareLabel, gridBagConstraints);

        jVMwarePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jVMwarePanel.setOpaque(false);
        jVMwarePanel.setLayout(new GridLayout(0, 1, 0, 3));

        backupTypeButtonGroup.add(vmwarePowerOffRadio);
        vmwarePowerOffRadio.setText("Virtual Machine (Shut down and back up when powered on)");
        // "POWEROFF" is what getBackupType returns for this radio; applyBackupSet selects it for
        // any type code other than "SKIP".
        vmwarePowerOffRadio.setActionCommand("POWEROFF");
        jVMwarePanel.add(vmwarePowerOffRadio);

        backupTypeButtonGroup.add(vmwareSkipRadio);
        vmwareSkipRadio.setText("Virtual Machine (Skip backup when powered on)");
        vmwareSkipRadio.setActionCommand("SKIP");
        jVMwarePanel.add(vmwareSkipRadio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jBackupTypeCPanel.add(jVMwarePanel, gridBagConstraints);

        // The heading sits at the top of the inner panel and the type rows fill the centre beneath
        // it.
        jBackupTypePanel.add(jBackupTypeCPanel, BorderLayout.CENTER);

        add(jBackupTypePanel, BorderLayout.CENTER);
    }//GEN-END:initComponents

    // Accessors used by JBackupTypePanelClosure
    static UiContext getUiContext(JBackupTypePanel panel)
    {
        // Returns null when the panel was built with the no-argument constructor.
        return panel.uiContext;
    }

    static Color getSectionColor(JBackupTypePanel panel)
    {
        return panel.sectionColor;
    }

    /**
     * Gives the listener the same radio that applyBackupSet selects when the working directory is
     * selected.
     */
    static JIxdariaRadioButton getShadowProtectFullRadio(JBackupTypePanel panel)
    {
        return panel.shadowProtectFullRadio;
    }
}
