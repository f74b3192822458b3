package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the location panel's alternate-location radio (alternateRadio): hands the event to
 * RestoreSelectLocationPanel.onAlternateItemStateChanged.
 */
class AUClosure5 implements ItemListener
{
	final RestoreSelectLocationPanel panel;

	AUClosure5(RestoreSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onAlternateItemStateChanged(evt);
	}
}
