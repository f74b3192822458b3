package com.ixdaria.afc.bfs.db.sqlite;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;

import java.sql.PreparedStatement;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Filtered block file queries join the filter with AND: IFD v2 for an older backup after one for the latest, and the block-id queries. */
class GetIFDv2SharedBlockFilesByBlockFileInfoStatementTest
{
	@Test
	void filteredQueryForAnOlderBackupJoinsTheFilterWithAndAndHasNoJobWindow() throws Exception
	{
		SqlFilter filter = new SqlFilter()
		{
			public int getId() { return 7; }
			public boolean isEnabled(Constant.TYPE type) { return true; }
			public String buildWhereClause(Constant.TYPE type, Map<String, String> aliases, boolean addAnd)
			{
				return (addAnd ? " AND" : " WHERE") + " (f2.name = ?)";
			}
			public int bindParameters(Constant.TYPE type, String tableName, PreparedStatement statement, int index) { return index; }
		};
		FilterParams fp = new FilterParams(Constant.TYPE.FILE, filter, "getV2SharedBlockFilesByBlockFileInfo");
		GetIFDv2SharedBlockFilesByBlockFileInfoStatement statements = new GetIFDv2SharedBlockFilesByBlockFileInfoStatement();

		statements.getPreparedStatement(true, "rs", fp);
		String sql = statements.getPreparedStatement(false, "rs", fp).toString();

		assertFalse(sql.contains("backup_in_job"), sql);
		assertTrue(sql.contains("r.id IS NULL AND (f2.name = ?)"), sql);
	}

	/** A filter on the block-id queries without the job window joins their WHERE with AND. */
	@Test
	void filteredBlockIdQueriesJoinTheFilterWithAnd() throws Exception
	{
		SqlFilter nameFilter = new SqlFilter()
		{
			public int getId() { return 6; }
			public boolean isEnabled(Constant.TYPE type) { return true; }
			public String buildWhereClause(Constant.TYPE type, Map<String, String> aliases, boolean addAnd)
			{
				return (addAnd ? " AND " : " WHERE ") + aliases.get("file") + ".name<>?";
			}
			public int bindParameters(Constant.TYPE type, String tableName, PreparedStatement statement, int index) { return index + 1; }
		};
		FilterParams filter = new FilterParams(Constant.TYPE.FILE, nameFilter, "GetBlockFilesByBlockID");

		String shared = new SharedBlockFilesByBlockIdStatement().getPreparedStatement(false, filter).toString();
		String chunk = new GetIFDv3ChunkBlockFilesByBlockIDStatement().getPreparedStatement(false, filter).toString();

		assertTrue(shared.contains("d2.block_id=? AND f2.name<>?"), shared);
		assertTrue(chunk.contains("c2.block_id=? AND f2.name<>?"), chunk);
	}
}
