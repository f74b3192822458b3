package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the prepared SELECT queries of a {@link TemporaryTable}. Every key value, LIMIT and OFFSET
 * is a '?' parameter; the returned {@link IndexScan} records, per key column, the parameter
 * positions that SQLiteStore.queryRows binds the key values to. LIMIT and OFFSET follow the highest
 * key position (the first two positions when there are none).
 */
public class QueryBuilder
{
	/** SELECT ... WHERE k1 = ? AND k2 = ? ...: keys[i] holds the position of key column i. */
	public static IndexScan createKeyQuery(String tableName, List fields, String[] columnNames, SqlDebugSettings logger)
	{
		int[][] keys = new int[columnNames.length][];
		StringBuilder sb = select(tableName, fields);
		sb.append(" WHERE ");
		for (int i = 0; i < columnNames.length; i++)
		{
			if (i > 0)
			{
				sb.append(" AND ");
			}
			sb.append(columnNames[i]).append(" = ?");
			keys[i] = new int[] { i + 1 };
		}
		return new IndexScan(keys, statement(sb, tableName, "createKeyQuery", logger));
	}

	/**
	 * SELECT ... ORDER BY orderBy LIMIT ? OFFSET ?, with no key bounds: the position list of every
	 * column (key columns are among the fields) is empty.
	 */
	public static IndexScan createFilteredQuery(String tableName, List fields, String orderBy, SqlDebugSettings logger)
	{
		StringBuilder sb = select(tableName, fields);
		sb.append(" ORDER BY ").append(orderBy).append(" LIMIT ? OFFSET ?");
		return new IndexScan(new int[fields.size()][0], new int[fields.size()][0], statement(sb, tableName, "createFilteredQuery", logger));
	}

	/**
	 * SELECT ... WHERE (key >= start) AND (key <= end) ORDER BY orderBy LIMIT ? OFFSET ?, where
	 * the key is compared column by column in the order of its SortOrders (both bounds inclusive).
	 */
	public static IndexScan createSortedQuery(String tableName, List fields, String[] columnNames, SortOrder[] columnOrders,
		String orderBy, SqlDebugSettings logger)
	{
		int n = columnNames.length;
		List<List<Integer>> starts = new ArrayList<List<Integer>>();
		List<List<Integer>> ends = new ArrayList<List<Integer>>();
		for (int i = 0; i < n; i++)
		{
			starts.add(new ArrayList<Integer>());
			ends.add(new ArrayList<Integer>());
		}
		int[] position = { 0 };
		StringBuilder sb = select(tableName, fields);
		sb.append(" WHERE (");
		bound(sb, columnNames, columnOrders, true, starts, position);
		sb.append(") AND (");
		bound(sb, columnNames, columnOrders, false, ends, position);
		sb.append(") ORDER BY ").append(orderBy).append(" LIMIT ? OFFSET ?");
		return new IndexScan(toArrays(starts), toArrays(ends), statement(sb, tableName, "createSortedQuery", logger));
	}

	/**
	 * (k1 > ?) OR (k1 = ? AND k2 > ?) OR ... OR (k1 = ? AND ... AND kn >= ?) for a lower bound;
	 * the comparisons turn round for an upper bound and for a descending column.
	 */
	private static void bound(StringBuilder sb, String[] columnNames, SortOrder[] columnOrders, boolean lower,
		List<List<Integer>> positions, int[] position)
	{
		for (int i = 0; i < columnNames.length; i++)
		{
			if (i > 0)
			{
				sb.append(" OR ");
			}
			sb.append("(");
			for (int j = 0; j < i; j++)
			{
				sb.append(columnNames[j]).append(" = ? AND ");
				positions.get(j).add(++position[0]);
			}
			boolean greater = lower == (columnOrders[i] != SortOrder.DESCEND);
			sb.append(columnNames[i]).append(greater ? " >" : " <");
			if (i == columnNames.length - 1)
			{
				sb.append("=");
			}
			sb.append(" ?)");
			positions.get(i).add(++position[0]);
		}
	}

	private static int[][] toArrays(List<List<Integer>> lists)
	{
		int[][] result = new int[lists.size()][];
		for (int i = 0; i < result.length; i++)
		{
			List<Integer> list = lists.get(i);
			result[i] = new int[list.size()];
			for (int j = 0; j < result[i].length; j++)
			{
				result[i][j] = list.get(j);
			}
		}
		return result;
	}

	private static StringBuilder select(String tableName, List fields)
	{
		StringBuilder sb = new StringBuilder(512);
		sb.append("SELECT ");
		for (int i = 0; i < fields.size(); i++)
		{
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(((Field)fields.get(i)).getName());
		}
		sb.append(" FROM ").append(tableName);
		return sb;
	}

	private static PreparedStatementPool statement(StringBuilder sb, String tableName, String method, SqlDebugSettings logger)
	{
		String sql = sb.append(" ;").toString();
		if (logger.isSqlStatementDebugEnabled())
		{
			logger.logSqlStatement("[" + tableName + "." + method + "] " + sql);
		}
		return new PreparedStatementPool(sql);
	}
}
