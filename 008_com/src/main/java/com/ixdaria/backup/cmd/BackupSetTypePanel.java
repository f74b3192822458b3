/*
 * Shows the backup type of a backup set and lets the user pick one of that type's backup modes.
 * applyBackupSet stores the set, then showTypeOptions hides every item and panel and shows the one
 * label or radio-button panel matching the set's type string. It also preselects a button from the
 * given mode, and may replace texts and action commands with the set's own OptionItem labels and
 * keys. getSelectedBackupType reads the choice back from whichever component is visible: a label's
 * component name or the selected button's action command. Both constructors call buildComponents,
 * which creates every field, before any other method can run.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.ObxResources;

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
 * Lays out a heading above a single-column grid holding every possible type item; visibility
 * decides what the user sees, and no components are added or removed after construction.
 */
public class BackupSetTypePanel extends JPanel
{
	/**
	 * Attached to the ShadowProtect differential and incremental buttons. showTypeOptions creates
	 * it on first need and keeps it here, so the same instance can be removed before being added
	 * again.
	 */
	private ItemListener itemListener;
	Color backgroundColor;
	/**
	 * The set last passed to applyBackupSet, possibly null; showTypeOptions reads the backup types
	 * and working directory from this field, not from a parameter.
	 */
	private BackupSet backupSet;
	MainController owner;
	/**
	 * One group spans every radio button in every panel, so selecting a button anywhere clears any
	 * other selection; getSelectedBackupType relies on this to read a single action command.
	 */
	private ButtonGroup typeGroup;
	private JPanel contentPanel;
	private TextLabel typeLabel;
	private JPanel northPanel;
	private TextLabel cloudFileItem;
	private TextLabel fileItem;
	private TextLabel googleWorkspaceItem;
	private TextLabel bareMetalItem;
	private BackupTypeRadioButton lotusDominoDatabaseOption;
	private BackupTypeRadioButton lotusDominoLogOption;
	private JPanel lotusDominoPanel;
	private TextLabel lotusNotesItem;
	private BackupTypeRadioButton databaseOption;
	private BackupTypeRadioButton logFileOption;
	private TextLabel exchangeMailboxItem;
	private JPanel databaseLogPanel;
	private BackupTypeRadioButton exchangeServerFullOption;
	private BackupTypeRadioButton exchangeServerIncrementalOption;
	private JPanel exchangeServerPanel;
	private BackupTypeRadioButton sqlDifferentialOption;
	private BackupTypeRadioButton sqlFullOption;
	private BackupTypeRadioButton sqlTransactionLogOption;
	private JPanel sqlPanel;
	private TextLabel openSourceDatabaseItem;
	private TextLabel office365Item;
	private BackupTypeRadioButton oracleDatabaseOption;
	private BackupTypeRadioButton oracleArchivedLogOption;
	private JPanel oraclePanel;
	private TextLabel systemStateItem;
	BackupTypeRadioButton shadowProtectFullOption;
	private BackupTypeRadioButton shadowProtectDifferentialOption;
	private BackupTypeRadioButton shadowProtectIncrementalOption;
	private JPanel shadowProtectPanel;
	private TextLabel windowsSystemBackupItem;
	private TextLabel virtualMachineItem;
	private TextLabel vmwareVirtualMachineItem;
	private JPanel vmwarePowerOffPanel;
	private BackupTypeRadioButton vmwarePowerOffOption;
	private BackupTypeRadioButton vmwareSkipOption;
	private JPanel virtualizationPanel;
	private BackupTypeRadioButton virtualizationFullOption;
	private BackupTypeRadioButton virtualizationIncrementalOption;
	private TextLabel sqlDatabaseItem;
	private TextLabel proxmoxItem;

	/**
	 * Builds the components only: the items keep their built-in English texts and no radio button
	 * is selected until applyBackupSet runs.
	 */
	public BackupSetTypePanel()
	{
		super();

		buildComponents();
	}

	/**
	 * Builds the components and loads localized texts, then selects the Lotus Domino database
	 * button so the shared group starts with a selection.
	 */
	public BackupSetTypePanel(MainController newOwner)
	{
		owner = newOwner;
		initialize();
		lotusDominoDatabaseOption.setSelected(true);
	}

	/**
	 * Any exception from building or labelling is printed and not rethrown, so the constructor
	 * still completes.
	 */
	private void initialize()
	{
		try
		{
			buildComponents();
			updateLabels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces built-in texts with messages from three resource bundles. Only some components are
	 * covered: the Lotus, SQL option, Oracle and Exchange Server buttons keep their current texts.
	 * It also overwrites texts that showTypeOptions may have taken from the set's backup types
	 * (mailbox, SQL database, ShadowProtect, VMware and virtualization items). Calling it after
	 * applyBackupSet therefore puts the generic messages back in place of the set's labels.
	 */
	public void updateLabels()
	{
		typeLabel.setText(Messages.MessageBundle.getMessage("BACKUP_SET_TYPE"));
		fileItem.setText(Messages.MessageBundle.getMessage("BTYPE_FILE"));
		cloudFileItem.setText(Messages.MessageBundle.getMessage("CLOUD_FILE"));
		googleWorkspaceItem.setText(ObxResources.resources.getMessage("GWS"));
		exchangeMailboxItem.setText(Messages.MessageBundle.getMessage("BTYPE_MS_EXCHANGE_MAILBOX"));
		// The single SQL item and the virtualization full button use the same full-backup message
		// key.
		sqlDatabaseItem.setText(ObxResources.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP"));
		office365Item.setText(ObxResources.resources.getMessage("OFFICE365"));
		systemStateItem.setText(Messages.MessageBundle.getMessage("BTYPE_SYSSTATE"));

		shadowProtectFullOption.setText(ObcRes.resources.getMessage("BTYPE_SHADOW_PROTECT_FULL"));
		shadowProtectDifferentialOption.setText(ObcRes.resources.getMessage("BTYPE_SHADOW_PROTECT_DIFF"));
		shadowProtectIncrementalOption.setText(ObcRes.resources.getMessage("BTYPE_SHADOW_PROTECT_INCREMENT"));

		windowsSystemBackupItem.setText(Messages.MessageBundle.getMessage("BTYPE_MSWIN_SYSTEM"));

		virtualMachineItem.setText(Messages.MessageBundle.getMessage("BTYPE_MSVM_VM"));
		
		vmwareVirtualMachineItem.setText(Messages.MessageBundle.getMessage("BTYPE_VMWARE_VM"));
		vmwarePowerOffOption.setText(ObcRes.resources.getMessage("BTYPE_VMWARE_VM_POWER_OFF"));
		vmwareSkipOption.setText(ObcRes.resources.getMessage("BTYPE_VMWARE_VM_SKIP"));

		virtualizationFullOption.setText(ObxResources.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP"));
		virtualizationIncrementalOption.setText(ObxResources.resources.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP"));

		bareMetalItem.setText(Messages.MessageBundle.getMessage("BTYPE_BARE_METAL"));
		proxmoxItem.setText(Messages.MessageBundle.getMessage("BTYPE_PROXMOX_VE_VM"));
	}

	/**
	 * The single-item types are checked first and report their component name, which
	 * showTypeOptions sets to a backup type key only when the set supplies one. The radio-button
	 * panels report the group's selected action command. Visibility is each component's own flag,
	 * so this works before the panel is on screen. Example: an Oracle set applied with mode LOG
	 * selects the archived log button and returns LOG, or the set's second key if it supplied two.
	 * Any other visible item, or no selection, yields the empty string.
	 */
	public String getSelectedBackupType()
	{
		if (lotusNotesItem.isVisible())
		{
			return lotusNotesItem.getName();
		}
		else if (sqlDatabaseItem.isVisible())
		{
			return sqlDatabaseItem.getName();
		}
		else if (openSourceDatabaseItem.isVisible())
		{
			return openSourceDatabaseItem.getName();
		}
		else if (lotusDominoPanel.isVisible()
			|| databaseLogPanel.isVisible()
			|| sqlPanel.isVisible()
			|| oraclePanel.isVisible()
			|| shadowProtectPanel.isVisible()
			|| exchangeServerPanel.isVisible()
			|| vmwarePowerOffPanel.isVisible()
			|| virtualizationPanel.isVisible())
		{
			// Because one group spans all panels, this is the button showTypeOptions picked in the
			// visible panel, or one the user has clicked since.
			ButtonModel selected = typeGroup.getSelection();
			if (selected != null)
			{
				return selected.getActionCommand();
			}
		}

		return "";
	}

	/**
	 * Uses an empty mode, so each radio panel takes its default. That is the first button for most
	 * types, the incremental button for the virtualization panel, and full for ShadowProtect
	 * whatever the working directory check gives.
	 */
	public void selectBackupSet(BackupSet set)
	{
		applyBackupSet(set, "");
	}

	/**
	 * A null set gives type FILE and SQL mode 1, which shows only the file item. The SQL mode is
	 * read from the set only for Microsoft SQL Server; for other types it stays 1 and is not
	 * consulted.
	 */
	public void applyBackupSet(BackupSet backupSet, String backupMode)
	{
		String type = "FILE";
		String applicationVersion = "";
		String sqlBackupMode = "1";
		if (backupSet != null)
		{
			type = backupSet.getType();
			applicationVersion = backupSet.getApplicationVersion();;
			if ("Microsoft SQL Server".equals(type)) {
				sqlBackupMode = backupSet.getMSSQLBackupMode();
			}			
		}
		// Must be stored before showTypeOptions runs, because that method reads this field for the
		// backup types and the ShadowProtect working directory check.
		this.backupSet = backupSet;		
		showTypeOptions(type, applicationVersion, backupMode, sqlBackupMode);
	}

	/**
	 * Hides every item and panel, then shows at most one, chosen by an exact, case-sensitive match
	 * on the type string. The same components are reused across calls. Texts and action commands
	 * replaced from one set's backup types therefore stay in place for later sets that do not
	 * supply a matching count.
	 */
	private void showTypeOptions(String type, String applicationVersion, String backupMode, String sqlBackupMode)
	{
		fileItem.setVisible(false);
		cloudFileItem.setVisible(false);
		googleWorkspaceItem.setVisible(false);
		lotusDominoPanel.setVisible(false);
		lotusNotesItem.setVisible(false);
		exchangeMailboxItem.setVisible(false);
		databaseLogPanel.setVisible(false);
		sqlDatabaseItem.setVisible(false);
		sqlPanel.setVisible(false);
		openSourceDatabaseItem.setVisible(false);
		office365Item.setVisible(false);
		oraclePanel.setVisible(false);
		systemStateItem.setVisible(false);
		shadowProtectPanel.setVisible(false);
		windowsSystemBackupItem.setVisible(false);
		exchangeServerPanel.setVisible(false);
		virtualMachineItem.setVisible(false);
		vmwareVirtualMachineItem.setVisible(false);
		vmwarePowerOffPanel.setVisible(false);
		virtualizationPanel.setVisible(false);
		bareMetalItem.setVisible(false);
		proxmoxItem.setVisible(false);
		// Shown again on every call because the Exchange mailbox branch may have hidden it on an
		// earlier call.
		typeLabel.setVisible(true);

		// Stays null when there is no set or getBackupTypes throws; the exception is printed and
		// every branch then keeps the current texts and action commands.
		OptionItem[] backupTypes = null;
		if (backupSet != null) {
			try
			{
				backupTypes = backupSet.getBackupTypes();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// The constant is on the left of each equals, so a null type matches nothing and reaches
		// the final else, showing the file item.
		if ("FILE".equals(type))
		{
			fileItem.setVisible(true);
		}
		else if ("Cloud File".equals(type))
		{
			cloudFileItem.setVisible(true);
		}
		else if ("Google Workspace".equals(type))
		{
			googleWorkspaceItem.setVisible(true);
		}
		else if ("Linux Bare Metal".equals(type))
		{
			bareMetalItem.setVisible(true);
		}		
		else if ("Lotus Domino".equals(type))
		{
			lotusDominoPanel.setVisible(true);
			// Selection happens before the relabelling below; changing a button's action command
			// afterwards does not change which button is selected.
			if ("LOG".equals(backupMode)) {
				lotusDominoLogOption.setSelected(true);
			} else {
				lotusDominoDatabaseOption.setSelected(true);
			}

			// Labels and keys are applied only when the set supplies exactly two types, the first
			// to the database button and the second to the log button; any other count leaves the
			// current ones.
			if (backupTypes != null && backupTypes.length == 2) {
				lotusDominoDatabaseOption.setText(backupTypes[0].getLabel());
				lotusDominoDatabaseOption.setActionCommand(backupTypes[0].getKey());
				lotusDominoLogOption.setText(backupTypes[1].getLabel());
				lotusDominoLogOption.setActionCommand(backupTypes[1].getKey());
			}
		}
		else if ("Lotus Notes".equals(type))
		{
			lotusNotesItem.setVisible(true);

			// The key becomes the item's component name, which getSelectedBackupType returns for
			// this type.
			if (backupTypes != null && backupTypes.length == 1) {
				lotusNotesItem.setText(backupTypes[0].getLabel());
				lotusNotesItem.setName(backupTypes[0].getKey());
			}
		}
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			exchangeMailboxItem.setVisible(true);

			// If the supplied label is empty, the heading and the item are both hidden, so no type
			// is shown at all. The heading is shown again at the start of the next call.
			if (backupTypes != null && backupTypes.length == 1) {
				exchangeMailboxItem.setText(backupTypes[0].getLabel());
				if (exchangeMailboxItem.getText().equals(""))
				{
					typeLabel.setVisible(false);
					exchangeMailboxItem.setVisible(false);
				}
			}
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			exchangeServerPanel.setVisible(true);
			// LOG selects incremental; any other mode, including empty, selects full.
			if ("LOG".equals(backupMode)) {
				exchangeServerIncrementalOption.setSelected(true);
			} else {
				exchangeServerFullOption.setSelected(true);
			}

			if (backupTypes != null && backupTypes.length == 2) {
				exchangeServerFullOption.setText(backupTypes[0].getLabel());
				exchangeServerFullOption.setActionCommand(backupTypes[0].getKey());
				exchangeServerIncrementalOption.setText(backupTypes[1].getLabel());
				exchangeServerIncrementalOption.setActionCommand(backupTypes[1].getKey());
			}
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			// Mode 0 shows one fixed item; any other value, including the default 1, shows the
			// three-button panel.
			if ("0".equals(sqlBackupMode)) {
				
				sqlDatabaseItem.setVisible(true);
				// Unlike the other single items, any non-empty array is accepted here and only its
				// first entry is used.
				if (backupTypes != null && backupTypes.length > 0) {					
					sqlDatabaseItem.setText(backupTypes[0].getLabel());
					sqlDatabaseItem.setName(backupTypes[0].getKey());
				}

			} else {
				
				sqlPanel.setVisible(true);
				// Exactly three types replace the full, differential and transaction log buttons,
				// in that order.
				if (backupTypes != null && backupTypes.length == 3) {					
					sqlFullOption.setText(backupTypes[0].getLabel());
					sqlFullOption.setActionCommand(backupTypes[0].getKey());
					sqlDifferentialOption.setText(backupTypes[1].getLabel());
					sqlDifferentialOption.setActionCommand(backupTypes[1].getKey());
					sqlTransactionLogOption.setText(backupTypes[2].getLabel());
					sqlTransactionLogOption.setActionCommand(backupTypes[2].getKey());
				}

				// Relabelling comes first here, so the mode is matched against the current action
				// commands, which may be the set's own keys. With the built-in commands,
				// DIFFERENTIAL selects differential and INCREMENTAL selects transaction log.
				// DATABASE, empty or any other mode selects full.
				if (sqlDifferentialOption.getActionCommand().equals(backupMode)) {
					sqlDifferentialOption.setSelected(true);
				} else if (sqlTransactionLogOption.getActionCommand().equals(backupMode)) {
					sqlTransactionLogOption.setSelected(true);
				} else {
					sqlFullOption.setSelected(true);
				}
			}
		}
		else if ("MySQL".equals(type) || "MariaDB".equals(type) || "PostgreSQL".equals(type))
		{
			openSourceDatabaseItem.setVisible(true);

			// MySQL, MariaDB and PostgreSQL share this item; a single supplied type sets its text
			// and the name getSelectedBackupType returns.
			if (backupTypes != null && backupTypes.length == 1) {					
				openSourceDatabaseItem.setText(backupTypes[0].getLabel());
				openSourceDatabaseItem.setName(backupTypes[0].getKey());
			}
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			office365Item.setVisible(true);
		}
		else if ("Oracle Database Server".equals(type) || "Tibero Database Server".equals(type))
		{
			// Oracle and Tibero share one two-button panel with the same rules as Lotus Domino:
			// LOG selects the archived log button and any other mode the database button.
			oraclePanel.setVisible(true);
			if ("LOG".equals(backupMode)) {
				oracleArchivedLogOption.setSelected(true);
			} else {
				oracleDatabaseOption.setSelected(true);
			}

			if (backupTypes != null && backupTypes.length == 2) {
				oracleDatabaseOption.setText(backupTypes[0].getLabel());
				oracleDatabaseOption.setActionCommand(backupTypes[0].getKey());
				oracleArchivedLogOption.setText(backupTypes[1].getLabel());
				oracleArchivedLogOption.setActionCommand(backupTypes[1].getKey());
			}
		}
		else if ("System State".equals(type))
		{
			systemStateItem.setVisible(true);
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			shadowProtectPanel.setVisible(true);
			// Removing the listener first keeps repeated calls from registering it twice, and
			// leaves it detached when the working directory check below fails.
			if (itemListener != null)
			{
				shadowProtectDifferentialOption.removeItemListener(itemListener);
				shadowProtectIncrementalOption.removeItemListener(itemListener);
			}
			// When the set's selection includes its own working directory, full is forced whatever
			// the mode and the listener is attached to the other two buttons. Otherwise
			// DIFFERENTIAL selects differential, LOG selects incremental and any other mode
			// selects full.
			if (backupSet != null && backupSet.isSelected(new PathEntry(backupSet.getWorkingDir())))
			{
				shadowProtectFullOption.setSelected(true);
				if (itemListener == null)
				{
					itemListener = new UHClosure(this);
				}
				shadowProtectDifferentialOption.addItemListener(itemListener);
				shadowProtectIncrementalOption.addItemListener(itemListener);
			}
			else if ("DIFFERENTIAL".equals(backupMode)) {
				shadowProtectDifferentialOption.setSelected(true);
			} else if ("LOG".equals(backupMode)) {
				shadowProtectIncrementalOption.setSelected(true);
			} else {
				shadowProtectFullOption.setSelected(true);
			}

			// Three types replace the full, differential and incremental buttons in that order.
			if (backupTypes != null && backupTypes.length == 3) {
				shadowProtectFullOption.setText(backupTypes[0].getLabel());
				shadowProtectFullOption.setActionCommand(backupTypes[0].getKey());
				shadowProtectDifferentialOption.setText(backupTypes[1].getLabel());
				shadowProtectDifferentialOption.setActionCommand(backupTypes[1].getKey());
				shadowProtectIncrementalOption.setText(backupTypes[2].getLabel());
				shadowProtectIncrementalOption.setActionCommand(backupTypes[2].getKey());
			}
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			windowsSystemBackupItem.setVisible(true);
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			// No types shows only the plain label. With any types the two-button panel appears but
			// keeps its current texts and commands; DATABASE selects full and every other mode,
			// including empty, selects incremental.
			if (backupTypes == null || backupTypes.length == 0) {
				virtualMachineItem.setVisible(true);
			} else {
				virtualizationPanel.setVisible(true);
				if ("DATABASE".equals(backupMode)) {
					virtualizationFullOption.setSelected(true);
				} else {
					virtualizationIncrementalOption.setSelected(true);
				}
			}
		}
		else if ("VMware Virtualization".equals(type))
		{
			if (backupTypes == null || backupTypes.length == 0) {
				vmwareVirtualMachineItem.setVisible(true);
			} else {
				// If the version is rejected with VMOperationException this stays null, which
				// leads to the plain item below.
				VMHost.Type vmHostType = null;
				try {
					vmHostType = VMHost.Type.getInstance(applicationVersion);
				} catch (VMOperationException e) {
					// ignore
				}
				// A fully supported vSphere host gets the full/incremental panel. A host without
				// snapshot support gets the power-off/skip panel. Any other host, or an
				// unrecognised version, gets the plain item.
				if (vmHostType != null && vmHostType.isVSphereFullySupported())
				{
					virtualizationPanel.setVisible(true);
					if ("DATABASE".equals(backupMode)) {
						virtualizationFullOption.setSelected(true);
					} else {
						virtualizationIncrementalOption.setSelected(true);
					}
					// backupTypes is non-null and non-empty in this branch; only a pair relabels
					// the two buttons.
					if (backupTypes.length == 2) {
						virtualizationFullOption.setText(backupTypes[0].getLabel());
						virtualizationFullOption.setActionCommand(backupTypes[0].getKey());
						virtualizationIncrementalOption.setText(backupTypes[1].getLabel());
						virtualizationIncrementalOption.setActionCommand(backupTypes[1].getKey());
					}
				} 
				else if (vmHostType != null && !vmHostType.isSnapshotSupported())
				{
					vmwarePowerOffPanel.setVisible(true);
					// SKIP selects the skip button; any other mode selects power off.
					if ("SKIP".equals(backupMode)) {
						vmwareSkipOption.setSelected(true);
					} else {
						vmwarePowerOffOption.setSelected(true);
					}
					if (backupTypes.length == 2) {
						vmwarePowerOffOption.setText(backupTypes[0].getLabel());
						vmwarePowerOffOption.setActionCommand(backupTypes[0].getKey());
						vmwareSkipOption.setText(backupTypes[1].getLabel());
						vmwareSkipOption.setActionCommand(backupTypes[1].getKey());
					}					
				}
				else
				{
					vmwareVirtualMachineItem.setVisible(true);
				}
			}
		}
		else if ("ProxmoxVE".equals(type))
		{
			// Same rules as the fully supported VMware case but with no host check: no types shows
			// the plain item, otherwise the virtualization panel with DATABASE selecting full and
			// anything else incremental.
			if (backupTypes == null || backupTypes.length == 0) {
				proxmoxItem.setVisible(true);
			} else {
				virtualizationPanel.setVisible(true);
				if ("DATABASE".equals(backupMode)) {
					virtualizationFullOption.setSelected(true);
				} else {
					virtualizationIncrementalOption.setSelected(true);
				}
				if (backupTypes.length == 2) {
					virtualizationFullOption.setText(backupTypes[0].getLabel());
					virtualizationFullOption.setActionCommand(backupTypes[0].getKey());
					virtualizationIncrementalOption.setText(backupTypes[1].getLabel());
					virtualizationIncrementalOption.setActionCommand(backupTypes[1].getKey());
				}
			}
		}
		else
		{
			// unrecognised types fall back to the plain file item
			fileItem.setVisible(true);
		}
	}

	public void setBackgroundColor(Color color)
	{
		backgroundColor = color;
	}

	/**
	 * Disabling a container does not disable its children in Swing, so every radio button is
	 * switched as well; the text labels are left as they are.
	 */
	@Override
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		setOptionsEnabled(enable);
	}

	/**
	 * Covers all eighteen radio buttons built by buildComponents, including those in panels that
	 * are currently hidden.
	 */
	protected void setOptionsEnabled(boolean enable)
	{
		lotusDominoDatabaseOption.setEnabled(enable);
		lotusDominoLogOption.setEnabled(enable);
		databaseOption.setEnabled(enable);
		logFileOption.setEnabled(enable);
		exchangeServerFullOption.setEnabled(enable);
		exchangeServerIncrementalOption.setEnabled(enable);
		sqlDifferentialOption.setEnabled(enable);
		sqlFullOption.setEnabled(enable);
		sqlTransactionLogOption.setEnabled(enable);
		oracleDatabaseOption.setEnabled(enable);
		oracleArchivedLogOption.setEnabled(enable);
		shadowProtectDifferentialOption.setEnabled(enable);
		shadowProtectFullOption.setEnabled(enable);
		shadowProtectIncrementalOption.setEnabled(enable);
		vmwarePowerOffOption.setEnabled(enable);
		vmwareSkipOption.setEnabled(enable);
		virtualizationFullOption.setEnabled(enable);
		virtualizationIncrementalOption.setEnabled(enable);		
	}

	/**
	 * Creates every component before doing any layout, because later steps add buttons to the
	 * shared group and to panels. Each item or panel sits in column 0 of contentPanel at its own
	 * row. GridBagLayout skips hidden components, so only the visible one takes space. Texts and
	 * action commands set here are defaults that updateLabels and showTypeOptions may replace
	 * later.
	 */
	private void buildComponents()
	{
		typeGroup = new ButtonGroup();

		northPanel = new JPanel();
		typeLabel = new TextLabel();
		contentPanel = new JPanel();
		fileItem = new TextLabel();
		cloudFileItem = new TextLabel();

		lotusNotesItem = new TextLabel();
		lotusDominoPanel = new JPanel();
		lotusDominoDatabaseOption = new BackupTypeRadioButton();
		lotusDominoLogOption = new BackupTypeRadioButton();

		databaseLogPanel = new JPanel();
		databaseOption = new BackupTypeRadioButton();
		logFileOption = new BackupTypeRadioButton();

		exchangeMailboxItem = new TextLabel();

		sqlPanel = new JPanel();
		sqlFullOption = new BackupTypeRadioButton();
		sqlDifferentialOption = new BackupTypeRadioButton();
		sqlTransactionLogOption = new BackupTypeRadioButton();

		openSourceDatabaseItem = new TextLabel();

		office365Item = new TextLabel();

		oraclePanel = new JPanel();
		oracleDatabaseOption = new BackupTypeRadioButton();
		oracleArchivedLogOption = new BackupTypeRadioButton();

		systemStateItem = new TextLabel();

		shadowProtectPanel = new JPanel();
		shadowProtectFullOption = new BackupTypeRadioButton();
		shadowProtectDifferentialOption = new BackupTypeRadioButton();
		shadowProtectIncrementalOption = new BackupTypeRadioButton();
		
		windowsSystemBackupItem = new TextLabel();

		exchangeServerPanel = new JPanel();
		exchangeServerFullOption = new BackupTypeRadioButton();
		exchangeServerIncrementalOption = new BackupTypeRadioButton();

		virtualMachineItem = new TextLabel();

		vmwareVirtualMachineItem = new TextLabel();

		vmwarePowerOffPanel = new JPanel();
		vmwarePowerOffOption = new BackupTypeRadioButton();
		vmwareSkipOption = new BackupTypeRadioButton();

		virtualizationPanel = new JPanel();
		virtualizationFullOption = new BackupTypeRadioButton();
		virtualizationIncrementalOption = new BackupTypeRadioButton();

		sqlDatabaseItem = new TextLabel();

		bareMetalItem = new TextLabel();

		proxmoxItem = new TextLabel();

		googleWorkspaceItem = new TextLabel();

		setOpaque(false);
		// The heading goes in the north of northPanel and the grid in its centre; northPanel in
		// turn fills this panel.
		setLayout(new BorderLayout());

		northPanel.setOpaque(false);
		northPanel.setLayout(new BorderLayout());

		typeLabel.setText("Backup set type");
		northPanel.add(typeLabel, BorderLayout.NORTH);

		contentPanel.setOpaque(false);
		contentPanel.setLayout(new GridBagLayout());

		// A negative top inset pulls each single label up two pixels, while the radio panels get a
		// three-pixel top gap instead.
		fileItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		fileItem.setText("File");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(fileItem, gridBagConstraints);

		cloudFileItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		cloudFileItem.setText("Cloud File");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(cloudFileItem, gridBagConstraints);

		lotusNotesItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		lotusNotesItem.setText("Database (notes.ini, Databases, Files)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(lotusNotesItem, gridBagConstraints);

		lotusDominoPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		lotusDominoPanel.setOpaque(false);
		// Zero rows means a single column with as many rows as buttons, spaced three pixels apart.
		lotusDominoPanel.setLayout(new GridLayout(0, 1, 0, 3));

		typeGroup.add(lotusDominoDatabaseOption);
		lotusDominoDatabaseOption.setText("Database (notes.ini, Databases, Files, Transaction Logs)");
		// DATABASE and LOG are what getSelectedBackupType returns for this panel unless the set
		// supplies its own keys.
		lotusDominoDatabaseOption.setActionCommand("DATABASE");
		lotusDominoPanel.add(lotusDominoDatabaseOption);

		typeGroup.add(lotusDominoLogOption);
		lotusDominoLogOption.setText("Transaction Log");
		lotusDominoLogOption.setActionCommand("LOG");
		lotusDominoPanel.add(lotusDominoLogOption);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(lotusDominoPanel, gridBagConstraints);

		databaseLogPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		databaseLogPanel.setOpaque(false);
		databaseLogPanel.setLayout(new GridLayout(0, 1, 0, 3));

		typeGroup.add(databaseOption);
		databaseOption.setText("Database");
		databaseOption.setActionCommand("DATABASE");
		databaseLogPanel.add(databaseOption);

		typeGroup.add(logFileOption);
		logFileOption.setText("Log File");
		logFileOption.setActionCommand("LOG");
		databaseLogPanel.add(logFileOption);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(databaseLogPanel, gridBagConstraints);

		exchangeMailboxItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		exchangeMailboxItem.setText("Microsoft Exchange Mailbox");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(exchangeMailboxItem, gridBagConstraints);

		sqlPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		sqlPanel.setOpaque(false);
		// A border layout stacks the three SQL buttons north, centre and south with a three-pixel
		// gap, and the panel fills its cell in both directions.
		sqlPanel.setLayout(new BorderLayout(0, 3));

		typeGroup.add(sqlFullOption);
		sqlFullOption.setText("Full");
		sqlFullOption.setActionCommand("DATABASE");
		sqlPanel.add(sqlFullOption, BorderLayout.NORTH);

		typeGroup.add(sqlDifferentialOption);
		sqlDifferentialOption.setText("Differential");
		sqlDifferentialOption.setActionCommand("DIFFERENTIAL");
		sqlPanel.add(sqlDifferentialOption, BorderLayout.CENTER);

		typeGroup.add(sqlTransactionLogOption);
		sqlTransactionLogOption.setText("Transaction Log");
		// The transaction log button reports INCREMENTAL, which is also the mode value that
		// preselects it with the built-in commands.
		sqlTransactionLogOption.setActionCommand("INCREMENTAL");
		sqlPanel.add(sqlTransactionLogOption, BorderLayout.SOUTH);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(sqlPanel, gridBagConstraints);

		openSourceDatabaseItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		openSourceDatabaseItem.setText("Database");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(openSourceDatabaseItem, gridBagConstraints);

		office365Item.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		office365Item.setText("Office 365 Exchange Online");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(office365Item, gridBagConstraints);

		oraclePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		oraclePanel.setOpaque(false);
		oraclePanel.setLayout(new GridLayout(0, 1, 0, 3));

		typeGroup.add(oracleDatabaseOption);
		oracleDatabaseOption.setText("Database (Tablespaces, Control & Init File, Archived Logs)");
		oracleDatabaseOption.setActionCommand("DATABASE");
		oraclePanel.add(oracleDatabaseOption);

		typeGroup.add(oracleArchivedLogOption);
		oracleArchivedLogOption.setText("Archived Log");
		oracleArchivedLogOption.setActionCommand("LOG");
		oraclePanel.add(oracleArchivedLogOption);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(oraclePanel, gridBagConstraints);

		systemStateItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		systemStateItem.setText("System State");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(systemStateItem, gridBagConstraints);

		shadowProtectPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		shadowProtectPanel.setOpaque(false);
		shadowProtectPanel.setLayout(new GridLayout(0, 1, 0, 3));

		typeGroup.add(shadowProtectFullOption);
		shadowProtectFullOption.setText("Volume - Complete");
		// ShadowProtect reports DATABASE, DIFFERENTIAL and LOG, the same strings showTypeOptions
		// tests as modes for this type.
		shadowProtectFullOption.setActionCommand("DATABASE");
		shadowProtectPanel.add(shadowProtectFullOption);

		typeGroup.add(shadowProtectDifferentialOption);
		shadowProtectDifferentialOption.setText("Volume - Differential");
		shadowProtectDifferentialOption.setActionCommand("DIFFERENTIAL");
		shadowProtectPanel.add(shadowProtectDifferentialOption);

		typeGroup.add(shadowProtectIncrementalOption);
		shadowProtectIncrementalOption.setText("Volume - Incremental");
		shadowProtectIncrementalOption.setActionCommand("LOG");
		shadowProtectPanel.add(shadowProtectIncrementalOption);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(shadowProtectPanel, gridBagConstraints);

		windowsSystemBackupItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		windowsSystemBackupItem.setText("Volume");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(windowsSystemBackupItem, gridBagConstraints);

		exchangeServerPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		exchangeServerPanel.setOpaque(false);
		// Exchange Server uses its own grid: full in the first free cell, incremental at row 2
		// with a three-pixel top inset, both anchored to the line start.
		exchangeServerPanel.setLayout(new GridBagLayout());

		typeGroup.add(exchangeServerFullOption);
		exchangeServerFullOption.setText("Full");
		exchangeServerFullOption.setActionCommand("DATABASE");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		exchangeServerPanel.add(exchangeServerFullOption, gridBagConstraints);

		typeGroup.add(exchangeServerIncrementalOption);
		exchangeServerIncrementalOption.setText("Incremental");
		exchangeServerIncrementalOption.setActionCommand("LOG");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		exchangeServerPanel.add(exchangeServerIncrementalOption, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(exchangeServerPanel, gridBagConstraints);

		virtualMachineItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		virtualMachineItem.setText("Virtual Machine");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(virtualMachineItem, gridBagConstraints);

		vmwareVirtualMachineItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		vmwareVirtualMachineItem.setText("Virtual Machine");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(vmwareVirtualMachineItem, gridBagConstraints);

		vmwarePowerOffPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		vmwarePowerOffPanel.setOpaque(false);
		vmwarePowerOffPanel.setLayout(new GridLayout(0, 1, 0, 3));

		typeGroup.add(vmwarePowerOffOption);
		vmwarePowerOffOption.setText("Virtual Machine (Shut down and back up when powered on)");
		// The commands are POWEROFF and SKIP; only SKIP is tested as a mode when preselecting.
		vmwarePowerOffOption.setActionCommand("POWEROFF");
		vmwarePowerOffPanel.add(vmwarePowerOffOption);

		typeGroup.add(vmwareSkipOption);
		vmwareSkipOption.setText("Virtual Machine (Skip backup when powered on)");
		vmwareSkipOption.setActionCommand("SKIP");
		vmwarePowerOffPanel.add(vmwareSkipOption);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(vmwarePowerOffPanel, gridBagConstraints);

		virtualizationPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		virtualizationPanel.setOpaque(false);
		virtualizationPanel.setLayout(new GridLayout(0, 1, 0, 3));

		typeGroup.add(virtualizationFullOption);
		virtualizationFullOption.setText("Full");
		virtualizationFullOption.setActionCommand("DATABASE");
		virtualizationPanel.add(virtualizationFullOption);

		typeGroup.add(virtualizationIncrementalOption);
		virtualizationIncrementalOption.setText("Incremental");
		// This panel serves Windows virtualization, VMware and Proxmox sets. Its incremental
		// command is INCREMENTAL, while showTypeOptions tests the mode only for DATABASE.
		virtualizationIncrementalOption.setActionCommand("INCREMENTAL");
		virtualizationPanel.add(virtualizationIncrementalOption);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(virtualizationPanel, gridBagConstraints);

		sqlDatabaseItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		sqlDatabaseItem.setText("Full");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Placed at row 6, between the mailbox item and the SQL panel, even though it is created
		// later.
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(sqlDatabaseItem, gridBagConstraints);

		bareMetalItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		bareMetalItem.setText("Bare Metal");
		bareMetalItem.setToolTipText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(bareMetalItem, gridBagConstraints);

		proxmoxItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		proxmoxItem.setText("Virtual Machine");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(proxmoxItem, gridBagConstraints);

		googleWorkspaceItem.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		googleWorkspaceItem.setText("Google Workspace");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Shares row 20 with the Proxmox item; showTypeOptions shows at most one of the two at a
		// time.
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		contentPanel.add(googleWorkspaceItem, gridBagConstraints);

		northPanel.add(contentPanel, BorderLayout.CENTER);

		add(northPanel, BorderLayout.CENTER);
	}
}
