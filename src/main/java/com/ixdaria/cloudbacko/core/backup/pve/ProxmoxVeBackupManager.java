/*
 * Backup application manager for a Proxmox VE backup set. The constructor takes the PVE settings,
 * application home and working directory from the set. getConnection lazily creates a task context
 * from them and keeps it until release resets and drops it. Two sets count as the same source when
 * both hold PVE settings with equal VM lists.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.BackupTaskContext;
import com.ixdaria.backup.cmd.PveUtils;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;

import java.io.File;
import java.util.List;

public class ProxmoxVeBackupManager implements BackupApplicationManager
{
    /**
     * Three selectable backup types with localized labels; getBackupTypes hands out this same
     * shared array.
     */
    private static final OptionItem[] backupTypes = new OptionItem[]
    {
        new OptionItem("DATABASE", ObxResources.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")),
        new OptionItem("INCREMENTAL", ObxResources.resources.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP")),
        new OptionItem("NOTDEFINED", "N/A")
    };

    private final ProxmoxVESettings settings;
    private final File projectDir;
    private final File workingDir;

    private BackupTaskContext connection = null;

    public ProxmoxVeBackupManager(BackupSet backupSet)
    {
        AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
        // Any other settings type is rejected at construction, so settings is never null
        // afterwards.
        if (!(appSettings instanceof ProxmoxVESettings))
            throw new IllegalArgumentException("[ProxmoxBackupManager] ProxmoxSettings is expected");

        this.settings = (ProxmoxVESettings) appSettings;
        // getProjectDir = ProjectInfo.getAppHome: the folder the PVE assistant-tools settings load from (as ProxmoxVESettingsPanel loads them)
        this.projectDir = backupSet.getProjectInfo().getAppHome();
        this.workingDir = new File(backupSet.getWorkingDir());
    }

    public static OptionItem[] getBackupTypes()
    {
        return (backupTypes);
    }

    @Override
    public List<String> listBackupFiles(String backupType, String customAttr, boolean full)
    {
        // Always returns null, whatever the arguments.
        return (null);
    }

    @Override
    public void release()
    {
        if (connection != null)
        {
            connection.reset();
            connection = null;
        }
    }

    @Override
    public boolean isSameSource(com.ixdaria.obx.cxp.cloud.BackupSet o)
    {
        AbstractApplicationSettings appSettings = o.getApplicationSettings();
        if (!(appSettings instanceof ProxmoxVESettings))
            return (false);

        ProxmoxVESettings ref = (ProxmoxVESettings) appSettings;
        // A failure while comparing the VM lists counts as a different source.
        try
        {
            if (!CollectionUtil.isEqual(settings.getAvmList(), ref.getAvmList()))
                return (false);
        }
        catch (Exception e)
        {
            return (false);
        }

        return (true);
    }

    public BackupTaskContext getConnection() throws Exception
    {
        // The context is created on the first call and reused until release clears it, so calling
        // getConnection after release builds a new one.
        if (connection == null)
            connection = PveUtils.createManager(PveUtils.createDisabledContext(), projectDir, workingDir);
        return (connection);
    }
}
