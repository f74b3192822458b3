/*
 * Holds one task's placement in its list (list id, task id, parent id and position string) as a
 * row of a temporary table sorted by list id, then task id. TasksAttributeIterator records these
 * rows while listing tasks, keeping placement apart from the task content. compareWith orders rows
 * the same way as that sort. equals and hashCode cover all four fields, so a change of parent or
 * position changes the hash.
 */
package com.ixdaria.afc.cloud.google.workspace.tasks;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

import java.util.Objects;

/**
 * The column names match the fields sTaskListId and sTaskId, and compareWith orders rows the same
 * way.
 */
@SortKeys(columns = { "sTaskListId", "sTaskId" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class TaskPosition implements TableRow
{
	@PersistedField
	private String sTaskListId;

	@PersistedField
	private String sTaskId;

	@PersistedField
	private String sParentTaskId;

	@PersistedField
	private String sPosition;

	private TaskPosition()
	{

	}

	protected TaskPosition(String sTaskListId, String sTaskId, String sParentTaskId, String sPosition)
	{
		this.sTaskListId = sTaskListId;
		this.sTaskId = sTaskId;
		this.sParentTaskId = sParentTaskId;
		this.sPosition = sPosition;
	}

	public static TaskPosition of(String sTaskListId, String sTaskId)
	{
		return new TaskPosition(sTaskListId, sTaskId, null, null);
	}

	// Probe keys for a task list: ofTaskList and ofMaxPosition pair the list id with a fixed task
	// id and leave parent and position null, so under compareWith they match rows only by list and
	// task id.
	protected static TaskPosition ofTaskList(String sTaskListId)
	{
		return of(sTaskListId, "");
	}

	protected static TaskPosition ofMaxPosition(String sTaskListId)
	{
		return of(sTaskListId, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
	}

	public String getTaskId()
	{
		return sTaskId;
	}

	public String getParentTaskId()
	{
		return sParentTaskId;
	}

	public String getPosition()
	{
		return sPosition;
	}

	// Orders by task list id, then task id; parent and position are ignored, so two rows for the
	// same task with different positions compare as 0 while equals reports them different.
	public int compareWith(TaskPosition other)
	{
		// Compare task list id
		int cmp = StringUtil.compareTo(this.sTaskListId, other.sTaskListId);

		if (cmp != 0)
		{
			return cmp;
		}

		// Compare taskId
		return StringUtil.compareTo(this.sTaskId, other.sTaskId);
	}

	@Override
	public final boolean equals(Object pObj)
	{
		if (!(pObj instanceof TaskPosition))
		{
			return false;
		}

		TaskPosition that = (TaskPosition) pObj;

		return StringUtil.isEqual(sTaskListId, that.sTaskListId) &&
			   StringUtil.isEqual(sTaskId, that.sTaskId) &&
			   StringUtil.isEqual(sParentTaskId, that.sParentTaskId) &&
			   StringUtil.isEqual(sPosition, that.sPosition);
	}

	// Uses the same four fields as equals through Objects.hash, which accepts nulls;
	// TasksAttributeIterator folds these values into a per-list positions hash.
	@Override
	public int hashCode()
	{
		return Objects.hash(sTaskListId, sTaskId, sParentTaskId, sPosition);
	}

	// Casts without a check, so an argument that is not a TaskPosition throws ClassCastException.
	@Override
	public int compareTo(Object pObj)
	{
		return compareWith((TaskPosition) pObj);
	}
}
