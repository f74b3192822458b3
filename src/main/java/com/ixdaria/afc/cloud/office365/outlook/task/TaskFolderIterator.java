// Written for this build from its caller (TaskManager2.listFolderDirect) in the shape of the sibling
// outlook.calendar.CalendarAttributeIterator / outlook.mail.MailAttributeIterator, on the built TaskService listings.
package com.ixdaria.afc.cloud.office365.outlook.task;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.Task;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskList;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.TaskListIterator;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

/**
 * Lists one level at a time. At the root it lists the task lists; under a task list id it lists
 * that list's tasks (lists cannot be nested). Each result goes into the temporary table.
 */
public class TaskFolderIterator extends OutlookAttributeIterator<TaskAttribute, TaskFolderIterator>
{
    public TaskFolderIterator(String pId, String pPath, String pParentId, TaskManager2 pManager)
    {
        super(pId, pPath, pParentId, pManager, TaskAttribute.class);
    }

    private TaskFolderIterator(TaskManager2 pManager, String pId, String pPath, String pFilter, Class<TaskAttribute> pAttrClass,
                               boolean pGzip, boolean pEncrypt, TemporaryTable<TaskAttribute> pTable, RowIterator<TaskAttribute> pRows,
                               boolean pCached, String pParentId, boolean pChangesOnly)
    {
        super(pId, pPath, pFilter, pManager, pAttrClass, pGzip, pEncrypt, pTable, pRows, pCached, pParentId, pChangesOnly);
    }

    @Override
    protected TaskFolderIterator createIterator(RowIterator<TaskAttribute> pRows)
    {
        // Keeps every setting of this iterator and swaps in only the row iterator.
        return new TaskFolderIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, pRows, cached, parentFileId, changesOnly);
    }

    public TaskManager2 getManager()
    {
        return (TaskManager2) manager;
    }

    /**
     * A null or empty fileId means the root, so task lists are listed; any other value is taken as
     * a task list id. The TaskService listings page lazily and raise their REST failures
     * unchecked, so nothing is wrapped here (the calendar sibling wraps its checked
     * RestClientException in a CloudException).
     */
    @Override
    protected void load()
    {
        if (fileId != null && !fileId.isEmpty())
        {
            listTasks();
        }
        else
        {
            listTaskLists();
        }
    }

    private void listTaskLists()
    {
        TaskListIterator it = getManager().getTaskService().listTaskLists();
        while (it.hasNext())
        {
            TaskList taskList = it.next();
            TaskAttribute attribute = new TaskAttribute(taskList);
            prepareAttribute(attribute);
            table.insert(attribute);
        }
    }

    private void listTasks()
    {
        TaskIterator it = getManager().getTaskService().listTasks(fileId);
        while (it.hasNext())
        {
            Task task = it.next();
            // Each task records the listed task list id as its parent file id.
            TaskAttribute attribute = new TaskAttribute(fileId, task);
            prepareAttribute(attribute);
            table.insert(attribute);
        }
    }

    @Override
    public TaskAttribute copyAttribute(TaskAttribute a)
    {
        return a.copy();
    }

    @Override
    public CloudStorage getCloudManager()
    {
        return getManager();
    }
}
