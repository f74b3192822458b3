/*
 * Defines the console backup-set type for PostgreSQL. It adds no items of its own. Its extra
 * settings page holds the server connection fields, and its path field checks entered paths
 * against the databases reported by the backup set's manager. The path check uses the update
 * target's backup set from the settings context, requires that set's manager to be exactly
 * PostgreSqlDumpBackup, and accepts "PostgreSQL" followed by the separator and a listed database
 * name, or the bare "PostgreSQL" root.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.PostgreSqlDumpBackup;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.File;
import java.util.ArrayList;

class PostgreSqlHandler extends DatabaseBackupSetType
{

    PostgreSqlHandler(BackupSet backupSet)
    {
        super(backupSet);
    }

    @Override
    protected String getLabel()
    {
        // The same label is used as the product name of the server settings page below.
        return "PostgreSQL Database";
    }

    @Override
    protected ArrayList<ConsoleField> createItems(ProjectInfo _project)
    {
        return new ArrayList<ConsoleField>();
    }

    /**
     * The anonymous page ties its fields to the PostgreSQLSettings key class and to the PostgreSQL
     * server privilege ID.
     */
    protected SettingsConsoleItem createServerPage()
    {
        return new SettingsConsoleItem()
        {
            @Override
            protected String productName()
            {
                return PostgreSqlHandler.this.getLabel();
            }

            @Override
            protected String settingsClassName()
            {
                return "com.ixdaria.obx.cxp.cloud.PostgreSQLSettings";
            }

            @Override
            protected String privilegeId()
            {
                return PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID();
            }

            @Override
            protected void addFields(KeyTemplate key)
            {
                // User name
                key.addField(new StringField("user-name", "Username", isVisible(), !isReadOnly(), new String[]{"PostgreSQL Login Name"}));
                key.addField(new StringField("password", "Password", isVisible(), !isReadOnly(), new String[]{"PostgreSQL Password"}));
                key.addField(new StringField("host", "Host", isVisible(), !isReadOnly(), new String[]{"PostgreSQL Host"}));
                key.addField(new StringField("port", "Port", isVisible(), !isReadOnly(), new String[]{"PostgreSQL Port"}));
                // Port is entered as free text here, and the pg_dump location uses a file setting
                // item rather than a plain string field.
                key.addField(new FileSettingItem("postgresql-dump-path", "postgresql pg_dump path", isVisible(), !isReadOnly(), new String[]{"Path to pg_dump"}, false));

            }
        };
    }

    @Override
    protected StringField createPathField(boolean isImport, boolean isDefaultTemplate, boolean readOnly, BackupSetSettingsState context)
    {
        // The path is shown when importing or for the default template, and it can be edited only
        // when not importing and not read-only.
        StringField pathField = new StringField("path", "Path", isImport || isDefaultTemplate, !isImport && !readOnly, new String[]{"Please enter the path in the format of \"PostgreSQL" + File.separator + "_YOUR_FILE_NAME_\""}, true)
        {
            @Override
            protected void validate(Value value) throws Exception
            {
                super.validate(value);
                String path = extractString(value);
                // A null or empty path passes without consulting the backup manager.
                if (path == null || "".equals(path))
                {
                    return;
                }

                BackupApplicationManager manager = BackupSetFactory.getBackupManager(context.getUpdateTarget().backupSet);
                // The manager's class must match PostgreSqlDumpBackup exactly; a subclass, or no
                // manager at all, ends with the "backup manager is required" error.
                if (manager != null && manager.getClass() == PostgreSqlDumpBackup.class)
                {
                    PostgreSqlDumpBackup postgreSql = (PostgreSqlDumpBackup)manager;
                    ArrayList<String> availablePaths = new ArrayList<String>();
                    for(String database: postgreSql.listDatabases())
                    {
                        availablePaths.add("PostgreSQL" + File.separator + database);
                    }

                    // Example: with databases sales and hr on a system that uses "/" as separator,
                    // the accepted paths are "PostgreSQL/sales", "PostgreSQL/hr" and "PostgreSQL";
                    // with no databases, even the bare root is rejected.
                    if (availablePaths.size() == 0)
                    {
                        throw new Exception("No PostgreSQL database exists!");
                    }
                    else
                    {
                        availablePaths.add("PostgreSQL");
                    }

                    // Matching is an exact, case-sensitive string comparison against the built
                    // list.
                    if (!availablePaths.contains(path))
                    {
                        throw new Exception("The PostgreSQL database \"" + path + "\" does not exist!");
                    }
                }
                else
                {
                    throw new Exception("PostgreSQL backup manager is required");
                }
            }
        };
        return pathField;
    }

    @Override
    protected SettingsPageBase createExtraSettingsPage()
    {
        // The server page is what this type contributes as its extra settings page.
        return createServerPage();
    }
}
