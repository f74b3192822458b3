package com.ixdaria.cbs;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders of lists kept as JSON objects (in no file; written from its callers).
 */
public class JSONComparators
{
	/**
	 * The system message list (monitor.cbs.Index: objects with PubDate and Date in epoch
	 * milliseconds): newest publish date first, then newest logged first.
	 */
	public static final Comparator<JSONObject> MESSAGE_ORDER = (o1, o2) -> {
		int c = Long.compare(o2.optLong("PubDate"), o1.optLong("PubDate"));
		return c != 0 ? c : Long.compare(o2.optLong("Date"), o1.optLong("Date"));
	};
}
