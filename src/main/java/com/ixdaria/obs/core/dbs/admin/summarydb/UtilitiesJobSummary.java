/*
 * Wraps the UtilitiesJob SQLite table, keyed by login name, type and job ID. searchJobs lists one
 * login's jobs or every row. saveJob merges a new row into an existing one so that the stored time
 * span only ever widens. countJobs counts one login's jobs within optional start-time bounds and
 * leaves out the openDirect type. The query and delete operations are built once as fields and
 * reused, while the count statement is built on each call and closed afterwards.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.CountStatement;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@Table(name = "UtilitiesJob", uniqueKey = "(LoginName, Type, JobID)")
public class UtilitiesJobSummary extends BaseTable<UtilitiesJobSummary, UtilitiesJobSummary$Row>
{

	public UtilitiesJobSummary(Connection conn)
	{
		super(conn, UtilitiesJobSummary.class, UtilitiesJobSummary$Row.class);
	}



	/**
	 * Matches the full unique key: LoginName, Type and JobID.
	 */
	private final SearchOperation<UtilitiesJobSummary, UtilitiesJobSummary$Row> jobKeyQuery =
			new SearchOperation<UtilitiesJobSummary, UtilitiesJobSummary$Row>(this, "LoginName, Type, JobID");


	/**
	 * Filters on LoginName only and sorts on StartTime, with the flag true and a fetch of -1.
	 */
	private final SearchOperation<UtilitiesJobSummary, UtilitiesJobSummary$Row> recentJobsQuery =
			new SearchOperation<UtilitiesJobSummary, UtilitiesJobSummary$Row>(this, "LoginName", null, "*", "StartTime", true,
					-1, 0);

	/**
	 * Deletes on LoginName alone, covering every row of one login.
	 */
	private final DeleteStatement<UtilitiesJobSummary, UtilitiesJobSummary$Row> loginNameKey =
			new DeleteStatement<UtilitiesJobSummary, UtilitiesJobSummary$Row>(this, getFields("LoginName"));

	public RowIterator<UtilitiesJobSummary, UtilitiesJobSummary$Row> searchJobs(Connection c, long start,
																				long end,
																				String loginName,
																				int offset, int recordPerPage)
	{
		// A null or empty login name returns every row in the table, and start and end play no
		// part.
		if (loginName == null || "".equals(loginName))
		{
			return createTable(c);
		}
		else
		{
			UtilitiesJobSummary$Row param = new UtilitiesJobSummary$Row().setLoginName(loginName);
			// A time of 0 or below is not set on the parameter row.
			if (start > 0)
				param = param.setStartTime(start);
			if (end > 0)
				param = param.setEndTime(end);
			return search(c, recentJobsQuery, param);
		}

	}
	/**
	 * Returns searchAll's iterator over every row.
	 */
	private RowIterator<UtilitiesJobSummary, UtilitiesJobSummary$Row> createTable(Connection c)
	{
		return searchAll(c);
	}

	public void saveJob(Connection c, UtilitiesJobSummary$Row row)
	{
		if (row == null)
			return;
		// Looks up the stored row by the unique key (LoginName, Type, JobID) taken from row.
		UtilitiesJobSummary$Row existingRow = getByUniqueKey(c, 0, row);
		if (existingRow != null)
		{
			// Make sure the row to be saved have the earlier start time
			if (existingRow.getStartTime() < row.getStartTime())
			{
				// This writes into the caller's row, so the caller sees the merged time. For
				// example, a stored span of 100 to 500 and a new span of 200 to 400 are saved as
				// 100 to 500.
				row.setStartTime(existingRow.getStartTime());
			}
			// Make sure the row to be saved have the later end time
			if (existingRow.getEndTime() > row.getEndTime())
			{
				row.setEndTime(existingRow.getEndTime());
			}
			// Updates the stored row with the merged values.
			updateByPrimaryKey(c, row, existingRow);
		}
		else
		{
			insert(c, row);
		}
	}
	
	public long countJobs(Connection c, String loginName, long startTime, long endTime) throws SQLException
    {
        UtilitiesJobSummary$Row param = new UtilitiesJobSummary$Row();
        UtilitiesJobSummary$Row startParam = new UtilitiesJobSummary$Row();
        UtilitiesJobSummary$Row endParam = new UtilitiesJobSummary$Row();
        
        // LoginName with = is always the first field, while param gets a value only for a
        // non-empty name.
        String fields = "LoginName";
        String operators = "=";
        
        if (loginName != null && !"".equals(loginName))
        {
            param = param.setLoginName(loginName);
        }
        
        // A negative bound leaves its condition out, while 0 is a real bound. For example,
        // startTime 0 and endTime -1 give LoginName,StartTime,Type with =,>=,<>.
        if (startTime >= 0) 
        {
            fields += ",StartTime";
            operators += ",>=";
            startParam = startParam.setStartTime(startTime);
        }
        if (endTime >= 0)
        {
            // The upper bound also applies to StartTime, so a job is counted by when it started,
            // not when it ended.
            fields += ",StartTime";
            operators += ",<";
            endParam = endParam.setStartTime(endTime);
        }
        
        fields += ",Type";
        operators += ",<>";
        List<UtilitiesJobSummary$Row> typeParam = new ArrayList<>();
        // The single Type value in this list is excluded through the <> operator.
        typeParam.add(new UtilitiesJobSummary$Row().setType("openDirect"));
        
        CountStatement<UtilitiesJobSummary, UtilitiesJobSummary$Row> stmt =
                new CountStatement<UtilitiesJobSummary, UtilitiesJobSummary$Row>(this, fields, operators);
        try 
        {
            return size(c, stmt, startParam, endParam, param, typeParam);
        } 
        finally 
        {
            // Closing in finally releases the statement even when size throws SQLException.
            stmt.close();
        }
        
    }
}
