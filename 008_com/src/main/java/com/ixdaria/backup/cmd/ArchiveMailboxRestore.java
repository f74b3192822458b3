/*
 * Restores Exchange Online data into archive mailboxes. Before the inherited restoreFiles runs,
 * this class reads the job list up to its first file. For original or alternate locations it then
 * derives the destination address and opens that address's archive mailbox, and any failure is
 * logged through restoreContext.v and ends the restore. File trees come from
 * DownloadRestoreFileSet, and an ARCHIVE batch uploader is registered next to the PRIMARY one.
 * Many inherited hooks are replaced with empty bodies.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.WrappedExpt;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.MailboxConnection;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.Office365ExchangeOnlineSettings2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.renronor.exchange.StandardFolder;
import com.renronor.exchange.bV;

import java.util.EventListener;
import java.util.Map;

public class ArchiveMailboxRestore extends AbstractExchangeOnlineRestore
{
    public ArchiveMailboxRestore(RestoreSet restoreSet, String encPassword, RestoreLocation restoreLocation, CloudFileFilterHolder cloudFileFilter, ProfileOptions profileOptions, ReportLogger backupJob, boolean isBatchJob, AdvancedConfirmController.OPTION copyPermissionOptions, AdvancedConfirmController.OPTION backupOwnerOptions, AdvancedConfirmController.OPTION revisionOptions, ExchangeMailManagerBase exchangeCommand, RestoreContext restoreContext)
    {
        super(restoreSet, encPassword, restoreLocation, cloudFileFilter, profileOptions, backupJob, isBatchJob, copyPermissionOptions, backupOwnerOptions, revisionOptions, exchangeCommand);
        // Replaces the context after the superclass constructors have run, so batchEnabled was
        // computed from the earlier context.
        this.restoreContext = restoreContext;
    }

    @Override
    protected DownloadFileSetTree b(RestoreContext restoreContext, String fileSureKey)
    {
        return new DownloadRestoreFileSet(restoreContext, fileSureKey);
    }

    @Override
    protected void restoreFiles(RestoreJobListUtil jobUtil) throws Exception
    {
        String sourcePath = null;

        BackupFileIterator iterator = jobUtil.a(false);

        try
        {
            boolean needCheckPath = false;

            // Only the first file entry matters: non-file entries are skipped, a null entry ends
            // the scan, and needCheckPath stays false when the list holds no file.
            while (iterator.a())
            {
                BackupFile backupFile = (BackupFile)iterator.d();

                if (backupFile == null)
                {
                    break;
                }

                if (!backupFile.isFile())
                {
                    continue;
                }

                needCheckPath = true;

                // The source path is recorded only for GROUPS sets, the only case that reads it.
                if (restoreContext.restoreSet.Q() == RestoreSet$SourceType.GROUPS)
                {
                    sourcePath = backupFile.getFullPath();
                }

                break;
            }

            if (needCheckPath)
            {
                RestoreLocation restoreLocation = getRestoreLocation();

                // Other location kinds skip the mailbox check and go straight to the inherited
                // restore.
                if (restoreLocation.isOriginal() || restoreLocation.isAlternate())
                {
                    String emailAddr = null;

                    ExchangeOnlineManager eom = this.exchangeCommand.b();

                    if (restoreLocation.isAlternate())
                    {
                        AlternateInfo info = restoreLocation.getAlternateInfo();

                        // Alternate info of any other type leaves emailAddr null, which also skips
                        // the check.
                        if (info instanceof Office365ExchangeOnlineSettings2)
                        {
                            String destPath = ((Office365ExchangeOnlineSettings2)info).m();

                            // The address comes from d() of the settings when l accepts the
                            // destination, and from eom.d on the destination otherwise.
                            if (eom.l(new ResourcePath(destPath)))
                            {
                                emailAddr = ((Office365ExchangeOnlineSettings2)info).d();
                            }
                            else
                            {
                                emailAddr = eom.d(new ResourcePath(destPath), false);
                            }
                        }
                    }
                    else if (restoreLocation.isOriginal())
                    {
                        if (restoreContext.restoreSet.Q() == RestoreSet$SourceType.GROUPS)
                        {
                            emailAddr = eom.u(new ResourcePath(sourcePath), false);
                        }
                        else
                        {
                            emailAddr = eom.U();
                        }
                    }

                    // A null or empty address skips the check, and the restore continues.
                    if (emailAddr != null && !"".equals(emailAddr))
                    {
                        MailboxConnection archiveMailbox = null;

                        try
                        {
                            boolean isInPlaceArchive = false;

                            if (restoreContext.restoreSet.Q() == RestoreSet$SourceType.GROUPS)
                            {
                                archiveMailbox = eom.K(emailAddr);
                            }
                            else
                            {
                                // The selection key joins Office 365, Users, the address and
                                // Outlook (Archive) with eom.y() as the separator.
                                // isInPlaceArchive is true when the restore set's a or b accepts
                                // that key; GROUPS sets never set it.
                                String selectedMailboxName = StringUtil.merge(new String[] { "Office 365", "Users", emailAddr, "Outlook (Archive)" }, eom.y());

                                isInPlaceArchive = restoreContext.restoreSet.a(selectedMailboxName) || restoreContext.restoreSet.b(selectedMailboxName);

                                if (restoreLocation.isOriginal())
                                {
                                    archiveMailbox = eom.J(null);
                                }
                                else // restoreLocation.isAlternate()
                                {
                                    // Reached only when the alternate info was
                                    // Office365ExchangeOnlineSettings2, because emailAddr would
                                    // otherwise still be null. J(null) is used when the address
                                    // equals d() of those settings, and J(emailAddr) otherwise.
                                    if (emailAddr.equals(((Office365ExchangeOnlineSettings2)restoreLocation.getAlternateInfo()).d()))
                                    {
                                        // destination user is same as source user
                                        archiveMailbox = eom.J(null);
                                    }
                                    else
                                    {
                                        archiveMailbox = eom.J(emailAddr);
                                    }
                                }
                            }

                            if (isInPlaceArchive) // restore to the user's in-place archive mailbox
                            {
                                try
                                {
                                    // Opening the archive message folder root is the probe; on any
                                    // failure the message is logged and the method returns, so no
                                    // files are restored.
                                    archiveMailbox.a(new bV(StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT));
                                }
                                catch (Throwable t)
                                {
                                    String errorMsg = " Failed to get archive mailbox root. Please enable or deselect archive mailbox. Reason=" + t;

                                    restoreContext.v.g(errorMsg);

                                    return;
                                }
                            }
                        }
                        catch (WrappedExpt e)
                        {
                            // A WrappedExpt thrown outside the inner probe is reported as a
                            // missing mailbox license for the address, and the restore is not run.
                            String error = ObxResources.Messages.getMessage("USER_DOES_NOT_HAVE_VALID_EXCHANGE_MAILBOX_LICENSE", userProfile.aP(), new Object[] { emailAddr});

                            restoreContext.v.g(error);

                            return;
                        }
                        catch (Throwable t)
                        {
                            // Any other failure logs its message and also ends without restoring.
                            restoreContext.v.g(t.getMessage());

                            return;
                        }
                        finally
                        {
                            // i() is called on every opened connection, on the success path and on
                            // the early-return paths.
                            if (archiveMailbox != null)
                            {
                                archiveMailbox.i();
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            // c() runs on the iterator on every exit, before the inherited restoreFiles is called.
            iterator.c();
        }

        super.restoreFiles(jobUtil);
    }

    /**
     * These empty overrides, here and in the hooks below, stop the inherited behaviour of those
     * hooks for this restore.
     */
    @Override
    protected void closeFileSystem()
    {

    }


    @Override
    protected void a(EventListener eventListener)
    {

    }

    @Override
    protected void b(EventListener eventListener)
    {

    }

    @Override
    protected void T()
    {

    }

    @Override
    protected void U()
    {

    }

    @Override
    protected void F()
    {

    }

    @Override
    protected void Z()
    {

    }

    @Override
    protected void aa()
    {

    }

    @Override
    protected void ad()
    {

    }

    @Override
    protected void n()
    {

    }


    @Override
    protected void ak()
    {

    }

    @Override
    protected void al()
    {

    }

    @Override
    protected void at()
    {

    }

    @Override
    protected void au()
    {

    }

    /**
     * With batching on, this method creates the ARCHIVE uploader once, and super then adds PRIMARY
     * and returns the shared map. When batching is off or ax() is true, null is returned before
     * either uploader exists. The nested synchronized call re-enters the same lock.
     */
    @Override
    protected synchronized Map<BatchUploader.Key, BatchUploader> ensureRootPathsExist()
    {
        if (!batchEnabled || ax())
        {
            // do nothing
            return null;
        }

        if (batchUploaders.get(BatchUploader.Key.ARCHIVE) == null)
        {
            BatchUploader batchUploader = new BatchUploader(((ExchangeOnlineManager)fileSystem.c()), restoreContext);

            batchUploaders.put(BatchUploader.Key.ARCHIVE, batchUploader);
        }

        return super.ensureRootPathsExist();
    }

}
