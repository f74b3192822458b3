package com.ixdaria.sharepoint;

/**
 * The result of one restore chunk task, dispatched by RestoreInputStream to its listeners:
 * SuccessResultEvent when the chunk was read, FailedResultEvent with the error when it was not.
 * RestoreInputStream passes the chunk's block sequence as the type id, its file offset as the
 * future id and its length as the task id.
 */
public abstract class FutureResultEvent
{
	private final int typeId;

	private final long futureId;

	private final int taskId;

	protected FutureResultEvent(int typeId, long futureId, int taskId)
	{
		this.typeId = typeId;
		this.futureId = futureId;
		this.taskId = taskId;
	}

	/** The block sequence of the chunk. */
	public int getTypeId()
	{
		return typeId;
	}

	/** The chunk's offset in the restored file. */
	public long getOffset()
	{
		return futureId;
	}

	/** The chunk's length in bytes. */
	public int getLength()
	{
		return taskId;
	}

	/** Same as getLength. */
	public int getSize()
	{
		return taskId;
	}
}
