package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** SimpleKey is a text key; a key without text equals another key without text. */
class SimpleKeyTest
{
	@Test
	void keysWithoutTextHashAlike()
	{
		Set<SimpleKey> keys = new HashSet<>();
		keys.add(new SimpleKey((String) null));
		assertTrue(keys.contains(new SimpleKey((String) null)));
		assertEquals(new SimpleKey((String) null).hashCode(), new SimpleKey((String) null).hashCode());
	}
}
