/*
 * Resets colours and font from the list on every call, then fills itself with the value's icon and
 * text.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.backup.cmd.ComboCellRenderer;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.ListItem3;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;

/**
 * Draws ListItem3 values as an icon plus "name (description)"; other values are drawn as their
 * text with no icon.
 */
public class IconListCellRenderer extends ComboCellRenderer
{
	final IconComboBox owner;
	
	public IconListCellRenderer( IconComboBox owner )
	{
		super( owner );
		this.owner = owner;
		
		setIconTextGap( 5 );
	}
	
	@Override
	public Component getListCellRendererComponent( JList<? extends Object> list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		// Colours are set on every call because this one component is reused to paint each cell.
		if ( isSelected )
		{
			setBackground( list.getSelectionBackground() );
			setForeground( list.getSelectionForeground() );
		}
		else
		{
			setBackground( list.getBackground() );
			setForeground( list.getForeground() );
		}

		setFont( list.getFont() );
		
		if ( value instanceof ListItem3 )
		{
			ListItem3<?> item = ( ListItem3<?> ) value;
			
			Icon icon = item.getIcon();
			String name = item.getName();
			String description = item.getDescription();
			
			// The description is trimmed and appended only when non-blank: name Office with
			// description " Daily " gives Office (Daily).
			String text = name + ( ( description != null && !"".equals( description.trim() ) ) ? " (" + description.trim() + ")" : "" );
			
			// Destination and backup set items replace the item's default icon with the one their
			// getIcon returns for a size argument.
			if ( item instanceof DestinationListItem )
			{
				icon = ( ( DestinationListItem ) item ).getIcon( 24 );
			}
			else if ( item instanceof BackupSetListItem )
			{
				icon = ( ( BackupSetListItem ) item ).getIcon( 0 );
			}
			
			setIcon( icon );
			setText( text );
		}
		else
		{
			setIcon( null );
			setText( value == null ? "" : value.toString() );
		}

		return this;
	}
}
