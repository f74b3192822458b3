/*
 * Walks a JDBC ResultSet as an Iterator and releases the cursor and its statement as soon as the
 * rows run out or an error occurs. hasNext advances the cursor at most once and parks it in
 * retrieved; nextResult hands it out and clears the mark. close frees the result set and then the
 * statement, which goes back to the SqlStatement when one was given and is otherwise closed.
 */
package com.ixdaria.sharepoint;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class ResultSetIterator
  implements com.ixdaria.afc.util.CloseableResource, Iterator
{
  private ResultSet rs;
  private ResultSet retrieved = null;
  private PreparedStatement stmt;
  private SqlStatement stmtOutput;
  private String queryText;
  
  public ResultSetIterator(ResultSet paramResultSet, PreparedStatement paramPreparedStatement, String paramString) {
    this(paramResultSet, paramPreparedStatement, null, paramString);
  }
  
  public ResultSetIterator(ResultSet paramResultSet, PreparedStatement paramPreparedStatement, SqlStatement paramSqlStatement, String paramString) {
    this.rs = paramResultSet;
    this.stmt = paramPreparedStatement;
    this.stmtOutput = paramSqlStatement;
    this.queryText = paramString;
  }
  
  @Override
  public boolean hasNext() {
    try {
      if (this.rs == null) return false;
      // A parked row makes repeated hasNext calls return true without moving the cursor, so no row
      // is skipped. Reaching the end closes everything, and a null result set reads as empty.
      if (this.retrieved != null) return true; else if (!this.rs.next())
      {
        close();
        return false;
      }
      this.retrieved = this.rs;
      return true;
    }
    catch (Throwable localThrowable)
    {
      // Errors close the iterator before they are rethrown wrapped in RuntimeException.
      close();
      throw new RuntimeException("[ResultSetIterator.hasNext] Throwable = " + localThrowable.getMessage() + "Stacktrace = " + DebugMessages.getStackMessages(localThrowable, true), localThrowable);
    }
  }
  
  public ResultSet nextResult()
  {
    if (hasNext()) {
      // The returned object is the shared ResultSet positioned on the current row, so its columns
      // must be read before the next hasNext moves it.
      ResultSet localResultSet = this.retrieved;
      this.retrieved = null;
      return localResultSet;
    }
    
    return null;
  }
  

  @Override
  public void remove() {}
  
  @Override
  public void close()
  {
    try
    {
      try
      {
        if (this.rs != null)
        {
          this.rs.close();
          this.rs = null;
        }
      } finally {
        // The statement is released even when closing the result set throws.
        if (this.stmtOutput != null)
        {
          this.stmtOutput.release(this.stmt);
          this.stmtOutput = null;
        }
        else if (this.stmt != null)
        {
          this.stmt.close();
        }
        // Each field is nulled, so a second close does nothing.
        this.stmt = null;
      }
      this.retrieved = null;
    }
    catch (SQLException localSQLException) { throw new RuntimeException("[ResultSetIterator.close] Throwable = " + localSQLException.getMessage() + "Stacktrace = " + DebugMessages.getStackMessages(localSQLException, true), localSQLException);
    }
  }
  
  public String getQueryText() {
    return this.queryText;
  }
  
  @Override
  public Object next()
  {
    return nextResult();
  }
}
