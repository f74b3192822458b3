package com.ixdaria.afc.db.sqlite;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.util.List;

import lombok.SneakyThrows;

/**
 * A prepared "UPDATE table SET COL = ?, ... [WHERE COL = ? AND ...]" of a BaseTable. The SET
 * values are bound from the update row and the WHERE values from the condition row
 * (SqlExecutor.executeUpdate). Without where columns and addition it updates every row.
 */
public class UpdateOperation<T extends BaseTable<T, R>, R extends Row2> extends SqlExecutor<T, R>
{
	/** Sets every column but ID, by ID. */
	public UpdateOperation(BaseTable<T, R> table)
	{
		this(table, table.getNonPrimaryKeyFields(), table.getFields("ID"));
	}

	/** The SET and WHERE columns as column name lists ("*" for all columns). */
	public UpdateOperation(BaseTable<T, R> table, String setColumns, String whereColumns)
	{
		this(table, table.getFields(setColumns), whereColumns == null ? null : table.getFields(whereColumns));
	}

	public UpdateOperation(BaseTable<T, R> table, List<Field> setFields, List<Field> whereFields)
	{
		this(table, setFields, whereFields, null);
	}

	/** whereSqlAddition is appended to the condition as given; it binds no parameter. */
	@SuppressWarnings("unchecked")
	@SneakyThrows
	public UpdateOperation(BaseTable<T, R> table, List<Field> setFields, List<Field> whereFields, String whereSqlAddition)
	{
		super((T) table, null, null, null, null);

		StringBuilder sql = new StringBuilder(256);
		sql.append(" UPDATE ").append(table.getTableName()).append(" SET ");
		appendColumnClause(sql, setFields, ", ", null, this.setFields, this.setTypes);

		boolean hasWhere = whereFields != null && !whereFields.isEmpty();
		if (hasWhere || whereSqlAddition != null)
		{
			sql.append(" WHERE ");
			if (hasWhere)
				appendColumnClause(sql, whereFields, " AND ", null, this.whereFields, this.whereTypes);
			if (whereSqlAddition != null)
			{
				if (hasWhere)
					sql.append(" AND ");
				sql.append(whereSqlAddition);
			}
		}

		sqlStatement = new PreparedStatementPool(sql.toString());
	}
}
