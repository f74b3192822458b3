/*
 * Verifies a database backup set by asking BackupSetFactory for its backup manager, but only when
 * the base class reports that none is initialized for the set. The same check runs for
 * Start_Backup, General_Setting and Create_BackupSet. getMessages pairs the first type with a
 * loading text and the other two with a connection-check text, and returns null for any other
 * type. runTask rejects other types with an exception.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class TiberoDBVerifyManager extends AbstractVerifyManager
{
    public TiberoDBVerifyManager(BackupSet backupSet)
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
                messages.add(ObcRes.resource.getMessage("TIBERO_VERIFY_CONNECTION"));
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
                throw new Exception("[TiberoDBVerifyManager.runTask] "
                    + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TYPE"));
        }
    }

    /**
     * obj must be a BackupSet; null or any other object raises the unknown-object exception before
     * any manager work.
     */
    private void checkConnection(Object obj) throws Exception
    {
        BackupSet backupSet = null;
        if (obj instanceof BackupSet)
        {
            backupSet = (BackupSet) obj;
        }
        else
        {
            throw new Exception("[TiberoDBVerifyManager.checkConnection] "
                + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_OBJECT"));
        }

        if (!isBackupManagerInitialized(backupSet))
        {
            // The returned manager is discarded; any exception from the factory is not caught and
            // reaches runTask's caller.
            BackupSetFactory.getBackupManager(backupSet);
        }
    }
}
