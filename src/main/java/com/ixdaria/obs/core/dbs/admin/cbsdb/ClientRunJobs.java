/*
 * Stores run jobs keyed by JWT token. saveRunJob upserts: it looks up the token, then either
 * inserts the row or overwrites the stored record by primary key. The other methods read a job by
 * token or runner ID, delete by token, or iterate all rows.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(name = "client_run_jobs", uniqueKey = "(jwt_token)")
public class ClientRunJobs extends BaseTable<ClientRunJobs, ClientRunJobs$Row>
{
	public ClientRunJobs(Connection conn) {
		super(conn, ClientRunJobs.class, ClientRunJobs$Row.class);
	}

	/**
	 * The search runs on runner_id and is used only by getFirstByRunnerId.
	 */
	private final SearchOperation<ClientRunJobs, ClientRunJobs$Row> runnerIdIndex =
			new SearchOperation<ClientRunJobs, ClientRunJobs$Row>(this, "runner_id");

	public boolean addJob(Connection conn, String sJwtToken, String sEncryptionKey, String sRunJobDetails, String sRunnerId, String sRunnerLocation) {
		return saveRunJob(conn, new ClientRunJobs$Row().setJwtToken(sJwtToken)
				.setEncryptionKey(sEncryptionKey)
				.setRunJobDetails(sRunJobDetails)
				.setRunnerId(sRunnerId)
				.setRunnerLocation(sRunnerLocation));
	}

	/**
	 * For example, token "t1" with no stored row is inserted, returning true when the row ID is
	 * positive. If "t1" already exists, its ID is copied in and every column is overwritten, so
	 * fields left unset on row become null.
	 */
	public boolean saveRunJob(Connection conn, ClientRunJobs$Row row) {
		ClientRunJobs$Row unique = getByUniqueKey(conn, 0, row);
		if (unique == null) {
			long lRowId = insert(conn, row);
			return (lRowId > 0);
		} else {
			row.setID((unique.getID()));
			int iRowAffected = updateByPrimaryKey(conn, row, row);
			return (iRowAffected > 0);
		}
	}

	/**
	 * Returns the stored row for the token, or whatever the lookup yields when no row has that
	 * token.
	 */
	public ClientRunJobs$Row hasColumn(Connection conn, String sJwToken) {
		return getByUniqueKey(conn, 0, new ClientRunJobs$Row().setJwtToken(sJwToken));
	}

	/**
	 * The key row holds only the runner ID, and getFirst returns a single row for it through
	 * runnerIdIndex.
	 */
	public ClientRunJobs$Row getFirstByRunnerId(Connection conn, String sRunnerId) {
		ClientRunJobs$Row row = new ClientRunJobs$Row().setRunnerId(sRunnerId);
		return getFirst(conn, runnerIdIndex, row);
	}

	/**
	 * Only the JWT token of the given row selects what is deleted. The raw count is returned to
	 * the caller.
	 */
	public int deleteRunJob(Connection conn, ClientRunJobs$Row unique) {
		int iRowDeleted = deleteByUniqueKey(conn, 0, unique);
		return iRowDeleted;
	}

	public RowIterator<ClientRunJobs, ClientRunJobs$Row> createTable(Connection conn) {
		return searchAll(conn);
	}
}
