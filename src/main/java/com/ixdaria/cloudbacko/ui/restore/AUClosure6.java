package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the location panel's Office 365 / Exchange account radio (office365Radio): hands the event to
 * RestoreSelectLocationPanel.onOffice365ItemStateChanged.
 */
class AUClosure6 implements ItemListener
{
	final RestoreSelectLocationPanel panel;

	AUClosure6(RestoreSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onOffice365ItemStateChanged(evt);
	}
}
