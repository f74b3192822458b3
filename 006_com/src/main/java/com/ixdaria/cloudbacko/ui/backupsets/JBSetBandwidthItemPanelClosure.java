/*
 * Passes each action event, together with the panel it was built with, to the static
 * JBSetBandwidthItemPanel.onAlwaysSelected handler.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetBandwidthItemPanelClosure implements ActionListener
{
	private final JBSetBandwidthItemPanel bandwidthPanel;
	
	JBSetBandwidthItemPanelClosure(JBSetBandwidthItemPanel panel)
	{
		bandwidthPanel = panel;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		JBSetBandwidthItemPanel.onAlwaysSelected(bandwidthPanel, event);
	}
}
