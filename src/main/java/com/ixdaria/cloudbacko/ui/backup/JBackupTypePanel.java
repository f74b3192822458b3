/*
 * Swing panel that shows which backup types can be chosen for one backup set. The constructor runs
 * buildLayout, which builds every label and radio-button sub-panel at once and stacks them in one
 * GridBag column; all radio buttons share a single ButtonGroup. setBackupSet then hides every row
 * and shows the row that matches the set's type string. It picks a button from the backupType
 * argument and may relabel the buttons from the set's backup type options. getSelectedType reads
 * the choice back, updateText reapplies localized texts, and setEnabled passes the enabled state
 * down to the radio buttons.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;

public class JBackupTypePanel extends JPanel {

	/**
	 * Created lazily on the first ShadowProtect set with a selected working directory and then
	 * kept. Because the same instance is reused, the removal in showPanelForType can detach it
	 * before it is attached again, so it is never registered twice on a button.
	 */
	private ItemListener shadowProtectBackupTypeListener;

	/**
	 * One group spans the buttons of every sub-panel. Selecting a button in the visible panel
	 * therefore deselects whatever was chosen in a hidden one, and getSelection always reflects
	 * the choice that showPanelForType made last.
	 */
	private ButtonGroup backupTypeButtonGroup;
	private JIxdariaTextLabel backupSetTypeLabel;
	private JIxdariaTextLabel cloudFileLabel;
	private JIxdariaTextLabel systemStateLabel;
	private JIxdariaTextLabel windowsSystemBackupLabel;
	private JIxdariaTextLabel msExchangeMailboxLabel;
	private JIxdariaTextLabel office365Label;
	private JIxdariaTextLabel msVirtualMachineLabel;
	private JIxdariaTextLabel vmwareLabel;
	private JIxdariaTextLabel fileLabel;
	private JIxdariaTextLabel mySqlLabel;
	private JIxdariaTextLabel lotusNotesLabel;
	private JPanel jBackupTypeCPanel;
	private JPanel jBackupTypePanel;
	private JIxdariaRadioButton lotusDominoDatabaseButton;
	private JIxdariaRadioButton lotusDominoLogButton;
	private JPanel jLotusDominoPanel;
	private JIxdariaRadioButton msExchangeDatabaseButton;
	private JIxdariaRadioButton msExchangeLogButton;
	private JPanel jMSExPanel;
	private JPanel jMSExVSSPanel;
	private JIxdariaRadioButton msExchangeVssFullButton;
	private JIxdariaRadioButton msExchangeVssIncrementalButton;
	private JPanel jMSSQLPanel;
	private JPanel jOraclePanel;
	private JIxdariaRadioButton oracleDatabaseButton;
	private JIxdariaRadioButton oracleArchivedLogButton;
	/**
	 * Package-private, unlike the other buttons.
	 */
	JIxdariaRadioButton shadowProtectFullButton;
	private JIxdariaRadioButton shadowProtectDifferentialButton;
	private JIxdariaRadioButton shadowProtectIncrementalButton;
	private JPanel jShadowProtectPanel;
	private JPanel jVMwarePanel;
	private JIxdariaRadioButton vmwareSkipButton;
	private JIxdariaRadioButton vmwarePowerOffButton;
	private JIxdariaRadioButton msSqlFullButton;
	private JIxdariaRadioButton msSqlDifferentialButton;
	private JIxdariaRadioButton msSqlIncrementalButton;

	/**
	 * Read only by the ShadowProtect listener, to push a status update; the no-argument
	 * constructor leaves it unset.
	 */
	MainController owner;

	/**
	 * Stored by setSectionColor but not read anywhere in this class.
	 */
	Color sectionColor;

	/**
	 * The ShadowProtect listener reads this field each time it fires. A later setBackupSet call
	 * therefore changes which set receives the chosen type, even though the listener itself was
	 * created earlier.
	 */
	private BackupSet backupSet;

	/**
	 * Only builds the components. It skips updateText and selects no button, so texts keep their
	 * built-in English defaults and getSelection can return null.
	 */
	public JBackupTypePanel() {
		buildLayout();
	}

	public JBackupTypePanel(MainController o) {
		owner = o;
		initialize();
		// Gives the shared group an initial selection before any backup set is shown.
		lotusDominoDatabaseButton.setSelected(true);
	}

	/**
	 * An exception is printed and swallowed. If buildLayout fails partway, later fields stay null
	 * and the next method that touches them will fail.
	 */
	private void initialize() {
		try {
			buildLayout();
			this.updateText();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the headings, the single-line labels and the ShadowProtect and VMware buttons are
	 * localized here; the other buttons keep their text from buildLayout or from the backup set's
	 * options. Calling this after setBackupSet puts the localized ShadowProtect texts back in
	 * place of any option labels.
	 */
	public void updateText() {
		backupSetTypeLabel.setText(Messages.messages.getMessage("BACKUP_SET_TYPE"));
		fileLabel.setText(Messages.messages.getMessage("BTYPE_FILE"));
		cloudFileLabel.setText(Messages.messages.getMessage("CLOUD_FILE"));
		msExchangeMailboxLabel.setText(Messages.messages.getMessage("BTYPE_MS_EXCHANGE_MAILBOX"));
		office365Label.setText(Messages.messages.getMessage("OFFICE365_EXCHANGE_ONLINE"));
		systemStateLabel.setText(Messages.messages.getMessage("BTYPE_SYSSTATE"));
		shadowProtectFullButton.setText(ObcRes.messages.getMessage("BTYPE_SHADOW_PROTECT_FULL"));
		shadowProtectDifferentialButton.setText(ObcRes.messages.getMessage("BTYPE_SHADOW_PROTECT_DIFF"));
		shadowProtectIncrementalButton.setText(ObcRes.messages.getMessage("BTYPE_SHADOW_PROTECT_INCREMENT"));
		windowsSystemBackupLabel.setText(Messages.messages.getMessage("BTYPE_MSWIN_SYSTEM"));
		msVirtualMachineLabel.setText(Messages.messages.getMessage("BTYPE_MSVM_VM"));
		vmwareLabel.setText(Messages.messages.getMessage("BTYPE_VMWARE_VM"));
		vmwarePowerOffButton.setText(ObcRes.messages.getMessage("BTYPE_VMWARE_VM_POWER_OFF"));
		vmwareSkipButton.setText(ObcRes.messages.getMessage("BTYPE_VMWARE_VM_SKIP"));
	}

	/**
	 * Checked in a fixed order. The label-only types that carry a key (Lotus Notes, MySQL) come
	 * first and return the label's name, which showPanelForType sets from the single option's key.
	 * Any visible button panel returns the selected button's action command; for example, MS SQL
	 * with the differential button selected returns "DIFFERENTIAL" unless an option key replaced
	 * it. Every other type, such as FILE or System State, falls through to the empty string.
	 */
	public String getSelectedType() {
		if (lotusNotesLabel.isVisible()) {
			return lotusNotesLabel.getName();
		} else if (mySqlLabel.isVisible()) {
			return mySqlLabel.getName();
		} else if (jLotusDominoPanel.isVisible() || jMSExPanel.isVisible() || jMSSQLPanel.isVisible() || jOraclePanel.isVisible()
				|| jShadowProtectPanel.isVisible() || jMSExVSSPanel.isVisible() || jVMwarePanel.isVisible()
		) {
			// Null when no button in the shared group has ever been selected, which can happen
			// after the no-argument constructor.
			ButtonModel buttonModel = backupTypeButtonGroup.getSelection();
			if (buttonModel != null) {
				return buttonModel.getActionCommand();
			}
		}

		return "";
	}

	/**
	 * An empty backupType matches none of the literals in showPanelForType, so every button panel
	 * falls back to its first or default button.
	 */
	public void setBackupSet(BackupSet backupSet) {
		setBackupSet(backupSet, "");
	}

	public void setBackupSet(BackupSet backupSet, String backupType) {
		// A null backupSet is shown as a plain FILE set.
		String backupSetType = "FILE";
		String applicationVersion = "";
		if (backupSet != null) {
			backupSetType = backupSet.getType();
			applicationVersion = backupSet.getApplicationVersion();
		}

		this.backupSet = backupSet;
		// Shown again on every call because the Exchange mailbox branch can hide it.
		this.backupSetTypeLabel.setVisible(true);
		showPanelForType(backupSetType, applicationVersion, backupType);
	}

	private void showPanelForType(String backupSetType, String applicationVersion, String backupType) {
		// Every row is hidden first, so at most one row is left visible after the branch below
		// runs.
		this.fileLabel.setVisible(false);
		this.cloudFileLabel.setVisible(false);
		this.jLotusDominoPanel.setVisible(false);
		this.lotusNotesLabel.setVisible(false);
		this.msExchangeMailboxLabel.setVisible(false);
		this.jMSExPanel.setVisible(false);
		this.jMSSQLPanel.setVisible(false);
		this.mySqlLabel.setVisible(false);
		this.office365Label.setVisible(false);
		this.jOraclePanel.setVisible(false);
		this.systemStateLabel.setVisible(false);
		this.jShadowProtectPanel.setVisible(false);
		this.windowsSystemBackupLabel.setVisible(false);
		this.jMSExVSSPanel.setVisible(false);
		this.msVirtualMachineLabel.setVisible(false);
		this.vmwareLabel.setVisible(false);
		this.jVMwarePanel.setVisible(false);

		// backup type options supplied by the backup set, used to label the buttons
		OptionItem[] fos = null;
		if (backupSet != null) {
			try {
				// If the backup set throws here, the trace is printed and the options stay null,
				// so the buttons keep whatever text and action commands they already had.
				fos = backupSet.getBackupTypes();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Types are matched exactly and case-sensitively; any string not listed falls to the final
		// else branch.
		if ("FILE".equals(backupSetType)) {
			this.fileLabel.setVisible(true);
		} else if ("Cloud File".equals(backupSetType)) {
			this.cloudFileLabel.setVisible(true);
		} else if ("Lotus Domino".equals(backupSetType)) {
			this.jLotusDominoPanel.setVisible(true);
			// Only "LOG" picks the log button; "", null or any other value picks the database
			// button.
			if ("LOG".equals(backupType)) {
				this.lotusDominoLogButton.setSelected(true);
			} else {
				this.lotusDominoDatabaseButton.setSelected(true);
			}
			// Buttons are relabelled only when the option count matches the number of buttons
			// exactly, and options map to buttons by position. For example, with two options the
			// first labels the database button and its key becomes that button's action command.
			// The relabelling runs after the selection, and it does not change which button is
			// selected.
			if (fos != null && fos.length == 2) {
				lotusDominoDatabaseButton.setText(fos[0].getLabel());
				lotusDominoDatabaseButton.setActionCommand(fos[0].getKey());
				lotusDominoLogButton.setText(fos[1].getLabel());
				lotusDominoLogButton.setActionCommand(fos[1].getKey());
			}
		} else if ("Lotus Notes".equals(backupSetType)) {
			this.lotusNotesLabel.setVisible(true);
			// The name that getSelectedType returns is updated only when exactly one option is
			// given; otherwise it keeps its previous value.
			if (fos != null && fos.length == 1) {
				lotusNotesLabel.setText(fos[0].getLabel());
				lotusNotesLabel.setName(fos[0].getKey());
			}
		} else if ("Microsoft Exchange Mail".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType)) {
			this.msExchangeMailboxLabel.setVisible(true);
			if (fos != null && fos.length == 1) {
				// The label text comes straight from the single option.
				msExchangeMailboxLabel.setText(fos[0].getLabel());
				// An empty option label hides the mailbox label and the section heading. The
				// heading is made visible again by the next setBackupSet.
				if (msExchangeMailboxLabel.getText().equals("")) {
					this.backupSetTypeLabel.setVisible(false);
					this.msExchangeMailboxLabel.setVisible(false);
				}
			}
		} else if ("Microsoft Exchange Server".equals(backupSetType)) {
			this.jMSExVSSPanel.setVisible(true);
			// Same "LOG" test as Lotus Domino; here it selects the incremental button.
			if ("LOG".equals(backupType)) {
				this.msExchangeVssIncrementalButton.setSelected(true);
			} else {
				this.msExchangeVssFullButton.setSelected(true);
			}
			if (fos != null && fos.length == 2) {
				msExchangeVssFullButton.setText(fos[0].getLabel());
				msExchangeVssFullButton.setActionCommand(fos[0].getKey());
				msExchangeVssIncrementalButton.setText(fos[1].getLabel());
				msExchangeVssIncrementalButton.setActionCommand(fos[1].getKey());
			}
		} else if ("Microsoft SQL Server".equals(backupSetType)) {
			this.jMSSQLPanel.setVisible(true);

			// Relabelling comes before the selection here because the selection compares
			// backupType against the buttons' action commands, which these keys may just have
			// replaced. Moving the selection above this block would match against stale commands.
			if (fos != null && fos.length == 3) {
				msSqlFullButton.setText(fos[0].getLabel());
				msSqlFullButton.setActionCommand(fos[0].getKey());
				msSqlDifferentialButton.setText(fos[1].getLabel());
				msSqlDifferentialButton.setActionCommand(fos[1].getKey());
				msSqlIncrementalButton.setText(fos[2].getLabel());
				msSqlIncrementalButton.setActionCommand(fos[2].getKey());
			}

			// With the default commands, "DIFFERENTIAL" selects differential, "INCREMENTAL"
			// selects incremental, and "" or "LOG" falls through to full.
			if (msSqlDifferentialButton.getActionCommand().equals(backupType)) {
				this.msSqlDifferentialButton.setSelected(true);
			} else if (msSqlIncrementalButton.getActionCommand().equals(backupType)) {
				this.msSqlIncrementalButton.setSelected(true);
			} else {
				this.msSqlFullButton.setSelected(true);
			}
		} else if ("MySQL".equals(backupSetType)) {
			this.mySqlLabel.setVisible(true);
			// Same single-option rule as Lotus Notes; the key becomes the name that
			// getSelectedType returns.
			if (fos != null && fos.length == 1) {
				this.mySqlLabel.setText(fos[0].getLabel());
				this.mySqlLabel.setName(fos[0].getKey());
			}
		} else if ("Office 365 Exchange Online".equals(backupSetType)) {
			this.office365Label.setVisible(true);
		} else if ("Oracle Database Server".equals(backupSetType)) {
			this.jOraclePanel.setVisible(true);
			if ("LOG".equals(backupType)) {
				this.oracleArchivedLogButton.setSelected(true);
			} else {
				this.oracleDatabaseButton.setSelected(true);
			}
			if (fos != null && fos.length == 2) {
				oracleDatabaseButton.setText(fos[0].getLabel());
				oracleDatabaseButton.setActionCommand(fos[0].getKey());
				oracleArchivedLogButton.setText(fos[1].getLabel());
				oracleArchivedLogButton.setActionCommand(fos[1].getKey());
			}
		} else if ("System State".equals(backupSetType)) {
			this.systemStateLabel.setVisible(true);
		} else if ("ShadowProtect Bare Metal".equals(backupSetType)) {
			this.jShadowProtectPanel.setVisible(true);
			// Detached before any selection is changed programmatically. Otherwise the setSelected
			// calls below would fire item events that write a backup type to the set and push a
			// status update.
			if (shadowProtectBackupTypeListener != null) {
				shadowProtectDifferentialButton.removeItemListener(shadowProtectBackupTypeListener);
				shadowProtectIncrementalButton.removeItemListener(shadowProtectBackupTypeListener);
			}
			// working directory selected: start from a complete backup and track changes of the choice
			if (backupSet != null && backupSet.isSelected(backupSet.getWorkingDir())) {
				shadowProtectFullButton.setSelected(true);
				if (shadowProtectBackupTypeListener == null) {
					shadowProtectBackupTypeListener = new ItemListener() {
						@Override
						public void itemStateChanged(ItemEvent e) {
							BackupSet bs = backupSet; // owner.getSwitchableBackupSet/getBackupSet (in no file) -> this panel's set: the owner's set being edited, given by setBackupSet
							if (bs != null) {
								// The new type is derived from the current button states: full
								// gives FULL, otherwise differential gives DIFFERENTIAL, otherwise
								// INCREMENTAL.
								bs.setShadowProtectBackupType(shadowProtectFullButton.isSelected() ? BackupSetEnum.FULL : shadowProtectDifferentialButton.isSelected() ? BackupSetEnum.DIFFERENTIAL : BackupSetEnum.INCREMENTAL);
								// Refreshes the owner's status text with the set's display name
								// after the change.
								owner.updateStatusInBackup(bs.getDisplayNameWithSetting(), true);
							}
						}
					};
				}
				// Attached again on every pass through this branch; the removal above keeps it to
				// a single registration.
				shadowProtectDifferentialButton.addItemListener(shadowProtectBackupTypeListener);
				shadowProtectIncrementalButton.addItemListener(shadowProtectBackupTypeListener);
			} else {
				// Without a selected working directory, the listener stays detached.
				// "DIFFERENTIAL" selects differential, "LOG" selects incremental (matching its
				// default action command), and anything else selects full.
				if ("DIFFERENTIAL".equals(backupType)) {
					shadowProtectDifferentialButton.setSelected(true);
				} else if ("LOG".equals(backupType)) {
					shadowProtectIncrementalButton.setSelected(true);
				} else {
					shadowProtectFullButton.setSelected(true);
				}
			}

			// Relabelled after the selection, by position, only when exactly three options are
			// given.
			if (fos != null && fos.length == 3) {
				shadowProtectFullButton.setText(fos[0].getLabel());
				shadowProtectFullButton.setActionCommand(fos[0].getKey());
				shadowProtectDifferentialButton.setText(fos[1].getLabel());
				shadowProtectDifferentialButton.setActionCommand(fos[1].getKey());
				shadowProtectIncrementalButton.setText(fos[2].getLabel());
				shadowProtectIncrementalButton.setActionCommand(fos[2].getKey());
			}
		} else if ("Microsoft Windows System Backup".equals(backupSetType)) {
			this.windowsSystemBackupLabel.setVisible(true);
		} else if ("Microsoft Windows Virtualization".equals(backupSetType)) {
			this.msVirtualMachineLabel.setVisible(true);
		} else if ("VMware Virtualization".equals(backupSetType)) {
			// Only the option count is used here. With no options, the plain label is shown and
			// getSelectedType returns "". With one or more options, the button panel is shown and
			// "SKIP" selects skip, while any other value selects power-off.
			if (fos == null || fos.length == 0) {
				this.vmwareLabel.setVisible(true);
			} else {
				this.jVMwarePanel.setVisible(true);
				if ("SKIP".equals(backupType)) {
					this.vmwareSkipButton.setSelected(true);
				} else {
					this.vmwarePowerOffButton.setSelected(true);
				}
			}
		} else {
			// unrecognised types fall back to the file label
			this.fileLabel.setVisible(true);
		}
	}

	public void setSectionColor(Color c) {
		this.sectionColor = c;
	}

	@Override
	public void setEnabled(boolean b) {
		// Swing does not pass the enabled state down to child components, so the radio buttons are
		// updated explicitly below.
		super.setEnabled(b);
		setComponentsEnabled(b);
	}

	/**
	 * Covers every radio button, including those in hidden panels, so a panel shown later already
	 * has the right state; labels are left unchanged.
	 */
	protected void setComponentsEnabled(boolean b) {
		this.lotusDominoDatabaseButton.setEnabled(b);
		this.lotusDominoLogButton.setEnabled(b);
		this.msExchangeDatabaseButton.setEnabled(b);
		this.msExchangeLogButton.setEnabled(b);
		this.msExchangeVssFullButton.setEnabled(b);
		this.msExchangeVssIncrementalButton.setEnabled(b);
		this.msSqlDifferentialButton.setEnabled(b);
		this.msSqlFullButton.setEnabled(b);
		this.msSqlIncrementalButton.setEnabled(b);
		this.oracleDatabaseButton.setEnabled(b);
		this.oracleArchivedLogButton.setEnabled(b);
		this.shadowProtectDifferentialButton.setEnabled(b);
		this.shadowProtectFullButton.setEnabled(b);
		this.shadowProtectIncrementalButton.setEnabled(b);
		this.vmwarePowerOffButton.setEnabled(b);
		this.vmwareSkipButton.setEnabled(b);
	}

	/**
	 * Each type's row sits in its own gridy (0 to 16) of a single column in jBackupTypeCPanel.
	 * GridBagLayout ignores invisible components, so hidden rows take no space and the visible row
	 * appears directly under the heading.
	 */
	private void buildLayout() {
		// Created first so that each radio button can join the group as soon as it is built.
		backupTypeButtonGroup = new ButtonGroup();
		jBackupTypePanel = new JPanel();
		backupSetTypeLabel = new JIxdariaTextLabel();
		jBackupTypeCPanel = new JPanel();
		fileLabel = new JIxdariaTextLabel();
		cloudFileLabel = new JIxdariaTextLabel();
		lotusNotesLabel = new JIxdariaTextLabel();
		jLotusDominoPanel = new JPanel();
		lotusDominoDatabaseButton = new JIxdariaRadioButton();
		lotusDominoLogButton = new JIxdariaRadioButton();
		jMSExPanel = new JPanel();
		msExchangeDatabaseButton = new JIxdariaRadioButton();
		msExchangeLogButton = new JIxdariaRadioButton();
		msExchangeMailboxLabel = new JIxdariaTextLabel();
		jMSSQLPanel = new JPanel();
		msSqlFullButton = new JIxdariaRadioButton();
		msSqlDifferentialButton = new JIxdariaRadioButton();
		msSqlIncrementalButton = new JIxdariaRadioButton();
		mySqlLabel = new JIxdariaTextLabel();
		office365Label = new JIxdariaTextLabel();
		jOraclePanel = new JPanel();
		oracleDatabaseButton = new JIxdariaRadioButton();
		oracleArchivedLogButton = new JIxdariaRadioButton();
		systemStateLabel = new JIxdariaTextLabel();
		jShadowProtectPanel = new JPanel();
		shadowProtectFullButton = new JIxdariaRadioButton();
		shadowProtectDifferentialButton = new JIxdariaRadioButton();
		shadowProtectIncrementalButton = new JIxdariaRadioButton();
		windowsSystemBackupLabel = new JIxdariaTextLabel();
		jMSExVSSPanel = new JPanel();
		msExchangeVssFullButton = new JIxdariaRadioButton();
		msExchangeVssIncrementalButton = new JIxdariaRadioButton();
		msVirtualMachineLabel = new JIxdariaTextLabel();
		vmwareLabel = new JIxdariaTextLabel();
		jVMwarePanel = new JPanel();
		vmwarePowerOffButton = new JIxdariaRadioButton();
		vmwareSkipButton = new JIxdariaRadioButton();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		jBackupTypePanel.setOpaque(false);
		jBackupTypePanel.setLayout(new BorderLayout());

		backupSetTypeLabel.setText("Backup set type");
		jBackupTypePanel.add(backupSetTypeLabel, BorderLayout.NORTH);

		jBackupTypeCPanel.setOpaque(false);
		jBackupTypeCPanel.setLayout(new GridBagLayout());

		// Single-line labels get a -2 top border while button panels get a 3 top border, so a
		// label sits 5 pixels higher relative to where a button row would start.
		fileLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		fileLabel.setText("File");
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(fileLabel, gridBagConstraints);

		cloudFileLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		cloudFileLabel.setText("Cloud File");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1.0;
		jBackupTypeCPanel.add(cloudFileLabel, gridBagConstraints1);

		lotusNotesLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		lotusNotesLabel.setText("Database (notes.ini, Databases, Files)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(lotusNotesLabel, gridBagConstraints);

		jLotusDominoPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jLotusDominoPanel.setOpaque(false);
		// GridLayout(0, 1, 0, 3) gives one column with as many rows as buttons and a 3-pixel
		// vertical gap.
		jLotusDominoPanel.setLayout(new GridLayout(0, 1, 0, 3));

		backupTypeButtonGroup.add(lotusDominoDatabaseButton);
		lotusDominoDatabaseButton.setText("Database (notes.ini, Databases, Files, Transaction Logs)");
		// The Lotus Domino action commands "DATABASE" and "LOG" are what getSelectedType returns
		// when no option keys replace them.
		lotusDominoDatabaseButton.setActionCommand("DATABASE");
		jLotusDominoPanel.add(lotusDominoDatabaseButton);

		backupTypeButtonGroup.add(lotusDominoLogButton);
		lotusDominoLogButton.setText("Transaction Log");
		lotusDominoLogButton.setActionCommand("LOG");
		jLotusDominoPanel.add(lotusDominoLogButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(jLotusDominoPanel, gridBagConstraints);

		jMSExPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jMSExPanel.setOpaque(false);
		jMSExPanel.setLayout(new GridLayout(0, 1, 0, 3));

		backupTypeButtonGroup.add(msExchangeDatabaseButton);
		msExchangeDatabaseButton.setText("Database");
		msExchangeDatabaseButton.setActionCommand("DATABASE");
		jMSExPanel.add(msExchangeDatabaseButton);

		backupTypeButtonGroup.add(msExchangeLogButton);
		msExchangeLogButton.setText("Log File");
		msExchangeLogButton.setActionCommand("LOG");
		jMSExPanel.add(msExchangeLogButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(jMSExPanel, gridBagConstraints);

		msExchangeMailboxLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		msExchangeMailboxLabel.setText("Microsoft Exchange Mailbox");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(msExchangeMailboxLabel, gridBagConstraints);

		jMSSQLPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jMSSQLPanel.setOpaque(false);
		// Three buttons fit BorderLayout's NORTH, CENTER and SOUTH slots, stacked with a 3-pixel
		// gap; this row uses fill BOTH, unlike the others.
		jMSSQLPanel.setLayout(new BorderLayout(0, 3));

		backupTypeButtonGroup.add(msSqlFullButton);
		msSqlFullButton.setText("Database - Full");
		// These three commands are what the MS SQL branch compares backupType against, unless
		// option keys replace them.
		msSqlFullButton.setActionCommand("DATABASE");
		jMSSQLPanel.add(msSqlFullButton, BorderLayout.NORTH);

		backupTypeButtonGroup.add(msSqlDifferentialButton);
		msSqlDifferentialButton.setText("Database - Differential");
		msSqlDifferentialButton.setActionCommand("DIFFERENTIAL");
		jMSSQLPanel.add(msSqlDifferentialButton, BorderLayout.CENTER);

		backupTypeButtonGroup.add(msSqlIncrementalButton);
		msSqlIncrementalButton.setText("Database - Incremental");
		msSqlIncrementalButton.setActionCommand("INCREMENTAL");
		jMSSQLPanel.add(msSqlIncrementalButton, BorderLayout.SOUTH);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(jMSSQLPanel, gridBagConstraints);

		mySqlLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		mySqlLabel.setText("Database");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(mySqlLabel, gridBagConstraints);

		office365Label.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		office365Label.setText("Office 365 Exchange Online");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(office365Label, gridBagConstraints);

		jOraclePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jOraclePanel.setOpaque(false);
		jOraclePanel.setLayout(new GridLayout(0, 1, 0, 3));

		backupTypeButtonGroup.add(oracleDatabaseButton);
		oracleDatabaseButton.setText("Database (Tablespaces, Control & Init File, Archived Logs)");
		oracleDatabaseButton.setActionCommand("DATABASE");
		jOraclePanel.add(oracleDatabaseButton);

		backupTypeButtonGroup.add(oracleArchivedLogButton);
		oracleArchivedLogButton.setText("Archived Log");
		oracleArchivedLogButton.setActionCommand("LOG");
		jOraclePanel.add(oracleArchivedLogButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(jOraclePanel, gridBagConstraints);

		systemStateLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		systemStateLabel.setText("System State");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(systemStateLabel, gridBagConstraints);

		jShadowProtectPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jShadowProtectPanel.setOpaque(false);
		jShadowProtectPanel.setLayout(new GridLayout(0, 1, 0, 3));

		backupTypeButtonGroup.add(shadowProtectFullButton);
		shadowProtectFullButton.setText("Volume - Complete");
		// The full button uses "DATABASE" and the incremental button uses "LOG", matching the
		// literals the ShadowProtect branch tests.
		shadowProtectFullButton.setActionCommand("DATABASE");
		jShadowProtectPanel.add(shadowProtectFullButton);

		backupTypeButtonGroup.add(shadowProtectDifferentialButton);
		shadowProtectDifferentialButton.setText("Volume - Differential");
		shadowProtectDifferentialButton.setActionCommand("DIFFERENTIAL");
		jShadowProtectPanel.add(shadowProtectDifferentialButton);

		backupTypeButtonGroup.add(shadowProtectIncrementalButton);
		shadowProtectIncrementalButton.setText("Volume - Incremental");
		shadowProtectIncrementalButton.setActionCommand("LOG");
		jShadowProtectPanel.add(shadowProtectIncrementalButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(jShadowProtectPanel, gridBagConstraints);

		windowsSystemBackupLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		windowsSystemBackupLabel.setText("Volume");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(windowsSystemBackupLabel, gridBagConstraints);

		jMSExVSSPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jMSExVSSPanel.setOpaque(false);
		// The full button takes the default relative position, which puts it in the first cell.
		// The incremental button sits at row 2 with a 3-pixel top inset; row 1 holds nothing, so
		// it adds no height.
		jMSExVSSPanel.setLayout(new GridBagLayout());

		backupTypeButtonGroup.add(msExchangeVssFullButton);
		msExchangeVssFullButton.setText("Full");
		msExchangeVssFullButton.setActionCommand("DATABASE");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jMSExVSSPanel.add(msExchangeVssFullButton, gridBagConstraints);

		backupTypeButtonGroup.add(msExchangeVssIncrementalButton);
		msExchangeVssIncrementalButton.setText("Incremental");
		msExchangeVssIncrementalButton.setActionCommand("LOG");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		jMSExVSSPanel.add(msExchangeVssIncrementalButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(jMSExVSSPanel, gridBagConstraints);

		msVirtualMachineLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		msVirtualMachineLabel.setText("Virtual Machine");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(msVirtualMachineLabel, gridBagConstraints);

		vmwareLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		vmwareLabel.setText("Virtual Machine");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(vmwareLabel, gridBagConstraints);

		jVMwarePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jVMwarePanel.setOpaque(false);
		jVMwarePanel.setLayout(new GridLayout(0, 1, 0, 3));

		backupTypeButtonGroup.add(vmwarePowerOffButton);
		vmwarePowerOffButton.setText("Virtual Machine (Shut down and back up when powered on)");
		// "SKIP" is the literal the VMware branch tests; every other backupType selects this
		// power-off button.
		vmwarePowerOffButton.setActionCommand("POWEROFF");
		jVMwarePanel.add(vmwarePowerOffButton);

		backupTypeButtonGroup.add(vmwareSkipButton);
		vmwareSkipButton.setText("Virtual Machine (Skip backup when powered on)");
		vmwareSkipButton.setActionCommand("SKIP");
		jVMwarePanel.add(vmwareSkipButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jBackupTypeCPanel.add(jVMwarePanel, gridBagConstraints);

		// The heading stays in NORTH of jBackupTypePanel, and the column of type rows fills its
		// center.
		jBackupTypePanel.add(jBackupTypeCPanel, BorderLayout.CENTER);

		this.add(jBackupTypePanel, BorderLayout.CENTER);
	}
}
