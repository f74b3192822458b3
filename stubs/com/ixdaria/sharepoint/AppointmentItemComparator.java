// Stand-in for the bundled EWS library's calendar item equality check (AppointmentItemComparator), over the fields the AppointmentItem stand-in holds.
package com.ixdaria.sharepoint;

import java.util.Objects;

public class AppointmentItemComparator extends EqualityChecker
{
	public boolean isSame(AppointmentItem item1, AppointmentItem item2)
	{
		return equalsItem(item1, item2) && (item1 == item2 || Objects.equals(item1.getChecksum(), item2.getChecksum()));
	}
}
