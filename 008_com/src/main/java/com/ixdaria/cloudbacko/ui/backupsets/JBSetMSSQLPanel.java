/*
 * Presents the SQL Server settings of a backup set: a backup mode combo, a server combo, an
 * authentication combo and a login/password pair that shows only for authentication value "0".
 * loadBackupSet fills the combos from the set's MSSQLSettings and, through loadServerInstances,
 * from the connection ThemeColors returns for the set. buildSettings reads the combos back and
 * validates them into a settings object. hostName, version and serverOptions are shared state:
 * loadServerInstances writes them, and refreshTexts, buildSettings and the combo models read them.
 * Changing the backup mode on a new set fetches the server list again, while an existing set keeps
 * its saved mode and server.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SQLServerMgr.SQLInstance;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.VssConnection;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetMSSQLPanel extends JPanel implements RestorePanel
{
	protected MainController parentPanel = null;

	/**
	 * Filled by getOptionsModel: every backup mode for a new set, or only the saved one for an
	 * existing set.
	 */
	protected BackupSetTypeOption[] backupModeOptions = null;

	/**
	 * Server combo entries. After loadServerInstances, index 0 is the "all instances" entry with
	 * an empty value and the instances follow sorted by name; otherwise it is a single entry
	 * holding a saved server name.
	 */
	protected BackupSetTypeOption[] serverOptions = null;

	protected BackupSetTypeOption[] authOptions = null;

	protected BackupSet backupSet = null;

	// Server instances hostName
	protected String hostName = "";
	
	/**
	 * Password from the saved settings, put into the password field at the end of loadBackupSet;
	 * reset to empty on every load.
	 */
	protected String password = "";
	
	/**
	 * Orders server instances by name, ignoring case. A pair that is not made of two SQLInstance
	 * objects compares as equal, so Collections.sort, which is stable, keeps those in their
	 * relative order.
	 */
	private static final Comparator<Object> instanceComparator = new Comparator<Object>()
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			if (o1 instanceof SQLInstance && o2 instanceof SQLInstance)
			{
				return ((SQLInstance) o1).getName().compareToIgnoreCase(((SQLInstance) o2).getName());
			}
			else
			{
				return 0;
			}
		}
	};
	
	/**
	 * Server version from the last loadServerInstances, or the saved one when listing instances
	 * for an existing set fails; buildSettings copies it into the settings.
	 */
	private String version = "";

	public JBSetMSSQLPanel()
	{
		this(null);
	}

	public JBSetMSSQLPanel(MainController parentPanel)
	{
		this.parentPanel = parentPanel;
		init();
	}
	
	/**
	 * The layout must be built before refreshTexts, which sets text on the labels buildLayout
	 * creates. Any failure is printed and the panel stays as far as it got.
	 */
	private void init()
	{
		try
		{
			buildLayout();
			afterInit();
			refreshTexts();
		}
		catch (Throwable ignore)
		{
			ignore.printStackTrace();
		}
	}

	private void afterInit()
	{
	}
	
	/**
	 * Localizes the labels. When the server list has more than one entry, it also rebuilds entry 0
	 * so that its text follows the current language and hostName. The selected index is read
	 * before setModel replaces the model and is restored afterwards.
	 */
	public void refreshTexts() {
		titleLabel.setText(Messages.bundle.getMessage("MICROSOFT_SQL_SERVER"));
		
		backupModeLabel.setText(Messages.bundle.getMessage("BACKUP_MODE"));
		
		serverLabel.setText(Messages.bundle.getMessage("SERVER"));
		
		authLabel.setText(CoreMessages.bundle.getMessage("AUTHENTICATION"));
		
		loginIdLabel.setText(CoreMessages.bundle.getMessage("LOGIN_ID"));
		
		passwordLabel.setText(CoreMessages.bundle.getMessage("PASSWORD"));
		
		if(serverOptions != null && serverOptions.length > 1) {
			int selectedIndex;
			
			selectedIndex = serverCombo.getSelectedIndex();
			serverOptions[0] = new BackupSetTypeOption("", CoreMessages.bundle.getMessage("ALL_SERVER_INSTANCES", hostName));
	
			serverCombo.setModel(new DefaultComboBoxModel(serverOptions));
			
			if(selectedIndex >= 0) {
				serverCombo.setSelectedIndex(selectedIndex);
			}
		}
	}
	
	/**
	 * Lets a caller react to authentication changes in addition to onAuthItemChanged.
	 */
	public void addAuthListener(ItemListener l)
	{
		authCombo.addItemListener(l);
	}

	/**
	 * Returns null when no set is loaded. Otherwise it fills a clone of the set's MSSQLSettings,
	 * not the set's own settings object, with mode, server, authentication, login, password and
	 * version from the controls. It throws a localized message for a blank server, for a port that
	 * is not a number or lies outside 0 to 65535, and for a blank login ID.
	 */
	public MSSQLSettings buildSettings() throws Exception
	{
		if (backupSet == null)
		{
			return null;
		}

		MSSQLSettings settings = getMSSQLSettings().clone();

		String backupMode = "";
		Object backupModeObj = backupModeCombo.getSelectedItem();
		if (backupModeObj instanceof BackupSetTypeOption)
		{
			backupMode = ((BackupSetTypeOption) backupModeObj).getValue();
		}

		String auth = getAuthentication();

		String server = "";
		// An editable combo may hold typed text that is not yet committed as the selection, so the
		// editor's item is read instead.
		Object serverObj = serverCombo.isEditable() ? serverCombo.getEditor().getItem() : (serverCombo.getSelectedItem());
		
		// A listed entry supplies its stored value; the "all instances" entry gives "".
		if (serverObj instanceof BackupSetTypeOption)
		{
			server = ((BackupSetTypeOption) serverObj).getValue();
		}
		else
		{
			// Name instance format:
			// [<hostName/instancePath>[,<port>]
			server = serverObj.toString().trim();
			
			if (server == null || "".equals(server))
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", 
						Messages.bundle.getMessage("SERVER")));
			}
			
			// Check server port
			int port;
			// For "host,1433" idx is 4, so the port text is "1433". The backslash cut is made on the
			// text after the comma, so "host,1433\inst" and "host\inst,1433" both give
			// port 1433.
			int idx = server.indexOf(",");
			// Only a comma marks a port, so "host\inst" with no comma passes without a port check.
			// "host,70000" parses to 70000 and fails the range test.
			if (idx != -1)
			{
				String serverPart = server.substring(idx + 1);
				int backslashIdx = serverPart.indexOf("\\");
				if (backslashIdx != -1)
				{
					serverPart = serverPart.substring(0, backslashIdx);
				}
				try
				{
					port = Integer.parseInt(serverPart);
				}
				catch (Exception e)
				{
					throw new Exception(Messages.bundle.getMessage("INVALID_PORT"));
				}
				
				if (0 > port || port > 65535)
				{
					throw new Exception(Messages.bundle.getMessage("PORT_OUT_OF_RANGE"));
				}
			}
		}

		settings.setBackupMode(backupMode);
		settings.setServer(server);
		settings.setAuthentication(auth);
		
		// Login ID and password are read and validated only for authentication "0", the choice
		// that shows the login panel; otherwise the clone keeps the stored values.
		if ("0".equals(auth))
		{
			settings.setLoginID(getLoginId());
			settings.setPassword(passwordField.getPasswordText());
		}
		
		settings.setVersion(version);

		return settings;
	}
	
	/**
	 * Returns the selected option's value, or "" when nothing is selected.
	 */
	public String getAuthentication()
	{
		String auth = "";
		Object authObj = authCombo.getSelectedItem();
		if (authObj instanceof BackupSetTypeOption)
		{
			auth = ((BackupSetTypeOption) authObj).getValue();
		}
		
		return auth;
	}
	
	/**
	 * Resets the panel for a set, which may be new or null. An existing set restricts the mode
	 * combo to its saved backup mode and shows its saved server. A new or null set offers every
	 * mode, takes the server list from the connection and defaults the login to "sa". If listing
	 * instances throws, the server list falls back to a single entry so the panel can still be
	 * shown.
	 */
	public void loadBackupSet(BackupSet set)
	{
		int selectedServerIdx = 0;
		int authIdx = 0;
		String serverName = "";
		String loginID = "";
		this.backupSet = set;
		
		// New sets hide the section title.
		titleLabel.setVisible(!BSetHandler.isNewBackupSet(set));

		authOptions = getOptionsModel(null, true);
		password = "";
		// Existing Backup Set
		if (set != null && !BSetHandler.isNewBackupSet(set))
		{
			MSSQLSettings settings = getMSSQLSettings();
			serverName = settings.getServer();
			loginID = settings.getLoginID();
			password = settings.getPassword();

			try {
				loadServerInstances();
				// indexOf gives -1 when the saved server is not among the listed instances.
				selectedServerIdx = BackupSetTypeOption.indexOf(serverOptions, serverName);
				
				// Server instance is not in the list
				if (selectedServerIdx == (-1))
				{
					// selectedServerIdx stays -1 so that the later branch selects the server by
					// name.
					serverOptions = new BackupSetTypeOption[] 
						{new BackupSetTypeOption(serverName, serverName)};
				}
				
	        } catch (Throwable e) {
	        	// Listing failed, so the saved version is kept instead of one read from the
	        	// connection; selectedServerIdx stays 0, selecting the single entry.
	        	version = settings.getVersion();
	            serverOptions = new BackupSetTypeOption[] {new BackupSetTypeOption(serverName, serverName)};
	        }

			authIdx = BackupSetTypeOption.indexOf(authOptions, settings.getAuthentication());
			String backupModeValue = settings.getBackupMode();
			
			// A non-empty saved mode gives a one-element array, so the mode cannot be changed; an
			// unknown mode throws from getStaticOptionsModel.
			backupModeOptions = getOptionsModel(backupModeValue, false);
			
			// Only backup mode "1" lets the user type a server.
			serverCombo.setEditable("1".equals(backupModeValue));
		}
		else
		{
			try {
				backupModeOptions = getOptionsModel(null, false);
				// Default login for a new set.
				loginID = "sa";
				loadServerInstances();
				
	        } catch (Throwable e) {
	        	// With no connection the version is cleared to null.
	        	version = null;
	            serverOptions = new BackupSetTypeOption[] {new BackupSetTypeOption(serverName, serverName)};
	        }
		}
		
		backupModeCombo.setModel(new DefaultComboBoxModel(backupModeOptions));
		// Index 0 is the saved mode for an existing set, or the first entry of
		// MSSQLBackupManager.BACKUP_MODE_OPTIONS for a new one.
		backupModeCombo.setSelectedIndex(0);

		serverCombo.setModel(new DefaultComboBoxModel(serverOptions));
		
		// -1 only when the saved server was missing from the listed instances.
		if (selectedServerIdx == -1)
		{
			serverCombo.setSelectedItem(serverName);
		}
		else
		{
			serverCombo.setSelectedIndex(selectedServerIdx);
		}

		authCombo.setModel(new DefaultComboBoxModel(authOptions));
		authCombo.setSelectedIndex(authIdx);

		// The login panel's visibility is set here directly, so it matches the loaded
		// authentication.
		BackupSetTypeOption authOption = (BackupSetTypeOption) authCombo.getSelectedItem();
		updateLoginPasswordVisibility(authOption);

		loginIdField.setText3(loginID);
		passwordField.setPassword(password);
	}
	
	/**
	 * Picks the option table and display-name function for authentication or backup mode;
	 * msgPrefix only names the kind in error messages.
	 */
	private static BackupSetTypeOption[] getOptionsModel(final String selectedValue,
			final boolean isAuth)
	{
		if (isAuth)
		{
			return getStaticOptionsModel(selectedValue, 
					MSSQLBackupManager.AUTHENTICATION_OPTIONS, 
					JBSetMSSQLPanel::getAuthDisplayName, 
					"Authentication");
		}
		else
		{
			return getStaticOptionsModel(selectedValue, 
					MSSQLBackupManager.BACKUP_MODE_OPTIONS, 
					JBSetMSSQLPanel::getBackupModeDisplayName, 
					"Backup mode");
		}
	}

	/**
	 * A null or empty selectedValue returns a new array of every option, each with its name
	 * replaced by the localized display name. Otherwise it returns only the matching option: a
	 * value matched at index 1 yields a one-element array holding that option, localized. A value
	 * not in the table throws RuntimeException.
	 */
	private static BackupSetTypeOption[] getStaticOptionsModel(final String selectedValue, 
			final BackupSetTypeOption[] backupSetTypeOptions, 
			final Function<String,String> getDisplayNameProc, 
			final String msgPrefix)
	{
		if (selectedValue == null || selectedValue.isEmpty())
		{
			// Use whole list, update display names
			return Arrays.stream(backupSetTypeOptions)
				.map(f -> new BackupSetTypeOption(f.getValue(), getDisplayNameProc.apply(f.getName())))
				.toArray(BackupSetTypeOption[]::new);
		}
		
		int index = BackupSetTypeOption.indexOf(backupSetTypeOptions, selectedValue);
		if (index == -1)
		{
			throw new RuntimeException("[JBSetMSSQLPanel.getStaticOptionsModel] " + msgPrefix + " not defined: " + selectedValue);
		}
		
		return new BackupSetTypeOption[]
			{new BackupSetTypeOption(backupSetTypeOptions[index].getValue(), 
					getDisplayNameProc.apply(backupSetTypeOptions[index].getName()))};
	}
	
	/**
	 * Maps an option's internal name to a localized label. Any name other than "VSS" or "ODBC"
	 * throws, so a mode added to the option table needs a case here.
	 */
	private static String getBackupModeDisplayName(final String backupModeName)
	{
		if ("VSS".equals(backupModeName))
		{
			return Messages.bundle.getMessage("MSSQL_VSS_BACKUP_MODE");
		}
		
		if ("ODBC".equals(backupModeName))
		{
			return Messages.bundle.getMessage("MSSQL_ODBC_BACKUP_MODE");
		}
		
		throw new RuntimeException("[JBSetMSSQLPanel.getBackupModeDisplayName] Backup mode name not defined: " + backupModeName);
	}
	
	/**
	 * Same mapping for authentication, accepting only "SQL Server" and "Windows".
	 */
	private static String getAuthDisplayName(final String authName)
	{
		if ("SQL Server".equals(authName))
		{
			return CoreMessages.bundle.getMessage("MSSQL_SQL_SERVER_AUTH");
		}
		
		if ("Windows".equals(authName))
		{
			return CoreMessages.bundle.getMessage("MSSQL_WIN_AUTH");
		}
		
		throw new RuntimeException("[JBSetMSSQLPanel.getAuthDisplayName] Authentication name not defined: " + authName);
	}
	
	/**
	 * Requires a loaded set. If the set has no settings, or settings of another type, a new
	 * MSSQLSettings is attached to the set, so this call can change the set.
	 */
	public MSSQLSettings getMSSQLSettings()
	{
		AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
		if (appSetting == null || (!(appSetting instanceof MSSQLSettings)))
		{
			appSetting = new MSSQLSettings();
			backupSet.setApplicationSettings(appSetting);
		}
		return (MSSQLSettings) appSetting;
	}

	/**
	 * Trims the field and throws a localized message if the result is null or empty.
	 */
	private String getLoginId() throws Exception
	{
		String loginID = loginIdField.getText3();
		
		if (loginID != null)
		{
			loginID = loginID.trim();
		}

		if (loginID == null || "".equals(loginID))
		{
			throw new Exception(Messages.bundle.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
		}

		return loginID;
	}

	@Override
	public void setEnabled(boolean isEnable)
	{
		super.setEnabled(isEnable);
		setControlsEnabled(isEnable);
	}

	/**
	 * For an existing set the backup mode stays locked, and the server combo is usable only in
	 * mode "1", matching the editable state set in loadBackupSet. For a new set every control
	 * follows the flag.
	 */
	protected void setControlsEnabled(boolean isEnableControls)
	{
		if (backupSet != null && !BSetHandler.isNewBackupSet(backupSet))
		{
			backupModeCombo.setEnabled(false);
			serverCombo.setEnabled(isEnableControls && isServerEditable());
		}
		else
		{
			serverCombo.setEnabled(isEnableControls);
			backupModeCombo.setEnabled(isEnableControls);
		}
		authCombo.setEnabled(isEnableControls);
		loginIdField.setEnabled(isEnableControls);
		passwordField.setEnabled(isEnableControls);
	}

	/**
	 * Runs for each newly selected backup mode. Editability always follows the mode, but only a
	 * new set fetches instances again: it releases the set's connection and stores the mode on the
	 * set before loadServerInstances asks for a connection. On failure the previous list stays,
	 * and the error is printed only in debug mode.
	 */
	protected void refreshServers()
	{
		serverCombo.setEditable(isServerEditable());
		if (!BSetHandler.isNewBackupSet(backupSet))
		{
			return;
		}

		try
		{
			Object obj = backupModeCombo.getSelectedItem();
			String backupMode = "";
			if (obj instanceof BackupSetTypeOption)
			{
				backupMode = ((BackupSetTypeOption) obj).getValue();
			}
			
			if ("".equals(obj))
			{
				return;
			}
			
			ThemeColors.releaseConnection(backupSet);
			
			backupSet.setMSSQLBackupMode(backupMode);
			loadServerInstances();
			serverCombo.setModel(new DefaultComboBoxModel(serverOptions));
		}
		catch (Exception e)
		{
			if (VssConnection.DEBUG)
				e.printStackTrace();
		}
	}
	
	private void updateLoginPasswordVisibility(BackupSetTypeOption authOption) {
		jMSSQLLoginPasswordPanel.setVisible("0".equals(authOption.getValue()));
	}

	private boolean isServerEditable()
	{
		Object obj = backupModeCombo.getSelectedItem();
		String backupMode = "";
		if (obj instanceof BackupSetTypeOption)
		{
			backupMode = ((BackupSetTypeOption) obj).getValue();
		}
		return "1".equals(backupMode);
	}

	/**
	 * Entry 0 is the "all instances" option with value "", and the instances follow sorted by
	 * name: two instances give an array of three, with the instances at indexes 1 and 2. hostName
	 * and version are recorded from the same connection. Errors from the connection reach the
	 * caller, which supplies a fallback list.
	 */
	private void loadServerInstances()
	{
		VssConnection con = (VssConnection) ThemeColors.getConnection(backupSet);
		ArrayList serverInstances = con.getServerInstances();
		
		Collections.sort(serverInstances, instanceComparator);
		
		serverOptions = new BackupSetTypeOption[serverInstances.size() + 1];
		hostName = con.getHostName();
		serverOptions[0] = new BackupSetTypeOption("", CoreMessages.bundle.getMessage("ALL_SERVER_INSTANCES", hostName));
		for (int i = 0; i < serverInstances.size(); i++)
		{
			SQLInstance sqlInstance = (SQLInstance) serverInstances.get(i);
			BackupSetTypeOption sto = new BackupSetTypeOption(sqlInstance.getName(),sqlInstance.getName());
			serverOptions[i + 1] = sto;
		}
		
		version = con.getVersion();
	}
	
	public static boolean verifyConnection(MainController panel, BackupSet set) throws Exception
	{
		
		String loginID = set.getMSSQLLoginID();
		if (loginID.contains("\\"))
		{
			String[] splitAry = StringUtil.split(loginID, "\\");
			if (splitAry.length != 2)
				throw new Exception("Login ID is invalid.");
			AuthUrlDialog.logon(splitAry[0], splitAry[1], set.getMSSQLPassword());
		}
		
		VssConnection con = (VssConnection) ThemeColors.getConnection(set,true);
		try
		{
			con.testConnection(set.getMSSQLServer());
		}
		catch (Exception e)
		{
			JMainPanel.showColoredMessage(panel, BACKUP_SETS_SECTION_COLOR, 0, e.getMessage(), true);
			return false;
		}
		return true;
	}
	
	/**
	 * Nests the sections: backup mode at the top, server in the middle, authentication at the
	 * bottom with the login/password panel that updateLoginPasswordVisibility shows or hides.
	 * refreshTexts replaces the literal texts set here.
	 */
	private void buildLayout()
	{
		jMSSQLPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jMSSQLContentPanel = new JPanel();
		jMSSQLBackupModePanel = new JPanel();
		backupModeLabel = new JIxdariaTextLabel();
		backupModeCombo = new JIxdariaComboBox();
		jMSSQLServerPanel = new JPanel();
		serverLabel = new JIxdariaTextLabel();
		serverCombo = new JIxdariaComboBox();
		jMSSQLServerAuthPanel = new JPanel();
		jMSSQLServerAuth = new JPanel();
		authLabel = new JIxdariaTextLabel();
		authCombo = new JIxdariaComboBox();
		jMSSQLLoginPasswordPanel = new JPanel();
		jMSSQLLoginIDPanel = new JPanel();
		loginIdLabel = new JIxdariaTextLabel();
		loginIdField = new JIxdariaTextField();
		jMSSQLPasswordPanel = new JPanel();
		passwordLabel = new JIxdariaTextLabel();
		passwordField = new JIxdariaPasswordField();

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//======== jMSSQLPanel ========
		{
			jMSSQLPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			jMSSQLPanel.setOpaque(false);
			jMSSQLPanel.setLayout(new BorderLayout());

			//---- titleLabel ----
			titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
			titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
			titleLabel.setText("Microsoft SQL Server");
			titleLabel.setLineColor(BACKUP_SETS_SECTION_COLOR);
			jMSSQLPanel.add(titleLabel, BorderLayout.NORTH);

			//======== jMSSQLContentPanel ========
			{
				jMSSQLContentPanel.setOpaque(false);
				jMSSQLContentPanel.setLayout(new BorderLayout(0, 9));

				//======== jMSSQLBackupModePanel ========
				{
					jMSSQLBackupModePanel.setOpaque(false);
					jMSSQLBackupModePanel.setLayout(new GridBagLayout());
					((GridBagLayout)jMSSQLBackupModePanel.getLayout()).columnWidths = new int[] {0};
					((GridBagLayout)jMSSQLBackupModePanel.getLayout()).rowHeights = new int[] {0, 4, 0};

					//---- backupModeLabel ----
					backupModeLabel.setText("Backup mode");
					// Row 0 holds the label and row 2 the control; row 1 is the 4-pixel gap set by
					// rowHeights.
					jMSSQLBackupModePanel.add(backupModeLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 0, 0), 0, 0));

					//---- backupModeCombo ----
					backupModeCombo.addItemListener(new ItemListener() {
						@Override
						public void itemStateChanged(ItemEvent e) {
							onBackupModeItemChanged(e);
						}
					});

					jMSSQLBackupModePanel.add(backupModeCombo, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
						GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 0, 0), 0, 0));
				}
				jMSSQLContentPanel.add(jMSSQLBackupModePanel, BorderLayout.NORTH);

				//======== jMSSQLServerPanel ========
				{
					jMSSQLServerPanel.setOpaque(false);
					jMSSQLServerPanel.setLayout(new GridBagLayout());
					((GridBagLayout)jMSSQLServerPanel.getLayout()).columnWidths = new int[] {0};
					((GridBagLayout)jMSSQLServerPanel.getLayout()).rowHeights = new int[] {0, 4, 0};

					//---- serverLabel ----
					serverLabel.setText("Server");
					jMSSQLServerPanel.add(serverLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 0, 0), 0, 0));
					jMSSQLServerPanel.add(serverCombo, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
						GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 0, 0), 0, 0));
				}
				jMSSQLContentPanel.add(jMSSQLServerPanel, BorderLayout.CENTER);

				//======== jMSSQLServerAuthPanel ========
				{
					jMSSQLServerAuthPanel.setOpaque(false);
					jMSSQLServerAuthPanel.setLayout(new BorderLayout(0, 9));

					//======== jMSSQLServerAuth ========
					{
						jMSSQLServerAuth.setOpaque(false);
						jMSSQLServerAuth.setLayout(new GridBagLayout());
						((GridBagLayout)jMSSQLServerAuth.getLayout()).columnWidths = new int[] {0};
						((GridBagLayout)jMSSQLServerAuth.getLayout()).rowHeights = new int[] {0, 4, 0};

						//---- authLabel ----
						authLabel.setText("Authentication");
						jMSSQLServerAuth.add(authLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
							GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- authCombo ----
						authCombo.addItemListener(new ItemListener() {
							@Override
							public void itemStateChanged(ItemEvent e) {
								onAuthItemChanged(e);
							}
						});

						jMSSQLServerAuth.add(authCombo, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
							GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
							new Insets(0, 0, 0, 0), 0, 0));
					}
					jMSSQLServerAuthPanel.add(jMSSQLServerAuth, BorderLayout.CENTER);

					//======== jMSSQLLoginPasswordPanel ========
					{
						jMSSQLLoginPasswordPanel.setOpaque(false);
						jMSSQLLoginPasswordPanel.setLayout(new BorderLayout(0, 9));

						//======== jMSSQLLoginIDPanel ========
						{
							jMSSQLLoginIDPanel.setOpaque(false);
							jMSSQLLoginIDPanel.setLayout(new BorderLayout(0, 4));

							//---- loginIdLabel ----
							loginIdLabel.setText("Login ID");
							jMSSQLLoginIDPanel.add(loginIdLabel, BorderLayout.NORTH);
							jMSSQLLoginIDPanel.add(loginIdField, BorderLayout.CENTER);
						}
						jMSSQLLoginPasswordPanel.add(jMSSQLLoginIDPanel, BorderLayout.NORTH);

						//======== jMSSQLPasswordPanel ========
						{
							jMSSQLPasswordPanel.setOpaque(false);
							jMSSQLPasswordPanel.setLayout(new BorderLayout(0, 4));

							//---- passwordLabel ----
							passwordLabel.setText("Password");
							jMSSQLPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
							jMSSQLPasswordPanel.add(passwordField, BorderLayout.LINE_START);
						}
						jMSSQLLoginPasswordPanel.add(jMSSQLPasswordPanel, BorderLayout.CENTER);
					}
					jMSSQLServerAuthPanel.add(jMSSQLLoginPasswordPanel, BorderLayout.SOUTH);
				}
				jMSSQLContentPanel.add(jMSSQLServerAuthPanel, BorderLayout.SOUTH);
			}
			jMSSQLPanel.add(jMSSQLContentPanel, BorderLayout.CENTER);
		}
		add(jMSSQLPanel, BorderLayout.CENTER);
	}
	
	/**
	 * A combo fires DESELECTED for the old item and SELECTED for the new one; only SELECTED
	 * passes, so one change causes one refresh.
	 */
	private void onBackupModeItemChanged(ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED) 
			return;
		
		refreshServers();					
	}
	
	private void onAuthItemChanged(ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED) 
			return;
		
		// The event item is the newly selected option, so visibility follows the choice at once.
		BackupSetTypeOption authOption = (BackupSetTypeOption)e.getItem();
		updateLoginPasswordVisibility(authOption);
	}

	private JPanel jMSSQLPanel;
	protected JSubTitleLabel titleLabel;
	private JPanel jMSSQLContentPanel;
	private JPanel jMSSQLBackupModePanel;
	private JIxdariaTextLabel backupModeLabel;
	private JIxdariaComboBox backupModeCombo;
	private JPanel jMSSQLServerPanel;
	private JIxdariaTextLabel serverLabel;
	/**
	 * Editable only in backup mode "1"; then its editor holds free text that buildSettings reads.
	 */
	private JIxdariaComboBox serverCombo;
	private JPanel jMSSQLServerAuthPanel;
	private JPanel jMSSQLServerAuth;
	private JIxdariaTextLabel authLabel;
	private JIxdariaComboBox authCombo;
	private JPanel jMSSQLLoginPasswordPanel;
	private JPanel jMSSQLLoginIDPanel;
	private JIxdariaTextLabel loginIdLabel;
	private JIxdariaTextField loginIdField;
	private JPanel jMSSQLPasswordPanel;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaPasswordField passwordField;
}
