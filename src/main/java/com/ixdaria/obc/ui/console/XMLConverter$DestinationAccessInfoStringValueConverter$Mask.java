package com.ixdaria.obc.ui.console;

/**
 * How a destination access field masks the value it writes out: not at all, partially (the
 * middle of a long key hidden) or fully.
 */
public enum XMLConverter$DestinationAccessInfoStringValueConverter$Mask
{
	None,
	Partial,
	Full
}
