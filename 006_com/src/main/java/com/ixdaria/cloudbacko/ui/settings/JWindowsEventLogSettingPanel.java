/*
 * Settings panel that turns writing to the Windows Event Log on or off and picks which event
 * levels and sources get logged. refreshContent copies the user profile's Windows event log
 * settings into one switch and thirteen check boxes, and save copies them back, then builds an
 * EventLogSettings object for the system logger when one exists. When logging is switched on, save
 * first makes sure the event log is registered: it checks the registry, requires a .NET Framework
 * install entry, copies the resource DLL into the common bin folder and runs
 * WindowsEventTools.exe. If any of that fails, save reports the message, turns the switch off and
 * stores logging as disabled. The level and source options are shown only while the switch is on.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.CommandExecutor;
import com.ixdaria.cloudbacko.EventLogOption;
import com.ixdaria.cloudbacko.EventLogSettings;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ProcessOutputHandler;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Built in the constructor, filled by refreshContent and read by save; the userProfile field it
 * reads is provided by JSettingsBasicPanel.
 */
public class JWindowsEventLogSettingPanel extends JSettingsBasicPanel implements HelpProvider
{
	/**
	 * The three level icons are static, so they are loaded once from the classpath and shared by
	 * every instance of the panel.
	 */
	private static final Icon infoLogIcon = new ImageIcon(JWindowsEventLogSettingPanel.class.getResource("/images/msgtype_info_16.png"));
	private static final Icon warnLogIcon = new ImageIcon(JWindowsEventLogSettingPanel.class.getResource("/images/msgtype_warn_16.png"));
	private static final Icon errorLogIcon = new ImageIcon(JWindowsEventLogSettingPanel.class.getResource("/images/msgtype_erro_16.png"));

	/**
	 * Passed to JSettingsSectionPanel.openSection when save cannot set up the event log, so the
	 * error message is shown against this UI context.
	 */
	private UiContext parent = null;
	
	private JIxdariaCheckBox backupCheckBox;
	private JIxdariaCheckBox buyCheckBox;
	private JIxdariaCheckBox errorCheckBox;
	private JBulletLabel errorLabel;
	private JPanel jErrorOptPanel;
	private JIxdariaTextLabel eventLevelLabel;
	private JIxdariaTextParagraph descriptionParagraph;
	private JPanel jEventLogOnOffPanel;
	private JIxdariaTextLabel eventSourcesLabel;
	private JIxdariaCheckBox infoCheckBox;
	private JBulletLabel infoLabel;
	private JPanel jInfoOptPanel;
	private JIxdariaCheckBox licenseCheckBox;
	private JPanel jLogOptionPanel;
	private JPanel jLogOptionValuePanel;
	private JPanel jLogTypeOptPanel;
	private JPanel jLogTypeOptionPanel;
	private JPanel jLogTypePanel;
	private JIxdariaCheckBox loginLogoutCheckBox;
	private JIxdariaCheckBox profileCheckBox;
	private JIxdariaCheckBox reportCheckBox;
	private JIxdariaCheckBox restoreCheckBox;
	private JIxdariaCheckBox servicesCheckBox;
	private JIxdariaCheckBox softwareUpdateCheckBox;
	private JIxdariaCheckBox utilitiesCheckBox;
	private JIxdariaCheckBox warnCheckBox;
	private JBulletLabel warnLabel;
	private JPanel jWarnOptPanel;
	private JPanel jWindowsEventLogPanel;
	
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel titleLabel;
	/**
	 * Master on/off control; its selected state decides whether jLogTypeOptionPanel is visible and
	 * becomes the enabled flag stored by save.
	 */
	private JIxdariaSwitch enableSwitch;

	public JWindowsEventLogSettingPanel(UiContext parent)
	{
		this.parent = parent;
		try
		{
			// Must run first, because every component touched below is created inside
			// initComponents.
			initComponents();
			
			// Set icon for log option
			errorLabel.setIcon(errorLogIcon);
			warnLabel.setIcon(warnLogIcon);
			infoLabel.setIcon(infoLogIcon);
			
			// When the project reports isOBC, the License and Buy sources are hidden but still
			// read and saved like the other boxes.
			ProjectInfo pi = AppContext.getProjectInfo();
			if (pi != null && pi.isOBC())
			{
				licenseCheckBox.setVisible(false);
				buyCheckBox.setVisible(false);
			}
			
			// Replaces the hard-coded English texts set in initComponents with bundle messages, so
			// it must come after initComponents.
			reloadText();
		}
		catch (Exception e)
		{
			// Any failure is only printed, so the panel can still be returned with part of its
			// setup missing.
			e.printStackTrace();
		}
	}

	public final String getHelpFile()
	{
		return "Settings_WinEventLog.html";
	}
	
	/**
	 * Load the Windows event log settings of the user profile into the panel.
	 */
	protected final void refreshContent()
	{
		// Without a profile there is nothing to load, and the controls keep whatever state they
		// already had.
		if (userProfile == null)
		{
			return;
		}
		
		if (userProfile != null)
		{
			userProfile.getWindowsEventLogSettings();
		}
		
		// Each control mirrors one getter of the profile's Windows event log settings; save writes
		// the same fields back in the same order.
		enableSwitch.setSelected(userProfile.getWindowsEventLogSettings().isEnabled());
		errorCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogError());
		warnCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogWarn());
		infoCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogInfo());
		profileCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogProfile());
		buyCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogBuy());
		utilitiesCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogUtilities());
		backupCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogBackup());
		licenseCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogLicense());
		loginLogoutCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogLoginLogout());
		restoreCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogRestore());
		softwareUpdateCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogSoftwareUpdate());
		servicesCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogServices());
		reportCheckBox.setSelected(userProfile.getWindowsEventLogSettings().isLogReport());
		
		// Shows or hides the level and source options to match the switch value just loaded.
		updateLogTypeVisibility();
	}

	/**
	 * Return the ID of the privilege that controls this panel
	 */
	protected final String getTitle()
	{
		return PrivilegeConstant$Privilege.WindowsEventLogSettings.getID();
	}

	/**
	 * Save the information about Windows event log to the user profile.
	 */
	public final void save()
	{
		if (userProfile == null)
		{
			return;
		}
		
		// Read first because a failed event log setup below turns the switch off and forces this
		// value to false before it is stored.
		boolean enabled = enableSwitch.isSelected();
		
		if (enabled)
		{
			try
			{
				// Install the event log folder if it is not installed yet.
				checkEventLogFolderInstalled();
			}
			catch (Exception ex)
			{
				// The exception text is shown to the user; check boxes keep their values and are
				// still saved below, with only the enabled flag forced off.
				JSettingsSectionPanel.openSection(parent, 0, ex.getMessage());
				enableSwitch.setSelected(false);
				updateLogTypeVisibility();
				
				enabled = false;
			}
		}
		
		// Check boxes are read even while the option area is hidden, so choices made earlier
		// survive turning logging off and on again.
		boolean errorChecked = errorCheckBox.isSelected();
		boolean warnChecked = warnCheckBox.isSelected();
		boolean infoChecked = infoCheckBox.isSelected();
		boolean profileChecked = profileCheckBox.isSelected();
		boolean buyChecked = buyCheckBox.isSelected();
		boolean utilitiesChecked = utilitiesCheckBox.isSelected();
		boolean backupChecked = backupCheckBox.isSelected();
		boolean licenseChecked = licenseCheckBox.isSelected();
		boolean loginLogoutChecked = loginLogoutCheckBox.isSelected();
		boolean restoreChecked = restoreCheckBox.isSelected();
		boolean softwareUpdateChecked = softwareUpdateCheckBox.isSelected();
		boolean servicesChecked = servicesCheckBox.isSelected();
		boolean reportChecked = reportCheckBox.isSelected();
		
		userProfile.getWindowsEventLogSettings().setEnabled(enabled);
		userProfile.getWindowsEventLogSettings().setLogError(errorChecked);
		userProfile.getWindowsEventLogSettings().setLogWarn(warnChecked);
		userProfile.getWindowsEventLogSettings().setLogInfo(infoChecked);
		userProfile.getWindowsEventLogSettings().setLogProfile(profileChecked);
		userProfile.getWindowsEventLogSettings().setLogBuy(buyChecked);
		userProfile.getWindowsEventLogSettings().setLogUtilities(utilitiesChecked);
		userProfile.getWindowsEventLogSettings().setLogBackup(backupChecked);
		userProfile.getWindowsEventLogSettings().setLogLicense(licenseChecked);
		userProfile.getWindowsEventLogSettings().setLogLoginLogout(loginLogoutChecked);
		userProfile.getWindowsEventLogSettings().setLogRestore(restoreChecked);
		userProfile.getWindowsEventLogSettings().setLogSoftwareUpdate(softwareUpdateChecked);
		userProfile.getWindowsEventLogSettings().setLogServices(servicesChecked);
		userProfile.getWindowsEventLogSettings().setLogReport(reportChecked);
		
		// Without project info or a system logger the profile is still updated, but the running
		// logger is not told of the change.
		SystemLogger sl = null;
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi != null)
		{
			sl = pi.getSystemLogger();
		}

		if (sl != null)
		{
			// Levels go in the order ERROR, WARN, INFO, each paired with its check box state.
			ArrayList<EventLogOption> logTypeList = new ArrayList();
			logTypeList.add(new EventLogOption("ERROR", errorChecked));
			logTypeList.add(new EventLogOption("WARN", warnChecked));
			logTypeList.add(new EventLogOption("INFO", infoChecked));
			
			// Ten sources follow the same pattern; the names passed here are fixed strings such as
			// "Login Logout", not the localized check box labels.
			ArrayList<EventLogOption> logSourceList = new ArrayList();
			logSourceList.add(new EventLogOption("Profile", profileChecked));
			logSourceList.add(new EventLogOption("Buy", buyChecked));
			logSourceList.add(new EventLogOption("Utilities", utilitiesChecked));
			logSourceList.add(new EventLogOption("Backup", backupChecked));
			logSourceList.add(new EventLogOption("License", licenseChecked));
			logSourceList.add(new EventLogOption("Login Logout", loginLogoutChecked));
			logSourceList.add(new EventLogOption("Restore", restoreChecked));
			logSourceList.add(new EventLogOption("Software Update", softwareUpdateChecked));
			logSourceList.add(new EventLogOption("Services", servicesChecked));
			logSourceList.add(new EventLogOption("Report", reportChecked));
			EventLogSettings currentWinEventLogSettings = new EventLogSettings(enabled, logTypeList, logSourceList);
			sl.updateEventLogSettings(currentWinEventLogSettings);
		}
	}

	/**
	 * Makes sure the event log is registered, installing it if needed. It throws a
	 * RuntimeException when there is no application home, and a checked Exception carrying a
	 * localized message when .NET is missing or installation does not take effect.
	 */
	private void checkEventLogFolderInstalled() throws Exception
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		File appHome = pi != null ? pi.getAppHome() : null;
		if (appHome == null)
		{
			throw new RuntimeException("[JWindowsEventLogSettingPanel.checkEventLogFolderInstalled] The application home cannot be null.");
		}
		
		// A failed first check may already have re-run the tool with "-r" inside
		// isEventLogInstalled before the install steps below.
		if (!isEventLogInstalled(appHome))
		{
			// The .NET check runs only when installation is needed, so a system that is already
			// registered passes without it.
			checkDotNetFrameworkInstalled();
			
			installEventLogResources(appHome);
			// Checks the registry again after installing; if the registered DisplayNameFile still
			// does not match, the user is told to enable logging again.
			if (!isEventLogInstalled(appHome))
			{
				throw new Exception(Messages.BUNDLE.getMessage("FAIL_TO_INSTALL_EVENT_LOG_FOLDER_AND_THEN_ENABLE_AGAIN_MSG"));
			}
		}
	}
	
	/**
	 * Passes if any of five .NET Framework registry values (v4 Full, v4 Client, v3.5, v3.0
	 * InstallSuccess, v2.0) equals 1. For example, v4 Full = 1 with all others 0 passes; all five
	 * not 1 throws the install-.NET message.
	 */
	private void checkDotNetFrameworkInstalled() throws Exception
	{
		// No Windows utility means the registry cannot be read, which is treated as a programming
		// error rather than a user message.
		WinFileUtil wu = ThemeColors.getWindowsUtil();
		if (wu == null)
		{
			throw new RuntimeException("[JWindowsEventLogSettingPanel.checkDotNetFrameworkInstalled] Windows Util cannot be null.");
		}
		
		long v4FullInstall = wu.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v4\\Full\\Install");
		long v4ClientInstall = wu.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v4\\Client\\Install");
		long v35Install = wu.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.5\\Install");
		long v30Install = wu.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.0\\Setup\\InstallSuccess");
		long v20Install = wu.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v2.0.50727\\Install");
		// Only an exact value of 1 counts as installed; any other value returned by
		// getRegistryDWORD for a key fails that check.
		if (v4FullInstall != 1L && v4ClientInstall != 1L && v35Install != 1L && v30Install != 1L && v20Install != 1L)
		{
			throw new Exception(Messages.BUNDLE.getMessage("PLEASE_INSTALL_DOT_NET_AND_THEN_ENABLE_AGAIN_MSG"));
		}
	}

	/**
	 * Returns true only when the registry value DisplayNameFile under the event log service key
	 * for this product's log name equals the full path of EventLogRes.dll in the common bin
	 * folder. On any mismatch it also asks the tool to re-register with "-r".
	 */
	private boolean isEventLogInstalled(File envFile)
	{
		WinFileUtil wu = ThemeColors.getWindowsUtil();
		if (wu == null)
		{
			// Without the Windows utility the log is reported as not installed, which leads the
			// caller into the install path.
			return false;
		}
		
		// Builds the service key for the product's log name under the eventlog services key in
		// HKEY_LOCAL_MACHINE.
		String registryName = new StringBuffer()
			.append("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\eventlog\\")
			.append(AppContext.getConstant().getLogName())
			.toString();
		String keyName = new StringBuffer()
			.append(registryName)
			.append("\\DisplayNameFile")
			.toString();
		String keyValue = wu.getRegistryString(keyName);
		// A missing value means the log was never registered, so no re-register is attempted.
		if (keyValue == null)
		{
			return false;
		}
		
		// An empty value is not converted and falls into the mismatch branch below.
		if (!"".equals(keyValue))
		{
			keyValue = wu.CovertEnvPathToFilePath(keyValue);
		}
		
		String displayNameFile = FileUtil.concatPath(getCommonBinPath(envFile), "EventLogRes.dll");
		// The comparison is an exact String.equals, so a path that differs only in letter case or
		// separators still counts as a mismatch.
		if ("".equals(keyValue) || !displayNameFile.equals(keyValue))
		{
			// A failure of the "-r" run is ignored; the method returns false either way, and the
			// caller goes on to install.
			try
			{
				// The registered DisplayNameFile does not match, run the event log tool with "-r".
				runWindowsEventLogTool(envFile, "-r");
			}
			catch (Exception e)
			{
			}
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Copies EventLogRes.dll from the application's util\bin folder into the common bin folder if
	 * it is not there yet, then runs the tool with "-c". Every failure, including a missing source
	 * file or tool, is rethrown with the localized install-failed message wrapping the original
	 * message.
	 */
	private void installEventLogResources(File envFile) throws Exception
	{
		try
		{
			File resDLL = new File(getCommonBinPath(envFile), "EventLogRes.dll");
			// An existing DLL in the common bin folder is left as is and is not overwritten by the
			// copy in util\bin.
			if (!FileUtil.exists(resDLL))
			{
				File sourceFile = new File(getUtilBinPath(envFile), "EventLogRes.dll");
				if (FileUtil.exists(sourceFile))
				{
					FileUtil.copyFile(sourceFile, resDLL);
					// Checks again after copying, so a copy that silently produced no file is
					// reported with the target path.
					if (!FileUtil.exists(resDLL))
					{
						throw new Exception(Messages.BUNDLE.getMessage("RESOURCE_FILE_CANNOT_BE_FOUND_MSG", resDLL.getAbsolutePath()));
					}
				}
				else
				{
					throw new Exception(Messages.BUNDLE.getMessage("RESOURCE_SOURCE_FILE_CANNOT_BE_FOUND_MSG", sourceFile.getAbsolutePath()));
				}
			}
			// Runs even when the DLL already existed, because a DLL that is present is not the
			// same as a registered log.
			runWindowsEventLogTool(envFile, "-c");
		}
		catch (Exception e)
		{
			throw new Exception(Messages.BUNDLE.getMessage("FAIL_TO_INSTALL_EVENT_LOG_FOLDER_WITH_REASON_MSG", e.getMessage()));
		}
	}
	
	/**
	 * Runs WindowsEventTools.exe from util\bin with one of the two allowed commands, "-c" or "-r";
	 * anything else is rejected before the file system is touched.
	 */
	private void runWindowsEventLogTool(File envFile, String command) throws Exception
	{
		if (!"-c".equals(command) && !"-r".equals(command))
		{
			throw new RuntimeException("[JWindowsEventLogSettingPanel.runWindowsEventLogTools] The command for the Windows event log tools is invalid.");
		}
		
		// A missing tool is reported with its absolute path so the user can see where it was
		// expected.
		File windowsEventTools = new File(getUtilBinPath(envFile), "WindowsEventTools.exe");
		if (!FileUtil.exists(windowsEventTools))
		{
			throw new Exception(Messages.BUNDLE.getMessage("WINDOWS_EVENT_TOOLS_FILE_CANNOT_BE_FOUND_MSG", windowsEventTools.getAbsolutePath()));
		}
		
		ArrayList<String> commands = new ArrayList();
		// Arguments in order are tool path, command, log name, the last name part of the
		// application home, and the DLL file name. For an application home C:\App\Client with
		// command "-c", the fourth argument is "Client".
		commands.add(windowsEventTools.getPath());
		commands.add(command);
		commands.add(ProjectInfo.getConstant().getLogName());
		commands.add(envFile.getName());
		commands.add("EventLogRes.dll");

		String[] cmdArray = (String[])commands.toArray(new String[commands.size()]);
		// Runs in AppConfig.WORKING_DIR with a ProcessOutputHandler for the process output; the
		// null second argument is passed as given.
		CommandExecutor.execute(cmdArray, null, new File(AppConfig.WORKING_DIR), new ProcessOutputHandler());
	}
	
	/**
	 * Returns the "bin" folder inside the common application folder that ProjectInfo works out
	 * from the application home; this is where the registry's DisplayNameFile must point.
	 */
	private static String getCommonBinPath(File envFile)
	{
		File commonAppFolder = ProjectInfo.getCommonAppFolder(envFile);
		return FileUtil.concatPath(commonAppFolder.getAbsolutePath(), "bin");
	}
	
	/**
	 * Returns util\bin under the application home, the source of both the DLL and the tool; the
	 * name parts are joined with the platform separator, for example C:\App plus util\bin.
	 */
	private static String getUtilBinPath(File envFile)
	{
		return FileUtil.concatPath(envFile.getAbsolutePath(),
			new StringBuffer()
			.append("util")
			.append(File.separator)
			.append("bin")
			.toString());
	}

	/**
	 * Create the GUI in the setting panel for specifying the information about
	 * Windows event log
	 */
	private void initComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();

		jWindowsEventLogPanel = new javax.swing.JPanel();
		jEventLogOnOffPanel = new javax.swing.JPanel();
		// The switch is built with a reference to this panel, so its class can call back into the
		// panel through access$000.
		enableSwitch = new JWindowsEventLogSettingPanelClosure(this);
		descriptionParagraph = new JIxdariaTextParagraph();
		titleLabel = new JSubTitleLabel();
		jLogTypeOptionPanel = new javax.swing.JPanel();
		jLogTypePanel = new javax.swing.JPanel();
		jLogTypeOptPanel = new javax.swing.JPanel();
		jErrorOptPanel = new javax.swing.JPanel();
		errorCheckBox = new JIxdariaCheckBox();
		errorLabel = new JBulletLabel();
		jWarnOptPanel = new javax.swing.JPanel();
		warnCheckBox = new JIxdariaCheckBox();
		warnLabel = new JBulletLabel();
		jInfoOptPanel = new javax.swing.JPanel();
		infoCheckBox = new JIxdariaCheckBox();
		infoLabel = new JBulletLabel();
		eventLevelLabel = new JIxdariaTextLabel();
		jLogOptionPanel = new javax.swing.JPanel();
		jLogOptionValuePanel = new javax.swing.JPanel();
		profileCheckBox = new JIxdariaCheckBox();
		buyCheckBox = new JIxdariaCheckBox();
		utilitiesCheckBox = new JIxdariaCheckBox();
		licenseCheckBox = new JIxdariaCheckBox();
		loginLogoutCheckBox = new JIxdariaCheckBox();
		softwareUpdateCheckBox = new JIxdariaCheckBox();
		reportCheckBox = new JIxdariaCheckBox();
		backupCheckBox = new JIxdariaCheckBox();
		restoreCheckBox = new JIxdariaCheckBox();
		servicesCheckBox = new JIxdariaCheckBox();
		eventSourcesLabel = new JIxdariaTextLabel();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jWindowsEventLogPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jWindowsEventLogPanel.setOpaque(false);
		jWindowsEventLogPanel.setLayout(new java.awt.BorderLayout(0, 25));

		jEventLogOnOffPanel.setOpaque(false);
		jEventLogOnOffPanel.setLayout(new java.awt.BorderLayout());

		enableSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jEventLogOnOffPanel.add(enableSwitch, java.awt.BorderLayout.SOUTH);

		descriptionParagraph.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 0, 0, 0));
		// This English text and the other hard-coded labels below are replaced by reloadText right
		// after initComponents returns.
		descriptionParagraph.setText("Write Vaultix's logs to Windows Event Log. It will be placed under the \"Vaultix Log\" folder. "
			+ "Activities of backup, restore, and triggered utilities will be logged");
		jEventLogOnOffPanel.add(descriptionParagraph, java.awt.BorderLayout.CENTER);

		titleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(40, 0, 0, 0));
		titleLabel.setForeground(SETTINGS_SECTION_COLOR);
		titleLabel.setText("Windows Event Log");
		// The title sits above the description, and the switch sits below it, inside the on/off
		// panel.
		jEventLogOnOffPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

		jWindowsEventLogPanel.add(jEventLogOnOffPanel, java.awt.BorderLayout.NORTH);

		jLogTypeOptionPanel.setOpaque(false);
		jLogTypeOptionPanel.setLayout(new java.awt.BorderLayout(0, 25));

		jLogTypePanel.setOpaque(false);
		jLogTypePanel.setLayout(new java.awt.BorderLayout(0, 15));

		jLogTypeOptPanel.setOpaque(false);
		java.awt.GridBagLayout jLogTypeOptPanelLayout = new java.awt.GridBagLayout();
		// Columns 0, 2 and 4 hold the three levels; columns 1 and 3 are fixed 15-pixel gaps. Row 0
		// holds the "Event level" label, row 1 is a 5-pixel gap and row 2 holds the options.
		jLogTypeOptPanelLayout.columnWidths = new int[]{0, 15, 0, 15, 0};
		jLogTypeOptPanelLayout.rowHeights = new int[]{0, 5, 0};
		jLogTypeOptPanel.setLayout(jLogTypeOptPanelLayout);

		jErrorOptPanel.setOpaque(false);
		jErrorOptPanel.setLayout(new java.awt.BorderLayout(5, 0));

		jErrorOptPanel.add(errorCheckBox, java.awt.BorderLayout.WEST);

		errorLabel.setText("Error");
		// setType is passed 1 here and 5 for the warning label below, while the info label keeps
		// whatever default JBulletLabel has.
		errorLabel.setType(1);
		jErrorOptPanel.add(errorLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogTypeOptPanel.add(jErrorOptPanel, gridBagConstraints);

		jWarnOptPanel.setOpaque(false);
		jWarnOptPanel.setLayout(new java.awt.BorderLayout(5, 0));

		jWarnOptPanel.add(warnCheckBox, java.awt.BorderLayout.WEST);

		warnLabel.setText("Warning");
		warnLabel.setType(5);
		jWarnOptPanel.add(warnLabel, java.awt.BorderLayout.CENTER);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogTypeOptPanel.add(jWarnOptPanel, gridBagConstraints);

		jInfoOptPanel.setOpaque(false);
		jInfoOptPanel.setLayout(new java.awt.BorderLayout(5, 0));

		jInfoOptPanel.add(infoCheckBox, java.awt.BorderLayout.WEST);

		infoLabel.setText("Info");
		jInfoOptPanel.add(infoLabel, java.awt.BorderLayout.CENTER);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		// Only the last column takes extra width, so Error and Warning stay packed at the left
		// edge instead of spreading out.
		gridBagConstraints.weightx = 1.0;
		jLogTypeOptPanel.add(jInfoOptPanel, gridBagConstraints);

		eventLevelLabel.setText("Event level");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// Spans all five columns, gaps included, so the label width does not widen the first
		// option column.
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogTypeOptPanel.add(eventLevelLabel, gridBagConstraints);

		jLogTypePanel.add(jLogTypeOptPanel, java.awt.BorderLayout.CENTER);

		jLogTypeOptionPanel.add(jLogTypePanel, java.awt.BorderLayout.NORTH);

		jLogOptionPanel.setOpaque(false);
		jLogOptionPanel.setLayout(new java.awt.BorderLayout(0, 5));

		jLogOptionValuePanel.setOpaque(false);
		java.awt.GridBagLayout jLogOptionValuePanelLayout = new java.awt.GridBagLayout();
		// Three source columns (0, 2, 4) with 30-pixel gaps and four rows (0, 2, 4, 6) with
		// 2-pixel gaps. Column 0 holds Profile, Login/Logout, Backup and Restore; column 2 holds
		// Services, Software Update, Report and Utilities; column 4 holds License and Buy.
		jLogOptionValuePanelLayout.columnWidths = new int[]{0, 30, 0, 30, 0};
		jLogOptionValuePanelLayout.rowHeights = new int[]{0, 2, 0, 2, 0, 2, 0};
		jLogOptionValuePanel.setLayout(jLogOptionValuePanelLayout);

		profileCheckBox.setText("Profile");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(profileCheckBox, gridBagConstraints);

		buyCheckBox.setText("Buy");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(buyCheckBox, gridBagConstraints);

		utilitiesCheckBox.setText("Utilities");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		// Utilities is in the bottom row, where column 4 is empty, so it spans three columns and
		// takes the extra width through weightx.
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jLogOptionValuePanel.add(utilitiesCheckBox, gridBagConstraints);

		licenseCheckBox.setText("License");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(licenseCheckBox, gridBagConstraints);

		loginLogoutCheckBox.setText("Login/Logout");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(loginLogoutCheckBox, gridBagConstraints);

		softwareUpdateCheckBox.setText("Software Update");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(softwareUpdateCheckBox, gridBagConstraints);

		reportCheckBox.setText("Report");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(reportCheckBox, gridBagConstraints);

		backupCheckBox.setText("Backup");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(backupCheckBox, gridBagConstraints);

		restoreCheckBox.setText("Restore");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(restoreCheckBox, gridBagConstraints);

		servicesCheckBox.setText("Services (CDP & Scheduler)");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jLogOptionValuePanel.add(servicesCheckBox, gridBagConstraints);

		jLogOptionPanel.add(jLogOptionValuePanel, java.awt.BorderLayout.CENTER);

		eventSourcesLabel.setText("Event sources");
		jLogOptionPanel.add(eventSourcesLabel, java.awt.BorderLayout.PAGE_START);

		jLogTypeOptionPanel.add(jLogOptionPanel, java.awt.BorderLayout.CENTER);

		jWindowsEventLogPanel.add(jLogTypeOptionPanel, java.awt.BorderLayout.CENTER);

		scrollablePanel.add(jWindowsEventLogPanel, BorderLayout.CENTER);
		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
		
		// Set the background of the scroll pane's viewport to white
		scrollPane.getViewport().setBackground(Color.white);
		
		// Set ON/OFF switch color
		enableSwitch.setColor(SETTINGS_SECTION_COLOR);
	}

	/**
	 * Sets every visible text from the message bundle, adding the product name to the description,
	 * and then lets the switch reload its own texts.
	 */
	private void reloadText()
	{
		titleLabel.setText(Messages.BUNDLE.getMessage("WINDOWS_EVENT_LOG"));
		descriptionParagraph.setText(Messages.BUNDLE.getMessage("WRTIE_LOGS_TO_WINDOWS_EVENT_LOG_MSG", AppContext.getProductName()));
		eventLevelLabel.setText(Messages.BUNDLE.getMessage("EVENT_LEVEL"));
		errorLabel.setText(Messages.BUNDLE.getMessage("UNIT_ERROR"));
		warnLabel.setText(Messages.BUNDLE.getMessage("UNIT_WARNING"));
		infoLabel.setText(Messages.BUNDLE.getMessage("EVT_LOG_INFO"));
		eventSourcesLabel.setText(Messages.BUNDLE.getMessage("EVENT_SOURCES"));
		profileCheckBox.setText(Messages.BUNDLE.getMessage("EVT_LOG_PROFILE"));
		loginLogoutCheckBox.setText(Messages.BUNDLE.getMessage("EVT_LOG_LOGIN_LOGOUT"));
		backupCheckBox.setText(Messages.BUNDLE.getMessage("SECTION_BACKUP"));
		restoreCheckBox.setText(Messages.BUNDLE.getMessage("SECTION_RESTORE"));
		servicesCheckBox.setText(Messages.BUNDLE.getMessage("EVT_LOG_SERVICE"));
		softwareUpdateCheckBox.setText(Messages.BUNDLE.getMessage("SETTINGS_TAB_SOFTWARE_UPDATE"));
		reportCheckBox.setText(Messages.BUNDLE.getMessage("SECTION_REPORT"));
		utilitiesCheckBox.setText(Messages.BUNDLE.getMessage("SECTION_UTILITIES"));
		licenseCheckBox.setText(Messages.BUNDLE.getMessage("LICENSE"));
		buyCheckBox.setText(Messages.BUNDLE.getMessage("SECTION_BUY"));
		
		enableSwitch.reloadText();
	}
	
	/**
	 * Keeps the level and source area in step with the switch; called after loading, after a
	 * failed enable in save, and from the switch through access$000.
	 */
	private void updateLogTypeVisibility()
	{
		if (enableSwitch.isSelected())
		{
			jLogTypeOptionPanel.setVisible(true);
		}
		else
		{
			jLogTypeOptionPanel.setVisible(false);
		}
	}

	/**
	 * Static entry point that lets the switch, which is not part of this class, run the private
	 * visibility update on the given panel.
	 */
	static void access$000(JWindowsEventLogSettingPanel panel)
	{
		panel.updateLogTypeVisibility();
	}
}
