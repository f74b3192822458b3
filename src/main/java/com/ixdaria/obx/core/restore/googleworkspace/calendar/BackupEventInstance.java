package com.ixdaria.obx.core.restore.googleworkspace.calendar;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;

/**
 * Rows of this type in a temporary table are read back sorted by the sName column in descending
 * order.
 */
@SortKeys(column = "sName", order = TemporaryTable$SortOrder.DESCEND)
public class BackupEventInstance extends BackupFile implements TableRow<BackupFile>
{
    /**
     * Default constructor
     */
    private BackupEventInstance()
    {

    }

    /**
     * Create an instance from a BackupFile object.
     *
     * @param bf The source BackupFile.
     */
    public BackupEventInstance(BackupFile bf)
    {
        super(bf);
    }

    /**
     * Natural order by name (the sName sort key; the table reads the rows back descending), so the
     * rows can live in a temporary table.
     */
    @Override
    public int compareTo(BackupFile other)
    {
        return StringUtil.compareTo(getName(), other != null ? other.getName() : null);
    }
}
