package com.ixdaria.obx.cxp.cloud;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HistoryBeanTest {

	/**
	 * toString, as used in logs, keeps the stored password out and still shows the disabled time.
	 */
	@Test
	void toStringMasksPassword() {
		String text = new HistoryBean("s3cretPass", 1700000000000L).toString();
		assertFalse(text.contains("s3cretPass"), text);
		assertTrue(text.contains("1700000000000"), text);
	}
}
