/*
 * Deletes one entry, given as a parent and a name, through a CloudStorage, either permanently or
 * into the recycle bin, as a task that can be merged. A task merges another delete whose path is
 * the same as its own or lies below it, so a task for a folder can absorb tasks for its contents.
 * Failures are caught in run, kept in error, and both logged and recorded as the delete error on
 * the event created at construction; interrupt forwards to that same event.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.MergeableTask;

class DeleteFileTask implements MergeableTask
{
	/**
	 * Written by whichever thread runs the task; volatile so that other threads see the stored
	 * failure.
	 */
	private volatile Throwable error = null;
	
	private final CloudStorage<? extends FileAttribute, ?> manager;
	
	private final RecycleBin$Option option;
	
	private final String parent;
	
	private final String name;
	
	private final boolean permanent;
	
	private final CloudEvent taskContext;
	
	public DeleteFileTask(CloudStorage<? extends FileAttribute, ?> cldmgr, final RecycleBin$Option option, boolean permanent, String sParent, String sName)
	{
		this.manager = cldmgr;
		
		this.option = option;
		
		this.permanent = permanent;
		
		this.parent = sParent;
		this.name = sName;
		
		// Created once here, so interrupt and run's error reporting both act on the same event.
		this.taskContext = manager.createEvent();
	}
	
	@Override
	public void interrupt()
	{
		// A second interrupt finds the event already interrupted and does not call it again.
		if (!taskContext.isInterrupted())
		{
			taskContext.interrupt();
		}
	}
	
	@Override
	public boolean canMerge(Interruptible i)
	{
		if (i instanceof DeleteFileTask)
		{
			DeleteFileTask t = (DeleteFileTask) i;
			
			// The match is the same path or a path below it, so a task for "a/b/c" merges into one
			// for "a/b", but a task for "a/bc" does not.
			String path = getPath();
			String sep = manager.getSeparator();
			if (t.getPath().equals(path) || t.getPath().startsWith(path.endsWith(sep) ? path : path + sep))
			{
				return true;
			}
		}
		
		return false;
	} 
	
	@Override
	public String getPath()
	{
		// Without a parent the name alone is the path; with parent "a/b" or "a/b/", separator "/"
		// and name "c", both branches give "a/b/c".
		if (parent == null)
		{
			return name;
		}
		else                           //sParent may or may not end with the separator
		{
			if (parent.endsWith(manager.getSeparator()))
			{
				return parent + name;
			}
			else
			{
				return parent + manager.getSeparator() + name;
			}
		}
	}
	
	@Override
	public void run()
	{
		try 
		{
			if (permanent)
			{
				manager.deletePermanently(option, parent, name);
			}
			else
			{
				manager.deleteToRecycleBin(option, parent, name);
			}
		}
		catch (Throwable e) 
		{
			// Catching Throwable keeps a failed delete from escaping run; the failure is stored
			// and reported instead.
			this.error = e;

			String message = "[" + CloudStorage.class.getSimpleName() + ".DeleteFileTask] Failed to delete sParent='" + parent + "', sName='" + name + "'. Error='" + e.getMessage() + "'";
			
			taskContext.logError(message);
			taskContext.setDeleteError(e);
        	
			if (CloudStorage.debug)
        	{
        		System.out.print(message);
        		e.printStackTrace();
        	}			
		}
	}

	@Override
	public boolean isMergeable()
	{
		return true;
	}
	
	@Override
	public String toString()
	{
		return "DeleteFileTask[" +
				", cldmgr='" + manager +
				"', sParent='" + parent +
				"', sName='" + name +
				"']";
	}
}
