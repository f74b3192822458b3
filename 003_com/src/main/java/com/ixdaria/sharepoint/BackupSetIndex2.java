/*
 * Keeps a two-table index of backup file entries for one backup set and fills it on demand from
 * the backup set's directories. Entries of the job "Current" go to currentIndex, and every other
 * job goes to retentionIndex. Lookups, listings and deletes that find nothing call refreshIndex
 * once for a client directory and job. refreshIndex loads either an old index.dat file or the
 * headers of the backup files into the tables, then the operation is retried once without refresh.
 * Any failure marks the instance as corrupted through resolvePath, and after that every guarded
 * operation fails at once until a new instance is used.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;

import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.BackupFileSystem;

/**
 * Every read and write checks the invalid flag and then the corrupted flag before it touches a
 * table. invalid is reported as BackupFileStorageException with invalidReason, and corrupted is
 * reported as BackupException2.
 */
public abstract class BackupSetIndex2 implements DeltaConstants, FilterListContract, BackupFileSystem
{
    /**
     * Read once at class load, so changing the system property later has no effect on a running
     * process.
     */
    private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.debug");

    /**
     * The inherited GLOBAL_DEBUG constant turns debug output on no matter what the property says.
     */
    private static final boolean debugEnabled = GLOBAL_DEBUG||"true".equalsIgnoreCase(debugProperty);

    private static final String infoProperty = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.info");

    /**
     * Debug implies info, so every block guarded by infoEnabled also runs when debug is on.
     */
    private static final boolean infoEnabled = debugEnabled||"true".equalsIgnoreCase(infoProperty);

    public static final boolean tuningEnabled = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning"));

    /**
     * Set to true only inside resolvePath and never cleared here, so once an error has been
     * reported this instance refuses all further guarded work.
     */
    private boolean corrupted;

    private boolean invalid;

    protected FileSystem fileSystem;

    protected Logger3 logger;

    /**
     * Table for entries whose backup job is exactly "Current", matched with case-sensitive equals.
     */
    private Table currentIndex;

    /**
     * Table for entries of every job name other than "Current".
     */
    private Table retentionIndex;

    private File rootDir;

    private File indexDir;

    private String invalidReason;

    /**
     * Remembers which client directory and job pairs refreshIndex has already handled, keyed by
     * client directory followed by job name, so that each pair is scanned at most once while its
     * entry stays in the cache.
     */
    private Cache pathLocks;

    /**
     * Derives the backup job name from a backup file directory path. Returns an empty string if the
     * last path element is neither "root" nor a four character "0x.." directory.
     */
    public static String getBackupJob(String sFullPath) throws BackupException
    {
        // Only the last path element decides whether a job name is looked for, and separators are
        // searched with File.separator, so the path must use the platform separator.
        File file = new File(sFullPath);

        String sBackupJob = "";
        String errorMessage = "[BackupSetIndex.getBackupJob] Unable to get backup job for path='" + sFullPath + "'";
        // With '/' as separator, "/s/JOB/root" gives "JOB", because the job is the element
        // directly above "root". For "/s/JOB/p/q/r/0x1f" the job is taken four elements above the
        // four-character "0x" directory, which gives "JOB".
        if(file.getName().equals("root") || (file.getName().startsWith("0x") && file.getName().length() == 4))
        {

            // Each separator index below is searched backwards from just before the previous one.
            // A path with too few elements makes lastIndexOf return -1 and raises a
            // BackupException that names the missing level.
            int iLastSep = sFullPath.lastIndexOf(File.separator);
            if(iLastSep==-1)
            {
                errorMessage += " because iLastSep == -1";
                throw new BackupException(errorMessage);
            }

            String sName = sFullPath.substring(iLastSep+1);
            int i2LastSep = sFullPath.lastIndexOf(File.separator, iLastSep-1);

            if(i2LastSep==-1)
            {
                errorMessage += " because i2LastSep== -1";
                throw new BackupException(errorMessage);
            }
            // sName is the same text as file.getName(), so this splits the two accepted layouts.
            if("root".equals(sName))
            {
                sBackupJob = sFullPath.substring(i2LastSep+1, iLastSep);
            }
            else
            {

                int i3LastSep = sFullPath.lastIndexOf(File.separator, i2LastSep-1);
                if(i3LastSep==-1)
                {
                    errorMessage += " because i3LastSep == -1";
                    throw new BackupException(errorMessage);
                }

                int i4LastSep = sFullPath.lastIndexOf(File.separator, i3LastSep-1);

                if(i4LastSep==-1)
                {
                    errorMessage += " because i4LastSep == -1";
                    throw new BackupException(errorMessage);
                }

                int i5LastSep = sFullPath.lastIndexOf(File.separator, i4LastSep-1);
                if(i5LastSep==-1)
                {
                    errorMessage += " because i5LastSep == -1";
                    throw new BackupException(errorMessage);
                }
                // The text between the fifth-last and the fourth-last separator is the element
                // four levels above the last element.
                sBackupJob = sFullPath.substring(i5LastSep+1, i4LastSep);
            }

        }
        // An empty result means the path matched neither layout. It is not an error.
        return sBackupJob;
    }

    /**
     * Returns the CRC code of the passed path. It is used when converting old index.dat entries, to
     * find the backup file names from the stored client path names.
     * 
     * @param sPath
     *        a client path name
     * @return the CRC32 of the UTF-8 bytes of the path, or -1 for a null or empty path.
     */
    public static final long computeCrc(String sPath)
    {
        // -1 can never be a real CRC32 value, because getValue returns an unsigned 32-bit number
        // in a long, from 0 to 4294967295. That makes -1 a clear marker for a path that has no
        // value.
        if(sPath==null||"".equals(sPath))
        {
            return -1;
        }
        try
        {
            CRC32 crc32 = new CRC32();
            // UTF-8 encoding is always present in the JVM, so the catch below does not fire in
            // practice. It exists only because of the checked exception.
            byte[] bpath = sPath.getBytes("UTF8");
            crc32.update(bpath);
            return crc32.getValue();
        }
        catch(UnsupportedEncodingException e)
        {
            throw new RuntimeException("[BackupSetIndex.getCRC] Unexpected UnsupportedEncodingException", e);
        }
    }

    /**
     * Updates the lock files of both bdb indexes.
     */
    public void updateLockFiles() throws BackupException2, BackupFileStorageException
    {
        if(debugEnabled)
        {
            String message = "[BackupSetIndex.updateBdbLockFiles][" + indexDir.getPath() + "]";
            logger.debug(message);
        }

        /* check if the BackupSetIndex is valid */
        if(invalid)
        {
            // invalid is checked before corrupted, so an invalid instance reports invalidReason
            // rather than the corruption message.
            throw new BackupFileStorageException(invalidReason);
        }

        if(corrupted)
        {
            // resolvePath both sets the corrupted flag and builds the message. Calling it here
            // again only keeps the flag set.
            String message = resolvePath("[BackupSetIndex.updateBdbLockFiles]");
            throw new BackupException2(message);
        }

        // The current index is handled first. If it throws, the retention lock file is not
        // updated.
        currentIndex.updateLockFiles();
        retentionIndex.updateLockFiles();
    }

    /**
     * Commits both bdb indexes. The retention index is committed even if the current index fails.
     */
    public void commit() throws BackupException2, BackupFileStorageException
    {
        if(debugEnabled)
        {
            String message = "[BackupSetIndex.commit][" + indexDir.getPath() + "]";
            logger.debug(message);
        }

        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }

        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.commit]");
            throw new BackupException2(message);
        }
        try
        {
            // The current index is committed first. If it throws, the finally block below still
            // commits the retention index before the exception leaves.
            currentIndex.commit();
        }
        catch(BpTreeException bdb)
        {
            if(debugEnabled)
            {
                bdb.printStackTrace();
            }

            String message = resolvePath("[BackupSetIndex.commit] Unable to commit current index: " + currentIndex.getName());
            throw new BackupException2(message, bdb);
        }
        finally
        {
            try
            {
                // If this commit also fails, its exception is thrown out of the finally block and
                // replaces the one for the current index, so the caller sees only the retention
                // failure.
                retentionIndex.commit();
            }
            catch(BpTreeException bdb)
            {
                if(debugEnabled)
                {
                    bdb.printStackTrace();
                }
                // Each commit failure marks the whole instance corrupted, not just the table that
                // failed.
                String message = resolvePath("[BackupSetIndex.commit] Unable to commit retention index: " + retentionIndex.getName());
                throw new BackupException2(message, bdb);
            }

        }
    }

    /**
     * Physically deletes the bdb index files in the index directory.
     */
    public void deleteIndex() throws BackupException2, BackupFileStorageException
    {
        if(infoEnabled)
        {
            String message = "[BackupSetIndex.deleteIndex][" + indexDir.getPath() + "]";
            logger.debug(message);
        }

        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }

        // Unlike most operations, this one does not check the corrupted flag, so a corrupted index
        // can still be deleted.
        try
        {
            // When a table was never opened, the file it would use is removed by its fixed name in
            // indexDir. The boolean result of File.delete is ignored, so a missing file is not an
            // error.
            if(currentIndex!=null)
            {
                currentIndex.delete();
            }
            else
            {
                File f = new File(indexDir, "index.bdb");
                f.delete();
            }
            if(retentionIndex!=null)
            {
                retentionIndex.delete();
            }
            else
            {
                File f = new File(indexDir, "r-index.bdb");
                f.delete();
            }
        }
        catch(Throwable t)
        {
            String message = resolvePath("[BackupSetIndex.delete]");
            throw new BackupException2(message, t);
        }

    }

    /**
     * Closes the BackupSetIndex and frees all resources. Failures to close an index are logged.
     */
    public void closeIndex() throws BackupFileStorageException
    {
        if(infoEnabled)
        {
            String message = "[BackupSetIndex.closeIndex][" + indexDir.getPath() + "]";
            logger.debug(message);
        }

        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }

        // Close failures are logged, not thrown, so that the retention index and pathLocks are
        // still closed after the current index fails.
        try
        {
            if(currentIndex!=null)
            {
                currentIndex.close();
            }
        }
        catch(Throwable t)
        {
            BackupException be = new BackupException("[BackupSetIndex.closeIndex] Unable to close " + currentIndex.getName(), t);
            logger.error(new ExceptionEvent(be, getBackupSetName()));
        }

        try
        {
            // Unlike currentIndex above, retentionIndex is not checked for null before it is
            // closed.
            retentionIndex.close();
        }
        catch(Throwable t)
        {
            BackupException be = new BackupException("[BackupSetIndex.closeIndex] Unable to close " + retentionIndex.getName(), t);
            logger.error(new ExceptionEvent(be, getBackupSetName()));
        }

        // Closing pathLocks drops the record of which directories were already refreshed.
        pathLocks.close();
    }

    @Override
    public FileSystem getDigest()
    {
        return fileSystem;
    }

    public String getBackupSetName()
    {
        // Uses the name of the directory two levels above indexDir. For example, an indexDir of
        // "/store/set1/x/y" gives "set1".
        return indexDir.getParentFile().getParentFile().getName();
    }

    /**
     * Returns the directory in which the index resides.
     */
    public File getIndexDir()
    {
        return indexDir;
    }

    @Override
    public String getHost()
    {
        // The index directory path is returned as the host value.
        return indexDir.getPath();
    }

    public File getRootDir()
    {
        return rootDir;
    }

    public Logger3 getLogger()
    {
        return logger;
    }

    /** Returns whether the index has been marked as corrupted. */
    @Override
    public boolean isReady()
    {
        // Returns the corrupted flag unchanged, so true means a failure has been recorded.
        return corrupted;
    }

    public boolean isInvalid()
    {
        return this.invalid;
    }

    /**
     * Marks the index as corrupted and returns the given prefix extended with a description of the
     * corrupted index.
     */
    @Override
    public String resolvePath(String prefix)
    {
        // Every error path in the class builds its message through this method, which is why any
        // failure leaves the instance marked as corrupted.
        if(debugEnabled)
        {
            String message = "[BackupSetIndex.setIndexCorrupted][" + indexDir.getPath() + "]";
            logger.debug(message);
        }

        this.corrupted = true;
        // The hex hash code identifies this instance in the message, so two instances on the same
        // directory can be told apart in logs.
        return (prefix + "@" + Integer.toHexString(hashCode()) + " Index corrupted '" + indexDir.getPath() + "'");
    }

    public boolean isActive()
    {
        if(debugEnabled)
        {
            String message = "[BackupSetIndex.isActive][" + indexDir.getPath() + "]";
            logger.debug(message);
        }
        // Reports activity if either table is active. The current table is asked first, and the
        // second is skipped when the first returns true.
        return currentIndex.isActive()||retentionIndex.isActive();
    }

    /**
     * Lists all directories and files under the given directory. If nothing is found, the index is
     * refreshed from the backup set directory and the listing is done again.
     * 
     * @param sBackupJob
     *        "Current" or a backup job name of the form yyyy-mm-dd-hh-mm-ss
     * @param sClientDir
     *        full path
     * @param filter
     *        FileFilter2 which should return true if an object matches the filter, false otherwise
     * 
     * @return a BackupFileIterator
     */
    public BackupFileIterator listFiles(String sBackupJob, String sClientDir, FileFilter2 filter) throws BackupException2, BackupFileStorageException
    {
        // Lists both directories and files under sClientDir, treating it as a directory, and
        // allows one refresh when nothing is found.
        return listFiles(sBackupJob, sClientDir, true, filter, true, true);
    }

    /**
     * Lists the backup files in the index. If nothing is found, the index is refreshed from the
     * backup set directory and the listing is done again.
     * 
     * @param sBackupJob
     *        "Current" or a backup job name of the form yyyy-mm-dd-hh-mm-ss
     * @param sClientDir
     *        full path
     * @param bDirPath
     *        true to list all client paths under a directory
     * @param filter
     *        FileFilter2 which should return true if an object matches the filter, false otherwise
     * @param bListDirs
     *        if turned on, this method will list directories
     * @param bListFiles
     *        if turned on, this method will list files
     * 
     * @return a BackupFileIterator
     */
    public BackupFileIterator listFiles(String sBackupJob, String sClientDir, boolean bDirPath, FileFilter2 filter, boolean bListDirs, boolean bListFiles)
        throws BackupException2, BackupFileStorageException
    {
        // This is the only listFiles overload that checks the corrupted flag itself. The longer
        // overloads rely on listBackupFiles for that check.
        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.listFiles]");
            throw new BackupException2(message);
        }
        return listFiles(sBackupJob, sClientDir, bDirPath, filter, bListDirs, bListFiles, true);
    }

    /**
     * Returns the entry stored under the IndexKey built from sBackupJob and bf, or null when it is
     * still missing after one refresh.
     */
    protected BackupFile2 getFirstBackupFile(String sBackupJob, BackupFile2 bf) throws BackupException2
    {
        if(debugEnabled)
        {
            String message = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}''", indexDir.getPath(),
                sBackupJob, bf.getClientPath());
            logger.debug(message);
        }

        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.getFirstBackupFile]");
            throw new BackupException2(message);
        }

        // Errors thrown by the inner method have already marked the index corrupted, and they are
        // wrapped a second time here with this method's prefix.
        try
        {
            return getFirstBackupFileOrRefresh(sBackupJob, bf, true);
        }
        catch(Throwable t)
        {
            String message = resolvePath("[BackupSetIndex.getFirstBackupFile]");
            throw new BackupException2(message, t);
        }
    }

    /**
     * Removes bf from the table chosen by sBackupJob, after one refresh if the key is missing.
     */
    protected void deleteBackupFile(String sBackupJob, BackupFile2 bf) throws BackupException2
    {
        if(infoEnabled)
        {
            String message = MessageFormat.format("[BackupSetIndex.deleteBackupFile][{0}] sBackupJob={1} bf=''{2}'' ", indexDir.getPath(), sBackupJob,
                bf.getClientPath());
            logger.debug(message);
        }

        // There is no invalid check here. deleteBackupFileOrRefresh performs it, but a
        // BackupFileStorageException from there is caught by the catch below and wrapped as
        // BackupException2.
        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.deleteBackupFile]") + " sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString());
            throw new BackupException2(message);
        }

        // A KeyNotFoundException that still occurs after the refresh is caught here too, so
        // deleting an entry that cannot be found marks the whole index as corrupted.
        try
        {
            deleteBackupFileOrRefresh(sBackupJob, bf, true);
        }
        catch(Throwable t)
        {
            String message = resolvePath("[BackupSetIndex.deleteBackupFile]") + " sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString());
            throw new BackupException2(message, t);
        }
    }

    /**
     * Overwrites the stored value for bf in the table chosen by sBackupJob. Nothing is refreshed,
     * so an entry that was never loaded is not found by this method.
     */
    protected void updateBackupFile(String sBackupJob, BackupFile2 bf) throws BackupException2, BackupFileStorageException
    {
        if(infoEnabled)
        {
            String message = MessageFormat.format("[BackupSetIndex.updateBackupFile][{0}] sBackupJob={1} bf=''{2}'' ", indexDir.getPath(), sBackupJob,
                bf.getClientPath());
            logger.debug(message);
        }

        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }

        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.updateBackupFile]") + " sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString());
            throw new BackupException2(message);
        }

        try
        {
            // The job name alone chooses the table, so a bf whose own job differs from sBackupJob
            // is still written to the table for sBackupJob.
            if("Current".equals(sBackupJob))
            {
                // replace is given bf as both key and value, while insertBackupFile stores entries
                // under an IndexKey built from the job and bf.
                currentIndex.replace(bf, bf);
            }
            else
            {
                retentionIndex.replace(bf, bf);
            }
        }
        catch(Throwable t)
        {
            String message = resolvePath("[BackupSetIndex.updateBackupFile]") + " sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString());
            throw new BackupException2(message, t);
        }
    }

    /**
     * Adds bf under an IndexKey of sBackupJob and bf. No refresh happens, and whether an existing
     * key is overwritten depends on Table.put.
     */
    protected void insertBackupFile(String sBackupJob, BackupFile2 bf) throws BackupException2, BackupFileStorageException
    {
        if(infoEnabled)
        {
            String message = MessageFormat.format("[BackupSetIndex.insertBackupFile][{0}] sBackupJob={1} bf=''{2}''", indexDir.getPath(), sBackupJob,
                bf.getClientPath());
            logger.debug(message);
        }

        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }

        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.insertBackupFile]") + " sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString());
            throw new BackupException2(message);
        }

        try
        {
            if("Current".equals(sBackupJob))
            {
                currentIndex.put(new IndexKey(sBackupJob, bf), bf);
            }
            else
            {
                retentionIndex.put(new IndexKey(sBackupJob, bf), bf);
            }
        }
        catch(Throwable t)
        {
            String message = resolvePath("[BackupSetIndex.insertBackupFile]") + " sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString());
            throw new BackupException2(message, t);
        }
    }

    /**
     * Empty hook that a subclass may override. Nothing shown here calls it.
     */
    protected void onOpen()
    {
        // do nothing
    }

    /**
     * bRefreshIndex allows one refresh. The recursive retry passes false, so there are at most two
     * lookups.
     */
    private BackupFile2 getFirstBackupFileOrRefresh(String sBackupJob, BackupFile2 bf, boolean bRefreshIndex) throws BackupException2, BackupFileStorageException
    {
        if(debugEnabled)
        {
            String message = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}'' bRefreshIndex={3}", indexDir.getPath(),
                sBackupJob, bf.getClientPath(), bRefreshIndex);
            logger.debug(message);
        }

        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }

        try
        {

            BackupFile2 result = null;

            if("Current".equals(sBackupJob))
            {
                result = (BackupFile2)currentIndex.get(new IndexKey(sBackupJob, bf));
            }
            else
            {
                result = (BackupFile2)retentionIndex.get(new IndexKey(sBackupJob, bf));
            }

            // A miss refreshes the parent directory of the client path with bListAgain set to
            // true. If the refresh added nothing, the code falls through and returns the null
            // result.
            if(bRefreshIndex&&result==null)
            {
                // refresh index here
                String sClientDir = FileUtil.getParentPath(bf.getClientPath());
                try
                {
                    if(refreshIndex(sBackupJob, sClientDir, true))
                    {
                        // The retry does its own lookup and sets the file accessor itself, so this
                        // return skips the code below.
                        return getFirstBackupFileOrRefresh(sBackupJob, bf, false);
                    }
                }
                catch(IOException e)
                {
                    // An IOException during refresh is treated as not found rather than as
                    // corruption.
                    return null;
                }
            }
            if(result!=null)
            {
                // Found entries are given the shared fileSystem, which loaded entries presumably
                // lack.
                result.setFileAccessor(fileSystem);
            }
            return result;
        }
        catch(Throwable t)
        {
            String message = resolvePath("[BackupSetIndex.getFirstBackupFile]") + " sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString())
                + " bRefreshIndex=" + bRefreshIndex;
            throw new BackupException2(message, t);
        }
    }

    private void deleteBackupFileOrRefresh(String sBackupJob, BackupFile2 bf, boolean bRefreshIndex) throws KeyNotFoundException, BackupException2,
        BackupFileStorageException
    {
        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }

        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.deleteBackupFile]");
            throw new BackupException2(message);
        }

        try
        {
            // remove is given bf itself, not an IndexKey as put uses.
            if("Current".equals(sBackupJob))
            {
                currentIndex.remove(bf);
            }
            else
            {
                retentionIndex.remove(bf);
            }
        }
        catch(KeyNotFoundException knfe)
        {
            // Only a missing key starts a refresh. Other exceptions pass through unchanged to
            // deleteBackupFile.
            if(bRefreshIndex) // probably backup file is not in the bdb
            {
                String sClientDir = FileUtil.getParentPath(bf.getClientPath());
                try
                {
                    // If the refresh loaded headers, the delete is tried once more with refresh
                    // disabled. A second miss throws its own KeyNotFoundException.
                    if(refreshIndex(sBackupJob, sClientDir, true))
                    {
                        deleteBackupFileOrRefresh(sBackupJob, bf, false);
                        return;
                    }
                }
                catch(IOException e)
                {
                    // A refresh I/O failure is only logged. The original KeyNotFoundException is
                    // then rethrown below.
                    String message = "[BackupSetIndex.deleteBackupFile] Failed to delete backup file, sBackupJob=" + sBackupJob + " bf=" + (bf==null ? "null" : bf.toString()) + " bRefreshIndex=" + bRefreshIndex;
                    BackupException be = new BackupException(message, e);
                    logger.error(new ExceptionEvent(be, this.getBackupSetName()));
                }
            }
            // Reached when refresh is disabled, when refresh added nothing, or when refresh failed
            // with an IOException.
            throw knfe;
        }
    }

    public BackupFileIterator listFiles(String sBackupJob, String sFullPath, boolean bDirPath, FileFilter2 ff, boolean bListDirs, boolean bListFiles, boolean bRefreshIndex) throws BackupException2, BackupFileStorageException
    {
        // Excludes the upper bound of each key range by default.
        return listFiles(sBackupJob, sFullPath, bDirPath, ff, bListDirs, bListFiles, bRefreshIndex, true);
    }

    /**
     * Lists the backup files in the index. If refresh index is enabled and the result is empty, the
     * index is refreshed from the backup set directory and the listing is done again.
     * 
     * @param sBackupJob
     *        "Current" or a backup job name of the form yyyy-mm-dd-hh-mm-ss
     * @param sFullPath
     *        full path
     * @param bDirPath
     *        true to list all client paths under a directory
     * @param ff
     *        FileFilter2 which should return true if an object matches the filter, false otherwise
     * @param bListDirs
     *        if turned on, directories are listed
     * @param bListFiles
     *        if turned on, files are listed
     * @param bRefreshIndex
     *        refresh the index before returning an empty list
     * @param bExcludeMax
     *        exclude the upper bound of the range
     * 
     * @return a BackupFileIterator
     */
    public BackupFileIterator listFiles(String sBackupJob, String sFullPath, boolean bDirPath, FileFilter2 ff, boolean bListDirs, boolean bListFiles, boolean bRefreshIndex, boolean bExcludeMax) throws BackupException2, BackupFileStorageException
    {
        if(infoEnabled)
        {
            String msg = MessageFormat.format("[BackupSetIndex.listFiles][{0}] sBackupJob={1} sFullPath=''{2}'' bDirPath={3} ff=''{4}'' bListDirs={5} "
                + "bListFiles={6} bRefreshIndex={7} bExcludeMax={8}", indexDir.getPath(), sBackupJob, sFullPath, bDirPath, ff==null ? "null" : ff.toString(),
                bListDirs, bListFiles, bRefreshIndex, bExcludeMax);
            logger.debug(msg);
        }

        // A null path is treated as the empty path. The separator handling below is then skipped,
        // and when listing as a directory the range covers every client path.
        if(sFullPath==null)
        {
            sFullPath = "";
        }
        
        String sSearchPath = sFullPath;
        char sep = '\\';
        // With bDirPath, a separator is appended so that the range matches only entries inside the
        // directory. For example, "C:\data" becomes "C:\data\", which keeps "C:\database" out.
        if(sFullPath.length()>0)
        {
            sep = FileUtil.getSeparator(sSearchPath);
            if(!(sSearchPath.length() == 0 || (sSearchPath.charAt(sSearchPath.length() - 1) == sep)) && bDirPath)
            {
                sSearchPath += sep;
            }
        }

        if(debugEnabled)
        {
            String msg = MessageFormat.format("[BackupSetIndex.listFiles][{0}] sSearchPath=''{1}''", indexDir.getPath(), sSearchPath);
            logger.debug(msg);
        }

        // Holds up to four iterators: directories and files, for each of the two separator forms.
        ArrayList<BackupFileIterator> list = new ArrayList<BackupFileIterator>(4);

        if(bListDirs)
        {

            BackupFile2 bfMin = BackupFile2.create(sSearchPath + (bDirPath ? "\0" : ""), "T");
            BackupFile2 bfMax = BackupFile2.createLatest(sSearchPath + (bDirPath ? "\uffff" : ""), "T");
            list.add(listBackupFiles(sBackupJob, new IndexKey(sBackupJob, bfMin), new IndexKey(sBackupJob, bfMax), bExcludeMax, ff));
        }

        if(bListFiles)
        {
            BackupFile2 bfMin = BackupFile2.create(sSearchPath + (bDirPath ? "\0" : ""), "F");
            BackupFile2 bfMax = BackupFile2.createLatest(sSearchPath + (bDirPath ? "\uffff" : ""), "F");
            list.add(listBackupFiles(sBackupJob, new IndexKey(sBackupJob, bfMin), new IndexKey(sBackupJob, bfMax), bExcludeMax, ff));
        }

        // search again with '/' as separator when the path does not contain the separator
        if(bDirPath&&sFullPath.length()>0&&sFullPath.indexOf(sep)<0)
        {
            String sSecondSearchPath = sFullPath;

            // This test is always true, because the enclosing condition already requires that sep
            // is absent from the path.
            if(sSecondSearchPath.indexOf(sep)<0)
            {
                sep = '/';
            }

            if(sSecondSearchPath.length()>0&&sSecondSearchPath.charAt(sSecondSearchPath.length()-1)!=sep)
            {
                sSecondSearchPath += sep;
            }

            if(debugEnabled)
            {
                String msg = MessageFormat.format("[BackupSetIndex.listFiles][{0}] sSecondSearchPath=''{1}''", indexDir.getPath(), sSecondSearchPath);
                logger.debug(msg);
            }

            if(bListDirs)
            {
                BackupFile2 bfMin = BackupFile2.create(sSecondSearchPath + (bDirPath ? "\0" : ""), "T");
                BackupFile2 bfMax = BackupFile2.createLatest(sSecondSearchPath + (bDirPath ? "\uffff" : ""), "T");
                list.add(listBackupFiles(sBackupJob, new IndexKey(sBackupJob, bfMin), new IndexKey(sBackupJob, bfMax), bExcludeMax, ff));
            }
            if(bListFiles)
            {
                BackupFile2 bfMin = BackupFile2.create(sSecondSearchPath + (bDirPath ? "\0" : ""), "F");
                BackupFile2 bfMax = BackupFile2.createLatest(sSecondSearchPath + (bDirPath ? "\uffff" : ""), "F");
                list.add(listBackupFiles(sBackupJob, new IndexKey(sBackupJob, bfMin), new IndexKey(sBackupJob, bfMax), bExcludeMax, ff));
            }
        }

        // The composite returns the results of each range in the order they were added to the
        // list.
        BackupFileIterator it = new CompositeIterator(list);
        // One refresh is allowed when everything is empty. The recursive call passes false, so it
        // cannot refresh again. The path given to refreshIndex is the original path, not the
        // search path with the separator appended.
        if(bRefreshIndex&&!it.hasNext())
        {
            try
            {
                // refreshIndex is called with bListAgain false, because this listing has just come
                // back empty.
                if(refreshIndex(sBackupJob, sFullPath, false))
                {
                    it = listFiles(sBackupJob, sFullPath, bDirPath, ff, bListDirs, bListFiles, false, bExcludeMax);
                }
            }
            catch(IOException e)
            {
                // should be acceptable
            }
        }
        return it;
    }

    /**
     * Lists the backup files in the specified key range.
     * 
     * @param sBackupJob
     *        "Current" or a backup job name
     * @param bfkMin
     *        lower bound of the range
     * @param bfkMax
     *        upper bound of the range
     */
    private BackupFileIterator listBackupFiles(String sBackupJob, IndexKey bfkMin, IndexKey bfkMax, boolean bExcludeMax, FileFilter2 ff)
        throws BackupException2, BackupFileStorageException
    {

        if(invalid)
        {
            throw new BackupFileStorageException(invalidReason);
        }
        if(corrupted)
        {
            String message = resolvePath("[BackupSetIndex.listBackupFiles]");
            throw new BackupException2(message);
        }

        try
        {
            Iterator<BackupFile2> it = null;

            if("Current".equals(sBackupJob))
            {
                // bExcludeMax is passed to the table unchanged. Whether the lower bound is
                // included depends on Table.range.
                it = currentIndex.range(bfkMin, bfkMax, bExcludeMax);
            }
            else
            {
                it = retentionIndex.range(bfkMin, bfkMax, bExcludeMax);
            }

            // The iterator gets this index and the filter. The filter may be null, as it is in the
            // call from refreshIndex.
            return new BackupFileIterator(it, this, ff);
        }
        catch(Throwable t)
        {

            // Range failures mark the index corrupted and report both keys and the filter in the
            // message.
            String message = resolvePath("[BackupSetIndex.listBackupFiles]") + " sBackupJob=" + sBackupJob + " bfkMin=" + (bfkMin==null ? "null" : bfkMin.toString())
                + " bfkMax=" + (bfkMax==null ? "null" : bfkMax.toString()) + " bExcludeMax=" + bExcludeMax + " ff=" + (ff==null ? "null" : ff.toString());

            throw new BackupException2(message, t);
        }
    }

    /**
     * Scans the client directory of the backup set and adds the backup files found there to the
     * indexes. Each client directory and backup job is refreshed at most once.
     * 
     * @param sBackupJob
     * @param sClientDir
     * @param bListAgain
     * @return true if any backup file has been added to the index
     * @throws BackupException
     */
    private boolean refreshIndex(String sBackupJob, String sClientDir, boolean bListAgain) throws BackupException
    {
        if(infoEnabled)
        {
            String msg = MessageFormat.format("[BackupSetIndex.refreshIndex][{0}] sBJob={1} sClientDir={2} bListAgain={3}", indexDir.getPath(), sBackupJob,
                sClientDir, bListAgain);
            logger.debug(msg);
        }

        // Accepts "Current" or four digits followed by five groups of "-" and two digits, which is
        // the yyyy-mm-dd-hh-mm-ss shape. Any other job is rejected before pathLocks is touched.
        if(!"Current".equals(sBackupJob)&&!sBackupJob.matches("\\d{4}(-\\d{2}){5}"))
        {
            throw new BackupException("[BackupSetIndex.refreshIndex] Invalid Backup Job \"" + sBackupJob + "\"");
        }

        // A null directory counts as the empty string. Because the two parts are joined with no
        // separator, the key for "C:\data" with job "Current" is "C:\dataCurrent".
        String key = (sClientDir==null ? "" : sClientDir) + sBackupJob;

        // A directory that has already been scanned reports no change, which stops the callers
        // from retrying in a loop. Because the entry is stored before the scan, a scan that fails
        // is not repeated either.
        String value = (String)pathLocks.get(key);
        if(value!=null)
        {
            return false;
        }

        pathLocks.put(key, "");

        // The old index.dat takes priority over scanning the headers when it exists in the client
        // directory for this job.
        File dir = BackupFileSystem.getClientPathDir(indexDir, sBackupJob, sClientDir);
        File f = new File(dir, "index.dat");
        if(f.exists())
        {
            try
            {
                return loadPre5530Index(f, sClientDir);
            }
            catch(Throwable t)
            {
                // fall back to reading the backup file headers
                return loadBackupFileHeaders(dir, sClientDir);
            }
        }
        else
        {
            if(!dir.exists())
            {
                return false;
            }
            // Before a full header scan, the listing is tried again with refresh disabled. If
            // entries are already present, false is returned and no scan is done. Callers that
            // have just seen an empty listing pass false here to skip this.
            if(bListAgain)
            {
                if(infoEnabled)
                {
                    String message = "[BackupSetIndex.refreshIndex] Listing sBJob='" + sBackupJob + "' sClientDir='" + sClientDir + "' again";
                    logger.debug(message);
                }

                // Uses the 7-argument overload directly, so neither a refresh nor the corrupted
                // check happens here.
                if(listFiles(sBackupJob, sClientDir, true, null, true, true, false).hasNext())
                {
                    return false;
                }
            }
            return loadBackupFileHeaders(dir, sClientDir);
        }
    }

    /**
     * Loads all backup file headers in a given directory into the indexes. Files whose header cannot
     * be read are deleted together with their ".att" file.
     * 
     * @param dir
     *        a File for a directory that contains the headers.
     * @param sClientDir
     * @return true if any of headers are loaded.
     */
    private synchronized boolean loadBackupFileHeaders(File dir, String sClientDir)
    {
        int numOfHeaders = 0;
        boolean result = false;
        String sPath = dir.getPath();

        ChildFileIterator i = ChildFileIterator.list(sPath);

        try
        {

            while(i.hasNext())
            {

                ChildFile cpf = (ChildFile)i.next();
                String sName = cpf.getName();

                // skip the old index and attribute/temporary files
                if("index.dat".equals(sName)||sName.endsWith(".att")||sName.endsWith(".tmp"))
                {
                    continue;
                }

                // numOfHeaders counts only successful loads, so this start message is logged for
                // every failing file until the first header loads.
                if(numOfHeaders==0)
                {
                    String message = "[BackupSetIndex.loadBackupFileHeader]" + Integer.toHexString(hashCode()) + " Iterating all backup file headers in '" + dir.getPath()
                        + "' (ClientPath=" + sClientDir + ")";

                    logger.info(new LogInfo(message, getBackupSetName()));

                }

                File f = new File(dir, sName);
                BackupFile2 bf = null;
                try
                {

                    bf = new BackupFile2(f, fileSystem, (short)6801);

                    bf.setFile(f);

                    // The table is chosen by the job stored in the header, not by the job that
                    // asked for the refresh.
                    IndexKey ik = new IndexKey(bf.getInBackupJob(), bf);
                    if("Current".equals(bf.getInBackupJob()))
                    {
                        currentIndex.put(ik, bf);
                    }
                    else
                    {
                        retentionIndex.put(ik, bf);
                    }

                    result = true;
                    numOfHeaders++;

                    // The mask 0x3FFF makes this condition true at every multiple of 16384 loads,
                    // so large directories log progress without logging every file.
                    if(debugEnabled||(numOfHeaders&0x3FFF)==0)
                    {
                        String message = "[BackupSetIndex.loadBackupFileHeader] Backup file header of '" + f.getPath() + "' has been added to BackupSetIndex (ClientPath="
                            + bf.getClientPath() + ")";

                        logger.info(new LogInfo(message, getBackupSetName()));
                    }

                }
                catch(Throwable t)
                {
                    String message = "[BackupSetIndex.loadBackupFileHeader] Unable to load header information. '" + f.getPath() + "' has been deleted";
                    BackupException be = new BackupException(message, t);
                    logger.error(new ExceptionEvent(be, getBackupSetName()));

                    // Delete the unreadable file and its .att file.
                    File f2 = new File(dir, sName + ".att");

                    if(fileSystem!=null)
                    {
                        fileSystem.delete2(f.getPath());
                        if(fileSystem.exists(f2.getPath()))
                        {
                            fileSystem.delete2(f2.getPath());
                        }
                    }
                    else
                    {
                        f.delete();
                        if(f2.exists())
                        {
                            f2.delete();
                        }

                    }
                }
                finally
                {
                    // Commits both tables at every multiple of 4096 successful loads, which bounds
                    // the amount of uncommitted work. Because zero is also a multiple, each
                    // failure before the first success commits as well.
                    if((numOfHeaders&0xFFF)==0)
                    {
                        currentIndex.commit();
                        retentionIndex.commit();
                    }
                    // The numOfHeaders!=0 test stops this message at zero, which the start message
                    // above already covers.
                    if(numOfHeaders!=0&&(numOfHeaders&0x3FFF)==0)
                    {
                        String message = "[BackupSetIndex.loadBackupFileHeader](@" + Integer.toHexString(hashCode()) + ") There are more than " + numOfHeaders + " rows in '"
                            + sPath + "' to '" + indexDir.getPath() + "'";
                        logger.info(new LogInfo(message, getBackupSetName()));
                    }
                }
            }
        }
        finally
        {
            // The child iterator is closed even when a commit or logging call throws.
            i.close();
        }
        // A final commit covers the loads made since the last multiple of 4096. If nothing loaded,
        // there is nothing to commit.
        if(numOfHeaders>0)
        {
            currentIndex.commit();
            retentionIndex.commit();
        }
        return result;
    }

    /**
     * Loads the backup file entries of a pre-5530 version index.dat into the indexes. The index.dat
     * is deleted afterwards.
     * 
     * @param f
     *        the File instance on the index.dat
     * @return true, if there is entry inside the index.dat. false otherwise.
     */
    @SneakyThrows
    private synchronized boolean loadPre5530Index(File f, String sClientDir)
    {
        // These three are declared outside the loop so that the catch block can name the last
        // entry it read in its error message.
        String sClientPath = "";
        String sType = "";
        String sBackupByJob = "";

        int numOfHeaders = 0;
        boolean result = false;

        File dir = f.getParentFile();

        if(infoEnabled)
        {
            String message = "[BackupSetIndex.loadPre5530Index]" + Integer.toHexString(hashCode()) + " Loading from index.dat ... " + f.getPath() + " (sClientDir=" + sClientDir
                + ")";

            logger.info(new LogInfo(message, getBackupSetName()));
        }

        String sFullPath = dir.getPath();
        // The job comes from the directory of index.dat through getBackupJob, not from the fields
        // of each entry. A directory that matches neither layout gives an empty job, and its
        // entries then go to retentionIndex.
        String sBackupJob = getBackupJob(sFullPath);

        InputStream is = null;
        if(fileSystem==null)
        {
            is = new FileInputStream(f);
        }
        else
        {
            is = fileSystem.getInputStream(f.getPath());
        }
        // The file is read as UTF-8 through a 64 KiB buffer.
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF8"), 65536);
        ConfigReader reader = new ConfigReader(br, "nrtf", "\n\r\t\f", "#;!");

        try
        {
            String[] entry;

            while((entry = reader.readFields())!=null)
            {
                // Rows with fewer than 10 fields, or with 16 to 22 fields, abort the whole load.
                // Accepted rows have 10 to 15 fields, or 23 or more.
                if(entry.length<10)
                {
                    throw new Exception(" index fields less than 10");
                }

                if(entry.length>15&&entry.length<23)
                {
                    throw new Exception("[BackupSetIndex.loadPre5530Index] Index fields more than 15 but less than 23.");
                }

                sType = entry[0];
                sBackupByJob = entry[1];
                sClientPath = entry[2];
                String existAfter = entry[3];
                // A field that is not numeric here, or in the other unguarded parses, throws
                // NumberFormatException. The catch below then aborts the load, and the file has
                // already been read up to this row.
                long lLastExistDate = Long.parseLong(entry[4]);
                String sDeleteDate = entry[5];
                boolean bFile = "T".equals(entry[6]);
                String sRealPathOrTarget = entry[7];
                String sFileSaved = entry[8];
                long lDateTime = Long.parseLong(entry[9]);
                // Optional fields missing from shorter rows take defaults: -1 for length and
                // permissions, "-1" for sparseness, "0" for version, and empty strings for the
                // rest.
                long lLength = entry.length>10 ? Long.parseLong(entry[10]) : -1;
                int iOldPermission = entry.length>11 ? Integer.parseInt(entry[11]) : -1;
                int iNewPermission = entry.length>12 ? Integer.parseInt(entry[12]) : -1;
                String sSparseness = entry.length>13 ? entry[13] : "-1";

                String sFingerprint = "";
                if(entry.length>14)
                {
                    sFingerprint = entry[14];
                }

                String sBmpId = "";
                if(entry.length>15)
                {
                    sBmpId = entry[15];
                }

                String ghostName = "";
                if(entry.length>16)
                    ghostName = entry[16];

                String sSystem = "";
                if(entry.length>17)
                    sSystem = entry[17];

                String sContentCreationTime = "";
                if(entry.length>18)
                    sContentCreationTime = entry[18];

                String sJobErrorCount = "";
                if(entry.length>19)
                    sJobErrorCount = entry[19];

                String sOriginalSize = "";
                if(entry.length>20)
                    sOriginalSize = entry[20];

                String sEncrypted = "";
                if(entry.length>21)
                    sEncrypted = entry[21];

                String sVersion = "0";
                if(entry.length>22)
                {
                    sVersion = entry[22];
                }

                String sCrc32File = "";
                if(entry.length>23)
                {
                    sCrc32File = entry[23];
                }

                // lastPos, fileSizeBeforeEncrypt and versionValidatedPrune keep their defaults
                // when they cannot be parsed, instead of aborting the load.
                long lastPos = 0;

                try
                {
                    if(entry.length>24)
                    {
                        lastPos = Long.parseLong(entry[24]);
                    }
                }
                catch(NumberFormatException nfe)
                {
                    // keep the default value
                }

                long fileSizeBeforeEncrypt = 0;
                try
                {
                    if(entry.length>25)
                    {
                        fileSizeBeforeEncrypt = Long.parseLong(entry[25]);
                    }
                }
                catch(NumberFormatException nfe)
                {
                    // keep the default value
                }

                long deletedLine = -1;
                if(entry.length>26)
                {
                    deletedLine = Long.parseLong(entry[26]);
                }

                // out of range values are treated as 0
                if(deletedLine>=10000000000000L||deletedLine<0)
                {
                    deletedLine = 0;
                }

                boolean hasAbortedBackupFiles = false;
                if(entry.length>27)
                {
                    hasAbortedBackupFiles = "T".equals(entry[27]);
                }

                long versionValidatedPrune = -1;
                try
                {
                    if(entry.length>28)
                    {
                        versionValidatedPrune = Long.parseLong(entry[28]);
                    }
                }
                catch(NumberFormatException nfe)
                {
                    // keep the default value
                }

                // The three empty strings and the final empty string are values not taken from the
                // row. The job passed in is the one derived from the directory.
                BackupFile2 bf = new BackupFile2(fileSystem, (short)6801, sType, sBackupByJob, sClientPath, existAfter, lLastExistDate,
                    sDeleteDate, bFile, lDateTime, lLength, sBackupJob, iOldPermission, iNewPermission, sSparseness, sFingerprint, sBmpId, ghostName, sSystem,
                    sContentCreationTime, sJobErrorCount, "", "", "", sOriginalSize, sEncrypted, sVersion, sCrc32File, lastPos, fileSizeBeforeEncrypt, deletedLine,
                    hasAbortedBackupFiles, versionValidatedPrune, "");

                // Target, reverse link and existAfter are cleared after construction, so the
                // existAfter value read from the row is not kept.
                bf.setTarget("");
                bf.setReverseLink("");
                bf.setExistAfter("");

                // Entries that are files point to the saved name from the row, inside the
                // directory of index.dat.
                if(bf.isFile())
                {
                    bf.setFile(new File(f.getParentFile(), sFileSaved));
                }
                else
                {
                    // the file name is the CRC of the client path, keeping the saved extension
                    String sCrc32FileTemp = Long.toString(computeCrc(sClientPath));
                    // Otherwise the name is the decimal CRC of the client path plus everything
                    // from the first '.' of the saved name. For example, a saved name of "a.b.c"
                    // gives the CRC followed by ".b.c", and a saved name with no dot gives the
                    // bare CRC.
                    if(sFileSaved.indexOf(".")==-1)
                    {
                        bf.setFile(new File(f.getParentFile(), sCrc32FileTemp));
                    }
                    else
                    {
                        String sExtension = sFileSaved.substring(sFileSaved.indexOf("."), sFileSaved.length());
                        bf.setFile(new File(f.getParentFile(), sCrc32FileTemp + sExtension));
                    }
                }

                if("Current".equals(sBackupJob))
                {
                    IndexKey ik = new IndexKey(sBackupJob, bf);
                    currentIndex.put(ik, bf);
                }
                else
                {
                    IndexKey ik = new IndexKey(sBackupJob, bf);
                    retentionIndex.put(ik, bf);
                }

                result = true;
                numOfHeaders++;

                // Commits both tables every 4096 rows, the same interval as the header scan.
                if((numOfHeaders&0xFFF)==0)
                {
                    currentIndex.commit();
                    retentionIndex.commit();
                }
                // Progress is logged every 16384 rows, or for every row when debug is on.
                if(debugEnabled||(numOfHeaders&0x3FFF)==0)
                {
                    String message = "[BackupSetIndex.loadPre5530Index][" + indexDir.getPath() + "] ClientPath='" + sClientPath + "' has been added";
                    logger.info(new LogInfo(message, getBackupSetName()));
                }

                if((numOfHeaders&0x3FFF)==0)
                {
                    String message = "[BackupSetIndex.loadPre5530Index](@" + Integer.toHexString(hashCode()) + ") There are more than " + numOfHeaders + " rows in '"
                        + f.getPath() + "'";
                    logger.info(new LogInfo(message, getBackupSetName()));
                }
            }

        }
        catch(Throwable t)
        {
            String errorMessage;
            // The entry's fields are named only when all three were read from a row. Otherwise
            // only the file path is reported.
            if(sClientPath.length()>0&&sBackupByJob.length()>0&&sType.length()>0)
            {
                errorMessage = MessageFormat
                    .format(
                        "[BackupSetIndex.loadPre5530Index] Corrupted index, Path=''{0}'' ClientPath=''{1}'' type=''{2}'' BackupByJob=''{3}''.",
                        f.getAbsolutePath(), sClientPath, sType, sBackupByJob);
            }
            else
            {
                errorMessage = MessageFormat.format("[BackupSetIndex.loadPre5530Index] Corrupted index, Path=''{0}''", f.getPath());
            }

            BackupException be = new BackupException(errorMessage, t);
            logger.error(new ExceptionEvent(be, getBackupSetName()));
            // The error is both logged and rethrown, so that refreshIndex can fall back to reading
            // the backup file headers.
            throw be;
        }
        finally
        {
            reader.close();
            // index.dat is deleted in every case, even after a failure, so this conversion runs at
            // most once per directory. Rows added before the failure remain in the tables without
            // a final commit.
            f.delete();
        }
        // A final commit covers the rows read since the last multiple of 4096. It runs only when
        // the loop ends normally.
        if(numOfHeaders>0)
        {
            currentIndex.commit();
            retentionIndex.commit();
        }
        return result;
    }
}
