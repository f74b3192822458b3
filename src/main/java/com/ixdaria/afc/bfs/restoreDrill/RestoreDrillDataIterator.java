/*
 * Turns restore-drill data rows into RestoreDrillData one at a time. The rows come either from a
 * self-closing ResultSetIterator or from a raw result set with its statement and optional pool.
 * hasNext reads one row ahead into current, and takeCurrent hands it over and clears it. refresh
 * closes whichever source is held. It runs by itself when the rows run out or reading fails; on
 * failure the error is then rethrown wrapped.
 */
package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import com.ixdaria.afc.util.Refreshable;

public class RestoreDrillDataIterator implements Refreshable, Iterator
{
	/**
	 * Holds the one row read ahead; while it is set, hasNext returns true without touching the
	 * source.
	 */
	RestoreDrillData current = null;

	private ResultSet resultSet = null;

	private PreparedStatement statement = null;

	private PreparedStatementPool statementPool = null;

	private boolean encrypted = false;

	private boolean initial = true;

	/**
	 * The drill rows as the built BlockDB hands them out (listRestoreDrillV2Data/V3Data): a cursor
	 * that owns its result set and pooled statement; read instead of resultSet when given.
	 */
	private ResultSetIterator rows = null;

	public RestoreDrillDataIterator(ResultSetIterator rows, boolean encrypted)
	{
		this.rows = rows;
		this.encrypted = encrypted;
	}

	public RestoreDrillDataIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool statementPool, boolean encrypted)
	{
		this.resultSet = resultSet;
		this.statement = statement;
		this.statementPool = statementPool;
		this.encrypted = encrypted;
	}

	@Override
	public boolean hasNext()
	{
		if (current != null)
		{
			return true;
		}

		try
		{
			// Each constructor sets only one source; the cursor is checked first.
			if (rows != null)
			{
				// The cursor closes itself when its rows run out.
				ResultSet row = rows.nextResultSet();
				if (row == null)
				{
					refresh();
					return false;
				}
				// encrypted comes from the constructor, not the row, and feeds the physical path
				// built by getPath.
				current = new RestoreDrillData(row, encrypted);
				return true;
			}

			if (resultSet == null)
			{
				return false;
			}

			if (!resultSet.next())
			{
				refresh();
				return false;
			}

			current = new RestoreDrillData(resultSet, encrypted);
			return true;
		}
		catch (Throwable e)
		{
			refresh();

			String s = "[RestoreDrillDataIterator.hasNext] Throwable = " + e.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(e, true);
			throw new RuntimeException(s, e);
		}
	}

	public RestoreDrillData takeCurrent()
	{
		// Fetches the next row when hasNext() has not; null only when the rows run out.
		if (hasNext())
		{
			RestoreDrillData next = current;
			current = null;
			return next;
		}
		return null;
	}

	@Override
	public void remove()
	{
		// no-op
	}

	@Override
	public void refresh()
	{
		try
		{
			if (rows != null)
			{
				rows.close();
				rows = null;
			}
			try
			{
				if (resultSet != null)
				{
					resultSet.close();
					resultSet = null;
				}
			}
			finally
			{
				// Runs even when closing the result set throws. statementPool is nulled so a later
				// refresh cannot return the same statement twice, and a statement that has no pool
				// is closed instead.
				if (statementPool != null)
				{
					statementPool.returnStatement(statement);
					statementPool = null;
				}
				else if (statement != null)
				{
					statement.close();
				}
				statement = null;
			}
		}
		catch (SQLException e)
		{
			String s = "[RestoreDrillDataIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(e, true);
			throw new RuntimeException(s, e);
		}
	}

	@Override
	public Object next()
	{
		return takeCurrent();
	}
}
