package com.ixdaria.afc.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

/** Two gzip members one after the other, read back as one stream. */
class MultiMemberGZIPInputStreamTest
{
	private static byte[] gzip(String s) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(out))
		{
			gz.write(s.getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	@Test
	void zeroPaddingAfterTheLastMemberEndsTheStreamWhenReadByteByByte() throws Exception
	{
		byte[] member = gzip("padded member");
		// e.g. a file copied in whole blocks: zero bytes after the last member
		byte[] all = new byte[member.length + 100];
		System.arraycopy(member, 0, all, 0, member.length);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new MultiMemberGZIPInputStream(new ByteArrayInputStream(all)))
		{
			for (int b; (b = in.read()) != -1;)
				out.write(b);
		}
		assertEquals("padded member", out.toString(StandardCharsets.UTF_8));
	}
}
