/*
 * Gives a panel a line border whose title is a component, not a string, drawn into the border
 * through a ComponentTitledBorder built with this panel.
 */
package com.ixdaria.afc.ui;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.ComponentTitledBorder;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JTitledLineBorderPanel extends JPanel
{
	protected JComponent titleComponent = null ;
	protected ColorBorder lineBorder = new ColorBorder ( ColorUtil. fromHex ( "CECECE" ) ) ;
	protected Color borderColor = ColorUtil. fromHex ( "CECECE" ) ;
	protected Color disabledBorderColor = ColorUtil. fromHex ( "CECECE" ) ;
	
	protected void setTitleComponent ( JComponent component, int align )
	{
		// Null is ignored and keeps any current title; otherwise the old title component is
		// removed, and the new one is made opaque white in Dialog 12, added as a child and set as
		// the border's title with the given alignment.
		if ( null == component )
		{
			return ;
		}
		
		if ( null != this. titleComponent )
		{
			this. remove ( this. titleComponent ) ;
		}
		component. setOpaque ( true ) ;
		component. setBackground ( Color. white ) ;
		component. setFont ( new Font ( "Dialog", Font. PLAIN, 12 ) ) ;
		this. titleComponent = component ;
		this. add ( component ) ;
		this. setBorder ( new ComponentTitledBorder ( component, this, this. lineBorder, align ) ) ;
	}
	
	public JTitledLineBorderPanel ( )
	{
		this. setOpaque ( false ) ;
	}
}
