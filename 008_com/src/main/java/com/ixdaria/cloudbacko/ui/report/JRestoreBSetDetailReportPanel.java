/*
 * Shows the details of one restore job as a bordered card. Bold labels on the left are paired by
 * position with values on the right, followed by a unit note, a View log button and a Close
 * button. setReport fills the values from a RestoreReportEntry, preferring the locally known
 * backup set and destination and otherwise using the names and types stored in the entry. View log
 * opens a restore log panel that reads logs through an ExtendedReportManager when the project has
 * one. Close collapses the group of the enclosing backup set table.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.LogSource;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.ReportTimeUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBSetTable;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JCancelButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;
import com.ixdaria.cloudbacko.uicomponent.JRestoreLogPanel;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableCellSupport;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.RestoreReportEntry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JRestoreBSetDetailReportPanel extends JPanel implements RestorePanel
{
	/**
	 * Holds the entry last passed to setReport, which may be null; onViewLog uses it and does
	 * nothing while it is null.
	 */
	private RestoreReportEntry report;
	private MainController mainController;

	private JBoldTextLabel backupSetLabel;
	private JIconTextItem backupSetItem;
	private JPanel jBasePanel;
	private JPanel jBottomPanel;
	private JPanel jButtonPanel;
	private JCancelButton closeButton;
	private JBoldTextLabel destinationLabel;
	private JIconTextItem destinationItem;
	private JBoldTextLabel downloadedFilesLabel;
	private JIxdariaTextLabel sizeValue;
	private JBoldTextLabel jobLabel;
	private JIxdariaTextLabel destinationValue;
	private JPanel jNamePanel;
	private JBoldTextLabel statusLabel;
	private JBulletLabel statusBullet;
	private JBoldTextLabel timeLabel;
	private JIxdariaTextLabel timeValue;
	private JIxdariaTextLabel unitNote;
	private JPanel jValuePanel;
	private JIxdariaButton viewLogButton;


	public JRestoreBSetDetailReportPanel(MainController mainController)
	{
		this.mainController = mainController;
		init();
	}

	/**
	 * The components must exist before refreshTexts writes into them; any failure is only printed.
	 */
	private void init()
	{
		try
		{
			initComponents();
			refreshTexts();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the English texts set in initComponents with localized ones; the asterisk on the
	 * downloaded files label points to the unit note.
	 */
	public void refreshTexts()
	{
		backupSetLabel.setText(Messages.instance.getMessage("BACKUP_SET"));
		destinationLabel.setText(Messages.instance.getMessage("DESTINATION"));
		jobLabel.setText(Messages.instance.getMessage("JOB"));
		timeLabel.setText(Messages.instance.getMessage("TIME"));
		statusLabel.setText(Messages.instance.getMessage("STATUS"));
		downloadedFilesLabel.setText(Messages.instance.getMessage("DOWNLOADED_FILES") + "*");
		unitNote.setText("* " + Messages.instance.getMessage("RESTORE_UNIT_EXPLANATION_MSG"));
		viewLogButton.setButtonText(Messages.instance.getMessage("VIEW_LOG"));
	}

	public void setReport(RestoreReportEntry report)
	{
		this.report = report;
		// A null entry is stored, but the fields keep whatever they showed before.
		if(report == null)
		{
			return;
		}

		try
		{
			String bSetId = report.getBackupSetId(); // backup set id
			// When the set is not found locally, the icon and name come from the name and type
			// recorded in the report.
			BackupSet bSet = BSetTableCellSupport.findBackupSetById(bSetId);

			// icon and name for backup set
			BackupSetIcons bSetIcons = bSet == null?
										new BackupSetIcons(report.getBackupSetName(), report.getBackupSetType()):
										new BackupSetIcons(bSet);
			Icon icon = bSetIcons.getIcon(0);
			String name = bSetIcons.getName();

			// icon and name for destination (or its replacement text)
			String destinationId = report.getDestinationId(); // destination id
			// A null or empty destination id gives index 1, which later makes the size column show
			// "-" instead of the file count.
			int textIndex = (destinationId == null || "".equals(destinationId))? 1 : 0;

			// As with the backup set, a locally found destination wins; otherwise one is rebuilt
			// from the entry's stored name, type and id.
			AbstractDestination destination = BSetTableCellSupport.findDestination(bSetId, destinationId);

			DestinationType destinationType = destination == null?
					new DestinationType(report.getDestinationName(), report.getDestinationType(), destinationId) :
					new DestinationType(destination);

			Icon iconDest = destinationType.getIcon(24);
			String nameDest = destinationType.getName();

			// date time of the job
			Date date = ReportTimeUtil.toDate(report.getJobId());
			DateFormatSettings dateFormat = DateTimeFormatProvider.getDefaultSettings();
			String localTimeZoneDate = DateUtil.format(date, dateFormat.getDatePattern(), dateFormat.getTimePattern());

			// time
			String timePeriod = formatPeriod(
						new Date(report.getStartTime()),
						new Date(report.getEndTime()),
						bSet == null? null : bSet.getTimeZone());

			// Status
			AbstractReport.Status status = report.getStatus();
			int index = getStatusIconIndex(status);
			String statusText = getStatusText(status);
			String sizeText = (textIndex == 0)? formatSize(report) : "-";

			backupSetItem.setItemIcon(icon);
			backupSetItem.setName(name);

			destinationItem.setItemIcon(iconDest);
			destinationItem.setName(nameDest);
			// destinationValue is the third value in the grid, so it lines up with the Job label
			// and holds the job date rather than a destination.
			destinationValue.setText(localTimeZoneDate);
			timeValue.setText(timePeriod);

			// An UNKNOWN status shows only text with no bullet icon; other statuses take their
			// icon type from the shared helper.
			if(status == AbstractReport.Status.UNKNOWN)
			{
				statusBullet.setIcon(null);
			}
			else
			{
				statusBullet.setIconType(index);
			}
			statusBullet.setText(statusText);


			sizeValue.setText(sizeText);
		}
		catch(Exception e)
		{
			// the fields are cleared so no earlier job's details remain shown
			e.printStackTrace();
			backupSetItem.setItemIcon(null);
			backupSetItem.setName("-");
			destinationItem.setItemIcon(null);
			destinationItem.setName("-");
			destinationValue.setText("-");
			timeValue.setText("-");
			statusBullet.setIcon(null);
			statusBullet.setText("-");
			sizeValue.setText("-");
		}
	}
	
	/**
	 * Same-day ranges format both ends with the range patterns. They are prefixed either by the
	 * localized TODAY or by the start formatted with the time settings. Ranges that cross days
	 * print both ends with the default patterns.
	 */
	private String formatPeriod(Date start, Date end, TimeZone timeZone)
	{
		String text = "";
		DateFormatSettings dateFormat;

		if(BSetTableCellSupport.isSameDay(start, end))
		{
			dateFormat = DateTimeFormatProvider.getRangeSettings();
			String date1 = DateUtil.format(start, dateFormat.getDatePattern(), dateFormat.getTimePattern());
			String date2 = DateUtil.format(end, dateFormat.getDatePattern(), dateFormat.getTimePattern());

			if(BSetTableCellSupport.isToday(start))
			{
				text += Messages.instance.getMessage("TODAY") + " " + date1 + " - " + date2;
			}
			else
			{
				DateFormatSettings dFormat = DateTimeFormatProvider.getTimeSettings();
				String d = DateUtil.format(start, dFormat.getDatePattern(), dFormat.getTimePattern());
				text += d + " " + date1 + " - " + date2;
			}
		}
		else
		{
			String date2 = Messages.instance.getMessage("UNKNOWN");

			dateFormat = DateTimeFormatProvider.getDefaultSettings();
			String date1 = DateUtil.format(start, dateFormat.getDatePattern(), dateFormat.getTimePattern());
			// An end time of exactly 0 keeps the localized UNKNOWN text instead of formatting the
			// epoch, giving "<start> - <UNKNOWN text>".
			if(end.getTime() != 0)
			{
				date2 = DateUtil.format(end, dateFormat.getDatePattern(), dateFormat.getTimePattern());
			}
			text += date1 + " - " + date2;
		}

		if(timeZone != null)
		{
			// Uses the short standard-time name of the zone, in parentheses, even while daylight
			// saving time is in effect.
			text += " (" + timeZone.getDisplayName(false, TimeZone.SHORT) + ")";
		}

		return text;
	}

	/**
	 * Both status helpers delegate to JBackupBSetDetailReportPanel, so backup and restore reports
	 * map statuses to the same icons and texts.
	 */
	private int getStatusIconIndex(AbstractReport.Status status)
	{
		return JBackupBSetDetailReportPanel.getStatusIconIndex(status);
	}

	private String getStatusText(AbstractReport.Status status)
	{
		return JBackupBSetDetailReportPanel.getStatusText(status);
	}

	/**
	 * A count of 0 gives just "0". Otherwise the count is followed by the formatted size with a
	 * "B" suffix: 12 files of 1536 bytes give "12 (" + SizeFormat.format(1536, 1) + "B)".
	 */
	private String formatSize(RestoreReportEntry report)
	{
		long count = report.getFileCount(); // file count
		String countText = count + "";

		if(count == 0)
		{
			return countText;
		}
		else
		{
			long sizeValue = report.getFileSize(); // file size
			String sizeText = SizeFormat.format(sizeValue, 1) + "B";

			return countText + " (" + sizeText + ")";
		}
	}

	private void onClose(ActionEvent evt)
	{
		// This only works while the panel sits inside a JBSetTable, found by walking up from the
		// clicked button; its expanded group is then collapsed.
		JBSetTable bSetTable = (JBSetTable)SwingUtilities.getAncestorOfClass(
				JBSetTable.class, (Component)evt.getSource());

		bSetTable.collapseGroup();
	}

	private void onViewLog(MouseEvent evt)
	{
		if(report == null)
		{
			return;
		}

		// The log panel opens for this entry's backup set and job. Its overrides route log lookup
		// through an ExtendedReportManager when one is configured, and otherwise keep the base
		// behaviour.
		new JRestoreLogPanel(mainController, REPORT_SECTION_COLOR, report.getBackupSetId(), report.getJobId(), "")
		{
			@Override
			protected List<String> listLogNames(String job)
			{
				// Stays null when the job id is null or empty or no project info is available.
				List<String> logNames = null;

				ProjectInfo projectInfo = AppContext.getProjectInfo();
				if(job != null &&
						!"".equals(job) &&
						projectInfo != null)
				{
					ReportManager reportManager = projectInfo.getReportManager();
					if(reportManager instanceof ExtendedReportManager)
					{
						ExtendedReportManager extMgr = (ExtendedReportManager)reportManager;

						logNames = extMgr.listLogNames(job);
					}
					else
					{
						logNames = super.listLogNames(job);
					}
				}

				return logNames;
			}

			@Override
			protected LogSource createLog(ProjectInfo info, String boxId, String logName)
				throws IOException, InterruptedException
			{
				ReportManager reportManager = info.getReportManager();
				if(reportManager instanceof ExtendedReportManager)
				{
					return ((ExtendedReportManager)reportManager).getLogSource(boxId, logName);
				}

				return super.createLog(info, boxId, logName);
			}

			@Override
			protected LogLoader createLogHandler(ProjectInfo info, String boxId, String logName)
				throws IOException, InterruptedException
			{
				// Delegating to createLog makes the handler read from the same source as the log
				// view, including the extended manager path.
				return createLog(info, boxId, logName);
			}
		}.open();
	}

	/**
	 * Labels and values go into two single-column grids in the same order, so each label sits
	 * beside the value at the same position. Adding, removing or moving a row means changing both
	 * grids together.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        jBasePanel = new JPanel();
        jNamePanel = new JPanel();
        backupSetLabel = new JBoldTextLabel();
        destinationLabel = new JBoldTextLabel();
        jobLabel = new JBoldTextLabel();
        timeLabel = new JBoldTextLabel();
        statusLabel = new JBoldTextLabel();
        downloadedFilesLabel = new JBoldTextLabel();
        jValuePanel = new JPanel();
        backupSetItem = new JIconTextItem();
        destinationItem = new JIconTextItem();
        destinationValue = new JIxdariaTextLabel();
        timeValue = new JIxdariaTextLabel();
        statusBullet = new JBulletLabel();
        sizeValue = new JIxdariaTextLabel();
        jBottomPanel = new JPanel();
        unitNote = new JIxdariaTextLabel();
        viewLogButton = new JIxdariaButton() {
            @Override
            protected void onMouseClicked(MouseEvent evt)
            {
                onViewLog(evt);
            }
        };
        jButtonPanel = new JPanel();
        closeButton = new JCancelButton() {
            @Override
            protected void onActionPerformed(ActionEvent evt)
            {
                onClose(evt);
            }
        };

        setBackground(new Color(255, 255, 255));
        setBorder(BorderFactory.createLineBorder(REPORT_SECTION_COLOR, 2));
        setLayout(new BorderLayout());

        jBasePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jBasePanel.setOpaque(false);
        jBasePanel.setLayout(new BorderLayout());

        jNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 30));
        jNamePanel.setOpaque(false);
        jNamePanel.setLayout(new GridLayout(0, 1, 0, 2));

        // refreshTexts replaces these English texts with localized ones right after construction.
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

        jBasePanel.add(jNamePanel, "West");

        jValuePanel.setOpaque(false);
        jValuePanel.setLayout(new GridLayout(0, 1, 0, 2));

        backupSetItem.setIconSize(24);
        jValuePanel.add(backupSetItem);

        destinationItem.setIconSize(24);
        jValuePanel.add(destinationItem);

        jValuePanel.add(destinationValue);

        jValuePanel.add(timeValue);

        jValuePanel.add(statusBullet);

        jValuePanel.add(sizeValue);

        jBasePanel.add(jValuePanel, "Center");

        jBottomPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jBottomPanel.setOpaque(false);
        jBottomPanel.setLayout(new BorderLayout());

        unitNote.setText("* Unit = No of files (Download size)");
        jBottomPanel.add(unitNote, "North");

        viewLogButton.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
        viewLogButton.setButtonText("View log");
        jBottomPanel.add(viewLogButton, "Last");

        jBasePanel.add(jBottomPanel, "South");

        jButtonPanel.setOpaque(false);
        jButtonPanel.setLayout(new BorderLayout());
        // NORTH keeps the close button at the top of the east column instead of letting it stretch
        // down the card.
        jButtonPanel.add(closeButton, "North");

        jBasePanel.add(jButtonPanel, "East");

        add(jBasePanel, "Center");
    }//GEN-END:initComponents

}
