/*
 * Keeps only a task's title, path and kind and fetches the task afresh from the site on every
 * load, so each call returns a new TaskData rather than the one passed in.
 */
package com.ixdaria.sharepoint;

// encapsulates a SharePoint task and reloads it on demand.
public class TaskSource extends ElementLoader
{
	public static SerializationMode PARAMS = new SerializationMode(1);

	private TaskState state;

	public TaskSource(TaskData task)
	{
		state = new TaskState(task);
	}

	public String getPath()
	{
		return state.path;
	}

	public String getTitle()
	{
		return state.title;
	}

	private String getKind()
	{
		return state.kind;    
	}
	
	public TaskData loadTask(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		ServiceOption context = new ServiceOption(site.getConfig(), params);
		// Path and kind from the saved state identify the task, and the same service options serve
		// the optional detail load.
		TaskData task = TaskLoader.load(site.getConnection().getClient(), site.getDisplayName(), getPath(), getKind(), context);
		
		if (details)
			TaskLoader.loadDetails(site.getConnection().getClient(), site.getDisplayName(), task, context);
		
		return task;    
	}

	@Override
	public SerializableEntity load(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		return loadTask(site, pageSize, params, details);
	}
}
