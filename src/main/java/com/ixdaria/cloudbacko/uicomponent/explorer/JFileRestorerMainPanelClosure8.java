package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The "show backup job(s) outside retention" check box of JFileRestorerMainPanel: a tick asks for
 * confirmation first, an untick applies at once (onShowDeletedChanged).
 */
class JFileRestorerMainPanelClosure8 implements ItemListener
{
	final JFileRestorerMainPanel panel;

	JFileRestorerMainPanelClosure8(JFileRestorerMainPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.onShowDeletedChanged(e.getStateChange() == ItemEvent.SELECTED);
	}
}
