/*
 * Wraps one SQLite connection to a database file and commits by hand. Loading the class points
 * sqlite-jdbc's native-library path at a found sqlitejdbc binary and builds databaseFilePattern.
 * The usual order is this: createConfig builds a WAL-mode config, optionally deleting the old file
 * and applying the shared temp directory. Then open connects with auto-commit off, writers call
 * commitIfDue often and commit at boundaries, and closeDatabase commits, closes and waits until
 * the file and its -shm and -wal companions are released. The temp store directory is process-wide
 * static state, set once by setTempStoreDirectory and taken by the first createConfig that sees
 * it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.nix.NixUtil;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.regex.Pattern;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConfig.Encoding;
import org.sqlite.SQLiteConfig.JournalMode;
import org.sqlite.SQLiteConfig.Pragma;
import org.sqlite.SQLiteConfig.TransactionMode;
import org.sqlite.SQLiteConnection;
import org.sqlite.SQLiteDataSource;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.SQLiteOpenMode;

public class SQLiteDB implements SqliteSettings
{
	/**
	 * Matches names ending in .db, -shm or -wal: a database file and the two companion files that
	 * WAL mode puts next to it.
	 */
	public static final Pattern databaseFilePattern; 
	static
	{
		// Runs before the pattern is built, so org.sqlite.lib.path is set as soon as this class
		// initializes.
		setLibraryPath();
		
		String[] suffixies = new String[] {".db", "-shm", "-wal"};
		String regexPart = "";
		boolean separationNeeded = false;
		// Joins the quoted suffixes with |, and adds the group only when there is more than one
		// alternative. Traced: .db, then |-shm, then |-wal gives .*(\Q.db\E|\Q-shm\E|\Q-wal\E)$,
		// which matches both data.db and data.db-wal.
		for(String suffix : suffixies)
		{
			if( ! "".equals(regexPart) )
			{
				separationNeeded = true;
				regexPart += "|";
			}
			regexPart += Pattern.quote(suffix);
		}
		if( separationNeeded )
			regexPart = "(" + regexPart + ")";
		
		databaseFilePattern = Pattern.compile(".*" + regexPart + "$");
	}
	
	protected String databasePath;
	protected SQLiteConnection connection;
	private int commitCounter = 0;
	/**
	 * A bit mask rather than a count; commitChanges explains how it is applied.
	 */
	private int commitInterval;
	/**
	 * When false, every commit path throws instead of committing.
	 */
	private boolean commitAllowed = true;
		
	public SQLiteDB(String databasePath)
	{
		// 1023 is 2^10-1, so commitIfDue commits once every 1024 calls.
		this(databasePath, 1023);
	}
	
	public SQLiteDB(String databasePath, int commitInterval)
	{
		this.databasePath = databasePath;
		this.commitInterval = commitInterval;
	}
	
	/**
	 * Tries the java.library.path entries in order and sets org.sqlite.lib.path to the first
	 * directory holding the platform file name for sqlitejdbc. Only when none holds it does it
	 * check SystemInfo's OS/arch directory. If that fails too, the property is left as it was.
	 */
	public static void setLibraryPath()
	{
		String sLibPaths = System.getProperty("java.library.path");
		
		if(debugEnabled)
			System.out.println("[SQLiteDB.setLibraryPath] sLibPaths = " + sLibPaths);
		
		String[] vLibPaths = StringUtil.split(sLibPaths, File.pathSeparator);
		
		if(vLibPaths != null && vLibPaths.length > 0)
		{
			for(String sPathPath : vLibPaths)
			{
				String sLibPath = new File(sPathPath).getAbsolutePath();

				if(debugEnabled)
					System.out.println("[SQLiteDB.setLibraryPath] sLibPath = " + sLibPath);
				
				if(FileUtil.exists2(new File(sLibPath, SystemInfo.mapLibraryName("sqlitejdbc"))))
				{
					if(debugEnabled)
						System.out.println("[SQLiteDB.setLibraryPath] sLibPath with MappedLibraryName exists and set to property");
					
					System.setProperty("org.sqlite.lib.path", sLibPath);
					return;
				}
			}
		}
			
		String sOSArchLibPath = SystemInfo.getOSArchLibPath();
		
		if(debugEnabled)
			System.out.println("[SQLiteDB.setLibraryPath] sOSArchLibPath = " + sOSArchLibPath);
		
		// Check native lib with mapped library name
		if(FileUtil.exists2(new File(sOSArchLibPath, SystemInfo.mapLibraryName("sqlitejdbc"))))
		{
			if(debugEnabled)
				System.out.println("[SQLiteDB.setLibraryPath] sOSArchLibPath with MappedLibraryName exists and set to property");
			
			System.setProperty("org.sqlite.lib.path", sOSArchLibPath);
		}
	}

	public static SQLiteConfig createConfig(String databasePath, boolean deleteExisting, boolean readOnly)
	{
		// Defaults to a thread-safe (FULLMUTEX) connection.
		return createConfig(databasePath, deleteExisting, readOnly, true);
	}

	public static SQLiteConfig createConfig(String databasePath, boolean deleteExisting, boolean readOnly, boolean threadSafe)
	{
		SQLiteConfig config0 = new SQLiteConfig();
		Properties props = new Properties();
		// The busy timeout is in milliseconds, so a locked database is retried for up to 30
		// seconds before SQLITE_BUSY is reported.
		props.setProperty(SQLiteConfig.Pragma.BUSY_TIMEOUT.getPragmaName(), "30000");
		SQLiteConfig config = new SQLiteConfig(props);
		config.enableCaseSensitiveLike(true);
		config.setCacheSize(8192);
		config.setPageSize(8192);
		// SQLite applies the text encoding only when it creates a new database file; an existing
		// file keeps its own.
		config.setEncoding(Encoding.UTF16_BIG_ENDIAN);
		config.setSynchronous(SQLiteConfig.SynchronousMode.NORMAL);
		// WAL mode is what produces the -wal and -shm files that databaseFilePattern and
		// waitUntilFileUnlocked look for.
		config.setJournalMode(JournalMode.WAL);
		config.setPragma(Pragma.SECURE_DELETE, "false");
		config.setTransactionMode(TransactionMode.DEFERRED);

		// Removes only the main file at databasePath before connecting, so the later open creates
		// a new database.
		if( deleteExisting )
			FileUtil.deleteFile(new File(databasePath));

		// Read-only is ignored when deleteExisting is set, because the file has just been removed
		// and must be created again.
		if( !deleteExisting && readOnly )
			config.setOpenMode(SQLiteOpenMode.READONLY);
		else
			config.setOpenMode(SQLiteOpenMode.READWRITE);
		// FULLMUTEX lets SQLite serialize one connection's use across threads; NOMUTEX leaves that
		// to the caller.
		if( threadSafe )
			config.setOpenMode(SQLiteOpenMode.FULLMUTEX);
		else
			config.setOpenMode(SQLiteOpenMode.NOMUTEX);

		// The parent path is only tested for being non-empty. The directory applied is the static
		// one from setTempStoreDirectory, and markTempStoreDirectorySet means only the first
		// config built after that call receives it.
		String sqliteTempDirectory = FileUtil.getParentPath(databasePath);
		if( sqliteTempDirectory != null && !"".equals(sqliteTempDirectory) )
		{
			String directory = getTempStoreDirectory();
			if( directory != null && !isTempStoreDirectorySet() )
			{
				config.setTempStoreDirectory(directory);
				markTempStoreDirectorySet();
			}
		}
		config.enforceForeignKeys(true);

		return config;
	}
	
	/**
	 * Connects with the given config, creating missing parent directories first, and turns
	 * auto-commit off so nothing is stored until commit, or commitIfDue at its interval. Failures
	 * get the database path added to their message. A SQLiteException keeps its result code, and
	 * checked exceptions escape through sneakyThrow although open declares none.
	 */
	public void open(SQLiteConfig config)
	{
		try
		{
			SQLiteDataSource ds = new SQLiteDataSource(config);
			ds.setUrl(jdbcUrl(databasePath));
			createParentDirectory(databasePath);
			try
			{
				connection = ds.getConnection(null, null);
				connection.setAutoCommit(false);
			}
			catch(final SQLiteException e)
			{
				throw new SQLiteException(e.getMessage() + ", database path: " + databasePath, e.getResultCode());
			}
			catch(final SQLException e)
			{
				throw new SQLException(e.getMessage() + ", database path: " + databasePath);
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	protected static String jdbcUrl(String sDbPath)
	{
		// On Windows, paths longer than 251 characters get the long path prefix.
		String sPrefix = "jdbc:sqlite:";
		
		// Example: a 300-character path on Windows becomes jdbc:sqlite:\\?\C:\...; the Java
		// literal holds the four characters \\?\.
		if(SystemInfo.isWindows && sDbPath.length() > 251)
		{
			sPrefix += "\\\\?\\";
		}
		
		return sPrefix + sDbPath;
	}
	
	/**
	 * Turns any failure, checked or not, into an SQLException that carries only the path and the
	 * original message.
	 */
	protected static void createParentDirectory(String sDbPath) throws SQLException
	{
		try
		{
			FileUtil.createParentDirectories(new File(sDbPath));
		}
		catch(Throwable e)
		{
			throw new SQLException("Fail to create parent directory of " + sDbPath + ", error=" + e.getMessage());
		}
	}
	
	/**
	 * Custom temp directory used for the temp store directory of SQLite.
	 */
	private static volatile String tempStoreDirectory = null;
	/**
	 * Kept apart from tempStoreDirectory: it records that a config has already taken the
	 * directory, so createConfig applies it at most once.
	 */
	private static volatile boolean tempStoreDirectorySet = false;
	
	public static synchronized String getTempStoreDirectory()
	{
		return tempStoreDirectory;
	}
	
	/**
	 * The first call wins; once a directory is stored, later calls are ignored and only logged in
	 * debug mode. When tempStoreDirProperty is set it replaces the argument. The directory is
	 * created, then stored with single quotes doubled for SQL string literals, so /tmp/a'b becomes
	 * /tmp/a''b. The environment variables below receive the path without that escaping.
	 */
	public static void setTempStoreDirectory(String temporaryDirectory)
	{
		if(tempStoreDirectory != null)
		{
			if(debugEnabled)
				System.out.println(
						"[SQLiteDB.setTempStoreDirectory] Cannot set SQLite temp store directory to " + temporaryDirectory
								+ ". It is already set to " + tempStoreDirectory);
			return;
		}
		
		// setMethod only feeds the debug message, which names either the debug option or the
		// caller's stack trace.
		String setMethod = "";
		if(tempStoreDirProperty != null)
		{
			temporaryDirectory = tempStoreDirProperty;
			setMethod = " defined by debug option";
		}
		else
			setMethod = " defined in " + ErrorFormatter.formatStackTrace(new Exception(), true);
		
		FileUtil.createDirectoryOrThrow(new File(temporaryDirectory));
		tempStoreDirectory = StringUtil.replace(temporaryDirectory, "'", "''");
		
		if(debugEnabled)
			System.out.println("[SQLiteDB.setTempStoreDirectory] SQLite temp store directory set to " + tempStoreDirectory + setMethod);
		
		// Also exports the directory through the temp variables of each platform: TMP and TEMP on
		// Windows, SQLITE_TMPDIR and TMPDIR on macOS and other systems.
		if(SystemInfo.isWindows)
		{
			RegistryAccess winUtil = FsUtilRegistry.getWinUtil();
			winUtil.setEnvironmentVariable("TMP", temporaryDirectory);
			winUtil.setEnvironmentVariable("TEMP", temporaryDirectory);
		}
		else if(SystemInfo.isMacOs)
		{
			MacFileUtil macUtil = FsUtilRegistry.getMacUtil();
			macUtil.setEnvironmentFlag("SQLITE_TMPDIR", temporaryDirectory, true);
			macUtil.setEnvironmentFlag("TMPDIR", temporaryDirectory, true);
		}
		else
		{
			NixUtil nixUtil = FsUtilRegistry.getNixUtil();
			nixUtil.setEnvironmentVariable("SQLITE_TMPDIR", temporaryDirectory, true);
			nixUtil.setEnvironmentVariable("TMPDIR", temporaryDirectory, true);
		}
	}
	
	public static synchronized boolean isTempStoreDirectorySet()
	{
		return tempStoreDirectorySet;
	}
	
	public static synchronized void markTempStoreDirectorySet()
	{
		tempStoreDirectorySet = true;
	}
	
	protected boolean tableExists(String tableName)
	{
		try
		{
			boolean bFound = false;
			// The name is passed as a JDBC metadata pattern, where _ and % are wildcards, so each
			// row is checked against tableName exactly. For example, looking up a_b may also list
			// axb, and the equals test skips it.
			ResultSet tables = connection.getMetaData().getTables(null, null, tableName, null);
			try
			{
				while(tables.next())
				{
					String sName = tables.getString("TABLE_NAME");
					if(sName != null && sName.equals(tableName))
					{
						bFound = true;
						break;
					}
				}
			}
			finally
			{
				tables.close();
			}
			return bFound;
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Needs an open connection; the field is null before open and after closeDatabase.
	 */
	public void vacuum()
	{
		connection.vacuum();
	}
	
	/**
	 * Commits, then closes even when the commit throws, and sets the field to null so a second
	 * call does nothing. It then waits through up to 30 checks, one second apart, for the file and
	 * its -shm and -wal files to be released.
	 */
	public void closeDatabase()
	{
		if(connection != null)
		{
			try {
				commit();
			} finally {
				connection.close();
				connection = null;
				waitUntilUnlocked();
			}
		}
	}
	
	/**
	 * Commits changes since the last commit
	 */
	public void commit()
	{
		commitChanges(true);
	}

	/**
	 * Commits changes in accord with the commit interval mask defined in the constructor
	 */
	public void commitIfDue()
	{
		commitChanges(false);
	}
	
	/**
	 * With commitEverything true, the short-circuit || skips the counter entirely. Otherwise the
	 * counter is pre-incremented, and a commit happens when the counter shares no bits with
	 * commitInterval. With 1023 that is calls 1024, 2048 and so on; a mask of 2^n-1 commits every
	 * 2^n calls, and 0 commits on every call. A full commit does not reset the counter. While
	 * commits are disallowed, every call throws SQLException, commit() and so closeDatabase
	 * included.
	 */
	public synchronized void commitChanges(boolean commitEverything)
	{
		try
		{
			if( ! commitAllowed )
			{
				throw new SQLException("Commit is not allowed!");
			}
			/* Write the transaction to disk if the counter hits the commitInterval mask or if
			 * we have been called with commitEverything = true
			 */
			if ( commitEverything || ( (++commitCounter & commitInterval) == 0 ) ) 
			{
				connection.commit();
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public synchronized void setCommitAllowed(boolean isCommitAllowed)
	{
		commitAllowed = isCommitAllowed;
	}
	
	public void waitUntilUnlocked()
	{
		// Passes no logger and a limit of 30 checks.
		waitUntilFileUnlocked(databasePath, null, 30);
	}
	
	/**
	 * Polls once a second until the main file is not locked and neither -shm nor -wal exists. With
	 * maxRetry 30 it checks 30 times, sleeping 29 seconds in all, then throws SQLITE_LOCKED,
	 * reporting which companion files still exist. A maxRetry below 1 is never reached, so the
	 * wait then has no limit. Any error while checking becomes an SQLITE_ERROR SQLiteException.
	 */
	public static void waitUntilFileUnlocked(String databaseFilepath, Logger3 logger, final int maxRetry)
	{
		final File dbFile = new File(databaseFilepath);
		File shmFile = new File(databaseFilepath + "-shm");
		File walFile = new File(databaseFilepath + "-wal");
		
		int iRetry = 1;

		Idle idle = new Idle();
		
		while(true)
		{
			try
			{
				if(!FileUtil.isFileLocked(dbFile) && !FileUtil.exists2(shmFile) && !FileUtil.exists2(walFile))
					break;
			}
			catch(Throwable t)
			{
				throw new SQLiteException("[SQLiteDB.waitUntilDatabaseUnlocked] Database lock status cannot be checked.", org.sqlite.SQLiteErrorCode.SQLITE_ERROR);
			}
			if (iRetry == maxRetry)
				throw new SQLiteException("[SQLiteDB.waitUntilDatabaseUnlocked] Database file \"" + dbFile.getAbsolutePath() + "\" is in use. " + shmFile.getName()+ " exist?" + FileUtil.exists2(shmFile) + ", " + walFile.getName()+ " exist?" + FileUtil.exists2(walFile), SQLiteErrorCode.SQLITE_LOCKED);
			
			String sMsg = "Waiting since database file \"" + dbFile.getAbsolutePath() + "\" is in use. iRetry = " + iRetry;
			if (logger != null)
				logger.log(sMsg);
			idle.sleep(1000);
			iRetry++;
		}
	}
	
	public synchronized void detachDatabase(String databaseName, boolean ignoreErrors)
	{
		connection.detachDatabase(databaseName, ignoreErrors);
	}
	
	/**
	 * Builds JDBC parameter markers for an IN list: 3 gives ?,?,? and 0 or less gives an empty
	 * string.
	 */
	public static String placeholders(int count)
	{
		if (count <= 0) 
		{
			return "";
		}
		StringBuffer b = new StringBuffer();
		for (int i=0; i<count; i++) {
			if (i>0)
			{
				b.append(",");
			}
			b.append("?");
		}
		return b.toString();
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at runtime, so the original exception propagates unchanged; the
		// RuntimeException return type only lets callers write throw sneakyThrow(t), and nothing
		// is ever returned.
		throw (T) thrown;
	}
}
