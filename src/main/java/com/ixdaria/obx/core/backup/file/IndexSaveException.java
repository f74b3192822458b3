package com.ixdaria.obx.core.backup.file;

/**
 * Signals that the updated index could not be saved; declared with IndexUpdateException by
 * sharepoint.IndexMergeable.flush.
 */
public class IndexSaveException extends BackupException {

    public IndexSaveException(String msg) {
        super(msg);
    }

}
