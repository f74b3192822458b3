/*
 * Item listener that forwards every item event, without filtering, to the static
 * onAlternateLocationChanged of the location panel given at construction.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JRestoreSelectLocationPanelClosure4
	implements ItemListener
{
	private final JRestoreSelectLocationPanel locationPanel;

	JRestoreSelectLocationPanelClosure4(JRestoreSelectLocationPanel panel)
	{
		this.locationPanel = panel;
	}

	public final void itemStateChanged(ItemEvent event)
	{
		JRestoreSelectLocationPanel.onAlternateLocationChanged(this.locationPanel, event);
	}
}
