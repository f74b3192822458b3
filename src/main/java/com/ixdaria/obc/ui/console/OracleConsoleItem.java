/*
 * Console item for an Oracle backup set. validateBackupSet warns when tablespaces or sub-items
 * known to the backup manager are not selected in the set, and asks the user whether to go on with
 * the import. createItems adds a log-retention day count, with its visibility and editability set
 * by offline mode and privileges. The path field accepts the Oracle root, an existing schema or an
 * existing tablespace, matched by display name under the root path. newSettings builds a settings
 * page holding connection fields.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.cloudbacko.OracleBackupManager;
import com.ixdaria.cloudbacko.TablespaceItem;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.File;
import java.util.ArrayList;

class OracleConsoleItem extends DatabaseBackupSetType
{
	OracleConsoleItem(BackupSet backupSet)
	{
		super(backupSet);
	}

	protected String getLabel()
	{
		return "Oracle Database Server";
	}

	@Override
	protected void validateBackupSet(BackupSet backupSet) throws Exception
	{
		if (backupSet == null)
		{
			throw new IllegalArgumentException("BackupSet is NULL");
		}

		super.validateBackupSet(backupSet);

		BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);

		if (!(manager instanceof OracleBackupManager))
		{
			throw new Exception("Failed to get OracleDB");
		}

		OracleBackupManager defaults = (OracleBackupManager) manager;

		ArrayList<TablespaceItem> miningTablespaces = new ArrayList<TablespaceItem>();
		ArrayList<TablespaceItem> importTablespaces = new ArrayList<TablespaceItem>();

		// Items from getItems that are not selected are gathered for the original-restore warning.
		for (TablespaceItem tablespace : defaults.getItems())
		{
			String tablespaceName = tablespace.getDisplayName(OracleBackupManager.getRootPath());

			if (!backupSet.isSelected(new FilePathWrapper(tablespaceName)))
			{
				miningTablespaces.add(tablespace);
			}
		}

		// Sub-items that are not selected are gathered for the alternate-restore warning.
		for (TablespaceItem tablespace : defaults.getSubItems())
		{
			String tablespaceName = tablespace.getDisplayName(OracleBackupManager.getRootPath());

			if (!backupSet.isSelected(new FilePathWrapper(tablespaceName)))
			{
				importTablespaces.add(tablespace);
			}
		}

		String errMsg = "";

		// Labels are quoted and joined with ", ", so two missing items give "\"A\", \"B\"".
		if (miningTablespaces.size() > 0)
		{
			String strMiningTs = "";

			for (TablespaceItem tablespace : miningTablespaces)
			{
				if (!"".equals(strMiningTs))
				{
					strMiningTs += ", ";
				}

				strMiningTs += "\"" + tablespace.getLabel() + "\"";
			}

			errMsg += "Original database restoration will NOT be supported. Missing tablespace(s) " + strMiningTs + ". ";
		}

		if (importTablespaces.size() > 0)
		{
			String strImportTs = "";

			for (TablespaceItem tablespace : importTablespaces)
			{
				if (!"".equals(strImportTs))
				{
					strImportTs += ", ";
				}

				strImportTs += "\"" + tablespace.getLabel() + "\"";
			}

			if (!"".equals(strImportTs))
			{
				errMsg += "\r\n";
			}

			errMsg += "Alternate database restoration will NOT be supported. Missing tablespace(s) " + strImportTs + ".";
		}

		// With any warning the message goes to standard output, and a No answer aborts the import
		// by throwing; a Yes answer returns normally.
		if (!"".equals(errMsg))
		{
			System.out.println(errMsg);
			if (!ConsoleState.promptYesNo("Do you want to continue import this backup set?"))
			{
				throw new Exception("User skipped import xml");
			}
		}
	}

	private boolean canViewLogRetention()
	{
		// Viewing needs both the Others tab privilege and the archived-log-deletion privilege.
		return PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.OthersTab.getID()) &&
				PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
	}

	private boolean canEditLogRetention()
	{
		// Returns true when the archived-log-deletion privilege is read-only access, which
		// createItems uses to block editing.
		return PrivilegeChecker.isReadOnlyAccess(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
	}

	@Override
	protected ArrayList<ConsoleField> createItems(ProjectInfo projInfo)
	{
		ArrayList<ConsoleField> items = new ArrayList<ConsoleField>();

		// The field is shown when not in offline mode or when canViewLogRetention holds, and is
		// editable only in offline mode when the privilege is not read-only.
		items.add(new IntegerField(
				"log-retention-days", // key
				"Days of log retention", // prompt
				!projInfo.isOfflineMode() || canViewLogRetention(), // show
				projInfo.isOfflineMode() && !canEditLogRetention(),
				new String[]
				{
						// description
						Messages.MessageBundle.getMessage("DELETE_ARCHIVED_LOGS_OLDER_THAN_FOLLOWING_DAYS")
				},
				null,
				new String[]
				{
						"1, 2, 3, 4...",
						"Enter -1 to turn off log retention"
				})
		{
			@Override
			protected void validate(Value v) throws Exception
			{
				// super.validate is not called here, so this override alone decides which values
				// pass.
				if (!(v instanceof IntegerValue)) throw new IllegalArgumentException("Value not an integer");
				int vInt = ((IntegerValue) v).getInteger();
				try
				{
					// Values from 1 upward pass checkRange; -1 fails it but is let through by the
					// catch, so -1 and 30 pass while 0 and -5 are rejected.
					checkRange(vInt, 1, null);
				}
				catch (Exception e)
				{
					if (vInt != -1)
					{
						throw e;
					}
				}
			}
		});

		return items;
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
				return "com.ixdaria.obx.cxp.cloud.OracleSettings";
			}

			protected String privilegeId()
			{
				return PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID();
			}

			protected void addFields(KeyTemplate g)
			{
				// Five connection fields are added: login ID, password, host, port and SID.
				g.addField(new StringField(
						"login-id", // key
						"Login ID", // prompt
						isVisible(), // show
						!isReadOnly(),
						new String[]
						{
								// description
								"Oracle Login ID"
						}));

				g.addField(new StringField(
						"password",
						"Password",
						isVisible(), // show
						!isReadOnly(),
						new String[]
						{
								// description
								"Oracle Password"
						}));

				g.addField(new StringField(
						"host",
						"Host",
						isVisible(), // show
						!isReadOnly(),
						new String[]
						{
								// description
								"Oracle Host"
						}));

				g.addField(new StringField(
						"port",
						"Port",
						isVisible(), // show
						!isReadOnly(),
						new String[]
						{
								// description
								"Oracle Port"
						}));

				g.addField(new StringField(
						"sid",
						"SID",
						isVisible(), // show
						!isReadOnly(),
						new String[]
						{
								// description
								"Oracle SID"
						}));
			}
		};
	}

	@Override
	protected StringField createPathField(final boolean supportWildCard, final boolean readOnly, final boolean locked, final BackupSetSettingsState settingsState)
	{
		// The hint is built from the manager's root path and File.separator.
		return new StringField(
				"path",
				"Path",
				supportWildCard || readOnly,
				!supportWildCard && !locked,
				new String[]
				{
						"Please enter the path in the format of " + '"' + OracleBackupManager.getRootPath() + File.separator + "_YOUR_FILE_NAME_" + '"'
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
					if (!(manager instanceof OracleBackupManager))
					{
						throw new Exception("Oracle database backup manager is required");
					}

					OracleBackupManager oracle = (OracleBackupManager) manager;

					// The root path alone is accepted once the manager type has been checked.
					if (OracleBackupManager.getRootPath().equals(path))
					{
						return;
					}

					// Schemas are checked first; a null or empty result just moves on to the
					// tablespace check.
					ArrayList<TablespaceItem> schemas = oracle.getSchemas(null);
					if (schemas != null && schemas.size() > 0)
					{
						for (TablespaceItem schema : schemas)
						{
							if (schema.getDisplayName(OracleBackupManager.getRootPath()).equals(path))
							{
								// Schema exists
								return;
							}
						}
					}

					// Tablespaces from getItems are compared by display name under the root path;
					// only a path matching neither a schema nor a tablespace is rejected.
					for (TablespaceItem tablespace : oracle.getItems())
					{
						if (tablespace.getDisplayName(OracleBackupManager.getRootPath()).equals(path))
						{
							// Tablespace exists
							return;
						}
					}

					throw new Exception("The Oracle database " + '"' + path + '"' + " does not exist!");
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
