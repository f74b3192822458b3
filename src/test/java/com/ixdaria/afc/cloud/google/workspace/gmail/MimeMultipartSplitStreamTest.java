package com.ixdaria.afc.cloud.google.workspace.gmail;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MimeMultipartSplitStreamTest {

	@Test
	void attachmentNameIsFoundWhenItsBoundaryCrossesTheBufferEnd() throws Exception {
		String head = "Content-Type: multipart/mixed; boundary=\"XYZ\"\r\n\r\n";
		StringBuilder sb = new StringBuilder(head);
		// the part's boundary line starts 2 bytes before the end of the 8192-byte buffer
		while (sb.length() < 8190 - 2) {
			sb.append('a');
		}
		sb.append("\r\n--XYZ\r\nContent-Type: text/plain; name=\"a.txt\"\r\n\r\nhello\r\n--XYZ--\r\n");
		byte[] mail = sb.toString().getBytes(StandardCharsets.US_ASCII);

		MimeMultipartSplitStream split = new MimeMultipartSplitStream(new ByteArrayInputStream(mail));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = split.read(b, 0, b.length)) != -1;) {
			out.write(b, 0, n);
		}

		assertArrayEquals(mail, out.toByteArray());
		assertEquals("[\"a.txt\"]", split.getPartsJson());
	}
}
