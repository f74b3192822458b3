package com.ixdaria.afc.event;

/**
 * A report of a cloud task to its CloudTaskListener: the value it carries (for the end of a delete,
 * the delete's result).
 */
public class TaskEvent
{
	private final Object value;

	public TaskEvent(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}
}
