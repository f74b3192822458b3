/*
 * Base for per-main-command slot controllers. At construction it wraps the main command's logger
 * and reads the JVM max heap once, and it fixes a 75 MiB base reservation that subclasses add to
 * their own when checking whether the heap is large enough.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractSharedPoolCommand;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.MainCommand;
import com.ixdaria.sharepoint.SystemInfo;

public abstract class SubCmdController
{
	protected final ResourceLogger resourceLogger;
	protected final long maxHeapSize;
	protected final long baseReservedMemory;
	
	public SubCmdController(MainCommand mainCmd)
	{
		resourceLogger = new ResourceLogger(mainCmd);
		maxHeapSize = SystemInfo.getMaxHeapSize();
		baseReservedMemory = 75 * 1024 * 1024;
	}
	
	protected abstract int getRunningCount();

	protected abstract int getPendingCount();

	protected abstract boolean remove(AbstractSharedPoolCommand subCmd);

	protected abstract int queue(SubCmdProvider provider);

	protected abstract void endSlot(Class clazz);

	protected abstract SlotResult takeSlot(double currentCpuLoad, long currentHeapSize) throws BackupException2;

	public abstract int getLimit();

	public abstract int countQueued(AbstractSharedPoolCommand subCmd);

	public abstract String toString();

	public abstract void updateMessage(MainCommand mainCmd, long currentHeapSize);
	
	/**
	 * Reports the base plus the given reservation as the heap needed; 100 MiB reserved, for
	 * example, asks for more than 175 MiB.
	 */
	protected String buildHeapMessage(long reservedMemory)
	{
		long requiredHeapMemory = baseReservedMemory + reservedMemory;
		String msg = " please increase Xmx to be larger than " + BackupResourceManager.formatHeapSize(requiredHeapMemory) + ", MaxHeap=" + BackupResourceManager.formatHeapSize(maxHeapSize);
		return "To run sub-command(s) concurrently," + msg;
	}

}
