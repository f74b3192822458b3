// Stand-in for the bundled EWS library's task equality check (ExchangeMessageComparator), over the fields the TaskItem stand-in holds.
package com.ixdaria.sharepoint;

import java.util.Objects;

public class ExchangeMessageComparator extends EqualityChecker
{
	public boolean isSameMessage(TaskItem item1, TaskItem item2)
	{
		if (!equalsItem(item1, item2)) return false;
		if (item1 == item2) return true;
		return Objects.equals(item1.getStartDate(), item2.getStartDate()) &&
			   Objects.equals(item1.getDueDate(), item2.getDueDate());
	}
}
