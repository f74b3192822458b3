/*
 * Shows the details of one restore report as a white, bordered card: a column of captions on the
 * left and a column of values on the right, plus a note, a View log button and a close button. The
 * constructor builds the layout through jInit, and each call to updateReport then fills the value
 * column from a ReportRecord. The record passed to updateReport is also kept for the View log
 * button. Value lookups fall back to names and paths stored in the report when no matching backup
 * set or destination is found. Any failure while filling the values blanks every value field.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileSizeUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ReportDateUtil;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBSetTable;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JCancelButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;
import com.ixdaria.cloudbacko.uicomponent.JRestoreLogPanel;
import com.ixdaria.cloudbacko.uicomponent.table.BSetCellRendererEditor;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportRecord;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <b>JRestoreBSetDetailReportPanel</b> shows the details of a restore report
 * of the selected backup set
 */
public class JRestoreBSetDetailReportPanel extends JPanel implements RestorePanel
{
	/**
	 * Last record given to updateReport, which may be null; the View log button reads it, so a
	 * click before any update or after a null update does nothing.
	 */
	private ReportRecord report;
	private  UiContext mainPanel;

	/**
	 * Exceptions from building the layout are only printed, so the panel is still returned,
	 * possibly with only part of its layout built.
	 */
	public JRestoreBSetDetailReportPanel(UiContext mainPanel)
	{
		this.mainPanel = mainPanel;
		try
		{
			jInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The record is stored before the null check, so a null report disables View log; the labels
	 * keep whatever values they showed before, because they are not cleared.
	 */
	public final void updateReport(ReportRecord report)
	{
		this.report = report;

		if(report == null)
		{
			return;
		}

		try
		{
			// Get backup set
			String backupSetId = report.getBackupSetId();
			// When no live backup set matches the id, the item is built from the name and path
			// saved in the report, so the row still has a name and icon.
			BackupSet bSet = BSetCellRendererEditor.findBackupSet(backupSetId);
			
			// Backup set name or item type icon
			BackupSetItem bSetItem = bSet == null ? new BackupSetItem(report.getBackupSetName(), report.getBackupSetPath()) : new BackupSetItem(bSet);
			Icon bSetItemTypeIcon = bSetItem.getIcon(0);
			String bSetName = bSetItem.getName();
	
			// Destination existed indicatior
			boolean isDestEmpty = true;
			String destId = report.getDestinationId();
			// A destination counts as present only for a non-null, non-empty id; without one the
			// file count shows "-" instead of numbers.
			if(destId != null && !"".equals(destId))
			{
				isDestEmpty = false;
			}
			
			// Destination name or item type icon or cloud type icon
			AbstractDestination oDest = BSetCellRendererEditor.findDestination(backupSetId, destId);
			// As with the backup set, the report's stored destination name, path and id are used
			// when no matching destination object is found.
			DestinationType destItem = oDest == null ? new DestinationType(report.getDestinationName(), report.getDestinationPath(), destId) : new DestinationType(oDest);
			Icon destItemTypeIcon = destItem.getIcon(24);
			String destName = destItem.getName();
	
			// Date
			Date now = ReportDateUtil.toDate(report.getDateString());
			// This value goes into the third value row, which sits beside the Job caption rather
			// than the Time caption.
			String nowStr = DateUtil.format(now, "yyyy-MM-dd, HH:mm:ss");
	
			// Time
			Date startTime = new Date(report.getStartTime());
			Date endTime = new Date(report.getEndTime());
			TimeZone bSetTimeZone = bSet == null ? null : bSet.getTimeZone();
			String time = null;
			// On a single day only the clock times are shown after the day, e.g. "Today, 09:00:00
			// - 09:15:30" when that day is today; otherwise the text begins with the yyyy-MM-dd
			// date instead of the TODAY message.
			if(BSetCellRendererEditor.isSameDay(startTime, endTime))
			{
				String startTimeStr = DateUtil.format(startTime, "HH:mm:ss");
				String endTimeStr = DateUtil.format(endTime, "HH:mm:ss");
				
				if(BSetCellRendererEditor.isToday(startTime))
				{
					time = new StringBuffer().append(Messages.instance.getMessage("TODAY")).append(", ").append(startTimeStr).append(" - ").append(endTimeStr).toString();
				}
				else
				{
					String dateStr = DateUtil.format(startTime, "yyyy-MM-dd");
					time = new StringBuffer().append(dateStr).append(", ").append(startTimeStr).append(" - ").append(endTimeStr).toString();
				}
			}
			else
			{
				String unknownStr = Messages.instance.getMessage("UNKNOWN");
				String startTimeStr = DateUtil.format(startTime, "yyyy-MM-dd, HH:mm:ss");
				// Across days both ends carry full dates, and an end time of 0 ms is shown as the
				// UNKNOWN message instead of the epoch date.
				String endTimeStr = endTime.getTime() == 0 ? unknownStr : DateUtil.format(endTime, "yyyy-MM-dd, HH:mm:ss");
				time = new StringBuffer().append(startTimeStr).append(" - ").append(endTimeStr).toString();
			}
			// The zone suffix is added only when a live backup set was found, using its short
			// standard-time name, e.g. "... - 09:15:30 (PST)".
			time = bSetTimeZone == null ? time : new StringBuffer().append(time).append(" (").append(bSetTimeZone.getDisplayName(false, TimeZone.SHORT)).append(")").toString();
	
			// Status
			AbstractReport.Status status = report.getStatus();
			// Status icon and text come from the backup detail panel's static helpers, so backup
			// and restore reports map statuses the same way.
			int statusImg = JBackupBSetDetailReportPanel.getStatusIconIndex(status);
			String statusTxt = JBackupBSetDetailReportPanel.getStatusText(status);
	
			// File count
			String fileCount;
			if(isDestEmpty)
			{
				fileCount = "-";
			}
			else
			{
				// A count of 0 is shown alone; any other count is followed by the download size in
				// parentheses, e.g. "12 (<formatted size>)".
				long fc = report.getFileCount();
				fileCount = new StringBuffer().append(fc).toString();
				if(fc != 0)
				{
					long ds = report.getDownloadSize();
					String downloadSizeStr = FileSizeUtil.formatSize(ds, 1);
					fileCount = new StringBuffer().append(fileCount).append(" (").append(downloadSizeStr).append(")").toString();
				}
			}
	
			// Update UI
			backupSetItem.setIcon(bSetItemTypeIcon);
			backupSetItem.setName(bSetName);
	
			destinationItem.setIcon(destItemTypeIcon);
			destinationItem.setName(destName);
	
			dateLabel.setText(nowStr);
			timeValueLabel.setText(time);
	
			// An UNKNOWN status gets no bullet icon rather than an icon type, but its text is
			// still set below.
			if(status == AbstractReport.Status.UNKNOWN)
			{
				statusBulletLabel.setIcon(null);
			}
			else
			{
				statusBulletLabel.setType(statusImg);
			}
			statusBulletLabel.setText(statusTxt);
	
			fileCountLabel.setText(fileCount);
		}
		catch (Exception e)
		{
			// Every value field is cleared, so a failure partway through never leaves old values
			// mixed with new ones.
			e.printStackTrace();
			backupSetItem.setIcon(null);
			backupSetItem.setName("");
			destinationItem.setIcon(null);
			destinationItem.setName("");
			dateLabel.setText("");
			timeValueLabel.setText("");
			statusBulletLabel.setIcon(null);
			statusBulletLabel.setText("");
			fileCountLabel.setText("");
		}
	}

	private JPanel jBasePanel = new JPanel();
	private JPanel jNamePanel = new JPanel();
	private JBoldTextLabel backupSetLabel = new JBoldTextLabel();
	private JBoldTextLabel destinationLabel = new JBoldTextLabel();
	private JBoldTextLabel jobLabel = new JBoldTextLabel();
	private JBoldTextLabel timeLabel = new JBoldTextLabel();
	private JBoldTextLabel statusLabel = new JBoldTextLabel();
	private JBoldTextLabel downloadedFilesLabel = new JBoldTextLabel();

	private JPanel jValuePanel = new JPanel();
	private JIconTextItem backupSetItem = new JIconTextItem();
	private JIconTextItem destinationItem = new JIconTextItem();
	private JIxdariaTextLabel dateLabel = new JIxdariaTextLabel();
	private JIxdariaTextLabel timeValueLabel = new JIxdariaTextLabel();
	private JBulletLabel statusBulletLabel = new JBulletLabel();
	private JIxdariaTextLabel fileCountLabel = new JIxdariaTextLabel();

	private JPanel jBottomPanel = new JPanel();
	private JIxdariaTextLabel unitNoteLabel = new JIxdariaTextLabel();
	/**
	 * Opens a restore log viewer for the current report's backup set id and date string, passing
	 * an empty string as the last argument.
	 */
	private JIxdariaButton viewLogButton = new JIxdariaButton()
	{
		@Override
		protected void onMouseClicked(MouseEvent arg0)
		{
			if(report != null)
			{
				JRestoreLogPanel panel = new JRestoreLogPanel(mainPanel, REPORT_SECTION_COLOR, report.getBackupSetId(), report.getDateString(), "");
				panel.open();
			}
		}
	};
	private JPanel jButtonPanel = new JPanel();
	private JCancelButton closeButton = new JCancelButton()
	{
		@Override
		protected void onAction(ActionEvent actionEvent)
		{
			// Relies on this panel being shown inside a JBSetTable; closing collapses that table's
			// expanded row rather than disposing of anything.
			JBSetTable parentTable = (JBSetTable)SwingUtilities.getAncestorOfClass(JBSetTable.class, (Component)actionEvent.getSource());
			parentTable.collapseExpandedRow();
		}
	};

	/**
	 * The caption and value panels are both one-column grids, so the nth caption lines up with the
	 * nth value only while both add sequences stay in the same order. English texts are set first
	 * and then replaced by localized messages at the end.
	 */
	private void jInit() throws Exception
	{
		this.setBackground(new Color(255, 255, 255));
		this.setBorder(BorderFactory.createLineBorder(REPORT_SECTION_COLOR, 2));
		this.setLayout(new BorderLayout());
		jBasePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		jBasePanel.setOpaque(false);
		jBasePanel.setLayout(new BorderLayout());
		jNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 30));
		jNamePanel.setOpaque(false);
		// Zero rows with one column lets the grid grow one row for each added component, with 2 px
		// between rows.
		jNamePanel.setLayout(new GridLayout(0, 1, 0, 2));
		backupSetLabel.setText("Backup set");
		jNamePanel.add(backupSetLabel);
		destinationLabel.setText("Destination");
		jNamePanel.add(destinationLabel);
		jobLabel.setText("Job");
		jNamePanel.add(jobLabel);
		timeLabel.setText("Time");
		jNamePanel.add(timeLabel);
		statusLabel.setText("Status");
		jNamePanel.add(statusLabel);
		downloadedFilesLabel.setText("Downloaded files *");
		jNamePanel.add(downloadedFilesLabel);
		jBasePanel.add(jNamePanel, BorderLayout.WEST);
		jValuePanel.setOpaque(false);
		jValuePanel.setLayout(new GridLayout(0, 1, 0, 2));
		backupSetItem.setIconSize(24);
		jValuePanel.add(backupSetItem);
		destinationItem.setIconSize(24);
		jValuePanel.add(destinationItem);
		jValuePanel.add(dateLabel);
		jValuePanel.add(timeValueLabel);
		jValuePanel.add(statusBulletLabel);
		jValuePanel.add(fileCountLabel);
		jBasePanel.add(jValuePanel, BorderLayout.CENTER);
		jBottomPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jBottomPanel.setOpaque(false);
		jBottomPanel.setLayout(new BorderLayout());
		unitNoteLabel.setText("* Unit = No of files (Download size)");
		jBottomPanel.add(unitNoteLabel, BorderLayout.NORTH);
		viewLogButton.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		viewLogButton.setButtonText("View log");
		jBottomPanel.add(viewLogButton, BorderLayout.LINE_END);
		jBasePanel.add(jBottomPanel, BorderLayout.SOUTH);
		jButtonPanel.setOpaque(false);
		jButtonPanel.setLayout(new BorderLayout());
		jButtonPanel.add(closeButton, BorderLayout.NORTH);
		jBasePanel.add(jButtonPanel, BorderLayout.EAST);
		this.add(jBasePanel, BorderLayout.CENTER);
		
		backupSetLabel.setText(Messages.instance.getMessage("BACKUP_SET"));
		destinationLabel.setText(Messages.instance.getMessage("DESTINATION"));
		jobLabel.setText(Messages.instance.getMessage("JOB"));
		timeLabel.setText(Messages.instance.getMessage("TIME"));
		statusLabel.setText(Messages.instance.getMessage("STATUS"));
		// The trailing asterisk ties this caption to the note line below, which also starts with
		// "* ".
		downloadedFilesLabel.setText(new StringBuffer().append(Messages.instance.getMessage("DOWNLOADED_FILES")).append("*").toString());
		
		unitNoteLabel.setText(new StringBuffer("* ").append(Messages.instance.getMessage("RESTORE_UNIT_EXPLANATION_MSG")).toString());
		
		viewLogButton.setButtonText(Messages.instance.getMessage("VIEW_LOG"));
	}
}
