/*
 * Describes one Google Tasks item as a cloud file attribute: a task list becomes a directory, a
 * task becomes a file, and a synthetic positions entry becomes a file that carries only a hash.
 * The API objects are kept both as live objects and as persisted JSON strings. The getters rebuild
 * the live object from the JSON when it is absent, such as after the attribute is restored from
 * its persisted fields.
 */
package com.ixdaria.afc.cloud.google.workspace.tasks;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class TasksAttribute extends GwsFileAttribute<TasksAttribute>
{
	private static final DateTimeFormatter ISO_FORMATTER = DateTimeFormatter.ISO_DATE_TIME;

	/**
	 * Live API objects are not persisted; sTask and sTaskList hold their JSON, and getTask and
	 * getTaskList parse it again on demand.
	 */
	private Task task;

	private TaskList taskList;

	@PersistedField
	private String sTask = null;

	@PersistedField
	private String sTaskList = null;

	/**
	 * Set only by the synthetic positions constructor; it stays zero for real tasks and lists.
	 */
	@PersistedField
	private int iPositionsHash = 0;

	public TasksAttribute()
	{

	}

	public TasksAttribute(String sName, FileSystemObjectType fileSystemObjectType, long timeStamp)
	{
		super(sName, fileSystemObjectType, timeStamp);
	}

	private TasksAttribute(String sFileId, FileSystemObjectType type, long lastModified, long size, String sDisplayName, String sExtType)
	{
		super(sFileId, type, lastModified, size, -1, sDisplayName, sExtType);
	}

	/**
	 * A null or empty title falls back to "(no title)". Size is the UTF-8 byte length of the task
	 * JSON, so a two-byte character counts as 2, not 1.
	 */
	public TasksAttribute(Task task)
	{
		this(task.getId(),
			  FileSystemObjectType.FILE,
			  parseEpochMillis(task.getUpdated()),
			  -1,
			  task.getTitle() == null || task.getTitle().isEmpty() ? "(no title)" : task.getTitle(),
			  "TASK_TASK");

		this.task = task;
		this.sTask = task.toString();

		this.setSize(sTask.getBytes(StandardCharsets.UTF_8).length);
	}

	/**
	 * Task lists get -1 for both timestamp and size.
	 */
	public TasksAttribute(TaskList taskList)
	{
		this(taskList.getId(), FileSystemObjectType.DIRECTORY, -1, -1, taskList.getTitle(), "TASK_TASKLIST");

		this.taskList = taskList;
		this.sTaskList = taskList.toString();
	}

	protected TasksAttribute(String sName, String sExtType, int iPositionsHash)
	{
		this(sName, FileSystemObjectType.FILE, -1, -1, sName, sExtType);
		this.iPositionsHash = iPositionsHash;
	}

	/**
	 * The copy shares the same Task and TaskList object references rather than cloning them.
	 */
	private TasksAttribute(TasksAttribute pSrc)
	{
		this(pSrc.name, pSrc.fsoType, pSrc.lastModified, pSrc.size, pSrc.sDisplayName, pSrc.sExtType);

		this.task = pSrc.task;
		this.taskList = pSrc.taskList;
		this.sTask = pSrc.sTask;
		this.sTaskList = pSrc.sTaskList;
		this.iPositionsHash = pSrc.iPositionsHash;
	}

	@Override
	public TasksAttribute copy()
	{
		return new TasksAttribute(this);
	}

	/**
	 * ZonedDateTime parsing with ISO_DATE_TIME needs an offset or zone in the text; a parse
	 * failure becomes an unchecked RuntimeException that carries the input.
	 */
	private static long parseEpochMillis(String isoDate)
	{
		try
		{
			return ZonedDateTime.parse(isoDate, ISO_FORMATTER).toInstant().toEpochMilli();
		}
		catch (DateTimeParseException e)
		{
			throw new RuntimeException("Failed to parse date: " + isoDate, e);
		}
	}

	public Task getTask()
	{
		if (task == null)
		{
			task = GoogleApiUtil.parseJsonObject(sTask, Task.class);
		}

		return task;
	}

	public TaskList getTaskList()
	{
		if (taskList == null)
		{
			taskList = GoogleApiUtil.parseJsonObject(sTaskList, TaskList.class);
		}

		return taskList;
	}

	public int getPositionsHash()
	{
		return iPositionsHash;
	}
}
