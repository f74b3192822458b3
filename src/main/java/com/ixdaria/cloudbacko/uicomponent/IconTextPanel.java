/*
 * Transparent panel with an icon label left of a text label in a BorderLayout with a 5-pixel gap.
 * Name, font, colour, tooltip and enabled state are routed to the labels, and the preferred height
 * is pinned to iconSize, which setIcon also uses to scale icons.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.TextLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class IconTextPanel extends JPanel
{
	protected int iconSize = 48;
	protected TextLabel iconLabel;
	private TextLabel textLabel;
	
	public IconTextPanel()
	{
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			buildComponents();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public Icon getIcon()
	{
		return iconLabel.getIcon();
	}
	
	public void setIcon( Icon icon )
	{
		if( icon == null )
		{
			// A null icon also removes the gap, so the text starts at the left edge.
			setHgap( 0 );
		}
		else if( icon.getIconWidth() != iconSize && icon.getIconHeight() != iconSize )
		{
			Image img = ( ( ImageIcon )icon ).getImage();
			img = img.getScaledInstance( iconSize, iconSize, Image.SCALE_SMOOTH );
			icon = new ImageIcon( img );
		}
		
		iconLabel.setIcon( icon );
	}

	public void setTextFont( Font font )
	{
		textLabel.setFont( font );
	}

	public void setTextForeground( Color color )
	{
		textLabel.setForeground( color );
	}

	public void setIconVisible( boolean visible )
	{
		iconLabel.setVisible( visible );
	}

	@Override
	public String getName()
	{
		// The component name is the text label's text, so setName changes what is displayed.
		return textLabel.getText();
	}

	@Override
	public void setName( String name )
	{
		textLabel.setText( name );
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		if( iconSize >= 0 )
		{
			dim.height = iconSize;
		}

		return dim;
	}
	
	public void setIconSize( int iconSize )
	{
		// Affects only later setIcon calls and sizing; the current icon is not rescaled.
		this.iconSize = iconSize;
	}
	
	public void setHgap( int hgap )
	{
		LayoutManager layout = getLayout();
		if( layout instanceof BorderLayout )
		{
			((BorderLayout)layout).setHgap( hgap );
		}
	}
	
	@Override
	public void setEnabled( boolean enabled )
	{
		super.setEnabled( enabled );
		
		iconLabel.setEnabled( enabled );
		textLabel.setEnabled( enabled );
	}
	
	@Override
	public void setToolTipText( String message )
	{
		textLabel.setToolTipText( message );
	}
	
	private void buildComponents()
	{
		iconLabel = new TextLabel();
		textLabel = new TextLabel();
		
		setOpaque( false ); // set to non-opaque to prevent it from clearing the background of the parent
		setLayout(new BorderLayout( 5, 0 ) );
		
		add( iconLabel, BorderLayout.WEST );
		add( textLabel, BorderLayout.CENTER );
	}
}
