/*
 * Reuses prepared statements for one fixed SQL string. getStatement hands out an idle statement
 * after clearing its parameters, or prepares a new one on the given connection when none is idle.
 * Idle statements are not tied to a connection: the connection argument is used only when a new
 * statement must be prepared. returnStatement puts a statement back on the idle queue, or closes
 * it when discarding or after close. openCount is kept with an atomic field updater instead of
 * locks, so these methods are not synchronized.
 */
package com.ixdaria.cbs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class PreparedStatementPool
{

	private final ConcurrentLinkedQueue<PreparedStatement> idleStatements = new ConcurrentLinkedQueue<>();	
	private final ConcurrentLinkedQueue<PreparedStatement> activeStatements = new ConcurrentLinkedQueue<>();
	private final String sql;
	private final boolean bReturnGeneratedKeys;
	private volatile int openCount = 0;
	private static final AtomicIntegerFieldUpdater<PreparedStatementPool> OPEN_COUNT =
		AtomicIntegerFieldUpdater.newUpdater(PreparedStatementPool.class, "openCount");
	private volatile boolean closed = false;
	
	public PreparedStatementPool(String pSql)
	{
		this(pSql, false);
	}
	
	public PreparedStatementPool(String pSql, boolean pReturnGeneratedKeys)
	{
		sql                   = pSql;
		bReturnGeneratedKeys  = pReturnGeneratedKeys;
	}
	
	public PreparedStatement getStatement(Connection conn) throws SQLException
	{
		PreparedStatement ps;
		
		if (closed)
		{
			throw new SQLException("[PreparedStatementPool.get] Prepared statement pool has been already closed.");
		}
		
		// A statement whose clearParameters fails is closed and uncounted, and the next idle one
		// is tried. A null connection is rejected only when no idle statement is left.
		while (true)
		{
			ps = idleStatements.poll();
			if (ps == null)
			{
				if (conn == null)
				{
					throw new SQLException("[PreparedStatementPool.get] conn == null");
				}
				
				if (bReturnGeneratedKeys)
				{
					ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
				}
				else
				{
					ps = conn.prepareStatement(sql);
				}
				
				OPEN_COUNT.incrementAndGet(this);
				break;
			}
			
			try
			{
				ps.clearParameters();
			}
			catch (SQLException e)
			{
				// discard an idle statement that can no longer be reused
				OPEN_COUNT.decrementAndGet(this);
				ps.close();
				continue;
			}
			break;
		}
		// Tracked as active so that close(true) can reach it, and so that returnStatement knows
		// whether it was counted.
		activeStatements.add(ps);
		return ps;
	}
	
	public void returnStatement(PreparedStatement ps) throws SQLException
	{
		returnStatement(ps, false);
	}
	
	/**
	 * Only a statement this pool handed out lowers openCount when closed, so passing in a foreign
	 * statement leaves the count unchanged. A discarded statement is closed even if closing fails,
	 * and the count still drops in finally.
	 */
	public void returnStatement(PreparedStatement ps, boolean discard) throws SQLException
	{
		boolean tracked = activeStatements.remove(ps);
		
		if (closed || discard)
		{
			try
			{
				ps.close();
			}
			finally
			{
				if (tracked) OPEN_COUNT.decrementAndGet(this);
			}
			return;
		}
		idleStatements.offer(ps);
	}
	
	public void close()
	{
		close(true);
	}
	
	/**
	 * Sets closed first, so any later return closes the statement instead of pooling it. Idle
	 * statements are closed and uncounted even when close throws. With closeInUse false,
	 * handed-out statements stay open until they are returned.
	 */
	public void close(boolean closeInUse)
	{
		PreparedStatement ps;
		
		closed = true;
		
		while ((ps = idleStatements.poll()) != null)
		{
			try
			{
				ps.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				OPEN_COUNT.decrementAndGet(this);
			}
		}
		
		if (!closeInUse)
		{
			// leave in-use prepared statements open
			return;
		}
		
		while ((ps = activeStatements.poll()) != null)
		{
			try
			{
				ps.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				OPEN_COUNT.decrementAndGet(this);
			}
		}
	}
	
	@Override
	public String toString()
	{
		StringBuilder buff = new StringBuilder();
		
		buff.append("[PreparedStatementPool]")
			.append(" sSQL=\"").append(sql).append("\"")
			.append(" bReturnGeneratedKeys=").append(bReturnGeneratedKeys)
			.append(" iOpened=").append(openCount)
			.append(" bClosed=").append(closed);
		
		return buff.toString();
	}

	// The names the temporary-table engine (afc.db.tmp.TempDatabase) uses.
	public PreparedStatement acquire(Connection conn) throws SQLException { return getStatement(conn); }
	public void release(PreparedStatement ps) throws SQLException { returnStatement(ps); }
	public void clear() { close(); }
}
