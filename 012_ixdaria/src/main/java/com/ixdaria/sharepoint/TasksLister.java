/*
 * Pages through the tasks of one list: fetchPage calls TaskService.fetchTasks at the inherited
 * offset, either directly or through cache.execute when a cache is set.
 */
package com.ixdaria.sharepoint;

@SuppressWarnings("rawtypes")
class TasksLister extends AbstractCommand
{
    final TaskService owner;
    final String listId;

    TasksLister(TaskService owner, String listId)
    {
        this.owner=owner;
        this.listId=listId;
    }

    protected ScopeSix fetchTasks() throws ServiceException
    {
        final String echo="[TaskService.listTasks] Failed. ";

        // Checked on every page fetch, so an empty list ID fails before any request rather than
        // when the lister is built.
        owner.checkNotEmpty("TaskService.listTasks.sTaskListID", listId);
        try
        {
            return (owner.cache==null) ? owner.fetchTasks(listId, offset) : (ScopeSix)owner.cache.execute("TaskService.listTasks", new TasksCallable(this));
        }
        catch(ServiceException se)
        {
            throw se;
        }
        catch(Throwable t)
        {
            // ServiceException passes through; anything else is wrapped with the listTasks prefix.
            throw new ServiceException(echo+t.getMessage(), t);
        }
    }

    @Override
    protected PagedResult fetchPage() throws ServiceException
    {
        return fetchTasks();
    }
}
