/*
 * Hot upload for an Office 365 source that adds its own rules to the base class: which items are
 * uploaded at a given sync version, how change records are applied, which listings are partial and
 * how delta tokens are kept. Delta tokens and paging come only from TeamsChatRoomIterator
 * listings. Token support is asked of the lister, which must be an Office365Lister. The enabled
 * flag given at construction also decides whether isSelectedSource drops parents of deeper
 * selections.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import java.util.ArrayList;

public class ExchangeOnlineHotUpload extends AbstractHotUpload
{
    /**
     * Source of provider settings: configuration, provider name, path separator, and the root,
     * system-folder and mailbox path tests used below.
     */
    protected ExchangeOnlineManager exchangeManager;
    /**
     * Fixed at construction and returned by isEnabled.
     */
    private final boolean enabled;

    public ExchangeOnlineHotUpload( AbstractCommandInfo c, BackupSetChangeFile bfs, UploadContext ul, BackupSetEvent event, String p, ExchangeOnlineManager exchangeOnlineManager, boolean enabled )
      throws CloudException
    {
        super( c, bfs, ul, event, p, 3 );
        bfs.prepare();
        exchangeManager = exchangeOnlineManager;
        this.enabled = enabled;
    }

    @Override
    protected boolean shouldUpload( int syncVersion, int attempt, UploadItem ui )
    {
        // Branch order matters: group paths are decided here and never reach the later tests, even
        // when they are root or system folders. For example, syncVersion 4 uploads an ordinary
        // group path but not a private channel site, which needs 5.
        if (ui != null && Office365BackupMgr.isGroupsSubtreePath(ui.file.getFullPath())) // isGroupsPath = isGroupsSubtreePath: the same >=3 segments under "Groups" test (008 copy's body)
        {
            if (Office365BackupMgr.isPrivateChannelSitePath(ui.file.getFullPath()))
            {
                return syncVersion >= 5;
            }
            else
            {
                return syncVersion >= 4;
            }
        }
        else if (exchangeManager.getConfig() instanceof AppCredentials && Office365Helper.isGroupEnabled((AppCredentials) exchangeManager.getConfig()) && ui != null // getSettings().isEnabled() = groups backed up (003 twin: getSourceSettings().isGroupBackupEnabled())
                  && Office365BackupMgr.isUserSubtreePath(ui.file.getFullPath())) // isUnderUsers = isUserSubtreePath: the same >=3 segments under "Users" test (008 copy's body)
        {
            // User paths get the same version 4 minimum, but only when the configuration is app
            // credentials with group backup on. Otherwise they fall through to the next tests.
            return syncVersion >= 4;
        }
        else if (syncVersion >= 2 && exchangeManager.getProviderName().equals(destination) /* getDestination = getProviderName: the 003 twin's slot */ && ui != null &&
                    (exchangeManager.isRootPath(new ResourcePath(ui.file.getFilePath()), true) || // isRootFolder = isRootPath(path, init): the provider root folder
                    exchangeManager.isSystemFolder(new ResourcePath(ui.file.getFilePath()), false)))
        {
            // Root and system folders of the provider are uploaded from sync version 2 when the
            // destination is this provider, whatever the attempt number.
            return true;
        }
        else
        {
            // Null items and all other paths use the base rules.
            return super.shouldUpload(syncVersion, attempt, ui);
        }

    }

    @Override
    protected boolean handleChange( BackupFileLocal bfl, ArrayList<Integer> version )
    {
        if (bfl.getChangeType().equals(ChangeType2.DELETED.name()))
        {
            // Deletes act on the latest stored record for the path; if none exists, the change is
            // still treated as handled.
            BackupFile previous = fileMgr.getLatestBackupFile(bfl.getFullPath()); // getFile(path, type) = getLatestBackupFile: the stored record of the path (records are keyed by path)
            if (previous == null)
                return true;

            BackupFileLocal previousLocal = new BackupFileLocal( previous );
            fileMgr.addDeleted(previousLocal, version); // removeFile = addDeleted: records the stored entry as deleted
            return true;
        }
        else if (bfl.getChangeType().equals(ChangeType2.CREATED.name()) ||
                 bfl.getChangeType().equals(ChangeType2.UPDATED.name()))
        {
            fileMgr.addFile( bfl, version ); // putFile = addFile: queued new, or updated against its stored record
            return true;
        }

        // Other change types, NORMAL included, are reported as not handled.
        return false;
    }

    @Override
    protected void updateChangeToken( BackupFileLocal folder, ArrayList<Integer> version, FileListing files, String previousToken )
    {
        try
        {
            if (cancelled) return;

            // A folder that no longer exists has any stored token cleared. A missing, empty or
            // unchanged new token leaves the record alone.
            if (!lister.exists(folder, true, true, true))
            {
                if (previousToken != null && !"".equals( previousToken ))
                {
                    // clear the stored token
                    folder.setChangeToken( "" );
                    fileMgr.updateFile( folder, version );
                }
                return;
            }

            String token = getDeltaToken( files );
            if (token == null || "".equals( token ) ||
                previousToken != null && previousToken.equals( token )) return;

            folder.setChangeToken( token );
            fileMgr.updateFile( folder, version );
        }
        catch (Exception exp)
        {
            // Failures are printed and then rethrown as they are, so callers still see the same
            // exception.
            exp.printStackTrace();
            throw exp;
        }
    }

    @Override
    protected boolean isPartial( FileListing listing )
    {
        // Only paged TeamsChatRoomIterator listings count as partial; every other listing is
        // complete.
        if (!(listing.getFileIterator() instanceof TeamsChatRoomIterator)) return false;
        TeamsChatRoomIterator rtcIt = (TeamsChatRoomIterator) listing.getFileIterator();
        return rtcIt.isPaged();
    }

    @Override
    protected boolean canCompare( BackupFileLocal oldLocal, BackupFileLocal newLocal )
    {
        // A missing side can never be compared.
        if (oldLocal == null || newLocal == null)
            return false;
        else if (oldLocal.isDir() || newLocal.isDir()) // at least one is a directory
        {
            // The test uses the old entry's path even when only the new one is a directory.
            // Directories outside mailboxes are comparable, while a mailbox directory is
            // comparable only if it is an archive mailbox.
            ResourcePath rsp = new ResourcePath( oldLocal.getFullPath() );
            if (!exchangeManager.isMailboxPath(rsp, false)) return true; // isMailbox = isMailboxPath (as cbs.ExchangeAppManager.isMailbox asks it)

            return ExchangeOnlineManager.isArchiveMailboxPath(rsp, exchangeManager.getProviderName(), exchangeManager.getUsersFolderName(), false); // isArchiveMailbox: the archive test ExchangeAppManager.collectSelectedEntries makes
        }
        else
            return true;
    }

    protected String getDeltaToken( FileListing listing )
    {
        // Listings not backed by a TeamsChatRoomIterator have no delta token, which
        // updateChangeToken treats as nothing to store.
        if (!(listing.getFileIterator() instanceof TeamsChatRoomIterator)) return null;
        TeamsChatRoomIterator rtcIt = (TeamsChatRoomIterator) listing.getFileIterator();
        return rtcIt.getDeltaToken();
    }

    @Override
    protected boolean supportsChangeToken()
    {
        // The cast fails unless the lister is an Office365Lister.
        return ((Office365Lister) lister).isDeltaSupported();
    }

    @Override
    protected boolean isEnabled()
    {
        return enabled;
    }

    @Override
    protected boolean isSelectedSource( String p )
    {
        // Disabled uploads and null or empty paths use only the base rule.
        if (!isEnabled() || p == null || p.isEmpty())
            return super.isSelectedSource( p );

        for (String selectedSource : backupSet.getSelectedSourceList()) // selection = backupSet: the set the upload walks (HotUploadTask.start/AbstractHotUpload.startUpload assign it)
        {
            // A path with a selected source strictly beneath it is not itself selected. With a
            // separator of '/', selecting 'A/B/C' makes 'A/B' return false, while a selection of
            // just 'A/B' falls through to the base rule.
            if (selectedSource.startsWith( p + exchangeManager.getPathSeparator() ))
                return false;
        }

        return super.isSelectedSource( p );
    }

}
