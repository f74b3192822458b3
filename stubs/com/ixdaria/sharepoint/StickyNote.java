// Stand-in for the bundled EWS library's note item (StickyNote): a plain note item holder.
package com.ixdaria.sharepoint;

/**
 * A note (item class IPM.StickyNote). Values come from whoever sets them.
 */
public class StickyNote extends ExchangeItem
{
	public StickyNote()
	{
		setItemClass("IPM.StickyNote");
	}
}
