// Written for this build, in no file (the 006 table's BSetCellRendererEditor is in no copy either):
// the cell renderer/editor of JBSetTable plus the lookups its filter options and the restore detail
// report use (backup set / destination by id, status text and order, same-day checks).
package com.ixdaria.cloudbacko.uicomponent.table;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBSetTable;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportEntry;
import com.ixdaria.obx.rpt.ReportRow;

import java.awt.Component;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Cells hold a ReportRow (or ReportEntry) per column; column 0 shows the backup set, 1 the
 * destination, 2 the completion time (job id in job header mode), 3 the status. The expanded
 * row's anchor cell also lists the job's id, start and end. Cells are never edited: the editor
 * only answers with the rendered cell.
 */
public class BSetTableCellSupport extends AbstractCellEditor implements TableCellRenderer, TableCellEditor
{
	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

	/** Orders status options by the Status enum order; the "ALL" option (Status.ALL) comes first. */
	public static final Comparator<BackupSetTypeOption> STATUS_COMPARATOR = new Comparator<BackupSetTypeOption>()
	{
		public int compare(BackupSetTypeOption o1, BackupSetTypeOption o2)
		{
			return AbstractReport.Status.getStatus(o1.getKey()).ordinal()
				- AbstractReport.Status.getStatus(o2.getKey()).ordinal();
		}
	};

	private final MainController owner;
	private final JLabel label = new JLabel();

	public BSetTableCellSupport(MainController owner)
	{
		this.owner = owner;
		this.label.setOpaque(true);
		this.label.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
	}

	public MainController getOwner()
	{
		return this.owner;
	}

	/** The extra height of an expanded row: room for the three detail lines (job, start, end). */
	public int getExpandedHeight(JBSetTable table)
	{
		return table.getRowHeight() * 3;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		boolean jobMode = table instanceof JBSetTable && ((JBSetTable)table).getHeaderMode() != 0;
		boolean expanded = table instanceof JBSetTable && ((JBSetTable)table).getExpandedRow() == row;

		this.label.setText(expanded ? getDetailText(value) : getCellText(value, column, jobMode));
		this.label.setVerticalAlignment(expanded ? JLabel.TOP : JLabel.CENTER);
		this.label.setFont(table.getFont());
		this.label.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		this.label.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return this.label;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		return getTableCellRendererComponent(table, value, true, true, row, column);
	}

	public boolean isCellEditable(EventObject e)
	{
		return false;
	}

	public Object getCellEditorValue()
	{
		return null;
	}

	private static String getCellText(Object value, int column, boolean jobMode)
	{
		String bSetId, bSetName, destId, destName, jobId;
		long endTime;
		AbstractReport.Status status;

		if(value instanceof ReportRow)
		{
			ReportRow r = (ReportRow)value;
			bSetId = r.getBackupSetId(); bSetName = r.getBackupSetName();
			destId = r.getDestinationId(); destName = r.getDestinationName();
			jobId = r.getJobId(); endTime = r.getEndTime(); status = r.getStatus();
		}
		else if(value instanceof ReportEntry)
		{
			ReportEntry r = (ReportEntry)value;
			bSetId = r.getBsetId(); bSetName = r.getBsetName();
			destId = r.getDestId(); destName = r.getDestName();
			jobId = r.getJobId(); endTime = 0; status = r.getStatus();
		}
		else
		{
			return value == null ? "" : value.toString();
		}

		switch(column)
		{
			case 0:
			{
				BackupSet backupSet = findBackupSet(bSetId);
				return backupSet == null ? bSetName : backupSet.getName();
			}
			case 1:
			{
				AbstractDestination destination = findDestination(bSetId, destId);
				return destination == null ? destName : destination.getName();
			}
			case 2:
				if(jobMode || endTime <= 0)
				{
					return jobId == null ? "-" : jobId;
				}
				return DateUtil.format(new Date(endTime), TIME_PATTERN);
			case 3:
				return getStatusText(status);
			default:
				return "";
		}
	}

	private static String getDetailText(Object value)
	{
		if(!(value instanceof ReportRow))
		{
			return getCellText(value, 0, false);
		}
		ReportRow r = (ReportRow)value;
		return "<html>" + escape(getCellText(r, 0, false)) + " - " + escape(getCellText(r, 1, false))
			+ "<br>" + escape(Messages.messages.getMessage("JOB")) + ": " + escape(r.getJobId())
			+ "<br>" + formatTime(r.getStartTime()) + " - " + formatTime(r.getEndTime())
			+ "<br>" + escape(getStatusText(r.getStatus())) + "</html>";
	}

	private static String formatTime(long time)
	{
		return time <= 0 ? "-" : DateUtil.format(new Date(time), TIME_PATTERN);
	}

	private static String escape(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The current user's backup set of that id, or null. */
	public static BackupSet findBackupSet(String bSetId)
	{
		return findBackupSetById(bSetId);
	}

	public static BackupSet findBackupSetById(String bSetId)
	{
		try
		{
			return bSetId == null ? null : BSetHandler.findBackupSetById(bSetId);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/** The destination of that id in the current backup set of bSetId, or null if either is gone. */
	public static AbstractDestination findDestination(String bSetId, String destId)
	{
		BackupSet backupSet = findBackupSetById(bSetId);
		if(backupSet == null || destId == null || "".equals(destId))
		{
			return null;
		}
		return backupSet.getDestination(destId);
	}

	/** Same status texts as the backup detail report (COMPLETED_WITH_ERROR shows FAILED; others UNKNOWN). */
	public static String getStatusText(AbstractReport.Status status)
	{
		String key;
		if(status == AbstractReport.Status.IN_PROGRESS) key = "IN_PROGRESS";
		else if(status == AbstractReport.Status.COMPLETED) key = "COMPLETED_SUCCESSFULLY";
		else if(status == AbstractReport.Status.COMPLETED_WITH_WARNING) key = "COMPLETED_WITH_WARNING";
		else if(status == AbstractReport.Status.COMPLETED_WITH_ERROR) key = "FAILED";
		else if(status == AbstractReport.Status.INTERRUPTED) key = "INTERRUPTED";
		else if(status == AbstractReport.Status.INTERRUPTED_WITH_WARNING) key = "INTERRUPTED_WITH_WARNING";
		else if(status == AbstractReport.Status.INTERRUPTED_WITH_ERROR) key = "INTERRUPTED_WITH_ERROR";
		else if(status == AbstractReport.Status.INCOMPLETE) key = "INCOMPLETE";
		else if(status == AbstractReport.Status.MISSED) key = "MISSED";
		else key = "UNKNOWN";
		return Messages.messages.getMessage(key);
	}

	public static boolean isSameDay(Date d1, Date d2)
	{
		if(d1 == null || d2 == null)
		{
			return false;
		}
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean isToday(Date date)
	{
		return isSameDay(date, new Date());
	}
}
