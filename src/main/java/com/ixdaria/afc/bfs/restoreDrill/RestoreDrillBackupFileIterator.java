/*
 * Walks a backup-file query result one row at a time, wrapping the backup file that BlockDB builds
 * from each row in a restore-drill record. hasNext reads and stages the next row in nextFile, and
 * takeNextFile hands the staged file over and clears it. refresh closes the result set and either
 * returns the statement to its pool or closes it. refresh runs by itself when the rows run out or
 * reading fails.
 */
package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFile$RestoreDrill;
import com.ixdaria.sharepoint.QualifiedColumn;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class RestoreDrillBackupFileIterator implements Refreshable, Iterator
{
	/**
	 * Set by hasNext and cleared by takeNextFile; while it is set, hasNext reads no further row.
	 */
	BackupFile$RestoreDrill nextFile = null;

	private ResultSet resultSet = null;

	private PreparedStatement statement = null;

	private PreparedStatementPool statementPool = null;

	private String sourcePath;

	protected BlockDB blockDB;

	public RestoreDrillBackupFileIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool statementPool, String sourcePath, BlockDB blockDB)
	{
		this.resultSet = resultSet;
		this.statement = statement;
		this.statementPool = statementPool;
		this.sourcePath = sourcePath;
		this.blockDB = blockDB;
	}

	@Override
	public boolean hasNext()
	{
		if (nextFile != null)
		{
			return true;
		}

		try
		{
			if (resultSet == null)
			{
				return false;
			}

			if (!resultSet.next())
			{
				refresh();
				return false;
			}

			BackupFile file = blockDB.createBackupFile(resultSet, sourcePath);
			Long blockId = null;
			try
			{
				// The column two past QualifiedColumn.values().length may be NULL or missing. Both leave
				// blockId null rather than the 0 getLong gives for NULL.
				if (resultSet.getObject(QualifiedColumn.values().length + 2) != null)
				{
					blockId = resultSet.getLong(QualifiedColumn.values().length + 2);
				}
			}
			catch (SQLException e)
			{
				// ignore error
			}
			// The wrapper keeps both the file's own block ID and the one read from the extra
			// column, then clears the block ID on itself.
			nextFile = new BackupFile$RestoreDrill(file, file.getBlockID(), blockId);
			nextFile.setBlockID(null);

			return true;
		}
		catch (Throwable e)
		{
			refresh();

			String s = "[RestoreDrillBackupFileIterator.hasNext] Throwable = " + e.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(e, true);
			throw new RuntimeException(s, e);
		}
	}

	public BackupFile$RestoreDrill takeNextFile()
	{
		// Never reads a row itself: with nothing staged it returns null, so hasNext must come
		// first.
		if (nextFile != null && hasNext())
		{
			BackupFile$RestoreDrill next = nextFile;
			nextFile = null;
			return next;
		}
		return null;
	}

	@Override
	public void remove()
	{
		// no-op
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
				// Runs even if closing the result set throws. Nulling statementPool keeps a second
				// refresh from releasing the statement again.
				if (statementPool != null)
				{
					statementPool.release(statement);
					statementPool = null;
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
			String s = "[RestoreDrillBackupFileIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(e, true);
			throw new RuntimeException(s, e);
		}
	}

	@Override
	public Object next()
	{
		return takeNextFile();
	}
}
