/*
 * Sortable temporary-table row that orders backed-up task entries for restore. Rows sort by list
 * order, list id, incomplete before completed, main position, subtask position and task id.
 * @SortKeys declares this order to the table, and compareOrder reproduces it field by field for
 * direct comparisons.
 */
package com.ixdaria.obx.core.restore.googleworkspace.tasks;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(
	a =
	{
		"iTaskListOrder",
		"sTaskListId",
		"bCompleted", // false before true
		"sMainTaskPos",
		"sSubTaskPos",
		"sTaskId"
	},
	b =
	{
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND
	})
public class OrderedTaskFile implements TableRow
{
	// The list id, both position strings and the task id must be non-null, because compareOrder
	// calls compareTo on each of them.
	public OrderedTaskFile(int iTaskListOrder, String sTaskListId, boolean bCompleted, String sMainTaskPos, String sSubTaskPos, String sTaskId, BackupFile bf)
	{
		this.iTaskListOrder = iTaskListOrder;
		this.sTaskListId = sTaskListId;
		this.bCompleted = bCompleted;
		this.sMainTaskPos = sMainTaskPos;
		this.sSubTaskPos = sSubTaskPos;
		this.sTaskId = sTaskId;
		this.bf = bf;
	}

	public String getTaskListId()
	{
		return sTaskListId;
	}

	public String getSubTaskPos()
	{
		return sSubTaskPos;
	}

	public BackupFile getBackupFile()
	{
		return bf;
	}

	public int compareOrder(OrderedTaskFile o)
	{
		// A null argument compares as smaller, so this row sorts after null.
		if (o == null)
		{
			return 1;
		}

		int result = this.iTaskListOrder - o.iTaskListOrder;

		if (result != 0)
		{
			return result;
		}

		result = this.sTaskListId.compareTo(o.sTaskListId);

		if (result != 0)
		{
			return result;
		}

		// Incomplete tasks sort before completed ones inside a list, matching the ascending
		// bCompleted key.
		if (this.bCompleted != o.bCompleted)
		{
			return this.bCompleted ? 1 : -1;
		}

		// Positions compare as plain strings, so "10" sorts before "9"; the order is numeric only
		// when the position strings have equal width.
		result = this.sMainTaskPos.compareTo(o.sMainTaskPos);

		if (result != 0)
		{
			return result;
		}

		result = this.sSubTaskPos.compareTo(o.sSubTaskPos);

		if (result != 0)
		{
			return result;
		}

		result = this.sTaskId.compareTo(o.sTaskId);

		return result;
	}

	@Override
	public int compareTo(Object o)
	{
		// Any argument that is not an OrderedTaskFile fails the cast with a ClassCastException.
		return compareOrder((OrderedTaskFile) o);
	}

	@PersistedField
	private int iTaskListOrder;

	@PersistedField
	private String sTaskListId;

	@PersistedField
	private boolean bCompleted;

	@PersistedField
	private String sMainTaskPos;

	@PersistedField
	private String sSubTaskPos;

	@PersistedField
	private String sTaskId;

	@PersistedField
	private BackupFile bf;
}
