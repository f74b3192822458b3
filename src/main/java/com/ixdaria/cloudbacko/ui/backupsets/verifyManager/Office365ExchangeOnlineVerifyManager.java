/*
 * Verifies an online mailbox backup set. On Start_Backup it first validates account access through
 * BackupSetHandler, saving the user profile when the result reports updated access details. It
 * then builds the backup manager for the set. Create_BackupSet skips the access step and only
 * builds the manager. Both paths end with the set's own runnable check, which can raise
 * MultipleMailboxAccountsException. The work uses the backupSet field held by the base class, not
 * the obj argument.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.ui.JMainPanel; // backup.cmd HomePanel = renamed JMainPanel twin (same showMessage(UiContext, Color, int, String))
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.MultipleMailboxAccountsException;
import com.ixdaria.cloudbacko.ui.BSetResult; // AccessValidity = built BSetResult (verified + access info updated), what BackupSetHandler.validateOffice365Access returns
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.UserProfileProvider; // ProfileManager.saveProfile(WaitPanel) = built UserProfileProvider.saveProfile(WaitPanel)
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class Office365ExchangeOnlineVerifyManager extends AbstractVerifyManager
{
    public Office365ExchangeOnlineVerifyManager(BackupSet backupSet)
    {
        super(backupSet);
    }

    @Override
    public ArrayList<String> getMessages(Type type)
    {
        ArrayList<String> messages = new ArrayList<String>();

        switch (type)
        {
            case Start_Backup:
                messages.add(ObcRes.resource.getMessage("VERIFY_MGR_LOADING"));
                break;
            case Create_BackupSet:
                messages.add(ObcRes.resource.getMessage("VERIFY_MGR_VERIFYING"));
                break;
            default:
                return null;
        }
        return messages;
    }

    @Override
    public void runTask(MainController mainController, Color color, Type type, int step, Object obj, WaitPanel waitPanel)
        throws Exception
    {
        // For Start_Backup, confirmAndRun runs once with the access check here and again without
        // it after the switch; for Create_BackupSet, only the call after the switch runs.
        switch (type)
        {
            case Start_Backup:
                confirmAndRun(mainController, color, true, waitPanel);
                break;
            case Create_BackupSet:
                break;
            default:
                throw new Exception("[Office365ExchangeOnlineVerifyManager.runTask] Unknown Verify Type");
        }
        // Reached by both accepted types, because the unknown-type exception leaves before this
        // point.
        confirmAndRun(mainController, color, false, null);
        validateRunnable();
    }

    private void confirmAndRun(MainController mainController, Color color, boolean initLiveService, WaitPanel waitPanel)
        throws Exception
    {
        if (initLiveService)
        {
            BSetResult accessValidity;
            accessValidity = BackupSetHandler.validateOffice365Access(mainController, color, backupSet, waitPanel, null); // checkAccessValidity = validateOffice365Access (the O365 account check, same arguments)
            // An unverified result returns without building the manager, but runTask still goes on
            // to the later confirmAndRun and runnable check.
            if (!accessValidity.isVerified())
                return;

            if (accessValidity.isAccessInfoUpdated())
            {
                // A failure while saving the profile is shown to the user and not rethrown, so the
                // manager is still built afterwards.
                try
                {
                    UserProfileProvider.saveProfile(new WaitPanel(mainController));
                }
                catch (Throwable t)
                {
                    JMainPanel.showMessage(mainController,
                                               color,
                                               0,
                                               t.getMessage());
                }
            }
        }

        getBackupManager2(backupSet);
    }

    private void validateRunnable() throws MultipleMailboxAccountsException
    {
        // A null field skips the runnable check instead of failing with an exception.
        if (backupSet == null)
            return;

        backupSet.validateOffice365ExchangeOnlineBackupSetRunnable();
    }
}
