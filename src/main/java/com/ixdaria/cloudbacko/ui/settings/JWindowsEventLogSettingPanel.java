/*
 * Builds and drives a settings page that turns writing application logs to the Windows event log
 * on or off, and picks which event levels and event sources get written. Loading copies the flags
 * from the user profile's event log settings into one switch and thirteen check boxes. Saving
 * reads them back, stores them in the same settings object and pushes them to the system logger as
 * a Permissions object. Before enabling is stored, the event source registration is checked
 * against the expected resource DLL; if that check fails, .NET is checked, the DLL is copied and
 * an external tool is run.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.sharepoint.ProcessRunner; // the built process runner
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.backup.cmd.Permissions;
import com.ixdaria.backup.cmd.NamedFlag;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Overrides loadSettings, getTitle and saveSettings from JSettingsBasicPanel. As a HelpProvider it
 * also names its help page.
 */
public class JWindowsEventLogSettingPanel extends JSettingsBasicPanel implements HelpProvider
{
	// View
	private static final Icon infoLogIcon = new ImageIcon(JWindowsEventLogSettingPanel.class.getResource("/images/msgtype_info_16.png"));
	/**
	 * These icons are static, so all instances share them, and they are loaded from the classpath
	 * once when the class initializes. initStyles attaches them to the three level labels.
	 */
	private static final Icon warnLogIcon = new ImageIcon(JWindowsEventLogSettingPanel.class.getResource("/images/msgtype_warn_16.png"));	
	private static final Icon errorLogIcon = new ImageIcon(JWindowsEventLogSettingPanel.class.getResource("/images/msgtype_erro_16.png"));
	
	// Controller
	private MainController mainController;
	
	// Model
	private WindowsEventLogSettings eventLogSettings;
	
	/**
	 * The whole view is built at once, but no settings are read here. The controls keep their
	 * default state until loadSettings runs. The controller is kept for saveSettings, which uses
	 * it to open a settings section with an error message.
	 */
	public JWindowsEventLogSettingPanel(MainController mainController)
	{
		this.mainController = mainController;
		
		initialize();
	}
	
	/**
	 * The order matters: buildLayout creates every component, and both initStyles and refreshTexts
	 * dereference those components, so running either one first would throw. Any exception is only
	 * printed, which can leave a partly built panel.
	 */
	private void initialize()
	{
		try
		{
			buildLayout();
			
			initStyles();
						
			refreshTexts();
		}
		catch (Exception e)
		{			
			e.printStackTrace();
		}
	}
	
	/**
	 * Caches the profile's event log settings object in eventLogSettings. The null check makes
	 * this a no-op while no profile is set.
	 */
	private void fetchSettings()
	{
		if (userProfile == null)
	    {
	        return;
	    }
	    
		eventLogSettings = userProfile.getWindowsEventLogSettings();
	}
	
	/**
	 * Copies each stored flag onto its matching control, one to one. It dereferences userProfile
	 * without a check, so callers must make sure it is set, as loadSettings does. Check boxes
	 * hidden for OBC still receive their stored value, and so they keep it through the next save.
	 */
	private void applySettingsToView()
	{
		enableSwitch.setOn(userProfile.getWindowsEventLogSettings().isEnabled());
		errorCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogError());
		warnCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogWarn());
		infoCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogInfo());
		
		profileCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogProfile());
		buyCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogBuy());
		utilitiesCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogUtilities());
		backupCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogBackup());
		licenseCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogLicense());
		loginLogoutCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogLoginLogout());
		restoreCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogRestore());
		softwareUpdateCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogSoftwareUpdate());
		servicesCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogServices());
		reportCheck.setSelected(userProfile.getWindowsEventLogSettings().isLogReport());
		
		// Brings the option panel in line with the switch value just loaded, so the level and
		// source choices are hidden when logging is off.
		updateLogOptionVisibility();
	}
	
	private void initStyles()
	{
		scrollPane.getViewport().setBackground(Color.white);
		
		// Set the switch color
		enableSwitch.setColor(SETTINGS_SECTION_COLOR);
		
		// Set the icon for the log option 
		errorLabel.setIcon(errorLogIcon);
		warnLabel.setIcon(warnLogIcon);
		infoLabel.setIcon(infoLogIcon);
		
		// Hide the License and Buy options if the product is OBC
		ProjectInfo info = AppContext.getProjectInfo();
		// When project info is missing, the OBC check is skipped and both boxes stay visible.
		// Hiding only affects the display: saveSettings still reads and stores the values of the
		// hidden boxes.
		if (info != null && info.isOBC())
		{
			licenseCheck.setVisible(false);
			buyCheck.setVisible(false);
		}
	}
	
	/**
	 * Replaces every literal label and check box text set in buildLayout with its bundle message.
	 * initialize calls this right after building the layout, so those literal texts are not the
	 * ones left showing. It is public so it can be run again after construction.
	 */
	public void refreshTexts()
	{
		titleLabel.setText(Messages.bundle.getMessage("WINDOWS_EVENT_LOG"));		
		// The product name is passed as a message argument, so the description names the running
		// product rather than a fixed one.
		descriptionText.setText(Messages.bundle.getMessage("WRTIE_LOGS_TO_WINDOWS_EVENT_LOG_MSG", AppContext.getProductName()));		
		eventLevelLabel.setText(Messages.bundle.getMessage("EVENT_LEVEL"));		
		errorLabel.setText(Messages.bundle.getMessage("UNIT_ERROR"));		
		warnLabel.setText(Messages.bundle.getMessage("UNIT_WARNING"));		
		infoLabel.setText(Messages.bundle.getMessage("EVT_LOG_INFO"));		
		eventSourcesLabel.setText(Messages.bundle.getMessage("EVENT_SOURCES"));
		
		profileCheck.setText(Messages.bundle.getMessage("EVT_LOG_PROFILE"));
		loginLogoutCheck.setText(Messages.bundle.getMessage("EVT_LOG_LOGIN_LOGOUT"));
		backupCheck.setText(Messages.bundle.getMessage("SECTION_BACKUP"));
		restoreCheck.setText(Messages.bundle.getMessage("SECTION_RESTORE"));
		servicesCheck.setText(Messages.bundle.getMessage("EVT_LOG_SERVICE"));
		softwareUpdateCheck.setText(Messages.bundle.getMessage("SETTINGS_TAB_SOFTWARE_UPDATE"));
		reportCheck.setText(Messages.bundle.getMessage("SECTION_REPORT"));
		utilitiesCheck.setText(Messages.bundle.getMessage("SECTION_UTILITIES"));
		licenseCheck.setText(Messages.bundle.getMessage("LICENSE"));
		buyCheck.setText(Messages.bundle.getMessage("SECTION_BUY"));		
		
		enableSwitch.reloadText();
	}
	
	@Override
	public String getHelpPage()
	{
		return "Settings_WinEventLog.html";
	}
	
	/**
	 * The null guard comes first because applySettingsToView reads userProfile without checking
	 * it. fetchSettings then refreshes the cached settings object before the flags are pushed into
	 * the controls.
	 */
	@Override
	protected void loadSettings()
	{
		if (userProfile == null)
	    {
	        return;
	    }
		
	    fetchSettings();
	    applySettingsToView();
	}

	/**
	 * The page title is the ID of the WindowsEventLogSettings privilege constant, not a message
	 * bundle text.
	 */
	@Override
	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.WindowsEventLogSettings.getID();
	}

	/**
	 * Returns false without storing anything when there is no profile or when enabling fails. The
	 * event source registration is verified only while the switch is on; turning logging off skips
	 * that and stores all flags as shown. Example: the switch is on, the registry value is missing
	 * and no .NET key reads 1. checkDotNetInstalled throws, section 0 opens with the .NET message,
	 * the switch flips off, the options hide, and the profile keeps its previous values.
	 */
	@Override
	public boolean saveSettings()
	{
		if (userProfile == null)
		{
			return false;
		}
		
		boolean isEnableEventLog = enableSwitch.isOn();
		
		if (isEnableEventLog)
		{
			try
			{
				ensureEventLogInstalled();
			} 
			catch (Exception e) 
			{
				// The exception's message is handed to the section opened through the controller,
				// so the user sees the localized reason for the failure.
				JSettingsSectionPanel.openSection(mainController, 0, e.getMessage());
				// Turns the switch off and hides the options, so the page no longer shows logging
				// as enabled after the failed attempt.
				enableSwitch.setOn(false);
				updateLogOptionVisibility();
				return false;
			}
		}
		
		// Values are read from every check box, including those hidden for OBC. They are passed by
		// position: both helpers below take the same fourteen booleans in the same order, so a
		// swapped argument would store or send the wrong flag without any error.
		boolean logError = this.errorCheck.isSelected();
		boolean logWarn = this.warnCheck.isSelected();
		boolean logInfo = this.infoCheck.isSelected();
		
		boolean logProfile = this.profileCheck.isSelected();
		boolean logBuy = this.buyCheck.isSelected();
		boolean logUtilities = this.utilitiesCheck.isSelected();
		boolean logBackup = this.backupCheck.isSelected();
		boolean logLicense = this.licenseCheck.isSelected();
		boolean logLoginLogout = this.loginLogoutCheck.isSelected();
		boolean logRestore = this.restoreCheck.isSelected();
		boolean logSoftwareUpdate = this.softwareUpdateCheck.isSelected();
		boolean logServices = this.servicesCheck.isSelected();
		boolean logReport = this.reportCheck.isSelected();
		
		saveWindowsEventLogSettings(isEnableEventLog, logError, logWarn, logInfo, logProfile, logBuy, logUtilities, logBackup, logLicense, 
									logLoginLogout, logRestore, logSoftwareUpdate, logServices, logReport);
		
		// Runs after the profile is updated and pushes the same values to the running system
		// logger.
		notifySystemLogger(isEnableEventLog, logError, logWarn, logInfo, logProfile, logBuy, logUtilities, logBackup, logLicense, logLoginLogout,
						   logRestore, logSoftwareUpdate, logServices, logReport);
		
		return true;
	}
	
	/**
	 * Brings the event source to a usable state or throws. A missing app home raises a
	 * RuntimeException. Otherwise, if the registration check fails, it checks .NET, copies the
	 * DLL, runs the tool and then checks again. saveSettings catches both exception kinds the same
	 * way.
	 */
	private void ensureEventLogInstalled() throws Exception
	{
		ProjectInfo info = AppContext.getProjectInfo();
		File appHome = info != null ? info.getAppHome() : null;
		if (appHome == null)
		{
			throw new RuntimeException("[JWindowsEventLogSettingPanel.checkEventLogFolderInstalled] The application home cannot be null.");
		}
		
		if (!isEventLogInstalled(appHome))
		{
			// Step 1: Check if .NET is installed, if not, stop here.
			checkDotNetInstalled();
			
			// Step 2: Copy the resource DLL and create the event log folder
			installEventLogFolder(appHome);
			
			// The check is repeated because the tool's outcome is not examined. If the registry
			// still does not point at the expected DLL, this check also removes the source again
			// before the localized exception is thrown.
			if (!isEventLogInstalled(appHome))
			{
				throw new Exception(Messages.bundle.getMessage("FAIL_TO_INSTALL_EVENT_LOG_FOLDER_AND_THEN_ENABLE_AGAIN_MSG"));
			}
		}
	}
	
	/**
	 * Returns true only when the DisplayNameFile value under this application's event log source
	 * key names EventLogRes.dll in the common bin folder. A missing Windows utility or a missing
	 * registry value gives false with no side effect. An empty value, or any other path, gives
	 * false after removing the source with the tool's -r option. Example: the value points at
	 * another folder's bin, so the paths mismatch, the source is removed and the result is false.
	 */
	private boolean isEventLogInstalled(File appHome)
	{
		WinFileUtil driveInfo = ThemeColors.getWindowsUtil();
		if (driveInfo == null)
		{
			return false;
		}
		
		String eventSourceRegistryPath = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\eventlog\\" + AppContext.getConstant().getEventLogName();
		String eventSourcePropertyName = "DisplayNameFile";
		String eventSourceResourceDllPath = driveInfo.getRegistryString(eventSourceRegistryPath + "\\" + eventSourcePropertyName);
		if (eventSourceResourceDllPath == null)
		{
			return false;
		}
		else if (!"".equals(eventSourceResourceDllPath))
		{
			// Non-empty values go through CovertEnvPathToFilePath before the comparison. The empty
			// value skips this step and is rejected just below.
			eventSourceResourceDllPath = driveInfo.CovertEnvPathToFilePath(eventSourceResourceDllPath);
		}

		String resourceDllName = "EventLogRes.dll";
		String expectedResourceDllPath = FileUtil.getChildName(getCommonBinFolder(appHome), resourceDllName);
		// The comparison is an exact, case-sensitive String.equals. The same file written with
		// different letter case or separators therefore also counts as a mismatch.
		if("".equals(eventSourceResourceDllPath)  || !expectedResourceDllPath.equals(eventSourceResourceDllPath))
		{
			uninstallEventLogSource(appHome);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Throws the localized install-.NET message unless at least one of five registry DWORDs reads
	 * exactly 1. Example: if only the v3.5 Install value is 1, the condition is false and the
	 * method returns normally. A missing Windows utility raises a RuntimeException instead, which
	 * saveSettings also reports.
	 */
	private void checkDotNetInstalled() throws Exception
	{
		WinFileUtil driveInfo = ThemeColors.getWindowsUtil();
		if (driveInfo == null)
		{
			throw new RuntimeException("[JWindowsEventLogSettingPanel.checkDotNetFrameworkInstalled] Windows Util cannot be null.");
		}
		
		//.NET Framework 4 or higher
		long v4FullValue = driveInfo.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v4\\Full\\Install");
		long v4ClientValue = driveInfo.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v4\\Client\\Install");
		
		//.NET Framework 3.5 SP1 or 3.5
		long v35Value = driveInfo.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.5\\Install");
		
		//.NET Framework 3.0
		long v30Value = driveInfo.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.0\\Setup\\InstallSuccess");
		
		//.NET Framework 2.0
		long v20Value = driveInfo.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v2.0.50727\\Install");
			
		// The check fails only when all five values differ from 1. Any value other than 1 counts
		// as not installed.
		if(v4FullValue != 1 && v4ClientValue != 1 && v35Value != 1 && v30Value != 1 && v20Value != 1)
		{
			throw new Exception(Messages.bundle.getMessage("PLEASE_INSTALL_DOT_NET_AND_THEN_ENABLE_AGAIN_MSG"));
		}
	}
	
	/**
	 * The copy comes before the tool runs, and the tool receives the DLL's file name as an
	 * argument. A failure in either step is rewrapped into one localized message that carries the
	 * original message as its reason.
	 */
	private void installEventLogFolder(File appHome) throws Exception
	{
		try
		{
			// Copy resource DLL
			copyResourceDll(appHome);
		
			// Run the installation tool
			runEventLogTool(appHome, "-c");
		} 
		catch (Exception e)
		{
			throw new Exception(Messages.bundle.getMessage("FAIL_TO_INSTALL_EVENT_LOG_FOLDER_WITH_REASON_MSG", e.getMessage()));
		}
	}
	
	/**
	 * Removal is best effort: errors from the tool, including a missing executable, are swallowed,
	 * so the caller still just reports that the source is not installed.
	 */
	private void uninstallEventLogSource(File appHome)
	{
		try
		{
			runEventLogTool(appHome, "-r");
		}
		catch (Exception e)
		{
			// Do not throw the exception
		}
	}
	
	/**
	 * Copies EventLogRes.dll from appHome's util bin folder into the common bin folder, unless a
	 * file is already there. An existing target is kept as it is. Throws when the source is
	 * missing, or when the target still does not exist after the copy.
	 */
	private void copyResourceDll(File appHome) throws Exception
	{
		String resourceDllName = "EventLogRes.dll";
		File targetFile = new File(getCommonBinFolder(appHome), resourceDllName);
		if(com.ixdaria.afc.util.FileUtil.exists(targetFile))
		{
			return;
		}
		
		File sourceFile = new File(getUtilBinFolder(appHome), resourceDllName);
		if(!com.ixdaria.afc.util.FileUtil.exists(sourceFile))
		{
			throw new Exception(Messages.bundle.getMessage("RESOURCE_SOURCE_FILE_CANNOT_BE_FOUND_MSG", sourceFile.getAbsolutePath()));
		}
		com.ixdaria.afc.util.FileUtil.copy(sourceFile, targetFile);
		
		if(!com.ixdaria.afc.util.FileUtil.exists(targetFile))
		{
			throw new Exception(Messages.bundle.getMessage("RESOURCE_FILE_CANNOT_BE_FOUND_MSG", targetFile.getAbsolutePath()));
		}
	}
	
	private void runEventLogTool(File appHome, String commandOption) throws Exception
	{
		if(!"-c".equals(commandOption) && !"-r".equals(commandOption))
		{
			throw new RuntimeException("[JWindowsEventLogSettingPanel.runWindowsEventLogTools] The command for the Windows event log tools is invalid.");
		}
		
		File executableFile = new File(getUtilBinFolder(appHome), "WindowsEventTools.exe");
		if(!com.ixdaria.afc.util.FileUtil.exists(executableFile))
		{
			throw new Exception(Messages.bundle.getMessage("WINDOWS_EVENT_TOOLS_FILE_CANNOT_BE_FOUND_MSG", executableFile.getAbsolutePath()));
		}
		
		List<String> commandList = new ArrayList<String>();
		commandList.add(executableFile.getPath());
		commandList.add(commandOption);
		commandList.add(ProjectInfo.getConstant().getEventLogName());
		// Only the folder name of appHome is passed, not its full path.
		commandList.add(appHome.getName());	
		commandList.add("EventLogRes.dll");
		String[] command = commandList.toArray(new String[commandList.size()]);
		ProcessRunner.execute(command, null, new File(SystemInfo.WORKING_DIR)); // runs to exit; the built runner drains the output the no-op ProcessListener dropped
	}
	
	private String getCommonBinFolder(File appHome)
	{
		// This path is resolved from the common app folder rather than from appHome directly, so
		// it can differ from the util bin folder the DLL is copied from.
		File binFolder = ProjectInfo.getCommonAppFolder(appHome);
		String keyword = "bin";
		return com.ixdaria.afc.util.FileUtil.getChildName(binFolder.getAbsolutePath(), keyword);
	}
	
	private String getUtilBinFolder(File appHome)
	{
		// File.separator builds the nested util and bin child path with the platform's own
		// separator.
		String keyword = "util" + File.separator + "bin";
		return com.ixdaria.afc.util.FileUtil.getChildName(appHome.getAbsolutePath(), keyword);
	}
	
	/**
	 * Writes each flag into the profile's settings object in place. Nothing in this method
	 * persists the profile beyond that object.
	 */
	private void saveWindowsEventLogSettings(boolean isEnable, boolean logError, boolean logWarn, boolean logInfo, boolean logProfile, boolean logBuy,
											 boolean logUtilities, boolean logBackup, boolean logLicense, boolean logLoginLogout, 
											 boolean logRestore, boolean logSoftwareUpdate, boolean logServices, boolean logReport)
	{
		this.userProfile.getWindowsEventLogSettings().setEnabled(isEnable);
		this.userProfile.getWindowsEventLogSettings().setLogError(logError);
		this.userProfile.getWindowsEventLogSettings().setLogWarn(logWarn);
		this.userProfile.getWindowsEventLogSettings().setLogInfo(logInfo);
		
		this.userProfile.getWindowsEventLogSettings().setLogProfile(logProfile);
		this.userProfile.getWindowsEventLogSettings().setLogBuy(logBuy);
		this.userProfile.getWindowsEventLogSettings().setLogUtilities(logUtilities);
		this.userProfile.getWindowsEventLogSettings().setLogBackup(logBackup);
		this.userProfile.getWindowsEventLogSettings().setLogLicense(logLicense);
		this.userProfile.getWindowsEventLogSettings().setLogLoginLogout(logLoginLogout);
		this.userProfile.getWindowsEventLogSettings().setLogRestore(logRestore);
		this.userProfile.getWindowsEventLogSettings().setLogSoftwareUpdate(logSoftwareUpdate);
		this.userProfile.getWindowsEventLogSettings().setLogServices(logServices);
		this.userProfile.getWindowsEventLogSettings().setLogReport(logReport);
	}
	
	/**
	 * Skipped silently when project info or its system logger is missing, so the profile is still
	 * updated without a running logger. Otherwise the logger receives one Permissions object
	 * holding the enabled flag, three level entries and ten source entries.
	 */
	private void notifySystemLogger(boolean isEnable, boolean logError, boolean logWarn, boolean logInfo, boolean logProfile, boolean logBuy,
									boolean logUtilities, boolean logBackup, boolean logLicense, boolean logLoginLogout, 
									boolean logRestore, boolean logSoftwareUpdate, boolean logServices, boolean logReport)
	{		
		ProjectInfo info = AppContext.getProjectInfo();
		LogManager2 systemLogger = info != null ? info.getSystemLogger() : null;
		if (systemLogger != null)
		{
			ArrayList<NamedFlag> levels = buildLevelEntries(logError, logWarn, logInfo);
			ArrayList<NamedFlag> sources = buildSourceEntries(logProfile, logBuy, logUtilities, logBackup, logLicense, logLoginLogout,
					logRestore, logSoftwareUpdate, logServices, logReport);
			systemLogger.updateSettings(new Permissions(isEnable, levels, sources));
		}
	}

	/**
	 * The one place that ties the option panel to the switch state. It is package-visible and
	 * final, so code elsewhere in this package can call it but subclasses cannot override it.
	 */
	final void updateLogOptionVisibility()
	{
		if (enableSwitch.isOn())
		{
			showLogTypeOptions();
		}
		else
		{
			hideLogTypeOptions();
		}
	}
	
	private void showLogTypeOptions()
	{
		jLogTypeOptionPanel.setVisible(true);
	}
	
	private void hideLogTypeOptions()
	{
		jLogTypeOptionPanel.setVisible(false);
	}
	
	/**
	 * Level names are fixed English keys, not localized texts, in the order ERROR, WARN, INFO.
	 * Each level is always present with its flag, so a false entry means that level is off.
	 */
	private ArrayList<NamedFlag> buildLevelEntries(boolean logError, boolean logWarn, boolean logInfo)
	{
		ArrayList<NamedFlag> entries = new ArrayList<NamedFlag>();
		
		entries.add(new NamedFlag("ERROR", logError));
		entries.add(new NamedFlag("WARN", logWarn));
		entries.add(new NamedFlag("INFO", logInfo));
		
		return entries;
	}
	
	/**
	 * Always returns ten entries in a fixed order, with fixed English names such as Login Logout
	 * and Software Update. License and Buy are included even when their boxes are hidden for OBC.
	 */
	private ArrayList<NamedFlag> buildSourceEntries(boolean logProfile, boolean logBuy, boolean logUtilities, boolean logBackup, boolean logLicense,
														 boolean logLoginLogout, boolean logRestore, boolean logSoftwareUpdate, boolean logServices,
														 boolean logReport)
	{
		ArrayList<NamedFlag> entries = new ArrayList<NamedFlag>();
		
		entries.add(new NamedFlag("Profile", logProfile));
		entries.add(new NamedFlag("Buy", logBuy));
		entries.add(new NamedFlag("Utilities", logUtilities));
		entries.add(new NamedFlag("Backup", logBackup));
		entries.add(new NamedFlag("License", logLicense));
		entries.add(new NamedFlag("Login Logout", logLoginLogout));
		entries.add(new NamedFlag("Restore", logRestore));
		entries.add(new NamedFlag("Software Update", logSoftwareUpdate));
		entries.add(new NamedFlag("Services", logServices));
		entries.add(new NamedFlag("Report", logReport));
		
		return entries;
	}
	
	/**
	 * Creates every component and nests them. The scroll pane holds a scrollable panel, which
	 * holds the main panel with the on/off block at the north and the option panel in the center.
	 * The option panel stacks the level grid above the source grid. The literal texts set here are
	 * overwritten by refreshTexts during initialize.
	 */
	private void buildLayout()
    {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		
		jWindowsEventLogPanel = new JPanel();
		jEventLogOnOffPanel = new JPanel();
		enableSwitch = new JWindowsEventLogSettingPanelClosure(this);
		descriptionText = new JIxdariaTextParagraph();
		titleLabel = new JSubTitleLabel();
		
		jLogTypeOptionPanel = new JPanel();
		jLogTypePanel = new JPanel();
		jLogTypeOptPanel = new JPanel();
		jErrorOptPanel = new JPanel();
		errorCheck = new JIxdariaCheckBox();
		errorLabel = new JBulletLabel();
		jWarnOptPanel = new JPanel();
		warnCheck = new JIxdariaCheckBox();
		warnLabel = new JBulletLabel();
		jInfoOptPanel = new JPanel();
		infoCheck = new JIxdariaCheckBox();
		infoLabel = new JBulletLabel();
		eventLevelLabel = new JIxdariaTextLabel();
		jLogOptionPanel = new JPanel();
		jLogOptionValuePanel = new JPanel();
		profileCheck = new JIxdariaCheckBox();
		buyCheck = new JIxdariaCheckBox();
		utilitiesCheck = new JIxdariaCheckBox();
		licenseCheck = new JIxdariaCheckBox();
		loginLogoutCheck = new JIxdariaCheckBox();
		softwareUpdateCheck = new JIxdariaCheckBox();
		reportCheck = new JIxdariaCheckBox();
		backupCheck = new JIxdariaCheckBox();
		restoreCheck = new JIxdariaCheckBox();
		servicesCheck = new JIxdariaCheckBox();
		eventSourcesLabel = new JIxdariaTextLabel();
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		// Horizontal scrolling is turned off, so the content must fit the viewport width and only
		// vertical scrolling remains.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollablePanel.setLayout(new BorderLayout());
		
		// The empty border gives 50-pixel side margins and a 40-pixel bottom margin. The layout's
		// vertical gap of 25 separates the on/off block from the options below it.
		jWindowsEventLogPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jWindowsEventLogPanel.setOpaque(false);
		jWindowsEventLogPanel.setLayout(new BorderLayout(0, 25));
		
		jEventLogOnOffPanel.setOpaque(false);
		jEventLogOnOffPanel.setLayout(new BorderLayout());
		
		enableSwitch.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		// In the on/off block the title sits north, the description center and the switch south,
		// so the switch appears below the description.
		jEventLogOnOffPanel.add(enableSwitch, BorderLayout.SOUTH);
		
		descriptionText.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
		descriptionText.setText("Write SampleApp's logs to Windows Event Log. It will be placed under the \"SampleApp Log\" folder. Activities of backup, restore, and triggered utilities will be logged");
		jEventLogOnOffPanel.add(descriptionText, BorderLayout.CENTER);
		
		titleLabel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		titleLabel.setForeground(SETTINGS_SECTION_COLOR);
		titleLabel.setText("Windows Event Log");
		jEventLogOnOffPanel.add(titleLabel, BorderLayout.NORTH);
		
		jWindowsEventLogPanel.add(jEventLogOnOffPanel, BorderLayout.NORTH);
		
		jLogTypeOptionPanel.setOpaque(false);
		jLogTypeOptionPanel.setLayout(new BorderLayout(0, 25));
		
		jLogTypePanel.setOpaque(false);
		jLogTypePanel.setLayout(new BorderLayout(0, 15));
		
		jLogTypeOptPanel.setOpaque(false);
		GridBagLayout jLogTypeOptPanelLayout = new GridBagLayout();
		// Columns 1 and 3 are fixed 15-pixel spacers and row 1 is a 5-pixel spacer. The real cells
		// are therefore columns 0, 2 and 4 in rows 0 and 2: the label fills row 0 and the three
		// level options fill row 2.
		jLogTypeOptPanelLayout.columnWidths = new int[] {0, 15, 0, 15, 0};
		jLogTypeOptPanelLayout.rowHeights = new int[] {0, 5, 0};
		jLogTypeOptPanel.setLayout(jLogTypeOptPanelLayout);
		
		jErrorOptPanel.setOpaque(false);
		jErrorOptPanel.setLayout(new BorderLayout(5, 0));
		jErrorOptPanel.add(errorCheck, BorderLayout.WEST);
		
		errorLabel.setText("Error");
		errorLabel.setIconType(1);
		jErrorOptPanel.add(errorLabel, BorderLayout.CENTER);
		
		GridBagConstraints jErrorOptConstraints = new GridBagConstraints();
		jErrorOptConstraints.gridx = 0;
		jErrorOptConstraints.gridy = 2;
		jErrorOptConstraints.fill = GridBagConstraints.HORIZONTAL;
		jErrorOptConstraints.anchor = GridBagConstraints.LINE_START;
		jLogTypeOptPanel.add(jErrorOptPanel, jErrorOptConstraints);
		
		jWarnOptPanel.setOpaque(false);
		jWarnOptPanel.setLayout(new BorderLayout(5, 0));
		jWarnOptPanel.add(warnCheck, BorderLayout.WEST);
		
		warnLabel.setText("Warning");
		warnLabel.setIconType(5);
		jWarnOptPanel.add(warnLabel, BorderLayout.CENTER);
		
		GridBagConstraints jWarnOptPanelConstraints = new GridBagConstraints();
		jWarnOptPanelConstraints.gridx = 2;
		jWarnOptPanelConstraints.gridy = 2;
		jWarnOptPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		jWarnOptPanelConstraints.anchor = GridBagConstraints.LINE_START;
		jLogTypeOptPanel.add(jWarnOptPanel, jWarnOptPanelConstraints);
		
		jInfoOptPanel.setOpaque(false);
		jInfoOptPanel.setLayout(new BorderLayout(5, 0));
		jInfoOptPanel.add(infoCheck, BorderLayout.WEST);
		
		infoLabel.setText("Info");
		jInfoOptPanel.add(infoLabel, BorderLayout.CENTER);
		
		GridBagConstraints jInfoOptPanelConstraints = new GridBagConstraints();
		jInfoOptPanelConstraints.gridx = 4;
		jInfoOptPanelConstraints.gridy = 2;
		jInfoOptPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		jInfoOptPanelConstraints.anchor = GridBagConstraints.LINE_START;
		// Only the info cell has a weightx, so it takes all spare width and the three options stay
		// packed at the left.
		jInfoOptPanelConstraints.weightx = 1;
		jLogTypeOptPanel.add(jInfoOptPanel, jInfoOptPanelConstraints);
		
		eventLevelLabel.setText("Event level");
		
		GridBagConstraints eventLevelLabelConstraints = new GridBagConstraints();
		eventLevelLabelConstraints.gridx = 0;
		eventLevelLabelConstraints.gridy = 0;
		// A gridwidth of 5 spans the real and spacer columns, so the label lies across the whole
		// row rather than in column 0 only.
		eventLevelLabelConstraints.gridwidth = 5;
		eventLevelLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		eventLevelLabelConstraints.anchor = GridBagConstraints.LINE_START;
		jLogTypeOptPanel.add(eventLevelLabel, eventLevelLabelConstraints);
		
		jLogTypePanel.add(jLogTypeOptPanel, BorderLayout.CENTER);
		
		jLogTypeOptionPanel.add(jLogTypePanel, BorderLayout.NORTH);
		
		jLogOptionPanel.setOpaque(false);
		jLogOptionPanel.setLayout(new BorderLayout(0, 5));
		
		jLogOptionValuePanel.setOpaque(false);
		GridBagLayout jLogOptionValuePanelLayout = new GridBagLayout();
		// Uses the same spacer scheme, with 30-pixel column gaps and 2-pixel row gaps, so the real
		// cells are columns 0, 2 and 4 in rows 0, 2, 4 and 6. The resulting grid is: row 0
		// Profile, Services, License; row 2 Login/Logout, Software Update, Buy; row 4 Backup,
		// Report; row 6 Restore, Utilities.
		jLogOptionValuePanelLayout.columnWidths = new int[] {0, 30, 0, 30, 0};
		jLogOptionValuePanelLayout.rowHeights = new int[] {0, 2, 0, 2, 0, 2, 0};
		jLogOptionValuePanel.setLayout(jLogOptionValuePanelLayout);
		
		profileCheck.setText("Profile");
		GridBagConstraints profileCheckConstraints = new GridBagConstraints();
		profileCheckConstraints.gridx = 0;
		profileCheckConstraints.gridy = 0;
		profileCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		profileCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(profileCheck, profileCheckConstraints);
		
		buyCheck.setText("Buy");
		GridBagConstraints buyCheckConstraints = new GridBagConstraints();
		buyCheckConstraints.gridx = 4;
		buyCheckConstraints.gridy = 2;
		buyCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		buyCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(buyCheck, buyCheckConstraints);
		
		utilitiesCheck.setText("Utilities");
		GridBagConstraints utilitiesCheckConstraints = new GridBagConstraints();
		utilitiesCheckConstraints.gridx = 2;
		utilitiesCheckConstraints.gridy = 6;
		// Utilities spans columns 2 to 4 and takes all extra width, which keeps the three columns
		// packed at the left.
		utilitiesCheckConstraints.gridwidth = 3;
		utilitiesCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		utilitiesCheckConstraints.anchor = GridBagConstraints.LINE_START;
		utilitiesCheckConstraints.weightx = 1;
		jLogOptionValuePanel.add(utilitiesCheck, utilitiesCheckConstraints);
		
		licenseCheck.setText("License");
		GridBagConstraints licenseCheckConstraints = new GridBagConstraints();
		licenseCheckConstraints.gridx = 4;
		licenseCheckConstraints.gridy = 0;
		licenseCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		licenseCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(licenseCheck, licenseCheckConstraints);
		
		loginLogoutCheck.setText("Login/Logout");
		GridBagConstraints loginLogoutCheckConstraints = new GridBagConstraints();
		loginLogoutCheckConstraints.gridx = 0;
		loginLogoutCheckConstraints.gridy = 2;
		loginLogoutCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		loginLogoutCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(loginLogoutCheck, loginLogoutCheckConstraints);
		
		softwareUpdateCheck.setText("Software Update");
		GridBagConstraints softwareUpdateCheckConstraints = new GridBagConstraints();
		softwareUpdateCheckConstraints.gridx = 2;
		softwareUpdateCheckConstraints.gridy = 2;
		softwareUpdateCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		softwareUpdateCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(softwareUpdateCheck, softwareUpdateCheckConstraints);
		
		reportCheck.setText("Report");
		GridBagConstraints reportCheckConstraints = new GridBagConstraints();
		reportCheckConstraints.gridx = 2;
		reportCheckConstraints.gridy = 4;
		reportCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		reportCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(reportCheck, reportCheckConstraints);
		
		backupCheck.setText("Backup");
		GridBagConstraints backupCheckConstraints = new GridBagConstraints();
		backupCheckConstraints.gridx = 0;
		backupCheckConstraints.gridy = 4;
		backupCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		backupCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(backupCheck, backupCheckConstraints);
		
		restoreCheck.setText("Restore");
		GridBagConstraints restoreCheckConstraints = new GridBagConstraints();
		restoreCheckConstraints.gridx = 0;
		restoreCheckConstraints.gridy = 6;
		restoreCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		restoreCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(restoreCheck, restoreCheckConstraints);
		
		servicesCheck.setText("Services (CDP & Scheduler)");
		GridBagConstraints serviceCheckConstraints = new GridBagConstraints();
		serviceCheckConstraints.gridx = 2;
		serviceCheckConstraints.gridy = 0;
		serviceCheckConstraints.fill = GridBagConstraints.HORIZONTAL;
		serviceCheckConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(servicesCheck, serviceCheckConstraints);
		
		jLogOptionPanel.add(jLogOptionValuePanel, BorderLayout.CENTER);
		
		eventSourcesLabel.setText("Event sources");
		// PAGE_START places the heading above the source grid.
		jLogOptionPanel.add(eventSourcesLabel, BorderLayout.PAGE_START);
		
		jLogTypeOptionPanel.add(jLogOptionPanel, BorderLayout.CENTER);
		
		// jLogTypeOptionPanel is the only component that updateLogOptionVisibility shows or hides,
		// so every level and source control must stay inside it to follow the switch.
		jWindowsEventLogPanel.add(jLogTypeOptionPanel, BorderLayout.CENTER);
		
		scrollablePanel.add(jWindowsEventLogPanel, BorderLayout.CENTER);
		
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
    }
	// Start of variables declaration//GEN-BEGIN:variables
	private JIxdariaCheckBox backupCheck;
	private JIxdariaCheckBox buyCheck;
	private JIxdariaCheckBox errorCheck;
	private JBulletLabel errorLabel;
	private JPanel jErrorOptPanel;
	private JIxdariaTextLabel eventLevelLabel;
	private JIxdariaTextParagraph descriptionText;
	private JPanel jEventLogOnOffPanel;
	private JIxdariaTextLabel eventSourcesLabel;
	private JIxdariaCheckBox infoCheck;
	private JBulletLabel infoLabel;
	private JPanel jInfoOptPanel;
	private JIxdariaCheckBox licenseCheck;
	private JPanel jLogOptionPanel;
	private JPanel jLogOptionValuePanel;
	private JPanel jLogTypeOptPanel;
	/**
	 * This panel is toggled as a whole by showLogTypeOptions and hideLogTypeOptions. It holds both
	 * the level grid and the source grid.
	 */
	private JPanel jLogTypeOptionPanel;
	private JPanel jLogTypePanel;
	private JIxdariaCheckBox loginLogoutCheck;
	private JIxdariaCheckBox profileCheck;
	private JIxdariaCheckBox reportCheck;
	private JIxdariaCheckBox restoreCheck;
	private JIxdariaCheckBox servicesCheck;
	private JIxdariaCheckBox softwareUpdateCheck;
	private JIxdariaCheckBox utilitiesCheck;
	private JIxdariaCheckBox warnCheck;
	private JBulletLabel warnLabel;
	private JPanel jWarnOptPanel;
	private JPanel jWindowsEventLogPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel titleLabel;
	/**
	 * Holds the on/off state read by saveSettings and updateLogOptionVisibility. It is created in
	 * buildLayout as a JWindowsEventLogSettingPanelClosure, which is given this panel.
	 */
	private JIxdariaSwitch enableSwitch;
	// End of variables declaration//GEN-END:variables
}
