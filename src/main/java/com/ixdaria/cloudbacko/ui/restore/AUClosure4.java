package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the location panel's original-location radio (originalRadio): hands the event to
 * RestoreSelectLocationPanel.onOriginalItemStateChanged.
 */
class AUClosure4 implements ItemListener
{
	final RestoreSelectLocationPanel panel;

	AUClosure4(RestoreSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onOriginalItemStateChanged(evt);
	}
}
