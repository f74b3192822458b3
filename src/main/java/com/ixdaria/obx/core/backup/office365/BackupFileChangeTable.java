/*
 * createTables must run before the delayed-file methods, because it creates the extra table that
 * addLargeFile fills and that listDelayed and getDelayedCount read. close drops that table and
 * then closes the base tables. Errors from the table layer are rethrown unchecked through
 * sneakyThrow.
 */
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.SqliteErrorCodes;
import java.sql.SQLException;

import org.sqlite.SQLiteException;

/**
 * Change table that also keeps the files to back up later in a temporary table.
 */
public class BackupFileChangeTable extends com.ixdaria.obx.core.backup.file.BackupFileChangeTable {
	/**
	 * Null until createTables runs, and null again after close.
	 */
	protected TemporaryTable<BackupFileLocal> backupLaterFiles;
	
	public BackupFileChangeTable(TempDatabase sqlStore) throws BlockDBException{
		super(sqlStore);
	}
	
	public boolean isEnabled() { return true; }
	
	public synchronized void createTables(boolean dropFirst) throws BlockDBException
	{
		super.createTables(dropFirst);
		// Because isEnabled returns true here, the extra table is created right after the base
		// tables; a subclass returning false leaves it null.
		if (isEnabled())
			backupLaterFiles = sqlStore.createTable(BackupFileLocal.class, 0);
		else
			backupLaterFiles = null;
	}
	
	public synchronized void close() {
		// Dropping the table discards its queued rows, so delayed files must be read before
		// closing.
		if (sqlStore != null && backupLaterFiles != null) {
			backupLaterFiles.drop();
			backupLaterFiles = null;
		}
		super.closeTables();
	}
	
	public RowIterator<BackupFileLocal> listDelayed()
	{
		try {
			// A missing table is raised as a checked Exception and then rethrown unchecked.
			if (backupLaterFiles == null)
				throw new Exception("[Office365ExchangeOnlineBackupFileChangeTable.listBackupLaterFiles] TMP_BackupLaterFiles cannot be null");
			return backupLaterFiles.list();
		} catch(Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	public void addLargeFile(BackupFileLocal backupFileLocal)
	{
		try
		{
			if (backupLaterFiles == null)
				throw new Exception("[Office365ExchangeOnlineBackupFileChangeTable.addBackupLaterFiles] TMP_BackupLaterFiles cannot be null");
			try
			{
				backupLaterFiles.insertRow(backupFileLocal);
			}
			catch (SQLiteException e)
			{
				// A unique-key violation is still rethrown, so inserting the same file twice
				// fails.
				if (SqliteErrorCodes.isUniqueViolation(e.getResultCode()))
				{
				}
				throw e;
			}
		} catch(Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	public int getDelayedCount()
	{
		if (backupLaterFiles == null)
			throw new RuntimeException("[Office365ExchangeOnlineBackupFileChangeTable.getBackupLaterFilesTreeSize] TMP_BackupLaterFiles cannot be null");
		try
		{
			// The row count is narrowed to int, and any error while counting reads as zero.
			return (int) backupLaterFiles.count();
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates unchanged. The
		// RuntimeException return type only lets callers write "throw".
		throw (T) t;
	}
}
