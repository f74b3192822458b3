package com.ixdaria.afc.bfs;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.Test;

class BackupJobInfoIteratorTest {

	private static final String ROW = "SELECT 1, 'a.txt', 10, 10, 0, 0, 0, 0, 1, 0, 0, 0, '', 0, 0, 5, 0";

	/** A row read with next() alone, without hasNext() first, is returned, then null. */
	@Test
	void nextWithoutHasNextReturnsTheRow() throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			PreparedStatement ps = conn.prepareStatement(ROW);
			BackupJobInfoIterator iterator = new BackupJobInfoIterator(ps.executeQuery(), ps, null);
			BackupJobInfoIterator$BackupJobInfo info = (BackupJobInfoIterator$BackupJobInfo) iterator.next();
			assertNotNull(info);
			assertEquals("a.txt", info.getName());
			assertNull(iterator.next());
		}
	}

	/** A row that cannot be read is reported, not taken for the end of the rows. */
	@Test
	void unreadableRowIsReported() throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			PreparedStatement ps = conn.prepareStatement("SELECT 1, 'a.txt'");
			BackupJobInfoIterator iterator = new BackupJobInfoIterator(ps.executeQuery(), ps, null);
			assertThrows(RuntimeException.class, iterator::hasNext);
		}
	}
}
