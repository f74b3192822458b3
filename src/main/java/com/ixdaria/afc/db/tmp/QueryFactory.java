package com.ixdaria.afc.db.tmp;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the prepared SELECT queries of a {@link TemporaryTable}. Every key value, LIMIT and OFFSET
 * is a '?' parameter; the returned {@link IndexSpec} records, per key column, the parameter
 * positions the key values are bound to. LIMIT and OFFSET follow the highest key position (the
 * first two positions when there are none). The flattened table store builds the same queries
 * (sharepoint.QueryBuilder).
 */
public class QueryFactory
{
	/** SELECT ... WHERE k1 = ? AND k2 = ? ...: keys[i] holds the position of key column i. */
	public static IndexSpec createPrimaryKeyQuery(String tableName, List<Field> fields, String[] columnNames, Logger2 logger)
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
		return new IndexSpec(keys, statement(sb, tableName, "createPrimaryKeyQuery", logger));
	}

	/** SELECT ... ORDER BY orderBy LIMIT ? OFFSET ?, with no key bounds. */
	public static IndexSpec createOrderedQuery(String tableName, List<Field> fields, String orderBy, Logger2 logger)
	{
		StringBuilder sb = select(tableName, fields);
		sb.append(" ORDER BY ").append(orderBy).append(" LIMIT ? OFFSET ?");
		return new IndexSpec(new int[fields.size()][0], new int[fields.size()][0], statement(sb, tableName, "createOrderedQuery", logger));
	}

	/**
	 * SELECT ... WHERE (key >= start) AND (key <= end) ORDER BY orderBy LIMIT ? OFFSET ?, where
	 * the key is compared column by column in the order of its sort orders (both bounds inclusive).
	 */
	public static IndexSpec createKeyedOrderedQuery(String tableName, List<Field> fields, String[] columnNames,
		TemporaryTable$SortOrder[] columnOrders, String orderBy, Logger2 logger)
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
		return new IndexSpec(toArrays(starts), toArrays(ends), statement(sb, tableName, "createKeyedOrderedQuery", logger));
	}

	/**
	 * (k1 > ?) OR (k1 = ? AND k2 > ?) OR ... OR (k1 = ? AND ... AND kn >= ?) for a lower bound;
	 * the comparisons turn round for an upper bound and for a descending column.
	 */
	private static void bound(StringBuilder sb, String[] columnNames, TemporaryTable$SortOrder[] columnOrders, boolean lower,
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
			boolean greater = lower == (columnOrders[i] != TemporaryTable$SortOrder.DESCEND);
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

	private static StringBuilder select(String tableName, List<Field> fields)
	{
		StringBuilder sb = new StringBuilder(512);
		sb.append("SELECT ");
		for (int i = 0; i < fields.size(); i++)
		{
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(fields.get(i).getName());
		}
		sb.append(" FROM ").append(tableName);
		return sb;
	}

	private static PreparedStatementPool statement(StringBuilder sb, String tableName, String method, Logger2 logger)
	{
		String sql = sb.append(" ;").toString();
		if (logger != null && logger.isSqlStatementDebug())
		{
			logger.log("[" + tableName + "." + method + "] " + sql);
		}
		return new PreparedStatementPool(sql);
	}
}
