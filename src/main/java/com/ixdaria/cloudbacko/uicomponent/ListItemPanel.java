/*
 * Row panel that shows a ListItem3's icon and name through an IconTextPanel and can paint itself
 * as highlighted or selected. The constructors build the layout, then attach the shared mouse
 * listener if asked, then apply the item; that order is needed because both later steps use
 * iconPanel.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.IconConstants;
import com.ixdaria.backup.cmd.ListItem3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ListItemPanel< E > extends JPanel implements IconConstants
{

	ListItem3< E > item;

   /**
    * One listener instance is shared by this panel, the icon panel and its labels, so mouse events
    * over any part reach the same handler.
    */
   private final MouseListener mouseListener = new AmClosure( this );

	private IconTextPanel iconPanel;

	public ListItemPanel()
	{
		this( null, false );
	}

	public ListItemPanel( ListItem3<E> item )
	{
		this( item, true );
	}

	public ListItemPanel( ListItem3<E> item, boolean addMouseListener )
	{
		initialize();
		
		if( addMouseListener )
		{
			addMouseListeners();
		}
		
		setItem( item );
	}

	public ListItem3<E> getItem()
	{
		return item;
	}

	public final void setItem( ListItem3<E> item )
	{
		this.item = item;

		if( item != null )
		{
   		// The item's icon must be non-null; iconSize is set to its height first, so IconTextPanel
   		// shows it unscaled.
   		Icon icon = item.getIcon();
   		String name = item.getName();

   		iconPanel.setIconSize( icon.getIconHeight() );
   		iconPanel.setIcon( icon );
   		iconPanel.setName( name );
		}
	}
	
	public void onItemChanged( ListItem3<E> item )
	{
	   // does nothing by default
	}
	
   final void highlight()
   {
      setBackground( Color.LIGHT_GRAY );
      setOpaque( true );
      repaint();
   }

   final void unhighlight()
   {
      // Clearing only turns opacity off; the grey background stays set but is no longer painted.
      setOpaque( false );
      repaint();
   }
   
   final void markSelected()
   {
      setBackground( Color.GRAY );
      setOpaque( true );
      repaint();
   }

   final void clearSelected()
   {
      setOpaque( false );
      repaint();
   }
	
	public void setIconGap( int gap )
	{
		iconPanel.setHgap( gap );
	}

	private void initialize()
	{
		try
		{
			buildLayout();
			
			// Replaces the 24 set in buildLayout with ICON_SIZE from IconConstants.
			iconPanel.setIconSize( ICON_SIZE );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void addMouseListeners()
	{
		this.addMouseListener( mouseListener );

		iconPanel.addMouseListener( mouseListener );

		// Only the labels present now get the listener; iconPanel builds both of them in its
		// constructor.
		Component[] compList = iconPanel.getComponents();
		for( Component comp : compList )
		{
			comp.addMouseListener( mouseListener );
		}
	}

	public void setLabelText( String name )
	{
		iconPanel.setName( name );
	}

	@Override
	public void setToolTipText( String message )
	{
		iconPanel.setToolTipText( message );
	}

	public void setIcon( Icon icon )
	{
		iconPanel.setIconSize( icon.getIconHeight() );
		iconPanel.setIcon( icon );
	}

	private void buildLayout()
	{
      iconPanel = new IconTextPanel();

		setOpaque( false );
		setLayout( new BorderLayout() );

		iconPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 10 ) );
		// Placeholder icon and name, shown until setItem gets a non-null item; the no-argument
		// constructor keeps them.
		iconPanel.setIcon( new ImageIcon( getClass().getResource( "/images/office365/node_user.gif" ) ) );
		iconPanel.setHgap( 15 );
		iconPanel.setName("JDropboxIconTextItem");
		iconPanel.setIconSize(24);

		add( iconPanel, BorderLayout.CENTER );
	}
}
