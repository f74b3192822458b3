/*
 * Background thread run for a delete request. It picks the backup sets to delete and validates
 * them, then registers one BackupSetDeleter per set in the panel's destination-session map, keyed
 * by backup set ID. It then starts those deleters and calls runDelete. Each early exit re-enables
 * the delete button so the user can retry.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.Set;

final class JDeleteBackupDataUtilityPanelClosure9 extends Thread {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure9(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        try {
            ArrayList bSets;

            // When all sets are chosen, the whole list must pass prepareBackupSets and every set's
            // destinations must validate. The first failure stops the run before any session is
            // created.
            if (panel.isAllBackupSetSelected()) {
                bSets = panel.backupSets;

                if(!panel.prepareBackupSets(bSets)) {
                    JDeleteBackupDataUtilityPanel.getDeleteButton(panel).setEnabled(true);
                    return;
                }

                for (BackupSet bs : (ArrayList<BackupSet>) bSets) {
                    ArrayList destinations = bs.getDestinationSettings().getDestinationList();
                    if (!panel.validateDestinations(destinations, bs)) {
                        JDeleteBackupDataUtilityPanel.getDeleteButton(panel).setEnabled(true);
                        return;
                    }
                }
            } else {
                // Otherwise only the selected set is wrapped in a one-element list and checked.
                BackupSet selectedBSet = panel.getSelectedBackupSet();

                bSets = new ArrayList();
                bSets.add(selectedBSet);

                if(!panel.validateDestinations(selectedBSet.getDestinationSettings().getDestinationList(), selectedBSet)) {
                    JDeleteBackupDataUtilityPanel.getDeleteButton(panel).setEnabled(true);
                    return;
                }
            }

            for (BackupSet bs : (ArrayList<BackupSet>) bSets) {
                BackupSet bSet = bs;

                ArrayList destinations = bSet.getDestinationSettings().getDestinationList();
                // Sets with no destinations get no session, so a selection made only of such sets
                // ends at the empty-map check below.
                if (destinations == null || destinations.isEmpty()) { continue; }

                String prefix = bSet.getType();
                String suffix = bSet.getName();
                String sessionName = BackupSetDeleter.getIpcFileName(prefix, suffix, "DELETE_FILE");
                JDeleteBackupDataUtilityPanel.getDestinationSessions(panel).put(bSet.getID(),
                            new BackupSetDeleter(bSet.getIpcDir(), sessionName, null));
            }
        } catch (Throwable t) {
            JUtilitiesSectionPanel.showSection(panel.uiParent, 0, t.getMessage(), true);
            JDeleteBackupDataUtilityPanel.getDeleteButton(panel).setEnabled(true);
            return;
        }

        if (JDeleteBackupDataUtilityPanel.getDestinationSessions(panel).isEmpty()) {
            JDeleteBackupDataUtilityPanel.getDeleteButton(panel).setEnabled(true);
            return;
        }

        boolean hasError = false;
        for (String key : (Set<String>) JDeleteBackupDataUtilityPanel.getDestinationSessions(panel).keySet()) {
            BackupSetDeleter bsd = (BackupSetDeleter) JDeleteBackupDataUtilityPanel.getDestinationSessions(panel).get(key);

            // Deleters are started in the map's iteration order until one reports an error. That
            // error is shown and the loop stops, and any deleters reached before it have already
            // been started.
            if (!bsd.hasError()) {
                bsd.start();
                continue;
            }

            hasError = true;
            String msg = bsd.getErrorMessage();
            msg = ObcRes.resources.getMessage("DELETE_FILE_ERROR", msg);
            JUtilitiesSectionPanel.showSection(panel.uiParent, 0, msg);
            break;
        }

        // On an error the session map is cleared and the button re-enabled, so the user can start
        // again.
        if (hasError) {
            JDeleteBackupDataUtilityPanel.clearAllDestinations(panel);
            JDeleteBackupDataUtilityPanel.getDeleteButton(panel).setEnabled(true);
            return;
        }

        try {
            JDeleteBackupDataUtilityPanel.runDelete(panel);
        } catch (Throwable t) {
            String msg = t.getMessage();
            // An empty exception message shows nothing, but the sessions are still cleared and the
            // button re-enabled.
            if (!"".equals(msg)) {
                JUtilitiesSectionPanel.showSection(panel.uiParent, 0, msg);
            }
            JDeleteBackupDataUtilityPanel.clearAllDestinations(panel);
            JDeleteBackupDataUtilityPanel.getDeleteButton(panel).setEnabled(true);
        }
    }
}
