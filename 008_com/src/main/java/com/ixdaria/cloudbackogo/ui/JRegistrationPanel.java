/*
 * Trial registration form for CBK Go. It hides the base panel's login, domain and password fields
 * and adds a name field and a city chooser. The form counts as complete once a non-blank name is
 * entered. registerTrial validates the optional email, maps the chosen city to an RDR server and
 * applies it to the project info. It then submits a TrialRegistration, stores the returned login,
 * the encrypted password and the alias in the user profile, points the server settings at the RDR
 * host, and writes the profile.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ValidationUtil;
import com.ixdaria.cloudbacko.DebugMode;
import com.ixdaria.cloudbacko.RdrSetup;
import com.ixdaria.cloudbacko.TrialRegistration;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.RdrObc;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.KeyListener;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JRegistrationPanel extends com.ixdaria.obc.ui.JRegistrationPanel
{
	/**
	 * Null until updateFieldVisibility creates it.
	 */
	private JCityComboBoxPanel cityComboBoxPanel;
	
	private JIxdariaTextLabel nameLabel;
	
	private JIxdariaTextField nameField;
	
	/**
	 * All three document events call onFieldChanged, so every edit to the name field is reported.
	 */
	private DocumentListener userInfoFieldsListener = new DocumentListener()
	{
		@Override
		public void insertUpdate(DocumentEvent event)
		{
			onFieldChanged();
		}
		
		@Override
		public void removeUpdate(DocumentEvent event)
		{
			onFieldChanged();
		}
		
		@Override
		public void changedUpdate(DocumentEvent event)
		{
			onFieldChanged();
		}
	};
	
	public JRegistrationPanel(MainController mainController)
	{
		super(mainController);
		
		// Runs after super returns, so the base components it hides and adds to already exist.
		initAll();
	}
	
	private void initAll()
	{
		// Order matters: the components must exist before the listener attaches to nameField and
		// before updateLabelTexts sets their texts.
		updateFieldVisibility();
		addFieldListeners();
		updateLabelTexts();
	}
	
	private void updateFieldVisibility()
	{
		// The login name and password are not typed here; they come back from the registration
		// submit.
		loginNameLabel.setVisible(false);
		loginNameField.setVisible(false);
		domainLabel.setVisible(false);
		domainField.setVisible(false);
		passwordLabel.setVisible(false);
		passwordField.setVisible(false);
		confirmPasswordLabel.setVisible(false);
		confirmPasswordField.setVisible(false);
		requiredNoteLabel.setVisible(false);

		// Column 0 of the content panel holds the name label in row 0, the name field in row 1 and
		// the city chooser in row 2.
		cityComboBoxPanel = new JCityComboBoxPanel();
		cityComboBoxPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jRegistrationContentPanel.add(cityComboBoxPanel, gridBagConstraints);

		nameLabel = new JIxdariaTextLabel();
		nameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		nameLabel.setForeground(new Color(255, 255, 255));
		nameLabel.setText(Messages.instance.getMessage("MY_NAME"));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor= GridBagConstraints.LINE_START;
		jRegistrationContentPanel.add(nameLabel, gridBagConstraints1);

		nameField = new JIxdariaTextField();
		nameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor= GridBagConstraints.LINE_START;
		jRegistrationContentPanel.add(nameField, gridBagConstraints2);

		// This literal is replaced straight away by the localized text, since initAll calls
		// updateLabelTexts next.
		emailLabel.setText("Email (Optional)");
	}

	@Override
	public void addKeyListenerToFields(KeyListener keyListener)
	{
		super.addKeyListenerToFields(keyListener);
		
		nameField.attachKeyListener(keyListener);
	}
	
	private void addFieldListeners()
	{
		nameField.attachDocumentListener(userInfoFieldsListener);
	}
	
	@Override
	public void updateLabelTexts()
	{
		super.updateLabelTexts();

		titleLabel.setText(Messages.instance.getMessage("CBK_GO_TRIAL_REGISTRATION"));
		emailLabel.setText(Messages.instance.getMessage("EMAIL") + " (" + Messages.instance.getMessage("OPTIONAL") + ")");
		// The null checks cover calls made before updateFieldVisibility has created these
		// components.
		if (nameLabel != null)
		{
			nameLabel.setText(Messages.instance.getMessage("MY_NAME"));
		}
		if (cityComboBoxPanel != null)
		{
			cityComboBoxPanel.updateTexts();
		}
	}
	
	@Override
	public boolean isFormComplete()
	{
		// Only the name is required; whitespace-only input counts as empty, and the city is
		// checked later in registerTrial.
		return !"".equals(nameField.getInputText().trim());
	}
	
	@Override
	public void registerTrial() throws Exception
	{
		final String email = emailField.getInputText().trim();
		// An empty email is accepted; a non-empty one must pass ValidationUtil.isValidEmail.
		if (!email.isEmpty() && !ValidationUtil.isValidEmail(email))
		{
			throw new Exception(Messages.instance.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
		}
		
		final ProjectInfo info = AppContext.getProjectInfo();
		UserProfile userProfile = info != null ? info.getUserProfile() : null;
		if (userProfile == null)
		{
			throw new RuntimeException("[JRegistrationPanel.registerTrial] User profile is null.");
		}

		// Get default timezone
		final TimeZone timeZone = TimeZone.getDefault();
		
		LocationItem selectedCity = cityComboBoxPanel.selectedCity();
		
		// A null selection also fails this instanceof test, so registration stops with "Invalid
		// city." before any server is changed.
		if (!(selectedCity instanceof CityItem))
		{
			throw new Exception("Invalid city.");
		}
		CityItem city = (CityItem)selectedCity;
		// The city's server name selects the RDR server; an unknown name gives null and a
		// RuntimeException.
		RdrObc rdr = UIConstants.getRdrServer(city.getServerName());
		if (rdr == null)
		{
			throw new RuntimeException("[JRegistrationPanel.registerTrial] RDR server does not exist.");
		}

		// Get selected region
		RegionItem region = cityComboBoxPanel.selectedRegion();
		// Stays empty when no region is selected.
		String regionIndex = "";
		if (region != null)
		{
			regionIndex = region.getRegion().getId();
		}

		// The server is applied to the project info before TrialRegistration is built with that
		// same info.
		RdrSetup.useServer(info, rdr);
		RdrSetup.apply(info);

		String alias = nameField.getInputText().trim();

		TrialRegistration register = new TrialRegistration(info,
											 DateUtil.formatTimeZone(timeZone), email, alias,
											 Messages.getLanguage(),
											 SystemInfo.PLATFORM,
											 regionIndex,
											 city.getCityId()
		);				
				
		// The profile's name, password and alias change only after submit returns, so an exception
		// here leaves them as they were.
		register.submit();

		userProfile.setName(register.getLoginName());
		// The generated password is stored encrypted with ProjectConstant.CIPHER, and savePassword
		// is set so it is kept.
		userProfile.setPassword(ProjectConstant.CIPHER.encrypt("NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=", register.getPassword()));
		userProfile.setAlias(alias);
		userProfile.setSavePassword(true);

		// Existing settings are updated in place, otherwise new ones are created; SSL is on only
		// when the protocol equals "https" exactly, so "http" gives false.
		ServerSettings serverSettings = userProfile.getServerSettings();
		if (serverSettings == null)
		{
			userProfile.setServerSettings(new ServerSettings(rdr.getHostname(),
			                                                     (int) rdr.getPort(),
			                                                     "https".equals(rdr.getProtocol())));
		}
		else
		{
			serverSettings.setHost(rdr.getHostname());
			serverSettings.setPort((int) rdr.getPort());
			serverSettings.setSSLEnabled("https".equals(rdr.getProtocol()));
		}
		
		// Debug output shows the login name but only a masked placeholder for the password.
		if (DebugMode.enabled)
		{
			System.out.println("Username: " + userProfile.getName());
			System.out.println("Password: ********");
		}
		
		UserProfileProvider.logEvent("USER_LOGIN");
		
		// Written last, so the name, password, alias and server settings are saved together.
		userProfile.write();
	}
	
	@Override
	protected void setFieldsEnabled(boolean isEnabled)
	{
		super.setFieldsEnabled(isEnabled);
		
		// The added city chooser and name field follow the same enabled state as the base fields.
		cityComboBoxPanel.setControlsEnabled(isEnabled);
		nameField.setEnabled(isEnabled);
	}
}
