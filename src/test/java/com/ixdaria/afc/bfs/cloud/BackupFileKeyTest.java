package com.ixdaria.afc.bfs.cloud;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;

class BackupFileKeyTest {

	/** Keys of a file that differ only in the backup job, which equals ignores, are one set entry. */
	@Test
	void equalKeysHashEqually() {
		BackupFileKey a = new BackupFileKey(BackupFileType.FILE, (short) 1, 7L, "a.txt", 100L, 200L);
		BackupFileKey b = new BackupFileKey(BackupFileType.FILE, (short) 1, 7L, "a.txt", 100L, 300L);
		assertEquals(a, b);
		Set<BackupFileKey> set = new HashSet<>();
		set.add(a);
		assertTrue(set.contains(b));
	}
}
