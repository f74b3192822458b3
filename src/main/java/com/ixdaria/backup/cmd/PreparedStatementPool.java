/*
 * Reuses PreparedStatements for one SQL text. get hands out an idle statement after clearing its
 * parameters, or prepares a new one on the given connection, and keeps it in the in-use queue
 * until release puts it back as idle or closes it. An idle statement is handed out whatever
 * connection is passed; conn is used only to prepare a new one. openedCount, changed atomically,
 * counts statements prepared and not yet closed. close marks the pool closed and closes idle
 * statements, and by default in-use ones too.
 */
package com.ixdaria.backup.cmd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class PreparedStatementPool
{
private final ConcurrentLinkedQueue<PreparedStatement> idleStatements = new ConcurrentLinkedQueue<PreparedStatement>();
private final ConcurrentLinkedQueue<PreparedStatement> inUseStatements = new ConcurrentLinkedQueue<PreparedStatement>();

private final String sql;
private final boolean returnGeneratedKeys;

private volatile int openedCount = 0;
/**
 * The field updater lets the volatile int be changed atomically without an AtomicInteger object.
 */
private static final AtomicIntegerFieldUpdater<PreparedStatementPool> OPEN_COUNT =
    AtomicIntegerFieldUpdater.newUpdater(PreparedStatementPool.class, "openedCount");
private volatile boolean closed = false;

public PreparedStatementPool(String sql)
{
    this(sql, false);
}

public PreparedStatementPool(String sql, boolean returnGeneratedKeys)
{
    this.sql = sql;
    this.returnGeneratedKeys = returnGeneratedKeys;
}

public PreparedStatement get(Connection conn)
 throws SQLException
{
    if(closed)
    {
        throw new SQLException("[PreparedStatementPool.get] Prepared statement pool has been already closed.");
    }

    PreparedStatement ps;

    while(true)
    {
        // A null conn is accepted as long as an idle statement is available.
        ps = idleStatements.poll();

        if(ps == null)
        {
            if(conn == null)
            {
                throw new SQLException("[PreparedStatementPool.get] conn == null");
            }

            if(returnGeneratedKeys)
            {
                ps = conn.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
            }
            else
            {
                ps = conn.prepareStatement(sql);
            }

            OPEN_COUNT.incrementAndGet(this);
            break;
        }

        // A statement whose clearParameters fails is closed and the loop moves on to the next idle
        // one, or prepares a fresh one.
        try
        {
            ps.clearParameters();
            break;
        }
        catch(SQLException e)
        {
            // Something went wrong when dealing with this PreparedStatement, close it to free resource and try again
            OPEN_COUNT.decrementAndGet(this);
            ps.close();
        }
    }

    inUseStatements.add(ps);
    return ps;
}

/** The name the sharepoint stores use for {@link #get(Connection)}. */
public PreparedStatement prepare(Connection conn)
 throws SQLException
{
    return get(conn);
}

public void release(PreparedStatement ps)
 throws SQLException
{
    release(ps, false);
}

public void release(PreparedStatement ps, boolean bDiscard)
 throws SQLException
{
    // Only statements this pool handed out lower the count, so discarding a statement it doesn't
    // track leaves openedCount unchanged.
    boolean tracked = inUseStatements.remove(ps);

    // After close, released statements are closed instead of going idle.
    if(closed || bDiscard)
    {
        try
        {
            ps.close();
        }
        finally
        {
            if (tracked) OPEN_COUNT.decrementAndGet(this);
        }
    }
    else
    {
        idleStatements.offer(ps);
    }
}

/** The name TemporaryTable uses to give up a pool it no longer needs: {@link #close()}. */
public void release()
{
    close();
}

public void close()
{
    close(true);
}

/**
 * With false, in-use statements stay open and are closed when released, since closed is now set.
 */
public void close(boolean closeAndRemoveInUseStatements)
{
    closed = true;

    PreparedStatement ps = null;
    while((ps = idleStatements.poll()) != null)
    {
        try
        {
            ps.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            OPEN_COUNT.decrementAndGet(this);
        }
    }

    if(!closeAndRemoveInUseStatements)
    {
        return;
    }

    while((ps = inUseStatements.poll()) != null)
    {
        try
        {
            ps.close();
        }
        catch(Exception e)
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
    return "[PreparedStatementPool] sSQL=\"" + sql + "\" bReturnGeneratedKeys=" + returnGeneratedKeys +
      " iOpened=" + openedCount + " bClosed=" + closed;
}
} // PreparedStatementPool
