package com.ixdaria.sharepoint;

/*
 * For application that always uses a constant SQL statement repeatedly
 */
public class ConstantStatement extends StatementCache
{
	/**
	 * Fixed SQL for slot 0; returnKeys controls whether generated keys are requested.
	 */
	private final String sql;
	private final boolean returnKeys;


	//
	// public methods


	public ConstantStatement(String sql, boolean returnKeys)
	{
		super();
		this.sql = sql;
		this.returnKeys = returnKeys;
	}


	//
	// Override methods from StatementCache


	/**
	 * @param _objects This has no effect in this class
	 */
	@Override
	public SqlStatement prepare(Object... _objects)
	{
		// Try reading
		readLock.lock();
		try
		{
			if(statements[0] != null)
			{
				return statements[0];
			}
		}
		finally
		{
			readLock.unlock();
		}

		// Another thread may fill the slot between dropping the read lock and taking the write
		// lock, so it is checked again.
		writeLock.lock();
		try
		{
			// Redo getting statement, just in case someone wrote to statement
			if(statements[0] != null)
			{
				return statements[0];
			}

			statements[0] = new SqlStatement(sql, returnKeys);
			return statements[0];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
