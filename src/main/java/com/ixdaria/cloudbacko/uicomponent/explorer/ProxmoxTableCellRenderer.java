/*
 * Table cell renderer for restore items. Column 0 draws the node through configureNodeRenderer,
 * column 1 the size and column 2 the date, using the table's font, or the default font when the
 * table is null. Values that are not an ExplorerItem, other columns, and configure calls that
 * return null all fall back to the text label. For a RestoreFile whose node type is VMDISK_FILE,
 * the name cell's tooltip comes from getTooltipText.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;

// ExplorerTableCellRenderer (in no file) = the file explorer's table renderer (same name/size/date columns and
// cleared label); NodeRenderer/getNameCell/getSizeCell/getDateCell/emptyLabel = its ExplorerTreeCellRenderer/
// configureNodeRenderer/configureSizeColumn/configureDateColumn/textLabel
public class ProxmoxTableCellRenderer extends JFileExplorer$FileExplorerTableCellRenderer
{
	protected ProxmoxTableCellRenderer()
	{
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JComponent comp = null;

		if (value instanceof ExplorerItem)
		{
			ExplorerItem item = (ExplorerItem)value;
			Font font = table == null ? BackupSetFactory.DEFAULT_FONT : table.getFont();

			switch (column)
			{
				case 0:
					comp = configureNodeRenderer(item, font, false, hasFocus);
					break;
				case 1:
					comp = configureSizeColumn(item, font);
					break;
				case 2:
					comp = configureDateColumn(item, font);
					break;
				default:
					break;
			}
		}

		if (comp == null)
		{
			// The label field is reused across calls, so the text and tooltip from an earlier cell
			// must be cleared before it is returned.
			textLabel.setText(null);
			textLabel.setToolTipText(null);

			comp = textLabel;
		}

		return comp;
	}

	@Override
	protected ExplorerTreeCellRenderer configureNodeRenderer(ExplorerItem item, Font font, boolean checkable, boolean expandable)
	{
		ExplorerTreeCellRenderer renderer = super.configureNodeRenderer(item, font, checkable, expandable);

		Object obj = item.getUserObject();
		if (obj != null && obj instanceof RestoreFile) // for qemu disk
		{
			RestoreFile rf = (RestoreFile)obj;
			
			if (PveConstant.NodeType.VMDISK_FILE == PveConstant.nodeTypeOf(rf))
			{
				String exMailId = getTooltipText(rf);
				// The trimmed text replaces the local value, so "  abc " becomes the tooltip
				// "abc". A null or whitespace-only value leaves the renderer's tooltip as the
				// superclass set it.
				if (exMailId != null && !"".equals(exMailId = exMailId.trim()))
				{
					renderer.setToolTipText(exMailId);
				}
			}
		}

		return renderer;
	}
	
	/**
	 * A null file gives null, which configureNodeRenderer treats as no tooltip.
	 */
	protected String getTooltipText(RestoreFile restoreFile)
	{
		return restoreFile==null ? null : restoreFile.getExMailId();
	}
		
}
