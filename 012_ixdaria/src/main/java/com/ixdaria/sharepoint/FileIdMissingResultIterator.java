/*
 * Iterates a JDBC result set whose rows give a file id in column 1 and an optional permission id
 * in column 2, yielding one FileIdMissingEntry per row. hasNext buffers the next row in
 * pendingFileId, and nextFileId calls hasNext itself, so a loop can simply stop at null. Reaching
 * the end of the rows or any read error closes the result set and gives the statement back to its
 * pool, or closes it when there is no pool.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Closable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class FileIdMissingResultIterator
  implements Iterator, Closable
{
  FileIdMissingEntry pendingFileId = null;

  private ResultSet resultSet = null;
  private PreparedStatement statement = null;
  private SqlStatement statementPool = null;

  public FileIdMissingResultIterator(ResultSet resultSet, PreparedStatement statement,
      SqlStatement statementPool)
  {
    this.resultSet = resultSet;
    this.statement = statement;
    this.statementPool = statementPool;
  }

  @Override
  public boolean hasNext()
  {
    if (pendingFileId != null) {
      return true;
    }

    try {
      if (resultSet == null) {
        return false;
      }
      // The end of the rows closes resources at once, so a caller that stops after the last row
      // still frees the statement.
      if (!resultSet.next()) {
        close();
        return false;
      }

      // a NULL second column is reported as -1
      Object object = resultSet.getObject(2);
      long permissionId = -1;
      if (object != null) {
        permissionId = resultSet.getLong(2);
      }

      pendingFileId = new FileIdMissingEntry(resultSet.getLong(1),
          permissionId);

      return true;
    } catch (Throwable t) {
      close();

      throw new RuntimeException(
          "[V2FileIDMissingResult.Iterator.hasNext] " + "Throwable = " + t.getMessage()
              + "Stacktrace = " + DebugMessages.getStackMessages(t, true),
          t);
    }
  }

  /**
   * Returns null when no rows remain.
   */
  public FileIdMissingEntry nextFileId()
  {
    if (hasNext()) {
      FileIdMissingEntry result = pendingFileId;
      pendingFileId = null;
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
        // Runs in finally so the statement is released even if closing the result set throws; the
        // fields are nulled, so a second close does nothing.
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
          "[V2FileIDMissingResult.Iterator.close] " + "Throwable = " + e.getMessage()
              + "Stacktrace = " + DebugMessages.getStackMessages(e, true),
          e);
    }
  }

  @Override
  public Object next()
  {
    return nextFileId();
  }
}
