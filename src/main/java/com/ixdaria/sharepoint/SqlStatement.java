package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The SQL text of one statement and a pool of its prepared statements. A caller takes a prepared
 * statement for its connection (prepare, acquire, getStatement, get), runs it and hands it back
 * with release; a cacheable statement is kept for the next caller on the same connection,
 * otherwise it is closed on release. close closes every pooled statement.
 */
public class SqlStatement
{
	private final String sql;

	private final boolean cacheable;

	private final List<PreparedStatement> idle = new ArrayList<PreparedStatement>();

	public SqlStatement(String sql)
	{
		this(sql, true);
	}

	public SqlStatement(String sql, boolean cacheable)
	{
		if (sql == null)
		{
			throw new IllegalArgumentException("[SqlStatement] sql is null");
		}
		this.sql = sql;
		this.cacheable = cacheable;
	}

	public String getSql()
	{
		return sql;
	}

	/**
	 * Returns a pooled statement of this connection, or prepares a new one.
	 */
	public PreparedStatement prepare(Connection conn) throws SQLException
	{
		synchronized (idle)
		{
			for (Iterator<PreparedStatement> it = idle.iterator(); it.hasNext();)
			{
				PreparedStatement ps = it.next();
				it.remove();
				if (ps.isClosed())
				{
					continue;
				}
				if (ps.getConnection() == conn)
				{
					return ps;
				}
				ps.close();
			}
		}
		return conn.prepareStatement(sql);
	}

	public PreparedStatement acquire(Connection conn) throws SQLException
	{
		return prepare(conn);
	}

	public PreparedStatement getStatement(Connection conn) throws SQLException
	{
		return prepare(conn);
	}

	public PreparedStatement get(Connection conn) throws SQLException
	{
		return prepare(conn);
	}

	public PreparedStatement prepareStatement(Connection conn) throws SQLException
	{
		return prepare(conn);
	}

	/**
	 * Hands a statement back: its parameters are cleared and it is pooled, or closed when the
	 * statement is not cacheable. A null statement is ignored.
	 */
	public void release(PreparedStatement ps) throws SQLException
	{
		if (ps == null)
		{
			return;
		}
		if (!cacheable || ps.isClosed())
		{
			ps.close();
			return;
		}
		ps.clearParameters();
		synchronized (idle)
		{
			idle.add(ps);
		}
	}

	public void releaseStatement(PreparedStatement ps) throws SQLException
	{
		release(ps);
	}

	public void closeStatement(PreparedStatement ps) throws SQLException
	{
		release(ps);
	}

	/**
	 * Closes every pooled statement. The statements are being discarded, so a failure to close
	 * one does not stop the others and is not passed on (StatementCache.clear calls this
	 * without a handler).
	 */
	public void close()
	{
		synchronized (idle)
		{
			for (PreparedStatement ps : idle)
			{
				try
				{
					ps.close();
				}
				catch (SQLException e)
				{
					// discarded statement
				}
			}
			idle.clear();
		}
	}

	/**
	 * The pool holds only statements that were handed back, so this closes the same ones as
	 * close() whatever the flag.
	 */
	public void close(boolean force) throws SQLException
	{
		close();
	}

	@Override
	public String toString()
	{
		return sql;
	}
}
