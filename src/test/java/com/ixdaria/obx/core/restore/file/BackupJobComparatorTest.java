package com.ixdaria.obx.core.restore.file;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.bfs.RestoreFile;

class BackupJobComparatorTest {

	private static RestoreFile job(String name) {
		RestoreFile f = new RestoreFile();
		f.setBackupJob(name);
		return f;
	}

	/** Two "Current" entries and two entries of the same job compare as equal. */
	@Test
	void sameJobComparesEqual() {
		assertEquals(0, new BackupJobAscComparator().compare(job("Current"), job("Current")));
		assertEquals(0, new BackupJobDescComparator().compare(job("2024-05-01-10-00-00"), job("2024-05-01-10-00-00")));
	}
}
