/*
 * Tracks pending SharePoint Online delete tasks on top of the base change table, in a temporary
 * table keyed by full path and directory index list. initialize must run before addDelete or
 * removeDelete, because it creates that table. close releases it before closing the base class.
 * addDelete records a delete once and queues the file in pendingFiles, and removeDelete drops both
 * again. Both methods are synchronized, so the table and pendingFiles change under the object's
 * lock.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.obx.core.backup.office365.BackupFileChangeTable;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal.UploadType;

import java.util.ArrayList;

/**
 * <p/>
 * {@link Office365SharePointOnlineBackupFileChangeTable} extends {@link BackupFileChangeTable} to manage changed files
 * for Office365 SharePoint Online backupset
 */
public class Office365SharePointOnlineBackupFileChangeTable extends BackupFileChangeTable
{

    /**
     * Holds one row per queued delete; it is null before initialize and again after close.
     */
    private TemporaryTable<CalculateDeleteFileValue> deleteValueTable;

    public Office365SharePointOnlineBackupFileChangeTable(TempDatabase tdb)
            throws BlockDBException
    {
        super(tdb);
    }

    @Override
    public void initialize(boolean resume)
            throws BlockDBException
    {
        super.initialize(resume);

        // Created after super.initialize, so the base state exists first; until this runs,
        // addDelete and removeDelete would dereference a null table.
        deleteValueTable = BackupFileChangeTable.createTable(CalculateDeleteFileValue.class, 0);
    }

    @Override
    public synchronized void close()
    {
        // Lets close run twice or before initialize without touching a null table; nulling the
        // field makes later calls skip this block.
        if (tempDatabase != null && deleteValueTable != null)
        {
            deleteValueTable.close();
            deleteValueTable = null;
        }

        super.close();
    }

    /**
     * Add new delete task for file or directory to the total change list
     */
    @Override
    public synchronized boolean addDelete(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            String fullPath = bf.getFullPath();
            CalculateDeleteFileValue cdfv = new CalculateDeleteFileValue(fullPath, alDirIdx);
            // A stored row with the same path and an equal index list (compareTo returns 0) means
            // the delete is already queued, so false is returned and bf is left untouched; the
            // same path with a different list is a separate row.
            if (deleteValueTable.get(cdfv) != null)
            {
                return false;
            }

            UploadType iTaskUploadType = null;
            if (bf.isDir())
            {
                iTaskUploadType = UploadType.DELETE_DIRECTORY;
            }
            else
            {
                iTaskUploadType = UploadType.DELETE_FILE;
            }
            // preInsert runs before isRunTaskDirectly is read; a directly run task is reported as
            // added but is neither queued nor stored, so a later removeDelete for it finds no row
            // and returns false.
            bf.preInsert(iTaskUploadType, alDirIdx);

            if (bf.isRunTaskDirectly())
            {
                return true;
            }

            pendingFiles.add(bf);

            if (DEBUG) System.out.println("[Office365SharePointOnlineBackupFileChangeTable.addDelete] bf=" + bf.toString());

            // The row is stored only after bf is queued, keeping table rows and pendingFiles
            // entries paired.
            deleteValueTable.put(cdfv);

            if (DEBUG)
                System.out.println("[Office365SharePointOnlineBackupFileChangeTable.addDelete] , cdfv=" + cdfv);

            return true;
        }
        catch (Exception e)
        {
            logError("[Office365SharePointOnlineBackupFileChangeTable] Cannot add delete to Table reason:" + getErrorMessage(e));
            e.printStackTrace();
            // Rethrown after logging so the caller still sees the failure.
            throw e;
        }
    }

    /**
     * Remove the delete task for file or directory from the total change list
     */
    @Override
    public synchronized boolean removeDelete(BackupFileLocal bf, ArrayList<Integer> alDirIdx)
    {
        try
        {
            String fullPath = bf.getFullPath();

            // The lookup key carries an empty index list; by compareTo it equals a stored row only
            // if that row's list is also empty, e.g. ("a/b", []) against ("a/b", [3]) gives -1.
            CalculateDeleteFileValue cdfv = new CalculateDeleteFileValue(fullPath);

            cdfv = deleteValueTable.get(cdfv);

            if (cdfv == null)
            {
                return false;
            }

            deleteValueTable.remove(cdfv);

            UploadType ul = bf.isDir() ? UploadType.DELETE_DIRECTORY : UploadType.DELETE_FILE;

            // bf is rebuilt from the index list stored by addDelete, copied into a new list, not
            // from the alDirIdx argument, which this method never reads.
            bf.preInsert(ul, new ArrayList<>(cdfv.getDirIndexes()));

            // The result reflects only the pendingFiles removal; the table row is already gone at
            // this point.
            return pendingFiles.remove(bf);
        }
        catch (Exception e)
        {
            logError("[Office365SharePointOnlineBackupFileChangeTable] Cannot remove delete from table. Reason = " + getErrorMessage(e));
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Rows are kept in ascending sFullPath order within the temporary table.
     */
    @SortKeys(
            key = "sFullPath",
            order = TemporaryTable$SortOrder.ASCEND
    )
    public static class CalculateDeleteFileValue implements TableRow<Object>
    {
        @PersistedField
        private String sFullPath;

        @PersistedField
        private ArrayList<Integer> alDirIdx;

        public CalculateDeleteFileValue()
        {
        }

        /**
         * The copy shares the same alDirIdx list object as the source, so clone does not duplicate
         * the index list.
         */
        private CalculateDeleteFileValue(CalculateDeleteFileValue cdfv)
        {
            this(cdfv.sFullPath, cdfv.alDirIdx);
        }

        public CalculateDeleteFileValue(String sFullPath)
        {
            this(sFullPath, new ArrayList<Integer>());
        }

        public CalculateDeleteFileValue(String sFullPath, ArrayList<Integer> alDirIdx)
        {
            this.sFullPath = sFullPath;
            this.alDirIdx = alDirIdx;
        }

        public ArrayList<Integer> getDirIndexes()
        {
            return alDirIdx;
        }

        /**
         * Orders rows by path through comparePath, then by index lists element by element, with a
         * shorter list that is a prefix sorting first: [1,2] vs [1,3] gives -1, [1,2] vs [1] gives
         * 1, [1] vs [1,2] gives -1.
         */
        @Override
        public int compareTo(Object other)
        {
            if (this == other)
            {
                return 0;
            }

            if (other instanceof CalculateDeleteFileValue)
            {
                CalculateDeleteFileValue value = (CalculateDeleteFileValue) other;

                int v = Office365SharePointOnlineBackupFileChangeTable.comparePath(sFullPath, value.sFullPath);
                if (v != 0)
                {
                    return v;
                }

                if (alDirIdx == null || value.alDirIdx == null)
                {
                    return -1;
                }

                for (int x = 0; x < alDirIdx.size(); x++)
                {
                    if (x == value.alDirIdx.size())
                    {
                        return 1;
                    }

                    int thisV = alDirIdx.get(x);
                    int valueV = value.alDirIdx.get(x);

                    if (thisV < valueV)
                    {
                        return -1;
                    }
                    else if (thisV > valueV)
                    {
                        return 1;
                    }
                }

                if (alDirIdx.size() < value.alDirIdx.size())
                {
                    return -1;
                }

                return 0;
            }
            else
            {
                // A non-row argument throws instead of producing an ordering.
                throw new RuntimeException("[CalculateDeleteFileValue.compareTo] other is not of " +
                        "CalculateDeleteFileValue type!");
            }
        }

        @Override
        public Object clone()
        {
            return new CalculateDeleteFileValue(this);
        }

        @Override
        public String toString()
        {
            return "CalculateDeleteFileValue{" +
                    "sFullPath=" + sFullPath +
                    ", alDirIdx=" + alDirIdx +
                    '}';
        }
    }
}
