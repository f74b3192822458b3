package com.ixdaria.obs.core.util.survey;

import java.util.HashMap;
import java.util.Map;

/**
 * The client computer tallies of the monthly system survey: for each reported attribute (CPU, OS,
 * RAM, vendor, time zone) how many clients report each value, kept per client version
 * (ComputerInfo.buildSurveySummary adds one row at a time). The static helpers are the counting
 * SystemSurveyReport uses for its own maps (backup set types, destinations, client types).
 */
public class SurveySummary
{
	/** client version -> (value -> count), one map per attribute. */
	private final HashMap<String, HashMap<String, Integer>> cpuCounts = new HashMap<String, HashMap<String, Integer>>();
	private final HashMap<String, HashMap<String, Integer>> osCounts = new HashMap<String, HashMap<String, Integer>>();
	private final HashMap<String, HashMap<String, Integer>> ramCounts = new HashMap<String, HashMap<String, Integer>>();
	private final HashMap<String, HashMap<String, Integer>> vendorCounts = new HashMap<String, HashMap<String, Integer>>();
	private final HashMap<String, HashMap<String, Integer>> timeZoneCounts = new HashMap<String, HashMap<String, Integer>>();

	public SurveySummary()
	{
	}

	public void addCpu(String value, String clientVersion)
	{
		add(cpuCounts, value, clientVersion);
	}

	public void addOs(String value, String clientVersion)
	{
		add(osCounts, value, clientVersion);
	}

	public void addRam(String value, String clientVersion)
	{
		add(ramCounts, value, clientVersion);
	}

	public void addVendor(String value, String clientVersion)
	{
		add(vendorCounts, value, clientVersion);
	}

	public void addTimeZone(String value, String clientVersion)
	{
		add(timeZoneCounts, value, clientVersion);
	}

	public Map<String, HashMap<String, Integer>> getCpuCounts()
	{
		return cpuCounts;
	}

	public Map<String, HashMap<String, Integer>> getOsCounts()
	{
		return osCounts;
	}

	public Map<String, HashMap<String, Integer>> getRamCounts()
	{
		return ramCounts;
	}

	public Map<String, HashMap<String, Integer>> getVendorCounts()
	{
		return vendorCounts;
	}

	public Map<String, HashMap<String, Integer>> getTimeZoneCounts()
	{
		return timeZoneCounts;
	}

	/**
	 * Counts value under its client version (a missing version counts under ""); null or empty
	 * values are not counted, as SurveyCounter.increment.
	 */
	private static void add(HashMap<String, HashMap<String, Integer>> counts, String value, String clientVersion)
	{
		if (value == null || value.length() == 0)
			return;

		String version = clientVersion != null ? clientVersion : "";
		HashMap<String, Integer> byValue = counts.get(version);
		if (byValue == null)
		{
			byValue = new HashMap<String, Integer>();
			counts.put(version, byValue);
		}
		incrementCount(byValue, value);
	}

	/** Adds one to the count of key. */
	public static void incrementCount(HashMap<String, Integer> counts, String key)
	{
		addCount(counts, key, 1);
	}

	/**
	 * Adds n to the count of key (n may be zero, which still lists the key); a null or empty key is
	 * not counted.
	 */
	public static void addCount(HashMap<String, Integer> counts, String key, int n)
	{
		if (key == null || key.length() == 0)
			return;

		Integer count = counts.get(key);
		counts.put(key, Integer.valueOf((count != null ? count.intValue() : 0) + n));
	}
}
