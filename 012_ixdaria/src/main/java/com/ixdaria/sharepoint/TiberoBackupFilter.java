package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileContext;
import com.ixdaria.obx.core.backup.file.BackupFileNames;

/**
 * Override the BackupSetChangeFile class for Tibero backup
 * 
 *
 */
public class TiberoBackupFilter extends BackupSetChangeFile {
    
    ///////////////////////////////////////////////////////////////////////////
    // constructors
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Creates type backup filter to filter incremental backup changed files. 
     */
    public TiberoBackupFilter(final BackupSet bs, final BackupFileNames bfn, 
                              final BackupTimestamp bset, final String type_, final boolean isFund, 
                              final BackupFileContext bbp, final String fid) {
        super(bs, bfn, bset, type_, isFund, bbp, fid);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Determines whether this filter includes some parts of the specified file in the same folder.
     *  
     * @param file File to be checked.
     * @return <code>true</code> if this filter includes some parts of the specified file in the same folder;
     *         <code>false</code> otherwise. 
     */
    @Override
    public boolean isRelated(final BackupFile file) {
        // For the DATABASE type no file is treated as related; other types defer to the parent
        // class.
        if ("DATABASE".equals(type)) {
            return false;
        } else {
            return super.isRelated(file);
        }
    }

    public void setType(String type_) {
        type = type_;
    }    
    
    ///////////////////////////////////////////////////////////////////////////
    // overridden protected methods
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Checks if backup file is an Tibero data file.
     * 
     * @param file Backup file
     * @return <code>true</code> if back up file is an Tibero data file;
     *         <code>false</code> <i>otherwise</i>.
     */
    @Override
    protected boolean isDataFile(final BackupFile file) {
        // A file whose extended type decodes to DataFile counts as a data file; anything else
        // falls back to the parent check.
        final ArchiveMessage archiveMessage = new ArchiveMessage(TiberoBackup.getExtTypeOf(file));
        if (TiberoFileType.DataFile == archiveMessage.getType()) {
            return true;
        } else {
            return super.isDataFile(file);
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // overridden public methods
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Checks whether a file path is included in the file set scope or not.
     * 
     * @param path
     * @return <code>false</code> always.
     */
    @Override
    public boolean isPathIncluded(final java.lang.String path) {
        // No path is ever in scope, so no files are picked up by path for this backup type.
        return false;
    }
    
    /**
     * Checks whether a local backup file can be deleted during the cleanup process.
     * 
     * @param file File to be checked.
     * @return <code>false</code> always.
     */
    @Override
    public boolean isDeletable(final BackupFileLocal file) {
        // Local files are never deleted during cleanup.
        return false;
    }
}
