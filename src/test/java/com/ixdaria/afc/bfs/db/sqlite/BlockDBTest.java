package com.ixdaria.afc.bfs.db.sqlite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;

import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A whole-file chunk added to a fresh sqlite index gets a block row that reads back by its key and by its id. */
class BlockDBTest
{
	@Test
	void writesAndReadsBackABlockRecord(@TempDir Path dir) throws Exception
	{
		DatabaseConfig settings = new DatabaseConfig("FILE", "", "/", false, dir.toString(), ProductType.OBC, "1700000000000");
		BlockDB db = BlockDB.open(dir.resolve("index.db").toString(), false, false, false, settings);
		try
		{
			long job = BackupFile.encodeBackupJob("2024-01-02-03-04-05");
			byte[] checksum = { 1, 2, 3, 4 };
			// a whole file in a block of its own: the block row and a wholeFileData row, no file chunk map
			FileChunk chunk = FileChunk.create(11L, 0L, job, 3, 0L, 100, 100, checksum, (byte) 1, checksum, (byte) 1, 0L, 5L, 4096L,
				8192L, 0L, (byte) 0, Status.UNKNOWN, StatusReason.UNKNOWN, 0L, "idx", dir.toString(), true, false, false);

			db.addFileChunkMap(chunk);
			assertTrue(chunk.getBlockID() > 0, "the block row got an id");
			assertTrue(chunk.getChunkID() > 0, "the data row got an id");

			ShareBlockRecord byKey = db.getBlock(job, 3, 0);
			assertEquals(chunk.getBlockID(), byKey.getId());
			assertEquals(job, byKey.backupJob);
			assertEquals(3, byKey.blockSeq);
			assertEquals(0, byKey.pos);
			assertEquals(FileChunk.buildChunkKey(job, 3, 0), byKey.getKey());

			ShareBlockRecord byId = db.getBlockDataById(chunk.getBlockID());
			assertEquals(byKey.getId(), byId.getId());
			assertEquals(byKey.getKey(), byId.getKey());
		}
		finally
		{
			db.close();
		}
	}

	/** Restored-block tables made in two schemas of one index each take rows. */
	@Test
	void restoredBlockTableIsMadeInEachSchema(@TempDir Path dir) throws Exception
	{
		DatabaseConfig settings = new DatabaseConfig("FILE", "", "/", false, dir.toString(), ProductType.OBC, "1700000000000");
		BlockDB db = BlockDB.open(dir.resolve("index.db").toString(), false, false, false, settings);
		try
		{
			db.createRestoredBlockTable("main");
			db.createRestoredBlockTable("temp");
			db.insertRestoredBlock("temp", 7L);
			assertTrue(db.hasRestoredBlock("temp", 7L));
		}
		finally
		{
			db.close();
		}
	}

	/** One filter used with and without the job window gets the shared-block query of each form. */
	@Test
	void filteredSharedBlockQueryFollowsTheJobWindowFlag() throws Exception
	{
		SqlFilter nameFilter = new SqlFilter()
		{
			public int getId() { return 5; }
			public boolean isEnabled(Constant.TYPE type) { return true; }
			public String buildWhereClause(Constant.TYPE type, Map<String, String> aliases, boolean addAnd)
			{
				return (addAnd ? " AND " : " WHERE ") + aliases.get("file") + ".name<>?";
			}
			public int bindParameters(Constant.TYPE type, String tableName, PreparedStatement statement, int index) { return index + 1; }
		};
		FilterParams filter = new FilterParams(Constant.TYPE.FILE, nameFilter, "GetSharedBlockFilesByPath");
		SharedBlockFilesByPathStatement cache = new SharedBlockFilesByPathStatement();

		String inJob = cache.getPreparedStatement(true, "tmpStore", filter).toString();
		String all = cache.getPreparedStatement(false, "tmpStore", filter).toString();

		assertTrue(inJob.contains("f2.backup_in_job>?"), inJob);
		assertFalse(all.contains("f2.backup_in_job>?"), all);
		assertTrue(all.contains(" WHERE f2.name<>?"), all);
	}
}
