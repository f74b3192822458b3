/*
 * Maintenance task whose reset runs the status log's delete tasks and whose dispose cleans up its
 * delete folder when one is set.
 */
package com.ixdaria.sharepoint;

public class DeleteTask extends MaintenanceTask
{
	private TaskStatusLog statusLog;
	private DeleteFolder deleteFolder;

	public DeleteFolder getDeleteFolder()
	{
		return this.deleteFolder;
	}

	@Override
	protected void reset()
	{
		this.statusLog.runTasks("delete");
	}

	@Override
	public void dispose()
	{
		DeleteFolder deleteFolder = getDeleteFolder();
		if (deleteFolder != null) deleteFolder.cleanUp();
	}
}
