/*
 * Background thread that prepares and starts a delete, either for every backup set or for the one
 * selected in the panel. It validates the sets and their destinations, then puts one IPC session
 * per set that has destinations into the panel's shared sessionMap, keyed by set ID. It starts
 * those sessions and then asks the panel to confirm and delete. Every failure path re-enables the
 * delete button so the user can retry, and failures after the sessions start also clear them.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.IpcSessionThread;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class JDeleteBackupDataUtilityPanel$9 extends Thread
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$9(JDeleteBackupDataUtilityPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public void run()
    {
        try
        {
            List bsvList = null;

            if (panel.isAllBackupSetsSelected())
            {
                bsvList = panel.backupSets;
                if (!panel.validateBackupSets(bsvList))
                {
                    // Set validation failed, so the button is re-enabled and no sessions are
                    // built.
                    panel.deleteButton.setEnabled(true);
                    return;
                }
                // Each set's destination list is also validated, and the first set that fails
                // stops the whole delete.
                Iterator bsvIt = bsvList.iterator();
                while (bsvIt.hasNext())
                {
                    BackupSet bsv = (BackupSet) bsvIt.next();
                    List dstList = bsv.getDestinationSettings().getDestinationList();
                    if (!panel.validateDestinations(dstList, bsv))
                    {
                        panel.deleteButton.setEnabled(true);
                        return;
                    }
                }
            }
            else
            {
                BackupSet bsv = panel.getSelectedBackupSet();
                // A one-element list lets the session loop below treat a single-set delete and an
                // all-set delete the same way.
                bsvList = new ArrayList();
                bsvList.add(bsv);
                List dstList = bsv.getDestinationSettings().getDestinationList();
                if (!panel.validateDestinations(dstList, bsv))
                {
                    panel.deleteButton.setEnabled(true);
                    return;
                }
            }

            // One delete session per backup set that has destinations
            Iterator bsvIt = bsvList.iterator();
            while (bsvIt.hasNext())
            {
                BackupSet bsv = (BackupSet) bsvIt.next();
                List dstList = bsv.getDestinationSettings().getDestinationList();
                // Sets with a null or empty destination list get no session, so sessionMap can end
                // up empty.
                if (dstList == null || dstList.isEmpty())
                {
                    continue;
                }
                // The task name combines the set type, the set name and the DELETE_FILE action,
                // and the session is stored under the set ID, replacing any earlier entry for that
                // ID.
                String type = IpcSessionThread.buildTaskName(bsv.getType(), bsv.getName(), "DELETE_FILE");
                ProjectInfo projectInfo = bsv.getProjectInfo();
                panel.sessionMap.put(bsv.getID(), (new IpcSessionThread(projectInfo.getBackupSetIpcHome(bsv.getID()), type, projectInfo.getLocale(), null)));
            }
        }
        catch (Throwable t)
        {
            // Any error during validation or session setup is shown with its message and ends the
            // run.
            JUtilitiesSectionPanel.showMessage(panel.parentPanel, 0, t.getMessage(), true);
            panel.deleteButton.setEnabled(true);
            return;
        }

        // No set had destinations, so there is nothing to delete.
        if (panel.sessionMap.isEmpty())
        {
            panel.deleteButton.setEnabled(true);
            return;
        }

        // Start the sessions; stop at the first one already in use
        boolean isOkay = true;
        for (Iterator it = panel.sessionMap.keySet().iterator(); it.hasNext(); )
        {
            String targetId = (String) it.next();
            IpcSessionThread dhb = (IpcSessionThread) panel.sessionMap.get(targetId);
            // A session that is already in use stops the loop; sessions started earlier in the
            // loop stay started until clearAllSessions below.
            if (!dhb.isInUse())
            {
                dhb.start();
            }
            else
            {
                String destId = dhb.getDescription();
                String error = ObcRes.INSTANCE.getMessage("DELETE_FILE_ERROR", destId);
                JUtilitiesSectionPanel.showMessage(panel.parentPanel, 0, error);
                isOkay = false;
                break;
            }
        }

        if (!isOkay)
        {
            panel.clearAllSessions();
            panel.deleteButton.setEnabled(true);
            return;
        }
        try
        {
            panel.confirmAndDelete();
        }
        catch (Throwable t)
        {
            String error = t.getMessage();
            // An empty message is not shown, but the sessions are still cleared and the button
            // re-enabled.
            if (!"".equals(error))
            {
                JUtilitiesSectionPanel.showMessage(panel.parentPanel, 0, error);
            }
            panel.clearAllSessions();
            panel.deleteButton.setEnabled(true);
        }
    }
}
