/*
 * Settings page for the user profile's internet proxy, with an on/off switch, host, port, login
 * and password fields, and a test-connection button. loadSettings reads the profile's
 * ProxySettings into the fields. saveSettings validates the fields, runs a socket test against the
 * host and port, and only on success copies the fields back and stores the settings on the
 * profile. The document and radio listeners call resetConnectionTest, the switch calls
 * onSwitchToggled and the button calls testConnection. loadSettings must run before saveSettings,
 * because saveSettings returns false while no ProxySettings has been loaded.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import unnamed.ColorUtil; // afc.util.NetworkUtil has no class; its host/port checks are unnamed.ColorUtil's
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JProxySettingPanel extends JSettingsBasicPanel implements HelpProvider
{
	/**
	 * Taken from the user profile by loadProxySettings. It is null until loadSettings runs with a
	 * profile, and saveSettings refuses to save while it is null.
	 */
	private ProxySettings proxySettings = null;
	/**
	 * Controller handed to the confirmation panel and to the error display in testConnection; it
	 * is null when the no-argument constructor is used.
	 */
	MainController        parentPanel   = null;
	/**
	 * The most recently started connection test. Each testConnection call replaces it, and
	 * saveSettings reads its result through get.
	 */
	private ProxyConnectionTask connectionTask    = null;
	private boolean             updating          = false;

	private javax.swing.Box.Filler             filler1               = null;
	private JIxdariaRadioButton                  httpRadioButton       = null;
	private JIxdariaTextLabel                    ipAddressLabel        = null;
	private JIxdariaTextField                    ipAddressField        = null;
	private JPanel                             jIpPortPanel          = null;
	private JPanel                             jLabelTextFieldPanel  = null;
	private JIxdariaTextLabel                    loginIdLabel          = null;
	private JIxdariaTextField                    loginIdField          = null;
	private JIxdariaTextLabel                    passwordLabel         = null;
	private JIxdariaTextLabel                    portLabel             = null;
	private JIxdariaTextField                    portField             = null;
	private JIxdariaScrollPane                   scrollPane            = null;
	private JIxdariaScrollablePanel              scrollablePanel       = null;
	private JSubTitleLabel                     subTitleLabel         = null;
	/**
	 * Package-visible so the confirmation panel can read its color and turn it back on.
	 */
	JIxdariaSwitch                               proxySwitch =
		null;
	private JPanel                             jProxySwitchPanel     = null;
	private ButtonGroup                        jProxyTypeButtonGroup = null;
	private JPanel                             jSettingsPanel        = null;
	private JIxdariaRadioButton                  socksRadioButton      = null;
	/**
	 * Shown when a connection test fails; resetConnectionTest and setSettingsVisible(true) hide it
	 * again.
	 */
	JBulletLabel                               connectionFailLabel   = null;
	JIxdariaButton                               testConnectionButton  = null;
	JIxdariaPasswordField                        passwordField         = null;
	private JPanel                             jTestConnectionPanel  = null;
	private JIxdariaTextLabel                    typeLabel             = null;
	private JPanel                             jTypePanel            = null;
	private JPanel                             jTypeRadioButtonPanel = null;
	private JIxdariaTextLabel                    useProxyLabel         = null;
	private JPanel                             jProxyPanel           = null;

	/**
	 * This is the default constructor
	 */
	public JProxySettingPanel()
	{
		// With no controller, the confirmation panel and the error display receive null.
		this(null);
	}

	public JProxySettingPanel(MainController mainPanel)
	{
		super();
		this.parentPanel = mainPanel;
		initialize();
	}

	private void initialize()
	{
		// Components must exist before the defaults and texts touch them, and listeners are
		// attached last. Any throwable is only printed, which can leave the panel partly built.
		try
		{
			createComponents();
			initDefaults();
			refreshTexts();

			addListeners();

		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void addListeners()
	{
		// Every edit to a text field goes through resetConnectionTest, so an earlier test result
		// is dropped after a change.
		ipAddressField.attachDocumentListener(new JProxySettingPanel$1(this));

		portField.attachDocumentListener(new JProxySettingPanel$2(this));

		// Key filter that limits the port to digits and five characters.
		portField.attachKeyListener(new JProxySettingPanel$3(this));

		loginIdField.attachDocumentListener(new JProxySettingPanel$4(this));

		passwordField.attachDocumentListener(new JProxySettingPanel$5(this));

		// Choosing either proxy type also goes through resetConnectionTest.
		httpRadioButton.addActionListener(new JProxySettingPanel$6(this));

		socksRadioButton.addActionListener(new JProxySettingPanel$7(this));
	}

	private void initDefaults()
	{
		proxySwitch.setColor(SETTINGS_SECTION_COLOR);

		// The HTTP/SOCKS row stays hidden, and getProxyType never reads the radio buttons, so the
		// saved type is always ProxySettings.defaultType.
		jTypePanel.setVisible(false);
		// Shows or hides the fields to match the switch's starting state.
		setSettingsVisible(proxySwitch.isOn());
		httpRadioButton.setSelected(true);
	}

	/**
	 * Replaces the English texts set in createComponents with messages from Messages.resources.
	 * The subtitle joins two messages in the form PROXY (HTTP).
	 */
	public void refreshTexts()
	{
		useProxyLabel.setText(Messages.resources.getMessage("USE_PROXY_TO_ACCESS_THE_INTERNET"));
		subTitleLabel.setText(Messages.resources.getMessage("PROXY") + " (" + Messages.resources.getMessage("HTTP") + ")");
		loginIdLabel.setText(Messages.resources.getMessage("LOGIN_ID"));
		passwordLabel.setText(Messages.resources.getMessage("PASSWORD"));
		ipAddressLabel.setText(Messages.resources.getMessage("IP_ADDRESS"));
		portLabel.setText(Messages.resources.getMessage("PORT"));
		typeLabel.setText(Messages.resources.getMessage("TYPE"));
		httpRadioButton.setText(Messages.resources.getMessage("HTTP"));
		socksRadioButton.setText(Messages.resources.getMessage("SOCKS"));
		testConnectionButton.setLabel(Messages.resources.getMessage("TEST_CONNECTION"));

		proxySwitch.reloadText();
	}


	/**
	 * Hides or shows the switch row, and drops the panel's padding border on every call. While the
	 * row is hidden, isProxyOff reports true and the proxy is treated as on when loading and
	 * saving.
	 */
	public void setProxyVisible(boolean status)
	{
		jProxySwitchPanel.setVisible(status);
		jProxyPanel.setBorder(null);
	}

	/**
	 * Reports whether the switch row is hidden, not whether the switch is off. When it is true,
	 * loadFieldsFromSettings forces the switch on and saveSettings enables the proxy.
	 */
	public boolean isProxyOff()
	{
		return !jProxySwitchPanel.isVisible();
	}

	public void setSectionColor(Color color)
	{
		proxySwitch.setColor(color);
		subTitleLabel.setForeground(color);
	}

	/**
	 * Static entry point that only forwards to resetConnectionTest on the given panel.
	 */
	static void resetTestButton(JProxySettingPanel panel) { panel.resetConnectionTest(); }

	/**
	 * Acts only while the button label differs from the try-again message, compared
	 * case-insensitively. After a failed test, edits leave the fail label and try-again button as
	 * they are. Otherwise it hides the fail label and shows the button as test connection, which
	 * also brings the button back after a successful test hid it.
	 */
	final void resetConnectionTest()
	{
			if(!Messages.resources.getMessage("TRY_AGAIN").equalsIgnoreCase(testConnectionButton.getLabel()))
		{
			connectionFailLabel.setVisible(false);
			testConnectionButton.setLabel(Messages.resources.getMessage("TEST_CONNECTION"));
			testConnectionButton.setVisible(true);
		}
	}

	/**
	 * Joins the host and port texts with a colon, so host gw and port 8080 give gw:8080; neither
	 * part is checked here.
	 */
	public String getProxyAddress()
	{
		String ip   = ipAddressField.getText3();
		String port = portField.getText3();

		return ip + ":" + port;
	}

	@Override
	public String getHelpPage()
	{
		return "Settings_Proxy.html";
	}

	@Override
	public void loadSettings()
	{
		// Without a profile nothing loads, and proxySettings keeps whatever it held before.
		if(userProfile == null) return;

		// The settings must be fetched before the fields are filled from them.
		loadProxySettings();
		loadFieldsFromSettings();

		setSettingsVisible(proxySwitch.isOn());
	}

	@Override
	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.ProxySettings.getID();
	}

	/**
	 * Walks each backup set's destination list and returns true at the first destination that uses
	 * a proxy. It returns false when there are no sets or no such destination.
	 */
	private boolean hasProxyDestination()
	{
		for(BackupSet bSet : (List<BackupSet>)userProfile.getBackupSetList())
		{
			for(AbstractDestination dest : (List<AbstractDestination>)bSet.getDestinationSettings().getDestinationList())
			{
				if(dest.isUsingProxy())
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		// Returns false without saving when there is no profile or loadSettings has not loaded any
		// ProxySettings.
		if(userProfile == null || proxySettings == null) return false;

		// Throws with a localized message on a blank or invalid host or port, but only while the
		// switch is on.
		validateInput();

		// Validate entered proxy settings if proxy is supposed to be enabled
		boolean isEnabled = proxySwitch.isOn() || isProxyOff();
		// isEnabled is also true when the switch row is hidden, because isProxyOff reports that
		// hidden row.
		if(isEnabled)
		{
			// Starts the background test. get() then blocks this thread until the test ends, and a
			// false result aborts the save before anything is copied.
			testConnection();
			if(!connectionTask.get())
			{
				throw new Exception(Messages.resources.getMessage("CANNOT_CONNECT_TO_PROXY_SERVER_MSG"));
			}

			// Fields are copied only after a successful test, so a failed save leaves
			// proxySettings unchanged.
			applyFieldsToSettings();
		}

		// When the proxy is disabled the fields are not copied, so the earlier host, port and
		// login stay stored alongside enabled false.
		proxySettings.setEnabled(isEnabled);
		userProfile.setProxySettings(proxySettings);

		return true;
	}

	public void setUpdating(boolean status)
	{
		updating = status;
	}

	/**
	 * The type is always the default. Host, port and login are stored as typed, untrimmed, while
	 * the connection test trims them.
	 */
	private void applyFieldsToSettings()
	{
		proxySettings.setType(getProxyType());
		proxySettings.setHost(ipAddressField.getText3());
		proxySettings.setPort(portField.getText3());
		proxySettings.setUsername(loginIdField.getText3());
		proxySettings.setPassword(passwordField.getPassword());
	}

	private void loadFieldsFromSettings()
	{
		// A hidden switch row forces the switch on, whatever the stored enabled flag says.
		if(isProxyOff())
			proxySwitch.setOn(true);
		else
			proxySwitch.setOn(proxySettings.isEnabled());

		ipAddressField.setText3(proxySettings.getHost());
		portField.setText3(proxySettings.getPort());
		loginIdField.setText3(proxySettings.getUsername());
		passwordField.setPassword(proxySettings.getPassword());
	}

	private void loadProxySettings()
	{
		if(userProfile == null) return;
		proxySettings = userProfile.getProxySettings();
	}

	protected void showSectionMessage(MainController cpp, int index, String msg)
	{
		JSettingsSectionPanel.openSection(cpp, index, msg);
	}

	/**
	 * Builds the tree scroll pane > scrollable panel > jProxyPanel. The north of jProxyPanel holds
	 * the switch row (subtitle, label, switch). Its center holds jSettingsPanel, with the hidden
	 * type row to the north, the login, password and IP/port grid in the center, and the
	 * test-connection row to the south.
	 */
	private void createComponents()
	{
		jProxyTypeButtonGroup = new ButtonGroup();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jProxyPanel = new JPanel();
		jProxySwitchPanel = new JPanel();
		useProxyLabel = new JIxdariaTextLabel();
		subTitleLabel = new JSubTitleLabel();
		// These subclasses wire the switch click to onSwitchToggled and the button click to
		// testConnection.
		proxySwitch = new JProxySettingPanel$8(this);
		jSettingsPanel = new JPanel();
		jLabelTextFieldPanel = new JPanel();
		loginIdLabel = new JIxdariaTextLabel();
		loginIdField = new JIxdariaTextField();
		passwordLabel = new JIxdariaTextLabel();
		jIpPortPanel = new JPanel();
		ipAddressField = new JIxdariaTextField();
		portField = new JIxdariaTextField();
		ipAddressLabel = new JIxdariaTextLabel();
		portLabel = new JIxdariaTextLabel();
		passwordField = new JIxdariaPasswordField();
		jTypePanel = new JPanel();
		typeLabel = new JIxdariaTextLabel();
		jTypeRadioButtonPanel = new JPanel();
		httpRadioButton = new JIxdariaRadioButton();
		socksRadioButton = new JIxdariaRadioButton();
		jTestConnectionPanel = new JPanel();
		connectionFailLabel = new JBulletLabel();
        // Zero-size filler that can stretch to 32767 pixels wide. With weight 1 in the last column
        // of the test row it takes all spare width, which keeps the fail label and button at the
        // left.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        testConnectionButton = new JProxySettingPanel$9(this);

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		// 50-pixel side padding and 40-pixel bottom padding, which setProxyVisible removes.
		jProxyPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jProxyPanel.setOpaque(false);
		jProxyPanel.setLayout(new BorderLayout());

		jProxySwitchPanel.setOpaque(false);
		jProxySwitchPanel.setLayout(new BorderLayout());

		useProxyLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		useProxyLabel.setText("Use proxy to access the Internet");
		jProxySwitchPanel.add(useProxyLabel, java.awt.BorderLayout.CENTER);

		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(SETTINGS_SECTION_COLOR);
		subTitleLabel.setText("Proxy (HTTP)");
		jProxySwitchPanel.add(subTitleLabel, java.awt.BorderLayout.PAGE_START);

		proxySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jProxySwitchPanel.add(proxySwitch, java.awt.BorderLayout.PAGE_END);

		jProxyPanel.add(jProxySwitchPanel, java.awt.BorderLayout.NORTH);

		jSettingsPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jSettingsPanel.setOpaque(false);
		jSettingsPanel.setLayout(new BorderLayout());

		jLabelTextFieldPanel.setOpaque(false);
		jLabelTextFieldPanel.setLayout(new GridBagLayout());

		loginIdLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		loginIdLabel.setText("Login ID");
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jLabelTextFieldPanel.add(loginIdLabel, gridBagConstraints);

		loginIdField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jLabelTextFieldPanel.add(loginIdField, gridBagConstraints);

		passwordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		passwordLabel.setText("Password");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jLabelTextFieldPanel.add(passwordLabel, gridBagConstraints);

		jIpPortPanel.setOpaque(false);
		java.awt.GridBagLayout jIpPortPanelLayout = new java.awt.GridBagLayout();
		// Three columns: the IP field, a fixed 5-pixel gap, then the port field. Labels sit in row
		// 0 and fields in row 2.
		jIpPortPanelLayout.columnWidths = new int[] {0, 5, 0};
		jIpPortPanelLayout.rowHeights = new int[] {0, 0, 0};
		jIpPortPanel.setLayout(jIpPortPanelLayout);

		ipAddressField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		ipAddressField.setPreferredWidth(345);
		GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.anchor = java.awt.GridBagConstraints.LINE_START;
		jIpPortPanel.add(ipAddressField, gridBagConstraints7);

		portField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		portField.setPreferredWidth(50);
		GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.LINE_START;
		jIpPortPanel.add(portField, gridBagConstraints8);

		ipAddressLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		ipAddressLabel.setText("IP address");
		GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = java.awt.GridBagConstraints.LINE_START;
		jIpPortPanel.add(ipAddressLabel, gridBagConstraints9);

		portLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		portLabel.setText("Port");
		GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridx = 2;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.anchor = java.awt.GridBagConstraints.LINE_START;
		jIpPortPanel.add(portLabel, gridBagConstraints10);

		GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints11.weightx = 1.0;
		jLabelTextFieldPanel.add(jIpPortPanel, gridBagConstraints11);

		passwordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jLabelTextFieldPanel.add(passwordField, gridBagConstraints);

		jSettingsPanel.add(jLabelTextFieldPanel, BorderLayout.CENTER);

		jTypePanel.setOpaque(false);
		jTypePanel.setLayout(new BorderLayout());

		typeLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		typeLabel.setText("Type");
		jTypePanel.add(typeLabel, BorderLayout.NORTH);

		jTypeRadioButtonPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jTypeRadioButtonPanel.setOpaque(false);
		java.awt.GridBagLayout jTypeRadioButtonPanelLayout = new java.awt.GridBagLayout();
		// A 15-pixel gap column between the HTTP and SOCKS buttons.
		jTypeRadioButtonPanelLayout.columnWidths = new int[] {0, 15, 0};
		jTypeRadioButtonPanelLayout.rowHeights = new int[] {0};
		jTypeRadioButtonPanel.setLayout(jTypeRadioButtonPanelLayout);

		httpRadioButton.setBorder(null);
		// Grouping makes the two type buttons mutually exclusive.
		jProxyTypeButtonGroup.add(httpRadioButton);
		httpRadioButton.setSelected(true);
		httpRadioButton.setText("HTTP");
		GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
		jTypeRadioButtonPanel.add(httpRadioButton, gridBagConstraints1);

		socksRadioButton.setBorder(null);
		jProxyTypeButtonGroup.add(socksRadioButton);
		socksRadioButton.setText("SOCKS");
		GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints2.weightx = 1.0;
		jTypeRadioButtonPanel.add(socksRadioButton, gridBagConstraints2);

		jTypePanel.add(jTypeRadioButtonPanel, BorderLayout.CENTER);

		jSettingsPanel.add(jTypePanel, BorderLayout.NORTH);

		jTestConnectionPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jTestConnectionPanel.setOpaque(false);
		jTestConnectionPanel.setLayout(new java.awt.GridBagLayout());
		connectionFailLabel.setText("Fail to connect");
		GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
		gridBagConstraints30.gridx = 0;
		gridBagConstraints30.gridy = 0;
		gridBagConstraints30.insets = new java.awt.Insets(0, 0, 0, 5);
		jTestConnectionPanel.add(connectionFailLabel, gridBagConstraints30);

        GridBagConstraints gridBagConstraints2011 = new java.awt.GridBagConstraints();
        gridBagConstraints2011.gridx = 2;
        gridBagConstraints2011.gridy = 0;
        gridBagConstraints2011.weightx = 1.0;
        jTestConnectionPanel.add(filler1, gridBagConstraints2011);

		testConnectionButton.setLabel("Test connection");
		GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
		// The button sits in column 1, between the fail label and the stretching filler.
		gridBagConstraints31.gridx = 1;
		gridBagConstraints31.gridy = 0;
		jTestConnectionPanel.add(testConnectionButton, gridBagConstraints31);

		jSettingsPanel.add(jTestConnectionPanel, BorderLayout.SOUTH);

		jProxyPanel.add(jSettingsPanel, java.awt.BorderLayout.CENTER);

		scrollablePanel.add(jProxyPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Called by the switch after its own click handling. Turning it on shows the fields. Turning
	 * it off hides them and, if any destination uses the proxy, asks for confirmation; cancelling
	 * that confirmation turns the switch back on.
	 */
	final void onSwitchToggled()
	{
		boolean isOn = proxySwitch.isOn();

		setSettingsVisible(isOn);

		if(!isOn)
		{
			// check if there is any destination using proxy, if yes, confirm to disable them.
			confirmDisableDestinationProxy();
		}
	}

	/**
	 * Shows or hides the settings area. Showing it also resets the test row to a visible
	 * test-connection button with no fail label, even after a failed test. Hiding it leaves the
	 * test row's own state untouched.
	 */
	final void setSettingsVisible(boolean visible)
	{
		jSettingsPanel.setVisible(visible);
		if(visible)
		{
			jTestConnectionPanel.setVisible(true);
			connectionFailLabel.setVisible(false);
			testConnectionButton.setVisible(true);
			testConnectionButton.setLabel(Messages.resources.getMessage("TEST_CONNECTION"));
		}

		updateUI();
	}

	/**
	 * The warning appears only when hasProxyDestination finds a destination using the proxy;
	 * otherwise switching off needs no confirmation.
	 */
	private void confirmDisableDestinationProxy()
	{
		if(!hasProxyDestination())
		{
			return;
		}

		JBasicConfirmPanel confirmPanel = new JProxySettingPanel$ConfirmDisableDestinationProxyPanel(this, parentPanel);
		confirmPanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("CONFIRM_DISABLE_ALL_DEST_PROXY_SETTING_QUESTION"));
	}

	/**
	 * A new task is built on each call because a SwingWorker runs only once. execute returns at
	 * once, and the result arrives later through done or get. Anything thrown while starting is
	 * shown through JSettingsSectionPanel.openSection with its message.
	 */
	final void testConnection()
	{
		try
		{
			connectionTask = new ProxyConnectionTask(JProxySettingPanel.this);
			connectionTask.execute();
		}
		catch(Throwable t)
		{
			JSettingsSectionPanel.openSection(parentPanel, JOptionPane.ERROR_MESSAGE, t.getMessage());
		}
	}

	final String getProxyType()
	{
		return ProxySettings.defaultType; // built ProxySettings: IConstant$ProxyType.HTTP.name()
	}

	/**
	 * These getters feed ProxyConnectionTask and return the field values untrimmed.
	 */
	final String getHost()
	{
		return ipAddressField.getText3();
	}

	final String getPort()
	{
		return portField.getText3();
	}

	final String getUsername()
	{
		return loginIdField.getText3();
	}

	final String getPassword()
	{
		return passwordField.getPassword();
	}

	/**
	 * Checks only while the switch is on, in order: blank host; host that ColorUtil accepts as
	 * neither an IP address nor a host name; blank port; port that ColorUtil rejects. The first
	 * failure is thrown, so when both fields are blank the host error is the one reported.
	 */
	final void validateInput() throws Exception
	{
		if(proxySwitch.isOn())
		{
			String ipAddr = ipAddressField.getText3();
			String port   = portField.getText3();
			if(ipAddr == null || "".equals(ipAddr))
			{
				throw new Exception(Messages.resources.getMessage("IP_ADDRESS_CANNOT_BE_LEFT_BLANK"));
			}
			else if(!ColorUtil.isValidIpAddress(ipAddr) && !ColorUtil.isValidHostName(ipAddr))
			{
				throw new Exception(Messages.resources.getMessage("INVALID_IP_ADDRESS"));
			}
			if(port == null || "".equals(port))
			{
				throw new Exception(Messages.resources.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
			}
			else if(!ColorUtil.isValidPort(port))
			{
				throw new Exception(Messages.resources.getMessage("INVALID_PORT"));
			}
		}
	}


	/**
	 * The proxy connection test (in no file; written from testConnection/saveSettings): opens a
	 * connection to the proxy host and port as typed (30 s limit). The result (true = the proxy
	 * answered) is what saveSettings reads through get(); when done a failure shows the fail label
	 * and a "try again" button, a success hides both.
	 */
	static class ProxyConnectionTask extends javax.swing.SwingWorker<Boolean, Void>
	{
		private final JProxySettingPanel panel;

		ProxyConnectionTask(JProxySettingPanel panel)
		{
			this.panel = panel;
		}

		@Override
		protected Boolean doInBackground()
		{
			// Trims host and port and attempts only a TCP connect; no proxy protocol or login is
			// exchanged. Try-with-resources closes the socket as soon as the attempt ends. Any
			// exception, such as a non-numeric port from parseInt or an unresolvable host, becomes
			// FALSE instead of propagating.
			try (java.net.Socket socket = new java.net.Socket())
			{
				socket.connect(new java.net.InetSocketAddress(panel.getHost().trim(), Integer.parseInt(panel.getPort().trim())), 30000);
				return Boolean.TRUE;
			}
			catch (Exception e)
			{
				return Boolean.FALSE;
			}
		}

		@Override
		protected void done()
		{
			// Runs on the event thread. A get that throws, for example after cancellation or
			// interruption, counts as failure.
			boolean ok;
			try {
				ok = Boolean.TRUE.equals(get());
			}
			catch (Exception e) {
				ok = false;
			}
			panel.connectionFailLabel.setVisible(!ok);
			if (!ok) {
				panel.testConnectionButton.setLabel(Messages.resources.getMessage("TRY_AGAIN"));
			}
			// After a success the button stays hidden until resetConnectionTest or
			// setSettingsVisible(true) shows it again.
			panel.testConnectionButton.setVisible(!ok);
		}
	}
}
