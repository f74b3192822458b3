/*
 * Listens for resizes of the discount info panel, shows or hides the module list's footer title by
 * the panel's width, then calls updateUI on the list.
 */
package com.ixdaria.cloudbacko.ui.buy;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

final class JBuyInappSelectModuleListClosure extends ComponentAdapter
{
	private final JBuyInappSelectModuleList outerList;
	private final JPanel discountInfoPanel;
	
	JBuyInappSelectModuleListClosure(
		JBuyInappSelectModuleList outerList,
		JPanel discountInfoPanel
	)
	{
		this.outerList = outerList;
		this.discountInfoPanel = discountInfoPanel;
	}
	
	public final void componentResized(ComponentEvent e)
	{
		int panelW = discountInfoPanel.getWidth();
		// Widths from 20 to 39 leave the title as it was, so shrinking from 50 to 30 keeps it
		// shown.
		if (panelW < 20){
			JBuyInappSelectModuleList.getFooterTitle(outerList).setVisible(false);
		}else if (panelW >= 40){
			JBuyInappSelectModuleList.getFooterTitle(outerList).setVisible(true);
		}
		outerList.updateUI();
	}
}
