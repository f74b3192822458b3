/*
 * Text link that forwards each mouse click, with its event, to the static onLinkClicked of the
 * location panel it was built with.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JRestoreSelectLocationPanelClosure2 extends JIxdariaTextLink
{
	private final JRestoreSelectLocationPanel locationPanel;

	JRestoreSelectLocationPanelClosure2(JRestoreSelectLocationPanel panel)
	{
		this.locationPanel = panel;
	}

	protected final void onMouseClicked(MouseEvent event)
	{
		JRestoreSelectLocationPanel.onLinkClicked(this.locationPanel, event);
	}
}
