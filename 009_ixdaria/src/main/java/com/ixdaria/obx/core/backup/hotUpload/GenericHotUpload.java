/*
 * Generic hot-upload sync that applies change records to the file index and keeps a per-item sync
 * token read from change iterators implementing SyncTokenIterator. Unlike the Exchange variant, it
 * also saves NORMAL changes, always reports itself enabled and never supported, and has no
 * per-round skip rules of its own. Its constructor passes -1 to the superclass and then prepares
 * the file manager.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.cbs.UploadSettings;
import com.ixdaria.obx.core.CommandInfo;
import com.ixdaria.obx.core.backup.file.FileBackupManager;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

public class GenericHotUpload extends HotUploadSync
{

    public GenericHotUpload(CommandInfo commandInfo, FileBackupManager fileMgr, HotUploadContext context, UploadSettings uploadSettings,
            String backupSourceName)
    {
        super(commandInfo, fileMgr, context, uploadSettings, backupSourceName, -1);
        fileMgr.prepare();
    }

    /**
     * DELETED removes the indexed entry found by path and type, and is a no-op returning true when
     * none exists. CREATED, UPDATED and NORMAL all save the record. Any other type returns false
     * and leaves the index unchanged.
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
        else if(change.getChangeType().equals(ChangeType2.CREATED.name()) || change.getChangeType().equals(ChangeType2.UPDATED.name())
                || change.getChangeType().equals(ChangeType2.NORMAL.name()))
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
     * While not cancelled, an accepted item stores the iterator's token only if it is non-empty
     * and differs from the current one. An item the settings reject has a non-empty stored token
     * reset to "".
     */
    @Override
    protected void updateToken(BackupFileLocal bfl, ArrayList<Integer> currIndex, HotUploadEntry changes, String token)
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
    }

    /**
     * Token support here depends on SyncTokenIterator, not SyncTokenState, so iterators must
     * implement that interface to carry tokens.
     */
    @Override
    protected boolean hasToken(HotUploadEntry changes)
    {
        Iterator iterator = changes.getIterator();
        if(!(iterator instanceof SyncTokenIterator))
            return false;

        SyncTokenIterator state = (SyncTokenIterator)iterator;
        return state.hasToken();
    }

    /**
     * A null result, from an iterator without a token, makes updateToken leave the stored token as
     * it is.
     */
    protected String getSyncToken(HotUploadEntry changes)
    {
        Iterator iterator = changes.getIterator();
        if(!(iterator instanceof SyncTokenIterator))
            return null;

        SyncTokenIterator state = (SyncTokenIterator)iterator;
        return state.getToken();
    }

    /**
     * Reports unsupported regardless of the upload settings.
     */
    @Override
    protected boolean isSupported()
    {
        return false;
    }

    @Override
    protected boolean isEnabled()
    {
        return true;
    }
}
