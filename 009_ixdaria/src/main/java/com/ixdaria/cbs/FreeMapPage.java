package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.ndb.NdbLayout;

/**
 * A map page found at fixed intervals from the first free-map offset.
 */
public class FreeMapPage extends MapPage {

	protected FreeMapPage(long offset) {
		super((byte) 0x82, offset);
	}

	public static boolean isFreeMapPage(long offset) {
		return offset == nextFreeMapPage(offset);
	}

	// pages repeat at a fixed interval; returns the page of the last interval not past the offset
	protected static long nextFreeMapPage(long offset) {
		long x = NdbLayout.firstFreeMapOffset();
		int pageOffset = 1024;
		long y = x + pageOffset;

		while (x <= offset) {
			y = x + pageOffset;
			x += 125960192L;
		}

		return y;
	}
}
