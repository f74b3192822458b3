/*
 * Wraps the RestoreJobSummary SQLite table, which holds at most one row per login, backup set and
 * restore job and is indexed on start_time and on login name paired with start or end time. Most
 * lookups use SearchOperation objects that are built once as fields and reused. searchPaged and
 * countFiltered instead build their operation on each call from the filters given, using the same
 * filter logic. Results come back as single rows, RowIterators or SummaryCursors. The constructor
 * drops the index IDX_RestoreJobSummary_EndTime each time a table object is made, and several
 * methods are also exposed under a second name that just delegates.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.CountStatement;
import com.ixdaria.afc.db.sqlite.DataType;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.Indexes;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.db.sqlite.UpdateOperation;
import com.ixdaria.afc.util.DateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

@Table(name = "RestoreJobSummary", uniqueKey = "(login_name, backup_set, restore_job)")
@Indexes(indexes =
		{
				"IDX_RestoreJobSummary_StartTime->(start_time)",
				"IDX_RestoreJobSummary_LoginNameStartTime->(login_name,start_time)",
				"IDX_RestoreJobSummary_LoginNameEndTime->(login_name,end_time)",
		})
public class RestoreJobSummary extends BaseTable<RestoreJobSummary, RestoreJobSummary$Row>
{
	// The millisecond value of 1970-01-01 as parsed by DateUtil, used as the origin of the day
	// index in startDateColumn.
	public final static long epochTime = DateUtil.parseDate("1970-01-01", "yyyy-MM-dd").getTime();
	// Turns start_time into a whole-day count by integer division. For example, a start_time of
	// epochTime + 90000000 gives 90000000 / 86400000 = 1, and distinct keeps one row per day.
	public final static String startDateColumn = "distinct ((start_time - "+epochTime+") / 86400000) as start_date_time";
	// Tells the search to read the start_date_time result into the lStartTime field as a LONG,
	// since no mapped field has that alias as its column name.
	static Map<String, DataType> columnTypes = new LinkedHashMap<String, DataType>();

	static {
		columnTypes.put("lStartTime", DataType.LONG);
	}

	public RestoreJobSummary(Connection conn)
	{
		super(conn, RestoreJobSummary.class, RestoreJobSummary$Row.class);
		dropIndex(conn, "IDX_RestoreJobSummary_EndTime");//EndTime
	}

	//Insert
	public boolean insertJob(Connection c, RestoreJobSummary$Row row)
	{
		// True only when insert reports at least one affected row.
		return insert(c, row) > 0;
	}


	// Matches login_name and restore_job but not backup_set, so the same job ID under two backup
	// sets matches more than one row.
	private final SearchOperation<RestoreJobSummary, RestoreJobSummary$Row> loginJobQuery =
			new SearchOperation<RestoreJobSummary, RestoreJobSummary$Row>(this, "login_name, restore_job");

	//hasColumn
	private final SearchOperation<RestoreJobSummary, RestoreJobSummary$Row> allJobsQuery =
			new SearchOperation<RestoreJobSummary, RestoreJobSummary$Row>(this, null, null, null, "restore_job", false, -1, 0, startDateColumn,columnTypes, null);
	// Runs the same distinct-day query as allJobsQuery, but restricted to a single login_name.
	private final SearchOperation<RestoreJobSummary, RestoreJobSummary$Row> loginJobsQuery =
			new SearchOperation<RestoreJobSummary, RestoreJobSummary$Row>(this, "login_name", null, null, "restore_job", false, -1, 0, startDateColumn, columnTypes, null);
	public RowIterator<RestoreJobSummary, RestoreJobSummary$Row> hasColumn(Connection c, String loginName)
	{
		// A null login name reads every login's rows, while an empty string is passed through as a
		// real filter value.
		if (loginName != null)
			return search(c, loginJobsQuery, new RestoreJobSummary$Row().setLoginName(loginName));
		else
			return search(c, allJobsQuery, null);
	}

	private final SearchOperation<RestoreJobSummary, RestoreJobSummary$Row> backupSetQuery =
			new SearchOperation<RestoreJobSummary, RestoreJobSummary$Row>(this, "login_name", null, "*", "backup_set", false, -1, 0, null,null,"backup_set, restore_job");
	public SummaryCursor<RestoreJobSummary, RestoreJobSummary$Row> listBackupSets(Connection c, String loginName)
	{
		// A null login name yields null rather than an empty cursor, so callers must check for it.
		// The cursor gets no operation of its own, only the search results.
		if (loginName != null)
			return new SummaryCursor<RestoreJobSummary, RestoreJobSummary$Row>(null, search(c, backupSetQuery, new RestoreJobSummary$Row().setLoginName(loginName)));
		else
			return null;
	}

	//search start end
	public SummaryCursor<RestoreJobSummary, RestoreJobSummary$Row> searchPaged(Connection c, long start, long end, String loginUserOwner, String loginName, Boolean serverRun, String userGroup, int fetch, int offset)
	{
		// These three rows supply values for the field list built below: startRow gives the lower
		// start_time bound, endRow the upper one, and whereRow the login_name and server_run
		// values.
		RestoreJobSummary$Row startRow = new RestoreJobSummary$Row().setStartTime(start);
		RestoreJobSummary$Row endRow = new RestoreJobSummary$Row();
		if (end != -1)
			endRow = endRow.setStartTime(end);
		RestoreJobSummary$Row whereRow = new RestoreJobSummary$Row();
		String queryFilterLoginUserOwnerByName = null;
		// Single quotes are doubled so the owner name stays inside its SQL string literal; a null
		// or blank owner means no owner filter.
		if(loginUserOwner!=null && !"".equals(loginUserOwner))
			queryFilterLoginUserOwnerByName = " FILTER_USER_OWNER_BY_NAME(login_name, '" +loginUserOwner.replace("'", "''")+ "') > 0 ";

		String queryFilterGroup = null;
		if(userGroup!=null && !"".equals(userGroup))
			queryFilterGroup = " FILTER_USER_GROUP(login_name, '" +userGroup.replace("'", "''")+ "') > 0 ";

		// The two text filters are joined with AND, and where stays null when neither is given.
		String where = null;
		if(queryFilterLoginUserOwnerByName != null){
			where = queryFilterLoginUserOwnerByName;
		}
		if(queryFilterGroup!=null){
			if(where!=null) where = where +" AND "+queryFilterGroup;
			else where = queryFilterGroup;
		}
		// The field and operator lists grow in step, so each field lines up with its operator. For
		// example, with end set, a non-empty login name and serverRun null, the fields become
		// start_time, start_time, login_name with operators >=, <, =. fetch and offset select the
		// page.
		SearchOperation<RestoreJobSummary, RestoreJobSummary$Row> dailySummary =
				new SearchOperation<RestoreJobSummary, RestoreJobSummary$Row>(this, "start_time"+(end!=-1 ? ", start_time": "")+(loginName!=null && !"".equals(loginName) ? ", login_name" : "")+(serverRun!=null ? ", server_run"  : ""), ">="+(end!=-1 ? ", <": "")+(loginName!=null && !"".equals(loginName) ? ", =" : "")+(serverRun!=null ? ", ="  : ""), "*","start_time",false, fetch, offset, null, null, null,where);

		// An empty login name is still set here, but the field list above leaves login_name out in
		// that case, so it does not filter.
		if(loginName != null)
			whereRow = whereRow.setLoginName(loginName);
		if(serverRun != null)
			whereRow = whereRow.setServerRun(serverRun);

		// The operation is handed to the cursor together with its results instead of being closed
		// here.
		return new SummaryCursor<RestoreJobSummary, RestoreJobSummary$Row>(dailySummary,search(c, dailySummary, startRow, endRow, whereRow,null));
	}

	// Counts the rows that searchPaged would match across all pages, building the same filters but
	// with no fetch or offset.
	public long countFiltered(Connection c, long start, long end, String loginUserOwner, String loginName, Boolean serverRun, String userGroup) throws SQLException {
		RestoreJobSummary$Row startRow = new RestoreJobSummary$Row().setStartTime(start);
		RestoreJobSummary$Row endRow = new RestoreJobSummary$Row();
		if (end != -1)
			endRow = endRow.setStartTime(end);
		RestoreJobSummary$Row whereRow = new RestoreJobSummary$Row();
		String queryFilterLoginUserOwnerByName = null;
		if(loginUserOwner!=null && !"".equals(loginUserOwner))
		{
			queryFilterLoginUserOwnerByName = " FILTER_USER_OWNER_BY_NAME(login_name, '" +loginUserOwner.replace("'", "''")+ "') > 0 ";
		}
		String queryFilterGroup = null;
		if(userGroup!=null && !"".equals(userGroup))
		{
			queryFilterGroup = " FILTER_USER_GROUP(login_name, '" +userGroup.replace("'", "''")+ "') > 0 ";
		}

		String where = null;
		if(queryFilterLoginUserOwnerByName != null){
			where = queryFilterLoginUserOwnerByName;
		}
		if(queryFilterGroup!=null){
			if(where!=null) where = where +" AND "+queryFilterGroup;
			else where = queryFilterGroup;
		}
		// Uses the same field and operator lists as searchPaged, with the where text passed as the
		// extra condition.
		CountStatement<RestoreJobSummary,RestoreJobSummary$Row> countStatement =
				new CountStatement<RestoreJobSummary, RestoreJobSummary$Row>(this, "start_time"+(end!=-1 ? ", start_time": "")+(loginName!=null && !"".equals(loginName) ? ", login_name" : "")+(serverRun!=null ? ", server_run"  : ""), ">="+(end!=-1 ? ", <": "")+(loginName!=null && !"".equals(loginName) ? ", =" : "")+(serverRun!=null ? ", ="  : ""),where);
		if(loginName != null)
			whereRow = whereRow.setLoginName(loginName);
		if(serverRun != null)
			whereRow = whereRow.setServerRun(serverRun);

		// Closing in finally releases the statement even when size throws SQLException.
		try {
			return size(c,countStatement, startRow, endRow, whereRow,null);
		} finally
		{
			countStatement.close();
		}

	}

	//saveJob
	public void saveOrUpdate(Connection c, RestoreJobSummary$Row row, String[] extraFields)
	{
		// A null row is ignored without error.
		if (row == null)
			return;
		if (extraFields == null)
		{
			// Upserts on the unique key (login_name, backup_set, restore_job): the stored row is
			// updated if found, otherwise the row is inserted.
			RestoreJobSummary$Row existingRow = getByUniqueKey(c, 0, row);
			if (existingRow != null)
				updateByPrimaryKey(c, row, existingRow);
			else
				insert(c, row);
		}
		else
		{
			// With extraFields given, only the named columns are updated, on every row matching
			// login_name and restore_job across all backup sets. Nothing is inserted when no row
			// matches.
			String[] keyFields = new String[]{"login_name", "restore_job"};
			UpdateOperation<RestoreJobSummary, RestoreJobSummary$Row> updateOp = new UpdateOperation<RestoreJobSummary, RestoreJobSummary$Row>(this,
					getFields(extraFields), getFields(keyFields));
			try
			{
				// The same row supplies both the new column values and the key values.
				update(c, updateOp, row, row);
			} finally
			{
				updateOp.close();
			}
		}
	}

	public RestoreJobSummary$Row renameColumn(Connection c, String sl, String sj)
	{
		RestoreJobSummary$Row param = new RestoreJobSummary$Row().setLoginName(sl).setRestoreJob(sj);
		// When several backup sets share the job ID, getFirst returns only one of them.
		return getFirst(c, loginJobQuery, param);
	}

	public RestoreJobSummary$Row getByLoginJobBackupSet(Connection c, String loginName, String restoreJob, String backupSet)
	{
		return getByUniqueKey(c, 0, new RestoreJobSummary$Row().setLoginName(loginName).setRestoreJob(restoreJob).setBackupSet(backupSet));
	}

	// Filters on login, set, destination and end_time <= the given value, sorts on
	// last_access_time and fetches one row.
	private final SearchOperation<RestoreJobSummary, RestoreJobSummary$Row> destinationEndQuery =
			new SearchOperation<RestoreJobSummary, RestoreJobSummary$Row>(this, "login_name, backup_set, destination, end_time", "=,=,=,<=", "*", "last_access_time", true, 1, 0);
	private final SearchOperation<RestoreJobSummary, RestoreJobSummary$Row> backupSetEndQuery =
			new SearchOperation<RestoreJobSummary, RestoreJobSummary$Row>(this, "login_name, backup_set, end_time", "=,=,<=", "*", "last_access_time", true, 1, 0);
	//getRun
	public RestoreJobSummary$Row getLatestRun(Connection c, String loginName, String backupSet, String destination)
	{
		// An end_time of 0 with the <= operator limits the match to rows whose end_time is 0 or
		// below.
		RestoreJobSummary$Row param = new RestoreJobSummary$Row().setLoginName(loginName).setBackupSet(backupSet).setEndTime(0L);
		// A null or empty destination uses the query that ignores destination entirely.
		if (destination == null || "".equals(destination))
		{
			return getFirst(c, backupSetEndQuery, param);
		}
		else
		{
			param = param.setDestination(destination);
			return getFirst(c, destinationEndQuery, param);
		}
	}

	// Deletes on login_name alone, which removes every restore summary of that login.
	private final DeleteStatement<RestoreJobSummary, RestoreJobSummary$Row> loginNameKey =
			new DeleteStatement<RestoreJobSummary, RestoreJobSummary$Row>(this, getFields("login_name"));
	//deleteByUser
	public int deleteByLogin(Connection c, String loginName)
	{
		RestoreJobSummary$Row userRef = new RestoreJobSummary$Row().setLoginName(loginName);
		// Returns the int result of delete.
		return delete(c, loginNameKey, userRef);
	}

	/** JobSummaryDB's name of epochTime (the day index origin of startDateColumn). */
	public final static long epochMillis = epochTime;

	/** The login's restore job row (JobSummaryDB.getRestoreJobSummary): renameColumn's login_name + restore_job lookup. */
	public RestoreJobSummary$Row getByLoginAndJob(Connection c, String loginName, String restoreJob)
	{
		return renameColumn(c, loginName, restoreJob);
	}

	/** The distinct start days of the login's restore jobs (all logins for null): hasColumn's search. */
	public RowIterator<RestoreJobSummary, RestoreJobSummary$Row> searchJobsByLoginName(Connection c, String loginName)
	{
		return hasColumn(c, loginName);
	}
}
