package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** FtsMarker maps fast-transfer stream property tags to markers. */
class FtsMarkerTest
{
	@Test
	void folderMarkersDecodeToThemselves()
	{
		assertEquals(FtsMarker.StartSubFld, FtsMarker.fromCode(0x400A0003));
		assertEquals(FtsMarker.EndFolder, FtsMarker.fromCode(0x400B0003));
	}
}
