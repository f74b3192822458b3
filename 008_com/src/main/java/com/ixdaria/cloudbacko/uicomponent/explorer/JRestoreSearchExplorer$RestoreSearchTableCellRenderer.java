/*
 * Renders the cells of a restore search result table. For a RestoreTreeNode value it builds a
 * label by column: 0 gives the name, 1 the location text, 2 the node label and 3 the detail. Any
 * other value or column falls back to the shared textLabel with its text and tooltip cleared. The
 * labels come from the parent renderer and are reused, so each call sets their contents again.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ThemeColors;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JRestoreSearchExplorer$RestoreSearchTableCellRenderer extends JFileRestorer$FileRestorerTableCellRenderer implements TableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocus, int row, int col)
	{
		JComponent comp = null;
		
		if (value instanceof RestoreTreeNode)
		{
			// A null table falls back to the theme default font, so the label helpers always
			// receive a font.
			Font f = (table == null ? ThemeColors.defaultFont : table.getFont());
	
			if (col == 0)
			{
				comp = createNameLabel((RestoreTreeNode) value, f, false, isFocus);
			}
			else if (col == 1)
			{
				comp = createTextLabel((RestoreTreeNode) value, f);
			}
			else if (col == 2)
			{
				// Column 2 casts to ExplorerItem, which assumes RestoreTreeNode is one.
				comp = createNodeLabel((ExplorerItem) value, f);
			}
			else if (col == 3)
			{
				comp = createDetailLabel((RestoreTreeNode) value, f);
			}
		}
		
		// Non-RestoreTreeNode values and columns other than 0 to 3 leave comp null. A blank label
		// is returned instead, so the table always gets a component.
		if (comp == null)
		{
			textLabel.setText("");
			textLabel.setToolTipText("");
			comp = textLabel;
		}
		
		return comp;
	}
	
	/**
	 * Puts the node's location text into the inherited textLabel, left-aligned, with the same text
	 * as its tooltip.
	 */
	protected JLabel createTextLabel(RestoreTreeNode node, Font font)
	{
		JLabel label = null;
		
		Font f = (font == null ? ThemeColors.defaultFont : font);
		String text = node.getLocationText();
		
		label = this.textLabel;
		label.setFont(f);
		label.setHorizontalAlignment(JLabel.LEFT);
		
		label.setText(text);
		
		// Empty location text gives a null tooltip, which turns the tooltip off instead of showing
		// an empty one.
		if ("".equals(text))
		{
			text = null;
		}
		
		label.setToolTipText(text);
		
		return label;
	}
}
