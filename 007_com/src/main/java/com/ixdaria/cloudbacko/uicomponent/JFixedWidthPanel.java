/*
 * Transparent panel that reports 700 as both its preferred and minimum width, keeping the height
 * its layout computes.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;

import javax.swing.JPanel;

public class JFixedWidthPanel extends JPanel
{
	protected int fixedWidth = 700;

	public JFixedWidthPanel()
	{
		this.setOpaque(false);
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		if(fixedWidth >= 0)
		{
			d.width = fixedWidth;
		}
		return d;
	}

	public Dimension getMinimumSize()
	{
		Dimension d = super.getMinimumSize();
		if(fixedWidth > 0)
		{
			d.width = fixedWidth;
		}
		return d;
	}
}
