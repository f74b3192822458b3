/*
 * A list row for one backup destination: a checkbox on the left and the destination's icon and
 * name on the right. When the user toggles the checkbox, the row fires the listeners added through
 * addListener. When code calls setSelected, the row changes the checkbox without firing them. The
 * destination given to the constructor is kept as it is and returned by getDestination, so a list
 * of rows can be mapped back to destinations.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public class JBackupOptionDestListItem extends JPanel implements UiTheme
{
	private JIxdariaCheckBox jCheckBox;
	private JIconTextItem jTextItem;
	private DestinationType destinationItem;
	private ListenerList changeListeners = new ListenerList();
	/**
	 * When false, checkbox changes are not passed on to changeListeners; it is only false while
	 * setSelected runs.
	 */
	private boolean listenerEnabled = true;
	
	public JBackupOptionDestListItem(DestinationType destinationItem)
	{
		try
		{
			jCheckBox = new JIxdariaCheckBox();
			jTextItem = new JIconTextItem();
			
			setOpaque(false);
			setLayout(new BorderLayout());
			
			jCheckBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					onItemStateChanged(e);
				}
			});
			add(jCheckBox, BorderLayout.WEST);
			
			jTextItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
	    jTextItem.setIconSize(24);
	    add(jTextItem, BorderLayout.CENTER);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		this.destinationItem = destinationItem;
		if(destinationItem != null)
		{
			Icon icon = destinationItem.getIcon(24);
	    String name = destinationItem.getName();
	    String description = destinationItem.getDescription();
	    // The description is trimmed in place and appended in brackets only if something is left.
	    // For example, name "Local" with description " disk A " gives "Local (disk A)", while a
	    // null, "" or "  " description leaves "Local".
	    name += (description == null || "".equals(description = description.trim())) ? "" : " (" + description + ")";
	    
	    jTextItem.setIcon(icon);
	    jTextItem.setTextFont(listItemFont);
	    jTextItem.setName(name);
		}
	}
	
	public final DestinationType getDestination()
	{
		return destinationItem;
	}
	
	public final boolean isSelected()
	{
		return jCheckBox.isSelected();
	}
	
	public final void setSelected(Boolean bln)
	{
		// The checkbox's ItemListener runs synchronously inside setSelected, so clearing the flag
		// around the call keeps programmatic changes from reaching the change listeners.
		listenerEnabled = false;
		jCheckBox.setSelected(bln);
		listenerEnabled = true;
	}
	
	public void setEnabled(boolean bln)
	{
		super.setEnabled(bln);
		// Disabling a Swing container does not disable its children, so the checkbox is switched
		// as well; this is what stops the user from unchecking the row.
		jCheckBox.setEnabled(bln);
	}
	
	public final void addListener(OptionChangeListener l)
	{
		changeListeners.add(l);
	}
	
	void onItemStateChanged(ItemEvent e)
	{
		onPropertyChanged(e);
	}
	
	private void onPropertyChanged(EventObject e)
	{
		if(listenerEnabled)
			changeListeners.fire();
	}
}
