/*
 * Builds a scrollable Swing page for editing a proxy: an on/off switch, host and port, login and
 * password, and a test-connection row. refreshContent copies the inherited userProfile's proxy
 * settings into the fields, and save validates the fields, runs a connection test, blocks for its
 * result and writes the fields back. refreshContent must run first, because save returns early
 * while proxySettings is still null. The static helpers near the end give the listener classes
 * access to private members. Turning the switch off checks whether any backup destination uses a
 * proxy and, if one does, asks whether to turn proxy use off for all of them.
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
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Color;
import java.awt.Dimension;
import java.util.concurrent.ExecutionException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import unnamed.ColorUtil;

/**
 * This panel displays the proxy settings.
 */
public class JProxySettingPanel extends JSettingsBasicPanel implements HelpProvider
{

	/**
	 * Taken from the profile by refreshContent; save writes the field values into this same object
	 * and hands it back to the profile.
	 */
	private ProxySettings proxySettings;
	/**
	 * Null when the no-argument constructor is used; it is passed to the confirmation panel and
	 * used when a connection test fails to start.
	 */
	private UiContext settingsHost;
	/**
	 * Replaced on each startConnectionTest call; save blocks on the newest one through get().
	 */
	private ProxyConnectionTester connectionTester;

	private Box.Filler filler1;
	private JIxdariaRadioButton httpRadioButton;
	private JIxdariaTextLabel ipAddressLabel;
	private JIxdariaTextField hostField;
	private JPanel jIpPortPanel;
	private JPanel jLabelTextFieldPanel;
	private JIxdariaTextLabel loginIdLabel;
	private JIxdariaTextField usernameField;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel portLabel;
	private JIxdariaTextField portField;
	private JPanel jProxyPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel proxyTitleLabel;
	private JIxdariaSwitch proxySwitch;
	private JPanel jProxySwitchPanel;
	private ButtonGroup jProxyTypeButtonGroup;
	private JPanel jSettingsPanel;
	private JIxdariaRadioButton socksRadioButton;
	private JBulletLabel testFailLabel;
	private JIxdariaButton testButton;
	private JPanel jTestConnectionPanel;
	private JIxdariaTextLabel typeLabel;
	private JPanel jTypePanel;
	private JPanel jTypeRadioButtonPanel;
	private JIxdariaTextLabel useProxyLabel;

	public JProxySettingPanel()
	{
		this(null);
	}

	/**
	 * Creates every component, lays them out, loads the localized texts and attaches listeners, in
	 * that order. Any Throwable along the way is printed and swallowed, so construction never
	 * fails but can leave a partly built panel.
	 */
	public JProxySettingPanel(UiContext aSettingsHost)
	{
		settingsHost = aSettingsHost;

		try
		{
			jTypePanel = new JPanel();
			typeLabel = new JIxdariaTextLabel();
			jTypeRadioButtonPanel = new JPanel();
			httpRadioButton = new JIxdariaRadioButton();
			jProxyTypeButtonGroup = new ButtonGroup();
			socksRadioButton = new JIxdariaRadioButton();
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			jProxyPanel = new JPanel();
			jProxySwitchPanel = new JPanel();
			useProxyLabel = new JIxdariaTextLabel();
			proxyTitleLabel = new JSubTitleLabel();
			proxySwitch = new JProxySettingPanelClosure8(this);

			jSettingsPanel = new JPanel();
			jLabelTextFieldPanel = new JPanel();
			loginIdLabel = new JIxdariaTextLabel();
			usernameField = new JIxdariaTextField();
			passwordLabel = new JIxdariaTextLabel();
			jIpPortPanel = new JPanel();
			hostField = new JIxdariaTextField();
			portField = new JIxdariaTextField();
			ipAddressLabel = new JIxdariaTextLabel();
			portLabel = new JIxdariaTextLabel();
			passwordField = new JIxdariaPasswordField();
			jTestConnectionPanel = new JPanel();
			testFailLabel = new JBulletLabel();
			// Zero-size filler that can grow to 32767 pixels wide; with weightx 1.0 in the last
			// column it takes the spare width, keeping the failure label and test button on the
			// left.
			filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
			testButton = new JProxySettingPanelClosure9(this);
			
			
			this.setOpaque(false);
			this.setLayout(new java.awt.BorderLayout());

			scrollPane.setBackground(new java.awt.Color(255, 255, 255));
			scrollPane.setHorizontalScrollBarPolicy(
					javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			scrollablePanel.setLayout(new java.awt.BorderLayout());

			// Gives 50 pixels of padding on each side and 40 below; hideProxySwitch removes this
			// border.
			jProxyPanel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(0, 50, 40, 50));
			jProxyPanel.setOpaque(false);
			jProxyPanel.setLayout(new java.awt.BorderLayout());

			jProxySwitchPanel.setOpaque(false);
			jProxySwitchPanel.setLayout(new java.awt.BorderLayout());

			useProxyLabel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(14, 0, 0, 0));
			// English texts set in the layout code are placeholders that refreshTexts replaces
			// with localized ones at the end of the constructor.
			useProxyLabel.setText("Use proxy to access the Internet");
			jProxySwitchPanel.add(useProxyLabel, java.awt.BorderLayout.CENTER);

			proxyTitleLabel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(32, 0, 0, 0));
			proxyTitleLabel.setForeground(SETTINGS_SECTION_COLOR);
			proxyTitleLabel.setText("Proxy (HTTP)");
			jProxySwitchPanel.add(proxyTitleLabel, java.awt.BorderLayout.PAGE_START);

			proxySwitch.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(4, 0, 0, 0));

			jProxySwitchPanel.add(proxySwitch, java.awt.BorderLayout.PAGE_END);
			jProxyPanel.add(jProxySwitchPanel, java.awt.BorderLayout.NORTH);

			jSettingsPanel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(10, 0, 0, 0));
			jSettingsPanel.setOpaque(false);
			jSettingsPanel.setLayout(new java.awt.BorderLayout());

			jLabelTextFieldPanel.setOpaque(false);
			jLabelTextFieldPanel.setLayout(new java.awt.GridBagLayout());

			loginIdLabel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(9, 0, 0, 0));
			loginIdLabel.setText("Login ID");
			// Rows in this grid: login label in row 1, login field in row 2, password label in row
			// 3 and password field in row 4.
			java.awt.GridBagConstraints gridBagConstraints17;
			gridBagConstraints17 = new java.awt.GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.gridy = 1;
			gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints17.weightx = 1.0;
			jLabelTextFieldPanel.add(loginIdLabel, gridBagConstraints17);

			usernameField.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(4, 0, 0, 0));
			java.awt.GridBagConstraints gridBagConstraints18;
			gridBagConstraints18 = new java.awt.GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.gridy = 2;
			gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints18.weightx = 1.0;
			jLabelTextFieldPanel.add(usernameField, gridBagConstraints18);

			passwordLabel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(9, 0, 0, 0));
			passwordLabel.setText("Password");
			java.awt.GridBagConstraints gridBagConstraints19;
			gridBagConstraints19 = new java.awt.GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints19.weightx = 1.0;
			jLabelTextFieldPanel.add(passwordLabel, gridBagConstraints19);

			jIpPortPanel.setOpaque(false);
			java.awt.GridBagLayout jIpPortPanelLayout = new java.awt.GridBagLayout();
			// Column 1 is a fixed 5-pixel gap between host in column 0 and port in column 2;
			// labels sit in row 0 and fields in row 2.
			jIpPortPanelLayout.columnWidths = new int[] { 0, 5, 0 };
			jIpPortPanelLayout.rowHeights = new int[] { 0, 0, 0 };
			jIpPortPanel.setLayout(jIpPortPanelLayout);
			hostField.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(4, 0, 0, 0));
			// The host field is 345 wide and the port field 50, which suits the five digits the
			// key filter allows.
			hostField.setFieldWidth(345);
			java.awt.GridBagConstraints gridBagConstraints34;
			gridBagConstraints34 = new java.awt.GridBagConstraints();
			gridBagConstraints34.gridx = 0;
			gridBagConstraints34.gridy = 2;
			gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints34.anchor = java.awt.GridBagConstraints.WEST;
			jIpPortPanel.add(hostField, gridBagConstraints34);
			portField.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(4, 0, 0, 0));
			portField.setFieldWidth(50);
			java.awt.GridBagConstraints gridBagConstraints35;
			gridBagConstraints35 = new java.awt.GridBagConstraints();
			gridBagConstraints35.gridx = 2;
			gridBagConstraints35.gridy = 2;
			gridBagConstraints35.anchor = java.awt.GridBagConstraints.WEST;
			jIpPortPanel.add(portField, gridBagConstraints35);
			ipAddressLabel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(9, 0, 0, 0));
			ipAddressLabel.setText("IP address");
			java.awt.GridBagConstraints gridBagConstraints36;
			gridBagConstraints36 = new java.awt.GridBagConstraints();
			gridBagConstraints36.gridx = 0;
			gridBagConstraints36.gridy = 0;
			gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints36.anchor = java.awt.GridBagConstraints.WEST;
			jIpPortPanel.add(ipAddressLabel, gridBagConstraints36);
			portLabel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(9, 0, 0, 0));
			portLabel.setText("Port");
			java.awt.GridBagConstraints gridBagConstraints37;
			gridBagConstraints37 = new java.awt.GridBagConstraints();
			gridBagConstraints37.gridx = 2;
			gridBagConstraints37.gridy = 0;
			gridBagConstraints37.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints37.anchor = java.awt.GridBagConstraints.WEST;
			jIpPortPanel.add(portLabel, gridBagConstraints37);
			java.awt.GridBagConstraints gridBagConstraints21;
			gridBagConstraints21 = new java.awt.GridBagConstraints();
			gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints21.weightx = 1.0;
			jLabelTextFieldPanel.add(jIpPortPanel, gridBagConstraints21);

			passwordField.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(4, 0, 0, 0));
			java.awt.GridBagConstraints gridBagConstraints20;
			gridBagConstraints20 = new java.awt.GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.gridy = 4;
			gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints20.weightx = 1.0;
			jLabelTextFieldPanel.add(passwordField, gridBagConstraints20);

			jSettingsPanel.add(jLabelTextFieldPanel, java.awt.BorderLayout.CENTER);

			jTypePanel.setOpaque(false);
			jTypePanel.setLayout(new java.awt.BorderLayout());

			typeLabel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(9, 0, 0, 0));
			typeLabel.setText("Type");
			jTypePanel.add(typeLabel, java.awt.BorderLayout.NORTH);

			jTypeRadioButtonPanel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(4, 0, 0, 0));
			jTypeRadioButtonPanel.setOpaque(false);
			java.awt.GridBagLayout jTypeRadioButtonPanelLayout = new java.awt.GridBagLayout();
			// A 15-pixel column separates the HTTP and SOCKS buttons.
			jTypeRadioButtonPanelLayout.columnWidths = new int[] { 0, 15, 0 };
			jTypeRadioButtonPanelLayout.rowHeights = new int[] { 0 };
			jTypeRadioButtonPanel.setLayout(jTypeRadioButtonPanelLayout);
			httpRadioButton.setBorder(null);
			// Both buttons share one ButtonGroup, so selecting one deselects the other; HTTP
			// starts selected.
			jProxyTypeButtonGroup.add(httpRadioButton);
			httpRadioButton.setSelected(true);
			httpRadioButton.setText("HTTP");
			java.awt.GridBagConstraints gridBagConstraints22;
			gridBagConstraints22 = new java.awt.GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.gridy = 0;
			gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
			jTypeRadioButtonPanel.add(httpRadioButton, gridBagConstraints22);

			socksRadioButton.setBorder(null);
			jProxyTypeButtonGroup.add(socksRadioButton);
			socksRadioButton.setText("SOCKS");
			java.awt.GridBagConstraints gridBagConstraints23;
			gridBagConstraints23 = new java.awt.GridBagConstraints();
			gridBagConstraints23.gridx = 2;
			gridBagConstraints23.gridy = 0;
			gridBagConstraints23.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints23.weightx = 1.0;
			jTypeRadioButtonPanel.add(socksRadioButton, gridBagConstraints23);

			jTypePanel.add(jTypeRadioButtonPanel, java.awt.BorderLayout.CENTER);

			jSettingsPanel.add(jTypePanel, java.awt.BorderLayout.NORTH);

			jTestConnectionPanel.setBorder(javax.swing.BorderFactory
					.createEmptyBorder(15, 0, 0, 0));
			jTestConnectionPanel.setOpaque(false);
			jTestConnectionPanel.setLayout(new java.awt.GridBagLayout());

			// The failure label is hidden whenever applyVisibility shows the settings or
			// resetTestButton runs.
			testFailLabel.setText("Fail to connect");
			java.awt.GridBagConstraints gridBagConstraints201;
			gridBagConstraints201 = new java.awt.GridBagConstraints();
			gridBagConstraints201.gridx = 0;
			gridBagConstraints201.gridy = 0;
			gridBagConstraints201.insets = new java.awt.Insets(0, 0, 0, 5);
			jTestConnectionPanel.add(testFailLabel, gridBagConstraints201);

			java.awt.GridBagConstraints gridBagConstraints301;
			gridBagConstraints301 = new java.awt.GridBagConstraints();
			gridBagConstraints301.gridx = 2;
			gridBagConstraints301.gridy = 0;
			gridBagConstraints301.weightx = 1.0;
			jTestConnectionPanel.add(filler1, gridBagConstraints301);

			testButton.setText3("Test connection");
			java.awt.GridBagConstraints gridBagConstraints27;
			gridBagConstraints27 = new java.awt.GridBagConstraints();
			gridBagConstraints27.gridx = 1;
			gridBagConstraints27.gridy = 0;
			jTestConnectionPanel.add(testButton, gridBagConstraints27);

			jSettingsPanel.add(jTestConnectionPanel, java.awt.BorderLayout.SOUTH);

			jProxyPanel.add(jSettingsPanel, java.awt.BorderLayout.CENTER);

			scrollablePanel.add(jProxyPanel, java.awt.BorderLayout.NORTH);

			scrollPane.setViewportView(scrollablePanel);

			this.add(scrollPane, java.awt.BorderLayout.CENTER);

			// The HTTP/SOCKS type row stays hidden, and the settings block follows the switch's
			// initial state before texts are localized.
			proxySwitch.setColor(SETTINGS_SECTION_COLOR);
			jTypePanel.setVisible(false);
			applyVisibility(proxySwitch.isSelected());
			httpRadioButton.setSelected(true);
			refreshTexts();

			// Editing the host or port restores the test row unless the button currently reads the
			// TRY_AGAIN text.
			hostField.attachDocumentListener(new JProxySettingPanel$1(this));

			portField.attachDocumentListener(new JProxySettingPanel$2(this));

			// restrict the maximum number of digits to be entered
			portField.attachKeyListener(new JProxySettingPanel$3(this));
			usernameField.attachDocumentListener(new JProxySettingPanelClosure4(this));
			passwordField.addDocumentListener2(new JProxySettingPanelClosure5(this));
			httpRadioButton.addActionListener(new JProxySettingPanelClosure6(this));
			socksRadioButton.addActionListener(new JProxySettingPanelClosure7(this));

		}
		catch (Throwable e)
		{
			// The error is only printed; the caller still receives the panel.
			e.printStackTrace();
		}
	}

	/**
	 * Re-reads every label from Messages.bundle. The title is built as PROXY + " (" + HTTP + ")",
	 * matching the "Proxy (HTTP)" placeholder.
	 */
	public final void refreshTexts()
	{
		useProxyLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("USE_PROXY_TO_ACCESS_THE_INTERNET"));
		proxyTitleLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("PROXY")
				+ " ("
				+ com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("HTTP")
				+ ")");
		loginIdLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("LOGIN_ID"));
		passwordLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("PASSWORD"));
		ipAddressLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("IP_ADDRESS"));
		portLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("PORT"));
		typeLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("TYPE"));
		httpRadioButton.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("HTTP"));
		socksRadioButton.setText(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("SOCKS"));
		testButton.setText3(com.ixdaria.cloudbacko.ui.Messages.bundle
				.getMessage("TEST_CONNECTION"));
		proxySwitch.reloadText();
	}

	/**
	 * Besides hiding the switch row, this changes later behaviour: refreshContent forces the
	 * switch on and save treats the proxy as enabled whatever the switch says.
	 */
	public final void hideProxySwitch()
	{
		jProxySwitchPanel.setVisible(false);
		jProxyPanel.setBorder(null);
	}

	private boolean isSwitchHidden()
	{
		return !jProxySwitchPanel.isVisible();
	}

	/**
	 * Colours the switch and the section title together.
	 */
	public final void setSectionColor(Color color)
	{
		proxySwitch.setColor(color);
		this.proxyTitleLabel.setForeground(color);
	}

	public final String getHostAndPort()
	{
		String host = hostField.getFieldText();
		String port = portField.getFieldText();
		return host + ":" + port;
	}

	public final String getHelpFile()
	{
		return "Settings_Proxy.html";
	}

	/**
	 * Does nothing when no profile is attached. Otherwise it reloads proxySettings, sets the
	 * switch (always on when hidden, else from the stored enabled flag), fills all four fields and
	 * then reapplies visibility, which also resets the test row when the proxy is on.
	 */
	public final void refreshContent()
	{
		if (userProfile == null)
		{
			return;
		}
		if (userProfile != null)
		{
			proxySettings = userProfile.getProxySettings();
		}

		// Enable switch if the switch is hidden
		if (isSwitchHidden())
		{
			proxySwitch.setSelected(true);
		}
		else
		{
			proxySwitch.setSelected(proxySettings.isEnabled());

		}

		hostField.setFieldText(proxySettings.getHost());
		portField.setFieldText(proxySettings.getPort());
		usernameField.setFieldText(proxySettings.getUsername());
		passwordField.setPassword(proxySettings.getPassword());

		applyVisibility(proxySwitch.isSelected());
	}

	/**
	 * The title is the ID of the ProxySettings privilege.
	 */
	protected final String getTitle()
	{
		return PrivilegeConstant$Privilege.ProxySettings.getID();
	}

	/**
	 * Steps run as validate, test, copy. A validation error or a failed test throws before any
	 * setter runs, so proxySettings keeps its previous values. Any Throwable, checked or not,
	 * leaves through sneakyThrow unchanged.
	 */
	public final void save() throws InterruptedException, ExecutionException
	{
		try
		{
			if (userProfile == null || proxySettings == null)
			{
				return;
			}

			validateInputs();

			// A hidden switch counts as enabled whatever its selection.
			boolean isEnabled = proxySwitch.isSelected() || isSwitchHidden();
			if (isEnabled)
			{
				// get() waits for the tester just started and its result is cast to Boolean; a
				// false result aborts the save with the localized cannot-connect message.
				startConnectionTest();
				if (!(Boolean) connectionTester.get())
				{ //faulty connection
					throw new Exception(com.ixdaria.cloudbacko.ui.Messages.bundle
							.getMessage("CANNOT_CONNECT_TO_PROXY_SERVER_MSG"));
				}
				// Adding the Proxy settings
				proxySettings.setType(ProxySettings.TYPE_HTTP);
				// The type is set to the HTTP constant and host, port, login and password are
				// copied exactly as typed.
				proxySettings.setHost(hostField.getFieldText());
				proxySettings.setPort(portField.getFieldText());
				proxySettings.setUsername(usernameField.getFieldText());
				proxySettings.setPassword(passwordField.getPassword());

			}
			// The flag is written in both branches; when disabled, the host, port and credentials
			// stored earlier stay in the object.
			proxySettings.setEnabled(isEnabled);
			userProfile.setProxySettings(proxySettings);
		}
		catch (Throwable t)
		{
			// rethrow checked exceptions that are not declared by this method
			throw sneakyThrow(t);
		}

	}

	public final void setPanelEnabled(boolean enabled)
	{
	}

	/**
	 * The message type is not passed on; openSection always receives 0 with the message.
	 */
	protected void showMessage(UiContext uiContext, int messageType, String message)
	{
		JSettingsSectionPanel.openSection(uiContext, 0, message);
	}

	/**
	 * Showing the settings also resets the test row: failure label hidden, button visible with the
	 * TEST_CONNECTION text. Hiding leaves the test row as it is. updateUI then reinstalls the
	 * look-and-feel delegate for this panel.
	 */
	private void applyVisibility(boolean enable)
	{
		jSettingsPanel.setVisible(enable);
		if (enable)
		{
			jTestConnectionPanel.setVisible(true);
			testFailLabel.setVisible(false);
			testButton.setVisible(true);
			testButton.setText3(Messages.bundle.getMessage("TEST_CONNECTION"));

		}
		updateUI();
	}

	/**
	 * A fresh tester is built for each call. If building or starting it throws, the message is
	 * shown through openSection with settingsHost and nothing propagates to the caller.
	 */
	private void startConnectionTest()
	{
		try
		{
			connectionTester = new ProxyConnectionTester(this);
			connectionTester.execute();
		}
		catch (Throwable e)
		{
			JSettingsSectionPanel.openSection(settingsHost, 0, e.getMessage());
		}
	}

	/**
	 * Only runs checks while the switch is on. They run in this order and stop at the first
	 * failure: host blank, host neither a valid IP address nor a valid host name by ColorUtil,
	 * port blank, port invalid. Null and "" both count as blank, so an empty host reports
	 * IP_ADDRESS_CANNOT_BE_LEFT_BLANK even when the port is empty too.
	 */
	private void validateInputs() throws Exception
	{
		if (proxySwitch.isSelected())
		{

			String ipAddress = hostField.getFieldText();
			String port = portField.getFieldText();

			if (ipAddress == null || "".equals(ipAddress))
			{
				throw new Exception(
						com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("IP_ADDRESS_CANNOT_BE_LEFT_BLANK"));
			}

			if (!ColorUtil.isValidIpAddress(ipAddress) && !ColorUtil.isValidHostName(ipAddress))
			{
				throw new Exception(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("INVALID_IP_ADDRESS"));
			}

			if (port == null || "".equals(port))
			{
				throw new Exception(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
			}

			if (!ColorUtil.isValidPort(port))
			{
				throw new Exception(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("INVALID_PORT"));
			}
		}
	}

	/**
	 * Compares the button text with TRY_AGAIN ignoring case. While the button shows that text,
	 * edits leave the button and failure label unchanged; otherwise the label is hidden and the
	 * button shows TEST_CONNECTION again.
	 */
	static void resetTestButton(JProxySettingPanel panel)
	{
		if (!Messages.bundle.getMessage("TRY_AGAIN").equalsIgnoreCase(
				panel.testButton.getText3()))
		{
			panel.testFailLabel.setVisible(false);
			panel.testButton.setText3(Messages.bundle.getMessage("TEST_CONNECTION"));
			panel.testButton.setVisible(true);
		}
	}

	/**
	 * These static bridges let the listener classes run tests and validation and read the panel's
	 * private fields and components.
	 */
	static JIxdariaSwitch getProxySwitch(JProxySettingPanel jProxySettingPanel)
	{
		return jProxySettingPanel.proxySwitch;
	}

	static void setSettingsVisible(JProxySettingPanel panel, boolean isSelected)
	{
		panel.applyVisibility(isSelected);
	}

	/**
	 * Visibility is applied first. Only a switch-off scans the backup sets, and the scan stops at
	 * the first destination that uses a proxy. If one is found, a confirmation is shown whose save
	 * turns proxy use off on every destination; switching on never prompts.
	 */
	static void onProxyToggled(final JProxySettingPanel panel)
	{
		boolean isDisabled = !panel.proxySwitch.isSelected();
		panel.applyVisibility(panel.proxySwitch.isSelected());

		if (isDisabled)
		{
			boolean isUseProxy = false;
			for (Object obj : panel.userProfile.getBackupSetList())
			{
				BackupSet backupSet = (BackupSet) obj;
				for (Object obj2 : backupSet.getDestinationSettings().getDestinationList())
				{
					AbstractDestination dest = (AbstractDestination) obj2;
					if (dest.isUsingProxy())
					{
						isUseProxy = true;
						break;
					}
				}
				if (isUseProxy)
				{
					break;
				}
			}
			if (isUseProxy)
			{
				// Created with panel.new, so the inner panel is bound to this panel and its save
				// reads this panel's userProfile.
				final ConfirmDisableDestinationProxyPanel confirmPanel =
						panel.new ConfirmDisableDestinationProxyPanel(panel,
								panel.settingsHost);
				confirmPanel.showConfirmation(2,
						com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("CONFIRM_DISABLE_ALL_DEST_PROXY_SETTING_QUESTION"));
			}
		}
	}

	static void runConnectionTest(JProxySettingPanel panel)
	{
		panel.startConnectionTest();
	}

	static void runValidation(JProxySettingPanel panel) throws Exception
	{
		panel.validateInputs();
	}

	/**
	 * Always yields ProxySettings.TYPE_HTTP; the radio buttons are not read.
	 */
	static String getHttpProxyType(JProxySettingPanel panel)
	{
		return ProxySettings.TYPE_HTTP;
	}

	static String getHostText(JProxySettingPanel panel)
	{
		return panel.hostField.getFieldText();
	}

	static String getPortText(JProxySettingPanel panel)
	{
		return panel.portField.getFieldText();
	}

	static String getUsernameText(JProxySettingPanel panel)
	{
		return panel.usernameField.getFieldText();
	}

	/**
	 * Returns the password as a String, the same value save stores.
	 */
	static String getPasswordText(JProxySettingPanel panel)
	{
		return panel.passwordField.getPassword();
	}

	static UiContext getSettingsHost(JProxySettingPanel panel)
	{
		return panel.settingsHost;
	}

	static JBulletLabel getFailLabel(JProxySettingPanel panel)
	{
		return panel.testFailLabel;
	}

	static JIxdariaButton getTestButton(JProxySettingPanel panel)
	{
		return panel.testButton;
	}

	/**
	 * The cast to the type parameter is erased, so the original Throwable is rethrown as is and
	 * checked exceptions get through without a throws clause. Declaring a RuntimeException return
	 * lets callers write "throw sneakyThrow(t)" so the compiler sees the method end there.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	/**
	 * Confirmation panel whose save turns off proxy use on the destinations in every backup set of
	 * the enclosing panel's profile.
	 */
	class ConfirmDisableDestinationProxyPanel extends JConfirmationPanel
	{
		private static final long serialVersionUID = 1L;

		public ConfirmDisableDestinationProxyPanel(JSettingsPanel aSettingsPanel,
				UiContext aSettingsHost)
		{
			super(aSettingsPanel, aSettingsHost);

		}

		/**
		 * Routes messages through the enclosing panel, so they also open a section with type 0.
		 */
		protected void showMessage(UiContext uiContext, int messageType, String message)
		{
			JProxySettingPanel.this.showMessage(uiContext, messageType, message);
		}

		/**
		 * Only clears the flag on destinations that have it on; no destination is removed, and the
		 * proxy settings themselves are not changed.
		 */
		public void save() throws Exception
		{
			for (Object obj : userProfile.getBackupSetList())
			{
				BackupSet backupSet = (BackupSet) obj;
				for (Object obj2 : backupSet.getDestinationSettings().getDestinationList())
				{
					AbstractDestination dest = (AbstractDestination) obj2;
					if (dest.isUsingProxy())
					{
						dest.setUseProxy(false);
					}
				}
			}
		}
	}
}
