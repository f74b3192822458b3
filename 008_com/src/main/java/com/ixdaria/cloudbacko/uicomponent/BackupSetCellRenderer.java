/*
 * Renders each backup set row of a Swing list. Both renderer entry points cast the value and
 * delegate to configureCell, which fills one reused item panel with the item's icon, name,
 * description and enabled state, then returns this panel. For a null item, or a set flagged to
 * hide its type for backup, it returns a zero-sized empty panel instead, so the row takes no
 * visible space. The selected, enabled, itemSelected and emptyPanel fields are inherited from
 * CellRendererPanel.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetItemPanel;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.backup.cmd.ItemStyles;
import com.ixdaria.backup.cmd.ListItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;

public class BackupSetCellRenderer extends CellRendererPanel
{
	/**
	 * One panel shared by every row: Swing paints rows one after another with the same component,
	 * so configureCell must set every value it shows on each call.
	 */
	private BackupSetItemPanel itemPanel;

	public BackupSetCellRenderer()
	{
		buildUi();
	}

	public Component configureCell( JList<? extends BackupSetListItem> list, BackupSetListItem item, int index, boolean isSelected, boolean hasFocus )
	{
		// The list-level state is recorded before any early return, so it is updated even when an
		// empty panel is returned.
		selected = isSelected;
		enabled = list.isEnabled();

		if(item != null)
		{
			BackupSetListItem listItem = item;
			BackupSet set = listItem.getBackupSet();
			// Hidden sets return the zero-sized panel, which collapses their row instead of
			// drawing a blank entry.
			if(set != null && set.isHideBackupSetTypeForBackup())
			{
				return emptyPanel;
			}
			// The item's own selection flag, kept separately from isSelected, which is the list's
			// row selection.
			itemSelected = listItem.isSelected();

			Icon icon = listItem.getIcon();
			String name = listItem.getName();
			String description = listItem.getDescription();

			itemPanel.setItemIcon(icon);
			itemPanel.setNameStyle(ItemStyles.NAME_STYLE);
			itemPanel.setName(name);
			itemPanel.setDescriptionStyle(ItemStyles.DESCRIPTION_STYLE);
			itemPanel.setDescription(description);
			itemPanel.setEnabled(enabled);
			return this;
		}
		return emptyPanel;

	}

	private void buildUi()
	{
		// Built from the constructor, so itemPanel and emptyPanel exist before the first
		// configureCell call dereferences them.
		itemPanel = new BackupSetItemPanel();
		emptyPanel = new JPanel();

		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.setLayout(new BorderLayout());
		this.setOpaque(false);
		this.add(itemPanel, BorderLayout.CENTER);
		// A 0 by 0 preferred size makes rows rendered with this panel take no height.
		emptyPanel.setPreferredSize(new Dimension(0, 0));

	}

	@Override
	public Component renderItem( JList list, ListItem item, int index, boolean isSelected, boolean hasFocus )
	{
		// The cast throws ClassCastException if the list holds any other ListItem type.
		return configureCell( list, (BackupSetListItem) item, index, isSelected, hasFocus );
	}

	@Override
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean hasFocus )
	{
		return configureCell( list, (BackupSetListItem) value, index, isSelected, hasFocus );
	}
}
