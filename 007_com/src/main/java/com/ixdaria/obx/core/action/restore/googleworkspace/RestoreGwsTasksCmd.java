/*
 * Restores backed-up Google Tasks, either into local files through a TasksFileWriter or into an
 * account through GwsTaskListService. Task entries are not restored when first routed. Each task's
 * own position and, for open subtasks, its parent's position are loaded lazily from the list's
 * "Task Positions" backup file into positionTable. A row is then queued in orderedTaskTable.
 * onDirectoriesDone walks those rows and creates each task list just before its first task,
 * passing tasks on to the base routing. Lists without tasks are created last. restoreFiles opens
 * the writer only for local restores and closes it afterwards.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.GoogleModelConverter;
import com.ixdaria.afc.cloud.google.workspace.tasks.GwsTaskListService;
import com.ixdaria.afc.cloud.google.workspace.tasks.TaskPosition;
import com.ixdaria.afc.cloud.google.workspace.tasks.TaskPositionCodec;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.tasks.GwsTaskRestoreFile;
import com.ixdaria.obx.core.restore.googleworkspace.tasks.OrderedTaskFile;
import com.ixdaria.obx.core.restore.googleworkspace.tasks.TasksFileWriter;
import com.google.api.services.tasks.model.TaskList;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class RestoreGwsTasksCmd extends RestoreGwsSubCmd<GwsBackupSet>
{
	/**
	 * No entry means the positions of that list have not been loaded yet. ERROR makes every later
	 * lookup for that list fail at once.
	 */
	private final Map<String, POS_LOAD_STATUS> positionLoadStatus = new HashMap<>();

	/**
	 * Collected from task-list entries and from the routed tasks; the Set drops duplicate names.
	 */
	private final Set<String> taskListNames = new HashSet<>();

	/**
	 * List names in their saved order, read from "Task List Positions". It stays empty if that
	 * file is absent.
	 */
	private List<String> taskListOrder = new ArrayList<>();

	private TasksFileWriter tasksFileWriter = null;

	private TemporaryTable<TaskPosition> positionTable = null;

	private TemporaryTable<OrderedTaskFile> orderedTaskTable = null;

	private String tempDir3 = null;

	private String backupRoot = null;

	private String restoreRoot = null;

	protected RestoreGwsTasksCmd(RestoreGwsSubCmdArgs args)
	{
		super(args);
	}

	@Override
	protected DownloadTask createTask(DownloadFileSet downloadFileSet, File file, String fileNameToBeCommit, BlockDB2 filesDB, BlockDB2 restoreHistory)
	{
		if (tasksFileWriter != null)
		{
			RestoreFile currentFile = downloadFileSet.getCurrentFile();
			Consumer<InputStream> consumer = stream -> {
				try
				{
					// The task's list name comes from its path. The exMailCCs flag, which
					// addOrderedTaskFile sets in local mode, is parsed and passed to writeTask.
					String taskPath = TaskPositionCodec.getTaskListName(currentFile.getFullPath());
					boolean isCompleted = Boolean.parseBoolean(currentFile.getExMailCCs());
					tasksFileWriter.writeTask(taskPath, stream, isCompleted);
				}
				catch (IOException e)
				{
					// Wrapped because Consumer cannot throw checked IOException.
					throw new RuntimeException(e);
				}
			};
			return baseConfig.createStreamTask(restoreJob, currentFile, consumer);
		}

		return new GwsTaskRestoreFile(restoreJob, downloadFileSet, file, fileNameToBeCommit, filesDB, restoreHistory, this, backupContext);
	}

	@Override
	protected boolean shouldUseSelectionFilter()
	{
		return true;
	}

	@Override
	@SneakyThrows
	protected void initTemporaryTables()
	{
		super.initTemporaryTables();
		TemporaryTableManager tableManager = getTemporaryTableManager();
		positionTable = tableManager.createTable(TaskPosition.class);
		orderedTaskTable = tableManager.createTable(OrderedTaskFile.class);

		String positionPath = String.join("/", rootPath, "Task List Positions");
		BackupFile bf = findBackupFile(positionPath);
		if (bf != null)
		{
			// The positions files are prepared before they are opened, both below and in
			// resolveAncestorPaths.
			prepareFile(bf);
		}

		// Prepare the task position files of the selected task lists
		List<BackupFile> dirs = listBackupFiles(rootPath, "DIR");
		for (BackupFile dir : dirs)
		{
			String path = dir.getFullPath();
			// Only lists that are selected themselves or contain a selection have their positions
			// file prepared.
			if (!(restoreJob.selection.isSelected(path) || restoreJob.selection.containsSelected(path)))
			{
				continue;
			}
			String taskPositionPath = String.join("/", path, "Task Positions");
			BackupFile taskPositionBf = findBackupFile(taskPositionPath);
			if (taskPositionBf == null)
			{
				continue;
			}
			prepareFile(taskPositionBf);
		}

		if (bf != null)
		{
			try (InputStream inputStream = openInputStream(new RestoreFile(bf)))
			{
				taskListOrder = TaskPositionCodec.readTaskListOrder(inputStream);
			}
		}
	}

	@Override
	protected void releaseTemporaryTables()
	{
		super.releaseTemporaryTables();

		try
		{
			if (positionTable != null)
			{
				// Each table is dropped in its own try block, so a failure on one does not skip
				// the other.
				positionTable.drop();
				positionTable = null;
			}
		}
		catch (SQLException e)
		{
			// Skip all the exceptions
		}

		try
		{
			if (orderedTaskTable != null)
			{
				orderedTaskTable.drop();
				orderedTaskTable = null;
			}
		}
		catch (SQLException e)
		{
			// Skip all the exceptions
		}
	}

	@Override
	protected void restoreFiles(RestoreJobListUtil restoreDB, RestoreCursor<BackupFile> cursor) throws Exception
	{
		try
		{
			if (restoreLocation.isRestoreToLocal()) initTasksWriter();
			super.restoreFiles(restoreDB, cursor);
		}
		finally
		{
			closeTasksWriter();
		}
	}

	@Override
	protected void onDirectoriesDone()
	{
		FileRestoreSession frs = getRestoreSession();
		RowIterator<OrderedTaskFile> tasks = null;
		try
		{
			LinkedList<String> tmpTaskList = new LinkedList<>(taskListNames);
			// With saved order ["Work","Home"] and names {Home, Misc, Work}, Misc gets indexOf -1
			// and sorts first, then Work, then Home. Without a saved order, names sort
			// alphabetically.
			tmpTaskList.sort(taskListOrder.isEmpty() ? Comparator.<String>naturalOrder() : Comparator.comparingInt(taskListOrder::indexOf));

			String lastTaskListName = null;
			tasks = orderedTaskTable.list();
			while (tasks.hasNext())
			{
				OrderedTaskFile otf = tasks.next();
				String taskListName = otf.getTaskListName();
				if (!taskListName.equals(lastTaskListName))
				{
					// Restore the pending task lists up to this task's list before adding its tasks
					String topTaskListName;
					// Pops and restores lists until it reaches this row's list. Rows must
					// therefore come grouped by list, in the same order as tmpTaskList; otherwise
					// the list's name was already popped, and pop eventually throws on the empty
					// list.
					do
					{
						topTaskListName = tmpTaskList.pop();
						restoreTaskList(topTaskListName);
					}
					while (!taskListName.equals(topTaskListName));
					lastTaskListName = taskListName;
				}

				addOrderedTaskFile(frs, otf);
			}

			// Restores the lists that have no tasks, or come after the last task's list, in the
			// sorted order.
			for (String taskListName: tmpTaskList)
			{
				restoreTaskList(taskListName);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.toString(), e);
		}
		finally
		{
			// Suspends the session and refreshes the iterator even if a step above throws.
			frs.suspend();
			if (tasks != null)
			{
				tasks.refresh();
			}
		}
	}

	private void restoreTaskList(String taskListName) throws Exception
	{
		String tasklistPath = rootPath + "/" + taskListName;
		BackupFile bf = findBackupFile(tasklistPath);
		if (bf == null)
		{
			throw new Exception("TaskList BF not found: " + tasklistPath);
		}

		// In local mode the list entry goes to the writer. Otherwise a list whose name already
		// exists in the account is skipped.
		if (tasksFileWriter != null)
		{
			tasksFileWriter.writeTaskList(bf);
		}
		else
		{
			GwsTaskListService taskListService = backupContext.getService();
			if (taskListService.exists(taskListName))
			{
				return;
			}

			// The list is rebuilt from the JSON in exMailBCCs, and the new name is recorded
			// against the old one.
			TaskList taskList = GoogleModelConverter.fromJson(bf.getExMailBCCs(), TaskList.class);
			String newName = taskListService.createTaskList(taskList);

			addRestoredFile(new RestoredFile(taskListName, newName));
		}
	}

	private void initTasksWriter()
	{
		tasksFileWriter = new TasksFileWriter(getDestinationDir(), new File(getWorkDir("Tasks"), "tasks"));
	}

	private void closeTasksWriter() throws IOException
	{
		if (tasksFileWriter != null)
		{
			tasksFileWriter.close();
		}
	}

	@Override
	protected void addFileEntry(FileRestoreSession frs, BackupFile bf, boolean isDeferred)
	{
		// Overrides without calling super, so entries arriving here only register task-list names.
		if ("TASK_TASKLIST".equals(bf.getExtType()))
		{
			taskListNames.add(bf.getName());
		}
	}

	/**
	 * synchronized so that a list's positions load once, even when called from several threads.
	 * Returns null if the list has no row for taskId.
	 */
	public synchronized TaskPosition resolveAncestorPaths(String taskListName, String taskId) throws Exception
	{
		POS_LOAD_STATUS status = positionLoadStatus.get(taskListName);
		if (status == POS_LOAD_STATUS.ERROR)
		{
			throw new Exception("Failed to load position. Check previous error for details.");
		}

		if (status == null)
		{
			try
			{
				String positionPath = String.join("/", rootPath, taskListName, "Task Positions");
				BackupFile bf = findBackupFile(positionPath);
				if (bf == null)
				{
					throw new Exception("BackupFile of Task positions not found for '" + taskListName + "'");
				}
				try (InputStream inputStream = openInputStream(new RestoreFile(bf)))
				{
					TaskPositionCodec.loadTaskPositions(positionTable, taskListName, inputStream);
				}
			}
			catch (Exception e)
			{
				// The failure is remembered, so later tasks of this list fail at once instead of
				// reloading.
				positionLoadStatus.put(taskListName, POS_LOAD_STATUS.ERROR);
				throw e;
			}

			positionLoadStatus.put(taskListName, POS_LOAD_STATUS.LOADED);
		}

		return positionTable.find(TaskPosition.key(taskListName, taskId));
	}

	@Override
	@SneakyThrows
	protected void addFileEntryRouted(FileRestoreSession frs, BackupFile bf)
	{
		String extType = bf.getExtType();
		if ("TASK_TASK_POSITIONS".equals(extType) || "TASK_TASKLIST_POSITIONS".equals(extType))
		{
			// Position files are only read for ordering, never restored, so they are taken off the
			// progress count.
			removeProgress(bf);
			return;
		}

		String taskListName = TaskPositionCodec.getTaskListName(bf.getFullPath());
		taskListNames.add(taskListName);
		String taskId = bf.getName();
		TaskPosition data = resolveAncestorPaths(taskListName, taskId);
		if (data == null)
		{
			throw new Exception("Task position not found for '" + taskListName + "/" + taskId + "'");
		}

		boolean completed = "completed".equals(bf.getMailClass());

		String ancestor1 = data.getParentId();
		String p1 = data.getPosition();
		// A task is top-level when its parent id is null or empty.
		boolean isTopLevel = ancestor1 == null || ancestor1.isEmpty();

		// Subtasks are ordered by their parent's position, unless completed
		String p2;
		if (isTopLevel || completed)
		{
			p2 = p1;
		}
		else
		{
			TaskPosition data2 = resolveAncestorPaths(taskListName, ancestor1);
			if (data2 == null)
			{
				throw new Exception("Parent task '" + ancestor1 + "' position not found for '" + taskListName + "/" + ancestor1 + "'");
			}
			p2 = data2.getPosition();
		}
		// Worked example: an open subtask at position "00000" under a parent at "00001" gets p2
		// "00001" and subtaskPosition "00000". A top-level task gets its own position and an empty
		// subtaskPosition.
		String subtaskPosition = isTopLevel ? "" : p1;

		orderedTaskTable.insert(new OrderedTaskFile(
				taskListOrder.indexOf(taskListName),
				taskListName, completed, p2, subtaskPosition, taskId, bf
		));
	}

	private void addOrderedTaskFile(FileRestoreSession frs, OrderedTaskFile otf)
	{
		BackupFile bf = otf.getBackupFile();
		if (tasksFileWriter != null)
		{
			// In local mode, exMailCCs becomes "true" for subtasks (non-empty subtaskPosition) and
			// "false" for top-level tasks.
			bf.setExMailCCs(String.valueOf(!"".equals(otf.getSubtaskPosition())));
		}
		super.addFileEntryRouted(frs, bf);
	}

	@Override
	protected boolean isDeferred(BackupFile bf)
	{
		// Only plain task entries are deferred.
		return "TASK_TASK".equals(bf.getExtType());
	}

	@Override
	protected RestoredFile resolveRestoredName(String backupName, String restoredName)
	{
		GwsTaskListService tltm = backupContext.getService();
		String oldTaskListId = FileUtil.getName(backupName);

		restoredName = CloudStorage.unescapeFileName(FileUtil.getName(restoredName));
		restoredName = normalizeName(restoredName);

		TaskList tl = new TaskList();
		tl.setId(oldTaskListId)
				.setTitle(restoredName);

		// The created list's id is mapped from the old list id taken from the backup path's last
		// segment.
		String id = tltm.createTaskList(tl);

		RestoredFile restoredFile = new RestoredFile(oldTaskListId, id);
		return restoredFile;
	}

	public String getTempDir2()
	{
		return tempDir3;
	}

	public void setTempDir(String tempDir3)
	{
		this.tempDir3 = tempDir3;
	}

	public String getBackupRoot()
	{
		return backupRoot;
	}

	public void setBackupRoot(String backupRoot)
	{
		this.backupRoot = backupRoot;
	}

	public String getRestoreRoot()
	{
		return restoreRoot;
	}

	public void setRestoreRoot(String restoreRoot)
	{
		this.restoreRoot = restoreRoot;
	}

	@Override
	protected String getTempPrefix()
	{
		return "tasks";
	}

	/**
	 * LOADED lets later lookups go straight to positionTable.
	 */
	private enum POS_LOAD_STATUS
	{
		LOADED,
		ERROR
	}
}
