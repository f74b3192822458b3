/*
 * Wraps one authentication list item in a transparent panel, centered in a BorderLayout so it
 * fills the cell; getListItem hands back that same item.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JAuthenticationSettingPanel$CellRenderer extends JPanel
{
	private JAutheicationSettingListItem listItem;

	public JAuthenticationSettingPanel$CellRenderer(JAutheicationSettingListItem listItem)
	{
		this.listItem = listItem;
		initLayout();
	}

	private void initLayout()
	{
		// Padding is 5 pixels on the top, left and bottom, and 10 pixels on the right.
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		add(listItem, BorderLayout.CENTER);
	}

	public JAutheicationSettingListItem getListItem()
	{
		return listItem;
	}

}
