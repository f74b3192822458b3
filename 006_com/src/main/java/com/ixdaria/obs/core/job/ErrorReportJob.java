/*
 * Sends a daily error report at a fixed hour and minute, 09:15 by default. isScheduledTime matches
 * the current hour and minute. execute holds lockW, checks that SMTP servers are configured, and
 * asks ReportLauncher for a report covering the 24 hours before the run. Failures are logged and
 * reported through SnmpAgent, and the end log line is always written.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import java.util.Calendar;
import java.util.Date;

/**
 * Package-private, so only code in this package can create or schedule it.
 */
class ErrorReportJob extends ScheduledJob
{
	private ServerLogger logger = ServerContext.getLogger();

	private boolean enabled;

	private int hourOfDay;

	private int minuteOfHour;

	public ErrorReportJob()
	{
		this(true, 9, 15);
	}

	public ErrorReportJob(boolean enabled, int hourOfDay, int minuteOfHour)
	{
		this.enabled = enabled;
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		if (hour == hourOfDay && minute == minuteOfHour)
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setSchedule(int hourOfDay, int minuteOfHour)
	{
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
	}

	@Override
	public void execute()
	{

		String s = Thread.currentThread().getName();
		// Written before the lock is taken, so it appears even while another holder of lockW is
		// still running.
		ServerContext.getLogger().log(s + "Starting error report", "", "", SystemLog.Type.RoutineJobInfo);

		synchronized (lockW)
		{
			logger.log(s + "Start: Generating Error Report", "", "", SystemLog.Type.RoutineJobInfo);

			try
			{
				// With no SMTP servers the report has nowhere to go; the return still runs the
				// finally block, so the end line is logged.
				if (ServerContext.getSystemSettings().getSmtpServersCol().size() == 0)
				{
					ServerContext.getLogger().log(s + "No SMTP servers configured", "", "", SystemLog.Type.RoutineJobInfo);
					return;
				}
				else
				{
					// report covers the last 24 hours
					long end = System.currentTimeMillis();
					// 86,400,000 ms is 24 hours, so a run at 09:15 covers 09:15 of the previous
					// day up to now.
					long start = end - 86400000L;

					if (DebugFlags2.errorReportDebug)
					{
						String debugMsg = "[Debug:ErrorReport] Start =''" + Long.toString(start) + "'', End =''" + Long.toString(end) + "''";
						ServerContext.getLogger().log(debugMsg, "", "", SystemLog.Type.RoutineJobInfo);
					}

					ReportLauncher.startErrorReport(new Date(start), new Date(end));
				}
			}
			catch (Exception e)
			{
				// Any failure, including one from ReportLauncher, is logged as a routine job error
				// and reported through SnmpAgent instead of propagating.
				logger.logException(s + "[Exception] Error generating Error Report", e, "", "", SystemLog.Type.RoutineJobError);
				SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", "Error generating Error Report");
			}
			finally
			{
				logger.log(s + "End: Generating Error Report", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
}
