/*
 * Queues pending backup actions for a file tree as rows of a temporary table on a TempDatabase
 * store, one row per file or directory change. Callers construct the object, call createTables,
 * then feed changes through the add methods. Each add method runs preInsert on the row and stores
 * it unless the row says its task runs directly. Rows for new and deleted plain files can also be
 * copied into two side tables sorted by name, time, size and path, so matching pairs can later be
 * treated as moves. Consumers pull rows with getNextAvailable, remove them when finished, and drop
 * every table with closeTables.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.db.bdb.BlockDBConstants;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.RowWithId;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Temporary table of pending backup file changes, with optional tables of new
 * and deleted files that are used to detect moved files.
 */
public class BackupFileChangeTable

{
	/**
	 * Read once when the class loads; only the text "true", in any letter case, turns on the debug
	 * printing in the add methods.
	 */
	protected static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.BackupFileChangeTable.debug"));
	/**
	 * When set, no add call writes to the move tables, even if they were created.
	 */
	protected static boolean parseMoveDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.BackupFileChangeTable.parseMove.disable"));

	public static final String separator = File.separator;

	private static final ArrayList<Integer> emptyDirIdx = new ArrayList<Integer>(0);

	/**
	 * Sentinel names that compareFileNames matches by object identity, so they sort below or above
	 * every other name.
	 */
	public static String maxMarker = "\uFFFF";
	public static String minMarker = "";
	
	/**
	 * Main queue of pending rows; it stays null until createTables runs, and every query or add
	 * method needs it.
	 */
	protected TemporaryTable<BackupFileLocal> backupFileTable = null;
	/**
	 * Filled by addNew and read by deleteFileMoveTable consumers; it stays null when createTables
	 * is given false.
	 */
	protected TemporaryTable<CalculateMoveFileValue> newFileMoveTable = null;
	protected TemporaryTable<CalculateMoveFileValue> deleteFileMoveTable = null;
	protected TempDatabase sqlStore;
	/**
	 * Two reusable probe rows that bound the range search in getNextAvailable; only their upload
	 * type is set there, so calls that overlap share and overwrite them.
	 */
	private BackupFileLocal nextQueryLocal = new BackupFileLocal();
	private BackupFileLocal changeQueryLocal = new BackupFileLocal();
	
	private int counter = 0;
	/**
	 * Lower and upper upload types of the range that getNextAvailable scans; they are volatile so
	 * that a change made through setChangeUploadType reaches other threads.
	 */
	private volatile BackupFileLocal$UploadType nextUploadType = null;
	private volatile BackupFileLocal$UploadType changeUploadType = null;
	private volatile boolean moveCalcEnabled = true;

	/**
	 * Creates the change table on the given store.
	 */
	public BackupFileChangeTable(TempDatabase sqlStore) throws BlockDBException
	{
		// A null store is refused at once, because logMessage and createTables use it without
		// checking.
		if (sqlStore == null)
		{
			throw new BlockDBException("[BackupFileChangeTable] SQL store cannot be null");
		}
		
		// The default scan range runs from GEN_DELTA up to CHANGE_TYPE; only the upper bound can
		// be changed later.
		nextUploadType = BackupFileLocal$UploadType.GEN_DELTA;
		changeUploadType = BackupFileLocal$UploadType.CHANGE_TYPE;
		
		this.sqlStore = sqlStore;
	}

	/**
	 * Any failure while creating a table is logged and rethrown as BlockDBException with the same
	 * message. With moveCalc false the two move tables stay null and moveCalcEnabled keeps addNew
	 * and addDelete away from them.
	 */
	public void createTables(boolean moveCalc) throws BlockDBException
	{
		try
		{
			backupFileTable = sqlStore.createTable(BackupFileLocal.class, 0);
			if(moveCalc)
			{
				newFileMoveTable = sqlStore.createTable(CalculateMoveFileValue.class, 0);
				deleteFileMoveTable = sqlStore.createTable(CalculateMoveFileValue.class, 0);
			}
			else
			{
				this.moveCalcEnabled = false;
			}
			
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] createTable Failed :" + ex.getMessage());
			ex.printStackTrace();
			throw new BlockDBException(ex.getMessage());
		}
	}
	
	public TemporaryTable<CalculateMoveFileValue> getNewFileMoveTable() {
		return newFileMoveTable;
	}

	public TemporaryTable<CalculateMoveFileValue> getDeleteFileMoveTable() {
		return deleteFileMoveTable;
	}

	/**
	 * Builds a probe row from the upload type, directory path and level, and looks up the stored
	 * row that matches it; if no row matches, it throws BlockDBException instead of returning
	 * null.
	 */
	public BackupFileLocal getBackupFile(BackupFileLocal$UploadType updtype, ArrayList<Integer> alDirIdx) throws BlockDBException
	{
		try
		{
			BackupFileLocal bf = new BackupFileLocal();
			bf.setUploadType(updtype);
			bf.setDirIdx(alDirIdx);
			
			// Delete types count their level down from Integer.MAX_VALUE: depth 3 gives
			// MAX_VALUE-3, which is below depth 1's MAX_VALUE-1. Every other type uses the depth
			// itself, so depth 3 gives 3.
			if (BackupFileLocal$UploadType.DELETE_LINK_FILE.equals(updtype) || BackupFileLocal$UploadType.DELETE_LINK_DIRECTORY.equals(updtype) || BackupFileLocal$UploadType.DELETE_FILE.equals(updtype) || BackupFileLocal$UploadType.DELETE_DIRECTORY.equals(updtype))
				bf.setLevel(Integer.MAX_VALUE - alDirIdx.size());
			else
				bf.setLevel(alDirIdx.size());
				
			BackupFileLocal bfupd = backupFileTable.find(bf);
			if (bfupd == null)
			{
				String msg = ("[BackupFileChangeTable.getBackupFile Failed to obtain] updtype=" + updtype + ", alDirIdx=" + alDirIdx);
				throw new BlockDBException(msg);
			}
			return (bfupd);
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] getBackupFile Failed :" + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Drops each table that exists and nulls its field, so a second call does nothing. After this,
	 * the add and query methods cannot be used until createTables runs again.
	 */
	public synchronized void closeTables()
	{
		try
		{
			if (sqlStore != null)
			{
				if (backupFileTable != null)
				{
					backupFileTable.drop();
					backupFileTable = null;
				}
				
				if (this.newFileMoveTable != null)
				{
					this.newFileMoveTable.drop();
					this.newFileMoveTable = null;
				}
				
				if (this.deleteFileMoveTable != null)
				{
					this.deleteFileMoveTable.drop();
					this.deleteFileMoveTable = null;
				}
			}
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot close Table reason:" + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	public synchronized void removeBackupFile(BackupFileLocal bf)
	{
		try
		{
			backupFileTable.delete(bf);

		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Remove BackupFileLocal fail : " + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Deletes the main-table rows whose lId column matches the ids in rowstore; failures are
	 * logged and rethrown.
	 */
	public synchronized void bulkDelete(java.util.List<com.ixdaria.afc.adt.IdEntry> rowstore, int idx) throws SQLException
	{
		try
		{
			backupFileTable.deleteByIds(rowstore, "lId", idx);
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Bulk deletion failed: " + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	public synchronized void deleteTable()
	{
		try
		{
			closeTables();
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot delete Table reason:" + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * True only when the main table counts zero rows; it needs createTables to have run first.
	 */
	public synchronized boolean isEmpty()
	{
		try
		{		
			return backupFileTable.count() == 0; 
		}catch(Exception ex)
		{
			logMessage("[BackupFileChangeTable] Check isEmpty Fail : " + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Picks the NEW type from two flags. A file-system object becomes NEW_LINK_DIRECTORY or
	 * NEW_LINK_FILE, otherwise NEW_DIRECTORY or NEW_FILE, depending on isDir.
	 */
	public synchronized void addNew(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			BackupFileLocal$UploadType updtype;
			if(bf.isFileSystemObject())
			{
				if(bf.isDir())
				{
					updtype = BackupFileLocal$UploadType.NEW_LINK_DIRECTORY;
				}
				else { updtype =  BackupFileLocal$UploadType.NEW_LINK_FILE; }
			}
			else if(bf.isDir())
			{
				updtype = BackupFileLocal$UploadType.NEW_DIRECTORY;
			}
			else { updtype = BackupFileLocal$UploadType.NEW_FILE; }
			
			// preInsert must run before the isRunTaskDirectly check, because the check reads the
			// state that preInsert sets.
			bf.preInsert(updtype, alDirIdx);
			// Rows whose task runs directly are never queued and never become move candidates.
			if (bf.isRunTaskDirectly())
			{
				return;
			}
			else
			{
				backupFileTable.insert(bf);
				
				if (debug)
					System.out.println("[BackupFileChangeTable.addNew] bf=" + bf.toString());
				
				// Only NEW_FILE rows flagged IFDv3 become move candidates; new links and
				// directories never do. The copy holds the path, name, time, size and id of the
				// row.
				if(!parseMoveDisabled && moveCalcEnabled) {
					if(bf.isIFDv3() && updtype == BackupFileLocal$UploadType.NEW_FILE) {
						CalculateMoveFileValue cmfv = new CalculateMoveFileValue(alDirIdx, bf);
						newFileMoveTable.insert(cmfv);
						
						if (debug)
							System.out.println("[BackupFileChangeTable.addNew] cmfv=" + cmfv);
					}
				}
			}

		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot add new to Table reason:" + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Queues the row as UPDATE_FILE unless preInsert marks it to run directly; no move candidate
	 * is recorded.
	 */
	public synchronized void addUpdate(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			bf.preInsert(BackupFileLocal$UploadType.UPDATE_FILE, alDirIdx);
			if (bf.isRunTaskDirectly())
			{
				return;
			}
			else
			{
				backupFileTable.insert(bf);
				if (debug)
					System.out.println("[BackupFileChangeTable.addUpdate] " + " bf=" + bf.toString());

			}
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot add update to Table reason:" + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Queues the row as MOVE_FILE, with the same direct-run shortcut as the other add methods.
	 */
	public synchronized void addMove(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			bf.preInsert(BackupFileLocal$UploadType.MOVE_FILE, alDirIdx);
			if (bf.isRunTaskDirectly())
			{
				return;
			}
			else
			{
				backupFileTable.insert(bf);
				
				if (debug)
					System.out.println("[BackupFileChangeTable.addMove] bf=" + bf.toString());
			}
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot add Copy to Table reason:" + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Mirrors addNew with the DELETE types, and returns true both when the row is queued and when
	 * it runs directly; failures throw instead of returning false.
	 */
	public synchronized boolean addDelete(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			BackupFileLocal$UploadType updtype; 
			if(bf.isFileSystemObject())
			{
				if(bf.isDir())
				{
					updtype = BackupFileLocal$UploadType.DELETE_LINK_DIRECTORY;
				}
				else { updtype =  BackupFileLocal$UploadType.DELETE_LINK_FILE; }
			}
			else if(bf.isDir())
			{
				updtype = BackupFileLocal$UploadType.DELETE_DIRECTORY;
			}
			else { updtype =  BackupFileLocal$UploadType.DELETE_FILE; }
			
			bf.preInsert(updtype, alDirIdx);
			if (bf.isRunTaskDirectly())
				return (true);
			else
			{
				backupFileTable.insert(bf);
				if (debug)
					System.out.println("[BackupFileChangeTable.addDelete] bf=" + bf.toString());
				
				// Only DELETE_FILE rows flagged IFDv3 become delete-side move candidates, to pair
				// with the new-side rows recorded by addNew.
				if(!parseMoveDisabled && moveCalcEnabled) {
					if(bf.isIFDv3() && updtype == BackupFileLocal$UploadType.DELETE_FILE) {
						CalculateMoveFileValue cmfv = new CalculateMoveFileValue(alDirIdx, bf);
						deleteFileMoveTable.insert(cmfv);
						
						if(debug)
							System.out.println("[BackupFileChangeTable.addNew] cmfv=" + cmfv );
					}
				}
			}
			return (true);
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot add delete to Table reason:" + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * No-op entries are not supported; nothing is added.
	 * @param bf
	 * @param alDirIdx
	 * @return always false
	 */
	public synchronized boolean addNoOp(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		return false;
	}

	/**
	 * For copy of an existing file; this table keeps no copy entries, so it always returns false
	 * (as the 003 copy's addCopy).
	 */
	public synchronized boolean addCopy(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		return false;
	}

	/** The v10 RequestGenerator's name for removeBackupFile: a finished entry leaves the table. */
	public void markDone(BackupFileLocal bf) { removeBackupFile(bf); }

	/**
	 * Queues the row as UPDATE_HEADER unless preInsert marks it to run directly.
	 */
	public synchronized void addUpdateHeader(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			bf.preInsert(BackupFileLocal$UploadType.UPDATE_HEADER, alDirIdx);
			if (bf.isRunTaskDirectly())
			{
				return;
			}
			else
			{
				backupFileTable.insert(bf);
				if (debug)
					System.out.println("[BackupFileChangeTable.addUpdateHeader] bf=" + bf.toString());
			}
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot add updateHeader to Table reason:" + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Moves the upper bound of the getNextAvailable range; the lower bound stays GEN_DELTA.
	 */
	public void setChangeUploadType(BackupFileLocal$UploadType t) 
	{
		this.changeUploadType = t;
	}
	
	/**
	 * Returns the first row that findInRange finds between the two probe rows, so only upload
	 * types inside the current range are handed out. It is not synchronized, and concurrent calls
	 * share the probe objects.
	 */
	public BackupFileLocal getNextAvailable()
	{
		BackupFileLocal bfa = null;
		try
		{
			nextQueryLocal.setUploadType(nextUploadType);
			changeQueryLocal.setUploadType(changeUploadType);
			bfa = backupFileTable.findInRange(nextQueryLocal, changeQueryLocal);
			return bfa;

		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] getNextAvailable error : " + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Joins the message of each cause in the chain, each prefixed by a comma. For example, "a"
	 * caused by "b" gives ", a, b".
	 */
	protected String formatErrorChain(Throwable ex)
	{
		Throwable cause = ex;
		String s = "";
		while (cause != null)
		{
			s += ", " + cause.getMessage();
			cause = cause.getCause();
		}
		return (s);
	}

	/**
	 * Queues the row as FINISH unless preInsert marks it to run directly.
	 */
	public synchronized void addFinish(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			bf.preInsert(BackupFileLocal$UploadType.FINISH, alDirIdx);
			if (bf.isRunTaskDirectly())
			{
				return;
			}
			else
			{
				backupFileTable.insert(bf);
				if (debug)
					System.out.println("[BackupFileChangeTable.addFinish] bf=" + bf.toString());
			}
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot add updatePermission to Table reason:" + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Queues the row as GEN_DELTA, the lower bound of the default scan range, unless preInsert
	 * marks it to run directly.
	 */
	public synchronized void addGenerateDelta(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
	{
		try
		{
			bf.preInsert(BackupFileLocal$UploadType.GEN_DELTA, alDirIdx);
			if (bf.isRunTaskDirectly())
			{
				return;
			}
			else
			{
				backupFileTable.insert(bf);
				if (debug)
					System.out.println("[BackupFileChangeTable.addGenerateDelta] bf=" + bf.toString());
			}
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] Cannot add gen delta to Table reason:" + formatErrorChain(ex));
			ex.printStackTrace();
			throw ex;
		}
	}

	// the marker strings are compared by reference, so they sort before or after any real name
	public static int compareFileNames(String f1, String f2)
	{
		// Checks the markers before comparing content. For example, maxMarker against "abc"
		// returns 1, "abc" against minMarker returns 1, and two real names fall through to
		// String.compareTo.
		if (minMarker == f1)
		{
			if (minMarker == f2)
				return 0;
			else
				return -1;
		}
		else if (maxMarker == f1)
		{
			if (maxMarker == f2)
				return 0;
			else
				return 1;
		}
		else
		{
			if (minMarker == f2)
				return 1;
			else if (maxMarker == f2)
				return -1;
			else
				return f1.compareTo(f2);
		}
	}

	/**
	 * Returns what the main table reports from size2; failures are logged and rethrown.
	 */
	public int getFileTreeSize()
	{
		try
		{
			return backupFileTable.size2();
		} catch (Exception ex)
		{
			logMessage("[BackupFileChangeTable] getFileTreeSize Fail : " + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Prefixes each message with a timestamp and the store's description.
	 */
	protected void logMessage(String msg)
    {
        System.out.println(DateUtil.getTimestamp() + this.sqlStore.describe() + msg);
    }
	
	public String getParentPath() {
		return this.sqlStore.getTempDirectory().getParent();
	}

	/**
	 * The sort keys follow the same field order as compareFull: name, then modified time, then
	 * size, then directory path.
	 */
	@SortKeys(names={"sFileName", "lLastModified", "lFileSize", "alDirIdx"},
			orders={TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
	public static class CalculateMoveFileValue implements BlockDBConstants, RowWithId
	{
		@PersistedField private String sFileName;
	    @PersistedField private long lLastModified;
	    @PersistedField private long lFileSize;
	    @PersistedField protected ArrayList<Integer> alDirIdx = new ArrayList<Integer>();
	    @PersistedField private boolean bDir;
	    // The hash code of the source BackupFileLocal, taken when the value is built; compareFull
	    // does not use it.
	    @PersistedField private int iHashCode;
	    // Stays false unless the eight-argument constructor sets it.
	    @PersistedField private boolean bIgnoreHashCode = false;
	    @PersistedField private long lId;

		public CalculateMoveFileValue() {

			
		}
		
	    // Copies the directory path, so later changes to the caller's list do not reach this
	    // value; a null path becomes an empty list.
	    public CalculateMoveFileValue(ArrayList<Integer> alDirIdx, BackupFileLocal bf) {
	    	if(alDirIdx == null)
	    		this.alDirIdx = new ArrayList<Integer>();
	    	else
	    		this.alDirIdx = new ArrayList<Integer>(alDirIdx);
	    	
	    	this.sFileName = bf.getName();
	        this.lLastModified = bf.getLongLastModified();
	        this.lFileSize = bf.getActualOrgFileSizeLong();
	        this.bDir = bf.isDir();
	        // lId keeps the source row's id, so a matched candidate can be traced back to its row
	        // in the main table.
	        this.iHashCode = bf.hashCode();
	        this.lId = bf.getId();
	    }

		/**
	     * constructor pass in property
	     * @param sFileName
	     * @param lLastModified
	     * @param lActualOrgFileSize
	     * @param bIsDir
	     * @param iHashCode
	     * @param alDirPath, alDirPath will be cloned
	     * @param bIgnoreHashCode
	     * @param lId
	     */
	    public CalculateMoveFileValue(String sFileName, long lLastModified,
				long lActualOrgFileSize, boolean bIsDir, int iHashCode, ArrayList<Integer> alDirPath, boolean bIgnoreHashCode, long lId)
		{
	    	this.sFileName = sFileName;
	        this.lLastModified = lLastModified;
	        this.lFileSize = lActualOrgFileSize;
	        this.bDir = bIsDir;
	        this.iHashCode = iHashCode;
	        if(alDirPath == null)
	        	this.alDirIdx = new ArrayList<Integer>();
	        else
	        	this.alDirIdx = new ArrayList<Integer>(alDirPath);
	        
	        this.bIgnoreHashCode = bIgnoreHashCode;
	        this.lId = lId;
	    }
	    
	    /**
	     * copy constructor
	     * @param origin
	     */
	    protected CalculateMoveFileValue(CalculateMoveFileValue origin)
	    {
	    	this(origin.sFileName, origin.lLastModified, origin.lFileSize, origin.bDir, origin.iHashCode, origin.alDirIdx, origin.bIgnoreHashCode, origin.lId);
	    }
	    
	    // Orders by name, then modified time, then size, then by directory indexes compared one by
	    // one. The id, directory flag and hash code are ignored, so rows that differ only in these
	    // compare as equal.
	    public int compareFull(CalculateMoveFileValue target)
	    {
	    	if(this == target)
	    		return 0;
	    	else
	    	{
	    		int result = BackupFileChangeTable.compareFileNames(this.sFileName, target.sFileName);
	    		if(result != 0) 
	    			return result;
	    		else
	    		{
	    			// file name the same, compare by time
	    			if(this.lLastModified > target.lLastModified)
	    				return 1;
	    			else if(this.lLastModified < target.lLastModified)
	    				return -1;
	    			else
	    			{
	    				if(this.lFileSize > target.lFileSize)
	    					return 1;
	    				else if(this.lFileSize < target.lFileSize)
	    					return -1;
	    				else
	    				{
	    					// compare path
	    					if(this.alDirIdx != null && target.alDirIdx != null)
	    					{
	    						// If this path runs past the end of the target's, this path is the
	    						// longer one and sorts after. For example, [1,2,5] against [1,2]
	    						// returns 1 when i reaches 2.
	    						for(int i=0; i < this.alDirIdx.size(); i++) {
	    							if(i == target.alDirIdx.size()) { 
	    								return 1;
	    							}
	    							
	    							int thisDirIdx = this.alDirIdx.get(i);
	    							int targetDirIdx = target.alDirIdx.get(i);
	    							if(thisDirIdx < targetDirIdx) {
	    								return -1;
	    							}
	    							else if(thisDirIdx > targetDirIdx) {
	    								return 1;
	    							}
	    						}
	    						
	    						// Equal prefixes with a shorter path sort first. For example,
	    						// [1,2] against [1,2,5] returns -1, and equal paths return 0.
	    						if(this.alDirIdx.size() < target.alDirIdx.size())
	    							return -1;
	    						else
	    							return 0;
	    						
	    					}
	    					else
	    					{
	    						return -1;
	    					}
	    				}
	    			}
	    		}
	    	}


	    }
	    
	    public int compareByName(CalculateMoveFileValue target)
	    {
	    	return BackupFileChangeTable.compareFileNames(this.sFileName, target.sFileName);
	    }
	    
	    // Ignores the name. For example, equal times with sizes 10 and 20 give a negative result,
	    // so the two halves of a move with a renamed file can still be compared.
	    public int compareByTime(CalculateMoveFileValue target)
	    {
			// compare by time, then by size
			if(this.lLastModified > target.lLastModified)
				return 1;
			else if(this.lLastModified < target.lLastModified)
				return -1;
			else
			{
				return Long.compare(this.lFileSize, target.lFileSize);
			}
	    }
	    
	    // Equality follows compareFull, so two values with the same name, time, size and path are
	    // equal even when their ids differ.
	    @Override
	    public boolean equals(Object o) 
	    {
	    	if(!(o instanceof CalculateMoveFileValue))
	    		return false;
	    	else
	    		return this.compareFull((CalculateMoveFileValue)o) == 0 ? true : false;
	    }
	    
	    @Override
	    public Object clone() 
	    {
	    	return new CalculateMoveFileValue(this);
	    }

	    /**
	     * gettter method
	     */

		public ArrayList<Integer> getAlDirIdx() {
			return alDirIdx;
		}

	    @Override
	    public String toString() {
			return "CalculateMoveFileValue{" +
					"alDirIdx=" + alDirIdx +
					'}';
		}
	    
	    @Override
	    public long getId()
		{
			return lId;
		}

		// Casts without checking, so a non-CalculateMoveFileValue argument throws
		// ClassCastException.
		@Override
		public int compareTo(Object o)
		{
			return compareFull((CalculateMoveFileValue)o);
		}
	}
}
