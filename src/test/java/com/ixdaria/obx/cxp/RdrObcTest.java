package com.ixdaria.obx.cxp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RdrObcTest {

	@Test
	void equalsIsFalseForNullOrAnotherType() {
		RdrObc obc = new RdrObc("1", "9.0", "host", 443, "https", "", "", -1);
		assertFalse(obc.equals(null));
		assertFalse(obc.equals("1"));
		assertTrue(obc.equals(new RdrObc("1", "9.0", "other", 80, "http", "", "", -1)));
	}
}
