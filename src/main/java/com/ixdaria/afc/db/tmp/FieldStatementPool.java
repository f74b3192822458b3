package com.ixdaria.afc.db.tmp;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A pooled INSERT or UPDATE statement of a {@link TemporaryTable} with the row fields whose values
 * fill its '?' parameters, in parameter order.
 */
public class FieldStatementPool extends PreparedStatementPool
{
	private final List<Field> fields;

	public FieldStatementPool(String sql, List<Field> fields)
	{
		super(sql);
		this.fields = fields;
	}

	public List<Field> getFields()
	{
		return fields;
	}
}
