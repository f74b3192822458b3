/*
 * File restorer with a three-column table. At construction it swaps the inherited folder tree for
 * a JWinServer2008TreeRestorer and installs its own table model and widths. refreshColumnNames
 * later writes localized headers into the table.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.table.ColumnTableModel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;

public class JWinServer2008Restorer extends JFileRestorer
{
	/**
	 * The array is static, so every instance shares it. refreshColumnNames overwrites it with
	 * localized text.
	 */
	protected static String[] columnNames = { "Name", "Size", "Creation Time" };

	public JWinServer2008Restorer(MainController controller, RestoreOption ro)
	{
		super(controller, ro);

		setupView();
	}

	private void setupView()
	{
		// Any failure here is only printed, so the constructor still finishes with whatever layout
		// was reached.
		try
		{
			rebuildLayout();

			initialize();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void rebuildLayout()
	{
		// The new tree takes the old one's place in the center of the panel. It needs the file
		// listener re-attached at the end, because that listener was set on the tree that was
		// removed.
		jFolderPanel.remove(treeRestorer);
		treeRestorer = new JWinServer2008TreeRestorer(mainController, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer, BorderLayout.CENTER);

		tableModel = new ColumnTableModel(columnNames);
		fileTable.setModel(tableModel);
		fileTable.setCellRenderer(new FileRestorerTableCellRenderer());
		// Preferred widths are 180 for Name, 50 for Size and 150 for Creation Time.
		fileTable.getColumnModel().getColumn(0).setPreferredWidth(180);
		fileTable.getColumnModel().getColumn(1).setPreferredWidth(50);
		fileTable.getColumnModel().getColumn(2).setPreferredWidth(150);

		treeRestorer.setFileListener(fileListener);
	}
	

	@Override
	public void refreshColumnNames()
	{
		// Headers are rewritten only when the table has exactly as many columns as the array,
		// which is three here.
		if (columnNames == null || columnNames.length <= 0 || columnNames.length != fileTable.getColumnModel().getColumnCount())
		{
			return;
		}

		String columnName = null;
		for (int i = 0; i < columnNames.length; i++)
		{
			if (i == 0)
			{
				columnName = Messages.bundle.getMessage("NAME");
			}
			else if (i == 1)
			{
				columnName = Messages.bundle.getMessage("SIZE");
			}
			else if (i == 2)
			{
				columnName = Messages.bundle.getMessage("CREATION_TIME");
			}
			else
			{
				break;
			}
			columnNames[i] = columnName;
			fileTable.getColumnModel().getColumn(i).setHeaderValue(columnNames[i]);
		}

		fileTable.getTableHeader().repaint();
	}
}
