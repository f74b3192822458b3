/*
 * Holds one backed-up task as a sortable temporary-table row whose key orders tasks by list order,
 * list id, completion, main-task position, subtask position and task id, and carries the
 * BackupFile to restore.
 */
package com.ixdaria.obx.core.restore.googleworkspace.tasks;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.ani.db.tmp.Column;

/**
 * All six key columns sort ascending, matching the field order that compareOrder checks.
 */
@TableSpec(
    columns = {"iTaskListOrder", "sTaskListId", "bCompleted", "sMainTaskPos", "sSubTaskPos", "sTaskId"},
    orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND,
        TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class OrderedTaskFile implements Row2 {
    @Column
    private int iTaskListOrder;
    @Column
    private String sTaskListId;
    @Column
    private boolean bCompleted;
    @Column
    private String sMainTaskPos;
    @Column
    private String sSubTaskPos;
    @Column
    private String sTaskId;
    @Column
    private BackupFile bf;

    private OrderedTaskFile() {
    }

    public OrderedTaskFile(int iTaskListOrder, String sTaskListId, boolean bCompleted, String sMainTaskPos, String sSubTaskPos, String sTaskId, BackupFile bf) {
        this.iTaskListOrder = iTaskListOrder;
        this.sTaskListId = sTaskListId;
        this.bCompleted = bCompleted;
        this.sMainTaskPos = sMainTaskPos;
        this.sSubTaskPos = sSubTaskPos;
        this.sTaskId = sTaskId;
        this.bf = bf;
    }

    public String getTaskListId() {
        return sTaskListId;
    }

    public String getSubTaskPos() {
        return sSubTaskPos;
    }

    public BackupFile getBackupFile() {
        return bf;
    }

    // Compares field by field and returns at the first difference; a null argument sorts before
    // this row.
    public int compareOrder(OrderedTaskFile other) {
        if (other == null) return 1;
        int d = iTaskListOrder - other.iTaskListOrder;
        if (d != 0) return d;
        d = sTaskListId.compareTo(other.sTaskListId);
        if (d != 0) return d;
        // Within one list, open tasks sort before completed ones regardless of position, so an
        // open task at a later main position still comes before a completed task at an earlier
        // one.
        if (bCompleted != other.bCompleted) return bCompleted ? 1 : -1;
        d = sMainTaskPos.compareTo(other.sMainTaskPos);
        if (d != 0) return d;
        d = sSubTaskPos.compareTo(other.sSubTaskPos);
        if (d != 0) return d;
        return sTaskId.compareTo(other.sTaskId);
    }

    @Override
    public int compareTo(Object other) {
        // Any other row type fails the cast with a ClassCastException.
        return compareOrder((OrderedTaskFile) other);
    }
}
