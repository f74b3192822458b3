/*
 * Gives one main command a cap on concurrent sub-commands and a memory reservation, both held in a
 * SubCmdLimits object that receives every counting, queuing and slot call. takeSlot grants a slot
 * only when one is free and there is enough memory for it.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractSharedPoolCommand;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.MainCommand;
import com.ixdaria.sharepoint.SystemInfo;

/**
 * DefaultSubCmdController manages the SubCmd running slots of its attached mainCmd.
 */
public class DefaultSubCmdController extends SubCmdController
{
	private final SubCmdLimits limits;
	private String message;


	public DefaultSubCmdController(MainCommand mainCmd)
	{
		this(mainCmd, -1, -1);
	}

	/**
	 * Zero or below means default: 4 sub-commands and the manager's base reservation, and the
	 * label is Custom if either argument was positive. Construction fails when the max heap minus
	 * the inherited 75 MiB base is below the reservation; a 150 MiB heap with 100 MiB reserved
	 * leaves 75, so it throws.
	 */
	public DefaultSubCmdController(MainCommand mainCmd, int maxSubCmd, long reservedMemory)
	{
		super(mainCmd);
		long currentHeapSize = SystemInfo.getCurrentHeapSize();
		boolean isCustom = maxSubCmd > 0 || reservedMemory > 0;
		if (maxSubCmd <= 0)
		{
			maxSubCmd = 4;
		}
		if (reservedMemory <= 0)
		{
			reservedMemory = BackupResourceManager.baseReservedMemory;
		}
		if (maxHeapSize - baseReservedMemory < reservedMemory)
		{
			throw new RuntimeException(buildHeapMessage(reservedMemory));
		}
		limits = new SubCmdLimits(resourceLogger, mainCmd.getConfig(), maxSubCmd, reservedMemory, isCustom ? "Custom" : "Default");

		// Must follow the limits assignment, because the message embeds limits.toString().
		updateMessage(mainCmd, currentHeapSize);
	}

	@Override
	public int getLimit()
	{
		return limits.getMaxCount();
	}

	@Override
	public int countQueued(AbstractSharedPoolCommand subCmd)
	{
		return limits.getQueuedCount();
	}

	@Override
	public int getRunningCount()
	{
		return limits.getRunningCount();
	}
	
	@Override
	public int getPendingCount()
	{
		return limits.getPendingCount();
	}
	
	@Override
	public boolean remove(AbstractSharedPoolCommand subCmd)
	{
		return limits.remove(subCmd);
	}

	@Override
	public int queue(SubCmdProvider provider)
	{
		return limits.queue(provider);
	}

	/**
	 * The class argument is not consulted; one generic slot is released.
	 */
	@Override
	protected void endSlot(Class clazz)
	{
		limits.endSlot();
	}
	
	@Override
	public SlotResult takeSlot(double currentCpuLoad, long currentHeapSize) throws BackupException2
	{
		// ask target queue if there is running slot available
		SlotResult result = null;
		if(limits.hasFreeSlot())
		{
			// check if there is enough memory to take another slot
			if(limits.hasEnoughMemory(maxHeapSize, currentHeapSize))
			{
				result = limits.takeSlot(currentCpuLoad, currentHeapSize);
			}
		}
		return result;
	}
	
	@Override
	public String toString()
	{
		// Returns the text from the latest updateMessage call, so the heap figure is from that
		// call, not the current heap.
		return message;
	}

	@Override
	public void updateMessage(MainCommand mainCmd, long currentHeapSize)
	{
		message = "[DefaultSubCmdController]" +
					" MaxHeapSize=" + BackupResourceManager.formatHeapSize(maxHeapSize) +
					", CurrentHeapSize=" + BackupResourceManager.formatHeapSize(currentHeapSize) +
					", BaseReservedMemory=" + BackupResourceManager.formatHeapSize(baseReservedMemory) +
					", NumSubCmdMax=" + limits.toString();
	}
}
