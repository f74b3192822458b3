package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.db.tmp.TempDatabase;

import java.sql.SQLException;

/**
 * Selection list for dependency paths, kept in its own numbered table. Paths
 * that cannot be found are marked absent by the uploader.
 **/

public class DependencyList extends GoodList {

	public DependencyList(TempDatabase store, String tableName) throws SQLException {
		super(store, tableName, false);
	}

	/**
	 * Each call draws a new table name from the shared counter, such as "dependency_0" then
	 * "dependency_1", so lists in one store never share a table. On failure, only the message is
	 * kept.
	 */
	public static DependencyList create(TempDatabase store) {
		try {
			String tableName = "dependency_" + GoodList.tableSequence.getAndIncrement();

			return new DependencyList(store, tableName);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
