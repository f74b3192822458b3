/*
 * Adapts a Google Tasks item or task list into a ResourceItem so the cloud file layer can list it.
 * A task becomes a FILE entry tagged "TASK_TASK", and a task list becomes a DIRECTORY entry tagged
 * "TASK_TASKLIST". Each public constructor keeps both the API object and its toString text. The
 * getters re-parse that text only when the object reference is null. Every copy method builds a
 * new entry that shares the same object and text references.
 */
package com.ixdaria.cloud;

import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class
    GoogleTaskEntry
extends ResourceItem
{
    /**
     * ZonedDateTime.parse needs an offset or zone in the stamp, so it can be turned into epoch
     * milliseconds.
     */
    private static final DateTimeFormatter isoFormatter = DateTimeFormatter.ISO_DATE_TIME;

    private Task task;
    private String taskJson = null;

    private TaskList taskList;
    private String taskListJson = null;

    public GoogleTaskEntry()
    {

    }

    private GoogleTaskEntry(String id, EntryKind kind, long modifyTime, long size, String name,
                            String entryIdentifier) {
        super(id, kind, modifyTime, size, -1, name,
              entryIdentifier);
    }

    public GoogleTaskEntry(Task task) {
        // Size is passed as -1 and replaced once the text exists. It counts UTF-8 bytes, so a
        // character such as "é" in the title adds two, not one.
        this(task.getId(), EntryKind.FILE, parseDateTime(task.getUpdated()), -1, task.getTitle(), "TASK_TASK");
        this.task = task;
        this.taskJson = task.toString();
        setSize(taskJson.getBytes(StandardCharsets.UTF_8).length);
    }

    public GoogleTaskEntry(TaskList l) {
        // Task lists get -1 for both time and size, because no update stamp or text length is
        // computed for them.
        this(l.getId(), EntryKind.DIRECTORY, -1, -1, l.getTitle(), "TASK_TASKLIST");
        this.taskList = l;
        this.taskListJson = l.toString();
    }

    /**
     * The copy shares the same Task and TaskList objects rather than deep copies, so a change made
     * through one entry's getTask is seen by every copy.
     */
    private GoogleTaskEntry(GoogleTaskEntry copy) {
        this(copy.id, copy.kind, copy.time, copy.size, copy.label, copy.pathKey);
        this.task = copy.task;
        this.taskList = copy.taskList;
        this.taskJson = copy.taskJson;
        this.taskListJson = copy.taskListJson;
    }

    public GoogleTaskEntry cloneEntry()
    {
        GoogleTaskEntry copy = new GoogleTaskEntry(this);
        return copy;
    }

    /**
     * Any parse failure becomes an unchecked RuntimeException carrying the bad text, which aborts
     * the Task constructor that called this.
     */
    private static long parseDateTime(String dateTime) {
        try {
            return ZonedDateTime.parse(dateTime, isoFormatter).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            // handle parsing error
            throw new RuntimeException("Failed to parse date: " + dateTime, e);
        }
    }

    public Task getTask() {
        // The text is only a fallback: once the reference is set, it is returned as is and the
        // text is never read again.
        if (this.task == null) {
            // Lazy parsing of json
            this.task = (Task) GwsHttpUtil.parseJsonObject(this.taskJson, Task.class);
        }
        return this.task;
    }

    public TaskList getTaskList() {
        if (this.taskList == null) {
            // Lazy parsing of json
            this.taskList = (TaskList) GwsHttpUtil.parseJsonObject(this.taskListJson, TaskList.class);
        }
        return this.taskList;
    }

    @Override
    public ResourceItem copy() {
        return cloneEntry();
    }

    @Override
    public CloudFile toEntryCopy() {
        return cloneEntry();
    }

    @Override
    public Object copyAsObject() {
        return cloneEntry();
    }
}
