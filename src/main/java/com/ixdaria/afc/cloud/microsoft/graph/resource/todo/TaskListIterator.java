// Written for this build: walks the task lists of a user; TaskService.listTaskLists gives its paging in hasNext/next.
package com.ixdaria.afc.cloud.microsoft.graph.resource.todo;

import java.util.Iterator;

public abstract class TaskListIterator implements Iterator<TaskList>
{
}
