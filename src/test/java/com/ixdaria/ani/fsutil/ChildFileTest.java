package com.ixdaria.ani.fsutil;

import static org.junit.jupiter.api.Assertions.assertFalse;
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

	@Test
	void socketIsNotReportedAsALink() {
		ChildFile f = new ChildFile("/run");
		f.setPlatform(Platform.NIX);
		f.setBasic("app.sock", 0L, 0L, 0140755, 1, 0, 0, 0L, 0L, 4096L, 0L, 0L, 0L, 0L);
		assertTrue(f.isSocket());
		assertFalse(f.isLink());
	}
}
