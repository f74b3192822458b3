package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** copyRow copies a whole-file data row as it is, with its empty restore drill fields. */
class WholeFileDataColumnTest
{
	@Test
	void copiedRowKeepsNullDrillReasonAndJob() throws Exception
	{
		try (Connection src = DriverManager.getConnection("jdbc:sqlite::memory:");
			Connection dst = DriverManager.getConnection("jdbc:sqlite::memory:"))
		{
			try (Statement st = src.createStatement())
			{
				st.execute(WholeFileDataColumn.createTableSql());
				st.execute("INSERT INTO wholeFileData (offset, length, original_length, crypto, raw_checksum, raw_checksum_type,"
					+ " checksum, checksum_type, block_id) VALUES (0, 10, 10, 0, x'01', 1, x'02', 1, 1)");
			}
			try (Statement st = dst.createStatement())
			{
				st.execute(WholeFileDataColumn.createTableSql());
			}
			String cols = WholeFileDataColumn.columnListFrom(0);
			try (ResultSet res = src.createStatement().executeQuery("SELECT " + cols + " FROM wholeFileData");
				PreparedStatement ins = dst.prepareStatement("INSERT INTO wholeFileData (" + cols
					+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"))
			{
				assertTrue(res.next());
				WholeFileDataColumn.copyRow(ins, res).executeUpdate();
			}
			try (ResultSet res = dst.createStatement().executeQuery(
				"SELECT COUNT(*) FROM wholeFileData WHERE restore_drill_status_reason IS NULL AND restore_drill_job IS NULL"))
			{
				assertTrue(res.next());
				assertEquals(1, res.getInt(1));
			}
		}
	}
}
