/*
 * Passes each action event, together with the panel it was built with, to the static
 * JBSetBandwidthItemPanel.onPeriodSelected handler, so a Swing control can trigger it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetBandwidthItemPanelClosure2 implements ActionListener
{
	private final JBSetBandwidthItemPanel bandwidthPanel;
	
	JBSetBandwidthItemPanelClosure2(JBSetBandwidthItemPanel panel)
	{
		bandwidthPanel = panel;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		JBSetBandwidthItemPanel.onPeriodSelected(bandwidthPanel, event);
	}
}
