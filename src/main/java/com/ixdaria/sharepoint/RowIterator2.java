package com.ixdaria.sharepoint;

import com.ixdaria.afc.db.sqlite.DataType;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterates through prepared query result to convert each record into defined POJO format
 */
public class RowIterator2
implements Iterator
{
   private ConnectionPool connManager;
   private PreparedStatementPool statementPool;
   private Connection connection;
   private PreparedStatement statement;
   private ResultSet resultSet;
   private Class rowClass;
   private ArrayList fields;
   private ArrayList readers;
   private boolean closed = false;
   /** Set when hasNext() has moved the cursor and the row is not yet read. */
   private boolean peeked = false;
   private boolean hasRow = false;

   /**
    *
    * @param connManager Backreference to manager. Convenience to check return to pool
    * @param connection Connection used to read. Returned after finished iteration
    * @param statementPool Prepared statement pool
    * @param statement Prepared stmt
    * @param resultSet Results of execution of prepared stmt
    * @param rowTable Table row class for reflection
    * @param fields Row fields, one per column
    * @param readers Column readers, one per field
    */
   public RowIterator2(ConnectionPool connManager, Connection connection, PreparedStatementPool statementPool,
            PreparedStatement statement, ResultSet resultSet, RowTable rowTable,
            ArrayList fields, ArrayList readers)
   {
      this.connManager = connManager;
      this.connection = connection;
      this.statementPool = statementPool;
      this.statement = statement;
      this.resultSet = resultSet;
      this.rowClass = rowTable.getRowClass();
      this.fields = fields;
      this.readers = readers;
   }

   /**
    * Advances the ResultSet once per row; repeated calls before next() give the same answer.
    */
   public boolean hasNext()
   {
      try {
         if (!peeked) {
            hasRow = resultSet.next();
            peeked = true;
         }
         return hasRow;
      } catch (SQLException e) {
         throw new RuntimeException("[BaseRow.Iterator.hasNext] " +
         "Unexpected SQLException, message='" + e.getMessage() + "'");
      }
   }

   /**
    * Fields and readers are paired by list index, while JDBC columns count from 1, so reader j
    * reads column j + 1.
    */
   public RecordRow readRow()
   {
      if (!hasNext()) {
         throw new java.util.NoSuchElementException("[BaseRow.Iterator.next] No more rows");
      }
      peeked = false;
      try {
         RecordRow row = (RecordRow) this.rowClass.getDeclaredConstructor().newInstance();
         int i = 1;
         for (int j = 0; j < readers.size(); j++) {
            Field f = (Field) fields.get(j);
            DataType cr =
                     (DataType) readers.get(j);
            cr.setField(resultSet, i++, f, row);
         }
         return row;
      } catch (NoSuchMethodException | InstantiationException | IllegalAccessException |
      InvocationTargetException | SQLException e) {
         throw new RuntimeException("[BaseRow.Iterator.next] Unexpected " + e.getClass()
         .getName() + ". Err='" + e.getMessage() + "'", e);
      }
   }

   /**
    * Idempotent. It closes the result set, then returns the statement to the pool or closes it,
    * then hands the connection back.
    */
   public synchronized void close() throws SQLException
   {
      if (closed) {
         return;
      }
      closed = true;
      boolean discard = true;
      try {
         resultSet.close();
      } finally {
         try {
            if (statementPool != null) {
               statementPool.release(statement);
            } else if (statement != null) {
               statement.close();
            }
         } catch (Throwable e) {
            // A failed statement release returns the connection with discard true before
            // rethrowing.
            if (connManager != null) {
               connManager.returnConnection(connection, discard);
            }
            throw e;
         }
         // Reached only after a clean statement release, so the connection is returned for reuse.
         discard = false;
         if (connManager != null) {
            connManager.returnConnection(connection, discard);
         }
      }
   }

   @Override public void remove()
   {
      throw new RuntimeException("[BaseRow.Iterator.remove] Not supported");
   }

   /**
    * Reads the next row, moving the cursor only if hasNext() has not already done so.
    */
   @Override public Object next()
   {
      return readRow();
   }
}
