package com.ixdaria.afc.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** A range of a stream read again after mark and reset gives the same bytes (as an upload retry does). */
class RangeInputStreamMarkTest
{
	@Test
	void resetReadsTheRangeAgain() throws Exception
	{
		InputStream in = new RangeInputStream(new ByteArrayInputStream("0123456789".getBytes(StandardCharsets.US_ASCII)), 2, 5);
		in.mark(100);
		in.read(new byte[3]);
		in.reset();

		assertArrayEquals("23456".getBytes(StandardCharsets.US_ASCII), in.readAllBytes());
	}
}
