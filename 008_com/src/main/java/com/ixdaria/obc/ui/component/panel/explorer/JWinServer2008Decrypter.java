package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.table.FileTableModel;

import java.awt.BorderLayout;

public class JWinServer2008Decrypter extends JFileDecrypter
{


	// constructor
	public JWinServer2008Decrypter(boolean cloudMode)
	{
		super(cloudMode);
		// Runs after the superclass constructor, so the base tree and table exist and can be
		// swapped out.
		this.initComponents();
	}

	protected void initComponents()
	{
		// replace the folder tree with the Windows Server 2008 tree
		jFolderPanel.remove(jFolderTreeExplorer);

		// The old tree was removed, so the listener has to be added again to the new one at the
		// end.
		jFolderTreeExplorer = new JWinServer2008TreeDecrypter();

		jFolderTreeExplorer.setBorder(null);

		jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);

		// creates customized file table model
		fileTableModel = new FileTableModel(JWinServer2008Restorer.columnNames2);
		// Uses the restorer's three columns, so the widths below cover columns 0 to 2.
		jFileTable.setModel(fileTableModel);

		// sets some user interface properties
		jFileTable.setCellRenderer(new JFileRestorer$FileRestorerTableCellRenderer());
		jFileTable.getColumnModel().getColumn(0).setPreferredWidth(180); // Name
		jFileTable.getColumnModel().getColumn(1).setPreferredWidth(50); // Size
		jFileTable.getColumnModel().getColumn(2).setPreferredWidth(150); // Creation Time

		// setup the tree explorer's tree listener
		jFolderTreeExplorer.addTreeListener(treeListener);
	}
}
