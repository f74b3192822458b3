/*
 * Adapts a JDBC result set to Iterator, yielding the result set itself positioned on each row
 * rather than a copy. hasNext moves the cursor and marks the row as pending in nextResult.
 * takeNext returns the row and clears the mark. When the rows run out or a call fails, the result
 * set is closed and the statement is released to its pool or closed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.sharepoint.Releasable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterator for database result sets.
 */
public class ResultSetIterator implements Releasable, Iterator {
	private ResultSet resultSet;
	/**
	 * Non-null while a row has been advanced to but not yet returned; it is the same object as
	 * resultSet.
	 */
	private ResultSet nextResult = null;
	private PreparedStatement statement;
	private PreparedStatementPool statementPool;
	private String label;

	public ResultSetIterator(ResultSet resultSet, PreparedStatement statement, String label) {
		// Without a pool, the statement is closed instead of released.
		this(resultSet, statement, null, label);
	}

	public ResultSetIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool statementPool,
			String label) {
		this.resultSet = resultSet;
		this.statement = statement;
		this.statementPool = statementPool;
		this.label = label;
	}

	public boolean hasNext() {
		try {
			if (this.resultSet == null) {
				return false;
			}

			if (this.nextResult != null) {
				return true;
			}

			if (!this.resultSet.next()) {
				closeResources();
				return false;
			}

			this.nextResult = this.resultSet;
			return true;
		} catch (Throwable t) {
			closeResources();

			String sMsg = "[ResultSetIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(t, true);
			throw new RuntimeException(sMsg, t);
		}
	}

	/**
	 * Every call returns the same ResultSet object, so a caller must read the row's columns before
	 * calling hasNext again, because that call moves the cursor.
	 */
	public ResultSet takeNext() {
		if (hasNext()) {
			ResultSet retVal = this.nextResult;
			this.nextResult = null;
			return (retVal);
		}

		return null;
	}

	public void remove() {
		//not supported
	}

	public void closeResources() {
		try {
			try {
				if (this.resultSet != null) {
					this.resultSet.close();
					this.resultSet = null;
				}
			} finally {
				if (this.statementPool != null) {
					this.statementPool.release(this.statement);
					this.statementPool = null;
				} else if (this.statement != null) {
					this.statement.close();
				}
				this.statement = null;
			}
			this.nextResult = null;
		} catch (SQLException e) {
			String sMsg = "[ResultSetIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(e, true);
			throw new RuntimeException(sMsg, e);
		}
	}

	public String getLabel() {
		return this.label;
	}

	@Override
	public Object next() {
		return takeNext();
	}
}
