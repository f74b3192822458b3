// Stand-in for the bundled EWS library's item equality check (EqualityChecker): field by field over the fields the item stand-ins hold.
package com.ixdaria.sharepoint;

import java.util.Objects;

/**
 * Tells whether two items are the same by comparing their fields (not their ids). The
 * subclasses add the fields of one item kind.
 */
public class EqualityChecker
{
	/** Same kind, item class, subject, last modified time, size and archive flag. */
	public boolean equalsItem(ExchangeItem item1, ExchangeItem item2)
	{
		if (item1 == item2) return true;
		if (item1 == null || item2 == null || item1.getClass() != item2.getClass()) return false;
		return Objects.equals(item1.getItemClass(), item2.getItemClass()) &&
			   Objects.equals(item1.getSubject(), item2.getSubject()) &&
			   Objects.equals(item1.getLastModifiedTime(), item2.getLastModifiedTime()) &&
			   item1.getSize() == item2.getSize() &&
			   item1.isArchived() == item2.isArchived();
	}
}
