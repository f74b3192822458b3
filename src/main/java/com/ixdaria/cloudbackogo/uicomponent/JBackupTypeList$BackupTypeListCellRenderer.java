/*
 * Draws each BackupTypeItem of a backup-type list by filling one shared JBackupTypePanel with the
 * item's icon, title, description and selection state, then returning this renderer. Other values
 * get an empty zero-size placeholder. Unlike the plan-list renderer, it builds its own panel and
 * takes the enabled state from the list rather than the item. The selected and focused backgrounds
 * both use the common background colour.
 */
package com.ixdaria.cloudbackogo.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.cloudbacko.BackupTypeItem;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList; // JDefaultList$DefaultListCellRenderer -> the nested JDefaultList.DefaultListCellRenderer (the $ file is empty)
import com.ixdaria.cloudbackogo.ui.backupsets.JBackupTypePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class JBackupTypeList$BackupTypeListCellRenderer extends JDefaultList.DefaultListCellRenderer implements
		ListCellRenderer
{
	private JBackupTypePanel backupTypePanel;

	public JBackupTypeList$BackupTypeListCellRenderer()
	{
		// Must run before anything else: it creates the panel and placeholder that rendering uses.
		buildLayout();
		initLayout();
	}

	private void initLayout()
	{
		this.selectedBgColor = ColumnRefreshable.bgColor;
		this.focusedBgColor = ColumnRefreshable.bgColor;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
	{

		// Only the stored flag is set here; the panel's own selected state below comes from the
		// item.
		this.selected = isSelected;

		listEnabled = list.isEnabled();

		if (value instanceof BackupTypeItem)
		{
			BackupTypeItem bti = (BackupTypeItem) value;
			focused = bti.isFocused();

			Icon icon = bti.getIcon();
			String title = bti.getTitle();
			String description = bti.getDescription();

			backupTypePanel.setLabelIcon(icon);
			backupTypePanel.setSelected(bti.isSelected());
			backupTypePanel.setLabelFont(ColumnRefreshable.bSetListItemTitleFont);
			// The title is passed to the panel through setName.
			backupTypePanel.setName(title);
			backupTypePanel.setParagraphFont(ColumnRefreshable.listItemFont);
			backupTypePanel.setParagraphText(description);
			// Enabled state follows the whole list, not the individual item.
			backupTypePanel.setEnabled(listEnabled);

			// One component serves every cell, so Swing paints it right after each rebind.
			return this;
		}
		else
		{
			return jDummyPanel;
		}
	}

	private void buildLayout()
	{
		backupTypePanel = new JBackupTypePanel();
		jDummyPanel = new JPanel();

		setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		setLayout(new BorderLayout());
		setOpaque(false);
		add(backupTypePanel, BorderLayout.CENTER);
		// A zero size keeps non-item values from taking space in the row.
		jDummyPanel.setPreferredSize(new Dimension(0, 0));
	}
}
