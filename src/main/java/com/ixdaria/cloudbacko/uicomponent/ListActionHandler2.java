package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;

/**
 * Passes the notices of a {@link JDefaultList} (click, double click, added item) to the
 * {@link ListEventListener} set with JDefaultList.setActionHandler.
 */
public class ListActionHandler2
{
	private ListEventListener listener;

	/** The list this handler serves; it adds the items given to addItem. */
	private JDefaultList list;

	public void setListener(ListEventListener listener)
	{
		this.listener = listener;
	}

	public ListEventListener getListener()
	{
		return listener;
	}

	void setList(JDefaultList list)
	{
		this.list = list;
	}

	public JDefaultList getList()
	{
		return list;
	}

	/** The selected item of the list as a notice (null item when nothing is selected). */
	protected ListEvent getSelectionEvent()
	{
		return new ListEvent(null, list != null ? list.getSelectedItem() : null);
	}

	/** A click on an item. */
	public void onClick()
	{
		if (listener != null)
		{
			ListEventListener.fireClick(listener, getSelectionEvent());
		}
	}

	/** A double click on an item. */
	public void onDoubleClick()
	{
		if (listener != null)
		{
			ListEventListener.fireDoubleClick(listener);
		}
	}

	/** Appends the item to the list and tells the listener the contents changed. */
	public void addItem(ListItem item)
	{
		list.addItemAt(item, -1);
		if (listener != null)
		{
			listener.onRefresh();
		}
	}
}
