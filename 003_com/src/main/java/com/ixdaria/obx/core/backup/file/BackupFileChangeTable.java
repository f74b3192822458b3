/*
 * Records per-file change operations (new, update, move, delete, header update, finish, delta
 * generation) as rows of a temporary table from a SQLite store, and serves them back as work
 * items. createTable must run first, because it is where the row tables are obtained. Each add
 * method stamps the operation type and directory index list onto the record, skips the insert for
 * compact records, and otherwise stores the record. Plain new and deleted files of the IfdV3 kind
 * also get a value row in a separate new-value or delete-value table. getNextAvailable and
 * getBackupFile read rows back, and close drops every table that was created.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BpTreeException;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.common.IdList;
import com.ixdaria.sharepoint.SQLiteStore;
import com.ixdaria.sharepoint.TemporaryTable;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

/***************************************************************
 * this class for manage file and track its backup status
 */
public class BackupFileChangeTable
{
	/**
	 * Read once at class load; when set, each successful insert prints the stored record to
	 * standard output.
	 */
	protected static boolean debug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.BackupFileChangeTable.debug" ) ); // NO I18N
	/**
	 * When this property is true, addNew and addDelete never write value rows, whatever
	 * createTable was told.
	 */
	protected static boolean parseMoveDisabled = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.file.BackupFileChangeTable.parseMove.disable" ) ); // NO I18N

	public static final String fileSeparator = File.separator;

	private static final ArrayList emptyList = new ArrayList( 0 );
	/**
	 * Sentinel names for compareNames; they are matched by reference, so only these exact objects
	 * get the lowest and highest rank.
	 */
	public static String maxMarker = "\uFFFF"; // NO I18N
	public static String minMarker = ""; // NO I18N
	protected TemporaryTable fileTable;
	protected TemporaryTable newFileValueTable;
	protected TemporaryTable deleteFileValueTable;
	protected SQLiteStore sqlStore;
	/**
	 * Reused probe and order rows for getNextAvailable; only their type is changed between calls.
	 */
	private BackupFileLocal searchKey = new BackupFileLocal();
	private BackupFileLocal searchOrder = new BackupFileLocal();
	private int nextIndex = 0;

	/**
	 * Type put on the search probe; set to GEN_DELTA in the constructor and not changed elsewhere
	 * in this class.
	 */
	private volatile FileChangeType searchType = null;
	/**
	 * Type put on the order row; starts as CHANGE_TYPE and can be replaced through setChangeType
	 * before the next getNextAvailable.
	 */
	private volatile FileChangeType changeType = null;

	/**
	 * Stays true unless createTable is called with false; it then keeps value rows from being
	 * written to value tables that were never opened.
	 */
	private volatile boolean valueTableEnabled = true;

	public BackupFileChangeTable (SQLiteStore sqlStore) throws BpTreeException
	{
		// A null store is refused here because log and every table operation go through it.
		if ( sqlStore == null )
		{
			throw new BpTreeException( "[BackupFileChangeTable] SQL store cannot be null" );
		}
		this.searchType = FileChangeType.GEN_DELTA;
		this.changeType = FileChangeType.CHANGE_TYPE;

		this.sqlStore = sqlStore;
	}

	public void createTable ( boolean valueTableEnabled ) throws BpTreeException
	{
		try
		{
			// fileTable is only assigned here, so calling any add, count or lookup method before
			// createTable fails on a null table.
			fileTable = sqlStore.getTable( BackupFileLocal.class, 0 );
			if ( valueTableEnabled )
			{
				// Both value tables hold CalculateMoveFileValue rows; the first is fed by addNew,
				// the second by addDelete.
				newFileValueTable = sqlStore.getTable( CalculateMoveFileValue.class, 0 );
				deleteFileValueTable = sqlStore.getTable( CalculateMoveFileValue.class, 0 );
			}
			else
			{
				this.valueTableEnabled = false;
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] createTable Failed :" + e.getMessage() ); // NO I18N
			e.printStackTrace();
			// Any failure is logged and rethrown as BpTreeException carrying only the original
			// message.
			throw new BpTreeException( e.getMessage() );
		}
	}

	public TemporaryTable getNewFileValueTable ()
	{
		return newFileValueTable;
	}

	public TemporaryTable getDeleteFileValueTable ()
	{
		return deleteFileValueTable;
	}

	/**
	 * Builds a probe row from the type and directory index list and returns the matching stored
	 * row; a missing row becomes a BpTreeException rather than a null return.
	 */
	public BackupFileLocal getBackupFile (
		FileChangeType type,
		ArrayList al_dirIdx ) throws BpTreeException
	{
		try
		{
			BackupFileLocal bf = new BackupFileLocal();
			bf.setType( type );
			bf.setOrderIndexes( al_dirIdx );
			if ( FileChangeType.DELETE_LINK_FILE.equals( type )
				|| FileChangeType.DELETE_LINK_DIRECTORY.equals( type )
				|| FileChangeType.DELETE_FILE.equals( type )
				|| FileChangeType.DELETE_DIRECTORY.equals( type ) )
			{
				// Delete types get a weight of Integer.MAX_VALUE minus the depth, others get the
				// depth itself; e.g. a DELETE_FILE three levels deep weighs 2147483644, one level
				// deep 2147483646, while a NEW_FILE three levels deep weighs 3. So every delete
				// outweighs every non-delete, and among deletes deeper paths weigh less.
				bf.setSortWeight( Integer.MAX_VALUE - al_dirIdx.size() );
			}
			else
			{
				bf.setSortWeight( al_dirIdx.size() );
			}

			BackupFileLocal ret = (BackupFileLocal) fileTable.findRow( bf );
			if ( ret == null )
			{
				String e = "[BackupFileChangeTable.getBackupFile Failed to obtain] updtype=" + type + ", alDirIdx=" + al_dirIdx;
				throw new BpTreeException( e );
			}

			return ret;
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] getBackupFile Failed :" + e.getMessage() ); // NO I18N
			e.printStackTrace();
			// The exception logged here, including the BpTreeException for a missing row, is
			// rethrown unchanged.
			throw e;
		}
	}

	/**
	 * Drops the tables in the order file, new-value, delete-value and clears each reference, so a
	 * second call skips tables already dropped; if one drop throws, the tables after it are left
	 * in place and the exception is rethrown.
	 */
	public synchronized void close ()
	{
		try
		{
			if ( sqlStore != null )
			{
				if ( fileTable != null )
				{
					fileTable.drop();
					fileTable = null;
				}

				if ( newFileValueTable != null )
				{
					newFileValueTable.drop();
					newFileValueTable = null;
				}

				if ( deleteFileValueTable != null )
				{
					deleteFileValueTable.drop();
					deleteFileValueTable = null;
				}
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot close Table reason:" + e.getMessage() ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	public synchronized void removeBackupFile ( BackupFileLocal currentbf )
	{
		try
		{
			fileTable.deleteRow( currentbf );
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Remove BackupFileLocal fail : " + e.getMessage() ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Deletes rows in bulk by their ids.
	 * @param deletionList list of object id's which is going to be deleted
	 * @throws SQLException
	 */
	public synchronized void bulkDelete(IdList deletionList, int batchSize) throws SQLException
	{
		try
		{
			// Rows are matched by the lId column; batchSize is passed to the table unchanged.
			fileTable.deleteByIds(deletionList, "lId", batchSize);
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Bulk deletion failed: " + e.getMessage() );
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Only delegates to close, so the tables are dropped, not emptied.
	 */
	public synchronized void deleteTable ()
	{
		try
		{
			close();
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot delete Table reason:" + e.getMessage() ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	public synchronized boolean isEmpty ()
	{
		try
		{
			// True only when the file table holds no rows; the value tables are not counted.
			return fileTable.count() == 0;
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Check isEmpty Fail : " + e.getMessage() ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Chooses NEW_LINK_DIRECTORY, NEW_LINK_FILE, NEW_DIRECTORY or NEW_FILE from the volume-special
	 * and directory flags; the volume-special check wins over the plain directory case.
	 */
	public synchronized void addNew ( BackupFileLocal bf, ArrayList alDirIdx )
	{
		try
		{
			FileChangeType updtype;
			if ( bf.isVolumeSpecial() )
			{
				if ( bf.isDir() )
				{
					updtype = FileChangeType.NEW_LINK_DIRECTORY;
				}
				else
				{
					updtype = FileChangeType.NEW_LINK_FILE;
				}
			}
			else if ( bf.isDir() )
			{
				updtype = FileChangeType.NEW_DIRECTORY;
			}
			else
			{
				updtype = FileChangeType.NEW_FILE;
			}
			// setOperation changes the caller's record before the compact check, so a compact
			// record leaves this method changed but not stored.
			bf.setOperation( updtype, alDirIdx );
			if ( bf.isCompact() )
			{
				return;
			}
			fileTable.insert( bf );
			if ( debug )
			{
				String e = "[BackupFileChangeTable.addNew] bf=" + bf.toString(); // NO I18N
				System.out.println( e );
			}

			// A value row is added only for a plain NEW_FILE (not a link or directory) of the
			// IfdV3 kind, with move parsing on and value tables opened; e.g. a new volume-special
			// file gets NEW_LINK_FILE and no value row.
			if ( !parseMoveDisabled && valueTableEnabled && bf.isIfdV3() && ( updtype == FileChangeType.NEW_FILE ) )
			{
				CalculateMoveFileValue cmfv = new CalculateMoveFileValue( alDirIdx, bf );
				newFileValueTable.insert( cmfv );
				if ( debug )
				{
					String e = "[BackupFileChangeTable.addNew] cmfv=" + cmfv; // NO I18N
					System.out.println( e );
				}
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot add new to Table reason:" + getCauseMessages( e ) ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Every record is stored as UPDATE_FILE, whether it is a directory or a link.
	 */
	public synchronized void addUpdate ( BackupFileLocal bf, ArrayList alDirIdx )
	{
		try
		{
			FileChangeType updtype = FileChangeType.UPDATE_FILE;
			bf.setOperation( updtype, alDirIdx );
			if ( bf.isCompact() )
			{
				return;
			}
			fileTable.insert( bf );
			if ( debug )
			{
				String e = "[BackupFileChangeTable.addUpdate]  bf=" + bf.toString(); // NO I18N
				System.out.println( e );
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot add update to Table reason:" + getCauseMessages( e ) ); // NO I18N
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Stores the record as MOVE_FILE; no value row is written for moves.
	 */
	public synchronized void addMove ( BackupFileLocal bf, ArrayList alDirIdx )
	{
		try
		{
			FileChangeType updtype = FileChangeType.MOVE_FILE;
			bf.setOperation( updtype, alDirIdx );
			if ( bf.isCompact() )
			{
				return;
			}
			fileTable.insert( bf );
			if ( debug )
			{
				String e = "[BackupFileChangeTable.addMove] bf=" + bf.toString(); // NO I18N
				System.out.println( e );
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot add Copy to Table reason:" + getCauseMessages( e ) ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns true on every path, including the compact skip; a failure is thrown instead of
	 * returned.
	 */
	public synchronized boolean addDelete ( BackupFileLocal bf, ArrayList alDirIdx )
	{
		try
		{
			FileChangeType updtype;

			if ( bf.isVolumeSpecial() )
			{
				if ( bf.isDir() )
				{
					updtype = FileChangeType.DELETE_LINK_DIRECTORY;
				}
				else
				{
					updtype = FileChangeType.DELETE_LINK_FILE;
				}
			}
			else if ( bf.isDir() )
			{
				updtype = FileChangeType.DELETE_DIRECTORY;
			}
			else
			{
				updtype = FileChangeType.DELETE_FILE;
			}
			bf.setOperation( updtype, alDirIdx );
			if ( bf.isCompact() )
			{
				return true;
			}
			fileTable.insert( bf );
			if ( debug )
			{
				String e = "[BackupFileChangeTable.addDelete] bf=" + bf.toString(); // NO I18N
				System.out.println( e );
			}

			// Mirrors addNew: only a plain DELETE_FILE of the IfdV3 kind gets a value row, here in
			// the delete-value table.
			if ( !parseMoveDisabled && valueTableEnabled && bf.isIfdV3() && ( updtype == FileChangeType.DELETE_FILE ) )
			{
				CalculateMoveFileValue cmfv = new CalculateMoveFileValue( alDirIdx, bf );
				deleteFileValueTable.insert( cmfv );
				if ( debug )
				{
					String e = "[BackupFileChangeTable.addNew] cmfv=" + cmfv; // NO I18N
					System.out.println( e );
				}
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot add delete to Table reason:" + getCauseMessages( e ) ); // NO I18N
			e.printStackTrace();
			throw e;
		}

		return true;
	}

	/***********************************************************
	 * for copy existing file; always returns false.
	 */
	public synchronized boolean addCopy ( BackupFileLocal bf, ArrayList alDirIdx )
	{
		return false;
	}

	public synchronized void addUpdateHeader ( BackupFileLocal bf, ArrayList alDirIdx )
	{
		try
		{
			FileChangeType updtype = FileChangeType.UPDATE_HEADER;
			bf.setOperation( updtype, alDirIdx );

			if ( bf.isCompact() )
			{
				return;
			}
			fileTable.insert( bf );
			if ( debug )
			{
				String e = "[BackupFileChangeTable.addUpdateHeader] bf=" + bf.toString(); // NO I18N
				System.out.println( e );
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot add updateHeader to Table reason:" + getCauseMessages( e ) ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Takes effect on the next getNextAvailable call, where it is copied into the order row.
	 */
	public void setChangeType ( FileChangeType changeType )
	{
		this.changeType = changeType;
	}

	/********************************************************
	 * @return null if no more available work item.
	 */
	public BackupFileLocal getNextAvailable ()
	{
		BackupFileLocal ret = null;
		try
		{
			// The shared probe rows are retyped on each call, so a setChangeType made in between
			// is picked up here.
			searchKey.setType( searchType );
			searchOrder.setType( changeType );
			ret = (BackupFileLocal) fileTable.findFirstRow( searchKey, searchOrder );
			return ret;
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] getNextAvailable error : " + getCauseMessages( e ) ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Joins the message of the throwable and of each nested cause, each preceded by ", "; e.g. a
	 * failure with message "a" caused by one with "b" gives ", a, b", and a null throwable gives
	 * an empty string.
	 */
	protected String getCauseMessages ( Throwable e )
	{
		String ret = ""; // NO I18N
		Throwable cause = e;
		while ( cause != null )
		{
			ret = ret + ", " + cause.getMessage();
			cause = cause.getCause();
		}
		return ret;
	}

	/***********************************************************
	 * Adds a FINISH record for the file.
	 *
	 * @param bf
	 * @param alDirIdx
	 */

	public synchronized void addFinish ( BackupFileLocal bf, ArrayList alDirIdx )
	{
		try
		{
			FileChangeType updtype = FileChangeType.FINISH;
			bf.setOperation( updtype, alDirIdx );
			if ( bf.isCompact() )
			{
				return;
			}
			fileTable.insert( bf );
			if ( debug )
			{
				String e = "[BackupFileChangeTable.addFinish] bf=" + bf.toString(); // NO I18N
				System.out.println( e );
			}
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] Cannot add updatePermission to Table reason:" + getCauseMessages( e ) ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

    /***********************************************************
     * Adds a GEN_DELTA record for the file.
     *
     * @param bf
     * @param alDirIdx
     */
    public synchronized void addGenerateDelta ( BackupFileLocal bf, ArrayList alDirIdx )
    {
        try
        {
            FileChangeType updtype = FileChangeType.GEN_DELTA;
            bf.setOperation( updtype, alDirIdx );
            if ( bf.isCompact() )
            {
                return;
            }
            fileTable.insert( bf );
            if ( debug )
            {
                String e = "[BackupFileChangeTable.addGenerateDelta] bf=" + bf.toString(); // NO I18N
                System.out.println( e );
            }
        }
        catch ( Exception e )
        {
            log( "[BackupFileChangeTable] Cannot add gen delta to Table reason:" + getCauseMessages( e ) ); // NO I18N
            e.printStackTrace();
            throw e;
        }
    }

	/***************************************************************************
	 * modify name comparison to handle special comparison need.
	 * The min and max markers are matched by reference.
	 *
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static int compareNames ( String s1, String s2 )
	{
		// The marker checks use ==, so a name equal in content to a marker but held in a different
		// object is ranked by compareTo; e.g. compareNames(minMarker, "a") is -1,
		// compareNames("a", maxMarker) is -1, and two min markers give 0.
		if ( minMarker == s1 )
		{
			return ( minMarker == s2 ) ? 0 : -1;
		}

		if ( maxMarker == s1 )
		{
			return ( maxMarker == s2 ) ? 0 : +1;
		}

		if ( minMarker == s2 )
		{
			return +1;
		}

		if ( maxMarker == s2 )
		{
			return -1;
		}

		// Both names must be non-null here; a null that is not a marker throws
		// NullPointerException from compareTo.
		return s1.compareTo( s2 );
	}

	/**
	 * Counts file-table rows only, the same source isEmpty uses.
	 */
	public int getFileTreeSize ()
	{
		try
		{
			int ret = fileTable.count();
			return ret;
		}
		catch ( Exception e )
		{
			log( "[BackupFileChangeTable] getFileTreeSize Fail : " + e.getMessage() ); // NO I18N
			e.printStackTrace();
			throw e;
		}
	}

	protected void log ( String s )
	{
		// Each log line is the shared log prefix, then the store's description, then the message,
		// written to standard output.
		System.out.println( com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + this.sqlStore.describe() + s ); // NO I18N
	}

	public String getParentPath()
    {
        // Parent of the store's temporary directory.
        return sqlStore.getTempDirectory().getParent();
    }
}
