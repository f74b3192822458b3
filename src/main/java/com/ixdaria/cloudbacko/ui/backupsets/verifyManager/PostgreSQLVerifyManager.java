/*
 * Verifies a database backup set by building its backup manager the first time any accepted verify
 * type is run for that set. The accepted types are Start_Backup, General_Setting and
 * Create_BackupSet. getMessages gives the progress text and runTask performs the check. Unknown
 * types yield null from getMessages and an exception from runTask. The protected getters supply
 * the name and resource keys used in the messages and errors, so that a subclass could relabel
 * them.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class PostgreSQLVerifyManager extends AbstractVerifyManager
{
    public PostgreSQLVerifyManager(BackupSet backupSet)
    {
        super(backupSet);
    }

    /**
     * Appears in brackets at the start of every exception message this class throws.
     */
    protected String getManagerName()
    {
        return "PostgreSQLVerifyManager";
    }

    /**
     * Resource key for the progress text during General_Setting and Create_BackupSet.
     */
    protected String getStartedCheckKey()
    {
        return "POSTGRESQL_STARTED_CHECK";
    }

    protected String getUnknownObjectKey()
    {
        return "VERIFY_MGR_UNKNOWN_VERIFY_OBJECT";
    }

    protected String getUnknownTypeKey()
    {
        return "VERIFY_MGR_UNKNOWN_VERIFY_TYPE";
    }

    @Override
    public ArrayList<String> getMessages(Type type)
    {
        ArrayList<String> messages = new ArrayList<String>();

        // Start_Backup gets the loading text, the two settings-related types get the started-check
        // text, and null means the type is not handled.
        switch (type)
        {
            case Start_Backup:
                messages.add(ObcRes.resource.getMessage("VERIFY_MGR_LOADING"));
                break;
            case General_Setting:
            case Create_BackupSet:
                messages.add(ObcRes.resource.getMessage(getStartedCheckKey()));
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
                checkServiceStarted(obj);
                break;
            default:
                throw new Exception("[" + getManagerName() + ".runTask] " + ObcRes.resource.getMessage(getUnknownTypeKey()));
        }
    }

    /**
     * Any obj that is not a BackupSet, null included, raises the unknown-object exception.
     */
    private void checkServiceStarted(Object obj) throws Exception
    {
        BackupSet backupSet = null;
        if (obj instanceof BackupSet)
        {
            backupSet = (BackupSet) obj;
        }
        else
        {
            throw new Exception("[" + getManagerName() + ".checkServiceStarted] "
                + ObcRes.resource.getMessage(getUnknownObjectKey()));
        }

        // Already-initialized sets pass immediately; otherwise building the manager is the whole
        // check, and its exceptions are not caught here.
        if (!isBackupManagerInitialized(backupSet))
        {
            getBackupManager2(backupSet);
        }
    }
}
