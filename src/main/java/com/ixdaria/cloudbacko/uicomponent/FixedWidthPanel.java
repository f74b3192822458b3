/*
 * Transparent panel whose preferred and minimum widths are pinned to preferredWidth, 700 unless
 * changed, while heights come from its layout.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;

import javax.swing.JPanel;

public class FixedWidthPanel extends JPanel
{
	protected int preferredWidth = 700; //default width 700
	
	public FixedWidthPanel()
	{
		setOpaque( false );
	}
	
	public void setPreferredWidth( int preferredWidth )
	{
		this.preferredWidth = preferredWidth;
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		if( preferredWidth >= 0 )
		{
			dim.width = preferredWidth;
		}
		
		return dim;
	}
	
	@Override
	public Dimension getMinimumSize()
	{
		Dimension dim = super.getMinimumSize();
		// A width of 0 pins only the preferred width; a negative width leaves both widths to the
		// layout.
		if( preferredWidth > 0 )
		{
			dim.width = preferredWidth;
		}
		
		return dim;
	}
}
