package com.ixdaria.obx.core.restore;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RestoreListUtilTest {

	/** A chat root (three segments) is a Teams path, like a channel root, so it reaches the chat-root branch. */
	@Test
	void chatRootIsTeamsPath() {
		assertTrue(RestoreListUtil.isSupportedTeamPath(new String[] { "Office 365", "Chats", "chat-1" }));
		assertTrue(RestoreListUtil.isChatRootPath(new String[] { "Office 365", "Chats", "chat-1" }));
		assertFalse(RestoreListUtil.isSupportedTeamPath(new String[] { "Office 365", "Chats" }));
	}
}
