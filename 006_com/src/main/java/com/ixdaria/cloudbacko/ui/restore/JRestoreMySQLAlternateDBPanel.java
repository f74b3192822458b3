/*
 * Swing form that points a MySQL restore at an alternate database. The constructor requires a
 * RestoreOption whose location is a MySQLRestoreLocation and whose RestoreSet has at least one
 * selected source. It keeps the first selected source, then builds the components in init and
 * fills them in postInit. postInit swaps the fixed label text for localized messages and prefills
 * the fields from the source name and the backup set's MySQL info. validateFields rejects a blank
 * name, host or port, and only when all three pass does it write the trimmed values into the
 * MySQLRestoreLocation.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.MySQLBackupSetInfo;
import com.ixdaria.cloudbacko.core.rset.file.MySQLRestoreLocation;
import com.ixdaria.cloudbacko.MySQLApplicationManager;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreMySQLAlternateDBPanel extends JPanel implements RestorePanel
{	
	/**
	 * Set once in the constructor; its restore location is the object validateFields writes the
	 * connection settings into.
	 */
	private RestoreOption restoreOption = null;
	/**
	 * First entry of the restore set's selected sources; its name seeds the database name field
	 * and it is what getRestoreFile returns.
	 */
	private RestoreFile restoreFile = null;
	private JSectionTitleLabel sectionTitle;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	
	private JIxdariaTextLabel dbNameLabel;
	private JIxdariaTextField dbNameField;
	private JIxdariaTextLabel hostLabel;
	private JIxdariaTextField hostField;
	private JPanel jMySQLSettingPanel;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel portLabel;
	private JIxdariaTextField portField;
	private JIxdariaTextLabel usernameLabel;
	private JIxdariaTextField usernameField;

	public JRestoreMySQLAlternateDBPanel(RestoreOption ro)
	{
		restoreOption = ro;
		
		if (restoreOption == null)
		{
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] RestoreOption cannot be null.");
		}
		
		// A null restore location also fails this instanceof test, so it raises the "required"
		// exception rather than a null error.
		if (!(restoreOption.getRestoreLocation() instanceof MySQLRestoreLocation))
		{
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] RestoreLocation.MySQL is required.");
		}
		
		RestoreSet restoreSet = restoreOption.getRestoreSet();
		
		if (restoreSet == null)
		{
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] RestoreSet cannot be null.");
		}		
		// Only the first element is used, cast to RestoreFile; any further selected sources are
		// ignored by this panel.
		ArrayList selectedSources = restoreSet.getSelectedSrc();
		if (selectedSources.isEmpty())
		{
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] Selected source cannot be empty");			
		}
		restoreFile = (RestoreFile)selectedSources.get(0);
		
		// init must run before postInit because postInit sets text on components that init
		// creates; an exception from either is printed and the constructor still returns.
		try
		{
			init();
			postInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void init()
	{
		this.sectionTitle = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jMySQLSettingPanel = new JPanel();
		dbNameLabel = new JIxdariaTextLabel();
		dbNameField = new JIxdariaTextField(true);
		hostLabel = new JIxdariaTextLabel();
		hostField = new JIxdariaTextField(true);
		portLabel = new JIxdariaTextLabel();
		portField = new JIxdariaTextField(true);
		usernameLabel = new JIxdariaTextLabel();
		usernameField = new JIxdariaTextField(true);
		passwordLabel = new JIxdariaTextLabel();
		passwordField = new JIxdariaPasswordField(true);
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout(0, 0));
		
		sectionTitle.setForeground(RESTORE_SECTION_COLOR);
		sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder English text; postInit overwrites it with the localized ALTERNATE_DATABASE
		// message.
		sectionTitle.setText("Alternate Database");
		this.add(sectionTitle, BorderLayout.NORTH);
		
		// The 49 px empty top border pushes the form down below the section title.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new GridBagLayout());
		fixedWidthPanel.setLayout(new BorderLayout(0, 0));
		
		jMySQLSettingPanel.setOpaque(false);
		GridBagLayout gbl_jMySQLSettingPanel = new GridBagLayout();
		// Column 1 is a 15 px gap between labels in column 0 and fields in column 2; the odd rows
		// are 5 px spacers, so the five label/field pairs sit on rows 0, 2, 4, 6 and 8.
		gbl_jMySQLSettingPanel.columnWidths = new int[]{0, 15, 0};
		gbl_jMySQLSettingPanel.rowHeights = new int[]{0, 5, 0, 5, 0, 5, 0, 5, 0};
		jMySQLSettingPanel.setLayout(gbl_jMySQLSettingPanel);
		
		dbNameLabel.setText("Database Name");
		GridBagConstraints gbc_dbNameLabel = new GridBagConstraints();
		gbc_dbNameLabel.gridx = 0;
		gbc_dbNameLabel.gridy = 0;
		gbc_dbNameLabel.anchor = GridBagConstraints.LINE_START;
		jMySQLSettingPanel.add(dbNameLabel, gbc_dbNameLabel);
		
		GridBagConstraints gbc_dbNameField = new GridBagConstraints();
		gbc_dbNameField.gridx = 2;
		gbc_dbNameField.gridy = 0;
		gbc_dbNameField.fill = GridBagConstraints.HORIZONTAL;
		gbc_dbNameField.anchor = GridBagConstraints.LINE_START;
		// weightx 1 with horizontal fill makes the field column take all extra width while labels
		// keep their preferred width.
		gbc_dbNameField.weightx = 1;
		jMySQLSettingPanel.add(dbNameField, gbc_dbNameField);
		
		hostLabel.setText("Host");
		// The constraint variable names here and below do not follow the components they place;
		// gridy alone decides the order: host on row 2, port on 4, username on 6, password on 8.
		GridBagConstraints gbc_usernameLabel = new GridBagConstraints();
		gbc_usernameLabel.gridx = 0;
		gbc_usernameLabel.gridy = 2;
		gbc_usernameLabel.anchor = GridBagConstraints.LINE_START;
		jMySQLSettingPanel.add(hostLabel, gbc_usernameLabel);
		
		GridBagConstraints gbc_usernameField = new GridBagConstraints();
		gbc_usernameField.gridx = 2;
		gbc_usernameField.gridy = 2;
		gbc_usernameField.fill = GridBagConstraints.HORIZONTAL;
		gbc_usernameField.anchor = GridBagConstraints.LINE_START;
		gbc_usernameField.weightx = 1;
		jMySQLSettingPanel.add(hostField, gbc_usernameField);
		
		portLabel.setText("Port");
		GridBagConstraints gbc_hostLabel = new GridBagConstraints();
		gbc_hostLabel.gridx = 0;
		gbc_hostLabel.gridy = 4;
		gbc_hostLabel.anchor = GridBagConstraints.LINE_START;
		jMySQLSettingPanel.add(portLabel, gbc_hostLabel);
		
		GridBagConstraints gbc_hostField = new GridBagConstraints();
		gbc_hostField.gridx = 2;
		gbc_hostField.gridy = 4;
		gbc_hostField.fill = GridBagConstraints.HORIZONTAL;
		gbc_hostField.anchor = GridBagConstraints.LINE_START;
		gbc_hostField.weightx = 1;
		jMySQLSettingPanel.add(portField, gbc_hostField);
		
		usernameLabel.setText("Username");
		GridBagConstraints gbc_hostLabel_1 = new GridBagConstraints();
		gbc_hostLabel_1.gridx = 0;
		gbc_hostLabel_1.gridy = 6;
		gbc_hostLabel_1.anchor = GridBagConstraints.LINE_START;
		jMySQLSettingPanel.add(usernameLabel, gbc_hostLabel_1);
		
		GridBagConstraints gbc_portField = new GridBagConstraints();
		gbc_portField.gridx = 2;
		gbc_portField.gridy = 6;
		gbc_portField.fill = GridBagConstraints.HORIZONTAL;
		gbc_portField.anchor = GridBagConstraints.LINE_START;
		gbc_portField.weightx = 1;
		jMySQLSettingPanel.add(usernameField, gbc_portField);
		
		passwordLabel.setText("Password");
		GridBagConstraints gbc_usernameLabel_1 = new GridBagConstraints();
		gbc_usernameLabel_1.gridx = 0;
		gbc_usernameLabel_1.gridy = 8;
		gbc_usernameLabel_1.anchor = GridBagConstraints.LINE_START;
		jMySQLSettingPanel.add(passwordLabel, gbc_usernameLabel_1);
		
		GridBagConstraints gbc_trailsField = new GridBagConstraints();
		gbc_trailsField.gridx = 2;
		gbc_trailsField.gridy = 8;
		gbc_trailsField.fill = GridBagConstraints.HORIZONTAL;
		gbc_trailsField.anchor = GridBagConstraints.LINE_START;
		gbc_trailsField.weightx = 1;
		jMySQLSettingPanel.add(passwordField, gbc_trailsField);
		
		// Placing the form at NORTH keeps it at its preferred height at the top instead of
		// stretching it down the panel.
		fixedWidthPanel.add(jMySQLSettingPanel, BorderLayout.NORTH);
		
		GridBagConstraints gbc_fixedWidthPanel = new GridBagConstraints();
		// Fill is vertical only, so the fixed-width panel keeps its width and sits centred in the
		// extra horizontal space; with the horizontal scroll bar disabled, only vertical scrolling
		// is possible.
		gbc_fixedWidthPanel.fill = GridBagConstraints.VERTICAL;
		gbc_fixedWidthPanel.weightx = 1;
		gbc_fixedWidthPanel.weighty = 1;
		scrollablePanel.add(fixedWidthPanel, gbc_fixedWidthPanel);
		
		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	private void postInit()
	{
		sectionTitle.setText(Messages.bundle.getMessage("ALTERNATE_DATABASE"));
		dbNameLabel.setText(Messages.bundle.getMessage("DATABASE_NAME"));
		hostLabel.setText(Messages.bundle.getMessage("HOST"));
		portLabel.setText(Messages.bundle.getMessage("PORT"));
		usernameLabel.setText(Messages.bundle.getMessage("USERNAME"));
		passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
		
		// The suffix "-1" proposes a name distinct from the source; for example, if formatDbName
		// returns "sales", the field shows "sales-1".
		String dbName = MySQLApplicationManager.formatDbName(restoreFile.getName());		
		
		dbNameField.setFieldText(dbName + "-1");
		
		MySQLBackupSetInfo mysqlInfo = restoreOption.getRestoreSet().getBackupSetInfo().getMySQLInfo();
		
		// Without MySQL info, host, port, username and password stay empty, and validateFields
		// will then demand host and port from the user.
		if (mysqlInfo != null)
		{
			hostField.setFieldText(mysqlInfo.getHost());
			portField.setFieldText(mysqlInfo.getPort());
			usernameField.setFieldText(mysqlInfo.getUsername());
			passwordField.setPassword(mysqlInfo.getPassword());
		}
	}

	@Override
	public final void validateFields() throws Exception
	{
		// Checks run in the order name, host, port, and the first blank one throws its localized
		// message; whitespace-only text counts as blank, while username and password may be left
		// empty.
		if (dbNameField.getFieldText().trim().length() == 0)
		{
			throw new Exception(Messages.bundle.getMessage("DB_NAME_CANNOT_BE_LEFT_BLANK"));
		}
		
		if (hostField.getFieldText().trim().length() == 0)
		{
			throw new Exception(Messages.bundle.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
		}
		
		if (portField.getFieldText().trim().length() == 0)
		{
			throw new Exception(Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}		
		
		((MySQLRestoreLocation)restoreOption.getRestoreLocation()).setMySQLConnection(hostField.getFieldText().trim(),
																			portField.getFieldText().trim(),
																			usernameField.getFieldText().trim(),
																			passwordField.getPassword(),
																			dbNameField.getFieldText().trim());
	}
	
	@Override
	public final RestoreFile getRestoreFile()
	{
		// The same object chosen in the constructor, unchanged by anything in this class.
		return restoreFile;
	}	
		
	@Override
	public final void setTitleColor(Color color)
	{
		// A null color is ignored, leaving whatever color was set before, initially
		// RESTORE_SECTION_COLOR from init.
		if (color == null)
		{
			return;
		}
		
		sectionTitle.setForeground(color);
	}	
}
