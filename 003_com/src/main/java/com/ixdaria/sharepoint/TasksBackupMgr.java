/*
 * Backs up Google Tasks by plugging Tasks-specific pieces into the shared Workspace app backup
 * flow. createManager builds a TasksManager with credentials for the user named in the resource
 * path. createInstance wraps it in a TasksBackupFile. convertToBackupFile maps task lists, tasks
 * and position records to BackupFileLocal entries with type-specific fields and appends them to
 * backupFileList. getDisplayPath uses the manager's node lookup to show task list names next to
 * their ids.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.client.util.DateTime;
import com.google.api.services.tasks.model.Task;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * This package is used to perform the Google Tasks backup and restore
 */
public class TasksBackupMgr extends AbstractGwsAppBackupMgr
{
	protected TasksBackupMgr(BackupSet bs, com.ixdaria.obx.core.backup.file.AppSettings appSet, GwsBackupMgr manager) throws IOException
	{
		super(bs, appSet, manager);
	}

	@Override
	protected String rootPathFor(String rootPathFor)
	{
		return com.ixdaria.afc.cloud.google.workspace.PathUtil.toRootPath(rootPathFor);
	}

	protected TasksManager createTasksFile(String resourcePath, File tempDir, com.ixdaria.afc.util.PropertyList property, ProgressListener2 progressListener_p, com.ixdaria.afc.io.ResultWriter resultWriter, boolean isRetry, CloudSettings account) throws CloudException2
	{
		String impersonateUser = com.ixdaria.afc.cloud.google.workspace.PathUtil.getImpersonateUser(resourcePath);
		GoogleCredentials credentials = ((CloudSession2) appContext.getSession()).getCredentials(impersonateUser);

		return new TasksManager(account, credentials, tempDir, property, progressListener_p, resultWriter, isRetry);
	}

	protected TasksBackupFile newBackupFolder(String rootPath, TasksManager ttm)
	{
		return new TasksBackupFile(this, rootPath, ttm);
	}

	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject cfo, String rootPathName, String relativePathName, BackupFileSet bfs)
	{
		// The cast assumes a TaskAttribute; any other object type throws ClassCastException.
		TaskAttribute fa = (TaskAttribute) cfo.getFileObject();
		long currentTime = fa.getModifiedTime();
		String name = fa.getName();
		long fileId = fa.getFileId();
		String microsoftType = fa.getType();
		boolean isDir = cfo.isDir();

		// 0 = directory, 2 = regular file
		int type = isDir ? 0 : 2;

		BackupFileLocal bf = new BackupFileLocal(isDir ? "T" : "F", "", relativePathName, Long.toString(fileId), -1, "", false, "",
				currentTime, currentTime, "", -1, -1, "", "", "", "", "", "", "",
				"", "", "", "", microsoftType, String.valueOf(currentTime), "", name, rootPathName, "");
		
		// Only the matching type's fields are filled in; an unrecognised type still gets its item
		// id, display name and file type below.
		if ("TASK_TASKLIST".equals(microsoftType)) {
			bf.setListData(fa.getTaskList().toString());
		}
		else if ("TASK_TASK".equals(microsoftType)) {
			Task task = fa.getTask();
			String dateStr = task.getDue();
			// A due date is stored as epoch milliseconds parsed from its RFC 3339 text; a null or
			// empty due date becomes an empty string.
			if(dateStr != null && (!"".equals(dateStr)))
			{
				bf.setDueTime(String.valueOf(DateTime.parseRfc3339(dateStr).getValue()));
			}
			else
			{
				bf.setDueTime("");
			}
			
			String parent = task.getParent();
			// A top-level task has no parent, so an empty string is stored instead of null.
			bf.setParentInfo(parent != null ? parent : "");
			bf.setReference(task.getPosition());
			bf.setStatus(task.getStatus());
			
			bf.setContent(fa.getTask().toString());
		}
		else if ("TASK_TASK_POSITIONS".equals(microsoftType) || "TASK_TASKLIST_POSITIONS".equals(microsoftType)) {
			// For position records the numeric position is carried in the parent info field.
			int pos = fa.getPosition();
			bf.setParentInfo(String.valueOf(pos));
		}
		bf.setItemId(fa.getId());
		bf.setDisplayName(name);

		bf.setFileType((byte) type);

		if(DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile ", bf.toString());
		}

		this.backupFileList.add(bf);
		return bf;
	}

	protected String getDisplayPath(TasksManager ttm, String displayId, String fileName)
	{
		try
		{
			String fld[] = StringUtil.split(displayId, "/");
			int size = fld.length;

			//Encode name
			fld[2] = encodeName(fld[2]);

			// file or task
			if (size > 4 && !"Task Positions".equals(fld[size - 1])) {
				fld[size - 1] = fileName + " (ID=" + fld[size - 1] + ")";
			}
			
			// With exactly six segments, segment 4 is the task list id, and the manager is asked
			// for its name; this expects getNodeInfo to return a TaskAttribute.
			if (size == 6) {
				Object nodeInfo = ttm.getNodeInfo(fld[4]);
				fld[4] = ((TaskAttribute) nodeInfo).getName() + " (ID=" + fld[4] + ")";
			}
			
			return joinPath(fld);
		}
		catch(Throwable t)
		{
			// Short paths, missing nodes or a wrong node type all end up here as a
			// RuntimeException with the original message.
			throw new RuntimeException("[TasksBackupMgr.getDisplayPath]" + t.getMessage());
		}
	}

	@Override
	protected String buildDisplayPath(ServiceCloud cloudManager, String rootPathName, String entryName)
	{
		return getDisplayPath((TasksManager) cloudManager, rootPathName, entryName);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String rootPathName, ServiceCloud cloudManager)
	{
		return newBackupFolder(rootPathName, (TasksManager) cloudManager);
	}

	@Override
	protected ServiceCloud createManager(String rootPath, File destDir, com.ixdaria.afc.util.PropertyList property, ProgressListener2 progressListener, com.ixdaria.afc.io.ResultWriter resultWriter, boolean isCreate, CloudSettings account) throws CloudException2
	{
		return createTasksFile(rootPath, destDir, property, progressListener, resultWriter, isCreate, account);
	}
}
