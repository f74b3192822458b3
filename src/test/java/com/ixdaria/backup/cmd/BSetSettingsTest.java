package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BSetSettingsTest {

	/** Two fresh backup set settings groups hold the same fields, so they are equal. */
	@Test
	void twoEmptyGroupsAreEqual() {
		assertEquals(new BSetSettings(), new BSetSettings());
	}
}
