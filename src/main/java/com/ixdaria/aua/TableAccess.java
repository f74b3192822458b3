package com.ixdaria.aua;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Summary of the attributes of a single table and the
 * statements controlling access to that table. Extend it
 * and fill in the instance variables to control the table
 * access.
 */
public class TableAccess implements TableDefinition
{
	/**
	 * The class of the row model for this table.
	 */
	protected Class rowClass;

	/**
	 * Executor inserting a single row into this table.
	 */
	protected StatementExecutor insertStatement;

	/**
	 * Executor updating a single row of this table.
	 */
	protected StatementExecutor updateStatement;

	/**
	 * Executor deleting a single row from this table.
	 */
	protected StatementExecutor deleteStatement;

	/**
	 * Standard query statements that can be used to retrieve
	 * rows from the table.
	 */
	protected QueryStatement[] queries;

	/**
	 * Accesses the class of the row model mapped onto this
	 * table.
	 */
	public Class getRowClass()
	{
		return rowClass;
	}

	/**
	 * Performs an insert of a row model into this table using
	 * the insert statement of this table.
	 */
	public int insert(Connection connection, Row row)
	{
		return insertStatement.execute(connection, row);
	}

	/**
	 * Performs an update of a row model in this table using
	 * the update statement of this table.
	 */
	public int update(Connection connection, Row row, Row where)
	{
		// The where row picks the rows to update, and row supplies the new values.
		return execute(connection, updateStatement, row, where);
	}

	/**
	 * Performs an arbitrary execution of a statement with
	 * binds and a where row.
	 */
	public int execute(Connection connection, StatementExecutor statement, Row binds, Row where)
	{
		return statement.executeWhere(connection, binds, where);
	}

	/**
	 * Performs a delete of a row model in this table using
	 * the delete statement of this table.
	 */
	public int delete(Connection connection, Row row)
	{
		// Goes through execute with binds only, without a where row.
		return execute(connection, deleteStatement, row);
	}

	/**
	 * Performs an arbitrary execution of a statement with
	 * binds.
	 */
	public int execute(Connection connection, StatementExecutor statement, Row binds)
	{
		return statement.execute(connection, binds);
	}

	/**
	 * Selects a single row from the database using one of the
	 * standard queries of this table.
	 */
	public Row select(Connection connection, int standardQueryId, Row binds) throws SQLException
	{
		// The query id is an index into queries; an id outside the array throws.
		return select(connection, queries[standardQueryId], binds);
	}

	/**
	 * Selects a single row from the database using an arbitrary
	 * statement and binds.
	 */
	public Row select(Connection connection, StatementExecutor statement, Row binds) throws SQLException
	{
		return statement.selectOne(connection, binds);
	}

	/**
	 * Queries row models against the database; the result is
	 * returned as an iterator over the rows.
	 */
	public RowIterator query(Connection connection, QueryStatement queryExecutor, Row binds) throws SQLException
	{
		// Passes no pool, so closing the iterator does not release the connection.
		return queryExecutor.query((ConnectionManager)null, connection, binds);
	}
}
