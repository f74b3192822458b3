package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CloseableResource;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Reads RecycleRecord rows lazily. hasNext buffers one record, and takeNextRecord hands it out and
 * clears the buffer.
 */
public class RecycleRecordIterator implements CloseableResource, Iterator
{
   private ResultSet resultSet;
   private PreparedStatement statement;
   private SqlStatement cachedStatement;
   private RecycleRecord nextRecord = null;

   public RecycleRecordIterator( ResultSet resultSet, PreparedStatement statement, SqlStatement cachedStatement )
   {
      // All three are kept so that close can release the result set and the statement.
      this.resultSet = resultSet;
      this.statement = statement;
      this.cachedStatement = cachedStatement;
   }

   @Override
   public boolean hasNext()
   {
      // A buffered record means the row was already read; calling hasNext again does not advance
      // the cursor.
      if (nextRecord != null) return true;  // already has next record

      try
      {
         if (resultSet == null)
         {
            return false;
         }
         if (!resultSet.next())
         {
            // Closing on exhaustion frees the resources even if the caller never calls close;
            // close tolerates being called again.
            close(); // auto close statement
            return false;
         }
         nextRecord = RecycleRecord.fromResultSet( resultSet );
         return true;
      }
      catch( Throwable t )
      {
         close(); // auto close statement

         String m = "[RecycleBin.RecordIterator.hasNext] " +
            "Throwable = " + t.getMessage() + "Stacktrace = " + DebugMessages.getStackMessages( t, true );
         throw new RuntimeException( m, t );
      }
   }

   public RecycleRecord takeNextRecord()
   {
      // Calls hasNext to buffer a record if none is buffered yet; returns null when no record
      // remains.
      if (hasNext())
      {
         RecycleRecord next = nextRecord;
         nextRecord = null;  // reset cache
         return next;
      }
      return null;
   }

   @Override
   public void remove()
   {
      throw new UnsupportedOperationException( "[RecycleBin.RecordIterator.close] remove is not supported!" );
   }

   @Override
   public void close()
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
            // The statement is returned to the cache when it came from one, and closed directly
            // otherwise.
            if (cachedStatement != null)
            {
               cachedStatement.release( statement );
               cachedStatement = null;
            }
            else if (statement != null)
            {
               statement.close();
            }
            statement = null;
         }
      }
      catch( SQLException e )
      {
         String m = "[RecycleBin.RecordIterator.close] " +
            "Throwable = " + e.getMessage() + "Stacktrace = " + DebugMessages.getStackMessages( e, true );
         throw new RuntimeException( m, e );
      }
   }

   @Override
   public Object next()
   {
      return takeNextRecord();
   }

}
