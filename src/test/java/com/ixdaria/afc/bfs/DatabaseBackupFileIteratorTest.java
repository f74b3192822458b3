package com.ixdaria.afc.bfs;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.Test;

import com.ixdaria.sharepoint.EntryColumnName;

class DatabaseBackupFileIteratorTest {

	/** One file row: every column by its ordinal, path empty and name "a.txt", the rest 0. */
	private static String row() {
		StringBuilder sql = new StringBuilder("SELECT ");
		for (EntryColumnName c : EntryColumnName.values()) {
			if (c.ordinal() == 0)
				continue;
			if (c.ordinal() > 1)
				sql.append(", ");
			sql.append(c == EntryColumnName.NAME ? "'a.txt'" : c == EntryColumnName.PATH ? "''" : "0").append(" AS \"").append(c).append('"');
		}
		return sql.toString();
	}

	/** A row read with nextFile() alone, without hasNext() first, is returned, then null. */
	@Test
	void nextFileWithoutHasNextReturnsTheRow() throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			PreparedStatement ps = conn.prepareStatement(row());
			DatabaseBackupFileIterator iterator = new DatabaseBackupFileIterator("", ps.executeQuery(), ps, true, null, null);
			BackupFile file = iterator.nextFile();
			assertNotNull(file);
			assertEquals("a.txt", file.getFullPath());
			assertNull(iterator.nextFile());
		}
	}
}
