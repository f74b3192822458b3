/*
 * Runs the document-only variant of a Google Workspace backup. Only the Drive service is selected,
 * the Drive backup manager is switched to document-copy export mode, and each source becomes a
 * BackupGwsDocUserSubCmd built around a DriveSharedDriveMgr. The transfer size limit is set before
 * the parent request generator is initialized. As a blocking SequencedTask, it sorts after any
 * sequenced command that is not a BackupGwsDocCmd, and two document commands sort by destination
 * ID.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Sequenced;
import com.ixdaria.afc.util.SequencedTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.GwsService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BackupGwsDocCmd extends BackupGwsCmd implements SequencedTask, BackupMgrMarker
{
    private final Map slotMap = new HashMap();

    public BackupGwsDocCmd(AbstractCommandInfo cmdInfo, BackupSet bset, String jobId, String cmdType, BackupTimestamp backupTimestamp, String bsetFolderName, BackupSetRunner runner, AbstractDestination destConfig)
    {
        super(cmdInfo, bset, jobId, cmdType, backupTimestamp, bsetFolderName, runner, destConfig);
    }

    @Override
    protected String getTypePrefix() { return "doc"; }

    @Override
    protected boolean isServiceSelected(GwsService service) { return service == GwsService.DRIVE; }

    /**
     * Switches the Drive backup manager to copy documents only.
     */
    @Override
    protected void prepareBackup() throws com.ixdaria.afc.microsoft.exchange.mapi.MapiException, com.ixdaria.afc.vmware.vddk.VddkException, com.ixdaria.afc.vssdatabase.VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
    {
        // The parent preparation runs first. Then backupMgr is cast to GwsBackupMgr and its
        // "Drive" manager to DriveBackupMgr, and any other manager type there fails with a
        // ClassCastException.
        super.prepareBackup();
        DriveBackupMgr driveMgr = (DriveBackupMgr)((GwsBackupMgr)backupMgr).getBackupMgr("Drive");
        driveMgr.setExportMode(CredentialProvider.COPY_DOC_ONLY);
    }

    @Override
    protected BackupGwsSubCmd createSubCmd(BackupSet backupSet, BackupTimestamp tss, String sourceKey, SingleInstanceBackupMgr subBackupMgr)
    {
        try
        {
            // A mismatched manager raises a checked Exception, which the catch below rethrows
            // unchanged through sneakyThrow.
            if (!(subBackupMgr instanceof DriveSharedDriveMgr))
                throw new Exception("[BackupGwsDocCmd] subBackupMgr must be an instance of DriveBackupMgr.SingleDrive");

            return new BackupGwsDocUserSubCmd(cmdInfo, backupSet, jobId, backupTypeName, tss, bsetFolderName, sourceKeyStore, destination, sourceKey, this, (DriveSharedDriveMgr)subBackupMgr);
        }
        catch (Throwable t)
        {
            // sneakyThrow never returns; the throw keyword only gives the compiler a path that
            // needs no return value.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected void initRequestGenerator()
    {
        // 1073741824 is 1024 * 1024 * 1024 bytes. It is set before the parent call so the limit is
        // already in place while the parent initializes.
        transferSettings.setSizeLimit(1073741824);
        super.initRequestGenerator();
    }

    @Override
    public boolean isAfter(Sequenced cmd)
    {
        // Two document commands compare their destination IDs as strings, and the larger ID comes
        // after.
        if (!(cmd instanceof BackupGwsDocCmd))
            return true;

        return StringUtil.compare(destination.getID(), ((BackupGwsDocCmd)cmd).destination.getID()) > 0;
    }

    @Override
    public boolean isBlocking()
    {
        return true;
    }

    @Override
    public String getSequenceKey()
    {
        return "";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original checked exception propagates as is.
        // Callers infer T as an unchecked type, so no throws clause is needed.
        throw (T) thrown;
    }
}
