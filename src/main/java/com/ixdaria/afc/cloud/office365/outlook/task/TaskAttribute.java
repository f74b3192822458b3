// Written for this build from its callers (TaskManager2, TaskFolderIterator) in the shape of the sibling
// outlook.calendar.CalendarAttribute: a Microsoft To Do task list is a directory, a task is a file in it.
package com.ixdaria.afc.cloud.office365.outlook.task;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.Task;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskList;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttribute;
import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.ani.db.tmp.Column;

/**
 * Entry for one task list, which is a directory, or one task, which is a file. The public
 * constructors set only one of taskList and task; the other stays null.
 */
public class TaskAttribute extends OutlookAttribute
{
    @Column
    private TaskList taskList;
    @Column
    private Task task;

    public TaskAttribute()
    {
    }

    private TaskAttribute(String fileId, String parentFileId, String name, FileSystemObjectType fileSystemObjectType,
                          long lastModified, long size, String displayName, Office365Folder folder, ChangeType2 changeType,
                          TaskList taskList, Task task)
    {
        super(name, fileSystemObjectType, fileId, parentFileId, lastModified, size, displayName, folder, changeType);
        this.taskList = taskList;
        this.task = task;
    }

    // clone constructor; the copy shares the TaskList and Task references of pOther
    protected TaskAttribute(TaskAttribute pOther)
    {
        this(pOther.getFileId(), pOther.getParentFileId(), pOther.getName(), pOther.getFileSystemObjectType(), pOther.getLastModified(),
                pOther.getSize(), pOther.getDisplayName(), pOther.getFolder(), pOther.getChangeType(), pOther.getTaskList(), pOther.getTask());
    }

    public TaskAttribute(TaskList taskList)
    {
        // A task list sits at the root (lists cannot be nested): empty parent id, lastModified and
        // size -1. The file name is the display name made file-safe; the display name stays raw.
        this(taskList.getId(), "", OutlookManager.translateName(taskList.getDisplayName()), FileSystemObjectType.DIRECTORY, -1, -1, taskList.getDisplayName(), null, ChangeType2.NORMAL, taskList, null);
    }

    public TaskAttribute(String parentFileId, Task task)
    {
        // The file name is the task id itself: TaskManager2.getInputStream URL-encodes the name to
        // get the id for the request (the calendar/mail siblings name the file by the encoded id and
        // decode it there). The parent file id is the task list id. A missing last-modified time
        // becomes -1.
        this(task.getId(), parentFileId, task.getId(), FileSystemObjectType.FILE,
                task.getLastModifiedDateTime() != null ? task.getLastModifiedDateTime().getTime() : -1L,
                getEstimatedSize(task), task.getTitle(), null, ChangeType2.CREATED, null, task);
    }

    /**
     * The calendar/mail siblings' estimate (the real size is the downloaded JSON, unknown until
     * read): -1 for a null task, else a fixed 8192 plus the sizes of file attachments only.
     */
    public static long getEstimatedSize(Task task)
    {
        if (task == null) return -1L;

        long size = 8192;
        if (task.getAttachments() != null)
        {
            for (Attachment attachment : task.getAttachments())
            {
                if (!(attachment instanceof FileAttachment)) continue;

                size += (long) attachment.getSize();
            }
        }
        return size;
    }

    @Override
    public TaskAttribute copy()
    {
        return new TaskAttribute(this);
    }

    public TaskList getTaskList()
    {
        return taskList;
    }

    public Task getTask()
    {
        return task;
    }
}
