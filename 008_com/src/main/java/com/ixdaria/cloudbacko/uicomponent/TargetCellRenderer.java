/*
 * Renders TargetListItem entries in a JList as an icon-and-text panel. Both renderer entry points
 * cast the value and delegate to renderCell, which copies the item's icon, name and state into one
 * reused IconTextPanel and returns this component. A null value gets an empty panel with zero
 * preferred size instead.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.FontStyles;
import com.ixdaria.backup.cmd.ListItem;
import com.ixdaria.backup.cmd.TargetListItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;

public class TargetCellRenderer extends ItemCellRenderer{
	
	private IconTextPanel iconLabel;
	
	public TargetCellRenderer()
	{
		super();
		initComponents();
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
		// A value of any other type fails the cast with ClassCastException.
		return renderCell(list, (TargetListItem) value, index, isSelected, cellHasFocus);
	}
	
	@Override
	public Component getItemRendererComponent(JList list, ListItem value, int index, boolean isSelected, boolean cellHasFocus) {
		return renderCell(list, (TargetListItem) value, index, isSelected, cellHasFocus);
	}
	
	public Component renderCell(JList<? extends TargetListItem> list, TargetListItem value, int index, boolean isSelected, boolean cellHasFocus) 
	{
		// 1st current selection state
		selected = isSelected;
		// Selection and enabled state are stored in inherited fields before the null check, so
		// they are updated even for a null value.
		listEnabled = list.isEnabled();
		
		// 2nd given item
		if (value != null)
		{
			TargetListItem i = value;
			itemState = i.getState();
			Icon icon = i.getIcon();
			String name = i.getName();
			
			// icon label
			iconLabel.setIcon(icon);
			iconLabel.setTextFont(FontStyles.LABEL_FONT);
			iconLabel.setName(name);
			iconLabel.setEnabled(listEnabled);
			
			return this;
		}
		else
		{
			return emptyPanel;
		}
	}
	
	private void initComponents()
	{
		iconLabel = new IconTextPanel();
		iconLabel.setIconSize(32);
		emptyPanel = new JPanel();
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());
		setOpaque(false);
		add(iconLabel, BorderLayout.CENTER);
		
		// A zero preferred size lets null entries collapse.
		emptyPanel.setPreferredSize(new Dimension(0, 0));
	}
}
