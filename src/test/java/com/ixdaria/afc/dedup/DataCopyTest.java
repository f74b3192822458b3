package com.ixdaria.afc.dedup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** A data value made without a key copies its bytes. */
class DataCopyTest
{
	@Test
	void copiesDataWithoutKey()
	{
		Data data = new Data((byte) 1, new byte[] {1, 2, 3});

		Data copy = data.copy();

		assertArrayEquals(new byte[] {1, 2, 3}, copy.getData());
	}
}
