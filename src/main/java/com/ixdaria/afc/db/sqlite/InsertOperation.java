package com.ixdaria.afc.db.sqlite;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import lombok.SneakyThrows;

/**
 * A prepared "INSERT INTO table (COL, ...) VALUES (?, ...)" of a BaseTable with every column but
 * ID, which the database assigns; after the insert the new ID is set in the row.
 */
public class InsertOperation<T extends BaseTable<T, R>, R extends Row2> extends SqlExecutor<T, R>
{
	@SuppressWarnings("unchecked")
	@SneakyThrows
	public InsertOperation(BaseTable<T, R> table)
	{
		super((T) table, null, null, null, null);

		List<Field> fields = withoutIdFields(table.getAllColumnFields());
		StringBuilder sql = new StringBuilder(256);
		StringBuilder values = new StringBuilder(64);
		sql.append(" INSERT INTO ").append(table.getTableName()).append(" ( ");
		for (int i = 0; i < fields.size(); i++)
		{
			Field field = fields.get(i);
			if (i != 0)
			{
				sql.append(", ");
				values.append(", ");
			}
			sql.append(table.getColumnNames(field));
			values.append("?");
			setFields.add(field);
			setTypes.add(table.getDataTypes(field));
		}
		sql.append(" ) VALUES ( ").append(values).append(" ) ");

		sqlStatement = new PreparedStatementPool(sql.toString(), true);
	}

	/** Sets the ID the database gave the new row. */
	@Override
	protected void afterUpdate(PreparedStatement statement, R row) throws SQLException
	{
		if (row == null)
			return;
		ResultSet keys = statement.getGeneratedKeys();
		try
		{
			if (keys.next())
				row.setID(keys.getLong(1));
		}
		finally
		{
			keys.close();
		}
	}
}
