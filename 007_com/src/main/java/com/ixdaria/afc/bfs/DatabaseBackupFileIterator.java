package com.ixdaria.afc.bfs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * <p>
 * 		Backup file iterator subclass which wraps a database ResultSet and fetch
 * 		a new BackupFile from the ResultSet each time the iteration is requested.
 * </p>
 */
public class DatabaseBackupFileIterator implements Refreshable, Iterator
{
	protected BackupFile nextFile = null; //the next backup file
	protected ResultSet resultSet = null; //the ResultSet to fetch records
	private PreparedStatement statement = null; //the Statement to be closed later
	private PreparedStatementPool dbSession = null; //the connection to return later
	protected boolean useStaticLoader = false; //true if should use the static BackupFile loader

	String parentPath = "";	

	protected BlockDB blockDb;
	
	/**
	 * Construct a DatabaseBackupFileIterator over the given ResultSet.
	 * 
	 * @param resultSet the ResultSet to fetch records from
	 */
	public DatabaseBackupFileIterator(
					String parentPath,
					ResultSet resultSet, 
					PreparedStatement statement, 
					boolean useStaticLoader,
					PreparedStatementPool dbSession,
					BlockDB blockDb)
	{
		this.resultSet = resultSet;
		this.statement = statement;
		this.dbSession = dbSession;
		this.useStaticLoader = useStaticLoader;

		this.parentPath = parentPath;
				
		this.blockDb = blockDb;
	}
	
    /**
     * <p>Returns <code>true</code> if the iteration has more elements.</p>
     *
     * @return <code>true</code> if the iterator has more elements.
     */
	public boolean hasNext()
	{
		//return true if the next file is already there
		if(nextFile != null)
		{
			// A file that has not been taken stops the cursor from advancing, so repeated calls do
			// not skip rows.
			return true;
		}
		
		try
		{
			//if there is no more record then return false
			if(resultSet == null)
			{
				return false;
			}
			else if(resultSet.next())
			{
				//otherwise fetch the next record
				if(useStaticLoader)
				{
					nextFile = BlockDB.load(resultSet, parentPath);
				}
				else
				{
					// blockDb is only used here, so it may be null when useStaticLoader is true.
					nextFile = blockDb.loadFile(resultSet, parentPath);
				}
				
				// Set key for file backup item
				nextFile.setKey(nextFile.rebuildKey());

				return true;
			}
			else
			{
				// when no record exists, this iterator has to been closed
				refresh();
				
				return false;
			}
		}
		catch(Throwable e)
		{
			// when exception occurs, this iterator has to been closed
			refresh();

			String s = "[DatabaseBackupFileIterator.hasNext] Throwable = " + e.getMessage() + "Stacktrace = " + MessageUtil.formatStackTrace(e, true);
			throw new RuntimeException(s, e);
		}
	}
	
	/**
	 * Return the next backup file and remove it from memory
	 * 
	 * @return the next backup file and remove it from memory
	 */
	public BackupFile takeNextFile()
	{
		// Returns null unless hasNext filled nextFile beforehand, so calling next without hasNext
		// yields null.
		if(nextFile != null && hasNext())
		{
			BackupFile temp2 = nextFile;

			nextFile = null;

			return temp2;
		}
	
		return null;
	}	
	

    /**
     * <p>Not supported; does nothing.</p>
     */
    public void remove() {
    }

    /**
     * <p>Closes the ResultSet and releases the statement.</p>
     */
	@Override
	public void refresh()
	{
		try
		{
			try
			{
				if(resultSet != null)
				{
					resultSet.close();
					resultSet = null;
				}
			}
			finally
			{
				// A pooled statement is returned to the pool and not closed. The finally block
				// releases it even if closing the result set throws, and nulling each handle makes
				// repeated calls do nothing.
				if(dbSession != null)
				{
					dbSession.returnStatement(statement);
					dbSession = null;
				}
				else if(statement != null)
				{
					statement.close();
				}

				statement = null;
			}
		}
		catch(SQLException e)
		{
			String s = "[DatabaseBackupFileIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + MessageUtil.formatStackTrace(e, true);
			throw new RuntimeException(s, e);
		}
	}

	public Object next() { return takeNextFile(); }
}
