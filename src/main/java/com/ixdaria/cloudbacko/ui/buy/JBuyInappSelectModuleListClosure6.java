/*
 * Panel that paints the module list's row backgrounds from its row heights before super.paint, so
 * child components are drawn over them.
 */
package com.ixdaria.cloudbacko.ui.buy;

import java.awt.Graphics;

import javax.swing.JPanel;

class JBuyInappSelectModuleListClosure6 extends JPanel
{
	private final JBuyInappSelectModuleList outerList;

	JBuyInappSelectModuleListClosure6(JBuyInappSelectModuleList _outer)
	{
		this.outerList = _outer;
	}

	public void paint(Graphics g)
	{
		JBuyInappSelectModuleList.paintRowBackgrounds(outerList, g, JBuyInappSelectModuleList.getRowHeights(outerList));
		super.paint(g);
	}
}
