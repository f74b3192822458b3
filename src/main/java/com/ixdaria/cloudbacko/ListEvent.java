package com.ixdaria.cloudbacko;

/**
 * A notice that a {@link BackupSetWrapper} passes to its {@link ListListener}s: the item an item
 * popup added or chose (a destination, schedule, filter, command, policy, device...), or null when
 * the notice carries no item. The panels read the item under several names (item, value, data,
 * argument, source); all of them answer the same item.
 */
public class ListEvent
{
	private final BackupSetWrapper wrapper;
	private final Object item;

	public ListEvent(BackupSetWrapper wrapper, Object item)
	{
		this.wrapper = wrapper;
		this.item = item;
	}

	/** The item of the notice; null if none. */
	public Object getItem()
	{
		return item;
	}

	public Object getValue()
	{
		return item;
	}

	public Object getData()
	{
		return item;
	}

	public Object getArgument()
	{
		return item;
	}

	/** The item of the notice (the panels read the item as the event's source). */
	public Object getSource()
	{
		return item;
	}

	/** The wrapper that sent the notice. */
	public BackupSetWrapper getWrapper()
	{
		return wrapper;
	}
}
