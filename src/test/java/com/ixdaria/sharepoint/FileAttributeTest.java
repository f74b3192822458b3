package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class FileAttributeTest {

	/** A copy of an entry with its own display name equals the source and is found in a hash set. */
	@Test
	void copyEqualsSourceAndHashesAlike() {
		FileAttribute a = new FileAttribute("docs/a.txt", FileType2.FILE);
		a.setDisplayName("A.txt");
		FileAttribute copy = a.copy2();
		assertEquals(a, copy);
		Set<FileAttribute> set = new HashSet<>();
		set.add(a);
		assertTrue(set.contains(copy));
	}
}
