/*
 * Renders restore tree nodes in four table columns: node with icon, detail text, file count and
 * file size. Any other value, or a column past 3, gets the shared label with empty text and an
 * empty tooltip.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import com.ixdaria.cloudbacko.BackupSetFactory;

/**
 * Table cell renderer for restore tree nodes.
 */
public class RestoreFileTableCellRenderer extends BaseTableCellRenderer implements TableCellRenderer
{

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
	boolean hasFocus, int row, int column)
	{
		JComponent comp = null;

		if (value instanceof RestoreTreeNode)
		{
			// A null table falls back to the application default font.
			Font font = table == null ? BackupSetFactory.defaultFont : table.getFont();

			if (column == 0)
			{
				comp = renderNode((RestoreTreeNode)value, font, false, hasFocus);
			}
			else if (column == 1)
			{
				comp = renderLabel((RestoreTreeNode)value, font);
			}
			else if (column == 2)
			{
				comp = renderFileCount((ExplorerItem)(RestoreTreeNode)value, font);
			}
			else if (column == 3)
			{
				comp = renderFileSize((RestoreTreeNode)value, font);
			}

		}

		if (comp == null)
		{
			cellLabel.setText("");
			cellLabel.setToolTipText("");
			comp = cellLabel;
		}

		return comp;
	}

	/**
	 * Reuses the shared cellLabel, so the font and left alignment set here stay on it for later
	 * cells that also use that label.
	 */
	protected JLabel renderLabel(RestoreTreeNode node, Font font)
	{
		Font actFont = font == null ? BackupSetFactory.defaultFont : font;
		String s = node.getDetailText();
		cellLabel.setFont(actFont);
		cellLabel.setHorizontalAlignment(SwingConstants.LEFT);

		cellLabel.setText(s);

		// An empty or null detail text gives a null tooltip, so the Swing tooltip is removed
		// instead of showing an empty one.
		String toolTip = (s == null || "".equals(s)) ? null : s;
		cellLabel.setToolTipText(toolTip);

		return cellLabel;
	}
}
