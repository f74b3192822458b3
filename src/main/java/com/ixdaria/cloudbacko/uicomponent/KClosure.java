package com.ixdaria.cloudbacko.uicomponent;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * ItemListPanel's model listener: any change to the list switches between the empty-state header
 * and the add-button footer.
 */
class KClosure implements ListDataListener
{
	private final ItemListPanel<?> owner;

	KClosure(ItemListPanel<?> owner)
	{
		this.owner = owner;
	}

	@Override
	public void intervalAdded(ListDataEvent e)
	{
		owner.updateVisibility();
	}

	@Override
	public void intervalRemoved(ListDataEvent e)
	{
		owner.updateVisibility();
	}

	@Override
	public void contentsChanged(ListDataEvent e)
	{
		owner.updateVisibility();
	}
}
