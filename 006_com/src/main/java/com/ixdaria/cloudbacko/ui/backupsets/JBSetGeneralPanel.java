/*
 * Swing panel for the General tab of a backup set. It shows the set's name, owner and type, and
 * below them one group of type-specific fields: the Lotus notes.ini path, the Exchange or Hyper-V
 * version, the MySQL or Oracle connection, or the Windows system backup location, plus the
 * embedded MSSQL, VMware and ShadowProtect panels. loadSettings fills the name and rebuilds the
 * type combo, then forces a selection event so that onBackupSetTypeChanged shows the matching
 * group and copies the stored application settings into it. validateInput works in the other
 * direction: it checks the visible group, builds changed settings on a copy, runs the type's
 * validator, and only then writes the settings to currentBackupSet, applying server policy to new
 * sets. Hidden groups are skipped, so group visibility is the shared state that ties loading,
 * validation and access control together.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.BackupSetDefaults;
import com.ixdaria.cloudbacko.BackupSetValidator;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.PolicySettingsUtil;
import com.ixdaria.cloudbacko.SystemBackupApplicationManager;
import com.ixdaria.cloudbacko.ValidationMode;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AppMessages;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.SettingsFrame;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMySQLDumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JNotesIniPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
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
import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Implements HelpProvider by mapping the current backup set's type to a help page; listeners
 * registered through addListener are notified via the controller each time a type is selected in
 * the combo.
 */
public class JBSetGeneralPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Handed to the Windows authentication panel while jbInit runs and to the backup set validator
	 * in validateInput.
	 */
	private SettingsFrame settingsFrame = null;

	/**
	 * Holds the listeners added through addListener; onBackupSetTypeChanged calls
	 * fireBackupSetChanged on it after each handled type selection.
	 */
	private AppletController controller = new AppletController();
	/**
	 * Supplies the list of existing backup sets that isNameDuplicate checks a new or renamed set
	 * against.
	 */
	private BackupSetHandler backupSetHandler = null;
	
	/**
	 * Every backup set module this build offers, shared by all instances; loadSettings looks up
	 * the type of an existing set here and throws if that type is not listed.
	 */
	private static ComboItem[] availableModules = ProjectInfo.getAvailableBSetModules();
	
	/**
	 * Non-null only when the project reports isOBC(); in that case getAvailableTypes drops every
	 * module whose backup set type the privilege settings disable.
	 */
	private static BackupSetTypeSettings privilegeTypeSettings = AppContext.getProjectInfo().isOBC()?PrivilegeChecker.getBackupSetTypeSettings():null;
	
	/**
	 * Cache for getAvailableTypes; once filled it is returned unchanged to every panel instance
	 * for as long as the class stays loaded.
	 */
	private static ComboItem[] filteredModules = null;
	
	/**
	 * Hyper-V version choices offered to a new backup set, fixed once by the static initializer
	 * below.
	 */
	private static final ComboItem[] hyperVModules;
	
	/**
	 * Narrows the known Hyper-V server versions to those that match the host's Hyper-V edition. If
	 * anything in the block throws, all known versions are used instead.
	 */
	static
	{
		ComboItem[] modules1 = null;
		
		try
		{
			String name = null;
			// The flags are tested in order and the first true one picks the name, so a host
			// flagged for two editions uses the earlier one.
			if (AppConfig.isHyperVServer)
			{
				name = "Microsoft Hyper-V Server";
			}
			else if (AppConfig.isHyperVServerR2)
			{
				name = "Microsoft Hyper-V Server R2";
			}
			else if (AppConfig.isHyperVServer2012)
			{
				name = "Microsoft Hyper-V Server 2012";				
			}
			else if (AppConfig.isHyperVServer2012R2)
			{
				name = "Microsoft Hyper-V Server 2012 R2";
			}
			else
			{
				// An unsupported host lands in the catch below, which leaves modules1 null and so
				// falls back to the full version list.
				throw new MSVMExpt(ObcRes.messages.getMessage("BS_HYPERV_OS_NOT_SUPPORTED"));
			}
			
			List<ComboItem> list = new ArrayList<ComboItem>();
			for (ComboItem version : MSVMManager.knownServerVersions)
			{
				// Both the plain and the clustered entry of the detected edition are kept; with
				// isHyperVServerR2 set, the ids "Microsoft Hyper-V Server R2" and "Microsoft
				// Hyper-V Server R2 (Failover Cluster)" both match.
				if (version.getId().equals(name) || version.getId().equals(name + " (Failover Cluster)"))
				{
					list.add(version);
				}
			}
			
			// No matching entry also leaves modules1 null, so the fallback below covers an edition
			// with no entry in knownServerVersions as well as a thrown exception.
			if (list.size() > 0)
			{
				modules1 = (ComboItem[])list.toArray(new ComboItem[list.size()]);
			}
		}
		catch (Throwable t)
		{
			// Fall back to all known versions
		}
		
		hyperVModules = (modules1 != null ? modules1: MSVMManager.knownServerVersions);
	}
	
	/**
	 * Returns the backup set types a new set may use: each available module whose type is enabled
	 * by the privilege settings, in the order of availableModules. Without privilege settings,
	 * every module passes.
	 */
	private ComboItem[] getAvailableTypes()
	{
		if (filteredModules != null) return filteredModules;
		
		List<ComboItem> list = new ArrayList<ComboItem>();
		
		for (ComboItem module : availableModules)
		{
			// The module's id is converted to an IConstant$Module so the privilege settings can be
			// asked whether that backup set type is enabled.
			boolean disabled = (privilegeTypeSettings != null ? !privilegeTypeSettings.isBackupSetTypeEnabled(IConstant$Module.getModule(module.getId())) : false);
			
			if (!disabled)
			{
				list.add(module);
			}
		}
		
		// Caching the array also keeps its identity stable, and loadSettings depends on that
		// identity: repeated loads of new sets see the same array and skip rebuilding the combo
		// model.
		return (filteredModules = (ComboItem[])list.toArray(new ComboItem[list.size()]));
	}

	/**
	 * The type array last put into backupSetTypeCombo; loadSettings compares it by reference to
	 * decide whether the combo model has to be rebuilt.
	 */
	private ComboItem[] currentTypes = null;
	
	/**
	 * Gate checked by onBackupSetTypeChanged; when false, selection events on the type combo are
	 * ignored. It starts as true.
	 */
	private boolean typeListenerEnabled = true;

	/**
	 * The handler and frame are stored before jbInit runs because jbInit passes settingsFrame to
	 * the Windows authentication panel's constructor.
	 */
	public JBSetGeneralPanel(SettingsFrame settingsFrame, BackupSetHandler backupSetHandler)
	{
		this.backupSetHandler = backupSetHandler;
		this.settingsFrame = settingsFrame;
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Maps the trimmed backup set type to a page name; for example " MySQL " becomes
	 * "BS_General_MySQL.html". It returns null when there is no current set, when the type is null
	 * or blank, or when the type has no page listed here.
	 */
	public final String getHelpFile()
	{
		String mode = null;
		if (currentBackupSet != null)
		{
			mode = currentBackupSet.getType();
		}
		
		if (mode == null || "".equals(mode.trim()))
		{
			return null;
		}
		
		mode = mode.trim();
		
		if ("FILE".equals(mode))
		{
			return "BS_General_File.html";
		}
		else if ("Lotus Domino".equals(mode))
		{
			return "BS_General_IBMDomino.html";
		}
		else if ("Lotus Notes".equals(mode))
		{
			return "BS_General_IBMNotes.html";
		}
		else if ("Microsoft Exchange Server".equals(mode))
		{
			return "BS_General_MSExchange.html";
		}
		else if ("Microsoft Exchange Mail".equals(mode) || "Microsoft Exchange Mail (MAPI)".equals(mode))
		{
			return "BS_General_MSExchangeMail.html";
		}
		else if ("Microsoft SQL Server".equals(mode))
		{
			return "BS_General_MSSQL.html";
		}
		else if ("MySQL".equals(mode))
		{
			return "BS_General_MySQL.html";
		}
		else if ("Microsoft Windows Virtualization".equals(mode))
		{
			return "BS_General_MSHyper-V.html";
		}
		else if ("Microsoft Windows System Backup".equals(mode))
		{
			return "BS_General_MSWinSystem.html";
		}
		else if ("Oracle Database Server".equals(mode))
		{
			return "BS_General_Oracle.html";
		}
		else if ("System State".equals(mode))
		{
			return "BS_General_MSWinSystemState.html";
		}
		else if ("ShadowProtect Bare Metal".equals(mode))
		{
			return "BS_General_ShadowProtect.html";
		}
		else if ("VMware Virtualization".equals(mode))
		{
			return "BS_General_VMware.html";
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the current set's application settings as Lotus Domino settings. When they are null
	 * or of another class, fresh settings are installed first, so earlier settings of another type
	 * are dropped. currentBackupSet must not be null. The other typed getters below follow the
	 * same replace-if-different rule.
	 */
	private LotusDominoSettings getLotusDominoSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (!(settings instanceof LotusDominoSettings))
		{
			settings = new LotusDominoSettings();
			currentBackupSet.setApplicationSettings((LotusDominoSettings)settings);
		}
		return ((LotusDominoSettings)settings);
	}

	private LotusNotesSettings getLotusNotesSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (!(settings instanceof LotusNotesSettings))
		{
			settings = new LotusNotesSettings();
			currentBackupSet.setApplicationSettings((LotusNotesSettings)settings);
		}
		return ((LotusNotesSettings)settings);
	}

	private MSExchangeSettings getMSExchangeSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (!(settings instanceof MSExchangeSettings))
		{
			settings = new MSExchangeSettings();
			currentBackupSet.setApplicationSettings((MSExchangeSettings)settings);
		}
		return ((MSExchangeSettings)settings);
	}

	private MSExMailboxSettings getMSExMailboxSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (!(settings instanceof MSExMailboxSettings))
		{
			settings = new MSExMailboxSettings();
			currentBackupSet.setApplicationSettings((MSExMailboxSettings)settings);
		}
		return ((MSExMailboxSettings)settings);
	}

	/**
	 * After the first call the installed object is returned as is, so validateInput's oldSettings
	 * and the object it clones are the same instance.
	 */
	private MSHypervSettings getMSHypervSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (!(settings instanceof MSHypervSettings))
		{
			settings = new MSHypervSettings();
			currentBackupSet.setApplicationSettings((MSHypervSettings)settings);
		}
		return ((MSHypervSettings)settings);
	}

	private MySQLSettings getMySQLSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (!(settings instanceof MySQLSettings))
		{
			settings = new MySQLSettings();
			currentBackupSet.setApplicationSettings((MySQLSettings)settings);
		}
		return ((MySQLSettings)settings);
	}

	private OracleSettings getOracleSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (!(settings instanceof OracleSettings))
		{
			settings = new OracleSettings();
			currentBackupSet.setApplicationSettings((OracleSettings)settings);
		}
		return ((OracleSettings)settings);
	}
	
	/**
	 * Builds the string stored as the version of new FILE and Windows system sets; for example,
	 * osName "Windows" and osVersion "10.0" give "Windows version 10.0".
	 */
	private static String versionString()
	{
		return AppConfig.osName + " version " + AppConfig.osVersion;
	}

	/**
	 * Same replace-if-different rule as the other typed getters. For a new set the version is also
	 * rewritten from the running OS on every call, so it follows the machine that creates the set.
	 */
	private MSWindowsSystemSettings getWindowsSystemSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (settings == null || !(settings instanceof MSWindowsSystemSettings))
		{
			settings = new MSWindowsSystemSettings();
			currentBackupSet.setApplicationSettings((MSWindowsSystemSettings)settings);
		}
		
		MSWindowsSystemSettings windows = ((MSWindowsSystemSettings)settings);
		if (currentBackupSet instanceof NewBackupSet)
		{
			windows.setVersion(versionString());
		}
		
		return windows;
	}
	
	/**
	 * Counterpart for the System State type. validateInput and onBackupSetTypeChanged pass results
	 * of both Windows getters to code that expects MSWindowsSystemStateSettings.
	 */
	private MSWindowsSystemStateSettings getWindowsSystemStateSettings()
	{
		Object settings = currentBackupSet.getApplicationSettings();
		if (settings == null || !(settings instanceof MSWindowsSystemStateSettings))
		{
			settings = new MSWindowsSystemStateSettings();
			currentBackupSet.setApplicationSettings((MSWindowsSystemStateSettings)settings);
		}
		
		MSWindowsSystemStateSettings windows = ((MSWindowsSystemStateSettings)settings);
		if (currentBackupSet instanceof NewBackupSet)
		{
			windows.setVersion(versionString());
		}
		
		return windows;
	}

	/**
	 * Returns the trimmed notes.ini path; a null or blank path raises an Exception with the
	 * localized PATH_CANNOT_BE_LEFT_BLANK message.
	 */
	private String getNotesIniPathText()
		throws Exception
	{
		String str = notesIniPathItem.getPath();
		if (str != null)
		str = str.trim();
		if (str == null || "".equals(str))
		throw new Exception(AppMessages.messages.getMessage("PATH_CANNOT_BE_LEFT_BLANK"));
		return str;
	}

	/**
	 * Checks the Oracle port field and returns the trimmed text rather than the parsed number. For
	 * example, " 1521 " gives "1521", "abc" fails with INVALID_PORT, and "70000" or "-1" parse but
	 * fail with PORT_OUT_OF_RANGE.
	 */
	private String getOraclePort()
		throws Exception
	{
		String str = oraclePortField.getFieldText();
		if (str != null)
		str = str.trim();
		if (str == null || "".equals(str))
		throw new Exception(AppMessages.messages.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		int i;
		try
		{                      
			i = Integer.parseInt(str);
		}
		catch (Exception _ex)
		{
			throw new Exception(AppMessages.messages.getMessage("INVALID_PORT"));
		}
		// Accepted range is 0 to 65535 inclusive, the span of a TCP port number.
		if (i < 0 || i > 65535)
		throw new Exception(AppMessages.messages.getMessage("PORT_OUT_OF_RANGE"));
		return str;
	}

	/**
	 * Same rules and messages as getOraclePort, applied to the MySQL port field.
	 */
	private String getMySQLPort()
		throws Exception
	{
		String str = mysqlPortField.getFieldText();
		if (str != null)
		str = str.trim();
		if (str == null || "".equals(str))
		throw new Exception(AppMessages.messages.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		int i;
		try
		{
			i = Integer.parseInt(str);
		}
		catch (Exception _ex)
		{
			throw new Exception(AppMessages.messages.getMessage("INVALID_PORT"));
		}
		if (i < 0 || i > 65535)
		throw new Exception(AppMessages.messages.getMessage("PORT_OUT_OF_RANGE"));
		return str;
	}

	/**
	 * Checks the name and the visible type group and commits changed application settings to
	 * currentBackupSet. It returns false only when there is no current set. Otherwise it returns
	 * true or throws: every failure, checked ones included, leaves through sneakyThrow carrying
	 * its localized message.
	 */
	public final boolean validateInput()
	{
		if (currentBackupSet == null) return false;

		try
		{
			String str = nameField.getFieldText();
			// Blankness is tested on the trimmed text, but the length check and the stored name
			// use the text as typed.
			if ("".equals(str.trim()))
				throw new Exception(AppMessages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));

			// A name of 65 characters fails here with the limit passed into the message, while
			// exactly 64 passes.
			int maxLength = 64;
			if (str.length() > maxLength)
			{
				throw new Exception(AppMessages.messages.getMessage("BACKUP_SET_NAME_TOO_LONG_MSG", new Integer(maxLength)));
			}
			
			// isNameDuplicate reads the name from the backup set, so the new name has to be stored
			// before the check.
			currentBackupSet.setName(str);
			if (isNameDuplicate(currentBackupSet))
				throw new Exception(AppMessages.messages.getMessage("BSET_NAME_INUSE"));
			
			// Authentication input is checked before any type-specific field, so its errors come
			// first.
			if (windowsAuthPanel.isVisible())
			{
				windowsAuthPanel.validateInput();
			}
			
			Object newSettings = null;
			Object oldSettings = null;
			
			String type = currentBackupSet.getType();
			
			// Exactly one of these groups is meant to be visible for a type, and only the first
			// visible one in this order is read. With no group visible, newSettings stays null and
			// no settings are written.
			if (jIBMLotusPanel.isVisible())
			{
				if ("Lotus Domino".equals(type))
				{ // Lotus Domino
					// The getter installs settings of the right class if needed, so both calls
					// return the same object; editing a clone keeps the original intact for the
					// equals comparison at the end.
					oldSettings = getLotusDominoSettings();
					
					newSettings = getLotusDominoSettings().clone();
					((LotusDominoSettings) newSettings).setNotesIniPath(getNotesIniPathText());
				}
				else
				{ // Lotus Notes
					oldSettings = getLotusNotesSettings();
					
					newSettings = getLotusNotesSettings().clone();
					((LotusNotesSettings) newSettings).setNotesIniPath(getNotesIniPathText());
				}
			}
			else if (jMicrosoftExchangeServerPanel.isVisible())
			{
				if ("Microsoft Exchange Server".equals(type))
				{ // MS Exchange server
					oldSettings = getMSExchangeSettings();
					
					newSettings = getMSExchangeSettings().clone();
					((MSExchangeSettings) newSettings).setVersion(getSelectedExchangeVersion());
				}
				else
				{ //MAPI mailbox
					oldSettings = getMSExMailboxSettings();
					
					newSettings = getMSExMailboxSettings().clone();
					((MSExMailboxSettings) newSettings).setVersion(getSelectedExchangeVersion());
				}
			}
			else if (mssqlPanel.isVisible())
			{ // Microsoft SQL Server
				// For MSSQL the embedded panel supplies both the current settings and the settings
				// built from its own fields.
				oldSettings = mssqlPanel.getMSSQLSettings();
				newSettings = mssqlPanel.getSettings();
			}
			else if (jMicrosoftHyperVPanel.isVisible())
			{
				oldSettings = getMSHypervSettings();
				
				newSettings = getMSHypervSettings().clone();
				String s = "";
				// An empty string becomes the version when the combo has no ComboItem selected.
				Object item = hyperVVersionCombo.getSelectedItem();
				if (item instanceof ComboItem)
				{
					s = ((ComboItem)item).getId();
				}
				((MSHypervSettings) newSettings).setVersion(s);
			}
			else if (jMySQLPanel.isVisible())
			{
				oldSettings = getMySQLSettings();
				
				// The login and password are copied as typed, with no trimming and no blank check;
				// host, port and mysqldump path are required.
				MySQLSettings mysql = getMySQLSettings().clone();
				mysql.setUsername(mysqlLoginField.getFieldText());
				mysql.setPassword(mysqlPasswordField.getPassword());
				
				String host = mysqlHostField.getFieldText();
				if (host != null)
				{
					host = host.trim();
				}
				
				if (host == null || "".equals(host))
				{
					throw new Exception(AppMessages.messages.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
				}
				mysql.setHost(host);
				
				String port = getMySQLPort();
				mysql.setPort(port);
				
				String path = mysqlDumpPathItem.getPath();
				
				if (path != null)
				{
					path = path.trim();
				}
				if (path == null || "".equals(path))
				{
					throw new Exception(AppMessages.messages.getMessage("PATH_CANNOT_BE_LEFT_BLANK"));
				}
				else
				{
					mysql.setMysqldumpPath(path);
				}
				
				newSettings = mysql;
			}
			else if (jOracleDatabasePanel.isVisible())
			{
				oldSettings = getOracleSettings();

				OracleSettings oracle = getOracleSettings().clone();
				String login = oracleLoginField.getFieldText();
				if (login != null)
				{
					login = login.trim();
				}
				
				if (login == null || "".equals(login))
				{
					throw new Exception(AppMessages.messages.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
				}
				oracle.setLoginID(login);
				
				// The Oracle password is stored as entered and may be empty; login ID, host, port
				// and SID are trimmed and required.
				oracle.setPassword(oraclePasswordField.getPassword());
				
				String host = oracleHostField.getFieldText();
				if (host != null)
				{
					host = host.trim();
				}
				
				if (host == null || "".equals(host))
				{
					throw new Exception(AppMessages.messages.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
				}
				oracle.setHost(host);

				String port = getOraclePort();
				oracle.setPort(port);

				String sid = oracleSidField.getFieldText();
				if (sid != null)
				{
					sid = sid.trim();
				}
				
				if (sid == null || "".equals(sid))
				{
					throw new Exception(AppMessages.messages.getMessage("ORACLE_SID_CANNOT_BE_LEFT_BLANK"));
				}
				oracle.setSID(sid);
				
				newSettings = oracle;
			}
			else if (shadowProtectPanel.isVisible())
			{
				oldSettings = shadowProtectPanel.getShadowProtectSettings();
				
				newSettings = shadowProtectPanel.buildSettings();
			}
			else if (vmwarePanel.isVisible())
			{
				oldSettings = vmwarePanel.getVMwareSettings();
				
				newSettings = vmwarePanel.buildSettings();
			}
			else if (jWindowsSystemBackupPanel.isVisible())
			{
				// The type decides which settings class is used: System Backup uses
				// MSWindowsSystemSettings, every other type reaching this group uses
				// MSWindowsSystemStateSettings.
				oldSettings = "Microsoft Windows System Backup".equals(type) ? getWindowsSystemSettings() : getWindowsSystemStateSettings();
				
				MSWindowsSystemStateSettings windows = "Microsoft Windows System Backup".equals(type) ? getWindowsSystemSettings().clone() : getWindowsSystemStateSettings().clone();
				
				String target = "";
				// When the system backup application is unsupported, the location combo is not
				// read and the target is stored as an empty string.
				if (SystemBackupApplicationManager.isSupported())
				{
					Object selectedObj = windowsBackupLocationCombo.getSelectedItem();
					
					if (selectedObj instanceof ComboItem)
					{
						String value = ((ComboItem)selectedObj).getDescription();
						
						Object comp = windowsBackupLocationCombo.getEditor().getEditorComponent();
						String input = ((JTextField) comp).getText();
						input = input.trim();
						
						// If the editor text still equals the selected item's description, the
						// item's id (the canonical path) is used; edited text is normalized
						// instead, so typing "E:" over a listed entry yields "E:\".
						if (value.equals(input))
						{
							target = ((ComboItem)selectedObj).getId();
						}
						else
						{
							target = normalizeLocation(input);
						}
					}
					else if (selectedObj == null || selectedObj instanceof String)
					{
						Object comp = windowsBackupLocationCombo.getEditor().getEditorComponent();
						String input = ((JTextField) comp).getText();
						target = normalizeLocation(input);
					}
					else
					{
						// Reached only for a selected item of an unexpected class. When nothing
						// is selected, the editor text is read in the branch above.
						throw new Exception("Unknown backup location item: " + selectedObj.getClass());
					}
				}
				windows.setBackupTarget(target);
				
				newSettings = windows;
			}
			
			// Settings equal to the old ones are neither validated nor written, so an unchanged
			// panel commits nothing except the name.
			if ((newSettings != null) && !newSettings.equals(oldSettings))
			{
				// Validation runs on a clone of the whole set that carries the new settings, so a
				// validator that throws leaves currentBackupSet with its previous settings.
				BackupSet backupSet = currentBackupSet.clone();
				backupSet.setApplicationSettings((AbstractApplicationSettings)newSettings);
				
				// New sets are validated in NEW mode and existing sets in EXISTING mode.
				ValidationMode vMode = ValidationMode.EXISTING;
				boolean isNew = (currentBackupSet instanceof NewBackupSet);
				if (isNew)
				{
					vMode = ValidationMode.NEW;
				}
				
				// Validate
				BackupSetValidator validator = BackupSetValidator.forBackupSet(backupSet);
				
				// A type with no validator skips validation and commits the settings directly.
				if (validator != null)
				{
					validator.validate(settingsFrame, BACKUP_SETS_SECTION_COLOR, vMode, backupSet);
				}
				
				currentBackupSet.setApplicationSettings((AbstractApplicationSettings)newSettings);
				
				if (isNew)
				{
					// Policy defaults are applied only when a new set's settings change, after the
					// commit, so the policy lookup sees the new application version.
					applyBackupSetPolicy(currentBackupSet);
				}
			}
		}
		catch (Throwable t)
		{
			// Rethrows the original throwable without wrapping it, so callers get the same
			// exception type and localized message produced above.
			throw sneakyThrow(t);
		}
		return true;
	}

	/**
	 * Copies the policy for this type and version onto a backup set: selected and deselected
	 * source keys, the schedule, CDP settings, then BackupSetDefaults. It does nothing for a null
	 * set, outside OBC, or when no policy list exists.
	 */
	private static void applyBackupSetPolicy(BackupSet backupSet)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		
		if (backupSet != null && projectInfo.isOBC() )
		{
			PolicyList policyList = projectInfo.getPolicyList();
			if (policyList != null)
			{
				String backupSetType = backupSet.getType();
				String backupSetVersion = backupSet.getApplicationVersion();
				
				AdvancedSettings advancedSourceSettings = PolicySettingsUtil.getAdvancedSettings(policyList, backupSetType, backupSetVersion);
				// A missing policy entry is replaced by an empty AdvancedSettings, so the set's
				// source key lists are overwritten from that empty object rather than left as they
				// were.
				if (advancedSourceSettings == null)
				{
					advancedSourceSettings = new AdvancedSettings();
				}
				
				backupSet.setSelectedSourceKeyList(advancedSourceSettings.getSelectedSourceKeyList());
				backupSet.setDeselectedSourceKeyList(advancedSourceSettings.getDeselectedSourceKeyList());
				
				ScheduleSettings scheduleSettings = PolicySettingsUtil.getScheduleSettings(policyList, backupSetType, backupSetVersion);
				if (scheduleSettings == null)
				{
					scheduleSettings = new ScheduleSettings();
				}
				
				// The run-here flag is set for any computer name other than the empty string, null
				// included.
				backupSet.setRunScheduleOnThisComputer(!"".equals(scheduleSettings.getComputerName()));
				
				backupSet.setScheduleSettings(scheduleSettings);
				
				AbstractCDPSettings cdpSettings = PolicySettingsUtil.getCdpSettings(policyList, backupSetType, backupSetVersion);
				if (cdpSettings == null)
				{
					// Without a CDP policy, FILE sets get file CDP settings and every other type
					// gets database CDP settings.
					if ("FILE".equals(backupSetType))
					{
						cdpSettings = new FileCDPSettings();
					}
					else
					{
						cdpSettings = new DatabaseCDPSettings();
					}
				}
				
				backupSet.setRunCdpOnThisComputer(!"".equals(cdpSettings.getComputerName()));
				
				backupSet.setCdpSettings(cdpSettings);
				
				// Defaults are applied last, after all the policy values have been copied.
				BackupSetDefaults.applyDefaults(backupSet);
			}
		}
		
	}
	
	/**
	 * Lets the base class take the set first, then refreshes the authentication panel and the
	 * owner label from currentBackupSet.
	 */
	protected final void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);

		// The authentication panel receives only existing sets; loadSettings hides it for new
		// ones.
		if (windowsAuthPanel.isVisible() && currentBackupSet != null && !(currentBackupSet instanceof NewBackupSet))
		{
			windowsAuthPanel.setBackupSet(currentBackupSet);
		}
		
		if (currentBackupSet != null && jOwnerTextPanel.isVisible())
		{
			ownerValueLabel.setText(currentBackupSet.getEffectiveOwner());
		}
	}

	/**
	 * Prepares the panel for currentBackupSet. It toggles the parts that differ between create and
	 * edit mode, rebuilds the type combo when its list changed, and reselects a type so
	 * onBackupSetTypeChanged loads the type-specific fields. It throws a RuntimeException when an
	 * existing set's type is unknown or no type is available.
	 */
	protected final void loadSettings()
	{
		if (currentBackupSet == null)
			return;
		
		boolean isNew = currentBackupSet instanceof NewBackupSet;
		
		jBackupSetTypeComboBoxPanel.setVisible(isNew);
		// Windows authentication is offered only for existing sets on Windows, and only when the
		// build flag does not hide it.
		windowsAuthPanel.setVisible(!isNew && !BuildFlags.hideWindowsAuthentication && AppConfig.isWindows);
		
		// Section titles are shown only when editing; in create mode layoutComponents supplies a
		// single page title instead.
		boolean v = !isNew;
		
		generalTitleLabel.setVisible(v);
		lotusTitleLabel.setVisible(v);
		exchangeTitleLabel.setVisible(v);
		hyperVTitleLabel.setVisible(v);
		mysqlTitleLabel.setVisible(v);
		oracleTitleLabel.setVisible(v);
		windowsBackupTitleLabel.setVisible(v);
		
		nameField.setFieldText(currentBackupSet.getName());
		jOwnerTextPanel.setVisible(!isNew);
		
		ComboItem[] newTypes = null;
		
		// A new set may pick from every permitted type, while an existing set gets a one-item list
		// holding its own type, so its type cannot be changed.
		if (currentBackupSet == null || currentBackupSet instanceof NewBackupSet)
		{
			newTypes = getAvailableTypes();
		}
		else
		{		
			newTypes = new ComboItem[1];
			
			String type = currentBackupSet.getType();
			
			int foundIndex = ComboItem.indexOf(availableModules, type);
			if (foundIndex == -1)
			{
				throw new RuntimeException("[JBSetGeneralPanel.getBackupSetTypeList] Backup set type not defined: " + type);
			}
			newTypes[0] = availableModules[foundIndex];
		}
		
		if (newTypes == null || newTypes.length <= 0) throw new RuntimeException(AppMessages.messages.getMessage("NO_AVAILABLE_BACKUP_SET_TYPE_MSG"));

		// Compared by reference: a new set reuses the cached array and keeps the model, while an
		// existing set gets a fresh array on each call and so a fresh model.
		if (newTypes != currentTypes)
		{
			currentTypes = newTypes;
			
			DefaultComboBoxModel backupSetTypeModel = new DefaultComboBoxModel();
			for (ComboItem module : currentTypes)
			{
				backupSetTypeModel.addElement(new BackupSetItem(module.getDescription(), module.getId()));
			}
			
			backupSetTypeCombo.setModel(backupSetTypeModel);
		}
		
		int selectedIndex = 0;
		if (isNew)
		{
			String type = currentBackupSet.getType();
			selectedIndex = ComboItem.indexOf(currentTypes, type);
		}
		
		// Clearing the selection first means the following selection produces a SELECTED item
		// event even when the index is the same as before, so the type handler always runs. An
		// existing set selects index 0; a new set selects its own type, or 0 if that type is not
		// in the list.
		backupSetTypeCombo.setSelectedIndex(-1);
		backupSetTypeCombo.setSelectedIndex(selectedIndex < 0 ? 0 : selectedIndex);
	}

	protected final String getPrivilegeId()
	{
		return null; 
	}

	protected final Key getKey()
	{
		return null;
	}

	/**
	 * Applies the privilege rules to each group for an existing set; new sets keep every field
	 * editable. It ends by calling setControlsEnabled(true), where the Exchange and Hyper-V
	 * version combos stay disabled for existing sets.
	 */
	protected final void updateAccessState()
	{
		if (currentBackupSet instanceof NewBackupSet)
		{
			// New backup sets keep all fields editable
			return;
		}
		
		PrivilegeChecker.applyPrivilege(jInfoPanel, PrivilegeConstant$Privilege.GeneralSettingsName.getID(), currentBackupSet);
		
		// For Oracle and MySQL, the login and password fields also follow the editable state of
		// the group's privilege, in addition to the panel-wide rule.
		String privilegeID = PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID();
		PrivilegeChecker.applyPrivilege(jOracleDatabasePanel, privilegeID, currentBackupSet);
		boolean v = PrivilegeChecker.isEditable(privilegeID);
		PrivilegeChecker.setEditable(oracleLoginField, v);
		PrivilegeChecker.setEditable(oraclePasswordField, v);

		privilegeID = PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID();
		PrivilegeChecker.applyPrivilege(jMySQLPanel, privilegeID, currentBackupSet);
		v = PrivilegeChecker.isEditable(privilegeID);
		PrivilegeChecker.setEditable(mysqlLoginField, v);
		PrivilegeChecker.setEditable(mysqlPasswordField, v);
		
		privilegeID = PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID();
		PrivilegeChecker.applyPrivilege(mssqlPanel, privilegeID, currentBackupSet);

		// The Lotus and Windows groups each serve two types, so each is visible if either type's
		// privilege is visible and editable if either is editable, unless the set itself is
		// read-only.
		boolean readOnly = PrivilegeChecker.isReadOnly(currentBackupSet);
		
		boolean flag = PrivilegeChecker.isVisible(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID())
			|| PrivilegeChecker.isVisible(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		boolean flag1 = PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID())
			|| PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		
		PrivilegeChecker.setAccess(jIBMLotusPanel, flag, flag1 && !readOnly);
		
		privilegeID = PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID();
		PrivilegeChecker.applyPrivilege(jMicrosoftExchangeServerPanel, privilegeID, currentBackupSet);
		
		flag = PrivilegeChecker.isVisible(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID())
			|| PrivilegeChecker.isVisible(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		flag1 = PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID())
			|| PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		
		PrivilegeChecker.setAccess(jWindowsSystemBackupPanel, flag, flag1 && !readOnly);
		
		privilegeID = PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID();
		PrivilegeChecker.applyPrivilege(jMicrosoftHyperVPanel, privilegeID, currentBackupSet);
		
		// VMware and ShadowProtect apply their own privileges inside their panels.
		vmwarePanel.updatePrivileges();
		shadowProtectPanel.updatePrivileges();
		
		privilegeID = PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID();
		PrivilegeChecker.applyPanelPrivilege(windowsAuthPanel, privilegeID);
		
		setControlsEnabled(true);
	}

	/**
	 * Enables or disables every input of the panel together. The Exchange and Hyper-V version
	 * combos can be enabled only while a new set is being created.
	 */
	protected final void setControlsEnabled(boolean enabled)
	{
		boolean creationMode = (currentBackupSet instanceof NewBackupSet);
		
		nameField.setEnabled(enabled);
		backupSetTypeCombo.setEnabled(enabled);
		
		if (windowsAuthPanel.isVisible())
		{
			windowsAuthPanel.setEnabled(enabled);
		}
		
		notesIniPathItem.setEnabled(enabled);
		exchangeVersionCombo.setEnabled(enabled && creationMode); //Disable when editing
		mssqlPanel.setEnabled(enabled);
		hyperVVersionCombo.setEnabled(enabled && creationMode); //Disable when editing
		
		mysqlLoginField.setEnabled(enabled);
		mysqlPasswordField.setEnabled(enabled);
		mysqlHostField.setEnabled(enabled);
		mysqlPortField.setEnabled(enabled);
		mysqlDumpPathItem.setEnabled(enabled);
		
		oracleLoginField.setEnabled(enabled);
		oraclePasswordField.setEnabled(enabled);
		oracleHostField.setEnabled(enabled);
		oraclePortField.setEnabled(enabled);
		oracleSidField.setEnabled(enabled);

		shadowProtectPanel.setEnabled(enabled);
		
		vmwarePanel.setEnabled(enabled);

		windowsBackupLocationCombo.setEnabled(enabled);
	}
	
	/**
	 * An empty stored path is replaced by the default notes.ini location for Domino (true). If the
	 * lookup fails, the field is cleared.
	 */
	private void loadLotusDominoSettings(LotusDominoSettings dominoSettings)
	{
		String notesIniPath = dominoSettings.getNotesIniPath();
		if (notesIniPath == null || "".equals(notesIniPath))
		{
			try
			{
				notesIniPathItem.setPath(LotusBackupManager.getDefaultNotesIniPath(true));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				notesIniPathItem.setPath("");
			}
		}
		else
		{
			notesIniPathItem.setPath(dominoSettings.getNotesIniPath());
		}
	}
	
	/**
	 * Same as loadLotusDominoSettings, except that the default lookup is asked for the Notes
	 * client location (false) instead of Domino's.
	 */
	private void loadLotusNotesSettings(LotusNotesSettings notesSettings)
	{
		String notesIniPath = notesSettings.getNotesIniPath();
		if (notesIniPath == null || "".equals(notesIniPath))
		{
			try
			{
				notesIniPathItem.setPath(LotusBackupManager.getDefaultNotesIniPath(false));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				notesIniPathItem.setPath("");
			}
		}
		else
		{
			notesIniPathItem.setPath(notesSettings.getNotesIniPath());
		}
	}

	/**
	 * Backup locations found once and shared by all instances; it stays null while none resolve,
	 * so the lookup is tried again on the next load.
	 */
	private static ComboItem[] locationItems = null;
	
	/**
	 * Fills the editable location combo from the cached locations and selects the stored backup
	 * target. A stored target that is not in the list is added as its own item; an empty one falls
	 * back to the first location.
	 */
	private void loadWindowsBackupSettings(MSWindowsSystemStateSettings windows)
	{	
		if (locationItems == null)
		{
			File[] locations = FileChooserUtil.getBackupLocations();
			
			if (locations != null && locations.length > 0)
			{
				List<ComboItem> list = new ArrayList<ComboItem>();
				for (File location: locations)
				{
					try
					{
						// The canonical path becomes the item id that is saved as the target, and
						// the description is the text the user sees; a location whose path cannot
						// be resolved is left out.
						String id = location.getCanonicalPath();
						String description = FileChooserUtil.getDescription(location);
						
						list.add(new ComboItem(id, description));
					}
					catch (Throwable t)
					{
						// Skip locations that cannot be resolved
					}
				}
				
				if (list.size() > 0)
				{
					locationItems = (ComboItem[])list.toArray(new ComboItem[list.size()]);
				}
			}
		}
		
		// The model copies the array, so the custom item added below does not enter the shared
		// cache.
		windowsBackupLocationCombo.setModel(locationItems != null ? new DefaultComboBoxModel<ComboItem>(locationItems) : new DefaultComboBoxModel<ComboItem>());
		
		if (locationItems != null && locationItems.length > 0 && windows != null)
		{
			String target = windows.getBackupTarget();
			
			// When there are no locations or no settings, nothing is selected, and validateInput
			// then reads the typed editor text instead.
			int index = ComboItem.lookupIndex(locationItems, target);
			if (index < 0)
			{
				if (target != null && !"".equals(target))
				{
					ComboItem item = new ComboItem(target, target);
					windowsBackupLocationCombo.addItem(item);
					// The appended target is the last item, so it is selected by its index.
					windowsBackupLocationCombo.setSelectedIndex(windowsBackupLocationCombo.getItemCount() - 1);
				}
				else
				{
					windowsBackupLocationCombo.setSelectedIndex(0);
				}
			}
			else
			{
				windowsBackupLocationCombo.setSelectedIndex(index);
			}
		}
	}

	/**
	 * Reports whether another set in the handler's list, identified by a different ID, has exactly
	 * the same name; comparison is case-sensitive. The set itself is matched by ID and excluded,
	 * and list entries that are not BackupSet objects are skipped.
	 */
	private boolean isNameDuplicate(BackupSet backupSet)
	{
		List list = null;
		
		if ((list = backupSetHandler.getBackupSets()) != null)
		{
			String name = backupSet.getName();
			String id = backupSet.getID();
			
			for (int i = 0; i < list.size(); i++)
			{
				Object obj = list.get(i);
				if (obj instanceof BackupSet)
				{
					if (! ((BackupSet)obj).getID().equals(id) && ((BackupSet)obj).getName().equals(name))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Listeners are not called here; the controller notifies them each time a type selection is
	 * handled.
	 */
	public final void addListener(EventListener eventlistener)
	{
		controller.addListener(eventlistener);
	}
	
	/**
	 * Returns the id of the selected Exchange version, or an empty string when nothing suitable is
	 * selected.
	 */
	private String getSelectedExchangeVersion()
	{
		Object item = exchangeVersionCombo.getSelectedItem();
		if (item instanceof ComboItem)
		{
			return ((ComboItem) item).getId();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Trims a typed location and rejects an empty one. A two-character entry such as "E:" gets a
	 * backslash appended and becomes "E:\"; any other length is returned trimmed but otherwise
	 * unchanged.
	 */
	private static String normalizeLocation(String location)
		throws Exception
	{
		location = location.trim();
		if ("".equals(location))
		{
			throw new Exception(AppMessages.messages.getMessage("BACKUP_LOCATION_CANNOT_BE_EMPTY"));
		}
		else if (location.length() == 2)
		{
			location += "\\";
		}
		return location;
	}
	
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JBSetWindowsUserAuthenticationPanel windowsAuthPanel;
	private JPanel jGeneralPanel;
	private JIconComboBox backupSetTypeCombo;
	private JPanel jBackupSetTypeComboBoxPanel;
	private JPanel jBackupSetTypeInfoPanel;
	private JIxdariaTextLabel backupSetTypeLabel;
	private JPanel jBackupSetTypePanel;
	private JIxdariaTextLabel nameLabel;
	private JIxdariaTextField nameField;
	private JIxdariaTextLabel ownerLabel;
	private JIxdariaTextLabel ownerValueLabel;
	private JSubTitleLabel generalTitleLabel;
	private JPanel jIBMLotusPanel;
	private JPanel jInfoPanel;
	private JPanel jLotusExchangePanel;
	private JNotesIniPathItem notesIniPathItem;
	private JIxdariaTextLabel notesIniPathLabel;
	private JPanel jLotusPathPanel;
	private JSubTitleLabel lotusTitleLabel;
	private JPanel jMicrosoftExchangeServerPanel;
	private JPanel jMicrosoftHyperVPanel;
	private JBSetMSSQLPanel mssqlPanel;
	private JSubTitleLabel exchangeTitleLabel;
	private JIxdariaComboBox exchangeVersionCombo;
	private JIxdariaTextLabel exchangeVersionLabel;
	private JPanel jMsExSrvVersionComboBoxPanel;
	private JSubTitleLabel hyperVTitleLabel;
	private JIxdariaComboBox hyperVVersionCombo;
	private JIxdariaTextLabel hyperVVersionLabel;
	private JPanel jMsVMVersionComboBoxPanel;
	private JPanel jMySQLContentPanel;
	private JMySQLDumpPathItem mysqlDumpPathItem;
	private JIxdariaTextLabel mysqlHostLabel;
	private JPanel jMySQLHostPanel;
	private JPanel jMySQLHostPortPanel;
	private JPanel jMySQLHostPortSIDPanel;
	private JPanel jMySQLHostProtAlignPanel;
	private JIxdariaTextField mysqlHostField;
	private JSubTitleLabel mysqlTitleLabel;
	private JPanel jMySQLPanel;
	private JIxdariaPasswordField mysqlPasswordField;
	private JIxdariaTextLabel mysqlPasswordLabel;
	private JPanel jMySQLPasswordPanel;
	private JIxdariaTextLabel mysqlPathLabel;
	private JPanel jMySQLPathPanel;
	private JIxdariaTextLabel mysqlPortLabel;
	private JPanel jMySQLPortPanel;
	private JIxdariaTextField mysqlPortField;
	private JIxdariaTextLabel mysqlLoginLabel;
	private JPanel jMySQLUsernamePanel;
	private JPanel jMySQLUsernamePasswordPanel;
	private JIxdariaTextField mysqlLoginField;
	private JPanel jNameTextPanel;
	private JPanel jOracleContentPanel;
	private JSubTitleLabel oracleTitleLabel;
	private JPanel jOracleDatabasePanel;
	private JIxdariaTextLabel oracleHostLabel;
	private JPanel jOracleHostPanel;
	private JPanel jOracleHostPortAlignPanel;
	private JPanel jOracleHostPortPanel;
	private JPanel jOracleHostPortSIDPanel;
	private JIxdariaTextField oracleHostField;
	private JIxdariaTextLabel oracleLoginLabel;
	private JPanel jOracleLoginIDPanel;
	private JIxdariaTextField oracleLoginField;
	private JPanel jOracleLoginPasswordPanel;
	private JPanel jOracleMSSQLMySQLPanel;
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
	private JBSetShadowProtectPanel shadowProtectPanel;
	private JPanel jVMwareMSVMShadowProtectPanel;
	private JBSetVMwarePanel vmwarePanel;
	private JSubTitleLabel windowsBackupTitleLabel;
	private JIxdariaComboBox windowsBackupLocationCombo;
	private JIxdariaTextLabel windowsBackupHintLabel;
	private JPanel jWindowsSystemBackupPanel;

	/**
	 * Builds the component tree. The info panel with name and owner sits on top, the type panel
	 * holds three stacked groups (Oracle/MySQL/MSSQL, Lotus/Exchange/Windows,
	 * Hyper-V/VMware/ShadowProtect), and the authentication panel sits at the bottom. Literal
	 * texts set while building are replaced with localized messages at the end.
	 */
	private void jbInit() {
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
		jOracleMSSQLMySQLPanel = new JPanel();
		jOracleDatabasePanel = new JPanel();
		oracleTitleLabel = new JSubTitleLabel();
		jOracleContentPanel = new JPanel();
		jOracleLoginPasswordPanel = new JPanel();
		jOracleLoginIDPanel = new JPanel();
		oracleLoginLabel = new JIxdariaTextLabel();
		oracleLoginField = new JIxdariaTextField();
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
		jMySQLPanel = new JPanel();
		mysqlTitleLabel = new JSubTitleLabel();
		jMySQLContentPanel = new JPanel();
		jMySQLUsernamePasswordPanel = new JPanel();
		jMySQLUsernamePanel = new JPanel();
		mysqlLoginLabel = new JIxdariaTextLabel();
		mysqlLoginField = new JIxdariaTextField();
		jMySQLPasswordPanel = new JPanel();
		mysqlPasswordLabel = new JIxdariaTextLabel();
		mysqlPasswordField = new JIxdariaPasswordField();
		jMySQLHostPortSIDPanel = new JPanel();
		jMySQLHostPortPanel = new JPanel();
		jMySQLHostProtAlignPanel = new JPanel();
		jMySQLPortPanel = new JPanel();
		mysqlPortLabel = new JIxdariaTextLabel();
		mysqlPortField = new JIxdariaTextField();
		jMySQLHostPanel = new JPanel();
		mysqlHostLabel = new JIxdariaTextLabel();
		mysqlHostField = new JIxdariaTextField();
		jMySQLPathPanel = new JPanel();
		mysqlPathLabel = new JIxdariaTextLabel();
		mysqlDumpPathItem = new JMySQLDumpPathItem();
		mssqlPanel = new JBSetMSSQLPanel();
		jLotusExchangePanel = new JPanel();
		jIBMLotusPanel = new JPanel();
		lotusTitleLabel = new JSubTitleLabel();
		jLotusPathPanel = new JPanel();
		notesIniPathLabel = new JIxdariaTextLabel();
		notesIniPathItem = new JNotesIniPathItem();
		jMicrosoftExchangeServerPanel = new JPanel();
		exchangeTitleLabel = new JSubTitleLabel();
		jMsExSrvVersionComboBoxPanel = new JPanel();
		exchangeVersionLabel = new JIxdariaTextLabel();
		exchangeVersionCombo = new JIxdariaComboBox();
		jWindowsSystemBackupPanel = new JPanel();
		windowsBackupTitleLabel = new JSubTitleLabel();
		windowsBackupHintLabel = new JIxdariaTextLabel();
		windowsBackupLocationCombo = new JIxdariaComboBox();
		jVMwareMSVMShadowProtectPanel = new JPanel();
		jMicrosoftHyperVPanel = new JPanel();
		hyperVTitleLabel = new JSubTitleLabel();
		jMsVMVersionComboBoxPanel = new JPanel();
		hyperVVersionLabel = new JIxdariaTextLabel();
		hyperVVersionCombo = new JIxdariaComboBox();
		vmwarePanel = new JBSetVMwarePanel();
		shadowProtectPanel = new JBSetShadowProtectPanel();
		// Created here rather than with the other fields because it needs settingsFrame, which the
		// constructor sets before calling jbInit.
		windowsAuthPanel = new JBSetWindowsUserAuthenticationPanel(settingsFrame);
		setOpaque(false);
		this.setLayout(new BorderLayout());
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Wheel scrolling on this scroll pane is turned off.
		scrollPane.setWheelScrollingEnabled(false);
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		scrollablePanel.setLayout(new BorderLayout());
		jGeneralPanel.setOpaque(false);
		jGeneralPanel.setLayout(new BorderLayout());
		jInfoPanel.setOpaque(false);
		jInfoPanel.setLayout(new BorderLayout());
		generalTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
		generalTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		generalTitleLabel.setText("General");
		jInfoPanel.add(generalTitleLabel, BorderLayout.NORTH);
		jNameTextPanel.setOpaque(false);
		jNameTextPanel.setLayout(new BorderLayout(0, 4));
		nameLabel.setText("Name");
		jNameTextPanel.add(nameLabel, BorderLayout.NORTH);
		jNameTextPanel.add(nameField, BorderLayout.CENTER);
		jInfoPanel.add(jNameTextPanel, BorderLayout.CENTER);
		jOwnerTextPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jOwnerTextPanel.setOpaque(false);
		jOwnerTextPanel.setLayout(new BorderLayout(0, 4));
		ownerLabel.setText("Owner");
		jOwnerTextPanel.add(ownerLabel, BorderLayout.NORTH);
		ownerValueLabel.setText("-");
		jOwnerTextPanel.add(ownerValueLabel, BorderLayout.CENTER);
		jInfoPanel.add(jOwnerTextPanel, BorderLayout.SOUTH);
		jGeneralPanel.add(jInfoPanel, BorderLayout.NORTH);
		jBackupSetTypePanel.setOpaque(false);
		jBackupSetTypePanel.setLayout(new BorderLayout());
		jBackupSetTypeComboBoxPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBackupSetTypeComboBoxPanel.setOpaque(false);
		// Row 1 has no component, so its height of 4 becomes the gap between the label in row 0
		// and the combo in row 2; the other version and path panels use the same three-row layout.
		GridBagLayout layout3 = new GridBagLayout();
		layout3.columnWidths = new int[] {0};
		layout3.rowHeights = new int[] {0, 4, 0};
		jBackupSetTypeComboBoxPanel.setLayout(layout3);
		backupSetTypeLabel.setText("Backup set type");
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.VERTICAL;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.weightx = 1f;
		c.weighty = 1.0;
		jBackupSetTypeComboBoxPanel.add(backupSetTypeLabel, c);
		// The type combo's item events go through this closure, which is given the panel.
		backupSetTypeCombo.addItemListener(new JBSetGeneralPanelClosure(this));
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.fill = GridBagConstraints.VERTICAL;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.weightx = 1f;
		c.weighty = 1.0;
		jBackupSetTypeComboBoxPanel.add(backupSetTypeCombo, c);
		jBackupSetTypePanel.add(jBackupSetTypeComboBoxPanel, BorderLayout.PAGE_START);
		jBackupSetTypeInfoPanel.setOpaque(false);
		jBackupSetTypeInfoPanel.setLayout(new BorderLayout());
		jOracleMSSQLMySQLPanel.setOpaque(false);
		jOracleMSSQLMySQLPanel.setLayout(new BorderLayout());
		jOracleDatabasePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jOracleDatabasePanel.setOpaque(false);
		jOracleDatabasePanel.setLayout(new BorderLayout());
		oracleTitleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		oracleTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		oracleTitleLabel.setText("Oracle Database");
		jOracleDatabasePanel.add(oracleTitleLabel, BorderLayout.NORTH);
		jOracleContentPanel.setOpaque(false);
		jOracleContentPanel.setLayout(new BorderLayout(0, 9));
		jOracleLoginPasswordPanel.setOpaque(false);
		jOracleLoginPasswordPanel.setLayout(new BorderLayout(0, 9));
		jOracleLoginIDPanel.setOpaque(false);
		jOracleLoginIDPanel.setLayout(new BorderLayout(0, 4));
		oracleLoginLabel.setText("Login ID");
		jOracleLoginIDPanel.add(oracleLoginLabel, BorderLayout.NORTH);
		jOracleLoginIDPanel.add(oracleLoginField, BorderLayout.CENTER);
		jOracleLoginPasswordPanel.add(jOracleLoginIDPanel, BorderLayout.NORTH);
		jOraclePasswordPanel.setOpaque(false);
		jOraclePasswordPanel.setLayout(new BorderLayout(0, 4));
		oraclePasswordLabel.setText("Password");
		jOraclePasswordPanel.add(oraclePasswordLabel, BorderLayout.NORTH);
		jOraclePasswordPanel.add(oraclePasswordField, BorderLayout.CENTER);
		jOracleLoginPasswordPanel.add(jOraclePasswordPanel, BorderLayout.CENTER);
		jOracleContentPanel.add(jOracleLoginPasswordPanel, BorderLayout.NORTH);
		jOracleHostPortSIDPanel.setOpaque(false);
		jOracleHostPortSIDPanel.setLayout(new BorderLayout(0, 9));
		jOracleHostPortPanel.setOpaque(false);
		jOracleHostPortPanel.setLayout(new GridBagLayout());
		jOracleHostPortAlignPanel.setOpaque(false);
		jOracleHostPortAlignPanel.setLayout(new BorderLayout());
		jOracleHostPanel.setOpaque(false);
		jOracleHostPanel.setLayout(new BorderLayout(0, 4));
		oracleHostLabel.setText("Host");
		jOracleHostPanel.add(oracleHostLabel, BorderLayout.NORTH);
		oracleHostField.setFieldWidth(340);
		jOracleHostPanel.add(oracleHostField, BorderLayout.CENTER);
		jOracleHostPortAlignPanel.add(jOracleHostPanel, BorderLayout.CENTER);
		jOraclePortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jOraclePortPanel.setOpaque(false);
		jOraclePortPanel.setLayout(new BorderLayout(0, 4));
		oraclePortLabel.setText("Port");
		jOraclePortPanel.add(oraclePortLabel, BorderLayout.NORTH);
		oraclePortField.setFieldWidth(55);
		jOraclePortPanel.add(oraclePortField, BorderLayout.CENTER);
		jOracleHostPortAlignPanel.add(jOraclePortPanel, BorderLayout.EAST);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 1.0;
		jOracleHostPortPanel.add(jOracleHostPortAlignPanel, c);
		jOracleHostPortSIDPanel.add(jOracleHostPortPanel, BorderLayout.NORTH);
		jOracleSIDPanel.setOpaque(false);
		jOracleSIDPanel.setLayout(new BorderLayout(0, 4));
		oracleSidLabel.setText("SID");
		jOracleSIDPanel.add(oracleSidLabel, BorderLayout.NORTH);
		jOracleSIDPanel.add(oracleSidField, BorderLayout.CENTER);
		jOracleHostPortSIDPanel.add(jOracleSIDPanel, BorderLayout.CENTER);
		jOracleContentPanel.add(jOracleHostPortSIDPanel, BorderLayout.CENTER);
		jOracleDatabasePanel.add(jOracleContentPanel, BorderLayout.CENTER);
		jOracleMSSQLMySQLPanel.add(jOracleDatabasePanel, BorderLayout.NORTH);
		jMySQLPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMySQLPanel.setOpaque(false);
		jMySQLPanel.setLayout(new BorderLayout());
		mysqlTitleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		mysqlTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		mysqlTitleLabel.setText("MySQL");
		jMySQLPanel.add(mysqlTitleLabel, BorderLayout.NORTH);
		jMySQLContentPanel.setOpaque(false);
		jMySQLContentPanel.setLayout(new BorderLayout(0, 9));
		jMySQLUsernamePasswordPanel.setOpaque(false);
		jMySQLUsernamePasswordPanel.setLayout(new BorderLayout(0, 9));
		jMySQLUsernamePanel.setOpaque(false);
		jMySQLUsernamePanel.setLayout(new BorderLayout(0, 4));
		mysqlLoginLabel.setText("Login ID");
		jMySQLUsernamePanel.add(mysqlLoginLabel, BorderLayout.NORTH);
		jMySQLUsernamePanel.add(mysqlLoginField, BorderLayout.CENTER);
		jMySQLUsernamePasswordPanel.add(jMySQLUsernamePanel, BorderLayout.NORTH);
		jMySQLPasswordPanel.setOpaque(false);
		jMySQLPasswordPanel.setLayout(new BorderLayout(0, 4));
		mysqlPasswordLabel.setText("Password");
		jMySQLPasswordPanel.add(mysqlPasswordLabel, BorderLayout.NORTH);
		jMySQLPasswordPanel.add(mysqlPasswordField, BorderLayout.CENTER);
		jMySQLUsernamePasswordPanel.add(jMySQLPasswordPanel, BorderLayout.CENTER);
		jMySQLContentPanel.add(jMySQLUsernamePasswordPanel, BorderLayout.NORTH);
		jMySQLHostPortSIDPanel.setOpaque(false);
		jMySQLHostPortSIDPanel.setLayout(new BorderLayout(0, 9));
		jMySQLHostPortPanel.setOpaque(false);
		GridBagLayout layout2 = new GridBagLayout();
		layout2.columnWidths = new int[] {0};
		layout2.rowHeights = new int[] {0};
		jMySQLHostPortPanel.setLayout(layout2);
		jMySQLHostProtAlignPanel.setOpaque(false);
		jMySQLHostProtAlignPanel.setLayout(new BorderLayout());
		jMySQLPortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jMySQLPortPanel.setOpaque(false);
		jMySQLPortPanel.setLayout(new BorderLayout(0, 4));
		mysqlPortLabel.setText("Port");
		jMySQLPortPanel.add(mysqlPortLabel, BorderLayout.NORTH);
		mysqlPortField.setFieldWidth(55);
		jMySQLPortPanel.add(mysqlPortField, BorderLayout.CENTER);
		jMySQLHostProtAlignPanel.add(jMySQLPortPanel, BorderLayout.EAST);
		jMySQLHostPanel.setOpaque(false);
		jMySQLHostPanel.setLayout(new BorderLayout(0, 4));
		mysqlHostLabel.setText("Host");
		jMySQLHostPanel.add(mysqlHostLabel, BorderLayout.NORTH);
		mysqlHostField.setFieldWidth(340);
		jMySQLHostPanel.add(mysqlHostField, BorderLayout.CENTER);
		
		jMySQLHostProtAlignPanel.add(jMySQLHostPanel, BorderLayout.CENTER);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 1.0;
		jMySQLHostPortPanel.add(jMySQLHostProtAlignPanel, c);
		
		jMySQLHostPortSIDPanel.add(jMySQLHostPortPanel, BorderLayout.NORTH);
		jMySQLPathPanel.setOpaque(false);
		GridBagLayout layout1 = new GridBagLayout();
		layout1.columnWidths = new int[] {0};
		layout1.rowHeights = new int[] {0, 4, 0};
		jMySQLPathPanel.setLayout(layout1);
		mysqlPathLabel.setText("Path to mysqldump");
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.weightx = 1f;
		jMySQLPathPanel.add(mysqlPathLabel, c);
		mysqlDumpPathItem.setPathColumns(400);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.weightx = 1f;
		jMySQLPathPanel.add(mysqlDumpPathItem, c);
		jMySQLHostPortSIDPanel.add(jMySQLPathPanel, BorderLayout.CENTER);
		jMySQLContentPanel.add(jMySQLHostPortSIDPanel, BorderLayout.CENTER);
		jMySQLPanel.add(jMySQLContentPanel, BorderLayout.CENTER);
		jOracleMSSQLMySQLPanel.add(jMySQLPanel, BorderLayout.CENTER);
		jOracleMSSQLMySQLPanel.add(mssqlPanel, BorderLayout.SOUTH);
		jBackupSetTypeInfoPanel.add(jOracleMSSQLMySQLPanel, BorderLayout.NORTH);
		jLotusExchangePanel.setOpaque(false);
		jLotusExchangePanel.setLayout(new BorderLayout());
		jIBMLotusPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jIBMLotusPanel.setOpaque(false);
		jIBMLotusPanel.setLayout(new BorderLayout());
		lotusTitleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		lotusTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		lotusTitleLabel.setText("IBM Lotus");
		jIBMLotusPanel.add(lotusTitleLabel, BorderLayout.NORTH);
		jLotusPathPanel.setOpaque(false);
		jLotusPathPanel.setLayout(new BorderLayout(0, 4));
		notesIniPathLabel.setText("Path to notes.ini");
		jLotusPathPanel.add(notesIniPathLabel, BorderLayout.NORTH);
		jLotusPathPanel.add(notesIniPathItem, BorderLayout.CENTER);
		jIBMLotusPanel.add(jLotusPathPanel, BorderLayout.CENTER);
		jLotusExchangePanel.add(jIBMLotusPanel, BorderLayout.PAGE_START);
		jMicrosoftExchangeServerPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMicrosoftExchangeServerPanel.setOpaque(false);
		jMicrosoftExchangeServerPanel.setLayout(new BorderLayout());
		exchangeTitleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		exchangeTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		exchangeTitleLabel.setText("Microsoft Exchange Server");
		jMicrosoftExchangeServerPanel.add(exchangeTitleLabel, BorderLayout.NORTH);
		jMsExSrvVersionComboBoxPanel.setOpaque(false);
		GridBagLayout layout6 = new GridBagLayout();
		layout6.columnWidths = new int[] {0};
		layout6.rowHeights = new int[] {0, 4, 0};
		jMsExSrvVersionComboBoxPanel.setLayout(layout6);
		exchangeVersionLabel.setText("Version");
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 1f;
		c.weighty = 1.0;
		jMsExSrvVersionComboBoxPanel.add(exchangeVersionLabel, c);
		// The Exchange and Hyper-V version combos start disabled; setControlsEnabled enables them
		// only in create mode.
		exchangeVersionCombo.setEnabled(false);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.fill = GridBagConstraints.VERTICAL;
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 1f;
		c.weighty = 1.0;
		jMsExSrvVersionComboBoxPanel.add(exchangeVersionCombo, c);
		jMicrosoftExchangeServerPanel.add(jMsExSrvVersionComboBoxPanel, BorderLayout.CENTER);
		jLotusExchangePanel.add(jMicrosoftExchangeServerPanel, BorderLayout.CENTER);
		jWindowsSystemBackupPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jWindowsSystemBackupPanel.setOpaque(false);
		jWindowsSystemBackupPanel.setLayout(new GridBagLayout());
		
		windowsBackupTitleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		windowsBackupTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		windowsBackupTitleLabel.setText("Windows System Backup");
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		jWindowsSystemBackupPanel.add(windowsBackupTitleLabel, c);
		
        windowsBackupHintLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
        windowsBackupHintLabel.setText("Specify the location where you want to store the system backup");
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        jWindowsSystemBackupPanel.add(windowsBackupHintLabel, c);
		
		
		c = new GridBagConstraints();
	    c.gridx = 0;
	    c.gridy = 2;
		c.anchor = GridBagConstraints.WEST;
	    c.weightx = 1.0;
	    c.weighty = 1.0;
		jWindowsSystemBackupPanel.add(windowsBackupLocationCombo, c);
		
		jLotusExchangePanel.add(jWindowsSystemBackupPanel, BorderLayout.PAGE_END);
		
		jBackupSetTypeInfoPanel.add(jLotusExchangePanel, BorderLayout.CENTER);
		jVMwareMSVMShadowProtectPanel.setOpaque(false);
		jVMwareMSVMShadowProtectPanel.setLayout(new BorderLayout());
		jMicrosoftHyperVPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMicrosoftHyperVPanel.setOpaque(false);
		jMicrosoftHyperVPanel.setLayout(new BorderLayout());
		hyperVTitleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		hyperVTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		hyperVTitleLabel.setText("Microsoft Hyper-V");
		jMicrosoftHyperVPanel.add(hyperVTitleLabel, BorderLayout.NORTH);
		jMsVMVersionComboBoxPanel.setOpaque(false);
		GridBagLayout layout4 = new GridBagLayout();
		layout4.columnWidths = new int[] {0};
		layout4.rowHeights = new int[] {0, 4, 0};
		jMsVMVersionComboBoxPanel.setLayout(layout4);
		hyperVVersionLabel.setText("Version");
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 1f;
		c.weighty = 1.0;
		jMsVMVersionComboBoxPanel.add(hyperVVersionLabel, c);
		hyperVVersionCombo.setEnabled(false);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.fill = GridBagConstraints.VERTICAL;
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 1f;
		c.weighty = 1.0;
		jMsVMVersionComboBoxPanel.add(hyperVVersionCombo, c);
		jMicrosoftHyperVPanel.add(jMsVMVersionComboBoxPanel, BorderLayout.CENTER);
		jVMwareMSVMShadowProtectPanel.add(jMicrosoftHyperVPanel, BorderLayout.NORTH);
		
		jVMwareMSVMShadowProtectPanel.add(vmwarePanel, BorderLayout.CENTER);
		jVMwareMSVMShadowProtectPanel.add(shadowProtectPanel, BorderLayout.SOUTH);
		jBackupSetTypeInfoPanel.add(jVMwareMSVMShadowProtectPanel, BorderLayout.SOUTH);
		jBackupSetTypePanel.add(jBackupSetTypeInfoPanel, BorderLayout.CENTER);
		jGeneralPanel.add(jBackupSetTypePanel, BorderLayout.CENTER);
		windowsAuthPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jGeneralPanel.add(windowsAuthPanel, BorderLayout.PAGE_END);
		scrollablePanel.add(jGeneralPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);

		// Initial models. onBackupSetTypeChanged replaces the Exchange model per type, and
		// replaces the Hyper-V model for each set.
		exchangeVersionCombo.setModel(new DefaultComboBoxModel(MSExchangeBackupManager.exchangeVersions));
		hyperVVersionCombo.setModel(new DefaultComboBoxModel(hyperVModules));

		// Editable so a backup location that is not in the list can be typed in.
		windowsBackupLocationCombo.setEditable(true);
		
		generalTitleLabel.setText(AppMessages.messages.getMessage("BSET_TAB_GENERAL"));
		nameLabel.setText(AppMessages.messages.getMessage("NAME"));
		ownerLabel.setText(ObcRes.messages.getMessage("OWNER"));
		backupSetTypeLabel.setText(AppMessages.messages.getMessage("BACKUP_SET_TYPE"));
		oracleTitleLabel.setText(AppMessages.messages.getMessage("ORACLE_DATABASE_SERVER"));
		oracleLoginLabel.setText(AppMessages.messages.getMessage("LOGIN_ID"));
		oraclePasswordLabel.setText(AppMessages.messages.getMessage("PASSWORD"));
		oracleHostLabel.setText(AppMessages.messages.getMessage("HOST"));
		oraclePortLabel.setText(AppMessages.messages.getMessage("PORT"));
		oracleSidLabel.setText(AppMessages.messages.getMessage("SID"));
		mysqlTitleLabel.setText(AppMessages.messages.getMessage("MYSQL_SERVER"));
		mysqlLoginLabel.setText(AppMessages.messages.getMessage("LOGIN_ID"));
		mysqlPasswordLabel.setText(AppMessages.messages.getMessage("PASSWORD"));
		mysqlPortLabel.setText(AppMessages.messages.getMessage("PORT"));
		mysqlHostLabel.setText(AppMessages.messages.getMessage("HOST"));
		mysqlPathLabel.setText(AppMessages.messages.getMessage("PATH_TO_MYSQLDUMP"));
		lotusTitleLabel.setText(AppMessages.messages.getMessage("IBM_LOTUS"));
		notesIniPathLabel.setText(AppMessages.messages.getMessage("PATH_TO_NOTES_INI"));
		exchangeTitleLabel.setText(AppMessages.messages.getMessage("MICROSOFT_EXCHANGE_SERVER"));
		exchangeVersionLabel.setText(AppMessages.messages.getMessage("BSET_VERSION"));
		windowsBackupHintLabel.setText(AppMessages.messages.getMessage("SPECIFY_SYSTEM_BACKUP_STORE_LOCATION"));
		hyperVTitleLabel.setText(AppMessages.messages.getMessage("MICROSOFT_HYPER_V"));
		hyperVVersionLabel.setText(AppMessages.messages.getMessage("BSET_VERSION"));
		// The path items, the embedded panels and the authentication panel fill in their own
		// localized texts.
		mysqlDumpPathItem.setDefaultText();
		notesIniPathItem.setDefaultText();
		shadowProtectPanel.refreshLabels();
		mssqlPanel.refreshText();
		vmwarePanel.updateLabels();
		windowsAuthPanel.refreshLabels();
	

	}

	/**
	 * Replaces the scroll content with a fixed-width holder centered by GridBagLayout and puts a
	 * "create backup set" title above the scroll pane in this panel's NORTH slot.
	 */
	protected final void layoutComponents()
	{        
		scrollablePanel.removeAll();
		scrollablePanel.setLayout(new GridBagLayout());
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        
		JFixedWidthPanel generalPanelHolder = new JFixedWidthPanel();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.VERTICAL;
        c.weightx = 1.0;
        c.weighty = 1.0;
        generalPanelHolder.setLayout(new BorderLayout());
        generalPanelHolder.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
        generalPanelHolder.add(jGeneralPanel, BorderLayout.CENTER);
        scrollablePanel.add(generalPanelHolder, c);
        
		JSectionTitleLabel titleLabel = new JSectionTitleLabel();
		titleLabel.setText(AppMessages.messages.getMessage("CREATE_BACKUP_SET"));
		titleLabel.setTitleColor(BACKUP_SETS_SECTION_COLOR);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
        
        this.add(titleLabel, BorderLayout.NORTH);
	}
	
	/**
	 * Handles a type selection. Only SELECTED events pass, and only while typeListenerEnabled is
	 * true. For a new set, the set is replaced by a fresh one of the chosen type that keeps the
	 * same ID. The matching group is then shown, its fields are loaded from the set's application
	 * settings, and listeners are notified.
	 */
	static void onBackupSetTypeChanged(JBSetGeneralPanel gPanel, ItemEvent e)
	{
		if (gPanel.typeListenerEnabled && e.getStateChange() == ItemEvent.SELECTED)
		{
			String selectedType = "";
			Object item = gPanel.backupSetTypeCombo.getSelectedItem();
			if (item instanceof BackupSetItem)
			{
				selectedType = ((BackupSetItem)item).getType();
			}
			
			// New Backup Set
			if (gPanel.currentBackupSet instanceof NewBackupSet)
			{
				NewBackupSet newBackupSet = BSetHandler.newBackupSet(selectedType);
				newBackupSet.setID(gPanel.currentBackupSet.getID());
				gPanel.currentBackupSet = newBackupSet;
				
				// The fresh set's default name replaces whatever was typed into the name field for
				// the previous type.
				gPanel.nameField.setFieldText(gPanel.currentBackupSet.getName());
			}

			boolean b = "FILE".equals(selectedType);
			boolean b3 = "Lotus Domino".equals(selectedType);
			boolean b4 = "Lotus Notes".equals(selectedType);
			boolean b5 = "Microsoft Exchange Mail (MAPI)".equals(selectedType) || "Microsoft Exchange Mail".equals(selectedType);
			boolean b8 = "Microsoft Exchange Server".equals(selectedType);
			boolean b9 = "Microsoft SQL Server".equals(selectedType);
			boolean b10 = "Microsoft Windows Virtualization".equals(selectedType);
			boolean b2 = "Microsoft Windows System Backup".equals(selectedType);
			// System State shows its group only where the system backup application is supported;
			// otherwise no group is visible, and validateInput then writes no settings for the
			// set.
			boolean b1 = "System State".equals(selectedType) && SystemBackupApplicationManager.isSupported();
			boolean b11 = "MySQL".equals(selectedType);
			boolean b12 = "Oracle Database Server".equals(selectedType);
			boolean b13 = "ShadowProtect Bare Metal".equals(selectedType);
			boolean b14 = "VMware Virtualization".equals(selectedType);

			gPanel.jIBMLotusPanel.setVisible(b3 || b4); // "Lotus Domino" or "Lotus Notes"
			gPanel.jMicrosoftExchangeServerPanel.setVisible(b8 || b5);
			gPanel.mssqlPanel.setVisible(b9);
			gPanel.jMicrosoftHyperVPanel.setVisible(b10);
			gPanel.jMySQLPanel.setVisible(b11); 
			gPanel.jOracleDatabasePanel.setVisible(b12); 
			gPanel.shadowProtectPanel.setVisible(b13); 
			gPanel.vmwarePanel.setVisible(b14); 
			gPanel.jWindowsSystemBackupPanel.setVisible((b2 || b1)); // System Backup or System State
			
			if (gPanel.currentBackupSet != null)
			{ 
				// FILE has no group of its own, so only its settings class and, for new sets, its
				// version are prepared here.
				if (b)
				{ // FILE
					FileSettings settings = null;
					Object appSettings = gPanel.currentBackupSet.getApplicationSettings();
					if (!(appSettings instanceof FileSettings))
					{
						appSettings = new FileSettings();
						gPanel.currentBackupSet.setApplicationSettings((FileSettings)appSettings);
					}
					settings = ((FileSettings)appSettings);
					// Set Version info accordingly
					if (gPanel.currentBackupSet instanceof NewBackupSet)
					{
						settings.setVersion(JBSetGeneralPanel.versionString());
					}					
				}
				else if (gPanel.jIBMLotusPanel.isVisible())
				{	// Lotus Domino or Lotus Notes
					if (b3)
					{ // Lotus Domino
						gPanel.loadLotusDominoSettings(gPanel.getLotusDominoSettings());
					}
					else
					{ // Lotus Notes
						gPanel.loadLotusNotesSettings(gPanel.getLotusNotesSettings());
					}
				}	
				else if (gPanel.jMicrosoftExchangeServerPanel.isVisible())
				{ // Microsoft Exchange Server or mailbox

					//--- exchangeVersionCombo ---
                    if (b8)
                    {
						// Works on a clone, so the version detected for a new set only chooses the
						// combo item; validateInput later writes the combo's choice back to the
						// settings.
						MSExchangeSettings settings = gPanel.getMSExchangeSettings().clone();
						
						// Set Version info accordingly
						if (gPanel.currentBackupSet instanceof NewBackupSet)
						{
							try
							{
								String productKey = MSExchangeBackupManager.getProductName();
								String version = MSExchangeBackupManager.getExchangeVersion(productKey);
								settings.setVersion(version);
							}
							catch (Exception ex)
							{
								// Leave the version unchanged
							}
						}
					
						gPanel.exchangeVersionCombo.setModel(new DefaultComboBoxModel(MSExchangeBackupManager.exchangeVersions));
						String settingVersion = settings.getVersion();
						int selectedIndex = ComboItem.indexOf(MSExchangeBackupManager.exchangeVersions, settingVersion);
						// A stored or detected version missing from the list selects the first
						// entry; the same applies to the mailbox list below.
						gPanel.exchangeVersionCombo.setSelectedIndex(selectedIndex < 0 ? 0 : selectedIndex);
                    }
                    else
                    {
						MSExMailboxSettings settings = gPanel.getMSExMailboxSettings().clone();
						
						// Set Version info accordingly
						if (gPanel.currentBackupSet instanceof NewBackupSet)
						{
							try
							{
								String productKey = MAPIExMessageBackupManager.getProductName();
								String version = MAPIExMessageBackupManager.getExchangeVersion(productKey);
								settings.setVersion(version);
							}
							catch (Exception ex)
							{
								// Leave the version unchanged
							}
						}
						
						gPanel.exchangeVersionCombo.setModel(new DefaultComboBoxModel(MAPIExMessageBackupManager.exchangeVersions));
						String settingVersion = settings.getVersion();
						int selectedIndex = ComboItem.indexOf(MAPIExMessageBackupManager.exchangeVersions, settingVersion);
						gPanel.exchangeVersionCombo.setSelectedIndex(selectedIndex < 0 ? 0 : selectedIndex);
                    }
				}
				else if (gPanel.mssqlPanel.isVisible())
				{
					gPanel.mssqlPanel.setBackupSet(gPanel.currentBackupSet);
				}
				else if (gPanel.jMicrosoftHyperVPanel.isVisible())
				{ // Microsoft Hyper-V Server	
					//--- hyperVVersionCombo ---
					MSHypervSettings settings = gPanel.getMSHypervSettings().clone();
					// A new set may choose among the host-matched versions, while an existing set
					// gets a one-item list fixed to its stored version. An unknown stored version
					// is shown as a new item built from that string.
					ComboItem[] items = null;
					if (gPanel.currentBackupSet instanceof NewBackupSet)
					{
						items = hyperVModules;
					}
					else
					{
						String version = settings.getVersion();
						int selectedIndex = ComboItem.indexOf(MSVMManager.knownServerVersions, version);
						if (selectedIndex != -1)
						{
							items = new ComboItem[] { MSVMManager.knownServerVersions[selectedIndex] };
						}
						else
						{
							items = new ComboItem[] { new ComboItem(version) };
						}
					}
					gPanel.hyperVVersionCombo.setModel(new DefaultComboBoxModel(items));
				}
				else if (gPanel.jMySQLPanel.isVisible())
				{ // MySQL	
					//--- mysqlLoginField ---
					//--- mysqlPasswordField ---
					//--- mysqlHostField ---
					//--- mysqlPortField ---
					//--- mysqlDumpPathItem ---

					MySQLSettings mysql = gPanel.getMySQLSettings();
					String username = mysql.getUsername();
					String password = mysql.getPassword();
					String host = mysql.getHost();
					String port = mysql.getPort();
					String dumpPath = mysql.getMysqldumpPath();
					
					gPanel.mysqlLoginField.setFieldText(username);
					gPanel.mysqlPasswordField.setPassword(password);
					gPanel.mysqlHostField.setFieldText(host);
					gPanel.mysqlPortField.setFieldText(port);
					gPanel.mysqlDumpPathItem.setPath(dumpPath);
				}
				else if (gPanel.jOracleDatabasePanel.isVisible())
				{ // Oracle Database Server
					//--- oracleLoginField ---
					//--- oraclePasswordField ---
					//--- oracleHostField ---
					//--- oraclePortField ---
					//--- oracleSidField ---
					
					OracleSettings oracle = gPanel.getOracleSettings();
					String loginID = oracle.getLoginID();
					String password = oracle.getPassword();
					String host = oracle.getHost();
					String port = oracle.getPort();
					String SID = oracle.getSID();
					
					gPanel.oracleLoginField.setFieldText(loginID);
					gPanel.oraclePasswordField.setPassword(password);
					gPanel.oracleHostField.setFieldText(host);
					gPanel.oraclePortField.setFieldText(port);
					gPanel.oracleSidField.setFieldText(SID);
				}
				else if (gPanel.shadowProtectPanel.isVisible())
				{ // ShadowProtect Bare Metal
					gPanel.shadowProtectPanel.loadBackupSet(gPanel.currentBackupSet);
				}
				else if (gPanel.vmwarePanel.isVisible())
				{
					gPanel.vmwarePanel.setBackupSet(gPanel.currentBackupSet);
				}
				else if (gPanel.jWindowsSystemBackupPanel.isVisible())
				{ // Microsoft Windows System Backup or System State
					// The group title and the settings class both follow the type: System Backup
					// or System State.
					gPanel.windowsBackupTitleLabel.setText(b2 ? AppMessages.messages.getMessage("WINDOWS_SYSTEM_BACKUP") : AppMessages.messages.getMessage("WINDOWS_SYSTEM_STATE_BACKUP"));
					
					gPanel.loadWindowsBackupSettings(b2 ? gPanel.getWindowsSystemSettings() : gPanel.getWindowsSystemStateSettings());
				}
			}
			
			// Listeners are notified for existing sets too, passing the set that is current after
			// any replacement above.
			gPanel.controller.fireBackupSetChanged(gPanel.currentBackupSet);
		}
	}
	
	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Because of generic erasure the cast has no run-time effect, so the original throwable
		// propagates unchanged while the compiler treats it as unchecked at the call site.
		throw (T) thrown;
	}
	
}
