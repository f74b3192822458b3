package com.ixdaria.cloudbacko.uicomponent;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Copy (ctrl C, ctrl Insert) of the log table of a JBackupLogPanel: the selected log entries as
 * text, one line each (the entry's own text form), as ui.utilities.LogTransferHandler does for
 * JUtilityLogPanel. Copy only; nothing is imported.
 */
public class LogTableTransferHandler extends TransferHandler
{
	private final JBackupLogPanel panel;

	public LogTableTransferHandler(JBackupLogPanel panel)
	{
		this.panel = panel;
	}

	public JBackupLogPanel getPanel()
	{
		return panel;
	}

	@Override
	public int getSourceActions(JComponent c)
	{
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c)
	{
		if (!(c instanceof JTable))
			return null;
		JTable table = (JTable) c;
		int[] rows = table.getSelectedRows();
		if (rows == null || rows.length == 0)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int row : rows)
		{
			// Every column of a row holds the whole entry (ListTableModel gives the row object).
			Object entry = table.getValueAt(row, 0);
			if (entry == null)
				continue;
			if (sb.length() > 0)
				sb.append(System.lineSeparator());
			sb.append(entry.toString());
		}
		return new StringSelection(sb.toString());
	}
}
