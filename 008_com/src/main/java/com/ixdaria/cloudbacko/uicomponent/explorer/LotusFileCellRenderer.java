/*
 * Renders restore-table cells whose values are RestoreNode objects: column 0 comes from the
 * inherited configureComponent, and column 1 is a left-aligned label showing the text LotusLogUtil
 * derives from the node's RestoreFile. Any other value or column gets the shared label with blank
 * text.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.backup.cmd.LotusLogUtil;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class LotusFileCellRenderer extends BaseTableCellRenderer
{
	protected LotusFileCellRenderer()
	{
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JComponent component = null;
		if (value instanceof RestoreNode)
		{
			RestoreNode node = (RestoreNode) value;
			// With no table there is no table font, so the shared default font is used instead.
			Font font = (table == null) ? BackupSetFactory.defaultFont : table.getFont();

			if (column == 0)
			{
				component = configureComponent(node, font, false, hasFocus);
			}
			else if (column == 1)
			{
				component = configureLabel(node, font);
			}
		}
		// Reached for non-RestoreNode values and for columns past 1; the label is reused across
		// cells, so clearing it keeps the previous cell's text from showing.
		if (component == null)
		{
			label.setText("");
			label.setToolTipText("");
			component = label;
		}
		return component;
	}

	protected JLabel configureLabel(RestoreNode node, Font font)
	{
		font = (font == null) ? BackupSetFactory.defaultFont : font;
		String token = getDisplayText(node);

		label.setFont(font);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setText(token);

		// Swing shows no tooltip for null, so an empty text yields no tooltip on a blank cell.
		if ("".equals(token))
		{
			token = null;
		}
		label.setToolTipText(token);

		return label;
	}

	protected String getDisplayText(RestoreNode node)
	{
		String result = "";

		if (node != null)
		{
			RestoreFile file = node.getRestoreFile();
			// The instanceof test also rejects a null RestoreFile, which leaves the result empty.
			if (file instanceof RestoreFile)
			{
				String msg = LotusLogUtil.getRestoreFileText((RestoreFile) file);
				if (msg != null)
				{
					result = msg;
				}
			}
		}

		return result;
	}
}
