/*
 * Compares two sticky notes for equality: the base item check first, then size, position, colour,
 * categories and default colour, stopping at the first mismatch.
 */
package com.ixdaria.sharepoint;

public class ExchangeContactComparator
extends EqualityChecker
{
	public boolean isSameAs(StickyNote src, StickyNote dst)
	{
		if (!super.equalsItem(src, dst)) return false;

		if (src.getWidth() != dst.getWidth()) return false;
		if (src.getHeight() != dst.getHeight()) return false;
		if (src.getLeft() != dst.getLeft()) return false;
		if (src.getTop() != dst.getTop()) return false;
		if (src.getColor() != dst.getColor()) return false;
		// Categories are compared null-safely: two nulls match, a single null differs.
		if (src.getCategories() == null ? dst.getCategories() != null : !src.getCategories().equals(dst.getCategories())) return false;
		if (src.getDefaultColor() != dst.getDefaultColor()) return false;

		return true;
	}

	/**
	 * Both items are cast to StickyNote, so any other type throws ClassCastException.
	 */
	@Override
	public boolean equalsItem(ExchangeItem item0, ExchangeItem item1)
	{
		return isSameAs((StickyNote)item0, (StickyNote)item1);
	}
}
