/*
 * A source hot-upload driven by explicit calls. begin and end wrap beginUpload and endUpload, and
 * startUpload stores the backup set, then uploads with a fixed source type and a false flag. It
 * reports that it has a source type and never treats all sources as selected.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class AbstractHotUpload extends SourceHotUpload
{
    /**
     * Passed to every upload call; each subclass picks it in its constructor, and
     * ExcludedPathHotUpload passes 4.
     */
    protected final int sourceType;

    public AbstractHotUpload(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context,
                             BackupSetEvent backupSetEvent, String sourcePath, int sourceType) throws BfsCloudException
    {
        super(cmdInfo, backupFileSession, context, backupSetEvent, sourcePath);
        this.sourceType = sourceType;
    }

    public void begin() {
        beginUpload();
    }

    public void end() {
        endUpload();
    }

    public void startUpload(BackupSet backupSet, HotUploader hotUploader) throws Exception {
        // The field is overwritten on each call, so an upload always uses the set passed most
        // recently.
        this.backupSet = backupSet;
        upload(hotUploader, false, sourceType);
    }

    @Override
    protected boolean hasSourceType() {
        return true;
    }

    @Override
    protected boolean isAllSelected() {
        return false;
    }
}
