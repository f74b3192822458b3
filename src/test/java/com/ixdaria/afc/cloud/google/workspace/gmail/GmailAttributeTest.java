package com.ixdaria.afc.cloud.google.workspace.gmail;

import static org.junit.jupiter.api.Assertions.*;

import com.google.api.services.gmail.model.Message;

import org.junit.jupiter.api.Test;

class GmailAttributeTest {

	/** A message without a payload fails every header lookup, not only the first. */
	@Test
	void headerLookupOnMessageWithoutPayloadFailsEachTime() {
		GmailAttribute attr = new GmailAttribute(new Message().setId("m1"), "GMAIL_MESSAGE");
		assertThrows(NullPointerException.class, attr::getFrom);
		assertThrows(NullPointerException.class, attr::getFrom);
	}
}
