/*
 * Draws the log table's cells, with each cell's value expected to be a whole LogEntry row. It
 * picks which entry field to show from the column index: a type icon in column 0, the message in
 * column 1 and the time in column 2. Values of any other type keep the superclass rendering
 * untouched.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.table.IxdariaTableCellRenderer;
import com.ixdaria.afc.uicomponent.table.JLabelTableCellRenderer;
import com.ixdaria.cloudbacko.LogEntry;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class UtilityTableCellRenderer extends JLabelTableCellRenderer {

	/**
	 * The three type icons are loaded once from the classpath and shared by every renderer
	 * instance.
	 */
	protected static final Icon infoLogIcon = new ImageIcon(UtilityTableCellRenderer.class.getResource("/images/msgtype_info_16.png"));
	protected static final Icon warnLogIcon = new ImageIcon(UtilityTableCellRenderer.class.getResource("/images/msgtype_warn_16.png"));
	protected static final Icon errorLogIcon = new ImageIcon(UtilityTableCellRenderer.class.getResource("/images/msgtype_erro_16.png"));

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// The superclass prepares the label first, so the branches below only override icon, text,
		// alignment and tooltip.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (component instanceof IxdariaTableCellRenderer) {
			if (value instanceof LogEntry) {

				// The column order matches the panel's column names TYPE, LOG, TIME. Adding or
				// reordering columns there means changing these indexes too.
				if (column == 0) {
					JLabelTableCellRenderer label = (JLabelTableCellRenderer) component;
					LogEntry entry = (LogEntry) value;
					JLabelTableCellRenderer cellLabel = label;
					if (cellLabel != null && entry != null) {
						cellLabel.setAlignment(SwingConstants.CENTER);
						cellLabel.setCellText((String) null);
						// Field 2 holds the entry type. Only the exact strings "ERROR" and "WARN"
						// get their own icons; any other value, null included, falls to the info
						// icon.
						String type = entry.getFields()[2];
						if ("ERROR".equals(type)) {
							cellLabel.setCellIcon(errorLogIcon);
							cellLabel.setToolTipText(Messages.bundle.getMessage("ERROR"));
						}
						else if ("WARN".equals(type)) {
							cellLabel.setCellIcon(warnLogIcon);
							cellLabel.setToolTipText(Messages.bundle.getMessage("WARNING"));
						}
						else {
							cellLabel.setCellIcon(infoLogIcon);
							cellLabel.setToolTipText(Messages.bundle.getMessage("INFORMATION"));
						}
					}
				}
				else if (column == 1) {
					JLabelTableCellRenderer label = (JLabelTableCellRenderer) component;
					LogEntry entry = (LogEntry) value;
					JLabelTableCellRenderer cellLabel = label;
					if (cellLabel != null && entry != null) {
						cellLabel.setAlignment(SwingConstants.LEADING);
						cellLabel.setCellIcon((Icon) null);
						cellLabel.setCellText(entry.getFields()[3]);
						cellLabel.setToolTipText(entry.getFields()[3]);
					}
				}
				else if (column == 2) {
					JLabelTableCellRenderer label = (JLabelTableCellRenderer) component;
					LogEntry entry = (LogEntry) value;
					JLabelTableCellRenderer cellLabel = label;
					if (cellLabel != null && entry != null) {
						cellLabel.setAlignment(SwingConstants.CENTER);
						cellLabel.setCellIcon((Icon) null);
						cellLabel.setCellText(entry.getFields()[1]);
						cellLabel.setToolTipText(entry.getFields()[1]);
					}
				}
				else {
					((JLabelTableCellRenderer) component).setCellIcon((Icon) null);
					((JLabelTableCellRenderer) component).setCellText((String) null);
					((JLabelTableCellRenderer) component).setToolTipText((String) null);
				}
			}

			return component;
		}
		else {
			return component;
		}

	}
}
