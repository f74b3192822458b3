package com.ixdaria.obx.cxp.cloud;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BackupSetTest {

	/** Asking to remove a post-command as a pre-command removes nothing. */
	@Test
	void removeCommandOfOtherTypeKeepsIt() {
		BackupSet set = new BackupSet();
		set.addPostCommand(new Command("c1", "Notify", "echo done", "", "post"));

		assertNull(set.removeCommand("c1", "pre"));
		assertEquals(1, set.getPostCommandList().size());
	}

	/** On a non-Windows host, "localhost" in a schedule's computer list matches this host. */
	@Test
	void localhostInComputerListMatches() {
		org.junit.jupiter.api.Assumptions.assumeFalse(com.ixdaria.afc.SystemInfo.IS_WINDOWS);
		assertTrue(BackupSet.isEnable("localhost,pc-02", "pc-01"));
	}
}
