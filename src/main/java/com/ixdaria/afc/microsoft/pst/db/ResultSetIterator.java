/*
 * Iterates an open JDBC ResultSet, reading one row ahead through the subclass readRow, and
 * releases the result set and statement once rows run out, a row maps to null, or reading fails.
 * The statement goes back to its PreparedStatementPool when one was given, otherwise it is closed.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public abstract class ResultSetIterator<T> implements Refreshable, Iterator<T>
{
  /**
   * Row read ahead by hasNext and handed out by next; null means nothing is buffered.
   */
  private T nextRow = null;

  private ResultSet resultSet = null;

  private PreparedStatement statement = null;

  private PreparedStatementPool query = null;

  protected ResultSetIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    this.resultSet = resultSet;
    this.statement = statement;
    this.query = query;
  }

  @Override
  public boolean hasNext()
  {
    // A buffered row is reported again without moving the cursor, so repeated hasNext calls skip
    // no rows.
    if (nextRow != null)
    {
      return true;
    }
    
    try
    {
      if (resultSet != null)
      {
        if (resultSet.next())
        {
          nextRow = readRow(resultSet);
          
          // A null from readRow makes this call report no next row and releases resources.
          if (nextRow == null)
          {
            refresh();
            return false;
          }
          return true;
        }
        else
        {
          refresh();
          return false;
        }
      }
      else
      {
        return false;
      }
    }
    catch (Throwable e)
    {
      // Any failure, including one from readRow, frees the resources before being rethrown
      // unchecked.
      refresh();
      throw new RuntimeException(e);
    }
  }

  protected abstract T readRow(ResultSet resultSet) throws SQLException;

  @Override
  public T next()
  {
    // Returns null instead of throwing at the end, and returns null at once when nothing is
    // buffered, so each next must follow a hasNext that returned true.
    if (nextRow == null || !hasNext())
    {
      return null;
    }
    
    T row = nextRow;
    
    nextRow = null;
    return row;
  }

  @Override
  public void remove()
  {
  }

  @Override
  public void refresh()
  {
    try
    {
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
        if (query != null)
        {
          query.returnStatement(statement);
          query = null;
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
      throw new RuntimeException(e);
    }
  }
}
