// Stand-in for the bundled EWS library's post equality check (PostItemComparator), over the fields the PostItem stand-in holds.
package com.ixdaria.sharepoint;

import java.util.Objects;

public class PostItemComparator extends EqualityChecker
{
	public boolean isSame(PostItem item1, PostItem item2)
	{
		return equalsItem(item1, item2) && (item1 == item2 || Objects.equals(item1.getPostedTime(), item2.getPostedTime()));
	}
}
