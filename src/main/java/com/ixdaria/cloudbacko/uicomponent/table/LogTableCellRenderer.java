/*
 * Renders cells of a log table whose values are LogEntry objects. Column 0 shows a level icon with
 * a localized tooltip, column 1 the message, and column 2 the timestamp reformatted with the
 * shared date settings; any other column is cleared. The date settings are loaded once by the
 * static block and can be reloaded through initDateFormatSettings.
 */
package com.ixdaria.cloudbacko.uicomponent.table;

import com.ixdaria.afc.uicomponent.table.IxdariaTableCellRenderer;
import com.ixdaria.afc.uicomponent.table.JLabelTableCellRenderer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.backup.cmd.LogEntry;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Component;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * This class is to set the cell renderer for log event table
 **/

public class LogTableCellRenderer extends JLabelTableCellRenderer {

	/**
	 * Static and read by renderTime on every paint, so reloading it through initDateFormatSettings
	 * changes how later repaints format times.
	 */
	public static DateFormatSettings dateFormatSettings;

	protected static final Icon infoLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_info_16.png"));
	protected static final Icon warnLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_warn_16.png"));
	protected static final Icon errorLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_erro_16.png"));

	protected String informationLabel = "Information";
	protected String warningLabel = "Warning";
	protected String errorLabel = "Error";

	static {
		initDateFormatSettings();
	}

	public static void initDateFormatSettings() {
		dateFormatSettings = DateTimeFormatProvider.getSettings(true);
	}

	/**
	 * This method is used to render the cells.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		Component p = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Only IxdariaTableCellRenderer components holding a LogEntry are rendered; other values
		// keep the parent's output.
		if (p instanceof IxdariaTableCellRenderer) {
			if (value instanceof LogEntry) {
				// The column index is the one the table passes in, so the level, message and time
				// order follows the table's column layout.
				if (column == 0) {
					renderLevel((JLabelTableCellRenderer) p, (LogEntry) value);
				} else if (column == 1) {
					renderMessage((JLabelTableCellRenderer) p, (LogEntry) value);
				} else if (column == 2) {
					renderTime((JLabelTableCellRenderer) p, (LogEntry) value);
				} else {
					((JLabelTableCellRenderer) p).setIcon((Icon) null);
					((JLabelTableCellRenderer) p).setText((String) null);
					((JLabelTableCellRenderer) p).setToolTipText(null);
				}

			}
		}
		return p;
	}

	/**
	 * Renders the level
	 */
	public void renderLevel(JLabelTableCellRenderer label, LogEntry entry) {
		if (label == null || entry == null)
			return;

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setText((String) null);

		String level = entry.getLevel();
		// Only the exact strings "erro" and "warn" match; any other level, including null, falls
		// through to the information icon.
		if ("erro".equals(level)) {
			label.setIcon(errorLogIcon);
			label.setToolTipText(Messages.bundle.getMessage("ERROR"));
		} else if ("warn".equals(level)) {
			label.setIcon(warnLogIcon);
			label.setToolTipText(Messages.bundle.getMessage("WARNING"));
		} else {
			label.setIcon(infoLogIcon);
			label.setToolTipText(Messages.bundle.getMessage("INFORMATION"));
		}
	}

	/**
	 * Renders the message
	 */
	public void renderMessage(JLabelTableCellRenderer label, LogEntry entry) {
		if (label == null || entry == null)
			return;

		label.setHorizontalAlignment(SwingConstants.LEADING);
		label.setIcon((Icon) null);
		label.setText(entry.getMessage());
		label.setToolTipText(entry.getMessage());
	}

	/**
	 * Renders the time
	 * 
	 * @param label
	 *        <code>JLabelTableCellRenderer</code>
	 * @param entry
	 *        <code>LogEntry</code>
	 */
	public void renderTime(JLabelTableCellRenderer label, LogEntry entry) {

		if (label == null || entry == null)
			return;

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setIcon((Icon) null);

		String s = entry.getTimestamp();
		// The entry's is24Hour flag picks which of two DateUtil patterns parses the stored text,
		// with the locale fixed to English whatever the user's locale is.
		Date d = DateUtil.parse(s, entry.is24Hour() ? DateUtil.ALTERNATE_FORMAT : DateUtil.DEFAULT_FORMAT, Locale.ENGLISH);
		// If parsing yields null, the raw timestamp string is shown unchanged, so a value that
		// fails to parse still appears in the cell.
		if (d != null) {
			s = DateUtil.format(d, dateFormatSettings.getDateFormat(), dateFormatSettings.getTimeFormat());
		}

		label.setText(s);

		label.setToolTipText(s);

	}
}
