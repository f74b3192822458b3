/*
 * Joins a TasksBackupMgr, its workspace folder and its TasksManager into the generic
 * single-instance backup manager without adding behavior.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.tasks.TasksManager;

public class TasksSingleInstanceBackupMgr extends SingleInstanceBackupMgr
{

    public TasksSingleInstanceBackupMgr(TasksBackupMgr backupMgr, String gwsFolder, TasksManager tasksMgr)
    {
        super(backupMgr, gwsFolder, tasksMgr);
    }

}
