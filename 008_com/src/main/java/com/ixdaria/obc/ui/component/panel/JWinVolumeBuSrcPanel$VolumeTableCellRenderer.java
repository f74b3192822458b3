/*
 * Renders the three volume table columns: column 0 draws the explorer node through configureCell,
 * column 1 shows the volume's total size and column 2 its used size. One label instance serves
 * every text cell, so each call resets its text, font, alignment and tooltip. Non-node values and
 * other columns get a blank label.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.SizeFormats;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerNode;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerTreeCellRenderer;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JWinVolumeBuSrcPanel$VolumeTableCellRenderer
	extends ExplorerTreeCellRenderer
	implements TableCellRenderer
{
	JIxdariaLabel jTextOnlyLabel = new JIxdariaLabel();

	protected JWinVolumeBuSrcPanel$VolumeTableCellRenderer()
	{
	}

	public Component getTableCellRendererComponent(JTable table, Object obj, boolean selected, boolean cellHasFocus, int row, int column)
	{
		JComponent component = null;
		if (obj instanceof ExplorerNode)
		{
			Font font = (table == null ? DateFormats.defaultFont : table.getFont());
			if (column == 0)
			{
				// The selection highlight is always passed as false for the volume cell.
				component = configureCell((ExplorerNode)obj, font, false, cellHasFocus);
			}
			else
			{
				if (column == 1)
				{
					component = createTotalSizeLabel((ExplorerNode)obj, font);
				}
				else
				{
					if (column == 2)
					{
						component = createUsedSizeLabel((ExplorerNode)obj, font);
					}
				}

			}
		}
		// Reached for non-node values and columns past 2; clearing text and tooltip keeps the
		// shared label's stale size text off the cell.
		if (component == null)
		{
			jTextOnlyLabel.setText("");
			jTextOnlyLabel.setToolTipText("");
			component = jTextOnlyLabel;
		}
		return component;
	}

	protected JLabel createTotalSizeLabel(ExplorerNode node, Font font)
	{
		if (font == null)
		{
			font = DateFormats.defaultFont;
		}
		String text = getTotalSizeText(node);
		jTextOnlyLabel.setFont(font);
		jTextOnlyLabel.setHorizontalAlignment(JLabel.RIGHT);
		jTextOnlyLabel.setText(text);
		if ("".equals(text))
		{
			// A null tooltip turns the tooltip off instead of showing an empty one.
			text = null;
		}
		jTextOnlyLabel.setToolTipText(text);
		return jTextOnlyLabel;
	}

	protected String getTotalSizeText(ExplorerNode node)
	{
		String str = "";
        try{
		Object obj = node.getUserObject();
		// Saved volumes, and any IOException from FileSystemStat, leave the cell blank; only File
		// user objects get a size.
		if (obj instanceof SavedVolume)
		{
			return str;
		}
		else
		{
			if(obj instanceof File)
			{
				FileSystemStat ss = FileSystemStat.create();
				str = SizeFormats.formatSize(ss.getTotalSpace (((File)obj).getPath ( )));
			}
		}
        }catch(IOException ie){}
		return str;
	}

	protected JLabel createUsedSizeLabel(ExplorerNode node, Font font)
	{
		if (font == null)
		{
			font = DateFormats.defaultFont;
		}
		String text = getUsedSizeText(node);
		jTextOnlyLabel.setFont(font);
		jTextOnlyLabel.setHorizontalAlignment(JLabel.RIGHT);
		jTextOnlyLabel.setText(text);
		if ("".equals(text))
		{
			text = null;
		}
		jTextOnlyLabel.setToolTipText(text);
		return jTextOnlyLabel;
	}

	protected String getUsedSizeText(ExplorerNode node)
	{
		String str = "";
		try
		{
			Object obj = node.getUserObject();
			if (obj instanceof SavedVolume)
			{
				return str;
			}
			else
			{
				if (obj instanceof File)
				{
					FileSystemStat ss = FileSystemStat.create();
					String path = ((File)obj).getPath();
					// Used space is total minus free, e.g. 500 GB total with 120 GB free formats
					// as 380 GB.
					str = SizeFormats.formatSize(ss.getTotalSpace(path) - ss.getFreeSpace(path));
				}
			}
		}
		catch (IOException ie) {}
		return str;
	}
}
