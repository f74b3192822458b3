package com.ixdaria.afc.cxp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

/** A plain key made with its own name clones into a key of that name. */
class KeyCloneTest
{
	@Test
	void clonesAPlainNamedKey()
	{
		Key key = new Key("EXCLUDE_DIR_FILTER");

		Key copy = key.clone();

		assertNotSame(key, copy);
		assertEquals("EXCLUDE_DIR_FILTER", copy.getKeyName());
	}
}
