package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

/**
 * The location panel's "Show/Hide advanced option" link: a click flips the advanced options
 * (RestoreSelectLocationPanel.onAdvancedToggle).
 */
class AUClosure3 extends JIxdariaTextLink
{
	final RestoreSelectLocationPanel panel;

	AUClosure3(RestoreSelectLocationPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	protected void onClick(MouseEvent evt)
	{
		panel.onAdvancedToggle(evt);
	}
}
