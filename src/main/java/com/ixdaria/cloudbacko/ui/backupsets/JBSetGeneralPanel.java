/*
 * Edits the General page of a backup set in a Swing form: its name, its type and the connection or
 * location settings that type needs. reloadSettings fills the type combo from the current set and
 * reselects an entry. A selected type reaches onBackupSetTypeSelected, which for a new set swaps
 * currentBackupSet for a fresh set of that type; applyBackupSetType then shows one type section
 * and loads its fields. saveSettings checks the name, and validateAndSaveSettings uses whichever
 * section is visible to decide which settings to build, verify on a clone and only then store on
 * the set. New sets also receive project policies through applyPoliciesTo.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DriveUtil; // WindowsBackupTargets = built DriveUtil (twin BackupSetGeneralPanel.applyWindowsBackupTargets: network drives by UNC path)
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.HostInfo;
import com.ixdaria.backup.cmd.MariaDbBackup; // MariaDBDumpBackupSet = the MariaDB dump manager (008 twin BackupSetGeneralPanel: MariaDbBackup)
import com.ixdaria.backup.cmd.MySqlBackup; // MySQLDumpBackupSet = built MySqlBackup (same ctor; 008 twin BackupSetGeneralPanel)
import com.ixdaria.backup.cmd.PostgreSqlDumpBackup; // PostgreSQLBackupManager = built PostgreSqlDumpBackup (same ctor; 008 twin)
import com.ixdaria.backup.cmd.OracleDefaults;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.obcs.DefaultBackupSets; // AdvancedSettingsLookup = built DefaultBackupSets (same policy getters)
import com.ixdaria.backup.cmd.BackupSetConfigurer; // PolicyApplier = BackupSetConfigurer (twin BackupSetGeneralPanel applies the policies, then configure)
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr; // BackupFileSet = the dump managers' base (008 twin BackupSetGeneralPanel)
import com.ixdaria.cloudbacko.core.bset.file.HostTypeMismatchException;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.PolicyNameGenerator;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMariaDBDumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JMySQLDumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JNotesIniPathItem;
import com.ixdaria.cloudbacko.uicomponent.JPostgreSQLPgdumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSQLDumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.afc.OptionItem; // host-type/region options: HostType.getHostTypeOption and getLocationOptions give OptionItems (008 twin holds them as such)
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr.HostType;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * The Class JBSetGeneralPanel.
 */
public class JBSetGeneralPanel extends JBSetBasicPanel implements HelpProvider
{
	/** The all types. */
	protected static final BackupSetTypeOption[] allTypes = ProjectInfo.getAvailableBSetModules();

	/** The type settings. */
	protected static final BackupSetTypeSettings typeSettings = AppContext.getProjectInfo().isOBC() ? PrivilegeChecker.getBackupSetTypeSettings(AppContext.getProjectInfo()) : null;

	/** The enabled types. */
	private static BackupSetTypeOption[] enabledTypes = null;

	/** The host vm types. */
	private static final BackupSetTypeOption[] hostVmTypes;

	/**
	 * Narrows the Hyper-V version options to those matching the host. An entry is kept when its
	 * value equals the version HostInfo reports, or that version followed by " (Failover
	 * Cluster)"; for a reported version V, entries "V" and "V (Failover Cluster)" survive and all
	 * others drop. When nothing matches, or any Throwable is raised while probing, types stays
	 * null and hostVmTypes falls back to the full MSVMManager.versions list.
	 */
	static
	{
		BackupSetTypeOption[] types = null;
		try
		{
			String hostVersion = HostInfo.getHyperVVersion();
			ArrayList<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
			for (BackupSetTypeOption option : MSVMManager.versions)
			{
				String optionValue = option.getValue();
				if (optionValue.equals(hostVersion) || optionValue.equals(hostVersion + " (Failover Cluster)"))
				{
					list.add(option);
				}
			}
			if (list.size() > 0)
			{
				types = list.toArray(new BackupSetTypeOption[list.size()]);
			}
		}
		catch (Throwable t)
		{}

		hostVmTypes = types != null ? types : MSVMManager.versions;
	}

	/** The empty prefix. */
	protected String emptyPrefix = "";

	/** The empty suffix. */
	protected String emptySuffix = "";

	/** The listeners. */
	private BackupSetListenerList listeners = new BackupSetListenerList();

	/** The backup set provider. */
	private BackupSetProvider backupSetProvider = null;

	/** The main controller. */
	private MainController mainController = null;

	/** The Windows backup targets. */
	protected static BackupSetTypeOption[] windowsBackupTargets = null;

	/** The current types. */
	protected BackupSetTypeOption[] currentTypes = null;

	/** The type change enabled. */
	private boolean typeChangeEnabled = true;

	/** The previous name. */
	private String previousName = "";

	/** The extra verify. */
	private boolean extraVerify = false;

	/**
	 * Path chooser for the dump tool of the current SQL dump type. applyBackupSetType takes the
	 * old one off jSQLDumpPathPanel and creates a MySQL, MariaDB or PostgreSQL variant each time
	 * such a type is applied. It is null until the first SQL dump type is shown, which is why
	 * setControlsEnabled checks it before use.
	 */
	private JSQLDumpPathItem sqlDumpPathItem;

	/** The sql dump region options */
	private OptionItem[] regionOptions = null;

	/** The sql dump host type options */
	private OptionItem[] hostTypeOptions = null;

	/** The host type mismatch flag */
	private boolean hostTypeMismatch = false;

	/** The current host type object */
	private HostType currentHostType = null;

	/**
	 * Instantiates a new j b set general panel.
	 *
	 * @param aMainController
	 * the a main controller
	 * @param aBackupSetProvider
	 * the a backup set provider
	 */
	public JBSetGeneralPanel(MainController aMainController, BackupSetProvider aBackupSetProvider)
	{
		// Both references are stored before initialize runs because initComponents hands
		// mainController to the cloud file, Office 365, Exchange mail and Windows authentication
		// sections as it builds them; backupSetProvider is read later by isNameInUse for the
		// duplicate-name check.
		backupSetProvider = aBackupSetProvider;
		mainController = aMainController;

		initialize();
	}

	/**
	 * Initialize.
	 */
	private void initialize()
	{
		try
		{
			// Order matters here: the components must exist before initModels sets combo models,
			// before updateTexts writes localized labels and before the SQL Server section gets
			// its authentication listener. An exception anywhere is only printed, so a failure
			// leaves the panel partly built instead of failing construction.
			initComponents();

			initModels();
			updateTexts();
			addMsSqlListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Inits the models.
	 */
	private void initModels()
	{
		// The Exchange combo starts with the full version list; loadMSExchange replaces the model
		// for each loaded set and narrows new sets to
		// MSExchangeBackupManager.newBackupSetVersions.
		msExSrvVersionCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(MSExchangeBackupManager.versions));

		// Hyper-V starts with the host-filtered list from the static block; loadMSHyperV later
		// switches existing sets to a single entry holding their saved version.
		msVMVersionCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(hostVmTypes));

		// Editable so a location not among the detected drives can be typed; getBackupTarget
		// compares the editor text with the selected item to tell a typed path from a picked one.
		windowsBackupTargetCombo.setEditable(true);
	}

	/**
	 * Update texts.
	 */
	public void updateTexts()
	{
		// Reloads label texts from the message bundles, then asks each embedded section to refresh
		// its own texts. It runs once from initialize and again on every setBackupSet, so labels
		// are rebuilt each time a set is loaded; the English strings set in initComponents are
		// placeholders for the labels covered here.
		generalTitleLabel.setText(Messages.bundle.getMessage("BSET_TAB_GENERAL"));
		nameLabel.setText(Messages.bundle.getMessage("NAME"));
		ownerLabel.setText(CoreMessages.bundle.getMessage("OWNER"));
		backupSetTypeLabel.setText(Messages.bundle.getMessage("BACKUP_SET_TYPE"));
		oracleTitleLabel.setText(Messages.bundle.getMessage("ORACLE_DATABASE_SERVER"));
		tiberoTitleLabel.setText(Messages.bundle.getMessage("TIBERO_DATABASE_SERVER"));
		oracleLoginIdLabel.setText(Messages.bundle.getMessage("LOGIN_ID"));
		oraclePasswordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
		oracleHostLabel.setText(Messages.bundle.getMessage("HOST"));
		oraclePortLabel.setText(Messages.bundle.getMessage("PORT"));
		oracleSidLabel.setText(Messages.bundle.getMessage("SID"));
		ibmLotusTitleLabel.setText(Messages.bundle.getMessage("IBM_LOTUS"));
		notesIniLabel.setText(Messages.bundle.getMessage("PATH_TO_NOTES_INI"));
		msExchangeTitleLabel.setText(Messages.bundle.getMessage("MICROSOFT_EXCHANGE_SERVER"));
		msExSrvVersionLabel.setText(Messages.bundle.getMessage("BSET_VERSION"));
		windowsBackupLabel.setText(Messages.bundle.getMessage("SPECIFY_SYSTEM_BACKUP_STORE_LOCATION"));
		hyperVTitleLabel.setText(Messages.bundle.getMessage("MICROSOFT_HYPER_V"));
		msVMVersionLabel.setText(Messages.bundle.getMessage("BSET_VERSION"));
		cloudFilePanel.updateTexts();
		office365Panel.refreshTitle();
		notesIniPathItem.setDefaultText();
		msExchangeMailPanel.updateLabels();
		shadowProtectPanel.refreshTexts();
		msSqlPanel.setLabelTexts();
		vmwarePanel.updateLabels();
		winAuthPanel.updateTexts();
	}

	/**
	 * Adds the ms sql listener.
	 */
	private void addMsSqlListener()
	{
		// Registers a JBSetGeneralPanelClosure holding this panel as the SQL Server section's
		// authentication listener, so callbacks from that section can reach this panel.
		msSqlPanel.addAuthListener(new JBSetGeneralPanelClosure(this));
	}

	/**
	 * Gets the help ID.
	 *
	 * @return the help ID
	 */
	@Override
	public String getHelpPage()
	{
		// Maps the stored type, trimmed, to a help page name. null comes back when there is no
		// set, when the type is null or blank, or when it matches none of the names below.
		// Matching is exact and case-sensitive, so "file" gives null while "FILE" gives
		// BS_General_File.html; both Exchange Mail variants share one page.
		String v = (currentBackupSet != null) ? currentBackupSet.getType() : null;
		if ((v == null) || ("".equals(v = v.trim())))
		{
			return null;
		}

		if ("FILE".equals(v))
		{
			return "BS_General_File.html";
		}
		else if ("Cloud File".equals(v))
		{
			return "BS_General_CloudFile.html";
		}
		else if ("Linux Bare Metal".equals(v))
		{
			return "BS_General_LinuxBareMetal.html";
		}
		else if ("Lotus Domino".equals(v))
		{
			return "BS_General_IBMDomino.html";
		}
		else if ("Lotus Notes".equals(v))
		{
			return "BS_General_IBMNotes.html";
		}
		else if ("Microsoft Exchange Server".equals(v))
		{
			return "BS_General_MSExchange.html";
		}
		else if ("Microsoft Exchange Mail".equals(v) || "Microsoft Exchange Mail (MAPI)".equals(v))
		{
			return "BS_General_MSExchangeMail.html";
		}
		else if ("Microsoft SQL Server".equals(v))
		{
			return "BS_General_MSSQL.html";
		}
		else if ("MySQL".equals(v))
		{
			return "BS_General_MySQL.html";
		}
		else if ("MariaDB".equals(v))
		{
			return "BS_General_MariaDB.html";
		}
		else if ("Microsoft Windows Virtualization".equals(v))
		{
			return "BS_General_MSHyper-V.html";
		}
		else if ("Microsoft Windows System Backup".equals(v))
		{
			return "BS_General_MSWinSystem.html";
		}
		else if ("Office 365 Exchange Online".equals(v))
		{
			return "BS_General_Office365ExOnline.html";
		}
		else if ("Oracle Database Server".equals(v))
		{
			return "BS_General_Oracle.html";
		}
		else if ("PostgreSQL".equals(v))
		{
			return "BS_General_PostgreSQL.html";
		}
		else if ("Tibero Database Server".equals(v))
		{
			return "BS_General_Tibero.html";
		}
		else if ("System State".equals(v))
		{
			return "BS_General_MSWinSystemState.html";
		}
		else if ("ShadowProtect Bare Metal".equals(v))
		{
			return "BS_General_ShadowProtect.html";
		}
		else if ("VMware Virtualization".equals(v))
		{
			return "BS_General_VMware.html";
		}

		return null;
	}

	/**
	 * Gets the backup set type list.
	 *
	 * @return the backup set type list
	 */
	protected BackupSetTypeOption[] getBackupSetTypeList()
	{
		// A new set, or no set yet, may pick from every enabled type. An existing set gets a fresh
		// one-element array holding only its own type, so its type cannot be changed in the combo;
		// because that array is new on each call, reloadSettings rebuilds the combo model every
		// time for existing sets. A stored type missing from allTypes is a hard error rather than
		// a silent default.
		if ((currentBackupSet == null) || BSetHandler.isNewBackupSet(currentBackupSet))
		{
			return getEnabledBackupSetTypes();
		}

		BackupSetTypeOption[] l = new BackupSetTypeOption[1];
		String bT = currentBackupSet.getType();
		int index = BackupSetTypeOption.indexOf(allTypes, bT);
		if (index == -1)
		{
			throw new RuntimeException("[JBSetGeneralPanel.getBackupSetTypeList] Backup set type not defined: " + bT);
		}
		l[0] = allTypes[index];

		return l;
	}

	/**
	 * Gets the enabled backup set types.
	 *
	 * @return the enabled backup set types
	 */
	protected BackupSetTypeOption[] getEnabledBackupSetTypes()
	{
		// Computed once and kept in a static field, so every instance of this panel shares the
		// filtered list and reloadSettings gets the same array object on later calls, which lets
		// it skip rebuilding the model. Order follows allTypes with disabled types removed; if
		// every type is disabled the result is empty and reloadSettings throws
		// NO_AVAILABLE_BACKUP_SET_TYPE_MSG.
		if (enabledTypes != null)
		{
			return enabledTypes;
		}

		ArrayList<BackupSetTypeOption> l = new ArrayList<BackupSetTypeOption>();
		for (BackupSetTypeOption backupSetTypeOption : allTypes)
		{
			String v = backupSetTypeOption.getValue();
			if (isTypeDisabled(v))
			{
				continue;
			}
			l.add(backupSetTypeOption);
		}

		enabledTypes = l.toArray(new BackupSetTypeOption[l.size()]);

		return enabledTypes;
	}

	/**
	 * Checks if is type disabled.
	 *
	 * @param v
	 * the v
	 *
	 * @return true, if is type disabled
	 */
	protected boolean isTypeDisabled(String v)
	{
		// typeSettings is only built for OBC projects, so for any other project every type counts
		// as enabled. Otherwise the type value is turned into its module and the project's
		// backup-set-type settings decide.
		if (typeSettings == null)
		{
			return false;
		}
		IConstant$Module m = IConstant$Module.getModule(v);
		return !typeSettings.isBackupSetTypeEnabled(m);
	}

	/**
	 * Gets the file settings.
	 *
	 * @return the file settings
	 */
	public FileSettings getFileSettings()
	{
		// Get-or-replace pattern shared by the typed settings getters below: if the set's
		// application settings are not of the wanted type, a fresh instance is installed on
		// currentBackupSet. Calling a getter therefore has a side effect and can discard settings
		// of another type, and currentBackupSet must be non-null. For new sets the FileSettings
		// version is overwritten with the local OS description on each call.
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof FileSettings))
		{
			s = new FileSettings();
			currentBackupSet.setApplicationSettings(s);
		}
		FileSettings fs = (FileSettings) s;
		if (BSetHandler.isNewBackupSet(currentBackupSet))
		{
			fs.setVersion(getSystemVersion());
		}

		return (FileSettings) s;
	}

	/**
	 * Gets the cloud file settings.
	 *
	 * @return the cloud file settings
	 */
	public CloudFileSettings getCloudFileSettings()
	{
		// Same replace-if-wrong-type rule; validateAndSaveSettings uses this as the stored copy to
		// compare with what the cloud file section builds for saving.
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof CloudFileSettings))
		{
			s = new CloudFileSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (CloudFileSettings) s;
	}

	/**
	 * Gets the office 365 settings.
	 *
	 * @return the office 365 settings
	 */
	public Office365ExchangeOnlineSettings getOffice365Settings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof Office365ExchangeOnlineSettings))
		{
			s = new Office365ExchangeOnlineSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (Office365ExchangeOnlineSettings) s;
	}

	/**
	 * Gets the lotus domino settings.
	 *
	 * @return the lotus domino settings
	 */
	public LotusDominoSettings getLotusDominoSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof LotusDominoSettings))
		{
			s = new LotusDominoSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (LotusDominoSettings) s;
	}

	/**
	 * Gets the lotus notes settings.
	 *
	 * @return the lotus notes settings
	 */
	public LotusNotesSettings getLotusNotesSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof LotusNotesSettings))
		{
			s = new LotusNotesSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (LotusNotesSettings) s;
	}

	/**
	 * Gets the ms exchange settings.
	 *
	 * @return the MS exchange settings
	 */
	public MSExchangeSettings getMSExchangeSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof MSExchangeSettings))
		{
			s = new MSExchangeSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (MSExchangeSettings) s;
	}

	/**
	 * Gets the msex mailbox settings.
	 *
	 * @return the msex mailbox settings
	 */
	public MSExMailboxSettings getMSExMailboxSettings()
	{
		// Reads the Exchange mail section's current settings rather than currentBackupSet;
		// validateAndSaveSettings compares this with the result of that section's saveSettings.
		return msExchangeMailPanel.getMailboxSettings();
	}

	/**
	 * Gets the ms hyperv settings.
	 *
	 * @return the ms hyperv settings
	 */
	public MSHypervSettings getMSHypervSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof MSHypervSettings))
		{
			s = new MSHypervSettings();
			currentBackupSet.setApplicationSettings(s);
		}
		return (MSHypervSettings) s;
	}

	/**
	 * Gets the mssql settings.
	 *
	 * @return the mssql settings
	 */
	public MSSQLSettings getMSSQLSettings()
	{
		// Also comes from its section, not from currentBackupSet; SQL Server is verified on save
		// even when this equals the edited result.
		return msSqlPanel.getSettings();
	}

	/**
	 * Gets the my sql settings.
	 *
	 * @return the my sql settings
	 */
	public MySQLSettings getMySQLSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		// Uses an exact class comparison instead of instanceof, so an instance of any subclass of
		// MySQLSettings is replaced by a plain MySQLSettings here, unlike the instanceof checks in
		// the other getters. The MariaDB and PostgreSQL getters below follow the same exact-class
		// rule.
		if ((s == null) || (s.getClass() != MySQLSettings.class))
		{
			s = new MySQLSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (MySQLSettings) s;
	}

	/**
	 * Gets the MariaDB settings
	 *
	 * @return the MariaDB settings
	 */
	public MariaDBSettings getMariaDBSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if ((s == null) || (s.getClass() != MariaDBSettings.class))
		{
			s = new MariaDBSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (MariaDBSettings) s;
	}

	/**
	 * Gets the PostgreSQL settings
	 *
	 * @return the PostgreSQL settings
	 */
	public PostgreSQLSettings getPostgreSQLSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if ((s == null) || (s.getClass() != PostgreSQLSettings.class))
		{
			s = new PostgreSQLSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (PostgreSQLSettings) s;
	}

	/**
	 * Gets the oracle settings.
	 *
	 * @return the oracle settings
	 */
	public OracleSettings getOracleSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof OracleSettings))
		{
			s = new OracleSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (OracleSettings) s;
	}

	/**
	 * Gets the Tibero settings.
	 *
	 * @return the Tibero settings
	 */
	public TiberoSettings getTiberoSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if (!(s instanceof TiberoSettings))
		{
			s = new TiberoSettings();
			currentBackupSet.setApplicationSettings(s);
		}

		return (TiberoSettings) s;
	}

	/**
	 * Gets the shadow protect settings.
	 *
	 * @return the shadow protect settings
	 */
	public ShadowProtectSettings getShadowProtectSettings()
	{
		// ShadowProtect and VMware settings are owned by their sections; this panel only forwards
		// them.
		return shadowProtectPanel.getSettings();
	}

	/**
	 * Gets the VMware settings.
	 *
	 * @return the VMware settings
	 */
	public VMwareSettings getVMwareSettings()
	{
		return vmwarePanel.getVMwareSettings();
	}

	/**
	 * Gets the system version.
	 *
	 * @return the system version
	 */
	public static String getSystemVersion()
	{
		// Builds the version text stamped on new File and Windows system settings; for example
		// osName "Linux" and osVersion "5.4" give "Linux version 5.4".
		return SystemInfo.osName + " version " + SystemInfo.osVersion;
	}

	/**
	 * Gets the windows backup settings.
	 *
	 * @param aBackupSetType
	 * the backup set type
	 *
	 * @return the windows backup settings
	 */
	public MSWindowsSystemStateSettings getWindowsBackupSettings(String aBackupSetType)
	{
		// Only the exact "Microsoft Windows System Backup" type gets system backup settings; every
		// other value, including "System State" and null, goes to the system state getter.
		if ("Microsoft Windows System Backup".equals(aBackupSetType))
		{
			return getWindowsSystemSettings();
		}
		else
		{
			return getWindowsSystemStateSettings();
		}
	}

	/**
	 * Gets the windows system settings.
	 *
	 * @return the windows system settings
	 */
	public MSWindowsSystemSettings getWindowsSystemSettings()
	{
		// getWindowsBackupSettings returns MSWindowsSystemSettings through the
		// MSWindowsSystemStateSettings type, so the former is a subtype of the latter. This getter
		// therefore replaces plain system-state settings, while the system-state getter below
		// keeps system-backup settings as they are because its instanceof test accepts them.
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if ((s == null) || !(s instanceof MSWindowsSystemSettings))
		{
			s = new MSWindowsSystemSettings();
			currentBackupSet.setApplicationSettings(s);
		}
		MSWindowsSystemSettings ws = (MSWindowsSystemSettings) s;
		if (BSetHandler.isNewBackupSet(currentBackupSet))
		{
			ws.setVersion(getSystemVersion());
		}

		return ws;
	}

	/**
	 * Gets the windows system state settings.
	 *
	 * @return the windows system state settings
	 */
	public MSWindowsSystemStateSettings getWindowsSystemStateSettings()
	{
		AbstractApplicationSettings s = currentBackupSet.getApplicationSettings();
		if ((s == null) || !(s instanceof MSWindowsSystemStateSettings))
		{
			s = new MSWindowsSystemStateSettings();
			currentBackupSet.setApplicationSettings(s);
		}
		MSWindowsSystemStateSettings ws = (MSWindowsSystemStateSettings) s;
		// As with file settings, a new set gets the OS description of the machine running this
		// panel as its version on every call.
		if (BSetHandler.isNewBackupSet(currentBackupSet))
		{
			ws.setVersion(getSystemVersion());
		}

		return ws;
	}

	/**
	 * Gets the notes.ini path.
	 *
	 * @return the notes.ini path
	 * @throws Exception
	 * the exception
	 */
	private String getBackupLocation() throws Exception
	{
		// Used for both Lotus types. The trimmed notes.ini path is returned, and blank input
		// aborts the save with a localized message that saveSettings passes up to its caller.
		String v = notesIniPathItem.getPath();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("PATH_CANNOT_BE_LEFT_BLANK"));
		}
		return v;
	}

	/**
	 * Gets the login id.
	 *
	 * @return the login id
	 * @throws Exception
	 * the exception
	 */
	private String getLoginId() throws Exception
	{
		// Trimmed Oracle login ID; a blank value raises LOGIN_ID_CANNOT_BE_LEFT_BLANK, which stops
		// getOracleSettingsForSave before host, port or SID are read.
		String v = oracleLoginIdField.getFieldText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
		}
		return v;
	}

	/**
	 * Gets the host.
	 *
	 * @return the host
	 * @throws Exception
	 * the exception
	 */
	private String getHost() throws Exception
	{
		// Trimmed host; blank raises HOST_CANNOT_BE_LEFT_BLANK. No format check is made on the
		// host name itself.
		String v = oracleHostField.getFieldText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
		}
		return v;
	}

	/**
	 * Gets the port.
	 *
	 * @return the port
	 * @throws Exception
	 * the exception
	 */
	private String getPort() throws Exception
	{
		String v = oraclePortField.getFieldText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}

		// Parse failures and range failures give different messages: "abc" raises INVALID_PORT,
		// "70000" and "-1" parse but raise PORT_OUT_OF_RANGE, and " 8080 " is accepted and
		// returned as "8080".
		int p = -1;
		try
		{
			p = Integer.parseInt(v);
		}
		catch (Exception e)
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_PORT"));
		}

		// Valid range is 0 through 65535 inclusive. The returned value is the trimmed text, not
		// the parsed integer, so 
		if (0 <= p && p <= 65535)
		{
			return v;
		}

		throw new Exception(Messages.bundle.getMessage("PORT_OUT_OF_RANGE"));
	}

	/**
	 * Gets the oracle sid.
	 *
	 * @return the oracle sid
	 * @throws Exception
	 * the exception
	 */
	private String getOracleSid() throws Exception
	{
		// Trimmed SID; blank raises ORACLE_SID_CANNOT_BE_LEFT_BLANK.
		String v = oracleSidField.getFieldText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("ORACLE_SID_CANNOT_BE_LEFT_BLANK"));
		}
		return v;
	}

	/**
	 * Gets the tibero sid
	 *
	 * @return the tibero sid
	 * @throws Exception
	 * the exception
	 */
	private String getTiberoSid() throws Exception
	{
		// Reads the editable combo's shown text, so a SID typed by hand is accepted as well as one
		// found under the Tibero home.
		String v = tiberoSidCombo.getDisplayText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("TIBERO_SID_CANNOT_BE_LEFT_BLANK"));
		}
		return v;
	}

	/**
	 * Gets the tibero login id
	 *
	 * @return the tibero login id
	 * @throws Exception
	 * the exception
	 */
	private String getTiberoLoginId() throws Exception
	{
		String v = tiberoLoginIdField.getFieldText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
		}
		return v;
	}

	/**
	 * Gets the tibero host
	 *
	 * @return the tibero host
	 * @throws Exception
	 * the exception
	 */
	private String getTiberoHost() throws Exception
	{
		String v = tiberoHostField.getFieldText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
		}
		return v;
	}

	/**
	 * Gets the tibero port
	 *
	 * @return the tibero port
	 * @throws Exception
	 * the exception
	 */
	private String getTiberoPort() throws Exception
	{
		// Same rules as the Oracle port, although this field is disabled and filled by
		// updateTiberoSidValue, so its text normally comes from resolvePortOrDefault.
		String v = tiberoPortField.getFieldText();
		v = (v == null) ? null : v.trim();
		if ((v == null) || ("".equals(v)))
		{
			throw new Exception(Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}

		int p = -1;
		try
		{
			p = Integer.parseInt(v);
		}
		catch (Exception e)
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_PORT"));
		}

		if (0 <= p && p <= 65535)
		{
			return v;
		}

		throw new Exception(Messages.bundle.getMessage("PORT_OUT_OF_RANGE"));
	}

	/**
	 * Gets the tibero home
	 *
	 * @return the tibero home
	 */
	private String getTiberoHome()
	{
		// The trimmed home goes through TiberoBackupEngine.validateHome before it is returned;
		// that call declares no checked exception, so anything it throws is unchecked and passes
		// out of getTiberoSettingsForSave.
		String s = tiberoHomePathItem.getPath();
		s = (s != null) ? s.trim() : s;
		com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupEngine.validateHome(s);
		return s;
	}

	/**
	 * Gets the host type declared by the user, after checking it against the actual host type.
	 *
	 * @return the host type
	 */
	private String getSqlDumpHostType(String habnType, String host, String port, String loginId, String pwd, String path) throws Exception
	{
		// getting users' declared host type
		Object o = sqlDumpHostTypeCombo.getSelectedItem();
		// The host type combo holds OptionItems created by initHostTypeOptions, and their value is
		// the host type code compared below; no selection, or any other kind of item, gives the
		// empty string.
		String hostType = o instanceof OptionItem ? ((OptionItem) o).getValue() : "";

		// get the actual host type
		String chkdType = resolveHostType(habnType, hostType, host, port, loginId, pwd, path);

		// The host type the user chose must equal the detected one. A selection that is not a
		// BackupSetTypeOption becomes 
		// rejected.
		if (!hostType.equals(chkdType))
		{
			// For example, the user picks Azure but the probe reports a self-hosted server: the
			// two values differ and the save stops with HOST_TYPE_NOT_MATCH. If the probe itself
			// throws HostTypeMismatchException, resolveHostType has already flagged the mismatch
			// and rethrown, so this comparison is not reached.
			throw new Exception(CoreMessages.bundle.getMessage("HOST_TYPE_NOT_MATCH"));
		}

		return chkdType;
	}

	private String resolveHostType(String habnType, String hostType, String host, String port, String loginId, String pwd, String path) throws Exception
	{
		// Probes the server through a short-lived dump manager of the matching type: it is built
		// from the form values with the declared host type, given the dump tool path, asked for
		// the real host type, and closed in finally whenever it was created. A type other than the
		// three SQL dump types throws before any manager exists, so nothing needs closing.
		SqlDumpBackupMgr bfs = null;

		try
		{

			if ("MySQL".equals(habnType))
			{
				bfs = new MySqlBackup(currentBackupSet, hostType, host, port, loginId, pwd, true);
			}
			else if ("MariaDB".equals(habnType))
			{
				bfs = new MariaDbBackup(currentBackupSet, hostType, host, port, loginId, pwd, true);
			}
			else if ("PostgreSQL".equals(habnType))
			{
				bfs = new PostgreSqlDumpBackup(currentBackupSet, hostType, host, port, loginId, pwd, true);
			}
			else
			{
				throw new RuntimeException("[JBSetGeneralPanel.getActualHostType] Backup set type not SQL Dump: " + habnType);
			}

			// re-assign the dump path to bfs
			bfs.setDumpPath(path);
			return bfs.getHostType();
		}
		catch (HostTypeMismatchException htme)
		{
			// A detected mismatch sets hostTypeMismatch and redraws the path label, which makes
			// updateDumpPathLabel show the dump path panel, before the exception goes on to the
			// caller.
			hostTypeMismatch = true;
			updateDumpPathLabel();
			throw htme;
		}
		finally
		{
			if (bfs != null)
			{
				bfs.close();
			}
		}
	}

	/**
	 * Gets the sql dump host
	 *
	 * @return the sql dump host
	 */
	private String getSqlDumpHost()
	{
		// For Amazon and Azure the visible suffix label holds the fixed domain part. The saved
		// host is the typed prefix plus that suffix, for example 
		return sqlDumpHostField.getFieldText().trim() + (sqlDumpSuffixLabel.isVisible() ? sqlDumpSuffixLabel.getText().trim() : "");
	}

	/**
	 * Gets the sql dump port
	 *
	 * @return the sql dump port
	 * @throws Exception
	 * the exception
	 */
	private String getSqlDumpPort() throws Exception
	{
		// Delegates to validatePort: trimmed text back, and blank, non-numeric and out-of-range
		// values each raise their own message.
		return validatePort(sqlDumpPortField.getFieldText());
	}

	/**
	 * Validate an input port string.
	 *
	 * @param portStr
	 * the input port string
	 * @return the port string if valid
	 * @throws Exception
	 * if the port string is invalid
	 */
	private String validatePort(String portStr) throws Exception
	{
		// Examples: null or "  " raise PORT_CANNOT_BE_LEFT_BLANK, "12ab" raises INVALID_PORT,
		// "65536" raises PORT_OUT_OF_RANGE, and " 3306 " comes back as "3306".
		String tmpStr = portStr != null ? portStr.trim() : null;
		if ((tmpStr == null) || ("".equals(tmpStr)))
		{
			throw new Exception(Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}
		int p = -1;
		try
		{
			p = Integer.parseInt(tmpStr);
		}
		catch (Exception e)
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_PORT"));
		}
		if (0 <= p && p <= 65535)
		{
			return tmpStr;
		}
		throw new Exception(Messages.bundle.getMessage("PORT_OUT_OF_RANGE"));
	}

	/**
	 * Gets the sql dump mysqldump path
	 *
	 * @return the sql dump mysqldump path
	 */
	private String getSqlDumpMysqldumpPath()
	{
		// Used by all three dump types; PostgreSQL stores it through setPostgreSQLDumpPath and the
		// other two through setMysqldumpPath. A null path stays null.
		return trimOrNull(sqlDumpPathItem.getPath());
	}

	/**
	 * Trims the string or returns null
	 *
	 * @param s
	 * the string
	 * @return the trimmed string or null
	 */
	private String trimOrNull(String s)
	{
		return s != null ? s.trim() : null;
	}

	/**
	 * Save settings.
	 *
	 * @return true, if successful
	 * @throws Exception
	 * the exception
	 */
	@Override
	public boolean saveSettings() throws Exception
	{
		// Without a set there is nothing to save and false is returned, the same result as a
		// failed or cancelled validation.
		if (currentBackupSet == null)
		{
			return false;
		}

		String backupSetName = nameField.getFieldText();
		// The blank check trims, but the length check and setName use the text as typed, so "  a
		// " passes and is stored with its spaces, and 65 characters counting spaces are rejected.
		if ("".equals(backupSetName.trim()))
		{
			throw new Exception(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}
		if (backupSetName.length() > 64)
		{
			throw new Exception(Messages.bundle.getMessage("BACKUP_SET_NAME_TOO_LONG_MSG", 64));
		}

		// The name is written to currentBackupSet before the duplicate check because
		// isDuplicateName reads it from the set; a rejected duplicate therefore stays on the set
		// until the user changes it.
		currentBackupSet.setName(backupSetName);

		if (isNameInUse(currentBackupSet))
		{
			throw new Exception(Messages.bundle.getMessage("BSET_NAME_INUSE"));
		}

		boolean winAuthSaved = false;
		// With SQL Server visible, Windows authentication settings are written before
		// validateAndSaveSettings runs its checks on a clone of the set; for other types they are
		// written only after validation succeeds, and winAuthSaved prevents a second write.
		if (msSqlPanel.isVisible() && winAuthPanel.isVisible())
		{
			winAuthPanel.saveSettings();
			winAuthSaved = true;
		}

		// A false result, such as a cancelled SQL Server login dialog, ends the save before
		// Windows authentication settings and policies are applied; exceptions from the
		// type-specific getters propagate with their localized messages.
		if (!validateAndSaveSettings())
		{
			return false;
		}

		if (!winAuthSaved && winAuthPanel.isVisible())
		{
			winAuthPanel.saveSettings();
		}

		// saveSettings applies policies only to sets being created; an edited set keeps its
		// schedules, CDP settings and source selections.
		if (BSetHandler.isNewBackupSet(currentBackupSet))
		{
			applyPolicies();
		}
		return true;
	}

	/**
	 * Validate and save settings.
	 *
	 * @return true, if successful
	 * @throws Exception
	 * the exception
	 */
	private boolean validateAndSaveSettings() throws Exception
	{
		if (currentBackupSet == null)
		{
			return false;
		}

		// as will hold the stored settings of the visible type and ns the settings rebuilt from
		// the form; the two login flags are set only for cloud file destinations.
		String backupSetType = currentBackupSet.getType();
		AbstractApplicationSettings as = null;
		AbstractApplicationSettings ns = null;
		boolean verifyBucketLocatioInLogin = false;
		boolean ensureTopDirExistenceInLogin = false;

		// File sets have nothing to edit on this page, so they succeed without building or
		// verifying settings.
		if ("FILE".equals(backupSetType))
		{
			return true;
		}
		else if (cloudFilePanel.isVisible())
		{
			as = getCloudFileSettings();
			// The stored copy is read first; the ForSave getters build from the form and throw on
			// invalid input, so a validation error leaves currentBackupSet's stored settings
			// unchanged.
			ns = getCloudFileSettingsForSave();

			if (ns != null)
			{
				CloudFileSettings cloudFileSettings = (CloudFileSettings) ns;
				// Amazon S3 destinations ask the login check to verify the bucket location and
				// Azure destinations to ensure the top directory exists; any other destination
				// leaves both flags false.
				verifyBucketLocatioInLogin = cloudFileSettings.getDestination() instanceof AmazonS3Destination;
				ensureTopDirExistenceInLogin = cloudFileSettings.getDestination() instanceof WindowsAzureDestination;
			}
		}
		else if (office365Panel.isVisible())
		{
			as = getOffice365Settings();
			ns = getOffice365SettingsForSave();
		}
		else if (jIBMLotusPanel.isVisible())
		{
			// One section serves both Lotus types, so the stored type decides which settings class
			// is read and built.
			if ("Lotus Domino".equals(backupSetType))
			{
				as = getLotusDominoSettings();
				ns = getLotusDominoSettingsForSave();
			}
			else
			{
				as = getLotusNotesSettings();
				ns = getLotusNotesSettingsForSave();
			}
		}
		else if (jMicrosoftExchangeServerPanel.isVisible())
		{
			as = getMSExchangeSettings();
			ns = getMSExchangeSettingsForSave();
		}
		else if (msExchangeMailPanel.isVisible())
		{
			as = getMSExMailboxSettings();
			ns = getMSExMailboxSettingsForSave();
		}
		else if (msSqlPanel.isVisible())
		{
			as = getMSSQLSettings();
			ns = getMSSQLSettingsForSave();
		}
		else if (jMicrosoftHyperVPanel.isVisible())
		{
			as = getMSHypervSettings();
			ns = getMSHypervSettingsForSave();
		}
		else if (jOracleDatabasePanel.isVisible())
		{
			as = getOracleSettings();
			ns = getOracleSettingsForSave();
		}
		else if (jSQLDumpSharedPanel.isVisible())
		{
			// The shared SQL dump section is told apart by type; for a type other than these three
			// both values stay null and the method returns false.
			if ("MySQL".equals(backupSetType))
			{
				as = getMySQLSettings();
				ns = getMySQLSettingsForSave();
			}
			else if ("MariaDB".equals(backupSetType))
			{
				as = getMariaDBSettings();
				ns = getMariaDBSettingsForSave();
			}
			else if ("PostgreSQL".equals(backupSetType))
			{
				as = getPostgreSQLSettings();
				ns = getPostgreSQLSettingsForSave();
			}
		}
		else if (jTiberoDatabasePanel.isVisible())
		{
			as = getTiberoSettings();
			ns = getTiberoSettingsForSave();
		}
		else if (shadowProtectPanel.isVisible())
		{
			as = getShadowProtectSettings();
			ns = getShadowProtectSettingsForSave();
		}
		else if (vmwarePanel.isVisible())
		{
			as = getVMwareSettings();
			ns = getVMwareSettingsForSave();
		}
		else if (jWindowsSystemBackupPanel.isVisible())
		{
			as = getWindowsBackupSettings(backupSetType);
			ns = getWindowsBackupSettingsForSave(backupSetType);
		}
		else
		{
			// A type with no visible section, such as System State where Windows system backup is
			// unsupported, has nothing to check and succeeds.
			return true;
		}

		// at least one of them is null, return false without further verification and saving
		if ((as == null) || (ns == null))
		{
			return false;
		}

		// MSSQL settings are always verified and saved, even if unchanged.
		// If settings changed, need save.
		if (msSqlPanel.isVisible() || !ns.equals(as))
		{
			// check if inputs ok, by making login attempt if required
			BackupSet cloneSet = currentBackupSet.clone();
			// Verification runs on a clone carrying the new settings and login flags, so
			// currentBackupSet is changed only after the verify step and, for SQL Server, the
			// confirmation dialog have passed.
			cloneSet.setApplicationSettings(ns);
			cloneSet.setVerifyBucketLocationInLogin(verifyBucketLocatioInLogin);
			cloneSet.setEnsureTopDirExistenceInLogin(ensureTopDirExistenceInLogin);

			// establish which action type will be used
			AbstractVerifyManager.Type actType = AbstractVerifyManager.Type.General_Setting;
			// A set being created is checked as Create_BackupSet; an existing set as
			// General_Setting.
			if (BSetHandler.isNewBackupSet(currentBackupSet))
			{
				actType = AbstractVerifyManager.Type.Create_BackupSet;
			}

			// create may yield no manager for a set, in which case no login check is made and the
			// new settings are stored without one.
			AbstractVerifyManager avm = AbstractVerifyManager.create(cloneSet);
			if (avm != null)
			{
				// extraVerify selects the task-list form of the check, passing null as its last
				// argument, over the single task; it starts false.
				if (extraVerify)
				{
					avm.runTaskList(mainController, BACKUP_SETS_SECTION_COLOR, actType, cloneSet, null);
				}
				else
				{
					avm.runTask(mainController, BACKUP_SETS_SECTION_COLOR, actType, cloneSet);
				}
			}

			if (msSqlPanel.isVisible())
			{
				// When the SQL Server confirmation is declined, onCancel runs and false goes back
				// to saveSettings, which then stops without saving Windows authentication or
				// applying policies.
				if (!JBSetMSSQLPanel.confirmSettings(mainController, cloneSet))
				{
					onCancel(); // the user cancelled the SQL Server login dialog: the page's cancel hook
					return false;
				}
			}

			// Only now are the verified settings and the flags as the clone holds them after
			// verification copied to the real set.
			currentBackupSet.setApplicationSettings(ns);
			currentBackupSet.setVerifyBucketLocationInLogin(cloneSet.isVerifyBucketLocationInLogin());
			currentBackupSet.setEnsureTopDirExistenceInLogin(cloneSet.isEnsureTopDirExistenceInLogin());

			// After storing, the cloud file and Office 365 sections reload from the updated set so
			// they show what was saved.
			if (cloudFilePanel.isVisible())
			{
				cloudFilePanel.refresh(); // reloadSettings: the cloud file panel's reload (fresh clone + manager), as JBSetOffice365Panel.reloadSettings
			}
			else if (office365Panel.isVisible())
			{
				office365Panel.reloadSettings();
			}
		}

		return true;
	}

	/**
	 * Apply policies.
	 */
	private void applyPolicies()
	{
		applyPoliciesTo(currentBackupSet);
	}

	/**
	 * Apply policies to the input back up set.
	 *
	 * @param aBackupSet
	 * the back up set instance on which the policies will be applied
	 */
	public static void applyPoliciesTo(BackupSet aBackupSet)
	{
		// Static so callers holding any BackupSet can apply the same defaults. Where isCBK is true
		// only SQL Server schedules are reset; OBC projects copy source, schedule and CDP defaults
		// from the policy list and then run BackupSetConfigurer; any other project, a null set or
		// a missing policy list leaves the set unchanged.
		ProjectInfo pi = AppContext.getProjectInfo();
		if (aBackupSet == null)
		{
			return;
		}

		if (pi.isCBK())
		{
			String bType = aBackupSet.getType();

			if ("Microsoft SQL Server".equals(bType))
			{
				// MSSQL backup mode changed, need update schedule values.
				String backupMode = aBackupSet.getMSSQLBackupMode();
				ScheduleSettings scheduleSettings = aBackupSet.getScheduleSettings();
				// Weekly schedules are removed before the defaults for the current SQL Server
				// backup mode are added, so switching mode does not leave the old mode's weekly
				// entries beside the new ones; other schedule kinds are kept.
				scheduleSettings.removeSubKeys(WeeklySchedule.class);
				com.ixdaria.cloudbacko.core.profile.DefaultBackupSets.addDefaultSchedules(scheduleSettings, bType, backupMode); // setDefaultSchedule = addDefaultSchedules
			}
			// Other types under isCBK keep their settings, and the policy-list steps below are not
			// reached for these projects.
			return;
		}

		if (!pi.isOBC())
		{
			return;
		}

		PolicyList pl = pi.getPolicyList();
		if (pl == null)
		{
			return;
		}

		String bType = aBackupSet.getType();
		String version = aBackupSet.getApplicationVersion();

		// Missing advanced settings fall back to an empty AdvancedSettings, so the set's selected
		// and deselected source lists are replaced by that object's lists either way.
		AdvancedSettings as = DefaultBackupSets.getAdvancedSettings(pl, bType, version);
		as = (as != null) ? as : new AdvancedSettings();
		aBackupSet.setSelectedSourceKeyList(as.getSelectedSourceKeyList());
		aBackupSet.setDeselectedSourceKeyList(as.getDeselectedSourceKeyList());

		// The SQL Server backup mode takes part in the schedule and CDP lookups for SQL Server
		// sets; other types pass null.
		String mssqlBackupMode = "Microsoft SQL Server".equals(bType) ? aBackupSet.getMSSQLBackupMode() : null;

		ScheduleSettings ss = DefaultBackupSets.getScheduleSettings(pl, bType, version, mssqlBackupMode);
		ss = (ss != null) ? ss : new ScheduleSettings();
		// A schedule that names a computer marks the set to run its schedule on this computer, and
		// an empty computer name clears that flag; the CDP flag below follows the same rule.
		aBackupSet.setRunScheduleOnThisComputer(!"".equals(ss.getComputerName()));
		aBackupSet.setScheduleSettings(ss);

		AbstractCDPSettings cs = DefaultBackupSets.getCdpSettings(pl, bType, version, mssqlBackupMode);
		// When no CDP policy exists, File sets get FileCDPSettings and every other type
		// DatabaseCDPSettings.
		if (cs == null)
		{
			if ("FILE".equals(bType))
			{
				cs = new FileCDPSettings();
			}
			else
			{
				cs = new DatabaseCDPSettings();
			}
		}
		aBackupSet.setRunCdpOnThisComputer(!"".equals(cs.getComputerName()));
		aBackupSet.setCdpSettings(cs);

		// Runs last, after sources, schedules and CDP settings are in place on the set.
		BackupSetConfigurer.configure(aBackupSet); // PolicyApplier.apply = BackupSetConfigurer.configure (twin BackupSetGeneralPanel)
	}

	@Override
	protected void setBackupSet(BackupSet aBackupSet)
	{
		// After the base implementation runs, labels are rebuilt; Windows authentication loads
		// only for existing sets while its section is visible, and the owner row shows
		// getEffectiveOwner while that row is visible.
		super.setBackupSet(aBackupSet);
		updateTexts();

		if (winAuthPanel.isVisible() && !BSetHandler.isNewBackupSet(aBackupSet))
		{
			winAuthPanel.setBackupSet(aBackupSet);
		}
		if (aBackupSet != null && jOwnerTextPanel.isVisible())
		{
			ownerValueLabel.setText(aBackupSet.getEffectiveOwner());
		}
	}

	@Override
	protected boolean isBackupSetChanged(BackupSet aBackupSet)
	{
		// Adds a comparison of application settings with backupSetCopy to the base check; a null
		// set or a missing backupSetCopy counts as changed.
		if (super.isBackupSetChanged(aBackupSet))
		{
			return true;
		}

		if ((aBackupSet == null) || (backupSetCopy == null)
				|| !backupSetCopy.getApplicationSettings().equals(aBackupSet.getApplicationSettings()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Reload settings.
	 */
	@Override
	protected void reloadSettings()
	{
		if (currentBackupSet == null)
		{
			return;
		}

		// For new sets the type combo is shown while section titles and the owner row are hidden;
		// existing sets get the reverse. Windows authentication is shown only for existing sets
		// that run on the client, on Windows, outside restricted mode.
		boolean newBS = BSetHandler.isNewBackupSet(currentBackupSet);
		jBackupSetTypeComboBoxPanel.setVisible(newBS);
		winAuthPanel.setVisible(currentBackupSet.isRunOnClient() && !newBS && !AppFlags.restrictedMode && SystemInfo.isWindows);
		setTitlesVisible(!newBS);
		nameField.setFieldText(currentBackupSet.getName());
		jOwnerTextPanel.setVisible(!newBS);

		BackupSetTypeOption[] types = getBackupSetTypeList();

		if ((types == null) || (types.length <= 0))
		{
			throw new RuntimeException(Messages.bundle.getMessage("NO_AVAILABLE_BACKUP_SET_TYPE_MSG"));
		}

		// Identity comparison: the cached enabled-types array is the same object on each call, so
		// a new set keeps its combo model, while an existing set's fresh one-element array
		// rebuilds it.
		if (types != currentTypes)
		{
			currentTypes = types;

			DefaultComboBoxModel<BackupSetIcons> model = new DefaultComboBoxModel<BackupSetIcons>();
			for (BackupSetTypeOption backupSetTypeOption : currentTypes)
			{
				model.addElement(new BackupSetIcons(backupSetTypeOption.getDisplayName(), backupSetTypeOption.getValue()));
			}

			backupSetTypeCombo.setModel(model);
		}

		// An existing set's list has one entry, so index 0 selects its own type; a new set
		// reselects its current type, or the first enabled type when its type is not listed, for
		// example one disabled by policy.
		int index = 0;
		if (newBS)
		{
			String bType = currentBackupSet.getType();
			index = BackupSetTypeOption.indexOf(currentTypes, bType);
			index = (index < 0) ? 0 : index;

		}
		// deselect first so that selecting the index always fires a change
		backupSetTypeCombo.setSelectedIndex(-1);
		// onBackupSetTypeItemChanged acts only on SELECTED events, so the deselect step itself
		// applies nothing; this selection carries the type change.
		backupSetTypeCombo.setSelectedIndex(index);

	}

	@Override
	protected String getPrivilegeId()
	{
		// This page has no page-wide privilege ID or key; applyPermissions sets access section by
		// section instead.
		return null;
	}

	@Override
	protected Key getKey()
	{
		return null;
	}

	@Override
	protected void applyPermissions()
	{
		// New sets return before any privilege is applied.
		if (BSetHandler.isNewBackupSet(currentBackupSet))
		{
			return;
		}

		// Name editing follows the GeneralSettingsName privilege on the info panel that holds the
		// title, name and owner.
		PrivilegeChecker.applyPrivilege(jInfoPanel, PrivilegeConstant$Privilege.GeneralSettingsName.getID(), currentBackupSet);

		String privilegeId = PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID();
		PrivilegeChecker.applyPrivilege(jOracleDatabasePanel, privilegeId, currentBackupSet);
		// After the privilege is applied to the Oracle section, the login and password fields also
		// get explicit editable flags from the editable check for the same privilege.
		boolean isEditable = PrivilegeChecker.isEditable(privilegeId);
		com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(oracleLoginIdField, isEditable);
		com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(oraclePasswordField, isEditable);

		String bsType = currentBackupSet.getType();

		// MySQL, MariaDB and PostgreSQL share one section, so the privilege applied to it is
		// chosen by the set's type; for other types that section's privileges are left untouched.
		if ("MySQL".equals(bsType))
		{
			privilegeId = PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID();
			PrivilegeChecker.applyPrivilege(jSQLDumpSharedPanel, privilegeId, currentBackupSet);
			isEditable = PrivilegeChecker.isEditable(privilegeId);
			com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(sqlDumpUsernameField, isEditable);
			com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(sqlDumpPasswordField, isEditable);
		}
		else if ("MariaDB".equals(bsType))
		{
			privilegeId = PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID();
			PrivilegeChecker.applyPrivilege(jSQLDumpSharedPanel, privilegeId, currentBackupSet);
			isEditable = PrivilegeChecker.isEditable(privilegeId);
			com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(sqlDumpUsernameField, isEditable);
			com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(sqlDumpPasswordField, isEditable);
		}
		else if ("PostgreSQL".equals(bsType))
		{
			privilegeId = PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID();
			PrivilegeChecker.applyPrivilege(jSQLDumpSharedPanel, privilegeId, currentBackupSet);
			isEditable = PrivilegeChecker.isEditable(privilegeId);
			com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(sqlDumpUsernameField, isEditable);
			com.ixdaria.backup.cmd.PrivilegeChecker.setEditable(sqlDumpPasswordField, isEditable);
		}

		privilegeId = PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID();
		PrivilegeChecker.applyPrivilege(msSqlPanel, privilegeId, currentBackupSet);

		// The Lotus section and later the Windows backup section each serve two types, so viewing
		// is allowed when either type's privilege allows it, and editing when either is editable
		// and the set is not read-only.
		boolean readOnly = PrivilegeChecker.isReadOnly(currentBackupSet);
		boolean canView = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID()) || PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		isEditable = PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID()) || PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		PrivilegeChecker.applyAccess(jIBMLotusPanel, canView, isEditable && !readOnly);

		PrivilegeChecker.applyPrivilege(jMicrosoftExchangeServerPanel, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID(), currentBackupSet);
		msExchangeMailPanel.applyPrivilege();

		canView = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID()) || PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		isEditable = PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID()) || PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		PrivilegeChecker.applyAccess(jWindowsSystemBackupPanel, canView, isEditable && !readOnly);

		PrivilegeChecker.applyPrivilege(jMicrosoftHyperVPanel, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID(), currentBackupSet);
		vmwarePanel.applyPrivileges();
		shadowProtectPanel.checkPrivilege();

		PrivilegeChecker.applyPrivilege(cloudFilePanel, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID(), currentBackupSet);

		PrivilegeChecker.applyPrivilege(office365Panel, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID(), currentBackupSet);

		PrivilegeChecker.applyPrivilege(winAuthPanel, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID());

		// Ends by enabling the controls; because setControlsEnabled combines enabled with the
		// new-set flag, the Exchange and Hyper-V version combos stay disabled for the existing
		// sets that reach this point.
		setControlsEnabled(true);
	}

	/**
	 * Disable panel.
	 */
	protected void disablePanel()
	{
		// Swing's setEnabled on this panel does not pass down to its children; the individual
		// fields are managed by setControlsEnabled.
		setEnabled(false);
	}

	/**
	 * Enable panel.
	 */
	protected void enablePanel()
	{
		setEnabled(true);
	}

	/**
	 * The Office 365 account was verified (the Office 365 section's check, which disables the panel
	 * while it runs): the panel is enabled again and the section's title shows the verified account.
	 */
	protected void onDestinationVerified()
	{
		enablePanel();
		office365Panel.refreshTitle();
	}

	/**
	 * Cancel hook: told when the user cancels a dialog the page needs to save its settings (the SQL
	 * Server login dialog of saveSettings). The page itself keeps its edits and stays unsaved; the
	 * page's host overrides it (JBackupSetDetailsPanel cancels the details screen).
	 */
	protected void onCancel()
	{
		enablePanel();
	}

	/**
	 * After load.
	 */
	protected void afterLoad()
	{

	}

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		// The Exchange and Hyper-V version combos can only be changed while creating a set; for an
		// existing set they stay disabled whatever enabled is.
		boolean newBS = BSetHandler.isNewBackupSet(currentBackupSet);
		nameField.setEnabled(enabled);
		backupSetTypeCombo.setEnabled(enabled);
		if (winAuthPanel.isVisible())
		{
			// The MSSQL authentication mode is passed only when the MSSQL panel is visible, so
			// that Windows authentication controls can follow it; other types pass 
			String t = msSqlPanel.isVisible() ? msSqlPanel.getAuthenticationMode() : "";
			winAuthPanel.setWinAuthEnabled(enabled, t); // setControlsEnabled(b, mssqlAuth) = setWinAuthEnabled (the panel's enable step with the MSSQL auth mode)
		}

		cloudFilePanel.setEnabled(enabled);
		office365Panel.setEnabled(enabled);
		notesIniPathItem.setEnabled(enabled);
		msExSrvVersionCombo.setEnabled(enabled && newBS);
		msExchangeMailPanel.setEnabled(enabled);
		msSqlPanel.setEnabled(enabled);
		msVMVersionCombo.setEnabled(enabled && newBS);

		oracleLoginIdField.setEnabled(enabled);
		oraclePasswordField.setEnabled(enabled);
		oracleHostField.setEnabled(enabled);
		oraclePortField.setEnabled(enabled);
		oracleSidField.setEnabled(enabled);

		sqlDumpHostTypeCombo.setEnabled(enabled);
		sqlDumpRegionCombo.setEnabled(enabled);
		sqlDumpHostField.setEnabled(enabled);
		sqlDumpPortField.setEnabled(enabled);
		sqlDumpUsernameField.setEnabled(enabled);
		sqlDumpPasswordField.setEnabled(enabled);
		// The path item exists only after a SQL dump type has been shown, so it is skipped until
		// then.
		if (sqlDumpPathItem != null)
		{
			sqlDumpPathItem.setEnabled(enabled);
		}

		shadowProtectPanel.setEnabled(enabled);
		vmwarePanel.setEnabled(enabled);
		windowsBackupTargetCombo.setEnabled(enabled);
	}

	/**
	 * Inits the host type options
	 */
	private void initHostTypeOptions()
	{
		// Needs currentBackupSet, since the options depend on its project locale and type.
		// Selecting index 0 gives a defined starting value that loadSqlDump then replaces with the
		// saved host type.
		hostTypeOptions = HostType.getHostTypeOption(currentBackupSet.getProjectInfo().getLocale(), currentBackupSet.getType());
		sqlDumpHostTypeCombo.setModel(new DefaultComboBoxModel<OptionItem>(hostTypeOptions));
		sqlDumpHostTypeCombo.setSelectedIndex(0);
	}

	/**
	 * Inits the region option
	 */
	private void initRegionOptions()
	{
		// Must run before loadSqlDump, which looks the saved region up in regionOptions; the first
		// region is preselected as the fallback.
		OptionItem[] at = DestinationHandler.getLocationOptions(currentBackupSet.getProjectInfo().getLocale()); // getRegionOptions = DestinationHandler.getLocationOptions (the supported S3/RDS regions; 008 twin BackupSetGeneralPanel)

		regionOptions = at;
		sqlDumpRegionCombo.setModel(new DefaultComboBoxModel<OptionItem>(regionOptions));
		sqlDumpRegionCombo.setSelectedIndex(0);
	}

	/**
	 * Applies the backup set type selected in the combo box.
	 */
	private void onBackupSetTypeSelected()
	{
		// A selection that is not a BackupSetIcons entry leaves bType empty, which
		// applyBackupSetType treats as a type with no section.
		String bType = "";
		Object o = backupSetTypeCombo.getSelectedItem();
		if (o instanceof BackupSetIcons)
		{
			bType = ((BackupSetIcons) o).getValue();
		}

		boolean newBS = BSetHandler.isNewBackupSet(currentBackupSet);

		if (newBS)
		{
			// For a new set, choosing a type discards the earlier draft and starts a fresh set of
			// that type, carrying over only the ID.
			NewBackupSet bSet = BSetHandler.createNewBackupSet(bType);
			bSet.setID(currentBackupSet.getID());

			currentBackupSet = bSet;

			String currentName = currentBackupSet.getName();
			// The name field follows the default name only while the user has not edited it.
			// Example: a first selection fills in the new set's default name D1 and records it;
			// switching type while the field still reads D1 puts in the next default D2, but if
			// the user had typed "Nightly" it stays.
			if (previousName.equals(nameField.getFieldText()))
			{
				nameField.setFieldText(currentName);
			}
			previousName = currentName;

		}

		applyBackupSetType(bType);

		// Listeners hear of the change after the type's section has been shown and loaded, and
		// they receive the set now current, which for a new set is the freshly created one.
		listeners.fireBackupSetChanged(currentBackupSet);
	}

	private void applyBackupSetType(String backupSetType)
	{
		// Exactly one of these flags can be true, since they test one string against distinct
		// names, so at most one section ends up visible and the order of the branches below does
		// not matter. System State counts only where Windows system backup is supported.
		boolean file = "FILE".equals(backupSetType);
		boolean cloudFile = "Cloud File".equals(backupSetType);
		boolean office365Exchange = "Office 365 Exchange Online".equals(backupSetType);
		boolean lotusDomino = "Lotus Domino".equals(backupSetType);
		boolean lotusNotes = "Lotus Notes".equals(backupSetType);
		boolean msExchangeMail = "Microsoft Exchange Mail (MAPI)".equals(backupSetType) || "Microsoft Exchange Mail".equals(backupSetType);
		boolean msExchangeServer = "Microsoft Exchange Server".equals(backupSetType);
		boolean msSQL = "Microsoft SQL Server".equals(backupSetType);
		boolean msHyperV = "Microsoft Windows Virtualization".equals(backupSetType);
		boolean msWindowsSystemBackup = "Microsoft Windows System Backup".equals(backupSetType);
		boolean msWindowsSystemState = ("System State".equals(backupSetType) && SystemInfo.isWindowsSystemBackupSupported());
		boolean mySQL = "MySQL".equals(backupSetType);
		boolean mariaDB = "MariaDB".equals(backupSetType);
		boolean oracle = "Oracle Database Server".equals(backupSetType);
		boolean postgreSQL = "PostgreSQL".equals(backupSetType);
		boolean tibero = "Tibero Database Server".equals(backupSetType);
		boolean shadowProtect = "ShadowProtect Bare Metal".equals(backupSetType);
		boolean vmware = "VMware Virtualization".equals(backupSetType);

		// Sections are shown or hidden before anything is loaded, and this visibility is what
		// validateAndSaveSettings later uses to decide which settings to build.
		cloudFilePanel.setVisible(cloudFile);
		office365Panel.setVisible(office365Exchange);
		jIBMLotusPanel.setVisible(lotusDomino || lotusNotes);
		jMicrosoftExchangeServerPanel.setVisible(msExchangeServer);
		msExchangeMailPanel.setVisible(msExchangeMail);
		msSqlPanel.setVisible(msSQL);
		jMicrosoftHyperVPanel.setVisible(msHyperV);
		jOracleDatabasePanel.setVisible(oracle);
		jTiberoDatabasePanel.setVisible(tibero);
		shadowProtectPanel.setVisible(shadowProtect);
		vmwarePanel.setVisible(vmware);
		jWindowsSystemBackupPanel.setVisible(msWindowsSystemBackup || msWindowsSystemState);
		jSQLDumpSharedPanel.setVisible(mySQL || mariaDB || postgreSQL);

		// With no set only visibility changes and nothing is loaded.
		if (currentBackupSet == null)
		{
			return;
		}

		if (file)
		{
			// File sets have no section; this call just makes sure FileSettings is installed and,
			// for a new set, stamped with the OS version.
			getFileSettings();
		}
		else if (cloudFilePanel.isVisible())
		{
			loadCloudFile();
		}
		else if (office365Panel.isVisible())
		{
			loadOffice365();
		}
		else if (jIBMLotusPanel.isVisible())
		{
			if (lotusDomino)
			{
				LotusDominoSettings lotusDominoSettings = getLotusDominoSettings();
				loadLotusDomino(lotusDominoSettings);
			}
			else
			{
				LotusNotesSettings lotusNotesSettings = getLotusNotesSettings();
				loadLotusNotes(lotusNotesSettings);
			}
		}
		else if (jMicrosoftExchangeServerPanel.isVisible())
		{
			// A clone is used so the detected default version for a new set only preselects the
			// combo; the stored settings stay as they are until save. If detecting the installed
			// Exchange version fails, the stored version, possibly empty, decides the selection.
			MSExchangeSettings msExchangeSettings = getMSExchangeSettings().clone();
			// set default Exchange version for new backup set
			if (BSetHandler.isNewBackupSet(currentBackupSet))
			{
				try
				{
					msExchangeSettings.setVersion(MSExchangeBackupManager.getExchangeVersion(MSExchangeBackupManager.getProductName()));
				}
				catch (Exception e)
				{
					// ignore any exception
				}
			}
			loadMSExchange(msExchangeSettings);

		}
		else if (msExchangeMailPanel.isVisible())
		{
			loadMSExchangeMail();
		}
		else if (msSqlPanel.isVisible())
		{
			loadMSSQL();
		}
		else if (jMicrosoftHyperVPanel.isVisible())
		{
			// A clone again, so loading the Hyper-V combo cannot alter the stored settings.
			loadMSHyperV(getMSHypervSettings().clone());
		}
		else if (jOracleDatabasePanel.isVisible())
		{
			loadOracle(getOracleSettings());
		}
		else if (jTiberoDatabasePanel.isVisible())
		{
			loadTibero(getTiberoSettings());
		}
		else if (shadowProtectPanel.isVisible())
		{
			loadShadowProtect();
		}
		else if (vmwarePanel.isVisible())
		{
			loadVMware();
		}
		else if (jWindowsSystemBackupPanel.isVisible())
		{
			// One section serves both Windows types; the title and the settings class follow the
			// exact type.
			windowsBackupTitleLabel.setText(msWindowsSystemBackup ? Messages.bundle.getMessage("WINDOWS_SYSTEM_BACKUP") : Messages.bundle.getMessage("WINDOWS_SYSTEM_STATE_BACKUP"));
			loadWindowsBackup(msWindowsSystemBackup ? getWindowsSystemSettings() : getWindowsSystemStateSettings());
		}
		else if (jSQLDumpSharedPanel.isVisible())
		{
			// shared panel for SQL Dump panel title, fields and dynamic mysqldump path panel
			if (sqlDumpPathItem != null)
			{
				// The path item of the previous SQL dump type is taken off the panel and the
				// mismatch flag cleared, since the new item starts without the old detection
				// result.
				jSQLDumpPathPanel.remove(sqlDumpPathItem);
				hostTypeMismatch = false;
			}

			if (mySQL)
			{
				mySqlTitleLabel.setText(Messages.bundle.getMessage("MYSQL_SERVER"));
				// A new type-specific path item is created before loadSqlDump, which writes the
				// saved path into it and, through onHostTypeChanged, reads it to build the path
				// label; both option lists must also be ready before that call.
				sqlDumpPathItem = new JMySQLDumpPathItem();
				initHostTypeOptions();
				initRegionOptions();
				loadSqlDump("MySQL", getMySQLSettings());
			}
			else if (mariaDB)
			{
				mySqlTitleLabel.setText("MariaDB");
				sqlDumpPathItem = new JMariaDBDumpPathItem();
				initHostTypeOptions();
				initRegionOptions();
				loadSqlDump("MariaDB", getMariaDBSettings());
			}
			else if (postgreSQL)
			{
				mySqlTitleLabel.setText(CoreMessages.bundle.getMessage("POSTGRESQL_SERVER"));
				sqlDumpPathItem = new JPostgreSQLPgdumpPathItem();
				initHostTypeOptions();
				initRegionOptions();
				loadSqlDump("PostgreSQL", getPostgreSQLSettings());
			}

			// The path item goes in row 2 under the label in row 0, spanning two columns and
			// filling the width.
			GridBagConstraints cs = new GridBagConstraints();
			cs.gridx = 0;
			cs.gridy = 2;
			cs.gridwidth = 2;
			cs.fill = GridBagConstraints.HORIZONTAL;
			cs.anchor = GridBagConstraints.LINE_START;
			cs.weightx = 1.0;
			// Added after loading, so the panel holds one path item at a time.
			jSQLDumpPathPanel.add(sqlDumpPathItem, cs);
		}
	}

	/**
	 * Updates the dump path label
	 */
	private void updateDumpPathLabel()
	{
		// An unselected or unknown host type is treated as SELF_HOSTED, the same fallback
		// onHostTypeChanged uses.
		Object o = sqlDumpHostTypeCombo.getSelectedItem();
		HostType htype = HostType.getInstance(o instanceof OptionItem ? ((OptionItem) o).getValue() : "");

		if (htype == null)
		{
			htype = HostType.SELF_HOSTED;
		}

		boolean validPath = true;
		// An empty or null path counts as invalid; whether the file exists is not checked here.
		String dumpPath = sqlDumpPathItem.getPath();
		if (dumpPath == null || dumpPath.isEmpty())
		{
			// Mysqldump path is empty, assume invalid
			validPath = false;
		}

		// The label names the tool reported by the path item; for self-hosted servers it is
		// wrapped in BS_GENERAL_MSG with the optional tag.
		String dpLabel = Messages.bundle.getMessage("PATH_TO_FILE", sqlDumpPathItem.initialize()); // getExecutableName = JSQLDumpPathItem.initialize (the dump tool's name)
		if (HostType.SELF_HOSTED == htype)
		{
			dpLabel = CoreMessages.bundle.getMessage("BS_GENERAL_MSG", "(" + CoreMessages.bundle.getMessage("OPTIONAL_TAG") + ")", dpLabel);
		}

		sqlDumpPathLabel.setText(dpLabel);

		// This step can only show the panel: for Amazon or Azure hosts it reappears when the path
		// is empty or a mismatch was detected, while hiding is left to onHostTypeChanged, which
		// hides it before calling here.
		if (hostTypeMismatch || validPath == false)
		{
			jSQLDumpPathPanel.setVisible(true);
		}
	}

	/**
	 * Shows/hides the sql dump rds region combo
	 */
	private void onHostTypeChanged()
	{
		// Recomputes the host-dependent parts from the current selection: the optional parts are
		// hidden first, then the region combo and suffix return for Amazon, the suffix alone for
		// Azure, or the dump path panel for self-hosted servers.
		String bType = currentBackupSet.getType();

		Object o = sqlDumpHostTypeCombo.getSelectedItem();
		String hosttype = o instanceof OptionItem ? ((OptionItem) o).getValue() : "";

		jSQLDumpRDSRegionComboBoxPanel.setVisible(false);
		sqlDumpSuffixLabel.setVisible(false);
		jSQLDumpPathPanel.setVisible(false);

		HostType htype = HostType.getInstance(hosttype);

		if (htype == null)
		{
			htype = HostType.SELF_HOSTED;
		}

		// Switching to a different host type clears an earlier mismatch, so the path panel is no
		// longer forced visible; staying on the same type keeps it.
		if (currentHostType != htype)
		{
			hostTypeMismatch = false;
		}

		currentHostType = htype;

		if (HostType.AMAZON == htype)
		{
			jSQLDumpRDSRegionComboBoxPanel.setVisible(true);

			Object r = sqlDumpRegionCombo.getSelectedItem();
			String region = r instanceof OptionItem ? ((OptionItem) r).getValue() : "";

			// With region value R and fixed suffix S the label reads "." then R then S; the host
			// saved by getSqlDumpHost is the typed prefix followed by this label text.
			sqlDumpSuffixLabel.setVisible(true);
			String suffix = htype.getFixedUrlSuffix(bType);
			if (suffix != null && !"".equals(suffix))
			{
				// The Amazon label is 
				// 
				// the old label text stays.
				sqlDumpSuffixLabel.setText("." + region + suffix);
			}
		}
		else if (HostType.AZURE == htype)
		{
			sqlDumpSuffixLabel.setVisible(true);

			String suffix = htype.getFixedUrlSuffix(bType);

			if (suffix != null && !"".equals(suffix))
			{
				// Azure uses its fixed suffix on its own, with no region part.
				sqlDumpSuffixLabel.setText(suffix);
			}
		}
		else if (HostType.SELF_HOSTED == htype)
		{
			jSQLDumpPathPanel.setVisible(true);
		}

		// The path label is refreshed after the visibility changes so a mismatch or empty path can
		// show the path panel again.
		updateDumpPathLabel();

		// The host field narrows to 300 while a suffix label sits beside it and widens to 400
		// otherwise; invalidate marks it for the next layout pass.
		sqlDumpHostField.setPreferredWidth(sqlDumpSuffixLabel.isVisible() ? 300 : 400);
		sqlDumpHostField.invalidate();
	}

	/**
	 * Update rds url suffix
	 */
	private void updateRegionSuffix()
	{
		// Called on region changes and when a saved region is loaded. It uses the Amazon suffix
		// for the set's type, and with an empty region the label shows that suffix without the
		// leading dot and region.
		Object o = sqlDumpRegionCombo.getSelectedItem();
		String region = o instanceof OptionItem ? ((OptionItem) o).getValue() : "";

		String suffix = HostType.AMAZON.getFixedUrlSuffix(currentBackupSet.getType());
		if (region != null && !"".equals(region))
		{
			suffix = "." + region + suffix;
		}

		sqlDumpSuffixLabel.setText(suffix);
	}

	/**
	 * Load cloud file.
	 */
	protected void loadCloudFile()
	{
		// The cloud file section reads the whole set itself; this panel keeps no cloud fields of
		// its own.
		cloudFilePanel.loadBackupSet(currentBackupSet);
	}

	/**
	 * Load office 365.
	 */
	protected void loadOffice365()
	{
		office365Panel.loadBackupSet(currentBackupSet);
	}

	/**
	 * Load lotus domino.
	 *
	 * @param lotusDominoSettings
	 * the a lotus domino settings
	 */
	private void loadLotusDomino(LotusDominoSettings lotusDominoSettings)
	{
		String path = lotusDominoSettings.getNotesIniPath();

		if ((path != null) && !"".equals(path))
		{
			notesIniPathItem.setPath(lotusDominoSettings.getNotesIniPath());
		}
		else
		{
			// With no saved path the default Domino location is proposed; if it cannot be
			// determined the field is cleared, and getBackupLocation will reject it on save until
			// a path is entered.
			try
			{
				// IBM Domino
				notesIniPathItem.setPath(LotusBackupManager.getDefaultNotesIniPath(true));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				notesIniPathItem.setPath("");
			}
		}
	}

	/**
	 * Load lotus notes.
	 *
	 * @param lotusNotesSettings
	 * the a lotus notes settings
	 */
	private void loadLotusNotes(LotusNotesSettings lotusNotesSettings)
	{
		String path = lotusNotesSettings.getNotesIniPath();

		if ((path != null) && !"".equals(path))
		{
			notesIniPathItem.setPath(lotusNotesSettings.getNotesIniPath());
		}
		else
		{
			// Same fallback as Domino, but asking for the Notes client's default location.
			try
			{
				// IBM Notes
				notesIniPathItem.setPath(LotusBackupManager.getDefaultNotesIniPath(false));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				notesIniPathItem.setPath("");
			}
		}
	}

	/**
	 * Load ms exchange.
	 *
	 * @param msExchangeSettings
	 * the a MS exchange settings
	 */
	private void loadMSExchange(MSExchangeSettings msExchangeSettings)
	{
		// New sets are offered the versions allowed for creation, existing sets the full list so
		// older saved versions still appear.
		BackupSetTypeOption[] msExSrvTypes = BSetHandler.isNewBackupSet(currentBackupSet) ? MSExchangeBackupManager.newBackupSetVersions : MSExchangeBackupManager.versions;

		msExSrvVersionCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(msExSrvTypes));

		int index = BackupSetTypeOption.indexOf(msExSrvTypes, msExchangeSettings.getVersion());
		// A saved version missing from the list, or none at all, falls back to the first entry.
		index = index < 0 ? 0 : index;
		msExSrvVersionCombo.setSelectedIndex(index);
	}

	/**
	 * Load ms exchange mail.
	 */
	private void loadMSExchangeMail()
	{
		msExchangeMailPanel.loadBackupSet(currentBackupSet);
	}

	/**
	 * Loads the MS hyperv panel, after user selected HyperV from backup set dropdown
	 *
	 * @param msHypervSettings
	 * the a MS hyperv settings
	 */
	private void loadMSHyperV(MSHypervSettings msHypervSettings)
	{
		BackupSetTypeOption[] msHypervMgrs;

		// New sets choose among the host-filtered versions; an existing set shows one entry for
		// its saved version.
		if (BSetHandler.isNewBackupSet(currentBackupSet))
		{
			msHypervMgrs = hostVmTypes;
		}
		else
		{
			String ver = msHypervSettings.getVersion();
			int idx = BackupSetTypeOption.indexOf(MSVMManager.versions, ver);
			msHypervMgrs = new BackupSetTypeOption[1];
			// A saved version absent from MSVMManager.versions is still shown by wrapping it in a
			// new option, so loading the set does not switch it to another listed version.
			msHypervMgrs[0] = (idx != -1) ? MSVMManager.versions[idx] : new BackupSetTypeOption(ver);
		}

		msVMVersionCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(msHypervMgrs));
	}

	/**
	 * Load ms sql.
	 */
	private void loadMSSQL()
	{
		msSqlPanel.loadBackupSet(currentBackupSet);
	}

	/**
	 * Load oracle.
	 *
	 * @param oracleSettings
	 * the a oracle settings
	 */
	private void loadOracle(OracleSettings oracleSettings)
	{
		// Each blank field falls back to its OracleDefaults value, so a new set opens with default
		// login, password, host, port and SID already filled.
		String loginID = oracleSettings.getLoginID();
		if ((loginID == null) || ("".equals(loginID)))
		{
			loginID = OracleDefaults.getDefaultLoginId();
		}

		String password = oracleSettings.getPassword();
		if ((password == null) || ("".equals(password)))
		{
			password = OracleDefaults.getDefaultPassword();
		}

		String host = oracleSettings.getHost();
		if ((host == null) || ("".equals(host)))
		{
			host = OracleDefaults.getDefaultHost();
		}

		String port = oracleSettings.getPort();
		if ((port == null) || ("".equals(port)))
		{
			port = OracleDefaults.getDefaultPort();
		}

		String sid = oracleSettings.getSID();
		if ((sid == null) || ("".equals(sid)))
		{
			sid = OracleDefaults.getDefaultSid();
		}

		oracleLoginIdField.setFieldText(loginID);
		oraclePasswordField.setPassword(password);
		oracleHostField.setFieldText(host);
		oraclePortField.setFieldText(port);
		oracleSidField.setFieldText(sid);
	}

	/**
	 * Load sql dump
	 *
	 * @param bsType
	 * the backup set type
	 * @param settings
	 * the settings
	 */
	private void loadSqlDump(String bsType, AbstractApplicationSettings settings)
	{
		// Reads the common connection fields from whichever settings class matches bsType; the
		// host type comes from the backup set itself rather than from these settings. An unmatched
		// bsType leaves every field empty.
		String username = "";
		String password = "";
		String port = "";
		String host = "";
		String dumpPath = "";
		String hosttype = "";

		String regionType = "";
		String suffix = "";

		if ("MySQL".equals(bsType))
		{
			MySQLSettings mySQLSettings = (MySQLSettings) settings;
			username = mySQLSettings.getUsername();
			password = mySQLSettings.getPassword();
			port = mySQLSettings.getPort();
			host = mySQLSettings.getHost();
			dumpPath = mySQLSettings.getMysqldumpPath();
			hosttype = currentBackupSet.getMySQLHostType();
		}
		else if ("MariaDB".equals(bsType))
		{
			MariaDBSettings mariaDBSettings = (MariaDBSettings) settings;
			username = mariaDBSettings.getUsername();
			password = mariaDBSettings.getPassword();
			port = mariaDBSettings.getPort();
			host = mariaDBSettings.getHost();
			dumpPath = mariaDBSettings.getMysqldumpPath();
			hosttype = currentBackupSet.getMariaDBHostType();
		}
		else if ("PostgreSQL".equals(bsType))
		{
			PostgreSQLSettings pgSQLSettings = (PostgreSQLSettings) settings;
			username = pgSQLSettings.getUsername();
			password = pgSQLSettings.getPassword();
			port = pgSQLSettings.getPort();
			host = pgSQLSettings.getHost();
			dumpPath = pgSQLSettings.getPostgreSQLDumpPath();
			hosttype = currentBackupSet.getPostgreSQLHostType();
		}

		sqlDumpUsernameField.setFieldText(username);
		sqlDumpPasswordField.setPassword(password);
		sqlDumpPortField.setFieldText(port);
		sqlDumpPathItem.setPath(dumpPath);

		// The saved host may include a region and a fixed URL suffix; resolveSavedHost splits it
		// into the typed part under "host", the region under "region" and the suffix under
		// "fixed-url-suffix". A key missing from the map leaves the matching control as it was.
		Map rmap = HostType.resolveSavedHost(currentBackupSet.getType(), hosttype, host);
		String actualHost = (String) rmap.get("host");
		if (actualHost != null)
		{
			sqlDumpHostField.setFieldText(actualHost);
		}

		regionType = (String) rmap.get("region");

		if (regionType != null)
		{

			// An unknown region falls back to the first option, and updateRegionSuffix rebuilds
			// the label from that selection.
			int rindex = OptionItem.indexOf(regionOptions, regionType);
			sqlDumpRegionCombo.setSelectedIndex(rindex < 0 ? 0 : rindex);
			updateRegionSuffix();
		}

		suffix = (String) rmap.get("fixed-url-suffix");

		if (suffix != null)
		{
			// This rebuilds the same 
			// updateRegionSuffix produce, so a reloaded set shows the same suffix it was saved
			// with.
			if (regionType != null && !"".equals(regionType))
			{
				suffix = "." + regionType + suffix;
			}

			sqlDumpSuffixLabel.setText(suffix);
		}

		int index = OptionItem.indexOf(hostTypeOptions, hosttype);
		// indexOf gives -1 when the saved host type is not among the options, which clears the
		// selection; onHostTypeChanged then reads an empty value and uses SELF_HOSTED when
		// HostType.getInstance finds nothing for it.
		sqlDumpHostTypeCombo.setSelectedIndex(index);

		// Called directly because selecting the index that is already selected raises no item
		// event, and the visible parts must match the loaded host type either way.
		onHostTypeChanged();
	}

	/**
	 * Load Tibero.
	 *
	 * @param tiberoSettings
	 * the a Tibero settings
	 */
	private void loadTibero(TiberoSettings tiberoSettings)
	{
		// A blank home falls back to TiberoDatabase's default; login and password fall back to
		// TiberoDefaults in the same way.
		String home = tiberoSettings.getHome();

		if ((home == null) || ("".equals(home)))
		{
			home = TiberoDatabase.getDefaultHome(false);
		}

		tiberoHomePathItem.setPath(home);

		String loginID = tiberoSettings.getLoginID();

		if ((loginID == null) || ("".equals(loginID)))
		{
			loginID = com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults.getDefaultUser();
		}

		tiberoLoginIdField.setFieldText(loginID);

		String password = tiberoSettings.getPassword();

		if ((password == null) || ("".equals(password)))
		{
			password = com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults.getDefaultPassword();
		}

		tiberoPasswordField.setPassword(password);

		// The host is set to the Tibero default and the field disabled, and the port is cleared
		// and disabled; loadTiberoSids fills the port for the chosen SID, and it stays empty when
		// no SIDs are found.
		String host = com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults.getDefaultHost();

		tiberoHostField.setFieldText(host);
		tiberoHostField.setEnabled(false);

		String port = "";

		tiberoPortField.setFieldText(port);
		tiberoPortField.setEnabled(false);

		String sid = tiberoSettings.getSID();

		loadTiberoSids(sid);
	}

	final void onTiberoHomeChanged()
	{
		// Runs when the home path changes: a home that validates gets its SID list reloaded with
		// the first SID selected, while any Throwable from validation or the SID lookup clears the
		// port and the SID list instead.
		String tiberoHome = tiberoHomePathItem.getPath();

		try
		{
			com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupEngine.validateHome(tiberoHome);
			loadTiberoSids(null);
		}
		catch (Throwable e)
		{
			tiberoPortField.setFieldText("");
			tiberoSidCombo.removeAllItems();
		}
	}

	private void loadTiberoSids(String sid)
	{
		// An empty result returns before the combo is touched, so earlier entries stay. Otherwise
		// the saved SID is selected if listed, else the first one, and the port is recomputed for
		// that choice; with SIDs a, b, c and saved b, index 1 is selected.
		List<String> sids = TiberoDatabase.findCommonNames(tiberoHomePathItem.getPath());

		// convert the string list to BackupSetTypeOption list then load to the sid combo
		List<BackupSetTypeOption> ll = new LinkedList<BackupSetTypeOption>();

		for (String s : sids)
		{
			ll.add(new BackupSetTypeOption(s));
		}

		BackupSetTypeOption[] oa = ll.toArray(new BackupSetTypeOption[ll.size()]);

		if (oa.length <= 0)
		{
			return;
		}

		tiberoSidCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(oa));

		int index = 0;
		// set the selected index if found a match between original sid
		// otherwise, the default will be selected
		if ((sid != null) && !"".equals(sid))
		{
			int ti = sids.indexOf(sid);
			index = ti >= 0 ? ti : index;
		}

		tiberoSidCombo.setSelectedIndex(index);
		updateTiberoSidValue();
	}

	private void updateTiberoSidValue()
	{
		// The port comes from TiberoDefaults.resolvePortOrDefault given the home, the shown SID
		// and the current port text, and is written back to the disabled port field.
		String tiberoHome = tiberoHomePathItem.getPath();
		String tiberoSid = tiberoSidCombo.getDisplayText();
		String portStr = tiberoPortField.getFieldText();
		portStr = com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults.resolvePortOrDefault(tiberoHome, tiberoSid, portStr);
		tiberoPortField.setFieldText(portStr);
	}

	/**
	 * Load shadow protect.
	 */
	private void loadShadowProtect()
	{
		shadowProtectPanel.setBackupSet(currentBackupSet);
	}

	/**
	 * Load VMware.
	 */
	private void loadVMware()
	{
		vmwarePanel.setBackupSet(currentBackupSet);
	}

	/**
	 * Load windows backup.
	 *
	 * @param backupSetSettings
	 * the backup set settings
	 */
	private void loadWindowsBackup(MSWindowsSystemStateSettings backupSetSettings)
	{
		// Detected drives are cached in a static field shared by all instances, so the drive scan
		// runs once while it finds something.
		if (windowsBackupTargets == null)
		{
			ArrayList<BackupSetTypeOption> l = new ArrayList<BackupSetTypeOption>();

			// Local drives are offered under their own path; network drives follow, stored by UNC
			// path but labelled with the display name of the mapped drive.
			ArrayList<String> dis = com.ixdaria.afc.util.DriveUtil.getLocalDrives(); // WindowsBackupTargets drives = built DriveUtil: the local hard disks
			if (dis != null)
			{
				for (String di : dis)
				{
					String path = di;
					String label = com.ixdaria.afc.util.DriveUtil.getDisplayName(di); // volume label with letter
					l.add(new BackupSetTypeOption(path, label));
				}
			}

			ArrayList<String> vols = DriveUtil.getNetworkDrives(); // getVolumes = the network drives (twin BackupSetGeneralPanel)
			if (vols != null)
			{
				for (String vol : vols)
				{
					String path = DriveUtil.getUncPath(vol); // getVolumePath = the drive's UNC path (twin)
					String label = com.ixdaria.afc.util.DriveUtil.getDisplayName(vol);
					l.add(new BackupSetTypeOption(path, label));
				}
			}

			// Only a non-empty list is cached; with no drives found the cache stays null and the
			// scan is repeated on the next load.
			if (l.size() > 0)
			{
				windowsBackupTargets = l.toArray(new BackupSetTypeOption[l.size()]);
			}
		}

		// DefaultComboBoxModel copies the array into its own list, so an item added below does not
		// change the shared cache.
		windowsBackupTargetCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(windowsBackupTargets));

		if ((windowsBackupTargets == null) || (windowsBackupTargets.length <= 0) || (backupSetSettings == null))
		{
			return;
		}

		String loc = backupSetSettings.getBackupTarget();
		// A saved target matching a listed option is selected; an empty target selects the first
		// drive; any other saved text, such as a path typed earlier, is appended as its own option
		// and selected so it survives the next save.
		int index = BackupSetTypeOption.find(windowsBackupTargets, loc);
		if (index >= 0)
		{
			windowsBackupTargetCombo.setSelectedIndex(index);
		}
		else if ((loc == null) || "".equals(loc))
		{
			windowsBackupTargetCombo.setSelectedIndex(0);
		}
		else
		{
			BackupSetTypeOption o = new BackupSetTypeOption(loc, loc);
			windowsBackupTargetCombo.addItem(o);
			windowsBackupTargetCombo.setSelectedIndex(windowsBackupTargetCombo.getItemCount() - 1);
		}
	}

	/**
	 * Gets the cloud file settings for save.
	 *
	 * @return the cloud file settings for save
	 * @throws Exception
	 * the exception
	 */
	protected CloudFileSettings getCloudFileSettingsForSave() throws Exception
	{
		// The cloud file section builds its own settings for saving and may throw on invalid
		// input.
		return cloudFilePanel.saveToBackupSet();
	}

	/**
	 * Gets the office 365 settings for save.
	 *
	 * @return the office 365 settings for save
	 * @throws Exception
	 * the exception
	 */
	private Office365ExchangeOnlineSettings getOffice365SettingsForSave() throws Exception
	{
		return office365Panel.getSettingsForSave();
	}

	/**
	 * Gets the lotus domino settings for save.
	 *
	 * @return the lotus domino settings for save
	 * @throws Exception
	 * the exception
	 */
	private LotusDominoSettings getLotusDominoSettingsForSave() throws Exception
	{
		// Built on a clone, so currentBackupSet keeps its settings until validateAndSaveSettings
		// decides to store the result.
		LotusDominoSettings s = getLotusDominoSettings().clone();
		s.setNotesIniPath(getBackupLocation());
		return s;
	}

	/**
	 * Gets the lotus notes settings for save.
	 *
	 * @return the lotus notes settings for save
	 * @throws Exception
	 * the exception
	 */
	private LotusNotesSettings getLotusNotesSettingsForSave() throws Exception
	{
		LotusNotesSettings s = getLotusNotesSettings().clone();
		s.setNotesIniPath(getBackupLocation());
		return s;
	}

	/**
	 * Gets the mssql settings for save.
	 *
	 * @return the mssql settings for save
	 * @throws Exception
	 * the exception
	 */
	private MSSQLSettings getMSSQLSettingsForSave() throws Exception
	{
		return msSqlPanel.buildSettings();
	}

	/**
	 * Gets the my sql settings for save.
	 *
	 * @return the my sql settings for save
	 * @throws Exception
	 * the exception
	 */
	private MySQLSettings getMySQLSettingsForSave() throws Exception
	{
		// Host and port are checked first, so a bad port fails before the host type check contacts
		// the server with the form values. Login ID and password are taken as typed, without blank
		// checks.
		MySQLSettings s = getMySQLSettings().clone();

		String mySQLHost = getSqlDumpHost();
		String mySQLPort = getSqlDumpPort();
		String mySQLLoginID = sqlDumpUsernameField.getFieldText();
		String mySQLPassword = sqlDumpPasswordField.getPassword();
		String dumpPath = getSqlDumpMysqldumpPath();

		// Throws when the declared host type differs from the detected one; the values are written
		// to the clone only after it passes.
		String hostType = getSqlDumpHostType("MySQL", mySQLHost, mySQLPort, mySQLLoginID, mySQLPassword, dumpPath);

		s.setHostType(hostType);
		s.setHost(mySQLHost);
		s.setPort(mySQLPort);
		s.setUsername(mySQLLoginID);
		s.setPassword(mySQLPassword);
		s.setMysqldumpPath(dumpPath);

		return s;
	}

	/**
	 * Gets the MariaDB settings for save.
	 *
	 * @return the mariaDB settings for save
	 * @throws Exception
	 * the exception
	 */
	private MariaDBSettings getMariaDBSettingsForSave() throws Exception
	{
		// Same steps as MySQL, and the dump tool path is kept in the mysqldump path field.
		MariaDBSettings s = getMariaDBSettings().clone();

		String mySQLHost = getSqlDumpHost();
		String mySQLPort = getSqlDumpPort();
		String mySQLLoginID = sqlDumpUsernameField.getFieldText();
		String mySQLPassword = sqlDumpPasswordField.getPassword();
		String dumpPath = getSqlDumpMysqldumpPath();

		String hostType = getSqlDumpHostType("MariaDB", mySQLHost, mySQLPort, mySQLLoginID, mySQLPassword, dumpPath);

		s.setHostType(hostType);
		s.setHost(mySQLHost);
		s.setPort(mySQLPort);
		s.setUsername(mySQLLoginID);
		s.setPassword(mySQLPassword);
		s.setMysqldumpPath(dumpPath);

		return s;
	}

	/**
	 * Gets the oracle settings for save.
	 *
	 * @return the oracle settings for save
	 * @throws Exception
	 * the exception
	 */
	private OracleSettings getOracleSettingsForSave() throws Exception
	{
		// Checks run in field order: login ID, host, port, SID, and the first failure stops the
		// rest; the password is taken as typed.
		OracleSettings s = getOracleSettings().clone();
		s.setLoginID(getLoginId());
		s.setPassword(oraclePasswordField.getPassword());
		s.setHost(getHost());
		s.setPort(getPort());
		s.setSID(getOracleSid());
		return s;
	}

	/**
	 * Gets the postgresql settings for save.
	 *
	 * @return the postgreSQL settings for save
	 * @throws Exception
	 * the exception
	 */
	private PostgreSQLSettings getPostgreSQLSettingsForSave() throws Exception
	{
		// Same steps as MySQL; the dump tool path goes to the PostgreSQL dump path field.
		PostgreSQLSettings s = getPostgreSQLSettings().clone();

		String host = getSqlDumpHost();
		String port = getSqlDumpPort();
		String loginID = sqlDumpUsernameField.getFieldText();
		String password = sqlDumpPasswordField.getPassword();
		String dumpPath = getSqlDumpMysqldumpPath();

		String hostType = getSqlDumpHostType("PostgreSQL", host, port, loginID, password, dumpPath);

		s.setHostType(hostType);
		s.setHost(host);
		s.setPort(port);
		s.setUsername(loginID);
		s.setPassword(password);
		s.setPostgreSQLDumpPath(dumpPath);

		return s;
	}

	/**
	 * Gets the Tibero settings for save.
	 *
	 * @return the Tibero settings for save
	 * @throws Exception
	 * the exception
	 */
	private TiberoSettings getTiberoSettingsForSave() throws Exception
	{
		// Home is validated first, then login ID, host, port and SID; the password is taken as
		// typed.
		TiberoSettings s = getTiberoSettings().clone();
		s.setHome(getTiberoHome());
		s.setLoginID(getTiberoLoginId());
		s.setPassword(tiberoPasswordField.getPassword());
		s.setHost(getTiberoHost());
		s.setPort(getTiberoPort());
		s.setSID(getTiberoSid());
		return s;
	}

	/**
	 * Gets the msex exchange settings for save.
	 *
	 * @return the msex exchange settings for save
	 */
	private MSExchangeSettings getMSExchangeSettingsForSave()
	{
		// With no version selected the version becomes the empty string rather than an error.
		MSExchangeSettings s = getMSExchangeSettings().clone();
		s.setVersion(getMSExchangeVersion());
		return s;
	}

	private MSExMailboxSettings getMSExMailboxSettingsForSave() throws Exception
	{
		// The Exchange mail section validates and builds its own settings.
		return msExchangeMailPanel.saveSettings();
	}

	/**
	 * Gets the MS hyperv settings for save.
	 *
	 * @return the MS hyperv settings for save
	 */
	private MSHypervSettings getMSHypervSettingsForSave()
	{
		// For an existing set the combo holds the saved version, so it is written back unchanged.
		MSHypervSettings s = getMSHypervSettings().clone();
		s.setVersion(getMSVMVersion());
		return s;
	}

	/**
	 * Gets the shadow protect settings for save.
	 *
	 * @return the shadow protect settings for save
	 * @throws Exception
	 * the exception
	 */
	private ShadowProtectSettings getShadowProtectSettingsForSave() throws Exception
	{
		return shadowProtectPanel.buildSettings();
	}

	/**
	 * Gets the VMware settings for save.
	 *
	 * @return the VMware settings for save
	 * @throws Exception
	 * the exception
	 */
	private VMwareSettings getVMwareSettingsForSave() throws Exception
	{
		return vmwarePanel.buildSettings();
	}

	/**
	 * Gets the windows backup settings for save.
	 *
	 * @param backupSetType
	 * the backup set type
	 *
	 * @return the windows backup settings for save
	 * @throws Exception
	 * the exception
	 */
	private MSWindowsSystemStateSettings getWindowsBackupSettingsForSave(String backupSetType) throws Exception
	{
		// The clone keeps all other fields of the stored settings; only the backup target is
		// replaced from the form.
		MSWindowsSystemStateSettings s = "Microsoft Windows System Backup".equals(backupSetType) ? getWindowsSystemSettings().clone() : getWindowsSystemStateSettings().clone();
		s.setBackupTarget(getBackupTarget());
		return s;
	}

	/**
	 * Sets the titles visible.
	 *
	 * @param visible
	 * the new titles visible
	 */
	public void setTitlesVisible(boolean visible)
	{
		// Shows or hides the section headings together; reloadSettings hides them while a set is
		// being created.
		generalTitleLabel.setVisible(visible);
		ibmLotusTitleLabel.setVisible(visible);
		msExchangeTitleLabel.setVisible(visible);
		hyperVTitleLabel.setVisible(visible);
		oracleTitleLabel.setVisible(visible);
		mySqlTitleLabel.setVisible(visible);
		tiberoTitleLabel.setVisible(visible);
		windowsBackupTitleLabel.setVisible(visible);
	}

	/**
	 * Checks if is name in use.
	 *
	 * @param originalBackupSet
	 * the original backup set
	 *
	 * @return true, if is name in use
	 */
	private boolean isNameInUse(BackupSet originalBackupSet)
	{
		// Checks against every set the provider lists, including the one being edited, which
		// isDuplicateName skips by ID.
		return isDuplicateName(originalBackupSet, backupSetProvider.getBackupSets());
	}

	/**
	 * Checks if is duplicate name.
	 *
	 * @param bSet
	 * the b set
	 * @param bSetList
	 * the b set list
	 *
	 * @return true, if is duplicate name
	 */
	public static boolean isDuplicateName(BackupSet bSet, List<BackupSet> bSetList)
	{
		// No list, or an empty one, means no duplicate.
		if ((bSetList == null) || bSetList.isEmpty())
		{
			return false;
		}

		String name = bSet.getName();
		String id = bSet.getID();
		for (BackupSet set : bSetList)
		{
			// Names are compared exactly and case-sensitively: with sets "Daily" (ID 1) and
			// "daily" (ID 2), renaming set 2 to "Daily" is a duplicate, keeping "daily" is not,
			// and set 1 keeping "Daily" is not because its own ID is skipped.
			if (!set.getID().equals(id) && set.getName().equals(name))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the listener.
	 *
	 * @param l
	 * the l
	 */
	public void addListener(EventListener l)
	{
		// Listeners added here receive fireBackupSetChanged after each applied type selection.
		listeners.addListener(l);
	}

	/** The new backup set wizard's action on a type change (it takes the new set); replaces the previous one. */
	private com.ixdaria.cloudbacko.uicomponent.ListEventListener typeChangeAction = null;

	public void setTypeChangeAction(com.ixdaria.cloudbacko.uicomponent.ListEventListener action)
	{
		// The earlier action is removed before the new one is added, so one action registered
		// through this method listens at a time.
		listeners.removeListener(typeChangeAction);
		typeChangeAction = action;
		listeners.addListener(action);
	}

	/**
	 * Gets the MS exchange version.
	 *
	 * @return the MS exchange version
	 */
	public String getMSExchangeVersion()
	{
		// Returns the value, not the display name, of the selected option; nothing selected gives
		// an empty string.
		Object o = msExSrvVersionCombo.getSelectedItem();
		return o instanceof BackupSetTypeOption ? ((BackupSetTypeOption) o).getValue() : "";
	}

	/**
	 * Gets the MS vm version.
	 *
	 * @return the MS vm version
	 */
	public String getMSVMVersion()
	{
		Object o = msVMVersionCombo.getSelectedItem();
		return o instanceof BackupSetTypeOption ? ((BackupSetTypeOption) o).getValue() : "";
	}

	/**
	 * Gets the backup target.
	 *
	 * @return the backup target
	 * @throws Exception
	 * the exception
	 */
	public String getBackupTarget() throws Exception
	{
		String value = "";

		// Where Windows system backup is not supported, the target is always 
		if (SystemInfo.isWindowsSystemBackupSupported())
		{
			// The combo is editable, so its selection and its editor text are both consulted to
			// learn what the user means.
			Object o = windowsBackupTargetCombo.getSelectedItem();
			if (o instanceof BackupSetTypeOption)
			{
				String displayText = ((BackupSetTypeOption) o).getDisplayName();

				// If the editor text, trimmed, equals the selected item's display name, the user
				// picked that item and its value is used, so an option with value V and label L
				// shown as L saves V; if the text was edited, the typed text is normalized and
				// saved instead.
				String editingText = ((JTextField) windowsBackupTargetCombo.getEditor().getEditorComponent()).getText();

				if (displayText.equals(editingText.trim()))
				{
					value = ((BackupSetTypeOption) o).getValue();
				}
				else
				{
					value = editingText;
					value = normalizeBackupTarget(value);
				}
			}
			else if (o == null || o instanceof String)
			{
				// An editable combo can report typed text as a String, or nothing, as its
				// selection; the editor text is then normalized, so an empty field raises
				// BACKUP_LOCATION_CANNOT_BE_EMPTY.
				String editingText = ((JTextField) windowsBackupTargetCombo.getEditor().getEditorComponent()).getText();
				value = normalizeBackupTarget(editingText);
			}
			else
			{
				// Any other item type is rejected with an exception naming its class.
				throw new Exception("Unknown backup location item: " + o.getClass());
			}
		}

		return value;
	}

	/**
	 * Normalizes the backup target; a bare drive such as "C:" gets a trailing backslash.
	 *
	 * @param loc
	 * the location
	 *
	 * @return the normalized location
	 * @throws Exception
	 * if the location is empty
	 */
	public String normalizeBackupTarget(String loc) throws Exception
	{
		loc = loc.trim();

		if ("".equals(loc))
		{
			throw new Exception(Messages.bundle.getMessage("BACKUP_LOCATION_CANNOT_BE_EMPTY"));
		}

		// Any two-character entry is treated as a bare drive, so 
		// are returned as entered after trimming.
		if (loc.length() == 2)
		{
			// Trimming comes first, so "  E:  " becomes "E:" and then "E:\", while "E:\" has three
			// characters and comes back unchanged.
			loc = loc + "\\";
		}

		return loc;
	}

	/**
	 * Creates the scroll content.
	 */
	protected void createScrollContent()
	{
		// Rebuilds the scrollable area for the creation layout: jGeneralPanel moves into a
		// fixed-width wrapper placed by a GridBagLayout, and a centred section title goes at the
		// top of this panel. Adding jGeneralPanel to the wrapper takes it out of its earlier
		// parent, since a Swing component has one parent.
		scrollablePanel.removeAll();
		scrollablePanel.setLayout(new GridBagLayout());
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		JFixedWidthPanel fixedWidthPanel = new JFixedWidthPanel();

		GridBagConstraints gridBagConstraint = new GridBagConstraints();
		gridBagConstraint.fill = GridBagConstraints.VERTICAL;
		gridBagConstraint.weightx = 1;
		gridBagConstraint.weighty = 1;

		fixedWidthPanel.setLayout(new BorderLayout());
		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		fixedWidthPanel.add(jGeneralPanel, BorderLayout.CENTER);
		scrollablePanel.add(fixedWidthPanel, gridBagConstraint);

		// Section title label
		JSectionTitleLabel secTitleLabel = new JSectionTitleLabel();
		secTitleLabel.setText(Messages.bundle.getMessage("CREATE_BACKUP_SET"));
		secTitleLabel.setTitleColor(BACKUP_SETS_SECTION_COLOR);
		secTitleLabel.setHorizontalAlignment(JLabel.CENTER);
		secTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
		add(secTitleLabel, BorderLayout.NORTH);
	}

	/**
	 * Refresh cloud file.
	 */
	public void refreshCloudFile()
	{
		cloudFilePanel.refresh(); // cloudSettingsPanel.refresh: the panel's refresh of its destination item panel
	}

	/**
	 * Signs the cloud file source in again: the destination item panel's connection test, which
	 * runs the cloud's authorization prompt and keeps the new access info (getCloudAccessInfo then
	 * returns it; a cancelled or failed sign-in leaves the previous one).
	 */
	public void reauthorize()
	{
		cloudFilePanel.destinationPanel.testConnection();
	}

	/**
	 * Gets the cloud access info.
	 *
	 * @return the cloud access info
	 */
	public IAccessInfo getCloudAccessInfo()
	{
		return cloudFilePanel.destinationPanel.accessInfo; // cloudSettingsPanel = the cloud file panel's destination item panel
	}

	/**
	 * Gets the cloud access context.
	 *
	 * @return the cloud access context
	 */
	@lombok.SneakyThrows // CloudException of the manager build, as the 008 base's getCloudManager2 declares
	public CloudStorage getCloudAccessContext()
	{
		return cloudFilePanel.destinationPanel.getCloudManager2(getCloudAccessInfo()); // getAccessContext: the item panel's cloud manager for the access info
	}

	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;

	/**
	 * Package-private so classes in this package can reach the Windows authentication section
	 * directly.
	 */
	JBSetWindowsUserAuthenticationPanel winAuthPanel;

	private JIconComboBox backupSetTypeCombo;
	private JPanel jBackupSetTypeComboBoxPanel;
	private JPanel jBackupSetTypeInfoCenterPanel;
	private JPanel jBackupSetTypeInfoNorthPanel;
	private JPanel jBackupSetTypeInfoPanel;
	private JPanel jBackupSetTypeInfoSouthCenterPanel;
	private JPanel jBackupSetTypeInfoSouthNorthPanel;
	private JPanel jBackupSetTypeInfoSouthPanel;
	private JPanel jBackupSetTypeInfoSouthSouthPanel;
	private JIxdariaTextLabel backupSetTypeLabel;
	private JPanel jBackupSetTypePanel;
	/**
	 * Created as JBSetGeneralPanelClosure2, a subtype built with a reference to this panel.
	 */
	private JBSetCloudFilePanel cloudFilePanel;
	private JIxdariaTextLabel nameLabel;
	private JIxdariaTextField nameField;
	private JIxdariaTextLabel ownerLabel;
	private JIxdariaTextLabel ownerValueLabel;
	private JPanel jGeneralPanel;
	/** The general title label. */
	protected JSubTitleLabel generalTitleLabel;
	private JPanel jIBMLotusPanel;
	private JPanel jInfoPanel;
	private JNotesIniPathItem notesIniPathItem;
	private JIxdariaTextLabel notesIniLabel;
	private JPanel jLotusPathPanel;
	/** The IBM lotus title label. */

	protected JSubTitleLabel ibmLotusTitleLabel;
	private JBSetMSExchangeMailPanel msExchangeMailPanel;
	private JPanel jMicrosoftExchangeServerPanel;
	private JPanel jMicrosoftHyperVPanel;
	private JBSetMSSQLPanel msSqlPanel;
	/** The ms exchange title label. */

	protected JSubTitleLabel msExchangeTitleLabel;
	private JIxdariaComboBox msExSrvVersionCombo;
	private JIxdariaTextLabel msExSrvVersionLabel;
	private JPanel jMsExSrvVersionComboBoxPanel;
	/** The hyper v title label. */

	protected JSubTitleLabel hyperVTitleLabel;
	private JIxdariaComboBox msVMVersionCombo;
	private JIxdariaTextLabel msVMVersionLabel;
	private JPanel jMsVMVersionComboBoxPanel;
	private JPanel jNameTextPanel;
	private JBSetOffice365Panel office365Panel;
	private JPanel jOracleContentPanel;
	/** The oracle title label. */

	protected JSubTitleLabel oracleTitleLabel;
	private JPanel jOracleDatabasePanel;
	private JIxdariaTextLabel oracleHostLabel;
	private JPanel jOracleHostPanel;
	private JPanel jOracleHostPortAlignPanel;
	private JPanel jOracleHostPortPanel;
	private JPanel jOracleHostPortSIDPanel;
	private JIxdariaTextField oracleHostField;
	private JIxdariaTextLabel oracleLoginIdLabel;
	private JPanel jOracleLoginIDPanel;
	private JIxdariaTextField oracleLoginIdField;
	private JPanel jOracleLoginPasswordPanel;
	private JIxdariaPasswordField oraclePasswordField;
	private JIxdariaTextLabel oraclePasswordLabel;
	private JPanel jOraclePasswordPanel;
	private JIxdariaTextLabel oraclePortLabel;
	private JPanel jOraclePortPanel;
	private JIxdariaTextField oraclePortField;
	private JIxdariaTextLabel oracleSidLabel;
	private JPanel jOracleSIDPanel;
	private JIxdariaTextField oracleSidField;
	private JPanel jOwnerTextPanel;
	private JPanel jSQLDumpContentPanel;
	/**
	 * Visible for Amazon and Azure hosts; its trimmed text is appended to the typed host when
	 * saving.
	 */
	private JIxdariaTextLabel sqlDumpSuffixLabel;
	private JIxdariaTextLabel sqlDumpHostLabel;
	private JPanel jSQLDumpHostPanel;
	private JPanel jSQLDumpHostPortPanel;
	private JIxdariaTextField sqlDumpHostField;
	private JIxdariaComboBox sqlDumpHostTypeCombo;
	private JPanel jSQLDumpHostTypeComboBoxPanel;
	private JIxdariaTextLabel sqlDumpHostTypeLabel;
	private JPanel jSQLDumpHostTypePanel;
	/** The SQL dump title label. */

	protected JSubTitleLabel mySqlTitleLabel;
	private JIxdariaPasswordField sqlDumpPasswordField;
	private JIxdariaTextLabel sqlDumpPasswordLabel;
	private JPanel jSQLDumpPasswordPanel;
	private JIxdariaTextLabel sqlDumpPathLabel;
	/**
	 * Holds the path label and the type-specific path item added by applyBackupSetType; its
	 * visibility is managed by onHostTypeChanged and updateDumpPathLabel.
	 */
	private JPanel jSQLDumpPathPanel;
	private JIxdariaTextLabel sqlDumpPortLabel;
	private JPanel jSQLDumpPortPanel;
	private JIxdariaTextField sqlDumpPortField;
	private JIxdariaComboBox sqlDumpRegionCombo;
	private JPanel jSQLDumpRDSRegionComboBoxPanel;
	private JIxdariaTextLabel sqlDumpRegionLabel;
	private JPanel jSQLDumpSharedPanel;
	private JIxdariaTextLabel sqlDumpUsernameLabel;
	private JPanel jSQLDumpUsernamePanel;
	private JPanel jSQLDumpUsernamePasswordPanel;
	private JIxdariaTextField sqlDumpUsernameField;
	private JBSetShadowProtectPanel shadowProtectPanel;
	private JPanel jTiberoContentPanel;
	/** The Tibero title label. */

	protected JSubTitleLabel tiberoTitleLabel;
	private JPanel jTiberoDatabasePanel;
	private JFilePathItem tiberoHomePathItem;
	private JIxdariaTextLabel tiberoHomeLabel;
	private JPanel jTiberoHomePathPanel;
	private JIxdariaTextLabel tiberoHostLabel;
	private JPanel jTiberoHostPanel;
	private JPanel jTiberoHostPortAlignPanel;
	private JPanel jTiberoHostPortPanel;
	private JPanel jTiberoHostPortSIDPanel;
	private JIxdariaTextField tiberoHostField;
	private JIxdariaTextLabel tiberoLoginIdLabel;
	private JPanel jTiberoLoginIDPanel;
	private JIxdariaTextField tiberoLoginIdField;
	private JPanel jTiberoLoginPasswordPanel;
	private JIxdariaPasswordField tiberoPasswordField;
	private JIxdariaTextLabel tiberoPasswordLabel;
	private JPanel jTiberoPasswordPanel;
	private JIxdariaTextLabel tiberoPortLabel;
	private JPanel jTiberoPortPanel;
	private JIxdariaTextField tiberoPortField;
	private JIxdariaComboBox tiberoSidCombo;
	private JIxdariaTextLabel tiberoSidLabel;
	private JPanel jTiberoSIDPanel;
	private JBSetVMwarePanel vmwarePanel;
	/** The windows backup title label. */

	protected JSubTitleLabel windowsBackupTitleLabel;
	/**
	 * Editable, so getBackupTarget reads both its selection and its editor text.
	 */
	private JIxdariaComboBox windowsBackupTargetCombo;
	private JIxdariaTextLabel windowsBackupLabel;
	private JPanel jWindowsSystemBackupPanel;

	private void onBackupSetTypeItemChanged(ItemEvent evt)
	{
		// typeChangeEnabled lets type events be muted. A SELECTED event applies the new type, and
		// the DESELECTED event of the same change does nothing.
		if (!this.typeChangeEnabled)
		{
			return;
		}

		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			onBackupSetTypeSelected();
		}

	}

	private void onTiberoSidChanged(ItemEvent evt)
	{
		// Only the selection half of a SID change recomputes the port.
		if (evt.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		updateTiberoSidValue();
	}

	private void onSqlDumpHostTypeChanged(ItemEvent evt)
	{
		// Runs for both the deselect and select events of one change; onHostTypeChanged recomputes
		// from the combo's current selection, so repeating it gives the same result.
		onHostTypeChanged();
	}

	private void onRegionChanged(ItemEvent evt)
	{
		// Like the host type handler, this ignores the event kind and rebuilds the suffix from the
		// current region.
		updateRegionSuffix();
	}

	static void access$400(JBSetGeneralPanel panel, ItemEvent event)
	{
		// Static package-level bridges let the listener classes created in initComponents, which
		// live outside this class, reach these private handlers; each passes the event through
		// unchanged.
		panel.onBackupSetTypeItemChanged(event);
	}

	static void access$500(JBSetGeneralPanel panel, ItemEvent event)
	{
		panel.onSqlDumpHostTypeChanged(event);
	}

	static void access$700(JBSetGeneralPanel panel, ItemEvent event)
	{
		panel.onRegionChanged(event);
	}

	static void access$800(JBSetGeneralPanel panel, ItemEvent event)
	{
		panel.onTiberoSidChanged(event);
	}

	private void initComponents()
	{

		// Creates every component first, then builds the layout top-down; the sections created
		// with mainController depend on the constructor having set it.
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jGeneralPanel = new JPanel();
		jInfoPanel = new JPanel();
		generalTitleLabel = new JSubTitleLabel();
		jNameTextPanel = new JPanel();
		nameLabel = new JIxdariaTextLabel();
		nameField = new JIxdariaTextField();
		jOwnerTextPanel = new JPanel();
		ownerLabel = new JIxdariaTextLabel();
		ownerValueLabel = new JIxdariaTextLabel();
		jBackupSetTypePanel = new JPanel();
		jBackupSetTypeComboBoxPanel = new JPanel();
		backupSetTypeLabel = new JIxdariaTextLabel();
		backupSetTypeCombo = new JIconComboBox();
		jBackupSetTypeInfoPanel = new JPanel();
		jBackupSetTypeInfoNorthPanel = new JPanel();
		// These sections are subtypes created with this panel, mainController and the section
		// colour, so they can call back into the page.
		cloudFilePanel = new JBSetGeneralPanelClosure2(this, mainController, BACKUP_SETS_SECTION_COLOR);
		office365Panel = new JBSetGeneralPanelClosure3(this, mainController, BACKUP_SETS_SECTION_COLOR);
		jOracleDatabasePanel = new JPanel();
		oracleTitleLabel = new JSubTitleLabel();
		jOracleContentPanel = new JPanel();
		jOracleLoginPasswordPanel = new JPanel();
		jOracleLoginIDPanel = new JPanel();
		oracleLoginIdLabel = new JIxdariaTextLabel();
		oracleLoginIdField = new JIxdariaTextField();
		jOraclePasswordPanel = new JPanel();
		oraclePasswordLabel = new JIxdariaTextLabel();
		oraclePasswordField = new JIxdariaPasswordField();
		jOracleHostPortSIDPanel = new JPanel();
		jOracleHostPortPanel = new JPanel();
		jOracleHostPortAlignPanel = new JPanel();
		jOracleHostPanel = new JPanel();
		oracleHostLabel = new JIxdariaTextLabel();
		oracleHostField = new JIxdariaTextField();
		jOraclePortPanel = new JPanel();
		oraclePortLabel = new JIxdariaTextLabel();
		oraclePortField = new JIxdariaTextField();
		jOracleSIDPanel = new JPanel();
		oracleSidLabel = new JIxdariaTextLabel();
		oracleSidField = new JIxdariaTextField();
		jBackupSetTypeInfoCenterPanel = new JPanel();
		jSQLDumpSharedPanel = new JPanel();
		mySqlTitleLabel = new JSubTitleLabel();
		jSQLDumpContentPanel = new JPanel();
		jSQLDumpHostTypePanel = new JPanel();
		jSQLDumpHostTypeComboBoxPanel = new JPanel();
		sqlDumpHostTypeLabel = new JIxdariaTextLabel();
		sqlDumpHostTypeCombo = new JIxdariaComboBox();
		jSQLDumpRDSRegionComboBoxPanel = new JPanel();
		sqlDumpRegionLabel = new JIxdariaTextLabel();
		sqlDumpRegionCombo = new JIxdariaComboBox();
		jSQLDumpHostPortPanel = new JPanel();
		jSQLDumpPortPanel = new JPanel();
		sqlDumpPortLabel = new JIxdariaTextLabel();
		sqlDumpPortField = new JIxdariaTextField();
		jSQLDumpHostPanel = new JPanel();
		sqlDumpHostLabel = new JIxdariaTextLabel();
		sqlDumpHostField = new JIxdariaTextField();
		sqlDumpSuffixLabel = new JIxdariaTextLabel();
		jSQLDumpUsernamePasswordPanel = new JPanel();
		jSQLDumpUsernamePanel = new JPanel();
		sqlDumpUsernameLabel = new JIxdariaTextLabel();
		sqlDumpUsernameField = new JIxdariaTextField();
		jSQLDumpPasswordPanel = new JPanel();
		sqlDumpPasswordLabel = new JIxdariaTextLabel();
		sqlDumpPasswordField = new JIxdariaPasswordField();
		jSQLDumpPathPanel = new JPanel();
		sqlDumpPathLabel = new JIxdariaTextLabel();
		jTiberoDatabasePanel = new JPanel();
		tiberoTitleLabel = new JSubTitleLabel();
		jTiberoContentPanel = new JPanel();
		jTiberoHomePathPanel = new JPanel();
		tiberoHomeLabel = new JIxdariaTextLabel();
		tiberoHomePathItem = new JBSetGeneralPanelClosure4(this);
		jTiberoLoginPasswordPanel = new JPanel();
		jTiberoLoginIDPanel = new JPanel();
		tiberoLoginIdLabel = new JIxdariaTextLabel();
		tiberoLoginIdField = new JIxdariaTextField();
		jTiberoPasswordPanel = new JPanel();
		tiberoPasswordLabel = new JIxdariaTextLabel();
		tiberoPasswordField = new JIxdariaPasswordField();
		jTiberoHostPortSIDPanel = new JPanel();
		jTiberoHostPortPanel = new JPanel();
		jTiberoHostPortAlignPanel = new JPanel();
		jTiberoHostPanel = new JPanel();
		tiberoHostLabel = new JIxdariaTextLabel();
		tiberoHostField = new JIxdariaTextField();
		jTiberoPortPanel = new JPanel();
		tiberoPortLabel = new JIxdariaTextLabel();
		tiberoPortField = new JIxdariaTextField();
		jTiberoSIDPanel = new JPanel();
		tiberoSidLabel = new JIxdariaTextLabel();
		tiberoSidCombo = new JIxdariaComboBox();
		jBackupSetTypeInfoSouthPanel = new JPanel();
		jBackupSetTypeInfoSouthNorthPanel = new JPanel();
		msSqlPanel = new JBSetMSSQLPanel();
		jIBMLotusPanel = new JPanel();
		ibmLotusTitleLabel = new JSubTitleLabel();
		jLotusPathPanel = new JPanel();
		notesIniLabel = new JIxdariaTextLabel();
		notesIniPathItem = new JNotesIniPathItem();
		jBackupSetTypeInfoSouthCenterPanel = new JPanel();
		jMicrosoftExchangeServerPanel = new JPanel();
		msExchangeTitleLabel = new JSubTitleLabel();
		jMsExSrvVersionComboBoxPanel = new JPanel();
		msExSrvVersionLabel = new JIxdariaTextLabel();
		msExSrvVersionCombo = new JIxdariaComboBox();
		msExchangeMailPanel = new JBSetGeneralPanelClosure5(this, mainController, BACKUP_SETS_SECTION_COLOR);
		jWindowsSystemBackupPanel = new JPanel();
		windowsBackupTitleLabel = new JSubTitleLabel();
		windowsBackupLabel = new JIxdariaTextLabel();
		windowsBackupTargetCombo = new JIxdariaComboBox();
		jBackupSetTypeInfoSouthSouthPanel = new JPanel();
		jMicrosoftHyperVPanel = new JPanel();
		hyperVTitleLabel = new JSubTitleLabel();
		jMsVMVersionComboBoxPanel = new JPanel();
		msVMVersionLabel = new JIxdariaTextLabel();
		msVMVersionCombo = new JIxdariaComboBox();
		vmwarePanel = new JBSetVMwarePanel();
		shadowProtectPanel = new JBSetShadowProtectPanel();
		winAuthPanel = new JBSetWindowsUserAuthenticationPanel(mainController);

		// This panel is transparent and holds the scroll pane in its centre; the horizontal scroll
		// bar is never shown.
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		scrollablePanel.setLayout(new java.awt.BorderLayout());

		jGeneralPanel.setOpaque(false);
		jGeneralPanel.setLayout(new java.awt.BorderLayout());

		jInfoPanel.setOpaque(false);
		jInfoPanel.setLayout(new java.awt.BorderLayout());

		generalTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 14, 0));
		generalTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		// English texts set here are placeholders; updateTexts replaces those it covers with
		// localized strings.
		generalTitleLabel.setText("General");
		jInfoPanel.add(generalTitleLabel, java.awt.BorderLayout.NORTH);

		jNameTextPanel.setOpaque(false);
		jNameTextPanel.setLayout(new java.awt.BorderLayout(0, 4));

		nameLabel.setText("Name");
		jNameTextPanel.add(nameLabel, java.awt.BorderLayout.NORTH);

		jNameTextPanel.add(nameField, java.awt.BorderLayout.CENTER);

		jInfoPanel.add(jNameTextPanel, java.awt.BorderLayout.CENTER);

		jOwnerTextPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jOwnerTextPanel.setOpaque(false);
		jOwnerTextPanel.setLayout(new java.awt.BorderLayout(0, 4));

		ownerLabel.setText("Owner");
		jOwnerTextPanel.add(ownerLabel, java.awt.BorderLayout.NORTH);

		ownerValueLabel.setText("-");
		jOwnerTextPanel.add(ownerValueLabel, java.awt.BorderLayout.CENTER);

		jInfoPanel.add(jOwnerTextPanel, java.awt.BorderLayout.SOUTH);

		jGeneralPanel.add(jInfoPanel, java.awt.BorderLayout.NORTH);

		jBackupSetTypePanel.setOpaque(false);
		jBackupSetTypePanel.setLayout(new java.awt.BorderLayout());

		jBackupSetTypeComboBoxPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBackupSetTypeComboBoxPanel.setOpaque(false);
		java.awt.GridBagLayout jBackupSetTypeComboBoxPanelLayout = new java.awt.GridBagLayout();
		jBackupSetTypeComboBoxPanelLayout.columnWidths = new int[] { 0 };
		// Row heights 0, 4 and 0 leave a fixed 4-pixel gap between the label in row 0 and the
		// combo in row 2; the host type, region and version combos use the same pattern.
		jBackupSetTypeComboBoxPanelLayout.rowHeights = new int[] { 0, 4, 0 };
		jBackupSetTypeComboBoxPanel.setLayout(jBackupSetTypeComboBoxPanelLayout);

		backupSetTypeLabel.setText("Backup set type");
		java.awt.GridBagConstraints jBackupSetTypeComboBoxPanelLabelGBC = new java.awt.GridBagConstraints();
		jBackupSetTypeComboBoxPanelLabelGBC.gridx = 0;
		jBackupSetTypeComboBoxPanelLabelGBC.gridy = 0;
		jBackupSetTypeComboBoxPanelLabelGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jBackupSetTypeComboBoxPanelLabelGBC.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jBackupSetTypeComboBoxPanelLabelGBC.weightx = 1.0;
		jBackupSetTypeComboBoxPanelLabelGBC.weighty = 1.0;
		jBackupSetTypeComboBoxPanel.add(backupSetTypeLabel, jBackupSetTypeComboBoxPanelLabelGBC);

		// Registered before any model is set, so the first selection made by reloadSettings
		// already reaches it.
		backupSetTypeCombo.addItemListener(new JBSetGeneralPanelClosure6(this));
		java.awt.GridBagConstraints jBackupSetTypeComboBoxPanelComboBoxGBC = new java.awt.GridBagConstraints();
		jBackupSetTypeComboBoxPanelComboBoxGBC.gridx = 0;
		jBackupSetTypeComboBoxPanelComboBoxGBC.gridy = 2;
		jBackupSetTypeComboBoxPanelComboBoxGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jBackupSetTypeComboBoxPanelComboBoxGBC.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jBackupSetTypeComboBoxPanelComboBoxGBC.weightx = 1.0;
		jBackupSetTypeComboBoxPanelComboBoxGBC.weighty = 1.0;
		jBackupSetTypeComboBoxPanel.add(backupSetTypeCombo, jBackupSetTypeComboBoxPanelComboBoxGBC);

		jBackupSetTypePanel.add(jBackupSetTypeComboBoxPanel, java.awt.BorderLayout.PAGE_START);

		jBackupSetTypeInfoPanel.setOpaque(false);
		jBackupSetTypeInfoPanel.setLayout(new java.awt.BorderLayout());

		jBackupSetTypeInfoNorthPanel.setOpaque(false);
		jBackupSetTypeInfoNorthPanel.setLayout(new java.awt.BorderLayout());
		// Top group of type sections: cloud file, Office 365 and, below them, Oracle.
		jBackupSetTypeInfoNorthPanel.add(cloudFilePanel, java.awt.BorderLayout.NORTH);
		jBackupSetTypeInfoNorthPanel.add(office365Panel, java.awt.BorderLayout.CENTER);

		jOracleDatabasePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jOracleDatabasePanel.setOpaque(false);
		jOracleDatabasePanel.setLayout(new java.awt.BorderLayout());

		oracleTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		oracleTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		oracleTitleLabel.setText("Oracle Database");
		jOracleDatabasePanel.add(oracleTitleLabel, java.awt.BorderLayout.NORTH);

		jOracleContentPanel.setOpaque(false);
		jOracleContentPanel.setLayout(new java.awt.BorderLayout(0, 9));

		jOracleLoginPasswordPanel.setOpaque(false);
		jOracleLoginPasswordPanel.setLayout(new java.awt.BorderLayout(0, 9));

		jOracleLoginIDPanel.setOpaque(false);
		jOracleLoginIDPanel.setLayout(new java.awt.BorderLayout(0, 4));

		oracleLoginIdLabel.setText("Login ID");
		jOracleLoginIDPanel.add(oracleLoginIdLabel, java.awt.BorderLayout.NORTH);

		jOracleLoginIDPanel.add(oracleLoginIdField, java.awt.BorderLayout.CENTER);

		jOracleLoginPasswordPanel.add(jOracleLoginIDPanel, java.awt.BorderLayout.NORTH);

		jOraclePasswordPanel.setOpaque(false);
		jOraclePasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

		oraclePasswordLabel.setText("Password");
		jOraclePasswordPanel.add(oraclePasswordLabel, java.awt.BorderLayout.NORTH);

		jOraclePasswordPanel.add(oraclePasswordField, java.awt.BorderLayout.CENTER);

		jOracleLoginPasswordPanel.add(jOraclePasswordPanel, java.awt.BorderLayout.CENTER);

		jOracleContentPanel.add(jOracleLoginPasswordPanel, java.awt.BorderLayout.NORTH);

		jOracleHostPortSIDPanel.setOpaque(false);
		jOracleHostPortSIDPanel.setLayout(new java.awt.BorderLayout(0, 9));

		jOracleHostPortPanel.setOpaque(false);
		jOracleHostPortPanel.setLayout(new java.awt.GridBagLayout());

		jOracleHostPortAlignPanel.setOpaque(false);
		jOracleHostPortAlignPanel.setLayout(new java.awt.BorderLayout());

		jOracleHostPanel.setOpaque(false);
		jOracleHostPanel.setLayout(new java.awt.BorderLayout(0, 4));

		oracleHostLabel.setText("Host");
		jOracleHostPanel.add(oracleHostLabel, java.awt.BorderLayout.NORTH);

		// The host field is 340 wide with a 55-wide port field to its right, and the Tibero row
		// below repeats these sizes.
		oracleHostField.setPreferredWidth(340);
		jOracleHostPanel.add(oracleHostField, java.awt.BorderLayout.CENTER);

		jOracleHostPortAlignPanel.add(jOracleHostPanel, java.awt.BorderLayout.CENTER);

		jOraclePortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jOraclePortPanel.setOpaque(false);
		jOraclePortPanel.setLayout(new java.awt.BorderLayout(0, 4));

		oraclePortLabel.setText("Port");
		jOraclePortPanel.add(oraclePortLabel, java.awt.BorderLayout.NORTH);

		oraclePortField.setPreferredWidth(55);
		jOraclePortPanel.add(oraclePortField, java.awt.BorderLayout.CENTER);

		jOracleHostPortAlignPanel.add(jOraclePortPanel, java.awt.BorderLayout.EAST);

		java.awt.GridBagConstraints jOracleHostPortAlignPanelGBC = new java.awt.GridBagConstraints();
		jOracleHostPortAlignPanelGBC.gridx = 0;
		jOracleHostPortAlignPanelGBC.gridy = 0;
		jOracleHostPortAlignPanelGBC.anchor = java.awt.GridBagConstraints.LINE_START;
		jOracleHostPortAlignPanelGBC.weightx = 1.0;
		jOracleHostPortPanel.add(jOracleHostPortAlignPanel, jOracleHostPortAlignPanelGBC);

		jOracleHostPortSIDPanel.add(jOracleHostPortPanel, java.awt.BorderLayout.NORTH);

		jOracleSIDPanel.setOpaque(false);
		jOracleSIDPanel.setLayout(new java.awt.BorderLayout(0, 4));

		oracleSidLabel.setText("SID");
		jOracleSIDPanel.add(oracleSidLabel, java.awt.BorderLayout.NORTH);

		jOracleSIDPanel.add(oracleSidField, java.awt.BorderLayout.CENTER);

		jOracleHostPortSIDPanel.add(jOracleSIDPanel, java.awt.BorderLayout.CENTER);

		jOracleContentPanel.add(jOracleHostPortSIDPanel, java.awt.BorderLayout.CENTER);

		jOracleDatabasePanel.add(jOracleContentPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoNorthPanel.add(jOracleDatabasePanel, java.awt.BorderLayout.SOUTH);

		jBackupSetTypeInfoPanel.add(jBackupSetTypeInfoNorthPanel, java.awt.BorderLayout.NORTH);

		jBackupSetTypeInfoCenterPanel.setOpaque(false);
		jBackupSetTypeInfoCenterPanel.setLayout(new java.awt.BorderLayout());

		jSQLDumpSharedPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSQLDumpSharedPanel.setOpaque(false);
		jSQLDumpSharedPanel.setLayout(new java.awt.BorderLayout());

		mySqlTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		mySqlTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		mySqlTitleLabel.setText("MySQL");
		jSQLDumpSharedPanel.add(mySqlTitleLabel, java.awt.BorderLayout.NORTH);

		jSQLDumpContentPanel.setOpaque(false);
		jSQLDumpContentPanel.setLayout(new java.awt.BorderLayout(0, 5));

		jSQLDumpHostTypePanel.setOpaque(false);
		jSQLDumpHostTypePanel.setLayout(new java.awt.BorderLayout());

		jSQLDumpHostTypeComboBoxPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSQLDumpHostTypeComboBoxPanel.setOpaque(false);
		java.awt.GridBagLayout jSQLDumpHostTypeComboBoxPanelLayout = new java.awt.GridBagLayout();
		jSQLDumpHostTypeComboBoxPanelLayout.columnWidths = new int[] { 0 };
		jSQLDumpHostTypeComboBoxPanelLayout.rowHeights = new int[] { 0, 4, 0 };
		jSQLDumpHostTypeComboBoxPanel.setLayout(jSQLDumpHostTypeComboBoxPanelLayout);

		sqlDumpHostTypeLabel.setText("Host type");
		java.awt.GridBagConstraints jSQLDumpHostTypeComboBoxPanelLabelGBC = new java.awt.GridBagConstraints();
		jSQLDumpHostTypeComboBoxPanelLabelGBC.gridx = 0;
		jSQLDumpHostTypeComboBoxPanelLabelGBC.gridy = 0;
		jSQLDumpHostTypeComboBoxPanelLabelGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jSQLDumpHostTypeComboBoxPanelLabelGBC.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jSQLDumpHostTypeComboBoxPanelLabelGBC.weightx = 1.0;
		jSQLDumpHostTypeComboBoxPanelLabelGBC.weighty = 1.0;
		jSQLDumpHostTypeComboBoxPanel.add(sqlDumpHostTypeLabel, jSQLDumpHostTypeComboBoxPanelLabelGBC);

		// Registered here, so host type changes made while loading a set reach the handler as well
		// as user changes.
		sqlDumpHostTypeCombo.addItemListener(new JBSetGeneralPanelClosure7(this));
		java.awt.GridBagConstraints jSQLFumpHostTypeComboBoxPanelComboBoxGBC = new java.awt.GridBagConstraints();
		jSQLFumpHostTypeComboBoxPanelComboBoxGBC.gridx = 0;
		jSQLFumpHostTypeComboBoxPanelComboBoxGBC.gridy = 2;
		jSQLFumpHostTypeComboBoxPanelComboBoxGBC.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jSQLFumpHostTypeComboBoxPanelComboBoxGBC.weightx = 1.0;
		jSQLFumpHostTypeComboBoxPanelComboBoxGBC.weighty = 1.0;
		jSQLDumpHostTypeComboBoxPanel.add(sqlDumpHostTypeCombo, jSQLFumpHostTypeComboBoxPanelComboBoxGBC);

		jSQLDumpHostTypePanel.add(jSQLDumpHostTypeComboBoxPanel, java.awt.BorderLayout.NORTH);

		jSQLDumpRDSRegionComboBoxPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSQLDumpRDSRegionComboBoxPanel.setOpaque(false);
		java.awt.GridBagLayout jSQLDumpRDSRegionComboBoxPanelLayout = new java.awt.GridBagLayout();
		jSQLDumpRDSRegionComboBoxPanelLayout.columnWidths = new int[] { 0 };
		jSQLDumpRDSRegionComboBoxPanelLayout.rowHeights = new int[] { 0, 4, 0 };
		jSQLDumpRDSRegionComboBoxPanel.setLayout(jSQLDumpRDSRegionComboBoxPanelLayout);

		sqlDumpRegionLabel.setText("Region");
		java.awt.GridBagConstraints jSQLDumpRDSRegionComboBoxPanelLabelGBC = new java.awt.GridBagConstraints();
		jSQLDumpRDSRegionComboBoxPanelLabelGBC.gridx = 0;
		jSQLDumpRDSRegionComboBoxPanelLabelGBC.gridy = 0;
		jSQLDumpRDSRegionComboBoxPanelLabelGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jSQLDumpRDSRegionComboBoxPanelLabelGBC.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jSQLDumpRDSRegionComboBoxPanelLabelGBC.weightx = 1.0;
		jSQLDumpRDSRegionComboBoxPanelLabelGBC.weighty = 1.0;
		jSQLDumpRDSRegionComboBoxPanel.add(sqlDumpRegionLabel, jSQLDumpRDSRegionComboBoxPanelLabelGBC);

		sqlDumpRegionCombo.addItemListener(new JBSetGeneralPanelClosure8(this));
		java.awt.GridBagConstraints jSQLDumpRDSRegionComboBoxPanelComboBoxGBC = new java.awt.GridBagConstraints();
		jSQLDumpRDSRegionComboBoxPanelComboBoxGBC.gridx = 0;
		jSQLDumpRDSRegionComboBoxPanelComboBoxGBC.gridy = 2;
		jSQLDumpRDSRegionComboBoxPanelComboBoxGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jSQLDumpRDSRegionComboBoxPanelComboBoxGBC.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jSQLDumpRDSRegionComboBoxPanelComboBoxGBC.weightx = 1.0;
		jSQLDumpRDSRegionComboBoxPanelComboBoxGBC.weighty = 1.0;
		jSQLDumpRDSRegionComboBoxPanel.add(sqlDumpRegionCombo, jSQLDumpRDSRegionComboBoxPanelComboBoxGBC);

		jSQLDumpHostTypePanel.add(jSQLDumpRDSRegionComboBoxPanel, java.awt.BorderLayout.SOUTH);

		jSQLDumpContentPanel.add(jSQLDumpHostTypePanel, java.awt.BorderLayout.NORTH);

		jSQLDumpHostPortPanel.setOpaque(false);
		jSQLDumpHostPortPanel.setLayout(new java.awt.BorderLayout(0, 5));

		jSQLDumpPortPanel.setOpaque(false);
		jSQLDumpPortPanel.setLayout(new java.awt.BorderLayout(0, 4));

		sqlDumpPortLabel.setText("Port");
		jSQLDumpPortPanel.add(sqlDumpPortLabel, java.awt.BorderLayout.NORTH);

		jSQLDumpPortPanel.add(sqlDumpPortField, java.awt.BorderLayout.CENTER);

		jSQLDumpHostPortPanel.add(jSQLDumpPortPanel, java.awt.BorderLayout.PAGE_END);

		jSQLDumpHostPanel.setOpaque(false);
		jSQLDumpHostPanel.setLayout(new java.awt.BorderLayout(4, 4));

		sqlDumpHostLabel.setText("Host");
		jSQLDumpHostPanel.add(sqlDumpHostLabel, java.awt.BorderLayout.NORTH);

		// Starts at 300, the width onHostTypeChanged uses while the suffix label is shown beside
		// it.
		sqlDumpHostField.setPreferredWidth(300);
		jSQLDumpHostPanel.add(sqlDumpHostField, java.awt.BorderLayout.WEST);

		// A single space keeps the label from collapsing before any suffix text is set.
		sqlDumpSuffixLabel.setText(" ");
		sqlDumpSuffixLabel.setToolTipText("");
		jSQLDumpHostPanel.add(sqlDumpSuffixLabel, java.awt.BorderLayout.CENTER);

		jSQLDumpHostPortPanel.add(jSQLDumpHostPanel, java.awt.BorderLayout.CENTER);

		jSQLDumpContentPanel.add(jSQLDumpHostPortPanel, java.awt.BorderLayout.CENTER);

		jSQLDumpUsernamePasswordPanel.setOpaque(false);
		jSQLDumpUsernamePasswordPanel.setLayout(new java.awt.BorderLayout(0, 5));

		jSQLDumpUsernamePanel.setOpaque(false);
		jSQLDumpUsernamePanel.setLayout(new java.awt.BorderLayout(0, 4));

		sqlDumpUsernameLabel.setText("Login ID");
		jSQLDumpUsernamePanel.add(sqlDumpUsernameLabel, java.awt.BorderLayout.NORTH);

		jSQLDumpUsernamePanel.add(sqlDumpUsernameField, java.awt.BorderLayout.CENTER);

		jSQLDumpUsernamePasswordPanel.add(jSQLDumpUsernamePanel, java.awt.BorderLayout.NORTH);

		jSQLDumpPasswordPanel.setOpaque(false);
		jSQLDumpPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

		sqlDumpPasswordLabel.setText("Password");
		jSQLDumpPasswordPanel.add(sqlDumpPasswordLabel, java.awt.BorderLayout.NORTH);

		jSQLDumpPasswordPanel.add(sqlDumpPasswordField, java.awt.BorderLayout.CENTER);

		jSQLDumpUsernamePasswordPanel.add(jSQLDumpPasswordPanel, java.awt.BorderLayout.CENTER);

		jSQLDumpPathPanel.setOpaque(false);
		jSQLDumpPathPanel.setLayout(new java.awt.GridBagLayout());

		// Replaced by updateDumpPathLabel with the tool name of the current type; the path item is
		// added beside it later by applyBackupSetType.
		sqlDumpPathLabel.setText("Path to mysqldump (Optional)");
		java.awt.GridBagConstraints jSQLDumpPathPanelLabelGBC = new java.awt.GridBagConstraints();
		jSQLDumpPathPanelLabelGBC.gridx = 0;
		jSQLDumpPathPanelLabelGBC.gridy = 0;
		jSQLDumpPathPanelLabelGBC.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jSQLDumpPathPanelLabelGBC.weightx = 1.0;
		jSQLDumpPathPanel.add(sqlDumpPathLabel, jSQLDumpPathPanelLabelGBC);

		jSQLDumpUsernamePasswordPanel.add(jSQLDumpPathPanel, java.awt.BorderLayout.SOUTH);

		jSQLDumpContentPanel.add(jSQLDumpUsernamePasswordPanel, java.awt.BorderLayout.SOUTH);

		jSQLDumpSharedPanel.add(jSQLDumpContentPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoCenterPanel.add(jSQLDumpSharedPanel, java.awt.BorderLayout.CENTER);

		jTiberoDatabasePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jTiberoDatabasePanel.setOpaque(false);
		jTiberoDatabasePanel.setLayout(new java.awt.BorderLayout());

		tiberoTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		tiberoTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		tiberoTitleLabel.setText("Tibero Database");
		tiberoTitleLabel.setToolTipText("");
		jTiberoDatabasePanel.add(tiberoTitleLabel, java.awt.BorderLayout.NORTH);

		jTiberoContentPanel.setOpaque(false);
		jTiberoContentPanel.setLayout(new java.awt.BorderLayout(0, 9));

		jTiberoHomePathPanel.setOpaque(false);
		jTiberoHomePathPanel.setLayout(new java.awt.BorderLayout(0, 4));

		tiberoHomeLabel.setText("Tibero Home");
		tiberoHomeLabel.setToolTipText("");
		jTiberoHomePathPanel.add(tiberoHomeLabel, java.awt.BorderLayout.NORTH);

		jTiberoHomePathPanel.add(tiberoHomePathItem, java.awt.BorderLayout.CENTER);

		jTiberoContentPanel.add(jTiberoHomePathPanel, java.awt.BorderLayout.NORTH);

		jTiberoLoginPasswordPanel.setOpaque(false);
		jTiberoLoginPasswordPanel.setLayout(new java.awt.BorderLayout(0, 9));

		jTiberoLoginIDPanel.setOpaque(false);
		jTiberoLoginIDPanel.setLayout(new java.awt.BorderLayout(0, 4));

		tiberoLoginIdLabel.setText("Login ID");
		jTiberoLoginIDPanel.add(tiberoLoginIdLabel, java.awt.BorderLayout.NORTH);

		jTiberoLoginIDPanel.add(tiberoLoginIdField, java.awt.BorderLayout.CENTER);

		jTiberoLoginPasswordPanel.add(jTiberoLoginIDPanel, java.awt.BorderLayout.NORTH);

		jTiberoPasswordPanel.setOpaque(false);
		jTiberoPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

		tiberoPasswordLabel.setText("Password");
		jTiberoPasswordPanel.add(tiberoPasswordLabel, java.awt.BorderLayout.NORTH);

		jTiberoPasswordPanel.add(tiberoPasswordField, java.awt.BorderLayout.CENTER);

		jTiberoLoginPasswordPanel.add(jTiberoPasswordPanel, java.awt.BorderLayout.CENTER);

		jTiberoContentPanel.add(jTiberoLoginPasswordPanel, java.awt.BorderLayout.SOUTH);

		jTiberoHostPortSIDPanel.setOpaque(false);
		jTiberoHostPortSIDPanel.setLayout(new java.awt.BorderLayout(0, 9));

		jTiberoHostPortPanel.setOpaque(false);
		jTiberoHostPortPanel.setLayout(new java.awt.GridBagLayout());

		jTiberoHostPortAlignPanel.setOpaque(false);
		jTiberoHostPortAlignPanel.setLayout(new java.awt.BorderLayout());

		jTiberoHostPanel.setOpaque(false);
		jTiberoHostPanel.setLayout(new java.awt.BorderLayout(0, 4));

		tiberoHostLabel.setText("Host");
		jTiberoHostPanel.add(tiberoHostLabel, java.awt.BorderLayout.NORTH);

		tiberoHostField.setPreferredWidth(340);
		jTiberoHostPanel.add(tiberoHostField, java.awt.BorderLayout.CENTER);

		jTiberoHostPortAlignPanel.add(jTiberoHostPanel, java.awt.BorderLayout.CENTER);

		jTiberoPortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jTiberoPortPanel.setOpaque(false);
		jTiberoPortPanel.setLayout(new java.awt.BorderLayout(0, 4));

		tiberoPortLabel.setText("Port");
		jTiberoPortPanel.add(tiberoPortLabel, java.awt.BorderLayout.NORTH);

		tiberoPortField.setPreferredWidth(55);
		jTiberoPortPanel.add(tiberoPortField, java.awt.BorderLayout.CENTER);

		jTiberoHostPortAlignPanel.add(jTiberoPortPanel, java.awt.BorderLayout.EAST);

		java.awt.GridBagConstraints jTiberoHostPortAlignPanelGBC = new java.awt.GridBagConstraints();
		jTiberoHostPortAlignPanelGBC.gridx = 0;
		jTiberoHostPortAlignPanelGBC.gridy = 0;
		jTiberoHostPortAlignPanelGBC.anchor = java.awt.GridBagConstraints.LINE_START;
		jTiberoHostPortAlignPanelGBC.weightx = 1.0;
		jTiberoHostPortPanel.add(jTiberoHostPortAlignPanel, jTiberoHostPortAlignPanelGBC);

		jTiberoHostPortSIDPanel.add(jTiberoHostPortPanel, java.awt.BorderLayout.CENTER);

		jTiberoSIDPanel.setOpaque(false);
		jTiberoSIDPanel.setLayout(new java.awt.GridBagLayout());

		tiberoSidLabel.setText("SID");
		java.awt.GridBagConstraints jTiberoSIDPanelTiberoSIDLabelGBC = new java.awt.GridBagConstraints();
		jTiberoSIDPanelTiberoSIDLabelGBC.anchor = java.awt.GridBagConstraints.WEST;
		jTiberoSIDPanelTiberoSIDLabelGBC.weightx = 1.0;
		jTiberoSIDPanelTiberoSIDLabelGBC.weighty = 1.0;
		jTiberoSIDPanel.add(tiberoSidLabel, jTiberoSIDPanelTiberoSIDLabelGBC);

		tiberoSidCombo.setEditable(true);
		// Fixed at 400 pixels wide through its minimum, preferred and maximum sizes, with free
		// height up to the maximum.
		tiberoSidCombo.setMaximumSize(new java.awt.Dimension(400, 32767));
		tiberoSidCombo.setMinimumSize(new java.awt.Dimension(400, 26));
		tiberoSidCombo.setPreferredSize(new java.awt.Dimension(400, 32));
		tiberoSidCombo.addItemListener(new JBSetGeneralPanelClosure9(this));
		java.awt.GridBagConstraints jTiberoSIDPanelTiberoSIDComboGBC = new java.awt.GridBagConstraints();
		jTiberoSIDPanelTiberoSIDComboGBC.gridx = 0;
		jTiberoSIDPanelTiberoSIDComboGBC.gridy = 2;
		jTiberoSIDPanelTiberoSIDComboGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jTiberoSIDPanelTiberoSIDComboGBC.anchor = java.awt.GridBagConstraints.WEST;
		jTiberoSIDPanelTiberoSIDComboGBC.weightx = 1.0;
		jTiberoSIDPanelTiberoSIDComboGBC.weighty = 1.0;
		jTiberoSIDPanel.add(tiberoSidCombo, jTiberoSIDPanelTiberoSIDComboGBC);

		jTiberoHostPortSIDPanel.add(jTiberoSIDPanel, java.awt.BorderLayout.NORTH);

		jTiberoContentPanel.add(jTiberoHostPortSIDPanel, java.awt.BorderLayout.CENTER);

		jTiberoDatabasePanel.add(jTiberoContentPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoCenterPanel.add(jTiberoDatabasePanel, java.awt.BorderLayout.SOUTH);

		jBackupSetTypeInfoPanel.add(jBackupSetTypeInfoCenterPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoSouthPanel.setOpaque(false);
		jBackupSetTypeInfoSouthPanel.setLayout(new java.awt.BorderLayout());

		jBackupSetTypeInfoSouthNorthPanel.setOpaque(false);
		jBackupSetTypeInfoSouthNorthPanel.setLayout(new java.awt.BorderLayout());
		jBackupSetTypeInfoSouthNorthPanel.add(msSqlPanel, java.awt.BorderLayout.NORTH);

		jIBMLotusPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jIBMLotusPanel.setOpaque(false);
		jIBMLotusPanel.setLayout(new java.awt.BorderLayout());

		ibmLotusTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		ibmLotusTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		ibmLotusTitleLabel.setText("IBM Lotus");
		jIBMLotusPanel.add(ibmLotusTitleLabel, java.awt.BorderLayout.NORTH);

		jLotusPathPanel.setOpaque(false);
		jLotusPathPanel.setLayout(new java.awt.BorderLayout(0, 4));

		notesIniLabel.setText("Path to notes.ini");
		jLotusPathPanel.add(notesIniLabel, java.awt.BorderLayout.NORTH);

		jLotusPathPanel.add(notesIniPathItem, java.awt.BorderLayout.CENTER);

		jIBMLotusPanel.add(jLotusPathPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoSouthNorthPanel.add(jIBMLotusPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoSouthPanel.add(jBackupSetTypeInfoSouthNorthPanel, java.awt.BorderLayout.NORTH);

		jBackupSetTypeInfoSouthCenterPanel.setOpaque(false);
		jBackupSetTypeInfoSouthCenterPanel.setLayout(new java.awt.BorderLayout());

		jMicrosoftExchangeServerPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMicrosoftExchangeServerPanel.setOpaque(false);
		jMicrosoftExchangeServerPanel.setLayout(new java.awt.BorderLayout());

		msExchangeTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		msExchangeTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		msExchangeTitleLabel.setText("Microsoft Exchange Server");
		jMicrosoftExchangeServerPanel.add(msExchangeTitleLabel, java.awt.BorderLayout.NORTH);

		jMsExSrvVersionComboBoxPanel.setOpaque(false);
		java.awt.GridBagLayout jMsExSrvVersionComboBoxPanelLayout = new java.awt.GridBagLayout();
		jMsExSrvVersionComboBoxPanelLayout.columnWidths = new int[] { 0 };
		jMsExSrvVersionComboBoxPanelLayout.rowHeights = new int[] { 0, 4, 0 };
		jMsExSrvVersionComboBoxPanel.setLayout(jMsExSrvVersionComboBoxPanelLayout);

		msExSrvVersionLabel.setText("Version");
		java.awt.GridBagConstraints jMsExSrvVersionComboBoxLabelGBC = new java.awt.GridBagConstraints();
		jMsExSrvVersionComboBoxLabelGBC.gridx = 0;
		jMsExSrvVersionComboBoxLabelGBC.gridy = 0;
		jMsExSrvVersionComboBoxLabelGBC.fill = java.awt.GridBagConstraints.BOTH;
		jMsExSrvVersionComboBoxLabelGBC.anchor = java.awt.GridBagConstraints.LINE_START;
		jMsExSrvVersionComboBoxLabelGBC.weightx = 1.0;
		jMsExSrvVersionComboBoxLabelGBC.weighty = 1.0;
		jMsExSrvVersionComboBoxPanel.add(msExSrvVersionLabel, jMsExSrvVersionComboBoxLabelGBC);

		// Disabled from the start; setControlsEnabled enables it only for new sets.
		msExSrvVersionCombo.setEnabled(false);
		java.awt.GridBagConstraints jMsExSrvVersionComboBoxComboBoxGBC = new java.awt.GridBagConstraints();
		jMsExSrvVersionComboBoxComboBoxGBC.gridx = 0;
		jMsExSrvVersionComboBoxComboBoxGBC.gridy = 2;
		jMsExSrvVersionComboBoxComboBoxGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jMsExSrvVersionComboBoxComboBoxGBC.anchor = java.awt.GridBagConstraints.LINE_START;
		jMsExSrvVersionComboBoxComboBoxGBC.weightx = 1.0;
		jMsExSrvVersionComboBoxComboBoxGBC.weighty = 1.0;
		jMsExSrvVersionComboBoxPanel.add(msExSrvVersionCombo, jMsExSrvVersionComboBoxComboBoxGBC);

		jMicrosoftExchangeServerPanel.add(jMsExSrvVersionComboBoxPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoSouthCenterPanel.add(jMicrosoftExchangeServerPanel, java.awt.BorderLayout.NORTH);
		jBackupSetTypeInfoSouthCenterPanel.add(msExchangeMailPanel, java.awt.BorderLayout.CENTER);

		jWindowsSystemBackupPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jWindowsSystemBackupPanel.setOpaque(false);
		jWindowsSystemBackupPanel.setLayout(new java.awt.GridBagLayout());

		windowsBackupTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		windowsBackupTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		windowsBackupTitleLabel.setText("Windows System Backup");
		java.awt.GridBagConstraints jWindowsSystemBackupPanelHeadingGBC = new java.awt.GridBagConstraints();
		jWindowsSystemBackupPanelHeadingGBC.gridx = 0;
		jWindowsSystemBackupPanelHeadingGBC.gridy = 0;
		jWindowsSystemBackupPanelHeadingGBC.anchor = java.awt.GridBagConstraints.WEST;
		jWindowsSystemBackupPanel.add(windowsBackupTitleLabel, jWindowsSystemBackupPanelHeadingGBC);

		windowsBackupLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 4, 0));
		windowsBackupLabel.setText("Specify the location where you want to store the system backup");
		java.awt.GridBagConstraints jWindowsSystemBackupPanelLabelGBC = new java.awt.GridBagConstraints();
		jWindowsSystemBackupPanelLabelGBC.gridx = 0;
		jWindowsSystemBackupPanelLabelGBC.gridy = 1;
		jWindowsSystemBackupPanelLabelGBC.anchor = java.awt.GridBagConstraints.WEST;
		jWindowsSystemBackupPanelLabelGBC.weightx = 1.0;
		jWindowsSystemBackupPanelLabelGBC.weighty = 1.0;
		jWindowsSystemBackupPanel.add(windowsBackupLabel, jWindowsSystemBackupPanelLabelGBC);

		java.awt.GridBagConstraints jWindowsSystemBackupPanelBackupLocationGBC = new java.awt.GridBagConstraints();
		jWindowsSystemBackupPanelBackupLocationGBC.gridx = 0;
		jWindowsSystemBackupPanelBackupLocationGBC.gridy = 2;
		jWindowsSystemBackupPanelBackupLocationGBC.anchor = java.awt.GridBagConstraints.WEST;
		jWindowsSystemBackupPanelBackupLocationGBC.weightx = 1.0;
		jWindowsSystemBackupPanelBackupLocationGBC.weighty = 1.0;
		jWindowsSystemBackupPanel.add(windowsBackupTargetCombo, jWindowsSystemBackupPanelBackupLocationGBC);

		jBackupSetTypeInfoSouthCenterPanel.add(jWindowsSystemBackupPanel, java.awt.BorderLayout.PAGE_END);

		jBackupSetTypeInfoSouthPanel.add(jBackupSetTypeInfoSouthCenterPanel, java.awt.BorderLayout.CENTER);

		jBackupSetTypeInfoSouthSouthPanel.setOpaque(false);
		jBackupSetTypeInfoSouthSouthPanel.setLayout(new java.awt.BorderLayout());

		jMicrosoftHyperVPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMicrosoftHyperVPanel.setOpaque(false);
		jMicrosoftHyperVPanel.setLayout(new java.awt.BorderLayout());

		hyperVTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		hyperVTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		hyperVTitleLabel.setText("Microsoft Hyper-V");
		jMicrosoftHyperVPanel.add(hyperVTitleLabel, java.awt.BorderLayout.NORTH);

		jMsVMVersionComboBoxPanel.setOpaque(false);
		java.awt.GridBagLayout jMsVMVersionComboBoxPanelLayout = new java.awt.GridBagLayout();
		jMsVMVersionComboBoxPanelLayout.columnWidths = new int[] { 0 };
		jMsVMVersionComboBoxPanelLayout.rowHeights = new int[] { 0, 4, 0 };
		jMsVMVersionComboBoxPanel.setLayout(jMsVMVersionComboBoxPanelLayout);

		msVMVersionLabel.setText("Version");
		java.awt.GridBagConstraints jMsVMVersionComboBoxLabelGBC = new java.awt.GridBagConstraints();
		jMsVMVersionComboBoxLabelGBC.gridx = 0;
		jMsVMVersionComboBoxLabelGBC.gridy = 0;
		jMsVMVersionComboBoxLabelGBC.fill = java.awt.GridBagConstraints.BOTH;
		jMsVMVersionComboBoxLabelGBC.anchor = java.awt.GridBagConstraints.LINE_START;
		jMsVMVersionComboBoxLabelGBC.weightx = 1.0;
		jMsVMVersionComboBoxLabelGBC.weighty = 1.0;
		jMsVMVersionComboBoxPanel.add(msVMVersionLabel, jMsVMVersionComboBoxLabelGBC);

		// Starts disabled like the Exchange version combo, for the same new-set rule.
		msVMVersionCombo.setEnabled(false);
		java.awt.GridBagConstraints jMsVMVersionComboBoxComboBoxGBC = new java.awt.GridBagConstraints();
		jMsVMVersionComboBoxComboBoxGBC.gridx = 0;
		jMsVMVersionComboBoxComboBoxGBC.gridy = 2;
		jMsVMVersionComboBoxComboBoxGBC.fill = java.awt.GridBagConstraints.VERTICAL;
		jMsVMVersionComboBoxComboBoxGBC.anchor = java.awt.GridBagConstraints.LINE_START;
		jMsVMVersionComboBoxComboBoxGBC.weightx = 1.0;
		jMsVMVersionComboBoxComboBoxGBC.weighty = 1.0;
		jMsVMVersionComboBoxPanel.add(msVMVersionCombo, jMsVMVersionComboBoxComboBoxGBC);

		jMicrosoftHyperVPanel.add(jMsVMVersionComboBoxPanel, java.awt.BorderLayout.CENTER);

		// Bottom group: Hyper-V on top, VMware in the middle and ShadowProtect below.
		jBackupSetTypeInfoSouthSouthPanel.add(jMicrosoftHyperVPanel, java.awt.BorderLayout.NORTH);
		jBackupSetTypeInfoSouthSouthPanel.add(vmwarePanel, java.awt.BorderLayout.CENTER);
		jBackupSetTypeInfoSouthSouthPanel.add(shadowProtectPanel, java.awt.BorderLayout.SOUTH);

		jBackupSetTypeInfoSouthPanel.add(jBackupSetTypeInfoSouthSouthPanel, java.awt.BorderLayout.SOUTH);

		jBackupSetTypeInfoPanel.add(jBackupSetTypeInfoSouthPanel, java.awt.BorderLayout.SOUTH);

		jBackupSetTypePanel.add(jBackupSetTypeInfoPanel, java.awt.BorderLayout.CENTER);

		jGeneralPanel.add(jBackupSetTypePanel, java.awt.BorderLayout.CENTER);

		// Windows authentication sits after all type sections; reloadSettings decides whether it
		// is visible.
		winAuthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jGeneralPanel.add(winAuthPanel, java.awt.BorderLayout.PAGE_END);

		scrollablePanel.add(jGeneralPanel, java.awt.BorderLayout.NORTH);

		// The whole form scrolls vertically inside the scroll pane, which fills this panel.
		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}

}
