/*
 * Verifies a database backup set when the base class reports that no manager is initialized for
 * it. It builds the set's application manager through BackupSetFactory, opens a connection, and
 * checks the database's Java objects. All three accepted verify types run this same check.
 * getMessages pairs Start_Backup with a loading text and the other two types with a
 * connection-check text. Any other type gets null from getMessages and an exception from runTask.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.OracleBackupManager; // OracleDefaults: the built Oracle application manager BackupSetFactory returns (as JBSetOracleBuSrcPanel casts it)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class OracleDBVerifyManager extends AbstractVerifyManager
{
    public OracleDBVerifyManager(BackupSet backupSet)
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
                messages.add(ObcRes.resource.getMessage("ORA_VERIFY_CONNECTION"));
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
                throw new Exception("[OracleDBVerifyManager.runTask] "
                    + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TYPE"));
        }
    }

    /**
     * obj must be the BackupSet to check; anything else, including null, ends with the
     * unknown-object exception before any connection is attempted.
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
            throw new Exception("[OracleDBVerifyManager.checkConnection] "
                + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_OBJECT"));
        }

        if (!isBackupManagerInitialized(backupSet))
        {
            // The cast assumes the factory returns the database-specific manager for this set; any
            // other type throws ClassCastException outside the try block, so it is not rewritten
            // below.
            OracleBackupManager oracleDefaults = (OracleBackupManager) BackupSetFactory.getBackupManager(backupSet);

            // any failure in these checks is reported as invalid Java objects
            try
            {
                oracleDefaults.openConnection();
                
                // Runs only if the connection opened without throwing.
                oracleDefaults.checkJavaObjects();
            }
            catch (Exception e)
            {
                // The caught exception and its message are dropped, so the caller sees the same
                // fixed text whether the connection or the object check failed.
                throw new Exception("Java objects are invalid. Please contact your Oracle DBA.");
            }
        }
    }
}
