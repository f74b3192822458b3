/*
 * Draws the cells of a three-column file explorer table (name, size, date modified) for
 * ExplorerItem rows. The name cell is this renderer itself, built from the inherited check box,
 * icon label and name label. Size, date and blank cells all share one text label. Because the same
 * components are reused for every cell, each configure method resets every property it relies on,
 * such as text, font, alignment, tooltip, visibility and colour, before returning the component.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.obx.core.profile.BackupFileLocal;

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
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Extends the tree cell renderer so the name column looks like a tree node, and adds
 * TableCellRenderer so a JTable can use it for every column.
 */
public class JFileExplorer$FileExplorerTableCellRenderer extends JFileTreeExplorer.FileExplorerTreeCellRenderer implements TableCellRenderer {
	
	/**
	 * Read once, when the class loads, from a system property; any casing of "true" turns on the
	 * stdout trace lines below.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.CloudBacko.uicomponent.explorer.JFileExplorer.FileExplorerTableCellRenderer.debug"));
	
	/**
	 * A 16-pixel spacer that takes the check box's place, so names in rows without a check box
	 * line up with rows that have one.
	 */
	Component dummyCheck = Box.createHorizontalStrut(16);
	/**
	 * A single label handed back for every size, date and blank cell, which is why its alignment
	 * and tooltip are set again on each call.
	 */
	JIxdariaTextLabel textLabel = new JIxdariaTextLabel();
	
	public JFileExplorer$FileExplorerTableCellRenderer() {
		try {
			// Set-up errors are printed rather than thrown, so creating the renderer never fails.
			initDefaults();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initDefaults() {
		textLabel.setText("[Filename]");
		
		// The spacer sits in the panel's west region; configureNodeRenderer shows either it or the
		// check box, never both.
		jComponentPanel.add(dummyCheck, BorderLayout.WEST);
	}

	/** Implements the javax.swing.table.TableCellRenderer interface. */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JComponent tableCell = null;
		
		if (debug) System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getTableCellRendererComponent] " + (value == null ? "null" : value.toString()));
		if ((value instanceof ExplorerItem)) {
			if (debug) System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getTableCellRendererComponent] instanceof ExplorerTreeNode");
			// Without a table, the theme's default font is used.
			Font font = table == null ? ThemeColors.defaultFont : table.getFont();
			
			// Columns: 0 = name, 1 = size, 2 = date modified
			if (column == 0) {
				// Selection state is not forwarded; false is always passed here.
				tableCell = (JComponent)configureNodeRenderer((ExplorerItem)value, font, false, hasFocus);
			}
			else if (column == 1) {
				tableCell = configureSizeColumn((ExplorerItem)value, font);
			}
			else if (column == 2) {
				tableCell = configureDateColumn((ExplorerItem)value, font);
			} 
		}
		
		// Values that are not ExplorerItem, and any column other than 0 to 2, get a blank label
		// with an empty tooltip.
		if (tableCell == null) {
			textLabel.setText("");
			textLabel.setToolTipText("");
			
			tableCell = textLabel;
		}
		
		return tableCell;
	}
	
	// the table cell's own set-up (JCloudFileExplorer, JShadowProtectRestorer extend it); the tree's is configureRenderer
	protected ExplorerTreeCellRenderer configureNodeRenderer(ExplorerItem value, Font font, boolean selected, boolean hasFocus) {
		// Apply default font if null is specified.
		Font cellFont = font != null ? font : ThemeColors.defaultFont;
		
		String label = getNodeLabel(value);
		String tooltip = getTooltipText(value);
		// A null item falls back to the inherited default file icon.
		Icon icon = value != null ? value.getIcon() : defaultFileIcon;
		
		boolean isItemEnabled = !isNameDisabled(value);
		boolean isCheckEnabled = !isCheckDisabled(value);
		
		boolean hasCheckBox =  value != null && value.isSelectable();
		boolean checkBoxSelected = value != null && value.isSelected() /* isCheckSelected -> ExplorerItem.isSelected (the check box's selected state) */;
		// A null item counts as check state 0.
		int checkState = value == null ? 0 : value.getCheckState();
		
		// configure itemCheckBox
		if (hasCheckBox) {
			dummyCheck.setVisible(false);
			jItemCheckBox.setVisible(true);
			jItemCheckBox.setState(checkState);
			// The check box is enabled only when the item is available and the item itself reports
			// isSelected.
			jItemCheckBox.setEnabled(isCheckEnabled && checkBoxSelected);
		} else {
			dummyCheck.setVisible(true);
			jItemCheckBox.setVisible(false);
		}
		
		// configure iconLabel
		iconLabel.setIcon(icon);
		iconLabel.setEnabled(isItemEnabled);
		// A greyed copy of the icon is built only on platforms that flag the need for one and only
		// for disabled items.
		if (SystemInfo.needsDisabledIcon && !isItemEnabled) {
			iconLabel.setDisabledIcon(new DisabledIcon(icon));
		}
		
		// configure nameLabel
		nameLabel.setFont(cellFont);
		nameLabel.setText(label);
		// This goes through the overriding setToolTipText below, so blank tooltips become null.
		this.setToolTipText(tooltip);
		nameLabel.setEnabled(isItemEnabled);
		
		this.focused = hasFocus;
		// The colour is set on every call because the name label is shared: VirtualFile items are
		// red, BackupFile items of an EFS type are green, and everything else is black.
		if (value != null && value.getUserObject() instanceof VirtualFile)
		{
			nameLabel.setForeground(Color.RED);
		}
		else if (value != null && value.getUserObject() instanceof BackupFile && BackupFileLocal.isEFSFile(((BackupFile)value.getUserObject()).getFileSystemObjectType())) {
			nameLabel.setForeground(Color.GREEN);
		}
		else 
		{
			nameLabel.setForeground(Color.BLACK);
		}
		
		return this;
	}
	
	@Override
	public void setToolTipText(String text)
	{
		// Trims the text and turns blank text into null, so "  a.txt " becomes "a.txt" and "   "
		// removes the tooltip.
		super.setToolTipText((text == null || "".equals(text.trim())) ? null : text.trim());
	}
	
	protected String getNodeLabel(ExplorerItem node)
	{
		// Null uses the same placeholder text that initDefaults puts on the label.
		return node == null ? "[Filename]" : node.toString();
	}
	
	protected boolean isNameDisabled(ExplorerItem node) 
	{
		return isUnavailable(node);
	}
	
	protected boolean isCheckDisabled(ExplorerItem node) 
	{
		return isUnavailable(node);
	}
	
	protected boolean isUnavailable(ExplorerItem node) {
		// A locked or missing item disables both the name and the check box, unless a subclass
		// overrides one of the two checks.
		return node != null && (node.isLocked() || node.isMissing());
	}
	
	protected JLabel configureSizeColumn(ExplorerItem value, Font font) {
		Font cellFont = font == null ? ThemeColors.defaultFont : font;
		String sizeStr = getSizeText(value);
		
		// configure textlabel
		textLabel.setFont(cellFont);
		textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		textLabel.setText(sizeStr);
		
		// Use no tooltip rather than an empty one
		if ("".equals(sizeStr))
		{
			sizeStr = null;
		}
		
		textLabel.setToolTipText(sizeStr);
		
		return textLabel;
	}
	
	protected String getSizeText(ExplorerItem treeNode) 
	{
		String sizeText = "";
		
		// Null items and placeholder items show no size.
		if (treeNode != null && !treeNode.isPlaceholder()) 
		{	
			if (treeNode.getUserObject() instanceof VirtualFile)
			{
				return "";
			}			
			
			Object userObj = treeNode.getUserObject(); 
			// Only java.io.File user objects get a size; a VirtualFile has already returned ""
			// above, and other user objects fall through to "".
			if (userObj instanceof File) {
				long fileLen = ((File)userObj).length();
				
				if (debug)
				{
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] File.length(): " + fileLen);
					// This debug-only comparison with the native file sizes swallows every
					// Throwable, so it can never affect what is drawn.
					try
					{
						NativeFile nbf = FileUtil.getFile(((File)userObj).getCanonicalPath(), true);
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] NativeFile.getActualFileSize(): " + nbf.getActualFileSize());
						System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] NativeFile.getSize(): " + nbf.getSize());
					}
					catch (Throwable t) {}
				}
				
				sizeText = SizeFormatter.toSizeString(fileLen);
				
				if (debug)
				{
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getSize] StringFormatUtil.toSizeString(): " + sizeText);
				}
			}
		} 
		
		return sizeText;
	}
	
	protected JLabel configureDateColumn(ExplorerItem value, Font font) 
	{
		Font cellFont = font == null ? ThemeColors.defaultFont : font;
		String dateStr = getDateModifiedText(value);	
			
		// configure textlabel
		textLabel.setFont(cellFont);
		textLabel.setHorizontalAlignment(SwingConstants.CENTER);
		textLabel.setText(dateStr);
		
		// Use no tooltip rather than an empty one
		if ("".equals(dateStr))
		{
			dateStr = null;
		}
		
		textLabel.setToolTipText(dateStr);
		
		return textLabel;
	}
	
	protected String getDateModifiedText(ExplorerItem treeNode) 
	{
		String dateModified = "";
		
		if (treeNode != null && !treeNode.isPlaceholder()) 
		{	
			Object userObj = treeNode.getUserObject(); 
			// As with size, only File user objects get a date; null, placeholder and other items
			// give "".
			if (userObj instanceof File) {
				long lastModified = com.ixdaria.backup.cmd.FileIcons.getLastModified((File)userObj);
				
				if (debug)
				{
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getDateModified] SystemFile.getLastModified(): " + lastModified);
				}
				
				// The settings are fetched on every call, so a changed date or time format shows
				// up at the next repaint.
				DateFormatSettings dateFormatSettings = DateTimeFormatProvider.getDateFormatSettings();
				dateModified = DateUtil.toDateString(new Date(lastModified), dateFormatSettings.getDateFormat() + " " + dateFormatSettings.getTimeFormat()); // built toDateString takes one pattern: date pattern, space, time pattern
				
				if (debug)
				{
					System.out.println("[info][JFileExplorer.FileExplorerTableCellRenderer.getDateModified] DateUtil.DateToString(): " + dateModified);
				}
			}
		} 
		
		return dateModified;
	}
}
