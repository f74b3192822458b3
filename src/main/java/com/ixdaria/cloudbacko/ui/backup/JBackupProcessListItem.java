/*
 * Shows one backup destination of a backup set as a Swing row with its icon, name, destination
 * label, progress panel, and view-log and cancel buttons. The constructor builds the components
 * and resolves the destination, which also creates the BackupSetEvent keyed by the destination ID.
 * attachListener subscribes an adapter to that event that turns each payload into calls on the
 * progress status panel and moves the row from pending to running to stopped. Every status change
 * is reported to the registered BackupProcessListeners, and the list is cleared once the row
 * stops. Cancel asks for confirmation and then fires a user-interrupted event, while view log
 * opens the log panel for this set and destination.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.event.BackedUpDetails;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.BackupSetEventAdapter;
import com.ixdaria.afc.event.DetailedProgress;
import com.ixdaria.afc.event.EstimatedTime;
import com.ixdaria.afc.event.ItemProgress;
import com.ixdaria.afc.event.ItemProgressMessage;
import com.ixdaria.afc.event.ProgressMessage;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.event.LogEvent; // BackupProgressEvent -> LogEvent (the built BackupSetEventAdapter row hooks take the LogEvent; payload via getData)
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController; // MainWindow = MainController (the owner the process panels pass; 007 JRestoreProcessListItem passes getController())
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ui.UIResources;
import com.ixdaria.cloudbacko.uicomponent.JBackupLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JCancelButton;
import com.ixdaria.cloudbacko.uicomponent.JProgressStatusPanel;
import com.ixdaria.cloudbacko.uicomponent.JViewLogButton;
import com.ixdaria.cbs.CommandStatus; // ActionStatus -> CommandStatus: the job's report, which BackupFileCmd fires on completion (fireCompletedEvent(getReport()))
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBackupProcessListItem extends JPanel implements UiTheme
{
    /**
     * Receives a status-changed notification from setPending, setRunning and setStopped;
     * setStopped clears it right after its own notification.
     */
    protected BackupProcessListenerList eventListeners = new BackupProcessListenerList();
    
    protected MainController owner;
    
    /**
     * Stays null when the backup set has no destination for the key, so cancel and attachListener
     * depend on refreshDestination having found one.
     */
    protected BackupSetEvent backupSetEvent; // created when the destination is found
    
    private BackupSet backupSet;
    
    private String destinationKey;
    
    /**
     * Starts empty and is set only to "pending", "running" or "stopped"; isActive and showProgress
     * both branch on these exact strings.
     */
    private String status = ""; // pending / running / stopped
    
    /**
     * Passed to the log panel by viewLog; it stays empty unless setLogSource is called first.
     */
    protected String logSource = "";
    
    protected JIxdariaTextLabel iconLabel;
    
    private JBoldTextLabel destNameLabel;
    
    private JIxdariaTextLabel destPathLabel;
    
    public JProgressStatusPanel progressStatusPanel;
    
    protected JPanel jProgressPanel;
    
    protected JCancelButton cancelButton;
    
    public JViewLogButton viewLogButton;
    
    protected JPanel jControlPanel;
    
    private JPanel jButtonPanel;
    
    protected JPanel jBackupProcessListItemPanel;
    
    private JPanel jDestPanel;
    
    private JPanel jIconPanel;
    
    /**
     * Takes the cancel button's place once the row stops, so the control column keeps its width.
     */
    private JIxdariaTextLabel placeholderLabel;
    
    /**
     * Class constructor
     */
    public JBackupProcessListItem(MainController owner, BackupSet backupSet, String destinationKey)
    {
        // Instance field initializers such as sectionColor have already run here, so init can rely
        // on them.
        this.owner = owner;
        this.backupSet = backupSet;
        this.destinationKey = destinationKey;
        init();
    }
    
    /**
     * Components must exist before refreshDestination and clearProgress touch them; any exception
     * is printed and leaves the row partly set up.
     */
    private void init()
    {
        try
        {
            initComponents();
            refreshDestination();
            clearProgress();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Both buttons start disabled, and the placeholder stays hidden until setStopped swaps it in
     * for the cancel button.
     */
    private void refreshDestination()
    {
        viewLogButton.setEnabled(false);
        cancelButton.setEnabled(false);
        placeholderLabel.setVisible(false);
        
        // If the key no longer resolves, the designer defaults (local icon, "Dest Name", "(dest
        // path)") remain and backupSetEvent stays null.
        AbstractDestination dest = getDestination();
        
        if (dest != null)
        {
            // prepare values for display
            String destinationKey = dest.getID();
            
            // The event is keyed by the destination's own ID, which is a local that shadows the
            // destinationKey field.
            backupSetEvent = new BackupSetEvent(destinationKey);
            
            Icon image = DestinationType.getIcon(dest.getType(), destinationKey, 48);
            String destName = dest.getName();
            String description = DestinationListItem.getDestinationLabel(dest);
            // Trims the label and wraps it in brackets, e.g. "  D:\backup " becomes "(D:\backup)";
            // a null or blank label gives null text.
            String extraDest = description != null && (!"".equals(description.trim())) ? ("(" + description.trim() + ")") : null;
            
            // Scaling happens only when both sides differ from 48, e.g. a 32x32 icon is scaled but
            // a 48x32 one is kept as is; this path casts the icon to ImageIcon.
            if (image != null && image.getIconWidth() != 48 && image.getIconHeight() != 48)
            {
                Image img = ((ImageIcon) image).getImage();
                Image newimg = img.getScaledInstance(48, 48, java.awt.Image.SCALE_SMOOTH);
                image = new ImageIcon(newimg);
            }
            iconLabel.setIcon(image);
            destNameLabel.setText(destName);
            destPathLabel.setText(extraDest);
            
            // Status is still empty at construction, so this shows an empty message.
            progressStatusPanel.setStatusMessage(status);
            
            String backupType = backupSet.getType();
            // Because && binds tighter than ||, Office 365 Exchange Online always hides the
            // estimate, while Microsoft Exchange Mail (MAPI) hides it only when the mail mode is
            // "EWS".
            if ("Office 365 Exchange Online".equals(backupType) || "Microsoft Exchange Mail (MAPI)".equals(backupType) && "EWS".equals(backupSet.getExchangeServerMailMode()))
            {
                progressStatusPanel.setEstimatedTimeVisible(false);
            }
        }
    }
    
    public void clearProgress()
    {
        progressStatusPanel.reset();
    }
    
    public AbstractDestination getDestination()
    {
        return backupSet.getDestination(destinationKey);
    }
    
    public String getStatus()
    {
        return status;
    }
    
    /**
     * True only for "pending" or "running"; an untouched row ("") and a stopped row both count as
     * inactive.
     */
    public boolean isActive()
    {
        return !"".equals(status) && !"stopped".equals(status);
    }
    
    /**
     * Requires backupSetEvent to be non-null; it returns that same event so the caller can fire
     * events that drive this row.
     */
    protected BackupSetEvent attachListener()
    {
        // Removing earlier listeners first means repeated calls do not stack adapters and update
        // the panel twice.
        backupSetEvent.removeAllListeners();
        backupSetEvent.addListener(new BackupSetEventAdapter()
        {
            
            @Override
            public void onPending(LogEvent evt)
            {
                setPending();
            }

            @Override
            public void onRunning(LogEvent evt)
            {
                setRunning();
            }
            
            @Override
            public void onCompleted(LogEvent evt)
            {
                // Stops the row first so the completion status written next is not overwritten;
                // the payload is applied only when it is a CommandStatus.
                setStopped();
                Object obj = evt.getData();
                if (obj instanceof CommandStatus)
                {
                    progressStatusPanel.setActionStatus((CommandStatus) obj);
                }
            }

            @Override
            public void onFailed(LogEvent evt)
            {
                setStopped();
                Object obj = evt.getData();
                if (obj instanceof String)
                {
                    progressStatusPanel.setStatus(AbstractReport.Status.COMPLETED_WITH_ERROR, (String)obj);
                }
                // setStopped has just enabled view log, so failure turns it back off; a String
                // payload becomes a completed-with-error status message.
                viewLogButton.setEnabled(false);
            }
            
            @Override
            public void onProgressMessage(LogEvent evt)
            {
                Object obj = evt.getData();
                if (obj instanceof ProgressMessage)
                {
                    // Routed through showProgressMessage, so the message fills the data-source
                    // slot and the detail message is empty.
                    showProgressMessage(((ProgressMessage)obj).getAction(), ((ProgressMessage)obj).getMessage(), ((ProgressMessage)obj).getProgress());
                }
            }
            
            @Override
            public void onDetailedProgress(LogEvent evt)
            {
                Object obj = evt.getData();
                if (obj instanceof DetailedProgress)
                {
                    showProgress(((DetailedProgress)obj).getAction(), ((DetailedProgress)obj).getDataSource(), ((DetailedProgress)obj).getMessage(), ((DetailedProgress)obj).getProgress());
                }
                else if (obj instanceof ItemProgress)
                {
                    // Item progress uses the bracketed item name as the action, e.g. name "Inbox"
                    // gives action "[Inbox]".
                    showProgress("[" + ((ItemProgress)obj).getName() + "]", ((ItemProgress)obj).getDataSource(), ((ItemProgress)obj).getMessage(), ((ItemProgress)obj).getProgress());
                }
            }
            
            @Override
            public void onItemProgress(final LogEvent evt)
            {
                final Object obj = evt.getData();
                if (obj instanceof ItemProgressMessage)
                {
                    showProgressMessage("[" + ((ItemProgressMessage)obj).getName() + "]", ((ItemProgressMessage)obj).getMessage(), ((ItemProgressMessage)obj).getProgress());
                }
            }
            
            @Override
            public void onProgressPercent(LogEvent evt)
            {
                Object obj = evt.getData();
                // Payloads that are not Integer are ignored, as in every handler here, so
                // unexpected data leaves the panel unchanged.
                if (obj instanceof Integer) // in percent
                {
                    progressStatusPanel.setProgressValue(((Integer) obj).intValue());
                }
            }
            
            @Override
            public void onEstimatedTime(LogEvent evt)
            {
                Object obj = evt.getData();
                if (obj instanceof EstimatedTime)
                {
                    progressStatusPanel.setEstimatedTimeLeft(((EstimatedTime) obj).getMinutes(), ((EstimatedTime) obj).getSeconds());
                }
            }
            
            @Override
            public void onBackedUpDetails(LogEvent evt)
            {
                Object obj = evt.getData();
                if (obj instanceof BackedUpDetails)
                {
                    progressStatusPanel.setBackedUpDetails(((BackedUpDetails) obj).getFileCount(), ((BackedUpDetails) obj).getFileSize(), ((BackedUpDetails) obj).getTotalFileCount(), ((BackedUpDetails) obj).getTotalFileSize());
                }
            }
            
            @Override
            public void onTransferAmount(LogEvent evt)
            {
                Object obj = evt.getData();
                if (obj instanceof Long)
                {
                    // A Long byte count is passed on as the transfer amount for the panel's rate
                    // display.
                    setProgressAmount(((Long) obj).longValue());
                }
            }
            
            @Override
            public void onElapsedTime(LogEvent evt)
            {
                Object obj = evt.getData();
                if (obj instanceof Long)
                {
                    progressStatusPanel.setElapsedTime(((Long) obj).longValue());
                }
            }
        });
        
        return backupSetEvent;
    }
    
    public void setLogSource(String logSource)
    {
        this.logSource = logSource;
    }
    
    public void setPending()
    {
        progressStatusPanel.setStatusMessage(UIResources.messages.getMessage("PENDING"));
        
        // Cancel is enabled only once the job is pending; refreshDestination leaves it disabled.
        cancelButton.setEnabled(true);
        
        status = "pending";
        eventListeners.fireStatusChanged();
    }
    
    /**
     * With an event, cancellation is signalled through it and the button is disabled to block a
     * second request; without one, the row is simply marked stopped.
     */
    protected void cancel()
    {
        if (backupSetEvent != null)
        {
            backupSetEvent.fireInterruptedByUserEvent(UIResources.messages.getMessage("USER_INTERRUPTED"));
            
            cancelButton.setEnabled(false);
        }
        else
        {
            setStopped();
        }
    }
    
    public void showProgressMessage(String action, String statusMessage, int progress)
    {
        // The status message goes into the data-source argument of showProgress, with an empty
        // string as the message.
        showProgress(action, statusMessage, "", progress);
    }
    
    public void setProgressAmount(long numInBytes)
    {
        progressStatusPanel.setTransferRate(numInBytes);
    }
    
    protected void showProgress(String action, String dataSource, String message, int progress)
    {
        // Once the row is stopped, late progress events are dropped so the final 100% display
        // stays.
        if ("stopped".equals(status))
        {
            return;
        }
        progressStatusPanel.setDetailedMessage(action, dataSource, message, progress);
    }
    
    public void setProgressIndeterminate(boolean indeterminate)
    {
        // Only toggles the detail area of the progress panel; onMouseRelease passes the inverse of
        // its current visibility.
        progressStatusPanel.setDetailVisible(indeterminate);
    }
    
    public void setRunning()
    {
        // Clears any estimate left from the pending phase before the job reports new times.
        progressStatusPanel.setEstimatedTimeLeft(0L, 0L);
        
        viewLogButton.setEnabled(false);
        status = "running";
        eventListeners.fireStatusChanged();
    }
    
    /**
     * Reached from completion, failure or a cancel without an event; it forces the bar to 100
     * whatever the outcome.
     */
    public void setStopped()
    {
        progressStatusPanel.setEstimatedTimeLeft(0L, 0L);
        progressStatusPanel.setProgressValue(100);
        
        viewLogButton.setEnabled(true);
        // The placeholder shown next has the cancel button's preferred size, so the buttons do not
        // shift.
        cancelButton.setVisible(false);
        placeholderLabel.setVisible(true);
        
        status = "stopped";
        eventListeners.fireStatusChanged(); // the process panel counts the stopped rows (JBackupProcessPanel.onJobStopped)
        // Clearing comes after the notification so current listeners still learn of the stop;
        // later status changes reach only listeners added afterwards.
        eventListeners.clear();
    }
    
    /**
     * The question text includes whatever the destination name label currently shows.
     */
    protected void confirmCancel()
    {
        new ConfirmCancelJobPanel(this, owner).showMessage(JOptionPane.QUESTION_MESSAGE, UIResources.messages.getMessage("CONFIRM_BACKUP_CANCEL_QUESTION", destNameLabel.getText()));
    }
    
    /**
     * Confirmation dialog whose OK action stops the backup of the given row.
     */
    public static class ConfirmCancelJobPanel extends JBasicConfirmPanel
    {
        final JBackupProcessListItem item;
        
        public ConfirmCancelJobPanel(JBackupProcessListItem item, MainController owner)
        {
            super(owner);
            
            this.item = item;
            // Takes the row's colour at construction, so setSectionColor calls made later do not
            // affect an open dialog.
            setSectionColor(item.sectionColor);
            
            setOKButtonText(UIResources.messages.getMessage("STOP_THE_BACKUP"));
            setCancelButtonText(UIResources.messages.getMessage("CANCEL"));
        }
        
        @Override
        public void submit()
        {
            // The row is cancelled before the base submit runs.
            item.cancel();
            super.submit();
        }
        
    }
    
    protected void viewLog()
    {
        // No log panel is opened without a backup set to supply its ID.
        if (backupSet == null)
        {
            return;
        }
        // Opens the log for this set, log source and destination key; the last argument is an
        // empty string.
        JBackupLogPanel jbdp = new JBackupLogPanel(owner, sectionColor, backupSet.getID(), logSource, destinationKey, "");
        jbdp.hideBackupSetControls(false); // set*PanelVisible -> 006 JBackupLogPanel hide*/setDestinationControlsVisible
        jbdp.hideLogDateControls(false);
        jbdp.setDestinationControlsVisible(false);
        jbdp.open();
    }
    
    private void onViewLog(ActionEvent evt)
    {
        viewLog();
    }
    
    private void onCancel(ActionEvent evt)
    {
        confirmCancel();
    }
    
    public void setSectionColor(Color sectionColor)
    {
        // A null colour is ignored, so the default or last valid colour stays.
        if (sectionColor == null)
        {
            return;
        }
        
        this.sectionColor = sectionColor;
    }
    
    /**
     * Inherited constant from UiTheme; the row and its confirmation dialog both use this colour.
     */
    public Color sectionColor = JBackupProcessListItem.BACKUP_SECTION_COLOR;
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        
        // Builds a BorderLayout row: icon on the west, destination labels above the progress panel
        // in the centre, and buttons on the east.
        jBackupProcessListItemPanel = new javax.swing.JPanel();
        jIconPanel = new javax.swing.JPanel();
        iconLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jProgressPanel = new javax.swing.JPanel();
        jDestPanel = new javax.swing.JPanel();
        destNameLabel = new com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel();
        destPathLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        progressStatusPanel = new JProgressStatusPanel();
        jButtonPanel = new javax.swing.JPanel();
        jControlPanel = new javax.swing.JPanel();
        viewLogButton = new com.ixdaria.cloudbacko.uicomponent.JViewLogButton()
        {
            @Override
            protected void onAction(ActionEvent evt)
            {
                onViewLog(evt);
            }
        };
        cancelButton = new com.ixdaria.cloudbacko.uicomponent.JCancelButton()
        {
            @Override
            protected void onAction(ActionEvent evt)
            {
                onCancel(evt);
            }
        };
        placeholderLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());
        
        jBackupProcessListItemPanel.setOpaque(false);
        jBackupProcessListItemPanel.setLayout(new java.awt.BorderLayout(5, 0));
        
        jIconPanel.setOpaque(false);
        jIconPanel.setLayout(new java.awt.BorderLayout());
        
        // Default icon that refreshDestination replaces when the destination resolves.
        iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/dstn_local_48.png"))); // NOI18N
        jIconPanel.add(iconLabel, java.awt.BorderLayout.NORTH);
        
        jBackupProcessListItemPanel.add(jIconPanel, java.awt.BorderLayout.WEST);
        
        jProgressPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(-2, 5, 0, 0));
        jProgressPanel.setOpaque(false);
        // Hovering the progress area shows a hand cursor, and releasing the mouse there toggles
        // the detail view.
        jProgressPanel.addMouseListener(new java.awt.event.MouseAdapter()
        {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt)
            {
                onMouseEnter(evt);
            }
            
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt)
            {
                onMouseExit(evt);
            }
            
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt)
            {
                onMouseRelease(evt);
            }
        });
        jProgressPanel.setLayout(new java.awt.BorderLayout());
        
        jDestPanel.setOpaque(false);
        jDestPanel.setLayout(new java.awt.BorderLayout(5, 0));
        
        destNameLabel.setText("Dest Name"); // NOI18N
        jDestPanel.add(destNameLabel, java.awt.BorderLayout.WEST);
        
        destPathLabel.setText("(dest path)"); // NOI18N
        jDestPanel.add(destPathLabel, java.awt.BorderLayout.CENTER);
        
        jProgressPanel.add(jDestPanel, java.awt.BorderLayout.NORTH);
        
        progressStatusPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 0, 0, 0));
        jProgressPanel.add(progressStatusPanel, java.awt.BorderLayout.CENTER);
        
        jBackupProcessListItemPanel.add(jProgressPanel, java.awt.BorderLayout.CENTER);
        
        jButtonPanel.setOpaque(false);
        jButtonPanel.setLayout(new java.awt.BorderLayout());
        
        jControlPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(11, 5, 0, -5));
        jControlPanel.setOpaque(false);
        
        java.awt.GridBagLayout jControlPanelLayout = new java.awt.GridBagLayout();
        // Columns 1 and 3 are 5-pixel spacers, so view log, cancel and the placeholder sit in
        // columns 0, 2 and 4.
        jControlPanelLayout.columnWidths = new int[]
        { 0, 5, 0, 5, 0 };
        jControlPanelLayout.rowHeights = new int[]
        { 0 };
        jControlPanel.setLayout(jControlPanelLayout);
        
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jControlPanel.add(viewLogButton, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jControlPanel.add(cancelButton, gridBagConstraints);
        
        // Copies the cancel button's size so swapping the two keeps the grid the same width.
        placeholderLabel.setPreferredSize(cancelButton.getPreferredSize());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jControlPanel.add(placeholderLabel, gridBagConstraints);
        
        jButtonPanel.add(jControlPanel, java.awt.BorderLayout.NORTH);
        
        jBackupProcessListItemPanel.add(jButtonPanel, java.awt.BorderLayout.EAST);
        
        add(jBackupProcessListItemPanel, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents
    
    private void onMouseEnter(java.awt.event.MouseEvent evt)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    
    private void onMouseExit(java.awt.event.MouseEvent evt)
    {
        setCursor(Cursor.getDefaultCursor());
    }
    
    private void onMouseRelease(java.awt.event.MouseEvent evt)
    {
        // Flips the detail area, e.g. visible becomes hidden on each release.
        setProgressIndeterminate(!progressStatusPanel.isDetailVisible());
    }
    
    /**
     * Listeners added here are notified on every status change until the row stops.
     */
    public void addListener(BackupProcessListener listener)
    {
        eventListeners.add(listener);
    }
}
