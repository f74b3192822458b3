package com.ixdaria.afc.uicomponent;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The flat look of JIxdariaSplitPane: a 5 pixel divider without border or arrow buttons, filled
 * with the pane's background.
 */
public class SplitPaneUi extends BasicSplitPaneUI
{
	@Override
	public BasicSplitPaneDivider createDefaultDivider()
	{
		BasicSplitPaneDivider divider = new BasicSplitPaneDivider(this)
		{
			@Override
			public void paint(Graphics g)
			{
				g.setColor(splitPane.getBackground());
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		};
		divider.setBorder(null);
		return divider;
	}

	@Override
	protected void installDefaults()
	{
		super.installDefaults();
		splitPane.setDividerSize(5);
	}
}
