// Written for this build: walks the tasks of a task list; TaskService.listTasks gives its paging in hasNext/next.
package com.ixdaria.afc.cloud.microsoft.graph.resource.todo;

import java.util.Iterator;

public abstract class TaskIterator implements Iterator<Task>
{
}
