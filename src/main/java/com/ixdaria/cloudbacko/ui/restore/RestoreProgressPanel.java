/*
 * Shows the progress of one restore run for AbstractRestorePanel: a title, the destination name
 * and a JProgressStatusPanel. startRestore creates a ReportLogger and attaches a listener that
 * turns its events into bar, size, summary and log-line updates. It then passes the logger, with
 * the option's restore set, location config and profile, to RestoreRunner.start. The status field
 * takes the values "pending", "running" and "stopped"; only setFinished sets "stopped", and after
 * that log lines are dropped. The RestoreProgressController made in initialize receives the stop,
 * done and close states this panel sets.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestoreRunner;
import com.ixdaria.cloudbacko.uicomponent.ErrorNoticeHandler;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel; // MessageNoticeHandler = JAdvancedConfirmPanel (twin JRestoreOffice365QuickDownloadProcessPanel: key request, advanced confirm, multi confirm panels in this order)
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.JProgressStatusPanel; // ProgressDisplayPanel = built JProgressStatusPanel (the 008 twin JRestoreOffice365QuickDownloadProcessPanel's progressPanel)
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel; // UserPromptHandler = JEncryptingKeyRequestPanel (same twin)
import com.ixdaria.cloudbacko.DestinationType; // DestinationListItem.getAccountLabel = DestinationType.getLabel (twin initTexts)
import com.ixdaria.cbs.NamedValue2; // LogLine = NamedValue2: a log line of the run reaches onStatus as ReportLogger.updateStatus's (message, path, percent)
import com.ixdaria.backup.cmd.ProgressSummary;
import com.ixdaria.backup.cmd.LogMessage2; // ReportEvent -> built LogMessage2: the event ReportLogger hands its ReportListener hooks, data in getData()
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.backup.cmd.ReportState;
import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class RestoreProgressPanel extends JPanel
{
    protected RestoreProgressController controller;
    protected Color accentColor;
    MainController parentWindow;
    protected RestoreOption option;
    protected boolean showDetails;
    protected String source;
    protected AbstractRestorePanel parentPanel;
    /**
     * Created in startRestore; cancelByUser needs startRestore to have run first.
     */
    private ReportLogger progressTracker;

    /**
     * Written by the listener's onStart, by showPending and by setFinished. reportLine compares it
     * with "stopped".
     */
    String status = "";

    /**
     * Builds only the components. Option, controller and tracker stay null, so the methods that
     * use them need the other constructor.
     */
    public RestoreProgressPanel()
    {
        this.buildComponents();
    }
    
    public RestoreProgressPanel(MainController parent, Color accentColor, RestoreOption option, boolean details,
            String source, AbstractRestorePanel panel)
    {
        this.parentWindow = parent;
        this.accentColor = accentColor;
        this.option = option;
        this.parentPanel = panel;
        this.showDetails = details;
        this.source = source;
        // buildComponents must come first, because initialize writes to the labels and the
        // progressPanel it creates.
        this.buildComponents();
        this.initialize();
    }

    private void initialize()
    {
        this.initLabels();
        this.initProgress();
        // Made last and given this panel. showPending, setFinished and cancelByUser depend on it.
        this.controller = new RestoreProgressController(this, parentWindow);
        controller.setPanel(this);
    }

    private void initProgress()
    {
        // twin initProgressPanel: initLayout = reset, setProgressBarVisible = setDetailVisible,
        // setDetailsVisible(false) = estimated time hidden, applyStyle = showRestored, setSpacing = label top border
        progressPanel.reset();
        progressPanel.setDetailVisible(true);
        progressPanel.setTextColor(Color.WHITE);
        progressPanel.setEstimatedTimeVisible(false);
        progressPanel.showRestored();
        progressPanel.setLabelBorderTop(10);
    }

    /**
     * E.g. destination name D1 with account label " Acc " gives "D1 (Acc)". A null or blank label
     * adds nothing, and without a destination the label stays empty.
     */
    private void initLabels()
    {

        this.titleLabel.setText(ObxResources.resources.getMessage("MS365_QUICK_DOWNLOAD"));
        this.titleLabel.setTextColor(Color.WHITE);
        this.destinationLabel.setTextColor(Color.WHITE);
        AbstractDestination dest = this.option.getDestination();
        if (dest != null)
        {
            String openDirectAccountLabel = DestinationType.getLabel(dest);
            String openDirectSuffix = null;

            if (openDirectAccountLabel != null && ! "".equals(openDirectAccountLabel.trim()))
            {
                openDirectSuffix = "(" + openDirectAccountLabel.trim() + ")";
            }

            this.destinationLabel.setText(dest.getName() + ((openDirectSuffix != null) ? (" " + openDirectSuffix) : ""));
        }
    }

    /**
     * Puts the panel into the pending state, then calls the controller's display.
     * AbstractRestorePanel.startRestore calls it right after startRestore and setTitleText.
     */
    public void cancelRestore()
    {
        this.showPending();
        if ( controller != null )
        {
            controller.display();
        }
    }

    /**
     * Stop is enabled and close is disabled until setFinished swaps them.
     */
    public void showPending()
    {
        this.controller.setStopEnabled(true);
        this.controller.setCloseEnabled(false);
        this.progressPanel.setStatusMessage(Messages.resources.getMessage("PENDING")); // setStatusText/setStatusIcon = setStatusMessage/setProgressColor (twin setPending)
        this.progressPanel.setProgressColor(BackupSetAware.bg);
        this.status = "pending";
    }

    /**
     * The listener is attached before RestoreRunner.start, so events from the very start of the
     * run reach it.
     */
    public void startRestore() throws java.io.IOException // RestoreRunner.start throws IOException; the caller AbstractRestorePanel.startRestore throws Exception
    {
        // Set up the progress tracker
        progressTracker = new ReportLogger();

        progressTracker.addListener(new RestoreEventAdapter()
        {
            @Override
            public void onStart(LogMessage2 source) // onRunning -> onStart: ReportLogger.fireStart, the run has started
            {
                status = "running";
            }

            @Override
            public void onStatus(LogMessage2 source) // onStatusChanged -> onStatus: the status events of the run
            {
                Object status = source.getData();

                // Status data is either a ReportState, whose status and stop message go to
                // onReportStatus, or a log line, which goes to onLogLine.
                if (status instanceof ReportState)
                {
                    onReportStatus(((ReportState) status).getStatus(), ((ReportState) status).getStopMessage());
                }
                else
                {
                    onLogLine(source); // a log line travels as ReportLogger.updateStatus's NamedValue2
                }
            }

            private void reportLine(String item, String summary, int status)
            {
                // The int parameter named status hides the field, which is why the field is
                // reached as RestoreProgressPanel.this.status. Lines arriving after setFinished
                // are dropped.
                if ("stopped".equals(RestoreProgressPanel.this.status))
                {
                    return;
                }

                progressPanel.setDetailedMessage(item, summary, "", status); // addLogEntry = setDetailedMessage (twin updateProgress)
            }

            private void onLogLine(LogMessage2 event)
            {
                Object item = event.getData();

                // Data of any other type is ignored.
                if ( item instanceof NamedValue2)
                {
                    NamedValue2 rli = (NamedValue2)item; // getItem/getSummary/getStatus = key/getValue/getCount (message, path, percent)
                    reportLine(rli.key, rli.getValue(), rli.getCount());
                }
            }

            @Override
            public void onProgress(LogMessage2 event)
            {
                Object item = event.getData();

                // Only Integer data moves the bar, and the value is passed through unchanged.
                // setFinished later forces it to 100.
                if ( item instanceof Integer )
                {
                    int backupMode = ( (Integer)item).intValue();
                    progressPanel.setProgressValue(backupMode); // setProgress = setProgressValue (twin)
                }

            }

            @Override
            public void onSummary(LogMessage2 event)
            {
                Object item = event.getData();

                if ( item instanceof ProgressSummary )
                {
                    ProgressSummary summary = (ProgressSummary)item;
                    progressPanel.setSummary(summary.getFileCount(), summary.getTotalSize());
                }
            }

            @Override
            public void onTotalSize(LogMessage2 event)
            {
                Object item = event.getData();

                // Total and processed sizes arrive as Long in separate events; other types are
                // ignored.
                if ( item instanceof Long )
                {
                    progressPanel.setTotalSize( ( (Long)item).longValue());
                }
            }

            @Override
            public void onProcessedSize(LogMessage2 event)
            {
                Object item = event.getData();

                if ( item instanceof Long )
                {
                    progressPanel.setProcessedSize( ( (Long)item).longValue());
                }
            }

            @Override
            public void onError(LogMessage2 source)
            {
                Object message = source.getData();

                // A String error finishes the panel as COMPLETED_WITH_ERROR, with the string as
                // its status text.
                if ( message instanceof String )
                {
                    onReportStatus(Status.COMPLETED_WITH_ERROR, (String)message);
                }
            }

        });

        // All four flags are false. The options then get key-request, advanced-confirm and error
        // handlers built on this window and accent colour.
        ProfileOptions ctx = RestoreSelectLocationPanel.buildRestoreOptions(option.getBackupSet(), false, false, false, false);
        ctx.setControllers(new JEncryptingKeyRequestPanel(parentWindow, accentColor), // setHandlers = ProfileOptions.setControllers (twin setConfirmPanels)
                new JAdvancedConfirmPanel(parentWindow, accentColor),
                new ErrorNoticeHandler(parentWindow, accentColor));
        RestoreRunner.start(option.getRestoreSet(), option.getLocationConfig(), option.getProfile(), ctx, progressTracker);
    }

    /**
     * COMPLETED and COMPLETED_WITH_WARNING get fixed texts, and the error and interrupted statuses
     * show the event's message. Any other status leaves the panel unchanged.
     */
    final void onReportStatus(Status status, String message)
    {
        if (status == Status.COMPLETED)
        {
            setFinished(status, ObxResources.resources.getMessage("MS365_RESTORE_COMPLETED"));
        }
        else if (status == Status.COMPLETED_WITH_WARNING)
        {
            setFinished(status, "Restore complete with warning, restored data is now saved in your designated in your local restore directory.");
        }
        else if (status == Status.COMPLETED_WITH_ERROR || status == Status.INTERRUPTED_WITH_ERROR || status == Status.INTERRUPTED
                || status == Status.INTERRUPTED_WITH_WARNING)
        {
            setFinished(status, message);
        }
    }

    /**
     * Once status is "stopped", reportLine ignores further log lines. Progress, size and summary
     * events are not gated and can still update the panel.
     */
    private void setFinished( Status status, String msg)
    {
        progressPanel.setProgressValue(100);
        progressPanel.setStatus(status, msg); // showResult = setStatus (twin setStopped)
        this.controller.setStopVisible(false);
        this.controller.setDoneVisible(true);
        this.controller.setCloseEnabled(true);
        this.status = "stopped";
    }

    /**
     * Stop is disabled first, so it cannot be requested twice. The panel finishes later, from the
     * status the run reports back through onReportStatus or onError, not here.
     */
    protected void cancelByUser()
    {
        controller.setStopEnabled(false);
        progressTracker.cancel(Messages.resources.getMessage("USER_INTERRUPTED")); // requestStop = ReportLogger.cancel(reason) (RestoreTaskPanel.cancel)
    }

    /**
     * Replaces the localized title set in initLabels.
     */
    public void setTitleText(String text)
    {
        this.titleLabel.setText(text);
    }

    protected void showMessage(final MainController window, final int type, final String message)
    {
        MessageDialog.showMessage(
                             window,
                             this.accentColor,
                             type,
                             message,
                             false);

    }

    /**
     * The title sits on top, and the destination label sits above the progress panel. Default
     * GridBagConstraints centre the fixed-width block.
     */
    private void buildComponents()
    {
        this.outerPanel = new FixedWidthPanel();
        this.titleLabel = new NoteLabel();
        this.detailsPanel = new JPanel();
        this.destinationLabel = new TextLabel();
        this.progressPanel = new JProgressStatusPanel();

        setOpaque(false);
        setLayout(new GridBagLayout());

        this.outerPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 20, 0));
        this.outerPanel.setLayout(new BorderLayout());

        this.titleLabel.setText("Quick download");
        this.outerPanel.add(this.titleLabel, BorderLayout.PAGE_START);

        this.detailsPanel.setOpaque(false);
        this.detailsPanel.setLayout(new BorderLayout());
        this.detailsPanel.add(this.destinationLabel, BorderLayout.PAGE_START);
        this.detailsPanel.add(this.progressPanel, BorderLayout.CENTER);

        this.outerPanel.add(this.detailsPanel, BorderLayout.CENTER);

        this.add(this.outerPanel, new GridBagConstraints());
    }

    /**
     * Package-private; the listener's handlers update it from the run's events.
     */
    JProgressStatusPanel progressPanel;

    private TextLabel destinationLabel;

    private NoteLabel titleLabel;

    private FixedWidthPanel outerPanel;

    private JPanel detailsPanel;
}
