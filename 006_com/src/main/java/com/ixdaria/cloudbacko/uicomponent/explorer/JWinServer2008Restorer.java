/*
 * Restore panel for Windows Server 2008 backups. The constructor replaces the inherited tree
 * restorer with a JWinServer2008TreeRestorer and gives the file table a three-column model.
 * updateColumnHeaders later writes localized text into those headers.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.table.IxdariaTableModel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;

public class JWinServer2008Restorer extends JFileRestorer {
	
	/**
	 * Static and shared, so updateColumnHeaders overwrites these entries for every instance and
	 * the localized names persist.
	 */
	private static String[] columnNames = {
		"Name",
		"Size",
		"Creation Time"
	};
	
	
	public JWinServer2008Restorer(final UiContext uiContext, RestoreOption restoreOption) {
		super(uiContext, restoreOption);
		
		try {
			// The old tree is removed first so only the new one occupies CENTER; its listener is
			// reattached below because it was set on the old tree.
			jFolderPanel.remove(treeRestorer);
			
			treeRestorer = new JWinServer2008TreeRestorer(this.uiContext, this.restoreOption);
			treeRestorer.setBorder(null);
			jFolderPanel.add(treeRestorer, BorderLayout.CENTER);
			
			tableModel = new IxdariaTableModel(columnNames);
			fileTable.setModel(tableModel);
			
			fileTable.setTableCellRenderer(new FileRestorerTableCellRenderer());	
			// Indexes 0 to 2 follow the order of columnNames: name, size, creation time.
			fileTable.getColumnModel().getColumn(0).setPreferredWidth(180);
			fileTable.getColumnModel().getColumn(1).setPreferredWidth(50);
			fileTable.getColumnModel().getColumn(2).setPreferredWidth(150);
			
			treeRestorer.setTreeListener(treeListener);
			updateTexts();
		} catch (Exception e) {
			// Any setup failure is only printed, and the panel keeps whatever state it had
			// reached.
			e.printStackTrace();
		}
	}
	
	
	public final void updateColumnHeaders() {
		// Skips relabelling when the table does not have exactly one column per name, for example
		// if setup failed before the model was replaced.
		if((columnNames == null) || (columnNames.length <= 0) || (columnNames.length != fileTable.getColumnModel().getColumnCount()))
			return;
			
		for(int i = 0; i < columnNames.length; i++) {
			if(i == 0)
				columnNames[i] = Messages.bundle.getMessage("NAME");
			else if(i == 1)
				columnNames[i] = Messages.bundle.getMessage("SIZE");
			else if(i == 2)
				columnNames[i] = Messages.bundle.getMessage("CREATION_TIME");
			else
				break;
			
			fileTable.getColumnModel().getColumn(i).setHeaderValue(columnNames[i]);
		}
		
		// Repaints so the new header values appear at once.
		fileTable.getTableHeader().repaint();
	}
}
