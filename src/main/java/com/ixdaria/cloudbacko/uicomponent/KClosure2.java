package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ActionEvent;

/**
 * ItemListPanel's large add icon in the empty-state header: a click asks to add, as the footer's
 * add button does.
 */
class KClosure2 extends AddButton
{
	private final ItemListPanel<?> owner;

	KClosure2(ItemListPanel<?> owner)
	{
		super("LARGE_ICON");
		this.owner = owner;
	}

	@Override
	protected void onAction(ActionEvent e)
	{
		owner.handleActionEvent(e);
	}
}
