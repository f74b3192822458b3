/*
 * Renders log table cells. For a LogEntry value, column 0 shows a centred icon by message type
 * with a localized tooltip, column 1 shows the message leading-aligned, and column 2 shows the
 * time centred; any other column is blanked. Each branch sets icon, text and tooltip together, so
 * nothing from an earlier cell is left over. Values that are not LogEntry objects keep whatever
 * super produced.
 */
package com.ixdaria.cloudbacko.uicomponent.table;

import com.ixdaria.afc.uicomponent.table.IxdariaTableCellRenderer;
import com.ixdaria.afc.uicomponent.table.JLabelTableCellRenderer;
import com.ixdaria.cloudbacko.LogEntry;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class LogTableCellRenderer extends JLabelTableCellRenderer {
	
	/**
	 * Icons are loaded from the classpath at class initialisation and shared by all renderer
	 * instances.
	 */
	protected static final Icon infoLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_info_16.png"));
	protected static final Icon warnLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_warn_16.png"));
	protected static final Icon errorLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_erro_16.png"));
	
	 
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Super prepares the base component, whose icon, text and alignment the branches below may
		// override.
		Component rendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// The cast below is to JLabelTableCellRenderer, yet this check only tests the
		// IxdariaTableCellRenderer type. Non-LogEntry values keep the default rendering.
		if((rendererComponent instanceof IxdariaTableCellRenderer) && (value instanceof LogEntry)) {
			// Each cell receives the whole LogEntry; the column index picks which field is shown.
			if(column == 0) {
				JLabelTableCellRenderer labelTableCellRenderer = (JLabelTableCellRenderer)rendererComponent;
				LogEntry entry = (LogEntry)value;
				
				if((labelTableCellRenderer != null) && (entry != null)) {
					labelTableCellRenderer.setCellAlignment(SwingConstants.CENTER);
					// Text is cleared so the type column shows only the icon.
					labelTableCellRenderer.setCellText((String)null);
					
					String type = entry.type;
					// Only "erro" and "warn" are matched exactly; any other type, including null,
					// falls to the information icon. For example, "debug" shows infoLogIcon.
					if("erro".equals(type)) {
						labelTableCellRenderer.setCellIcon(errorLogIcon);
						labelTableCellRenderer.setToolTipText(Messages.bundle.getMessage("ERROR"));
					}
					else if("warn".equals(type)) {
						labelTableCellRenderer.setCellIcon(warnLogIcon);
						labelTableCellRenderer.setToolTipText(Messages.bundle.getMessage("WARNING"));
					}
					else {
						labelTableCellRenderer.setCellIcon(infoLogIcon);
						labelTableCellRenderer.setToolTipText(Messages.bundle.getMessage("INFORMATION"));
					}
				}
			}
			else if(column == 1) {
				JLabelTableCellRenderer labelTableCellRenderer = (JLabelTableCellRenderer)rendererComponent;
				LogEntry entry = (LogEntry)value;
				
				if((labelTableCellRenderer != null) && (entry != null)) {
					labelTableCellRenderer.setCellAlignment(SwingConstants.LEADING);
					// Clears any icon left by a column-0 cell if the same component is reused.
					labelTableCellRenderer.setCellIcon((Icon)null);
					labelTableCellRenderer.setCellText(entry.message);
					labelTableCellRenderer.setToolTipText(entry.message);
				}
			}
			else if(column == 2) {
				JLabelTableCellRenderer labelTableCellRenderer = (JLabelTableCellRenderer)rendererComponent;
				LogEntry entry = (LogEntry)value;
				
				if((labelTableCellRenderer != null) && (entry != null)) {
					labelTableCellRenderer.setCellAlignment(SwingConstants.CENTER);
					labelTableCellRenderer.setCellIcon((Icon)null);
					labelTableCellRenderer.setCellText(entry.time);
					labelTableCellRenderer.setToolTipText(entry.time);
				}
			}
			else {
				((JLabelTableCellRenderer)rendererComponent).setCellIcon((Icon)null);
				((JLabelTableCellRenderer)rendererComponent).setCellText((String)null);
				((JLabelTableCellRenderer)rendererComponent).setToolTipText(null);
			}
		}
		
		return rendererComponent;
	}
}
