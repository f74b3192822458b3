/*
 * Pages through the user's task lists: fetchPage asks TaskService for the page at the inherited
 * offset, going through cache.execute when a cache is set.
 */
package com.ixdaria.sharepoint;

@SuppressWarnings("rawtypes")
class TaskListsReader extends AbstractNotice
{
    final TaskService owner;

    TaskListsReader(final TaskService owner)
    {
        this.owner=owner;
    }

    protected ScopeFive fetchTaskLists() throws ServiceException
    {
        final String methodName="TaskService.listTaskLists";
        final String echo="[" + methodName + "] Failed. ";
        try
        {
            return (owner.cache==null) ? owner.listTaskLists(offset) : (ScopeFive)owner.cache.execute(methodName, new TaskListsCallable(this));
        }
        catch(ServiceException se)
        {
            throw se;
        }
        catch(Throwable t)
        {
            // Other throwables become a ServiceException; for example, a RuntimeException with the
            // message timeout gives "[TaskService.listTaskLists] Failed. timeout".
            throw new ServiceException(echo+t.getMessage(), t);
        }
    }

    @Override
    protected PagedResult fetchPage() throws ServiceException
    {
        return fetchTaskLists();
    }
}
