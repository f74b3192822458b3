/*
 * Builds a Swing form for restoring an Oracle database to an alternate location: Oracle home,
 * host, port, SID and a SYSTEM password entered twice. The restore option's location config must
 * be an OracleRestoreConfig. populateFromLocation pre-fills the fields from it, and saveToSettings
 * validates the form and writes it back through applyConfig. The global database name section is
 * built but hidden at start-up. saveToSettings branches on its visibility, so showing it again
 * would make its field required and send its value as the global name.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.backup.cmd.PasswordField;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class RestoreOracleAlternateDbPanel extends JPanel implements BackupSetAware
{
	protected HasMainController parentPanel;
	protected RestoreOption restoreOption;

	/**
	 * The option is not null-checked here; a null option, or one whose location config is not
	 * OracleRestoreConfig, makes populateFromLocation throw, which initialize catches and prints.
	 */
	public RestoreOracleAlternateDbPanel(HasMainController parentPanel, RestoreOption option)
	{
		this.parentPanel = parentPanel;
		this.restoreOption = option;

		initialize();
	}

	/**
	 * Order matters: components must exist before they are filled and labelled. If
	 * populateFromLocation throws, updateLabels is skipped and the built-in English texts stay in
	 * place.
	 */
	private void initialize()
	{
		try
		{
			createComponents();
			populateFromLocation();
			updateLabels();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Pre-populate the fields on this panel from the Oracle settings of the restore location.
	 */
	private void populateFromLocation()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);

		RestoreLocation locConfig = restoreOption.getLocationConfig();
		if (!(locConfig instanceof OracleRestoreConfig))
		{
			throw new RuntimeException("[JRestoreOracleAlternateDBPanel.moreInit] RestoreLocation.Oracle is required for Oracle.");
		}

		OracleRestoreConfig oracleConfig = (OracleRestoreConfig) locConfig;

		// The Oracle home path comes from getSid. When it is non-empty the field is filled and
		// disabled, and saveToSettings then leaves that value untouched because it writes the path
		// back only while the field is enabled.
		String oracleHome = oracleConfig.getSid();
		if (oracleHome != null && !"".equals(oracleHome))
		{
			oracleHomeField.setPath(oracleHome);
			oracleHomeField.setEnabled(false);
		}

		// The global database name section is hidden; the SID is saved in its place.
		identificationBodyPanel.setVisible(false);

		// The SID field takes its value from getConnectString, not from getSid, which feeds the
		// Oracle home.
		sidField.setValue(oracleConfig.getConnectString());
		hostField.setValue(oracleConfig.getLocalHost());
		portField.setValue(oracleConfig.getPort());
	}

	/**
	 * Replaces the English defaults set in createComponents with resource messages, including
	 * texts for the hidden global name section so they are ready if it is shown.
	 */
	public void updateLabels()
	{
		titleLabel.setText(Messages.RESOURCE.getMessage("ALTERNATE_DATABASE"));

		oracleHomeLabel.setText(Messages.RESOURCE.getMessage("ORACLE_HOME"));

		hostLabel.setText(Messages.RESOURCE.getMessage("HOST"));
		portLabel.setText(Messages.RESOURCE.getMessage("PORT"));

		identificationTitle.setText(Messages.RESOURCE.getMessage("DB_IDENTIFICATION"));
		identificationDescLabel.setText(Messages.RESOURCE.getMessage("ORACLE_DB_UNIQUELY_IDENTIFIED_BY_GLOBAL_DB_NAME_MSG"));
		globalNameLabel.setText(Messages.RESOURCE.getMessage("GLOBAL_DB_NAME"));

		sidDescLabel.setText(Messages.RESOURCE.getMessage("ORACLE_INSTANCE_UNIQUELY_IDENTIFIED_BY_SID_MSG"));
		sidLabel.setText(Messages.RESOURCE.getMessage("SID"));

		credentialsTitle.setText(Messages.RESOURCE.getMessage("DB_CREDENTIALS"));
		credentialsDescLabel.setText(Messages.RESOURCE.getMessage("SPECIFY_PASSWORDS_FOR_SYSTEM_USER_ACCOUNT_MSG"));

		passwordLabel.setText(Messages.RESOURCE.getMessage("PASSWORD"));
		confirmPasswordLabel.setText(Messages.RESOURCE.getMessage("CONFIRM_PASSWORD"));

		oracleHomeField.setDefaultLabels(); // updateLabels = PathChooserPanel.setDefaultLabels (reloads its change-path/browse texts)
	}

	/**
	 * Returns true only after the config has accepted the values; every false return first shows
	 * an error through parentPanel. The Oracle home path and both passwords are checked untrimmed
	 * and the other fields after trimming, so a host of only spaces counts as empty while a
	 * password of spaces does not.
	 */
	public boolean saveToSettings()
	{
		// The global name is required only while its section is visible; while it is hidden, an
		// empty global name field never blocks saving.
		if ("".equals(oracleHomeField.getPath()) || "".equals(hostField.getValue().trim()) || "".equals(portField.getValue().trim()) || (identificationBodyPanel.isVisible() && "".equals(globalNameField.getValue().trim())) || "".equals(sidField.getValue().trim()) || "".equals(passwordField.getPasswordText()) || "".equals(confirmPasswordField.getPasswordText()))
		{
			parentPanel.showMessage(JOptionPane.ERROR_MESSAGE, Messages.RESOURCE.getMessage("ALL_FIELDS_ARE_REQUIRED"));
			return false;
		}
		else if (!passwordField.getPasswordText().equals(confirmPasswordField.getPasswordText()))
		{
			parentPanel.showMessage(JOptionPane.ERROR_MESSAGE, Messages.RESOURCE.getMessage("PASSWORDS_NOT_MATCH_MSG"));
			return false;
		}

		try
		{
			// The type check repeats the one in populateFromLocation; its RuntimeException is
			// caught below and shown as an error message, so a wrong config gives false rather
			// than an exception to the caller.
			RestoreLocation locConfig = restoreOption.getLocationConfig();
			if (!(locConfig instanceof OracleRestoreConfig))
			{
				throw new RuntimeException("[JRestoreOracleAlternateDBPanel.saveToSettings] RestoreLocation.Oracle is required.");
			}

			// Disabled means the path was pre-filled from the config, so it is kept as is.
			if (oracleHomeField.isEnabled())
			{
				((OracleRestoreConfig) locConfig).setSid(oracleHomeField.getPath());
			}

			// While the global database name section is hidden, the SID is used as the global database name.
			((OracleRestoreConfig) locConfig).applyConfig(sidField.getValue().trim(), identificationBodyPanel.isVisible() ? globalNameField.getValue().trim() : sidField.getValue().trim(), confirmPasswordField.getPasswordText(), hostField.getValue().trim(), portField.getValue().trim());
		}
		catch (Exception ex)
		{
			// Any exception from setSid or applyConfig is shown with its own message, and the save
			// reports failure.
			parentPanel.showMessage(JOptionPane.ERROR_MESSAGE, ex.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * Only the three headings take the new color; field labels and hints keep theirs. A null color
	 * changes nothing.
	 */
	public void setTextColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		titleLabel.setForeground(color);
		identificationTitle.setForeground(color);
		credentialsTitle.setForeground(color);
	}

	/**
	 * Builds the whole component tree with English placeholder texts that updateLabels replaces.
	 * Sections are stacked with nested BorderLayouts: Oracle home and host/port sit at the north
	 * of mainPanel, then identification above credentials in sectionsPanel.
	 */
	private void createComponents()
	{
		titleLabel = new TitleLabel();

		scrollPane = new ScrollPane();

		contentPanel = new ContentPanel();
		mainPanel = new FixedWidthPanel();

		oracleHomeSectionPanel = new JPanel();

		oracleHomeLabelPanel = new JPanel();
		oracleHomeLabel = new TextLabel();
		oracleHomeField = new PathChooserPanel();

		hostPortPanel = new JPanel();
		hostPanel = new JPanel();
		hostLabel = new TextLabel();
		hostField = new FileNameField();

		portPanel = new JPanel();
		portLabel = new TextLabel();
		portField = new FileNameField();

		sectionsPanel = new JPanel();

		identificationPanel = new JPanel();

		identificationTitle = new NoteLabel();

		identificationBodyPanel = new JPanel();
		identificationDescLabel = new HintsTextArea();

		globalNamePanel = new JPanel();
		globalNameLabel = new TextLabel();
		globalNameField = new FileNameField();

		sidDescPanel = new JPanel();
		sidDescLabel = new HintsTextArea();

		sidPanel = new JPanel();
		sidLabel = new TextLabel();
		sidField = new FileNameField();

		credentialsPanel = new JPanel();

		credentialsTitle = new NoteLabel();
		credentialsDescLabel = new HintsTextArea();

		passwordSectionPanel = new JPanel();
		passwordInputPanel = new JPanel();
		passwordLabel = new TextLabel();
		passwordField = new PasswordField();

		confirmPasswordPanel = new JPanel();
		confirmPasswordLabel = new TextLabel();
		confirmPasswordField = new PasswordField();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(DEFAULT_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Database");
		add(titleLabel, BorderLayout.NORTH);

		// The 49-pixel top gap separates the title from the form; sideways scrolling is turned
		// off.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		contentPanel.setLayout(new GridBagLayout());

		mainPanel.setLayout(new BorderLayout());

		oracleHomeSectionPanel.setOpaque(false);
		oracleHomeSectionPanel.setLayout(new BorderLayout());

		oracleHomeLabelPanel.setOpaque(false);
		oracleHomeLabelPanel.setLayout(new BorderLayout());

		oracleHomeLabel.setText("Oracle Home");
		oracleHomeLabelPanel.add(oracleHomeLabel, BorderLayout.NORTH);

		oracleHomeField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		oracleHomeLabelPanel.add(oracleHomeField, BorderLayout.SOUTH);

		oracleHomeSectionPanel.add(oracleHomeLabelPanel, BorderLayout.NORTH);

		hostPortPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		hostPortPanel.setOpaque(false);
		hostPortPanel.setLayout(new GridBagLayout());

		hostPanel.setOpaque(false);
		hostPanel.setLayout(new BorderLayout(0, 4));

		hostLabel.setText("Host");
		hostPanel.add(hostLabel, BorderLayout.NORTH);

		// Host is 340 pixels and port 55 pixels wide; only the port cell has weightx 1, so it
		// absorbs spare width and both fields stay packed to the left.
		hostField.setFieldWidth(340);
		hostPanel.add(hostField, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		hostPortPanel.add(hostPanel, gridBagConstraints);

		// A 5-pixel left inset separates the port column from the host column.
		portPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		portPanel.setOpaque(false);
		portPanel.setLayout(new BorderLayout(0, 4));

		portLabel.setText("Port");
		portPanel.add(portLabel, BorderLayout.NORTH);

		portField.setFieldWidth(55);
		portPanel.add(portField, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1;
		hostPortPanel.add(portPanel, gridBagConstraints);

		oracleHomeSectionPanel.add(hostPortPanel, BorderLayout.CENTER);

		mainPanel.add(oracleHomeSectionPanel, BorderLayout.NORTH);

		sectionsPanel.setOpaque(false);
		sectionsPanel.setLayout(new BorderLayout());

		// The identification panel holds the title (north), the hideable body with the global name
		// (center) and the SID section (south), so hiding the body leaves the title directly above
		// the SID description.
		identificationPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		identificationPanel.setOpaque(false);
		identificationPanel.setLayout(new BorderLayout());

		identificationTitle.setForeground(DEFAULT_COLOR);
		identificationTitle.setText("Database Identification");
		identificationPanel.add(identificationTitle, BorderLayout.NORTH);

		identificationBodyPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		identificationBodyPanel.setOpaque(false);
		identificationBodyPanel.setLayout(new BorderLayout());

		identificationDescLabel.setText("An Oracle database is uniquely identified by a Global Database Name, typically of the form \"name.domain\"");
		identificationBodyPanel.add(identificationDescLabel, BorderLayout.CENTER);

		globalNamePanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		globalNamePanel.setOpaque(false);
		globalNamePanel.setLayout(new BorderLayout(0, 4));

		globalNameLabel.setText("Global database name");
		globalNamePanel.add(globalNameLabel, BorderLayout.NORTH);

		globalNamePanel.add(globalNameField, BorderLayout.CENTER);

		identificationBodyPanel.add(globalNamePanel, BorderLayout.SOUTH);

		identificationPanel.add(identificationBodyPanel, BorderLayout.CENTER);

		sidDescPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		sidDescPanel.setOpaque(false);
		sidDescPanel.setLayout(new BorderLayout());

		sidDescLabel.setText("A database is referenced by at least one Oracle instance which is uniquely identified from any other instance on this computer by an Oracle System Identifier (SID)");
		sidDescPanel.add(sidDescLabel, BorderLayout.CENTER);

		sidPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		sidPanel.setOpaque(false);
		sidPanel.setLayout(new BorderLayout(0, 4));

		sidLabel.setText("SID");
		sidPanel.add(sidLabel, BorderLayout.NORTH);

		sidPanel.add(sidField, BorderLayout.CENTER);

		sidDescPanel.add(sidPanel, BorderLayout.SOUTH);

		identificationPanel.add(sidDescPanel, BorderLayout.SOUTH);

		sectionsPanel.add(identificationPanel, BorderLayout.NORTH);

		// The 32-pixel top inset sets the credentials block further apart than the 15-pixel gap
		// above identification.
		credentialsPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		credentialsPanel.setOpaque(false);
		credentialsPanel.setLayout(new BorderLayout());

		credentialsTitle.setForeground(DEFAULT_COLOR);
		credentialsTitle.setText("Database Credentials");
		credentialsPanel.add(credentialsTitle, BorderLayout.NORTH);

		credentialsDescLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		credentialsDescLabel.setText("For security reasons, you must specify passwords for the SYSTEM user account in the new database");
		credentialsPanel.add(credentialsDescLabel, BorderLayout.CENTER);

		passwordSectionPanel.setOpaque(false);
		passwordSectionPanel.setLayout(new BorderLayout());

		// Password rows use an 8-pixel gap above the first row and 9 above the confirm row, with 4
		// pixels between each label and its field.
		passwordInputPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		passwordInputPanel.setOpaque(false);
		passwordInputPanel.setLayout(new BorderLayout(0, 4));

		passwordLabel.setText("Password");
		passwordInputPanel.add(passwordLabel, BorderLayout.NORTH);

		passwordInputPanel.add(passwordField, BorderLayout.CENTER);

		passwordSectionPanel.add(passwordInputPanel, BorderLayout.NORTH);

		confirmPasswordPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		confirmPasswordPanel.setOpaque(false);
		confirmPasswordPanel.setLayout(new BorderLayout(0, 4));

		confirmPasswordLabel.setText("Confirm password");
		confirmPasswordPanel.add(confirmPasswordLabel, BorderLayout.NORTH);

		confirmPasswordPanel.add(confirmPasswordField, BorderLayout.CENTER);

		passwordSectionPanel.add(confirmPasswordPanel, BorderLayout.CENTER);

		credentialsPanel.add(passwordSectionPanel, BorderLayout.SOUTH);

		sectionsPanel.add(credentialsPanel, BorderLayout.CENTER);

		mainPanel.add(sectionsPanel, BorderLayout.CENTER);

		// Fill BOTH with weight 1 lets mainPanel take all the space the content panel gets; the
		// content panel's 15-pixel bottom border keeps a margin under the password fields.
		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.fill = GridBagConstraints.BOTH;
		gridBagConstraints_1.weightx = 1;
		gridBagConstraints_1.weighty = 1;
		contentPanel.add(mainPanel, gridBagConstraints_1);

		scrollPane.setViewportView(contentPanel);
		add(scrollPane, BorderLayout.CENTER);
	}

	private HintsTextArea identificationDescLabel;
	
	private ContentPanel contentPanel;
	
	private JPanel hostPanel;
	
	private ScrollPane scrollPane;
	
	private JPanel oracleHomeLabelPanel;
	
	/**
	 * Path chooser for the Oracle home; its enabled state records whether the path came from the
	 * config.
	 */
	private PathChooserPanel oracleHomeField;
	
	private HintsTextArea sidDescLabel;
	
	private PasswordField passwordField;
	
	private TextLabel confirmPasswordLabel;
	
	private JPanel confirmPasswordPanel;
	
	private FixedWidthPanel mainPanel;
	
	/**
	 * Its text, not passwordField's, is what applyConfig receives; the two are equal by then.
	 */
	private PasswordField confirmPasswordField;
	
	private TextLabel passwordLabel;
	
	private NoteLabel credentialsTitle;
	
	private JPanel portPanel;
	
	private JPanel credentialsPanel;
	
	private TitleLabel titleLabel;
	
	private NoteLabel identificationTitle;
	
	private FileNameField portField;
	
	private TextLabel globalNameLabel;
	
	private TextLabel hostLabel;
	
	/**
	 * Holds the SID, which is also sent as the global database name while identificationBodyPanel
	 * is hidden.
	 */
	private FileNameField sidField;
	
	/**
	 * Visibility of this panel decides whether the global name is required input or a copy of the
	 * SID, both in the saveToSettings check and in the applyConfig call.
	 */
	private JPanel identificationBodyPanel;
	
	private TextLabel portLabel;
	
	private JPanel passwordInputPanel;
	
	private JPanel globalNamePanel;
	
	private JPanel hostPortPanel;
	
	private JPanel sidPanel;
	
	private FileNameField hostField;
	
	private TextLabel sidLabel;
	
	private JPanel sectionsPanel;
	
	private HintsTextArea credentialsDescLabel;
	
	private JPanel oracleHomeSectionPanel;
	
	private TextLabel oracleHomeLabel;
	
	private JPanel sidDescPanel;
	
	private JPanel identificationPanel;
	
	private JPanel passwordSectionPanel;
	
	private FileNameField globalNameField;
}
