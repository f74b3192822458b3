/*
 * Collects the changes found for a backup into a block database keyed by change type and
 * directory-index path, with BackupFileLocal records as values. openTables must run first; it
 * recreates the main table and, unless move calculation is disabled, two side tables that take
 * plain new and plain deleted files, keyed by the file with their index paths as values. Every add
 * method and deleteBackupFile is synchronized and first calls commitPeriodically, which commits
 * all open tables together every 8192 calls. nextBackupFile reads from startKey and stops once a
 * key passes endKey, which setMaxType can move.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.core.profile.BackupFileLocal;
import com.ixdaria.cloudbacko.core.profile.FileChangeType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * Records backup file changes in a block database, keyed by change type and directory index.
 * New and deleted files can also be recorded in separate tables for move detection.
 */
public final class BackupFileChangeTable
{
	/**
	 * Read once when the class loads; when true the add methods print each key and record they
	 * insert.
	 */
	private static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.BackupFileChangeTable.debug"));

	private BlockDB mainTable;
	private BlockDB newTable;
	private BlockDB deleteTable;
	/**
	 * Counts calls to commitPeriodically across all add and delete methods; only its low 13 bits
	 * are tested, so wrapping past Integer.MAX_VALUE keeps the 8192-call rhythm.
	 */
	private int commitCounter = 0;

	private final static ArrayList<Integer> emptyDirIdx = new ArrayList(0);

	/**
	 * Bounds of the range nextBackupFile returns; being volatile, a bound replaced by setMaxType
	 * is seen by other threads on their next read.
	 */
	private volatile BackupFileChangeTable$BackupFileChangeKey startKey = null;
	private volatile BackupFileChangeTable$BackupFileChangeKey endKey = null;
	
	/**
	 * Stays true unless openTables disables it or setCalculateMoveEnabled clears it; addNew and
	 * addDelete check it before touching newTable and deleteTable.
	 */
	private volatile boolean calculateMoveEnabled = true;

	/** 
	 * Returns the CRC32 of the UTF-8 bytes of the string, or -1 for a null or empty string.
	 */
	protected static final long computeCrc(
			String str )
	{
		// -1 cannot collide with a real checksum, because CRC32.getValue always lies between 0 and
		// 2^32 - 1.
		if( (str == null) ||
			("".equals( str ) ) )
			return -1;
		
		try
		{
			// Compute the CRC value
			CRC32 crc = new CRC32();
			crc.update( str.getBytes( "UTF8" ) );
			return crc.getValue();
		}
		catch( UnsupportedEncodingException e )
		{
			throw new RuntimeException( "[BackupSetIndex.getCRC] Unexpected UnsupportedEncodingException", e );
		}
	}
	
	public BackupFileChangeTable()
	{
		// By default nextBackupFile covers keys from the lowest GENERATE_DELTA key up to the
		// highest UPDATE key.
		startKey = BackupFileChangeTable$BackupFileChangeKey.getMinKey(FileChangeType.GENERATE_DELTA);
		endKey = BackupFileChangeTable$BackupFileChangeKey.getMaxKey(FileChangeType.UPDATE);
	}

	/** Open Database */
	public final void openTables( File tmpDbPath, String tableName, boolean disableCalculateMove)
	{
		//delete old BDB
		File bdbFile = new File( tmpDbPath, tableName + ".bdb");
		// Any existing database file of this name is removed so the main table starts empty.
		if (bdbFile.exists())
			bdbFile.delete();
		
		this.mainTable = BlockDB.getDefaultBDB( tmpDbPath, tableName, BackupFileChangeTable$BackupFileChangeKey.class, BackupFileLocal.class, 
				true, true, "rw", 268435584, 64, (short)128, 21, (byte)9, 4, 1, Integer.MAX_VALUE, Integer.MIN_VALUE, 8, 1 );
		
		// With move calculation disabled the side tables are never opened and stay null, and the
		// flag is cleared so addNew and addDelete skip them.
		if (disableCalculateMove)
		{
			calculateMoveEnabled = false;
			return;
		}

		this.newTable = BlockDB.getDefaultBDB( tmpDbPath, tableName+"New", BackupFileChangeTable$CalculateMoveFileKey.class, BackupFileChangeTable$CalculateMoveFileValue.class, 
				true, true, "rw", 268435584, 64, (short)96, 21, (byte)9, 4, 1, Integer.MAX_VALUE, Integer.MIN_VALUE, 8, 1 );

		this.deleteTable = BlockDB.getDefaultBDB( tmpDbPath, tableName+"Delete", BackupFileChangeTable$CalculateMoveFileKey.class, BackupFileChangeTable$CalculateMoveFileValue.class, 
				true, true, "rw", 268435584, 64, (short)96, 21, (byte)9, 4, 1, Integer.MAX_VALUE, Integer.MIN_VALUE, 8, 1 );
	}

	public final BlockDB getNewTable()
	{
		// Null when openTables ran with move calculation disabled.
		return newTable;
	}
	
	public final BlockDB getDeleteTable()
	{
		return deleteTable;
	}

	/** Get the backup file stored under the given type and dir idx */ 
	public final BackupFileLocal getBackupFile(
			FileChangeType updtype, 
			ArrayList<Integer> alDirIdx )
	{
		BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(updtype, alDirIdx);
		// Looks up the exact key; a missing entry is raised as a BlockDBException, unwrapped,
		// although this method declares no checked exception.
		BackupFileLocal bf = (BackupFileLocal)mainTable.getFirst(key);
		if (bf == null)
			throw rethrow(new BlockDBException("[BackupFileChangeTable.getBackupFile Failed to obtain] updtype=" + updtype + ", alDirIdx=" + alDirIdx));
		return bf;
	}

	public final synchronized void deleteBackupFile(BackupFileLocal bf)
	{
		// Counts toward the periodic commit before deleting, as the add methods do.
		commitPeriodically();
		mainTable.delete(bf);
	}

	public final synchronized void deleteTables()
	{
		// Every table is attempted; a failure is printed and then rethrown to the caller.
		try
		{
			try
			{
				if (mainTable != null)
					mainTable.deleteTable();
			}
			finally
			{
				try
				{
					if (newTable != null)
						newTable.deleteTable();
				}
				finally
				{
					if (this.deleteTable != null)
						this.deleteTable.deleteTable();
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("[BackupFileChangeTable]Cannot delete Table reason:" + e.getMessage());
			throw rethrow(e);
		}
	}

	private synchronized void commitPeriodically()
	{
		commitCounter++; if ((commitCounter & 0x1FFF) != 0) return; // Commit once every 8192 calls.
		
		// Example: the 8192nd call gives 8192 & 0x1FFF == 0 and commits; calls 8193 to 16383
		// return early.
		mainTable.commit();
		
		// The side tables are null when move calculation was disabled at open, so each is
		// committed only if present.
		if (newTable != null)
			newTable.commit();
		
		if (this.deleteTable != null)
			this.deleteTable.commit();
	}

	public final synchronized boolean isEmpty()
	{
		return mainTable.isEmpty();
	}

	/** Compares strings, treating the min marker as the lowest and the max marker as the highest value */
	static int compareWithSentinels( 
			String str1, 
			String str2 )
	{
		// Markers are matched by reference with ==, so only the marker objects themselves get
		// sentinel treatment and other strings fall through to String.compareTo; e.g. (minMarker,
		// "a") gives -1 and ("a", maxMarker) gives -1.
		if( str1 == minMarker )
		{
			if( str2 == minMarker )
				return 0;
			return -1;
		}
		else if( str1 == maxMarker )
		{
			if( str2 == maxMarker )
				return 0;
			return 1;
		}
		else if( str2 == minMarker )
		{
			return 1;
		}
		else if( str2 == maxMarker )
		{
			return -1;
		}
		
		return str1.compareTo( str2 );
	}

	/** Adds a new entry, typed by whether it is a file system object and whether it is a directory */
	public final synchronized void addNew(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			commitPeriodically();

			FileChangeType typ = null;
			// Two flags, file-system object or not and directory or not, choose one of the four
			// NEW types.
			if (bf.isFileSystemObject())
			{
				if (bf.isDir())
					typ = FileChangeType.NEW_FSO_DIR;
				else
					typ = FileChangeType.NEW_FSO_FILE;				
			}
			else
			{
				if (bf.isDir())
					typ = FileChangeType.NEW_DIR;
				else
					typ = FileChangeType.NEW_FILE;				
			}
			
			BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(typ, alDirIdx);
			
			mainTable.insert(key, bf);

			if (debug)
				System.out.println("[BackupFileChangeTable.addNew] bfKey=" + key + 
						", bf=" + bf.toString());
			
			// Only plain new files, not directories or file-system objects, go into newTable,
			// keyed by the file with its index path as the value.
			if ((calculateMoveEnabled == true) && (typ == FileChangeType.NEW_FILE))
			{
				BackupFileChangeTable$CalculateMoveFileKey cmfk = new BackupFileChangeTable$CalculateMoveFileKey(bf);
				BackupFileChangeTable$CalculateMoveFileValue cmfv = new BackupFileChangeTable$CalculateMoveFileValue(alDirIdx);
				
				newTable.insert(cmfk, cmfv);
				
				if (debug)
					System.out.println("[BackupFileChangeTable.addNew] cmfk=" + cmfk +
							", cmfv=" + cmfv);				
			}
		}
		catch( Exception e )
		{
			// Errors are printed and then rethrown to the caller.
			System.out.println("[BackupFileChangeTable]Cannot add new to Table reason:" + BackupFileChangeTable.describeException(e));
			// Unlike the other add methods, addNew also prints the stack trace before rethrowing
			// the original exception.
			e.printStackTrace();
			throw rethrow(e);
		}
	}

	public final synchronized void addUpdate(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			commitPeriodically();
			BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(FileChangeType.UPDATE, alDirIdx);
			// These DebugFlags messages bracket the insert, so a start line with no matching
			// Finish line shows the insert did not complete.
			if (DebugFlags.debug == true)
			{
				DebugFlags.log("BackupFileChangeTable", "BackupFileChangeKey =" + key.toString() + " add to=" + mainTable.getTablePath());
			}
			
			mainTable.insert(key, bf);

			if (debug)
				System.out.println("[BackupFileChangeTable.addUpdate] bfKey=" + key + 
						", bf=" + bf.toString());
			
			if (DebugFlags.debug == true)
			{
				DebugFlags.log("BackupFileChangeTable", "BackupFileChangeKey =" + key.toString() + " add to=" + mainTable.getTablePath() + " Finish");
			}
		}
		catch( Exception e )
		{
			System.out.println("[BackupFileChangeTable]Cannot add update to Table reason:" + BackupFileChangeTable.describeException(e));
			throw rethrow(e);
		}
	}

	public final synchronized void addMove(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			commitPeriodically();
			BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(FileChangeType.MOVE, alDirIdx);
			mainTable.insert(key, bf);

			if (debug)
				System.out.println("[BackupFileChangeTable.addMove] bfKey=" + key + 
						", bf=" + bf.toString());
		}
		catch( Exception e )
		{
			System.out.println("[BackupFileChangeTable]Cannot add Copy to Table reason:" + BackupFileChangeTable.describeException(e));
			throw rethrow(e);
		}
	}
	
    /**
     * Enables or disables recording of new and deleted files for move detection.
     */
	public final void setCalculateMoveEnabled(boolean enabled)
	{
		calculateMoveEnabled = enabled;
	}
	
	public final synchronized void addDelete(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			commitPeriodically();

			// Mirrors addNew with the four DELETE types; only plain deleted files are copied to
			// deleteTable.
			FileChangeType typ = null;
			if (bf.isFileSystemObject())
			{
				if (bf.isDir())
					typ = FileChangeType.DELETE_FSO_DIR;
				else
					typ = FileChangeType.DELETE_FSO_FILE;				
			}
			else
			{
				if (bf.isDir())
					typ = FileChangeType.DELETE_DIR;
				else
					typ = FileChangeType.DELETE_FILE;				
			}
			
			BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(typ, alDirIdx);
			mainTable.insert(key, bf);

			if (debug)
				System.out.println("[BackupFileChangeTable.addDelete] bfKey=" + key + 
						", bf=" + bf.toString());
			
			if ((calculateMoveEnabled == true) && (typ == FileChangeType.DELETE_FILE))
			{
				BackupFileChangeTable$CalculateMoveFileKey cmfk = new BackupFileChangeTable$CalculateMoveFileKey(bf);
				BackupFileChangeTable$CalculateMoveFileValue cmfv = new BackupFileChangeTable$CalculateMoveFileValue(alDirIdx);
				
				deleteTable.insert(cmfk, cmfv);
				
				if (debug)
					System.out.println("[BackupFileChangeTable.addNew] cmfk=" + cmfk +
							", cmfv=" + cmfv);				
			}
		}
		catch( Exception e )
		{
			System.out.println("[BackupFileChangeTable] Cannot add delete to Table reason:" + BackupFileChangeTable.describeException(e));
			throw rethrow(e);
		}
	}

	public final synchronized void addUpdateHeader(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			commitPeriodically();
			BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(FileChangeType.UPDATE_HEADER, alDirIdx);
			mainTable.insert(key, bf);

			if (debug)
				System.out.println("[BackupFileChangeTable.addUpdateHeader] bfKey=" + key + 
						", bf=" + bf.toString());
		}
		catch( Exception e )
		{
			System.out.println("[BackupFileChangeTable]Cannot add updateHeader to Table reason:" + BackupFileChangeTable.describeException(e));
			throw rethrow(e);
		}
	}
	/** 
	 * Sets the highest type returned by nextBackupFile.
	 */
	public final void setMaxType(FileChangeType maxType)
	{
		// Not synchronized; endKey is volatile, so the new bound applies to the next
		// nextBackupFile call on any thread.
		endKey = BackupFileChangeTable$BackupFileChangeKey.getMaxKey(maxType);
	}
	
	/** Get the next BackupFileChangeKey */ 
	public final BackupFileLocal nextBackupFile()
	{
		// Takes the entry the main table gives for startKey, then checks its key against endKey,
		// so a key of a higher type ends the scan with null.
		BackupFileLocal bf = (BackupFileLocal)mainTable.getFirstOrNext(startKey);
		if (bf == null)
			return null;
		BackupFileChangeTable$BackupFileChangeKey key = (BackupFileChangeTable$BackupFileChangeKey)bf.getKey();
		if (key == null)
			return null;
		
		if (key.compareTo(endKey) > 0)
			return null;
		
		return bf;
	}

	static ArrayList getEmptyDirIdx()
	{
		// Returns one shared list instance; keys built by getMinKey and getMaxKey hold it
		// directly.
		return BackupFileChangeTable.emptyDirIdx;
	}

	private static String describeException(Throwable e)
	{
		String sMessage = "";
		// Walks the cause chain, appending each message; e.g. an exception "a" caused by "b" gives
		// ", a, b", and a null message shows as "null".
		while (e != null)
		{
			sMessage += ", " + e.getMessage();
			e = e.getCause();
		}
		return sMessage;
	}
	
	public final synchronized void addFinish(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			commitPeriodically();
			// FINISH keys sort with reversed index order within their type, as the delete types
			// do.
			BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(FileChangeType.FINISH, alDirIdx);
			mainTable.insert(key, bf);

			if (debug)
				System.out.println("[BackupFileChangeTable.addFinish] bfKey=" + key + 
						", bf=" + bf.toString());
		}
		catch( Exception e )
		{
			System.out.println("[BackupFileChangeTable]Cannot add updatePermission to Table reason:" + BackupFileChangeTable.describeException(e));
			throw rethrow(e);
		}
	}

	public final synchronized void addGenerateDelta(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			commitPeriodically();
			BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey(FileChangeType.GENERATE_DELTA, alDirIdx);
			mainTable.insert(key, bf);

			if (debug)
				System.out.println("[BackupFileChangeTable.addGenerateDelta] bfKey=" + key + 
						", bf=" + bf.toString());
		}
		catch( Exception e )
		{
			System.out.println("[BackupFileChangeTable]Cannot add gen delta to Table reason:" + BackupFileChangeTable.describeException(e));
			throw rethrow(e);
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call site and the cast is erased, so the
		// original exception, checked or not, propagates unchanged; the RuntimeException return
		// type lets callers write throw rethrow(e) to end the path.
		throw (T) thrown;
	}
	
	/**
	 * Sentinel that compareWithSentinels ranks above every other string, matched by reference; as
	 * a static field it is set when the class loads, before any call.
	 */
	private static String maxMarker = "\uffff";
	
	/**
	 * Sentinel ranked below every other string, also matched by reference.
	 */
	private static String minMarker = "";
}
