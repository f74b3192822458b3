package com.ixdaria.afc.cloud.backblaze;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Two listings of the same B2 entry compare as identical; another path does not (it used to recurse without end). */
class BackblazeFileAttributeTest
{
	@Test
	void identicalEntries()
	{
		assertTrue(new BackblazeFileAttribute("set/1/").isIdentical(new BackblazeFileAttribute("set/1/")));
		assertFalse(new BackblazeFileAttribute("set/1/").isIdentical(new BackblazeFileAttribute("set/2/")));
	}
}
