/*
 * Shows the detail of one backup job report as a bordered card of caption and value rows, followed
 * by a unit note, a button that opens the job's log, and a cancel button. The constructor builds
 * the components and then replaces their captions with localized text. setReport fills the value
 * column from a BackupSetReport. It looks up the live backup set and destination through
 * BSetTableUtil and falls back to the names and types stored in the report when a lookup returns
 * null. The report passed to setReport is kept so the log button can open the matching log, while
 * cancel collapses the enclosing JBSetTable; the static status helpers turn a report status into
 * an icon index and a localized text.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cloudbacko.BackupSetTypeInfo;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.DestinationTypeInfo;
import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.cloudbacko.JobDateParser;
import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBSetTable;
import com.ixdaria.cloudbacko.uicomponent.JBackupLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JCancelButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableUtil;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.BackupSetReport;
import com.ixdaria.obx.rpt.FileStatistics;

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

public class JBackupBSetDetailReportPanel extends JPanel implements RestorePanel
{

    /**
     * Last report given to setReport, possibly null; onViewLog reads it, so it is assigned before
     * the null check and before any formatting that might throw.
     */
    private BackupSetReport report;
    /**
     * Passed unchanged to every JBackupLogPanel opened from this card.
     */
    private MainController parentPanel;
	private JBoldTextLabel backupSetLabel;
	private JIconTextItem backupSetItem;
	private JPanel jBasePanel;
	private JPanel jBottomPanel;
	private JPanel jButtonPanel;
	private JCancelButton cancelButton;
	private JBoldTextLabel dedupeSavingLabel;
	private JIxdariaTextLabel dedupeSavingValueLabel;
	private JBoldTextLabel deletedFilesLabel;
	private JIxdariaTextLabel deletedFilesValueLabel;
    private JBoldTextLabel destinationLabel;
	private JIconTextItem destinationItem;
	private JBoldTextLabel jobLabel;
	private JIxdariaTextLabel startTimeValueLabel;
	private JBoldTextLabel movedFilesLabel;
	private JIxdariaTextLabel movedFilesValueLabel;
	private JPanel jNamePanel;
	private JBoldTextLabel newFilesLabel;
	private JIxdariaTextLabel newFilesValueLabel;
	private JBoldTextLabel statusLabel;
	private JBulletLabel statusBulletLabel;
	private JBoldTextLabel timeLabel;
	private JIxdariaTextLabel timeRangeValueLabel;
	private JIxdariaTextLabel unitNoteLabel;
	private JIxdariaTextLabel attrChangedFilesValueLabel;
	private JBoldTextLabel attrChangedFilesLabel;
	private JBoldTextLabel updatedFilesLabel;
	private JIxdariaTextLabel updatedFilesValueLabel;
	private JPanel jValuePanel;
	private JIxdariaButton viewLogButton;

    public JBackupBSetDetailReportPanel(MainController parentPanel)
    {
        this.parentPanel = parentPanel;

        init();
    }

    /**
     * Builds the component tree first, then overwrites its English captions with localized ones;
     * updateLabels writes to labels that buildComponents creates, so the order cannot be swapped.
     * Exceptions are only printed, so a failure leaves the panel partly built with some fields
     * still null.
     */
    private void init()
    {
        try
        {
            buildComponents();
            updateLabels();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
    /**
     * Update all the label texts from the localized messages
     */
	public void updateLabels()
    {
        // Being public, this can be called again to refresh captions; it touches only caption
        // texts, never the values written by setReport.
        backupSetLabel.setText(Messages.messages.getMessage("BACKUP_SET"));

    	// source dest section
        destinationLabel.setText(Messages.messages.getMessage("DESTINATION"));
        jobLabel.setText(Messages.messages.getMessage("JOB"));
        timeLabel.setText(Messages.messages.getMessage("TIME"));
        statusLabel.setText(Messages.messages.getMessage("STATUS"));

        // transfer section
        newFilesLabel.setText(Messages.messages.getMessage("NEW_FILES") + " *");
        // Like the new-files caption above, the trailing asterisk ties this transfer row to the
        // unit note below, which starts with the same mark.
        updatedFilesLabel.setText(Messages.messages.getMessage("UPDATED_FILES") + " *");
        attrChangedFilesLabel.setText(Messages.messages.getMessage("ATTRIBUTES_CHANGED_FILES") + " *");
    	movedFilesLabel.setText(Messages.messages.getMessage("MOVED_FILES") + " *");
    	deletedFilesLabel.setText(Messages.messages.getMessage("DELETED_FILES") + " *");

    	// Unlike the other captions, this key is read from CoreMessages, not the UI Messages
    	// bundle.
    	dedupeSavingLabel.setText(CoreMessages.messages.getMessage("DEDUPLICATION_SAVING"));

    	// unit notes
        unitNoteLabel.setText("* " + Messages.messages.getMessage("BACKUP_UNIT_EXPLANATION_MSG"));

        // view log button
        viewLogButton.setButtonText(Messages.messages.getMessage("VIEW_LOG"));
    }

	/**
	 * Stores the report and rewrites every value row from it. A null report only clears the stored
	 * reference and leaves the rows showing the previous values. All values are computed first and
	 * written to the labels only at the end. An exception during computation, for example a
	 * NullPointerException from matches when getJob returns null, is therefore printed and leaves
	 * every row unchanged.
	 */
	public void setReport(BackupSetReport report)
	{
		this.report = report;

		if (report == null)
		{
			return;
		}
		
		try
		{
			String str;
			
			// source destination
			String keyID = report.getBackupSetId();
	        // When the set lookup returns null, the icon and name come from the set name and type
	        // recorded in the report, and the period later gets no time zone suffix.
	        BackupSet set = BSetTableUtil.getBackupSet(keyID);

			BackupSetTypeInfo setIcon = null;
			
			if (set == null)
			{
				setIcon = new BackupSetTypeInfo(report.getBackupSetName(), report.getBackupSetType());
			}
			else 
			{
				setIcon = new BackupSetTypeInfo(set);
			}
			
			Icon sIcon = setIcon.getIcon(0);
			String sourceName = setIcon.getName();
			
	
			// destination type icon and name 
			String destKeyID = report.getDestinationId();
			// A null or empty destination id marks a report without a destination; all five
			// transfer rows and the dedupe value then show "-" instead of figures.
			boolean noDestination = destKeyID == null || "".equals(destKeyID) ? true : false;

	        // The destination is looked up by both the set id and the destination id; on null,
	        // DestinationTypeInfo is built from the name, type and id stored in the report.
	        AbstractDestination dest = BSetTableUtil.getDestination(keyID, destKeyID);
			
	        DestinationTypeInfo destinationType = null;
			
	        if (dest == null)
			{
				destinationType = new DestinationTypeInfo(report.getDestinationName(), report.getDestinationType(), destKeyID);
			}
			else
			{
				destinationType = new DestinationTypeInfo(dest);
			}
			
            Icon destIcon = destinationType.getIcon(24);            
			String destName = destinationType.getName();

			// job time
			DateFormatSettings numfes;
			str = report.getJob();
            // matches needs the whole string to fit: a job id of exactly four digits, dash, two
            // digits, dash, two digits is parsed as a date only and suffixed with " (CDP)". Any
            // other job id, including one with a time part appended, goes through parseDateTime
            // and the date-time format.
            if(str.matches("\\d{4}(-\\d{2}){2}")) // CDP job, display date only
            {
                Date d = JobDateParser.parseDate(str);
                numfes = DateTimeFormatProvider.getDateFormat();
                str = DateUtil.formatDate(d, numfes.getPattern(), numfes.getLocale());
                str += " (CDP)";
            }
            else { // non-CDP job, display date and time
                Date d = JobDateParser.parseDateTime(str);
                numfes = DateTimeFormatProvider.getDateTimeFormat();
                str = DateUtil.formatDate(d, numfes.getPattern(), numfes.getLocale());
            }

			// The period comes from the report's start and end milliseconds; the set's time zone,
			// when the set was found, is only appended as a name and is not passed into the date
			// formatting.
			String timeRange = formatPeriod(new Date(report.getStartTime()), new Date(report.getEndTime()), set == null ? null : set.getTimeZone());
			
			AbstractReport.Status status = report.getStatus();
			
			int statusIndex = JBackupBSetDetailReportPanel.getStatusIconIndex(status);
			String statusText = JBackupBSetDetailReportPanel.getStatusText(status);

			// Each FileStatistics becomes "count [zipped/unzipped (compression%)]" through
			// formatCountAndSize, or just the count when it is 0.
			String newFiles = noDestination ? "-" : formatCountAndSize(report.getNewFiles());
			String updatedFiles = noDestination ? "-" : formatCountAndSize(report.getUpdatedFiles());
			String attrChangedFiles = noDestination ? "-" : formatCountAndSize(report.getAttributesChangedFiles());
			String movedFiles = noDestination ? "-" : formatCountAndSize(report.getMovedFiles());
			String deletedFiles = noDestination ? "-" : formatCountAndSize(report.getDeletedFiles());
			
	        // deduplication saving
	        String dedupeSaving = noDestination ? "-" : formatDedupeSaving(report.getDeduplication());

            // The dedupe row is shown or hidden again for each report, so a reused panel shows it
            // when the new report has dedupe data. With a
            // destination, this line also reads getDeduplication() again, after formatDedupeSaving
            // has already read it.
            boolean showDedupe = !(noDestination || report.getDeduplication().getFileCount() == 0);
            dedupeSavingLabel.setVisible(showDedupe);
            dedupeSavingValueLabel.setVisible(showDedupe);

			backupSetItem.setItemIcon(sIcon);
			backupSetItem.setName(sourceName);
			destinationItem.setItemIcon(destIcon);
			destinationItem.setName(destName);
			startTimeValueLabel.setText(str);
			timeRangeValueLabel.setText(timeRange);
            // UNKNOWN clears the bullet icon; getStatusIconIndex alone would return its default
            // index 1, the same value it gives COMPLETED_WITH_ERROR and the other unmatched
            // statuses.
            if (status == AbstractReport.Status.UNKNOWN) {
                statusBulletLabel.setIcon(null);
            } else {
                statusBulletLabel.setIconIndex(statusIndex);
            }
			statusBulletLabel.setText(statusText);
			newFilesValueLabel.setText(newFiles);			
			updatedFilesValueLabel.setText(updatedFiles);
			attrChangedFilesValueLabel.setText(attrChangedFiles);
			movedFilesValueLabel.setText(movedFiles);
			deletedFilesValueLabel.setText(deletedFiles);			
			dedupeSavingValueLabel.setText(dedupeSaving);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
     * Formats the period between start and end time. If both fall on the same day,
     * the date is shown once (or "today"), followed by the start and end times.
     * 
     * @param start - Date, start time
     * @param end - Date, end time
     * @param timeZone - TimeZone, appended as short name when not null
     * @return String, the formatted period
     */
	private String formatPeriod(Date start, Date end, TimeZone timeZone)
	{
        String rtn = "";

        // Same-day periods format both ends with the time-only pattern and show the date once. The
        // prefix is the localized TODAY text when the start is today, otherwise the start in the
        // date pattern. With a time pattern of HH:mm this gives, for example, "<today text> 09:00
        // - 09:30".
        if (BSetTableUtil.isSameDay(start, end))
        {
            DateFormatSettings numfes = DateTimeFormatProvider.getTimeFormat();
            
            String time1 = DateUtil.formatDate(start, numfes.getPattern(), numfes.getLocale());
            String time2 = DateUtil.formatDate(end, numfes.getPattern(), numfes.getLocale());

            if (BSetTableUtil.isToday(start))
            {
                rtn = Messages.messages.getMessage("TODAY") + " " + time1 + " - " + time2;
            }
            else
            {
                numfes = DateTimeFormatProvider.getDateFormat();
                rtn = DateUtil.formatDate(start, numfes.getPattern(), numfes.getLocale()) + " " + time1 + " - " + time2;
            }
        }
        else
        {
        	// Across days both ends use the date-time pattern; an end time of exactly 0 ms shows
        	// the localized UNKNOWN text instead of the formatted epoch instant.
        	String time2 = Messages.messages.getMessage("UNKNOWN");
        	
            DateFormatSettings numfes = DateTimeFormatProvider.getDateTimeFormat();
            
            String time1 = DateUtil.formatDate(start, numfes.getPattern(), numfes.getLocale());
            
            if(end.getTime() != 0) {
            	time2 = DateUtil.formatDate(end, numfes.getPattern(), numfes.getLocale());
            }
            
            rtn = time1 + " - " + time2;
        }

        if (timeZone != null) {
            // getDisplayName with false and SHORT gives the standard-time short name, even while
            // daylight saving is in effect for the shown dates.
            rtn += " (" + timeZone.getDisplayName(false, TimeZone.SHORT) + ")";
        }

        return rtn;
	}
	
	/**
	 * Maps IN_PROGRESS to 2, COMPLETED to 3, and COMPLETED_WITH_WARNING and INTERRUPTED both to 5.
	 * Every other status gets 1, including null, COMPLETED_WITH_ERROR, INTERRUPTED_WITH_WARNING,
	 * INTERRUPTED_WITH_ERROR, INCOMPLETE, MISSED and UNKNOWN. It is public and static and needs no
	 * panel instance.
	 */
	static public int getStatusIconIndex(AbstractReport.Status status)
	{
		int statusIndex = 1;
		
        if (status == AbstractReport.Status.IN_PROGRESS)
        {
        	statusIndex = 2;
        }
        else if (status == AbstractReport.Status.COMPLETED)
        {
        	statusIndex = 3;
        }
        else if (status == AbstractReport.Status.COMPLETED_WITH_WARNING || status == AbstractReport.Status.INTERRUPTED)
        {
        	statusIndex = 5;
        }

        return statusIndex;
	}
	
	/**
	 * Each status is checked by identity in turn. COMPLETED_WITH_ERROR is shown with the FAILED
	 * text, and null or any status not listed falls back to the UNKNOWN text.
	 */
	static public String getStatusText(AbstractReport.Status status)
	{
		String statusText;

        if (status == AbstractReport.Status.IN_PROGRESS)
        {
            statusText = Messages.messages.getMessage("IN_PROGRESS");
        }
        else if (status == AbstractReport.Status.COMPLETED)
        {
            statusText = Messages.messages.getMessage("COMPLETED_SUCCESSFULLY");
        }
        else if (status == AbstractReport.Status.COMPLETED_WITH_WARNING)
        {
            statusText = Messages.messages.getMessage("COMPLETED_WITH_WARNING");
        }
        else if (status == AbstractReport.Status.COMPLETED_WITH_ERROR)
        {
            statusText = Messages.messages.getMessage("FAILED");
        }
        else if (status == AbstractReport.Status.INTERRUPTED)
        {
            statusText = Messages.messages.getMessage("INTERRUPTED");
        }
        else if (status == AbstractReport.Status.INTERRUPTED_WITH_WARNING)
        {
        	statusText = Messages.messages.getMessage("INTERRUPTED_WITH_WARNING");
        }
        else if (status == AbstractReport.Status.INTERRUPTED_WITH_ERROR)
        {
        	statusText = Messages.messages.getMessage("INTERRUPTED_WITH_ERROR");
        }
        else if (status == AbstractReport.Status.INCOMPLETE)
        {
            statusText = Messages.messages.getMessage("INCOMPLETE");
        }
        else if (status == AbstractReport.Status.MISSED)
        {
        	statusText = Messages.messages.getMessage("MISSED");
        }
        else
        {
            statusText = Messages.messages.getMessage("UNKNOWN");
        }

        return statusText;
	}
	
    /**
     * A count of 0 returns just "0" with no sizes. Otherwise compression is 100 minus the zipped
     * share of the unzipped size, floored: zipped 250 and unzipped 1000 give floor(100 - 25) = 75,
     * so the result ends in "(75%)]". A zipped size of 0 yields 100. An unzipped size of 0, or one
     * not above the zipped size, yields 0, which also keeps the division below from running with a
     * zero divisor.
     */
    private String formatCountAndSize(FileStatistics ficidas)
    {
    	// Second argument handed to SizeUtil.formatSize for both sizes; "B" is appended to each
    	// formatted size.
    	int buf = 1;
    	
        long numFiles = ficidas.getFileCount();
        
        String str = numFiles + "";

        if (numFiles == 0)
        {
        	return str;
        }

        // zipped size
        long szZipSize = ficidas.getZipSize();
        String sZipSize = SizeUtil.formatSize(szZipSize, buf) + "B";

        // unzipped size
        long szUnzipSize = ficidas.getUnzipSize();
        String sUnzipSize = SizeUtil.formatSize(szUnzipSize, buf) + "B";

        // compression
        String sNewCompress;
        
        if (szZipSize == 0)
        {
        	sNewCompress = "100";
        }
        else if (szUnzipSize == 0 || szUnzipSize <= szZipSize)
        {
        	sNewCompress = "0";
        }
        else
        {
        	// Here 0 < zipped < unzipped, so the floored value lies in 0..99; the product is
        	// computed in double, so large byte counts do not overflow a long.
        	sNewCompress = Integer.toString((int)Math.floor(100.00 - (double)(szZipSize * 100.00)/(double)szUnzipSize));
        }
        
        return str + " [" + sZipSize + "/" + sUnzipSize + " (" + sNewCompress + "%)]";
    }
	
	
    /**
     * Return deduplication saving in string format:
     * saved size/unzipped size [saving percentage].
     * 
     * @param ficidas encapsulate unzip size and zip size.
     * @return String
     */
    private String formatDedupeSaving(FileStatistics ficidas)
    {
        // Saving is unzipped minus zipped, shown as saved size, unzipped size and a one-decimal
        // percentage: unzipped 1000 and zipped 400 give a saving of 600 and "[60.0%]". An unzipped
        // size of 0 or less returns "0" and skips the division.
        long sZipSize = ficidas.getZipSize();
        long sUnzipSize = ficidas.getUnzipSize();

        if (sUnzipSize <= 0)
        {
            return "0";
        }
        else
        {
            long sSavingSize = sUnzipSize - sZipSize;
            
            // A zipped size above the unzipped size would give a negative saving; it is shown as a
            // saving of 0 and 0.0%.
            if (sSavingSize < 0)
            {
                sSavingSize = 0;
            }
        
            double percent = sSavingSize * 100.0 / sUnzipSize;
            // String.format without a Locale uses the JVM default locale, so the decimal separator
            // may be a comma.
            String sSavingPercent = String.format("%.1f", percent) + "%";
    
            return SizeUtil.formatSize(sSavingSize, 1) + "/" + SizeUtil.formatSize(sUnzipSize, 1) + " [" + sSavingPercent + "]";
        }
    }
    
    
    private void onCancel(ActionEvent e)
    {
        // The cancel button must sit inside a JBSetTable; getAncestorOfClass walks up from the
        // event source and returns null when no such ancestor exists. collapseGroup is then called
        // on the table it finds.
        JBSetTable table = (JBSetTable)SwingUtilities.getAncestorOfClass(JBSetTable.class, (Component)e.getSource());
        table.collapseGroup();
    }


    private void onViewLog(MouseEvent e)
    {
        // Without a report from setReport there is no set, job or destination to locate a log, so
        // the click is ignored.
        if (report == null)
        {
            return;
        }

        JBackupLogPanel logPanel;
        // The log panel is keyed by the report's set id, raw job id and destination id. The job id
        // goes in as stored, not in the formatted form shown in the card.
        logPanel = new JBackupLogPanel(parentPanel,
                                       REPORT_SECTION_COLOR,
                                       report.getBackupSetId(),
                                       report.getJob(),
                                       report.getDestinationId(),
                                       "") {
            @Override
            protected List<String> listLogNames(String path)
            {
                // Returns null for a null or empty path, or when AppContext has no project info.
                // Otherwise an ExtendedReportManager lists the log names itself, and any other
                // report manager falls back to the base panel's listing.
                ProjectInfo projectInfo = AppContext.getProjectInfo();

                if (path == null || "".equals(path) || projectInfo == null)
                {
                    return null;
                }

                ReportManager reportManager = projectInfo.getReportManager();

                boolean isExtRptMgr = reportManager instanceof ExtendedReportManager;

                if (isExtRptMgr)
                {
                    ExtendedReportManager extRptMgr = (ExtendedReportManager)reportManager;
                    return extRptMgr.listLogNames(path);
                }
                else
                {
                    return super.listLogNames(path);
                }
            }

            @Override
            protected LogLoader createLogHandler(ProjectInfo projectInfo, String logFileName, String logFolderPath) throws IOException, InterruptedException
            {
                // Same delegation as listLogNames, but projectInfo comes from the caller instead
                // of AppContext and is not checked for null here.
                ReportManager reportManager = projectInfo.getReportManager();

                boolean isExtRptMgr = reportManager instanceof ExtendedReportManager;

                if (isExtRptMgr)
                {
                    ExtendedReportManager detailRptMgr = (ExtendedReportManager)reportManager;
                    return detailRptMgr.createLogHandler(logFileName, logFolderPath);
                }
                else
                {
                    return super.createLogHandler(projectInfo, logFileName, logFolderPath);
                }
            }
        };

        // The overrides above are in place before open is called, so the log panel lists and loads
        // logs through them.
        logPanel.open();
    }

    private void buildComponents()
    {
        // Components are created first and laid out below. The two anonymous buttons route their
        // click callbacks to onViewLog and onCancel, the only links from these buttons to the
        // panel's handlers.
        this.jBasePanel = new JPanel();
        this.jNamePanel = new JPanel();
        this.backupSetLabel = new JBoldTextLabel();
        this.destinationLabel = new JBoldTextLabel();
        this.jobLabel = new JBoldTextLabel();
        this.timeLabel = new JBoldTextLabel();
        this.statusLabel = new JBoldTextLabel();
        this.newFilesLabel = new JBoldTextLabel();
        this.updatedFilesLabel = new JBoldTextLabel();
        this.attrChangedFilesLabel = new JBoldTextLabel();
        this.movedFilesLabel = new JBoldTextLabel();
        this.deletedFilesLabel = new JBoldTextLabel();
        this.dedupeSavingLabel = new JBoldTextLabel();
        this.jValuePanel = new JPanel();
        this.backupSetItem = new JIconTextItem();
        this.destinationItem = new JIconTextItem();
        this.startTimeValueLabel = new JIxdariaTextLabel();
        this.timeRangeValueLabel = new JIxdariaTextLabel();
        this.statusBulletLabel = new JBulletLabel();
        this.newFilesValueLabel = new JIxdariaTextLabel();
        this.updatedFilesValueLabel = new JIxdariaTextLabel();
        this.attrChangedFilesValueLabel = new JIxdariaTextLabel();
        this.movedFilesValueLabel = new JIxdariaTextLabel();
        this.deletedFilesValueLabel = new JIxdariaTextLabel();
        this.dedupeSavingValueLabel = new JIxdariaTextLabel();
        this.jBottomPanel = new JPanel();
        this.unitNoteLabel = new JIxdariaTextLabel();
        viewLogButton = new JIxdariaButton()
        {
            @Override
            protected void buttonClicked(MouseEvent e)
            {
                onViewLog(e);
            }
        };
        this.jButtonPanel = new JPanel();
        this.cancelButton = new JCancelButton()
        {
            @Override
            protected void cancelActionPerformed(ActionEvent e)
            {
                onCancel(e);
            }
        };

        // White background with a 2 px outline in REPORT_SECTION_COLOR, the same color handed to
        // the log panel. The inner panels are made non-opaque, so this white shows through them.
        setBackground(new Color(255, 255, 255));
        setBorder(BorderFactory.createLineBorder(REPORT_SECTION_COLOR, 2));
        setLayout(new BorderLayout());

        jBasePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jBasePanel.setOpaque(false);
        jBasePanel.setLayout(new BorderLayout());

        jNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 30));
        jNamePanel.setOpaque(false);
        // Single-column grid with a 2 px vertical gap. It pairs row by row with jValuePanel, so
        // both panels must get the same number of rows, eleven each, in the same order, or
        // captions and values shift against each other.
        jNamePanel.setLayout(new GridLayout(0, 1, 0, 2));

        // These English defaults are overwritten by updateLabels right after construction; they
        // stay visible only if that call fails.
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

        newFilesLabel.setText("New files *");
        jNamePanel.add(newFilesLabel);

        updatedFilesLabel.setText("Updated files *");
        jNamePanel.add(updatedFilesLabel);

        attrChangedFilesLabel.setText("Updated access permissions *");
        jNamePanel.add(attrChangedFilesLabel);

        movedFilesLabel.setText("Moved files *");
        jNamePanel.add(movedFilesLabel);

        deletedFilesLabel.setText("Deleted files *");
        jNamePanel.add(deletedFilesLabel);

        dedupeSavingLabel.setText("Dedupe Saving");
        jNamePanel.add(dedupeSavingLabel);

        // In BorderLayout, WEST keeps the captions at their preferred width, and the values in
        // CENTER take the remaining space.
        jBasePanel.add(jNamePanel, BorderLayout.WEST);

        jValuePanel.setOpaque(false);
        jValuePanel.setLayout(new GridLayout(0, 1, 0, 2));

        // Both items use 24 px icons, matching the getIcon(24) call used for the destination in
        // setReport.
        backupSetItem.setIconSize(24);
        jValuePanel.add(backupSetItem);

        destinationItem.setIconSize(24);
        jValuePanel.add(destinationItem);

        // The Job row: setReport puts the formatted job id here, not the period start; the
        // start-to-end period goes in timeRangeValueLabel on the Time row.
        jValuePanel.add(startTimeValueLabel);

        jValuePanel.add(timeRangeValueLabel);

        jValuePanel.add(statusBulletLabel);

        jValuePanel.add(newFilesValueLabel);

        jValuePanel.add(updatedFilesValueLabel);

        jValuePanel.add(attrChangedFilesValueLabel);

        jValuePanel.add(movedFilesValueLabel);

        jValuePanel.add(deletedFilesValueLabel);

        jValuePanel.add(dedupeSavingValueLabel);

        jBasePanel.add(jValuePanel, BorderLayout.CENTER);

        jBottomPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jBottomPanel.setOpaque(false);
        jBottomPanel.setLayout(new BorderLayout());

        // Default unit note, overwritten by the localized note in updateLabels; its leading
        // asterisk matches the transfer captions.
        unitNoteLabel.setText("* Unit = No of files [Total zipped size / Total unzipped size (compression ratio)]");
        jBottomPanel.add(unitNoteLabel, BorderLayout.NORTH);
        // The 12 px top inset spaces the button from the unit note, which sits in the NORTH slot
        // above the LINE_END slot.
        viewLogButton.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
        viewLogButton.setButtonText("View log");
        jBottomPanel.add(viewLogButton, BorderLayout.LINE_END);

        jBasePanel.add(jBottomPanel, BorderLayout.SOUTH);

        jButtonPanel.setOpaque(false);
        jButtonPanel.setLayout(new BorderLayout());
        // The cancel button sits at the top of the east column, to the right of all rows and the
        // bottom section.
        jButtonPanel.add(cancelButton, BorderLayout.NORTH);

        jBasePanel.add(jButtonPanel, BorderLayout.EAST);

        add(jBasePanel, BorderLayout.CENTER);
    }
}
