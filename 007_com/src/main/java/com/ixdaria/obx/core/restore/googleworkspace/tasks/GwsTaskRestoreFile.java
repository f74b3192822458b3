/*
 * Restores Google Tasks data from backup: doRestore recreates a task list from its stored model
 * text and reports the new id, while createOutputStream returns a stream whose committed bytes
 * become one task inserted into the target list. Task placement relies on state kept on the shared
 * RestoreGwsTasksCmd: the restored location of each parent position, and the ids of the most
 * recently inserted open top-level task and open subtask, which later inserts use as anchors. The
 * order in which tasks are written therefore decides where each one lands.
 */
package com.ixdaria.obx.core.restore.googleworkspace.tasks;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.GoogleModelConverter;
import com.ixdaria.afc.cloud.google.workspace.tasks.TaskPosition;
import com.ixdaria.afc.cloud.google.workspace.tasks.GwsTaskListService;
import com.ixdaria.afc.cloud.google.workspace.tasks.TaskPositionCodec;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.io.CommitOnCloseOutputStream;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsTasksCmd;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.googleworkspace.AbstractGoogleWorkspaceRestore;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.io.File;
import java.io.OutputStream;

public class GwsTaskRestoreFile extends AbstractGoogleWorkspaceRestore<RestoreGwsTasksCmd, GwsBackupSet> {
    public GwsTaskRestoreFile(FileRestoreOption restoreOption, DownloadFileSet fileSet, File file, String appProdId, BlockDB2 cloudAttrDb, BlockDB2 cloudHistDb, RestoreGwsTasksCmd action, GwsBackupSet backupSet) {
        super(restoreOption, fileSet, file, appProdId, cloudAttrDb, cloudHistDb, action, backupSet);
    }

    @Override
    protected void doRestore(RestoreFile restoreInfo, final ResourceIdCallback callback) {
        GwsTaskListService taskService = (GwsTaskListService) ((GwsBackupSet) getBackupTask()).getCloudService();
        // The task list model is read from the restore info's getExMailBCCs text, and the id
        // returned by insertTaskList becomes the restored resource id.
        TaskList taskList = GoogleModelConverter.fromString(restoreInfo.getExMailBCCs(), TaskList.class);
        callback.doNewResourceId(taskService.insertTaskList(taskList));
    }

    @Override
    protected OutputStream createOutputStream(Long fileLen, final ResourceIdCallback callback) {
        final GwsTaskListService taskService = (GwsTaskListService) ((GwsBackupSet) getBackupTask()).getCloudService();
        // Both the target list id and the source path are decoded with TaskPositionCodec before
        // use.
        final String taskListId = TaskPositionCodec.decode(getCloudPath());
        final RestoreGwsTasksCmd cmd = (RestoreGwsTasksCmd) getAction();
        final String path = TaskPositionCodec.decode(fileSet.getFullPath());
        final String name = fileSet.getName();
        String beforePos;
        try {
            // The parent position is resolved once, when the stream is created, so a task with no
            // recorded position fails here before any data is written; every failure, including
            // the not-found case, is rethrown as a RuntimeException carrying the cause's text.
            TaskPosition beforeTask = cmd.resolveAncestorPaths(path, name);
            if (beforeTask == null) {
                throw new RuntimeException("Original task position not found: " + path + "/" + name);
            } else {
                beforePos = beforeTask.getParentPosition();
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex.toString(), ex);
        }
        return new CommitOnCloseOutputStream() {
            @Override
            protected void saveData(byte[] data) {
                // An empty commit inserts nothing and reports no resource id.
                if (data.length == 0) return;

                // restoring into another task list resets the remembered last top-level task and subtask
                if (!taskListId.equals(cmd.getTempDir2())) {
                    cmd.setTempDir(taskListId);
                    cmd.setRestoreRoot(null);
                    cmd.setBackupRoot(null);
                }

                Task task = GoogleModelConverter.fromBytes(data, Task.class);
                boolean completed = "completed".equals(task.getStatus());
                String afterPos = null;
                // A null or empty parent position marks a top-level task; otherwise afterPos is
                // the restored location of the parent, and it stays null if the parent has no
                // restored entry, which places the task at top level too.
                if (beforePos == null || beforePos.isEmpty()) {
                    afterPos = null;
                } else {
                    RestoredFile afterTask = cmd.getRestoredFile(beforePos);
                    if (afterTask != null) afterPos = afterTask.getRestoredLoc();
                }
                String afterId = null;
                // Completed tasks get no anchor. An open subtask is anchored to the last open
                // subtask inserted, and an open top-level task to the last open top-level task.
                // Example: restoring A, then A's subtasks A1 and A2, then B gives A no anchor, A1
                // none (the subtask anchor was cleared after A), A2 anchored to A1, and B anchored
                // to A.
                if (!completed) afterId = afterPos != null ? cmd.getBackupRoot() : cmd.getRestoreRoot();
                task = taskService.insertTask(taskListId, task, afterPos, afterId);
                String taskId = task.getId();
                // Completed tasks leave both anchors unchanged, so they do not shift where later
                // open tasks go.
                if (!completed) {
                    if (afterPos != null) {
                        cmd.setBackupRoot(taskId);
                    } else {
                        cmd.setRestoreRoot(taskId);
                        cmd.setBackupRoot(null);
                    }
                }

                // The inserted task's id is reported as the resource id for this file.
                callback.doNewResourceId(taskId);
            }
        };
    }
}
