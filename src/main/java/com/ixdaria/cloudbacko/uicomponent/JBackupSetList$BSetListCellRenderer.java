/*
 * Renders each backup set list cell by filling one reused JBSetMainBSetListItem from a
 * BackupSetIcons value: its icon, name and description, the shared title and item fonts, and the
 * list's enabled state. For such values the renderer returns itself, a non-opaque panel with a
 * 10-pixel empty border and the item in its centre. Any other value gets a zero-size empty panel,
 * so that cell takes no visible space.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetMainBSetListItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class JBackupSetList$BSetListCellRenderer extends JDefaultList.DefaultListCellRenderer
	implements ListCellRenderer
{
	private JBSetMainBSetListItem listItem;

	public JBackupSetList$BSetListCellRenderer()
	{
		super();
		initLayout();
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object obj, int index, boolean isSelected, boolean cellHasFocus)
	{
		// The selection and enabled state are stored before the type check, so they are updated
		// even for values that get the empty panel.
		selected = isSelected;
		listEnabled = list.isEnabled();

		if (obj instanceof BackupSetIcons)
		{
			BackupSetIcons data = (BackupSetIcons) obj;
			focused = data.isFocused();

			Icon icon = data.getIcon();
			String name = data.getName();
			String desc = data.getDescription();

			listItem.setIcon(icon);
			listItem.setTitleFont(ColumnRefreshable.bSetListItemTitleFont);
			listItem.setName(name);
			listItem.setDescriptionFont(ColumnRefreshable.listItemFont);
			listItem.setDescription(desc);

			listItem.setEnabled(listEnabled);

			return this;
		}
		else
		{
			return jDummyPanel;
		}
	}

	private void initLayout()
	{
		listItem = new JBSetMainBSetListItem();
		jDummyPanel = new JPanel();

		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new BorderLayout());
		setOpaque(false);

		add(listItem, BorderLayout.CENTER);

		jDummyPanel.setPreferredSize(new Dimension(0, 0));
	}
}
