/*
 * Renders the cells of the file explorer table. Column 0 reuses the inherited tree-cell panel for
 * the checkbox, icon and name, while columns 1 and 2 share one text label that shows a file's size
 * or last-modified date. getTableCellRendererComponent picks the path by column index and falls
 * back to an empty label. The same few components are reconfigured for every cell, so each path
 * must set every property it relies on. Sizes and dates are read only when the ExplorerItem's user
 * object is a File, and debug output is switched on by a system property.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.afc.util.SizeFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.util.Date;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

public class JFileExplorer$FileExplorerTableCellRenderer extends JFileTreeExplorer$FileExplorerTreeCellRenderer implements TableCellRenderer
{
	/**
	 * Read once when the class loads; any case of "true" (for example "TRUE") enables the console
	 * tracing below.
	 */
	private static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.CloudBacko.uicomponent.explorer.JFileExplorer.FileExplorerTableCellRenderer.debug"));

	/**
	 * A 16-pixel spacer shown in place of the checkbox for items that are not checkable, so rows
	 * without a checkbox still reserve that strip at the west side of jComponentPanel.
	 */
	Component dummyCheck = Box.createHorizontalStrut(16);

	/**
	 * Shared by the size column, the date column and the empty fallback; whichever cell was
	 * rendered last leaves its font and alignment here.
	 */
	JIxdariaTextLabel textLabel;

	{
		textLabel = new JIxdariaTextLabel();
	}

	public JFileExplorer$FileExplorerTableCellRenderer()
	{
		super();
		try
		{
			// Failures while adding the spacer are only printed, so construction still completes.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The font comes from the table, or from ThemeColors.defaultFont when no table is given; a
	 * column index above 2 leaves component null and ends in the fallback below.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (debugEnabled)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("[info][JFileExplorer.FileExplorerTableCellRenderer.getTableCellRendererComponent] ");
			sb.append(value == null ? "null" : value.toString());
			System.out.println(sb.toString());
		}

		JComponent component = null;
		if (value instanceof ExplorerItem)
		{
			if (debugEnabled)
				System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getTableCellRendererComponent] instanceof ExplorerTreeNode");

			Font font;
			if (table == null)
				font = ThemeColors.defaultFont;
			else
				font = table.getFont();

			if (column == 0)
			{
				// Passes false for selection; only the focus flag from the table reaches the name
				// panel.
				component = configureRenderer((ExplorerItem) value, font, false, hasFocus);
			}
			else if (column == 1)
			{
				component = renderSizeColumn((ExplorerItem) value, font);
			}
			else if (column == 2)
			{
				component = renderDateColumn((ExplorerItem) value, font);
			}
		}

		// Any other column, a null value or a value that is not an ExplorerItem renders as an
		// empty label, so the table never receives null from this renderer.
		if (component == null)
		{
			textLabel.setText("");
			textLabel.setToolTipText("");
			component = textLabel;
		}

		return component;
	}

	private void jbInit() throws Exception
	{
		textLabel.setText("[Filename]");
		this.jComponentPanel.add(dummyCheck, BorderLayout.WEST);
	}
	// -----------------------------------
	// Rendering name column
	// -----------------------------------

	protected ExplorerTreeCellRenderer configureRenderer(ExplorerItem treeNode, Font font, boolean selected, boolean focused)
	{
		// Every input may be null: a null item renders as "[Filename]" with the default file icon
		// and no checkbox.
		Font f = font != null ? font : ThemeColors.defaultFont;
		String text = treeNode == null ? "[Filename]" : treeNode.toString();
		String tooltip = getLabel(treeNode);
		Icon icon = treeNode != null ? treeNode.getIcon() : defaultFileIcon;

		boolean disabled = isItemDisabled(treeNode);

		boolean hidden = isItemHidden(treeNode);

		boolean hasCheckbox = treeNode != null ? treeNode.isCheckable() : false;
		boolean checkable = hasCheckbox;
		boolean b = treeNode != null ? treeNode.isCheckEnabled() : false;
		int state = treeNode == null ? 0 : treeNode.getCheckState();

		// A checkable item's box is enabled only if the item is not hidden and reports
		// isCheckEnabled; otherwise the spacer takes its place.
		if (checkable)
		{
			dummyCheck.setVisible(false);
			jItemCheckBox.setVisible(true);
			jItemCheckBox.setCheckState(state);
			jItemCheckBox.setEnabled(!hidden && b);
		}
		else
		{
			dummyCheck.setVisible(true);
			jItemCheckBox.setVisible(false);
		}

		// renderer icon panel
		this.iconLabel.setIcon(icon);
		this.iconLabel.setEnabled(!disabled);
		// The gray variant is set only when the option is on and the item is disabled; otherwise
		// the label keeps whatever disabled icon it already had.
		if (AppConfig.grayDisabledIcons && disabled)
		{
			this.iconLabel.setDisabledIcon(new DisabledIcon(icon));
		}

		// render name panel
		this.nameLabel.setFont(f);
		this.nameLabel.setText(text);
		this.setToolTipText(tooltip);
		this.nameLabel.setEnabled(!disabled);
		this.focused = focused;

		// Items backed by a DiskFileNode are drawn in red and every other item in black; the
		// colour is reset each time because the label is reused.
		if (treeNode != null && treeNode.getUserObject() instanceof DiskFileNode)
			this.nameLabel.setForeground(Color.RED);
		else
			this.nameLabel.setForeground(Color.BLACK);

		return this;
	}
	
	@Override
	public void setToolTipText(String text)
	{
		// Trims the text and turns a blank result into null, which clears the tooltip; for example
		// "  a.txt " becomes "a.txt" and "   " becomes null.
		super.setToolTipText(text == null || "".equals(text = text.trim()) ? null : text);
	}

	protected boolean isItemDisabled(ExplorerItem treeNode)
	{
		return isItemUnavailable(treeNode);
	}

	protected boolean isItemHidden(ExplorerItem treeNode)
	{
		return isItemUnavailable(treeNode);
	}

	/**
	 * An item counts as unavailable when it is inaccessible or excluded; a null item is always
	 * available.
	 */
	protected static boolean isItemUnavailable(ExplorerItem treeNode)
	{
		if (treeNode != null && (treeNode.isInaccessible() || treeNode.isExcluded())) return true;

		return false;
	}

	// -----------------------------------
	// Rendering Size Column
	// -----------------------------------
	protected final JLabel renderSizeColumn(ExplorerItem node, Font font)
	{
		Font f = font == null ? ThemeColors.defaultFont : font;

		String text = getSizeText(node);

		textLabel.setFont(f);
		textLabel.setHorizontalAlignment(JTextField.RIGHT);
		textLabel.setText(text);
		// An empty text becomes a null tooltip so blank cells show no tooltip.
		if ("".equals(text))
			text = null;
		textLabel.setToolTipText(text);

		return textLabel;
	}

	/**
	 * Returns "" for null items, folders, DiskFileNode objects and any user object that is not a
	 * File; otherwise File.length() is formatted by SizeFormatter.
	 */
	protected String getSizeText(ExplorerItem treeNode)
	{
		String text = "";
		// fill in file size on cell
		if (treeNode != null && !treeNode.isFolder())
		{
			if (treeNode.getUserObject() instanceof DiskFileNode)
				return text;

			Object object = treeNode == null ? null : treeNode.getUserObject();
			if (object != null && object instanceof File)
			{
				long size = ((File) object).length();

				if (debugEnabled)
				{
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] File.length(): " + size);

					// The native-file lookup runs only for debug output, and any error it raises
					// is ignored so rendering goes on.
					try
					{
                        FileEntry2 file = FileUtil.getNativeFile(((File) object).getCanonicalPath(), true);
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] NativeFile.getActualFileSize(): " + file.getActualFileSize());
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] NativeFile.getSize(): " + file.getSize());
					}
					catch (Throwable e)
					{
					}
				}

				text = SizeFormatter.toSizeString(size);

				if (debugEnabled)
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] StringFormatUtil.toSizeString(): " + text);
			}
		}
		return text;
	}

	// -----------------------------------
	// Rendering Date Modified Column
	// -----------------------------------
	protected final JLabel renderDateColumn(ExplorerItem node, Font font)
	{
		Font f = font == null ? ThemeColors.defaultFont : font;

		String text = getDateText(node);

		textLabel.setFont(f);
		textLabel.setHorizontalAlignment(JTextField.CENTER);
		textLabel.setText(text);
		if ("".equals(text))
			text = null;
		textLabel.setToolTipText(text);

		return textLabel;
	}

	/**
	 * Returns "" for null items, folders and non-File user objects; otherwise the time from
	 * FileChooserUtil.getLastModified is formatted with the theme's date format.
	 */
	protected String getDateText(ExplorerItem treeNode)
	{
		String text = "";

		if (treeNode != null && !treeNode.isFolder())
		{
			Object object = treeNode.getUserObject();
			if (object != null && object instanceof File)
			{
				long lastModify = FileChooserUtil.getLastModified((File) object);
				if (debugEnabled)
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getDateModified] SystemFile.getLastModified(): " + lastModify);

				text = DateUtil.dateToString(new Date(lastModify), ThemeColors.getDateFormat());
				if (debugEnabled)
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getDateModified] DateUtil.DateToString(): " + text);
			}
		}
		return text;
	}
}
