/*
 * Collects the settings for restoring an Oracle database to an alternate database: Oracle home,
 * host, port, SID and a SYSTEM-account password with its confirmation. The constructor stores the
 * controller and restore option. It then builds the components, loads current values from the
 * restore location (which must be an OracleRestoreLocation) and applies localized texts.
 * validateAndSave checks that every required field is filled and that the passwords match,
 * reporting any problem through the controller. It then writes the values back into the same
 * OracleRestoreLocation. The global database name panel is built but hidden on load, so the SID is
 * also saved as the global name.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreOracleAlternateDBPanel extends JPanel implements RestorePanel
{
	/**
	 * Shows validation and save errors. Being protected, it is also reachable from subclasses.
	 */
	protected MessageDisplay controller;
	/**
	 * Holds the restore location that loadSettings reads and validateAndSave writes.
	 */
	protected RestoreOption restoreOption;

	/**
	 * Initialize GUI and load settings
	 */
	private void init()
	{
		try
		{
			// Order matters: loadSettings fills components that initComponents creates. If
			// loadSettings throws, for example because the location is not Oracle, updateLabels is
			// skipped and the English default texts stay. The exception is only printed.
			initComponents();
			loadSettings();
			updateLabels();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Load setting from restore option instance
	 */
	private void loadSettings()
	{
		// Set the viewport background to white
		scrollPane.getViewport().setBackground(Color.WHITE);

		RestoreLocation2 restoreLocation = restoreOption.getRestoreLocation();
		// No other location type can supply the Oracle fields, so loading stops here with an
		// exception that init prints.
		if(!(restoreLocation instanceof OracleRestoreLocation))
		{
			throw new RuntimeException("[JRestoreOracleAlternateDBPanel.moreInit] RestoreLocation.Oracle is required for Oracle.");
		}

		OracleRestoreLocation restoreLoc = (OracleRestoreLocation)restoreLocation;

		// -- restore to Oracle one -----------------------
		String oracleHome = restoreLoc.getOracleHome();
		// A stored, non-empty Oracle home is shown and locked. validateAndSave writes the home
		// back only while the item is enabled, so a locked value is not written back from this
		// panel.
		if(oracleHome != null && !"".equals(oracleHome)) 
		{
			oracleHomeItem.setPath(oracleHome);
			oracleHomeItem.setEnabled(false);
		}

		// Only the SID field is shown; the global database name panel is hidden
		jGlobalDBPanel.setVisible(false);
		
		// SID, host and port are copied as stored; the global name field is not filled.
		sidField.setText(restoreLoc.getSid());
		
		hostField.setText(restoreLoc.getHost());
		portField.setText(restoreLoc.getPort());
	}

	/**
	 * Update labels with localized texts
	 */
	public void updateLabels()
	{
		// Overwrites the English default texts set in initComponents. The global database texts
		// are localized too, even though that panel is hidden.
		sectionTitleLabel.setText(Messages.bundle.getMessage("ALTERNATE_DATABASE"));
		oracleHomeLabel.setText(Messages.bundle.getMessage("ORACLE_HOME"));
		hostLabel.setText(Messages.bundle.getMessage("HOST"));
		portLabel.setText(Messages.bundle.getMessage("PORT"));
		
		identificationLabel.setText(Messages.bundle.getMessage("DB_IDENTIFICATION"));
		globalDbParagraph.setText(Messages.bundle.getMessage("ORACLE_DB_UNIQUELY_IDENTIFIED_BY_GLOBAL_DB_NAME_MSG"));
		globalDbNameLabel.setText(Messages.bundle.getMessage("GLOBAL_DB_NAME"));
		sidParagraph.setText(Messages.bundle.getMessage("ORACLE_INSTANCE_UNIQUELY_IDENTIFIED_BY_SID_MSG"));
		sidLabel.setText(Messages.bundle.getMessage("SID"));
		
		credentialsLabel.setText(Messages.bundle.getMessage("DB_CREDENTIALS"));
		credentialsParagraph.setText(Messages.bundle.getMessage("SPECIFY_PASSWORDS_FOR_SYSTEM_USER_ACCOUNT_MSG"));
		passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
		confirmPasswordLabel.setText(Messages.bundle.getMessage("CONFIRM_PASSWORD"));
		
		// Lets the Oracle home item set its own default labels.
		oracleHomeItem.setDefaultLabels();
	}
	
	/**
	 * Returns true only after every check passes and the values are stored. Each failure shows one
	 * message and returns false, and the validation failures return before anything is written.
	 */
	public boolean validateAndSave()
	{
		// Host, port, global name and SID are trimmed, so a field holding only spaces counts as
		// empty; the Oracle home path is compared untrimmed. The global name is required only
		// while its panel is visible, which loadSettings switches off.
		if("".equals(oracleHomeItem.getPath())
		|| "".equals(hostField.getText().trim())
		|| "".equals(portField.getText().trim())
		|| (jGlobalDBPanel.isVisible() && "".equals(globalDbNameField.getText().trim()))
		|| "".equals(sidField.getText().trim())
		|| "".equals(passwordField.getPassword())
		|| "".equals(confirmPasswordField.getPassword()))
		{
			controller.showMessage(0, Messages.bundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));
			return false;
		}

		// Runs after the emptiness test, so a mismatch message appears only once every field has a
		// value.
		if(!passwordField.getPassword().equals(confirmPasswordField.getPassword()))
		{
			controller.showMessage(0, Messages.bundle.getMessage("PASSWORDS_NOT_MATCH_MSG"));
			return false;
		}

		// Any exception from the type check or the setters becomes a user message and a false
		// result. The Oracle home may already be set if setDatabaseSettings is the call that
		// fails.
		try
		{
			// With the global panel hidden, the SID is passed twice, as SID and as global name: a
			// SID of "ORCL" is stored as both. The password comes from the confirmation field,
			// which equals the first entry by this point. Host and port are stored trimmed, so "
			// db1 " becomes "db1".
			RestoreLocation2 restoreLocation = restoreOption.getRestoreLocation();
			if(!(restoreLocation instanceof OracleRestoreLocation))
			{
				throw new RuntimeException("[JRestoreOracleAlternateDBPanel.saveToSettings] RestoreLocation.Oracle is required.");
			}

			// -- restore to Oracle one --------------------------
			if(oracleHomeItem.isEnabled())
			{
				((OracleRestoreLocation)restoreLocation).setOracleHome(oracleHomeItem.getPath());
			}

			((OracleRestoreLocation)restoreLocation).setDatabaseSettings(sidField.getText().trim(), 
																 		(jGlobalDBPanel.isVisible() ? globalDbNameField.getText().trim() : sidField.getText().trim()),
																 		confirmPasswordField.getPassword(),
																 		hostField.getText().trim(),
																 		portField.getText().trim());
		}
		catch (Exception ex)
		{
			// The user sees the exception's own message, for example the Oracle location
			// requirement above.
			controller.showMessage(0, ex.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * Recolours the section title and both subtitles. The colour is not stored, so a null argument
	 * leaves the current colours in place. The components must already exist, which the
	 * constructor ensures.
	 */
	public void setSectionColor(Color sectionColor)
	{
		if(sectionColor == null)
		{
			return;
		}

		sectionTitleLabel.setForeground(sectionColor);
		
		identificationLabel.setForeground(sectionColor);
		credentialsLabel.setForeground(sectionColor);
	}
	
	/**
	 * Both references are stored as given before init uses them to build and load the panel.
	 */
	public JRestoreOracleAlternateDBPanel(MessageDisplay controller, RestoreOption restoreOption)
	{
		this.controller = controller;
		this.restoreOption = restoreOption;

		init();
	}

	private void initComponents()
	{
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jOracleBasicSettingPanel = new JPanel();
		jOracleHomeSettingPanel = new JPanel();
		oracleHomeLabel = new JIxdariaTextLabel();
		oracleHomeItem = new JFilePathItem();
		jOracleHostPortPanel = new JPanel();
		jOracleHostPanel = new JPanel();
		hostLabel = new JIxdariaTextLabel();
		hostField = new JIxdariaTextField();
		jOraclePortPanel = new JPanel();
		portLabel = new JIxdariaTextLabel();
		portField = new JIxdariaTextField();
		jOracleAdvSettingPanel = new JPanel();
		jDBIdentificationPanel = new JPanel();
		identificationLabel = new JSubTitleLabel();
		jGlobalDBPanel = new JPanel();
		globalDbParagraph = new JIxdariaTextParagraph();
		jGlobalDBContentPanel = new JPanel();
		globalDbNameLabel = new JIxdariaTextLabel();
		globalDbNameField = new JIxdariaTextField();
		jSIDPanel = new JPanel();
		sidParagraph = new JIxdariaTextParagraph();
		jSIDContentPanel = new JPanel();
		sidLabel = new JIxdariaTextLabel();
		sidField = new JIxdariaTextField();
		jDBCredentialsPanel = new JPanel();
		credentialsLabel = new JSubTitleLabel();
		credentialsParagraph = new JIxdariaTextParagraph();
		jInputPasswordPanel = new JPanel();
		jPasswordPanel = new JPanel();
		passwordLabel = new JIxdariaTextLabel();
		passwordField = new JIxdariaPasswordField();
		jConfirmPasswordPanel = new JPanel();
		confirmPasswordLabel = new JIxdariaTextLabel();
		confirmPasswordField = new JIxdariaPasswordField();

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//---- sectionTitleLabel ----
		sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// English default text, replaced by updateLabels. The title keeps the default section
		// colour until setSectionColor is called.
		sectionTitleLabel.setText("Alternate Database");
		add(sectionTitleLabel, BorderLayout.NORTH);

		//======== scrollPane ========
		{
			// A 49-pixel top gap sits below the title, and there is no horizontal scrollbar.
			scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			//======== scrollablePanel ========
			{
				// A 15-pixel bottom margin sits below the last field.
				scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
				scrollablePanel.setLayout(new GridBagLayout());

				//======== fixedWidthPanel ========
				{
					// Basic settings (home, host, port) go to the north; identification and
					// credentials fill the centre.
					fixedWidthPanel.setLayout(new BorderLayout());

					//======== jOracleBasicSettingPanel ========
					{
						jOracleBasicSettingPanel.setOpaque(false);
						jOracleBasicSettingPanel.setLayout(new BorderLayout());

						//======== jOracleHomeSettingPanel ========
						{
							jOracleHomeSettingPanel.setOpaque(false);
							jOracleHomeSettingPanel.setLayout(new BorderLayout());

							//---- oracleHomeLabel ----
							oracleHomeLabel.setText("Oracle Home");
							jOracleHomeSettingPanel.add(oracleHomeLabel, BorderLayout.NORTH);

							//---- oracleHomeItem ----
							oracleHomeItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
							// The 4-pixel top border on the path item spaces it from its label.
							jOracleHomeSettingPanel.add(oracleHomeItem, BorderLayout.SOUTH);
						}
						jOracleBasicSettingPanel.add(jOracleHomeSettingPanel, BorderLayout.NORTH);

						//======== jOracleHostPortPanel ========
						{
							// Host and port sit side by side in one grid row, 14 pixels below the
							// Oracle home.
							jOracleHostPortPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
							jOracleHostPortPanel.setOpaque(false);
							jOracleHostPortPanel.setLayout(new GridBagLayout());

							//======== jOracleHostPanel ========
							{
								jOracleHostPanel.setOpaque(false);
								jOracleHostPanel.setLayout(new BorderLayout(0, 4));

								//---- hostLabel ----
								hostLabel.setText("Host");
								// The host field asks for 340 pixels and the port field for 55,
								// and both keep these widths because their cells use fill NONE.
								jOracleHostPanel.add(hostLabel, BorderLayout.NORTH);

								//---- hostField ----
								hostField.setPreferredWidth(340);
								jOracleHostPanel.add(hostField, BorderLayout.CENTER);
							}
							jOracleHostPortPanel.add(jOracleHostPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0), 0, 0));

							//======== jOraclePortPanel ========
							{
								// A 5-pixel left border keeps the port apart from the host field.
								jOraclePortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
								jOraclePortPanel.setOpaque(false);
								jOraclePortPanel.setLayout(new BorderLayout(0, 4));

								//---- portLabel ----
								portLabel.setText("Port");
								jOraclePortPanel.add(portLabel, BorderLayout.NORTH);

								//---- portField ----
								portField.setPreferredWidth(55);
								jOraclePortPanel.add(portField, BorderLayout.CENTER);
							}
							// Only the port column has weight 1.0, so extra width goes there. Both
							// fields stay against the left edge at their preferred widths.
							jOracleHostPortPanel.add(jOraclePortPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
								GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0), 0, 0));
						}
						jOracleBasicSettingPanel.add(jOracleHostPortPanel, BorderLayout.CENTER);
					}
					fixedWidthPanel.add(jOracleBasicSettingPanel, BorderLayout.NORTH);

					//======== jOracleAdvSettingPanel ========
					{
						jOracleAdvSettingPanel.setOpaque(false);
						jOracleAdvSettingPanel.setLayout(new BorderLayout());

						//======== jDBIdentificationPanel ========
						{
							// A 15-pixel gap sits above the identification section.
							jDBIdentificationPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
							jDBIdentificationPanel.setOpaque(false);
							jDBIdentificationPanel.setLayout(new BorderLayout());

							//---- identificationLabel ----
							identificationLabel.setForeground(RESTORE_SECTION_COLOR);
							identificationLabel.setText("Database Identification");
							jDBIdentificationPanel.add(identificationLabel, BorderLayout.NORTH);

							//======== jGlobalDBPanel ========
							{
								// Built and laid out even though loadSettings hides it. Making it
								// visible again would bring back the global name check in
								// validateAndSave and save its own value as the global name.
								jGlobalDBPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
								jGlobalDBPanel.setOpaque(false);
								jGlobalDBPanel.setLayout(new BorderLayout());

								//---- globalDbParagraph ----
								globalDbParagraph.setText("An Oracle database is uniquely identified by a Global Database Name, typically of the form \"name.domain\"");
								jGlobalDBPanel.add(globalDbParagraph, BorderLayout.CENTER);

								//======== jGlobalDBContentPanel ========
								{
									jGlobalDBContentPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
									jGlobalDBContentPanel.setOpaque(false);
									jGlobalDBContentPanel.setLayout(new BorderLayout(0, 4));

									//---- globalDbNameLabel ----
									globalDbNameLabel.setText("Global database name");
									jGlobalDBContentPanel.add(globalDbNameLabel, BorderLayout.NORTH);
									jGlobalDBContentPanel.add(globalDbNameField, BorderLayout.CENTER);
								}
								jGlobalDBPanel.add(jGlobalDBContentPanel, BorderLayout.SOUTH);
							}
							jDBIdentificationPanel.add(jGlobalDBPanel, BorderLayout.CENTER);

							//======== jSIDPanel ========
							{
								// The SID block sits at the bottom of the identification panel, 9
								// pixels below the global name block.
								jSIDPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
								jSIDPanel.setOpaque(false);
								jSIDPanel.setLayout(new BorderLayout());

								//---- sidParagraph ----
								sidParagraph.setText("A database is referenced by at least one Oracle instance which is uniquely identified from any other instance on this computer by an Oracle System Identifier (SID)");
								jSIDPanel.add(sidParagraph, BorderLayout.CENTER);

								//======== jSIDContentPanel ========
								{
									jSIDContentPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
									jSIDContentPanel.setOpaque(false);
									jSIDContentPanel.setLayout(new BorderLayout(0, 4));

									//---- sidLabel ----
									sidLabel.setText("SID");
									jSIDContentPanel.add(sidLabel, BorderLayout.NORTH);
									jSIDContentPanel.add(sidField, BorderLayout.CENTER);
								}
								jSIDPanel.add(jSIDContentPanel, BorderLayout.SOUTH);
							}
							jDBIdentificationPanel.add(jSIDPanel, BorderLayout.SOUTH);
						}
						jOracleAdvSettingPanel.add(jDBIdentificationPanel, BorderLayout.NORTH);

						//======== jDBCredentialsPanel ========
						{
							// A 32-pixel gap separates the credentials section from
							// identification.
							jDBCredentialsPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
							jDBCredentialsPanel.setOpaque(false);
							jDBCredentialsPanel.setLayout(new BorderLayout());

							//---- credentialsLabel ----
							credentialsLabel.setForeground(RESTORE_SECTION_COLOR);
							credentialsLabel.setText("Database Credentials");
							jDBCredentialsPanel.add(credentialsLabel, BorderLayout.NORTH);

							//---- credentialsParagraph ----
							credentialsParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
							// English default text, replaced by updateLabels.
							credentialsParagraph.setText("For security reasons, you must specify passwords for the SYSTEM user account in the new database");
							jDBCredentialsPanel.add(credentialsParagraph, BorderLayout.CENTER);

							//======== jInputPasswordPanel ========
							{
								jInputPasswordPanel.setOpaque(false);
								jInputPasswordPanel.setLayout(new BorderLayout());

								//======== jPasswordPanel ========
								{
									// The password sits above its confirmation, each with its
									// label 4 pixels above the field.
									jPasswordPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
									jPasswordPanel.setOpaque(false);
									jPasswordPanel.setLayout(new BorderLayout(0, 4));

									//---- passwordLabel ----
									passwordLabel.setText("Password");
									jPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
									jPasswordPanel.add(passwordField, BorderLayout.CENTER);
								}
								jInputPasswordPanel.add(jPasswordPanel, BorderLayout.NORTH);

								//======== jConfirmPasswordPanel ========
								{
									jConfirmPasswordPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
									jConfirmPasswordPanel.setOpaque(false);
									jConfirmPasswordPanel.setLayout(new BorderLayout(0, 4));

									//---- confirmPasswordLabel ----
									confirmPasswordLabel.setText("Confirm password");
									jConfirmPasswordPanel.add(confirmPasswordLabel, BorderLayout.NORTH);
									jConfirmPasswordPanel.add(confirmPasswordField, BorderLayout.CENTER);
								}
								jInputPasswordPanel.add(jConfirmPasswordPanel, BorderLayout.CENTER);
							}
							jDBCredentialsPanel.add(jInputPasswordPanel, BorderLayout.SOUTH);
						}
						jOracleAdvSettingPanel.add(jDBCredentialsPanel, BorderLayout.CENTER);
					}
					fixedWidthPanel.add(jOracleAdvSettingPanel, BorderLayout.CENTER);
				}
				// The fixed-width panel fills the scrollable panel's single grid cell in both
				// directions.
				scrollablePanel.add(fixedWidthPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			scrollPane.setViewportView(scrollablePanel);
		}
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Its path and enabled state decide both the emptiness check and whether the Oracle home is
	 * saved.
	 */
	private JFilePathItem oracleHomeItem;
	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaTextLabel confirmPasswordLabel;
	private JPanel jConfirmPasswordPanel;
	private JIxdariaPasswordField confirmPasswordField;
	private JFixedWidthPanel fixedWidthPanel;
	private JSubTitleLabel credentialsLabel;
	private JPanel jDBCredentialsPanel;
	private JSubTitleLabel identificationLabel;
	private JPanel jDBIdentificationPanel;
	private JPanel jGlobalDBContentPanel;
	private JIxdariaTextLabel globalDbNameLabel;
	/**
	 * Its visibility decides whether the global name is required and which value is saved as the
	 * global name.
	 */
	private JPanel jGlobalDBPanel;
	private JIxdariaTextParagraph globalDbParagraph;
	private JIxdariaTextField globalDbNameField;
	private JPanel jInputPasswordPanel;
	private JPanel jOracleAdvSettingPanel;
	private JPanel jOracleBasicSettingPanel;
	private JIxdariaTextLabel oracleHomeLabel;
	private JPanel jOracleHomeSettingPanel;
	private JIxdariaTextLabel hostLabel;
	private JPanel jOracleHostPanel;
	private JPanel jOracleHostPortPanel;
	private JIxdariaTextField hostField;
	private JIxdariaTextLabel portLabel;
	private JPanel jOraclePortPanel;
	private JIxdariaTextField portField;
	private JIxdariaTextLabel passwordLabel;
	private JPanel jPasswordPanel;
	private JIxdariaTextParagraph credentialsParagraph;
	/**
	 * Only checked for a value and for equality with the confirmation; the saved password is read
	 * from confirmPasswordField.
	 */
	private JIxdariaPasswordField passwordField;
	private JPanel jSIDContentPanel;
	private JIxdariaTextLabel sidLabel;
	private JPanel jSIDPanel;
	private JIxdariaTextParagraph sidParagraph;
	private JIxdariaTextField sidField;
}
