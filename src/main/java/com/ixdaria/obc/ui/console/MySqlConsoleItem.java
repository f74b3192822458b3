/*
 * Console item for a MySQL backup set. newSettings builds a settings page with login, password,
 * host, port and mysqldump-path fields. The path field checks an entered path against database
 * names listed live by the set's backup manager, which must be exactly MySqlBackup. The bare
 * "MySQL" root is accepted only when at least one database exists.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.MySqlBackup;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.File;
import java.util.ArrayList;

class MySqlConsoleItem extends DatabaseBackupSetType
{
	MySqlConsoleItem(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	protected String getLabel()
	{
		return "MySQL Database";
	}

	@Override
	protected ArrayList<ConsoleField> createItems(ProjectInfo projInfo)
	{
		return new ArrayList<ConsoleField>();
	}

	protected SettingsConsoleItem newSettings()
	{
		return new SettingsConsoleItem() 
		{
			protected String productName()
			{
				return getLabel();
			}

			protected String settingsClassName()
			{
				return "com.ixdaria.obx.cxp.cloud.MySQLSettings";
			}

			protected String privilegeId()
			{
				return PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID();
			}

			protected void addFields(KeyTemplate g)
			{
				// Each field is visible and editable according to the settings page's own
				// privilege checks.
				g.addField(new StringField(
						"user-name",
						"Username",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MySQL Login Name"
						}));

				g.addField(new StringField(
						"password",
						"Password",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MySQL Password"
						}));

				g.addField(new StringField(
						"host",
						"Host",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MySQL Host"
						}));

				g.addField(new StringField(
						"port",
						"Port",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MySQL Port"
						}));

				g.addField(new FileSettingItem(
						"mysqldump-path",
						"mysqldump path",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"Path to mysqldump"
						},
						false));
			}
		};
	}

	protected StringField createPathField(final boolean supportWildCard, final boolean readOnly, final boolean locked, final BackupSetSettingsState settingsState)
	{
		// The hint uses File.separator, so on Windows it reads "MySQL\_YOUR_FILE_NAME_".
		return new StringField(
				"path",
				"Path",
				supportWildCard || readOnly,
				!supportWildCard && !locked,
				new String[]
				{
						"Please enter the path in the format of " + '"' + "MySQL" + File.separator + "_YOUR_FILE_NAME_" + '"'
				},
				true)
		{
			@Override
			protected void validate(Value v) throws Exception
			{
				super.validate(v);

				String path = extractString(v);

				if (path != null && !"".equals(path))
				{
					BackupSet backupSet = settingsState.getUpdateTarget().backupSet;
					BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);
					// The exact class is compared, so a null manager and any subclass of
					// MySqlBackup are both rejected.
					if (manager == null || manager.getClass() != MySqlBackup.class)
					{
						throw new Exception("MySQL backup manager is required");
					}

					MySqlBackup mySqlBackup = (MySqlBackup) manager;

					// Paths are built as "MySQL" + separator + name; database "crm" on Linux gives
					// "MySQL/crm".
					ArrayList<String> paths = new ArrayList<String>();
					for (String dbName : mySqlBackup.listDatabases())
					{
						paths.add("MySQL" + File.separator + dbName);
					}

					// This check runs before the root is added, so with no databases even "MySQL"
					// alone fails.
					if (paths.size() == 0)
					{
						throw new Exception("No MySQL database exists!");
					}

					paths.add("MySQL");

					// The entered path must equal one entry exactly, including case and separator.
					if (!paths.contains(path))
					{
						throw new Exception("The MySQL database " + '"' + path + '"' + " does not exist!");
					}
				}
			}
		};
	}

	@Override
	protected SettingsPageBase createExtraSettingsPage()
	{
		return newSettings();
	}
}
