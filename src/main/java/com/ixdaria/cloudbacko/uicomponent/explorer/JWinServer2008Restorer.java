/*
 * Replaces the inherited folder tree with a JWinServer2008TreeRestorer and the file table model
 * with a three-column one, then refreshes the labels. The constructor calls init, which sets up
 * components before refreshing labels. If either step throws, the stack trace is printed and the
 * panel keeps whatever was built up to that point.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;

public class JWinServer2008Restorer extends JFileRestorer {

	/**
	 * Static, so every instance shares it; refreshColumnHeaders overwrites entries in place with
	 * localized text.
	 */
	protected static String[] columnNames = new String[] { "Name", "Size", "Creation Time" };

	public JWinServer2008Restorer(MainController owner, RestoreOption restoreOption) {
		super(owner, restoreOption);
		init();
	}

	private void init() {
		try {
			setupComponents();
			refreshLabels();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setupComponents() {
		jFolderPanel.remove(folderTree);
		folderTree = new JWinServer2008TreeRestorer(owner, restoreOption);
		folderTree.setBorder(null);

		jFolderPanel.add(folderTree, BorderLayout.CENTER);
		fileTableModel = new ListTableModel(columnNames);
		fileTable.setModel(fileTableModel);
		fileTable.setCellRenderer(new FileRestorerTableCellRenderer());
		fileTable.getColumnModel().getColumn(0).setPreferredWidth(180);
		fileTable.getColumnModel().getColumn(1).setPreferredWidth(50);
		fileTable.getColumnModel().getColumn(2).setPreferredWidth(150);

		folderTree.addSelectionListener(treeListener);
	}

	@Override
	public void refreshColumnHeaders() {
		// Skips relabeling when the table's column count differs from this array's length, so
		// setHeaderValue never targets a missing column.
		if (columnNames == null || columnNames.length <= 0 || columnNames.length != fileTable.getColumnModel().getColumnCount())
			return;

		for (int i = 0; i < columnNames.length; i++) {
			String message;
			if (i == 0) {
				message = Messages.bundle.getMessage("NAME");
			} else if (i == 1) {
				message = Messages.bundle.getMessage("SIZE");
			} else if (i == 2) {
				message = Messages.bundle.getMessage("CREATION_TIME");
			} else {
				break;
			}
			columnNames[i] = message;
			fileTable.getColumnModel().getColumn(i).setHeaderValue(columnNames[i]);
		}
		fileTable.getTableHeader().repaint();
	}
}
