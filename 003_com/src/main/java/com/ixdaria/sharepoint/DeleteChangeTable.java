package com.ixdaria.sharepoint;

import java.util.ArrayList;

/**
 * A temporary delete table for holding deleted objects
 */
public class DeleteChangeTable extends com.ixdaria.obx.core.backup.office365.BackupFileChangeTable
{
    //--------------------------------------------------------------
// Fields

    /**
     * Temporary table to hold deleted file paths and their corresponding index values
     */
    private TemporaryTable deleteTable;

    /**
     * Delete change table constructor
     *
     * @param pDb Database store
     *
     * @throws BpTreeException
     */
    public DeleteChangeTable(SQLiteStore pDb) throws BpTreeException
    {
        super(pDb);
    }

    /**
     * Create the change table and its temporary delete table
     *
     * @param bCreateJournal Flag passed to the base table creation
     *
     * @throws BpTreeException
     */
    @Override
    public void createTable(boolean bCreateJournal) throws BpTreeException
    {
        super.createTable(bCreateJournal);

        // Rows are ordered and matched by DeleteFileValue.compareTo: path first, then directory
        // indexes.
        deleteTable = store.getTable(DeleteFileValue.class, 0);
    }

//--------------------------------------------------------------
// Override methods

    /**
     * Close the temporary table and delete change table
     */
    @Override
    public synchronized void close()
    {
        if (store != null)
        {
            if (deleteTable != null)
            {
                // The table is dropped, not kept, so its rows never outlive this change table. It
                // is set to null so a second close skips the drop.
                deleteTable.drop();
                deleteTable = null;
            }
        }
        super.close();
    }

    /**
     * Add delete to backup file change table
     *
     * @param bf         The directory object
     * @param alDirIndex Directory index
     *
     * @return True if the delete was added or the file is compact
     */
    @Override
    public synchronized boolean addDelete(BackupFileLocal bf, ArrayList alDirIndex)
    {
        try
        {
            String sFullPath = bf.getClientPath();

            DeleteFileValue dfv = new DeleteFileValue(sFullPath, alDirIndex);

            // The same path with the same indexes is added only once; a repeat returns false and
            // changes nothing.
            if (deleteTable.findRow(dfv) != null)
                return false;

            amD op = (bf.isDir()
                      ? amD.DELETE_DIRECTORY
                      : amD.DELETE_FILE);
            bf.setOperation(op, alDirIndex);
            // The operation is set even on compact files, but they are neither counted nor
            // recorded.
            if (bf.isCompact())
                return true;

            changeStats.add(bf);

            if (debug)
            {
                String s = "[Office365SharePointOnlineBackupFileChangeTable.addDelete] bf=" + bf.toString();
                System.out.println(s);
            }

            // The row is recorded so that removeDelete can later find and undo this delete.
            deleteTable.insert(dfv);  // Add to deleted list

            if (debug)
            {
                String s = "[Office365SharePointOnlineBackupFileChangeTable.addDelete]" + " , cdfv=" + dfv;
                System.out.println(s);
            }

            return true;
        }
        catch (Exception e)
        {
            log("[Office365SharePointOnlineBackupFileChangeTable]" + " Cannot add delete to Table" + " reason:" + toErrorString(e));
            e.printStackTrace();

            // The error is logged, then rethrown unchanged.
            throw e;
        }
    }

    /**
     * Remove delete from backup file change table
     *
     * @param bf         The directory object
     * @param alDirIndex Directory index
     *
     * @return False if no delete was found for the file
     */
    @Override
    public synchronized boolean removeDelete(BackupFileLocal bf, ArrayList alDirIndex)
    {
        try
        {
            String sFullPath = bf.getClientPath();

            // The search value carries the path and the indexes. The indexes used below come from
            // the stored row.
            DeleteFileValue searchDfv = new DeleteFileValue(sFullPath, alDirIndex);

            DeleteFileValue findDfv = (DeleteFileValue)deleteTable.findRow(searchDfv);

            if (findDfv == null)
                return false;

            deleteTable.deleteRow(findDfv);

            amD op = (bf.isDir()
                      ? amD.DELETE_DIRECTORY
                      : amD.DELETE_FILE);
            // The operation gets a copy of the stored indexes, since the row is already deleted.
            bf.setOperation(op, new ArrayList(findDfv.getDirIndexes()));
            // Returns whether the stats still held this file.
            return changeStats.remove(bf);
        }
        catch (Exception e)
        {
            log("[Office365SharePointOnlineBackupFileChangeTable]" + " Cannot remove delete from table." +
              " Reason = " + toErrorString(e));
            e.printStackTrace();

            throw e;
        }
    }
}
