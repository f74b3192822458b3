/*
 * Feeds the parent's memory check with heap figures counted by the caller instead of the measured
 * ones. setMaxHeapSize and the two increment methods adjust plain int counters. While
 * useCustomHeap is true, which is its default, hasEnoughMemory ignores its arguments and passes
 * those counters on.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class CountingSubCmdController extends MonitoredSubCmdController
{
	private int  maxHeapSize     = 0;
	private int  currentHeapSize = 0;
	private boolean useCustomHeap = true;
	
	public CountingSubCmdController(AbstractCommandInfo cmdInfo, BackupSetEvent backupSetEvent, BackupSet bSet, String machineTypeName)
	{
		super(cmdInfo, backupSetEvent, bSet, machineTypeName);
	}

	public void setMaxHeapSize(int maxHeapSize)
	{
		this.maxHeapSize = maxHeapSize;
	}

	public void incrementMaxHeapSize()
	{
		this.maxHeapSize++;
	}

	public void incrementCurrentHeapSize()
	{
		this.currentHeapSize++;
	}

	public void setUseCustomHeap(boolean use)
	{
		this.useCustomHeap = use;
	}

	@Override
	protected int hasEnoughMemory(long paramMaxHeapSize, long paramCurrentHeapSize)
	{
		// With a max of 3 and a current value of 2, the parent sees (3, 2) whatever values were
		// passed in.
		if (this.useCustomHeap)
		{
			return super.hasEnoughMemory(this.maxHeapSize, this.currentHeapSize);
		}
		else
		{
			return super.hasEnoughMemory(paramMaxHeapSize, paramCurrentHeapSize);
		}
	}
}
