/*
 * Worker thread that checks the chosen backup set or sets and their destinations, then puts the
 * panel into its running look and launches a DataIntegrityCheckTask. The panel's refreshing flag
 * is shared with the destination popups: the thread clears it at the start, their cancel sets it,
 * and the thread stops after any popup that leaves it set. A false result from
 * validateDestinations also ends the run with nothing started, while an
 * IncompleteDataMigrationException only withholds the three check options.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet.IncompleteDataMigrationException;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

class JDataIntegrityCheckUtilityPanelClosure9
extends Thread {
    final boolean authenticated;
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure9(JDataIntegrityCheckUtilityPanel panel, boolean authenticated) {
        this.panel = panel;
        this.authenticated = authenticated;
        super();
    }

    @Override
    public void run() {
        // Cleared first so that a cancel left over from an earlier run does not stop this one at
        // its first popup.
        panel.refreshing = false;
        String backupSetId = panel.getSelectedBackupSetId();
        // When the destination box is disabled, the id becomes the empty string rather than a
        // selection.
        String destinationId = panel.destinationComboBox.isEnabled() ? panel.getSelectedDestinationId() : "";
        boolean incompleteDataMigration = false;
        if ("All".equals(backupSetId)) {
            List backupSetList = panel.userProfile.getBackupSetList();
            // If isAllBackupSetsRunnable refuses the list, the thread returns before any
            // validation or prompt.
            if (!panel.isAllBackupSetsRunnable(backupSetList)) {
                return;
            }
            // The migration flag is never reset in this loop, so one set that raises the exception
            // turns off the options for the whole run; with sets A and B where only A throws, all
            // three options still end up false.
            for (BackupSet backupSet : (List<BackupSet>)backupSetList) {
                List destinationList = backupSet.getDestinationSettings().getDestinationList();
                // Backup sets with no destinations are neither validated nor prompted.
                if (destinationList.isEmpty()) continue;
                try {
                    if (!panel.validateDestinations(destinationList, backupSet, this.authenticated)) {
                        return;
                    }
                }
                catch (IncompleteDataMigrationException incompleteDataMigrationException) {
                    // go on to the immutable destination prompts below
                    incompleteDataMigration = true;
                }
                // Show a popup for each immutable cloud destination; stop once the user has cancelled
                for (AbstractDestination destination : (List<AbstractDestination>)destinationList) {
                    if (destination.isSystemDestination() || !destination.isImmutable()) continue;
                    IConstant$Cloud cloud = IConstant$Cloud.parse(destination.getType());
                    // Also skipped: types that parse to null, OBS, and clouds that report no
                    // immutability support.
                    if (cloud == null || cloud == IConstant$Cloud.OBS || !cloud.isImmutabilitySupported()) continue;
                    new JDataIntegrityCheckUtilityPanelClosure9Closure1(this, panel.parent, panel.sectionColor, panel.runningPanel, backupSet, destination).openAndWait(true);
                    // This test after each popup is how a cancel in that popup stops the whole
                    // run, including any backup sets not yet reached.
                    if (!panel.refreshing) continue;
                    return;
                }
            }
        } else {
            BackupSet backupSet = panel.userProfile.getBackupSet(backupSetId);
            new ArrayList<BackupSet>().add(backupSet);
            List destinationList;
            // Both "All" and the empty id from a disabled box mean every destination of the set;
            // any other id builds a one-element list from getDestination.
            if ("All".equals(destinationId) || "".equals(destinationId)) {
                destinationList = backupSet.getDestinationSettings().getDestinationList();
            } else {
                destinationList = new ArrayList(1);
                destinationList.add(backupSet.getDestination(destinationId));
            }
            // An empty list skips validation and prompts, but the task below is still created with
            // the same ids.
            if (!destinationList.isEmpty()) {
                try {
                    if (!panel.validateDestinations(destinationList, backupSet, this.authenticated)) {
                        return;
                    }
                }
                catch (IncompleteDataMigrationException incompleteDataMigrationException) {
                    // go on to the immutable destination prompts below
                    incompleteDataMigration = true;
                }
                for (AbstractDestination destination : (List<AbstractDestination>)destinationList) {
                    if (destination.isSystemDestination() || !destination.isImmutable()) continue;
                    IConstant$Cloud cloud = IConstant$Cloud.parse(destination.getType());
                    if (cloud == null || cloud == IConstant$Cloud.OBS || !cloud.isImmutabilitySupported()) continue;
                    new JDataIntegrityCheckUtilityPanelClosure9Closure2(this, panel.parent, panel.sectionColor, panel.runningPanel, backupSet, destination).openAndWait(true);
                    if (!panel.refreshing) continue;
                    return;
                }
            }
        }
        // The options are read only after all prompts succeed, so changes made while a popup was
        // open are honoured. An unfinished data migration withholds the options the panel hides
        // for it.
        boolean runCrc = !incompleteDataMigration && panel.runCrcCheckBox.isSelected();
        boolean rebuildIndex = !incompleteDataMigration && panel.rebuildIndexCheckBox.isSelected();
        boolean deleteCrossBackupSetDuplicateBlocks = !incompleteDataMigration && panel.deleteCorruptedCheckBox.isSelected();
        // From here the panel is put into its running look: the button reads STOP, and the status
        // shows PENDING with the wait cursor (predefined cursor 3).
        panel.startButton.setButtonText(Messages.resources.getMessage("STOP"));
        panel.statusLabel.setVisible(true);
        panel.statusLabel.setIconType(2);
        panel.statusLabel.setText(Messages.resources.getMessage("PENDING"));
        panel.setCursor(Cursor.getPredefinedCursor(3));
        panel.setControlsEnabled(true);
        try {
            // The task is stored in jobController before execute is called, so the panel holds it
            // from the moment it starts.
            panel.jobController = new JDataIntegrityCheckUtilityPanel.DataIntegrityCheckTask(panel, backupSetId, destinationId, runCrc, rebuildIndex, deleteCrossBackupSetDuplicateBlocks);
            panel.jobController.execute();
        }
        catch (Throwable throwable) {
            // Any Throwable from creating or starting the task goes to
            // JUtilitiesSectionPanel.showSection with its message; the button and status changes
            // made above are left as they are.
            JUtilitiesSectionPanel.showSection(panel.parent, 0, throwable.getMessage());
        }
    }
}
