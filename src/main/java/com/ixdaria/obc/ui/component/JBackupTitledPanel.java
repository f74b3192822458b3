/*
 * Titled panel with a gradient title bar above a white content panel that callers fill through
 * getContentPanel. The constructor lays out the child panels first and then copies colors from
 * ThemeManager's theme over the hard-coded defaults. The title bar paints its own background. The
 * panel's paint then draws the title icon over everything, at the spot the label's 55-pixel left
 * padding leaves free.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ui.Theme;
import com.ixdaria.obc.ui.ThemeManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JBackupTitledPanel extends JPanel
{

	/**
	 * Replaceable through setTitleIcon; drawn at x=2, y=0 of the whole panel rather than inside
	 * the title bar.
	 */
	protected Icon titleIcon = new ImageIcon( JBackupTitledPanel.class.getResource( "/images/header_backup.png" ) );

	/**
	 * These color defaults apply only when ThemeManager returns no theme, because loadColor
	 * overwrites them otherwise.
	 */
	protected Color borderColor = ColorUtil.parseColor( "B1B1B1" );

	protected Color titleInnerBorderColor = Color.white;

	protected Color topTitleBgColor = ColorUtil.parseColor( "E7E7E7" );

	protected Color bottomUpperTitleBgColor = ColorUtil.parseColor( "DCDCDC" );

	protected Color bottomLowerTitleBgColor = ColorUtil.parseColor( "EEEEEE" );

	protected Color bgColor = Color.white;

	/**
	 * Fixes the title bar height; a negative value lets the bar use its layout's natural height
	 * instead.
	 */
	protected int titleHeight = 32;

	protected boolean showTitle = true;

	EmptyBorder border = new JBackupTitledPanelBorder( this, 4, 1, 1, 1 );

	JLabel jTitleLabel = new JLabel();

	EmptyBorder titleBorder = new JBackupTitledPanelTitleBorder( this, 1, 1, 2, 1 );

	BorderLayout thisBorderLayout = new BorderLayout();

	protected JPanel jContentPanel = new JPanel();

	BorderLayout jContentPanelBorderLayout = new BorderLayout();

	JPanel jTitlePanel = new JPanel()
	{

		public Dimension getPreferredSize()
		{
			Dimension d = super.getPreferredSize();
			// Only the height is forced; the width still comes from the layout.
			if ( titleHeight < 0 )
			{
				return d;
			}
			d.height = titleHeight;
			return d;
		}

		protected void paintComponent( Graphics g )
		{
			Graphics2D g2 = (Graphics2D)g;
			int w = this.getWidth();
			int h = this.getHeight();
			// Splits the painted area in two: for h=32, newH=14, so rows 1–29 get the flat top
			// color and rows 15–29 are then overdrawn with the gradient.
			int newH = ( h - 3 ) / 2;
			g2.setColor( topTitleBgColor );
			g2.fillRect( 1, 1, w - 2, h - 3 );

			// With h below 5, newH is 0 and only the flat fill is drawn.
			if ( newH >= 1 )
			{
				g2.setPaint( new GradientPaint( 1,
																				newH + 1,
																				bottomUpperTitleBgColor,
																				1,
																				h - 3,
																				bottomLowerTitleBgColor,
																				false ) );
				g2.fillRect( 1, newH + 1, w - 2, h - newH - 3 );
			}

			// The bar is non-opaque, so the super call does not clear the fills above; the label
			// is drawn afterwards as a child.
			super.paintComponent( g );
		}
	};

	BorderLayout jTitlePanelBorderLayout = new BorderLayout();

	public JBackupTitledPanel( boolean isShowTitle )
	{
		// Set before jbInit because layoutComponents reads showTitle to decide whether the title
		// bar is added.
		this.showTitle = isShowTitle;
		jbInit();
	}

	public JBackupTitledPanel()
	{
		jbInit();
	}

	private void jbInit()
	{
		try
		{
			layoutComponents();
			loadColor();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		this.setLayout( thisBorderLayout );
		this.setBorder( border );
		this.setOpaque( false );
		jTitleLabel.setFont( new java.awt.Font( "Dialog", 0, 12 ) );
		// The 55-pixel left inset keeps the label text clear of the icon that paint draws on top.
		jTitleLabel.setBorder( BorderFactory.createEmptyBorder( 0, 55, 0, 10 ) );
		jTitleLabel.setOpaque( false );
		jContentPanel.setBackground( bgColor );
		jContentPanel.setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );
		jContentPanel.setLayout( jContentPanelBorderLayout );
		jTitlePanel.setLayout( jTitlePanelBorderLayout );
		jTitlePanel.setBorder( titleBorder );
		jTitlePanel.setOpaque( false );
		jTitlePanel.setRequestFocusEnabled( false );

		this.add( jContentPanel, java.awt.BorderLayout.CENTER );
		if ( showTitle )
		{
			this.add( jTitlePanel, BorderLayout.NORTH );
		}
		// The label is added to the title bar even when the bar itself is not shown, so setTitle
		// still works without effect.
		jTitlePanel.add( jTitleLabel, java.awt.BorderLayout.CENTER );

	}

	private void loadColor()
	{
		Theme theme = ThemeManager.getTheme();
		{
			// Without a theme, the field defaults stay in place and the label keeps its default
			// foreground color.
			if ( theme != null )
			{
				borderColor = theme.getBorderColor();
				titleInnerBorderColor = theme.getTitleInnerBorderColor();
				topTitleBgColor = theme.getTopTitleBgColor();
				bottomUpperTitleBgColor = theme.getBottomUpperTitleBgColor();
				bottomLowerTitleBgColor = theme.getBottomLowerTitleBgColor();
				setTitleColor( theme.getTitleColor() );
			}
		}
	}

	public JPanel getContentPanel()
	{
		return jContentPanel;
	}

	public JLabel getTitleLabel()
	{
		return jTitleLabel;
	}

	public void paint( Graphics g )
	{
		super.paint( g );
		// Painted after super.paint so the icon sits on top of the border and child components;
		// it belongs to the title bar, so it is not painted without one.
		if ( showTitle )
		{
			titleIcon.paintIcon( this, g, 2, 0 );
		}
	}

	public void setTitle( String title )
	{
		jTitleLabel.setText( title );
	}

	public void setTitleIcon( Icon icon )
	{
		// A null icon is ignored, so the current icon stays.
		if ( icon != null )
		{
			titleIcon = icon;
		}
	}

	public void setTitleColor( Color color )
	{
		jTitleLabel.setForeground( color );
	}
}
