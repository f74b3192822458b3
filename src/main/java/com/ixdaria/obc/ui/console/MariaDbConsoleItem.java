/*
 * Console item for a MariaDB backup set. newSettings builds a settings page with login, password,
 * host, port and mysqldump-path fields. The path field validates an entered path by asking the
 * set's backup manager for live database names and matching against them. That validation needs
 * the manager to be exactly MariaDbBackup and at least one database to exist.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.MariaDbBackup;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.File;
import java.util.ArrayList;

class MariaDbConsoleItem extends DatabaseBackupSetType
{
	MariaDbConsoleItem(BackupSet backupSet)
	{
		super(backupSet);
	}

	protected String getLabel()
	{
		return "MariaDB";
	}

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
				return "com.ixdaria.obx.cxp.cloud.MariaDBSettings";
			}

			protected String privilegeId()
			{
				return PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID();
			}

			// The fields are added in prompt order; only the mysqldump path uses FileSettingItem.
			protected void addFields(KeyTemplate g)
			{
				g.addField(new StringField(
						"user-name",
						"Username",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MariaDB Login Name"
						}));

				g.addField(new StringField(
						"password",
						"Password",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MariaDB Password"
						}));

				g.addField(new StringField(
						"host",
						"Host",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MariaDB Host"
						}));

				g.addField(new StringField(
						"port",
						"Port",
						isVisible(),
						!isReadOnly(),
						new String[]
						{
								"MariaDB Port"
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
		// The format hint is built from File.separator, so on Linux it reads
		// "MariaDB/_YOUR_FILE_NAME_".
		return new StringField(
				"path",
				"Path",
				supportWildCard || readOnly,
				!supportWildCard && !locked,
				new String[]
				{
						"Please enter the path in the format of " + '"' + "MariaDB" + File.separator + "_YOUR_FILE_NAME_" + '"'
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
					// The manager comes from the backup set being updated, so the database list
					// reflects that set's current connection settings.
					BackupSet backupSet = settingsState.getUpdateTarget().backupSet;
					BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);
					// The exact class is required, so a subclass of MariaDbBackup is rejected
					// too.
					if (manager == null || manager.getClass() != MariaDbBackup.class)
					{
						throw new Exception("MariaDB backup manager is required");
					}

					MariaDbBackup mariaDbMgr = (MariaDbBackup) manager;

					// Each database becomes "MariaDB" + separator + name; on Linux, database
					// "shop" becomes "MariaDB/shop".
					ArrayList<String> paths = new ArrayList<String>();
					for (String dbName : mariaDbMgr.listDatabases())
					{
						paths.add("MariaDB" + File.separator + dbName);
					}

					// Emptiness is checked before the root entry is added, so a server with no
					// databases rejects even the bare "MariaDB" path.
					if (paths.isEmpty())
					{
						throw new Exception("No MariaDB database exists!");
					}

					// The root entry lets "MariaDB" alone select every database.
					paths.add("MariaDB");

					// Matching is exact and case-sensitive, so "mariadb/shop" or a path with the
					// other separator is rejected.
					if (!paths.contains(path))
					{
						throw new Exception("The MariaDB database " + '"' + path + '"' + " does not exist!");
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
