/*
 * Item listener for a location panel; only while the panel's message component is already visible,
 * it passes true to showMessage when the item becomes selected and false when it is deselected.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JRestoreSelectLocationPanelClosure
	implements ItemListener
{
	private final JRestoreSelectLocationPanel locationPanel;

	JRestoreSelectLocationPanelClosure(JRestoreSelectLocationPanel panel)
	{
		this.locationPanel = panel;
	}

	public final void itemStateChanged(ItemEvent event)
	{
		if (!JRestoreSelectLocationPanel.getMessageComponent(this.locationPanel).isVisible())
		{
			return;
		}

		boolean showMessage = event.getStateChange() == ItemEvent.SELECTED;

		JRestoreSelectLocationPanel.showMessage(this.locationPanel, showMessage);
	}
}
