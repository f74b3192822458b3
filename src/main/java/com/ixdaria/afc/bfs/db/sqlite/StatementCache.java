package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Caches prepared statements.
 * 
 * Thread safety: Protect multiple use of this class by a read write lock.
 */
public abstract class StatementCache implements BackupDBConstant
{
	protected final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	protected final Lock  readLock  = rwLock.readLock();
	protected final Lock writeLock = rwLock.writeLock();
	/**
	 * Subclasses compute a slot index below maxIndex; an index out of range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected final PreparedStatementPool[] statements;

	public abstract PreparedStatementPool getPreparedStatement(Object...arg) throws SQLException;

	public StatementCache()
	{
		this(1);
	}
	
	public StatementCache(int maxIndex)
	{
		// The slot count is fixed when the cache is built.
		statements = new PreparedStatementPool[maxIndex];
	}

	public void closeAll()
	{
		// The write lock waits for every reader, so no statement is handed out while it is being
		// closed.
		writeLock.lock();
		try
		{
			for (int i = 0; i < statements.length; i++)
			{
				PreparedStatementPool stm = statements[i];
				if (stm != null)
				{
					stm.close(); // close pooled prepared statement
				}
				// Cleared slots are prepared again lazily on the next request.
				statements[i] = null;
			}
			
			onCloseAll(); // call for cleanup by subclass
		}
		finally
		{
			writeLock.unlock();
		}
	}
	

	/**
	 * Called inside write lock when closed all.
	 */
	protected void onCloseAll()
	{
		// no impl by default.
	}
}
