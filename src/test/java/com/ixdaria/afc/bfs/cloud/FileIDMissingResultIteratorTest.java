package com.ixdaria.afc.bfs.cloud;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class FileIDMissingResultIteratorTest {

	/** next() without a prior hasNext() returns each row in turn, then null. */
	@Test
	void nextReturnsRowsWithoutHasNext() throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			try (Statement st = conn.createStatement()) {
				st.executeUpdate("CREATE TABLE m (file_id INTEGER, v2_id INTEGER)");
				st.executeUpdate("INSERT INTO m VALUES (1, 10), (2, NULL)");
			}
			PreparedStatement ps = conn.prepareStatement("SELECT file_id, v2_id FROM m ORDER BY file_id");
			FileIDMissingResultIterator it = new FileIDMissingResultIterator(ps.executeQuery(), ps, null);

			FileIDMissingResult first = (FileIDMissingResult) it.next();
			assertNotNull(first);
			assertEquals(1, first.fileId);
			assertEquals(10, first.matchedFileId);
			FileIDMissingResult second = (FileIDMissingResult) it.next();
			assertNotNull(second);
			assertEquals(2, second.fileId);
			assertEquals(-1, second.matchedFileId);
			assertNull(it.next());
		}
	}
}
