/*
 * Transparent panel that reports a fixed width, 700 pixels unless changed, as both its preferred
 * and minimum width while keeping the height that its layout computes.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;

import javax.swing.JPanel;

/**************************************************************
 *	A panel which has a fixed width.
 **************************************************************/
public class JFixedWidthPanel extends JPanel {
	protected int preferredWidth		= 700;	
	
	{
		setOpaque( false );
	}
	
	
	public JFixedWidthPanel() {
	}
	
	
	/*******************************************************************************************
		Set the preferred width
	
		@param width		The preferred width.
	*******************************************************************************************/
	public void setPreferredWidth( int width ) {
		preferredWidth		= width;
	}
	
	
	/*******************************************************************************************
		Get the preferred size of the component.
	*******************************************************************************************/
	public Dimension getPreferredSize() {
		Dimension prefDim	= super.getPreferredSize();
		
		// A negative width keeps the layout's own preferred width; zero forces a preferred width
		// of zero.
		if ( preferredWidth >= 0 )
			prefDim.width	= preferredWidth;
		
		return prefDim;
	}
	
	
	public Dimension getMinimumSize() {
		Dimension minSize	= super.getMinimumSize();
		
		// Unlike the preferred size, zero here keeps the layout's minimum width, so only positive
		// values pin it.
		if ( preferredWidth > 0 )
			minSize.width	= preferredWidth;
		
		return minSize;
	}
}
