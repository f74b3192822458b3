package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.SplitPaneUi;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * The receipt split pane's UI: the flat divider of the built SplitPaneUi (no border, no arrow
 * buttons), filled with the receipt panel's background so the two receipt halves read as one page.
 * Written from its caller (JBuyInappReceiptPanel.setUI): in no file.
 */
public class JBuyInappReceiptPanelClosure extends SplitPaneUi
{
	private final JBuyInappReceiptPanel panel;

	public JBuyInappReceiptPanelClosure(JBuyInappReceiptPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public BasicSplitPaneDivider createDefaultDivider()
	{
		BasicSplitPaneDivider divider = new BasicSplitPaneDivider(this)
		{
			@Override
			public void paint(Graphics g)
			{
				g.setColor(panel.getBackground());
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		};
		divider.setBorder(null);
		return divider;
	}
}
