/*
 * Pools JDBC connections to one database URL with fixed credentials. Idle connections sit in a
 * list of PooledConnection entries stamped with a time, and handed-out connections sit in an
 * in-use queue. getConnection tops the pool up to the minimum, drops stale idle connections from
 * time to time, reuses an idle one, opens a new one while under the maximum, or else waits for
 * returnConnection to notify it. Every public method synchronizes on the pool, which the
 * wait/notify pairing needs. openedCount counts connections opened and not yet closed, whether
 * idle or in use. close marks the pool closed and closes its idle connections, and in-use ones too
 * when asked.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.LogUtil;

import lombok.SneakyThrows;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ConnectionPoolDefault implements ConnectionPool
{
/**
 * URL and credentials that newConnection uses for every connection it opens.
 */
protected final String sDbUrl;
protected final String sDbUsername;
protected final String sDbPassword;

/**
 * Idle connections with the time each was opened or returned. Returned ones go to the back and
 * pre-opened ones to the front; getConnection takes from the back and cleanup scans from the
 * front.
 */
private final PooledConnectionList<PooledConnection> pooledConnections = new PooledConnectionList<PooledConnection>();
/**
 * Connections handed out and not yet returned; close(true) drains and closes them.
 */
private final ConcurrentLinkedQueue<Connection> inUseConnections = new ConcurrentLinkedQueue<Connection>();
/**
 * Threads that currently hold a connection, checked only when checkDuplicateThreads is set; null
 * on limited or embedded platforms, which turns those checks off.
 */
private final Set<Thread> threads;

private volatile int minConnections;
/**
 * Can be lowered by newConnection when the first connection reports a smaller database limit.
 */
private volatile int maxConnections;
/**
 * Decremented in a finally around each close, so a close that throws still frees its slot under
 * maxConnections.
 */
private volatile int openedCount = 0;
private volatile boolean closed = false;
private volatile long lastCleanupTime = System.currentTimeMillis();

@SneakyThrows
public ConnectionPoolDefault(String sDbDriver, String dbUrl, String dbUsername, String dbPassword, int minConnections, int maxConnections)
{
    this.sDbUrl = dbUrl;
    this.sDbUsername = dbUsername;
    this.sDbPassword = dbPassword;
    this.minConnections = minConnections;
    this.maxConnections = maxConnections;

    if(SystemInfo.isLimitedPlatform || SystemInfo.isEmbeddedPlatform)
    {
        threads = null;
    }
    else
    {
        // maxConnections is only an initial capacity hint; the set can grow past it.
        threads = ConcurrentHashMap.newKeySet(maxConnections);
    }

    try
    {
        if(sDbDriver != null)
        {
            DriverManager.registerDriver((Driver)Class.forName(sDbDriver).getDeclaredConstructor().newInstance());
        }
    }
    catch(NoSuchMethodException e)
    {
        throw new SQLException("[ConnectionPool.Default.init] Unexpected NoSuchMethodException", e);
    }
    catch(InvocationTargetException e)
    {
        throw new SQLException("[ConnectionPool.Default.init] Unexpected InvocationTargetException", e);
    }
    catch(InstantiationException e)
    {
        throw new SQLException("[ConnectionPool.Default.init] Unexpected InstantiationException", e);
    }
    catch(IllegalAccessException e)
    {
        throw new SQLException("[ConnectionPool.Default.init] Unexpected IllegalAccessException", e);
    }
    catch(ClassNotFoundException e)
    {
        throw new SQLException("[ConnectionPool.Default.init] Unexpected ClassNotFoundException", e);
    }
}

/**
 * currentTime is read once before the loop, so every timeout test in the call is measured from
 * when the call began, even after waits. Each pass rechecks closed, so a caller woken by close
 * throws instead of taking a connection.
 */
@Override
@SneakyThrows
public synchronized Connection getConnection()
{
    final String tag = "[ConnectionPool.Default.getConnection]";
    final long TIMEOUT = 5 * 60 * 1000;
    final int MAX_RETRY_COUNT = 120;

    long currentTime = System.currentTimeMillis();
    Thread th = Thread.currentThread();
    PooledConnection pc;
    Connection conn;
    int retryCount = 0;

    // Rejects a thread that already holds a connection it has not returned, which guards against
    // one thread taking two.
    if(checkDuplicateThreads && threads != null && threads.contains(th))
    {
        SQLException e = new SQLException(tag + " Duplicated thread " + th.getName());
        e.printStackTrace();
        throw e;
    }

    if(debugLog) log(tag + " Start");

    while(true)
    {
        if(closed)
        {
            throw new SQLException(tag + " Connection pool has been already closed.");
        }

        // Create the minimum number of connections
        if(openedCount < minConnections)
        {
            if(debugLog) log(tag + " Pre-opening " + minConnections + " connections");
            // Starts at openedCount so only the shortfall is opened: with a minimum of 3 and 1
            // open, two new connections go to the front of the idle list.
            for(int i = openedCount; i < minConnections; i++)
            {
                conn = newConnection();
                pc = new PooledConnection(conn, currentTime);
                pooledConnections.offerFront(pc);
                openedCount++;
                if(debugLog) log(tag + " Opened new connection " + conn);
            }
        }

        // Cleanup runs at most once per TIMEOUT (5 * 60 * 1000 = 300000 ms), and only inside a
        // getConnection call.
        if(currentTime - lastCleanupTime > TIMEOUT)
        {
            if(debugLog) log(tag + " Performing cleanup");
            lastCleanupTime = currentTime;
            pc = null;

            // Stops when openedCount reaches the minimum or at the first front entry younger than
            // TIMEOUT, which goes back to the front. Stale ones are committed, then closed, and
            // any SQLException is ignored.
            while(openedCount > minConnections && (pc = pooledConnections.pollFront()) != null)
            {
                if(currentTime - pc.lastAccessTime >= TIMEOUT)
                {
                    if(debugLog) log(tag + " Removing connection, " + pc.connection.toString());
                    try
                    {
                        try
                        {
                            pc.connection.commit();
                        }
                        finally
                        {
                            pc.connection.close();
                        }
                    }
                    catch(SQLException e)
                    {}
                    finally
                    {
                        openedCount--;
                    }
                }
                else
                {
                    // Not old enough to remove, put back in the queue
                    pooledConnections.offerFront(pc);
                    break;
                }
            }
        }

        pc = pooledConnections.pollBack();
        if(pc != null)
        {
            // An entry idle longer than TIMEOUT is probed with isValid, waiting up to 10 seconds.
            // A dead one is closed and the loop tries the next entry; a live one is still handed
            // out.
            if(currentTime - pc.lastAccessTime > TIMEOUT)
            {
                if(debugLog) log(tag + " Timeout for connection, " + pc.connection.toString() +
                  " LastAccess=" + pc.lastAccessTime);
                if(!pc.connection.isValid(10))
                {
                    if(debugLog) log(tag + " Removing connection, " + pc.connection.toString());
                    try
                    {
                        try
                        {
                            pc.connection.commit();
                        }
                        finally
                        {
                            pc.connection.close();
                        }
                    }
                    catch(SQLException e)
                    {
                    }
                    finally
                    {
                        openedCount--;
                    }
                    continue;
                }
            }

            // The thread and the connection are recorded before returning, so returnConnection can
            // remove them again.
            if(checkDuplicateThreads && threads != null) threads.add(th);
            inUseConnections.offer(pc.connection);
            if(debugLog) log(tag + " Returning pooled connection, " + pc.connection.toString());
            return pc.connection;
        }

        if(openedCount < maxConnections)
        {
            // A new connection goes straight to the caller and never passes through the idle list.
            conn = newConnection();
            inUseConnections.offer(conn);
            openedCount++;
            if(checkDuplicateThreads && threads != null) threads.add(th);
            if(debugLog) log(tag + " Returning new connection, " + conn.toString());
            return conn;
        }

        // wait releases the monitor so returnConnection can run, and its notify wakes one waiter
        // early. With 120 waits of at most 1000 ms each, a caller gives up after about two minutes
        // without a free slot.
        if(retryCount++ < MAX_RETRY_COUNT)
        {
            try
            {
                if(debugLog) log(tag + " Sleeping for 1000ms");
                wait(1000);
            }
            catch(InterruptedException e)
            {
                throw new SQLException(tag + " Unexpected InterruptedException", e);
            }
        }
        else
        {
            // On giving up, the message names the threads still holding connections, when thread
            // tracking is on.
            String sThread = "";
            if(threads != null)
            {
                boolean bFirst = true;
                for(Thread thread : threads)
                {
                    if(thread == null) continue;
                    if(!bFirst) sThread += ", ";
                    sThread += thread.getName();
                    bFirst = false;
                }
            }
            throw new SQLException(tag + " Maximum retry count reached. Threads = " + sThread);
        }
    }
}

/**
 * Commits and puts the connection back in the idle list.
 */
@Override
public synchronized void returnConnection(Connection conn)
 throws SQLException
{
    returnConnection(conn, false);
}

/**
 * A false flag commits and pools the connection; a true flag rolls it back and closes it, because
 * done is passed as the negation.
 */
@Override
public synchronized void returnConnection(Connection conn, boolean nCommitThreshold)
 throws SQLException
{
    returnConnection(conn, nCommitThreshold, !nCommitThreshold);
}

/**
 * done chooses commit or rollback. If that step fails, the connection is closed instead of pooled
 * and the error is thrown only after the bookkeeping, so openedCount and the in-use queue stay
 * right.
 */
public synchronized void returnConnection(Connection conn, boolean nCommitThreshold, boolean done)
 throws SQLException
{
    final String tag = "[ConnectionPool.Default.returnConnection]";

    // A thread missing from the set is only logged; the return still goes ahead.
    if(checkDuplicateThreads && threads != null && !threads.remove(Thread.currentThread()))
    {
        log(tag + " Failed to remove thread from hsThread.");
    }

    SQLException txError = null;
    try
    {
        if(done)
        {
            conn.commit();
        }
        else
        {
            conn.rollback();
        }
    }
    catch(SQLException e)
    {
        // a connection that cannot finish its transaction is closed rather than pooled
        txError = e;
        nCommitThreshold = true;
    }

    try
    {
        inUseConnections.remove(conn);

        // Once the pool is closed, every returned connection is closed rather than pooled.
        if(closed || nCommitThreshold)
        {
            if(debugLog) log(tag + " Closing connection, " + conn.toString() + " bDiscard=" + nCommitThreshold);
            try
            {
                conn.close();
            }
            finally
            {
                openedCount--;
            }
        }
        else
        {
            // The new time stamp starts the connection's idle timeout afresh from its return.
            PooledConnection pc = new PooledConnection(conn, System.currentTimeMillis());
            pooledConnections.offerBack(pc);
            if(debugLog) log(tag + " Recycling connection, " + conn.toString());
        }
    }
    finally
    {
        // notify sits in a finally so a waiter is woken even when conn.close throws.
        notify();
    }

    if(txError != null)
    {
        throw txError;
    }
}

/**
 * In-use connections stay open here and are closed when their holders return them, since closed is
 * then set.
 */
public synchronized void close()
{
    close(false);
}

public synchronized void close(boolean closeAndRemoveInUseConnections)
{
    final String tag = "[ConnectionPool.close]";

    if(debugLog) log(tag + " Start ");

    // Set first so that waiters woken by notifyAll throw and connections returned later get
    // closed.
    closed = true;

    try
    {
        PooledConnection pc = null;

        while((pc = pooledConnections.pollBack()) != null)
        {
            if(debugLog) log(tag + " Closing connection, " + pc.connection.toString());
            try
            {
                // Passing true to returnConnection rolls back, closes and decrements openedCount.
                // The call reenters this monitor, and a failure is printed so the loop can go on
                // to the next connection.
                returnConnection(pc.connection, true);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        if(closeAndRemoveInUseConnections)
        {
            Connection conn = null;
            while((conn = inUseConnections.poll()) != null)
            {
                if(debugLog) log(tag + " Closing connection, " + conn.toString());
                try
                {
                    returnConnection(conn, true);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    finally
    {
        notifyAll();
    }
}

protected Connection newConnection()
 throws SQLException
{
    final String tag = "[ConnectionPool.Default.newConnection]";

    if(debugLog)
    {
        log(tag + " Start, sDbUrl=" + sDbUrl + " sDbUsername=" + sDbUsername + " sDbPassword=" +
          (sDbPassword == null ? "null" : "******"));
    }

    Connection conn;

    // Credentials are sent only when neither equals the empty string; a null username or password
    // still takes the three-argument call.
    if(!"".equals(sDbUsername) && !"".equals(sDbPassword))
    {
        conn = DriverManager.getConnection(sDbUrl, sDbUsername, sDbPassword);
    }
    else
    {
        conn = DriverManager.getConnection(sDbUrl);
    }

    // Only the first connection, opened while openedCount is 0, is asked for the database limit.
    // For example, a maximum of 50 against a reported 20 becomes 20, while a report of 0 keeps 50.
    if(openedCount == 0)
    {
        int iMaxDBConnection = conn.getMetaData().getMaxConnections();
        if(iMaxDBConnection > 0 && maxConnections > iMaxDBConnection)
        {
            maxConnections = iMaxDBConnection;
        }
    }

    // Auto-commit is off, so the commit or rollback in returnConnection ends each caller's work.
    conn.setAutoCommit(false);

    if(debugLog) log(tag + " Returning connection, " + conn.toString());

    return conn;
}

/**
 * Synchronized so that lines from different threads don't interleave. Stack elements 0 to 2 are
 * getStackTrace, log and the pool method that logged, so elements 3 to 5 are the callers of that
 * method.
 */
private synchronized void log(String message)
{
    Thread thread = Thread.currentThread();
    StackTraceElement[] trace = thread.getStackTrace();

    System.out.print(LogUtil.getLinePrefix());
    System.out.print(thread.getName());
    System.out.print(message);
    System.out.print(", iOpened=" + openedCount);
    System.out.print(", llPooledConnections.size()=" + pooledConnections.size());
    System.out.print(", llInUseConnections.size()=" + inUseConnections.size());
    System.out.print(", bClosed=" + closed);

    // Print the callers at stack depth 3 to 5
    int index = 0;
    for(StackTraceElement element : trace)
    {
        if(index < 3)
        {
            index++;
            continue;
        }
        if(index > 5) break;
        System.out.print(", called by " + element.getClassName() + "." + element.getMethodName());
        index++;
    }
    System.out.println();
}
} // ConnectionPoolDefault
