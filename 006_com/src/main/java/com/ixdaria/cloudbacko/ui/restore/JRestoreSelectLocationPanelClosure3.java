/*
 * Item listener that forwards every item event, without filtering, to the static
 * onOriginalLocationChanged of the location panel given at construction.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JRestoreSelectLocationPanelClosure3
	implements ItemListener
{
	private final JRestoreSelectLocationPanel locationPanel;

	JRestoreSelectLocationPanelClosure3(JRestoreSelectLocationPanel panel)
	{
		this.locationPanel = panel;
	}

	public final void itemStateChanged(ItemEvent event)
	{
		JRestoreSelectLocationPanel.onOriginalLocationChanged(this.locationPanel, event);
	}
}
