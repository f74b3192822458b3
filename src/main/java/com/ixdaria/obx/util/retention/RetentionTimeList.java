/*
 * Gathers retention dates from a list of advanced retention policies. resolveTimes can store a
 * fixed anchor time, then collectTimes rebuilds the list from scratch. Each policy gets the
 * anchor, if one is set, and adds its time strings; duplicates are then dropped and each entry is
 * cut to its YYYY-MM-DD date. unit and period default to DAYS and 7 and take part only in equals.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.sharepoint.BackupDateUtil;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RetentionTimeList
{
	private String unit;

	private int period;

	private ArrayList times;

	private Collection policies;

	/**
	 * -1 means no anchor; applyPolicies only passes values of 0 or more to the policies.
	 */
	private long fixedTime;

	private Comparator comparator;

	public RetentionTimeList()
	{
		this("DAYS", 7);
	}

	public RetentionTimeList(String unit, int period)
	{
		this(unit, period, new ArrayList(1), new LinkedList());
	}

	public RetentionTimeList(String unit, int period, ArrayList times, List policies)
	{
		this.fixedTime = -1;
		this.comparator = EntryList.STRING_ORDER;

		this.unit = unit;
		this.period = period;
		this.times = times;
		this.policies = policies;
	}

	private ArrayList collectTimes()
	{
		// A fresh list on every call, so earlier results are not mixed in, and a list returned by
		// an earlier call is left as it was.
		times = new ArrayList(1);

		// Duplicates are dropped before truncation, so two times hours apart on one day both
		// survive and become two equal date entries.
		applyPolicies();

		truncateTimes();

		return times;
	}

	public ArrayList resolveTimes(String time)
	{
		// A non-null time is parsed and its millisecond value stored as the anchor; null keeps any
		// anchor set earlier.
		if (time != null)
			setFixedTime(time != null ? BackupDateUtil.parseTimestamp(time).getTime() : 0);

		return collectTimes();
	}

	private void truncateTimes()
	{
		ArrayList results = new ArrayList(1);

		Iterator timesIt = times.iterator();
		while (timesIt.hasNext())
		{
			// YYYY-MM-DD-HH-mm-ss => YYYY-MM-DD
			String original = (String)timesIt.next();
			// Takes the first 10 characters, the date part; a string shorter than 18 characters
			// skips normalization and is cut directly, so it needs at least 10 characters.
			String normalized = normalizeTime(original).substring(0, 10);
			results.add(normalized);
		}
		times = results;
	}

	private String normalizeTime(String original)
	{
		StringBuffer buf = new StringBuffer(original);
		if (original.length() < 18)
			return original;

		// In the dash-separated stamp, positions 11-12, 14-15 and 17-18 hold the hour, minute and
		// second digits; zeroing them leaves the date untouched and the result is cut to 19
		// characters.
		buf.setCharAt(11, '0');
		buf.setCharAt(12, '0');
		buf.setCharAt(14, '0');
		buf.setCharAt(15, '0');
		buf.setCharAt(17, '0');
		buf.setCharAt(18, '0');

		return buf.substring(0, 19);
	}

	public String getUnit()
	{
		return unit;
	}

	public int getPeriod()
	{
		return period;
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (obj instanceof RetentionTimeList)
		{
			RetentionTimeList other = (RetentionTimeList)obj;

			// Compares this list's current times with the other list's freshly collected times, so
			// a call rebuilds the other object's list.
			return unit.equals(other.getUnit()) && period == other.getPeriod()
				&& times.equals(other.collectTimes());
		}
		return false;
	}

	private void applyPolicies()
	{
		List policies = getPolicies();
		Iterator policiesIt = policies.iterator();
		while (policiesIt.hasNext())
		{
			AdvancedRetentionPolicy policy = (AdvancedRetentionPolicy)policiesIt.next();

			if (fixedTime >= 0)
			{
				policy.setFixedTime(fixedTime);
			}

			List eachRetentionTime = policy.getTime();
			for (Iterator eachRetentionTimeIt = eachRetentionTime.iterator(); eachRetentionTimeIt
				.hasNext();)
			{
				String eachTime = (String)eachRetentionTimeIt.next();
				times.add(eachTime);
			}
		}

		dedupeTimes(times);
	}

	private final void dedupeTimes(ArrayList originalList)
	{
		// A HashSet drops duplicates but not order; callers that need order sort the result, as
		// PolicyExecutor2 does.
		HashSet dedupedList = new HashSet(originalList);
		// originalList is the same object as times here, so the set copy has to be taken before
		// the clear.
		times.clear();
		times.addAll(dedupedList);
	}

	public void setPolicies(List policies)
	{
		this.policies = policies;
	}

	public List getPolicies()
	{
		return (List)policies;
	}

	public void setFixedTime(long timeMillis)
	{
		this.fixedTime = timeMillis;
	}
}
