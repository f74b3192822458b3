package com.ixdaria.afc.bfs;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class ChunkBlockIteratorTest {

	/** Two rows read with next() alone, without hasNext() first, give both records, then null. */
	@Test
	void nextWithoutHasNextReturnsEveryRow() {
		int[] rows = { 2 };
		ResultSet rs = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ResultSet.class },
				(proxy, method, args) -> "next".equals(method.getName()) ? rows[0]-- > 0 : null);
		ChunkBlockIterator iterator = new ChunkBlockIterator(rs, null, null, false, "job", "path", true, null) {
			@Override
			protected BlockInfo createRecord(ResultSet r, boolean newBlockGroup, String backupJob, String backupPath, boolean blockMode) {
				return new BlockInfo();
			}
		};
		assertNotNull(iterator.next());
		assertNotNull(iterator.next());
		assertNull(iterator.next());
	}
}
