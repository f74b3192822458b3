/*
 * Writes replication log entries and reads them back by date range. Results come either as a page
 * of rows ordered by Date or as a count, optionally restricted to one type. The Indexes annotation
 * declares one index on (Type,Date) and one on Date alone to serve these queries. Both count
 * statements are prepared once in the constructor. Each paged search builds its own operation,
 * because its page size and offset come from the caller.
 */
package com.ixdaria.obs.core.dbs.admin.logdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.CountStatement;
import com.ixdaria.afc.db.sqlite.Indexes;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;
import java.sql.SQLException;

@Table(a = "ReplicationLog")
@Indexes(b = {
		"replication_log_type_date_index->(Type,Date)",
		"replication_log_date_index->(Date)" })
public class ReplicationLog extends BaseTable<ReplicationLog, ReplicationLog$Row>
{
	private final SearchOperation<ReplicationLog, ReplicationLog$Row> typeIndex;
	private final CountStatement<ReplicationLog, ReplicationLog$Row> dateRangeIndex;
	private final CountStatement<ReplicationLog, ReplicationLog$Row> dateTypeRangeIndex;
	
	public ReplicationLog(Connection connection) {
		super(connection, ReplicationLog.class, ReplicationLog$Row.class);

		typeIndex = new SearchOperation<ReplicationLog, ReplicationLog$Row>(this, "Type");
		// The column list and operator list pair by position: the first Date is tested with >= and
		// the second with <=. A count therefore includes entries exactly on either bound.
		dateRangeIndex = new CountStatement<ReplicationLog, ReplicationLog$Row>(this, "Date, Date", ">=, <=");
		// Adds an equality test on Type after the two Date bounds.
		dateTypeRangeIndex = new CountStatement<ReplicationLog, ReplicationLog$Row>(this, "Date, Date, Type", ">=, <=, =");
	}
	
	public boolean addLog(Connection connection, long date, int type, String message, String destinationId, String userKey, String backupSetId) {
		ReplicationLog$Row row = new ReplicationLog$Row().setDate(date).setType(type).setMessage(message).setDestinationId(destinationId).setUserKey(userKey).setBackupSetId(backupSetId);
		return insertRow(connection, row);
	}
	
	public boolean insertRow(Connection connection, ReplicationLog$Row row) {
		return insert(connection, row) > 0;
	}
	
	public RowIterator<ReplicationLog, ReplicationLog$Row> searchByDateRange(Connection connection, long startDate, long endDate, int startRow, int rowCount) {
		ReplicationLog$Row startRowParms = new ReplicationLog$Row().setDate(startDate);
		ReplicationLog$Row endRowParms = new ReplicationLog$Row().setDate(endDate);
		// Besides the inclusive Date bounds, this passes all columns ("*"), Date as the ordering
		// column, a true flag, then rowCount and startRow, in that order.
		SearchOperation<ReplicationLog, ReplicationLog$Row> op = new SearchOperation<ReplicationLog, ReplicationLog$Row>(this, "Date, Date", ">=, <=", "*", "Date", true, rowCount, startRow);
		// The two parameter rows supply the lower and upper Date bound, in the order the operators
		// are listed.
		return search(connection, op, startRowParms, endRowParms);
	}
	
	public long countByDateRange(Connection connection, long startDate, long endDate) throws SQLException {
		ReplicationLog$Row startRowParms = new ReplicationLog$Row().setDate(startDate);
		ReplicationLog$Row endRowParms = new ReplicationLog$Row().setDate(endDate);
		// Only two bounds are needed, so the last two parameter slots stay null.
		return size(connection, dateRangeIndex, startRowParms, endRowParms, null, null);
	}
	
	public long countByDateRangeAndType(Connection connection, long startDate, long endDate, int type) throws SQLException {
		ReplicationLog$Row startRowParms = new ReplicationLog$Row().setDate(startDate);
		ReplicationLog$Row endRowParms = new ReplicationLog$Row().setDate(endDate);
		// A third parameter row fills the Type equality slot; the fourth slot stays null.
		ReplicationLog$Row typeRowParms = new ReplicationLog$Row().setType(type);
		return size(connection, dateTypeRangeIndex, startRowParms, endRowParms, typeRowParms, null);
	}
	
}
