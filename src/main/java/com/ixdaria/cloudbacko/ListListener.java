package com.ixdaria.cloudbacko;

/**
 * Listener of a {@link BackupSetWrapper}: the list panel of a backup set section (destinations,
 * schedules, filters, commands, policies, bandwidth controls, devices) registers one and the item
 * popup it opens reports through the wrapper.
 * <p>
 * Two notices are passed: an ITEM notice (the popup added or chose an item; the list adds it) and a
 * DONE notice (the popup finished editing an existing item, was cancelled or the list changed; the
 * list refreshes or clears its selection). The panels name the hooks of these two notices
 * differently; each panel overrides the one name it uses, so the wrapper calls every hook of a
 * notice (adapter style, like java.awt.event.MouseAdapter: a hook not overridden does nothing).
 */
public abstract class ListListener
{
	/** ITEM notice: calls each item hook once. */
	final void deliverItem(ListEvent event)
	{
		onItemAdded(event);
		itemAdded(event);
		onItemSelected(event);
		onPolicySelected(event);
		valueChanged(event);
		onChanged(event);
		onAdd(event);
		itemLoaded(event);
		onEvent(event);
		onSelected(event);
		onResult(event);
	}

	/** DONE notice: calls each done hook once. */
	final void deliverDone()
	{
		onCancel();
		editingFinished();
		onListChanged();
		onRefresh();
		listChanged();
		onDone();
		onRemove();
		loadCompleted();
		onClear();
	}

	// ---- item hooks ---------------------------------------------------------------------------

	public void onItemAdded(ListEvent event)
	{
	}

	public void itemAdded(ListEvent event)
	{
	}

	public void onItemSelected(ListEvent event)
	{
	}

	public void onPolicySelected(ListEvent event)
	{
	}

	public void valueChanged(ListEvent event)
	{
	}

	public void onChanged(ListEvent event)
	{
	}

	public void onAdd(ListEvent event)
	{
	}

	public void itemLoaded(ListEvent event)
	{
	}

	public void onEvent(ListEvent event)
	{
	}

	public void onSelected(ListEvent event)
	{
	}

	public void onResult(ListEvent event)
	{
	}

	// ---- done hooks ---------------------------------------------------------------------------

	public void onCancel()
	{
	}

	public void editingFinished()
	{
	}

	public void onListChanged()
	{
	}

	public void onRefresh()
	{
	}

	public void listChanged()
	{
	}

	public void onDone()
	{
	}

	public void onRemove()
	{
	}

	public void loadCompleted()
	{
	}

	public void onClear()
	{
	}
}
