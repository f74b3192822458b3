/*
 * Builds a framed panel with a title strip above a content area: a BorderLayout puts a title panel
 * holding a label at north and a content panel at centre, where callers place their component. The
 * title strip paints its own two-tone background from colour fields, and construction overwrites
 * those fields from the current theme when one is set.
 */
package com.ixdaria.afc.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ui.Theme;
import com.ixdaria.obc.ui.ThemeManager;

public class JTitledPanel extends JPanel
{
	protected Color borderColor = ColorUtil. fromHex ( "B1B1B1" ) ;
	protected Color titleInnerBorderColor = Color. white ;
	
	protected Color topTitleBgColor = ColorUtil. fromHex ( "E7E7E7" ) ;
	protected Color bottomUpperTitleBgColor = ColorUtil. fromHex ( "DCDCDC" ) ;
	protected Color bottomLowerTitleBgColor = ColorUtil. fromHex ( "EEEEEE" ) ;
	protected Color bgColor = Color. white ;
	
	/**
	 * Preferred height of the title strip; a negative value leaves the strip at the height its
	 * layout asks for.
	 */
	protected int titleHeight = 24 ;
	protected boolean showTitle = true ;

	EmptyBorder border = new TitledPanelBorder ( this, 1, 1, 1, 1 ) ;
	
	BorderLayout thisBorderLayout = new BorderLayout ( ) ;
	protected JPanel jContentPanel = new JPanel ( ) ;
	BorderLayout jContentPanelBorderLayout = new BorderLayout ( ) ;
	
	JPanel jTitlePanel = new JPanel ( )
	{
		public Dimension getPreferredSize ( )
		{
			Dimension ps = super. getPreferredSize ( ) ;
			if ( JTitledPanel. this. titleHeight < 0 )
			{
				return ps ;
			}
			ps. height = JTitledPanel. this. titleHeight ;
			return ps ;
		}
		
		protected void paintComponent ( Graphics g )
		{
			Graphics2D g2d = ( Graphics2D ) g ;
			int width = this. getWidth ( ) ;
			int height = this. getHeight ( ) ;
			// Splits the fill area (height less 3) in two; e.g. height 24 gives heightA 10 and
			// heightB 11, so rows 1 to 21 get the top colour and rows 11 to 21 are painted over
			// with a gradient from the upper to the lower bottom colour.
			int heightA = ( height - 3 ) / 2 ;
			int heightB = height - heightA - 3 ;
			g2d. setColor ( JTitledPanel. this. topTitleBgColor ) ;
			g2d. fillRect ( 1, 1, width - 2, ( height - 3 ) ) ;
			// A strip under 5 pixels high gives heightA 0, so only the flat top colour is drawn.
			if ( heightA >= 1 )
			{
				g2d. setPaint ( new GradientPaint ( 1f, heightA + 1, JTitledPanel. this. bottomUpperTitleBgColor, 1f, height - 3, JTitledPanel. this. bottomLowerTitleBgColor, false ) ) ;
				g2d. fillRect ( 1, heightA + 1, width - 2, heightB ) ;
			}
			
			// Called last; the strip is non-opaque, so this does not fill over the gradient.
			super. paintComponent ( g ) ;
		}
	} ;
	
	EmptyBorder titleBorder = new TitledPanelTitleBorder ( this, 1, 1, 2, 1 ) ;
	
	BorderLayout jTitlePanelBorderLayout = new BorderLayout ( ) ;
	JLabel jTitleLabel = new JLabel ( ) ;
	
	/**
	 * Returns the content panel's first child, or null when it has none.
	 */
	public Component getContentComponent ( )
	{
		Component[] com = this. jContentPanel. getComponents ( ) ;
		if ( null != com && com. length > 0 )
		{
			return com[0] ;
		}
		else
		{
			return null ;
		}
	}
	
	public JPanel getContentPanel ( )
	{
		return this. jContentPanel ;
	}
	
	public void setTitle ( String title )
	{
		this. jTitleLabel. setText ( title ) ;
	}
	
	public void setTitleColor ( Color titleColor )
	{
		this. jTitleLabel. setForeground ( titleColor ) ;
	}
	
	public JTitledPanel ( boolean showTitle )
	{
		this. showTitle = showTitle ;
		initialize ( ) ;
	}
	
	public JTitledPanel ( )
	{
		initialize ( ) ;
	}
	
	private void initialize ( )
	{
		// Setup exceptions are printed and swallowed, so the panel is still returned.
		try
		{
			buildLayout ( ) ;
			applyTheme ( ) ;
		}
		catch ( Exception ex )
		{
			ex. printStackTrace ( ) ;
		}
	}
	
	private void buildLayout ( )
	{
		this. setLayout ( thisBorderLayout ) ;
		this. setBorder ( border ) ;
		jTitleLabel. setFont ( new Font ( "Dialog", Font. PLAIN, 12 ) ) ;
		jTitleLabel. setBorder ( BorderFactory. createEmptyBorder ( 0, 10, 0, 10 ) ) ;
		jTitleLabel. setOpaque ( false ) ;
		jContentPanel. setBackground ( bgColor ) ;
		jContentPanel. setBorder ( BorderFactory. createEmptyBorder ( 4, 4, 4, 4 ) ) ;
		jContentPanel. setLayout ( jContentPanelBorderLayout ) ;
		jTitlePanel. setLayout ( jTitlePanelBorderLayout ) ;
		jTitlePanel. setBorder ( titleBorder ) ;
		jTitlePanel. setOpaque ( false ) ;
		jTitlePanel. setRequestFocusEnabled ( false ) ;
		this. add ( jContentPanel, BorderLayout. CENTER ) ;
		this. add ( jTitlePanel, BorderLayout. NORTH ) ;
		jTitlePanel. add ( jTitleLabel, BorderLayout. CENTER ) ;
	}
	
	private void applyTheme ( )
	{
		// With no theme the built-in colours stay; bgColor is reset to white either way, after
		// buildLayout has already used it for the content panel's background.
		Theme th = ThemeManager. getTheme ( ) ;
		if ( null != th )
		{
			this. borderColor = th. getBorderColor ( ) ;
			this. titleInnerBorderColor = th. getTitleInnerBorderColor ( ) ;
			this. topTitleBgColor = th. getTopTitleBgColor ( ) ;
			this. bottomUpperTitleBgColor = th. getBottomUpperTitleBgColor ( ) ;
			this. bottomLowerTitleBgColor = th. getBottomLowerTitleBgColor ( ) ;
			this. setTitleColor ( th. getTitleColor ( ) ) ;
		}
		this. bgColor = Color. white ;
	}
}
