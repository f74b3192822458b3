/*
 * Deletes one entry, given as a parent and a name, from cloud storage as an ordered task. It uses
 * deleteFile2 when the recycle-bin flag is set and deleteFile otherwise. The key joins parent and
 * name with the storage separator. isParentOf treats another delete task as nested when its key
 * starts with this task's key. Failures are not rethrown: run stores the error, fires an error
 * event and adds the error to the storage options' delete errors. interrupt sets the interrupted
 * flag on those shared options.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.util.OrderedTask;
import com.ixdaria.afc.util.Task2;

class DeleteFileTask
implements
OrderedTask
{
	private volatile Throwable error = null;
	
	private final CloudStorage cloudStorage;
	private final RecycleBin$Option option;
	private final boolean toRecycleBin;
	private final String parent;
	private final String name;
	private final CloudOptions monitor;
	
	public DeleteFileTask(CloudStorage cloudStorage, RecycleBin$Option option, boolean toRecycleBin, String parent, String name)
	{
		this.cloudStorage = cloudStorage;
		this.option = option;
		this.toRecycleBin = toRecycleBin;
		this.parent = parent;
		this.name = name;
		
		// The options are fetched from the storage once, so interrupt and the error reports act on
		// the storage's own options object, not on a copy held by the task.
		this.monitor = cloudStorage.getOptions();
	}	
			
	@Override
	public void interrupt()
	{
		if(!this.monitor.isInterrupted())
			this.monitor.setInterrupted();
	}

	@Override
	public boolean isParentOf(Task2 task)
	{
		if(task instanceof DeleteFileTask)
		{
			// True when the other task's path lies under this task's path
			return ((DeleteFileTask)task).getKey().startsWith(this.getKey());
		}
		
		return false;
	}
	
	/**
	 * With separator "/", parent "a/" and name "x" give "a/x", parent "a" also gives "a/x", and a
	 * null parent gives just "x".
	 */
	@Override
	public String getKey()
	{
		// Full path of the entry to delete
		if(parent == null)
			return name;
		else 
		if(parent.endsWith(cloudStorage.getSeparator()))
			return parent + name;
		else
			return parent + cloudStorage.getSeparator() + name;
	}
	
	@Override
	public void run()
	{
		try
		{	
			if(toRecycleBin)
				cloudStorage.deleteFile2(option, parent, name);
			else
				cloudStorage.deleteFile(option, parent, name);
		}
		catch(Throwable t)
		{
			// The error is kept and reported through the options rather than propagating out of
			// run.
			this.error = t;
			
			String errMsg = "[CloudManager.DeleteFileTask] "
				              	+ "Failed to delete sParent='" + parent + "', sName='" + name + "'. Error='" + t.getMessage() + "'";			
			
			monitor.fireErrorEvent(errMsg);
			monitor.addDeleteError(t);
			
			if(CloudStorage.debug)
			{
				System.out.print(errMsg);
				t.printStackTrace();
			}
		}
	}

	@Override
	public boolean canRun()
	{
		return true;
	}
	
	@Override
	public String toString()
	{
		return "DeleteFileTask[" + ", cldmgr='" + this.cloudStorage +
			   "', sParent='" + parent + "', sName='" + name + "']";
	}
}
