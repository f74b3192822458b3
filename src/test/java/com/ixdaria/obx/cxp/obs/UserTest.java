package com.ixdaria.obx.cxp.obs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UserTest {

	/** A preempted system destination ID of a positive ID ("200" + ID) maps back to that ID. */
	@Test
	void preemptedPositiveIdMapsToOriginal() {
		assertEquals("1234567890123", User.getPreemptedDestinationOriginalID("2001234567890123"));
		assertEquals("-1234567890123", User.getPreemptedDestinationOriginalID("-2001234567890123"));
	}
}
