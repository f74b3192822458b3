/*
 * Lists one level of the Google Tasks tree for the cloud directory layer. A directory whose entry
 * id is empty is the root and lists all task lists; any other directory lists the tasks of the
 * list whose id is its entry. Both listings page through the manager's TaskService, adding each
 * converted GoogleTaskEntry to this directory and to its cache config. Filtered results and
 * siblings are fresh copies built from this directory's fields.
 */
package com.ixdaria.cloud;

import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.api.services.tasks.model.TaskLists;
import com.google.api.services.tasks.model.Tasks;

import java.util.List;

public class
    TaskDirectory
extends CloudDirectory
{
    public TaskDirectory(String path, TasksManager manager) {
        super(path, manager, false, false, GoogleTaskEntry.class, 64);
    }

    private TaskDirectory(TasksManager manager, String s, String id, String parentPath, Class clazz,
                          boolean cacheable, boolean showHidden, CacheConfig cacheConfig,
                          FileSystemConfig fileSystemConfig, boolean useCache) {
        super(s, id, parentPath, manager, clazz, cacheable, showHidden, cacheConfig, fileSystemConfig,
              useCache);
    }

    public TasksManager getManager() {
        return (TasksManager) this.manager;
    }

    /**
     * Rebuilds this directory with the same path, entry, parent and cache settings, changing only
     * the file system config.
     */
    protected TaskDirectory withListener(FileSystemConfig fileSystemListener)
    {
        return new TaskDirectory(getManager(), this.path, this.entry, this.parentPath, this.clazz,
                                 this.cacheable, this.listAttrsRequired, this.m_cacheConfig,
                                 fileSystemListener, this.useCache);
    }

    public GoogleTaskEntry copyEntry(GoogleTaskEntry v)
    {
        return v.cloneEntry();
    }

    @Override
    protected void listChildren()
    {
        // The root has an empty entry, so this branch is what turns the root into the set of task
        // lists.
        if (entry.isEmpty()) {
            listTaskLists();
        }
        else {
            listTasks(entry);
        }
    }

    private void listTaskLists() {
        TaskService service = getManager().getTaskClient();
        String nextPageToken = null;
        // The first request goes out with a null token, and the loop ends when a response carries
        // no next-page token.
        do {
            TaskLists taskLists = service.getTaskLists(nextPageToken);
            for (TaskList taskList : taskLists.getItems()) {
                GoogleTaskEntry entry = new GoogleTaskEntry(taskList);
                addEntry(entry);
                this.m_cacheConfig.add(entry);
            }
            nextPageToken = taskLists.getNextPageToken();
        } while (nextPageToken != null);
    }

    private void listTasks(String taskListId) {
        TaskService service = getManager().getTaskClient();
        String nextPageToken = null;
        do {
            Tasks rawTasks = service.listTasks(taskListId, nextPageToken);
            List<Task> taskList = rawTasks.getItems();
            // A page without items ends the listing at once, so no later page is requested.
            if (taskList == null) {
                return;
            }

            for (Task task : taskList) {
                GoogleTaskEntry entry = new GoogleTaskEntry(task);
                addEntry(entry);
                this.m_cacheConfig.add(entry);
            }

            nextPageToken = rawTasks.getNextPageToken();
        } while (nextPageToken != null);
    }

    @Override
    public CloudFile applyFilter(CloudFile file)
    {
        // Returns a copy so callers never hold the stored entry itself. Any other CloudFile type
        // fails with ClassCastException.
        return copyEntry( (GoogleTaskEntry) file );
    }

    @Override
    public CloudStorage getStore()
    {
        return getManager();
    }

    @Override
    protected CloudDirectory newSibling(FileSystemConfig fileSystemConfig)
    {
        return withListener(fileSystemConfig);
    }
}
