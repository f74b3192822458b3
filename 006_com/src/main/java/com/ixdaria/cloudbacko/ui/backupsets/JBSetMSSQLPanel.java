/*
 * Edits the server, login ID and password used to reach Microsoft SQL Server for a backup set.
 * setBackupSet fills the form, either from the set's stored settings or, for a new or absent set,
 * from the instances the application manager reports. getSettings reads the form back into a copy
 * of those settings. The two methods share the serverItems, password and version fields, so
 * setBackupSet must run before getSettings can return anything but null.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.MSSQLApplicationManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetMSSQLPanel extends JPanel implements RestorePanel
{

	private JPanel jMSSQLContentPanel;

	private JIxdariaTextLabel loginIdLabel;

	private JPanel jMSSQLLoginIDPanel;

	private JIxdariaTextField loginIdField;

	private JPanel jMSSQLLoginPasswordPanel;

	private JPanel jMSSQLPanel;
	
	private JIxdariaPasswordField passwordField;
	
	private JIxdariaTextLabel passwordLabel;
	
	private JPanel jMSSQLPasswordPanel;

	private JIxdariaComboBox serverComboBox;

	private JIxdariaTextLabel serverLabel;

	private JPanel jMSSQLServerPanel;
	
	private JSubTitleLabel titleLabel;
	
	/**
	 * Entries shown in the server combo; setBackupSet rebuilds this array, and the combo model is
	 * rebuilt from it on every call.
	 */
	private ComboItem[] serverItems = null;
	
	private BackupSet backupSet = null;
	
	private String password = "";
	
	/**
	 * SQL Server version captured in setBackupSet and written out by getSettings; it is null when
	 * reading the local instances failed.
	 */
	private String version = "";
	
	public JBSetMSSQLPanel()
	{
		super();

		try
		{
			jMSSQLPanel = new JPanel();
			titleLabel = new JSubTitleLabel();
			jMSSQLContentPanel = new JPanel();
			jMSSQLServerPanel = new JPanel();
			serverLabel = new JIxdariaTextLabel();
			serverComboBox = new JIxdariaComboBox();
			jMSSQLLoginPasswordPanel = new JPanel();
			jMSSQLLoginIDPanel = new JPanel();
			loginIdLabel = new JIxdariaTextLabel();
			loginIdField = new JIxdariaTextField();
			jMSSQLPasswordPanel = new JPanel();
			passwordLabel = new JIxdariaTextLabel();
			passwordField = new JIxdariaPasswordField();

			this.setOpaque(false);
			this.setLayout(new BorderLayout());

			jMSSQLPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			jMSSQLPanel.setOpaque(false);
			jMSSQLPanel.setLayout(new BorderLayout());
			
			titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
			titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
			titleLabel.setText("Microsoft SQL Server");
			titleLabel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
			jMSSQLPanel.add(titleLabel, BorderLayout.NORTH);

			jMSSQLContentPanel.setOpaque(false);
			jMSSQLContentPanel.setLayout(new BorderLayout(0, 9));

			jMSSQLServerPanel.setOpaque(false);
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.columnWidths = new int[]
				{ 0 };
			// The empty 4-pixel row 1 separates the label in row 0 from the combo in row 2.
			gridBagLayout.rowHeights = new int[]
				{ 0, 4, 0 };
			jMSSQLServerPanel.setLayout(gridBagLayout);

			serverLabel.setText("Server");
			GridBagConstraints constraints;
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.fill = GridBagConstraints.VERTICAL;
			constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			jMSSQLServerPanel.add(serverLabel, constraints);

			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.fill = GridBagConstraints.VERTICAL;
			constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			jMSSQLServerPanel.add(serverComboBox, constraints);

			jMSSQLContentPanel.add(jMSSQLServerPanel, BorderLayout.NORTH);

			jMSSQLLoginPasswordPanel.setOpaque(false);
			jMSSQLLoginPasswordPanel.setLayout(new BorderLayout(0, 9));

			jMSSQLLoginIDPanel.setOpaque(false);
			jMSSQLLoginIDPanel.setLayout(new BorderLayout(0, 4));
			
			loginIdLabel.setText("Login ID");
			jMSSQLLoginIDPanel.add(loginIdLabel, BorderLayout.NORTH);
			jMSSQLLoginIDPanel.add(loginIdField, BorderLayout.CENTER);

			jMSSQLLoginPasswordPanel.add(jMSSQLLoginIDPanel, BorderLayout.NORTH);

			jMSSQLPasswordPanel.setOpaque(false);
			jMSSQLPasswordPanel.setLayout(new BorderLayout(0, 4));
			
			passwordLabel.setText("Password");
			jMSSQLPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
			jMSSQLPasswordPanel.add(passwordField, BorderLayout.LINE_START);

			jMSSQLLoginPasswordPanel.add(jMSSQLPasswordPanel, BorderLayout.CENTER);

			jMSSQLContentPanel.add(jMSSQLLoginPasswordPanel, BorderLayout.CENTER);

			jMSSQLPanel.add(jMSSQLContentPanel, BorderLayout.CENTER);

			this.add(jMSSQLPanel, BorderLayout.CENTER);
			
			// Replaces the fixed English texts set above with the localized messages.
			refreshText();
		}
		catch (Throwable th)
		{
			th.printStackTrace();
		}
	}
	
	public final void refreshText()
	{
		titleLabel.setText(Messages.resources.getMessage("MICROSOFT_SQL_SERVER"));
		serverLabel.setText(Messages.resources.getMessage("SERVER"));
		loginIdLabel.setText(Messages.resources.getMessage("LOGIN_ID"));
		passwordLabel.setText(Messages.resources.getMessage("PASSWORD"));
	}
	
	public final MSSQLSettings getSettings()
		throws Exception
	{
		// Without a backup set there are no stored settings to copy, so callers receive null
		// rather than an exception.
		if (backupSet == null)
		{
			return null;
		}
		
		// Edits go onto a clone, so the backup set's stored settings change only if the caller
		// saves the returned object.
		MSSQLSettings settings = getMSSQLSettings().clone();
		String server = "";
		// If the selection is not a ComboItem, for example when nothing is selected, the server is
		// saved as an empty string.
		Object item = serverComboBox.getSelectedItem();
		if (item instanceof ComboItem)
		{
			server = ((ComboItem)item).getValue();
		}
		settings.setServer(server);
		String loginId = loginIdField.getFieldText();
		if (loginId != null)
		{
			loginId = loginId.trim();
		}
		// The login ID is trimmed first, so "  sa " is saved as "sa", while an empty or all-blank
		// entry aborts with a localized message and nothing is returned.
		if (loginId != null && !"".equals(loginId))
		{
			settings.setLoginID(loginId);
			settings.setPassword(passwordField.getPasswordText());
			settings.setVersion(version);
		}
		else
		{
			throw new Exception(Messages.resources.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
		}
		return settings;
	}
	
	/**
	 * Existing sets show only their saved server; a new or absent set lists the default server
	 * first and then the detected instances.
	 */
	public final void setBackupSet(BackupSet backupSet)
	{
		String login = "";
		this.backupSet = backupSet;
		// The section title is hidden while a new backup set is being created.
		titleLabel.setVisible(!(backupSet instanceof NewBackupSet));
		password = "";
		if (backupSet != null)
		{
			MSSQLSettings settings = getMSSQLSettings();
			String server = settings.getServer();
			login = settings.getLoginID();
			password = settings.getPassword();
			version = settings.getVersion();
			serverItems = new ComboItem[]{new ComboItem(server, server)};
		}
		// A new backup set first gets the one-item list of its saved server above; that list stays
		// in place if building the instance list below fails.
		if (backupSet == null || backupSet instanceof NewBackupSet)
		{
			try
			{
				// Set before the manager lookup, so the login field shows "sa" even if detecting
				// instances fails.
				login = "sa";
				MSSQLApplicationManager manager = (MSSQLApplicationManager)ThemeColors.getApplicationManager(backupSet);
				ArrayList instances = manager.getInstances();
				// Instances are sorted by name, ignoring case; any pair that is not two
				// SQLInstance objects compares as equal.
				Collections.sort(instances, new Comparator()
				{
					public int compare(Object o1, Object o2)
					{
						if (o1 instanceof SQLServerMgr.SQLInstance
							&& o2 instanceof SQLServerMgr.SQLInstance)
						{
							return ((SQLServerMgr.SQLInstance)o1).getInstanceName()
								.compareToIgnoreCase(
													   ((SQLServerMgr.SQLInstance)o2)
														   .getInstanceName());
						}
						else
						{
							return 0;
						}
					}
				});

				// Slot 0 is reserved for the default server, so with three instances the array has
				// four entries and instance i goes to slot i + 1.
				serverItems = new ComboItem[instances.size() + 1];
				serverItems[0] = new ComboItem(manager.getDefaultServer(), manager.getDefaultServer());
				
				for (int i = 0; i < instances.size(); i++)
				{
					SQLServerMgr.SQLInstance instance = (SQLServerMgr.SQLInstance)instances.get(i);
					ComboItem item = new ComboItem(instance.getInstanceName(),
												   instance.getInstanceName());
					serverItems[i + 1] = item;

				}
				
				version = manager.getVersion();
			}
			catch (Throwable e)
			{
				version = null;
			}
		}
		serverComboBox.setModel(new DefaultComboBoxModel(serverItems));
		// The first entry is always selected: the saved server for an existing set, or the default
		// server for a new one.
		serverComboBox.setSelectedIndex(0);
		loginIdField.setFieldText(login);
		passwordField.setPasswordText(password);
	}
	
	/**
	 * Requires a non-null backup set, because it reads the settings from it directly.
	 */
	public final MSSQLSettings getMSSQLSettings()
	{
		AbstractApplicationSettings settings = backupSet.getApplicationSettings();
		// Settings that are missing or of another type are replaced by a fresh MSSQLSettings
		// stored on the backup set, so later calls return that same object.
		if (settings == null || !(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			backupSet.setApplicationSettings(settings);
		}
		return (MSSQLSettings)settings;
	}
	
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		// The server of an existing backup set cannot be changed
		if (backupSet == null || backupSet instanceof NewBackupSet)
		{
			serverComboBox.setEnabled(enable);
		}
		else
		{
			serverComboBox.setEnabled(false);
		}
		// Login and password follow the requested state for every backup set; only the server
		// combo depends on whether the set is new.
		loginIdField.setEnabled(enable);
		passwordField.setEnabled(enable);
	}
}
