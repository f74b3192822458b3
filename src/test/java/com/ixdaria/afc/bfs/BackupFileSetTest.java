package com.ixdaria.afc.bfs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BackupFileSetTest {

	@Test
	void aFileOfAnOlderJobAddsItsOwnSizeToTheJobSize() {
		BackupFile file = new BackupFile();
		file.setBackupJob("2024-01-05-10-00-00");
		file.setFileSize(10000L);
		BackupFileSet set = new BackupFileSet();
		set.addOtherNewFile(file);

		BackupStats stats = set.computeStats();

		assertEquals(10000L, stats.totalFileSize);
		assertEquals(10000L, stats.nonEpochJobFileSize);
	}
}
