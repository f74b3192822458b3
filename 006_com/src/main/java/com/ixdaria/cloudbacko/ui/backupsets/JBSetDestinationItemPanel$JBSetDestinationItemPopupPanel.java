/*
 * Popup wrapper around the edit form for one backup set destination, working on shared state of
 * the enclosing item panel: currentDestination, backupSet and sectionColor. OK and Delete each run
 * their work on a new thread. OK disables the item panel, saves the destination and closes the
 * popup only when saving succeeds. Delete takes an IPC deleter for the backup set, asks for
 * confirmation, then hands over to a progress panel that asks about the backup files. The delete
 * link is shown only when a current destination exists, and its text also serves as the message
 * area.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import javax.swing.JPanel;

public class JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel
extends JWizardPopupBasePanel {
    private final JBSetDestinationItemPanel panel;

    public JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel(JBSetDestinationItemPanel panel, UiContext uiContext, JPanel contentPanel) {
        super(uiContext);
        this.panel = panel;
        // Setup errors are printed and swallowed, so the content panel is still attached below.
        try {
            this.setSectionColor(this.panel.sectionColor);
            this.deleteLink.setText2(Messages.messages.getMessage("DELETE_THIS_STORAGE_DESTINATION"));
            // With no currentDestination there is nothing to delete, so the link stays hidden.
            this.deleteLink.setVisible(this.panel.currentDestination != null);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        this.setContentPanel(contentPanel);
    }

    // Enables or disables all buttons of the popup
    static void access$0(JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel popupPanel, boolean enabled) {
        popupPanel.okButton.setEnabled(enabled);
        popupPanel.cancelButton.setEnabled(enabled);
        popupPanel.helpButton.setEnabled(enabled);
        popupPanel.deleteLink.setEnabled(enabled);
    }

    @Override
    protected final void setControlsEnabled(boolean enabled) {
        // Only the delete link follows the flag here; the OK, Cancel and Help buttons are switched
        // together by access$0.
        this.deleteLink.setEnabledFlag(enabled);
    }

    @Override
    protected final void setButtonVisible(boolean visible) {
        // The delete link is hidden whatever value is passed in.
        this.deleteLink.setVisible(false);
    }

    @Override
    protected final void setMessage(String message) {
        this.deleteLink.setText2(message);
    }

    @Override
    protected final void onHelp() {
        // Without a listener there is nowhere to open help, so the request is dropped.
        if (this.listener == null) {
            return;
        }
        String helpPage = this.panel.getHelpPage();
        this.listener.openHelp(helpPage);
    }

    @Override
    protected final void onOk() {
        // Saving runs on a new thread, and the item panel stays disabled until the save ends.
        new Thread(){

            @Override
            public final void run() {
                panel.setEnabled(false);
                try {
                    // The popup closes through the inherited onOk only when saveDestination
                    // returns true; a false result leaves it open.
                    if (panel.saveDestination()) {
                        JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel.super.onOk();
                    }
                }
                catch (Throwable throwable) {
                    // Any Throwable is shown with its full stack trace, and the finally block
                    // still re-enables the panel after this return.
                    JMainPanel.showMessagePanel(listener, panel.sectionColor, 0, DebugFlags.getStackTrace(throwable), true);
                    return;
                }
                finally {
                    panel.setEnabled(true);
                }
            }
        }.start();
    }

    @Override
    protected final void onCancel() {
        // The edit panel is hidden before the inherited cancel handling runs.
        this.panel.hideEditPanel();
        super.onCancel();
    }

    @Override
    protected final void onDelete() {
        new Thread(){

            @Override
            public final void run() {
                // The IPC name is built from the backup set's type, its name and the DELETE_DEST
                // tag.
                String ipcName = BackupSetDeleter.createIpcName(panel.backupSet.getType(), panel.backupSet.getName(), "DELETE_DEST");
                BackupSetDeleter backupSetDeleter = null;
                try {
                    backupSetDeleter = new BackupSetDeleter(panel.backupSet.getIpcDir(), ipcName, null);
                }
                catch (Throwable throwable) {
                    // If the deleter cannot be created, only the error message is shown, without a
                    // stack trace, and nothing is deleted.
                    JMainPanel.showMessagePanel(listener, panel.sectionColor, 0, throwable.getMessage());
                    return;
                }
                // A held lock blocks deletion, and the message names the lock owner.
                if (backupSetDeleter.isLocked()) {
                    String lockOwner = backupSetDeleter.getLockOwner();
                    String message = Messages.messages.getMessage("CANNOT_DELETE_DEST_MSG", lockOwner);
                    JMainPanel.showMessagePanel(listener, panel.sectionColor, 0, message);
                    return;
                }
                try {
                    // start runs before the confirmation dialog, and the release in finally runs
                    // on every exit from this block, including when the user declines.
                    backupSetDeleter.start();
                    JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(listener);
                    confirmPanel.setSectionColor(panel.sectionColor);
                    confirmPanel.showMessageDetailed(3, Messages.messages.getMessage("CONFIRM_DELETE_DESTINATION_QUESTION"), true);
                    // Declining ends the flow and keeps the destination.
                    if (!confirmPanel.isConfirmed()) {
                        return;
                    }
                    // After confirmation, control passes to the progress panel, whose
                    // askDeleteFiles asks whether the backup files should be removed as well.
                    JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel progressPanel = new JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel(panel, listener, panel.backupSet);
                    progressPanel.askDeleteFiles();
                    return;
                }
                finally {
                    backupSetDeleter.release();
                }
            }
        }.start();
    }

}
