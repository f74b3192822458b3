/*
 * Provides a base for link-like panels that show an icon beside a text label and restyle the label
 * from two flags, hovered and pressed. The label's foreground, its hover underline and the panel's
 * insets are all worked out on demand from those flags and isEnabled, so a flag change shows on
 * the next layout or repaint. Construction lays out both labels and registers a mouse listener
 * built with this panel; subclasses supply handleMouse.
 */
package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ixdaria.afc.util.ColorUtil;

public abstract class JHoverButton extends JPanel
{
	/**
	 * A negative value keeps the layout's preferred height; zero or more replaces it in
	 * getPreferredSize.
	 */
	protected int fixedHeight = -1;
	protected Color textColor = ColorUtil. fromHex ( "177DC5" ) ;
	protected Color disabledTextColor = ColorUtil. fromHex ( "A0A0A0" ) ;
	protected Color pressedTextColor = Color. red ;
	protected boolean hovered = false ;
	protected boolean pressed = false ;
	protected boolean underlineEnabled = true ;
	protected boolean pressedMotionEnabled = false ;
	protected Insets insets = new Insets ( 0, 0, 0, 0 ) ;
	/**
	 * Returned instead of insets while enabled, pressed and hovered with pressedMotionEnabled on,
	 * shifting the content one pixel down.
	 */
	protected Insets pressedMotionInsets = new Insets ( 1, 0, 0, 0 ) ;
	/**
	 * Only setText and getText touch this field; the text the label shows goes through
	 * setLabelText.
	 */
	protected String text = "" ;
	
	private void initLayout ( )
	{
		this. setLayout ( thisGridBagLayout ) ;
		jTextLabel. setFont ( new Font ( "Dialog", Font. PLAIN, 12 ) ) ;
		this. setOpaque ( false ) ;
		// The icon takes no spare width; the text label in column 1 takes all of it (weightx 1.0)
		// but keeps its own size, anchored west, one pixel from the icon.
		this. add ( jIconLabel, new GridBagConstraints ( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints. WEST, GridBagConstraints. NONE, new Insets ( 0, 0, 0, 0 ), 0, 0 ) ) ;
		this. add ( jTextLabel, new GridBagConstraints ( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints. WEST, GridBagConstraints. NONE, new Insets ( 0, 1, 0, 0 ), 0, 0 ) ) ;
	}
	
	private void addMouseHandler ( )
	{
		this. addMouseListener ( new HoverButtonMouseListener ( this ) ) ;
	}
	
	private void initExtra ( )
	{
	}
	
	public abstract void handleMouse ( MouseEvent e ) ;
	
	public Insets getInsets ( )
	{
		if ( ( true == isEnabled ( ) ) && ( true == pressedMotionEnabled ) && ( true == this. pressed ) && ( true == this. hovered ) )
		{
			return this. pressedMotionInsets ;
		}
		else
		{
			return this. insets ;
		}
	}
	
	/**
	 * Ignores the argument and returns the same Insets field that getInsets returns.
	 */
	public Insets getInsets ( Insets insets )
	{
		return getInsets ( ) ;
	}
	
	public Dimension getPreferredSize ( )
	{
		Dimension prefSize = super. getPreferredSize ( ) ;
		if ( this. fixedHeight >= 0 )
		{
			prefSize. height = this. fixedHeight ;
		}
		return prefSize ;
	}
	
	protected boolean isHoverable ( )
	{
		return true ;
	}
	
	public String getText ( )
	{
		return this. text ;
	}
	
	public void setText ( String text )
	{
		this. text = text ;
	}
	
	public void setEnabled ( boolean value )
	{
		// An unchanged state returns early; a real change clears hovered and pressed, so an old
		// hover or press does not show after the enabled state flips.
		if ( value == isEnabled ( ) )
		{
			return ;
		}
		else
		{
			this. hovered = false ;
			this. pressed = false ;
			jIconLabel. setEnabled ( value ) ;
			super. setEnabled ( value ) ;
		}
	}
	
	public void setIcon ( Icon icon )
	{
		if ( null != jIconLabel )
		{
			jIconLabel. setIcon ( icon ) ;
		}
	}
	
	public void setLabelText ( String text )
	{
		if ( null != jTextLabel )
		{
			jTextLabel. setText ( text ) ;
		}
	}
	
	protected JLabel jIconLabel = new JLabel ( ) ;
	protected JLabel jTextLabel = new JLabel ( "Text" )
	{
		public Color getForeground ( )
		{
			if ( null == JHoverButton. this )
			{
				return super. getForeground ( ) ;
			}
			
			// Disabled wins over every other state; the pressed colour needs hovered as well, so
			// pressed without hovered falls back to textColor.
			if ( false == JHoverButton. this. isEnabled ( ) )
			{
				return JHoverButton. this. disabledTextColor ;
			}
			else if ( ( JHoverButton. this. isHoverable ( ) ) && ( JHoverButton. this. hovered ) && ( JHoverButton. this. pressed ) )
			{
				return JHoverButton. this. pressedTextColor ;
			}
			else
			{
				return JHoverButton. this. textColor ;
			}
		}
		
		protected void paintComponent ( Graphics g )
		{
			super. paintComponent ( g ) ;
			
			try
			{
				String strText = this. getText ( ) ;
				Rectangle rect = this. getBounds ( ) ;
				FontMetrics fm = g. getFontMetrics ( ) ;
				Rectangle2D rectText = fm. getStringBounds ( strText, g ) ;
				// The full text becomes the panel's tooltip when it is wider than the label, e.g.
				// a 90-pixel string in a 60-pixel label; any exception here is swallowed so
				// painting goes on.
				if ( rectText. getWidth ( ) > rect. getWidth ( ) )
				{
					JHoverButton. this. setToolTipText ( strText ) ;
				}
			}
			catch ( Exception ex )
			{
			}
			
			// In this state getForeground yields textColor; for a 16-pixel-high label the
			// underline runs along y 13 from x 0 to the last column.
			if ( ( true == JHoverButton. this. isEnabled ( ) ) && ( JHoverButton. this. isHoverable ( ) ) && ( JHoverButton. this. hovered ) && ( false == JHoverButton. this. pressed ) && ( true == JHoverButton. this. underlineEnabled ) )
			{
				Rectangle rect = this. getBounds ( ) ;
				Color oldColor = g. getColor ( ) ;
				g. setColor ( this. getForeground ( ) ) ;
				g. drawLine ( 0, rect. height - 3, rect. width - 1, rect. height - 3 ) ;
				g. setColor ( oldColor ) ;
			}
		}
	} ;
	
	GridBagLayout thisGridBagLayout = new GridBagLayout ( ) ;
	
	public JHoverButton ( )
	{
		// Setup exceptions are printed and swallowed, so the panel is still returned.
		try
		{
			initLayout ( ) ;
			addMouseHandler ( ) ;
			initExtra ( ) ;
		}
		catch ( Exception ex )
		{
			ex. printStackTrace ( ) ;
		}
	}
	
	public JHoverButton ( String text, Icon icon )
	{
		this ( ) ;
		setIcon ( icon ) ;
		setLabelText ( text ) ;
	}
	
	public void setTextColor ( Color color )
	{
		this. textColor = color ;
	}
}
