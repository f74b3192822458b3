/*
 * Verifies an image backup set by building the backup manager for the backupSet field held by the
 * base class. It does this for each of the three accepted verify types. It ignores the obj
 * argument and does not first ask whether a manager is already initialized. getMessages shows a
 * loading text for Start_Backup and a generic verifying text for the other two types. It returns
 * null for any other type.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class ShadowProtectVerifyManager extends AbstractVerifyManager 
{
    public ShadowProtectVerifyManager(BackupSet backupSet)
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
            messages.add(ObcRes.resource.getMessage("VERIFY_MGR_VERIFYING"));
            break;
        default:
            return null;    
        }
        
        return messages;    
    }

    @Override
    public void runTask(MainController mainController, Color color, Type type, int step, Object obj, WaitPanel waitPanel) throws Exception
    {
        switch (type)
        {
        case Start_Backup:
        case General_Setting:
        case Create_BackupSet:
            verifyBackupSet();
            break;
        default:
            // Unlike the messages above, this error text is fixed and not looked up from
            // resources.
            throw new Exception("[ShadowProtectVerifyManager.runTask] Unknown Verify Type");
        }
    }

    private void verifyBackupSet()
    {        
        // The returned manager is discarded; only an exception from building it stops the verify.
        getBackupManager2(backupSet);
    }
}
