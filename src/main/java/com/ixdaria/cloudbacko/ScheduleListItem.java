package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Entry of a backup set's schedule list: the schedule's name; the schedule panel reads the
 * schedule back to edit or remove it.
 */
public class ScheduleListItem extends ListItem
{
	private final AbstractSchedule schedule;
	private final BackupSet backupSet;

	public ScheduleListItem(AbstractSchedule schedule, BackupSet backupSet)
	{
		super(schedule.getName(), (String) null, schedule);
		this.schedule = schedule;
		this.backupSet = backupSet;
	}

	public AbstractSchedule getSchedule()
	{
		return schedule;
	}

	/** The backup set the schedule belongs to. */
	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	@Override
	public String getName()
	{
		return schedule.getName();
	}
}
