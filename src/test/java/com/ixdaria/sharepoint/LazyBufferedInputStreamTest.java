package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** LazyBufferedInputStream loads its buffer through fillBuffer on demand. */
class LazyBufferedInputStreamTest
{
	@Test
	void readsFilledBytesThenEnd()
	{
		LazyBufferedInputStream in = new LazyBufferedInputStream()
		{
			protected void fillBuffer()
			{
				buffer = new byte[] { 7, 8 };
				position = 0;
				count = 2;
				eof = true;
			}
		};
		assertEquals(7, in.read());
		assertEquals(8, in.read());
		assertEquals(-1, in.read());
	}
}
