package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Base of the counting progress tracker of a breakdown backup (CountingSubCmdController). It is a
 * StatsTracker: AbstractBreakDownableMainCmd.createStatsTracker returns the counting subclass as
 * one, and the main command, SharedBlockSubCmd and BackupPveVmCmd test their statsTracker for it.
 * Its 003 twin is BackupStatistics (CountingBackupStatistics extends it with the same counters and
 * override), from which the constructor arguments and the percent below come: hasEnoughMemory is
 * the 003 computePercent(size, progress) under the 008 name, and the counting subclass feeds it
 * the source counts (total sources, finished sources) instead of the byte figures.
 */
public class MonitoredSubCmdController extends StatsTracker
{
	public MonitoredSubCmdController(AbstractCommandInfo cmdInfo, BackupSetEvent backupSetEvent, BackupSet bSet, String machineTypeName)
	{
		super(cmdInfo, backupSetEvent, bSet, machineTypeName);
	}

	/**
	 * Percent done of total: 0 when total is 0, not capped (250 of 1000 gives 25).
	 */
	@Override
	protected int hasEnoughMemory(long total, long done)
	{
		return total == 0 ? 0 : (int) ((done * 100) / total);
	}
}
