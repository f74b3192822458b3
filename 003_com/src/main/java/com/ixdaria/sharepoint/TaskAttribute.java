/*
 * Builds CloudEntry rows for Google Tasks in three forms: a task as a FILE, a task list as a
 * DIRECTORY, and a positions entry that stores only a hash. A task's modified time comes from its
 * updated timestamp, and its size is the UTF-8 byte length of its JSON text. Each entry keeps the
 * model object beside its JSON, and the getters rebuild the object from the JSON when the
 * reference is null.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * This class represents metadata of a Google Tasks item.
 */
public class TaskAttribute extends CloudEntry
{
    /**
     * ISO_DATE_TIME accepts offsets such as Z or +02:00, which ZonedDateTime.parse needs in order
     * to place the instant.
     */
    private static final DateTimeFormatter isoFormatter = DateTimeFormatter.ISO_DATE_TIME;

    private Task task;
    private TaskList taskList;
    private String json = null;
    private String taskListJson = null;

    /**
     * Hash of the positions, set on a positions entry.
     */
    private int positionHash = 0;

    public TaskAttribute()
    {
    }

    private TaskAttribute(String id, FileType2 type, long lModifiedTime, long lSize, String sDisplayName, String code)
    {
        super(id, type, lModifiedTime, lSize, -1, sDisplayName, code);
    }

    public TaskAttribute(Task task)
    {
        // A null or empty title is shown as "(no title)"; the task id serves as the path.
        this(task.getId(),
             FileType2.FILE,
             parseTimestamp(task.getUpdated()),
             -1,
             task.getTitle() != null && !task.getTitle().isEmpty() ? task.getTitle() : "(no title)",
             "TASK_TASK");

        this.task     = task;
        // TaskEntryList clears the parent and position before this runs, so the JSON, and the size
        // taken from it, leave out placement.
        this.json     = task.toString();

        String content = this.json;

        // The size counts bytes rather than characters, so a title containing "é" adds two bytes
        // for that letter.
        byte[] _content8 = content.getBytes(StandardCharsets.UTF_8);
        long   _size     = _content8.length;
        this.setSize(_size);
    }

    public TaskAttribute(TaskList taskList)
    {
        // Task lists have no timestamp or size here, so both are -1.
        this(taskList.getId(),
             FileType2.DIRECTORY,
             -1L,
             -1L,
             taskList.getTitle(),
             "TASK_TASKLIST");

        this.taskList = taskList;
        this.taskListJson  = taskList.toString();
    }

    protected TaskAttribute(String sDisplayName, String code, int positionHash)
    {
        // The display name doubles as the path, so the two positions entries, "Task List
        // Positions" and "Task Positions", never share a path.
        this(sDisplayName, FileType2.FILE, -1L, -1L, sDisplayName, code);
        this.positionHash = positionHash;
    }

    private TaskAttribute(TaskAttribute src)
    {
        // The model objects are shared with the source; only references are copied.
        this(src.path, src.type, src.modifiedTime, src.size, src.displayName4, src.code);

        this.task    = src.task;
        this.taskList = src.taskList;

        this.json = src.json;
        this.taskListJson  = src.taskListJson;

        this.positionHash = src.positionHash;
    }

    public TaskAttribute copy27()
    {
        return new TaskAttribute(this);
    }

    /**
     * Parses an ISO 8601 date time string into epoch milliseconds.
     *
     * @param _rfc3339DateString A string representing a date-time in ISO 8601 format
     * @return The epoch milliseconds.
     */
    private static long parseTimestamp(String _rfc3339DateString)
    {
        try
        {
            // An unparsable updated value throws, which aborts building the whole task entry.
            return ZonedDateTime.parse(_rfc3339DateString, isoFormatter).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new RuntimeException("Failed to parse date: " + _rfc3339DateString, e);
        }
    }

    public Task getTask()
    {
        if (this.task == null)
        {
            // Rebuilds the task from the stored JSON and caches it.
            this.task = (Task) CloudFactory.fromJson(this.json, Task.class);
        }

        return this.task;
    }

    public TaskList getTaskList()
    {
        if (this.taskList == null)
        {
            this.taskList = (TaskList) CloudFactory.fromJson(this.taskListJson, TaskList.class);
        }

        return this.taskList;
    }

    public int getPositionHash()
    {
        return positionHash;
    }

    @Override
    public CloudEntry copy24()
    {
        return copy27();
    }

    @Override
    public FileAttribute copy2()
    {
        return copy27();
    }

    @Override
    public Row copy()
    {
        return copy27();
    }
}
