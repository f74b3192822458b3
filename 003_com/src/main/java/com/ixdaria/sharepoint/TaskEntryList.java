/*
 * Fills the listing table for one Tasks path through paged TaskService calls. The root path lists
 * task lists, and any other path is treated as a task list id whose tasks are listed. While
 * listing, ids and task positions are recorded in the TasksManager, and a rolling hash over them
 * becomes a positions entry at the end. Each task is stored with its parent and position cleared,
 * so a change in order shows only in the positions entry's hash.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.api.services.tasks.model.TaskLists;
import com.google.api.services.tasks.model.Tasks;

import java.util.List;
import com.ixdaria.aua.CloudManager;

/**
 * A delegating list that supports all listing operations.
 * <p>
 * For the root path, return an entry for every task list and a task list positions entry.
 * <p>
 * For a task list path, return an entry for every task of that list and a task positions entry.
 */
public class TaskEntryList
extends AbstractFileIterator
{
    /**
     * @param sRootPath The path to list, a task list id or blank for the root path.
     * @param taskManager The TasksManager instance used.
     */
    public TaskEntryList(String sRootPath, TasksManager taskManager)
    {
        super(sRootPath, taskManager, false, false, TaskAttribute.class, 64);
    }

    private TaskEntryList(TasksManager mgr, String sRootPath, String sPath, String sSubPath, Class clzItem,
                          boolean bIncludeFiles, boolean recursive, TemporaryTable tblEntries, RowCursor delegate,
                          boolean loaded)
    {
        super(sRootPath, sPath, sSubPath, mgr, clzItem, bIncludeFiles, recursive, tblEntries, delegate, loaded);
    }

    public TasksManager getTaskManager()
    {
        return (TasksManager) this.cloudManager;
    }

    @Override
    protected TaskEntryList withCursor(RowCursor delegate)
    {
        // The new iterator shares this table and its loaded flag and changes only the cursor, so
        // load is not repeated for it.
        return new TaskEntryList(
                getTaskManager(),
                this.rootPath2, this.path, this.relativePath, this.itemClass, this.includeFiles, this.recursive, this.table, delegate, this.loaded);
    }

    public TaskAttribute copyAttribute(TaskAttribute src)
    {
        return src.copy27();
    }

    @Override
    protected void load()
    {
        // There are only two types of paths.
        // The root path which contain only task lists.
        //
        // The task list path which contain only tasks.
        if (this.path.isEmpty())
        {
            // An empty path means the root, where task lists are listed.
            listTaskLists();

        }
        else
        {
            // A non-empty path is not checked; it is passed on as the task list id.
            listTasks(this.path);
        }
    }

    private void listTaskLists()
    {
        TasksManager  mgr =  getTaskManager();
        TaskService taskService = mgr.getTaskService();

        // Hash of the ids in the order returned: h = h*31 + id.hashCode(). With id hash codes 5
        // then 7 this gives 5*31+7 = 162, while the reverse order gives 7*31+5 = 222, so a
        // reordering changes the value.
        int positionHash = 0;

        String nextPageToken = null;

        do
        {
            TaskLists taskLists = taskService.listTaskLists(nextPageToken);

            List _taskList = taskLists.getItems();

            if (_taskList != null)
            {
                for (Object _taskList2 : _taskList)
                {
                    TaskList taskList = (TaskList) _taskList2;

                    String id = taskList.getId();

                    // Records each list id in the manager as the lists are read.
                    mgr.addTaskListId(id);

                    positionHash = positionHash * 31 + id.hashCode();

                    TaskAttribute taskListEntry = new TaskAttribute(taskList);

                    fillMetadata(taskListEntry);
                    table.insert(taskListEntry);
                }
            }

            nextPageToken = taskLists.getNextPageToken();
        }
        while (nextPageToken != null);

        // The positions entry is added only when at least one list was inserted, so an empty
        // account yields an empty listing.
        if (table.count() > 0)
        {
            TaskAttribute entry = new TaskAttribute("Task List Positions", "TASK_TASKLIST_POSITIONS", positionHash);

            fillMetadata(entry);
            table.insert(entry);
        }
    }

    private void listTasks(String sTaskListId)
    {
        TasksManager  mgr         =  getTaskManager();
        TaskService taskService = mgr.getTaskService();

        int positionHash = 0;

        String nextPageToken = null;

        do
        {
            Tasks tasks = taskService.listTasks(sTaskListId, nextPageToken);

            List _task = tasks.getItems();
            if (_task != null)
            {
                for (Object _task2 : _task)
                {
                    Task task = (Task) _task2;

                    // Captures parent and position before they are cleared below, and hands them
                    // to the manager.
                    PositionListener positionListener = new PositionListener(sTaskListId, task.getId(), task.getParent(), task.getPosition());
                    mgr.addPosition(positionListener);

                    positionHash = positionHash * 31 + positionListener.hashCode();

                    // Clearing these keeps placement out of the task's JSON and size, so moving a
                    // task alters only the positions hash.
                    task.setParent(null);
                    task.setPosition(null);

                    TaskAttribute taskListEntry = new TaskAttribute(task);
                    fillMetadata(taskListEntry);
                    table.insert(taskListEntry);
                }
            }

            nextPageToken = tasks.getNextPageToken();
        }
        while (nextPageToken != null);

        // As for the lists, there is no positions entry when the list has no tasks.
        if (table.count() > 0)
        {
            TaskAttribute entry = new TaskAttribute("Task Positions", "TASK_TASK_POSITIONS", positionHash);

            fillMetadata(entry);
            table.insert(entry);
        }
    }



    @Override
    public FileAttribute createAttributes(FileAttribute src)
    {
        // The source must be a TaskAttribute, or the cast throws.
        return copyAttribute((TaskAttribute) src);
    }

    @Override
    public CloudManager getCloudManager()
    {
        return getTaskManager();
    }
}
