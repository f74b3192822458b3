package com.ixdaria.afc.cloud.google.workspace.gmail;

import static org.junit.jupiter.api.Assertions.*;

import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePart;
import com.google.api.services.gmail.model.MessagePartHeader;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GmailAttributeTest {

	/** A message without a payload fails every header lookup, not only the first. */
	@Test
	void headerLookupOnMessageWithoutPayloadFailsEachTime() {
		GmailAttribute attr = new GmailAttribute(new Message().setId("m1"), "GMAIL_MESSAGE");
		assertThrows(NullPointerException.class, attr::getFrom);
		assertThrows(NullPointerException.class, attr::getFrom);
	}

	/** A Received header without a date part does not stop the message from being listed. */
	@Test
	void receivedHeaderWithoutDateLeavesItUnset() {
		Message msg = new Message().setId("m2").setPayload(new MessagePart().setHeaders(Arrays.asList(
				new MessagePartHeader().setName("Received").setValue("from mx.example.com by mail.example.com"),
				new MessagePartHeader().setName("Subject").setValue("Hello"))));
		GmailAttribute attr = new GmailAttribute(msg, "GMAIL_MESSAGE");
		assertEquals("Hello", attr.getSubject());
		assertNull(attr.getReceivedDate());
	}
}
