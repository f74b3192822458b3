/*
 * Backs up Google Workspace documents by reusing the Google Workspace backup flow with the Drive
 * manager limited to copying documents. After the parent syncs the selected sources, the Drive
 * manager is switched to document-only copying. Each queued source is turned into a GwsDocSubCmd
 * through createSubCommand, which accepts only single-drive managers. A larger memory limit is set
 * before the parent builds its request generator.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.afc.cloud.google.workspace.drive.OperationMode;
import com.ixdaria.afc.util.InterruptPolicy;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.googleworkspace.DriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsSingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings.ShortcutType;

import java.util.HashMap;
import java.util.Map;

public class BackupGwsDocCmd
        extends GwsBackupCmd
        implements DriveServiceApi, InterruptPolicy {

    private final Map<String, Object> attributes = new HashMap<>();

    public BackupGwsDocCmd(AbstractCommandInfo info, BackupSet backupSet, String backupJobName, String backupType, BackupSetEventDispatcher monitor, String actionType, BackupOptions sourceSelection, AbstractDestination destination) throws Exception
    {
        super(info, backupSet, backupJobName, backupType, monitor, actionType, sourceSelection, destination);
    }

    @Override
    protected String getSyncKey()
    {
        return "doc";
    }

    @Override
    protected boolean isShortcutEnabled(ShortcutType shortcutType)
    {
        // Only Drive shortcuts are followed; any other shortcut type gives false.
        return shortcutType == ShortcutType.DRIVE;
    }

    @Override
    protected void syncSelectedSources()
    {
        // The parent sync runs first so that activeCmd already holds the manager whose Drive part
        // is changed next.
        super.syncSelectedSources();

        // The casts assume activeCmd is a GwsBackupMgr with a manager registered under "Drive",
        // and that this manager is a DriveBackupMgr.
        DriveBackupMgr driveBackupMgr = (DriveBackupMgr) ((GwsBackupMgr) activeCmd).getBackupMgr("Drive");
        driveBackupMgr.setOperationMode(OperationMode.COPY_DOC_ONLY);
    }

    @Override
    protected GoogleWorkspaceBackupCmd createSubCommand(BackupSet backupSet, BackupSetEventDispatcher monitor, String sourceKey, GwsSingleInstanceBackupMgr subBackupMgr)
            throws Exception
    {
        // Only single-drive managers become sub-commands, so a Gmail or Chat manager passed here
        // throws an exception.
        if (subBackupMgr instanceof SingleDriveBackupMgr) {
            return new GwsDocSubCmd(commandInfo, backupSet, backupJobName, backupType, monitor, jobMode, sourceSelection, destination, sourceKey, this, (SingleDriveBackupMgr) subBackupMgr);
        }

        throw new Exception("[BackupGwsDocCmd] subBackupMgr must be an instance of DriveBackupMgr.SingleDrive");
    }

    @Override
    protected void createRequestGenerator()
    {
        // The limit is set before the parent call, so it is already in place when
        // super.createRequestGenerator runs.
        cloudBasic.setMemoryLimit(1073741824);

        super.createRequestGenerator();
    }

    @Override
    public boolean compareTo(Interruptible interruptibleObj)
    {
        // Any object that is not a BackupGwsDocCmd gives true. Between two such commands, the
        // result is true only when this destination ID sorts after the other one; for example "B"
        // against "A" gives true.
        if (interruptibleObj instanceof BackupGwsDocCmd == false) {
            return true;
        }

        return StringUtil.compareTo(destination.getID(), ((BackupGwsDocCmd) interruptibleObj).destination.getID()) > 0;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public String backupChats()
    {
        return "";
    }
}
