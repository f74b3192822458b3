/*
 * PstItemWriter bound to the PstFileFactory that created it. Constructor arguments pass through
 * unchanged, and log messages go to the factory's logMessage.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Locale;

class PstFileWriter extends PstItemWriter {
    
    /**
     * Assigned only after the superclass constructor has run.
     */
    final PstFileFactory owner; 
    
    PstFileWriter(PstFileFactory owner, com.ixdaria.obx.core.backup.file.BackupFileStore fileContext, 
        File targetFolder, File pstFolder, String rootName, String pstFileName, 
        String extraFileName, Locale loc) 
        throws EntryFullException, IOException, SQLException {
        super(fileContext, targetFolder, pstFolder, rootName, pstFileName, extraFileName, loc);
        this.owner = owner;
    }

    @Override
    protected void logMessage(String msg) {
        this.owner.logMessage(msg);
    }
}
