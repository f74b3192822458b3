/*
 * A list that draws MfaListItem entries as icon-and-label rows. The constructor installs
 * Office365MfaListCellRenderer on the inherited jList. The renderer reuses one JIconTextItem for
 * every row and returns a zero-size panel for any value that is not an MfaListItem.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.cloudbacko.MfaListItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class JOffice365MfaList extends JDefaultList
{
	public JOffice365MfaList()
	{
		initComponents();
	}

	private void initComponents()
	{
		try
		{
			showScrollPane();
			styleViewport();
		}
		catch (Exception e)
		{
			// If setup throws, the stack trace is printed and the list keeps whatever renderer it
			// already had.
			e.printStackTrace();
		}
	}

	private void styleViewport()
	{
		jList.setCellRenderer(new Office365MfaListCellRenderer());
	}

	private void showScrollPane()
	{
	}

	public static class Office365MfaListCellRenderer extends DefaultListCellRenderer implements ListCellRenderer
	{
		private JIconTextItem iconItem;

		public Office365MfaListCellRenderer()
		{
			initLayout();
		}

		/**
		 * The same component is returned for every matching row and is filled with that row's
		 * values before painting. focused comes from the item, not from cellHasFocus, and keeps
		 * its previous value for rows that are not MfaListItem.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			selected = isSelected;
			listEnabled = list.isEnabled();

			if (value instanceof MfaListItem)
			{
				MfaListItem item = (MfaListItem)value;

				focused = item.isFocused();

				Icon icon = item.getIcon();
				String text = item.getDisplayName();

				iconItem.setIcon(icon);
				iconItem.setLabelFont(ColumnRefreshable.listItemTitleFont);
				iconItem.setName(text);
				iconItem.setEnabled(listEnabled);
				return this;
			}
			else
			{
				return jDummyPanel;
			}
		}

		private void initLayout()
		{
			iconItem = new JIconTextItem();
			// Each row is 32 pixels high inside a 5-pixel empty border on every side.
			iconItem.setItemHeight(32);

			jDummyPanel = new JPanel();

			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			setLayout(new BorderLayout());
			setOpaque(false);
			add(iconItem, BorderLayout.CENTER);

			// Zero preferred size, so values that are not MfaListItem take up no room in the list.
			jDummyPanel.setPreferredSize(new Dimension(0, 0));
		}
	}
}
