// Stand-in for the bundled EWS library's contact equality check (ContactItemComparator), over the fields the ContactItem stand-in holds.
package com.ixdaria.sharepoint;

import java.util.Objects;

public class ContactItemComparator extends EqualityChecker
{
	public boolean isSame(ContactItem item1, ContactItem item2)
	{
		if (!equalsItem(item1, item2)) return false;
		if (item1 == item2) return true;
		return Objects.equals(item1.getDisplayName(), item2.getDisplayName()) &&
			   Objects.equals(item1.getFullName(), item2.getFullName()) &&
			   Objects.equals(item1.getFileAs(), item2.getFileAs());
	}
}
