package com.ixdaria.ani.fsutil;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ChildFileTest {

	@Test
	void sameEntryIsFoundInAHashSetAfterItsTimeWasRead() {
		ChildFile a = new ChildFile("/data", "a.txt", FileSystemObjectType.FILE, 1700000000000L, 3);
		ChildFile b = new ChildFile("/data", "a.txt", FileSystemObjectType.FILE, 1700000000000L, 3);
		a.getLastModified();
		Set<ChildFile> set = new HashSet<>();
		set.add(a);
		assertTrue(set.contains(b));
	}
}
