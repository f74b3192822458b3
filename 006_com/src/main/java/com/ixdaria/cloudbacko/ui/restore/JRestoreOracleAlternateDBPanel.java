/*
 * Builds and checks the Swing form that collects the settings for restoring an Oracle backup into
 * an alternate database: Oracle home, host, port, SID and the SYSTEM password. The constructor
 * lays out the widgets, fills them from the OracleRestoreLocation held by the RestoreOption, and
 * then replaces the built-in English captions with localized messages. validateInputs is the only
 * path back: it checks the fields and, when they pass, writes them into that same
 * OracleRestoreLocation, so the location object is state shared between loading and saving. The
 * global database name row is built but hidden, and the SID is saved in its place.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.rset.file.OracleRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation;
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

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreOracleAlternateDBPanel extends JPanel implements RestorePanel
{
	/**
	 * Shows the required-field, password-mismatch and save-error messages raised by
	 * validateInputs.
	 */
	private MessageDisplay messageDisplay;
	/**
	 * Supplies the restore location that moreInit reads and validateInputs writes; it must hold an
	 * OracleRestoreLocation.
	 */
	private RestoreOption restoreContext;

	private JSectionTitleLabel titleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel contentPanel;

	private JPanel jOracleBasicSettingPanel;
	private JPanel jOracleHomeSettingPanel;
	private JIxdariaTextLabel oracleHomeLabel;
	/**
	 * Holds the Oracle home path. It is disabled when the location already names a home, and
	 * validateInputs then leaves that stored home alone.
	 */
	private JFilePathItem oracleHomeItem;
	private JPanel jOracleHostPortPanel;
	private JPanel jOracleHostPanel;
	private JIxdariaTextLabel hostLabel;
	private JIxdariaTextField hostField;
	private JPanel jOraclePortPanel;
	private JIxdariaTextLabel portLabel;
	private JIxdariaTextField portField;

	private JPanel jOracleAdvSettingPanel;
	private JPanel jDBIdentificationPanel;
	private JSubTitleLabel dbIdentificationTitle;
	/**
	 * Wraps the global database name row; its visibility decides whether that field is required
	 * and where the saved global name comes from.
	 */
	private JPanel jGlobalDBPanel;
	private JIxdariaTextParagraph globalDBDescription;
	private JPanel jGlobalDBContentPanel;
	private JIxdariaTextLabel globalDBNameLabel;
	private JIxdariaTextField globalDBNameField;
	private JPanel jSIDPanel;
	private JIxdariaTextParagraph sidDescription;
	private JPanel jSIDContentPanel;
	private JIxdariaTextLabel sidLabel;
	private JIxdariaTextField sidField;
	private JPanel jDBCredentialsPanel;
	private JSubTitleLabel dbCredentialsTitle;
	private JIxdariaTextParagraph credentialsDescription;
	private JPanel jInputPasswordPanel;
	private JPanel jPasswordPanel;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaPasswordField passwordField;
	private JPanel jConfirmPasswordPanel;
	private JIxdariaTextLabel confirmPasswordLabel;
	private JIxdariaPasswordField confirmPasswordField;

	/**
	 * Width-limited column that holds every settings section and sits centred inside contentPanel.
	 */
	private JFixedWidthPanel fixedWidthPanel;

	public JRestoreOracleAlternateDBPanel(MessageDisplay messageDisplay, RestoreOption context)
	{
		this.messageDisplay = messageDisplay;

		this.restoreContext = context;

		// The three steps must run in this order because moreInit and loadLanguage use widgets
		// that initComponents creates. Any exception, including the non-Oracle location error from
		// moreInit, is only printed, so the panel is still returned; a failure in moreInit also
		// skips loadLanguage, which leaves the English captions in place.
		try
		{
			initComponents();
			moreInit();
			loadLanguage();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void moreInit()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);

		/**
		 * Oracle Home
		 */
		RestoreLocation orl = restoreContext.getRestoreLocation();

		// Every later cast depends on this check; its message reaches only the constructor's
		// catch, which prints it.
		if (!(orl instanceof OracleRestoreLocation))
		{
			throw new RuntimeException("[JRestoreOracleAlternateDBPanel.moreInit] RestoreLocation.Oracle is required for Oracle.");
		}

		OracleRestoreLocation oracleRestoreLocation = (OracleRestoreLocation)orl;

		String strOracleHome = oracleRestoreLocation.getOracleHome();

		// A null or empty home leaves the picker editable and empty, so the user must choose one;
		// a known home is shown read-only.
		if (strOracleHome != null && !"".equals(strOracleHome))
		{
			this.oracleHomeItem.setPath(strOracleHome);
			this.oracleHomeItem.setEnabled(false);
		}

		// The global database name is not asked for; the SID is used in its place
		jGlobalDBPanel.setVisible(false);

		/**
		 * Oracle SID
		 */
		sidField.setFieldText(oracleRestoreLocation.getSID());

		/**
		 * HOST
		 */
		hostField.setFieldText("127.0.0.1");

		/**
		 * PORT
		 */
		portField.setFieldText(oracleRestoreLocation.getPort());
	}

	// Layout Code
	private void initComponents() throws Exception
	{
		// Every widget is created before any layout work, so the nesting code below can refer to
		// any of them in any order.
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		contentPanel = new JIxdariaScrollablePanel();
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
		dbIdentificationTitle = new JSubTitleLabel();
		jGlobalDBPanel = new JPanel();
		globalDBDescription = new JIxdariaTextParagraph();
		jGlobalDBContentPanel = new JPanel();
		globalDBNameLabel = new JIxdariaTextLabel();
		globalDBNameField = new JIxdariaTextField();
		jSIDPanel = new JPanel();
		sidDescription = new JIxdariaTextParagraph();
		jSIDContentPanel = new JPanel();
		sidLabel = new JIxdariaTextLabel();
		sidField = new JIxdariaTextField();
		jDBCredentialsPanel = new JPanel();
		dbCredentialsTitle = new JSubTitleLabel();
		credentialsDescription = new JIxdariaTextParagraph();
		jInputPasswordPanel = new JPanel();
		jPasswordPanel = new JPanel();
		passwordLabel = new JIxdariaTextLabel();
		passwordField = new JIxdariaPasswordField();
		jConfirmPasswordPanel = new JPanel();
		confirmPasswordLabel = new JIxdariaTextLabel();
		confirmPasswordField = new JIxdariaPasswordField();

		setOpaque(false);
		setLayout(new BorderLayout());

		// The English captions set in this method are placeholders that loadLanguage overwrites.
		titleLabel.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Database");
		add(titleLabel, BorderLayout.NORTH);

		// The top inset of 49 separates the centred title from the scrolled content. With the
		// horizontal scrollbar turned off, the content has to fit the viewport width.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		contentPanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new BorderLayout());

		jOracleBasicSettingPanel.setOpaque(false);
		jOracleBasicSettingPanel.setLayout(new BorderLayout());

		jOracleHomeSettingPanel.setOpaque(false);
		jOracleHomeSettingPanel.setLayout(new BorderLayout());

		oracleHomeLabel.setText("Oracle Home");
		jOracleHomeSettingPanel.add(oracleHomeLabel, BorderLayout.NORTH);

		oracleHomeItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jOracleHomeSettingPanel.add(oracleHomeItem, BorderLayout.SOUTH);

		jOracleBasicSettingPanel.add(jOracleHomeSettingPanel, BorderLayout.NORTH);

		// Host and port share one GridBag row. The host cell gets no extra width, while the port
		// cell has weightx 1 and anchors at its first-line start, so spare width falls to the
		// right of the port field and both fields stay left-aligned.
		jOracleHostPortPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jOracleHostPortPanel.setOpaque(false);
		jOracleHostPortPanel.setLayout(new GridBagLayout());

		jOracleHostPanel.setOpaque(false);
		jOracleHostPanel.setLayout(new BorderLayout(0, 4));

		hostLabel.setText("Host");
		jOracleHostPanel.add(hostLabel, BorderLayout.NORTH);

		// The host field is set to width 340 and the port field to 55 through setFieldWidth.
		hostField.setFieldWidth(340);
		jOracleHostPanel.add(hostField, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
		jOracleHostPortPanel.add(jOracleHostPanel, gridBagConstraints1);

		jOraclePortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jOraclePortPanel.setOpaque(false);
		jOraclePortPanel.setLayout(new BorderLayout(0, 4));

		portLabel.setText("Port");
		jOraclePortPanel.add(portLabel, BorderLayout.NORTH);

		portField.setFieldWidth(55);
		jOraclePortPanel.add(portField, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraintsPort;
		gridBagConstraintsPort = new GridBagConstraints();
		gridBagConstraintsPort.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraintsPort.weightx = 1;
		jOracleHostPortPanel.add(jOraclePortPanel, gridBagConstraintsPort);

		jOracleBasicSettingPanel.add(jOracleHostPortPanel, BorderLayout.CENTER);

		fixedWidthPanel.add(jOracleBasicSettingPanel, BorderLayout.NORTH);

		jOracleAdvSettingPanel.setOpaque(false);
		jOracleAdvSettingPanel.setLayout(new BorderLayout());

		jDBIdentificationPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jDBIdentificationPanel.setOpaque(false);
		jDBIdentificationPanel.setLayout(new BorderLayout());

		dbIdentificationTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		dbIdentificationTitle.setText("Database Identification");
		jDBIdentificationPanel.add(dbIdentificationTitle, BorderLayout.NORTH);

		// moreInit hides this row, but it is still built so that validateInputs can test its
		// visibility.
		jGlobalDBPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jGlobalDBPanel.setOpaque(false);
		jGlobalDBPanel.setLayout(new BorderLayout());

		globalDBDescription.setText("An Oracle database is uniquely identified by a Global Database Name, typically of the form \"name.domain\"");
		jGlobalDBPanel.add(globalDBDescription, BorderLayout.CENTER);

		jGlobalDBContentPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		jGlobalDBContentPanel.setOpaque(false);
		jGlobalDBContentPanel.setLayout(new BorderLayout(0, 4));

		globalDBNameLabel.setText("Global database name");
		jGlobalDBContentPanel.add(globalDBNameLabel, BorderLayout.NORTH);
		jGlobalDBContentPanel.add(globalDBNameField, BorderLayout.CENTER);

		jGlobalDBPanel.add(jGlobalDBContentPanel, BorderLayout.SOUTH);

		jDBIdentificationPanel.add(jGlobalDBPanel, BorderLayout.CENTER);

		jSIDPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSIDPanel.setOpaque(false);
		jSIDPanel.setLayout(new BorderLayout());

		sidDescription.setText("A database is referenced by at least one Oracle instance which is uniquely identified from any other instance on this computer by an Oracle System Identifier (SID)");
		jSIDPanel.add(sidDescription, BorderLayout.CENTER);

		jSIDContentPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		jSIDContentPanel.setOpaque(false);
		jSIDContentPanel.setLayout(new BorderLayout(0, 4));

		sidLabel.setText("SID");
		jSIDContentPanel.add(sidLabel, BorderLayout.NORTH);
		jSIDContentPanel.add(sidField, BorderLayout.CENTER);

		jSIDPanel.add(jSIDContentPanel, BorderLayout.SOUTH);

		jDBIdentificationPanel.add(jSIDPanel, BorderLayout.SOUTH);

		jOracleAdvSettingPanel.add(jDBIdentificationPanel, BorderLayout.NORTH);

		// The credentials section goes in the CENTER of jOracleAdvSettingPanel, below the
		// identification section in its NORTH.
		jDBCredentialsPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jDBCredentialsPanel.setOpaque(false);
		jDBCredentialsPanel.setLayout(new BorderLayout());

		dbCredentialsTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		dbCredentialsTitle.setText("Database Credentials");
		jDBCredentialsPanel.add(dbCredentialsTitle, BorderLayout.NORTH);

		credentialsDescription.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		credentialsDescription.setText("For security reasons, you must specify passwords for the SYSTEM user account in the new database");
		jDBCredentialsPanel.add(credentialsDescription, BorderLayout.CENTER);

		jInputPasswordPanel.setOpaque(false);
		jInputPasswordPanel.setLayout(new BorderLayout());

		jPasswordPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		jPasswordPanel.setOpaque(false);
		jPasswordPanel.setLayout(new BorderLayout(0, 4));

		passwordLabel.setText("Password");
		jPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
		jPasswordPanel.add(passwordField, BorderLayout.CENTER);

		jInputPasswordPanel.add(jPasswordPanel, BorderLayout.NORTH);

		jConfirmPasswordPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jConfirmPasswordPanel.setOpaque(false);
		jConfirmPasswordPanel.setLayout(new BorderLayout(0, 4));

		confirmPasswordLabel.setText("Confirm password");
		jConfirmPasswordPanel.add(confirmPasswordLabel, BorderLayout.NORTH);
		jConfirmPasswordPanel.add(confirmPasswordField, BorderLayout.CENTER);

		jInputPasswordPanel.add(jConfirmPasswordPanel, BorderLayout.CENTER);

		jDBCredentialsPanel.add(jInputPasswordPanel, BorderLayout.SOUTH);

		jOracleAdvSettingPanel.add(jDBCredentialsPanel, BorderLayout.CENTER);

		fixedWidthPanel.add(jOracleAdvSettingPanel, BorderLayout.CENTER);

		// Fill VERTICAL with weightx and weighty of 1 stretches the fixed-width column to the full
		// height but keeps its own width, and the default CENTER anchor centres it horizontally.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints2.weightx = 1;
		gridBagConstraints2.weighty = 1;
		contentPanel.add(fixedWidthPanel, gridBagConstraints2);

		scrollPane.setViewportView(contentPanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	private void loadLanguage()
	{
		// Each caption set in initComponents is overwritten here from the Messages bundle.
		titleLabel.setText(Messages.instance.getMessage("ALTERNATE_DATABASE"));
		oracleHomeLabel.setText(Messages.instance.getMessage("ORACLE_HOME"));
		hostLabel.setText(Messages.instance.getMessage("HOST"));
		portLabel.setText(Messages.instance.getMessage("PORT"));

		dbIdentificationTitle.setText(Messages.instance.getMessage("DB_IDENTIFICATION"));
		globalDBDescription.setText(Messages.instance.getMessage("ORACLE_DB_UNIQUELY_IDENTIFIED_BY_GLOBAL_DB_NAME_MSG"));
		globalDBNameLabel.setText(Messages.instance.getMessage("GLOBAL_DB_NAME"));
		sidDescription.setText(Messages.instance.getMessage("ORACLE_INSTANCE_UNIQUELY_IDENTIFIED_BY_SID_MSG"));
		sidLabel.setText(Messages.instance.getMessage("SID"));

		dbCredentialsTitle.setText(Messages.instance.getMessage("DB_CREDENTIALS"));
		credentialsDescription.setText(Messages.instance.getMessage("SPECIFY_PASSWORDS_FOR_SYSTEM_USER_ACCOUNT_MSG"));
		passwordLabel.setText(Messages.instance.getMessage("PASSWORD"));
		confirmPasswordLabel.setText(Messages.instance.getMessage("CONFIRM_PASSWORD"));

		// Runs after moreInit, so it acts on a picker that may already hold a path from the
		// location.
		oracleHomeItem.setDefaultText();
	}

	/**
	 * Returns true only when every required field is filled, both passwords match and the values
	 * were stored in the restore location. Otherwise it shows one message and returns false. If
	 * setDatabaseInfo throws after setOracleHome has run, the new home stays stored.
	 */
	public final boolean validateInputs()
	{
		// Text fields are trimmed before the emptiness test, so input made only of spaces counts
		// as empty. The Oracle home path and both passwords are compared untrimmed. The global
		// name counts only while its row is visible.
		if ("".equals(oracleHomeItem.getPath()) ||
		    "".equals(hostField.getFieldText().trim()) ||
		    "".equals(portField.getFieldText().trim()) ||
		    (jGlobalDBPanel.isVisible() && "".equals(globalDBNameField.getFieldText().trim())) || 
		    "".equals(sidField.getFieldText().trim()) ||
		    "".equals(passwordField.getPasswordText()) ||
		    "".equals(confirmPasswordField.getPasswordText()))
		{
			messageDisplay.showMessage(0, Messages.instance.getMessage("ALL_FIELDS_ARE_REQUIRED"));
			return false;
		}

		// Reached only when both passwords are non-empty. The comparison is exact, so trailing
		// spaces count.
		if (!passwordField.getPasswordText().equals(confirmPasswordField.getPasswordText()))
		{
			messageDisplay.showMessage(0, Messages.instance.getMessage("PASSWORDS_NOT_MATCH_MSG"));
			return false;
		}
		else
		{
			try
			{
				// The location is fetched again rather than cached, and its type is rechecked. A
				// non-Oracle location turns into a false return, with this message shown through
				// the catch below.
				RestoreLocation orl = restoreContext.getRestoreLocation();

				if (!(orl instanceof OracleRestoreLocation))
				{
					throw new RuntimeException("[JRestoreOracleAlternateDBPanel.saveToSettings] RestoreLocation.Oracle is required.");
				}

				OracleRestoreLocation oracleRestoreLocation = (OracleRestoreLocation)orl;

				// A disabled picker means the home came from the location, so it is not written
				// back.
				if (oracleHomeItem.isEnabled())
				{
					oracleRestoreLocation.setOracleHome(oracleHomeItem.getPath());
				}

				// Arguments go in as SID, global name, password, host and port. With the global
				// row hidden, the SID fills both name slots; for example, a SID typed as " ORCL "
				// is saved as "ORCL" twice. The password comes from confirmPasswordField, which
				// equals passwordField by this point.
				oracleRestoreLocation.setDatabaseInfo(sidField.getFieldText().trim(), jGlobalDBPanel.isVisible() ? globalDBNameField.getFieldText().trim() : sidField.getFieldText().trim(), confirmPasswordField.getPasswordText(), hostField.getFieldText().trim(), portField.getFieldText().trim());
			}
			catch (Exception e)
			{
				// Any failure while saving is shown with the exception's own message and reported
				// as invalid input.
				messageDisplay.showMessage(0, e.getMessage());
				
				return false;
			}

			return true;
		}
	}

	/**
	 * Implement RestorePanel interface
	 */

	@Override
	public final void setTitleColor(Color color)
	{
		// A null colour is ignored. Otherwise the main title and both section subtitles take the
		// colour, and the field labels keep theirs.
		if (color == null) { return; }
		titleLabel.setForeground(color);
		dbIdentificationTitle.setForeground(color);
		dbCredentialsTitle.setForeground(color);
	}
}
