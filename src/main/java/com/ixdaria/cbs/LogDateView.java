/*
 * Lists the distinct calendar dates on which log rows exist, newest first, for whatever table or
 * query the caller names, filtered by the view criteria. buildLogDateQuery wraps the caller's FROM
 * target in a DISTINCT Date(...) query over the TimeStamp column spec. getLogDates prepares that
 * query, binds the criteria parameters, and collects each date as a string.
 */
package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;

/**
 * An abstract implementation of View class for log viewing. The purpose of this class is to
 * retrieve all distinct log dates according to the current view criteria.
 * 
 */
public abstract class LogDateView<T extends LogDateView> extends View
{
	// log viewer uses TimeStamp attribute to retrieve log date
	private final static IConstant$ColumnSpec timestampColumn = new IConstant$ColumnSpec("TimeStamp", IConstant$DataType.TIMESTAMP);
	
	/**
	 * The SQL text is wrapped in StringSQL before being passed to View. The remaining settings are
	 * forwarded unchanged.
	 */
	protected LogDateView(long id, String subClassName, String sql,
    		int maxRowCount,
    		IConstant$Criteria referenceCriteria,
    		IConstant$Column[] columnSet,
            String orderBy,
            boolean allowCreation,
            boolean allowEditing)
    {
    	super(id, subClassName, new StringSQL(sql), maxRowCount, referenceCriteria, columnSet, orderBy, allowCreation, allowEditing);
    }
	
	/**
	 * Example, taking the column's database name as TimeStamp: sql "SystemLog" with a where clause
	 * "Type = ?" gives "SELECT DISTINCT Date(TimeStamp) as logDate FROM SystemLog WHERE Type = ?
	 * ORDER BY logDate DESC".
	 */
	private static String buildLogDateQuery(String sql, ArrayList<IConstant$CriteriaParam> params, IConstant$Criteria criteria) throws AtlException
	{
		StringBuffer sb;
		
		// build SQL query
		sb = new StringBuffer(4096);
		sb.append("SELECT DISTINCT Date(").append(timestampColumn.getDbColName()).append(") as logDate FROM ").append(sql);
		
		// build WHERE clause
		if (criteria != null)
		{
			String where = criteria.getWhereClause(DB_ENGINE, params);
			// A null criteria or an empty where string leaves out the WHERE keyword, so every
			// row's date is returned.
			if (where.length() > 0)
			{
				sb.append(" WHERE " + where);
			}
		}
		
		// add ORDER BY statement
		sb.append(" ORDER BY logDate DESC");
		
		return sb.toString();
	}
	
	public static IConstant$Criteria[] getNoRestrictions()
	{
		// This returns eight entries, each the full-access restriction.
		return new IConstant$Criteria[] { FULL_VIEW_ACCESS_RESTRICTION,
				FULL_VIEW_ACCESS_RESTRICTION,
				FULL_VIEW_ACCESS_RESTRICTION,
				FULL_VIEW_ACCESS_RESTRICTION,
				FULL_VIEW_ACCESS_RESTRICTION,
				FULL_VIEW_ACCESS_RESTRICTION,
				FULL_VIEW_ACCESS_RESTRICTION,
				FULL_VIEW_ACCESS_RESTRICTION };
	}

	/**
	 * The same params list is passed to getWhereClause while the query is built and is bound
	 * afterwards. Because of this order, the query text exists before any binding happens.
	 */
	public static ArrayList<String> getLogDates(Connection conn, String sql, ArrayList<IConstant$CriteriaParam> params, IConstant$Criteria criteria) throws AtlException, SQLException
	{
		// initialize variables
		PreparedStatement pstmt = conn.prepareStatement(buildLogDateQuery(sql, params, criteria));
		IConstant$DataType.setBindVariables(pstmt, params);
		
		final int INITIAL_CAPACITY = 64;
		ArrayList<String> share = new ArrayList<String>(INITIAL_CAPACITY);

		try
		{
			// execute SQL query
			ResultSet rs = pstmt.executeQuery();
			try
			{
				// iterate through the returned data records
				while (rs.next())
				{
					// Each row is one distinct date read as a string. An empty result returns an
					// empty list, not null.
					String logDate = rs.getString(1);
					share.add(logDate);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			// The nested finally blocks close the ResultSet before the statement, even when
			// reading a row throws.
			pstmt.close();
		}

		return share;
	}
}
