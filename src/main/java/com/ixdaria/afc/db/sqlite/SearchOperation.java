package com.ixdaria.afc.db.sqlite;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * A prepared "SELECT ... FROM table [WHERE ...] [GROUP BY ...] [ORDER BY ... [DESC]] [LIMIT ...
 * OFFSET ...]" of a BaseTable; its rows come back through the queryRows methods of SqlExecutor.
 * <ul>
 * <li>where: the condition columns, e.g. "LoginName, Type" ("COL = ?" each, joined with AND),
 * with one operator per column when operators is given (e.g. "Date, Date" with "&gt;=, &lt;=");
 * null for no column condition.</li>
 * <li>select: the columns read into the row, "*" for all of them, null for none.</li>
 * <li>extraSelect and extraTypes: expressions read after the columns (e.g. "min(Date), COUNT(*)")
 * into the row fields that extraTypes names, in its order.</li>
 * <li>whereSqlAddition: SQL text appended to the condition as given (it binds no parameter).</li>
 * </ul>
 * A limit below 0 reads every row.
 */
public class SearchOperation<T extends BaseTable<T, R>, R extends Row2> extends SqlExecutor<T, R>
{
	public SearchOperation(BaseTable<T, R> table, String where)
	{
		this(table, where, null, "*", null);
	}

	/** Reads only the select columns, e.g. (table, null, null, "branding_id") lists one column of every row. */
	public SearchOperation(BaseTable<T, R> table, String where, String operators, String select)
	{
		this(table, where, operators, select, null);
	}

	public SearchOperation(BaseTable<T, R> table, String where, String operators, String select, String orderBy)
	{
		this(table, where, operators, select, orderBy, false, -1, 0);
	}

	/** Ascending by orderBy (the 007 replicate queues: ReplayLogs, PendingFiles read their lowest LogSeq first). */
	public SearchOperation(BaseTable<T, R> table, String where, String operators, String select, String orderBy,
			int limit, int offset)
	{
		this(table, where, operators, select, orderBy, false, limit, offset);
	}

	public SearchOperation(BaseTable<T, R> table, String where, String operators, String select, String orderBy,
			boolean descending, int limit, int offset)
	{
		this(table, where, operators, select, orderBy, descending, limit, offset, null, null, null);
	}

	public SearchOperation(BaseTable<T, R> table, String where, String operators, String select, String orderBy,
			boolean descending, int limit, int offset, String extraSelect, Map<String, DataType> extraTypes, String groupBy)
	{
		this(table, where, operators, select, orderBy, descending, limit, offset, extraSelect, extraTypes, groupBy, null);
	}

	@SuppressWarnings("unchecked")
	@SneakyThrows
	public SearchOperation(BaseTable<T, R> table, String where, String operators, String select, String orderBy,
			boolean descending, int limit, int offset, String extraSelect, Map<String, DataType> extraTypes, String groupBy,
			String whereSqlAddition)
	{
		super((T) table, null, null, null, null);

		StringBuilder sql = new StringBuilder(256);
		sql.append(" SELECT ");

		boolean first = true;
		if (select != null)
		{
			List<Field> fields = table.getFields(select);
			for (Field field : fields)
			{
				if (!first)
					sql.append(", ");
				first = false;
				sql.append(table.getColumnNames(field));
				setFields.add(field);
				setTypes.add(table.getDataTypes(field));
			}
		}
		if (extraSelect != null && !"".equals(extraSelect.trim()))
		{
			if (!first)
				sql.append(", ");
			first = false;
			sql.append(extraSelect);
			if (extraTypes != null)
				table.addCustomFields(setFields, setTypes, extraTypes);
		}
		if (first)
			throw new SQLException("[SearchOperation] Nothing to select from " + table.getTableName());

		sql.append(" FROM ").append(table.getTableName());

		if (where != null || whereSqlAddition != null)
		{
			sql.append(" WHERE ");
			if (where != null)
				appendColumnClause(sql, table.getFields(where), " AND ", operators, whereFields, whereTypes);
			if (whereSqlAddition != null)
			{
				if (where != null)
					sql.append(" AND ");
				sql.append(whereSqlAddition);
			}
		}

		if (groupBy != null && !"".equals(groupBy.trim()))
			sql.append(" GROUP BY ").append(groupBy);

		if (orderBy != null && !"".equals(orderBy.trim()))
		{
			sql.append(" ORDER BY ").append(orderBy);
			if (descending)
				sql.append(" DESC");
		}

		if (limit >= 0 || offset > 0)
			sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);

		sqlStatement = new PreparedStatementPool(sql.toString());
	}
}
