/*
 * Joins a MeetBackupMgr, its workspace folder and its MeetManager into the generic single-instance
 * backup manager, adding no behavior of its own.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.meet.MeetManager;

public class MeetSingleInstanceBackupMgr extends SingleInstanceBackupMgr
{
    public MeetSingleInstanceBackupMgr(MeetBackupMgr backupMgr, String gwsFolder, MeetManager meetMgr)
    {
        super(backupMgr, gwsFolder, meetMgr);
    }
}
