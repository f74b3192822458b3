/*
 * Runs an Office 365 Teams backup as a shared-block sub-command. The constructor installs a
 * TeamsFileBackup as the active command, limited to the given ids, and fails at once if it has no
 * manager. The base class then calls the overrides here to get a Teams lister, an upload scanner
 * fed by that lister, and a cloud request generator. The lister and the generator both cast
 * activeCmd to AbstractCloudBackupMgr, so the active command set in the constructor must be of
 * that type.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.BackupLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.TeamsBackupLister;
import com.ixdaria.obx.core.backup.hotUpload.TeamsUploadScanner;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Backup command for Office 365 Teams
 */
public class BackupOffice365Teams extends SharedBlockSubCmd
{
    public BackupOffice365Teams(AbstractCommandInfo commandInfo,
                             BackupSet backupSet, String jobName, String jobLogLocation, BackupSetEventDispatcher event,
                             String backupSetSrcDir, BackupOptions backupOption, AbstractDestination dest,
                             TeamsService service, Set<String> siteUrls, String targetName, boolean hotfixProfile, BackupJob2 parentJob)
    {
        // The base constructor has to run first, because it sets up the commandInfo, backupSet and
        // other fields that the overrides below read.
        super(commandInfo, backupSet, jobName, jobLogLocation, event, backupSetSrcDir, backupOption, dest,
                targetName, hotfixProfile, parentJob);

        try
        {
            // siteUrls is handed over as the selected user ids, so this set decides which Teams
            // entries are backed up.
            activeCmd = new TeamsFileBackup(backupSet, service);
            ((TeamsFileBackup) activeCmd).setSelectedUserIds(siteUrls);

            // A TeamsFileBackup that is built without a manager counts as a setup failure, so the
            // target name is reported here rather than at scan time.
            if (activeCmd.getManager() == null)
            {
                throw new Exception("Teams manager not found for \"" + targetName + "\"");
            }
        }
        catch (Throwable t)
        {
            // Any Throwable, checked exceptions included, leaves the constructor unchanged even
            // though it declares no throws clause.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected String getCommandName()
    {
        return "BackupOffice365TeamsCmd";
    }

    @Override
    protected HotUploadScanner createScanner(BackupLister context)
    {
        // The scanner shares the command's change table, reporter and temp directory with the
        // lister passed in as context.
        return new TeamsUploadScanner(commandInfo, changeTable,
                context, backupReporter, getTempDirPath());
    }

    @Override
    protected void uploadBackupList(HotUploadScanner scanner, List<String> userList)
            throws BptreeException, RestoreInterruptedException, SQLException
    {
        // When a stop has been requested, the method returns without starting the scanner, so
        // nothing is uploaded for userList.
        if (isStopped())
        {
            return;
        }

        scanner.start(backupSet, userList, getCallback());
    }

    @Override
    protected BackupLister createContext()
    {
        return new TeamsBackupLister(commandInfo,
                (AbstractCloudBackupMgr<?, ?>) activeCmd, backupSet,
                backupReporter, tempFolderPath, getListerOptions());
    }

    @Override
    protected void createRequestGenerator()
    {
        // The active command is passed both as the backup manager and, through this, as the owner,
        // together with the selected sources.
        requestGenerator = new CloudRequestGenerator(commandInfo, backupReporter,
                backupSet, backupJobName, workQueue, jobMode, cloudBasic,
                (AbstractCloudBackupMgr<?, ?>) activeCmd, backupStats,
                tempFolderPath, requestCount, null,
                sourceSelection.getSelectedSources(), this
        );
        requestGenerator.setCloudMode(true);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original Throwable is rethrown as it is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

}
