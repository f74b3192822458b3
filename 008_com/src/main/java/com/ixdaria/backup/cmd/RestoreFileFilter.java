package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreFileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

/**
 * Restore file handler. It opens files only when the restore settings mark them as supported.
 */
public class RestoreFileFilter implements IRestoreFileHandler
{
    private RestoreContext restoreContext;
    
    final AbstractRestoreCmd owner;
    
    RestoreFileFilter(AbstractRestoreCmd paramAbstractRestoreCmd, RestoreContext restoreContext)
    {
        this.owner = paramAbstractRestoreCmd;
        this.restoreContext = restoreContext;
    }
    /**
     * @see com.ixdaria.obx.core.restore.file.ifdv3.IRestoreFileHandler#openRestoreFile (com.ixdaria.afc.bfs.RestoreFile)
     * Open the file for download; returns null if the file is not supported.
     */
    @Override
    public FileRestorer openRestoreFile(RestoreFile rf) throws Exception
    {
        FileRestorer restoreOut = null;
        if(isFileSupported(rf))
        {
            // Passing false opens the file restorer in its non-default mode. A null return means
            // the file is skipped.
            restoreOut = owner.openFileRestorer(rf, false);
        }
        return restoreOut;
    }
    
    /**
     * @see com.ixdaria.obx.core.restore.file.ifdv3.IRestoreFileHandler#getDownloadInfo (com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger, com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo)
     * Always returns null.
     */
    @Override
    public DownloadInfo getDownloadInfo(DownloadLogger downloadLogger, RestoreFileInfo restoreFileInfo)
    {
        return null;
    }
    
    /**
     * @see com.ixdaria.obx.core.restore.file.ifdv3.IRestoreFileHandler#isSelectionValid (com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection)
     * Checks if the selection is valid
     * Return true if selection is valid.
     */
    @Override
    public boolean isSelectionValid(RestoreSelection rs)
    {
        // A null selection is rejected before the context filter is reached.
        return (rs == null) ? false : restoreContext.selectionFilter.accept(rs);
    }
    
    /**
     * @see com.ixdaria.obx.core.restore.file.ifdv3.IRestoreFileHandler#isFileSupported (com.ixdaria.afc.bfs.RestoreFile)
     * Checks if the file is supported
     * Returns true if the file is supported
     */
    @Override
    public boolean isFileSupported(RestoreFile rf)
    {
        // The file itself is not checked; the same answer is given for every file in this restore.
        return restoreContext.getRestoreSettings().isSupported();
    }
}
