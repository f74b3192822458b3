package com.ixdaria.cbs;

import com.ixdaria.cbs.core.dbs.admin.MessageLogRow;

import java.util.Comparator;

/**
 * Orders of the console's lists (in no file; written from its callers): the system messages
 * (announcements and alerts of the system message log), newest first.
 */
public class ChoiceSorter
{
	/** System messages, newest logged first (monitor.cbs.Index). */
	public static final Comparator<MessageLogRow> SYSTEM_MESSAGE_ORDER = (m1, m2) -> Long.compare(m2.getTimestamp().getTime(), m1.getTimestamp().getTime());

	/** The messages of a day range as the message popup reads them (monitor.cbs.ShowMessage): newest first. */
	public static final Comparator<MessageLogRow> MESSAGE_COMPARATOR = SYSTEM_MESSAGE_ORDER;
}
