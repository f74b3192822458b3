package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** copyRow copies a chunk row from one block database to another, as the rebuild does. */
class ChunkColumnTest
{
	@Test
	void copyRowKeepsNullRestoreDrillColumns() throws Exception
	{
		try (Connection src = DriverManager.getConnection("jdbc:sqlite::memory:");
			Connection dst = DriverManager.getConnection("jdbc:sqlite::memory:");
			Statement s = src.createStatement();
			Statement d = dst.createStatement())
		{
			s.executeUpdate(ChunkColumn.createTableSql());
			d.executeUpdate(ChunkColumn.createTableSql());
			s.executeUpdate("INSERT INTO chunk (offset, length, original_length, crypto, type, raw_checksum, raw_checksum_type, checksum, checksum_type, block_id)"
				+ " VALUES (0, 10, 10, 0, 0, x'01', 0, x'02', 0, 1)");
			try (ResultSet rs = s.executeQuery(ChunkSql.SELECT_CHUNK); PreparedStatement ins = dst.prepareStatement(ChunkSql.INSERT_CHUNK))
			{
				assertTrue(rs.next());
				ChunkColumn.copyRow(ins, rs).executeUpdate();
			}
			try (ResultSet rs = d.executeQuery("SELECT restore_drill_status_reason, restore_drill_job FROM chunk"))
			{
				assertTrue(rs.next());
				assertNull(rs.getObject(1));
				assertNull(rs.getObject(2));
			}
		}
	}
}
