/*
 * Pools open prepared statements for one SQL text so that callers can reuse them instead of
 * preparing the text again. borrow takes an idle statement and clears its parameters, or prepares
 * a new one on the given connection. It then records the statement in the in-use queue. release
 * moves it back to the idle queue, or closes it when the pool is closed or the caller flags it
 * aborted. openCount tracks statements this pool prepared and has not closed. Once close has run,
 * borrow refuses.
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
  private final ConcurrentLinkedQueue<PreparedStatement> idleStatements = new ConcurrentLinkedQueue<PreparedStatement>();
  private final ConcurrentLinkedQueue<PreparedStatement> usedStatements = new ConcurrentLinkedQueue<PreparedStatement>();

  private final String sql;
  private final boolean returnGeneratedKeys;
  /**
   * Changed only through OPEN_COUNT's atomic increments and decrements, so concurrent borrow,
   * release and close need no lock.
   */
  private volatile int openCount = 0;
  private static final AtomicIntegerFieldUpdater<PreparedStatementPool> OPEN_COUNT =
    AtomicIntegerFieldUpdater.newUpdater(PreparedStatementPool.class, "openCount");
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

  /**
   * conn is used only when the idle queue is empty, so a reused statement stays on whichever
   * connection first prepared it. The loop keeps polling until it finds an idle statement that can
   * be reset, or the queue runs dry and a fresh one is prepared.
   */
  public PreparedStatement borrow(Connection conn) throws SQLException
  {
    if (closed)
      throw new SQLException("[PreparedStatementPool.get] Prepared statement pool has been already closed.");
    PreparedStatement ps = null;
    for (; ; )
    {
      ps = idleStatements.poll();
      if (ps == null)
      {
        if (conn == null)
          throw new SQLException("[PreparedStatementPool.get] conn == null");
        if (returnGeneratedKeys)
          ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        else
          ps = conn.prepareStatement(sql);
        OPEN_COUNT.incrementAndGet(this);
        break;
      } 
      try
      {
        // Clears the previous borrower's bound values so they cannot leak into this use.
        ps.clearParameters();
        break;
      }
      catch (SQLException ex)
      {
        // a pooled statement that can no longer be reset is discarded
        OPEN_COUNT.decrementAndGet(this);
        // If this close throws, the exception leaves borrow with the counter already decremented.
        ps.close();
      } 
    } 
    // Tracking the statement lets close(true) reach it and lets release tell whether it still
    // counts toward openCount.
    usedStatements.add(ps);
    return ps;
  } 

  public void release(PreparedStatement ps) throws SQLException
  {
    release(ps, false);
  } 

  public void release(PreparedStatement ps, boolean aborted) throws SQLException
  {
    // tracked is false for a statement not currently in usedStatements, such as one released
    // twice; closing it then leaves the counter untouched.
    boolean tracked = usedStatements.remove(ps);
    if (closed || aborted)
    {
      try
      {
        ps.close();
      }
      finally
      {
        if (tracked)
          OPEN_COUNT.decrementAndGet(this);
      } 
      return;
    } 
    // The statement stays open and counted, waiting for the next borrow.
    idleStatements.offer(ps);
  } 

  public void close()
  {
    close(true);
  } 

  /**
   * With bClosingUsed false, borrowed statements stay open; closed is already true, so release
   * closes them later instead of pooling them.
   */
  public void close(boolean bClosingUsed)
  {
    // Set before draining so that new borrows fail and later releases close rather than re-pool.
    closed = true;
    PreparedStatement ps;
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
        // Decrements even when close failed, so one bad statement neither stops the drain nor
        // leaves the count high.
        OPEN_COUNT.decrementAndGet(this);
      } 
    } 
    if (!bClosingUsed)
      return;
    while ((ps = usedStatements.poll()) != null)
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
    return "[PreparedStatementPool] sSQL=\"" + sql + "\"" + " bReturnGeneratedKeys=" + returnGeneratedKeys + " iOpened=" + openCount + " bClosed=" + closed;
  } 
}
