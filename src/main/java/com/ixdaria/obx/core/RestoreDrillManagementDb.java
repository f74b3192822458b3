/*
 * Keeps one pooled SQLite connection open for the object's lifetime and runs every restore-drill
 * job read and write through a RestoreDrillJob table object, which a subclass picks and which is
 * built by reflection. Read methods copy all rows from the table's iterator into a LinkedList,
 * commit, close the iterator, and return a RestoreDrillRowIterator over that copy. Write methods
 * call the table, commit, and return its result, rolling back on any throwable. Every database
 * access runs inside a synchronized method, so calls share the one connection field one at a time.
 * close must be the last call, since it returns the connection and shuts the pool.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.cxp.IConstants;
import com.ixdaria.afc.db.sqlite.SQLiteConnectionPool;
import com.ixdaria.afc.db.sqlite.ResultIterator;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.sqlite.SQLiteConfig;

import lombok.SneakyThrows;

/**
 * Subclasses choose the job table class and may add an info table and console tracing; everything
 * else, including the transaction handling around each call, lives here.
 */
public abstract class RestoreDrillManagementDb
    implements IConstants
{
  /**
   * Pool that owns the connection below; it is kept only so close can return that connection and
   * shut the pool down.
   */
  private SQLiteConnectionPool database;
  /**
   * The single connection every method passes to the table objects, taken from the pool once in
   * openDatabase and set to null by close.
   */
  protected Connection connection;
  /**
   * Table object built from getRestoreDrillJobClass; every job query and update in this class is
   * delegated to it.
   */
  protected final RestoreDrillJob restoreDrillJob;
  /**
   * Built from getInfoTableClass, so it stays null unless a subclass overrides that method.
   */
  protected final InfoTable infoTable;

  /**
   * The database is opened before either table object is built, because both constructors receive
   * this.connection and would get null otherwise.
   */
  public RestoreDrillManagementDb(String connectionString)
  {
    openDatabase(connectionString);
    // These overridable methods run during construction, before any subclass field initialisers or
    // constructor body, so overrides must not depend on subclass instance state.
    Class<? extends RestoreDrillJob> restoreDrillJobClass = getRestoreDrillJobClass();
    Class<? extends InfoTable> infoTableClass = getInfoTableClass();

    this.restoreDrillJob = createInstance(restoreDrillJobClass, this.connection);
    this.infoTable = createInstance(infoTableClass, this.connection);
  }

  /**
   * Builds a table object through its constructor that takes one Connection; any reflection or
   * constructor failure becomes a RuntimeException that aborts construction of this object.
   */
  private <T> T createInstance(Class<T> c, Connection con)
  {
    // A null class yields a null instance, which is how the optional info table is left unset.
    if (c == null)
    {
      return null;
    }

    try
    {
      // getConstructor finds only public constructors, so the table class needs a public
      // constructor with exactly one Connection parameter.
      Constructor<T> constructor = c.getConstructor(new Class[]
      {
           Connection.class
      });
      return constructor.newInstance(new Object[]
      {
           con
      });
    }
    catch (Exception e)
    {
      String className = c.getName();
      // The cause is kept, so a failure inside the table's own constructor can be traced through
      // the wrapped InvocationTargetException.
      throw new RuntimeException("[ManagementDB.<init>] Failed to create instance of " + className + ". Reason=" + e, e);
    }
  }

  /**
   * Opens the pool and takes one connection from it; the constructor calls this once, and calling
   * it again would replace both fields without returning the earlier connection.
   */
  protected synchronized void openDatabase(String connectionString)
  {
    // The pool starts empty and may grow to 32 connections, yet this class takes only the one it
    // keeps in the connection field.
    int initialConnectionCount = 0;
    int maxConnectionCount = 32;
    boolean readOnly = false;

    SQLiteConfig config = SqliteDatabase.createConfig(connectionString, readOnly, false);
    // With EXCLUSIVE mode a transaction takes SQLite's exclusive lock when it begins and holds it
    // until commit or rollback, which is why every method below ends its work with one of these.
    config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);

    this.database = new SQLiteConnectionPool(connectionString, initialConnectionCount, maxConnectionCount, readOnly, config);
    // Taken once here and reused by every later call, so the pool itself is not consulted again
    // until close.
    this.connection = this.database.getConnection();
  }

  /**
   * The class returned must meet createInstance's rule of a public one-argument Connection
   * constructor.
   */
  protected abstract Class<? extends RestoreDrillJob> getRestoreDrillJobClass();
  
  /**
   * Default of null leaves infoTable unset; a subclass returns a class here to have one built.
   */
  protected Class<? extends InfoTable> getInfoTableClass()
  {
    return null;
  }
  
  @SneakyThrows
  public synchronized RestoreDrillRowIterator listRestoreDrillJobsInStatus(RestoreDrillMode mode)
  {
    if (isLoggingEnabled())
    {
      System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listRestoreDrillJobsInStatus] ");
    }

    List<RestoreDrillJob$Row> list = new LinkedList();
    RowIterator iter = null;
    try
    {
      // Each row is read out while the lock is held, so the returned list no longer depends on the
      // open result set once this method returns.
      iter = this.restoreDrillJob.list(this.connection, mode);
      while (iter.hasNext())
      {
        RestoreDrillJob$Row bean = (RestoreDrillJob$Row) iter.nextRow();
        list.add(bean);
      }
    }
    finally
    {
      // Commit runs even when reading fails, and the nested finally still closes the iterator if
      // commit throws; an exception from commit or close replaces any earlier one.
      try
      {
        commitConnection(this.connection);
      }
      finally
      {
        if (iter != null)
        {
          iter.close();
        }
      }

      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listRestoreDrillJobsInStatus]");
      }
    }
    // The caller receives an in-memory copy, so walking it needs neither the lock nor an open
    // cursor.
    return new RestoreDrillRowIterator(list);
  }

  @SneakyThrows
  public synchronized RestoreDrillRowIterator listActionRequiredRestoreDrillJobs(String userId, String bSetId, String destId, long endTime)
  {
    if (isLoggingEnabled())
    {
      System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listActionRequiredRestoreDrillJobs] ");
    }

    List<RestoreDrillJob$Row> list = new LinkedList();
    // Fetched before the try, so if this call throws, neither commit nor close runs and the
    // exception leaves through @SneakyThrows.
    RowIterator iter = this.restoreDrillJob.listCompletedJobsAfterJob(this.connection, userId, bSetId, destId, endTime);
    try
    {
      while (iter.hasNext())
      {
        RestoreDrillJob$Row bean = (RestoreDrillJob$Row) iter.nextRow();
        EndStatus endStatus = bean.getEndStatus();
        // Identity comparison on the enum; a row whose end status is null or any other value is
        // dropped, so rows with SUCCESS, another status and INVALID_DETECTED give a list of two.
        if ((endStatus == EndStatus.INVALID_DETECTED) || (endStatus == EndStatus.UNVERIFIABLE_DETECTED) || (endStatus == EndStatus.SUCCESS))
        {
          list.add(bean);
        }
      }
    }
    finally
    {
      // Commit then close, in that order, whether or not the loop finished; a close failure still
      // propagates after the commit.
      try
      {
        commitConnection(this.connection);
      }
      finally
      {
        iter.close();
      }

      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listActionRequiredRestoreDrillJobs]");
      }
    }
    return new RestoreDrillRowIterator(list);
  }

  @SneakyThrows
  public synchronized RestoreDrillRowIterator listPendingEmailRestoreDrillJobs()
  {
    if (isLoggingEnabled())
    {
      System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listPendingEmailRestoreDrillJobs] ");
    }

    List<RestoreDrillJob$Row> list = new LinkedList();
    // As in the other list methods, a failure in this call skips the commit and close in the
    // finally.
    RowIterator iter = this.restoreDrillJob.listPendingEmailJobs(this.connection);
    try
    {
      while (iter.hasNext())
      {
        RestoreDrillJob$Row bean = (RestoreDrillJob$Row) iter.nextRow();
        list.add(bean);
      }
    }
    finally
    {
      try
      {
        commitConnection(this.connection);
      }
      finally
      {
        iter.close();
      }

      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listPendingEmailRestoreDrillJobs]");
      }
    }

    return new RestoreDrillRowIterator(list);
  }

  @SneakyThrows
  public synchronized boolean isJobReportSent(String userId, String bSetId, String destId, long scheduledTime)
  {
    if (isLoggingEnabled())
    {
      System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.isJobReportSent] ");
    }
    try
    {
      // The result is computed before the finally commits; if commit throws, that exception is
      // what the caller sees instead of the boolean.
      return this.restoreDrillJob.isJobReportSent(this.connection, userId, bSetId, destId, scheduledTime);
    }
    finally
    {
      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.isJobReportSent]");
      }
    }
  }

  public synchronized void markRestoreDrillJobReportSent(String userId, String bSetId, String destId, long scheduledTime)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markRestoreDrillJobReportSent] ");
      }
      this.restoreDrillJob.markJobReportSent(this.connection, userId, bSetId, destId, scheduledTime);
      // Commit sits inside the try, so a failed commit reaches the SQLException catch and is
      // rolled back like a failed update.
      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markRestoreDrillJobReportSent] ");
      }
    }
    catch (SQLException ex)
    {
      // If rollback itself throws, its SQLException leaves the catch and replaces ex.
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      // Runtime exceptions and errors are rolled back too, then wrapped so the method's only
      // checked failure is SQLException.
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.markRestoreDrillJobReportSent] Unexpected SQLException", t);
    }
  }

  /**
   * Same commit-or-rollback steps as the other writes, but declared with no throws clause; the
   * outer catch lets the SQLException out unchecked.
   */
  public synchronized void markCorruptedDataRemovedJob(String userId, String bSetId, String destId, long scheduledTime, String errorMessage)
  {
    try
    {
      try
      {
        if (isLoggingEnabled())
        {
          System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markCorruptedDataRemovedJob] ");
        }

        // errorMessage is handed to the table unchanged along with the job key.
        this.restoreDrillJob.markCorruptedDataRemovedJob(this.connection, userId, bSetId, destId, scheduledTime, errorMessage);
        commitConnection(this.connection);
        if (isLoggingEnabled())
        {
          System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markCorruptedDataRemovedJob] ");
        }
      }
      catch (SQLException ex)
      {
        rollbackConnection(this.connection);

        throw ex;
      }
      catch (Throwable t)
      {
        rollbackConnection(this.connection);

        throw new SQLException("[ManagementDB.markCorruptedDataRemovedJob] Unexpected SQLException", t);
      }
    }
    catch (Throwable thrown)
    {
      // the SQLException is passed on without being declared
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Not synchronized itself; the lock is held only inside _listRestoreDrillJobs, which is enough
   * because the wrapper is built over a list the caller alone holds.
   */
  public RestoreDrillRowIterator listJobsInOrder(String id)
  {
    return new RestoreDrillRowIterator(_listRestoreDrillJobs(id));
  }

  @SneakyThrows
  private synchronized List<RestoreDrillJob$Row> _listRestoreDrillJobs(String userId)
  {
    if (isLoggingEnabled())
    {
      System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB._listRestoreDrillJobs] ");
    }

    List<RestoreDrillJob$Row> list = new LinkedList();
    RowIterator iter = this.restoreDrillJob.listInOrder(this.connection, userId);
    try
    {
      while (iter.hasNext())
      {
        RestoreDrillJob$Row bean = (RestoreDrillJob$Row) iter.nextRow();

        list.add(bean);
      }
    }
    finally
    {
      try
      {
        commitConnection(this.connection);
      }
      finally
      {
        iter.close();
      }

      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB._listRestoreDrillJobs]");
      }
    }

    return list;
  }

  /**
   * Wraps the copy from the three-argument overload; this outer method takes no lock of its own.
   */
  public RestoreDrillRowIterator listUserCompletedJobs(String targetId, long startTime, long endTime)
  {
    return new RestoreDrillRowIterator(_listUserCompletedJobs(targetId, startTime, endTime));
  }

  @SneakyThrows
  private synchronized List<RestoreDrillJob$Row> _listUserCompletedJobs(String userId, long startTime, long endTime)
  {
    if (isLoggingEnabled())
    {
      System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB._listUserRestoreDrillCompletedJobs] ");
    }

    List<RestoreDrillJob$Row> list = new LinkedList();
    RowIterator iter = this.restoreDrillJob.listUserCompletedJobs(this.connection, userId, startTime, endTime);

    try
    {
      while (iter.hasNext())
      {
        RestoreDrillJob$Row bean = (RestoreDrillJob$Row) iter.nextRow();

        list.add(bean);
      }
    }
    finally
    {
      try
      {
        commitConnection(this.connection);
      }
      finally
      {
        iter.close();
      }

      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB._listUserRestoreDrillCompletedJobs]");
      }
    }

    return list;
  }

  /**
   * The count is read without logging; the read transaction is committed afterwards.
   */
  public synchronized long countUserCompletedJobs(String userId, String bSetId, long startTime, long endTime)
      throws SQLException
  {
    try
    {
      return this.restoreDrillJob.countUserCompletedJobs(this.connection, userId, bSetId, startTime, endTime);
    }
    finally
    {
      commitConnection(this.connection);
    }
  }

  public RestoreDrillRowIterator listUserCompletedJobsFiltered(String userId, String bSetId, String destId, String encryptionKey, long startTime, long endTime, int startId, int numberOfRow, boolean isLimitStartPoint)
  {
    return new RestoreDrillRowIterator(
        _listUserCompletedJobs(userId, bSetId, destId, encryptionKey, startTime, endTime, startId, numberOfRow, isLimitStartPoint));
  }

  @SneakyThrows
  private synchronized List<RestoreDrillJob$Row> _listUserCompletedJobs(String userId, String bSetId, String destId, String encryptionKey, long startTime, long endTime, int startId, int numberOfRow, boolean isLimitStartPoint)
  {
    if (isLoggingEnabled())
    {
      System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB._listUserRestoreDrillCompletedJobs] ");
    }

    List<RestoreDrillJob$Row> list = new LinkedList();
    // This table overload returns a ResultIterator rather than a RowIterator, but it is drained
    // and closed the same way.
    ResultIterator iter = this.restoreDrillJob.listUserCompletedJobs(this.connection, userId, bSetId, destId, encryptionKey, startTime, endTime, startId, numberOfRow, isLimitStartPoint);
    try
    {
      while (iter.hasNext())
      {
        RestoreDrillJob$Row bean = (RestoreDrillJob$Row) iter.nextRow();
        list.add(bean);
      }
    }
    finally
    {
      try
      {
        commitConnection(this.connection);
      }
      finally
      {
        iter.close();
      }

      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB._listUserRestoreDrillCompletedJobs]");
      }
    }

    return list;
  }

  /**
   * Deletes every job record for the user and commits, rolling back on any failure; like
   * markCorruptedDataRemovedJob it lets the SQLException out undeclared.
   */
  public synchronized void removeUserJobRecords(String userId)
  {
    try
    {
      try
      {
        // deleteUser declares no SQLException; this keeps the catch below legal
        if (false)
        {
          throw (SQLException) null;
        }
        // Delete and commit form one step, so the rollback below also undoes the delete when only
        // the commit fails.
        this.restoreDrillJob.deleteUser(this.connection, userId);
        commitConnection(this.connection);
      }
      catch (SQLException ex)
      {
        rollbackConnection(this.connection);

        throw ex;
      }
      catch (Throwable t)
      {
        rollbackConnection(this.connection);

        // Anything other than a SQLException is wrapped before reaching the outer catch, so
        // callers see either the original SQLException or this one.
        throw new SQLException("[ManagementDB.removeRestoreDrillJobRecords(String)] Unexpected SQLException", t);
      }
    }
    catch (Throwable thrown)
    {
      // the SQLException is passed on without being declared
      throw sneakyThrow(thrown);
    }
  }

  public synchronized void removeBSetJobRecords(String targetId, String bSetId)
      throws SQLException
  {
    try
    {
      // deleteBSet declares no SQLException; this keeps the catch below legal
      if (false)
      {
        throw (SQLException) null;
      }
      this.restoreDrillJob.deleteBSet(this.connection, targetId, bSetId);
      commitConnection(this.connection);
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.removeRestoreDrillJobRecords(String,String)] Unexpected SQLException", t);
    }
  }

  public synchronized void removeDestJobRecords(String targetId, String bSetId, String destId)
      throws SQLException
  {
    try
    {
      // deleteDest declares no SQLException; this keeps the catch below legal
      if (false)
      {
        throw (SQLException) null;
      }
      this.restoreDrillJob.deleteDest(this.connection, targetId, bSetId, destId);
      commitConnection(this.connection);
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.removeRestoreDrillJobRecord] Unexpected SQLException", t);
    }
  }

  @SneakyThrows
  public synchronized RestoreDrillJob$Row findJobByUniqueKey(RestoreDrillJob$Row row)
  {
    try
    {
      // The second argument is passed as 0 to the table unchanged.
      return this.restoreDrillJob.getByUniqueKey(this.connection, 0, row);
    }
    finally
    {
      // Commit ends the read transaction so the exclusive lock is not held after the lookup.
      commitConnection(this.connection);
    }
  }

  @SneakyThrows
  public synchronized RestoreDrillJob$Row findLatestJob(String targetId, String bSetId, String destId)
  {
    try
    {
      return this.restoreDrillJob.getLatestJob(this.connection, targetId, bSetId, destId);
    }
    finally
    {
      commitConnection(this.connection);
    }
  }

  @SneakyThrows
  public synchronized RestoreDrillJob$Row findLastSuccessOrActionRequiredJob(String targetId, String bSetId, String destId)
  {
    try
    {
      return this.restoreDrillJob.getLastSuccessOrActionRequiredJob(this.connection, targetId, bSetId, destId);
    }
    finally
    {
      commitConnection(this.connection);
    }
  }

  @SneakyThrows
  public synchronized RestoreDrillJob$Row findFirstPendingJob()
  {
    try
    {
      return this.restoreDrillJob.getFirstPendingJob(this.connection);
    }
    finally
    {
      commitConnection(this.connection);
    }
  }

  public synchronized RestoreDrillJob$Row moveJobToFirst(RestoreDrillJob$Row job, String thisUserId)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.moveRestoreDrillJobToFirst] ");
      }

      RestoreDrillJob$Row row = this.restoreDrillJob.moveJobToFirst(this.connection, job, thisUserId);
      // A commit failure is caught below and rolled back, so the caller never receives a row whose
      // change was not committed.
      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.moveRestoreDrillJobToFirst] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.moveRestoreDrillJobToFirst] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row moveJobToLast(RestoreDrillJob$Row job)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.moveRestoreDrillJobToLast] ");
      }

      RestoreDrillJob$Row row = this.restoreDrillJob.moveJobToLast(this.connection, job);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.moveRestoreDrillJobToLast] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.moveRestoreDrillJobToLast] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row addRunningJob(String userId, String bSetId, String destId, long startTime, String sourcePath, String destPath)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addRunningRestoreDrillJob] ");
      }

      RestoreDrillJob$Row job = this.restoreDrillJob.addRunningJob(this.connection, userId, bSetId, destId, startTime, sourcePath, destPath);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addRunningRestoreDrillJob] ");
      }

      return job;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.addRunningRestoreDrillJob] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row addPendingStartJob(String userId, String bSetId, String destId, String sourcePath, String currentFile)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addPendingRestoreDrillJob] ");
      }

      RestoreDrillJob$Row job = this.restoreDrillJob.addPendingStartJob(this.connection, userId, bSetId, destId, sourcePath, currentFile);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addPendingRestoreDrillJob] ");
      }

      return job;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.addPendingRestoreDrillJob] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row addPendingEncryptionKeyJob(String userId, String bSetId, String destId, String currentFile)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addPendingEncryptionKeyRestoreDrillJob] ");
      }

      RestoreDrillJob$Row job = this.restoreDrillJob.addPendingEncryptionKeyJob(this.connection, userId, bSetId, destId, currentFile);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addPendingEncryptionKeyRestoreDrillJob] ");
      }

      return job;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.addPendingRestoreDrillJob] Unexpected SQLException", t);
    }
  }

  public synchronized boolean updateBSetEncryptionKey(String targetId, String bSetId, String encryptionKey)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.updateBSetEncryptionKeyForRestoreDrill] ");
      }
      boolean r = this.restoreDrillJob.updateBSetEncryptionKey(this.connection, targetId, bSetId, encryptionKey);
      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.updateBSetEncryptionKeyForRestoreDrill] ");
      }

      return r;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.updateBSetEncryptionKeyForRestoreDrill] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row startPendingJob(RestoreDrillJob$Row job, long startTime)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.startPendingRestoreDrillJob] ");
      }
      RestoreDrillJob$Row row = this.restoreDrillJob.startPendingJob(this.connection, job, startTime);
      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.startPendingRestoreDrillJob] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.startPendingRestoreDrillJob] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row resumePendingJob(RestoreDrillJob$Row job)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.resumePendingRestoreDrillJob] ");
      }

      RestoreDrillJob$Row row = this.restoreDrillJob.resumePendingJob(this.connection, job);
      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.resumePendingRestoreDrillJob] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.resumePendingRestoreDrillJob] Unexpected SQLException", t);
    }
  }

  public synchronized void updateProgress(String userId, String bSetId, String destId, long startTime, String currentFile, int percentage, String message, long totalDataSize, long totalFileCount, long validDataSize, long validFileCount, long invalidDataSize, long invalidFileCount, long unverifiableDataSize, long unverifiableFileCount)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.updateRestoreDrillJobProgress] ");
      }
      // All counters go to the table as given; no sums or range checks are done here.
      this.restoreDrillJob.updateProgress(this.connection, userId, bSetId, destId, startTime, currentFile, percentage, message, totalDataSize, totalFileCount, validDataSize, validFileCount, invalidDataSize, invalidFileCount, unverifiableDataSize, unverifiableFileCount);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.updateRestoreDrillJobProgress] ");
      }
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.updateRestoreDrillJobProgress] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row switchJobToPending(RestoreDrillJob$Row job, boolean switchTop)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.switchToPending] ");
      }

      RestoreDrillJob$Row row = this.restoreDrillJob.switchJobToPending(this.connection, job, switchTop);
      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.switchToPending] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.switchToPending] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row pauseJob(RestoreDrillJob$Row job)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.pauseRestoreDrillJob] ");
      }

      RestoreDrillJob$Row row = this.restoreDrillJob.pauseJob(this.connection, job);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.pauseRestoreDrillJob] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.pauseRestoreDrillJob] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row completeJob(RestoreDrillJob$Row job, EndStatus endStatus)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.completeRestoreDrillJob] ");
      }

      RestoreDrillJob$Row row = this.restoreDrillJob.completeJob(this.connection, job, endStatus);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.completeRestoreDrillJob] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.completeRestoreDrillJob] Unexpected SQLException", t);
    }
  }

  public synchronized RestoreDrillJob$Row markLastDiskAlertSentTime(RestoreDrillJob$Row job)
      throws SQLException
  {
    try
    {
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markLastDiskAlertSentTime] ");
      }

      RestoreDrillJob$Row row = this.restoreDrillJob.markLastDiskAlertSentTime(this.connection, job);

      commitConnection(this.connection);
      if (isLoggingEnabled())
      {
        System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markLastDiskAlertSentTime] ");
      }

      return row;
    }
    catch (SQLException ex)
    {
      rollbackConnection(this.connection);

      throw ex;
    }
    catch (Throwable t)
    {
      rollbackConnection(this.connection);

      throw new SQLException("[ManagementDB.markLastDiskAlertSentTime] Unexpected SQLException", t);
    }
  }

  /**
   * Defaults to false, so every Start/End trace line is skipped unless a subclass overrides this.
   */
  protected boolean isLoggingEnabled()
  {
    return false;
  }

  /**
   * Printed before the timestamp on each trace line; empty unless a subclass overrides it.
   */
  protected String getLogPrefix()
  {
    return "";
  }

  /**
   * Hands the kept connection back and shuts the pool; the connection field is null afterwards, so
   * no other method may be called after this.
   */
  public synchronized void close()
  {
    // The two boolean flags go to the pool's returnConnection unchanged.
    this.database.returnConnection(this.connection, true, true);
    this.database.shutdown();
    this.connection = null;
  }

  /**
   * Protected so a subclass can change how commits happen; every read and write in this class goes
   * through it.
   */
  protected void commitConnection(Connection conn)
      throws SQLException
  {
    // This runs after every read as well as every write. A failed commit surfaces as a
    // SQLException, so the write methods' SQLException catch sees it and rolls back (the read
    // methods pass it on undeclared).
    conn.commit();
  }

  /**
   * Called from every write method's catch blocks; an exception thrown here takes the place of the
   * one being handled.
   */
  protected void rollbackConnection(Connection conn)
      throws SQLException
  {
    conn.rollback();
  }

  // Throws any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
      throws T
  {
    // The cast to T is unchecked and erased, so no runtime check occurs and the original throwable
    // is thrown as it is.
    throw (T) thrown;
  }

}
