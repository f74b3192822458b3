/*
 * Verifies a database backup set by building its backup manager, but only if the base class
 * reports that no manager exists yet for the set. getMessages supplies the progress text for a
 * verify type, and runTask performs the matching check. Both accept Start_Backup, General_Setting
 * and Create_BackupSet. For any other type, getMessages returns null and runTask throws. The
 * protected name and key getters are the hooks that a subclass overrides to reuse this flow with
 * its own labels.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class MySQLVerifyManager extends AbstractVerifyManager
{
    public MySQLVerifyManager(BackupSet backupSet)
    {
        super(backupSet);
    }

    /**
     * Used as the bracketed prefix of exception messages, so a subclass's errors carry that
     * subclass's name.
     */
    protected String getManagerName()
    {
        return "MySQLVerifyManager";
    }

    /**
     * Resource key for the text shown while General_Setting and Create_BackupSet are checked.
     */
    protected String getStartedCheckKey()
    {
        return "MySQL_STARTED_CHECK";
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

        // A null return marks a type this manager does not handle, rather than an empty list.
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
     * obj must be the BackupSet to check; a null obj fails the instanceof test and also raises the
     * unknown-object exception.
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

        // A set whose manager is already initialized passes with no further work; exceptions from
        // building the manager are not caught here and reach runTask's caller.
        if (!isBackupManagerInitialized(backupSet))
        {
            getBackupManager2(backupSet);
        }
    }
}
