/*
 * Wraps one mobile backup list item in a transparent panel with a 5-pixel border (10 on the right)
 * so the item fills its centre, and getListItem hands that wrapped item back to callers.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JMobileBackupSettingPanel$CellRenderer extends JPanel {

	private JMobileBackupSettingListItem listItem;

	public JMobileBackupSettingPanel$CellRenderer(JMobileBackupSettingListItem item) {
		super();
		this.listItem = item;
		initLayout();
	}

	private void initLayout() {
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
		setOpaque(false);
		setLayout(new BorderLayout());
		add(listItem, BorderLayout.CENTER);
	}

	public JMobileBackupSettingListItem getListItem() {
		return listItem;
	}
}
