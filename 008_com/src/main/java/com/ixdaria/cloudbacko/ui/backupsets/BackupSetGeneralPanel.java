/*
 * Swing panel that edits the general settings of one backup set: its name, its type, and a section
 * of connection or location fields that depends on the type. updateView fills the type combo. A
 * type selection runs onBackupSetTypeChanged and updateVisibility, which show at most one type
 * section and fill it from the backup set through the get...Settings methods. validateAndSave
 * checks the name, then saveSettings reads a new settings object from the visible section,
 * verifies it on a clone of the set, and stores it only if the checks pass. New sets then receive
 * policy defaults. The edited backupSet, the current type list and the SQL host-type state live in
 * fields that these steps share, and initComponents must run before initModels.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.LabeledValue;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.backup.file.NoSuitableExecutableException;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultSchedules;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.IconComboBox;
import com.ixdaria.cloudbacko.uicomponent.MariaDbDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.MySqlDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.NotesIniPathPanel;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.PostgreSqlDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.SqlDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupContext;
import com.ixdaria.backup.cmd.BackupSetConfigurer;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.DefaultBackupSets;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.MariaDbBackup;
import com.ixdaria.backup.cmd.MySqlBackup;
import com.ixdaria.backup.cmd.ObcFlags;
import com.ixdaria.backup.cmd.OracleDefaults;
import com.ixdaria.backup.cmd.PasswordField;
import com.ixdaria.backup.cmd.PostgreSqlDumpBackup;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * This class implements the panel to display general settings. The general settings differ,
 * depending on the type of backup set being created or edited, and the type is fixed once the
 * backup set has been created. The panel has a section for each type that displays appropriate
 * controls for that type.
 */
public class BackupSetGeneralPanel extends BackupSetPanelBase implements HelpProvider
{
	/**
	 * Every type the project knows. Existing sets look their type up here, and
	 * getAvailableBackupSetTypes filters it for new sets.
	 */
	protected static final LabeledValue[] allBackupSetTypes = ProjectInfo.getAllBackupSetTypes();

	/**
	 * Null when the project has no policy group. isBackupSetTypeHidden treats null as having no
	 * policy restriction.
	 */
	protected static final BackupSetTypeSettings backupSetTypeSettings = AppSettings.getProjectInfo().hasPolicyGroup() ? PrivilegeChecker.getBackupSetTypeSettings(AppSettings.getProjectInfo()) : null;

	/**
	 * Static cache of the types that are not hidden, shared by all instances. It is filled only
	 * once, by the first getAvailableBackupSetTypes call, and is not assigned anywhere else.
	 */
	private static LabeledValue[] visibleBackupSetTypes = null;

	private static final LabeledValue[] hyperVVersions;
	/**
	 * Keeps only the Hyper-V versions whose value equals the host OS version, or that version
	 * followed by " (Failover Cluster)". For example, host version V keeps the entries valued V
	 * and "V (Failover Cluster)". If nothing matches, or the OS lookup throws, the full
	 * MSVMManager list is used.
	 */
	static
	{
		LabeledValue[] versions = null;

		try
		{
			String hostVersion = BackupContext.getOsVersion();
			ArrayList aList = new ArrayList();
			for (LabeledValue item : MSVMManager.HYPERV_VERSIONS)
			{
				if (item.getValue().equals(hostVersion) || item.getValue().equals(hostVersion + " (Failover Cluster)"))
				{
					aList.add(item);
				}
			}

			// When nothing matched, versions stays null so that the fallback below applies.
			if (aList.size() > 0)
			{
				versions = (LabeledValue[])aList.toArray(new LabeledValue[aList.size()]);
			}
		}
		catch (Throwable ignored)
		{}

		// This is the list that new Hyper-V sets choose from (see applyMSHyperV).
		hyperVVersions = versions != null ? versions : MSVMManager.HYPERV_VERSIONS;
	}

	protected String headerText = "";

	protected String subHeaderText = "";

	/**
	 * Receives the current backupSet after each type change in onBackupSetTypeChanged. Callers
	 * register with it through addListener.
	 */
	private ListenerManager listenerManager = new ListenerManager();

	/**
	 * Supplies the existing backup sets that isNameInUse checks for duplicate names.
	 */
	private BackupSetEditor backupSetListProvider = null;

	/**
	 * Parent controller. It is passed to the verify managers, to several sub-panels built in
	 * initComponents and to error dialogs.
	 */
	private MainController ownerPanelRef = null;

	/**
	 * Static cache of local and network drive targets, built on first use by
	 * applyWindowsBackupTargets. It stays null when no drive is found, so the next call tries the
	 * drive lookup again.
	 */
	protected static LabeledValue[] windowsBackupTargets = null;

	/**
	 * The array last placed into the type combo. updateView compares it by reference: a fresh
	 * array rebuilds the combo model, and the same cached array keeps it.
	 */
	protected LabeledValue[] currentTypeList = null;

	/**
	 * Gate checked by onBackupSetTypeItemChanged. While it is false, selections in the type combo
	 * do not switch the type.
	 */
	private boolean typeListenerEnabled = true;

	/**
	 * Default name generated for the previously selected type. A type change replaces the name
	 * field only while the field still holds this value, so a name the user typed survives the
	 * change.
	 */
	private String lastBackupSetName = "";

	/**
	 * Chooses runTaskList over runTask when saveSettings verifies the settings.
	 */
	private boolean useCustomVerify = false;

	/**
	 * Dump-tool path chooser for the MySQL, MariaDB and PostgreSQL types. updateVisibility
	 * replaces it on each such type, and it is null until one of these types is first shown.
	 */
	private SqlDumpPathChooser pathToFileField;

	/**
	 * Region options loaded by loadRegions. applyDatabaseSettings looks the saved region up in
	 * this array.
	 */
	private LabeledValue[] regionOptions = null;

	/**
	 * Host type options for the current SQL dump type, loaded by loadHostTypes.
	 * applyDatabaseSettings looks the saved host type up in this array.
	 */
	private LabeledValue[] hostTypeOptions = null;

	/**
	 * Set when host type detection finds no suitable dump executable, which keeps the dump path
	 * row visible. It is cleared when the host type actually changes or the path chooser is
	 * replaced.
	 */
	private boolean notesPathError = false;

	/**
	 * Host type that onHostTypeChanged applied last. It is compared with the new selection to tell
	 * whether the host type really changed.
	 */
	private AbstractSQLDumpBackupMgr.HostType currentHostType = null;

	public BackupSetGeneralPanel(MainController ownerPanelRef, BackupSetEditor backupSetListProvider)
	{
		// Both references are assigned before initialize, because initComponents passes
		// ownerPanelRef to several sub-panels as it builds them.
		this.backupSetListProvider = backupSetListProvider;
		this.ownerPanelRef = ownerPanelRef;
		initialize();
	}

	private void initialize()
	{
		// Builds the components, fills the fixed combo models, sets the localized texts and wires
		// the SQL Server listener, in that order. An exception from any step is printed and not
		// rethrown, so the constructor still returns.
		try
		{
			initComponents(); // NOTE: initComponents must be called before initModels
			initModels();
			updateLabels();
			bindListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initModels()
	{
		// The Exchange combo starts with every known version and the Hyper-V combo with the
		// host-filtered list. applyMSExchange and applyMSHyperV later replace both models for each
		// backup set.
		exchangeVersionCombo.setModel(new DefaultComboBoxModel<>(MSExchangeBackupManager.ALL_VERSIONS));
		hyperVVersionCombo.setModel(new DefaultComboBoxModel<>(hyperVVersions));
		// Editable, so the user can type a location that is not in the drive list;
		// getBackupLocation validates such text.
		backupTargetCombo.setEditable(true);
	}

	public void updateLabels()
	{
		// Replaces the fixed English texts that initComponents set with localized messages, then
		// asks each sub-panel to do the same. Runs at construction and again on every
		// loadBackupSet.
		generalTitle.setText(MessageBundle.messages.getMessage("BSET_TAB_GENERAL"));
		nameLabel.setText(MessageBundle.messages.getMessage("NAME"));
		ownerLabel.setText(ObxResources.resources.getMessage("OWNER"));
		backupSetTypeLabel.setText(MessageBundle.messages.getMessage("BACKUP_SET_TYPE"));
		oracleTitle.setText(MessageBundle.messages.getMessage("ORACLE_DATABASE_SERVER"));
		tiberoTitle.setText(MessageBundle.messages.getMessage("TIBERO_DATABASE_SERVER"));
		oracleLoginIdLabel.setText(MessageBundle.messages.getMessage("LOGIN_ID"));
		oraclePasswordLabel.setText(MessageBundle.messages.getMessage("PASSWORD"));
		oracleHostLabel.setText(MessageBundle.messages.getMessage("HOST"));
		oraclePortLabel.setText(MessageBundle.messages.getMessage("PORT"));
		oracleSidLabel.setText(MessageBundle.messages.getMessage("SID"));
		lotusTitle.setText(MessageBundle.messages.getMessage("IBM_LOTUS"));
		notesIniPathLabel.setText(MessageBundle.messages.getMessage("PATH_TO_NOTES_INI"));
		exchangeTitle.setText(MessageBundle.messages.getMessage("MICROSOFT_EXCHANGE_SERVER"));
		exchangeVersionLabel.setText(MessageBundle.messages.getMessage("BSET_VERSION"));
		backupTargetLabel.setText(MessageBundle.messages.getMessage("SPECIFY_SYSTEM_BACKUP_STORE_LOCATION"));
		hyperVTitle.setText(MessageBundle.messages.getMessage("MICROSOFT_HYPER_V"));
		hyperVVersionLabel.setText(MessageBundle.messages.getMessage("BSET_VERSION"));

		cloudFileSettingsPanel.updateLabels();
		office365Panel.updateLabels();
		googleWorkspacePanel.updateLabels();
		notesIniPathField.updateLabels();
		exMailboxPanel.updateLabels();
		shadowProtectPanel.updateLabels();
		mssqlPanel.updateLabels();
		vmwarePanel.updateLabels();
		proxmoxPanel.updateLabels();

		windowsAuthPanel.updateLabels();
	}

	private void bindListeners()
	{
		// mssqlPanel must already exist, so this wiring runs after initComponents.
		mssqlPanel.setSettingsListener(new VClosure(this));
	}

	/**
	 * This returns the file name of the help documentation.
	 *
	 * @return The file name of the help documentation.
	 */
	@Override
	public String getHelpFileName()
	{
		// A missing backup set, a null or blank type, or any type not listed below returns null.
		// The type is trimmed first, so " MySQL " still maps to the MySQL page. The two Exchange
		// mail types share one page.
		String type = backupSet != null ? backupSet.getType() : null;
		if (type != null && !"".equals(type = type.trim()))
		{
			if ("FILE".equals(type))
			{
				return "BS_General_File.html";
			}
			else if ("Cloud File".equals(type))
			{
				return "BS_General_CloudFile.html";
			}
			else if ("Google Workspace".equals(type))
			{
				return "BS_General_GWS.html";
			}
			else if ("Linux Bare Metal".equals(type))
			{
				return "BS_General_LinuxBareMetal.html";
			}
			else if ("Lotus Domino".equals(type))
			{
				return "BS_General_IBMDomino.html";
			}
			else if ("Lotus Notes".equals(type))
			{
				return "BS_General_IBMNotes.html";
			}
			else if ("Microsoft Exchange Server".equals(type))
			{
				return "BS_General_MSExchange.html";
			}
			else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
			{
				return "BS_General_MSExchangeMail.html";
			}
			else if ("Microsoft SQL Server".equals(type))
			{
				return "BS_General_MSSQL.html";
			}
			else if ("MySQL".equals(type))
			{
				return "BS_General_MySQL.html";
			}
			else if ("MariaDB".equals(type))
			{
				return "BS_General_MariaDB.html";
			}
			else if ("Microsoft Windows Virtualization".equals(type))
			{
				return "BS_General_MSHyper-V.html";
			}
			else if ("Microsoft Windows System Backup".equals(type))
			{
				return "BS_General_MSWinSystem.html";
			}
			else if ("Office 365 Exchange Online".equals(type))
			{
				return "BS_General_Office365ExOnline.html";
			}
			else if ("Oracle Database Server".equals(type))
			{
				return "BS_General_Oracle.html";
			}
			else if ("PostgreSQL".equals(type))
			{
				return "BS_General_PostgreSQL.html";
			}
			else if ("Tibero Database Server".equals(type))
			{
				return "BS_General_Tibero.html";
			}
			else if ("System State".equals(type))
			{
				return "BS_General_MSWinSystemState.html";
			}
			else if ("ShadowProtect Bare Metal".equals(type))
			{
				return "BS_General_ShadowProtect.html";
			}
			else if ("VMware Virtualization".equals(type))
			{
				return "BS_General_VMware.html";
			}
			else if ("ProxmoxVE".equals(type))
			{
				return "BS_General_ProxmoxVE.html";
			}
		}

		return null;
	}

	/*
	 * an existing backup set only offers its own type; a new one offers all available types
	 */
	protected LabeledValue[] getBackupSetTypeList()
	{
		// An existing set may keep only its own type, so it gets a one-element array taken from
		// allBackupSetTypes. If the type is not found, a RuntimeException ends updateView. A new
		// array is built on every call, so updateView rebuilds the combo model each time for an
		// existing set.
		if (backupSet != null && !BackupSetHandler.isNewBackupSet(backupSet))
		{
			LabeledValue[] availableBackupSetTypes = new LabeledValue[1];

			String type = backupSet.getType();
			int index = LabeledValue.indexOf(allBackupSetTypes, type);
			if (index == -1)
			{
				throw new RuntimeException("[JBSetGeneralPanel.getBackupSetTypeList] Backup set type not defined: " + type);
			}

			availableBackupSetTypes[0] = allBackupSetTypes[index];

			return availableBackupSetTypes;
		}
		else
		{
			// New sets get the shared cached array, so repeated calls return the same reference
			// and updateView keeps the model.
			return getAvailableBackupSetTypes();
		}
	}

	/*
	 * get the cached list of backup set types that are not hidden
	 */
	protected LabeledValue[] getAvailableBackupSetTypes()
	{
		if (visibleBackupSetTypes != null)
		{
			return visibleBackupSetTypes;
		}

		// Keeps the order of allBackupSetTypes and drops each type that isBackupSetTypeHidden
		// reports. The hide rules read the project info of the backup set loaded at the first
		// call, and the result is then cached statically for all later calls.
		ArrayList availableBackupSetTypes = new ArrayList();

		for (LabeledValue item : allBackupSetTypes)
		{
			if (!isBackupSetTypeHidden(item.getValue()))
			{
				availableBackupSetTypes.add(item);
			}
		}

		visibleBackupSetTypes = (LabeledValue[])availableBackupSetTypes.toArray(new LabeledValue[availableBackupSetTypes.size()]);

		return visibleBackupSetTypes;
	}

	/**
	 * to determine if a backup set type is hidden when creating a backup set
	 * @param type the backup set type
	 * @return true if the backup set type is hidden, or false otherwise
	 */
	protected boolean isBackupSetTypeHidden(String type)
	{
		// Either of two independent checks hides a type: the project's create-time hide rule, or a
		// policy whose type settings disable the module mapped from the type string. A null
		// backupSetTypeSettings skips the policy check.
		if (BackupSet.isHideBackupSetTypeForCreate(backupSet.getProjectInfo(), type))
		{
			return true;
		}

		// hide from policy application setting
		if (!(backupSetTypeSettings == null || backupSetTypeSettings.isBackupSetTypeEnabled(IConstant$Module.getModule(type))))
		{
			return true;
		}

		return false;
	}

	public FileSettings getFileSettings()
	{
		// Like most getters below, this replaces the backup set's application settings with a new
		// instance whenever the current ones are of another class. Calling it on a set that holds
		// other settings therefore switches the set's settings object. For a new set, the version
		// string is stamped again on every call.
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof FileSettings))
		{
			appSettings = new FileSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		FileSettings fileSettings = (FileSettings)appSettings;

		if (BackupSetHandler.isNewBackupSet(backupSet))
		{
			fileSettings.setVersion(getVersionString());
		}

		return (FileSettings)appSettings;
	}

	public CloudFileSettings getCloudFileSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Same replace-if-mismatched rule as getFileSettings; a freshly created object carries no
		// values from the old settings.
		if (!(appSettings instanceof CloudFileSettings))
		{
			appSettings = new CloudFileSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (CloudFileSettings)appSettings;
	}

	public Office365ExchangeOnlineSettings getOffice365Settings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof Office365ExchangeOnlineSettings))
		{
			appSettings = new Office365ExchangeOnlineSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (Office365ExchangeOnlineSettings)appSettings;
	}

	public GoogleWorkspaceSettings getGoogleWorkspaceSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof GoogleWorkspaceSettings))
		{
			appSettings = new GoogleWorkspaceSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (GoogleWorkspaceSettings)appSettings;
	}

	public LotusDominoSettings getLotusDominoSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof LotusDominoSettings))
		{
			appSettings = new LotusDominoSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (LotusDominoSettings)appSettings;
	}

	public LotusNotesSettings getLotusNotesSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof LotusNotesSettings))
		{
			appSettings = new LotusNotesSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (LotusNotesSettings)appSettings;
	}

	public MSExchangeSettings getMSExchangeSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof MSExchangeSettings))
		{
			appSettings = new MSExchangeSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (MSExchangeSettings)appSettings;
	}

	public MSExMailboxSettings getMSExMailboxSettings()
	{
		// Delegates to the mailbox sub-panel and does not read backupSet directly. The SQL Server,
		// ShadowProtect, VMware and Proxmox getters work the same way.
		return exMailboxPanel.getSettings();
	}

	public MSHypervSettings getMSHyperVSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof MSHypervSettings))
		{
			appSettings = new MSHypervSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (MSHypervSettings)appSettings;
	}

	public MSSQLSettings getMSSQLSettings()
	{
		return mssqlPanel.getSettings();
	}

	public MySQLSettings getMySQLSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Uses an exact class match rather than instanceof, so an object of any subclass also
		// counts as a mismatch and is replaced with a plain MySQLSettings.
		if (appSettings == null || appSettings.getClass() != MySQLSettings.class)
		{
			appSettings = new MySQLSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (MySQLSettings)appSettings;
	}

	public MariaDBSettings getMariaDBSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Exact class match, as in getMySQLSettings.
		if (appSettings == null || appSettings.getClass() != MariaDBSettings.class)
		{
			appSettings = new MariaDBSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (MariaDBSettings)appSettings;
	}

	public OracleSettings getOracleSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof OracleSettings))
		{
			appSettings = new OracleSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (OracleSettings)appSettings;
	}

	public PostgreSQLSettings getPostgreSQLSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Exact class match, as in getMySQLSettings.
		if (appSettings == null || appSettings.getClass() != PostgreSQLSettings.class)
		{
			appSettings = new PostgreSQLSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (PostgreSQLSettings)appSettings;
	}

	public TiberoSettings getTiberoSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof TiberoSettings))
		{
			appSettings = new TiberoSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		return (TiberoSettings)appSettings;
	}

	public ShadowProtectSettings getShadowProtectSettings()
	{
		return shadowProtectPanel.getSettings();
	}

	public VMwareSettings getVMwareSettings()
	{
		return vmwarePanel.getSettings();
	}

	public ProxmoxVESettings getProxmoxVESettings()
	{
		return proxmoxPanel.getSettings();
	}

	public static String getVersionString()
	{
		// Joins the product name and version with " version ". For example, name N and version V
		// give "N version V". The result is stamped onto file settings and Windows system settings
		// of new sets.
		return SystemInfo.PRODUCT_NAME + " version " + SystemInfo.PRODUCT_VERSION;
	}

	public MSWindowsSystemStateSettings getSystemSettingsForType(String type)
	{
		// Only "Microsoft Windows System Backup" gets MSWindowsSystemSettings. Any other string,
		// including "System State", gets MSWindowsSystemStateSettings. Both are returned as
		// MSWindowsSystemStateSettings, so the former is assignable to the latter.
		return "Microsoft Windows System Backup".equals(type) ? getMSWindowsSystemSettings() : getMSWindowsSystemStateSettings();
	}

	public MSWindowsSystemSettings getMSWindowsSystemSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (appSettings == null || !(appSettings instanceof MSWindowsSystemSettings))
		{
			appSettings = new MSWindowsSystemSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		MSWindowsSystemSettings sysSettings = (MSWindowsSystemSettings)appSettings;

		if (BackupSetHandler.isNewBackupSet(backupSet))
		{
			sysSettings.setVersion(getVersionString());
		}

		return sysSettings;
	}

	public MSWindowsSystemStateSettings getMSWindowsSystemStateSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Because MSWindowsSystemSettings is assignable to this class, an existing system-backup
		// settings object passes this instanceof check and is returned without being replaced.
		if (appSettings == null || !(appSettings instanceof MSWindowsSystemStateSettings))
		{
			appSettings = new MSWindowsSystemStateSettings();
			// should set the application settings for the backup set
			backupSet.setApplicationSettings(appSettings);
		}

		MSWindowsSystemStateSettings stateSettings = (MSWindowsSystemStateSettings)appSettings;

		if (BackupSetHandler.isNewBackupSet(backupSet))
		{
			stateSettings.setVersion(getVersionString());
		}

		return stateSettings;
	}

	private String getBackupPath() throws Exception
	{
		// notes.ini path for both Lotus types. It is trimmed, and blank input throws a localized
		// error that aborts readLotusDominoSettings or readLotusNotesSettings and with it the
		// save.
		String backupPath = notesIniPathField.getPath();
		backupPath = backupPath != null ? backupPath.trim() : null;

		if (backupPath == null || "".equals(backupPath))
		{
			throw new Exception(MessageBundle.messages.getMessage("PATH_CANNOT_BE_LEFT_BLANK"));
		}

		return backupPath;
	}

	private String getLoginId() throws Exception
	{
		// Oracle login ID, trimmed. Blank input aborts readOracleSettings with a localized error.
		String loginId = oracleLoginIdField.getValue();
		loginId = loginId != null ? loginId.trim() : null;

		if (loginId == null || "".equals(loginId))
		{
			throw new Exception(MessageBundle.messages.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
		}

		return loginId;
	}

	private String getHost() throws Exception
	{
		// Oracle host, trimmed. Blank input aborts readOracleSettings.
		String host = oracleHostField.getValue();
		host = host != null ? host.trim() : null;

		if (host == null || "".equals(host))
		{
			throw new Exception(MessageBundle.messages.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
		}

		return host;
	}

	private String getPort() throws Exception
	{
		// The value is trimmed, must parse as an int, and must lie in 0 to 65535 inclusive. For
		// example, " 1521 " returns "1521", "abc" throws INVALID_PORT and "70000" throws
		// PORT_OUT_OF_RANGE. The trimmed text is returned rather than the number, so "+80" passes
		// and is stored as "+80".
		String port = oraclePortField.getValue();
		port = port != null ? port.trim() : null;

		if (port == null || "".equals(port))
		{
			throw new Exception(MessageBundle.messages.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}

		int portNo;
		try
		{
			portNo = Integer.parseInt(port);
		}
		catch (Exception e)
		{
			throw new Exception(MessageBundle.messages.getMessage("INVALID_PORT"));
		}

		if (!(0 <= portNo && portNo <= 65535))
		{
			throw new Exception(MessageBundle.messages.getMessage("PORT_OUT_OF_RANGE"));
		}

		return port;
	}

	private String getOracleSid() throws Exception
	{
		// Oracle SID, trimmed. Blank input aborts the save.
		String sid = oracleSidField.getValue();
		sid = sid != null ? sid.trim() : null;

		if (sid == null || "".equals(sid))
		{
			throw new Exception(MessageBundle.messages.getMessage("ORACLE_SID_CANNOT_BE_LEFT_BLANK"));
		}

		return sid;
	}

	private String getTiberoSid() throws Exception
	{
		// Reads the editor text of the editable combo, so a SID the user typed is accepted even
		// when it is not in the loaded list.
		String sid = tiberoSidCombo.getEditorText();
		sid = sid != null ? sid.trim() : null;

		if (sid == null || "".equals(sid))
		{
			throw new Exception(MessageBundle.messages.getMessage("TIBERO_SID_CANNOT_BE_LEFT_BLANK"));
		}

		return sid;
	}

	private String getTiberoLoginId() throws Exception
	{
		// Tibero login ID, trimmed. Blank input aborts readTiberoSettings.
		String loginId = tiberoLoginIdField.getValue();
		loginId = loginId != null ? loginId.trim() : null;

		if (loginId == null || "".equals(loginId))
		{
			throw new Exception(MessageBundle.messages.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
		}

		return loginId;
	}

	private String getTiberoHost() throws Exception
	{
		// Tibero host, trimmed. applyTibero fills this field with the default host and disables
		// it, so it is normally not blank.
		String host = tiberoHostField.getValue();
		host = host != null ? host.trim() : null;

		if (host == null || "".equals(host))
		{
			throw new Exception(MessageBundle.messages.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
		}

		return host;
	}

	private String getTiberoPort() throws Exception
	{
		// Same trim, parse and 0 to 65535 rule as the Oracle port.
		String port = tiberoPortField.getValue();
		port = port != null ? port.trim() : null;

		if (port == null || "".equals(port))
		{
			throw new Exception(MessageBundle.messages.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}

		int portNo;
		try
		{
			portNo = Integer.parseInt(port);
		}
		catch (Exception e)
		{
			throw new Exception(MessageBundle.messages.getMessage("INVALID_PORT"));
		}

		if (!(0 <= portNo && portNo <= 65535))
		{
			throw new Exception(MessageBundle.messages.getMessage("PORT_OUT_OF_RANGE"));
		}

		return port;
	}

	private String getTiberoHome()
	{
		// Checking is left to TiberoDatabase.validateHome, and whatever it throws passes out of
		// readTiberoSettings. A null path is handed to it unchanged.
		String home = tiberoHomeField.getPath();
		home = home != null ? home.trim() : null;

		TiberoDatabase.validateHome(home);

		return home;
	}

	private String checkHostType(String backupSetType, String host, String port, String loginId, String password, String pathExe) throws Exception
	{
		// Compares the host type chosen in the combo with the type detected from the form values.
		// Any difference throws HOST_TYPE_NOT_MATCH, so a set can only be saved with the host type
		// detection agrees with. With no LabeledValue selected, the input ID is "" and detection
		// must also yield "" for the check to pass.
		Object selectedItem = hostTypeCombo.getSelectedItem();
		String inputHostTypeID = selectedItem instanceof LabeledValue ? ((LabeledValue)selectedItem).getValue() : "";

		String actualHostTypeID = getActualHostType(backupSetType, inputHostTypeID, host, port, loginId, password, pathExe);

		if (!inputHostTypeID.equals(actualHostTypeID))
		{
			throw new Exception(ObxResources.resources.getMessage("HOST_TYPE_NOT_MATCH"));
		}

		return actualHostTypeID;
	}

	private String getActualHostType(String backupSetType, String optionHostTypeID, String host, String port, String loginId, String password, String pathExe) throws Exception
	{
		// Builds a MySQL, MariaDB or PostgreSQL dump manager for the form values, points it at the
		// chosen dump tool path and asks it to detect the host type. Any other type string throws
		// before a manager exists, so the finally block has nothing to close.
		SqlDumpBackupMgr subBackupMgr = null;

		try
		{
			if ("MySQL".equals(backupSetType))
			{
				subBackupMgr = new MySqlBackup(backupSet, optionHostTypeID, host, port, loginId, password, true);
			}
			else if ("MariaDB".equals(backupSetType))
			{
				subBackupMgr = new MariaDbBackup(backupSet, optionHostTypeID, host, port, loginId, password, true);
			}
			else if ("PostgreSQL".equals(backupSetType))
			{
				subBackupMgr = new PostgreSqlDumpBackup(backupSet, optionHostTypeID, host, port, loginId, password, true);
			}
			else
			{
				throw new RuntimeException("[JBSetGeneralPanel.getActualHostType] Backup set type not SQL Dump: " + backupSetType);
			}

			subBackupMgr.setDumpToolPath(pathExe);

			return subBackupMgr.detectHostType();
		}
		catch (NoSuitableExecutableException e)
		{
			// A missing dump executable sets the flag and refreshes the path label so the path row
			// becomes visible; the exception still passes to the caller.
			notesPathError = true;

			updateNotesPathLabel();

			throw e;
		}
		finally
		{
			// Every manager that was created is closed, whether detection succeeded or failed.
			if (subBackupMgr != null)
			{
				subBackupMgr.close();
			}
		}
	}

	private String getMysqlHostAddress()
	{
		// Appends the visible suffix label to the trimmed host. For example, host "db1" with
		// suffix ".r.s" gives "db1.r.s". When the suffix is hidden (self-hosted), only the host is
		// used.
		return mysqlHostField.getValue().trim() + (mysqlUrlSuffixLabel.isVisible() ? mysqlUrlSuffixLabel.getText().trim() : "");
	}

	private String getMysqlPort() throws Exception
	{
		// Shared port check for all three SQL dump types.
		return validatePort(mysqlPortField.getValue());
	}

	private String validatePort(String resultPort) throws Exception
	{
		// Same rule as the Oracle port: trimmed, an integer, and within 0 to 65535.
		resultPort = resultPort != null ? resultPort.trim() : null;

		if (resultPort == null || "".equals(resultPort))
		{
			throw new Exception(MessageBundle.messages.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}

		int resultPortNo;
		try
		{
			resultPortNo = Integer.parseInt(resultPort);
		}
		catch (Exception e)
		{
			throw new Exception(MessageBundle.messages.getMessage("INVALID_PORT"));
		}

		if (!(0 <= resultPortNo && resultPortNo <= 65535))
		{
			throw new Exception(MessageBundle.messages.getMessage("PORT_OUT_OF_RANGE"));
		}

		return resultPort;
	}

	private String getMysqldumpPath()
	{
		// pathToFileField must already exist; updateVisibility creates it before any SQL dump
		// section is shown. The chooser's path is trimmed, and null stays null.
		return trimToNull(pathToFileField.getPath());
	}

	private String trimToNull(String value)
	{
		return value != null ? value.trim() : null;
	}

	/**
	 * This validates the user inputs in this panel and saves appropriate settings in the backup set
	 * setting temporarily, i.e. associates settings with the backup set and does not save to the client.
	 *
	 * @return <code>true</code> if the user input is valid and saved, <code>false</code> if
	 *         <code>backupSet</code> has not been initialized or the verification failed.
	 * @throws Exception if the input is invalid or cannot be saved
	 */
	@Override
	public boolean validateAndSave() throws Exception
	{
		// Returns false only when no backup set is loaded or saveSettings declines. Invalid input
		// is reported as a thrown exception carrying a localized message.
		if (backupSet == null) return false;

		// Make sure that the name field is not empty
		String name = nameField.getValue();
		// The blank check trims, but the 64-character limit and the stored name use the raw value,
		// so leading and trailing spaces count toward the limit and are kept.
		if ("".equals(name.trim()))
		{
			throw new Exception(MessageBundle.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}
		else if (name.length() > 64)
		{
			throw new Exception(MessageBundle.messages.getMessage("BACKUP_SET_NAME_TOO_LONG_MSG", Integer.valueOf(64)));
		}
		// Make sure the name is not in use by another existing backup set
		backupSet.setName(name);
		// hasDuplicateName reads the name and ID from backupSet, which is why the name is set
		// first. The name stays set on the set even when this check throws.
		if (isNameInUse(backupSet))
		{
			throw new Exception(MessageBundle.messages.getMessage("BSET_NAME_INUSE"));
		}

		// The flag records that the Windows auth settings were already saved here for SQL Server,
		// so the second save below is skipped.
		boolean bAuthParentIsVisible = false;
		if (mssqlPanel.isVisible() && windowsAuthPanel.isVisible())
		{
			// Under MS SQL Server the Windows Authentication settings are saved before the verification
			bAuthParentIsVisible = true;
			windowsAuthPanel.saveSettings();
		}

		// save only if applicable
		if (!saveSettings())
		{
			return false;
		}

		// Reached only after saveSettings succeeded, so for types other than SQL Server a failed
		// verification leaves the auth settings unsaved.
		if (!bAuthParentIsVisible && windowsAuthPanel.isVisible())
		{
			windowsAuthPanel.saveSettings();
		}

		// Only apply the settings from the policy if the backup set is being created
		if (BackupSetHandler.isNewBackupSet(backupSet))
		{
			// Runs after the type settings are stored. applyPolicyDefaults then reads the type,
			// the application version and, for SQL Server, the backup mode from the updated set.
			applyBackupSetPolicies();
		}

		return true;
	}

	private boolean saveSettings() throws Exception
	{
		// Picks the first visible type section in a fixed order and pairs the stored settings
		// (old) with a new object read from the form (new). Where a getter reads backupSet, it may
		// itself replace settings of the wrong class before the comparison.
		if (backupSet == null) return false;

		String type = backupSet.getType();

		if ("FILE".equals(type))
		{
			// no application settings to verify for FILE
			return true;
		}
		else
		{
			AbstractApplicationSettings oldAppSettings = null;
			AbstractApplicationSettings newAppSettings = null;

			// Handle settings in each type individually, to pick the corresponding
			// settings objects to set and compare for updating
			boolean verifyBucketLocation = false;
			boolean ensureTopDir = false;
			if (cloudFileSettingsPanel.isVisible())
			{
				oldAppSettings = getCloudFileSettings();
				newAppSettings = readCloudFileSettings();
				// readCloudFileSettings may return null. The login flags then stay false and the
				// null check below makes the method return false.
				if (newAppSettings != null)
				{
					CloudFileSettings mycd = (CloudFileSettings)newAppSettings;
					verifyBucketLocation = mycd.getDestination() instanceof AmazonS3Destination; // only Amazon S3 will verify bucket location in login
					ensureTopDir = mycd.getDestination() instanceof WindowsAzureDestination; // only Microsoft Azure will ensure top dir existence in login
				}
			}
			else if (office365Panel.isVisible())
			{
				oldAppSettings = getOffice365Settings();
				newAppSettings = readOffice365Settings();
			}
			else if (googleWorkspacePanel.isVisible())
			{
				oldAppSettings = getGoogleWorkspaceSettings();
				newAppSettings = readGoogleWorkspaceSettings();
			}
			else if (lotusNotesPanel.isVisible())
			{
				// Domino and Notes share one panel and one notes.ini field; the type string
				// chooses which settings class is read.
				if ("Lotus Domino".equals(type))
				{
					oldAppSettings = getLotusDominoSettings();
					newAppSettings = readLotusDominoSettings();
				}
				else
				{
					oldAppSettings = getLotusNotesSettings();
					newAppSettings = readLotusNotesSettings();
				}
			}
			else if (exchangePanel.isVisible())
			{
				oldAppSettings = getMSExchangeSettings();
				newAppSettings = readMSExchangeSettings();
			}
			else if (exMailboxPanel.isVisible())
			{
				oldAppSettings = getMSExMailboxSettings();
				newAppSettings = readMSExMailboxSettings();
			}
			else if (this.mssqlPanel.isVisible())
			{
				oldAppSettings = getMSSQLSettings();
				newAppSettings = readMSSQLSettings();
			}
			else if (hyperVPanel.isVisible())
			{
				oldAppSettings = getMSHyperVSettings();
				newAppSettings = readMSHyperVSettings();
			}
			else if (oraclePanel.isVisible())
			{
				oldAppSettings = getOracleSettings();
				newAppSettings = readOracleSettings();
			}
			else if (mysqlPanel.isVisible())
			{
				// MySQL, MariaDB and PostgreSQL share the mysql panel. Any other type leaves both
				// objects null, which makes the method return false.
				if ("MySQL".equals(type))
				{
					oldAppSettings = getMySQLSettings();
					newAppSettings = readMySQLSettings();
				}
				else if ("MariaDB".equals(type))
				{
					oldAppSettings = getMariaDBSettings();
					newAppSettings = readMariaDBSettings();
				}
				else if ("PostgreSQL".equals(type))
				{
					oldAppSettings = getPostgreSQLSettings();
					newAppSettings = readPostgreSQLSettings();
				}
			}
			else if (tiberoPanel.isVisible())
			{
				oldAppSettings = getTiberoSettings();
				newAppSettings = readTiberoSettings();
			}
			else if (shadowProtectPanel.isVisible())
			{
				oldAppSettings = getShadowProtectSettings();
				newAppSettings = readShadowProtectSettings();
			}
			else if (vmwarePanel.isVisible())
			{
				oldAppSettings = getVMwareSettings();
				newAppSettings = readVMwareSettings();
			}
			else if (proxmoxPanel.isVisible())
			{
				oldAppSettings = getProxmoxVESettings();
				newAppSettings = readProxmoxVESettings();
			}
			else if (windowsBackupPanel.isVisible())
			{
				// Both Windows system backup types share this panel; the type picks the settings
				// class.
				oldAppSettings = getSystemSettingsForType(type);
				newAppSettings = readSystemSettings(type);
			}
			else
			{
				// No visible section means there is nothing to verify. "Linux Bare Metal", for
				// example, has a help page but no section in updateVisibility.
				return true;
			}

			if (oldAppSettings != null && newAppSettings != null)
			{
				// Verification runs only when the form changed the settings, judged by equals; SQL
				// Server is verified every time. Unchanged settings return true without touching
				// the backup set.
				if (this.mssqlPanel.isVisible() || !newAppSettings.equals(oldAppSettings)) // for MSSQL always try to verify
				{
					// All checks run against a clone holding the new settings, so the real backup
					// set changes only after every check passes. An exception from a check
					// propagates and leaves the set as it was.
					BackupSet bgClone = backupSet.clone();
					bgClone.setApplicationSettings(newAppSettings);
					bgClone.setVerifyBucketLocationInLogin(verifyBucketLocation);
					bgClone.setEnsureTopDirExistenceInLogin(ensureTopDir);

					///////////////////////////////////////
					// verification start
					///////////////////////////////////////
					AbstractVerifyManager.Type verifyType = AbstractVerifyManager.Type.General_Setting;
					// A new set is verified as a creation and an existing set as a general
					// settings change.
					if (BackupSetHandler.isNewBackupSet(backupSet))
					{
						verifyType = AbstractVerifyManager.Type.Create_BackupSet;
					}
					AbstractVerifyManager vm = AbstractVerifyManager.create(bgClone);
					// create may return null, and the verify run is then skipped; the SQL Server
					// connection check below still applies.
					if (vm != null)
					{
						if (useCustomVerify)
						{
							vm.runTaskList(ownerPanelRef, accentColor, verifyType, bgClone, null);
						}
						else
						{
							vm.runTask(ownerPanelRef, accentColor, verifyType, bgClone);
						}
					}

					if (this.mssqlPanel.isVisible())
					{
						// A failed SQL Server connection returns false rather than throwing, so
						// validateAndSave also returns false.
						if (!MSSQLSettingsPanel.verifyConnection(ownerPanelRef, bgClone))
						{
							return false;
						}
					}

					///////////////////////////////////////
					// verification end
					///////////////////////////////////////

					// apply the backup settings only on verification passed.
					backupSet.setApplicationSettings(newAppSettings);

					// The login flags are copied back from the clone together with the new
					// settings.
					backupSet.setVerifyBucketLocationInLogin(bgClone.isVerifyBucketLocationInLogin());
					backupSet.setEnsureTopDirExistenceInLogin(bgClone.isEnsureTopDirExistenceInLogin());

					// Only the cloud file, Office 365 and Google Workspace panels receive
					// onSettingsSaved.
					if (cloudFileSettingsPanel.isVisible())
					{
						cloudFileSettingsPanel.onSettingsSaved();
					}
					else if (office365Panel.isVisible())
					{
						office365Panel.onSettingsSaved();
					}
					else if (googleWorkspacePanel.isVisible())
					{
						googleWorkspacePanel.onSettingsSaved();
					}
				}

				return true;
			}
			else
			{
				return false;
			}
		}
	}

	private void applyBackupSetPolicies()
	{
		// Instance wrapper around the static applyPolicyDefaults for the edited set.
		BackupSetGeneralPanel.applyPolicyDefaults(backupSet);
	}

	public static void applyPolicyDefaults(BackupSet backupSet)
	{
		// The two sources are exclusive. With built-in schedules, only SQL Server sets change,
		// getting default weekly schedules built from their backup mode, and the method returns.
		// Otherwise, when both a policy group and a policy list exist, the policy's source
		// selection, schedules and CDP settings overwrite those of the set, each falling back to a
		// blank or default object. Only this policy path ends with BackupSetConfigurer.configure.
		ProjectInfo pi = AppSettings.getProjectInfo();
		if (backupSet == null) return;

		if (pi.useBuiltInSchedules())
		{
			String type = backupSet.getType();
			if ("Microsoft SQL Server".equals(type))
			{
				// get the backup mode, as for mssql it is used to construct the default schedules
				String backupMode = backupSet.getMSSQLBackupMode();

				ScheduleSettings ss = backupSet.getScheduleSettings();
				// The existing weekly schedules are removed first, so the defaults do not sit next
				// to them.
				ss.removeSubKeys(WeeklySchedule.class);

				DefaultSchedules.addDefaultSchedules(ss, type, backupMode);
			}

			return;
		}

		if (!pi.hasPolicyGroup())
		{
			return;
		}

		// get the policy group settings
		PolicyList pl = pi.getPolicyList();
		if (pl == null)
		{
			return;
		}

		// get the default source configuration from the policy group and apply settings
		String type = backupSet.getType();
		String appVersion = backupSet.getApplicationVersion();

		// A null result means the policy has no source entry for this type and version. Blank
		// settings are then used, and their lists replace the set's selected and deselected
		// sources.
		AdvancedSettings as = DefaultBackupSets.getSourceSettings(pl, type, appVersion);
		if (as == null)
		{
			// fallback to blank settings
			as = new AdvancedSettings();
		}

		backupSet.setSelectedSourceKeyList(as.getSelectedSourceKeyList());
		backupSet.setDeselectedSourceKeyList(as.getDeselectedSourceKeyList());

		// The backup mode matters only for SQL Server; other types pass null to the policy
		// lookups.
		String backupMode = null;
		if ("Microsoft SQL Server".equals(type))
		{
			backupMode = backupSet.getMSSQLBackupMode();
		}

		// get the default schedule settings from the policy group
		ScheduleSettings ss = DefaultBackupSets.getScheduleSettings(pl, type, appVersion, backupMode);
		if (ss == null)
		{
			// fallback to a blank schedule settings
			ss = new ScheduleSettings();
		}

		// Runs on this computer exactly when the computer name is not "". A null name also counts
		// as not "", so it turns the flag on too.
		backupSet.setRunScheduleOnThisComputer(!"".equals(ss.getComputerName()));
		backupSet.setScheduleSettings(ss);

		// get the CDP settings from the policy group
		AbstractCDPSettings cdpSettings = DefaultBackupSets.getCdpSettings(pl, type, appVersion, backupMode);
		if (cdpSettings == null)
		{
			// fallback to the default settings
			cdpSettings = "FILE".equals(type) ? new FileCDPSettings() : new DatabaseCDPSettings();
		}

		// Same computer-name test as for schedules.
		backupSet.setRunCdpOnThisComputer(!"".equals(cdpSettings.getComputerName()));
		backupSet.setCdpSettings(cdpSettings);

		BackupSetConfigurer.configure(backupSet); // one configurer for new sets (obcs.DefaultBackupSets name)
	}

	@Override
	protected void loadBackupSet(BackupSet bgBackupSet)
	{
		// Labels are refreshed after the base class loads the set.
		super.loadBackupSet(bgBackupSet);
		updateLabels();

		// Windows auth fields are loaded only for an existing set, and only while that panel is
		// visible, which depends on what updateView last set.
		if (windowsAuthPanel.isVisible() && !BackupSetHandler.isNewBackupSet(bgBackupSet))
		{
			windowsAuthPanel.loadBackupSet(bgBackupSet);
		}

		if (bgBackupSet != null && ownerPanel.isVisible())
		{
			ownerValue.setText(bgBackupSet.getEffectiveOwner());
		}
	}

	@Override
	protected boolean isSettingsChanged(BackupSet currentBackupSet)
	{
		// Also counts as changed when either backup set is missing, or when the saved and current
		// application settings differ by equals.
		return super.isSettingsChanged(currentBackupSet) || currentBackupSet == null || savedBackupSet == null || !savedBackupSet.getApplicationSettings().equals(currentBackupSet.getApplicationSettings());
	}

	@Override
	protected void updateView()
	{
		// A new set shows the type chooser and hides the titles and the owner row. An existing set
		// shows them and hides the chooser. Windows auth appears only for an existing set that
		// runs on a Windows client outside restricted mode.
		if (backupSet == null) return;

		boolean isNew = BackupSetHandler.isNewBackupSet(backupSet);
		settingsPanel.setVisible(isNew);
		windowsAuthPanel.setVisible(backupSet.isRunOnClient() && !isNew && !ObcFlags.RESTRICTED_MODE && SystemInfo.IS_WINDOWS);
		setTitlesVisible(!isNew);

		nameField.setValue(backupSet.getName());

		ownerPanel.setVisible(!isNew);

		// update type list only if a new one comes in
		LabeledValue[] newTypeList = getBackupSetTypeList();
		// A null or empty list throws, so the combo always ends up with at least one type.
		if (newTypeList != null && newTypeList.length > 0)
		{
			// Reference comparison: a new set reuses the cached visible array and keeps the model,
			// while an existing set brings a fresh one-element array and gets a rebuilt model.
			if (newTypeList != currentTypeList)
			{
				currentTypeList = newTypeList;

				DefaultComboBoxModel comboModel = new DefaultComboBoxModel<>();
				for (LabeledValue type : newTypeList)
				{
					comboModel.addElement(new BackupSetListItem(type.getLabel(), type.getValue()));
				}
				backupSetTypeCombo.setModel(comboModel);
			}

			// set to default selection
			int defaultIndex = 0;
			// A new set preselects its current type. If that type is not in the list, indexOf
			// gives -1 and index 0 is used. An existing set has a single entry, index 0.
			if (isNew)
			{
				String type = backupSet.getType();
				defaultIndex = LabeledValue.indexOf(currentTypeList, type);
			}

			backupSetTypeCombo.setSelectedIndex(-1); // without this, the listener will not fire with same selection index
			backupSetTypeCombo.setSelectedIndex(defaultIndex < 0 ? 0 : defaultIndex);
		}
		else
		{
			throw new RuntimeException(MessageBundle.messages.getMessage("NO_AVAILABLE_BACKUP_SET_TYPE_MSG"));
		}
	}

	@Override
	protected String getDescription()
	{
		// not used
		return null;
	}

	@Override
	protected Key getKey()
	{
		// not used
		return null;
	}

	@Override
	protected void applyPrivileges()
	{
		// New sets return at once and keep the enabled state that setPanelEnabled last gave them.
		// For an existing set, each section is shown, hidden or made read-only from its privilege
		// ID.
		if (BackupSetHandler.isNewBackupSet(backupSet)) return;

		PrivilegeChecker.applyPrivilege(namePanel, PrivilegeConstant$Privilege.GeneralSettingsName.getID(), backupSet);

		String oraID = PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID();
		PrivilegeChecker.applyPrivilege(oraclePanel, oraID, backupSet);
		// The login and password fields also follow the editable flag, beyond the panel-level
		// privilege.
		boolean oraOn = PrivilegeChecker.isPrivilegeEditable(oraID);
		PrivilegeChecker.setEditable(oracleLoginIdField, oraOn);
		PrivilegeChecker.setEditable(oraclePasswordField, oraOn);

		// MySQL
		String type = backupSet.getType();
		// The three SQL dump types share one panel, so only the privilege ID that matches the
		// set's type is applied.
		if ("MySQL".equals(type))
		{
			String mysqlID = PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID();
			PrivilegeChecker.applyPrivilege(mysqlPanel, mysqlID, backupSet);
			boolean mysqlOn = PrivilegeChecker.isPrivilegeEditable(mysqlID);
			PrivilegeChecker.setEditable(mysqlLoginIdField, mysqlOn);
			PrivilegeChecker.setEditable(mysqlPasswordField, mysqlOn);
		}
		else if ("MariaDB".equals(type))
		{
			String mariaID = PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID();
			PrivilegeChecker.applyPrivilege(mysqlPanel, mariaID, backupSet);
			boolean mariaOn = PrivilegeChecker.isPrivilegeEditable(mariaID);
			PrivilegeChecker.setEditable(mysqlLoginIdField, mariaOn);
			PrivilegeChecker.setEditable(mysqlPasswordField, mariaOn);
		}
		else if ("PostgreSQL".equals(type))
		{
			String postgreID = PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID();
			PrivilegeChecker.applyPrivilege(mysqlPanel, postgreID, backupSet);
			boolean postgreOn = PrivilegeChecker.isPrivilegeEditable(postgreID);
			PrivilegeChecker.setEditable(mysqlLoginIdField, postgreOn);
			PrivilegeChecker.setEditable(mysqlPasswordField, postgreOn);
		}

		// MSSQL
		PrivilegeChecker.applyPrivilege(mssqlPanel, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID(), backupSet);

		// Lotus
		boolean restrictedToLocal = PrivilegeChecker.isRestricted(backupSet);
		// Lotus is visible if either the Domino or the Notes privilege is visible. It is editable
		// if either is editable and the set is not restricted.
		boolean lotusParent = PrivilegeChecker.isPrivilegeVisible(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID()) || PrivilegeChecker.isPrivilegeVisible(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		boolean lotusChild = PrivilegeChecker.isPrivilegeEditable(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID()) || PrivilegeChecker.isPrivilegeEditable(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		PrivilegeChecker.applyPrivilegeState(lotusNotesPanel, lotusParent, lotusChild && !restrictedToLocal);

		// mail
		PrivilegeChecker.applyPrivilege(exchangePanel, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID(), backupSet);
		exMailboxPanel.applyPrivileges();

		// system
		boolean sysParent = PrivilegeChecker.isPrivilegeVisible(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID()) || PrivilegeChecker.isPrivilegeVisible(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		// Same either-of-two rule for the Windows system and system state privileges.
		boolean sysChild = PrivilegeChecker.isPrivilegeEditable(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID()) || PrivilegeChecker.isPrivilegeEditable(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		PrivilegeChecker.applyPrivilegeState(windowsBackupPanel, sysParent, sysChild && !restrictedToLocal);

		// hyper-V
		PrivilegeChecker.applyPrivilege(hyperVPanel, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID(), backupSet);
		vmwarePanel.applyPrivileges();
		shadowProtectPanel.applyPrivileges();

		// cloud file
		PrivilegeChecker.applyPrivilege(cloudFileSettingsPanel, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID(), backupSet);

		// o365
		PrivilegeChecker.applyPrivilege(office365Panel, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID(), backupSet);

		PrivilegeChecker.applyGlobalPrivilege(windowsAuthPanel, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID());

		setPanelEnabled(true);
	}

	protected void disableComponents()
	{
		setEnabled(false);
	}

	protected void enableComponents()
	{
		setEnabled(true);
	}

	protected void onPanelHide()
	{
		// Do nothing
	}

	@Override
	protected void setPanelEnabled(boolean enabled)
	{
		// Exchange and Hyper-V version combos are enabled only for new sets. The other inputs
		// follow the flag for both new and existing sets.
		boolean consideredNew = BackupSetHandler.isNewBackupSet(backupSet);

		nameField.setEnabled(enabled);
		backupSetTypeCombo.setEnabled(enabled);

		if (windowsAuthPanel.isVisible())
		{
			// Windows auth fields receive the SQL Server authentication type when that panel is
			// visible, and "" otherwise.
			String authType = mssqlPanel.isVisible() ? mssqlPanel.getAuthenticationType() : "";
			windowsAuthPanel.setFieldsEnabled(enabled, authType);
		}

		cloudFileSettingsPanel.setEnabled(enabled);
		office365Panel.setEnabled(enabled);

		// Google Workspace and Lotus
		googleWorkspacePanel.setEnabled(enabled);
		notesIniPathField.setEnabled(enabled);

		// mail
		exchangeVersionCombo.setEnabled(enabled && consideredNew);
		exMailboxPanel.setEnabled(enabled);

		// MSSQL
		mssqlPanel.setEnabled(enabled);

		// Hyper-V
		hyperVVersionCombo.setEnabled(enabled && consideredNew);

		// Oracle
		oracleLoginIdField.setEnabled(enabled);
		oraclePasswordField.setEnabled(enabled);
		oracleHostField.setEnabled(enabled);
		oraclePortField.setEnabled(enabled);
		oracleSidField.setEnabled(enabled);

		// host type and region
		hostTypeCombo.setEnabled(enabled);
		regionCombo.setEnabled(enabled);

		// MySQL
		mysqlHostField.setEnabled(enabled);
		mysqlPortField.setEnabled(enabled);
		mysqlLoginIdField.setEnabled(enabled);
		mysqlPasswordField.setEnabled(enabled);
		// pathToFileField exists only after a SQL dump type has been shown, hence the null check.
		if (pathToFileField != null) pathToFileField.setEnabled(enabled);

		// shadow protect
		shadowProtectPanel.setEnabled(enabled);

		// vmware
		vmwarePanel.setEnabled(enabled);

		// proxmox
		proxmoxPanel.setEnabled(enabled);

		// Windows system backup
		backupTargetCombo.setEnabled(enabled);
	}

	private void loadHostTypes()
	{
		// The options depend on the project locale and the backup set type. Replacing the model
		// resets the selection, so index 0 is selected explicitly; applyDatabaseSettings later
		// selects the saved host type.
		hostTypeOptions = AbstractSQLDumpBackupMgr.HostType.getHostTypeOption(backupSet.getProjectInfo().getLocale(), backupSet.getType());

		hostTypeCombo.setModel(new DefaultComboBoxModel<>(hostTypeOptions));

		hostTypeCombo.setSelectedIndex(0);
	}

	private void loadRegions()
	{
		// Region options depend only on the project locale; index 0 is selected until
		// applyDatabaseSettings picks the saved region.
		regionOptions = DestinationHandler.getLocationOptions(backupSet.getProjectInfo().getLocale());

		regionCombo.setModel(new DefaultComboBoxModel<>(regionOptions));

		regionCombo.setSelectedIndex(0);
	}

	private void onBackupSetTypeChanged()
	{
		Object selectedItem = backupSetTypeCombo.getSelectedItem();
		// A selection that is not a BackupSetListItem yields "", which shows no section.
		String selectedType = selectedItem instanceof BackupSetListItem ? ((BackupSetListItem)selectedItem).getType() : "";

		if (BackupSetHandler.isNewBackupSet(backupSet))
		{
			// For a new set, a fresh set of the chosen type replaces backupSet and keeps the old
			// ID, so hasDuplicateName still skips it. Settings entered under the previous type are
			// dropped with the old object.
			NewBackupSet newBackupSet = BackupSetHandler.createNewBackupSet(selectedType);
			newBackupSet.setID(backupSet.getID());

			backupSet = newBackupSet;

			String newDefaultName = backupSet.getName();
			// The name follows the type only while the field still shows the last default. For
			// example, with default A shown, a switch to a type with default B puts B in the
			// field; if the user had typed C, C stays.
			if (lastBackupSetName.equals(nameField.getValue()))
			{
				nameField.setValue(newDefaultName);
			}

			lastBackupSetName = newDefaultName;
		}

		updateVisibility(selectedType);

		// Listeners get the new backupSet object, which differs from the previous one for new
		// sets.
		listenerManager.fireBackupSetChanged(backupSet);
	}

	private void updateVisibility(String selectedType)
	{
		// Shows the section for the type, then fills it from the backup set. The getters called
		// here may replace mismatched settings on the set, so showing a section also gives the set
		// a settings object of that section's class.
		boolean isFile = "FILE".equals(selectedType);
		boolean isCloudFile = "Cloud File".equals(selectedType);
		boolean is365ExOnline = "Office 365 Exchange Online".equals(selectedType);
		boolean isGws = "Google Workspace".equals(selectedType);
		boolean isDomino = "Lotus Domino".equals(selectedType);
		boolean isNotes = "Lotus Notes".equals(selectedType);
		boolean isExMailbox = "Microsoft Exchange Mail (MAPI)".equals(selectedType) || "Microsoft Exchange Mail".equals(selectedType);
		boolean isExSvr = "Microsoft Exchange Server".equals(selectedType);
		boolean isMSSQL = "Microsoft SQL Server".equals(selectedType);
		boolean isHyperV = "Microsoft Windows Virtualization".equals(selectedType);
		boolean isSysBkp = "Microsoft Windows System Backup".equals(selectedType);
		// On a host that does not support Windows system backup, System State shows no section and
		// saveSettings then has nothing to verify.
		boolean isSysState = "System State".equals(selectedType) && SystemInfo.isWindowsSystemBackupSupported();
		boolean isMySQL = "MySQL".equals(selectedType);
		boolean isMariaDB = "MariaDB".equals(selectedType);
		boolean isOracle = "Oracle Database Server".equals(selectedType);
		boolean isPostgreSQL = "PostgreSQL".equals(selectedType);
		boolean isProxmox = "ProxmoxVE".equals(selectedType);
		boolean isTibero = "Tibero Database Server".equals(selectedType);
		boolean isShadowProtect = "ShadowProtect Bare Metal".equals(selectedType);
		boolean isVMware = "VMware Virtualization".equals(selectedType);

		cloudFileSettingsPanel.setVisible(isCloudFile);
		office365Panel.setVisible(is365ExOnline);
		googleWorkspacePanel.setVisible(isGws);
		lotusNotesPanel.setVisible(isDomino || isNotes);
		exchangePanel.setVisible(isExSvr);
		exMailboxPanel.setVisible(isExMailbox);
		mssqlPanel.setVisible(isMSSQL);
		hyperVPanel.setVisible(isHyperV);
		oraclePanel.setVisible(isOracle);
		tiberoPanel.setVisible(isTibero);
		shadowProtectPanel.setVisible(isShadowProtect);
		vmwarePanel.setVisible(isVMware);
		windowsBackupPanel.setVisible(isSysBkp || isSysState);
		mysqlPanel.setVisible(isMySQL || isMariaDB || isPostgreSQL);
		proxmoxPanel.setVisible(isProxmox);

		// Without a backup set, only the visibility changes.
		if (backupSet == null)
		{
			return;
		}

		if (isFile)
		{
			// FILE has no section; the call only makes sure the set holds FileSettings, stamped
			// with the version if the set is new.
			getFileSettings();
		}
		else if (cloudFileSettingsPanel.isVisible())
		{
			loadCloudFileForm();
		}
		else if (office365Panel.isVisible())
		{
			loadOffice365Form();
		}
		else if (googleWorkspacePanel.isVisible())
		{
			loadGoogleWorkspaceForm();
		}
		else if (lotusNotesPanel.isVisible())
		{
			if (isDomino)
			{
				applyLotusDomino(getLotusDominoSettings());
			}
			else
			{
				applyLotusNotes(getLotusNotesSettings());
			}
		}
		else if (exchangePanel.isVisible())
		{
			// The clone keeps the detected server version of a new set out of the stored settings
			// until the user saves. A failed detection keeps the stored version.
			MSExchangeSettings exSettings = getMSExchangeSettings().clone();
			if (BackupSetHandler.isNewBackupSet(backupSet))
			{
				try
				{
					exSettings.setVersion(MSExchangeBackupManager.getExchangeVersion(MSExchangeBackupManager.getProductName()));
				}
				catch (Exception ignored)
				{
					// ignore it and use default
				}
			}
			applyMSExchange(exSettings);
		}
		else if (exMailboxPanel.isVisible())
		{
			loadMSExMailboxForm();
		}
		else if (mssqlPanel.isVisible())
		{
			loadMSSQLForm();
		}
		else if (hyperVPanel.isVisible())
		{
			// Cloned, so filling the combo cannot alter the stored settings.
			applyMSHyperV(getMSHyperVSettings().clone());
		}
		else if (oraclePanel.isVisible())
		{
			applyOracle(getOracleSettings());
		}
		else if (proxmoxPanel.isVisible())
		{
			// Proxmox load errors appear in a dialog instead of propagating, so the rest of the
			// type change still completes.
			try
			{
				loadProxmoxForm();
			}
			catch (Throwable e)
			{
				BackupSetSettingsPanel.showError(ownerPanelRef, 0, e.getMessage());
			}
		}
		else if (tiberoPanel.isVisible())
		{
			applyTibero(getTiberoSettings());
		}
		else if (shadowProtectPanel.isVisible())
		{
			loadShadowProtectForm();
		}
		else if (vmwarePanel.isVisible())
		{
			loadVMwareForm();
		}
		else if (windowsBackupPanel.isVisible())
		{
			windowsBackupTitle.setText(isSysBkp ? MessageBundle.messages.getMessage("WINDOWS_SYSTEM_BACKUP") : MessageBundle.messages.getMessage("WINDOWS_SYSTEM_STATE_BACKUP"));
			applyWindowsBackupTargets(isSysBkp ? getMSWindowsSystemSettings() : getMSWindowsSystemStateSettings());
		}
		else if (mysqlPanel.isVisible())
		{
			// The old chooser is removed and the error flag reset before a chooser for the new
			// tool is created.
			if (pathToFileField != null)
			{
				mysqldumpPanel.remove(pathToFileField);
				notesPathError = false;
			}
			// Order matters: the chooser must exist, and the host type and region options must be
			// loaded, before applyDatabaseSettings sets the path and looks up the saved host type
			// and region.
			if (isMySQL)
			{
				mysqlTitle.setText(MessageBundle.messages.getMessage("MYSQL_SERVER"));
				pathToFileField = new MySqlDumpPathChooser();
				loadHostTypes();
				loadRegions();
				applyDatabaseSettings("MySQL", getMySQLSettings());
			}
			else if (isMariaDB)
			{
				mysqlTitle.setText("MariaDB");
				pathToFileField = new MariaDbDumpPathChooser();
				loadHostTypes();
				loadRegions();
				applyDatabaseSettings("MariaDB", getMariaDBSettings());
			}
			else if (isPostgreSQL)
			{
				mysqlTitle.setText(ObxResources.resources.getMessage("POSTGRESQL_SERVER"));
				pathToFileField = new PostgreSqlDumpPathChooser();
				loadHostTypes();
				loadRegions();
				applyDatabaseSettings("PostgreSQL", getPostgreSQLSettings());
			}
			// The chooser goes in row 2 below the path label in row 0, spans two columns and
			// stretches horizontally.
			GridBagConstraints sqlDumpPanelGbc = new GridBagConstraints();
			sqlDumpPanelGbc.gridx = 0;
			sqlDumpPanelGbc.gridy = 2;
			sqlDumpPanelGbc.gridwidth = 2;
			sqlDumpPanelGbc.fill = GridBagConstraints.HORIZONTAL;
			sqlDumpPanelGbc.anchor = GridBagConstraints.LINE_START;
			sqlDumpPanelGbc.weightx = 1.0;
			mysqldumpPanel.add(pathToFileField, sqlDumpPanelGbc);
		}
	}

	private void updateNotesPathLabel()
	{
		// An unknown or missing host type is treated as self-hosted, which adds the optional tag
		// to the label.
		Object selectedItem = hostTypeCombo.getSelectedItem();

		AbstractSQLDumpBackupMgr.HostType hostType = AbstractSQLDumpBackupMgr.HostType.getInstance(selectedItem instanceof LabeledValue ? ((LabeledValue)selectedItem).getValue() : "");

		if (hostType == null)
		{
			hostType = AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED;
		}

		String saveValue = pathToFileField.getPath();
		// Any non-empty path keeps the row visible, even for cloud host types that hid it.
		boolean isLocal = saveValue != null && !saveValue.isEmpty();

		String lblPathToFile = MessageBundle.messages.getMessage("PATH_TO_FILE", pathToFileField.getExecutableName());

		if (AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED == hostType)
		{
			lblPathToFile = ObxResources.resources.getMessage("BS_GENERAL_MSG", "(" + ObxResources.resources.getMessage("OPTIONAL_TAG") + ")", lblPathToFile);
		}

		mysqldumpPathLabel.setText(lblPathToFile);

		// The row is only ever shown here; onHostTypeChanged is where it is hidden.
		if (notesPathError || isLocal)
		{
			mysqldumpPanel.setVisible(true);
		}
	}

	private void onHostTypeChanged()
	{
		// Hides the region, suffix and dump path rows, then shows the ones the host type needs.
		// Amazon shows the region and the suffix "." + region + fixed suffix, Azure shows its
		// fixed suffix, and self-hosted shows the dump path. For example, region "r" with fixed
		// suffix ".s" shows ".r.s". An unknown ID is handled as self-hosted.
		String type = backupSet.getType();

		Object selectedItem = hostTypeCombo.getSelectedItem();

		String selectedHostTypeId = selectedItem instanceof LabeledValue ? ((LabeledValue)selectedItem).getValue() : "";

		regionPanel.setVisible(false);
		mysqlUrlSuffixLabel.setVisible(false);
		mysqldumpPanel.setVisible(false);

		AbstractSQLDumpBackupMgr.HostType currentHostType = AbstractSQLDumpBackupMgr.HostType.getInstance(selectedHostTypeId);

		if (currentHostType == null)
		{
			currentHostType = AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED;
		}

		// Only a real change of host type clears a pending missing-executable flag.
		if (this.currentHostType != currentHostType)
		{
			notesPathError = false;
		}

		this.currentHostType = currentHostType;

		if (AbstractSQLDumpBackupMgr.HostType.AMAZON == currentHostType)
		{
			regionPanel.setVisible(true);

			Object selectedRegion = regionCombo.getSelectedItem();

			String region = selectedRegion instanceof LabeledValue ? ((LabeledValue)selectedRegion).getValue() : "";

			mysqlUrlSuffixLabel.setVisible(true);
			String urlSuffix = currentHostType.getFixedUrlSuffix(type);

			if (urlSuffix != null && !"".equals(urlSuffix))
			{
				urlSuffix = "." + (region) + urlSuffix;
				mysqlUrlSuffixLabel.setText(urlSuffix);
			}
		}
		else if (AbstractSQLDumpBackupMgr.HostType.AZURE == currentHostType)
		{
			mysqlUrlSuffixLabel.setVisible(true);
			String urlSuffix = currentHostType.getFixedUrlSuffix(type);

			if (urlSuffix != null && !"".equals(urlSuffix))
			{
				mysqlUrlSuffixLabel.setText(urlSuffix);
			}
		}
		else if (AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED == currentHostType)
		{
			mysqldumpPanel.setVisible(true);
		}

		updateNotesPathLabel();

		// The host field narrows from 400 to 300 to leave room for a visible suffix.
		mysqlHostField.setFieldWidth(mysqlUrlSuffixLabel.isVisible() ? 300 : 400);
		mysqlHostField.invalidate();
	}

	private void updateRegionUrlSuffix()
	{
		// Always uses the Amazon fixed suffix. An empty region leaves only that suffix; for
		// example, region "r" and suffix ".s" give ".r.s".
		Object selectedRegionItem = regionCombo.getSelectedItem();

		String region = selectedRegionItem instanceof LabeledValue ? ((LabeledValue)selectedRegionItem).getValue() : "";

		String urlSuffix = AbstractSQLDumpBackupMgr.HostType.AMAZON.getFixedUrlSuffix(backupSet.getType());
		if (region != null && !"".equals(region))
		{
			urlSuffix = "." + region + urlSuffix;
		}

		mysqlUrlSuffixLabel.setText(urlSuffix);
	}

	protected void loadCloudFileForm()
	{
		cloudFileSettingsPanel.loadBackupSet(backupSet);
	}

	protected void loadOffice365Form()
	{
		office365Panel.loadBackupSet(backupSet);
	}

	protected void loadGoogleWorkspaceForm()
	{
		googleWorkspacePanel.loadBackupSet(backupSet);
	}

	private void applyLotusDomino(LotusDominoSettings domino)
	{
		// An empty stored path falls back to the default notes.ini location, with true passed here
		// and false for Notes. A failed lookup is printed and leaves the field unchanged.
		String notesIni = domino.getNotesIniPath();
		if (notesIni == null || "".equals(notesIni))
		{
			try
			{
				notesIniPathField.setPath(LotusBackupManager.getDefaultNotesIniPath(true));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			notesIniPathField.setPath(domino.getNotesIniPath());
		}
	}

	private void applyLotusNotes(LotusNotesSettings notes)
	{
		// Same fallback as applyLotusDomino, with false passed for the default path.
		String notesIni = notes.getNotesIniPath();
		if (notesIni == null || "".equals(notesIni))
		{
			try
			{
				notesIniPathField.setPath(LotusBackupManager.getDefaultNotesIniPath(false));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			notesIniPathField.setPath(notes.getNotesIniPath());
		}
	}

	private void applyMSExchange(MSExchangeSettings exch)
	{
		// New sets choose from the creatable versions, and existing sets from all versions so that
		// their saved version can still be matched. An unmatched version selects index 0.
		LabeledValue[] versions = BackupSetHandler.isNewBackupSet(backupSet) ? MSExchangeBackupManager.CREATABLE_VERSIONS : MSExchangeBackupManager.ALL_VERSIONS;

		exchangeVersionCombo.setModel(new DefaultComboBoxModel<>(versions));

		int index = LabeledValue.indexOf(versions, exch.getVersion());

		exchangeVersionCombo.setSelectedIndex(index < 0 ? 0 : index);
	}

	private void loadMSExMailboxForm()
	{
		exMailboxPanel.loadBackupSet(backupSet);
	}

	private void applyMSHyperV(MSHypervSettings hyperv)
	{
		LabeledValue[] versions;

		// A new set chooses from the host-filtered list. An existing set sees only its own
		// version, wrapped in a new LabeledValue when it is not a known version, so the stored
		// value cannot be swapped for another. The new model selects its first item.
		if (BackupSetHandler.isNewBackupSet(backupSet))
		{
			versions = hyperVVersions;
		}
		else
		{
			String version = hyperv.getVersion();
			int index = LabeledValue.indexOf(MSVMManager.HYPERV_VERSIONS, version);
			versions = new LabeledValue[] { index != -1 ? MSVMManager.HYPERV_VERSIONS[index] : new LabeledValue(version) };
		}

		hyperVVersionCombo.setModel(new DefaultComboBoxModel<>(versions));
	}

	private void loadMSSQLForm()
	{
		mssqlPanel.loadBackupSet(backupSet);
	}

	private void applyOracle(OracleSettings orac)
	{
		// Each null or empty field is filled from OracleDefaults, so stored values win and missing
		// ones show defaults.
		String loginID = orac.getLoginID();

		if (loginID == null || "".equals(loginID))
		{
			loginID = OracleDefaults.getDefaultLoginId();
		}

		String password = orac.getPassword();

		if (password == null || "".equals(password))
		{
			password = OracleDefaults.getDefaultPassword();
		}

		String host = orac.getHost();

		if (host == null || "".equals(host))
		{
			host = OracleDefaults.getDefaultHost();
		}

		String port = orac.getPort();

		if (port == null || "".equals(port))
		{
			port = OracleDefaults.getDefaultPort();
		}

		String sid = orac.getSID();

		if (sid == null || "".equals(sid))
		{
			sid = OracleDefaults.getDefaultSid();
		}

		oracleLoginIdField.setValue(loginID);
		oraclePasswordField.setPassword(password);
		oracleHostField.setValue(host);
		oraclePortField.setValue(port);
		oracleSidField.setValue(sid);
	}

	private void loadProxmoxForm() throws Exception
	{
		proxmoxPanel.loadBackupSet(backupSet);
	}

	private void applyDatabaseSettings(String backupSetType, AbstractApplicationSettings appSettings)
	{
		// Every field starts as "", so a type other than the three below leaves the form blank.
		String loginID = "";
		String password = "";
		String host = "";
		String port = "";
		String hostTypeDesc = "";
		String hostTypeID = "";
		String pathExe = "";

		if ("MySQL".equals(backupSetType))
		{
			MySQLSettings mysqlSettings = (MySQLSettings)appSettings;

			loginID = mysqlSettings.getUsername();
			password = mysqlSettings.getPassword();
			port = mysqlSettings.getPort();
			host = mysqlSettings.getHost();
			pathExe = mysqlSettings.getMysqldumpPath();
			hostTypeDesc = backupSet.getMySQLHostType();
		}
		else if ("MariaDB".equals(backupSetType))
		{
			MariaDBSettings mariadbSettings = (MariaDBSettings)appSettings;

			loginID = mariadbSettings.getUsername();
			password = mariadbSettings.getPassword();
			port = mariadbSettings.getPort();
			host = mariadbSettings.getHost();
			pathExe = mariadbSettings.getMysqldumpPath();
			hostTypeDesc = backupSet.getMariaDBHostType();
		}
		else if ("PostgreSQL".equals(backupSetType))
		{
			PostgreSQLSettings postgreSettings = (PostgreSQLSettings)appSettings;

			loginID = postgreSettings.getUsername();
			password = postgreSettings.getPassword();
			port = postgreSettings.getPort();
			host = postgreSettings.getHost();
			pathExe = postgreSettings.getPostgreSQLDumpPath();
			hostTypeDesc = backupSet.getPostgreSQLHostType();
		}

		mysqlLoginIdField.setValue(loginID);
		mysqlPasswordField.setPassword(password);
		mysqlPortField.setValue(port);
		pathToFileField.setPath(pathExe);

		// resolveSavedHost splits the saved host into a display host, a region and a fixed suffix,
		// each of which may be missing (null).
		Map<?, ?> hostTypeInfo = AbstractSQLDumpBackupMgr.HostType.resolveSavedHost(backupSet.getType(), hostTypeDesc, host);

		String hostValue = (String)hostTypeInfo.get("host");
		if (hostValue != null)
		{
			mysqlHostField.setValue(hostValue);
		}

		String region = (String)hostTypeInfo.get("region");
		if (region != null)
		{
			// A region not in the options selects index 0; updateRegionUrlSuffix then rebuilds the
			// suffix text from the selected region.
			int index = LabeledValue.indexOf(regionOptions, region);

			regionCombo.setSelectedIndex(index < 0 ? 0 : index);

			updateRegionUrlSuffix();
		}

		String urlSuffix = (String)hostTypeInfo.get("fixed-url-suffix");
		if (urlSuffix != null)
		{
			// Prefixes "." + region, as onHostTypeChanged does; for example, region "r" and suffix
			// ".s" give ".r.s".
			if (region != null && !"".equals(region))
			{
				urlSuffix = "." + (region) + urlSuffix;
			}

			mysqlUrlSuffixLabel.setText(urlSuffix);
		}

		// A saved host type not in the options gives -1, which clears the selection;
		// onHostTypeChanged then handles it as self-hosted.
		int index = LabeledValue.indexOf(hostTypeOptions, hostTypeDesc);

		hostTypeCombo.setSelectedIndex(index);

		onHostTypeChanged();
	}

	private void applyTibero(TiberoSettings tibero)
	{
		// Home, login and password fall back to TiberoDatabase defaults when empty. The host
		// always shows the default host and is disabled. The port is cleared and disabled, because
		// updateTiberoPort derives it from the home and SID.
		String home = tibero.getHome();
		if (home == null || "".equals(home))
		{
			home = TiberoDatabase.getDefaultHome(false);
		}

		tiberoHomeField.setPath(home);

		String loginID = tibero.getLoginID();
		if (loginID == null || "".equals(loginID))
		{
			loginID = TiberoDatabase.getDefaultLoginId();
		}

		tiberoLoginIdField.setValue(loginID);

		String password = tibero.getPassword();
		if (password == null || "".equals(password))
		{
			password = TiberoDatabase.getDefaultPassword();
		}

		tiberoPasswordField.setPassword(password);

		String host = TiberoDatabase.getDefaultHost();
		tiberoHostField.setValue(host);
		tiberoHostField.setEnabled(false);

		tiberoPortField.setValue("");
		tiberoPortField.setEnabled(false);

		loadTiberoSids(tibero.getSID());
	}

	final void refreshTiberoHome()
	{
		// A valid home reloads the SID list with the first entry selected. Any failure clears the
		// port and the SID list.
		String home = tiberoHomeField.getPath();

		try
		{
			TiberoDatabase.validateHome(home);

			loadTiberoSids(null);
		}
		catch (Throwable ignored)
		{
			tiberoPortField.setValue("");

			tiberoSidCombo.removeAllItems();
		}
	}

	private void loadTiberoSids(String sid)
	{
		// Builds combo items from the SID names found under the home. An empty list returns early
		// and leaves the previous items and port in place.
		String home = tiberoHomeField.getPath();

		List sids = TiberoDatabase.getSids(home);

		List l = new LinkedList<>();
		for (String sidName : (List<String>)sids)
		{
			l.add(new LabeledValue(sidName));
		}

		if (l.size() <= 0)
		{
			return;
		}

		tiberoSidCombo.setModel(new DefaultComboBoxModel<>((LabeledValue[])l.toArray(new LabeledValue[l.size()])));

		int selectedIndex = 0;
		// A requested SID is selected when present, otherwise index 0. The item list has the same
		// order as sids, so indexOf on sids gives the combo index.
		if (sid != null && !"".equals(sid))
		{
			int index = sids.indexOf(sid);
			if (index >= 0)
			{
				selectedIndex = index;
			}
		}

		tiberoSidCombo.setSelectedIndex(selectedIndex);

		updateTiberoPort();
	}

	private void onTiberoSidItemChanged(ItemEvent e)
	{
		// Ignores deselect events, so each change updates the port once.
		if (e.getStateChange() != ItemEvent.SELECTED) return;

		updateTiberoPort();
	}

	private void updateTiberoPort()
	{
		String home = tiberoHomeField.getPath();
		String sid = tiberoSidCombo.getEditorText();

		// The current port text is passed along, and the returned value replaces the field.
		tiberoPortField.setValue(TiberoDatabase.getPort(home, sid, tiberoPortField.getValue()));
	}

	private void loadShadowProtectForm()
	{
		shadowProtectPanel.loadBackupSet(backupSet);
	}

	private void loadVMwareForm()
	{
		vmwarePanel.loadBackupSet(backupSet);
	}

	private void applyWindowsBackupTargets(MSWindowsSystemStateSettings stateSettings)
	{
		// Local drives become items valued by the drive with its display name as label; network
		// drives are valued by their UNC path. Once built, the list is kept in the static cache.
		if (windowsBackupTargets == null)
		{
			ArrayList targets = new ArrayList<>();

			ArrayList localDrives = DriveUtil.getLocalDrives();
			if (localDrives != null)
			{
				for (String drive : (ArrayList<String>)localDrives)
				{
					LabeledValue lb = new LabeledValue(drive, DriveUtil.getDisplayName(drive));
					targets.add(lb);
				}
			}

			ArrayList networkDrives = DriveUtil.getNetworkDrives();
			if (networkDrives != null)
			{
				for (String drive : (ArrayList<String>)networkDrives)
				{
					LabeledValue lb = new LabeledValue(DriveUtil.getUncPath(drive), DriveUtil.getDisplayName(drive));
					targets.add(lb);
				}
			}

			if (targets.size() > 0)
			{
				windowsBackupTargets = (LabeledValue[])targets.toArray(new LabeledValue[targets.size()]);
			}
		}

		backupTargetCombo.setModel(new DefaultComboBoxModel<>(windowsBackupTargets));

		if (windowsBackupTargets != null && windowsBackupTargets.length > 0 && stateSettings != null)
		{
			String target = stateSettings.getBackupTarget();
			int index = LabeledValue.lookupIndex(windowsBackupTargets, target);
			// A saved target not in the list is appended and selected, so a path typed earlier
			// still shows. An empty target selects the first drive.
			if (index < 0)
			{
				// append new item to the backup target list
				if (target != null && !"".equals(target))
				{
					LabeledValue lb = new LabeledValue(target, target);
					backupTargetCombo.addItem(lb);
					backupTargetCombo.setSelectedIndex(backupTargetCombo.getItemCount() - 1);
				}
				// default to the first item as backup target
				else
				{
					backupTargetCombo.setSelectedIndex(0);
				}
			}
			else
			{
				backupTargetCombo.setSelectedIndex(index);
			}
		}
	}

	protected CloudFileSettings readCloudFileSettings() throws Exception
	{
		return cloudFileSettingsPanel.readSettings();
	}

	private Office365ExchangeOnlineSettings readOffice365Settings() throws Exception
	{
		return office365Panel.readSettings();
	}

	private GoogleWorkspaceSettings readGoogleWorkspaceSettings() throws Exception
	{
		return googleWorkspacePanel.readSettings();
	}

	private LotusDominoSettings readLotusDominoSettings() throws Exception
	{
		// Reads into a clone, so the stored settings stay untouched until saveSettings has
		// verified the new object. The other clone-based read methods follow the same pattern.
		LotusDominoSettings domino = getLotusDominoSettings().clone();
		domino.setNotesIniPath(getBackupPath());
		return domino;
	}

	private LotusNotesSettings readLotusNotesSettings() throws Exception
	{
		LotusNotesSettings notes = getLotusNotesSettings().clone();
		notes.setNotesIniPath(getBackupPath());
		return notes;
	}

	private MSSQLSettings readMSSQLSettings() throws Exception
	{
		return mssqlPanel.readSettings();
	}

	private MySQLSettings readMySQLSettings() throws Exception
	{
		// Port validation and host type detection run before any field is set on the clone, so
		// either failure throws before the clone is filled. The stored host includes any visible
		// URL suffix.
		MySQLSettings mysqlSettings = getMySQLSettings().clone();

		String host = getMysqlHostAddress();
		String port = getMysqlPort();
		String loginId = mysqlLoginIdField.getValue();
		String password = mysqlPasswordField.getPassword();
		String pathExe = getMysqldumpPath();

		mysqlSettings.setHostType(checkHostType("MySQL", host, port, loginId, password, pathExe));
		mysqlSettings.setHost(host);
		mysqlSettings.setPort(port);
		mysqlSettings.setUsername(loginId);
		mysqlSettings.setPassword(password);
		mysqlSettings.setMysqldumpPath(pathExe);

		return mysqlSettings;
	}

	private MariaDBSettings readMariaDBSettings() throws Exception
	{
		// Same steps as readMySQLSettings, detected with a MariaDB dump manager.
		MariaDBSettings mariadbSettings = getMariaDBSettings().clone();

		String host = getMysqlHostAddress();
		String port = getMysqlPort();
		String loginId = mysqlLoginIdField.getValue();
		String password = mysqlPasswordField.getPassword();
		String pathExe = getMysqldumpPath();

		mariadbSettings.setHostType(checkHostType("MariaDB", host, port, loginId, password, pathExe));
		mariadbSettings.setHost(host);
		mariadbSettings.setPort(port);
		mariadbSettings.setUsername(loginId);
		mariadbSettings.setPassword(password);
		mariadbSettings.setMysqldumpPath(pathExe);

		return mariadbSettings;
	}

	private OracleSettings readOracleSettings() throws Exception
	{
		// The password is stored as typed, without trimming or a blank check, unlike the other
		// Oracle fields.
		OracleSettings oracSettings = getOracleSettings().clone();

		oracSettings.setLoginID(getLoginId());
		oracSettings.setPassword(oraclePasswordField.getPassword());
		oracSettings.setHost(getHost());
		oracSettings.setPort(getPort());
		oracSettings.setSID(getOracleSid());

		return oracSettings;
	}

	private PostgreSQLSettings readPostgreSQLSettings() throws Exception
	{
		// Same steps as readMySQLSettings; the tool path goes to the PostgreSQL dump path field.
		PostgreSQLSettings postgreSQLSettings = getPostgreSQLSettings().clone();

		String host = getMysqlHostAddress();
		String port = getMysqlPort();
		String loginId = mysqlLoginIdField.getValue();
		String password = mysqlPasswordField.getPassword();
		String pathExe = getMysqldumpPath();

		postgreSQLSettings.setHostType(checkHostType("PostgreSQL", host, port, loginId, password, pathExe));
		postgreSQLSettings.setHost(host);
		postgreSQLSettings.setPort(port);
		postgreSQLSettings.setUsername(loginId);
		postgreSQLSettings.setPassword(password);
		postgreSQLSettings.setPostgreSQLDumpPath(pathExe);

		return postgreSQLSettings;
	}

	private ProxmoxVESettings readProxmoxVESettings()
	{
		return proxmoxPanel.readSettings();
	}

	private TiberoSettings readTiberoSettings() throws Exception
	{
		// The home is validated first, so a bad home fails before the login, host, port and SID
		// checks.
		TiberoSettings tiberoSettings = getTiberoSettings().clone();

		tiberoSettings.setHome(getTiberoHome());
		tiberoSettings.setLoginID(getTiberoLoginId());
		tiberoSettings.setPassword(tiberoPasswordField.getPassword());
		tiberoSettings.setHost(getTiberoHost());
		tiberoSettings.setPort(getTiberoPort());
		tiberoSettings.setSID(getTiberoSid());

		return tiberoSettings;
	}

	private MSExchangeSettings readMSExchangeSettings()
	{
		MSExchangeSettings exs = getMSExchangeSettings().clone();

		// The version is the value of the selected combo item, or "" when nothing is selected.
		exs.setVersion(getExchangeVersion());

		return exs;
	}

	private MSExMailboxSettings readMSExMailboxSettings() throws Exception
	{
		return exMailboxPanel.readSettings();
	}

	private MSHypervSettings readMSHyperVSettings()
	{
		MSHypervSettings hyperv = getMSHyperVSettings().clone();

		// The version is the value of the selected combo item, or "" when nothing is selected.
		hyperv.setVersion(getHyperVVersion());

		return hyperv;
	}

	private ShadowProtectSettings readShadowProtectSettings() throws Exception
	{
		return shadowProtectPanel.readSettings();
	}

	private VMwareSettings readVMwareSettings() throws Exception
	{
		return vmwarePanel.readSettings();
	}

	private MSWindowsSystemStateSettings readSystemSettings(String type) throws Exception
	{
		// The type picks the settings class. On hosts without Windows system backup support,
		// getBackupLocation returns "" without any check.
		MSWindowsSystemStateSettings system = "Microsoft Windows System Backup".equals(type) ? getMSWindowsSystemSettings().clone() : getMSWindowsSystemStateSettings().clone();
		system.setBackupTarget(getBackupLocation());

		return system;
	}

	public void setTitlesVisible(boolean isVisible)
	{
		// Shown for existing sets and hidden for new ones (see updateView).
		generalTitle.setVisible(isVisible);
		lotusTitle.setVisible(isVisible);
		exchangeTitle.setVisible(isVisible);
		hyperVTitle.setVisible(isVisible);
		oracleTitle.setVisible(isVisible);
		mysqlTitle.setVisible(isVisible);
		tiberoTitle.setVisible(isVisible);
		windowsBackupTitle.setVisible(isVisible);
	}

	private boolean isNameInUse(BackupSet backupSet)
	{
		// Checks the set against the list the editor currently provides.
		return hasDuplicateName(backupSet, backupSetListProvider.getBackupSets());
	}

	public static boolean hasDuplicateName(BackupSet bgBackupSet, List<BackupSet> existingBackupSetList)
	{
		// Skips the entry with the same ID, so saving an existing set under its own name passes;
		// the name comparison is case-sensitive. For example, with sets id1 "Daily" and id2
		// "Weekly", renaming id2 to "Daily" returns true, while id1 keeping "Daily" returns false.
		if (existingBackupSetList == null || existingBackupSetList.isEmpty()) return false;

		String targetName = bgBackupSet.getName();
		String targetId = bgBackupSet.getID();

		for (BackupSet existingSet : existingBackupSetList)
		{
			boolean sameId = existingSet.getID().equals(targetId);
			if (sameId)
			{
				// skip the same backup set
				continue;
			}

			boolean sameName = existingSet.getName().equals(targetName);
			if (sameName)
			{
				return true;
			}
		}

		return false;
	}

	public void addListener(EventListener eventListener)
	{
		listenerManager.addListener(eventListener);
	}

	public String getExchangeVersion()
	{
		Object selected = exchangeVersionCombo.getSelectedItem();
		// The value of the selected item, or "" when nothing is selected.
		return selected instanceof LabeledValue ? ((LabeledValue)selected).getValue() : "";
	}

	public String getHyperVVersion()
	{
		Object selected = hyperVVersionCombo.getSelectedItem();
		return selected instanceof LabeledValue ? ((LabeledValue)selected).getValue() : "";
	}

	/**
	 * Returns the backup location to which the backup will be targeted after the changes in
	 * the backup set panel are finalized.
	 *
	 * @return the backup location to which the backup will be targeted.
	 * @throws Exception if the location is empty or the selected item is of an unknown type
	 */
	public String getBackupLocation() throws Exception
	{
		// When the editor text, trimmed, equals the selected item's label, the item's value is
		// used; a network drive listed by its display name thus yields its UNC path. Edited text
		// is validated and used as typed. Returns "" when Windows system backup is not supported.
		String backupLocation = "";
		if (SystemInfo.isWindowsSystemBackupSupported())
		{
			// Get the backup target
			Object selected = backupTargetCombo.getSelectedItem();
			if (selected instanceof LabeledValue)
			{
				String backupLocationFromCombo = ((LabeledValue)selected).getLabel();
				String backupLocationFromEditor = ((JTextField)backupTargetCombo.getEditor().getEditorComponent()).getText();
				if (backupLocationFromCombo.equals(backupLocationFromEditor.trim()))
				{
					// Field value has not changed
					backupLocation = ((LabeledValue)selected).getValue();
				}
				else
				{
					// Field value has changed, it needs to be validated again
					backupLocation = validateBackupLocation(backupLocationFromEditor);
				}
			}
			else if (selected instanceof String)
			{
				// Text typed into the editable combo that matches no item arrives as a String and
				// is validated.
				backupLocation = validateBackupLocation(((JTextField)backupTargetCombo.getEditor().getEditorComponent()).getText());
			}
			else
			{
				throw new Exception("Unknown backup location item: " + String.valueOf(selected.getClass()));
			}
		}

		return backupLocation;
	}

	/**
	 * Validate the given value as backup location for system backup.
	 *
	 * @param backupLocation the given backup location for system backup.
	 * @return the trimmed backup location, with a trailing backslash appended to a bare drive.
	 * @throws Exception if the backup location is empty.
	 */
	public String validateBackupLocation(String backupLocation) throws Exception
	{
		// For example, " D: " trims to "D:", length 2, and gets a trailing backslash. A longer
		// value such as "D:\x" is returned unchanged. Any two-character value gets the backslash.
		backupLocation = backupLocation.trim();
		if ("".equals(backupLocation))
		{
			throw new Exception(MessageBundle.messages.getMessage("BACKUP_LOCATION_CANNOT_BE_EMPTY"));
		}

		if (backupLocation.length() == 2)
		{
			backupLocation = backupLocation + "\\";
		}

		return backupLocation;
	}

	protected void buildCreatePanel()
	{
		// Rewraps mainPanel for the create flow. contentPanel switches to GridBagLayout holding a
		// fixed-width container, which sits centered because its constraint only fills vertically,
		// and a centered title goes above it. The earlier children and side padding of
		// contentPanel are removed.
		contentPanel.removeAll();
		contentPanel.setLayout(new GridBagLayout());

		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		FixedWidthPanel container = new FixedWidthPanel();

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		container.setLayout(new BorderLayout());

		container.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		container.add(mainPanel, BorderLayout.CENTER);

		contentPanel.add(container, gbc);

		TitleLabel titleLabel = new TitleLabel();
		titleLabel.setText(MessageBundle.messages.getMessage("CREATE_BACKUP_SET"));
		titleLabel.setTitleColor(accentColor);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));

		add(titleLabel, BorderLayout.NORTH);
	}

	public void refreshCloudAccess()
	{
		// Reaches into the cloud file panel's access manager; getCloudStorage asks that manager
		// for storage using the current access info.
		cloudFileSettingsPanel.accessManager.refresh();
	}

	public IAccessInfo getAccessInfo()
	{
		return cloudFileSettingsPanel.accessManager.accessInfo;
	}

	public CloudStorage getCloudStorage()
	{
		return cloudFileSettingsPanel.accessManager.getCloudStorage(getAccessInfo());
	}

	// <editor-fold defaultstate="collapsed" desc="Generated code">
	private void initComponents()
	{
		// Builds the whole component tree once. Each type section is created and stacked in nested
		// BorderLayouts, and updateVisibility later decides which one shows. The sub-panels that
		// take ownerPanelRef need it already set, as the constructor ensures. The English texts
		// set here are replaced by updateLabels for the labels it covers.
		scrollPane = new ScrollPane();
		contentPanel = new ContentPanel();
		mainPanel = new JPanel();
		namePanel = new JPanel();
		generalTitle = new NoteLabel();
		nameRowPanel = new JPanel();
		nameLabel = new TextLabel();
		nameField = new FileNameField();
		ownerPanel = new JPanel();
		ownerLabel = new TextLabel();
		ownerValue = new TextLabel();
		backupSetTypeSection = new JPanel();
		settingsPanel = new JPanel();
		backupSetTypeLabel = new TextLabel();
		backupSetTypeCombo = new IconComboBox();
		typeSettingsPanel = new JPanel();
		cloudAndOraclePanel = new JPanel();
		cloudFileSettingsPanel = new VClosure3(this, ownerPanelRef, accentColor);
		office365Panel = new VClosure4(this, ownerPanelRef, accentColor);
		oraclePanel = new JPanel();
		oracleTitle = new NoteLabel();
		oracleFieldsPanel = new JPanel();
		oracleCredentialsPanel = new JPanel();
		oracleLoginIdPanel = new JPanel();
		oracleLoginIdLabel = new TextLabel();
		oracleLoginIdField = new FileNameField();
		oraclePasswordPanel = new JPanel();
		oraclePasswordLabel = new TextLabel();
		oraclePasswordField = new PasswordField();
		oracleServerPanel = new JPanel();
		oracleHostGridPanel = new JPanel();
		oracleHostPortPanel = new JPanel();
		oracleHostRowPanel = new JPanel();
		oracleHostLabel = new TextLabel();
		oracleHostField = new FileNameField();
		oraclePortPanel = new JPanel();
		oraclePortLabel = new TextLabel();
		oraclePortField = new FileNameField();
		oracleSidPanel = new JPanel();
		oracleSidLabel = new TextLabel();
		oracleSidField = new FileNameField();
		databasePanel = new JPanel();
		mysqlPanel = new JPanel();
		mysqlTitle = new NoteLabel();
		mysqlFieldsPanel = new JPanel();
		hostTypeRegionPanel = new JPanel();
		hostTypePanel = new JPanel();
		hostTypeLabel = new TextLabel();
		hostTypeCombo = new ComboField();
		regionPanel = new JPanel();
		regionLabel = new TextLabel();
		regionCombo = new ComboField();
		mysqlHostPortPanel = new JPanel();
		mysqlPortPanel = new JPanel();
		mysqlPortLabel = new TextLabel();
		mysqlPortField = new FileNameField();
		mysqlHostInputPanel = new JPanel();
		mysqlHostLabel = new TextLabel();
		mysqlHostField = new FileNameField();
		mysqlUrlSuffixLabel = new TextLabel();
		mysqlCredentialsPanel = new JPanel();
		mysqlLoginIdPanel = new JPanel();
		mysqlLoginIdLabel = new TextLabel();
		mysqlLoginIdField = new FileNameField();
		mysqlPasswordPanel = new JPanel();
		mysqlPasswordLabel = new TextLabel();
		mysqlPasswordField = new PasswordField();
		mysqldumpPanel = new JPanel();
		mysqldumpPathLabel = new TextLabel();
		tiberoPanel = new JPanel();
		tiberoTitle = new NoteLabel();
		tiberoFieldsPanel = new JPanel();
		tiberoHomePanel = new JPanel();
		tiberoHomeLabel = new TextLabel();
		tiberoHomeField = new VClosure5(this);
		tiberoCredentialsPanel = new JPanel();
		tiberoLoginIdPanel = new JPanel();
		tiberoLoginIdLabel = new TextLabel();
		tiberoLoginIdField = new FileNameField();
		tiberoPasswordPanel = new JPanel();
		tiberoPasswordLabel = new TextLabel();
		tiberoPasswordField = new PasswordField();
		tiberoServerPanel = new JPanel();
		tiberoHostGridPanel = new JPanel();
		tiberoHostPortPanel = new JPanel();
		tiberoHostRowPanel = new JPanel();
		tiberoHostLabel = new TextLabel();
		tiberoHostField = new FileNameField();
		tiberoPortPanel = new JPanel();
		tiberoPortLabel = new TextLabel();
		tiberoPortField = new FileNameField();
		tiberoSidPanel = new JPanel();
		tiberoSidLabel = new TextLabel();
		tiberoSidCombo = new ComboField();
		applicationPanel = new JPanel();
		mssqlLotusPanel = new JPanel();
		mssqlPanel = new MSSQLSettingsPanel(ownerPanelRef);
		lotusNotesPanel = new JPanel();
		lotusTitle = new NoteLabel();
		notesIniRowPanel = new JPanel();
		notesIniPathLabel = new TextLabel();
		notesIniPathField = new NotesIniPathPanel();
		googleWorkspacePanel = new VClosure6(this, ownerPanelRef, accentColor);
		exchangeSystemPanel = new JPanel();
		exchangePanel = new JPanel();
		exchangeTitle = new NoteLabel();
		exchangeVersionPanel = new JPanel();
		exchangeVersionLabel = new TextLabel();
		exchangeVersionCombo = new ComboField();
		exMailboxPanel = new VClosure7(this, ownerPanelRef, accentColor);
		windowsBackupPanel = new JPanel();
		windowsBackupTitle = new NoteLabel();
		backupTargetLabel = new TextLabel();
		backupTargetCombo = new ComboField();
		virtualizationContainerPanel = new JPanel();
		virtualizationPanel = new JPanel();
		hyperVPanel = new JPanel();
		hyperVTitle = new NoteLabel();
		hyperVVersionPanel = new JPanel();
		hyperVVersionLabel = new TextLabel();
		hyperVVersionCombo = new ComboField();
		vmwarePanel = new BackupSetVMwarePanel();
		shadowProtectPanel = new ShadowProtectSettingsPanel();
		proxmoxContainerPanel = new JPanel();
		proxmoxPanel = new ProxmoxVESettingsPanel();
		windowsAuthPanel = new WindowsAuthPanel(ownerPanelRef);

		setOpaque(false);
		setLayout(new BorderLayout());

		// With no horizontal scrollbar, the content must fit the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		contentPanel.setLayout(new BorderLayout());

		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BorderLayout());

		namePanel.setOpaque(false);
		namePanel.setLayout(new BorderLayout());

		generalTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
		generalTitle.setForeground(accentColor);
		generalTitle.setText("General");
		namePanel.add(generalTitle, BorderLayout.NORTH);

		nameRowPanel.setOpaque(false);
		nameRowPanel.setLayout(new BorderLayout(0, 4));

		nameLabel.setText("Name");
		nameRowPanel.add(nameLabel, BorderLayout.NORTH);
		nameRowPanel.add(nameField, BorderLayout.CENTER);

		namePanel.add(nameRowPanel, BorderLayout.CENTER);

		ownerPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		ownerPanel.setOpaque(false);
		ownerPanel.setLayout(new BorderLayout(0, 4));

		ownerLabel.setText("Owner");
		ownerPanel.add(ownerLabel, BorderLayout.NORTH);

		ownerValue.setText("-");
		ownerPanel.add(ownerValue, BorderLayout.CENTER);

		namePanel.add(ownerPanel, BorderLayout.SOUTH);

		mainPanel.add(namePanel, BorderLayout.NORTH);

		backupSetTypeSection.setOpaque(false);
		backupSetTypeSection.setLayout(new BorderLayout());

		settingsPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		settingsPanel.setOpaque(false);
		GridBagLayout typeLayout = new GridBagLayout();
		typeLayout.columnWidths = new int[]{0};
		// Row 1 is a 4-pixel gap between the label in row 0 and the combo in row 2; the same
		// layout is used for the host type, region, Exchange and Hyper-V rows.
		typeLayout.rowHeights = new int[]{0, 4, 0};
		settingsPanel.setLayout(typeLayout);

		backupSetTypeLabel.setText("Backup set type");
		GridBagConstraints typeLabelGbc = new GridBagConstraints();
		typeLabelGbc.gridx = 0;
		typeLabelGbc.gridy = 0;
		typeLabelGbc.fill = GridBagConstraints.VERTICAL;
		typeLabelGbc.anchor = GridBagConstraints.FIRST_LINE_START;
		typeLabelGbc.weightx = 1.0;
		typeLabelGbc.weighty = 1.0;
		settingsPanel.add(backupSetTypeLabel, typeLabelGbc);

		backupSetTypeCombo.addItemListener(new VClosure8(this));
		GridBagConstraints typeComboGbc = new GridBagConstraints();
		typeComboGbc.gridx = 0;
		typeComboGbc.gridy = 2;
		typeComboGbc.fill = GridBagConstraints.VERTICAL;
		typeComboGbc.anchor = GridBagConstraints.FIRST_LINE_START;
		typeComboGbc.weightx = 1.0;
		typeComboGbc.weighty = 1.0;
		settingsPanel.add(backupSetTypeCombo, typeComboGbc);

		backupSetTypeSection.add(settingsPanel, BorderLayout.PAGE_START);

		typeSettingsPanel.setOpaque(false);
		typeSettingsPanel.setLayout(new BorderLayout());

		cloudAndOraclePanel.setOpaque(false);
		cloudAndOraclePanel.setLayout(new BorderLayout());
		cloudAndOraclePanel.add(cloudFileSettingsPanel, BorderLayout.NORTH);
		cloudAndOraclePanel.add(office365Panel, BorderLayout.CENTER);

		oraclePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		oraclePanel.setOpaque(false);
		oraclePanel.setLayout(new BorderLayout());

		oracleTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		oracleTitle.setForeground(accentColor);
		oracleTitle.setText("Oracle Database");
		oraclePanel.add(oracleTitle, BorderLayout.NORTH);

		oracleFieldsPanel.setOpaque(false);
		oracleFieldsPanel.setLayout(new BorderLayout(0, 9));

		oracleCredentialsPanel.setOpaque(false);
		oracleCredentialsPanel.setLayout(new BorderLayout(0, 9));

		oracleLoginIdPanel.setOpaque(false);
		oracleLoginIdPanel.setLayout(new BorderLayout(0, 4));

		oracleLoginIdLabel.setText("Login ID");
		oracleLoginIdPanel.add(oracleLoginIdLabel, BorderLayout.NORTH);
		oracleLoginIdPanel.add(oracleLoginIdField, BorderLayout.CENTER);

		oracleCredentialsPanel.add(oracleLoginIdPanel, BorderLayout.NORTH);

		oraclePasswordPanel.setOpaque(false);
		oraclePasswordPanel.setLayout(new BorderLayout(0, 4));

		oraclePasswordLabel.setText("Password");
		oraclePasswordPanel.add(oraclePasswordLabel, BorderLayout.NORTH);
		oraclePasswordPanel.add(oraclePasswordField, BorderLayout.CENTER);

		oracleCredentialsPanel.add(oraclePasswordPanel, BorderLayout.CENTER);

		oracleFieldsPanel.add(oracleCredentialsPanel, BorderLayout.NORTH);

		oracleServerPanel.setOpaque(false);
		oracleServerPanel.setLayout(new BorderLayout(0, 9));

		oracleHostGridPanel.setOpaque(false);
		oracleHostGridPanel.setLayout(new GridBagLayout());

		oracleHostPortPanel.setOpaque(false);
		oracleHostPortPanel.setLayout(new BorderLayout());

		oracleHostRowPanel.setOpaque(false);
		oracleHostRowPanel.setLayout(new BorderLayout(0, 4));

		oracleHostLabel.setText("Host");
		oracleHostRowPanel.add(oracleHostLabel, BorderLayout.NORTH);

		// The 340-pixel host and 55-pixel port fields sit side by side, with 5 pixels between
		// them.
		oracleHostField.setFieldWidth(340);
		oracleHostRowPanel.add(oracleHostField, BorderLayout.CENTER);

		oracleHostPortPanel.add(oracleHostRowPanel, BorderLayout.CENTER);

		oraclePortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		oraclePortPanel.setOpaque(false);
		oraclePortPanel.setLayout(new BorderLayout(0, 4));

		oraclePortLabel.setText("Port");
		oraclePortPanel.add(oraclePortLabel, BorderLayout.NORTH);

		oraclePortField.setFieldWidth(55);
		oraclePortPanel.add(oraclePortField, BorderLayout.CENTER);

		oracleHostPortPanel.add(oraclePortPanel, BorderLayout.EAST);

		GridBagConstraints oracleHostGbc = new GridBagConstraints();
		oracleHostGbc.gridx = 0;
		oracleHostGbc.gridy = 0;
		oracleHostGbc.anchor = GridBagConstraints.LINE_START;
		oracleHostGbc.weightx = 1.0;
		oracleHostGridPanel.add(oracleHostPortPanel, oracleHostGbc);

		oracleServerPanel.add(oracleHostGridPanel, BorderLayout.NORTH);

		oracleSidPanel.setOpaque(false);
		oracleSidPanel.setLayout(new BorderLayout(0, 4));

		oracleSidLabel.setText("SID");
		oracleSidPanel.add(oracleSidLabel, BorderLayout.NORTH);
		oracleSidPanel.add(oracleSidField, BorderLayout.CENTER);

		oracleServerPanel.add(oracleSidPanel, BorderLayout.CENTER);

		oracleFieldsPanel.add(oracleServerPanel, BorderLayout.CENTER);

		oraclePanel.add(oracleFieldsPanel, BorderLayout.CENTER);

		cloudAndOraclePanel.add(oraclePanel, BorderLayout.SOUTH);

		typeSettingsPanel.add(cloudAndOraclePanel, BorderLayout.NORTH);

		databasePanel.setOpaque(false);
		databasePanel.setLayout(new BorderLayout());

		mysqlPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		mysqlPanel.setOpaque(false);
		mysqlPanel.setLayout(new BorderLayout());

		mysqlTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		mysqlTitle.setForeground(accentColor);
		mysqlTitle.setText("MySQL");
		mysqlPanel.add(mysqlTitle, BorderLayout.NORTH);

		mysqlFieldsPanel.setOpaque(false);
		mysqlFieldsPanel.setLayout(new BorderLayout(0, 5));

		hostTypeRegionPanel.setOpaque(false);
		hostTypeRegionPanel.setLayout(new BorderLayout());

		hostTypePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		hostTypePanel.setOpaque(false);
		GridBagLayout hostTypeLayout = new GridBagLayout();
		hostTypeLayout.columnWidths = new int[]{0};
		hostTypeLayout.rowHeights = new int[]{0, 4, 0};
		hostTypePanel.setLayout(hostTypeLayout);

		hostTypeLabel.setText("Host type");
		GridBagConstraints hostTypeLabelGbc = new GridBagConstraints();
		hostTypeLabelGbc.gridx = 0;
		hostTypeLabelGbc.gridy = 0;
		hostTypeLabelGbc.fill = GridBagConstraints.VERTICAL;
		hostTypeLabelGbc.anchor = GridBagConstraints.FIRST_LINE_START;
		hostTypeLabelGbc.weightx = 1.0;
		hostTypeLabelGbc.weighty = 1.0;
		hostTypePanel.add(hostTypeLabel, hostTypeLabelGbc);

		hostTypeCombo.addItemListener(new VClosure9(this));
		GridBagConstraints hostTypeComboGbc = new GridBagConstraints();
		hostTypeComboGbc.gridx = 0;
		hostTypeComboGbc.gridy = 2;
		hostTypeComboGbc.anchor = GridBagConstraints.FIRST_LINE_START;
		hostTypeComboGbc.weightx = 1.0;
		hostTypeComboGbc.weighty = 1.0;
		hostTypePanel.add(hostTypeCombo, hostTypeComboGbc);

		hostTypeRegionPanel.add(hostTypePanel, BorderLayout.NORTH);

		regionPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		regionPanel.setOpaque(false);
		GridBagLayout regionLayout = new GridBagLayout();
		regionLayout.columnWidths = new int[]{0};
		regionLayout.rowHeights = new int[]{0, 4, 0};
		regionPanel.setLayout(regionLayout);

		regionLabel.setText("Region");
		GridBagConstraints regionLabelGbc = new GridBagConstraints();
		regionLabelGbc.gridx = 0;
		regionLabelGbc.gridy = 0;
		regionLabelGbc.fill = GridBagConstraints.VERTICAL;
		regionLabelGbc.anchor = GridBagConstraints.FIRST_LINE_START;
		regionLabelGbc.weightx = 1.0;
		regionLabelGbc.weighty = 1.0;
		regionPanel.add(regionLabel, regionLabelGbc);

		regionCombo.addItemListener(new VClosure10(this));
		GridBagConstraints regionComboGbc = new GridBagConstraints();
		regionComboGbc.gridx = 0;
		regionComboGbc.gridy = 2;
		regionComboGbc.fill = GridBagConstraints.VERTICAL;
		regionComboGbc.anchor = GridBagConstraints.FIRST_LINE_START;
		regionComboGbc.weightx = 1.0;
		regionComboGbc.weighty = 1.0;
		regionPanel.add(regionCombo, regionComboGbc);

		hostTypeRegionPanel.add(regionPanel, BorderLayout.SOUTH);

		mysqlFieldsPanel.add(hostTypeRegionPanel, BorderLayout.NORTH);

		mysqlHostPortPanel.setOpaque(false);
		mysqlHostPortPanel.setLayout(new BorderLayout(0, 5));

		mysqlPortPanel.setOpaque(false);
		mysqlPortPanel.setLayout(new BorderLayout(0, 4));

		mysqlPortLabel.setText("Port");
		mysqlPortPanel.add(mysqlPortLabel, BorderLayout.NORTH);
		mysqlPortPanel.add(mysqlPortField, BorderLayout.CENTER);

		mysqlHostPortPanel.add(mysqlPortPanel, BorderLayout.PAGE_END);

		mysqlHostInputPanel.setOpaque(false);
		mysqlHostInputPanel.setLayout(new BorderLayout(4, 4));

		mysqlHostLabel.setText("Host");
		mysqlHostInputPanel.add(mysqlHostLabel, BorderLayout.NORTH);

		// 300 is the narrow width; onHostTypeChanged switches it between 300 and 400 depending on
		// whether a suffix is shown.
		mysqlHostField.setFieldWidth(300);
		mysqlHostInputPanel.add(mysqlHostField, BorderLayout.WEST);

		// A single space gives the empty suffix label a non-zero text height.
		mysqlUrlSuffixLabel.setText(" ");
		mysqlUrlSuffixLabel.setToolTipText("");
		mysqlHostInputPanel.add(mysqlUrlSuffixLabel, BorderLayout.CENTER);

		mysqlHostPortPanel.add(mysqlHostInputPanel, BorderLayout.CENTER);

		mysqlFieldsPanel.add(mysqlHostPortPanel, BorderLayout.CENTER);

		mysqlCredentialsPanel.setOpaque(false);
		mysqlCredentialsPanel.setLayout(new BorderLayout(0, 5));

		mysqlLoginIdPanel.setOpaque(false);
		mysqlLoginIdPanel.setLayout(new BorderLayout(0, 4));

		mysqlLoginIdLabel.setText("Login ID");
		mysqlLoginIdPanel.add(mysqlLoginIdLabel, BorderLayout.NORTH);
		mysqlLoginIdPanel.add(mysqlLoginIdField, BorderLayout.CENTER);

		mysqlCredentialsPanel.add(mysqlLoginIdPanel, BorderLayout.NORTH);

		mysqlPasswordPanel.setOpaque(false);
		mysqlPasswordPanel.setLayout(new BorderLayout(0, 4));

		mysqlPasswordLabel.setText("Password");
		mysqlPasswordPanel.add(mysqlPasswordLabel, BorderLayout.NORTH);
		mysqlPasswordPanel.add(mysqlPasswordField, BorderLayout.CENTER);

		mysqlCredentialsPanel.add(mysqlPasswordPanel, BorderLayout.CENTER);

		mysqldumpPanel.setOpaque(false);
		mysqldumpPanel.setLayout(new GridBagLayout());

		// updateNotesPathLabel rewrites this text with the real tool name and an optional tag.
		mysqldumpPathLabel.setText("Path to mysqldump (Optional)");
		GridBagConstraints dumpPathLabelGbc = new GridBagConstraints();
		dumpPathLabelGbc.gridx = 0;
		dumpPathLabelGbc.gridy = 0;
		dumpPathLabelGbc.anchor = GridBagConstraints.FIRST_LINE_START;
		dumpPathLabelGbc.weightx = 1.0;
		mysqldumpPanel.add(mysqldumpPathLabel, dumpPathLabelGbc);

		mysqlCredentialsPanel.add(mysqldumpPanel, BorderLayout.SOUTH);

		mysqlFieldsPanel.add(mysqlCredentialsPanel, BorderLayout.SOUTH);

		mysqlPanel.add(mysqlFieldsPanel, BorderLayout.CENTER);

		databasePanel.add(mysqlPanel, BorderLayout.CENTER);

		tiberoPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		tiberoPanel.setOpaque(false);
		tiberoPanel.setLayout(new BorderLayout());

		tiberoTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		tiberoTitle.setForeground(accentColor);
		tiberoTitle.setText("Tibero Database");
		tiberoTitle.setToolTipText("");
		tiberoPanel.add(tiberoTitle, BorderLayout.NORTH);

		tiberoFieldsPanel.setOpaque(false);
		tiberoFieldsPanel.setLayout(new BorderLayout(0, 9));

		tiberoHomePanel.setOpaque(false);
		tiberoHomePanel.setLayout(new BorderLayout(0, 4));

		tiberoHomeLabel.setText("Tibero Home");
		tiberoHomeLabel.setToolTipText("");
		tiberoHomePanel.add(tiberoHomeLabel, BorderLayout.NORTH);
		tiberoHomePanel.add(tiberoHomeField, BorderLayout.CENTER);

		tiberoFieldsPanel.add(tiberoHomePanel, BorderLayout.NORTH);

		tiberoCredentialsPanel.setOpaque(false);
		tiberoCredentialsPanel.setLayout(new BorderLayout(0, 9));

		tiberoLoginIdPanel.setOpaque(false);
		tiberoLoginIdPanel.setLayout(new BorderLayout(0, 4));

		tiberoLoginIdLabel.setText("Login ID");
		tiberoLoginIdPanel.add(tiberoLoginIdLabel, BorderLayout.NORTH);
		tiberoLoginIdPanel.add(tiberoLoginIdField, BorderLayout.CENTER);

		tiberoCredentialsPanel.add(tiberoLoginIdPanel, BorderLayout.NORTH);

		tiberoPasswordPanel.setOpaque(false);
		tiberoPasswordPanel.setLayout(new BorderLayout(0, 4));

		tiberoPasswordLabel.setText("Password");
		tiberoPasswordPanel.add(tiberoPasswordLabel, BorderLayout.NORTH);
		tiberoPasswordPanel.add(tiberoPasswordField, BorderLayout.CENTER);

		tiberoCredentialsPanel.add(tiberoPasswordPanel, BorderLayout.CENTER);

		tiberoFieldsPanel.add(tiberoCredentialsPanel, BorderLayout.SOUTH);

		tiberoServerPanel.setOpaque(false);
		tiberoServerPanel.setLayout(new BorderLayout(0, 9));

		tiberoHostGridPanel.setOpaque(false);
		tiberoHostGridPanel.setLayout(new GridBagLayout());

		tiberoHostPortPanel.setOpaque(false);
		tiberoHostPortPanel.setLayout(new BorderLayout());

		tiberoHostRowPanel.setOpaque(false);
		tiberoHostRowPanel.setLayout(new BorderLayout(0, 4));

		tiberoHostLabel.setText("Host");
		tiberoHostRowPanel.add(tiberoHostLabel, BorderLayout.NORTH);

		tiberoHostField.setFieldWidth(340);
		tiberoHostRowPanel.add(tiberoHostField, BorderLayout.CENTER);

		tiberoHostPortPanel.add(tiberoHostRowPanel, BorderLayout.CENTER);

		tiberoPortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		tiberoPortPanel.setOpaque(false);
		tiberoPortPanel.setLayout(new BorderLayout(0, 4));

		tiberoPortLabel.setText("Port");
		tiberoPortPanel.add(tiberoPortLabel, BorderLayout.NORTH);

		tiberoPortField.setFieldWidth(55);
		tiberoPortPanel.add(tiberoPortField, BorderLayout.CENTER);

		tiberoHostPortPanel.add(tiberoPortPanel, BorderLayout.EAST);

		GridBagConstraints tiberoHostGbc = new GridBagConstraints();
		tiberoHostGbc.gridx = 0;
		tiberoHostGbc.gridy = 0;
		tiberoHostGbc.anchor = GridBagConstraints.LINE_START;
		tiberoHostGbc.weightx = 1.0;
		tiberoHostGridPanel.add(tiberoHostPortPanel, tiberoHostGbc);

		tiberoServerPanel.add(tiberoHostGridPanel, BorderLayout.CENTER);

		tiberoSidPanel.setOpaque(false);
		tiberoSidPanel.setLayout(new GridBagLayout());

		tiberoSidLabel.setText("SID");
		GridBagConstraints tiberoSidLabelGbc = new GridBagConstraints();
		tiberoSidLabelGbc.anchor = GridBagConstraints.WEST;
		tiberoSidLabelGbc.weightx = 1.0;
		tiberoSidLabelGbc.weighty = 1.0;
		tiberoSidPanel.add(tiberoSidLabel, tiberoSidLabelGbc);

		// Editable so that a SID can be typed, which getTiberoSid reads from the editor; the width
		// is fixed at 400 pixels.
		tiberoSidCombo.setEditable(true);
		tiberoSidCombo.setMaximumSize(new Dimension(400, 32767));
		tiberoSidCombo.setMinimumSize(new Dimension(400, 26));
		tiberoSidCombo.setPreferredSize(new Dimension(400, 32));
		tiberoSidCombo.addItemListener(new VClosure2(this));
		GridBagConstraints tiberoSidComboGbc = new GridBagConstraints();
		tiberoSidComboGbc.gridx = 0;
		tiberoSidComboGbc.gridy = 2;
		tiberoSidComboGbc.fill = GridBagConstraints.VERTICAL;
		tiberoSidComboGbc.anchor = GridBagConstraints.WEST;
		tiberoSidComboGbc.weightx = 1.0;
		tiberoSidComboGbc.weighty = 1.0;
		tiberoSidPanel.add(tiberoSidCombo, tiberoSidComboGbc);

		tiberoServerPanel.add(tiberoSidPanel, BorderLayout.NORTH);

		tiberoFieldsPanel.add(tiberoServerPanel, BorderLayout.CENTER);

		tiberoPanel.add(tiberoFieldsPanel, BorderLayout.CENTER);

		databasePanel.add(tiberoPanel, BorderLayout.SOUTH);

		typeSettingsPanel.add(databasePanel, BorderLayout.CENTER);

		applicationPanel.setOpaque(false);
		applicationPanel.setLayout(new BorderLayout());

		mssqlLotusPanel.setOpaque(false);
		mssqlLotusPanel.setLayout(new BorderLayout());
		mssqlLotusPanel.add(mssqlPanel, BorderLayout.NORTH);

		lotusNotesPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		lotusNotesPanel.setOpaque(false);
		lotusNotesPanel.setLayout(new BorderLayout());

		lotusTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		lotusTitle.setForeground(accentColor);
		lotusTitle.setText("IBM Lotus");
		lotusNotesPanel.add(lotusTitle, BorderLayout.NORTH);

		notesIniRowPanel.setOpaque(false);
		notesIniRowPanel.setLayout(new BorderLayout(0, 4));

		notesIniPathLabel.setText("Path to notes.ini");
		notesIniRowPanel.add(notesIniPathLabel, BorderLayout.NORTH);
		notesIniRowPanel.add(notesIniPathField, BorderLayout.CENTER);

		lotusNotesPanel.add(notesIniRowPanel, BorderLayout.CENTER);

		mssqlLotusPanel.add(lotusNotesPanel, BorderLayout.CENTER);

		mssqlLotusPanel.add(googleWorkspacePanel, BorderLayout.SOUTH);

		applicationPanel.add(mssqlLotusPanel, BorderLayout.NORTH);

		exchangeSystemPanel.setOpaque(false);
		exchangeSystemPanel.setLayout(new BorderLayout());

		exchangePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		exchangePanel.setOpaque(false);
		exchangePanel.setLayout(new BorderLayout());

		exchangeTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		exchangeTitle.setForeground(accentColor);
		exchangeTitle.setText("Microsoft Exchange Server");
		exchangePanel.add(exchangeTitle, BorderLayout.NORTH);

		exchangeVersionPanel.setOpaque(false);
		GridBagLayout exchangeVersionLayout = new GridBagLayout();
		exchangeVersionLayout.columnWidths = new int[]{0};
		exchangeVersionLayout.rowHeights = new int[]{0, 4, 0};
		exchangeVersionPanel.setLayout(exchangeVersionLayout);

		exchangeVersionLabel.setText("Version");
		GridBagConstraints exchangeVersionLabelGbc = new GridBagConstraints();
		exchangeVersionLabelGbc.gridx = 0;
		exchangeVersionLabelGbc.gridy = 0;
		exchangeVersionLabelGbc.fill = GridBagConstraints.BOTH;
		exchangeVersionLabelGbc.anchor = GridBagConstraints.LINE_START;
		exchangeVersionLabelGbc.weightx = 1.0;
		exchangeVersionLabelGbc.weighty = 1.0;
		exchangeVersionPanel.add(exchangeVersionLabel, exchangeVersionLabelGbc);

		// Disabled until setPanelEnabled enables it, which happens only for new sets.
		exchangeVersionCombo.setEnabled(false);
		GridBagConstraints exchangeVersionComboGbc = new GridBagConstraints();
		exchangeVersionComboGbc.gridx = 0;
		exchangeVersionComboGbc.gridy = 2;
		exchangeVersionComboGbc.fill = GridBagConstraints.VERTICAL;
		exchangeVersionComboGbc.anchor = GridBagConstraints.LINE_START;
		exchangeVersionComboGbc.weightx = 1.0;
		exchangeVersionComboGbc.weighty = 1.0;
		exchangeVersionPanel.add(exchangeVersionCombo, exchangeVersionComboGbc);

		exchangePanel.add(exchangeVersionPanel, BorderLayout.CENTER);

		exchangeSystemPanel.add(exchangePanel, BorderLayout.NORTH);

		exchangeSystemPanel.add(exMailboxPanel, BorderLayout.CENTER);

		windowsBackupPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		windowsBackupPanel.setOpaque(false);
		windowsBackupPanel.setLayout(new GridBagLayout());

		windowsBackupTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		windowsBackupTitle.setForeground(accentColor);
		windowsBackupTitle.setText("Windows System Backup");
		GridBagConstraints windowsBackupTitleGbc = new GridBagConstraints();
		windowsBackupTitleGbc.gridx = 0;
		windowsBackupTitleGbc.gridy = 0;
		windowsBackupTitleGbc.anchor = GridBagConstraints.WEST;
		windowsBackupPanel.add(windowsBackupTitle, windowsBackupTitleGbc);

		backupTargetLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		backupTargetLabel.setText("Specify the location where you want to store the system backup");
		GridBagConstraints backupTargetLabelGbc = new GridBagConstraints();
		backupTargetLabelGbc.gridx = 0;
		backupTargetLabelGbc.gridy = 1;
		backupTargetLabelGbc.anchor = GridBagConstraints.WEST;
		backupTargetLabelGbc.weightx = 1.0;
		backupTargetLabelGbc.weighty = 1.0;
		windowsBackupPanel.add(backupTargetLabel, backupTargetLabelGbc);

		GridBagConstraints backupTargetComboGbc = new GridBagConstraints();
		backupTargetComboGbc.gridx = 0;
		backupTargetComboGbc.gridy = 2;
		backupTargetComboGbc.anchor = GridBagConstraints.WEST;
		backupTargetComboGbc.weightx = 1.0;
		backupTargetComboGbc.weighty = 1.0;
		windowsBackupPanel.add(backupTargetCombo, backupTargetComboGbc);

		exchangeSystemPanel.add(windowsBackupPanel, BorderLayout.PAGE_END);

		applicationPanel.add(exchangeSystemPanel, BorderLayout.CENTER);

		virtualizationContainerPanel.setOpaque(false);
		virtualizationContainerPanel.setLayout(new BorderLayout());

		virtualizationPanel.setOpaque(false);
		virtualizationPanel.setLayout(new BorderLayout());

		hyperVPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		hyperVPanel.setOpaque(false);
		hyperVPanel.setLayout(new BorderLayout());

		hyperVTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		hyperVTitle.setForeground(accentColor);
		hyperVTitle.setText("Microsoft Hyper-V");
		hyperVPanel.add(hyperVTitle, BorderLayout.NORTH);

		hyperVVersionPanel.setOpaque(false);
		GridBagLayout hyperVVersionLayout = new GridBagLayout();
		hyperVVersionLayout.columnWidths = new int[]{0};
		hyperVVersionLayout.rowHeights = new int[]{0, 4, 0};
		hyperVVersionPanel.setLayout(hyperVVersionLayout);

		hyperVVersionLabel.setText("Version");
		GridBagConstraints hyperVVersionLabelGbc = new GridBagConstraints();
		hyperVVersionLabelGbc.gridx = 0;
		hyperVVersionLabelGbc.gridy = 0;
		hyperVVersionLabelGbc.fill = GridBagConstraints.BOTH;
		hyperVVersionLabelGbc.anchor = GridBagConstraints.LINE_START;
		hyperVVersionLabelGbc.weightx = 1.0;
		hyperVVersionLabelGbc.weighty = 1.0;
		hyperVVersionPanel.add(hyperVVersionLabel, hyperVVersionLabelGbc);

		// Disabled until setPanelEnabled enables it, which happens only for new sets.
		hyperVVersionCombo.setEnabled(false);
		GridBagConstraints hyperVVersionComboGbc = new GridBagConstraints();
		hyperVVersionComboGbc.gridx = 0;
		hyperVVersionComboGbc.gridy = 2;
		hyperVVersionComboGbc.fill = GridBagConstraints.VERTICAL;
		hyperVVersionComboGbc.anchor = GridBagConstraints.LINE_START;
		hyperVVersionComboGbc.weightx = 1.0;
		hyperVVersionComboGbc.weighty = 1.0;
		hyperVVersionPanel.add(hyperVVersionCombo, hyperVVersionComboGbc);

		hyperVPanel.add(hyperVVersionPanel, BorderLayout.CENTER);

		virtualizationPanel.add(hyperVPanel, BorderLayout.NORTH);

		virtualizationPanel.add(vmwarePanel, BorderLayout.CENTER);

		virtualizationPanel.add(shadowProtectPanel, BorderLayout.SOUTH);

		virtualizationContainerPanel.add(virtualizationPanel, BorderLayout.NORTH);

		proxmoxContainerPanel.setOpaque(false);
		proxmoxContainerPanel.setLayout(new BorderLayout());

		proxmoxContainerPanel.add(proxmoxPanel, BorderLayout.NORTH);

		virtualizationContainerPanel.add(proxmoxContainerPanel, BorderLayout.CENTER);

		applicationPanel.add(virtualizationContainerPanel, BorderLayout.SOUTH);

		typeSettingsPanel.add(applicationPanel, BorderLayout.SOUTH);

		backupSetTypeSection.add(typeSettingsPanel, BorderLayout.CENTER);

		mainPanel.add(backupSetTypeSection, BorderLayout.CENTER);

		windowsAuthPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));

		mainPanel.add(windowsAuthPanel, BorderLayout.PAGE_END);

		contentPanel.add(mainPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(contentPanel);

		add(scrollPane, BorderLayout.CENTER);

	}// </editor-fold>

	private void onBackupSetTypeItemChanged(ItemEvent event)
	{
		// Acts only on select events while the gate is on, so the deselect half of a change does
		// not switch the type a second time.
		if (typeListenerEnabled && event.getStateChange() == ItemEvent.SELECTED)
		{
			onBackupSetTypeChanged();
			return;
		}
	}

	private void onHostTypeItemChanged(ItemEvent event)
	{
		// Runs for every item event, both deselect and select, rebuilding the host rows from the
		// current selection each time.
		onHostTypeChanged();
	}

	private void onRegionItemChanged(ItemEvent event)
	{
		// Rebuilds the suffix on every region item event.
		updateRegionUrlSuffix();
	}

	/**
	 * Component fields, all assigned once by initComponents before initModels uses them.
	 */
	private ScrollPane scrollPane;
	private ContentPanel contentPanel;
	WindowsAuthPanel windowsAuthPanel;
	private IconComboBox backupSetTypeCombo;
	private JPanel settingsPanel;
	private JPanel databasePanel;
	private JPanel cloudAndOraclePanel;
	private JPanel typeSettingsPanel;
	private JPanel exchangeSystemPanel;
	private JPanel mssqlLotusPanel;
	private JPanel applicationPanel;
	private JPanel proxmoxContainerPanel;
	private JPanel virtualizationPanel;
	private JPanel virtualizationContainerPanel;
	private TextLabel backupSetTypeLabel;
	private JPanel backupSetTypeSection;
	private CloudFilePanel cloudFileSettingsPanel;
	private TextLabel nameLabel;
	private FileNameField nameField;
	private TextLabel ownerLabel;
	private TextLabel ownerValue;
	private JPanel mainPanel;
	protected NoteLabel generalTitle;
	private BackupSetGwsPanel googleWorkspacePanel;
	private JPanel lotusNotesPanel;
	private JPanel namePanel;
	private NotesIniPathPanel notesIniPathField;
	private TextLabel notesIniPathLabel;
	private JPanel notesIniRowPanel;
	protected NoteLabel lotusTitle;
	private MSExchangeSettingsPanel exMailboxPanel;
	private JPanel exchangePanel;
	private JPanel hyperVPanel;
	private MSSQLSettingsPanel mssqlPanel;
	protected NoteLabel exchangeTitle;
	private ComboField exchangeVersionCombo;
	private TextLabel exchangeVersionLabel;
	private JPanel exchangeVersionPanel;
	protected NoteLabel hyperVTitle;
	private ComboField hyperVVersionCombo;
	private TextLabel hyperVVersionLabel;
	private JPanel hyperVVersionPanel;
	private JPanel nameRowPanel;
	private Office365SettingsPanel office365Panel;
	private JPanel oracleFieldsPanel;
	protected NoteLabel oracleTitle;
	private JPanel oraclePanel;
	private TextLabel oracleHostLabel;
	private JPanel oracleHostRowPanel;
	private JPanel oracleHostPortPanel;
	private JPanel oracleHostGridPanel;
	private JPanel oracleServerPanel;
	private FileNameField oracleHostField;
	private TextLabel oracleLoginIdLabel;
	private JPanel oracleLoginIdPanel;
	private FileNameField oracleLoginIdField;
	private JPanel oracleCredentialsPanel;
	private PasswordField oraclePasswordField;
	private TextLabel oraclePasswordLabel;
	private JPanel oraclePasswordPanel;
	private TextLabel oraclePortLabel;
	private JPanel oraclePortPanel;
	private FileNameField oraclePortField;
	private TextLabel oracleSidLabel;
	private JPanel oracleSidPanel;
	private FileNameField oracleSidField;
	private JPanel ownerPanel;
	private ProxmoxVESettingsPanel proxmoxPanel;
	private JPanel mysqlFieldsPanel;
	private TextLabel mysqlUrlSuffixLabel;
	private TextLabel mysqlHostLabel;
	private JPanel mysqlHostInputPanel;
	private JPanel mysqlHostPortPanel;
	private FileNameField mysqlHostField;
	private ComboField hostTypeCombo;
	private JPanel hostTypePanel;
	private TextLabel hostTypeLabel;
	private JPanel hostTypeRegionPanel;
	protected NoteLabel mysqlTitle;
	private PasswordField mysqlPasswordField;
	private TextLabel mysqlPasswordLabel;
	private JPanel mysqlPasswordPanel;
	private TextLabel mysqldumpPathLabel;
	private JPanel mysqldumpPanel;
	private TextLabel mysqlPortLabel;
	private JPanel mysqlPortPanel;
	private FileNameField mysqlPortField;
	private ComboField regionCombo;
	private JPanel regionPanel;
	private TextLabel regionLabel;
	private JPanel mysqlPanel;
	private TextLabel mysqlLoginIdLabel;
	private JPanel mysqlLoginIdPanel;
	private JPanel mysqlCredentialsPanel;
	private FileNameField mysqlLoginIdField;
	private ShadowProtectSettingsPanel shadowProtectPanel;
	private JPanel tiberoFieldsPanel;
	protected NoteLabel tiberoTitle;
	private JPanel tiberoPanel;
	private PathChooserPanel tiberoHomeField;
	private TextLabel tiberoHomeLabel;
	private JPanel tiberoHomePanel;
	private TextLabel tiberoHostLabel;
	private JPanel tiberoHostRowPanel;
	private JPanel tiberoHostPortPanel;
	private JPanel tiberoHostGridPanel;
	private JPanel tiberoServerPanel;
	private FileNameField tiberoHostField;
	private TextLabel tiberoLoginIdLabel;
	private JPanel tiberoLoginIdPanel;
	private FileNameField tiberoLoginIdField;
	private JPanel tiberoCredentialsPanel;
	private PasswordField tiberoPasswordField;
	private TextLabel tiberoPasswordLabel;
	private JPanel tiberoPasswordPanel;
	private TextLabel tiberoPortLabel;
	private JPanel tiberoPortPanel;
	private FileNameField tiberoPortField;
	private ComboField tiberoSidCombo;
	private TextLabel tiberoSidLabel;
	private JPanel tiberoSidPanel;
	private BackupSetVMwarePanel vmwarePanel;
	protected NoteLabel windowsBackupTitle;
	private ComboField backupTargetCombo;
	private TextLabel backupTargetLabel;
	private JPanel windowsBackupPanel;
}
