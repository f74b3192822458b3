package com.ixdaria.afc.bfs.db.sqlite;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackupInfoDBTest
{
	/** A file whose path has no parent directory reads back after it is inserted. */
	@Test
	void findsFileWithoutParentDirectory(@TempDir Path dir)
	{
		BackupInfoDB db = new BackupInfoDB(dir.resolve("info.db").toString());
		try
		{
			db.insert(new FileInfoRecord(0, "del", "a.txt", (byte) 1, 1, 0L, 10L));
			FileInfoRecord found = db.getFileInfo("a.txt", (byte) 1);
			assertNotNull(found);
			assertEquals(10L, found.length);
		}
		finally
		{
			db.close();
		}
	}
}
