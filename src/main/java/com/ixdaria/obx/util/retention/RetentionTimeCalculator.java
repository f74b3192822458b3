/*
 * Turns advanced retention policies into a sorted list of distinct days, each being the first ten
 * characters of a normalised time string. computeTimes optionally fixes the reference time, then
 * buildTimes resets the list, gathers each policy's times, cuts them to the day, removes
 * duplicates and sorts them, so the list field is rebuilt on every call.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class RetentionTimeCalculator
{
	private String unit;
	private int period;
	private ArrayList<String> times;
	private Collection<AdvancedRetentionPolicy> advancedPolicies;
	/**
	 * Copied into each policy before its times are read, but only when it is zero or above.
	 */
	private long fixedTime = -1; // -1 means not set

	/* Comparator for time strings */
	private static final Comparator<String> timeOrder = EntryList.STRING_ORDER;

	public RetentionTimeCalculator()
	{
		this("DAYS", 7);
	}

	public RetentionTimeCalculator(String unit, int period)
	{
		this(unit, period, new ArrayList<String>(1), new LinkedList<AdvancedRetentionPolicy>());
	}

	public RetentionTimeCalculator(String unit, int period, ArrayList<String> times, List<AdvancedRetentionPolicy> advancedPolicies)
	{
		this.unit = unit;
		this.period = period;
		this.times = times;
		this.advancedPolicies = advancedPolicies;
	}

	private ArrayList<String> buildTimes()
	{
		times = new ArrayList<String>(1);
		collectTimes();
		truncateToDay();
		removeDuplicates(times);
		Collections.sort(times, timeOrder);

		return times;
	}

	/**
	 * A non-null job string is parsed, and its getTime value becomes the fixed time; null keeps
	 * whatever fixed time was set before.
	 */
	public ArrayList<String> computeTimes(String backupJob)
	{
		if (backupJob != null)
		{
			setFixedTime(backupJob != null ? CalendarUtil.parseTime(backupJob).getTime() : 0);
		}

		return buildTimes();
	}

	/** convert to yyyy-MM-dd so time is by day only */
	private void truncateToDay()
	{
		ArrayList<String> truncated = new ArrayList<String>(1);
		for (String time : times)
		{
			String t = normalizeTime(time);
			// For a string shaped like yyyy-MM-dd HH:mm:ss the first ten characters are the date,
			// so all times on one day map to the same entry.
			t = t.substring(0, 10);
			truncated.add(t);
		}

		times = truncated;
	}

	private String normalizeTime(String time)
	{
		StringBuffer timeBuf = new StringBuffer(time);
		if (time.length() < 18)
		{
			return time;
		}

		// Zeroes the hour, minute and second digits at positions 11-12, 14-15 and 17-18, then
		// drops anything past the 19th character.
		timeBuf.setCharAt(11, '0');
		timeBuf.setCharAt(12, '0');

		timeBuf.setCharAt(14, '0');
		timeBuf.setCharAt(15, '0');

		timeBuf.setCharAt(17, '0');
		timeBuf.setCharAt(18, '0');

		return timeBuf.substring(0, 19);
	}

	public String getUnit()
	{
		return unit;
	}

	public int getPeriod()
	{
		return period;
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (obj != null && (obj instanceof RetentionTimeCalculator))
		{
			RetentionTimeCalculator calc = (RetentionTimeCalculator) obj;
			ret = unit.equals(calc.getUnit()) && (period == calc.getPeriod()) && times.equals(calc.buildTimes());
		}
		return ret;
	}

	private void collectTimes()
	{
		for (AdvancedRetentionPolicy arp : getAdvancedPolicies())
		{
			if (fixedTime >= 0)
			{
				arp.setFixedTime(fixedTime);
			}
			List<String> t = arp.getTime();
			for (String retentionTime : t)
			{
				times.add(retentionTime);
			}
		}

		removeDuplicates(times);
	}

	private final void removeDuplicates(ArrayList<String> times)
	{
		// The set copies the input before the clear, so passing this.times itself works; the
		// result keeps the set's order, which is why callers sort afterwards.
		HashSet<String> set = new HashSet<String>(times);
		this.times.clear();
		this.times.addAll(set);
	}

	public void setAdvancedPolicies(List<AdvancedRetentionPolicy> advancedPolicies)
	{
		this.advancedPolicies = advancedPolicies;
	}

	public List<AdvancedRetentionPolicy> getAdvancedPolicies()
	{
		return (List<AdvancedRetentionPolicy>) advancedPolicies;
	}

	public void setFixedTime(long t)
	{
		fixedTime = t;
	}
}
