/*
 * Change table stored in a TempDatabase that adds no behaviour to BackupFileChangeTable;
 * construction can fail with BlockDBException.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.obx.core.backup.office365.BackupFileChangeTable;

public class Office365Backup
    extends BackupFileChangeTable
{
    public Office365Backup(TempDatabase tempDatabase)
        throws BlockDBException
    {
        super(tempDatabase);
    }
}
