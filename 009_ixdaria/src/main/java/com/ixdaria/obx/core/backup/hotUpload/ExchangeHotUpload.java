/*
 * Specializes the hot-upload sync for Exchange Online content. It decides per round which items to
 * skip, applies DELETED, CREATED and UPDATED change records to the file index, and stores or
 * clears each item's sync token, read from the change iterator. Round limits come from the
 * Office365BackupSource path checks. Skipped folders, skipped items, tracked folders and the path
 * separator come from the shared ExchangeOnlineManager. The enabled flag gates the extra selection
 * check in isIncluded.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.cbs.UploadSettings;
import com.ixdaria.obx.core.CommandInfo;
import com.ixdaria.obx.core.backup.file.FileBackupManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupSource;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

public class ExchangeHotUpload extends HotUploadSync
{
    /**
     * Supplies the options, source, skip and tracked-folder checks and path separator that the
     * overrides below consult.
     */
    protected ExchangeOnlineManager exchangeManager;
    /**
     * Fixed at construction; returned by isEnabled, so it also decides whether isIncluded does its
     * selection scan.
     */
    private final boolean enabled;

    public ExchangeHotUpload(CommandInfo commandInfo, FileBackupManager fileMgr, HotUploadContext context, UploadSettings uploadSettings,
            String backupSourceName, ExchangeOnlineManager exchangeManager, boolean enabled)
    {
        super(commandInfo, fileMgr, context, uploadSettings, backupSourceName, 3);
        // The file manager is prepared after the superclass constructor, before any sync method
        // can use it.
        fileMgr.prepare();
        this.exchangeManager = exchangeManager;
        this.enabled = enabled;
    }

    /**
     * Round-limited paths are skipped from round 4 on, or from round 5 if also late-round-limited.
     * For example, round 4 skips a plain limited path but not a late-limited one. Optional-limited
     * paths are skipped from round 4 only while the manager's options are enabled.
     */
    @Override
    protected boolean skipItem(int round, int total, HotUploadItem item)
    {
        if(item != null && Office365BackupSource.isRoundLimited(item.file.getFullPath()))
        {
            if(Office365BackupSource.isLateRoundLimited(item.file.getFullPath()))
            {
                return round >= 5;
            }
            return round >= 4;
        }

        if(exchangeManager.getOptions().isEnabled() && item != null && Office365BackupSource.isOptionalRoundLimited(item.file.getFullPath()))
        {
            return round >= 4;
        }

        // The skipped-folder and skipped-item checks apply only from round 2 and only when the
        // manager serves this same source.
        if(round >= 2 && exchangeManager.getSource().equals(this.source) && item != null &&
                (exchangeManager.isSkippedFolder(new Office365Path(item.file.getFilePath()), true) ||
                        exchangeManager.isSkippedItem(new Office365Path(item.file.getFilePath()), false)))
        {
            return true;
        }

        return super.skipItem(round, total, item);
    }

    /**
     * A DELETED change for a path and type not in the index is a no-op that still returns true.
     * Any change type other than DELETED, CREATED or UPDATED returns false without touching the
     * index.
     */
    @Override
    protected boolean processChange(BackupFileLocal change, ArrayList<Integer> currIndex)
    {
        if (change.getChangeType().equals(ChangeType2.DELETED.name()))
        {
            BackupFile bf = this.fileIndex.findByPath(change.getFullPath(), change.getType());
            if(bf == null)
                return true;

            BackupFileLocal bfl = new BackupFileLocal(bf);
            this.fileIndex.delete(bfl, currIndex);
        }
        else if(change.getChangeType().equals(ChangeType2.CREATED.name()) || change.getChangeType().equals(ChangeType2.UPDATED.name()))
        {
            this.fileIndex.save(change, currIndex);
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * Accepted items get the iterator's token written only when it differs from the stored one,
     * and a null or empty new token leaves the stored value alone. Items the settings no longer
     * accept have any non-empty stored token cleared to "". Exceptions are printed, then rethrown
     * unchanged.
     */
    @Override
    protected void updateToken(BackupFileLocal bfl, ArrayList<Integer> currIndex, HotUploadEntry changes, String token)
    {
        try
        {

        if(cancelled)
            return;

        if(settings.accepts(bfl, true, true, true))
        {
            String newToken = this.getSyncToken(changes);
            if("".equals(newToken) || newToken == null)
                return;

            if(token == null || !token.equals(newToken))
            {
                bfl.setChangeToken(newToken);
                this.fileIndex.update(bfl, currIndex);
            }
        }
        else if(token != null && !"".equals(token))
        {
            bfl.setChangeToken("");
            this.fileIndex.update(bfl, currIndex);
        }
        } catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Only iterators implementing SyncTokenState can carry a token; any other iterator counts as
     * having none.
     */
    @Override
    protected boolean hasToken(HotUploadEntry changes)
    {
        Iterator iterator = changes.getIterator();
        if(!(iterator instanceof SyncTokenState))
            return false;

        SyncTokenState state = (SyncTokenState)iterator;
        return state.hasToken();
    }

    /**
     * A missing side means no sync. Non-folder pairs always sync. A folder untracked by the
     * manager always syncs, while a tracked one defers to needsFolderSync, which is checked with
     * the local path only.
     */
    @Override
    protected boolean needsSync(BackupFileLocal local, BackupFileLocal remote)
    {
        if(local == null || remote == null)
        {
            return false;
        }

        if(local.isDir() || remote.isDir())
        {
            Office365Path local_path = new Office365Path(local.getFullPath());
            if(!exchangeManager.isTrackedFolder(local_path, false))
                return true;
            else
                return exchangeManager.needsFolderSync(local_path, false);
        }
        return true;
    }

    /**
     * Returns null for iterators without SyncTokenState, which updateToken treats the same as an
     * empty token.
     */
    protected String getSyncToken(HotUploadEntry changes)
    {
        Iterator iterator = changes.getIterator();
        if(!(iterator instanceof SyncTokenState))
            return null;

        SyncTokenState state = (SyncTokenState)iterator;
        return state.getToken();
    }

    /**
     * The cast assumes the settings object is a HotUploadSettings; any other type throws
     * ClassCastException.
     */
    @Override
    protected boolean isSupported()
    {
        return ((HotUploadSettings)settings).isHotUploadEnabled();
    }

    @Override
    protected boolean isEnabled()
    {
        return enabled;
    }

    /**
     * When enabled, a path is excluded if any selected source lies strictly below it. With
     * separator "/", "a/b" is excluded when "a/b/c" is selected, but not when only "a/bc" or "a/b"
     * itself is selected, because the separator is appended before the prefix test. Otherwise the
     * superclass decides.
     */
    @Override
    protected boolean isIncluded(String fullPath)
    {
        if(isEnabled() && fullPath != null && !fullPath.isEmpty())
        {
            for(String sList : selection.getSelectedSourceList())
            {
                String extendedPath = fullPath + exchangeManager.getPathSeparator();
                if(sList.startsWith(extendedPath))
                {
                    return false;
                }
            }
        }
        return super.isIncluded(fullPath);
    }
}
