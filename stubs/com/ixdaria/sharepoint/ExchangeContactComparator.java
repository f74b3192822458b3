// Stand-in for the bundled EWS library's note equality check (ExchangeContactComparator): the StickyNote stand-in holds only the item fields.
package com.ixdaria.sharepoint;

public class ExchangeContactComparator extends EqualityChecker
{
	public boolean isSameAs(StickyNote item1, StickyNote item2)
	{
		return equalsItem(item1, item2);
	}
}
