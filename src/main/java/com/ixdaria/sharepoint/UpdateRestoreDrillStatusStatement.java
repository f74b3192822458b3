package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * the implementation of updating restore drill status
 * 
 * <pre>
 * 0 : UPDATE file SET rs_drill_status = ? , rs_drill_status_reason = ? , rs_drill_job = ? , checksum = ?
 * 1 : UPDATE file SET rs_drill_status = ? , rs_drill_status_reason = ? , rs_drill_job = ? , checksum = ? , v2_data_id = ?
 * </pre>
 */
class UpdateRestoreDrillStatusStatement extends AbstractStatementPool
{

   /**
    * Two cache slots: slot 0 for the statement without v2_data_id, slot 1 for the one with it.
    */
   public UpdateRestoreDrillStatusStatement()
   {
      super(2);
   }
   
   @Override
   public SqlStatement prepare( Object... aoParameter ) throws SQLException
   {
      // The single parameter must be a Boolean; any other type fails the cast with a
      // ClassCastException, not an SQLException.
      if (aoParameter.length != 1)
      {
         throw new SQLException( "[CachedStatement.UpdateFileRestoreDrillStatus.getPreparedStatement] Must have exactly 1 parameters" );
      }
      
      boolean bIncludeV2DataId = ((Boolean) aoParameter[0]).booleanValue();
      int iIndex = bIncludeV2DataId? 1 : 0;
      
      // The read lock covers the common case of a statement that is already built; building
      // happens only under the write lock.
      readLock.lock();
      try
      {
         if (statements[iIndex] != null)
         {
            return statements[iIndex];
         }
      }
      finally
      {
         readLock.unlock();
      }
      
      writeLock.lock();
      try
      {
         // Checked again because another thread may have built the statement between the read
         // unlock and the write lock.
         if (statements[iIndex] != null)
         {
            return statements[iIndex];
         }
         
         String statement = "UPDATE file SET rs_drill_status = ? , rs_drill_status_reason = ? , rs_drill_job = ? , checksum = ?";
         if (bIncludeV2DataId)
         {
            statement += " , v2_data_id = ?";
         }
         // The WHERE id placeholder always comes last, so callers bind it after checksum, or after
         // v2_data_id when that is included.
         statement += " WHERE " + QualifiedColumn.ID + " = ? ";
         
         statements[iIndex] = new SqlStatement(statement);
         return statements[iIndex];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
