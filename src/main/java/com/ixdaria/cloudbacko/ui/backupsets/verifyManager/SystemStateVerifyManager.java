/*
 * Verifies a system state backup set by checking that its backup target setting is filled in. When
 * the built manager is the Windows system backup manager, it also checks that the target passes
 * that manager's own check. One failure, a target that needs a registry change, becomes a
 * confirmation dialog that can enable backups to any volume. That dialog relies on the controller
 * and color that runTask stores in fields before checking. A global skip flag bypasses the whole
 * check. A missing target is raised as BackupAbortException, and other failures surface as
 * exceptions.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.obx.core.backup.file.BackupAbortException;
import com.ixdaria.cloudbacko.SystemStateBackupManager; // SystemStateBackupMgr: the built System State application manager
import com.ixdaria.cloudbacko.WindowsSystemBackupManager; // BackupDestination: the built manager of the sets with a backup target
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;

import java.awt.Color;
import java.util.ArrayList;

public class SystemStateVerifyManager extends AbstractVerifyManager
{
    /**
     * Set on every runTask call and read by promptRegistryChange; while either field is null, the
     * registry case cannot prompt and fails instead.
     */
    protected MainController mainController = null;
    protected Color color = null;    

    public SystemStateVerifyManager(BackupSet backupSet)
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
            messages.add(ObcRes.resource.getMessage("BACKUP_TARGET_CHECK"));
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
        // These fields must be stored before checkBackupTarget runs, because promptRegistryChange
        // reads them rather than taking them as arguments.
        this.mainController = mainController;
        this.color = color;

        switch (type)
        {
            case Start_Backup:
            case General_Setting:
            case Create_BackupSet:
                checkBackupTarget(obj);
                break;
            default:
                throw new Exception("[SystemStateVerifyManager.runTask] "
                    + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TYPE"));
        }
    }

    private void checkBackupTarget(Object obj) throws Exception
    {
        // The skip happens before obj is inspected, so even a non-BackupSet obj passes while the
        // flag is set.
        if (SystemStateBackupManager.isBackupTargetCheckSkipped())
            return;

        BackupSet backupSet = null;
        if (obj instanceof BackupSet)
        {
            backupSet = (BackupSet) obj;
        }
        else
        {
            throw new Exception("[SystemStateVerifyManager.checkBackupTarget] "
                + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_OBJECT"));
        }

        MSWindowsSystemStateSettings settings;
        // Settings of any other class are rejected, and null settings also fail this test.
        if (backupSet.getApplicationSettings() instanceof MSWindowsSystemStateSettings)
        {
            settings = (MSWindowsSystemStateSettings) backupSet.getApplicationSettings();
        }
        else
        {
            throw new Exception("[SystemStateVerifyManager.checkBackupTarget] "
                + ObcRes.resource.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_SETTINGS"));
        }

        String ssbTarget = settings.getBackupTarget();

        // A target made only of spaces counts as missing; for example "  " trims to "" and raises
        // BackupAbortException.
        if (ssbTarget == null || "".equals(ssbTarget.trim()))
        {
            throw new BackupAbortException("[SystemStateVerifyManager.checkBackupTarget] " 
                + ObcRes.resource.getMessage("VERIFY_MGR_BACKUP_TARGET_NOT_DEFINED"));
        }

        // The manager checks the trimmed form, so " D: " is checked as "D:".
        ssbTarget = ssbTarget.trim();

        try
        {
            // the manager is taken from the verified backup set field, not the argument
            BackupApplicationManager bkAppMgr = getBackupManager2(this.backupSet);

            if (bkAppMgr == null)
            {
                throw new Exception("[SystemStateVerifyManager.checkBackupTarget] getBackupManager() == NULL");
            }

            // This manager type needs no target check, so the target is accepted as soon as it is
            // known to be non-empty.
            if (bkAppMgr instanceof SystemStateBackupManager)
            {
                return;
            }

            // Any other manager is assumed to be WindowsSystemBackupManager; a different type
            // throws ClassCastException, which the catch below rethrows.
            WindowsSystemBackupManager bkDest = (WindowsSystemBackupManager)bkAppMgr;
            
            // attempt to check Backup Target defined
            bkDest.checkBackupTarget(ssbTarget);
        }
        catch (Exception e)
        {
            // Only an exception whose message equals the manager's registry-change constant is
            // handled; every other exception, including the null-manager one above, is rethrown
            // unchanged.
            String exceptionMessage = e.getMessage();

            // this failure can be resolved by a registry change
            if (exceptionMessage.equals(WindowsSystemBackupManager.TARGET_NEEDS_REGISTRY_CHANGE))
            {
                promptRegistryChange(exceptionMessage);
            }
            else
            {
                throw e;
            }
        }
    }

    /**
     * Needs the controller and color stored by runTask; without them no dialog is shown and msg is
     * thrown as a new Exception.
     */
    private void promptRegistryChange(String msg) throws Exception
    {
        if (mainController != null && color != null)
        {
            // The dialog text joins resource messages with blank lines; the registry key and the
            // reference are passed as arguments into their resource strings.
            StringBuffer bsMsg = new StringBuffer(ObcRes.resource.getMessage("SYS_STATE_NOT_SUPPORT_CRITICAL_VOL_TEMP_DIR"));
            bsMsg.append("\n\n" + ObcRes.resource.getMessage("SYS_STATE_ENABLE_REGISTRY_ENTRY",
                "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\wbengine\\SystemStateBackup"));
            bsMsg.append("\n\n" + ObcRes.resource.getMessage("SYS_STATE_REGISTRY_ENTRY_DETAIL"));
            bsMsg.append("\n\n" + ObcRes.resource.getMessage("SYS_STATE_REGISTRY_ENTRY_REFERENCE",
                "http://support.microsoft.com/kb/944530"));
            bsMsg.append("\n\n" + ObcRes.resource.getMessage("VERIFY_MGR_ENABLE_ALLOW_SSB_TO_ANY_VOL_ENTRY"));

            ConfirmDialogPanel confirmPanel = new ConfirmDialogPanel(mainController);
            confirmPanel.setSectionColor(color);
            confirmPanel.showMessage(3, bsMsg.toString(), true);

            // Yes enables backups to any volume and lets the verify finish normally; No fails the
            // verify with the could-not-set-target message.
            if (confirmPanel.isYes())
            {
                WindowsSystemBackupManager.enableSsbToAnyVolume();
            }
            else
            {
                throw new Exception(ObcRes.resource.getMessage("SYS_STATE_FAIL_TO_SET_BACKUP_TARGET"));
            }
        }
        else
        {
            // Logs to standard output before failing, because no dialog can be shown.
            System.out.println("mainController || color == NULL");
            throw new Exception(msg);
        }
    }
}
