/*
 * Records the file changes found for a backup in an on-disk BdbTempTable whose keys pair an upload
 * type with a directory index path, and hands them back in key order through getNextPending,
 * bounded by a min and a max key. open must run before any other call: it removes a leftover
 * database file and creates the main table, plus, for non-image backups, two side tables that
 * collect new and deleted regular files by name, modified time, size and path CRC so moves can be
 * matched later. Each add method counts toward checkpoint, builds a key and puts the entry,
 * printing rather than throwing any failure. checkpoint syncs all open tables every 8192 updates.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.cbs.DebugConfig2;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * Stores the file changes found for a backup, keyed by upload type and directory index.
 *
 */
public class BackupFileChangeTable
{	
	/**
	 * Read once when the class loads; only the value "true", in any letter case, turns on the
	 * debug printing in the add methods.
	 */
	private static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.BackupFileChangeTable.debug"));

	/**
	 * The file separator for the platform. (e.g. "/" for Unix).
	 */
    public static final String fileSeparator = java.io.File.separator;

    /**
     * Shared by every key built through getMinKey and getMaxKey, which hold this very list rather
     * than a copy, so it must stay empty and never be modified.
     */
    static final ArrayList<Integer> emptyDirIdx = new ArrayList<Integer>(0);

    /**
     * Represents infinity for the purpose of a String sort.
     */
    public static String maxString = "\uFFFF";

    /**
     * Represents negative infinity for the purpose of a String sort.
     */
    public static String minString = "";

    /**
     * Main table: BackupFileChangeKey keys mapped to BackupFileLocal values, read back by
     * getBackupFile and getNextPending.
     */
    private BdbTempTable table;
    /**
     * Stays null when open is called for an image backup; it is only written while calcMoveEnabled
     * is true.
     */
    private BdbTempTable newTable; // To calculate new files that may be move from existing one
    /**
     * Like newTable, null for image backups and only written while calcMoveEnabled is true.
     */
    private BdbTempTable deleteTable; // To calculate delete files that may be move to new one

    /**
     * Shared counter for save and every add method; it is never reset, and at int overflow the
     * mask test in checkpoint still hits each multiple of 8192.
     */
    private int updateCount = 0;

    /**
     * Lower and upper bounds for getNextPending; volatile because setMaxUploadType replaces maxKey
     * without holding the lock.
     */
    private volatile BackupFileChangeTable$BackupFileChangeKey minKey = null;
    private volatile BackupFileChangeTable$BackupFileChangeKey maxKey = null;

    /**
     * Guards the writes to newTable and deleteTable, so it must stay false whenever those tables
     * were not created.
     */
    private volatile boolean calcMoveEnabled = true;
    
    public BackupFileChangeTable()
    {
    	// GEN_DELTA is not among the descending types, so its empty index list is the lowest key
    	// of that type; UPDATE_FILE is ascending too, so the max key holds [Integer.MAX_VALUE],
    	// above every UPDATE_FILE key whose first index is smaller.
    	minKey = BackupFileChangeTable$BackupFileChangeKey.getMinKey(BackupFileLocal$UploadType.GEN_DELTA);
    	maxKey = BackupFileChangeTable$BackupFileChangeKey.getMaxKey(BackupFileLocal$UploadType.UPDATE_FILE);
    }

    /**
     * Creates the tables in diskCacheDir named after bsetId; the main table is always created, the
     * two move tables only when isImageBackup is false.
     */
    public void open(File diskCacheDir, String bsetId, boolean isImageBackup)
    {
        // Remove existing db file
        File dbFile = new File(diskCacheDir, bsetId + ".bdb");
        // Removes a database file left from an earlier run, so the table starts with no entries.
        if (dbFile.exists())
        {
        	dbFile.delete();
        }
        
        table =
            BdbTempTable.create(
                diskCacheDir,
                bsetId,
                BackupFileChangeTable$BackupFileChangeKey.class,
                BackupFileLocal.class,
                true,
                true,
                "rw",
                268435584,
                64,
                (short) 128,
                21,
                (byte) 9,
                4,
                1,
                java.lang.Integer.MAX_VALUE,
                java.lang.Integer.MIN_VALUE,
                8,
                1);

        // Image backups get no move tables, so move calculation is switched off to keep addNew and
        // addDelete from touching them.
        if (isImageBackup)
        {
        	setCalcMoveEnabled(false);
        }
        else
        {
        	// Named bsetId plus "New"; addNew fills it with regular new files, each mapped to its
        	// directory index.
        	newTable =
            BdbTempTable.create(
	                diskCacheDir,
	                bsetId
	                    + "New",
	                BackupFileChangeTable$CalculateMoveFileKey.class,
	                BackupFileChangeTable$CalculateMoveFileValue.class,
	                true,
	                true,
	                "rw",
	                268435584,
	                64,
	                (short) 96,
	                21,
	                (byte) 9,
	                4,
	                1,
	                java.lang.Integer.MAX_VALUE,
	                java.lang.Integer.MIN_VALUE,
	                8,
	                1);
        	
        	// Named bsetId plus "Delete"; addDelete fills it with regular deleted files, each
        	// mapped to its directory index.
        	deleteTable =
            BdbTempTable.create(
	                diskCacheDir,
	                bsetId
	                    + "Delete",
	                BackupFileChangeTable$CalculateMoveFileKey.class,
	                BackupFileChangeTable$CalculateMoveFileValue.class,
	                true,
	                true,
	                "rw",
	                268435584,
	                64,
	                (short) 96,
	                21,
	                (byte) 9,
	                4,
	                1,
	                java.lang.Integer.MAX_VALUE,
	                java.lang.Integer.MIN_VALUE,
	                8,
	                1);
        }
    }

    /**
     * Returns null before open or after an image-backup open.
     */
    public BdbTempTable getNewTable()
    {
        return newTable;
    }

    public BdbTempTable getDeleteTable()
    {
        return deleteTable;
    }

    /**
     * Looks up the single entry with exactly this type and index path; the key copies alDirIdx, so
     * the caller may reuse its list.
     */
    public BackupFileLocal getBackupFile(BackupFileLocal$UploadType uploadType, ArrayList<Integer> alDirIdx)
        throws BdbException
    {
        BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(uploadType, alDirIdx);

        BackupFileLocal bf = (BackupFileLocal) table.get(bfKey);

        // A missing entry is reported as a BdbException rather than a null return.
        if (bf == null)
        {
            String msg =
                "[BackupFileChangeTable.getBackupFile Failed to obtain] "
                    + "updtype="
                    + uploadType
                    + ", alDirIdx="
                    + alDirIdx;

            throw new BdbException(msg);
        }

        return bf;
    }

    /**
     * Stores through table.store, which takes no key argument here, unlike the put calls in the
     * add methods; it still counts toward checkpoint and, unlike the add methods, lets exceptions
     * propagate.
     */
    public synchronized void save(BackupFileLocal bf)
    {
        checkpoint();
        table.store(bf);
    }

    /**
     * Drops every table that exists; all drops share one try, so an exception is printed and the
     * drops after it are skipped.
     */
    public synchronized void delete()
    {
        try
        {
            if (table != null)
            {
            	table.drop();
            }
            
            if (newTable != null)
            {
            	newTable.drop();
            }
            
            if (deleteTable != null)
            {
            	deleteTable.drop();
            }
        }
        catch (Exception ex)
        {
            System.out.println("[BackupFileChangeTable]Cannot delete Table reason:"+ex.getMessage());
        }
    }

    public synchronized void checkpoint()
    {
        updateCount++;

        // 8191 is 2^13 - 1, so the masked value is zero only on multiples of 8192: updateCount
        // 8191 returns here, 8192 syncs.
        if ((updateCount & 8191) != 0)
        {
            return;
        }

        // every so many (8192) updates, the Bset
        // sets the database to be checkpointed.
        table.sync();
        
        // The move tables exist only for non-image backups, hence the null checks.
        if (newTable != null)
        {
        	newTable.sync();
        }
        
        if (deleteTable != null)
        {
        	deleteTable.sync();
        }
    }

    /**
     * Looks only at the main table; the move tables are not consulted.
     */
    public synchronized boolean isEmpty()
    {
        return table.isEmpty();
    }

    public synchronized void addNew(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            checkpoint();

            BackupFileLocal$UploadType updType;

            // File system objects take the link variants of the NEW types; the rest split on
            // directory versus file.
            if (bf.isFileSystemObject())
            {
                if (bf.isDir()) updType = BackupFileLocal$UploadType.NEW_LINK_DIRECTORY;
                else updType = BackupFileLocal$UploadType.NEW_LINK_FILE;
            }
            else
            {
                if (bf.isDir()) updType = BackupFileLocal$UploadType.NEW_DIRECTORY;
                else updType = BackupFileLocal$UploadType.NEW_FILE;
            }

            BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(updType, alDirIdx);
            table.put(bfKey, bf);

            if (debug)
            {
            	System.out.println("[BackupFileChangeTable.addNew] bfKey="+bfKey+", bf="+bf.toString());
            }
            
            // Only regular new files, not directories or links, are recorded for move matching.
            if (calcMoveEnabled && (updType == BackupFileLocal$UploadType.NEW_FILE))
            {
            	// Key fields come from the file: name, last modified, original size and the CRC32
            	// of its full path cast to int.
            	BackupFileChangeTable$CalculateMoveFileKey cmfk = new BackupFileChangeTable$CalculateMoveFileKey(bf);
            	BackupFileChangeTable$CalculateMoveFileValue cmfv = new BackupFileChangeTable$CalculateMoveFileValue(alDirIdx);
            	newTable.put(cmfk, cmfv);
            	
            	if (debug)
            	{
            		System.out.println("[BackupFileChangeTable.addNew] cmfk="+cmfk+", cmfv="+cmfv);
            	}
            }
        }
        catch (Exception ex)
        {
            String errMsg = getCauseMessages(ex);
            System.out.println("[BackupFileChangeTable]Cannot add new to Table reason:" + errMsg);
            // Unlike the other add methods, this one also prints the stack trace.
            ex.printStackTrace();
        }
    }

    public synchronized void addUpdate(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            checkpoint();

        	BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(BackupFileLocal$UploadType.UPDATE_FILE, alDirIdx);
            
        	// The two log lines report the table size before and after the put.
        	if (DebugConfig2.enabled)
        	{
        		DebugConfig2.log("BackupFileChangeTable", "BackupFileChangeKey ="+bfKey.toString()+" add to="+table.size());
        	}
        	
            table.put(bfKey, bf);

            if (debug)
            {
            	System.out.println("[BackupFileChangeTable.addUpdate] bfKey="+bfKey+", bf="+bf.toString());
            }
            
            if (DebugConfig2.enabled)
            {
        		DebugConfig2.log("BackupFileChangeTable", "BackupFileChangeKey ="+bfKey.toString()+" add to="+table.size()+" Finish");
        	}
        }
        catch (Exception ex)
        {
            String errMsg = getCauseMessages(ex);
            System.out.println("[BackupFileChangeTable]Cannot add update to Table reason:" + errMsg);
        }
    }

    /*
     * <p>Synchronous method to record the file as moved under a MOVE_FILE key.</p>
     */
    public synchronized void addMove(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            checkpoint();

        	BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(BackupFileLocal$UploadType.MOVE_FILE, alDirIdx);
            
            table.put(bfKey, bf);

            if (debug)
            {
            	System.out.println("[BackupFileChangeTable.addMove] bfKey="+bfKey+", bf="+bf.toString());
            }
        }
        catch (Exception ex)
        {
            String errMsg = getCauseMessages(ex);
            System.out.println("[BackupFileChangeTable]Cannot add Copy to Table reason:" + errMsg);
        }
    }
    
    /*
     * @param bEnabled - true to enable functionality.
     */
    public void setCalcMoveEnabled(boolean bEnabled)
    {
    	// Not synchronized; the field is volatile, so a new value is visible to other threads on
    	// their next add.
    	calcMoveEnabled = bEnabled;
    }
    
    public synchronized void addDelete(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            checkpoint();

            BackupFileLocal$UploadType updType;

            // Same split as addNew, producing the DELETE types, all of which sort in descending
            // index order.
            if (bf.isFileSystemObject())
            {
                if (bf.isDir()) updType = BackupFileLocal$UploadType.DELETE_LINK_DIRECTORY;
                else updType = BackupFileLocal$UploadType.DELETE_LINK_FILE;
            }
            else
            {
                if (bf.isDir()) updType = BackupFileLocal$UploadType.DELETE_DIRECTORY;
                else updType = BackupFileLocal$UploadType.DELETE_FILE;
            }

            BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(updType, alDirIdx);
            table.put(bfKey, bf);

            if (debug)
            {
            	System.out.println("[BackupFileChangeTable.addDelete] bfKey="+bfKey+", bf="+bf.toString());
            }
            
            // Only regular deleted files are recorded for move matching, mirroring addNew.
            if (calcMoveEnabled && (updType == BackupFileLocal$UploadType.DELETE_FILE))
            {
            	BackupFileChangeTable$CalculateMoveFileKey cmfk = new BackupFileChangeTable$CalculateMoveFileKey(bf);
            	BackupFileChangeTable$CalculateMoveFileValue cmfv = new BackupFileChangeTable$CalculateMoveFileValue(alDirIdx);
            	deleteTable.put(cmfk, cmfv);
            	
            	if (debug)
            	{
            		System.out.println("[BackupFileChangeTable.addNew] cmfk="+cmfk+", cmfv="+cmfv);
            	}
            }
        }
        catch (Exception ex)
        {
            String errMsg = getCauseMessages(ex);
            System.out.println("[BackupFileChangeTable] Cannot add delete to Table reason:" + errMsg);
        }
    }
    
    /*
     * <p>Synchronous method to record a header update for the file.</p>
     */
    public synchronized void addUpdateHeader(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            checkpoint();

        	BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(BackupFileLocal$UploadType.UPDATE_HEADER, alDirIdx);
            
            table.put(bfKey, bf);

            if (debug)
            {
            	System.out.println("[BackupFileChangeTable.addUpdateHeader] bfKey="+bfKey+", bf="+bf.toString());
            }
        }
        catch (Exception ex)
        {
            String errMsg = getCauseMessages(ex);
            System.out.println("[BackupFileChangeTable]Cannot add updateHeader to Table reason:" + errMsg);
        }
    }

    public void setMaxUploadType(BackupFileLocal$UploadType uploadType)
    {
        // For a descending type the empty index list sorts highest, so getMaxKey keeps it:
        // comparing [MAX_VALUE] with [] gives -1 when descending.
        maxKey = BackupFileChangeTable$BackupFileChangeKey.getMaxKey(uploadType);
    }

    /**
     * Obtain the next pending upload entry in the file change table.
     * @return The backup file of the entry, or null if there is none up to the max key.
     */
    public BackupFileLocal getNextPending()
    {
        // Reads the entry reached from minKey; its key is then read back from the file object to
        // check the upper bound.
        BackupFileLocal bFile = (BackupFileLocal) table.getNext(minKey);

        if (bFile == null)
        {
            return null;
        }

        BackupFileChangeTable$BackupFileChangeKey bfKey = (BackupFileChangeTable$BackupFileChangeKey) bFile.getKey();

        if (bfKey == null)
        {
            return null;
        }

        // make sure that it does not go beyond the max key.
        if (bfKey.compareTo(maxKey) > 0)
        {
            return null;
        }

        return bFile;
    }

    /**
     * Joins the message of the exception and each cause: "a" caused by "b" gives ", a, b"; a null
     * message appears as "null".
     */
    private String getCauseMessages(Throwable ex)
    {
        Throwable cause  = ex;
        String    errMsg = "";

        // go through all the causes in the exception
        //
        while (cause != null)
        {
            errMsg += ", " + cause.getMessage();
            cause = cause.getCause();
        }

        return errMsg;
    }

    /**
     * Compute a 32 bit CRC for the string.
     * @return The CRC 32 bit value, or -1 for a null or empty string.
     */
    protected static final long computeCrc32(String str)
    {
        if (str == null || "".equals(str))
        {
            return -1;
        }

        try
        {
            CRC32 crc32 = new CRC32();
            byte[] bytes = str.getBytes("UTF8");
            crc32.update(bytes);
            return crc32.getValue();
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(
                "[BackupSetIndex.getCRC] Unexpected UnsupportedEncodingException", e);
        }
    }

    public synchronized void addFinish(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            checkpoint();

        	// FINISH sorts in descending index order, like the DELETE types.
        	BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(BackupFileLocal$UploadType.FINISH, alDirIdx);
            
            table.put(bfKey, bf);

            if (debug)
            {
            	System.out.println("[BackupFileChangeTable.addFinish] bfKey="+bfKey+", bf="+bf.toString());
            }
        }
        catch (Exception ex)
        {
            String errMsg = getCauseMessages(ex);
            System.out.println("[BackupFileChangeTable]Cannot add updatePermission to Table reason:" + errMsg);
        }
    }

    public synchronized void addGenerateDelta(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            checkpoint();

        	// GEN_DELTA is the type of minKey, so these entries are where getNextPending starts.
        	BackupFileChangeTable$BackupFileChangeKey bfKey = new BackupFileChangeTable$BackupFileChangeKey(BackupFileLocal$UploadType.GEN_DELTA, alDirIdx);
            
            table.put(bfKey, bf);

            if (debug)
            {
            	System.out.println("[BackupFileChangeTable.addGenerateDelta] bfKey="+bfKey+", bf="+bf.toString());
            }
        }
        catch (Exception ex)
        {
            String errMsg = getCauseMessages(ex);
            System.out.println("[BackupFileChangeTable]Cannot add gen delta to Table reason:" + errMsg);
        }
    }

    /**
     * Compare the two strings taking into account the positive and
     * negative infinity place holders.
     */
    static int compareWithSentinels(String st1, String st2)
    {
        // The sentinels are matched by reference with ==, so only the minString and maxString
        // objects themselves act as infinities; an equal but distinct string is compared normally.
        if (minString == st1)
        {
            if (minString == st2) return 0;
            else return -1;
        }
        else if (maxString == st1)
        {
            if (maxString == st2) return 0;
            else return 1;
        }
        else if (minString == st2)
        {
            return 1;
        }
        else if (maxString == st2)
        {
            return -1;
        }
        else
        {
            // String.compareTo may return more than 1 in size: "a" against "c" gives -2, and
            // CalculateMoveFileKey passes that value on as is.
            return st1.compareTo(st2);
        }
    }
}
