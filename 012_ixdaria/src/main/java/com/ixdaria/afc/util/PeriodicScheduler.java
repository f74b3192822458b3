/*
 * Wakes at each five-minute boundary of the epoch clock and reads the local time back through
 * DateUtil. For each period that is due, it starts one short-lived thread that calls the matching
 * hook, which subclasses override. Hooks therefore run concurrently with the loop and with each
 * other.
 */
package com.ixdaria.afc.util;

import java.util.Date;

import com.ixdaria.ani.util.Idle;

public abstract class PeriodicScheduler implements Runnable {
	private Idle idleTimer;

	public void run() {
		for (;;) {
			// Sleeps to the next multiple of 300000 ms: if now is 200000 ms past a multiple, it
			// sleeps 100000 ms.
			long nextCallInMillis = 300000L - (new Date().getTime() % 300000L);
			idleTimer.sleep(nextCallInMillis);
			final Date now = new Date();
			final int curSecs = Integer.parseInt(DateUtil.format(now, "s"));
			final int curMins = Integer.parseInt(DateUtil.format(now, "m"));
			final int curHrs = Integer.parseInt(DateUtil.format(now, "H"));
			final int curDayOfMonth = DateUtil.monthStart(now);
			final int curHr = Integer.parseInt(DateUtil.format(now, "d"));
			final int nowSeconds = (60 * 60 * curHrs) + (60 * curMins) + curSecs;
			
			// Seconds since 08:00, brought into 0..86399: at 07:00, 25200 - 28800 = -3600, which
			// the correction below turns into 82800.
			int dailyOffsetSeconds = nowSeconds - (60 * 60 * 8);
			dailyOffsetSeconds = dailyOffsetSeconds % (60 * 60 * 24);
	        if (dailyOffsetSeconds < 0L) {
	        	dailyOffsetSeconds += 60 * 60 * 24;
	        }
	        		
			// Each window is 300 seconds wide, the length of one sleep, so a wakeup just after a
			// quarter-hour mark falls inside it.
			if (nowSeconds % (60 * 15) < 5 * 60) {
				new QuarterHourThread(this).start();
			}
			if (nowSeconds % (60 * 60) < 5 * 60) { // every hr
				new HourlyThread(this).start();
			}
			if (dailyOffsetSeconds < 5 * 60) {
				new DailyThread(this).start();
			}
			if (curDayOfMonth == 1 && dailyOffsetSeconds < 5 * 60) {
				new MonthlyThread(this).start();
			}
			// curHr holds the day of the month, so yearly threads start at 08:00 on the 1st of
			// January.
			if (curHr == 1 && Integer.parseInt(DateUtil.format(now, "M")) == 1 && dailyOffsetSeconds < 5 * 60) {
				new YearlyThread(this).start();
			}
		}
	}

	public void onQuarterHour() {
	}
	public void onHour() {
	}
	public void onDaily() {
	}
	public void onWeekly() {
	}
	public void onMonthly() {
	}
}
