/*
 * Adapts a TaskContext to the VddkListener callbacks: log messages and cancellation go to the
 * task, and logging is gated by a fixed maximum level.
 */
package com.ixdaria.blockdb;

import com.ixdaria.afc.vmware.vddk.VddkListener;

class VddkMountMonitor implements VddkListener
{
	private TaskContext task = null;
	private boolean failed = false;
	private int level = 0;
	
	public VddkMountMonitor(VddkDiskSource owner, TaskContext task, int level)
	{
		this.task = task;
		this.level = level;
	}
	
	@Override
	public void log(String message)
	{
		this.task.log(message);
	}
	
	public boolean isCancelled()
	{
		return this.task.isCancelled();
	}
	
	@Override
	public boolean isLogEnabled(int level)
	{
		// A level of 2 enables levels 0 to 2.
		return this.level >= level;
	}
	
	public boolean isFailed() { return this.failed;}
}
