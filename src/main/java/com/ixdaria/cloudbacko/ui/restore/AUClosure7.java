package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the location panel's run-direct check box (runDirectCheck): hands the event to
 * RestoreSelectLocationPanel.onRunDirectItemStateChanged.
 */
class AUClosure7 implements ItemListener
{
	final RestoreSelectLocationPanel panel;

	AUClosure7(RestoreSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onRunDirectItemStateChanged(evt);
	}
}
