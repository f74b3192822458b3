/*
 * Thread that keeps the Runnable it runs, so callers can read it back.
 */
package com.ixdaria.backup.cmd;

public class TaskThread extends Thread
{
	private Runnable task;
	
	public TaskThread(Runnable object, String name)
	{
		super(object, name);
		task = object;
	}
	
	public Runnable getTask()
	{
		return task;
	}
}
