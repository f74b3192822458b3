package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

/**
 * The Microsoft 365 / Google Workspace location page's "Show/Hide advanced option" link: a click
 * flips the advanced options (JRestoreM365GwsSelectLocationPanel.toggleAdvancedOptions).
 */
class JRestoreM365GwsSelectLocationPanelClosure extends JIxdariaTextLink
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure(JRestoreM365GwsSelectLocationPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	protected void onClick(MouseEvent evt)
	{
		panel.toggleAdvancedOptions();
	}
}
