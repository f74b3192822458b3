package com.ixdaria.cbs.account;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;

class AdminDestinationSettingsTest {

	/** With every type allowed (the default), the CBS template comes first and only once. */
	@Test
	void allowedListHoldsCbsOnce() {
		List<CloudDestination> list = new Admin$DestinationSettings().getAllowedDestinationList();
		assertInstanceOf(ObsDestination.class, list.get(0));
		assertEquals(1, list.stream().filter(d -> d instanceof ObsDestination).count());
	}
}
