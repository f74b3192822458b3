// Written for this build: puts one column of a result set into a field of a row model; members taken from its caller (RowIterator.readRow).
package com.ixdaria.aua;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ColumnBinder
{
	void bind(ResultSet resultSet, int column, Field field, Row row) throws SQLException, IllegalAccessException;
}
