/*
 * Decides when receivers are due for a CRC check and passes their replication settings to the
 * monitor's CRC queue. isScheduledTime matches the current week of the month and weekday against
 * the configured values, or returns true on its first call when crcCheckRunOnce is set. execute
 * then enqueues each eligible receiver whose configured CRC hour and minute equal the current
 * time.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.ars.ConfigFlags;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.util.Calendar;
import java.util.List;

public class CrcScheduleJob extends ScheduledJob
{
	private boolean        firedOnce     = false;
	private static String  jobLabel      = "";
	private boolean        enabled       = true;
	private int[]          hours;
	private int            dayOfWeek;

	public CrcScheduleJob()
	{
		// Default values: enabled, weeks 2 and 4 of the month, on Saturday.
		this(true, new int[]{2, 4}, Calendar.SATURDAY);
	}

	public CrcScheduleJob(boolean enabled, int[] hours, int dayOfWeek)
	{
		this.enabled = enabled;
		this.hours   = hours;
		this.dayOfWeek = dayOfWeek;
	}

	@Override
	public boolean isScheduledTime()
	{
		if (ConfigFlags.crcCheckRunOnce && !firedOnce) {
			firedOnce = true;
			return true;
		}

		boolean scheduled = false;
		Calendar cal = Calendar.getInstance();
		// Each entry of hours is compared with WEEK_OF_MONTH. Any match on the configured weekday
		// schedules the job, and an empty array never does.
		int week = cal.get(Calendar.WEEK_OF_MONTH);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		for (int i = 0; i < hours.length; i++) {
			if (week == hours[i] && day == dayOfWeek) {
				scheduled = true;
				break;
			}
		}

		return scheduled;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		if (!isScheduledTime()) {
			return;
		}

		List<EditReceiverBean> receivers = com.ixdaria.ars.ReplicationManager.getReceiverList().getReceivers();
		for (EditReceiverBean erb : receivers) {
			// By operator precedence, a receiver is skipped if its version is neither PRE_V7 nor
			// V7 with V6 replication enabled, or if replication or CRC checking is disabled for
			// it.
			if (erb.getObsVersion() != EditReceiver.OBSVERSION.PRE_V7.getValue() &&
				!(erb.getObsVersion() == EditReceiver.OBSVERSION.V7.getValue() && erb.isV6ReplicationEnabled()) ||
				!erb.isReplicationEnabled() ||
				!erb.isCrcEnabled()) {
				continue;
			}

			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);

			String loginName = erb.getLoginName();
			// Receivers are matched to replication settings by login name, and only the first
			// match is enqueued; a receiver with no match is left out.
			if (ConfigFlags.crcCheckRunOnce || (erb.getCrcHour() == hour && erb.getCrcMinute() == minute)) {
				for (ReplicationSettings rs : com.ixdaria.ars.ReplicationManager.getInstance().getReceiverList2()) {
					if (rs.getLoginName().equals(loginName)) {
						com.ixdaria.ars.ReplicationManager.getMonitor().enqueueCrcCheck(rs);
						break;
					}
				}
			}
		}
	}
}
