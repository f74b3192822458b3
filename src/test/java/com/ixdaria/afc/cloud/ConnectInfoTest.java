package com.ixdaria.afc.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

/** Reopening a download where it stopped, for a source that can only start from its beginning. */
class ConnectInfoTest
{
	static ConnectInfo source(int size)
	{
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++)
			data[i] = (byte) i;
		return new ConnectInfo("a/b")
		{
			@Override
			protected InputStream createInputStream(long offset)
			{
				return new ByteArrayInputStream(data);
			}

			@Override
			protected boolean isResumable()
			{
				return true;
			}
		};
	}

	@Test
	void opensAtTheOffsetAcrossSeveralSkipBuffers() throws Exception
	{
		// 150000 bytes before the offset: more than two 64 KiB skip buffers.
		try (InputStream in = source(150010).openInputStream(150000))
		{
			assertEquals(150000 & 0xFF, in.read());
		}
	}

	@Test
	void failsWhenTheSourceEndsBeforeTheOffset()
	{
		assertThrows(IOException.class, () -> source(10).openInputStream(11));
	}
}
