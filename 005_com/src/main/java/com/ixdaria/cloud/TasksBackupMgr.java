/*
 * Builds per-user Google Tasks managers and turns task lists and tasks into BackupFile records.
 * createCloudManager gets the user's credentials from the shared Google service and builds a
 * TasksManager, and createInstance wraps it in a TasksFolder. convertFileAttribute stores a task
 * list's text or a task's due date and text in spare record fields. getDisplayPath swaps ids for
 * labels while keeping each id in brackets.
 */
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class TasksBackupMgr extends AbstractGwsAppBackupMgr
{
	protected TasksBackupMgr(BackupSet set, com.ixdaria.obx.core.backup.file.DataSource dataSource, GwsBackupMgr parent)
			throws IOException
	{
		super(set, dataSource, parent);
	}

	@Override
	protected String getRootPath(String path)
	{
		return GwsPathUtil.getUserAppName (path);
	}

	protected TasksManager createTasksAccessor(String path, File localTempDir,
			com.ixdaria.afc.util.StatusMonitor statusMonitor, FileSystemSettings fsSettings,
			com.ixdaria.afc.io.BandwidthControl ibwCtrl, boolean verifyTempFileChecksum, AccountInfo accountInfo)
			throws CloudException
	{
		// The user id comes from the path, so the path must contain a user segment.
		String userId = GwsPathUtil.getUserId (path);

		GoogleCredentials credentials = context.getGoogleService ().getUserCredentials (userId);
		return new TasksManager(accountInfo, credentials, localTempDir,
				statusMonitor, fsSettings, ibwCtrl, verifyTempFileChecksum);
	}

	protected TasksFolder createTasksFolder(String path, TasksManager fileMgr)
	{
		return new TasksFolder(this, path, fileMgr);
	}

	@Override
	public BackupFile convertFileAttribute(CloudFile source, String path, String displayPath, BackupFileTracer ti)
	{
		// The node must be a GoogleTaskEntry, or the cast fails. The type code is 0 for
		// directories and 2 otherwise.
		GoogleTaskEntry entry = (GoogleTaskEntry) source.getNode ();
		long modifiedTime = entry.getModifiedTime ();
		String name = entry.getLabel ();

		long size = entry.getSize ();
		String fileType = entry.getExtType ();

		boolean isDir = source.isDir ();
		int fileTypeInt = isDir ? 0 : 2;
		String flag = isDir ? "T" : "F";

		BackupFile backupFile = new BackupFile (flag, "", displayPath, Long.toString (modifiedTime),
				-1, "", false, "", size, size,
				"", -1, -1, "",
				"", "", "", "", "", "",
				"", "", "", "", fileType, String.valueOf (size), "", name, path, "");
		// A task list's string form goes into the bcc slot. A task's due date goes into date and
		// its string form into content.
		if ("TASK_TASKLIST".equals (fileType))
		{
			backupFile.setBcc (entry.getTaskList ().toString ());
		}
		else if ("TASK_TASK".equals (fileType))
		{
			backupFile.setDate (entry.getTask ().getDue ());
			backupFile.setContent (entry.getTask ().toString ());
		}

		backupFile.setId(entry.getId ());
		backupFile.setName(name);

		backupFile.setFileType((byte) fileTypeInt);

		if (DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile ", backupFile.toString ());
		}

		// Every converted record reaches fileHandler before it is returned.
		fileHandler.handle(backupFile);

		return backupFile;
	}

	/**
	 * Token 2 becomes the resolved user key. With more than 4 tokens, the last token becomes name
	 * + " (ID=" + id + ")". With exactly 6, token 4 is looked up as a task list and labelled the
	 * same way. For example, tokens [.., .., u, .., L, T] become [.., .., userKey, .., "ListLabel
	 * (ID=L)", "name (ID=T)"]. Failures are rethrown as a RuntimeException that carries only the
	 * message text.
	 */
	protected String getDisplayPath(TasksManager fileMgr, String path, String name)
	{
		String[] tokens;
		try
		{
			tokens = StringUtil.split (path, "/");
			int count = tokens.length;

			String userKey = resolvePath (tokens[2]);
			tokens[2] = userKey;

			if (count > 4)
			{
				tokens[count - 1] = name + " (ID=" + tokens[count - 1] + ")";
			}
			if (count == 6)
			{
				tokens[4] = ((GoogleTaskEntry) fileMgr.getEntry (tokens[4])).getLabel () + " (ID=" + tokens[4] + ")";
			}

			name = StringUtil.join(tokens, "/");

			return name;
		} catch (Throwable ex)
		{
			RuntimeException rex;
			throw rex = new RuntimeException("[TasksBackupMgr.getDisplayPath]" + ex.getMessage ());
		}
	}

	@Override
	protected String getDisplayPath(CloudStorage fileMgr, String path, String name)
	{
		// Managers for this class come from createCloudManager, so the cast to TasksManager holds
		// for them.
		return getDisplayPath((TasksManager) fileMgr, path, name);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String path, CloudStorage fileMgr)
	{
		return createTasksFolder (path, (TasksManager) fileMgr);
	}

	@Override
	protected CloudStorage createCloudManager(String path, File localTempDir,
			com.ixdaria.afc.util.StatusMonitor statusMonitor, FileSystemSettings fsSettings,
			com.ixdaria.afc.io.BandwidthControl ibwCtrl, boolean verifyTempFileChecksum, AccountInfo accountInfo)
			throws CloudException
	{
		return createTasksAccessor(path, localTempDir, statusMonitor, fsSettings, ibwCtrl, verifyTempFileChecksum, accountInfo);
	}
}
