package com.ixdaria.obx.cxp.cpf.policy.values.allowedIP;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.obx.cxp.obs.AllowedIP;

class AllowedIPSettingsTest {

	/**
	 * Two allowed-IP settings with the same applied modules but different IP lists are not
	 * equal, so an edited allowed IP list counts as a change.
	 */
	@Test
	void differentIpListsAreNotEqual() {
		AllowedIPSettings a = new AllowedIPSettings();
		a.addAllowedIP(new AllowedIP("1", "198.51.100.1", "198.51.100.9"));
		AllowedIPSettings b = new AllowedIPSettings();
		b.addAllowedIP(new AllowedIP("1", "198.51.100.1", "198.51.100.9"));
		assertEquals(a, b);

		b.addAllowedIP(new AllowedIP("2", "192.0.2.1", "192.0.2.5"));
		assertNotEquals(a, b);
	}
}
