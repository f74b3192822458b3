package com.ixdaria.afc.db.tmp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TempDatabaseTest {

	private static List<Integer> values(RowIterator<IntRow> it) {
		List<Integer> out = new ArrayList<>();
		while (it.hasNext())
			out.add(it.next().getIValue());
		it.refresh();
		return out;
	}

	@Test
	void aTableSpillsPastItsBufferAndListsFindsAndDeletesInKeyOrder(@TempDir Path dir) throws Exception {
		TempDatabase db = TempDatabase.open(new File(dir.toFile(), "rows.sqlite.tmp"));
		try {
			TemporaryTable<IntRow> t = db.createTable(IntRow.class, true, 3);
			for (int i = 10; i > 0; i--)
				t.insert(new IntRow(i));
			assertEquals(10, t.count());
			assertNotNull(t.find(new IntRow(5)));
			assertTrue(t.delete(new IntRow(5)));
			assertNull(t.find(new IntRow(5)));
			assertEquals(List.of(1, 2, 3, 4, 6, 7, 8, 9, 10), values(t.list()));
			assertEquals(List.of(3, 4, 6, 7), values(t.listRange(new IntRow(3), new IntRow(7))));
			t.drop();
		} finally {
			db.closeAll();
		}
	}

	@Test
	void duplicatesAreDroppedWhenTheIndexIsBuiltAndTheFileGoesOnClose(@TempDir Path dir) throws Exception {
		File file = new File(dir.toFile(), "dups.sqlite.tmp");
		TempDatabase db = TempDatabase.open(file);
		TemporaryTable<IntRow> t = db.createTable(IntRow.class, false, 0);
		for (int i = 0; i < 50; i++) {
			t.insert(new IntRow(i));
			t.insert(new IntRow(i));
		}
		assertEquals(50, values(t.list()).size());
		assertEquals(50, t.count());
		t.drop();
		db.closeAll();
		assertFalse(file.exists());
	}

	@Test
	void aFailedListReleasesTheTableReadLock(@TempDir Path dir) throws Exception {
		TempDatabase db = TempDatabase.open(new File(dir.toFile(), "lock.sqlite.tmp"));
		try {
			TemporaryTable<IntRow> t = db.createTable(IntRow.class, true, 3);
			t.insert(new IntRow(1));
			assertThrows(SQLException.class, () -> t.listOrdered(null, null, "no_such_column", -1, 0));
			assertTrue(t.writeLock.tryLock());
			t.writeLock.unlock();
			t.drop();
		} finally {
			db.closeAll();
		}
	}
}
