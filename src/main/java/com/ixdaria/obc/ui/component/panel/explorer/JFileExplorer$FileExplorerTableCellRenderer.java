/*
 * Renders each cell of the file table from an ExplorerNode. The name column reuses the inherited
 * tree-cell components: check box, icon label and text label. The size and date columns share a
 * single text-only label. Every call mutates these shared components, so a returned component is
 * valid only until the next call. Any other value, or a column past 2, yields a blank label.
 * Setting the debug system property to "true" (any case) enables console tracing.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.SystemFile -> built FileIcons (getLastModified)
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil; // NativeFileUtil -> built FileUtil (getFile)
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.afc.util.SizeFormatter; // obc.ui.StringFormatUtil -> built SizeFormatter (toSizeString)

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

	// -----------------------------
	// The implementation of the tree cell renderer used by the file table
	// -----------------------------

	public class JFileExplorer$FileExplorerTableCellRenderer extends JFileTreeExplorer$FileExplorerTreeCellRenderer implements TableCellRenderer
	{
		/**
		 * Read once when the class loads; an unset property gives null, and equalsIgnoreCase(null)
		 * returns false, so debugging stays off.
		 */
		public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.component.panel.explorer.JFileExplorer.FileExplorerTableCellRenderer.debug"));

		/**
		 * Shared by the size, date and blank cells; each path sets its text and tooltip again,
		 * because the label keeps values from the previous cell.
		 */
		JIxdariaLabel jTextOnlyLabel = new JIxdariaLabel("[Filename]");

		// Method
		// -----

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (debugEnabled)
			{
				System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getTableCellRendererComponent] " + (value == null ? "null" : value.toString()));
			}

			JComponent component = null;
			if (value instanceof ExplorerNode)
			{
				if (debugEnabled)
				{
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getTableCellRendererComponent] instanceof ExplorerTreeNode");
				}
                // With no table, the renderer falls back to the application default font.
                Font font = table == null ? DateFormats.defaultFont : table.getFont();

				if (column == 0)
					component = renderNameColumn((ExplorerNode)value, font, false, hasFocus);
				else if (column == 1)
					component = renderSizeColumn((ExplorerNode)value, font);
				else if (column == 2)
					component = renderDateColumn((ExplorerNode)value, font);
			}

			// Reached for non-node values and for columns other than 0 to 2; clearing text and
			// tooltip keeps a previous cell's size or date from showing.
			if (component == null)
			{
				jTextOnlyLabel.setText("");
				jTextOnlyLabel.setToolTipText("");
				component = jTextOnlyLabel;
			}

			return component;
		}

		/**
		 * Configures the inherited components in place and returns the renderer itself; a null
		 * node gives "[Filename]", the default file icon and no check box.
		 */
		protected ExplorerTreeCellRenderer renderNameColumn(ExplorerNode node, Font font, boolean isLeaf, boolean hasFocus)
		{
			// resolve font
			if (font == null)
			{
				font = DateFormats.defaultFont;
			}

			// use filename and system icon as the default
			String text = getNodeName(node);
			String toolTip = getToolTip(node);
			Icon icon = node == null ? defaultFileIcon : node.getIcon();
			boolean isIconDimmed = isIconDimmed(node);
			boolean isTextDimmed = isTextDimmed(node);
			boolean hasCheckbox = node != null && node.hasCheckBox();
			boolean checkable = node != null && node.isCheckable();
			int checkState = node == null ? 0 : node.getCheckState();

			// Exactly one of dummyCheck and jItemCheckBox is visible. The check box is enabled
			// only when the node is available and checkable, so an unavailable node shows its
			// check state greyed out.
			if (hasCheckbox)
			{
				dummyCheck.setVisible(false);
				jItemCheckBox.setVisible(true);
				jItemCheckBox.setCheckState(checkState);
				jItemCheckBox.setEnabled(!isTextDimmed && checkable);
			}
			else
			{
				dummyCheck.setVisible(true);
				jItemCheckBox.setVisible(false);
			}
			

			jIconLabel.setIcon(icon);
			jIconLabel.setEnabled(!isIconDimmed);
			// A DisabledIcon is built only when the config flag is on and the icon is dimmed;
			// otherwise the label keeps its existing disabled-icon behaviour.
			if (AppConfig.useDisabledIconFilter && isIconDimmed)
				jIconLabel.setDisabledIcon(new DisabledIcon(icon));

			jTextLabel.setFont(font);
			jTextLabel.setText(text);
			setToolTipText(toolTip);
			jTextLabel.setEnabled(!isIconDimmed);
			focused = hasFocus;
            
            // inaccessible items are shown in red
            if (node != null && node.getUserObject() instanceof InaccessibleItem)
            {
                jTextLabel.setForeground(Color.RED);
            }
            else
            {
                jTextLabel.setForeground(Color.BLACK);
            }

			return this;
		}
		
		/**
		 * Trims the tooltip and turns empty text into null, so "  " becomes null and no blank
		 * tooltip appears.
		 */
		public void setToolTipText(String toolTipText)
		{
			if (toolTipText != null)
			{
				toolTipText = toolTipText.trim();
				if ("".equals(toolTipText))
					toolTipText = null;
			}

			super.setToolTipText(toolTipText);
		}
		
		protected String getNodeName(ExplorerNode node)
		{
			String text = "[Filename]";
			if (node != null)
			{
				text = node.toString();
			}

			return text;
		}
		
		protected boolean isIconDimmed(ExplorerNode node)
		{
			return isNodeUnavailable(node);
		}

		protected boolean isTextDimmed(ExplorerNode node)
		{
			return isNodeUnavailable(node);
		}
		
		/**
		 * Both dimming checks delegate here, so a subclass can override icon and text dimming
		 * separately.
		 */
		protected boolean isNodeUnavailable(ExplorerNode node)
		{
			return node != null && node.isUnavailable();
		}

		protected JLabel renderSizeColumn(ExplorerNode node, Font font)
		{
			// resolve font
			if (font == null)
			{
				font = DateFormats.defaultFont;
			}

			String size = getSizeText(node);

			jTextOnlyLabel.setFont(font);
			// Alignment is set on every call because the date column sets the same shared label to
			// CENTER.
			jTextOnlyLabel.setHorizontalAlignment(JIxdariaLabel.RIGHT);
			jTextOnlyLabel.setText(size);

			// An empty size, as for folders, becomes a null tooltip rather than an empty one.
			if ("".equals(size))
			{
				size = null;
			}
			
			jTextOnlyLabel.setToolTipText(size);

			return jTextOnlyLabel;
		}

		protected String getSizeText(ExplorerNode node)
		{
			String text = "";
			// Folders, inaccessible items and user objects that are not Files all get an empty
			// string.
			if (node != null && !node.isFolder())
			{
                // inaccessible items have no size
                if (node.getUserObject() instanceof InaccessibleItem)
                    return text;
                      
				Object obj = node.getUserObject();
				if (obj != null && obj instanceof File)
				{
					// File.length() returns 0 for a missing file, so a vanished file shows the
					// formatted size of 0.
					long value = ((File)obj).length();
					if (debugEnabled)
					{
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] File.length(): " + value);
						// Debug-only comparison with the native file sizes; every Throwable is
						// swallowed so tracing can never break painting.
						try
						{
							String path = ((File)obj).getCanonicalPath();
							NativeFile file = FileUtil.getFile(path, true);
							System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] NativeFile.getActualFileSize(): " + file.getActualFileSize());
							System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] NativeFile.getSize(): " + file.getSize());
						}
						catch(Throwable e)
						{
						}
					}

					text = SizeFormatter.toSizeString(value);

					if (debugEnabled)
					{
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] StringFormatUtil.toSizeString(): " + text);
					}
				}
			}
			
			return text;
		}
		
		protected JLabel renderDateColumn(ExplorerNode node, Font font)
		{
			// resolve font
			if (font == null)
			{
				font = DateFormats.defaultFont;
			}

			String date = getDateText(node);

			jTextOnlyLabel.setFont(font);
			jTextOnlyLabel.setHorizontalAlignment(JIxdariaLabel.CENTER);
			jTextOnlyLabel.setText(date);

			if ("".equals(date))
			{
				date = null;
			}
			
			jTextOnlyLabel.setToolTipText(date);
			
			return jTextOnlyLabel;
		}

		protected String getDateText(ExplorerNode node)
		{
			String text = "";
			// As in getSizeText, folders and non-File user objects get an empty date.
			if (node != null && !node.isFolder())
			{
				Object obj = node.getUserObject();
				if (obj != null && obj instanceof File)
				{
					long value = FileIcons.getLastModified((File)obj);
					if (debugEnabled)
					{
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getDateModified] SystemFile.getLastModified(): " + value);
					}

					// The millisecond timestamp from FileIcons is wrapped in a Date and formatted
					// with the application's detailed date-time format.
					text = DateUtil.dateToString(new Date(value), DateFormats.getDateTimeDetailsFormat());
					if (debugEnabled)
					{
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getDateModified] DateUtil.DateToString(): " + text);
					}
				}
			}
			
			return text;
		}
	}
