package com.ixdaria.obx.cxp.cloud;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NetworkSourceSettingsTest {

	/**
	 * With shares \\host\share and \\host\share2, a path in share2 resolves to share2, not to the
	 * share whose name is a prefix of it; paths in share and share itself still resolve to share.
	 */
	@Test
	void pathInLongerShareFindsThatShare() {
		NetworkSourceSettings settings = new NetworkSourceSettings();
		settings.getNetworkResourceList().addNetworkResource(new NetworkResource("\\\\host\\share", "", "", "", ""));
		settings.getNetworkResourceList().addNetworkResource(new NetworkResource("\\\\host\\share2", "", "", "", ""));

		assertEquals("\\\\host\\share2", settings.findRelatedNetworkResource("\\\\host\\share2\\dir\\a.txt").getPath());
		assertEquals("\\\\host\\share", settings.findRelatedNetworkResource("\\\\HOST\\share\\dir").getPath());
		assertEquals("\\\\host\\share", settings.findRelatedNetworkResource("\\\\host\\share").getPath());
		assertNull(settings.findRelatedNetworkResource("\\\\host\\sharex\\dir"));
	}
}
