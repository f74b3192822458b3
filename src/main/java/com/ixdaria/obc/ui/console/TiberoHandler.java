/*
 * Defines the console backup-set type for Tibero. Before import, validateBackupSet compares the
 * backup set's selection with the tablespaces reported by the TiberoDatabase manager. When
 * tablespaces are unselected, it prints which restore modes would be lost and asks whether to
 * continue. The extra settings page holds the Tibero server connection fields. The path field
 * accepts only the Tibero root path or a tablespace path resolved against that root.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Value;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.File;
import java.util.ArrayList;

class TiberoHandler extends DatabaseBackupSetType
{
    TiberoHandler(BackupSet backupSet)
    {
        super(backupSet);
    }

    @Override
    protected String getLabel()
    {
        return "Tibero Database Server";
    }

    @Override
    protected void validateBackupSet(BackupSet backupSet) throws Exception
    {
        // Null is rejected before the base validation runs.
        if (backupSet == null)
        {
            throw new IllegalArgumentException("BackupSet is NULL");
        }

        super.validateBackupSet(backupSet);

        BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);
        // Any TiberoDatabase instance is accepted, including subclasses; any other manager, or
        // none, fails the validation.
        TiberoDatabase tiberoDb = manager instanceof TiberoDatabase ? (TiberoDatabase)manager : null;
        if (tiberoDb == null)
        {
            throw new Exception("Failed to get TiberoDB");
        }

        ArrayList<TiberoTablespace> unselectedPermanentTablespaces = new ArrayList<TiberoTablespace>();
        ArrayList<TiberoTablespace> unselectedPersistentTablespaces = new ArrayList<TiberoTablespace>();
        for (TiberoTablespace tablespace : tiberoDb.getTablespaces())
        {
            // Each tablespace path is resolved against the root and checked for selection; an
            // unselected tablespace goes into the permanent list, the persistent list, or both,
            // depending on its flags.
            String path = tablespace.resolvePath(TiberoDatabase.getRootPath());
            if (!backupSet.isSelected(new FilePathWrapper(path)))
            {
                if (tablespace.isPermanent())
                {
                    unselectedPermanentTablespaces.add(tablespace);
                }

                if (tablespace.isPersistent())
                {
                    unselectedPersistentTablespaces.add(tablespace);
                }
            }
        }

        String warningMsg = "";
        // Example: two unselected permanent tablespaces with paths a and b give the list "a", "b",
        // each quoted and separated by a comma; the message uses getPath, not the resolved path.
        if (unselectedPermanentTablespaces.size() > 0)
        {
            String tablespaceList = "";
            for (TiberoTablespace tablespace : unselectedPermanentTablespaces)
            {
                if (!"".equals(tablespaceList))
                {
                    tablespaceList += ", ";
                }

                tablespaceList += "\"" + tablespace.getPath() + "\"";
            }

            warningMsg += "Original database restoration will NOT be supported. Missing tablespace(s) " + tablespaceList + ". ";
        }


        if (unselectedPersistentTablespaces.size() > 0)
        {
            String tablespaceList = "";
            for (TiberoTablespace tablespace : unselectedPersistentTablespaces)
            {
                if (!"".equals(tablespaceList))
                {
                    tablespaceList += ", ";
                }

                tablespaceList += "\"" + tablespace.getPath() + "\"";
            }

            if (!"".equals(tablespaceList))
            {
                warningMsg += "\r\n";
            }

            warningMsg += "Alternate database restoration will NOT be supported. Missing tablespace(s) " + tablespaceList + ".";
        }

        // The prompt appears only when at least one tablespace is missing; answering no throws,
        // which stops the import of this backup set.
        if (!"".equals(warningMsg))
        {
            System.out.println(warningMsg);
            if (!ConsoleState.promptYesNo("Do you want to continue import this backup set?"))
            {
                throw new Exception("User skipped import xml");
            }
        }
    }

    @Override
    protected ArrayList<ConsoleField> createItems(ProjectInfo projectInfo)
    {
        // Tibero adds no items of its own beyond the shared backup-set fields.
        return new ArrayList<ConsoleField>();
    }

    protected SettingsConsoleItem createServerPage()
    {
        return new SettingsConsoleItem()
        {
            @Override
            protected String productName()
            {
                return TiberoHandler.this.getLabel();
            }

            @Override
            protected String settingsClassName()
            {
                return "com.ixdaria.obx.cxp.cloud.TiberoSettings";
            }

            @Override
            protected String privilegeId()
            {
                return PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getID();
            }

            @Override
            protected void addFields(KeyTemplate template)
            {
                // All six connection settings, including the port, are entered as plain strings
                // under the TiberoSettings key.
                template.addField(new StringField("home", "Database Home", isVisible(), !isReadOnly(), new String[]{"Tibero Database Home"}));
                template.addField(new StringField("login-id", "Login ID", isVisible(), !isReadOnly(), new String[]{"Tibero Login ID"}));
                template.addField(new StringField("password", "Password", isVisible(), !isReadOnly(), new String[]{"Tibero Password"}));
                template.addField(new StringField("host", "Host", isVisible(), !isReadOnly(), new String[]{"Tibero Host"}));
                template.addField(new StringField("port", "Port", isVisible(), !isReadOnly(), new String[]{"Tibero Port"}));
                template.addField(new StringField("sid", "SID", isVisible(), !isReadOnly(), new String[]{"Tibero SID"}));
            }
        };
    }

    @Override
    protected StringField createPathField(boolean isImport, boolean isDefaultTemplate, boolean readOnly, BackupSetSettingsState context)
    {
        // The help text shows the actual root path from TiberoDatabase, not a fixed word as the
        // PostgreSQL field does.
        StringField pathField = new StringField("path", "Path", isImport || isDefaultTemplate, !isImport && !readOnly, new String[]{"Please enter the path in the format of \"" + TiberoDatabase.getRootPath() + File.separator + "_YOUR_FILE_NAME_\""}, true)
        {
            @Override
            protected void validate(Value value) throws Exception
            {
                super.validate(value);
                String path = extractString(value);
                // A null or empty path is accepted before any manager lookup.
                if (path == null || "".equals(path))
                {
                    return;
                }


                BackupApplicationManager manager = BackupSetFactory.getBackupManager(context.getUpdateTarget().backupSet);
                TiberoDatabase tiberoDb = manager instanceof TiberoDatabase ? (TiberoDatabase)manager : null;
                // A manager is needed only for a non-empty path, and it must be a TiberoDatabase.
                if (tiberoDb == null)
                {
                    throw new Exception("Tibero database backup manager is required");
                }

                // The bare root path is always accepted, whatever tablespaces exist.
                if (TiberoDatabase.getRootPath().equals(path))
                {
                    return;
                }

                for (TiberoTablespace tablespace : tiberoDb.getTablespaces())
                {
                    // Otherwise the path must exactly equal a tablespace path resolved against the
                    // root; the first match ends the check.
                    if (tablespace.resolvePath(TiberoDatabase.getRootPath()).equals(path))
                    {
                        return;
                    }
                }

                throw new Exception("The Tibero database \"" + path + "\" does not exist!");
            }
        };
        return pathField;
    }

    @Override
    protected SettingsPageBase createExtraSettingsPage()
    {
        return createServerPage();
    }
}
