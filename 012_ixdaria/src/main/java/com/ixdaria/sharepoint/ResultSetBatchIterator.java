/*
 * Buffers backup job records in a temporary table and then reads them back through a cursor. load
 * drains a BackupJobInfoIterator into the table, creating the table on the first call. The first
 * hasNext opens listAll over the table, so load must come before hasNext, and hasNext before
 * nextEntry. close closes the cursor and then drops the table.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public class ResultSetBatchIterator
  implements com.ixdaria.afc.util.CloseableResource, RowCursor
{
  private BackupDestination backupDestination;
  private TemporaryTable temporaryTable;
  private RowCursor iterator = null;
  
  public ResultSetBatchIterator(BackupDestination paramBackupDestination)
  {
    this.backupDestination = paramBackupDestination;
  }
  
  public void load(BackupJobInfoIterator paramBackupJobInfoIterator) {
    if (this.temporaryTable == null)
    {
      this.temporaryTable = this.backupDestination.createTemporaryTable(BackupJobInfo.class, 0);
    }
    while (paramBackupJobInfoIterator.hasNext())
    {
      BackupJobInfo localBackupJobInfo = paramBackupJobInfoIterator.takeNext();
      this.temporaryTable.insert(localBackupJobInfo);
    }
  }
  
  @Override
  public boolean hasNext()
  {
    try
    {
      if (this.iterator == null) this.iterator = this.temporaryTable.listAll();
      return this.iterator.hasNext();
    }
    catch (SQLException localSQLException)
    {
      // A SQL failure closes the iterator, drops the table and is rethrown unchecked.
      close();
      throw new RuntimeException(localSQLException);
    }
  }
  
  public BackupJobInfo nextEntry()
  {
    return (BackupJobInfo)this.iterator.next();
  }
  

  @Override
  public void remove() {}
  
  @Override
  public void close()
  {
    try
    {
      if (this.iterator != null) this.iterator.close();
      if (this.temporaryTable != null) this.temporaryTable.drop();
    } catch (SQLException localSQLException) {
      // Failures during close are printed, not thrown, so close never raises SQLException.
      localSQLException.printStackTrace();
    }
  }
  
  @Override
  public Object next()
  {
    return nextEntry();
  }
}
