// Written for this build: the item listener of JDeltaTypeItem's check box; members taken from its caller.
package com.ixdaria.obc.ui.component;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A ticked item enables its label and (unless locked) its type combo; the item's listeners are told. */
class DeltaTypeCheckBoxListener implements ItemListener
{
	private final JDeltaTypeItem item;

	DeltaTypeCheckBoxListener(JDeltaTypeItem item)
	{
		this.item = item;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		boolean checked = e.getStateChange() == ItemEvent.SELECTED;
		item.setInputsEnabled(checked, item.comboEnabled);
		item.event.fireChanged(checked);
	}
}
