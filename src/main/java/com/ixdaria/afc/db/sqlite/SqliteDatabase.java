// Written for this build: the base of the SQLite databases (one connection, its config, commit interval, temp store directory); members taken from its callers (SQLiteStore, InfoTable, the sqlite BlockDB, RestoreDrillManagementDb, ReplicateDB, JobSummaryDB), behaviour as the 003 flattened copy sharepoint.SQLiteDB has it.
package com.ixdaria.afc.db.sqlite;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConfig.Encoding;
import org.sqlite.SQLiteConfig.JournalMode;
import org.sqlite.SQLiteConfig.Pragma;
import org.sqlite.SQLiteConfig.TransactionMode;
import org.sqlite.SQLiteConnection;
import org.sqlite.SQLiteDataSource;
import org.sqlite.SQLiteException;
import org.sqlite.SQLiteOpenMode;

/**
 * Wraps one SQLite connection with auto-commit off. Changes reach the file only through commit(),
 * commitIfDue() or closeDatabase().
 */
public class SqliteDatabase
{
	/**
	 * Read once, when the class is loaded. Only "true", in any letter case, turns it on.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.debug"));

	/**
	 * A temp store directory given as a debug option; it wins over the one the program sets.
	 */
	private static final String tempStoreDirProperty = System.getProperty("afc.db.sqlite.temp.store.dir");

	/**
	 * The names of SQLite database files and their -shm/-wal companions, which a copy of a folder
	 * leaves out (the flattened 003 twin SQLiteDB.databaseFilePattern: .*(\Q.db\E|\Q-shm\E|\Q-wal\E)$).
	 */
	public static final java.util.regex.Pattern EXCLUDE_FILTER = java.util.regex.Pattern.compile(
			".*(" + java.util.regex.Pattern.quote(".db") + "|" + java.util.regex.Pattern.quote("-shm") + "|" + java.util.regex.Pattern.quote("-wal") + ")$");

	protected String databasePath;
	protected SQLiteConnection connection;
	private int commitCounter = 0;
	private final int commitInterval;
	private boolean commitAllowed = true;

	public SqliteDatabase(String databasePath)
	{
		// 1023 is used as a bit mask, so commitIfDue() commits on every 1024th call.
		this(databasePath, 1023);
	}

	/**
	 * commitInterval is a bit mask. Only values of the form 2^n - 1 give an even interval of 2^n
	 * calls (the sqlite BlockDB passes 4095: every 4096th call).
	 */
	public SqliteDatabase(String databasePath, int commitInterval)
	{
		this.databasePath = databasePath;
		this.commitInterval = commitInterval;
	}

	public static boolean isDebug()
	{
		return debugEnabled;
	}

	public String getDatabasePath()
	{
		return databasePath;
	}

	public SQLiteConnection getConnection()
	{
		return connection;
	}

	public static SQLiteConfig createConfig(String databasePath, boolean deleteExisting, boolean readOnly)
	{
		return createConfig(databasePath, deleteExisting, readOnly, true);
	}

	/**
	 * The busy timeout of 30000 ms lets a locked database be retried for up to 30 s before
	 * failing. deleteExisting removes the database file while the config is built.
	 */
	public static SQLiteConfig createConfig(String databasePath, boolean deleteExisting, boolean readOnly, boolean threadSafe)
	{
		Properties props = new Properties();
		props.setProperty(Pragma.BUSY_TIMEOUT.getPragmaName(), "30000");
		SQLiteConfig config = new SQLiteConfig(props);
		config.enableCaseSensitiveLike(true);
		config.setCacheSize(8192);
		config.setPageSize(8192);
		config.setEncoding(Encoding.UTF16_BIG_ENDIAN);
		config.setSynchronous(SQLiteConfig.SynchronousMode.NORMAL);
		config.setJournalMode(JournalMode.WAL);
		config.setPragma(Pragma.SECURE_DELETE, "false");
		config.setTransactionMode(TransactionMode.DEFERRED);

		if (deleteExisting)
			FileUtil.deleteFile(new File(databasePath));

		// A freshly deleted file cannot be opened read-only, so readOnly is honoured only when
		// deleteExisting is false.
		if (!deleteExisting && readOnly)
			config.setOpenMode(SQLiteOpenMode.READONLY);
		else
			config.setOpenMode(SQLiteOpenMode.READWRITE);
		if (threadSafe)
			config.setOpenMode(SQLiteOpenMode.FULLMUTEX);
		else
			config.setOpenMode(SQLiteOpenMode.NOMUTEX);

		// The temp store directory goes only into the first config, of a path with a parent
		// directory, made after it is known; the flag is process-wide.
		String parent = FileUtil.getParentPath(databasePath);
		if (parent != null && !"".equals(parent))
		{
			String directory = getTempStoreDirectory();
			if (directory != null && !isTempStoreDirectoryApplied())
			{
				config.setTempStoreDirectory(directory);
				markTempStoreDirectoryApplied();
			}
		}
		config.enforceForeignKeys(true);

		return config;
	}

	/**
	 * Connection errors are rethrown with the database path added, and an SQLiteException keeps
	 * its result code. Checked exceptions escape unchecked.
	 */
	public void open(SQLiteConfig config)
	{
		try
		{
			SQLiteDataSource ds = new SQLiteDataSource(config);
			ds.setUrl(jdbcUrl(databasePath));
			// SQLite does not create missing directories.
			createParentDirectory(databasePath);
			try
			{
				connection = ds.getConnection(null, null);
				connection.setAutoCommit(false);
			}
			catch (final SQLiteException e)
			{
				throw new SQLiteException(e.getMessage() + ", database path: " + databasePath, e.getResultCode());
			}
			catch (final SQLException e)
			{
				throw new SQLException(e.getMessage() + ", database path: " + databasePath);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	protected static String jdbcUrl(String sDbPath)
	{
		// On Windows, paths longer than 251 characters get the long path prefix.
		String sPrefix = "jdbc:sqlite:";
		if (com.ixdaria.afc.SystemInfo.IS_WINDOWS && sDbPath.length() > 251)
			sPrefix += "\\\\?\\";
		return sPrefix + sDbPath;
	}

	protected static void createParentDirectory(String sDbPath) throws SQLException
	{
		File parent = new File(sDbPath).getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory())
			throw new SQLException("Fail to create parent directory of " + sDbPath);
	}

	/**
	 * Custom temp directory used for the temp store directory of SQLite.
	 */
	private static volatile String tempStoreDirectory = null;

	/**
	 * Process-wide. It is set once the directory has been placed in a config and is never cleared.
	 */
	private static volatile boolean tempStoreDirectoryApplied = false;

	public static synchronized String getTempStoreDirectory()
	{
		return tempStoreDirectory;
	}

	/**
	 * Only the first call takes effect. The debug option overrides the argument. The directory is
	 * created first, so a failure there leaves nothing set.
	 */
	public static synchronized void setTempStoreDirectory(String temporaryDirectory)
	{
		if (tempStoreDirectory != null)
		{
			if (debugEnabled)
				System.out.println("[SqliteDatabase.setTempStoreDirectory] Cannot set SQLite temp store directory to "
					+ temporaryDirectory + ". It is already set to " + tempStoreDirectory);
			return;
		}
		if (tempStoreDirProperty != null)
			temporaryDirectory = tempStoreDirProperty;

		FileUtil.createDirectoryOrThrow(new File(temporaryDirectory));
		// Single quotes are doubled for use inside an SQL string literal.
		tempStoreDirectory = StringUtil.replace(temporaryDirectory, "'", "''");
		if (debugEnabled)
			System.out.println("[SqliteDatabase.setTempStoreDirectory] SQLite temp store directory set to " + tempStoreDirectory);
	}

	public static synchronized boolean isTempStoreDirectoryApplied()
	{
		return tempStoreDirectoryApplied;
	}

	public static synchronized void markTempStoreDirectoryApplied()
	{
		tempStoreDirectoryApplied = true;
	}

	/**
	 * getTables treats the name as a LIKE pattern, where "_" and "%" can match other names, so
	 * each result is checked for an exact match.
	 */
	protected boolean tableExists(String tableName)
	{
		try
		{
			ResultSet tables = connection.getMetaData().getTables(null, null, tableName, null);
			try
			{
				while (tables.next())
				{
					if (tableName.equals(tables.getString("TABLE_NAME")))
						return true;
				}
				return false;
			}
			finally
			{
				tables.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * The connection is closed and cleared even if the commit throws.
	 */
	public void closeDatabase()
	{
		if (connection != null)
		{
			try
			{
				commit();
			}
			finally
			{
				try
				{
					connection.close();
				}
				catch (SQLException e)
				{
					throw sneakyThrow(e);
				}
				finally
				{
					connection = null;
				}
			}
		}
	}

	/**
	 * Commits changes since the last commit.
	 */
	public void commit()
	{
		commitChanges(true);
	}

	/**
	 * Commits changes in accord with the commit interval mask given to the constructor.
	 */
	public void commitIfDue()
	{
		commitChanges(false);
	}

	/**
	 * Throws when commits are disallowed, even for commit(). With commitEverything true the
	 * counter is not advanced. Example with mask 1023: calls 1 to 1023 skip, and call 1024 gives
	 * 1024 & 1023 = 0 and commits.
	 */
	public synchronized void commitChanges(boolean commitEverything)
	{
		try
		{
			if (!commitAllowed)
				throw new SQLException("Commit is not allowed!");
			if (commitEverything || ((++commitCounter & commitInterval) == 0))
				connection.commit();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public synchronized void setCommitAllowed(boolean isCommitAllowed)
	{
		commitAllowed = isCommitAllowed;
	}

	/**
	 * Example: 3 gives "?,?,?", and zero or a negative count gives "".
	 */
	public static String buildPlaceholders(int count)
	{
		if (count <= 0)
			return "";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < count; i++)
		{
			if (i > 0)
				b.append(",");
			b.append("?");
		}
		return b.toString();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
