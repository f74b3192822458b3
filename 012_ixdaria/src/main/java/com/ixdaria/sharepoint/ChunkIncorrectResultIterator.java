/*
 * Walks a JDBC result set and turns each row into a ChunkRawOffsetRecord holding a chunk id and
 * two raw offsets. hasNext reads one row ahead into pendingChunk, and nextChunk hands that record
 * out and clears it. Running out of rows or failing to read calls close, which frees the result
 * set and then releases or closes the statement.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Closable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class ChunkIncorrectResultIterator
  implements Iterator, Closable
{
  /**
   * Holds the row read ahead by hasNext; while it is non-null, hasNext returns true without
   * reading another row.
   */
  ChunkRawOffsetRecord pendingChunk = null;

  private ResultSet resultSet = null;
  private PreparedStatement statement = null;
  private SqlStatement statementPool = null;

  public ChunkIncorrectResultIterator(ResultSet resultSet, PreparedStatement statement,
      SqlStatement statementPool)
  {
    this.resultSet = resultSet;
    this.statement = statement;
    this.statementPool = statementPool;
  }

  @Override
  public boolean hasNext()
  {
    if (pendingChunk != null) {
      return true;
    }

    try {
      if (resultSet == null) {
        return false;
      }
      if (!resultSet.next()) {
        close();
        return false;
      }
      pendingChunk = new ChunkRawOffsetRecord(resultSet.getLong(2),  // chunk_id
          resultSet.getLong(4),  // incorrect_raw_offset
          resultSet.getLong(3)); // correct_raw_offset

      return true;
    } catch (Throwable t) {
      close();

      throw new RuntimeException(
          "[V2ChunkIncorrectResult.Iterator.hasNext] " + "Throwable = " + t.getMessage()
              + "Stacktrace = " + DebugMessages.getStackMessages(t, true),
          t);
    }
  }

  /**
   * A record comes back only when hasNext has already buffered one; called without a prior
   * hasNext, pendingChunk is null and the result is null.
   */
  public ChunkRawOffsetRecord nextChunk()
  {
    if (pendingChunk != null && hasNext()) {
      ChunkRawOffsetRecord result = pendingChunk;
      pendingChunk = null;
      return result;
    }

    return null;
  }

  @Override
  public void remove()
  {
  }

  @Override
  public void close()
  {
    try {
      try {
        if (resultSet != null) {
          resultSet.close();
          resultSet = null;
        }
      } finally {
        // Runs in finally so the statement is freed even if closing the result set throws; with a
        // pool it goes back to the pool instead of being closed.
        if (statementPool != null) {
          statementPool.release(statement);
          statementPool = null;
        } else if (statement != null) {
          statement.close();
        }
        statement = null;
      }
    } catch (SQLException e) {
      throw new RuntimeException(
          "[V2ChunkIncorrectResult.Iterator.close] " + "Throwable = " + e.getMessage()
              + "Stacktrace = " + DebugMessages.getStackMessages(e, true),
          e);
    }
  }

  @Override
  public Object next()
  {
    return nextChunk();
  }
}
