package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** FixedSizeChunkingInputStream fills each bulk read; single bytes can still be read one at a time. */
class FixedSizeChunkingInputStreamTest
{
	@Test
	void singleByteReads() throws IOException
	{
		FixedSizeChunkingInputStream in = new FixedSizeChunkingInputStream(new ByteArrayInputStream(new byte[] { 7, (byte) 200 }), 4);

		assertEquals(7, in.read());
		assertEquals(200, in.read());
		assertEquals(-1, in.read());
	}
}
