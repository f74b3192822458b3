package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.core.CoreMessages;

/**
 * Asks before the restorer lists the backup jobs outside retention (JFileRestorerMainPanel's
 * "show backup job(s) outside retention" box, onShowDeletedChanged(true)). Yes applies it to the
 * restorer (applyShowDeleted(true)); No unticks the box again, so the restorer keeps listing only the
 * jobs in retention. The question is the box's own label. Shown as JMainFrame's restart question is:
 * the message blocks until the user answers (JBasicConfirmPanel).
 */
public class JFileRestorerMainPanel$JShowDeletedJobConfirmPanel extends JBasicConfirmPanel {

    final JFileRestorerMainPanel mainPanel;

    public JFileRestorerMainPanel$JShowDeletedJobConfirmPanel(JFileRestorerMainPanel mainPanel, MainController owner) {
        super(owner);
        this.mainPanel = mainPanel;
    }

    public void showDialog() {
        showConfirmMessage(CoreMessages.Messages.getMessage("SHOW_BACKUP_JOB_OUTSIDE_RETENTION") + "?", true);

        if (isYes()) {
            mainPanel.applyShowDeleted(true);
        } else {
            mainPanel.showDeletedJobCheckBox.setSelected(false);
        }
    }
}
