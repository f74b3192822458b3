/*
 * Pools JDBC connections and guards all bookkeeping with the pool's own monitor. getConnection
 * first tops the pool up to the minimum, then trims long-idle connections at most once per
 * five-minute window. After that it reuses the most recently returned idle connection, or opens a
 * new one while below the maximum, or waits and retries. returnConnection commits or rolls back,
 * then either closes the connection or pushes it to the front of the idle queue, and wakes one
 * waiter. openConnections counts idle plus handed-out connections. Once close sets the closed
 * flag, getConnection fails and returned connections are closed instead of pooled.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.SneakyThrows;

public class DefaultConnectionPool implements ConnectionPool
{
    /**
     * Connection pool target Db driver URL
     */
    protected final String url;
    
    /**
     * Connection pool target Db username
     */
    protected final String username;
    
    /**
     * Connection pool target Db password
     */
    protected final String password;
    
    /**
     * Connection pool <code>PooledConnection</code>s
     */
    private final JvmAwareQueue<PooledConnection> pooledConnections = new JvmAwareQueue<PooledConnection>();
    /**
     * Connections currently handed out. They are kept here so that close(true) can reach and close
     * them; returnConnection removes each one again.
     */
    private final ConcurrentLinkedQueue<Connection> inUseConnections = new ConcurrentLinkedQueue<Connection>();

    /*
     * Threads currently holding a connection from this pool.
     * Not tracked on JVM 16 and 17.
     */
    private final Set<Thread> threads;
    
    /**
     * Minimum connection pool open connections to maintain
     */
    private volatile int minConnections;
    
    /**
     * Maximum connection pool open connections to maintain
     */
    private volatile int maxConnections;
    
    /**
     * Connection pool current open connections
     */
    private volatile int openConnections = 0;
    
    /**
     * Never reset once set. After close, getConnection throws and returnConnection closes instead
     * of pooling.
     */
    private volatile boolean closed = false;
    
    /**
     * Start of the current cleanup window. Only getConnection advances it, so trimming happens
     * only while connections are being requested.
     */
    private volatile long lastCleanupTime = System.currentTimeMillis();
    
    @SneakyThrows
    public DefaultConnectionPool(String driverClassName, String url, String username, String password, int minConnections, int maxConnections)
    {
        this.url      = url;
        this.username = username;
        this.password = password;
        this.minConnections = minConnections;
        this.maxConnections = maxConnections;
        
        if (!SystemInfo.IS_JVM_16 && !SystemInfo.IS_JVM_17)
		{
        	this.threads = ConcurrentHashMap.newKeySet(maxConnections);
		}
        else
        {
        	this.threads = null;
        }
        
        // A null driver class name skips registration, and DriverManager then relies on drivers it
        // already knows. Every reflection failure is rethrown as an SQLException with the original
        // cause.
        if (driverClassName != null)
        {
            try
            {
                DriverManager.registerDriver((Driver)Class.forName(driverClassName).getDeclaredConstructor().newInstance());
            }
            catch (NoSuchMethodException e)
            {
                throw new SQLException("[ConnectionPool.Default.init] Unexpected NoSuchMethodException", e);
            }
            catch(InvocationTargetException e)
            {
                throw new SQLException("[ConnectionPool.Default.init] Unexpected InvocationTargetException", e);
            }
            catch (InstantiationException e)
            {
                throw new SQLException("[ConnectionPool.Default.init] Unexpected InstantiationException", e);
            }
            catch (IllegalAccessException e)
            {
                throw new SQLException("[ConnectionPool.Default.init] Unexpected IllegalAccessException", e);
            }
            catch (ClassNotFoundException e)
            {
                throw new SQLException("[ConnectionPool.Default.init] Unexpected ClassNotFoundException", e);
            }
        }
    }
    
    /**
     * Loops until it can hand out a connection. Each pass checks closed, pre-fills, trims, tries
     * the idle queue, then tries opening a new connection. When at the maximum it waits up to one
     * second before the next pass.
     */
    @Override
    @SneakyThrows
    public synchronized Connection getConnection()
    {
        String method = "[ConnectionPool.Default.getConnection]";
        
        int iRetry = 0;
        long lMaxResponseWaitTime = 5 * 60 * 1000L; // 5 minute
        int iValidationTimeout = 10; // 10 sec
        // Taken once before the loop and never refreshed. Every pass, including those after a
        // wait, judges idle times against the moment of the call. Pre-filled connections are also
        // stamped with this time.
        long llCurrentTime = System.currentTimeMillis();
        Connection conn = null;
        PooledConnection pc = null;
        Thread t = Thread.currentThread();
        
        // With tracking on, a thread that already holds a connection and has not returned it gets
        // an exception instead of a second connection.
        if (duplicatedThreadCheck && threads != null) {
        	if (threads.contains(t)) {
    			SQLException ecp = new SQLException("[ConnectionPool.Default.getConnection] Duplicated thread " + t.getName());
    			ecp.printStackTrace();
    			throw ecp;
        	}
        }
        
        if (debug) {
          log(method + " Start");
        }
        
        while (true)
        {
            if (closed)
            {
                throw new SQLException(method + " Connection pool has been already closed.");
            }
            
            // Fills the gap up to the minimum, all as idle connections at the back of the queue.
            // For example, with 1 open and a minimum of 3, it opens 2. If newConnection throws,
            // the connections already opened stay counted and the exception propagates.
            if (openConnections < minConnections)
            {
                if (debug)
                {
                  log(method + " Pre-opening " + minConnections + " connections");
                }
                
                for (int i = openConnections; i < minConnections; i++)
                {
                    conn = newConnection();
                	pc = new PooledConnection(conn, llCurrentTime);
                	pooledConnections.offerLast(pc);
                    openConnections++;
                    
                    if (debug)
                    {
                      log(method + " Opened new connection " + conn);
                    }
                }
            }
            
            // Trims only when more than five minutes have passed since the last cleanup. Returned
            // connections go to the front, so the back holds the least recently used ones. Those
            // are taken from the back while the pool is above its minimum, and trimming stops at
            // the first one idle for under five minutes, which is put back.
            if ((llCurrentTime - lastCleanupTime) > lMaxResponseWaitTime)
            {
                if (debug)
                {
                  log(method + " Performing cleanup");
                }
                
                lastCleanupTime = llCurrentTime;
                
                while (openConnections > minConnections && (pc = pooledConnections.pollLast()) != null)
                {
                    if ((llCurrentTime - pc.lastAccess) < lMaxResponseWaitTime)
                    {
                    	pooledConnections.offerLast(pc);
                        break;
                    }
                    
                    if (debug)
                    {
                      log(method + " Removing connection, " + pc.connection.toString());
                    }
                    
                    // Commit and close failures are ignored. The count still drops in the inner
                    // finally, because the connection is treated as gone either way.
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
                    catch (SQLException e)
                    {
                        // do nothing
                    }
                    finally
                    {
                        openConnections--;
                    }
                }
            }
            
            // Takes the front entry, which is the most recently returned connection. Only a
            // connection idle for more than five minutes is checked with isValid and a 10-second
            // timeout. An invalid one is closed and the loop starts another pass.
            if ((pc = pooledConnections.pollFirst()) != null)
            {
                // re-use pooled connection if not timed out, or if it is
                // still valid after the timeout
                if (llCurrentTime - pc.lastAccess > lMaxResponseWaitTime)
                {
                    if (debug)
                    {
                      log(method + " Timeout for connection, " + pc.connection.toString() + " LastAccess=" + pc.lastAccess);
                    }
                    
                    if (!pc.connection.isValid(iValidationTimeout))
                    {
                        if (debug)
                        {
                          log(method + " Removing connection, " + pc.connection.toString());
                        }
                        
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
                        catch (SQLException e)
                        {
                            // do nothing
                        }
                        finally
                        {
                            openConnections--;
                        }
                        continue;
                    }
                }
                
                // The thread is recorded only once a connection is actually handed out, so a
                // failed call leaves nothing to untrack.
                if (duplicatedThreadCheck && threads != null) {
                	threads.add(t);
                }
                
                // save this PooledConnection's underlying JDBC connection
                // to our in-use connections for tracking purposes
                inUseConnections.offer(pc.connection);
                
                if (debug)
                {
                  log(method + " Returning pooled connection, " + pc.connection.toString());
                }
                
                return pc.connection;
            }
            
            // The first connection opened when the count is zero may lower maxConnections inside
            // newConnection, and that lower limit takes effect from the next comparison here
            // onward.
            if (openConnections < maxConnections)
            {
                conn = newConnection();
                inUseConnections.offer(conn);
                openConnections++;
                
                if (duplicatedThreadCheck && threads != null) {
                	threads.add(t);
                }
                
                if (debug)
                {
                  log(method + " Returning new connection, " + conn.toString());
                }
                
                return conn;
            }
            
            // The post-increment compare allows 120 waits. The pass that finds iRetry equal to 120
            // throws, so a caller blocks for roughly two minutes at most. With tracking off, the
            // message lists no thread names.
            if (iRetry++ >= 120)
            {
                StringBuilder msg = new StringBuilder(method + " Maximum retry count reached. Threads = ");
                boolean first = true;
                if (threads != null) {
	                for (Thread thr : threads)
	                {
	                    if (thr == null) continue;
	                    
	                    if (!first)
	                    {
	                        msg.append(", ");
	                    }
	                    msg.append(thr.getName());
	                    first = false;
	                }
                }
                
                throw new SQLException(msg.toString());
            }
            
            try
            {
                if (debug)
                {
                  log(method + " Sleeping for 1000ms");
                }
                
                // wait releases the monitor, which lets the synchronized returnConnection run.
                // That method's notify can end the wait before the full second. An interrupt
                // becomes an SQLException.
                wait(1000L);
            }
            catch(InterruptedException e)
            {
                throw new SQLException(method + " Unexpected InterruptedException", e);
            }
        }
    }
    
    /**
     * Plain release: commit the work and keep the connection in the pool.
     */
    @Override
    public synchronized void releaseConnection(Connection conn)
    {
        returnConnection(conn, false);
    }
    
    /**
     * A discarded connection is rolled back and closed. A kept one is committed and pooled.
     */
    @Override
    public synchronized void returnConnection(Connection conn, boolean bDiscard)
    {
        returnConnection(conn, bDiscard, !bDiscard);
    }
    
    /**
     * Order matters here. The thread is untracked first, then the transaction is ended, and the
     * connection leaves the in-use list. After that it is closed or pooled, a waiter is notified,
     * and only then is a transaction error rethrown. The caller sees that error only after the
     * connection has already been closed and uncounted.
     */
    @SneakyThrows
    public synchronized void returnConnection(Connection conn, boolean bDiscard, boolean bGoodConnection)
    {
        String method = "[ConnectionPool.Default.returnConnection]";
        if (duplicatedThreadCheck && threads != null) {
	        // stop tracking the calling thread
	        if (!threads.remove(Thread.currentThread()))
	        {
	            // This message is written whether or not debug is on.
	            log(method + " Failed to remove thread from hsThread.");
	        }
        }
        
        SQLException txError = null;
        try
        {
            if (bGoodConnection)
            {
                conn.commit();
            }
            else
            {
                conn.rollback();
            }
        }
        catch (SQLException e)
        {
            // a connection that cannot finish its transaction is closed rather than pooled
            txError = e;
            // A connection whose transaction cannot be finished is closed rather than pooled,
            // because bDiscard is forced to true.
            bDiscard = true;
        }
        
        try
        {
            PooledConnection pc;
            
            // remove this connection from our in-use connections list
            inUseConnections.remove(conn);
            
            if (closed || bDiscard)
            {
                if (debug)
                {
                  log(method + " Closing connection, " + conn.toString() + " bDiscard=" + bDiscard);
                }
                
                try
                {
                    // release underlying connection back to the
                    // JDBC driver instead of our connection pool
                    conn.close();
                }
                finally
                {
                    // Decremented in finally, so the count drops even if close fails. That failure
                    // propagates through @SneakyThrows.
                    openConnections--;
                }
            }
            else
            {
                // give this JDBC connection to our new
                // PooledConnection and add it to our pooled connections
                // ready for reuse
                pc = new PooledConnection(conn, System.currentTimeMillis());
                // Pushed to the front so the next getConnection reuses it first. Its lastAccess
                // restarts at the current time.
                pooledConnections.pushFirst(pc);
                
                if (debug)
                {
                   log(method + " Recycling connection, " + conn.toString());
                }
            }
        }
        finally
        {
            // In finally, so a thread waiting in getConnection is woken even when closing the
            // connection throws.
            this.notify();
        }
        
        if (txError != null)
        {
            throw txError;
        }
    }
    
    @Override
    public synchronized void shutdown()
    {
    	close(false);
    }
    
    /**
     * Sets closed before draining, so returnConnection closes each drained connection instead of
     * putting it back in the pool. Each is discarded with a rollback. A failure on one connection
     * is printed and the loop moves on to the next. In-use connections are closed here only when
     * bShutdownAll is true. Otherwise they are closed later, when their holders return them.
     */
    public synchronized void close(boolean bShutdownAll)
    {
        String method = "[ConnectionPool.close]";
        PooledConnection pc;
        Connection conn;
        
        if (debug)
        {
          log(method + " Start ");
        }
       
        closed = true;
        
        try
        {
            while ((pc = pooledConnections.pollFirst()) != null)
            {
                if (debug)
                {
                  log(method + " Closing connection, " + pc.connection.toString());
                }
                
                try
                {
                    returnConnection(pc.connection, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            
            if (!bShutdownAll)
            {
                // we are not shutting down everything yet so return to
                // prevent closing of existing in-use connections
                return;
            }
            
            while ((conn = inUseConnections.poll()) != null)
            {
                if (debug)
                {
                  log(method + " Closing connection, " + conn.toString());
                }
                
                try
                {
                    returnConnection(conn, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        finally
        {
            // notify any waiting threads for opportunity to proceed
            notifyAll();
        }
    }
    
    /**
     * Opens a raw connection. An empty username or password selects the URL-only form; null values
     * are not treated as empty. Auto-commit is turned off so that returnConnection's commit or
     * rollback ends each unit of work.
     */
    protected Connection newConnection() throws SQLException
    {
        String method = "[ConnectionPool.Default.newConnection]";

        Connection conn;
        
        if (debug)
        {
          log(method + " Start" +
                  ", sDbUrl=" + url +
                  " sDbUsername=" + username +
                  " sDbPassword=********");
        }
        
        if ("".equals(username) || "".equals(password))
        {
            conn = DriverManager.getConnection(url);
        }
        else
        {
            conn = DriverManager.getConnection(url, username, password);
        }

        // Runs whenever the pool has no open connections, not only on the very first open. A
        // database limit of 0 or less is read as unknown and leaves the maximum alone. For
        // example, a maximum of 50 with a reported limit of 20 becomes 20.
        if (openConnections == 0)
        {
            int iMaxDBConnection = conn.getMetaData().getMaxConnections();
            if (iMaxDBConnection > 0 && maxConnections > iMaxDBConnection)
            {
                maxConnections = iMaxDBConnection;
            }
        }
        conn.setAutoCommit(false);
        
        if (debug)
        {
          log(method + " Returning connection, " + conn.toString());
        }
        
        return conn;
    }
    
    /**
     * Writes one line to standard output. The line holds the log time, the thread name, the
     * message and the pool counters, followed by the class and method of stack frames 3 through 5.
     * The method is synchronized and reentrant, so callers already holding the monitor can use it.
     */
    private synchronized void log(String pMsg)
    {
        StringBuilder sbMsg = new StringBuilder();
        Thread t = Thread.currentThread();

        sbMsg.append(DateUtil.getLogTime());
        sbMsg.append(t.getName());
        sbMsg.append(pMsg);
        sbMsg.append(", iOpened=").append(openConnections);
        sbMsg.append(", llPooledConnections.size()=").append(pooledConnections.size());
        sbMsg.append(", llInUseConnections.size()=").append(inUseConnections.size());
        sbMsg.append(", bClosed=").append(closed);
        int iIdx = 0;
        for (StackTraceElement st : t.getStackTrace())
        {
            if (iIdx >= 3 && iIdx <= 5)
            {
                sbMsg.append(", called by ").append(st.getClassName()).append(".").append(st.getMethodName());
            }
            iIdx++;
        }
        System.out.println(sbMsg.toString());
    }
}
