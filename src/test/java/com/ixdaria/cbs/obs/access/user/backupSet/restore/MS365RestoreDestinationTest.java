package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.obx.cxp.obs.BackupSet;

class MS365RestoreDestinationTest {

	/** A set with no Exchange Online destination does not support alternate-location restore. */
	@Test
	void setWithoutDestinationHasNoAlternateLocation() {
		BackupSet bs = new BackupSet("M365", "Office 365 Exchange Online");
		assertNull(bs.getOffice365ExchangeOnlineDestination());
		assertFalse(new MS365RestoreDestination().isRestoreAlternateLocationSupported(bs));
	}
}
