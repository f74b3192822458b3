/*
 * Renders the three log table columns from a LogEntry: a level icon with a tooltip, the message
 * text, and the formatted time. Only cells whose component is an IxdariaTableCellRenderer and
 * whose value is a LogEntry are changed; other cells keep the base rendering. Column indexes above
 * 2 get no icon, text or tooltip. The date format is a static shared by all instances; it is
 * loaded when the class initializes and reloaded by init.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.table.IxdariaTableCellRenderer;
import com.ixdaria.afc.uicomponent.table.JLabelTableCellRenderer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.backup.cmd.LogEntry;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Component;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

public class UtilityTableCellRenderer extends JLabelTableCellRenderer {

	protected static final Icon infoLogIcon = new ImageIcon(UtilityTableCellRenderer.class.getResource("/images/msgtype_info_16.png"));

	protected static final Icon warnLogIcon = new ImageIcon(UtilityTableCellRenderer.class.getResource("/images/msgtype_warn_16.png"));

	protected static final Icon errorLogIcon = new ImageIcon(UtilityTableCellRenderer.class.getResource("/images/msgtype_erro_16.png"));

	/**
	 * Read by renderTime for every time cell and replaced only through init, so a changed format
	 * shows only after init runs.
	 */
	public static DateFormatSettings dateFormat;

	static {
		init();
	}

	public static void init() {
		dateFormat = DateTimeFormatProvider.getFormat(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, columnIndex);

		if (component instanceof IxdariaTableCellRenderer && value instanceof LogEntry) {

			if (columnIndex == 0) {
				renderLogType((JLabelTableCellRenderer)component, (LogEntry)value);
			} else if (columnIndex == 1) {
				renderMessage((JLabelTableCellRenderer)component, (LogEntry)value);
			} else if (columnIndex == 2) {
				renderTime((JLabelTableCellRenderer)component, (LogEntry)value);
			} else {
				((JLabelTableCellRenderer)component).setIcon((Icon)null);
				((JLabelTableCellRenderer)component).setText((String)null);
				((JLabelTableCellRenderer)component).setToolTipText(null);
			}
		}

		return component;
	}

	/**
	 * Centers an icon-only cell (alignment 0 is SwingConstants.CENTER). Field 2 holds the level,
	 * and anything other than ERROR or WARN, including null, gets the information icon.
	 */
	public void renderLogType(JLabelTableCellRenderer component, LogEntry row) {
		if (component == null || row == null)
			return;

		component.setHorizontalAlignment(0);
		component.setText((String)null);

		// Pick the icon for the log level
		String errorLevel = row.getFields()[2];
		if ("ERROR".equals(errorLevel)) {
			component.setIcon(errorLogIcon);
			component.setToolTipText(Messages.bundle.getMessage("ERROR"));
		} else if ("WARN".equals(errorLevel)) {
			component.setIcon(warnLogIcon);
			component.setToolTipText(Messages.bundle.getMessage("WARNING"));
		} else {
			component.setIcon(infoLogIcon);
			component.setToolTipText(Messages.bundle.getMessage("INFORMATION"));
		}
	}

	public void renderMessage(JLabelTableCellRenderer component, LogEntry row) {
		if (component == null || row == null)
			return;

		// Alignment 10 is SwingConstants.LEADING. Field 3 is the message, and it is repeated as
		// the tooltip so text clipped by the column can still be read.
		component.setHorizontalAlignment(10);
		component.setIcon((Icon)null);
		component.setText(row.getFields()[3]);
		component.setToolTipText(row.getFields()[3]);
	}

	public void renderTime(JLabelTableCellRenderer component, LogEntry row) {
		if (component == null || row == null)
			return;

		component.setHorizontalAlignment(0);
		component.setIcon((Icon)null);
		// Field 1 holds the time; when DateParser returns null, the raw string is shown unchanged.
		String v = row.getFields()[1];
		Date d = DateParser.parseDate(v);
		String s = d != null ? DateUtil.format(d, dateFormat.getDateFormat(), dateFormat.getTimeFormat()) : v;

		component.setText(s);
		component.setToolTipText(s);
	}
}
