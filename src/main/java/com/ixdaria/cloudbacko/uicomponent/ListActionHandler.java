package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ListEvent;

/**
 * Handler of a {@link JAddNewList}: also passes the add button and the remove button of an item.
 * It is a {@link ListEventListener} itself, so a list controller (DestinationListController) can
 * extend it and override the hooks; each notice reaches the handler's own hooks first, then the
 * listener set with setActionHandler.
 */
public class ListActionHandler extends ListActionHandler2 implements ListEventListener
{
	@Override
	public void onClick()
	{
		ListEvent selection = getSelectionEvent();
		// onClick is this class's dispatch name, so only the other click hooks are its own.
		onSelect();
		onItemSelected();
		itemClicked();
		onAction();
		valueChanged(selection);
		if (getListener() != null)
		{
			ListEventListener.fireClick(getListener(), selection);
		}
	}

	@Override
	public void onDoubleClick()
	{
		onEdit();
		onEditClicked();
		onEditItem();
		onEditSelected();
		onEditContact();
		onItemActivated();
		if (getListener() != null)
		{
			ListEventListener.fireDoubleClick(getListener());
		}
	}

	/** The add button of the list. */
	public void addNew()
	{
		ListEventListener.fireAddNew(this);
		if (getListener() != null)
		{
			ListEventListener.fireAddNew(getListener());
		}
	}

	/** The remove button of the selected item (JAddNewBSetList). */
	@Override
	public void onRemove()
	{
		if (getListener() != null)
		{
			getListener().onRemove();
		}
	}
}
