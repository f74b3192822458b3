/*
 * Holds the title, path and kind copied from a task, which TaskSource reads directly.
 */
package com.ixdaria.sharepoint;

class TaskState extends StateBase
{
	String title;
	String path;
	String kind;
		
	protected TaskState()
	{
		// protected constructor for subclass
	}
	
	protected TaskState(TaskData task)
	{
		title = task.getTitle();
		path = task.getPath();
		kind = task.getKind();
	}
}
