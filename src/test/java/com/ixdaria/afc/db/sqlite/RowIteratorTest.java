package com.ixdaria.afc.db.sqlite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.obs.core.dbs.admin.logdb.LogDBInfo;
import com.ixdaria.obs.core.dbs.admin.logdb.LogDBInfo$Row;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/** Rows of a small key/value table read back through the row iterator. */
class RowIteratorTest
{
	@Test
	void askingTwiceBeforeEachRowSkipsNoRow() throws Exception
	{
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite::memory:"))
		{
			conn.setAutoCommit(false);
			LogDBInfo table = new LogDBInfo(conn);
			table.insertRow(conn, "a", "1");
			table.insertRow(conn, "b", "2");
			table.insertRow(conn, "c", "3");

			RowIterator<LogDBInfo, LogDBInfo$Row> rows = table.searchAll(conn);
			try
			{
				assertTrue(rows.hasNext());
				assertTrue(rows.hasNext());
				assertEquals("1", rows.nextRow().getValue());
				assertTrue(rows.hasNext());
				assertTrue(rows.hasNext());
				assertEquals("2", rows.nextRow().getValue());
				assertTrue(rows.hasNext());
				assertEquals("3", rows.nextRow().getValue());
				assertFalse(rows.hasNext());
				assertFalse(rows.hasNext());
			}
			finally
			{
				rows.close();
			}
		}
	}
}
