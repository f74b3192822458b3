/*
 * Verifies a virtual machine backup set by building its backup manager through BackupSetFactory
 * when the factory reports that none is initialized for it. Start_Backup, General_Setting and
 * Create_BackupSet all run this one check. getMessages shows a loading text for the first type and
 * a connection-check text for the other two. Any other type gets null from getMessages and an
 * exception from runTask.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class VMwareVerifyManager extends AbstractVerifyManager
{
    public VMwareVerifyManager(BackupSet backupSet)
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
            case General_Setting:
            case Create_BackupSet:
                messages.add(ObcRes.resource.getMessage("VM_VERIFY_CONNECTION"));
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
        switch (type)
        {
            case Start_Backup:
            case General_Setting:
            case Create_BackupSet:
                checkConnection(obj);
                break;
            default:
                throw new Exception("[VMwareVerifyManager.runTask] "
                    + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TYPE"));
        }
    }

    private void checkConnection(Object obj) throws Exception
    {
        // Any obj that is not a BackupSet, including null, is reported under the unknown-settings
        // resource key.
        BackupSet backupSet = null;
        if (obj instanceof BackupSet)
        {
            backupSet = (BackupSet) obj;
        }
        else
        {
            throw new Exception("[VMwareVerifyManager.checkConnection] "
                + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_SETTINGS"));
        }

        // Initialization is asked of the factory directly rather than through the base class
        // helper; an initialized set skips the factory call, and exceptions from building the
        // manager propagate.
        if (!BackupSetFactory.isBackupManagerInitialized(backupSet)) // isInitialized = BackupSetFactory.isBackupManagerInitialized
        {
            BackupSetFactory.getBackupManager(backupSet);
        }
    }
}
