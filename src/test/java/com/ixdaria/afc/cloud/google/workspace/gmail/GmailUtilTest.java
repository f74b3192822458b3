package com.ixdaria.afc.cloud.google.workspace.gmail;

import static org.junit.jupiter.api.Assertions.*;

import jakarta.mail.internet.MimeBodyPart;

import org.junit.jupiter.api.Test;

class GmailUtilTest {

	@Test
	void attachmentNameIsTakenFromAnUnquotedDispositionElseFromTheTypeName() throws Exception {
		MimeBodyPart part = new MimeBodyPart();
		part.setHeader("Content-Disposition", "attachment; filename=image 001.jpg; size=32599");
		part.setHeader("Content-Type", "image/jpeg; name=other.jpg");
		assertEquals("image 001.jpg", GmailUtil.getAttachmentName(part));

		MimeBodyPart inline = new MimeBodyPart();
		inline.setHeader("Content-Type", "image/jpeg; name='=?UTF-8?B?w6kuanBn?='");
		assertEquals("\u00e9.jpg", GmailUtil.getAttachmentName(inline));
	}

	@Test
	void partWithoutDispositionOrTypeHeaderHasNoAttachmentName() throws Exception {
		assertNull(GmailUtil.getAttachmentName(new MimeBodyPart()));
	}
}
