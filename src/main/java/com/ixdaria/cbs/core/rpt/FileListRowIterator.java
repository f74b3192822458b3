package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.cbs.Cell2;

import java.util.Iterator;

/**
 * iterate through the folder paths and return row data that can be used in report creation
 */
class FileListRowIterator implements Iterator<Cell2[]> {

    /**
     * Rows are numbered in hasNext, not in nextRow, so the first row shows 1.
     */
    private Iterator<String> pathIterator;

    private int index = 0;

    private Cell2[] currentRow;

    private CloudBasic fileService;

    public FileListRowIterator(CloudBasic fileService, Iterator<String> pathIterator) {

        this.fileService = fileService;

        this.pathIterator = pathIterator;
    }

    @Override
    public void remove()
    {
    }

    /**
     * Each call consumes one path and builds its row. Call once before each next.
     */
    @Override
    public boolean hasNext() {

        if (pathIterator.hasNext())
        {
            String path = pathIterator.next();

            String displayPath = CloudBasic.getDisplayPath(path, true);

            currentRow = new Cell2[2];
            
            currentRow[0] = new Cell2(Integer.toString(++index));
            
            // look up the folder to show its display name
            BackupFile dir = null;
            
            // Any failure looking up the folder falls back to the raw path instead of ending the
            // list.
            try
            {
              dir = fileService.findBackupFile("Current", // getBackupFile (in no file) -> built findBackupFile(in job, path, type, by job ""), as AbstractCloudFileSystem looks up a folder
                                                           path,
                                                           IConstant.BackupFileType.DIR, "");
            }
            catch (Throwable t)
            {
            }
            
            // Shown as "name (display path)". The name is the folder's display name if found, else
            // the path.
            currentRow[1] = new Cell2((dir != null ? dir.getDisplayName() : path) + " (" + displayPath + ")");
            
            return (true);
        }

        return (false);
    }

    public Cell2[] nextRow() {

        Cell2[] tmp = currentRow;

        currentRow = null;

        return (tmp);
    }

    @Override
    public Cell2[] next() {

        return (nextRow());
    }
}
