package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Copy (ctrl C, ctrl Insert) of the log table of a JUtilityLogPanel: the selected log entries as
 * text, one line each (the entry's own text form). Copy only; nothing is imported.
 */
public class LogTransferHandler extends TransferHandler
{
	private final JUtilityLogPanel panel;

	public LogTransferHandler(JUtilityLogPanel panel)
	{
		this.panel = panel;
	}

	public JUtilityLogPanel getPanel()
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
			// Every column of a row holds the whole entry (see UtilityTableCellRenderer).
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
