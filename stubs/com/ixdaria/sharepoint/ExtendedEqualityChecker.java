// Stand-in for the bundled EWS library's contact group equality check (ExtendedEqualityChecker), over the fields the DeletedContactItem stand-in holds.
package com.ixdaria.sharepoint;

public class ExtendedEqualityChecker extends EqualityChecker
{
	public boolean equalsExtended(DeletedContactItem item1, DeletedContactItem item2)
	{
		return equalsItem(item1, item2) && (item1 == item2 || item1.getStatus() == item2.getStatus());
	}
}
