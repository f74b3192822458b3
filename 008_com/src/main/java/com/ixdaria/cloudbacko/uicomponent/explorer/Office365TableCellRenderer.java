/*
 * Table cell renderer that draws FilteredItemNode rows in three columns, namely name, size and
 * count, and gives the name cell a per-item icon; any other value goes to the base renderer.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;

import com.ixdaria.cloudbacko.BackupSetFactory;

public class Office365TableCellRenderer extends TreeTableCellRenderer
{
	final Office365RestorePanel panel;
	
	protected Office365TableCellRenderer(Office365RestorePanel panel)
	{
		super();
		this.panel = panel;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (!(value instanceof FilteredItemNode))
		{
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		
		JComponent comp = null;
		// A null table falls back to the application default font.
		Font font = table == null ? BackupSetFactory.defaultFont : table.getFont();
		if (column == 0)
		{
			comp = renderNode((ExplorerItem)value, font, false, hasFocus);
		}
		else if (column == 1)
		{
			comp = renderFileSize((ExplorerItem) value, font);
		}
		else if (column == 2)
		{
			comp = renderFileCount((ExplorerItem)value, font);
		}

		// Columns past 2, or a null render result, show the shared label with empty text and an
		// empty tooltip.
		if (comp == null)
		{
			cellLabel.setText("");
			cellLabel.setToolTipText("");
			comp = cellLabel;
		}

		return comp;
	}
	
	@Override
	protected NodeRenderer renderNode(ExplorerItem node, Font font, boolean selected, boolean focused)
	{
		NodeRenderer renderer = super.renderNode(node, font, selected, focused);		
		if (node != null)
		{
			// Sets the icon on the shared node component after the base renderer has filled it,
			// chosen from the item's user object.
			ItemIconHelper.applyIcon(nodeComponent, node.getUserObject(), false, "Office365TableCellRenderer");
		}
		return renderer;
	}
}
