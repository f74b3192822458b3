/*
 * Restores backed-up Google Tasks data to the cloud through the TasksManager held by the backup
 * context. downloadFile recreates a task list from JSON kept on the restore entry.
 * openOutputStream resolves the task's original parent up front, then returns a stream whose
 * saveData parses the written bytes as a Task and creates it in the list named by the parent of
 * the cloud path. Placement state (pending list id, last top-level task id, last subtask id) lives
 * on the shared RestoreGwsTasksCmd, so tasks must reach this class grouped by list and in display
 * order, each parent before its subtasks.
 */
package com.ixdaria.obx.core.restore.googleworkspace.tasks;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.tasks.TaskPosition;
import com.ixdaria.afc.cloud.google.workspace.tasks.TasksManager;
import com.ixdaria.afc.cloud.google.workspace.tasks.TasksUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.io.CommitOnCloseOutputStream;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsTasksCmd;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.TasksSingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreTask;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.io.File;
import java.io.OutputStream;

public class GwsTasksRestorer extends GoogleWorkspaceRestoreTask
{
	/**
	 * Constructs a new GwsTasksRestorer object with specified settings.
	 */
	public GwsTasksRestorer(RestoreContext context, DownloadFileSet restoredFileSet, File mappedPathFile, String stagingLocation,
							 BlockDB directoryDB, BlockDB fileDB, RestoreGwsSubCmd fsCmd, TasksSingleInstanceBackupMgr gwsBackupContext)
	{
		super(context, restoredFileSet, mappedPathFile, stagingLocation, directoryDB, fileDB, fsCmd, gwsBackupContext);
	}

	protected RestoreGwsTasksCmd getCmd()
	{
		return (RestoreGwsTasksCmd) options;
	}

	protected TasksSingleInstanceBackupMgr getBackupContext()
	{
		return (TasksSingleInstanceBackupMgr) backupFile;
	}

	@Override
	protected void downloadFile(RestoreFile restoredFile, ResourceIdCallback idCallback)
	{
		// The value of getExMailBCCs() is parsed as a TaskList JSON object, and the id of the
		// newly created list is reported through the callback.
		TasksManager tMgr = (TasksManager) this.getBackupContext().getCloudMgr();

		idCallback.doNewResourceId(
			tMgr.createTaskList(GoogleApiUtil.parseJsonObject(restoredFile.getExMailBCCs(), TaskList.class)));
	}

	@Override
	protected OutputStream openOutputStream(Long length, ResourceIdCallback idCallback)
	{
		TasksManager tMgr = (TasksManager) this.getBackupContext().getCloudMgr();

		String cloudPath = this.getCloudPath();
		String taskListId = TasksUtil.getParentName(cloudPath);
		RestoreGwsTasksCmd cmd = getCmd();

		// The original position is looked up from the backed-up entry's own path and name, not
		// from the target cloud path.
		String originalParentPath = TasksUtil.getParentName(this.downloadFileSet.getCurrentFile().getFullPath());
		String originalTaskId = this.downloadFileSet.getCurrentFile().getName();

		String parentTaskId;

		try
		{
			// Resolution runs eagerly, before any bytes are written, so a missing position or any
			// lookup error is thrown from openOutputStream itself, wrapped in a RuntimeException.
			TaskPosition tp = cmd.resolveParentPath(originalParentPath, originalTaskId);

			if (tp == null)
			{
				throw new RuntimeException("Original task position not found: " + originalParentPath + "/" + originalTaskId);
			}

			parentTaskId = tp.getParentTaskId();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.toString(), e);
		}


		return new CommitOnCloseOutputStream()
		{
			@Override
			protected void saveData(byte[] data)
			{
				// Empty data creates nothing and never calls the callback.
				if (data.length == 0)
				{
					return;
				}

				// Reset pending task references if restoring to a different task list
				if (!taskListId.equals(cmd.getPendingTaskListId()))
				{
					cmd.setPendingTaskListId(taskListId);
					cmd.setPendingParentId(null);
					cmd.setPendingTaskId(null);
				}

				Task task = GoogleApiUtil.parseJsonBytes(data, Task.class);
				boolean isCompleted = "completed".equals(task.getStatus());

				// Get restored parent task ID
				String restoredParentId = null;

				// The parent's original id is mapped to its restored id through the command; if
				// the parent has not been restored, restoredParentId stays null and the task is
				// created and tracked as a top-level task.
				if (parentTaskId != null && !parentTaskId.isEmpty())
				{
					RestoredFile parentTaskRestoredFile = cmd.getRestoredFile(parentTaskId);

					if (parentTaskRestoredFile != null)
					{
						restoredParentId = parentTaskRestoredFile.getRestoredLoc();
					}
				}

				// Determine previous task ID for positioning
				String previousId = null;

				// Example for incomplete tasks A, A1 (under A), A2 (under A), B: A gets previous
				// null; A1 gets pendingTaskId null, so it is the first subtask; A2 goes after A1;
				// B goes after A. Completed tasks get no previous id.
				if (!isCompleted)
				{
					// Previous task is pendingTaskId (last subtask) OR pendingParentId (last top-level)
					if (restoredParentId != null)
					{
						// Current task is a subtask - previous is the last subtask
						previousId = cmd.getPendingTaskId();
					}
					else
					{
						// Current task is a top-level task - previous is the last top-level task
						previousId = cmd.getPendingParentId();
					}
				}

				Task createdTask = tMgr.createTask(taskListId, task, restoredParentId, previousId);
				String newTaskId = createdTask.getId();

				// Completed tasks leave the pending ids untouched, so they never serve as the
				// anchor for later tasks.
				if (!isCompleted)
				{
					if (restoredParentId != null)
					{
						cmd.setPendingTaskId(newTaskId);
					}
					else
					{
						cmd.setPendingParentId(newTaskId);
						// A new top-level task starts a new run of subtasks, so the last-subtask
						// anchor is cleared.
						cmd.setPendingTaskId(null);
					}
				}

				idCallback.doNewResourceId(newTaskId);
			}
		};
	}

	@Override
	protected SingleInstanceBackupMgr getBackupTask()
	{
		return this.getBackupContext();
	}

	@Override
	protected RestoreGwsSubCmd getFileSource()
	{
		return getCmd();
	}

	@Override
	protected CloudFileRestoreCmd getOptions()
	{
		return getCmd();
	}
}
