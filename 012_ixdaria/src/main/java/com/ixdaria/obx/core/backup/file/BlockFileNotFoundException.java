/*
 * Reports a missing block file. The message is looked up by key in the owner's language with the
 * file name as its only argument, and the remedy code names removal of the file from the index.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.Messages2;

class BlockFileNotFoundException extends BlockFileException
{
    final BackupFileOwner outerOwner;

    BlockFileNotFoundException( BackupFileOwner outerOwner, String sFileName )
    {
        super( outerOwner, sFileName );

        this.outerOwner = outerOwner;
    }

    @Override
    public String getErrorMessage()
    {
        return Messages2.instance.getMessage( "BLOCK_FILE_NOT_FOUND", outerOwner.settings.getLanguage(), new Object[]{ fileName } );
    }

    @Override
    public String getRemedyCode()
    {
        return "REMOVE_BLOCK_FILE_NOT_FOUND_FILE_FROM_INDEX";
    }
}
