/*
 * Shows the details of one backup report record in a white panel with a coloured border: a column
 * of bold captions beside a column of values, a footnote on units, a View log button and a close
 * button. The constructor builds the layout once through initialize. updateReport then fills the
 * values from a record, preferring the live backup set and destination found through
 * BSetCellRendererEditor and falling back to the names and types stored in the record. The record
 * kept by updateReport is what View log reads. The close button collapses the expanded row of the
 * enclosing JBSetTable.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ReportDateUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBSetTable;
import com.ixdaria.cloudbacko.uicomponent.JBackupLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JCancelButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;
import com.ixdaria.cloudbacko.uicomponent.table.BSetCellRendererEditor;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.BackupReportRecord;
import com.ixdaria.obx.rpt.FileStats;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The class will be used to show the backup report for an entry in JBSetTable
 */
public class JBackupBSetDetailReportPanel extends JPanel implements RestorePanel {
  /**
   * Last record passed to updateReport, which may be null; onViewLogClicked reads it to decide
   * whether to open a log.
   */
  private BackupReportRecord report;
  /**
   * Context handed to every JBackupLogPanel that View log opens.
   */
  private UiContext reportContext;

  /**
   * Bold captions shown in the left-hand name column, one per row.
   */
  private JBoldTextLabel backupSetLabel, jobLabel, newFilesLabel,
      deletedFilesLabel, statusLabel, updatedFilesLabel, destinationLabel,
      timeLabel, attributesLabel, movedFilesLabel;

  private JIconTextItem backupSetItem, destinationItem;

  /**
   * Value labels, each shown in the same row as the caption of the same name; unitNoteLabel holds
   * the footnote instead of a value.
   */
  private JIxdariaTextLabel jobValue, timeValue, newFilesValue,
      deletedFilesValue, updatedFilesValue, attributesValue, movedFilesValue, unitNoteLabel;

  private JBulletLabel statusValue;

  private JCancelButton closeButton;

  public JBackupBSetDetailReportPanel(UiContext reportContext) {
    super();
    this.reportContext = reportContext;
    initialize();
  }

  /**
   * Outer container with 5-pixel padding that holds the caption column, the value column, the
   * bottom area and the close button.
   */
  private javax.swing.JPanel jBasePanel = null;

  /**
   * Captions and values sit in two separate single-column grids, so a caption lines up with its
   * value only because both are added in the same order.
   */
  private javax.swing.JPanel jNamePanel = null;

  private javax.swing.JPanel jValuePanel = null;

  /**
   * Bottom area, with the unit footnote on top and View log at the line end.
   */
  private javax.swing.JPanel jBottomPanel = null;

  /**
   * Holds the close button at the top of the east side.
   */
  private javax.swing.JPanel jButtonPanel = null;

  /**
   * This method initializes this
   * 
   */
  private void initialize() {
    // Any exception during construction is printed and swallowed, so the panel may be left partly
    // built.
    try {
      this.jBasePanel = new javax.swing.JPanel();
      this.jNamePanel = new javax.swing.JPanel();
      this.backupSetLabel = new JBoldTextLabel();
      this.destinationLabel = new JBoldTextLabel();
      this.jobLabel = new JBoldTextLabel();
      this.timeLabel = new JBoldTextLabel();
      this.statusLabel = new JBoldTextLabel();
      this.newFilesLabel = new JBoldTextLabel();
      this.updatedFilesLabel = new JBoldTextLabel();
      this.attributesLabel = new JBoldTextLabel();
      this.movedFilesLabel = new JBoldTextLabel();
      this.deletedFilesLabel = new JBoldTextLabel();
      this.jValuePanel = new javax.swing.JPanel();
      this.backupSetItem = new JIconTextItem();
      this.destinationItem = new JIconTextItem();
      this.jobValue = new JIxdariaTextLabel();
      this.timeValue = new JIxdariaTextLabel();
      this.statusValue = new JBulletLabel();
      this.newFilesValue = new JIxdariaTextLabel();
      this.updatedFilesValue = new JIxdariaTextLabel();
      this.attributesValue = new JIxdariaTextLabel();
      this.movedFilesValue = new JIxdariaTextLabel();
      this.deletedFilesValue = new JIxdariaTextLabel();
      this.jBottomPanel = new javax.swing.JPanel();
      this.unitNoteLabel = new JIxdariaTextLabel();
      // View log reacts to mouse clicks, while the close button below reacts to action events.
      this.viewLogButton = new JIxdariaButton() {
        protected final void onMouseClicked(
            java.awt.event.MouseEvent mouseevent) {
          onViewLogClicked(mouseevent);
        }
      };
      this.jButtonPanel = new javax.swing.JPanel();
      this.closeButton = new JCancelButton() {
        protected final void onActionPerformed(java.awt.event.ActionEvent actionEvent) {
          onCloseClicked(actionEvent);
        }
      };
      this.setBackground(new java.awt.Color(255, 255, 255));
      this.setBorder(javax.swing.BorderFactory.createLineBorder(
          REPORT_SECTION_COLOR, 2));
      this.setLayout(new java.awt.BorderLayout());
      this.jBasePanel
          .setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
      this.jBasePanel.setOpaque(false);
      this.jBasePanel.setLayout(new java.awt.BorderLayout());
      this.jNamePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 30));
      this.jNamePanel.setOpaque(false);
      // Zero rows and one column lets the grid grow by one row per added caption, with 2 pixels
      // between rows.
      this.jNamePanel.setLayout(new java.awt.GridLayout(0, 1, 0, 2));
      // These English captions are replaced by localized texts further down; each asterisk marks a
      // row whose value uses the unit explained in the footnote.
      this.backupSetLabel.setText("Backup set");
      this.jNamePanel.add(this.backupSetLabel);
      this.destinationLabel.setText("Destination");
      this.jNamePanel.add(this.destinationLabel);
      this.jobLabel.setText("Job");
      this.jNamePanel.add(this.jobLabel);
      this.timeLabel.setText("Time");
      this.jNamePanel.add(this.timeLabel);

      this.statusLabel.setText("Status");
      this.jNamePanel.add(this.statusLabel);
      this.newFilesLabel.setText("New files *");
      this.jNamePanel.add(this.newFilesLabel);
      this.updatedFilesLabel.setText("Updated files *");
      this.jNamePanel.add(this.updatedFilesLabel);
      this.attributesLabel.setText("Updated access permissions *");
      this.jNamePanel.add(this.attributesLabel);
      this.movedFilesLabel.setText("Moved files *");
      this.jNamePanel.add(this.movedFilesLabel);
      this.deletedFilesLabel.setText("Deleted files *");
      this.jNamePanel.add(this.deletedFilesLabel);
      this.jBasePanel.add(this.jNamePanel, java.awt.BorderLayout.WEST);
      this.jValuePanel.setOpaque(false);
      this.jValuePanel.setLayout(new java.awt.GridLayout(0, 1, 0, 2));
      // Both icon items use 24-pixel icons, the same size updateReport requests for the
      // destination icon.
      this.backupSetItem.setIconSize(24);
      this.jValuePanel.add(this.backupSetItem);
      this.destinationItem.setIconSize(24);
      this.jValuePanel.add(this.destinationItem);
      // Value rows follow the caption order above: job, time, status, then the five file counts.
      this.jValuePanel.add(this.jobValue);
      this.jValuePanel.add(this.timeValue);
      this.jValuePanel.add(this.statusValue);
      this.jValuePanel.add(this.newFilesValue);
      this.jValuePanel.add(this.updatedFilesValue);
      this.jValuePanel.add(this.attributesValue);
      this.jValuePanel.add(this.movedFilesValue);
      this.jValuePanel.add(this.deletedFilesValue);
      this.jBasePanel.add(this.jValuePanel, java.awt.BorderLayout.CENTER);
      this.jBottomPanel
          .setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
      this.jBottomPanel.setOpaque(false);
      this.jBottomPanel.setLayout(new java.awt.BorderLayout());
      this.unitNoteLabel.setText("* Unit = No of files [Total zipped size / Total unzipped size (compression ratio)]");
      this.jBottomPanel.add(this.unitNoteLabel, java.awt.BorderLayout.NORTH);
      this.viewLogButton.setBorder(javax.swing.BorderFactory
          .createEmptyBorder(12, 0, 0, 0));
      this.viewLogButton.setButtonText("View log");
      this.jBottomPanel.add(this.viewLogButton, java.awt.BorderLayout.LINE_END);
      this.jBasePanel.add(this.jBottomPanel, java.awt.BorderLayout.SOUTH);
      this.jButtonPanel.setOpaque(false);
      this.jButtonPanel.setLayout(new java.awt.BorderLayout());
      this.jButtonPanel.add(this.closeButton, java.awt.BorderLayout.NORTH);
      this.jBasePanel.add(this.jButtonPanel, java.awt.BorderLayout.EAST);
      this.add(this.jBasePanel, java.awt.BorderLayout.CENTER);

      // Localized captions override the defaults, and the asterisk is appended again to keep each
      // row tied to the footnote.
      this.backupSetLabel.setText(Messages.BUNDLE.getMessage("BACKUP_SET"));
      this.destinationLabel.setText(Messages.BUNDLE.getMessage("DESTINATION"));
      this.jobLabel.setText(Messages.BUNDLE.getMessage("JOB"));
      this.timeLabel.setText(Messages.BUNDLE.getMessage("TIME"));
      this.statusLabel.setText(Messages.BUNDLE.getMessage("STATUS"));
      this.newFilesLabel.setText(Messages.BUNDLE.getMessage("NEW_FILES") + " *");
      this.updatedFilesLabel
          .setText(Messages.BUNDLE.getMessage("UPDATED_FILES") + " *");
      this.attributesLabel
          .setText(Messages.BUNDLE.getMessage("ATTRIBUTES_CHANGED_FILES") + " *");
      this.movedFilesLabel.setText(Messages.BUNDLE.getMessage("MOVED_FILES") + " *");
      this.deletedFilesLabel.setText(Messages.BUNDLE.getMessage("DELETED_FILES") + " *");
      this.unitNoteLabel.setText("* " + Messages.BUNDLE.getMessage("BACKUP_UNIT_EXPLANATION_MSG"));
      this.viewLogButton.setButtonText(Messages.BUNDLE.getMessage("VIEW_LOG"));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The record is stored before the null check, so a null report also disables View log. Any
   * exception while filling the fields is printed and the value fields are cleared.
   */
  public final void updateReport(BackupReportRecord report) {
    this.report = report;
    if (report == null) {
      return;
    }
    try {
      // A backup set still in the profile is preferred; when the lookup by ID returns null, the
      // entry is rebuilt from the name and type saved in the record.
      String bSetID = report.getBackupSetId();
      BackupSet bSet = BSetCellRendererEditor.getBackupSet(bSetID);
      BackupSetItem bSetEntry = null; 
      
      if (bSet == null) {
        bSetEntry = new BackupSetItem(report.getBackupSetName(), report.getBackupSetType());
      } else {
        bSetEntry = new BackupSetItem(bSet);
      }
      
      javax.swing.Icon bSetIcon = bSetEntry.getIcon(0);
      String bSetName = bSetEntry.getDisplayName();

      // Check whether the destination is deleted and determine its icon and name
      String destID = report.getDestinationId();
      // A null or empty destination ID later turns all five file-count values into a dash.
      boolean destDeleted = destID == null || "".equals(destID);

      DestinationType destEntry = null;
      // Same fallback as for the backup set: a live destination if one is found, otherwise one
      // built from the record's destination name, type and ID.
      AbstractDestination dest = BSetCellRendererEditor.getDestination(bSetID, destID);
      if (dest == null) {
        destEntry = new DestinationType(report.getDestinationName(), report.getDestinationType(), destID);
      } else {
        destEntry = new DestinationType(dest);
      }

      javax.swing.Icon destIcon = destEntry.getIcon(24);
      String destName = destEntry.getDisplayName();

      String jobTime = report.getJobTime();
      Date jobDate = null;
      String jobValue;
      // A job time made of four digits, a dash, two digits, a dash and two digits is date-only and
      // is shown with a CDP suffix; any other form is parsed as a date and time.
      if (jobTime.matches("\\d{4}(-\\d{2}){2}")) {
        jobDate = ReportDateUtil.parseDate(jobTime);
        jobValue = new StringBuffer().append(
            DateUtil.format(jobDate, "yyyy-MM-dd")).append(" (CDP)")
            .toString();
      } else {
        jobDate = ReportDateUtil.parseDateTime(jobTime);
        jobValue = DateUtil.format(jobDate, "yyyy-MM-dd, HH:mm:ss");
      }
      // Start and end are epoch milliseconds; an end of exactly 0 is shown as unknown below.
      Date startTime = new Date(report.getStartTime());
      Date endTime = new Date(report.getEndTime());
      
      // The time zone comes only from a backup set found in the profile; without one, times use
      // DateUtil's formatting and no zone name is appended.
      TimeZone timeZone = null;
      if(bSet != null){
        timeZone = bSet.getTimeZone();
      }
      
      String timeValue;

      // Runs on one day show the date once, or the localized word for today, followed by start and
      // end clock times; other runs show a full date and time for both ends.
      if (BSetCellRendererEditor.isSameDay(startTime, endTime)) {
        String st = formatInZone(startTime, "HH:mm:ss", timeZone);
        String et = formatInZone(endTime, "HH:mm:ss", timeZone);

        if (BSetCellRendererEditor.isToday(startTime)) {
          timeValue = new StringBuffer().append(Messages.BUNDLE.getMessage("TODAY"))
              .append(", ").append(st).append(" - ").append(et).toString();
        } else {
          String startDate = formatInZone(startTime, "yyyy-MM-dd", timeZone);
          timeValue = new StringBuffer().append(startDate).append(", ").append(st).append(" - ").append(et).toString();
        }
      } else {
        // An end time of 0 ms is treated as missing, so the localized unknown text is kept instead
        // of formatting the epoch.
        String et = Messages.BUNDLE.getMessage("UNKNOWN");
        String sdt = formatInZone(startTime, "yyyy-MM-dd, HH:mm:ss", timeZone);
        long et_time = endTime.getTime();
        et = et_time != 0 ? formatInZone(endTime, "yyyy-MM-dd, HH:mm:ss", timeZone) : et;
        timeValue = new StringBuffer().append(sdt).append(" - ").append(et).toString();
      }
      
      if(timeZone!=null){
        // Appends the zone's short standard-time name in parentheses, since false is passed for
        // daylight time.
        timeValue = new StringBuffer().append(timeValue).append(" (").append(timeZone.getDisplayName(false, TimeZone.SHORT)).append(")").toString(); 
      }

      AbstractReport.Status status = report.getStatus();
      int statusIconIndex = getStatusIconIndex(status);
      String statusValue = getStatusText(status);

      String newVal = destDeleted ? "-" : formatFileCount(report.getNewFiles());
      String updVal = destDeleted ? "-" : formatFileCount(report.getUpdatedFiles());
      String attrVal = destDeleted ? "-" : formatFileCount(report.getAttributesChangedFiles());
      String movVal = destDeleted ? "-" : formatFileCount(report.getMovedFiles());
      String delVal = destDeleted ? "-" : formatFileCount(report.getDeletedFiles());

      this.backupSetItem.setIcon(bSetIcon);
      this.backupSetItem.setName(bSetName);
      this.destinationItem.setIcon(destIcon);
      this.destinationItem.setName(destName);
      this.jobValue.setText(jobValue);
      this.timeValue.setText(timeValue);
      // An UNKNOWN status clears the bullet icon; every other status sets a bullet type, including
      // those mapped to index 1.
      if (status == AbstractReport.Status.UNKNOWN) {
        this.statusValue.setIcon(null);
      } else {
        this.statusValue.setType(statusIconIndex);
      }
      this.statusValue.setText(statusValue);
      this.newFilesValue.setText(newVal);
      this.updatedFilesValue.setText(updVal);
      this.attributesValue.setText(attrVal);
      this.movedFilesValue.setText(movVal);
      this.deletedFilesValue.setText(delVal);
    } catch (Exception e) {
      // this.report still holds the record here, so View log stays usable even though every value
      // is blanked.
      e.printStackTrace();
      this.backupSetItem.setIcon(null);
      this.backupSetItem.setName("");
      this.destinationItem.setIcon(null);
      this.destinationItem.setName("");
      this.jobValue.setText("");
      this.timeValue.setText("");
      this.statusValue.setIcon(null);
      this.statusValue.setText("");
      this.newFilesValue.setText("");
      this.updatedFilesValue.setText("");
      this.attributesValue.setText("");
      this.movedFilesValue.setText("");
      this.deletedFilesValue.setText("");
    }
  }

  /**
   * A null zone falls back to DateUtil.format; otherwise a new SimpleDateFormat with the zone
   * applied is built on each call, so no formatter is shared between calls.
   */
  private static String formatInZone(Date date, String pattern, TimeZone timeZone) {
    if (timeZone == null) {
      return DateUtil.format(date, pattern);
    }
    SimpleDateFormat f = new SimpleDateFormat(pattern);
    f.setTimeZone(timeZone);
    return f.format(date);
  }

  /**
   * Maps a status to a bullet type: IN_PROGRESS gives 2, COMPLETED gives 3, and
   * COMPLETED_WITH_WARNING and INTERRUPTED give 5. Every other status, including
   * COMPLETED_WITH_ERROR, INCOMPLETE, MISSED, UNKNOWN and null, gives 1.
   */
  public static int getStatusIconIndex(
      com.ixdaria.obx.rpt.AbstractReport.Status status) {

    if (status == AbstractReport.Status.IN_PROGRESS) {
      return 2;
    } else if (status == AbstractReport.Status.COMPLETED) {
      return 3;
    } else if ((status == AbstractReport.Status.COMPLETED_WITH_WARNING)
        || (status == AbstractReport.Status.INTERRUPTED)) {
      return 5;
    }

    return 1;
  }

  /**
   * Starts from the localized unknown text and replaces it for each recognized status;
   * COMPLETED_WITH_ERROR is shown as failed, and an unmatched or null status keeps unknown.
   */
  public static String getStatusText(
      com.ixdaria.obx.rpt.AbstractReport.Status status) {
    String statusText = Messages.BUNDLE.getMessage("UNKNOWN");

    if (status == AbstractReport.Status.IN_PROGRESS) {
      statusText = Messages.BUNDLE.getMessage("IN_PROGRESS");
    } else if (status == AbstractReport.Status.COMPLETED) {
      statusText = Messages.BUNDLE.getMessage("COMPLETED_SUCCESSFULLY");
    } else if (status == AbstractReport.Status.COMPLETED_WITH_WARNING) {
      statusText = Messages.BUNDLE.getMessage("COMPLETED_WITH_WARNING");
    } else if (status == AbstractReport.Status.COMPLETED_WITH_ERROR) {
      statusText = Messages.BUNDLE.getMessage("FAILED");
    } else if (status == AbstractReport.Status.INTERRUPTED) {
      statusText = Messages.BUNDLE.getMessage("INTERRUPTED");
    } else if (status == AbstractReport.Status.INCOMPLETE) {
      statusText = Messages.BUNDLE.getMessage("INCOMPLETE");
    } else if (status == AbstractReport.Status.MISSED) {
      statusText = Messages.BUNDLE.getMessage("MISSED");
    }

    return statusText;
  }

  /**
   * Builds the count followed by zipped and unzipped sizes and a ratio in brackets, or just the
   * count when it is zero. The ratio is the share saved by compression, rounded down: zipped 30
   * and unzipped 100 give floor(100 - 30) = 70. A zipped size of 0 gives 100, and a zipped size
   * not smaller than the unzipped size gives 0. A null stats object throws, which updateReport's
   * catch turns into blank fields.
   */
  private static String formatFileCount(FileStats stats) {
    long files = stats.getFileCount();
    String count = files + "";
    if (files == 0) {
      return count;
    }

    long zip = stats.getZippedSize();
    long unzip = stats.getUnzippedSize();
    String zipStr = SizeFormatter.format(zip, 1);
    String unzipStr = SizeFormatter.format(unzip, 1);
    String compRatio = "100";
    if (zip == 0) {
      compRatio = "100";
    } else if ((unzip != 0) && (unzip > zip)) {
      compRatio = Integer.toString((int) Math.floor(100.0 - (zip * 100.0 / unzip)));
    } else {
      compRatio = "0";
    }
    return new StringBuffer().append(count).append(" [").append(zipStr)
        .append("/").append(unzipStr).append(" (").append(compRatio)
        .append("%)]").toString();
  }

  /**
   * Created in initialize as an anonymous button whose clicks go to onViewLogClicked.
   */
  private JIxdariaButton viewLogButton;

  /**
   * This method is used to load the class input parameter according to the
   * class path provided
   * 
   * @param className
   *          The class to be loaded
   * @throw {@link NoClassDefFoundError} if the class cannot be found in the
   *        className input parameter
   */
  private static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classnotfoundexception) {
      // The ClassNotFoundException is kept as the cause of the thrown error, so the lookup failure
      // stays visible in the stack trace.
      NoClassDefFoundError noclassdeffounderror = new NoClassDefFoundError();
      noclassdeffounderror.initCause(classnotfoundexception);
      throw noclassdeffounderror;
    }
  }

  /**
   * Does nothing when no record is held; otherwise opens a log panel for the record's backup set,
   * job time and destination, passing an empty string as the last argument.
   */
  void onViewLogClicked(java.awt.event.MouseEvent e) {
    if (this.report != null) {
      JBackupLogPanel logPanel = new JBackupLogPanel(this.reportContext, REPORT_SECTION_COLOR,
          this.report.getBackupSetId(), this.report.getJobTime(), this.report
              .getDestinationId(), "");
      logPanel.display();
    }
  }

  void onCloseClicked(java.awt.event.ActionEvent e) {
    // The JBSetTable class is looked up by name on the first click and cached in the static field
    // below for later clicks.
    if (jBSetTableClass == null) {
      jBSetTableClass = loadClass("com.ixdaria.cloudbacko.uicomponent.JBSetTable");
    }
    
    // Walks up from the clicked button to the nearest enclosing JBSetTable and collapses that
    // table's expanded row.
    JBSetTable bSetTable = (JBSetTable) SwingUtilities.getAncestorOfClass(jBSetTableClass, (Component) e.getSource());
    bSetTable.collapseExpandedRow();
  }

  /**
   * Shared by all instances and filled lazily by onCloseClicked.
   */
  private static Class jBSetTableClass = null;
}
