/*
 * Wraps one connection taken from a TempDatabase, plus its backing file, and offers table creation
 * and removal, batched commits and cleanup to the table classes. close closes the two cached
 * statement pools, returns the connection to the TempDatabase, and deletes the file unless
 * keepFile is set.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class PstDatabase
{
  /**
   * Counts unforced commit calls; it is only changed inside the synchronized commitIfDue.
   */
  private volatile int commitCounter = 0;

  private TempDatabase tmpDatabase;

  private Connection connection;

  private File file;

  private boolean temporary;

  private boolean readOnly;

  private boolean keepFile;

  private volatile PreparedStatementPool cachedQueryA = null;

  private volatile PreparedStatementPool cachedQueryB = null;

  public PstDatabase(TempDatabase tmpDatabase, File file, boolean temporary, boolean readOnly,
    boolean keepFile)
  {
    this.tmpDatabase = tmpDatabase;
    this.file = file;
    connection = tmpDatabase.getConnection();
    this.temporary = temporary;
    this.readOnly = readOnly;
    this.keepFile = keepFile;
  }

  protected boolean isTemporary()
  {
    return temporary;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  protected boolean keepsFile()
  {
    return keepFile;
  }

  protected Connection getConnection()
  {
    return connection;
  }

  protected void createTable(String tableName, String columns) throws SQLException
  {
    // Table name and column list go into the SQL as given; TableDB strips some punctuation from
    // names through toSqlName before they reach here.
    String sql = "CREATE TABLE " + tableName + " (" + columns + ");";
    Statement statement = connection.createStatement();

    try
    {
      statement.executeUpdate(sql);
    }
    finally
    {
      statement.close();
    }
  }

  protected void dropTable(String tableName) throws SQLException
  {
    // A kept, non-temporary database leaves its tables in place so the file still holds the data
    // after close.
    if (keepsFile() && !isTemporary())
    {
      return;
    }
    
    String sql = "DROP TABLE " + tableName + " ;";
    Statement statement = connection.createStatement();

    try
    {
      statement.executeUpdate(sql);
    }
    finally
    {
      statement.close();
    }
  }

  private void releaseConnection()
  {
    tmpDatabase.returnConnection(connection);
  }

  public void close()
  {
    if (cachedQueryB != null)
    {
      cachedQueryB.close();
      cachedQueryB = null;
    }
    if (cachedQueryA != null)
    {
      cachedQueryA.close();
      cachedQueryA = null;
    }

    releaseConnection();
    tmpDatabase.setDebug(!keepsFile());

    // Without keepFile the backing file is deleted, and only after the connection has been
    // returned.
    if (!keepsFile())
    {
      FileUtil.delete(file);
    }
  }

  protected void commit() throws SQLException
  {
    commitIfDue(false);
  }

  protected synchronized void commitIfDue(boolean must) throws SQLException
  {
    // Unless forced, commits only when the counter before the increment is a multiple of 4096:
    // calls 0, 4096 and 8192 commit, the rest don't. A forced call skips the increment because ||
    // short-circuits.
    if (must || (commitCounter++ & 4095) == 0)
    {
      connection.commit();
    }
  }
}
