package com.ixdaria.cbs;

import com.ixdaria.cbs.core.dbs.admin.MessageLogRow;

import java.util.Comparator;

/**
 * Orders messages by timestamp, newest first; both timestamps must be non-null.
 */
final class SysMsgDateDescComparator implements Comparator
{
	/**
	 * <p> Sorts system messages by timestamp, newest first.</p>
	 * 
	 * @throws RuntimeException if o1 or o2 is not an instance of MessageLogRow
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpSysMsgDateDesc");
		if (!(o1 instanceof MessageLogRow))
		{
			throw new RuntimeException("[cmpSysMsgDateDesc] o1 is not an instance of Date");
		}
		else if (!(o2 instanceof MessageLogRow))
		{
			throw new RuntimeException("[cmpSysMsgDateDesc] o2 is not an instance of Date");
		}

		MessageLogRow m1 = (MessageLogRow) o1;
		MessageLogRow m2 = (MessageLogRow) o2;

		// Arguments are swapped for descending order.
		return m2.getTimestamp().compareTo(m1.getTimestamp());
	}
}
