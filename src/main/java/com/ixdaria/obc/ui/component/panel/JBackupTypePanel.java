/*
 * Shows the backup-type choice for one backup source, either as a plain label or as a group of
 * radio buttons. showBackupType first hides every row, then reveals the row that matches the
 * source name and preselects a button from the stored type. getBackupType reads the chosen
 * button's action command back, but only while some radio group is visible. Every radio button in
 * every group belongs to one ButtonGroup, so at most one can be selected across the whole panel.
 * One source can force a full backup; for it, a shared item listener is attached to its non-full
 * buttons.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JBackupTypePanel
  extends JDefaultTitledLineBorderPanel
{
  protected static final Icon buTypeTitleIcon = new ImageIcon(JBackupTypePanel.class.getResource("/images/subtitle_bktype.png"));
  /**
   * Read only by showBackupType. While it is null, the forced-full check is skipped and the stored
   * type decides the selection.
   */
  protected BackupSet backupConfig = null;
  BorderLayout thisBorderLayout = new BorderLayout();
  JPanel jThisCPanel = new JPanel();
  GridBagLayout jThisCPanelGridBagLayout = new GridBagLayout();
  JIxdariaLabel jFileLabel = new JIxdariaLabel(Messages.messages
          .getMessage("BTYPE_FILE"));
  JIxdariaLabel jLotusNotesLabel = new JIxdariaLabel(
          Messages.messages.getMessage("BTYPE_LOTUS_NOTES_DB"));
  JPanel jLotusDominoPanel = new JPanel();
  JPanel jMSExPanel = new JPanel();
  JIxdariaLabel jMSExMailLabel = new JIxdariaLabel(
          Messages.messages.getMessage("MS_EXCHANGE_MAILBOX"));
  JPanel jMSSQLPanel = new JPanel();
  JIxdariaLabel jMySQLLabel = new JIxdariaLabel(
          Messages.messages.getMessage("BTYPE_MYSQL_DB"));
  JPanel jOraclePanel = new JPanel();
  JIxdariaLabel jSysStateLabel = new JIxdariaLabel(
          Messages.messages.getMessage("BTYPE_SYSSTATE"));
  JPanel jShadowProtectPanel = new JPanel();
  JIxdariaLabel jWinServer2008Label = new JIxdariaLabel(
          Messages.messages.getMessage("BTYPE_MSWIN_SYSTEM"));
  GridLayout LotusDominoPanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jLotusDominoDBRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_LOTUS_DOMINO_DB"));
  JIxdariaRadioButtonPanel jLotusDominoLogRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_LOTUS_DOMINO_LOG"));
  GridLayout MSExPanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jMSExDBRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSEX_FULL"));
  JIxdariaRadioButtonPanel jMSExLogRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSEX_INCREMENTAL"));
  GridLayout MSSQLPanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jMSSQLFullRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSSQL_FULL"));
  JIxdariaRadioButtonPanel jMSSQLDiffRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSSQL_DIFF"));
  JIxdariaRadioButtonPanel jMSSQLLogRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSSQL_LOG"));
  GridLayout OraclePanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jOracleDBRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_ORACLE_DB"));
  JIxdariaRadioButtonPanel jOracleLogRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_ORACLE_LOG"));
  GridLayout ShadowProtectPanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jShadowProtectFullRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_SHADOW_PROTECT_FULL"));
  JIxdariaRadioButtonPanel jShadowProtectDiffRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_SHADOW_PROTECT_DIFF"));
  JIxdariaRadioButtonPanel jShadowProtectIncrementRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_SHADOW_PROTECT_INCREMENT"));
  /**
   * Created on first need, then reused. showBackupType removes it from both buttons before it may
   * add it again, so it is never registered twice on the same button.
   */
  private ItemListener shadowProtectBackupTypeListener;
  JPanel jMSExVSSPanel = new JPanel();
  GridLayout MSExVSSPanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jMSExVSSFullRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSEX_VSS_FULL"));
  JIxdariaRadioButtonPanel jMSExVSSCopyRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSEX_VSS_COPY"));
  JIxdariaRadioButtonPanel jMSExVSSIncrementRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSEX_VSS_INCREMENTAL"));
  JIxdariaRadioButtonPanel jMSExVSSDifferentialRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_MSEX_VSS_DIFFERENTIAL"));
  JIxdariaLabel jMSVMLabel = new JIxdariaLabel(
          Messages.messages.getMessage("BTYPE_MSVM_VM"));
  JIxdariaLabel jVMwareLabel = new JIxdariaLabel(
          Messages.messages.getMessage("BTYPE_VMWARE_VM"));
  JPanel jVMwarePanel = new JPanel();
  GridLayout VMwarePanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jVMwarePowerOffRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_VMWARE_VM") + " ("
                  + Messages.messages.getMessage("BTYPE_VMWARE_VM_POWER_OFF") + ")");
  JIxdariaRadioButtonPanel jVMwareSkipRadioButton = new JIxdariaRadioButtonPanel(
          Messages.messages.getMessage("BTYPE_VMWARE_VM") + " (" +
                  Messages.messages.getMessage("BTYPE_VMWARE_VM_SKIP") + ")");
  /**
   * One group spans all seven button panels. Selecting a button in one panel clears any selection
   * in another. Buttons in hidden panels stay in the group and can keep a selection.
   */
  ButtonGroup typeButtonGroup = new ButtonGroup();

  /**
   * borderType is passed straight to the superclass. Any exception from initLayout is printed and
   * swallowed, so the panel may be left only partly built.
   */
  public JBackupTypePanel(int borderType)
  {
    super(Messages.messages.getMessage("BACKUP"), buTypeTitleIcon, borderType);

    try
    {
      initLayout();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void initLayout()
  {
    setLayout(this.thisBorderLayout);
    this.jThisCPanel.setLayout(this.jThisCPanelGridBagLayout);
    // Empty insets of 2 top, 20 left, 10 bottom and 20 right around the stacked rows.
    this.jThisCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
    this.jThisCPanel.setOpaque(false);
    this.jLotusDominoPanel.setLayout(this.LotusDominoPanelGridLayout);
    this.jMSExPanel.setLayout(this.MSExPanelGridLayout);
    this.jMSSQLPanel.setLayout(this.MSSQLPanelGridLayout);
    this.jOraclePanel.setLayout(this.OraclePanelGridLayout);
    this.jShadowProtectPanel.setLayout(this.ShadowProtectPanelGridLayout);
    this.jMSExVSSPanel.setLayout(this.MSExVSSPanelGridLayout);
    this.jVMwarePanel.setLayout(this.VMwarePanelGridLayout);
    this.jLotusDominoPanel.setOpaque(false);
    this.jMSExPanel.setOpaque(false);
    this.jMSSQLPanel.setOpaque(false);
    this.jOraclePanel.setOpaque(false);
    this.jShadowProtectPanel.setOpaque(false);
    this.jMSExVSSPanel.setOpaque(false);
    this.jVMwarePanel.setOpaque(false);
    // The action commands are the strings getBackupType returns and showBackupType compares
    // against. "DATABASE" marks a full backup and "LOG" marks log or incremental. "DIFFERENTIAL",
    // "COPY", "POWEROFF" and "SKIP" cover the rest. Renaming one on only one side breaks the round
    // trip.
    this.jLotusDominoDBRadioButton.setActionCommand("DATABASE");
    this.jLotusDominoLogRadioButton.setActionCommand("LOG");
    this.jMSExDBRadioButton.setActionCommand("DATABASE");
    this.jMSExLogRadioButton.setActionCommand("LOG");
    this.jMSSQLFullRadioButton.setActionCommand("DATABASE");
    this.jMSSQLDiffRadioButton.setActionCommand("DIFFERENTIAL");
    this.jMSSQLLogRadioButton.setActionCommand("LOG");
    this.jOracleDBRadioButton.setActionCommand("DATABASE");
    this.jOracleLogRadioButton.setActionCommand("LOG");
    this.jShadowProtectFullRadioButton.setActionCommand("DATABASE");
    this.jShadowProtectDiffRadioButton.setActionCommand("DIFFERENTIAL");
    this.jShadowProtectIncrementRadioButton.setActionCommand("LOG");
    this.jMSExVSSFullRadioButton.setActionCommand("DATABASE");
    this.jMSExVSSCopyRadioButton.setActionCommand("COPY");
    this.jMSExVSSIncrementRadioButton.setActionCommand("LOG");
    this.jMSExVSSDifferentialRadioButton.setActionCommand("DIFFERENTIAL");
    this.jVMwarePowerOffRadioButton.setActionCommand("POWEROFF");
    this.jVMwareSkipRadioButton.setActionCommand("SKIP");
    // Placed at North so the content panel keeps its preferred height instead of stretching to
    // fill the border panel.
    add(this.jThisCPanel, "North");
    // Every row uses one column, gridy rows 0 to 14, weightx 1, anchor 10 (CENTER) and fill 2
    // (HORIZONTAL). GridBagLayout skips invisible components, so hidden rows collapse and only the
    // shown row takes space.
    this.jThisCPanel.add(this.jFileLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jLotusNotesLabel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jLotusDominoPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jLotusDominoPanel.add(this.jLotusDominoDBRadioButton);
    this.jThisCPanel.add(this.jMSExPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jMSExPanel.add(this.jMSExDBRadioButton);
    this.jMSExPanel.add(this.jMSExLogRadioButton);
    this.jThisCPanel.add(this.jMSExMailLabel, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jMSSQLPanel, new GridBagConstraints(0, 5, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jMSSQLPanel.add(this.jMSSQLFullRadioButton);
    this.jMSSQLPanel.add(this.jMSSQLDiffRadioButton);
    this.jMSSQLPanel.add(this.jMSSQLLogRadioButton);
    this.jThisCPanel.add(this.jMySQLLabel, new GridBagConstraints(0, 6, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    // 8 - 1 evaluates to row 7. The following expressions give rows 8 to 14, so the gridy values
    // stay contiguous after row 6.
    this.jThisCPanel.add(this.jOraclePanel, new GridBagConstraints(0, 8 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jOraclePanel.add(this.jOracleDBRadioButton);
    this.jOraclePanel.add(this.jOracleLogRadioButton);
    this.jThisCPanel.add(this.jSysStateLabel, new GridBagConstraints(0, 9 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jShadowProtectPanel, new GridBagConstraints(0, 10 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jWinServer2008Label, new GridBagConstraints(0, 11 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jMSExVSSPanel, new GridBagConstraints(0, 12 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jMSVMLabel, new GridBagConstraints(0, 13 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jVMwareLabel, new GridBagConstraints(0, 14 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.jThisCPanel.add(this.jVMwarePanel, new GridBagConstraints(0, 15 - 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    // In each single-column GridLayout, buttons stack top to bottom in the order added. The Lotus
    // Domino log button is added last but still lands below its database button.
    this.jShadowProtectPanel.add(this.jShadowProtectFullRadioButton);
    this.jShadowProtectPanel.add(this.jShadowProtectDiffRadioButton);
    this.jShadowProtectPanel.add(this.jShadowProtectIncrementRadioButton);
    this.jMSExVSSPanel.add(this.jMSExVSSFullRadioButton);
    this.jMSExVSSPanel.add(this.jMSExVSSCopyRadioButton);
    this.jMSExVSSPanel.add(this.jMSExVSSIncrementRadioButton);
    this.jMSExVSSPanel.add(this.jMSExVSSDifferentialRadioButton);
    this.jVMwarePanel.add(this.jVMwarePowerOffRadioButton);
    this.jVMwarePanel.add(this.jVMwareSkipRadioButton);
    this.jLotusDominoPanel.add(this.jLotusDominoLogRadioButton);
    // The group holds the inner radio button of each wrapper panel. Its getSelection is therefore
    // what getBackupType reads.
    this.typeButtonGroup.add(this.jLotusDominoDBRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jLotusDominoLogRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSExDBRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSExLogRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSSQLFullRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSSQLDiffRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSSQLLogRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jOracleDBRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jOracleLogRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jShadowProtectFullRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jShadowProtectDiffRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jShadowProtectIncrementRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSExVSSFullRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSExVSSCopyRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSExVSSIncrementRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jMSExVSSDifferentialRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jVMwarePowerOffRadioButton.getRadioButton());
    this.typeButtonGroup.add(this.jVMwareSkipRadioButton.getRadioButton());
  }

  /**
   * Returns "" when only a label row is shown, meaning a source with no choice, or when no button
   * is selected. Otherwise it returns the selected button's action command. For example, with
   * jMSSQLPanel visible and its differential button selected, it returns "DIFFERENTIAL". Checking
   * visibility first matters because the group keeps a selection from an earlier call. Without the
   * check, a label-only source would return that earlier type.
   */
  public String getBackupType()
  {
    String buType = "";

    if ((this.jLotusDominoPanel.isVisible()) || (this.jMSExPanel.isVisible()) ||
            (this.jMSSQLPanel.isVisible()) || (this.jOraclePanel.isVisible()) ||
            (this.jShadowProtectPanel.isVisible()) ||
            (this.jMSExVSSPanel.isVisible()) || (this.jVMwarePanel.isVisible()))
    {
      ButtonModel buttonModel = this.typeButtonGroup.getSelection();
      // Null until some button has been selected, for example before the first call that shows a
      // radio group.
      if (buttonModel != null)
      {
        buType = buttonModel.getActionCommand();
      }

    }

    return buType;
  }

  /**
   * backupSourceName picks the row. backupSourceType matters only for the Exchange server and
   * VMware branches, and backupType picks the preselected button. Each comparison puts the
   * constant first, so null arguments are accepted. A null or unknown backupType selects the
   * panel's first, full-style button. An unknown source name shows the file label.
   */
  public void showBackupType(String backupSourceName, String backupSourceType, String backupType)
  {
    // Hiding every row first leaves exactly one row visible after each call. Without it, the row
    // from a previous source would stay on screen.
    this.jFileLabel.setVisible(false);
    this.jLotusDominoPanel.setVisible(false);
    this.jLotusNotesLabel.setVisible(false);
    this.jMSExMailLabel.setVisible(false);
    this.jMSExPanel.setVisible(false);
    this.jMSSQLPanel.setVisible(false);
    this.jMySQLLabel.setVisible(false);
    this.jOraclePanel.setVisible(false);
    this.jSysStateLabel.setVisible(false);
    this.jShadowProtectPanel.setVisible(false);
    this.jWinServer2008Label.setVisible(false);
    this.jMSExVSSPanel.setVisible(false);
    this.jMSVMLabel.setVisible(false);
    this.jVMwareLabel.setVisible(false);
    this.jVMwarePanel.setVisible(false);

    if ("FILE".equals(backupSourceName))
    {
      this.jFileLabel.setVisible(true);
    }
    else if ("Lotus Domino".equals(backupSourceName))
    {
      this.jLotusDominoPanel.setVisible(true);
      if ("LOG".equals(backupType))
      {
        this.jLotusDominoLogRadioButton.setSelected(true);
      }
      else
      {
        this.jLotusDominoDBRadioButton.setSelected(true);
      }
    }
    else if ("Lotus Notes".equals(backupSourceName))
    {
      this.jLotusNotesLabel.setVisible(true);
    }
    else if (("Microsoft Exchange Mail".equals(backupSourceName)) || ("Microsoft Exchange Mail (MAPI)".equals(backupSourceName)))
    {
      this.jMSExMailLabel.setVisible(true);
    }
    else if ("Microsoft Exchange Server".equals(backupSourceName))
    {
      // The answer decides between the four-button jMSExVSSPanel and the two-button jMSExPanel.
      // Each has its own mapping of stored type to button.
      if (MSExchangeBackupManager.isExchangeVSSType(backupSourceType))
      {
        this.jMSExVSSPanel.setVisible(true);
        if ("LOG".equals(backupType))
        {
          this.jMSExVSSIncrementRadioButton.setSelected(true);
        }
        else if ("DIFFERENTIAL".equals(backupType))
        {
          this.jMSExVSSDifferentialRadioButton.setSelected(true);
        }
        else if ("COPY".equals(backupType))
        {
          this.jMSExVSSCopyRadioButton.setSelected(true);
        }
        else
        {
          this.jMSExVSSFullRadioButton.setSelected(true);
        }
      }
      else
      {
        this.jMSExPanel.setVisible(true);
        if ("LOG".equals(backupType))
        {
          this.jMSExLogRadioButton.setSelected(true);
        }
        else
        {
          this.jMSExDBRadioButton.setSelected(true);
        }
      }
    }
    else if ("Microsoft SQL Server".equals(backupSourceName))
    {
      this.jMSSQLPanel.setVisible(true);
      if ("DIFFERENTIAL".equals(backupType))
      {
        this.jMSSQLDiffRadioButton.setSelected(true);
      }
      else if ("LOG".equals(backupType))
      {
        this.jMSSQLLogRadioButton.setSelected(true);
      }
      else
      {
        this.jMSSQLFullRadioButton.setSelected(true);
      }
    }
    else if ("MySQL".equals(backupSourceName))
    {
      this.jMySQLLabel.setVisible(true);
    }
    else if ("Oracle Database Server".equals(backupSourceName))
    {
      this.jOraclePanel.setVisible(true);
      if ("LOG".equals(backupType))
      {
        this.jOracleLogRadioButton.setSelected(true);
      }
      else
      {
        this.jOracleDBRadioButton.setSelected(true);
      }
    }
    else if ("System State".equals(backupSourceName))
    {
      this.jSysStateLabel.setVisible(true);
    }
    else if ("ShadowProtect Bare Metal".equals(backupSourceName))
    {
      this.jShadowProtectPanel.setVisible(true);
      // Detaching here means the listener stays attached only when full is forced again below. It
      // also prevents the listener being added twice after repeated calls.
      if (this.shadowProtectBackupTypeListener != null)
      {
        this.jShadowProtectDiffRadioButton.removeItemListener(this.shadowProtectBackupTypeListener);
        this.jShadowProtectIncrementRadioButton.removeItemListener(this.shadowProtectBackupTypeListener);
      }

      // full backup is forced; choosing another type is watched by the listener
      if ((this.backupConfig != null) && (this.backupConfig.isFullBackupRequired(this.backupConfig.getId())))
      {
        // In the forced case the stored backupType is ignored. Full is selected while the listener
        // is still detached, so the deselection events this causes on the other two buttons are
        // not seen by the listener.
        this.jShadowProtectFullRadioButton.setSelected(true);

        if (this.shadowProtectBackupTypeListener == null)
        {
          this.shadowProtectBackupTypeListener = new BackupTypeListener(this);
        }
        this.jShadowProtectDiffRadioButton.addItemListener(this.shadowProtectBackupTypeListener);
        this.jShadowProtectIncrementRadioButton.addItemListener(this.shadowProtectBackupTypeListener);
      }
      else if ("DIFFERENTIAL".equals(backupType))
      {
        this.jShadowProtectDiffRadioButton.setSelected(true);
      }
      else if ("LOG".equals(backupType))
      {
        this.jShadowProtectIncrementRadioButton.setSelected(true);
      }
      else
      {
        this.jShadowProtectFullRadioButton.setSelected(true);
      }
    }
    else if ("Microsoft Windows System Backup".equals(backupSourceName))
    {
      this.jWinServer2008Label.setVisible(true);
    }
    else if ("Microsoft Windows Virtualization".equals(backupSourceName))
    {
      this.jMSVMLabel.setVisible(true);
    }
    else if ("VMware Virtualization".equals(backupSourceName))
    {
      int idx = 0;
      try
      {
        // The host type's ordinal indexes VMHost.SNAPSHOT_SUPPORTED. An unknown type string makes
        // getInstance throw.
        idx = VMHost.Type.getInstance(backupSourceType).ordinal();
      }
      catch (InvalidVMHostTypeException e)
      {
        // On an unrecognised type the entry at index 0 decides between the label and the button
        // panel.
        idx = 0;
      }

      // If the entry is true, only the label is shown and getBackupType returns "". If false, the
      // panel is shown with SKIP or POWEROFF preselected, and POWEROFF is the default for any
      // other stored type.
      if (VMHost.SNAPSHOT_SUPPORTED[idx])
      {
        this.jVMwareLabel.setVisible(true);
      }
      else
      {
        this.jVMwarePanel.setVisible(true);
        if ("SKIP".equals(backupType))
        {
          this.jVMwareSkipRadioButton.setSelected(true);
        }
        else
        {
          this.jVMwarePowerOffRadioButton.setSelected(true);
        }
      }
    }
    else
    {
      // Any name not matched above, null included, falls back to the file label.
      this.jFileLabel.setVisible(true);
    }
  }

  /**
   * Enables or disables every component inside the content panel through DialogUtil.setEnabledAll.
   * The panel's own enabled state is left as it is.
   */
  public void setEnabled(boolean enable)
  {
    DialogUtil.setEnabledAll(this.jThisCPanel, enable);
  }
}
