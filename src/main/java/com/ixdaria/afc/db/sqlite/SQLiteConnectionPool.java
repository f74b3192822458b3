// Written for this build: the pool of connections to one SQLite file (the flattened 003 copy is sharepoint.SqliteConnectionPool); members taken from its callers (SQLiteStore).
package com.ixdaria.afc.db.sqlite;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.DefaultConnectionPool;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteDataSource;
import org.sqlite.SQLiteException;

/**
 * Connections to one SQLite database file, all made from one SQLiteConfig, with auto-commit off.
 */
public class SQLiteConnectionPool extends DefaultConnectionPool
{
	private final String dbPath;
	private final SQLiteDataSource dataSource;

	public SQLiteConnectionPool(String dbPath, boolean dropExisting, SQLiteConfig config)
	{
		// Starts with no pooled connections and has no practical upper limit.
		this(dbPath, 0, Integer.MAX_VALUE, dropExisting, config);
	}

	public SQLiteConnectionPool(String dbPath, int initPoolSize, int maxPoolSize, boolean dropExisting, SQLiteConfig config)
	{
		super(null, SqliteDatabase.jdbcUrl(dbPath), null, null, initPoolSize, maxPoolSize);
		// The file is deleted before the data source exists, so the first connection opens a new
		// database.
		if (dropExisting)
			FileUtil.deleteFile(new File(dbPath));
		this.dbPath = dbPath;
		this.dataSource = new SQLiteDataSource(config);
		dataSource.setUrl(url);
	}

	public String getPath()
	{
		return dbPath;
	}

	/**
	 * Opening is retried up to 10 times, 1 s apart, on SQLITE_BUSY; other errors are rethrown at
	 * once.
	 */
	@Override
	protected Connection newConnection() throws SQLException
	{
		int tryCount = 0;
		SqliteDatabase.createParentDirectory(dbPath);
		for (;;)
		{
			try
			{
				Connection conn = dataSource.getConnection(null, null);
				// Auto-commit is off, so callers must commit their own changes.
				conn.setAutoCommit(false);
				return conn;
			}
			catch (SQLiteException be)
			{
				if (tryCount++ < 10 && SqliteErrorCodes.isBusy(be.getResultCode()))
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException ie)
					{
						throw new SQLException("[SQLiteConnectionPool.newConnection] Unexpected InterruptedException, Error=" + ie.getMessage(), ie);
					}
				}
				else
					throw be;
			}
		}
	}

	/** Closes every connection of the pool, also those still in use. */
	public void close()
	{
		close(true);
	}
}
