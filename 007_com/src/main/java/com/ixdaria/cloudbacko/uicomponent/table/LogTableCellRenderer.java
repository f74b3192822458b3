/*
 * Draws log table cells for LogRecord values. Column 0 shows a level icon with a tooltip, column 1
 * shows the message, and column 2 shows the time reformatted with the shared date format. Any
 * other column is cleared. The date format is static, set once when the class loads, and can be
 * reloaded through initDateFormat.
 */
package com.ixdaria.cloudbacko.uicomponent.table;

import com.ixdaria.afc.uicomponent.table.IxdariaTableCellRenderer;
import com.ixdaria.afc.uicomponent.table.JLabelTableCellRenderer;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.cloudbacko.LogDateFormat;
import com.ixdaria.cloudbacko.LogManager;
import com.ixdaria.cloudbacko.LogRecord;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Component;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

public class LogTableCellRenderer extends JLabelTableCellRenderer
{
	/**
	 * Shared by every renderer instance. Calling initDateFormat again makes all time cells use the
	 * new patterns from their next repaint.
	 */
	public static LogDateFormat dateFormat;

	protected static final Icon infoLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_info_16.png"));
	protected static final Icon warnLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_warn_16.png"));
	protected static final Icon errorLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype_erro_16.png"));

	protected String infoLabel = "Information";
	protected String warnLabel = "Warning";
	protected String errorLabel = "Error";

	static
	{
		initDateFormat();
	}

	public static void initDateFormat()
	{
		dateFormat = LogManager.getDateFormat(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable parent, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	{
		Component c = super.getTableCellRendererComponent(parent, value, isSelected, hasFocus, row, col);
		// Custom content is applied only when the component is an IxdariaTableCellRenderer and the
		// value is a LogRecord. Otherwise the base rendering is returned unchanged.
		if (!(c instanceof IxdariaTableCellRenderer))
		{
			return c;
		}

		if (!(value instanceof LogRecord))
		{
			return c;
		}

		LogRecord record = (LogRecord) value;

		// The column index alone selects the renderer, so the table must keep level, message and
		// time in columns 0, 1 and 2.
		if (col == 0)
		{
			renderLevel((JLabelTableCellRenderer) c, record);
		}
		else if (col == 1)
		{
			renderMessage((JLabelTableCellRenderer) c, record);
		}
		else if (col == 2)
		{
			renderTime((JLabelTableCellRenderer) c, record);
		}
		else
		{
			((JLabelTableCellRenderer) c).setCellIcon((Icon) null);
			((JLabelTableCellRenderer) c).setCellText((String) null);
			((JLabelTableCellRenderer) c).setToolTipText(null);
		}

		return c;
	} // getTableCellRendererComponent()

	public void renderLevel(JLabelTableCellRenderer rendererComp, LogRecord record)
	{
		if (rendererComp == null || record == null)
		{
			return;
		}

		// The level cell is icon-only, so any text is cleared.
		rendererComp.setCellAlignment(JLabel.CENTER);
		rendererComp.setCellText((String) null);

		String level = record.getLevel();

		// Only the exact codes "erro" and "warn" are matched. Any other level, including null,
		// gets the information icon.
		if ("erro".equals(level))
		{
			rendererComp.setCellIcon(errorLogIcon);
			rendererComp.setToolTipText(Messages.bundle.getMessage("ERROR"));
		}
		else if ("warn".equals(level))
		{
			rendererComp.setCellIcon(warnLogIcon);
			rendererComp.setToolTipText(Messages.bundle.getMessage("WARNING"));
		}
		else
		{
			rendererComp.setCellIcon(infoLogIcon);
			rendererComp.setToolTipText(Messages.bundle.getMessage("INFORMATION"));
		}

	} // renderLevel()

	public void renderMessage(JLabelTableCellRenderer rendererComp, LogRecord record)
	{
		if (rendererComp == null || record == null)
		{
			return;
		}

		rendererComp.setCellAlignment(JLabel.LEADING);
		rendererComp.setCellIcon((Icon) null);
		// The tooltip repeats the message so text cut off in a narrow column can still be read in
		// full.
		rendererComp.setCellText(record.getMessage());
		rendererComp.setToolTipText(record.getMessage());

	}

	public void renderTime(JLabelTableCellRenderer rendererComp, LogRecord record)
	{
		if (rendererComp == null || record == null)
		{
			return;
		}

		rendererComp.setCellAlignment(JLabel.CENTER);
		rendererComp.setCellIcon((Icon) null);
		String originaltime = record.getTime();
		// The stored time is parsed in the English locale with either the extended or the default
		// pattern, chosen by the record's format flag.
		Date date = LogUtil.parseDate(originaltime, record.isExtendedFormat() ? LogUtil.EXTENDED_DATE_FORMAT : LogUtil.DEFAULT_DATE_FORMAT, Locale.ENGLISH);

		// If parsing yields null, the raw stored string is shown unchanged. Otherwise the date is
		// formatted with the shared date and time patterns.
		String translatedtime = date != null ? LogUtil.formatDate(date, dateFormat.getDatePattern(), dateFormat.getTimePattern()) : originaltime;

		rendererComp.setCellText(translatedtime);
		rendererComp.setToolTipText(translatedtime);

	}

} // end class LogTableCellRenderer
