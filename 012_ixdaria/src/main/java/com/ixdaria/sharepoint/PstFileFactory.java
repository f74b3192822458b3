/*
 * Creates PST writers for the restore context; createPstWriter delegates to the overridable
 * newPstWriter.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public abstract class PstFileFactory extends PstFileManager { 
    
    protected PstItemWriter newPstWriter(File file, String rootName, String pstFileName)
        throws EntryFullException, IOException, SQLException { 
            // The arguments shift one slot: context.rootName becomes the writer's rootName, this
            // rootName becomes its pstFileName and this pstFileName becomes its extraFileName. The
            // PST folder comes from resolveFile(file).
            return new PstFileWriter(this, context.restoreInfo.getFileStore(), context.restoreInfo.getTargetFolder(), resolveFile(file), 
                context.rootName, rootName, pstFileName, context.getSettings().getLocale());
    }
    
    @Override
    protected AbstractPstWriter createPstWriter(File file, String rootName, String pstFileName)
        throws EntryFullException, IOException, SQLException{
            return this.newPstWriter(file, rootName, pstFileName);
    }
}
