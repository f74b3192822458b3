/*
 * Generate button of the purchase page; each click starts a new worker thread for the purchase
 * request file.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBuySmsPanel$2 extends JIxdariaButton
{
	private final JBuySmsPanel panel;

	JBuySmsPanel$2(JBuySmsPanel panel) {
		this.panel = panel;
	}

	public final void onMouseClicked(MouseEvent e)
    {
		JBuySmsPanel.startGeneration(this.panel);
    }
}
