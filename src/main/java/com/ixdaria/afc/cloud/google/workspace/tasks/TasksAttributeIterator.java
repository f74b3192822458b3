/*
 * Lists one level of Google Tasks into the iterator's buffered table: the root yields task lists,
 * and any other path is taken as a task list id and yields its tasks. Each pass pages through the
 * service until no next page token remains. Along the way it records side data on the manager,
 * either list ids or task positions. When any row was inserted, it appends one synthetic positions
 * entry whose hash sums up the order seen. The manager later builds the positions entries' content
 * from that recorded side data.
 */
package com.ixdaria.afc.cloud.google.workspace.tasks;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.api.services.tasks.model.TaskLists;
import com.google.api.services.tasks.model.Tasks;

import java.util.List;

public class TasksAttributeIterator extends FileAttributeIterator
{
	public TasksAttributeIterator(String sParentPath, TasksManager pManager)
	{
		super(sParentPath, pManager, false, false, TasksAttribute.class, 64);
	}

	private TasksAttributeIterator(TasksManager pManager, String sParentPath, String sParentId, String sFilter, Class<TasksAttribute> pAttributeClass, boolean bReversalPriorKeyId, boolean bIncludeInvisible, TemporaryTable<TasksAttribute> pBufferedTable, RowIterator<TasksAttribute> pRowIterator, boolean bIsIterating)
	{
		super(sParentPath, sParentId, sFilter, pManager, pAttributeClass, bReversalPriorKeyId, bIncludeInvisible, pBufferedTable, pRowIterator, bIsIterating);
	}

	public TasksManager getManager()
	{
		return (TasksManager) manager;
	}

	/**
	 * Builds a sibling iterator over the same table with a new row cursor; createIterator relies
	 * on it.
	 */
	protected TasksAttributeIterator withTable(RowIterator<TasksAttribute> pRowIterator)
	{
		return new TasksAttributeIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, pRowIterator, cached);
	}

	public TasksAttribute copyAttribute(TasksAttribute pAttribute)
	{
		return pAttribute.copy();
	}

	@Override
	protected void load()
	{
		if (path.isEmpty())
		{
			listTaskLists();
		}
		else
		{
			listTasks(path);
		}
	}

	private void listTaskLists()
	{
		TasksManager sourceMgr = getManager();
		TasksService taskService = sourceMgr.getService();
		String pageToken = null;
		int iPositionsHash = 0;

		do
		{
			TaskLists taskLists = taskService.listTaskLists(pageToken);
			List<TaskList> items = taskLists.getItems();

			if (items != null)
			{
				for (TaskList taskList : items)
				{
					String taskListId = taskList.getId();

					sourceMgr.addTaskListId(taskListId);

					// The hash depends on order: for ids hashing to 5 then 7 it is 31*(31*0+5)+7 =
					// 162, and swapping them gives 31*7+5 = 222.
					iPositionsHash = 31 * iPositionsHash + taskListId.hashCode();

					TasksAttribute taskAttribute = new TasksAttribute(taskList);

					prepareAttribute(taskAttribute);

					table.insert(taskAttribute);
				}
			}

			pageToken = taskLists.getNextPageToken();
		}
		while (pageToken != null);

		// Added only when the table holds rows, so an account with no task lists gets no positions
		// entry.
		if (table.count() > 0)
		{
			TasksAttribute taskAttribute = new TasksAttribute("Task List Positions", "TASK_TASKLIST_POSITIONS", iPositionsHash);

			prepareAttribute(taskAttribute);

			table.insert(taskAttribute);
		}
	}

	private void listTasks(String sTaskListId)
	{
		TasksManager sourceMgr = getManager();
		TasksService taskService = sourceMgr.getService();
		int iPositionHash = 0;
		String pageToken = null;

		do
		{
			Tasks tasks = taskService.listTasks(sTaskListId, pageToken);
			List<Task> items = tasks.getItems();

			if (items != null)
			{
				for (Task task : items)
				{
					// Parent and position are captured before they are cleared below, so they live
					// only in the manager's position table and in this hash.
					TaskPosition position = new TaskPosition(sTaskListId, task.getId(), task.getParent(), task.getPosition());

					sourceMgr.addPosition(position);

					iPositionHash = 31 * iPositionHash + position.hashCode();

					// Clearing them keeps placement out of the stored task JSON and its size;
					// moving a task then changes only the positions hash, not the task's entry.
					task.setParent(null);
					task.setPosition(null);

					TasksAttribute taskAttribute = new TasksAttribute(task);

					prepareAttribute(taskAttribute);

					table.insert(taskAttribute);
				}
			}

			pageToken = tasks.getNextPageToken();
		}
		while (pageToken != null);

		if (table.count() > 0)
		{
			TasksAttribute taskAttribute = new TasksAttribute("Task Positions", "TASK_TASK_POSITIONS", iPositionHash);

			prepareAttribute(taskAttribute);

			table.insert(taskAttribute);
		}
	}

	@Override
	public FileAttribute copyAttribute(FileAttribute pAttribute)
	{
		return copyAttribute((TasksAttribute) pAttribute);
	}

	@Override
	public CloudStorage getStorage()
	{
		return getManager();
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator pRowIterator)
	{
		return withTable(pRowIterator);
	}
}
