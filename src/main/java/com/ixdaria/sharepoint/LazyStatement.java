package com.ixdaria.sharepoint;

/**
 * a special case, lazy initialized statement with only one statement can be stored within the pool.
 *
 */
public class LazyStatement extends AbstractStatementPool
{
	private final String sql;
	private final boolean isInitializedBeforeuse;
	
	/**
	 * creates an object that takes an sql string and accepts parameters and returns a {@link SqlStatement} object on the
	 * {@link #prepare(Object...)} method to be used to issue db access via jdbc.
	 * The statement is created once and reused subsequently.
	 * @param sql to be prepared
	 */
	public LazyStatement(final String sql)
	{
		this(sql, false);
	}

	/**
	 * creates an object that takes an sql string and accepts parameters and returns a {@link SqlStatement} object on the
	 * {@link #prepare(Object...)} method to be used to issue db access via jdbc.
	 * The statement is created once and reused subsequently.
	 * @param sql to be prepared
	 * @param isInitializedBeforeuse flag passed on to the created {@link SqlStatement}
	 */
	public LazyStatement(final String sql, final boolean isInitializedBeforeuse)
	{
		this.sql = sql;
		this.isInitializedBeforeuse = isInitializedBeforeuse; 
	}

	@Override
	public SqlStatement prepare(Object... parameters)
	{
		// Double-checked creation: the read lock serves the common case where the statement
		// already exists, and concurrent callers do not block each other on it.
		readLock.lock();
		try
		{
			if( statements[0] != null )
				return statements[0];
		}
		finally
		{
			readLock.unlock();
		}
		// the statement has not been created yet, check again under the write lock
		writeLock.lock();
		try
		{
			// Another thread may have created the statement between releasing the read lock and
			// taking the write lock, so the check is repeated.
			if( statements[0] != null )
				return statements[0];
			
			// The parameters are ignored; every call shares this one statement, so slot 0 is the
			// only slot ever used.
			statements[0] = new SqlStatement(this.sql, isInitializedBeforeuse);
			return statements[0];
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
