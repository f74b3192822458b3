package com.ixdaria.afc.bfs.db.sqlite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extra conditions appended to a cached statement's WHERE clause. Each condition names a table,
 * a column and an operator and takes one placeholder, bound after the statement's own
 * parameters, in the order the conditions were added. Statements built with filters of the same
 * key have the same SQL text.
 */
public class StatementFilter
{
	private static final String[] OPERATORS = { "=", "<>", "<", "<=", ">", ">=", "LIKE" };

	private final List<String[]> conditions = new ArrayList<String[]>();
	private final List<Object> values = new ArrayList<Object>();

	/**
	 * Adds "table.column operator ?" with its value.
	 */
	public StatementFilter add(String table, String column, String operator, Object value)
	{
		boolean known = false;
		for (String op : OPERATORS)
		{
			known |= op.equalsIgnoreCase(operator);
		}
		if (!known)
		{
			throw new IllegalArgumentException("[StatementFilter.add] Unsupported operator: " + operator);
		}
		if (column == null || !column.matches("[A-Za-z_][A-Za-z0-9_]*"))
		{
			throw new IllegalArgumentException("[StatementFilter.add] Invalid column: " + column);
		}
		conditions.add(new String[] { table, column, operator.toUpperCase() });
		values.add(value);
		return this;
	}

	/**
	 * The values to bind, in placeholder order.
	 */
	public List<Object> getValues()
	{
		return values;
	}

	/**
	 * Same key, same SQL text: the tables, columns and operators of the conditions.
	 */
	public String getKey()
	{
		StringBuilder sb = new StringBuilder();
		for (String[] c : conditions)
		{
			sb.append(c[0]).append('.').append(c[1]).append(' ').append(c[2]).append(';');
		}
		return sb.toString();
	}

	/**
	 * The conditions as SQL, each opened with " AND ": the statements append them after their
	 * WHERE clause, or after the ON clause of their last inner join when they have no WHERE.
	 * tables maps a table name to the alias the statement gives it; with no map (or no entry)
	 * the column stands unqualified. withBackupInJob tells whether the statement carries the job
	 * window (backup_by_job/backup_in_job placeholders); the conditions are the same either way
	 * and their placeholders follow the window's.
	 */
	public String buildWhere(Map<String, String> tables, boolean withBackupInJob)
	{
		StringBuilder sb = new StringBuilder();
		for (String[] c : conditions)
		{
			sb.append(" AND ");
			String alias = tables == null || c[0] == null ? null : tables.get(c[0]);
			if (alias != null)
			{
				sb.append(alias).append('.');
			}
			sb.append(c[1]).append(' ').append(c[2]).append(" ?");
		}
		return sb.toString();
	}
}
